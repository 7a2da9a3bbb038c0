/*
 * Exports a ModelCRC over RMI and feeds remote clients in two ways: by pushing to registered
 * RemoteObservers and through update listeners that poll. update() converts each model
 * notification once with toRemote and appends the result to every listener's queue before it
 * returns. It then hands delivery to observers to a single daemon thread, which calls them in
 * order, off the model's thread. Listeners are created by addUpdateListener and drained by
 * getPendingUpdates and getPendingEvents, all under the _listeners lock. The query and command
 * methods look up a federation by name, or a federate by name and id, turn a miss into
 * RemoteException, and return serializable snapshots of model objects.
 */
package se.zalvivex.prti1516.remotemodel;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.swing.tree.DefaultMutableTreeNode;

import se.zalvivex.prti1516.distributedlist.DistributedListDataSource;
import se.zalvivex.prti1516.eventlog.EventLog;
import se.zalvivex.prti1516.model.FomData;
import se.zalvivex.prti1516.model.FomNode;
import se.zalvivex.prti1516.model.LogEvent;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ModelObjectInstance;
import se.zalvivex.prti1516.model.ModelSyncPoint;
import se.zalvivex.prti1516.model.Request;
import se.zalvivex.prti1516.model.TraceFlags;
import se.zalvivex.prti1516.model.UpdateNotification;

/**
 * Serves a ModelCRC to remote explorers. The model's notifications go to the remote observers, and
 * are queued for each update listener, with the model's objects replaced by their serializable
 * snapshots: FederationData, RemoteFederateData (federate added), FederateIdentifier (federate
 * removed or changed), RemoteModelObjectInstance, RemoteModelSyncPoint; reports pass as they are.
 */
public class RemoteGuiServiceImpl extends UnicastRemoteObject implements RemoteGuiService, Observer {

