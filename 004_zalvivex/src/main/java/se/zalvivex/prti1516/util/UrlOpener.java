package se.zalvivex.prti1516.util;

import java.awt.Desktop;
import java.net.URI;

public class UrlOpener {

  /**
   * Opens the address in the desktop's browser; where there is none, the failure is logged.
   */
  public static void open(String url) {
    try {
      Desktop.getDesktop().browse(new URI(url));
    } catch (Exception e) {
      DebugLog.log("Cannot open " + url, e);
    }
  }
}
