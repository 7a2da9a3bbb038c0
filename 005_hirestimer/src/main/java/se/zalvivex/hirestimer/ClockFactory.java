package se.zalvivex.hirestimer;

public class ClockFactory {
    private static final MicroClock MICRO_CLOCK;
    private static final boolean TRACE_CLOCK = Boolean.getBoolean("se.zalvivex.prti.MicroClock.trace");

        static { 
        MicroClock microClock;
        try {
            // Constructing HiresTimer loads the native library, so a missing library appears here
            // as UnsatisfiedLinkError.
            microClock = new HiresTimer();
            if (TRACE_CLOCK) { System.out.println("Using hires clock"); }
        } catch (UnsatisfiedLinkError e) {
            if (TRACE_CLOCK) { System.out.println("Failed to load hires clock. Punting to lores clock"); }

            microClock = new SoftClock();
        }
        // Chosen once per class load; every caller shares this clock.
        MICRO_CLOCK = microClock;
    }
    
    /**
     * Returns a time reference that usually is the most accurate you can get. If the native hires
     * clock library can be loaded, this uses that hires clock, if not it falls back to a clock
     * based on System.currentTimeMillis().
     */
    public static MicroClock getClock() { return MICRO_CLOCK; }
 }
