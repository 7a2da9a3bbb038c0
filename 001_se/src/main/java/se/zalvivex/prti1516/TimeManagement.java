/*
 * Static entry points for the time management services of a federate. Each method checks the
 * federate's flags or the argument values, throws the matching HLA exception when a precondition
 * fails, and otherwise hands the work to the Federate. The four advance requests and the flush
 * request share one pattern: reject times before the factory's initial time or before the current
 * logical time, call LicenseChecker.check, then pass the time on. Order-type changes and object
 * removal work on attribute, interaction-class and object-class data reached through the federate.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import java.util.Iterator;

class TimeManagement {
  /**
   * Private constructor: the class is only used through its static methods.
   */
  private TimeManagement() {}

  /**
   * Only the already-regulating flag and the sign of the lookahead are checked here; a zero
   * lookahead is accepted, and the validated value goes to federate.modifyLookahead.
   */
  static void enableTimeRegulation(LogicalTimeInterval theLookahead, Federate federate)
      throws TimeRegulationAlreadyEnabled, RequestForTimeRegulationPending,
             InTimeAdvancingState, InvalidLookahead, RTIinternalError {
    if (federate.isTimeRegulating()) {
      throw new TimeRegulationAlreadyEnabled("Time Regulation Already Enabled (909119001)");
    }

    LogicalTimeInterval zero = federate.getLogicalTimeIntervalFactory().makeZero();
    if (theLookahead.compareTo(zero) < 0) {
      throw new InvalidLookahead("Invalid Lookahead (909119003)");
    }

    federate.modifyLookahead(theLookahead);
  }

  static void disableTimeRegulation(Federate federate)
      throws TimeRegulationIsNotEnabled, RTIinternalError {
    if (!federate.isTimeRegulating()) {
      throw new TimeRegulationIsNotEnabled("Time Regulation Was Not Enabled (909119004)");
    }

    federate.disableTimeRegulation();
  }

  static void enableTimeConstrained(Federate federate)
      throws TimeConstrainedAlreadyEnabled, RequestForTimeConstrainedPending,
             InTimeAdvancingState, RTIinternalError {
    if (federate.isTimeConstrained()) {
      throw new TimeConstrainedAlreadyEnabled("Time Constrained Already Enabled (909119005)");
    }

    federate.enableTimeConstrained();
  }

  static void disableTimeConstrained(Federate federate) throws
      TimeConstrainedIsNotEnabled, RTIinternalError {
    if (!federate.isTimeConstrained()) {
      throw new TimeConstrainedIsNotEnabled("Time Constrained Was Not Enabled (909119006)");
    }

    federate.disableTimeConstrained();
  }

  /**
   * Checks run in order: regulation enabled, not in state 1, lookahead not negative; only then is
   * the requested lookahead stored and the network told.
   */
  static void modifyLookahead(
      LogicalTimeInterval theLookahead, Federate federate)
      throws TimeRegulationIsNotEnabled, InvalidLookahead,
             InTimeAdvancingState, RTIinternalError {
    if (!federate.isTimeRegulating()) {
      throw new TimeRegulationIsNotEnabled("Time Regulation not enabled (909119004)");
    }

    // State 1 is the time advancing state.
    if (federate.getTimeStateValue() == 1) {
      throw new InTimeAdvancingState("Federate in time advancing state (909112112)");
    }

    LogicalTimeInterval zero = federate.getLogicalTimeIntervalFactory().makeZero();

    try {
      if (theLookahead.compareTo(zero) < 0) {
        throw new InvalidLookahead("Invalid Lookahead (909119007)");
      }

      // The requested value is stored before the time arithmetic, so an IllegalTimeArithmetic
      // below leaves it set even though RTIinternalError is thrown.
      federate.setRequestedLookahead(theLookahead);
      // testTime is the logical time plus the new lookahead, plus epsilon when epsilonAdjust is
      // set: logical time 5 and lookahead 3 give 8, or 8 plus epsilon.
      LogicalTime testTime =
          federate.getLogicalTime().add(theLookahead);
      if (federate.epsilonAdjust) {
        testTime = testTime.add(federate.getEpsilon());
      }
      // The last argument is true exactly when epsilonAdjust is off.
      federate.getNetwork().updateTimeState(federate.getLogicalTime(), 
          federate.getLookahead(), federate.getMinNextEvent(), testTime,
          false, !federate.epsilonAdjust);
    } catch (IllegalTimeArithmetic illegalTimeArithmetic) {
      throw new RTIinternalError("Unable to modify Lookahead (909119008)");
    }
  }

  /**
   * Both async-delivery methods only flip the federate's flag, throwing when it already has the
   * requested value.
   */
  static void enableAsyncDelivery(Federate federate)
      throws AsynchronousDeliveryAlreadyEnabled, RTIinternalError {
    if (federate.isAsyncDelivery()) {
      throw new AsynchronousDeliveryAlreadyEnabled("Asynchronous Delivery Already Enabled (909119010)");
    }

    federate.setAsyncDelivery(true);
  }

  static void disableAsyncDelivery(Federate federate)
      throws AsynchronousDeliveryAlreadyDisabled, RTIinternalError {
    if (!federate.isAsyncDelivery()) {
      throw new AsynchronousDeliveryAlreadyDisabled("Asynchronous Delivery Already Disabled (909119011)");
    }

    federate.setAsyncDelivery(false);
  }

  static LogicalTime getFederateTime(Federate federate) {
    return federate.getLogicalTime();
  }

  /**
   * The next time reported is the federate's GALT, read directly.
   */
  static LogicalTime getNextTime(Federate federate)
      throws RTIinternalError {
    return federate.getGalt();
  }

  static LogicalTimeInterval getLookahead(Federate federate)
      throws TimeRegulationIsNotEnabled, RTIinternalError {
    if (!federate.isTimeRegulating()) {
      throw new TimeRegulationIsNotEnabled("Time Regulation not enabled (909119004)");
    }

    return federate.getLookahead();
  }

  /**
   * Returns the smaller of GALT and the federate's MNET time: GALT 7 and MNET 9 give 7; on a tie,
   * such as both 9, the MNET value is returned.
   */
  static LogicalTime computeEffectiveTime(Federate federate)
      throws RTIinternalError {
    LogicalTime mnetTime = federate.computeMnetTime();
    if (federate.getGalt().compareTo(mnetTime) < 0) {
      return federate.getGalt();
    } else {
      return mnetTime;
    }
  }

  /**
   * Both checks compare times: a time equal to the current logical time passes, and one below the
   * factory's initial time fails with InvalidLogicalTime before the already-passed check is
   * reached. Validation happens before LicenseChecker.check, which runs before the Federate sees
   * the request.
   */
  static void timeAdvanceRequest(final LogicalTime theTime, Federate federate)
      throws InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             RTIinternalError {
    if (theTime.compareTo(federate.getLogicalTimeFactory().makeInitial()) < 0) {
      throw new InvalidLogicalTime("Invalid Federation Time (909119012)");
    }

    if (theTime.compareTo(federate.getLogicalTime()) < 0) {
      throw new LogicalTimeAlreadyPassed("Time Already Passed (909119013)");
    }

    LicenseChecker.check();

    federate.requestTimeAdvance(theTime);
  }

  /**
   * Same checks and order as timeAdvanceRequest with its own error codes; the time is handed to
   * federate.nextEventRequest.
   */
  static void timeAdvanceRequestAvailable(
      final LogicalTime theTime, Federate federate)
      throws InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             RTIinternalError {
    if (theTime.compareTo(federate.getLogicalTimeFactory().makeInitial()) < 0) {
      throw new InvalidLogicalTime("Invalid Federation Time (909119014)");
    }

    if (theTime.compareTo(federate.getLogicalTime()) < 0) {
      throw new LogicalTimeAlreadyPassed("Federation Time Already Passed (909119015)");
    }

    LicenseChecker.check();

    federate.nextEventRequest(theTime);
  }

  /**
   * Same checks as the other requests; the time is handed to federate.timeAdvanceRequest.
   */
  static void nextEventRequest(
      final LogicalTime theTime, Federate federate)
      throws InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             RTIinternalError {
    if (theTime.compareTo(federate.getLogicalTimeFactory().makeInitial()) < 0) {
      throw new InvalidLogicalTime("Invalid Federation Time (909119016)");
    }

    if (theTime.compareTo(federate.getLogicalTime()) < 0) {
      throw new LogicalTimeAlreadyPassed("Federation Time Already Passed (909119017)");
    }

    LicenseChecker.check();

    federate.timeAdvanceRequest(theTime);
  }

  /**
   * Same checks; the time is handed to federate.requestAdvance.
   */
  static void nextEventRequestAvailable(
      final LogicalTime theTime, Federate federate)
      throws InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             RTIinternalError {
    if (theTime.compareTo(federate.getLogicalTimeFactory().makeInitial()) < 0) {
      throw new InvalidLogicalTime("Invalid Federation Time (909119018)");
    }

    if (theTime.compareTo(federate.getLogicalTime()) < 0) {
      throw new LogicalTimeAlreadyPassed("Federation Time Already Passed (909119019)");
    }

    LicenseChecker.check();

    federate.requestAdvance(theTime);
  }

  /**
   * Same checks; the time is handed to federate.requestTimeAdvanceAndWait.
   */
  static void flushQueueRequest(
      final LogicalTime theTime, Federate federate)
      throws InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             RTIinternalError {
    if (theTime.compareTo(federate.getLogicalTimeFactory().makeInitial()) < 0) {
      throw new InvalidLogicalTime("Invalid Federation Time (909119020)");
    }

    if (theTime.compareTo(federate.getLogicalTime()) < 0) {
      throw new LogicalTimeAlreadyPassed("Federation Time Already Passed (909119021)");
    }

    LicenseChecker.check();

    federate.requestTimeAdvanceAndWait(theTime);
  }

  /**
   * Passes the time to the federate's regulation update without any check of flags or range.
   */
  static void flushTime(Federate federate, LogicalTime time)
      throws RTIinternalError {
    federate.updateTimeRegulation(time);
  }

  /**
   * Overwrites the federate's GALT with the given time, unchecked.
   */
  static void setTime(Federate federate, LogicalTime time) {
    federate.setGalt(time);
  }

  /**
   * Looks up the object among the federate's known objects and changes the order type of each
   * listed attribute, which must be owned.
   */
  static void changeAttributeOrderType(
      Integer theObjectHandle,
      AttributeDescriptor theAttributeHandles,
      OrderType theType,
      Federate federate)
      throws ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError {
    ObjectInstance2 instance = federate.getKnownObject(theObjectHandle);
    Iterator i = theAttributeHandles.iterator();
    while (i.hasNext()) {
      // Each element of the descriptor must be an AttributeHandle2, or the cast fails with
      // ClassCastException.
      AttributeHandle2 ah = (AttributeHandle2) i.next();
      AttributeState attr = instance.getAttribute(ah);
      // Attributes processed before an unowned one keep their new order type, since the exception
      // is thrown in the middle of the loop.
      if (!attr.isOwned()) {
        throw new AttributeNotOwned("ChangeAttributeOrderType: "
            + attr.toString() + " not owned"
            + " (909119023)");
      } else {
        attr.setOrderType(theType);
      }
    }
  }

  static void changeInteractionOrderType(
      Integer interactionClassHandle,
      OrderType theType,
      Federate federate)
      throws InteractionClassNotDefined,
             InteractionClassNotPublished,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError {
    // The class comes from the federation by handle; only a published class may have its order
    // type changed.
    InteractionClass ic =
      federate.getFederation().getInteractionClass(interactionClassHandle); 
    if (!ic.isPublished()) {
      throw new InteractionClassNotPublished("ChangeInteractionTransportType:"
          + " Interaction class not published"
          + " (909119024)");
    } else {
      ic.setOrderType(theType);
    }
  }

  /**
   * Removes an object across the federation after checking that the federate is time regulating.
   */
  static void removeObjectInstance(int objectHandle, Federate federate)
      throws TimeRegulationIsNotEnabled, RTIinternalError {
    if (!federate.isTimeRegulating()) {
      throw new TimeRegulationIsNotEnabled("Time Regulation not enabled (909119004)");
    }

    ObjectInstance2 instance = federate.getGrantedObject(objectHandle);

    // Stays 0 when the federate holds no granted object under this handle, and that 0 is what
    // every class receives.
    int reflectCount = 0;
    if (instance != null) {
      // The reflect count is read before instance.reset runs, so the classes receive the value
      // from before the reset.
      reflectCount = instance.getReflectCount();
      instance.reset();
      federate.removeGrantRequest(objectHandle);
      // A failure to announce the removal is printed and swallowed, so the per-class removal below
      // still runs.
      try {
        federate.getNetwork().announceRemoval(objectHandle);
      } catch (RTIinternalError exception) {
        exception.printStackTrace();
      }
    }
    // Every class in the federation is told to drop the handle, whether or not a granted object
    // was found.
    Iterator i = federate.getFederation().classIterator();
    while (i.hasNext()) {
      federate.getFederation().nextClass(i).removeInstance(objectHandle,
          reflectCount);
    }
  }
}
