/*
 * Handles a federate with no request in progress: entering and incoming events change nothing, and
 * canAdvanceTo decides whether a given time may be granted.
 */
package se.zalvivex.prti1516;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;

class IdleState extends RequestHandler {
  private static IdleState instance = null;

  static IdleState getInstance() {
    if (instance == null) {
      instance = new IdleState();
    }
    return instance;
  }

  void onEnter(Federate federate) throws InvalidLogicalTime {
    // Nothing.
  }

  void onEvent(Federate federate, NamedEntry entry) {
    // Nothing.
  }

  boolean canAdvanceTo(Federate federate, LogicalTime time)
      throws InvalidLogicalTime {
    // With epsilon adjustment an advance to the current logical time is not allowed.
    if (federate.epsilonAdjust && time.equals(federate.getLogicalTime())) {
      return false;
    }

    LogicalTime lst = federate.getRequestedTime();
    try {
      lst = lst.add(federate.getLookahead());
    } catch (IllegalTimeArithmetic exception) {
      exception.printStackTrace();
    }

    // Grants only at or beyond the requested time plus lookahead: requested 10 with lookahead 2
    // needs 12 or later; if the addition failed, lst is still the requested time alone.
    return time.compareTo(lst) >= 0;
  }

  public String toString() {
    return "Idle";
  }
}
