/*
 * Tells the ambassador that a federation save has finished, then marks the callback complete on
 * the context.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class FederationSavedCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   federationSaved(" + ")");
	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.federationSaved();
			// This runs only if federationSaved returns normally. After a FederateInternalError
			// the failure is logged and completeCallback is never called.
			context.completeCallback();
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}

	}

}
