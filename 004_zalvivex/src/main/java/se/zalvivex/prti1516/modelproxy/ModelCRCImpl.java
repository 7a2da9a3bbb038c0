/*
 * Keeps a client-side copy of a remote GUI service's model. The constructor subscribes an exported
 * observer and loads the current federations into proxies. After that, update() keeps the proxy
 * map in step with the service's notifications and passes each one on to local observers, with the
 * matching proxy in place of the transfer object. Federation and federate notifications reuse the
 * proxy already held, while instance and sync point notifications get a new proxy every time. The
 * plain getters forward to the service and, when the remote call fails, print the trace and return
 * a fallback value; cleanup() undoes the constructor's subscription.
 */
package se.zalvivex.prti1516.modelproxy;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Properties;

import se.zalvivex.prti1516.collections.RowCollection;
import se.zalvivex.prti1516.distributedlist.DistributedList;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.TraceFlags;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.remotemodel.FederateIdentifier;
import se.zalvivex.prti1516.remotemodel.FederationData;
import se.zalvivex.prti1516.remotemodel.RemoteFederateData;
import se.zalvivex.prti1516.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516.remotemodel.RemoteModelObjectInstance;
import se.zalvivex.prti1516.remotemodel.RemoteModelSyncPoint;
import se.zalvivex.prti1516.remotemodel.RemoteObservable;
import se.zalvivex.prti1516.remotemodel.RemoteObserver;

/**
 * Client-side ModelCRC over a RemoteGuiService. The service's notifications carry its transfer
 * objects; they are passed on to this model's observers with the proxies the explorer holds, one
 * proxy per federation and per federate, so the panels can compare them by identity.
 */
public class ModelCRCImpl extends Observable implements ModelCRC, RemoteObserver {

	private final RemoteGuiService guiService;
	/** Federation proxies keyed by federation name. */
	private final Map federations = new HashMap(5);
	/**
	 * Kept so cleanup() can remove it from the service and unexport it.
	 */
	private final RemoteObserverImpl remoteObserver;
	private final DistributedList eventLog;

	public ModelCRCImpl(RemoteGuiService guiService) throws RemoteException {
		this.guiService = guiService;
		remoteObserver = new RemoteObserverImpl(this);
		// The observer is registered before the federations are read, so a federation added in
		// between is not missed; its FEDERATION_ADDED waits on the federations lock taken below.
		guiService.addObserver(remoteObserver);
		synchronized (federations) {
			FederationData[] data = guiService.getFederations();
			for (int i = 0; i < data.length; i++) {
				// Names already present are skipped, so a proxy made by an update() that ran
				// before the lock was taken is kept rather than replaced.
				if (!federations.containsKey(data[i].getName())) {
					federations.put(data[i].getName(), new ModelFederationProxy(guiService, data[i]));
				}
			}
		}
		// Wraps the service's event-log data source once; getEventLog() hands out this same list.
		eventLog = new DistributedList(guiService.getEventLog());
	}