    private final ModelCRC _model;
    private final DistributedListDataSource _eventLog;
    /** A set, so an observer added twice is notified once. */
    private final Set _observers = new HashSet(5);
    /** Update listener id to its Listener. */
    private final Map _listeners = new HashMap(5);
    /**
     * Ids start at 1 and only grow, so an id is never handed out again after removeUpdateListener.
     */
    private int _nextListenerId = 1;
    /**
     * Calls the remote observers, in the model's order, on a thread of its own: the CRC notifies
     * while holding its locks, and an observer may call back into this service for them.
     */
    private final ExecutorService _notifier = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RemoteGuiService observers");
            // Daemon, so this thread does not keep the JVM running.
            thread.setDaemon(true);
            return thread;
        }
    });

    /** What one update listener has not fetched yet. */
    private static class Listener {
        /**
         * Notifications queued by update() since the last getPendingUpdates; guarded by the
         * _listeners lock.
         */
        final List updates = new ArrayList();
        /**
         * Index into the global EventLog of the next event to return. Starting at its size at
         * creation means a new listener sees only events logged after it registered.
         */
        int nextEvent = EventLog.getInstance().size();
    }

    public RemoteGuiServiceImpl(ModelCRC model, DistributedListDataSource eventLog) throws RemoteException {
        _model = model;
        _eventLog = eventLog;
        // The UnicastRemoteObject constructor has already exported this object; registering here
        // starts the flow of model notifications into update().
        _model.addObserver(this);
    }

    public void update(Observable observable, Object arg) {
        UpdateNotification notification = (UpdateNotification) arg;
        // Converted once; the same snapshot goes to every listener queue and every observer call.
        final UpdateNotification remote = new UpdateNotification(notification.getType(), toRemote(notification.getType(), notification.getData()));
        // Listener queues are filled before update() returns, whereas observer delivery runs later
        // on _notifier.
        synchronized (_listeners) {
            for (Iterator i = _listeners.values().iterator(); i.hasNext();) {
                ((Listener) i.next()).updates.add(remote);
            }
        }
        // The single-thread executor keeps observer calls in the order the model issued its
        // notifications.
        _notifier.execute(new Runnable() {
            public void run() {
                notifyObservers(remote);
            }
        });
    }

    private void notifyObservers(UpdateNotification remote) {
        RemoteObserver[] observers;
        synchronized (_observers) {
            // Copied under the lock and used outside it, so remote calls do not block addObserver
            // or deleteObserver, and deleteObserver below can take the lock.
            observers = (RemoteObserver[]) _observers.toArray(new RemoteObserver[_observers.size()]);
        }
        for (int i = 0; i < observers.length; i++) {
            try {
                observers[i].update(this, remote);
            } catch (RemoteException e) {
                // An observer that cannot be reached is dropped.
                e.printStackTrace();
                deleteObserver(observers[i]);
            }
        }
    }

    private static Object toRemote(int type, Object data) {
        switch (type) {
        case ModelCRC.FEDERATION_ADDED:
        case ModelCRC.FEDERATION_REMOVED:
        case ModelCRC.FEDERATION_CHANGED:
            return new FederationData((ModelFederation) data);
        case ModelCRC.FEDERATE_ADDED:
            return new RemoteFederateData((ModelFederate) data);
        case ModelCRC.FEDERATE_REMOVED:
        case ModelCRC.FEDERATE_CHANGED:
            return new FederateIdentifier((ModelFederate) data);
        case ModelCRC.INSTANCE_ADDED:
        case ModelCRC.INSTANCE_REMOVED:
        case ModelCRC.INSTANCE_CHANGED:
            return new RemoteModelObjectInstance((ModelObjectInstance) data);
        case ModelCRC.SYNCPOINT_ADDED:
        case ModelCRC.SYNCPOINT_REMOVED:
        case ModelCRC.SYNCPOINT_CHANGED:
            return new RemoteModelSyncPoint((ModelSyncPoint) data);
        default:
            return data;
        }
    }

    /**
     * A linear search by name over the model's current federations, with a miss raised as
     * RemoteException. Example: with federations A and B, findFederation("C") throws "No
     * federation C".
     */
    private ModelFederation findFederation(String federationName) throws RemoteException {
        ModelFederation[] federations = _model.getFederations();
        for (int i = 0; i < federations.length; i++) {
            if (federations[i].getName().equals(federationName)) return federations[i];
        }
        throw new RemoteException("No federation " + federationName);
    }

    /**
     * Integer.equals compares values, so a client's id matches even though it is a different
     * Integer object; an unknown federation fails first, with its own message.
     */
    private ModelFederate findFederate(String federationName, Integer federateId) throws RemoteException {
        ModelFederate[] federates = findFederation(federationName).getFederates();
        for (int i = 0; i < federates.length; i++) {
            if (federates[i].getId().equals(federateId)) return federates[i];
        }
        throw new RemoteException("No federate " + federateId + " in " + federationName);
    }

    public boolean isExplorationEdition() {
        return _model.isExplorationEdition();
    }

    /**
     * Each federation is wrapped as FederationData so that it can be sent; ModelCRCImpl's
     * constructor builds its proxies from this array.
     */
    public FederationData[] getFederations() {
        ModelFederation[] federations = _model.getFederations();
        FederationData[] result = new FederationData[federations.length];
        for (int i = 0; i < federations.length; i++) {
            result[i] = new FederationData(federations[i]);
        }
        return result;
    }

    public String getCrcAdapter() {
        return _model.getCrcAdapter();
    }

    public int getCrcPort() {
        return _model.getCrcPort();
    }

    public boolean isMulticastEnabled() {
        return _model.isMulticastEnabled();
    }

    public String getMulticastAddress() {
        return _model.getMulticastAddress();
    }

    public int getMulticastPort() {
        return _model.getMulticastPort();
    }

    public String[] getAvailableAdapters() {
        return _model.getAvailableAdapters();
    }

    public Properties getSettings() {
        return _model.getSettings();
    }

    public DistributedListDataSource getEventLog() {
        return _eventLog;
    }

    public void addObserver(RemoteObserver observer) {
        synchronized (_observers) {
            _observers.add(observer);
        }
    }

    /**
     * Removing an observer that is not in the set does nothing; notifyObservers also calls this
     * for observers it cannot reach.
     */
    public void deleteObserver(RemoteObserver observer) {
        synchronized (_observers) {
            _observers.remove(observer);
        }
    }

    public RemoteFederateData[] getFederates(String federationName) throws RemoteException {
        ModelFederate[] federates = findFederation(federationName).getFederates();
        RemoteFederateData[] result = new RemoteFederateData[federates.length];
        for (int i = 0; i < federates.length; i++) {
            result[i] = new RemoteFederateData(federates[i]);
        }
        return result;
    }

    public void destroyFederationExecution(String federationName) throws RemoteException {
        findFederation(federationName).destroyFederationExecution();
    }

    public RemoteFederateTimeData getFederateTimeData(String federationName, Integer federateId) throws RemoteException {
        return new RemoteFederateTimeData(findFederate(federationName, federateId));
    }

    public RemoteModelObjectInstance[] getObjectInstances(String federationName) throws RemoteException {
        ModelObjectInstance[] instances = findFederation(federationName).getObjectInstances();
        RemoteModelObjectInstance[] result = new RemoteModelObjectInstance[instances.length];
        for (int i = 0; i < instances.length; i++) {
            result[i] = new RemoteModelObjectInstance(instances[i]);
        }
        return result;
    }

    public String[][] getObjectInstanceAttributes(String federationName, Integer objectInstanceId) throws RemoteException {
        return findFederation(federationName).getObjectInstanceAttributes(objectInstanceId);
    }

    public String[][] getObjectClassAttributes(String federationName, String objectClassName) throws RemoteException {
        return findFederation(federationName).getObjectClassAttributes(objectClassName);
    }

    public String[][] getInteractionClassParameters(String federationName, String interactionClassName) throws RemoteException {
        return findFederation(federationName).getInteractionClassParameters(interactionClassName);
    }

    public void request(String federationName, Integer federateId, Request request) throws RemoteException {
        findFederate(federationName, federateId).request(request);
    }

    public void resignFederationExecution(String federationName, Integer federateId) throws RemoteException {
        findFederate(federationName, federateId).resignFederationExecution();
    }

    /**
     * Passed straight to the model without findFederation, so an unknown name does not raise
     * RemoteException here.
     */
    public TraceFlags getTraceFlags(String federationName, Integer federateId) {
        return _model.getTraceFlags(federationName, federateId);
    }

    public RemoteModelSyncPoint[] getSyncPoints(String federationName) throws RemoteException {
        ModelSyncPoint[] syncPoints = findFederation(federationName).getSyncPoints();
        RemoteModelSyncPoint[] result = new RemoteModelSyncPoint[syncPoints.length];
        for (int i = 0; i < syncPoints.length; i++) {
            result[i] = new RemoteModelSyncPoint(syncPoints[i]);
        }
        return result;
    }

    public FomData getFomData(String federationName) throws RemoteException {
        FomData fomData = new FomData();
        // The Swing tree nodes are rebuilt as FomNodes, which FomNode.buildTree turns back into
        // Swing nodes on the client.
        fomData._rootNode = toFomNode((DefaultMutableTreeNode) findFederation(federationName).getFomTree().getRoot());
        return fomData;
    }

    private static FomNode toFomNode(DefaultMutableTreeNode node) {
        // Each node's user object must be Serializable, or this cast throws ClassCastException and
        // getFomData fails.
        FomNode fomNode = new FomNode((Serializable) node.getUserObject());
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            fomNode.add(toFomNode((DefaultMutableTreeNode) e.nextElement()));
        }
        return fomNode;
    }

    public String getVersion() {
        return _model.getVersion();
    }

    public void shutdown() {
        _model.shutdown();
    }

    public Properties getSystemProperties() {
        return _model.getSystemProperties();
    }

    public int addUpdateListener() {
        synchronized (_listeners) {
            // Example: the first listener gets id 1 and the next one gets 2.
            int id = _nextListenerId++;
            _listeners.put(new Integer(id), new Listener());
            return id;
        }
    }

    public void removeUpdateListener(int listenerId) {
        synchronized (_listeners) {
            // An unknown id is ignored; a removed listener's queued updates are discarded with it.
            _listeners.remove(new Integer(listenerId));
        }
    }

    public UpdateNotification[] getPendingUpdates(int listenerId) throws RemoteException {
        synchronized (_listeners) {
            List updates = listener(listenerId).updates;
            // The copy and the clear happen under one lock, so an update queued at the same time
            // lands either in this result or in the next one, never in both and never in neither.
            UpdateNotification[] result = (UpdateNotification[]) updates.toArray(new UpdateNotification[updates.size()]);
            updates.clear();
            return result;
        }
    }

    public LogEvent[] getPendingEvents(int listenerId) throws RemoteException {
        synchronized (_listeners) {
            Listener listener = listener(listenerId);
            // Example: with nextEvent 10 and three new events, events 10 to 12 are returned and
            // nextEvent moves to 13; an empty result leaves nextEvent where it is.
            LogEvent[] events = EventLog.getInstance().getEventsFrom(listener.nextEvent);
            listener.nextEvent += events.length;
            return events;
        }
    }

    /**
     * Callers hold the _listeners lock; an id never issued, or already removed, throws
     * RemoteException.
     */
    private Listener listener(int listenerId) throws RemoteException {
        Listener listener = (Listener) _listeners.get(new Integer(listenerId));
        if (listener == null) throw new RemoteException("No update listener " + listenerId);
        return listener;
    }
}
