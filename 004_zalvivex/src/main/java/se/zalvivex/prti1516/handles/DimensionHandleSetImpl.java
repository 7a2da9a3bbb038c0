/*
 * Holds an unordered set of dimension handles with no duplicates, backed by a HashSet.
 * Single-element calls reject anything that is not a DimensionHandle, and bulk calls accept only
 * another DimensionHandleSetImpl. The set can be built from an int array of ids and turned back
 * into one with toIntArray.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DimensionHandleSetImpl implements DimensionHandleSet, Serializable {

	private static final long serialVersionUID = 3207063406826130139L;

	private Set _set = new HashSet();

	public DimensionHandleSetImpl() {
	}

	/**
	 * Each int becomes a DimensionHandleImpl; duplicate ids fold into one element if
	 * DimensionHandleImpl treats equal ids as equal.
	 */
	public DimensionHandleSetImpl(int[] data) {
		this();
		for (int i=0; i<data.length; i++) {
			int id = data[i]; 
			addHandle(new DimensionHandleImpl(id));	
		}
	}

	/**
	 * Ordinary collections are refused here even if they hold only dimension handles.
	 */
	private void checkSet(Object o) {
		if (!(o instanceof DimensionHandleSetImpl))
			throw new IllegalArgumentException("Object is not DimensionHandleSetImpl");
	}

	private void checkDimensionHandle(Object o) {
		if (!(o instanceof DimensionHandle))
			throw new IllegalArgumentException("Object is not DimensionHandle");
	}

	/** {@inheritDoc} */
	public boolean add( Object arg0 ) {
		checkDimensionHandle(arg0);
		return addHandle((DimensionHandle)arg0);
	}

	/**
	 * Typed entry point that skips the runtime check; add and the int-array constructor both route
	 * through it.
	 */
	public boolean addHandle(DimensionHandle dh) {
		return _set.add(dh);
	}

	/** {@inheritDoc} */
	public int size() {
		return _set.size();
	}

	/** {@inheritDoc} */
	public boolean isEmpty() {
		return _set.isEmpty();
	}

	/** {@inheritDoc} */
	public boolean contains(Object arg0) {
		checkDimensionHandle(arg0);
		return _set.contains(arg0); 
	}

	/** {@inheritDoc} */
	public Iterator iterator() {
		return _set.iterator(); 
	}

	/** {@inheritDoc} */
	public Object[] toArray() {
		return _set.toArray(); 
	}

	/** {@inheritDoc} */
	public Object[] toArray(Object[] arg0) {
		return _set.toArray(arg0); 
	}

	/** {@inheritDoc} */
	public boolean remove(Object arg0) {
		checkDimensionHandle(arg0);
		return _set.remove(arg0); 
	}

	/** {@inheritDoc} */
	public boolean containsAll(Collection arg0) {
		checkSet(arg0);
		return _set.containsAll(arg0); 
	}

	/** {@inheritDoc} */
	public boolean addAll(Collection arg0) {	
		checkSet(arg0);
		return _set.addAll(arg0); 
	}

	/** {@inheritDoc} */
	public boolean retainAll(Collection arg0) {
		checkSet(arg0);
		return _set.retainAll(arg0); 
	}

	/** {@inheritDoc} */
	public boolean removeAll(Collection arg0) {
		checkSet(arg0);
		return _set.removeAll(arg0); 
	}

	/** {@inheritDoc} */
	public void clear() {
		_set.clear();
	}

	/** {@inheritDoc} */
	public boolean equals(Object obj) {
		// Equal only to another DimensionHandleSetImpl with equal contents; iteration order plays
		// no part.
		if (obj == null || !(obj instanceof DimensionHandleSetImpl))
			return false;
		else {
			DimensionHandleSetImpl dhset = (DimensionHandleSetImpl) obj;
			return _set.equals(dhset._set);
		}	
	}

	/** {@inheritDoc} */
	public int hashCode() {
		return _set.hashCode();
	}

	/**
	 * Order of the ids follows HashSet iteration, not insertion order. Every element must be a
	 * DimensionHandleImpl, or the cast throws ClassCastException.
	 */
	public int[] toIntArray() {
		int[] ret = new int[_set.size()];
		int i = 0;
		for (Iterator it = _set.iterator(); it.hasNext();) {
			DimensionHandleImpl d = (DimensionHandleImpl) it.next();
			ret[i++] = d.getId();
		}
		return ret;
	}

	/** {@inheritDoc} */
	public String toString() {
		// Gives "{a, b}" using each handle's toString; an empty set gives "{}".
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		boolean first = true;
		Iterator i = iterator();
		while( i.hasNext() ){
			DimensionHandle handle = (DimensionHandle)i.next();
			if( !first )
				sb.append(", " );
			first = false;
			sb.append(handle.toString());

		}
		sb.append("}");
		return sb.toString();
	}

	/** {@inheritDoc} */
	public Object clone() throws CloneNotSupportedException {
		DimensionHandleSetImpl dhs = (DimensionHandleSetImpl)super.clone();
		// Copies the HashSet shallowly; both sets then refer to the same handle objects.
		dhs._set = (Set) ((HashSet)_set).clone();
		return dhs;
	}

}
