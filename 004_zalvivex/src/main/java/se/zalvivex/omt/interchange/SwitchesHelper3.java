/*
 * Package-private subclass of SwitchesBase; its private constructor passes null upward.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper3
  extends SwitchesBase
{
  private SwitchesHelper3()
  {
    super(null);
  }
}
