// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

/**
 * Hands out the RTI factory. Here that is the in-process stand-in RTI: every ambassador it makes
 * works on federations held in this JVM (see StandInRtiAmbassador).
 */
public class RtiFactoryFactory {
    private static final RtiFactory FACTORY = StandInRtiAmbassador::new;

    public static RtiFactory getRtiFactory() {
        return FACTORY;
    }
}
