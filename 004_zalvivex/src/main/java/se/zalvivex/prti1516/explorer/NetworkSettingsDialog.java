/*
 * Modal dialog that shows the network settings of a ModelCRC and writes the edited values to a
 * settings file. The constructor builds the form from the model's current values and its settings
 * Properties, then packs. OK copies those Properties, overwrites the edited keys and stores the
 * copy; Cancel stores nothing. The caller reads _isOK after the modal dialog returns to learn
 * whether a save succeeded. Through a ButtonEnabler, the heartbeat checkbox controls whether the
 * interval field and the action radio buttons can be edited.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.swingutil.ButtonEnabler;
import se.zalvivex.prti1516.swingutil.FormPanel;

class NetworkSettingsDialog extends JDialog {
    private ModelCRC _modelCRC;
    /**
     * Set to true only after the settings file was written, and to false on Cancel; it keeps its
     * initial false if the dialog is closed any other way.
     */
    public boolean _isOK;
    private ButtonGroup _multicastButtonGroup;
    private JComboBox _crcAdapterField;
    private JTextField _crcPortField;
    private JTextField _multicastAddressField;
    private JTextField _multicastPortField;
    private JTextField _savePathField;
    private JRadioButton _radioMulticast;
    private JRadioButton _radioDefault;
    /**
     * Holds the binding made in buildLayout; updateEnablement asks it to refresh the bound
     * controls.
     */
    private ButtonEnabler _enabler = new ButtonEnabler();
    private JCheckBox _useHeartbeat;
    private JTextField _heartbeatInterval;
    /**
     * Shared by the heartbeat checkbox and the heartbeat action radio buttons. The refresh is
     * queued with invokeLater, so it runs after the current event has been handled.
     */
    private final ActionListener _actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateEnablement();
                }
            });
        }
    };
    private ButtonGroup _heartbeatActionGroup;

    NetworkSettingsDialog(Frame owner, ModelCRC crc) {
        super(owner, "pRTI Explorer", true);
        _modelCRC = crc;
        buildLayout();
        pack();
    }

    private void buildLayout() {
        // Build border
        Border lineBorder = BorderFactory.createLineBorder(Color.black, 1);
        TitledBorder titledLineBorder = new TitledBorder(lineBorder, " Network Info ");
        Border outerBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        Border border = BorderFactory.createCompoundBorder(titledLineBorder, outerBorder);

        getContentPane().setLayout(new BorderLayout());
        JPanel panel = new JPanel(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        FormPanel infoPanel = new FormPanel();
        // Both radio buttons start from the model's multicast flag, and the ButtonGroup keeps
        // exactly one of them selected.
        boolean isMulticast = _modelCRC.isMulticastEnabled();

        infoPanel.addFullRow(new JLabel("Communications method for best-effort"));
        _radioDefault = new JRadioButton("Default (peer-to-peer, WAN compatible)", !isMulticast);
        _radioMulticast = new JRadioButton("Multicast (best for large LAN federations)", isMulticast);
        _multicastButtonGroup = new ButtonGroup();
        _multicastButtonGroup.add(_radioDefault);
        _multicastButtonGroup.add(_radioMulticast);
        infoPanel.addFullRow(_radioDefault);
        infoPanel.addFullRow(_radioMulticast);
        infoPanel.addFullRow(new JLabel(" "));

        String[] adapters = _modelCRC.getAvailableAdapters();
        Properties settings = _modelCRC.getSettings();
        // The stored adapter name is matched without regard to case, and if several entries match,
        // the last one wins. If none match, the index stays -1, which leaves the combo box with
        // nothing selected.
        String selected = settings.getProperty("CRC.adapter", "All");
        int combobox_selected = -1;
        for(int i = 0; i < adapters.length; i++) {
            if(adapters[i].equalsIgnoreCase(selected))
                combobox_selected = i;
        }
        _crcAdapterField = new JComboBox(adapters);
        _crcAdapterField.setSelectedIndex(combobox_selected);

        infoPanel.addRow("CRC Adapter: ", _crcAdapterField);

        int port = _modelCRC.getCrcPort();
        _crcPortField = new JTextField(Integer.toString(port));
        infoPanel.addRow("CRC Port: ", _crcPortField);

        infoPanel.addFullRow(new JLabel(" "));

        String address = _modelCRC.getMulticastAddress();
        _multicastAddressField = new JTextField(address);
        infoPanel.addRow("Multicast Address: ", _multicastAddressField);

        port = _modelCRC.getMulticastPort();
        _multicastPortField = new JTextField(Integer.toString(port));
        infoPanel.addRow("Multicast Port: ", _multicastPortField);

        infoPanel.addFullRow(new JLabel(" "));

        String path = settings.getProperty("CRC.save-path", "c:\\savepath");
        _savePathField = new JTextField(path);
        infoPanel.addRow("Save Path: ", _savePathField);

        infoPanel.addFullRow(new JLabel(" "));
        String s = settings.getProperty("CRC.heartbeat.interval", "0");
        // Normalizes the stored interval: "007" becomes "7" and a non-number such as "abc" becomes
        // "0". The checkbox starts ticked for any value other than "0".
        s = normalizeInteger(s, "0");
        _useHeartbeat = new JCheckBox("Monitor federates using heartbeat");
        _useHeartbeat.setSelected(!s.equals("0"));
        infoPanel.addFullRow(_useHeartbeat);
        _useHeartbeat.addActionListener(_actionListener);
        _heartbeatInterval = new JTextField(s);
        infoPanel.addRow("Heartbeat interval (s):", _heartbeatInterval);
        infoPanel.addFullRow(new JLabel("If missed:"));
        // With a null action label, each radio button gets a row of its own. The second array
        // holds the action commands that are stored as CRC.heartbeat.action.
        _heartbeatActionGroup = createRadioGroup(new String[] {"Warn in Event log",
                                                               "Warn + Resign after 3 misses"},
                                                 new String[] {"ignore",
                                                               "resign"},
                                                 infoPanel,
                                                 null);
        _enabler.bind(_useHeartbeat, new Object[] {_heartbeatInterval, _heartbeatActionGroup});
        s = settings.getProperty("CRC.heartbeat.action", "ignore");
        // A stored action that matches neither command leaves both buttons unselected.
        selectByCommand(_heartbeatActionGroup, s);

        infoPanel.addFullRow(new JLabel(" "));
        JLabel label = new JLabel("Changes will take effect when pRTI 1516 is restarted.");
        label.setFont(new Font("Dialog", Font.BOLD, 12));
        infoPanel.addFullRow(label);

        panel.add(infoPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("OK");
        btnOk.setPreferredSize(new Dimension(80, 25));
        buttonPanel.add(btnOk);
        JButton btnCancel = new JButton("Cancel");
        btnCancel.setPreferredSize(new Dimension(80, 25));
        buttonPanel.add(btnCancel);
        panel.add(buttonPanel, BorderLayout.SOUTH);

        btnOk.setDefaultCapable(true);
        // Makes OK the root pane's default button, so pressing Enter in the dialog triggers a
        // save.
        getRootPane().setDefaultButton(btnOk);

        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleSave(NetworkSettingsDialog.this, e);
            }}
                               );

        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleCancel(NetworkSettingsDialog.this, e);
            }}
                                   );

        setResizable(false);
        setSize(650, 250);
        // Applies the enabler once, so the heartbeat controls match the checkbox's initial state
        // before the dialog is shown.
        updateEnablement();
    }

    /**
     * Returns the integer's canonical text, or defaultValue when s is not a valid int, including
     * when s is null.
     */
    private String normalizeInteger(String s, String defaultValue) {
        try {
            int i = Integer.parseInt(s);
            return Integer.toString(i);
        } catch(NumberFormatException ex) {
            return defaultValue;
        }
    }
    /**
     * Selects the first button whose action command equals command; if none matches, the group is
     * left unchanged. command is compared with equals, so it must be non-null.
     */
    private void selectByCommand(ButtonGroup group, String command) {
        Enumeration elements = group.getElements();
        while(elements.hasMoreElements()) {
            AbstractButton el = (AbstractButton)elements.nextElement();
            if(command.equals(el.getActionCommand())) {
                group.setSelected(el.getModel(), true);
                break;
            }
        }
    }
    /**
     * Returns the action command of the selected button, or defaultValue when none is selected, as
     * happens when no stored action matched.
     */
    private String getSelectedCommand(ButtonGroup group, String defaultValue) {
        Enumeration elements = group.getElements();
        while(elements.hasMoreElements()) {
            AbstractButton el = (AbstractButton)elements.nextElement();
            if(el.isSelected())
                return el.getActionCommand();
        }
        return defaultValue;
    }

    void updateEnablement() {
        _enabler.refresh();
    }

    /**
     * Builds one radio button per label, with names[i] as its action command, so names must be at
     * least as long as labels. With a non-null action, each button sits in a row after a label
     * holding that text.
     */
    private ButtonGroup createRadioGroup(String[] labels, String[] names, FormPanel panel, String action) {
        ButtonGroup group = new ButtonGroup();
        for(int i = 0; i < labels.length; i++) {
            JRadioButton button = new JRadioButton(labels[i]);
            button.setActionCommand(names[i]);
            group.add(button);
            if(action != null)
                panel.addFullRow(createPanel(new JLabel(action), button));
            else
                panel.addFullRow(button);
            button.addActionListener(_actionListener);
        }
        return group;
    }

    private JPanel createPanel(JComponent c1, JComponent c2) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(c1);
        panel.add(c2);
        return panel;
    }

    /**
     * Records that the user cancelled and hides the modal dialog, which returns control to the
     * code that showed it.
     */
    private void cancel(ActionEvent e) {
        _isOK = false;
        hide();
    }

    private void save(ActionEvent e) {
        boolean useMulticast = _radioMulticast.isSelected();
        String adapter = (String)_crcAdapterField.getSelectedItem();
        int crcPort = Integer.parseInt(_crcPortField.getText());
        String multicastAddress = _multicastAddressField.getText();
        int multicastPort = Integer.parseInt(_multicastPortField.getText());
        String savePath = _savePathField.getText();

        // The edits go into a copy of the model's settings. Keys not touched here keep their
        // values, and the Properties returned by getSettings are not changed by this method.
        Properties props = (Properties)_modelCRC.getSettings().clone();

        // Store these in the properties.
        if(adapter != null)
            props.setProperty("CRC.adapter", adapter);
        props.setProperty("CRC.port", Integer.toString(crcPort));
        props.setProperty("Multicast.enabled", useMulticast ? "true" : "false");
        props.setProperty("Multicast.address", multicastAddress);
        props.setProperty("Multicast.port", Integer.toString(multicastPort));
        props.setProperty("CRC.save-path", savePath);

        // An unticked heartbeat box saves the interval as "0", the same value that makes the
        // checkbox start unticked next time.
        String toString = "0";
        if(_useHeartbeat.isSelected()) {
            toString = _heartbeatInterval.getText();
            int number = Integer.parseInt(toString);
        }
        String heartbeatAction = getSelectedCommand(_heartbeatActionGroup, "ignore");
        props.setProperty("CRC.heartbeat.interval", toString);
        props.setProperty("CRC.heartbeat.action", heartbeatAction);

        // Save the properties to the settings file; a failed write keeps the dialog open
        if(!saveSettings(props))
            return;
        _isOK = true;
        hide();
    }

    /**
     * The target directory is the settings.dir system property when it is set, otherwise a
     * prti1516 folder in the user's home directory. The directory is not created here.
     */
    private boolean saveSettings(Properties settings) {
        try {

            // This is the settings directory we attempt to store to
            String settingsDir = System.getProperty("user.home")+File.separator+"prti1516";
            settingsDir = System.getProperty("settings.dir", settingsDir);

            // This is the file in this directory we attempt to store to
            File settingsFile = new File(settingsDir, "pRTI1516CRC.settings");
            // If the directory does not exist, or writing fails, the user is told and false is
            // returned.
            OutputStream outputStream = new FileOutputStream(settingsFile);
            try {
                settings.store(outputStream, "CRC Settings");
            } finally {
                outputStream.close();
            }
            return true;
        } catch(IOException ex) {
            JOptionPane.showMessageDialog(this, "Cannot save the settings: " + ex.getMessage(),
                                          "pRTI Explorer", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Static entry points the button listeners use to reach the private save and cancel methods.
     */
    static void handleSave(NetworkSettingsDialog dialog, ActionEvent e) {
        dialog.save(e);
    }

    static void handleCancel(NetworkSettingsDialog dialog, ActionEvent e) {
        dialog.cancel(e);
    }
}
