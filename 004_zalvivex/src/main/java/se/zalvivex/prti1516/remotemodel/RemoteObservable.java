package se.zalvivex.prti1516.remotemodel;

import java.rmi.RemoteException;

/**
 * RMI interface for allowing access to a {@link RemoteObserver} to clients.
 */
public interface RemoteObservable {

    /**
     * Allow access for a remote observer.
     */
    void addObserver(RemoteObserver observer) throws RemoteException;

    /**
     * Disallow access for a remote observer.
     */
    void deleteObserver(RemoteObserver observer) throws RemoteException;
}
