/*
 * Holds region handles in a HashSet behind the Set-style RegionHandleSet interface. A set starts
 * empty, or is filled from a ByteWrapper that holds a count and that many ids, or from a range of
 * an int array; each id becomes a RegionHandleImpl. Single-element methods throw
 * IllegalArgumentException for an argument that is not a RegionHandle. Bulk methods throw it for
 * anything but another RegionHandleSetImpl. writeTo and readFrom move the contents through data
 * streams as an int count followed by one int per handle.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.zalvivex.prti1516.encoders.ByteWrapper;

/**
 * This set is not synchronized. For synchronized set see e.g. Collections.synchronizedSet
 */
public final class RegionHandleSetImpl
        implements RegionHandleSet, Serializable
{
    /**
     * Backing store; duplicates are dropped according to the handles' equals and hashCode.
     */
    private HashSet _set;

    public RegionHandleSetImpl()
    {
        super();
        _set = new HashSet();
    }

    /**
     * Reads the count, then each id, from the wrapper's current position; a count of zero or less
     * gives an empty set.
     */
    public RegionHandleSetImpl(ByteWrapper bw)
    {
        this();

        int count = bw.getInt();
        for (int idx = 0; idx < count; idx++) {
            int id = bw.getInt();
            RegionHandle hdl = new RegionHandleImpl(id);
            addRegionHandle(hdl);
        }
    }

    public RegionHandleSetImpl(int[] handles)
    {
        this(handles, 0, handles.length);
    }

    /**
     * Takes count ids starting at handles[offset]; offset 2 and count 3 read handles[2],
     * handles[3] and handles[4]. A range past the end of the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public RegionHandleSetImpl(int[] handles, int offset, int count)
    {
        this();

        for (int i = 0; i < count; i++) {
            int h = handles[offset + i];
            RegionHandle nh = new RegionHandleImpl(h);
            addRegionHandle(nh);
        }
    }

    /**
     * Requires this concrete class, so a plain Collection of region handles is rejected by every
     * bulk method.
     */
    private static void checkIsRegionHandleSet(Object aObject)
    {
        if (!(aObject instanceof RegionHandleSetImpl)) {
            throw new IllegalArgumentException("Object is not RegionHandleSetImpl");
        }
    }

    private static void checkIsRegionHandle(Object aObject)
    {
        if (!(aObject instanceof RegionHandle)) {
            throw new IllegalArgumentException("Object is not RegionHandle");
        }
    }

    public boolean add(Object aObject)
    {
        checkIsRegionHandle(aObject);
        return addRegionHandle((RegionHandle)aObject);
    }

    public boolean addRegionHandle(RegionHandle aRegionHandle)
    {
        return _set.add(aRegionHandle);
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
     * contains and remove throw IllegalArgumentException for a non-handle argument instead of
     * simply returning false.
     */
    public boolean contains(Object aObject)
    {
        checkIsRegionHandle(aObject);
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

    public Object[] toArray(Object array[])
    {
        return _set.toArray(array);
    }

    public boolean remove(Object aObject)
    {
        checkIsRegionHandle(aObject);
        return _set.remove(aObject);
    }

    public boolean containsAll(Collection aCollection)
    {
        checkIsRegionHandleSet(aCollection);
        return _set.containsAll(aCollection);
    }

    public boolean addAll(Collection aCollection)
    {
        checkIsRegionHandleSet(aCollection);
        return _set.addAll(aCollection);
    }

    public boolean retainAll(Collection aCollection)
    {
        checkIsRegionHandleSet(aCollection);
        return _set.retainAll(aCollection);
    }

    public boolean removeAll(Collection aCollection)
    {
        checkIsRegionHandleSet(aCollection);
        return _set.removeAll(aCollection);
    }

    public void clear()
    {
        _set.clear();
    }

    /**
     * Equal only to another RegionHandleSetImpl holding equal handles; a RegionHandleSet of any
     * other class never compares equal.
     */
    public boolean equals(Object aObject)
    {
        if ((aObject == null) || !(aObject instanceof RegionHandleSetImpl)) {
            return false;
        } else {
            return _set.equals(((RegionHandleSetImpl)aObject)._set);
        }
    }

    public int hashCode()
    {
        return _set.hashCode();
    }

    /**
     * Writes the size, then each id in iteration order, and DataOutputStream writes each int as
     * four big-endian bytes. Elements must be RegionHandleImpl, or the cast throws
     * ClassCastException.
     */
    public void writeTo(DataOutputStream aStream)
            throws IOException
    {
        aStream.writeInt(size());
        for (Iterator i = iterator(); i.hasNext();) {
            RegionHandleImpl hdl = (RegionHandleImpl)i.next();
            aStream.writeInt(hdl.toInteger());
        }
    }

    /**
     * Adds to the current contents rather than replacing them, so only an empty set ends up
     * holding exactly what writeTo wrote. A stream that ends early throws EOFException, and the
     * ids read before that stay in the set.
     */
    public void readFrom(DataInputStream aStream)
            throws IOException
    {
        int length = aStream.readInt();
        for (int idx = 0; idx < length; idx++) {
            int val = aStream.readInt();
            RegionHandle hdl = new RegionHandleImpl(val);
            addRegionHandle(hdl);
        }
    }

    /**
     * Uses square brackets, for example [a, b], unlike the braces in FederateHandleSetImpl; an
     * empty set prints [].
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("[");
        boolean first = true;
        for (Iterator i = _set.iterator(); i.hasNext();) {
            RegionHandle handle = (RegionHandle)i.next();
            if (!first) {
                buf.append(", ");
            }
            first = false;
            buf.append(handle.toString());
        }
        buf.append("]");

        return buf.toString();
    }

    /**
     * Copies the HashSet so that adds and removes on the clone leave this set untouched; the
     * handle objects themselves are shared.
     */
    public Object clone()
            throws CloneNotSupportedException
    {
        RegionHandleSetImpl cloned = (RegionHandleSetImpl)super.clone();
        cloned._set = (HashSet)_set.clone();
        return cloned;
    }
}
