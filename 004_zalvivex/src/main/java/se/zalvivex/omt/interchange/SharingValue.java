/*
 * Checks a sharing attribute value read from XmlReader and returns the text unchanged when it is
 * one of the four allowed words.
 */
package se.zalvivex.omt.interchange;

class SharingValue {

    private SharingValue() {
    }
    
    //------------------------------------------------------------------------
    // sharing_value = 'Publish' | 'Subscribe' | 'PublishSubscribe' | 'Neither' ;
    public static String parse(XmlReader reader) throws InterchangeException {
        // A result of -1 is the text-token type. Matching is exact and case-sensitive, so
        // "publish" throws with the word quoted, while a punctuation token such as '=' throws with
        // its type.
        if (reader.nextToken() == -1) {
            String result = reader.getText();
            if (result.equals("Publish")) return result;
            if (result.equals("Subscribe")) return result;
            if (result.equals("PublishSubscribe")) return result;
            if (result.equals("Neither")) return result;
            throw new InterchangeException(reader, 
                    "Publish|Subscribe|PublishSubscribe|Neither", result);
        }
        throw new InterchangeException(reader, 
                "Publish|Subscribe|PublishSubscribe|Neither", reader.getType());
    }
    
}
//----------------------------------------------------------------------------
