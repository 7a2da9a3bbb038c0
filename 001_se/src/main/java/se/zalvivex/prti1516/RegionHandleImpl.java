/*
 * Identifies a region by an int id: equality and hashCode use only that id, and encode writes it
 * as four big-endian bytes. resolveRegion looks the region up in the federate's federation each
 * time it is called.
 */
package se.zalvivex.prti1516;

import hla.rti1516.RegionHandle;

class RegionHandleImpl implements RegionHandle {
    private final int regionId;
    private Region cachedRegion;

    RegionHandleImpl(final int regionId) {
        this.regionId = regionId;
    }
    
    synchronized Region resolveRegion(final Federate federate) {
        Region region = federate.federation.getRegion(new Integer(regionId));
        return region;
    }

    public boolean equals(final Object obj) {
        boolean result = false;
        if ((obj != null) && (obj instanceof RegionHandleImpl)) {
            result = ((RegionHandleImpl)obj).regionId == regionId;
        }
        return result;
    }

    Integer getRegionIdObject() {
        return new Integer(regionId);
    }

    int getRegionId() {
        return regionId;
    }
    
    public int hashCode() {
        return regionId;
    }

    public int encodedLength() {
        return 4;
    }

    /**
     * Writes the most significant byte first, into offset through offset+3; for example, id 258
     * gives 00 00 01 02. Fewer than four free bytes from offset throw
     * ArrayIndexOutOfBoundsException.
     */
    public void encode(byte[] buffer, int offset) {
        int at = offset + 0;
        buffer[at++] = (byte) ((regionId >> 24) & 0xff);
        buffer[at++] = (byte) ((regionId >> 16) & 0xff);
        buffer[at++] = (byte) ((regionId >> 8) & 0xff);
        buffer[at++] = (byte) ((regionId >> 0) & 0xff);
    }

    public String toString() {
        return "region<" + Integer.toString(regionId) + ">"; 
    }
}
