/*
 * Creates in-process connections that carry packets through in-memory queues rather than a
 * network. A service registers a config under a name in a registry shared by every factory
 * instance. connect looks that name up and builds two QueueConnection ends over a pair of linked
 * lists, so each end's outgoing list is the other end's incoming list. Each end frames its
 * messages into byte arrays in send. Its own reader thread then takes buffers from its incoming
 * list and hands them to the dispatch logic inherited from PacketConnection.
 */
package se.zalvivex.prti1516.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

class LocalConnectionFactory implements ConnectionFactory {

    /**
     * Static, so every LocalConnectionFactory sees the same names; put replaces any config already
     * registered under a name.
     */
    private static final HashMap registry = new HashMap();

    public Acceptor register(String name, ConnectionConfig _config) {
        registry.put(name, _config);
        return new RegistrationHandle(name);
    }

    public Connection connect(String name, MessageReceiver _handler) {
        try {
            ConnectionConfig config = (ConnectionConfig)registry.get(name);
            // An unknown name yields null rather than an exception, as does an IOException while
            // building either end.
            if (config == null)
                return null;

            // The service end reads queue1 and writes queue2, and the returned client end does the
            // reverse, so whatever one end sends the other receives. The service end is not
            // returned; the reader threads its constructors start hold references to it.
            LinkedList queue1 = new LinkedList();
            LinkedList queue2 = new LinkedList();
            new QueueConnection(this, queue1, queue2, config.createReceiver());
            return new QueueConnection(this, queue2, queue1, _handler);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //----------------------------------------------------------------------
    // Local classes
    //----------------------------------------------------------------------

    private class RegistrationHandle implements Acceptor {
        private final String name;

        RegistrationHandle(String _name) {
            this.name = _name;
        }

        public String getServiceReference() {
            return this.name;
        }

        public void close() {
            // Removes whatever config is currently under this name, even one registered later
            // through another handle.
            LocalConnectionFactory.registry.remove(this.name);
        }
    }

    //----------------------------------------------------------------------
    // QueueConnection
    //----------------------------------------------------------------------

    private static class QueueConnection extends PacketConnection implements Connection {

        private ByteArrayOutputStream buffer;
        private DataOutputStream out;
        private LinkedList incoming;
        private LinkedList outgoing;
        private final LocalConnectionFactory factory;

        /**
         * Set by close while holding the incoming lock; it tells the queue reader thread to exit.
         */
        private boolean stopped;

        private QueueConnection(LocalConnectionFactory factory, LinkedList queueA, LinkedList queueB, MessageReceiver receiver) throws IOException {
            super(receiver);
            this.factory = factory;

            this.buffer = new ByteArrayOutputStream();
            this.out = new DataOutputStream(this.buffer);
            this.stopped = false;
            this.incoming = queueA;
            this.outgoing = queueB;

            this.info.description = "Queue connection to ";

            QueueReaderThread queueReader = new QueueReaderThread(this, "Queue reader thread for X");
            queueReader.start();
        }

        /**
         * The inherited close wakes threads waiting for replies or pending packets; setting
         * stopped here also ends this end's queue reader thread.
         */
        public void close() {
            super.close();
            synchronized (this.incoming) {
                this.stopped = true;
                this.incoming.notifyAll();
            }
        }

        /**
         * Frames a message as a 2-byte topic, a 4-byte call id and the payload, big-endian as
         * DataOutputStream writes them. For topic 3, call id -1 and payload {7}, the queued array
         * is 00 03 FF FF FF FF 07.
         */
        void send(int replyid, int topic, byte[] data) {
            // Header: short topic + int call id
            int length = 6;
            if (data != null)
                length += data.length;

            try {
                this.out.writeShort(topic);
                this.out.writeInt(replyid);
                if (data != null)
                    this.out.write(data);
                this.out.flush();

                synchronized (this.outgoing) {
                    this.outgoing.addLast(this.buffer.toByteArray());
                    this.outgoing.notifyAll();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Reset in finally so the next message starts from an empty buffer even when a
                // write failed.
                this.buffer.reset();
            }
        }

        public String toString() {
            return "Queue connection";
        }

        /**
         * Reads incoming data buffers from the peer queue and dispatches
         * them as packets.
         */
        private static class QueueReaderThread extends Thread {

            private final QueueConnection queueConnection;

            QueueReaderThread(QueueConnection _queueConnection, String name) {
                super(name);
                this.queueConnection = _queueConnection;
                this.setDaemon(true);
            }

            public synchronized void run() {
                while (true) {
                    try {
                        byte[] data;
                        synchronized (this.queueConnection.incoming) {
                            // Loops on wait to recheck after each wake-up; stopped is tested
                            // before dequeuing, so buffers still queued at close are dropped.
                            while (this.queueConnection.incoming.isEmpty() && !this.queueConnection.stopped)
                                this.queueConnection.incoming.wait();
                            if (this.queueConnection.stopped)
                                break;
                            data = (byte[])this.queueConnection.incoming.removeFirst();
                        }
                        // Each buffer is copied into a pooled Message of the same length before
                        // dispatch; an exception is printed and the loop carries on.
                        Message packet = MessageFactory.allocate(data.length);

                        System.arraycopy(data, 0, packet.getBuffer(), 0, data.length);
                        this.queueConnection.dispatch(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
