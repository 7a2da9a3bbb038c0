/*
 * Instructs a federate to start updating a set of attributes of one object instance by passing
 * both to the ambassador's turnUpdatesOnForObjectInstance. Rejections (unknown instance,
 * unrecognized attribute, attribute not owned) and internal errors are caught one by one and
 * logged through reportException. invoke returns normally after any of them and uses the context
 * only to read the ambassador and the id.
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

public class TurnUpdatesOnForObjectInstanceCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private AttributeHandleSet attributes;

	public TurnUpdatesOnForObjectInstanceCallback(
		ObjectInstanceHandle objectInstance,
		AttributeHandleSet attributes) {
		this.objectInstance = objectInstance;
		this.attributes = attributes;
	}

	/**
	 * Writes through Log.logText. For example, a failure for an unowned attribute logs the name
	 * AttributeNotOwned and the federate id, then turnUpdatesOnForObjectInstance(<instance>,
	 * <set>) indented on the next line.
	 */
	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message
				+ "   turnUpdatesOnForObjectInstance("
				+ objectInstance
				+ ", "
				+ attributes
				+ ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.turnUpdatesOnForObjectInstance(objectInstance, attributes);
		}
		catch (ObjectInstanceNotKnown e) {
			reportException("ObjectInstanceNotKnown", context);
		}
		catch (AttributeNotRecognized e) {
			reportException("AttributeNotRecognized", context);
		}
		catch (AttributeNotOwned e) {
			reportException("AttributeNotOwned", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
