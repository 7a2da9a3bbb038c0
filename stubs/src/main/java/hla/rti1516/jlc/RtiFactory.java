// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516.jlc;

import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;

/**
 * Hands out the RTI ambassador of one RTI implementation.
 */
public interface RtiFactory {
    RTIambassador getRtiAmbassador() throws RTIinternalError;

    String RtiName();

    String RtiVersion();
}
