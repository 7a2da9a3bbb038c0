/*
 * Serializable, unchangeable pair of a dimension name and ID; toString shows both, e.g. name "X"
 * with id 3 gives "X (ID = 3)".
 */
package se.zalvivex.prti1516.model;

import java.io.Serializable;

public class DimensionEntry implements Serializable {
   static final long serialVersionUID = -2922351507445012431L;

   private final String _name;
   private final int _id;

   public DimensionEntry(String name, int id) {
      _name = name;
      _id = id;
   }

   public String getName() {
      return _name;
   }

   public String toString() {
      return _name + " (ID = " + _id + ')';
   }
}
