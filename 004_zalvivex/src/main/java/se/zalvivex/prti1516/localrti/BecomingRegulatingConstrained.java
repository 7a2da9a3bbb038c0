package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateInternalError;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import se.zalvivex.prti1516.callbacks.TimeConstrainedEnabledCallback;
import se.zalvivex.prti1516.callbacks.TimeRegulationEnabledCallback;

///////////////////////////////////////////////////////////////////////////////

/**
 * Time management state of a Federate that is becoming both regulating and
 * constrained.
 */
class BecomingRegulatingConstrained
  extends TimeManagementState
{
  /**
   * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes them
   * fail to deserialize.
   */
  static private final long serialVersionUID = -8844189142632335399L;

  /// Singleton instance variable.
  ///////////////////////////////////////////////////////////////////////////
  static private BecomingRegulatingConstrained instance = null;

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Gets the single instance.
   */
  ///////////////////////////////////////////////////////////////////////////
  static BecomingRegulatingConstrained
  getInstance()
  {
    // Created on the first call; every later call returns the same object.
    if( instance == null )
    {
      instance = new BecomingRegulatingConstrained();
    }

    return instance;
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Returns the code of this time state.
   */
  ///////////////////////////////////////////////////////////////////////////
  int
  getTimeState()
  {
    // 0 is the code that identifies this state.
    return 0;
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Delivers the queued messages that can be delivered and then moves the
   * federate on to the next time management state.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  ensureNoSave( Federate federate )
    throws SaveInProgress
  {
    // Deliver the messages in the FIFO queue first.

    while( !federate._messageQueueFIFO.isEmpty() )
    {
      // All FIFO messages are delivered before any time-stamped one. Delivery can stop early, and
      // then the time state is left unchanged.
      QueuedMessage mwi;  // queued message with time stamp

      mwi = (QueuedMessage) federate._messageQueueFIFO.poll();

      // Deliver it.
      federate.processMessage( mwi, false, false );

      if( federate.shouldStopCallbacks() )
      {
        return;
      }
    }

    // While delivery is blocked, time-stamped messages stay queued and the state does not change.
    if( federate.isRestoreInProgress() )
    {
      return;
    }

    // Deliver the time stamped messages that are before the requested time.

    while( federate.hasTsoMessages() )
    {
      QueuedMessage mwi;
      mwi = federate.pollMessageNotAfter(null);

      // Only messages strictly earlier than the requested time are delivered. A message at or
      // after it is requeued, not dropped, and ends the loop.
      if( mwi == null )
      {
        // No more messages, exit loop
        break;
      }
      else if( mwi._theTime.compareTo( federate.getRequestedTime() ) >= 0 )
      {
        // The message is at or past the requested time.
        // Put it back and do nothing.
        federate.requeue( mwi );
        break;
      }
      else
      {
        // Deliver and apply it, then continue.
        federate.processMessage( mwi, false, false );
        // Each delivered message is also applied before the next one is taken.
        mwi.apply( federate );
        if( federate.shouldStopCallbacks() )
        {
          return;
        }
      }
    }

    // Regulation was enabled meanwhile.

    if( federate._executeTimeRegulationEnabled )
    {
      // Regulation was granted while this request was pending. If an advance is pending and the
      // requested time is past the time limit, only constrained is enabled now and regulation
      // stays pending in BecomingRegulatingState.
      if( federate.isTimeConstrained()
          && federate.getRequestedTime().compareTo( federate.getAvailableTime() ) > 0 )
      {
        federate.setLogicalTime( federate.getRequestedTime() );
        federate.setConstrained( true );
        
        try
        {
          federate._lrc.getCentralLink().timeConstrainedEnabled( federate );
        }
        catch( RTIinternalError e )
        {
          e.printStackTrace();
        }
        // An RTIinternalError from the coordinator is only printed; the callback and state change
        // still happen.
        federate.enqueueCallback( new TimeConstrainedEnabledCallback( federate.getCurrentTime() ) );
        federate.setTimeState( BecomingRegulatingState.getInstance() );
      }
      else
      {
        // Cleared so this branch is not taken again.
        federate._executeTimeRegulationEnabled = false;
        federate.setLogicalTime( federate.getRequestedTime() );

        federate.setLookahead(
            federate.getLookahead() );
        federate._disallowSendOnGrantedTime = false;
        try
        {
          // The earliest send time is logical time plus lookahead; for example, time 10 with
          // lookahead 2 gives 12. A sum past the final time gives the final time.
          federate.setGrantedTime( federate.getCurrentTime().add(federate.getLookahead() ) );
        }
        catch (IllegalTimeArithmetic illegalTimeArithmetic)
        {
          federate.setGrantedTime( federate.getTimeFactory().makeFinal() );
        }
        federate.setRegulating( true );
        federate.setTimeState( BecomingConstrained.getInstance() );
        // Carries the requested time, which equals the logical time just set.
        federate.enqueueCallback(
            new TimeRegulationEnabledCallback( federate.getRequestedTime() ) );
      }
    }
    else
    {
      // Regulation was not enabled: only become constrained.
      federate.setLogicalTime( federate.getRequestedTime() );
      // Without regulation, the federate becomes constrained at the requested time and then waits
      // for regulation in BecomingRegulatingState.
      federate.setConstrained( true );
      try
      {
        federate._lrc.getCentralLink().timeConstrainedEnabled( federate );
      }
      catch( RTIinternalError e )
      {
        e.printStackTrace();
      }
      federate.enqueueCallback( new TimeConstrainedEnabledCallback( federate.getCurrentTime() ) );
      federate.setTimeState( BecomingRegulatingState.getInstance() );
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Set the lookahead. Not allowed while enabling time regulation is pending.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  setLookahead( LogicalTimeInterval validLookahead,
                Federate      federate )
    throws RequestForTimeRegulationPending
  {
    // Every call throws, so the lookahead is never changed in this state.
    throw new RequestForTimeRegulationPending(
        "Enable Time Regulation Pending (909126001)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a disableTimeRegulation call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  disableTimeRegulation( Federate federate )
    throws TimeRegulationIsNotEnabled
  {
    // User error
    throw new TimeRegulationIsNotEnabled(
        "Time Regulation Was Not Enabled (909126002)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a enableTimeConstrained call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  enableTimeConstrained( Federate federate )
    throws RequestForTimeConstrainedPending
  {
    // User error
    throw new RequestForTimeConstrainedPending(
        "Enable Time Constrained Pending (909126003)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a disableTimeConstrained call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  disableTimeConstrained( Federate federate )
    throws TimeConstrainedIsNotEnabled
  {
    // User error
    throw new TimeConstrainedIsNotEnabled(
        "Time Constrained Was Not Enabled (909126004)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a timeAdvanceRequest call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  requestTimeAdvance( LogicalTime theTime,
                      Federate federate )
    throws RequestForTimeRegulationPending
  {
    // User error
    throw new RequestForTimeRegulationPending(
        "Enable Time Regulation Pending (909126005)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a nextEventRequest call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  requestNextEventTime( LogicalTime theTime,
                        Federate federate )
    throws RequestForTimeRegulationPending
  {
    // User error
    throw new RequestForTimeRegulationPending(
        "Enable Time Regulation Pending (909126006)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a queryTimeAdvance call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  queryTimeAdvance( LogicalTime theTime,
                    Federate federate )
    throws RequestForTimeRegulationPending
  {
    // User error
    throw new RequestForTimeRegulationPending(
        "Enable Time Regulation Pending (909126007)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a timeAdvanceRetract call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  retractTimeAdvance( LogicalTime theTime,
                      Federate federate )
    throws RequestForTimeRegulationPending
  {
    // User error
    throw new RequestForTimeRegulationPending(
        "Enable Time Regulation Pending (909126008)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a timeAdvanceCommit call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  commitTimeAdvance( LogicalTime theTime,
                     Federate federate )
    throws RequestForTimeRegulationPending
  {
    // User error
    throw new RequestForTimeRegulationPending(
        "Enable Time Regulation Pending (909126009)" );
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Records the given time and marks time regulation as enabled.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  cancelTimeRegulationRequest( LogicalTime theTime,
                               Federate federate )
    throws InvalidLogicalTime,
           NoRequestToEnableTimeRegulationWasPending,
           FederateInternalError
  {
    // Only records the time and sets the flag; ensureNoSave reads _executeTimeRegulationEnabled to
    // choose its branch.
    federate.setRequestedTime( theTime );
    federate._executeTimeRegulationEnabled = true;
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process a bindTimeCallback call from the federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  bindTimeCallback( Federate federate,
                    QueuedMessage msg )
  {
    // Nothing to do in this state.
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Returns a description of what this time manager state means.
   */
  ///////////////////////////////////////////////////////////////////////////
  public String
  toString()
  {
    return "Becoming regulating and constrained";
  }
}

///////////////////////////////////////////////////////////////////////////////
