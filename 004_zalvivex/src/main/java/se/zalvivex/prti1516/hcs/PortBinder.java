package se.zalvivex.prti1516.hcs;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;

import se.zalvivex.prti1516.util.DebugLog;

/**
 * Binds sockets to ports in the inclusive range minPort..maxPort, wrapping around. nextPort
 * records where the next search starts.
 */
class PortBinder {
  private final int minPort;
  private final int maxPort;
  private final boolean allowAnyPort;
  private int nextPort;

  public PortBinder(int minPort, int maxPort, boolean allowAnyPort) {
    this.minPort = minPort;
    this.maxPort = maxPort;
    this.allowAnyPort = allowAnyPort;
    nextPort = this.minPort;
  }


  /**
   * Wraps around. With a range of 5000..5002, 5000 follows 5002.
   */
  int nextPortAfter(int port) {
    if (port == maxPort) {
      return minPort;
    }
    return port + 1;
  }

  
  /**
   * Open a client socket. Browse through a port interval to find an unused port
   * to bind to. Establish a connection to the specified socket address using
   * the bound client socket.
   *
   * @param socketAddress the socket address to connect to
   * @param port          the first port to try to bind a new client socket to
   * @return  a connected Socket
   * @exception java.io.IOException if an I/O error occurs when creating the connection
   */
  Socket connectSocket(SocketAddress socketAddress, int port) throws IOException {
    boolean reuseAddress = !Boolean.getBoolean("TCP.disableReuseAddress");
    int firstTriedPort = port;
    Socket socket = null;
    for (;;) {
      // A socket that bound but then failed to connect cannot be bound again, so a fresh one is
      // made. A socket whose bind failed is reused.
      if (socket == null || socket.isBound()) {
        socket = new Socket();
        socket.setReuseAddress(reuseAddress);
      }
      try {
        InetSocketAddress localAddress = new InetSocketAddress((InetAddress) null, port);
        DebugLog.log("Binding to " + localAddress + ". ");
        socket.bind(localAddress);
        DebugLog.log("Connecting to " + socketAddress + ". ");
        socket.connect(socketAddress);
        DebugLog.log("Connected from " +  socket.getLocalSocketAddress()
            + " to " + socket.getRemoteSocketAddress() + ". ");
        nextPort = nextPortAfter(socket.getLocalPort());
        return socket;

      } catch (BindException e) {
        DebugLog.log("Failed to bind to " + port + ". "+ e.getMessage());
        port = nextPortAfter(port);
        // Every port has been tried once. Binding to null picks an ephemeral port, and this
        // fallback is used only when allowed. Errors other than BindException reach the caller.
        if (port == firstTriedPort) {
          if (allowAnyPort) {
            socket.bind(null);
            socket.connect(socketAddress);
            return socket;
          }
          throw new BindException ("Cannot find available port");
        }
      }
    }
  }


  /**
   * Browse through a port interval to find an unused port. Create a server socket
   * and bind it to an unused port.
   *
   * @param inetAddress  the local address to bind to
   * @param port          the first port to try to bind a new server socket to
   * @return  a bound ServerSocket
   * @exception java.io.IOException if an I/O error occurs when creating the server socket
   */
  ServerSocket bindServerSocket(InetAddress inetAddress, int port) throws IOException {
    // Fails fast on an address that is not a local adapter, instead of cycling through every port.
    try {
      //Open a dummy server socket to ensure this is the correct subnet adapter.
      new ServerSocket(0, 50, inetAddress).close();
    } catch (BindException e) {
      throw new BindException("Incorrect adapter. Cannot create socket.");
    }

    // Zero continues from the port where the last bind ended.
    if (port == 0) {
      port = nextPort;
    }
    int bufferSize = Integer.getInteger("LRC.TCP.buffer-size", 65536);
    int firstPort = port;
    for (;;) {
      try {
        ServerSocket serverSocket = new ServerSocket();
        // Set before binding so that accepted sockets receive the larger size.
        serverSocket.setReceiveBufferSize(bufferSize);
        InetSocketAddress localSocketAddress = new InetSocketAddress(inetAddress, port);
        serverSocket.bind(localSocketAddress);
        // The next search starts at this same port. connectSocket instead starts at the port
        // after.
        nextPort = serverSocket.getLocalPort();
        return serverSocket;
      } catch (BindException e) {
        port++;
        if (port > maxPort) {
          port = minPort;
        }
        if (port == firstPort) {
          if (allowAnyPort) {
            ServerSocket serverSocket = new ServerSocket();
            serverSocket.setReceiveBufferSize(bufferSize);
            serverSocket.bind(new InetSocketAddress(inetAddress, 0));
            return serverSocket;
          }
          throw new BindException ("Cannot find available port");
        }
      }
    }
  }
}
