/*
 * Connects an EventLogger to the shared EventLog, logs one warning and checks that it shows up as
 * exactly one new row carrying the fields it was logged with. The row listener collects inserts as
 * they happen; the assertions after logWarning therefore rely on the insert being reported before
 * logWarning returns.
 */
package se.zalvivex.prti1516.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import se.zalvivex.prti1516.collections.RowChangeListener;
import se.zalvivex.prti1516.model.LogEvent;

public class EventLogTest {

    @Test
    public void loggedEventReachesTheLogAsItsNewLastRow() {
        final EventLog log = EventLog.getInstance();
        final List<Object> inserted = new ArrayList<Object>();
        log.addRowChangeListener(new RowChangeListener() {
            public void notifyRowsWereInserted(int startIndex, int endIndex) {
                // Each insert must cover one row; the row is read back from the log at that index.
                assertEquals(startIndex, endIndex);
                inserted.add(log.get(startIndex));
            }

            public void notifyRowsWereRemoved(int startIndex, int endIndex) {
            }

            public void notifyRowsWereChanged(int startIndex, int endIndex) {
            }
        });
        EventLogger logger = EventLogger.getLogger("EventLogTest");
        // Loggers are kept per name, so asking twice gives the same instance.
        assertSame(logger, EventLogger.getLogger("EventLogTest"));
        logger.setListener(new EventLogListener() {
            public void handleEvent(LogEvent event) {
                log.append(event);
            }
        });

        // Arguments go as federation, source, description, host and federate name, matching the
        // fields checked below.
        logger.logWarning("Fed", "LRC", "Packet rate overflow", "host", "fed1");

        assertEquals(1, inserted.size());
        LogEvent event = (LogEvent) inserted.get(0);
        assertEquals(LogEvent.WARNING, event.getLevel());
        assertEquals("Fed", event.getFederation());
        assertEquals("Packet rate overflow", event.getDescription());
        assertEquals("fed1", event.getFederateName());
    }
}
