/*
 * Adds call logging to the support-services methods of the ambassador that the shared context
 * marks active. A logged method first builds an RtiCallRecord, but only when CallLog reports
 * logging enabled for the dispatcher. It then forwards the call. A declared checked exception goes
 * to CallLog.logException and is rethrown, while normal completion reaches CallLog.logReturn, with
 * the formatted result when there is one. The handle-factory getters and getHLAversion forward
 * directly and log nothing. Every method reaches both the dispatcher and the target ambassador
 * through the single context field.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleFactory;
import hla.rti1516.AttributeHandleSetFactory;
import hla.rti1516.AttributeHandleValueMapFactory;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.AttributeSetRegionSetPairListFactory;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleFactory;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.DimensionHandleSetFactory;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleFactory;
import hla.rti1516.FederateHandleSetFactory;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandleFactory;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidFederateHandle;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.ObjectClassHandleFactory;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ParameterHandleFactory;
import hla.rti1516.ParameterHandleValueMapFactory;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSetFactory;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

/**
 * Forwards each service call to the active ambassador and, when logging is enabled,
 * records the call, its result and any exception it throws.
 */
class LoggingRtiAmbassador implements RTIambassador
{
	/**
	 * Source of both the dispatcher used for logging and the ambassador that receives the
	 * forwarded calls. Methods read getActiveAmbassador() on every call and never cache it, so
	 * each call goes to whichever ambassador the context reports as active at that moment. A null
	 * context makes every method fail with a NullPointerException before any forwarding.
	 */
	SynchronizedAmbassador context;

