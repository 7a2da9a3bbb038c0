/*
 * Turns each tree selection into a displayed panel: it reads the newly selected node and asks the
 * tree panel to show that node's ExplorerNode panel in the right pane.
 */
package se.zalvivex.prti1516.explorer;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeSelectionHandler implements TreeSelectionListener {

    // ============================================================
    private final ExplorerTreePanel treePanel;

    // ============================================================
    TreeSelectionHandler(ExplorerTreePanel panel) {
        treePanel = panel;
    }

    // ============================================================
    public void valueChanged(TreeSelectionEvent e) {
        JTree tree = ExplorerTreePanel.getTree(treePanel);

        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        // A null component means the selection was cleared; the right pane is then left as it is.
        if (treeNode == null) return;
        Object treeItem = treeNode.getUserObject();
        // The user object must be an ExplorerNode. showPanel builds a fresh panel for it each
        // time.
        treePanel.showPanel((ExplorerNode)treeItem);
    }
}
