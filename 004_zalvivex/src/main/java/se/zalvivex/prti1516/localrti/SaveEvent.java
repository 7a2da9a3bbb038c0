package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;
import hla.rti1516.UnableToPerformSave;

///////////////////////////////////////////////////////////////////////////////

/**
 * Queued event that initiates a federate save when it is processed.
 */
class SaveEvent
  extends QueuedMessage
{
  /**
   * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes them
   * fail to deserialize.
   */
  static private final long serialVersionUID = 8305682056395973555L;

  /// The label of the save.
  ///////////////////////////////////////////////////////////////////////////
  final String          _saveLabel;

  /// The time of the save, or null for an untimed save.
  ///////////////////////////////////////////////////////////////////////////
  final LogicalTime     _saveTime;

  ///////////////////////////////////////////////////////////////////////////

  SaveEvent( String saveLabel, LogicalTime theTime )
  {
    super( theTime,
           null,
           false );

    _saveLabel = saveLabel;
    _saveTime  = theTime;
  }

  ///////////////////////////////////////////////////////////////////////////

  int
  getPriority()
  {
    return 0;
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Process the event: initiates the save at the federate and then stops
   * further message processing by throwing SaveInProgress.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  process( Federate federate,
           boolean      isTimeconstrained )
    throws SaveInProgress
  {
    FederateAmbassador fa = federate.getAmbassador();

    try
    {
      // Set before the ambassador is called and not cleared here if the save fails.
      federate.setSaveInProgress( true );

      if( _saveTime != null )
      {
        fa.initiateFederateSave( _saveLabel, _saveTime );
      }
      else
      {
        fa.initiateFederateSave( _saveLabel );
      }
      federate.setSaveLabel( _saveLabel );

      // The time coordinator is told only for a timed save by a time-constrained federate.
      if( isTimeconstrained
      && _saveTime != null )
      {
        federate._lrc.getCentralLink().saveBegun();
      }

      federate.getMomFederate().reportSaveInitiated();

      // Thrown on success to stop message processing; none of the catch clauses below catch it, so
      // it reaches the caller.
      throw new SaveInProgress(
          "Save in progress. Stop processing of messages. (909076001)" );
    }
    catch( InvalidLogicalTime e )
    {
      // On these failures, the failure is reported and the method returns normally, so message
      // processing goes on.
      federate.sendSaveFailure();
    }
    catch( UnableToPerformSave e )
    {
      federate.sendSaveFailure();
    }
    catch( RTIinternalError e )
    {
      // An RTIinternalError is printed and reported as a save failure.
      e.printStackTrace();
      federate.sendSaveFailure();
    }
    catch (FederateInternalError e)
    {
      federate.sendSaveFailure();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Nothing to do; the save is initiated in process().
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  apply( Federate federate )
  {
    // Empty
  }
}

///////////////////////////////////////////////////////////////////////////////
