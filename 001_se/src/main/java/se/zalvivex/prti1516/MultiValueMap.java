/*
 * Keeps several distinct values under each key by mapping every key to a HashSet. add creates the
 * set when it first sees a key, so no key ever maps to null. Adding the same value to a key a
 * second time has no effect. getEntries exposes the backing entries with their sets. EntryIterator
 * instead yields read-only ValueEntry pairs whose value is an iterator over one key's set.
 */
package se.zalvivex.prti1516;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class MultiValueMap {
    private HashMap map = new HashMap();
    
    void add(Object key, Object value) {
        final HashSet hashSet;
        hashSet = (HashSet)map.get(key);
        if (hashSet == null) {
            final HashSet newHashSet = new HashSet();
            newHashSet.add(value);
            map.put(key, newHashSet);
        } else {
            hashSet.add(value);
        }
    }
    
    /**
     * The returned set is the live entry view of the backing map, so later add calls show through
     * it. Each value in it is a HashSet.
     */
    Set getEntries() {
        return map.entrySet();
    }
    
    private class EntryIterator implements Iterator {
        Iterator entryIterator = map.entrySet().iterator();
        public boolean hasNext() {
            return entryIterator.hasNext();
        }
        /**
         * The pair's value is a fresh iterator over the key's set, not the set itself.
         */
        public Object next() {
            Map.Entry mapEntry = (Map.Entry)entryIterator.next();
            final HashSet value = (HashSet)mapEntry.getValue();
            return new ValueEntry(mapEntry.getKey(), value.iterator());
        }
        /**
         * Removal is refused with IllegalStateException, and ValueEntry.setValue refuses changes
         * too, so iteration cannot change the map.
         */
        public void remove() {
            throw new IllegalStateException();
        }
    }
    
    private static class ValueEntry implements Map.Entry {
        private Object key;
        private Object value;
        ValueEntry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
        public Object getKey() {
            return key;
        }
        public Object getValue() {
            return value;
        }
        public Object setValue(Object obj) {
            throw new UnsupportedOperationException();
        }
    }
}
