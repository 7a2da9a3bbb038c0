/*
 * Passes a queued attributeOwnershipUnavailable notification, for an object instance and a set of
 * attributes, on to the federate's ambassador. The context given to invoke supplies the
 * ambassador, and it also supplies the federate id used in failure logs. Each checked exception
 * the call declares is logged and then swallowed.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class AttributeOwnershipUnavailableCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;

	private AttributeHandleSet attributes;

	public AttributeOwnershipUnavailableCallback(ObjectInstanceHandle objectInstance, AttributeHandleSet attributes) {
		this.objectInstance = objectInstance;
		this.attributes = attributes;
	}

	/**
	 * The entry names the exception and the federate, then repeats the call with the stored handle
	 * and set.
	 */
	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   attributeOwnershipUnavailable(" + objectInstance + ", " + attributes + ")");
	}

	/**
	 * Catches five checked exceptions, including AttributeAlreadyOwned and
	 * AttributeAcquisitionWasNotRequested. Each one ends in a log entry and nothing more, so
	 * invoke returns normally. Unchecked exceptions still escape to the caller.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.attributeOwnershipUnavailable(objectInstance, attributes);
		} catch (ObjectInstanceNotKnown e) {
			reportException("ObjectInstanceNotKnown", context);
		} catch (AttributeNotRecognized e) {
			reportException("AttributeNotRecognized", context);
		} catch (AttributeAlreadyOwned e) {
			reportException("AttributeAlreadyOwned", context);
		} catch (AttributeAcquisitionWasNotRequested e) {
			reportException("AttributeAcquisitionWasNotRequested", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
