/*
 * Keeps a bounded local copy of rows read from a remote DistributedListDataSource and keeps that
 * copy consistent with row change events. The constructor registers a sink whose events come back
 * through the notifyRowsWere* methods, which adjust the size and cached row indexes, then pass
 * each event on to local listeners. getRow fills the cache on a miss by fetching a block around
 * the requested index, then finds the index in the slot table. Cached rows sit in a ring buffer,
 * so new fetches overwrite the oldest slots.
 */
package se.zalvivex.prti1516.distributedlist;

import java.rmi.RemoteException;
import java.util.Arrays;

import se.zalvivex.prti1516.collections.RowChangeListener;
import se.zalvivex.prti1516.collections.RowChangeNotifier;

public class DistributedListClientCache implements RowChangeListener {
	
	private DistributedListDataSource dataSource;
	private int blockSize;
	private int size;
	/**
	 * rows[i] holds the value of the list row whose index is rowIndexes[i]; -1 in rowIndexes marks
	 * an empty or invalidated slot.
	 */
	private Object[] rows;
	/**
	 * Next ring buffer slot to write; wraps to 0 when it reaches capacity.
	 */
	private int nextSlot;
	private int[] rowIndexes;
	private int capacity;
	private RowChangeNotifier observer;
	
	/**
	 * Registers a sink with the data source, then reads its size. capacity must hold the
	 * 2 * blockSize rows of one fetch.
	 * @throws RemoteException if the sink cannot be exported or the source cannot be reached.
	 */
	public DistributedListClientCache(DistributedListDataSource dataSource, int blockSize, int capacity) throws RemoteException {
		this.dataSource = dataSource;
		this.blockSize = blockSize;
		this.capacity = capacity;
		rows = new Object[capacity];
		rowIndexes = new int[capacity];
		Arrays.fill(rowIndexes, -1);
		observer = new RowChangeNotifier();
		DistributedListDataSinkImpl sink = new DistributedListDataSinkImpl();
		sink.addListener(this);
		dataSource.addDataSink(sink);
		size = dataSource.getSize();
	}

	public void addListener(RowChangeListener listener) {
		observer.addListener(listener);
	}

	public int getSize() {
		return size;
	}
	
	public Object getRow (int index) {
		// The fetch must run first so the lookup below can find the slot.
		fetchRows(index);
		int slot = indexOfRow(index);
		return rows[slot];		
	}

	private int indexOfRow(int index) {
		// Linear scan over every slot; returns the first slot holding the index, or -1.
		int slot = -1;
		//TODO Add hash for efficient lookup.
		for (int i = 0; i < rowIndexes.length; i++) {
			if (rowIndexes[i] == index) {
				slot = i;
				break;
			}
		}
		return slot;
	}
	
	private void fetchRows (int index) {
		if (!isCached(index)) {
			// The window starts blockSize rows before index; with blockSize 50, index 120 gives
			// firstRow 70 and lastRow 170, while index 30 clamps firstRow to 0 and gives lastRow
			// 100. lastRow is capped at the cached size.
			int firstRow = index - blockSize;
			if (firstRow < 0) {
				firstRow = 0;
			}
			int lastRow = firstRow + 2 * blockSize;
			if (lastRow > size) {
				lastRow = size;
			}
			
			Object[] rowsFetched = null;
			try {
				rowsFetched = dataSource.getRows(firstRow, lastRow);
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new RuntimeException("Error in remote list");
			}
			
			
			// Store the fetched rows in a ring buffer, overwriting the oldest slots.
			for (int i = 0; i < rowsFetched.length; i++) {
				Object ro = rowsFetched[i];
				rows[nextSlot] = ro;
				rowIndexes[nextSlot] = firstRow + i;
				nextSlot = (nextSlot + 1) % capacity;
			}
		}
	}

	private boolean isCached(int index) {
		int slot = indexOfRow(index);
		return slot != -1;
	}

	public void notifyRowsWereInserted (int firstRow, int lastRow) {
		// Every cached index at or after the insertion point moves down by the number of inserted
		// rows; inserting rows 5..7 turns cached row 10 into 13. Empty slots hold -1 and are not
		// shifted while firstRow is not negative.
		size = size + lastRow - firstRow + 1;
		//TODO Optimize caches
		int addedRows = lastRow - firstRow + 1;
		for (int i = 0; i < rowIndexes.length; i++) {
			int row = rowIndexes[i];
			if (row >= firstRow) {
				rowIndexes[i] = row + addedRows;
			}
		}
		observer.fireRowsInserted(firstRow, lastRow);
	}

	public void notifyRowsWereRemoved (int firstRow, int lastRow) {
		size = size - (lastRow - firstRow + 1);
		//TODO Optimize caches
		for (int i = 0; i < rowIndexes.length; i++) {
			int row = rowIndexes[i];
			// Removed rows are dropped from the cache and later rows shift up; removing rows 5..7
			// turns cached row 10 into 7.
			if (row >= firstRow && row <= lastRow) {
				rowIndexes[i] = -1;
			} else if (row > lastRow) {
				rowIndexes[i] = row - (lastRow - firstRow + 1);
			}
		}
		observer.fireRowsRemoved(firstRow, lastRow);
	}

	public void notifyRowsWereChanged (int firstRow, int lastRow) {
		//TODO Optimize caches
		for (int i = 0; i < rowIndexes.length; i++) {
			int row = rowIndexes[i];
			// Changed rows are invalidated rather than updated, so the next getRow for them
			// fetches fresh values.
			if (row >= firstRow && row <= lastRow) {
				rowIndexes[i] = -1;
			}
		}
		observer.fireRowsChanged(firstRow, lastRow);
	}

}
