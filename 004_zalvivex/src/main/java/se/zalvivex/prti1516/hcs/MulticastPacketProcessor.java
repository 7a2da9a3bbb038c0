/*
 * Sends and receives framed multicast messages. sendPacket frames a message and offers it through
 * optional bundling, smoothing and throttling stages to a base stage that writes one datagram on
 * the receiver's socket. Incoming datagrams reach handlePacket, which drops short or self-sent
 * ones and queues the rest under queueLock. A daemon thread, started by start, waits on that lock,
 * takes the packets and splits each into messages for the PacketHandler. shutdown closes the
 * receiver and wakes that thread so it can finish and release the buffers still queued.
 */
package se.zalvivex.prti1516.hcs;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;

import se.zalvivex.prti1516.buffer.BufferPool;
import se.zalvivex.prti1516.buffer.ByteBuffer;
import se.zalvivex.prti1516.buffer.Buffer;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.tuning.Bundler;
import se.zalvivex.prti1516.tuning.Packet;
import se.zalvivex.prti1516.tuning.Smoother;
import se.zalvivex.prti1516.tuning.Stage;
import se.zalvivex.prti1516.tuning.Throttler;
import se.zalvivex.prti1516.tuning.WritableListener;
import se.zalvivex.prti1516.util.ByteArrayBuffer;
import se.zalvivex.prti1516.util.ByteReader;
import se.zalvivex.prti1516.util.DebugLog;
import se.zalvivex.prti1516.util.EnumOption;
import se.zalvivex.prti1516.util.PacketList;
import se.zalvivex.prti1516.util.StringUtil;
import se.zalvivex.prti1516.util.SyncQueue;

public class MulticastPacketProcessor implements PacketListener, Runnable {
  /**
   * The constructor maps index 1 (Block) to strategy 1 and every other choice, Drop included, to
   * strategy 2.
   */
  private final static String[] overflowStrategyNames = new String[]{
          "Drop", "Block", "Warn"
  };

  private final static boolean tracePackets =
          Boolean.getBoolean("se.zalvivex.prti1516.tracePackets");

  private final static boolean traceSockets =
          Boolean.getBoolean("se.zalvivex.prti1516.traceSockets");

  private final static boolean bypassPacketQueue =
          Boolean.getBoolean("se.zalvivex.prti1516.bypassPacketQueue");

  /**
   * Zero makes awaitPackets wait with no timeout; any other value is the wait limit in
   * milliseconds.
   */
  private final static long packetQueueTimeout =
          Long.getLong("se.zalvivex.prti1516.packetQueueTimeout", 0).longValue();

  /**
   * The number of queued packets at which handlePacket notifies the thread; at 1, every add
   * notifies.
   */
  private final static int packetQueueThreshold =
          Integer.getInteger("se.zalvivex.prti1516.packetQueueThreshold", 1).intValue();

  /**
   * On by default; any nonzero integer selects runStagingLoop and zero selects runSimpleLoop.
   */
  private final static boolean useStagingPacketLoop = 0 != Integer.getInteger("se.zalvivex.prti1516.useStagingPacketLoop", 1).intValue();

  private final static boolean disableMulticastSend =
          Boolean.getBoolean("se.zalvivex.prti1516.disableMulticastSend");

  /**
   * Zero removes the cap; otherwise a packet that arrives when this many are already queued is
   * dropped and counted.
   */
  private final static int maxPacketQueueLength =
          Integer.getInteger("se.zalvivex.prti1516.maxPacketQueueLength", 1000).intValue();
  private MulticastReceiver udpReceiver;
  private PacketHandler handler;
  private Thread thread;
  private SyncQueue packetQueue;
  /**
   * The sender id written into outgoing messages, and checked to discard this process's own
   * messages when they come back.
   */
  private int loopbackId;
  private int state;
  private final Stage sender;

  /**
   * Guards adds to and removes from packetQueue, and is the monitor that the packet thread waits
   * on.
   */
  private final Object queueLock = new Object();
  private int loopbackDropped;
  private int overflowDropped;

