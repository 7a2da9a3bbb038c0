/*
 * Wraps a federationSynchronized notification for one label. invokeCallback passes the label to
 * the given federate's ambassador. If the ambassador throws FederateInternalError, the exception,
 * federate name and call are logged instead of rethrown.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;

//----------------------------------------------------------
//                   CLASS FederationSynchronizedCallback
//----------------------------------------------------------

class FederationSynchronizedCallback extends FederateCallback {

    private static final String lineSeparator = System.getProperty("line.separator");
    
    private String label;
    
    FederationSynchronizedCallback(String label) {
        this.label = label;
    }

    /**
     * The caller's reason string is only embedded; it is reassigned to the full header line before
     * logging.
     */
    void reportFailure(String reason, Federate f) {
	reason = "Exception " + reason + "occured in federate "
	    + f.getName() + lineSeparator;
	String call = 
	    "   federationSynchronized(" + label + ")";
	RTI.logError(reason + call);
    }
    
    void invokeCallback(Federate f) {
	FederateAmbassador fa = f.getFederateAmbassador();
	try {
	    fa.federationSynchronized(label);
	} catch (FederateInternalError e) {
	    reportFailure("FederateInternalError", f);
	}
    }

}
