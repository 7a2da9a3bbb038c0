/*
 * Watches the explorer's right pane. Whenever a component is removed from it, this clears the tree
 * panel's current panel, so the removed panel gets no more forwarded reports or notifications, and
 * then repaints the pane.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class ContainerRemovalListener extends ContainerAdapter {

    // ============================================================
    private final ExplorerTreePanel treePanel;

    // ============================================================
    ContainerRemovalListener(ExplorerTreePanel panel) {
        treePanel = panel;
    }

    // ============================================================
    public void componentRemoved(ContainerEvent e) {
        ExplorerTreePanel.setCurrentPanel(treePanel, null);
        e.getContainer().repaint();
    }
}
