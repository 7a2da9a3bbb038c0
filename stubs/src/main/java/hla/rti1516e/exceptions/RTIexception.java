// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e.exceptions;

/**
 * Base of the exceptions that the 1516e RTI and federate ambassador services report.
 */
public class RTIexception extends Exception {
    public RTIexception(String msg) {
        super(msg);
    }
}
