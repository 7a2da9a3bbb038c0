package se.zalvivex.prti1516.hcs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

import se.zalvivex.prti1516.buffer.BufferPool;
import se.zalvivex.prti1516.buffer.ByteBuffer;
import se.zalvivex.prti1516.util.Settings;

/**
 * The UdpReceiver object runs in a separate thread
 * and handles low-level receives using
 * the best effort UDP protocol using an internal socket opened to an available port.
 */
class UdpReceiver
        implements Runnable {
  /* A threshold of 0 means 1000 packets between pauses. */
  private final static int udpSocketThreshold =
          Integer.getInteger("se.zalvivex.prti1516.udpSocketThreshold", 0);
  /**
   * Milliseconds slept between bursts in the throttled loop.
   */
  private final static long udpSocketTimeout =
          Long.getLong("se.zalvivex.prti1516.udpSocketTimeout", 0);
  /**
   * Values 0 and 1 both use the plain loop. Any other value throttles.
   */
  private final static int udpSocketStrategy =
          Integer.getInteger("se.zalvivex.prti1516.udpSocketStrategy", 0);
  private final static boolean traceSockets =
          Boolean.getBoolean("se.zalvivex.prti1516.traceSockets");
  private boolean closed = false;
  /**
   * 128 KiB, larger than any UDP datagram, so receives are never truncated.
   */
  private byte[] buffer = new byte[0x20000];
  private DatagramSocket socket;
  PacketListener handler;
  private Thread receiverThread;
  private int minPort;
  private int maxPort;
  /**
   * Never set to true here, so open() fails when the whole range is taken.
   */
  private boolean anyPortAllowed = false;
  private SocketFactory socketFactory = new SocketFactory(this);

  /**
   * Create an instance with a socket bound to the first available port in the range.
   * The receiver thread is started by startReceiver.
   * @param minPort first port to try
   * @param maxPort last port to try
   * @param handler receives the incoming packets
   * @throws IOException if no port in the range is available.
   */
  UdpReceiver(int minPort, int maxPort, PacketListener handler) throws IOException {
    this.minPort = minPort;
    this.maxPort = maxPort;
    this.handler = handler;
    // The ports must be assigned before open(), which reads them back through this receiver.
    setSocket(socketFactory.open());
  }

  /**
   * Receives on a socket that the caller has opened, such as a multicast group socket.
   */
  UdpReceiver(DatagramSocket socket, PacketListener handler) throws IOException {
    this.handler = handler;
    setSocket(socket);
  }

  private void setSocket(DatagramSocket socket) throws IOException {
    this.socket = socket;
    // The OS may cap the size, which is why the trace prints the sizes actually applied.
    int bufferSize = Settings.getInt("LRC.UDP.buffer-size", 65536);
    this.socket.setSendBufferSize(bufferSize);
    this.socket.setReceiveBufferSize(bufferSize);
    if (traceSockets) {
      int actualSendBufferSize = this.socket.getSendBufferSize();
      System.out.println("UDP actualSendBufferSize = " + actualSendBufferSize);
      int actualReceiveBufferSize = this.socket.getReceiveBufferSize();
      System.out.println("UDP actualReceiveBufferSize = " + actualReceiveBufferSize);
    }
    // Created here but started only by startReceiver(). A thread can be started once only.
    receiverThread = new Thread(this, "prti1516: Best effort receiver thread");
    receiverThread.setDaemon(true);
  }

  void close() {
    // Set before closing, so the exception raised in receive() is recognised as shutdown.
    closed = true;
    socket.close();
  }

  void startReceiver() {
    receiverThread.start();
  }

  DatagramSocket getSocket() {
    return socket;
  }

  final boolean isClosed() {
    return closed;
  }

  /**
   * Receives packets until the socket is closed.
   */
  public synchronized void run() {
    for (;;) {
      try {

        if (udpSocketStrategy == 0) {

          receiveLoop();

        } else if (udpSocketStrategy == 1) {

          receiveLoop();

        } else {

          receiveLoopThrottled();

        }

      } catch (Exception exception) {

        // After close, the thread ends. Other errors are printed and receiving restarts.
        if (closed) {

          return;

        } else {

          exception.printStackTrace();

        }

      }

    }
  }

  private void receiveLoop() throws IOException {
    DatagramPacket packet =
            new DatagramPacket(buffer, buffer.length);

    for (;;) {

      // receive() shrinks the length to the last datagram, so it is reset every time.
      packet.setLength(buffer.length);

      socket.receive(packet);

      int length = packet.getLength();

      // Copied into a pooled buffer of exact size so the shared receive array can be reused. The
      // handler owns the copy.
      ByteBuffer byteBuffer = BufferPool.allocate(length);

      System.arraycopy(
              packet.getData(),
              packet.getOffset(),
              byteBuffer.getData(),
              0,
              length
      );

      handler.handlePacket(byteBuffer);
    }
  }

  private void receiveLoopThrottled() throws IOException, InterruptedException {
    DatagramPacket packet =
            new DatagramPacket(buffer, buffer.length);

    int threshold =
            0 == udpSocketThreshold
                    ? 1000
                    : udpSocketThreshold;

    for (;;) {

      // With the default threshold, 1000 packets are received between sleeps.
      for (int i = threshold; 0 != i; --i) {

        packet.setLength(buffer.length);

        socket.receive(packet);

        int length = packet.getLength();

        ByteBuffer byteBuffer = BufferPool.allocate(length);

        System.arraycopy(
                packet.getData(),
                packet.getOffset(),
                byteBuffer.getData(),
                0,
                length
        );

        handler.handlePacket(byteBuffer);

      }

      Thread.sleep(udpSocketTimeout);

    }
  }

  static int minPortOf (UdpReceiver receiver) {
    return receiver.minPort;
  }

  static int maxPortOf (UdpReceiver receiver) {
    return receiver.maxPort;
  }

  static boolean anyPortAllowedOf (UdpReceiver receiver) {
    return receiver.anyPortAllowed;
  }
}
