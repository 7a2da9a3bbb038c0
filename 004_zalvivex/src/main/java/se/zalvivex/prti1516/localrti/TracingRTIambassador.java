/*
 * Forwards every RTIambassador service to the delegate that the shared SynchronizedRtiAmbassador
 * context reports as active. Each traced method first asks LrcUtils.isBusy about the context's
 * bridge, and only then builds a LogWriter from the service name, its ServiceGroup, that service's
 * trace flag and the arguments turned into text, and calls clearFlag on it. Any declared, runtime
 * or Error failure goes to LrcUtils.reportErrorWithCallback and is rethrown as the same object. A
 * normal return ends in setMessage with the formatted result, or in clearSecondaryFlag for void
 * services. The factory getters and getHLAversion skip all of this and delegate directly.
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

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Delegating RTI ambassador that traces each service call, its arguments,
 * its result and any exception it throws.
 */
class TracingRTIambassador implements RTIambassador {
	
	/**
	 * Supplies both the bridge that tracing reads and the ambassador that does the real work;
	 * every method looks both up again on each call instead of caching them, so a call always
	 * reaches whatever delegate the context calls active at that moment.
	 */
	SynchronizedRtiAmbassador context;
	
	/**
	 * Stores the context without checking it; a null context shows up only as a
	 * NullPointerException from the first service or factory call, since each one starts by
	 * dereferencing this field.
	 */
	TracingRTIambassador(SynchronizedRtiAmbassador context) {
		this.context = context;
	}
	
	/**
	 * Creates a federation execution through the active delegate; both the execution name and the
	 * FOM URL are turned into text for the trace, while the same URL object is passed on unchanged
	 * to the delegate.
	 */
	public void createFederationExecution(String federationExecutionName, URL fomUrl)
		throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
		
		// Stays null whenever tracing is not busy, and that null is still passed to
		// reportErrorWithCallback and clearSecondaryFlag below, so those helpers see null on every
		// untraced call.
		LogWriter l = null;

		// Arguments are formatted only inside this branch, so an untraced call never pays for
		// StringUtil.format on the name or the URL.
		if (LrcUtils.isBusy(context.getBridge())) {
			// Constructor order: bridge, service name, FEDERATION_MANAGEMENT group, this service's
			// own flag from the bridge's trace flags, the literal 0 that every writer in this
			// class gets, then one string per argument in parameter order.
			l = new LogWriter(context.getBridge(),
			"createFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._createFederationExecution,
			0,
			StringUtil.format(federationExecutionName),
			StringUtil.format(fomUrl)
			);
			// Runs after the writer exists and before the delegate is called, so whatever state
			// clearFlag sets holds during the forwarded call; when tracing is off this step is
			// skipped entirely.
			LrcUtils.clearFlag(l);
		}

