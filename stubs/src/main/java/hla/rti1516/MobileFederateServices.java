// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * The time and interval factories a federate hands to the RTI when it joins.
 */
public final class MobileFederateServices implements java.io.Serializable {
    public final LogicalTimeFactory _timeFactory;
    public final LogicalTimeIntervalFactory _intervalFactory;

    public MobileFederateServices(LogicalTimeFactory timeFactory, LogicalTimeIntervalFactory intervalFactory) {
        _timeFactory = timeFactory;
        _intervalFactory = intervalFactory;
    }
}
