package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.RTIexception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;

import se.zalvivex.prti1516.Encoder;
import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.handles.HashAttributeHandleValueMap;

/**
 * MOM support for the federation: the federate's local copy of the HLAmanager.HLAfederation
 * object instance, which is entered only in this federate's federation, and the values of its
 * attributes, which are reflected to this federate alone.
 */
class MomFederation implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Rebound by setContext after a restore. */
    private transient Federate federate;

    /** Id of the HLAfederation instance; null until init. */
    private Integer objectInstanceId;

    MomFederation(LocalRtiComponent lrc) {
        setContext(lrc);
    }

    void setContext(LocalRtiComponent lrc) {
        federate = lrc.getFederate();
    }

    /**
     * Enters the HLAfederation instance under the name the CRC gives it, which takes the same
     * fixed handle there and here. An FDD without the class leaves the id null.
     */
    void init() {
        ObjectClass federationClass = federate._federation.getFederationClass();
        if (federationClass == null) {
            return;
        }
        try {
            objectInstanceId = ObjectInstanceSupport.registerObjectInstance(federationClass.getClassId(),
                    "HLA-Manager.Federation", federate, true);
            // The RTI (owner 1, as the CRC enters it) holds the attributes, so this federate
            // discovers the instance when it subscribes.
            ObjectInstance instance = federate._federation.getObjectInstance(objectInstanceId);
            for (Iterator it = instance.attributeIterator(); it.hasNext();) {
                instance.nextAttribute(it).setOwner(2, new Integer(1));
            }
        } catch (RTIexception e) {
            e.printStackTrace();
        }
    }

    /** The federate has resigned: its HLAfederation instance is gone with the federation. */
    void reset() {
        objectInstanceId = null;
    }

    Integer getObjectInstanceId() {
        return objectInstanceId;
    }

    /**
     * Reflects the current values of the given attributes to this federate. Attributes the
     * HLAfederation class does not define are left out.
     */
    void provideAttributeValues(AttributeHandleSet attributes) {
        ObjectClass federationClass = federate._federation.getFederationClass();
        if (objectInstanceId == null || federationClass == null) {
            return;
        }
        HashAttributeHandleValueMap map = new HashAttributeHandleValueMap();
        Iterator iter = attributes.iterator();
        while (iter.hasNext()) {
            AttributeHandleImpl handle = (AttributeHandleImpl) iter.next();
            AttributeClass attribute = federationClass.findAttribute(handle.toHandle());
            byte[] value = attribute != null ? encode(attribute.getName()) : null;
            if (value != null) {
                map.put(handle, value);
            }
        }
        if (!map.isEmpty()) {
            try {
                DataDistributionOps.reflectAttributeValues(federate, objectInstanceId, map);
            } catch (RTIexception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The regions do not narrow the federation object's values, so each pair's attributes are
     * provided as a whole.
     */
    void provideAttributeValues(AttributeSetRegionSetPairList pairs) {
        Iterator iter = pairs.iterator();
        while (iter.hasNext()) {
            provideAttributeValues(((AttributeRegionAssociation) iter.next()).ahset);
        }
    }

    /**
     * Reflects every attribute again, after a value such as the next save changed.
     */
    void refresh() {
        ObjectClass federationClass = federate._federation.getFederationClass();
        if (federationClass == null) {
            return;
        }
        AttributeHandleSetImpl all = new AttributeHandleSetImpl();
        Iterator iter = federationClass.attributeIterator();
        while (iter.hasNext()) {
            all.addHandle(((AttributeClass) iter.next()).getHandle());
        }
        provideAttributeValues(all);
    }

    /**
     * Null for a name that is not an HLAfederation attribute.
     */
    private byte[] encode(String name) {
        Federation federation = federate._federation;
        if (name.equals("HLAfederationName")) {
            return Encoder.makeHLAunicodeString(federation.getFederationName());
        } else if (name.equals("HLAfederatesInFederation")) {
            return encodeFederates(federation);
        } else if (name.equals("HLARTIversion")) {
            return Encoder.makeHLAunicodeString(KitInfo.getFullVersion());
        } else if (name.equals("HLAFDDID")) {
            return Encoder.makeHLAunicodeString(federation.getFddId());
        } else if (name.equals("HLAlastSaveName")) {
            return encodeName(federation.getLastSaveName());
        } else if (name.equals("HLAlastSaveTime")) {
            return Encoder.makeHLAlogicalTime(federation.getLastSaveTime());
        } else if (name.equals("HLAnextSaveName")) {
            return encodeName(federation.getNextSaveName());
        } else if (name.equals("HLAnextSaveTime")) {
            return Encoder.makeHLAlogicalTime(federation.getNextSaveTime());
        } else if (name.equals("HLAautoProvide")) {
            return Encoder.makeHLAboolean(federation.getFdd().isAutoProvide());
        }
        return null;
    }

    /** No save yet is an empty name. */
    private static byte[] encodeName(String name) {
        return Encoder.makeHLAunicodeString(name != null ? name : "");
    }

    /** This federate's handle, then each peer's, as an array of 4-byte handles. */
    private byte[] encodeFederates(Federation federation) {
        PeerFederate[] peers = federation.getFederates();
        ByteArrayOutputStream bstore = new ByteArrayOutputStream();
        try {
            bstore.write(Encoder.makeHLAhandle(new FederateHandleImpl(federate.getFederateId())));
            for (int i = 0; i < peers.length; i++) {
                bstore.write(Encoder.makeHLAhandle(new FederateHandleImpl(peers[i].getFederateId())));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Encoder.makeHLAvariableArray(peers.length + 1, 4, bstore.toByteArray());
    }
}
