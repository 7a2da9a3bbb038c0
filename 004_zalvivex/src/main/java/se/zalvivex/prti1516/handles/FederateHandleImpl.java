/*
 * Wraps one int federate id as an immutable handle whose equality and hash are the id itself, and
 * writes it as four big-endian bytes.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.FederateHandle;

public class FederateHandleImpl implements FederateHandle {

	private final int _federateId;
	
	public FederateHandleImpl(int federateId) {
		_federateId = federateId;
	}
	
	/**
	 * Unboxes the argument, so a null Integer throws NullPointerException.
	 */
	public FederateHandleImpl(Integer bitSet) {
		_federateId = bitSet.intValue();
	}
	
	public int getFederateId() {
		return _federateId;
	}
	
	public Integer toInteger() {
		return new Integer(_federateId);
	}
	
	/** {@inheritDoc} */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof FederateHandleImpl))
			return false;
		else {
			FederateHandleImpl tmp = (FederateHandleImpl) obj;
			return _federateId == tmp._federateId;
		}
	}

	/** {@inheritDoc} */
	public int hashCode() {
		return _federateId;
	}
	
	/** {@inheritDoc} */
	public int encodedLength() {
		return 4;
	}
	
	/** {@inheritDoc} */
	public void encode(byte[] arg0, int arg1) {
		// Writes the high byte first: id 258 gives 00 00 01 02. The caller must leave four bytes
		// free from arg1.
		int pos = arg1;
		arg0[pos++] = (byte) ((_federateId >> 24) & 0xFF);
		arg0[pos++] = (byte) ((_federateId >> 16) & 0xFF);
		arg0[pos++] = (byte) ((_federateId >>  8) & 0xFF);
		arg0[pos++] = (byte) ((_federateId >>  0) & 0xFF);
	}

	/** {@inheritDoc} */
	public String toString() {
		return new StringBuffer().append("federate<").append( Integer.toString(_federateId) ).append(">").toString();
	}
}
