/*
 * Static helpers check time-management and ordering requests against a federate's state, then hand
 * the work to the Federate, throwing the hla.rti1516 exception of the first check that fails. The
 * class holds no state of its own: every method takes the Federate it works on. The five
 * time-advance methods share one pattern. Each rejects a time before the time factory's initial
 * time, rejects a time before the current time, checks the call limit and then calls the matching
 * Federate request. The order-type methods change attributes of one object instance or a whole
 * interaction class, and retract restores an object instance and updates every peer federate.
 */
package se.zalvivex.prti1516.localrti;

import java.util.Iterator;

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

import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;

class TimeChecks
{
	/**
	 * The private constructor stops instantiation, since every member is static.
	 */
	private TimeChecks() {}

	static void enableTimeRegulation(
		LogicalTimeInterval interval, Federate federate) throws
		TimeRegulationAlreadyEnabled, RequestForTimeRegulationPending,
		InTimeAdvancingState, InvalidLookahead, RTIinternalError
	{
		if (federate.isTimeRegulationEnabled())
			throw new TimeRegulationAlreadyEnabled(
				"Time Regulation Already Enabled (909119001)");

		// Zero lookahead is accepted; only an interval below the lookahead factory's zero, such as
		// -1, raises InvalidLookahead.
		if (interval.compareTo(federate.getLookaheadFactory().makeZero()) < 0)
			throw new InvalidLookahead("Invalid Lookahead (909119003)");

		// The time state asks the CRC; regulation takes effect when the CRC answers.
		federate.changeLookahead(interval);
	}

	static void disableTimeRegulation(Federate federate)
		throws TimeRegulationIsNotEnabled, RTIinternalError
	{
		if (!federate.isTimeRegulationEnabled())
			throw new TimeRegulationIsNotEnabled(
				"Time Regulation Was Not Enabled (909119004)");

		// The flag check comes first, so a federate that is not regulating gets
		// TimeRegulationIsNotEnabled and Federate.disableTimeRegulation is not called.
		federate.disableTimeRegulation();
	}

	static void enableTimeConstrained(Federate federate)
		throws TimeConstrainedAlreadyEnabled,
			RequestForTimeConstrainedPending, InTimeAdvancingState, RTIinternalError
	{
		if (federate.isTimeConstrainedEnabled())
			throw new TimeConstrainedAlreadyEnabled(
				"Time Constrained Already Enabled (909119005)");

		// The request goes to the Federate only after the already-enabled check passes.
		federate.enableTimeConstrained();
	}

	static void disableTimeConstrained(Federate federate)
		throws TimeConstrainedIsNotEnabled, RTIinternalError
	{
		if (!(federate.isTimeConstrainedEnabled()))
			throw new TimeConstrainedIsNotEnabled(
				"Time Constrained Was Not Enabled (909119006)");

		federate.disableTimeConstrained();
	}

	static void modifyLookahead(
		LogicalTimeInterval interval, Federate federate) throws
		TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState,
		RTIinternalError
	{
		if (!federate.isTimeRegulationEnabled())
		{
			throw new TimeRegulationIsNotEnabled(
				"Time Regulation not enabled (909119004)");
		}

		// state 1: federate is time advancing
		if (federate.getAdvanceState() == 1)
		{
			throw new InTimeAdvancingState(
				"Federate in time advancing state (909112112)");
		}

		// Zero comes from the lookahead factory so the comparison uses the same interval type as
		// the argument.
		final LogicalTimeInterval intZero =
			federate.getLookaheadFactory().makeZero();

		// The catch matches only IllegalTimeArithmetic from the add calls; InvalidLookahead thrown
		// inside the try still reaches the caller unchanged.
		try
		{

			if (interval.compareTo(intZero) < 0)
			{
				throw new InvalidLookahead("Invalid Lookahead (909119007)");
			}

			federate.setPendingLookahead(interval);
			// The timestamp is current time plus the new interval: current 10 and lookahead 5 give
			// 15.
			LogicalTime timestamp = federate.getCurrentTime().add(interval);

			if (federate._disallowSendOnGrantedTime)
			{
				// When sends on the granted time are disallowed, epsilon is added, so the example
				// gives 15 plus epsilon.
				timestamp = timestamp.add(federate.getEpsilon());
			}

			// The callbacks get getLookahead() rather than the argument, so the new interval
			// reaches them only through the timestamp; the last argument is the inverse of
			// _disallowSendOnGrantedTime.
			federate.getLrcCallbacks().setTimeParameters(
				federate.getCurrentTime(),
				federate.getLookahead(),
				federate.getTimeBase(),
				timestamp,
				false,
				!federate._disallowSendOnGrantedTime);
		}
		catch (IllegalTimeArithmetic ex)
		{
			throw new RTIinternalError("Unable to modify Lookahead (909119008)");
		}
	}

