/*
 * Report that carries one LogEvent, written after the base fields. On reading, a fresh LogEvent is
 * built with its no-argument constructor and filled from the stream.
 */
package se.zalvivex.prti1516.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * @PRIVATE
 */
public class ReportEvent extends Report implements Externalizable {
   private static final long serialVersionUID = -2031815880732215403L;
   private LogEvent _event;

   public ReportEvent(String federationExecutionName,
                      int federateId,
                      LogEvent event)
   {
      super(federationExecutionName, federateId);
      _event = event;
   }

   /**
    * Public no-argument constructor required by Externalizable.
    */
   public ReportEvent() {
   }

   public LogEvent getEvent() {
      return _event;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);
      _event = new LogEvent();
      _event.readExternal(in);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);
      // The event must be non-null here, and its own string fields must be set too.
      _event.writeExternal(out);
   }
}
