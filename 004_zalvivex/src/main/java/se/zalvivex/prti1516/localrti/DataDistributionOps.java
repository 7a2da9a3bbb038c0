/*
 * Implements region management, interaction sending and attribute-update distribution as static
 * operations on a Federate and its Federation. Region calls check the handle, change the
 * Federation's region registry and then notify every PeerFederate: connect on create, disconnect
 * on commit, reconnect on delete. Interaction sends go through a save/restore guard and checks
 * that the class is published and its parameters exist. MOM classes are then handled locally, and
 * other classes go to recipients found from class subscribers and regions, which may be collapsed
 * into one multicast LRC target. Attribute updates are split into four order/transport lists owned
 * by the Federate, grouped per target using per-attribute cached receivers, and sent; those lists,
 * the send map and the subscriber scratch set are emptied before each call returns.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.LogicalTime;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TransportationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.config.ServiceLevelNames;
import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.Dimension2;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.fdd.RegionAssociation;
import se.zalvivex.prti1516.fdd.RegionRegistry;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.handles.HashAttributeHandleValueMap;
import se.zalvivex.prti1516.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.util.DebugLog;

/**
 * Cannot be instantiated; every method is static and takes the Federate whose federation, scratch
 * collections and counters it reads and changes.
 */
class DataDistributionOps {

    /**
     * Read once at class load from a system property that defaults to "true"; Boolean.valueOf
     * gives false for any other text, including an explicit "false". In the shown code it is only
     * printed by the static block.
     */
    private static final boolean disableSenderSideFiltering =
            Boolean.valueOf(System.getProperty("se.zalvivex.prti1516.disableSenderSideFiltering", "true")).booleanValue();

    /**
     * Boolean.getBoolean is false unless the property is set to "true". When set, sendInteraction
     * returns at once without sending, while the time and region variants do not consult it.
     */
    private static final boolean dropAllInteractions =
            Boolean.getBoolean("se.zalvivex.prti1516.dropAllInteractions");


    static {
        // Prints the resolved filtering setting once per class load, only when the printSettings
        // property is "true".
        if (Boolean.getBoolean("se.zalvivex.prti1516.printSettings")) {
            System.out.println("se.zalvivex.prti1516.disableSenderSideFiltering = " + disableSenderSideFiltering);
        }
    }

    /**
     * Private, so the class is only used through its static methods.
     */
    private DataDistributionOps() {
    }

    /* ******************************************************
       RegionManagement Services
       ****************************************************** */

    static Region createRegion(DimensionHandleSet dhSet, Federate requestingFederate)
            throws InvalidDimensionHandle, RTIinternalError {

        // The adapter check runs before the null check, so a failing check is reported even for a
        // null handle set.
        requestingFederate.checkAdapterLicense();
        if (dhSet == null) {
            throw new InvalidDimensionHandle("Dimension Handles is null");
        }

        try {
            Federation federation = requestingFederate._federation;
            // The region id is derived from the requesting federate's id and obtained before any
            // dimension handle is resolved.
            Integer regionId = federation.generateRegionId(requestingFederate.getFederateId());

            // Collected into a HashSet, so handles that resolve to equal Dimension2 objects are
            // kept once; an empty handle set yields a region with no dimensions.
            Set dimensions = new HashSet(dhSet.size());
            for (Iterator iterator = dhSet.iterator(); iterator.hasNext(); ) {
                // The cast assumes this library's handle class; any other DimensionHandle
                // implementation fails with ClassCastException rather than InvalidDimensionHandle.
                DimensionHandleImpl h = (DimensionHandleImpl) iterator.next();
                Dimension2 dim = federation.getDimension(h);
                if (dim == null) {
                    throw new InvalidDimensionHandle("Cannot resolve dimension handle (909001001");
                }
                dimensions.add(dim);
            }

            // Create the region from the specification
            Region region = new Region(regionId, dimensions, requestingFederate.getFederateId());
            // The region is registered locally before peers hear of it, so registry lookups made
            // while peers are being notified can already find it.
            federation.addRegion(region);

            // Inform all peer LRCs
            PeerFederate[] federates = federation.getFederates();
            for (int i = 0; i < federates.length; ++i) {
                // Each peer LRC is given the new region through connect, one peer at a time in
                // array order.
                federates[i].connect(region);
            }
            return region;

        }
        catch (IllegalArgumentException e) {
            // Any IllegalArgumentException thrown inside the try, from dimension lookup, id
            // generation or the Region constructor, is reported as an invalid dimension handle.
            throw new InvalidDimensionHandle("Invalid dimension handle909000000");
        }
    }

    /**
     * The size of a dimension is its upper bound; setRangeBounds accepts an upper bound equal to
     * this value, so a dimension with upper bound 100 allows the range [0,100].
     */
    static long getDimensionSize(DimensionHandleImpl dhImpl, Federate requestingFederate) throws InvalidDimensionHandle {
        if (dhImpl == null) {
            throw new InvalidDimensionHandle("DimensionHandleImpl is null909152000");
        }
        Federation federation = requestingFederate.getFederation();
        Dimension2 dim = federation.getDimension(dhImpl);
        if (dim == null) {
            throw new InvalidDimensionHandle("Cannot resolve dimension handle (909152000)");
        }
        return dim.getUpperBound();
    }

    /**
     * Looks up the object class by integer handle, then the attribute inside it, and returns the
     * attribute's dimension set. Only ObjectClassNotDefined is translated; an unknown attribute is
     * not mapped to AttributeNotDefined here.
     */
    static DimensionHandleSet getAttributeDimensions(ObjectClassHandleImpl classHandle,
                                                     AttributeHandleImpl attrHandle,
                                                     Federate federate)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined {

        if (classHandle == null) {
            throw new InvalidObjectClassHandle("Object Class Handle is null909152000");
        }
        if (attrHandle == null) {
            throw new InvalidAttributeHandle("Attribute Handle is null909152000");
        }

        try {
            Federation federation = federate.getFederation();
            ObjectClass objectClass = federation.getObjectClass(classHandle.toInteger());
            federate._federation.getFdd();
            Integer attrKey = attrHandle.toHandle();
            AttributeClass attrId = objectClass.getAttribute(attrKey);
            return attrId.getDimensionHandleSet();
        }
        catch (ObjectClassNotDefined e) {
            throw new InvalidObjectClassHandle("Object Class Handle is not defined909152000");
        }
    }

    /**
     * requireInteractionClass throws InteractionClassNotDefined for an unknown handle, and it is
     * rethrown as InvalidInteractionClassHandle, the exception the declared signature allows.
     */
    static DimensionHandleSet getInteractionDimensions(InteractionClassHandleImpl classHandle, Federate federateImplementation)
            throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        federateImplementation.checkAdapterLicense();

