/*
 * A remote object, exported for RMI when it is constructed, that presents a model view of the
 * running RTI. Only getFederations reads real state: it copies every entry of the shared
 * federation map into an array of model objects. Every other method is a no-op or returns a fixed
 * value. For example, isRunning is always false, the ports are 0 and getAvailableAdapters is an
 * empty array.
 */
package se.zalvivex.prti1516;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.Properties;

import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ModelListener;
import se.zalvivex.prti1516.model.RemoteModelCRC;

class RemoteModelCrcImpl extends UnicastRemoteObject implements RemoteModelCRC {
    private RtiContext rtiCore;
    
    /**
     * The implicit UnicastRemoteObject constructor exports the object, and it throws
     * RemoteException if the export fails.
     */
    public RemoteModelCrcImpl(RtiContext rtiCore) throws RemoteException {
        this.rtiCore = rtiCore;
    }
    
    public void addListener(ModelListener listener) {
    }
    
    public void removeListener(ModelListener listener) {
    }
    
    public void start() {
    }
    
    public void reset() {
    }
    
    public void stop() {
    }
    
    public boolean isRunning() {
        return false;
    }
    
    public void refresh() {
    }
    
    public void setConfig(Object config) {
    }
    
    public boolean isExplorationEdition() {
        return false;
    }
    
    public ModelFederation[] getFederations() {
        ModelFederation[] result;
        // Holding the map's lock keeps the size read and the iteration consistent. With two
        // federations, the array gets length 2 and i ends at 2.
        synchronized (rtiCore.federationMap) {
            result = new ModelFederation[rtiCore.federationMap.size()];
            int i = 0;
            // The unchecked cast assumes every map value is a FederationState. Any other value
            // fails with ClassCastException.
            for (FederationState fedState : (Collection<FederationState>) rtiCore.federationMap.values()) {
                result[i++] = fedState.toModelFederation();
            }
        }
        return result;
    }
    
    public String getCrcAdapter() {
        // getCrcAdapter, getMulticastAddress and getSettings return null rather than an empty
        // value, so callers must check for null.
        return null;
    }
    
    public int getCrcPort() {
        return 0;
    }
    
    public boolean isMulticastEnabled() {
        return false;
    }
    
    public String getMulticastAddress() {
        return null;
    }
    
    public int getMulticastPort() {
        return 0;
    }
    
    public String[] getAvailableAdapters() {
        return new String[0];
    }
    
    public Properties getSettings() {
        return null;
    }
}
