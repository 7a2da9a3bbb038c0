/*
 * Wraps a bound server channel as a named Listener; unregistering closes the channel, and connect
 * hands off to the owning TCP factory.
 */
package se.zalvivex.prti1516.hcs;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;

import se.zalvivex.prti1516.util.DebugLog;

class TcpListener implements Listener {
  private final ServerSocketChannel channel;
  private final String name;
  private final TcpConnectionFactory factory;
  private boolean stopped;
  private int localPort;

  TcpListener(TcpConnectionFactory tcpConnectionFactory, ServerSocketChannel aChannel, String aName) {
    factory = tcpConnectionFactory;
    stopped = false;
    channel = aChannel;
    name = aName;
    localPort = channel.socket().getLocalPort();
  }

  public String getName() {
    return name;
  }

  public void unregister() {
    try {
      // A failure to close is logged rather than thrown, so unregister always returns normally.
      channel.close();
    } catch (IOException e) {
      DebugLog.log(e);
    }
  }

  public Transport connect(String linkId, PacketHandler handler) throws TransportException {
    // Port 0 leaves the local port to the factory; with TCP.bindLocalSocket set, outgoing
    // connections use this listener's port, recorded in the constructor.
    int localPortToUse = 0;
    if (Boolean.getBoolean("TCP.bindLocalSocket")) {
      localPortToUse = localPort;
    }
    return factory.connect(linkId, handler, localPortToUse);
  }
}
