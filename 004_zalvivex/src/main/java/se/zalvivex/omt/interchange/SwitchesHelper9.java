/*
 * Package-private SwitchesBase subclass with one private constructor that passes null.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper9
  extends SwitchesBase
{
  private SwitchesHelper9()
  {
    super(null);
  }
}
