// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

import hla.rti1516e.exceptions.RTIinternalError;

/**
 * Hands out RTI ambassadors, one per federate.
 */
public interface RtiFactory {
    RTIambassador getRtiAmbassador() throws RTIinternalError;
}
