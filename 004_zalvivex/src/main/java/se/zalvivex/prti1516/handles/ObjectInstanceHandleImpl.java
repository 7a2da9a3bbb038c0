/*
 * Wraps one int object instance id as an immutable handle. Equality and hash use the id alone, and
 * encode writes the id as four big-endian bytes.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ObjectInstanceHandle;

public class ObjectInstanceHandleImpl implements ObjectInstanceHandle {

	private final int _objectInstanceId;

	public ObjectInstanceHandleImpl(int objectInstanceId) {
		_objectInstanceId = objectInstanceId;
	}

	public Integer toInteger() {
		return new Integer(_objectInstanceId);
	}

	public int getId() {
		return _objectInstanceId;
	}
	
	/** {@inheritDoc} */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ObjectInstanceHandleImpl))
			return false;
		else {
			ObjectInstanceHandleImpl tmp = (ObjectInstanceHandleImpl) obj;
			// Only another ObjectInstanceHandleImpl can be equal; other handle implementations
			// with the same id are not.
			return _objectInstanceId == tmp._objectInstanceId;
		}
	}

	/** {@inheritDoc} */
	public int hashCode() {
		return _objectInstanceId;
	}
	
	/** {@inheritDoc} */
	public int encodedLength() {
		return 4;
	}
	
	/** {@inheritDoc} */
	public void encode(byte[] arg0, int arg1) {
		int pos = arg1;
		// High byte first: id 300 becomes 00 00 01 2C. The caller supplies an array with four
		// bytes free from arg1.
		arg0[pos++] = (byte) ((_objectInstanceId >> 24) & 0xFF);
		arg0[pos++] = (byte) ((_objectInstanceId >> 16) & 0xFF);
		arg0[pos++] = (byte) ((_objectInstanceId >>  8) & 0xFF);
		arg0[pos++] = (byte) ((_objectInstanceId >>  0) & 0xFF);
	}

	/** {@inheritDoc} */
	public String toString() {
		return new StringBuffer().append("instance<").append( Integer.toString(_objectInstanceId) ).append(">").toString();
	}
}
