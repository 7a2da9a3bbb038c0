/*
 * Shows the object instance report for one federate as a table. A RequestInstances goes out while
 * the panel is built. The reply arrives at handleReport, which wraps the rows in an
 * InstancesTableModel and shows the table in place of any earlier one. Only TableReport replies
 * are handled. The panel removes itself from its parent when its federate is removed.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportHandler;
import se.zalvivex.prti1516.model.RequestInstances;
import se.zalvivex.prti1516.model.TableReport;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.StatTable;

public class InstancesPanel extends JPanel implements ReportHandler, UpdateHandler {

	private FederateData         _federateData;
	private JScrollPane  		 _reportPanel  = new JScrollPane();

	public InstancesPanel(FederateData federateData) {
		_federateData = federateData;
		buildUi();
	}

	private void buildUi() {
		setLayout(new BorderLayout());
		add(_reportPanel, BorderLayout.CENTER);
		// The table appears only when the reply reaches handleReport; until then the scroll pane
		// stays empty.
		_federateData.sendRequest(new RequestInstances());
	}

	private void showTable(JTable table)
	{
		_reportPanel.getViewport().removeAll();
        // Cleared because a JTable places its header in the enclosing scroll pane's column header,
        // so the old table's header would otherwise remain.
        _reportPanel.setColumnHeaderView(null);
		_reportPanel.getViewport().add(table);
		_reportPanel.validate();
	}

	public Dimension getPreferredSize()
	{
		// Requires a parent, whose preferred size this panel takes as its own.
		return getParent().getPreferredSize();
	}

	public void handleReport(Report report)
	{
		if (report instanceof TableReport) {
			TableReport tre = (TableReport) report;
			JTable table = StatTable.createTable(new InstancesTableModel(this, tre.getRowData(), tre.getColumnHeaders()));
			// Columns stay in the order the report's headers give.
			table.getTableHeader().setReorderingAllowed(false);
			showTable(table);
		}
	}

	public void handleUpdate(UpdateNotification event)
	{
		switch (event.getType()) {
			case ModelCRC.FEDERATE_REMOVED:
				// Compared by reference; removals of other federates are ignored.
				if ((ModelFederate)event.getData() == _federateData.getFederate())
					getParent().remove(this);
				break;
		}
	}

}
