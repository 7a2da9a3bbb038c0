/*
 * Shows one federation's object instances in the top table of a vertical split pane, and the
 * sorted attributes of the selected instance in a bottom scroll pane. The instance table reads
 * rows from an ObjectInstancesModel that holds an array fetched from the ModelFederation. Update
 * notifications replace that array, or take the panel out of its parent once its federation is
 * removed. A click on the instance table queues a rebuild of the attribute table. That rebuild
 * indexes a freshly fetched instance array by the selected row, so both arrays must list instances
 * in the same order.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ConcurrentModificationException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ModelObjectInstance;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.StatTable;

public class FederationPanel2 extends JPanel implements UpdateHandler {
  private ObjectInstancesModel _instancesModel;
  private ObjectInstancesModel _attributesModel;
  private JTable _instanceTable;
  private JTable _attributeTable;
  private final ModelFederation _modelFederation;
  private final String[] _attributeColumnHeaders;

  FlowLayout flowLayout1 = new FlowLayout();
  JSplitPane jSplitPane1 = new JSplitPane();
  JScrollPane _instancePanel;
  JScrollPane _attributesPanel;

  public FederationPanel2(final ModelFederation federation) {
    _modelFederation = federation;
    // Each attribute row from the federation is a String array: entry 0 is the name, used as the
    // sort key, and it lines up with these two headers.
    _attributeColumnHeaders = new String[]{"Attribute name", "Owner"};
    buildUi();
  }

  public void buildUi() {
    this.setLayout(new BorderLayout());
    this.add(jSplitPane1, BorderLayout.CENTER);
    jSplitPane1.setOrientation(
        JSplitPane.VERTICAL_SPLIT);
    ModelObjectInstance[] instances = new ModelObjectInstance[0];;
    instances = _modelFederation.getObjectInstances();
      _instancesModel = new ObjectInstancesModel(instances);
      _instanceTable = StatTable.createTable(_instancesModel);
      setPreferredSize(new Dimension(200, 75));
      // Column 0 shows the instance Id and is kept narrow: at least 20 px, at most 50 px,
      // preferred 30 px.
      TableColumn column = _instanceTable.getColumnModel().getColumn(0);
      column.setMinWidth(20);
      column.setMaxWidth(50);
      column.setPreferredWidth(30);

      _attributesModel = new ObjectInstancesModel(instances);
      _attributeTable = StatTable.createTable(_attributesModel);
      setPreferredSize(new Dimension(200, 75));
      column = _instanceTable.getColumnModel().getColumn(0);
      column.setMinWidth(20);
      column.setMaxWidth(50);
      column.setPreferredWidth(30);

    // Only mouse clicks refresh the attribute pane, so a selection changed without a click leaves
    // the bottom pane as it was.
    _instanceTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent mouseEvent) {
        handleMouseClick(mouseEvent);
      }
    });
    _instancePanel = new JScrollPane(_instanceTable);
    // Starts empty; setAttributesView later puts a table into its viewport.
    _attributesPanel = new JScrollPane();
    jSplitPane1.setTopComponent(_instancePanel);
    jSplitPane1.setBottomComponent(_attributesPanel);
    jSplitPane1.setDividerLocation(200);
    _instanceTable.getColumnModel().setColumnSelectionAllowed(false);
    _instanceTable.getTableHeader().setReorderingAllowed(false);
    // Selecting the first row gives showSelectedAttributes a row to show. With no instances
    // nothing is selected and the bottom pane stays empty.
    if (_instanceTable.getRowCount() > 0) {
      _instanceTable.setRowSelectionInterval(0, 0);
    }
    // Any exception while building the first attribute view is ignored, which leaves the bottom
    // pane empty.
    try {
      showSelectedAttributes();
    }
    catch (Exception e) {
    }
  }

  /**
   * Reacts to three notification types and ignores all others. Federation removal is matched by
   * object identity, not equality.
   */
  public void handleUpdate(UpdateNotification updateNotification) {
    switch (updateNotification.getType()) {
      case ModelCRC.FEDERATION_REMOVED:
        ModelFederation federation = (ModelFederation) updateNotification.getData();
        if (federation == _modelFederation) {
          Container container = getParent();
          container.remove(this);
          container.validate();
          container.repaint();
        }
        break;
      case ModelCRC.INSTANCE_ADDED:
        // Re-fetches the whole instance array instead of applying a delta. fireTableDataChanged
        // then makes the table read every row again.
        _instancesModel.updateObjects(_modelFederation.getObjectInstances());
        break;
      case ModelCRC.INSTANCE_REMOVED:
        ModelObjectInstance[] objects = _modelFederation.getObjectInstances();
        // A null result keeps the previous array in the model.
        if (objects != null) {
          _instancesModel.updateObjects(objects);
        }
        break;
    }
  }

  protected void paintComponent(Graphics g) {
    try {
      super.paintComponent(g);
    }
    catch (ConcurrentModificationException e) {
      // the model changed while painting; drop this panel from its parent
      Container container = getParent();
      container.remove(this);
    }
  }

  void handleMouseClick(MouseEvent mouseEvent) {
    // Runs the refresh as a later task on the Swing event thread, after the current mouse event
    // has been handled.
    SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            // Any failure clears the attribute view rather than leaving the previous one on screen.
            try {
              refreshAttributes(FederationPanel2.this);
            }
            catch (Exception e) {
              setAttributesView(new JPanel());
            }
          }
        });
  }

  /**
   * Row index, then instance from a new array, then its attributes by id, then sort, then a
   * read-only table swapped into the bottom pane. With no selection (row -1) the pane keeps what
   * it already shows.
   */
  private void showSelectedAttributes() {
    int row = _instanceTable.getSelectedRow();
    if (row >= 0) {
      ModelObjectInstance instance = _modelFederation.getObjectInstances()[row];
      String[][] instanceAttributes = _modelFederation.getObjectInstanceAttributes(
          instance.getId());
      // Sorts by name without regard to case, so rows named "speed" and "Altitude" are shown as
      // Altitude first.
      Arrays.sort(instanceAttributes, new Comparator() {
        public int compare(Object o1, Object o2) {
          String[] sa1 = (String[]) o1;
          String[] sa2 = (String[]) o2;
          return sa1[0].compareToIgnoreCase(sa2[0]);
        }

      });
      // Overriding isCellEditable makes every attribute cell read-only.
      DefaultTableModel tableModel = new DefaultTableModel(instanceAttributes, _attributeColumnHeaders) {
        public boolean isCellEditable(int row, int column) {
          return false;
        }
      };
      JTable _attributeTable = StatTable.createTable(tableModel);

      _attributeTable.getColumnModel().setColumnSelectionAllowed(false);
      _attributeTable.getTableHeader().setReorderingAllowed(false);
      setAttributesView(_attributeTable);
    }
  }

  private void setAttributesView(JComponent view) {
    // The viewport holds one view at a time. Clearing the column header drops the header of the
    // table shown before.
    _attributesPanel.getViewport().removeAll();
    _attributesPanel.setColumnHeaderView(null);
    _attributesPanel.getViewport().add(view);
    _attributesPanel.validate();

  }


  /**
   * Table model over an array that can be replaced, with four fixed read-only columns. The Owner
   * column turns the owner id into a federate name through the outer panel's federation.
   */
  private class ObjectInstancesModel extends AbstractTableModel {
    private ModelObjectInstance[] _objects;

    ObjectInstancesModel(ModelObjectInstance[] objects) {
      _objects = objects;
    }

    public String getColumnName(int column) {
      switch (column) {
        case 0:
          return "Id";
        case 1:
          return "Name";
        case 2:
          return "Class";
        case 3:
          return "Owner";
      }
      // Any column index outside 0 to 3 gets this placeholder name.
      return "Incorrect column";
    }

    public int getColumnCount() {
      return 4;
    }

    /**
     * Every column reports String. The class is looked up once and then cached in the static
     * stringClass.
     */
    public Class getColumnClass(int columnIndex) {
      return stringClass == null ?
          (stringClass = classForName("java.lang.String")) : stringClass;
    }

    public int getRowCount() {
      return _objects.length;
    }

    public boolean isCellEditable(int row, int column) {
      return false;
    }

    /**
     * Edits are dropped; isCellEditable already refuses them.
     */
    public void setValueAt(Object value, int row, int column) {
    }

    public Object getValueAt(int row, int column) {
      // A row index past the end returns null, so a row index left over after the array shrinks
      // does not throw.
      if (row >= _objects.length) {
        return null;
      }
      ModelObjectInstance object = _objects[row];

      switch (column) {
        case 0:
          return object.getId();
        case 1:
          return object.getName();
        case 2:
          return object.getObjectClassName();
        case 3:
          return getFederation(FederationPanel2.this).getFederateName(object.
              getOwnerId());
        default:
          return null;
      }
    }

    /**
     * Swaps in the new array reference and notifies listeners so the table reads every row again.
     */
    public void updateObjects(ModelObjectInstance[] objects) {
      _objects = objects;
      fireTableDataChanged();
    }

  }

  /**
   * Static entry point used by the anonymous Runnable in handleMouseClick.
   */
  static void refreshAttributes(FederationPanel2 federationPanel) {
    federationPanel.showSelectedAttributes();
  }

  /**
   * A missing class becomes a NoClassDefFoundError, with the ClassNotFoundException kept as its
   * cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException x) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
    }
  }

  /**
   * Gives the inner table model access to the outer panel's federation.
   */
  static ModelFederation getFederation(FederationPanel2 federationPanel) {
    return federationPanel._modelFederation;
  }

  /**
   * Filled on first use and shared by every panel and model.
   */
  static Class stringClass;

}
