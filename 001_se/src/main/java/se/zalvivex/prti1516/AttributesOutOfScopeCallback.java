/*
 * Hands one attributes-out-of-scope notice to a federate's ambassador when invoke runs, passing
 * the object handle and attribute handle set captured at construction. If the ambassador throws
 * any of the four declared exceptions, invoke catches it and turns it into a logged error through
 * reportException and RTI.logError, so those exceptions never reach the caller.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.AttributeNotSubscribed;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

class AttributesOutOfScopeCallback extends FederateCallback
{
  private static final String LINE_SEPARATOR = System.getProperty
    ("line.separator");

   private ObjectInstanceHandle objectHandle;
   private AttributeHandleSet attributeHandles;

  AttributesOutOfScopeCallback(final ObjectInstanceHandle objectHandle,
                               final AttributeHandleSet attributeHandles)
  {
    this.objectHandle = objectHandle;
    this.attributeHandles = attributeHandles;
  }

  /**
   * Builds a two-line message and logs it instead of throwing. The first line names the exception
   * and the federate's getDiscardCount value, and the second shows the call with its arguments.
   */
  void reportException(final String exceptionName,
                       final Federate federate)
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("Exception ");
    buffer.append(exceptionName);
    buffer.append("occured in federate ");
    buffer.append(federate.getDiscardCount());
    buffer.append(AttributesOutOfScopeCallback.LINE_SEPARATOR);
    buffer.append("   attributesOutOfScope(");
    buffer.append(objectHandle);
    buffer.append(", ");
    buffer.append(attributeHandles);
    buffer.append(")");
    String exceptionMsg = buffer.toString();
    RTI.logError(exceptionMsg);
  }

  /**
   * Exceptions other than the four caught below, such as runtime errors from the ambassador, still
   * propagate to the caller.
   */
  void invoke(final Federate federate)
  {
    final FederateAmbassador federateAmbassador = federate.
      getFederateAmbassador();

    try {
      federateAmbassador.attributesOutOfScope(objectHandle, attributeHandles);
    }

    catch (ObjectInstanceNotKnown error) {
      reportException("ObjectInstanceNotKnown", federate);
    }

    catch (AttributeNotRecognized error) {
      reportException("AttributeNotRecognized", federate);
    }

    catch (AttributeNotSubscribed error) {
      reportException("AttributeNotSubscribed", federate);
    }

    catch (FederateInternalError error) {
      reportException("FederateInternalError", federate);
    }

    finally {
    }
  }
}
