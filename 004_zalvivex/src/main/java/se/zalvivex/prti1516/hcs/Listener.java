/*
 * A named endpoint that can be unregistered and can open transports to other addresses.
 */
package se.zalvivex.prti1516.hcs;

public interface Listener {

  String getName();

  void unregister();

  Transport connect (String address, PacketHandler handler) throws TransportException;
}
