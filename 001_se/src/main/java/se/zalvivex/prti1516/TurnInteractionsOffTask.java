/*
 * A FederateCallback holding one interaction class handle. turnOffInteractions asks the federate's
 * ambassador to turn interactions off for that handle and logs, without rethrowing, either of the
 * two caught exceptions along with the federate name and the handle.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.InteractionClassHandle;

class TurnInteractionsOffTask extends FederateCallback {
  /**
   * The platform line separator splits the logged exception line from the call description.
   */
  private static final String lineSeparator = System.getProperty("line.separator");
  private InteractionClassHandle handle;

  TurnInteractionsOffTask(InteractionClassHandle handle) {
    this.handle = handle;
  }

  void logFailure(String exception, Federate federate) {
    String message = "Exception " + exception + "occured in federate " + federate.getFederateName() + lineSeparator;
    RTI.log(message + "   turnInteractionsOff(" + handle + ")");
  }

  void turnOffInteractions(Federate federate) {
    FederateAmbassador federateAmbassador = federate.getFederateAmbassador();

    try {
      federateAmbassador.turnInteractionsOff(handle);
    }
    catch ( hla.rti1516.InteractionClassNotPublished e ) {
      logFailure("InteractionClassNotPublished", federate);
    }
    catch ( hla.rti1516.FederateInternalError e ) {
      logFailure("FederateInternalError", federate);
    }
  }
}
