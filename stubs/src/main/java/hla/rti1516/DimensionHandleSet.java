// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A set of DimensionHandle elements (raw, as the implementations are written).
 */
public interface DimensionHandleSet extends java.util.Set, Cloneable, java.io.Serializable {
}
