package se.zalvivex.prti1516.fdd;

/**
 * Both lookups take the id returned by Region.getRegionId.
 */
public interface RegionRegistry {
    Region getRegionById(Integer regionId);
    Region findRegion(Integer regionId);
}
