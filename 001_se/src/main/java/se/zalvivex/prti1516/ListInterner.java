/*
 * Keeps one canonical instance per distinct list content, so equal lists built by append or remove
 * come back as the same object. append and remove never change their argument: they copy it, apply
 * the change and intern the copy.
 */
package se.zalvivex.prti1516;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//----------------------------------------------------------
//                    CLASS ListInterner
//----------------------------------------------------------
class ListInterner implements Serializable {
    
    private Map interned;
    private List rootList; // the root list

    ListInterner() {
	interned = new HashMap();
	rootList = new ArrayList();
    }

    List getRootList() { 
	return rootList;	
    }

    /**
     * Lists serve as their own hash keys, so an interned list must not be modified afterwards or
     * later lookups will miss it.
     */
    List intern(List list) {
	List oldList = (List) interned.get(list);
	if (oldList != null) {
	    return oldList;
	} else {
	    interned.put(list, list);
	    return list;
	}
    }

    List append(List list, Object elem) {
	// The cast requires an ArrayList argument; any other List type fails with ClassCastException.
	List newList = (List) ((ArrayList) list).clone();
	newList.add(elem);
	return intern(newList);
    }

    List remove(List list, Object elem) {
	List newList = (List) ((ArrayList) list).clone();
	newList.remove(elem);
	return intern(newList);
    }
    
    // Only clears the interning map; the root list is kept.
    public void clear() {
	interned.clear();
    }
}
