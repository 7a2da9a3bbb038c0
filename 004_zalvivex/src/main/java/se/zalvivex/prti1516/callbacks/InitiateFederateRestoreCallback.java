/*
 * Delivers initiateFederateRestore, carrying a save label and a federate handle, to the federate's
 * ambassador. Both values are stored at construction. If the ambassador rejects the restore, for
 * example because the label is unknown or the restore cannot start, the rejection is logged with
 * the federate id and is not passed back to the caller.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.CouldNotInitiateRestore;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateInternalError;
import hla.rti1516.SpecifiedSaveLabelDoesNotExist;
import se.zalvivex.prti1516.logger.Log;

public class InitiateFederateRestoreCallback extends Callback {

	private static final String NEWLINE = System.getProperty("line.separator");

	private String label;

	private FederateHandle federateHandle;

	public InitiateFederateRestoreCallback(String label, FederateHandle federateHandle) {
		this.label = label;
		this.federateHandle = federateHandle;
	}

	/**
	 * The log line includes the label and the handle, so you can see which restore request failed.
	 */
	void reportException(String e, FederateContext context) {
		String info = "Exception " + e + "occured in federate " + context.getFederateId() + NEWLINE;
		Log.logText(info + "   initiateFederateRestore(" + label + ", " + federateHandle + ")");
	}

	/**
	 * The three declared exceptions each produce one log entry. None of them changes any context
	 * state.
	 */
	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			fedAmb.initiateFederateRestore(label, federateHandle);
		} catch (SpecifiedSaveLabelDoesNotExist e) {
			reportException("SpecifiedSaveLabelDoesNotExist", context);
		} catch (CouldNotInitiateRestore e) {
			reportException("CouldNotInitiateRestore", context);
		} catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		} finally {
		}
	}

}
