/*
 * Forwards each FederateAmbassador callback unchanged to a wrapped ambassador while tracing it
 * through the local RTI component. Each method takes the federate from rtiComponent; when
 * LrcUtils.isBusy reports true it builds a LogWriter from the service name, service group, that
 * service's _traceFlags entry, the constant 1 and a StringUtil description of each argument, then
 * calls LrcUtils.clearFlag. The delegate call sits in a try: declared exceptions, RuntimeException
 * and Error go to LrcUtils.reportErrorWithCallback with the same log and are rethrown. A normal
 * return ends with LrcUtils.clearSecondaryFlag, except the five-argument receiveInteraction, which
 * sets that flag when the interaction is requestForPause.
 */
package se.zalvivex.prti1516.localrti;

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
import hla.rti1516.FederateAmbassador;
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
import hla.rti1516.ServiceGroup;
import hla.rti1516.SpecifiedSaveLabelDoesNotExist;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TransportationType;
import hla.rti1516.UnableToPerformSave;
import hla.rti1516.UnknownName;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Decorator over a single FederateAmbassador. The class is package-private, so only code in this
 * package can construct it. It keeps no per-call state in fields; everything a call needs lives in
 * its local LogWriter, in the federate reached through rtiComponent, and in LrcUtils.
 */
class TracingFederateAmbassador implements FederateAmbassador {
    /**
     * Source of the federate for every busy check, trace flag lookup, predefined interaction
     * lookup and error report. Each method calls getFederate anew at each use instead of caching
     * it. A null here raises NullPointerException at the first isBusy line, which lies outside
     * every try block, so that failure bypasses reportErrorWithCallback.
     */
    private LocalRtiComponent rtiComponent;
    /**
     * The wrapped ambassador that receives each forwarded call with its original arguments in
     * their original order. Because every delegation sits inside a try, a null here would raise a
     * NullPointerException that lands in the RuntimeException clause and is reported before it
     * propagates.
     */
    private FederateAmbassador ambassador;
    
    /**
     * Stores both references exactly as given, with no null checks and no copying. Nothing in this
     * class assigns either field again, so a wrapper stays bound to the same component and
     * delegate for its whole life.
     */
    TracingFederateAmbassador( LocalRtiComponent rtiComponent, FederateAmbassador ambassador )
    {
        this.rtiComponent = rtiComponent;
        this.ambassador = ambassador;
    }
    
