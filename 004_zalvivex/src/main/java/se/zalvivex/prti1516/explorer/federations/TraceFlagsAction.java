/*
 * Mouse handler for the service tree: a press anywhere on a row toggles that node's trace flag
 * state, then starts a TraceFlagsThread with this action.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class TraceFlagsAction extends MouseAdapter {
    private final ServiceTreePanel panel;

    TraceFlagsAction(ServiceTreePanel p) {
        super();
        panel = p;
    }

    /**
     * getRowForLocation gives -1 off any row, for which getPathForRow returns null and the press
     * is ignored. For a group the new state is the opposite of "any child set", so a partly set
     * group is cleared entirely.
     */
    public void mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        int row = panel.getTree().getRowForLocation(x, y);
        TreePath path = panel.getTree().getPathForRow(row);
        if (path != null) {
            ServiceTreeNode node = (ServiceTreeNode) path.getLastPathComponent();
            // toggle state
            node.setSelected(!node.isSelected());
            // repaint this node
            ((DefaultTreeModel) panel.getTree().getModel()).nodeChanged(node);
            // for the first row, revalidate and repaint the whole tree
            if (row == 0) {
                panel.getTree().revalidate();
                panel.getTree().repaint();
            }
            (new TraceFlagsThread(this)).start();
        }
    }

    ServiceTreePanel getPanel() {
        return panel;
    }
}
