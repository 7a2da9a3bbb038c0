/*
 * Declares the callbacks an RTI makes into a federate under IEEE 1516 (HLA), grouped into
 * federation, declaration, object, ownership and time management. Each method returns void: an
 * implementation takes in the notification and rejects it only by throwing one of the declared
 * checked exceptions, and every method allows FederateInternalError. Several callbacks come in
 * overload families that add optional data step by step: a logical time with its received order,
 * then a message retraction handle, and for attribute updates and interactions a region set. An
 * implementation must handle every overload, since the RTI picks the one that matches the data it
 * delivers.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeAcquisitionWasNotCanceled;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.AttributeNotSubscribed;
import hla.rti1516.CouldNotDiscover;
import hla.rti1516.CouldNotInitiateRestore;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionClassNotRecognized;
import hla.rti1516.InteractionClassNotSubscribed;
import hla.rti1516.InteractionParameterNotRecognized;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.JoinedFederateIsNotInTimeAdvancingState;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.NoRequestToEnableTimeConstrainedWasPending;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectClassNotRecognized;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SpecifiedSaveLabelDoesNotExist;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TransportationType;
import hla.rti1516.UnableToPerformSave;
import hla.rti1516.UnknownName;

/**
 * Tweaked version of the IEEE 1516 federate ambassador callbacks
 */
public interface FederateAmbassadorTweaked {

    //----------------------------------------------------------
    //                 FEDERATION MANAGEMENT SECTION
    //----------------------------------------------------------
    void synchronizationPointRegistrationSucceeded( String label ) throws FederateInternalError;
    /**
     * Counterpart to the registration-succeeded callback: a registration request for this label is
     * answered by one of the two, and the reason value tells the federate why the label was
     * rejected.
     */
    void synchronizationPointRegistrationFailed( String label, SynchronizationPointFailureReason reason )
            throws FederateInternalError;
    /**
     * The RTI calls this on each federate in the synchronization set; the tag holds the bytes the
     * registering federate supplied, passed through as they were.
     */
    void announceSynchronizationPoint( String label, byte[] theUserSuppliedTag ) throws FederateInternalError;
    /**
     * Arrives once every federate in the set has reported that it reached the label, so a federate
     * waiting at the point may continue.
     */
    void federationSynchronized( String label ) throws FederateInternalError;

    /**
     * Untimed save: the federate should save its state under this label now, or throw
     * UnableToPerformSave to refuse.
     */
    void initiateFederateSave( String label )
            throws UnableToPerformSave,
            FederateInternalError;
    /**
     * Timed variant: the save refers to the given logical time, and InvalidLogicalTime rejects a
     * time the federate cannot accept.
     */
    void initiateFederateSave( String label, LogicalTime theTime )
            throws InvalidLogicalTime,
            UnableToPerformSave,
            FederateInternalError;
    /**
     * One of this or federationNotSaved ends a save begun by initiateFederateSave.
     */
    void federationSaved() throws FederateInternalError;
    /**
     * The reason tells why the federation-wide save did not complete, for example after a federate
     * refused or failed.
     */
    void federationNotSaved( SaveFailureReason reason )
            throws FederateInternalError;
    /**
     * Reply to a save status query, holding one handle and status pair for each federate.
     */
    void federationSaveStatusResponse( FederateHandleSaveStatusPair[] response )
            throws FederateInternalError;
    /**
     * Positive answer to this federate's request to restore the state saved under the label; the
     * restore itself follows with federationRestoreBegun.
     */
    void requestFederationRestoreSucceeded( String label )
            throws FederateInternalError;
    /**
     * Negative answer to the restore request for this label; no restore follows.
     */
    void requestFederationRestoreFailed( String label )
            throws FederateInternalError;
    /**
     * Signals that a restore is under way; the federate then waits for initiateFederateRestore
     * with the label and handle to use.
     */
    void federationRestoreBegun() throws FederateInternalError;
    /**
     * The handle is the federate handle this federate has after the restore;
     * SpecifiedSaveLabelDoesNotExist covers a label with no saved state here.
     */
    void initiateFederateRestore( String label,
                                  FederateHandle handle )
            throws SpecifiedSaveLabelDoesNotExist,
            CouldNotInitiateRestore,
            FederateInternalError;
    /**
     * Together with federationNotRestored, this ends the restore that federationRestoreBegun
     * started.
     */
    void federationRestored() throws FederateInternalError;
    /**
     * The reason tells why the restore failed; the federate cannot count on its state matching the
     * label.
     */
    void federationNotRestored( RestoreFailureReason reason )
            throws FederateInternalError;
    /**
     * Reply to a restore status query, holding one handle and status pair for each federate.
     */
    void federationRestoreStatusResponse( FederateHandleRestoreStatusPair[] response )
            throws FederateInternalError;

