/*
 * Package-private subclass of SwitchesBase, built only through a private constructor passing null.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper5
  extends SwitchesBase
{
  private SwitchesHelper5()
  {
    super(null);
  }
}
