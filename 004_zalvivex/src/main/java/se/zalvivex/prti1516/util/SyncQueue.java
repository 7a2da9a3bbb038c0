package se.zalvivex.prti1516.util;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Thread-safe Fifo queue.
 *
 * <pre>
 * Fifo f = new SyncQueue();
 * f.add("dada");
 * f.add("mama");
 * f.removeHead(); // returns "dada"
 * </pre>
 */
public class SyncQueue 
  extends AbstractCollection 
  implements Fifo 
{
  /**
   * Each operation locks the list on its own. A size check followed by removeHead is therefore not
   * atomic.
   */
  private final List list;

  /**
   * Constructs an empty fifo queue.
   */
  public SyncQueue() 
  {
    list = Collections.synchronizedList(new PacketList());
  }

  /**
   * Constructs a fifo queue, containing the elements from a collection.
   */
  public SyncQueue(Collection c) 
  {
    this();
    // Elements are appended in c's iteration order, so the head is c's first element.
    addAll(c);
  }

  public Iterator iterator()
  {
    return list.iterator();
  }

  public boolean add(Object o) 
  {
    return list.add(o);
  }

  public Object removeHead() 
  {
    return list.remove(0);
  }

  public int size()
  {
    return list.size();
  }
}
