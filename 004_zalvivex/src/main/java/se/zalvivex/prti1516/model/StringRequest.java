/*
 * A request that carries a command string and, when executed, dispatches itself to the visitor's
 * executeRequest overload for this type.
 */
package se.zalvivex.prti1516.model;

public class StringRequest extends Request1516 {

	public String _command;

	static final long serialVersionUID = 4984571714567880816L;

	public StringRequest(String cmd) {
		_command = cmd;
	}

	public void execute(RequestVisitor visitor) {
		visitor.executeRequest(this);
	}

}
