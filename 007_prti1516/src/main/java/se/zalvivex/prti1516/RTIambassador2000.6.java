package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;

import se.zalvivex.prti1516.a.a;

/**
 * Implements the classic hla.rti1516 RTIambassador by forwarding each call to b, the 1516e
 * ambassador. Arguments and results pass through the a(...) and toClassic overloads, and every
 * 1516e exception is rethrown as the classic type the interface declares.
 */
public class RTIambassador2000 implements RTIambassador {

  private final ObjectInstanceHandleFactory e;
  protected final a a;
  /**
   * Every method dereferences b without a null check, so it must be assigned before any call
   * reaches this class. Otherwise the call fails with a NullPointerException, which none of the
   * catches intercept. It is the only field here that is not final.
   */
  protected hla.rti1516e.RTIambassador b;

  @Override
  public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes,
      OrderType theType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    // None of the hla.rti1516e exception types are declared by this method, so every checked
    // exception the called 1516e method declares must be caught here. If that method gains a
    // checked exception, this will not compile until a matching catch and conversion are added.
    try {
      b.changeAttributeOrderType(a(theObject), a(theAttributes), a(theType));
    } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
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
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType)
      throws InteractionClassNotDefined, InteractionClassNotPublished,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    try {
      // An interaction class that is not published fails with InteractionClassNotPublished. It has
      // no counterpart in changeAttributeOrderType, where attribute ownership is checked instead.
      b.changeInteractionOrderType(a(theClass), a(theType));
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

  // Regions

  @Override
  public RegionHandle createRegion(DimensionHandleSet theDimensions)
      throws InvalidDimensionHandle, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    try {
      // The region handle from b passes through a(...) before it goes back to the caller. A
      // failure in b therefore leaves nothing to wrap, and it surfaces only through the catches
      // below.
      return a(b.createRegion(a(theDimensions)));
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

  @Override
  public void commitRegionModifications(RegionHandleSet theRegionHandles) throws InvalidRegion, RegionNotCreatedByThisFederate,
          FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Modifications are handed over as one set. Whether an error in one handle stops the others
      // is decided by b, not here.
      b.commitRegionModifications(a(theRegionHandles));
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

  @Override
  public void deleteRegion(RegionHandle theRegion) throws InvalidRegion, RegionNotCreatedByThisFederate,
          RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      b.deleteRegion(a(theRegion));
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

  // Data Distribution

  @Override
  public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList thePairList)
      throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
      InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // InvalidRegionContext is caught only where regions are attached: associate, subscribe and
      // register. The unassociate and unsubscribe forms do not list it, because their 1516e calls
      // do not throw it.
      b.associateRegionsForUpdates(a(theObject), a(thePairList));
    } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList thePairList)
          throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion,
          RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // This mirrors associateRegionsForUpdates without InvalidRegionContext. The pair list is
      // converted with the same a(...) overload, so both calls see region sets in the same form.
      b.unassociateRegionsForUpdates(a(theObject), a(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList thePairList)
      throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      b.subscribeObjectClassAttributesWithRegions(a(theClass), a(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList thePairList)
      throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
      RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // This is identical to the active form above apart from the method called on b, so the same
      // exceptions must stay mapped in both.
      b.subscribeObjectClassAttributesPassivelyWithRegions(a(theClass), a(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList thePairList)
          throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
          RegionNotCreatedByThisFederate, FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Unsubscribing does not list InvalidRegionContext, and it has no declared exception telling
      // a subscription that was never made apart from one that was. Any such check is left to b.
      b.unsubscribeObjectClassAttributesWithRegions(a(theClass), a(thePairList));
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
    } catch (hla.rti1516e.exceptions.NotConnected e) {
      throw ClassicExceptionConverter.toClassic(e);
    } catch (hla.rti1516e.exceptions.RTIinternalError e) {
      throw ClassicExceptionConverter.toClassic(e);
    }
  }

  @Override
  public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
      throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined,
      AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The new handle comes back through toClassic rather than a(...), which createRegion uses
      // for its returned handle.
      return toClassic(b.registerObjectInstanceWithRegions(a(theClass), a(attributesAndRegions)));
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

  @Override
  public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject)
          throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined,
          AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved,
          ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The object name is forwarded as given. It must already be reserved and not taken, or the
      // 1516e ObjectInstanceNameNotReserved or ObjectInstanceNameInUse is rethrown as its classic
      // counterpart. The catches list these two before the region and class errors shared with the
      // unnamed overload.
      return toClassic(b.registerObjectInstanceWithRegions(a(theClass), a(attributesAndRegions), theObject));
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
