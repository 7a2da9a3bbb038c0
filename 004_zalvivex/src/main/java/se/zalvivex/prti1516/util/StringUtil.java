package se.zalvivex.prti1516.util;

/**
 * Null-safe string comparisons, and text forms of byte arrays for traces.
 */
public class StringUtil {
  private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  /**
   * True when both are null or both hold the same text.
   */
  public static boolean equals(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  public static boolean isEqual(String a, String b) {
    return equals(a, b);
  }

  /**
   * Compares class, attribute and dimension names, which are case-sensitive.
   */
  public static boolean namesMatch(String a, String b) {
    return equals(a, b);
  }

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /**
   * The attribute that every object class has, with the fixed handle 1.
   */
  public static boolean isPrivilegeToDelete(String attributeName) {
    return "HLAprivilegeToDeleteObject".equals(attributeName);
  }

  public static String bytesToString(byte[] data) {
    return hexDump(data);
  }

  /**
   * The first n bytes as two hex digits each, separated by spaces: {1, -1} gives "01 ff".
   */
  public static String toHex(byte[] data, int n) {
    if (data == null) {
      return "null";
    }
    StringBuffer text = new StringBuffer(3 * n);
    for (int i = 0; i < n && i < data.length; i++) {
      if (i != 0) {
        text.append(' ');
      }
      text.append(HEX_DIGITS[(data[i] >> 4) & 0xF]).append(HEX_DIGITS[data[i] & 0xF]);
    }
    return text.toString();
  }

  public static String hexDump(byte[] data) {
    return toHex(data, data == null ? 0 : data.length);
  }

  /**
   * Printable ASCII bytes as themselves, every other byte as '.'.
   */
  public static String asciiDump(byte[] data) {
    if (data == null) {
      return "null";
    }
    StringBuffer text = new StringBuffer(data.length);
    for (int i = 0; i < data.length; i++) {
      text.append(data[i] >= 32 && data[i] < 127 ? (char) data[i] : '.');
    }
    return text.toString();
  }
}
