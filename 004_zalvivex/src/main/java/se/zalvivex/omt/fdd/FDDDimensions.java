/*
 * An ordered list of FDDDimension entries that appends in insertion order and passes itself to a
 * visitor's visitDimensions.
 */
package se.zalvivex.omt.fdd;

import java.util.LinkedList;

public class FDDDimensions extends LinkedList
{
    /**
     * Serial Version UID.
     */
    public static final long serialVersionUID = 2L;

    /**
     * Appends at the tail, so iteration order matches the order of addition.
     */
    public void addDimension(FDDDimension dimension)
    {
        addLast(dimension);
    }

    public void accept(FDDVisitor visitor) throws FDDException
    {
        visitor.visitDimensions(this);
    }
}
