/*
 * Routes RTIambassador calls for a federate that is not a member of any federation execution.
 * createFederationExecution and destroyFederationExecution go straight to FederationOperations,
 * passing the local RTI component that the constructor reads from the owning
 * SynchronizedRtiAmbassador's bridge. joinFederationExecution hands FederationOperations that
 * component plus the bridge itself. getHLAversion answers from KitInfo with no membership check.
 * Every other method ignores its arguments and throws FederateNotExecutionMember with one fixed
 * message, so while this object handles calls, any such call fails the same way whatever its
 * parameters or declared exceptions.
 */
package se.zalvivex.prti1516.localrti;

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
import hla.rti1516.InvalidFederateHandle;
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
import hla.rti1516.InvalidTransportationName;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.MobileFederateServices;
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
import hla.rti1516.RTIambassador;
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
import hla.rti1516.ResignAction;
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

import se.zalvivex.prti1516.config.KitInfo;

/**
 * The active delegate of an ambassador whose federate has not joined (before join and after
 * resign). Creating, destroying and joining a federation execution and getHLAversion work here;
 * every other service throws FederateNotExecutionMember.
 */
class UnjoinedAmbassador implements RTIambassador {

    /** Provides the federate that joins. */
    SynchronizedRtiAmbassador context;

    /** Local RTI component of the federate. */
    LocalRtiComponent lrc;

    /**
     * The bridge is dereferenced here for its _lrc field, so context.getBridge() must already be
     * non-null when this object is built. A null bridge fails at construction with a
     * NullPointerException rather than at the first create, destroy or join call.
     */
    UnjoinedAmbassador(SynchronizedRtiAmbassador context) {
        // The context is kept, not just the bridge, because joinFederationExecution calls
        // context.getBridge() each time it runs. It therefore sees the bridge the context holds at
        // join time, not a copy taken here.
        this.context = context;
        // The component reference is copied once, and create, destroy and join all use this copy.
        // A later change to the bridge's _lrc field is not seen by this instance, and this class
        // never reassigns lrc itself.
        this.lrc = context.getBridge()._lrc;
    }

