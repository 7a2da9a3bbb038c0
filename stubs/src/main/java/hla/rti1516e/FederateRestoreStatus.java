// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

/**
 * A federate's part in a federation restore: its handle before and after the restore.
 */
public final class FederateRestoreStatus implements java.io.Serializable {
    public final FederateHandle preRestoreHandle;
    public final FederateHandle postRestoreHandle;
    public final RestoreStatus status;

    public FederateRestoreStatus(FederateHandle preRestoreHandle, FederateHandle postRestoreHandle, RestoreStatus status) {
        this.preRestoreHandle = preRestoreHandle;
        this.postRestoreHandle = postRestoreHandle;
        this.status = status;
    }
}
