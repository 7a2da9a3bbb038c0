/*
 * Shared factory that rebuilds a parameter handle by reading an int from the buffer at the given
 * offset through Encoder.toInt and wrapping it in AttributeHandle3.
 */
package se.zalvivex.prti1516;

import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleFactory;

public class ParameterHandleFactoryImpl implements ParameterHandleFactory {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    static ParameterHandleFactoryImpl instance = new ParameterHandleFactoryImpl();

    static ParameterHandleFactoryImpl getInstance() {
	return instance;
    }

    // ----------------------------------------------------------------------------
    // decode
    // ----------------------------------------------------------------------------
    public ParameterHandle decode(byte[] buffer, int offset) {
	return new AttributeHandle3(Encoder.toInt(buffer, offset));
    }

}
