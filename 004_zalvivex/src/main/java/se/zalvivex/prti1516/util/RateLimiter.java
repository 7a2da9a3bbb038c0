package se.zalvivex.prti1516.util;

import se.zalvivex.hirestimer.ClockFactory;
import se.zalvivex.hirestimer.MicroClock;

/**
 * Limits the rate of an external poll to at most one positive answer
 * within a given period of time.
 */
public class RateLimiter 
{
    private final static MicroClock clock = ClockFactory.getClock();
    private final long intervalMicros;
    private long lastTickMicros = 0;

    public RateLimiter(long intervalMicros) 
    {
        this.intervalMicros = intervalMicros;
    }

    public boolean isElapsed() 
    {
        long timeMicros = clock.getTimeMicros();
        // The test is strictly greater, so a poll exactly intervalMicros after the last positive
        // answer still gets false. The first poll compares against zero.
        if (timeMicros - lastTickMicros > intervalMicros) {
            lastTickMicros = timeMicros;
            return true;
        }
        return false;
    }
}
