/*
 * Carries a restore-failure reason and, on invoke, tells the given federate's ambassador that the
 * requested federation restore failed. A FederateInternalError from the ambassador is caught and
 * logged with the federate id and reason rather than rethrown.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class RestoreFailedCallback extends Callback
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	private String reason;
	
	public RestoreFailedCallback(String reason)
	{
		this.reason = reason;
	}
	
	void logException(String exceptionName, FederateContext federateInfo)
	{
		String s = "Exception " + exceptionName + "occured in federate " + federateInfo.getFederateId() + LINE_SEPARATOR;
		Log.logText(s + "   requestFederationRestoreFailed(" + reason + ")");
	}
	
	public void invoke(FederateContext federateInfo)
	{
		FederateAmbassador fedAmb = federateInfo.getAmbassador();
		
		try
        {
            // Any other throwable from the ambassador is not caught here and leaves invoke.
            fedAmb.requestFederationRestoreFailed(reason);
        }
        catch (FederateInternalError e)
        {
        	logException("FederateInternalError", federateInfo);
        }
	}
}
