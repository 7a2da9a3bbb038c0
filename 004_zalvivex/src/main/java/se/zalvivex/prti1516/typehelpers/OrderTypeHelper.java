/*
 * Maps the two HLA order types to and from integer codes and upper-case names through two parallel
 * arrays whose positions must stay aligned.
 */
package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.OrderType;

public class OrderTypeHelper {
  static OrderType[] orderTypes = { OrderType.RECEIVE, OrderType.TIMESTAMP};

  static String[] orderNames = { "RECEIVE", "TIMESTAMP"};

  /**
   * RECEIVE encodes as 0 and TIMESTAMP as 1; anything else, including null, gives -1.
   */
  public static int encode(OrderType orderType) {
    for (int i = 0; i < orderTypes.length; i++) {
      if (orderTypes[i].equals(orderType)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * An index other than 0 or 1, such as -1 from encode, throws ArrayIndexOutOfBoundsException.
   */
  public static OrderType decode(int index) {
    return orderTypes[index];
  }

  /**
   * Matching ignores case, so "timestamp" gives TIMESTAMP; unknown names give null.
   */
  public static OrderType fromString(String orderName) {
    for (int i = 0; i < orderNames.length; i++) {
      if (orderNames[i].equalsIgnoreCase(orderName)) {
        return orderTypes[i];
      }
    }
    return null;
  }

  public static String toString(OrderType orderType) {
    for (int i = 0; i < orderTypes.length; i++) {
      if (orderTypes[i].equals(orderType)) {
        return orderNames[i];
      }
    }
    return null;
  }

}
