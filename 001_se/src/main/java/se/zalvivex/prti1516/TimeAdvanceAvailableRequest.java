/*
 * Handles a federate's time advance available request. advanceTime first delivers queued
 * timestamped messages up to the earlier of the requested time and GALT. Once isReadyToAdvance
 * holds, it may reduce the lookahead, sets the minimum next event and the lower bound, reports the
 * advance to the announced sync points and grants the requested time. isTimeAvailable tells
 * whether a given time lies at or past the requested time plus the lookahead. getInstance hands
 * out one shared handler object.
 */
package se.zalvivex.prti1516;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

/**
 * The time advance available request. When deciding if a time is
 * available it uses the requested time plus the current lookahead.
 * <p>
   Non time constrained federates will be eligible for time to advance
   immediately.
 * </p>
 */
class TimeAdvanceAvailableRequest
    extends RequestHandler
{
    /**
     * Created on the first getInstance call and returned by later calls.
     */
    private static TimeAdvanceAvailableRequest INSTANCE = null;

    static TimeAdvanceAvailableRequest getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new TimeAdvanceAvailableRequest();
        return INSTANCE;
    }

    /**
     * A federate that is not time constrained is ready at once; a constrained one only when its
     * requested time is at or before GALT, so requested 10 with GALT 10 is ready and with GALT 9
     * it is not.
     */
    boolean isReadyToAdvance(Federate federate)
    {
        if (federate.isTimeConstrained() == false)
            return true;

        if (federate.getRequestedTime().compareTo(federate.getGalt()) <= 0)
            return true;

        return false;
    }

    /**
     * Returns without a grant while a save is in progress, or when a delivered message makes the
     * deadline pass.
     */
    void advanceTime(Federate federate)
        throws InvalidLogicalTime, SaveInProgress
    {
        if (federate.isSaveInProgress())
            return;

        //Deliver pending messages up to the earlier of the requested time and GALT.
        if (federate.isTimeConstrained())
        {
            // until is the smaller of the two times; with requested time 8 and GALT 12, messages
            // stamped up to 8 are delivered.
            LogicalTime until = null;
            if (federate.getRequestedTime().compareTo(federate.getGalt()) < 0)
                until = federate.getRequestedTime();
            else
                until = federate.getGalt();

            while (federate.hasPendingMessages())
            {
                TimedMessage message = federate.nextMessage(until);
                if (message != null)
                {
                    // A message stamped after until is put back with addTsoMessage and ends
                    // delivery, so it stays queued for a later advance.
                    if (message.time.compareTo(until) > 0)
                    {
                        //Put back this message
                        federate.addTsoMessage(message);
                        break;
                    }

                    // Each message is delivered and then processed before the deadline is checked.
                    federate.deliverMessage(message, true, false);
                    message.process(federate);

                    // Leaving here skips the grant below, so the requested time is not granted in
                    // this call.
                    if (federate.isDeadlinePassed())
                        return;
                }
                else
                    break;
            }
        }

        if (isReadyToAdvance(federate))
        {
            LogicalTime logicalTime = federate.getRequestedTime();
            LogicalTimeInterval requestedLookahead = federate.getRequestedLookahead();
            LogicalTimeInterval lookahead = federate.getLookahead();

            // The lookahead changes only when the requested one is smaller than the current one.
            // Example: logical time 10, lookahead 5, requested lookahead 2. With requested time
            // 20, 10+5 lies before 20, so the lookahead becomes 2. With requested time 12, 15 is
            // not before 12, so it becomes the distance 3, kept because 3 is not below 2.
            if (requestedLookahead.compareTo(lookahead) < 0)
            {
                //Check whether the logical time plus the current lookahead lies
                //before the requested logical time.
                LogicalTime timePlusLookahead = federate.getLogicalTime();
                try
                {
                    timePlusLookahead = timePlusLookahead.add(lookahead);
                }
                catch (IllegalTimeArithmetic e1)
                {
                    // If the addition fails, timePlusLookahead stays at the current logical time
                    // and the comparison below uses that.
                    e1.printStackTrace();
                }

                if (timePlusLookahead.compareTo(logicalTime) < 0)
                {
                    //Just go with the requested lookahead
                    lookahead = requestedLookahead;
                    federate.setLookahead(requestedLookahead);
                }
                else
                {
                    lookahead = timePlusLookahead.distance(logicalTime);
                    if (lookahead.compareTo(requestedLookahead) < 0)
                        lookahead = requestedLookahead;
                    federate.setLookahead(lookahead);
                };
            };

            // epsilonAdjust is cleared once the federate moves to a different time and stays set
            // when the requested time equals the current one.
            if (!logicalTime.equals(federate.getLogicalTime()))
                federate.epsilonAdjust = false;

            try
            {
                // The lower bound is the requested time plus the chosen lookahead, plus epsilon
                // while epsilonAdjust is set; for requested time 12 and lookahead 3 it is 15.
                LogicalTime logTimePlusLook = logicalTime;
                logTimePlusLook = logTimePlusLook.add(lookahead);
                if (federate.epsilonAdjust)
                    logTimePlusLook = logTimePlusLook.add(federate.getEpsilon());

                federate.setMinNextEvent(logicalTime);
                federate.setLowerBound(logTimePlusLook);
                // Passes the federate's stored lookahead, which setLookahead above has already
                // updated whenever it changed.
                federate.federationContext.getAnnouncedSyncPoints().reportTimeAdvance(
                    logicalTime, federate.getLookahead(), federate.getMinNextEvent(), logTimePlusLook, false, !federate.epsilonAdjust);
            }
            catch (IllegalTimeArithmetic e)
            {
                // An arithmetic or internal error is printed and the grant below still happens,
                // though the minimum next event, lower bound or report may then not be set.
                e.printStackTrace();
            }
            catch (RTIinternalError e)
            {
                e.printStackTrace();
            }

            // Reached only when isReadyToAdvance held.
            federate.grantTimeAdvance(logicalTime);
        }
    }

    /**
     * Example: requested time 10 and lookahead 2, so time 12 is available and 11 is not.
     */
    boolean isTimeAvailable(Federate federate, LogicalTime logicalTime)
        throws InvalidLogicalTime
    {
        //With an epsilon adjustment the current logical time is never
        //reported as available.
        if (federate.epsilonAdjust && logicalTime.equals(federate.getLogicalTime()))
            return false;

        //Add the current lookahead to the requested time before checking
        //the logical time.
        LogicalTime timePlusLookahead = federate.getRequestedTime();
        try
        {
            timePlusLookahead = timePlusLookahead.add(federate.getLookahead());
        }
        catch (IllegalTimeArithmetic e1)
        {
            // If adding the lookahead fails, the requested time alone is the limit for the
            // comparison below.
            e1.printStackTrace();
        }

        if (logicalTime.compareTo(timePlusLookahead) >= 0)
            return true;

        return false;
    }

    void onMessageDelivered(Federate federate, TimedMessage messageInfo)
    {
    }

    public String toString()
    {
        return "Time Advance Request Available";
    }
}
