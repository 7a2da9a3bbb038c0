/*
 * Keeps a synchronized set of row change listeners and calls the matching method on each for
 * inserts, removals or changes over a row range. Each fire method loops over a copy of the set.
 */
package se.zalvivex.prti1516.collections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class RowChangeNotifier
{
	/**
	 * Each listener is held once, so double registration yields one call per event, in no fixed
	 * order.
	 */
	private Set listeners = Collections.synchronizedSet(new HashSet(5));

	
	public void fireRowsInserted(int firstNewRow, int lastNewRow)
	{
		for (Iterator it = listenersSnapshot().iterator(); it.hasNext();)
		{
			RowChangeListener listener = (RowChangeListener) it.next();
			listener.notifyRowsWereInserted(firstNewRow, lastNewRow);
		}
	}
	
	public void fireRowsRemoved(int firstRemovedRow, int lastRemovedRow)
	{
		for (Iterator it = listenersSnapshot().iterator(); it.hasNext();)
		{
			RowChangeListener listener = (RowChangeListener) it.next();
			listener.notifyRowsWereRemoved(firstRemovedRow, lastRemovedRow);
		}
	}
	
	public void fireRowsChanged(int firstChangedRow, int lastChangedRow)
	{
		for (Iterator it = listenersSnapshot().iterator(); it.hasNext();)
		{
			RowChangeListener listener = (RowChangeListener) it.next();
			listener.notifyRowsWereChanged(firstChangedRow, lastChangedRow);
		}
	}
	
	public void addListener(RowChangeListener listener)
	{
		listeners.add(listener);
	}
	
	public void removeListener(RowChangeListener listener)
	{
		listeners.remove(listener);
	}
	
	private Set listenersSnapshot()
	{
		// Copying iterates the set, which a synchronized set needs locked by the caller; the copy
		// lets callbacks add or remove listeners without breaking the loop.
		synchronized (listeners)
		{
			return new HashSet(listeners);
		}
	}
}
