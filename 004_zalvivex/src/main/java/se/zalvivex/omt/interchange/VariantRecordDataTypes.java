/*
 * Collects the variantRecordData children of a variantRecordDataTypes element, in document order.
 * parse requires the opening tag with its '>', one child, any further children that begin with '<'
 * and "variantRecordData", and then the closing "</variantRecordDataTypes>".
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class VariantRecordDataTypes {

    //------------------------------------------------------------------------
    // variantRecordDataTypes = "<" S variantRecordDataTypes ">"
    //    (S variantRecordData)+ S "</" S variantRecordDataTypes ">" ;

    //------------------------------------------------------------------------
    
    public static VariantRecordDataTypes parse(XmlReader reader) throws InterchangeException {
        VariantRecordDataTypes result = new VariantRecordDataTypes();
        reader.expectTypeTextType('<', "variantRecordDataTypes", '>');
        // Parsed unconditionally, so after a successful parse the list holds at least one entry,
        // as the one-or-more rule above requires.
        result.addVariantRecordData(VariantRecordData.parse(reader));
        while (reader.isNextTypeAndText('<', "variantRecordData")) {
            result.addVariantRecordData(VariantRecordData.parse(reader));
        }
        reader.expectTokenSequence('<', '/', "variantRecordDataTypes", '>');
        return result;
    }

    //------------------------------------------------------------------------

    public void addVariantRecordData(final VariantRecordData variantRecordData) {
        // Appends to the list that getVariantRecordData returns. That list is the field itself, so
        // callers of the getter see and can change the same list.
        getVariantRecordData().addLast(variantRecordData);
    }
    
    public LinkedList getVariantRecordData() {
        return variantRecordData;
    }
    //------------------------------------------------------------------------
    
    private LinkedList variantRecordData = new LinkedList();
    
}
//----------------------------------------------------------------------------
