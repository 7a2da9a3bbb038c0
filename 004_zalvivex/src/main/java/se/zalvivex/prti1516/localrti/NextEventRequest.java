/*
 * Time-advance strategy for a next-event request. Each advance call delivers time-stamped messages
 * up to the smaller of requested and available time. If canAdvance allows, it then trims the
 * lookahead, computes the granted and next-event times, reports them to the central link and
 * grants the requested time. While the request is pending, handleMessage pulls the requested time
 * back to any earlier incoming message, so the grant lands on that message's time.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.util.DebugLog;

class NextEventRequest extends TimeAdvanceStrategy
{
	private static final long serialVersionUID = 4606619673179479398L;
	private static NextEventRequest _instance = null;
	
	// Last logged GALT value.
	LogicalTime _GALT;

	static NextEventRequest getInstance()
	{
		if(_instance == null)
		{
			_instance = new NextEventRequest();
		}

		return _instance;
	}

	/**
	 * A federate that is not constrained may always advance. A constrained one needs requested time
	 * strictly before available time, or a final available time, so requested equal to available
	 * blocks.
	 */
	boolean canAdvance(Federate federateState)
	{
		if(!federateState.isTimeConstrained())
		{
			return true;
		}

		// GALT may move on while advance runs: a message up to the requested time still queued
		// is delivered on the next pass, before the grant.
		if(federateState.getEarliestTime().compareTo(federateState.getRequestedTime()) <= 0)
		{
			return false;
		}

		// Reached only when getEarliestTime is past the request; e.g. earliest and requested both
		// 9 block even when available time is 20.
		if(federateState.getRequestedTime().compareTo(federateState.getAvailableTime()) < 0)
		{
			return true;
		}

		if(federateState.getAvailableTime().isFinal())
		{
			return true;
		}

		return false;
	}

	void advance(Federate federateState) throws SaveInProgress
	{
		if(federateState.isSaveInProgress())
		{
			return;
		}

		if(federateState.isTimeConstrained())
		{
			LogicalTime maxTSOGrant;

			if(federateState.getRequestedTime().compareTo(federateState.getAvailableTime()) < 0)
			{
				maxTSOGrant = federateState.getRequestedTime();
			}
			else
			{
				maxTSOGrant = federateState.getAvailableTime();
			}

			while(federateState.hasTsoMessages())
			{
				QueuedMessage message = federateState.takeNextMessage(maxTSOGrant);
				if(message == null)
				{
					break;
				}

				// The bound is inclusive: with bound 8, a message at 8 is processed in time order
				// and applied, while a later one is requeued and ends the loop.
				if(message._theTime.compareTo(maxTSOGrant) <= 0)
				{
					federateState.processMessage(message, true, false);
					message.apply(federateState);
				}
				else
				{
					federateState.requeue(message);
					break;
				}
			}
		}

		if(canAdvance(federateState))
		{
			LogicalTime theTime = federateState.getRequestedTime();
			LogicalTimeInterval minimumInterval = federateState.getMinLookahead();
			LogicalTimeInterval lookahead = federateState.getLookahead();

			// Only a lookahead above the minimum is trimmed, and requested time plus the new
			// interval never drops below current time plus the old lookahead. E.g. current 5,
			// lookahead 4, minimum 1: requested 12 lies beyond 9, so the interval becomes 1;
			// requested 7 is 2 from 9, so it becomes 2, and 7 + 2 still reaches 9.
			if(minimumInterval.compareTo(lookahead) < 0)
			{
				LogicalTime minimum = federateState.getCurrentTime();
				try
				{
					minimum = minimum.add(lookahead);
				}
				catch(IllegalTimeArithmetic ita)
				{
					ita.printStackTrace();
				}

				if(minimum.compareTo(theTime) < 0)
				{
					// Just set the lookahead interval to the minimum.
					federateState.setLookaheadInterval(minimumInterval);
				}
				else
				{
					// Set the lookahead interval to the distance between the requested
					// time and the current time plus lookahead; don't allow it to be too small.
					lookahead = minimum.distance(theTime);
					if(lookahead.compareTo(minimumInterval) < 0)
					{
						lookahead = minimumInterval;
					}
					federateState.setLookaheadInterval(lookahead);
				}
			}

			// A grant at a new time clears the send restriction, and a zero lookahead sets it
			// again; at an unchanged time with nonzero lookahead, the earlier setting carries
			// over.
			if(!theTime.equals(federateState.getCurrentTime()))
			{
				federateState._disallowSendOnGrantedTime = false;
			}

			if(federateState.getLookahead().isZero())
			{
				federateState._disallowSendOnGrantedTime = true;
			}

			try
			{
				// E.g. a new time of 10 with lookahead 0 gives granted time 10 + epsilon and next
				// event 10 + epsilon, and the central link is told sends at the granted time are
				// not allowed; lookahead 3 gives granted 13.
				LogicalTime nextTime = theTime.add(federateState.getLookahead());
				if(federateState._disallowSendOnGrantedTime)
				{
					nextTime = nextTime.add(federateState.getEpsilon());
				}
				federateState.setNextEventTime(theTime.add(federateState.getEpsilon()));
				federateState.setGrantedTime(nextTime);

                federateState._lrc.getCentralLink().setTimeParameters(theTime, federateState.getLookahead(),
						federateState.getTimeBase(), nextTime, false,
						!federateState._disallowSendOnGrantedTime);
			}
			catch(IllegalTimeArithmetic ita)
			{
				ita.printStackTrace();
			} catch (RTIinternalError e) {
				e.printStackTrace();
				// An RTIinternalError returns without granting, whereas an IllegalTimeArithmetic
				// is printed and the grant still goes ahead.
				return;
			}

			federateState.grantTimeAdvance(theTime);
		}
		else if(!federateState.getAvailableTime().equals(_GALT))
		{
			DebugLog.log( "GALT has changed from " + _GALT + " to " + federateState.getAvailableTime() + "" );
			_GALT = federateState.getAvailableTime();
		}
	}

	void handleMessage(Federate federateState, QueuedMessage message)
	{
		// Only a message earlier than a pending request matters. E.g. requested 10 and a message
		// at 6: requested becomes 6, and the central link gets 6 plus lookahead, plus epsilon when
		// lookahead is zero. If that call fails, requested goes back to 10.
		if(federateState.isTimeRequestPending())
		{
			if(message._theTime.compareTo(federateState.getRequestedTime()) < 0)
			{
				LogicalTime pendingTime = message._theTime;
				LogicalTime previousRequestedTime = federateState.getRequestedTime();
				federateState.setRequestedTime(pendingTime);
				LogicalTime potentialNextTime = pendingTime;
				try
				{
					potentialNextTime = potentialNextTime.add(federateState.getLookahead());
				}
				catch(IllegalTimeArithmetic ita)
				{
					ita.printStackTrace();
				}

				if(federateState.getLookahead().isZero())
				{
					try
					{
						potentialNextTime = potentialNextTime.add(federateState.getEpsilon());
					}
					catch(IllegalTimeArithmetic ita)
					{
						ita.printStackTrace();
					}
				}

				try
				{
                    federateState._lrc.getCentralLink().setTimeParameters(federateState.getCurrentTime(),
							federateState.getLookahead(), federateState.getTimeBase(),
							potentialNextTime, true,
							!federateState._disallowSendOnGrantedTime);
				}
				catch(RTIinternalError re)
				{
					Log.logText("Internal error in newTSOmessage"); 
					federateState.setRequestedTime(previousRequestedTime);
				}
			}
		}
	}

	public String toString()
	{
		return "Next Event Request";
	}
}
