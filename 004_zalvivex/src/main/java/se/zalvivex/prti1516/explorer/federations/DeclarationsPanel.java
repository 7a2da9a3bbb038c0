/*
 * Shows declaration reports for one federate. A row of buttons across the top sends requests
 * through the shared FederateData. Each reply later reaches handleReport, which puts the report
 * into the central scroll pane in place of whatever was shown before. Text reports appear in a
 * monospaced text area and table reports in a table built by StatTable. One request for user
 * declarations goes out while the panel is built. handleUpdate takes the panel out of its parent
 * when its own federate is removed.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportHandler;
import se.zalvivex.prti1516.model.RequestDeclarations;
import se.zalvivex.prti1516.model.RequestDump;
import se.zalvivex.prti1516.model.StringReport;
import se.zalvivex.prti1516.model.SubscriptionReport;
import se.zalvivex.prti1516.model.TableReport;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.StatTable;

public class DeclarationsPanel extends JPanel implements ReportHandler, UpdateHandler {

	/**
	 * Target of every request this panel sends, and the reference that handleUpdate compares
	 * against.
	 */
	private FederateData         _federateData;
	/**
	 * Holds the request buttons, laid out left to right in the order addRequestButton is called.
	 */
	private JPanel  		     _requestPanel = new JPanel();
	/**
	 * Its viewport content is replaced by each report that showReport displays.
	 */
	private JScrollPane  		 _reportPanel  = new JScrollPane();

	public DeclarationsPanel(FederateData federateData) {
		_federateData = federateData;

		buildUi();
	}

	private void buildUi() {
		setLayout(new BorderLayout());
		_requestPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		add(_requestPanel, BorderLayout.NORTH);
		add(_reportPanel, BorderLayout.CENTER);

		addRequestButton(
			"User Declarations",
			"Lists classes published and/or subscribed by this federate (except MOM classes)",
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Going by the two button tooltips, true leaves MOM classes out and false on
					// the other button includes them.
					_federateData.sendRequest(new RequestDeclarations(true));
				}
			});
		addRequestButton(
				"All Declarations",
				"Lists all classes, including MOM classes",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Shift-click requests a full dump instead
						if ((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0)
							_federateData.sendRequest(new RequestDump());
						else
							_federateData.sendRequest(new RequestDeclarations(false));
					}
				});

		// Sent during construction so the first report arrives without a click; the reply comes
		// back through handleReport, not as a return value.
		_federateData.sendRequest(new RequestDeclarations(true));
	}

	private void addRequestButton(String name, String tooltip, ActionListener action) {
        JButton button = new JButton(name);
		button.setToolTipText(tooltip);
        _requestPanel.add(button);
		button.addActionListener(action);
	}

	private void showReport(JComponent view)
	{
		// Both the viewport and the column header are cleared, because a JTable puts its own
		// header into the enclosing scroll pane's column header; a text report shown after a table
		// would otherwise keep that header above it.
		_reportPanel.getViewport().removeAll();
        _reportPanel.setColumnHeaderView(null);
		_reportPanel.getViewport().add(view);
		// Lays the new view out so it shows at once.
		_reportPanel.validate();
	}

	public Dimension getPreferredSize()
	{
		// The size follows the parent's preferred size, so this must only be asked once the panel
		// has a parent.
		return getParent().getPreferredSize();
	}

	public void handleReport(Report report)
	{
		// Both text report types are shown the same way; any other report type is ignored and the
		// current view stays.
		if (report instanceof SubscriptionReport) {
			SubscriptionReport r = (SubscriptionReport) report;
			JTextArea area = new JTextArea(r.getReport());
			area.setFont(new Font("Monospaced", Font.PLAIN, 12));
			// Places the caret at the start so the scroll view opens at the top of the text rather
			// than at its end.
			area.setCaretPosition(0);
			showReport(area);
		} else if (report instanceof StringReport) {
			StringReport r = (StringReport) report;
			JTextArea area = new JTextArea(r.getReport());
			area.setFont(new Font("Monospaced", Font.PLAIN, 12));
			area.setCaretPosition(0);
			showReport(area);
		} else if (report instanceof TableReport) {
			TableReport tre = (TableReport) report;
			showReport(StatTable.createTable(tre.getRowData(), tre.getColumnHeaders()));
		}
	}

	public void handleUpdate(UpdateNotification event)
	{
		switch (event.getType()) {
			case ModelCRC.FEDERATE_REMOVED:
				// Compared by reference; removal notices for any other federate are ignored.
				if ((ModelFederate)event.getData() == _federateData.getFederate())
					getParent().remove(this);
				break;
		}
	}

}
