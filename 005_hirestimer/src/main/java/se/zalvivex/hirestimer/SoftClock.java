/*
 * Scales the millisecond wall clock to microseconds, so resolution stays one millisecond.
 */
package se.zalvivex.hirestimer;

final class SoftClock implements MicroClock{
    public long getTimeMicros() {
        // For example, 1500 ms becomes 1500000 µs.
        return System.currentTimeMillis() * (long) 1000;
    }

    @Override
    public String toString(){ return "SoftClock using System.currentTimeMillis"; }
}
