/*
 * Does the same job as the in-scope notification, for attributesOutOfScope. The constructor keeps
 * the object instance and the attribute set, and invoke passes them unchanged to the context's
 * ambassador. Checked failures (unknown instance, unrecognized or unsubscribed attribute, internal
 * error) end in a log line rather than an exception, and the context is not told to complete
 * anything.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.AttributeNotSubscribed;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class AttributesOutOfScopeCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private AttributeHandleSet attributes;

	public AttributesOutOfScopeCallback(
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
				+ "   attributesOutOfScope("
				+ objectInstance
				+ ", "
				+ attributes
				+ ")");

	}

	/**
	 * The fields hold the references given to the constructor, not copies. If the caller changes
	 * that set object after construction, the ambassador receives the changed set.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.attributesOutOfScope(objectInstance, attributes);
		}
		catch (ObjectInstanceNotKnown e) {
			reportException("ObjectInstanceNotKnown", context);
		}
		catch (AttributeNotRecognized e) {
			reportException("AttributeNotRecognized", context);
		}
		catch (AttributeNotSubscribed e) {
			reportException("AttributeNotSubscribed", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