    //----------------------------------------------------------
    //                 DECLARATION MANAGEMENT SECTION
    //----------------------------------------------------------
    void startRegistrationForObjectClass( ObjectClassHandle theClass )
            throws ObjectClassNotPublished,
            FederateInternalError;
    /**
     * Pairs with startRegistrationForObjectClass: after this, registering instances of the class
     * reaches no subscriber, and an unpublished class raises ObjectClassNotPublished.
     */
    void stopRegistrationForObjectClass( ObjectClassHandle theClass )
            throws ObjectClassNotPublished,
            FederateInternalError;

    /**
     * Advises that sending this published interaction class now reaches subscribers.
     */
    void turnInteractionsOn( InteractionClassHandle theHandle )
            throws InteractionClassNotPublished,
            FederateInternalError;

    /**
     * Advises that sending this interaction class no longer reaches any subscriber, so the
     * federate may stop sending it.
     */
    void turnInteractionsOff( InteractionClassHandle theHandle )
            throws InteractionClassNotPublished,
            FederateInternalError;

    //----------------------------------------------------------
    //                 OBJECT MANAGEMENT SECTION
    //----------------------------------------------------------
    void objectInstanceNameReservationSucceeded( String theObjectName )
            throws UnknownName,
            FederateInternalError;
    /**
     * Counterpart to the reservation-succeeded callback; the name stays unavailable to this
     * federate, and UnknownName covers a name it never asked to reserve.
     */
    void objectInstanceNameReservationFailed( String theObjectName )
            throws UnknownName,
            FederateInternalError;

    /**
     * First notice of an object instance, giving its class and name; later reflect, remove and
     * scope callbacks for the handle rely on it, which is what ObjectInstanceNotKnown guards.
     */
    void discoverObjectInstance( ObjectInstanceHandle theObject,
                                 ObjectClassHandle theObjectClass,
                                 String objectName )
            throws CouldNotDiscover,
            ObjectClassNotRecognized,
            FederateInternalError;

    /**
     * Receive-order update with no timestamp; the map carries the new values of the listed
     * attributes, and the tag comes from the updating federate.
     */
    void reflectAttributeValues( ObjectInstanceHandle theObject,
                                 AttributeHandleValueMap theAttributes,
                                 byte[] userSuppliedTag,
                                 OrderType sentOrder,
                                 TransportationType theType )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            FederateInternalError;

    /**
     * Same as the plain update, plus the set of regions through which the update matched this
     * federate's subscription.
     */
    void reflectAttributeValues( ObjectInstanceHandle theObject,
                                 AttributeHandleValueMap theAttributes,
                                 byte[] userSuppliedTag,
                                 OrderType sentOrder,
                                 TransportationType theType,
                                 RegionHandleSet theRegionHandleSet )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            FederateInternalError;

    /**
     * Timestamped update: sentOrder is how the sender ordered it, and receivedOrder is how it
     * reaches this federate, which can be receive order when the federate is not time constrained.
     */
    void reflectAttributeValues( ObjectInstanceHandle theObject,
                                 AttributeHandleValueMap theAttributes,
                                 byte[] userSuppliedTag,
                                 OrderType sentOrder,
                                 TransportationType theType,
                                 LogicalTime theTime,
                                 OrderType receivedOrder )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            FederateInternalError;

