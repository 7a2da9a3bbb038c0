/*
 * The counterpart of the interactions-off callback. It holds an interaction class handle and, on
 * invoke, asks the context's ambassador to start sending interactions of that class. If the class
 * is not published by the federate, or an internal error occurs, the result is a log line naming
 * the exception and the federate rather than a thrown exception.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotPublished;
import se.zalvivex.prti1516.logger.Log;

public class TurnInteractionsOnCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private InteractionClassHandle interactionClass;

	public TurnInteractionsOnCallback(InteractionClassHandle interactionClass) {
		this.interactionClass = interactionClass;
	}

	/**
	 * Called only from invoke's catch blocks, so it runs at most once per invoke.
	 */
	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message + "   turnInteractionsOn(" + interactionClass + ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.turnInteractionsOn(interactionClass);
		}
		catch (InteractionClassNotPublished e) {
			reportException("InteractionClassNotPublished", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
