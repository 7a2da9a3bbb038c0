/*
 * Lists a federation's synchronization points in a table backed by SyncPointTableModel. The model
 * starts with the array the federation returns at construction. On add or remove notices it is
 * given a freshly fetched array, and on a change notice it is only redrawn. The panel removes
 * itself from its parent when its federation is removed.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.StatTable;

public class SyncPointPanel extends JPanel implements UpdateHandler {

	private SyncPointTableModel _tableModel;
	private final ModelFederation _federation;

    public SyncPointPanel(ModelFederation federation)
    {
    	_federation = federation;
        setLayout(new BorderLayout());

        _tableModel = new SyncPointTableModel(this, _federation.getSyncPoints());
        JTable view = StatTable.createTable(_tableModel);

        // A preferred size of 200 by 75 keeps the table small within its parent's layout.
        setPreferredSize(new Dimension(200, 75));
        add(new JScrollPane(view), BorderLayout.CENTER);
    }

    public void handleUpdate(UpdateNotification event)
    {
        switch (event.getType()) {

	        case ModelCRC.FEDERATION_REMOVED:
	            // Compared by reference; removal of any other federation is ignored.
	            if ((ModelFederation)event.getData() == _federation) {
	                Container parent = getParent();
	                parent.remove(this);
	                parent.validate();
	                parent.repaint();
	            }
	            break;
	// ModelSyncPoint
	        case ModelCRC.SYNCPOINT_ADDED:
	        	// Fetched again because the model keeps the array reference it was given, so added
	        	// or removed points show only once a new array is set.
	        	_tableModel.setSyncPoints(_federation.getSyncPoints());
	            break;
	        case ModelCRC.SYNCPOINT_REMOVED:
	        	_tableModel.setSyncPoints(_federation.getSyncPoints());
	            break;
	        case ModelCRC.SYNCPOINT_CHANGED:
	        	// Redraws the array already held, while the added and removed cases fetch a fresh
	        	// array from the federation.
	        	_tableModel.fireTableDataChanged();
	            break;
        }
    }
}
