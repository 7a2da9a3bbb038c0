/*
 * Declares the classic 1516 services a federate calls: create, join, save and restore, publication
 * and subscription, object and interaction exchange, ownership, time management, regions, name
 * lookups and factories. Every method except createFederationExecution,
 * destroyFederationExecution, joinFederationExecution and getHLAversion declares
 * FederateNotExecutionMember, so the federate must join before calling them. Timestamped overloads
 * of update, send and delete return a MessageRetractionReturn that retract takes later. The
 * receive-order forms of those calls return nothing. Handles, sets and maps are the classic
 * hla.rti1516 types, built with the factories this interface hands out.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleFactory;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleSetFactory;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeHandleValueMapFactory;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.AttributeSetRegionSetPairListFactory;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleFactory;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.DimensionHandleSetFactory;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAlreadyExecutionMember;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleFactory;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateHandleSetFactory;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.IllegalName;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassHandleFactory;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidOrderName;
import hla.rti1516.InvalidOrderType;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.NameNotFound;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassHandleFactory;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleFactory;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.ParameterHandleValueMapFactory;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionHandleSetFactory;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516.TransportationType;
import java.net.URL;

/**
 * The classic 1516 RTI ambassador as the C++ DLC API sees it: hla.rti1516.RTIambassador's services,
 * with the create/join forms that name the time implementation, and subscribe forms that take an
 * active flag in place of the separate passive services.
 */
public interface RTIambassadorTweaked {
    /**
     * Takes the FDD as a URL and a time implementation name along with the federation name.
     * CouldNotCreateLogicalTimeFactory is this package's subclass of the classic RTIexception, so
     * a caller catching RTIexception also catches it. It declares no FederateNotExecutionMember
     * and can be called before joining.
     */
    void createFederationExecution(String federationExecutionName, URL fdd, String logicalTimeImplementationName)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, CouldNotCreateLogicalTimeFactory, RTIinternalError;

    /**
     * Throws FederatesCurrentlyJoined while federates remain joined. Like create, it does not
     * require the caller to be a member.
     */
    void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError;

    /**
     * Takes no time implementation name but can still throw CouldNotCreateLogicalTimeFactory. It
     * returns the classic FederateHandle for the new member and is refused during a save or
     * restore or when the federate has already joined.
     */
    FederateHandle joinFederationExecution(String federateType, String federationExecutionName, FederateAmbassador federateReference)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, CouldNotCreateLogicalTimeFactory, RTIinternalError;

