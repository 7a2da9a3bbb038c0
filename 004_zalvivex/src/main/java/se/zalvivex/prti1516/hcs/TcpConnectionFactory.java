package se.zalvivex.prti1516.hcs;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import se.zalvivex.prti1516.buffer.BufferPool;
import se.zalvivex.prti1516.buffer.ByteBuffer;
import se.zalvivex.prti1516.util.DebugLog;

/**
 * TCP links. A listener accepts on a ServerSocketChannel bound in the port range, and connect
 * opens a SocketChannel from the range. Each packet goes as [int length][short type][int call
 * id][payload], the length counting the 6 header bytes and the payload.
 */
class TcpConnectionFactory implements ConnectionFactory
{
	private InetAddress localAddress;
	private final int minPort;
	private final PortSearch portAllocator;

	private final boolean traceSockets = Boolean.getBoolean ("se.zalvivex.prti1516.traceSockets");

	public TcpConnectionFactory
		( InetAddress localAddress
		, int minPort
		, int maxPort
		, boolean fallbackToAnyPort
		)
	{
		this.localAddress = localAddress;
		this.minPort = minPort;
		this.portAllocator = new PortSearch (minPort, maxPort, fallbackToAnyPort);
	}

	// impl of ConnectionFactory interface

	public void shutdown()
	{
	}

	public Listener createListener (String port, HandlerProvider receiverFactory) throws TransportException
	{
		ServerSocketChannel channel = null;
		try
		{
			int portNumber = 0;
			if (port != null) { portNumber = Integer.parseInt (port); }
			channel = ServerSocketChannel.open();
			ServerSocket serverSocket = portAllocator.bindServerSocket (channel.socket(), localAddress, portNumber);
			// create host list
			StringBuffer hostList = new StringBuffer ();
			if (AdvertiseConfig.disableDns)
			{
				// use IP address as host name
				hostList.append (InetAddress.getLocalHost().getHostAddress());
			}
			else
			{
				// check whether the socket is bound to the wildcard address
				InetAddress inetAddress = serverSocket.getInetAddress();
				byte[] address = inetAddress.getAddress();
				int val = 0;
				for (int i = 0; i < address.length; i++) { val |= address [i]; }
				if (val == 0)
				{
					// adapter not specified, add name of all available addresses
					InetAddress[] inetAddresses = InetAddress.getAllByName (InetAddress.getLocalHost().getHostName());
					for (int i = 0; i < inetAddresses.length; i++)
					{
						if (i != 0) { hostList.append (";"); }
						hostList.append (inetAddresses [i].getHostAddress());
					}
				}
				else
				{
					// use individual inet address instead
					hostList.append (inetAddress.getHostAddress());
				}
			}
			// start listener thread
			String name = "tcp:" + hostList.toString() + "/" + serverSocket.getLocalPort();
			ServerThread serverThread = new ServerThread
				( this
				, channel
				, receiverFactory
				, name
				);
			serverThread.setDaemon (true);
			serverThread.start();
			return new TcpListener (this, channel, name);
		}
		catch (java.io.IOException e)
		{
			if (channel != null) { try { channel.close(); } catch (java.io.IOException ignored) { } }
			throw new TransportException ("Cannot listen on port " + port + ". " + e.getMessage());
		}
	}

