/*
 * Entry point that switches Swing to the platform's system look and feel, then builds and shows
 * the MainFrame; a failure in either step is printed instead of ending main.
 */
package se.zalvivex.prti1516.ui;

import javax.swing.UIManager;

public class Launcher {
    public Launcher() {
        MainFrame frame = new MainFrame();
        frame.validate();
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        } catch (Exception _x) {
            _x.printStackTrace();
        }

        try {
            new Launcher();
        } catch (Exception _x) {
            _x.printStackTrace();
        }
    }
}
