package se.zalvivex.prti1516.explorer;

import javax.swing.JPanel;

/**
 * Simple node that holds a panel to be reused when the user
 * clicks on it.
 */
class PanelTab extends ExplorerNode {
    /**
     * The same panel instance is returned on every click, so its state is kept between visits.
     */
    private final JPanel panel;

    PanelTab(String name, String iconName, JPanel panel) {
        super(name, iconName);
        this.panel = panel;

    }

    /**
     * Returns the held panel.
     */
    public JPanel createPanel() {
        return panel;
    }
}
