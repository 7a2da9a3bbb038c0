package se.zalvivex.prti1516.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Main window of the LRC settings editor: the settings form over the LRC settings file, with
 * buttons to open another file, save (the form's values are applied first), save under another
 * name, and revert to the file. The file at start is the one the LRC reads: the settings.file
 * system property, else pRTI1516LRC.settings in settings.dir (default ~/prti1516).
 */
public class MainFrame extends JFrame {
    private final PropertiesSettings settings = new PropertiesSettings();
    private final SettingsPanel panel;

    public MainFrame() {
        super("LRC Settings");
        String path = System.getProperty("settings.file");
        File file = path != null ? new File(path) : new File(System.getProperty("settings.dir",
                System.getProperty("user.home") + File.separator + "prti1516"), "pRTI1516LRC.settings");
        this.settings.setCurrentFile(file);
        if (file.exists()) {
            load(file);
        }
        this.panel = new SettingsPanel(this.settings);
        this.settings.addChangeListener(e -> this.panel.refresh());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button("Open...", e -> {
            JFileChooser chooser = new JFileChooser(this.settings.getCurrentFile());
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                load(chooser.getSelectedFile());
            }
        }));
        buttons.add(button("Save", e -> save(this.settings.getCurrentFile())));
        buttons.add(button("Save As...", e -> {
            JFileChooser chooser = new JFileChooser(this.settings.getCurrentFile());
            if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                save(chooser.getSelectedFile());
            }
        }));
        buttons.add(button("Revert", e -> {
            if (this.settings.getCurrentFile().exists()) {
                load(this.settings.getCurrentFile());
            } else {
                this.panel.refresh();
            }
        }));

        getContentPane().add(this.panel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        pack();
    }

    private static JButton button(String text, ActionListener action) {
        JButton button = new JButton(text);
        button.addActionListener(action);
        return button;
    }

    /**
     * On failure the error is shown and the previous file stays current.
     */
    private void load(File file) {
        File previous = this.settings.getCurrentFile();
        this.settings.setCurrentFile(file);
        try {
            this.settings.loadFile(file);
        } catch (Exception e) {
            this.settings.setCurrentFile(previous);
            JOptionPane.showMessageDialog(this, "Cannot load " + file + ": " + e.getMessage(), getTitle(),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private boolean save(File file) {
        File previous = this.settings.getCurrentFile();
        this.settings.setCurrentFile(file);
        try {
            this.panel.applyChanges();
            file.getAbsoluteFile().getParentFile().mkdirs();
            this.settings.saveFile(file);
            return true;
        } catch (Exception e) {
            this.settings.setCurrentFile(previous);
            JOptionPane.showMessageDialog(this, "Cannot save " + file + ": " + e.getMessage(), getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * With unsaved edits, asks whether to save them first; Cancel, or a failed save, keeps the
     * window open.
     */
    private void close() {
        if (this.settings.isDirty()) {
            int answer = JOptionPane.showConfirmDialog(this, "Save changes to " + this.settings.getCurrentFileName() + "?",
                    getTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION
                    || (answer == JOptionPane.YES_OPTION && !save(this.settings.getCurrentFile()))) {
                return;
            }
        }
        dispose();
    }
}
