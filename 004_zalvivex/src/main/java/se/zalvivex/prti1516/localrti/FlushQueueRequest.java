/*
 * Time-advance strategy for a flush-queue request. It delivers every unflushed message in the
 * timestamp-ordered queue at once, then advances the federate to a bound. That bound is the
 * earliest of the requested time, the available time when the federate is constrained, and the
 * first unflushed message's time. It then sends time parameters to the central link with the
 * lookahead-based time, delivers and applies at most one more message not after the bound, and
 * sends parameters again with the bound itself. Finally it grants the advance to the bound. One
 * shared instance comes from getInstance, and handleMessage ignores incoming messages.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

import java.util.Iterator;
import java.util.SortedSet;

class FlushQueueRequest
   extends TimeAdvanceStrategy
{
   private static final long serialVersionUID = -3405224762952456702L;

   // Singleton
   private static FlushQueueRequest instance = null;

   /**
    * Creates the instance on the first call and returns the same object on every later call.
    */
   static FlushQueueRequest getInstance()
   {
      if( instance == null )
         instance = new FlushQueueRequest();
      return instance;
   }

   // ---------------------------------------------------------------------------
   // ------------------------------ Methods ------------------------------------
   // ---------------------------------------------------------------------------
   void advance( Federate federate )
      throws SaveInProgress
   {
      SortedSet s;
      QueuedMessage m;
      Iterator i;
      LogicalTime lastEventLogicalTime;
      LogicalTimeInterval lti;
      // Do not handle while a save is in progress

      if( federate.isSaveInProgress() ) return;

      // The flushed time should be the minimum of:
      // o The time of the first message flushed
      // o The TMA
      // o The requested logical time

      if( federate.isTimeConstrained() &&
          (federate.getRequestedTime().compareTo( federate.getAvailableTime() ) >= 0) )
      {
         // A constrained federate whose requested time is at or past the available time starts
         // from the available time; otherwise the requested time is used. For example, requested
         // 10 and available 8 give 8, while an unconstrained federate gives 10.
         lastEventLogicalTime = federate.getAvailableTime();
      }
      else
         lastEventLogicalTime = federate.getRequestedTime();

      // The queue is in time order, so the first unflushed entry is the earliest one, and it can
      // only lower the bound; for example, a bound of 8 with a first unflushed message at 5
      // becomes 5.
      s = federate._messageQueueTSO; // Queue is in logical time order

      for( i = s.iterator(); i.hasNext(); )
      {
         m = (QueuedMessage)i.next();
         if( !m.isFlushed() )
         {
            if( m._theTime.compareTo( lastEventLogicalTime ) < 0 )
               lastEventLogicalTime = m._theTime;
            break;
         }
      }

      // Flush all messages not yet flushed
      for( i = federate._messageQueueTSO.iterator(); i.hasNext(); )
      {
         // Each unflushed message is processed and removed; already flushed ones stay in the
         // queue.
         m = (QueuedMessage)i.next();
         if( !m.isFlushed() )
         {
            federate.processMessage( m, true, true );
            i.remove();
         }
      }

      // Need to send RO
      lti = federate.getLookahead(lastEventLogicalTime);
      try
      {
         // The bound plus lookahead, plus epsilon while sending on the granted time is disallowed;
         // for example, bound 5 and lookahead 2 give 7, or 7 plus epsilon.
         LogicalTime roTime = lastEventLogicalTime.add( lti );
         if( federate._disallowSendOnGrantedTime )
         {
            roTime = roTime.add( federate.getEpsilon() );
         }
         // The next event time becomes the bound, but the granted time sent here is the later
         // lookahead-based time.
         federate.setNextEventTime(lastEventLogicalTime);
         federate.setGrantedTime(roTime);
         federate._lrc.getCentralLink().
            setTimeParameters(
                     federate.getGrantedTime(), federate.getLookahead(),
                federate.getTimeBase(), roTime, false, !federate._disallowSendOnGrantedTime );
      }
      catch( IllegalTimeArithmetic e )
      {
         // Arithmetic or internal errors are only printed, and the advance goes on.
         e.printStackTrace();
      }
      catch( RTIinternalError e )
      {
         e.printStackTrace();
      }

      // Is there a message at the point we are advancing to?
      m = federate.pollMessageNotAfter( lastEventLogicalTime );
      // At most one message not after the bound is delivered and applied here.
      if( m != null )
      {
         federate.processMessage( m, true, false );
         m.apply( federate );
      }

      // Sending on the granted time is allowed again unless we stay at the granted time
      if( !lastEventLogicalTime.equals( federate.getGrantedTime() ) )
         federate._disallowSendOnGrantedTime = false;

      try
      {
         // Send RA
         LogicalTime raTime = lastEventLogicalTime.add( lti );
         // Recomputed because the flag may have just been cleared, and this time the bound itself
         // is sent as the first time parameter.
         if( federate._disallowSendOnGrantedTime )
         {
            raTime = raTime.add( federate.getEpsilon() );
         }
         federate._lrc.getCentralLink().
            setTimeParameters( lastEventLogicalTime,
                federate.getLookahead(),
                federate.getTimeBase(), raTime, false, !federate._disallowSendOnGrantedTime);
      }
      catch( IllegalTimeArithmetic e )
      {
         e.printStackTrace();
      }
      catch( RTIinternalError e )
      {
         e.printStackTrace();
      }

      // The grant is made at the bound, not at the lookahead-based time.
      federate.grantTimeAdvance( lastEventLogicalTime );
   }

   // ---------------------------------------------------------------------------
   void handleMessage( Federate fed, QueuedMessage m )
   {
      // Do nothing
   }

   // ---------------------------------------------------------------------------
   public String toString()
   {
      return "Flush Queue request";
   }

}
