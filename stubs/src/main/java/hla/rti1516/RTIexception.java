// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

/**
 * Base of the exceptions that the RTI and federate ambassador services report.
 */
public class RTIexception extends Exception {
    public RTIexception(String msg) {
        super(msg);
    }
}
