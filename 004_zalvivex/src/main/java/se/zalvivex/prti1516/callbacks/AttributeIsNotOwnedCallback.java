/*
 * Delivers one queued attributeIsNotOwned notification, for one object instance and one attribute,
 * to the federate's ambassador. The handles are stored when the callback is built, and invoke gets
 * the ambassador from the context it is given.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class AttributeIsNotOwnedCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;

	private AttributeHandle attribute;

	public AttributeIsNotOwnedCallback(ObjectInstanceHandle objectInstance, AttributeHandle attribute) {
		this.objectInstance = objectInstance;
		this.attribute = attribute;
	}

	/**
	 * Logs the exception name and the federate id, then on a second line the callback with its
	 * stored arguments, so a failure can be traced to its call.
	 */
	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   attributeIsNotOwned(" + objectInstance + ", " + attribute + ")");
	}

	/**
	 * Each of the three checked exceptions declared by the ambassador is logged, not rethrown, so
	 * the caller never sees it and carries on.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.attributeIsNotOwned(objectInstance, attribute);
		} catch (ObjectInstanceNotKnown e) {
			reportException("ObjectInstanceNotKnown", context);
		} catch (AttributeNotRecognized e) {
			reportException("AttributeNotRecognized", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
