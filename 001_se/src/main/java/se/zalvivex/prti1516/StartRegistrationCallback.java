/*
 * Defers a startRegistrationForObjectClass notification for one object class. invokeCallback hands
 * the class handle to the federate's ambassador. An ObjectClassNotPublished or
 * FederateInternalError raised there is logged rather than rethrown.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotPublished;

//----------------------------------------------------------
//                   CLASS StartRegistrationCallback
//----------------------------------------------------------

class StartRegistrationCallback extends FederateCallback {

    private static final String lineSeparator = System.getProperty("line.separator");
    
    private ObjectClassHandle objectClass;

    StartRegistrationCallback(ObjectClassHandle objectClass) {
        this.objectClass = objectClass;
    }

    /**
     * The log entry has the reason and federate name on one line and the indented call with the
     * class handle's text form on the next.
     */
    void reportFailure(String reason, Federate f) {
	reason = "Exception " + reason + "occured in federate "
	    + f.getName() + lineSeparator;
	String call = 
	    "   startRegistrationForObjectClass(" + objectClass + ")";
	RTI.logError(reason + call);
    }
    
    void invokeCallback(Federate f) {
	FederateAmbassador fa = f.getFederateAmbassador();
	try {
	    fa.startRegistrationForObjectClass(objectClass);
	} catch (ObjectClassNotPublished e) {
	    reportFailure("ObjectClassNotPublished", f);
	} catch (FederateInternalError e) {
	    reportFailure("FederateInternalError", f);
	}
    }

}
