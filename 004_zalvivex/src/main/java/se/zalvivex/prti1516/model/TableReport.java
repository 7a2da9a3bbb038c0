/*
 * Holds a command's result as a table of rows plus column headers. It is externalized after
 * Report's own fields, with the rows written before the headers.
 */
package se.zalvivex.prti1516.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TableReport extends Report implements Externalizable {

	private String[][] _report;

	private String[] _columnHeaders;

	static final long serialVersionUID = -7403896805799698354L;

	public TableReport(
		String command,
		String fedexName,
		int id,
		String[][] report,
		String[] columnHeaders) {
		super(command, id);
		_report = report;
		_columnHeaders = columnHeaders;
	}

	// for serialization
	public TableReport() {}

	public String[][] getRowData() {
		return _report;
	}

	public String[] getColumnHeaders() {
		return _columnHeaders;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Reads superclass data, then rows, then headers, matching writeExternal; a cast throws
		// ClassCastException if the stream holds a different type at that position.
		_report = (String[][])in.readObject();
		_columnHeaders = (String[])in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(_report);
		out.writeObject(_columnHeaders);
	}
}
