/*
 * Bundle gathers the bytes of small outgoing packets back to back in one fixed-size buffer. It
 * keeps the destination of the last packet appended, a fragment count, and the clock times of the
 * first and last append since the last reset. Bundler appends packets to it, marks it flushed,
 * offers it downstream, and then calls reset. Each reset raises the generation, so a flush timer
 * armed for an earlier fill can tell that it is stale. copy takes a snapshot of only the bytes in
 * use.
 */
package se.zalvivex.prti1516.tuning;

import java.net.InetAddress;

/**
 * A simple packet holding area used by <code>Bundler</code> to
 * join several small packets into one larger. The client must take
 * care to check if the bundle has the same destination as the packet
 * it wishes to append.
 */
class Bundle implements Packet {

    public Bundle(int bundleSize) {
        data = new byte[bundleSize];
        isCopy = false;
    }
    /**
     * Copies only the first getLength() bytes, so the copy's array is exactly as long as its
     * content. The copy is marked as one, so copying it again returns the same object.
     */
    private Bundle(Bundle other) {
        data = new byte[other.getLength()];
        System.arraycopy(other.getData(), 0, data, 0, data.length);
        address = other.address;
        port    = other.port;
        fragments = other.fragments;
        bytes  = other.bytes;
        isCopy = true;
    }

    /**
     * The caller must keep bytes + p.getLength() within the buffer size, or arraycopy throws. For
     * example, with 300 bytes held, a 200-byte packet lands at data[300..499] and bytes becomes
     * 500.
     */
    public void append(Packet p) {
        // The start time is taken only for the first fragment, so firstTimeMicros marks when the
        // current fill began.
        if (bytes==0) {
            firstTimeMicros = Bundler.getClock().getTimeMicros();
        }
        address = p.getAddress();
        port = p.getPort();
        System.arraycopy(p.getData(), 0, data, bytes, p.getLength());
        fragments++;
        bytes += p.getLength();
        lastTimeMicros = Bundler.getClock().getTimeMicros();
    }

    /**
     * The buffer contents and address are left in place; later appends overwrite them from offset
     * 0.
     */
    public void reset() {
        bytes     = 0;
        fragments = 0;
        generation++;
        flushed = false;
    }
    public void setFlushed(boolean flushed) {
        this.flushed = flushed;
    }
    public boolean isUrgent() {
        return false;
    }
    public int getLength() {
        return bytes;
    }
    public byte[] getData() {
        return data;
    }
    public Packet copy() {
        return isCopy ? this : new Bundle(this);
    }
    public InetAddress getAddress() {
        return address;
    }
    public int getPort() {
        return port;
    }
    public boolean isGeneration(int other) {
        return generation == other;
    }
    public boolean isFlushed() {
        return flushed;
    }
    /**
     * address stays null until the first append, so this must only be called on a bundle that
     * holds data.
     */
    public boolean sameDestination(Packet p) {
        return address.equals(p.getAddress()) && port == p.getPort();
    }
    public String toString() {
        return
            "Bundle" +
            "(" +
            fragments + " fragments, " +
            bytes + " bytes, " +
            "address=" + address + ", " +
            "port=" + port +
            ")";
    }

    private InetAddress address;
    private int         port;
    private byte[]      data;
    private int         bytes = 0;
    private int         fragments = 0;
    private int         generation = 0;
    private boolean     flushed = false;
    private final boolean isCopy;

    private long        firstTimeMicros;
    private long        lastTimeMicros;

    static int generationOf(Bundle instance) {
        return instance.generation;
    }
    static long firstTimeOf(Bundle instance) {
        return instance.firstTimeMicros;
    }
    static long lastTimeOf(Bundle instance) {
        return instance.lastTimeMicros;
    }
}
