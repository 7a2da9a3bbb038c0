/**
 * An initial parameter of a member: label, value and type as the configuration gives them.
 */
public class Parameter {
    public String Label;
    public String Value;
    public String Type;
	public String getLabel() {
		return Label;
	}
	public String getValue() {
		return Value;
	}
}
