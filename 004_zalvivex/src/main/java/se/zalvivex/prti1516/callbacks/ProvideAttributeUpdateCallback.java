/*
 * Stores an object handle, attribute handle set and tag, and on invoke asks the given federate's
 * ambassador to provide an attribute value update for them. The four checked exceptions the
 * ambassador may throw are each caught and passed by name to logException, which logs the federate
 * id and the stored arguments, so none propagate.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import se.zalvivex.prti1516.logger.Log;

public class ProvideAttributeUpdateCallback extends Callback
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	private ObjectInstanceHandle objectHandle;
	private AttributeHandleSet attributes;
	private byte[] tag;
	
	public ProvideAttributeUpdateCallback(ObjectInstanceHandle objectHandle, AttributeHandleSet attributes, byte[] tag)
	{
		this.objectHandle = objectHandle;
		this.attributes = attributes;
		this.tag = tag;
	}
	
	void logException(String exceptionName, FederateContext federateInfo)
	{
		// LINE_SEPARATOR splits the entry so the failing call sits on its own indented line below
		// the exception and federate id.
		String s = "Exception " + exceptionName + "occured in federate " + federateInfo.getFederateId() + LINE_SEPARATOR;
		s += "   provideAttributeValueUpdate(";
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
            // The ambassador comes from the context argument, not from a field, so no federate is
            // bound at construction.
            fedAmb.provideAttributeValueUpdate(objectHandle, attributes, tag);
        }
        catch (ObjectInstanceNotKnown e)
        {
        	logException("ObjectInstanceNotKnown", federateInfo);
        }
        catch (AttributeNotRecognized e)
        {
        	logException("AttributeNotRecognized", federateInfo);
        }
        catch (AttributeNotOwned e)
        {
        	logException("AttributeNotOwned", federateInfo);
        }
        catch (FederateInternalError e)
        {
        	logException("FederateInternalError", federateInfo);
        }
	}
}
