package se.zalvivex.prti1516.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Null-safe string comparisons, and the text forms that traces give values.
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

  /**
   * A traced value as text: null as "(null)", a byte array in hex, other arrays and collections
   * as "[a, b]", a map as "[[key, value], ...]", anything else by its toString.
   */
  public static String format(Object value) {
    if (value == null) {
      return "(null)";
    }
    if (value instanceof byte[]) {
      return hexDump((byte[]) value);
    }
    if (value instanceof Object[]) {
      return format(Arrays.asList((Object[]) value));
    }
    if (value instanceof Map) {
      return format(((Map) value).entrySet());
    }
    if (value instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) value;
      return "[" + format(entry.getKey()) + ", " + format(entry.getValue()) + "]";
    }
    if (value instanceof Collection) {
      StringBuffer buffer = new StringBuffer("[");
      for (Iterator it = ((Collection) value).iterator(); it.hasNext();) {
        buffer.append(format(it.next()));
        if (it.hasNext()) {
          buffer.append(", ");
        }
      }
      return buffer.append("]").toString();
    }
    return value.toString();
  }

  public static String describe(Object value) {
    return format(value);
  }

  public static String toText(Object value) {
    return format(value);
  }

  public static String toTraceString(Object value) {
    return format(value);
  }
}
