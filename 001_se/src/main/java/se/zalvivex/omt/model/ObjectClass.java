/*
 * Parses an objectClass element into an ObjectClass tree: name, sharing, semantics and their notes
 * from the start tag, then child attribute elements and nested objectClass elements. parse probes
 * the six accepted attributes in a fixed order on each loop pass, returns early for a self-closing
 * element, and otherwise reads all attribute children through Attribute.parse before recursing
 * into itself for each subclass, finishing with the end tag. The resulting tree is handed to an
 * OmtVisitor through accept.
 */
package se.zalvivex.omt.model;

import java.util.LinkedList;

public class ObjectClass implements OmtElement {

    /**
     * String values stay null when their attribute is absent; sharing set by parse is one of the
     * four Sharing literals.
     */
    private String name;
    private String sharing;
    private String semantics;
    private LinkedList nameNotes = NotesParser.EMPTY;
    private LinkedList sharingNotes = NotesParser.EMPTY;
    private LinkedList semanticsNotes = NotesParser.EMPTY;

    /**
     * Children in document order: Attribute objects and nested ObjectClass objects, each list
     * starting empty.
     */
    private LinkedList attributes = new java.util.LinkedList();
    private LinkedList objectClasses = new java.util.LinkedList();

    public static ObjectClass parse(XmlTokenizer tokenizer) throws OmtParseException {
        ObjectClass objectClass = new ObjectClass();

        boolean hasName = false;
        tokenizer.expectStartTag(60, "objectClass");
        { // Sequence 
            
            // Each pass runs the six probes once; attributes out of probe order are picked up on
            // later passes and a repeat overwrites the earlier value. Example: semantics before
            // name takes two passes, semantics in the first and name in the second.
            while(!tokenizer.isNext(62)) {
                // Lets the pass detect an attribute outside the six, which no probe consumes.
                boolean matched = false;
                { // Sequence 
                    
                    { // Sequence 
                        
                        // name uses NameParser; semantics uses StringValueParser.
                        if(tokenizer.isAttribute("name")) { 
                            tokenizer.expectAttribute("name", 61, 34);
                            objectClass.setName(se.zalvivex.omt.model.NameParser.parse(tokenizer));
                            tokenizer.expect(34);
                            matched = true;
                            hasName = true;
                            
                        }  else {
                            /* epsilon */
                        }
                        
                        { // Sequence 
                            
                            if(tokenizer.isAttribute("nameNotes")) { 
                                tokenizer.expectAttribute("nameNotes", 61, 34);
                                objectClass.setNameNotes(NotesParser.parse(tokenizer));
                                tokenizer.expect(34);
                                matched = true;
                                
                            }  else {
                                /* epsilon */
                            }
                            
                            { // Sequence 
                                
                                if(tokenizer.isAttribute("sharing")) { 
                                    tokenizer.expectAttribute("sharing", 61, 34);
                                    // Uses the nested Sharing of this class, which accepts
                                    // Publish, Subscribe, PublishSubscribe or Neither.
                                    objectClass.setSharing(Sharing.parse(tokenizer));
                                    tokenizer.expect(34);
                                    matched = true;
                                    
                                }  else {
                                    /* epsilon */
                                }
                                
                                { // Sequence 
                                    
                                    if(tokenizer.isAttribute("sharingNotes")) { 
                                        tokenizer.expectAttribute("sharingNotes", 61, 34);
                                        objectClass.setSharingNotes(NotesParser.parse(tokenizer));
                                        tokenizer.expect(34);
                                        matched = true;
                                        
                                    }  else {
                                        /* epsilon */
                                    }
                                    
                                    { // Sequence 
                                        
                                        if(tokenizer.isAttribute("semantics")) { 
                                            tokenizer.expectAttribute("semantics", 61, 34);
                                            objectClass.setSemantics(StringValueParser.parse(tokenizer));
                                            tokenizer.expect(34);
                                            matched = true;
                                            
                                        }  else {
                                            /* epsilon */
                                        }
                                        
                                        if(tokenizer.isAttribute("semanticsNotes")) { 
                                            tokenizer.expectAttribute("semanticsNotes", 61, 34);
                                            objectClass.setSemanticsNotes(NotesParser.parse(tokenizer));
                                            tokenizer.expect(34);
                                            matched = true;
                                            
                                        }  else {
                                            /* epsilon */
                                        }
                                        
                                    }
                                    
                                }
                                
                            }
                            
                        }
                        
                    }
                    
                }
                
                // self-closing element: no attributes or subclasses follow
                if(tokenizer.isNext(47)) {
                    // The early return skips both child loops; the name check still runs first.
                    tokenizer.expectPair(47, 62);
                    if( !hasName ) {
                        throw new OmtParseException(tokenizer, "name", 62);
                    }
                    return objectClass;
                }
                // Reached only when the tag did not end, so nothing matched means an unknown
                // attribute; the expected text is attribute.
                if(!matched) {
                    throw new OmtParseException(tokenizer, "attribute", 62);
                }
                
            }
            tokenizer.expect(62);
            
        }
        
        // Checked before children are parsed, so a nameless class fails without reading them.
        if( !hasName ) {    
            throw new OmtParseException(tokenizer, "name", 62);
        }
        
        { // Sequence 
            
            // Zero or more attribute children, which must all precede the subclasses; an attribute
            // after a subclass ends both loops and is what expectEndTag then sees.
            while(tokenizer.isStartTag(60, "attribute")) {
                objectClass.addAttribute(Attribute.parse(tokenizer));
            }
            
        }
        { // Sequence 
            
            while(tokenizer.isStartTag(60, "objectClass")) {
                // Recursive call: each nested objectClass is parsed completely, including its own
                // children and end tag, before the next sibling is tested.
                objectClass.addObjectClass(parse(tokenizer));
            }
            
        }
        // Must match objectClass; anything after the children that neither loop consumed fails
        // here.
        tokenizer.expectEndTag(60, 47, "objectClass", 62);
        return objectClass;
    }

