/*
 * Reads time from a native library loaded at class initialization; a missing library throws
 * UnsatisfiedLinkError.
 */
package se.zalvivex.hirestimer;

final class HiresTimer implements MicroClock {
    static {
        System.loadLibrary("hirestimer");
    }

    static native boolean isHighResTimerAvailable();

    static native long getTime();

    /**
     * Masking clears the sign bit, so the result is never negative.
     */
    public long getTimeMicros() { return getTime()  & 0x7FFFFFFFFFFFFFFFL;}

    @Override
    public String toString(){ return "HiresClock using native clock"; }
}
