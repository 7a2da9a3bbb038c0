// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A federate's part in a federation restore. Each value is one shared instance, compared by identity.
 */
public final class RestoreStatus implements java.io.Serializable {
    public static final RestoreStatus NO_RESTORE_IN_PROGRESS = new RestoreStatus("NO_RESTORE_IN_PROGRESS");
    public static final RestoreStatus FEDERATE_RESTORE_REQUEST_PENDING = new RestoreStatus("FEDERATE_RESTORE_REQUEST_PENDING");
    public static final RestoreStatus FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN = new RestoreStatus("FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN");
    public static final RestoreStatus FEDERATE_PREPARED_TO_RESTORE = new RestoreStatus("FEDERATE_PREPARED_TO_RESTORE");
    public static final RestoreStatus FEDERATE_RESTORING = new RestoreStatus("FEDERATE_RESTORING");
    public static final RestoreStatus FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE = new RestoreStatus("FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE");

    private static final RestoreStatus[] VALUES = { NO_RESTORE_IN_PROGRESS, FEDERATE_RESTORE_REQUEST_PENDING,
        FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN, FEDERATE_PREPARED_TO_RESTORE, FEDERATE_RESTORING,
        FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE };

    private final String name;

    private RestoreStatus(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (RestoreStatus value : VALUES) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return this;
    }

    public String toString() {
        return name;
    }
}
