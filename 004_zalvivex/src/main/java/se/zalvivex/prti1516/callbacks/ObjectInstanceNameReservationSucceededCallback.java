/*
 * Reports to the ambassador that the reservation of an object instance name succeeded. Before
 * that, the name is recorded on the context through setFederateName.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.UnknownName;
import se.zalvivex.prti1516.logger.Log;

public class ObjectInstanceNameReservationSucceededCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private String objectInstanceName;

	public ObjectInstanceNameReservationSucceededCallback(String objectInstanceName) {
		this.objectInstanceName = objectInstanceName;
	}

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   objectInstanceNameReservationSucceded(" + objectInstanceName + ")");

	}

	/**
	 * Each caught exception is logged together with the reserved name.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			// This runs before the ambassador call, so the context keeps the name even when the
			// ambassador then throws UnknownName or FederateInternalError.
			context.setFederateName(objectInstanceName);
			fedAmb.objectInstanceNameReservationSucceeded(objectInstanceName);
		} catch (UnknownName e) {
			reportException("UnknownName", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}

}