    /**
     * Throws SynchronizationPointLabelNotAnnounced for a label that was not announced to this
     * federate.
     */
    void synchronizationPointAchieved(String synchronizationPointLabel)
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Receive-order save request. The overload below adds a logical time at which the save
     * happens.
     */
    void requestFederationSave(String label)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The timed form adds LogicalTimeAlreadyPassed, InvalidLogicalTime and FederateUnableToUseTime
     * to the exceptions of the receive-order form.
     */
    void requestFederationSave(String label, LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws SaveNotInitiated when no save has been initiated. It must come before
     * federateSaveComplete or federateSaveNotComplete, which otherwise throw
     * FederateHasNotBegunSave.
     */
    void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    /**
     * Reports a successful save. FederateHasNotBegunSave rejects a call made before
     * federateSaveBegun.
     */
    void federateSaveComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    /**
     * The failing counterpart of federateSaveComplete, with the same exceptions and the same
     * required order.
     */
    void federateSaveNotComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    /**
     * Declares RestoreInProgress but not SaveInProgress, so the save status can be queried while a
     * save runs.
     */
    void queryFederationSaveStatus()
            throws FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    /**
     * Asks for a restore of the state saved under the given label. It is refused while a save or
     * another restore is in progress.
     */
    void requestFederationRestore(String label)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws RestoreNotRequested unless a restore was requested. It declares no RestoreInProgress,
     * so it can be called while the restore runs.
     */
    void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    /**
     * The failing counterpart of federateRestoreComplete, with identical exceptions.
     */
    void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    /**
     * Mirrors queryFederationSaveStatus: it declares only SaveInProgress, so it stays usable
     * during a restore.
     */
    void queryFederationRestoreStatus()
            throws FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    /**
     * Takes the classic ResignAction, written fully qualified. It can fail with
     * FederateOwnsAttributes or OwnershipAcquisitionPending, and it declares no save or restore
     * exceptions.
     */
    void resignFederationExecution(hla.rti1516.ResignAction resignAction)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError;

    /**
     * The tag travels as raw bytes. This form takes no synchronization set; the overload below
     * takes a FederateHandleSet.
     */
    void registerFederationSynchronizationPoint( String synchronizationPointLabel, byte[] userSuppliedTag)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Same registration, restricted to the federates named in synchronizationSet.
     */
    void registerFederationSynchronizationPoint( String synchronizationPointLabel, byte[] userSuppliedTag, FederateHandleSet synchronizationSet)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws ObjectClassNotDefined or AttributeNotDefined when the class or an attribute in the
     * set is not defined. Publishing is what registerObjectInstance checks for with
     * ObjectClassNotPublished.
     */
    void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Unpublishes the whole class. It throws OwnershipAcquisitionPending while an acquisition
     * involving the class is still open.
     */
    void unpublishObjectClass(ObjectClassHandle theClass)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Attribute-level form of unpublishObjectClass, adding AttributeNotDefined to its exceptions.
     */
    void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
            throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Needed before sendInteraction, changeInteractionTransportationType and
     * changeInteractionOrderType, which throw InteractionClassNotPublished otherwise.
     */
    void publishInteractionClass(InteractionClassHandle theInteraction)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Exceptions match publishInteractionClass, so unpublishing an unknown class fails the same
     * way.
     */
    void unpublishInteractionClass(InteractionClassHandle theInteraction)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * active is the boolean the interface comment refers to. Both kinds of subscription share this
     * one method and its exceptions.
     */
    void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList, boolean active)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Takes no active flag. One unsubscribe serves a subscription made with either value.
     */
    void unsubscribeObjectClass(ObjectClassHandle theClass)
            throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Attribute-level unsubscribe. It adds AttributeNotDefined to unsubscribeObjectClass's
     * exceptions.
     */
    void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Interaction counterpart of subscribeObjectClassAttributes, with the same active flag. Only
     * this method and subscribeInteractionClassWithRegions declare
     * FederateServiceInvocationsAreBeingReportedViaMOM.
     */
    void subscribeInteractionClass(InteractionClassHandle theClass, boolean active)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Like unsubscribeObjectClass, it takes no active flag.
     */
    void unsubscribeInteractionClass(InteractionClassHandle theClass)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws IllegalName for a name the RTI rejects. The named registerObjectInstance overload
     * needs a reserved name, or it throws ObjectInstanceNameNotReserved.
     */
    void reserveObjectInstanceName(String theObjectName)
            throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Registers an instance without a caller-given name. The class must be published, or
     * ObjectClassNotPublished is thrown.
     */
    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass)
            throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Named form: the name must already be reserved and not used by another instance.
     */
    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws AttributeNotOwned for an attribute in the map that this federate does not own. The
     * tag is raw bytes.
     */
    void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The timed form adds only InvalidLogicalTime to the exceptions of the receive-order form.
     */
    MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime theTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Requires the class to be published and each parameter in the map to be defined for it.
     */
    void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * As with updates, the timed send adds only InvalidLogicalTime.
     */
    MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime theTime)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws DeletePrivilegeNotHeld unless this federate holds the delete privilege for the
     * instance.
     */
    void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The timed delete returns a MessageRetractionReturn like the other timestamped calls.
     */
    MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime theTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Takes no tag, unlike deleteObjectInstance. It is refused with FederateOwnsAttributes or
     * OwnershipAcquisitionPending while the federate still owns or is acquiring attributes of the
     * instance.
     */
    void localDeleteObjectInstance(ObjectInstanceHandle objectHandle)
            throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Per-instance change. The federate must own the listed attributes, or AttributeNotOwned is
     * thrown.
     */
    void changeAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationType theType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Class-wide change. The interaction class must be published.
     */
    void changeInteractionTransportationType(InteractionClassHandle theClass, TransportationType theType)
            throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Instance form of the update request. Only the instance must be known; ownership is not
     * required.
     */
    void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Class form of the same request. It throws ObjectClassNotDefined where the instance form
     * throws ObjectInstanceNotKnown.
     */
    void requestAttributeValueUpdate(ObjectClassHandle theClass, AttributeHandleSet theAttributes, byte[] userSuppliedTag)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Gives up ownership in one call, with no tag and no confirming step.
     */
    void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Starts a negotiated divestiture and throws AttributeAlreadyBeingDivested if one is already
     * under way. It ends with confirmDivestiture or cancelNegotiatedAttributeOwnershipDivestiture.
     */
    void negotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws AttributeDivestitureWasNotRequested without a prior negotiated divestiture, and
     * NoAcquisitionPending when no acquisition is waiting for the attributes.
     */
    void confirmDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Needs the class and attributes published by this federate. It throws FederateOwnsAttributes
     * when the federate already owns them.
     */
    void attributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag )
            throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Like attributeOwnershipAcquisition but takes no tag and adds AttributeAlreadyBeingAcquired.
     */
    void attributeOwnershipAcquisitionIfAvailable( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet )
            throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The only ownership call here that returns a set: the attributes it divested, taken from
     * those passed in.
     */
    AttributeHandleSet attributeOwnershipDivestitureIfWanted( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws AttributeDivestitureWasNotRequested when no negotiated divestiture is open for these
     * attributes.
     */
    void cancelNegotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws AttributeAlreadyOwned once the acquisition has completed, and
     * AttributeAcquisitionWasNotRequested when none was asked for.
     */
    void cancelAttributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Returns nothing, so the ownership answer has to come back through the federate ambassador.
     * isAttributeOwnedByFederate returns a boolean directly instead.
     */
    void queryAttributeOwnership( ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle )
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Synchronous ownership check for this federate only.
     */
    boolean isAttributeOwnedByFederate( ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle )
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The lookahead is a LogicalTimeInterval. It throws InvalidLookahead for a value that is not
     * accepted, and RequestForTimeRegulationPending while an earlier enable is unconfirmed.
     */
    void enableTimeRegulation( LogicalTimeInterval logicalTimeInterval )
            throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws TimeRegulationIsNotEnabled when regulation is off.
     */
    void disableTimeRegulation()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Takes no argument, unlike enableTimeRegulation. It throws RequestForTimeConstrainedPending
     * while an earlier request is unconfirmed.
     */
    void enableTimeConstrained()
            throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws TimeConstrainedIsNotEnabled when the federate is not constrained.
     */
    void disableTimeConstrained()
            throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The five advance requests share one exception list. InTimeAdvancingState is thrown while an
     * earlier advance is outstanding, and the two Pending exceptions while an enable is
     * unconfirmed.
     */
    void timeAdvanceRequest(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Available variant of timeAdvanceRequest, with the same exceptions.
     */
    void timeAdvanceRequestAvailable(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Message-driven advance bounded by theTime, with the same exceptions as timeAdvanceRequest.
     */
    void nextMessageRequest(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Available variant of nextMessageRequest.
     */
    void nextMessageRequestAvailable(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Flush variant, with the same exception list as the other advance requests.
     */
    void flushQueueRequest(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws AsynchronousDeliveryAlreadyEnabled when delivery is already asynchronous.
     */
    void enableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws AsynchronousDeliveryAlreadyDisabled when asynchronous delivery is already off.
     */
    void disableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Returns a TimeQueryReturn, which pairs a validity flag with the time, so the caller can tell
     * when the RTI has no defined value.
     */
    TimeQueryReturn queryGALT()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Returns the federate's logical time directly, with no validity flag.
     */
    LogicalTime queryLogicalTime()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Per-instance order change. It requires ownership of the listed attributes.
     */
    void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, OrderType theType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Class-wide order change. It requires the interaction class to be published.
     */
    void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType)
            throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Same return shape as queryGALT, with its validity flag.
     */
    TimeQueryReturn queryLITS()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Needs time regulation enabled. It throws InvalidLookahead for an unacceptable interval and
     * InTimeAdvancingState during an advance.
     */
    void modifyLookahead(LogicalTimeInterval theLookahead)
            throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws TimeRegulationIsNotEnabled, because lookahead exists only for a regulating federate.
     */
    LogicalTimeInterval queryLookahead()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Takes a handle from a timestamped call's MessageRetractionReturn. It needs regulation on and
     * throws MessageCanNoLongerBeRetracted when the message can no longer be retracted.
     */
    void retract(MessageRetractionHandle theHandle)
            throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Creates a region over the given dimensions. Bounds are then set with setRangeBounds and
     * applied through commitRegionModifications.
     */
    RegionHandle createRegion(DimensionHandleSet dimensions)
            throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Applies pending bound changes. Only regions this federate created are allowed.
     */
    void commitRegionModifications(RegionHandleSet regions)
            throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Refused with RegionInUseForUpdateOrSubscription while the region is still in use.
     */
    void deleteRegion(RegionHandle theRegion)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Adds region exceptions such as InvalidRegionContext to those of registerObjectInstance.
     */
    ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Named form. Like registerObjectInstance's, it needs a reserved, unused name.
     */
    ObjectInstanceHandle registerObjectInstanceWithRegions( ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject)
            throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Associates regions with attributes of one instance for its updates.
     */
    void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Declares no InvalidRegionContext, unlike the associate call.
     */
    void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Region form of subscribeObjectClassAttributes. It keeps the active flag.
     */
    void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList, boolean active)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Takes no active flag, like the non-region unsubscribe.
     */
    void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Region form of subscribeInteractionClass, with the active flag and the MOM-reporting
     * exception.
     */
    void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet theRegionHandleSet, boolean active)
            throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Declares no InvalidRegionContext, unlike the subscribe call.
     */
    void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet theRegionHandleSet)
            throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Receive-order send limited to the given regions. The tag comes after the regions.
     */
    void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet theRegionHandleSet, byte[] tag)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Timed region send. It adds InvalidLogicalTime and returns a MessageRetractionReturn.
     */
    MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet theRegionHandleSet, byte[] tag, LogicalTime theTime)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Class-level update request limited by region.
     */
    void requestAttributeValueUpdateWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList theSet, byte[] updateTag)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * This and the lookups down to getOrderName declare no SaveInProgress or RestoreInProgress, so
     * they stay callable during a save or restore.
     */
    ObjectClassHandle getObjectClassHandle(String theName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    /**
     * Reverse of getObjectClassHandle.
     */
    String getObjectClassName(ObjectClassHandle theHandle)
            throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError;

    /**
     * Attribute names are resolved within a class, so the class handle comes first.
     */
    AttributeHandle getAttributeHandle(ObjectClassHandle whichClass, String theName)
            throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError;

    /**
     * Throws AttributeNotDefined when the handle is valid but not part of whichClass.
     */
    String getAttributeName(ObjectClassHandle whichClass, AttributeHandle theHandle)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError;

    /**
     * Interaction counterpart of getObjectClassHandle.
     */
    InteractionClassHandle getInteractionClassHandle(String theName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    /**
     * Reverse of getInteractionClassHandle.
     */
    String getInteractionClassName(InteractionClassHandle theHandle)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError;

    /**
     * Parameter names are resolved within an interaction class.
     */
    ParameterHandle getParameterHandle(InteractionClassHandle whichClass, String theName)
            throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError;

    /**
     * Throws InteractionParameterNotDefined when the handle is not part of whichClass.
     */
    String getParameterName(InteractionClassHandle whichClass, ParameterHandle theHandle)
            throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError;

    /**
     * An unknown name throws ObjectInstanceNotKnown rather than NameNotFound.
     */
    ObjectInstanceHandle getObjectInstanceHandle(String theName)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError;

    /**
     * Reverse lookup. It also reports an unknown handle as ObjectInstanceNotKnown.
     */
    String getObjectInstanceName(ObjectInstanceHandle theHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError;

    /**
     * Dimension names are resolved without a class.
     */
    DimensionHandle getDimensionHandle(String theName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    /**
     * Reverse of getDimensionHandle.
     */
    String getDimensionName(DimensionHandle theHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError;

    /**
     * Returns the upper bound as a long.
     */
    long getDimensionUpperBound(DimensionHandle theHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError;

    /**
     * Needs both the class and the attribute handle. It throws AttributeNotDefined when they do
     * not belong together.
     */
    DimensionHandleSet getAvailableDimensionsForClassAttribute( ObjectClassHandle whichClass, AttributeHandle theHandle)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError;

    /**
     * Returns the class under which this federate knows the instance.
     */
    ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObject)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError;

    /**
     * Interaction counterpart of getAvailableDimensionsForClassAttribute.
     */
    DimensionHandleSet getAvailableDimensionsForInteractionClass( InteractionClassHandle theHandle)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError;

    /**
     * Throws the classic InvalidTransportationName, written fully qualified.
     */
    TransportationType getTransportationType(String transportationName)
            throws hla.rti1516.InvalidTransportationName, FederateNotExecutionMember, RTIinternalError;

    /**
     * Reverse of getTransportationType.
     */
    String getTransportationName(TransportationType theType)
            throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError;

    /**
     * Throws InvalidOrderName for a name that is not recognized.
     */
    OrderType getOrderType(String theName)
            throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError;

    /**
     * Reverse of getOrderType.
     */
    String getOrderName(OrderType theType)
            throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError;

    /**
     * Each enable throws its IsOn exception when the switch is already on, and each disable its
     * IsOff exception when it is already off.
     */
    void enableObjectClassRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Mirrors enableObjectClassRelevanceAdvisorySwitch.
     */
    void disableObjectClassRelevanceAdvisorySwitch()
            throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Attribute relevance switch. It follows the same IsOn rule.
     */
    void enableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Follows the same IsOff rule.
     */
    void disableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Attribute scope switch. It follows the same IsOn rule.
     */
    void enableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Follows the same IsOff rule.
     */
    void disableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Interaction relevance switch. It follows the same IsOn rule.
     */
    void enableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Follows the same IsOff rule.
     */
    void disableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Returns the dimensions a region was created over.
     */
    DimensionHandleSet getDimensionHandleSet(RegionHandle region)
            throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Throws RegionDoesNotContainSpecifiedDimension when the region lacks the dimension.
     */
    RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension)
            throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Only regions this federate created may be changed. The change takes effect through
     * commitRegionModifications.
     */
    void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Turns a federate handle into a long. It throws the classic InvalidFederateHandle, written
     * fully qualified.
     */
    long normalizeFederateHandle(FederateHandle federateHandle)
            throws hla.rti1516.InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError;

    /**
     * Turns a service group into a long.
     */
    long normalizeServiceGroup(ServiceGroup group)
            throws InvalidServiceGroup, FederateNotExecutionMember, RTIinternalError;

    /**
     * Declares only FederateNotExecutionMember and RTIinternalError, so callbacks can be evoked
     * during a save or restore. seconds bounds the wait.
     */
    boolean evokeCallback(double seconds)
            throws FederateNotExecutionMember, RTIinternalError;

    /**
     * Both bounds are in seconds.
     */
    boolean evokeMultipleCallbacks(double minimumTime, double maximumTime)
            throws FederateNotExecutionMember, RTIinternalError;

    /**
     * Turns callback delivery back on after disableCallbacks.
     */
    void enableCallbacks()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Stops callback delivery until enableCallbacks is called.
     */
    void disableCallbacks()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * This and the factory getters down to getRegionHandleSetFactory declare only
     * FederateNotExecutionMember.
     */
    AttributeHandleFactory getAttributeHandleFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds the classic sets that publish, subscribe and ownership calls take.
     */
    AttributeHandleSetFactory getAttributeHandleSetFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds the maps that updateAttributeValues takes.
     */
    AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds the lists that the region calls take.
     */
    AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds dimension handles.
     */
    DimensionHandleFactory getDimensionHandleFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds the sets that createRegion takes.
     */
    DimensionHandleSetFactory getDimensionHandleSetFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds federate handles.
     */
    FederateHandleFactory getFederateHandleFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds the sets for registerFederationSynchronizationPoint.
     */
    FederateHandleSetFactory getFederateHandleSetFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds interaction class handles.
     */
    InteractionClassHandleFactory getInteractionClassHandleFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds object class handles.
     */
    ObjectClassHandleFactory getObjectClassHandleFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds object instance handles.
     */
    ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds parameter handles.
     */
    ParameterHandleFactory getParameterHandleFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds the maps that sendInteraction takes.
     */
    ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
            throws FederateNotExecutionMember;

    /**
     * Builds the sets that the interaction region calls take.
     */
    RegionHandleSetFactory getRegionHandleSetFactory()
            throws FederateNotExecutionMember;

    /**
     * The only method here with no throws clause.
     */
    String getHLAversion();

    /**
     * Returns the time implementation name as a String. It requires membership.
     */
    String getTimeImplementationName()
            throws FederateNotExecutionMember;
}
