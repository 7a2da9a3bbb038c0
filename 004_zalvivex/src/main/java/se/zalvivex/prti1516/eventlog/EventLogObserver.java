/*
 * Callback that EventLog.append calls with each newly appended event.
 */
package se.zalvivex.prti1516.eventlog;

import se.zalvivex.prti1516.model.LogEvent;

public interface EventLogObserver {
	public void handleEvent(LogEvent logevent);
}
