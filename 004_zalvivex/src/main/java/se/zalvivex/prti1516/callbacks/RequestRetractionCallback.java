/*
 * Passes a request to retract a previously sent message, identified by its
 * MessageRetractionHandle, to the federate ambassador. invoke catches only FederateInternalError,
 * logs it with the handle, and changes no context state.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.MessageRetractionHandle;
import se.zalvivex.prti1516.logger.Log;

public class RequestRetractionCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	/**
	 * Handle that names the message to retract. It is logged through its toString when the
	 * ambassador fails.
	 */
	private MessageRetractionHandle retraction;

	public RequestRetractionCallback(MessageRetractionHandle retraction) {
		this.retraction = retraction;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(message + "   requestRetraction(" + retraction + ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.requestRetraction(retraction);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
