/*
 * Keeps an ordered list of attribute-set/region-set associations and converts it to and from two
 * compact forms: an int array passed to a constructor, and a stream written by writeData and read
 * back by readData. Every mutating or searching call first checks its argument type, so the list
 * only ever holds AttributeRegionAssociation objects, and bulk operations accept only another
 * instance of this class. The stream form assumes each association holds AttributeHandleSetImpl
 * and RegionHandleSetImpl objects, because those classes do the per-set encoding.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class AttributeSetRegionSetPairListImpl implements AttributeSetRegionSetPairList {

	/**
	 * Backing list; every public list method forwards here after the type checks, so order and
	 * duplicates follow ArrayList rules.
	 */
	private List _list = new ArrayList();

	public AttributeSetRegionSetPairListImpl() {
	}

	/**
	 * Layout is [pairCount, then per pair: attrCount, attrCount ints, regionCount, regionCount
	 * ints]. For example {1, 2, 5, 6, 1, 9} yields one association whose attribute part is built
	 * from 5 and 6 and whose region part is built from 9. A count larger than the array allows
	 * ends in ArrayIndexOutOfBoundsException.
	 */
	public AttributeSetRegionSetPairListImpl( int[] values ) {
		this();
		int pos = 0;
		// pos is the cursor shared by both set constructors; each count read moves it past the
		// ints that the set consumes.
		int num = values[pos ++ ];
		for( int i = 0; i < num; i ++ ) {
			int ahnum = values[pos ++ ];
			AttributeHandleSetImpl ahset = new AttributeHandleSetImpl( values, pos, ahnum );
			pos += ahnum;
			int rhnum = values[pos ++ ];
			RegionHandleSetImpl rhset = new RegionHandleSetImpl( values, pos, rhnum );
			pos += rhnum;
			add( new AttributeRegionAssociation( ahset, rhset ) );
		}
	}

	/**
	 * Bulk operations reject plain collections, even ones holding valid associations, with
	 * IllegalArgumentException.
	 */
	private void checkPairList(Object o) {
		if (!(o instanceof AttributeSetRegionSetPairListImpl))
			throw new IllegalArgumentException("Object is not AttributeSetRegionSetPairListImpl");
	}

	/**
	 * A null argument also fails this check, since null is not an instance of any type.
	 */
	private void checkAssociation(Object o) {
		if (!(o instanceof AttributeRegionAssociation))
			throw new IllegalArgumentException("Object is not AttributeRegionAssociation");
	}

	/** {@inheritDoc} */
	public int size() {
		return _list.size();
	}

	/** {@inheritDoc} */
	public boolean isEmpty() {
		return _list.isEmpty();
	}

	/** {@inheritDoc} */
	public boolean contains(Object arg0) {
		checkAssociation(arg0);
		return _list.contains(arg0);
	}

	/** {@inheritDoc} */
	public Iterator iterator() {
		return _list.iterator();
	}

	/** {@inheritDoc} */
	public boolean add(Object arg0) {
		checkAssociation(arg0);
		return _list.add(arg0);
	}

	/** {@inheritDoc} */
	public void add(int arg0, Object arg1) {
		checkAssociation(arg1);
		_list.add(arg0, arg1);
	}

	/** {@inheritDoc} */
	public boolean remove(Object arg0) {
		checkAssociation(arg0);
		return _list.remove(arg0);
	}

	/** {@inheritDoc} */
	public Object remove(int arg0) {
		return _list.remove(arg0);
	}

	/** {@inheritDoc} */
	public boolean containsAll(Collection arg0) {
		checkPairList(arg0);
		return _list.containsAll(arg0);
	}

	/** {@inheritDoc} */
	public boolean addAll(Collection arg0) {
		checkPairList(arg0);
		return _list.addAll(arg0);
	}

	/** {@inheritDoc} */
	public boolean addAll(int arg0, Collection arg1) {
		checkPairList(arg1);
		return _list.addAll(arg0, arg1);
	}

	/** {@inheritDoc} */
	public boolean removeAll(Collection arg0) {
		checkPairList(arg0);
		return _list.removeAll(arg0);
	}

	/** {@inheritDoc} */
	public boolean retainAll(Collection arg0) {
		checkPairList(arg0);
		return _list.retainAll(arg0);
	}

	/** {@inheritDoc} */
	public void clear() {
		_list.clear();
	}

	/** {@inheritDoc} */
	public boolean equals(Object obj) {
		// Equal only to another instance of this class whose list holds equal associations in the
		// same order.
		if (obj == null || !(obj instanceof AttributeSetRegionSetPairListImpl))
			return false;
		else {
			AttributeSetRegionSetPairListImpl asrspl = (AttributeSetRegionSetPairListImpl) obj;
			return _list.equals(asrspl._list);
		}
	}

	/** {@inheritDoc} */
	public int hashCode() {
		return _list.hashCode();
	}

	/** {@inheritDoc} */
	public Object get(int arg0) {
		return _list.get(arg0);
	}

	/** {@inheritDoc} */
	public Object set(int arg0, Object arg1) {
		checkAssociation(arg1);
		return _list.set(arg0, arg1);
	}

	/** {@inheritDoc} */
	public int indexOf(Object arg0) {
		checkAssociation(arg0);
		return _list.indexOf(arg0);
	}

	/** {@inheritDoc} */
	public int lastIndexOf(Object arg0) {
		checkAssociation(arg0);
		return _list.lastIndexOf(arg0);
	}

	/** {@inheritDoc} */
	public ListIterator listIterator() {
		return _list.listIterator();
	}

	/** {@inheritDoc} */
	public ListIterator listIterator(int arg0) {
		return _list.listIterator(arg0);
	}

	/** {@inheritDoc} */
	public List subList(int arg0, int arg1) {
		return _list.subList(arg0, arg1);
	}

	/** {@inheritDoc} */
	public Object[] toArray() {
		return _list.toArray();
	}

	/** {@inheritDoc} */
	public Object[] toArray(Object[] arg0) {
		return _list.toArray(arg0);
	}

