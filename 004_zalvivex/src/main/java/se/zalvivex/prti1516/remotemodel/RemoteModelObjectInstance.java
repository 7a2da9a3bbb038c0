package se.zalvivex.prti1516.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516.model.ModelObjectInstance;

/**
 * Snapshot of an {@link se.zalvivex.prti1516.model.ModelObjectInstance} with the
 * relevant data for getting inspection information from the GUI server.
 * 
 */
public class RemoteModelObjectInstance implements Serializable {
    /** Identifier. */
    Integer _id;
    /** Name of the instance. */
    String _name;

    /** Name of object class. */
    String _objectClassName;

    /** ID of owning federate. */
    int _ownerId;

    /** This object is serializable. */
    static final long serialVersionUID = -2994765463968622390L;

    /**
     * The id, name, class name and owner are copied once at construction. Later changes to the
     * instance are not seen.
     */
    public RemoteModelObjectInstance(ModelObjectInstance instance) {
        _id = instance.getId();
        _name = instance.getName();
        _objectClassName = instance.getObjectClassName();
        _ownerId = instance.getOwnerId();
    }

    public Integer getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public String getObjectClassName() {
        return _objectClassName;
    }

    /**
     * The owner is an int, so this getter never returns null, unlike getId.
     */
    public int getOwnerId() {
        return _ownerId;
    }
}
