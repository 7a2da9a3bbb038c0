/*
 * Adapts the hla.rti1516 RTIambassador interface to a local RTI on behalf of a federate that has
 * already joined. Most calls follow the same path. They fetch the Federate from the
 * SynchronizedRtiAmbassador through getBridge() and call checkSaveRestore() before anything else.
 * They then unwrap the interface handles by casting them to this package's Impl classes, usually
 * reducing them to Integer ids. The work itself is done by static helpers: FederationOperations,
 * RtiOperations, ObjectInstanceSupport, DataDistributionOps, AttributeOwnershipHelper and
 * TimeChecks. Timestamped sends wrap any returned retraction handle in a MessageRetractionReturn,
 * reusing one shared constant when none was issued. The handle-factory getters only hand out
 * shared instances and touch no federate state.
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
import hla.rti1516.IllegalTimeArithmetic;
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
import se.zalvivex.prti1516.handles.AttributeHandleFactoryImpl;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetFactoryImpl;
import se.zalvivex.prti1516.handles.AttributeHandleValueMapFactoryImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListFactoryImpl;
import se.zalvivex.prti1516.handles.DimensionHandleFactoryImpl;
import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleSetFactoryImpl;
import se.zalvivex.prti1516.handles.FederateHandleFactoryImpl;
import se.zalvivex.prti1516.handles.FederateHandleSetFactoryImpl;
import se.zalvivex.prti1516.handles.FederateHandleSetImpl;
import se.zalvivex.prti1516.handles.HashAttributeHandleValueMap;
import se.zalvivex.prti1516.handles.InteractionClassHandleFactoryImpl;
import se.zalvivex.prti1516.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleFactoryImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleFactoryImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleFactoryImpl;
import se.zalvivex.prti1516.handles.ParameterHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapFactoryImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetFactoryImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;

/**
 * RTI ambassador implementation for an already joined federate.
 */
class RtiAmbassadorImpl implements RTIambassador {

    /** Provides the joined federate */
    SynchronizedRtiAmbassador context;

    /** Local RTI component of the joined federate */
    LocalRtiComponent lrc;

    /** Returned when no retraction handle was issued. */
    private final static MessageRetractionReturn NO_RETRACTION = new MessageRetractionReturn(false, null);

    /**
     * Instantiates a new RTI ambassador.
     *
     * @param context the context
     */
    RtiAmbassadorImpl(SynchronizedRtiAmbassador context) {
        // The context is kept so that later calls can fetch the Federate afresh through
        // getBridge(). The lrc, by contrast, is read once from the bridge's _lrc field. So the
        // bridge must already exist when this constructor runs, and this class never reassigns lrc
        // afterwards.
        this.context = context;
        // Only createFederationExecution and destroyFederationExecution read this cached lrc.
        // Every other method goes through context.getBridge() at call time.
        this.lrc = this.context.getBridge()._lrc;
    }

    /**
     * Creates the federation execution.
     *
     * @param federationExecutionName the federation execution name
     * @param fddURL the fdd url
     * @throws FederationExecutionAlreadyExists the federation execution already exists
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL fddURL)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD,
            ErrorReadingFDD, RTIinternalError {
        // Goes to FederationOperations through the cached lrc rather than through the Federate,
        // and runs no save/restore check first. CouldNotOpenFDD, ErrorReadingFDD and
        // FederationExecutionAlreadyExists can only come from the helper, because this method adds
        // no checks of its own.
        FederationOperations.createFederation(lrc, federationExecutionName, fddURL);
    }

    /**
     * Mirrors creation: it uses the cached lrc and skips checkSaveRestore.
     * FederatesCurrentlyJoined and FederationExecutionDoesNotExist can only originate in
     * FederationOperations.destroyFederation, because the name is passed on unexamined.
     */
    @Override
    public void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist,
            RTIinternalError {
        FederationOperations.destroyFederation(lrc, federationExecutionName);
    }

    /**
     * None of the four arguments is read and no FederateHandle is ever returned. Every call ends
     * in FederateAlreadyExecutionMember, and the message carries only a numeric code.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateName, String federationExecutionName,
                                                  FederateAmbassador federateAmbassador, MobileFederateServices federateServices)
            throws FederateAlreadyExecutionMember,
            FederationExecutionDoesNotExist, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // This ambassador always belongs to a federate that has already joined
        throw new FederateAlreadyExecutionMember("Federate already joined (909001001)");
    }

    /**
     * Resignation takes the bridge's Federate rather than lrc. It is not preceded by
     * checkSaveRestore, unlike most calls in this class. The ResignAction is passed through
     * unchanged.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes,
            FederateNotExecutionMember,
            RTIinternalError {
        FederationOperations.resignFederation(context.getBridge(), resignAction);
    }

    /**
     * Registers a synchronization point for the whole federation. Label and tag go to forwardData
     * with no federate set, and the tag array is passed as given rather than copied here.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag)
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        // The gate runs before forwarding, so if it throws, no part of the registration has
        // reached FederationOperations yet.
        federate.checkSaveRestore();
        FederationOperations.forwardData(label, tag, federate);
    }

    /**
     * The restricted variant requires the synchronization set to be a FederateHandleSetImpl,
     * because it is cast and flattened with toIntArray(). Any other FederateHandleSet
     * implementation fails with ClassCastException, and a null set fails with
     * NullPointerException.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet synchronizationSet)
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The cast and conversion happen only after checkSaveRestore has passed. So a wrong set
        // type is reported only when no save or restore blocks the call, and the resulting int
        // array is what forwardDataWithRegions receives.
        FederationOperations.forwardDataWithRegions(label, tag, ((FederateHandleSetImpl) synchronizationSet).toIntArray(), federate);
    }

    /**
     * Reports that this federate reached the labelled point. The label is not checked here, so
     * SynchronizationPointLabelNotAnnounced can only come from
     * FederationOperations.achieveSyncPoint.
     */
    @Override
    public void synchronizationPointAchieved(String label)
            throws SynchronizationPointLabelNotAnnounced,
            FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();

        // The save/restore gate comes first, so a blocked federate never reaches achieveSyncPoint.
        federate.checkSaveRestore();

