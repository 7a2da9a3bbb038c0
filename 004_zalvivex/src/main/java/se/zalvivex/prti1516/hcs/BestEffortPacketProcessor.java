/*
 * Receives best-effort datagrams: the UdpReceiver calls handlePacket, which queues each buffer and
 * wakes the daemon thread. In run, that thread takes buffers in arrival order, reads the opcode
 * and id, passes the rest to the PacketHandler and returns the buffer to BufferPool. stop closes
 * the socket and wakes the thread, which then calls finish, releases any unprocessed buffers and
 * exits. Sends share one buffer and stream under the object's lock. setListener should come before
 * start, because packets processed while the handler is null are dropped.
 */
package se.zalvivex.prti1516.hcs;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.LinkedList;

import se.zalvivex.prti1516.buffer.Buffer;
import se.zalvivex.prti1516.buffer.BufferPool;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.util.ByteArrayBuffer;

/**
 * Best-effort messages over UDP: each datagram is [short opcode][int id][payload], received on a
 * UdpReceiver bound in a port range and handed to the PacketHandler on a daemon thread.
 */
public class BestEffortPacketProcessor implements PacketListener, Runnable {
	private UdpReceiver connection;
	private LinkedList queue;
	private Thread thread;
	private int localPort;
	private int state;

	private ByteArrayBuffer buffer;
	private DataOutputStream out;
	private PacketHandler handler;

	public BestEffortPacketProcessor(int minPort, int maxPort) throws IOException {
		connection = new UdpReceiver(minPort, maxPort, this);
		localPort = connection.getSocket().getLocalPort();

		thread = new Thread(this, "Best effort packet processor thread");
		thread.setDaemon(true);

		buffer = new ByteArrayBuffer();
		out = new DataOutputStream(buffer);

		queue = new LinkedList();

		state = 2;
	}

	public void stop() {
		connection.close();
		// A null buffer queues nothing. It only wakes a thread waiting in run so that it sees the
		// closed connection.
		handlePacket((Buffer) null);
	}

	public final void setListener(PacketHandler handler) {
		this.handler = handler;
	}

	public final int getLocalPort() {
		return localPort;
	}

	public void handlePacket(Buffer readBuffer) {
		synchronized (queue) {
			if (readBuffer != null)
				queue.add(readBuffer);
			queue.notifyAll();
		}
	}

	public void start() {
		connection.startReceiver();
		thread.start();
	}

	private void drainQueue() {
		while (!queue.isEmpty())
			BufferPool.release((Buffer) queue.removeFirst());
	}

	public void run() {
		while (true) {
			try {
				while (true) {
					// Checking again inside the lock keeps the thread from waiting after a notify
					// that arrived between the two checks.
					if (queue.isEmpty() && !connection.isClosed()) {
						synchronized (queue) {
							if (queue.isEmpty() && !connection.isClosed()) {
								queue.wait();
							}
						}
					}
					// Closing takes priority: buffers still queued are released without being
					// processed.
					if (connection.isClosed()) {
						if (handler != null)
							handler.finish();
						drainQueue();
						return;
					}
					Buffer b;
					synchronized (queue) {
						b = (Buffer) queue.removeFirst();
					}
					process(new ByteWrapper(b.getData()));
					BufferPool.release(b);
				}
			} catch (Exception e) {
				System.out
						.println("Unhandled exception in best-effort packet "
								+ "handler");
				e.printStackTrace();
				// On an exception while the connection is still open, the outer loop resumes
				// processing.
				if (connection.isClosed()) {
					drainQueue();
					return;
				}
			}
		}
	}

	void process(ByteWrapper wrapped) {
		try {
			short type = wrapped.getShort();
			int id = wrapped.getInt();
			if (handler != null) {
				// The handler gets the wrapper already past the 6-byte header, with null as the
				// third argument.
				handler.onMessage(type, id, null, wrapped);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ids start at 1 and are synchronized, so concurrent senders get distinct ids.
	 */
	private synchronized int nextId() {
		return ++counter;
	}

	private int counter = 0;

	public int send(short type, byte[] data, InetAddress host, int port) {
		return sendPacketWithId(type, nextId(), data, host, port);
	}

	synchronized int sendPacketWithId(short type, int id, byte[] data, InetAddress host,
			int port) {
		int len = 6;
		if (data != null)
			len += data.length;
		try {
			// The shared buffer is reset for each packet. For example, type 5, id 1 and a 10-byte
			// payload give a 16-byte datagram.
			buffer.reset();
			out.writeShort(type);
			out.writeInt(id);
			if (data != null)
				out.write(data, 0, data.length);
			out.flush();
			byte[] buff = buffer.getData();
			int size = buffer.getLength();
			DatagramPacket packet = new DatagramPacket(buff, size, host, port);
			connection.getSocket().send(packet);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The id is returned even when the send failed with an IOException.
		return id;
	}
}
