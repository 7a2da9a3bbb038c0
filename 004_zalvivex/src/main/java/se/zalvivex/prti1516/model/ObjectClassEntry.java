/*
 * Serializable name and ID of an object class; toString shows the short name, computed on first
 * use.
 */
package se.zalvivex.prti1516.model;

import java.io.Serializable;

public class ObjectClassEntry implements Serializable {
   static final long serialVersionUID = 3180510891652148119L;

   private final String _name;
   /**
    * Transient, so it is not serialized and is rebuilt lazily in toString; "A.B" gives "B".
    */
   private transient String shortName;
   private final int _id;

   public ObjectClassEntry(String name, int id) {
      _name = name;
      _id = id;
   }

   public String toString() {
      if (shortName == null) {
         int lastPeriod = _name.lastIndexOf('.');
         shortName = _name.substring(lastPeriod + 1);
      }

      return shortName + " (ID = " + _id + ')';
   }

   public String getName() {
      return _name;
   }
}
