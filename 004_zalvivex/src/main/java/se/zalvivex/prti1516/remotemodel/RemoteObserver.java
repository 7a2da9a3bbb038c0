package se.zalvivex.prti1516.remotemodel;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * RMI interface for listening for notifications of observable changes.
 */
public interface RemoteObserver extends Remote {

    /**
     * Called by an observable as its state changes.
     * 
     * @param observable
     *            the observable object whose state has changed.
     * @param arg
     *            an argument passed by the observable.
     */
    void update(RemoteObservable observable, Object arg) throws RemoteException;
}
