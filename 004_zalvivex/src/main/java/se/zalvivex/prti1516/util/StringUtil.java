package se.zalvivex.prti1516.util;

/**
 * Text forms of byte arrays for traces.
 */
public class StringUtil {
  private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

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
