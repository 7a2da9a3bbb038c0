/*
 * Finds range bounds for a dimension, first on the region and then in an array of descriptors
 * whose cache equals the dimension. null means neither source gives bounds.
 */
package se.zalvivex.prti1516;

import hla.rti1516.RangeBounds;

class RangeBoundsLookup
{
    private Region bounds;
    private RegionInfo[] descriptors;

    RangeBoundsLookup(Region bounds, RegionInfo[] descriptors)
    {
        this.bounds = bounds;
        this.descriptors = descriptors;
    }

    hla.rti1516.RangeBounds getBounds(DimensionHandleImpl dimension)
    {
        RangeBounds rb =  bounds.getRangeBounds(dimension);
        if (rb != null) return rb;

        // Reached only when the region has no bounds for the dimension; an owned matching
        // descriptor supplies owner and index as the two values of a new RangeBounds.
        RegionInfo descriptor = findDescriptor(dimension);
        if (descriptor != null && descriptor.isOwned()) {
            return new hla.rti1516.RangeBounds(descriptor.getOwner(), descriptor.getIndex());
        }
        
        // Null when no descriptor matches or the descriptor is not owned.
        return null;
    }

    private RegionInfo findDescriptor(DimensionHandleImpl dimension)
    {
        RegionInfo descriptor = null;
        // Linear scan that returns the first match, so descriptors must hold no null entries.
        for (int i = 0; i < descriptors.length; i++) {
            descriptor = descriptors[i];
            if (descriptor.getCache().equals(dimension)) {
                return descriptor;
            }
        }
        return null;
    }

    boolean hasBounds()
    {
        return bounds.hasRangeBounds();
    }

    public int size()
    {
        return descriptors.length;
    }

}
