import java.util.ArrayList;

/**
 * One input of a member: its "source-interface" relation strings.
 */
public class Input {
    public ArrayList<String> inputAttributes = new ArrayList<String>();
	public ArrayList<String> getInputAttributes() {
		return inputAttributes;
	}
}