  public MulticastPacketProcessor(String address, int port) throws TransportException {

    udpReceiver =
        new MulticastReceiver(address, port, this);

    Stage baseSender = new Stage() {

      public int offer(Packet packet, final WritableListener writableListener) {

        try {

          byte[] packetData = packet.getData();

          int length = packet.getLength();

          DatagramPacket datagramPacket =
                  new DatagramPacket(
            packetData,
            length,
            packet.getAddress(),
            packet.getPort()
          );

          if (tracePackets) {

            System.out.println(
              "MC Send:  ("
              + length
              + ") "
              + StringUtil.hexDump(packetData)
            );

          }

          // The base stage always returns 0 and swallows send errors; with disableMulticastSend
          // set, it builds the datagram but does not send it.
          if (!disableMulticastSend) {

            udpOf(MulticastPacketProcessor.this).getSocket().send(datagramPacket);

          }

        } catch (IOException exception) {

          // Send errors are ignored.

        }

        return 0;

      }

      public Object getLock() {

        return this;

      }

      public void shutdown() {
      }

    };

    EnumOption option = new EnumOption(
            "LRC.UDP.overflowStrategy",
            0,
            overflowStrategyNames);

    option.load();

    int overflowStrategy =
            1 == option.getIndex()
                    ? 1
                    : 2;

    boolean smoothing =
            Boolean.getBoolean("LRC.UDP.smoothing");

    boolean throttling =
            Boolean.getBoolean("LRC.UDP.limitRate");

    boolean bundling =
            Boolean.getBoolean("LRC.UDP.enableBundling");

    // The stages wrap outward in the order throttle, smooth, bundle, so a packet offered to sender
    // is bundled first and reaches the socket last. With smoothing on, the throttler gets strategy
    // 1 whatever strategy is configured.
    if (throttling) {

      baseSender =
        Throttler.create(
          baseSender,
          Integer.getInteger("LRC.UDP.packetRate", 0).intValue(),
          Integer.getInteger("LRC.UDP.bitRate", 0).intValue(),
          Long.getLong("LRC.UDP.intervalMicros", 50000L).longValue(),
          smoothing ? 1 : overflowStrategy
        );

    }

    if (smoothing) {

      baseSender =
        Smoother.create(
          baseSender,
          Integer.getInteger("LRC.UDP.smoothBufferSize", 0).intValue(),
          overflowStrategy
        );

    }

    if (bundling) {

      // bundleAgeLimit is scaled by 1000 before it is passed on; for example, 5 becomes 5000.
      baseSender =
        Bundler.create(
          baseSender,
          Integer.getInteger("LRC.UDP.bundleSizeLimit", 0).intValue(),
          Long.getLong("LRC.UDP.bundleAgeLimit", 0L).longValue() * 1000
        );

    }

    sender = baseSender;

    // A daemon thread does not keep the JVM running, and this one does not run until start is
    // called.
    thread = new Thread(this, "prti1516: Multicast packet thread");

    thread.setDaemon(true);

    packetQueue = new SyncQueue();

    state = 2;

  }

  public void shutdown() {
    if (traceSockets) {
      System.out.println("Loopback packets dropped = " + loopbackDropped);
    }

    // The null handlePacket that follows wakes a waiting packet thread so it rechecks
    // udpReceiver.isClosed() and takes its exit path.
    udpReceiver.close();
    handlePacket(null);
    sender.shutdown();

    if (traceSockets) {
      System.out.println("Loopback packets dropped = " + loopbackDropped);
    }
  }

  /**
   * Returns every queued buffer to the pool without processing it; both loops call this after
   * handler.finish when they exit.
   */
  final void drainQueue() {

    while (0 != packetQueue.size()) {

      ByteBuffer byteBuffer = (ByteBuffer) packetQueue.removeHead();

      BufferPool.release(byteBuffer);

    }

  }

  public final void setHandler(PacketHandler handler) {

    this.handler = handler;

  }

  public final void setLoopbackId(int loopbackId) {

    this.loopbackId = loopbackId;

  }

  public final MulticastReceiver getUdpReceiver() {

    return udpReceiver;

  }

