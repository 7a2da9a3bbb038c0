/*
 * Reports to a federate that registering a synchronization point failed, carrying the point's
 * label and the failure reason. invoke forwards both to the ambassador. A FederateInternalError is
 * logged together with the label and reason, and no context state changes.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.SynchronizationPointFailureReason;
import se.zalvivex.prti1516.logger.Log;

public class SynchronizationPointRegistrationFailedCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private String label;
	private SynchronizationPointFailureReason reason;

	public SynchronizationPointRegistrationFailedCallback(
		String label,
		SynchronizationPointFailureReason reason) {
		this.label = label;
		this.reason = reason;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		// Logged in the same order the ambassador receives them, label first. The indented line
		// reads, for example, synchronizationPointRegistrationFailed(<label>, <reason>).
		Log.logText(
			message
				+ "   synchronizationPointRegistrationFailed("
				+ label
				+ ", "
				+ reason
				+ ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.synchronizationPointRegistrationFailed(label, reason);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
