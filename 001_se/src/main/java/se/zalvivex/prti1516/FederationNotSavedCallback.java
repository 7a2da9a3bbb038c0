/*
 * Delivers a federationNotSaved callback with its failure reason to a federate's ambassador and
 * then resets that federate's local save state. If the ambassador throws FederateInternalError,
 * the reset is skipped and an error is logged instead.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.SaveFailureReason;

class FederationNotSavedCallback extends FederateCallback {

	private static final String LINE_SEPARATOR = System
			.getProperty("line.separator");

	private SaveFailureReason reason;

	FederationNotSavedCallback(SaveFailureReason r) {
		this.reason = r;
	}

	/**
	 * Builds a two-line message, first the exception and federate names, then the call with its
	 * reason, and hands it to RTI.logError.
	 */
	void reportException(String which, Federate target) {
		StringBuffer message = new StringBuffer();
		message.append("Exception ").append(which);
		message.append("occured in federate ").append(target.getFederateName()).append(
				LINE_SEPARATOR);
		message.append("   federationNotSaved(").append(reason);
		message.append(")");
		RTI.logError(message.toString());
	}

	void deliver(Federate target) {
		FederateAmbassador federateAmbassador = target
				.getFederateAmbassador();
		try {
			federateAmbassador.federationNotSaved(reason);
			target.getLocalRegistry().resetSaveState();
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", target);
		}
	}
}