	/**
	 * Tries each host of the link in turn. A local port of 0 starts the search for a free local
	 * port at the start of the range.
	 */
	Transport connect (String link, PacketHandler receiver, int localPort) throws TransportException
	{
		String serviceReference = ConnectionRouter.extractValue ("tcp:", link);
		String failure = "no host";
		try
		{
			int delimiter = serviceReference.indexOf ("/");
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
				try
				{
					SocketChannel channel = portAllocator.connectWithinRange
						(new InetSocketAddress (host, port), localPort != 0 ? localPort : minPort);
					return new SocketConnection (this, channel.socket(), receiver);
				}
				catch (java.io.IOException e)
				{
					failure = e.getMessage();
				}
			}
		}
		catch (RuntimeException e) { failure = e.toString(); }
		throw new TransportException ("Cannot connect to " + link + ". " + failure);
	}

	/**
	 * Accepts until the listener's channel is closed. A provider that gives no handler refuses the
	 * connection.
	 */
	private static class ServerThread extends Thread
	{
		private final ServerSocketChannel serverSocket;
		private final HandlerProvider receiverFactory;
		private final TcpConnectionFactory factory;

		ServerThread (TcpConnectionFactory factory, ServerSocketChannel serverSocket, HandlerProvider receiverFactory, String name)
		{
			super ("Server thread for " + name);
			this.factory = factory;
			this.serverSocket = serverSocket;
			this.receiverFactory = receiverFactory;
		}

		public void run()
		{
			while (serverSocket.isOpen())
			{
				try
				{
					Socket socket = serverSocket.accept().socket();
					PacketHandler receiver = receiverFactory.getHandler();
					if (receiver == null) { socket.close(); continue; }
					new SocketConnection (factory, socket, receiver);
				}
				catch (Exception e)
				{
					if (!serverSocket.isOpen()) { return; }
					e.printStackTrace();
				}
			}
		}
	}

	private static class SocketConnection extends PacketConnection implements Transport
	{
		private final Socket socket;
		private DataInputStream input;
		private DataOutputStream output;
		private final TcpConnectionFactory factory;

		private SocketConnection (TcpConnectionFactory factory, Socket socket, PacketHandler receiver) throws IOException
		{
			super (receiver);
			this.factory = factory;
			this.socket = socket;
			if (factory.traceSockets)
			{
				System.out.println ("New TCP socket " + socket);
			}
			boolean bundling = Boolean.getBoolean ("enableBundling");
			this.socket.setTcpNoDelay (! bundling);
			input = new DataInputStream (socket.getInputStream());
			output = new DataOutputStream (new BufferedOutputStream (socket.getOutputStream()));
			connectionInfo._description = "TCP connection, port " + this.socket.getLocalPort() + " to port " + this.socket.getPort() + " on ";
			new SocketReaderThread (this, "Socket reader thread for " + receiver + " on socket " + socket.getLocalPort()).start();
			startReader();
		}

		/**
		 * Closes this connection.
		 */
		public void close()
		{
			super.close();
			try { socket.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
		}

		/**
		 * The link is lost: the socket is closed and the packet reader woken, so it ends and
		 * tells its handler.
		 */
		private void lose()
		{
			broken = true;
			try { socket.close(); } catch (java.io.IOException ignored) { }
			handleReceived ((ByteBuffer) null);
		}

		void sendPacket (int messageType, int callType, byte[] payload, int length, boolean urgent)
		{
			if (broken) { return; }
			int payloadLength = 6;
			if (payload != null)
			{
				payloadLength += length;
			}
			try
			{
				synchronized (output)
				{
					output.writeInt (payloadLength);
					output.writeShort (callType);
					output.writeInt (messageType);
					if (payload != null)
					{
						output.write (payload, 0, length);
					}
					output.flush();
					connectionInfo._packetsSent++;
					connectionInfo._bytesSent += payloadLength;
				}
			}
			catch (IOException e)
			{
				// mark this connection as closed to avoid repeated io-exceptions
				DebugLog.log (e.getMessage());
				broken = true;
			}
		}

		public String toString() { return "TCP connection"; }

		private static class SocketReaderThread extends Thread
		{
			private final SocketConnection connection;
			SocketReaderThread (SocketConnection connection, String description)
			{
				super (description);
				this.connection = connection;
				setDaemon (true);
			}
			public void run()
			{
				while (true)
				{
					try
					{
						int length = connection.input.readInt();
						if (length < 0)
						{
							// malformed stream, no further messages can be framed
							connection.lose();
							return;
						}
						ByteBuffer message = BufferPool.allocate (length);
						connection.input.readFully (message.getData(), 0, length);
						connection.connectionInfo._packetsReceived++;
						connection.connectionInfo._bytesReceived += length;
						connection.handleReceived (message);
					}
					catch (java.net.SocketException | java.nio.channels.ClosedChannelException e)
					{
						// closed by local or remote host
						connection.lose();
						return;
					}
					catch (java.io.EOFException e)
					{
						// closed by remote host
						connection.lose();
						return;
					}
					catch (java.io.IOException e)
					{
						e.printStackTrace();
						connection.lose();
						return;
					}
					catch (Exception e)
					{
						// Probably an internal error.
						e.printStackTrace();
					}
					catch (Error e)
					{
						// Probably an internal error.
						connection.lose();
						return;
					}
				}
			}
		}
	}
}
