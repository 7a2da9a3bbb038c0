/*
 * Defines the operations that a federate's time-management state must implement. These cover
 * enabling and disabling regulation and constraint, lookahead, time advance requests and callback
 * binding. Each method receives the Federate it acts on, and throws the listed HLA exceptions when
 * the call is not allowed in that state. It implements Serializable so that a state object can be
 * written with Java serialization.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateInternalError;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import java.io.Serializable;

/**
 * Base class for the time management states of a federate.
 */
abstract class TimeManagementState implements Serializable
{

  /**
   * Implementations throw SaveInProgress or InvalidLogicalTime when the operation may not go ahead
   * in this state.
   */
  abstract void ensureNoSave(Federate federate) throws SaveInProgress, InvalidLogicalTime;

  abstract void setLookahead(LogicalTimeInterval lookahead, Federate federate)
          throws RequestForTimeRegulationPending, InTimeAdvancingState,
          RTIinternalError;

  abstract void disableTimeRegulation(Federate federate)
          throws TimeRegulationIsNotEnabled, RTIinternalError;

  abstract void enableTimeConstrained(Federate federate)
          throws TimeConstrainedAlreadyEnabled,
          RequestForTimeConstrainedPending, InTimeAdvancingState,
          RTIinternalError;

  abstract void disableTimeConstrained(Federate federate)
          throws TimeConstrainedIsNotEnabled, RTIinternalError;

  /**
   * Returns the state as an int code; the values are defined by the subclasses.
   */
  abstract int getTimeState();

  abstract void requestTimeAdvance(LogicalTime timeStep, Federate federate)
          throws InTimeAdvancingState, RequestForTimeRegulationPending,
          RequestForTimeConstrainedPending, RTIinternalError;

  abstract void requestNextEventTime(LogicalTime timeStep, Federate federate)
          throws InTimeAdvancingState, RequestForTimeRegulationPending,
          RequestForTimeConstrainedPending, RTIinternalError;

  abstract void queryTimeAdvance(LogicalTime time, Federate federate)
          throws InTimeAdvancingState, RequestForTimeRegulationPending,
          RequestForTimeConstrainedPending, RTIinternalError;

  abstract void retractTimeAdvance(LogicalTime timeStep, Federate federate)
          throws InTimeAdvancingState, RequestForTimeRegulationPending,
          RequestForTimeConstrainedPending, RTIinternalError;

  abstract void commitTimeAdvance(LogicalTime time, Federate federate)
          throws InTimeAdvancingState, RequestForTimeRegulationPending,
          RequestForTimeConstrainedPending, RTIinternalError;

  /**
   * Takes the time to use after withdrawing a pending time-regulation request, and throws
   * NoRequestToEnableTimeRegulationWasPending when there is none.
   */
  abstract void cancelTimeRegulationRequest(LogicalTime newTime,
          Federate federate) throws InvalidLogicalTime,
          NoRequestToEnableTimeRegulationWasPending, FederateInternalError;

  /**
   * Attaches a queued message to the federate according to this state's rules; it declares no
   * exceptions.
   */
  abstract void bindTimeCallback(Federate federate, QueuedMessage callback);
  
}
