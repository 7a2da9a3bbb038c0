/*
 * Exercises the transport layer over loopback. It covers TCP request and reply, failure replies,
 * the loss of a connection, a pair of ConnectionRouters and UDP delivery through
 * BestEffortPacketProcessor. One Handler class plays both server and client: it answers opcodes 7
 * to 9 through the connection it was handed and queues every other message so the test thread can
 * poll it. tearDown releases whatever a test opened, in the order connection, listener, UDP
 * processors, and each field stays null when its test did not use it.
 */
package se.zalvivex.prti1516.hcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class TransportTest {
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /** Answers opcode 7 with its int plus one, opcodes 8 and 9 with a failure; queues everything else. */
    static class Handler implements PacketHandler {
        /**
         * Each entry holds the opcode, the source id and the first two payload bytes, in that
         * order.
         */
        final LinkedBlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
        /**
         * Counted down once by finish; tests await it to learn that the reading side of a
         * connection has ended.
         */
        final CountDownLatch finished = new CountDownLatch(1);
        /**
         * Written on the thread that delivers messages and read by the test thread after the
         * connection is lost, hence volatile.
         */
        volatile Transport transport;

        public void onMessage(short opcode, int sourceId, Transport connection, ByteWrapper message) {
            transport = connection;
            if (opcode == 7) {
                int value = message.getInt();
                // Only the low byte carries the answer, so the reply is right only while value + 1
                // fits in a byte: 41 gives {0,0,0,42}, read back as the int 42.
                connection.send(sourceId, new byte[] {0, 0, 0, (byte) (value + 1)});
            } else if (opcode == 8) {
                connection.fail(sourceId, new IllegalStateException("refused"));
            } else if (opcode == 9) {
                connection.fail(sourceId, new IllegalStateException());
            } else {
                byte[] payload = new byte[2];
                // Reads just two bytes: the UDP test's {3,4} arrives whole, while the four-byte
                // int sent over TCP is cut to its first two bytes {0,0}.
                message.get(payload);
                received.add(new Object[] {opcode, sourceId, payload});
            }
        }

        public boolean hasPacket() {
            return true;
        }

        public void finish() {
            finished.countDown();
        }

        public void abort() {
        }
    }

    private final Handler server = new Handler();
    private final Handler client = new Handler();
    private Listener listener;
    private Transport link;
    private BestEffortPacketProcessor udpA;
    private BestEffortPacketProcessor udpB;

    @After
    public void tearDown() {
        if (link != null) link.close();
        if (listener != null) listener.unregister();
        if (udpA != null) udpA.stop();
        if (udpB != null) udpB.stop();
    }

    private Transport connectOverTcp() throws TransportException {
        TcpConnectionFactory factory = new TcpConnectionFactory(LOOPBACK, 0, 0, true);
        // The supplier hands the same server handler to every accepted connection, so the server's
        // latch and queue are shared by all of them.
        listener = factory.createListener("0", () -> server);
        // The client handler gets the messages the server sends back over this link.
        return factory.connect(listener.getName(), client, 0);
    }

    private static ByteArrayOutputStream intMessage(int value) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new DataOutputStream(baos).writeInt(value);
        return baos;
    }

    @Test(timeout = 10000)
    public void requestGetsItsReplyOverTcp() throws Exception {
        link = connectOverTcp();
        // The listener's name doubles as the failure message, so a wrong address shows in the
        // report.
        assertTrue(listener.getName(), listener.getName().startsWith("tcp:127.0.0.1/"));

        // A reply opens with a status byte: 0 is followed by the handler's data, here 41 + 1 = 42.
        DataInputStream reply = link.receive(7, intMessage(41));
        assertEquals(0, reply.readByte());
        assertEquals(42, reply.readInt());

        // Status 1 marks a failure, followed by the exception's class name and its message as UTF
        // strings.
        DataInputStream failure = link.receive(8, intMessage(0));
        assertEquals(1, failure.readByte());
        assertEquals(IllegalStateException.class.getName(), failure.readUTF());
        assertEquals("refused", failure.readUTF());
    }

    @Test(timeout = 10000)
    public void failureWithoutMessageStillReachesTheCaller() throws Exception {
        link = connectOverTcp();
        DataInputStream failure = link.receive(9, intMessage(0));
        assertEquals(1, failure.readByte());
        assertEquals(IllegalStateException.class.getName(), failure.readUTF());
        // An exception with no message still sends a string, read back as empty, so the reader
        // always finds two strings after status 1.
        assertEquals("", failure.readUTF());
    }

    @Test(timeout = 10000)
    public void closedConnectionEndsItsReaderAndThePeerSeesTheLoss() throws Exception {
        link = connectOverTcp();
        link.send(5, intMessage(0x0102), true);
        // Polling with a timeout keeps a lost message from blocking until the JUnit timeout.
        Object[] message = server.received.poll(5, TimeUnit.SECONDS);
        assertEquals((short) 5, message[0]);

        link.close();
        // Closing one end must stop the readers on both sides, so both latches are awaited.
        assertTrue(client.finished.await(5, TimeUnit.SECONDS));
        assertTrue(server.finished.await(5, TimeUnit.SECONDS));
        // Once the peer is gone, a request on the server's side returns null rather than blocking.
        assertNull(server.transport.receive(7, intMessage(1)));
    }

    @Test(timeout = 10000)
    public void routerConnectsToThePublishedAddress() throws Exception {
        ConnectionRouter crc = new ConnectionRouter(LOOPBACK, 0, 0, true);
        ConnectionRouter lrc = new ConnectionRouter(LOOPBACK, 0, 0, true);
        try {
            // The server-side router publishes an address for the listener it creates, and the
            // client-side router connects to that address.
            String address = crc.connect("0", () -> server);
            assertTrue(ConnectionRouter.hasPort(address));
            Transport transport = lrc.connect(address, client);
            // Same opcode 7 exchange as over a plain TCP link: 1 comes back as 2 after the status
            // byte 0.
            DataInputStream reply = transport.request(7, intMessage(1));
            assertEquals(0, reply.readByte());
            assertEquals(2, reply.readInt());

            // Disconnecting the client router must end the server's connection, which the server
            // latch reports.
            lrc.disconnectAll();
            assertTrue(server.finished.await(5, TimeUnit.SECONDS));
        } finally {
            // The router that holds the listener is closed even when an assertion fails.
            crc.closeAll();
        }
    }

    @Test(timeout = 10000)
    public void bestEffortPacketArrives() throws Exception {
        udpA = new BestEffortPacketProcessor(0, 0);
        udpB = new BestEffortPacketProcessor(0, 0);
        udpA.setListener(client);
        udpB.setListener(server);
        udpA.start();
        udpB.start();

        // Sent to udpB's own port, so only the server handler should receive it.
        udpA.send((short) 1004, new byte[] {3, 4}, LOOPBACK, udpB.getLocalPort());
        Object[] message = server.received.poll(5, TimeUnit.SECONDS);
        assertEquals((short) 1004, message[0]);
        // The handler reports source id 1 for this datagram.
        assertEquals(1, message[1]);
        assertArrayEquals(new byte[] {3, 4}, (byte[]) message[2]);
    }
}
