package se.zalvivex.prti1516;

/**
 * On/off switch. It starts disabled because a boolean field defaults to false.
 */
class EnableFlag implements Switchable {
  boolean enabled;

  public final void enable() {
    enabled = true;
  }
  
  public final void disable() {
    enabled = false;
  }

  public final boolean isEnabled() {
    return enabled;
  }
}
