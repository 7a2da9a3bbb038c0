/*
 * Opens a UDP socket on the first free port, trying upward from the receiver's minimum port to its
 * maximum. If none is free, it falls back to a port chosen by the system when the receiver allows
 * any port, and otherwise throws BindException. Any other IOException propagates at once.
 */
package se.zalvivex.prti1516.hcs;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;

class SocketFactory {
        private final UdpReceiver receiver;

        SocketFactory(UdpReceiver udpReceiver) {
            this.receiver = udpReceiver;
        }

        DatagramSocket open() throws IOException {
            int port = UdpReceiver.minPortOf(receiver);
            while (port <= UdpReceiver.maxPortOf(receiver)) {
                try {
                    return new DatagramSocket(port);
                } catch (BindException e) {
                    ++port;
                }
            }
            if (UdpReceiver.anyPortAllowedOf(receiver)) {
                return new DatagramSocket(0);
            }
            throw new BindException ("Cannot find available port");
        }
    }
