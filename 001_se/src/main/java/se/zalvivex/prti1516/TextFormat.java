/*
 * Renders collections and maps as bracketed, comma-separated text.
 */
package se.zalvivex.prti1516;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TextFormat {

  /**
   * A list of 1 and 2 gives "[1, 2]" and an empty collection gives "[]"; elements use toString
   * directly rather than formatObject.
   */
  static String formatCollection(Collection collection) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("[");
    boolean first = true;
    for (Iterator it = collection.iterator(); it.hasNext();) {
      Object element = it.next();
      if (!first) {
        buffer.append(", ");
      }
      first = false;
      buffer.append(element.toString());
    }
    buffer.append("]");
    return buffer.toString();
  }

  /**
   * Each entry becomes a bracketed pair in the map's iteration order, so a map of a to 1 gives
   * "[[a, 1]]"; null keys or values print as "(null)".
   */
  static String formatMap(Map map) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("[");
    boolean first = true;
    for (Iterator it2 = map.entrySet().iterator(); it2.hasNext();) {
      Map.Entry element = (Map.Entry) it2.next();
      if (!first) {
        buffer.append(", ");
      }
      first = false;
      buffer.append("[");
      buffer.append(formatObject(element.getKey()));
      buffer.append(", ");
      buffer.append(formatObject(element.getValue()));
      buffer.append("]");
    }
    buffer.append("]");
    return buffer.toString();
  }


  /**
   * Uses the same layout as formatMap, over the entry set that MultiValueMap exposes through
   * getEntries.
   */
  static String formatEntries(MultiValueMap multiValueMap) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("[");
    boolean first = true;
    for (Map.Entry entry : (Set<Map.Entry>) multiValueMap.getEntries()) {
      if (!first) {
        buffer.append(", ");
      }
      first = false;
      buffer.append("[");
      buffer.append(formatObject(entry.getKey()));
      buffer.append(", ");
      buffer.append(formatObject(entry.getValue()));
      buffer.append("]");
    }
    buffer.append("]");
    return buffer.toString();
  }

  static String formatObject(Object object) {
    if (object == null) {
      return "(null)";
    }
    return object.toString();
  }

}
