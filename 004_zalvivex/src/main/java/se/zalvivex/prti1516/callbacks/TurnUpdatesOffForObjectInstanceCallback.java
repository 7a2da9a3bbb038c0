/*
 * Tells the ambassador to turn updates off for a set of attributes of one object instance. The
 * instance and the set are stored when the callback is built. When invoke runs, the ambassador
 * comes from the context. Any of the four declared exceptions is logged with the federate id and
 * the arguments, and is not thrown on.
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

public class TurnUpdatesOffForObjectInstanceCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;

	private AttributeHandleSet attributes;

	/**
	 * Both the handle and the set are kept by reference, and the set is not copied.
	 */
	public TurnUpdatesOffForObjectInstanceCallback(ObjectInstanceHandle objectInstance, AttributeHandleSet attributes) {
		this.objectInstance = objectInstance;
		this.attributes = attributes;
	}

	/**
	 * The set is written out through string concatenation, after the instance handle.
	 */
	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   turnUpdatesOffForObjectInstance(" + objectInstance + ", " + attributes + ")");
	}

	/**
	 * The caught exceptions include AttributeNotOwned and ObjectInstanceNotKnown. After any of the
	 * four, invoke returns normally and the context is unchanged.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.turnUpdatesOffForObjectInstance(objectInstance, attributes);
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
