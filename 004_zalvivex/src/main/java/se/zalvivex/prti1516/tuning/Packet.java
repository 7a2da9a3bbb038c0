package se.zalvivex.prti1516.tuning;

import java.net.InetAddress;

/**
 * Interface for entities that travel through stages, and should, eventually,
 * result in an outgoing transmission at the back of the pipeline.
 */
public interface Packet {

    /**
     * A packet is considered <i>urgent</i> if no buffers and schedulers
     * should add more than <i>o</i>(1) delay. Urgent packets MAY arrive
     * out of order in relation to other packets.
     */
    public boolean isUrgent();

    /**
     * Returns the length of this packet in bytes. This length SHOULD be as short
     * as possible, in order to minimize the number of actual packets transmitted
     * by the underlying platform.
     */
    public int getLength();

    /**
     * Returns the content of this packet in the form of a byte array.
     * Note that this array MAY be longer than the actual content, and you
     * MUST call <code>getLength()</code> to find the actual length of the
     * packet.
     */
    public byte[] getData();


    /**
     * Returns a packet that may be held after offer returns. PacketQueue and Smoother store
     * copies, never the caller's instance.
     */
    public Packet copy();

    /**
     * Return the target address for this packet. The target may be a multicast
     * address.
     */
    public InetAddress getAddress();
    /**
     * Paired with getAddress; Bundle compares both to decide whether packets share a destination.
     */
    public int getPort();

}
