/*
 * Shows a federation's FOM tree in the top half of a vertical split and, in the bottom half, a
 * two-column table for the selected tree entry. Selecting an object class node lists its
 * attributes, an interaction class node its parameters, and any other node clears the table. The
 * panel removes itself from its parent when an update reports that its own federation was removed,
 * and removeNotify detaches the tree from the model.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import se.zalvivex.prti1516.model.InteractionClassEntry;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ObjectClassEntry;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.StatTable;

public class FomBrowserPanel
        extends JPanel implements UpdateHandler {
    // GUI components
    private JTree _tree;
    private final ModelFederation _modelFederation;
    private final JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    private JScrollPane _tablePanel;

    public FomBrowserPanel(ModelFederation modelFederation) {
        super();

        _modelFederation = modelFederation;
        try {
            // Any exception from building is printed and swallowed, so the panel is still
            // constructed, holding only the components added before the failure.
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void buildLayout() throws Exception {
        // main layout
        setLayout(new BorderLayout());
        add(_splitPane, BorderLayout.CENTER);

        // setup the tree (top of the splitpane)
        TreeModel model = _modelFederation.getFomTree();
        // The tree displays whatever model getFomTree returns; with the root hidden and root
        // handles shown, the root's children become the top-level rows, each with an expand
        // handle.
        _tree = new JTree(model);
        _tree.setRootVisible(false);
        _tree.setShowsRootHandles(true);
        _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // add tree selection event handler
        _tree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent tse) {
                // The cast assumes every node in the FOM model is a DefaultMutableTreeNode; only
                // the node's user object decides what the table shows.
                DefaultMutableTreeNode node =
                        (DefaultMutableTreeNode) _tree.getLastSelectedPathComponent();
                // Null when the selection is cleared; the table then keeps showing the last
                // details.
                if (node == null) {
                    return;
                }
                Object userObject = node.getUserObject();
                showDetails(userObject);
            }
        });

        _splitPane.setTopComponent(new JScrollPane(_tree));

        // setup the details panel (bottom of the splitpane)
        _tablePanel = new JScrollPane();
        _splitPane.setBottomComponent(_tablePanel);

        // initial divider position
        _splitPane.setDividerLocation(200);
    }

    private void showDetails(Object userObject) {
        if (userObject instanceof ObjectClassEntry) {
            ObjectClassEntry classEntry = (ObjectClassEntry) userObject;
            String name = classEntry.getName();
            String[][] data = _modelFederation.getObjectClassAttributes(name);
            // Rows are ordered by their first column, ignoring case; Arrays.sort on objects is
            // stable, so names equal apart from case keep their given order. For example
            // {"speed","3"} and {"Altitude","1"} come out as Altitude, then speed.
            Arrays.sort(data, new Comparator() {
                public int compare(Object o1, Object o2) {
                    String[] row1 = (String[]) o1;
                    String[] row2 = (String[]) o2;
                    return row1[0].compareToIgnoreCase(row2[0]);
                }
            });
            String[] headers = new String[]{"Attribute Name", "Handle"};
            JTable table = StatTable.createTable(data, headers);
            // The old table and the column header it installed are dropped before the new table
            // goes into the viewport; the new table supplies its own header once it sits in the
            // scroll pane, and validate lays it out.
            _tablePanel.getViewport().removeAll();
            _tablePanel.setColumnHeaderView(null);
            _tablePanel.getViewport().add(table);
            _tablePanel.validate();
        } else if (userObject instanceof InteractionClassEntry) {
            InteractionClassEntry classEntry = (InteractionClassEntry) userObject;
            String[][] data = _modelFederation.getInteractionClassParameters(classEntry.getName());
            Arrays.sort(data, new Comparator() {
                public int compare(Object o1, Object o2) {
                    String[] row1 = (String[]) o1;
                    String[] row2 = (String[]) o2;
                    return row1[0].compareToIgnoreCase(row2[0]);
                }
            });
            String[] headers = new String[]{"Parameter Name", "Handle"};
            JTable table = StatTable.createTable(data, headers);
            _tablePanel.getViewport().removeAll();
            _tablePanel.setColumnHeaderView(null);
            _tablePanel.getViewport().add(table);
            _tablePanel.validate();
        } else {
            /* no data to show; clear the table */
            _tablePanel.getViewport().removeAll();
            _tablePanel.setColumnHeaderView(null);
            _tablePanel.validate();
            _tablePanel.repaint();
        }
    }

    /**
     * Setting the model to null makes the JTree drop its listener on the model, so the model no
     * longer refers to this tree once the panel leaves the hierarchy; the tree stays empty if the
     * panel is shown again.
     */
    public void removeNotify() {
        super.removeNotify();
        _tree.setModel(null);
    }

    public void handleUpdate(UpdateNotification update) {
        switch (update.getType()) {
            case ModelCRC.FEDERATION_REMOVED: {
                ModelFederation mf = (ModelFederation) update.getData();
                // Identity comparison: only the exact federation object this panel was built for
                // removes it; other federations and all other update types are ignored.
                if (mf == _modelFederation) {
                    //this panel must be inside a container for me to remove
                    Container parent = this.getParent();
                    parent.remove(this);
                    parent.validate();
                    parent.repaint();
                }
                break;
            }
        }
    }
}
