/*
 * Hands out empty parameter handle value maps through one shared factory instance; each create
 * call returns a separate new ParameterHandleValueMapImpl built by its no-argument constructor.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.ParameterHandleValueMapFactory;

public class ParameterHandleValueMapFactoryImpl
        implements ParameterHandleValueMapFactory
{
    static ParameterHandleValueMapFactoryImpl INSTANCE = new ParameterHandleValueMapFactoryImpl();

    public static ParameterHandleValueMapFactoryImpl getInstance()
    {
        return INSTANCE;
    }

    public ParameterHandleValueMap create(int theSize)
    {
        return new ParameterHandleValueMapImpl();
    }

}
