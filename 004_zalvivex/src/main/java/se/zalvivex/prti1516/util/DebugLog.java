/*
 * Forwards diagnostics to the static Log sink; every text form ends in Log.logText, and only the
 * lone-Throwable overload passes the error to Log.log.
 */
package se.zalvivex.prti1516.util;

import se.zalvivex.prti1516.logger.Log;

/**
 * Diagnostic messages, written to the current logger.Log sink.
 */
public class DebugLog {

  public static void log(String message) {
    Log.logText(message);
  }

  public static void log(Throwable error) {
    Log.log(error);
  }

  public static void log(String message, Throwable error) {
    // Appends the error's toString after the message, with no stack trace.
    Log.logText(message + ": " + error);
  }

  public static void logError(String message, Throwable error) {
    log(message, error);
  }

  public static void debug(String message) {
    Log.logText(message);
  }
}
