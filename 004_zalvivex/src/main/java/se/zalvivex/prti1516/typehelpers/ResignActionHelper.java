package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.ResignAction;

/**
 * Maps resign actions to int codes, in the order of the MOM's HLAresignAction enumeration. The MOM
 * encoding counts from 1, so Encoder and Encodings add and remove one around these codes.
 */
public class ResignActionHelper {
  static ResignAction[] resignActions = {
    ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES,
    ResignAction.DELETE_OBJECTS,
    ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS,
    ResignAction.DELETE_OBJECTS_THEN_DIVEST,
    ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST,
    ResignAction.NO_ACTION
  };

  /**
   * Returns -1 for an unknown or null action.
   */
  public static int encode(ResignAction resignAction) {
    for (int i = 0; i < resignActions.length; i++) {
      if (resignActions[i].equals(resignAction)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Only codes 0 to 5 are valid; others throw ArrayIndexOutOfBoundsException.
   */
  public static ResignAction decode(int code) {
    return resignActions[code];
  }

}
