/*
 * Holds serializable metadata for one region (id, name, count, owner and index) plus a
 * DimensionHandleImpl for its id that is built on first use and not serialized.
 */
package se.zalvivex.prti1516;

class RegionInfo implements java.io.Serializable {
  private Integer regionId;
  private String name;
  private int count;
  private int owner;
  private int index;

  private transient DimensionHandleImpl cache;

  RegionInfo(Integer regionId, String name, int count, int owner, int index) {
    this.regionId = regionId;
    this.name = name;
    this.count = count;
    this.owner = owner;
    this.index = index;
  }

  /**
   * The cache is transient, so after deserialization it is null and is rebuilt here on the first
   * call; synchronized so concurrent callers get the same instance.
   */
  synchronized DimensionHandleImpl getCache() {
    if ( cache == null ) {
      cache = new DimensionHandleImpl(this.regionId);
    }

    return cache;
  }

  Integer getRegionId() {
    return regionId;
  }


  String getName() {
    return name;
  }


  int getBase() {
    return 0;
  }


  int getCount() {
    return count;
  }


  /**
   * An owner value of -1 means unowned; any other value, including 0, counts as owned.
   */
  boolean isOwned() {
    return owner != -1;
  }


  int getOwner() {
    return owner;
  }


  int getIndex() {
    return index;
  }
}
