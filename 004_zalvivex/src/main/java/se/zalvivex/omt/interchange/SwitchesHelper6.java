/*
 * Package-private SwitchesBase subclass; its only constructor is private and supplies null.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper6
  extends SwitchesBase
{
  private SwitchesHelper6()
  {
    super(null);
  }
}
