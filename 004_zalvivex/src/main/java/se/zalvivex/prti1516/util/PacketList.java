package se.zalvivex.prti1516.util;

import java.util.ArrayList;

/**
 * The list of packet buffers that the packet loops stage before dispatching them.
 */
public class PacketList extends ArrayList {

  public PacketList() {
    super();
  }

  public PacketList(int initialCapacity) {
    super(initialCapacity);
  }
}
