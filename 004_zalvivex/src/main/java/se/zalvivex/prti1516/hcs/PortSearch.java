/*
 * Picks local TCP ports from the inclusive range lower..higher, walking it cyclically so that an
 * outgoing connection or a listening socket gets its local port inside that range. The field
 * currentPort is shared between both searches: each successful in-range bind sets it to the port
 * after the one just used, so later calls spread over the range instead of retrying the same port.
 * Both searches stop after one full lap back to their start port. They then either let the
 * operating system pick a port when fallbackBind is set, or throw BindException.
 */
package se.zalvivex.prti1516.hcs;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SocketChannel;

import se.zalvivex.prti1516.util.DebugLog;

class PortSearch {
    /**
     * The first search starts at the lower bound. Nothing here checks that lower is not above
     * higher.
     */
    public PortSearch(int lower, int higher, boolean tryAll) {
        lowerPort = lower;
        upperPort = higher;
        fallbackBind = tryAll;
        currentPort = lowerPort;
    }

    /**
     * Wraps only at exactly upperPort. For the range 5000..5002 the sequence is 5000, 5001, 5002,
     * 5000, and so on.
     */
    int nextPort(int port) {
        if (port == upperPort)
            return lowerPort;
        return port + 1;
    }

    SocketChannel connectWithinRange(InetSocketAddress toAddress, int port) throws IOException {
        SocketChannel socket = null;
        InetSocketAddress bindAddress = null;
        Socket socketSocket = null;
        // Address reuse is on unless the system property TCP.disableReuseAddress is set to true.
        boolean reuse = !Boolean.getBoolean("TCP.disableReuseAddress");
        // When the target is this host, the port equal to the target port is skipped below, so the
        // socket never binds to the port it is about to connect to.
        boolean loopBack = InetAddress.getLocalHost().equals(toAddress.
                getAddress());
        // Loop over whole range trying to get a suitable socket
        for (int currentPort = port, firstPort = currentPort; ; ) {
            // If we don't have a socket, create it.
            if (socket == null) {
                // A channel is opened on the first pass and again after a connect-time
                // BindException nulls it. After a plain bind failure the same unbound channel is
                // reused.
                socket = SocketChannel.open();
                socketSocket = socket.socket();
                socketSocket.setReuseAddress(reuse);
            }
            if (!loopBack || (currentPort != toAddress.getPort())) {
                bindAddress = null;
                try {
                    // A null address means the wildcard local address, so only the port is fixed.
                    bindAddress = new InetSocketAddress( (InetAddress) null,
                            currentPort);
                    DebugLog.log("Binding to " + bindAddress + ". ");
                    socketSocket.bind(bindAddress);
                }
                catch (BindException e) {
                    DebugLog.log("Failed to bind to " + currentPort + ". " +
                                 e.getMessage());
                    // On a bind failure the search moves on. Coming back to firstPort means the
                    // whole range was tried.
                    currentPort = nextPort(currentPort);
                    if (currentPort == firstPort)
                        break;
                    continue;
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    throw ex;
                }
                try {
                    DebugLog.log("Connecting to " + toAddress + ". ");
                    // On success, the instance field currentPort (not the loop variable of the
                    // same name) moves to the port after the local port actually used.
                    socket.connect(toAddress);
                    DebugLog.log("Connected from " +
                                 socketSocket.getLocalSocketAddress() +
                                 " to " +
                                 socketSocket.getRemoteSocketAddress() +
                                 ". ");
                    // Find a port to use for the next connection
                    this.currentPort = nextPort(socketSocket.getLocalPort());
                    return socket;
                }
                catch (BindException e) {
                    DebugLog.log("Connect failed. Cannot bind to " +
                                 currentPort + ". " + e.getMessage());
                    // Dropping the channel makes the next iteration open a fresh one for the next
                    // port.
                    socket = null;
                }
                catch (ConnectException e) {
                    String message = "Connect failed. Cannot connect " +
                        bindAddress + " to " + toAddress + ". " +
                        e.getMessage();
                    e.printStackTrace();
                    DebugLog.log(message);
                    // A refused connection is rethrown at once as a ConnectException whose message
                    // names both ends and whose cause is the original; no other local ports are
                    // tried.
                    ConnectException ee = new ConnectException(message);
                    ee.initCause(e);
                    throw ee;
                }
                catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            // Reached after the skipped loopback port and after a connect-time BindException.
            currentPort = nextPort(currentPort);
            if (currentPort == firstPort)
                break;
        }
        // If we get here we have no more ports to check
        if (fallbackBind) {
            // Binding to null lets the operating system choose any free port, ignoring the range.
            socketSocket.bind(null); // Let OS select port
            socket.connect(toAddress);
            return socket;
        }
        // If we get here we don't have any available ports.
        throw new BindException("Cannot find available port");
    }

    ServerSocket bindServerSocket(ServerSocket serverSocket,
                            InetAddress localAddress, int port) throws
            IOException {
        // A port of 0 means continue from the shared currentPort.
        if (port == 0)
            port = currentPort;
        int startPort = port;
        int cPort = port;
        InetSocketAddress bindAddress = null;
        while (true) {
            try {
                bindAddress = new InetSocketAddress(localAddress, cPort);
                DebugLog.log("Binding server socket to " + bindAddress +
                             ". ");
                serverSocket.bind(bindAddress);
                DebugLog.log("Server socket bound to " +
                             serverSocket.getLocalSocketAddress() +
                             ". ");
                // As with connections, the next search starts just after the port that was bound.
                currentPort = nextPort(serverSocket.getLocalPort());
                return serverSocket;
            }
            catch (BindException e1) {
                DebugLog.log("Failed to bind server socket to " + cPort +
                             ". " + e1.getMessage());
                cPort = nextPort(cPort);
                if (cPort == startPort) {
                    if (fallbackBind) {
                        // Port 0 lets the operating system choose. This fallback path leaves
                        // currentPort unchanged.
                        bindAddress = new InetSocketAddress(localAddress, 0);
                        serverSocket.bind(bindAddress);
                        return serverSocket;
                    }
                    throw new BindException("Cannot allocate local " +
                        "port for listening socket. Port range full.");
                }
            }
        }
    }

    private int currentPort;
    private final int lowerPort;
    private final int upperPort;
    private final boolean fallbackBind;
}
