package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516e.RTIambassador;

/**
 * Adapts a federate written against the classic 1516 interface (RTIambassadorTweaked) to an
 * evolved 1516e RTIambassador. Each method converts its arguments to evolved types, delegates the
 * call, converts any returned handle or value back to the classic type, and rethrows evolved
 * exceptions as their classic counterparts.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {
  /**
   * Every method dereferences this field without a check, so it must be set before the first call;
   * a null here surfaces as a NullPointerException rather than as an RTI exception.
   */
  protected RTIambassador _realRTIambassador;

  /**
   * Changes the order type of the given attributes of one object instance. The handle set and
   * order type are converted before delegation, and exceptions are translated one by one.
   */
  @Override
  public void changeAttributeOrderType(ObjectInstanceHandle theObject,
      AttributeHandleSet theAttributes, OrderType theType)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Every checked exception declared by the evolved call has to be caught in this method,
      // because the classic throws clause cannot name evolved types. Adding a new checked
      // exception to the delegate call therefore needs a new catch clause here, or the class will
      // not compile.
      _realRTIambassador.changeAttributeOrderType(
          toEvolved(theObject),
          toEvolved(theAttributes),
          toEvolved(theType));
    } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
      // Each exception type gets its own catch clause because the matching
      // ClassicExceptionConverter.toClassic overload is picked at compile time from the static
      // type. Merging these into one multi-catch would give the parameter a common supertype and
      // select a different overload.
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      // NotConnected exists only in the evolved API and has no slot in the classic throws clause,
      // so the overload chosen here must yield a type this signature allows. Other methods handle
      // NotConnected the same way.
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Changes the order type of one interaction class. The RTI still reports a class that is not
   * published, or not defined, through the translated exception.
   */
  @Override
  public void changeInteractionOrderType(InteractionClassHandle theClass,
      OrderType theType)
      throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      _realRTIambassador.changeInteractionOrderType(
          toEvolved(theClass),
          toEvolved(theType));
    } catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Returns the least incoming time stamp as a classic TimeQueryReturn. The evolved result is
   * converted, so callers never see evolved time types.
   */
  @Override
  public TimeQueryReturn queryLITS()
      throws FederateNotExecutionMember, SaveInProgress,
      RestoreInProgress, RTIinternalError {
    try {
      return toClassic(_realRTIambassador.queryLITS());
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }

  }

  /**
   * Changes this federate's lookahead. Invalid intervals, time regulation not being enabled and an
   * ongoing time advance are reported as the classic exceptions listed.
   */
  @Override
  public void modifyLookahead(LogicalTimeInterval theLookahead)
      throws TimeRegulationIsNotEnabled, InvalidLookahead,
      InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      _realRTIambassador.modifyLookahead(toEvolved(theLookahead));
    } catch (hla.rti1516e.exceptions.InvalidLookahead e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Returns the current lookahead, converted to the classic interval type.
   */
  @Override
  public LogicalTimeInterval queryLookahead()
      throws TimeRegulationIsNotEnabled, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      return toClassic(_realRTIambassador.queryLookahead());
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Retracts a previously sent message identified by its retraction handle, which is converted to
   * the evolved handle first.
   */
  @Override
  public void retract(MessageRetractionHandle theHandle)
      throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled,
      MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      _realRTIambassador.retract(toEvolved(theHandle));
    } catch (hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidMessageRetractionHandle e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Creates a region over the given dimensions. The returned evolved region handle is converted,
   * so it can later be passed back in to commitRegionModifications or deleteRegion.
   */
  @Override
  public RegionHandle createRegion(DimensionHandleSet dimensions)
      throws InvalidDimensionHandle, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      return toClassic(_realRTIambassador.createRegion(toEvolved(dimensions)));
    } catch (hla.rti1516e.exceptions.InvalidDimensionHandle e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Commits pending changes to the given regions. A region created by another federate is rejected
   * through RegionNotCreatedByThisFederate.
   */
  @Override
  public void commitRegionModifications(RegionHandleSet regions)
      throws InvalidRegion, RegionNotCreatedByThisFederate,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      _realRTIambassador.commitRegionModifications(toEvolved(regions));
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Deletes one region. A region that is still used for an update or a subscription is refused
   * with RegionInUseForUpdateOrSubscription.
   */
  @Override
  public void deleteRegion(RegionHandle theRegion)
      throws InvalidRegion, RegionNotCreatedByThisFederate,
      RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      _realRTIambassador.deleteRegion(toEvolved(theRegion));
    } catch (hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.SaveInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Registers a new object instance, associating each attribute set with its regions; the instance
   * name is left for the RTI to choose.
   */
  @Override
  public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass,
      AttributeSetRegionSetPairList attributesAndRegions)
      throws ObjectClassNotDefined, ObjectClassNotPublished,
      AttributeNotDefined, AttributeNotPublished, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError {
    try {
      return toClassic(_realRTIambassador.registerObjectInstanceWithRegions(
          toEvolved(theClass), toEvolved(attributesAndRegions)));
    } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  /**
   * Same as the overload above, but with a caller-chosen instance name. That name can be rejected
   * as not reserved or already in use.
   */
  @Override
  public ObjectInstanceHandle registerObjectInstanceWithRegions(
      ObjectClassHandle theClass,
      AttributeSetRegionSetPairList attributesAndRegions,
      String theObject)
      throws ObjectClassNotDefined, ObjectClassNotPublished,
      AttributeNotDefined, AttributeNotPublished, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext,
      ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError {
    try {
      // The name is passed through as the same String, since both interfaces use String for
      // instance names. Only the class handle and the attribute/region pairs need conversion.
      return toClassic(_realRTIambassador.registerObjectInstanceWithRegions(
          toEvolved(theClass), toEvolved(attributesAndRegions), theObject));
    } catch (hla.rti1516e.exceptions.ObjectInstanceNameInUse e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectInstanceNameNotReserved e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.InvalidRegion e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

}
