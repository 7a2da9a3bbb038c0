package se.zalvivex.prti1516.net;

/**
 * An acceptor is an interface associated with a listening connection to
 * a particular service.
 */
public interface Acceptor
{
	/**
	 * Gets the service reference that was allocated to this service.
	 */
	String getServiceReference();

	/**
	 * Indicates that the listening service is no longer needed.
	 */
	void close();
}
