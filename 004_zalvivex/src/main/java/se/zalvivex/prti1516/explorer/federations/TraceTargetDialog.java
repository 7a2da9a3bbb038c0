package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class TraceTargetDialog extends JDialog
{
	/**
	 * Serves as both input and result: the starting target on construction, the chosen target
	 * after OK, or null after Cancel.
	 */
	public String _target;
    private JRadioButton _radioNone;
    private JRadioButton _radioConsole;
    private JRadioButton _radioFile;
	private JTextField   _txtTarget;

	public TraceTargetDialog(Frame parent, String target)
    {
		// Passing true makes the dialog modal, so showing it blocks the caller until it is hidden.
		super(parent, "pRTI Explorer", true); // Modal

		// Must be non-null, since buildUi calls equals on it to pick the starting button.
		_target = target;
		buildUi();
		// pack runs after buildUi, so the window takes its size from the layout's preferred size.
		pack();
    }

	private void buildUi()
	{
        GridBagLayout      gb = new GridBagLayout();
        GridBagConstraints c  = new GridBagConstraints();

        JPanel panel = new JPanel(gb);
        panel.setBorder(new EmptyBorder(15, 15, 15, 15));

        c.fill      = GridBagConstraints.BOTH;
        c.weightx   = 1d;
        c.gridwidth = 1;
        // The icon spans four rows: the prompt label plus the three radio rows to its right.
        c.gridheight= 4;
        c.ipadx     = 10;
        JLabel icon = new JLabel(UIManager.getIcon("OptionPane.informationIcon"));
        gb.setConstraints(icon, c);
        panel.add(icon);

        c.fill      = GridBagConstraints.HORIZONTAL;
        c.weightx   = 1d;
        // REMAINDER ends the row after each component, so the prompt, None and Console each take a
        // full row beside the icon.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight= 1;
        JLabel text = new JLabel("Specify trace target:");
        gb.setConstraints(text, c);
        panel.add(text);

        _radioNone = new JRadioButton("None");
        gb.setConstraints(_radioNone, c);
        panel.add(_radioNone);

        _radioConsole = new JRadioButton("Console");
        gb.setConstraints(_radioConsole, c);
        panel.add(_radioConsole);

        c.weightx   = 0d;
        // The File button takes a single cell with no extra width, so the text field that follows
        // receives the rest of the row.
        c.gridwidth = 1;
        _radioFile = new JRadioButton("File: ");
        gb.setConstraints(_radioFile, c);
        panel.add(_radioFile);

        c.weightx   = 1d;
        c.gridwidth = GridBagConstraints.REMAINDER;
        _txtTarget = new JTextField();
        _txtTarget.setPreferredSize(new Dimension(200, 25));
        gb.setConstraints(_txtTarget, c);
        panel.add(_txtTarget);

        getContentPane().add(panel, BorderLayout.CENTER);

        panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton btOk = new JButton("OK");
        panel.add(btOk);
        JButton btCancel = new JButton("Cancel");
        panel.add(btCancel);
        getContentPane().add(panel, BorderLayout.SOUTH);

        btOk.setDefaultCapable(true);
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(btOk);
        btOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirm(e);
			}
		});

        btCancel.setText("Cancel");
        btCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel(e);
			}
		});

        // Initialize radio buttons
        ButtonGroup group = new ButtonGroup();
        // Grouping allows only one of the three choices to be selected at a time.
        group.add(_radioNone);
        group.add(_radioConsole);
        group.add(_radioFile);
        // Any target other than the two markers is treated as a file name; for example "trace.log"
        // selects File and fills the text field.
        if (_target.equals("<none>"))
        	_radioNone.setSelected(true);
        else if (_target.equals("<console>"))
        	_radioConsole.setSelected(true);
        else {
        	_radioFile.setSelected(true);
        	_txtTarget.setText(_target);
        }

        setResizable(false);
        setSize(400, 200);
	}

	private void cancel(ActionEvent e)
	{
		// A null result tells the caller the dialog was cancelled.
		_target = null;
		hide();
	}

	private void confirm(ActionEvent e)
	{
		if (_radioNone.isSelected())
			_target = "<none>";
		else if (_radioConsole.isSelected())
			_target = "<console>";
		else {
			// An empty file name is rejected: an error is shown, focus returns to the text field,
			// and the dialog stays open because hide is skipped.
			if (_txtTarget.getText().equals("")) {
				JOptionPane.showMessageDialog(this,
			            "You must specify a filename.",
			            "Trace Target", JOptionPane.ERROR_MESSAGE);
				_txtTarget.requestFocus();
				return;
			}
			_target = _txtTarget.getText();
		}

		// Hiding the modal dialog returns control to whoever showed it, with _target holding the
		// choice.
		hide();
	}

}
