package se.zalvivex.prti1516;

import hla.rti1516.OrderType;

/**
 * orderTypes and orderNames are parallel arrays: index i of one matches index i of the other, so
 * they must change together.
 */
public class OrderTypeMapper {
  static OrderType[] orderTypes = { OrderType.RECEIVE, OrderType.TIMESTAMP};

  static String[] orderNames = { "RECEIVE", "TIMESTAMP"};

  /**
   * Returns -1 for an unknown or null type.
   */
  static int indexOf(OrderType orderType) {
    for (int i = 0; i < orderTypes.length; i++) {
      if (orderTypes[i].equals(orderType)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Only indexes 0 and 1 are valid; others throw ArrayIndexOutOfBoundsException.
   */
  static OrderType orderTypeAt(int index) {
    return orderTypes[index];
  }

  /**
   * Matching ignores case; an unknown or null name gives null.
   */
  static OrderType parseOrderType(String orderName) {
    for (int i = 0; i < orderNames.length; i++) {
      if (orderNames[i].equalsIgnoreCase(orderName)) {
        return orderTypes[i];
      }
    }
    return null;
  }

  static String nameOf(OrderType orderType) {
    for (int i = 0; i < orderTypes.length; i++) {
      if (orderTypes[i].equals(orderType)) {
        return orderNames[i];
      }
    }
    return null;
  }

}
