/*
 * Receives callbacks through the hla.rti1516e FederateAmbassador interface and passes most of them
 * on to a held hla.rti1516 federate ambassador. Before each call it turns the newer handles,
 * times, order types, maps, sets, reasons and region sets into their older forms with the shared
 * Converter's toClassic. Exceptions thrown by the older ambassador go back to the caller as the
 * newer FederateInternalError, built either from the message alone or through
 * ClassicExceptionConverter.toEvolved. The target starts as a NullFederateAmbassador and is
 * replaced by setFederateAmbassador or resetFederateAmbassador, so callbacks reach whichever
 * ambassador was set last. Callbacks with no forwarding call have empty bodies, and the LegacyApi
 * methods only pass the native time type to the converter.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeAcquisitionWasNotCanceled;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.AttributeNotSubscribed;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionClassNotRecognized;
import hla.rti1516.InteractionClassNotSubscribed;
import hla.rti1516.InteractionParameterNotRecognized;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.JoinedFederateIsNotInTimeAdvancingState;
import hla.rti1516.NoRequestToEnableTimeConstrainedWasPending;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.ObjectClassNotRecognized;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.jlc.NullFederateAmbassador;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSaveStatusPair;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.FederationExecutionInformationSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import java.io.File;
import java.util.Collection;
import java.util.Set;

import se.zalvivex.prti1516.util.Settings;

/**
 * Adapts an hla.rti1516 federate ambassador to the hla.rti1516e federate
 * ambassador interface by forwarding the callbacks.
 */
public class FederateAmbassadorDLCAdapter implements FederateAmbassador, LegacyApi {
	
	//----------------------------------------------------------
	//                    INSTANCE VARIABLES
	//----------------------------------------------------------
	private hla.rti1516.FederateAmbassador _federateAmbassador;
	/**
	 * Converter used by every forwarding method to map 1516e arguments to 1516 ones. The adapter
	 * never replaces it, and setNativeTimeType is the only method here that changes its settings.
	 */
	private Converter _converter;
	
	/**
	 * The converter is stored as given, and the target starts as a NullFederateAmbassador.
	 * Callbacks that arrive before setFederateAmbassador therefore reach an object rather than a
	 * null field, and that object ignores them.
	 */
	public FederateAmbassadorDLCAdapter(Converter converter) {
		_converter = converter;
		_federateAmbassador = new NullFederateAmbassador();
	}
	
	/**
	 * Use the supplied federate ambassador to handle the callbacks from RTI.
	 */
	public void setFederateAmbassador( final hla.rti1516.FederateAmbassador federateAmbassador ) {
		// The field is replaced without a null check. A null argument makes the next forwarded
		// callback throw NullPointerException, while resetFederateAmbassador keeps callbacks going
		// to a target that ignores them.
		_federateAmbassador = federateAmbassador;
	}
	
	/**
	 * Restore the null federate ambassador so all calls are ignored.
	 */
	public void resetFederateAmbassador() {
		// Each reset creates a new NullFederateAmbassador, so the ambassador set before receives
		// no further callbacks from this adapter.
		_federateAmbassador = new NullFederateAmbassador();
	}
			
	/**
	 * The body is empty. The reason text is discarded and the older ambassador is never told that
	 * the connection was lost.
	 */
	@Override
	public void connectionLost(String reason) throws FederateInternalError {
	}

