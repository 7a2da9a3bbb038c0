/*
 * Wraps a set of RTIambassador support-service lookups and relevance-advisory switch calls. Each
 * call is forwarded to the ambassador that the shared SynchronizedAmbassador context reports as
 * active, and an optional call record is kept around it. Every method runs the same steps: ask
 * CallLog whether logging is on for the context's dispatcher, then build an RtiCallRecord from the
 * method name, the SUPPORT_SERVICES group, a per-method id from the dispatcher's ids and the
 * described arguments. It then forwards the call and logs the result or return, or logs and
 * rethrows each declared checked exception. The context field is the only state, and every method
 * dereferences it, so it must be set before any call.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidOrderName;
import hla.rti1516.InvalidOrderType;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.InvalidTransportationName;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandle;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TransportationType;

// This class adds logging for all the RTIAmbassador methods.
class LoggingRtiAmbassador implements RTIambassador {

    /**
     * Supplies both the dispatcher, used for the logging decision and the per-method ids, and the
     * ambassador that does the real work. It is read again on every call, so the next call sees a
     * change of active ambassador or dispatcher without any change here. If it is left null, any
     * method fails with a NullPointerException before the delegate is reached.
     */
    SynchronizedAmbassador context;

    /**
     * Resolves a parameter name within an interaction class by delegating, and records both the
     * class handle and the name so a failed lookup can be traced to the pair. Example: with
     * logging on, a delegate that throws NameNotFound gets the record built first. The matching
     * catch then logs the record with the exception and rethrows that same object, so the caller
     * still sees the original exception and stack trace.
     */
    public ParameterHandle getParameterHandle(
        final InteractionClassHandle theInteraction,
        final String theParameterName)
    throws
        InvalidInteractionClassHandle,
        NameNotFound,
        FederateNotExecutionMember,
        RTIinternalError
    {
        // Stays null when logging is off. The null is passed on unchanged to logResult and
        // logException, so those calls are made whether or not logging is enabled.
        RtiCallRecord call = null;
        // The decision is taken once, before the delegate runs. If logging is switched on or off
        // while the call is in flight, this call keeps the choice made here.
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // Arguments are described before forwarding, so the record holds the inputs even when
            // the delegate fails. The trailing 0 is passed as is, the same value given to
            // logException in the handlers below.
            call = new RtiCallRecord(context.getDispatcher(),
                "getParameterHandle",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.parameterHandle,
                0,
                CallLog.describe(theInteraction),
                CallLog.describe(theParameterName));
        }

        try {
            // getActiveAmbassador is called here rather than cached, so each call goes to
            // whichever ambassador the context reports at this moment.
            final ParameterHandle result =
                context.getActiveAmbassador().getParameterHandle(
                    theInteraction,
                    theParameterName);

            // describe(result) is evaluated as an argument even when call is null. The result is
            // therefore described on every successful return, while the arguments are described
            // only when logging is on.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidInteractionClassHandle e) {
            // Each declared checked exception has its own catch that logs and rethrows it. An
            // unchecked exception or an Error skips all of these handlers and reaches the caller
            // without logException being called. Rethrowing the same reference satisfies the
            // throws clause without wrapping.
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (NameNotFound e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Inverse of getParameterHandle: it takes the class and parameter handles and returns the
     * name. It declares one more failure, InteractionParameterNotDefined, and that type gets its
     * own log-and-rethrow handler like the others.
     */
    public String getParameterName(
        final InteractionClassHandle theInteraction,
        final ParameterHandle theParameter)
    throws
        InvalidInteractionClassHandle,
        InvalidParameterHandle,
        InteractionParameterNotDefined,
        FederateNotExecutionMember,
        RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // Both described arguments here are handles. The id comes from ids.parameterName, so
            // records of this lookup are kept apart from getParameterHandle's, which use
            // ids.parameterHandle.
            call = new RtiCallRecord(context.getDispatcher(),
                "getParameterName",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.parameterName,
                0,
                CallLog.describe(theInteraction),
                CallLog.describe(theParameter));
        }

        try {
            final String result = context.getActiveAmbassador().getParameterName(
                theInteraction,
                theParameter);

            // The result is logged before returning, so the record is complete by the time the
            // caller receives the name.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidInteractionClassHandle e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (InvalidParameterHandle e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (InteractionParameterNotDefined e) {
            // This handler follows the same log-then-rethrow shape. If the throws clause gains
            // another checked type, it needs a matching catch, or that exception would reach the
            // caller with no log entry.
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Looks up an object instance by name and builds a record with a single described argument.
     * The three catches match the throws clause one for one.
     */
    public ObjectInstanceHandle getObjectInstanceHandle (
        final String theName)
        throws
            ObjectInstanceNotKnown,
            FederateNotExecutionMember,
            RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // Only the instance name is described; the id is taken from ids.objectInstanceHandle
            // on the same dispatcher the enabled check used.
            call = new RtiCallRecord(context.getDispatcher(),
                "getObjectInstanceHandle",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.objectInstanceHandle,
                0,
                CallLog.describe(theName));
        }

        try {
            final ObjectInstanceHandle result =
                context.getActiveAmbassador().getObjectInstanceHandle(
                    theName);

            // On success the handle returned by the delegate is described and logged, then
            // returned as the same reference.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Reverse of getObjectInstanceHandle: it takes a handle and returns a name. It declares the
     * same three failures and has the same handlers.
     */
    @Override
    public String getObjectInstanceName (
        final ObjectInstanceHandle theObject)
        throws
            ObjectInstanceNotKnown,
            FederateNotExecutionMember,
            RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The only argument is the instance handle. The id from ids.objectInstanceName keeps
            // this record apart from the name-to-handle lookup.
            call = new RtiCallRecord(context.getDispatcher(),
                "getObjectInstanceName",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.objectInstanceName,
                0,
                CallLog.describe(theObject));
        }

        try {
            final String result =
                context.getActiveAmbassador().getObjectInstanceName(theObject);

            // The returned name is described after the delegate succeeds. A failure skips this
            // line, so a failed call never gets a logResult entry.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Name-to-handle lookup for a dimension. A name the delegate rejects surfaces as NameNotFound,
     * which is logged against this record and rethrown.
     */
    @Override
    public DimensionHandle getDimensionHandle(final String theDimensionName)
        throws NameNotFound, FederateNotExecutionMember, RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The dimension name is the single described argument, alongside the
            // ids.dimensionHandle id.
            call = new RtiCallRecord(context.getDispatcher(),
                "getDimensionHandle",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.dimensionHandle,
                0,
                CallLog.describe(theDimensionName));
        }

        try {
            final DimensionHandle result =
                context.getActiveAmbassador().getDimensionHandle(
                    theDimensionName);

            // The handle is described for the log and then returned unchanged to the caller.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (NameNotFound e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Handle-to-name lookup for a dimension, the counterpart of getDimensionHandle. Its first
     * declared failure is InvalidDimensionHandle instead of NameNotFound.
     */
    @Override
    public String getDimensionName(final DimensionHandle theDimension)
        throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The record carries the dimension handle and the ids.dimensionName id.
            call = new RtiCallRecord(context.getDispatcher(),
                "getDimensionName",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.dimensionName,
                0,
                CallLog.describe(theDimension));
        }

        try {
            final String result =
                context.getActiveAmbassador().getDimensionName(theDimension);

            // The logged value is the exact string returned.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidDimensionHandle e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Returns a primitive long, so describe receives a number rather than a handle object. For
     * example, a delegate returning 100 leads to describe being given 100, that text being logged,
     * and 100 being returned.
     */
    @Override
    public long getDimensionUpperBound(final DimensionHandle theDimension)
        throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The record is built the same way as for getDimensionName: one described dimension
            // handle plus a method-specific id.
            call = new RtiCallRecord(context.getDispatcher(),
                "getDimensionUpperBound",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.dimensionUpperBound,
                0,
                CallLog.describe(theDimension));
        }

        try {
            final long result =
                context.getActiveAmbassador().getDimensionUpperBound(
                    theDimension);

            // Because result is final and assigned only from the delegate, the value logged is the
            // value returned.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidDimensionHandle e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Forwards a class handle and attribute handle pair and returns the set of dimension handles
     * from the delegate. The caller gets the same reference the delegate returned, after describe
     * has been applied to it for the log.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(
        final ObjectClassHandle theClass,
        final AttributeHandle theAttribute)
        throws
            InvalidObjectClassHandle,
            InvalidAttributeHandle,
            AttributeNotDefined,
            FederateNotExecutionMember,
            RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // Both handles are described so the record shows which class and attribute pair was
            // asked about.
            call = new RtiCallRecord(context.getDispatcher(),
                "getAvailableDimensionsForClassAttribute",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.availableDimensionsForClassAttribute,
                0,
                CallLog.describe(theClass),
                CallLog.describe(theAttribute));
        }

        try {
            // A single delegate invocation split over several lines; no copy of the set is made
            // here.
            final DimensionHandleSet result =
                context.getActiveAmbassador().
                    getAvailableDimensionsForClassAttribute(
                        theClass,
                        theAttribute);

            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidObjectClassHandle e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (InvalidAttributeHandle e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Maps an object instance handle to a class handle by delegating. It declares the same three
     * failures as the other instance lookups.
     */
    public ObjectClassHandle getKnownObjectClassHandle (
        final ObjectInstanceHandle theObject)
        throws
            ObjectInstanceNotKnown,
            FederateNotExecutionMember,
            RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The instance handle is the only described argument, with the
            // ids.knownObjectClassHandle id.
            call = new RtiCallRecord(context.getDispatcher(),
                "getKnownObjectClassHandle",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.knownObjectClassHandle,
                0,
                CallLog.describe(theObject));
        }

        try {
            final ObjectClassHandle result =
            context.getActiveAmbassador().getKnownObjectClassHandle(
                theObject);

            // The class handle is logged and then returned as received.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Returns the dimension handle set that the delegate reports for an interaction class, using
     * the same record-forward-log sequence as the class-attribute variant but with a single
     * argument.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass (
        final InteractionClassHandle theInteraction)
        throws
            InvalidInteractionClassHandle,
            FederateNotExecutionMember,
            RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The id comes from ids.availableDimensionsForInteractionClass, so this query is
            // logged separately from the class-attribute one.
            call = new RtiCallRecord(context.getDispatcher(),
                "getAvailableDimensionsForInteractionClass",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.availableDimensionsForInteractionClass,
                0,
                CallLog.describe(theInteraction));
        }

        try {
            final DimensionHandleSet result =
                context.getActiveAmbassador().
                    getAvailableDimensionsForInteractionClass(
                        theInteraction);

            // The set is described for the log and returned as the same reference the delegate
            // produced.
            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidInteractionClassHandle e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Converts a transportation name into a TransportationType through the delegate. An unknown
     * name comes back as InvalidTransportationName, which is logged and rethrown.
     */
    @Override
    public TransportationType getTransportationType(final String theTransportationName)
        throws InvalidTransportationName, FederateNotExecutionMember, RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The name string is described before the call, so a rejected name still appears in
            // the record.
            call = new RtiCallRecord(context.getDispatcher(),
                "getTransportationType",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.transportationType,
                0,
                CallLog.describe(theTransportationName));
        }

        try {
            final TransportationType result =
                context.getActiveAmbassador().getTransportationType(
                    theTransportationName);

            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidTransportationName e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Reverse of getTransportationType: it takes a TransportationType and returns its name.
     */
    @Override
    public String getTransportationName(final TransportationType theTransportationType)
        throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The TransportationType value is described as the single argument.
            call = new RtiCallRecord(context.getDispatcher(),
                "getTransportationName",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.transportationName,
                0,
                CallLog.describe(theTransportationType));
        }

        try {
            final String result =
                context.getActiveAmbassador().getTransportationName(
                    theTransportationType);

            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidTransportationType e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Converts an order name into an OrderType through the delegate. This pairs with getOrderName
     * and follows the same steps as the transportation lookups.
     */
    @Override
    public OrderType getOrderType(final String theOrderName)
        throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The record uses ids.orderType and the described order name.
            call = new RtiCallRecord(context.getDispatcher(),
                "getOrderType",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.orderType,
                0,
                CallLog.describe(theOrderName));
        }

        try {
            final OrderType result =
                context.getActiveAmbassador().getOrderType(theOrderName);

            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidOrderName e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Reverse of getOrderType: it takes an OrderType and returns its name.
     */
    @Override
    public String getOrderName (final OrderType theOrderType)
        throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The OrderType is described as the only argument, with the ids.orderName id.
            call = new RtiCallRecord(context.getDispatcher(),
                "getOrderName",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.orderName,
                0,
                CallLog.describe(theOrderType));
        }

        try {
            final String result = context.getActiveAmbassador().getOrderName(
                theOrderType);

            CallLog.logResult(call, CallLog.describe(result));
            return result;
        } catch (InvalidOrderType e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Void call, so there is no result to describe. Success is recorded with logReturn instead of
     * logResult, and the explicit return just ends the try block. The switch state belongs to the
     * delegate; this wrapper keeps no flag, so a repeated enable is passed through and any
     * exception the delegate raises is logged and rethrown.
     */
    @Override
    public void enableObjectClassRelevanceAdvisorySwitch ()
    throws
        FederateNotExecutionMember,
        ObjectClassRelevanceAdvisorySwitchIsOn,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // No argument descriptions follow the 0, because the service takes no parameters.
            call = new RtiCallRecord(context.getDispatcher(),
                "enableObjectClassRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.enableObjectClassRelevanceSwitchId,
                0);
        }

        try {
            context.getActiveAmbassador().
                enableObjectClassRelevanceAdvisorySwitch();

            // Reached only when the delegate returns normally. A thrown exception goes to the
            // handlers below instead, so a single call gets either a logReturn or a logException,
            // not both.
            CallLog.logReturn(call);
            return;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (ObjectClassRelevanceAdvisorySwitchIsOn e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Turns the object-class relevance switch off through the delegate. It uses the same steps as
     * the enable method, with ObjectClassRelevanceAdvisorySwitchIsOff in place of the IsOn
     * failure.
     */
    @Override
    public void disableObjectClassRelevanceAdvisorySwitch ()
    throws
        ObjectClassRelevanceAdvisorySwitchIsOff,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The id is ids.disableObjectClassRelevanceSwitchId, which keeps disable records apart
            // from enable records.
            call = new RtiCallRecord(context.getDispatcher(),
                "disableObjectClassRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.disableObjectClassRelevanceSwitchId,
                0);
        }

        try {
            context.getActiveAmbassador().
                disableObjectClassRelevanceAdvisorySwitch();

            CallLog.logReturn(call);
            return;
        } catch (ObjectClassRelevanceAdvisorySwitchIsOff e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Turns attribute relevance advisory on through the delegate, with the same log-and-forward
     * steps as the object-class switch methods. SaveInProgress and RestoreInProgress are declared
     * here as well and are logged and rethrown like the others.
     */
    public void enableAttributeRelevanceAdvisorySwitch ()
    throws
        AttributeRelevanceAdvisorySwitchIsOn,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            // The record has no described arguments; only the name, the group, the id and the 0
            // are passed.
            call = new RtiCallRecord(context.getDispatcher(),
                "enableAttributeRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.enableAttributeRelevanceSwitchId, 0);
        }

        try {
            context.getActiveAmbassador().
                enableAttributeRelevanceAdvisorySwitch();

            CallLog.logReturn(call);
            return;
        } catch (AttributeRelevanceAdvisorySwitchIsOn e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

    /**
     * Turns attribute relevance advisory off through the delegate. The logging steps match
     * enableAttributeRelevanceAdvisorySwitch, and only the id and the first declared failure
     * differ.
     */
    public void disableAttributeRelevanceAdvisorySwitch ()
    throws
        AttributeRelevanceAdvisorySwitchIsOff,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError
    {
        RtiCallRecord call = null;
        if (CallLog.isLoggingEnabled(context.getDispatcher())) {
            call = new RtiCallRecord(context.getDispatcher(),
                "disableAttributeRelevanceAdvisorySwitch",
                ServiceGroup.SUPPORT_SERVICES,
                context.getDispatcher().ids.disableAttributeRelevanceSwitchId, 0);
        }

        try {
            context.getActiveAmbassador().disableAttributeRelevanceAdvisorySwitch();

            // Logged only after the delegate returns normally; a failing delegate reaches one of
            // the handlers instead.
            CallLog.logReturn(call);
            return;
        } catch (AttributeRelevanceAdvisorySwitchIsOff e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), call, e, 0); throw e;
        }
    }

}
