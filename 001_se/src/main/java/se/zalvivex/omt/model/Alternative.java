/*
 * Builds an Alternative from an alternative element read through XmlTokenizer and hands it to an
 * OmtVisitor through accept. The static parse creates an empty instance, requires the enumerator
 * attribute first, then probes a fixed sequence of optional attributes and their notes, storing
 * each through a setter, and finally requires the ending pair. String values come from NameParser
 * or StringValueParser and notes lists from NotesParser; the rest of the class is plain storage
 * read back by visitors.
 */
package se.zalvivex.omt.model;

import java.util.LinkedList;

public class Alternative implements OmtElement {
    
    /**
     * Plain attribute values; every one except enumerator stays null when its attribute is absent
     * from the element.
     */
    private String name;
    private String enumerator;
    private String dataType;
    private String semantics;

    /**
     * Notes lists start as NotesParser.EMPTY, and a setter replaces the reference instead of
     * adding to it.
     */
    private LinkedList nameNotes = NotesParser.EMPTY;
    private LinkedList enumeratorNotes = NotesParser.EMPTY;
    private LinkedList dataTypeNotes = NotesParser.EMPTY;
    private LinkedList semanticsNotes = NotesParser.EMPTY;
    
    /**
     * Reads from the tokenizer's current position, which must be the start of an alternative
     * element, and returns once the ending pair is consumed; errors surface as OmtParseException
     * from the tokenizer or the value parsers.
     */
    public static Alternative parse(XmlTokenizer tokenizer) throws OmtParseException {
        Alternative alternative = new Alternative();

        tokenizer.expectStartTag(60, "alternative");
        { // Sequence 
            
            // enumerator is mandatory and must be the first attribute, since it is expected
            // without an isAttribute probe.
            tokenizer.expectAttribute("enumerator", 61, 34);
            alternative.setEnumerator(StringValueParser.parse(tokenizer));
            // The same delimiter code given to expectAttribute ends the value that
            // StringValueParser just read.
            tokenizer.expect(34);
            { // Sequence 
                
                // Each optional attribute is probed exactly once and only in this order; for
                // example enumeratorNotes placed after name is never probed again and is left
                // unread.
                if(tokenizer.isAttribute("enumeratorNotes")) { 
                    tokenizer.expectAttribute("enumeratorNotes", 61, 34);
                    alternative.setEnumeratorNotes(NotesParser.parse(tokenizer));
                    tokenizer.expect(34);
                    
                }  else {
                    /* epsilon */
                }
                
                { // Sequence 
                    
                    if(tokenizer.isAttribute("name")) { 
                        tokenizer.expectAttribute("name", 61, 34);
                        // name is parsed with NameParser, while enumerator, dataType and semantics
                        // use StringValueParser.
                        alternative.setName(se.zalvivex.omt.model.NameParser.parse(tokenizer));
                        tokenizer.expect(34);
                        
                    }  else {
                        /* epsilon */
                    }
                    
                    { // Sequence 
                        
                        if(tokenizer.isAttribute("nameNotes")) { 
                            tokenizer.expectAttribute("nameNotes", 61, 34);
                            alternative.setNameNotes(NotesParser.parse(tokenizer));
                            tokenizer.expect(34);
                            
                        }  else {
                            /* epsilon */
                        }
                        
                        { // Sequence 
                            
                            if(tokenizer.isAttribute("dataType")) { 
                                tokenizer.expectAttribute("dataType", 61, 34);
                                alternative.setDataType(StringValueParser.parse(tokenizer));
                                tokenizer.expect(34);
                                
                            }  else {
                                /* epsilon */
                            }
                            
                            { // Sequence 
                                
                                if(tokenizer.isAttribute("dataTypeNotes")) { 
                                    tokenizer.expectAttribute("dataTypeNotes", 61, 34);
                                    alternative.setDataTypeNotes(NotesParser.parse(tokenizer));
                                    tokenizer.expect(34);
                                    
                                }  else {
                                    /* epsilon */
                                }
                                
                                { // Sequence 
                                    
                                    if(tokenizer.isAttribute("semantics")) { 
                                        tokenizer.expectAttribute("semantics", 61, 34);
                                        alternative.setSemantics(StringValueParser.parse(tokenizer));
                                        tokenizer.expect(34);
                                        
                                    }  else {
                                        /* epsilon */
                                    }
                                    
                                    // Last probe; after it only the ending pair is accepted.
                                    if(tokenizer.isAttribute("semanticsNotes")) { 
                                        tokenizer.expectAttribute("semanticsNotes", 61, 34);
                                        alternative.setSemanticsNotes(NotesParser.parse(tokenizer));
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
        // No child content is read, so the element must end right after its attributes; an
        // attribute not consumed above is what expectPair sees instead of the pair.
        tokenizer.expectPair(47, 62);
        return alternative;
    }

    /**
     * Double dispatch: the visitor's visitAlternative receives this object.
     */
    public void accept(OmtVisitor visitor) {
        visitor.visitAlternative(this);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setEnumerator(String enumerator) {
        this.enumerator = enumerator;
    }

    public String getEnumerator() {
        return enumerator;
    }
    
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
    
    public String getDataType() {
        return dataType;
    }
    
    /**
     * The list reference is stored as given, replacing the NotesParser.EMPTY default.
     */
    public void setNameNotes(LinkedList nameNotes) {
        this.nameNotes = nameNotes;
    }

    public LinkedList getNameNotes() {
        return nameNotes;
    }

    public void setEnumeratorNotes(LinkedList enumeratorNotes) {
        this.enumeratorNotes = enumeratorNotes;
    }

    public LinkedList getEnumeratorNotes() {
        return enumeratorNotes;
    }
    
    public void setDataTypeNotes(LinkedList dataTypeNotes) {
        this.dataTypeNotes = dataTypeNotes;
    }
    
    public LinkedList getDataTypeNotes() {
        return dataTypeNotes;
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
    
}
