/*
 * Parses an attribute element from XmlTokenizer into an Attribute object that holds up to nine
 * string values, their notes lists and a dimensions list, and exposes it to an OmtVisitor through
 * accept. parse loops until the ending pair; each pass first checks with isKnownAttribute that the
 * next attribute is one of the twenty accepted names, then runs one fixed-order probe over all of
 * them, so attributes may appear in any order across passes. Enumerated values go through the
 * nested Order, Sharing, Ownership and UpdateType parsers, which return the matched literal; names
 * go through NameParser, free text through StringValueParser and lists through NotesParser. A
 * missing name attribute fails only after the whole element is read.
 */
package se.zalvivex.omt.model;

import java.util.LinkedList;

public class Attribute implements OmtElement {

    /**
     * String values stay null when their attribute is absent; after parse, updateType, ownership,
     * sharing and order can only hold the literals their nested parsers accept.
     */
    private String name;
    private String dataType;
    private String updateType;
    private String updateCondition;
    private String ownership;
    private String sharing;
    private String transportation;
    private String order;
    private String semantics;

    /**
     * Notes lists default to NotesParser.EMPTY, and a setter swaps in the parsed list rather than
     * adding to it.
     */
    private LinkedList nameNotes = NotesParser.EMPTY;
    private LinkedList dataTypeNotes = NotesParser.EMPTY;
    private LinkedList updateTypeNotes = NotesParser.EMPTY;
    private LinkedList updateConditionNotes = NotesParser.EMPTY;
    private LinkedList ownershipNotes = NotesParser.EMPTY;
    private LinkedList sharingNotes = NotesParser.EMPTY;
    private LinkedList transportationNotes = NotesParser.EMPTY;
    private LinkedList orderNotes = NotesParser.EMPTY;
    private LinkedList semanticsNotes = NotesParser.EMPTY;
    /**
     * Unlike the notes fields, dimensions has no default and stays null when the dimensions
     * attribute is absent.
     */
    private LinkedList dimensions;
    private LinkedList dimensionsNotes = NotesParser.EMPTY;
    
