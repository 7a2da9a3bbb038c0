package se.zalvivex.prti1516.fdd;

/**
 * Both lookups take the id returned by Region.getRegionId.
 */
public interface RegionRegistry {
    /**
     * The default region has id 0 and no ranges.
     */
    Region DEFAULT_REGION = new Region(new Integer(0));

    static Region getDefaultRegion() {
        return DEFAULT_REGION;
    }

    Region getRegionById(Integer regionId);
    Region findRegion(Integer regionId);
}
