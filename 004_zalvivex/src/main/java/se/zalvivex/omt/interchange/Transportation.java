/*
 * Reads a self-closing transportation element into an object holding its name, its description and
 * the note lists for each, and passes that object to a Visitor's visitTransportation. parse takes
 * attributes in any order until "/>" and requires name.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class Transportation {
    
    //------------------------------------------------------------------------
    // Parses a self-closing transportation element; the name attribute is required.

    public static Transportation parse(XmlReader reader) throws InterchangeException {
        Transportation result = new Transportation();
        reader.expectTypeAndText('<', "transportation");
        boolean hasName = false;
        // Stops at "/>", which is consumed after the loop. A repeated attribute overwrites the
        // earlier value.
        while (!reader.isNextTypePair('/', '>')) {
            if (reader.isNextText("name")) {
                // Each branch consumes the attribute name, '=' and the opening quote, parses the
                // value with NameValue, NmtokenList or CDataParser, then requires the closing
                // quote.
                reader.expectTextAndTypes("name", '=', '"');
                result.setName(NameValue.parse(reader));
                reader.expectType('"');
                hasName = true;
            } else if (reader.isNextText("nameNotes")) {
                reader.expectTextAndTypes("nameNotes", '=', '"');
                result.setNameNotes(NmtokenList.parse(reader));
                reader.expectType('"');
            } else if (reader.isNextText("description")) {
                reader.expectTextAndTypes("description", '=', '"');
                result.setDescription(CDataParser.parse(reader));
                reader.expectType('"');
            } else if (reader.isNextText("descriptionNotes")) {
                reader.expectTextAndTypes("descriptionNotes", '=', '"');
                result.setDescriptionNotes(NmtokenList.parse(reader));
                reader.expectType('"');
            } else {
                // A token that matches no attribute goes to expectTypes('/', '>') rather than to
                // an attribute-specific exception.
                reader.expectTypes('/', '>');
            }
        }
        reader.expectTypes('/', '>');
        // Checked after "/>", so a transportation without a name fails only once the whole element
        // has been read.
        if (!hasName) throw new InterchangeException(reader, "name", '/');
        return result;
    }
    
    //------------------------------------------------------------------------
    
    public void accept(Visitor visitor) {
        visitor.visitTransportation(this);
    }
    
    //------------------------------------------------------------------------
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setNameNotes(final LinkedList notes) {
        nameNotes = notes;
    }
    
    public void setDescription(final String description) {
        this.description = description;
    }
    
    public void setDescriptionNotes(final LinkedList notes) {
        descriptionNotes = notes;
    }
    
    //------------------------------------------------------------------------
        
    private String name;
    /**
     * Note lists default to NmtokenList.EMPTY. Description has no getter, so from outside only the
     * name can be read back.
     */
    private LinkedList nameNotes = NmtokenList.EMPTY;
    private String description;
    private LinkedList descriptionNotes = NmtokenList.EMPTY;
}


//----------------------------------------------------------------------------
