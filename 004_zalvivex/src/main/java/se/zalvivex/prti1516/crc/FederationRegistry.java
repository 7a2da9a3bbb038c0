/*
 * Keeps the federation executions in a map from execution name to Federation, and every read or
 * write of that map holds the registry's lock. Adding and removing a federation also report
 * FEDERATION_ADDED or FEDERATION_REMOVED, with the federation's model view, to the CRC model so
 * that its observers see the change. requireFederation turns a missing name into
 * FederationExecutionDoesNotExist.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.RTIinternalError;

import java.util.Collection;
import java.util.HashMap;

import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.model.ModelCRC;

/**
 * The federation executions the CRC holds, by execution name.
 */
class FederationRegistry {

    private final HashMap federations = new HashMap(); // execution name -> Federation

    /** Hands the attributes a resigning federate owned to their next acquirers, or to nobody. */
    final UpdateDispatcher updateDispatcher = new UpdateDispatcher();

    static class UpdateDispatcher {
        void dispatch(Integer objectClassId, AttributeHandleSetImpl attributes, Federate federate) throws RTIinternalError {
            // Passes the object class id, the attributes and the resigning federate straight to
            // the CRC's ownership manager.
            CrcCleaner.getInstance().ownershipManager.releaseToNobody(objectClassId, attributes, federate);
        }
    }

    synchronized void addFederation(String name, Federation federation) {
        federations.put(name, federation);
        CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.FEDERATION_ADDED, federation.getModelFederation());
    }

    synchronized Federation findFederation(String name) {
        return (Federation) federations.get(name);
    }

    /**
     * Needs no lock of its own, because findFederation takes the registry lock for the lookup.
     */
    Federation requireFederation(String name) throws FederationExecutionDoesNotExist {
        Federation federation = findFederation(name);
        if (federation == null) {
            throw new FederationExecutionDoesNotExist("Federation Execution Does Not Exist");
        }
        return federation;
    }

    synchronized void removeFederation(Federation federation) {
        // Removes the entry by value through the map's values view, so the caller needs no name.
        // The removal notice goes out even when the federation was not in the map.
        federations.values().remove(federation);
        CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.FEDERATION_REMOVED, federation.getModelFederation());
    }

    synchronized Federation[] getFederations() {
        Collection values = federations.values();
        // Copies the values into an array while holding the lock, so callers can walk the result
        // without holding it.
        return (Federation[]) values.toArray(new Federation[values.size()]);
    }
}
