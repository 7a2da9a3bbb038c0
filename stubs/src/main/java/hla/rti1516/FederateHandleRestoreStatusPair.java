// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A federate and its restore status.
 */
public final class FederateHandleRestoreStatusPair implements java.io.Serializable {
    public final FederateHandle handle;
    public final RestoreStatus status;

    public FederateHandleRestoreStatusPair(FederateHandle handle, RestoreStatus status) {
        this.handle = handle;
        this.status = status;
    }
}
