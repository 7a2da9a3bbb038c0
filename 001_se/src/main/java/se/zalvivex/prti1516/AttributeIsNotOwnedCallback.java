/*
 * Delivers an attributeIsNotOwned notification for one object instance and one attribute to the
 * federate's ambassador. Any of the three declared exceptions is caught and written through
 * RTI.log, with the federate name and the call's arguments; none is rethrown.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

class AttributeIsNotOwnedCallback extends FederateCallback {
  private static final String lineSeparator = System.getProperty("line.separator");
  private ObjectInstanceHandle objectInstance;
  private AttributeHandle attribute;

  AttributeIsNotOwnedCallback(ObjectInstanceHandle objectInstance, AttributeHandle attribute) {
    this.objectInstance = objectInstance;
    this.attribute = attribute;
  }

  void logException(String exceptionName, Federate federate) {
    String msg = "Exception " + exceptionName + "occured in federate " + federate.getFederateName() + lineSeparator;
    StringBuffer buf = new StringBuffer();
    // Both handles are appended with their own toString, so the log shows whatever text those
    // handle types produce.
    buf.append(msg).append("   attributeIsNotOwned(").append(objectInstance).append(", ").append(attribute).append(")");
    RTI.log(buf.toString());
  }
  
  void execute(Federate federate) {
    // The ambassador is fetched from the federate on each execute, so the one registered at
    // delivery time gets the call.
    FederateAmbassador fedAmb = federate.getFederateAmbassador();

    try {
      fedAmb.attributeIsNotOwned(objectInstance, attribute);
    } catch (ObjectInstanceNotKnown e) {
      logException("ObjectInstanceNotKnown", federate);
    } catch (AttributeNotRecognized e) {
      logException("AttributeNotRecognized", federate);
    } catch (FederateInternalError ignored) {
      logException("FederateInternalError", federate);
    }
  }
}