    /**
     * Reads one attribute element from the tokenizer's current position and returns once the
     * ending pair is consumed; no child elements are read, so all content of this element lives in
     * its attributes.
     */
    public static Attribute parse(XmlTokenizer tokenizer) throws OmtParseException {
        Attribute attribute = new Attribute();
        
        // Set only when the name attribute is consumed; checked after the loop, so name may come
        // anywhere among the attributes.
        boolean hasName = false;
        // Consumes the start of an attribute element; the loop below then begins at its first
        // attribute.
        tokenizer.expectStartTag(60, "attribute");
        { // Sequence 
            
            // Each pass consumes at least one attribute, because isKnownAttribute has just
            // confirmed that the next attribute is one the sequence probes. Example: with order
            // before name, pass one skips the name probe, reads order at its slot, and pass two
            // reads name.
            while(!tokenizer.isPair(47, 62)) {
                // Rejects any attribute name outside the twenty the probes below handle, before
                // any probe runs.
                if(!isKnownAttribute(tokenizer)) {
                    // The expected text names the ending pair, and readChar supplies the offending
                    // character as found.
                    throw new OmtParseException(tokenizer, "/>", tokenizer.readChar());
                }
                { // Sequence 
                    
                    { // Sequence 
                        
                        // A repeated attribute is probed again on a later pass and its setter
                        // overwrites the earlier value; the same holds for every probe below.
                        if(tokenizer.isAttribute("name")) { 
                            tokenizer.expectAttribute("name", 61, 34);
                            // name goes through NameParser; dataType and transportation do too,
                            // while updateCondition and semantics use StringValueParser.
                            attribute.setName(se.zalvivex.omt.model.NameParser.parse(tokenizer));
                            tokenizer.expect(34);
                            hasName = true;
                            
                        }  else {
                            /* epsilon */
                        }
                        
                        { // Sequence 
                            
                            // Notes values are parsed by NotesParser into lists; the value's
                            // closing delimiter is consumed by the expect call after each parser,
                            // as for every probe here.
                            if(tokenizer.isAttribute("nameNotes")) { 
                                tokenizer.expectAttribute("nameNotes", 61, 34);
                                attribute.setNameNotes(NotesParser.parse(tokenizer));
                                tokenizer.expect(34);
                                
                            }  else {
                                /* epsilon */
                            }
                            
                            { // Sequence 
                                
                                if(tokenizer.isAttribute("dataType")) { 
                                    tokenizer.expectAttribute("dataType", 61, 34);
                                    // dataType is read as a name, not as free text, so it follows
                                    // NameParser's rules rather than StringValueParser's.
                                    attribute.setDataType(se.zalvivex.omt.model.NameParser.parse(tokenizer));
                                    tokenizer.expect(34);
                                    
                                }  else {
                                    /* epsilon */
                                }
                                
                                { // Sequence 
                                    
                                    // Each notes attribute sits right after its value attribute in
                                    // the probe order, so value then notes is read in one pass,
                                    // while notes then value takes two passes.
                                    if(tokenizer.isAttribute("dataTypeNotes")) { 
                                        tokenizer.expectAttribute("dataTypeNotes", 61, 34);
                                        attribute.setDataTypeNotes(NotesParser.parse(tokenizer));
                                        tokenizer.expect(34);
                                        
                                    }  else {
                                        /* epsilon */
                                    }
                                    
                                    { // Sequence 
                                        
                                        // Example: updateType="Periodic" stores Periodic, while
                                        // updateType="Cyclic" throws with
                                        // Static|Periodic|Conditional|NA as the expected text.
                                        if(tokenizer.isAttribute("updateType")) { 
                                            tokenizer.expectAttribute("updateType", 61, 34);
                                            attribute.setUpdateType(UpdateType.parse(tokenizer));
                                            tokenizer.expect(34);
                                            
                                        }  else {
                                            /* epsilon */
                                        }
                                        
                                        { // Sequence 
                                            
                                            if(tokenizer.isAttribute("updateTypeNotes")) { 
                                                tokenizer.expectAttribute("updateTypeNotes", 61, 34);
                                                attribute.setUpdateTypeNotes(NotesParser.parse(tokenizer));
                                                tokenizer.expect(34);
                                                
                                            }  else {
                                                /* epsilon */
                                            }
                                            
                                            { // Sequence 
                                                
                                                if(tokenizer.isAttribute("updateCondition")) { 
                                                    tokenizer.expectAttribute("updateCondition", 61, 34);
                                                    // updateCondition is parsed as free text by
                                                    // StringValueParser rather than checked against a
                                                    // fixed set.
                                                    attribute.setUpdateCondition(StringValueParser.parse(tokenizer));
                                                    tokenizer.expect(34);
                                                    
                                                }  else {
                                                    /* epsilon */
                                                }
                                                
                                                { // Sequence 
                                                    
                                                    // updateConditionNotes is probed independently of
                                                    // updateCondition, so notes may be stored without
                                                    // their value attribute.
                                                    if(tokenizer.isAttribute("updateConditionNotes")) { 
                                                        tokenizer.expectAttribute("updateConditionNotes", 61, 34);
                                                        attribute.setUpdateConditionNotes(NotesParser.parse(tokenizer));
                                                        tokenizer.expect(34);
                                                        
                                                    }  else {
                                                        /* epsilon */
                                                    }
                                                    
                                                    { // Sequence 
                                                        
                                                        if(tokenizer.isAttribute("ownership")) { 
                                                            tokenizer.expectAttribute("ownership", 61, 34);
                                                            // Ownership restricts the value to Divest, Acquire,
                                                            // DivestAcquire or NoTransfer and returns the
                                                            // literal that matched.
                                                            attribute.setOwnership(Ownership.parse(tokenizer));
                                                            tokenizer.expect(34);
                                                            
                                                        }  else {
                                                            /* epsilon */
                                                        }
                                                        
                                                        { // Sequence 
                                                            
                                                            if(tokenizer.isAttribute("ownershipNotes")) { 
                                                                tokenizer.expectAttribute("ownershipNotes", 61, 34);
                                                                attribute.setOwnershipNotes(NotesParser.parse(tokenizer));
                                                                tokenizer.expect(34);
                                                                
                                                            }  else {
                                                                /* epsilon */
                                                            }
                                                            
                                                            { // Sequence 
                                                                
                                                                if(tokenizer.isAttribute("sharing")) { 
                                                                    tokenizer.expectAttribute("sharing", 61, 34);
                                                                    // This Sharing is the nested class of Attribute, not
                                                                    // the one declared in ObjectClass; both accept the
                                                                    // same four values.
                                                                    attribute.setSharing(Sharing.parse(tokenizer));
                                                                    tokenizer.expect(34);
                                                                    
                                                                }  else {
                                                                    /* epsilon */
                                                                }
                                                                
                                                                { // Sequence 
                                                                    
                                                                    if(tokenizer.isAttribute("sharingNotes")) { 
                                                                        tokenizer.expectAttribute("sharingNotes", 61, 34);
                                                                        attribute.setSharingNotes(NotesParser.parse(tokenizer));
                                                                        tokenizer.expect(34);
                                                                        
                                                                    }  else {
                                                                        /* epsilon */
                                                                    }
                                                                    
                                                                    { // Sequence 
                                                                        
                                                                        // dimensions is probed between sharingNotes and
                                                                        // transportation; given in that position it is read
                                                                        // in the same pass as its neighbours.
                                                                        if(tokenizer.isAttribute("dimensions")) { 
                                                                            tokenizer.expectAttribute("dimensions", 61, 34);
                                                                            // dimensions is parsed with NotesParser, so it
                                                                            // becomes a list in the same form as the notes
                                                                            // fields.
                                                                            attribute.setDimensions(NotesParser.parse(tokenizer));
                                                                            tokenizer.expect(34);
                                                                            
                                                                        }  else {
                                                                            /* epsilon */
                                                                        }
                                                                        
                                                                        { // Sequence 
                                                                            
                                                                            // dimensionsNotes is a separate list from dimensions
                                                                            // even though both come from NotesParser.
                                                                            if(tokenizer.isAttribute("dimensionsNotes")) { 
                                                                                tokenizer.expectAttribute("dimensionsNotes", 61, 34);
                                                                                attribute.setDimensionsNotes(NotesParser.parse(tokenizer));
                                                                                tokenizer.expect(34);
                                                                                
                                                                            }  else {
                                                                                /* epsilon */
                                                                            }
                                                                            
                                                                            { // Sequence 
                                                                                
                                                                                if(tokenizer.isAttribute("transportation")) { 
                                                                                    tokenizer.expectAttribute("transportation", 61, 34);
                                                                                    // transportation is parsed as a name and not checked
                                                                                    // against a fixed set, unlike order and sharing.
                                                                                    attribute.setTransportation(se.zalvivex.omt.model.NameParser.parse(tokenizer));
                                                                                    tokenizer.expect(34);
                                                                                    
                                                                                }  else {
                                                                                    /* epsilon */
                                                                                }
                                                                                
                                                                                { // Sequence 
                                                                                    
                                                                                    if(tokenizer.isAttribute("transportationNotes")) { 
                                                                                        tokenizer.expectAttribute("transportationNotes", 61, 34);
                                                                                        attribute.setTransportationNotes(NotesParser.parse(tokenizer));
                                                                                        tokenizer.expect(34);
                                                                                        
                                                                                    }  else {
                                                                                        /* epsilon */
                                                                                    }
                                                                                    
                                                                                    { // Sequence 
                                                                                        
                                                                                        // Example: order="TimeStamp" stores TimeStamp, while
                                                                                        // order="Timestamp" fails the case-sensitive check
                                                                                        // in Order.
                                                                                        if(tokenizer.isAttribute("order")) { 
                                                                                            tokenizer.expectAttribute("order", 61, 34);
                                                                                            attribute.setOrder(Order.parse(tokenizer));
                                                                                            tokenizer.expect(34);
                                                                                            
                                                                                        }  else {
                                                                                            /* epsilon */
                                                                                        }
                                                                                        
                                                                                        { // Sequence 
                                                                                            
                                                                                            if(tokenizer.isAttribute("orderNotes")) { 
                                                                                                tokenizer.expectAttribute("orderNotes", 61, 34);
                                                                                                attribute.setOrderNotes(NotesParser.parse(tokenizer));
                                                                                                tokenizer.expect(34);
                                                                                                
                                                                                            }  else {
                                                                                                /* epsilon */
                                                                                            }
                                                                                            
                                                                                            { // Sequence 
                                                                                                
                                                                                                // semantics is free text via StringValueParser, like
                                                                                                // updateCondition.
                                                                                                if(tokenizer.isAttribute("semantics")) { 
                                                                                                    tokenizer.expectAttribute("semantics", 61, 34);
                                                                                                    attribute.setSemantics(StringValueParser.parse(tokenizer));
                                                                                                    tokenizer.expect(34);
                                                                                                    
                                                                                                }  else {
                                                                                                    /* epsilon */
                                                                                                }
                                                                                                
                                                                                                // After this probe the pass ends; the while test
                                                                                                // then either sees the ending pair or starts another
                                                                                                // pass at the name probe.
                                                                                                if(tokenizer.isAttribute("semanticsNotes")) { 
                                                                                                    tokenizer.expectAttribute("semanticsNotes", 61, 34);
                                                                                                    attribute.setSemanticsNotes(NotesParser.parse(tokenizer));
                                                                                                    tokenizer.expect(34);
                                                                                                    
                                                                                                }  else {
                                                                                                    /* epsilon */
                                                                                                }
                                                                                                
                                                                                            }
                                                                                            
                                                                                        }
                                                                                        
                                                                                    }
                                                                                    
                                                                                }
                                                                                
                                                                            }
                                                                            
                                                                        }
                                                                        
                                                                    }
                                                                    
                                                                }
                                                                
                                                            }
                                                            
                                                        }
                                                        
                                                    }
                                                    
                                                }
                                                
                                            }
                                            
                                        }
                                        
                                    }
                                    
                                }
                                
                            }
                            
                        }
                        
                    }
                    
                }
                
            }
            // Consumes the ending pair that stopped the loop.
            tokenizer.expectPair(47, 62);
            
        }
        
        // Runs only after all attributes are read, so a missing name is reported at the end of the
        // element; OmtParseException turns the found code into a one-character string.
        if( !hasName ) {    
            throw new OmtParseException(tokenizer, "name", 47);
        }
        
        // At this point the ending pair is consumed and name is set; every other field may still
        // hold its default.
        return attribute;
    }

