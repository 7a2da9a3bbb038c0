/*
 * Log record holding a level, the creation time, federation, source, description, host and
 * federate name. It is serialized by hand through Externalizable. writeExternal and readExternal
 * must keep the same field order, and the date travels as epoch milliseconds.
 */
package se.zalvivex.prti1516.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * @PRIVATE
 */
public class LogEvent implements Externalizable  {
   static final long serialVersionUID = -71602197828452531L;

   public static final int INFO = 1;
   public static final int WARNING = 2;
   public static final int ERROR = 3;

   /**
    * Indexed directly by level, so INFO (1) maps to "Info" and ERROR (3) to "Error"; index 0 is an
    * empty placeholder.
    */
   private static final String[] levelNames = {"", "Info", "Warning", "Error"};

   int _level;
   Date _date;
   String _federation;
   String _source;
   String _description;
   String _host;
   String _federateName;

   public LogEvent(int level,
                   String federationName,
                   String source,
                   String description,
                   String host,
                   String federateName) {
      _level = level;
      // Timestamp is taken at construction, not when the event is sent or read.
      _date = new Date();
      _federation = federationName;
      _source = source;
      _description = description;
      _host = host;
      _federateName = federateName;
   }

   /** @PRIVATE To be called through Externalizable */
   public LogEvent() {
   }

   public Date getDate() {
      return _date;
   }

   public String getFederation() {
      return _federation;
   }

   public String getHost() {
      return _host;
   }

   public String getFederateName()
   {
      return _federateName;
   }
   public int getLevel() {
      return _level;
   }

   public String getSource() {
      return _source;
   }

   public String getDescription() {
      return _description;
   }

   /**
    * A level outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    */
   public String getLevelName() {
      return levelNames[_level];
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      // Reads fields in exactly the order writeExternal wrote them; any reordering garbles every
      // field after it.
      _level = in.readInt();
      _date = new Date(in.readLong());
      _federation = in.readUTF();
      _source = in.readUTF();
      _description = in.readUTF();
      _host = in.readUTF();
      _federateName = in.readUTF();
   }

   /**
    * writeUTF throws NullPointerException on a null string, so every string field and the date
    * must be set before writing; each string is also limited to 65535 encoded bytes.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      out.writeInt(_level);
      out.writeLong(_date.getTime());
      out.writeUTF(_federation);
      out.writeUTF(_source);
      out.writeUTF(_description);
      out.writeUTF(_host);
      out.writeUTF(_federateName);
   }
}
