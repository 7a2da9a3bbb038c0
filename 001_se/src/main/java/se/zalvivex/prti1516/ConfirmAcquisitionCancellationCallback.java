/*
 * Holds a confirmAttributeOwnershipAcquisitionCancellation notification for a set of attributes of
 * one object instance. It delivers the notification to a federate's ambassador when invokeCallback
 * runs. The handle and set are stored as given by the constructor. Each of the five ambassador
 * exceptions the call can throw is caught and logged through reportFailure, so delivery never
 * throws to the caller.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeAcquisitionWasNotCanceled;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

//----------------------------------------------------------
//                   CLASS ConfirmAcquisitionCancellationCallback
//----------------------------------------------------------

class ConfirmAcquisitionCancellationCallback extends FederateCallback {

    private static final String lineSeparator = System.getProperty("line.separator");
    
    private ObjectInstanceHandle objectInstance;
    private AttributeHandleSet attributes;
    
    ConfirmAcquisitionCancellationCallback(ObjectInstanceHandle objectInstance, AttributeHandleSet attributes) {
        this.objectInstance = objectInstance;
        this.attributes = attributes;
    }

    /**
     * The logged call line shows the attribute set through string concatenation, so its format is
     * whatever the set's toString yields.
     */
    void reportFailure(String reason, Federate f) {
	reason = "Exception " + reason + "occured in federate "
	    + f.getName() + lineSeparator;
	String call = 
	    "   confirmAttributeOwnershipAcquisitionCancellation(" + objectInstance + ", "
	    + attributes + ")";
	RTI.logError(reason + call);
    }
    
    void invokeCallback(Federate f) {
	FederateAmbassador fa = f.getFederateAmbassador();
	try {
	    fa.confirmAttributeOwnershipAcquisitionCancellation(objectInstance, attributes);
	} catch (ObjectInstanceNotKnown e) {
	    reportFailure("ObjectInstanceNotKnown", f);
	} catch (AttributeNotRecognized e) {
	    reportFailure("AttributeNotRecognized", f);
	} catch (AttributeAlreadyOwned e) {
	    reportFailure("AttributeAlreadyOwned", f);
	} catch (AttributeAcquisitionWasNotCanceled e) {
	    reportFailure("AttributeAcquisitionWasNotCanceled", f);
	} catch (FederateInternalError e) {
	    reportFailure("FederateInternalError", f);
	}
    }

}
