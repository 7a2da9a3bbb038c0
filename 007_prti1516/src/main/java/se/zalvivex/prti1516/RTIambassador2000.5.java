package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationIsNotEnabled;

import se.zalvivex.prti1516.a.a;

/**
 * Implements the classic hla.rti1516 RTIambassador interface on top of an hla.rti1516e ambassador.
 * Every method follows one pattern. It forwards the call to b and rethrows each 1516e exception as
 * its classic counterpart through ClassicExceptionConverter. Callers written against the classic
 * interface therefore never see a 1516e exception type.
 */
public class RTIambassador2000 implements RTIambassador {

    protected final a a;
    private final ObjectInstanceHandleFactory e;
    /**
     * Every method calls through b, and b is neither final nor set in this class. It must be
     * assigned before the first call, or each call ends in a NullPointerException that none of the
     * catch blocks handle.
     */
    protected hla.rti1516e.RTIambassador b;

    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The catch clauses spell out hla.rti1516e because simple names such as SaveInProgress are
        // imported from hla.rti1516 for the throws clauses. An unqualified catch would name the
        // classic type and let the 1516e exception escape. The same holds in every method below.
        try {
            // The catch list has to track the checked exceptions the 1516e method declares. The
            // classic throws clause cannot list 1516e types, so a new checked exception there
            // needs a catch here. A catch for a checked exception the call can no longer throw is
            // a compile error, so it must be dropped.
            b.enableTimeConstrained();
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            // NotConnected is not in this throws clause. The toClassic overload taking it must
            // therefore return a type this method may throw, either one listed here or an
            // unchecked one, or this line does not compile. The same applies to every NotConnected
            // catch below.
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Has fewer catches than enableTimeConstrained because the catch list follows what the 1516e
     * disable call declares, not what the enable call declares.
     */
    @Override
    public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.disableTimeConstrained();
        } catch (hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled e) {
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
     * LogicalTimeAlreadyPassed and InvalidLogicalTime come from the 1516e call; no check on the
     * time is made here.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Only the listed 1516e exceptions are mapped. Anything else thrown by a(...) or by
            // the call reaches the caller unchanged.
            b.timeAdvanceRequest(a(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
     * This method and the next three requests share timeAdvanceRequest's exception mapping line
     * for line; only the 1516e method called differs. A change to one mapping belongs in all five.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.timeAdvanceRequestAvailable(a(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
    public void nextMessageRequest(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.nextMessageRequest(a(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
    public void nextMessageRequestAvailable(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.nextMessageRequestAvailable(a(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
    public void flushQueueRequest(LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.flushQueueRequest(a(logicalTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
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
     * A second enable without a disable in between is reported by the 1516e side and rethrown as
     * the classic AsynchronousDeliveryAlreadyEnabled.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.enableAsynchronousDelivery();
        } catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled e) {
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
     * Mirrors enableAsynchronousDelivery. Disabling while already disabled comes back as the
     * classic AsynchronousDeliveryAlreadyDisabled.
     */
    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.disableAsynchronousDelivery();
        } catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled e) {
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
    public TimeQueryReturn queryGALT() throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        TimeQueryReturn timeQueryReturn;
        try {
            // The result passes through a(...) inside the try. An exception from a(...) that is
            // not one of the listed 1516e types is not mapped and reaches the caller as is.
            timeQueryReturn = a(b.queryGALT());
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
        // timeQueryReturn is definitely assigned here because every catch rethrows. A catch that
        // returned or fell through would make this return fail to compile.
        return timeQueryReturn;
    }

    @Override
    public LogicalTime queryLogicalTime() throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogicalTime logicalTime;
        try {
            // The result goes through toClassic instead of a(...). As in queryGALT, it is returned
            // only after the try, which compiles because every catch rethrows.
            logicalTime = toClassic(b.queryLogicalTime());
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
        return logicalTime;
    }

    /**
     * Same shape as queryGALT. Only the 1516e query called differs, so the two mappings should be
     * kept in step.
     */
    @Override
    public TimeQueryReturn queryLITS() throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        TimeQueryReturn timeQueryReturn;
        try {
            timeQueryReturn = a(b.queryLITS());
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
        return timeQueryReturn;
    }

    /**
     * Whether the lookahead is acceptable, and whether time regulation is on, is decided by the
     * 1516e side; this method only maps its answer. The catch list has no pending-request types
     * because the 1516e call does not declare them.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval logicalTimeInterval) throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.modifyLookahead(a(logicalTimeInterval));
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
     * Outside time regulation the 1516e call fails with TimeRegulationIsNotEnabled, which surfaces
     * here in its classic form. No value is returned in that case.
     */
    @Override
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        LogicalTimeInterval logicalTimeInterval;
        try {
            logicalTimeInterval = a(b.queryLookahead());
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
        return logicalTimeInterval;
    }

    /**
     * The classic handle passes through a(...) before the call. A handle the 1516e side rejects
     * comes back as InvalidMessageRetractionHandle, and a message past the point of retraction as
     * MessageCanNoLongerBeRetracted.
     */
    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle) throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.retract(a(messageRetractionHandle));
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

}