	static void enableAsynchronousDelivery(Federate federate) throws
		AsynchronousDeliveryAlreadyEnabled, RTIinternalError
	{
		if (federate.isAsynchronousDelivery())
			throw new AsynchronousDeliveryAlreadyEnabled(
				"Asynchronous Delivery Already Enabled (909119010)");

		// The flag is set only after the duplicate check, so a second enable throws instead of
		// setting it again.
		federate.setAsynchronousDelivery(true);
	}

	static void disableAsynchronousDelivery(Federate federate) throws
		AsynchronousDeliveryAlreadyDisabled, RTIinternalError
	{
		if (!(federate.isAsynchronousDelivery()))
			throw new AsynchronousDeliveryAlreadyDisabled(
				"Asynchronous Delivery Already Disabled (909119011)");

		// A second disable throws AsynchronousDeliveryAlreadyDisabled instead of clearing the flag
		// again.
		federate.setAsynchronousDelivery(false);
	}

	static LogicalTime queryLogicalTime(Federate federate)
	{
		// No state checks are made; the current time is returned as the Federate holds it.
		return federate.getCurrentTime();
	}

	static LogicalTime queryGalt(Federate federate) throws
		RTIinternalError
	{
		// GALT is read straight from the Federate's available time.
		return federate.getAvailableTime();
	}

	static LogicalTimeInterval queryLookahead(Federate federate)
		throws TimeRegulationIsNotEnabled, RTIinternalError
	{
		if (!federate.isTimeRegulationEnabled())
		{
			throw new TimeRegulationIsNotEnabled(
				"Time Regulation not enabled (909119004)");
		}

		// Lookahead is reported only while regulation is enabled; otherwise
		// TimeRegulationIsNotEnabled is thrown.
		return federate.getLookahead();
	}

	static LogicalTime queryLits(Federate federate) throws RTIinternalError
	{
		// Returns the earlier of GALT and the earliest queued time. Example: GALT 10 and
		// earliest 12 gives 10; when they are equal, the earliest time is returned.
		LogicalTime earliestTime = federate.getEarliestTime();
		if (federate.getAvailableTime().compareTo(earliestTime) < 0)
		{
			return federate.getAvailableTime();
		}

		return earliestTime;
	}

	static void timeAdvanceRequest(LogicalTime time, Federate federate) throws
		InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState,
		RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
		RTIinternalError
	{
		// The lower bound is the factory's initial time, so a time before it is invalid whatever
		// the current time is.
		if (time.compareTo(
			federate.getTimeFactory().makeInitial()) < 0)
		{
			throw new InvalidLogicalTime(
					"Invalid Federation Time (909119012)");
		}

		// A request equal to the current time passes; only a strictly earlier time raises
		// LogicalTimeAlreadyPassed.
		if (time.compareTo(federate.getCurrentTime()) < 0)
		{
			throw new LogicalTimeAlreadyPassed(
				"Time Already Passed (909119013)");
		}

		// The call limit is checked only after both time checks pass, so rejected requests never
		// count against it.
		LicenseManager.checkCallLimit();
		federate.timeAdvanceRequest(time);
	}

	static void nextMessageRequest(LogicalTime time, Federate federate) throws
		InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState,
		RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
		RTIinternalError
	{
		// The same two time checks as timeAdvanceRequest apply, differing only in exception
		// messages.
		if (time.compareTo(
			federate.getTimeFactory().makeInitial()) < 0)
		{
			throw new InvalidLogicalTime(
				"Invalid Federation Time (909119014)");
		}

		if (time.compareTo(federate.getCurrentTime()) < 0)
		{
			throw new LogicalTimeAlreadyPassed(
				"Federation Time Already Passed (909119015)");
		}

		LicenseManager.checkCallLimit();
		// This request is forwarded as nextEventRequest.
		federate.nextEventRequest(time);
	}

	static void flushQueueRequest(LogicalTime time, Federate federate) throws
		InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState,
		RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
		RTIinternalError
	{
		if (time.compareTo(
			federate.getTimeFactory().makeInitial()) < 0)
		{
			throw new InvalidLogicalTime(
				"Invalid Federation Time (909119016)");
		}

		if (time.compareTo(federate.getCurrentTime()) < 0)
		{
			throw new LogicalTimeAlreadyPassed(
				"Federation Time Already Passed (909119017)");
		}

		LicenseManager.checkCallLimit();
		// After the same checks the time goes to flushRequest.
		federate.flushRequest(time);
	}

