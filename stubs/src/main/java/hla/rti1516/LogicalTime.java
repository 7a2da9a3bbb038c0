// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A point on the federation's time axis; compared with compareTo.
 */
public interface LogicalTime extends Comparable, java.io.Serializable {
    boolean isInitial();

    boolean isFinal();

    LogicalTime add(LogicalTimeInterval val) throws IllegalTimeArithmetic;

    LogicalTimeInterval distance(LogicalTime val);

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
