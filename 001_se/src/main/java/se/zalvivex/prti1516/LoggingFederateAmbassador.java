/*
 * Puts a logging layer between the RTI and another FederateAmbassador. Each callback method asks
 * CallLog whether logging is on for the object returned by federate.getFederate(). If it is, the
 * method builds an RtiCallRecord from the callback's name, service group, matching proxyFactory
 * field and converted arguments. It then forwards the call unchanged to delegate. Each checked
 * exception the callback declares goes to CallLog.logException with that record and is rethrown;
 * any other throwable passes out unlogged, and CallLog.logCompleted runs only after a normal
 * return. The two fields set by the constructor are the only state, and no shown method reassigns
 * them.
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

/**
 * Implements FederateAmbassador by holding a second implementation and forwarding to it. Any
 * exception from that implementation is rethrown as the same object, never wrapped in another
 * exception.
 */
class LoggingFederateAmbassador implements FederateAmbassador
{
	/**
	 * Each callback reaches its federate object through getFederate() to read the logging switch
	 * and the proxyFactory fields. getFederate() is called again at each use rather than kept in a
	 * local, so one callback may call it four or more times.
	 */
	private LocalRtiComponent federate;
	/**
	 * Receives every callback once the wrapper has decided whether to log it. Each method passes
	 * the same arguments in the same order and continues only after this call returns or throws.
	 */
	private FederateAmbassador delegate;
	
	/**
	 * The constructor is package-private, so only code in se.zalvivex.prti1516 can build the wrapper.
	 * Neither argument is checked. A null federate fails at the first logging check, and a null
	 * delegate fails at the first forwarded call, after any record has been built.
	 */
	LoggingFederateAmbassador( LocalRtiComponent federate, FederateAmbassador delegate )
	{
		this.federate = federate;
		this.delegate = delegate;
	}
	
	/**
	 * Wraps the callback reporting that a synchronization point was registered. The label is the
	 * only argument, and FederateInternalError is the only checked exception, so there is one
	 * logging handler.
	 */
	@Override
	public void synchronizationPointRegistrationSucceeded( String label )
	        throws
	        FederateInternalError
	{
       // Stays null unless logging is enabled. Example: with logging off, isLogging is false, no
       // record is built, the delegate still runs, and logCompleted is handed null.
       RtiCallRecord record = null;
        // Checked once per callback. The answer decides only whether a record is built; the
        // delegate is called either way.
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // A record holds the callback name as a string, its service group, the proxyFactory
            // field of the same name, the fixed value 1 and the converted arguments in parameter
            // order.
            record = new RtiCallRecord( federate.getFederate(), "synchronizationPointRegistrationSucceeded", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.synchronizationPointRegistrationSucceeded, 1,
                                        CallLog.toArgument( label ) );
        }
        
