package se.zalvivex.prti1516.tuning;

/**
 * Limit the packet rate of the underlying stages by controlling the
 * number of ticket we issue. A ticket will allows the transmission of
 * one packet. <code>Throttler</code> effectively limits the packet rate
 * of the underlying stages.
 */
public class Throttler implements Stage, WritableListener {

    /**
     * The inner stage has room again; pass that on to the upstream waiter once.
     */
    public void onWritable(Stage in) {
        synchronized(lock) {
            if (callback != null) {
                WritableListener cb = callback;
                callback = null; // Clear before notifying.
                cb.onWritable(this);
            }
        }
    }

    /**
     * period is in microseconds. A limit of 0 leaves that dimension unlimited.
     */
    public Throttler(Stage outgoing, int ticketLimit, int byteLimit, long period,
                     int queueFlags) {
        inner = outgoing;
        mode = queueFlags;
        this.ticketLimit = ticketLimit;
        this.byteLimit = byteLimit;
        this.period = period;
        lock = outgoing.getLock();
        availableTickets = ticketLimit;
        bytesAvailable = byteLimit;
        limitByTickets = ticketLimit != 0;
        limitByBytes = byteLimit != 0;

        // Schedule periodic task that will issue tickets.
        task = new ThrottleTask(this, null);
        // Refills start at once and repeat every period, converted to milliseconds.
        TuningLog.scheduler.schedule(task, 0, period / 1000);
    }

    public int offer(Packet p, WritableListener requester) {
        synchronized (lock) {
            int len = p.getLength();
            // In mode 1 the caller waits for a callback. In mode 4 the packet is sent over budget
            // and logged. Any other mode drops it while reporting success.
            boolean ok = canSend(len);
            // Mode 4 sends anyway and logs the overflow.
            if (ok || mode == 4) {
                int result = inner.offer(p, this);
                if (result == 0) {
                    if (ok) {
                        // Only packets within budget consume it; overflow sends in mode 4 are
                        // free.
                        consume(len);
                    } else {
                        TuningLog.log("Packet rate overflow");
                    }
                } else if (result == -1) {
                    callback = requester;
                    return -1;
                }
                return result;
            } else if (mode == 1) {
                callback = requester;
                return -1;
            } else { // Drop the packet
                return 0;
            }
        }
    }
    public Object getLock() {
        return inner.getLock();
    }
    public void shutdown() {
        task.cancel();
        inner.shutdown();
    }

    private boolean canSend(int bytes) {
        // With a ticket limit, at least one ticket must remain.
        boolean result = (limitByTickets) ? availableTickets>0 : true;
        if (!result) {
            return false;
        }
        result = (limitByBytes) ? bytesAvailable>=bytes : true;
        // If the packet is larger than the interval limit, it may still be
        // sent given that the budget has been cleared.
        if (!result && bytes>=byteLimit) {
            result = (bytesAvailable>=byteLimit);
        }
        return result;
    }
    private void consume(int bytes) {
        if (limitByTickets) {
            availableTickets--;
        }
        if (limitByBytes) {
            bytesAvailable-=bytes;
        }
    }

    // Refill tickets once every period.
    private void refill() {
        synchronized(lock) {
            availableTickets = ticketLimit;
            // Tops up by byteLimit but never above it; a negative balance is repaid first.
            bytesAvailable = Math.min(bytesAvailable+byteLimit, byteLimit);

            // Notify upstream, if necessary.
            if (callback != null) {
                WritableListener cb = callback;
                callback = null;
                cb.onWritable(this);
            }
        }
    }
    private Stage        inner;
    private WritableListener callback;
    private int          availableTickets;
    private int          bytesAvailable;
    private final int    ticketLimit;
    private final int    byteLimit;
    private final long   period;
    private final int    mode;
    private final boolean limitByTickets;
    private final boolean limitByBytes;
    private final Object lock;
    private Task         task;

    public static Stage create(Stage outgoing, int maxPackets, int maxBps,
                               long intervalMicroSeconds, int queueFlags) {
        // Scales per-second limits to one interval. 1000 packets/s over 20000 µs gives 20. maxBps
        // 800 gives 800*1024/8 = 102400 bytes/s, or 2048 bytes per interval.
        int packets = (int)(maxPackets * intervalMicroSeconds / 1000000L);
        int bytes = (int)((long)maxBps * 1024/8 * intervalMicroSeconds / 1000000L);
        // With both limits zero no Throttler is inserted.
        if (packets==0 && bytes==0) {
            return outgoing;
        } else {
            return new Throttler(outgoing, packets, bytes, intervalMicroSeconds, queueFlags);
        }
    }

    public String toString() {
        return
            "Throttler(availableTickets = " +
            (availableTickets) + ")\n" +
            inner.toString();
    }

    /**
     * Package access for ThrottleTask.
     */
    static void refillOf(Throttler instance) {
        instance.refill();
    }
}
