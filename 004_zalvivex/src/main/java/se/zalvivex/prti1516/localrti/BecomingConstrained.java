/*
 * Time-management state for a federate whose request to become time-constrained is still pending.
 * The federate drives it through ensureNoSave, which drains queued messages. Once the requested
 * time has reached the available time, it marks the federate constrained, informs the central
 * link, queues the enabled callback and switches to IdleState. Enabling regulation in the meantime
 * moves to BecomingRegulatingConstrained, while time-advance calls and repeat requests are refused
 * with exceptions.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedIsNotEnabled;

import se.zalvivex.prti1516.callbacks.TimeConstrainedEnabledCallback;

class BecomingConstrained extends TimeManagementState
{
	private static final long serialVersionUID = 7495148980357214025L;
	private static BecomingConstrained _instance = null;

	/**
	 * Creates one shared instance on the first call and hands it to every caller after that; the
	 * class has no instance fields, so federates share it.
	 */
	static BecomingConstrained getInstance()
    {
        if (_instance == null)
        {
            _instance = new BecomingConstrained();
        }

        return _instance;
    }

    int getTimeState()
    {
        return 0;
    }

	void ensureNoSave(Federate federateState) throws SaveInProgress
	{
        // Receive-order messages are delivered first, in FIFO order; if the federate asks to stop
        // callbacks, the rest stay queued and no constrained check is made on this call.
        while (!federateState._messageQueueFIFO.isEmpty())
		{
			federateState.processMessage( (QueuedMessage) federateState._messageQueueFIFO.poll(), false, false );
			
			if(federateState.shouldStopCallbacks())
			{
				return;
			}
		}

		// During a restore no time-stamped message is delivered and the state does not change.
		if(federateState.isRestoreInProgress())
		{
			return;
		}
		
		LogicalTime maxTSOGrant;
		
		// The delivery bound is the smaller of requested and available time; e.g. requested 10 and
		// available 8 give a bound of 8.
		if(federateState.getRequestedTime().compareTo(federateState.getAvailableTime()) < 0)
		{
			maxTSOGrant = federateState.getRequestedTime();
		}
		else
		{
			maxTSOGrant = federateState.getAvailableTime();
		}

		while (federateState.hasTsoMessages())
		{
			QueuedMessage message = federateState.pollMessageNotAfter(null);
			if (message == null)
			{
				break;
			}
			
			// Only strictly earlier messages pass: with bound 8, a message at 7 is delivered and
			// applied, one at 8 is put back and ends the loop, as does a null poll.
			if (message._theTime.compareTo(maxTSOGrant) < 0)
			{
				federateState.processMessage(message, false, false);

				message.apply(federateState);
				
				if(federateState.shouldStopCallbacks())
				{
					return;
				}
			}
			else
			{
				federateState.requeue(message);
				break;
			}
		}

		// With requested time 10, the switch waits until available time reaches 10. An
		// RTIinternalError from the central link is only printed, and the callback and state
		// change still go ahead.
		if (federateState.getRequestedTime().compareTo(federateState.getAvailableTime()) <= 0)
	    {
			federateState.setConstrained(true);
			try {
                federateState._lrc.getCentralLink().timeConstrainedEnabled(federateState);
			} catch (RTIinternalError e) {
				e.printStackTrace();
			}
			
			// Queue a call-back.
            federateState.enqueueCallback(new TimeConstrainedEnabledCallback(federateState.getCurrentTime()));
			
			// Change state.
            federateState.setTimeState(IdleState.getInstance());
	    }
	}

	void setLookahead(LogicalTimeInterval newInterval, Federate federateState) throws RTIinternalError
	{
		federateState.setLookaheadInterval(newInterval);
		federateState.setPendingLookahead(newInterval);

		// The state changes before the central link call, so an RTIinternalError from
		// enableTimeRegulation leaves the federate in the combined state with the new lookahead
		// already stored.
		federateState.setTimeState(BecomingRegulatingConstrained.getInstance());
        federateState._lrc.getCentralLink().enableTimeRegulation(newInterval);
	}

    void disableTimeRegulation(Federate federateState) throws RTIinternalError
    {
        federateState.setRegulating(false);
        // Active and pending lookahead both drop to zero, and that zero is what setTimeParameters
        // sends below, with the current time as both time and message time; the state itself stays
        // unchanged.
        federateState.setLookaheadInterval(federateState.getLookaheadFactory().makeZero());
        federateState.setPendingLookahead(federateState.getLookaheadFactory().makeZero());
        
        federateState._lrc.getCentralLink().notifyRegulationDisabled(federateState);

        LogicalTime messageTime = federateState.getCurrentTime();
        federateState._lrc.getCentralLink().setTimeParameters(federateState.getCurrentTime(), federateState.getLookahead(),
                federateState.getTimeBase(), messageTime, false, false);
    }

	void enableTimeConstrained(Federate federateState) throws RequestForTimeConstrainedPending
	{
		// This and each advance call below throw before touching any federate state.
		throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130002)");
	}

	void disableTimeConstrained(Federate federateState) throws TimeConstrainedIsNotEnabled
	{
		throw new TimeConstrainedIsNotEnabled("Time Constrained Was Not Enabled (909130003)");
	}

	void requestTimeAdvance(LogicalTime newTime, Federate federateState) throws RequestForTimeConstrainedPending
	{
		throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130004)");
	}

	void requestNextEventTime(LogicalTime newTime, Federate federateState) throws RequestForTimeConstrainedPending
	{
		throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130005)");
	}

	void queryTimeAdvance(LogicalTime newTime, Federate federateState) throws RequestForTimeConstrainedPending
	{
		throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130006)");
	}

	void retractTimeAdvance(LogicalTime newTime, Federate federateState) throws RequestForTimeConstrainedPending
	{
		throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130007)");
	}

	void commitTimeAdvance(LogicalTime newTime, Federate federateState) throws RequestForTimeConstrainedPending
	{
		throw new RequestForTimeConstrainedPending("Enable Time Constrained Pending (909130008)");
	}

	void cancelTimeRegulationRequest(LogicalTime currentTime, Federate federateState) 
	throws InvalidLogicalTime, NoRequestToEnableTimeRegulationWasPending, FederateInternalError
	{
		throw new NoRequestToEnableTimeRegulationWasPending("Enable Time Regulation Was Not" + "Pending (909130009)");
	}

	public String toString()
	{
		return "Becoming constrained";
	}

	void bindTimeCallback(Federate federateState, QueuedMessage message)
	{
		// Nothing to do.
	}
}
