/*
 * Gathers static helpers that turn handles into bytes and back. Decoders skip a four-byte prefix
 * and let the matching singleton factory read the handle id that follows; encoders wrap the handle
 * in an encoder class and return its bytes.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandle;
import hla.rti1516.FederateHandle;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;

public class HandleCodec {
	
	public static FederateHandle decodeFederateHandle(byte[] buffer, int pos) {
		// The handle is read from pos + 4, so the four bytes at pos are stepped over; with pos 10
		// the id comes from bytes 14 to 17.
		return FederateHandleFactoryImpl.getInstance().decode(buffer, pos+4); 
	}
	
	public static FederateHandle decodeFederateHandle(byte[] buffer) {
		return decodeFederateHandle(buffer, 0);
	}
	
	public static ObjectClassHandle decodeObjectClassHandle(byte[] buffer) {
		// Unlike the federate and attribute helpers, there is no offset overload; the handle is
		// always read from offset 4.
		return ObjectClassHandleFactoryImpl.getInstance().decode(buffer, 4);
	}
	
	public static ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer) {
		return ObjectInstanceHandleFactoryImpl.getInstance().decode(buffer, 4);
	}
	
	public static AttributeHandle decodeAttributeHandle(byte[] buffer, int pos) {
		return AttributeHandleFactoryImpl.getInstance().decode(buffer, pos + 4);
	}
	
	public static AttributeHandle decodeAttributeHandle(byte[] buffer) {
		return decodeAttributeHandle(buffer, 0);
	}

	public static InteractionClassHandle decodeInteractionClassHandle(byte [] buffer, int pos) {
		return InteractionClassHandleFactoryImpl.getInstance().decode(buffer, pos + 4);
	}
	
	public static InteractionClassHandle decodeInteractionClassHandle(byte [] buffer) {
		return decodeInteractionClassHandle(buffer, 0);
	}
	
	public static byte[] encodeFederateHandle(FederateHandle handle) {
		// The returned layout is whatever the encoder produces; the matching decoder reads from
		// offset 4.
		return new se.zalvivex.prti1516.utility.FederateHandleEncoder(handle).toBytes();
	}

	public static byte[] encodeObjectClassHandle(ObjectClassHandle handle) {
		return new se.zalvivex.prti1516.utility.ObjectClassHandleEncoder(handle).toBytes();
	}
	
	public static byte[] encodeObjectInstanceHandle(ObjectInstanceHandle handle) {
		return new se.zalvivex.prti1516.utility.ObjectInstanceHandleEncoder(handle).toBytes();
	}

	public static byte[] encodeAttributeHandle(AttributeHandle handle) {
		return new se.zalvivex.prti1516.utility.AttributeHandleEncoder(handle).toBytes();
	}

	public static byte[] encodeInteractionClassHandle(InteractionClassHandle handle) {
		return new se.zalvivex.prti1516.utility.InteractionClassHandleEncoder(handle).toBytes();
	}
	
}
