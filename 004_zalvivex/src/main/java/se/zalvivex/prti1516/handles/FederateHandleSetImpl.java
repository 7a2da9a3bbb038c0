/*
 * Holds federate handles in a HashSet and exposes them through the Set-style FederateHandleSet
 * interface. A set starts empty, or is filled from an int array of ids, or from a ByteWrapper that
 * holds a count and then that many ids; each id becomes a FederateHandleImpl. Single-element
 * methods throw IllegalArgumentException for an argument that is not a FederateHandle. Bulk
 * methods throw it for anything but another FederateHandleSetImpl. toIntArray and toString turn
 * the contents back into ids and text.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.zalvivex.prti1516.encoders.ByteWrapper;

/**
 * This set is not synchronized. For synchronized set see e.g. Collections.synchronizedSet
 */
public class FederateHandleSetImpl
        implements FederateHandleSet, Serializable
{
    /**
     * Backing store for every operation; the HashSet uses the handles' equals and hashCode to
     * decide what counts as a duplicate.
     */
    private HashSet _set;

    public FederateHandleSetImpl()
    {
        super();
        _set = new HashSet();
    }

    public FederateHandleSetImpl(int[] handles)
    {
        this();
        for (int i = 0; i < handles.length; i++) {
            int h = handles[i];
            _set.add(new FederateHandleImpl(h));
        }
    }

    /**
     * Reads a count, then that many ints, from the wrapper's current position in that order; for
     * example count 2 followed by 5 and 7 gives handles for ids 5 and 7. A count of zero or less
     * leaves the set empty.
     */
    public FederateHandleSetImpl(ByteWrapper aByteWrapper)
    {
        this();
        int count = aByteWrapper.getInt();
        for (int i = 0; i < count; i++) {
            int h = aByteWrapper.getInt();
            _set.add(new FederateHandleImpl(h));
        }
    }

    /**
     * Bulk operations accept only this concrete class, not any Collection, so passing a plain
     * java.util.Set of handles throws IllegalArgumentException.
     */
    private void checkIsFederateHandleSet(Object aObject)
    {
        if (!(aObject instanceof FederateHandleSetImpl)) {
            throw new IllegalArgumentException("Object is not FederateHandleSetImpl");
        }
    }

    private void checkIsFederateHandle(Object aObject)
    {
        if (!(aObject instanceof FederateHandle)) {
            throw new IllegalArgumentException("Object is not FederateHandle");
        }
    }

    /**
     * Runs the type check and then goes through addFederateHandle; it returns false when an equal
     * handle is already present, as HashSet.add does.
     */
    public boolean add(Object aObject)
    {
        checkIsFederateHandle(aObject);
        return addFederateHandle((FederateHandle)aObject);
    }

    public boolean addFederateHandle(FederateHandle aFederateHandle)
    {
        return _set.add(aFederateHandle);
    }

    public int size()
    {
        return _set.size();
    }

    public boolean isEmpty()
    {
        return _set.isEmpty();
    }

    /**
     * contains and remove also reject a non-handle argument with IllegalArgumentException instead
     * of simply returning false.
     */
    public boolean contains(Object aObject)
    {
        checkIsFederateHandle(aObject);
        return _set.contains(aObject);
    }

    public Iterator iterator()
    {
        return _set.iterator();
    }

    public Object[] toArray()
    {
        return _set.toArray();
    }

    public Object[] toArray(Object[] array)
    {
        return _set.toArray(array);
    }

    public boolean remove(Object aObject)
    {
        checkIsFederateHandle(aObject);
        return _set.remove(aObject);
    }

    public boolean containsAll(Collection aCollection)
    {
        checkIsFederateHandleSet(aCollection);
        return _set.containsAll(aCollection);
    }

    public boolean addAll(Collection aCollection)
    {
        checkIsFederateHandleSet(aCollection);
        return _set.addAll(aCollection);
    }

    public boolean retainAll(Collection aCollection)
    {
        checkIsFederateHandleSet(aCollection);
        return _set.retainAll(aCollection);
    }

    public boolean removeAll(Collection aCollection)
    {
        checkIsFederateHandleSet(aCollection);
        return _set.removeAll(aCollection);
    }

    public void clear()
    {
        _set.clear();
    }

    /**
     * Two sets are equal when their inner HashSets hold equal handles; a FederateHandleSet of any
     * other class is never equal to this one, even with the same contents.
     */
    public boolean equals(Object aObject)
    {
        if ((aObject == null) || !(aObject instanceof FederateHandleSetImpl)) {
            return false;
        } else {
            return _set.equals(((FederateHandleSetImpl)aObject)._set);
        }
    }

    public int hashCode()
    {
        return _set.hashCode();
    }

    /**
     * Fills an array sized to the current count, in the HashSet's iteration order, which is not
     * sorted. Every element must be a FederateHandleImpl, or the cast throws ClassCastException.
     */
    public int[] toIntArray()
    {
        int[] fedeArr = new int[_set.size()];
        int indx = 0;
        for (Iterator i = _set.iterator(); i.hasNext();) {
            FederateHandleImpl fh = (FederateHandleImpl)i.next();
            fedeArr[indx++] = fh.getFederateId();
        }
        return fedeArr;
    }

    /**
     * Joins each handle's text with ", " inside braces, for example {a, b}; an empty set gives {}.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        boolean first = true;
        buf.append("{");
        for (Iterator i = _set.iterator(); i.hasNext();) {
            FederateHandleImpl handle = (FederateHandleImpl)i.next();
            if (!first) {
                buf.append(", ");
            }
            first = false;
            buf.append(handle.toString());
        }
        buf.append("}");

        return buf.toString();
    }

    /**
     * super.clone alone would leave both objects sharing one HashSet. Copying the set gives the
     * clone its own membership, while the handle objects themselves stay shared.
     */
    public Object clone()
            throws CloneNotSupportedException
    {
        FederateHandleSetImpl cloned = (FederateHandleSetImpl)super.clone();
        cloned._set = (HashSet)_set.clone();
        return cloned;
    }
}
