package se.zalvivex.prti1516.util;

public class ByteArrayFormatter {

  /**
   * The bytes in hex, as StringUtil.hexDump gives them.
   */
  public static String format(byte[] data) {
    return StringUtil.hexDump(data);
  }
}
