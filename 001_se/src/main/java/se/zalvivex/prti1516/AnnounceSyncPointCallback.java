/*
 * Packages one announce-synchronization-point notification as a deferred callback. The label and
 * tag captured at construction are passed to the federate's ambassador when invokeCallback runs. A
 * FederateInternalError raised there becomes a logged message naming the federate and the call,
 * and is not rethrown.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;

//----------------------------------------------------------
//                   CLASS AnnounceSyncPointCallback
//----------------------------------------------------------

class AnnounceSyncPointCallback extends FederateCallback {

    private static final String lineSeparator = System.getProperty("line.separator");
    
    private String syncPointLabel;
    private byte[] tag;

    AnnounceSyncPointCallback(String syncPointLabel, byte[] tag) {
        this.syncPointLabel = syncPointLabel;
	this.tag = tag;
    }

    /**
     * Builds a two-line log entry: the exception name and federate name first, then the call with
     * its arguments on an indented line.
     */
    void reportFailure(String reason, Federate f) {
	reason = "Exception " + reason + "occured in federate "
	    + f.getName() + lineSeparator;
	String call = 
	    "   announceSynchronizationPoint("  
	    + syncPointLabel + ", " + tag + ")";
	RTI.logError(reason + call);
    }
    
    void invokeCallback(Federate f) {
	FederateAmbassador fa = f.getFederateAmbassador();
	try {
	    fa.announceSynchronizationPoint(syncPointLabel, tag);
	} catch (FederateInternalError e) {
	    reportFailure("FederateInternalError", f);
	}
    }

}
