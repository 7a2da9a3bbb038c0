/*
 * Reads a self-closing updateReflectTag element from XmlReader tokens into its dataType and
 * semantics attributes and the note lists for each. Attributes may come in any order until "/>",
 * and dataType is required.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class UpdateReflectTag {

    //------------------------------------------------------------------------
    // Parses a self-closing updateReflectTag element; the dataType attribute is required.

    //------------------------------------------------------------------------
    
    public static UpdateReflectTag parse(XmlReader reader) throws InterchangeException {
        UpdateReflectTag result  = new UpdateReflectTag();
        reader.expectTypeAndText('<', "updateReflectTag");
        boolean hasDataType = false;
        // Stops at the "/>" pair. Each pass handles one attribute, and a repeated attribute
        // overwrites the earlier value.
        while(!reader.isNextTypePair('/', '>')) {
            if (reader.isNextText("dataType")) {
                // Each branch consumes the attribute name, '=' and the opening quote, parses the
                // value, then requires the closing quote. NameValue parses the data type,
                // NmtokenList the notes and CDataParser the free-text semantics.
                reader.expectTextAndTypes("dataType", '=', '"');
                result.setDataType(NameValue.parse(reader));
                reader.expectType('"');
                hasDataType = true;
            } else if (reader.isNextText("dataTypeNotes")) {
                reader.expectTextAndTypes("dataTypeNotes", '=', '"');
                result.setDataTypeNotes(NmtokenList.parse(reader));
                reader.expectType('"');
            } else if (reader.isNextText("semantics")) {
                reader.expectTextAndTypes("semantics", '=', '"');
                result.setSemantics(CDataParser.parse(reader));
                reader.expectType('"');
            } else if (reader.isNextText("semanticsNotes")) {
                reader.expectTextAndTypes("semanticsNotes", '=', '"');
                result.setSemanticsNotes(NmtokenList.parse(reader));
                reader.expectType('"');
            } else {
                // Tokens that match no attribute go to expectTypes('/', '>') instead of to an
                // attribute-specific exception.
                reader.expectTypes('/', '>');
            }
        }
        reader.expectTypes('/', '>'); 
        // dataType is checked only after "/>" has been consumed, so an element that lacks it fails
        // only once it has been fully read.
        if (!hasDataType) throw new InterchangeException(reader, "dataType", '/');
        return result;
    }
     
    //------------------------------------------------------------------------

    public void setDataType(final String name) {
        dataType = name;
    }
    
    public void setDataTypeNotes(final LinkedList notes) {
        dataTypeNotes = notes;
    }
    
    public void setSemantics(final String semantics) {
        this.semantics = semantics;
    }
    
    public void setSemanticsNotes(final LinkedList notes) {
        semanticsNotes = notes;
    }
    
    //------------------------------------------------------------------------
    
    private String dataType;
    /**
     * Note lists default to NmtokenList.EMPTY, and the string fields stay null when absent. The
     * class has setters only.
     */
    private LinkedList dataTypeNotes = NmtokenList.EMPTY;
    private String semantics;
    private LinkedList semanticsNotes = NmtokenList.EMPTY;
}

//----------------------------------------------------------------------------
