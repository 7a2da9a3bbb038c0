// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

/**
 * The lower and upper bound of a region's range on one dimension.
 */
public final class RangeBounds implements java.io.Serializable {
    public final long lower;
    public final long upper;

    public RangeBounds(long lower, long upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
