/*
 * Drains the tree panel's queue of model notifications each time the Swing timer created in
 * ExplorerTreePanel fires, every 100 ms, on the event thread.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateTimerListener implements ActionListener {

    // ============================================================
    private final ExplorerTreePanel treePanel;

    // ============================================================
    UpdateTimerListener(ExplorerTreePanel panel) {
        treePanel = panel;
    }

    // ============================================================
    public void actionPerformed(ActionEvent e) {
        ExplorerTreePanel.flushPendingUpdates(treePanel);
    }
}
