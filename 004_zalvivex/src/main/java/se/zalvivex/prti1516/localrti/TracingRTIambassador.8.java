package se.zalvivex.prti1516.localrti;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Passes each service call on to the active RTIambassador delegate and traces it.
 * Any exception thrown by the delegate is reported to the trace before it is rethrown.
 */
class TracingRTIambassador implements RTIambassador {

	/**
	 * Every method dereferences this first, so it must be set before any service is called on this
	 * object, or the call fails with a NullPointerException before reaching the delegate.
	 */
	SynchronizedRtiAmbassador context;

//----------------------------------------------------------
//                  INSTANCE METHODS
//----------------------------------------------------------

//------------------------------------------------
//---- RTIambassador Implementation
//-------------------------------------------------

	public void sendInteractionWithRegions( final InteractionClassHandle interactionClass,
										 final ParameterHandleValueMap parameterValues,
										 final RegionHandleSet bounds,
										 final byte[] updateTag ) 
	throws InteractionClassNotDefined,
			InteractionClassNotPublished,
			InteractionParameterNotDefined,
			InvalidRegion,
			RegionNotCreatedByThisFederate,
			InvalidRegionContext,
			FederateNotExecutionMember,
			SaveInProgress,
			RestoreInProgress,
			RTIinternalError {
	
		// Stays null unless the bridge reports busy, and is then handed as-is to every LrcUtils
		// call below, so those calls also receive null for an untraced service call.
		LogWriter _txt = null;
		// The arguments are formatted only inside this branch, so formatting cost is paid only
		// when a log writer is actually created.
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// The name and the per-service trace flag identify this service in the trace; the
			// timed overload below reuses both, so one flag controls both overloads.
			_txt = new LogWriter( context.getBridge(), "sendInteractionWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
								  context.getBridge()._traceFlags._sendInteractionWithRegions, 0
								  , StringUtil.format( interactionClass ), StringUtil.format( parameterValues ),
								  StringUtil.format( bounds ), StringUtil.format( updateTag ) );
			// Called only on a freshly created writer, before the delegate runs.
			LrcUtils.clearFlag( _txt );
		}
		try {
			// The active delegate is fetched on every call rather than cached, so a change of
			// delegate takes effect from the next call onward.
			context.getActiveDelegate().sendInteractionWithRegions( interactionClass, parameterValues, bounds, updateTag );
		}
		catch ( InteractionClassNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InteractionClassNotPublished x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InteractionParameterNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidRegion x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RegionNotCreatedByThisFederate x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidRegionContext x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( SaveInProgress x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RestoreInProgress x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		// Reached only when the delegate returns normally; any exception above skips this step.
		LrcUtils.clearSecondaryFlag( _txt );

	} // end sendInteractionWithRegions

	/**
	 * Timed overload: the same name and trace flag as the untimed one, with the time added as the
	 * last traced argument and the retraction handle traced as the result.
	 */
	public MessageRetractionReturn sendInteractionWithRegions( final InteractionClassHandle interactionClass,
									  						final ParameterHandleValueMap parameterValues,
									  						final RegionHandleSet bounds,
									  						final byte[] updateTag,
									  						final LogicalTime time )
	throws InteractionClassNotDefined,
			InteractionClassNotPublished,
			InteractionParameterNotDefined,
			InvalidRegion,
			RegionNotCreatedByThisFederate,
			InvalidRegionContext,
			InvalidLogicalTime,
			FederateNotExecutionMember,
			SaveInProgress,
			RestoreInProgress,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "sendInteractionWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
								  context.getBridge()._traceFlags._sendInteractionWithRegions, 0
								  , StringUtil.format( interactionClass ), StringUtil.format( parameterValues ),
								  StringUtil.format( bounds ), StringUtil.format( updateTag ), StringUtil.format( time ) );
			LrcUtils.clearFlag( _txt );
		}
		// Declared outside the try so it can be returned after it; the compiler accepts it as
		// definitely assigned because every catch clause ends in a throw.
		MessageRetractionReturn mrr;
		try {
			mrr = context.getActiveDelegate().sendInteractionWithRegions( interactionClass, parameterValues, bounds, updateTag, time );
		}
		catch ( InteractionClassNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InteractionClassNotPublished x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InteractionParameterNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidRegion x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RegionNotCreatedByThisFederate x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidRegionContext x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidLogicalTime x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( SaveInProgress x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RestoreInProgress x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		// The result is recorded only on success; unlike the void services, this path calls
		// setMessage and not clearSecondaryFlag.
		LrcUtils.setMessage( _txt, StringUtil.format( mrr ) );
		return mrr;
	} // end sendInteractionWithRegions

	/**
	 * Same trace-and-rethrow pattern for requesting attribute updates limited to regions, traced
	 * under the data distribution management group.
	 */
	public void requestAttributeValueUpdateWithRegions( final ObjectClassHandle objectClass,
													 final AttributeSetRegionSetPairList attributesAndRegions,
													 final byte[] updateTag )
	throws ObjectClassNotDefined,
			AttributeNotDefined,
			InvalidRegion,
			RegionNotCreatedByThisFederate,
			InvalidRegionContext,
			FederateNotExecutionMember,
			SaveInProgress,
			RestoreInProgress,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "requestAttributeValueUpdateWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
								  context.getBridge()._traceFlags._requestAttributeValueUpdateWithRegions, 0
								  , StringUtil.format( objectClass ), StringUtil.format( attributesAndRegions ),
								  StringUtil.format( updateTag ) );
			LrcUtils.clearFlag( _txt );
		}
		try {
			context.getActiveDelegate().requestAttributeValueUpdateWithRegions( objectClass, attributesAndRegions, updateTag );
		}
		catch ( ObjectClassNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( AttributeNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidRegion x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RegionNotCreatedByThisFederate x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidRegionContext x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( SaveInProgress x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RestoreInProgress x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.clearSecondaryFlag( _txt );
	} // end requestAttributeValueUpdateWithRegions

	/**
	 * The name and handle lookups below follow the same pattern under the support services group,
	 * each with its own trace flag, and record the looked-up value as the trace message.
	 */
	public ObjectClassHandle getObjectClassHandle( final String theName ) 
	throws NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {
		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getObjectClassHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectClassHandle, 0, StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}
		// Definitely assigned after the try because every catch rethrows.
		ObjectClassHandle result;
		try {
			result = context.getActiveDelegate().getObjectClassHandle( theName );
		}
		catch ( NameNotFound x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		// The formatted result is passed even when no writer was created.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectClassHandle

	/**
	 * Handle-to-name lookup: the returned name becomes the trace message.
	 */
	public String getObjectClassName( final ObjectClassHandle theHandle ) 
	throws InvalidObjectClassHandle,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getObjectClassName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectClassName, 0, StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getObjectClassName( theHandle );
		}
		catch ( InvalidObjectClassHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectClassName

	/**
	 * Takes both the class handle and the name, and both appear in the trace, so a failed lookup
	 * shows which class it was attempted on.
	 */
	public AttributeHandle getAttributeHandle( final ObjectClassHandle whichClass,
											final String theName )
	throws InvalidObjectClassHandle,
			NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getAttributeHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getAttributeHandle, 0,
								  StringUtil.format( whichClass ), StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}

		AttributeHandle result;
		try {
			result = context.getActiveDelegate().getAttributeHandle( whichClass, theName );
		}
		catch ( InvalidObjectClassHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( NameNotFound x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getAttributeHandle

	/**
	 * Three separate failure kinds can come back here, an invalid class handle, an invalid
	 * attribute handle, or an attribute not defined for the class, and each is rethrown under its
	 * own type.
	 */
	public String getAttributeName( final ObjectClassHandle whichClass,
									final AttributeHandle theHandle ) 
	throws InvalidObjectClassHandle,
			InvalidAttributeHandle,
			AttributeNotDefined,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getAttributeName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getAttributeName, 0,
								  StringUtil.format( whichClass ), StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getAttributeName( whichClass, theHandle );
		}
		catch ( InvalidObjectClassHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidAttributeHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( AttributeNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getAttributeName

	/**
	 * Interaction class lookup by name, traced with its own flag apart from the object class
	 * lookup.
	 */
	public InteractionClassHandle getInteractionClassHandle( final String theName ) 
	throws NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getInteractionClassHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getInteractionClassHandle, 0, StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}
		InteractionClassHandle result;
		try {
			result = context.getActiveDelegate().getInteractionClassHandle( theName );
		}
		catch ( NameNotFound x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getInteractionClassHandle

	/**
	 * Reverse lookup for interaction classes; the returned name becomes the trace message.
	 */
	public String getInteractionClassName( final InteractionClassHandle theHandle ) 
	throws InvalidInteractionClassHandle,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getInteractionClassName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getInteractionClassName, 0, StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getInteractionClassName( theHandle );
		}
		catch ( InvalidInteractionClassHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getInteractionClassName

	/**
	 * Parameter lookups are scoped to an interaction class, so the class handle is traced
	 * alongside the name.
	 */
	public ParameterHandle getParameterHandle( final InteractionClassHandle whichClass,
											final String theName ) 
	throws InvalidInteractionClassHandle,
			NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getParameterHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getParameterHandle, 0,
								  StringUtil.format( whichClass ), StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}
		ParameterHandle result;
		try {
			result = context.getActiveDelegate().getParameterHandle( whichClass, theName );
		}
		catch ( InvalidInteractionClassHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( NameNotFound x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getParameterHandle

	/**
	 * Like getAttributeName, this distinguishes an invalid parameter handle from a parameter not
	 * defined for the class, and rethrows each under its own type.
	 */
	public String getParameterName( final InteractionClassHandle whichClass,
									final ParameterHandle theHandle ) 
	throws InvalidInteractionClassHandle,
			InvalidParameterHandle,
			InteractionParameterNotDefined,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getParameterName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getParameterName, 0,
								  StringUtil.format( whichClass ), StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getParameterName( whichClass, theHandle );
		}
		catch ( InvalidInteractionClassHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InvalidParameterHandle x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( InteractionParameterNotDefined x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getParameterName

	/**
	 * Instance lookups report an unknown instance rather than a missing name, so
	 * ObjectInstanceNotKnown replaces NameNotFound here.
	 */
	public ObjectInstanceHandle getObjectInstanceHandle( final String theName ) 
	throws ObjectInstanceNotKnown,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getObjectInstanceHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectInstanceHandle, 0, StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}
		ObjectInstanceHandle result;
		try {
			result = context.getActiveDelegate().getObjectInstanceHandle( theName );
		}
		catch ( ObjectInstanceNotKnown x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectInstanceHandle

	/**
	 * Reverse instance lookup: the same three declared failures as the name-to-handle direction.
	 */
	public String getObjectInstanceName( final ObjectInstanceHandle theHandle ) 
	throws ObjectInstanceNotKnown,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			_txt = new LogWriter( context.getBridge(), "getObjectInstanceName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectInstanceName, 0, StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getObjectInstanceName( theHandle );
		}
		catch ( ObjectInstanceNotKnown x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( FederateNotExecutionMember x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RTIinternalError x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( RuntimeException x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		}
		catch ( Error x ) {
			LrcUtils.reportErrorWithCallback( context.getBridge(), _txt, x, 0 );
			throw x;
		} // end try
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectInstanceName

} // end class TracingRTIambassador
