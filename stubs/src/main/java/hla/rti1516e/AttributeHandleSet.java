// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

public interface AttributeHandleSet extends java.util.Set<AttributeHandle>, Cloneable, java.io.Serializable {
}
