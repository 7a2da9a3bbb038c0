// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * What the RTI does with a resigning federate's objects and attributes. Each value is one shared instance, compared by identity.
 */
public final class ResignAction implements java.io.Serializable {
    public static final ResignAction UNCONDITIONALLY_DIVEST_ATTRIBUTES = new ResignAction("UNCONDITIONALLY_DIVEST_ATTRIBUTES");
    public static final ResignAction DELETE_OBJECTS = new ResignAction("DELETE_OBJECTS");
    public static final ResignAction CANCEL_PENDING_OWNERSHIP_ACQUISITIONS = new ResignAction("CANCEL_PENDING_OWNERSHIP_ACQUISITIONS");
    public static final ResignAction DELETE_OBJECTS_THEN_DIVEST = new ResignAction("DELETE_OBJECTS_THEN_DIVEST");
    public static final ResignAction CANCEL_THEN_DELETE_THEN_DIVEST = new ResignAction("CANCEL_THEN_DELETE_THEN_DIVEST");
    public static final ResignAction NO_ACTION = new ResignAction("NO_ACTION");

    private static final ResignAction[] VALUES = { UNCONDITIONALLY_DIVEST_ATTRIBUTES, DELETE_OBJECTS, CANCEL_PENDING_OWNERSHIP_ACQUISITIONS, DELETE_OBJECTS_THEN_DIVEST, CANCEL_THEN_DELETE_THEN_DIVEST, NO_ACTION };

    private final String name;

    private ResignAction(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (ResignAction value : VALUES) {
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
