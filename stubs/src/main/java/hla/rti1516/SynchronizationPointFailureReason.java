// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * Why a synchronization point registration failed. Each value is one shared instance, compared by identity.
 */
public final class SynchronizationPointFailureReason implements java.io.Serializable {
    public static final SynchronizationPointFailureReason SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE = new SynchronizationPointFailureReason("SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE");
    public static final SynchronizationPointFailureReason SYNCHRONIZATION_SET_MEMBER_NOT_JOINED = new SynchronizationPointFailureReason("SYNCHRONIZATION_SET_MEMBER_NOT_JOINED");

    private static final SynchronizationPointFailureReason[] VALUES = { SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE, SYNCHRONIZATION_SET_MEMBER_NOT_JOINED };

    private final String name;

    private SynchronizationPointFailureReason(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (SynchronizationPointFailureReason value : VALUES) {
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