	public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		// The record stays null when logging is off, and that null is still handed to logException
		// and logReturn below. The record is created before the forwarded call, so it exists even
		// when that call throws.
		RtiCallRecord l = null;
		// This check guards only the record construction. Later calls into CallLog happen whether
		// or not logging is enabled.
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			l = new RtiCallRecord(
					context.getDispatcher(),
					"enableAttributeScopeAdvisorySwitch",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.enableAttributeScopeAdvisorySwitch,
					0);
		}
		// Each catch clause logs and then rethrows the same exception object, so the caller sees
		// exactly what the active ambassador threw. An unchecked exception is not caught here and
		// leaves the method without passing through CallLog.
		try {
			context.getActiveAmbassador().enableAttributeScopeAdvisorySwitch();
		} catch (AttributeScopeAdvisorySwitchIsOn e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		// This line runs only when the forwarded call returned normally, because every catch
		// clause ends in a throw. A method therefore produces either an exception entry or a
		// return entry, never both.
		CallLog.logReturn(l);
	}

	public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		// Same sequence as enableAttributeScopeAdvisorySwitch. Only the service name, the services
		// entry and the first exception type in the throws clause differ.
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			l = new RtiCallRecord(
					context.getDispatcher(),
					"disableAttributeScopeAdvisorySwitch",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.disableAttributeScopeAdvisorySwitch,
					0);
		}
		try {
			context.getActiveAmbassador().disableAttributeScopeAdvisorySwitch();
		} catch (AttributeScopeAdvisorySwitchIsOff e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l);
	}

	public void enableInteractionRelevanceAdvisorySwitch()
			throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError
	{
		// Same record, forward and log sequence, but for the interaction relevance switch. The
		// catch list starts with InteractionRelevanceAdvisorySwitchIsOn instead of the
		// attribute-scope exception.
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			l = new RtiCallRecord(
					context.getDispatcher(),
					"enableInteractionRelevanceAdvisorySwitch",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.enableInteractionRelevanceAdvisorySwitch,
					0);
		}
		try {
			context.getActiveAmbassador().enableInteractionRelevanceAdvisorySwitch();
		} catch (InteractionRelevanceAdvisorySwitchIsOn e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l);
	}

	public void disableInteractionRelevanceAdvisorySwitch()
			throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError
	{
		// Mirror of enableInteractionRelevanceAdvisorySwitch, with
		// InteractionRelevanceAdvisorySwitchIsOff as the switch-specific exception.
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			l = new RtiCallRecord(
					context.getDispatcher(),
					"disableInteractionRelevanceAdvisorySwitch",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.disableInteractionRelevanceAdvisorySwitch,
					0);
		}
		try {
			context.getActiveAmbassador().disableInteractionRelevanceAdvisorySwitch();
		} catch (InteractionRelevanceAdvisorySwitchIsOff e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l);
	}

	public DimensionHandleSet getDimensionHandleSet(RegionHandle theRegionHandle)
			throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		// The region handle is formatted into the record only inside the enabled branch. With
		// logging off, the argument is never passed to CallLog.format.
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			l = new RtiCallRecord(
					context.getDispatcher(),
					"getDimensionHandleSet",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.getDimensionHandleSet,
					0,
					CallLog.format(theRegionHandle));
		}
		// The result is declared outside the try so it can be logged and returned after it. The
		// compiler accepts the later use only because every catch clause rethrows, so r is
		// definitely assigned past the try.
		DimensionHandleSet r;
		try {
			r = context.getActiveAmbassador().getDimensionHandleSet(
					theRegionHandle);
		} catch (InvalidRegion e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		// CallLog.format(r) is evaluated even when logging is disabled and l is null, because the
		// argument is computed before logReturn is entered. The result is returned unchanged after
		// logging.
		CallLog.logReturn(l, CallLog.format(r));
		return r;
	}

	public RangeBounds getRangeBounds(RegionHandle theRegionHandle, DimensionHandle theHandle)
			throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// Arguments are formatted into the record in parameter order: region handle first,
			// then dimension handle.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"getRangeBounds",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.getRangeBounds,
					0,
					CallLog.format(theRegionHandle),
					CallLog.format(theHandle));
		}
		RangeBounds r;
		try {
			// Six checked exception types are declared here. Each has its own identical catch
			// clause, so adding a new one to the throws clause also needs a matching catch for it
			// to be logged.
			r = context.getActiveAmbassador().getRangeBounds(theRegionHandle, theHandle);
		} catch (InvalidRegion e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RegionDoesNotContainSpecifiedDimension e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l, CallLog.format(r));
		return r;
	}

	public void setRangeBounds(RegionHandle theRegionHandle, DimensionHandle theHandle,
			RangeBounds theRangeBounds)
			throws InvalidRegion, RegionNotCreatedByThisFederate,
			RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// Three formatted arguments are recorded: region, dimension and the range bounds being
			// set. The method returns nothing, so logReturn gets only the record.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"setRangeBounds",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.setRangeBounds,
					0,
					CallLog.format(theRegionHandle),
					CallLog.format(theHandle),
					CallLog.format(theRangeBounds));
		}
		try {
			// Eight declared exception types follow, the most in this class. All of them are
			// handled the same way: logged with the record, then rethrown.
			context.getActiveAmbassador().setRangeBounds(theRegionHandle, theHandle, theRangeBounds);
		} catch (InvalidRegion e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RegionNotCreatedByThisFederate e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RegionDoesNotContainSpecifiedDimension e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (InvalidRangeBound e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l);
	}

	public long normalizeFederateHandle(FederateHandle theHandle)
			throws InvalidFederateHandle, FederateNotExecutionMember,
			RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// The federate handle is formatted into the record, and the long the active ambassador
			// returns is formatted again for the return entry. This method declares no
			// SaveInProgress or RestoreInProgress, so only three catch clauses are needed.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"normalizeFederateHandle",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.normalizeFederateHandle,
					0,
					CallLog.format(theHandle));
		}
		long r;
		try {
			r = context.getActiveAmbassador().normalizeFederateHandle(theHandle);
		} catch (InvalidFederateHandle e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l, CallLog.format(r));
		return r;
	}

	public long normalizeServiceGroup(ServiceGroup theGroup)
			throws FederateNotExecutionMember, InvalidServiceGroup, RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// The record always carries ServiceGroup.SUPPORT_SERVICES, the group this method
			// belongs to. theGroup, the group being normalized, appears only as a formatted
			// argument. For example, normalizing ServiceGroup.SUPPORT_SERVICES would show that
			// group both as the record's group and as its argument.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"normalizeServiceGroup",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.normalizeServiceGroup,
					0,
					CallLog.format(theGroup));
		}
		long r;
		try {
			// InvalidServiceGroup is caught here in second position. Order among these catch
			// clauses is free because none of the listed exception types is caught before a
			// supertype of itself in this list.
			r = context.getActiveAmbassador().normalizeServiceGroup(theGroup);
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (InvalidServiceGroup e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l, CallLog.format(r));
		return r;
	}

	public boolean evokeCallback(double approximateMinimumTimeInSeconds)
			throws FederateNotExecutionMember, RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// The minimum time in seconds is formatted as a double into the record before control
			// is handed to the active ambassador. The call's own boolean result is logged
			// afterwards.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"evokeCallback",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.evokeCallback,
					0,
					CallLog.format(approximateMinimumTimeInSeconds));
		}
		boolean r;
		try {
			// Only FederateNotExecutionMember and RTIinternalError are declared for this call, so
			// only two catch clauses wrap it.
			r = context.getActiveAmbassador().evokeCallback(approximateMinimumTimeInSeconds);
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l, CallLog.format(r));
		return r;
	}

	public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds,
			double approximateMaximumTimeInSeconds)
			throws FederateNotExecutionMember, RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// Both time bounds are recorded, minimum then maximum, in the same order they are
			// passed on. No check here requires the minimum to be at most the maximum; the values
			// go to the active ambassador as given.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"evokeMultipleCallbacks",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.evokeMultipleCallbacks,
					0,
					CallLog.format(approximateMinimumTimeInSeconds),
					CallLog.format(approximateMaximumTimeInSeconds));
		}
		boolean r;
		try {
			r = context.getActiveAmbassador()
					.evokeMultipleCallbacks(approximateMinimumTimeInSeconds,
							approximateMaximumTimeInSeconds);
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l, CallLog.format(r));
		return r;
	}

	public void enableCallbacks()
			throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// No arguments are recorded; the record holds only the name, group, services entry and
			// the trailing 0 shared with the other methods.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"enableCallbacks",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.enableCallbacks,
					0);
		}
		try {
			context.getActiveAmbassador().enableCallbacks();
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l);
	}

	public void disableCallbacks()
			throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		RtiCallRecord l = null;
		if (CallLog.isLoggingEnabled(context.getDispatcher())) {
			// Same shape as enableCallbacks with the disable service name and services entry. The
			// four declared exceptions are logged and rethrown in the same order.
			l = new RtiCallRecord(
					context.getDispatcher(),
					"disableCallbacks",
					ServiceGroup.SUPPORT_SERVICES,
					context.getDispatcher().services.disableCallbacks,
					0);
		}
		try {
			context.getActiveAmbassador().disableCallbacks();
		} catch (FederateNotExecutionMember e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (SaveInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RestoreInProgress e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		} catch (RTIinternalError e) {
			CallLog.logException(context.getDispatcher(), l, e, 0);
			throw e;
		}
		CallLog.logReturn(l);
	}

	/**
	 * Unlike the services above, the factory getters create no RtiCallRecord and make no CallLog
	 * call. A FederateNotExecutionMember from the active ambassador propagates straight to the
	 * caller, with nothing logged.
	 */
	public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getAttributeHandleFactory();
	}

	public AttributeHandleSetFactory getAttributeHandleSetFactory()
			throws FederateNotExecutionMember
	{
		// Returns whatever factory object the current active ambassador hands back. Nothing is
		// held here, so a later change of active ambassador affects only later calls.
		return context.getActiveAmbassador().getAttributeHandleSetFactory();
	}

	public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
			throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getAttributeHandleValueMapFactory();
	}

	public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
			throws FederateNotExecutionMember
	{
		// Direct forward with no logging, like the other factory getters.
		return context.getActiveAmbassador().getAttributeSetRegionSetPairListFactory();
	}

	public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getDimensionHandleFactory();
	}

	public DimensionHandleSetFactory getDimensionHandleSetFactory()
			throws FederateNotExecutionMember
	{
		// Direct forward. Nothing in this class wraps or inspects the returned factory.
		return context.getActiveAmbassador().getDimensionHandleSetFactory();
	}

	public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getFederateHandleFactory();
	}

	public FederateHandleSetFactory getFederateHandleSetFactory()
			throws FederateNotExecutionMember
	{
		// Direct forward of the federate handle set factory request to the active ambassador.
		return context.getActiveAmbassador().getFederateHandleSetFactory();
	}

	public InteractionClassHandleFactory getInteractionClassHandleFactory()
			throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getInteractionClassHandleFactory();
	}

	public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getObjectClassHandleFactory();
	}

	public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
			throws FederateNotExecutionMember
	{
		// Direct forward with no logging. The same is true of the remaining getters below.
		return context.getActiveAmbassador().getObjectInstanceHandleFactory();
	}

	public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getParameterHandleFactory();
	}

	public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
			throws FederateNotExecutionMember
	{
		return context.getActiveAmbassador().getParameterHandleValueMapFactory();
	}

	public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember
	{
		// Last of the factory getters; it follows the same unlogged forwarding as the rest.
		return context.getActiveAmbassador().getRegionHandleSetFactory();
	}

	/**
	 * Declares no checked exceptions and logs nothing. The version string comes straight from the
	 * active ambassador at call time.
	 */
	public String getHLAversion()
	{
		return context.getActiveAmbassador().getHLAversion();
	}
}
