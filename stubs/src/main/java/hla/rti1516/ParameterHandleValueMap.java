// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * Maps ParameterHandle keys to encoded values (byte[]), raw as the implementations are written.
 */
public interface ParameterHandleValueMap extends java.util.Map, Cloneable, java.io.Serializable {
}
