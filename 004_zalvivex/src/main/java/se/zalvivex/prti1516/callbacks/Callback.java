package se.zalvivex.prti1516.callbacks;

/**
 * A callback that is delivered to a federate through its context.
 */
public abstract class Callback {

  /**
   * Subclasses here log the ambassador's declared exceptions rather than throwing them.
   */
  public abstract void invoke(FederateContext context);
}
