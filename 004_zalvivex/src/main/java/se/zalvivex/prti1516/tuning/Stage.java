package se.zalvivex.prti1516.tuning;

/**
 * <code>Stage</code> represents one stage in our packet-processing
 * pipeline. All outgoing packets from a particular connection will
 * travel through a number of stages until they reach a
 * <code>Writer</code> which does the actual socket writing.
 */
public interface Stage {

    /**
     * Place a packet in the stage's input queue.
     *
     * @param p Packet to be processed and forwarded.
     *
     * @param requester Stage that requested to transfer the packet.
     *
     * @return 0 if the packet was handle with no errors, or E_WOULDBLOCK
     *         if a call would have blocked. In the latter case, this
     *         Stage will invoke <code>WritableListener.onWritable</code> on the
     *         <code>requester</code> object when this stage is ready to
     *         accept more packets.
     */
    public int offer(Packet p, WritableListener requester);

    /**
     * This method returns the object that acts as locking device on
     * packet transfers between stages. All stages in the chain MUST return
     * the same object from this call.
     *
     */
    public Object getLock();

    /**
     * Shuts down the chain of stages connected to this one.
     */
    public void shutdown();

}
