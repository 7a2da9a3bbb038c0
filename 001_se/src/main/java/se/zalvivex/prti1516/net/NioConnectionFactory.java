/*
 * Provides TCP connections over non-blocking NIO, driven by one selector thread that this factory
 * is and starts from its own constructor. listen binds a server channel and connect opens a client
 * channel; both queue the channel in pendingRegistrations and wake the selector, and the thread
 * registers it once select returns. The selector thread accepts incoming sockets and calls
 * readAvailable on each NioConnection, which reassembles length-prefixed frames and dispatches
 * them. Sending happens on the caller's thread. A service reference is a semicolon-separated host
 * list, a slash, and a port number.
 */
package se.zalvivex.prti1516.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

class NioConnectionFactory extends Thread implements ConnectionFactory
{
	private static Logger log = Logger.getLogger ("NioTcpConnectionFactory");
	private Selector selector;
	/**
	 * Channels waiting to be registered with the selector. The list's own monitor guards it
	 * because listen and connect add entries from caller threads while the selector thread drains
	 * it.
	 */
	private LinkedList pendingRegistrations = new LinkedList();

	public NioConnectionFactory()
	{
		super ("nio selector thread");
		// The logger is switched off, so the info calls in this class produce no output.
		log.setLevel (Level.OFF);
		try
		{
			selector = SelectorProvider.provider().openSelector();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The selector thread runs from here on, so selector has to be assigned before this call.
		start();
	}

	// impl of ConnectionFactory interface

	public Acceptor listen (String port, ConnectionConfig receiverFactory)
	{
		ServerSocketChannel channel = null;
		try
		{
			int portNumber = 0;
			// A null port gives 0, which lets the system pick a free port; the bound port is read
			// back after bind.
			if (port != null) { portNumber = Integer.parseInt (port); }

			channel = ServerSocketChannel.open();
			channel.configureBlocking (false);
			log.info ("Created " + channel);
			InetAddress hostAddress = InetAddress.getLocalHost();
			InetSocketAddress address = new InetSocketAddress (hostAddress, portNumber);
			// Binding uses the local host address rather than the wildcard address, which is why
			// only that host's addresses are published below.
			channel.socket().bind (address);
			portNumber = channel.socket().getLocalPort();
			log.info ("Bound " + channel);
			synchronized (pendingRegistrations)
			{
				pendingRegistrations.add (new PendingRegistration (channel, SelectionKey.OP_ACCEPT, receiverFactory));
			}
			// wakeup makes a blocked select return so run reaches registerPending; registering
			// directly from this thread would block while select is in progress.
			selector.wakeup();

			// create host list
			StringBuffer hostList = new StringBuffer ();
			// Setting the nodns system property to true publishes just the one local IP address
			// instead of every address the host name resolves to.
			if (Boolean.getBoolean ("nodns"))
			{
				// use IP address as host name
				hostList.append (hostAddress.getHostAddress());
			}
			else
			{
				// Since we bound to a specific address, the loopback address cannot be used
				// adding only addresses associated with the current host
				InetAddress[] inetAddresses = InetAddress.getAllByName (hostAddress.getHostName());
				for (int i = 0; i < inetAddresses.length; i++)
				{
					if (i != 0) { hostList.append (";"); }
					hostList.append (inetAddresses [i].getHostAddress());
				}
			}
			// For example, addresses hostA and hostB with port 4000 give the reference
			// hostA;hostB/4000, which connect splits apart again.
			return new NioAcceptor (channel, hostList.toString() + "/" + portNumber);
		}
		catch (java.net.UnknownHostException e)
		{
			e.printStackTrace();
			// The channel is closed on failure so no port stays bound, and the caller gets null
			// instead of an acceptor.
			if (channel != null) { try { channel.close(); } catch (IOException ex) { ex.printStackTrace(); } }
			return null;
		}
		catch (java.io.IOException e)
		{
			e.printStackTrace();
			if (channel != null) { try { channel.close(); } catch (IOException ex) { ex.printStackTrace(); } }
			return null;
		}
	}

	private class NioAcceptor implements Acceptor
	{
		private final ServerSocketChannel channel;
		private final String address;
		private boolean closed = false;

		NioAcceptor (ServerSocketChannel channel, String address) throws java.io.IOException
		{
			this.channel = channel;
			this.address = address;
		}

		public String getServiceReference() { return address; }

		public void close()
		{
			try
			{
				channel.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * select blocks until a key is ready or wakeup is called; a wakeup can return 0 keys, in which
	 * case only the pending queue is handled. IOExceptions are printed and the loop continues.
	 */
	public void run()
	{
		log.info ("Started selector thread");
		while (true)
		{
			try
			{
				int n = selector.select();
				if (n > 0)
				{
					processSelectedKeys();
				}
				registerPending();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Registers each queued channel with its interest ops and attachment, then empties the queue.
	 * A channel closed while it waited is printed and dropped.
	 */
	private void registerPending()
	{
		synchronized (pendingRegistrations)
		{
			for (Iterator i = pendingRegistrations.iterator(); i.hasNext();)
			{
				PendingRegistration pending = (PendingRegistration) i.next();
				try
				{
					pending.channel.register (selector, pending.ops, pending.attachment);
				}
				catch (ClosedChannelException e)
				{
					e.printStackTrace();
				}
			}
			pendingRegistrations.clear();
		}
	}

	protected void processSelectedKeys()
	{
		Iterator it = selector.selectedKeys().iterator();
		while (it.hasNext())
		{
			SelectionKey key = (SelectionKey) it.next();
			// The selector never clears its selected set itself, so each key is removed here or it
			// would be handled again after the next select.
			it.remove();
			if (key.isAcceptable())
			{
				log.info (Thread.currentThread().toString() + " handling acceptable key " + key);
				ServerSocketChannel serverChannel = (ServerSocketChannel) key.channel();
				// On a server key, the attachment is the ConnectionConfig given to listen.
				ConnectionConfig factory = (ConnectionConfig) key.attachment();
				try
				{
					SocketChannel clientChannel = serverChannel.accept();
					clientChannel.configureBlocking (false);
					// Each accepted socket gets a fresh receiver from createReceiver. It can
					// register directly because this code already runs on the selector thread.
					clientChannel.register (selector, SelectionKey.OP_READ, new NioConnection (clientChannel, factory.createReceiver()));
				}
				catch (IOException e)
				{
					log.severe ("Failed to accept new connection");
					e.printStackTrace();
				}
			}
			else if (key.isReadable())
			{
				log.info (Thread.currentThread().toString() + " handling readable key " + key);
				// On a read key, the attachment is the NioConnection created at accept or connect
				// time.
				NioConnection connection = (NioConnection) key.attachment();
				connection.readAvailable();
			}
			else
			{
				log.info (Thread.currentThread().toString() + " handling unknown key " + key);
			}
		}
	}

	public Connection connect (String serviceReference, MessageReceiver receiver)
	{
		try
		{
			int delimiter = serviceReference.indexOf ("/");
			// For example, hostA;hostB/4000 gives port 4000 and the host list hostA;hostB, which
			// is tried from left to right.
			int port = Integer.parseInt (serviceReference.substring (delimiter + 1));
			String hostList = serviceReference.substring (0, delimiter);
			while (hostList.length() != 0)
			{
				String host;
				delimiter = hostList.indexOf (";");
				if (delimiter == -1)
				{
					host = hostList;
					hostList = "";
				}
				else
				{
					host = hostList.substring (0, delimiter);
					hostList = hostList.substring (delimiter + 1);
				}
				// A refused connection moves on to the next host. Any other IOException ends the
				// attempt with null, as does running out of hosts.
				try
				{
					InetSocketAddress address = new InetSocketAddress (host, port);
					// open blocks until the connection is made, and only then is the channel
					// switched to non-blocking for the selector.
					SocketChannel channel = SocketChannel.open (address);
					channel.configureBlocking (false);
					NioConnection connection = new NioConnection (channel, receiver);
					synchronized (pendingRegistrations)
					{
						pendingRegistrations.add (new PendingRegistration (channel, SelectionKey.OP_READ, connection));
					}
					selector.wakeup();
					return connection;
				}
				catch (java.net.ConnectException ignored)
				{
				}
			}
		}
		catch (java.io.IOException e) { return null; }
		return null;
	}

	/**
	 * Holds the arguments of a register call deferred until the selector thread runs
	 * registerPending.
	 */
	private static class PendingRegistration
	{
		private final SelectableChannel channel;
		private final int ops;
		private final Object attachment;

		PendingRegistration (SelectableChannel channel, int ops, Object attachment)
		{
			this.channel = channel;
			this.ops = ops;
			this.attachment = attachment;
		}
	}

	/**
	 * Reads frames on the selector thread, each a 4-byte length followed by that many bytes, using
	 * one buffer that switches between the header state and the body state.
	 */
	private static class NioConnection extends PacketConnection implements Connection
	{
		SocketChannel channel;
		ByteBuffer buffer;
		private final static int READING_SIZE = 1;
		private final static int READING_BODY = 2;
		int state;
		/**
		 * Set by a local close so that the end of stream that follows is not reported to the
		 * receiver as a remote close.
		 */
		private boolean closed4 = false;

		public NioConnection (SocketChannel channel, MessageReceiver receiver)
		{
			super (receiver);
			this.channel = channel;
			// This 2000-byte buffer serves headers and any body that fits in it.
			buffer = ByteBuffer.allocate (2000);
			info.description = "TCP connection, port " + channel.socket().getLocalPort() + " to port " + channel.socket().getPort() + " on ";
			resetForHeader ();
		}

		/**
		 * Closes this connection.
		 */
		public void close()
		{
			super.close();
			closed4 = true;
			try { channel.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
		}

		/**
		 * Limits the buffer to its first four bytes so that the following reads fill exactly the
		 * length prefix.
		 */
		private void resetForHeader()
		{
			state = READING_SIZE;
			buffer.rewind();
			buffer.limit (4);
		}

		private void expectBody (int size)
		{
			state = READING_BODY;
			// A larger body replaces the buffer, and the new buffer is kept for later frames. For
			// example, a size of 5000 allocates 5000 bytes, and headers then reuse those same
			// bytes.
			if (size > buffer.capacity()) { buffer = ByteBuffer.allocate (size); }
			buffer.rewind();
			buffer.limit (size);
		}

		public String toString() { return "NioTCPConnection"; }

		/**
		 * Keeps reading until the channel has no more data, so one readable event can complete
		 * several frames or leave one partly filled for the next event.
		 */
		public void readAvailable()
		{
			int bytesRead = 0;
			while (true)
			{
				try
				{
					bytesRead = channel.read (buffer);
					log.info ("Read " + bytesRead);
					// A negative count is end of stream. The channel is closed, and dispatch(null)
					// tells the receiver unless the close was local.
					if (bytesRead < 0)
					{
						log.info ("Channel closed by remote host: " + channel);
						try { channel.close(); } catch (IOException ex) { ex.printStackTrace(); }
						closed = true;
						if (! closed4){ dispatch (null); }
						return;
					}
					// Zero means no more data for now; the selector calls again when the key
					// becomes readable.
					if (bytesRead <= 0)
					{
						return;
					}
				}
				catch (ClosedChannelException ex )
				{
					log.info ("Channel closed: " + channel);
					return;
				}
				catch (IOException e)
				{
					log.info ("Channel closed by remote host: " + channel);
					try
					{
						channel.close();
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}
					closed = true;
					if (! closed4){ dispatch (null); }
					return;
				}
				log.info ("Bytes remaining " + buffer.remaining());
				// The buffer is full only when the header or the body is complete; after a partial
				// read the position is kept and reading continues.
				if (buffer.remaining() == 0)
				{
					switch (state)
					{
					case READING_SIZE:
						{
							buffer.flip();
							// getInt reads the four bytes big-endian, matching the putInt in send.
							int size = buffer.getInt();
							log.info ("Read message size: " + size);
							if (size < 0)
							{
								// malformed stream, no further messages can be framed
								log.info ("Invalid message size on channel: " + channel);
								try
								{
									channel.close();
								}
								catch (IOException ex)
								{
									ex.printStackTrace();
								}
								closed = true;
								if (! closed4){ dispatch (null); }
								return;
							}
							expectBody (size);
							break;
						}
					case READING_BODY:
						{
							buffer.flip();
							Message message = MessageFactory.allocate (buffer.limit());
							// The body is copied out because the buffer is reused for the next
							// frame.
							System.arraycopy (buffer.array(), buffer.arrayOffset(), message.getBuffer(), 0, buffer.limit());
							dispatch (message);
							resetForHeader();
						}
					}
				}
			}
		}

		/**
		 * Synchronized so that frames from concurrent senders never interleave on the channel.
		 */
		synchronized void send (int messageType, int callType, byte[] payload)
		{
			ByteBuffer lengthBuffer = ByteBuffer.allocate (10);
			// The 6 covers the 2-byte call type and the 4-byte message type, not the length field
			// itself. A 20-byte payload writes 26 in the prefix and 30 bytes in total.
			int messageLength = 6 + payload.length;
			lengthBuffer.putInt (messageLength);
			lengthBuffer.putShort ((short) callType);
			lengthBuffer.putInt (messageType);
			lengthBuffer.flip();
			ByteBuffer dataBuffer = ByteBuffer.wrap (payload);
			int bytesToWrite = lengthBuffer.remaining() + dataBuffer.remaining();
			ByteBuffer[] sources = new ByteBuffer[] {lengthBuffer, dataBuffer};
			while (true)
			{
				long bytesWritten = 0;
				try
				{
					// A non-blocking gathering write may write only part of the data. The buffers'
					// positions advance, so the next call resumes where this one stopped.
					bytesWritten = channel.write (sources);
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return;
				}
				bytesToWrite -= bytesWritten;
				log.info ("Wrote " + bytesWritten + ", bytes left to write: " + bytesToWrite);

				if (bytesToWrite == 0)
				{
					break;
				}

				try
				{
					// Pauses 1 ms before retrying a partial write instead of spinning.
					Thread.sleep (1);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
