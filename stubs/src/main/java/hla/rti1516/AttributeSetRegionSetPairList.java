// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A list of AttributeRegionAssociation elements (raw, as the implementations are written).
 */
public interface AttributeSetRegionSetPairList extends java.util.List, Cloneable, java.io.Serializable {
}
