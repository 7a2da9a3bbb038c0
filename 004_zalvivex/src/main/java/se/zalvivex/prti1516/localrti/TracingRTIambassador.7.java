package se.zalvivex.prti1516.localrti;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

import se.zalvivex.prti1516.util.StringUtil;

/*
 * Forwards each call to the active RTI ambassador, tracing it and reporting
 * any exception before rethrowing it.
 */
class TracingRTIambassador implements RTIambassador {
    
    /**
     * Holder of the bridge and the active delegate; both are fetched on every call rather than
     * cached, so a call always reaches whichever delegate is active at that moment.
     */
    SynchronizedRtiAmbassador context;
    /**
     * Registers an object instance with regions through the active delegate and traces the
     * arguments. On success it records the returned handle as the trace message. Every failure is
     * reported and then rethrown unchanged.
     */
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle poObjectClassHandle, AttributeSetRegionSetPairList poAttributesAndRegions, String poObjectName) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        ObjectInstanceHandle value = null;
        LogWriter logger = null;
        // The trace writer is built only when isBusy reports true for the bridge. Otherwise logger
        // stays null and the later LrcUtils calls receive null. The argument conversions to trace
        // strings are also skipped then.
        if(LrcUtils.isBusy(context.getBridge())) {
        // The service name string, the DATA_DISTRIBUTION_MANAGEMENT group and the _traceFlags
        // field must all match this method. A copied wrapper that keeps another method's flag
        // field would trace under the wrong switch.
        logger = new LogWriter(context.getBridge(), "registerObjectInstanceWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._registerObjectInstanceWithRegions, 0, StringUtil.toTraceString(poObjectClassHandle),StringUtil.toTraceString(poAttributesAndRegions),StringUtil.toTraceString(poObjectName));
        LrcUtils.clearFlag(logger);
        }
        try {
        // Arguments are rendered to trace strings before this call, so the trace shows the inputs
        // as they were passed in.
        value =  context.getActiveDelegate().registerObjectInstanceWithRegions(poObjectClassHandle, poAttributesAndRegions, poObjectName);
        } catch(ObjectClassNotDefined e) {
        // The report is made before the rethrow, so it is in place by the time the caller sees the
        // exception. The caught object itself is thrown again, keeping its type and stack trace.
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
        // RuntimeException and Error are not in the throws clause; catching them separately
        // extends reporting to unchecked failures. Rethrowing the caught variable needs no
        // wrapping, so the declared throws list still holds.
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        } catch(Error e) {
        LrcUtils.reportErrorWithCallback(context.getBridge(),logger, e, 0);
        throw e;
        }
        // Reached only when the delegate returned normally; a failed registration leaves no result
        // message.
        LrcUtils.setMessage(logger,StringUtil.toTraceString(value));
        return value;
        
    }
    /**
     * Associates update regions through the active delegate with the same trace, report and
     * rethrow pattern. The catch list mirrors the throws clause. A checked exception added to the
     * interface needs its own catch here, or it would pass through unreported, because only
     * RuntimeException and Error are caught beyond the listed types.
     */
    public void associateRegionsForUpdates(ObjectInstanceHandle poObjectInstanceHandle, AttributeSetRegionSetPairList poAttributeSetRegionSetPairList) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        logger = new LogWriter(context.getBridge(), "associateRegionsForUpdates", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._associateRegionsForUpdates, 0, StringUtil.toTraceString(poObjectInstanceHandle),StringUtil.toTraceString(poAttributeSetRegionSetPairList));
        LrcUtils.clearFlag(logger);
        LrcUtils.clearFlag(logger);
        }
        try {
        // Void service: there is no result to trace, so only the arguments were rendered above.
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
        // Runs only on normal return; every catch ends in a throw, so a failure never reaches this
        // step.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Removes update-region associations. Unlike associateRegionsForUpdates, this service declares
     * no InvalidRegionContext, so none is caught here.
     */
    public void unassociateRegionsForUpdates(ObjectInstanceHandle poObjectInstanceHandle, AttributeSetRegionSetPairList poAttributeSetRegionSetPairList) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        logger = new LogWriter(context.getBridge(), "unassociateRegionsForUpdates", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._unassociateRegionsForUpdates, 0, StringUtil.toTraceString(poObjectInstanceHandle),StringUtil.toTraceString(poAttributeSetRegionSetPairList));
        LrcUtils.clearFlag(logger);
        }
        try {
        // Same argument order as the interface method; the trace strings above follow that order
        // too.
        context.getActiveDelegate().unassociateRegionsForUpdates(poObjectInstanceHandle, poAttributeSetRegionSetPairList);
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
        // Success-only step, as in the other void wrappers.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Subscribes to object class attributes with regions. The trace records the class handle and
     * the attribute-set/region-set pairs in that order.
     */
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle classHandle, AttributeSetRegionSetPairList poAttributeSetRegionSetPairList) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributesWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._subscribeObjectClassAttributesWithRegions, 0, StringUtil.toTraceString(classHandle),StringUtil.toTraceString(poAttributeSetRegionSetPairList));
        LrcUtils.clearFlag(logger);
        }
        try {
        // Any exception not listed below is checked-impossible here, since the delegate implements
        // the same interface and throws clause.
        context.getActiveDelegate().subscribeObjectClassAttributesWithRegions(classHandle, poAttributeSetRegionSetPairList);
        } catch(ObjectClassNotDefined e) {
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
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Passive variant of the region-based object class subscription. It has the same catch list as
     * the active variant, and only the service name and trace flag differ.
     */
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle poObjectClassHandle, AttributeSetRegionSetPairList poAttributes) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Uses its own _subscribeObjectClassAttributesPassivelyWithRegions flag, so passive and
        // active subscriptions can be traced independently.
        logger = new LogWriter(context.getBridge(), "subscribeObjectClassAttributesPassivelyWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._subscribeObjectClassAttributesPassivelyWithRegions, 0, StringUtil.toTraceString(poObjectClassHandle),StringUtil.toTraceString(poAttributes));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().subscribeObjectClassAttributesPassivelyWithRegions(poObjectClassHandle, poAttributes);
        } catch(ObjectClassNotDefined e) {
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
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Ends a region-based object class subscription; InvalidRegionContext is not declared for this
     * service and is not caught.
     */
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle poObjectClassHandle, AttributeSetRegionSetPairList poAttributes) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        logger = new LogWriter(context.getBridge(), "unsubscribeObjectClassAttributesWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._unsubscribeObjectClassAttributesWithRegions, 0, StringUtil.toTraceString(poObjectClassHandle),StringUtil.toTraceString(poAttributes));
        LrcUtils.clearFlag(logger);
        }
        try {
        // On success the only trace step left is clearing the secondary flag; a failure leaves it
        // untouched.
        context.getActiveDelegate().unsubscribeObjectClassAttributesWithRegions(poObjectClassHandle, poAttributes);
        } catch(ObjectClassNotDefined e) {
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
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Subscribes to an interaction class in a set of regions. This is the only kind of service in
     * this class that also declares FederateServiceInvocationsAreBeingReportedViaMOM, and it has a
     * matching catch.
     */
    public void subscribeInteractionClassWithRegions(InteractionClassHandle poInteractionClassHandle, RegionHandleSet poRegions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // The regions are a RegionHandleSet here rather than an attribute/region pair list, and
        // they are traced through the same StringUtil.toTraceString overload family.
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
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Passive variant of the interaction subscription, with the same exception set as the active
     * one, including the MOM reporting exception.
     */
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle poInteractionClassHandle, RegionHandleSet poRegions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        // Separate trace flag from the active interaction subscription.
        logger = new LogWriter(context.getBridge(), "subscribeInteractionClassPassivelyWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._subscribeInteractionClassPassivelyWithRegions, 0, StringUtil.toTraceString(poInteractionClassHandle),StringUtil.toTraceString(poRegions));
        LrcUtils.clearFlag(logger);
        }
        try {
        context.getActiveDelegate().subscribeInteractionClassPassivelyWithRegions(poInteractionClassHandle, poRegions);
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
        LrcUtils.clearSecondaryFlag(logger);
        
    }
    /**
     * Ends a region-based interaction subscription. Unlike the subscribe calls, it declares
     * neither InvalidRegionContext nor the MOM reporting exception, so neither is caught.
     */
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle poInteractionClassHandle, RegionHandleSet poRegions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logger = null;
        if(LrcUtils.isBusy(context.getBridge())) {
        logger = new LogWriter(context.getBridge(), "unsubscribeInteractionClassWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, context.getBridge()._traceFlags._unsubscribeInteractionClassWithRegions, 0, StringUtil.toTraceString(poInteractionClassHandle),StringUtil.toTraceString(poRegions));
        LrcUtils.clearFlag(logger);
        }
        try {
        // The delegate is looked up again here rather than reused from an earlier call, so a
        // delegate switch between subscribe and unsubscribe is honoured.
        context.getActiveDelegate().unsubscribeInteractionClassWithRegions(poInteractionClassHandle, poRegions);
        } catch(InteractionClassNotDefined e) {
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
        // Success-only step; skipped when any catch above rethrows.
        LrcUtils.clearSecondaryFlag(logger);
        
    }
}
