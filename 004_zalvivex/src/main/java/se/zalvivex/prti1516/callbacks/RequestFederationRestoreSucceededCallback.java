/*
 * Tells the ambassador that the federation restore request for the stored label succeeded. A
 * FederateInternalError is logged with the federate id.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class RequestFederationRestoreSucceededCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private String label;

	/**
	 * The label is passed to the ambassador exactly as it was given.
	 */
	public RequestFederationRestoreSucceededCallback(String label) {
		this.label = label;
	}

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   requestFederationRestoreSucceeded(" + label + ")");
	}

	/**
	 * This does not touch the context's restoring state. Only the ambassador is told.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.requestFederationRestoreSucceeded(label);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}

}
