/*
 * Runs RuntimeInfoPanel.confirmShutdown for the owner of the given RuntimeActionListener, on a
 * separate named thread.
 */
package se.zalvivex.prti1516.explorer;

class RtiRefreshThread extends Thread {

    private final RuntimeActionListener task;

    RtiRefreshThread(RuntimeActionListener task, String label) {
        super(label);
        this.task = task;
    }

    public void run() {
        RuntimeInfoPanel.confirmShutdown(RuntimeActionListener.getOwner(task));
    }
}
