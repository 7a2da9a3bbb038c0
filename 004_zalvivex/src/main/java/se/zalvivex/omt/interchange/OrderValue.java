/*
 * Checks an order attribute value read from XmlReader and returns the text unchanged when it is
 * Receive or TimeStamp.
 */
package se.zalvivex.omt.interchange;

class OrderValue {

    private OrderValue() {
    }
    
    //------------------------------------------------------------------------
    // order_value = 'Receive' | 'TimeStamp' ;
    
    public static String parse(XmlReader reader) throws InterchangeException {
        // A result of -1 is the text-token type. The comparison is exact and case-sensitive, so
        // "timestamp" is rejected; a non-text token is reported by its type.
        if (reader.nextToken() == -1) {
            String result = reader.getText();
            if (result.equals("Receive")) return result;
            if (result.equals("TimeStamp")) return result;
            throw new InterchangeException(reader, "Receive|TimeStamp", result);
        }
        throw new InterchangeException(reader, "Receive|TimeStamp", reader.getType());
    }
    
}
//----------------------------------------------------------------------------
