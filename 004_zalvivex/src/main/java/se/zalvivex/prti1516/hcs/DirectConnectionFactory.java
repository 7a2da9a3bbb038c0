/*
 * Connects handlers inside one JVM without sockets. createListener stores a handler provider in a
 * static registry, and connect looks that provider up and links two DirectConnection ends, then
 * starts both readers. Each sendPacket on one end writes a frame into a pooled buffer and passes
 * it straight to the peer's handleReceived. The registry is shared by every instance, so a later
 * listener on the same key replaces the earlier entry.
 */
package se.zalvivex.prti1516.hcs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

import se.zalvivex.prti1516.buffer.BufferPool;
import se.zalvivex.prti1516.buffer.ByteBuffer;

/**
 * Creates a direct connection between two objects in the same VM.
 * The registry must be cleaned up by the Listener.unregister method.
 * Otherwise it would be leaking.
 */
class DirectConnectionFactory implements ConnectionFactory {

  private static final HashMap registry = new HashMap();

  public void shutdown() {
  }


  public Listener createListener(String address, HandlerProvider handlerProvider) {
    // Derived with the same extractValue call that connect uses, so a linkId of the same form
    // finds this entry.
    final String key = ConnectionRouter.extractValue("tcp:", address);
    final HandlerProvider provider = handlerProvider;
    registry.put(key, handlerProvider);
    return new Listener() {
      private final String name;

      {
        this.name = key;
      }

      public String getName() {
        return name;
      }

      public void unregister() {
        // Removes the entry only while it still holds this listener's provider, so unregistering a
        // replaced listener leaves the newer registration in place.
        if (DirectConnectionFactory.getRegistry().get(name) == provider) {
          DirectConnectionFactory.getRegistry().remove(name);
        }
      }

      public Transport connect(String linkId, PacketHandler handler) {
        return DirectConnectionFactory.this.connect(linkId, handler);
      }
    };

  }

  public Transport connect(String linkId, PacketHandler handler) {
    try {
      String key = ConnectionRouter.extractValue("tcp:", linkId);
      HandlerProvider handlerProvider = (HandlerProvider) registry.get(key);
      // Null, not an exception, means that nothing is registered under the key or that the
      // provider has no handler yet.
      if (handlerProvider == null) {
        return null;
      }
      PacketHandler remoteHandler = handlerProvider.getHandler();
      if (remoteHandler == null) {
        return null;
      }

      // The local end is built with no peer so the remote end can point at it, and setPeer then
      // completes the pair; once connect returns, both ends have a peer.
      DirectConnection localConnection = new DirectConnection(null, handler);
      DirectConnection remoteConnection = new DirectConnection(localConnection, remoteHandler);

      localConnection.setPeer(remoteConnection);

      localConnection.startReader();
      remoteConnection.startReader();
      return localConnection;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  static HashMap getRegistry() {
    return registry;
  }

  private static class DirectConnection extends PacketConnection implements Transport {
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private DataOutputStream dataOut = new DataOutputStream(buffer);
    private DirectConnection peer;

    private DirectConnection(DirectConnection peerConnection, PacketHandler aHandler) throws IOException {
      super(aHandler);
      this.peer = peerConnection;
      connectionInfo._description = "Direct connection to ";
    }

    final void setPeer(DirectConnection peerConnection) {
      this.peer = peerConnection;
    }

    /**
     * Closing one end also marks the peer broken and passes it a null buffer, which relies on peer
     * having been set by connect.
     */
    public void close() {
      super.close();
      peer.broken = true;
      peer.handleReceived((ByteBuffer) null);
    }

    /**
     * Frames as a 2-byte opcode, the 4-byte extra value, then the payload. For example, a 10-byte
     * payload gives 16 bytes, which are copied into a pooled buffer of exactly that size. The
     * method is synchronized because buffer and dataOut are reused between calls, and the finally
     * reset empties them even when a write fails.
     */
    synchronized void sendPacket(int extra, int opcode, byte[] payload,
                                 int length, boolean removeLoop) {

      /* 2 bytes opcode, 4 bytes int senderId. */
      int actualLength = 2 + 4;
      if (payload != null) {
        actualLength += length;
      }
      try {
        dataOut.writeShort(opcode);
        dataOut.writeInt(extra);
        if (payload != null) {
          dataOut.write(payload, 0, length);
        }
        dataOut.flush();
        ByteBuffer byteBuffer = BufferPool.allocate(actualLength);
        System.arraycopy(buffer.toByteArray(), 0, byteBuffer.getData(), 0, actualLength);
        peer.handleReceived(byteBuffer);
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        buffer.reset();
      }
    }

    public String toString() {
      return "Direct connection";
    }
  }
}
