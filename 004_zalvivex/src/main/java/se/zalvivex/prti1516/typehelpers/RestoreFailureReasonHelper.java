package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.RestoreFailureReason;

/**
 * Maps restore failure reasons to the int codes sent from the CRC to the LRC and to the C++ API.
 */
public class RestoreFailureReasonHelper {
  static RestoreFailureReason[] reasons = {
    RestoreFailureReason.RTI_UNABLE_TO_RESTORE,
    RestoreFailureReason.FEDERATE_REPORTED_FAILURE,
    RestoreFailureReason.FEDERATE_RESIGNED,
    RestoreFailureReason.RTI_DETECTED_FAILURE
  };

  /**
   * Returns -1 for an unknown or null reason.
   */
  public static int encode(RestoreFailureReason reason) {
    for (int i = 0; i < reasons.length; i++) {
      if (reasons[i].equals(reason)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Only codes 0 to 3 are valid; others throw ArrayIndexOutOfBoundsException.
   */
  public static RestoreFailureReason decode(int code) {
    return reasons[code];
  }

}
