/*
 * Runnable that disconnects one local RTI component: it starts a CleanupTimer given itself and a
 * name, calls disconnect, then sets done so that later runs return at once; if disconnect throws,
 * done stays false.
 */
package se.zalvivex.prti1516.localrti;

import se.zalvivex.prti1516.util.DebugLog;

class CleanupCallback implements Runnable {

    private volatile boolean done;

    private final LocalRtiComponent lrc;
    private final LrcRtiFactory factory;

    CleanupCallback(LrcRtiFactory factory, LocalRtiComponent lrc) {
        this.factory = factory;
        this.lrc = lrc;
        this.done = false;
    }

    public void run() {
        if (done) return;
        DebugLog.log("Cleaning up LRC...");
        CleanupTimer timer = new CleanupTimer(this, "prti1516: LRC cleaner thread");
        timer.start();
        lrc.disconnect();
        DebugLog.log("Cleaning up LRC complete.");
        done = true;
    }

    static boolean isDone(CleanupCallback cleanupCallback) {
        return cleanupCallback.done;
    }
}
