/*
 * Holds the attributes of one self-closing dimension element and builds it from the tokens an
 * XmlReader supplies. parse consumes the opening '<' and element name, then reads
 * attribute="value" pairs in any order until the "/>" pair, storing each one through its setter.
 * The name attribute is mandatory and is checked only after the closing "/>" has been consumed.
 * accept hands the finished object to a Visitor through visitDimension.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class Dimension2 {
    
    //------------------------------------------------------------------------
    // dimension = "<" S dimension | "name" S "=" S (Name | NumericValue) S
    //       [notes_attribute] [datatype_attribute] [notes_attribute]
    //       [upperbound_attribute] [notes_attribute] [normalization_attribute]
    //       [notes_attribute] [value_attribute] [notes_attribute] S "/>" ;

    public static Dimension2 parse(XmlReader reader) throws InterchangeException {
        Dimension2 result = new Dimension2();
        reader.expectTypeAndText('<', "dimension");
        // Set only by the name branch; the other attributes are optional and keep their field
        // defaults when absent.
        boolean hasName = false;
        // Loops while the next two tokens are not '/' followed by '>', so attributes may come in
        // any order even though the grammar above lists them in a fixed one; a repeated attribute
        // overwrites the earlier value.
        while (!reader.isNextTypePair('/', '>')) {
            if (reader.isNextText("name")) {
                // Each branch consumes the attribute name, '=' and the opening quote, then parses
                // the value with the parser for its kind: NameValue for names, NmtokenList for
                // notes and CDataParser for free text. It then requires the closing quote.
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
            if (reader.isNextText("upperBound")) {
                reader.expectTextAndTypes("upperBound", '=', '"');
                result.setUpperBound(CDataParser.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("upperBoundNotes")) {
                reader.expectTextAndTypes("upperBoundNotes", '=', '"');
                result.setUpperBoundNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("normalization")) {
                reader.expectTextAndTypes("normalization", '=', '"');
                result.setNormalization(CDataParser.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("normalizationNotes")) {
                reader.expectTextAndTypes("normalizationNotes", '=', '"');
                result.setNormalizationNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("value")) {
                reader.expectTextAndTypes("value", '=', '"');
                result.setValue(CDataParser.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("valueNotes")) {
                reader.expectTextAndTypes("valueNotes", '=', '"');
                result.setValueNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            // The unrecognised token is consumed first so that getText can quote its text in the
            // exception.
            reader.nextToken();
            throw new InterchangeException(reader, "Valid xml attribute for dimension", reader.getText());
        }
        // Consumes the "/>" pair that ended the loop.
        reader.expectTypes('/', '>'); 
        // Because this check comes after "/>", an element with only optional attributes is read to
        // its end before it fails.
        if (!hasName) throw new InterchangeException(reader, "name", '/');
        return result;
    }
    
    //------------------------------------------------------------------------
    
    public void accept(Visitor visitor) throws InterchangeException {
        // Double dispatch: the visitor's visitDimension receives this object.
        visitor.visitDimension(this);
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
    
    public void setDataType(final String name) {
        dataType = name;
    }
    
    public void setDataTypeNotes(final LinkedList notes) {
        dataTypeNotes = notes;
    }
    
    public void setUpperBound(final String upperBound) {
        this.upperBound = upperBound;
    }
    
    public String getUpperBound() {
        return upperBound;
    }
    
    public void setUpperBoundNotes(final LinkedList notes) {
        upperBoundNotes = notes;
    }
    
    public void setNormalization(final String normalization) {
        this.normalization = normalization;
    }
    
    public String getNormalization() {
        return normalization;
    }
    
    public void setNormalizationNotes(final LinkedList notes) {
        normalizationNotes = notes;
    }
    
    public void setValue(final String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setValueNotes(final LinkedList notes) {
        valueNotes = notes;
    }
    
    //------------------------------------------------------------------------
    
    private String name;
    /**
     * Note lists default to the NmtokenList.EMPTY instance rather than null, so an absent notes
     * attribute leaves that list in place; the string fields stay null when absent.
     */
    private LinkedList nameNotes = NmtokenList.EMPTY;
    private String dataType;
    private LinkedList dataTypeNotes = NmtokenList.EMPTY;
    private String upperBound;
    private LinkedList upperBoundNotes = NmtokenList.EMPTY;
    private String normalization;
    private LinkedList normalizationNotes = NmtokenList.EMPTY;
    private String value;
    private LinkedList valueNotes = NmtokenList.EMPTY;
    
}

//----------------------------------------------------------------------------
