/*
 * Consumes one token and returns its text when it is one of the four sharing choices, compared
 * case-sensitively. Any other text or token type raises InterchangeException listing Publish,
 * Subscribe, PublishSubscribe and Neither.
 */
package se.zalvivex.omt.interchange;

class SharingParser
{

    private SharingParser()
    {
    }

    public static String parse(XmlReader xmlReader) throws InterchangeException
    {

        // Token types other than -1 are rejected before the text is read, and the error reports
        // the type.
        if (xmlReader.nextToken() != -1)
        {
            throw new InterchangeException(xmlReader,
                "Publish|Subscribe|PublishSubscribe|Neither",
                xmlReader.getType());
        }

        String retval = xmlReader.getText();

        if (retval.equals("Publish"))
        {
            return retval;
        }

        if (retval.equals("Subscribe"))
        {
            return retval;
        }

        if (retval.equals("PublishSubscribe"))
        {
            return retval;
        }

        if (retval.equals("Neither"))
        {
            return retval;
        }

        // For example PublishSubscribe is returned unchanged, while Both matches none of the four
        // and throws with its text quoted.
        throw new InterchangeException(xmlReader,
            "Publish|Subscribe|PublishSubscribe|Neither",
            retval);
    }
}
