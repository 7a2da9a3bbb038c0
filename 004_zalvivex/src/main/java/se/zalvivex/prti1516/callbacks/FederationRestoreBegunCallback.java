/*
 * Announces the start of a federation restore. invoke marks the context as restoring before
 * calling the ambassador, then signals completion. FederationNotRestoredCallback later clears that
 * flag after a failed restore.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class FederationRestoreBegunCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	public FederationRestoreBegunCallback() {
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(message + "   federationRestoreBegun(" + ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			// The flag is set before the ambassador call. It is therefore already true even when
			// federationRestoreBegun throws and completeCallback is skipped.
			context.setRestoring(true);
			fedAmb.federationRestoreBegun();
			context.completeCallback();
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
