/*
 * Builds and shows the main window: a header image on top and an ExplorerPanel for the given model
 * below it, sized 750 by 500 and centred on the screen. For a local model, closing the window asks
 * whether to terminate the process, only hide the window, or cancel. For any other model, closing
 * the window exits the application.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.swingutil.IconLoader;

/**
 * The Explorer frame shows a header image above the explorer panel
 */
public class ExplorerFrame extends JFrame {
    /**
     * Construct the ExplorerFrame
     */
    public ExplorerFrame(String title, ModelCRC crc) {
        super(title);

        // Set the system look and feel
        try {
            // If the system look and feel cannot be set, the default one stays in use.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception e) {}

        setIconImage(IconLoader.load("prti-icon.gif").getImage());
        if(crc.isLocalModel()) {
            // DO_NOTHING_ON_CLOSE leaves the decision to the listener below, so the window neither
            // hides nor exits on its own.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            Object[] options = {"Terminate", "Close", "Cancel"};
                            int option = JOptionPane.showOptionDialog(null, "Do you wish to terminate RTIexec or just close the GUI?",
                                                                      "RTIexec",
                                                                      JOptionPane.DEFAULT_OPTION,
                                                                      JOptionPane.QUESTION_MESSAGE,
                                                                      null,
                                                                      options, options[0]);
                            // showOptionDialog returns the index of the chosen option, so
                            // YES_OPTION (0) is Terminate and NO_OPTION (1) is Close. Cancel (2)
                            // or closing the dialog (-1) leaves the window as it is.
                            if(option==JOptionPane.YES_OPTION) System.exit(0);
                            else if(option==JOptionPane.NO_OPTION) setVisible(false);
                        }
                    });
                }
            });
        }

        else setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(new Dimension(750, 500));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window: on a 1280 by 1024 screen this gives (1280/2 - 375, 1024/2 - 250) =
        // (265, 262).
        setLocation((screenSize.width / 2) - (getSize().width / 2),
                    (screenSize.height / 2) - (getSize().height / 2));

        JPanel topPanel = new JPanel(new BorderLayout());
        String filename = crc.isExplorationEdition() ?
            "pRTI-1516LE-Explorer-header.png" :
            "pRTI-1516-explorer.png";
        topPanel.add(new JLabel(IconLoader.load(filename)), BorderLayout.WEST);
        topPanel.setBackground(new Color(198,195,198));
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(topPanel, BorderLayout.NORTH);
        contentPane.add(new ExplorerPanel(crc), BorderLayout.CENTER);
        // The frame is made visible from the constructor, after all of its content has been added.
        setVisible(true);
    }
}