        try
        {
            // Forwarded only after the record is complete, so the same record can be passed to
            // logException if the delegate throws.
            delegate.synchronizationPointRegistrationSucceeded( label );
        }
        catch( FederateInternalError ex )
        {
            // Passes the record, the caught exception and the same fixed value 1 used when
            // building the record. The original exception object is then rethrown, so the caller
            // sees exactly what the delegate threw.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Runs only when the delegate returned normally. Every checked handler above ends in a
        // throw, and the trailing Throwable catch rethrows unchecked exceptions and errors without
        // logging, so a failing call never gets a completion entry.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the callback reporting that a synchronization point registration failed. Unlike the
	 * success case, it records two arguments: the label and the SynchronizationPointFailureReason.
	 */
	@Override
	public void synchronizationPointRegistrationFailed( String label,
	                                                    SynchronizationPointFailureReason reason )
	        throws
	        FederateInternalError
	{
        // The null start means the logging calls further down get a record only when the check
        // below succeeds.
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The label is converted before the reason, matching the parameter order, so the
            // logged argument list lines up with the signature.
            record = new RtiCallRecord( federate.getFederate(), "synchronizationPointRegistrationFailed", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.synchronizationPointRegistrationFailed, 1,
                                        CallLog.toArgument( label ), CallLog.toArgument( reason ) );
        }
        
        try
        {
            delegate.synchronizationPointRegistrationFailed( label, reason );
        }
        catch( FederateInternalError ex )
        {
            // FederateInternalError is the only checked exception declared here, so it is the only
            // failure this callback can log.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Skipped whenever the delegate throws. The Throwable catch above compiles without
        // widening the throws clause because Java's precise rethrow lets t be only an unchecked
        // type once the declared exception has already been caught.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the synchronization point announcement. It takes a label and a byte-array tag, and it
	 * is the first callback in the class to record a byte array.
	 */
	@Override
	public void announceSynchronizationPoint( String label, byte[] tag )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The tag goes through toBytesArgument rather than toArgument. Every byte[] parameter
            // in this class is converted that way, and every other parameter uses toArgument.
            record = new RtiCallRecord( federate.getFederate(), "announceSynchronizationPoint", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.announceSynchronizationPoint, 1,
                                        CallLog.toArgument( label ), CallLog.toBytesArgument( tag ) );
        }
        
        try
        {
            // The delegate receives the same tag reference that was given to toBytesArgument
            // above.
            delegate.announceSynchronizationPoint( label, tag );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // With logging off, the null record from the top of the method is what arrives here.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the federation-synchronized callback. It has the same shape as the
	 * registration-success wrapper and differs only in the name string, the proxyFactory field and
	 * the delegate method.
	 */
	@Override
	public void federationSynchronized( String label )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        // The flag is read before the delegate runs. If logging is switched on while the delegate
        // executes, this call still ends with a null record.
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The label is again the only recorded argument. Nothing here checks it for null
            // before it reaches toArgument and the delegate.
            record = new RtiCallRecord( federate.getFederate(), "federationSynchronized", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationSynchronized, 1,
                                        CallLog.toArgument( label ) );
        }
        
        try
        {
            delegate.federationSynchronized( label );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the untimed save request. It can log two checked exceptions, UnableToPerformSave and
	 * FederateInternalError, each in its own handler that does the same work.
	 */
	@Override
	public void initiateFederateSave( String label )
	        throws
	        UnableToPerformSave,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Uses the same name string and proxyFactory.initiateFederateSave field as the timed
            // overload below. A record can tell the two apart only by argument count: one here,
            // two there.
            record = new RtiCallRecord( federate.getFederate(), "initiateFederateSave", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.initiateFederateSave, 1,
                                        CallLog.toArgument( label ) );
        }
        
        try
        {
            delegate.initiateFederateSave( label );
        }
        catch( UnableToPerformSave ex )
        {
            // UnableToPerformSave is logged and rethrown like every other declared exception; the
            // handler order follows the throws clause.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Reached only after the delegate accepts the save request without throwing.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the timed save request. Besides the label it records the LogicalTime, and it adds
	 * InvalidLogicalTime as a third checked exception it can log.
	 */
	@Override
	public void initiateFederateSave( String label, LogicalTime time )
	        throws
	        InvalidLogicalTime,
	        UnableToPerformSave,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The time is converted after the label, so the second argument in the record is the
            // save time.
            record = new RtiCallRecord( federate.getFederate(), "initiateFederateSave", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.initiateFederateSave, 1,
                                        CallLog.toArgument( label ), CallLog.toArgument( time ) );
        }
        
        try
        {
            delegate.initiateFederateSave( label, time );
        }
        catch( InvalidLogicalTime ex )
        {
            // InvalidLogicalTime comes first, matching the throws clause. All three handlers do
            // the same thing, so their order only decides which clause a given exception enters.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( UnableToPerformSave ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Logged only after a normal return from the timed delegate call.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the save-completed callback, which takes no parameters.
	 */
	@Override
	public void federationSaved()
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // With no arguments, the record is built from the name, service group,
            // proxyFactory.federationSaved field and the fixed 1 alone; toArgument is never
            // called.
            record = new RtiCallRecord( federate.getFederate(), "federationSaved", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationSaved, 1 );
        }
        
        try
        {
            delegate.federationSaved();
        }
        catch( FederateInternalError ex )
        {
            // FederateInternalError is the only checked exception handled here. An unchecked one
            // skips both logException and logCompleted.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the save-failed callback and records the SaveFailureReason as its only argument.
	 */
	@Override
	public void federationNotSaved( SaveFailureReason reason )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The reason is converted with toArgument like any other object parameter; this method
            // does not inspect it.
            record = new RtiCallRecord( federate.getFederate(), "federationNotSaved", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationNotSaved, 1,
                                        CallLog.toArgument( reason ) );
        }
        
        try
        {
            delegate.federationNotSaved( reason );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Completion is logged even though the callback reports a failed save, because what counts
        // here is only whether the delegate threw.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the save status response, whose only parameter is an array of
	 * FederateHandleSaveStatusPair values.
	 */
	@Override
	public void federationSaveStatusResponse( FederateHandleSaveStatusPair[] response )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The whole array goes to a single toArgument call, so the record holds one argument
            // for it rather than one per element.
            record = new RtiCallRecord( federate.getFederate(), "federationSaveStatusResponse", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationSaveStatusResponse, 1,
                                        CallLog.toArgument( response ) );
        }
        
        try
        {
            // The delegate gets the same array reference that was converted above.
            delegate.federationSaveStatusResponse( response );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the callback reporting that a restore request succeeded; the label is its only
	 * argument.
	 */
	@Override
	public void requestFederationRestoreSucceeded( String label )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Tagged FEDERATION_MANAGEMENT, like every synchronization, save and restore callback
            // before the declaration management section.
            record = new RtiCallRecord( federate.getFederate(), "requestFederationRestoreSucceeded", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.requestFederationRestoreSucceeded, 1,
                                        CallLog.toArgument( label ) );
        }
        
        try
        {
            delegate.requestFederationRestoreSucceeded( label );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Runs only if the delegate returned normally; otherwise one of the handlers above has
        // already rethrown.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the callback reporting that a restore request failed. Unlike the failed
	 * synchronization registration, it carries no reason, only the label.
	 */
	@Override
	public void requestFederationRestoreFailed( String label )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The record is built from the label alone, using the requestFederationRestoreFailed
            // proxyFactory field.
            record = new RtiCallRecord( federate.getFederate(), "requestFederationRestoreFailed", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.requestFederationRestoreFailed, 1,
                                        CallLog.toArgument( label ) );
        }
        
        try
        {
            delegate.requestFederationRestoreFailed( label );
        }
        catch( FederateInternalError ex )
        {
            // Handles FederateInternalError, the only declared exception, by logging it and
            // rethrowing the same object.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the restore-begun callback, one of three parameterless callbacks in the class
	 * alongside federationSaved and federationRestored.
	 */
	@Override
	public void federationRestoreBegun()
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // No argument list follows the fixed 1, so the record holds only the name, group and
            // proxyFactory field.
            record = new RtiCallRecord( federate.getFederate(), "federationRestoreBegun", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationRestoreBegun, 1 );
        }
        
        try
        {
            delegate.federationRestoreBegun();
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // With logging on, the record built above is the one closed here.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the restore initiation callback. Its FederateHandle parameter is named federate, which
	 * hides the field of the same name, so the body reaches the field only as this.federate.
	 */
	@Override
	public void initiateFederateRestore( String label,
	                                     FederateHandle federate )
	        throws
	        SpecifiedSaveLabelDoesNotExist,
	        CouldNotInitiateRestore,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        // The qualifier is needed: the bare name would refer to the FederateHandle parameter, not
        // to the LocalRtiComponent field.
        boolean isLogging = CallLog.isLoggingEnabled(this.federate.getFederate());
        
        if( isLogging )
        {
            // Records the label and the handle, both through toArgument. Here the unqualified
            // federate is the handle argument, not the field.
            record = new RtiCallRecord( this.federate.getFederate(), "initiateFederateRestore", ServiceGroup.FEDERATION_MANAGEMENT,
                                        this.federate.getFederate().proxyFactory.initiateFederateRestore, 1,
                                        CallLog.toArgument( label ), CallLog.toArgument( federate ) );
        }
        
        try
        {
            // The handle is forwarded under its parameter name, so the delegate receives the
            // FederateHandle, not the wrapper's component.
            delegate.initiateFederateRestore( label, federate );
        }
        catch( SpecifiedSaveLabelDoesNotExist ex )
        {
            // SpecifiedSaveLabelDoesNotExist, CouldNotInitiateRestore and FederateInternalError
            // each have their own handler. Each logs against this.federate.getFederate() and
            // rethrows.
            CallLog.logException(this.federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( CouldNotInitiateRestore ex )
        {
            CallLog.logException(this.federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(this.federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Logged only when the delegate handled the restore without throwing.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the restore-completed callback. It has no parameters, so its record carries no
	 * arguments.
	 */
	@Override
	public void federationRestored()
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Built only when logging was enabled at entry; otherwise record stays null.
            record = new RtiCallRecord( federate.getFederate(), "federationRestored", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationRestored, 1 );
        }
        
        try
        {
            delegate.federationRestored();
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the restore-failed callback and records the RestoreFailureReason, as
	 * federationNotSaved records its SaveFailureReason.
	 */
	@Override
	public void federationNotRestored( RestoreFailureReason reason )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The reason is the single argument after the fixed 1.
            record = new RtiCallRecord( federate.getFederate(), "federationNotRestored", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationNotRestored, 1,
                                        CallLog.toArgument( reason ) );
        }
        
        try
        {
            delegate.federationNotRestored( reason );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // If logging was off at entry, this receives null even if logging was switched on while
        // the delegate ran, because the check is not repeated.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the restore status response. Like the save status response, it takes an array, here of
	 * FederateHandleRestoreStatusPair.
	 */
	@Override
	public void federationRestoreStatusResponse( FederateHandleRestoreStatusPair[] status )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The status array is converted as one argument by a single toArgument call.
            record = new RtiCallRecord( federate.getFederate(), "federationRestoreStatusResponse", ServiceGroup.FEDERATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.federationRestoreStatusResponse, 1,
                                        CallLog.toArgument( status ) );
        }
        
        try
        {
            // The same array object is passed on to the delegate.
            delegate.federationRestoreStatusResponse( status );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	//----------------------------------------------------------
	//                     DECLARATION MANAGEMENT
	//----------------------------------------------------------
	@Override
	public void startRegistrationForObjectClass( ObjectClassHandle theClass )
	        throws
	        ObjectClassNotPublished,
	        FederateInternalError
	{
        // Start of startRegistrationForObjectClass, the first declaration management callback. It
        // uses the same null-record pattern and adds ObjectClassNotPublished to the exceptions it
        // can log.
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Tagged DECLARATION_MANAGEMENT, as are stopRegistrationForObjectClass and both
            // turnInteractions callbacks. The object class handle is the only recorded argument.
            record = new RtiCallRecord( federate.getFederate(), "startRegistrationForObjectClass", ServiceGroup.DECLARATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.startRegistrationForObjectClass, 1,
                                        CallLog.toArgument( theClass ) );
        }
        
        try
        {
            delegate.startRegistrationForObjectClass( theClass );
        }
        catch( ObjectClassNotPublished ex )
        {
            // ObjectClassNotPublished from the delegate is logged and rethrown before
            // FederateInternalError is considered, following the throws clause order.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Reached only if neither handler above ran and no unchecked exception escaped.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the stop counterpart of the registration callback above. The two differ only in the
	 * name string, the proxyFactory field and the delegate method.
	 */
	@Override
	public void stopRegistrationForObjectClass( ObjectClassHandle theClass )
	        throws
	        ObjectClassNotPublished,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Records the ObjectClassHandle under the stopRegistrationForObjectClass name.
            record = new RtiCallRecord( federate.getFederate(), "stopRegistrationForObjectClass", ServiceGroup.DECLARATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.stopRegistrationForObjectClass, 1,
                                        CallLog.toArgument( theClass ) );
        }
        
        try
        {
            // The same ObjectClassHandle that was recorded is forwarded.
            delegate.stopRegistrationForObjectClass( theClass );
        }
        catch( ObjectClassNotPublished ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the callback that turns interactions on for an interaction class.
	 * InteractionClassNotPublished is the class-specific exception it can log.
	 */
	@Override
	public void turnInteractionsOn( InteractionClassHandle theHandle )
	        throws
	        InteractionClassNotPublished,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The InteractionClassHandle is recorded under the turnInteractionsOn name and
            // proxyFactory field.
            record = new RtiCallRecord( federate.getFederate(), "turnInteractionsOn", ServiceGroup.DECLARATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.turnInteractionsOn, 1,
                                        CallLog.toArgument( theHandle ) );
        }
        
        try
        {
            delegate.turnInteractionsOn( theHandle );
        }
        catch( InteractionClassNotPublished ex )
        {
            // Logged against the same record that was built before the delegate ran.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps turnInteractionsOff, which matches turnInteractionsOn in arguments, exceptions and
	 * service group.
	 */
	@Override
	public void turnInteractionsOff( InteractionClassHandle theHandle )
	        throws
	        InteractionClassNotPublished,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Only the name string and proxyFactory field differ from the turnInteractionsOn
            // record.
            record = new RtiCallRecord( federate.getFederate(), "turnInteractionsOff", ServiceGroup.DECLARATION_MANAGEMENT,
                                        federate.getFederate().proxyFactory.turnInteractionsOff, 1,
                                        CallLog.toArgument( theHandle ) );
        }
        
        try
        {
            delegate.turnInteractionsOff( theHandle );
        }
        catch( InteractionClassNotPublished ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // As elsewhere, with logging off this closes a null record.
        CallLog.logCompleted(record);
	}
	
	//----------------------------------------------------------
	//                      OBJECT MANAGEMENT
	//----------------------------------------------------------
	@Override
	public void objectInstanceNameReservationSucceeded( String theObjectInstanceName )
	        throws
	        UnknownName,
	        FederateInternalError
	{
        // Start of the name reservation success callback, the first object management callback.
        // The reserved name string is recorded, and UnknownName is one of the two exceptions it
        // can log.
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // From here through turnUpdatesOffForObjectInstance every record is tagged
            // OBJECT_MANAGEMENT, including all receiveInteraction overloads.
            record = new RtiCallRecord( federate.getFederate(), "objectInstanceNameReservationSucceeded", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.objectInstanceNameReservationSucceeded, 1,
                                        CallLog.toArgument( theObjectInstanceName ) );
        }
        
        try
        {
            delegate.objectInstanceNameReservationSucceeded( theObjectInstanceName );
        }
        catch( UnknownName ex )
        {
            // UnknownName is handled ahead of FederateInternalError; both log against the same
            // record.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the name reservation failure callback, which has the same shape as the success one.
	 */
	@Override
	public void objectInstanceNameReservationFailed( String theObjectInstanceName )
	        throws
	        UnknownName,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The name string is recorded exactly as passed; the method does not check it.
            record = new RtiCallRecord( federate.getFederate(), "objectInstanceNameReservationFailed", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.objectInstanceNameReservationFailed, 1,
                                        CallLog.toArgument( theObjectInstanceName ) );
        }
        
        try
        {
            delegate.objectInstanceNameReservationFailed( theObjectInstanceName );
        }
        catch( UnknownName ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps object discovery. It records the instance handle, the object class handle and the
	 * object name in that order, and can log three checked exceptions.
	 */
	@Override
	public void discoverObjectInstance( ObjectInstanceHandle theObject,
	                                    ObjectClassHandle theObjectClass,
	                                    String objectName )
	        throws
	        CouldNotDiscover,
	        ObjectClassNotRecognized,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Three arguments, one toArgument call each, in parameter order.
            record = new RtiCallRecord( federate.getFederate(), "discoverObjectInstance", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.discoverObjectInstance, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theObjectClass ),
                                        CallLog.toArgument( objectName ) );
        }
        
        try
        {
            delegate.discoverObjectInstance( theObject, theObjectClass, objectName );
        }
        catch( CouldNotDiscover ex )
        {
            // CouldNotDiscover, ObjectClassNotRecognized and FederateInternalError are handled the
            // same way; only the exception object passed to logException differs.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( ObjectClassNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Completion is logged only once the delegate has accepted the discovery without throwing.
        CallLog.logCompleted(record);
	}
	
	/**
	 * First of five reflectAttributeValues overloads. It has no time, region or retraction handle
	 * and records five arguments.
	 */
	@Override
	public void reflectAttributeValues( ObjectInstanceHandle theObject,
	                                    AttributeHandleValueMap theAttributes,
	                                    byte[] userSuppliedTag,
	                                    OrderType sentOrdering,
	                                    TransportationType theType )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // All five overloads share this name string and the
            // proxyFactory.reflectAttributeValues field, so argument count is what tells them
            // apart in a record. The attribute map goes through toArgument and the tag through
            // toBytesArgument.
            record = new RtiCallRecord( federate.getFederate(), "reflectAttributeValues", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.reflectAttributeValues, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ) );
        }
        
        try
        {
            // Forwards to the matching five-argument overload of the delegate, so the delegate
            // sees the same overload the caller used.
            delegate.reflectAttributeValues( theObject, theAttributes, userSuppliedTag, sentOrdering, theType );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            // Four checked exceptions are possible: ObjectInstanceNotKnown,
            // AttributeNotRecognized, AttributeNotSubscribed and FederateInternalError. Each is
            // logged, then rethrown.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Reached only on a normal return.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Region-aware variant that adds the sending RegionHandleSet as a sixth recorded argument.
	 */
	@Override
	public void reflectAttributeValues( ObjectInstanceHandle theObject,
	                                    AttributeHandleValueMap theAttributes,
	                                    byte[] userSuppliedTag,
	                                    OrderType sentOrdering,
	                                    TransportationType theType,
	                                    RegionHandleSet theSentRegionHandleSet )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The region set is converted last, after the transportation type, matching its place
            // in the signature.
            record = new RtiCallRecord( federate.getFederate(), "reflectAttributeValues", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.reflectAttributeValues, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theSentRegionHandleSet ) );
        }
        
        try
        {
            // All six arguments are passed through unchanged.
            delegate.reflectAttributeValues( theObject, theAttributes, userSuppliedTag,
                                             sentOrdering, theType, theSentRegionHandleSet );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed variant that carries a LogicalTime and a received OrderType along with the sent
	 * OrderType, giving seven recorded arguments.
	 */
	@Override
	public void reflectAttributeValues( ObjectInstanceHandle theObject,
	                                    AttributeHandleValueMap theAttributes,
	                                    byte[] userSuppliedTag,
	                                    OrderType sentOrdering,
	                                    TransportationType theType,
	                                    LogicalTime theTime,
	                                    OrderType receivedOrdering )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Both OrderType values are recorded, sentOrdering fourth and receivedOrdering
            // seventh, so the log keeps them separate.
            record = new RtiCallRecord( federate.getFederate(), "reflectAttributeValues", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.reflectAttributeValues, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ) );
        }
        
        try
        {
            delegate.reflectAttributeValues( theObject, theAttributes, userSuppliedTag, sentOrdering,
                                             theType, theTime, receivedOrdering );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            // The exception set is the same as in the untimed overloads; this variant does not
            // declare InvalidLogicalTime.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed and region-aware variant with eight arguments, ending with the sent region set after
	 * the received ordering.
	 */
	@Override
	public void reflectAttributeValues( ObjectInstanceHandle theObject,
	                                    AttributeHandleValueMap theAttributes,
	                                    byte[] userSuppliedTag,
	                                    OrderType sentOrdering,
	                                    TransportationType theType,
	                                    LogicalTime theTime,
	                                    OrderType receivedOrdering,
	                                    RegionHandleSet theSentRegionHandleSet )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The record's argument order is object, attributes, tag, sent ordering,
            // transportation type, time, received ordering, region set.
            record = new RtiCallRecord( federate.getFederate(), "reflectAttributeValues", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.reflectAttributeValues, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ),
                                        CallLog.toArgument( theSentRegionHandleSet ) );
        }
        
        try
        {
            // The delegate's eight-argument overload gets the arguments in the same order.
            delegate.reflectAttributeValues( theObject, theAttributes, userSuppliedTag,
                                             sentOrdering, theType, theTime, receivedOrdering,
                                             theSentRegionHandleSet );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed variant with a MessageRetractionHandle, and the first reflectAttributeValues overload
	 * that declares InvalidLogicalTime.
	 */
	@Override
	public void reflectAttributeValues( ObjectInstanceHandle theObject,
	                                    AttributeHandleValueMap theAttributes,
	                                    byte[] userSuppliedTag,
	                                    OrderType sentOrdering,
	                                    TransportationType theType,
	                                    LogicalTime theTime,
	                                    OrderType receivedOrdering,
	                                    MessageRetractionHandle retractionHandle )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        InvalidLogicalTime,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The retraction handle is recorded last, after the received ordering.
            record = new RtiCallRecord( federate.getFederate(), "reflectAttributeValues", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.reflectAttributeValues, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ),
                                        CallLog.toArgument( retractionHandle ) );
        }
        
