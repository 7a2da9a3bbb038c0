// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotDecode;

/**
 * Makes the times and intervals of one time implementation, known by its name.
 */
public interface LogicalTimeFactory extends java.io.Serializable {
    String getName();

    LogicalTime makeInitial();

    LogicalTime decodeTime(byte[] buffer, int offset) throws CouldNotDecode;

    LogicalTimeInterval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode;
}
