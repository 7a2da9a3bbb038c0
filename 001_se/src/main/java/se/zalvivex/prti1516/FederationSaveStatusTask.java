/*
 * Delivers a federationSaveStatusResponse callback with the stored status pairs to one federate's
 * ambassador; a FederateInternalError thrown by the ambassador is logged through RTI.logInfo
 * instead of propagating.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateInternalError;

class FederationSaveStatusTask extends FederateCallback {
  private static final String lineSeparator = System.getProperty("line.separator");

  private FederateHandleSaveStatusPair[] statusPairs=null;
  
  FederationSaveStatusTask(FederateHandleSaveStatusPair[] theStatusPairs) { 
    statusPairs = theStatusPairs;
  }
  
  void reportException(String exception, Federate federate) { 
    String msg = "Exception " + exception + "occured in federate " + federate.getName() +
        lineSeparator;
    // The pairs are appended in the array's default string form, which shows its type and identity
    // hash rather than its entries.
    msg += "   federationSaveStatusResponse(" + statusPairs + ")";
    RTI.logInfo(msg);
  }
  
  void deliver(Federate federate) {
    FederateAmbassador ambassador = federate.getFederateAmbassador();
    try {
      ambassador.federationSaveStatusResponse( statusPairs );
    } catch(FederateInternalError fie) {
      reportException( "FederateInternalError", federate );
    } finally {
    }
  }
}
