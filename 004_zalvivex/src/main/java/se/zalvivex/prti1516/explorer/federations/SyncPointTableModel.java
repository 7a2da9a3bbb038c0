/*
 * Table model for sync points with three fixed columns: label, achieved federate ids and pending
 * federate ids. The rows are the array last passed in. setSyncPoints swaps that array and fires a
 * full data change so the table rebuilds. No cell can be edited, and setValueAt does nothing.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.table.AbstractTableModel;

import se.zalvivex.prti1516.model.ModelSyncPoint;

class SyncPointTableModel extends AbstractTableModel {

    private ModelSyncPoint[] _syncPoints;
	private final SyncPointPanel owner;

    public SyncPointTableModel(SyncPointPanel owner, ModelSyncPoint[] syncPoints) {
		super();
		this.owner = owner;
		_syncPoints = syncPoints;
	}

	public String getColumnName(int column)
	{
		if(column == 0)
			return "Label";
		if(column == 1)
			return "Achieved Federates Id";
		if(column == 2)
			return "Pending Federates Id";
		// Any column index other than 0, 1 or 2 gets this placeholder title.
		return"Undefined Column Title";
	}

	public int getColumnCount()
	{
		return 3;
	}

	public int getRowCount()
	{
		// The array must not be null, or this throws.
		return _syncPoints.length;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if(rowIndex > _syncPoints.length)
			return null;
		ModelSyncPoint syncPoint = _syncPoints[rowIndex];
		if(columnIndex == 0)
			return syncPoint.getLabel();
		if(columnIndex == 1) {
			// Ids are joined with ", ": ids 2, 5 and 9 give "2, 5, 9", and an empty array gives
			// "".
			String value = "";
			Integer[] arr = syncPoint.getAchievedFederates();
			for(int i = 0; i < arr.length; i++) {
				value += arr[i].toString();
				// The separator is added after every id except the last.
				if(i < arr.length-1)
					value += ", ";
			}
			return value;
		}
		if(columnIndex == 2) {
			String value = "";
			Integer[] arr = syncPoint.getPendingFederates();
			for(int i = 0; i < arr.length; i++) {
				value += arr[i].toString();
				if(i < arr.length-1)
					value += ", ";
			}
			return value;
		}
		// Any other column index returns null.
		return null;
	}

	 public void setSyncPoints(ModelSyncPoint[] syncPoints) {
		 _syncPoints = syncPoints;
		 // Fires a full data change, so row count and every cell are read again.
		 fireTableDataChanged();
	 }

}
