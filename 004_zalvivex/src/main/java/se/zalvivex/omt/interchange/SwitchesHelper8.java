/*
 * Package-private subclass of SwitchesBase whose private constructor hands null to super.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper8
  extends SwitchesBase
{
  private SwitchesHelper8()
  {
    super(null);
  }
}
