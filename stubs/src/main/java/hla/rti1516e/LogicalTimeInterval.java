// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

/**
 * A distance on a federation's time axis.
 */
public interface LogicalTimeInterval extends Comparable<LogicalTimeInterval>, java.io.Serializable {
    int encodedLength();

    void encode(byte[] buffer, int offset);
}
