package se.zalvivex.prti1516.explorer;

/**
 * RunnerThread is a background thread that calls
 * the VersionPanel.checkForUpdates function
 */
class RunnerThread extends Thread {
    private final CheckUpdateAction source;

    /**
     * Create the thread.
     */
    RunnerThread(CheckUpdateAction source, String name) {
        super(name);
        this.source = source;
    }

    /**
     * Called when the thread is started
     */
    public void run() {
        // The update check runs on this thread, so the thread that started it is not blocked.
        VersionPanel.checkForUpdates(CheckUpdateAction.getOuter(source));
    }
}
