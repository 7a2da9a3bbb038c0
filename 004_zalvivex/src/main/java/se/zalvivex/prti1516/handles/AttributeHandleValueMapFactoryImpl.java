package se.zalvivex.prti1516.handles;

import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeHandleValueMapFactory;

public class AttributeHandleValueMapFactoryImpl implements AttributeHandleValueMapFactory {

	/**
	 * One shared instance; the factory holds no state.
	 */
	static AttributeHandleValueMapFactoryImpl instance = new AttributeHandleValueMapFactoryImpl();
	public static AttributeHandleValueMapFactoryImpl getInstance() {
		return instance;
	}

	/**
	 * Creates an instance of java.util.Map with the attribute handles as keys
	 * and corresponding value of serialized data as values.
	 *
	 * @param arg0 the requested size of the map; not used
	 * @return a java.util.Map containing the attribute handles as keys and
	 * corresponding values of the serialized data as values
	 */
	public AttributeHandleValueMap create(int arg0) {
		// The requested size is ignored; each call returns a new, empty
		// HashAttributeHandleValueMap, not a packed map.
		return new HashAttributeHandleValueMap();
	}
}
