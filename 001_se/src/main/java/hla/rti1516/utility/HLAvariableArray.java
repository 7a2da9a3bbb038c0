/*
 * Encodes and decodes a count-prefixed sequence of MomElement values. encode writes the element
 * count as a four-byte int, then each element after zero-padding the buffer to that element's
 * octet boundary. decode reads the count and decodes into the elements already held, so a receiver
 * must first fill the array with elements of matching kinds in the same order. getEncodedLength
 * and getOctetBoundary follow the same layout.
 */
package hla.rti1516.utility;

import java.util.Iterator;
import java.util.Vector;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class 
HLAvariableArray extends MomElement
{
    /**
     * Element order here is the wire order; decode fills these same objects in place rather than
     * creating new ones.
     */
    Vector _elements;

    public
    HLAvariableArray()
    {
	_elements = new Vector();
    }

    public
    HLAvariableArray(MomElement element1)
    {
	this();
	_elements.add(element1);
    }

    public
    HLAvariableArray(MomElement element1, MomElement element2)
    {
	this();
	_elements.add(element1);
	_elements.add(element2);
    }

    public
    HLAvariableArray(MomElement element1, MomElement element2, MomElement element3)
    {
	this();
	_elements.add(element1);
	_elements.add(element2);
	_elements.add(element3);
    }

    public
    HLAvariableArray(MomElement element1, MomElement element2, MomElement element3, MomElement element4)
    {
	this();
	_elements.add(element1);
	_elements.add(element2);
	_elements.add(element3);
	_elements.add(element4);
    }

    public
    HLAvariableArray(MomElement elements[])
    {
	this();
	for(int index=0; index<elements.length; index++) {
	    MomElement element = elements[index];
	    _elements.add(element);
	}
    }

    public void
    addElement(MomElement element)
    {
	_elements.add(element);
    }

    public void
    encode(ByteWrapper buffer)
    {
	int elementcount = _elements.size();

	buffer.putInt(elementcount);
	for(Iterator iterator=_elements.iterator(); iterator.hasNext(); ) {
	    MomElement element = null;
	    element = (MomElement)iterator.next();
	    
	    // pad with zeros up to the element's octet boundary
	    while (buffer.getPos() % element.getOctetBoundary() != 0) {
		buffer.put(0);
	    }
	    element.encode(buffer);
	}
    }

    public void
    decode(ByteWrapper buffer)
    {
	int elementcount =  buffer.getInt();

	// The encoded count is decoded into the elements held, in order: an array holding fewer
	// fails with ArrayIndexOutOfBoundsException, and the ones past the count are dropped.
	for(int index=0; index<elementcount; index++) {
	    MomElement element = null;
	    element = (MomElement)_elements.get(index);
	    
	    // Aligns the read position to the element's boundary, matching the zero padding encode
	    // wrote before it.
	    buffer.align(element.getOctetBoundary());
	    element.decode(buffer);
	}
	_elements.setSize(elementcount);
    }

    public int 
    getEncodedLength()
    {
	// Starts at 4 for the count; each element rounds the length up to its boundary, so 4 followed
	// by an 8-octet element becomes 8 before that element's length is added.
	int length = 4;
	for(Iterator iterator=_elements.iterator(); iterator.hasNext(); ) {
	    MomElement element = null;
	    element = (MomElement)iterator.next();

	    while (length % element.getOctetBoundary() != 0) {
		++length;
	    }

	    length += element.getEncodedLength();
	}
	return length;
    }

    private static int 
    computeOctetBoundary(int size) 
    {
	int exp=1;
	// Smallest power of two, starting from 2, that is at least size: size 5 gives 8, size 1 gives
	// 2.
	while (Math.pow(2, exp) < size) {
	    ++exp;
	}
	return (int)Math.pow(2, exp);
    }

    private static int
    computeCountPadding(int boundary)
    {
	int padding = 0;
	// Padding after the four-byte count: boundary 8 gives 4, boundary 4 gives 0.
	while ((padding+4) % boundary != 0) {
	    ++padding;
	}
	return padding;
    }

    private static int
    computePadding(int octetBoundary, int pos) 
    {
	int padding = 0;
	// Bytes to the next multiple: pos 5 with boundary 4 gives 3, pos 8 gives 0.
	while ((pos+padding) % octetBoundary != 0) {
	    ++padding;
	}
	return padding;
    }

    public int
    getOctetBoundary() 
    {
	// Starts at 4 for the int count, then takes the largest element boundary.
	int myBoundary = 4;
	for(Iterator iterator=_elements.iterator(); iterator.hasNext(); ) {
	    MomElement element = null;
	    element = (MomElement)iterator.next();
	    myBoundary = Math.max(myBoundary, element.getOctetBoundary()); 
	}
	return myBoundary;
    }

}
