/*
 * Presents an attribute-to-bytes map over one shared byte array without copying values out at load
 * time. The constructor records each entry's id, offset and size in parallel arrays; get and the
 * entry iterator copy bytes out on demand. Adding and clearing are unsupported, but entries can be
 * removed, which marks the id slot -1 and decrements _size. Each entry-set iterator first compacts
 * the parallel arrays so that positions match live entries. writeTo emits the same layout the
 * constructor reads.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleValueMap;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.util.StringUtil;

public class PackedAttributeValueMap extends AbstractMap implements AttributeHandleValueMap {

	/**
	 * The array from bw.array(); each entry's bytes sit in it at _offsets[i] for _sizes[i] bytes.
	 */
	private byte[] _values;
	/**
	 * Count of live entries; after a removal it is smaller than _ids.length until compact runs.
	 */
	private int _size;
	/**
	 * Attribute ids by slot; -1 marks a removed slot.
	 */
	private int[] _ids;
	private int[] _offsets;
	private int[] _sizes;

	/**
	 * Throws, so instances come only from the ByteWrapper constructor.
	 */
	protected PackedAttributeValueMap() {
		throw new UnsupportedOperationException("Shouldn't happen");
	}

	private void assign(byte[] values, int[] ids, int[] offsets, int[] sizes) {
		_values = values;
		_size = ids.length;
		_ids = ids;
		_offsets = offsets;
		_sizes = sizes;
	}

	/**
	 * Dividing the bytes left by unit avoids overflowing length * unit. For the entry count, unit
	 * 8 covers each entry's id and size ints: with 20 bytes left, at most 2 entries pass and 3
	 * throws.
	 */
	private static int checkLength(ByteWrapper bw, int length, int unit) {
		int remaining = bw.array().length - bw.getPos();
		if (length < 0 || length > remaining / unit)
			throw new IllegalArgumentException("Invalid length: " + length);
		return length;
	}

	/**
	 * Layout is [count, then per entry: id, size, size bytes], read from the wrapper's current
	 * position. For one entry with id 7 and 3 bytes starting at position 0, the value offset is 12
	 * and the wrapper ends at 15.
	 */
	public PackedAttributeValueMap(ByteWrapper bw) {
		int size = checkLength(bw, bw.getInt(), 2 * 4);
		int[] ids = new int[size];
		int[] offsets = new int[size];
		int[] sizes = new int[size];

		for (int i=0; i<size; i++) {
			ids[i] = bw.getInt();
			sizes[i] = checkLength(bw, bw.getInt(), 1);
			offsets[i] = bw.getPos();
			bw.advance(sizes[i]);
		}

		assign(bw.array(), ids, offsets, sizes);
	}

	/** {@inheritDoc} */
	public int size() {
		return _size;
	}

	/** {@inheritDoc} */
	public boolean isEmpty() {
		return _size == 0;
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

		// The key must be an AttributeHandleImpl; other AttributeHandle classes throw
		// ClassCastException here.
		int id = ((AttributeHandleImpl) key).getId();
		return indexOfId(id) != -1;
	}

	/** {@inheritDoc} */
	public boolean containsValue(Object value) {
		checkValue(value);
		// Only the argument check runs; the call then always throws.
		throw new UnsupportedOperationException("Shouldn't happen");
	}

	/** {@inheritDoc} */
	public Object get(Object key) {
		checkKey(key);

		int id = ((AttributeHandleImpl) key).getId();
		int i = indexOfId(id);
		if (i == -1)
			return null;
		else
			return copyValue(i);
	}

	/**
	 * Returns a fresh array, so callers cannot change the shared _values buffer through a returned
	 * value.
	 */
	private byte[] copyValue(int i) {
		int offset = _offsets[i];
		int size = _sizes[i];
		byte[] value = new byte[size];
		System.arraycopy(_values, offset, value, 0, size);
		return value;
	}

	/**
	 * Linear scan over every slot; with repeated ids, the first slot wins.
	 */
	private int indexOfId(int id) {
		for (int i=0; i<_ids.length; i++)
			if (_ids[i] == id)
				return i;

		return -1;
	}

	/** {@inheritDoc} */
	public Object put(Object key, Object value) {
		checkKey(key);
		checkValue(value);
		// The map cannot be extended; put, putAll and clear always throw.
		throw new UnsupportedOperationException("Shouldn't happen");
	}

	public Object remove(Object key) {
		checkKey(key);
		// AbstractMap.remove finds the entry through entrySet and removes it with the iterator,
		// which ends in markRemoved. It returns a copy of the removed value, or null if the key is
		// absent.
		return super.remove(key);
	}

	/** {@inheritDoc} */
	public void putAll(Map t) {
		throw new UnsupportedOperationException("Shouldn't happen");
	}

	/** {@inheritDoc} */
	public void clear() {
		throw new UnsupportedOperationException("Shouldn't happen");
	}

	/**
	 * Returns a collection view of the mappings contained in this map. Each
	 * element in the returned collection is a Map.Entry. The collection's
	 * iterator returns the key and a byte[] value of each Map.Entry. Cached AbstractSet.
	 *
	 * @return a collection view of the mappings contained in this map
	 */
	private transient AbstractSet entrySetCache = null;
	/**
	 * The same set object is returned each time, but each iterator reads the arrays as they are
	 * when it is created.
	 */
	public Set entrySet() {
		if (entrySetCache == null)
			entrySetCache = new AbstractSet() {
				public Iterator iterator() {
					// drop removed slots so that indexes run from 0 to _size
					compact();
					// These snapshots are taken after compact, so positions 0 to count-1 are live
					// entries.
					final int[] ids = _ids;
					final int count = _size;
					return new Iterator() {
						private int pos = 0;
						private int last = -1;

						public boolean hasNext() {
							return pos < count;
						}

						public Object next() {
							if (pos >= count)
								throw new NoSuchElementException();
							last = pos++;
							// Each call builds a new handle and a copied value; the entry is
							// immutable, so setValue throws.
							return new AbstractMap.SimpleImmutableEntry(new AttributeHandleImpl(ids[last]), copyValue(last));
						}

						// Resetting last makes a second remove without an intervening next throw
						// IllegalStateException.
						public void remove() {
							if (last == -1)
								throw new IllegalStateException();
							markRemoved(last);
							last = -1;
						}
					};
				}
				public int size() {
					return _size;
				}
			};
		return entrySetCache;
	}

	/**
	 * Runs only when removals left dead slots. It copies live slots in order, so ids [4, -1, 9]
	 * with _size 2 become [4, 9]. _values is left as is, so the kept offsets stay valid.
	 */
	private void compact() {
		int newSize = _size;
		if (newSize != _ids.length) {
			int[] ids = new int[newSize];
			int[] offsets = new int[newSize];
			int[] sizes = new int[newSize];
			int index = 0;

			int[] srcids = _ids;
			int[] srcoffsets = _offsets;
			int[] srcsizes = _sizes;
			for (int i = 0; i < srcids.length; i++) {
				if (srcids[i] != -1) {
					ids[index] = srcids[i];
					offsets[index] = srcoffsets[i];
					sizes[index] = srcsizes[i];
					index++;
				}
			}
			_ids = ids;
			_offsets = offsets;
			_sizes = sizes;
		}
	}

	/**
	 * Returns the raw slot, which may be -1; positions shift after compact.
	 */
	public int getId(int pos) {
		return _ids[pos];
	}

	/**
	 * The value bytes stay in _values; the slot is dropped the next time an iterator compacts.
	 */
	public void markRemoved(int pos) {
		_ids[pos] = -1;
		_size--;
	}

	/**
	 * {@inheritDoc}
	 * @param o {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	public boolean equals(Object o) {
		if (o == this)
			return true;

		if (!(o instanceof AttributeHandleValueMap))
			return false;

		AttributeHandleValueMap mm = (AttributeHandleValueMap)o;
		// Values are compared by content with Arrays.equals, so the other map may be any
		// AttributeHandleValueMap implementation.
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


	/**
	 * Hashes each live entry by its handle and the content of its value bytes, as
	 * HashAttributeHandleValueMap does, so maps that are equal hash alike.
	 */
	public int hashCode() {
		int h = 0;
		for (int i = 0; i < _ids.length; i++) {
			if (_ids[i] != -1)
				h += new AttributeHandleImpl(_ids[i]).hashCode() ^ Arrays.hashCode(copyValue(i));
		}
		return h;
	}

	/**
	 * 4 bytes for the count plus 8 + size per live entry; two entries of 3 and 5 bytes give 4 + 11
	 * + 13 = 28, the number of bytes writeTo produces.
	 */
	public int computeLength() {
		int ret = 4;
		for (int i = 0; i < _ids.length; i++) {
			if (_ids[i] != -1)
				ret += (2 * 4) + _sizes[i];
		}
		return ret;
	}

	public void writeTo( ByteWrapper bw ){
		// Writes only live slots, so the count is _size rather than the array length.
		bw.putInt(_size);
		for (int i = 0; i < _ids.length; i++) {
			if (_ids[i] != -1) {
				bw.putInt(_ids[i]);
				bw.putInt(_sizes[i]);
				bw.put(_values, _offsets[i], _sizes[i]);
			}
		}
	}

	/** {@inheritDoc} */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		boolean first = true;
		// Iterating through entrySet compacts the arrays as a side effect.
		for( Iterator i = entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry)i.next();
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

}
