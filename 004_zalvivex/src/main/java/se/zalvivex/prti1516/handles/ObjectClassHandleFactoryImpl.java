/*
 * Decodes object class handles from raw bytes by reading an int id at a given offset and wrapping
 * it in an ObjectClassHandleImpl; getInstance hands out one shared static factory.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassHandleFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class ObjectClassHandleFactoryImpl
        implements ObjectClassHandleFactory
{
    static ObjectClassHandleFactoryImpl INSTANCE = new ObjectClassHandleFactoryImpl();

    public static ObjectClassHandleFactoryImpl getInstance()
    {
        return INSTANCE;
    }

    public ObjectClassHandle decode(byte[] buffer, int pos)
    {
        // Reading begins at offset pos, so the caller must point pos at the id's first byte.
        int id = new ByteWrapper(buffer, pos).getInt();
        return new ObjectClassHandleImpl(id);
    }
}
