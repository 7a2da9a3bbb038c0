/*
 * Models one interaction class of the federation object model and links it to its superclass, so
 * that naming, parameter lookup, parameter iteration and some subscription checks walk up the
 * chain of ancestors. Parameters are kept by id, dimensions by handle together with each
 * dimension's full extent, and subscriptions per federate handle as sets of region associations.
 * Every change to a class's subscriptions increments its subscriptionGeneration, and a recipient
 * list stored by setRecipients counts as current only while the sum of these counters over the
 * class and its ancestors is unchanged. Transport and order type, publish and subscribe flags,
 * message counters and a pending list are kept alongside; the cached handle, pending data and
 * recipient cache are transient and not serialized.
 */
package se.zalvivex.prti1516.fdd;

import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.NameNotFound;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.TransportationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.util.StringUtil;

public class InteractionClass implements Serializable {
    /**
     * Transient and created lazily by getHandle, so a deserialized instance builds a fresh handle
     * on first use.
     */
    private transient InteractionClassHandleImpl cache;
    private HashMap attributes; // <Integer, ParameterDefinition>
    /**
     * Maps a federate handle to that federate's set of region subscriptions; removeSubscription
     * drops a key once its set is empty, and removeSubscriptions drops it outright.
     */
    private HashMap subscriptions; // <Integer, HashSet<RegionAssociation>>
    private Integer handle;
    private InteractionClass superClass;
    private TransportationType transportType;
    /**
     * Not set by the constructor, so it stays null until setOrderType is called, while
     * transportType starts as HLA_RELIABLE.
     */
    private OrderType orderType;
    /**
     * Holds the dotted path from the root class: a class B under A, itself under R, is named
     * R.A.B.
     */
    private String name;
    private Integer[] attributeHandles; // dimension ids
    private boolean published;
    private boolean subscribed;
    private boolean momClass = false;
    private boolean selfIncluded = false;
    /**
     * sendCount is raised by each countReliableSent and countBestEffortSent call as well as by
     * direct incrementSendCount calls; deliverCount likewise by both release methods.
     */
    private int sendCount = 0;
    private int receiveCount = 0;
    private int deliverCount = 0;
    private int discardCount = 0;
    private int reliableSentCount = 0;
    private int bestEffortSentCount = 0;
    private int reliableReceivedCount = 0;
    private int bestEffortReceivedCount = 0;
    /**
     * Transient, so after deserialization pending is null and hasPending false; getPending turns a
     * null list into the empty list.
     */
    private transient List pending = null;
    private transient boolean hasPending;
    private Map parameterMap; // <DimensionHandleImpl, full extent of the dimension>
    /**
     * The recipients stored by setRecipients, valid while the subscriptions of this class and its
     * ancestors are as they were then.
     */
    private transient ArrayList recipientList;
    /**
     * The chain sum recorded by setRecipients, compared by isUnrestricted against the current sum.
     */
    private transient int recipientGeneration;
    /**
     * Only ever incremented, by each subscription change of this class; chainGeneration sums it
     * over the ancestors.
     */
    private int subscriptionGeneration = 0;

    /**
     * The superclass must already be fully named, since its name is copied into this one's at
     * construction time.
     */
    InteractionClass(Integer handle, String name, InteractionClass superClass) {
        this.superClass = superClass;
        if (superClass != null) {
            this.name = superClass.getName() + "." + name;
        } else {
            this.name = name;
        }
        attributes = new HashMap();
        this.handle = handle;
        published = false;
        subscribed = false;
        transportType = TransportationType.HLA_RELIABLE;
        subscriptions = new HashMap();
        pending = Collections.EMPTY_LIST;
        hasPending = false;
    }

    /**
     * Synchronized so concurrent first calls create one shared handle object instead of several.
     */
    public synchronized InteractionClassHandleImpl getHandle() {
        if (cache == null) {
            cache = new InteractionClassHandleImpl(handle.intValue());
        }

        return cache;
    }

    /**
     * Walks up the superclass chain comparing handles by equals, so a class counts as its own
     * ancestor.
     */
    boolean isSelfOrAncestor(Integer classHandle) {
        if (handle.equals(classHandle)) {
            return true;
        }
        if (superClass != null) {
            return superClass.isSelfOrAncestor(classHandle);
        } else {
            return false;
        }
    }

    /**
     * True also when both are the same class.
     */
    public boolean isSubclassOf(InteractionClass interactionClass) {
        return isSelfOrAncestor(interactionClass.getClassId());
    }

    public Integer getClassId() {
        return handle;
    }

