/*
 * Turns bytes back into a dimension handle by reading one int at the given offset through
 * ByteWrapper and wrapping it in DimensionHandleImpl; one shared instance is exposed through
 * getInstance.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class DimensionHandleFactoryImpl implements DimensionHandleFactory {
	
	static DimensionHandleFactoryImpl instance = new DimensionHandleFactoryImpl();
	public static DimensionHandleFactoryImpl getInstance() {
		return instance;
	}
	
	/** {@inheritDoc} */
	public DimensionHandle decode(byte[] buffer, int pos) {
		ByteWrapper bw = new ByteWrapper(buffer,pos);
		int dimId = bw.getInt();
		return new DimensionHandleImpl(dimId);
	}

}
