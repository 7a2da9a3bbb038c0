package se.zalvivex.prti1516.remotemodel;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

import se.zalvivex.prti1516.distributedlist.DistributedListDataSource;
import se.zalvivex.prti1516.model.FomData;
import se.zalvivex.prti1516.model.LogEvent;
import se.zalvivex.prti1516.model.Request;
import se.zalvivex.prti1516.model.TraceFlags;
import se.zalvivex.prti1516.model.UpdateNotification;

/**
 * RMI interface for the GUI server.
 */
public interface RemoteGuiService extends Remote, RemoteObservable {

    /**
     * Tells whether the server is the exploration edition.
     */
    boolean isExplorationEdition() throws RemoteException;

    /**
     * Returns an array of current federations.
     */
    FederationData[] getFederations() throws RemoteException;

    /**
     * Returns the currently used CRC adapter.
     */
    String getCrcAdapter() throws RemoteException;

    /**
     * Returns the currently used CRC port.
     */
    int getCrcPort() throws RemoteException;

    /**
     * Tells whether multicast is enabled.
     */
    boolean isMulticastEnabled() throws RemoteException;

    /**
     * Returns the currently used multicast address.
     */
    String getMulticastAddress() throws RemoteException;

    /**
     * Returns the currently used multicast port.
     */
    int getMulticastPort() throws RemoteException;

    /**
     * Returns a list of available adapters.
     * 
     * @return array of available adapters.
     */
    String[] getAvailableAdapters() throws RemoteException;

    /**
     * Returns the settings.
     */
    Properties getSettings() throws RemoteException;

    /**
     * Returns all events.
     */
    DistributedListDataSource getEventLog() throws RemoteException;

    /**
     * Allow access for a remote observer.
     */
    void addObserver(RemoteObserver observer) throws RemoteException;

    /**
     * Disallow access for a remote observer.
     */
    void deleteObserver(RemoteObserver observer) throws RemoteException;

    /**
     * Returns the federates of a specified federation.
     */
    RemoteFederateData[] getFederates(String federationName) throws RemoteException;

    /**
     * Destroys a federation so that it no longer exists.
     */
    void destroyFederationExecution(String federationName) throws RemoteException;

    /**
     * Get the specified federate's time management status.
     */
    RemoteFederateTimeData getFederateTimeData(String federationName, Integer federateId) throws RemoteException;

    /**
     * Get a list of all RemoteModelObjectInstance in this federation.
     */
    RemoteModelObjectInstance[] getObjectInstances(String federationName) throws RemoteException;

    /**
     * Returns the reflected attributes for a specified instance.
     * 
     * @param federationName
     *            the name of the federation the instance is registered with
     * @param objectInstanceId
     *            the global instance identifier
     * @return array of String arrays with attribute name and value
     */
    String[][] getObjectInstanceAttributes(String federationName, Integer objectInstanceId) throws RemoteException;

    /**
     * Returns the subscribed attributes for a specified object class.
     * 
     * @param federationName
     *            the name of the federation to query
     * @param objectClassName
     *            the name of the object class to query for subscription
     *            information
     * @return array of String arrays with attribute name and value
     */
    String[][] getObjectClassAttributes(String federationName, String objectClassName) throws RemoteException;

    /**
     * Returns the subscribe parameters for a specified interaction class.
     * 
     * @param federationName
     *            the name of the federation to query
     * @param interactionClassName
     *            the name of the interaction to query for subscription
     *            information
     * @return array of String arrays with parameter name and value
     */
    String[][] getInteractionClassParameters(String federationName, String interactionClassName) throws RemoteException;

    /**
     * Apply a request to a federate in a federation.
     * 
     * @param federationName
     *            the name of the federation which the federate is part of
     * @param federateId
     *            the global federate identifier
     * @param request
     *            the request
     */
    void request(String federationName, Integer federateId, Request request) throws RemoteException;

    /**
     * Resign a federation on behalf of a federate.
     * 
     * 
     * @param federationName
     *            the name of the federation which the federate is part of
     * @param federateId
     *            the global federate identifier
     */
    void resignFederationExecution(String federationName, Integer federateId) throws RemoteException;

    /**
     * Get the specified federate's trace flags.
     * 
     * @param federationName
     *            the name of the federation which the federate is part of
     * @param federateId
     *            the global federate identifier
     * @return the federate's trace flags
     */
    TraceFlags getTraceFlags(String federationName, Integer federateId) throws RemoteException;

    /**
     * Get all sync points for a specified federation.
     * 
     * @param federationName
     *            the name of the federation
     * @return the sync points pending and achieved for all federates in the
     *         federation
     */
    RemoteModelSyncPoint[] getSyncPoints(String federationName) throws RemoteException;

    /**
     * Returns data representing the FOM of this federation.
     * 
     * @param federationName
     *            the name of the federation
     * @return FomData the object definitions
     */
    FomData getFomData(String federationName) throws RemoteException;

    /**
     * Returns the version string.
     */
    String getVersion() throws RemoteException;

    /**
     * Shut down the service.
     */
    public void shutdown() throws RemoteException;
    
    /**
     * The Properties are serialized and returned by value over RMI, so a caller's changes never
     * reach the server.
     */
    public Properties getSystemProperties() throws RemoteException;
    
    /**
     * Associate a new listener. Return its identifier.
     */
    public int addUpdateListener() throws RemoteException;
    
    /**
     * Disassociate a listener which is no longer used.
     */
    public void removeUpdateListener(int listenerId) throws RemoteException;
    
    /**
     * Get all updates pending for a listener.
     */
    UpdateNotification[] getPendingUpdates(int listenerId) throws RemoteException;
    
    
    /**
     * Get logged events pending for a listener.
     */
    public LogEvent[] getPendingEvents(int listenerId) throws RemoteException;
}
