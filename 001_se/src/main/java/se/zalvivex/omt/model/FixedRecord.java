/*
 * Parses a fixedRecordData element into a FixedRecord holding its name, encoding, semantics, their
 * notes lists and an ordered list of field entries, and exposes it to an OmtVisitor. parse first
 * loops over attributes, running a fixed probe order once per pass and tracking whether each pass
 * matched anything, then either returns at once for the self-closing form or reads at least one
 * field element through FieldParser before the end tag. description and label, with their notes,
 * have accessors but parse never assigns them.
 */
package se.zalvivex.omt.model;

import java.util.LinkedList;

public class FixedRecord implements OmtElement {
    private String name;
    private String description;
    private String encoding;
    private String label;
    private String semantics;

    /**
     * Notes lists default to NotesParser.EMPTY until a notes attribute is parsed or a setter
     * replaces them.
     */
    private LinkedList nameNotes = NotesParser.EMPTY;
    private LinkedList descriptionNotes = NotesParser.EMPTY;
    private LinkedList encodingNotes = NotesParser.EMPTY;
    private LinkedList labelNotes = NotesParser.EMPTY;
    private LinkedList semanticsNotes = NotesParser.EMPTY;

    /**
     * Ordered field entries; starts empty and receives FieldParser results in document order.
     */
    private LinkedList fields = new java.util.LinkedList();

    public static FixedRecord parse(XmlTokenizer tokenizer) throws OmtParseException {
        FixedRecord fixedRecord = new FixedRecord();

        boolean hasName = false;
        tokenizer.expectStartTag(60, "fixedRecordData");
        { // Sequence 
            
            // Loops until the end of the start tag; each pass probes the six accepted attributes
            // in order, so those out of order are taken on later passes, and a repeated one
            // overwrites the earlier value.
            while(!tokenizer.isNext(62)) {
                // Records whether this pass consumed any attribute, so an unknown attribute can be
                // detected after the probes.
                boolean matched = false;
                { // Sequence 
                    
                    { // Sequence 
                        
                        if(tokenizer.isAttribute("name")) { 
                            tokenizer.expectAttribute("name", 61, 34);
                            fixedRecord.setName(se.zalvivex.omt.model.NameParser.parse(tokenizer));
                            tokenizer.expect(34);
                            matched = true;
                            hasName = true;
                            
                        }  else {
                            /* epsilon */
                        }
                        
                        { // Sequence 
                            
                            // nameNotes follows name in the probe order, so name then nameNotes is
                            // read in one pass.
                            if(tokenizer.isAttribute("nameNotes")) { 
                                tokenizer.expectAttribute("nameNotes", 61, 34);
                                fixedRecord.setNameNotes(NotesParser.parse(tokenizer));
                                tokenizer.expect(34);
                                matched = true;
                                
                            }  else {
                                /* epsilon */
                            }
                            
                            { // Sequence 
                                
                                if(tokenizer.isAttribute("encoding")) { 
                                    tokenizer.expectAttribute("encoding", 61, 34);
                                    // encoding and semantics are read as free text by
                                    // StringValueParser, name by NameParser.
                                    fixedRecord.setEncoding(StringValueParser.parse(tokenizer));
                                    tokenizer.expect(34);
                                    matched = true;
                                    
                                }  else {
                                    /* epsilon */
                                }
                                
                                { // Sequence 
                                    
                                    if(tokenizer.isAttribute("encodingNotes")) { 
                                        tokenizer.expectAttribute("encodingNotes", 61, 34);
                                        fixedRecord.setEncodingNotes(NotesParser.parse(tokenizer));
                                        tokenizer.expect(34);
                                        matched = true;
                                        
                                    }  else {
                                        /* epsilon */
                                    }
                                    
                                    { // Sequence 
                                        
                                        if(tokenizer.isAttribute("semantics")) { 
                                            tokenizer.expectAttribute("semantics", 61, 34);
                                            fixedRecord.setSemantics(StringValueParser.parse(tokenizer));
                                            tokenizer.expect(34);
                                            matched = true;
                                            
                                        }  else {
                                            /* epsilon */
                                        }
                                        
                                        // Last probe of the pass; the self-closing check follows.
                                        if(tokenizer.isAttribute("semanticsNotes")) { 
                                            tokenizer.expectAttribute("semanticsNotes", 61, 34);
                                            fixedRecord.setSemanticsNotes(NotesParser.parse(tokenizer));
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
                
                // self-closing element: no fields follow
                if(tokenizer.isNext(47)) {
                    // The self-closing form returns here with an empty field list, while the long
                    // form below needs at least one field; name is still required.
                    tokenizer.expectPair(47, 62);
                    if( !hasName ) {
                        throw new OmtParseException(tokenizer, "name", 62);
                    }
                    return fixedRecord;
                }
                // A pass that consumed nothing while the tag has not ended means an attribute
                // outside the six; the exception's expected text is attribute.
                if(!matched) {
                    throw new OmtParseException(tokenizer, "attribute", 62);
                }
                
            }
            // Consumes the end of the start tag that stopped the loop.
            tokenizer.expect(62);
            
        }
        
        // Checked before fields are read, so a nameless record fails without parsing its fields.
        if( !hasName ) {    
            throw new OmtParseException(tokenizer, "name", 47);
        }
        
        { // Sequence 
            
            // The first field is parsed unconditionally, so the long form needs at least one field
            // element; further field start tags are read in the loop.
            fixedRecord.addField(FieldParser.parse(tokenizer));
            while(tokenizer.isStartTag(60, "field")) {
                fixedRecord.addField(FieldParser.parse(tokenizer));
            }
            
        }
        // Anything other than a field start tag ends the loop and must be the fixedRecordData end
        // tag.
        tokenizer.expectEndTag(60, 47, "fixedRecordData", 62);
        return fixedRecord;
    }
    
    /**
     * Appends in call order through getFields, so a list passed to setFields receives later
     * fields.
     */
    public void addField(FieldParser field) {
        getFields().addLast(field);
    }
    
    /**
     * Double dispatch to the visitor's visitFixedRecord.
     */
    public void accept(OmtVisitor visitor) {
        visitor.visitFixedRecord(this);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
    
    public void setNameNotes(LinkedList nameNotes) {
        this.nameNotes = nameNotes;
    }
    
    public LinkedList getNameNotes() {
        return nameNotes;
    }
    
    public void setDescriptionNotes(LinkedList descriptionNotes) {
        this.descriptionNotes = descriptionNotes;
    }
    
    public LinkedList getDescriptionNotes() {
        return descriptionNotes;
    }
    
    public void setEncodingNotes(LinkedList encodingNotes) {
        this.encodingNotes = encodingNotes;
    }
    
    public LinkedList getEncodingNotes() {
        return encodingNotes;
    }
    
    public void setLabelNotes(LinkedList labelNotes) {
        this.labelNotes = labelNotes;
    }

    public LinkedList getLabelNotes() {
        return labelNotes;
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
     * Replaces the list reference, so fields added before this call are no longer held by this
     * record.
     */
    public void setFields(LinkedList fields) {
        this.fields = fields;
    }
    
    public LinkedList getFields() {
        return fields;
    }

}
