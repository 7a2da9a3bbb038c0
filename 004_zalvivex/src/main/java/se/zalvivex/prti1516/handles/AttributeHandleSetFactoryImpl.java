/*
 * Hands out empty attribute handle sets through one shared factory instance; each create call
 * returns a separate new AttributeHandleSetImpl, so callers never share a set.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleSetFactory;

public class AttributeHandleSetFactoryImpl
        implements AttributeHandleSetFactory
{
    static AttributeHandleSetFactoryImpl INSTANCE = new AttributeHandleSetFactoryImpl();

    public static AttributeHandleSetFactoryImpl getInstance()
    {
        return INSTANCE;
    }

    public AttributeHandleSet create()
    {
        return new AttributeHandleSetImpl();
    }

}
