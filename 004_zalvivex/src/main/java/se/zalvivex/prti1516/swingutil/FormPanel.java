/*
 * Lays out a form on a GridBagLayout: addRow puts a label in column 0 and a stretched component in
 * column 1, addFullRow spans every column, and each call fills row rowCount, then advances it.
 */
package se.zalvivex.prti1516.swingutil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form of rows from the top down: a label with a component beside it, or one component across the
 * whole row.
 */
public class FormPanel extends JPanel {

    /**
     * Kept at NORTH of the BorderLayout, so rows stay at preferred height at the top.
     */
    private final JPanel rows = new JPanel(new GridBagLayout());
    private int rowCount;

    public FormPanel() {
        super(new BorderLayout());
        add(rows, BorderLayout.NORTH);
    }

    public void addRow(String label, JComponent component) {
        GridBagConstraints c = constraints();
        c.gridx = 0;
        // Weight 0 gives all extra width to the component column.
        c.weightx = 0;
        rows.add(new JLabel(label), c);
        c = constraints();
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        rows.add(component, c);
        rowCount++;
    }

    public void addFullRow(JComponent component) {
        GridBagConstraints c = constraints();
        c.gridx = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        rows.add(component, c);
        rowCount++;
    }

    private GridBagConstraints constraints() {
        GridBagConstraints c = new GridBagConstraints();
        // Both cells of addRow read rowCount before the increment, so they share one row.
        c.gridy = rowCount;
        c.weightx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(1, 0, 1, 4);
        return c;
    }
}
