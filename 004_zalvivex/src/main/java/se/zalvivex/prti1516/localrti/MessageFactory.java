/*
 * Static helpers, each passing its arguments unchanged to the constructor of one queued-message
 * type. No checks or copies are made here.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.TransportationType;

import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;

/**
 * Factory for creating messages
 *
 */

public class MessageFactory {

    /**
     * Builds the reflect-attribute-values message for an object update.
     */
    static ReflectAttributeValuesMessage newObjectUpdate(ObjectInstance obj,
            AttributeHandleValueMap i,
            byte[] tag,
            OrderType order,
            TransportationType transport,
            LogicalTime theTime,
            MessageRetractionHandleImpl messageRetractionHandle,
            RegionHandleSet sentRegions) {
        return new ReflectAttributeValuesMessage(obj, i, tag, order, transport, theTime,
                messageRetractionHandle, sentRegions);
    }
    
    /**
     * Despite the name, builds a SaveEvent carrying the save name and its time.
     */
    static SaveEvent newTimedMessage(String name, LogicalTime theTime) {
        return new SaveEvent(name, theTime);
    }

    /**
     * Builds a queued receiveInteraction callback; both the received and the sent interaction
     * class are kept.
     */
    static ReceiveInteraction newInteraction(InteractionClass interactionClass,
            InteractionClass sentInteractionClass,
            ParameterHandleValueMap message,
            byte[] tag,
            OrderType order,
            TransportationType transport,
            LogicalTime theTime,
            MessageRetractionHandleImpl messageRetractionHandle,
            RegionHandleSet sentRegions) {
        return new ReceiveInteraction(interactionClass, sentInteractionClass, message,
                tag, order, transport,
                theTime, messageRetractionHandle, sentRegions);
    }

    /**
     * Despite the name, builds a DeleteObjectEvent for the given object instance.
     */
    static DeleteObjectEvent newRequest(ObjectInstance objectInstance,
            byte[] tag,
            OrderType sentOrdering,
            LogicalTime time,
            MessageRetractionHandleImpl messageRetractionHandle) {
        return new DeleteObjectEvent(objectInstance, tag, sentOrdering,
                time, messageRetractionHandle);
    }

}
