/*
 * Turns bytes back into a parameter handle by reading one int at the given offset through
 * ByteWrapper; one shared instance is reached through getInstance.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class ParameterHandleFactoryImpl implements ParameterHandleFactory {
	
	static ParameterHandleFactoryImpl instance = new ParameterHandleFactoryImpl();
	public static ParameterHandleFactoryImpl getInstance() {
		return instance;
	}
	
	/** {@inheritDoc} */
	public ParameterHandle decode(byte[] buffer, int pos) {
		ByteWrapper bw = new ByteWrapper(buffer,pos);
		int paramId = bw.getInt();
		return new ParameterHandleImpl(paramId);
	}

}
