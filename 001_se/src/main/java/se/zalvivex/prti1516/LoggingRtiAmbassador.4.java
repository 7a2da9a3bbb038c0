/*
 * Wraps the ownership-management and time-management calls of an RTIambassador so that each one is
 * logged and then forwarded unchanged to another ambassador. The methods below share one pattern.
 * If CallLog reports logging enabled for the context's dispatcher, the method first builds an
 * RtiCallRecord from its name, service group, service id and string forms of its arguments. It
 * then calls the same method on the context's active ambassador. A declared exception goes to
 * CallLog.logException with that record and is rethrown; a normal return ends in CallLog.log,
 * which also gets the result's string form when there is a result. The context field supplies both
 * the dispatcher and the delegate, so it must be set before any method is called.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

// This file holds the ownership management and time management calls.
class LoggingRtiAmbassador implements RTIambassador {

    /**
     * Read on every call and never written by the methods below; it provides the dispatcher used
     * for the logging check, the record and the service ids, and also the ambassador that does the
     * real work. If it is null, any of these methods throws NullPointerException at its first
     * getDispatcher() call, before anything is logged or forwarded.
     */
    SynchronizedAmbassador context;

    // --- Ownership Management --------------------------------

    @Override
    public void negotiatedAttributeOwnershipDivestiture(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes,
            byte[] userSuppliedTag
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Stays null when logging is off, and that null is still passed to logException and log
        // below. For example, with logging disabled a successful call ends in CallLog.log(null),
        // so CallLog decides what a missing record means.
        RtiCallRecord record = null;
        // The enabled check comes first, so the string conversions of the object handle, the
        // handle set and the tag run only when a record will be kept.
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The arguments are rendered before the delegate runs, so the record holds the values
            // the caller passed in. The tag goes through toLogBytes rather than toLogString
            // because it is a raw byte array. The service id comes from a per-method field of the
            // dispatcher's serviceIds.
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "negotiatedAttributeOwnershipDivestiture",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.negotiatedAttributeOwnershipDivestiture,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(theAttributes),
                    CallLog.toLogBytes(userSuppliedTag)
            );
        }
        // Only the exception types in the throws clause are caught. An unchecked exception from
        // the delegate skips both logException and the final log call and reaches the caller with
        // no entry written.
        try {
            // The active ambassador is looked up again on every call instead of being cached, so
            // the call goes to whichever delegate the context reports at that moment.
            context.getActiveAmbassador().negotiatedAttributeOwnershipDivestiture(theObject, theAttributes, userSuppliedTag);
        } catch (ObjectInstanceNotKnown e) {
            // The failure is logged against the record built above before the exception leaves the
            // method, so a failed call still produces an entry. For example, a SaveInProgress from
            // the delegate runs logException(dispatcher, record, e, 0) and then the rethrow.
            CallLog.logException(context.getDispatcher(), record, e, 0);
            // Rethrowing the caught variable keeps the original exception object and its type, so
            // callers see exactly what the delegate threw.
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotOwned e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeAlreadyBeingDivested e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // Reached only after the delegate returns normally, because each catch above rethrows. A
        // failed call is therefore recorded once, through logException, and never through log as
        // well.
        CallLog.log(record);
    }

    /**
     * confirmDivestiture has the same argument list as the method above but two more failure
     * types, AttributeDivestitureWasNotRequested and NoAcquisitionPending. Each of them gets its
     * own catch, so none of them bypasses logException.
     */
    @Override
    public void confirmDivestiture(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes,
            byte[] userSuppliedTag
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // A null record means logging was off when the call began. The record is not rebuilt
        // later, even if logging is switched on while the delegate is running.
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // The record keeps the service name as a literal string, and this literal has to match
            // the method name if log output is searched by name.
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "confirmDivestiture",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.confirmDivestiture,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(theAttributes),
                    CallLog.toLogBytes(userSuppliedTag)
            );
        }
        try {
            // The tag array is passed on as the same reference that was rendered into the record;
            // this wrapper neither copies nor changes it.
            context.getActiveAmbassador().confirmDivestiture(theObject, theAttributes, userSuppliedTag);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotOwned e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeDivestitureWasNotRequested e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            // The catches are independent of each other, so their order does not change what gets
            // logged; whichever declared type the delegate throws is logged once and rethrown.
            throw e;
        } catch (NoAcquisitionPending e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // A successful confirmation writes only the record, because confirmDivestiture returns
        // nothing.
        CallLog.log(record);
    }

    /**
     * The acquisition request renders the desiredAttributes set and the tag into the record. Its
     * failure list differs from the divestiture calls: ObjectClassNotPublished,
     * AttributeNotPublished and FederateOwnsAttributes replace the not-owned cases.
     */
    @Override
    public void attributeOwnershipAcquisition(
            ObjectInstanceHandle theObject,
            AttributeHandleSet desiredAttributes,
            byte[] userSuppliedTag
    ) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Same lazy-record rule as above: no argument is converted to a string unless CallLog
        // reports logging enabled.
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "attributeOwnershipAcquisition",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.attributeOwnershipAcquisition,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(desiredAttributes),
                    CallLog.toLogBytes(userSuppliedTag)
            );
        }
        try {
            // The call is forwarded with the caller's own argument objects, so any validation
            // happens in the delegate, and any failure comes back through one of the catches
            // below.
            context.getActiveAmbassador().attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (ObjectClassNotPublished e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotPublished e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateOwnsAttributes e) {
            // FederateOwnsAttributes is logged and rethrown like the other declared failures. From
            // the caller's side it is no different from a direct call.
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // An entry is written only after a successful acquisition request.
        CallLog.log(record);
    }

    /**
     * The if-available variant takes no tag, so its record holds two rendered arguments instead of
     * three. It declares one extra failure, AttributeAlreadyBeingAcquired, which gets its own
     * catch.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(
            ObjectInstanceHandle theObject,
            AttributeHandleSet desiredAttributes
    ) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Stays null when logging is disabled, exactly as in the tagged variants.
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "attributeOwnershipAcquisitionIfAvailable",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.attributeOwnershipAcquisitionIfAvailable,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(desiredAttributes)
            );
        }
        try {
            // A single delegate call with the same two arguments; the wrapper adds no behaviour of
            // its own beyond the logging around it.
            context.getActiveAmbassador().attributeOwnershipAcquisitionIfAvailable(theObject, desiredAttributes);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (ObjectClassNotPublished e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotPublished e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateOwnsAttributes e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeAlreadyBeingAcquired e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // Plain log with no result argument, because the method returns void.
        CallLog.log(record);
    }

    /**
     * This is the first method here that returns a value: the set of attributes the delegate
     * reports as divested. It is captured so that it can be logged and then returned unchanged.
     */
    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "attributeOwnershipDivestitureIfWanted",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.attributeOwnershipDivestitureIfWanted,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(theAttributes)
            );
        }
        // Declared without an initializer. The compiler accepts its later use because every catch
        // ends in a rethrow, so it is always assigned whenever control reaches the log call.
        AttributeHandleSet result;
        try {
            // The delegate's return value is stored before any logging, so the caller receives
            // that exact object.
            result = context.getActiveAmbassador().attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotOwned e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // The result is rendered as an extra log argument only on success. Java evaluates
        // toLogString(result) even when logging is off and record is null, so the conversion cost
        // is paid on every successful call.
        CallLog.log(record, CallLog.toLogString(result));
        return result;
    }

    /**
     * The cancel-divestiture call renders the object handle and attribute set only, with no tag.
     * It adds AttributeDivestitureWasNotRequested to the common failure list.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "cancelNegotiatedAttributeOwnershipDivestiture",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.cancelNegotiatedAttributeOwnershipDivestiture,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(theAttributes)
            );
        }
        try {
            // The delegate receives the same handle set reference that was rendered into the
            // record.
            context.getActiveAmbassador().cancelNegotiatedAttributeOwnershipDivestiture(theObject, theAttributes);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotOwned e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeDivestitureWasNotRequested e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // Logged only when the cancellation was accepted by the delegate without an exception.
        CallLog.log(record);
    }

    /**
     * The cancel-acquisition call mirrors the one above, but its ownership failures are
     * AttributeAlreadyOwned and AttributeAcquisitionWasNotRequested instead of the divestiture
     * ones.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "cancelAttributeOwnershipAcquisition",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.cancelAttributeOwnershipAcquisition,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(theAttributes)
            );
        }
        try {
            // Forwarded once; this wrapper never retries, and any declared failure is logged and
            // rethrown below.
            context.getActiveAmbassador().cancelAttributeOwnershipAcquisition(theObject, theAttributes);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeAlreadyOwned e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeAcquisitionWasNotRequested e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // An entry is written only after the cancellation returns normally.
        CallLog.log(record);
    }

    /**
     * The query takes a single AttributeHandle rather than a set, so the record uses the
     * single-handle toLogString form. It returns nothing, so a successful call logs just the
     * record.
     */
    @Override
    public void queryAttributeOwnership(
            ObjectInstanceHandle theObject,
            AttributeHandle theAttribute
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "queryAttributeOwnership",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.queryAttributeOwnership,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(theAttribute)
            );
        }
        try {
            // Any declared failure here is one of six types, each logged and then rethrown.
            context.getActiveAmbassador().queryAttributeOwnership(theObject, theAttribute);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        CallLog.log(record);
    }

    /**
     * The ownership check returns a boolean, which is kept in a local so that it can be logged
     * before it is returned.
     */
    @Override
    public boolean isAttributeOwnedByFederate(
            ObjectInstanceHandle theObject,
            AttributeHandle theAttribute
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "isAttributeOwnedByFederate",
                    ServiceGroup.OWNERSHIP_MANAGEMENT,
                    context.getDispatcher().serviceIds.isAttributeOwnedByFederate,
                    0,
                    CallLog.toLogString(theObject),
                    CallLog.toLogString(theAttribute)
            );
        }
        // Definitely assigned on every path that reaches the log call, because each catch
        // rethrows.
        boolean result;
        try {
            // The delegate's answer is taken as it stands; the wrapper never changes it.
            result = context.getActiveAmbassador().isAttributeOwnedByFederate(theObject, theAttribute);
        } catch (ObjectInstanceNotKnown e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (AttributeNotDefined e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // The boolean goes through CallLog.toLogString as an extra log argument; for example, a
        // true answer is logged alongside the record and then true is returned.
        CallLog.log(record, CallLog.toLogString(result));
        return result;
    }

    // --- Time Management -------------------------------------

    @Override
    public void enableTimeRegulation(
            LogicalTimeInterval theLookahead
    ) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Time-management calls follow the same pattern but are recorded under
        // ServiceGroup.TIME_MANAGEMENT. Here the lookahead interval is the one argument rendered
        // into the record.
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "enableTimeRegulation",
                    ServiceGroup.TIME_MANAGEMENT,
                    context.getDispatcher().serviceIds.enableTimeRegulation,
                    0,
                    CallLog.toLogString(theLookahead)
            );
        }
        try {
            // The lookahead object is forwarded unchanged; if it is rejected, the delegate's
            // InvalidLookahead is logged and rethrown like the other declared failures.
            context.getActiveAmbassador().enableTimeRegulation(theLookahead);
        } catch (TimeRegulationAlreadyEnabled e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (InvalidLookahead e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (InTimeAdvancingState e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RequestForTimeRegulationPending e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // Reached only after time regulation was enabled without an exception from the delegate.
        CallLog.log(record);
    }

    /**
     * The disable call takes no arguments, so its record holds only the name, group, service id
     * and the literal 0. Its failure list includes TimeRegulationIsNotEnabled.
     */
    @Override
    public void disableTimeRegulation(
    ) throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            // With no arguments, nothing is converted to a string, but the record is still built
            // only when logging is on.
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "disableTimeRegulation",
                    ServiceGroup.TIME_MANAGEMENT,
                    context.getDispatcher().serviceIds.disableTimeRegulation,
                    0
            );
        }
        try {
            context.getActiveAmbassador().disableTimeRegulation();
        } catch (TimeRegulationIsNotEnabled e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // An entry is written only on a normal return from the delegate.
        CallLog.log(record);
    }

    /**
     * The constrained-mode request also has no arguments. It declares
     * TimeConstrainedAlreadyEnabled and RequestForTimeConstrainedPending alongside the common
     * failures, and each of them is logged before being rethrown.
     */
    @Override
    public void enableTimeConstrained(
    ) throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        RtiCallRecord record = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
            record = new RtiCallRecord(
                    context.getDispatcher(),
                    "enableTimeConstrained",
                    ServiceGroup.TIME_MANAGEMENT,
                    context.getDispatcher().serviceIds.enableTimeConstrained,
                    0
            );
        }
        try {
            // Forwarded to the context's current active ambassador, like every call above.
            context.getActiveAmbassador().enableTimeConstrained();
        } catch (TimeConstrainedAlreadyEnabled e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (InTimeAdvancingState e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RequestForTimeConstrainedPending e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (FederateNotExecutionMember e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (SaveInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RestoreInProgress e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        } catch (RTIinternalError e) {
            CallLog.logException(context.getDispatcher(), record, e, 0);
            throw e;
        }
        // Marks a successful return from enableTimeConstrained; with logging off, this still runs
        // with a null record.
        CallLog.log(record);
    }

}
