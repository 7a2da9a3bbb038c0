/*
 * Base type for messages held in a federate's queues. The logical time and retraction handle are
 * fixed at construction, and droppable messages alone are stamped with a receive time from one
 * shared clock. Subclasses supply a priority, the processing step and an apply step, and timeOrder
 * provides a shared comparator for ordering.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.LogicalTime;
import hla.rti1516.SaveInProgress;

import java.io.Serializable;
import java.util.Comparator;

import se.zalvivex.hirestimer.ClockFactory;
import se.zalvivex.hirestimer.MicroClock;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;

abstract class QueuedMessage implements Serializable
{
  /**
   * One clock shared by all messages, read only for droppable ones.
   */
  private static final MicroClock clock = ClockFactory.getClock();

  private boolean _flushed = false;
  final LogicalTime _theTime;
  final MessageRetractionHandleImpl _retractionHandle;
  private final boolean _canBeDroppedIfOld;
  /**
   * Holds the clock's microsecond reading, or -1 for messages that cannot be dropped.
   */
  private final long _receivedTimeMs;

  
  QueuedMessage(LogicalTime theTime, MessageRetractionHandleImpl retractionHandle, boolean canBeDroppedIfOld)
  {
    _theTime = theTime;
    _retractionHandle = retractionHandle;
    _canBeDroppedIfOld = canBeDroppedIfOld;
    if (_canBeDroppedIfOld)
    {
      _receivedTimeMs = clock.getTimeMicros();
    } else 
    {
     _receivedTimeMs = -1;   // No valid number
    }
  }

  public boolean isFlushed() {return _flushed;}
  public boolean isDroppable() {return _canBeDroppedIfOld;}
  public long getReceivedTimeMs(){return _receivedTimeMs;}
  
    static Comparator timeOrder = new MessageComparator();
    
    abstract int getPriority();
    abstract void process(Federate f, boolean onTime) throws SaveInProgress;
    abstract void apply(Federate f);
}
