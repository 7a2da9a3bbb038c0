/*
 * An ordered list of transportation names, appended in document order, that FDDVisitor visits as a
 * single node.
 */
package se.zalvivex.omt.fdd;

import java.util.LinkedList;

public class FDDTransportations extends LinkedList {

    public static final long serialVersionUID = 2L;

    public FDDTransportations() {}

    public void addTransportation(String s) {
        addLast(s);
    }

    public void accept(FDDVisitor visitor) throws FDDException {
        visitor.visitTransportations(this);
    }

}
