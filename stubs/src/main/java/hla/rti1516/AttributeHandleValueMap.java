// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * Maps AttributeHandle keys to encoded values (byte[]), raw as the implementations are written.
 */
public interface AttributeHandleValueMap extends java.util.Map, Cloneable, java.io.Serializable {
}