	/**
	 * The body is empty, so the reported federation executions are not passed on and a legacy
	 * ambassador never sees them.
	 */
	@Override
	public void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList) throws FederateInternalError {
	}

	@Override
	public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel)
			throws FederateInternalError {
		try {
			// The label is passed unchanged because it is a plain String in both interfaces. No
			// converter call is needed, so nothing before the forwarded call can fail.
			_federateAmbassador.synchronizationPointRegistrationSucceeded(synchronizationPointLabel);
		}
		catch (  hla.rti1516.FederateInternalError e ) {
			// Only the message text is carried over. The older exception is not attached as a
			// cause, so its type and stack trace do not reach the caller. This pattern repeats
			// through federationSaved; the later callbacks use ClassicExceptionConverter.toEvolved
			// instead.
			throw new FederateInternalError( e.getMessage() );
		}
	}

	@Override
	public void synchronizationPointRegistrationFailed(String synchronizationPointLabel,
			SynchronizationPointFailureReason reason) throws FederateInternalError {
		try {
			// The converter maps the newer failure reason to the older one. Only the classic
			// FederateInternalError is caught, so an unchecked exception thrown by toClassic
			// leaves this method unchanged.
			_federateAmbassador.synchronizationPointRegistrationFailed( synchronizationPointLabel, _converter.toClassic(reason) );
		}
		catch (  hla.rti1516.FederateInternalError e ) {
			throw new FederateInternalError( e.getMessage() );
		}
	}

	@Override
	public void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag)
			throws FederateInternalError {
		try {
			// The tag array is handed over as the same reference, so the older ambassador sees
			// exactly the bytes that came from the RTI and any changes it makes to the array are
			// shared.
			_federateAmbassador.announceSynchronizationPoint( synchronizationPointLabel, userSuppliedTag );
		}
		catch (  hla.rti1516.FederateInternalError e ) {
			throw new FederateInternalError( e.getMessage() );
		}
	}

	@Override
	public void federationSynchronized(String synchronizationPointLabel,
			FederateHandleSet failedToSyncSet) throws FederateInternalError {
		// Ignore the failed sync set because it was not in 2000 API
		try {
			// Only the label reaches the older ambassador, so it cannot tell which federates
			// failed to synchronize.
			_federateAmbassador.federationSynchronized( synchronizationPointLabel );
		}
		catch (  hla.rti1516.FederateInternalError e ) {
			throw new FederateInternalError( e.getMessage() );
		}
	}

	@Override
	public void initiateFederateSave(String label) throws FederateInternalError {
		try {
			// The untimed save request goes to the older one-argument initiateFederateSave. The
			// timed overload below goes to the two-argument form.
			_federateAmbassador.initiateFederateSave( label );
		}
		catch (  hla.rti1516.UnableToPerformSave e ) {
			// UnableToPerformSave and FederateInternalError end up as the same newer exception
			// type, so a caller can tell them apart only by the message text.
			throw new FederateInternalError( e.getMessage() );
		}
		catch (  hla.rti1516.FederateInternalError e ) {
			throw new FederateInternalError( e.getMessage() );
		}
	}

	@Override
	public void initiateFederateSave(String label, LogicalTime time) throws FederateInternalError {
		try {
			// The save time is converted first. InvalidLogicalTime, UnableToPerformSave and
			// FederateInternalError from the older ambassador all collapse into one
			// FederateInternalError that carries only the message.
			_federateAmbassador.initiateFederateSave( label, _converter.toClassic(time) );
		}
		catch (  hla.rti1516.InvalidLogicalTime e ) {
			throw new FederateInternalError( e.getMessage() );
		}
		catch (  hla.rti1516.UnableToPerformSave e ) {
			throw new FederateInternalError( e.getMessage() );
		}
		catch (  hla.rti1516.FederateInternalError e ) {
			throw new FederateInternalError( e.getMessage() );
		}
	}

	@Override
	public void federationSaved() throws FederateInternalError {
		// No arguments are converted, so the only failure this method can pass on is the older
		// FederateInternalError, rebuilt from its message.
		try {_federateAmbassador.federationSaved();}
		catch (  hla.rti1516.FederateInternalError e ) {
			throw new FederateInternalError( e.getMessage() );
		}
	}

	@Override
	public void federationNotSaved(SaveFailureReason reason) throws FederateInternalError {
		// From here on, older exceptions go through ClassicExceptionConverter.toEvolved and its
		// result is thrown directly. The mapping therefore lives in that one helper rather than in
		// each callback.
		try { _federateAmbassador.federationNotSaved(  _converter.toClassic(reason) ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) throws FederateInternalError {
		// The whole status array is converted in one toClassic call. The adapter does not walk the
		// elements, so their count and order in the older call depend on the converter.
		try { _federateAmbassador.federationSaveStatusResponse( _converter.toClassic( response ) ); }	
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void requestFederationRestoreSucceeded(String label) throws FederateInternalError {
		// The restore label is forwarded as is. The success and failure callbacks are kept apart,
		// so the older ambassador receives the matching method rather than a status flag.
		try { _federateAmbassador.requestFederationRestoreSucceeded( label );}	
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void requestFederationRestoreFailed(String label) throws FederateInternalError {
		try { _federateAmbassador.requestFederationRestoreFailed( label ); } 
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void federationRestoreBegun() throws FederateInternalError {
		// With no arguments there is nothing to convert; only a FederateInternalError from the
		// older ambassador can come back, and it goes through toEvolved.
		try { _federateAmbassador.federationRestoreBegun(); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void initiateFederateRestore(String label, String federateLabel, FederateHandle restoringFederateHandle) throws FederateInternalError {
		// Only the save label and the converted restoring federate handle are forwarded. The
		// federateLabel argument has no place in the older call and is dropped. Each of the three
		// older exception types has its own catch, and each one ends in toEvolved.
		try { _federateAmbassador.initiateFederateRestore( label, _converter.toClassic( restoringFederateHandle ) );}
		catch ( hla.rti1516.SpecifiedSaveLabelDoesNotExist e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.CouldNotInitiateRestore e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void federationRestored() throws FederateInternalError {
		try { _federateAmbassador.federationRestored(); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void federationNotRestored(RestoreFailureReason reason) throws FederateInternalError {
		// The restore failure reason is mapped by the converter, in the same way as the save
		// failure reason above.
		try { _federateAmbassador.federationNotRestored( _converter.toClassic( reason ) ); }	
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void federationRestoreStatusResponse(FederateRestoreStatus[] response) throws FederateInternalError {
		// As with the save status response, the restore status array is converted as one value by
		// toClassic before the forwarded call.
		try { _federateAmbassador.federationRestoreStatusResponse( _converter.toClassic( response ) ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }	
	}

	@Override
	public void startRegistrationForObjectClass(ObjectClassHandle theClass) throws FederateInternalError {
		// Publication errors from the older ambassador become a newer FederateInternalError,
		// because the 1516e callback declares no other checked exception.
		try { _federateAmbassador.startRegistrationForObjectClass( _converter.toClassic( theClass ) ); }
		catch ( hla.rti1516.ObjectClassNotPublished e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void stopRegistrationForObjectClass(ObjectClassHandle theClass) throws FederateInternalError {
		// Stop-registration mirrors start-registration: the same class-handle conversion and the
		// same two older exceptions are folded in.
		try { _federateAmbassador.stopRegistrationForObjectClass( _converter.toClassic( theClass ) );}
		catch ( hla.rti1516.ObjectClassNotPublished e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void turnInteractionsOn(InteractionClassHandle theHandle) throws FederateInternalError {
		// Exception names without a package in these catch clauses, such as
		// InteractionClassNotPublished, ObjectInstanceNotKnown or AttributeNotOwned, resolve to
		// the hla.rti1516 imports. They are the older ambassador's exceptions, not 1516e ones.
		try { _federateAmbassador.turnInteractionsOn( _converter.toClassic( theHandle ) ); }
		catch ( InteractionClassNotPublished e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void turnInteractionsOff(InteractionClassHandle theHandle) throws FederateInternalError {
		try { _federateAmbassador.turnInteractionsOff( _converter.toClassic( theHandle ) ); }
		catch ( InteractionClassNotPublished e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}
    
	@Override
	public void objectInstanceNameReservationSucceeded(String objectInstanceName) throws FederateInternalError {
		// The name string is forwarded unchanged. The older interface's UnknownName is one more
		// exception that gets folded into FederateInternalError.
		try { _federateAmbassador.objectInstanceNameReservationSucceeded( objectInstanceName );}
		catch ( hla.rti1516.UnknownName e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void objectInstanceNameReservationFailed(String objectInstanceName) throws FederateInternalError {
		// The failure variant has the same shape as the success variant, so both can raise
		// UnknownName from the older ambassador.
		try { _federateAmbassador.objectInstanceNameReservationFailed( objectInstanceName );}
		catch ( hla.rti1516.UnknownName e ) { throw ClassicExceptionConverter.toEvolved( e ); }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }		
	}

	/**
	 * The body is empty, so the batch of names is dropped and the older ambassador hears nothing.
	 * The single-name callbacks above, by contrast, are forwarded.
	 */
	@Override
	public void multipleObjectInstanceNameReservationSucceeded(Set<String> objectInstanceNames) throws FederateInternalError {}

	/**
	 * A failed batch is dropped in the same way; no per-name callbacks are generated from the set.
	 */
	@Override
	public void multipleObjectInstanceNameReservationFailed(Set<String> objectInstanceNames) throws FederateInternalError {}

	/**
	 * Discover an object and forward it to the DLC federate ambassador.
	 * <p>In HLA 1516-2010 the method
     * {@link hla.rti1516e.FederateAmbassador#discoverObjectInstance(ObjectInstanceHandle, ObjectClassHandle, String, FederateHandle)}
     * is added with an extra argument. We have no placeholder for this value in
     * the older API so we ignore the new argument and call the old API method.</p>	  
	 */
	@Override
	public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectInstanceName, FederateHandle producingFederate) throws FederateInternalError {
		// The object and class handles are converted separately. The forwarded call is the same
		// three-argument call that the overload below makes, so both overloads reach the older
		// ambassador in the same way.
		try { _federateAmbassador.discoverObjectInstance( _converter.toClassic( theObject ), _converter.toClassic( theObjectClass ), objectInstanceName );
		} catch ( hla.rti1516.CouldNotDiscover e ) {
        	throw ClassicExceptionConverter.toEvolved( e );
        } catch ( ObjectClassNotRecognized e ) {
        	throw ClassicExceptionConverter.toEvolved( e );
        } catch ( hla.rti1516.FederateInternalError e ) {
			throw ClassicExceptionConverter.toEvolved( e );
		}
	}

	/**
	 * Discover an object and forward it to the DLC federate ambassador.
	 */
	@Override
	public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectInstanceName) throws FederateInternalError {
		try { _federateAmbassador.discoverObjectInstance( _converter.toClassic( theObject ), _converter.toClassic( theObjectClass ), objectInstanceName );
		} catch ( hla.rti1516.CouldNotDiscover e ) {
        	throw ClassicExceptionConverter.toEvolved( e );
        } catch ( ObjectClassNotRecognized e ) {
        	throw ClassicExceptionConverter.toEvolved( e );
        } catch ( hla.rti1516.FederateInternalError e ) {
			throw ClassicExceptionConverter.toEvolved( e );
		}	
	}

	/**
	 * Reflect attributes and forward the values to DLC ambassador.
	 * Depending on the supplemental information the corresponding
	 * reflect method is executed. Make sure to supply all the
	 * arguments of the call.
	 */
	@Override
	public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrder, TransportationTypeHandle transport, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
		try {
        	// reflectInfo is dereferenced without a null check, so it must not be null. When it
        	// reports sent regions, they are converted and passed as an extra last argument to the
        	// older overload; otherwise the shorter overload is used. For example, an update that
        	// carries regions goes to the six-argument call, and one without regions goes to the
        	// five-argument call.
        	if ( reflectInfo.hasSentRegions() )
        		_federateAmbassador.reflectAttributeValues( _converter.toClassic( theObject ), 
        				_converter.toClassic( theAttributes ), 
        				userSuppliedTag, 
        				_converter.toClassic( sentOrder ), 
        				_converter.toClassic( transport ), 
        				_converter.toClassic( reflectInfo.getSentRegions() ) );
        	else
        		_federateAmbassador.reflectAttributeValues( _converter.toClassic( theObject ), 
            			_converter.toClassic( theAttributes ), 
            			userSuppliedTag, 
            			_converter.toClassic( sentOrder ), 
            			_converter.toClassic( transport ) );
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); } 
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        try {
        	// The region test is the same as in the untimed version. Here the time and the
        	// received order are also converted, which gives an eight-argument older call with
        	// regions or a seven-argument call without them.
        	if ( reflectInfo.hasSentRegions() )
        		_federateAmbassador.reflectAttributeValues( _converter.toClassic( theObject ), 
        				_converter.toClassic( theAttributes ), 
        				userSuppliedTag, 
        				_converter.toClassic( sentOrder ), 
        				_converter.toClassic( transport ), 
        				_converter.toClassic( time ), 
        				_converter.toClassic( receivedOrder ), 
        				_converter.toClassic( reflectInfo.getSentRegions() ) );
        	else
        		_federateAmbassador.reflectAttributeValues( _converter.toClassic( theObject ), 
            			_converter.toClassic( theAttributes ), 
            			userSuppliedTag, 
            			_converter.toClassic( sentOrder ), 
            			_converter.toClassic( transport ), 
            			_converter.toClassic( time ), 
            			_converter.toClassic( receivedOrder ) );
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, MessageRetractionHandle retractionHandle,
			SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        try {
        	// With a retraction handle, the older call has nine arguments with regions or eight
        	// without. The handle is converted like the others, and this overload also folds
        	// InvalidLogicalTime into FederateInternalError.
        	if ( reflectInfo.hasSentRegions() )
        		_federateAmbassador.reflectAttributeValues( 
        			_converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ), 
        			userSuppliedTag, 
        			_converter.toClassic( sentOrder ), 
        			_converter.toClassic( transport ), 
        			_converter.toClassic( time ), 
        			_converter.toClassic( receivedOrder ), 
        			_converter.toClassic( retractionHandle ),
        			_converter.toClassic( reflectInfo.getSentRegions() ) );
        	else
        		_federateAmbassador.reflectAttributeValues( 
            			_converter.toClassic( theObject ), 
            			_converter.toClassic( theAttributes ), 
            			userSuppliedTag, 
            			_converter.toClassic( sentOrder ), 
            			_converter.toClassic( transport ), 
            			_converter.toClassic( time ), 
            			_converter.toClassic( receivedOrder ), 
            			_converter.toClassic( retractionHandle ) );       		
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InvalidLogicalTime e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrder, TransportationTypeHandle transport, SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        try {
        	// Interactions follow the same region rule as reflections. receiveInfo must not be
        	// null, and hasSentRegions decides whether the converted sent regions are appended to
        	// the older call. The parameter map goes through toClassic as a whole.
        	if ( receiveInfo.hasSentRegions() )
        		_federateAmbassador.receiveInteraction( _converter.toClassic( interactionClass ), 
        				_converter.toClassic( theParameters ), 
        				userSuppliedTag, 
        				_converter.toClassic( sentOrder ), 
        				_converter.toClassic( transport ), 
        				_converter.toClassic( receiveInfo.getSentRegions() ) );
        	else
        		_federateAmbassador.receiveInteraction( _converter.toClassic( interactionClass ), 
            			_converter.toClassic( theParameters ), 
            			userSuppliedTag, 
            			_converter.toClassic( sentOrder ), 
            			_converter.toClassic( transport ) );
        }
		catch ( InteractionClassNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InteractionParameterNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InteractionClassNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); } 
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        try {
        	// In the timed form, the converted time and received order come after transport, and
        	// the regions are last when they are present.
        	if ( receiveInfo.hasSentRegions() )
        		_federateAmbassador.receiveInteraction( _converter.toClassic( interactionClass ), 
        				_converter.toClassic( theParameters ), 
        				userSuppliedTag, 
        				_converter.toClassic( sentOrder ), 
        				_converter.toClassic( transport ), 
        				_converter.toClassic( time ), 
        				_converter.toClassic( receivedOrder ), 
        				_converter.toClassic( receiveInfo.getSentRegions() ) );
        	else
        		_federateAmbassador.receiveInteraction( _converter.toClassic( interactionClass ), 
            			_converter.toClassic( theParameters ), 
            			userSuppliedTag, 
            			_converter.toClassic( sentOrder ), 
            			_converter.toClassic( transport ), 
            			_converter.toClassic( time ), 
            			_converter.toClassic( receivedOrder ) );

        }
		catch ( InteractionClassNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InteractionParameterNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InteractionClassNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); } 
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}	

	@Override
	public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrder, TransportationTypeHandle transport, LogicalTime time, OrderType receivedOrder, MessageRetractionHandle retractionHandle,
			SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        try {
        	// This adds the converted retraction handle before the regions, and InvalidLogicalTime
        	// from the older ambassador is folded in as well.
        	if ( receiveInfo.hasSentRegions() )
        		_federateAmbassador.receiveInteraction( _converter.toClassic( interactionClass ), 
        				_converter.toClassic( theParameters ), 
        				userSuppliedTag, 
        				_converter.toClassic( sentOrder ), 
        				_converter.toClassic( transport ), 
        				_converter.toClassic( time ), 
        				_converter.toClassic( receivedOrder ), 
        				_converter.toClassic( retractionHandle ),
        				_converter.toClassic( receiveInfo.getSentRegions() ) );
        	else
        		_federateAmbassador.receiveInteraction( _converter.toClassic( interactionClass ), 
            			_converter.toClassic( theParameters ), 
            			userSuppliedTag, 
            			_converter.toClassic( sentOrder ), 
            			_converter.toClassic( transport ), 
            			_converter.toClassic( time ), 
            			_converter.toClassic( receivedOrder ), 
            			_converter.toClassic( retractionHandle ) );
        }
		catch ( InteractionClassNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InteractionParameterNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InteractionClassNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); } 
        catch ( InvalidLogicalTime e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }		
	}

	@Override
	public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrder,
			SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        try {
        	// removeInfo is never read, so nothing it carries reaches the older ambassador. Only
        	// the object, the tag and the sent order are forwarded.
        	_federateAmbassador.removeObjectInstance( _converter.toClassic( theObject ), 
        			userSuppliedTag, 
        			_converter.toClassic( sentOrder ) );
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrder, LogicalTime time, OrderType receivedOrder, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        try {
        	// For a timed removal, the converted time and received order are appended; removeInfo
        	// is again unused.
        	_federateAmbassador.removeObjectInstance( _converter.toClassic( theObject ), 
        			userSuppliedTag, 
        			_converter.toClassic( sentOrder ),
        			_converter.toClassic( time ),
        			_converter.toClassic( receivedOrder ) );
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }		
	}

	@Override
	public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrder, LogicalTime time, OrderType receivedOrder, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        try {
        	// With a retraction handle, the converted handle is the last argument, and
        	// InvalidLogicalTime from the older ambassador is also folded in.
        	_federateAmbassador.removeObjectInstance( _converter.toClassic( theObject ), 
        			userSuppliedTag, 
        			_converter.toClassic( sentOrder ),
        			_converter.toClassic( time ),
        			_converter.toClassic( receivedOrder ),
        			_converter.toClassic( retractionHandle ) );
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( InvalidLogicalTime e ) { throw ClassicExceptionConverter.toEvolved( e ); }        
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }	
	}

	@Override
	public void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
			throws FederateInternalError {
        try {
        	// The object handle and the attribute set are converted before the call. The older
        	// errors for an unknown object, an unrecognized attribute and an unsubscribed
        	// attribute all become FederateInternalError.
        	_federateAmbassador.attributesInScope( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ) );
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
			throws FederateInternalError {
        try {
        	// Out-of-scope notices mirror in-scope ones exactly, with the same conversions and the
        	// same caught exceptions.
        	_federateAmbassador.attributesOutOfScope( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ) );
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotSubscribed e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes,
			byte[] userSuppliedTag) throws FederateInternalError {
        try { 
        	// The tag is passed through as the same array. AttributeNotOwned from the older
        	// ambassador is folded in along with the other errors.
        	_federateAmbassador.provideAttributeValueUpdate( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ), 
        			userSuppliedTag );
        } 
        catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
			throws FederateInternalError {
        try {
        	_federateAmbassador.turnUpdatesOnForObjectInstance(_converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ));
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes,
			String updateRateName) throws FederateInternalError {
        try {
        	// The update rate name is not forwarded, so this overload makes exactly the same older
        	// call as the two-argument overload above.
        	_federateAmbassador.turnUpdatesOnForObjectInstance(_converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ));
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
			throws FederateInternalError {
        try {
        	// Turning updates off uses the same conversions and the same set of folded exceptions
        	// as turning them on.
        	_federateAmbassador.turnUpdatesOffForObjectInstance(_converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ));
        }
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}
	

	// The following transportation type methods cannot be converted to version 2000
	@Override
	public void confirmAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle,
			AttributeHandleSet attributeHandles, TransportationTypeHandle theTransportation)
			throws FederateInternalError {
	}

	@Override
	public void reportAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle,
			AttributeHandle attributeHandle, TransportationTypeHandle theTransportation)
			throws FederateInternalError {
	}

	@Override
	public void confirmInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle,
			TransportationTypeHandle theTransportation) throws FederateInternalError {
	}

	@Override
	public void reportInteractionTransportationType(FederateHandle federateHandle,
			InteractionClassHandle interactionClassHandle, TransportationTypeHandle theTransportation)
			throws FederateInternalError {
	}

	@Override
	public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes,
			byte[] userSuppliedTag) throws FederateInternalError {
        try {
        	// The offered attributes are converted as one set. Four distinct older ownership
        	// errors are caught here besides FederateInternalError, and each one ends in
        	// toEvolved.
        	_federateAmbassador.requestAttributeOwnershipAssumption( _converter.toClassic( theObject ), 
        			_converter.toClassic( offeredAttributes ), 
        			userSuppliedTag );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeAlreadyOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotPublished e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes)
			throws FederateInternalError {
        try {
        	// Divestiture confirmation adds AttributeDivestitureWasNotRequested to the older
        	// errors that are folded into FederateInternalError.
        	_federateAmbassador.requestDivestitureConfirmation( _converter.toClassic( theObject ), 
        			_converter.toClassic( offeredAttributes ) );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeDivestitureWasNotRequested e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject,
			AttributeHandleSet securedAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        try {
        	// The secured attributes and the tag are forwarded. Five older exception types are
        	// caught here besides FederateInternalError.
        	_federateAmbassador.attributeOwnershipAcquisitionNotification( _converter.toClassic( theObject ), 
        			_converter.toClassic( securedAttributes ),
        			userSuppliedTag );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeAcquisitionWasNotRequested e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeAlreadyOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotPublished e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
			throws FederateInternalError {
        try {
        	// An unavailable acquisition can raise AttributeAlreadyOwned or
        	// AttributeAcquisitionWasNotRequested from the older ambassador; both are folded in.
        	_federateAmbassador.attributeOwnershipUnavailable( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ) );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeAlreadyOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeAcquisitionWasNotRequested e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes,
			byte[] userSuppliedTag) throws FederateInternalError {
        try {
        	// The candidate attributes and the tag are forwarded for a release request. Only
        	// AttributeNotOwned is added to the common object and attribute errors.
        	_federateAmbassador.requestAttributeOwnershipRelease( _converter.toClassic( theObject ), 
        			_converter.toClassic( candidateAttributes ),
        			userSuppliedTag );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
        	// A cancellation confirmation adds AttributeAcquisitionWasNotCanceled to the errors
        	// that are folded in.
        	_federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttributes ) );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeAlreadyOwned e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeAcquisitionWasNotCanceled e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute,
			FederateHandle theOwner) throws FederateInternalError {
        try {
        	// The owner is a FederateHandle and is converted like the object and attribute
        	// handles, so all three arguments pass through the converter before the call.
        	_federateAmbassador.informAttributeOwnership( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttribute ),
        			_converter.toClassic( theOwner ) );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute)
			throws FederateInternalError {
        try {
        	_federateAmbassador.attributeIsNotOwned( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttribute ) );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute)
			throws FederateInternalError {
        try {
        	// This has the same shape as attributeIsNotOwned; only the older callback that is
        	// invoked differs.
        	_federateAmbassador.attributeIsOwnedByRTI( _converter.toClassic( theObject ), 
        			_converter.toClassic( theAttribute ) );
        } 
		catch ( ObjectInstanceNotKnown e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( AttributeNotRecognized e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void timeRegulationEnabled(LogicalTime time) throws FederateInternalError {
        try {
        	// The enabled time is converted with toClassic. InvalidLogicalTime and the error for
        	// no pending enable request both become FederateInternalError.
        	_federateAmbassador.timeRegulationEnabled( _converter.toClassic( time ) );
        } 
		catch ( InvalidLogicalTime e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( NoRequestToEnableTimeRegulationWasPending e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void timeConstrainedEnabled(LogicalTime time) throws FederateInternalError {
        try {
        	// Enabling time-constrained mode mirrors enabling time regulation, with its own
        	// not-pending exception type.
        	_federateAmbassador.timeConstrainedEnabled( _converter.toClassic( time ) );
        } 
		catch ( InvalidLogicalTime e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( NoRequestToEnableTimeConstrainedWasPending e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }	
	}

	@Override
	public void timeAdvanceGrant(LogicalTime theTime) throws FederateInternalError {
        try {
        	// For the granted time, JoinedFederateIsNotInTimeAdvancingState is folded in together
        	// with InvalidLogicalTime.
        	_federateAmbassador.timeAdvanceGrant( _converter.toClassic( theTime ) );
        } 
		catch ( InvalidLogicalTime e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( JoinedFederateIsNotInTimeAdvancingState e ) { throw ClassicExceptionConverter.toEvolved( e ); }
        catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

	@Override
	public void requestRetraction(MessageRetractionHandle theHandle) throws FederateInternalError {
        try {
        	// Only the converted retraction handle is forwarded, and FederateInternalError is the
        	// only older exception caught.
        	_federateAmbassador.requestRetraction( _converter.toClassic( theHandle ) );
        }
		catch ( hla.rti1516.FederateInternalError e ) { throw ClassicExceptionConverter.toEvolved( e ); }
	}

    /**
     * Get callback model for older API, as configured in the settings.
     *  
     * @return callback model, HLA_EVOKED if the setting is not recognized
     */
	public CallbackModel getCallbackModel() {
		// The value is dereferenced directly, so a null result from Settings.getProperty would
		// throw NullPointerException instead of falling back to the default.
		String model = Settings.getProperty( "LRC.callbackModelForOlderApi" ); 
		// Matching is exact and case-sensitive against each constant's toString text. For example,
		// a setting that differs from HLA_IMMEDIATE's text only in letter case falls through to
		// HLA_EVOKED.
		if ( model.equals( CallbackModel.HLA_EVOKED.toString() ) )
			return CallbackModel.HLA_EVOKED;
		if ( model.equals( CallbackModel.HLA_IMMEDIATE.toString() ) )
			return CallbackModel.HLA_IMMEDIATE;
		// Default callback model
		return CallbackModel.HLA_EVOKED;
	}

	//----------------------------------------------------------
	//                     INSTANCE METHODS
	//----------------------------------------------------------
			
	// Calls from LegacyApi
	public void setNativeTimeType(String type, Collection<String> dimensionNames) {
		// Only the type name reaches the converter; dimensionNames is ignored.
		_converter.setNativeTimeType(type);
	}
	
	/**
	 * This method exists only to implement the LegacyApi, the federateId is
	 * ignored here.
	 */
	@Override
	public void setFederateId(int federateId) {
	}
	
	/**
	 * Nothing is saved here.
	 */
	@Override
	public void save(File file, int id) {
	}

	/**
	 * Nothing is restored here.
	 */
	@Override
	public void restore(File file, int id) {
	}
}
