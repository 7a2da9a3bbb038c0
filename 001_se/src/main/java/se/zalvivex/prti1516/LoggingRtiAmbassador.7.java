/*
 * Forwards region-based data distribution calls and name/handle lookups to whichever RTI
 * ambassador the shared context reports as active, and records each call in a call log. Every
 * method runs the same steps. When logging is enabled for the context's dispatcher, it first
 * builds an RtiCallRecord holding the service name, its service group, the dispatcher's service
 * code and a text form of each argument. It then delegates, and finally logs the normal outcome or
 * the caught checked exception, which is rethrown unchanged. The shared context field links all
 * methods and must be set before any of them runs.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

/**
 * An RTI ambassador that logs its calls.
 */
class LoggingRtiAmbassador implements RTIambassador {
    /**
     * Shared source of the dispatcher, which supplies the logging switch and the service codes,
     * and of the ambassador that calls are forwarded to. Nothing here assigns it, so it must be
     * set before any method is called, because every method reads it on its first line.
     */
    SynchronizedAmbassador context;

    /**
     * Logs and forwards the removal of region-qualified attribute subscriptions for an object
     * class. As a void service it logs the completed call with logCall rather than a return value.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle arg0,
                                                            AttributeSetRegionSetPairList arg1)
        throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
        RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress,
        RestoreInProgress, RTIinternalError {
        // The record stays null when logging is disabled. That null is still passed to
        // logException and logCall below, so both run on every path whatever the logging state.
        RtiCallRecord currentCall = null;
        // The enabled check is made on each call against the current dispatcher, so turning
        // logging on or off affects the next call without rebuilding this ambassador.
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The arguments are described before delegation, so the record shows them as the
            // caller passed them, even if the call fails.
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "unsubscribeObjectClassAttributesWithRegions",
                                            ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                            context.getDispatcher().serviceCodes.
                                                unsubscribeObjectClassAttributesWithRegions, 0,
                                            CallLog.describe(arg0), CallLog.describe(arg1));
        }
        // Only the checked exceptions declared by the interface are caught. A runtime exception or
        // error from the delegate passes straight through, and neither logException nor logCall
        // runs for it.
        try {
            // The target ambassador is fetched from the context on every call rather than cached,
            // so a change of active ambassador applies to the next forwarded call.
            context.getActiveAmbassador()
                   .unsubscribeObjectClassAttributesWithRegions(arg0, arg1);
        } catch (ObjectClassNotDefined ex) {
            // Each checked exception is logged against the current record, then the same object is
            // rethrown. The caller therefore sees the original type and stack trace, and the
            // method keeps its declared throws list.
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (AttributeNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegion ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RegionNotCreatedByThisFederate ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (SaveInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RestoreInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
        // This line is reached only after the delegate returned normally. A thrown exception is
        // logged in its catch block instead, so one call never produces both an exception entry
        // and a completion entry.
        CallLog.logCall(currentCall);
    }

    /**
     * Logs and forwards an active interaction-class subscription limited to a set of regions. Its
     * catch list adds InvalidRegionContext and the MOM-reporting exception to the ones used by the
     * unsubscribe methods.
     */
    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle arg0,
                                                     RegionHandleSet arg1)
        throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
        InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM,
        FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Null means no record. This happens whenever the dispatcher reports logging as disabled.
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The region set is described with the same describe helper as the class handle. Only
            // byte arrays get a separate describer in this class.
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "subscribeInteractionClassWithRegions",
                                            ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                            context.getDispatcher().serviceCodes.
                                                subscribeInteractionClassWithRegions, 0,
                                            CallLog.describe(arg0), CallLog.describe(arg1));
        }
        try {
            // The class handle and region set are passed to the active ambassador unchanged; this
            // wrapper does no checking of its own.
            context.getActiveAmbassador().subscribeInteractionClassWithRegions(arg0, arg1);
        } catch (InteractionClassNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegion ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RegionNotCreatedByThisFederate ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegionContext ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (SaveInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RestoreInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
        // Completion is logged only after the subscription call returned without a checked
        // exception.
        CallLog.logCall(currentCall);
    }

    /**
     * Same flow as the active subscription above. Only the forwarded method, the service name and
     * the dispatcher service code differ, so the log tells passive subscriptions apart from active
     * ones.
     */
    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle arg0,
                                                              RegionHandleSet arg1)
        throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
               InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The name string and the service code must match the forwarded method. Otherwise log
            // entries would credit the call to the wrong service.
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "subscribeInteractionClassPassivelyWithRegions",
                                            ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                            context.getDispatcher().serviceCodes.
                                                subscribeInteractionClassPassivelyWithRegions, 0,
                                            CallLog.describe(arg0), CallLog.describe(arg1));
        }
        try {
            // The delegate runs only after the record exists, so a log entry describes the request
            // even when the RTI rejects it.
            context.getActiveAmbassador().subscribeInteractionClassPassivelyWithRegions(arg0,
                                                                                        arg1);
        } catch (InteractionClassNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegion ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RegionNotCreatedByThisFederate ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegionContext ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (SaveInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RestoreInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
        // A successful passive subscription is logged the same way as an active one. The name and
        // code in the record are what distinguish them.
        CallLog.logCall(currentCall);
    }

    /**
     * Logs and forwards the removal of region-qualified interaction subscriptions. Its exception
     * list matches the subscribe variants without InvalidRegionContext or the MOM-reporting
     * exception.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle arg0,
                                                       RegionHandleSet arg1)
        throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
               FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The record is built only when logging is enabled, using the same dispatcher that
            // later receives any exception entry.
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "unsubscribeInteractionClassWithRegions",
                                            ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                            context.getDispatcher().serviceCodes.
                                                unsubscribeInteractionClassWithRegions, 0,
                                            CallLog.describe(arg0), CallLog.describe(arg1));
        }
        try {
            // Forwarded unchanged. Any checked failure is logged by the catch blocks below and
            // then reaches the caller.
            context.getActiveAmbassador().unsubscribeInteractionClassWithRegions(arg0, arg1);
        } catch (InteractionClassNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegion ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RegionNotCreatedByThisFederate ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (SaveInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RestoreInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
        // Reached only on normal return, after the active ambassador has accepted the
        // unsubscription.
        CallLog.logCall(currentCall);
    }

    /**
     * Logs and forwards a receive-order interaction sent to a set of regions. It has no logical
     * time argument and returns nothing, so success is logged with logCall.
     */
    @Override
    public void sendInteractionWithRegions(InteractionClassHandle arg0, ParameterHandleValueMap arg1,
                                           RegionHandleSet arg2, byte[] arg3)
        throws InteractionClassNotDefined, InteractionClassNotPublished,
               InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
               InvalidRegionContext, FederateNotExecutionMember, SaveInProgress,
               RestoreInProgress, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // This overload and the timestamped one below both use the name
            // "sendInteractionWithRegions" and the same service code. Their records differ only in
            // the fifth described argument, the logical time, which is present only in the
            // timestamped form.
            currentCall =
                new RtiCallRecord(context.getDispatcher(), "sendInteractionWithRegions",
                                  ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                  context.getDispatcher().serviceCodes.sendInteractionWithRegions, 0,
                                  CallLog.describe(arg0), CallLog.describe(arg1),
                                  CallLog.describe(arg2),
                                  CallLog.describeBytes(arg3));
        }
        try {
            // All four arguments are forwarded in their original order. The parameter map and tag
            // are not copied here.
            context.getActiveAmbassador().sendInteractionWithRegions(arg0, arg1, arg2, arg3);
        } catch (InteractionClassNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InteractionClassNotPublished ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InteractionParameterNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegion ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RegionNotCreatedByThisFederate ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegionContext ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (SaveInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RestoreInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
        // A successful send is recorded only after the delegate returns. If logging is off, the
        // null record is still handed over.
        CallLog.logCall(currentCall);
    }

    /**
     * Timestamped variant of the regional send. It returns the retraction handle from the active
     * ambassador and logs its description as the return value.
     */
    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle arg0,
                                                              ParameterHandleValueMap arg1,
                                                              RegionHandleSet arg2, byte[] arg3,
                                                              LogicalTime arg4)
        throws InteractionClassNotDefined, InteractionClassNotPublished,
               InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
               InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The logical time is added as the last described argument. In the log, it is the only
            // thing that separates this overload from the receive-order one.
            currentCall =
                new RtiCallRecord(context.getDispatcher(), "sendInteractionWithRegions",
                                  ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                  context.getDispatcher().serviceCodes.sendInteractionWithRegions, 0,
                                  CallLog.describe(arg0), CallLog.describe(arg1),
                                  CallLog.describe(arg2),
                                  CallLog.describeBytes(arg3),
                                  CallLog.describe(arg4));
        }
        try {
            // The result is held in a local variable so that it can be logged before it is
            // returned. Logging happens inside the try, after the delegate has already succeeded.
            MessageRetractionReturn ret =
                context.getActiveAmbassador().sendInteractionWithRegions(arg0, arg1, arg2, arg3,
                                                                         arg4);
            // logReturn takes the place of logCall for methods with a result, so the returned
            // retraction appears in the log. With logging off, it receives a null record together
            // with the description.
            CallLog.logReturn(currentCall, CallLog.describe(ret));
            // The value returned to the caller is the same object the active ambassador produced;
            // this wrapper never replaces or wraps it.
            return ret;
        } catch (InteractionClassNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InteractionClassNotPublished ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InteractionParameterNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegion ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RegionNotCreatedByThisFederate ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegionContext ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidLogicalTime ex) {
            // InvalidLogicalTime can come only from this timestamped overload, which explains why
            // the receive-order version has no such catch.
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (SaveInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RestoreInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
    }

    /**
     * Logs and forwards a request for attribute value updates limited to region sets, with a user
     * tag. As a void service it ends with logCall.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle arg0,
                                                       AttributeSetRegionSetPairList arg1,
                                                       byte[] arg2)
        throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
               RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember,
               SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The class handle and the attribute/region pair list use describe, while the tag goes
            // through describeBytes, matching the byte-array handling in the send methods.
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "requestAttributeValueUpdateWithRegions",
                                            ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                                            context.getDispatcher().serviceCodes.
                                                requestAttributeValueUpdateWithRegions, 0,
                                            CallLog.describe(arg0), CallLog.describe(arg1),
                                            CallLog.describeBytes(arg2));
        }
        try {
            // The three arguments are passed through in order. Exceptions raised by the active
            // ambassador are logged below, then rethrown.
            context.getActiveAmbassador().requestAttributeValueUpdateWithRegions(arg0, arg1, arg2);
        } catch (ObjectClassNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (AttributeNotDefined ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegion ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RegionNotCreatedByThisFederate ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidRegionContext ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (SaveInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RestoreInProgress ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
        // A completed request is logged after the delegate returns. Any caught exception has
        // already produced its own entry and left the method.
        CallLog.logCall(currentCall);
    }

    /**
     * Logs and resolves an object class name to its handle, recorded under the support services
     * group rather than data distribution management.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String arg0)
        throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The single string argument is described before lookup, so an unknown name still
            // appears in the log alongside the NameNotFound entry.
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "getObjectClassHandle",
                                            ServiceGroup.SUPPORT_SERVICES,
                                            context.getDispatcher().serviceCodes.getObjectClassHandle, 0,
                                            CallLog.describe(arg0));
        }
        try {
            // The handle comes from whichever ambassador is active at this moment. It is logged
            // and then returned without any change.
            ObjectClassHandle ret = context.getActiveAmbassador().getObjectClassHandle(arg0);
            CallLog.logReturn(currentCall, CallLog.describe(ret));
            return ret;
        } catch (NameNotFound ex) {
            // A name lookup failure is logged against the record built above, then the original
            // NameNotFound propagates to the caller.
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
    }

    /**
     * Logs and performs the reverse lookup, from object class handle to name. The returned string
     * is logged with logReturn.
     */
    @Override
    public String getObjectClassName(ObjectClassHandle arg0)
        throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The trailing zero and the argument description sit on a split line, but the
            // constructor arguments are in the same order as in every other method.
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "getObjectClassName",
                                            ServiceGroup.SUPPORT_SERVICES,
                                            context.getDispatcher().serviceCodes.getObjectClassName, 0
                    , CallLog.describe(arg0));
        }
        try {
            // The name string is described for the log and returned as received from the active
            // ambassador.
            String ret = context.getActiveAmbassador().getObjectClassName(arg0);
            CallLog.logReturn(currentCall, CallLog.describe(ret));
            return ret;
        } catch (InvalidObjectClassHandle ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
    }

    /**
     * Logs and resolves an attribute name within an object class to its handle. Both the class
     * handle and the name string are recorded.
     */
    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle arg0, String arg1)
        throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember,
               RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "getAttributeHandle",
                                            ServiceGroup.SUPPORT_SERVICES,
                                            context.getDispatcher().serviceCodes.getAttributeHandle,
                                            0, CallLog.describe(arg0), CallLog.describe(arg1));
        }
        try {
            // The lookup needs both arguments, since attribute names are resolved relative to the
            // given object class handle.
            AttributeHandle ret = context.getActiveAmbassador().getAttributeHandle(arg0, arg1);
            CallLog.logReturn(currentCall, CallLog.describe(ret));
            return ret;
        } catch (InvalidObjectClassHandle ex) {
            // An invalid class handle and an unknown attribute name are caught separately, so each
            // is logged with its own exception type before being rethrown.
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (NameNotFound ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
    }

    /**
     * Logs and maps a class and attribute handle pair back to the attribute name, returning the
     * string the active ambassador gives.
     */
    @Override
    public String getAttributeName(ObjectClassHandle arg0, AttributeHandle arg1)
        throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined,
               FederateNotExecutionMember, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "getAttributeName",
                                            ServiceGroup.SUPPORT_SERVICES,
                                            context.getDispatcher().serviceCodes.getAttributeName, 0,
                                            CallLog.describe(arg0), CallLog.describe(arg1));
        }
        try {
            // The result is logged through logReturn before it is returned, so the log entry and
            // the caller see the same name.
            String ret = context.getActiveAmbassador().getAttributeName(arg0, arg1);
            CallLog.logReturn(currentCall, CallLog.describe(ret));
            return ret;
        } catch (InvalidObjectClassHandle ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (InvalidAttributeHandle ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (AttributeNotDefined ex) {
            // AttributeNotDefined is caught here in addition to InvalidAttributeHandle, because
            // the interface lets a valid handle fail when it does not belong to the given class.
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
    }

    /**
     * Logs and resolves an interaction class name to its handle, following the same pattern as the
     * object class lookup.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(String arg0)
        throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "getInteractionClassHandle",
                                            ServiceGroup.SUPPORT_SERVICES,
                                            context.getDispatcher().serviceCodes.
                                                getInteractionClassHandle, 0, CallLog.describe(arg0));
        }
        try {
            // The handle from the active ambassador is first described for the log and then
            // returned.
            InteractionClassHandle ret =
                context.getActiveAmbassador().getInteractionClassHandle(arg0);
            CallLog.logReturn(currentCall, CallLog.describe(ret));
            return ret;
        } catch (NameNotFound ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
    }

    /**
     * Logs and looks up an interaction class name from its handle. It is the last of the support
     * service lookups.
     */
    @Override
    public String getInteractionClassName(InteractionClassHandle arg0)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        RtiCallRecord currentCall = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            currentCall = new RtiCallRecord(context.getDispatcher(),
                                            "getInteractionClassName",
                                            ServiceGroup.SUPPORT_SERVICES,
                                            context.getDispatcher().serviceCodes.
                                                getInteractionClassName, 0, CallLog.describe(arg0));
        }
        try {
            // The returned name is logged and then handed back unchanged.
            String ret = context.getActiveAmbassador().getInteractionClassName(arg0);
            CallLog.logReturn(currentCall, CallLog.describe(ret));
            return ret;
        } catch (InvalidInteractionClassHandle ex) {
            // An invalid interaction class handle is logged and rethrown as the same object, the
            // same way every checked failure in this class is handled.
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (FederateNotExecutionMember ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        } catch (RTIinternalError ex) {
            CallLog.logException(context.getDispatcher(), currentCall, ex, 0);
            throw ex;
        }
    }
}
