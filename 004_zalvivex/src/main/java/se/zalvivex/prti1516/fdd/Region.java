/*
 * Models a region as a map from dimension handle to a range record holding committed and pending
 * bounds, plus the region's id, owning federate, a deleted flag and use counters. Bounds change in
 * two steps: setPendingRangeBounds stores pending values, commitPendingBounds copies them to the
 * committed ones, and getRangeBounds, writeRanges, overlaps and toString see only committed
 * values. The binary form written by write is the region id, the federate id and the range count,
 * then for each range an int dimension id and two longs. The DataInput constructor reads it back
 * in that order. Identity for equals and hashCode is the region id alone.
 */
package se.zalvivex.prti1516.fdd;

import hla.rti1516.DimensionHandle;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;

public class Region implements Serializable {

	private static final long serialVersionUID = 7348978177926571642L;

    /**
     * Transient and created lazily by getRegionHandle, so it is null after deserialization and
     * rebuilt from _regionId.
     */
    transient private RegionHandleImpl regionHandle;
    
    /**
     * Map with RangeMap entries indexed by DimensionHandleImpl.
     */
    private Map _rangeMap;
    
    private Integer _regionId;
    private Integer _federateId;
    private boolean _deleted;
    
    /**
     * Callers increment and decrement these in pairs; isInUse reports the region busy while either
     * is above zero.
     */
    private int _subscribeCounter = 0;
    private int _associateCounter = 0;

    private boolean _activeSubscription = false;
    
    /**
     * Each element of the set must be a Dimension2. Its handle becomes a key whose range starts
     * with all four bounds at -1, meaning unset, so isAllBoundsCommitted stays false until bounds
     * are set and committed.
     */
    public Region(Integer regionId, Set dimensionHandleSet, Integer federateId) {
        _regionId = regionId;
        _rangeMap = new HashMap(dimensionHandleSet.size());
        _deleted = false;
        _federateId = federateId;

        
        Iterator iter = dimensionHandleSet.iterator();
        while (iter.hasNext()) {
        	Dimension2 dimension = (Dimension2)iter.next();
        	_rangeMap.put(dimension.getHandle(), new RangeMap());
        }
    }

    /**
     * Reads the layout produced by write. Each dimension id is looked up in fddModel so the key is
     * the model's own handle, and both committed and pending bounds start at the stored values.
     */
    public Region(DataInput dataInput, FddModel fddModel) throws IOException {
    	_deleted = false;
        _regionId = new Integer(dataInput.readInt());
        _federateId = new Integer(dataInput.readInt());
        int numRanges = dataInput.readInt();
        _rangeMap = new HashMap(numRanges);
        for (int i = 0; i < numRanges; ++i) {
        	DimensionHandleImpl handle = new DimensionHandleImpl(dataInput.readInt());
        	Dimension2 dimension = fddModel.findDimension(handle.toInteger());
        	long lower = dataInput.readLong();
        	long upper = dataInput.readLong();  
        	_rangeMap.put(dimension.getHandle(), new RangeMap(lower, upper));
        }
    }

    /**
     * Leaves the range map and owner null; equals and toString allow for a null map, but the
     * methods that read ranges expect one.
     */
    public Region(Integer regionId) {
    	_regionId = regionId;
	}

	/**
	 * The ids are unboxed, so both must be set before writing.
	 */
	public void write(DataOutput dataOutput) throws IOException {
        dataOutput.writeInt(_regionId);
        dataOutput.writeInt(getFederateId());
        writeRanges(dataOutput);
    }

    public void writeTo(DataOutput dataOutput) throws IOException {
        write(dataOutput);
    }
    
    /**
     * Writes committed bounds only; pending bounds are not stored, so a reader gets pending bounds
     * equal to the committed ones.
     */
    public void writeRanges(DataOutput dataOutput) throws IOException {
        dataOutput.writeInt(_rangeMap.size());
        Iterator iter = _rangeMap.entrySet().iterator();
        while (iter.hasNext()) {
        	Entry entry = (Entry)iter.next();
        	DimensionHandleImpl key = (DimensionHandleImpl)entry.getKey();
        	RangeMap value = (RangeMap)entry.getValue();
        	dataOutput.writeInt(key.getId());
        	dataOutput.writeLong(value.getLowerBound());
        	dataOutput.writeLong(value.getUpperBound());
        }
    }
    /**
     * Reads only the range part written by writeRanges and merges it into the existing map: a
     * range for a handle already present is replaced, and any other range is added.
     */
    public void read(DataInput dataInput) throws IOException {
    	int numRanges = dataInput.readInt();
    	for (int i = 0; i < numRanges; ++i) {
    		DimensionHandleImpl handle = new DimensionHandleImpl(dataInput.readInt());
    		long lower = dataInput.readLong();
    		long upper = dataInput.readLong();
    		_rangeMap.put(handle, new RangeMap(lower, upper));
    	}
    }
    
