// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

public interface AttributeHandleValueMap extends java.util.Map<AttributeHandle, byte[]>, Cloneable, java.io.Serializable {
}
