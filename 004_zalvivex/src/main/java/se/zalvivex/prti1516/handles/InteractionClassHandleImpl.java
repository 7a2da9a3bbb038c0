/*
 * Immutable handle for one int interaction class id; equality compares ids and the hash is the id,
 * so a handle rebuilt from an id works as the same map key. It encodes as four big-endian bytes
 * and prints as "Interaction class<id>".
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.InteractionClassHandle;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.InteractionClassHandle". 
 */
public class InteractionClassHandleImpl implements InteractionClassHandle {
    
	private final int _interactionClassId;
	
	public InteractionClassHandleImpl(int interactionClassId) {
		_interactionClassId = interactionClassId;
	}
	
	public Integer toInteger() {
		return new Integer(_interactionClassId); 
	}
	
	public int getId() {
		return _interactionClassId;
	}

	public boolean equals(final Object o) {
		if (o != null && o instanceof InteractionClassHandleImpl) {
			final InteractionClassHandleImpl other = (InteractionClassHandleImpl)o;
			return _interactionClassId == other._interactionClassId;
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return _interactionClassId;
	}
	
	public int encodedLength() {
		return 4;
	}
	
	/**
	 * Writes bytes[start] to bytes[start+3], high byte first: id 1027 (0x403) becomes 00 00 04 03,
	 * so the caller must leave encodedLength() bytes free.
	 */
	public void encode(byte[] bytes, int start) {
		int byteIndex = start;
		bytes[byteIndex++] = (byte) (_interactionClassId >> 24 & 0xFF);
		bytes[byteIndex++] = (byte) (_interactionClassId >> 16 & 0xFF);
		bytes[byteIndex++] = (byte) (_interactionClassId >> 8 & 0xFF);
		bytes[byteIndex++] = (byte) (_interactionClassId >> 0 & 0xFF);
	}

	public String toString() {
		return new StringBuffer().append("Interaction class<").append(Integer.toString(_interactionClassId)).append(">").toString();		
	}
}
