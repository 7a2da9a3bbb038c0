package se.zalvivex.prti1516;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.LinkedList;

import se.zalvivex.prti1516.net.MessageReceiver;

class PacketProcessor implements Callback, Runnable {
	private DatagramConnection connection;
	private LinkedList queue;
	private Thread thread;
	private int localPort;
	private int state;

	private ExposedBuffer buffer;
	private DataOutputStream out;
	private MessageReceiver handler;

	PacketProcessor(int port, int socketBufferSize) throws IOException {
		connection = new DatagramConnection(port, socketBufferSize, this);
		localPort = connection.getSocket().getLocalPort();

		thread = new Thread(this, "Best effort packet processor thread");
		thread.setDaemon(true);

		buffer = new ExposedBuffer();
		out = new DataOutputStream(buffer);

		queue = new LinkedList();

		state = 2;
	}

	void shutdown() {
		connection.close();
		visit((ReadBuffer) null);
	}

	final void setHandler(MessageReceiver handler) {
		this.handler = handler;
	}

	final int getLocalPort2() {
		return localPort;
	}

	public void visit(ReadBuffer readBuffer) {
		synchronized (queue) {
			if (readBuffer != null)
				queue.add(readBuffer);
			queue.notifyAll();
		}
	}

	void start() {
		connection.start();
		thread.start();
	}

	private void drainQueue() {
		while (!queue.isEmpty())
			BufferPool.release((ReadBuffer) queue.removeFirst());
	}

	public void run() {
		while (true) {
			try {
				while (true) {
					if (queue.isEmpty() && !connection.isClosed()) {
						synchronized (queue) {
							if (queue.isEmpty() && !connection.isClosed()) {
								queue.wait();
							}
						}
					}
					if (connection.isClosed()) {
						handler.connectionClosed();
						drainQueue();
						return;
					}
					ReadBuffer b;
					synchronized (queue) {
						b = (ReadBuffer) queue.removeFirst();
					}
					process(b.getDataStream());
					BufferPool.release(b);
				}
			} catch (Exception e) {
				System.out
						.println("Unhandled exception in best-effort packet "
								+ "handler");
				e.printStackTrace();
			}
		}
	}

	void process(DataInputStream wrapped) {
		try {
			short type = wrapped.readShort();
			int id = wrapped.readInt();
			InetAddress addr = null;
			if (handler != null) {
				buffer.reset();
				handler.handleMessage(type, id, addr, wrapped);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private synchronized int nextId() {
		return ++counter;
	}

	private int counter = 0;

	int sendPacket(short type, byte[] data, InetAddress host, int port) {
		return sendPacketWithId(type, nextId(), data, host, port);
	}

	int sendPacketWithId(short type, int id, byte[] data, InetAddress host,
			int port) {
		int len = 6;
		if (data != null)
			len += data.length;
		try {
			buffer.reset();
			out.writeShort(type);
			out.writeInt(id);
			if (data != null)
				out.write(data, 0, data.length);
			out.flush();
			byte[] buff = buffer.getBuffer();
			int size = buffer.size();
			DatagramPacket packet = new DatagramPacket(buff, size, host, port);
			connection.getSocket().send(packet);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return id;
	}

	private static class ExposedBuffer extends ByteArrayOutputStream {
		byte[] getBuffer() {
			return this.buf;
		}
	}
}
