/*
 * Wraps an integer dimension handle, comparing and hashing by that integer and writing it as four
 * bytes; resolve fetches the matching region info from the federate's federation.
 */
package se.zalvivex.prti1516;

import hla.rti1516.DimensionHandle;

class DimensionHandleImpl implements DimensionHandle {

  private final int value;
  private transient RegionInfo cachedDimension;

  DimensionHandleImpl(int value) {
    this.value = value;
  }

  /**
   * Looks the dimension up on every call and overwrites the cache; the field is transient, so the
   * cached value is not serialized.
   */
  synchronized RegionInfo resolve(Federate federateContext) {
    cachedDimension = federateContext.federation.getDimension(this);
    return cachedDimension;
  }

  int getValue() {
    return value;
  }

  Integer toInteger() {
    return new Integer(value);
  }

  public boolean equals(Object object) {
    if (object == null || !(object instanceof DimensionHandleImpl)) {
      return false;
    }
    DimensionHandleImpl other = (DimensionHandleImpl) object;
    return value == other.value;
  }

  public int hashCode() {
    return value;
  }

  public int encodedLength() {
    return 4;
  }

  // big-endian encoding of the handle value
  public void encode(byte[] buffer, int index) {
    // Example: value 258 is written as 00 00 01 02 into buffer[index] through buffer[index + 3],
    // matching encodedLength of 4.
    int v = index;
    buffer[v++] = (byte) ((value >> 24) & 0xFF);
    buffer[v++] = (byte) ((value >> 16) & 0xFF);
    buffer[v++] = (byte) ((value >> 8) & 0xFF);
    buffer[v++] = (byte) ((value >> 0) & 0xFF);
  }

  public String toString() {
    return new StringBuffer().append("dimension<").append(Integer.toString(value)).append(">").toString();
  }

}
