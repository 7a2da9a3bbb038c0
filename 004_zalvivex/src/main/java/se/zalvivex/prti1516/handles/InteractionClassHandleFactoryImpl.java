/*
 * Turns encoded bytes back into an interaction class handle: decode reads one int at the given
 * offset through ByteWrapper and wraps it in a new InteractionClassHandleImpl, reached through one
 * shared instance.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassHandleFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class InteractionClassHandleFactoryImpl
        implements InteractionClassHandleFactory
{
    static InteractionClassHandleFactoryImpl INSTANCE = new InteractionClassHandleFactoryImpl();

    public static InteractionClassHandleFactoryImpl getInstance()
    {
        return INSTANCE;
    }

    public InteractionClassHandle decode(byte[] buffer, int pos)
    {
        int id = new ByteWrapper(buffer, pos).getInt();
        return new InteractionClassHandleImpl(id);
    }
}