        if (classHandle == null) {
            throw new InvalidInteractionClassHandle("Interaction Class Handle is null909152000");
        }
        try {
            Federation federation = federateImplementation.getFederation();
            InteractionClass intcClass = federation.requireInteractionClass(classHandle.toInteger());
            return intcClass.getDimensionHandleSet();
        }
        catch (InteractionClassNotDefined e) {
            throw new InvalidInteractionClassHandle("Interaction Class Handle is not defined909152000");
        }
    }

    /**
     * Returns the dimensions of a region without any commit requirement, unlike getRangeBounds.
     */
    static DimensionHandleSet getRegionDimensions(RegionHandle regionHandle, Federate requestingFederate) throws InvalidRegion {
        if (regionHandle == null) {
            throw new InvalidRegion("Get Dimension Handle Set: Region Handle is null (909152003)");
        }
        // A ConveyedRegion answers from its own data, with no registry lookup and no deleted
        // check.
        if (regionHandle instanceof ConveyedRegion) {
            return ((ConveyedRegion) regionHandle).getDimensionHandles();
        }

        RegionHandleImpl impl = (RegionHandleImpl) regionHandle;
        Federation federation = requestingFederate.getFederation();
        // Only regions in this federation's registry are answered; a handle that is not found
        // there ends in InvalidRegion.
        Region region = federation.getRegionById(impl.toInteger());
        if (region == null) {
            federation.getForeignRegion(impl.toInteger());
            throw new InvalidRegion("Get Dimension Handle Set. Foreign region. (909152003)");
        }

        // Deleted regions can still be returned by getRegionById, so the deleted flag is checked
        // separately.
        if (region.isDeleted()) {
            throw new InvalidRegion("Get Dimension Handle Set: Region is deleted (909152003)");
        }

        return region.getDimensionHandleSet();
    }

    /**
     * Returns the committed bounds of one dimension; bounds set through setRangeBounds but not yet
     * committed cannot be read here.
     */
    static RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandleImpl dhImpl, Federate requestingFederate)
            throws InvalidRegion, RegionDoesNotContainSpecifiedDimension {

        if (regionHandle == null) {
            throw new InvalidRegion("Get Range Bounds: Region Handle is null (909152003)");
        }

        // A ConveyedRegion answers from its own stored ranges and skips the deleted and commit
        // checks below.
        if (regionHandle instanceof ConveyedRegion) {
            return ((ConveyedRegion) regionHandle).getRange(dhImpl);
        }

        RegionHandleImpl rhImpl = (RegionHandleImpl) regionHandle;
        Federation federation = requestingFederate._federation;
        Region region = federation.getRegionById(rhImpl.toInteger());
        if (region == null) {
            throw new InvalidRegion("Invalid region handle (909152003)");
        }
        if (region.isDeleted()) {
            throw new InvalidRegion("Get Range Bounds: Region is deleted (909152003)");
        }
        // A region whose bounds have not all been committed is rejected as not being a region
        // specification.
        if (!region.isAllBoundsCommitted()) {
            throw new InvalidRegion("Get Range Bounds: Region is not a Region Specification (909152003)");
        }

        return region.getRangeBounds(dhImpl);
    }

    /**
     * Stores the bounds as pending on the region; they take effect only when
     * commitRegionModifications commits the region. The checks run in order: null handle, conveyed
     * region, registry lookup, deleted, dimension resolvable, null bounds, lower >= 0, upper
     * within the dimension, lower < upper.
     */
    static void setRangeBounds(RegionHandle regionHandle,
                               DimensionHandleImpl dhImpl,
                               RangeBounds bounds,
                               Federate requestingFederate)
            throws InvalidRegion,
            RegionDoesNotContainSpecifiedDimension,
            InvalidRangeBound,
            RegionDoesNotContainSpecifiedDimension,
            RegionNotCreatedByThisFederate {

        if (regionHandle == null) {
            throw new InvalidRegion("Get Range Bounds: Region Handle is null (909152003)");
        }
        // A conveyed region belongs to another federate, so its bounds cannot be changed from
        // here.
        if (regionHandle instanceof ConveyedRegion) {
            throw new RegionNotCreatedByThisFederate("Cannot set range bounds on conveyed region (909152003)");
        }

        RegionHandleImpl rhImpl = (RegionHandleImpl) regionHandle;
        Federation federation = requestingFederate._federation;
        Region region = federation.getRegionById(rhImpl.toInteger());
        if (region == null) {
            throw new InvalidRegion("Set Range Bounds: No such region (909152003)");
        }
        if (region.isDeleted()) {
            throw new InvalidRegion("Set Range Bounds: Region is deleted (909152003)");
        }

        // This step only checks that the federation can resolve the dimension handle; a failure is
        // reported as the region not containing the dimension.
        Dimension2 dim = federation.getDimension(dhImpl);
        if (dim == null) {
            throw new RegionDoesNotContainSpecifiedDimension("Set Range Bounds: Cannot resolve dimension handle (909152003)");
        }

        if (bounds == null) {
            throw new InvalidRangeBound("Set Range Bounds: Range bounds is null (909152003)");
        }
        // With a dimension upper bound of 100: [0,100] passes, [-1,50] fails here, [5,101] fails
        // on the next check and [10,10] fails on lower >= upper.
        if (bounds.lower < 0) {
            throw new InvalidRangeBound("Set Range Bounds: lower bound cannot be < 0 (909152003)");
        }
        if (bounds.upper > dim.getUpperBound()) {
            throw new InvalidRangeBound("Set Range Bounds: " +
                    "upper bound > dimension's upper bound (" + dim.getUpperBound() + ")" +
                    " (909152003)");
        }
        if (bounds.lower >= bounds.upper) {
            throw new InvalidRangeBound("Set Range Bounds: Lower bound >= upper bound (909152003)");
        }

        // The range is stored as pending; nothing is sent to peers until commitRegion runs.
        region.setPendingRangeBounds(dhImpl, bounds);
    }

    /**
     * Commits one region: pending bounds become current, every peer is told through disconnect,
     * and the federate refreshes attributes bound to the region. It does no null or deleted check
     * of its own; commitRegionModifications does those first.
     */
    static void commitRegion(Region region, Federate requestingFederate)
            throws InvalidRegion, RTIinternalError {
        requestingFederate.checkAdapterLicense();
        region.commitPendingBounds();

        // Inform all other LRCs that the bounds here has been committed.
        PeerFederate[] federates = requestingFederate._federation.getFederates();
        for (int i = 0; i < federates.length; ++i) {
            federates[i].disconnect(region);
        }
        requestingFederate.updateRegionAttributes(region);
    }

    /**
     * Works in two passes: every handle is validated first, and only if all pass are the regions
     * committed. A single bad handle in the set therefore leaves every region in it uncommitted.
     */
    static void commitRegionModifications(RegionHandleSet rhSet, Federate requestingFederate)
            throws InvalidRegion, RegionNotCreatedByThisFederate, RTIinternalError {

        requestingFederate.checkAdapterLicense();

        if (rhSet == null) {
            throw new InvalidRegion("Commit Region Modifications: Region Handle Set is null (909152003)");
        }
        // The Federation is used through its RegionRegistry view; lookups only find regions this
        // federation holds locally.
        RegionRegistry regionRegistry = requestingFederate._federation;

        for (Iterator iterator = rhSet.iterator(); iterator.hasNext(); ) {
            RegionHandleImpl regionHandle = (RegionHandleImpl) iterator.next();
            Region region = regionRegistry.getRegionById(regionHandle.toInteger());
            // A handle not found locally is treated as a region made by another federate.
            if (region == null) {
                throw new RegionNotCreatedByThisFederate("Commit Region Modifications: Region is not created by this federate (909152003)");
            }
            if (region.isDeleted()) {
                throw new InvalidRegion("Commit Region Modifications: Region is deleted (909152003)");
            }
            // Every dimension needs a pending range before commit; a region with one of two
            // dimensions set is rejected.
            if (!region.isAllPendingBoundsSet()) {
                throw new InvalidRegion("Commit Region Modifications: All ranges is not set (909152003)");
            }
        }

        // The commit pass runs while holding the federate's monitor, so it does not interleave
        // with other code that synchronizes on the same federate.
        synchronized (requestingFederate) {
            // all checks has passed, commit

            for (Iterator iterator = rhSet.iterator(); iterator.hasNext(); ) {
                RegionHandleImpl regionHandle = (RegionHandleImpl) iterator.next();
                // Looked up again by handle; the validation pass kept no references.
                Region region = regionRegistry.getRegionById(regionHandle.toInteger());
                commitRegion(region, requestingFederate);
            }
            // Run once after all regions are committed rather than once per region.
            requestingFederate.requestDiscoverCheck();
        }
    }

    /**
     * Removes a region this federate created, provided it is not in use, then notifies peers and
     * marks it deleted.
     */
    static void deleteRegion(RegionHandle regionHandle, Federate requestingFederate)
            throws InvalidRegion, RegionInUseForUpdateOrSubscription,
            RegionNotCreatedByThisFederate, RTIinternalError {

        requestingFederate.checkAdapterLicense();

        if (regionHandle == null) {
            throw new InvalidRegion("Delete Region: Region handle is null (909152005)");
        }
        // Conveyed regions are ignored without error, since they are not held in this federate's
        // registry.
        if (regionHandle instanceof ConveyedRegion) {
            return;
        }

        RegionHandleImpl rhImpl = (RegionHandleImpl) regionHandle;
        Federation federation = requestingFederate._federation;
        Region region = federation.getRegionById(rhImpl.toInteger());
        if (region == null) {
            // When the handle is not local, a known foreign region means another federate created
            // it; otherwise the region is unknown or already deleted, and both are reported as
            // deleted.
            region = federation.getForeignRegion(rhImpl.toInteger());
            if (region != null) {
                throw new RegionNotCreatedByThisFederate("Delete Region: Region is not created by this federate (909152005)");
            } else {
                // A region that was created by this federate but has been deleted we will
                // also come here and that is ok.
                throw new InvalidRegion("Delete Region: Region is deleted (909152005)");
            }
        }
        if (region.isDeleted()) {
            throw new InvalidRegion("Delete Region: Region is deleted (909152005)");
        }

        // Regions still used for updates or subscriptions cannot be deleted; the caller must first
        // remove those uses.
        if (region.isInUse()) {
            throw new RegionInUseForUpdateOrSubscription("Delete Region: Region in use (909152006)");
        }
        // A false return from removeRegion means the registry no longer held the id, even though
        // getRegionById found it just before.
        if (!federation.removeRegion(region.getRegionId())) {
            throw new InvalidRegion("Delete Region: Region not known (909152007)");
        }

        PeerFederate[] federates = federation.getFederates();
        for (int i = 0; i < federates.length; ++i) {
            // Peers are notified through reconnect after removal, so their view matches the
            // registry without this region.
            federates[i].reconnect(region);
        }
        // Marked deleted last, so code still holding the Region object sees isDeleted and the
        // delete, range and commit calls reject it.
        region.markDeleted();
    }

    /**
     * Returns the targets for one interaction. If the class or any superclass is a MOM class,
     * every peer federate is returned. Without regions, subscriber ids are gathered up the class
     * hierarchy, resolved, cached on the class with setRecipients and read back with
     * getRecipientList, and an unrestricted class reuses its cached list untouched. With regions,
     * ids come from collectRecipients per class and a fresh list is returned.
     */
    static List getInteractionRecipients(InteractionClass intcClass,
                                         RegionHandleSetImpl regionsSetImpl,
                                         Federate requestingFederate)
            throws RTIinternalError {

        Federation federation = requestingFederate._federation;
        // The federate's shared _subscribers set is used as scratch space. Being a set, it keeps
        // an id once even when the federate subscribes to both a class and its superclass.
        Set recipients = requestingFederate._subscribers;
        try {
            InteractionClass origin = intcClass;
            Integer recipientCandidateId = requestingFederate.getFederateId();

            // The walk climbs superclasses, so a MOM ancestor also makes the class go to all
            // peers.
            while (intcClass != null) {
                if (intcClass.isMOMclass()) {
                    ArrayList interactions = new ArrayList();
                    PeerFederate[] federates = federation.getFederates();
                    for (int i = 0; i < federates.length; ++i) {
                        interactions.add(federates[i]);
                    }
                    return interactions;
                }
                intcClass = intcClass.getSuperClass();
            }

            // The hierarchy is walked again from the starting class for subscriber collection.
            intcClass = origin;

            if (regionsSetImpl == null) {
                // No regions
                if (!origin.isUnrestricted()) {
                    while (intcClass != null) {
                        // Each class level adds the ids returned for the requesting federate's id;
                        // ids from subclass and superclass levels merge in the set.
                        Iterator it = intcClass.collectSubscribers(recipientCandidateId).iterator();
                        while (it.hasNext()) {
                            recipients.add(it.next());
                        }
                        if (intcClass.isMOMclass()) {
                            recipients.add(requestingFederate.getFederateId());
                        }
                        intcClass = intcClass.getSuperClass();
                    }

                    ArrayList interactions = new ArrayList();
                    Iterator iterator = recipients.iterator();
                    while (iterator.hasNext()) {
                        Integer recipientId = (Integer) iterator.next();
                        // The requester's own id is mapped to the Federate object itself, only for
                        // MOM classes.
                        if (recipientId.equals(recipientCandidateId) && origin.isMOMclass()) {
                            interactions.add(requestingFederate);
                        } else {
                            try {
                                // An id that no longer resolves to a member aborts the whole
                                // lookup with RTIinternalError instead of being skipped.
                                interactions.add(federation.requireFederate(recipientId));
                            } catch (FederateNotExecutionMember e) {
                                // Recipient no longer a federate in the execution.
                                throw new RTIinternalError("Federate Not Execution Member (909152009)");
                            }
                        }
                    }
                    // The resolved list is stored on the class and then read back through
                    // getRecipientList, so later calls on unrestricted classes return it without
                    // rebuilding.
                    origin.setRecipients(interactions);
                    // Cleared before return so the next call starts with an empty scratch set.
                    recipients.clear();
                }
                // For an unrestricted class this is the list stored by an earlier call.
                return origin.getRecipientList();
            } else {
                // Regions
                while (intcClass != null) {
                    // Each class level adds the ids whose subscriptions match the sender's regions
                    // for the requesting federate.
                    Iterator it = intcClass.collectRecipients(recipientCandidateId, regionsSetImpl, federation).iterator();
                    while (it.hasNext()) {
                        recipients.add(it.next());
                    }
                    intcClass = intcClass.getSuperClass();
                }
                ArrayList interactions = new ArrayList();
                Iterator recipientsIt = recipients.iterator();
                while (recipientsIt.hasNext()) {
                    Integer recipientId = (Integer) recipientsIt.next();
                    try {
                        // Region-filtered lists are not cached on the class, because the matches
                        // depend on the regions passed in.
                        interactions.add(requestingFederate._federation.requireFederate(recipientId));
                    } catch (FederateNotExecutionMember e) {
                        throw new RTIinternalError("Federate Not Execution Member (909152008)");
                    }
                }
                recipients.clear();
                return interactions;
            }
        } finally {
            // The finally block empties the shared set even when an exception leaves it partly
            // filled.
            if (!recipients.isEmpty()) {
                recipients.clear();
            }
        }
    }

    /**
     * Delivers a MOM interaction. Because the class is a MOM class, getInteractionRecipients
     * returns every peer, and each gets a reliable receive-order copy with no time and retraction
     * id 0. The sending federate then also gets a local copy through sendInteraction.
     */
    static void receiveInteraction(Federate federate,
                                   RegionHandleSet regionsFromHla,
                                   InteractionClass intcClass,
                                   ParameterHandleValueMapImpl parameters,
                                   byte[] tag) throws RTIinternalError {

        List peerFederates = getInteractionRecipients(intcClass, null, federate);
        Iterator iterator = peerFederates.iterator();
        while (iterator.hasNext()) {
            PeerFederate federate1 = (PeerFederate) iterator.next();
            federate1.sendClassInteraction(intcClass.getClassId(),
                    parameters,
                    null,
                    OrderType.RECEIVE,
                    tag,
                    regionsFromHla,
                    0,
                    federate.getSequenceNumber(),
                    TransportationType.HLA_RELIABLE);
        }
        // The local copy is delivered after all peers have been sent theirs.
        federate.sendInteraction(intcClass.getClassId(),
                parameters,
                null,
                OrderType.RECEIVE,
                tag,
                regionsFromHla,
                0,
                federate.getSequenceNumber(),
                0L,
                TransportationType.HLA_RELIABLE);
    }

    /**
     * Sends a non-MOM interaction to its computed recipients using the class's transport type.
     */
    static void sendInteractionToRecipients(Federate federate,
                                            InteractionClass intcClass,
                                            ParameterHandleValueMapImpl parameters,
                                            LogicalTime logicalTime,
                                            OrderType orderType,
                                            byte[] tag,
                                            RegionHandleSetImpl recipientSet,
                                            int messageRetractionId)
            throws RTIinternalError {
        List peerFederates = getInteractionRecipients(intcClass, recipientSet, federate);
        // When the federate prefers multicast for this recipient count, time and transport, the
        // list is replaced by the single LRC federate, which takes one send instead of one per
        // recipient.
        if (federate.isMulticastPreferred(peerFederates.size(), logicalTime, intcClass.getTransportType())) {
            peerFederates = new ArrayList();
            peerFederates.add(federate.getLrcFederate());
        }
        Iterator iterator = peerFederates.iterator();
        while (iterator.hasNext()) {
            PeerFederate federate1 = (PeerFederate) iterator.next();
            // Each target gets the same order type, time, regions and retraction id; a sequence
            // number is read from the federate for each send.
            federate1.sendClassInteraction(intcClass.getClassId(),
                    parameters,
                    logicalTime,
                    orderType,
                    tag,
                    recipientSet,
                    messageRetractionId,
                    federate.getSequenceNumber(),
                    intcClass.getTransportType());
        }
    }

    /**
     * Common path after class resolution and the save/restore guard. It checks that the class is
     * published and that every parameter handle is defined in the class, updates the send
     * counters, then sends through MOM handling or to recipients.
     */
    static void sendInteractionChecked(Federate federate,
                                       InteractionClass intcClass,
                                       ParameterHandleValueMapImpl parameters,
                                       LogicalTime logicalTime,
                                       OrderType orderType,
                                       byte[] tag,
                                       RegionHandleSetImpl recipientSet,
                                       int messageRetractionId)
            throws InteractionClassNotPublished, InteractionParameterNotDefined, RTIinternalError {

        if (!intcClass.isPublished()) {
            throw new InteractionClassNotPublished("SendInteraction: Interaction class not published (909152010)");
        }
        // Each parameter key must be a ParameterHandleImpl; requireParameter throws for a handle
        // the class does not define, before anything is counted or sent.
        Set parameterSet = parameters.entrySet();
        Iterator iterator = parameterSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ParameterHandleImpl parameterHandle = (ParameterHandleImpl) entry.getKey();
            intcClass.requireParameter(parameterHandle.asInteger());
        }

        // Counted for every send that passes the checks, whatever its order type, and before the
        // send is tried.
        federate.incrementTsoSentCount();
        // Only the two known transport types update a per-class counter; any other type updates
        // neither.
        if (intcClass.getTransportType().equals(TransportationType.HLA_RELIABLE)) {
            intcClass.countReliableSent();
        } else if (intcClass.getTransportType().equals(TransportationType.HLA_BEST_EFFORT)) {
            intcClass.countBestEffortSent();
        }

        if (intcClass.isMOMclass()) {
            // The name is compared ignoring case; only HLAsetTiming is sent without the adapter
            // check.
            if (!intcClass.getName().equalsIgnoreCase("HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming")) {
                federate.checkAdapterLicense();
            }
            // MOM handling may refuse the interaction, in which case nothing is delivered and
            // nothing is recorded.
            if (federate.getMomFederate().allowInteraction(intcClass, parameters)) {
                receiveInteraction(federate, null, intcClass, parameters, tag);
                // Recorded only after receiveInteraction returns without throwing.
                federate.getMomFederate().recordInteraction(intcClass, parameters);
            }
        } else {
            sendInteractionToRecipients(federate, intcClass, parameters, logicalTime, orderType, tag, recipientSet, messageRetractionId);
        }
    }

    /**
     * Sends with no time, no regions and receive order. Steps run in this order: drop flag, class
     * lookup, call-limit check, save/restore guard, checked send.
     */
    static void sendInteraction(Federate federate,
                                Integer intcClassId,
                                ParameterHandleValueMapImpl parameters,
                                byte[] tag)
            throws InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {

        if (dropAllInteractions) {
            return;
        }
        // requireInteractionClass throws InteractionClassNotDefined for an unknown id before any
        // other check runs.
        InteractionClass intcClass = federate._federation.requireInteractionClass(intcClassId);
        LicenseManager.checkCallLimit();
        checkInteractionSendAllowed(intcClass, federate);
        sendInteractionChecked(federate, intcClass, parameters, null, OrderType.RECEIVE, tag, null, 0);
    }

    /**
     * Sends with an optional time and returns a retraction handle only for timestamp-ordered
     * sends.
     */
    static MessageRetractionHandleImpl sendInteractionWithTime(Federate federate,
                                                               Integer intcClassId,
                                                               ParameterHandleValueMapImpl parameters,
                                                               byte[] tag,
                                                               LogicalTime logicalTime)
            throws InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            InvalidLogicalTime,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {

        InteractionClass intcClass = federate._federation.requireInteractionClass(intcClassId);
        LicenseManager.checkCallLimit();
        checkInteractionSendAllowed(intcClass, federate);

        // A null time is accepted and leads to a receive-order send; a non-null time must pass
        // isValidTime.
        if (logicalTime == null || federate.isValidTime(logicalTime)) {
            MessageRetractionHandleImpl retractionId = null;
            // Timestamp order needs three things: a time, a time-regulating federate and a class
            // whose order type is TIMESTAMP. For example, a non-regulating federate sending at
            // time 10 gets a receive-order send and a null handle.
            if (logicalTime != null && federate.isTimeRegulating() && intcClass.getOrderType().equals(OrderType.TIMESTAMP)) {
                // A new retraction id is taken from the federate and paired with the send time;
                // the returned handle carries the same id that goes into the message.
                retractionId = new MessageRetractionHandleImpl(federate.nextRetractionId(), logicalTime);
                sendInteractionChecked(federate, intcClass, parameters,
                        logicalTime, OrderType.TIMESTAMP, tag, null, retractionId.getMessageRetractionId());
                return retractionId;
            } else {
                // The time is still passed along in the receive-order case, but retraction id 0
                // marks the message as not retractable.
                sendInteractionChecked(federate, intcClass, parameters, logicalTime, OrderType.RECEIVE, tag, null, 0);
                return null;
            }
        } else {
            throw new InvalidLogicalTime("SendInteraction: Invalid federation time (909152011)");
        }
    }

    /**
     * Sends with regions and no time. The four region checks run in order (valid, created by this
     * federate, committed specifications, dimensions allowed by the class), all before the
     * call-limit and save/restore checks.
     */
    static void sendInteractionWithRegion(Federate federate,
                                          InteractionClassHandleImpl intcClassHandle,
                                          ParameterHandleValueMapImpl parameters,
                                          byte[] tag,
                                          RegionHandleSetImpl regionsSetImpl)
            throws InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            RTIinternalError,
            RestoreInProgress,
            SaveInProgress {

        federate.checkAdapterLicense();

        // A null class handle is reported as an undefined class rather than an invalid handle.
        if (intcClassHandle == null) {
            throw new InteractionClassNotDefined("Send Interaction With Region: Interaction Class is not defined (909152020)");
        }
        InteractionClass intcClass = federate._federation.requireInteractionClass(intcClassHandle.toInteger());

        Federation federation = federate.getFederation();
        RegionValidator.checkRegionsValid(regionsSetImpl, federation);
        RegionValidator.checkRegionsCreated(regionsSetImpl, federation);
        RegionValidator.checkRegionSpecifications(regionsSetImpl, federation);
        RegionValidator.checkRegionDimensions(intcClass, regionsSetImpl, federation);

        LicenseManager.checkCallLimit();
        checkInteractionSendAllowed(intcClass, federate);
        sendInteractionChecked(federate, intcClass, parameters, null, OrderType.RECEIVE, tag, regionsSetImpl, 0);
    }

    /**
     * Region and time variant: the same region checks as sendInteractionWithRegion, then the same
     * timestamp-or-receive choice as sendInteractionWithTime.
     */
    static MessageRetractionHandleImpl sendInteractionWithRegionAndTime(Federate federate,
                                                                        InteractionClassHandleImpl intcClassHandle,
                                                                        ParameterHandleValueMapImpl parameters,
                                                                        byte[] tag,
                                                                        RegionHandleSetImpl regionSet,
                                                                        LogicalTime logicalTime)
            throws InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            RegionNotCreatedByThisFederate,
            InvalidLogicalTime,
            InvalidRegion,
            InvalidRegionContext,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {

        federate.checkAdapterLicense();

        if (intcClassHandle == null) {
            throw new InteractionClassNotDefined("Send Interaction With Region: Interaction Class is not defined (909152020)");
        }
        InteractionClass intcClass = federate._federation.getInteractionClass(intcClassHandle.toInteger());

        Federation federation = federate.getFederation();
        RegionValidator.checkRegionsValid(regionSet, federation);
        RegionValidator.checkRegionsCreated(regionSet, federation);
        RegionValidator.checkRegionSpecifications(regionSet, federation);
        RegionValidator.checkRegionDimensions(intcClass, regionSet, federation);

        LicenseManager.checkCallLimit();
        checkInteractionSendAllowed(intcClass, federate);

        if (logicalTime == null || federate.isValidTime(logicalTime)) {
            MessageRetractionHandleImpl retractionId;
            // Timestamp order again needs a time, a regulating federate and a TIMESTAMP class; the
            // region set travels with the message either way.
            if (logicalTime != null && federate.isTimeRegulating() && intcClass.getOrderType().equals(OrderType.TIMESTAMP)) {
                retractionId = new MessageRetractionHandleImpl(federate.nextRetractionId(), logicalTime);
                sendInteractionChecked(federate, intcClass, parameters,
                        logicalTime, OrderType.TIMESTAMP, tag, regionSet, retractionId.getMessageRetractionId());
                return retractionId;
            } else {
                sendInteractionChecked(federate, intcClass, parameters, logicalTime, OrderType.RECEIVE, tag, regionSet, 0);
                return null;
            }
        } else {
            throw new InvalidLogicalTime("SendInteractionWithRegion: Invalid federation time (909152011)");
        }
    }

    /**
     * While a save is in progress, only the MOM save, pending-save and restore interaction handles
     * may be sent. While a restore is in progress, only the restore-request and restore handles
     * may be sent. A handle allowed by the save rule still reaches the restore check, because of
     * the else-if.
     */
    private static void checkInteractionSendAllowed(InteractionClass intcClass, Federate federate) throws SaveInProgress, RestoreInProgress {
        // Guard Save/Restore
        InteractionClassHandleImpl intcHandle = intcClass.getHandle();
        if (federate.isSaveInProgress() &&
                !intcHandle.equals(federate.getMomFederate().getSaveFederate()) &&
                !intcHandle.equals(federate.getMomFederate().getPendingSaveFederate()) &&
                !intcHandle.equals(federate.getMomFederate().getRestoreFederate())) {
            throw new SaveInProgress("Cannot send interaction when save is in progress");
        } else if (federate.isRestoreInProgress() &&
                !intcHandle.equals(federate.getMomFederate().getRestoreRequestFederate()) &&
                !intcHandle.equals(federate.getMomFederate().getRestoreFederate())) {
            throw new RestoreInProgress("Cannot send interaction when restore is in progress");
        }
    }

    /* ******************************************************
       DataDistribution Services
     */

    static ArrayList getUpdateRecipients(Attribute attrInst, Federate federate)
            throws RTIinternalError {
        // Attributes that are neither owned nor predefined MOM get an empty list; callers cache
        // it, so the attribute then counts as having no receivers.
        if (!attrInst.isOwned() && !attrInst.isPredefinedMOM()) {
            return new ArrayList();
        }

        return collectUpdateRecipients(attrInst, federate);
    }

    /**
     * Builds the target list for one attribute from the attribute class's subscriber map, which
     * holds a federate id and its region associations per entry. The federation monitor is taken
     * before the attribute class lock.
     */
    private static ArrayList collectUpdateRecipients(Attribute attrInst, Federate federate) {
        ArrayList sendTo = new ArrayList();

        final AttributeClass attrClass = attrInst.getAttributeClass();
        final Federation federation = federate._federation;

        synchronized (federation) {
            synchronized (attrClass.getLock()) {

                final Iterator itFed = attrClass.subscriberIterator();
                while (itFed.hasNext()) {
                    final Map.Entry entry = (Map.Entry) itFed.next();
                    final Integer fedId = (Integer) entry.getKey();

                    // A federate will not receive it's own updated attribute values (unless MOM)
                    if (fedId.equals(federate.getFederateId()) && !attrInst.isPredefinedMOM()) {
                        continue;
                    }

                    // Without owned regions every remaining subscriber receives the update; the
                    // updater itself is added as the Federate object and others are looked up by
                    // id.
                    if (attrInst.hasNoOwnedRegions()) {
                        // No regions to filter on
                        if (fedId.equals(federate.getFederateId())) {
                            // It's our self
                            sendTo.add(federate);
                        } else {
                            sendTo.add(federation.getFederate(fedId));
                        }
                    } else {
                        // Check the attr owned regions for this federate
                        final Set regionAssociations = (HashSet) entry.getValue();

                        final Iterator itRAssoc = regionAssociations.iterator();
                        while (itRAssoc.hasNext()) {
                            RegionAssociation regionAssociation = (RegionAssociation) itRAssoc.next();
                            // The subscriber is added when any one of its regions needs the
                            // update; the break keeps each federate in the list at most once.
                            if (attrInst.needsUpdateFor(regionAssociation.getRegion())) {
                                if (fedId.equals(federate.getFederateId())) {
                                    sendTo.add(federate);
                                } else {
                                    sendTo.add(federation.getFederate(fedId));
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        return sendTo;
    }

    /**
     * Groups updates into sendMap, keyed by target, with a list of updates per key. Receivers are
     * cached per attribute for this federate on first use. Updates with no receivers are skipped.
     * A multicast-preferred update goes once under the LRC federate, otherwise under each
     * receiver. Example: A with receivers F1,F2 and B with F2, no multicast, gives {F1:[A],
     * F2:[A,B]}.
     */
    static boolean groupAttributeUpdates(final List attributeUpdates,
                                         final Map sendMap,
                                         final Federate federate)
            throws AttributeNotDefined,
            AttributeNotOwned,
            RTIinternalError {

        boolean hasUpdates = false;

        if (attributeUpdates.isEmpty()) {
            return false;
        }

        Iterator iterator = attributeUpdates.iterator();
        while (iterator.hasNext()) {
            final AttributeUpdate attributeUpdate = (AttributeUpdate) iterator.next();
            final Attribute attrInst = attributeUpdate.attribute;

            // Receivers are computed only when the attribute has no cache entry for this federate,
            // including when the computed list was empty.
            if (!attrInst.hasCachedReceivers(federate)) {
                ArrayList foundRecipients = getUpdateRecipients(attrInst, federate);
                attrInst.cacheReceiversFromList(federate, foundRecipients);
            }

            final List recipientFederates = attrInst.getCachedReceivers(federate);
            if (!recipientFederates.isEmpty()) {
                hasUpdates = true;
            } else {
                continue;
            }

            // The multicast choice is made per update, so one map can hold both the LRC key and
            // individual peer keys.
            if (federate.isMulticastPreferred(recipientFederates.size(), null, attrInst.getTransportType())) {
                final PeerFederate multicast = federate.getLrcFederate();
                List interactionList = (List) sendMap.get(multicast);
                if (interactionList == null) {
                    interactionList = new ArrayList(10);
                    sendMap.put(multicast, interactionList);
                }
                interactionList.add(attributeUpdate);
            } else {
                for (int ix = 0; ix < recipientFederates.size(); ++ix) {
                    FederateBase fObj = (FederateBase) recipientFederates.get(ix);
                    List interactionList = (List) sendMap.get(fObj);
                    if (interactionList == null) {
                        interactionList = new ArrayList(10);
                        sendMap.put(fObj, interactionList);
                    }
                    interactionList.add(attributeUpdate);
                }
            }
        }

        // Return true if at least one receiver was found.
        return hasUpdates;
    }

    /**
     * Reports whether any update has at least one cached receiver, filling the cache as it goes;
     * it stops at the first update that has one and builds no map.
     */
    static boolean hasPendingUpdates(final List attributeUpdates, final Federate federate)
            throws RTIinternalError {
        if (attributeUpdates.isEmpty()) {
            return false;
        }

        Iterator iterator = attributeUpdates.iterator();
        while (iterator.hasNext()) {
            final AttributeUpdate attributeUpdate = (AttributeUpdate) iterator.next();
            final Attribute attrInst = attributeUpdate.attribute;

            if (!attrInst.hasCachedReceivers(federate)) {
                ArrayList foundRecipients = getUpdateRecipients(attrInst, federate);
                attrInst.cacheReceiversFromList(federate, foundRecipients);
            }

            final List recipientFederates = attrInst.getCachedReceivers(federate);
            if (!recipientFederates.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts each attribute value into one of four lists by the attribute's own order type and
     * transport type; parameters named container receive best effort and alt receive reliable.
     * Passing the same list for both order slots, as updateAttributeValues does for receive order,
     * sends every update to the receive-order lists.
     */
    static void splitAttributeUpdates(final ObjectInstance obj,
                                      final HashAttributeHandleValueMap attributeHandles,
                                      final List tsoBE, final List roBE,
                                      final List tsoRel, final List roRel,
                                      final FddModel Fdd)
            throws AttributeNotDefined,
            AttributeNotOwned,
            RTIinternalError {

        final ObjectClass objectClass = obj.getObjectClass();

        for (Iterator avIt = attributeHandles.entrySet().iterator(); avIt.hasNext(); ) {

            final Map.Entry avEntry = (Map.Entry) avIt.next();
            final AttributeHandleImpl aHandle = (AttributeHandleImpl) avEntry.getKey();
            final byte[] value = (byte[]) avEntry.getValue();

            final Integer attributeHandle = aHandle.toHandle();
            // findAttribute returns null for a handle the class does not define.
            AttributeClass attrClass = objectClass.findAttribute(attributeHandle);
            if (attrClass == null) {
                // Updates already added for earlier entries stay in the lists when this throws;
                // updateAttributeValues clears them in its finally.
                throw new AttributeNotDefined("Attribute " + attributeHandle + " not defined." +
                        " (909082001)");
            }

            final Attribute attributeInstance = obj.getAttributeByDef(attrClass);
            // Every attribute in the map must be owned by the updater; one unowned attribute
            // rejects the call part way through.
            if (!attributeInstance.isOwned()) {
                throw new AttributeNotOwned("UpdateAttributeValues: " + attributeInstance + " attribute not owned" +
                        " (909152021)");
            }

            final AttributeUpdate au = new AttributeUpdate(attributeInstance, value);
            final OrderType orderType = attributeInstance.getOrderType();
            final TransportationType transportationType = attributeInstance.getTransportType();

            final List container;
            final List alt;

            if (orderType.equals(OrderType.TIMESTAMP)) {
                container = tsoBE;
                alt = tsoRel;
            } else if (orderType.equals(OrderType.RECEIVE)) {
                container = roBE;
                alt = roRel;
            } else {
                // Only TIMESTAMP and RECEIVE are routed; any other order type is an internal
                // error.
                throw new RTIinternalError("Invalid order type in performUpdateAttributeValues (909152022)");
            }

            if (transportationType.equals(TransportationType.HLA_BEST_EFFORT)) {
                container.add(au);
            } else if (transportationType.equals(TransportationType.HLA_RELIABLE)) {
                alt.add(au);
            } else {
                throw new RTIinternalError("Invalid transport type in performUpdateAttributeValues (909152023)");
            }
        }
    }

    /**
     * Splits the update into the federate's four shared lists, counts it, and sends each list by
     * order and transport. The method returns true when any timestamp-ordered update was split,
     * whether or not it had receivers. The shared lists and send map are emptied in the finally
     * block whether the call succeeds or throws.
     */
    static boolean updateAttributeValues(Federate federate,
                                         ObjectInstance objectInstance,
                                         HashAttributeHandleValueMap attributeHandleValueMap,
                                         LogicalTime logicalTime,
                                         OrderType orderType,
                                         byte[] tag,
                                         int messageRetractionId)
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {

        final List roBE = federate._attributeValuesRO_BE;
        final List roRel = federate._attributeValuesRO_Rel;
        final List tsoBE = federate._attributeValuesTSO_BE;
        final List tsoRel = federate._attributeValuesTSO_Rel;
        final Map sendInteractionMap = federate._sendMap;

        try {
            final FddModel fdd = federate._federation.getFdd();

            // A non-timestamp call passes the receive-order lists in both slots, so even TIMESTAMP
            // attributes go out in receive order.
            if (orderType.equals(OrderType.TIMESTAMP)) {
                splitAttributeUpdates(objectInstance, attributeHandleValueMap, tsoBE, roBE, tsoRel, roRel, fdd);
            } else {
                splitAttributeUpdates(objectInstance, attributeHandleValueMap, roBE, roBE, roRel, roRel, fdd);
            }

            // Marked updated before any send is tried, so a failing send still leaves the object
            // marked.
            objectInstance.markUpdated();

            // MOM objects are not counted. For example, 2 best-effort receive-order and 1
            // best-effort timestamp update add 3 to the best-effort count.
            if (!objectInstance.getObjectClass().isMOMclass()) {
                federate.incrementUpdateCount();

                objectInstance.getRegisterObjectClass().addBestEffortUpdatesSent(roBE.size() + tsoBE.size());
                objectInstance.getRegisterObjectClass().addReliableUpdatesSent(roRel.size() + tsoRel.size());
            }

            // Now, we'll distribute everything
            if (federate.isPeerEnabled()) {

                // If there are no other Federates, don't bother updating the LRC!
                final PeerFederate[] peerFederates = federate._federation.getFederates();
                int npx = peerFederates.length;
                // With no peers nothing is sent from roBE in this mode, not even to the updater
                // itself.
                if (npx != 0) {
                    if (hasPendingUpdates(roBE, federate)) {
                        // A copy of roBE becomes the value for every peer entry, so all peers
                        // share this one list.
                        final ArrayList attrUpdates = new ArrayList(roBE.size());
                        for (Iterator updates = roBE.iterator(); updates.hasNext(); ) {
                            AttributeUpdate update = (AttributeUpdate) updates.next();
                            attrUpdates.add(update);
                        }
                        if (federate.isMulticastPreferred(npx, null, TransportationType.HLA_BEST_EFFORT)) {
                            sendInteractionMap.put(federate.getLrcFederate(), attrUpdates);
                        } else {
                            for (int i = 0; i < peerFederates.length; i++) {
                                sendInteractionMap.put(peerFederates[i], attrUpdates);
                            }
                        }
                        sendGroupedUpdates(sendInteractionMap, objectInstance, logicalTime,
                                OrderType.RECEIVE, tag,
                                0,    // no retraction required.
                                federate, TransportationType.HLA_BEST_EFFORT);
                        sendInteractionMap.clear();
                    }
                }
            } else {
                // Group updates by target
                if (groupAttributeUpdates(roBE, sendInteractionMap, federate)) {
                    sendGroupedUpdates(sendInteractionMap, objectInstance, logicalTime,
                            OrderType.RECEIVE, tag, 0, federate,
                            TransportationType.HLA_BEST_EFFORT);
                    sendInteractionMap.clear();
                }
            }

            // Timestamp-ordered best-effort updates carry the caller's retraction id.
            if (groupAttributeUpdates(tsoBE, sendInteractionMap, federate)) {
                sendGroupedUpdates(sendInteractionMap, objectInstance, logicalTime,
                        OrderType.TIMESTAMP, tag,
                        messageRetractionId, federate,
                        TransportationType.HLA_BEST_EFFORT);
                sendInteractionMap.clear();
            }

            // Group reliable receive-order updates by target
            if (groupAttributeUpdates(roRel, sendInteractionMap, federate)) {
                Iterator iterator = sendInteractionMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object target = entry.getKey();
                    final List attributeValues = (List) entry.getValue();
                    // Identity comparison: the federate object itself is the self-target key
                    // placed by collectUpdateRecipients.
                    if (target == federate) {
                        DebugLog.log("DataDistributionManager.performUpdateAttributeValues update to self");
                        federate.sendUpdateForRegions(objectInstance.getObjectId(), attributeValues,
                                logicalTime, OrderType.RECEIVE, tag, 0, federate.getSequenceNumber(), TransportationType.HLA_RELIABLE);
                    } else {
                        PeerFederate federate1 = (PeerFederate) target;
                        federate1.sendInteractions(objectInstance.getObjectId(), attributeValues,
                                logicalTime, OrderType.RECEIVE, tag, 0, federate.getSequenceNumber(), TransportationType.HLA_RELIABLE);
                    }
                }
                sendInteractionMap.clear();
            }

            if (groupAttributeUpdates(tsoRel, sendInteractionMap, federate)) {
                sendGroupedUpdates(sendInteractionMap, objectInstance, logicalTime,
                        OrderType.TIMESTAMP, tag,
                        messageRetractionId, federate,
                        TransportationType.HLA_RELIABLE);
                sendInteractionMap.clear();
            }

            // Evaluated before the finally block clears the lists, so the result reflects this
            // call's timestamp-ordered updates.
            return !tsoRel.isEmpty() || !tsoBE.isEmpty();

        } finally {
            // Emptying everything here keeps the federate's shared collections empty between
            // calls, even after an exception part way through splitting or sending.
            if (!sendInteractionMap.isEmpty()) {
                sendInteractionMap.clear();
            }
            if (!tsoBE.isEmpty()) {
                tsoBE.clear();
            }
            if (!roBE.isEmpty()) {
                roBE.clear();
            }
            if (!tsoRel.isEmpty()) {
                tsoRel.clear();
            }
            if (!roRel.isEmpty()) {
                roRel.clear();
            }
        }
    }

    /**
     * Sends each target's grouped updates with one shared time, order, tag, retraction id and
     * transport. Every key is cast to PeerFederate and every value to ArrayList, matching the
     * lists that groupAttributeUpdates creates.
     */
    private static void sendGroupedUpdates(Map sendInteractionMap,
                                           ObjectInstance objectInstance,
                                           LogicalTime logicalTime,
                                           OrderType orderType,
                                           byte[] tag,
                                           int messageRetractionId,
                                           Federate federate,
                                           TransportationType transportationType) {
        Iterator iterator = sendInteractionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PeerFederate targetFederate = (PeerFederate) entry.getKey();
            final ArrayList attrValues = (ArrayList) entry.getValue();
            targetFederate.sendInteractions(objectInstance.getObjectId(), attrValues,
                    logicalTime, orderType, tag, messageRetractionId,
                    federate.getSequenceNumber(),
                    transportationType);
        }
    }

    /**
     * Forwards values for a known object to the subscribers of its attributes, with no time,
     * receive order, reliable transport and an empty tag. It uses its own local send map, so the
     * federate's shared _sendMap is not touched.
     */
    static void reflectAttributeValues(Federate federate,
                                       Integer objectInstanceId,
                                       HashAttributeHandleValueMap attributeHandleValueMap)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, RTIinternalError {

        final List attributeUpdates = new ArrayList(10);

        final ObjectInstance obj = federate._federation.requireObjectInstance(objectInstanceId);
        final Map sendMap = new HashMap(20);
        final FddModel fdd = federate._federation.getFdd();

        for (Iterator avi = attributeHandleValueMap.entrySet().iterator(); avi.hasNext(); ) {
            final Map.Entry avEntry = (Map.Entry) avi.next();
            final AttributeHandleImpl aHandle = (AttributeHandleImpl) avEntry.getKey();
            final byte[] value = (byte[]) avEntry.getValue();

            // Attributes are looked up through the FDD with no ownership check, unlike
            // splitAttributeUpdates.
            final Attribute attr = obj.getAttribute(aHandle.toHandle(), fdd);
            attributeUpdates.add(new AttributeUpdate(attr, value));
        }

        boolean hasUpdates = groupAttributeUpdates(attributeUpdates, sendMap, federate);

        if (hasUpdates) {
            // Deliver to every target federate
            Iterator iterator = sendMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                FederateBase targetFederate = (FederateBase) entry.getKey();
                final ArrayList attrValues = (ArrayList) entry.getValue();
                // Self-delivery is detected by comparing federate ids rather than object identity.
                if (targetFederate.getFederateId().equals(federate.getFederateId())) {
                    federate.sendUpdateForRegions(obj.getObjectId(), attrValues,
                            null, OrderType.RECEIVE,
                            ServiceLevelNames.EMPTY_BYTES,
                            0,
                            federate.getSequenceNumber(),
                            TransportationType.HLA_RELIABLE);
                } else {
                    PeerFederate peerFederate = (PeerFederate) targetFederate;
                    peerFederate.sendInteractions(obj.getObjectId(),
                            attrValues,
                            null,
                            OrderType.RECEIVE,
                            ServiceLevelNames.EMPTY_BYTES,
                            0,
                            federate.getSequenceNumber(),
                            TransportationType.HLA_RELIABLE);
                }
            }
        }
    }

    /**
     * Receive-order, untimed form of updateAttributeValues; the call-limit check runs before the
     * object is looked up.
     */
    static void sendAttributeValues(Federate federate,
                                    Integer objectInstanceId,
                                    HashAttributeHandleValueMap attributeHandleValueMap,
                                    byte[] tag)
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {

        LicenseManager.checkCallLimit();
        ObjectInstance objectInstance = federate.getObjectInstance(objectInstanceId);
        updateAttributeValues(federate, objectInstance, attributeHandleValueMap, null, OrderType.RECEIVE, tag, 0);
    }

    /**
     * Validates the time when one is given, then sends. Non-regulating federates always send in
     * receive order and get null. Regulating federates send in timestamp order and get the
     * retraction handle only if any timestamp-ordered update was produced.
     */
    static MessageRetractionHandleImpl updateAttributeValuesWithTime(Federate federate,
                                                                     Integer objectInstanceId,
                                                                     HashAttributeHandleValueMap attributeHandleValueMap,
                                                                     LogicalTime logicalTime,
                                                                     byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, SaveInProgress, RestoreInProgress, RTIinternalError {

        LicenseManager.checkCallLimit();
        ObjectInstance objectInstance = federate.getObjectInstance(objectInstanceId);

        // Validate time
        if (logicalTime != null) {
            if (!federate.isValidTime(logicalTime)) {
                throw new InvalidLogicalTime("UpdateAttributeValues: Invalid federation time (909152011)");
            }
            // Besides being a valid federate time, the time must not fall after the object's
            // deletion time.
            if (objectInstance.isDeletedBefore(logicalTime)) {
                throw new InvalidLogicalTime("UpdateAttributeValues: Invalid federation time");
            }
        }

        if (!federate.isTimeRegulating()) {
            updateAttributeValues(federate, objectInstance, attributeHandleValueMap, logicalTime, OrderType.RECEIVE, tag, 0);
            return null;
        } else {
            // The retraction id is taken before sending; if every attribute turns out to be
            // receive-ordered, the id is used for nothing and null is returned.
            MessageRetractionHandleImpl retractionHandle = new MessageRetractionHandleImpl(federate.nextRetractionId(), logicalTime);
            boolean wasOutgoingMessages = updateAttributeValues(federate, objectInstance, attributeHandleValueMap, logicalTime, OrderType.TIMESTAMP, tag, retractionHandle.getMessageRetractionId());
            return wasOutgoingMessages ? retractionHandle : null;
        }
    }

    /**
     * Checks that the class handle and the attribute/region pairs are present and that the
     * associations fit the class, then sends the update request to every peer. Each request
     * carries the requester's id and tag, and the regions are not used to pick which peers receive
     * it.
     */
    static void requestAttributeValueUpdateWithRegions(final ObjectClassHandleImpl ochImpl,
                                                  final AttributeSetRegionSetPairListImpl attrSetRegionSetPairList,
                                                  final byte[] tag,
                                                  final Federate requestingFederate)
            throws ObjectClassNotDefined,
            AttributeNotDefined,
            InvalidRegion,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext {

        final Federation federation = requestingFederate.getFederation();

        if (ochImpl == null) {
            throw new ObjectClassNotDefined("Register Object Instance With Regions: Object class handle is null");
        }
        if (attrSetRegionSetPairList == null) {
            throw new AttributeNotDefined("Register Object Instance With Regions: Attributes and Regions list is null");
        }

        ObjectClass objectClass = federation.getObjectClass(ochImpl.toInteger());
        // All attribute/region pairs are checked against the class and FDD before any peer
        // receives a request.
        RegionValidator.checkAssociations(objectClass, attrSetRegionSetPairList, federation, federation.getFdd());

        // Send the request with the region info to all peer federates.
        final PeerFederate[] otherFederates = federation.getFederates();
        for (int i = 0; i < otherFederates.length; i++) {
            PeerFederate federate = otherFederates[i];
            // Each peer gets the same request; no peer is skipped based on its subscriptions.
            federate.sendRequestUpdate(objectClass.getClassId(),
                    attrSetRegionSetPairList,
                    requestingFederate.getFederateId(),
                    tag);
        }
    }
}
