/*
 * Table model over report rows and headers in which isCellEditable always returns false, so the
 * instances table cannot be edited.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.table.DefaultTableModel;

class InstancesTableModel extends DefaultTableModel {

	private final InstancesPanel owner;

	InstancesTableModel(InstancesPanel owner, Object[][] rowData, Object[] columnHeaders) {
		super(rowData, columnHeaders);
		this.owner = owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

}
