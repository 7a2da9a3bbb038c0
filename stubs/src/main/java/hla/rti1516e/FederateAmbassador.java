// Stand-in for the IEEE 1516-2010 Java API (no registry serves it): only the members this code uses.
package hla.rti1516e;

import hla.rti1516e.exceptions.FederateInternalError;

import java.util.Set;

/**
 * The callbacks a 1516e RTI delivers to a joined federate.
 */
public interface FederateAmbassador {
    /**
     * What a reflect carries besides the values: the regions the sender used, if any.
     */
    interface SupplementalReflectInfo {
        /**
         * Unlike the 1516e SupplementalReflectInfo, which also declares hasProducingFederate and
         * getProducingFederate, this stub offers only the sent regions, so nothing here can tell
         * which federate produced a reflect.
         */
        boolean hasSentRegions();

        RegionHandleSet getSentRegions();
    }

    /**
     * What a received interaction carries besides the parameters: the regions the sender used, if any.
     */
    interface SupplementalReceiveInfo {
        /**
         * As with reflects, the 1516e receive info also declares hasProducingFederate and
         * getProducingFederate; this stub carries only the sent regions.
         */
        boolean hasSentRegions();

        RegionHandleSet getSentRegions();
    }

    /**
     * What a removal carries besides the object (nothing that the callers read).
     */
    interface SupplementalRemoveInfo {
    }

    void connectionLost(String reason) throws FederateInternalError;
    /**
     * In this stub the reported set holds plain names, while the 1516e
     * FederationExecutionInformationSet holds FederationExecutionInformation entries, each with a
     * federation name and its time implementation name.
     */
    void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList) throws FederateInternalError;
    void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) throws FederateInternalError;
    void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason) throws FederateInternalError;
    void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateInternalError;
    void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet) throws FederateInternalError;
    void initiateFederateSave(String label) throws FederateInternalError;
    void initiateFederateSave(String label, LogicalTime time) throws FederateInternalError;
    void federationSaved() throws FederateInternalError;
    void federationNotSaved(SaveFailureReason reason) throws FederateInternalError;
    void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) throws FederateInternalError;
    void requestFederationRestoreSucceeded(String label) throws FederateInternalError;
    void requestFederationRestoreFailed(String label) throws FederateInternalError;
    void federationRestoreBegun() throws FederateInternalError;
    void initiateFederateRestore(String label, String federateLabel, FederateHandle restoringFederateHandle) throws FederateInternalError;
    void federationRestored() throws FederateInternalError;
    void federationNotRestored(RestoreFailureReason reason) throws FederateInternalError;
    void federationRestoreStatusResponse(FederateRestoreStatus[] response) throws FederateInternalError;
    void startRegistrationForObjectClass(ObjectClassHandle theClass) throws FederateInternalError;
    void stopRegistrationForObjectClass(ObjectClassHandle theClass) throws FederateInternalError;
    void turnInteractionsOn(InteractionClassHandle theHandle) throws FederateInternalError;
    void turnInteractionsOff(InteractionClassHandle theHandle) throws FederateInternalError;
    void objectInstanceNameReservationSucceeded(String objectInstanceName) throws FederateInternalError;
    void objectInstanceNameReservationFailed(String objectInstanceName) throws FederateInternalError;
    void multipleObjectInstanceNameReservationSucceeded(Set<String> objectInstanceNames) throws FederateInternalError;
    void multipleObjectInstanceNameReservationFailed(Set<String> objectInstanceNames) throws FederateInternalError;
    void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectInstanceName, FederateHandle producingFederate) throws FederateInternalError;
    void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectInstanceName) throws FederateInternalError;
    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, SupplementalReflectInfo reflectInfo) throws FederateInternalError;
    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, SupplementalReflectInfo reflectInfo) throws FederateInternalError;
    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, MessageRetractionHandle retractionHandle, SupplementalReflectInfo reflectInfo) throws FederateInternalError;
    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, SupplementalReceiveInfo receiveInfo) throws FederateInternalError;
    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, SupplementalReceiveInfo receiveInfo) throws FederateInternalError;
    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, MessageRetractionHandle retractionHandle, SupplementalReceiveInfo receiveInfo) throws FederateInternalError;
    /**
     * The SupplementalRemoveInfo this stub passes is empty, whereas the 1516e interface declares
     * hasProducingFederate and getProducingFederate on it.
     */
    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrder, SupplementalRemoveInfo removeInfo) throws FederateInternalError;
    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrder, LogicalTime time, OrderType receivedOrder, SupplementalRemoveInfo removeInfo) throws FederateInternalError;
    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrder, LogicalTime time, OrderType receivedOrder, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo) throws FederateInternalError;
    void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError;
    void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError;
    void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateInternalError;
    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError;
    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, String updateRateName) throws FederateInternalError;
    void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError;
    void confirmAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, TransportationTypeHandle theTransportation) throws FederateInternalError;
    void reportAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle, TransportationTypeHandle theTransportation) throws FederateInternalError;
    void confirmInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle theTransportation) throws FederateInternalError;
    void reportInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle, TransportationTypeHandle theTransportation) throws FederateInternalError;
    void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag) throws FederateInternalError;
    void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes) throws FederateInternalError;
    void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes, byte[] userSuppliedTag) throws FederateInternalError;
    void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError;
    void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag) throws FederateInternalError;
    void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError;
    void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute, FederateHandle theOwner) throws FederateInternalError;
    void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateInternalError;
    void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateInternalError;
    void timeRegulationEnabled(LogicalTime time) throws FederateInternalError;
    void timeConstrainedEnabled(LogicalTime time) throws FederateInternalError;
    void timeAdvanceGrant(LogicalTime theTime) throws FederateInternalError;
    void requestRetraction(MessageRetractionHandle theHandle) throws FederateInternalError;
}
