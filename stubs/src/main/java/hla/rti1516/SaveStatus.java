// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A federate's part in a federation save. Each value is one shared instance, compared by identity.
 */
public final class SaveStatus implements java.io.Serializable {
    public static final SaveStatus NO_SAVE_IN_PROGRESS = new SaveStatus("NO_SAVE_IN_PROGRESS");
    public static final SaveStatus FEDERATE_INSTRUCTED_TO_SAVE = new SaveStatus("FEDERATE_INSTRUCTED_TO_SAVE");
    public static final SaveStatus FEDERATE_SAVING = new SaveStatus("FEDERATE_SAVING");
    public static final SaveStatus FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE = new SaveStatus("FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE");

    private static final SaveStatus[] VALUES = { NO_SAVE_IN_PROGRESS, FEDERATE_INSTRUCTED_TO_SAVE, FEDERATE_SAVING, FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE };

    private final String name;

    private SaveStatus(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (SaveStatus value : VALUES) {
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
