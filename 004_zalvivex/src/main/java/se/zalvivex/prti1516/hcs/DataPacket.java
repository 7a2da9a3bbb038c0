package se.zalvivex.prti1516.hcs;

import java.net.InetAddress;

import se.zalvivex.prti1516.tuning.Packet;

/**
 * A datagram on its way through the tuning stages: the first length bytes of data, sent to
 * address and port.
 */
class DataPacket implements Packet {
  private final byte[] data;
  private final int length;
  private final InetAddress address;
  private final int port;
  private final boolean urgent;

  DataPacket(byte[] data, int length, InetAddress address, int port, boolean urgent) {
    this.data = data;
    this.length = length;
    this.address = address;
    this.port = port;
    this.urgent = urgent;
  }

  public boolean isUrgent() {
    return urgent;
  }

  public int getLength() {
    return length;
  }

  public byte[] getData() {
    return data;
  }

  /**
   * The copy owns an array of exactly length bytes, so the sender may reuse its buffer.
   */
  public Packet copy() {
    byte[] copy = new byte[length];
    System.arraycopy(data, 0, copy, 0, length);
    return new DataPacket(copy, length, address, port, urgent);
  }

  public InetAddress getAddress() {
    return address;
  }

  public int getPort() {
    return port;
  }
}
