// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

/**
 * A handle, compared by value; encodedLength bytes long when encoded.
 */
public interface TransportationTypeHandle extends java.io.Serializable {
    int encodedLength();

    void encode(byte[] buffer, int offset);
}
