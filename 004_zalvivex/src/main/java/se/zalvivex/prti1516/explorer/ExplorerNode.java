/*
 * Base type for every item in the explorer tree. It holds a title, which the tree shows through
 * toString, an icon loaded once at construction, and a factory for the item's right-hand panel.
 */
package se.zalvivex.prti1516.explorer;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import se.zalvivex.prti1516.swingutil.IconLoader;

public abstract class ExplorerNode {

    protected final String title;
    protected final ImageIcon icon;

    public ExplorerNode(String title, String iconName) {
        this.title = title;
        this.icon = IconLoader.load(iconName);
    }

    public ImageIcon getIcon() {
        return icon;
    }

    /**
     * Called by showPanel on every selection, so each selection gets a freshly built panel.
     */
    public abstract JPanel createPanel();

    public String toString() {
        return title;
    }
}
