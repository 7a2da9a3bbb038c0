// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * A group of RTI services. Each value is one shared instance, compared by identity.
 */
public final class ServiceGroup implements java.io.Serializable {
    public static final ServiceGroup FEDERATION_MANAGEMENT = new ServiceGroup("FEDERATION_MANAGEMENT");
    public static final ServiceGroup DECLARATION_MANAGEMENT = new ServiceGroup("DECLARATION_MANAGEMENT");
    public static final ServiceGroup OBJECT_MANAGEMENT = new ServiceGroup("OBJECT_MANAGEMENT");
    public static final ServiceGroup OWNERSHIP_MANAGEMENT = new ServiceGroup("OWNERSHIP_MANAGEMENT");
    public static final ServiceGroup TIME_MANAGEMENT = new ServiceGroup("TIME_MANAGEMENT");
    public static final ServiceGroup DATA_DISTRIBUTION_MANAGEMENT = new ServiceGroup("DATA_DISTRIBUTION_MANAGEMENT");
    public static final ServiceGroup SUPPORT_SERVICES = new ServiceGroup("SUPPORT_SERVICES");

    private static final ServiceGroup[] VALUES = { FEDERATION_MANAGEMENT, DECLARATION_MANAGEMENT, OBJECT_MANAGEMENT, OWNERSHIP_MANAGEMENT, TIME_MANAGEMENT, DATA_DISTRIBUTION_MANAGEMENT, SUPPORT_SERVICES };

    private final String name;

    private ServiceGroup(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (ServiceGroup value : VALUES) {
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
