package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.RestoreFailureReason;

/**
 * The federationNotRestored callback.
 */
class FederationRestoreCallback extends FederateCallback {
    private static final String NEW_LINE = System.getProperty ("line.separator");
    

    private RestoreFailureReason reason;

    /**
     * Report exceptions in calling federationNotRestored.
     */
    void reportRestoreFailure (String exception, Federate federate) {

        // Logs the exception name with the federate id, then the call with its failure reason.
        String rtiLog = "Exception "+exception+" occured in federate " + federate.getFederateId () + NEW_LINE;
        String rtiTxt = "   federationNotRestored("+reason+")";
        RTI.logError (rtiLog + rtiTxt);
        return;
    }

    /** 
     * Constructor saves parameters until the target is to be driven within the RTI.
     */
    FederationRestoreCallback(RestoreFailureReason reason) {
        this.reason = reason;
    }

    /**
     * Method to drive the federate within the RTI.
     */
    void deliver (Federate federate) {
        FederateAmbassador ambassador = federate.getFederateAmbassador ();
        try {
            // The call monitor learns of the failed restore only when the federate returns
            // normally; on FederateInternalError the failure is logged and restoreFailed is
            // skipped.
            ambassador.federationNotRestored(reason);
            federate.getCallMonitor().restoreFailed();
        } catch (FederateInternalError federateInternalError) {
            reportRestoreFailure("FederateInternalError", federate);
        }
    }
}
