/*
 * Turns encoded bytes back into an attribute handle: decode reads one int at the given offset
 * through ByteWrapper and wraps it in a new AttributeHandleImpl, reached through one shared
 * instance.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class AttributeHandleFactoryImpl
        implements AttributeHandleFactory
{
    static AttributeHandleFactoryImpl INSTANCE = new AttributeHandleFactoryImpl();

    public static AttributeHandleFactoryImpl getInstance()
    {
        return INSTANCE;
    }

    public AttributeHandle decode(byte[] buffer, int pos)
    {
        int id = new ByteWrapper(buffer, pos).getInt();
        return new AttributeHandleImpl(id);
    }
}
