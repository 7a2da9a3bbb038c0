/*
 * Shows read-only runtime details taken from the system properties the ModelCRC reports: Java
 * home, class path, extension directories, user name and user home. It also has a button for
 * shutting the runtime down. The fields are filled once, when the panel is built, and are not
 * refreshed later. The button's listener is given this panel, and confirmShutdown lets code
 * outside the class run the private confirmation.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.swingutil.FormPanel;
import se.zalvivex.prti1516.swingutil.TitledPanel;

/**
 * The RuntimeInfoPanel shows system properties of the
 * RTI runtime
 */
class RuntimeInfoPanel extends TitledPanel {
    private final ModelCRC _modelCRC;
    
    /**
     * Construct the RuntimeInfoPanel
     */
    RuntimeInfoPanel(ModelCRC crc) {
        super(" pRTI Runtime Information ");
        _modelCRC = crc;
        // An exception while building is printed and not rethrown, so the panel is still
        // constructed.
        try {
            initComponents();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Init the panel components
     */
    void initComponents() throws Exception {
        // Starts as an empty Properties, so if the model call throws, every field below is built
        // from missing keys and shows empty text.
        Properties sysProp = new Properties();
        try {
            sysProp = _modelCRC.getSystemProperties();
        } catch(Exception e) {
            e.printStackTrace();
        }
        setLayout(new BorderLayout());

        Border border = BorderFactory.createEtchedBorder();

        FormPanel infoPanel = new FormPanel();
        JTextField fieldJavaHome = new JTextField(sysProp.getProperty("java.home"));
        fieldJavaHome.setBackground(SystemColor.control);
        fieldJavaHome.setBorder(border);
        fieldJavaHome.setEditable(false);
        infoPanel.addRow("Java Home: ", fieldJavaHome);

        JTextArea fieldJavaClassPath = new JTextArea(3, 20);
        fieldJavaClassPath.setBackground(SystemColor.control);
        fieldJavaClassPath.setEditable(false);
        fieldJavaClassPath.setFont(fieldJavaHome.getFont());
        
        // One class path entry per line
        String cp = sysProp.getProperty("java.class.path", "");
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < cp.length(); i++) {
            char c = cp.charAt(i);
            buf.append(c);
            if(c==';') buf.append('\n');
        }
        fieldJavaClassPath.setText(buf.toString());
        
        fieldJavaClassPath.setLineWrap(true);
        fieldJavaClassPath.setEditable(false);
        // The vertical scrollbar is always shown and horizontal scrolling is off, so long entries
        // wrap within the area's width.
        JScrollPane scroll = new JScrollPane(fieldJavaClassPath, 
                                             ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                             ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setBorder(border);
        infoPanel.addRow("Class path: ", scroll);

        JTextField txtJavaExtDir = new JTextField(sysProp.getProperty("java.ext.dirs"));
        txtJavaExtDir.setBackground(SystemColor.control);
        txtJavaExtDir.setEditable(false);
        txtJavaExtDir.setBorder(border);
        infoPanel.addRow("Java ext dir: ", txtJavaExtDir);

        JTextField txtUserName = new JTextField(sysProp.getProperty("user.name"));
        txtUserName.setBackground(SystemColor.control);
        txtUserName.setEditable(false);
        txtUserName.setBorder(border);
        infoPanel.addRow("User Name: ", txtUserName);

        JTextField txtUserHome = new JTextField(sysProp.getProperty("user.home"));
        txtUserHome.setBackground(SystemColor.control);
        txtUserHome.setEditable(false);
        txtUserHome.setBorder(border);
        infoPanel.addRow("User Home: ", txtUserHome);

        add(infoPanel, BorderLayout.CENTER);
        JButton button = new JButton("Shut Down RTIexec");
          button.addActionListener(new RuntimeActionListener(this));
        add(button, BorderLayout.SOUTH);
    }

    private void showShutdownDialog() {
        // Only YES calls shutdown on the model; choosing NO or closing the confirmation does
        // nothing.
        int choice = JOptionPane.showConfirmDialog(this, "Are you sure you want to shut down RTIexec?", "pRTI Explorer", JOptionPane.YES_NO_OPTION);
        if(choice == JOptionPane.YES_OPTION) {
            _modelCRC.shutdown();
        }
    }
    
    /**
     * Package-level static access to the private confirmation dialog of the given panel, which
     * must be non-null.
     */
    static void confirmShutdown(RuntimeInfoPanel panel) {
        panel.showShutdownDialog();
    }
}
