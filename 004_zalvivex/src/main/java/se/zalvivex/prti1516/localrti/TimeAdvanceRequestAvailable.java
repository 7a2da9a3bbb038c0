/*
 * Time-advance strategy for a time-advance request that may be granted at the available time.
 * Advance delivers time-stamped messages up to the smaller of requested and available time,
 * stopping early when the federate asks callbacks to stop. It then grants the requested time once
 * that is not past available time and reports the new parameters to the central link. Incoming
 * messages never change the requested time.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

class TimeAdvanceRequestAvailable extends TimeAdvanceStrategy
{
	private static final long serialVersionUID = 5754820811594558321L;
	private static TimeAdvanceRequestAvailable _instance = null;

	static TimeAdvanceRequestAvailable getInstance()
	{
		if(_instance == null)
		{
			_instance = new TimeAdvanceRequestAvailable();
		}

		return _instance;
	}

	/**
	 * Unconstrained federates always pass; constrained ones need requested at or before available,
	 * e.g. both at 8 passes.
	 */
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

				if(message._theTime.compareTo(maxTSOGrant) <= 0)
				{
					federateState.processMessage(message, true, false);
					message.apply(federateState);
					
					// Stopping callbacks returns before any grant; undelivered messages stay
					// queued and canAdvance is not consulted.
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
				// nextTime uses the local lookahead, which matches the federate's stored
				// lookahead carried by the message.
				LogicalTime nextTime = theTime.add(lookahead);
				if(federateState._disallowSendOnGrantedTime)
				{
					nextTime = nextTime.add(federateState.getEpsilon());
				}
				// Next event time equals the requested time; the granted time adds the lookahead,
				// plus epsilon when sends at the granted time are barred.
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
				// Arithmetic and central link errors are only printed, and the grant at the
				// requested time still happens.
				e.printStackTrace();
			}

			federateState.grantTimeAdvance(theTime);
		}
	}

	/**
	 * Messages arriving while a request is pending leave the requested time unchanged.
	 */
	void handleMessage(Federate federateState, QueuedMessage message)
	{
	}

	public String toString()
	{
		return "Time Advance Request Available";
	}

}
