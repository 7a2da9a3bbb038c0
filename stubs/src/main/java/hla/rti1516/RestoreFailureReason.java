// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * Why a federation restore failed. Each value is one shared instance, compared by identity.
 */
public final class RestoreFailureReason implements java.io.Serializable {
    public static final RestoreFailureReason RTI_UNABLE_TO_RESTORE = new RestoreFailureReason("RTI_UNABLE_TO_RESTORE");
    public static final RestoreFailureReason FEDERATE_REPORTED_FAILURE = new RestoreFailureReason("FEDERATE_REPORTED_FAILURE");
    public static final RestoreFailureReason FEDERATE_RESIGNED = new RestoreFailureReason("FEDERATE_RESIGNED");
    public static final RestoreFailureReason RTI_DETECTED_FAILURE = new RestoreFailureReason("RTI_DETECTED_FAILURE");

    private static final RestoreFailureReason[] VALUES = { RTI_UNABLE_TO_RESTORE, FEDERATE_REPORTED_FAILURE, FEDERATE_RESIGNED, RTI_DETECTED_FAILURE };

    private final String name;

    private RestoreFailureReason(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (RestoreFailureReason value : VALUES) {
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
