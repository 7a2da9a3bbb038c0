/*
 * Adapts the event log collection to a six-column table whose row 0 is the newest event. The
 * constructor registers the model as a listener on the collection. Each request reads its row
 * straight from the collection, and row events from the collection are turned into view indices
 * before table events are fired.
 */
package se.zalvivex.prti1516.explorer;

import java.text.SimpleDateFormat;

import javax.swing.table.AbstractTableModel;

import se.zalvivex.prti1516.collections.RowChangeListener;
import se.zalvivex.prti1516.collections.RowCollection;
import se.zalvivex.prti1516.model.LogEvent;

/**
 * Table model over the event log collection; it registers itself as a listener and forwards the
 * collection's row events to the table, mapped to the newest-first view order.
 */
class EventLogTableModel extends AbstractTableModel implements RowChangeListener {
    private static final String[] columnNames = new String[] {
        "  ", // level
        "Time", // date
        "Description", // description
        "Host", // host
        "Federation", // federation
        "Federate", // federate name
    };
    private final SimpleDateFormat _formatter = new SimpleDateFormat("HH:mm:ss");
    private RowCollection _eventLog;

    EventLogTableModel(RowCollection eventLog) {
        _eventLog = eventLog;
        _eventLog.addListener(this);
    }

    public int getRowCount() {
        return _eventLog.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Object getValueAt(int row, int column) {
        // Newest events are shown first
        int eventIndex = (_eventLog.size()-1) - row;
        LogEvent event = (LogEvent) _eventLog.get(eventIndex);
        Object retObj = null;
        // An unknown column leaves the result null.
        switch (column) {
        case 0: retObj = new Integer(event.getLevel()); break;
        case 1: retObj = _formatter.format(event.getDate()); break;
        case 2: retObj = event.getDescription(); break;
        case 3: retObj = event.getHost(); break;
        case 4: retObj = event.getFederation(); break;
        case 5: retObj = event.getFederateName(); break;
        }
        return retObj;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void notifyRowsWereInserted(int firstRow, int lastRow) {
        // Insert indices are mirrored against the current size, so the two ends swap. For example,
        // with 10 events after collection rows 8 to 9 were added, the table is told about view
        // rows 0 to 1.
        fireTableRowsInserted((_eventLog.size()-1) - lastRow, (_eventLog.size()-1) - firstRow);
    }

    public void notifyRowsWereRemoved(int firstRow, int lastRow) {
        fireTableRowsDeleted(_eventLog.size() - firstRow, _eventLog.size() + lastRow - 2*firstRow);
    }

    public void notifyRowsWereChanged(int firstRow, int lastRow) {
        // Uses the same mirroring as inserts.
        fireTableRowsUpdated((_eventLog.size()-1) - lastRow, (_eventLog.size()-1) - firstRow);
    }
}
