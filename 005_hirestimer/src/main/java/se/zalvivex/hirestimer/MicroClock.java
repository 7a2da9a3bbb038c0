/*
 * Common contract for clocks reporting time in microseconds.
 */
package se.zalvivex.hirestimer;

public interface MicroClock{
    long getTimeMicros();
}
