/*
 * Package-private SwitchesBase subclass with a single private constructor passing null.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper4
  extends SwitchesBase
{
  private SwitchesHelper4()
  {
    super(null);
  }
}
