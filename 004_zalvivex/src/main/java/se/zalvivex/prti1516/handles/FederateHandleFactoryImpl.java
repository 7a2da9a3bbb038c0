/*
 * Turns encoded bytes back into a federate handle: decode reads one int at the given offset
 * through ByteWrapper and wraps it in a new FederateHandleImpl, reached through one shared
 * instance.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class FederateHandleFactoryImpl
        implements FederateHandleFactory
{
    static FederateHandleFactoryImpl INSTANCE = new FederateHandleFactoryImpl();

    public static FederateHandleFactoryImpl getInstance()
    {
        return INSTANCE;
    }

    public FederateHandle decode(byte[] buffer, int pos)
    {
        int id = new ByteWrapper(buffer, pos).getInt();
        return new FederateHandleImpl(id);
    }
}
