/*
 * Draws each explorer tree row with its node's own icon. The default renderer first sets the text
 * from the node's toString and the selection colours. When a node has no icon, the default open or
 * closed folder icon is used instead.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class NodeCellRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        // Every tree node's user object must be an ExplorerNode; any other object makes this cast
        // throw.
        ExplorerNode item = (ExplorerNode)((DefaultMutableTreeNode)value).getUserObject();
        ImageIcon icon = item.getIcon();
        if (icon != null) {
            setIcon(icon);
        } else {
            if (!leaf && expanded)
                setIcon(getOpenIcon());
            else
                setIcon(getClosedIcon());
        }

        return this;
    }
}
