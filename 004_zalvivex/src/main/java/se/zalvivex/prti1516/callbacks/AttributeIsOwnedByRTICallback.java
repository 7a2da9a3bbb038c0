/*
 * Carries one attributeIsOwnedByRTI notification for an object instance and a single attribute,
 * then replays it on the federate ambassador taken from a FederateContext. The constructor
 * captures both handles. invoke forwards them, and reportException turns each of the three checked
 * exceptions the call declares into a log entry, so none of those three ever escapes invoke.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class AttributeIsOwnedByRTICallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private AttributeHandle attribute;

	public AttributeIsOwnedByRTICallback(
		ObjectInstanceHandle objectInstance,
		AttributeHandle attribute) {
		this.objectInstance = objectInstance;
		this.attribute = attribute;
	}

	/**
	 * Builds a two-line log entry. The first line holds the exception name and the federate id.
	 * The second line holds the call with its arguments, indented by three spaces.
	 */
	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message + "   attributeIsOwnedByRTI(" + objectInstance + ", " + attribute+ ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.attributeIsOwnedByRTI(objectInstance, attribute);
		}
		catch (ObjectInstanceNotKnown e) {
			reportException("ObjectInstanceNotKnown", context);
		}
		catch (AttributeNotRecognized e) {
			reportException("AttributeNotRecognized", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
