package se.zalvivex.prti1516.localrti;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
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
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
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
import hla.rti1516.ServiceGroup;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationIsNotEnabled;

import se.zalvivex.prti1516.util.StringUtil;

// Forwards each service call to the active delegate, tracing the call, its result and any thrown exception.
class TracingRTIambassador implements RTIambassador {

    /**
     * Must be set before any service is called. Every method dereferences it outside its try
     * block, so a null context throws a NullPointerException that is neither traced nor reported.
     */
    SynchronizedRtiAmbassador context;

    /**
     * Traces disableAsynchronousDelivery under the time management group. It takes no arguments
     * and returns nothing, so only the call itself and any exception are logged.
     */
    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled,
                                                     FederateNotExecutionMember,
                                                     SaveInProgress,
                                                     RestoreInProgress,
                                                     RTIinternalError {
        LogWriter writer = null;
        // Tracing is set up only while the bridge reports busy. Otherwise writer stays null, and
        // that null is passed unchanged to every later LrcUtils call in this method, including the
        // error reports.
        if (LrcUtils.isBusy(context.getBridge())) {
            // Each service reads its own entry from the bridge's _traceFlags, named after the
            // service. A new method must use its own entry rather than share one.
            writer = new LogWriter(context.getBridge(),
                                   "disableAsynchronousDelivery",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._disableAsynchronousDelivery,
                                   0);
            // This runs before the delegate is invoked, so it takes effect even when the call then
            // throws.
            LrcUtils.clearFlag(writer);
        }

        // Only exceptions declared by the service, RuntimeException and Error are caught. Any
        // other Throwable would bypass the report, but the delegate's signature admits no other
        // checked exception.
        try {
            // The delegate is looked up again on every call rather than kept in a field, so a
            // change of active delegate takes effect on the next service call.
            context.getActiveDelegate().disableAsynchronousDelivery();

        } catch (AsynchronousDeliveryAlreadyDisabled e) {
            // The failure is reported before the rethrow, so the trace records it even though
            // control leaves the method here. Each catch below does the same with the same
            // arguments.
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
            // Unchecked exceptions from the delegate go through the same report as the declared
            // ones. They are rethrown unchanged, so callers see the original exception and not a
            // wrapper.
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (Error e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        }
        // This line runs only when the delegate returned normally. Every catch above rethrows, so
        // a failed call never clears the secondary flag.
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Traces queryGALT under the time management group. On success the returned TimeQueryReturn is
     * formatted into the trace before it is returned.
     */
    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember,
                                           SaveInProgress,
                                           RestoreInProgress,
                                           RTIinternalError {
        // The writer is scoped to this single call. No writer is shared between services or kept
        // between calls.
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            writer = new LogWriter(context.getBridge(),
                                   "queryGALT",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._queryGALT,
                                   0);
            LrcUtils.clearFlag(writer);
        }
        TimeQueryReturn result;
        // Every catch below rethrows. That is what lets result be read after the try without a
        // default value.
        try {
            result = context.getActiveDelegate().queryGALT();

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
        // The result is formatted and handed to the writer only after a normal return. On failure
        // the writer gets only the error report.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Traces queryLogicalTime under the time management group. The returned LogicalTime is
     * formatted into the trace only after the delegate returns normally.
     */
    @Override
    public LogicalTime queryLogicalTime() throws FederateNotExecutionMember,
                                                 SaveInProgress,
                                                 RestoreInProgress,
                                                 RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            writer = new LogWriter(context.getBridge(),
                                   "queryLogicalTime",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._queryLogicalTime,
                                   0);
            LrcUtils.clearFlag(writer);
        }
        // The variable is left unassigned, so the compiler checks that every path either assigns
        // it or leaves by a throw.
        LogicalTime result;
        try {
            result = context.getActiveDelegate().queryLogicalTime();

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
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Traces queryLITS under the time management group. It follows the same pattern as queryGALT,
     * with the returned TimeQueryReturn logged on success.
     */
    @Override
    public TimeQueryReturn queryLITS() throws FederateNotExecutionMember,
                                           SaveInProgress,
                                           RestoreInProgress,
                                           RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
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
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Traces modifyLookahead under the time management group. The requested interval is logged
     * when the writer is created, before the delegate sees it, so a rejected value still appears
     * in the trace.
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
            // The argument is formatted only inside the busy branch, so StringUtil.format is not
            // called at all when tracing is not set up.
            writer = new LogWriter(context.getBridge(),
                                   "modifyLookahead",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._modifyLookahead,
                                   0,
                                   StringUtil.format(logicalTimeInterval));
            // The same ordering holds as in the other services: the flag is cleared before the
            // delegate call, and the secondary flag is cleared only after a normal return.
            LrcUtils.clearFlag(writer);
        }
        try {
            context.getActiveDelegate().modifyLookahead(logicalTimeInterval);

        } catch (TimeRegulationIsNotEnabled e) {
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
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Traces queryLookahead under the time management group. The returned interval is logged on
     * success, and TimeRegulationIsNotEnabled is reported and rethrown like the other declared
     * exceptions.
     */
    @Override
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled,
                                                       FederateNotExecutionMember,
                                                       SaveInProgress,
                                                       RestoreInProgress,
                                                       RTIinternalError {
        LogWriter writer = null;
        if (LrcUtils.isBusy(context.getBridge())) {
            writer = new LogWriter(context.getBridge(),
                                   "queryLookahead",
                                   ServiceGroup.TIME_MANAGEMENT,
                                   context.getBridge()._traceFlags._queryLookahead,
                                   0);
            // Even when the writer is null, this call and every later LrcUtils call in the method
            // still run. Whatever they do with a missing writer is decided inside LrcUtils.
            LrcUtils.clearFlag(writer);
        }
        LogicalTimeInterval result;
        try {
            result = context.getActiveDelegate().queryLookahead();

        } catch (TimeRegulationIsNotEnabled e) {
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
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Traces retract under the time management group. The retraction handle is logged up front, so
     * it is on record even when the delegate throws MessageCanNoLongerBeRetracted or
     * InvalidMessageRetractionHandle.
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
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Traces changeAttributeOrderType under the time management group, even though it names an
     * object instance and attributes. All three arguments are formatted into the trace in
     * parameter order.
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
            // Arguments go to the delegate in the same order in which they were formatted for the
            // trace.
            context.getActiveDelegate().changeAttributeOrderType(objectInstanceHandle, attributeHandleSet, orderType);

        } catch (ObjectInstanceNotKnown e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            LrcUtils.reportErrorWithCallback(context.getBridge(), writer, e, 0);
            throw e;
        } catch (AttributeNotOwned e) {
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
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Traces changeInteractionOrderType under the time management group. The class handle and
     * order type are logged before the call.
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
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Traces createRegion under the data distribution management group. Both the dimension set
     * passed in and the region handle returned are logged, the latter only on success.
     */
    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet) throws
            InvalidDimensionHandle,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        LogWriter writer = null;
        // The data distribution services follow the same sequence as the time management ones;
        // only the service group passed to LogWriter differs.
        if (LrcUtils.isBusy(context.getBridge())) {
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
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

    /**
     * Traces commitRegionModifications under the data distribution management group. The whole
     * region set is logged as one formatted value.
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
        // The region set is formatted before the delegate runs, so the trace shows the set as it
        // was passed in.
        if (LrcUtils.isBusy(context.getBridge())) {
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
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Traces deleteRegion under the data distribution management group.
     * RegionInUseForUpdateOrSubscription is reported and rethrown like the other declared
     * exceptions.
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
        // The handle is formatted before deletion is attempted, so it stays readable in the trace
        // even if the region is gone afterwards.
        if (LrcUtils.isBusy(context.getBridge())) {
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
        LrcUtils.clearSecondaryFlag(writer);
    }

    /**
     * Traces registerObjectInstanceWithRegions under the data distribution management group. The
     * class handle and the attribute and region pair list are logged before the call, and the new
     * instance handle is logged after it returns.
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
        // Formatting the pair list happens only when busy. That keeps a possibly large argument
        // from being turned into a string on untraced calls.
        if (LrcUtils.isBusy(context.getBridge())) {
            writer = new LogWriter(context.getBridge(),
                                   "registerObjectInstanceWithRegions",
                                   ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                   context.getBridge()._traceFlags._registerObjectInstanceWithRegions,
                                   0,
                                   StringUtil.format(objectClassHandle),
                                   StringUtil.format(attributeSetRegionSetPairList));
            LrcUtils.clearFlag(writer);
        }
        ObjectInstanceHandle result;
        try {
            // Both arguments are forwarded as received. Any check on them is left to the delegate,
            // whose exceptions come back through the catches below.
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
        // This is reached only after a normal return, so a failed registration never logs an
        // instance handle.
        LrcUtils.setMessage(writer, StringUtil.format(result));
        return result;
    }

}
