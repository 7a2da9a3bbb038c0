/*
 * Scales between time units and truncates toward zero: 1.5 seconds gives 1500000 micros, and 2999
 * micros gives 2 millis.
 */
package se.zalvivex.prti1516.util;

/**
 * Common conversions between time units.
 */


public class TimeUnits
{
  public static long secondsToMicros(double seconds)
  {
    return (long) (seconds*1e6);
  }

  public static long microsToMillis(double micros)
  {
    return (long) (micros/1e3);
  }
}
