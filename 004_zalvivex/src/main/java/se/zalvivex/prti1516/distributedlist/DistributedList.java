package se.zalvivex.prti1516.distributedlist;

import java.rmi.RemoteException;

import se.zalvivex.prti1516.collections.RowChangeListener;
import se.zalvivex.prti1516.collections.RowCollection;
import se.zalvivex.prti1516.collections.RowChangeNotifier;

/**
 * A class that represents a distributed collection on a remote host. The collection is read-only and not thread
 * safe. The collection should only be manipulated by one thread at a time.
 */
public class DistributedList implements RowChangeListener, RowCollection{
	
	/**
	 * Size and rows are read from this cache rather than directly from the remote source.
	 */
	private DistributedListClientCache clientCache;
	/**
	 * The notifier of events.
	 */
	private RowChangeNotifier observer;
	
	/**
	 * Reads the remote list through a cache of 200 rows, fetched 50 on either side of a missing row.
	 * @param dataSource the remote list.
	 * @throws RemoteException if the source cannot be reached.
	 */
	public DistributedList(DistributedListDataSource dataSource) throws RemoteException {
		observer = new RowChangeNotifier();
		clientCache = new DistributedListClientCache(dataSource, 50, 200);
		clientCache.addListener(this);
	}

	/**
	 * Returns the number of elements in this list. 
	 * @return the number of elements in this list.
	 */
	public int size() {
		return clientCache.getSize();
	}
	
	/**
	 * Returns the element at the specified position in this list.
	 * @param index index of element to return
	 * @return the element at the specified position in this list
	 */
	public Object get (int index) {
		// A read may fetch a block of rows from the remote source when the row is not held in the
		// cache.
		return clientCache.getRow(index);
	}
	
	/**
	 * Adds a listener for change events to this collection.
	 * @param candidate the Listener to add.
	 */
	public void addListener (RowChangeListener candidate) {
		observer.addListener(candidate);
	}

	/**
	 * Forwards an insertion of the specified rows to the listeners.
	 * @param firstRow the first row.
	 * @param lastRow the last row.
	 */
	public void notifyRowsWereInserted (int firstRow, int lastRow) {
		// Ranges are forwarded unchanged and are inclusive at both ends.
		observer.fireRowsInserted(firstRow, lastRow);
	}
	
	/**
	 * Forwards a removal of the specified rows to the listeners.
	 * @param firstRow the first row.
	 * @param lastRow the last row.
	 */
	public void notifyRowsWereRemoved (int firstRow, int lastRow) {
		observer.fireRowsRemoved(firstRow, lastRow);
	}
	
	/**
	 * Forwards a change of the specified rows to the listeners.
	 * @param firstRow the first row.
	 * @param lastRow the last row.
	 */
	public void notifyRowsWereChanged (int firstRow, int lastRow) {
		observer.fireRowsChanged(firstRow, lastRow);
	}
}
