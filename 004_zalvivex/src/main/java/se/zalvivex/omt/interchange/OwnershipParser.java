/*
 * Consumes one token and returns its text when it is one of the four ownership choices, compared
 * case-sensitively with equals. Any other text or token type raises InterchangeException listing
 * the choices.
 */
package se.zalvivex.omt.interchange;

class OwnershipParser
{

    private OwnershipParser()
    {
    }

    public static String parse(XmlReader xmlReader) throws InterchangeException
    {

        // Token types other than -1 are rejected first, with the type in the error; the text is
        // read only afterward.
        if (xmlReader.nextToken() != -1)
        {
            throw new InterchangeException(xmlReader,
                "Divest|Acquire|DivestAcquire|NoTransfer",
                xmlReader.getType());
        }

        String retval = xmlReader.getText();

        if (retval.equals("Divest"))
        {
            return retval;
        }

        if (retval.equals("Acquire"))
        {
            return retval;
        }

        if (retval.equals("DivestAcquire"))
        {
            return retval;
        }

        if (retval.equals("NoTransfer"))
        {
            return retval;
        }

        // For example Divest returns Divest, while divest fails all four equals checks and lands
        // here with the text quoted.
        throw new InterchangeException(xmlReader,
            "Divest|Acquire|DivestAcquire|NoTransfer",
            retval);
    }
}
