/*
 * Defines how listeners are created for an address and how the factory is shut down.
 */
package se.zalvivex.prti1516.hcs;

interface ConnectionFactory {

  Listener createListener(String address, HandlerProvider handlerProvider) throws TransportException;

  void shutdown();

}
