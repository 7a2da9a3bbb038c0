/*
 * Encodes an ordered list of element encoders as a 4-byte element count followed by each element's
 * own encoding, so elements must be added before encode or getEncodedLength are called.
 */
package se.zalvivex.prti1516.encoders;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ArrayEncoder extends Encoder {

	private final List elements = new Vector(10);
	private final Marker marker = null;

	public void addElement(Encoder encoder) {
		elements.add(encoder);
	}

	public void encode(ByteWrapper bw) {
		// This is the encoding of the length/count of the array.
		bw.align(4);
		// The count is written before any element so a reader knows how many follow.
		bw.putInt(elements.size());

		for (Iterator it = elements.iterator(); it.hasNext();) {
			Encoder encoder = (Encoder) it.next();
			encoder.encode(bw);
		}
	}

	public int getEncodedLength() {
		// Starts at 4 for the count, then pads before each element to its alignment; two
		// IntEncoders give 4 + 4 + 4 = 12.
		int length = 4;

		for (Iterator it = elements.iterator(); it.hasNext();) {
			Encoder enc = (Encoder) it.next();

			while ((length % enc.getAlignment()) != 0) {
				length++;
			}
			length = length + enc.getEncodedLength();
		}

		return length;
	}

	public int getAlignment() {
		// The alignment is at least 4 bytes, or larger if an element
		// needs a larger alignment
		int tempAlign = 4;

		for (Iterator it = elements.iterator(); it.hasNext();) {
			Encoder e = (Encoder) it.next();

			tempAlign = Math.max(tempAlign, e.getAlignment());
		}
		return tempAlign;
	}

	public boolean equals(Object anObject) {
		if (this == anObject) {
			return true;
		}

		if (!(anObject instanceof ArrayEncoder)) {
			return false;
		}

		ArrayEncoder anArrayEncoder = (ArrayEncoder) anObject;

		// Equal only when both hold equal encoders in the same order.
		if (!this.elements.equals(anArrayEncoder.elements)) {
			return false;
		}

		return true;
	}
	
	public int hashCode() {
		return this.elements.hashCode();
	}
}
