package se.zalvivex.prti1516.fdd;

import hla.rti1516.OrderType;
import hla.rti1516.TransportationType;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.collections.MapFactory;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleSetImpl;

/**
 * An attribute of an object class: its dimensions, order and transportation type, and the
 * federates' subscriptions to it. Each subscription is a RegionAssociation of the subscribing
 * class and a region, kept per federate.
 */
public class AttributeClass implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is rebuilt lazily by getHandle after deserialization.
     */
    private transient AttributeHandleImpl handle;

    private final ObjectClass _owner;
    private final Integer _id;
    private final String _name;

    private Integer[] _dimensionIds = new Integer[0];
    /**
     * Dimension handle => full extent of the dimension, as Region.overlaps takes it.
     */
    private final Map _rangeMap;

    private OrderType _orderType;
    private TransportationType _transportationType;
    private boolean _published;

    /**
     * Federate id => HashSet(RegionAssociation).
     */
    private final Map _subscriptions;
    /**
     * Raised on every change of the subscriptions, so callers can tell a cached answer is stale.
     */
    private int _subscriptionGeneration = 0;

    AttributeClass(ObjectClass owner, Integer id, String name) {
        _owner = owner;
        _id = id;
        _name = name;
        _rangeMap = MapFactory.getInstance().createMap();
        _subscriptions = MapFactory.getInstance().createMap();
    }

    public synchronized AttributeHandleImpl getHandle() {
        if (handle == null) {
            handle = new AttributeHandleImpl(_id.intValue());
        }
        return handle;
    }

    public Integer getId() {
        return _id;
    }

    /**
     * The attribute's own handle as an Integer.
     */
    public Integer getClassHandle() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public ObjectClass getObjectClass() {
        return _owner;
    }

    /**
     * Every id must be a dimension of the model.
     */
    void setDimensions(Integer[] dimensionIds, FddModel model) {
        _dimensionIds = dimensionIds;
        _rangeMap.clear();
        for (int i = 0; i < dimensionIds.length; i++) {
            Dimension2 dimension = model.findDimension(dimensionIds[i]);
            _rangeMap.put(dimension.getHandle(), Region.fullExtentOf(dimension));
        }
    }

    public Map getRangeMap() {
        return _rangeMap;
    }

    public DimensionHandleSetImpl getDimensionHandleSet() {
        DimensionHandleSetImpl set = new DimensionHandleSetImpl();
        for (int i = 0; i < _dimensionIds.length; i++) {
            set.addHandle(new DimensionHandleImpl(_dimensionIds[i].intValue()));
        }
        return set;
    }

    public boolean isAvailableDimension(Integer dimensionId) {
        for (int i = 0; i < _dimensionIds.length; i++) {
            if (_dimensionIds[i].equals(dimensionId))
                return true;
        }
        return false;
    }

    void setOrderType(OrderType orderType) {
        _orderType = orderType;
    }

    public OrderType getOrderType() {
        return _orderType;
    }

    void setTransportationType(TransportationType transportationType) {
        _transportationType = transportationType;
    }

    public TransportationType getTransportationType() {
        return _transportationType;
    }

    /**
     * Set for the MOM attributes that count as published from the start.
     */
    void setPublished(boolean published) {
        _published = published;
    }

    /**
     * True for an attribute published from the start, or one the given class (this attribute's
     * own class or a subclass) has registered as published by the federate.
     */
    public boolean isPublishedBy(Integer federateId, ObjectClass objectClass) {
        if (_published)
            return true;
        return objectClass.isPublisher(federateId, this);
    }

    /**
     * A federate updates the attributes it publishes.
     */
    public boolean isUpdatedBy(Integer federateId, ObjectClass objectClass) {
        return isPublishedBy(federateId, objectClass);
    }

    public boolean isSubscribedBy(Integer federateId, Integer classId) {
        return hasSubscription(federateId, classId);
    }

    /**
     * The lock that guards the subscriptions.
     */
    public Object getLock() {
        return this;
    }

    public int getSubscriptionGeneration() {
        return _subscriptionGeneration;
    }

    /**
     * Iterates over Map.Entry: federate id => HashSet(RegionAssociation). Hold getLock while
     * iterating.
     */
    public Iterator subscriberIterator() {
        return _subscriptions.entrySet().iterator();
    }

    /**
     * The federate's region associations, empty if it has none.
     */
    public synchronized Set getRegionAssociations(Integer federateId) {
        Set set = (Set) _subscriptions.get(federateId);
        return set == null ? Collections.EMPTY_SET : set;
    }

    public synchronized boolean hasSubscription(Integer federateId, Integer classId) {
        for (Iterator it = getRegionAssociations(federateId).iterator(); it.hasNext();) {
            RegionAssociation ra = (RegionAssociation) it.next();
            if (ra.getClassId().equals(classId))
                return true;
        }
        return false;
    }

    /**
     * True when the federate subscribes to this attribute at the given class actively (active
     * true) or passively (active false).
     */
    public synchronized boolean isSubscribedBy(Integer federateId, Integer classId, boolean active) {
        for (Iterator it = getRegionAssociations(federateId).iterator(); it.hasNext();) {
            RegionAssociation ra = (RegionAssociation) it.next();
            if (ra.getClassId().equals(classId) && ra.isActiveSubscription() == active)
                return true;
        }
        return false;
    }

    public RegionAssociation findSubscription(Integer federateId, Integer classId, Region region) {
        for (Iterator it = getRegionAssociations(federateId).iterator(); it.hasNext();) {
            RegionAssociation ra = (RegionAssociation) it.next();
            if (ra.getClassId().equals(classId) && ra.getRegion().equals(region))
                return ra;
        }
        return null;
    }

    /**
     * Returns true only when something changed: a new subscription was added, or an existing one
     * for the same class and region flipped its active flag.
     */
    public synchronized boolean addSubscription(FddModel model, Integer federateId, Integer classId,
                                                Region region, boolean active) {
        RegionAssociation ra = findSubscription(federateId, classId, region);
        if (ra != null) {
            if (ra.isActiveSubscription() == active)
                return false;
            ra.setActiveSubscription(active);
        } else {
            Set set = (Set) _subscriptions.get(federateId);
            if (set == null) {
                set = new HashSet();
                _subscriptions.put(federateId, set);
            }
            set.add(new RegionAssociation(classId, region, active));
        }
        _subscriptionGeneration++;
        return true;
    }

    /**
     * Returns true if a subscription was removed. A federate left with none loses its entry.
     */
    public synchronized boolean removeSubscription(Integer federateId, Integer classId, Region region) {
        RegionAssociation ra = findSubscription(federateId, classId, region);
        if (ra == null)
            return false;
        Set set = (Set) _subscriptions.get(federateId);
        set.remove(ra);
        if (set.isEmpty())
            _subscriptions.remove(federateId);
        _subscriptionGeneration++;
        return true;
    }

    /**
     * Drops every subscription of the federate.
     */
    public synchronized void dropFederate(Integer federateId) {
        if (_subscriptions.remove(federateId) != null)
            _subscriptionGeneration++;
    }

    public String toString() {
        // Formats as name<id>, as ObjectClass does.
        return getName() + "<" + getId() + ">";
    }
}
