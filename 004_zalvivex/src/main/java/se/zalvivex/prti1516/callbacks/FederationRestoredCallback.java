package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class FederationRestoredCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   federationRestored(" + ")");
	}

	/**
	 * The restoring flag that federationRestoreBegun set is cleared before the callback is marked
	 * complete, and neither step runs if federationRestored throws. The federate keeps the state it
	 * restored.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.federationRestored();
			context.setRestoring(false);
			context.completeCallback();
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
