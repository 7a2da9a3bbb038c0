/*
 * Holds an object class handle and, on invoke, tells the given federate's ambassador to start
 * registration for that class. ObjectClassNotPublished and FederateInternalError from the
 * ambassador are each caught and logged, with the federate id and the handle, instead of
 * propagating.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotPublished;
import se.zalvivex.prti1516.logger.Log;

public class StartRegistrationCallback extends Callback
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	private ObjectClassHandle objectClassHandle;
	
	public StartRegistrationCallback(ObjectClassHandle objectClassHandle)
	{
		this.objectClassHandle = objectClassHandle;
	}
	
	void logException(String exceptionName, FederateContext federateInfo)
	{
		String s = "Exception " + exceptionName + "occured in federate " + federateInfo.getFederateId() + LINE_SEPARATOR;
		// The handle appears in the log through its toString form, inside text shaped like the
		// failed call.
		Log.logText(s + "   startRegistrationForObjectClass(" + objectClassHandle + ")");
	}
	
	public void invoke(FederateContext federateInfo)
	{
		FederateAmbassador fedAmb = federateInfo.getAmbassador();
		
		try
        {
            fedAmb.startRegistrationForObjectClass(objectClassHandle);
        }
        catch (ObjectClassNotPublished e)
        {
        	logException("ObjectClassNotPublished", federateInfo);
        }
        catch (FederateInternalError e)
        {
        	logException("FederateInternalError", federateInfo);
        }
	}
}
