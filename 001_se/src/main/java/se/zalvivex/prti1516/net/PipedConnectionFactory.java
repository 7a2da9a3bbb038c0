/*
 * Connects endpoints inside one JVM through piped streams instead of sockets. listen records a
 * ConnectionConfig under a name in a static registry shared by all instances. connect looks the
 * name up, wires two crossed pipes and builds a PipedConnection for each side, returning the
 * caller's side. Each PipedConnection starts a daemon reader thread that reads length-prefixed
 * frames and dispatches them.
 */
package se.zalvivex.prti1516.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

class PipedConnectionFactory implements ConnectionFactory
{
	private static final java.util.HashMap registry = new java.util.HashMap();

	// impl of ConnectionFactory interface

	public Acceptor listen (String name, ConnectionConfig receiverFactory)
	{
		// Listening again under the same name replaces the earlier config.
		registry.put (name, receiverFactory);
		return new PipedAcceptor (name);
	}

	public Connection connect (String reference, MessageReceiver receiver)
	{
		try
		{
			ConnectionConfig receiverFactory = (ConnectionConfig) registry.get (reference);
			// An unregistered name gives null.
			if (receiverFactory == null) { return null; }
			// crossed connect wiring output -> input and input -> output between pairs
			PipedInputStream output0 = new PipedInputStream();
			PipedOutputStream input0 = new PipedOutputStream();
			PipedInputStream output1 = new PipedInputStream (input0);
			PipedOutputStream input1 = new PipedOutputStream (output0);
			// The listening side is not returned; its running reader thread holds it.
			new PipedConnection (output0, input0, receiverFactory.createReceiver());
			return new PipedConnection (output1, input1, receiver);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static class PipedConnection extends PacketConnection implements Connection
	{
		private DataInputStream input;
		private DataOutputStream output;
		/**
		 * Set by a local close so the reader thread does not report the resulting end of stream to
		 * the receiver.
		 */
		private boolean closed3 = false;

		private PipedConnection (PipedInputStream pipedInputStream, PipedOutputStream pipedOutputStream, MessageReceiver receiver) throws IOException
		{
			super (receiver);
			input = new DataInputStream (pipedInputStream);
			output = new DataOutputStream (pipedOutputStream);
			info.description = "Local connection to ";
			new PipedReaderThread (this, "Socket reader thread for X").start();
		}

		/**
		 * Closes this connection.
		 */
		public void close()
		{
			super.close();
			closed3 = true;
			try { input.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
			try { output.close(); } catch (java.io.IOException e) { e.printStackTrace(); }
		}

		void send (int messageType, int callType, byte[] payload)
		{
			// The 6 covers the call type and the message type; a null payload sends just that
			// header.
			int payloadLength = 6;
			if (payload != null)
			{
				payloadLength += payload.length;
			}
			try
			{
				// Locking output keeps each frame's writes together when several threads send.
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
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		public String toString() { return "PipedIO connection"; }

		private static class PipedReaderThread extends Thread
		{
			private final PipedConnection connection;
			PipedReaderThread (PipedConnection connection, String description)
			{
				super (description);
				this.connection = connection;
				setDaemon (true);
			}
			public synchronized void run()
			{
				while (true)
				{
					// Only I/O failures end the thread; any other exception is printed and reading
					// goes on with the next frame.
					try
					{
						// The length counts the call type, the message type and the payload, so
						// readFully takes in exactly one frame.
						int length = connection.input.readInt();
						if (length < 0)
						{
							// malformed stream, no further messages can be framed
							connection.closed = true;
							try { connection.input.close(); } catch (java.io.IOException ignored) { }
							if (! connection.closed3) { connection.dispatch (null); }
							return;
						}
						Message message = MessageFactory.allocate (length);
						connection.input.readFully (message.getBuffer(), 0, length);
						connection.dispatch (message);
					}
					catch (java.io.EOFException e)
					{
						// closed by remote host
						connection.closed = true;
						if (! connection.closed3) { connection.dispatch (null); }
						return;
					}
					catch (java.io.IOException e)
					{
						e.printStackTrace();
						connection.closed = true;
						if (! connection.closed3) { connection.dispatch (null); }
						return;
					}
					catch (Exception e)
					{
						// Probably an internal error.
						e.printStackTrace();
					}
				}
			}
		}
	}

	private class PipedAcceptor implements Acceptor
	{
		private final String name;

		PipedAcceptor (String name)
		{
			this.name = name;
		}

		public String getServiceReference() { return name; }

		public void close()
		{
			// Removing the name makes later connects to it return null; connections already made
			// stay open.
			registry.remove (name);
		}
	}
}
