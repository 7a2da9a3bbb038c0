package se.zalvivex.prti1516;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.NotConnected;

/**
 * Bridges calling a classic RTIambassador of an evolved RTI.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {

	/**
	 * The evolved ambassador that receives every call. Each method dereferences it without a
	 * check, so it must be set before the first call, or a NullPointerException escapes uncaught.
	 */
	protected RTIambassador _realRTIambassador;

	/**
	 * Forwards the classic call with the handle and the attribute/region pair list converted to
	 * evolved types.
	 */
	@Override
	public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
			throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// The try must catch every checked exception the evolved call declares, because this
		// method may throw only the classic types in its throws clause. An evolved exception left
		// uncaught stops this from compiling.
		try {
			_realRTIambassador.associateRegionsForUpdates(toEvolved(theObject), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			// Each exception gets its own catch so that the toClassic overload is chosen from the
			// exact static type. A multi-catch would give the parameter a common supertype and
			// bind to a different overload or none.
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			// NotConnected has no classic type of its own in the throws clause. The converter's
			// overload for it must return one of the declared classic exceptions or an unchecked
			// one, or this line does not compile.
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * Undoes associateRegionsForUpdates for the given attribute/region pairs. Unlike the associate
	 * call it neither declares nor catches InvalidRegionContext, since this call raises no such
	 * exception.
	 */
	@Override
	public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
			throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.unassociateRegionsForUpdates(toEvolved(theObject), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * One classic method covers both modes. The evolved API splits them into an active and a
	 * passive method, so the flag selects the target.
	 */
	@Override
	public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList, boolean active)
			throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// When active is false, the passive variant is used; both receive the same converted
			// arguments and share the same exception mapping.
			if (active)
				_realRTIambassador.subscribeObjectClassAttributesWithRegions(toEvolved(theClass), toEvolved(theAttributeSetRegionSetPairList));
			else
				_realRTIambassador.subscribeObjectClassAttributesPassivelyWithRegions(toEvolved(theClass), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * There is no active flag here: a single evolved unsubscribe call removes the subscription
	 * whichever mode created it.
	 */
	@Override
	public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList theAttributeSetRegionSetPairList)
			throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.unsubscribeObjectClassAttributesWithRegions(toEvolved(theClass), toEvolved(theAttributeSetRegionSetPairList));
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * As with object classes, the active flag chooses between the evolved active and passive
	 * interaction subscribe calls. The region set is converted as a whole.
	 */
	@Override
	public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet theRegionHandleSet, boolean active)
			throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Only this subscribe path can report
			// FederateServiceInvocationsAreBeingReportedViaMOM, so only this method catches it.
			if (active)
				_realRTIambassador.subscribeInteractionClassWithRegions(toEvolved(theClass), toEvolved(theRegionHandleSet));
			else
				_realRTIambassador.subscribeInteractionClassPassivelyWithRegions(toEvolved(theClass), toEvolved(theRegionHandleSet));
		} catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * Removes interaction subscriptions for the given regions. The evolved call is the same
	 * whichever mode was used to subscribe.
	 */
	@Override
	public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet theRegionHandleSet)
			throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.unsubscribeInteractionClassWithRegions(toEvolved(theClass), toEvolved(theRegionHandleSet));
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * Receive-order variant without a logical time. It returns nothing, so no retraction handle is
	 * produced.
	 */
	@Override
	public void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet theRegionHandleSet, byte[] tag)
			throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// The user-supplied tag is passed through as the same array. Only the handles,
			// parameter map and region set go through toEvolved.
			_realRTIambassador.sendInteractionWithRegions(toEvolved(theInteraction), toEvolved(theParameters), toEvolved(theRegionHandleSet), tag);
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	/**
	 * Timestamped variant. The logical time is converted to the evolved type on the way in, and
	 * the evolved retraction result is converted back to a classic MessageRetractionReturn on the
	 * way out. Only this overload can throw InvalidLogicalTime.
	 */
	@Override
	public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet theRegionHandleSet, byte[] tag, LogicalTime theTime)
			throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// If the evolved call throws, no return value is converted. The caller gets only the
			// mapped exception.
			return toClassic(_realRTIambassador.sendInteractionWithRegions(toEvolved(theInteraction), toEvolved(theParameters), toEvolved(theRegionHandleSet), tag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InvalidRegion e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.SaveInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RestoreInProgress e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

}