		try {
			// The delegate is fetched here, not at construction, so two successive creations may
			// reach different delegates if the context switches between them.
			context.getActiveDelegate().createFederationExecution(
				federationExecutionName,
				fomUrl);
		} catch (FederationExecutionAlreadyExists e) {
			// If the delegate throws FederationExecutionAlreadyExists, this handler reports that
			// exact object through the bridge and rethrows it, so the caller gets the original
			// type and stack trace and the success step is never reached.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (CouldNotOpenFDD e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (ErrorReadingFDD e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			// Unchecked failures are caught after the four declared types; reporting runs for them
			// as well, whether or not a writer was built.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			// Error is caught too, so even a JVM-level failure inside the delegate is reported
			// before it continues to propagate.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Reached only after the delegate returned normally; void services close with
		// clearSecondaryFlag, while services that return a value record it through setMessage
		// instead.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Destroys a named federation execution through the delegate; it follows the same path as
	 * creation, but with one traced argument and FederatesCurrentlyJoined and
	 * FederationExecutionDoesNotExist among the reported failures.
	 */
	public void destroyFederationExecution(String federationExecutionName)
		throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
		
		LogWriter l = null;

		// No formatting and no writer unless the bridge reports busy; reportErrorWithCallback
		// below still runs on failure either way.
		if (LrcUtils.isBusy(context.getBridge())) {
			// A single formatted argument follows the fixed service name, group, flag and 0.
			l = new LogWriter(context.getBridge(),
			"destroyFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._destroyFederationExecution,
			0,
			StringUtil.format(federationExecutionName)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().destroyFederationExecution(
				federationExecutionName);
		} catch (FederatesCurrentlyJoined e) {
			// Raised when federates are still joined; the error is reported and rethrown
			// unchanged, so the caller's handling of this case is the same as without the wrapper.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederationExecutionDoesNotExist e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Success only; any exception above leaves the method before this step.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Joins the federate through the active delegate and returns the delegate's FederateHandle as
	 * is; the federate ambassador and mobile services objects are formatted for the trace but
	 * passed on as the same references.
	 */
	public FederateHandle joinFederationExecution(
		String federateName,
		String federateType,
		FederateAmbassador federateReference,
		MobileFederateServices mobileFederateServices)
		throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Four argument strings follow the fixed prefix, in the order name, type, ambassador
			// reference and mobile services.
			l = new LogWriter(context.getBridge(),
			"joinFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._joinFederationExecution,
			0,
			StringUtil.format(federateName),
			StringUtil.format(federateType),
			StringUtil.format(federateReference),
			StringUtil.format(mobileFederateServices)
			);
			LrcUtils.clearFlag(l);
		}

		// Declared without a value; the compiler accepts its use after the try only because every
		// catch ends in throw, so reaching setMessage proves the delegate returned.
		FederateHandle result;

		try {
			// The handle comes straight from the delegate; this wrapper neither checks it nor
			// wraps it.
			result = 
				context.getActiveDelegate().joinFederationExecution(
				federateName,
				federateType,
				federateReference,
				mobileFederateServices );
		} catch (FederateAlreadyExecutionMember e) {
			// For example, joining twice makes the delegate throw FederateAlreadyExecutionMember;
			// it is reported here and rethrown, and no handle is recorded in the trace.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederationExecutionDoesNotExist e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			// SaveInProgress and RestoreInProgress are reported like any other declared failure;
			// the wrapper does not wait or retry.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Records the formatted handle as the trace message before returning it; on an untraced
		// call the writer given to setMessage is null.
		LrcUtils.setMessage(l, StringUtil.format(result));
		return result;
	}

	/**
	 * Resigns through the delegate with the given ResignAction; the action is formatted for the
	 * trace and passed on unchanged.
	 */
	public void resignFederationExecution(ResignAction resignAction)
		throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// One argument string, the formatted ResignAction, follows the fixed prefix.
			l = new LogWriter(context.getBridge(),
			"resignFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._resignFederationExecution,
			0,
			StringUtil.format(resignAction)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().resignFederationExecution(
				resignAction);
		} catch (OwnershipAcquisitionPending e) {
			// OwnershipAcquisitionPending and FederateOwnsAttributes come first in the list, but
			// their order has no effect since each handler does the same two steps.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateOwnsAttributes e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Reached only when resignation returned normally.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Registers a synchronization point with no federate set; it shares the service name and trace
	 * flag with the three-argument overload below, so a trace can tell them apart only by the
	 * number of argument strings.
	 */
	public void registerFederationSynchronizationPoint(String label, byte[] userSuppliedTag)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Two argument strings: the label and the formatted user-supplied tag bytes.
			l = new LogWriter(context.getBridge(),
			"registerFederationSynchronizationPoint",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._registerFederationSynchronizationPoint,
			0,
			StringUtil.format(label),
			StringUtil.format(userSuppliedTag)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			// The tag array is passed on by reference, so the delegate sees the same array the
			// caller supplied.
			context.getActiveDelegate().registerFederationSynchronizationPoint(
				label,
				userSuppliedTag );
		} catch (FederateNotExecutionMember e) {
			// Any failure, declared or not, is reported with the writer (possibly null) and then
			// rethrown.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Success step for the untimed, set-less variant.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Registers a synchronization point limited to a federate set; it differs from the
	 * two-argument overload only in passing and tracing the extra FederateHandleSet.
	 */
	public void registerFederationSynchronizationPoint(String label, byte[] userSuppliedTag, FederateHandleSet synchronizationSet)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Three argument strings here, versus two for the other overload, under the same flag.
			l = new LogWriter(context.getBridge(),
			"registerFederationSynchronizationPoint",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._registerFederationSynchronizationPoint,
			0,
			StringUtil.format(label),
			StringUtil.format(userSuppliedTag),
			StringUtil.format(synchronizationSet)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			// The synchronization set goes to the delegate as given; this wrapper does not inspect
			// or copy it.
			context.getActiveDelegate().registerFederationSynchronizationPoint(
				label,
				userSuppliedTag,
				synchronizationSet );
		} catch (FederateNotExecutionMember e) {
			// Both overloads declare the same four checked exceptions, so their handler lists are
			// identical.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Closes the trace for a normal return.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Reports a synchronization point as achieved; SynchronizationPointLabelNotAnnounced is the
	 * extra failure compared with registration.
	 */
	public void synchronizationPointAchieved(String label)
		throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// The label is the only argument in the trace.
			l = new LogWriter(context.getBridge(),
			"synchronizationPointAchieved",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._synchronizationPointAchieved,
			0,
			StringUtil.format(label)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().synchronizationPointAchieved(
				label);
		} catch (SynchronizationPointLabelNotAnnounced e) {
			// For example, an unannounced label makes the delegate throw; the exception is
			// reported and rethrown, and clearSecondaryFlag is skipped.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Only a normal return reaches this step.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Requests an untimed federation save; it shares the name and flag with the timed overload
	 * that follows.
	 */
	public void requestFederationSave(String label)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// One argument string, the save label.
			l = new LogWriter(context.getBridge(),
			"requestFederationSave",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._requestFederationSave,
			0,
			StringUtil.format(label)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().requestFederationSave(
				label);
		} catch (FederateNotExecutionMember e) {
			// Failures are reported before rethrowing, so the callback side learns of a refused
			// save even when this call was not traced.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Normal return only.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Requests a save at a logical time; it adds LogicalTimeAlreadyPassed, InvalidLogicalTime and
	 * FederateUnableToUseTime to the failures of the label-only overload.
	 */
	public void requestFederationSave(String label, LogicalTime theTime)
		throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Two argument strings, label then time, under the same trace flag as the untimed
			// request.
			l = new LogWriter(context.getBridge(),
			"requestFederationSave",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._requestFederationSave,
			0,
			StringUtil.format(label),
			StringUtil.format(theTime)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			// Label and time are passed in the same order the caller gave them.
			context.getActiveDelegate().requestFederationSave(
				label,
				theTime );
		} catch (LogicalTimeAlreadyPassed e) {
			// A time already in the past surfaces as LogicalTimeAlreadyPassed, which is reported
			// and rethrown like the rest.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (InvalidLogicalTime e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateUnableToUseTime e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Reached only after a normal return.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Signals that this federate began saving; the service takes no arguments, so the writer
	 * carries only the fixed prefix.
	 */
	public void federateSaveBegun()
		throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// No argument strings follow the 0, which matches the zero-parameter signature.
			l = new LogWriter(context.getBridge(),
			"federateSaveBegun",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateSaveBegun,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateSaveBegun();
		} catch (SaveNotInitiated e) {
			// SaveNotInitiated means no save was requested; it is reported and rethrown unchanged.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Normal completion only.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Reports a finished save; FederateHasNotBegunSave is the distinguishing failure.
	 */
	public void federateSaveComplete()
		throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Like federateSaveBegun, the trace has no argument strings.
			l = new LogWriter(context.getBridge(),
			"federateSaveComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateSaveComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateSaveComplete();
		} catch (FederateHasNotBegunSave e) {
			// If the federate never called federateSaveBegun, the delegate's
			// FederateHasNotBegunSave passes through this reporting step.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Only after the delegate returned.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Reports a failed save; the shape and failure list match federateSaveComplete.
	 */
	public void federateSaveNotComplete()
		throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Built under its own flag, so this outcome can be traced separately from the
			// successful-save call.
			l = new LogWriter(context.getBridge(),
			"federateSaveNotComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateSaveNotComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateSaveNotComplete();
		} catch (FederateHasNotBegunSave e) {
			// Reported and rethrown; clearSecondaryFlag is skipped on this path.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Normal return only.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Asks the delegate for the save status; the answer arrives through callbacks, so this void
	 * call records no message.
	 */
	public void queryFederationSaveStatus()
		throws FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// No argument strings, only the fixed prefix.
			l = new LogWriter(context.getBridge(),
			"queryFederationSaveStatus",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._queryFederationSaveStatus,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().queryFederationSaveStatus();
		} catch (FederateNotExecutionMember e) {
			// FederateNotExecutionMember leads the list here because the service declares no
			// save-specific failure.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Success step for the status query.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Requests a federation restore from a labeled save; the label is the one traced argument.
	 */
	public void requestFederationRestore(String label)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// The label string is formatted once, inside the busy branch.
			l = new LogWriter(context.getBridge(),
			"requestFederationRestore",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._requestFederationRestore,
			0,
			StringUtil.format(label)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().requestFederationRestore(
				label);
		} catch (FederateNotExecutionMember e) {
			// Any of the four declared failures, plus unchecked ones, is reported and rethrown
			// unchanged.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Normal return only.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Reports a successful restore; RestoreNotRequested leads the failure list.
	 */
	public void federateRestoreComplete()
		throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Argument-free writer, same fixed prefix as the other status reports.
			l = new LogWriter(context.getBridge(),
			"federateRestoreComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateRestoreComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateRestoreComplete();
		} catch (RestoreNotRequested e) {
			// Calling this without a pending restore ends here: reported, then rethrown.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Only a normal return reaches this.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Reports a failed restore; otherwise identical in shape to federateRestoreComplete.
	 */
	public void federateRestoreNotComplete()
		throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			// Built under its own flag, so success and failure reports can be traced separately.
			l = new LogWriter(context.getBridge(),
			"federateRestoreNotComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateRestoreNotComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateRestoreNotComplete();
		} catch (RestoreNotRequested e) {
			// Reported and rethrown unchanged.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Success only.
		LrcUtils.clearSecondaryFlag(l);
	}

    /**
     * Queries restore status through the delegate; like the save query, the result arrives
     * elsewhere, so the call is traced with no arguments and no message.
     */
    @Override
    public void queryFederationRestoreStatus() throws FederateNotExecutionMember, SaveInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Only the fixed prefix under FEDERATION_MANAGEMENT; this is the last service traced
            // in that group.
            logger = new LogWriter(context.getBridge(), "queryFederationRestoreStatus", ServiceGroup.FEDERATION_MANAGEMENT,
            	 context.getBridge()._traceFlags._queryFederationRestoreStatus, 0);
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().queryFederationRestoreStatus();
        }
        catch (FederateNotExecutionMember error) {
            // Each handler reports the caught object, then rethrows that same reference, keeping
            // the delegate's type for the caller.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        // Only reached when the call returned normally.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Publishes attributes of an object class through the delegate and is traced under
     * DECLARATION_MANAGEMENT; argument text comes from StringUtil.toText rather than format.
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Two argument strings built by toText: the class handle, then the attribute set.
            logger = new LogWriter(context.getBridge(), "publishObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._publishObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            // Must follow construction; with tracing off, neither the writer nor this call
            // happens.
            LrcUtils.clearFlag(logger);
        }
        try {
            // Class handle and attribute set are forwarded as given.
            context.getActiveDelegate().publishObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            // An undefined class or attribute is reported here and rethrown, and nothing is
            // published by this wrapper itself.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Reached only after publication succeeded.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Stops publishing an object class; OwnershipAcquisitionPending can be raised in addition to
     * the usual declaration failures.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClass) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // One toText argument, the class handle.
            logger = new LogWriter(context.getBridge(), "unpublishObjectClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unpublishObjectClass, 0, StringUtil.toText(objectClass));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unpublishObjectClass(objectClass);
        }
        catch (ObjectClassNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (OwnershipAcquisitionPending error) {
            // Reported and rethrown like the other declared failures, leaving the caller to decide
            // what to do with the pending acquisition.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }        
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Stops publishing selected attributes; it combines the attribute-set argument of publish with
     * the ownership failure of unpublishObjectClass.
     */
    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Two toText arguments, class then attribute set.
            logger = new LogWriter(context.getBridge(), "unpublishObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unpublishObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unpublishObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (OwnershipAcquisitionPending error) {
            // For example, a pending ownership acquisition makes the delegate throw; the exception
            // is reported with the writer and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }    
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Publishes an interaction class; one class handle is traced and forwarded.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // The interaction class handle is the only argument string.
            logger = new LogWriter(context.getBridge(), "publishInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._publishInteractionClass, 0, StringUtil.toText(interactionClass));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().publishInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            // InteractionClassNotDefined replaces the object-class failure used by the
            // object-class services.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }    
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Only after the delegate returned.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Stops publishing an interaction class; the path is the mirror of publishInteractionClass
     * with a different name and flag.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Same single toText argument as publishing.
            logger = new LogWriter(context.getBridge(), "unpublishInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unpublishInteractionClass, 0, StringUtil.toText(interactionClass));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unpublishInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            // Reported and rethrown unchanged.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Actively subscribes to object class attributes through the delegate; class and attribute set
     * are traced with toText.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Argument order in the trace follows the parameter order.
            logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            // Reported before rethrow, so failed subscriptions reach the callback side even
            // untraced.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;    
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Success only.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Passive subscription; the shape and failures are identical to the active form, but the
     * service name and flag are its own, so the two can be traced separately.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Two toText arguments, as for active subscription.
            logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributesPassively", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeObjectClassAttributesPassively, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeObjectClassAttributesPassively(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            // Reported and rethrown unchanged.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Reached after a normal return.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Drops the whole class subscription; only the class handle is traced and forwarded.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // One argument string.
            logger = new LogWriter(context.getBridge(), "unsubscribeObjectClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unsubscribeObjectClass, 0, StringUtil.toText(objectClass));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unsubscribeObjectClass(objectClass);
        }
        catch (ObjectClassNotDefined error) {
            // An unknown class surfaces here after being reported.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Drops subscription to selected attributes of a class; it carries the attribute set that
     * unsubscribeObjectClass lacks.
     */
    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
        	// Class then attribute set, both through toText.
        	logger = new LogWriter(context.getBridge(), "unsubscribeObjectClassAttributes", ServiceGroup.DECLARATION_MANAGEMENT,
        		context.getBridge()._traceFlags._unsubscribeObjectClassAttributes, 0, StringUtil.toText(objectClass), StringUtil.toText(attributeList));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unsubscribeObjectClassAttributes(objectClass, attributeList);
        }
        catch (ObjectClassNotDefined error) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (AttributeNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;        
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Subscribes to an interaction class; FederateServiceInvocationsAreBeingReportedViaMOM is a
     * failure peculiar to interaction subscription.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Single toText argument, the interaction class.
            logger = new LogWriter(context.getBridge(), "subscribeInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeInteractionClass, 0, StringUtil.toText(interactionClass));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateServiceInvocationsAreBeingReportedViaMOM error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Only after success.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Passive interaction subscription; same failures as the active form, its own name and flag.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // One argument string.
            logger = new LogWriter(context.getBridge(), "subscribeInteractionClassPassively", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._subscribeInteractionClassPassively, 0, StringUtil.toText(interactionClass));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().subscribeInteractionClassPassively(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateServiceInvocationsAreBeingReportedViaMOM error) {
            // Reported and rethrown unchanged.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Ends an interaction subscription; it declares no MOM failure, unlike subscription.
     */
    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // The class handle is the single traced argument.
            logger = new LogWriter(context.getBridge(), "unsubscribeInteractionClass", ServiceGroup.DECLARATION_MANAGEMENT,
            	context.getBridge()._traceFlags._unsubscribeInteractionClass, 0, StringUtil.toText(interactionClass));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().unsubscribeInteractionClass(interactionClass);
        }
        catch (InteractionClassNotDefined error) {
            // Reported, then rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error; 
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
        	throw error;
        }
        // Success step, and the last DECLARATION_MANAGEMENT service here.
        LrcUtils.clearSecondaryFlag(logger);
    }

    /**
     * Reserves an object instance name through the delegate; it is traced under OBJECT_MANAGEMENT,
     * yet still uses toText for its one argument.
     */
    @Override
    public void reserveObjectInstanceName(String objectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter logger = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // The name is traced with toText; the object-management services after this one switch
            // to StringUtil.format.
            logger = new LogWriter(context.getBridge(), "reserveObjectInstanceName", ServiceGroup.OBJECT_MANAGEMENT,
            	context.getBridge()._traceFlags._reserveObjectInstanceName, 0, StringUtil.toText(objectInstanceName));
            LrcUtils.clearFlag(logger);
        }
        try {
            context.getActiveDelegate().reserveObjectInstanceName(objectInstanceName);
        }
        catch (IllegalName error) {
            // An unacceptable name arrives as IllegalName, which is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (FederateNotExecutionMember error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (SaveInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RestoreInProgress error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch (RTIinternalError error) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;   
        }
        catch(RuntimeException error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        catch(Error error) {
        	LrcUtils.reportErrorWithCallback(context.getBridge(), logger, error, 0);
            throw error;
        }
        // Reached only when the reservation call returned; the reservation outcome itself is not a
        // return value here.
        LrcUtils.clearSecondaryFlag(logger);
    }

	/**
	 * Registers an object instance of a class and returns the delegate's handle; the unnamed and
	 * named overloads share the trace flag and service name.
	 */
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClass) throws ObjectClassNotDefined,
	                                                                                         ObjectClassNotPublished,
	                                                                                         FederateNotExecutionMember,
	                                                                                         SaveInProgress,
	                                                                                         RestoreInProgress,
	                                                                                         RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// One formatted argument, the class handle, under OBJECT_MANAGEMENT.
			logWriter = new LogWriter(context.getBridge(), "registerObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._registerObjectInstance, 0, StringUtil.format(objectClass));
			LrcUtils.clearFlag(logWriter);
		}
		// Left unassigned on purpose; the compiler allows the read after the try only because
		// every inner handler ends in throw.
		ObjectInstanceHandle retval;
		// Outer try around the reporting try; the inner handlers do the reporting and the outer
		// one only passes exceptions on.
		try{
			try{
				// The delegate creates the instance; this wrapper neither names it nor checks the
				// handle.
				retval = context.getActiveDelegate().registerObjectInstance(objectClass);
			}catch(ObjectClassNotDefined e){
				// For example, an unpublished class makes the delegate throw
				// ObjectClassNotPublished; the next handler reports and rethrows it and no handle
				// is recorded.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				// Anything reaching here was already reported by an inner handler, so it is
				// rethrown without a second report.
				throw e;
			}
		// The formatted handle becomes the trace message, and then the same handle is returned.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Registers an instance under a caller-chosen name; it adds ObjectInstanceNameNotReserved and
	 * ObjectInstanceNameInUse to the unnamed overload's failures.
	 */
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClass, String theObjectInstanceName) throws ObjectClassNotDefined,
	                                                                                                                        ObjectClassNotPublished,
	                                                                                                                        ObjectInstanceNameNotReserved,
	                                                                                                                        ObjectInstanceNameInUse,
	                                                                                                                        FederateNotExecutionMember,
	                                                                                                                        SaveInProgress,
	                                                                                                                        RestoreInProgress,
	                                                                                                                        RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Two formatted arguments, class then name, under the flag shared with the unnamed
			// overload.
			logWriter = new LogWriter(context.getBridge(), "registerObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._registerObjectInstance, 0, StringUtil.format(objectClass), StringUtil.format(theObjectInstanceName));
			LrcUtils.clearFlag(logWriter);
		}
		ObjectInstanceHandle retval;
		try{
			try{
				// The name is forwarded as given; reservation checks are left to the delegate.
				retval = context.getActiveDelegate().registerObjectInstance(objectClass, theObjectInstanceName);
			}catch(ObjectClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNameNotReserved e){
				// Registering under a name that was never reserved ends here: reported and
				// rethrown.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNameInUse e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				// Rethrows without reporting again; the inner handler has already reported.
				throw e;
			}
		// Records the formatted handle before returning it.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Sends untimed attribute updates; the instance, value map and tag are all formatted for the
	 * trace, and the overload returns nothing.
	 */
	public void updateAttributeValues(ObjectInstanceHandle objectInstance, AttributeHandleValueMap theAttributeValues, byte[] userSuppliedTag) throws ObjectInstanceNotKnown,
	                                                                                                                                                 AttributeNotDefined,
	                                                                                                                                                 AttributeNotOwned,
	                                                                                                                                                 FederateNotExecutionMember,
	                                                                                                                                                 SaveInProgress,
	                                                                                                                                                 RestoreInProgress,
	                                                                                                                                                 RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Three argument strings; the value map is formatted as a whole.
			logWriter = new LogWriter(context.getBridge(), "updateAttributeValues", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._updateAttributeValues, 0, StringUtil.format(objectInstance), StringUtil.format(theAttributeValues), StringUtil.format(userSuppliedTag));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				// Map and tag go to the delegate by reference.
				context.getActiveDelegate().updateAttributeValues(objectInstance, theAttributeValues, userSuppliedTag);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotOwned e){
				// Updating attributes this federate does not own gives AttributeNotOwned, reported
				// and rethrown.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				// Already reported inside, so it is only passed on.
				throw e;
			}
		// The untimed update ends with clearSecondaryFlag because it has no result.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Timestamped attribute update; it returns the delegate's MessageRetractionReturn and shares
	 * name and flag with the untimed overload.
	 */
	public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstance, AttributeHandleValueMap theAttributeValues, byte[] userSuppliedTag, LogicalTime theTime) throws ObjectInstanceNotKnown,
	                                                                                                                                                                                          AttributeNotDefined,
	                                                                                                                                                                                          AttributeNotOwned,
	                                                                                                                                                                                          InvalidLogicalTime,
	                                                                                                                                                                                          FederateNotExecutionMember,
	                                                                                                                                                                                          SaveInProgress,
	                                                                                                                                                                                          RestoreInProgress,
	                                                                                                                                                                                          RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Four argument strings: the three of the untimed form, plus the time.
			logWriter = new LogWriter(context.getBridge(), "updateAttributeValues", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._updateAttributeValues, 0, StringUtil.format(objectInstance), StringUtil.format(theAttributeValues), StringUtil.format(userSuppliedTag), StringUtil.format(theTime));
			LrcUtils.clearFlag(logWriter);
		}
		// Assigned only by the delegate call; the rethrowing handlers let the compiler accept the
		// read below.
		MessageRetractionReturn retval;
		try{
			try{
				retval = context.getActiveDelegate().updateAttributeValues(objectInstance, theAttributeValues, userSuppliedTag, theTime);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotOwned e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InvalidLogicalTime e){
				// InvalidLogicalTime is the one failure added over the untimed overload.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// The retraction data returned is formatted into the trace, then returned unchanged.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Sends an untimed interaction; it is traced under OBJECT_MANAGEMENT with class, parameter map
	 * and tag.
	 */
	public void sendInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameterValues, byte[] userSuppliedTag) throws InteractionClassNotPublished,
	                                                                                                                                                 InteractionClassNotDefined,
	                                                                                                                                                 InteractionParameterNotDefined,
	                                                                                                                                                 FederateNotExecutionMember,
	                                                                                                                                                 SaveInProgress,
	                                                                                                                                                 RestoreInProgress,
	                                                                                                                                                 RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Three formatted arguments, in parameter order.
			logWriter = new LogWriter(context.getBridge(), "sendInteraction", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._sendInteraction, 0, StringUtil.format(interactionClass), StringUtil.format(theParameterValues), StringUtil.format(userSuppliedTag));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				// Parameters and tag are passed by reference.
				context.getActiveDelegate().sendInteraction(interactionClass, theParameterValues, userSuppliedTag);
			}catch(InteractionClassNotPublished e){
				// Sending an unpublished class gives InteractionClassNotPublished, which leads the
				// list here and is reported and rethrown.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionParameterNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Void overload: success ends with clearSecondaryFlag.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Timestamped interaction; it returns MessageRetractionReturn and shares flag and name with
	 * the untimed send.
	 */
	public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameterValues, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotPublished,
	                                                                                                                                                                                      InteractionClassNotDefined,
	                                                                                                                                                                                      InteractionParameterNotDefined,
	                                                                                                                                                                                      InvalidLogicalTime,
	                                                                                                                                                                                      FederateNotExecutionMember,
	                                                                                                                                                                                      SaveInProgress,
	                                                                                                                                                                                      RestoreInProgress,
	                                                                                                                                                                                      RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Adds the formatted time as a fourth argument string.
			logWriter = new LogWriter(context.getBridge(), "sendInteraction", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._sendInteraction, 0, StringUtil.format(interactionClass), StringUtil.format(theParameterValues), StringUtil.format(userSuppliedTag), StringUtil.format(theTime));
			LrcUtils.clearFlag(logWriter);
		}
		MessageRetractionReturn retval;
		try{
			try{
				// The delegate's retraction return is kept for the trace and the caller.
				retval = context.getActiveDelegate().sendInteraction(interactionClass, theParameterValues, userSuppliedTag, theTime);
			}catch(InteractionClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionParameterNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InvalidLogicalTime e){
				// Reported and rethrown like the other declared failures.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Formats the retraction return into the trace, then returns the same object.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Deletes an object instance without a time; the handle and tag are traced.
	 */
	public void deleteObjectInstance(ObjectInstanceHandle objectInstance, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld,
	                                                                                                      ObjectInstanceNotKnown,
	                                                                                                      FederateNotExecutionMember,
	                                                                                                      SaveInProgress,
	                                                                                                      RestoreInProgress,
	                                                                                                      RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Two formatted arguments.
			logWriter = new LogWriter(context.getBridge(), "deleteObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._deleteObjectInstance, 0, StringUtil.format(objectInstance), StringUtil.format(userSuppliedTag));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().deleteObjectInstance(objectInstance, userSuppliedTag);
			}catch(DeletePrivilegeNotHeld e){
				// Deleting without the privilege gives DeletePrivilegeNotHeld, reported and
				// rethrown.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached after a successful delete.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Timestamped delete; it returns MessageRetractionReturn and shares its flag with the untimed
	 * delete.
	 */
	public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstance, byte[] userSuppliedTag, LogicalTime theTime) throws DeletePrivilegeNotHeld,
	                                                                                                                                              ObjectInstanceNotKnown,
	                                                                                                                                              InvalidLogicalTime,
	                                                                                                                                              FederateNotExecutionMember,
	                                                                                                                                              SaveInProgress,
	                                                                                                                                              RestoreInProgress,
	                                                                                                                                              RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Three argument strings, the time last.
			logWriter = new LogWriter(context.getBridge(), "deleteObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._deleteObjectInstance, 0, StringUtil.format(objectInstance), StringUtil.format(userSuppliedTag), StringUtil.format(theTime));
			LrcUtils.clearFlag(logWriter);
		}
		MessageRetractionReturn retval;
		try{
			try{
				retval = context.getActiveDelegate().deleteObjectInstance(objectInstance, userSuppliedTag, theTime);
			}catch(DeletePrivilegeNotHeld e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InvalidLogicalTime e){
				// InvalidLogicalTime is added over the untimed form.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// The retraction return is traced, then handed back.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Removes the instance only locally; FederateOwnsAttributes and OwnershipAcquisitionPending
	 * are its particular failures.
	 */
	public void localDeleteObjectInstance(ObjectInstanceHandle objectInstance) throws ObjectInstanceNotKnown,
	                                                                                  FederateOwnsAttributes,
	                                                                                  OwnershipAcquisitionPending,
	                                                                                  FederateNotExecutionMember,
	                                                                                  SaveInProgress,
	                                                                                  RestoreInProgress,
	                                                                                  RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// One formatted argument, the instance handle.
			logWriter = new LogWriter(context.getBridge(), "localDeleteObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._localDeleteObjectInstance, 0, StringUtil.format(objectInstance));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().localDeleteObjectInstance(objectInstance);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateOwnsAttributes e){
				// Local deletion while owning attributes ends here: reported, then rethrown.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(OwnershipAcquisitionPending e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Normal return only.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Changes the transportation type of attributes; instance, attribute set and
	 * TransportationType are traced and forwarded.
	 */
	public void changeAttributeTransportationType(ObjectInstanceHandle objectInstance, AttributeHandleSet theAttributes, TransportationType theType) throws ObjectInstanceNotKnown,
	                                                                                                                                                      AttributeNotDefined,
	                                                                                                                                                      AttributeNotOwned,
	                                                                                                                                                      FederateNotExecutionMember,
	                                                                                                                                                      SaveInProgress,
	                                                                                                                                                      RestoreInProgress,
	                                                                                                                                                      RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Three formatted arguments.
			logWriter = new LogWriter(context.getBridge(), "changeAttributeTransportationType", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._changeAttributeTransportationType, 0, StringUtil.format(objectInstance), StringUtil.format(theAttributes), StringUtil.format(theType));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().changeAttributeTransportationType(objectInstance, theAttributes, theType);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotOwned e){
				// AttributeNotOwned is reported and rethrown.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Success step.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Changes the transportation type of an interaction class; class and type are traced.
	 */
	public void changeInteractionTransportationType(InteractionClassHandle theClass, TransportationType theType) throws InteractionClassNotDefined,
	                                                                                                                     InteractionClassNotPublished,
	                                                                                                                     FederateNotExecutionMember,
	                                                                                                                     SaveInProgress,
	                                                                                                                     RestoreInProgress,
	                                                                                                                     RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Two formatted arguments.
			logWriter = new LogWriter(context.getBridge(), "changeInteractionTransportationType", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._changeInteractionTransportationType, 0, StringUtil.format(theClass), StringUtil.format(theType));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().changeInteractionTransportationType(theClass, theType);
			}catch(InteractionClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionClassNotPublished e){
				// Changing an unpublished class gives InteractionClassNotPublished.
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Only after the delegate returned.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

   /**
    * Asks for current values of an instance's attributes; it shares name and flag with the
    * class-wide overload below, which differs in taking an ObjectClassHandle.
    */
   @Override
   public void requestAttributeValueUpdate(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final byte[] theUserSuppliedTag) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Three formatted arguments, the first being the instance handle.
         logwriter = new LogWriter(context.getBridge(),"requestAttributeValueUpdate",ServiceGroup.OBJECT_MANAGEMENT,context.getBridge()._traceFlags._requestAttributeValueUpdate, 0,StringUtil.format(theObject),StringUtil.format(theAttributes),StringUtil.format(theUserSuppliedTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         // The request is forwarded; any values come back later through callbacks, so nothing is
         // returned here.
         context.getActiveDelegate().requestAttributeValueUpdate(theObject,theAttributes,theUserSuppliedTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         // An unknown instance is reported and rethrown; the class overload reports
         // ObjectClassNotDefined at this point instead.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Normal return only.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Class-wide variant of the value-update request; the overload is picked at compile time by the
    * static type of the first argument.
    */
   @Override
   public void requestAttributeValueUpdate(final ObjectClassHandle theClass, final AttributeHandleSet theAttributes, final byte[] theUserSuppliedTag) throws
         ObjectClassNotDefined,
         AttributeNotDefined,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // The first argument string is the class handle rather than an instance.
         logwriter = new LogWriter(context.getBridge(),"requestAttributeValueUpdate",ServiceGroup.OBJECT_MANAGEMENT,context.getBridge()._traceFlags._requestAttributeValueUpdate, 0,StringUtil.format(theClass),StringUtil.format(theAttributes),StringUtil.format(theUserSuppliedTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().requestAttributeValueUpdate(theClass,theAttributes,theUserSuppliedTag);
      }
      catch (final ObjectClassNotDefined e) {
         // ObjectClassNotDefined takes the place of the instance overload's
         // ObjectInstanceNotKnown.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Success step.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Gives up ownership of attributes unconditionally; it is traced under OWNERSHIP_MANAGEMENT
    * with instance and attribute set.
    */
   @Override
   public void unconditionalAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Two formatted arguments under the ownership group.
         logwriter = new LogWriter(context.getBridge(),"unconditionalAttributeOwnershipDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._unconditionalAttributeOwnershipDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().unconditionalAttributeOwnershipDivestiture(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         // Divesting attributes that are not owned ends here.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Reached only on a normal return.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Starts a negotiated divestiture with a tag; AttributeAlreadyBeingDivested is its extra
    * failure.
    */
   @Override
   public void negotiatedAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final byte[] theTag) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         AttributeAlreadyBeingDivested,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Three formatted arguments, the tag last.
         logwriter = new LogWriter(context.getBridge(),"negotiatedAttributeOwnershipDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._negotiatedAttributeOwnershipDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes),StringUtil.format(theTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().negotiatedAttributeOwnershipDivestiture(theObject,theAttributes,theTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAlreadyBeingDivested e) {
         // A second divestiture of the same attributes is reported and rethrown.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Normal completion only.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Confirms a divestiture; it has the longest failure list in this group, including
    * AttributeDivestitureWasNotRequested and NoAcquisitionPending.
    */
   @Override
   public void confirmDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final byte[] theTag) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         AttributeDivestitureWasNotRequested,
         NoAcquisitionPending,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Instance, attributes and tag are traced.
         logwriter = new LogWriter(context.getBridge(),"confirmDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._confirmDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes),StringUtil.format(theTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().confirmDivestiture(theObject,theAttributes,theTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeDivestitureWasNotRequested e) {
         // Confirming without a prior request is reported and rethrown.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (NoAcquisitionPending e) {
         // NoAcquisitionPending follows the same two steps.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Success step.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Requests ownership of attributes with a tag; ObjectClassNotPublished and
    * AttributeNotPublished can block it.
    */
   @Override
   public void attributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final AttributeHandleSet desiredAttributes, final byte[] theUserSuppliedTag) throws
         ObjectInstanceNotKnown,
         ObjectClassNotPublished,
         AttributeNotDefined,
         AttributeNotPublished,
         FederateOwnsAttributes,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Three formatted arguments.
         logwriter = new LogWriter(context.getBridge(),"attributeOwnershipAcquisition",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._attributeOwnershipAcquisition, 0,StringUtil.format(theObject),StringUtil.format(desiredAttributes),StringUtil.format(theUserSuppliedTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().attributeOwnershipAcquisition(theObject,desiredAttributes,theUserSuppliedTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (ObjectClassNotPublished e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotPublished e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateOwnsAttributes e) {
         // Requesting attributes the federate already owns gives FederateOwnsAttributes.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Only after the delegate returned.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Acquires attributes only if they are free; AttributeAlreadyBeingAcquired is the failure added
    * over the plain acquisition.
    */
   @Override
   public void attributeOwnershipAcquisitionIfAvailable(final ObjectInstanceHandle theObject, final AttributeHandleSet desiredAttributes) throws
         ObjectInstanceNotKnown,
         ObjectClassNotPublished,
         AttributeNotDefined,
         AttributeNotPublished,
         FederateOwnsAttributes,
         AttributeAlreadyBeingAcquired,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Two arguments, with no tag in this form.
         logwriter = new LogWriter(context.getBridge(),"attributeOwnershipAcquisitionIfAvailable",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._attributeOwnershipAcquisitionIfAvailable, 0,StringUtil.format(theObject),StringUtil.format(desiredAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().attributeOwnershipAcquisitionIfAvailable(theObject,desiredAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (ObjectClassNotPublished e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotPublished e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateOwnsAttributes e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAlreadyBeingAcquired e) {
         // Reported and rethrown unchanged.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Normal return only.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Divests the attributes that someone else wants and returns the set the delegate released;
    * that set is recorded in the trace.
    */
   @Override
   public AttributeHandleSet attributeOwnershipDivestitureIfWanted(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      // Starts at null and is overwritten by the delegate call; any failure leaves the method
      // through a handler before the value is used.
      AttributeHandleSet returnvalue = null;
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Instance and offered attributes are traced.
         logwriter = new LogWriter(context.getBridge(),"attributeOwnershipDivestitureIfWanted",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._attributeOwnershipDivestitureIfWanted, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         // The returned set is whatever the delegate gives back; this wrapper does not compare it
         // with the offered set.
         returnvalue = context.getActiveDelegate().attributeOwnershipDivestitureIfWanted(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         // AttributeNotOwned is reported and rethrown.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Formats the released set into the trace message before returning it.
      LrcUtils.setMessage(logwriter, StringUtil.format(returnvalue));
      return returnvalue;
   }

   /**
    * Withdraws a negotiated divestiture; it fails with AttributeDivestitureWasNotRequested if none
    * was started.
    */
   @Override
   public void cancelNegotiatedAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         AttributeDivestitureWasNotRequested,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Two formatted arguments.
         logwriter = new LogWriter(context.getBridge(),"cancelNegotiatedAttributeOwnershipDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._cancelNegotiatedAttributeOwnershipDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().cancelNegotiatedAttributeOwnershipDivestiture(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeDivestitureWasNotRequested e) {
         // Reported and rethrown.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Success only.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Cancels an ownership acquisition; AttributeAlreadyOwned and
    * AttributeAcquisitionWasNotRequested are its particular failures.
    */
   @Override
   public void cancelAttributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeAlreadyOwned,
         AttributeAcquisitionWasNotRequested,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(context.getBridge())) {
         // Instance and attribute set are traced.
         logwriter = new LogWriter(context.getBridge(),"cancelAttributeOwnershipAcquisition",ServiceGroup.OWNERSHIP_MANAGEMENT,context.getBridge()._traceFlags._cancelAttributeOwnershipAcquisition, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         context.getActiveDelegate().cancelAttributeOwnershipAcquisition(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAlreadyOwned e) {
         // If the acquisition already completed, AttributeAlreadyOwned ends here.
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAcquisitionWasNotRequested e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Normal return only.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

    /**
     * Asks who owns one attribute; the answer arrives through callbacks, so nothing is returned.
     * Argument text here comes from StringUtil.describe.
     */
    @Override
    public void queryAttributeOwnership( final ObjectInstanceHandle theObject,
                                         final AttributeHandle theAttribute ) throws ObjectInstanceNotKnown,
                                                                                     AttributeNotDefined,
                                                                                     FederateNotExecutionMember,
                                                                                     SaveInProgress,
                                                                                     RestoreInProgress,
                                                                                     RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // Two arguments rendered with describe, instance then attribute handle.
            logWriter = new LogWriter( context.getBridge(),
                                       "queryAttributeOwnership",
                                       ServiceGroup.OWNERSHIP_MANAGEMENT,
                                       context.getBridge()._traceFlags._queryAttributeOwnership,
                                       0,
                                       StringUtil.describe( theObject ),
                                       StringUtil.describe( theAttribute ) );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            // A single attribute handle is passed, not a set.
            context.getActiveDelegate().queryAttributeOwnership( theObject, theAttribute );
        } catch ( ObjectInstanceNotKnown e ) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( AttributeNotDefined e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Returns whether the federate owns one attribute, straight from the delegate; the boolean is
     * recorded with describe.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            logWriter = new LogWriter( context.getBridge(),
                                       "isAttributeOwnedByFederate",
                                       ServiceGroup.OWNERSHIP_MANAGEMENT,
                                       context.getBridge()._traceFlags._isAttributeOwnedByFederate,
                                       0,
                                       StringUtil.describe( theObject ),
                                       StringUtil.describe( theAttribute ) );
            LrcUtils.clearFlag( logWriter );
        }
        // Final and unassigned until the delegate call; every handler throws, so the compiler
        // accepts the read below.
        final boolean ret;
        try {
            // The answer is the delegate's alone; this method adds no ownership logic.
            ret = context.getActiveDelegate().isAttributeOwnedByFederate( theObject, theAttribute );
        } catch ( ObjectInstanceNotKnown e ) {
            // For example, an unknown instance makes the delegate throw ObjectInstanceNotKnown,
            // which is reported and rethrown with no boolean recorded.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( AttributeNotDefined e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // The boolean is rendered with describe to match this method's argument formatting.
        LrcUtils.setMessage( logWriter, StringUtil.describe( ret ) );
        return ret;
    }

    /**
     * Enables time regulation with the given lookahead; traced under TIME_MANAGEMENT using
     * describe.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // One argument, the lookahead interval.
            logWriter = new LogWriter( context.getBridge(),
                                       "enableTimeRegulation",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._enableTimeRegulation,
                                       0,
                                       StringUtil.describe( theLookahead ) );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().enableTimeRegulation( theLookahead );
        } catch ( TimeRegulationAlreadyEnabled e ) {
            // Enabling twice gives TimeRegulationAlreadyEnabled, reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InvalidLookahead e ) {
            // A lookahead the delegate rejects surfaces as InvalidLookahead.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Only after a normal return; any later grant arrives elsewhere.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Turns time regulation off; the call takes no arguments.
     */
    @Override
    public void disableTimeRegulation() throws
                                        TimeRegulationIsNotEnabled,
                                        FederateNotExecutionMember,
                                        SaveInProgress,
                                        RestoreInProgress,
                                        RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // Fixed prefix only.
            logWriter = new LogWriter( context.getBridge(),
                                       "disableTimeRegulation",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._disableTimeRegulation,
                                       0 );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().disableTimeRegulation();
        } catch ( TimeRegulationIsNotEnabled e ) {
            // Disabling when not enabled is reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Enables time-constrained mode; no arguments, and its failures mirror those of regulation.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // No argument strings.
            logWriter = new LogWriter( context.getBridge(),
                                       "enableTimeConstrained",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._enableTimeConstrained,
                                       0 );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().enableTimeConstrained();
        } catch ( TimeConstrainedAlreadyEnabled e ) {
            // A repeated enable is reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Disables time-constrained mode.
     */
    @Override
    public void disableTimeConstrained() throws
                                         TimeConstrainedIsNotEnabled,
                                         FederateNotExecutionMember,
                                         SaveInProgress,
                                         RestoreInProgress,
                                         RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // No argument strings.
            logWriter = new LogWriter( context.getBridge(),
                                       "disableTimeConstrained",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._disableTimeConstrained,
                                       0 );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().disableTimeConstrained();
        } catch ( TimeConstrainedIsNotEnabled e ) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Requests a time advance to the given time; the grant is not returned, so the call is traced
     * with the time and closed with clearSecondaryFlag.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // The requested time, rendered with describe, is the only argument.
            logWriter = new LogWriter( context.getBridge(),
                                       "timeAdvanceRequest",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._timeAdvanceRequest,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().timeAdvanceRequest( theTime );
        } catch ( InvalidLogicalTime e ) {
            // For example, a time the delegate rejects as InvalidLogicalTime is reported and
            // rethrown; nothing records a grant.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            // A request made while already advancing gives InTimeAdvancingState.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Available variant of the time advance request; same failures and shape, but its own name and
     * flag.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // The time is traced with describe.
            logWriter = new LogWriter( context.getBridge(),
                                       "timeAdvanceRequestAvailable",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._timeAdvanceRequestAvailable,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().timeAdvanceRequestAvailable( theTime );
        } catch ( InvalidLogicalTime e ) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Next-message request up to the given time; structurally identical to timeAdvanceRequest.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // One describe-rendered time.
            logWriter = new LogWriter( context.getBridge(),
                                       "nextMessageRequest",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._nextMessageRequest,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().nextMessageRequest( theTime );
        } catch ( InvalidLogicalTime e ) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Available variant of the next-message request.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // The time is the single argument string.
            logWriter = new LogWriter( context.getBridge(),
                                       "nextMessageRequestAvailable",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._nextMessageRequestAvailable,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().nextMessageRequestAvailable( theTime );
        } catch ( InvalidLogicalTime e ) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Flush-queue request to a time; same nine declared failures as the other advance requests.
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
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // One describe-rendered time.
            logWriter = new LogWriter( context.getBridge(),
                                       "flushQueueRequest",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._flushQueueRequest,
                                       0,
                                       StringUtil.describe( theTime ) );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().flushQueueRequest( theTime );
        } catch ( InvalidLogicalTime e ) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( LogicalTimeAlreadyPassed e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( InTimeAdvancingState e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeRegulationPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RequestForTimeConstrainedPending e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Only after a normal return.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Enables asynchronous delivery; traced under TIME_MANAGEMENT with no arguments.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled,
                                                    FederateNotExecutionMember,
                                                    SaveInProgress,
                                                    RestoreInProgress,
                                                    RTIinternalError {
        LogWriter logWriter = null;
        if ( LrcUtils.isBusy( context.getBridge() ) ) {
            // Fixed prefix only.
            logWriter = new LogWriter( context.getBridge(),
                                       "enableAsynchronousDelivery",
                                       ServiceGroup.TIME_MANAGEMENT,
                                       context.getBridge()._traceFlags._enableAsynchronousDelivery,
                                       0 );
            LrcUtils.clearFlag( logWriter );
        }
        try {
            context.getActiveDelegate().enableAsynchronousDelivery();
        } catch ( AsynchronousDeliveryAlreadyEnabled e ) {
            // Enabling twice is reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( FederateNotExecutionMember e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( SaveInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RestoreInProgress e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RTIinternalError e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( RuntimeException e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        } catch ( Error e ) {
            LrcUtils.reportErrorWithCallback( context.getBridge(), logWriter, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( logWriter );
    }

    /**
     * Disables asynchronous delivery; this and the methods that follow name their writer writer
     * but use the same helpers.
     */
    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled,
                                                     FederateNotExecutionMember,
                                                     SaveInProgress,
                                                     RestoreInProgress,
                                                     RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // No argument strings.
            writer = new LogWriter(context.getBridge(),
                                   "disableAsynchronousDelivery",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._disableAsynchronousDelivery,
                                   0);
            LrcUtils.clearFlag(writer);
        }

        try {
            context.getActiveDelegate().disableAsynchronousDelivery();

        } catch (AsynchronousDeliveryAlreadyDisabled e) {
            // AsynchronousDeliveryAlreadyDisabled is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Returns the delegate's GALT query result and records it in the trace.
     */
    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember,
                                           SaveInProgress,
                                           RestoreInProgress,
                                           RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // No arguments; the traced value is the result.
            writer = new LogWriter(context.getBridge(),
                                   "queryGALT",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._queryGALT,
                                   0);
            LrcUtils.clearFlag(writer);
        }
        // Assigned only by the delegate; the rethrowing handlers let it be read after the try.
        TimeQueryReturn result;
        try {
            result = context.getActiveDelegate().queryGALT();

        } catch (FederateNotExecutionMember e) {
            // Reported and rethrown; the query result is not recorded.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Formats the TimeQueryReturn for the trace, then returns the same object.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Returns the federate's logical time from the delegate, also recorded in the trace.
     */
    @Override
    public LogicalTime queryLogicalTime() throws FederateNotExecutionMember,
                                                 SaveInProgress,
                                                 RestoreInProgress,
                                                 RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // No arguments.
            writer = new LogWriter(context.getBridge(),
                                   "queryLogicalTime",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._queryLogicalTime,
                                   0);
            LrcUtils.clearFlag(writer);
        }
        LogicalTime result;
        try {
            result = context.getActiveDelegate().queryLogicalTime();

        } catch (FederateNotExecutionMember e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // The formatted time is the trace message.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Returns the delegate's LITS query result; the shape matches queryGALT.
     */
    @Override
    public TimeQueryReturn queryLITS() throws FederateNotExecutionMember,
                                           SaveInProgress,
                                           RestoreInProgress,
                                           RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // No arguments.
            writer = new LogWriter(context.getBridge(),
                                   "queryLITS",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._queryLITS,
                                   0);
            LrcUtils.clearFlag(writer);
        }
        TimeQueryReturn result;
        try {
            result = context.getActiveDelegate().queryLITS();

        } catch (FederateNotExecutionMember e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Records the formatted result, then returns it.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Changes the lookahead; TimeRegulationIsNotEnabled applies because lookahead needs
     * regulation.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval logicalTimeInterval) throws
            TimeRegulationIsNotEnabled,
            InvalidLookahead,
            InTimeAdvancingState,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // The new interval is the one formatted argument.
            writer = new LogWriter(context.getBridge(),
                                   "modifyLookahead",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._modifyLookahead,
                                   0,
                                   StringUtil.format(logicalTimeInterval));
            LrcUtils.clearFlag(writer);
        }
        try {
            context.getActiveDelegate().modifyLookahead(logicalTimeInterval);

        } catch (TimeRegulationIsNotEnabled e) {
            // Reported and rethrown if regulation is off.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (InvalidLookahead e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (InTimeAdvancingState e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Returns the current lookahead from the delegate and records it.
     */
    @Override
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled,
                                                       FederateNotExecutionMember,
                                                       SaveInProgress,
                                                       RestoreInProgress,
                                                       RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // No arguments.
            writer = new LogWriter(context.getBridge(),
                                   "queryLookahead",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._queryLookahead,
                                   0);
            LrcUtils.clearFlag(writer);
        }
        LogicalTimeInterval result;
        try {
            result = context.getActiveDelegate().queryLookahead();

        } catch (TimeRegulationIsNotEnabled e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // The interval is formatted into the trace before being returned.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Retracts a message by its handle; MessageCanNoLongerBeRetracted is its particular failure.
     */
    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle) throws
            InvalidMessageRetractionHandle,
            TimeRegulationIsNotEnabled,
            MessageCanNoLongerBeRetracted,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // The retraction handle is the single argument.
            writer = new LogWriter(context.getBridge(),
                                   "retract",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._retract,
                                   0,
                                   StringUtil.format(messageRetractionHandle));
            LrcUtils.clearFlag(writer);
        }
        try {
            context.getActiveDelegate().retract(messageRetractionHandle);

        } catch (InvalidMessageRetractionHandle e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (TimeRegulationIsNotEnabled e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (MessageCanNoLongerBeRetracted e) {
            // A retraction that came too late is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Changes the order type of attributes; it is traced under TIME_MANAGEMENT with instance,
     * attribute set and OrderType.
     */
    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle,
                                         AttributeHandleSet attributeHandleSet,
                                         OrderType orderType) throws
            ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Three formatted arguments in parameter order.
            writer = new LogWriter(context.getBridge(),
                                   "changeAttributeOrderType",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._changeAttributeOrderType,
                                   0,
                                   StringUtil.format(objectInstanceHandle),
                                   StringUtil.format(attributeHandleSet),
                                   StringUtil.format(orderType));
            LrcUtils.clearFlag(writer);
        }
        try {
            context.getActiveDelegate().changeAttributeOrderType(objectInstanceHandle, attributeHandleSet, orderType);

        } catch (ObjectInstanceNotKnown e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (AttributeNotOwned e) {
            // AttributeNotOwned is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Changes the order type of an interaction class; also traced under TIME_MANAGEMENT.
     */
    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle,
                                           OrderType orderType) throws
            InteractionClassNotDefined,
            InteractionClassNotPublished,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Class and order type are traced.
            writer = new LogWriter(context.getBridge(),
                                   "changeInteractionOrderType",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._changeInteractionOrderType,
                                   0,
                                   StringUtil.format(interactionClassHandle),
                                   StringUtil.format(orderType));
            LrcUtils.clearFlag(writer);
        }
        try {
            context.getActiveDelegate().changeInteractionOrderType(interactionClassHandle, orderType);

        } catch (InteractionClassNotDefined e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (InteractionClassNotPublished e) {
            // Changing an unpublished class is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Creates a region over a dimension set and returns the delegate's RegionHandle, recorded in
     * the trace under DATA_DISTRIBUTION_MANAGEMENT.
     */
    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet) throws
            InvalidDimensionHandle,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // The dimension set is the one formatted argument.
            writer = new LogWriter(context.getBridge(),
                                   "createRegion",
                                   ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                   context.getBridge()._traceFlags._createRegion,
                                   0,
                                   StringUtil.format(dimensionHandleSet));
            LrcUtils.clearFlag(writer);
        }
        RegionHandle result;
        try {
            result = context.getActiveDelegate().createRegion(dimensionHandleSet);

        } catch (InvalidDimensionHandle e) {
            // An invalid dimension handle is reported and rethrown, and no region handle is
            // recorded.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // The new region handle becomes the trace message before being returned.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Commits region changes for a set of regions through the delegate.
     */
    @Override
    public void commitRegionModifications(RegionHandleSet regionHandleSet) throws
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // The region set is traced as a whole.
            writer = new LogWriter(context.getBridge(),
                                   "commitRegionModifications",
                                   ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                   context.getBridge()._traceFlags._commitRegionModifications,
                                   0,
                                   StringUtil.format(regionHandleSet));
            LrcUtils.clearFlag(writer);
        }
        try {
            context.getActiveDelegate().commitRegionModifications(regionHandleSet);

        } catch (InvalidRegion e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RegionNotCreatedByThisFederate e) {
            // Committing a region made by another federate is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Deletes a region; RegionInUseForUpdateOrSubscription is the failure added over commit.
     */
    @Override
    public void deleteRegion(RegionHandle regionHandle) throws
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            RegionInUseForUpdateOrSubscription,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // One formatted region handle.
            writer = new LogWriter(context.getBridge(),
                                   "deleteRegion",
                                   ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                   context.getBridge()._traceFlags._deleteRegion,
                                   0,
                                   StringUtil.format(regionHandle));
            LrcUtils.clearFlag(writer);
        }
        try {
            context.getActiveDelegate().deleteRegion(regionHandle);

        } catch (InvalidRegion e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RegionNotCreatedByThisFederate e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RegionInUseForUpdateOrSubscription e) {
            // Deleting a region still in use is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Registers an instance with regions and returns the delegate's handle; the named overload
     * below shares its name and flag.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle,
                                                                  AttributeSetRegionSetPairList attributeSetRegionSetPairList
    ) throws
            ObjectClassNotDefined,
            ObjectClassNotPublished,
            AttributeNotDefined,
            AttributeNotPublished,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            // Class and attribute/region pair list are traced.
            writer = new LogWriter(context.getBridge(),
                                   "registerObjectInstanceWithRegions",
                                   ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                   context.getBridge()._traceFlags._registerObjectInstanceWithRegions,
                                   0,
                                   StringUtil.format(objectClassHandle),
                                   StringUtil.format(attributeSetRegionSetPairList));
            LrcUtils.clearFlag(writer);
        }
        // Assigned only from the delegate call.
        ObjectInstanceHandle result;
        try {
            // Both arguments are forwarded as given.
            result = context.getActiveDelegate().registerObjectInstanceWithRegions(
                    objectClassHandle,
                    attributeSetRegionSetPairList);

        } catch (ObjectClassNotDefined e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (ObjectClassNotPublished e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (AttributeNotPublished e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (InvalidRegion e) {
            // A region problem is reported and rethrown like the class and attribute failures.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RegionNotCreatedByThisFederate e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (InvalidRegionContext e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // Records the formatted handle, then returns it.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    
    /**
     * Named variant of region-based registration; argument text uses StringUtil.toTraceString and
     * the name failures of registerObjectInstance are added.
     */
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle poObjectClassHandle, AttributeSetRegionSetPairList poAttributesAndRegions, String poObjectName) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Starts at null and is replaced by the delegate result; failures leave before it is used.
        ObjectInstanceHandle value = null;
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Three toTraceString arguments: class, pair list, name.
        logger = new LogWriter(context.getBridge(), "registerObjectInstanceWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._registerObjectInstanceWithRegions, 0, StringUtil.toTraceString(poObjectClassHandle),StringUtil.toTraceString(poAttributesAndRegions),StringUtil.toTraceString(poObjectName));
        LrcUtils.clearFlag(logger);
        }
        try {
        // The delegate registers the instance; the handle is kept for the trace and the caller.
        value =  context.getActiveDelegate().registerObjectInstanceWithRegions(poObjectClassHandle, poAttributesAndRegions, poObjectName);
        } catch(ObjectClassNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(ObjectClassNotPublished e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(AttributeNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(AttributeNotPublished e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegionContext e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(ObjectInstanceNameNotReserved e) {
        // An unreserved name is reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(ObjectInstanceNameInUse e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // The handle is rendered with toTraceString, matching this method's argument formatting.
        LrcUtils.setMessage(logger,StringUtil.toTraceString(value));
        return value;
        
    }
    /**
     * Associates regions with an instance's attributes for updates; instance and pair list are
     * traced with toTraceString.
     */
    public void associateRegionsForUpdates(ObjectInstanceHandle poObjectInstanceHandle, AttributeSetRegionSetPairList poAttributeSetRegionSetPairList) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Two toTraceString arguments.
        logger = new LogWriter(context.getBridge(), "associateRegionsForUpdates", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._associateRegionsForUpdates, 0, StringUtil.toTraceString(poObjectInstanceHandle),StringUtil.toTraceString(poAttributeSetRegionSetPairList));
        LrcUtils.clearFlag(logger);
        LrcUtils.clearFlag(logger);
        }
        try {
        // Forwarded as given.
        context.getActiveDelegate().associateRegionsForUpdates(poObjectInstanceHandle, poAttributeSetRegionSetPairList);
        } catch(ObjectInstanceNotKnown e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(AttributeNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegionContext e) {
        // InvalidRegionContext is reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Removes region associations for updates; it declares no InvalidRegionContext, unlike
     * association.
     */
    public void unassociateRegionsForUpdates(ObjectInstanceHandle poObjectInstanceHandle, AttributeSetRegionSetPairList poAttributeSetRegionSetPairList) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Two toTraceString arguments.
        logger = new LogWriter(context.getBridge(), "unassociateRegionsForUpdates", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._unassociateRegionsForUpdates, 0, StringUtil.toTraceString(poObjectInstanceHandle),StringUtil.toTraceString(poAttributeSetRegionSetPairList));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().unassociateRegionsForUpdates(poObjectInstanceHandle, poAttributeSetRegionSetPairList);
        } catch(ObjectInstanceNotKnown e) {
        // Reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(AttributeNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Subscribes to class attributes through regions; class and pair list are traced.
     */
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle classHandle, AttributeSetRegionSetPairList poAttributeSetRegionSetPairList) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Two toTraceString arguments.
        logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributesWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._subscribeObjectClassAttributesWithRegions, 0, StringUtil.toTraceString(classHandle),StringUtil.toTraceString(poAttributeSetRegionSetPairList));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().subscribeObjectClassAttributesWithRegions(classHandle, poAttributeSetRegionSetPairList);
        } catch(ObjectClassNotDefined e) {
        // Reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(AttributeNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegionContext e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Passive region-based subscription; same failures as the active form, its own name and flag.
     */
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle poObjectClassHandle, AttributeSetRegionSetPairList poAttributes) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Two toTraceString arguments.
        logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributesPassivelyWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._subscribeObjectClassAttributesPassivelyWithRegions, 0, StringUtil.toTraceString(poObjectClassHandle),StringUtil.toTraceString(poAttributes));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().subscribeObjectClassAttributesPassivelyWithRegions(poObjectClassHandle, poAttributes);
        } catch(ObjectClassNotDefined e) {
        // Reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(AttributeNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegionContext e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Ends region-based attribute subscription.
     */
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle poObjectClassHandle, AttributeSetRegionSetPairList poAttributes) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Class and pair list are traced.
        logger = new LogWriter(context.getBridge(), "unsubscribeObjectClassAttributesWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._unsubscribeObjectClassAttributesWithRegions, 0, StringUtil.toTraceString(poObjectClassHandle),StringUtil.toTraceString(poAttributes));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().unsubscribeObjectClassAttributesWithRegions(poObjectClassHandle, poAttributes);
        } catch(ObjectClassNotDefined e) {
        // Reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(AttributeNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Subscribes to an interaction class within a set of regions; it keeps the MOM failure of
     * plain interaction subscription.
     */
    public void subscribeInteractionClassWithRegions(InteractionClassHandle poInteractionClassHandle, RegionHandleSet poRegions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Class and region set are traced.
        logger = new LogWriter(context.getBridge(), "subscribeInteractionClassWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._subscribeInteractionClassWithRegions, 0, StringUtil.toTraceString(poInteractionClassHandle),StringUtil.toTraceString(poRegions));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().subscribeInteractionClassWithRegions(poInteractionClassHandle, poRegions);
        } catch(InteractionClassNotDefined e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegionContext e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateServiceInvocationsAreBeingReportedViaMOM e) {
        // The MOM-related failure is reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Passive region-based interaction subscription.
     */
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle poInteractionClassHandle, RegionHandleSet poRegions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Two toTraceString arguments.
        logger = new LogWriter(context.getBridge(), "subscribeInteractionClassPassivelyWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._subscribeInteractionClassPassivelyWithRegions, 0, StringUtil.toTraceString(poInteractionClassHandle),StringUtil.toTraceString(poRegions));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().subscribeInteractionClassPassivelyWithRegions(poInteractionClassHandle, poRegions);
        } catch(InteractionClassNotDefined e) {
        // Reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegionContext e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateServiceInvocationsAreBeingReportedViaMOM e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Ends region-based interaction subscription.
     */
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle poInteractionClassHandle, RegionHandleSet poRegions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Class and region set are traced.
        logger = new LogWriter(context.getBridge(), "unsubscribeInteractionClassWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._unsubscribeInteractionClassWithRegions, 0, StringUtil.toTraceString(poInteractionClassHandle),StringUtil.toTraceString(poRegions));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().unsubscribeInteractionClassWithRegions(poInteractionClassHandle, poRegions);
        } catch(InteractionClassNotDefined e) {
        // Reported and rethrown.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(InvalidRegion e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RegionNotCreatedByThisFederate e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(FederateNotExecutionMember e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(SaveInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RestoreInProgress e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RTIinternalError e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(RuntimeException e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logger);
        
    }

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
	
		// Untimed interaction send through regions; its writer is named _txt, but the path is the
		// same, with class, parameters, region set and tag all formatted for the trace.
		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// Four formatted arguments under DATA_DISTRIBUTION_MANAGEMENT.
			_txt = new LogWriter( context.getBridge(), "sendInteractionWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
								  context.getBridge()._traceFlags._sendInteractionWithRegions, 0
								  , StringUtil.format( interactionClass ), StringUtil.format( parameterValues ),
								  StringUtil.format( bounds ), StringUtil.format( updateTag ) );
			LrcUtils.clearFlag( _txt );
		}
		try {
			// All four arguments are passed by reference.
			context.getActiveDelegate().sendInteractionWithRegions( interactionClass, parameterValues, bounds, updateTag );
		}
		catch ( InteractionClassNotDefined x ) {
			// Reported and rethrown.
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
		// Void overload: success ends with clearSecondaryFlag.
		LrcUtils.clearSecondaryFlag( _txt );

	} // end sendInteractionWithRegions

	/**
	 * Timestamped region send; it returns MessageRetractionReturn and shares name and flag with
	 * the untimed overload.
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
			// Five formatted arguments, the time last.
			_txt = new LogWriter( context.getBridge(), "sendInteractionWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
								  context.getBridge()._traceFlags._sendInteractionWithRegions, 0
								  , StringUtil.format( interactionClass ), StringUtil.format( parameterValues ),
								  StringUtil.format( bounds ), StringUtil.format( updateTag ), StringUtil.format( time ) );
			LrcUtils.clearFlag( _txt );
		}
		// Assigned only by the delegate call.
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
			// InvalidLogicalTime is added over the untimed form.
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
		// The retraction return is traced, then handed back.
		LrcUtils.setMessage( _txt, StringUtil.format( mrr ) );
		return mrr;
	} // end sendInteractionWithRegions

	/**
	 * Requests attribute values within regions for a class.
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
			// Class, pair list and tag are traced.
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
			// Reported and rethrown.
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
		// Success step.
		LrcUtils.clearSecondaryFlag( _txt );
	} // end requestAttributeValueUpdateWithRegions

	/**
	 * Looks up a class handle by name and records the handle; traced under SUPPORT_SERVICES.
	 */
	public ObjectClassHandle getObjectClassHandle( final String theName ) 
	throws NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {
		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// The name is the single argument.
			_txt = new LogWriter( context.getBridge(), "getObjectClassHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectClassHandle, 0, StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}
		ObjectClassHandle result;
		try {
			result = context.getActiveDelegate().getObjectClassHandle( theName );
		}
		catch ( NameNotFound x ) {
			// An unknown name gives NameNotFound, which is reported and rethrown with no handle
			// recorded.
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
		// Formats the handle into the trace, then returns it.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectClassHandle

	/**
	 * Maps a class handle back to its name.
	 */
	public String getObjectClassName( final ObjectClassHandle theHandle ) 
	throws InvalidObjectClassHandle,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// The handle is the single argument.
			_txt = new LogWriter( context.getBridge(), "getObjectClassName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectClassName, 0, StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getObjectClassName( theHandle );
		}
		catch ( InvalidObjectClassHandle x ) {
			// Reported and rethrown.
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
		// The returned name is recorded in the trace.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectClassName

	/**
	 * Looks up an attribute handle by class and name.
	 */
	public AttributeHandle getAttributeHandle( final ObjectClassHandle whichClass,
											final String theName )
	throws InvalidObjectClassHandle,
			NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// Class then name are traced.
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
			// Reported and rethrown.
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
		// The handle is recorded, then returned.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getAttributeHandle

	/**
	 * Maps class plus attribute handle back to a name; three lookup failures are possible.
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
			// Two formatted arguments.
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
			// An invalid attribute handle is reported and rethrown.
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
		// The name is recorded.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getAttributeName

	/**
	 * Looks up an interaction class handle by name.
	 */
	public InteractionClassHandle getInteractionClassHandle( final String theName ) 
	throws NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// One argument.
			_txt = new LogWriter( context.getBridge(), "getInteractionClassHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getInteractionClassHandle, 0, StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}
		InteractionClassHandle result;
		try {
			result = context.getActiveDelegate().getInteractionClassHandle( theName );
		}
		catch ( NameNotFound x ) {
			// Reported and rethrown.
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
		// The handle is recorded.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getInteractionClassHandle

	/**
	 * Maps an interaction class handle to its name.
	 */
	public String getInteractionClassName( final InteractionClassHandle theHandle ) 
	throws InvalidInteractionClassHandle,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// One argument.
			_txt = new LogWriter( context.getBridge(), "getInteractionClassName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getInteractionClassName, 0, StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getInteractionClassName( theHandle );
		}
		catch ( InvalidInteractionClassHandle x ) {
			// Reported and rethrown.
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
		// The name is recorded.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getInteractionClassName

	/**
	 * Looks up a parameter handle by interaction class and name.
	 */
	public ParameterHandle getParameterHandle( final InteractionClassHandle whichClass,
											final String theName ) 
	throws InvalidInteractionClassHandle,
			NameNotFound,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// Two formatted arguments.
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
			// Reported and rethrown.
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
		// The handle is recorded.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getParameterHandle

	/**
	 * Maps a parameter handle back to its name.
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
			// Two formatted arguments.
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
			// Reported and rethrown.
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
		// The name is recorded.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getParameterName

	/**
	 * Looks up an object instance handle by name.
	 */
	public ObjectInstanceHandle getObjectInstanceHandle( final String theName ) 
	throws ObjectInstanceNotKnown,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// One argument.
			_txt = new LogWriter( context.getBridge(), "getObjectInstanceHandle", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectInstanceHandle, 0, StringUtil.format( theName ) );
			LrcUtils.clearFlag( _txt );
		}
		ObjectInstanceHandle result;
		try {
			result = context.getActiveDelegate().getObjectInstanceHandle( theName );
		}
		catch ( ObjectInstanceNotKnown x ) {
			// An unknown name is reported and rethrown as ObjectInstanceNotKnown.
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
		// The handle is recorded.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectInstanceHandle

	/**
	 * Maps an instance handle to its name.
	 */
	public String getObjectInstanceName( final ObjectInstanceHandle theHandle ) 
	throws ObjectInstanceNotKnown,
			FederateNotExecutionMember,
			RTIinternalError {

		LogWriter _txt = null;
		if ( LrcUtils.isBusy( context.getBridge() ) ) {
			// One argument.
			_txt = new LogWriter( context.getBridge(), "getObjectInstanceName", ServiceGroup.SUPPORT_SERVICES,
								  context.getBridge()._traceFlags._getObjectInstanceName, 0, StringUtil.format( theHandle ) );
			LrcUtils.clearFlag( _txt );
		}
		String result;
		try {
			result = context.getActiveDelegate().getObjectInstanceName( theHandle );
		}
		catch ( ObjectInstanceNotKnown x ) {
			// Reported and rethrown.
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
		// The name is recorded.
		LrcUtils.setMessage( _txt, StringUtil.format( result ) );
		return result;
	} // end getObjectInstanceName

    /**
     * Looks up a dimension handle by name.
     */
    public DimensionHandle getDimensionHandle(final String name) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One formatted argument.
            logWriter = new LogWriter(context.getBridge(), "getDimensionHandle", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getDimensionHandle, 0, StringUtil.format(name));
            LrcUtils.clearFlag(logWriter);
        }
        // Final and assigned only from the delegate.
        final DimensionHandle dimensionHandle;
        try {
            dimensionHandle = context.getActiveDelegate().getDimensionHandle(name);
        } catch (final NameNotFound e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The handle is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(dimensionHandle));
        return dimensionHandle;
    }

    /**
     * Maps a dimension handle to its name.
     */
    public String getDimensionName(final DimensionHandle dimension) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One argument.
            logWriter = new LogWriter(context.getBridge(), "getDimensionName", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getDimensionName, 0, StringUtil.format(dimension));
            LrcUtils.clearFlag(logWriter);
        }
        final String dimensionName;
        try {
            dimensionName = context.getActiveDelegate().getDimensionName(dimension);
        } catch (final InvalidDimensionHandle e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The name is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(dimensionName));
        return dimensionName;
    }

    /**
     * Returns a dimension's upper bound as a long from the delegate.
     */
    public long getDimensionUpperBound(final DimensionHandle dimension) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // The dimension handle is traced.
            logWriter = new LogWriter(context.getBridge(), "getDimensionUpperBound", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getDimensionUpperBound, 0, StringUtil.format(dimension));
            LrcUtils.clearFlag(logWriter);
        }
        final long dimensionUpperBound;
        try {
            dimensionUpperBound = context.getActiveDelegate().getDimensionUpperBound(dimension);
        } catch (final InvalidDimensionHandle e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The long bound is formatted into the trace before being returned.
        LrcUtils.setMessage(logWriter, StringUtil.format(dimensionUpperBound));
        return dimensionUpperBound;
    }

    /**
     * Returns the dimensions available for a class attribute.
     */
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(final ObjectClassHandle object, final AttributeHandle attribute) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // Class then attribute are traced.
            logWriter = new LogWriter(context.getBridge(), "getAvailableDimensionsForClassAttribute", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getAvailableDimensionsForClassAttribute, 0, StringUtil.format(object), StringUtil.format(attribute));
            LrcUtils.clearFlag(logWriter);
        }
        final DimensionHandleSet availableDimensionsForClassAttribute;
        try {
            availableDimensionsForClassAttribute = context.getActiveDelegate().getAvailableDimensionsForClassAttribute(object, attribute);
        } catch (final InvalidObjectClassHandle e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final InvalidAttributeHandle e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final AttributeNotDefined e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The set is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(availableDimensionsForClassAttribute));
        return availableDimensionsForClassAttribute;
    }

    /**
     * Returns the class the federate knows an instance by.
     */
    public ObjectClassHandle getKnownObjectClassHandle(final ObjectInstanceHandle object) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One argument.
            logWriter = new LogWriter(context.getBridge(), "getKnownObjectClassHandle", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getKnownObjectClassHandle, 0, StringUtil.format(object));
            LrcUtils.clearFlag(logWriter);
        }
        final ObjectClassHandle knownObjectClassHandle;
        try {
            knownObjectClassHandle = context.getActiveDelegate().getKnownObjectClassHandle(object);
        } catch (final ObjectInstanceNotKnown e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The handle is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(knownObjectClassHandle));
        return knownObjectClassHandle;
    }

    /**
     * Returns the dimensions available for an interaction class.
     */
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(final InteractionClassHandle interaction) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One argument.
            logWriter = new LogWriter(context.getBridge(), "getAvailableDimensionsForInteractionClass", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getAvailableDimensionsForInteractionClass, 0, StringUtil.format(interaction));
            LrcUtils.clearFlag(logWriter);
        }
        final DimensionHandleSet availableDimensionsForInteractionClass;
        try {
            availableDimensionsForInteractionClass = context.getActiveDelegate().getAvailableDimensionsForInteractionClass(interaction);
        } catch (final InvalidInteractionClassHandle e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The set is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(availableDimensionsForInteractionClass));
        return availableDimensionsForInteractionClass;
    }

    /**
     * Maps a transportation name to its type.
     */
    public TransportationType getTransportationType(final String transportationName) throws InvalidTransportationName, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One argument.
            logWriter = new LogWriter(context.getBridge(), "getTransportationType", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getTransportationType, 0, StringUtil.format(transportationName));
            LrcUtils.clearFlag(logWriter);
        }
        final TransportationType transportationType;
        try {
            transportationType = context.getActiveDelegate().getTransportationType(transportationName);
        } catch (final InvalidTransportationName e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The type is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(transportationType));
        return transportationType;
    }

    /**
     * Maps a transportation type back to its name.
     */
    public String getTransportationName(final TransportationType transportationType) throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One argument.
            logWriter = new LogWriter(context.getBridge(), "getTransportationName", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getTransportationName, 0, StringUtil.format(transportationType));
            LrcUtils.clearFlag(logWriter);
        }
        final String transportationName;
        try {
            transportationName = context.getActiveDelegate().getTransportationName(transportationType);
        } catch (final InvalidTransportationType e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The name is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(transportationName));
        return transportationName;
    }

    /**
     * Maps an order name to its type.
     */
    public OrderType getOrderType(final String orderName) throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One argument.
            logWriter = new LogWriter(context.getBridge(), "getOrderType", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getOrderType, 0, StringUtil.format(orderName));
            LrcUtils.clearFlag(logWriter);
        }
        final OrderType orderType;
        try {
            orderType = context.getActiveDelegate().getOrderType(orderName);
        } catch (final InvalidOrderName e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The type is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(orderType));
        return orderType;
    }

    /**
     * Maps an order type back to its name.
     */
    public String getOrderName(final OrderType orderType) throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // One argument.
            logWriter = new LogWriter(context.getBridge(), "getOrderName", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getOrderName, 0, StringUtil.format(orderType));
            LrcUtils.clearFlag(logWriter);
        }
        final String orderName;
        try {
            orderName = context.getActiveDelegate().getOrderName(orderType);
        } catch (final InvalidOrderType e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The name is recorded.
        LrcUtils.setMessage(logWriter, StringUtil.format(orderName));
        return orderName;
    }

    /**
     * Turns on the object class relevance advisory switch; there are no arguments and no result.
     */
    public void enableObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // Fixed prefix only.
            logWriter = new LogWriter(context.getBridge(), "enableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._enableObjectClassRelevanceAdvisorySwitch, 0);
            LrcUtils.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().enableObjectClassRelevanceAdvisorySwitch();
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final ObjectClassRelevanceAdvisorySwitchIsOn e) {
            // Turning it on twice is reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns the object class relevance switch off.
     */
    public void disableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // Fixed prefix only.
            logWriter = new LogWriter(context.getBridge(), "disableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._disableObjectClassRelevanceAdvisorySwitch, 0);
            LrcUtils.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().disableObjectClassRelevanceAdvisorySwitch();
        } catch (final ObjectClassRelevanceAdvisorySwitchIsOff e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns on the attribute relevance advisory switch.
     */
    public void enableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // Fixed prefix only.
            logWriter = new LogWriter(context.getBridge(), "enableAttributeRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._enableAttributeRelevanceAdvisorySwitch, 0);
            LrcUtils.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().enableAttributeRelevanceAdvisorySwitch();
        } catch (final AttributeRelevanceAdvisorySwitchIsOn e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns the attribute relevance switch off.
     */
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // Fixed prefix only.
            logWriter = new LogWriter(context.getBridge(), "disableAttributeRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._disableAttributeRelevanceAdvisorySwitch, 0);
            LrcUtils.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().disableAttributeRelevanceAdvisorySwitch();
        } catch (final AttributeRelevanceAdvisorySwitchIsOff e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns on the attribute scope advisory switch.
     */
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (LrcUtils.isBusy((context.getBridge()))) {
            // Fixed prefix only.
            logWriter = new LogWriter(context.getBridge(), "enableAttributeScopeAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._enableAttributeScopeAdvisorySwitch, 0);
            LrcUtils.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().enableAttributeScopeAdvisorySwitch();
        } catch (final AttributeScopeAdvisorySwitchIsOn e) {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns the attribute scope switch off; the writer is named lw here.
     */
    public void disableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Fixed prefix only.
            lw = new LogWriter( context.getBridge(),
                "disableAttributeScopeAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._disableAttributeScopeAdvisorySwitch,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().disableAttributeScopeAdvisorySwitch();
        }
        catch ( AttributeScopeAdvisorySwitchIsOff e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Turns on the interaction relevance advisory switch.
     */
    public void enableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Fixed prefix only.
            lw = new LogWriter( context.getBridge(),
                "enableInteractionRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._enableInteractionRelevanceAdvisorySwitch,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().enableInteractionRelevanceAdvisorySwitch();
        }
        catch ( InteractionRelevanceAdvisorySwitchIsOn e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Turns the interaction relevance switch off.
     */
    public void disableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Fixed prefix only.
            lw = new LogWriter( context.getBridge(),
                "disableInteractionRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._disableInteractionRelevanceAdvisorySwitch,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().disableInteractionRelevanceAdvisorySwitch();
        }
        catch ( InteractionRelevanceAdvisorySwitchIsOff e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Returns a region's dimension set; traced under SUPPORT_SERVICES.
     */
    public DimensionHandleSet getDimensionHandleSet( RegionHandle region )
        throws InvalidRegion, FederateNotExecutionMember, SaveInProgress,
               RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // The region handle is the one argument.
            lw = new LogWriter( context.getBridge(),
                "getDimensionHandleSet",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._getDimensionHandleSet,
                0, StringUtil.format(region) );
            LrcUtils.clearFlag( lw );
        }
        DimensionHandleSet retval;
        try
        {
            retval = context.getActiveDelegate().getDimensionHandleSet( region );
        }
        catch ( InvalidRegion e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // The set is recorded.
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Returns the range bounds of a region in one dimension.
     */
    public RangeBounds getRangeBounds( RegionHandle region,
                                      DimensionHandle dimension )
        throws InvalidRegion, RegionDoesNotContainSpecifiedDimension,
               FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
               RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Region and dimension are traced.
            lw = new LogWriter( context.getBridge(),
                "getRangeBounds",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._getRangeBounds,
                0, StringUtil.format(region), StringUtil.format(dimension) );
            LrcUtils.clearFlag( lw );
        }
        RangeBounds retval;
        try
        {
            retval = context.getActiveDelegate().getRangeBounds( region, dimension );
        }
        catch ( InvalidRegion e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RegionDoesNotContainSpecifiedDimension e )
        {
            // A dimension missing from the region is reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // The bounds are recorded.
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Sets range bounds on a region dimension; InvalidRangeBound is its particular failure.
     */
    public void setRangeBounds( RegionHandle region,
                               DimensionHandle dimension,
                               RangeBounds bounds )
        throws InvalidRegion, RegionNotCreatedByThisFederate,
               RegionDoesNotContainSpecifiedDimension, InvalidRangeBound,
               FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
               RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Region, dimension and bounds are traced.
            lw = new LogWriter( context.getBridge(),
                "setRangeBounds",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._setRangeBounds,
                0, StringUtil.format(region), StringUtil.format(dimension),
                StringUtil.format(bounds) );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().setRangeBounds( region, dimension, bounds );
        }
        catch ( InvalidRegion e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RegionNotCreatedByThisFederate e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RegionDoesNotContainSpecifiedDimension e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( InvalidRangeBound e )
        {
            // Bounds the delegate rejects are reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Returns the delegate's long value for a federate handle.
     */
    public long normalizeFederateHandle( FederateHandle federateHandle )
        throws InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // The handle is traced.
            lw = new LogWriter( context.getBridge(),
                "normalizeFederateHandle",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._normalizeFederateHandle,
                0, StringUtil.format(federateHandle) );
            LrcUtils.clearFlag( lw );
        }
        long retval;
        try
        {
            retval = context.getActiveDelegate().normalizeFederateHandle( federateHandle );
        }
        catch ( InvalidFederateHandle e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // The long is recorded.
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Returns the delegate's long value for a service group.
     */
    public long normalizeServiceGroup( ServiceGroup group )
        throws FederateNotExecutionMember, InvalidServiceGroup, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // The group is traced.
            lw = new LogWriter( context.getBridge(),
                "normalizeServiceGroup",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._normalizeServiceGroup,
                0, StringUtil.format(group) );
            LrcUtils.clearFlag( lw );
        }
        long retval;
        try
        {
            retval = context.getActiveDelegate().normalizeServiceGroup( group );
        }
        catch ( FederateNotExecutionMember e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( InvalidServiceGroup e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // The long is recorded.
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Asks the delegate to deliver callbacks and returns its boolean; the requested time and the
     * result are both traced.
     */
    public boolean evokeCallback( double approximateMinimumTimeInSeconds )
        throws FederateNotExecutionMember, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // The double argument is formatted.
            lw = new LogWriter( context.getBridge(),
                "evokeCallback",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._evokeCallback,
                0, StringUtil.format(approximateMinimumTimeInSeconds) );
            LrcUtils.clearFlag( lw );
        }
        boolean retval;
        try
        {
            retval = context.getActiveDelegate().evokeCallback( approximateMinimumTimeInSeconds );
        }
        catch ( FederateNotExecutionMember e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // The boolean outcome is recorded.
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Multiple-callback variant with a minimum and maximum time.
     */
    public boolean evokeMultipleCallbacks( double minimumTimeInSeconds,
                                          double maximumTimeInSeconds )
        throws FederateNotExecutionMember, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Both doubles are traced, minimum first.
            lw = new LogWriter( context.getBridge(),
                "evokeMultipleCallbacks",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._evokeMultipleCallbacks,
                0, StringUtil.format(minimumTimeInSeconds), StringUtil.format(maximumTimeInSeconds) );
            LrcUtils.clearFlag( lw );
        }
        boolean retval;
        try
        {
            retval = context.getActiveDelegate().evokeMultipleCallbacks( minimumTimeInSeconds,
                                                                  maximumTimeInSeconds );
        }
        catch ( FederateNotExecutionMember e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // The boolean is recorded.
        LrcUtils.setMessage( lw, StringUtil.format(retval) );
        return retval;
    }

    /**
     * Enables callback delivery through the delegate.
     */
    public void enableCallbacks()
        throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
               RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Fixed prefix only.
            lw = new LogWriter( context.getBridge(),
                "enableCallbacks",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._enableCallbacks,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().enableCallbacks();
        }
        catch ( FederateNotExecutionMember e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Success step.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * Disables callback delivery.
     */
    public void disableCallbacks()
        throws FederateNotExecutionMember, SaveInProgress,
               RestoreInProgress, RTIinternalError
    {
        LogWriter lw = null;
        if ( LrcUtils.isBusy(context.getBridge()) )
        {
            // Fixed prefix only.
            lw = new LogWriter( context.getBridge(),
                "disableCallbacks",
                ServiceGroup.SUPPORT_SERVICES,
                context.getBridge()._traceFlags._disableCallbacks,
                0 );
            LrcUtils.clearFlag( lw );
        }
        try
        {
            context.getActiveDelegate().disableCallbacks();
        }
        catch ( FederateNotExecutionMember e )
        {
            // Reported and rethrown.
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( SaveInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RestoreInProgress e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RTIinternalError e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( RuntimeException e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        catch ( Error e )
        {
            LrcUtils.reportErrorWithCallback( context.getBridge(), lw, e, 0 );
            throw e;
        }
        // Normal return only.
        LrcUtils.clearSecondaryFlag( lw );
    }

    /**
     * The factory getters skip the trace path: no writer is built and nothing is reported, so any
     * exception from the delegate passes straight to the caller.
     */
    public AttributeHandleFactory getAttributeHandleFactory()
        throws FederateNotExecutionMember
    {
        // The factory object comes directly from the active delegate.
        return context.getActiveDelegate().getAttributeHandleFactory();
    }

    /**
     * Same direct delegation as the other factory getters.
     */
    public AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getAttributeHandleSetFactory();
    }

    /**
     * No trace and no error report.
     */
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getAttributeHandleValueMapFactory();
    }

    /**
     * Direct delegation.
     */
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getAttributeSetRegionSetPairListFactory();
    }

    /**
     * Direct delegation.
     */
    public DimensionHandleFactory getDimensionHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getDimensionHandleFactory();
    }

    /**
     * Direct delegation.
     */
    public DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getDimensionHandleSetFactory();
    }

    /**
     * Direct delegation.
     */
    public FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getFederateHandleFactory();
    }

    /**
     * Direct delegation.
     */
    public FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getFederateHandleSetFactory();
    }

    /**
     * Direct delegation.
     */
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getInteractionClassHandleFactory();
    }

    /**
     * Direct delegation.
     */
    public ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getObjectClassHandleFactory();
    }

    /**
     * Direct delegation.
     */
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getObjectInstanceHandleFactory();
    }

    /**
     * Direct delegation.
     */
    public ParameterHandleFactory getParameterHandleFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getParameterHandleFactory();
    }

    /**
     * Direct delegation.
     */
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getParameterHandleValueMapFactory();
    }

    /**
     * Direct delegation.
     */
    public RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember
    {
        return context.getActiveDelegate().getRegionHandleSetFactory();
    }

    /**
     * Declares no checked exceptions and is not traced; it returns the delegate's version string
     * as is.
     */
    public String getHLAversion()
    {
        return context.getActiveDelegate().getHLAversion();
    }
}
