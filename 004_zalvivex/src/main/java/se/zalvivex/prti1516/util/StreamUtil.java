package se.zalvivex.prti1516.util;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

  /**
   * Closes the stream, if there is one, ignoring any error.
   */
  public static void close(InputStream in) {
    if (in != null) {
      try {
        in.close();
      } catch (IOException e) {
        DebugLog.log(e);
      }
    }
  }
}
