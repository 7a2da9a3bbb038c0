/*
 * Runs the shut-down confirmation for the panel that belongs to the given QuitActionListener, on a
 * thread of its own.
 */
package se.zalvivex.prti1516.explorer;

class QuitThread extends Thread {

    private final QuitActionListener listener;

    QuitThread(QuitActionListener listener, String label) {
        super(label);
        this.listener = listener;
    }

    public void run() {
        InformationPanel.shutdownRti(QuitActionListener.getPanel(listener));
    }
}