	/**
	 * Called by the service, through the exported RemoteObserverImpl, with an UpdateNotification.
	 * Federation codes carry FederationData, federate-added RemoteFederateData, federate removed
	 * and changed a FederateIdentifier.
	 */
	public void update(RemoteObservable observable, Object arg) {
		UpdateNotification notification = (UpdateNotification) arg;
		Object data = notification.getData();
		// Defaults to the received data, so notification types not handled below reach observers
		// unchanged.
		Object local = data;
		synchronized (federations) {
			switch (notification.getType()) {
			// A new proxy replaces any earlier one with the same name.
			case FEDERATION_ADDED:
				local = new ModelFederationProxy(guiService, (FederationData) data);
				federations.put(((FederationData) data).getName(), local);
				break;
			case FEDERATION_REMOVED:
				// Observers receive the removed proxy; an unknown name gives null, so nothing is
				// sent.
				local = federations.remove(((FederationData) data).getName());
				break;
			case FEDERATION_CHANGED:
				local = federations.get(((FederationData) data).getName());
				// The existing proxy is updated in place, so observers keep holding the same
				// object.
				if (local != null) ((ModelFederationProxy) local).setFederationData((FederationData) data);
				break;
			case FEDERATE_ADDED: {
				ModelFederationProxy federation = (ModelFederationProxy) federations.get(((RemoteFederateData) data).getFederationName());
				// The federation's proxy creates and keeps the federate proxy, and observers get
				// that proxy; an unknown federation gives null.
				local = federation == null ? null : federation.addFederate((RemoteFederateData) data);
				break;
			}
			case FEDERATE_REMOVED:
			case FEDERATE_CHANGED: {
				FederateIdentifier id = (FederateIdentifier) data;
				ModelFederationProxy federation = (ModelFederationProxy) federations.get(id.getFederationName());
				if (federation == null) local = null;
				else if (notification.getType() == FEDERATE_REMOVED) local = federation.removeFederate(id);
				else {
					local = federation.getFederate(id);
					// No new proxy is made: clearTimeData is called on the one already held, and
					// that one is passed on.
					if (local != null) ((ModelFederateProxy) local).clearTimeData();
				}
				break;
			}
			case INSTANCE_ADDED:
			case INSTANCE_REMOVED:
			case INSTANCE_CHANGED:
				// Instances and sync points are not cached, so each notification wraps its data in
				// a new proxy.
				local = new ModelObjectInstanceProxy((RemoteModelObjectInstance) data);
				break;
			case SYNCPOINT_ADDED:
			case SYNCPOINT_REMOVED:
			case SYNCPOINT_CHANGED:
				local = new ModelSyncPointProxy((RemoteModelSyncPoint) data);
				break;
			}
		}
		// Null means the notification names a federation or federate this model does not hold, and
		// it is dropped.
		if (local == null) return;
		// Without setChanged, Observable.notifyObservers does nothing; both run after the lock is
		// released, so other threads reading federations are not held up while observers run.
		setChanged();
		notifyObservers(new UpdateNotification(notification.getType(), local));
	}

	public boolean isLocalModel() {
		return false;
	}

	/**
	 * This getter falls back to true on failure; the getters below fall back to null, 0, false, an
	 * empty array or empty Properties.
	 */
	public boolean isExplorationEdition() {
		try {
			return guiService.isExplorationEdition();
		} catch (RemoteException e) {
			e.printStackTrace();
			return true;
		}
	}

	public ModelFederation[] getFederations() {
		synchronized (federations) {
			// A snapshot taken under the lock; its order is the HashMap's, not the order in which
			// federations were added.
			ModelFederation[] result = new ModelFederation[federations.size()];
			federations.values().toArray(result);
			return result;
		}
	}

	public String getCrcAdapter() {
		try {
			return guiService.getCrcAdapter();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getCrcPort() {
		try {
			return guiService.getCrcPort();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public boolean isMulticastEnabled() {
		try {
			return guiService.isMulticastEnabled();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getMulticastAddress() {
		try {
			return guiService.getMulticastAddress();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getMulticastPort() {
		try {
			return guiService.getMulticastPort();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public String[] getAvailableAdapters() {
		try {
			return guiService.getAvailableAdapters();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	public Properties getSettings() {
		try {
			return guiService.getSettings();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new Properties();
		}
	}

	public RowCollection getEventLog() {
		return eventLog;
	}

	public TraceFlags getTraceFlags(String federationExecutionName, Integer federateId) {
		try {
			return guiService.getTraceFlags(federationExecutionName, federateId);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getVersion() {
		try {
			return guiService.getVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void shutdown() {
		try {
			guiService.shutdown();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public Properties getSystemProperties() {
		try {
			return guiService.getSystemProperties();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new Properties();
		}
	}

	/**
	 * Stops the service's notifications to this model and unexports the observer.
	 */
	public void cleanup() {
		// Each step has its own try, so the observer is still unexported when removing it from the
		// service fails.
		try {
			guiService.deleteObserver(remoteObserver);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		try {
			// Force true unexports even while a call from the service is still running.
			UnicastRemoteObject.unexportObject(remoteObserver, true);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
