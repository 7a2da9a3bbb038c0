package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.NotConnected;

/**
 * Adapts the evolved RTI ambassador to the classic interface, converting evolved exceptions to
 * classic ones.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {

    /**
     * Every method forwards to this ambassador without a null check. It must be assigned before
     * the first call, or each method fails with NullPointerException instead of a classic RTI
     * exception.
     */
    protected RTIambassador _realRTIambassador;

    /**
     * Each method below follows one pattern. It calls the evolved service, catches each checked
     * exception by its exact type, and rethrows the classic counterpart. The classic throws clause
     * names no evolved types, so Java rejects the method unless every checked exception the
     * evolved call declares has a catch here.
     */
    @Override
    public void disableTimeRegulation()
            throws
            TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.disableTimeRegulation();
        }
        catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled e) {
            // The converter returns the exception rather than throwing it. The throw ends the
            // catch block and lets the compiler check the returned type against the throws clause.
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            // These are separate blocks rather than one multi-catch because the converter overload
            // is chosen by the static type of e. A multi-catch parameter takes the common
            // supertype, which would select a different overload or none at all.
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * The adapter keeps no time-management state of its own. Repeated or conflicting requests are
     * detected only by the evolved RTI and reach the caller through the exceptions caught below.
     */
    @Override
    public void enableTimeConstrained()
            throws
            TimeConstrainedAlreadyEnabled,
            InTimeAdvancingState,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.enableTimeConstrained();
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This has the same catch set as disableTimeRegulation apart from the service-specific "not
     * enabled" exception. Keep the two lists in step when the converter changes.
     */
    @Override
    public void disableTimeConstrained()
            throws
            TimeConstrainedIsNotEnabled,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.disableTimeConstrained();
        }
        catch (hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    //----------------------------------------------------------
    //                   TIME ADVANCE SERVICES
    //----------------------------------------------------------
    @Override
    public void timeAdvanceRequest(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            // The classic time is converted before the evolved call, so the RTI is never asked to
            // advance if conversion fails. Anything toEvolved throws that matches none of the
            // catches below propagates unchanged.
            _realRTIambassador.timeAdvanceRequest(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This has the same shape as timeAdvanceRequest, and only the evolved service differs. A
     * change to the time conversion or to the exception list there applies here too.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.timeAdvanceRequestAvailable(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This is the same conversion and catch list as timeAdvanceRequest. The time argument is
     * converted with toEvolved before the evolved RTI sees it.
     */
    @Override
    public void nextMessageRequest(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.nextMessageRequest(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This is the same conversion and catch list as timeAdvanceRequest, forwarded to the
     * "available" variant of next message request.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.nextMessageRequestAvailable(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This is the same conversion and catch list as the other time-advance requests. Exceptions
     * from the evolved call are translated one type at a time, as above.
     */
    @Override
    public void flushQueueRequest(LogicalTime theTime)
            throws
            InvalidLogicalTime,
            LogicalTimeAlreadyPassed,
            InTimeAdvancingState,
            RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.flushQueueRequest(toEvolved(theTime));
        }
        catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * The adapter does not track whether asynchronous delivery is already on. A second enable is
     * reported only through the evolved AsynchronousDeliveryAlreadyEnabled, converted below.
     */
    @Override
    public void enableAsynchronousDelivery()
            throws
            AsynchronousDeliveryAlreadyEnabled,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.enableAsynchronousDelivery();
        }
        catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This mirrors enableAsynchronousDelivery, and again only the evolved RTI decides whether
     * delivery was already disabled.
     */
    @Override
    public void disableAsynchronousDelivery()
            throws
            AsynchronousDeliveryAlreadyDisabled,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            _realRTIambassador.disableAsynchronousDelivery();
        }
        catch (hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This query has no arguments to convert, so its catch list omits the time-related exceptions
     * that the advance requests handle.
     */
    @Override
    public TimeQueryReturn queryGALT()
            throws
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            // The unqualified toClassic is this class's own result converter, not the exception
            // converter. It runs only after the evolved query returns, so nothing is converted
            // when the query throws.
            return toClassic(_realRTIambassador.queryGALT());
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This has the same catch list as queryGALT, because it also takes no time argument.
     */
    @Override
    public LogicalTime queryLogicalTime()
            throws
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        try {
            // The evolved logical time is converted back to the classic type before returning.
            // Callers therefore never see an evolved LogicalTime from this adapter.
            return toClassic(_realRTIambassador.queryLogicalTime());
        }
        catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }
}
