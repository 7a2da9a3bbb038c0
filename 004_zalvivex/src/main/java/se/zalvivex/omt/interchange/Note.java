/*
 * Reads a self-closing note element from XmlReader tokens into its name, semantics and
 * semanticsNote fields. Attributes are accepted in any order until "/>", and the name attribute is
 * required.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class Note {
    
    //------------------------------------------------------------------------
    // note =
    //   "<"S note | "name" S "=" S (Name | NumericValue) S
    //      [semantics_attribute] [notes_attribute] S "/>" ;
    
    public static Note parse(XmlReader reader) throws InterchangeException {
        Note result = new Note();
        reader.expectTypeAndText('<', "note");
        boolean hasName = false;
        // The loop ends only at the "/>" pair, which is consumed after the loop. A repeated
        // attribute overwrites the earlier value.
        while (!reader.isNextTypePair('/', '>')) {
            if (reader.isNextText("name")) {
                reader.expectTextAndTypes("name", '=', '"');
                result.setName(NameValue.parse(reader));
                reader.expectType('"');
                hasName = true;
            } else if (reader.isNextText("semantics")) {
                reader.expectTextAndTypes("semantics", '=', '"');
                result.setSemantics(CDataParser.parse(reader));
                reader.expectType('"');
            } else if (reader.isNextText("semanticsNote")) {
                reader.expectTextAndTypes("semanticsNote", '=', '"');
                result.setSemanticsNote(NmtokenList.parse(reader));
                reader.expectType('"');
            } else {
                // Any token that matches none of the attribute names is handed to expectTypes('/',
                // '>'), rather than to an attribute-specific exception like the one Parameter
                // throws.
                reader.expectTypes('/', '>');
            }
        }
        reader.expectTypes('/', '>'); 
        // The name check runs after "/>" is consumed, so a note without a name fails only once the
        // element has been fully read.
        if (!hasName) throw new InterchangeException(reader, "name", '/');
        return result;
    }    
    
    //------------------------------------------------------------------------

    public void setName(final String name) {
        this.name = name;
    }
    
    public void setSemantics(final String semantics) {
        this.semantics = semantics;
    }
    
    public void setSemanticsNote(final LinkedList semanticsNote) {
        this.semanticsNote = semanticsNote;
    }
    
    //------------------------------------------------------------------------
    
    private String name;
    private String semantics;
    /**
     * Defaults to NmtokenList.EMPTY when no semanticsNote attribute is given. The class exposes no
     * getters, so these values are only stored.
     */
    private LinkedList semanticsNote = NmtokenList.EMPTY;
    
}

//----------------------------------------------------------------------------
