package se.zalvivex.prti1516.tuning;

import se.zalvivex.hirestimer.ClockFactory;
import se.zalvivex.hirestimer.MicroClock;

/**
 * A stage that joins multiple packets into a single one for transmission.
 * The packets are compacted into a byte array. No structure reflecting
 * their original size is kept. This is a one-way operation. This particular
 * assumption might have to be modified in case we have a bundling scheme that
 * can degrade gracefully for unreliable channels.
 */
public class Bundler implements Stage, WritableListener {

    /**
     * bundleSize bytes caps one bundle and sizes its buffer.
     */
    public Bundler(Stage outgoing, int bundleSize, long timeoutMillis) {
        inner = outgoing;
        maxBytes = bundleSize;
        maxDelayMillis = timeoutMillis;
        lock = outgoing.getLock();
        bundle = new Bundle(maxBytes);
    }

    public int offer(Packet p, WritableListener requester) {
        synchronized(lock) {
            // Is the bundle already holding fragments?
            if (bundle.getLength() != 0) {
                // Exact fit: the fragment is appended and the full bundle sent. If inner refuses,
                // the flushed bundle stays and flush() retries it from onWritable; 0 is still
                // returned because p is already taken.
                if (bundle.getLength()+p.getLength()==maxBytes) {
                    bundle.append(p);
                    bundle.setFlushed(true);
                    if (inner.offer(bundle, this) == 0) {
                        bundle.reset();
                    }
                    callback = null; // Accept more packets.
                    return 0;
                } else if (bundle.getLength()+p.getLength()>maxBytes) {
                    // Won't fit, flush now
                    bundle.setFlushed(true);
                    if (inner.offer(bundle, this) == -1) {
                        callback = requester;
                        return -1;
                    } else {
                        bundle.reset();
                    }
                } else if (!bundle.sameDestination(p)) {
                    // A bundle holds a single address and port, so a new destination forces a
                    // flush.
                    bundle.setFlushed(true);
                    if (inner.offer(bundle, this) == -1) {
                        callback = requester;
                        return -1;
                    } else {
                        bundle.reset();
                    }
                }
            }

            // A packet of maxBytes or more always finds a nonempty bundle already flushed, so
            // order holds. A small urgent packet can overtake buffered fragments, as Packet
            // allows.
            if (p.getLength()>=maxBytes || p.isUrgent()) {
                // Send the packet directly
                if (inner.offer(p, this) == -1) {
                    callback = requester;
                    return -1;
                } else {
                    callback = null;
                    return 0;
                }
            }

            // Add a fragment to the bundle
            else {
                // Only the first fragment arms a timer. It is tagged with the generation so a
                // timer outliving a sent bundle does nothing.
                if (bundle.getLength()==0) {
                    // Oops, have to issue a timer
                    TuningLog.scheduler.schedule(new BundleFlushTask(this, Bundle.generationOf(bundle)),
                                           maxDelayMillis/1000);
                }
                bundle.append(p);
                callback = null; // Accept more packets.
                return 0;
            }
        }
    }
    public Object getLock() {
        return inner.getLock();
    }
    public void shutdown() {
        inner.shutdown();
    }
    /**
     * Retries a pending flushed bundle, or releases a waiter when the bundle is empty.
     */
    public void onWritable(Stage s) {
        synchronized(lock) {
            flush();
        }
    }

    /**
     * The unlocked check skips the lock for stale timers; the generation is checked again under
     * the lock because it may change in between.
     */
    private void onTimeout(int generation) {
        if (bundle.isGeneration(generation) && !bundle.isFlushed()) {
            synchronized(lock) {
                if (bundle.isGeneration(generation)) {
                    long now = getClock().getTimeMicros();
                    long diffFirst = now-Bundle.firstTimeOf(bundle); // measures latency
                    long diffLast = now-Bundle.lastTimeOf(bundle);   // measures jitter

                    bundle.setFlushed(true);
                    flush();
                }
            }
        }
    }
    /**
     * Sends only bundles marked flushed; an unmarked nonempty bundle waits for its timer or for a
     * later offer.
     */
    private void flush() {
        if (bundle.isFlushed()) {
            if (inner.offer(bundle, this) == 0) {
                bundle.reset();
                if (callback != null) {
                    WritableListener tmp = callback;
                    callback = null; // Clear before notifying.
                    tmp.onWritable(this);
                }
            }
        } else if (bundle.getLength()==0 && callback != null) {
            WritableListener tmp = callback;
            callback = null; // Clear before notifying.
            tmp.onWritable(this);
        }
    }

    public String toString() {
        return
            "Bundler(bundle = " +
            bundle + ")\n" +
            inner.toString();
    }

    private WritableListener       callback; // Who's waiting for us?
    private Stage        inner;
    private final Bundle bundle;
    private final int    maxBytes;
    private final long   maxDelayMillis;
    private final Object lock;

    private static MicroClock clock = ClockFactory.getClock();
    static MicroClock getClock() { return clock; }

    public static Stage create(Stage outgoing, int maxSize, long timeout) {
        if (maxSize==0) {
            return outgoing;
        } else {
            return new Bundler(outgoing, maxSize, timeout);
        }
    }
    /**
     * Package access for BundleFlushTask.
     */
    static void fireTimeout(Bundler b, int generation) {
        b.onTimeout(generation);
    }
}
