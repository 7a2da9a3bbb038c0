package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.RestoreStatus;

/**
 * Maps restore statuses to the int codes of the CRC's restore status reports and of the C++ API.
 */
public class RestoreStatusHelper {
  static RestoreStatus[] restoreStatuses = {
    RestoreStatus.NO_RESTORE_IN_PROGRESS,
    RestoreStatus.FEDERATE_RESTORE_REQUEST_PENDING,
    RestoreStatus.FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN,
    RestoreStatus.FEDERATE_PREPARED_TO_RESTORE,
    RestoreStatus.FEDERATE_RESTORING,
    RestoreStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE
  };

  /**
   * Returns -1 for an unknown or null status.
   */
  public static int encode(RestoreStatus restoreStatus) {
    for (int i = 0; i < restoreStatuses.length; i++) {
      if (restoreStatuses[i].equals(restoreStatus)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Only codes 0 to 5 are valid; others throw ArrayIndexOutOfBoundsException.
   */
  public static RestoreStatus decode(int code) {
    return restoreStatuses[code];
  }

}
