/*
 * Carries the arguments of one removeObjectInstance notification and passes them unchanged to a
 * federate's ambassador on delivery. If the ambassador throws ObjectInstanceNotKnown,
 * InvalidLogicalTime or FederateInternalError, the exception is not rethrown. Instead a message
 * naming the exception, the federate and every argument is logged through RTI.logError.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;

class RemoveObjectCallback extends FederateCallback {

	private static final String LINE_SEPARATOR = System
			.getProperty("line.separator");

	/**
	 * These fields are stored as given and forwarded in the same order as the ambassador's
	 * parameters; nothing here checks time or retractionHandle before passing them on.
	 */
	private ObjectInstanceHandle objectHandle;
	private byte[] tag;
	private OrderType sentOrder;
	private LogicalTime time;
	private OrderType receivedOrder;
	private MessageRetractionHandle retractionHandle;

	RemoveObjectCallback(ObjectInstanceHandle h, byte[] t, OrderType so,
			LogicalTime time, OrderType ro, MessageRetractionHandle m) {
		this.objectHandle = h;
		this.tag = t;
		this.sentOrder = so;
		this.time = time;
		this.receivedOrder = ro;
		this.retractionHandle = m;
	}

	void reportException(String which, Federate target) {
		StringBuffer message = new StringBuffer();
		message.append("Exception ").append(which);
		message.append("occured in federate ").append(target.getFederateName()).append(
				LINE_SEPARATOR);
		message.append("   removeObjectInstance(");
		message.append(objectHandle).append(", ");
		// The tag is appended as an array object, so the log shows its type and identity hash
		// rather than its bytes.
		message.append(tag).append(", ");
		message.append(sentOrder).append(", ");
		message.append(time).append(", ");
		message.append(receivedOrder).append(", ");
		message.append(retractionHandle).append(")");
		RTI.logError(message.toString());
	}

	void deliver(Federate target) {
		FederateAmbassador federateAmbassador = target
				.getFederateAmbassador();
		// Exceptions other than the three caught below, such as runtime exceptions, reach the
		// caller of deliver.
		try {
			federateAmbassador.removeObjectInstance(objectHandle, tag,
					sentOrder, time, receivedOrder, retractionHandle);
		} catch (ObjectInstanceNotKnown o) {
			reportException("ObjectInstanceNotKnown", target);
		} catch (InvalidLogicalTime i) {
			reportException("InvalidLogicalTime", target);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", target);
		}
	}
}
