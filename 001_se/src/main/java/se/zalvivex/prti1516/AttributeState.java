/*
 * Holds the per-attribute state for one attribute owned by an AttributeInfo: order and transport
 * types copied from the owner, divestiture and acquisition flags, a numeric state indexing
 * STATE_NAMES, a handle and requested handle, and a set of associated Region objects. Each change
 * to that set is paired with addReference or removeReference on the region itself. checkAttribute
 * decides whether a key's subscriptions on an object's class can meet the associated regions and
 * caches the answer. The cache is stamped with the owner's version and holds until that version
 * moves, an association changes, or clearFlags runs.
 */
package se.zalvivex.prti1516;

import hla.rti1516.OrderType;
import hla.rti1516.TransportationType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AttributeState implements Serializable {
    private AttributeInfo owner;
    private OrderType orderType;
    private TransportationType transportType;
    private boolean pendingDivestiture = false;
    private boolean acquisitionPending = false;
    private boolean cancelled = false;
    /**
     * state holds one of these four values, and STATE_NAMES is indexed by them, so both must keep
     * the same order; a state outside 0..3 makes toString throw ArrayIndexOutOfBoundsException.
     */
    static final int NOT_ACQUIRING = 0;
    static final int WILLING_TO_ACQUIRE = 1;
    static final int ACQUIRING = 2;
    static final int TRYING_TO_CANCEL_ACQUISITION = 3;
    static final String[] STATE_NAMES = {
            "NotAcquiring", "WillingToAcquire", "Acquiring", "TryingToCancelAcquisition"
    };
    private int state = 0;
    public final static int ACQUIRE_NONE = 0;
    public final static int ACQUIRE_WILLING = 1;
    public final static int ACQUIRE_ACQUIRING = 2;
    private int handle;
    /**
     * Compared against each associated region's federate handle to pick the associations that
     * count in noAssociationsMatch, canAssociate and toString; it may be null, in which case no
     * region matches.
     */
    private Integer requestedHandle;
    private boolean owned;
    private boolean ownedFlag;
    /**
     * Raw set of Region; membership is paired with a reference on the region, so code that empties
     * it other than through removeAssociation or removeAssociationsFor leaves references held.
     */
    private Set associations;
    private static LockObject lock;
    /**
     * These transient fields are not serialized, so after deserialization regions is null and
     * cacheValid is false, which makes the next checkAttribute recompute.
     */
    private transient List regions;
    private transient boolean regionsUpdated;
    private transient boolean forceFlag;
    private transient boolean fresh;
    private transient boolean cacheValid;
    /**
     * Owner version captured when the cache was filled; isCacheValid compares it with the current
     * version.
     */
    private int timestamp;
    private boolean isHla;
    private int priority;

    AttributeState(AttributeInfo attribute, int _handle, Integer _requestedHandle, boolean _isHla) {
        owner = attribute;
        handle = _handle;
        requestedHandle = _requestedHandle;
        // Order and transport types start as the owner's values and may later be overridden per
        // attribute through the setters.
        orderType = owner.getOrderType();
        transportType = owner.getTransportationType();
        associations = new HashSet();
        regions = new ArrayList();
        regionsUpdated = false;
        forceFlag = false;
        fresh = false;
        cacheValid = false;
        owned = false;
        isHla = _isHla;
        priority = 0;
    }

    /**
     * Drops one reference on every associated region but leaves the associations set itself
     * untouched.
     */
    void notifyAssociates() {
        for (Iterator regionIter = associationIterator(); regionIter.hasNext(); ((Region) regionIter.next()).removeReference())
            ;
    }

    final synchronized AttributeHandle2 getAttributeHandle() {
        return owner.getAttributeHandle();
    }

    final AttributeInfo getOwner() {
        return owner;
    }

    final Integer getOwnerHandle() {
        return owner.getHandleId();
    }

    final boolean isHla() {
        return isHla;
    }

    /**
     * True only while handle is 1; this reads handle, not the owned field behind getFlag or the
     * ownedFlag field.
     */
    boolean isOwned() {
        return handle == 1;
    }

    boolean isRequested() {
        return handle == 2;
    }

    void setHandle(int newHandle, Integer newRequestedHandle) {
        handle = newHandle;
        requestedHandle = newRequestedHandle;
        // Entering handle 1 re-reads order and transport types from the owner, discarding any
        // values set through setOrderType or setTransportType.
        if (handle == 1) {
            refreshOrderType();
            refreshTransportType();
        }
    }

    final Integer getRequestedHandle() {
        return requestedHandle;
    }

    void setCancelled(boolean _cancelled) {
        cancelled = _cancelled;
    }

    boolean isCancelled() {
        return cancelled;
    }

    final void setTransportType(TransportationType type) {
        transportType = type;
    }

    void refreshTransportType() {
        transportType = owner.getTransportationType();
    }

    final TransportationType getTransportType() {
        return transportType;
    }

    final void setOrderType(OrderType type) {
        orderType = type;
    }

    void refreshOrderType() {
        orderType = owner.getOrderType();
    }

    final OrderType getOrderType() {
        return orderType;
    }

    final boolean isPendingDivestiture() {
        return pendingDivestiture;
    }

    final void setPendingDivestiture(boolean _pendingDivestiture) {
        pendingDivestiture = _pendingDivestiture;
    }

    final boolean isAcquisitionPending() {
        return acquisitionPending;
    }

    final void setAcquisitionPending(boolean _acquisitionPending) {
        acquisitionPending = _acquisitionPending;
    }

    /**
     * True for ACQUIRING (2) and TRYING_TO_CANCEL_ACQUISITION (3).
     */
    boolean isAcquiringOrCancelling() {
        return state == 2 || state == 3;
    }

    boolean isWilling() {
        return state == 1;
    }

    final int getState() {
        return state;
    }

    boolean isTryingToCancel() {
        return state == 3;
    }

    final void setState(int n) {
        state = n;
    }

    /**
     * setFlag and getFlag work on the owned field, which is separate from ownedFlag and from
     * isOwned.
     */
    final void setFlag(boolean flag) {
        owned = flag;
    }

    final boolean getFlag() {
        return owned;
    }

    final void setOwnedFlag(boolean _owned) {
        ownedFlag = _owned;
    }

    final boolean isOwnedFlag() {
        return ownedFlag;
    }

    /**
     * Starts an empty region list from the federate's pendingCallbacks and marks it not updated;
     * loadRegionsFrom instead copies a given list and marks it updated.
     */
    void loadRegions(Federate federate) {
        regions = federate.pendingCallbacks.newList();
        regionsUpdated = false;
    }

    void loadRegionsFrom(Federate federate, ArrayList arrayList) {
        regions = federate.pendingCallbacks.copyOf(arrayList);
        regionsUpdated = true;
    }

    final List getRegions(Federate federate) {
        return regions;
    }

    final boolean isRegionsUpdated(Federate federate) {
        return regionsUpdated;
    }

    boolean containsAssociation(Region region) {
        boolean flag;
        Set set = associations;
        // The lookup runs under the associations set's monitor.
        synchronized (set) {
            flag = associations.contains(region);
        }
        return flag;
    }

    int associationCount() {
        return associations.size();
    }

    /**
     * Counts associated regions whose federate handle equals requestedHandle and reports whether
     * there are none; an empty set also gives true. Example: regions of federates 3 and 5 with
     * requestedHandle 4 give n = 0, so true.
     */
    boolean noAssociationsMatch() {
        int n = 0;
        for (Iterator iterator = associations.iterator(); iterator.hasNext(); ) {
            Region region = (Region) iterator.next();
            if (region.getFederateHandle().equals(requestedHandle)) {
                n++;
            }
        }

        return n == 0;
    }

    void addAssociationsTo(HashSet hashSet) {
        hashSet.addAll(associations);
    }

    private Iterator associationIterator() {
        return associations.iterator();
    }

    boolean isAssociated(Integer integer, AttributeLookup lookup) {
        Iterator iterator;
        // With no association for requestedHandle, a plain subscription check on the owner
        // decides; otherwise any associated region inside a subscription region of the key is
        // enough.
        if (noAssociationsMatch()) {
            return owner.isSubscribedBy(integer);
        }
        for (iterator = associationIterator(); iterator.hasNext(); ) {
            Region region = (Region) iterator.next();
            if (owner.isSubscribedInRegion(integer, region, lookup)) {
                return true;
            }
        }

        return false;
    }

    boolean canAssociate(Region region, AttributeLookup lookup) {
        Iterator iterator;
        // With no association for requestedHandle, a region whose refresh returns true is
        // accepted; otherwise the answer is false only when the region and the owner's dimension
        // map both have zero dimensions (0 + 0).
        if (noAssociationsMatch()) {
            if (region.refresh()) {
                return true;
            } else {
                Map hash = owner.getDimensionMap(lookup);
                return region.getDimensionCount() + hash.size() != 0;
            }
        }
        // The refresh result is not used here; the region is refreshed before the overlap tests
        // read it.
        region.refresh();
        Map map = owner.getDimensionMap(lookup);
        iterator = associationIterator();
        while (iterator.hasNext()) {
            Region reg = (Region) iterator.next();
            // Only associations of requestedHandle are tested for overlap with the region, using
            // the owner's dimension map.
            if (reg.getFederateHandle().equals(requestedHandle) && reg.overlaps(region, map)) {
                return true;
            }
        }
        return false;
    }

    void addAssociatedRegions(FederateFilter filter, Federate federate) {
        RegionHandleImpl h1;
        Region region;
        Iterator iterator = filter.iterator();
        while (iterator.hasNext()) {
            h1 = (RegionHandleImpl) iterator.next();
            region = federate.getFederation().findRegion(h1.getRegionIdObject());
            // A handle that the federation cannot resolve is printed with a stack trace and
            // skipped, so the remaining handles are still added.
            if (region == null) {
                System.out.println((new StringBuilder()).append(federate.getName()).append(" Attribute.addAssociatedRegions cannot find ").append(h1.getRegionIdObject()).toString());
                Thread.dumpStack();
                continue;
            }
            addAssociation(region);
        }

    }

    /**
     * The set ignores a duplicate region, but addReference is still called, so adding the same
     * region twice takes two references.
     */
    void addAssociation(Region region) {
        associations.add(region);
        region.addReference();
        cacheValid = false;
    }

    /**
     * removeReference runs even if the region was not in the set.
     */
    void removeAssociation(Region region) {
        associations.remove(region);
        region.removeReference();
        cacheValid = false;
    }

    void removeAssociatedRegions(FederateFilter filter, Federate fed) {
        RegionHandleImpl h1;
        Region region;
        for (Iterator iterator = filter.iterator(); iterator.hasNext(); ) {
            h1 = (RegionHandleImpl) iterator.next();
            region = fed.getFederation().findRegion(h1.getRegionIdObject());
            // Unresolvable handles are skipped silently here, unlike addAssociatedRegions.
            if (region != null) {
                removeAssociation(region);
            }
        }

    }

    /**
     * The parameter shadows the field, so associations are matched against the argument, not the
     * stored requestedHandle.
     */
    void removeAssociationsFor(Integer requestedHandle) {
        Iterator iterator = associations.iterator();
        while (iterator.hasNext()) {
            Region region = (Region) iterator.next();
            if (region.getFederateHandle().equals(requestedHandle)) {
                // Removal goes through the iterator so the set can shrink during the walk without
                // a ConcurrentModificationException.
                iterator.remove();
                region.removeReference();
            }
        }
        cacheValid = false;
    }

    /**
     * Returns the cached forceFlag, calling evaluate first only when the cache is stale.
     */
    boolean checkAttribute(Integer key, ObjectInstance2 object, AttributeLookup lookup) {
        if (!isCacheValid()) {
            evaluate(key, object, lookup);
        }
        return getForceFlag();
    }

    void clearFlags() {
        cacheValid = false;
        fresh = false;
    }

    /**
     * The first argument becomes the value that checkAttribute returns; the second is exposed
     * through isFresh.
     */
    private void updateFlags(boolean endOfRule, boolean checkPending) {
        forceFlag = endOfRule;
        fresh = checkPending;
        cacheValid = true;
        timestamp = owner.getVersion();
    }

    private boolean getForceFlag() {
        return forceFlag;
    }

    boolean isFresh() {
        return fresh;
    }

    // the cached result holds until the owner's version changes
    private boolean isCacheValid() {
        if (cacheValid && timestamp == owner.getVersion()) {
            return true;
        }
        return false;
    }

    private void evaluate(Integer key, ObjectInstance2 object, AttributeLookup lookup) {
        ObjectClass objectClass = object.getObjectClass();
        AttributeInfo attribute = getOwner();
        // A key with no subscription on this object's class gives false without scanning entries.
        if (!attribute.hasSubscription(key, objectClass.getClassHandle())) {
            updateFlags(false, false);
            return;
        }
        for (Iterator iterator = attribute.getSubscriptions(key).iterator(); iterator.hasNext(); ) {
            SubscriptionEntry entry = (SubscriptionEntry) iterator.next();
            // The first entry for the same class handle whose region canAssociate accepts gives
            // true; the remaining entries are not scanned.
            if (entry.getClassHandle().equals(objectClass.getClassHandle()) && canAssociate(entry.getRegion(), lookup)) {
                updateFlags(true, true);
                return;
            }
        }

        updateFlags(false, false);
    }

    void writeAssociations(DataOutputStream out) throws IOException {
        // Writes each associated region's id as an int with no count before them, so the number of
        // ints equals associationCount() at the time of the call.
        for (Iterator iterator = associationIterator(); iterator.hasNext(); out.writeInt(((Region) iterator.next()).getId())) ;
    }

    public String toString() {
        // Gives, for example, Attribute<speed, 7, Acquiring 1 4> for owner name speed, owner
        // handle 7, state 2, handle 1 and requested handle 4.
        return (new StringBuilder()).append("Attribute<").append(owner.getName()).append(", ").append(getOwnerHandle()).append(", ").append(STATE_NAMES[state]).append(" ").append(handle).append(" ").append(requestedHandle).append(">").toString();
    }

    void dump(String prefix) {
        System.out.println((new StringBuilder()).append(prefix).append(toString()).toString());
        prefix = (new StringBuilder()).append(prefix).append("  ").toString();
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        // Each region is followed by a space, so two regions print as [r1 r2 ] on a line indented
        // two spaces past prefix.
        for (Iterator iterator = associations.iterator(); iterator.hasNext(); buffer.append(" ")) {
            Region region = (Region) iterator.next();
            buffer.append(region.toString());
        }

        buffer.append("]");
        System.out.println((new StringBuilder()).append(prefix).append(buffer.toString()).toString());
    }

    public void setPriority(int _priority) {
        priority = _priority;
    }

    public int getPriority() {
        return priority;
    }

    static {
        lock = new LockObject();
    }
}