        FederationOperations.achieveSyncPoint(label, federate);
    }

    /**
     * Untimed save request. After the gate, the federate and label are handed to
     * FederationOperations.requestTimeAdvanceAvailable, and this method returns nothing.
     */
    @Override
    public void requestFederationSave(String label)
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The argument order here is federate first, then label, which is the reverse of the
        // synchronization-point helpers above.
        FederationOperations.requestTimeAdvanceAvailable(federate, label);
    }

    /**
     * Timed save request. theTime is not examined here, so LogicalTimeAlreadyPassed,
     * InvalidLogicalTime and FederateUnableToUseTime can only arise inside
     * FederationOperations.requestTimeAdvance.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime,
            FederateUnableToUseTime, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        FederationOperations.requestTimeAdvance(federate, label, theTime);
    }

    /**
     * The three save-progress reports (begun, complete, not complete) do not call
     * checkSaveRestore. Each passes the Federate straight to FederationOperations, so
     * SaveNotInitiated and FederateHasNotBegunSave can only come from those helpers.
     */
    @Override
    public void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError {
        FederationOperations.saveBegun(context.getBridge());
    }

    @Override
    public void federateSaveComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError {
        // Completion goes to saveComplete; the very similar federateSaveNotComplete goes to
        // saveFailed.
        FederationOperations.saveComplete(context.getBridge());
    }

    @Override
    public void federateSaveNotComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError {
        // Reporting that the save could not be completed maps to saveFailed, with no state checked
        // in this class.
        FederationOperations.saveFailed(context.getBridge());
    }

    /**
     * Declares no SaveInProgress and runs no gate. It returns nothing; the Federate is passed
     * directly to FederationOperations.restoreBegun.
     */
    @Override
    public void queryFederationSaveStatus()
            throws FederateNotExecutionMember, RestoreInProgress,
            RTIinternalError {
        FederationOperations.restoreBegun(context.getBridge());
    }

    /**
     * Restore request. The gate runs first, then the federate and label are handed to
     * FederationOperations.initiateSave.
     */
    @Override
    public void requestFederationRestore(String label)
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        FederationOperations.initiateSave(federate, label);
    }

    /**
     * Restore-progress reports also skip checkSaveRestore. RestoreNotRequested can therefore only
     * be raised by restoreComplete or restoreFailed.
     */
    @Override
    public void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember,
            SaveInProgress, RTIinternalError {
        FederationOperations.restoreComplete(context.getBridge());
    }

    @Override
    public void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember,
            SaveInProgress, RTIinternalError {
        // A failed restore maps to restoreFailed and mirrors federateRestoreComplete in every
        // other respect.
        FederationOperations.restoreFailed(context.getBridge());
    }

    /**
     * Declares no RestoreInProgress and runs no gate. The Federate is passed directly to
     * FederationOperations.requestRestore, and nothing is returned.
     */
    @Override
    public void queryFederationRestoreStatus()
            throws FederateNotExecutionMember, SaveInProgress,
            RTIinternalError {
        FederationOperations.requestRestore(context.getBridge());
    }

    /**
     * Publish object class attributes.
     *
     * @param classHandle the class handle
     * @param attributeList the attribute list
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle classHandle,
                                             AttributeHandleSet attributeList) throws ObjectClassNotDefined,
            AttributeNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        // Publishing follows the standard pattern. Fetch the Federate, gate on save/restore, then
        // cast both handles to their Impl types.
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Handles created by another RTI's factories fail the casts with ClassCastException. The
        // trailing true is passed unchanged to RtiOperations, and publishInteractionClass passes
        // the same literal.
        RtiOperations.publishObjectClassAttributes(
                (ObjectClassHandleImpl) classHandle, (AttributeHandleSetImpl) attributeList, federate, true);
    }

    /**
     * Withdraws publication of the whole class. OwnershipAcquisitionPending, if raised, comes from
     * RtiOperations.unpublishObjectClass.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle classHandle)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.unpublishObjectClass((ObjectClassHandleImpl) classHandle, federate);
    }

    /**
     * Unpublishes only the listed attributes. Both arguments must be this package's Impl types, as
     * with publishing.
     */
    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle theClass,
                                               AttributeHandleSet attributeList) throws ObjectClassNotDefined,
            AttributeNotDefined, OwnershipAcquisitionPending,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.unpublishObjectClassAttributes(
                (ObjectClassHandleImpl) theClass, (AttributeHandleSetImpl) attributeList, federate);
    }

    /**
     * Interaction publication casts the handle to InteractionClassHandleImpl and passes true, just
     * as object-class publication does.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle theInteraction)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.publishInteractionClass((InteractionClassHandleImpl) theInteraction, federate, true);
    }

    /**
     * Removes the interaction publication. The handle cast is the only work done here beyond the
     * gate.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle theInteraction)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.unpublishInteractionClass((InteractionClassHandleImpl) theInteraction, federate);
    }

    /**
     * Subscribe object class attributes.
     *
     * @param classHandle the class handle
     * @param attributeList the attribute list
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle classHandle,
                                               AttributeHandleSet attributeList) throws ObjectClassNotDefined,
            AttributeNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The boolean is the only difference from subscribeObjectClassAttributesPassively, which
        // makes the same call with false. Note that the flag comes before the federate in this
        // helper's parameter list.
        RtiOperations.subscribeObjectClassAttributes((ObjectClassHandleImpl) classHandle, (AttributeHandleSetImpl) attributeList, true, federate);
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle theClass,
                                                        AttributeHandleSet attributeList) throws ObjectClassNotDefined,
            AttributeNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Passive variant: identical to the active subscription except for the false flag.
        RtiOperations.subscribeObjectClassAttributes((ObjectClassHandleImpl) theClass, (AttributeHandleSetImpl) attributeList, false, federate);
    }

    /**
     * Drops the whole class subscription. Only the class handle is cast and passed on.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle theClass)
            throws ObjectClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.unsubscribeObjectClass((ObjectClassHandleImpl) theClass, federate);
    }

    /**
     * Drops only the listed attributes. The attribute set must be an AttributeHandleSetImpl.
     */
    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass,
                                                 AttributeHandleSet attributeList) throws ObjectClassNotDefined,
            AttributeNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.unsubscribeObjectClassAttributes((ObjectClassHandleImpl) theClass, (AttributeHandleSetImpl) attributeList, federate);
    }

    /**
     * Interaction subscription passes true, while the passive variant below passes false.
     * FederateServiceInvocationsAreBeingReportedViaMOM can only come from the helper.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle theClass)
            throws InteractionClassNotDefined,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.subscribeInteractionClass((InteractionClassHandleImpl) theClass, true, federate);
    }

    /**
     * Passive interaction subscription; same call as subscribeInteractionClass with false.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle theClass)
            throws InteractionClassNotDefined,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.subscribeInteractionClass((InteractionClassHandleImpl) theClass, false, federate);
    }

    /**
     * Removes the interaction subscription after the usual gate and cast.
     */
    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle theClass)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.unsubscribeInteractionClass((InteractionClassHandleImpl) theClass, federate);
    }

    /**
     * Name reservation passes the raw string, name first and federate second. IllegalName can only
     * come from ObjectInstanceSupport.reserveName, since no validation happens here.
     */
    @Override
    public void reserveObjectInstanceName(String theObjectInstanceName)
            throws IllegalName, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        ObjectInstanceSupport.reserveName(theObjectInstanceName, federate);
    }

    /**
     * Register object instance.
     *
     * @param classHandle the class handle
     * @return the object instance handle
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(
            ObjectClassHandle classHandle)
            throws ObjectClassNotDefined, ObjectClassNotPublished,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        // The null check precedes getBridge() and checkSaveRestore(). A null class therefore fails
        // with NullPointerException even when a save or restore would also block the call.
        if (classHandle == null) {
            throw new NullPointerException("Object class cannot be null");
        }
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Passes an empty string as the name and false as the last flag. The Integer id returned
        // by ObjectInstanceSupport is wrapped in a fresh ObjectInstanceHandleImpl on every call.
        Integer objectInstanceId = ObjectInstanceSupport.registerObjectInstance(((ObjectClassHandleImpl) classHandle).toInteger(), "", federate, false);
        return new ObjectInstanceHandleImpl(objectInstanceId);
    }

    /**
     * Register object instance.
     *
     * @param classHandle the class handle
     * @param objectName the object name
     * @return the object instance handle
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(
            ObjectClassHandle classHandle, String objectName)
            throws ObjectClassNotDefined, ObjectClassNotPublished,
            ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        // Both arguments are null-checked before the Federate is touched. So null input is
        // reported ahead of any save/restore condition.
        if (classHandle == null) {
            throw new NullPointerException("Object class cannot be null");
        }
        if (objectName == null) {
            throw new NullPointerException("Object name cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Chooses one of two registration paths. Without the adapter, the name is validated by
        // checkObjectInstanceName and the four-argument registration is called with false. With
        // the adapter, that validation is replaced by a local prefix test and the three-argument
        // overload is used.
        if (!federate.isAdapterInUse()) {
            // Validation happens before registration, so a rejected name leaves no instance
            // registered by this call.
            ObjectInstanceSupport.checkObjectInstanceName(objectName, federate);

            Integer instanceHandle = ObjectInstanceSupport.registerObjectInstance(((ObjectClassHandleImpl) classHandle).toInteger(), objectName, federate, false);
            return new ObjectInstanceHandleImpl(instanceHandle);
        } else {
            // The name is lowercased before the prefix test, so "HLAtank", "hlaTank" and "Hla" are
            // all rejected while "tankHLA" passes. The rejection is reported as
            // ObjectInstanceNameInUse, not as IllegalName.
            if (objectName.toLowerCase().startsWith("hla"))
                throw new ObjectInstanceNameInUse("Names starting with 'HLA' are reserved for the RTI (909137011");

            // The adapter path calls the overload without the trailing boolean, and its result is
            // wrapped just like the other path.
            Integer objectHandle = ObjectInstanceSupport.registerObjectInstance(((ObjectClassHandleImpl) classHandle).toInteger(), objectName, federate);
            return new ObjectInstanceHandleImpl(objectHandle);
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectHandle,
                                      AttributeHandleValueMap attributeValues, byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // Handle and value map are null-checked before the Federate is fetched. The tag is not
        // checked and may be passed on as null.
        if (objectHandle == null) {
            throw new NullPointerException("Object instance handle cannot be null");
        }
        if (attributeValues == null) {
            throw new NullPointerException("Attributes cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The value map is cast to the concrete HashAttributeHandleValueMap, so any other
        // AttributeHandleValueMap implementation fails with ClassCastException after the gate has
        // passed.
        DataDistributionOps.sendAttributeValues(federate, ((ObjectInstanceHandleImpl) objectHandle).toInteger(), ((HashAttributeHandleValueMap) attributeValues), userSuppliedTag);
    }

    @Override
    public MessageRetractionReturn updateAttributeValues(
            ObjectInstanceHandle objectHandle,
            AttributeHandleValueMap attributeValues, byte[] userSuppliedTag,
            LogicalTime theTime) throws ObjectInstanceNotKnown,
            AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        // The timestamped update also requires a non-null time. All three checks run before the
        // save/restore gate.
        if (objectHandle == null) {
            throw new NullPointerException("Object instance handle cannot be null");
        }
        if (attributeValues == null) {
            throw new NullPointerException("Attributes cannot be null");
        }
        if (theTime == null) {
            throw new NullPointerException("Time cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Argument order differs from the interaction helpers: updateAttributeValuesWithTime takes
        // the time before the tag, whereas sendInteractionWithTime takes the tag first.
        MessageRetractionHandleImpl retractHandle = DataDistributionOps.updateAttributeValuesWithTime(federate, ((ObjectInstanceHandleImpl) objectHandle).toInteger(), ((HashAttributeHandleValueMap) attributeValues), theTime, userSuppliedTag);
        // A null handle from the helper means no retraction designator was issued. The shared
        // NO_RETRACTION (false, null) is returned instead of allocating a new result each time.
        if (retractHandle != null) {
            return new MessageRetractionReturn(true, retractHandle);
        }
        return NO_RETRACTION;
    }

    @Override
    public void sendInteraction(InteractionClassHandle theInteraction,
                                ParameterHandleValueMap theParameters, byte[] userSuppliedTag)
            throws InteractionClassNotPublished,
            InteractionClassNotDefined,
            InteractionParameterNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        // The untimed send null-checks class and parameters. It then hands the bridge's Federate
        // directly to DataDistributionOps without a local checkSaveRestore call.
        if (theInteraction == null) {
            throw new NullPointerException("Interaction class handle cannot be null");
        }
        if (theParameters == null) {
            throw new NullPointerException("Parameters cannot be null");
        }

        // The parameters must be a ParameterHandleValueMapImpl, and the class handle is reduced to
        // its Integer id before sending.
        DataDistributionOps.sendInteraction(context.getBridge(), ((InteractionClassHandleImpl) theInteraction).toInteger(), ((ParameterHandleValueMapImpl) theParameters), userSuppliedTag);
    }

    @Override
    public MessageRetractionReturn sendInteraction(
            InteractionClassHandle theInteraction,
            ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
            LogicalTime theTime) throws InteractionClassNotPublished,
            InteractionClassNotDefined,
            InteractionParameterNotDefined, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        // The timed send adds the time to the null checks. Everything else matches the untimed
        // send, including the lack of a local gate call.
        if (theInteraction == null) {
            throw new NullPointerException("Interaction class handle cannot be null");
        }
        if (theParameters == null) {
            throw new NullPointerException("Parameters cannot be null");
        }
        if (theTime == null) {
            throw new NullPointerException("Time cannot be null");
        }

        // The tag precedes the time in this helper's parameters. A null return is mapped to
        // NO_RETRACTION below, exactly as in the timed attribute update.
        MessageRetractionHandleImpl retractHandle = DataDistributionOps.sendInteractionWithTime(context.getBridge(), ((InteractionClassHandleImpl) theInteraction).toInteger(), ((ParameterHandleValueMapImpl) theParameters), userSuppliedTag, theTime);
        if (retractHandle != null) {
            return new MessageRetractionReturn(true, retractHandle);
        }
        return NO_RETRACTION;
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectHandle,
                                     byte[] userSuppliedTag) throws DeletePrivilegeNotHeld,
            ObjectInstanceNotKnown, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        // Only the handle is null-checked; the tag may be null when handed to
        // ObjectInstanceSupport.
        if (objectHandle == null) {
            throw new NullPointerException("Object instance handle cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The instance id comes first here, whereas many helpers in this class take the federate
        // first.
        ObjectInstanceSupport.deleteObjectInstance(((ObjectInstanceHandleImpl) objectHandle).toInteger(), userSuppliedTag, federate);
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance(
            ObjectInstanceHandle objectHandle, byte[] userSuppliedTag,
            LogicalTime theTime) throws DeletePrivilegeNotHeld,
            ObjectInstanceNotKnown, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        // The timed delete checks both handle and time before the gate.
        if (objectHandle == null) {
            throw new NullPointerException("Object instance handle cannot be null");
        }
        if (theTime == null) {
            throw new NullPointerException("Time cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The helper overload takes the time between id and tag, which distinguishes it from the
        // untimed deleteObjectInstance overload.
        MessageRetractionHandleImpl retractHandle = ObjectInstanceSupport.deleteObjectInstance(((ObjectInstanceHandleImpl) objectHandle).toInteger(), theTime, userSuppliedTag, federate);
        // This method builds a new MessageRetractionReturn with the flag computed from the handle.
        // When no handle is issued, the result holds the same (false, null) as NO_RETRACTION but
        // is a separate object.
        return new MessageRetractionReturn(retractHandle != null, retractHandle);
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle)
            throws ObjectInstanceNotKnown, FederateOwnsAttributes,
            OwnershipAcquisitionPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        // Local deletion null-checks the handle, then removes the instance through
        // ObjectInstanceSupport. No tag or time is involved.
        if (objectHandle == null) {
            throw new NullPointerException("Object instance handle cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        ObjectInstanceSupport.localDeleteObjectInstance(((ObjectInstanceHandleImpl) objectHandle).toInteger(), federate);
    }

    @Override
    public void changeAttributeTransportationType(ObjectInstanceHandle theObject,
                                                  AttributeHandleSet theAttributes, TransportationType theType)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // All three arguments are null-checked before the gate, in the order object, attributes,
        // type.
        if (theObject == null) {
            throw new NullPointerException("Object instance handle cannot be null");
        }
        if (theAttributes == null) {
            throw new NullPointerException("Attributes cannot be null");
        }
        if (theType == null) {
            throw new NullPointerException("Transportation type cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The TransportationType is passed as the interface value, not converted to a name or
        // number here.
        ObjectInstanceSupport.changeAttributeTransportType(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) theAttributes, theType, federate);
    }

    @Override
    public void changeInteractionTransportationType(InteractionClassHandle theClass,
                                                    TransportationType theType) throws InteractionClassNotDefined,
            InteractionClassNotPublished, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        // Class and type are both required. The interaction-level change goes through
        // ObjectInstanceSupport, like the attribute-level one.
        if (theClass == null) {
            throw new NullPointerException("Interaction class handle cannot be null");
        }
        if (theType == null) {
            throw new NullPointerException("Transportation type cannot be null");
        }

        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        ObjectInstanceSupport.changeInteractionTransportType(((InteractionClassHandleImpl) theClass).toInteger(), theType, federate);
    }

    @Override
    public void requestAttributeValueUpdate(
            ObjectInstanceHandle theObject, AttributeHandleSet theAttributes,
            byte[] userSuppliedTag) throws ObjectInstanceNotKnown,
            AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // Unlike the registration and update calls, this has no null checks. A null instance
        // handle passes the gate and the cast, then fails with NullPointerException at
        // toInteger().
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The instance-level request is delegated to ObjectInstanceSupport.updateAttributeValues
        // with the federate first and the tag last.
        ObjectInstanceSupport.updateAttributeValues(federate, ((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) theAttributes, userSuppliedTag);
    }

    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle theClass,
                                            AttributeHandleSet theAttributes, byte[] userSuppliedTag)
            throws ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // The class-level request has the same shape as the instance-level one, but passes the
        // class id. It goes to ObjectInstanceSupport.sendAttributeValues instead.
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        ObjectInstanceSupport.sendAttributeValues(federate, ((ObjectClassHandleImpl) theClass).toInteger(), (AttributeHandleSetImpl) theAttributes, userSuppliedTag);
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject,
                                                           AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown,
            AttributeNotDefined, AttributeNotOwned,
            FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // Ownership calls all follow one shape: gate, then cast the instance handle to its Integer
        // id and the attribute set to AttributeHandleSetImpl.
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Unconditional divestiture passes no tag; AttributeNotOwned can only come from
        // AttributeOwnershipHelper.
        AttributeOwnershipHelper.unconditionalAttributeOwnershipDivestiture(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) theAttributes, federate);
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle theObject,
                                                        AttributeHandleSet theAttributes, byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, AttributeAlreadyBeingDivested,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The negotiated variant carries the user tag between the attribute set and the federate.
        AttributeOwnershipHelper.negotiatedAttributeOwnershipDivestiture(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) theAttributes, userSuppliedTag, federate);
    }

    @Override
    public void confirmDivestiture(ObjectInstanceHandle theObject,
                                   AttributeHandleSet theAttributes, byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, AttributeDivestitureWasNotRequested,
            NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Unlike most ownership calls, the instance is looked up here through federate._federation
        // by its id. The ObjectInstance itself, not the id, is what the helper receives.
        ObjectInstance objectInstance = federate._federation.getObjectInstance(((ObjectInstanceHandleImpl) theObject).toInteger());
        // Because the lookup happens here, whatever getObjectInstance returns for an unknown id is
        // what the helper gets to work with.
        AttributeOwnershipHelper.confirmAttributeOwnershipDivestiture(objectInstance, (AttributeHandleSetImpl) theAttributes, userSuppliedTag, federate);
    }

    @Override
    public void attributeOwnershipAcquisition(
            ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes,
            byte[] userSuppliedTag) throws ObjectInstanceNotKnown,
            ObjectClassNotPublished, AttributeNotDefined,
            AttributeNotPublished, FederateOwnsAttributes,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Acquisition passes the desired set and tag. FederateOwnsAttributes and the not-published
        // errors can only come from the helper.
        AttributeOwnershipHelper.requestAttributeOwnershipAcquisition(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) desiredAttributes, userSuppliedTag, federate);
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(
            ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes)
            throws ObjectInstanceNotKnown, ObjectClassNotPublished,
            AttributeNotDefined, AttributeNotPublished,
            FederateOwnsAttributes, AttributeAlreadyBeingAcquired,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The if-available variant passes no tag, mirroring unconditional divestiture on the
        // releasing side.
        AttributeOwnershipHelper.requestAttributeOwnershipAcquisitionIfAvailable(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) desiredAttributes, federate);
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(
            ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Same lookup pattern as confirmDivestiture: the ObjectInstance is resolved here before
        // delegation.
        ObjectInstance objectInstance = federate._federation.getObjectInstance(((ObjectInstanceHandleImpl) theObject).toInteger());
        // The attribute set returned by the helper is handed back to the caller unchanged.
        return AttributeOwnershipHelper.divestAttributeOwnershipIfWanted(objectInstance, (AttributeHandleSetImpl) theAttributes, federate);
    }

    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(
            ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, AttributeDivestitureWasNotRequested,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Cancelling a negotiated divestiture passes the id and set only.
        AttributeOwnershipHelper.cancelNegotiatedAttributeOwnershipDivestiture(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) theAttributes, federate);
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(
            ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Cancelling an acquisition follows the same pattern. AttributeAlreadyOwned can only come
        // from the helper.
        AttributeOwnershipHelper.cancelAttributeOwnershipAcquisition(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) theAttributes, federate);
    }

    @Override
    public void queryAttributeOwnership(
            ObjectInstanceHandle theObject, AttributeHandle theAttribute)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The single attribute handle is cast to AttributeHandleImpl and unwrapped with
        // toHandle(), not toInteger().
        AttributeOwnershipHelper.queryAttributeOwnership(((ObjectInstanceHandleImpl) theObject).toInteger(), ((AttributeHandleImpl) theAttribute).toHandle(), federate);
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject,
                                              AttributeHandle theAttribute)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The boolean answer comes straight from AttributeOwnershipHelper.isAttributeOwned. No
        // caching happens in this class.
        return AttributeOwnershipHelper.isAttributeOwned(((ObjectInstanceHandleImpl) theObject).toInteger(), ((AttributeHandleImpl) theAttribute).toHandle(), federate);
    }

    @Override
    public void enableTimeRegulation(LogicalTimeInterval theLookahead)
            throws TimeRegulationAlreadyEnabled, InvalidLookahead,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The lookahead is not validated here, so InvalidLookahead and the pending-request errors
        // can only come from TimeChecks.
        TimeChecks.enableTimeRegulation(theLookahead, federate);
    }

    @Override
    public void disableTimeRegulation()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Disabling regulation takes only the federate after the gate.
        TimeChecks.disableTimeRegulation(federate);
    }

    @Override
    public void enableTimeConstrained()
            throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState,
            RequestForTimeConstrainedPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Enabling constrained mode, like disabling it below, delegates after the gate with no
        // arguments besides the federate.
        TimeChecks.enableTimeConstrained(federate);
    }

    @Override
    public void disableTimeConstrained()
            throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        TimeChecks.disableTimeConstrained(federate);
    }

    /**
     * Time advance requests do not examine theTime here. A null or out-of-range time is left to
     * TimeChecks.timeAdvanceRequest.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        TimeChecks.timeAdvanceRequest(theTime, federate);
    }

    /**
     * The available-mode time advance mirrors timeAdvanceRequest with a different helper.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        TimeChecks.timeAdvanceRequestAvailable(theTime, federate);
    }

    /**
     * Next-message requests use the same pattern with their own TimeChecks entry.
     */
    @Override
    public void nextMessageRequest(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        TimeChecks.nextMessageRequest(theTime, federate);
    }

    /**
     * Available-mode next-message request; same shape as the others.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        TimeChecks.nextMessageRequestAvailable(theTime, federate);
    }

    /**
     * Flush-queue requests are delegated after the gate, with theTime passed unchanged.
     */
    @Override
    public void flushQueueRequest(LogicalTime theTime) throws InvalidLogicalTime,
            LogicalTimeAlreadyPassed, InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        TimeChecks.flushQueueRequest(theTime, federate);
    }

    /**
     * Asynchronous delivery switches live in TimeChecks too. The already-enabled and
     * already-disabled errors come from there.
     */
    @Override
    public void enableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyEnabled,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        TimeChecks.enableAsynchronousDelivery(federate);
    }

    @Override
    public void disableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyDisabled,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        TimeChecks.disableAsynchronousDelivery(federate);
    }

    @Override
    public TimeQueryReturn queryGALT()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // A final logical time from the helper is reported as having no GALT: the valid flag is
        // false and the time is null. Any other time is returned with flag true.
        LogicalTime galt = TimeChecks.queryGalt(federate);

        if (galt.isFinal()) {
            return new TimeQueryReturn(false, null);
        } else {
            return new TimeQueryReturn(true, galt);
        }
    }

    @Override
    public LogicalTime queryLogicalTime()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The current logical time is returned directly, without a TimeQueryReturn wrapper.
        return TimeChecks.queryLogicalTime(federate);
    }

    @Override
    public TimeQueryReturn queryLITS()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // LITS follows the same rule as GALT: isFinal() maps to (false, null) and any other time
        // to (true, time).
        LogicalTime lits = TimeChecks.queryLits(federate);

        if (lits.isFinal()) {
            return new TimeQueryReturn(false, null);
        } else {

            return new TimeQueryReturn(true, lits);
        }
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval theLookahead)
            throws TimeRegulationIsNotEnabled, InvalidLookahead,
            InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Modifying the lookahead passes the interval unchecked. InvalidLookahead and
        // TimeRegulationIsNotEnabled can only come from TimeChecks.
        TimeChecks.modifyLookahead(theLookahead, federate);
    }

    @Override
    public LogicalTimeInterval queryLookahead()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Returns whatever LogicalTimeInterval TimeChecks.queryLookahead produces.
        return TimeChecks.queryLookahead(federate);
    }

    @Override
    public void retract(MessageRetractionHandle retractionHandle)
            throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled,
            MessageCanNoLongerBeRetracted, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        // The gate runs before the handle is examined, so a blocked federate gets the save/restore
        // error even for an invalid handle.
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Test if the object is of the implementation type
        if (retractionHandle instanceof MessageRetractionHandleImpl == false) {
            // A null handle also ends here, because instanceof is false for null. Callers get
            // InvalidMessageRetractionHandle rather than NullPointerException.
            throw new InvalidMessageRetractionHandle("Invalid retraction handle (909137014)");
        }

        // After the instanceof test this cast cannot throw ClassCastException.
        MessageRetractionHandleImpl retractionHandleImpl = (MessageRetractionHandleImpl) retractionHandle;

        // Check if the retraction was created by this federate; its id sits above the lower 16 bits
        long retractionFederateID = retractionHandleImpl.getMessageRetractionId() >>> 16;
        // Worked example: a retraction id of 0x30007 shifted right by 16 gives 3, so only federate
        // 3 may retract it. The int federate id is widened to long for the comparison, and the low
        // 16 bits play no part in this check.
        int federateID = federate.getFederateId();
        if (retractionFederateID != federateID) {
            throw new InvalidMessageRetractionHandle("Retraction handle not created by this federate (909137014)");
        }

        // If adding the lookahead throws IllegalTimeArithmetic, the past-time check and the
        // retraction are both skipped. The caller is told through an RTIinternalError.
        try {
            LogicalTime currentTime = null;
            // With advance state 0, the reference time is the current time plus the lookahead. For
            // any other state, the pending advance time plus the lookahead is used instead. Either
            // add may throw IllegalTimeArithmetic, which is caught below.
            if (federate.getAdvanceState() == 0) {
                currentTime = federate.getCurrentTime().add(federate.getLookahead());
            } else {
                currentTime = federate.getPendingAdvanceTime().add(federate.getLookahead());
            }

            // isNotAfter rejects messages stamped at or before the reference. Example: current
            // time 10 and lookahead 2 give a reference of 12. A message at 12 can no longer be
            // retracted, while one at 12.5 is passed on to TimeChecks.
            if (retractionHandleImpl.isNotAfter(currentTime)) {
                throw new MessageCanNoLongerBeRetracted("The retraction designator is associated with a message in the federate\u2019s past. (909137015)");
            }
            // Only reached once both the owner check and the time check pass. The full id,
            // federate bits included, is handed to TimeChecks.retract.
            TimeChecks.retract(retractionHandleImpl.getMessageRetractionId(), federate);
        } catch (IllegalTimeArithmetic e) {
            // IllegalTimeArithmetic is not among the exceptions retract declares, so it is
            // rethrown as RTIinternalError with the original message appended.
            RTIinternalError error = new RTIinternalError("Illegal time arithmetic during retraction: " + e.getMessage());
            // initCause keeps the IllegalTimeArithmetic attached, so its stack trace stays
            // reachable from the RTIinternalError.
            error.initCause(e);
            throw error;
        }
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle theObject,
                                         AttributeHandleSet theAttributes, OrderType theType)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // The order type is passed as the interface value, while the instance and attribute set
        // are unwrapped to Impl types.
        TimeChecks.changeAttributeOrderType(((ObjectInstanceHandleImpl) theObject).toInteger(), (AttributeHandleSetImpl) theAttributes, theType, federate);
    }

    @Override
    public void changeInteractionOrderType(
            InteractionClassHandle theClass, OrderType theType)
            throws InteractionClassNotDefined, InteractionClassNotPublished,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The interaction-class order change goes through TimeChecks, like the attribute-level
        // one.
        TimeChecks.changeInteractionOrderType(((InteractionClassHandleImpl) theClass).toInteger(), theType, federate);
    }

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensions)
            throws InvalidDimensionHandle, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The helper returns a region object rather than a handle, and only its getRegionHandle()
        // result reaches the caller.
        return DataDistributionOps.createRegion(dimensions, federate).getRegionHandle();
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regions)
            throws InvalidRegion, RegionNotCreatedByThisFederate,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The RegionHandleSet is passed uncast. Any type requirement on it lies in
        // DataDistributionOps.
        DataDistributionOps.commitRegionModifications(regions, federate);
    }

    @Override
    public void deleteRegion(RegionHandle theRegion) throws InvalidRegion,
            RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The region handle is passed uncast too. Errors about ownership or use in updates come
        // from the helper.
        DataDistributionOps.deleteRegion(theRegion, federate);
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(
            ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, ObjectClassNotPublished,
            AttributeNotDefined, AttributeNotPublished, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Unlike the plain registration, the class handle itself is passed, not its Integer id. It
        // comes with an empty name, the cast pair list and false.
        Integer objectInstanceId = ObjectInstanceSupport.registerObjectInstanceWithRegions(((ObjectClassHandleImpl) theClass), "", federate, ((AttributeSetRegionSetPairListImpl) attributesAndRegions), false);
        return new ObjectInstanceHandleImpl(objectInstanceId);
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(
            ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions,
            String theObject) throws ObjectClassNotDefined,
            ObjectClassNotPublished, AttributeNotDefined,
            AttributeNotPublished, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Same two-path choice as the named registerObjectInstance, but there are no null checks.
        // In adapter mode a null name fails with NullPointerException at toLowerCase().
        if (!federate.isAdapterInUse()) {
            ObjectInstanceSupport.checkObjectInstanceName(theObject, federate);

            Integer instanceHandle = ObjectInstanceSupport.registerObjectInstanceWithRegions(((ObjectClassHandleImpl) theClass), theObject, federate, ((AttributeSetRegionSetPairListImpl) attributesAndRegions), false);
            return new ObjectInstanceHandleImpl(instanceHandle);
        } else {
            // The lowercase prefix rule matches the plain registration: names such as "HLAtank" or
            // "hlaTank" are refused with ObjectInstanceNameInUse.
            if (theObject.toLowerCase().startsWith("hla")) {
                throw new ObjectInstanceNameInUse("Names starting with 'HLA' are reserved for the RTI (909137011");
            }

            // The adapter path calls the registerObjectInstanceWithRegions overload without the
            // trailing boolean.
            Integer objectHandle = ObjectInstanceSupport.registerObjectInstanceWithRegions(((ObjectClassHandleImpl) theClass), theObject, federate, (AttributeSetRegionSetPairListImpl) attributesAndRegions);
            return new ObjectInstanceHandleImpl(objectHandle);
        }
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle theObject,
                                           AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Associating regions passes the instance handle as an ObjectInstanceHandleImpl object,
        // not as an Integer id.
        RtiOperations.associateAttributesWithRegions((ObjectInstanceHandleImpl) theObject, ((AttributeSetRegionSetPairListImpl) attributesAndRegions), federate);
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject,
                                             AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Removal is delegated to dissociateAttributesWithRegions with the same argument shapes as
        // association.
        RtiOperations.dissociateAttributesWithRegions((ObjectInstanceHandleImpl) theObject, ((AttributeSetRegionSetPairListImpl) attributesAndRegions), federate);
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(
            ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Region-based subscription passes true for active mode; the passive variant below passes
        // false.
        RtiOperations.subscribeObjectClassAttributesWithRegions((ObjectClassHandleImpl) theClass, ((AttributeSetRegionSetPairListImpl) attributesAndRegions), true, federate);
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(
            ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Passive region subscription differs from the active one only by the false flag.
        RtiOperations.subscribeObjectClassAttributesWithRegions((ObjectClassHandleImpl) theClass, ((AttributeSetRegionSetPairListImpl) attributesAndRegions), false, federate);
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(
            ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Region-based unsubscription needs no flag.
        RtiOperations.unsubscribeObjectClassAttributesWithRegions((ObjectClassHandleImpl) theClass, ((AttributeSetRegionSetPairListImpl) attributesAndRegions), federate);
    }

    @Override
    public void subscribeInteractionClassWithRegions(
            InteractionClassHandle theClass, RegionHandleSet regions)
            throws InteractionClassNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Interaction subscription with regions casts the set to RegionHandleSetImpl and passes
        // true.
        RtiOperations.subscribeInteractionClassWithRegions((InteractionClassHandleImpl) theClass, ((RegionHandleSetImpl) regions), true, federate);
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(
            InteractionClassHandle theClass, RegionHandleSet regions)
            throws InteractionClassNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Passive interaction subscription with regions; same call with false.
        RtiOperations.subscribeInteractionClassWithRegions((InteractionClassHandleImpl) theClass, ((RegionHandleSetImpl) regions), false, federate);
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(
            InteractionClassHandle theClass, RegionHandleSet regions)
            throws InteractionClassNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();

        // Unsubscription casts both arguments and passes no flag.
        RtiOperations.unsubscribeInteractionClassWithRegions((InteractionClassHandleImpl) theClass, (RegionHandleSetImpl) regions, federate);
    }


    @Override
    public void sendInteractionWithRegions(
            InteractionClassHandle theInteraction, ParameterHandleValueMap parameterValues,
            RegionHandleSet regions, byte[] userSuppliedTag)
            throws InteractionClassNotDefined, InteractionClassNotPublished,
            InteractionParameterNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {


        // Passes the Impl objects themselves rather than Integer ids, with no local null checks or
        // gate call. The tag precedes the regions.
        DataDistributionOps.sendInteractionWithRegion(context.getBridge(), (InteractionClassHandleImpl) theInteraction, (ParameterHandleValueMapImpl) parameterValues, userSuppliedTag, (RegionHandleSetImpl) regions);
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(
            InteractionClassHandle theInteraction, ParameterHandleValueMap parameterValues,
            RegionHandleSet regions, byte[] userSuppliedTag, LogicalTime time)
            throws InteractionClassNotDefined, InteractionClassNotPublished,
            InteractionParameterNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // The regions come before the time here. A null retraction handle is turned into
        // NO_RETRACTION below, as in the other timed sends.
        MessageRetractionHandleImpl retractHandle = DataDistributionOps.sendInteractionWithRegionAndTime(context.getBridge(), (InteractionClassHandleImpl) theInteraction, (ParameterHandleValueMapImpl) parameterValues, userSuppliedTag, (RegionHandleSetImpl) regions, time);
        if (retractHandle != null) {
            return new MessageRetractionReturn(true, retractHandle);
        }
        return NO_RETRACTION;

    }

    @Override
    public void requestAttributeValueUpdateWithRegions(
            ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions,
            byte[] userSuppliedTag) throws ObjectClassNotDefined,
            AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The class-level update request with regions is handled by DataDistributionOps, not
        // ObjectInstanceSupport.
        DataDistributionOps.requestAttributeValueUpdateWithRegions((ObjectClassHandleImpl) theClass, (AttributeSetRegionSetPairListImpl) attributesAndRegions, userSuppliedTag, federate);
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(String theName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Name and handle lookups skip checkSaveRestore and return whatever RtiOperations
        // produces.
        return RtiOperations.getObjectClassHandle(theName, context.getBridge());
    }

    @Override
    public String getObjectClassName(ObjectClassHandle theHandle)
            throws InvalidObjectClassHandle, FederateNotExecutionMember,
            RTIinternalError {
        return RtiOperations.getObjectClassName((ObjectClassHandleImpl) theHandle, context.getBridge());
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass,
                                              String theName) throws InvalidObjectClassHandle, NameNotFound,
            FederateNotExecutionMember, RTIinternalError {
        // Note the parameter order: the name comes before the class handle in the helper call.
        return RtiOperations.getAttributeHandle(theName, (ObjectClassHandleImpl) whichClass, context.getBridge());
    }

    @Override
    public String getAttributeName(ObjectClassHandle whichClass,
                                   AttributeHandle theHandle) throws InvalidObjectClassHandle,
            InvalidAttributeHandle, AttributeNotDefined,
            FederateNotExecutionMember, RTIinternalError {
        // The attribute handle precedes the class handle here, the reverse of the interface
        // method's order.
        return RtiOperations.getAttributeName((AttributeHandleImpl) theHandle, (ObjectClassHandleImpl) whichClass, context.getBridge());
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String theName)
            throws NameNotFound {
        // Only NameNotFound is declared. The Integer from RtiOperations is wrapped in a new
        // InteractionClassHandleImpl on every call.
        Integer interactionClass = RtiOperations.getInteractionClassHandle(theName, context.getBridge());
        return new InteractionClassHandleImpl(interactionClass);
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle theHandle)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember,
            RTIinternalError {
        return RtiOperations.getInteractionClassName((InteractionClassHandleImpl) theHandle, context.getBridge());
    }

    @Override
    public ParameterHandle getParameterHandle(
            InteractionClassHandle whichClass, String theName)
            throws InvalidInteractionClassHandle, NameNotFound,
            FederateNotExecutionMember, RTIinternalError {
        // A null class is reported as InvalidInteractionClassHandle instead of
        // NullPointerException, because it is tested before toInteger().
        if (whichClass == null) throw new InvalidInteractionClassHandle("Interaction Class Handle is null");
        Integer parameterHandle = RtiOperations.getParameterHandle(theName, ((InteractionClassHandleImpl) whichClass).toInteger(), context.getBridge());
        return new ParameterHandleImpl(parameterHandle);
    }

    @Override
    public String getParameterName(InteractionClassHandle whichClass,
                                   ParameterHandle theHandle) throws InvalidInteractionClassHandle,
            InvalidParameterHandle, InteractionParameterNotDefined,
            FederateNotExecutionMember, RTIinternalError {
        if (whichClass == null) throw new InvalidInteractionClassHandle("Interaction Class Handle is null");
        // Both handles are null-tested first. The parameter handle is unwrapped with asInteger(),
        // while the class uses toInteger().
        if (theHandle == null) throw new InvalidParameterHandle("Parameter Handle is null");
        return RtiOperations.getParameterName(((ParameterHandleImpl) theHandle).asInteger(), ((InteractionClassHandleImpl) whichClass).toInteger(), context.getBridge());
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String theName)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember,
            RTIinternalError {
        // The instance id from RtiOperations is wrapped in a fresh handle object on each call.
        Integer objectHandle = RtiOperations.getObjectInstanceHandle(theName, context.getBridge());
        return new ObjectInstanceHandleImpl(objectHandle);
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle theHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember,
            RTIinternalError {
        return RtiOperations.getObjectInstanceName((ObjectInstanceHandleImpl) theHandle, context.getBridge());
    }

    @Override
    public DimensionHandle getDimensionHandle(String theName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Dimension lookup wraps the Integer id in a new DimensionHandleImpl.
        Integer dimensionHandle = RtiOperations.getDimensionHandle(theName, context.getBridge());
        return new DimensionHandleImpl(dimensionHandle);
    }

    @Override
    public String getDimensionName(DimensionHandle theHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember,
            RTIinternalError {
        return RtiOperations.getDimensionName((DimensionHandleImpl) theHandle, context.getBridge());
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle theHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember,
            RTIinternalError {
        // The upper bound is whatever DataDistributionOps.getDimensionSize reports for the
        // dimension.
        return DataDistributionOps.getDimensionSize((DimensionHandleImpl) theHandle, context.getBridge());
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(
            ObjectClassHandle whichClass, AttributeHandle theHandle)
            throws InvalidObjectClassHandle, InvalidAttributeHandle,
            AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        // The returned set comes from the helper unchanged, with both handles cast to Impl types.
        return DataDistributionOps.getAttributeDimensions((ObjectClassHandleImpl) whichClass, (AttributeHandleImpl) theHandle, context.getBridge());
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObject)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember,
            RTIinternalError {
        // The class handle is looked up through ObjectInstanceSupport rather than RtiOperations.
        return ObjectInstanceSupport.getObjectClassHandle((ObjectInstanceHandleImpl) theObject, context.getBridge());
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(
            InteractionClassHandle whichClass) throws InvalidInteractionClassHandle,
            FederateNotExecutionMember, RTIinternalError {
        // Interaction dimensions are obtained just as attribute dimensions are, with only the
        // class handle.
        return DataDistributionOps.getInteractionDimensions((InteractionClassHandleImpl) whichClass, context.getBridge());
    }

    @Override
    public TransportationType getTransportationType(String transportationName)
            throws InvalidTransportationName, FederateNotExecutionMember,
            RTIinternalError {
        // TransportationTypeHelper returns null for an unrecognised name, which is turned into
        // InvalidTransportationName. The message carries only a code, not the offending name.
        TransportationType transportationType = TransportationTypeHelper.fromString(transportationName);
        if (transportationType == null) throw new InvalidTransportationName("(909000000)");
        return transportationType;
    }

    @Override
    public String getTransportationName(TransportationType transportationType)
            throws InvalidTransportationType, FederateNotExecutionMember,
            RTIinternalError {
        // The reverse mapping follows the same null-means-unknown rule, reported as
        // InvalidTransportationType.
        String transportationName = TransportationTypeHelper.toString(transportationType);
        if (transportationName == null) throw new InvalidTransportationType("(909001001)");
        return transportationName;
    }

    @Override
    public OrderType getOrderType(String orderName) throws InvalidOrderName,
            FederateNotExecutionMember, RTIinternalError {
        // Unlike the transportation lookup, the order-name error message starts with the name that
        // failed.
        OrderType result = OrderTypeHelper.fromString(orderName);
        if (result == null)
            throw new InvalidOrderName(orderName + "(909001001)");
        return result;
    }

    @Override
    public String getOrderName(OrderType whichOrder)
            throws InvalidOrderType, FederateNotExecutionMember,
            RTIinternalError {
        // A null result from OrderTypeHelper.toString means the order type has no name and raises
        // InvalidOrderType.
        String result = OrderTypeHelper.toString(whichOrder);
        if (result == null) throw new InvalidOrderType("(909001001)");
        return result;

    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
            ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // Each advisory-switch method gates on save/restore, then flips one switch through
        // RtiOperations. The already-on and already-off errors come from there.
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.enableObjectClassRelevanceAdvisorySwitch(federate);
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch()
            throws ObjectClassRelevanceAdvisorySwitchIsOff,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.disableObjectClassRelevanceAdvisorySwitch(federate);
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOn,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.enableAttributeRelevanceAdvisorySwitch(federate);
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOff,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.disableAttributeRelevanceAdvisorySwitch(federate);
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOn,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.enableAttributeScopeAdvisorySwitch(federate);
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOff,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.disableAttributeScopeAdvisorySwitch(federate);
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOn,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.enableInteractionRelevanceAdvisorySwitch(federate);
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOff,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        RtiOperations.disableInteractionRelevanceAdvisorySwitch(federate);
    }

    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle region)
            throws InvalidRegion, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Region dimensions are read after the gate. The region handle is passed uncast.
        return DataDistributionOps.getRegionDimensions(region, federate);
    }

    @Override
    public RangeBounds getRangeBounds(RegionHandle region,
                                      DimensionHandle dimension)
            throws InvalidRegion, RegionDoesNotContainSpecifiedDimension,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Only the dimension is cast to DimensionHandleImpl, while the region handle is passed as
        // given.
        return DataDistributionOps.getRangeBounds(region, (DimensionHandleImpl) dimension, federate);
    }

    @Override
    public void setRangeBounds(RegionHandle region,
                               DimensionHandle dimension, RangeBounds bounds)
            throws InvalidRegion, RegionNotCreatedByThisFederate,
            RegionDoesNotContainSpecifiedDimension, InvalidRangeBound,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // The bounds object goes through unchanged. InvalidRangeBound can only come from
        // DataDistributionOps.setRangeBounds.
        DataDistributionOps.setRangeBounds(region, (DimensionHandleImpl) dimension, bounds, federate);
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle)
            throws InvalidFederateHandle, FederateNotExecutionMember,
            RTIinternalError {
        // The FederateHandle is passed uncast; the long value is produced by
        // RtiOperations.getFederateHandleValue.
        return RtiOperations.getFederateHandleValue(context.getBridge(), federateHandle);
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup group)
            throws FederateNotExecutionMember, RTIinternalError {
        // Needs no federate at all: the service group alone decides the returned number.
        return RtiOperations.getServiceGroupId(group);
    }

    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds)
            throws FederateNotExecutionMember, RTIinternalError {
        // Single evocation reuses evokeCallbacks with 0 as the maximum time. It differs from
        // evokeMultipleCallbacks only in that second argument.
        return context.getBridge().evokeCallbacks(approximateMinimumTimeInSeconds, 0);
    }

    @Override
    public boolean evokeMultipleCallbacks(
            double approximateMinimumTimeInSeconds,
            double approximateMaximumTimeInSeconds)
            throws FederateNotExecutionMember, RTIinternalError {
        // Both limits are passed through unchanged, and neither method checks save/restore state
        // before evoking callbacks.
        return context.getBridge().evokeCallbacks(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
    }

    @Override
    public void enableCallbacks() throws FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Enabling callbacks is gated on save/restore, unlike evoking them.
        federate.enableCallbacks();
    }

    @Override
    public void disableCallbacks() throws FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        Federate federate = context.getBridge();
        federate.checkSaveRestore();
        // Disabling callbacks mirrors enableCallbacks, including the gate.
        federate.disableCallbacks();
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory() {
        // Each factory getter returns the corresponding Impl class's getInstance() result. No
        // federate is fetched and no gate runs.
        return AttributeHandleFactoryImpl.getInstance();
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() {
        return AttributeHandleSetFactoryImpl.getInstance();
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() {
        return AttributeHandleValueMapFactoryImpl.getInstance();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() {
        return AttributeSetRegionSetPairListFactoryImpl.getInstance();
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() {
        return DimensionHandleFactoryImpl.getInstance();
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() {
        return DimensionHandleSetFactoryImpl.getInstance();
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() {
        return FederateHandleFactoryImpl.getInstance();
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() {
        return FederateHandleSetFactoryImpl.getInstance();
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() {
        return InteractionClassHandleFactoryImpl.getInstance();
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() {
        return ObjectClassHandleFactoryImpl.getInstance();
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() {
        return ObjectInstanceHandleFactoryImpl.getInstance();
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() {
        return ParameterHandleFactoryImpl.getInstance();
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() {
        return ParameterHandleValueMapFactoryImpl.getInstance();
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() {
        return RegionHandleSetFactoryImpl.getInstance();
    }

    @Override
    public String getHLAversion() {
        // The version string comes from KitInfo.getFullVersion() and is returned as is.
        return KitInfo.getFullVersion();
    }
}
