/*
 * Without the native timer library, ClockFactory falls back to SoftClock, whose microsecond
 * reading must lie between two wall-clock samples, and it returns the same clock on every call.
 */
package se.zalvivex.hirestimer;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClockFactoryTest {

    @Test
    public void withoutTheNativeLibraryTheFallbackClockCountsMicroseconds() {
        MicroClock clock = ClockFactory.getClock();
        assertTrue(clock instanceof SoftClock);
        // Wall-clock milliseconds times 1000 bracket the microsecond reading from both sides.
        long before = System.currentTimeMillis() * 1000;
        long reading = clock.getTimeMicros();
        long after = System.currentTimeMillis() * 1000;
        assertTrue(reading >= before && reading <= after);
        assertSame(clock, ClockFactory.getClock());
    }
}
