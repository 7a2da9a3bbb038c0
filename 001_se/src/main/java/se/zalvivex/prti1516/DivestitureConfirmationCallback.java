/*
 * Defers a requestDivestitureConfirmation notification, for a set of attributes of one object
 * instance, until invokeCallback runs for a federate. That method forwards the stored handle and
 * set to the federate's ambassador. Each of the five declared exceptions is caught and logged
 * through reportFailure with its name, the federate name and the call text, so nothing propagates.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

//----------------------------------------------------------
//                   CLASS DivestitureConfirmationCallback
//----------------------------------------------------------

class DivestitureConfirmationCallback extends FederateCallback {
    
    private static final String lineSeparator = System.getProperty("line.separator");
    
    private ObjectInstanceHandle objectInstance;
    private AttributeHandleSet attributes;

    DivestitureConfirmationCallback(ObjectInstanceHandle objectInstance, AttributeHandleSet attributes) {
        this.objectInstance = objectInstance;
        this.attributes = attributes;
    }

    void reportFailure(String reason, Federate f) {
	reason = "Exception " + reason + "occured in federate "
	    + f.getName() + lineSeparator;
	String call = 
	    "   requestDivestitureConfirmation(" + objectInstance + ", "
	    + attributes + ")";
	RTI.logError(reason + call);
    }
    
    /**
     * invokeCallback declares no exceptions, so any further checked exception the ambassador
     * method declares would need its own catch branch here to compile.
     */
    void invokeCallback(Federate f) {
	FederateAmbassador fa = f.getFederateAmbassador();
	try {
	    fa.requestDivestitureConfirmation(objectInstance, attributes);
	} catch (ObjectInstanceNotKnown e) {
	    reportFailure("ObjectInstanceNotKnown", f);
	} catch (AttributeNotRecognized e) {
	    reportFailure("AttributeNotRecognized", f);
	} catch (AttributeNotOwned e) {
	    reportFailure("AttributeNotOwned", f);
	} catch (AttributeDivestitureWasNotRequested e) {
	    reportFailure("AttributeDivestitureWasNotRequested", f);
	} catch (FederateInternalError e) {
	    reportFailure("FederateInternalError", f);
	}
    }

}