  /**
   * Packet callback from the multicast receiver.
   * A null packet only wakes up the packet thread.
   */
  public void handlePacket(Buffer packet) {

    if (null != packet) {

      byte[] data = packet.getData();

      // Fewer than 10 bytes cannot hold the 4-byte length, 2-byte opcode and 4-byte sender id that
      // lead a message, so the datagram is released unread.
      if (data.length < 10) {

        BufferPool.release(packet);

        return;

      }

      // Reads the first message's sender id at offset 6, after the length and the opcode; a
      // datagram from this process is dropped whole and counted.
      int id = ByteReader.readInt(data, 6);

      if (id == loopbackId) {

        loopbackDropped++;

        BufferPool.release(packet);

        return;

      } else if (tracePackets) {

        int length = data.length;

        System.out.println(
          "MC Recv:  ("
          + length
          + ") "
          + StringUtil.hexDump(data)
        );

      }

      // In bypass mode the messages are processed on the calling thread, skipping the queue and
      // the packet thread.
      if (bypassPacketQueue) {

        try {

          processPacket(packet);

        } finally {

          BufferPool.release(packet);

        }

        return;

      }

      synchronized (queueLock) {

        // For example, with the default cap of 1000, a packet that arrives while 1000 are queued
        // is released and adds one to overflowDropped.
        if (maxPacketQueueLength != 0) {

          if (packetQueue.size() >= maxPacketQueueLength) {

            overflowDropped++;

            BufferPool.release(packet);

            return;

          }

        }

        packetQueue.add(packet);

        // With a threshold above 1, the thread wakes only once that many packets are queued, or
        // when a timed wait runs out.
        if (packetQueueThreshold == 1
            || packetQueue.size() >= packetQueueThreshold) {

          queueLock.notifyAll();

        }

      }

    } else {

      // A null packet only wakes the waiters, which is how shutdown rouses the thread.
      synchronized (queueLock) {

        queueLock.notifyAll();

      }

    }

  }

  public void start() {

    udpReceiver.start();

    thread.start();

  }

  /**
   * The unsynchronized check returns at once when there is work. The loop checks again under the
   * lock so that a notify between the check and the wait is not missed, and so that a spurious
   * wakeup goes back to waiting.
   */
  final void awaitPackets() throws InterruptedException {

    if (0 != packetQueue.size()
        || udpReceiver.isClosed()) {

      return;

    }

    synchronized (queueLock) {

      for (;;) {

        if (0 != packetQueue.size()
            || udpReceiver.isClosed()) {

          break;

        }

        if (packetQueueTimeout == 0) {

          queueLock.wait();

        } else {

          queueLock.wait(packetQueueTimeout);

        }

      }

    }

  }

  /**
   * Processes queued packets until the receiver is closed.
   */
  public void run() {

    if (useStagingPacketLoop) {

      runStagingLoop();

    } else {

      runSimpleLoop();

    }

  }

  private void runSimpleLoop() {

    for (;;) {

      try {

        awaitPackets();

        // Exit path: finish the handler, log any failure it throws, then release whatever is still
        // queued.
        if (udpReceiver.isClosed()) {

          try {

            handler.finish();

          } catch (Exception e) {

            DebugLog.log(e.getMessage());

          }

          drainQueue();

          return;

        }

        // A packet is taken only while hasPacket returns true; otherwise the thread sleeps 1 ms
        // and polls again, leaving the packets queued.
        if (handler.hasPacket()) {

          ByteBuffer buffer;

          synchronized (queueLock) {

            buffer = (ByteBuffer) packetQueue.removeHead();

          }

          try {

            processPacket(buffer);

          } finally {

            BufferPool.release(buffer);

          }

        } else {

          Thread.sleep(1);

        }

      } catch (Exception exception) {

        // Any exception is logged and the loop continues; only a closed receiver ends it.
        DebugLog.log("multicast packet handler", exception);

      }

    }

  }

  private void runStagingLoop() {

    // The lock is held only while the whole queue is moved into this list, not while the messages
    // are processed.
    PacketList stagingList = new PacketList(1000);

    for (;;) {

      try {

        // The thread waits for new packets only after the staged batch is used up, so the closed
        // check runs only between batches.
        if (stagingList.isEmpty()) {

          awaitPackets();

          if (udpReceiver.isClosed()) {

            try {

              handler.finish();

            } catch (Exception e) {

              DebugLog.log(e.getMessage());

            }

            stagingList.clear();

            drainQueue();

            return;

          }

          synchronized (queueLock) {

            stagingList.ensureCapacity(packetQueue.size());

            while (0 != packetQueue.size()) {

              ByteBuffer buffer = (ByteBuffer) packetQueue.removeHead();

              stagingList.add(buffer);

            }

          }

        }

        if (handler.hasPacket()) {

          // Takes from the front so the staged packets are processed in arrival order.
          ByteBuffer buffer = (ByteBuffer) stagingList.remove(0);

          try {

            processPacket(buffer);

          } finally {

            BufferPool.release(buffer);

          }

        } else {

          Thread.sleep(1);

        }

      } catch (Exception exception) {

        DebugLog.log("multicast packet handler", exception);

      }

    }

  }

