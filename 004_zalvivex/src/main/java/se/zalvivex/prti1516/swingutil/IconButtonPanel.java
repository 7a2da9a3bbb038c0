package se.zalvivex.prti1516.swingutil;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Titled section of icon buttons, each running its action when clicked. A horizontal section lays
 * the buttons out in a row with the text under the icon; otherwise they form a column with the text
 * beside the icon. The buttons are the panel's own children, so removeAll clears the section.
 */
public class IconButtonPanel extends JPanel {

    private final boolean horizontal;

    public IconButtonPanel(String title, boolean horizontal) {
        this.horizontal = horizontal;
        if (horizontal) setLayout(new FlowLayout(FlowLayout.LEFT));
        else setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.black, 1), title));
    }

    public void addButton(ImageIcon icon, String text, final Runnable action) {
        JButton button = new JButton(text, icon);
        if (horizontal) {
            button.setVerticalTextPosition(SwingConstants.BOTTOM);
            button.setHorizontalTextPosition(SwingConstants.CENTER);
        } else {
            button.setHorizontalAlignment(SwingConstants.LEFT);
        }
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
        add(button);
        revalidate();
    }
}
