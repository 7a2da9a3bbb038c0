/*
 * Counts occurrences per object in a HashMap keyed by the object's equals and hashCode. An object
 * never incremented counts 0, and distinctCount is the number of objects incremented at least
 * once.
 */
package se.zalvivex.prti1516;

import java.util.HashMap;
import java.util.Iterator;

class ObjectCounter {
    HashMap counts;

    ObjectCounter() {
        counts = new HashMap();
    }

    void increment(Object obj) {
        Integer count = (Integer) counts.get(obj);
        if (count == null) count = new Integer(1);
        else count = new Integer(count.intValue() + 1);
        counts.put(obj, count);
    }

    int countOf(Object obj) {
        Integer count = (Integer) counts.get(obj);
        if (count == null) {
            return 0;
        }
        else {
            return count.intValue();
        }
    }

    int distinctCount() {
        return counts.size();
    }
    Iterator keys() {
        return counts.keySet().iterator();
    }
}
