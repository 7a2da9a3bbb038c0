/*
 * Delivers a failed object-instance name reservation to a federate by passing the name to the
 * ambassador. UnknownName and FederateInternalError from the ambassador are logged together with
 * the name. The context is read only for the ambassador and, on failure, for the federate id.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.UnknownName;
import se.zalvivex.prti1516.logger.Log;

public class ObjectInstanceNameReservationFailedCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	/**
	 * The name whose reservation failed, used as given both in the ambassador call and in the log.
	 */
	private String name;

	public ObjectInstanceNameReservationFailedCallback(String name) {
		this.name = name;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message + "   objectInstanceNameReservationFailed(" + name + ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.objectInstanceNameReservationFailed(name);
		}
		catch (UnknownName e) {
			reportException("UnknownName", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
