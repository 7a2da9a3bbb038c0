/*
 * Timer task that, when the federate's update-pending flag is set, sends its five reports while
 * holding the federate's lock.
 */
package se.zalvivex.prti1516.localrti;

import java.util.TimerTask;

class FederateTimerTask
  extends TimerTask
{
  private final Federate federate;

  FederateTimerTask( Federate federate )
  {
    this.federate = federate;
  }

  public void run()
  {
    // Only does the work when the federate has flagged pending updates.
    if( Federate.isUpdatePending( federate ) )
    {
      synchronized( federate )
      {
        federate.sendFederateReport();
        federate.sendTimeReport();
        federate.sendObjectReport();
        federate.sendInteractionReport();
        federate.sendServiceReport();
        // Cleared only after all five reports have gone out, so later runs skip the work until the
        // flag is set again.
        Federate.setUpdatePending( federate, false );
      }
    }
  }
}
