package se.zalvivex.prti1516.net;

import hla.rti1516.RTIexception;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

/**
 * Channel to a peer with fire-and-forget sends, blocking requests, and replies addressed by the
 * call id received with a request.
 */
public interface Connection {
    /**
     * Sends a message without waiting for a response.
     */
    public void sendAsync(int topic, byte[] data);

    /**
     * Same as <code>sendAsync(int, byte[])</code>, except that this method
     * takes a <code>ByteArrayOutputStream</code>.
     */
    public void sendAsync(int topic, ByteArrayOutputStream data);

    /**
     * Sends a synchronous message and waits for the reply.
     */
    public DataInputStream sendRequest(int method_code, byte[] data);

    /**
     * Same as <code>sendRequest(int, byte[])</code>, except that this method
     * takes a <code>ByteArrayOutputStream</code>.
     * @see #sendRequest(int, byte[])
     */
    public DataInputStream sendRequest(int method_code, ByteArrayOutputStream data);

    /**
     * Reply a synchronous message.
     */
    public void sendResponse(int callid, byte[] data);

    /**
     * Reply a synchronous message.
     * @see #sendResponse(int, byte[])
     */
    public void sendResponse(int callid, ByteArrayOutputStream data);

    /**
     * Reply a synchronous message with an exception.
     */
    public void sendException(int callId, RTIexception error);

    /**
     * Closes this connection.
     */
    public void close();

    /**
     * Returns information about this connection.
     */
    public ConnectionInfo getInfo();

    /**
     * Statistics plus a display name and description for a connection.
     */
    static class ConnectionInfo extends ConnectionStatistics {
        /**
         * Name of the connection.
         */
        public String name;

        /**
         * Description of the connection.
         */
        public String description;

        /**
         * Returns the name of this connection; same as {@link #name}.
         */
        public String toString() {
            // null until name is assigned.
            return this.name;
        }
    }
}
