/*
 * Set of attribute handles backed by a HashSet. It can be built empty, from int ids, or from a
 * ByteWrapper or DataInputStream holding a count followed by that many int ids, the same layout
 * writeTo emits. Single-element methods accept only AttributeHandle objects and the bulk methods
 * only other AttributeHandleSetImpl instances, throwing IllegalArgumentException otherwise. Ids
 * become AttributeHandleImpl objects, whose id-based equality makes repeated ids collapse to one
 * element.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.prti1516.encoders.ByteWrapper;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.AttributeHandleSet". 
 */
@SuppressWarnings("unchecked")
public class AttributeHandleSetImpl implements AttributeHandleSet,
		Serializable {
	
	/**
	 * Always a HashSet, since every constructor chains to the no-arg one, and clone depends on
	 * that cast.
	 */
	private Set _set;
	
	public AttributeHandleSetImpl() {
		super();
		_set = new HashSet();
	}
	
	public AttributeHandleSetImpl(int[] ids) {
		this(ids, 0, ids.length);
	}
	
	/**
	 * Reads ids[start] through ids[start+len-1], so a slice past the array end throws
	 * ArrayIndexOutOfBoundsException; repeated ids leave one handle, so {4, 4, 7} yields size 2.
	 */
	public AttributeHandleSetImpl(int[] ids, int start, int len) {
		this();
		for (int i=0; i<len; i++) {
			int id = ids[start+i];
			_set.add(new AttributeHandleImpl(id));
		}
	}
	
	/**
	 * Consumes a count int and then that many id ints from bw, matching what writeTo produces.
	 */
	public AttributeHandleSetImpl(ByteWrapper bw) {
		this();
		int len = bw.getInt();
		for (int i=0; i<len; i++) {
			int id = bw.getInt();
			_set.add(new AttributeHandleImpl(id));
		}
	}
	
	private void checkHandleType(Object o) {
		// null also fails instanceof, so contains(null) or remove(null) throws
		// IllegalArgumentException instead of returning false.
		if (!(o instanceof AttributeHandle)) throw new IllegalArgumentException("Object is not AttributeHandle");
	}
	
	public boolean add(Object o) {
		checkHandleType(o);
		AttributeHandle attributeHandle = (AttributeHandle)o;
		return addHandle(attributeHandle);
	}
	
	public boolean addHandle(AttributeHandle attributeHandle) {
		return _set.add(attributeHandle);
	}
	
	public boolean addId(int id) {
		return _set.add(new AttributeHandleImpl(id));
	}
	
	public boolean addBoxedId(Integer id) {
		return addId(id.intValue());
	}
	
	public int size() {
		return _set.size();
	}
	
	public boolean isEmpty() {
		return _set.isEmpty();
	}
	
	public boolean contains(Object o) {
		checkHandleType(o);
		return _set.contains(o);
	}
	
	public boolean containsId(int id) {
		return contains(new AttributeHandleImpl(id));
	}
	
	public Iterator iterator() {
		return _set.iterator();
	}
	
	public Object[] toArray() {
		return _set.toArray();
	}
	
	public Object[] toArray(Object[] a) {
		return _set.toArray(a);
	}
	
	public boolean remove(final Object o) {
		checkHandleType(o);
		return _set.remove(o);
	}
	
	public boolean containsAll(final Collection c) {
		// Any other Collection, even a Set holding the same handles, is rejected before the
		// HashSet is consulted.
		if (!(c instanceof AttributeHandleSetImpl)) throw new IllegalArgumentException("Object is not AttributeHandleSet");
		return _set.containsAll(c);
	}
	
	public boolean addAll(final Collection c) {
		if (!(c instanceof AttributeHandleSetImpl)) throw new IllegalArgumentException("Object is not AttributeHandleSet");
		return _set.addAll(c);
	}
	
	public boolean retainAll(final Collection c) {
		if (!(c instanceof AttributeHandleSetImpl)) throw new IllegalArgumentException("Object is not AttributeHandleSet");
		return _set.retainAll(c);
	}
	
	public boolean removeAll(final Collection c) {
		if (!(c instanceof AttributeHandleSetImpl)) throw new IllegalArgumentException("Object is not AttributeHandleSet");
		return _set.removeAll(c);
	}
	
	public void clear() {
		_set.clear();
	}
	
	public boolean equals(final Object o) {
		if (o != null && o instanceof AttributeHandleSetImpl) {
			AttributeHandleSetImpl other = (AttributeHandleSetImpl)o;
			return _set.equals(other._set);
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return _set.hashCode();
	}
	
	/**
	 * Casts every element to AttributeHandleImpl, so a handle of another AttributeHandle class
	 * added through add or addHandle makes this throw ClassCastException; ids come out in HashSet
	 * iteration order, not sorted.
	 */
	public int[] toIntArray() {
		int[] ids = new int[_set.size()];
		int i=0;
		for (Iterator it = _set.iterator(); it.hasNext();) {
			AttributeHandleImpl ah = (AttributeHandleImpl) it.next();
			ids[i++] = ah.getId();
		}
		return ids;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		boolean first = true;
		sb.append("{");
		for (Iterator it = _set.iterator(); it.hasNext();) {
			AttributeHandleImpl ah = (AttributeHandleImpl) it.next();
			if (first == false) {
				sb.append(", ");
			}
			first = false;
			sb.append(ah.toString());
		}
		sb.append("}");
		return sb.toString();
	}
	
    public final void writeTo( final DataOutputStream dos ) throws IOException {
        dos.writeInt(this.size());
        for (Iterator it = this.iterator(); it.hasNext();) {
            AttributeHandleImpl k = (AttributeHandleImpl) it.next();
            dos.writeInt(k.getId());
        }
    }
    
    /**
     * Adds to what the set already holds rather than replacing it, so reading into a non-empty set
     * merges the two.
     */
    public final void readFrom(final DataInputStream dis) throws IOException {
        final int size = dis.readInt();
        for (int i=0; i<size; i++) {
            int id = dis.readInt();
            addHandle(new AttributeHandleImpl(id));
        }
    }
	
	public Object clone() throws CloneNotSupportedException {
		final AttributeHandleSetImpl copy = (AttributeHandleSetImpl) super.clone();
		// Gives the copy its own HashSet so adding or removing in one set leaves the other
		// unchanged; the handle objects themselves are shared between both.
		copy._set = (Set) ((HashSet) this._set).clone();
		return copy;
	}
	
}
