/*
 * Collects one or more transportation elements from a transportations wrapper, in document order,
 * and passes the collection to a Visitor. parse requires the opening tag with its '>', at least
 * one child and then the closing "</transportations>".
 */
package se.zalvivex.omt.interchange;

import java.util.LinkedList;

public class Transportations {
    
    //------------------------------------------------------------------------
    // transportations = "<" S transportations ">" (S transportation)+ S "</" S transportations ">" ;
    
    //------------------------------------------------------------------------
    
    public static Transportations parse(XmlReader reader) throws InterchangeException {
        Transportations result = new Transportations();
        reader.expectTypeTextType('<', "transportations", '>');
        // The first child is parsed without lookahead, so a successful parse never leaves the list
        // empty. Further children are read while '<' and "transportation" come next.
        result.addTransportation(Transportation.parse(reader));
        while (reader.isNextTypeAndText('<', "transportation")) {
            result.addTransportation(Transportation.parse(reader));
        }
        reader.expectTokenSequence('<', '/', "transportations", '>');
        return result;
    }

    //------------------------------------------------------------------------
    
    public void addTransportation(final Transportation transportation) {
        getTransportations().addLast(transportation);
    }
    
    //------------------------------------------------------------------------
    
    public void accept(Visitor visitor) {
        // Only visitTransportations is called; visiting each child is left to the visitor, through
        // getTransportations.
        visitor.visitTransportations(this);
    }
    
    //------------------------------------------------------------------------

    public LinkedList getTransportations() {
        return transportations;
    }
    
    //------------------------------------------------------------------------
    
    private LinkedList transportations = new LinkedList();
    
}

//----------------------------------------------------------------------------
