package se.zalvivex.omt.interchange;

/**
 * Base of the switch helpers. Reads a switch value: switch_value = 'Enabled' | 'Disabled' ;
 */
class SwitchesBase {

    /**
     * @param name the switch attribute the subclass stands for.
     */
    protected SwitchesBase(final String name) {
        this.name = name;
    }

    //------------------------------------------------------------------------
    // Matching is case-sensitive, and the matched text itself is returned.

    public static String parse(final XmlReader reader) throws InterchangeException {
        if (reader.nextToken() == -1) {
            String result = reader.getText();
            if (result.equals("Enabled")) return result;
            if (result.equals("Disabled")) return result;
            throw new InterchangeException(reader, "Enabled|Disabled", result);
        }
        throw new InterchangeException(reader, "Enabled|Disabled", reader.getType());
    }

    public String getName() {
        return name;
    }

    private final String name;
}
