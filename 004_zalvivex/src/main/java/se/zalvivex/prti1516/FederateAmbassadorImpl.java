/*
 * Extends the library's NullFederateAmbassador so that a subclass which overrides only the
 * seven-argument reflectAttributeValues and the five-argument receiveInteraction still gets every
 * delivery form listed here. Each overload below passes its common leading arguments to one of
 * those two forms and drops the rest. Both target forms are inherited from NullFederateAmbassador.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.TransportationType;
import hla.rti1516.jlc.NullFederateAmbassador;

/**
 * A federate ambassador base that ignores every callback, except that the longer
 * reflectAttributeValues forms (regions, retraction handle) are handed on to the timed form
 * without them, and every longer receiveInteraction form to the five-argument form. A subclass
 * overrides those two forms and sees the data however the RTI delivers it.
 */
public class FederateAmbassadorImpl extends NullFederateAmbassador {

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering, RegionHandleSet sentRegions) {
        // Drops sentRegions; the seven-argument form gets the same time and orderings, so nothing
        // in its arguments shows that regions were sent.
        reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering);
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle) {
        // The retraction handle is not passed on, so it is not available to the seven-argument
        // form.
        reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering);
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, RegionHandleSet sentRegions) {
        // Drops both the retraction handle and the regions, ending in the same seven-argument form
        // as the two overloads above.
        reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering);
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, RegionHandleSet sentRegions) {
        // Untimed with regions: only sentRegions is dropped, so this ends in the five-argument
        // form directly.
        receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theType);
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering) {
        // Time and receivedOrdering are dropped too, so timed and untimed interactions look the
        // same to the five-argument form.
        receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theType);
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime time, OrderType receivedOrdering, RegionHandleSet sentRegions) {
        // Drops the time, the received order and the regions.
        receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theType);
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime time, OrderType receivedOrdering, MessageRetractionHandle retractionHandle) {
        // Drops the time, the received order and the retraction handle.
        receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theType);
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime time, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, RegionHandleSet sentRegions) {
        // Drops everything after theType, the longest form reduced to the shortest.
        receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theType);
    }
}
