/*
 * Orders queued messages by timestamp, earliest first, and at equal times puts the higher
 * getPriority value first. Two distinct messages with equal time and priority compare as -1 in
 * either order, so they never count as equal and a sorted collection keeps both.
 */
package se.zalvivex.prti1516.localrti;

import java.io.Serializable;
import java.util.Comparator;

class MessageComparator implements Comparator, Serializable {
    
    public int compare(Object o1, Object o2) {
        QueuedMessage a = (QueuedMessage)o1;
        QueuedMessage b = (QueuedMessage)o2;
        if (a==b) {
            return 0; // equal by references
        }
        int cp = a._theTime.compareTo(b._theTime);
        if (cp==0){
            if (a.getPriority()>b.getPriority()) {
                return -1;
            } else if (a.getPriority()<b.getPriority()) {
                return 1;
            } else {
                return -1;
            }
        } else return cp;
    }

}
