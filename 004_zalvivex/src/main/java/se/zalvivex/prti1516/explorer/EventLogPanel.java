/*
 * Shows the event log as a table in a titled panel, using the table model passed in. Column 0 is
 * drawn as a level icon by the nested renderer and columns 1 to 5 by a plain renderer. Every cell
 * takes its tooltip from column 2 of the same row. When the panel leaves the component hierarchy,
 * the table is pointed at an empty model so it stops listening to the shared one.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import se.zalvivex.prti1516.model.LogEvent;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.IconLoader;
import se.zalvivex.prti1516.swingutil.StatTable;
import se.zalvivex.prti1516.swingutil.TitledPanel;

/**
 * The EventLog is a Panel containing Log Events
 */
class EventLogPanel extends TitledPanel implements UpdateHandler {
    private final TableModel _eventTableModel;
    private JTable _table;

    /**
     * Draws the level in column 0 as an icon. The cell value must be an Integer holding one of the
     * LogEvent level constants; any other number gets the placeholder icon, and a non-Integer
     * value fails the cast.
     */
    static class EventLogIconRenderer extends JLabel implements TableCellRenderer {
        private ImageIcon _iconInfo, _iconWarning, _iconError;
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // The three icons are loaded once, when the first cell is painted, and are reused for
            // every later cell.
            if(_iconInfo == null) {
                _iconInfo    = IconLoader.load("event-info.gif");
                _iconWarning = IconLoader.load("event-warning.gif");
                _iconError   = IconLoader.load("event-error.gif");
            }
            ImageIcon icon = null;
            switch(((Integer)value).intValue()) {
            case LogEvent.INFO: icon = _iconInfo; break;
            case LogEvent.WARNING: icon = _iconWarning; break;
            case LogEvent.ERROR: icon = _iconError; break;
            default: icon = IconLoader.placeholderIcon;
            }
            setIcon(icon);
            setAlignmentX(0.5f);
            setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            // The tooltip is the text of column 2 in the same view row, so hovering over the icon
            // shows the event's description.
            setToolTipText((String)table.getValueAt(row,2));
            // One label instance is returned for every cell and reused, so each call has to set
            // all the properties it depends on.
            return this;
        }
    }

    /**
     * Construct the EventLogPanel.
     *
     * @param eventTableModel data to display
     */
    EventLogPanel(TableModel eventTableModel) {
        super(" Event Log");
        _eventTableModel = eventTableModel;
        try {
            initTable();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Init the table
     */
    void initTable() throws Exception {
        setLayout(new BorderLayout());

        TableModel model = _eventTableModel;
        JTable table = StatTable.createTable(model);
        add(new JScrollPane(table));

        // Columns are looked up by the model's header text, so the model needs distinct column
        // names. The icon column is capped at 20 pixels, and the last column takes the space left
        // over when the panel is resized.
        table.getColumn(model.getColumnName(0)).setMaxWidth(20);
        table.getColumn(model.getColumnName(1)).setPreferredWidth(56);
        table.getColumn(model.getColumnName(2)).setMinWidth(156);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // So you cannot change their order
        table.getTableHeader().setReorderingAllowed(false);

        // Set the size of how much space in the scroller
        table.setPreferredScrollableViewportSize(new Dimension(300, 250));

        DefaultTableCellRenderer tableToolTipRenderer = new DefaultTableCellRenderer() {
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    setToolTipText((String)table.getValueAt(row,2));
                    return comp;
                }
            };
        // The model must have at least six columns, since columns 0 to 5 are all given renderers
        // here.
        table.getColumn(model.getColumnName(0)).setCellRenderer(new EventLogIconRenderer());
        table.getColumn(model.getColumnName(1)).setCellRenderer(tableToolTipRenderer);
        table.getColumn(model.getColumnName(2)).setCellRenderer(tableToolTipRenderer);
        table.getColumn(model.getColumnName(3)).setCellRenderer(tableToolTipRenderer);
        table.getColumn(model.getColumnName(4)).setCellRenderer(tableToolTipRenderer);
        table.getColumn(model.getColumnName(5)).setCellRenderer(tableToolTipRenderer);

        table.setRowHeight(18);
        table.setShowGrid(false);
        table.setIntercellSpacing(new Dimension(0, 1));
        _table = table;
    }

    public void handleUpdate(UpdateNotification notification) {
    }

    public void removeNotify() {
        super.removeNotify();
        // JTable.setModel removes the table as a listener of the old model, so later changes to
        // the event model no longer reach this table.
        _table.setModel(new DefaultTableModel()); // break the connection with the model
    }
}
