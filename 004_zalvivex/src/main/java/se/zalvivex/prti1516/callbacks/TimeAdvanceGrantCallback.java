/*
 * Grants a time advance by passing the stored logical time to the ambassador's timeAdvanceGrant.
 * If the ambassador rejects the time, or reports that it is not in the time-advancing state, the
 * error is logged with the federate id and not rethrown.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.JoinedFederateIsNotInTimeAdvancingState;
import hla.rti1516.LogicalTime;
import se.zalvivex.prti1516.logger.Log;

public class TimeAdvanceGrantCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private LogicalTime time;

	/**
	 * The time is stored as given and is not checked here.
	 */
	public TimeAdvanceGrantCallback(LogicalTime time) {
		this.time = time;
	}

	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   timeAdvanceGrant(" + time + ")");
	}

	/**
	 * InvalidLogicalTime, JoinedFederateIsNotInTimeAdvancingState and FederateInternalError are
	 * each logged once. After any of them, invoke returns normally.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.timeAdvanceGrant(time);
		} catch (InvalidLogicalTime e) {
			reportException("InvalidLogicalTime", context);
		} catch (JoinedFederateIsNotInTimeAdvancingState e) {
			reportException("JoinedFederateIsNotInTimeAdvancingState", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}
}
