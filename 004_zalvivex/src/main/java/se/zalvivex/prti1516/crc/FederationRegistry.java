package se.zalvivex.prti1516.crc;

import hla.rti1516.FederationExecutionDoesNotExist;

import java.util.Collection;
import java.util.HashMap;

/**
 * The federation executions the CRC holds, by execution name.
 */
class FederationRegistry {

    private final HashMap federations = new HashMap(); // execution name -> Federation

    synchronized void addFederation(String name, Federation federation) {
        federations.put(name, federation);
        CrcCleaner.getInstance().getModel().notifyUpdate(1, federation.getModelFederation());
    }

    synchronized Federation findFederation(String name) {
        return (Federation) federations.get(name);
    }

    Federation requireFederation(String name) throws FederationExecutionDoesNotExist {
        Federation federation = findFederation(name);
        if (federation == null) {
            throw new FederationExecutionDoesNotExist("Federation Execution Does Not Exist");
        }
        return federation;
    }

    synchronized void removeFederation(Federation federation) {
        federations.values().remove(federation);
        CrcCleaner.getInstance().getModel().notifyUpdate(2, federation.getModelFederation());
    }

    synchronized Federation[] getFederations() {
        Collection values = federations.values();
        return (Federation[]) values.toArray(new Federation[values.size()]);
    }
}
