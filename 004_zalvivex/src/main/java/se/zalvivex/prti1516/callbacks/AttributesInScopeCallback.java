/*
 * Holds an attributesInScope notification, made of an object instance and a set of attribute
 * handles, and delivers it to the ambassador supplied by the context when invoke runs. Any of the
 * four checked exceptions the call can raise is caught and logged through reportException instead
 * of being passed to the caller. No context state is changed in either outcome.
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

public class AttributesInScopeCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private AttributeHandleSet attributes;

	public AttributesInScopeCallback(
		ObjectInstanceHandle objectInstance,
		AttributeHandleSet attributes) {
		this.objectInstance = objectInstance;
		this.attributes = attributes;
	}

	/**
	 * The set is printed through its own toString, so the log shows whatever text
	 * AttributeHandleSet produces for its members.
	 */
	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message + "   attributesInScope(" + objectInstance + ", " + attributes + ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.attributesInScope(objectInstance, attributes);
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
