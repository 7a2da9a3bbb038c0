/*
 * Checks that a send chain of synchronizer, bundler and throttler in front of a recording wire
 * packs small packets into bundles without splitting or reordering them. Wire is the last stage
 * and keeps every offered byte and each bundle's length, and Message is a fixed-size packet with
 * one shared destination. The test offers 30 packets, waits until the wire holds all their bytes,
 * shuts the chain down and compares.
 */
package se.zalvivex.prti1516.tuning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SendChainTest {

    /** The end of the chain: keeps what it is offered, as the socket would send it. */
    static class Wire implements Stage {
        /**
         * The test reads these only under the wire's monitor, the same object getLock returns.
         */
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final List<Integer> lengths = new ArrayList<Integer>();

        public int offer(Packet p, WritableListener requester) {
            bytes.write(p.getData(), 0, p.getLength());
            lengths.add(p.getLength());
            return 0;
        }

        public Object getLock() {
            return this;
        }

        public void shutdown() {
        }
    }

    static class Message implements Packet {
        final byte[] data;

        Message(byte[] data) {
            this.data = data;
        }

        public boolean isUrgent() {
            return false;
        }

        public int getLength() {
            return data.length;
        }

        public byte[] getData() {
            return data;
        }

        /**
         * Clones the bytes so the copy does not share its array with this message.
         */
        public Packet copy() {
            return new Message(data.clone());
        }

        public InetAddress getAddress() {
            return InetAddress.getLoopbackAddress();
        }

        public int getPort() {
            return 4711;
        }
    }

    @Test(timeout = 10000)
    public void bundledThrottledPacketsArriveWholeAndInOrder() throws Exception {
        Wire wire = new Wire();
        long start = System.currentTimeMillis();
        // 100 packets/s in 20 ms intervals: 2 bundles an interval; bundles of at most 64 bytes,
        // flushed after 10 ms. Blocking mode, with a Synchronizer as the caller.
        Stage chain = new Synchronizer(Bundler.create(Throttler.create(wire, 100, 0, 20000L, 1), 64, 10000L));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (int i = 0; i < 30; i++) {
            byte[] data = new byte[10];
            for (int k = 0; k < data.length; k++) {
                // Each message gets its own run of bytes, so a swap or a split would show in the
                // array comparison.
                data[k] = (byte) (i * 10 + k);
            }
            sent.write(data);
            chain.offer(new Message(data), null);
        }
        while (true) {
            synchronized (wire) {
                // Waits for all 300 bytes; if some never arrive, only the test timeout ends this
                // loop.
                if (wire.bytes.size() >= sent.size()) {
                    break;
                }
            }
            Thread.sleep(5);
        }
        chain.shutdown();

        synchronized (wire) {
            assertArrayEquals(sent.toByteArray(), wire.bytes.toByteArray());
            // 300 bytes in bundles of at most 64 means at most six 10-byte messages (60 bytes) per
            // bundle, so exactly 5 bundles.
            assertTrue(wire.lengths.toString(), wire.lengths.size() == 5);
            for (int length : wire.lengths) {
                // A length that is a multiple of 10 means no message was cut across two bundles.
                assertTrue(wire.lengths.toString(), length <= 64 && length % 10 == 0);
            }
        }
        // Five bundles at two an interval need the refill of the second interval at least.
        assertTrue(System.currentTimeMillis() - start >= 20);
    }
}
