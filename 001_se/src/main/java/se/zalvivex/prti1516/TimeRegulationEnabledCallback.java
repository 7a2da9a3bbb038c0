/*
 * Tells the federate's ambassador that time regulation is enabled at the stored logical time. Each
 * of the three declared exceptions is caught and logged through RTI.log with the federate name and
 * that time, and none is rethrown.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;

class TimeRegulationEnabledCallback extends FederateCallback {
  private static final String lineSeparator = System.getProperty("line.separator");
  private LogicalTime logicalTime;

  TimeRegulationEnabledCallback(LogicalTime logicalTime) {
    this.logicalTime = logicalTime;
  }

  void logException(String exceptionName, Federate federate) {
    String msg = "Exception " + exceptionName + "occured in federate " + federate.getFederateName() + lineSeparator;
    // logicalTime becomes text through its toString, or "null" when it is absent.
    RTI.log(msg + "   timeRegulationEnabled(" + logicalTime + ")");
  }
  
  void execute(Federate federate) {
    FederateAmbassador fedAmb = federate.getFederateAmbassador();

    try {
        // The time given at construction is passed on unchanged, so the same value appears here
        // and in any log line.
        fedAmb.timeRegulationEnabled(logicalTime);
    } catch (InvalidLogicalTime e) {
      logException("InvalidLogicalTime", federate);
    } catch(NoRequestToEnableTimeRegulationWasPending i) {
      logException("NoRequestToEnableTimeRegulationWasPending", federate);
    } catch (FederateInternalError ignored) {
      logException("FederateInternalError", federate);
    }
  }
}
