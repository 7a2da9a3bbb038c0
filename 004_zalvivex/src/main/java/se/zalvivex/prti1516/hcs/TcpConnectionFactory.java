package se.zalvivex.prti1516.net;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

class TcpSocketFactory implements ConnectionFactory
{
	private int lastPort;
	private InetAddress localAddress;
	private final int minPort;
	private final int maxPort;
	private final boolean fallbackToAnyPort;
	private final PortAllocator portAllocator = new PortAllocator();

	private final boolean traceSockets = Boolean.getBoolean ("se.zalvivex.hcs.traceSockets");

	public TcpSocketFactory
		( InetAddress localAddress
		, int minPort
		, int maxPort
		, boolean fallbackToAnyPort
		)
	{
		this.localAddress = localAddress;
		this.minPort = minPort;
		this.maxPort = maxPort;
		this.lastPort = this.minPort;
		this.fallbackToAnyPort = fallbackToAnyPort;
	}

	private class PortAllocator
	{
		Socket openSocket (String host, int port) throws IOException
		{
			int tryPort = lastPort;
			while (true)
			{
				tryPort++;
				if (tryPort > maxPort) { tryPort = minPort; }
				if (tryPort == lastPort)
				{
					if (fallbackToAnyPort)
					{
						return new Socket (host, port);
					}
					else
					{
						throw new BindException ("Cannot find available port");
					}
				}
				try
				{
					Socket socket = new Socket (host, port, null, tryPort);
					lastPort = socket.getLocalPort();
					return socket;
				}
				catch (java.net.BindException never)
				{
				}
			}
		}

		ServerSocket openServerSocket (InetAddress localAddress, int port) throws IOException
		{
			try
			{
				new ServerSocket (0, 50, localAddress).close();
			}
			catch (java.net.BindException never )
			{
				throw new java.net.BindException ("Incorrect adapter. Cannot create socket.");
			}
			if (port == 0) { port = lastPort; }
			int tryPort = port;
			do
			{
				try
				{
					ServerSocket serverSocket = new ServerSocket (tryPort, 50, localAddress);
					lastPort = serverSocket.getLocalPort();
					return serverSocket;
				}
				catch (java.net.BindException never)
				{
				}
				tryPort++;
				if (tryPort > maxPort) { tryPort = minPort; }
			}
			while (tryPort != port);
			if (fallbackToAnyPort)
			{
				return new ServerSocket (0);
			}
			else
			{
				throw new BindException ("Cannot find available port");
			}
		}
	}

	// impl of ConnectionFactory interface

	public Acceptor listen (String port, ConnectionConfig receiverFactory)
	{
		try
		{
			int portNumber = 0;
			if (port != null) { portNumber = Integer.parseInt (port); }
			ServerSocket serverSocket = portAllocator.openServerSocket (localAddress, portNumber);
			// create host list
			StringBuffer hostList = new StringBuffer ();
			if (Boolean.getBoolean ("nodns"))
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
			ServerThread serverThread = new ServerThread
				( this
				, serverSocket
				, receiverFactory
				, hostList.toString() + "/" + serverSocket.getLocalPort()
				);
			serverThread.setDaemon (true);
			serverThread.start();
			return serverThread;
		}
		catch (java.net.UnknownHostException e) { return null; }
		catch (java.io.IOException e) { return null; }
	}

	public Connection connect (String serviceReference, MessageReceiver receiver)
	{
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
					return new SocketConnection (this, host, port, receiver);
				}
				catch (java.net.ConnectException e)
				{
				}
			}
		}
		catch (java.io.IOException e) { return null; }
		return null;
	}

	private static class ServerThread extends Thread implements Acceptor
	{
		private final ServerSocket serverSocket;
		private final ConnectionConfig receiverFactory;
		private final String name;
		private boolean closed = false;
		private final TcpSocketFactory factory;

		ServerThread (TcpSocketFactory factory, ServerSocket serverSocket, ConnectionConfig receiverFactory, String name)
		{
			super ("Server thread for " + name);
			this.factory = factory;
			this.serverSocket = serverSocket;
			this.receiverFactory = receiverFactory;
			this.name = name;
		}

		public String getServiceReference() { return name; }

		public void close()
		{
			closed = true;
			try { serverSocket.close(); } catch (java.io.IOException ignoreAnyException) { }
			interrupt();
		}

		public synchronized void run()
		{
			while (!closed)
			{
				try
				{
					while (!closed)
					{
						Socket socket = serverSocket.accept();
						new SocketConnection (factory, socket, receiverFactory.createReceiver());
					}
				}
				catch (Exception e)
				{
					if (closed) { return; }
					e.printStackTrace();
				}
			}
		}
	}

	private static class SocketConnection extends PacketConnection implements Connection
	{
		private final Socket socket;
		private DataInputStream input;
		private DataOutputStream output;
		private boolean closed2 = false;
		private final TcpSocketFactory factory;

		private SocketConnection (TcpSocketFactory factory, Socket socket, MessageReceiver receiver) throws IOException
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
			info.description = "TCP connection, port " + this.socket.getLocalPort() + " to port " + this.socket.getPort() + " on ";
			new SocketReaderThread (this, "Socket reader thread for " + receiver + " on socket " + socket.getLocalPort()).start();
		}

		private SocketConnection (TcpSocketFactory factory, String host, int port, MessageReceiver receiver) throws IOException
		{
			this (factory, factory.portAllocator.openSocket (host, port), receiver);
		}

		/**
		 * Closes this connection.
		 */
		public void close2()
		{
			super.close2();
			closed2 = true;
			try { input.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
			try { output.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
			try { socket.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
		}

		void send (int messageType, int callType, byte[] payload)
		{
			if (closed) { return; }
			int payloadLength = 6;
			if (payload != null)
			{
				payloadLength += payload.length;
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
						output.write (payload);
					}
					output.flush();
					info.messagesWritten++;
					info.bytesWritten += payloadLength;
				}
			}
			catch (IOException e)
			{
				// mark this connection as closed to avoid repeated io-exceptions
				System.out.println (e.getMessage());
				closed = true;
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
			public synchronized void run()
			{
				while (true)
				{
					try
					{
						int length = connection.input.readInt();
						if (length < 0)
						{
							// malformed stream, no further messages can be framed
							connection.closed = true;
							try { connection.socket.close(); } catch (java.io.IOException ignored) { }
							if (! connection.closed2) { connection.dispatch (null); }
							return;
						}
						Message message = MessageFactory.allocate (length);
						connection.input.readFully (message.getBuffer(), 0, length);
						connection.info.messagesRead++;
						connection.info.bytesRead += length;
						connection.dispatch (message);
					}
					catch (java.net.SocketException e)
					{
						// closed by local or remote host
						connection.closed = true;
						if (! connection.closed2) { connection.dispatch (null); }
						return;
					}
					catch (java.io.EOFException e)
					{
						// closed by remote host
						connection.closed = true;
						if (! connection.closed2) { connection.dispatch (null); }
						return;
					}
					catch (java.io.IOException e)
					{
						e.printStackTrace();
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
						connection.closed = true;
						try { connection.socket.close(); } catch (java.io.IOException ignored) { }
						if (! connection.closed2) { connection.dispatch (null); }
						return;
					}
				}
			}
		}
	}
}