    public Integer getId() {
        return handle;
    }

    public String getName() {
        return name;
    }

    /**
     * setDimensions must have been called first; with a null array this method,
     * getDimensionHandleSet and isAvailableDimension throw NullPointerException.
     */
    public int getAttributeCount() {
        return attributeHandles.length;
    }

    /**
     * Builds a fresh set on each call, one DimensionHandleImpl per stored dimension id.
     */
    public final DimensionHandleSetImpl getDimensionHandleSet() {
        DimensionHandleSetImpl handleSet = new DimensionHandleSetImpl();
        for (int i = 0; i < attributeHandles.length; i++) {
            Integer h = (Integer) attributeHandles[i];
            handleSet.addHandle(new DimensionHandleImpl(h.intValue()));
        }
        return handleSet;
    }

    /**
     * The dimensions' full extents, keyed by dimension handle, as Region.overlaps takes them.
     * Built by setDimensions.
     */
    final Map getParameterMap() {
        return parameterMap;
    }

    public boolean isSelfIncluded() {
        return selfIncluded;
    }

    void setSelfIncluded(boolean flag) {
        selfIncluded = flag;
    }

    void incrementSendCount() {
        sendCount++;
    }

    public void countReliableSent() {
        incrementSendCount();
        reliableSentCount++;
    }

    public void countBestEffortSent() {
        incrementSendCount();
        bestEffortSentCount++;
    }

    public int getSentCountReliable() {
        return reliableSentCount;
    }

    public int getSentCountBestEffort() {
        return bestEffortSentCount;
    }

    int getSendCount() {
        return sendCount;
    }

    void incrementReceiveCount() {
        receiveCount++;
    }

    int getReceiveCount() {
        return receiveCount;
    }

    void incrementDeliverCount() {
        deliverCount++;
    }

    public void releaseReliable() {
        incrementDeliverCount();
        reliableReceivedCount++;
    }

    public void releaseBestEffort() {
        incrementDeliverCount();
        bestEffortReceivedCount++;
    }

    public int getReceivedCountReliable() {
        return reliableReceivedCount;
    }

    public int getReceivedCountBestEffort() {
        return bestEffortReceivedCount;
    }

    int getDeliverCount() {
        return deliverCount;
    }

    void incrementDiscardCount() {
        discardCount++;
    }

    int getDiscardCount() {
        return discardCount;
    }

    /**
     * Returns early when nothing was set; otherwise a non-empty list is replaced by the empty list
     * without being modified itself, and the flag is cleared.
     */
    public void clearPending() {
        if (!hasPending) {
            return;
        }

        if (pending != null && !pending.isEmpty()) {
            pending = Collections.EMPTY_LIST;
        }
        hasPending = false;
    }

    /**
     * Stores the caller's list itself, not a copy, and marks the class as having pending data even
     * when the list is empty.
     */
    void setPending(List pendingValue) {
        pending = pendingValue;
        hasPending = true;
    }

    List getPending() {
        if (pending == null) {
            pending = Collections.EMPTY_LIST;
        }
        return pending;
    }

    final boolean hasPending() {
        return hasPending;
    }

    /**
     * Own parameters only; hierarchyIterator adds the inherited ones.
     */
    public Iterator iterateParameters() {
        return attributes.values().iterator();
    }

    Iterator hierarchyIterator() {
        return new HierarchyIterator();
    }

    /** Own and inherited parameters, as the explorer's FOM page lists them. */
    public Iterator getParameters() {
        return hierarchyIterator();
    }

    int attributeCount() {
        return attributes.size();
    }

    /**
     * Own count plus every ancestor's, by recursion: two own and three in the parent give five. A
     * parameter id defined at two levels is counted at each.
     */
    int totalAttributeCount() {
        int count = attributeCount();
        if (superClass != null) {
            count += superClass.totalAttributeCount();
        }
        return count;
    }

    void addParameter(ParameterDefinition attribute) {
        attributes.put(attribute.getParameterId(), attribute);
    }

    /**
     * Own parameters are searched before the superclass, so a parameter with the same id here
     * hides the ancestor's; null when no class in the chain has it.
     */
    public ParameterDefinition findParameter(Integer parameterHandle) {
        ParameterDefinition attribute = (ParameterDefinition) attributes.get(parameterHandle);
        if (attribute == null) {
            if (superClass != null) {
                return superClass.findParameter(parameterHandle);
            } else {
                return null;
            }
        }
        return attribute;
    }

