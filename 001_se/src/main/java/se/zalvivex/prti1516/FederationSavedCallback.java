/*
 * Tells the federate's ambassador that the federation was saved and then tells its local registry;
 * a FederateInternalError raised in either call is logged with the federate name and not rethrown.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;

class FederationSavedCallback extends FederateCallback {
  private static final String lineSeparator = System.getProperty("line.separator");

  void logException(String exceptionName, Federate federate) {
    String msg = "Exception " + exceptionName + "occured in federate " + federate.getFederateName() + lineSeparator;
    RTI.log(msg + "   federationSaved(" + ")");
  }
  
  void execute(Federate federate) {
    FederateAmbassador fedAmb = federate.getFederateAmbassador();

    try {
        fedAmb.federationSaved();
        // Reached only if the ambassador returned normally, so a failed callback leaves the
        // registry unnotified.
        federate.getLocalRegistry().federationSaved();
    } catch (FederateInternalError ignored) {
      logException("FederateInternalError", federate);
    }
  }
}
