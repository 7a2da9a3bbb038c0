package se.zalvivex.prti1516.net;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The connection manager represents the communication infrastructure
 * for this process. It performs listens and provides connections to
 * other processes.
 */
public class ConnectionManager
{
	private final InetAddress localAddress;
	private final HashSet acceptors = new HashSet();

	private final ConnectionFactory tcpFactory;
	private final ConnectionFactory pipedFactory;
	private final ConnectionFactory localFactory;
	private final ConnectionFactory nioFactory;
	private final ConnectionFactory[] factories;

	public ConnectionManager
		( InetAddress localAddress
		, int minPort
		, int maxPort
		, boolean fallbackToAnyPort
		)
	{
		this.localAddress = localAddress;
		tcpFactory = new TcpSocketFactory (this.localAddress, minPort, maxPort, fallbackToAnyPort);
		pipedFactory = new PipedConnectionFactory();
		localFactory = new LocalConnectionFactory();
		nioFactory = new DirectConnectionFactory();
		factories = new ConnectionFactory[] { nioFactory, localFactory, tcpFactory };
	}

	/**
	 * Associates the service reference with a message receiver. After the
	 * service has been published, it is possible for other processes to
	 * connect to the associated message receiver. Returns the resolved
	 * service reference, or null, if not possible to publish.
	 */
	public String publish (String port, ConnectionConfig config)
	{
		Acceptor acceptor;
		// Use TCP publish first to get name if not specified
		acceptor = tcpFactory.listen (port, config);
		if (acceptor == null) { return null; }
		acceptors.add (acceptor);
		String name = acceptor.getServiceReference();
		// Use name in serviceReference for the other factories
		acceptor = pipedFactory.listen (name, config);
		acceptors.add (acceptor);
		acceptor = localFactory.listen (name, config);
		acceptors.add (acceptor);
		acceptor = nioFactory.listen (name, config);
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
			((Acceptor) i.next()).close();
		}
		acceptors.clear();
	}

	/**
	 * Attempts to connect to the service reference with the specified
	 * message receiver. If a connection could be set up, the resulting
	 * Connection is returned. Otherwise null is returned.
	 */
	public Connection connect (String serviceReference, final MessageReceiver receiver)
	{
		for (int i = 0; i < factories.length; i++)
		{
			Connection connection = factories [i].connect (serviceReference, receiver);
			if (connection != null) { return connection; }
		}
		return null;
	}
}
