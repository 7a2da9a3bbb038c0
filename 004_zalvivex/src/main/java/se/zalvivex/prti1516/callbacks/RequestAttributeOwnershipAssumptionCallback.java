/*
 * Asks a federate to assume ownership of a set of attributes of an object instance, along with a
 * byte tag. invoke forwards the instance, set and tag to the ambassador. Five checked exception
 * types, from an unknown instance to unpublished or already-owned attributes, are each logged by
 * name instead of reaching the caller.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class RequestAttributeOwnershipAssumptionCallback
	extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private AttributeHandleSet attributes;
	/**
	 * Stored by reference, so the ambassador receives the same array that was passed to the
	 * constructor. Any later writes to that array by the caller are visible at invoke time.
	 */
	private byte[] tag;

	public RequestAttributeOwnershipAssumptionCallback(
		ObjectInstanceHandle objectInstance,
		AttributeHandleSet attributes,
		byte[] tag) {
		this.objectInstance = objectInstance;
		this.attributes = attributes;
		this.tag = tag;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message
				+ "   requestAttributeOwnershipAssumption("
				+ objectInstance
				+ ", "
				+ attributes
				+ ", "
				+ tag
				+ ")");

	}

	/**
	 * No completion is signalled on the context, whether the ambassador accepts the request or
	 * throws.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.requestAttributeOwnershipAssumption(
				objectInstance,
				attributes,
				tag);
		}
		catch (ObjectInstanceNotKnown e) {
			reportException("ObjectInstanceNotKnown", context);
		}
		catch (AttributeNotRecognized e) {
			reportException("AttributeNotRecognized", context);
		}
		catch (AttributeAlreadyOwned e) {
			reportException("AttributeAlreadyOwned", context);
		}
		catch (AttributeNotPublished e) {
			reportException("AttributeNotPublished", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
