/*
 * A checkbox tree node whose checked state is backed by one trace flag of the panel's federate
 * data. A nonzero item names the flag that is read and written; a node with item 0 and selection
 * mode 4 is a group whose state is derived from its children and pushed down to them.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

class ServiceTreeNode
        extends DefaultMutableTreeNode {
    private final ServiceTreePanel panel;
    private final String _name;
    private final int _item;
    private final Icon _icon;
    protected final int _selectionMode;
    private boolean _selected;

    ServiceTreeNode(ServiceTreePanel p, String name, int item, Icon icon, boolean allowsChildren, int selectionMode) {
        super(null, allowsChildren);
        panel = p;
        _name = name;
        _item = item;
        _icon = icon;
        _selectionMode = selectionMode;
        _selected = false;
    }

    public ServiceTreeNode(ServiceTreePanel p, String name, int item) {
        this(p, name, item, null, false, 0);
    }

    /**
     * Reads the flag fresh on every call. A mode-4 group is checked when any child is,
     * recursively; one set flag among thirty children checks the group.
     */
    boolean isSelected() {
        if (_item != 0) {
            _selected = panel.getFederateData().getTraceFlags().getFlag(_item);
        } else if (_selectionMode == 4 &&
                children != null) {

            // check if any children are selected
            _selected = false;
            Enumeration it = children.elements();
            while (it.hasMoreElements()) {
                ServiceTreeNode node = (ServiceTreeNode) it.nextElement();
                _selected |= node.isSelected();
            }
        }
        return _selected;
    }

    /**
     * Writes the flag if there is one, then, for a mode-4 group, sets every descendant the same
     * way, so the whole subtree ends with state v.
     */
    void setSelected(boolean v) {
        if (_item != 0) {
            panel.getFederateData().getTraceFlags().setFlag(_item, v);
        }
        _selected = v;
        if (_selectionMode == 4 &&
                children != null) {

            Enumeration it = children.elements();
            while (it.hasMoreElements()) {
                ((ServiceTreeNode) it.nextElement()).setSelected(v);
            }
        }
    }

    public String toString() {
        return _name;
    }
}
