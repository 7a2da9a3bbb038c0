package se.zalvivex.prti1516.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives threads access to a shared cache. The access methods (find, getOrPut
 * etc) returns objects which may be shared between several threads. This class
 * does no copying of its own, it just stores Objects.
 */
public class ValueCache
{
    /**
     * All access goes through lock. The map holds the stored objects themselves.
     */
    private static Map cache = new HashMap();
    private static Object lock = new Object();

    /**
     * Returns the object in the cache with the given <code>key</code>, <code>null</code> if no such object found.
     */
    public static Object find(String key)
    {
        synchronized(lock) {
            if (cache.containsKey(key)) {
                return cache.get(key);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the object in the cache with the given <code>key</code>, if no
     * such object found put and return the parameter <code>value</code>.
     */
    public static Object getOrPut(String key, Object value)
    {
        synchronized(lock) {
            // The first value stored under a key wins. Later calls get that object back, and their
            // own value is dropped.
            if (cache.containsKey(key)) {
                return cache.get(key);
            } else {
                cache.put(key, value);
                return value;
            }
        }
    }
}
