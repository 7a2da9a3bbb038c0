package se.zalvivex.prti1516.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A serializable node of the FOM tree (object classes, interaction classes, dimensions) that the
 * remote explorer turns back into a Swing tree.
 */
public class FomNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Serializable _entry;
    private final ArrayList _children = new ArrayList();

    public FomNode(Serializable entry) {
        _entry = entry;
    }

    public void add(FomNode child) {
        _children.add(child);
    }

    public DefaultMutableTreeNode buildTree() {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(_entry);
        for (Iterator i = _children.iterator(); i.hasNext();) {
            node.add(((FomNode) i.next()).buildTree());
        }
        return node;
    }
}
