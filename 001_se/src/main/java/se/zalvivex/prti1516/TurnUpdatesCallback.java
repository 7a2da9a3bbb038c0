/*
 * Holds an object instance handle and an attribute set and, on delivery, asks the federate's
 * ambassador to turn updates on for those attributes. Each of the four checked exceptions the call
 * can raise is caught and logged with the exception name, the federate name and both arguments, so
 * deliver returns normally.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

class TurnUpdatesCallback extends FederateCallback {

	private static final String LINE_SEPARATOR = System
			.getProperty("line.separator");

	private ObjectInstanceHandle objectHandle;
	private AttributeHandleSet attributes;

	/**
	 * Keeps the attribute set reference as passed, so changes made to that set before delivery
	 * reach the ambassador.
	 */
	TurnUpdatesCallback(ObjectInstanceHandle o, AttributeHandleSet a) {
		this.objectHandle = o;
		this.attributes = a;
	}

	void reportException(String which, Federate target) {
		StringBuffer message = new StringBuffer();
		message.append("Exception ").append(which);
		message.append("occured in federate ").append(target.getFederateName()).append(
				LINE_SEPARATOR);
		message.append("   turnUpdatesOnForObjectInstance(");
		message.append(objectHandle).append(", ");
		message.append(attributes).append(")");
		RTI.logError(message.toString());
	}

	/**
	 * Runtime exceptions thrown by the ambassador are not caught here and reach the caller.
	 */
	void deliver(Federate target) {
		FederateAmbassador federateAmbassador = target
				.getFederateAmbassador();
		try {
			federateAmbassador.turnUpdatesOnForObjectInstance(objectHandle,
					attributes);
		} catch (ObjectInstanceNotKnown o) {
			reportException("ObjectInstanceNotKnown", target);
		} catch (AttributeNotRecognized a) {
			reportException("AttributeNotRecognized", target);
		} catch (AttributeNotOwned a) {
			reportException("AttributeNotOwned", target);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", target);
		}
	}
}
