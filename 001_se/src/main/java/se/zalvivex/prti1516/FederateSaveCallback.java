/*
 * Holds a save label and a logical time until deliver passes them to the federate's ambassador as
 * initiateFederateSave. Each of the three checked exceptions that call declares is caught and
 * turned into one error log entry. That entry names the exception, the federate id and the call
 * with its arguments, so nothing propagates to the caller of deliver.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.UnableToPerformSave;

/**
 * The initiateFederateSave callback.
 */
class FederateSaveCallback extends FederateCallback {
    /**
     * Separates the exception line from the indented call line inside the single logged string.
     */
    private static final String NEW_LINE = System.getProperty ("line.separator");

    private String saveLabel;
    private LogicalTime logicalTime;

    /** 
     * Constructor saves parameters until the target is to be driven within the RTI.
     */
    FederateSaveCallback(String saveLabel, LogicalTime logicalTime) {
        this.saveLabel = saveLabel;
        this.logicalTime = logicalTime;
    }

    /**
     * Report exceptions in calling initiateFederateSave.
     */
    void reportSaveFailure(String exception, Federate federate) {
        String rtiLog = "Exception "+exception+" occured in federate " + federate.getFederateId () + 
            NEW_LINE;
        // Label and time are rendered by string concatenation, so a null time prints as null.
        String rtiTxt = "   initiateFederateSave("+saveLabel+", "+logicalTime+")";
        RTI.logError (rtiLog + rtiTxt);
        return;
    }

    /**
     * Method to drive the federate within the RTI.
     */
    void deliver (Federate federate) {
        FederateAmbassador ambassador = federate.getFederateAmbassador ();
        try {
            ambassador.initiateFederateSave(saveLabel, logicalTime);
        } catch (InvalidLogicalTime e) {
            reportSaveFailure("InvalidLogicalTime", federate);
        } catch (UnableToPerformSave e) {
            reportSaveFailure("UnableToPerformSave", federate);
        } catch (FederateInternalError e) {
            reportSaveFailure("FederateInternalError", federate);
        }
    }
    
}
