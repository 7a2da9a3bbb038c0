/*
 * Fronts the RTI service interface for one local federate and forwards every call to a single
 * tracing delegate built at construction. Most calls that change federation state first take the
 * monitor of a shared access guard and refuse to go on while that guard reports it is occupied.
 * The same guard, and this wrapper, are handed to the federate obtained from the session, so the
 * federate side and this entry point share one occupancy flag. A second delegate tracks
 * membership: it starts as an unjoined variant, becomes a joined implementation after a successful
 * join, and reverts after a successful resign. Name and handle lookups, factory getters and the
 * version and federation getters skip the guard entirely.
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

import se.zalvivex.prti1516.util.ConcurrentAccessGuard;

/**
 * A synchronized wrapper that delegates RTI service calls.
 * 
 * Calls are serialized on a {@link ConcurrentAccessGuard}; a call made
 * while the guard reports that it is in use is rejected with an
 * {@link RTIinternalError}.
 */
class SynchronizedRtiAmbassador implements LrcAmbassador {

    /**
     * Session supplying the federate; in this class it is read only by the constructor, which
     * takes the federate from it once.
     */
    private LocalRtiComponent session;
    /**
     * Federate fetched once from the session and kept final, so getBridge, getFederationName and
     * getFddUrl always reach the same object the guard and this wrapper were installed on.
     */
    private final Federate bridge;
    /**
     * Receives every forwarded service call in this class. It is assigned once in the constructor
     * and never replaced, so join and resign do not change where the calls below are sent.
     */
    private RTIambassador adminDelegate;
	/**
	 * Membership-state delegate, written only inside synchronized(guard) by join and resign. The
	 * field is neither final nor volatile, so a reader that must see the latest swap should hold
	 * the same monitor.
	 */
	private RTIambassador activeDelegate;
    /**
     * Serves two roles: its monitor serializes the guarded calls, and its occupancy flag lets a
     * call be refused outright instead of waited on.
     */
    private final ConcurrentAccessGuard guard;
    
    /**
     * Builds the guard, installs it and this wrapper on the session's federate, then creates both
     * delegates. The guard must exist before setAccessGuard receives it, and the bridge must be
     * read from the session before either setter can be called on it.
     */
    public SynchronizedRtiAmbassador(LocalRtiComponent session) {
        this.session = session;
        this.guard = new ConcurrentAccessGuard();
        this.bridge = this.session.getFederate();
        // Both setters run before the delegate fields are assigned, so if the federate calls back
        // into this wrapper during either setter, adminDelegate and activeDelegate are still null
        // at that moment.
        bridge.setAccessGuard(guard);
        bridge.setAmbassador(this);

        // Initially not part of federation
        adminDelegate = new TracingRTIambassador(this);
        // Starts unjoined; joinFederationExecution is the only method here that installs the
        // joined implementation, and resignFederationExecution the only one that puts an unjoined
        // delegate back.
        activeDelegate = new UnjoinedAmbassador(this);
    }

    /**
     * Returns the federate obtained from the session at construction. getFederationName and
     * getFddUrl also read through it.
     */
    public final Federate getBridge() {
        return this.bridge;
    }

    /**
     * Reports the guard's occupancy flag. Each guarded method calls it only after entering
     * synchronized(guard), so the check and the delegate call that follows happen within one hold
     * of the monitor; checking before the block would let the answer go stale before the call
     * starts.
     */
    private boolean isBusy() {
        return guard.isOccupied();
    }

    /**
     * Returns the unjoined variant from construction until a join succeeds, then the joined
     * implementation until a resign succeeds. It takes no lock, so a caller racing a join or
     * resign may get either object.
     */
    final public RTIambassador getActiveDelegate() {
        return activeDelegate;
    }

