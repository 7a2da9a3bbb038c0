/*
 * Forwards HLA 1516 time-management service calls to whichever RTI ambassador the shared
 * SynchronizedAmbassador context reports as active, and records each call through CallLog. Every
 * method follows one pattern: ask CallLog whether logging is on for the context's dispatcher,
 * build an RtiCallRecord from the service name, the TIME_MANAGEMENT group, the dispatcher's
 * per-service entry, a 0 and, where the service takes an argument, a description of it, then
 * delegate. A checked exception from the delegate is logged against that record and rethrown
 * unchanged. A normal return is logged with logReturn, or with logReturnValue and a described
 * result for the query methods. The context field is the only state, and it must be set before any
 * method runs, because each method dereferences it unconditionally.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationIsNotEnabled;

/**
 * implementation of RTIambassador that logs each service call
 */
class LoggingRtiAmbassador implements RTIambassador {
   /**
    * Shared context read on every call. getDispatcher() supplies the logging switch, the
    * per-service entries in services and the first argument of each CallLog call, and
    * getActiveAmbassador() supplies the object the call is forwarded to. Neither is cached here:
    * each method looks them up afresh, so whichever ambassador the context reports at the moment
    * of the call is the one that receives it.
    */
   SynchronizedAmbassador context;

   /**
    * Sets the template the other methods repeat. The local call stays null when logging is
    * disabled, yet it is still handed to logException and logReturn, so those CallLog methods
    * receive null in that case. Only the five declared checked exceptions are caught; a
    * RuntimeException or Error from the delegate skips both logException and logReturn, so the
    * record gets no outcome.
    */
   public void disableTimeConstrained()
      throws TimeConstrainedIsNotEnabled,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      // The switch is tested before the record is built, so with logging off no RtiCallRecord is
      // allocated and no argument is described.
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         // The trailing 0 is passed here unchanged, and the same literal goes to every
         // logException call in this class.
         call = new RtiCallRecord( context.getDispatcher(),
            "disableTimeConstrained",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.disableTimeConstrained,
            0 );
      }

      try {
         // The active ambassador is fetched right at the point of forwarding, after the record
         // already exists.
         context.getActiveAmbassador().disableTimeConstrained();

      } catch( TimeConstrainedIsNotEnabled exc ) {
         // The outcome is logged first, and then the same exception object is rethrown, so callers
         // see the delegate's exact type, message and stack trace.
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      // Reached only when the delegate returned normally, because every catch clause above ends in
      // a rethrow.
      CallLog.logReturn( call );
   }

   /**
    * Same pattern as disableTimeConstrained, with the requested time added to the record. Nine
    * checked exceptions are declared, and each has its own catch so that the rethrow keeps a type
    * the throws clause allows. An exception type added to the throws clause needs a matching
    * clause here, or it will pass through without being logged.
    */
   public void timeAdvanceRequest( LogicalTime time )
      throws InvalidLogicalTime,
      LogicalTimeAlreadyPassed,
      InTimeAdvancingState,
      RequestForTimeRegulationPending,
      RequestForTimeConstrainedPending,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "timeAdvanceRequest",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.timeAdvanceRequest,
            0,
            CallLog.describeTime( time ) );
      }

      try {
         // The time is passed through exactly as given; this wrapper neither checks nor converts
         // it.
         context.getActiveAmbassador().timeAdvanceRequest( time );

      } catch( InvalidLogicalTime exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( LogicalTimeAlreadyPassed exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( InTimeAdvancingState exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeRegulationPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeConstrainedPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      // The success entry carries no value, because the service returns void.
      CallLog.logReturn( call );
   }

   /**
    * Differs from timeAdvanceRequest only in the name string, the services entry and the delegate
    * method called. The exception list and the order of the catch clauses are identical.
    */
   public void timeAdvanceRequestAvailable( LogicalTime time )
      throws InvalidLogicalTime,
      LogicalTimeAlreadyPassed,
      InTimeAdvancingState,
      RequestForTimeRegulationPending,
      RequestForTimeConstrainedPending,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         // The name string, the services field and the delegate call below must name the same
         // service, otherwise the log would attribute this call to another one.
         call = new RtiCallRecord( context.getDispatcher(),
            "timeAdvanceRequestAvailable",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.timeAdvanceRequestAvailable,
            0,
            CallLog.describeTime( time ) );
      }

      try {
         // A synchronous call. Any checked exception it raises is caught by one of the nine
         // clauses below.
         context.getActiveAmbassador().timeAdvanceRequestAvailable( time );

      } catch( InvalidLogicalTime exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( LogicalTimeAlreadyPassed exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( InTimeAdvancingState exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeRegulationPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeConstrainedPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      CallLog.logReturn( call );
   }

   /**
    * Same shape as timeAdvanceRequest: the time is described into the record only when logging is
    * on, then the call is forwarded and its outcome logged, with the same nine checked exceptions
    * caught, logged and rethrown.
    */
   public void nextMessageRequest( LogicalTime time )
      throws InvalidLogicalTime,
      LogicalTimeAlreadyPassed,
      InTimeAdvancingState,
      RequestForTimeRegulationPending,
      RequestForTimeConstrainedPending,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "nextMessageRequest",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.nextMessageRequest,
            0,
            CallLog.describeTime( time ) );
      }

      try {
         // Forwarded unchanged. Whatever the delegate does with the request happens after this
         // returns, and the record here covers only the synchronous call.
         context.getActiveAmbassador().nextMessageRequest( time );

      } catch( InvalidLogicalTime exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( LogicalTimeAlreadyPassed exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( InTimeAdvancingState exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeRegulationPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeConstrainedPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      CallLog.logReturn( call );
   }

   /**
    * Mirrors nextMessageRequest with its own name string, services entry and delegate method. The
    * argument description and the exception handling are the same.
    */
   public void nextMessageRequestAvailable( LogicalTime time )
      throws InvalidLogicalTime,
      LogicalTimeAlreadyPassed,
      InTimeAdvancingState,
      RequestForTimeRegulationPending,
      RequestForTimeConstrainedPending,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "nextMessageRequestAvailable",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.nextMessageRequestAvailable,
            0,
            CallLog.describeTime( time ) );
      }

      try {
         // As in the other request methods, a failure here is logged once against the record built
         // above, then rethrown.
         context.getActiveAmbassador().nextMessageRequestAvailable( time );

      } catch( InvalidLogicalTime exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( LogicalTimeAlreadyPassed exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( InTimeAdvancingState exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeRegulationPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeConstrainedPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      CallLog.logReturn( call );
   }

   /**
    * Declares the same nine checked exceptions as timeAdvanceRequest and logs them in the same
    * order. Only the name string, the services entry and the delegate method differ.
    */
   public void flushQueueRequest( LogicalTime time )
      throws InvalidLogicalTime,
      LogicalTimeAlreadyPassed,
      InTimeAdvancingState,
      RequestForTimeRegulationPending,
      RequestForTimeConstrainedPending,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "flushQueueRequest",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.flushQueueRequest,
            0,
            CallLog.describeTime( time ) );
      }

      try {
         // If the delegate throws something other than the nine types listed, neither logException
         // nor the logReturn below runs.
         context.getActiveAmbassador().flushQueueRequest( time );

      } catch( InvalidLogicalTime exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( LogicalTimeAlreadyPassed exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( InTimeAdvancingState exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeRegulationPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RequestForTimeConstrainedPending exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      CallLog.logReturn( call );
   }

   /**
    * Takes no argument, so the record is built only from the dispatcher, name, group, services
    * entry and 0. It is filed under ServiceGroup.TIME_MANAGEMENT like every other service in this
    * class.
    */
   public void enableAsynchronousDelivery()
      throws AsynchronousDeliveryAlreadyEnabled,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "enableAsynchronousDelivery",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.enableAsynchronousDelivery,
            0 );
      }

      try {
         // The five catch clauses below match the five types in the throws clause one for one.
         context.getActiveAmbassador().enableAsynchronousDelivery();

      } catch( AsynchronousDeliveryAlreadyEnabled exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      CallLog.logReturn( call );
   }

   /**
    * Counterpart of enableAsynchronousDelivery, with AsynchronousDeliveryAlreadyDisabled in place
    * of AsynchronousDeliveryAlreadyEnabled. The record and the logging are otherwise identical.
    */
   public void disableAsynchronousDelivery()
      throws AsynchronousDeliveryAlreadyDisabled,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "disableAsynchronousDelivery",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.disableAsynchronousDelivery,
            0 );
      }

      try {
         context.getActiveAmbassador().disableAsynchronousDelivery();

      } catch( AsynchronousDeliveryAlreadyDisabled exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      // Logged only after a normal return from the delegate.
      CallLog.logReturn( call );
   }

   /**
    * Query methods log success differently. The result is described with describeTimeQuery and
    * passed to logReturnValue, and logReturn is never called. The caller receives the delegate's
    * result object itself; only its description goes to the log.
    */
   public TimeQueryReturn queryGALT()
      throws FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "queryGALT",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.queryGALT,
            0 );
      }

      try {
         TimeQueryReturn _result = context.getActiveAmbassador().queryGALT();
         // Java evaluates describeTimeQuery before logReturnValue is entered, so the result is
         // described on every successful call, even when call is null because logging is off.
         // Argument descriptions, by contrast, are built only inside the logging check.
         CallLog.logReturnValue( call, CallLog.describeTimeQuery( _result ) );
         // The return sits inside the try, after logging, so there is no separate success path
         // after the catch clauses.
         return _result;

      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
   }

   /**
    * Same as queryGALT, except that the result is a LogicalTime. It reuses describeTime, the
    * helper that the request methods use for their arguments.
    */
   public LogicalTime queryLogicalTime()
      throws FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "queryLogicalTime",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.queryLogicalTime,
            0 );
      }

      try {
         LogicalTime _result = context.getActiveAmbassador().queryLogicalTime();
         // describeTime is called on every successful query, whether or not logging is enabled,
         // because the argument is evaluated first.
         CallLog.logReturnValue( call, CallLog.describeTime( _result ) );
         return _result;

      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
   }

   /**
    * Same shape as queryGALT: the TimeQueryReturn from the delegate is described with
    * describeTimeQuery, logged with logReturnValue and then returned unchanged.
    */
   public TimeQueryReturn queryLITS()
      throws FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "queryLITS",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.queryLITS,
            0 );
      }

      try {
         TimeQueryReturn _result = context.getActiveAmbassador().queryLITS();
         // As in queryGALT, the description is computed even when call is null.
         CallLog.logReturnValue( call, CallLog.describeTimeQuery( _result ) );
         return _result;

      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
   }

   /**
    * Follows the void-service pattern, with the new lookahead described through
    * CallLog.describeInterval. Seven checked exceptions are declared, including
    * TimeRegulationIsNotEnabled and InvalidLookahead, and each is logged and rethrown in its own
    * clause.
    */
   public void modifyLookahead( LogicalTimeInterval interval )
      throws TimeRegulationIsNotEnabled,
      InvalidLookahead,
      InTimeAdvancingState,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "modifyLookahead",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.modifyLookahead,
            0,
            CallLog.describeInterval( interval ) );
      }

      try {
         // The interval is forwarded exactly as passed, with no validation in this wrapper.
         context.getActiveAmbassador().modifyLookahead( interval );

      } catch( TimeRegulationIsNotEnabled exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( InvalidLookahead exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( InTimeAdvancingState exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      // Only a normal return from modifyLookahead reaches this line.
      CallLog.logReturn( call );
   }

   /**
    * Query counterpart of modifyLookahead. The returned interval is described with
    * describeInterval, the same helper used for modifyLookahead's argument, so both appear in the
    * log in one format.
    */
   public LogicalTimeInterval queryLookahead()
      throws TimeRegulationIsNotEnabled,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "queryLookahead",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.queryLookahead,
            0 );
      }

      try {
         LogicalTimeInterval _result = context.getActiveAmbassador()
            .queryLookahead();
         // describeInterval runs on every successful call, even when logging is off, because it is
         // evaluated as an argument before logReturnValue runs.
         CallLog.logReturnValue( call, CallLog.describeInterval( _result ) );
         return _result;

      } catch( TimeRegulationIsNotEnabled exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
   }

   /**
    * Void-service pattern again, with the retraction handle described through
    * CallLog.describeHandle. Seven checked exceptions are caught, logged and rethrown, among them
    * InvalidMessageRetractionHandle and MessageCanNoLongerBeRetracted.
    */
   public void retract( MessageRetractionHandle handle )
      throws InvalidMessageRetractionHandle,
      TimeRegulationIsNotEnabled,
      MessageCanNoLongerBeRetracted,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError {
      RtiCallRecord call = null;
      if( CallLog.isLoggingEnabled( context.getDispatcher() ) ) {
         call = new RtiCallRecord( context.getDispatcher(),
            "retract",
            ServiceGroup.TIME_MANAGEMENT,
            context.getDispatcher().services.retract,
            0,
            CallLog.describeHandle( handle ) );
      }

      try {
         // The same handle object is passed through to the active ambassador.
         context.getActiveAmbassador().retract( handle );

      } catch( InvalidMessageRetractionHandle exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( TimeRegulationIsNotEnabled exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( MessageCanNoLongerBeRetracted exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( FederateNotExecutionMember exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( SaveInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RestoreInProgress exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      } catch( RTIinternalError exc ) {
         CallLog.logException( context.getDispatcher(), call, exc, 0 );
         throw exc;
      }
      // As in every void method here, this line runs only after the delegate returned without
      // throwing.
      CallLog.logReturn( call );
   }

}
