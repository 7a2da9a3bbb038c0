/*
 * Builds a tree of interaction class descriptions from the tokens an XmlReader supplies. parse
 * reads the attributes of an interactionClass start tag in any order. If the tag ends with "/>",
 * it returns at once with no children. Otherwise, after '>', it reads the parameter children, then
 * nested interactionClass elements (each by a recursive call), and finally the matching end tag.
 * Parameters and subclasses are kept in order in two lists that the add methods append to and the
 * getters expose.
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class InteractionClass {
    
    //------------------------------------------------------------------------
    // Parses an interactionClass element: its attributes, then nested parameter
    // and interactionClass elements, unless the element is self-closing.

    public static InteractionClass parse(XmlReader reader) throws InterchangeException {
        InteractionClass result = new InteractionClass();
        reader.expectTypeAndText('<', "interactionClass");
        
        // Set only by the name branch; a start tag without a name fails whether it is self-closing
        // or not.
        boolean hasName = false;
        // Unlike the parsers for self-closing elements, this loop stops at a single '>', so that
        // both the "/>" ending and the '>' ending can be handled.
        while (!reader.isNextType('>')) {
            if (reader.isNextText("name")) {
                // Each branch consumes the attribute name, '=' and the opening quote, parses the
                // value with the matching value parser, then requires the closing quote. A
                // repeated attribute overwrites the earlier one.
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
            if (reader.isNextText("sharing")) {
                reader.expectTextAndTypes("sharing", '=', '"');
                // SharingValue accepts only Publish, Subscribe, PublishSubscribe or Neither, and
                // throws for anything else.
                result.setSharing(SharingValue.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("sharingNotes")) {
                reader.expectTextAndTypes("sharingNotes", '=', '"');
                result.setSharingNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("dimensions")) {
                reader.expectTextAndTypes("dimensions", '=', '"');
                // dimensions is a token list, parsed the same way as the notes attributes, and it
                // replaces the EMPTY default.
                result.setDimensions(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("dimensionsNotes")) {
                reader.expectTextAndTypes("dimensionsNotes", '=', '"');
                result.setDimensionsNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("transportation")) {
                reader.expectTextAndTypes("transportation", '=', '"');
                result.setTransportation(NameValue.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("transportationNotes")) {
                reader.expectTextAndTypes("transportationNotes", '=', '"');
                result.setTransportationNotes(NmtokenList.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("order")) {
                reader.expectTextAndTypes("order", '=', '"');
                // OrderValue accepts only Receive or TimeStamp.
                result.setOrder(OrderValue.parse(reader));
                reader.expectType('"');
                continue;
            }
            if (reader.isNextText("orderNotes")) {
                reader.expectTextAndTypes("orderNotes", '=', '"');
                result.setOrderNotes(NmtokenList.parse(reader));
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
            // A '/' here marks a self-closing tag. After "/>" the method returns without reading
            // children or an end tag.
            if (reader.isNextType('/')) {
                reader.expectTypes('/', '>');
                if (!hasName) throw new InterchangeException(reader, "name", '>');
                return result;
            }
            // Any other token is consumed so that its text can be quoted in the exception.
            reader.nextToken();
            throw new InterchangeException(reader, "Valid xml attribute for interactionClass", reader.getText());
        }
        
        reader.expectType('>');
        if (!hasName) throw new InterchangeException(reader, "name", '>');

        // All parameter children must come before any nested interactionClass. Once the second
        // loop has started, a later parameter matches neither loop and is left for the end-tag
        // check.
        while (reader.isNextTypeAndText('<', "parameter")) {
            result.addParameter(Parameter.parse(reader));
        }
        while (reader.isNextTypeAndText('<', "interactionClass")) {
            // The recursion builds the subclass tree; nothing in this method limits the nesting
            // depth.
            result.addInteractionClass(InteractionClass.parse(reader));
        }
        
        reader.expectTokenSequence('<', '/', "interactionClass", '>'); 
        return result;
    }
    
    
    //------------------------------------------------------------------------

    public void addParameter(final Parameter parameter) {
        getParameters().addLast(parameter);
    }
    
    public void addInteractionClass(final InteractionClass interactionClass) {
        getInteractionClasses().addLast(interactionClass);
    }
    
    //------------------------------------------------------------------------
    
    public void accept(Visitor visitor) {
        // Only this object is passed to the visitor; descending into its parameters and subclasses
        // is left to the visitor through the getters.
        visitor.visitInteraction(this);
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

    public void setSharing(final String sharing) {
        this.sharing = sharing;
    }
    
    public void setSharingNotes(final LinkedList notes) {
        sharingNotes = notes;
    }
    
    public void setSemantics(final String semantics) {
        this.semantics = semantics;
    }
    
    public void setSemanticsNotes(final LinkedList notes) {
        semanticsNotes = notes;
    }
    
    public LinkedList getParameters() {
        return parameters;
    }
    
    public LinkedList getInteractionClasses() {
        return interactionClasses;
    }

    public void setDimensions(LinkedList dimensions) {
        this.dimensions = dimensions;
    }
    
    public LinkedList getDimensions() {
        return dimensions;
    }

    public void setDimensionsNotes(LinkedList dimensionsNotes) {
        this.dimensionsNotes = dimensionsNotes;
    }
    
    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }
    
    public String getTransportation() {
        return transportation;
    }
    
    public void setTransportationNotes(LinkedList transportationNotes) {
        this.transportationNotes = transportationNotes;
    }

    public void setOrder(String order) {
        this.order = order;
    }
    
    public String getOrder() {
        return order;
    }
    
    public void setOrderNotes(LinkedList orderNotes) {
        this.orderNotes = orderNotes;
    }
    
    //------------------------------------------------------------------------
    
    private String name;
    private LinkedList nameNotes = NmtokenList.EMPTY;
    private String sharing;
    private LinkedList sharingNotes = NmtokenList.EMPTY;
    private String semantics;
    private LinkedList semanticsNotes = NmtokenList.EMPTY;
    /**
     * Each instance gets fresh, mutable child lists. The attribute lists, in contrast, default to
     * NmtokenList.EMPTY until a setter replaces them.
     */
    private LinkedList parameters = new LinkedList();
    private LinkedList interactionClasses = new LinkedList();
    private LinkedList dimensions = NmtokenList.EMPTY;
    private LinkedList dimensionsNotes = NmtokenList.EMPTY;
    private LinkedList transportationNotes = NmtokenList.EMPTY;
    private String order;
    private LinkedList orderNotes = NmtokenList.EMPTY;
    private String transportation;
    
}
//----------------------------------------------------------------------------
