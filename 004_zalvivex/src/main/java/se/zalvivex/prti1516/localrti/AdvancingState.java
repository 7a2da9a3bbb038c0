/*
 * Implements the time-management state a federate is in while an advance is pending. It delivers
 * queued messages and then hands control to the federate's current advance strategy. It refuses
 * calls that would start another advance, change lookahead or enable constraint. One shared
 * instance serves all federates, so any per-federate data lives on the Federate passed to each
 * method. Disabling regulation resets the requested and granted times to the factory's initial
 * time and republishes the time parameters through the central link.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

class AdvancingState extends TimeManagementState
{
  private static AdvancingState instance = null;
  /**
   * Lazily creates the single shared instance on first call; AdvancingState declares no instance
   * fields, so sharing it across federates carries no per-federate data.
   */
  static AdvancingState getInstance()
  {
    if (instance == null)
      instance = new AdvancingState();
    return instance;
  }
  
  /**
   * Fixed state code 1 identifying the advancing state.
   */
  int getTimeState() {return 1;}
  
  /**
   * Despite its name, this is where pending messages are delivered during an advance. An
   * unconstrained federate gets all FIFO messages, then TSO messages polled with a null limit
   * until the poll returns null. A constrained one gets only FIFO messages here, since its TSO
   * delivery is bounded by the strategy's advance. Every loop returns early when the federate asks
   * callbacks to stop, which skips the strategy step for this call.
   */
  void ensureNoSave(Federate f) throws SaveInProgress
  { 
    if (!f.isTimeConstrained())
    {
      while (!f._messageQueueFIFO.isEmpty())
      {
        QueuedMessage qm = (QueuedMessage)f._messageQueueFIFO.poll();
        f.processMessage(qm, false, false);
        if (f.shouldStopCallbacks())
          return;
      }
      while (f.hasTsoMessages())
      {
        QueuedMessage qm = f.pollMessageNotAfter(null);
        if (qm == null)
          break;
        f.processMessage(qm, false, false);
        if (f.shouldStopCallbacks())
          return;
      }
    }
    else
    {
      while (!f._messageQueueFIFO.isEmpty())
      {
        QueuedMessage qm = (QueuedMessage)f._messageQueueFIFO.poll();
        f.processMessage(qm, false, false);
        if (f.shouldStopCallbacks())
          return;
      }
    }
    
    // During a restore the advance is not attempted, though the queued messages above were still
    // delivered.
    if (f.isRestoreInProgress())
      return;
    
    // The strategy decides whether and when to grant; TimeAdvanceRequestState.advance is one such
    // strategy.
    TimeAdvanceStrategy tas = f._timeAdvanceStrategy;
    tas.advance(f);
  }
  
  /**
   * Lookahead cannot change while an advance is pending.
   */
  void setLookahead(LogicalTimeInterval lookahead, Federate f) throws InTimeAdvancingState
  {
    throw new InTimeAdvancingState("InTimeAdvancingState (909128001)");
  }
  
  /**
   * Allowed mid-advance: regulation is turned off and both requested and granted times are reset
   * to the initial time before the central link is told, so the parameters sent next carry the
   * reset time.
   */
  void disableTimeRegulation(Federate f) throws TimeRegulationIsNotEnabled, RTIinternalError
  {
    f.setRegulating(false);
    f.setRequestedTime(f.getTimeFactory().makeInitial());
    f.setGrantedTime(f.getTimeFactory().makeInitial());

    
    f._lrc.getCentralLink().notifyRegulationDisabled(f);
    
    // Sends the reset granted time as both current and grant time with both trailing flags false;
    // any failure is only printed, so the local reset stays even if the central link rejects it.
    try
    {      
      LogicalTime ltZero = f.getGrantedTime();
      f._lrc.getCentralLink().setTimeParameters(f.getGrantedTime(), 
                                                     f.getLookahead(), 
                                                     f.getTimeBase(), 
                                                     ltZero,
                                                     false,
                                                     false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Becoming constrained while advancing is refused, whereas disabling constraint below is
   * allowed.
   */
  void enableTimeConstrained(Federate f) throws InTimeAdvancingState
  {
    throw new InTimeAdvancingState("InTimeAdvancingState (909128002)");
  }
  
  void disableTimeConstrained(Federate f) throws TimeConstrainedIsNotEnabled, RTIinternalError
  {
    f.setConstrained(false);
    
    f._lrc.getCentralLink().notifyConstrainedDisabled(f);
  }
  
  /**
   * This and every later advance-request kind throw while an advance is already in progress.
   */
  void requestTimeAdvance(LogicalTime lt, Federate f) throws InTimeAdvancingState
  {
    throw new InTimeAdvancingState("Time Advance Already InProgress (909128003)");
  }
  
  void requestNextEventTime(LogicalTime lt, Federate f) throws InTimeAdvancingState
  {
    throw new InTimeAdvancingState("Time Advance Already InProgress (909128004)");
  }
  
  void queryTimeAdvance(LogicalTime lt, Federate f) throws InTimeAdvancingState
  {
    throw new InTimeAdvancingState("Time Advance Already InProgress (909128005)");
  }
  
  void retractTimeAdvance(LogicalTime lt, Federate f) throws InTimeAdvancingState
  {
    throw new InTimeAdvancingState("Time Advance Already InProgress (909128006)");
  }
  
  void commitTimeAdvance(LogicalTime lt, Federate f) throws InTimeAdvancingState
  {
    throw new InTimeAdvancingState("Time Advance Already InProgress (909128007)");
  }
  
  /**
   * No regulation request can be pending in this state, so cancelling one always throws.
   */
  void cancelTimeRegulationRequest(LogicalTime lt, Federate f) throws NoRequestToEnableTimeRegulationWasPending
  {
    throw new NoRequestToEnableTimeRegulationWasPending("Enable Time Regulation Was NotPending (909128008)");
  }

  /**
   * Time-bound messages go to the strategy; TimeAdvanceRequestState's handler ignores them.
   */
  void bindTimeCallback(Federate f, QueuedMessage qm)
  {
    TimeAdvanceStrategy strategy = f._timeAdvanceStrategy;
    strategy.handleMessage(f, qm);
  }

  @Override
  public String toString()
  {
    return "Advancing ";
  }
}
