/*
 * Passes a failed object instance name reservation, with the name captured at construction, to a
 * federate's ambassador when invoke runs. An UnknownName or FederateInternalError thrown by the
 * ambassador is logged through RTI.logError instead of escaping.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.UnknownName;

class ObjectNameReservationFailedCallback extends FederateCallback
{
  private static final String NEWLINE = System.getProperty("line.separator");

   private String name;
  
  ObjectNameReservationFailedCallback(final String objectName)
  {
    this.name = objectName;
  }
  
  /**
   * Produces a two-line log entry: the exception name and the federate's getDiscardCount value,
   * then the callback call with its name argument.
   */
  void reportException(final String exceptionName, final Federate federate)
  {
    final StringBuffer buffer = new StringBuffer();
    buffer.append("Exception ");
    buffer.append(exceptionName);
    buffer.append("occured in federate ");
    buffer.append(federate.getDiscardCount());
    buffer.append(NEWLINE);
    buffer.append("   objectInstanceNameReservationFailed(");
    buffer.append(name);
    buffer.append(")");
    final String exceptionMsg = buffer.toString();
    RTI.logError(exceptionMsg);
  }
  
  void invoke(final Federate federate)
  {
    final FederateAmbassador ambassador = federate.getFederateAmbassador();
    try {
      ambassador.objectInstanceNameReservationFailed(name);
    }
    catch (UnknownName error) {
      reportException("UnknownName", federate);
    }
    catch (FederateInternalError error) {
      reportException("FederateInternalError", federate);
    }
    finally {
    }
  }
}
