/*
 * Shows the LRC settings as a Swing form and moves values between the form and a
 * PropertiesSettings. buildUi lays out the rows and ends by filling them through loadFromSettings.
 * Every text field, both radio buttons, the adapter combo and the DNS check box report edits to
 * onFieldChanged, which marks the settings dirty. applyChanges writes the form back through
 * saveToSettings, and refresh reloads the form. The updating flag keeps the programmatic fills in
 * loadFromSettings from counting as user edits.
 */
package se.zalvivex.prti1516.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import se.zalvivex.prti1516.swingutil.FormPanel;

public class SettingsPanel extends JPanel implements Refreshable {
    private ButtonGroup modeGroup;
    private JRadioButton asyncButton;
    private JRadioButton multiThreadedButton;
    /**
     * The constructor casts whatever Settings it receives, so any other subclass fails with
     * ClassCastException.
     */
    private final PropertiesSettings settings;
    private JTextField tcpStartField;
    private JTextField tcpEndField;
    private JTextField udpStartField;
    private JTextField udpEndField;
    private JTextField tcpBufferField;
    private JTextField udpBufferField;
    private JCheckBox dnsCheckBox;
    private JTextField timeFactoryField;
    private JTextField intervalFactoryField;
    private JTextField savePathField;
    private JComboBox adapterCombo;

    /**
     * False only while loadFromSettings fills the widgets, so the events that setText,
     * setSelectedItem and setSelected raise do not mark the settings dirty.
     */
    private boolean updating = true;

