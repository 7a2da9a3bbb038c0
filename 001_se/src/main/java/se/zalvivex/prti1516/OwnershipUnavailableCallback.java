/*
 * Stores an object instance handle and an attribute set until deliver passes them to the federate
 * ambassador's attributeOwnershipUnavailable. Any of the five exceptions that call declares is
 * caught and reported as one two-line error log entry. The entry gives the exception name, the
 * federate id and the call with its arguments, and nothing is rethrown to the caller of deliver.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

/**
 * The attributeOwnershipUnavailable callback.
 */
class OwnershipUnavailableCallback extends FederateCallback {
    /**
     * Platform line separator placed between the exception line and the indented call line.
     */
    private static final String NEW_LINE = System.getProperty ("line.separator");

    private ObjectInstanceHandle objectHandle;
    private AttributeHandleSet attributes;

    /**
     * Report exceptions in calling attributeOwnershipUnavailable.
     */
    void reportOwnershipFailure (String exception, Federate federate) {

        String rtiLog = "Exception "+exception+" occured in federate " + federate.getFederateId () + NEW_LINE;
        // Handle and set are rendered through their toString by concatenation.
        String rtiTxt = "   attributeOwnershipUnavailable("+objectHandle+", "+attributes+")";
        RTI.logError (rtiLog + rtiTxt);
    }

    /** 
     * Constructor saves parameters until the target is to be driven within the RTI.
     */
    OwnershipUnavailableCallback(ObjectInstanceHandle objectHandle, AttributeHandleSet attributes) {
        this.objectHandle = objectHandle;
        this.attributes = attributes;
    }

    /**
     * Method to drive the federate within the RTI.
     */
    void deliver (Federate federate) {
        // The ambassador is looked up at delivery time, so the same callback object can be created
        // first and handed to a federate later.
        FederateAmbassador ambassador = federate.getFederateAmbassador ();
        try {
            ambassador.attributeOwnershipUnavailable(objectHandle, attributes);
        } catch (ObjectInstanceNotKnown e) {
            reportOwnershipFailure("ObjectInstanceNotKnown", federate);
        } catch (AttributeNotRecognized e) {
            reportOwnershipFailure("AttributeNotRecognized", federate);
        } catch (AttributeAlreadyOwned e) {
            reportOwnershipFailure("AttributeAlreadyOwned", federate);
        } catch (AttributeAcquisitionWasNotRequested e) {
            reportOwnershipFailure("AttributeAcquisitionWasNotRequested", federate);
        } catch (FederateInternalError e) {
            reportOwnershipFailure("FederateInternalError", federate);
        }
    }
}
