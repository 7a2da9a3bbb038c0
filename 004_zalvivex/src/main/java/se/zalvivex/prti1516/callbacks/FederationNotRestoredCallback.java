/*
 * Tells a federate that a federation restore failed, passing the reason to the ambassador's
 * federationNotRestored call. It closes the sequence opened by FederationRestoreBegunCallback. If
 * the ambassador fails, the restoring flag that callback set stays true and no completion is
 * signalled, and a log line is the only trace.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.RestoreFailureReason;
import se.zalvivex.prti1516.logger.Log;

public class FederationNotRestoredCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private RestoreFailureReason reason;

	public FederationNotRestoredCallback(RestoreFailureReason reason) {
		this.reason = reason;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message + "   federationNotRestored(" + reason + ")");

	}

	/**
	 * The restoring flag set by FederationRestoreBegunCallback is cleared and completion is
	 * signalled, both only after a normal return.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.federationNotRestored(reason);
			// The flag is cleared before completeCallback, so it is already false by the time
			// completion is signalled.
			context.setRestoring(false);
			context.completeCallback();
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
