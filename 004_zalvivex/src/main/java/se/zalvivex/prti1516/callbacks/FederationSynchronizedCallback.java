/*
 * Carries the label of a synchronization point the federation has reached and passes it to the
 * ambassador's federationSynchronized. Only FederateInternalError is caught and logged, and the
 * context is not updated in either outcome.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class FederationSynchronizedCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private String label;

	public FederationSynchronizedCallback(String label) {
		this.label = label;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		// The label is concatenated directly, so a null label prints as null.
		Log.logText(message + "   federationSynchronized(" + label + ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.federationSynchronized(label);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
