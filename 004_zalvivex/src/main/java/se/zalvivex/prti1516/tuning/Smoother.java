/*
 * Smoother queues copies of packets in FIFO order and pushes as many as the downstream stage
 * accepts, counting the bytes still buffered against a capacity. When the buffer is full, modes 1
 * and 4 refuse with -1 and store the requester, and mode 4 also logs. Any other mode drops the
 * packet while reporting success. onWritable from downstream drains again and, once the count is
 * below capacity, notifies the stored requester.
 */
package se.zalvivex.prti1516.tuning;

import java.util.LinkedList;

/**
 * Stage that does packet shaping.
 */
public class Smoother implements Stage, WritableListener {

    public Smoother(Stage outgoing, int bufferSize, int mode) {
        inner = outgoing;
        capacity = bufferSize;
        this.mode = mode;
        lock = outgoing.getLock();
    }

    public int offer(Packet p, WritableListener requester) {
        synchronized(lock) {
            // The check runs before the packet is added, so one packet can push buffered past
            // capacity. For example, with capacity 1000 and 900 buffered, a 500-byte packet is
            // accepted and the count becomes 1400.
            if (buffered>=capacity) {
                if (mode == 1) {
                    callback = requester;
                    return -1;
                } else if (mode == 4) {
                    TuningLog.log("Smoothing buffer overflow");
                    callback = requester;
                    return -1;
                } else { // Drop the packet
                    return 0;
                }
            } else {
                pending.addLast(p.copy());
                buffered += p.getLength();
                drain();
                return 0;
            }
        }
    }
    public Object getLock() {
        return inner.getLock();
    }
    public void shutdown() {
        inner.shutdown();
    }

    private void drain() {
        // The head packet is only peeked at and is removed after downstream accepts it, so a
        // refused packet stays first and order is kept.
        while (!pending.isEmpty() &&
                inner.offer((Packet)pending.getFirst(),
                            this) != -1) {
            Packet p = (Packet)pending.removeFirst();
            buffered -= p.getLength();
        }
    }


    public void onWritable(Stage s) {
        synchronized(lock) {
            drain();
            if (buffered<capacity && callback != null) {
                WritableListener cb = callback;
                callback = null; // Clear before notifying.
                cb.onWritable(this);
            }
        }
    }
    public String toString() {
        return
            "Smoother(buffer size = " +
            buffered + ")\n" +

            inner.toString();
    }

    private Stage              inner;
    private WritableListener       callback;
    private LinkedList         pending = new LinkedList();
    private int                capacity;
    private int                buffered;
    private final Object       lock;
    private int                mode;

    public static Stage create(Stage outgoing, int bufferingCapacity,
                               int mode) {
        // A capacity of 0 means no smoothing, and the downstream stage is used directly.
        if (bufferingCapacity==0) {
            return outgoing;
        } else {
            return new Smoother(outgoing, bufferingCapacity, mode);
        }
    }
}
