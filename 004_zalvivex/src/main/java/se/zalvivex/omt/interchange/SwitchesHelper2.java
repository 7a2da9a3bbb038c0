/*
 * Package-private SwitchesBase subclass whose only constructor is private and passes null.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper2
  extends SwitchesBase
{
  private SwitchesHelper2()
  {
    super(null);
  }
}
