/*
 * Holds a command's result as a single string on top of Report. It externalizes by letting Report
 * write its own fields first and then appending the string.
 */
package se.zalvivex.prti1516.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class StringReport extends Report implements Externalizable {

	private String _report;

	static final long serialVersionUID = -4043309391992604200L;

	public StringReport(String command, String fedexName, int id, String report) {
		super(command, id);
		_report = report;
	}

	// for serialization
	public StringReport() {}

	public String getReport() {
		return _report;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		// Must read in the same order writeExternal writes, or the string would be taken from
		// bytes that belong to the superclass.
		super.readExternal(in);
		_report = (String)in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(_report);
	}
}
