package se.zalvivex.prti1516.localrti;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * An instance of this class acts as a real RTIambassador and forwards every call
 * directly to the current delegate, also tracing the call, its result and any exceptions.
 */
class TracingRTIambassador implements RTIambassador {
    /**
     * The context supplies both the bridge used for tracing and the delegate that does the work.
     * It is not set in this class, so it must be assigned before the first call. Every method
     * dereferences it at once and would throw NullPointerException while it is null.
     */
    LrcContext context;

    /**
     * Forwards the ownership query to the active delegate and traces it. The method returns
     * nothing, so a successful call leaves only the call entry and a plain return in the trace.
     */
    @Override
    public void queryAttributeOwnership( final ObjectInstanceHandle theObject,
                                         final AttributeHandle theAttribute ) throws ObjectInstanceNotKnown,
                                                                                     AttributeNotDefined,
                                                                                     FederateNotExecutionMember,
                                                                                     SaveInProgress,
                                                                                     RestoreInProgress,
                                                                                     RTIinternalError {
        // Stays null when tracing is off. The same null is then passed to reportError and
        // logReturn, so those calls run on every path whether tracing is on or not.
        LogWriter logWriter = null;
        // Tracing is checked once, on entry. If it is switched on while the delegate call runs,
        // this call still finishes untraced. If it is switched off, the writer already built is
        // used to the end.
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            // Arguments are described only inside this branch, so StringUtil.describe costs
            // nothing when tracing is off. The name literal has to be kept equal to the method
            // name by hand, because renaming the method does not change what the trace shows. The
            // service group and this method's own flag from _traceFlags are only passed on from
            // here.
            logWriter = new LogWriter( context.getBridge(),
                                       "queryAttributeOwnership",
                                       ServiceGroup.OWNERSHIP_MANAGEMENT,
                                       context.getBridge()._traceFlags._queryAttributeOwnership,
                                       0,
                                       StringUtil.describe( theObject ),
                                       StringUtil.describe( theAttribute ) );
            // The call is logged before the delegate runs, so the trace shows the call even when
            // the delegate throws or never returns.
            LrcUtils.logCall( logWriter );
        }
        try {
            // The delegate is fetched again on every call rather than held here. Replacing the
            // active delegate in the context therefore takes effect on the next call without
            // rebuilding this object.
            context.getActiveDelegate().queryAttributeOwnership( theObject, theAttribute );
        } catch ( ObjectInstanceNotKnown e ) {
            // Reporting comes before the rethrow. If reportError itself threw, that exception
            // would reach the caller in place of the delegate's.
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( AttributeNotDefined e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // This line is reached only when the delegate returned normally, because every catch
        // clause rethrows. A failed call is traced by reportError and never also by logReturn.
        LrcUtils.logReturn( logWriter );
    }

    /**
     * This uses the same tracing wrapper as the void methods, but the delegate's answer is also
     * described in the trace before it is returned.
     */
    @Override
    public boolean isAttributeOwnedByFederate( final ObjectInstanceHandle theObject,
                                               final AttributeHandle theAttribute ) throws ObjectInstanceNotKnown,
                                                                                           AttributeNotDefined,
                                                                                           FederateNotExecutionMember,
                                                                                           SaveInProgress,
                                                                                           RestoreInProgress,
                                                                                           RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "isAttributeOwnedByFederate",
                                       ServiceGroup.OWNERSHIP_MANAGEMENT,
                                       context.getBridge()._traceFlags._isAttributeOwnedByFederate,
                                       0,
                                       StringUtil.describe( theObject ),
                                       StringUtil.describe( theAttribute ) );
            LrcUtils.logCall( logWriter );
        }
        // Declared final without an initializer. The compiler accepts the later read only because
        // every catch clause ends in throw. A clause that fell through would leave ret unassigned,
        // and the method would not compile.
        final boolean ret;
        try {
            ret = context.getActiveDelegate().isAttributeOwnedByFederate( theObject, theAttribute );
        } catch ( ObjectInstanceNotKnown e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( AttributeNotDefined e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // The result is logged after the delegate returns and before it is handed back, so the
        // trace shows exactly the value the caller receives.
        LrcUtils.logResult( logWriter, StringUtil.describe( ret ) );
        return ret;
    }

    /**
     * Forwards the lookahead unchanged. It is described for the trace but not checked here, so a
     * bad lookahead surfaces only as InvalidLookahead from the delegate.
     */
    @Override
    public void enableTimeRegulation( final LogicalTimeInterval theLookahead ) throws
                                                                               TimeRegulationAlreadyEnabled,
                                                                               InvalidLookahead,
                                                                               InTimeAdvancingState,
                                                                               RequestForTimeRegulationPending,
                                                                               FederateNotExecutionMember,
                                                                               SaveInProgress,
                                                                               RestoreInProgress,
                                                                               RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "enableTimeRegulation",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._enableTimeRegulation,
                                       0,
                                       StringUtil.describe( theLookahead ) );
            LrcUtils.logCall( logWriter );
        }
        try {
            // Even with tracing on, the trace holds only the lookahead argument. The delegate's
            // state before and after enabling regulation is not recorded.
            context.getActiveDelegate().enableTimeRegulation( theLookahead );
        } catch ( TimeRegulationAlreadyEnabled e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InvalidLookahead e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * Takes no arguments, so the LogWriter gets nothing after the trace flag. This call still
     * passes the leading 0 the same way as the calls that do have arguments.
     */
    @Override
    public void disableTimeRegulation() throws
                                        TimeRegulationIsNotEnabled,
                                        FederateNotExecutionMember,
                                        SaveInProgress,
                                        RestoreInProgress,
                                        RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "disableTimeRegulation",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._disableTimeRegulation,
                                       0 );
            LrcUtils.logCall( logWriter );
        }
        try {
            context.getActiveDelegate().disableTimeRegulation();
        } catch ( TimeRegulationIsNotEnabled e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * Traced the same way as enableTimeRegulation, but it has no arguments. Only the call, a plain
     * return or a reported exception appear.
     */
    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled,
                                               InTimeAdvancingState,
                                               RequestForTimeConstrainedPending,
                                               FederateNotExecutionMember,
                                               SaveInProgress,
                                               RestoreInProgress,
                                               RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "enableTimeConstrained",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._enableTimeConstrained,
                                       0 );
            LrcUtils.logCall( logWriter );
        }
        try {
            context.getActiveDelegate().enableTimeConstrained();
        } catch ( TimeConstrainedAlreadyEnabled e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * This is the counterpart of enableTimeConstrained and is traced with its own flag. Enable and
     * disable can be traced separately, since each passes a different member of _traceFlags.
     */
    @Override
    public void disableTimeConstrained() throws
                                         TimeConstrainedIsNotEnabled,
                                         FederateNotExecutionMember,
                                         SaveInProgress,
                                         RestoreInProgress,
                                         RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "disableTimeConstrained",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._disableTimeConstrained,
                                       0 );
            LrcUtils.logCall( logWriter );
        }
        try {
            context.getActiveDelegate().disableTimeConstrained();
        } catch ( TimeConstrainedIsNotEnabled e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * Forwards the requested time unchanged. A normal return only means the delegate accepted the
     * request. Any grant that follows is not part of this call's trace.
     */
    @Override
    public void timeAdvanceRequest( final LogicalTime theTime ) throws InvalidLogicalTime,
                                                                       LogicalTimeAlreadyPassed,
                                                                       InTimeAdvancingState,
                                                                       RequestForTimeRegulationPending,
                                                                       RequestForTimeConstrainedPending,
                                                                       FederateNotExecutionMember,
                                                                       SaveInProgress,
                                                                       RestoreInProgress,
                                                                       RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "timeAdvanceRequest",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._timeAdvanceRequest,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.logCall( logWriter );
        }
        // If the delegate rejects the time, the exception is reported against the writer that
        // already logged the described time. The trace then pairs the failure with the value that
        // caused it.
        try {
            context.getActiveDelegate().timeAdvanceRequest( theTime );
        } catch ( InvalidLogicalTime e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * This has the same shape and exception list as timeAdvanceRequest, but it is traced under its
     * own flag so the two services can be told apart in the trace.
     */
    @Override
    public void timeAdvanceRequestAvailable( final LogicalTime theTime ) throws
                                                                         InvalidLogicalTime,
                                                                         LogicalTimeAlreadyPassed,
                                                                         InTimeAdvancingState,
                                                                         RequestForTimeRegulationPending,
                                                                         RequestForTimeConstrainedPending,
                                                                         FederateNotExecutionMember,
                                                                         SaveInProgress,
                                                                         RestoreInProgress,
                                                                         RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "timeAdvanceRequestAvailable",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._timeAdvanceRequestAvailable,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.logCall( logWriter );
        }
        try {
            context.getActiveDelegate().timeAdvanceRequestAvailable( theTime );
        } catch ( InvalidLogicalTime e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * Forwards the time unchanged and is traced under its own flag. As with the other advance
     * requests, returning here says nothing about a later grant.
     */
    @Override
    public void nextMessageRequest( final LogicalTime theTime ) throws InvalidLogicalTime,
                                                                       LogicalTimeAlreadyPassed,
                                                                       InTimeAdvancingState,
                                                                       RequestForTimeRegulationPending,
                                                                       RequestForTimeConstrainedPending,
                                                                       FederateNotExecutionMember,
                                                                       SaveInProgress,
                                                                       RestoreInProgress,
                                                                       RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "nextMessageRequest",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._nextMessageRequest,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.logCall( logWriter );
        }
        try {
            context.getActiveDelegate().nextMessageRequest( theTime );
        } catch ( InvalidLogicalTime e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * This mirrors nextMessageRequest with a separate name literal and flag. Copying one method to
     * make the other needs both of them changed.
     */
    @Override
    public void nextMessageRequestAvailable( final LogicalTime theTime ) throws
                                                                         InvalidLogicalTime,
                                                                         LogicalTimeAlreadyPassed,
                                                                         InTimeAdvancingState,
                                                                         RequestForTimeRegulationPending,
                                                                         RequestForTimeConstrainedPending,
                                                                         FederateNotExecutionMember,
                                                                         SaveInProgress,
                                                                         RestoreInProgress,
                                                                         RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "nextMessageRequestAvailable",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._nextMessageRequestAvailable,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.logCall( logWriter );
        }
        try {
            context.getActiveDelegate().nextMessageRequestAvailable( theTime );
        } catch ( InvalidLogicalTime e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * Forwards the time unchanged. It declares the same exceptions as the advance requests, and
     * each is reported before it is rethrown.
     */
    @Override
    public void flushQueueRequest( final LogicalTime theTime ) throws InvalidLogicalTime,
                                                                      LogicalTimeAlreadyPassed,
                                                                      InTimeAdvancingState,
                                                                      RequestForTimeRegulationPending,
                                                                      RequestForTimeConstrainedPending,
                                                                      FederateNotExecutionMember,
                                                                      SaveInProgress,
                                                                      RestoreInProgress,
                                                                      RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "flushQueueRequest",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._flushQueueRequest,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.logCall( logWriter );
        }
        try {
            context.getActiveDelegate().flushQueueRequest( theTime );
        } catch ( InvalidLogicalTime e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }

    /**
     * Traced under TIME_MANAGEMENT, so a trace limited to time management also includes this call.
     * It takes no arguments, so only the call and its outcome are logged.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled,
                                                    FederateNotExecutionMember,
                                                    SaveInProgress,
                                                    RestoreInProgress,
                                                    RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isTraceEnabled( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "enableAsynchronousDelivery",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._enableAsynchronousDelivery,
                                       0 );
            LrcUtils.logCall( logWriter );
        }
        try {
            // Only AsynchronousDeliveryAlreadyEnabled is specific to this service. The other
            // checked clauses match the general ones shared by every method in this class.
            context.getActiveDelegate().enableAsynchronousDelivery();
        } catch ( AsynchronousDeliveryAlreadyEnabled e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportError( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        LrcUtils.logReturn( logWriter );
    }
}