    //----------------------------------------------------------
    //                     INSTANCE METHODS
    //----------------------------------------------------------

    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel)
        throws FederateInternalError
    {
        // Starts as null so the variable is definitely assigned on both paths. When tracing is
        // skipped, this null is the value that later reaches clearSecondaryFlag or
        // reportErrorWithCallback, and how they treat it is decided inside LrcUtils.
        LogWriter log = null;                                                   // TRACE
        // The federate is fetched through rtiComponent here and again in every later helper call.
        // The LogWriter and the StringUtil descriptions are produced only when LrcUtils.isBusy
        // returns true; otherwise no describe call runs.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Constructor arguments follow a fixed order in every method: literal service name,
            // service group, this service's own flag read from the federate's _traceFlags, the
            // constant 1, then one description per callback argument, here the label alone. Java
            // evaluates the describe call before the constructor body starts.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "synchronizationPointRegistrationSucceeded",                    // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()._traceFlags.                         // TRACE
                    _synchronizationPointRegistrationSucceeded,                 // TRACE
                1,                                                              // TRACE
                StringUtil.describe( synchronizationPointLabel ) );             // TRACE
            // Runs right after the LogWriter is built and before control reaches user code, so its
            // effect is already in place while the delegate runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The label reaches the wrapped ambassador exactly as received. The wrapper neither
            // validates nor alters it, so any rejection comes from the delegate itself.
            ambassador.synchronizationPointRegistrationSucceeded(synchronizationPointLabel);
        }catch( FederateInternalError e ){
        	// The declared FederateInternalError is reported with the same log and the same
        	// constant 1 given to the LogWriter. The very object caught is then rethrown, so the
        	// caller keeps its original type and stack trace.
        	LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
        									  log,                               // TRACE
        									  e,                                 // TRACE
        									  1 );                               // TRACE
        	throw e;
        }catch( RuntimeException e ){
        	// A RuntimeException from user code, for example an IllegalStateException, does not
        	// match the clause above and lands here. It is reported and rethrown in the same way.
        	LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
        									  log,                               // TRACE
        									  e,                                 // TRACE
        									  1 );                               // TRACE
        	throw e;
        }catch( Error e ){
        	// Error subclasses get the same report-then-rethrow treatment, so an AssertionError
        	// thrown by user code still passes through reportErrorWithCallback before leaving the
        	// wrapper.
        	LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
        									  log,                               // TRACE
        									  e,                                 // TRACE
        									  1 );                               // TRACE
        	throw e;
        }
        // Reached only after the delegate returns normally. Any thrown exception leaves through
        // one of the rethrows above, so this call never follows a reported error.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a failed synchronization point registration. Its trace carries two described values
     * after the constant 1, the label and then the failure reason, matching the parameter order.
     */
    public void synchronizationPointRegistrationFailed( String synchronizationPointLabel,
                                                        SynchronizationPointFailureReason reason)
        throws FederateInternalError
    {
        // Null stands for "no trace record" on the non-busy path. The variable is not reassigned
        // after the busy branch, so whatever it holds then, built or null, is what every later
        // helper receives.
        LogWriter log = null;                                                   // TRACE
        // The busy check decides whether a trace record exists at all. A false result leaves log
        // null and skips both describe calls.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Group FEDERATION_MANAGEMENT and flag _synchronizationPointRegistrationFailed pair
            // with the literal name. Nothing in the code checks that these three agree, so an edit
            // to one must be matched in the others.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "synchronizationPointRegistrationFailed",                       // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()._traceFlags.                         // TRACE
                    _synchronizationPointRegistrationFailed,                    // TRACE
                1,                                                              // TRACE
                StringUtil.describe( synchronizationPointLabel ),                       // TRACE
                StringUtil.describe( reason ) );                                       // TRACE
            // Sits inside the busy branch, so it is applied only to a log that was actually built;
            // a null log never reaches this call.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

    	try{
    		// Label and reason are handed on unchanged, in the order the interface declares them.
    		ambassador.synchronizationPointRegistrationFailed(
                synchronizationPointLabel, reason);
    	}catch(FederateInternalError e) {
            // Reporting comes before the rethrow so that the failure is recorded against this
            // service's log while the exception is still in hand.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch(RuntimeException e ) {                                                                      // TRACE
            // Unchecked exceptions that escaped the FederateInternalError clause end up here; they
            // receive the same report and rethrow.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch(Error e ) {                                                                      // TRACE
            // Catching Error as well means the trace records VM-level and assertion failures
            // raised inside the callback, not just exceptions.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Skipped whenever a clause above rethrows; it runs only once the delegate has finished
        // without throwing.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards an announced synchronization point together with its user-supplied tag. The wrapper
     * passes the same byte array reference to StringUtil.describe and to the delegate, and makes
     * no copy of its own.
     */
    public void announceSynchronizationPoint( String synchronizationPointLabel, byte[] userSuppliedTag )
       throws FederateInternalError
    {
        // The trace handle for this call; it stays null unless the federate reports busy below.
        LogWriter log = null;                                                   // TRACE
        // When this test fails, neither the label nor the tag is described, so large tags add no
        // describe work on the untraced path.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes the label first and then the tag. Both describe calls complete before the
            // delegate receives the array. For a busy call with label "A", the constructor gets
            // the name, FEDERATION_MANAGEMENT, the _announceSynchronizationPoint flag, 1,
            // describe("A") and describe(tag).
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "announceSynchronizationPoint",                                 // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()                           // TRACE
                    ._traceFlags._announceSynchronizationPoint,      // TRACE
                1,                                                              // TRACE
                StringUtil.describe( synchronizationPointLabel ),               // TRACE
                StringUtil.describe( userSuppliedTag ) );                       // TRACE
            // Done before delegation, so it precedes anything the user callback does.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

    	try{
    		// Forwards label and tag untouched; the tag may be any array the RTI supplied, and the
    		// wrapper passes it along without inspecting it.
    		ambassador.announceSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
    	}catch(FederateInternalError e) {                                                                  // TRACE
            // Declared failure path: the report is tied to the same log and the constant 1 used
            // when tracing began.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            // Rethrowing the caught object rather than a new one preserves identity, so callers
            // that test for FederateInternalError still see it.
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions raised by the user's announce handler are routed here and
            // reported before they propagate.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            // The original runtime exception continues upward unchanged after reporting.
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors thrown during the announce callback are reported too, then allowed to
            // continue unwinding.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Runs only on a clean return from the delegate; the three catch blocks all end in throw,
        // so none of them falls through to this line.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }
 
    /**
     * Forwards the notice that the federation reached a synchronization point. Only the label is
     * described, and the group is FEDERATION_MANAGEMENT like the other synchronization callbacks.
     */
    public void federationSynchronized(String synchronizationPointLabel) throws FederateInternalError
    {
        // Left null for the untraced case; the later helper calls receive it either way.
        LogWriter log = null;                                                   // TRACE
        // Same gate as the other callbacks: no LogWriter and no describe call unless
        // LrcUtils.isBusy is true.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Reads the _federationSynchronized flag from the federate's _traceFlags at the moment
            // of the call, so the current value is used rather than one captured when the wrapper
            // was built.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationSynchronized",                                       // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()                  // TRACE
                    ._traceFlags._federationSynchronized,            // TRACE
                1,                                                              // TRACE
                StringUtil.describe( synchronizationPointLabel ) );             // TRACE
            // Clears the log's flag before user code runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The single forwarded call; its argument is passed through as is.
            ambassador.federationSynchronized(synchronizationPointLabel);
    	}catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError from the handler is reported and then rethrown unchanged.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // A runtime exception, for instance a NullPointerException inside the user's handler,
            // skips the first clause and is reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are handled the same way, so no failure category escapes without a report.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // A thrown exception never reaches this line, so the secondary flag is cleared only after
        // a successful callback.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a save request that carries only a label. The same name and _initiateFederateSave
     * flag are also used by the timed overload, so in the trace the two differ only in how many
     * described arguments follow the constant 1: one here, two there.
     */
    public void initiateFederateSave( String label )
         throws UnableToPerformSave, FederateInternalError
    {
        // Start with no trace record; it is created only on the busy path below.
        LogWriter log = null;                                                   // TRACE
        // Untraced calls skip straight to the try with log still null.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // One described value, the label, follows the constant 1.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "initiateFederateSave",                       // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._initiateFederateSave,       // TRACE
                1,                                                              // TRACE
                StringUtil.describe( label ) );             // TRACE
            // Clears the flag on the new log before the user's save handler runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The delegate may throw UnableToPerformSave, caught separately below, or
            // FederateInternalError.
            ambassador.initiateFederateSave(label);
        }catch(UnableToPerformSave e) {                                                                  // TRACE
            // UnableToPerformSave is tested first. Both it and FederateInternalError are declared,
            // and each gets an identical report-and-rethrow.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            // The caller receives the same UnableToPerformSave object the delegate threw.
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError is reported with the same log as the save failure above, so
            // the trace does not distinguish the two by log alone, only by the exception object
            // passed.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Unchecked exceptions from the handler are reported and rethrown just like the
            // declared ones.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are covered too; no branch swallows anything, since each one rethrows.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only a successful save callback gets here.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Timed save request. The trace describes the label and then the LogicalTime, and the catch
     * list grows to three declared exceptions, with InvalidLogicalTime tested first.
     */
    public void initiateFederateSave( String label, LogicalTime theTime )
         throws InvalidLogicalTime, UnableToPerformSave, FederateInternalError
    {
        // Null until the busy branch decides otherwise.
        LogWriter log = null;                                                   // TRACE
        // The busy test runs before anything else, so when it is false the LogicalTime is never
        // described.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Shares the literal "initiateFederateSave" and the _initiateFederateSave flag with
            // the label-only overload; the extra describe(theTime) is the visible difference in
            // the trace.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "initiateFederateSave",                       // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._initiateFederateSave,       // TRACE
                1,                                                              // TRACE
                StringUtil.describe( label ),                             // TRACE
                StringUtil.describe( theTime ) );             // TRACE
            // Applied before the delegate call, matching the label-only overload.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwards both label and time unchanged; the wrapper performs no check on the time
            // itself.
            ambassador.initiateFederateSave(label, theTime);
        }catch( InvalidLogicalTime  e) {                                                                  // TRACE
            // InvalidLogicalTime raised by the user handler is reported first among the three
            // declared types. For example, a handler that rejects the time lands here, not in the
            // UnableToPerformSave clause.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(UnableToPerformSave e) {                                                                  // TRACE
            // A save the handler cannot perform is reported and rethrown unchanged.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError is the last declared clause before the unchecked ones.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions from the timed save handler share the same report and rethrow.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors also reach reportErrorWithCallback before propagating.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Runs only when none of the five clauses fired.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards the notice that a save finished. It has no parameters, so the LogWriter receives
     * only the four fixed arguments.
     */
    public void federationSaved() throws FederateInternalError
    {
        // Trace handle for the call; stays null on the untraced path.
        LogWriter log = null;                                                   // TRACE
        // For a parameterless callback the busy test governs only whether the LogWriter itself is
        // built, since there are no arguments to describe.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // No describe calls: the argument list ends at the constant 1.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationSaved",                           // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._federationSaved,            // TRACE
                1  );             // TRACE
            // Applied to the new log before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // No arguments to pass along; the call goes straight to the delegate.
            ambassador.federationSaved();
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError thrown after a save is reported with the argument-less log and
            // rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Unchecked exceptions follow the same path as declared ones.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Error from the handler is reported, then rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Clean-completion path only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a failed save with its SaveFailureReason. The reason is the only described
     * argument.
     */
    public void federationNotSaved( SaveFailureReason reason ) throws FederateInternalError
    {
        // Null until tracing is chosen.
        LogWriter log = null;                                                   // TRACE
        // Describing the reason happens only when the federate is busy.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // FEDERATION_MANAGEMENT with the _federationNotSaved flag; one description follows the
            // constant 1.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationNotSaved",                           // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._federationNotSaved,            // TRACE
                1,
                StringUtil.describe( reason ) );             // TRACE
            // Flag handling on the new log precedes the delegate call.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The reason object is forwarded exactly as received.
            ambassador.federationNotSaved(reason);
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Declared failure: reported, then the same object is rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime failures from the handler reach reportErrorWithCallback as well.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported and rethrown without being wrapped.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Runs only if the handler returned normally.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards the federation save status as an array of federate/status pairs. The array
     * reference itself goes both to describe and to the delegate.
     */
    public void federationSaveStatusResponse( FederateHandleSaveStatusPair[] response )
         throws FederateInternalError
    {
        // No trace record yet.
        LogWriter log = null;                                                   // TRACE
        // When busy is false, the whole response array goes undescribed.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // The array is described once, as a single argument after the constant 1; whatever
            // describe produces for an empty or null array is decided in StringUtil.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationSaveStatusResponse",               // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._federationSaveStatusResponse,            // TRACE
                1,
                StringUtil.describe( response ) );             // TRACE
            // Runs before the delegate touches the array.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The same array instance the RTI supplied reaches the delegate, so the description
            // above was taken before any change the delegate might make to it.
            ambassador.federationSaveStatusResponse(response);
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError from the status handler is reported and rethrown unchanged.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // An unchecked exception, such as an ArrayIndexOutOfBoundsException thrown while the
            // handler walks the array, is reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors get the same reporting before propagating.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Success path only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards confirmation that a restore request was accepted. The label is the only described
     * argument.
     */
    public void requestFederationRestoreSucceeded(String label)  throws FederateInternalError
    {
        // Stays null when the federate is not busy.
        LogWriter log = null;                                                   // TRACE
        // Controls whether the label is described at all.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _requestFederationRestoreSucceeded under FEDERATION_MANAGEMENT; the literal
            // name matches the method name.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "requestFederationRestoreSucceeded",          // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._requestFederationRestoreSucceeded,            // TRACE
                1,
                StringUtil.describe( label ) );             // TRACE
            // Applied before any user code runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Label forwarded untouched.
            ambassador.requestFederationRestoreSucceeded(label);
        }catch(FederateInternalError e) {                                                                  // TRACE
            // The declared failure is reported with this call's log before rethrowing.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions from the handler are reported, then rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported, then rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only a normal return reaches this line.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards refusal of a restore request, again with just the label. It shares its shape with
     * the succeeded variant above and differs only in name, flag and delegate method.
     */
    public void requestFederationRestoreFailed(String label)  throws FederateInternalError
    {
        // Null stands for an untraced call.
        LogWriter log = null;                                                   // TRACE
        // With busy false, the label is never described.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Uses the _requestFederationRestoreFailed flag, distinct from the succeeded variant's
            // flag.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "requestFederationRestoreFailed",             // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._requestFederationRestoreFailed,            // TRACE
                1,
                StringUtil.describe( label ) );             // TRACE
            // Prepared before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The delegate receives the label unchanged.
            ambassador.requestFederationRestoreFailed(label);
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Reported and rethrown with its identity intact.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Covers runtime exceptions thrown by the handler.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Covers Error thrown by the handler.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Skipped whenever an exception was rethrown.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards the start of a federation restore. There are no parameters, so the trace holds only
     * the fixed four values.
     */
    public void federationRestoreBegun() throws FederateInternalError
    {
        // Initially no trace record.
        LogWriter log = null;                                                   // TRACE
        // The only effect of the busy test here is whether a LogWriter is created.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Constant 1 is the last argument; nothing is described.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationRestoreBegun",                     // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._federationRestoreBegun,            // TRACE
                1 );             // TRACE
            // Cleared before delegation, as in the other callbacks.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Parameterless forward to the wrapped ambassador.
            ambassador.federationRestoreBegun();
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError at restore start is reported, then rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported with the same log.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported with the same log.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Reached only when the restore-begun handler returns.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a per-federate restore instruction with its label and FederateHandle. Two declared
     * failures besides FederateInternalError are caught, SpecifiedSaveLabelDoesNotExist first and
     * then CouldNotInitiateRestore.
     */
    public void initiateFederateRestore( String label, FederateHandle handle )
         throws SpecifiedSaveLabelDoesNotExist, CouldNotInitiateRestore, FederateInternalError
    {
        // Null unless busy.
        LogWriter log = null;                                                   // TRACE
        // With busy false, neither the label nor the handle is described.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Two descriptions follow the constant 1: label first, then handle, mirroring the
            // parameter order.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "initiateFederateRestore",                    // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._initiateFederateRestore,            // TRACE
                1,
                StringUtil.describe( label ),                             // TRACE
                StringUtil.describe( handle ) );             // TRACE
            // Done on the fresh log before the restore handler runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Both arguments pass through unchanged.
            ambassador.initiateFederateRestore(label, handle);
        }catch(SpecifiedSaveLabelDoesNotExist e) {                                                                  // TRACE
            // A label the handler does not know surfaces as SpecifiedSaveLabelDoesNotExist, which
            // is reported here and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(CouldNotInitiateRestore e) {                                                                  // TRACE
            // A handler unable to begin the restore throws CouldNotInitiateRestore, handled
            // identically to the clause above.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal failures in the handler follow the same report-and-rethrow path.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Unchecked exceptions are reported before propagating.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported before propagating.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Runs only when none of the five clauses caught anything.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards successful completion of a restore. Parameterless, so nothing is described.
     */
    public void federationRestored() throws FederateInternalError
    {
        // No trace record yet.
        LogWriter log = null;                                                   // TRACE
        // Decides whether a LogWriter exists for this call.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Uses the _federationRestored flag under FEDERATION_MANAGEMENT.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationRestored",                         // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._federationRestored,            // TRACE
                1 );             // TRACE
            // Precedes delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Plain forward with no arguments.
            ambassador.federationRestored();
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Reported and rethrown unchanged.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions from the handler are reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors from the handler are reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only after a clean return.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a failed restore with its RestoreFailureReason as the single described argument.
     */
    public void federationNotRestored( RestoreFailureReason reason )
         throws FederateInternalError
    {
        // Null until the busy test says to trace.
        LogWriter log = null;                                                   // TRACE
        // The reason is described only on the busy path.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _federationNotRestored; one description after the constant 1.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationNotRestored",                      // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._federationNotRestored,            // TRACE
                1,
                StringUtil.describe( reason ) );             // TRACE
            // Applied before user code.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Reason forwarded as received.
            ambassador.federationNotRestored( reason );
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Declared failure reported, then rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Unchecked failures reported, then rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors reported, then rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Normal completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards restore status as an array of federate/status pairs. It parallels the save-status
     * callback but uses its own name and its own flag.
     */
    public void federationRestoreStatusResponse( FederateHandleRestoreStatusPair[] response )
         throws FederateInternalError
    {
        // No trace record unless busy.
        LogWriter log = null;                                                   // TRACE
        // When busy is false the array is left undescribed.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // The _federationRestoreStatusResponse flag is read from the federate at call time.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "federationRestoreStatusResponse",            // TRACE
                ServiceGroup.FEDERATION_MANAGEMENT,                             // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._federationRestoreStatusResponse,            // TRACE
                1,
                StringUtil.describe( response ) );             // TRACE
            // Runs before the handler can see the array.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The array reference reaches the delegate unchanged.
            ambassador.federationRestoreStatusResponse( response );
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Reported with this call's log before the rethrow.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions raised while the handler processes the array are reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only when the handler returned.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a start-registration advisory for an object class. This is the first
     * DECLARATION_MANAGEMENT callback; ObjectClassNotPublished is the declared failure caught
     * ahead of FederateInternalError.
     */
    public void startRegistrationForObjectClass( ObjectClassHandle theClass )
         throws ObjectClassNotPublished, FederateInternalError
    {
        // Trace handle, null on the untraced path.
        LogWriter log = null;                                                   // TRACE
        // With busy false, the class handle is not described.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // One described value, the ObjectClassHandle.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "startRegistrationForObjectClass",            // TRACE
                ServiceGroup.DECLARATION_MANAGEMENT,                            // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._startRegistrationForObjectClass,        // TRACE
                1,
                StringUtil.describe( theClass ) );             // TRACE
            // Flag handling precedes the delegate call.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The class handle is forwarded as received.
            ambassador.startRegistrationForObjectClass( theClass );
        }catch(ObjectClassNotPublished e) {                                                                  // TRACE
            // Raised when the handler rejects a class it does not publish; reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal handler failures are reported with the same log.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions get the same treatment.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors get the same treatment.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Successful completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Counterpart of startRegistrationForObjectClass with its own name and flag. Its arguments,
     * group and catch list otherwise match that method.
     */
    public void stopRegistrationForObjectClass( ObjectClassHandle theClass )
         throws ObjectClassNotPublished, FederateInternalError
    {
        // Null until the busy branch runs.
        LogWriter log = null;                                                   // TRACE
        // Governs whether the class handle is described.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _stopRegistrationForObjectClass, group DECLARATION_MANAGEMENT.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "stopRegistrationForObjectClass",             // TRACE
                ServiceGroup.DECLARATION_MANAGEMENT,                            // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._stopRegistrationForObjectClass,        // TRACE
                1,
                StringUtil.describe( theClass ) );             // TRACE
            // Applied to the new log.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded without change.
            ambassador.stopRegistrationForObjectClass( theClass );
        }catch(ObjectClassNotPublished e) {                                                                  // TRACE
            // ObjectClassNotPublished from the handler is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Skipped after any rethrow.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }


    /**
     * Forwards an advisory to start sending interactions of a class. The trace describes the
     * InteractionClassHandle, and InteractionClassNotPublished is caught before
     * FederateInternalError.
     */
    public void turnInteractionsOn( InteractionClassHandle theHandle )
         throws InteractionClassNotPublished, FederateInternalError
    {
        // Null means untraced.
        LogWriter log = null;                                                   // TRACE
        // When busy is false, the interaction class handle goes undescribed.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // DECLARATION_MANAGEMENT with the _turnInteractionsOn flag.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "turnInteractionsOn",                         // TRACE
                ServiceGroup.DECLARATION_MANAGEMENT,                            // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._turnInteractionsOn,        // TRACE
                1,
                StringUtil.describe( theHandle ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Handle forwarded as given.
            ambassador.turnInteractionsOn( theHandle );
        }catch(InteractionClassNotPublished e) {                                                                  // TRACE
            // The handler's rejection of an unpublished interaction class is reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal failures are reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Runs only after a normal return.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Mirror of turnInteractionsOn with its own name and flag; arguments and catches are otherwise
     * identical.
     */
    public void turnInteractionsOff( InteractionClassHandle theHandle )
         throws InteractionClassNotPublished, FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // The busy test gates all trace work.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _turnInteractionsOff.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "turnInteractionsOff",                        // TRACE
                ServiceGroup.DECLARATION_MANAGEMENT,                            // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._turnInteractionsOff,            // TRACE
                1,
                StringUtil.describe( theHandle ) );             // TRACE
            // Cleared before the handler runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The handle passes through unchanged.
            ambassador.turnInteractionsOff( theHandle );
        }catch(InteractionClassNotPublished e) {                                                                  // TRACE
            // InteractionClassNotPublished is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Clean return only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards success of an object name reservation. This is the first OBJECT_MANAGEMENT callback
     * here; UnknownName is the extra declared failure.
     */
    public void objectInstanceNameReservationSucceeded( String theObjectName )
         throws UnknownName, FederateInternalError
    {
        // No trace until busy is confirmed.
        LogWriter log = null;                                                   // TRACE
        // The name string is described only on the busy path.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // One described argument, the object name.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "objectInstanceNameReservationSucceeded",     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._objectInstanceNameReservationSucceeded,            // TRACE
                1,
                StringUtil.describe( theObjectName ) );             // TRACE
            // Runs before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Name forwarded as received.
            ambassador.objectInstanceNameReservationSucceeded( theObjectName );
        }catch(UnknownName e) {                                                                  // TRACE
            // A handler that does not recognise the name throws UnknownName, which is reported
            // before rethrow.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError is reported with the same log.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Unchecked exceptions are reported with the same log.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported with the same log.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only after the handler succeeded.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Failure counterpart of the reservation callback, with its own name and flag; the catch list
     * is the same.
     */
    public void objectInstanceNameReservationFailed( String theObjectName )
         throws UnknownName, FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _objectInstanceNameReservationFailed under OBJECT_MANAGEMENT.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "objectInstanceNameReservationFailed",        // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._objectInstanceNameReservationFailed,            // TRACE
                1,
                StringUtil.describe( theObjectName ) );             // TRACE
            // Applied to the new log.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Name passed on unchanged.
            ambassador.objectInstanceNameReservationFailed( theObjectName );
        }catch(UnknownName e) {                                                                  // TRACE
            // UnknownName is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Success path only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards discovery of an object instance with its handle, class and name. Three values are
     * described, and CouldNotDiscover and ObjectClassNotRecognized are caught ahead of
     * FederateInternalError.
     */
    public void discoverObjectInstance( ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String theObjectName )
         throws CouldNotDiscover, ObjectClassNotRecognized, FederateInternalError
    {
        // Trace handle starts null.
        LogWriter log = null;                                                   // TRACE
        // On the untraced path none of the three arguments is described.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Descriptions follow parameter order: object handle, object class handle, then object
            // name.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "discoverObjectInstance",                     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._discoverObjectInstance,                // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theObjectClass ),                             // TRACE
                StringUtil.describe( theObjectName ) );             // TRACE
            // Applied before the user's discovery handler runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // All three arguments are forwarded in their original order.
            ambassador.discoverObjectInstance( theObject, theObjectClass, theObjectName );
        }catch(CouldNotDiscover e) {                                                                  // TRACE
            // A handler refusing the discovery throws CouldNotDiscover, reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(ObjectClassNotRecognized e) {                                                                  // TRACE
            // A class the handler does not recognise yields ObjectClassNotRecognized, reported the
            // same way. For example, a discovery of an unknown class reaches this clause, not the
            // one above.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal handler failures are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only after a successful discovery callback.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Five-argument attribute reflection. All six reflectAttributeValues overloads pass the same
     * literal name and the same _reflectAttributeValues flag, so in the trace they differ only by
     * how many described values follow: five here.
     */
    public void reflectAttributeValues( ObjectInstanceHandle theObject,
                                        AttributeHandleValueMap theAttributes,
                                        byte[] userSuppliedTag,
                                        OrderType sentOrder,
                                        TransportationType theType )
         throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed, FederateInternalError
    {
        // Null until the busy branch.
        LogWriter log = null;                                                   // TRACE
        // Describing the attribute map and tag happens only when busy.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes object, attribute map, tag, sent order and transport type, in parameter
            // order.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "reflectAttributeValues",                     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._reflectAttributeValues,                // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrder ),                             // TRACE
                StringUtil.describe( theType ) );             // TRACE
            // Runs before the user's reflect handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded with the same five arguments in the same order.
            ambassador.reflectAttributeValues( theObject, theAttributes, userSuppliedTag, sentOrder, theType );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // ObjectInstanceNotKnown is the first of three declared reflect failures tested before
            // FederateInternalError.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // An unrecognised attribute in the map leads here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // An attribute the handler did not subscribe to leads here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal handler failures are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Unchecked exceptions from the reflect handler are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors from the reflect handler are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only on normal completion.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Six-argument reflection that adds the sent regions. The trace appends describe(sentRegions)
     * after the transport, giving six described values.
     */
    public void reflectAttributeValues( ObjectInstanceHandle theObject,
                                        AttributeHandleValueMap theAttributes,
                                        byte[] userSuppliedTag,
                                        OrderType sentOrdering,
                                        TransportationType theTransport,
                                        RegionHandleSet sentRegions )
         throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed, FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate for all six describe calls.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Same name and flag as the other reflect overloads; the region set is the sixth
            // description.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "reflectAttributeValues",                     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._reflectAttributeValues,                // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theTransport ),
                StringUtil.describe( sentRegions ) );             // TRACE
            // Applied to the new log.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwards every argument, regions included, unchanged.
            ambassador.reflectAttributeValues( theObject,
                                               theAttributes,
                                               userSuppliedTag,
                                               sentOrdering,
                                               theTransport,
                                               sentRegions );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed attribute reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal failure reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Error reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Only when the handler returned normally.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Timestamped reflection: adds the LogicalTime and the received order, for seven described
     * values. The catch list is still the same three declared failures plus FederateInternalError.
     */
    public void reflectAttributeValues( ObjectInstanceHandle theObject,
                                        AttributeHandleValueMap theAttributes,
                                        byte[] userSuppliedTag,
                                        OrderType sentOrdering,
                                        TransportationType theType,
                                        LogicalTime theTime,
                                        OrderType receivedOrdering )
         throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed, FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // When busy is false, the logical time is never described.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes object, attributes, tag, sent ordering, transport, time, then received
            // ordering.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "reflectAttributeValues",                     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._reflectAttributeValues,                // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),
                StringUtil.describe( theTime ),                             // TRACE
                StringUtil.describe( receivedOrdering ) );             // TRACE
            // Cleared before the handler runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Seven arguments are forwarded in declaration order.
            ambassador.reflectAttributeValues( theObject,
                                               theAttributes,
                                               userSuppliedTag,
                                               sentOrdering,
                                               theType,
                                               theTime,
                                               receivedOrdering );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // ObjectInstanceNotKnown is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // AttributeNotRecognized is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // AttributeNotSubscribed is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // FederateInternalError is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Errors are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Timestamped reflection with regions, eight arguments. The region set comes last, after the
     * received ordering.
     */
    public void reflectAttributeValues( ObjectInstanceHandle theObject,
                                        AttributeHandleValueMap theAttributes,
                                        byte[] userSuppliedTag,
                                        OrderType sentOrdering,
                                        TransportationType theType,
                                        LogicalTime theTime,
                                        OrderType receivedOrdering,
                                        RegionHandleSet sentRegions )
         throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed, FederateInternalError
    {
        // Trace handle starts empty.
        LogWriter log = null;                                                   // TRACE
        // All eight describe calls depend on this test.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Same flag as the other reflect overloads; sentRegions is the eighth description.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "reflectAttributeValues",                     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._reflectAttributeValues,                // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),                             // TRACE
                StringUtil.describe( theTime ),                             // TRACE
                StringUtil.describe( receivedOrdering ),                             // TRACE
                StringUtil.describe( sentRegions ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Eight arguments are forwarded unchanged.
            ambassador.reflectAttributeValues( theObject,
                                               theAttributes,
                                               userSuppliedTag,
                                               sentOrdering,
                                               theType,
                                               theTime,
                                               receivedOrdering,
                                               sentRegions );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object is reported with this overload's log.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed attribute is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Normal return only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

   /**
    * Timestamped reflection carrying a MessageRetractionHandle. Unlike the reflect overloads
    * above, this one also declares and catches InvalidLogicalTime, after the three
    * attribute-related failures and before FederateInternalError.
    */
   public void reflectAttributeValues( ObjectInstanceHandle theObject,
                                        AttributeHandleValueMap theAttributes,
                                        byte[] userSuppliedTag,
                                        OrderType sentOrdering,
                                        TransportationType theType,
                                        LogicalTime theTime,
                                        OrderType receivedOrdering,
                                        MessageRetractionHandle retractionHandle )
        throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed,
               InvalidLogicalTime, FederateInternalError
   {
        // Null until the busy check passes.
        LogWriter log = null;                                                   // TRACE
        // Gates all eight descriptions, the retraction handle included.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // The retraction handle is the last described value.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "reflectAttributeValues",                     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._reflectAttributeValues,                // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),                             // TRACE
                StringUtil.describe( theTime ),                             // TRACE
                StringUtil.describe( receivedOrdering ),                             // TRACE
                StringUtil.describe( retractionHandle ) );             // TRACE
            // Precedes the delegate call.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The retraction handle goes to the delegate unchanged.
            ambassador.reflectAttributeValues( theObject,
                                               theAttributes,
                                               userSuppliedTag,
                                               sentOrdering,
                                               theType,
                                               theTime,
                                               receivedOrdering,
                                               retractionHandle );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed attribute is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // InvalidLogicalTime thrown by the handler, for example on rejecting the supplied
            // time, is reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Reached only without a rethrow.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
   }

   /**
    * The fullest reflection overload: retraction handle plus regions, nine described values. Its
    * catch list matches the retraction overload.
    */
   public void reflectAttributeValues( ObjectInstanceHandle theObject,
                                        AttributeHandleValueMap theAttributes,
                                        byte[] userSuppliedTag,
                                        OrderType sentOrdering,
                                        TransportationType theType,
                                        LogicalTime theTime,
                                        OrderType receivedOrdering,
                                        MessageRetractionHandle retractionHandle,
                                        RegionHandleSet sentRegions )
        throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed,
               InvalidLogicalTime, FederateInternalError
   {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate for nine describe calls.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Description order: object, attributes, tag, sent ordering, transport, time, received
            // ordering, retraction handle, regions.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "reflectAttributeValues",                     // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._reflectAttributeValues,                // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),                             // TRACE
                StringUtil.describe( theTime ),                             // TRACE
                StringUtil.describe( receivedOrdering ),                             // TRACE
                StringUtil.describe( retractionHandle ),                             // TRACE
                StringUtil.describe( sentRegions ) );             // TRACE
            // Cleared on the new log before user code runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Nine arguments are forwarded in the same order.
            ambassador.reflectAttributeValues( theObject,
                                               theAttributes,
                                               userSuppliedTag,
                                               sentOrdering,
                                               theType,
                                               theTime,
                                               receivedOrdering,
                                               retractionHandle,
                                               sentRegions );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed attribute is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // Invalid logical time is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e; 
    	}catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}catch( Error e ) {                                                                  // TRACE
            // Error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                              log,                               // TRACE
                                              e,                                 // TRACE
                                              1 );                               // TRACE
            throw e;      
    	}
        // Successful completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
   }

    /**
     * Five-argument interaction receipt. It alone among the receiveInteraction overloads records
     * whether the interaction is the federate's predefined requestForPause and ends with
     * setSecondaryFlag instead of clearSecondaryFlag.
     */
    public void receiveInteraction( InteractionClassHandle interactionClass,
                                    ParameterHandleValueMap theParameters,
                                    byte[] userSuppliedTag,
                                    OrderType sentOrder,
                                    TransportationType theType )
         throws InteractionClassNotRecognized, InteractionParameterNotRecognized, InteractionClassNotSubscribed, FederateInternalError
    {

        // Computed before the trace block and before delegation, so the comparison uses the handle
        // as received. It calls equals on interactionClass itself, so a null interactionClass
        // throws NullPointerException here, outside the try. For a requestForPause handle the
        // value is true; any other class gives false.
        boolean isRequestForPause = interactionClass.equals(
            rtiComponent.getFederate().getPredefinedInteractions().requestForPause.getHandle());
        // Null unless the busy branch runs.
        LogWriter log = null;                                                   // TRACE
        // The pause check above runs whether or not the federate is busy; only the trace work
        // depends on this test.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes interaction class, parameter map, tag, sent order and transport type.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "receiveInteraction",                         // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._receiveInteraction,        // TRACE
                1,
                StringUtil.describe( interactionClass ),                             // TRACE
                StringUtil.describe( theParameters ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrder ),                             // TRACE
                StringUtil.describe( theType ) );             // TRACE
            // Applied before the user's interaction handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The five arguments are forwarded unchanged.
            ambassador.receiveInteraction( interactionClass, theParameters, userSuppliedTag, 
            							 						 sentOrder, theType );
        }catch(InteractionClassNotRecognized e) {                                                                  // TRACE
            // InteractionClassNotRecognized is the first of three declared interaction failures.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(InteractionParameterNotRecognized e) {                                                                  // TRACE
            // An unrecognised parameter in the map is reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InteractionClassNotSubscribed e) {                                                                  // TRACE
            // An interaction class the handler did not subscribe to is reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal handler failures are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exceptions are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Errors are reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // On normal return the secondary flag is set from isRequestForPause rather than cleared. A
        // requestForPause interaction passes true, any other passes false. This step is skipped
        // when the handler throws.
        LrcUtils.setSecondaryFlag( log, isRequestForPause );                    // TRACE

    }

    /**
     * Interaction receipt with regions, six arguments. No pause check is made here, and it ends
     * with clearSecondaryFlag even when the interaction is requestForPause.
     */
    public void receiveInteraction( InteractionClassHandle interactionClass,
                                    ParameterHandleValueMap theParameters,
                                    byte[] userSuppliedTag,
                                    OrderType sentOrdering,
                                    TransportationType theType,
                                    RegionHandleSet sentRegions )
         throws InteractionClassNotRecognized,
                InteractionParameterNotRecognized,
                InteractionClassNotSubscribed,
                FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // The region set is the sixth described value.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "receiveInteraction",                         // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._receiveInteraction,        // TRACE
                1,
                StringUtil.describe( interactionClass ),                             // TRACE
                StringUtil.describe( theParameters ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),
                StringUtil.describe( sentRegions ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // All six arguments are forwarded unchanged.
            ambassador.receiveInteraction( interactionClass,
                                           theParameters,
                                           userSuppliedTag,
                                           sentOrdering,
                                           theType,
                                           sentRegions );
        }catch(InteractionClassNotRecognized e) {                                                                  // TRACE
            // Unrecognised interaction class is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(InteractionParameterNotRecognized e) {                                                                  // TRACE
            // Unrecognised parameter is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InteractionClassNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed interaction class is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal failure is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Clears rather than sets the secondary flag, regardless of the interaction class.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE

    }

    /**
     * Timestamped interaction receipt with time and received ordering, seven described values.
     * Like the other overloads after the first, it clears the secondary flag on success.
     */
    public void receiveInteraction( InteractionClassHandle interactionClass,
                                    ParameterHandleValueMap theParameters,
                                    byte[] userSuppliedTag,
                                    OrderType sentOrdering,
                                    TransportationType theType,
                                    LogicalTime theTime,
                                    OrderType receivedOrdering )
         throws InteractionClassNotRecognized,
                InteractionParameterNotRecognized,
                InteractionClassNotSubscribed,
                FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // The time is described only when busy.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // The time and received ordering follow the transport in the description list.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "receiveInteraction",                         // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._receiveInteraction,        // TRACE
                1,
                StringUtil.describe( interactionClass ),                             // TRACE
                StringUtil.describe( theParameters ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),
                StringUtil.describe( theTime ),                             // TRACE
                StringUtil.describe( receivedOrdering ) );             // TRACE
            // Cleared on the new log.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Seven arguments are forwarded in declaration order.
            ambassador.receiveInteraction( interactionClass,
                                           theParameters,
                                           userSuppliedTag,
                                           sentOrdering,
                                           theType,
                                           theTime,
                                           receivedOrdering );
       }catch(InteractionClassNotRecognized e) {                                                                  // TRACE
            // Unrecognised class is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(InteractionParameterNotRecognized e) {                                                                  // TRACE
            // Unrecognised parameter is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InteractionClassNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed class is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error is reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE

    }

    /**
     * Timestamped interaction with regions. The time parameter is named time here, and regions are
     * the eighth described value.
     */
    public void receiveInteraction( InteractionClassHandle interactionClass,
                                    ParameterHandleValueMap theParameters,
                                    byte[] userSuppliedTag,
                                    OrderType sentOrdering,
                                    TransportationType theType,
                                    LogicalTime time,
                                    OrderType receivedOrdering,
                                    RegionHandleSet sentRegions )
       throws InteractionClassNotRecognized,
              InteractionParameterNotRecognized,
              InteractionClassNotSubscribed,
              FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate for eight descriptions.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Regions are described last, after the received ordering.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "receiveInteraction",                         // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._receiveInteraction,        // TRACE
                1,
                StringUtil.describe( interactionClass ),                             // TRACE
                StringUtil.describe( theParameters ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),
                StringUtil.describe( time ),                             // TRACE
                StringUtil.describe( receivedOrdering ),                             // TRACE
                StringUtil.describe( sentRegions ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Eight arguments are forwarded unchanged.
            ambassador.receiveInteraction( interactionClass,
                                           theParameters,
                                           userSuppliedTag,
                                           sentOrdering,
                                           theType,
                                           time,
                                           receivedOrdering,
                                           sentRegions );
        }catch(InteractionClassNotRecognized e) {                                                                  // TRACE
            // Class not recognised, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(InteractionParameterNotRecognized e) {                                                                  // TRACE
            // Parameter not recognised, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InteractionClassNotSubscribed e) {                                                                  // TRACE
            // Class not subscribed, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success path only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE

    }

    /**
     * Timestamped interaction with a retraction handle. This adds InvalidLogicalTime to the
     * declared failures, caught after the three interaction ones.
     */
    public void receiveInteraction( InteractionClassHandle interactionClass,
                                    ParameterHandleValueMap theParameters,
                                    byte[] userSuppliedTag,
                                    OrderType sentOrdering,
                                    TransportationType theType,
                                    LogicalTime time,
                                    OrderType receivedOrdering,
                                    MessageRetractionHandle retractionHandle )
        throws InteractionClassNotRecognized,
              InteractionParameterNotRecognized,
              InteractionClassNotSubscribed,
              InvalidLogicalTime,
              FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Gates all description work.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // The retraction handle is the eighth and last description.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "receiveInteraction",                         // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._receiveInteraction,        // TRACE
                1,
                StringUtil.describe( interactionClass ),                             // TRACE
                StringUtil.describe( theParameters ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),
                StringUtil.describe( time ),                             // TRACE
                StringUtil.describe( receivedOrdering ),                             // TRACE
                StringUtil.describe( retractionHandle ) );             // TRACE
            // Precedes delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // The retraction handle is forwarded as given.
            ambassador.receiveInteraction( interactionClass,
                                           theParameters,
                                           userSuppliedTag,
                                           sentOrdering,
                                           theType,
                                           time,
                                           receivedOrdering,
                                           retractionHandle );
       }catch(InteractionClassNotRecognized e) {                                                                  // TRACE
            // Class not recognised, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(InteractionParameterNotRecognized e) {                                                                  // TRACE
            // Parameter not recognised, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InteractionClassNotSubscribed e) {                                                                  // TRACE
            // Class not subscribed, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // The handler's rejection of the logical time is reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Only after a clean return.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE

    }

    /**
     * The fullest interaction overload: retraction handle and regions, nine described values, with
     * the same catch list as the retraction overload.
     */
    public void receiveInteraction( InteractionClassHandle interactionClass,
                                    ParameterHandleValueMap theParameters,
                                    byte[] userSuppliedTag,
                                    OrderType sentOrdering,
                                    TransportationType theType,
                                    LogicalTime time,
                                    OrderType receivedOrdering,
                                    MessageRetractionHandle retractionHandle,
                                    RegionHandleSet sentRegions )
        throws InteractionClassNotRecognized,
              InteractionParameterNotRecognized,
              InteractionClassNotSubscribed,
              InvalidLogicalTime,
              FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate for nine describe calls.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Order: class, parameters, tag, sent ordering, transport, time, received ordering,
            // retraction handle, regions.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "receiveInteraction",                         // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._receiveInteraction,        // TRACE
                1,
                StringUtil.describe( interactionClass ),                             // TRACE
                StringUtil.describe( theParameters ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theType ),                             // TRACE
                StringUtil.describe( time ),                             // TRACE
                StringUtil.describe( receivedOrdering ),                             // TRACE
                StringUtil.describe( retractionHandle ),                             // TRACE
                StringUtil.describe( sentRegions ) );             // TRACE
            // Done before the handler runs.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Nine arguments are forwarded unchanged.
            ambassador.receiveInteraction( interactionClass,
                                           theParameters,
                                           userSuppliedTag,
                                           sentOrdering,
                                           theType,
                                           time,
                                           receivedOrdering,
                                           retractionHandle,
                                           sentRegions );
       }catch(InteractionClassNotRecognized e) {                                                                  // TRACE
            // Class not recognised, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(InteractionParameterNotRecognized e) {                                                                  // TRACE
            // Parameter not recognised, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InteractionClassNotSubscribed e) {                                                                  // TRACE
            // Class not subscribed, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // Invalid time, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE

    }

    /**
     * Forwards removal of an object instance with tag and sent ordering. All three
     * removeObjectInstance overloads share the name and the _removeObjectInstance flag.
     */
    public void removeObjectInstance( ObjectInstanceHandle theObject,
                                      byte[] userSuppliedTag,
                                      OrderType sentOrdering )
        throws ObjectInstanceNotKnown, FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // The tag is described only when busy.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Three descriptions: object, tag, sent ordering.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "removeObjectInstance",                       // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._removeObjectInstance,                  // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ) );             // TRACE
            // Applied before the removal handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.removeObjectInstance( theObject, userSuppliedTag, sentOrdering );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // An object the handler does not know leads here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal failure is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error is reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Only after successful removal handling.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE

    }

    /**
     * Timestamped removal adding time and received ordering, five described values. Only
     * ObjectInstanceNotKnown is declared alongside FederateInternalError.
     */
    public void removeObjectInstance( ObjectInstanceHandle theObject,
                                      byte[] userSuppliedTag,
                                      OrderType sentOrdering,
                                      LogicalTime theTime,
                                      OrderType receivedOrdering )
        throws ObjectInstanceNotKnown, FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Time and received ordering follow the sent ordering.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "removeObjectInstance",                       // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._removeObjectInstance,                  // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theTime ),                             // TRACE
                StringUtil.describe( receivedOrdering ) );             // TRACE
            // Cleared before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Five arguments are forwarded in order.
            ambassador.removeObjectInstance( theObject,
                                             userSuppliedTag,
                                             sentOrdering,
                                             theTime,
                                             receivedOrdering );
      }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Timestamped removal with a retraction handle, six described values. It adds
     * InvalidLogicalTime to the caught declared types.
     */
    public void removeObjectInstance( ObjectInstanceHandle theObject,
                                      byte[] userSuppliedTag,
                                      OrderType sentOrdering,
                                      LogicalTime theTime,
                                      OrderType receivedOrdering,
                                      MessageRetractionHandle retractionHandle )
        throws ObjectInstanceNotKnown, InvalidLogicalTime, FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate for six descriptions.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // The retraction handle is described last.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "removeObjectInstance",                       // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._removeObjectInstance,                  // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( userSuppliedTag ),                             // TRACE
                StringUtil.describe( sentOrdering ),                             // TRACE
                StringUtil.describe( theTime ),                             // TRACE
                StringUtil.describe( receivedOrdering ),                             // TRACE
                StringUtil.describe( retractionHandle ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Six arguments are forwarded unchanged.
            ambassador.removeObjectInstance( theObject,
                                             userSuppliedTag,
                                             sentOrdering,
                                             theTime,
                                             receivedOrdering,
                                             retractionHandle );
       }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // Invalid logical time, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards that some attributes of an object came into scope. It describes the object and the
     * attribute handle set, and catches three declared attribute failures before
     * FederateInternalError.
     */
    public void attributesInScope( ObjectInstanceHandle theObject,
                                   AttributeHandleSet theAttributes)
        throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed, FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // The attribute set is described only when busy.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Group OBJECT_MANAGEMENT, flag _attributesInScope.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "attributesInScope",                          // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._attributesInScope,                     // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ) );             // TRACE
            // Precedes delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Object and set are forwarded unchanged.
            ambassador.attributesInScope( theObject, theAttributes );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed attribute, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Only after a normal return.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE

    }

    /**
     * Out-of-scope counterpart of attributesInScope, with the same arguments and catches but its
     * own name and flag.
     */
    public void attributesOutOfScope( ObjectInstanceHandle theObject,
                                      AttributeHandleSet theAttributes)
        throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotSubscribed, FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _attributesOutOfScope.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "attributesOutOfScope",                       // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._attributesOutOfScope,                  // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ) );             // TRACE
            // Applied to the new log.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.attributesOutOfScope( theObject, theAttributes );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotSubscribed e) {                                                                  // TRACE
            // Unsubscribed attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a request for current attribute values. It describes object, attribute set and tag,
     * and declares AttributeNotOwned in place of the subscription failure used by the reflect and
     * scope callbacks.
     */
    public void provideAttributeValueUpdate( ObjectInstanceHandle theObject,
                                             AttributeHandleSet theAttributes,
                                             byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotOwned, FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        
        // Busy gate for the three descriptions.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _provideAttributeValueUpdate under OBJECT_MANAGEMENT.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "provideAttributeValueUpdate",                // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._provideAttributeValueUpdate,           // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        
        // The try covers only the delegate call, so an exception from isBusy, LogWriter
        // construction, describe or clearFlag above is not routed to reportErrorWithCallback. The
        // same layout holds in every method of this class.
        try {
            // Three arguments are forwarded unchanged.
            ambassador.provideAttributeValueUpdate( theObject, theAttributes, userSuppliedTag );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotOwned e) {                                                                  // TRACE
            // An attribute the handler does not own yields AttributeNotOwned, reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards an advisory to start updating attributes of one object. Its arguments and catch
     * list match provideAttributeValueUpdate minus the tag.
     */
    public void turnUpdatesOnForObjectInstance( ObjectInstanceHandle theObject,
                                                AttributeHandleSet theAttributes )
      throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotOwned, FederateInternalError
    
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Two descriptions: object and attribute set.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "turnUpdatesOnForObjectInstance",             // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._turnUpdatesOnForObjectInstance,        // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.turnUpdatesOnForObjectInstance( theObject, theAttributes );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotOwned e) {                                                                  // TRACE
            // Unowned attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Stop counterpart of turnUpdatesOnForObjectInstance, with the same arguments and catches but
     * its own name and flag.
     */
    public void turnUpdatesOffForObjectInstance( ObjectInstanceHandle theObject,
                                                 AttributeHandleSet theAttributes )
       throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotOwned, FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _turnUpdatesOffForObjectInstance.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "turnUpdatesOffForObjectInstance",            // TRACE
                ServiceGroup.OBJECT_MANAGEMENT,                                 // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._turnUpdatesOffForObjectInstance,       // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.turnUpdatesOffForObjectInstance( theObject, theAttributes );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotOwned e) {                                                                  // TRACE
            // Unowned attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards an offer of attribute ownership. This is the first OWNERSHIP_MANAGEMENT callback;
     * four declared failures are caught in the order ObjectInstanceNotKnown,
     * AttributeNotRecognized, AttributeAlreadyOwned, AttributeNotPublished.
     */
    public void requestAttributeOwnershipAssumption( ObjectInstanceHandle theObject,
                                                     AttributeHandleSet offeredAttributes,
                                                     byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               AttributeAlreadyOwned,
               AttributeNotPublished,
               FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate for three descriptions.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes object, offered attributes and tag.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "requestAttributeOwnershipAssumption",        // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._requestAttributeOwnershipAssumption,   // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( offeredAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.requestAttributeOwnershipAssumption( theObject, offeredAttributes, userSuppliedTag );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeAlreadyOwned e) {                                                                  // TRACE
            // An offered attribute the handler already owns yields AttributeAlreadyOwned, reported
            // here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotPublished e) {                                                                  // TRACE
            // An offered attribute the handler does not publish lands here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a request to confirm divestiture of the released attributes. It adds
     * AttributeDivestitureWasNotRequested to the caught declared failures.
     */
    public void requestDivestitureConfirmation( ObjectInstanceHandle theObject,
                                                AttributeHandleSet releasedAttributes )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               AttributeNotOwned,
               AttributeDivestitureWasNotRequested,
               FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Two descriptions: object and released attributes.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "requestDivestitureConfirmation",             // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._requestDivestitureConfirmation,        // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( releasedAttributes ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.requestDivestitureConfirmation( theObject, releasedAttributes );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotOwned e) {                                                                  // TRACE
            // Unowned attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeDivestitureWasNotRequested e) {                                                                  // TRACE
            // A confirmation the handler did not expect yields
            // AttributeDivestitureWasNotRequested, reported here.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards notice that attributes were acquired. This has the longest declared catch list
     * among the ownership callbacks: five types before FederateInternalError.
     */
    public void attributeOwnershipAcquisitionNotification( ObjectInstanceHandle theObject,
                                                           AttributeHandleSet securedAttributes,
                                                           byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               AttributeAcquisitionWasNotRequested,
               AttributeAlreadyOwned,
               AttributeNotPublished,
               FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes object, secured attributes and tag.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "attributeOwnershipAcquisitionNotification",  // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._attributeOwnershipAcquisitionNotification,      // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( securedAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.attributeOwnershipAcquisitionNotification( theObject, securedAttributes, userSuppliedTag );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeAcquisitionWasNotRequested e) {                                                                  // TRACE
            // An acquisition the handler never requested, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeAlreadyOwned e) {                                                                  // TRACE
            // An attribute already owned, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotPublished e) {                                                                  // TRACE
            // An unpublished attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards that requested attributes are unavailable. Its catch order lists
     * AttributeAlreadyOwned before AttributeAcquisitionWasNotRequested, the reverse of the
     * acquisition notification above.
     */
    public void attributeOwnershipUnavailable( ObjectInstanceHandle theObject,
                                                AttributeHandleSet theAttributes )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               AttributeAlreadyOwned,
               AttributeAcquisitionWasNotRequested,
               FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Two descriptions: object and attribute set.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "attributeOwnershipUnavailable",              // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._attributeOwnershipUnavailable,         // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.attributeOwnershipUnavailable( theObject, theAttributes );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeAlreadyOwned e) {                                                                  // TRACE
            // Already owned, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeAcquisitionWasNotRequested e) {                                                                  // TRACE
            // Acquisition not requested, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a request to release candidate attributes, with the tag described third. It
     * declares AttributeNotOwned like the update-control callbacks.
     */
    public void requestAttributeOwnershipRelease( ObjectInstanceHandle theObject,
                                                  AttributeHandleSet candidateAttributes, 
                                                  byte[] userSuppliedTag )
        throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotOwned, FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes object, candidate attributes and tag.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "requestAttributeOwnershipRelease",           // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._requestAttributeOwnershipRelease,      // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( candidateAttributes ),                             // TRACE
                StringUtil.describe( userSuppliedTag ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.requestAttributeOwnershipRelease( theObject, candidateAttributes, userSuppliedTag );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotOwned e) {                                                                  // TRACE
            // A candidate the handler does not own, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards confirmation that an acquisition was cancelled. AttributeAcquisitionWasNotCanceled
     * is among its four declared catches.
     */
    public void confirmAttributeOwnershipAcquisitionCancellation( ObjectInstanceHandle theObject,
                                                                  AttributeHandleSet theAttributes )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               AttributeAlreadyOwned,
               AttributeAcquisitionWasNotCanceled,
               FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _confirmAttributeOwnershipAcquisitionCancellation, two descriptions.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "confirmAttributeOwnershipAcquisitionCancellation",           // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._confirmAttributeOwnershipAcquisitionCancellation,      // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttributes ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.confirmAttributeOwnershipAcquisitionCancellation( theObject, theAttributes );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeAlreadyOwned e) {                                                                  // TRACE
            // Already owned, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(AttributeAcquisitionWasNotCanceled e) {                                                                  // TRACE
            // A cancellation confirmation the handler did not expect, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }


    /**
     * Forwards the owner of a single attribute. Unlike the set-based ownership callbacks it takes
     * one AttributeHandle and a FederateHandle, and declares only two failures besides
     * FederateInternalError.
     */
    public void informAttributeOwnership( ObjectInstanceHandle theObject,
                                          AttributeHandle theAttribute,
                                          FederateHandle theOwner )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Describes object, attribute and owner.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "informAttributeOwnership",                   // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._informAttributeOwnership,          // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttribute ),                             // TRACE
                StringUtil.describe( theOwner ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.informAttributeOwnership( theObject, theAttribute, theOwner );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	// Unknown object: reported and rethrown.
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute: reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error: reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception: reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error: reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards that a single attribute has no owner. It has two described values and the same
     * catches as informAttributeOwnership.
     */
    public void attributeIsNotOwned( ObjectInstanceHandle theObject,
                                     AttributeHandle theAttribute )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _attributeIsNotOwned.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "attributeIsNotOwned",                        // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._attributeIsNotOwned,               // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttribute ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.attributeIsNotOwned( theObject, theAttribute );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards that a single attribute is held by the RTI. Its arguments and catches match
     * attributeIsNotOwned.
     */
    public void attributeIsOwnedByRTI( ObjectInstanceHandle theObject,
                                       AttributeHandle theAttribute )
        throws ObjectInstanceNotKnown,
               AttributeNotRecognized,
               FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _attributeIsOwnedByRTI under OWNERSHIP_MANAGEMENT.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "attributeIsOwnedByRTI",                      // TRACE
                ServiceGroup.OWNERSHIP_MANAGEMENT,                              // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._attributeIsOwnedByRTI,             // TRACE
                1,
                StringUtil.describe( theObject ),                             // TRACE
                StringUtil.describe( theAttribute ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.attributeIsOwnedByRTI( theObject, theAttribute );
        }catch(ObjectInstanceNotKnown e) {                                                                  // TRACE
            // Unknown object, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(AttributeNotRecognized e) {                                                                  // TRACE
            // Unrecognised attribute, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

     /**
      * Forwards that time regulation was enabled at the given federate time. This is the first
      * TIME_MANAGEMENT callback; InvalidLogicalTime and NoRequestToEnableTimeRegulationWasPending
      * are caught before FederateInternalError.
      */
     public void timeRegulationEnabled(LogicalTime theFederateTime)
         throws InvalidLogicalTime,
                NoRequestToEnableTimeRegulationWasPending,
                FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // The time is described only when busy.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // One description, the federate time.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "timeRegulationEnabled",                      // TRACE
                ServiceGroup.TIME_MANAGEMENT,                                   // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._timeRegulationEnabled,             // TRACE
                1,
                StringUtil.describe( theFederateTime ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Time forwarded unchanged.
            ambassador.timeRegulationEnabled( theFederateTime );
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // A time the handler rejects, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(NoRequestToEnableTimeRegulationWasPending e) {                                                                  // TRACE
            // An enable notice with no pending request, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal completion only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Constrained-mode counterpart of timeRegulationEnabled, catching
     * NoRequestToEnableTimeConstrainedWasPending in place of the regulation variant.
     */
    public void timeConstrainedEnabled(LogicalTime theFederateTime)
        throws InvalidLogicalTime,
               NoRequestToEnableTimeConstrainedWasPending,
               FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _timeConstrainedEnabled.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "timeConstrainedEnabled",                     // TRACE
                ServiceGroup.TIME_MANAGEMENT,                                   // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._timeConstrainedEnabled,            // TRACE
                1,
                StringUtil.describe( theFederateTime ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Forwarded unchanged.
            ambassador.timeConstrainedEnabled( theFederateTime );
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // Invalid time, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(NoRequestToEnableTimeConstrainedWasPending e) {                                                                  // TRACE
            // No pending constrained request, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Success only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a time advance grant. JoinedFederateIsNotInTimeAdvancingState joins
     * InvalidLogicalTime as a declared catch.
     */
    public void timeAdvanceGrant(LogicalTime theTime)
        throws InvalidLogicalTime, JoinedFederateIsNotInTimeAdvancingState, FederateInternalError
    {
        // Null until traced.
        LogWriter log = null;                                                   // TRACE
        // Busy gate.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // One description, the granted time.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "timeAdvanceGrant",                           // TRACE
                ServiceGroup.TIME_MANAGEMENT,                                   // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._timeAdvanceGrant,                  // TRACE
                1,
                StringUtil.describe( theTime ) );             // TRACE
            // Done before delegation.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Time forwarded unchanged.
            ambassador.timeAdvanceGrant( theTime );
        }catch(InvalidLogicalTime e) {                                                                  // TRACE
            // Invalid time, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e; 
        }catch(JoinedFederateIsNotInTimeAdvancingState e) {                                                                  // TRACE
            // A grant arriving when the handler is not advancing, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }

    /**
     * Forwards a retraction request for a previously sent message. It is traced under
     * TIME_MANAGEMENT and declares only FederateInternalError, so the catch list has three clauses
     * in all.
     */
    public void requestRetraction( MessageRetractionHandle theHandle ) throws FederateInternalError
    {
        // Starts null.
        LogWriter log = null;                                                   // TRACE
        // The retraction handle is described only when busy.
        if( LrcUtils.isBusy( rtiComponent.getFederate() ) ) {                   // TRACE
            // Flag _requestRetraction, one description.
            log = new LogWriter( rtiComponent.getFederate(),                    // TRACE
                "requestRetraction",                          // TRACE
                ServiceGroup.TIME_MANAGEMENT,                                   // TRACE
                rtiComponent.getFederate()        // TRACE
                    ._traceFlags._requestRetraction,                 // TRACE
                1,
                StringUtil.describe( theHandle ) );             // TRACE
            // Applied before the handler.
            LrcUtils.clearFlag( log );    // TRACE
        }                                                                       // TRACE
        // END TRACE

        try {
            // Handle forwarded unchanged.
            ambassador.requestRetraction( theHandle );
        }catch(FederateInternalError e) {                                                                  // TRACE
            // Internal error, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                                                        log,                               // TRACE
                                                        e,                                 // TRACE
                                                        1 );                               // TRACE
        	throw e; 
        }catch( RuntimeException e ) {                                                                  // TRACE
            // Runtime exception, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }catch( Error e ) {                                                                  // TRACE
            // Error, reported and rethrown.
            LrcUtils.reportErrorWithCallback( rtiComponent.getFederate(),        // TRACE
                    log,                               // TRACE
                    e,                                 // TRACE
                    1 );                               // TRACE
        	throw e;      
        }
        // Reached only when the retraction handler returns; this is the last callback in the
        // class.
        LrcUtils.clearSecondaryFlag( log );                                     // TRACE
    }
}
