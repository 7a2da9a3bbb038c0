/*
 * Wraps an HLA 1516 RTIambassador so that federate code reaches the RTI through one lock and one
 * guard flag. The constructor gets the Federate dispatcher from the LocalRtiComponent, hands it
 * the shared EnableFlag and this object, and builds a LoggingRtiAmbassador around this object,
 * which every service call is forwarded to. Most service methods lock the flag's monitor, throw
 * RTIinternalError while the flag is enabled, and otherwise pass their arguments and return values
 * through to that delegate unchanged. The name and handle lookups, the factory getters, the
 * version string and isAttributeOwnedByFederate forward without locking, and two region queries
 * lock without checking the flag. joinFederationExecution and resignFederationExecution also swap
 * the object returned by getActiveAmbassador between a joined form and a not-joined form.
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

/**
 * Implements RTIambassadorEx purely by delegation: no method here talks to the RTI itself, only to
 * rtiAmbassador. The monitor of callbackGuard serialises every guarded call across threads, so a
 * long-running call such as evokeMultipleCallbacks makes guarded calls on other threads wait until
 * it returns. The class is package-private, so instances are created only inside this package from
 * a LocalRtiComponent.
 */
class SynchronizedAmbassador implements RTIambassadorEx {

    /**
     * Source of the dispatcher in the constructor, and the object told to clean up when this
     * ambassador is finalized; it is assigned once and never replaced.
     */
    private LocalRtiComponent    connection;
    /**
     * Federate taken from the connection. It holds callbackGuard as its handler and this object as
     * its ambassador, so the dispatcher and the guarded methods share the same flag.
     */
    private final Federate        dispatcher;
    /**
     * Target of every forwarded call: a LoggingRtiAmbassador constructed with this object. It is
     * assigned only in the constructor.
     */
    private RTIambassador        rtiAmbassador;
    /**
     * Lifecycle object. It starts as NotJoinedAmbassador, becomes a new FederateJoinedAmbassador
     * after a successful join, and goes back to a new NotJoinedAmbassador after a successful
     * resign. No service method forwards through it; only getActiveAmbassador exposes it.
     */
    private RTIambassador        activeAmbassador;
    /**
     * Used in two ways: its monitor is the lock taken by the guarded methods, and its enabled
     * state, shared with the dispatcher through setHandler, decides whether those methods refuse
     * to run. This class only reads the flag and never changes it. Because the field is final,
     * every thread locks the same object.
     */
    private final EnableFlag    callbackGuard;

    /**
     * Order matters here. The guard is created before setHandler so that the dispatcher receives a
     * non-null flag. rtiAmbassador and activeAmbassador are assigned only after
     * setAmbassador(this), so they are still null while the dispatcher is being configured.
     */
    SynchronizedAmbassador(LocalRtiComponent aConnection) {
        super();
        connection = aConnection;

        callbackGuard            = new EnableFlag();

        dispatcher = connection.getFederate();
        dispatcher.setHandler(callbackGuard);
        dispatcher.setAmbassador(this);
        // The wrapper is built with this object, and every service method below forwards to it
        // rather than to the connection or the dispatcher.
        rtiAmbassador = new LoggingRtiAmbassador(this);
        // A new ambassador always starts in the not-joined state; only a successful
        // joinFederationExecution moves it out.
        activeAmbassador = new NotJoinedAmbassador(this);
    }

    /**
     * Releases the connection when the garbage collector finalizes this object. cleanup runs
     * before the superclass finalizer, so if cleanup throws, super.finalize is skipped. When
     * finalization happens is up to the JVM, so nothing else here should depend on it having run.
     */
    @Override
    protected void finalize() throws Throwable {
        connection.cleanup();
        super.finalize();
    }

    /**
     * Exposes the Federate that shares callbackGuard, so callers can reach the callback side that
     * the constructor wired up.
     */
    public final Federate getDispatcher() {
        return dispatcher;
    }

    /**
     * True while the shared flag is enabled. Every caller reads it inside
     * synchronized(callbackGuard), so in each guarded method the check and the forwarded call
     * happen within one hold of the monitor.
     */
    private boolean isCallbackActive() {
        return callbackGuard.isEnabled();
    }

    /**
     * Returns the logging delegate itself. Calls made directly on it skip both the lock and the
     * flag check that the methods of this class apply.
     */
    public final RTIambassador getRtiAmbassador() {
        return rtiAmbassador;
    }

    /**
     * Returns whichever lifecycle object the last successful join or resign installed, or the
     * initial not-joined one if neither has completed.
     */
    public final RTIambassador getActiveAmbassador() {
        return activeAmbassador;
    }

