package se.zalvivex.prti1516.distributedlist;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import se.zalvivex.prti1516.collections.RowChangeListener;
import se.zalvivex.prti1516.collections.RowChangeNotifier;

/**
 * Receives row change notifications from a remote data source and forwards them to local listeners.
 */
public class DistributedListDataSinkImpl extends UnicastRemoteObject implements DistributedListDataSink {
	/** Debug trace flag. */
	private static boolean TRACE = false;

	/**
	 * The notifier of events.
	 */
	private RowChangeNotifier _listObserver;
	
	/**
	 * Constructor for the class.
	 * @throws RemoteException if the object cannot be exported.
	 */
	public DistributedListDataSinkImpl() throws RemoteException {
		// Exports this object for remote calls on port 1101. Construction throws RemoteException
		// if the export fails, for example when the port is taken.
		super(1101);
		_listObserver = new RowChangeNotifier();
	}
	
	/**
	 * From {@link DistributedListDataSink}
	 */
	public void notifyRowsWereInserted(int firstRow, int lastRow) throws RemoteException {
		// TRACE is static and off by default; turning it on prints every incoming notification for
		// all instances.
		if (TRACE) {
			System.out.println("DistributedListDataSinkImpl.notifyRowsWereInserted(" + firstRow + ", " + lastRow + ")"); 
		}
		// Incoming remote notifications are passed unchanged to the local listeners.
		_listObserver.fireRowsInserted(firstRow, lastRow);
	}

	/**
	 * From {@link DistributedListDataSink}
	 */
	public void notifyRowsWereRemoved(int firstRow, int lastRow) throws RemoteException {
		if (TRACE) {
			System.out.println("DistributedListDataSinkImpl.notifyRowsWereRemoved(" + firstRow + ", " + lastRow + ")");
		}
		_listObserver.fireRowsRemoved(firstRow, lastRow);
	}

	/**
	 * From {@link DistributedListDataSink}
	 */
	public void notifyRowsWereChanged(int firstRow, int lastRow) throws RemoteException {
		if (TRACE) {
			System.out.println("DistributedListDataSinkImpl.notifyRowsWereChanged(" + firstRow + ", " + lastRow + ")");
		}
		_listObserver.fireRowsChanged(firstRow, lastRow);
	}

	/**
	 * Adds a listener for the notification.
	 * @param listener the listener to add.
	 */
	public void addListener (RowChangeListener listener) {
		_listObserver.addListener(listener);
	}
	
	/**
	 * Removes a listener for the notification.
	 * @param listener the listener to remove.
	 */
	public void removeListener (RowChangeListener listener) {
		_listObserver.removeListener(listener);
	}

}