    /**
     * Must list exactly the names probed in parse; a name added to the probes but not here is
     * rejected before it can be read. The array is built afresh on each call.
     */
    private static boolean isKnownAttribute(XmlTokenizer tokenizer) throws OmtParseException {
        String[] names = {"name", "nameNotes", "dataType", "dataTypeNotes", "updateType",
                "updateTypeNotes", "updateCondition", "updateConditionNotes", "ownership",
                "ownershipNotes", "sharing", "sharingNotes", "dimensions", "dimensionsNotes",
                "transportation", "transportationNotes", "order", "orderNotes", "semantics",
                "semanticsNotes"};
        // Returns on the first match, so the result only says that some accepted name comes next,
        // not which one.
        for(int i = 0; i < names.length; i++) {
            if(tokenizer.isAttribute(names[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Double dispatch to the visitor's visitAttribute.
     */
    public void accept(OmtVisitor visitor) throws OmtParseException {
        visitor.visitAttribute(this);
    }
    
    /**
     * Setters store values as given without the checks parse applies, so a caller can set strings
     * the nested parsers would reject.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
    
    public String getDataType() {
        return dataType;
    }
    
    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateType() {
        return updateType;
    }
    
    public void setUpdateCondition(String updateCondition) {
        this.updateCondition = updateCondition;
    }
    
    public String getUpdateCondition() {
        return updateCondition;
    }
    
    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public String getOwnership() {
        return ownership;
    }
    
    public void setSharing(String sharing) {
        this.sharing = sharing;
    }

    public String getSharing() {
        return sharing;
    }
    
    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getTransportation() {
        return transportation;
    }
    
    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
    
    public void setSemantics(String semantics) {
        this.semantics = semantics;
    }

    public String getSemantics() {
        return semantics;
    }
    
    public void setNameNotes(LinkedList nameNotes) {
        this.nameNotes = nameNotes;
    }

    /**
     * Returns the stored list itself, which for a notes attribute never parsed or set is
     * NotesParser.EMPTY.
     */
    public LinkedList getNameNotes() {
        return nameNotes;
    }
    
    public void setDataTypeNotes(LinkedList dataTypeNotes) {
        this.dataTypeNotes = dataTypeNotes;
    }
    
    public LinkedList getDataTypeNotes() {
        return dataTypeNotes;
    }
    
    public void setUpdateTypeNotes(LinkedList updateTypeNotes) {
        this.updateTypeNotes = updateTypeNotes;
    }
    
    public LinkedList getUpdateTypeNotes() {
        return updateTypeNotes;
    }
    
    public void setUpdateConditionNotes(LinkedList updateConditionNotes) {
        this.updateConditionNotes = updateConditionNotes;
    }

    public LinkedList getUpdateConditionNotes() {
        return updateConditionNotes;
    }
    
    public void setOwnershipNotes(LinkedList ownershipNotes) {
        this.ownershipNotes = ownershipNotes;
    }

    public LinkedList getOwnershipNotes() {
        return ownershipNotes;
    }
    
    public void setSharingNotes(LinkedList sharingNotes) {
        this.sharingNotes = sharingNotes;
    }

    public LinkedList getSharingNotes() {
        return sharingNotes;
    }
    
    /**
     * Stores the list reference as given; getDimensions returns null until this is called or a
     * dimensions attribute is parsed.
     */
    public void setDimensions(LinkedList dimensions) {
        this.dimensions = dimensions;
    }

    public LinkedList getDimensions() {
        return dimensions;
    }
    
    public void setDimensionsNotes(LinkedList dimensionsNotes) {
        this.dimensionsNotes = dimensionsNotes;
    }

    public LinkedList getDimensionsNotes() {
        return dimensionsNotes;
    }
    
    public void setTransportationNotes(LinkedList transportationNotes) {
        this.transportationNotes = transportationNotes;
    }

    public LinkedList getTransportationNotes() {
        return transportationNotes;
    }
    
    public void setOrderNotes(LinkedList orderNotes) {
        this.orderNotes = orderNotes;
    }

    public LinkedList getOrderNotes() {
        return orderNotes;
    }
    
    public void setSemanticsNotes(LinkedList semanticsNotes) {
        this.semanticsNotes = semanticsNotes;
    }

    public LinkedList getSemanticsNotes() {
        return semanticsNotes;
    }


    /**
     * Reads one enumerated value: when peekType reports -1 the value token is read and compared
     * case-sensitively with the allowed literals, and the matching literal is returned; any other
     * value, or a token of another type, raises OmtParseException listing the choices.
     */
    private static class Order {
        public static String parse(XmlTokenizer tokenizer) throws OmtParseException {
            if(tokenizer.peekType() == -1) {
                String token = tokenizer.readValue();
                if( token.equals("Receive") ) {
                    return token;
                }

                if( token.equals("TimeStamp") ) {
                    return token;
                }

                // Example: a value of receive fails because equals is case-sensitive; the rejected
                // token is reported as found.
                throw new OmtParseException(tokenizer, "Receive|TimeStamp", token);
            } else {
                // A token of another type is read with readChar so the exception can report it as
                // found.
                throw new OmtParseException(tokenizer, "Receive|TimeStamp", tokenizer.readChar());
            }
        }
    }
    
    /**
     * Same scheme as Order with four allowed values; returning the token itself means the string
     * stored by parse is one of them.
     */
    private static class Sharing {
        public static String parse(XmlTokenizer tokenizer) throws OmtParseException {
            if(tokenizer.peekType() == -1) {
                String token = tokenizer.readValue();
                if( token.equals("Publish") ) {
                    return token;
                }
                
                if( token.equals("Subscribe") ) {
                    return token;
                }

                // PublishSubscribe matches only as a whole string; it is not read as Publish
                // followed by Subscribe.
                if( token.equals("PublishSubscribe") ) {
                    return token;
                }

                if( token.equals("Neither") ) {
                    return token;
                }
                
                // The expected text lists all four choices joined by bars, as the other nested
                // parsers do.
                throw new OmtParseException(tokenizer, "Publish|Subscribe|PublishSubscribe|Neither", token);
            } else {
                throw new OmtParseException(tokenizer, "Publish|Subscribe|PublishSubscribe|Neither"
                        , tokenizer.readChar());
            }
        }
    }

    /**
     * Same check for ownership values; Divest and Acquire are separate literals from
     * DivestAcquire, each matched by whole-string equality.
     */
    private static class Ownership {
        public static String parse(XmlTokenizer tokenizer) throws OmtParseException {
            if(tokenizer.peekType() == -1) {
                String token = tokenizer.readValue();
                if( token.equals("Divest") ) {
                    return token;
                }
                
                if( token.equals("Acquire") ) {
                    return token;
                }

                if( token.equals("DivestAcquire") ) {
                    return token;
                }

                // NoTransfer is the last accepted literal; any other value reaches the throw
                // below.
                if( token.equals("NoTransfer") ) {
                    return token;
                }
                
                throw new OmtParseException(tokenizer, "Divest|Acquire|DivestAcquire|NoTransfer", token);
            } else {
                throw new OmtParseException(tokenizer, "Divest|Acquire|DivestAcquire|NoTransfer"
                        , tokenizer.readChar());
            }
        }
    }
    
    /**
     * Same check for update types; NA is accepted as a literal value like the others.
     */
    private static class UpdateType {
        public static String parse(XmlTokenizer tokenizer) throws OmtParseException {
            if(tokenizer.peekType() == -1) {
                String token = tokenizer.readValue();
                if( token.equals("Static") ) {
                    return token;
                }
                
                if( token.equals("Periodic") ) {
                    return token;
                }
                
                if( token.equals("Conditional") ) {
                    return token;
                }

                if( token.equals("NA") ) {
                    return token;
                }
                
                // Reached for any value outside the four, for example Dynamic.
                throw new OmtParseException(tokenizer, "Static|Periodic|Conditional|NA", token);
            } else {
                // Reports the character read as found; the expected text matches the value-path
                // error.
                throw new OmtParseException(tokenizer, "Static|Periodic|Conditional|NA"
                        , tokenizer.readChar());
            }
        }
    }

}
