/*
 * Carries the logical time at which time-constrained mode took effect and delivers it to the
 * federate's ambassador as a timeConstrainedEnabled callback. Any of the three checked exceptions
 * the ambassador may throw is logged instead of rethrown.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.NoRequestToEnableTimeConstrainedWasPending;

class TimeConstrainedCallback extends FederateCallback {
    private static final String lineSeparator =
            System.getProperty("line.separator");

    private LogicalTime time;

    TimeConstrainedCallback(LogicalTime timeValue) {
        time = timeValue;
    }

    /**
     * Logs the exception name, the federate name and the failed call with its time through
     * RTI.logError, split over two lines by the platform line separator.
     */
    void reportException(String message, Federate federate) {
        String text = "Exception " + message + "occured in federate "
                + federate.getFederateName() + lineSeparator;
        RTI.logError(text
                + "   timeConstrainedEnabled(" + time + ")");
    }

    void notifyTimeConstrainedEnabled(Federate federate) {
        FederateAmbassador ambassador = federate.getFederateAmbassador();
        try {
            ambassador.timeConstrainedEnabled(time);
        } catch (InvalidLogicalTime exception) {
            reportException("InvalidLogicalTime", federate);
        } catch (NoRequestToEnableTimeConstrainedWasPending exception) {
            reportException("NoRequestToEnableTimeConstrainedWasPending",
                    federate);
        } catch (FederateInternalError exception) {
            reportException("FederateInternalError", federate);
        }
    }

}
