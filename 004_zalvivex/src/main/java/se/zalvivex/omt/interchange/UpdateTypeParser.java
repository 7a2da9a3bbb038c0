/*
 * Consumes one token and returns its text when it is one of the four update types, compared
 * case-sensitively with equals. Any other text or token type raises InterchangeException listing
 * the four choices.
 */
package se.zalvivex.omt.interchange;

class UpdateTypeParser
{

    private UpdateTypeParser()
    {
    }

    public static String parse(XmlReader xmlReader) throws InterchangeException
    {

        // Token types other than -1 are rejected first, reporting the type instead of the text.
        if (xmlReader.nextToken() != -1)
        {
            throw new InterchangeException(xmlReader,
                "Static|Periodic|Conditional|NA",
                xmlReader.getType());
        }

        String retval = xmlReader.getText();

        if (retval.equals("Static"))
        {
            return retval;
        }

        if (retval.equals("Periodic"))
        {
            return retval;
        }

        if (retval.equals("Conditional"))
        {
            return retval;
        }

        if (retval.equals("NA"))
        {
            return retval;
        }

        // For example NA is returned as is, while na or Dynamic falls through every check and
        // throws with its text quoted.
        throw new InterchangeException(xmlReader,
            "Static|Periodic|Conditional|NA",
            retval);
    }
}
