package se.zalvivex.prti1516;

import java.io.Serializable;
import java.util.Comparator;

// Compares entries by name; distinct entries with equal names never compare as equal
class NameComparator implements Comparator, Serializable {
   /**
    * Both arguments must be NamedEntry instances with non-null names, or the cast or compareTo
    * throws.
    */
   public int compare(Object o1, Object o2) {
      NamedEntry e1 = (NamedEntry) o1;
      NamedEntry e2 = (NamedEntry) o2;
      // Entries are ordered by name first. Identity is consulted only when the names are equal.
      int d = e1.name.compareTo(e2.name);
      if (d == 0 && e1 != e2) {
            int h1 = System.identityHashCode(e1), h2 = System.identityHashCode(e2);
            d = (h1 < h2)? -1 : (h1 > h2)? 1 : -1;  // equal iff same object
      }
      return d;
   }
}
