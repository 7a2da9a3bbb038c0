/*
 * Single shared factory, reached through getInstance, whose create returns a new
 * RegionHandleSetImpl on each call so no two callers share a set.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionHandleSetFactory;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.RegionHandleSetFactory". 
 */
public class RegionHandleSetFactoryImpl implements RegionHandleSetFactory {

	static RegionHandleSetFactoryImpl INSTANCE = new RegionHandleSetFactoryImpl();
	
	public static RegionHandleSetFactoryImpl getInstance() {
		return INSTANCE;
	}
	
	public RegionHandleSet create() {
		return new RegionHandleSetImpl();
	}

}
