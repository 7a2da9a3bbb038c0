/*
 * Tells a federate to stop sending interactions of one interaction class by calling
 * turnInteractionsOff on its ambassador. InteractionClassNotPublished and FederateInternalError
 * are logged with the class handle. invoke then returns without rethrowing or updating the
 * context.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotPublished;
import se.zalvivex.prti1516.logger.Log;

public class TurnInteractionsOffCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private InteractionClassHandle interactionClass;

	public TurnInteractionsOffCallback(InteractionClassHandle interactionClass) {
		this.interactionClass = interactionClass;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message + "   turnInteractionsOff(" + interactionClass + ")");

	}

	/**
	 * Follows the same control flow as TurnInteractionsOnCallback; only the ambassador method and
	 * the log text differ. The two classes therefore handle every error identically.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.turnInteractionsOff(interactionClass);
		}
		catch (InteractionClassNotPublished e) {
			reportException("InteractionClassNotPublished", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
