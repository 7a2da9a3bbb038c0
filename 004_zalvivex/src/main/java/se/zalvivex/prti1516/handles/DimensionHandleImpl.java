/*
 * Immutable handle for one int dimension id, equal to another exactly when the ids match and
 * hashed as the id itself; encode writes the id as four big-endian bytes and toString prints
 * "dimension<id>".
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.DimensionHandle;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.DimensionHandle". 
 */
public class DimensionHandleImpl implements DimensionHandle {

	private static final long serialVersionUID = 5528750711155473294L;

	private final int _dimensionId;

	public DimensionHandleImpl(int dimensionId) {
		_dimensionId = dimensionId;
	}

	public int getId() {
		return _dimensionId;
	}

	public Integer toInteger() {
		return new Integer(_dimensionId);
	}

	public boolean equals(final Object o) {
		if (o != null && o instanceof DimensionHandleImpl) {
			final DimensionHandleImpl other = (DimensionHandleImpl) o;
			return _dimensionId == other._dimensionId;
		} else {
			return false;
		}
	}

	public int hashCode() {
		return _dimensionId;
	}

	public int encodedLength() {
		return 4;
	}

	/**
	 * Fills bytes[start..start+3], most significant byte first; id -1 gives FF FF FF FF, and bytes
	 * must have at least start+4 slots.
	 */
	public void encode(byte[] bytes, int start) {
		int byteIndex = start;
		bytes[byteIndex++] = (byte) (_dimensionId >> 24 & 0xFF);
		bytes[byteIndex++] = (byte) (_dimensionId >> 16 & 0xFF);
		bytes[byteIndex++] = (byte) (_dimensionId >> 8 & 0xFF);
		bytes[byteIndex++] = (byte) (_dimensionId >> 0 & 0xFF);
	}

	public String toString() {
		return new StringBuffer().append("dimension<")
				.append(Integer.toString(_dimensionId)).append(">").toString();
	}
}
