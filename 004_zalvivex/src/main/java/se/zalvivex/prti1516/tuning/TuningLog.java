/*
 * TuningLog holds static objects shared by the tuning stages: a started scheduler for flush and
 * refill timers, a clock, and a rate-limited warning log. Static setup records the local host
 * address as text, with fallback text if it cannot be found. It uses the "LRC" event logger, or
 * "CRC" if that one is missing. log forwards a warning only when the rate limiter reports its
 * interval has elapsed; other warnings are dropped.
 */
package se.zalvivex.prti1516.tuning;

import se.zalvivex.hirestimer.ClockFactory;
import se.zalvivex.hirestimer.MicroClock;
import se.zalvivex.prti1516.eventlog.EventLogger;
import se.zalvivex.prti1516.util.RateLimiter;

public class TuningLog {
    public static final Scheduler scheduler = new Scheduler(true);
    public static final MicroClock clock = ClockFactory.getClock();
    private static final RateLimiter rateLimiter = new RateLimiter(5000000L);
    private static final EventLogger log;
    private static final java.lang.String host;

    static {
        scheduler.start("Tuning Timer");
        EventLogger tmp;
        String tmpS;
        try {
            tmpS = java.net.InetAddress.getLocalHost().getHostAddress();
        } catch(java.net.UnknownHostException e) {
            tmpS = "<Unknown host>";
        }
        host = tmpS;
        tmp = EventLogger.getLogger("LRC");
        if (tmp == null) {
            tmp = EventLogger.getLogger("CRC");
        }
        log = tmp;
    }
    static void log(java.lang.String statement) {
        if (rateLimiter.isElapsed()) {
            log.logWarning("", "Tuning", statement, host, "");
        }
    }
}
