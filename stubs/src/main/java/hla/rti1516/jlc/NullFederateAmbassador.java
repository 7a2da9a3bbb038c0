// Stand-in for the IEEE 1516-2000 Java API (no registry serves it): only the members this code uses.
package hla.rti1516.jlc;

import hla.rti1516.*;

/**
 * A federate ambassador that ignores every callback.
 */
public class NullFederateAmbassador implements FederateAmbassador {
    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) {
    }

    public void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason) {
    }

    public void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) {
    }

    public void federationSynchronized(String synchronizationPointLabel) {
    }

    public void initiateFederateSave(String label) {
    }

    public void initiateFederateSave(String label, LogicalTime theTime) {
    }

    public void federationSaved() {
    }

    public void federationNotSaved(SaveFailureReason reason) {
    }

    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) {
    }

    public void requestFederationRestoreSucceeded(String label) {
    }

    public void requestFederationRestoreFailed(String label) {
    }

    public void federationRestoreBegun() {
    }

    public void initiateFederateRestore(String label, FederateHandle handle) {
    }

    public void federationRestored() {
    }

    public void federationNotRestored(RestoreFailureReason reason) {
    }

    public void federationRestoreStatusResponse(FederateHandleRestoreStatusPair[] response) {
    }

    public void startRegistrationForObjectClass(ObjectClassHandle theClass) {
    }

    public void stopRegistrationForObjectClass(ObjectClassHandle theClass) {
    }

    public void turnInteractionsOn(InteractionClassHandle theHandle) {
    }

    public void turnInteractionsOff(InteractionClassHandle theHandle) {
    }

    public void objectInstanceNameReservationSucceeded(String theObjectName) {
    }

    public void objectInstanceNameReservationFailed(String theObjectName) {
    }

    public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String theObjectName) {
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrder, TransportationType theType) {
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theTransport, RegionHandleSet sentRegions) {
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering) {
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering, RegionHandleSet sentRegions) {
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle) {
    }

    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, RegionHandleSet sentRegions) {
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrder, TransportationType theType) {
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, RegionHandleSet sentRegions) {
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime theTime, OrderType receivedOrdering) {
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime time, OrderType receivedOrdering, RegionHandleSet sentRegions) {
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime time, OrderType receivedOrdering, MessageRetractionHandle retractionHandle) {
    }

    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType theType, LogicalTime time, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, RegionHandleSet sentRegions) {
    }

    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering) {
    }

    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering) {
    }

    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle) {
    }

    public void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    public void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    public void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) {
    }

    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag) {
    }

    public void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet releasedAttributes) {
    }

    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes, byte[] userSuppliedTag) {
    }

    public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag) {
    }

    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    public void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute, FederateHandle theOwner) {
    }

    public void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute) {
    }

    public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute) {
    }

    public void timeRegulationEnabled(LogicalTime theFederateTime) {
    }

    public void timeConstrainedEnabled(LogicalTime theFederateTime) {
    }

    public void timeAdvanceGrant(LogicalTime theTime) {
    }

    public void requestRetraction(MessageRetractionHandle theHandle) {
    }
}