    /**
     * Sets the pattern the guarded methods below repeat: enter the guard's monitor, refuse if the
     * guard is occupied, pass the arguments unchanged to adminDelegate, and let every checked
     * exception from the delegate propagate as is. A second thread blocks on the monitor rather
     * than being refused.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL fdd)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        synchronized (guard) {
            // Java monitors are reentrant, so a thread that already holds the guard's monitor
            // passes the synchronized line again; this occupancy test is the only thing here that
            // can turn such a nested call into an error instead of letting it run.
            if (isBusy()) {
                // The message names the entry point, so a refused call can be traced to the method
                // it came through; the same format appears in every guarded method, and overloads
                // share one message.
                throw new RTIinternalError("Concurrent access attempted to createFederationExecution (909142001)");
            }

            // Creating a federation leaves activeDelegate alone, so the wrapper stays in its
            // unjoined state until an explicit join.
            adminDelegate.createFederationExecution(federationExecutionName, fdd);
        }
    }

    /**
     * Also leaves activeDelegate untouched; only resignFederationExecution switches a joined
     * wrapper back to an unjoined delegate, destroying a federation does not.
     */
    @Override
    public void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to destroyFederationExecution (909142001)");
            }

            adminDelegate.destroyFederationExecution(federationExecutionName);
        }
    }

    /**
     * Joins through adminDelegate and, only when that returns normally, installs a fresh
     * RtiAmbassadorImpl as the active delegate. Every successful join creates a new instance
     * rather than reusing an earlier one.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateType,
            String federationExecutionName, FederateAmbassador federateAmbassador, MobileFederateServices mobileFederateServices)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // Declared outside the block so the handle can be returned after the monitor is released;
        // the value is the delegate's result, unchanged.
        FederateHandle result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to joinFederationExecution (909142001)");
            }

            // If the join throws, for example FederationExecutionDoesNotExist, the assignment
            // below is skipped and the wrapper keeps its unjoined delegate, so a failed join needs
            // no undo step.
            result = adminDelegate.joinFederationExecution(federateType,
                    federationExecutionName, federateAmbassador, mobileFederateServices);

            // The swap happens in the same hold of the monitor as the join, so no other guarded
            // call can slip in between the join completing and the joined delegate being
            // installed.
            activeDelegate = new RtiAmbassadorImpl(this);
        }
        return result;
    }

    /**
     * Counterpart of joinFederationExecution: the resign goes to adminDelegate first, and the
     * unjoined delegate is installed only after it returns normally.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending,
            FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to resignFederationExecution (909142001)");
            }

            // Any declared exception, such as FederateOwnsAttributes or
            // OwnershipAcquisitionPending, leaves the method here before the swap, so the joined
            // delegate remains active and a retry still goes through the joined state.
            adminDelegate.resignFederationExecution(resignAction);
            // A new UnjoinedAmbassador is built on each resign; the previous joined delegate is
            // simply dropped from this wrapper.
            activeDelegate = new UnjoinedAmbassador(this);
        }
    }

    /**
     * Overload without a synchronization set; it calls the matching two-argument delegate method
     * rather than filling in a set itself, so the delegate alone decides what an absent set means.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] tag)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to registerFederationSynchronizationPoint (909142001)");
            }

            adminDelegate.registerFederationSynchronizationPoint(synchronizationPointLabel, tag);
        }
    }

    /**
     * Same guard sequence with an explicit FederateHandleSet; a null or empty set is passed
     * through untouched and judged by the delegate.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] tag,
            FederateHandleSet synchronizationSet)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to registerFederationSynchronizationPoint (909142001)");
            }

            adminDelegate.registerFederationSynchronizationPoint(synchronizationPointLabel, tag, synchronizationSet);
        }
    }

    /**
     * SynchronizationPointLabelNotAnnounced can only come from the delegate; this wrapper does not
     * keep any record of announced labels.
     */
    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel)
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to synchronizationPointAchieved (909142001)");
            }

            adminDelegate.synchronizationPointAchieved(synchronizationPointLabel);
        }
    }

    /**
     * Untimed save request. The label is forwarded as given, so an empty or duplicate label is
     * judged by the delegate, not here.
     */
    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to requestFederationSave (909142001)");
            }

            adminDelegate.requestFederationSave(label);
        }
    }

    /**
     * Timed overload; the time exceptions it declares, such as LogicalTimeAlreadyPassed, are
     * raised by the delegate, and the wrapper adds no check of the time value.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime time) throws LogicalTimeAlreadyPassed,
            InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to requestFederationSave (909142001)");
            }

            adminDelegate.requestFederationSave(label, time);
        }
    }

    /**
     * The wrapper's only failure of its own is the occupied-guard RTIinternalError; save-state
     * errors such as SaveNotInitiated come from the delegate.
     */
    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to federateSaveBegun (909142001)");
            }

            adminDelegate.federateSaveBegun();
        }
    }

    /**
     * Reports a finished save; like its siblings it changes no state held by this wrapper, so join
     * state and delegates are unaffected.
     */
    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to federateSaveComplete (909142001)");
            }

            adminDelegate.federateSaveComplete();
        }
    }

    /**
     * Failure counterpart of federateSaveComplete, guarded and forwarded the same way.
     */
    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to federateSaveNotComplete (909142001)");
            }

            adminDelegate.federateSaveNotComplete();
        }
    }

    /**
     * Returns nothing; any save status reaches the federate through the delegate, not through a
     * result of this method.
     */
    @Override
    public void queryFederationSaveStatus() throws FederateNotExecutionMember, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to queryFederationSaveStatus (909142001)");
            }

            adminDelegate.queryFederationSaveStatus();
        }
    }

    /**
     * Restore request by label, forwarded unchanged after the occupancy check.
     */
    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to requestFederationRestore (909142001)");
            }

            adminDelegate.requestFederationRestore(label);
        }
    }

    /**
     * Restore-state errors such as RestoreNotRequested come from the delegate; the wrapper does
     * not track whether a restore was asked for.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember,
            SaveInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to federateRestoreComplete (909142001)");
            }

            adminDelegate.federateRestoreComplete();
        }
    }

    /**
     * Failure counterpart of federateRestoreComplete, guarded identically.
     */
    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember,
            SaveInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to federateRestoreNotComplete (909142001)");
            }

            adminDelegate.federateRestoreNotComplete();
        }
    }

    /**
     * Like queryFederationSaveStatus, this carries no result; status is delivered through the
     * delegate.
     */
    @Override
    public void queryFederationRestoreStatus() throws FederateNotExecutionMember, SaveInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to queryFederationRestoreStatus (909142001)");
            }

            adminDelegate.queryFederationRestoreStatus();
        }
    }

    /**
     * The attribute set is forwarded as received; null or empty sets are not screened here.
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to publishObjectClassAttributes (909142001)");
            }

            adminDelegate.publishObjectClassAttributes(objectClassHandle, attributeHandleSet);
        }
    }

    /**
     * Whole-class unpublish; it declares OwnershipAcquisitionPending, which only the delegate can
     * detect.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to unpublishObjectClass (909142001)");
            }

            adminDelegate.unpublishObjectClass(objectClassHandle);
        }
    }

    /**
     * Partial unpublish by attribute set, guarded the same way as publishing.
     */
    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to unpublishObjectClassAttributes (909142001)");
            }

            adminDelegate.unpublishObjectClassAttributes(objectClassHandle, attributeHandleSet);
        }
    }

    /**
     * Interaction publishing takes only a class handle; there is no attribute set to forward.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to publishInteractionClass (909142001)");
            }

            adminDelegate.publishInteractionClass(interactionClassHandle);
        }
    }

    /**
     * Reverses publishInteractionClass through the same delegate.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to unpublishInteractionClass (909142001)");
            }

            adminDelegate.unpublishInteractionClass(interactionClassHandle);
        }
    }

    /**
     * Active subscription; the passive variant below differs only in which delegate method is
     * called.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributes (909142001)");
            }

            adminDelegate.subscribeObjectClassAttributes(objectClassHandle, attributeHandleSet);
        }
    }

    /**
     * Passive variant of the call above, with the same guard and exceptions.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributesPassively (909142001)");
            }

            adminDelegate.subscribeObjectClassAttributesPassively(objectClassHandle, attributeHandleSet);
        }
    }

    /**
     * Whole-class unsubscribe, guarded like the subscribe calls.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeObjectClass (909142001)");
            }

            adminDelegate.unsubscribeObjectClass(objectClassHandle);
        }
    }

    /**
     * Partial unsubscribe by attribute set.
     */
    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeObjectClassAttributes (909142001)");
            }

            adminDelegate.unsubscribeObjectClassAttributes(objectClassHandle, attributeHandleSet);
        }
    }

    /**
     * Declares FederateServiceInvocationsAreBeingReportedViaMOM, which this wrapper never raises
     * itself; it can only come from the delegate.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClass (909142001)");
            }

            adminDelegate.subscribeInteractionClass(interactionClassHandle);
        }
    }

    /**
     * Passive variant of subscribeInteractionClass.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClassPassively (909142001)");
            }

            adminDelegate.subscribeInteractionClassPassively(interactionClassHandle);
        }
    }

    /**
     * Reverses either interaction subscription through the delegate.
     */
    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeInteractionClass (909142001)");
            }

            adminDelegate.unsubscribeInteractionClass(interactionClassHandle);
        }
    }

    /**
     * Carries no result, so this call does not tell whether the name was granted; IllegalName, if
     * any, comes from the delegate.
     */
    @Override
    public void reserveObjectInstanceName(String objectInstanceName)
            throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to reserveObjectInstanceName (909142001)");
            }

            adminDelegate.reserveObjectInstanceName(objectInstanceName);
        }
    }

    /**
     * Returns from inside the synchronized block; the monitor is still released on return, so this
     * behaves the same as the store-then-return style used by other methods.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstance (909142001)");
            }

            return adminDelegate.registerObjectInstance(objectClassHandle);
        }
    }

    /**
     * Named overload; ObjectInstanceNameNotReserved and ObjectInstanceNameInUse come from the
     * delegate, and the name is not checked here.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
                    FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstance (909142001)");
            }

            return adminDelegate.registerObjectInstance(objectClassHandle, objectInstanceName);
        }
    }

    /**
     * Receive-order update without a time, so there is nothing to retract and no result.
     */
    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues,
            byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to updateAttributeValues (909142001)");
            }

            adminDelegate.updateAttributeValues(objectInstanceHandle, attributeValues, tag);
        }
    }

    /**
     * Timed update; its MessageRetractionReturn comes straight from the delegate and is returned
     * after the monitor is released.
     */
    @Override
    public MessageRetractionReturn updateAttributeValues(
            ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag,
            LogicalTime logicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        MessageRetractionReturn result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to updateAttributeValues (909142001)");
            }

            result = adminDelegate.updateAttributeValues(objectInstanceHandle, attributeValues, tag, logicalTime);
        }
        return result;
    }

    /**
     * Interaction sent without a time, so nothing is returned.
     */
    @Override
    public void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues,
            byte[] tag)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to sendInteraction (909142001)");
            }

            adminDelegate.sendInteraction(interactionClassHandle, parameterValues, tag);
        }
    }

    /**
     * Timed send; the retraction result is passed back unchanged from the delegate.
     */
    @Override
    public MessageRetractionReturn sendInteraction(
            InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag,
            LogicalTime logicalTime)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined,
            InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        MessageRetractionReturn result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to sendInteraction (909142001)");
            }

            result = adminDelegate.sendInteraction(interactionClassHandle, parameterValues, tag, logicalTime);
        }
        return result;
    }

    /**
     * Untimed delete; DeletePrivilegeNotHeld is the delegate's check, not the wrapper's.
     */
    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to deleteObjectInstance (909142001)");
            }

            adminDelegate.deleteObjectInstance(objectInstanceHandle, tag);
        }
    }

    /**
     * Timed delete, returning the delegate's retraction result.
     */
    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag,
            LogicalTime logicalTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        MessageRetractionReturn result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to deleteObjectInstance (909142001)");
            }

            result = adminDelegate.deleteObjectInstance(objectInstanceHandle, tag, logicalTime);
        }
        return result;
    }

    /**
     * Local delete; it declares FederateOwnsAttributes, which only the delegate can detect.
     */
    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
            throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to localDeleteObjectInstance (909142001)");
            }

            adminDelegate.localDeleteObjectInstance(objectInstanceHandle);
        }
    }

    /**
     * Changes transportation per attribute set of one instance; the TransportationType is
     * forwarded unchecked.
     */
    @Override
    public void changeAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet, TransportationType transportationType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to changeAttributeTransportationType (909142001)");
            }

            adminDelegate.changeAttributeTransportationType(objectInstanceHandle, attributeHandleSet, transportationType);
        }
    }

    /**
     * Class-wide transportation change for an interaction.
     */
    @Override
    public void changeInteractionTransportationType(InteractionClassHandle interactionClassHandle,
            TransportationType transportationType)
            throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to changeInteractionTransportationType (909142001)");
            }

            adminDelegate.changeInteractionTransportationType(interactionClassHandle, transportationType);
        }
    }

    /**
     * Instance overload; the class overload below takes an ObjectClassHandle instead, and overload
     * resolution picks between them by handle type at compile time.
     */
    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to requestAttributeValueUpdate (909142001)");
            }

            adminDelegate.requestAttributeValueUpdate(objectInstanceHandle, attributeHandleSet, tag);
        }
    }

    /**
     * Class overload of requestAttributeValueUpdate.
     */
    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet,
            byte[] tag)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to requestAttributeValueUpdate (909142001)");
            }

            adminDelegate.requestAttributeValueUpdate(objectClassHandle, attributeHandleSet, tag);
        }
    }

    /**
     * Unconditional divestiture returns nothing; its outcome is not reported through this call.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to unconditionalAttributeOwnershipDivestiture (909142001)");
            }

            adminDelegate.unconditionalAttributeOwnershipDivestiture(objectInstanceHandle, attributeHandleSet);
        }
    }

    /**
     * Negotiated divestiture with a tag; AttributeAlreadyBeingDivested is raised by the delegate.
     */
    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
            AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to negotiatedAttributeOwnershipDivestiture (909142001)");
            }

            adminDelegate.negotiatedAttributeOwnershipDivestiture(objectInstanceHandle, attributeHandleSet, tag);
        }
    }

    /**
     * Confirmation step of a negotiated divestiture, forwarded unchanged.
     */
    @Override
    public void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet,
            byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested,
            NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to confirmDivestiture (909142001)");
            }

            adminDelegate.confirmDivestiture(objectInstanceHandle, attributeHandleSet, tag);
        }
    }

    /**
     * Acquisition request with a tag; every ownership exception it declares comes from the
     * delegate.
     */
    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet, byte[] tag)
            throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined,
            AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to attributeOwnershipAcquisition (909142001)");
            }

            adminDelegate.attributeOwnershipAcquisition(objectInstanceHandle, attributeHandleSet, tag);
        }
    }

    /**
     * The if-available form takes no tag and adds AttributeAlreadyBeingAcquired.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined,
            AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to attributeOwnershipAcquisitionIfAvailable (909142001)");
            }

            adminDelegate.attributeOwnershipAcquisitionIfAvailable(objectInstanceHandle, attributeHandleSet);
        }
    }

    /**
     * The returned set is whatever the delegate hands back; it is captured under the monitor and
     * returned after release.
     */
    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        AttributeHandleSet result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to attributeOwnershipDivestitureIfWanted (909142001)");
            }

            result = adminDelegate.attributeOwnershipDivestitureIfWanted(objectInstanceHandle, attributeHandleSet);
        }
        return result;
    }

    /**
     * Cancels a negotiated divestiture.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to cancelNegotiatedAttributeOwnershipDivestiture (909142001)");
            }

            adminDelegate.cancelNegotiatedAttributeOwnershipDivestiture(objectInstanceHandle, attributeHandleSet);
        }
    }

    /**
     * Cancels a pending acquisition; AttributeAlreadyOwned comes from the delegate.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributeHandleSet)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to cancelAttributeOwnershipAcquisition (909142001)");
            }

            adminDelegate.cancelAttributeOwnershipAcquisition(objectInstanceHandle, attributeHandleSet);
        }
    }

    /**
     * Returns nothing, so ownership information does not come back through this call;
     * isAttributeOwnedByFederate below returns a boolean instead.
     */
    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to queryAttributeOwnership (909142001)");
            }

            adminDelegate.queryAttributeOwnership(objectInstanceHandle, attributeHandle);
        }
    }

    /**
     * Unlike the neighbouring ownership calls, this query takes no monitor and makes no occupancy
     * check, so it runs concurrently with guarded calls and even while the guard reports it is
     * occupied.
     */
    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        return adminDelegate.isAttributeOwnedByFederate(objectInstanceHandle, attributeHandle);
    }

    /**
     * The lookahead interval is forwarded unchecked; InvalidLookahead can only come from the
     * delegate.
     */
    @Override
    public void enableTimeRegulation(LogicalTimeInterval lookahead)
            throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to enableTimeRegulation (909142001)");
            }

            adminDelegate.enableTimeRegulation(lookahead);
        }
    }

    /**
     * Turns regulation off; TimeRegulationIsNotEnabled comes from the delegate.
     */
    @Override
    public void disableTimeRegulation()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to disableTimeRegulation (909142001)");
            }

            adminDelegate.disableTimeRegulation();
        }
    }

    /**
     * Takes no arguments; RequestForTimeConstrainedPending comes from the delegate.
     */
    @Override
    public void enableTimeConstrained()
            throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending,
                    FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to enableTimeConstrained (909142001)");
            }

            adminDelegate.enableTimeConstrained();
        }
    }

    /**
     * Turns constrained mode off, guarded like the others.
     */
    @Override
    public void disableTimeConstrained()
            throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to disableTimeConstrained (909142001)");
            }

            adminDelegate.disableTimeConstrained();
        }
    }

    /**
     * The four time-advance calls here share one guard pattern and one exception list; only the
     * delegate method they reach differs.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to timeAdvanceRequest (909142001)");
            }

            adminDelegate.timeAdvanceRequest(logicalTime);
        }
    }

    /**
     * Available-variant of timeAdvanceRequest.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to timeAdvanceRequestAvailable (909142001)");
            }

            adminDelegate.timeAdvanceRequestAvailable(logicalTime);
        }
    }

    /**
     * Next-message request, forwarded with the given time.
     */
    @Override
    public void nextMessageRequest(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to nextMessageRequest (909142001)");
            }

            adminDelegate.nextMessageRequest(logicalTime);
        }
    }

    /**
     * Available-variant of nextMessageRequest.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to nextMessageRequestAvailable (909142001)");
            }

            adminDelegate.nextMessageRequestAvailable(logicalTime);
        }
    }

    /**
     * Queue-flush request, guarded and forwarded the same way.
     */
    @Override
    public void flushQueueRequest(LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to flushQueueRequest (909142001)");
            }

            adminDelegate.flushQueueRequest(logicalTime);
        }
    }

    /**
     * AsynchronousDeliveryAlreadyEnabled comes from the delegate; the wrapper keeps no delivery
     * flag.
     */
    @Override
    public void enableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to enableAsynchronousDelivery (909142001)");
            }

            adminDelegate.enableAsynchronousDelivery();
        }
    }

    /**
     * Counterpart of enableAsynchronousDelivery.
     */
    @Override
    public void disableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to disableAsynchronousDelivery (909142001)");
            }

            adminDelegate.disableAsynchronousDelivery();
        }
    }

    /**
     * The query result is captured under the monitor, so it reflects the delegate's state during
     * this hold; by the time the caller reads it, other guarded calls may already have run.
     */
    @Override
    public TimeQueryReturn queryGALT()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        TimeQueryReturn result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to queryGALT (909142001)");
            }

            result = adminDelegate.queryGALT();
        }
        return result;
    }

    /**
     * Current logical time from the delegate, returned after the monitor is released.
     */
    @Override
    public LogicalTime queryLogicalTime()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogicalTime result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to queryLogicalTime (909142001)");
            }

            result = adminDelegate.queryLogicalTime();
        }
        return result;
    }

    /**
     * Same pattern as queryGALT, returning the delegate's TimeQueryReturn.
     */
    @Override
    public TimeQueryReturn queryLITS()
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        TimeQueryReturn result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to queryLITS (909142001)");
            }

            result = adminDelegate.queryLITS();
        }
        return result;
    }

    /**
     * Changes the lookahead; TimeRegulationIsNotEnabled comes from the delegate.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval lookahead)
            throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to modifyLookahead (909142001)");
            }

            adminDelegate.modifyLookahead(lookahead);
        }
    }

    /**
     * Returns the delegate's interval unchanged.
     */
    @Override
    public LogicalTimeInterval queryLookahead()
            throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        LogicalTimeInterval result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to queryLookahead (909142001)");
            }

            result = adminDelegate.queryLookahead();
        }
        return result;
    }

    /**
     * The retraction handle is passed through; the wrapper does not check it.
     */
    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle)
            throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to retract (909142001)");
            }

            adminDelegate.retract(messageRetractionHandle);
        }
    }

    /**
     * Order-type change per attribute set of one instance.
     */
    @Override
    public void changeAttributeOrderType(
            ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, OrderType orderType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to changeAttributeOrderType (909142001)");
            }

            adminDelegate.changeAttributeOrderType(objectInstanceHandle, attributeHandleSet, orderType);
        }
    }

    /**
     * Class-wide order-type change for an interaction.
     */
    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
            throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to changeInteractionOrderType (909142001)");
            }

            adminDelegate.changeInteractionOrderType(interactionClassHandle, orderType);
        }
    }

	// //////////////////////////
	// / RTI Services
	// //////////////////////////
    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
            throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError 
    {
        // The new region handle is produced by the delegate and returned after the monitor is
        // released; the dimension set is forwarded unchecked.
        RegionHandle result;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to createRegion (909142001)");
            }

            result = adminDelegate.createRegion(dimensionHandleSet);
        }
        return result;
    }

    /**
     * Commits changes to every region in the set in one delegate call under one hold of the
     * monitor.
     */
    @Override
    public void commitRegionModifications(RegionHandleSet regionHandleSet)
            throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to commitRegionModifications (909142001)");
            }

            adminDelegate.commitRegionModifications(regionHandleSet);
        }
    }

    /**
     * RegionInUseForUpdateOrSubscription comes from the delegate; this wrapper tracks no region
     * usage.
     */
    @Override
    public void deleteRegion(RegionHandle regionHandle)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to deleteRegion (909142001)");
            }

            adminDelegate.deleteRegion(regionHandle);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(
            ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished,
            InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        // Stores the delegate's handle and returns it after releasing the monitor, the same as the
        // other result-returning methods.
        ObjectInstanceHandle handle;
        synchronized (guard) {
            if (isBusy()) {
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstanceWithRegions (909142001)");
            }

            handle = adminDelegate.registerObjectInstanceWithRegions(objectClassHandle, attributesAndRegions);
        }
        return handle;
    }

    /**
     * Named overload that returns from inside the block; the monitor is released on return either
     * way.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(
            ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion,
                    RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
                    FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstanceWithRegions (909142001)");
            }

            return adminDelegate.registerObjectInstanceWithRegions(objectClassHandle, attributesAndRegions, objectInstanceName);
        }
    }

    /**
     * Associates regions with an instance's attributes, forwarding the pair list unchanged.
     */
    @Override
    public void associateRegionsForUpdates(
            ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
                    InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to associateRegionsForUpdates (909142001)");
            }

            adminDelegate.associateRegionsForUpdates(objectInstanceHandle, attributesAndRegions);
        }
    }

    /**
     * Reverse of associateRegionsForUpdates.
     */
    @Override
    public void unassociateRegionsForUpdates(
            ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
                    FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to unassociateRegionsForUpdates (909142001)");
            }

            adminDelegate.unassociateRegionsForUpdates(objectInstanceHandle, attributesAndRegions);
        }
    }

    /**
     * Region-scoped active subscription.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(
            ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
                    InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributesWithRegions (909142001)");
            }

            adminDelegate.subscribeObjectClassAttributesWithRegions(objectClassHandle, attributesAndRegions);
        }
    }

    /**
     * Passive variant of the call above.
     */
    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(
            ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
                    InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributesPassivelyWithRegions (909142001)");
            }

            adminDelegate.subscribeObjectClassAttributesPassivelyWithRegions(objectClassHandle, attributesAndRegions);
        }
    }

    /**
     * Reverses either region-scoped object-class subscription.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(
            ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
                    FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to unsubscribeObjectClassAttributesWithRegions (909142001)");
            }

            adminDelegate.unsubscribeObjectClassAttributesWithRegions(objectClassHandle, attributesAndRegions);
        }
    }

    /**
     * Region-scoped interaction subscription; it takes a RegionHandleSet rather than a pair list.
     */
    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle,
            RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClassWithRegions (909142001)");
            }

            adminDelegate.subscribeInteractionClassWithRegions(interactionClassHandle, regionHandleSet);
        }
    }

    /**
     * Passive variant of subscribeInteractionClassWithRegions.
     */
    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle,
            RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClassPassivelyWithRegions (909142001)");
            }

            adminDelegate.subscribeInteractionClassPassivelyWithRegions(interactionClassHandle, regionHandleSet);
        }
    }

    /**
     * Reverses either region-scoped interaction subscription.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle,
            RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to unsubscribeInteractionClassWithRegions (909142001)");
            }

            adminDelegate.unsubscribeInteractionClassWithRegions(interactionClassHandle, regionHandleSet);
        }
    }

    /**
     * Untimed region-scoped send, with no result.
     */
    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle,
            ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] tag)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion,
                    RegionNotCreatedByThisFederate, InvalidRegionContext,
                    FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to sendInteractionWithRegions (909142001)");
            }

            adminDelegate.sendInteractionWithRegions(interactionClassHandle, parameterValues, regionHandleSet, tag);
        }
    }

    /**
     * Timed region-scoped send; the retraction result is returned from inside the block.
     */
    @Override
    public MessageRetractionReturn sendInteractionWithRegions(
            InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet,
            byte[] tag, LogicalTime logicalTime)
            throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to sendInteractionWithRegions (909142001)");
            }

            return adminDelegate.sendInteractionWithRegions(interactionClassHandle, parameterValues, regionHandleSet, tag, logicalTime);
        }
    }

    /**
     * Region-scoped update request for a whole class.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle,
            AttributeSetRegionSetPairList attributesAndRegions, byte[] tag)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
                    InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to requestAttributeValueUpdateWithRegions (909142001)");
            }

            adminDelegate.requestAttributeValueUpdateWithRegions(objectClassHandle, attributesAndRegions, tag);
        }
    }

    /**
     * Name and handle lookups from here on take no lock and make no occupancy check, so they can
     * run at any time, including during a guarded call on another thread.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return adminDelegate.getObjectClassHandle(objectClassName);
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle)
            throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError {
        return adminDelegate.getObjectClassName(objectClassHandle);
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeName)
            throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Looks up an attribute within the given class; the class handle is not validated here.
        return adminDelegate.getAttributeHandle(objectClassHandle, attributeName);
    }

    @Override
    public String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        // Reverse of getAttributeHandle, unguarded.
        return adminDelegate.getAttributeName(objectClassHandle, attributeHandle);
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Unguarded interaction-class lookup.
        return adminDelegate.getInteractionClassHandle(interactionClassName);
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        // Reverse of getInteractionClassHandle.
        return adminDelegate.getInteractionClassName(interactionClassHandle);
    }

    @Override
    public ParameterHandle getParameterHandle(
            InteractionClassHandle interactionClassHandle, String parameterName)
            throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Parameter lookup within an interaction class, unguarded.
        return adminDelegate.getParameterHandle(interactionClassHandle, parameterName);
    }

    @Override
    public String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle)
            throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined,
            FederateNotExecutionMember, RTIinternalError {
        // Reverse of getParameterHandle.
        return adminDelegate.getParameterName(interactionClassHandle, parameterHandle);
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        // Instance lookup by name; ObjectInstanceNotKnown comes from the delegate.
        return adminDelegate.getObjectInstanceHandle(objectInstanceName);
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        // Reverse of getObjectInstanceHandle.
        return adminDelegate.getObjectInstanceName(objectInstanceHandle);
    }

    @Override
    public DimensionHandle getDimensionHandle(String dimensionName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Unguarded dimension lookup.
        return adminDelegate.getDimensionHandle(dimensionName);
    }

    @Override
    public String getDimensionName(DimensionHandle dimensionHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        // Reverse of getDimensionHandle.
        return adminDelegate.getDimensionName(dimensionHandle);
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle dimensionHandle)
            throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        // The upper bound is the delegate's long value, returned unchanged without a lock.
        return adminDelegate.getDimensionUpperBound(dimensionHandle);
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(
            ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        // Unguarded dimension query for a class attribute.
        return adminDelegate.getAvailableDimensionsForClassAttribute(objectClassHandle, attributeHandle);
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle objectInstanceHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        // Unguarded query of the class known for an instance.
        return adminDelegate.getKnownObjectClassHandle(objectInstanceHandle);
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle)
                    throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        // Unguarded dimension query for an interaction class.
        return adminDelegate.getAvailableDimensionsForInteractionClass(interactionClassHandle);
    }

    @Override
    public TransportationType getTransportationType(String transportationName)
            throws InvalidTransportationName, FederateNotExecutionMember, RTIinternalError {
        // Transportation lookups are unguarded; InvalidTransportationName comes from the delegate.
        return adminDelegate.getTransportationType(transportationName);
    }

    @Override
    public String getTransportationName(TransportationType transportationType)
            throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError {
        // Reverse of getTransportationType.
        return adminDelegate.getTransportationName(transportationType);
    }

    @Override
    public OrderType getOrderType(String orderName)
            throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError {
        // Order lookups are unguarded as well.
        return adminDelegate.getOrderType(orderName);
    }

    @Override
    public String getOrderName(OrderType orderType)
            throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError {
        // Reverse of getOrderType.
        return adminDelegate.getOrderName(orderType);
    }

    /**
     * The advisory-switch calls are guarded; the ...IsOn and ...IsOff exceptions come from the
     * delegate, since this wrapper holds no switch state.
     */
    @Override
    public void enableObjectClassRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to enableObjectClassRelevanceAdvisorySwitch (909142001)");
            }

            adminDelegate.enableObjectClassRelevanceAdvisorySwitch();
        }
    }

    /**
     * Counterpart of enableObjectClassRelevanceAdvisorySwitch.
     */
    @Override
    public void disableObjectClassRelevanceAdvisorySwitch()
            throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to disableObjectClassRelevanceAdvisorySwitch (909142001)");
            }

            adminDelegate.disableObjectClassRelevanceAdvisorySwitch();
        }
    }

    /**
     * Attribute relevance switch on.
     */
    @Override
    public void enableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to enableAttributeRelevanceAdvisorySwitch (909142001)");
            }

            adminDelegate.enableAttributeRelevanceAdvisorySwitch();
        }
    }

    /**
     * Attribute relevance switch off.
     */
    @Override
    public void disableAttributeRelevanceAdvisorySwitch()
            throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to disableAttributeRelevanceAdvisorySwitch (909142001)");
            }

            adminDelegate.disableAttributeRelevanceAdvisorySwitch();
        }
    }

    /**
     * Attribute scope switch on.
     */
    @Override
    public void enableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to enableAttributeScopeAdvisorySwitch (909142001)");
            }

            adminDelegate.enableAttributeScopeAdvisorySwitch();
        }
    }

    /**
     * Attribute scope switch off.
     */
    @Override
    public void disableAttributeScopeAdvisorySwitch()
            throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to disableAttributeScopeAdvisorySwitch (909142001)");
            }

            adminDelegate.disableAttributeScopeAdvisorySwitch();
        }
    }

    /**
     * Interaction relevance switch on.
     */
    @Override
    public void enableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to enableInteractionRelevanceAdvisorySwitch (909142001)");
            }

            adminDelegate.enableInteractionRelevanceAdvisorySwitch();
        }
    }

    /**
     * Interaction relevance switch off.
     */
    @Override
    public void disableInteractionRelevanceAdvisorySwitch()
            throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to disableInteractionRelevanceAdvisorySwitch (909142001)");
            }

            adminDelegate.disableInteractionRelevanceAdvisorySwitch();
        }
    }

    /**
     * Holds the guard's monitor but makes no occupancy check, so it waits for other threads'
     * guarded calls yet still runs while the guard reports it is occupied.
     */
    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle regionHandle) throws InvalidRegion, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        DimensionHandleSet result;
        synchronized (guard) {
            result = adminDelegate.getDimensionHandleSet(regionHandle);
        }
        return result;
    }

    /**
     * Same lock-without-check pattern as getDimensionHandleSet; the bounds are captured under the
     * monitor and returned after release.
     */
    @Override
    public RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle)
            throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        RangeBounds result;
        synchronized (guard) {
            result = adminDelegate.getRangeBounds(regionHandle, dimensionHandle);
        }
        return result;
    }

    /**
     * Unlike the two region reads above, setting bounds makes the occupancy check;
     * InvalidRangeBound comes from the delegate.
     */
    @Override
    public void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds rangeBounds)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension,
            InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to setRangeBounds (909142001)");
            }

            adminDelegate.setRangeBounds(regionHandle, dimensionHandle, rangeBounds);
        }
    }

    /**
     * Guarded even though it only converts a handle; the long comes from the delegate unchanged.
     */
    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle,
            FederateNotExecutionMember, RTIinternalError {
        long result;
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to normalizeFederateHandle (909142001)");
            }

            result = adminDelegate.normalizeFederateHandle(federateHandle);
        }
        return result;
    }

    /**
     * Guarded conversion of a service group to a long, returned after the monitor is released.
     */
    @Override
    public long normalizeServiceGroup(ServiceGroup serviceGroup) throws FederateNotExecutionMember, InvalidServiceGroup,
            RTIinternalError {
        long result;
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to normalizeServiceGroup (909142001)");
            }

            result = adminDelegate.normalizeServiceGroup(serviceGroup);
        }
        return result;
    }

    /**
     * Holds the guard's monitor for the whole delegate call, so other threads' guarded calls wait
     * until it returns. A call back into a guarded method on this same thread re-enters the
     * monitor and then depends only on the occupancy check.
     */
    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds)
            throws FederateNotExecutionMember, RTIinternalError {
        boolean result;
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to evokeCallback (909142001)");
            }

            result = adminDelegate.evokeCallback(approximateMinimumTimeInSeconds);
        }
        return result;
    }

    /**
     * Both time bounds go to the delegate unchanged; this wrapper does not check that the minimum
     * is at most the maximum.
     */
    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
            throws FederateNotExecutionMember, RTIinternalError {
        boolean result;
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to evokeMultipleCallbacks (909142001)");
            }

            result = adminDelegate.evokeMultipleCallbacks(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
        }
        return result;
    }

    /**
     * Turns callbacks on through the delegate under the guard.
     */
    @Override
    public void enableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to enableCallbacks (909142001)");
            }

            adminDelegate.enableCallbacks();
        }
    }

    /**
     * Counterpart of enableCallbacks.
     */
    @Override
    public void disableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        synchronized (guard) {
            if(isBusy()){
                throw new RTIinternalError("Concurrent access attempted to disableCallbacks (909142001)");
            }

            adminDelegate.disableCallbacks();
        }
    }

	// //////////////////////////
	// / Factory Services
	// //////////////////////////
    
    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember {
        // The factory getters take no lock and declare only FederateNotExecutionMember, so they
        // never raise the occupied-guard RTIinternalError.
        return adminDelegate.getAttributeHandleFactory();
    }
    
    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember {
        // Unguarded factory for attribute handle sets.
        return adminDelegate.getAttributeHandleSetFactory();
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember {
        // Unguarded factory for attribute value maps.
        return adminDelegate.getAttributeHandleValueMapFactory();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
            throws FederateNotExecutionMember {
        // Unguarded factory for the pair lists used by the region-scoped calls.
        return adminDelegate.getAttributeSetRegionSetPairListFactory();
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember {
        // Unguarded factory for dimension handles.
        return adminDelegate.getDimensionHandleFactory();
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember {
        // Unguarded factory for dimension handle sets.
        return adminDelegate.getDimensionHandleSetFactory();
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember {
        // Unguarded factory for federate handles.
        return adminDelegate.getFederateHandleFactory();
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember {
        // Unguarded factory for federate handle sets.
        return adminDelegate.getFederateHandleSetFactory();
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember {
        // Unguarded factory for interaction class handles.
        return adminDelegate.getInteractionClassHandleFactory();
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember {
        // Unguarded factory for object class handles.
        return adminDelegate.getObjectClassHandleFactory();
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember {
        // Unguarded factory for object instance handles.
        return adminDelegate.getObjectInstanceHandleFactory();
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember {
        // Unguarded factory for parameter handles.
        return adminDelegate.getParameterHandleFactory();
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember {
        // Unguarded factory for parameter value maps.
        return adminDelegate.getParameterHandleValueMapFactory();
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember {
        // Unguarded factory for the region sets used by the interaction region calls.
        return adminDelegate.getRegionHandleSetFactory();
    }

    @Override
    public String getHLAversion() {
        // Declares no checked exceptions and takes no lock; the string comes from the delegate.
        return adminDelegate.getHLAversion();
    }
    
    @Override
    public String getFederationName() {
        // Reads through the bridge's federation rather than through either delegate, so its answer
        // does not depend on which membership delegate is active.
        return getBridge().getFederation().getFederationName();
    }

    @Override
    public String getFddUrl() {
        // Like getFederationName, this goes through the bridge without the guard, so it can be
        // called while a guarded call is in progress.
        return getBridge().getFederation().getFddUrl();
    }
}
