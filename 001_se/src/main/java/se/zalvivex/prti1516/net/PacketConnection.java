/*
 * Implements the request, response and one-way messaging of Connection on top of an abstract send,
 * through which subclasses deliver framed packets. Incoming packets enter through dispatch.
 * Replies go into a map keyed by call id, where a thread blocked in sendRequest picks them up. All
 * other packets go into a pending queue that a PacketReader thread drains and passes to the
 * MessageReceiver. Every packet starts with a 2-byte topic and a 4-byte call id, reply bodies add
 * a status byte, and close wakes every waiter and ends the reader.
 */
package se.zalvivex.prti1516.net;

import hla.rti1516.RTIexception;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;

abstract class PacketConnection implements Connection {

    // Call id counter
    private int callCounter = 0;

    /**
     * Topic that marks a packet as a reply; dispatch routes any packet carrying it to replies, so
     * no ordinary message may use it.
     */
    private static final int REPLY_TYPE = 9999;

    /**
     * Maps a call id (as Integer) to the full reply packet bytes, header included; the waiting
     * caller removes its entry, or close clears them all.
     */
    private final Map replies;

    /**
     * Non-reply Messages in arrival order, waiting for the PacketReader; also the lock and monitor
     * for that queue.
     */
    private final LinkedList pending;

    boolean closed;

    private final MessageReceiver handler;

    protected final ConnectionInfo info = new ConnectionInfo();

    /**
     * Starts the reader thread at once; it waits on pending until dispatch queues a packet or
     * close is called.
     */
    PacketConnection(MessageReceiver handler) {
        this.pending = new LinkedList();
        this.replies = new HashMap();
        this.handler = handler;

        PacketReader reader =
            new PacketReader(this, new StringBuffer().append("Packet reader for ").append(this).toString());
        reader.start();
    }

    public void close() {
        // Set before notifying so woken threads see it: awaitReply callers with no stored reply
        // throw, and the reader stops. Queued packets go back to MessageFactory and stored replies
        // are dropped.
        this.closed = true;

        synchronized (this.pending) {
            this.drainPending();
            this.pending.notifyAll();
        }

        synchronized (this.replies) {
            this.clearReplies();
            this.replies.notifyAll();
        }
        this.handler.connectionClosed();
    }

    public ConnectionInfo getInfo() {
        return this.info;
    }

    /**
     * Synchronized so concurrent requests get distinct ids; ids start at 1, apart from the -1 that
     * marks one-way messages.
     */
    private synchronized int nextCallId() {
        return ++callCounter;
    }

    private void drainPending() {
        synchronized (this.pending) {
            while (!this.pending.isEmpty()) {
                try {
                    MessageFactory.release(
                        (Message) this.pending.removeFirst());
                } catch (NoSuchElementException _x) {}
            }
        }
    }

    private void clearReplies() {
        this.replies.clear();
    }

    /**
     * Frames and delivers one packet; callid is -1 for one-way messages, the new id for requests
     * and the original request id for replies.
     */
    abstract void send(int callid, int type, byte[] data);

    public void sendAsync(int type, ByteArrayOutputStream stream) {
        this.send(-1, type, stream.toByteArray());
    }

    public void sendAsync(int type, byte[] data) {
        this.send(-1, type, data);
    }

    public DataInputStream sendRequest(int type, ByteArrayOutputStream stream) {
        return this.sendRequest(type, stream.toByteArray());
    }

    /**
     * Blocks the calling thread until the reply with this call id arrives or the connection
     * closes.
     */
    public DataInputStream sendRequest(int type, byte[] data) {
        int callid = this.nextCallId();
        this.send(callid, type, data);

        return this.awaitReply(callid);
    }

    public void sendResponse(int callid, byte[] data) {
        // -1 marks one-way messages, which no caller waits on.
        if (callid == -1)
            throw new RuntimeException("Invalid callId");

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(bytes);
            // Status byte 0 means a normal reply; sendException writes 1.
            stream.writeByte(0);
            if (data != null)
                stream.write(data);
            stream.flush();

            this.send(callid, REPLY_TYPE, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendResponse(int callid, ByteArrayOutputStream stream) {
        this.sendResponse(callid, stream.toByteArray());
    }

    public void sendException(int callid, RTIexception e) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(bytes);
            // Status 1 is followed by the exception class name and its message, each in the
            // modified UTF-8 that writeUTF produces.
            stream.writeByte(1);
            stream.writeUTF(e.getClass().getName());
            stream.writeUTF(e.getMessage());
            stream.flush();

            this.send(callid, REPLY_TYPE, bytes.toByteArray());
        } catch (IOException _e) {
            _e.printStackTrace();
        }
    }

