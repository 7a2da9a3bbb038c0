/*
 * Maps attribute handles to byte-array values in a HashMap, with runtime checks that keys are
 * AttributeHandle and values are byte[]. It can be filled from a length-prefixed byte layout read
 * through ByteWrapper. Equality and hashing compare value bytes by content, so this map and any
 * other AttributeHandleValueMap with the same entries compare equal.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleValueMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.util.StringUtil;

public class HashAttributeHandleValueMap implements AttributeHandleValueMap {

	private Map _map = new HashMap();

	public HashAttributeHandleValueMap() {
	}

	public HashAttributeHandleValueMap(byte[] buffer) {
		this(new ByteWrapper(buffer,0));
	}
	
	/**
	 * Layout is [count, then per entry: attribute id, length, length bytes]. Reading starts at the
	 * wrapper's current position and leaves it after the last value.
	 */
	public HashAttributeHandleValueMap(ByteWrapper bw) {
		this();
		int size = bw.getInt();
		for (int i=0; i<size; i++) {
			int ahId = bw.getInt();	
			// Checking the length before allocating stops a corrupt length from creating a huge or
			// negative-size array.
			int l = checkLength(bw, bw.getInt());
            byte buffer[] = new byte[l];
			bw.get(buffer);
			put(new AttributeHandleImpl(ahId),buffer);
		}
	}

	/**
	 * Allows lengths from 0 up to the bytes left in the array. With a 20-byte array and position
	 * 12, 8 bytes remain, so 8 passes and 9 throws IllegalArgumentException.
	 */
	private static int checkLength(ByteWrapper bw, int length) {
		int remaining = bw.array().length - bw.getPos();
		if (length < 0 || length > remaining)
			throw new IllegalArgumentException("Invalid length: " + length);
		return length;
	}

	/** {@inheritDoc} */
	public int size() {
		return _map.size();
	}

	/** {@inheritDoc} */
	public boolean isEmpty() {
		return _map.isEmpty();
	}

	private void checkKey(Object key) {
		if (!(key instanceof AttributeHandle))
			throw new IllegalArgumentException("Key is not AttributeHandle");
	}


	private void checkValue(Object value) {
		if (!(value instanceof byte []))
			throw new IllegalArgumentException("Value is not byte[]");
	}
	
	
	/** {@inheritDoc} */
	public boolean containsKey(Object key) {
		checkKey(key);
		return _map.containsKey(key);
	}

	/** {@inheritDoc} */
	public boolean containsValue(Object value) {
		checkValue(value);
		return _map.containsValue(value);
	}

	/** {@inheritDoc} */
	public Object get(Object key) {
		checkKey(key);
		return _map.get(key);
	}

	/** {@inheritDoc} */
	public Object put(Object key, Object value) {
		checkKey(key);
		checkValue(value);
		return putRaw(key, value);
	}

	/**
	 * Stores the pair with no type checks; callers must keep the key and value types themselves.
	 */
	public Object putRaw(Object key, Object value) {
		return _map.put(key, value);
	}
		
	/** {@inheritDoc} */
	public Object remove(Object key) {
		checkKey(key);
		return _map.remove(key);
	}

	/** {@inheritDoc} */
	public void putAll(Map t) {
		// Only another AttributeHandleValueMap is accepted; its entries are copied without
		// rechecking each key and value.
		if (!(t instanceof AttributeHandleValueMap))
			throw new IllegalArgumentException("Parameter is not AttributeHandleValueMap");
		_map.putAll(t);
	}

	/** {@inheritDoc} */
	public void clear() {
		_map.clear();
	}

	/** {@inheritDoc} */
	public Set keySet() {
		return _map.keySet();
	}

	/** {@inheritDoc} */
	public Collection values() {
		return _map.values();
	}

	/** {@inheritDoc} */
	public Set entrySet() {
		return _map.entrySet();
	}

	/** {@inheritDoc} */
	public boolean equals(Object o) {
		// Compares values with Arrays.equals, so two distinct arrays with the same bytes count as
		// equal. A null value matches only when the other map holds the key with a null value.
		if (o == this)
			return true;

		if (!(o instanceof AttributeHandleValueMap))
			return false;

		AttributeHandleValueMap mm = (AttributeHandleValueMap)o;
		if (mm.size() != size())
			return false;

		Iterator ii = entrySet().iterator();
		while (ii.hasNext()) {
			Map.Entry ee = (Map.Entry)ii.next();
			Object key = ee.getKey();
			byte[] v1 = (byte[]) ee.getValue();
			if (v1 == null) {
				if (!(mm.get(key) == null && mm.containsKey(key)))
					return false;
			} else  {
				Object v2 = mm.get(key);
				if (!Arrays.equals(v1, (byte[])v2))
					return false;
			}
		}
		return true;
	}

	/** {@inheritDoc} */
	public int hashCode() {
		// Sums a key hash XOR content hash for each entry, so the result does not depend on
		// iteration order and agrees with equals.
		int h = 0;
		Iterator ii = _map.entrySet().iterator();
		while (ii.hasNext()) {
			Map.Entry ee = (Map.Entry)ii.next();
			Object key = ee.getKey();
			h += (key == null ? 0 : key.hashCode()) ^ Arrays.hashCode((byte[]) ee.getValue());
		}
		return h;
	}

	/** {@inheritDoc} */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		boolean first = true;
		for( Iterator i = _map.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry)i.next();
			// Assumes every key is an AttributeHandleImpl; any other key type makes toString throw
			// ClassCastException.
			AttributeHandleImpl key    = (AttributeHandleImpl)entry.getKey();
			byte []  value = (byte [])entry.getValue();
			if( !first )
				sb.append(", " );
			first = false;
			sb.append(key.toString());
			sb.append(", ");
			sb.append(StringUtil.hexDump(value));
		}
		sb.append("}");
		return sb.toString();
	}

	/** {@inheritDoc} */
	public Object clone() throws CloneNotSupportedException {
		HashAttributeHandleValueMap ahvm = (HashAttributeHandleValueMap)super.clone();
		// The HashMap copy is shallow, so both maps share the same key objects and value arrays.
		ahvm._map = (Map) ((HashMap)_map).clone();
		return ahvm;
	}

}
