package se.zalvivex.prti1516.util;

/**
 * A first-in first-out queue: add appends at the tail, removeHead takes the oldest element.
 */
public interface Fifo {

  boolean add(Object o);

  Object removeHead();

  int size();
}
