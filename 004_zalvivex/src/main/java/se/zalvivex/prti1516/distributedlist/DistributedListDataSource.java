package se.zalvivex.prti1516.distributedlist;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote side of a distributed list. Clients pull rows by inclusive index range and register sinks
 * to hear of changes.
 */
public interface DistributedListDataSource extends Remote {
	/**
	 * Returns the current size of the underlying list.
	 * @return the current size of the list.
	 * @throws RemoteException if communication fails.
	 */
	int getSize() throws RemoteException;
	
	/**
	 * Returns the rows between the first and last row indexes.
	 * @param firstRow the first row index. Inclusive.
	 * @param lastRow the last row index. Inclusive.
	 * @return the rows.
	 * @throws RemoteException if communication fails.
	 */
	Object[] getRows (int firstRow, int lastRow) throws RemoteException;
	
	/**
	 * Adds a <code>DistributedListDataSink</code> to the data source notification list.
	 * @param dataSink the data sink to add.
	 * @throws RemoteException if communication fails.
	 */
	void addDataSink (DistributedListDataSink dataSink) throws RemoteException;
	
	/**
	 * Removes a <code>DistributedListDataSink</code> from the data source notification list.
	 * @param dataSink the data sink to remove.
	 * @throws RemoteException if communication fails.
	 */
	void removeDataSink (DistributedListDataSink dataSink) throws RemoteException;
}