    public synchronized RegionHandleImpl getRegionHandle() {
    	if (regionHandle == null) 
    		regionHandle = new RegionHandleImpl(_regionId);
    	return regionHandle;
    }
    
    /**
     * Builds a new set from the map keys on each call, so adding to it does not change the region.
     */
    public DimensionHandleSetImpl getDimensionHandleSet() {
    	DimensionHandleSetImpl dimensionHandles = new DimensionHandleSetImpl();
    	Iterator iter = _rangeMap.keySet().iterator();
    	while (iter.hasNext()) 
    		dimensionHandles.addHandle((DimensionHandle)iter.next());    	
    	return dimensionHandles;
    }

    /**
     * A range counts as unset when either committed bound is -1; a region with no ranges returns
     * true.
     */
    public boolean isAllBoundsCommitted() {
    	Iterator iter = _rangeMap.entrySet().iterator();
    	while (iter.hasNext()) {
    		Entry entry  = (Entry)iter.next();
    		RangeMap rangeMap = (RangeMap)entry.getValue();
    		if (rangeMap.getLowerBound() == -1L || rangeMap.getUpperBound() == -1L)
    			return false;
    	}
    	return true;  	
    }
        
    /**
     * Same test on pending bounds; once it is true, commitPendingBounds makes isAllBoundsCommitted
     * true as well.
     */
    public boolean isAllPendingBoundsSet() {
    	Iterator iter = _rangeMap.entrySet().iterator();
    	while (iter.hasNext()) {
    		Entry entry  = (Entry)iter.next();
    		RangeMap rangeMap = (RangeMap)entry.getValue();
    		if (rangeMap.getPendingLowerBound() == -1L  || 
    		    rangeMap.getPendingUpperBound() == -1L)
    			return false;
    	}
    	return true;  	
    	
    }

    /**
     * Turns the null from findRangeBounds into RegionDoesNotContainSpecifiedDimension.
     */
    public RangeBounds getRangeBounds(DimensionHandle dimensionHandle) throws RegionDoesNotContainSpecifiedDimension {
        RangeBounds rangeBounds = findRangeBounds(dimensionHandle);
        if (rangeBounds == null)
            throw new RegionDoesNotContainSpecifiedDimension(this.toString() + " does not contain " + dimensionHandle);
        return rangeBounds;
    }

    /**
     * Returns null when the dimension has no range. The bounds given are the committed ones, so a
     * pending change is not visible until it is committed.
     */
    RangeBounds findRangeBounds(DimensionHandle dimensionHandle) {
        RangeMap rangeMap = (RangeMap)_rangeMap.get(dimensionHandle);
        if (rangeMap == null)
            return null;
        // Creates a new RangeBounds object on each call.
        return new RangeBounds(rangeMap.getLowerBound(), rangeMap.getUpperBound());
    }

    /**
     * Only pending bounds change; getRangeBounds keeps returning the old values until
     * commitPendingBounds runs.
     */
    public void setPendingRangeBounds(DimensionHandle dimensionHandle, RangeBounds rangeBounds)
        throws RegionDoesNotContainSpecifiedDimension {

        if (!_rangeMap.containsKey(dimensionHandle))
            throw new RegionDoesNotContainSpecifiedDimension(this.toString() + " does not contain " + dimensionHandle);
        
		((RangeMap)_rangeMap.get(dimensionHandle)).setPendingBounds(rangeBounds.lower, rangeBounds.upper);
    }

    public Integer getRegionId() {
        return _regionId;
    }

    public Integer getId() {
        return getRegionId();
    }

	public Integer getFederateId() {
		return _federateId;
	}

