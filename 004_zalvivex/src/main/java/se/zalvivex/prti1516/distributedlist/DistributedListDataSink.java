package se.zalvivex.prti1516.distributedlist;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote callback a data source uses to push row changes to a client. Every range is inclusive, so
 * firstRow == lastRow means one row.
 */
public interface DistributedListDataSink extends Remote {

	/**
	 * Notifies a client the rows with specified indexes has been inserted.
	 * @param firstRow the first row index. Inclusive.
	 * @param lastRow the last row index. Inclusive.
	 * @throws RemoteException if communication fails.
	 */
	void notifyRowsWereInserted (int firstRow, int lastRow) throws RemoteException;
	
	/**
	 * Notifies a client the rows with specified indexes has been removed.
	 * @param firstRow the first row index. Inclusive.
	 * @param lastRow the last row index. Inclusive.
	 * @throws RemoteException if communication fails.
	 */
	void notifyRowsWereRemoved (int firstRow, int lastRow) throws RemoteException;

	/**
	 * Notifies a client the rows with specified indexes has been changed.
	 * @param firstRow the first row index. Inclusive.
	 * @param lastRow the last row index. Inclusive.
	 * @throws RemoteException if communication fails.
	 */
	void notifyRowsWereChanged (int firstRow, int lastRow) throws RemoteException;
	
}
