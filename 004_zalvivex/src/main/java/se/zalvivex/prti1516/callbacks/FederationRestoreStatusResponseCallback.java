/*
 * Hands the array of per-federate restore statuses, stored at construction, to the ambassador's
 * federationRestoreStatusResponse. Only FederateInternalError can be thrown by that call, and it
 * is logged with the federate id.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class FederationRestoreStatusResponseCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private FederateHandleRestoreStatusPair[] statuses;

	/**
	 * The array reference is stored as given and passed on unchanged.
	 */
	public FederationRestoreStatusResponseCallback(FederateHandleRestoreStatusPair[] statuses) {
		this.statuses = statuses;
	}

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   federationRestoreStatusResponse(" + statuses + ")");
	}

	/**
	 * A FederateInternalError is logged, and invoke then returns as if it had succeeded.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.federationRestoreStatusResponse(statuses);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}

}
