/*
 * Stores a synchronization point label and payload, then hands them to a federate's ambassador
 * when invoke runs with that federate's context. A FederateInternalError from the ambassador is
 * logged with the federate id and the call's arguments instead of reaching invoke's caller.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import se.zalvivex.prti1516.logger.Log;

public class AnnounceSyncPointCallback extends Callback
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	private String label;
	private byte[] payload;
	
	public AnnounceSyncPointCallback(String label, byte[] payload)
	{
		this.label = label;
		this.payload = payload;
	}
	
	void logException(String exceptionName, FederateContext federateInfo)
	{
		String s = "Exception " + exceptionName + "occured in federate " + federateInfo.getFederateId() + LINE_SEPARATOR;
		Log.logText(s + "   announceSynchronizationPoint(" + label + ", " + payload + ")");
	}
	
	public void invoke(FederateContext federateInfo)
	{
		FederateAmbassador fedAmb = federateInfo.getAmbassador();
		
		try
        {
            // The ambassador is taken from the context passed in, so the same stored arguments can
            // be delivered through whichever federate context invoke receives.
            fedAmb.announceSynchronizationPoint(label, payload);
        }
        catch (FederateInternalError e)
        {
        	logException("FederateInternalError", federateInfo);
        }
	}
}
