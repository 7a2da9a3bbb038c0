/*
 * Delivers an attributeOwnershipAcquisitionNotification for one object instance, a set of
 * attribute handles and a user tag to the federate's ambassador. The three values are captured at
 * construction and passed on unchanged when execute runs. Each of the six declared exceptions is
 * caught and logged through RTI.log with the federate name and the arguments, and execution
 * carries on without rethrowing.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

class AttributeOwnershipAcquisitionCallback extends
		FederateCallback {
  private static final String lineSeparator = System.getProperty("line.separator");
  private ObjectInstanceHandle objectInstance;
  private AttributeHandleSet attributes;
  /**
   * Handed to the ambassador as is; in the log line it is appended as an object, so the array's
   * reference text appears rather than its bytes.
   */
  private byte[] userTag;

  AttributeOwnershipAcquisitionCallback(ObjectInstanceHandle objectInstance, AttributeHandleSet attributes, byte[] userTag) {
    this.objectInstance = objectInstance;
    this.attributes = attributes;
    this.userTag = userTag;
  }

  void logException(String exceptionName, Federate federate) {
    String msg = "Exception " + exceptionName + "occured in federate " + federate.getFederateName() + lineSeparator;
    StringBuffer buf = new StringBuffer();
    buf.append(msg).append(
                           "   attributeOwnershipAcquisitionNotification(").append(objectInstance).append(", ").append(
                                                                                                                          attributes).append(", ").append(userTag).append(")");
    RTI.log(buf.toString());
  }
  
  void execute(Federate federate) {
    FederateAmbassador fedAmb = federate.getFederateAmbassador();

    try {
      // Runtime exceptions are not among the caught types and propagate to the caller of execute.
      fedAmb.attributeOwnershipAcquisitionNotification(objectInstance, attributes, userTag);
    } catch (ObjectInstanceNotKnown e) {
      logException("ObjectInstanceNotKnown", federate);
    } catch (AttributeNotRecognized e) {
      logException("AttributeNotRecognized", federate);
    } catch (AttributeAcquisitionWasNotRequested e) {
      logException("AttributeAcquisitionWasNotRequested", federate);
    } catch (AttributeAlreadyOwned e) {
      logException("AttributeAlreadyOwned", federate);
    } catch (AttributeNotPublished e) {
      logException("AttributeNotPublished", federate);
    } catch (FederateInternalError ignored) {
      logException("FederateInternalError", federate);
    }
  }
}
