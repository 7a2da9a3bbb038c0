/*
 * Strategy for a time-advance request. advance delivers time-stamped messages up to the lesser of
 * the requested and available times, then grants once canGrantNow holds. Granting may lower
 * lookahead toward the minimum and sets the granted time to the requested time plus lookahead,
 * plus epsilon when sending at the granted time is barred. It then publishes the new values to the
 * central link and notifies the federate.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

class TimeAdvanceRequestState extends TimeAdvanceStrategy
{
  private static final long serialVersionUID = -6205187175308890829L;

  private static TimeAdvanceRequestState instance = null;
  /**
   * Lazily creates the one instance shared by every federate.
   */
  static TimeAdvanceRequestState getInstance()
  {
    if (instance == null)
      instance = new TimeAdvanceRequestState();
    return instance;
  }

  
  /**
   * An unconstrained federate can always be granted. A constrained one needs the requested time
   * strictly before both the available and earliest times, and no pending timed save at or before
   * it; e.g. requested 10 with available 10 fails, since the comparison is strict.
   */
  boolean canGrantNow(Federate f)
  {
    boolean result = false;
    if (!f.isTimeConstrained())
      result = true;
    else
      // GALT may move on while advance runs: a message up to the requested time still queued
      // is delivered on the next pass, before the grant. So is a pending timed save up to it,
      // which is held outside the queue.
      if (f.getRequestedTime().compareTo(f.getAvailableTime()) < 0
          && f.getRequestedTime().compareTo(f.getEarliestTime()) < 0
          && !(f.isSavePending() && f.getTimedSaveTime().compareTo(f.getRequestedTime()) <= 0))
        result = true;

    return result;
  }
  
  void advance(Federate f) throws SaveInProgress
  {
    // Nothing is delivered or granted while a save runs; advance has to be called again
    // afterwards.
    if (f.isSaveInProgress())
      return;
    
    if (f.isTimeConstrained())
    {
      // timeLimit is the lesser of requested and available, e.g. requested 12 and available 9
      // gives 9.
      LogicalTime timeLimit;
      if (f.getRequestedTime().compareTo(f.getAvailableTime()) < 0)
        timeLimit = f.getRequestedTime();
      else
        timeLimit = f.getAvailableTime();

        while (f.hasTsoMessages())
        {
          QueuedMessage qm  = f.pollMessageNotAfter(timeLimit);

          if (qm == null)
              break;

          // A polled message later than the limit is put back for a later pass.
          if (qm._theTime.compareTo(timeLimit) > 0)
          { // Put the message back and stop.
              f.requeue(qm);
              break;
          }

          // Processed as on time and then applied; if callbacks must stop, the method returns
          // before any grant.
          f.processMessage(qm, true, false);
          qm.apply(f);
        if (f.shouldStopCallbacks())
          return;
      }
      }
      
    if (canGrantNow(f))
    {
      LogicalTime newGrantTime;
      LogicalTime requestedTime = f.getRequestedTime();
      LogicalTimeInterval requestedInterval = f.getMinLookahead();
      LogicalTimeInterval lookahead = f.getLookahead();
      
      // Lookahead only shrinks here. E.g. granted 5, lookahead 3, minimum 1: earliestMax is 8, so
      // requested 10 sets lookahead to 1, while requested 6 gives distance 2, which is at least 1,
      // so lookahead becomes 2.
      if (requestedInterval.compareTo(lookahead) < 0)
      {
        LogicalTime earliestMax = f.getGrantedTime();
        try
        {
          earliestMax = earliestMax.add(lookahead);
        }
        catch (IllegalTimeArithmetic e)
        {
          e.printStackTrace();
        }
        if (earliestMax.compareTo(requestedTime) < 0)
          f.setLookaheadInterval(requestedInterval);
        else
        {
          LogicalTimeInterval res = earliestMax.distance(requestedTime);
          if (res.compareTo(requestedInterval) < 0)
            res = requestedInterval;
          f.setLookaheadInterval(res);
        }
      }
      
      // The bar on sending at the granted time is cleared once the requested time differs from the
      // granted time, and forced on when lookahead is zero.
      if (!requestedTime.equals(f.getGrantedTime()))
        f._disallowSendOnGrantedTime = false;
      
      if (f.getLookahead().isZero())
        f._disallowSendOnGrantedTime = true;
      
      try
      {
        // E.g. requested 10 and lookahead 2 grant 12, or 12 plus epsilon with the bar set; the
        // next event time becomes 10 plus epsilon.
        newGrantTime = requestedTime.add(f.getLookahead());
        
        if (f._disallowSendOnGrantedTime)
          newGrantTime = newGrantTime.add(f.getEpsilon());
        
        f.setGrantedTime(newGrantTime);
        f.setNextEventTime(requestedTime.add(f.getEpsilon()));
        f._lrc.getCentralLink().setTimeParameters(requestedTime, 
                                                       f.getLookahead(), 
                                                       f.getTimeBase(), 
                                                       newGrantTime, 
                                                       false,
                                                       !f._disallowSendOnGrantedTime);
      }
      catch (IllegalTimeArithmetic e)
      {
        e.printStackTrace();
      }
      catch (RTIinternalError e)
      {
        // An arithmetic failure falls through to the grant, but a central-link failure returns
        // without granting.
        e.printStackTrace();
        return;
      }
      
      f.grantTimeAdvance(requestedTime);
        }
  }
  
  /**
   * Messages handed over by AdvancingState.bindTimeCallback are ignored by this strategy.
   */
  void handleMessage(Federate f, QueuedMessage message)
    {
  }

  @Override
  public String toString()
  {
    return "Time Advance Request";
  }  
}
