/*
 * Supplies, on demand, the packet handler that a new connection should deliver to.
 */
package se.zalvivex.prti1516.hcs;

public interface HandlerProvider {

  PacketHandler getHandler();
}