    /**
     * Compares names with StringUtil.namesMatch, checking own parameters before each ancestor; the
     * first match wins.
     */
    public ParameterDefinition findParameterByName(String attributeName) {
        Iterator iter = attributes.values().iterator();
        while (iter.hasNext()) {
            ParameterDefinition attribute = (ParameterDefinition) iter.next();
            if (StringUtil.namesMatch(attribute.getName(), attributeName)) {
                return attribute;
            }
        }
        if (superClass != null) {
            return superClass.findParameterByName(attributeName);
        } else {
            return null;
        }
    }

    /**
     * Same lookup as findParameter, but a miss throws InteractionParameterNotDefined naming the
     * handle.
     */
    public ParameterDefinition requireParameter(Integer parameterHandle) throws InteractionParameterNotDefined {
        ParameterDefinition attribute = findParameter(parameterHandle);
        if (attribute == null) {
            throw new InteractionParameterNotDefined(
                    "Parameter " + parameterHandle
                            + " not defined."
                            + " (909145001)");
        }
        return attribute;
    }

    public ParameterDefinition getParameter(Integer parameterHandle) throws InteractionParameterNotDefined {
        return requireParameter(parameterHandle);
    }

    /**
     * Name lookup as findParameterByName; a miss throws NameNotFound.
     */
    public ParameterDefinition getParameterByName(String attributeName) throws NameNotFound {
        ParameterDefinition attribute = findParameterByName(attributeName);
        if (attribute == null) {
            throw new NameNotFound(
                    "Parameter " + attributeName
                            + " not known."
                            + " (909145002)");
        }
        return attribute;
    }

    /**
     * The iterator must yield ParameterDefinition objects, otherwise the cast fails.
     */
    public ParameterDefinition nextAttribute(Iterator attrIter) {
        return (ParameterDefinition) attrIter.next();
    }

    public InteractionClass getSuperClass() {
        return superClass;
    }

    public InteractionClass getParent() {
        return getSuperClass();
    }

    public void setTransportType(TransportationType transportTypeValue) {
        transportType = transportTypeValue;
    }

    void setTransportationType(TransportationType transportTypeValue) {
        setTransportType(transportTypeValue);
    }

    public TransportationType getTransportType() {
        return transportType;
    }

