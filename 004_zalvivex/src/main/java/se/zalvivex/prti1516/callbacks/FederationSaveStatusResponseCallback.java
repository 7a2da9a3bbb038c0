/*
 * Forwards the save statuses of the federates, given as an array, to the ambassador's
 * federationSaveStatusResponse. The context supplies the ambassador, and it supplies the federate
 * id used in the log. A FederateInternalError is logged and swallowed.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class FederationSaveStatusResponseCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private FederateHandleSaveStatusPair[] statuses;

	/**
	 * The array is kept by reference, with no copy made.
	 */
	public FederationSaveStatusResponseCallback(FederateHandleSaveStatusPair[] statuses) {
		this.statuses = statuses;
	}

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   federationSaveStatusResponse(" + statuses + ")");
	}

	/**
	 * No context state is changed here, whether the ambassador call succeeds or fails.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.federationSaveStatusResponse(statuses);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}

}
