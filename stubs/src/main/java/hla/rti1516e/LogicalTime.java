// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

/**
 * A point on a federation's time axis, compared with the other times of its factory.
 */
public interface LogicalTime extends Comparable<LogicalTime>, java.io.Serializable {
    LogicalTime add(LogicalTimeInterval interval);

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
