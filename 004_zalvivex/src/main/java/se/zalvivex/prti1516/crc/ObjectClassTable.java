package se.zalvivex.prti1516.crc;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.model.ModelObjectInstance;

/**
 * The ownership table of one object instance: an AttributeOwnership per attribute of its class.
 * Its "class id" is the instance handle, the key under which the federation keeps it.
 */
class ObjectClassTable implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Integer instanceId;
    private final String name;
    private final ObjectClass objectClass;
    private final Integer ownerId;
    private final boolean localDeletion;
    private final LinkedHashMap attributes = new LinkedHashMap(); // attribute id -> AttributeOwnership
    /** Made on first use: an instance read back from a save file has none. */
    private transient ModelObjectInstance modelObjectInstance;

    /**
     * Every attribute starts owned by ownerId, the registrar.
     * @param localDeletion the LRC's flag for its MOM instances, which go when the registrar resigns
     */
    ObjectClassTable(Integer ownerId, ObjectClass objectClass, Integer instanceId, String name, boolean localDeletion) {
        this.ownerId = ownerId;
        this.objectClass = objectClass;
        this.instanceId = instanceId;
        this.name = name;
        this.localDeletion = localDeletion;
        for (Iterator i = objectClass.attributeIterator(); i.hasNext();) {
            AttributeClass attributeClass = (AttributeClass) i.next();
            attributes.put(attributeClass.getId(), new AttributeOwnership(attributeClass, ownerId));
        }
    }

    Integer getClassId() {
        return instanceId;
    }

    String getName() {
        return name;
    }

    ObjectClass getObjectClass() {
        return objectClass;
    }

    /** True for the instances the registrar's resign removes whatever its resign action (the MOM's). */
    boolean isOwned() {
        return localDeletion;
    }

    Integer getOwnerId() {
        return ownerId;
    }

    Iterator attributeIterator() {
        return attributes.values().iterator();
    }

    AttributeOwnership nextAttribute(Iterator iterator) {
        return (AttributeOwnership) iterator.next();
    }

    AttributeOwnership getAttribute(Integer attributeId) {
        return (AttributeOwnership) attributes.get(attributeId);
    }

    boolean belongsTo(Federate federate) {
        return ownerId.equals(federate.getId());
    }

    ModelObjectInstance getModelObjectInstance() {
        if (modelObjectInstance == null) {
            modelObjectInstance = new InstanceView();
        }
        return modelObjectInstance;
    }

    void dump(String indent) {
        System.out.println(indent + instanceId + " " + name + " (" + objectClass.getName() + ") owner " + ownerId);
        for (Iterator i = attributeIterator(); i.hasNext();) {
            System.out.println(indent + "  " + i.next());
        }
    }

    private class InstanceView extends ModelObjectInstance {
        public Integer getId() {
            return instanceId;
        }

        public String getName() {
            return name;
        }

        public String getObjectClassName() {
            return objectClass.getName();
        }

        public int getOwnerId() {
            return ownerId.intValue();
        }
    }
}
