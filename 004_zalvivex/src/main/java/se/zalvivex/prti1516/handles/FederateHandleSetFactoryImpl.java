/*
 * Hands out empty federate handle sets through one shared factory instance; each create call
 * returns a separate new FederateHandleSetImpl, so callers never share a set.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateHandleSetFactory;

public class FederateHandleSetFactoryImpl
        implements FederateHandleSetFactory
{
    static FederateHandleSetFactoryImpl INSTANCE = new FederateHandleSetFactoryImpl();

    public static FederateHandleSetFactoryImpl getInstance()
    {
        return INSTANCE;
    }

    public FederateHandleSet create()
    {
        return new FederateHandleSetImpl();
    }
}
