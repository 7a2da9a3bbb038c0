/*
 * Wraps a confirmation that an ownership acquisition for a set of attributes was cancelled,
 * keeping the object instance and attribute set until invoke hands them to the context's
 * ambassador. invoke catches five checked exception types and logs each one by name through
 * reportException. A rejected confirmation is therefore recorded in the log but not reported back
 * to whoever queued the callback. Unlike the save and restore callbacks, it never signals
 * completion on the context.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeAcquisitionWasNotCanceled;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class ConfirmAttributeOwnershipAcquisitionCancellationCallback
	extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private AttributeHandleSet attributes;

	public ConfirmAttributeOwnershipAcquisitionCancellationCallback(
		ObjectInstanceHandle objectInstance,
		AttributeHandleSet attributes) {
		this.objectInstance = objectInstance;
		this.attributes = attributes;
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
				+ "   confirmAttributeOwnershipAcquisitionCancellation("
				+ objectInstance
				+ ", "
				+ attributes
				+ ")");

	}

	/**
	 * Each catch passes a literal type name rather than anything read from e. The log therefore
	 * shows only the exception type and the stored arguments, not any detail text the exception
	 * carried.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.confirmAttributeOwnershipAcquisitionCancellation(objectInstance, attributes);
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
				catch (AttributeAcquisitionWasNotCanceled e) {
					reportException("AttributeAcquisitionWasNotCanceled", context);
				}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
