/*
 * Tells a federate which federate owns one attribute of an object instance. The constructor stores
 * the instance, attribute and owner handles, and invoke replays them in that order on the
 * context's ambassador. Unknown-instance, unrecognized-attribute and internal-error exceptions are
 * logged instead of thrown. Context state is not changed.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class InformAttributeOwnershipCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private AttributeHandle attribute;
	/**
	 * The owning federate, passed to the ambassador as a handle. It is a different value from the
	 * Integer id the context gives for the receiving federate.
	 */
	private FederateHandle federate;

	public InformAttributeOwnershipCallback(
		ObjectInstanceHandle objectInstance,
		AttributeHandle attribute,
		FederateHandle federate) {
		this.objectInstance = objectInstance;
		this.attribute = attribute;
		this.federate = federate;
	}

	/**
	 * Arguments appear in the log in call order, each through its own toString. The indented
	 * second line reads, for example, informAttributeOwnership(<instance>, <attribute>, <owner>).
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
				+ "   informAttributeOwnership("
				+ objectInstance
				+ ", "
				+ attribute
				+ ", "
				+ federate
				+ ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.informAttributeOwnership(objectInstance, attribute, federate);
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