    /**
     * Commits every range at once; a range whose pending bounds were never set keeps -1.
     */
    public void commitPendingBounds() {
        Iterator iter = _rangeMap.values().iterator();
        while (iter.hasNext()) {
            ((RangeMap)iter.next()).commitBounds();
        }
	}

	/**
	 * Only flags the region; nothing is removed from its map.
	 */
	public void markDeleted() { 
        _deleted = true; 
    }
    
    public boolean isDeleted() { return _deleted; }

    /**
     * Id 0 marks the default region, as with DEFAULT_REGION in RegionRegistry.
     */
    public boolean isDefaultRegion() {
    	return getRegionId().intValue() == 0;
    }
    
    /**
     * Determine if this region's ranges overlap with another region's ranges.
     * RangeBounds in the default region overlaps with all other regions ranges.
     * 
     * @param other
     * @param mapOfDimensions	a table with dimension handles and their respective dimension extents
     * @return true if the given region overlaps this region.
     */
    public boolean overlaps(Region other, Map mapOfDimensions) {

        // A default region against a non-default one overlaps unless the other has no ranges and
        // the dimension map is empty. For example, 0 ranges and 2 known dimensions give 0 + 2, so
        // the result is true.
        if (this.isDefaultRegion()) {
            if (other.isDefaultRegion()) return true;
            
            // Return true if other region have at least one range, or
            // there are dimensions in global dimension list
        	return ((other.getRangeCount() + mapOfDimensions.size()) == 0) ? false : true;
        } else if (other.isDefaultRegion()) {
            if (this.isDefaultRegion()) return true;
            
            // Return true if this region have at least one range, or
            // there are dimensions in global dimension list
            
        	return ((this.getRangeCount() + mapOfDimensions.size()) == 0) ? false : true;
        }
        
        // Two non-default regions with no ranges at all count as overlapping before the dimension
        // map is consulted.
        if (_rangeMap.isEmpty() && other._rangeMap.isEmpty()) 
        	return true;
               
        // Create a local set of dimension handles. This set contains the dimension
        // handles common to both regions' ranges **and** all dimension handles in the global
        // list. The reason for this is to check if a region doesn't have ranges
        // for a specific dimension. If one of the regions does not contain a
        // range for a specific dimension, then that dimensions full extent is
        // used to check overlap with the other region's range for the same 
        // dimension.
        
        Set localHandleCopy = new HashSet(_rangeMap.keySet());
        // Keeps the dimensions both regions bound, then adds every dimension in mapOfDimensions; a
        // dimension bounded by only one region is checked only if it is in that map.
        localHandleCopy.retainAll(other._rangeMap.keySet());
        localHandleCopy.addAll(mapOfDimensions.keySet());
        
        // The set is empty only when the regions share no dimension and the dimension map is
        // empty.
        if (localHandleCopy.isEmpty()) return false;
        
        Iterator iter = localHandleCopy.iterator();
        while (iter.hasNext()) {
            DimensionHandle key = (DimensionHandle)iter.next();

            // Values in mapOfDimensions must be range records such as those from fullExtentOf,
            // since they are cast to RangeMap here.
            RangeMap thisRangeMap = (RangeMap)_rangeMap.get(key);
            if (thisRangeMap == null) {
            	// This region doesn't contain a range for this dimension
            	// Use full dimension space as extent for overlap check
            	thisRangeMap = (RangeMap)mapOfDimensions.get(key);
            }
            
            RangeMap otherRangeMap = (RangeMap)other._rangeMap.get(key);
            if (otherRangeMap == null) {
            	// Other region doesn't contain a range for this dimension
            	// Use full dimension space as extent for overlap check
            	otherRangeMap = (RangeMap)mapOfDimensions.get(key);
            }
            // Every checked dimension must overlap; one miss ends the test with false.
            if (!thisRangeMap.overlaps(otherRangeMap)) return false;
        }
        return true;
    }

    public void incrementSubscribeCounter() {
        _subscribeCounter++;
    }

    public void decrementSubscribeCounter() {
        _subscribeCounter--;
    }

    public void incrementAssociateCounter() {
        _associateCounter++;
    }
    
    public void decrementAssociateCounter() {
        _associateCounter--;
    }

    public boolean isInUse()
    {
        return (_associateCounter > 0 || _subscribeCounter > 0);
    }

