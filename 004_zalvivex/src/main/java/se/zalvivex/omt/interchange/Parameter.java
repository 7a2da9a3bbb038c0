/*
 * Parses a self-closing parameter element into an object holding its name, data type, semantics
 * and the note lists for each, and hands that object to a Visitor through accept. parse takes
 * attributes in any order until "/>", rejects unknown attributes and requires name.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class Parameter {

    //------------------------------------------------------------------------
    // parameter = "<" S parameter | "name" S "=" S (Name | NumericValue) S
    //   [notes_attribute] [datatype_attribute] [notes_attribute] [semantics_attribute]
    //   [notes_attribute] S "/>" ;
    
    public static Parameter parse(XmlReader reader) throws InterchangeException {
        Parameter result = new Parameter();
        reader.expectTypeAndText('<', "parameter");
        boolean hasName = false;
        // Looks ahead for '/' followed by '>'. The grammar above lists the attributes in order,
        // but this loop accepts them in any order, and a repeated attribute overwrites the earlier
        // one.
        while (!reader.isNextTypePair('/', '>')) {
            if (reader.isNextText("name")) {
                // Each branch consumes the attribute name, '=' and the opening quote, parses the
                // value with NameValue, NmtokenList or CDataParser, then requires the closing
                // quote.
                reader.expectTextAndTypes("name", '=', '"');
                result.setName(NameValue.parse(reader));
                reader.expectType('"');
                hasName = true;
                continue;
            }
            if (reader.isNextText("nameNotes")) {
                reader.expectTextAndTypes("nameNotes", '=', '"');
                result.setNameNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("dataType")) {
                reader.expectTextAndTypes("dataType", '=', '"');
                result.setDataType(NameValue.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("dataTypeNotes")) {
                reader.expectTextAndTypes("dataTypeNotes", '=', '"');
                result.setDataTypeNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("semantics")) {
                reader.expectTextAndTypes("semantics", '=', '"');
                result.setSemantics(CDataParser.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("semanticsNotes")) {
                reader.expectTextAndTypes("semanticsNotes", '=', '"');
                result.setSemanticsNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            // The unknown token is read first so that getText can quote it in the exception.
            reader.nextToken();
            throw new InterchangeException(reader, "Valid xml attribute for parameter", reader.getText());
        }
        reader.expectTypes('/', '>');
        // Checked after "/>", so a parameter without a name is read to its end before it fails.
        if (!hasName) throw new InterchangeException(reader, "name", '/');
        return result;
    }
    
    //------------------------------------------------------------------------


    
    public void accept(Visitor visitor) {
        // Only visitParameter is called. Of the stored values, only the name is readable from
        // outside, through getName; the other fields have setters but no getters.
        visitor.visitParameter(this);
    }
    
    //------------------------------------------------------------------------

    public void setName(final String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setDataType(final String name) {
        dataType = name;
    }
    
    public void setSemantics(final String semantics) {
        this.semantics = semantics;
    }
    
    public void setNameNotes(final LinkedList notes) {
        nameNotes = notes;
    }

    public void setDataTypeNotes(final LinkedList notes) {
        dataTypeNotes = notes;
    }
    
    public void setSemanticsNotes(final LinkedList notes) {
        semanticsNotes = notes;
    }
    
    //------------------------------------------------------------------------
 
    private String name;
    private String dataType;
    private String semantics;
    /**
     * Note lists default to NmtokenList.EMPTY, so an absent notes attribute leaves a list rather
     * than null.
     */
    private LinkedList nameNotes = NmtokenList.EMPTY;
    private LinkedList dataTypeNotes = NmtokenList.EMPTY;
    private LinkedList semanticsNotes = NmtokenList.EMPTY;

}
//----------------------------------------------------------------------------
