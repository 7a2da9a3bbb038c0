package se.zalvivex.prti1516.swingutil;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel framed by a titled line border, with a margin inside the frame.
 */
public class TitledPanel extends JPanel {

    public TitledPanel(String title) {
        TitledBorder titled = new TitledBorder(BorderFactory.createLineBorder(Color.black, 1), title);
        setBorder(BorderFactory.createCompoundBorder(titled, BorderFactory.createEmptyBorder(10, 10, 10, 10)));
    }
}
