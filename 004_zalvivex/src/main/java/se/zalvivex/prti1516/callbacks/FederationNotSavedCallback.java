/*
 * Notifies a federate that a federation save failed, passing the SaveFailureReason to the
 * ambassador. On a normal return invoke calls completeCallback on the context. A
 * FederateInternalError is only logged, and in that case completion is never signalled for this
 * callback.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.SaveFailureReason;
import se.zalvivex.prti1516.logger.Log;

public class FederationNotSavedCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private SaveFailureReason reason;

	public FederationNotSavedCallback(SaveFailureReason reason) {
		this.reason = reason;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		// The reason appears through its toString inside the logged call text.
		Log.logText(message + "   federationNotSaved(" + reason + ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.federationNotSaved(reason);
			context.completeCallback();
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
