// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A distance on the federation's time axis; compared with compareTo.
 */
public interface LogicalTimeInterval extends Comparable, java.io.Serializable {
    boolean isZero();

    LogicalTimeInterval subtract(LogicalTimeInterval subtrahend);

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
