package se.zalvivex.prti1516.swingutil;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A check box followed by a label, as a tree row: the label shows selection and focus as the tree's
 * own rows do.
 */
public class CheckBoxLabelPanel extends JPanel {

    protected final JCheckBox check = new JCheckBox();
    protected final SelectableLabel label = new SelectableLabel();

    public CheckBoxLabelPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
        check.setBorder(null);
        add(check);
        add(label);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        check.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    /**
     * Label that paints the tree's selection background when selected and a focus frame when it has
     * the focus.
     */
    public static class SelectableLabel extends JLabel {
        private boolean selected;
        private boolean hasFocus;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setHasFocus(boolean hasFocus) {
            this.hasFocus = hasFocus;
        }

        protected void paintComponent(Graphics g) {
            if (selected) {
                g.setColor(UIManager.getColor("Tree.selectionBackground"));
                g.fillRect(0, 0, getWidth(), getHeight());
            }
            if (hasFocus) {
                Color focus = UIManager.getColor("Tree.selectionBorderColor");
                g.setColor(focus != null ? focus : Color.gray);
                g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
            }
            super.paintComponent(g);
        }
    }
}
