package se.zalvivex.prti1516.hcs;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The connection router represents the communication infrastructure
 * for this process. It performs listens and provides connections to
 * other processes. Addresses look like "tcp:host/port", where host may be a
 * ';'-separated list of hosts to try in turn.
 */
public class ConnectionRouter
{
	private final InetAddress localAddress;
	private final HashSet acceptors = new HashSet();
	private final HashSet transports = new HashSet();

	private final TcpConnectionFactory tcpFactory;
	private final DirectConnectionFactory nioFactory;
	private Listener tcpAcceptor;

	public ConnectionRouter
		( InetAddress localAddress
		, int minPort
		, int maxPort
		, boolean fallbackToAnyPort
		)
	{
		this.localAddress = localAddress;
		tcpFactory = new TcpConnectionFactory (this.localAddress, minPort, maxPort, fallbackToAnyPort);
		nioFactory = new DirectConnectionFactory();
	}

	/**
	 * Associates the port with a handler provider. After the
	 * service has been published, it is possible for other processes to
	 * connect to it, each connection getting a handler from the provider.
	 * Returns the resolved address, "tcp:host/port".
	 */
	public String connect (String port, HandlerProvider config) throws TransportException
	{
		Listener acceptor;
		// Use TCP publish first to get name if not specified
		acceptor = tcpFactory.createListener (port, config);
		acceptors.add (acceptor);
		tcpAcceptor = acceptor;
		String name = acceptor.getName();
		// Use name in serviceReference for the other factories
		acceptor = nioFactory.createListener (name, config);
		acceptors.add (acceptor);
		return name;
	}

	/**
	 * Shuts down all listening connections.
	 */
	public void closeAll()
	{
		for (Iterator i = acceptors.iterator(); i.hasNext();)
		{
			((Listener) i.next()).unregister();
		}
		acceptors.clear();
	}

	/**
	 * Closes every connection that connect has opened.
	 */
	public void disconnectAll()
	{
		synchronized (transports)
		{
			for (Iterator i = transports.iterator(); i.hasNext();)
			{
				((Transport) i.next()).close();
			}
			transports.clear();
		}
	}

	/**
	 * Attempts to connect to the service reference with the specified
	 * packet handler: in this VM directly, else over TCP from the published
	 * listener.
	 */
	public Transport connect (String serviceReference, final PacketHandler receiver) throws TransportException
	{
		Transport connection = nioFactory.connect (serviceReference, receiver);
		if (connection == null)
		{
			connection = (tcpAcceptor != null)
				? tcpAcceptor.connect (serviceReference, receiver)
				: tcpFactory.connect (serviceReference, receiver, 0);
		}
		synchronized (transports)
		{
			transports.add (connection);
		}
		return connection;
	}

	public Transport createTransport (String serviceReference, PacketHandler receiver) throws TransportException
	{
		return connect (serviceReference, receiver);
	}

	/**
	 * True when the address already names a port, as "tcp:host/8989" does.
	 */
	public static boolean hasPort (String address)
	{
		return address.indexOf ('/') != -1;
	}

	/**
	 * The address without the prefix: "tcp:host/8989" gives "host/8989". An address without the
	 * prefix is returned as it is.
	 */
	public static String extractValue (String prefix, String address)
	{
		return address.startsWith (prefix) ? address.substring (prefix.length()) : address;
	}
}
