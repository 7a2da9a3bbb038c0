/*
 * Delivers a request to release ownership of some attributes of one object instance to a
 * federate's ambassador, passing on the instance handle, attribute set and byte data given at
 * construction. deliverOwnershipRelease calls the ambassador. Each of the four checked exceptions
 * it can throw is caught and handed to reportFailure, which writes one log entry through RTI.log
 * instead of passing the failure to the caller.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;

class AttributeOwnershipRelease extends FederateCallback
{
    /**
     * Read from the system property so the two-line log message uses the platform's line ending.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private ObjectInstanceHandle instanceHandle;
    private AttributeHandleSet attributeHandles;
    private byte[] data;

    AttributeOwnershipRelease(ObjectInstanceHandle instanceHandle, AttributeHandleSet
        attributeHandles, byte[] data)
    {
        this.instanceHandle = instanceHandle;
        this.attributeHandles = attributeHandles;
        this.data = data;
    }

    /**
     * Builds a two-line message: the exception name with the federate handle, then the ambassador
     * call with its three arguments in call order.
     */
    void reportFailure(String exceptionName, Federate federate)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Exception ");
        buffer.append(exceptionName);
        buffer.append(" occured in federate ");
        buffer.append(federate.getHandle());
        buffer.append(LINE_SEPARATOR);
        buffer.append("   requestAttributeOwnershipRelease(");
        buffer.append(instanceHandle);
        buffer.append(", ");
        buffer.append(attributeHandles);
        buffer.append(", ");
        buffer.append(data).append(")");

        RTI.log(buffer.toString());
    }

    /**
     * The fields are set only in the constructor, so every call on this object delivers the same
     * three arguments.
     */
    void deliverOwnershipRelease(Federate federate)
    {
        FederateAmbassador amb = federate.getFederateAmbassador();

        try
        {
            amb.requestAttributeOwnershipRelease(instanceHandle, attributeHandles, data);
        }
        catch (ObjectInstanceNotKnown objectInstanceNotKnown)
        {
            // Logged and swallowed, as in the three clauses below, so the caller returns normally
            // whichever exception occurred.
            reportFailure("ObjectInstanceNotKnown", federate);
        }
        catch (AttributeNotRecognized attributeNotRecognized)
        {
            reportFailure("AttributeNotRecognized", federate);
        }
        catch (AttributeNotOwned attributeNotOwned)
        {
            reportFailure("AttributeNotOwned", federate);
        }
        catch (FederateInternalError federateInternalError)
        {
            reportFailure("FederateInternalError", federate);
        }
    }
}
