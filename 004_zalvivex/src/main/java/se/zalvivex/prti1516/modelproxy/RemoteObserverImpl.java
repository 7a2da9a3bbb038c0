/*
 * Exports a RemoteObserver over RMI and relays every incoming update to the local observer it
 * wraps.
 */
package se.zalvivex.prti1516.modelproxy;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import se.zalvivex.prti1516.remotemodel.RemoteObservable;
import se.zalvivex.prti1516.remotemodel.RemoteObserver;
import se.zalvivex.prti1516.util.DebugLog;

class RemoteObserverImpl
	extends UnicastRemoteObject
	implements RemoteObserver {

	private final RemoteObserver _observer;

	RemoteObserverImpl(RemoteObserver observer) throws RemoteException {
		// Exports this object on the fixed port 1101 rather than an anonymous port; construction
		// throws RemoteException if the export fails.
		super(1101);
		_observer = observer;
		DebugLog.log("RemoteObserverImpl.RemoteObserverImpl");
	}

	public void update(RemoteObservable o, Object arg) throws RemoteException {
		_observer.update(o, arg);
	}

}
