/*
 * Handles the shut-down button by starting a named QuitThread. The thread runs InformationPanel's
 * confirmation and shutdown, so the button's event handler returns at once.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuitActionListener implements ActionListener {

    // ============================================================
    private final InformationPanel panel;

    // ============================================================
    QuitActionListener(InformationPanel panel) {
        this.panel = panel;
    }

    // ============================================================
    public void actionPerformed(ActionEvent e) {
        QuitThread thread = new QuitThread(this, "prti1516: Quit action thread");
        thread.start();
    }

    // ============================================================
    static InformationPanel getPanel(QuitActionListener listener) {
        // Lets QuitThread reach the panel without a public getter.
        return listener.panel;
    }
}
