/*
 * Forwards requestAttributeOwnershipRelease to the federate's ambassador, with the object
 * instance, the set of attributes and a byte array. All three are stored at construction. The
 * ambassador call can fail with one of four checked exceptions, and each is written to the log
 * with the federate id instead of being thrown on.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class RequestAttributeOwnershipReleaseCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;

	private AttributeHandleSet attributes;

	/**
	 * The byte array is passed to the ambassador as given, whether or not it is empty.
	 */
	private byte[] attributeValues;

	public RequestAttributeOwnershipReleaseCallback(ObjectInstanceHandle objectInstance, AttributeHandleSet attributes,
			byte[] attributeValues) {
		this.objectInstance = objectInstance;
		this.attributes = attributes;
		this.attributeValues = attributeValues;
	}

	/**
	 * The byte array is joined to the message by string concatenation, so the log shows the array
	 * reference and not its contents.
	 */
	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   requestAttributeOwnershipRelease(" + objectInstance + ", " + attributes + ", "
				+ attributeValues + ")");
	}

	/**
	 * The caught exceptions include AttributeNotOwned. Whichever of the four occurs, invoke
	 * returns normally after logging it.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.requestAttributeOwnershipRelease(objectInstance, attributes, attributeValues);
		} catch (ObjectInstanceNotKnown e) {
			reportException("ObjectInstanceNotKnown", context);
		} catch (AttributeNotRecognized e) {
			reportException("AttributeNotRecognized", context);
		} catch (AttributeNotOwned e) {
			reportException("AttributeNotOwned", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