    /**
     * Works without membership, because creating a federation execution needs only the local RTI
     * component and no joined federate. An application can therefore create and then join through
     * this same object.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL fdd)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        // This method adds no checks of its own. Any failure, such as a name already in use or an
        // FDD that cannot be opened or read, comes from the FederationOperations call and
        // propagates unchanged.
        FederationOperations.createFederation(lrc, federationExecutionName, fdd);
    }

    /**
     * Also open to a non-member, since the execution is addressed by name and through lrc, not
     * through a joined federate.
     */
    @Override
    public void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        // Only the name and lrc are passed, so whether federates are still joined or whether the
        // name exists is reported by the FederationOperations call as FederatesCurrentlyJoined or
        // FederationExecutionDoesNotExist.
        FederationOperations.destroyFederation(lrc, federationExecutionName);
    }

    /**
     * The one service here that leads toward membership. The returned FederateHandle is whatever
     * FederationOperations.joinFederation produces, and this method keeps no record of it.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationExecutionName, FederateAmbassador federateAmbassador, MobileFederateServices mobileFederateServices)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The bridge is fetched fresh from context and passed alongside lrc, the component read
        // from that bridge's _lrc field in the constructor. The federate type, execution name,
        // federate ambassador and mobile services are forwarded exactly as given, with no null
        // checks at this level.
        return FederationOperations.joinFederation(lrc, context.getBridge(), federateType, federationExecutionName, federateAmbassador, mobileFederateServices);
    }

    /**
     * Resigning needs membership, so this fails before the resign action is looked at.
     * OwnershipAcquisitionPending and FederateOwnsAttributes are declared by the interface but
     * cannot arise from this method.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        // Every refusal in this class uses this same message text, so a caller inspecting the
        // message sees one fixed string for all services called while unjoined.
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Synchronization points belong to a federation execution, so registration refuses. The label
     * and tag array are neither read nor kept.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] tag)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The form with a synchronization set refuses just like the form without one. The set is not
     * checked for null or for its members.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] tag, FederateHandleSet synchronizationSet)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Membership is tested before anything else, so SynchronizationPointLabelNotAnnounced is never
     * raised here, even for a label that was never announced.
     */
    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel)
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Save requests refuse even when no save or restore is under way. SaveInProgress and
     * RestoreInProgress are declared but never thrown by this class.
     */
    @Override
    public void requestFederationSave(String label)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The timed form does not validate its LogicalTime. A null, invalid or already passed time
     * still yields FederateNotExecutionMember rather than InvalidLogicalTime or
     * LogicalTimeAlreadyPassed.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime time)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The refusal comes before any SaveNotInitiated check would apply, so a caller cannot tell
     * from this exception whether a save was ever initiated.
     */
    @Override
    public void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Both completion reports share the same refusal. No step of the sequence of beginning a save
     * and then reporting it complete or not complete can be taken through this object.
     */
    @Override
    public void federateSaveComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void federateSaveNotComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The status query only throws and queues nothing, so no save status report follows on the
     * federate ambassador from this call.
     */
    @Override
    public void queryFederationSaveStatus()
            throws FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Restore requests refuse in the same way as save requests, leaving the label unchecked.
     */
    @Override
    public void requestFederationRestore(String label)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Neither restore completion report is accepted here, and RestoreNotRequested is declared but
     * never thrown by this class.
     */
    @Override
    public void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Like the save status query, this produces no later callback; the exception is its only
     * effect.
     */
    @Override
    public void queryFederationRestoreStatus()
            throws FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Declaration management begins here. Publishing refuses and records nothing, so no
     * publication made through this object carries over once the federate joins.
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Both unpublish forms refuse, with or without an attribute set. There is no way to clear
     * publications through this object.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Interaction publication refuses without checking that the class handle is defined, so
     * InteractionClassNotDefined does not come from here.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Subscription refuses for the active and passive forms alike, and the attribute set is not
     * examined.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Unsubscribing refuses even when nothing is subscribed, rather than silently succeeding.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * FederateServiceInvocationsAreBeingReportedViaMOM is declared for interaction subscription,
     * but membership is the only condition tested, so it is never raised here.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Name reservation refuses, so no reserved name can be obtained before join for later use with
     * a named registration.
     */
    @Override
    public void reserveObjectInstanceName(String objectInstanceName)
            throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Both register forms declare an ObjectInstanceHandle return but never return one. The
     * exception is the only outcome, so a caller never receives null from here.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The receive-order update refuses before looking at the instance handle, the values or the
     * tag.
     */
    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The timestamped forms of update, sendInteraction and deleteObjectInstance never produce a
     * MessageRetractionReturn. A caller must not expect a retraction handle from an unjoined call.
     */
    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag, LogicalTime logicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Sending an interaction refuses whether or not the class is published or its parameters are
     * defined.
     */
    @Override
    public void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag, LogicalTime logicalTime)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Deletion refuses in both forms, and DeletePrivilegeNotHeld and ObjectInstanceNotKnown cannot
     * come from this class.
     */
    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag, LogicalTime logicalTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Local deletion refuses as well, so no instance knowledge can be dropped through this object.
     */
    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
            throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Transportation type changes refuse for attributes and for interactions alike, and the
     * TransportationType argument is not validated.
     */
    @Override
    public void changeAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, TransportationType transportationType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void changeInteractionTransportationType(InteractionClassHandle interactionClassHandle, TransportationType transportationType)
            throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Both update request forms, by instance and by class, refuse, so nothing is asked of other
     * federates from here.
     */
    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Ownership management begins here. Every divestiture and acquisition service below throws the
     * same exception, so ownership cannot change through this object.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Confirming a divestiture refuses before checking whether one was requested, so
     * AttributeDivestitureWasNotRequested and NoAcquisitionPending are never raised here.
     */
    @Override
    public void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Both acquisition forms refuse before any check that the class or attributes are published.
     */
    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * This is declared to return the divested attributes, but it returns nothing at all, not even
     * an empty set, because it always throws.
     */
    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Both cancel forms refuse, so nothing pending can be withdrawn through this object.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The ownership query refuses, so no ownership report arrives later as a callback from this
     * call.
     */
    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * This boolean query never answers false. Because it throws, it cannot be used to test
     * ownership before joining.
     */
    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Time management begins here. Regulation refuses before the lookahead is checked, so an
     * invalid or null lookahead still yields FederateNotExecutionMember rather than
     * InvalidLookahead.
     */
    @Override
    public void enableTimeRegulation(LogicalTimeInterval lookahead)
            throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Disabling regulation refuses even though regulation cannot be on, so
     * TimeRegulationIsNotEnabled is never the reported cause.
     */
    @Override
    public void disableTimeRegulation()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Enabling constraint refuses; no request is ever pending from this object, so
     * RequestForTimeConstrainedPending never applies.
     */
    @Override
    public void enableTimeConstrained()
            throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void disableTimeConstrained()
            throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Each advance request, from here through flushQueueRequest, refuses before any
     * TimeAdvanceStrategy could be chosen. No advancing state can be entered through this object,
     * whatever the requested time.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void nextMessageRequest(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void flushQueueRequest(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Asynchronous delivery refuses to switch in either direction, so the setting cannot be
     * changed through this object.
     */
    @Override
    public void enableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void disableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The queries for GALT, logical time and LITS throw instead of returning a default time. A
     * caller never sees an initial or zero time from an unjoined federate.
     */
    @Override
    public TimeQueryReturn queryGALT()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public LogicalTime queryLogicalTime()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public TimeQueryReturn queryLITS()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Lookahead changes and queries refuse; TimeRegulationIsNotEnabled is declared but membership
     * fails first.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval lookahead)
            throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public LogicalTimeInterval queryLookahead()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Retraction refuses for any handle, including one obtained while joined, because the handle
     * is never examined.
     */
    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle)
            throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Order type changes refuse for attributes and for interactions, with the OrderType argument
     * unchecked.
     */
    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, OrderType orderType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
            throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Data distribution management begins here. createRegion returns no RegionHandle, and every
     * later region service refuses too, so no region can be made through this object.
     */
    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
            throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Committing and deleting regions refuse before checking that the regions exist or were
     * created by this federate.
     */
    @Override
    public void commitRegionModifications(RegionHandleSet regionHandleSet)
            throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void deleteRegion(RegionHandle regionHandle)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Both forms of registering with regions refuse, with or without an instance name.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Associating and unassociating regions for updates refuse without looking at the pair list.
     */
    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Region-based subscription to object class attributes refuses in the active and passive forms
     * alike.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Interaction subscription with regions refuses, and the region set may be empty or null
     * without changing the outcome.
     */
    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
            throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
            throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
            throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Sending with regions refuses in both the receive-order and timestamped forms.
     */
    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] tag)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] tag, LogicalTime logicalTime)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * A region-based update request refuses like the plain forms above.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] tag)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Support services begin here. Even name and handle lookups refuse, since this object holds no
     * federation to look anything up in, so an application must join before resolving names.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle)
            throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Attribute lookups refuse in both directions, name to handle and handle to name.
     */
    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeName)
            throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Interaction class and parameter lookups refuse in the same way.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName)
            throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle)
            throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Instance lookups refuse by name and by handle, so no instance can be resolved through this
     * object.
     */
    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Dimension lookups refuse. The upper bound query declares a long return and so has no
     * fallback value; it throws instead.
     */
    @Override
    public DimensionHandle getDimensionHandle(String dimensionName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getDimensionName(DimensionHandle dimensionHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle dimensionHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Available-dimension queries refuse for class attributes and for interaction classes alike.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The known-class query for an instance refuses without checking the instance handle.
     */
    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle objectInstanceHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Transportation and order conversions refuse in both directions, so no name or type can be
     * resolved here whatever its argument.
     */
    @Override
    public TransportationType getTransportationType(String transportationName)
            throws InvalidTransportationName, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getTransportationName(TransportationType transportationType)
            throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public OrderType getOrderType(String orderName)
            throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public String getOrderName(OrderType orderType)
            throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Advisory switches refuse to enable and to disable. The declared SwitchIsOn and SwitchIsOff
     * exceptions never come from this class.
     */
    @Override
    public void enableObjectClassRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch()
            throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Region dimension and range queries refuse; getRangeBounds and setRangeBounds check neither
     * the region nor the dimension, nor the bounds given.
     */
    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle regionHandle)
            throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle)
            throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds rangeBounds)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Normalization refuses for federate handles and service groups alike, so no long value is
     * produced for any input.
     */
    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle)
            throws InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup serviceGroup)
            throws FederateNotExecutionMember, InvalidServiceGroup, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Callback evocation throws rather than returning false. A loop that evokes callbacks gets
     * this exception on every call made while this object handles them, instead of an idle result.
     */
    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds)
            throws FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The multiple-callback form ignores both time bounds and throws at once rather than waiting
     * up to the maximum.
     */
    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
            throws FederateNotExecutionMember, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Enabling and disabling callbacks both refuse, so the callback setting cannot be prepared
     * here ahead of a join.
     */
    @Override
    public void enableCallbacks()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public void disableCallbacks()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Factory getters begin here. All of them refuse, so handles, handle sets and value maps
     * cannot be built before join; their only declared exception is the one they throw.
     */
    @Override
    public AttributeHandleFactory getAttributeHandleFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * The region handle set factory refuses like the other factories, so region sets for later
     * region calls must also wait for a join.
     */
    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory()
            throws FederateNotExecutionMember {
        throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
    }

    /**
     * Besides create, destroy and join, this is the only method here that answers. It has no
     * membership check, so it responds the same whenever this object handles calls.
     */
    @Override
    public String getHLAversion() {
        // The value comes straight from KitInfo.getFullVersion(); this class adds nothing to it
        // and does not cache it.
        return KitInfo.getFullVersion();
    }
}