	static void timeAdvanceRequestAvailable(LogicalTime time, Federate federate) throws
		InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState,
		RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
		RTIinternalError
	{
		if (time.compareTo(
			federate.getTimeFactory().makeInitial()) < 0)
		{
			throw new InvalidLogicalTime(
				"Invalid Federation Time (909119018)");
		}

		if (time.compareTo(federate.getCurrentTime()) < 0)
		{
			throw new LogicalTimeAlreadyPassed(
				"Federation Time Already Passed (909119019)");
		}

		LicenseManager.checkCallLimit();
		// The checks match timeAdvanceRequest; only the Federate method called differs.
		federate.timeAdvanceRequestAvailable(time);
	}

	static void nextMessageRequestAvailable(LogicalTime time, Federate federate) throws
		InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState,
		RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
		RTIinternalError
	{
		if (time.compareTo(
			federate.getTimeFactory().makeInitial()) < 0)
		{
			throw new InvalidLogicalTime(
				"Invalid Federation Time (909119020)");
		}

		if (time.compareTo(federate.getCurrentTime()) < 0)
		{
			throw new LogicalTimeAlreadyPassed(
				"Federation Time Already Passed (909119021)");
		}

		LicenseManager.checkCallLimit();
		// This request is forwarded as timeAdvanceRequestBounded.
		federate.timeAdvanceRequestBounded(time);
	}

	static void checkRequest(Federate federate, LogicalTime time)
	{
		// The time is stored as GALT with no check of its value.
		federate.setGalt(time);
	}

	static void checkGrant(Federate federate, LogicalTime time) throws
		RTIinternalError
	{
		// The granted time goes to updateTimeRegulation, which may throw RTIinternalError.
		federate.updateTimeRegulation(time);
	}

	static void changeAttributeOrderType(
		Integer objectInstanceH,
		AttributeHandleSetImpl attributeSet,
		OrderType order,
		Federate federate)
		throws
			ObjectInstanceNotKnown,
			AttributeNotDefined,
			AttributeNotOwned,
			SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		final ObjectInstance objectInstance = federate.getObjectInstance(objectInstanceH);

		// The FDD model is fetched once and passed to each attribute lookup in the loop.
		final FddModel fddModel = federate._federation.getFdd();
		AttributeHandleImpl attributeH;
		for (final Iterator iterator = attributeSet.iterator();
			iterator.hasNext();)
		{
			attributeH = (AttributeHandleImpl) iterator.next();
			final Attribute attribute = objectInstance.getAttribute(attributeH, fddModel);
			// Attributes are changed one by one, so when a later attribute is not owned, those
			// before it already have the new order type when AttributeNotOwned is thrown.
			if (!attribute.isOwned())
			{
				throw new AttributeNotOwned(
					new StringBuffer()
					.append("ChangeAttributeOrderType: ")
					.append(attribute.toString())
					.append(" not owned")
					.append(" (909119023)")
					.toString());
			}

			// Each owned attribute gets the same order type.
			attribute.setOrderType(order);
		}
	}

	static void changeInteractionOrderType(
		Integer classHandle,
		OrderType order,
		Federate federate)
		throws
			InteractionClassNotDefined,
			InteractionClassNotPublished,
			SaveInProgress, RestoreInProgress,
			RTIinternalError
	{

		final InteractionClass interactionClass = federate.getFederation().getInteractionClass(classHandle);
		// Only a published interaction class may change its order type; the class is changed for
		// the whole federate.
		if (!interactionClass.isPublished())
		{
			throw new InteractionClassNotPublished("ChangeInteractionTransportType: Interaction class not published (909119024)");
		}

		interactionClass.setOrderType(order);
	}

	static void retract(int handle, Federate federate)
	throws TimeRegulationIsNotEnabled, RTIinternalError
	{
		if (!federate.isTimeRegulationEnabled())
		{
			throw new TimeRegulationIsNotEnabled(
				"Time Regulation not enabled (909119004)");
		}

		ObjectInstance objectInstance;

		// The class handle stays 0 when the federation has no instance for the handle, and peers
		// then receive 0.
		int objectClassHandle = 0;

		objectInstance = federate._federation.getObjectInstance(new Integer(handle));
		if (objectInstance != null)
		{
			objectClassHandle = objectInstance.getObjectId();
			// The instance is brought back by clearing its deleted mark, dropping it from the
			// discovered objects and cancelling its scheduled delete callback.
			objectInstance.unmarkDeleted();
			federate.removeDiscoveredObject(new Integer(handle));

			try
			{
				federate.getLrcCallbacks().unscheduleDeleteObjectInstance(handle);
			}
			catch (RTIinternalError exeption)
			{
				// A failure to cancel the delete callback is printed and not rethrown, so the peer
				// update below still runs.
				exeption.printStackTrace();
			}
		}

		// Every peer federate is told the handle and class handle, whether or not the instance was
		// found.
		final PeerFederate[] peerFederates = federate.getFederation().getFederates();
		for (int i = 0; i < peerFederates.length; i++)
		{
			peerFederates[i].setMode(handle, objectClassHandle);
		}
	}
}
