package se.zalvivex.prti1516.hcs;

import se.zalvivex.prti1516.buffer.Buffer;

/**
 * Receives each datagram read by a UdpReceiver; null only wakes the listener.
 */
public interface PacketListener {

  void handlePacket(Buffer packet);
}
