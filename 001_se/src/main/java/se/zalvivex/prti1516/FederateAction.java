/*
 * Abstract base for a federate's behaviour in time management, asynchronous delivery, entry
 * dispatch and completion. Every method takes the Federate it acts on as a parameter, and the
 * class declares no fields. Only the two asynchronous-delivery methods have bodies, and each of
 * them just sets the federate's flag. All other behaviour comes from subclasses.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.FederateInternalError;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import java.io.Serializable;

/**
 * Serializable holds only if every subclass field is serializable as well; otherwise serializing
 * an instance fails at run time.
 */
abstract class FederateAction implements Serializable {

	/**
	 * Subclasses decide how the federate leaves time regulation. They may reject the call with
	 * InvalidLogicalTime or SaveInProgress.
	 */
	abstract void stopTimeRegulation(Federate federate)
				throws InvalidLogicalTime, SaveInProgress;

	/**
	 * Unlike the other abstract methods it returns a result. Callers get a yes or no answer for
	 * the given time, or an exception when the time or its arithmetic is invalid.
	 */
	abstract boolean canAdvance(Federate federate, LogicalTime logicalTime)
				throws InvalidLogicalTime, IllegalTimeArithmetic;

	abstract void setLookahead(LogicalTimeInterval lookahead, Federate federate)
                throws RequestForTimeRegulationPending,
                InTimeAdvancingState, RTIinternalError;

	abstract void disableTimeRegulation(Federate federate)
                throws
                TimeRegulationIsNotEnabled, RTIinternalError;

	abstract void enableTimeConstrained(Federate federate)
                throws
                TimeConstrainedAlreadyEnabled,
                RequestForTimeConstrainedPending,
                InTimeAdvancingState, RTIinternalError;

	abstract void disableTimeConstrained(Federate federate)
                throws
                TimeConstrainedIsNotEnabled, RTIinternalError;
	/**
	 * The meaning of the returned int rests entirely with each subclass.
	 */
	abstract int getKind();


	/**
	 * The body only sets the flag to true, so a second call leaves it true and raises nothing.
	 * Only overriding subclasses can throw the declared exceptions.
	 */
	void enableAsynchronousDelivery(Federate federate)
		throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember,
		SaveInProgress, RestoreInProgress, RTIinternalError {
		federate.setAsyncDelivery(true);
	}

	/**
	 * This mirrors enableAsynchronousDelivery: it sets the flag to false and never throws in this
	 * form.
	 */
	void disableAsynchronousDelivery(Federate federate)
		throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember,
		SaveInProgress, RestoreInProgress, RTIinternalError {
		federate.setAsyncDelivery(false);
	}

	/**
	 * The four request methods and queryLogicalTime share one exception set. That lets a caller
	 * handle any of them with the same catch clauses.
	 */
	abstract void timeAdvanceRequest(final LogicalTime logicalTime, Federate federate)
		throws InTimeAdvancingState, RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending, RTIinternalError;

	abstract void timeAdvanceRequestAvailable(final LogicalTime logicalTime, Federate federate)
		throws InTimeAdvancingState, RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending, RTIinternalError;

	abstract void nextEventRequest(final LogicalTime logicalTime, Federate federate)
		throws InTimeAdvancingState, RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending, RTIinternalError;

	abstract void nextEventRequestAvailable(final LogicalTime logicalTime, Federate federate)
		throws InTimeAdvancingState, RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending, RTIinternalError;

	abstract void queryLogicalTime(final LogicalTime logicalTime, Federate federate)
		throws InTimeAdvancingState, RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending, RTIinternalError;

	/**
	 * Unlike the request methods, this declares FederateInternalError and
	 * NoRequestToEnableTimeRegulationWasPending instead of the pending-state exceptions.
	 */
	abstract void abandonTimeRegulationRequest(final LogicalTime logicalTime, Federate federate)
		throws InvalidLogicalTime, NoRequestToEnableTimeRegulationWasPending,
		FederateInternalError;
	
	/**
	 * Subclasses receive the federate together with the entry to deliver to it.
	 */
	abstract void dispatch(Federate federate, NamedEntry namedEntry);

	abstract void complete(Federate federate);
}
