/*
 * Each click on the shut-down button starts a new named RtiRefreshThread built with this listener,
 * so the action runs off the event thread. That thread can reach the panel through the static
 * getOwner.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the Environment page's shut-down button.
 */
class RuntimeActionListener implements ActionListener {

    private final RuntimeInfoPanel owner;

    RuntimeActionListener(RuntimeInfoPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        RtiRefreshThread t = new RtiRefreshThread(this, "prti1516: Quit action thread");
        t.start();
    }

    static RuntimeInfoPanel getOwner(RuntimeActionListener listener) {
        return listener.owner;
    }
}