    /**
     * Pattern shared by the guarded methods: lock callbackGuard, refuse with RTIinternalError
     * while the flag is enabled, then forward the arguments unchanged. Exceptions from the
     * delegate pass straight out. Leaving the synchronized block, by return or by throw, releases
     * the monitor.
     */
    public void createFederationExecution(String federationName, URL fomModule) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        // Java monitors are reentrant, so code that runs on the same thread from inside a guarded
        // call and calls back into this object acquires this lock again without blocking; only the
        // flag check below can refuse such a nested call.
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                // Every guard message in this class ends with the same parenthesised code. The
                // text names the method but not the overload, so overloaded methods produce
                // identical messages.
                throw new RTIinternalError("Concurrent access attempted to createFederationExecution (909142001)");
            }
            // The URL is not checked here. A null or unreadable FOM module shows up only as
            // whatever the delegate throws, declared as CouldNotOpenFDD or ErrorReadingFDD.
            rtiAmbassador.createFederationExecution(federationName, fomModule);
        }
    }

    /**
     * Forwards the destroy request under the guard. It leaves activeAmbassador alone, so
     * destroying a federation never changes the lifecycle object.
     */
    public void destroyFederationExecution(String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to destroyFederationExecution (909142001)");
            }
            rtiAmbassador.destroyFederationExecution(federationName);
        }
    }

    /**
     * Joins through the delegate and, only after that call returns, switches activeAmbassador to a
     * new FederateJoinedAmbassador. If the delegate throws, for example
     * FederationExecutionDoesNotExist, the assignment is skipped and the previous lifecycle object
     * stays in place. The FederateHandle returned is the delegate's, passed back unchanged.
     */
    public FederateHandle joinFederationExecution(String federateName, String federationName, FederateAmbassador federateAmbassador, MobileFederateServices serviceArgs) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to joinFederationExecution (909142001)");
            }
            // The FederateAmbassador and the service arguments go to the delegate as given; this
            // class keeps no reference to either.
            FederateHandle federateHandle = rtiAmbassador.joinFederationExecution(federateName, federationName, federateAmbassador,
                    serviceArgs);
            // A new lifecycle object is built on each successful join. The swap happens before the
            // monitor is released, so no other guarded call can run between the join and the swap.
            activeAmbassador = new FederateJoinedAmbassador(this);
            return federateHandle;
        }
    }

    /**
     * Mirrors join: the lifecycle object reverts to a new NotJoinedAmbassador only after the
     * delegate's resign returns. A resign that throws, such as FederateOwnsAttributes or
     * OwnershipAcquisitionPending, leaves the joined object installed.
     */
    public void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to resignFederationExecution (909142001)");
            }
            rtiAmbassador.resignFederationExecution(resignAction);
            activeAmbassador = new NotJoinedAmbassador(this);
        }
    }

    /**
     * Registers a synchronization point for the whole federation. The label and tag go to the
     * delegate as given: the tag array is not copied, and the label is not checked for null or
     * empty.
     */
    public void registerFederationSynchronizationPoint(String label, byte[] theUserSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to registerFederationSynchronizationPoint (909142001)");
            }
            rtiAmbassador.registerFederationSynchronizationPoint(label, theUserSuppliedTag);
        }
    }

    /**
     * Variant restricted to the federates in federateHandleSet. It shares its guard message with
     * the two-argument form, so the message alone does not show which overload refused.
     */
    public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet federateHandleSet) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to registerFederationSynchronizationPoint (909142001)");
            }
            rtiAmbassador.registerFederationSynchronizationPoint(label, tag, federateHandleSet);
        }
    }

    /**
     * Reports that this federate reached the labelled point. The label is not checked here; an
     * unannounced label surfaces only as the delegate's declared
     * SynchronizationPointLabelNotAnnounced.
     */
    public void synchronizationPointAchieved(String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to synchronizationPointAchieved (909142001)");
            }
            rtiAmbassador.synchronizationPointAchieved(label);
        }
    }

    /**
     * Untimed save request. The label is forwarded as given, and nothing about the save is
     * recorded in this object.
     */
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to requestFederationSave (909142001)");
            }
            rtiAmbassador.requestFederationSave(label);
        }
    }

    /**
     * Timed save request. The LogicalTime is passed through unvalidated, so a time that has
     * already passed is left to the delegate, whose declared exceptions include
     * LogicalTimeAlreadyPassed and InvalidLogicalTime.
     */
    public void requestFederationSave(String label, LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to requestFederationSave (909142001)");
            }
            rtiAmbassador.requestFederationSave(label, theTime);
        }
    }

    /**
     * Acknowledges the start of a save and takes no arguments; the guard is its only logic. This
     * object keeps no save state, so a call made before any save was initiated is refused only by
     * the delegate's SaveNotInitiated.
     */
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to federateSaveBegun (909142001)");
            }
            rtiAmbassador.federateSaveBegun();
        }
    }

    /**
     * Reports a finished save. Neither this method nor federateSaveNotComplete records which
     * outcome was sent, so a repeated report reaches the delegate just like the first.
     */
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to federateSaveComplete (909142001)");
            }
            rtiAmbassador.federateSaveComplete();
        }
    }

    /**
     * Reports a failed save. It runs under the same lock as the other save calls, so it cannot
     * overlap with one of them running on another thread.
     */
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to federateSaveNotComplete (909142001)");
            }
            rtiAmbassador.federateSaveNotComplete();
        }
    }

    /**
     * The method is void, so the answer to this status query cannot come back through this call.
     */
    public void queryFederationSaveStatus() throws FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to queryFederationSaveStatus (909142001)");
            }
            rtiAmbassador.queryFederationSaveStatus();
        }
    }

    /**
     * Asks for a restore of the save named by saveLabel. A label that matches no save is not
     * detected here.
     */
    public void requestFederationRestore(String saveLabel) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to requestFederationRestore (909142001)");
            }
            rtiAmbassador.requestFederationRestore(saveLabel);
        }
    }

    /**
     * Acknowledges a completed restore under the guard. A call made without a pending restore is
     * left to the delegate's declared RestoreNotRequested.
     */
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to federateRestoreComplete (909142001)");
            }
            rtiAmbassador.federateRestoreComplete();
        }
    }

    /**
     * Failure counterpart of federateRestoreComplete, with the same guard and the same lack of
     * local restore state.
     */
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to federateRestoreNotComplete (909142001)");
            }
            rtiAmbassador.federateRestoreNotComplete();
        }
    }

    /**
     * Void, like queryFederationSaveStatus. Unlike most methods here, it does not declare
     * RestoreInProgress.
     */
    public void queryFederationRestoreStatus() throws FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to queryFederationRestoreStatus (909142001)");
            }
            rtiAmbassador.queryFederationRestoreStatus();
        }
    }

    /**
     * Publishes the attributes in attributeList for theClass. The set is forwarded as the same
     * object, not copied, so a caller that reuses it should leave it unchanged until the call
     * returns.
     */
    public void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to publishObjectClassAttributes (909142001)");
            }
            rtiAmbassador.publishObjectClassAttributes(theClass, attributeList);
        }
    }

    /**
     * Removes the whole class publication in one call, with no attribute set. A pending ownership
     * acquisition is reported by the delegate through the declared OwnershipAcquisitionPending.
     */
    public void unpublishObjectClass(ObjectClassHandle theClass) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unpublishObjectClass (909142001)");
            }
            rtiAmbassador.unpublishObjectClass(theClass);
        }
    }

    /**
     * Attribute-level counterpart of unpublishObjectClass. An empty attributeList is forwarded as
     * is; there is no shortcut for it here.
     */
    public void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unpublishObjectClassAttributes (909142001)");
            }
            rtiAmbassador.unpublishObjectClassAttributes(theClass, attributeList);
        }
    }

    /**
     * Publishes one interaction class. Publishing the same class twice is not filtered here; each
     * call reaches the delegate.
     */
    public void publishInteractionClass(InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to publishInteractionClass (909142001)");
            }
            rtiAmbassador.publishInteractionClass(theInteraction);
        }
    }

    /**
     * Reverse of publishInteractionClass, forwarded under the same guard. Nothing here tracks
     * which classes were published.
     */
    public void unpublishInteractionClass(InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unpublishInteractionClass (909142001)");
            }
            rtiAmbassador.unpublishInteractionClass(theInteraction);
        }
    }

    /**
     * Active subscription to the listed attributes. The passive form below differs only in which
     * delegate method it calls.
     */
    public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributes (909142001)");
            }
            rtiAmbassador.subscribeObjectClassAttributes(theClass, attributeList);
        }
    }

    /**
     * Same arguments, guard and declared exceptions as the active form; only the delegate's
     * passive service tells the two apart.
     */
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributesPassively (909142001)");
            }
            rtiAmbassador.subscribeObjectClassAttributesPassively(theClass, attributeList);
        }
    }

    /**
     * Whole-class unsubscribe that takes no attribute set, in contrast to the attribute-level form
     * that follows.
     */
    public void unsubscribeObjectClass(ObjectClassHandle theClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeObjectClass (909142001)");
            }
            rtiAmbassador.unsubscribeObjectClass(theClass);
        }
    }

    /**
     * Attribute-level unsubscribe. The class and set are forwarded without checking that they were
     * subscribed.
     */
    public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeObjectClassAttributes (909142001)");
            }
            rtiAmbassador.unsubscribeObjectClassAttributes(theClass, attributeList);
        }
    }

    /**
     * Active interaction subscription. Nothing here inspects MOM reporting, so
     * FederateServiceInvocationsAreBeingReportedViaMOM can come only from the delegate.
     */
    public void subscribeInteractionClass(InteractionClassHandle theClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClass (909142001)");
            }
            rtiAmbassador.subscribeInteractionClass(theClass);
        }
    }

    /**
     * Passive counterpart of subscribeInteractionClass, with the identical guard and exception
     * list.
     */
    public void subscribeInteractionClassPassively(InteractionClassHandle theClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClassPassively (909142001)");
            }
            rtiAmbassador.subscribeInteractionClassPassively(theClass);
        }
    }

    /**
     * A single unsubscribe call serves subscriptions made by either the active or the passive
     * form; it is forwarded unchanged.
     */
    public void unsubscribeInteractionClass(InteractionClassHandle theClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeInteractionClass (909142001)");
            }
            rtiAmbassador.unsubscribeInteractionClass(theClass);
        }
    }

    /**
     * Forwards a name reservation. The method is void, so it does not report whether the name was
     * granted; registering with that name before a grant can fail as
     * ObjectInstanceNameNotReserved.
     */
    public void reserveObjectInstanceName(String theObjectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to reserveObjectInstanceName (909142001)");
            }
            rtiAmbassador.reserveObjectInstanceName(theObjectInstanceName);
        }
    }

    /**
     * Returns the handle the delegate produced, unchanged. The local variable holds it only while
     * the monitor is still held.
     */
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstance (909142001)");
            }
            ObjectInstanceHandle objectHandle = rtiAmbassador.registerObjectInstance(theClass);
            return objectHandle;
        }
    }

    /**
     * Named registration. This class tracks no reservations, so an unreserved or already used name
     * is refused only by the delegate through the declared ObjectInstanceNameNotReserved or
     * ObjectInstanceNameInUse.
     */
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectInstanceName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstance (909142001)");
            }
            ObjectInstanceHandle objectHandle = rtiAmbassador.registerObjectInstance(theClass, theObjectInstanceName);
            return objectHandle;
        }
    }

    /**
     * Untimestamped update that returns nothing. The value map and tag are forwarded as the same
     * objects.
     */
    public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to updateAttributeValues (909142001)");
            }
            rtiAmbassador.updateAttributeValues(theObject, theAttributes, userSuppliedTag);
        }
    }

    /**
     * Timestamped update. The delegate's MessageRetractionReturn is returned as is, and the handle
     * it carries is what a later retract call takes.
     */
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to updateAttributeValues (909142001)");
            }
            MessageRetractionReturn retract = rtiAmbassador.updateAttributeValues(theObject, theAttributes, userSuppliedTag, theTime);
            return retract;
        }
    }

    /**
     * Untimed interaction send; the parameter map and tag are passed through as given.
     */
    public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to sendInteraction (909142001)");
            }
            rtiAmbassador.sendInteraction(theInteraction, theParameters, userSuppliedTag);
        }
    }

    /**
     * Timestamped send. As with the timed update, the retraction data is the delegate's own return
     * value, handed back before the monitor is released.
     */
    public MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to sendInteraction (909142001)");
            }
            MessageRetractionReturn retract = rtiAmbassador.sendInteraction(theInteraction, theParameters, userSuppliedTag, theTime);
            return retract;
        }
    }

    /**
     * Federation-wide delete of theObject. This class keeps no record of instances, so a handle
     * deleted twice is simply forwarded twice.
     */
    public void deleteObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to deleteObjectInstance (909142001)");
            }
            rtiAmbassador.deleteObjectInstance(theObject, userSuppliedTag);
        }
    }

    /**
     * Timestamped delete that returns the delegate's MessageRetractionReturn. It shares its guard
     * message with the untimed overload.
     */
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, LogicalTime theTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to deleteObjectInstance (909142001)");
            }
            MessageRetractionReturn retract = rtiAmbassador.deleteObjectInstance(theObject, userSuppliedTag, theTime);
            return retract;
        }
    }

    /**
     * Local-only delete that takes no tag. FederateOwnsAttributes and OwnershipAcquisitionPending
     * can come only from the delegate, since ownership is not tracked here.
     */
    public void localDeleteObjectInstance(ObjectInstanceHandle theObject) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to localDeleteObjectInstance (909142001)");
            }
            rtiAmbassador.localDeleteObjectInstance(theObject);
        }
    }

    /**
     * Changes the transportation type of the listed attributes. The TransportationType may be
     * looked up with getTransportationType, which runs without the lock.
     */
    public void changeAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationType theType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to changeAttributeTransportationType (909142001)");
            }
            rtiAmbassador.changeAttributeTransportationType(theObject, theAttributes, theType);
        }
    }

    /**
     * Class-level counterpart for interactions. No handle or type check is done before forwarding.
     */
    public void changeInteractionTransportationType(InteractionClassHandle theClass, TransportationType theType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to changeInteractionTransportationType (909142001)");
            }
            rtiAmbassador.changeInteractionTransportationType(theClass, theType);
        }
    }

    /**
     * Instance-level request for fresh attribute values. The class-level overload below shares
     * this guard message.
     */
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to requestAttributeValueUpdate (909142001)");
            }
            rtiAmbassador.requestAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
        }
    }

    /**
     * Requests updates of the given attributes for a whole class rather than one instance; it is
     * forwarded without any local lookup.
     */
    public void requestAttributeValueUpdate(ObjectClassHandle theClass, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to requestAttributeValueUpdate (909142001)");
            }
            rtiAmbassador.requestAttributeValueUpdate(theClass, theAttributes, userSuppliedTag);
        }
    }

    /**
     * Gives up ownership at once. Nothing here records ownership, so the declared
     * AttributeNotOwned depends entirely on the delegate.
     */
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unconditionalAttributeOwnershipDivestiture (909142001)");
            }
            rtiAmbassador.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);
        }
    }

    /**
     * Starts a negotiated divestiture. confirmDivestiture and
     * cancelNegotiatedAttributeOwnershipDivestiture are the later steps, and this class enforces
     * no order among them.
     */
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to negotiatedAttributeOwnershipDivestiture (909142001)");
            }
            rtiAmbassador.negotiatedAttributeOwnershipDivestiture(theObject, theAttributes, userSuppliedTag);
        }
    }

    /**
     * Completes a negotiated divestiture. A confirm with no divestiture requested or no
     * acquisition pending is refused by the delegate through the declared
     * AttributeDivestitureWasNotRequested or NoAcquisitionPending.
     */
    public void confirmDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to confirmDivestiture (909142001)");
            }
            rtiAmbassador.confirmDivestiture(theObject, theAttributes, userSuppliedTag);
        }
    }

    /**
     * Requests ownership of desiredAttributes with a tag. cancelAttributeOwnershipAcquisition can
     * withdraw the request, and both run under the same lock.
     */
    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to attributeOwnershipAcquisition (909142001)");
            }
            rtiAmbassador.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
        }
    }

    /**
     * Acquisition attempt without a tag. It declares AttributeAlreadyBeingAcquired, which the
     * tagged form does not.
     */
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to attributeOwnershipAcquisitionIfAvailable (909142001)");
            }
            rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(theObject, desiredAttributes);
        }
    }

    /**
     * Returns the AttributeHandleSet the delegate hands back; the set is neither copied nor
     * inspected here.
     */
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to attributeOwnershipDivestitureIfWanted (909142001)");
            }
            AttributeHandleSet divesting = rtiAmbassador.attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
            return divesting;
        }
    }

    /**
     * Withdraws a divestiture begun with negotiatedAttributeOwnershipDivestiture. The two calls
     * are not matched up locally.
     */
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to cancelNegotiatedAttributeOwnershipDivestiture (909142001)");
            }
            rtiAmbassador.cancelNegotiatedAttributeOwnershipDivestiture(theObject, theAttributes);
        }
    }

    /**
     * Withdraws an acquisition request. If the attribute has already been acquired, the delegate's
     * declared AttributeAlreadyOwned applies.
     */
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to cancelAttributeOwnershipAcquisition (909142001)");
            }
            rtiAmbassador.cancelAttributeOwnershipAcquisition(theObject, theAttributes);
        }
    }

    /**
     * Void query about a single attribute. Unlike isAttributeOwnedByFederate it is guarded, and it
     * returns no owner.
     */
    public void queryAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to queryAttributeOwnership (909142001)");
            }
            rtiAmbassador.queryAttributeOwnership(theObject, theAttribute);
        }
    }

    /**
     * One of the few service calls that takes neither the lock nor the flag check. It forwards
     * straight to the delegate and returns its answer, so it runs even while the flag is enabled
     * and does not wait for a guarded call on another thread.
     */
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        boolean answer = rtiAmbassador.isAttributeOwnedByFederate(theObject, theAttribute);
        return answer;
    }

    /**
     * Asks for time regulation with the given lookahead. The interval is not validated here, so a
     * bad lookahead reaches the delegate, whose declared InvalidLookahead covers it.
     */
    public void enableTimeRegulation(LogicalTimeInterval theLookahead) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableTimeRegulation (909142001)");
            }
            rtiAmbassador.enableTimeRegulation(theLookahead);
        }
    }

    /**
     * Stops time regulation. It shares a monitor with enableTimeRegulation, so the two never
     * overlap across threads.
     */
    public void disableTimeRegulation() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableTimeRegulation (909142001)");
            }
            rtiAmbassador.disableTimeRegulation();
        }
    }

    /**
     * Takes no arguments. A second request made before the first completes is left to the
     * delegate's declared RequestForTimeConstrainedPending.
     */
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableTimeConstrained (909142001)");
            }
            rtiAmbassador.enableTimeConstrained();
        }
    }

    /**
     * Turns constrained mode off. This object tracks no time state, so it cannot tell whether the
     * mode was on; TimeConstrainedIsNotEnabled comes from the delegate.
     */
    public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableTimeConstrained (909142001)");
            }
            rtiAmbassador.disableTimeConstrained();
        }
    }

    /**
     * Requests an advance to theTime. The method is void, so the grant does not come back as a
     * return value here.
     */
    public void timeAdvanceRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to timeAdvanceRequest (909142001)");
            }
            rtiAmbassador.timeAdvanceRequest(theTime);
        }
    }

    /**
     * Same guard and exceptions as timeAdvanceRequest, but it calls the delegate's Available
     * variant.
     */
    public void timeAdvanceRequestAvailable(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to timeAdvanceRequestAvailable (909142001)");
            }
            rtiAmbassador.timeAdvanceRequestAvailable(theTime);
        }
    }

    /**
     * Next-message advance toward theTime, forwarded unchanged under the guard.
     */
    public void nextMessageRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to nextMessageRequest (909142001)");
            }
            rtiAmbassador.nextMessageRequest(theTime);
        }
    }

    /**
     * Available variant of nextMessageRequest. All five time-advancing calls in this class,
     * flushQueueRequest included, declare the same exceptions.
     */
    public void nextMessageRequestAvailable(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to nextMessageRequestAvailable (909142001)");
            }
            rtiAmbassador.nextMessageRequestAvailable(theTime);
        }
    }

    /**
     * Also an advance request that takes a LogicalTime. A time that has already passed reaches the
     * delegate unchecked.
     */
    public void flushQueueRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to flushQueueRequest (909142001)");
            }
            rtiAmbassador.flushQueueRequest(theTime);
        }
    }

    /**
     * Switches the delivery mode in the delegate. This object keeps no copy of the mode, so a
     * second enable is refused only by the delegate's AsynchronousDeliveryAlreadyEnabled.
     */
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableAsynchronousDelivery (909142001)");
            }
            rtiAmbassador.enableAsynchronousDelivery();
        }
    }

    /**
     * Opposite switch. A repeated disable meets the delegate's
     * AsynchronousDeliveryAlreadyDisabled.
     */
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableAsynchronousDelivery (909142001)");
            }
            rtiAmbassador.disableAsynchronousDelivery();
        }
    }

    /**
     * Returns the delegate's TimeQueryReturn unchanged. Because it holds the lock, it cannot run
     * in the middle of another guarded call on this object.
     */
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to queryGALT (909142001)");
            }
            TimeQueryReturn query = rtiAmbassador.queryGALT();
            return query;
        }
    }

    /**
     * Returns the current LogicalTime as the delegate reports it; this class keeps no clock of its
     * own.
     */
    public LogicalTime queryLogicalTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to queryLogicalTime (909142001)");
            }
            LogicalTime logicalTime = rtiAmbassador.queryLogicalTime();
            return logicalTime;
        }
    }

    /**
     * Same shape as queryGALT, returning the delegate's TimeQueryReturn for LITS.
     */
    public TimeQueryReturn queryLITS() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to queryLITS (909142001)");
            }
            TimeQueryReturn query = rtiAmbassador.queryLITS();
            return query;
        }
    }

    /**
     * Changes the lookahead set by enableTimeRegulation. With regulation off, the delegate's
     * declared TimeRegulationIsNotEnabled applies.
     */
    public void modifyLookahead(LogicalTimeInterval theLookahead) throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to modifyLookahead (909142001)");
            }
            rtiAmbassador.modifyLookahead(theLookahead);
        }
    }

    /**
     * The lookahead is not cached, so each call takes the lock and asks the delegate again.
     */
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to queryLookahead (909142001)");
            }
            LogicalTimeInterval lookahead = rtiAmbassador.queryLookahead();
            return lookahead;
        }
    }

    /**
     * Retracts a message using a handle taken from the MessageRetractionReturn of one of the timed
     * calls. Whether the handle is valid is decided by the delegate.
     */
    public void retract(MessageRetractionHandle theHandle) throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to retract (909142001)");
            }
            rtiAmbassador.retract(theHandle);
        }
    }

    /**
     * Sets the order type of the listed attributes. An OrderType can be looked up with
     * getOrderType, which runs without the lock.
     */
    public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, OrderType theType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to changeAttributeOrderType (909142001)");
            }
            rtiAmbassador.changeAttributeOrderType(theObject, theAttributes, theType);
        }
    }

    /**
     * Class-level order change for interactions, guarded and forwarded like the attribute form.
     */
    public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to changeInteractionOrderType (909142001)");
            }
            rtiAmbassador.changeInteractionOrderType(theClass, theType);
        }
    }

    /**
     * Returns the delegate's new RegionHandle over the given dimensions. Bounds later set on it
     * with setRangeBounds take effect in the federation only after commitRegionModifications.
     */
    public RegionHandle createRegion(DimensionHandleSet dimensions) throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to createRegion (909142001)");
            }
            RegionHandle handle = rtiAmbassador.createRegion(dimensions);
            return handle;
        }
    }

    /**
     * Commits pending changes for every region in the set. An empty set is forwarded as is.
     */
    public void commitRegionModifications(RegionHandleSet regionHandleSet) throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to commitRegionModifications (909142001)");
            }
            rtiAmbassador.commitRegionModifications(regionHandleSet);
        }
    }

    /**
     * Deletes a region. A region still in use for updates or subscriptions is refused by the
     * delegate through RegionInUseForUpdateOrSubscription.
     */
    public void deleteRegion(RegionHandle theRegion) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to deleteRegion (909142001)");
            }
            rtiAmbassador.deleteRegion(theRegion);
        }
    }

    /**
     * Region-aware registration without a name; it returns the delegate's handle. The attribute
     * and region pair list is forwarded as one object.
     */
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstanceWithRegions (909142001)");
            }
            ObjectInstanceHandle objectHandle = rtiAmbassador.registerObjectInstanceWithRegions(theClass, attributesAndRegions);
            return objectHandle;
        }
    }

    /**
     * Named region-aware registration. Here the name parameter is called theObject, and the
     * reservation rules follow the named registerObjectInstance through the same declared
     * exceptions.
     */
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to registerObjectInstanceWithRegions (909142001)");
            }
            ObjectInstanceHandle objectHandle = rtiAmbassador.registerObjectInstanceWithRegions(theClass, attributesAndRegions, theObject);
            return objectHandle;
        }
    }

    /**
     * Associates regions with attributes of an existing instance. unassociateRegionsForUpdates
     * undoes this with a matching pair list.
     */
    public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to associateRegionsForUpdates (909142001)");
            }
            rtiAmbassador.associateRegionsForUpdates(theObject, attributesAndRegions);
        }
    }

    /**
     * Removes region associations. Its declared exceptions leave out InvalidRegionContext, which
     * the associate form lists.
     */
    public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unassociateRegionsForUpdates (909142001)");
            }
            rtiAmbassador.unassociateRegionsForUpdates(theObject, attributesAndRegions);
        }
    }

    /**
     * Active region-scoped subscription. The passive form below differs only in the delegate
     * method it calls.
     */
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributesWithRegions (909142001)");
            }
            rtiAmbassador.subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
        }
    }

    /**
     * Passive region-scoped subscription, with the identical guard and exceptions.
     */
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeObjectClassAttributesPassivelyWithRegions (909142001)");
            }
            rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributesAndRegions);
        }
    }

    /**
     * Undoes a region-scoped subscription. Like unassociateRegionsForUpdates, it does not declare
     * InvalidRegionContext.
     */
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeObjectClassAttributesWithRegions (909142001)");
            }
            rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
        }
    }

    /**
     * Region-scoped interaction subscription. It takes a RegionHandleSet instead of an attribute
     * and region pair list, because interactions carry no attributes.
     */
    public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClassWithRegions (909142001)");
            }
            rtiAmbassador.subscribeInteractionClassWithRegions(theClass, regionHandleSet);
        }
    }

    /**
     * Passive form of the region-scoped interaction subscription, forwarded under the same guard.
     */
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle theClass, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to subscribeInteractionClassPassivelyWithRegions (909142001)");
            }
            rtiAmbassador.subscribeInteractionClassPassivelyWithRegions(theClass, regionHandleSet);
        }
    }

    /**
     * Ends a region-scoped interaction subscription. The region set is forwarded without checking
     * that it matches the set used to subscribe.
     */
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to unsubscribeInteractionClassWithRegions (909142001)");
            }
            rtiAmbassador.unsubscribeInteractionClassWithRegions(theClass, regionHandleSet);
        }
    }

    /**
     * Untimed region-scoped send. The argument order puts regionHandleSet before userSuppliedTag,
     * unlike sendInteraction, which has no region set.
     */
    public void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regionHandleSet, byte[] userSuppliedTag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to sendInteractionWithRegions (909142001)");
            }
            rtiAmbassador.sendInteractionWithRegions(theInteraction, theParameters, regionHandleSet, userSuppliedTag);
        }
    }

    /**
     * Timestamped region-scoped send. It returns the delegate's MessageRetractionReturn, which can
     * be used with retract like the results of the other timed calls.
     */
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regionHandleSet, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to sendInteractionWithRegions (909142001)");
            }
            MessageRetractionReturn retract = rtiAmbassador.sendInteractionWithRegions(theInteraction, theParameters, regionHandleSet, userSuppliedTag, theTime);
            return retract;
        }
    }

    /**
     * Class-level update request narrowed by regions. The parameter is named
     * attribSetRegionSetPairList here, but it holds the same kind of pair list as elsewhere.
     */
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attribSetRegionSetPairList, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to requestAttributeValueUpdateWithRegions (909142001)");
            }
            rtiAmbassador.requestAttributeValueUpdateWithRegions(theClass, attribSetRegionSetPairList, userSuppliedTag);
        }
    }

    /**
     * Every lookup from here through getOrderName forwards without the lock or the flag check.
     * These lookups run even while the flag is enabled and do not wait for a guarded call on
     * another thread.
     */
    public ObjectClassHandle getObjectClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        ObjectClassHandle classHandle = rtiAmbassador.getObjectClassHandle(theName);
        return classHandle;
    }

    /**
     * Inverse of getObjectClassHandle; the delegate's string is returned unchanged.
     */
    public String getObjectClassName(ObjectClassHandle theHandle) throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError {
        String className = rtiAmbassador.getObjectClassName(theHandle);
        return className;
    }

    /**
     * Takes the class handle because the attribute lookup is scoped to whichClass.
     */
    public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass, String theName) throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        AttributeHandle attributeHandle = rtiAmbassador.getAttributeHandle(whichClass, theName);
        return attributeHandle;
    }

    /**
     * Reverse lookup scoped to whichClass. A handle that is not defined for that class surfaces as
     * the declared AttributeNotDefined.
     */
    public String getAttributeName(ObjectClassHandle whichClass, AttributeHandle theHandle) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        String attributeName = rtiAmbassador.getAttributeName(whichClass, theHandle);
        return attributeName;
    }

    /**
     * Unguarded name-to-handle lookup for interaction classes.
     */
    public InteractionClassHandle getInteractionClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        InteractionClassHandle interactionHandle = rtiAmbassador.getInteractionClassHandle(theName);
        return interactionHandle;
    }

    /**
     * Reverse of getInteractionClassHandle, also unguarded.
     */
    public String getInteractionClassName(InteractionClassHandle theHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        String interactionName = rtiAmbassador.getInteractionClassName(theHandle);
        return interactionName;
    }

    /**
     * Parameter lookup scoped to whichClass; the interaction counterpart of getAttributeHandle.
     */
    public ParameterHandle getParameterHandle(InteractionClassHandle whichClass, String theName) throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        ParameterHandle parameterHandle = rtiAmbassador.getParameterHandle(whichClass, theName);
        return parameterHandle;
    }

    /**
     * Reverse parameter lookup. InteractionParameterNotDefined covers a handle that does not
     * belong to whichClass.
     */
    public String getParameterName(InteractionClassHandle whichClass, ParameterHandle theHandle) throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
        String parameterName = rtiAmbassador.getParameterName(whichClass, theHandle);
        return parameterName;
    }

    /**
     * Looks up an instance by name without the lock. An unknown name surfaces as
     * ObjectInstanceNotKnown.
     */
    public ObjectInstanceHandle getObjectInstanceHandle(String theName) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        ObjectInstanceHandle instanceHandle = rtiAmbassador.getObjectInstanceHandle(theName);
        return instanceHandle;
    }

    /**
     * Reverse instance lookup, also unguarded.
     */
    public String getObjectInstanceName(ObjectInstanceHandle theHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        String instanceName = rtiAmbassador.getObjectInstanceName(theHandle);
        return instanceName;
    }

    /**
     * Resolves a dimension name into a handle of the kind collected into the DimensionHandleSet
     * that createRegion takes.
     */
    public DimensionHandle getDimensionHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        DimensionHandle handle = rtiAmbassador.getDimensionHandle(theName);
        return handle;
    }

    /**
     * Reverse dimension lookup, unguarded.
     */
    public String getDimensionName(DimensionHandle theHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        String dimensionName = rtiAmbassador.getDimensionName(theHandle);
        return dimensionName;
    }

    /**
     * The bound is passed back as the primitive long the delegate returns, with no conversion.
     */
    public long getDimensionUpperBound(DimensionHandle theHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        long upperBound = rtiAmbassador.getDimensionUpperBound(theHandle);
        return upperBound;
    }

    /**
     * Dimensions available for one attribute of whichClass, returned as the delegate's set.
     */
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle whichClass, AttributeHandle theHandle) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        DimensionHandleSet handleSet = rtiAmbassador.getAvailableDimensionsForClassAttribute(whichClass, theHandle);
        return handleSet;
    }

    /**
     * Returns the class under which theObject is known, as the delegate reports it.
     */
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObject) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        ObjectClassHandle classHandle = rtiAmbassador.getKnownObjectClassHandle(theObject);
        return classHandle;
    }

    /**
     * Interaction counterpart of getAvailableDimensionsForClassAttribute.
     */
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle whichClass) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        DimensionHandleSet handleSet = rtiAmbassador.getAvailableDimensionsForInteractionClass(whichClass);
        return handleSet;
    }

    /**
     * Maps a transportation name to the TransportationType taken by the two
     * changeTransportationType calls.
     */
    public TransportationType getTransportationType(String theName) throws InvalidTransportationName, FederateNotExecutionMember, RTIinternalError {
        TransportationType type = rtiAmbassador.getTransportationType(theName);
        return type;
    }

    /**
     * Reverse of getTransportationType.
     */
    public String getTransportationName(TransportationType theType) throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError {
        String transportationName = rtiAmbassador.getTransportationName(theType);
        return transportationName;
    }

    /**
     * Maps an order name to the OrderType that changeAttributeOrderType and
     * changeInteractionOrderType take.
     */
    public OrderType getOrderType(String theName) throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError {
        OrderType orderType = rtiAmbassador.getOrderType(theName);
        return orderType;
    }

    /**
     * Reverse of getOrderType, and the last of the unguarded lookups.
     */
    public String getOrderName(OrderType theType) throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError {
        String orderName = rtiAmbassador.getOrderName(theType);
        return orderName;
    }

    /**
     * The advisory switches are guarded again. No switch state is kept here, so turning a switch
     * on when it is already on is refused only by the delegate's
     * ObjectClassRelevanceAdvisorySwitchIsOn.
     */
    public void enableObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableObjectClassRelevanceAdvisorySwitch (909142001)");
            }
            rtiAmbassador.enableObjectClassRelevanceAdvisorySwitch();
        }
    }

    /**
     * Off counterpart. A repeated disable meets ObjectClassRelevanceAdvisorySwitchIsOff from the
     * delegate.
     */
    public void disableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableObjectClassRelevanceAdvisorySwitch (909142001)");
            }
            rtiAmbassador.disableObjectClassRelevanceAdvisorySwitch();
        }
    }

    /**
     * Attribute relevance switch on, guarded and forwarded with no local state.
     */
    public void enableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableAttributeRelevanceAdvisorySwitch (909142001)");
            }
            rtiAmbassador.enableAttributeRelevanceAdvisorySwitch();
        }
    }

    /**
     * Attribute relevance switch off. A repeat is refused by the delegate's
     * AttributeRelevanceAdvisorySwitchIsOff.
     */
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableAttributeRelevanceAdvisorySwitch (909142001)");
            }
            rtiAmbassador.disableAttributeRelevanceAdvisorySwitch();
        }
    }

    /**
     * Attribute scope switch on, with the same guard as the relevance switches.
     */
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableAttributeScopeAdvisorySwitch (909142001)");
            }
            rtiAmbassador.enableAttributeScopeAdvisorySwitch();
        }
    }

    /**
     * Attribute scope switch off, forwarded unchanged.
     */
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableAttributeScopeAdvisorySwitch (909142001)");
            }
            rtiAmbassador.disableAttributeScopeAdvisorySwitch();
        }
    }

    /**
     * Interaction relevance switch on. A repeat meets InteractionRelevanceAdvisorySwitchIsOn from
     * the delegate.
     */
    public void enableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableInteractionRelevanceAdvisorySwitch (909142001)");
            }
            rtiAmbassador.enableInteractionRelevanceAdvisorySwitch();
        }
    }

    /**
     * Interaction relevance switch off, the last of the advisory switch pairs.
     */
    public void disableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableInteractionRelevanceAdvisorySwitch (909142001)");
            }
            rtiAmbassador.disableInteractionRelevanceAdvisorySwitch();
        }
    }

    /**
     * Holds the monitor but skips the flag check. Unlike the guarded methods, it runs while the
     * flag is enabled, yet it still waits for a guarded call in progress on another thread.
     */
    public DimensionHandleSet getDimensionHandleSet(RegionHandle theRegion) throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            DimensionHandleSet handleSet = rtiAmbassador.getDimensionHandleSet(theRegion);
            return handleSet;
        }
    }

    /**
     * Locks the same way as getDimensionHandleSet: serialised with the guarded calls, but still
     * allowed while the flag is enabled.
     */
    public RangeBounds getRangeBounds(RegionHandle theRegion, DimensionHandle theDimension) throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            RangeBounds bounds = rtiAmbassador.getRangeBounds(theRegion, theDimension);
            return bounds;
        }
    }

    /**
     * Unlike the two region queries above, the setter checks the flag. New bounds reach the
     * federation only once commitRegionModifications is called for the region.
     */
    public void setRangeBounds(RegionHandle theRegion, DimensionHandle theDimension, RangeBounds bounds) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to setRangeBounds (909142001)");
            }
            rtiAmbassador.setRangeBounds(theRegion, theDimension, bounds);
        }
    }

    /**
     * Returns the delegate's long for theHandle. Although it is a conversion, it is guarded like a
     * service call, unlike the name lookups.
     */
    public long normalizeFederateHandle(FederateHandle theHandle) throws InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to normalizeFederateHandle (909142001)");
            }
            long value = rtiAmbassador.normalizeFederateHandle(theHandle);
            return value;
        }
    }

    /**
     * Same treatment for a ServiceGroup, returning the delegate's long.
     */
    public long normalizeServiceGroup(ServiceGroup theGroup) throws FederateNotExecutionMember, InvalidServiceGroup, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to normalizeServiceGroup (909142001)");
            }
            long serviceGroup = rtiAmbassador.normalizeServiceGroup(theGroup);
            return serviceGroup;
        }

    }

    /**
     * Asks the delegate to deliver callbacks. The monitor is held for the whole call, so guarded
     * calls on other threads wait until it returns. A guarded method called on this same thread
     * during delivery gets through the reentrant lock and is stopped only if the flag is enabled
     * at that moment.
     */
    public boolean evokeCallback(double approximateMinimumTimeInSeconds) throws FederateNotExecutionMember, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to evokeCallback (909142001)");
            }
            boolean evoke = rtiAmbassador.evokeCallback(approximateMinimumTimeInSeconds);
            return evoke;
        }
    }

    /**
     * Like evokeCallback, but bounded by a minimum and a maximum time. The lock is held for the
     * whole span: with 0.1 and 2.0, for example, guarded calls on other threads can wait for about
     * two seconds.
     */
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds) throws FederateNotExecutionMember, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to evokeMultipleCallbacks (909142001)");
            }
            boolean evoke = rtiAmbassador.evokeMultipleCallbacks(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
            return evoke;
        }
    }

    /**
     * Tells the delegate to resume callback delivery. Because it is guarded, it cannot be issued
     * while the flag is enabled.
     */
    public void enableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to enableCallbacks (909142001)");
            }
            rtiAmbassador.enableCallbacks();
        }
    }

    /**
     * Tells the delegate to hold back callbacks. It does not touch callbackGuard, which this class
     * only reads.
     */
    public void disableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        synchronized ( this.callbackGuard ) {
            if ( isCallbackActive() ) {
                throw new RTIinternalError("Concurrent access attempted to disableCallbacks (909142001)");
            }
            rtiAmbassador.disableCallbacks();
        }
    }

    /**
     * Every factory getter from here through getRegionHandleSetFactory forwards without the lock
     * or the flag check and returns the delegate's factory as is.
     */
    public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getAttributeHandleFactory();
    }

    /**
     * Builds the AttributeHandleSet objects taken by the publish, subscribe and ownership calls.
     */
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getAttributeHandleSetFactory();
    }

    /**
     * Builds the value maps passed to updateAttributeValues.
     */
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getAttributeHandleValueMapFactory();
    }

    /**
     * Builds the pair lists used by the region-aware registration, association and subscription
     * calls.
     */
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getAttributeSetRegionSetPairListFactory();
    }

    /**
     * Unguarded getter for the delegate's DimensionHandleFactory.
     */
    public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getDimensionHandleFactory();
    }

    /**
     * Builds the DimensionHandleSet taken by createRegion.
     */
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getDimensionHandleSetFactory();
    }

    /**
     * Unguarded getter for the delegate's FederateHandleFactory.
     */
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getFederateHandleFactory();
    }

    /**
     * Builds the FederateHandleSet for the restricted registerFederationSynchronizationPoint.
     */
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getFederateHandleSetFactory();
    }

    /**
     * Unguarded getter for the delegate's InteractionClassHandleFactory.
     */
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getInteractionClassHandleFactory();
    }

    /**
     * Unguarded getter for the delegate's ObjectClassHandleFactory.
     */
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getObjectClassHandleFactory();
    }

    /**
     * Unguarded getter for the delegate's ObjectInstanceHandleFactory.
     */
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getObjectInstanceHandleFactory();
    }

    /**
     * Unguarded getter for the delegate's ParameterHandleFactory.
     */
    public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getParameterHandleFactory();
    }

    /**
     * Builds the parameter maps passed to sendInteraction and sendInteractionWithRegions.
     */
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getParameterHandleValueMapFactory();
    }

    /**
     * Builds the RegionHandleSet taken by commitRegionModifications and the region-scoped
     * interaction calls.
     */
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember {
        return rtiAmbassador.getRegionHandleSetFactory();
    }

    /**
     * Unguarded and declares no checked exception; it returns the delegate's version string.
     */
    public String getHLAversion() {
        return rtiAmbassador.getHLAversion();
    }

}
