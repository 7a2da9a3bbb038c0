/*
 * Immutable handle for one int region id, compared and hashed by that id alone so equal ids behave
 * as one key in sets and maps; unlike the attribute, dimension and interaction class handles it
 * has no byte encoding.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.RegionHandle;

/*
 * This is an implementation of the IEEE 1516 interface
 * "hla.rti1516.RegionHandle". 
 */
public class RegionHandleImpl implements RegionHandle {
    
	private final int _regionId;
	
	public RegionHandleImpl(int regionId) {
		_regionId = regionId;
	}
	
	public boolean equals(final Object o) {
		if (o != null && o instanceof RegionHandleImpl) {
			final RegionHandleImpl other = (RegionHandleImpl)o;
			return _regionId == other._regionId;
		} else {
			return false;
		}
	}
	
	public Integer toInteger() {
		return new Integer(_regionId); 
	}
	
	public int getId() {
	    return _regionId;
	}
	
	public int hashCode() {
		return _regionId;
	}

	public String toString() {
		return new StringBuffer().append("region<").append(Integer.toString(_regionId)).append(">").toString();		
	}

}
