/*
 * Holds the one shared list of log events as an observable row list. append stores an event at the
 * end, tells row listeners about that single inserted index, then hands the event to each
 * EventLogObserver in the observer set. Readers take copies of index ranges.
 */
package se.zalvivex.prti1516.eventlog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.prti1516.collections.ObservableRowList;
import se.zalvivex.prti1516.collections.RowChangeListener;
import se.zalvivex.prti1516.model.LogEvent;

public class EventLog extends ObservableRowList {
	private static EventLog instance = new EventLog();

	public static EventLog getInstance(){
		return instance;
	}
	private EventLog(){
		super();
	}
	/**
	 * from is inclusive and to exclusive, as in List.subList.
	 */
	public Object[] getRange(int from,int to){
		return rows.subList(from, to).toArray();
	}
	public LogEvent[] getEventsFrom(int fromIndex){
		// Sized to the events from fromIndex to the end: with 10 rows and fromIndex 7 the array
		// holds the events at indices 7, 8 and 9.
		LogEvent[] result = new LogEvent[size()-fromIndex];
		rows.subList(fromIndex, size()).toArray(result);
		return result;
	}
	
	public void addRowChangeListener(RowChangeListener listener){
		addListener(listener);
	}

	// same event sent to different targets
	private Set eventObservers = Collections.synchronizedSet(new HashSet(5));
	public void append(LogEvent logEvent){
		rows.add(logEvent);
		// Fired before observers run, so row listeners see the new row first.
		fireRowsInserted(rows.size()-1,rows.size()-1);
		for (Iterator i = eventObservers.iterator(); i.hasNext();) {
			EventLogObserver element = (EventLogObserver) i.next();
			element.handleEvent(logEvent);
		}
	}
}
