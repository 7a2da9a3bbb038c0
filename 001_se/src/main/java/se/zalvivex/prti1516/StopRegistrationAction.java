/*
 * Tells a federate's ambassador to stop registering instances of one object class, which is fixed
 * at construction. Both declared ambassador exceptions are logged through reportException and do
 * not propagate. Unlike discovery, a successful call here leaves the federate's TSO count
 * unchanged.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotPublished;

class StopRegistrationAction extends FederateCallback {
    private static final String NEWLINE = System.getProperty("line.separator");
	private ObjectClassHandle objectClass;
	
	StopRegistrationAction(ObjectClassHandle objectClass) {
		this.objectClass = objectClass;
	}

	/**
	 * The log text names the federate and repeats the failed call with its class handle on a
	 * second line.
	 */
	void reportException(String exceptionName, Federate federate) {
		String message = "Exception " + exceptionName + "occured in federate " + federate.getName() + NEWLINE;
		message += "   stopRegistrationForObjectClass(" + objectClass + ")";
		RTI.log(message);
	}

	void execute(Federate federate) {
		final FederateAmbassador fedAmb = federate.getFederateAmbassador();
		try {
			fedAmb.stopRegistrationForObjectClass(objectClass);
		} catch (ObjectClassNotPublished ocnp) {
			reportException("ObjectClassNotPublished", federate);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", federate);
		} finally {
		}
	}
}