	private JLabel currentFileLabel;
    public SettingsPanel(Settings model) {
        this.settings = (PropertiesSettings) model;

        try {
            // A failure is rethrown so a partly built panel is never used.
            this.buildUi();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

	/**
	 * Adds rows top to bottom in the order shown; listeners are attached before loadFromSettings
	 * runs, which is why that method must clear updating.
	 */
	void buildUi() throws Exception {
        Font BOLD = new Font("SansSerif", Font.BOLD, 12);

        this.setLayout(new BorderLayout());
        final FormPanel form = new FormPanel();

        @SuppressWarnings("unused")
		javax.swing.border.Border etched = BorderFactory.createEtchedBorder();

        // One listener per event kind, shared by all fields: document changes for the text fields,
        // action events for the buttons, the combo and the check box.
        final DocumentListener l = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                onFieldChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                onFieldChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                onFieldChanged();
            }
        };

        final ActionListener l2 = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onFieldChanged();
            }
        };

        form.addFullRow(new JLabel(" "));

        final JLabel lbl2 = new JLabel("pRTI 1516 LRC Settings");
        lbl2.setFont(BOLD);
        form.addFullRow(lbl2);
        currentFileLabel = new JLabel();
        form.addRow("Current file:", currentFileLabel);
        
        form.addFullRow(new JLabel(" "));
        {
            final JLabel lbl = new JLabel("General");
            lbl.setFont(BOLD);
            form.addFullRow(lbl);
        }

        {
            final JComponent comp = new JLabel("Process Model");
            form.addFullRow(comp);
        }
        {
            this.multiThreadedButton =
                new JRadioButton("Multi-threaded (faster)");
            this.asyncButton = new JRadioButton("Asynchronous (ticked)");

            // The group keeps at most one process model selected; saveToSettings reads back only
            // whether multiThreadedButton is the selection.
            this.modeGroup = new ButtonGroup();
            this.modeGroup.add(this.multiThreadedButton);
            this.modeGroup.add(this.asyncButton);

            form.addFullRow(this.multiThreadedButton);
            form.addFullRow(this.asyncButton);

            this.multiThreadedButton.addActionListener(l2);
            this.asyncButton.addActionListener(l2);
        }

        form.addFullRow(new JLabel(" "));
        

        {
            this.savePathField = new JTextField();
            this.savePathField.getDocument().addDocumentListener(l);

            form.addRow("LRC Save Path: ", this.savePathField);
        }
        

        form.addFullRow(new JLabel(" "));

        {
            final JLabel lbl = new JLabel("Network");
            lbl.setFont(BOLD);
            form.addFullRow(lbl);
        }

        {
            this.tcpStartField = new JTextField(6);
            this.tcpStartField.getDocument().addDocumentListener(l);
            this.tcpEndField = new JTextField(6);
            this.tcpEndField.getDocument().addDocumentListener(l);

            final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panel.add(this.tcpStartField);
            panel.add(new JLabel(" - "));
            panel.add(this.tcpEndField);
            form.addRow("TCP Port Range:", panel);
        }

        {
            this.udpStartField = new JTextField(6);
            this.udpStartField.getDocument().addDocumentListener(l);
            this.udpEndField = new JTextField(6);
            this.udpEndField.getDocument().addDocumentListener(l);

            final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panel.add(this.udpStartField);
            panel.add(new JLabel(" - "));
            panel.add(this.udpEndField);
            form.addRow("UDP Port Range:", panel);
        }

        {
            this.tcpBufferField = new JTextField(8);
            this.tcpBufferField.getDocument().addDocumentListener(l);

            final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panel.add(this.tcpBufferField);

            form.addRow("TCP Buffer Size: ", panel);
        }

        {
            this.udpBufferField = new JTextField(8);
            this.udpBufferField.getDocument().addDocumentListener(l);

            final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panel.add(this.udpBufferField);
            form.addRow("UDP Buffer Size: ", panel);
        }

        {
            String addresses[] = this.listLocalAddresses();
            // Falls back to a combo holding only All when the local host name cannot be resolved.
            this.adapterCombo = new JComboBox(addresses != null ? addresses : new String[] { "All" });
            form.addRow("LRC Adapter: ", this.adapterCombo);
            this.adapterCombo.addActionListener(l2);
        }

        form.addFullRow(new JLabel(" "));

        {
            this.dnsCheckBox = new JCheckBox("DNS may be used to find hosts");
            this.dnsCheckBox.addActionListener(l2);

            form.addRow("DNS", this.dnsCheckBox);
        }

        form.addFullRow(new JLabel(" "));

        {
            final JLabel lbl = new JLabel("User-defined Time");
            lbl.setFont(BOLD);
            form.addFullRow(lbl);
        }

        {
            this.timeFactoryField = new JTextField();
            this.timeFactoryField.getDocument().addDocumentListener(l);
            form.addRow("Time Factory Class: ", this.timeFactoryField);

            this.intervalFactoryField = new JTextField();
            this.intervalFactoryField.getDocument().addDocumentListener(l);
            form.addRow("Time Interval Factory Class: ", this.intervalFactoryField);
        }

        this.add(form, BorderLayout.CENTER);

        this.loadFromSettings();
    }

    /**
     * Only edits made while updating is true count; programmatic fills are ignored.
     */
    private void onFieldChanged() {
        if (this.updating) {
            this.settings.markDirty();
        }
    }

	/**
	 * Walks up the parents until it reaches a Frame; the component must have a Frame ancestor,
	 * since reaching a null parent throws NullPointerException.
	 */
	static Frame findFrame(Component c) {
        if (c instanceof Frame) {
            return (Frame) c;
        } else {
            return findFrame(c.getParent());
        }
    }

    private void loadFromSettings() {
        this.updating = false;

        this.currentFileLabel.setText(this.settings.getCurrentFileName());

        // setSelectedItem on this non-editable combo ignores a value that is not in the list, so a
        // saved address missing from this host keeps the current selection.
        this.adapterCombo.setSelectedItem(this.settings.getAdapter());

        this.tcpStartField.setText(
            Integer.toString(this.settings.getTcpPortStart()));
        this.tcpEndField.setText(
            Integer.toString(this.settings.getTcpPortEnd()));
        this.tcpBufferField.setText(
            Integer.toString(this.settings.getTcpBufferSize()));

        this.udpStartField.setText(
            Integer.toString(this.settings.getUdpPortStart()));
        this.udpEndField.setText(
            Integer.toString(this.settings.getUdpPortEnd()));
        this.udpBufferField.setText(
            Integer.toString(this.settings.getUdpBufferSize()));

        this.dnsCheckBox.setSelected(this.settings.isDnsEnabled());

        this.savePathField.setText(this.settings.getSavePath());

        // ButtonGroup acts only on the call that passes true, so of these two calls only the one
        // matching isMultiThreaded changes the selection.
        this.modeGroup.setSelected(
            this.multiThreadedButton.getModel(),
            this.settings.isMultiThreaded());

        this.modeGroup.setSelected(
            this.asyncButton.getModel(),
            !this.settings.isMultiThreaded());

        this.timeFactoryField.setText(this.settings.getTimeFactoryClass());
        this.intervalFactoryField.setText(
            this.settings.getIntervalFactoryClass());
        // Restored last so later user edits mark the settings dirty again.
        this.updating = true;
    }

	void saveToSettings() {
		// The combo holds only Strings from listLocalAddresses or the All fallback, so the cast
		// matches.
		this.settings.setAdapter((String) this.adapterCombo.getSelectedItem());

        // Each number field goes through Integer.parseInt; empty or non-numeric text throws
        // NumberFormatException, and the setters called before it have already changed the
        // settings.
        this.settings.setTcpPortStart(
            Integer.parseInt(this.tcpStartField.getText()));
        this.settings.setTcpPortEnd(Integer.parseInt(this.tcpEndField.getText()));
        this.settings.setTcpBufferSize(
            Integer.parseInt(this.tcpBufferField.getText()));
        this.settings.setUdpPortStart(
            Integer.parseInt(this.udpStartField.getText()));
        this.settings.setUdpPortEnd(
            Integer.parseInt(this.udpEndField.getText()));
        this.settings.setUdpBufferSize(
            Integer.parseInt(this.udpBufferField.getText()));
        this.settings.setDnsEnabled(this.dnsCheckBox.isSelected());
        this.settings.setSavePath(this.savePathField.getText());
        // True when the multi-threaded button is the group's selection; anything else saves the
        // asynchronous model.
        this.settings.setMultiThreaded(
            this.modeGroup.isSelected(this.multiThreadedButton.getModel()));

        this.settings.setTimeFactoryClass(this.timeFactoryField.getText());
        this.settings.setIntervalFactoryClass(
            this.intervalFactoryField.getText());
    }

    /**
     * Returns All followed by each address the local host name resolves to, so two addresses give
     * three entries; returns null if the name cannot be resolved.
     */
    public String[] listLocalAddresses() {
        try {
            InetAddress[] all =
                InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
            String[] addressStrings = new String[all.length + 1];

            int index = 0;
            addressStrings[index++] = "All";
            for (int i = 0; i < all.length; i++)
                addressStrings[index++] = all[i].getHostAddress();

            return addressStrings;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the form into the settings object only; nothing is written to a file here.
     */
    public void applyChanges() {
        this.saveToSettings();
    }

	/**
	 * Re-reads every value from the settings, which replaces unapplied edits in the form.
	 */
	public void refresh() {
		this.loadFromSettings();
	}
}