    /**
     * Equality rests on the region id alone. Differing ranges under the same id are only reported
     * on standard output and do not change the result.
     */
    public boolean equals(Object object) {
        if (object instanceof Region) {
            Region otherRegion = (Region)object;
            boolean equal = _regionId.equals(otherRegion._regionId);
            if (equal) {
                if (_rangeMap == null || otherRegion._rangeMap == null) {
                    if (_rangeMap != null || otherRegion._rangeMap != null) {
                        System.out.println("Two regions with same id but only one has a null rangeMap.");
                    }
                } else if (_rangeMap.size() != otherRegion._rangeMap.size()) {
                    System.out.println("Two regions with same id have different number of ranges.");
                }
            }
            return equal;
        }
        return false;
    }

    /**
     * Matches equals by hashing the id alone.
     */
    public int hashCode() {
    	return _regionId.intValue();
    }

    public String toString() {
        StringBuffer theString = new StringBuffer();
        // Shows the id with its upper and lower 16 bits split out, so 65539 prints as 65539(1:3).
        theString.append("id: " + _regionId + "(" + (_regionId.intValue() >> 0x10) + ":" + (_regionId.intValue() & 0xffff) + "), owner: " + _federateId + " ");
        theString.append("(");
        if (_rangeMap != null) {
        	boolean firstEntry = true;
        	Iterator iter = _rangeMap.entrySet().iterator();
        	while (iter.hasNext()) {
        		Entry entry = (Entry)iter.next();
        		DimensionHandleImpl key = (DimensionHandleImpl)entry.getKey();
        		RangeMap value = (RangeMap)entry.getValue();
        		if (!firstEntry) theString.append(", ");
        		 	theString.append("(");
                    theString.append(key.getId());
                    theString.append(", (");
                    theString.append(value.getLowerBound());
                    theString.append(", ");
                    theString.append(value.getUpperBound());
                    theString.append("))");
                firstEntry = false;
        	}
        }
        theString.append(")");
        return theString.toString();
    }

    public int getRangeCount() {
        return _rangeMap.size();
    }

    /**
     * The full extent of a dimension, [0, upper bound), as a value of the map that overlaps takes.
     */
    static Object fullExtentOf(Dimension2 dimension) {
        return new RangeMap(0, dimension.getUpperBound());
    }
    
    /**
     * Committed and pending bounds for one dimension; -1 in a field means that bound is unset.
     */
    private static class RangeMap implements Serializable {
    	
		private static final long serialVersionUID = 3236099184183383111L;
		private long _lowerBound;
    	private long _upperBound;
    	private long _pendingLowerBound;
    	private long _pendingUpperBound;
    	
    	RangeMap() {
    		_lowerBound = _upperBound = _pendingLowerBound = _pendingUpperBound = -1L;
    	}

    	/**
    	 * Starts pending equal to committed, so a commit before any new setPendingBounds leaves
    	 * the range unchanged.
    	 */
    	RangeMap(long lowerBound, long upperBound) {
    		_lowerBound = lowerBound;
    		_upperBound = upperBound; 
    		_pendingLowerBound = lowerBound;
    		_pendingUpperBound = upperBound;
    	}
    	
    	long getLowerBound() {
    		return _lowerBound;
    	}
    	
    	long getUpperBound() {
    		return _upperBound;
    	}
    	
    	long getPendingLowerBound() {
    		return _pendingLowerBound;
    	}
    	
    	long getPendingUpperBound() {
    		return _pendingUpperBound;
    	}
    	
    	void setPendingBounds(long lower, long upper) {
    		_pendingLowerBound = lower;
    		_pendingUpperBound = upper;
    	}
    	
    	void commitBounds() {
    		_lowerBound = _pendingLowerBound;
    		_upperBound = _pendingUpperBound;
    	}
    	
	    /**
	     * The test is half-open, with the lower bound included and the upper excluded. [10,20) and
	     * [15,30) overlap because 10 < 30 and 15 < 20, but [10,20) and [20,30) do not, since 20 <
	     * 20 fails. Equal lower bounds always count as overlapping, even for an empty range such
	     * as [5,5) against [5,9).
	     */
	    boolean overlaps(RangeMap other) {
	        return (_lowerBound == other._lowerBound || 
	                (_lowerBound < other._upperBound && other._lowerBound < _upperBound));
	    }
    }


}