    /**
     * Timestamped update with the matching region set added.
     */
    void reflectAttributeValues( ObjectInstanceHandle theObject,
                                 AttributeHandleValueMap theAttributes,
                                 byte[] userSuppliedTag,
                                 OrderType sentOrder,
                                 TransportationType theType,
                                 LogicalTime theTime,
                                 OrderType receivedOrder,
                                 RegionHandleSet theRegionHandleSet )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            FederateInternalError;

    /**
     * Adds a retraction handle; a later requestRetraction with the same handle withdraws this
     * update.
     */
    void reflectAttributeValues( ObjectInstanceHandle theObject,
                                 AttributeHandleValueMap theAttributes,
                                 byte[] userSuppliedTag,
                                 OrderType sentOrder,
                                 TransportationType theType,
                                 LogicalTime theTime,
                                 OrderType receivedOrder,
                                 MessageRetractionHandle retractionHandle )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            InvalidLogicalTime,
            FederateInternalError;

    /**
     * Fullest form: time, received order, retraction handle and region set together.
     */
    void reflectAttributeValues( ObjectInstanceHandle theObject,
                                 AttributeHandleValueMap theAttributes,
                                 byte[] userSuppliedTag,
                                 OrderType sentOrder,
                                 TransportationType theType,
                                 LogicalTime theTime,
                                 OrderType receivedOrder,
                                 MessageRetractionHandle retractionHandle,
                                 RegionHandleSet theRegionHandleSet )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            InvalidLogicalTime,
            FederateInternalError;

    /**
     * Receive-order interaction with no timestamp; the parameter map holds the values the sender
     * supplied for this class.
     */
    void receiveInteraction( InteractionClassHandle interactionClass,
                             ParameterHandleValueMap theParameters,
                             byte[] userSuppliedTag,
                             OrderType sentOrder,
                             TransportationType theType )
            throws InteractionClassNotRecognized,
            InteractionParameterNotRecognized,
            InteractionClassNotSubscribed,
            FederateInternalError;

    /**
     * Adds the region set through which the interaction matched this federate's subscription.
     */
    void receiveInteraction( InteractionClassHandle interactionClass,
                             ParameterHandleValueMap theParameters,
                             byte[] userSuppliedTag,
                             OrderType sentOrder,
                             TransportationType theType,
                             RegionHandleSet theRegionHandleSet )
            throws InteractionClassNotRecognized,
            InteractionParameterNotRecognized,
            InteractionClassNotSubscribed,
            FederateInternalError;

    /**
     * Timestamped interaction; receivedOrder can differ from sentOrder, as with attribute updates.
     */
    void receiveInteraction( InteractionClassHandle interactionClass,
                             ParameterHandleValueMap theParameters,
                             byte[] userSuppliedTag,
                             OrderType sentOrder,
                             TransportationType theType,
                             LogicalTime theTime,
                             OrderType receivedOrder )
            throws InteractionClassNotRecognized,
            InteractionParameterNotRecognized,
            InteractionClassNotSubscribed,
            FederateInternalError;

    /**
     * Timestamped interaction with its region set.
     */
    void receiveInteraction( InteractionClassHandle interactionClass,
                             ParameterHandleValueMap theParameters,
                             byte[] userSuppliedTag,
                             OrderType sentOrder,
                             TransportationType theType,
                             LogicalTime theTime,
                             OrderType receivedOrder,
                             RegionHandleSet theRegionHandleSet )
            throws InteractionClassNotRecognized,
            InteractionParameterNotRecognized,
            InteractionClassNotSubscribed,
            FederateInternalError;

