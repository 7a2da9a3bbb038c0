import java.util.ArrayList;

/**
 * The attribute names of a member.
 */
public class Attribute {
    public ArrayList<String> attribute = new ArrayList<String>();
}
