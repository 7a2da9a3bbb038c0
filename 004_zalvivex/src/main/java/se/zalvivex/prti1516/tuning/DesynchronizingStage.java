package se.zalvivex.prti1516.tuning;

/**
 * A decoupled stage, with its own worker thread.
 */
public class DesynchronizingStage implements Stage, WritableListener {

    /**
     * Priorities are on by default; setting the property to 0 turns them off.
     */
    private final static boolean usePriorities =
        Integer.getInteger("se.zalvivex.prti1516.useThreadPriorities", 1).intValue() != 0;

    public DesynchronizingStage(Stage outgoing) {
        downstream = outgoing;
        // Holds 100 packets; any offer beyond that returns -1 until Pump takes one.
        queue = new PacketQueue(100);
        lock = outgoing.getLock();
        stopped = false;
        thread = new Thread(new Pump(this, null), "prti1516: Desynchronizer thread");
        // As a daemon thread it does not keep the JVM alive.
        thread.setDaemon(true);
        if (usePriorities) {
            thread.setPriority(Thread.MAX_PRIORITY);
        }
        thread.start();
    }

    public void onWritable(Stage to) {
        throw new IllegalStateException("Decoupled stage shouldn't call isWritable");
    }

    /**
     * Place a packet in the input queue. This is an asynchronous operation. That
     * is, it returns E_WOULDBLOCK when the queue is full. The actual transfer will be
     * performed by a thread supervised by this stage.
     */
    public int offer(Packet p, WritableListener requester) {
        // The queue stores a copy, so the caller may reuse p once 0 is returned.
        if (queue.offer(p)) {
            return 0;
        } else {
            // Only one requester is kept; Pump clears it and notifies it after the next packet
            // moves downstream.
            callback = requester;
            // Pump may have taken a packet before the requester was stored; try once more.
            if (queue.offer(p)) {
                return 0;
            }
            return -1;
        }
    }

    /**
     * This stage acts as its own lock.
     */
    public Object getLock() {
        return this;
    }

    /**
     * Stop this stage, and all downstream stages.
     */
    public void shutdown() {
        // Downstream stops first, then the flag is set, and the interrupt breaks Pump out of
        // take() so it sees stopped.
        downstream.shutdown();
        stopped = true;

        // Stop our own thread.
        thread.interrupt(); // Pump is stuck in queue.take() or native writing code.
        // Joins until the thread is dead; an interrupt of the caller is printed and the join
        // retried.
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public String toString() {
        return
            "DesynchronizingStage(queueSize = " +
            PacketQueue.sizeOf(queue) +
            ")\n" +
            downstream.toString();
    }

    static boolean isStopped(DesynchronizingStage stage) {
        return stage.stopped;
    }

    static Stage stageOf(DesynchronizingStage stage) {
        return stage.downstream;
    }

    static WritableListener callbackOf(DesynchronizingStage stage) {
        return stage.callback;
    }

    static WritableListener setCallback(DesynchronizingStage stage, WritableListener callback) {
        stage.callback = callback;
        return callback;
    }


    private Thread       thread;
    private Stage        downstream;
    private volatile WritableListener callback;
    private boolean      stopped;
    private final Object lock;

    PacketQueue queue;
}
