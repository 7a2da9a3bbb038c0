package se.zalvivex.prti1516.tuning;

/**
 * A synchronized stage. Offer will block and execute synchronously
 * in the calling thread until accepted by the underlaying
 * stages. This stage is useful in cases where sending needs to
 * be synchronous, but where an asynchronous listener interface is
 * otherwise preferable.
 */
public class Synchronizer implements Stage, WritableListener {
    private final Stage inner;
    private final Object lock;

    public Synchronizer(Stage outgoing) {
        inner = outgoing;
        lock = outgoing.getLock();
    }
    public void onWritable(final Stage s) {
        // Might seem a bit strange to notify when not blocking, but nothing
        // should be waiting:
        // * A stage is only allowed to return E_WOULDBLOCK to offer,
        //   and there is only one caller - that's us.
        // * A callback should always go into the stages connected to the
        //   original caller (i.e. the Writer or another Synchronizing stage).
        synchronized(lock) {
            lock.notifyAll();
        }
    }
    /**
     * Blocks the calling thread until inner accepts, and never returns -1. wait() releases the
     * shared lock so inner's onWritable, on the same lock, can notify. Interrupts are printed and
     * the offer retried.
     */
    public int offer(Packet p, WritableListener requester) {
        synchronized(lock) {
            while (inner.offer(p, this) == -1) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
    public Object getLock() {
        return inner.getLock();
    }
    public void shutdown() {
        inner.shutdown();
    }
    public String toString() {
        return
            "SynchronizingStage\n" +
            inner.toString();
    }
}