        try
        {
            delegate.reflectAttributeValues( theObject, theAttributes, userSuppliedTag,
                                             sentOrdering, theType, theTime,
                                             receivedOrdering, retractionHandle );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InvalidLogicalTime ex )
        {
            // InvalidLogicalTime sits between AttributeNotSubscribed and FederateInternalError, as
            // in the throws clause.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // A record for this overload has eight arguments, the same count as the region-aware timed
        // one; only the type of the last converted argument differs.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Fullest overload: nine arguments, including both the retraction handle and the sent region
	 * set, and five checked exceptions it can log.
	 */
	@Override
	public void reflectAttributeValues( ObjectInstanceHandle theObject,
	                                    AttributeHandleValueMap theAttributes,
	                                    byte[] userSuppliedTag,
	                                    OrderType sentOrdering,
	                                    TransportationType theType,
	                                    LogicalTime theTime,
	                                    OrderType receivedOrdering,
	                                    MessageRetractionHandle retractionHandle,
	                                    RegionHandleSet theSentRegionHandleSet )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        InvalidLogicalTime,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Nine converted arguments; the tag is again the only one that uses toBytesArgument.
            record = new RtiCallRecord( federate.getFederate(), "reflectAttributeValues", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.reflectAttributeValues, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ),
                                        CallLog.toArgument( retractionHandle ),
                                        CallLog.toArgument( theSentRegionHandleSet ) );
        }
        
        try
        {
            // The retraction handle comes before the region set, both in the record and in the
            // forwarded call.
            delegate.reflectAttributeValues( theObject, theAttributes, userSuppliedTag,
                                             sentOrdering, theType, theTime, receivedOrdering,
                                             retractionHandle, theSentRegionHandleSet );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InvalidLogicalTime ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Only reached when none of the five handlers ran.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Untimed receiveInteraction. Besides the shared pattern, it computes a flag from the object
	 * model and passes it to a two-argument logCompleted.
	 */
	@Override
	public void receiveInteraction( InteractionClassHandle interactionClass,
	                                ParameterHandleValueMap theParameters,
	                                byte[] userSuppliedTag,
	                                OrderType sentOrdering,
	                                TransportationType theType )
	        throws
	        InteractionClassNotRecognized,
	        InteractionParameterNotRecognized,
	        InteractionClassNotSubscribed,
	        FederateInternalError
	{
		// True when the received class handle equals the handle of the interactionClass in the
		// federate's object model. It is computed before the logging check, so it runs even with
		// logging off, and a null interactionClass throws NullPointerException here before the
		// delegate is reached.
		boolean selfSent = interactionClass.equals(federate.getFederate().getObjectModel().
                                                   interactionClass.getHandle());
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Records five arguments, the interaction class handle first and the tag through
            // toBytesArgument.
            record = new RtiCallRecord( federate.getFederate(), "receiveInteraction", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.receiveInteraction, 1,
                                        CallLog.toArgument( interactionClass ),
                                        CallLog.toArgument( theParameters ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ) );
        }
        
        try
        {
            delegate.receiveInteraction( interactionClass, theParameters, userSuppliedTag, sentOrdering, theType );
        }
        catch( InteractionClassNotRecognized ex )
        {
            // Four declared exceptions: InteractionClassNotRecognized,
            // InteractionParameterNotRecognized, InteractionClassNotSubscribed and
            // FederateInternalError.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionParameterNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionClassNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // The only logCompleted call in the class with a second argument; the other
        // receiveInteraction overloads compute no such flag.
        CallLog.logCompleted(record, selfSent);
	}
	
	/**
	 * Region-aware receiveInteraction. It adds the sent RegionHandleSet as a sixth recorded
	 * argument and, unlike the five-argument overload, computes no flag from the object model.
	 */
	@Override
	public void receiveInteraction( InteractionClassHandle interactionClass,
	                                ParameterHandleValueMap theParameters,
	                                byte[] userSuppliedTag,
	                                OrderType sentOrdering,
	                                TransportationType theType,
	                                RegionHandleSet theSentRegionHandleSet )
	        throws
	        InteractionClassNotRecognized,
	        InteractionParameterNotRecognized,
	        InteractionClassNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Shares the receiveInteraction name and proxyFactory field with the five-argument
            // overload; the sixth argument is the region set.
            record = new RtiCallRecord( federate.getFederate(), "receiveInteraction", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.receiveInteraction, 1,
                                        CallLog.toArgument( interactionClass ),
                                        CallLog.toArgument( theParameters ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theSentRegionHandleSet ) );
        }
        
        try
        {
            delegate.receiveInteraction( interactionClass, theParameters, userSuppliedTag,
                                         sentOrdering, theType, theSentRegionHandleSet );
        }
        catch( InteractionClassNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionParameterNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionClassNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // The one-argument logCompleted is used here.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed receiveInteraction with a LogicalTime and a received OrderType; seven arguments are
	 * recorded.
	 */
	@Override
	public void receiveInteraction( InteractionClassHandle interactionClass,
	                                ParameterHandleValueMap theParameters,
	                                byte[] userSuppliedTag,
	                                OrderType sentOrdering,
	                                TransportationType theType,
	                                LogicalTime theTime,
	                                OrderType receivedOrdering )
	        throws
	        InteractionClassNotRecognized,
	        InteractionParameterNotRecognized,
	        InteractionClassNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // sentOrdering and receivedOrdering are both kept, in fourth and seventh place.
            record = new RtiCallRecord( federate.getFederate(), "receiveInteraction", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.receiveInteraction, 1,
                                        CallLog.toArgument( interactionClass ),
                                        CallLog.toArgument( theParameters ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ) );
        }
        
        try
        {
            delegate.receiveInteraction( interactionClass, theParameters, userSuppliedTag,
                                         sentOrdering, theType, theTime, receivedOrdering );
        }
        catch( InteractionClassNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionParameterNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionClassNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // No flag is computed, so the delegate's completion is logged the same way as for most
        // callbacks.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed and region-aware receiveInteraction: eight arguments, with the region set last.
	 */
	@Override
	public void receiveInteraction( InteractionClassHandle interactionClass,
	                                ParameterHandleValueMap theParameters,
	                                byte[] userSuppliedTag,
	                                OrderType sentOrdering,
	                                TransportationType theType,
	                                LogicalTime theTime,
	                                OrderType receivedOrdering,
	                                RegionHandleSet theSentRegionHandleSet )
	        throws
	        InteractionClassNotRecognized,
	        InteractionParameterNotRecognized,
	        InteractionClassNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Argument order follows the parameters exactly: class, parameters, tag, sent
            // ordering, type, time, received ordering, regions.
            record = new RtiCallRecord( federate.getFederate(), "receiveInteraction", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.receiveInteraction, 1,
                                        CallLog.toArgument( interactionClass ),
                                        CallLog.toArgument( theParameters ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ),
                                        CallLog.toArgument( theSentRegionHandleSet ) );
        }
        
        try
        {
            // The delegate receives the eight-argument overload with the same values.
            delegate.receiveInteraction( interactionClass, theParameters, userSuppliedTag,
                                         sentOrdering, theType, theTime, receivedOrdering,
                                         theSentRegionHandleSet );
        }
        catch( InteractionClassNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionParameterNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionClassNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed receiveInteraction with a retraction handle; it adds InvalidLogicalTime to the
	 * exceptions it can log.
	 */
	@Override
	public void receiveInteraction( InteractionClassHandle interactionClass,
	                                ParameterHandleValueMap theParameters,
	                                byte[] userSuppliedTag,
	                                OrderType sentOrdering,
	                                TransportationType theType,
	                                LogicalTime theTime,
	                                OrderType receivedOrdering,
	                                MessageRetractionHandle retractionHandle )
	        throws
	        InteractionClassNotRecognized,
	        InteractionParameterNotRecognized,
	        InteractionClassNotSubscribed,
	        InvalidLogicalTime,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The retraction handle is the eighth and last recorded argument.
            record = new RtiCallRecord( federate.getFederate(), "receiveInteraction", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.receiveInteraction, 1,
                                        CallLog.toArgument( interactionClass ),
                                        CallLog.toArgument( theParameters ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ),
                                        CallLog.toArgument( retractionHandle ) );
        }
        
        try
        {
            delegate.receiveInteraction( interactionClass, theParameters, userSuppliedTag,
                                         sentOrdering, theType, theTime, receivedOrdering,
                                         retractionHandle );
        }
        catch( InteractionClassNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionParameterNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionClassNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InvalidLogicalTime ex )
        {
            // InvalidLogicalTime is handled after the three interaction exceptions and before
            // FederateInternalError.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Fullest receiveInteraction overload, with nine arguments. Each overload of this callback
	 * shares the receiveInteraction name and proxyFactory field.
	 */
	@Override
	public void receiveInteraction( InteractionClassHandle interactionClass,
	                                ParameterHandleValueMap theParameters,
	                                byte[] userSuppliedTag,
	                                OrderType sentOrdering,
	                                TransportationType theType,
	                                LogicalTime theTime,
	                                OrderType receivedOrdering,
	                                MessageRetractionHandle retractionHandle,
	                                RegionHandleSet theSentRegionHandleSet )
	        throws
	        InteractionClassNotRecognized,
	        InteractionParameterNotRecognized,
	        InteractionClassNotSubscribed,
	        InvalidLogicalTime,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The retraction handle comes before the sent region set, the same order the delegate
            // call uses.
            record = new RtiCallRecord( federate.getFederate(), "receiveInteraction", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.receiveInteraction, 1,
                                        CallLog.toArgument( interactionClass ),
                                        CallLog.toArgument( theParameters ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theType ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ),
                                        CallLog.toArgument( retractionHandle ),
                                        CallLog.toArgument( theSentRegionHandleSet ) );
        }
        
        try
        {
            delegate.receiveInteraction( interactionClass, theParameters, userSuppliedTag,
                                         sentOrdering, theType, theTime, receivedOrdering,
                                         retractionHandle, theSentRegionHandleSet );
        }
        catch( InteractionClassNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionParameterNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InteractionClassNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InvalidLogicalTime ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Logged only on a normal return.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Untimed removal of an object instance; it records the instance handle, the tag and the sent
	 * ordering.
	 */
	@Override
	public void removeObjectInstance( ObjectInstanceHandle theObject,
	                                  byte[] userSuppliedTag,
	                                  OrderType sentOrdering )
	        throws
	        ObjectInstanceNotKnown,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The tag uses toBytesArgument; the other two arguments use toArgument.
            record = new RtiCallRecord( federate.getFederate(), "removeObjectInstance", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.removeObjectInstance, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ) );
        }
        
        try
        {
            delegate.removeObjectInstance( theObject, userSuppliedTag, sentOrdering );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            // Two checked exceptions are possible: ObjectInstanceNotKnown and
            // FederateInternalError.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed removal, which adds a LogicalTime and a received ordering for five recorded arguments.
	 * The exceptions are the same as in the untimed form.
	 */
	@Override
	public void removeObjectInstance( ObjectInstanceHandle theObject,
	                                  byte[] userSuppliedTag,
	                                  OrderType sentOrdering,
	                                  LogicalTime theTime,
	                                  OrderType receivedOrdering )
	        throws
	        ObjectInstanceNotKnown,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Time and received ordering follow the sent ordering, as in the signature.
            record = new RtiCallRecord( federate.getFederate(), "removeObjectInstance", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.removeObjectInstance, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ) );
        }
        
        try
        {
            delegate.removeObjectInstance( theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Timed removal with a retraction handle, and the only removeObjectInstance overload that
	 * declares InvalidLogicalTime.
	 */
	@Override
	public void removeObjectInstance( ObjectInstanceHandle theObject,
	                                  byte[] userSuppliedTag,
	                                  OrderType sentOrdering,
	                                  LogicalTime theTime,
	                                  OrderType receivedOrdering,
	                                  MessageRetractionHandle retractionHandle )
	        throws
	        ObjectInstanceNotKnown,
	        InvalidLogicalTime,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Six arguments, with the retraction handle last. All three overloads share one name
            // string and proxyFactory field.
            record = new RtiCallRecord( federate.getFederate(), "removeObjectInstance", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.removeObjectInstance, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toBytesArgument( userSuppliedTag ),
                                        CallLog.toArgument( sentOrdering ),
                                        CallLog.toArgument( theTime ),
                                        CallLog.toArgument( receivedOrdering ),
                                        CallLog.toArgument( retractionHandle ) );
        }
        
        try
        {
            delegate.removeObjectInstance( theObject, userSuppliedTag, sentOrdering,
                                           theTime, receivedOrdering, retractionHandle );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( InvalidLogicalTime ex )
        {
            // Handled between ObjectInstanceNotKnown and FederateInternalError, as in the throws
            // clause.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the callback reporting attributes coming into scope; it records the object handle and
	 * the AttributeHandleSet.
	 */
	@Override
	public void attributesInScope( ObjectInstanceHandle theObject, AttributeHandleSet theAttributes )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The set is converted as one argument.
            record = new RtiCallRecord( federate.getFederate(), "attributesInScope", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.attributesInScope, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ) );
        }
        
        try
        {
            delegate.attributesInScope( theObject, theAttributes );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            // Same four exceptions as reflectAttributeValues: unknown object, unrecognized
            // attribute, unsubscribed attribute and internal error.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Out-of-scope counterpart of attributesInScope, with the same arguments and exceptions.
	 */
	@Override
	public void attributesOutOfScope( ObjectInstanceHandle theObject, AttributeHandleSet theAttributes )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotSubscribed,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Only the name string and proxyFactory field differ from the in-scope record.
            record = new RtiCallRecord( federate.getFederate(), "attributesOutOfScope", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.attributesOutOfScope, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ) );
        }
        
        try
        {
            delegate.attributesOutOfScope( theObject, theAttributes );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotSubscribed ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the request to provide attribute values. It records the object, the attribute set and
	 * the tag, and it lists AttributeNotOwned where the scope callbacks list
	 * AttributeNotSubscribed.
	 */
	@Override
	public void provideAttributeValueUpdate( ObjectInstanceHandle theObject,
	                                         AttributeHandleSet theAttributes,
	                                         byte[] userSuppliedTag )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotOwned,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The tag is the third argument and the only one converted with toBytesArgument.
            record = new RtiCallRecord( federate.getFederate(), "provideAttributeValueUpdate", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.provideAttributeValueUpdate, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ) );
        }
        
        try
        {
            delegate.provideAttributeValueUpdate( theObject, theAttributes, userSuppliedTag );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotOwned ex )
        {
            // AttributeNotOwned is the third handler, matching the throws clause.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps turning updates on for an object instance. It records two arguments, the object and
	 * the attribute set, and no tag.
	 */
	@Override
	public void turnUpdatesOnForObjectInstance( ObjectInstanceHandle theObject,
	                                            AttributeHandleSet theAttributes )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotOwned,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Both handles are converted with toArgument.
            record = new RtiCallRecord( federate.getFederate(), "turnUpdatesOnForObjectInstance", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.turnUpdatesOnForObjectInstance, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ) );
        }
        
        try
        {
            delegate.turnUpdatesOnForObjectInstance( theObject, theAttributes );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotOwned ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Off counterpart of turnUpdatesOnForObjectInstance, and the last object management callback
	 * in the class.
	 */
	@Override
	public void turnUpdatesOffForObjectInstance( ObjectInstanceHandle theObject,
	                                             AttributeHandleSet theAttributes )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotOwned,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            record = new RtiCallRecord( federate.getFederate(), "turnUpdatesOffForObjectInstance", ServiceGroup.OBJECT_MANAGEMENT,
                                        federate.getFederate().proxyFactory.turnUpdatesOffForObjectInstance, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ) );
        }
        
        try
        {
            delegate.turnUpdatesOffForObjectInstance( theObject, theAttributes );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotOwned ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Logged only after a normal return from the delegate.
        CallLog.logCompleted(record);
	}
	
	//----------------------------------------------------------
	//                     OWNERSHIP MANAGEMENT
	//----------------------------------------------------------
	@Override
	public void requestAttributeOwnershipAssumption( ObjectInstanceHandle theObject,
	                                                 AttributeHandleSet offeredAttributes,
	                                                 byte[] userSuppliedTag )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeAlreadyOwned,
	        AttributeNotPublished,
	        FederateInternalError
	{
        // Start of requestAttributeOwnershipAssumption, the first ownership management callback.
        // It records the object, the offered attributes and the tag, and it has five logging
        // handlers.
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Tagged OWNERSHIP_MANAGEMENT, as is each callback through attributeIsOwnedByRTI.
            record = new RtiCallRecord( federate.getFederate(), "requestAttributeOwnershipAssumption", ServiceGroup.OWNERSHIP_MANAGEMENT,
                                        federate.getFederate().proxyFactory.requestAttributeOwnershipAssumption, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( offeredAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ) );
        }
        
        try
        {
            delegate.requestAttributeOwnershipAssumption( theObject, offeredAttributes, userSuppliedTag );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeAlreadyOwned ex )
        {
            // AttributeAlreadyOwned and AttributeNotPublished are handled like every other
            // exception: logged with the record and rethrown.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotPublished ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the divestiture confirmation request; it records the object and the offered attribute
	 * set, with no tag.
	 */
	@Override
	public void requestDivestitureConfirmation( ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotOwned,
	        AttributeDivestitureWasNotRequested,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Two arguments, both converted with toArgument.
            record = new RtiCallRecord( federate.getFederate(), "requestDivestitureConfirmation", ServiceGroup.OWNERSHIP_MANAGEMENT,
                                        federate.getFederate().proxyFactory.requestDivestitureConfirmation, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( offeredAttributes ) );
        }
        
        try
        {
            delegate.requestDivestitureConfirmation( theObject, offeredAttributes );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotOwned ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeDivestitureWasNotRequested ex )
        {
            // AttributeDivestitureWasNotRequested appears only in this callback's throws clause
            // and handlers.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the acquisition notification. With six declared exceptions, it has the most handlers
	 * of any method in the class.
	 */
	@Override
	public void attributeOwnershipAcquisitionNotification( ObjectInstanceHandle theObject,
	                                                       AttributeHandleSet securedAttributes,
	                                                       byte[] userSuppliedTag )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeAcquisitionWasNotRequested,
	        AttributeAlreadyOwned,
	        AttributeNotPublished,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The secured attribute set and the tag are recorded after the object handle.
            record = new RtiCallRecord( federate.getFederate(), "attributeOwnershipAcquisitionNotification", ServiceGroup.OWNERSHIP_MANAGEMENT,
                                        federate.getFederate().proxyFactory.attributeOwnershipAcquisitionNotification, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( securedAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ) );
        }
        
        try
        {
            delegate.attributeOwnershipAcquisitionNotification( theObject, securedAttributes, userSuppliedTag );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeAcquisitionWasNotRequested ex )
        {
            // AttributeAcquisitionWasNotRequested comes third here, before AttributeAlreadyOwned,
            // matching this method's throws clause.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeAlreadyOwned ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotPublished ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the callback reporting that ownership is unavailable. Its throws clause lists
	 * AttributeAlreadyOwned before AttributeAcquisitionWasNotRequested, and the handlers follow
	 * that order.
	 */
	@Override
	public void attributeOwnershipUnavailable( ObjectInstanceHandle theObject, AttributeHandleSet theAttributes )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeAlreadyOwned,
	        AttributeAcquisitionWasNotRequested,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Records the object and the attribute set.
            record = new RtiCallRecord( federate.getFederate(), "attributeOwnershipUnavailable", ServiceGroup.OWNERSHIP_MANAGEMENT,
                                        federate.getFederate().proxyFactory.attributeOwnershipUnavailable, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( theAttributes ) );
        }
        
        try
        {
            delegate.attributeOwnershipUnavailable( theObject, theAttributes );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeAlreadyOwned ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeAcquisitionWasNotRequested ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the ownership release request; it records the object, the candidate attribute set and
	 * the tag.
	 */
	@Override
	public void requestAttributeOwnershipRelease( ObjectInstanceHandle theObject,
	                                              AttributeHandleSet candidateAttributes,
	                                              byte[] userSuppliedTag )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeNotOwned,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The tag goes through toBytesArgument as the third argument.
            record = new RtiCallRecord( federate.getFederate(), "requestAttributeOwnershipRelease", ServiceGroup.OWNERSHIP_MANAGEMENT,
                                        federate.getFederate().proxyFactory.requestAttributeOwnershipRelease, 1,
                                        CallLog.toArgument( theObject ),
                                        CallLog.toArgument( candidateAttributes ),
                                        CallLog.toBytesArgument( userSuppliedTag ) );
        }
        
        try
        {
            delegate.requestAttributeOwnershipRelease( theObject, candidateAttributes, userSuppliedTag );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotOwned ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the confirmation that an acquisition was cancelled; AttributeAcquisitionWasNotCanceled
	 * is the exception specific to it.
	 */
	@Override
	public void confirmAttributeOwnershipAcquisitionCancellation( ObjectInstanceHandle theObject,
	                                                              AttributeHandleSet theAttributes )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        AttributeAlreadyOwned,
	        AttributeAcquisitionWasNotCanceled,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Line breaks fall differently, but the parts are the usual ones: name, group,
            // proxyFactory field, the fixed 1, then the object and attributes.
            record = new RtiCallRecord( federate.getFederate(), "confirmAttributeOwnershipAcquisitionCancellation",
                                        ServiceGroup.OWNERSHIP_MANAGEMENT,
                                        federate.getFederate().proxyFactory.confirmAttributeOwnershipAcquisitionCancellation,
                                        1, CallLog.toArgument( theObject ), CallLog.toArgument( theAttributes ) );
        }
        
        try
        {
            delegate.confirmAttributeOwnershipAcquisitionCancellation( theObject, theAttributes );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeAlreadyOwned ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeAcquisitionWasNotCanceled ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the ownership report for a single attribute. Unlike the set-based callbacks, it
	 * records one AttributeHandle and the owning FederateHandle.
	 */
	@Override
	public void informAttributeOwnership( ObjectInstanceHandle theObject,
	                                      AttributeHandle theAttribute,
	                                      FederateHandle theOwner )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Object, attribute and owner are converted in that order.
            record = new RtiCallRecord( federate.getFederate(), "informAttributeOwnership",
                                        ServiceGroup.OWNERSHIP_MANAGEMENT, federate.getFederate().proxyFactory.informAttributeOwnership,
                                        1, CallLog.toArgument( theObject ), CallLog.toArgument( theAttribute ),
                                        CallLog.toArgument( theOwner ) );
        }
        
        try
        {
            delegate.informAttributeOwnership( theObject, theAttribute, theOwner );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the report that an attribute has no owner; it takes two arguments and can log three
	 * exceptions.
	 */
	@Override
	public void attributeIsNotOwned( ObjectInstanceHandle theObject, AttributeHandle theAttribute )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Records the object handle and the single AttributeHandle.
            record = new RtiCallRecord( federate.getFederate(), "attributeIsNotOwned",
            		                    ServiceGroup.OWNERSHIP_MANAGEMENT, federate.getFederate().proxyFactory.attributeIsNotOwned,
                                        1, CallLog.toArgument( theObject ), CallLog.toArgument( theAttribute ) );
        }
        
        try
        {
            delegate.attributeIsNotOwned( theObject, theAttribute );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the report that the RTI owns an attribute. It has the same shape as
	 * attributeIsNotOwned and is the last ownership callback.
	 */
	@Override
	public void attributeIsOwnedByRTI( ObjectInstanceHandle theObject, AttributeHandle theAttribute )
	        throws
	        ObjectInstanceNotKnown,
	        AttributeNotRecognized,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            record = new RtiCallRecord( federate.getFederate(), "attributeIsOwnedByRTI",
                                        ServiceGroup.OWNERSHIP_MANAGEMENT, federate.getFederate().proxyFactory.attributeIsOwnedByRTI,
                                        1, CallLog.toArgument( theObject ), CallLog.toArgument( theAttribute ) );
        }
        
        try
        {
            delegate.attributeIsOwnedByRTI( theObject, theAttribute );
        }
        catch( ObjectInstanceNotKnown ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( AttributeNotRecognized ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	//----------------------------------------------------------
	//                       TIME MANAGEMENT
	//----------------------------------------------------------
	@Override
	public void timeRegulationEnabled( LogicalTime time )
	        throws
	        InvalidLogicalTime,
	        NoRequestToEnableTimeRegulationWasPending,
	        FederateInternalError
	{
        // Start of timeRegulationEnabled, the first time management callback; the LogicalTime is
        // the only recorded argument.
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // Tagged TIME_MANAGEMENT, as are the three callbacks after it.
            record = new RtiCallRecord( federate.getFederate(), "timeRegulationEnabled",
                                        ServiceGroup.TIME_MANAGEMENT, federate.getFederate().proxyFactory.timeRegulationEnabled,
                                        1, CallLog.toArgument( time ) );
        }
        
        try
        {
            delegate.timeRegulationEnabled( time );
        }
        catch( InvalidLogicalTime ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( NoRequestToEnableTimeRegulationWasPending ex )
        {
            // NoRequestToEnableTimeRegulationWasPending appears only in this callback and is
            // logged like the others.
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the time-constrained enablement callback, which parallels timeRegulationEnabled but
	 * has its own no-pending-request exception.
	 */
	@Override
	public void timeConstrainedEnabled( LogicalTime time )
	        throws
	        InvalidLogicalTime,
	        NoRequestToEnableTimeConstrainedWasPending,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The time is the single argument after the fixed 1.
            record = new RtiCallRecord( federate.getFederate(), "timeConstrainedEnabled",
                                        ServiceGroup.TIME_MANAGEMENT, federate.getFederate().proxyFactory.timeConstrainedEnabled,
                                        1, CallLog.toArgument( time ) );
        }
        
        try
        {
            delegate.timeConstrainedEnabled( time );
        }
        catch( InvalidLogicalTime ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( NoRequestToEnableTimeConstrainedWasPending ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the time advance grant. The granted time is recorded, and
	 * JoinedFederateIsNotInTimeAdvancingState joins InvalidLogicalTime and FederateInternalError
	 * as exceptions it can log.
	 */
	@Override
	public void timeAdvanceGrant( LogicalTime theTime )
	        throws
	        InvalidLogicalTime,
	        JoinedFederateIsNotInTimeAdvancingState,
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            record = new RtiCallRecord( federate.getFederate(), "timeAdvanceGrant",
                                        ServiceGroup.TIME_MANAGEMENT, federate.getFederate().proxyFactory.timeAdvanceGrant,
                                        1, CallLog.toArgument( theTime ) );
        }
        
        try
        {
            delegate.timeAdvanceGrant( theTime );
        }
        catch( InvalidLogicalTime ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( JoinedFederateIsNotInTimeAdvancingState ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // Logged as completed only after the delegate has handled the grant without throwing.
        CallLog.logCompleted(record);
	}
	
	/**
	 * Wraps the retraction request, the last callback in the class. It records the
	 * MessageRetractionHandle and declares only FederateInternalError.
	 */
	@Override
	public void requestRetraction( MessageRetractionHandle theHandle )
	        throws
	        FederateInternalError
	{
        RtiCallRecord record = null;
        boolean isLogging = CallLog.isLoggingEnabled(federate.getFederate());
        
        if( isLogging )
        {
            // The retraction handle is converted with toArgument as the only argument.
            record = new RtiCallRecord( federate.getFederate(), "requestRetraction",
                                        ServiceGroup.TIME_MANAGEMENT, federate.getFederate().proxyFactory.requestRetraction,
                                        1, CallLog.toArgument( theHandle ) );
        }
        
        try
        {
            delegate.requestRetraction( theHandle );
        }
        catch( FederateInternalError ex )
        {
            CallLog.logException(federate.getFederate(), record, ex, 1 );
            throw ex;
        }
        catch( Throwable t ){ throw t; }
        
        // As in every method here, completion is logged last and only on a normal return from the
        // delegate.
        CallLog.logCompleted(record);
	}
}
