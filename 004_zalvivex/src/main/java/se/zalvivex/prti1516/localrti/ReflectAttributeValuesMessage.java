package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateAmbassador;

/**
 * Queued reflectAttributeValues callback. All arguments are captured at construction and handed to
 * the ambassador unchanged.
 */
class ReflectAttributesEvent extends FederateCallback
{
    private static final String lineSeparator = System.getProperty("line.separator");

    private hla.rti1516.ObjectInstanceHandle objectInstance;

    private hla.rti1516.AttributeHandleValueMap values;

    private byte[] tag;

    private hla.rti1516.OrderType orderType;

    private hla.rti1516.TransportationType transportType;

    private hla.rti1516.LogicalTime time;

    private hla.rti1516.OrderType receiveOrder;

    private hla.rti1516.MessageRetractionHandle retractionHandle;

    private hla.rti1516.RegionHandleSet regions;

    ReflectAttributesEvent(
            hla.rti1516.ObjectInstanceHandle objectInstance,
            hla.rti1516.AttributeHandleValueMap values,
            byte[] tag,
            hla.rti1516.OrderType orderType,
            hla.rti1516.TransportationType transportType,
            hla.rti1516.LogicalTime time,
            hla.rti1516.OrderType receiveOrder,
            hla.rti1516.MessageRetractionHandle retractionHandle,
            hla.rti1516.RegionHandleSet regions)
	{
		this.objectInstance = objectInstance;
		this.values = values;
		this.tag = tag;
		this.orderType = orderType;
		this.transportType = transportType;
		this.time = time;
		this.receiveOrder = receiveOrder;
		this.retractionHandle = retractionHandle;
		this.regions = regions;
	}

    /**
     * Logs instead of throwing. The tag byte array prints in Java's default array form, not as its
     * bytes.
     */
    void reportException(String ex, Federate federate)
    {
        String msg = "Exception " + ex + "occured in federate " + federate.getFederateHandle() + lineSeparator;
        RTI.log(msg
                + "   reflectAttributeValues("
                + objectInstance + ", "
                + values + ", "
                + tag + ", "
                + orderType + ", "
                + transportType + ", "
                + time + ", "
                + receiveOrder + ", "
                + retractionHandle + ", "
                + regions + ")");
    }

    /**
     * Declared callback exceptions are logged and swallowed, so deliver returns normally. Runtime
     * exceptions from the ambassador still propagate.
     */
    void deliver(Federate federate) {
        FederateAmbassador ambassador = federate.getFederateAmbassador();
        try {
            ambassador.reflectAttributeValues(
                    objectInstance,
                    values,
                    tag,
                    orderType,
                    transportType,
                    time,
                    receiveOrder,
                    retractionHandle,
                    regions);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            reportException("ObjectInstanceNotKnown", federate);
        } catch (hla.rti1516.AttributeNotRecognized e) {
            reportException("AttributeNotRecognized", federate);
        } catch (hla.rti1516.AttributeNotSubscribed e) {
            reportException("AttributeNotSubscribed", federate);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            reportException("InvalidLogicalTime", federate);
        } catch (hla.rti1516.FederateInternalError e) {
            reportException("FederateInternalError", federate);
        }
    }
}
