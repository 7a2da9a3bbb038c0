/*
 * Carries an attributeIsOwnedByRTI notification for one attribute of one object instance until a
 * federate's callback turn. invokeCallback hands the stored handles to that federate's ambassador.
 * Each of the three declared ambassador exceptions is turned into a logged failure, so none of
 * them reaches the caller.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

//----------------------------------------------------------
//                   CLASS AttributeIsOwnedByRtiCallback
//----------------------------------------------------------

class AttributeIsOwnedByRtiCallback extends FederateCallback {

    private static final String lineSeparator = System.getProperty("line.separator");
    
    private ObjectInstanceHandle objectInstance;
    private AttributeHandle attribute;
    
    AttributeIsOwnedByRtiCallback(ObjectInstanceHandle objectInstance, AttributeHandle attribute) {
        this.objectInstance = objectInstance;
        this.attribute = attribute;
    }

    void reportFailure(String reason, Federate f) {
	reason = "Exception " + reason + "occured in federate "
	    + f.getName() + lineSeparator;
	String call = 
	    "   attributeIsOwnedByRTI(" + objectInstance + ", " + attribute + ")";
	RTI.logError(reason + call);
    }

    /**
     * Each catch passes the exception's simple name as the reason, and reportFailure places it
     * before the federate name. The callback is not retried after a failure.
     */
    void invokeCallback(Federate f) {
	FederateAmbassador fa = f.getFederateAmbassador();
	try {
	    fa.attributeIsOwnedByRTI(objectInstance, attribute);
	} catch (ObjectInstanceNotKnown e) {
	    reportFailure("ObjectInstanceNotKnown", f);
	} catch (AttributeNotRecognized e) {
	    reportFailure("AttributeNotRecognized", f);
	} catch (FederateInternalError e) {
	    reportFailure("FederateInternalError", f);
	}
    }
    
}
