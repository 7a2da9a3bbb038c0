/*
 * Collects the enumeratedData children of an enumeratedDataTypes element, in document order. parse
 * requires the opening tag with its '>', reads the children and then requires the closing
 * "</enumeratedDataTypes>".
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class EnumeratedDataTypes {

    //------------------------------------------------------------------------
    // enumeratedDataTypes = "<" S enumeratedDataTypes ">"
    //    (S enumeratedData)+ S "</" S enumeratedDataTypes ">" ;

    //------------------------------------------------------------------------
    
    public static EnumeratedDataTypes parse(XmlReader reader) throws InterchangeException {
        EnumeratedDataTypes result = new EnumeratedDataTypes();
        reader.expectTypeTextType('<', "enumeratedDataTypes", '>');
        // The first child is parsed without a lookahead check, which keeps the grammar's
        // one-or-more rule: after a successful parse the list is never empty. Later children are
        // read only while '<' and "enumeratedData" come next.
        result.addEnumeratedData(EnumeratedData.parse(reader));
        while (reader.isNextTypeAndText('<', "enumeratedData")) {
            result.addEnumeratedData(EnumeratedData.parse(reader));
        }       
        reader.expectTokenSequence('<', '/', "enumeratedDataTypes", '>');
        return result;
    }

    //------------------------------------------------------------------------
    
    public void addEnumeratedData(final EnumeratedData enumeratedData) {
        getEnumeratedData().addLast(enumeratedData);
    }
    
    //------------------------------------------------------------------------
    
    public LinkedList getEnumeratedData() {
        return enumeratedData;
    }
    
    //------------------------------------------------------------------------
    
    private LinkedList enumeratedData = new LinkedList();
    
}
//----------------------------------------------------------------------------
