/*
 * Maps parameter handles to byte-array values in a HashMap and checks key and value types in the
 * public Map methods. A map starts empty or is decoded from a ByteWrapper as a count followed by
 * an id, a length and the value bytes for each entry. The count and each length are checked
 * against the bytes left. equals and hashCode compare value arrays by content, so two maps decoded
 * from the same bytes are equal, even though byte arrays on their own compare by identity.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.util.StringUtil;

public class ParameterHandleValueMapImpl
        implements ParameterHandleValueMap
{
    private Map _map;

    public ParameterHandleValueMapImpl()
    {
        _map = new HashMap(20);
    }

    public ParameterHandleValueMapImpl(ByteWrapper aByteWrapper)
    {
        // The check below counts 8 bytes per entry as the minimum. With 20 bytes left, at most 2
        // entries pass, and a count of 3 or a negative count throws IllegalArgumentException
        // before the HashMap is sized from it.
        int count = aByteWrapper.getInt();
        // Each entry takes at least a parameter id and a byte count
        if (count < 0 || count > remaining(aByteWrapper) / 8) {
            throw new IllegalArgumentException("Invalid parameter count: " + count);
        }
        // A capacity of twice the count keeps the fill below the default 0.75 load factor, so
        // filling the map never forces a resize.
        _map = new HashMap(count << 1);
        for (int i = 0; i < count; i++) {
            int parameterId = aByteWrapper.getInt();
            int byteCount = aByteWrapper.getInt();
            // A length past the remaining bytes is rejected before the array is allocated; for
            // example, 10 bytes left and a length of 12 throws.
            if (byteCount < 0 || byteCount > remaining(aByteWrapper)) {
                throw new IllegalArgumentException("Invalid value length: " + byteCount);
            }
            byte[] value = new byte[byteCount];
            aByteWrapper.get(value);
            // Skips the type checks, because the key is always a ParameterHandleImpl and the value
            // always a byte array here.
            putUnchecked(new ParameterHandleImpl(parameterId), value);
        }
    }

    /**
     * Counts the bytes from the wrapper's current position to the end of its array.
     */
    private static int remaining(ByteWrapper aByteWrapper)
    {
        return aByteWrapper.array().length - aByteWrapper.getPos();
    }

    public int size()
    {
        return _map.size();
    }

    public boolean isEmpty()
    {
        return _map.isEmpty();
    }

    private static void checkIsParameterHandleValueMap(Object aObject)
    {
        if (!(aObject instanceof ParameterHandleValueMap)) {
            throw new IllegalArgumentException("Key is not ParameterHandleValueMap");
        }
    }

    private static void checkIsParameterHandle(Object aObject)
    {
        if (!(aObject instanceof ParameterHandle)) {
            throw new IllegalArgumentException("Key is not ParameterHandle");
        }
    }

    private static void checkIsByteArray(Object aObject)
    {
        if (!(aObject instanceof byte[])) {
            throw new IllegalArgumentException("Value is not byte[]: " + aObject);
        }
    }

    public boolean containsKey(Object key)
    {
        checkIsParameterHandle(key);
        return _map.containsKey(key);
    }

    /**
     * HashMap compares values with equals, which for arrays is identity, so this finds only the
     * exact array instance that was stored, not a copy with equal contents.
     */
    public boolean containsValue(Object value)
    {
        checkIsByteArray(value);
        return _map.containsValue(value);
    }

    public Object get(Object key)
    {
        checkIsParameterHandle(key);
        return _map.get(key);
    }

    public Object put(Object key, Object value)
    {
        checkIsParameterHandle(key);
        checkIsByteArray(value);
        return putUnchecked(key, value);
    }

    /**
     * Public and final, so callers that already know the types can skip both checks and subclasses
     * cannot change this path.
     */
    public final Object putUnchecked(Object key, Object value)
    {
        return _map.put(key, value);
    }

    public Object remove(Object key)
    {
        checkIsParameterHandle(key);
        return _map.remove(key);
    }

    /**
     * Only the argument's type is checked; its entries are copied without per-entry key or value
     * checks.
     */
    public void putAll(Map t)
    {
        checkIsParameterHandleValueMap(t);
        _map.putAll(t);
    }

    public void clear()
    {
        _map.clear();
    }

    public Set keySet()
    {
        return _map.keySet();
    }

    public Collection values()
    {
        return _map.values();
    }

    public Set entrySet()
    {
        return _map.entrySet();
    }

    /**
     * Accepts any ParameterHandleValueMap and compares values with Arrays.equals, because byte
     * arrays do not compare by content. A null value matches only a key that the other map holds
     * with a null value.
     */
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ParameterHandleValueMap)) {
            return false;
        }

        ParameterHandleValueMap t = (ParameterHandleValueMap)o;
        if (t.size() != size()) {
            return false;
        }

        for (Iterator i = entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry)i.next();
            Object key = e.getKey();
            byte[] value = (byte[])e.getValue();
            if (value == null) {
                if (!(t.get(key) == null && t.containsKey(key))) {
                    return false;
                }
            } else {
                if (!Arrays.equals(value, (byte[])t.get(key))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Adds up, for each entry, the key hash XOR the content hash of the value, mirroring equals so
     * that maps with equal contents hash alike; Arrays.hashCode of a null value is 0.
     */
    public int hashCode()
    {
        int h = 0;
        for (Iterator i = _map.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry)i.next();
            Object key = e.getKey();
            h += (key == null ? 0 : key.hashCode()) ^ Arrays.hashCode((byte[])e.getValue());
        }
        return h;
    }

    /**
     * Prints each entry as its handle text, ", ", then a hex dump of the value. Keys must be
     * ParameterHandleImpl, or the cast throws ClassCastException.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        boolean first = true;
        buf.append("{");
        for (Iterator i = _map.entrySet().iterator(); i.hasNext();) {
            Map.Entry me = (Map.Entry)i.next();
            ParameterHandleImpl handle = (ParameterHandleImpl)me.getKey();
            byte[] val = (byte[])me.getValue();
            if (!first) {
                buf.append(", ");
            }
            first = false;
            buf.append(handle.toString());
            buf.append(", ");
            buf.append(StringUtil.hexDump(val));
        }
        buf.append("}");

        return buf.toString();
    }

    /**
     * Copies the HashMap so the clone gets its own entries, while keys and byte arrays stay
     * shared; the cast holds because both constructors create a HashMap.
     */
    public Object clone()
            throws CloneNotSupportedException
    {
        ParameterHandleValueMapImpl cloned = (ParameterHandleValueMapImpl)super.clone();
        cloned._map = (Map)((HashMap)_map).clone();
        return cloned;
    }
}
