// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516;

public class NameNotFound extends RTIexception {
    public NameNotFound(String msg) {
        super(msg);
    }
}
