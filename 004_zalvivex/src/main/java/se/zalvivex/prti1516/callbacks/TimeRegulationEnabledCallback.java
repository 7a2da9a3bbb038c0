/*
 * Tells the ambassador that time regulation is enabled, passing the logical time stored at
 * construction. The ambassador may reject the time, or report that no enable request was pending.
 * Those errors, and any internal error, are logged with the federate id.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import se.zalvivex.prti1516.logger.Log;

public class TimeRegulationEnabledCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private LogicalTime time;

	/**
	 * The time is captured when the callback is created, and it is read again only in invoke and
	 * reportException.
	 */
	public TimeRegulationEnabledCallback(LogicalTime time) {
		this.time = time;
	}

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   timeRegulationEnabled(" + time + ")");
	}

	/**
	 * Each declared exception is caught one by one and logged. None escapes invoke.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.timeRegulationEnabled(time);
		} catch (InvalidLogicalTime e) {
			reportException("InvalidLogicalTime", context);
		} catch (NoRequestToEnableTimeRegulationWasPending e) {
			reportException("NoRequestToEnableTimeRegulationWasPending", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
