// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e.exceptions;

public class InvalidRegion extends RTIexception {
    public InvalidRegion(String msg) {
        super(msg);
    }
}
