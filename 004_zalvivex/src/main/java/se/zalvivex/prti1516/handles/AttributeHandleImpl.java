/*
 * Immutable handle for one int attribute id; equality and hashing go by the id alone, so a handle
 * rebuilt from the same id matches its twin in a set. encode writes the id as four big-endian
 * bytes.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandle;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.AttributeHandle". 
 */
public class AttributeHandleImpl implements AttributeHandle {
    
	private final int _attributeId;
	
	public AttributeHandleImpl(int attributeId) {
		_attributeId = attributeId;
	}
	
	public int getId() {
		return _attributeId;
	}
	
	public Integer toHandle() {
		return HandleHelper.makeHandle(_attributeId);
	}
	
	public boolean equals(final Object o) {
		if (o != null && o instanceof AttributeHandleImpl) {
			final AttributeHandleImpl other = (AttributeHandleImpl)o;
			return _attributeId == other._attributeId;
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return _attributeId*37;
	}
	
	public int encodedLength() {
		return 4;
	}
	
	/**
	 * Writes bytes[start..start+3], high byte first, so bytes needs at least start+4 slots; id 258
	 * gives 00 00 01 02.
	 */
	public void encode(byte[] bytes, int start) {
		int byteIndex = start;
		bytes[byteIndex++] = (byte) (_attributeId >> 24 & 0xFF);
		bytes[byteIndex++] = (byte) (_attributeId >> 16 & 0xFF);
		bytes[byteIndex++] = (byte) (_attributeId >> 8 & 0xFF);
		bytes[byteIndex++] = (byte) (_attributeId >> 0 & 0xFF);
	}

	public String toString() {
		return new StringBuffer().append("attribute<").append(Integer.toString(_attributeId)).append(">").toString();		
	}

}