    public void addAttribute(Attribute attribute) {
        // Appends after earlier children, keeping document order.
        getAttributes().addLast(attribute);
    }
    
    public void addObjectClass(ObjectClass objectClass) {
        getObjectClasses().addLast(objectClass);
    }
    
    /**
     * Double dispatch to visitObjectClass; accept itself does not visit the attributes or
     * subclasses.
     */
    public void accept(OmtVisitor visitor) throws OmtParseException {
        visitor.visitObjectClass(this);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNameNotes(LinkedList nameNotes) {
        this.nameNotes = nameNotes;
    }

    public LinkedList getNameNotes() {
        return nameNotes;
    }

    public void setSharing(String sharing) {
        this.sharing = sharing;
    }

    public String getSharing() {
        return sharing;
    }

    public void setSharingNotes(LinkedList sharingNotes) {
        this.sharingNotes = sharingNotes;
    }

    public LinkedList getSharingNotes() {
        return sharingNotes;
    }
    
    public void setSemantics(String semantics) {
        this.semantics = semantics;
    }
    
    public String getSemantics() {
        return semantics;
    }
    
    public void setSemanticsNotes(LinkedList semanticsNotes) {
        this.semanticsNotes = semanticsNotes;
    }
    
    public LinkedList getSemanticsNotes() {
        return semanticsNotes;
    }
    
    /**
     * Replaces the list reference, discarding any children added before.
     */
    public void setAttributes(LinkedList attributes) {
        this.attributes = attributes;
    }
    
    public LinkedList getAttributes() {
        return attributes;
    }
    
    public void setObjectClasses(LinkedList objectClasses) {
        this.objectClasses = objectClasses;
    }
    
    public LinkedList getObjectClasses() {
        return objectClasses;
    }
     
    /**
     * Same accepted values and error text as the Sharing class nested in Attribute, but a separate
     * copy; a change to one does not reach the other.
     */
    private static class Sharing {
        public static String parse(XmlTokenizer tokenizer) throws OmtParseException {
            // When peekType reports -1 the value is compared case-sensitively and the matching
            // literal returned; otherwise the token is read with readChar and reported as found.
            if(tokenizer.peekType() == -1) {
                String token = tokenizer.readValue();
                if( token.equals("Publish") ) {
                    return token;
                }
                if( token.equals("Subscribe") ) {
                    return token;
                }

                if( token.equals("PublishSubscribe") ) {
                    return token;
                }

                if( token.equals("Neither") ) {
                    return token;
                }

                // Example: Publishing fails, since only whole-string equality counts.
                throw new OmtParseException(tokenizer, "Publish|Subscribe|PublishSubscribe|Neither"
                        , token);
            } else {
                throw new OmtParseException(tokenizer, "Publish|Subscribe|PublishSubscribe|Neither"
                        , tokenizer.readChar());
            }
        }
    }
}
