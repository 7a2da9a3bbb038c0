/*
 * Shows license details as a vertical column of labels under a " License " title. The labels are
 * created with the panel and stacked in an inner BoxLayout panel. refreshLabels then sets their
 * text, filling in the product line and leaving the other rows blank.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.swingutil.TitledPanel;

class LicensePanel extends TitledPanel {

    JLabel _versionLabel = new JLabel();
    JLabel _productLabel = new JLabel();
    JLabel _licensedToLabel = new JLabel();
    JLabel _adapterLabel = new JLabel();
    JLabel _federatesLabel = new JLabel();
    JLabel _expiresLabel = new JLabel();
    JLabel _cppLabel = new JLabel();

    // ============================================================
    LicensePanel() {
        super(" License ");
        initLayout();
    }

    // ============================================================
    private void initLayout() {
        JLabel spaceLabel = new JLabel(" ");
        new JButton();

        // A Y-axis BoxLayout stacks children top to bottom, and the inner panel repeats this for
        // the labels.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // BoxLayout lines children up by their alignmentX, so LEFT_ALIGNMENT keeps the labels'
        // left edges flush.
        _productLabel.setAlignmentX(LEFT_ALIGNMENT);
        _licensedToLabel.setAlignmentX(LEFT_ALIGNMENT);
        _adapterLabel.setAlignmentX(LEFT_ALIGNMENT);
        _federatesLabel.setAlignmentX(LEFT_ALIGNMENT);
        _expiresLabel.setAlignmentX(LEFT_ALIGNMENT);
        spaceLabel.setAlignmentX(LEFT_ALIGNMENT);

        // A 10-pixel rigid area leaves a fixed gap above the first label.
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(_productLabel);
        panel.add(_licensedToLabel);
        panel.add(_adapterLabel);
        panel.add(_federatesLabel);
        panel.add(_expiresLabel);
        panel.add(_cppLabel);
        // A label holding a single space adds one blank row below the details.
        panel.add(spaceLabel);

        refreshLabels();

        spaceLabel.setText(" ");
        add(panel);
    }

    // ============================================================
    private void refreshLabels() {
        _versionLabel.setText("Version information:  " + KitInfo.getVersionTag());
        _productLabel.setText("Product: Limited Edition");
        _licensedToLabel.setText("");
        _adapterLabel.setText("");
        _federatesLabel.setText("");
        _expiresLabel.setText("");
        _cppLabel.setText("");
    }
}
