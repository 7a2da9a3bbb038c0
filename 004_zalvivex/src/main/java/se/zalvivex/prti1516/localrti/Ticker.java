package se.zalvivex.prti1516.localrti;

import se.zalvivex.prti1516.util.ConcurrentAccessGuard;

/**
 * The thread that delivers a federate's callbacks when the federate is not in single-thread mode:
 * it waits for the federate's wake-up and then runs its pending callbacks and messages. Once the
 * federate switches to single-thread mode (evokeCallbacks), the application drives delivery and
 * this thread only waits.
 */
class Ticker implements Runnable
{
    private final Federate federate;

    private final Thread thread;

    private volatile boolean stopped;

    Ticker(Federate federate)
    {
        this.federate = federate;
        thread = new Thread(this, "LRC callbacks");
        thread.setDaemon(true);
        thread.start();
    }

    public void run()
    {
        while (!stopped) {
            try {
                federate.waitForMessage(100);
            }
            catch (InterruptedException e) {
                return;
            }
            ConcurrentAccessGuard guard = federate.ambassador;
            if (!stopped && !federate._singleThread && guard != null) {
                // Holding the guard's monitor while callbacks run makes the application's calls
                // wait for them, as SynchronizedRtiAmbassador serializes calls on that monitor.
                synchronized (guard) {
                    federate.processPending(Long.MAX_VALUE);
                }
            }
        }
    }

    void stop()
    {
        stopped = true;
        thread.interrupt();
    }
}
