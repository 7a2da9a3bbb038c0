/*
 * Callback receiving each LogEvent an EventLogger forwards to it.
 */
package se.zalvivex.prti1516.eventlog;

import se.zalvivex.prti1516.model.LogEvent;

public interface EventLogListener {
	public void handleEvent(LogEvent event);
}
