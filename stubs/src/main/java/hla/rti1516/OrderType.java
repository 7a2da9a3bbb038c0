// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * The order in which a message is delivered. Each value is one shared instance, compared by identity.
 */
public final class OrderType implements java.io.Serializable {
    public static final OrderType RECEIVE = new OrderType("RECEIVE");
    public static final OrderType TIMESTAMP = new OrderType("TIMESTAMP");

    private static final OrderType[] VALUES = { RECEIVE, TIMESTAMP };

    private final String name;

    private OrderType(String name) {
        this.name = name;
    }

    /**
     * A deserialized value is replaced by the shared instance of the same name.
     */
    private Object readResolve() {
        for (OrderType value : VALUES) {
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