  /**
   * Walks the datagram as back-to-back messages, each led by a 4-byte length that does not count
   * itself. For example, a 30-byte datagram holding one message with declared length 26 moves
   * offset from 0 to 30 and stops. A negative length, or one that runs past the end, stops parsing
   * and logs the offset and a dump; messages before it have already been dispatched.
   */
  private void processPacket(Buffer packet) {

    byte[] packetData = packet.getData();

    int packetLength = packetData.length;

    int messageLength, offset = 0;

    try {

      while (offset < packetLength) {

        if (packetLength - offset < 4) {

          throw new IOException("Truncated message header");

        }

        messageLength = ByteReader.readInt(packetData, offset);

        if (messageLength < 0 || messageLength > packetLength - offset - 4) {

          throw new IOException("Invalid message length " + messageLength);

        }

        messageLength += 4;

        // The wrapper starts at the length field itself, which dispatchMessage reads and discards.
        ByteWrapper in =
          new ByteWrapper(packetData, offset);

        dispatchMessage(in);

        offset += messageLength;

      }

    } catch (IOException exception) {

      DebugLog.log(
        "Error when processing packet at offset "
        + Integer.toHexString(offset)
        + " in packet"
      );

      DebugLog.log(StringUtil.asciiDump(packetData));

    }

  }

  final void dispatchMessage(ByteWrapper in) throws IOException {

    // Skip the message length.
    in.getInt();

    short opcode = in.getShort();

    int sender = in.getInt();

    // Each message is checked again because handlePacket looked only at the first message's
    // sender; with no handler set, messages are skipped.
    if (sender != loopbackId) {

      if (null != handler) {

        // Multicast messages have no transport, so null is passed as the connection.
        handler.onMessage(opcode, sender, null, in);

      }

    }

  }

  private synchronized int getLoopbackId() {

    return loopbackId;

  }

  /**
   * Sends using this process's loopback id as the source and returns that id.
   */
  public int sendPacket(
    short opcode,
    byte[] payload) {

    int source = getLoopbackId();

    return sendPacketFrom(opcode, source, payload);

  }

  /**
   * Frames as a 4-byte length, the opcode, the source and the payload, where the length counts
   * only what follows it. For example, a 20-byte payload gives length 26 and a 30-byte datagram
   * sent to the receiver's group and port. I/O errors are printed, and the source id is returned
   * either way.
   */
  int sendPacketFrom(
    short opcode,
    int source,
    byte[] payload) {

    /* 2 bytes opcode, 4 bytes int source id. */

    int length = 2 + 4;

    if (payload != null) {

      length += payload.length;

    }

    try {

      ByteArrayBuffer buffer =
              new ByteArrayBuffer(4 + length);

      DataOutputStream out = new DataOutputStream(buffer);

      out.writeInt(length);

      out.writeShort(opcode);

      out.writeInt(source);

      if (payload != null) {

        out.write(payload, 0, payload.length);

      }

      out.flush();

      byte[] data = buffer.getData();

      length = buffer.getLength();

      sender.offer(
        new DataPacket(
          data,
          length,
          udpReceiver.getGroupAddress(),
          udpReceiver.getPort(),
          false
        ),
        null
      );

    } catch (IOException exception) {

      exception.printStackTrace();

    }

    return source;

  }

  public String toString() {
    return "MulticastPacketProcessor<queueLength = " + packetQueue.size()
            + ", overflowDropped = " + overflowDropped + ">";
  }

  static boolean isTracePackets() {
    return tracePackets;
  }

  static boolean isMulticastDisabled() {
    return disableMulticastSend;
}

  /**
   * Lets the anonymous base stage reach the receiver's socket.
   */
  static MulticastReceiver udpOf (MulticastPacketProcessor processor) {
    return processor.udpReceiver;
  }
}
