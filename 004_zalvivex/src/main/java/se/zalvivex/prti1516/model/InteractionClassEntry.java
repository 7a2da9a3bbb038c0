/*
 * Serializable name and ID of an interaction class whose toString shows the short name and the ID.
 */
package se.zalvivex.prti1516.model;

import java.io.Serializable;

public class InteractionClassEntry implements Serializable {
   static final long serialVersionUID = -450375565545566758L;

   private final String _name;
   private final String _shortName;
   private final int _id;

   public InteractionClassEntry(String name, int id) {
      _name = name;
      // Keeps the text after the last period, or the whole name when there is none: "A.B.C" gives
      // "C".
      _shortName = name.substring(name.lastIndexOf('.') + 1);
      _id = id;
   }

   public String getName() {
      return _name;
   }

   public String toString() {
      return _shortName + " (ID = " + _id + ')';
   }
}
