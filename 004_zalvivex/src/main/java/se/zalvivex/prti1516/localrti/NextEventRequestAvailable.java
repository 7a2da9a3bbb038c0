/*
 * Time-advance strategy for a next-event request that may be granted at the available time itself.
 * Advance delivers time-stamped messages up to the smaller of requested and available time. It
 * grants once requested time is not past available time and reports the new parameters to the
 * central link. handleMessage moves a pending request back to an earlier message's time.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

import se.zalvivex.prti1516.logger.Log;

class NextEventRequestAvailable extends TimeAdvanceStrategy
{
	private static final long serialVersionUID = 729362544762415231L;
	private static NextEventRequestAvailable _instance = null;

	static NextEventRequestAvailable getInstance()
	{
		if(_instance == null)
		{
			_instance = new NextEventRequestAvailable();
		}

		return _instance;
	}

	boolean canAdvance(Federate federateState)
	{
		if(!federateState.isTimeConstrained())
		{
			return true;
		}
		else if(federateState.getRequestedTime().compareTo(federateState.getAvailableTime()) <= 0)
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

				// Inclusive bound: a message exactly at the bound is delivered and applied; the
				// first later one is requeued.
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

			// E.g. current 5, lookahead 4, minimum 1: requested 12 gives interval 1, requested 7
			// gives 2, so requested plus interval never falls below 9.
			if(minimumInterval.compareTo(lookahead) < 0)
			{
				LogicalTime minimum = federateState.getCurrentTime();
				try
				{
					minimum = minimum.add(lookahead);
				}
				catch(IllegalTimeArithmetic e1)
				{
					e1.printStackTrace();
				}

				if(minimum.compareTo(theTime) < 0)
				{
					// Just set the lookahead interval to the minimum.
					lookahead = minimumInterval;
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

			if(!theTime.equals(federateState.getCurrentTime()))
			{
				federateState._disallowSendOnGrantedTime = false;
			}

			try
			{
				// nextTime uses the local lookahead, which holds the same value as the federate's
				// stored lookahead carried by the message.
				LogicalTime nextTime = theTime.add(lookahead);
				if(federateState._disallowSendOnGrantedTime)
				{
					nextTime = nextTime.add(federateState.getEpsilon());
				}
				// The next event time is the requested time with no epsilon; e.g. time 10,
				// lookahead 2 and no send restriction give granted 12 and next event 10.
				federateState.setNextEventTime(theTime);
				federateState.setGrantedTime(nextTime);

                federateState._lrc.getCentralLink().setTimeParameters(theTime, federateState.getLookahead(),
						federateState.getTimeBase(), nextTime, false,
						!federateState._disallowSendOnGrantedTime);
			}
			catch(IllegalTimeArithmetic e1)
			{
				e1.printStackTrace();
			} catch (RTIinternalError e) {
				// Both exceptions are only printed, and grantTimeAdvance still runs at the
				// requested time.
				e.printStackTrace();
			}

			federateState.grantTimeAdvance(theTime);
		}
	}

	void handleMessage(Federate federateState, QueuedMessage message)
	{
		if(federateState.isTimeRequestPending())
		{
			if(message._theTime.compareTo(federateState.getRequestedTime()) < 0)
			{
				LogicalTime pendingTime = message._theTime;
				// The message time itself, without lookahead or epsilon, goes to the central link;
				// e.g. requested 10 and a message at 6 send 6. A failure is logged, and requested
				// stays at 6.
				federateState.setRequestedTime(pendingTime);

				try
				{
                    federateState._lrc.getCentralLink().setTimeParameters(federateState.getCurrentTime(),
							federateState.getLookahead(), federateState.getTimeBase(),
							pendingTime, true,
							!federateState._disallowSendOnGrantedTime);
				}
				catch(RTIinternalError re)
				{
					Log.logText("Internal error in newTSOmessage"); 
				}
			}
		}
	}

	public String toString()
	{
		return "Next Event Request Available";
	}
}
