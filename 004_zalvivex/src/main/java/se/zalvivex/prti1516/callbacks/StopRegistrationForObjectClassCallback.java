/*
 * Asks the ambassador to stop registering instances of the stored object class. The context
 * supplies the ambassador. An ObjectClassNotPublished or FederateInternalError is logged with the
 * federate id and the class handle, and is not propagated.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotPublished;
import se.zalvivex.prti1516.logger.Log;

public class StopRegistrationForObjectClassCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private ObjectClassHandle objectClass;

	/**
	 * The class handle is kept as given, and nothing checks it here.
	 */
	public StopRegistrationForObjectClassCallback(ObjectClassHandle objectClass) {
		this.objectClass = objectClass;
	}

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   stopRegistrationForObjectClass(" + objectClass + ")");
	}

	/**
	 * Both declared exceptions end in a single log entry, and then invoke returns normally.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.stopRegistrationForObjectClass(objectClass);
		} catch (ObjectClassNotPublished e) {
			reportException("ObjectClassNotPublished", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
