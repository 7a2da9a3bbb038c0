/*
 * Holds rows in a synchronized list and forwards listener registration and insert notifications to
 * a RowChangeNotifier. Nothing here adds rows; rows and fireRowsInserted are protected for code
 * that does.
 */
package se.zalvivex.prti1516.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObservableRowList implements RowCollection
{
	protected final RowChangeNotifier listeners = new RowChangeNotifier();
	
	/**
	 * 500 is only the initial capacity, not a limit.
	 */
	protected List rows = Collections.synchronizedList(new ArrayList(500));
	
	public int size()
	{
		return rows.size();
	}
	
	public Object get(int idx)
	{
		return rows.get(idx);
	}
	
	public void addListener(RowChangeListener listener)
	{
		listeners.addListener(listener);
	}
	
	protected void fireRowsInserted(int firstNewRow, int lastNewRow)
	{
		listeners.fireRowsInserted(firstNewRow, lastNewRow);
	}
}
