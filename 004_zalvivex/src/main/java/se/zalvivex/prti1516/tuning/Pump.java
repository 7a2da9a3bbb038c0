/*
 * Pump is the worker loop of a DesynchronizingStage. It blocks in take on the owner's queue,
 * forwards each packet downstream with no listener, and treats a -1 reply as an error. After each
 * forwarded packet it clears and then notifies any listener waiting for queue room. The loop
 * checks the stopped flag before each take, and an interrupt from shutdown breaks a blocking take.
 */
package se.zalvivex.prti1516.tuning;

/**
 * See <code>DesynchronizingStage</code>.
 */
class Pump implements Runnable {
    private final DesynchronizingStage owner;

    private Pump(DesynchronizingStage owner) {
        super();
        this.owner = owner;
    }

    Pump(DesynchronizingStage owner, PumpToken token) {
        this(owner);
    }

    public void run() {
        while (!DesynchronizingStage.isStopped(owner)) {
            try {
                Packet p = owner.queue.take();

                if (DesynchronizingStage.stageOf(owner).offer(p, null) == -1) {
                    throw new IllegalStateException(
                    "Decoupled stage shouldn't return E_WOULDBLOCK"
                    );
                }
                if (DesynchronizingStage.callbackOf(owner) != null) {
                    WritableListener callback = DesynchronizingStage.callbackOf(owner);
                    DesynchronizingStage.setCallback(owner, null);
                    callback.onWritable(owner);
                }
            } catch (InterruptedException e) {
                // Not much to do here.
            }
        }
    }
}
