// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

public final class FederateHandleSaveStatusPair implements java.io.Serializable {
    public final FederateHandle handle;
    public final SaveStatus status;

    public FederateHandleSaveStatusPair(FederateHandle handle, SaveStatus status) {
        this.handle = handle;
        this.status = status;
    }
}
