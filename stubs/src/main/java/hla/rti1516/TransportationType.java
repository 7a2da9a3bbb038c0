// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * The transport a message travels by. Each value is one shared instance, compared by identity.
 */
public final class TransportationType implements java.io.Serializable {
    public static final TransportationType HLA_RELIABLE = new TransportationType("HLA_RELIABLE");
    public static final TransportationType HLA_BEST_EFFORT = new TransportationType("HLA_BEST_EFFORT");

    private static final TransportationType[] VALUES = { HLA_RELIABLE, HLA_BEST_EFFORT };

    private final String name;

    private TransportationType(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (TransportationType value : VALUES) {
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