    /**
     * Adds a retraction handle that a later requestRetraction can name to withdraw this
     * interaction.
     */
    void receiveInteraction( InteractionClassHandle interactionClass,
                             ParameterHandleValueMap theParameters,
                             byte[] userSuppliedTag,
                             OrderType sentOrder,
                             TransportationType theType,
                             LogicalTime theTime,
                             OrderType receivedOrder,
                             MessageRetractionHandle retractionHandle )
            throws InteractionClassNotRecognized,
            InteractionParameterNotRecognized,
            InteractionClassNotSubscribed,
            InvalidLogicalTime,
            FederateInternalError;

    /**
     * Fullest interaction form, with time, received order, retraction handle and region set.
     */
    void receiveInteraction( InteractionClassHandle interactionClass,
                             ParameterHandleValueMap theParameters,
                             byte[] userSuppliedTag,
                             OrderType sentOrder,
                             TransportationType theType,
                             LogicalTime theTime,
                             OrderType receivedOrder,
                             MessageRetractionHandle retractionHandle,
                             RegionHandleSet theRegionHandleSet )
            throws InteractionClassNotRecognized,
            InteractionParameterNotRecognized,
            InteractionClassNotSubscribed,
            InvalidLogicalTime,
            FederateInternalError;

    /**
     * The instance is deleted; once this returns, later callbacks no longer use this handle for
     * the object.
     */
    void removeObjectInstance( ObjectInstanceHandle theObject,
                               byte[] userSuppliedTag,
                               OrderType sentOrder )
            throws ObjectInstanceNotKnown,
            FederateInternalError;

    /**
     * Timestamped removal, ordered by logical time like timestamped updates.
     */
    void removeObjectInstance( ObjectInstanceHandle theObject,
                               byte[] userSuppliedTag,
                               OrderType sentOrder,
                               LogicalTime theTime,
                               OrderType receivedOrder )
            throws ObjectInstanceNotKnown,
            FederateInternalError;

    /**
     * Timestamped removal that a later requestRetraction can withdraw through its handle.
     */
    void removeObjectInstance( ObjectInstanceHandle theObject,
                               byte[] userSuppliedTag,
                               OrderType sentOrder,
                               LogicalTime theTime,
                               OrderType receivedOrder,
                               MessageRetractionHandle retractionHandle )
            throws ObjectInstanceNotKnown,
            InvalidLogicalTime,
            FederateInternalError;

    /**
     * The listed attributes of the instance have come into scope, so updates for them will now be
     * reflected.
     */
    void attributesInScope( ObjectInstanceHandle theObject,
                            AttributeHandleSet theAttributes )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            FederateInternalError;

    /**
     * The listed attributes have gone out of scope; no further updates for them are reflected
     * until they return into scope.
     */
    void attributesOutOfScope( ObjectInstanceHandle theObject,
                               AttributeHandleSet theAttributes )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotSubscribed,
            FederateInternalError;

    /**
     * Asks the owner to send current values of these attributes through an update;
     * AttributeNotOwned applies when this federate does not own them.
     */
    void provideAttributeValueUpdate( ObjectInstanceHandle theObject,
                                      AttributeHandleSet theAttributes,
                                      byte[] userSuppliedTag )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotOwned,
            FederateInternalError;

    /**
     * Advises the owner that updates of these attributes of this instance now reach subscribers.
     */
    void turnUpdatesOnForObjectInstance( ObjectInstanceHandle theObject,
                                         AttributeHandleSet theAttributes )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotOwned,
            FederateInternalError;

    /**
     * Advises the owner that updates of these attributes of this instance no longer reach anyone.
     */
    void turnUpdatesOffForObjectInstance( ObjectInstanceHandle theObject,
                                          AttributeHandleSet theAttributes )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotOwned,
            FederateInternalError;

    //----------------------------------------------------------
    //                 OWNERSHIP MANAGEMENT SECTION
    //----------------------------------------------------------
    void requestAttributeOwnershipAssumption( ObjectInstanceHandle theObject,
                                              AttributeHandleSet offeredAttributes,
                                              byte[] userSuppliedTag )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeAlreadyOwned,
            AttributeNotPublished,
            FederateInternalError;

