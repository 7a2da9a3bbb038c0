/*
 * Reads one token and accepts it only if its text is exactly Receive or TimeStamp, returning that
 * text; anything else throws InterchangeException naming both choices.
 */
package se.zalvivex.omt.interchange;

class OrderParser
{

    private OrderParser()
    {
    }

    public static String parse(XmlReader xmlReader) throws InterchangeException
    {

        // A token of any type other than -1 is rejected before its text is looked at, and the
        // error reports the type rather than the text.
        if (xmlReader.nextToken() != -1)
        {
            throw new InterchangeException(xmlReader,
                "Receive|TimeStamp",
                xmlReader.getType());
        }

        String retval = xmlReader.getText();

        if (retval.equals("Receive"))
        {
            return retval;
        }

        if (retval.equals("TimeStamp"))
        {
            return retval;
        }

        throw new InterchangeException(xmlReader,
            "Receive|TimeStamp",
            retval);
    }
}
