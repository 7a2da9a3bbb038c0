package se.zalvivex.prti1516.tuning;

/**
 * A <code>WritableListener</code> is registered with, and notified by,
 * a <code>Stage</code> to express a willingness to receive queued packets
 * when the blocking condition has been resolved.
 */
public interface WritableListener {

    /**
     * Tells the listening stage that the stage that
     * notified it is now ready to accept messages.
     */
    public void onWritable(final Stage s);
}
