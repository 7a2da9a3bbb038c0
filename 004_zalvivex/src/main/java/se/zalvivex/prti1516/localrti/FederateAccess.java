/*
 * Holds no state; the package constructor accepts a timer task without storing it.
 */
package se.zalvivex.prti1516.localrti;

class FederateAccess
{
  private FederateAccess(  )
  {
    super();
  }

  FederateAccess( FederateTimerTask federateTimerTask )
  {
    this();
  }
}