    public void setOrderType(OrderType orderTypeValue) {
        orderType = orderTypeValue;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    /**
     * Every id must be a dimension of the model.
     */
    void setDimensions(Integer[] attrs, FddModel model) {
        // Keeps the caller's array itself; parameterMap is rebuilt from scratch, so dimensions
        // from an earlier call do not remain.
        attributeHandles = attrs;
        parameterMap = new HashMap();
        for (int i = 0; i < attrs.length; i++) {
            Dimension2 dimension = model.findDimension(attrs[i]);
            parameterMap.put(dimension.getHandle(), Region.fullExtentOf(dimension));
        }
    }

    Integer[] getAttributeHandles() {
        return attributeHandles;
    }

    void setMOMclass(boolean flag) {
        momClass = flag;
    }

    public boolean isMOMclass() {
        return momClass;
    }

    /**
     * Linear scan using equals, so a different Integer object with the same value matches.
     */
    public boolean isAvailableDimension(Integer attributeHandle) {
        boolean found = false;

        for (int i = 0; i < attributeHandles.length; i++) {
            if (attributeHandles[i].equals(attributeHandle)) {
                found = true;
                break;
            }
        }

        return found;
    }

    public final void setPublished(boolean publishedValue) {
        published = publishedValue;
    }

    public final boolean isPublished() {
        return published;
    }

    public final void setSubscribed(boolean subscribedValue) {
        subscribed = subscribedValue;
    }

    public final boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Returns the region of the first of this federate's subscriptions, active or not, that
     * overlaps the given region over the class's dimension extents; with several matches the pick
     * follows HashSet iteration order, which is unspecified.
     */
    Region findMatchingSubscription(Integer federateHandle, Region region) {
        Iterator i = getSubscriptions(federateHandle).iterator();
        while (i.hasNext()) {
            RegionAssociation s = (RegionAssociation) i.next();
            if (s.getRegion().overlaps(region, getParameterMap())) {
                return s.getRegion();
            }
        }
        return null;
    }

    /**
     * Region handles must be RegionHandleImpl; handles unknown to the registry are skipped, and
     * the first region with a matching subscription decides the result.
     */
    public Region findMatchingSubscriptionForRegions(Integer federateHandle,
            RegionHandleSet regions, RegionRegistry registry) {
        Iterator i = regions.iterator();
        while (i.hasNext()) {
            RegionHandleImpl h = (RegionHandleImpl) i.next();
            Region r = registry.findRegion(h.toInteger());
            if (r != null) {
                Region match = findMatchingSubscription(federateHandle, r);
                if (match != null) {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Takes every federate that has a subscription entry on this class alone, without regard to
     * regions, activity or ancestors; the caller's own handle is left out unless selfIncluded is
     * set.
     */
    public HashSet collectSubscribers(Integer federateHandle) {
        HashSet handleSet = new HashSet();
        Iterator i = subscriptions.keySet().iterator();
        while (i.hasNext()) {
            Integer handle = (Integer) i.next();
            if (!handle.equals(federateHandle) || isSelfIncluded()) {
                handleSet.add(handle);
            }
        }
        return handleSet;
    }

    /**
     * Unlike collectSubscribers, the caller's own handle is always skipped here regardless of
     * selfIncluded, and a federate is added once any one of its regions overlaps, whether that
     * subscription is active or not.
     */
    private HashSet collectMatchingHandles(Integer federateHandle,
            Region region)
            throws RTIinternalError {
        HashSet handleSet = new HashSet();
        Iterator i = subscriptions.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Integer sh = (Integer) entry.getKey();
            if (sh.equals(federateHandle)) {
                continue;
            }
            Iterator j = ((HashSet) entry.getValue()).iterator();
            while (j.hasNext()) {
                RegionAssociation subscription = (RegionAssociation) j.next();
                if (region.overlaps(subscription.getRegion(), getParameterMap())) {
                    handleSet.add(sh);
                    break;
                }
            }
        }

        return handleSet;
    }

    /**
     * Union of matches over all given regions, so a federate overlapping several of them appears
     * once.
     */
    public HashSet collectRecipients(Integer federateHandle, RegionHandleSetImpl handleSet, 
            RegionRegistry registry)
            throws RTIinternalError {
        HashSet subscriberHandles = new HashSet();
        Iterator i = handleSet.iterator();
        while (i.hasNext()) {
            RegionHandleImpl h = (RegionHandleImpl) i.next();
            subscriberHandles.addAll(collectMatchingHandles(federateHandle,
                    registry.getRegionById(h.toInteger())));
        }
        return subscriberHandles;
    }

    /**
     * True while the list stored by setRecipients still holds: no subscription of this class or
     * an ancestor has changed since.
     */
    public boolean isUnrestricted() {
        return recipientList != null && recipientGeneration == chainGeneration();
    }

    /**
     * Records the chain sum now, so the list stays valid only until some subscription of this
     * class or an ancestor changes. Example: generations 2 here and 3 in the parent store 5; a
     * change in the parent makes the sum 6 and isUnrestricted false.
     */
    public void setRecipients(ArrayList recipients) {
        recipientList = recipients;
        recipientGeneration = chainGeneration();
    }

    public ArrayList getRecipientList() {
        return recipientList;
    }

    /**
     * Because every counter only grows, any subscription change along the chain raises the sum.
     */
    private int chainGeneration() {
        int sum = 0;
        for (InteractionClass ic = this; ic != null; ic = ic.getSuperClass()) {
            sum += ic.subscriptionGeneration;
        }
        return sum;
    }

    /**
     * Returns the live set, so changes through it reach the map, or the shared immutable empty set
     * for a federate without subscriptions.
     */
    public Set getSubscriptions(Integer federateHandle) {
        HashSet subscriptionSet = (HashSet) subscriptions.get(federateHandle);
        if (subscriptionSet != null) {
            return subscriptionSet;
        } else {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Matches by Region.equals, not by overlap.
     */
    public RegionAssociation getRegionSubscription(Integer federateHandle, Region region) {
        Iterator i = getSubscriptions(federateHandle).iterator();
        while (i.hasNext()) {
            RegionAssociation s = (RegionAssociation) i.next();
            if (s.getRegion().equals(region)) {
                return s;
            }
        }
        return null;
    }

    /**
     * An existing subscription whose active flag already equals active gives false and leaves
     * subscriptionGeneration unchanged; flipping the flag or adding a new association gives true
     * and bumps it.
     */
    public boolean updateSubscription(Integer federateHandle, Region region,
            boolean active) {
        boolean result = false;

        RegionAssociation subscription = getRegionSubscription(federateHandle, region);
        if (subscription != null) {
            if (subscription.isActiveSubscription() != active) {
                subscription.setActiveSubscription(active);
                result = true;
            }
        } else {
            addSubscription(federateHandle, new RegionAssociation(getClassId(), region,
                    active));
            result = true;
        }
        if (result) {
            subscriptionGeneration++;
        }

        return result;
    }

    private void addSubscription(Integer federateHandle, RegionAssociation subscription) {
        Set subscriptionSet = (Set) subscriptions.get(federateHandle);
        if (subscriptionSet == null) {
            subscriptionSet = new HashSet();
            subscriptions.put(federateHandle, subscriptionSet);
        }
        subscriptionSet.add(subscription);
    }

    /**
     * Bumps the generation even when the federate had no subscriptions, which only makes a stored
     * recipient list stale.
     */
    public void removeSubscriptions(Integer federateHandle) {
        subscriptions.remove(federateHandle);
        subscriptionGeneration++;
    }

    public void removeSubscription(Integer federateHandle, Region region) {
        Set subscriptionSet = getSubscriptions(federateHandle);
        Iterator i = subscriptionSet.iterator();
        while (i.hasNext()) {
            RegionAssociation s = (RegionAssociation) i.next();
            if (s.getRegion().equals(region)) {
                // The loop returns right after the remove, so the iterator is never advanced over
                // the modified set.
                subscriptionSet.remove(s);
                subscriptionGeneration++;
                // Dropping the empty set keeps isSubscribed(federateHandle) and collectSubscribers
                // in line with the remaining subscriptions.
                if (subscriptionSet.isEmpty()) {
                    subscriptions.remove(federateHandle);
                }
                return;
            }
        }
    }

    /**
     * Searches this class and every ancestor for an active subscription held by any federate other
     * than the given one.
     */
    public boolean hasActiveSubscriptionExcept(Integer federateHandle) {
        InteractionClass ic = this;
        while (ic != null) {
            Iterator i = ic.subscriptions.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                if (((Integer) entry.getKey()).equals(federateHandle)) {
                    continue;
                }
                Iterator j = ((HashSet) entry.getValue()).iterator();
                while (j.hasNext()) {
                    RegionAssociation s = (RegionAssociation) j.next();
                    if (s.isActiveSubscription()) {
                        return true;
                    }
                }
            }
            ic = ic.getSuperClass();
        }
        return false;
    }

    /**
     * Independent of the subscribed flag set by setSubscribed; true when the federate has any
     * subscription entry on this class, active or not.
     */
    public boolean isSubscribed(Integer federateHandle) {
        return !getSubscriptions(federateHandle).isEmpty();
    }

    /**
     * This and hasInactiveSubscription check only this class's subscriptions, not those of
     * ancestors.
     */
    public boolean hasActiveSubscription(Integer federateHandle) {
        Iterator i = getSubscriptions(federateHandle).iterator();
        while (i.hasNext()) {
            RegionAssociation s = (RegionAssociation) i.next();
            if (s.isActiveSubscription()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasInactiveSubscription(Integer federateHandle) {
        Iterator i = getSubscriptions(federateHandle).iterator();
        while (i.hasNext()) {
            RegionAssociation s = (RegionAssociation) i.next();
            if (!s.isActiveSubscription()) {
                return true;
            }
        }
        return false;
    }

    public boolean isRegionSubscribed(Integer federateHandle, Region region) {
        return (getRegionSubscription(federateHandle, region) != null);
    }

    /**
     * Prints the class, its superclass and its own parameters to standard output; inherited
     * parameters are not listed.
     */
    void dump(String indent) {
        System.out.println(indent + toString());
        if (superClass != null) {
            System.out.println(indent + "  " + "SuperClass "
                    + superClass.toString());
        }
        System.out.println(indent + "  Attributes:");
        Iterator i = iterateParameters();
        while (i.hasNext()) {
            ParameterDefinition attribute = nextAttribute(i);
            System.out.println(indent + "    " + attribute.toString());
        }
    }

    /**
     * Yields own parameters first, then each ancestor's in turn, toward the root.
     */
    private class HierarchyIterator implements Iterator {
        private InteractionClass current;
        private Iterator iterator;

        public boolean hasNext() {
            if (current == null) {
                return false;
            }
            // hasNext moves to the next ancestor with parameters, so next must be preceded by
            // hasNext; calling next when the current class is exhausted throws
            // NoSuchElementException even if an ancestor has more.
            while (!iterator.hasNext()) {
                current = current.getParent();
                if (current == null) {
                    return false;
                }
                iterator = current.iterateParameters();
            }
            return true;
        }

        public Object next() {
            return iterator.next();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        HierarchyIterator() {
            current = InteractionClass.this;
            iterator = iterateParameters();
        }
    }
}