    private byte[] getReply(int callId) {
        return (byte[])this.replies.get(new Integer(callId));
    }

    private DataInputStream awaitReply(int callid) {
        DataInputStream in;
        byte[] data = null;

        synchronized (this.replies) {
            data = this.getReply(callid);

            // Waits in 5-second slices and rechecks, so only a reply or close ends the loop; an
            // interrupt is printed and waiting goes on.
            while (data == null && !this.closed) {
                try {
                    this.replies.wait(5000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                data = this.getReply(callid);
            }

            // Remove the entry
            this.replies.remove(new Integer(callid));
        }

        if (data == null)
            throw new RuntimeException("Connection closed");

        in = new DataInputStream(new ByteArrayInputStream(data));

        // Skip the reply header
        try {
            // The 2-byte topic and 4-byte call id are read and thrown away, so the caller starts
            // at the status byte written by sendResponse or sendException.
            @SuppressWarnings("unused")
            final short type = in.readShort();
            @SuppressWarnings("unused")
            final int replyId = in.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Routes an incoming packet: replies are stored for the waiting caller,
     * everything else is queued for the packet reader.
     * @param packet The packet to dispatch
     */
    void dispatch(Message packet) {
        // A null packet stores nothing and only wakes threads waiting on either lock, so they
        // recheck closed.
        if (packet == null) {
            synchronized (this.pending) {
                this.pending.notifyAll();
            }
            synchronized (this.replies) {
                this.replies.notifyAll();
            }
            return;
        }

        try {
            DataInputStream in = packet.getInputStream();

            // The header is read only to choose a route; for other packets the reader thread reads
            // it again from the queued Message.
            short packetType = in.readShort();
            int remoteCallId = in.readInt();

            if (packetType == REPLY_TYPE) {
                packet.reset();
                synchronized (this.replies) {
                    // The reply bytes are kept and the Message is released at once; a reply nobody
                    // waits for stays in the map until close.
                    this.replies.put(
                        new Integer(remoteCallId),
                        packet.toByteArray());
                    MessageFactory.release(packet);

                    this.replies.notifyAll();
                }
            } else {
                packet.reset();
                synchronized (this.pending) {
                    this.pending.addLast(packet);
                    this.pending.notifyAll();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------------
    // The PacketReader
    // ------------------------------------------------------------------------
    private static class PacketReader extends Thread {

        private final PacketConnection connection;

        PacketReader(PacketConnection connection, String name) {
            super(name);
            this.connection = connection;
            this.setDaemon(true);
        }

        private final void waitForPacket() throws InterruptedException {
            // Unlocked check first, to skip the lock when work is already queued; the loop under
            // the lock repeats the test.
            if (this.connection.pending.isEmpty() && !this.connection.closed) {
                synchronized (this.connection.pending) {
                    while (this.connection.pending.isEmpty()
                        && !this.connection.closed)
                        this.connection.pending.wait();
                }
            }
        }

        public synchronized void run() {
            while (true) {
                try {
                    this.waitForPacket();

                    // On close the handler is told the reader stopped, with its exceptions
                    // ignored, leftover packets are released and the thread ends.
                    if (this.connection.closed) {
                        try {
                            this.connection.handler.readerStopped();
                        } catch (Exception _x) {}

                        this.connection.drainPending();
                        return;
                    }

                    Message message;

                    synchronized (this.connection.pending) {
                        message = (Message) this.connection.pending.removeFirst();
                    }

                    DataInputStream stream = message.getInputStream();

                    // The handler runs on this thread, one packet at a time in queue order; the
                    // Message is released after handlePacket returns.
                    this.handlePacket(stream);
                    MessageFactory.release(message);
                } catch (Exception e) {
                    System.out.println("Unhandled exception in reliable packet handler");
                    e.printStackTrace();
                }
            }
        }
        /**
         * Passes on the topic, the call id (-1 for one-way messages) and the stream positioned at
         * the payload; with no handler the packet is dropped.
         */
        void handlePacket(DataInputStream stream) {
            try {
                short topic = stream.readShort();
                int callid = stream.readInt();
                if (this.connection.handler != null)
                    this.connection.handler.receive(
                        topic,
                        callid,
                        this.connection,
                        stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
