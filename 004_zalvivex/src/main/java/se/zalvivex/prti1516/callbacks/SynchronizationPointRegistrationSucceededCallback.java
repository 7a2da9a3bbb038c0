/*
 * Tells the ambassador that registering the synchronization point under the stored label
 * succeeded. A FederateInternalError from the ambassador is logged with the federate id and the
 * label.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class SynchronizationPointRegistrationSucceededCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private String label;

	public SynchronizationPointRegistrationSucceededCallback(String label) {
		this.label = label;
	}

	/**
	 * The entry repeats the label, so you can tell which synchronization point failed.
	 */
	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   synchronizationPointRegistrationSucceeded(" + label + ")");
	}

	/**
	 * The context is used only to fetch the ambassador, and its id is read only when an error is
	 * logged.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.synchronizationPointRegistrationSucceeded(label);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
