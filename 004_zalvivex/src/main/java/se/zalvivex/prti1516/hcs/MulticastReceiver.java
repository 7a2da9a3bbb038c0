/*
 * Binds a multicast socket to the port, joins the group and wraps the socket in a UdpReceiver;
 * nothing is delivered to the listener until start is called, and close, isClosed and the socket
 * come from that receiver.
 */
package se.zalvivex.prti1516.hcs;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;

/**
 * Receives the datagrams of a multicast group on a UdpReceiver thread. Its socket also sends to
 * the group.
 */
public class MulticastReceiver {
  private final UdpReceiver receiver;
  private final InetAddress groupAddress;
  private final int port;

  public MulticastReceiver(String group, int port, PacketListener listener) throws TransportException {
    this.port = port;
    try {
      groupAddress = InetAddress.getByName(group);
      MulticastSocket socket = new MulticastSocket(port);
      try {
        socket.joinGroup(groupAddress);
      } catch (IOException e) {
        // A failed join closes the socket before rethrowing, so the port is not left bound; the
        // outer catch turns both failures into TransportException.
        socket.close();
        throw e;
      }
      receiver = new UdpReceiver(socket, listener);
    } catch (IOException e) {
      throw new TransportException("Cannot join multicast group " + group + " on port " + port + ". " + e.getMessage());
    }
  }

  public void start() {
    receiver.startReceiver();
  }

  public void close() {
    receiver.close();
  }

  public boolean isClosed() {
    return receiver.isClosed();
  }

  public DatagramSocket getSocket() {
    return receiver.getSocket();
  }

  public InetAddress getGroupAddress() {
    return groupAddress;
  }

  public int getPort() {
    return port;
  }

  /**
   * Read from the socket, not the field: with port 0 the socket binds a free port, so getPort
   * gives 0 while this gives the real one.
   */
  public int getLocalPort() {
    return receiver.getSocket().getLocalPort();
  }
}
