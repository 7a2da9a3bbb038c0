/*
 * Wraps one int object class id as an immutable handle for both handle interfaces it implements.
 * Equality and hash are the id, and encode writes it as four big-endian bytes.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ObjectClassHandle;

public class ObjectClassHandleImpl implements ObjectClassHandle, hla.rti1516e.ObjectClassHandle {

	private final int _objectClassId;

	public ObjectClassHandleImpl(int objectClassId) {
		_objectClassId = objectClassId;
	}
	
	public Integer toInteger() {
		return new Integer(_objectClassId);
	}

	public int getObjectClassId() {
		return _objectClassId;
	}
	
	/** {@inheritDoc} */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ObjectClassHandleImpl))
			return false;
		else {
			ObjectClassHandleImpl tmp = (ObjectClassHandleImpl) obj;
			return _objectClassId == tmp._objectClassId;
		}
	}

	/** {@inheritDoc} */
	public int hashCode() {
		return _objectClassId;
	}
	
	/** {@inheritDoc} */
	public int encodedLength() {
		return 4;
	}
	
	/** {@inheritDoc} */
	public void encode(byte[] arg0, int arg1) {
		int pos = arg1;
		// High byte first: id 65537 is written as 00 01 00 01 starting at arg1, which needs four
		// free bytes.
		arg0[pos++] = (byte) ((_objectClassId >> 24) & 0xFF);
		arg0[pos++] = (byte) ((_objectClassId >> 16) & 0xFF);
		arg0[pos++] = (byte) ((_objectClassId >>  8) & 0xFF);
		arg0[pos++] = (byte) ((_objectClassId >>  0) & 0xFF);
	}

	/** {@inheritDoc} */
	public String toString() {
		// Renders as objectClass<id>, for example objectClass<12>.
		return new StringBuffer().append("objectClass<").append( Integer.toString(_objectClassId) ).append(">").toString();
	}
}
