/*
 * Builds JTables for status pages; the array overload wraps rows and headers in a
 * DefaultTableModel whose every cell refuses edits, while the model overload keeps the given
 * model's editability.
 */
package se.zalvivex.prti1516.swingutil;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Read-only tables for the explorer's status pages.
 */
public class StatTable {

    public static JTable createTable(TableModel model) {
        return new JTable(model);
    }

    public static JTable createTable(String[][] rows, String[] headers) {
        return createTable(new DefaultTableModel(rows, headers) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
    }
}
