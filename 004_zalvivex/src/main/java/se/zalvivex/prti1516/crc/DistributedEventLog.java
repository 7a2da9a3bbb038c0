/*
 * Exposes an EventLog to remote clients over RMI. Clients read the log's size and ranges of rows,
 * and register sinks that receive change notifications. The constructor exports the object and
 * subscribes it to the log. From then on, each row change the log reports is forwarded to every
 * sink registered at that moment. A sink whose call fails with RemoteException is dropped, so one
 * unreachable client does not stop delivery to the others.
 */
package se.zalvivex.prti1516.crc;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.prti1516.collections.RowChangeListener;
import se.zalvivex.prti1516.distributedlist.DistributedListDataSink;
import se.zalvivex.prti1516.distributedlist.DistributedListDataSource;
import se.zalvivex.prti1516.eventlog.EventLog;

class DistributedEventLog extends UnicastRemoteObject implements DistributedListDataSource, RowChangeListener {

    /**
     * Tracing is enabled by the system property se.zalvivex.prti1516.traceRemoteGui.
     */
    private final static boolean TRACE = Boolean.getBoolean("se.zalvivex.prti1516.traceRemoteGui");

    /**
     * Copy-on-write, so sinks can be added or removed while a notification loop is iterating.
     * Adding the same sink twice has no effect.
     */
    private Set _distributedListDataSinks = new CopyOnWriteArraySet();
    private final EventLog _eventLog;

    public DistributedEventLog(EventLog eventLog) throws RemoteException {
        // Exports this object on the fixed port 1100 rather than on an anonymous port, so clients
        // must be able to reach that port.
        super(1100);
        _eventLog = eventLog;
        // Subscribing here is what routes the log's row changes into the notify methods below.
        _eventLog.addRowChangeListener(this);
    }

    public int getSize() {
        int size = _eventLog.size();
        if (TRACE) System.out.println ("DistributedEventLog.size() => " + size);
        return size;
    }

    public Object[] getRows(int fromIndex, int toIndex) {
        // Passes the bounds straight to the log, so the range rules and out-of-range behaviour are
        // the log's own.
        Object[] rows = _eventLog.getRange(fromIndex, toIndex);
        if (TRACE) System.out.println("DistributedEventLog.getRows(" + fromIndex + ", " + toIndex + ") => " + rows);
        return rows;
    }

    public void addDataSink(DistributedListDataSink distributedListDataSink) {
        _distributedListDataSinks.add(distributedListDataSink);
    }

    public void removeDataSink(DistributedListDataSink distributedListDataSink) {
        _distributedListDataSinks.remove(distributedListDataSink);
    }

    public void notifyRowsWereInserted(int index0, int index1) {
        for (Iterator iterator = _distributedListDataSinks.iterator(); iterator.hasNext();) {
            DistributedListDataSink listener = (DistributedListDataSink) iterator.next();
            try {
                listener.notifyRowsWereInserted(index0, index1);
            } catch (RemoteException e) {
                // A sink that fails with RemoteException is dropped so it is not called again.
                // The set iterates over a snapshot, so removing from the set during the loop is safe.
                e.printStackTrace();
                _distributedListDataSinks.remove(listener);
            }
        }
    }

    /**
     * Same fan-out and drop-on-failure as notifyRowsWereInserted, here for removed rows.
     */
    public void notifyRowsWereRemoved(int index0, int index1) {
        for (Iterator iterator = _distributedListDataSinks.iterator(); iterator.hasNext();) {
            DistributedListDataSink listener = (DistributedListDataSink) iterator.next();
            try {
                listener.notifyRowsWereRemoved(index0, index1);
            } catch (RemoteException e) {
                e.printStackTrace();
                _distributedListDataSinks.remove(listener);
            }
        }
    }

    /**
     * Same fan-out and drop-on-failure as the other notify methods, here for changed rows.
     */
    public void notifyRowsWereChanged(int index0, int index1) {
        for (Iterator iterator = _distributedListDataSinks.iterator(); iterator.hasNext();) {
            DistributedListDataSink listener = (DistributedListDataSink) iterator.next();
            try {
                listener.notifyRowsWereChanged(index0, index1);
            } catch (RemoteException e) {
                e.printStackTrace();
                _distributedListDataSinks.remove(listener);
            }
        }
    }
}
