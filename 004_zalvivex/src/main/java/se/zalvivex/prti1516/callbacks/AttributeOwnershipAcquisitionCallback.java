/*
 * Captures an object handle, an attribute handle set and a tag, and delivers them as an attribute
 * ownership acquisition notification to the ambassador of whatever federate context invoke
 * receives. Each of the six checked exceptions the ambassador can throw is caught separately and
 * turned into a log entry naming that exception, so invoke itself never throws them. logException
 * builds the entry from the federate id and the stored arguments.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class AttributeOwnershipAcquisitionCallback extends Callback
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	private ObjectInstanceHandle objectHandle;
	private AttributeHandleSet attributes;
	private byte[] tag;
	
	public AttributeOwnershipAcquisitionCallback(ObjectInstanceHandle objectHandle, AttributeHandleSet attributes, byte[] tag)
	{
		this.objectHandle = objectHandle;
		this.attributes = attributes;
		this.tag = tag;
	}
	
	void logException(String exceptionName, FederateContext federateInfo)
	{
		// The entry spans two lines: the exception and federate id first, then the call with its
		// arguments rendered by string concatenation.
		String s = "Exception " + exceptionName + "occured in federate " + federateInfo.getFederateId() + LINE_SEPARATOR;
		s += "   attributeOwnershipAcquisitionNotification(";
		s += objectHandle + ", ";
		s += attributes + ", ";
		s += tag + ")";
		Log.logText(s);
	}
	
	public void invoke(FederateContext federateInfo)
	{
		FederateAmbassador fedAmb = federateInfo.getAmbassador();
		
		try
        {
            // Only the listed exceptions are caught; an unchecked exception from the ambassador
            // still leaves invoke.
            fedAmb.attributeOwnershipAcquisitionNotification(objectHandle, attributes, tag);
        }
        catch (ObjectInstanceNotKnown e)
        {
        	logException("ObjectInstanceNotKnown", federateInfo);
        }
        catch (AttributeNotRecognized e)
        {
        	logException("AttributeNotRecognized", federateInfo);
        }
        catch (AttributeAcquisitionWasNotRequested e)
        {
        	logException("AttributeAcquisitionWasNotRequested", federateInfo);
        }
        catch (AttributeAlreadyOwned e)
        {
        	logException("AttributeAlreadyOwned", federateInfo);
        }
        catch (AttributeNotPublished e)
        {
        	logException("AttributeNotPublished", federateInfo);
        }
        catch (FederateInternalError e)
        {
        	logException("FederateInternalError", federateInfo);
        }
	}
}