// ------------------------------------------------------------------------------------------------
//
// The following two methods are used internally for serialization and are not part of the
// AttributeSetRegionSetPairList interface
//
// ------------------------------------------------------------------------------------------------

	public void writeData( DataOutputStream dos ) throws IOException {
		// The count comes first so that readData knows how many pairs follow.
		dos.writeInt( size() );
		Iterator i = iterator();
		while( i.hasNext() ) {
			AttributeRegionAssociation ara = (AttributeRegionAssociation)i.next();
			// These casts throw ClassCastException if an association was built from other set
			// implementations.
			AttributeHandleSetImpl     ahs = (AttributeHandleSetImpl)ara.ahset;
			RegionHandleSetImpl        rhs = (RegionHandleSetImpl)ara.rhset;
			ahs.writeTo( dos );
			rhs.writeTo( dos );
		}
	}

	public final void readData( DataInputStream dis ) throws IOException {
		// Pairs are appended to whatever the list already holds; the list is not cleared first.
		int size = dis.readInt();
		for( int i = 0; i < size; i ++ ) {
			AttributeHandleSetImpl ahs = new AttributeHandleSetImpl();
			ahs.readFrom( dis );
			RegionHandleSetImpl rhs = new RegionHandleSetImpl();
			rhs.readFrom( dis );
			add( new AttributeRegionAssociation( ahs, rhs ) );
		}
	}

	/** {@inheritDoc} */
	public Object clone() throws CloneNotSupportedException {
		// The new list is a shallow copy, so both clones share the same association objects.
		AttributeSetRegionSetPairListImpl ahvm = (AttributeSetRegionSetPairListImpl)super.clone();
		ahvm._list = (List) ((ArrayList)_list).clone();
		return ahvm;
	}

}