    /**
     * During negotiated divestiture, the RTI found acquirers for these attributes; the owner must
     * confirm before ownership moves.
     */
    void requestDivestitureConfirmation( ObjectInstanceHandle theObject,
                                         AttributeHandleSet offeredAttributes )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotOwned,
            AttributeDivestitureWasNotRequested,
            FederateInternalError;

    /**
     * This federate now owns the secured attributes and may update them; the listed exceptions
     * reject a notice it did not ask for or cannot take.
     */
    void attributeOwnershipAcquisitionNotification( ObjectInstanceHandle theObject,
                                                    AttributeHandleSet securedAttributes,
                                                    byte[] userSuppliedTag )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeAcquisitionWasNotRequested,
            AttributeAlreadyOwned,
            AttributeNotPublished,
            FederateInternalError;

    /**
     * The attributes this federate tried to acquire are not available, so its request did not give
     * it ownership.
     */
    void attributeOwnershipUnavailable( ObjectInstanceHandle theObject,
                                        AttributeHandleSet theAttributes )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeAlreadyOwned,
            AttributeAcquisitionWasNotRequested,
            FederateInternalError;

    /**
     * Another federate wants these attributes; the current owner may release them, or keep them by
     * not doing so.
     */
    void requestAttributeOwnershipRelease( ObjectInstanceHandle theObject,
                                           AttributeHandleSet candidateAttributes,
                                           byte[] userSuppliedTag )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeNotOwned,
            FederateInternalError;

    /**
     * Confirms that this federate's cancellation of an acquisition took effect, so the attributes
     * stay with their owner.
     */
    void confirmAttributeOwnershipAcquisitionCancellation( ObjectInstanceHandle theObject,
                                                           AttributeHandleSet theAttributes )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            AttributeAlreadyOwned,
            AttributeAcquisitionWasNotCanceled,
            FederateInternalError;

    /**
     * One of three replies to an ownership query; this one names the federate that owns the
     * attribute.
     */
    void informAttributeOwnership( ObjectInstanceHandle theObject,
                                   AttributeHandle theAttribute,
                                   FederateHandle theOwner )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            FederateInternalError;

    /**
     * Reply stating that no federate owns the attribute.
     */
    void attributeIsNotOwned( ObjectInstanceHandle theObject,
                              AttributeHandle theAttribute )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            FederateInternalError;

    /**
     * Reply stating that the RTI itself holds the attribute, as opposed to any federate.
     */
    void attributeIsOwnedByRTI( ObjectInstanceHandle theObject,
                                AttributeHandle theAttribute )
            throws ObjectInstanceNotKnown,
            AttributeNotRecognized,
            FederateInternalError;

    //----------------------------------------------------------
    //                   TIME MANAGEMENT SECTION
    //----------------------------------------------------------
    void timeRegulationEnabled( LogicalTime theFederateTime )
            throws InvalidLogicalTime,
            NoRequestToEnableTimeRegulationWasPending,
            FederateInternalError;

    /**
     * The pending request to become time constrained took effect at the given federate time;
     * NoRequestToEnableTimeConstrainedWasPending rejects a grant with no request.
     */
    void timeConstrainedEnabled( LogicalTime theFederateTime )
            throws InvalidLogicalTime,
            NoRequestToEnableTimeConstrainedWasPending,
            FederateInternalError;

    /**
     * Grants the advance: the federate's logical time becomes theTime and it leaves the
     * time-advancing state, which is why a grant outside that state is rejected.
     */
    void timeAdvanceGrant( LogicalTime theTime )
            throws InvalidLogicalTime,
            JoinedFederateIsNotInTimeAdvancingState,
            FederateInternalError;

    /**
     * The sender withdrew a message earlier delivered with this retraction handle, so the federate
     * should undo its effect.
     */
    void requestRetraction( MessageRetractionHandle theHandle )
            throws FederateInternalError;
}
