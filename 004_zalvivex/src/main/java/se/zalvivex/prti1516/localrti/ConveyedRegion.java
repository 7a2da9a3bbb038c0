/*
 * Region handle made of a Region specification plus the bounds set for each dimension, keyed by
 * dimension handle. Bounds are filled in with setRange and read back per dimension or as a freshly
 * built handle set. Two handles are equal only when both the specification and every bound match.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.DimensionHandle;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionHandle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.handles.DimensionHandleSetImpl;

class ConveyedRegion implements RegionHandle
{
	private Map _rangeMap;
	private Region _regionSpecification;

	ConveyedRegion(Region region)
	{
		_regionSpecification = region;
		_rangeMap = new HashMap();
	}

	void setRange(DimensionHandle dimensionHandle, long lower, long upper)
	{
		// A second call for the same dimension replaces its bounds; getRange returns null for a
		// dimension never set.
		_rangeMap.put(dimensionHandle, new RangeBounds(lower, upper));
	}

	RangeBounds getRange(DimensionHandle dimensionHandle)
	{
		return (RangeBounds)_rangeMap.get(dimensionHandle);
	}

	DimensionHandleSetImpl getDimensionHandles()
	{
		DimensionHandleSetImpl handleSet = new DimensionHandleSetImpl();

		for(Iterator i = _rangeMap.keySet().iterator(); i.hasNext();)
		{
			handleSet.addHandle((DimensionHandle)i.next());
		}

		return handleSet;
	}

	public boolean equals(Object o)
	{
		if(o == null || !(o instanceof ConveyedRegion))
		{
			return false;
		}

		ConveyedRegion regionHandle = (ConveyedRegion)o;
		return _regionSpecification.equals(regionHandle._regionSpecification) && _rangeMap.equals(regionHandle._rangeMap);
	}

	public int hashCode()
	{
		// Hashes on the bounds alone, which stays consistent with equals because equal handles
		// always have equal range maps.
		return _rangeMap.hashCode();
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("conveyedRegion<");

		Iterator i = _rangeMap.entrySet().iterator();

		boolean first = true;
		while(i.hasNext())
		{
			if(!first)
				buffer.append(", ");
			first = false;

			Entry entry = (Entry)i.next();
			DimensionHandle dimension = (DimensionHandle)entry.getKey();
			RangeBounds range = (RangeBounds)entry.getValue();
			buffer.append(dimension);
			buffer.append(", ");
			// Each entry prints as the dimension followed by its bounds, e.g. bounds 0 and 10 as
			// [0, 10], in the map's unspecified iteration order.
			buffer.append("[" + range.lower + ", " + range.upper + "]");
		}

		buffer.append(">");
		return buffer.toString();
	}
}
