/*
 * Decodes an attribute handle by reading an int from the buffer at the given offset with
 * Encoder.toInt and wrapping it in AttributeHandle2; one shared INSTANCE serves all callers.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleFactory;

public class AttributeHandleFactoryImpl implements AttributeHandleFactory {
	static AttributeHandleFactoryImpl INSTANCE = new AttributeHandleFactoryImpl();

	static AttributeHandleFactoryImpl getInstance() {
		return INSTANCE;
	}

	public AttributeHandle decode(byte[] buffer, int offset) {
		int value = Encoder.toInt(buffer, offset);
		AttributeHandle result = new AttributeHandle2(value);
		return result;
	}
}
