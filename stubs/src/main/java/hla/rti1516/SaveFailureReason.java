// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * Why a federation save failed. Each value is one shared instance, compared by identity.
 */
public final class SaveFailureReason implements java.io.Serializable {
    public static final SaveFailureReason RTI_UNABLE_TO_SAVE = new SaveFailureReason("RTI_UNABLE_TO_SAVE");
    public static final SaveFailureReason FEDERATE_REPORTED_FAILURE = new SaveFailureReason("FEDERATE_REPORTED_FAILURE");
    public static final SaveFailureReason FEDERATE_RESIGNED = new SaveFailureReason("FEDERATE_RESIGNED");
    public static final SaveFailureReason RTI_DETECTED_FAILURE = new SaveFailureReason("RTI_DETECTED_FAILURE");
    public static final SaveFailureReason SAVE_TIME_CANNOT_BE_HONORED = new SaveFailureReason("SAVE_TIME_CANNOT_BE_HONORED");

    private static final SaveFailureReason[] VALUES = { RTI_UNABLE_TO_SAVE, FEDERATE_REPORTED_FAILURE, FEDERATE_RESIGNED, RTI_DETECTED_FAILURE, SAVE_TIME_CANNOT_BE_HONORED };

    private final String name;

    private SaveFailureReason(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (SaveFailureReason value : VALUES) {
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
