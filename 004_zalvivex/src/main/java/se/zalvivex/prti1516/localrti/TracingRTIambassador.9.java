package se.zalvivex.prti1516.localrti;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidOrderName;
import hla.rti1516.InvalidOrderType;
import hla.rti1516.InvalidTransportationName;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TransportationType;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Implements each RTIambassador service shown by forwarding to the context's active delegate. When
 * tracing is on, the call, its arguments and its result or failure go through a LogWriter. Every
 * method has the same shape: build the writer, call the delegate, report and rethrow any
 * throwable, then record the outcome. A new service should copy that order exactly.
 */
class TracingRTIambassador implements RTIambassador {

    /**
     * Must be assigned before the first service call. The class has no constructor, and every
     * method dereferences this field at once, so a null here throws NullPointerException before
     * the delegate is ever reached.
     */
    SynchronizedRtiAmbassador context;

    /**
     * Looks up a dimension handle by name. The name is traced before the lookup, and the handle is
     * traced after it succeeds.
     */
    public DimensionHandle getDimensionHandle(final String name) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Stays null when isBusy is false, and the TraceSupport calls below still receive it.
        // Those helpers must therefore keep accepting a null writer.
        LogWriter logWriter = null;
        // Arguments are formatted only inside this branch, so no trace strings are built when
        // isBusy returns false.
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getDimensionHandle", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getDimensionHandle, 0, StringUtil.format(name));
            // Applied as soon as the writer exists and before the delegate runs, so it takes
            // effect even when the call then fails.
            TraceSupport.clearFlag(logWriter);
        }
        // Declared final with no initializer. It is definitely assigned after the try only because
        // every catch ends by rethrowing; a catch that swallowed its exception would stop this
        // from compiling.
        final DimensionHandle dimensionHandle;
        try {
            // The delegate is fetched on every call rather than kept in a field, so each service
            // goes to whichever delegate is active at that moment.
            dimensionHandle = context.getActiveDelegate().getDimensionHandle(name);
        } catch (final NameNotFound e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // Reached only when the delegate returned normally. A failed call is traced through
        // reportErrorWithCallback and never gets a result message.
        TraceSupport.setMessage(logWriter, StringUtil.format(dimensionHandle));
        return dimensionHandle;
    }

    /**
     * Maps a dimension handle back to its name, the reverse of getDimensionHandle. An unknown
     * handle comes back from the delegate as InvalidDimensionHandle, which is traced and rethrown.
     */
    public String getDimensionName(final DimensionHandle dimension) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getDimensionName", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getDimensionName, 0, StringUtil.format(dimension));
            TraceSupport.clearFlag(logWriter);
        }
        final String dimensionName;
        try {
            dimensionName = context.getActiveDelegate().getDimensionName(dimension);
        } catch (final InvalidDimensionHandle e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(dimensionName));
        return dimensionName;
    }

    /**
     * Returns the delegate's upper bound for the dimension. The long value is traced and returned
     * unchanged.
     */
    public long getDimensionUpperBound(final DimensionHandle dimension) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getDimensionUpperBound", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getDimensionUpperBound, 0, StringUtil.format(dimension));
            TraceSupport.clearFlag(logWriter);
        }
        final long dimensionUpperBound;
        try {
            dimensionUpperBound = context.getActiveDelegate().getDimensionUpperBound(dimension);
        } catch (final InvalidDimensionHandle e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // The bound is formatted only after the delegate returns, so a failed lookup never records
        // a value.
        TraceSupport.setMessage(logWriter, StringUtil.format(dimensionUpperBound));
        return dimensionUpperBound;
    }

    /**
     * Both handles are traced in argument order, object class first. A bad class handle, a bad
     * attribute handle and an attribute not defined on the class each arrive as their own
     * exception type and keep that type when rethrown.
     */
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(final ObjectClassHandle object, final AttributeHandle attribute) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            // Two formatted arguments follow the trailing value here, in the same order as the
            // parameters.
            logWriter = new LogWriter(context.getBridge(), "getAvailableDimensionsForClassAttribute", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getAvailableDimensionsForClassAttribute, 0, StringUtil.format(object), StringUtil.format(attribute));
            TraceSupport.clearFlag(logWriter);
        }
        final DimensionHandleSet availableDimensionsForClassAttribute;
        try {
            availableDimensionsForClassAttribute = context.getActiveDelegate().getAvailableDimensionsForClassAttribute(object, attribute);
        } catch (final InvalidObjectClassHandle e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final InvalidAttributeHandle e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final AttributeNotDefined e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(availableDimensionsForClassAttribute));
        return availableDimensionsForClassAttribute;
    }

    /**
     * Returns the object class that the delegate knows the instance by. ObjectInstanceNotKnown is
     * traced and rethrown like every other declared failure.
     */
    public ObjectClassHandle getKnownObjectClassHandle(final ObjectInstanceHandle object) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getKnownObjectClassHandle", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getKnownObjectClassHandle, 0, StringUtil.format(object));
            TraceSupport.clearFlag(logWriter);
        }
        final ObjectClassHandle knownObjectClassHandle;
        try {
            knownObjectClassHandle = context.getActiveDelegate().getKnownObjectClassHandle(object);
        } catch (final ObjectInstanceNotKnown e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(knownObjectClassHandle));
        return knownObjectClassHandle;
    }

    /**
     * Returns the dimension set the delegate reports for the interaction class. The set is traced
     * as formatted, and the caller gets the same reference the delegate returned.
     */
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(final InteractionClassHandle interaction) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getAvailableDimensionsForInteractionClass", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getAvailableDimensionsForInteractionClass, 0, StringUtil.format(interaction));
            TraceSupport.clearFlag(logWriter);
        }
        final DimensionHandleSet availableDimensionsForInteractionClass;
        try {
            // The interaction handle is passed to the delegate exactly as received. Validation,
            // and the InvalidInteractionClassHandle it can raise, happen in the delegate.
            availableDimensionsForInteractionClass = context.getActiveDelegate().getAvailableDimensionsForInteractionClass(interaction);
        } catch (final InvalidInteractionClassHandle e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(availableDimensionsForInteractionClass));
        return availableDimensionsForInteractionClass;
    }

    /**
     * Resolves a transportation name to its type. An unrecognised name arrives as
     * InvalidTransportationName.
     */
    public TransportationType getTransportationType(final String transportationName) throws InvalidTransportationName, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getTransportationType", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getTransportationType, 0, StringUtil.format(transportationName));
            TraceSupport.clearFlag(logWriter);
        }
        final TransportationType transportationType;
        try {
            transportationType = context.getActiveDelegate().getTransportationType(transportationName);
        } catch (final InvalidTransportationName e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(transportationType));
        return transportationType;
    }

    /**
     * Resolves a transportation type back to its name, the reverse of getTransportationType.
     */
    public String getTransportationName(final TransportationType transportationType) throws InvalidTransportationType, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getTransportationName", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getTransportationName, 0, StringUtil.format(transportationType));
            TraceSupport.clearFlag(logWriter);
        }
        final String transportationName;
        try {
            transportationName = context.getActiveDelegate().getTransportationName(transportationType);
        } catch (final InvalidTransportationType e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(transportationName));
        return transportationName;
    }

    /**
     * Resolves an order name to its OrderType. An unrecognised name arrives as InvalidOrderName.
     */
    public OrderType getOrderType(final String orderName) throws InvalidOrderName, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getOrderType", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getOrderType, 0, StringUtil.format(orderName));
            TraceSupport.clearFlag(logWriter);
        }
        final OrderType orderType;
        try {
            orderType = context.getActiveDelegate().getOrderType(orderName);
        } catch (final InvalidOrderName e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(orderType));
        return orderType;
    }

    /**
     * Resolves an OrderType back to its name, the reverse of getOrderType.
     */
    public String getOrderName(final OrderType orderType) throws InvalidOrderType, FederateNotExecutionMember, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "getOrderName", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._getOrderName, 0, StringUtil.format(orderType));
            TraceSupport.clearFlag(logWriter);
        }
        final String orderName;
        try {
            orderName = context.getActiveDelegate().getOrderName(orderType);
        } catch (final InvalidOrderType e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.setMessage(logWriter, StringUtil.format(orderName));
        return orderName;
    }

    /**
     * The switch services return nothing. On success the trace ends with clearSecondaryFlag
     * instead of a result message. SaveInProgress and RestoreInProgress can come from the delegate
     * here, so they are caught alongside the rest.
     */
    public void enableObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            // No service arguments, so nothing is formatted after the trailing value.
            logWriter = new LogWriter(context.getBridge(), "enableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._enableObjectClassRelevanceAdvisorySwitch, 0);
            TraceSupport.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().enableObjectClassRelevanceAdvisorySwitch();
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final ObjectClassRelevanceAdvisorySwitchIsOn e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        // Reached only when the delegate returned normally. Void services have no result to
        // record, so they finish with clearSecondaryFlag where value-returning ones call
        // setMessage.
        TraceSupport.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns the object class relevance switch off through the delegate. It follows the same
     * tracing order as the enable call.
     */
    public void disableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "disableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._disableObjectClassRelevanceAdvisorySwitch, 0);
            TraceSupport.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().disableObjectClassRelevanceAdvisorySwitch();
        } catch (final ObjectClassRelevanceAdvisorySwitchIsOff e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns the attribute relevance switch on through the delegate. Its failures are traced and
     * rethrown as their declared types.
     */
    public void enableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "enableAttributeRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._enableAttributeRelevanceAdvisorySwitch, 0);
            TraceSupport.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().enableAttributeRelevanceAdvisorySwitch();
        } catch (final AttributeRelevanceAdvisorySwitchIsOn e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns the attribute relevance switch off through the delegate. It mirrors
     * enableAttributeRelevanceAdvisorySwitch in its tracing steps.
     */
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "disableAttributeRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._disableAttributeRelevanceAdvisorySwitch, 0);
            TraceSupport.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().disableAttributeRelevanceAdvisorySwitch();
        } catch (final AttributeRelevanceAdvisorySwitchIsOff e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.clearSecondaryFlag(logWriter);
    }

    /**
     * Turns the attribute scope switch on through the delegate. It follows the same tracing order
     * as the other switch services.
     */
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogWriter logWriter = null;
        if (TraceSupport.isBusy((context.getBridge()))) {
            logWriter = new LogWriter(context.getBridge(), "enableAttributeScopeAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, context.getBridge()._traceFlags._enableAttributeScopeAdvisorySwitch, 0);
            TraceSupport.clearFlag(logWriter);
        }
        try {
            context.getActiveDelegate().enableAttributeScopeAdvisorySwitch();
        } catch (final AttributeScopeAdvisorySwitchIsOn e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final FederateNotExecutionMember e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final SaveInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RestoreInProgress e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RTIinternalError e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final RuntimeException e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        } catch (final Error e) {
            TraceSupport.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
            throw e;
        }
        TraceSupport.clearSecondaryFlag(logWriter);
    }

}
