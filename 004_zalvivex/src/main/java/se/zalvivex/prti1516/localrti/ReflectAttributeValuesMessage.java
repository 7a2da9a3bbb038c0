/*
 * Holds one queued reflectAttributeValues callback and, on delivery, calls the federate ambassador
 * overload that matches the values present, then marks the object instance as reflected. The
 * superclass receives the time, the retraction handle and a best-effort flag. reportException logs
 * the exception name and every argument when a declared callback exception is caught. apply does
 * nothing.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.OrderType;

import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.logger.Log;

/**
 * Queued reflectAttributeValues callback. All arguments are captured at construction; the receive
 * order is decided at delivery.
 */
class ReflectAttributeValuesMessage extends QueuedMessage
{
    private static final long serialVersionUID = 1L;

    /**
     * Read once and used to split the log entry into a header line and a call line.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    private ObjectInstance objectInstance;

    private hla.rti1516.AttributeHandleValueMap values;

    private byte[] tag;

    private hla.rti1516.OrderType orderType;

    private hla.rti1516.TransportationType transportType;

    private hla.rti1516.RegionHandleSet regions;

    /**
     * A best-effort update may be dropped when it is old.
     */
    ReflectAttributeValuesMessage(
            ObjectInstance objectInstance,
            hla.rti1516.AttributeHandleValueMap values,
            byte[] tag,
            hla.rti1516.OrderType orderType,
            hla.rti1516.TransportationType transportType,
            hla.rti1516.LogicalTime time,
            MessageRetractionHandleImpl retractionHandle,
            hla.rti1516.RegionHandleSet regions)
	{
		// The third argument is true only for HLA_BEST_EFFORT transport, and reliable updates pass
		// false.
		super(time, retractionHandle, transportType == hla.rti1516.TransportationType.HLA_BEST_EFFORT);
		this.objectInstance = objectInstance;
		this.values = values;
		this.tag = tag;
		this.orderType = orderType;
		this.transportType = transportType;
		this.regions = regions;
	}

    /**
     * Same priority as a received interaction: ahead of a deletion with the same timestamp.
     */
    int getPriority()
    {
        return 2;
    }

    void reportException(String ex, Federate federate, OrderType receiveOrder)
    {
        // One log entry: a header with the exception name and federate id, then the call with all
        // arguments. The tag appears as an array reference, not its bytes.
        String msg = "Exception " + ex + "occured in federate " + federate.getFederateId() + lineSeparator;
        Log.logText(msg
                + "   reflectAttributeValues("
                + objectInstance + ", "
                + values + ", "
                + tag + ", "
                + orderType + ", "
                + transportType + ", "
                + _theTime + ", "
                + receiveOrder + ", "
                + _retractionHandle + ", "
                + regions + ")");
    }

    /**
     * Declared callback exceptions are logged and swallowed, so process returns normally. Runtime
     * exceptions from the ambassador still propagate. When doTimestamp is false, a timestamp-ordered
     * update is delivered in receive order. The overload follows the values present: time,
     * retraction handle, sent regions.
     */
    void process(Federate federate, boolean doTimestamp) {
        // The ambassador is read at delivery, so the one set on the federate at that moment
        // receives the callback.
        FederateAmbassador ambassador = federate.getAmbassador();
        // The stored orderType is still passed as the sent order; only the receive order argument
        // can differ from it.
        OrderType receiveOrder = orderType.equals(OrderType.TIMESTAMP) && doTimestamp
                ? OrderType.TIMESTAMP : OrderType.RECEIVE;
        try {
            // Time is tested first, then the retraction handle, then regions. For example, a time
            // and regions without a retraction handle select the eight-argument overload with
            // regions, and without a time the retraction handle is never passed, even when set.
            if (_theTime == null && regions == null) {
                ambassador.reflectAttributeValues(objectInstance.getHandle(), values, tag, orderType, transportType);
            } else if (_theTime == null) {
                ambassador.reflectAttributeValues(objectInstance.getHandle(), values, tag, orderType, transportType,
                        regions);
            } else if (_retractionHandle == null && regions == null) {
                ambassador.reflectAttributeValues(objectInstance.getHandle(), values, tag, orderType, transportType,
                        _theTime, receiveOrder);
            } else if (_retractionHandle == null) {
                ambassador.reflectAttributeValues(objectInstance.getHandle(), values, tag, orderType, transportType,
                        _theTime, receiveOrder, regions);
            } else if (regions == null) {
                ambassador.reflectAttributeValues(objectInstance.getHandle(), values, tag, orderType, transportType,
                        _theTime, receiveOrder, _retractionHandle);
            } else
            ambassador.reflectAttributeValues(
                    objectInstance.getHandle(),
                    values,
                    tag,
                    orderType,
                    transportType,
                    _theTime,
                    receiveOrder,
                    _retractionHandle,
                    regions);
            // Set only when the ambassador returns normally; a caught exception leaves the flag as
            // it was.
            objectInstance._reflected = true;
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            reportException("ObjectInstanceNotKnown", federate, receiveOrder);
        } catch (hla.rti1516.AttributeNotRecognized e) {
            reportException("AttributeNotRecognized", federate, receiveOrder);
        } catch (hla.rti1516.AttributeNotSubscribed e) {
            reportException("AttributeNotSubscribed", federate, receiveOrder);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            reportException("InvalidLogicalTime", federate, receiveOrder);
        } catch (hla.rti1516.FederateInternalError e) {
            reportException("FederateInternalError", federate, receiveOrder);
        }
    }

    void apply(Federate federate) {
        // empty
    }
}
