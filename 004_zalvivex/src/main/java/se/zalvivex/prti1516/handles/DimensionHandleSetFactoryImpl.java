/*
 * Shared factory reached through getInstance that hands out a fresh DimensionHandleSetImpl on
 * every create call, so callers never share a set.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.DimensionHandleSet;
import hla.rti1516.DimensionHandleSetFactory;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.DimensionHandleSetFactory". 
 */
public class DimensionHandleSetFactoryImpl implements DimensionHandleSetFactory {

	static DimensionHandleSetFactoryImpl INSTANCE = new DimensionHandleSetFactoryImpl();
	
	public static DimensionHandleSetFactoryImpl getInstance() {
		return INSTANCE;
	}
	
	public DimensionHandleSet create() {
		return new DimensionHandleSetImpl();
	}

}
