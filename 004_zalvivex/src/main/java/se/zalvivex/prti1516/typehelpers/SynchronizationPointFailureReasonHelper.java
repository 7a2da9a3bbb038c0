package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.SynchronizationPointFailureReason;

/**
 * Maps synchronization point failure reasons to the int codes sent from the CRC to the LRC and to
 * the C++ API.
 */
public class SynchronizationPointFailureReasonHelper {
  static SynchronizationPointFailureReason[] reasons = {
    SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE,
    SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED
  };

  /**
   * Returns -1 for an unknown or null reason.
   */
  public static int encode(SynchronizationPointFailureReason reason) {
    for (int i = 0; i < reasons.length; i++) {
      if (reasons[i].equals(reason)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * -1, what encode gives for no reason (a registration that succeeded), gives null; other codes
   * than 0 and 1 throw ArrayIndexOutOfBoundsException.
   */
  public static SynchronizationPointFailureReason decode(int code) {
    return code == -1 ? null : reasons[code];
  }

}
