/*
 * Turns bytes back into an object instance handle by reading one int at the given offset with
 * ByteWrapper; one shared instance is reached through getInstance.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class ObjectInstanceHandleFactoryImpl implements ObjectInstanceHandleFactory {

	static ObjectInstanceHandleFactoryImpl instance = new ObjectInstanceHandleFactoryImpl();
	public static ObjectInstanceHandleFactoryImpl getInstance() {
		return instance;
	}

	/** {@inheritDoc} */
	public ObjectInstanceHandle decode(byte[] buffer, int pos) {
		ByteWrapper bw = new ByteWrapper(buffer,pos);
		int objectInstanceId = bw.getInt();
		return new ObjectInstanceHandleImpl(objectInstanceId);
	}

}
