package se.zalvivex.prti1516.localrti;

import hla.rti1516.RTIambassador;

/**
 * RTI ambassador that can also report the name of its federation and its FDD's URL.
 */
public interface LrcAmbassador
    extends RTIambassador
{
    String getFederationName();

    String getFddUrl();
}
