package se.zalvivex.prti1516.util;

/**
 * On/off switch, on while callbacks run. It starts off because a boolean field defaults to false.
 */
public class ConcurrentAccessGuard {
  boolean enabled;

  public final void enable() {
    enabled = true;
  }
  
  public final void disable() {
    enabled = false;
  }

  public final boolean isOccupied() {
    return enabled;
  }
}
