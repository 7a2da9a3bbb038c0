/*
 * Implements the data-distribution and interaction-sending side of an HLA 1516 federate as static
 * helpers that each take the calling `Federate` and work through its `AttributeLookup` federation
 * and `FederateProxy` peers. Region calls create, query, bound, commit and delete `Region`
 * objects, and push each change to every federate proxy from `federateIterator`. Interaction sends
 * start at the public `sendInteraction*` entry points, pass save/restore and parameter checks in
 * `sendInteractionCore`, and reach recipients chosen by `collectRecipients`. Attribute updates are
 * sorted into four order/transport lists by `sortAttributeUpdates` and grouped per recipient by
 * `groupByRecipient` before being sent. Scratch collections owned by the federate (`pendingSet`,
 * `byteList`, `regionList`, `longList`, `pendingEvents`, `registry`) are shared between calls and
 * are cleared in `finally` blocks so each call starts with them empty.
 */
package se.zalvivex.prti1516;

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

/**
 * Holds only static methods; the private constructor keeps instances from being made, and every
 * method receives the acting federate as an argument rather than keeping state here.
 */
class RtiUtils {
    private RtiUtils() {}

    /**
     * Builds a new region from a set of dimension handles: allocates an id, resolves each handle
     * to a `RegionInfo`, registers the region with the federation, then adds it to every federate
     * proxy so peers know it before it is used.
     */
    static Region createRegion(DimensionHandleSet handleSet, Federate federate)
            throws InvalidDimensionHandle, RTIinternalError {
        // The license check runs before the null test, so a null set still goes through it first.
        federate.checkProfessionalLicense();

        if (handleSet == null)
            throw new InvalidDimensionHandle("Dimension Handles is null");

        try {
            AttributeLookup federation = federate.federation;
            // The region id comes from the federation and is keyed by this federate's handle,
            // which is also stored in the new `Region` as its creator.
            Integer regionId = federation.allocateRegionId(federate.getFederateHandle());
            Set set = new HashSet();

            // Every element is cast to `DimensionHandleImpl`; an unresolvable handle aborts the
            // whole creation with `InvalidDimensionHandle`, so no region is built from a partial
            // dimension set.
            for (DimensionHandleImpl handle2 : (Iterable<DimensionHandleImpl>) handleSet) {
                RegionInfo regionInfo = handle2.resolve(federate);
                if (regionInfo == null)
                    throw new InvalidDimensionHandle("Cannot resolve dimension handle (909001001");
                else
                    set.add(regionInfo);
            }

            Region region = new Region(regionId, set, federate.getFederateHandle());
            // Registration with the federation comes before the proxy loop, so the region can
            // already be looked up by id when peers receive it.
            federation.registerRegion(region);
            Iterator iterator = federate.federation.federateIterator();
            while (iterator.hasNext()) {
                FederateProxy federateProxy = federate.federation.nextFederate(iterator);
                federateProxy.addRegion(region);
            }

            return region;
        } catch (IllegalArgumentException e) {
            throw new InvalidDimensionHandle("Invalid dimension handle909000000");
        }
    }

    /**
     * Returns the dimension's `getCount()` value; `setRangeBounds` uses the same value as the
     * largest allowed upper bound, so for a count of 100 this returns 100.
     */
    static long getDimensionUpperBound(DimensionHandleImpl dimensionHandleImpl, Federate federate)
            throws InvalidDimensionHandle {
        if (dimensionHandleImpl == null) {
            throw new InvalidDimensionHandle("DimensionHandleImpl is null909152000");
        }

        // No null check follows the lookup, so a dimension unknown to the federation surfaces from
        // `lookupDimension` or from the `getCount` call.
        RegionInfo regionInfo = federate.getFederation().lookupDimension(dimensionHandleImpl);
        return regionInfo.getCount();
    }

    /**
     * Looks up the object class by handle value, finds the attribute in it and returns that
     * attribute's dimension handles; both handles must be non-null.
     */
    static DimensionHandleSet getAttributeDimensionHandles(ObjectClassHandleImpl classHandle, AttributeHandle2 attrHandle, Federate federate) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined {

        if(classHandle == null) {
            throw new InvalidObjectClassHandle("Object Class Handle is null909152000");
        }

        if(attrHandle == null) {
            throw new InvalidAttributeHandle("Attribute Handle is null909152000");
        }

        // This local is never read; the result comes straight from the attribute lookup below.
        Object attributeHandle = null;

        try {
            AttributeLookup attributeLookup = federate.getFederation();
            ObjectClass objectClass = attributeLookup.lookupObjectClass(classHandle.getHandleValue());

            Attribute attribute = objectClass.findAttribute(attrHandle.getHandleValue());
            return attribute.getDimensionHandles();

        } catch (ObjectClassNotDefined e) {
            throw new InvalidObjectClassHandle("Object Class Handle is not defined909152000");
        }
    }

    /**
     * Resolves the interaction class through the federation and returns the handle set that class
     * reports from `getAttributeHandleSet`; an undefined class becomes
     * `InvalidInteractionClassHandle`.
     */
    static DimensionHandleSet getInteractionDimensionHandles(HandleCache interactionClassHandleImpl, Federate federate) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        federate.checkProfessionalLicense();
        if(interactionClassHandleImpl == null) {
            throw new InvalidInteractionClassHandle("Interaction Class Handle is null909152000");
        }

        InteractionClass interactionClass = null;
        try {

            AttributeLookup attributeLookup = federate.getFederation();
            interactionClass = attributeLookup.getInteractionClass(interactionClassHandleImpl.getHandleValue());
            return interactionClass.getAttributeHandleSet();

        } catch (InteractionClassNotDefined e) {

            throw new InvalidInteractionClassHandle("Interaction Class Handle is not defined909152000");
        }
    }

    /**
     * Returns the dimension handles of a region: conveyed handles answer directly, local handles
     * go through the federation's region table.
     */
    static DimensionHandleSet getRegionDimensionHandles(RegionHandle regionHandle, Federate federate) throws InvalidRegion {

        if(regionHandle == null)
        {
            throw new InvalidRegion("Get Dimension Handle Set: Region Handle is null (909152003)");
        }

        // A `ConveyedRegionHandle` carries its own dimension handles, so it needs no federation
        // lookup and no deleted check.
        if(regionHandle instanceof ConveyedRegionHandle) {
            return ((ConveyedRegionHandle) regionHandle).getDimensionHandles();
        }

        // Any handle that is not conveyed is cast to `RegionHandleImpl`, so other `RegionHandle`
        // implementations are not accepted here.
        RegionHandleImpl regionHandleImpl = (RegionHandleImpl) regionHandle;
        Region region = federate.getFederation().findRegion(regionHandleImpl.getRegionIdObject());
        if (region == null) {
            // When `RTI.allowUnknownRegions` is set, a region missing from the normal table is
            // looked for again among deleted ones; otherwise the miss is an immediate
            // `InvalidRegion`.
            if (RTI.allowUnknownRegions) {
                region = federate.getFederation().findRegionIncludingDeleted(regionHandleImpl.getRegionIdObject());
            } else {
                throw new InvalidRegion("Get Dimension Handle Set (909152003)");
            }
        }

        if (region == null) throw new InvalidRegion("Get Dimension Handle Set (909152003)");
        // A region found only through the deleted-inclusive lookup still fails here if it is
        // marked deleted, so the fallback changes the error message rather than the outcome for
        // deleted regions.
        if (region.isDeleted()) throw new InvalidRegion("Get Dimension Handle Set: Region is deleted (909152003)");
        return region.getDimensionHandles();
    }

    /**
     * Returns the bounds of one dimension of a region, following the same conveyed, lookup and
     * fallback path as `getRegionDimensionHandles`, plus a specification check.
     */
    static RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandleImpl dimensionHandleImpl, Federate federate) throws InvalidRegion, RegionDoesNotContainSpecifiedDimension {

        if(regionHandle == null) {
            throw new InvalidRegion("Get Range Bounds: Region Handle is null (909152003)");
        }

        if(regionHandle instanceof ConveyedRegionHandle) {
            // Conveyed handles answer from their own data, skipping the deleted and specification
            // checks below.
            return ((ConveyedRegionHandle) regionHandle).getRangeBoundsFor(dimensionHandleImpl);
        }

        Region region = null;
        RegionHandleImpl regionHandleImpl = (RegionHandleImpl) regionHandle;
        // Local regions are resolved through the handle itself with `resolveRegion`, not through
        // `findRegion` as in `getRegionDimensionHandles`.
        region = regionHandleImpl.resolveRegion(federate);
        if (region == null) {
            if (RTI.allowUnknownRegions) {
                region = federate.federation.findRegionIncludingDeleted(regionHandleImpl.getRegionIdObject());
            }
        }



        if(region == null) {
            throw new InvalidRegion("Invalid region handle (909152003)");
        }

        if (region.isDeleted()) {
            throw new InvalidRegion("Get Range Bounds: Region is deleted (909152003)");
        }

        // Only regions that report `isSpecification()` may have their bounds read.
        if (!region.isSpecification()) {
            throw new InvalidRegion("Get Range Bounds: Region is not a Region Specification (909152003)");
        }

        return region.getRangeBounds(dimensionHandleImpl);
    }

    /**
     * Sets the bounds of one dimension on a region this federate resolves, after validating them
     * against the dimension's count.
     */
    static void setRangeBounds(RegionHandle regionHandle, DimensionHandleImpl dimensionHandleImpl, RangeBounds rangeBounds, Federate federate) throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate {
        if(regionHandle == null) {
            throw new InvalidRegion("Get Range Bounds: Region Handle is null (909152003)");
        }

        // A conveyed handle names a region from another federate, so writes are refused with
        // `RegionNotCreatedByThisFederate`.
        if(regionHandle instanceof ConveyedRegionHandle) {
            throw new RegionNotCreatedByThisFederate("Cannot set range bounds on conveyed region (909152003)");
        }

        RegionHandleImpl regionHandleImpl = (RegionHandleImpl) regionHandle;
        Region region = regionHandleImpl.resolveRegion(federate);

        if (region == null) {
            throw new InvalidRegion("Set Range Bounds: No such region (909152003)");
        }

        if (region.isDeleted()) {
            throw new InvalidRegion("Set Range Bounds: Region is deleted (909152003)");
        }

        // The dimension is looked up before the null check on `rangeBounds`, so an unknown
        // dimension fails before a null range is reported.
        RegionInfo regionInfo = federate.federation.lookupDimension(dimensionHandleImpl);

        if (rangeBounds == null) {
            throw new InvalidRangeBound("Set Range Bounds: Range bounds is null (909152003)");
        }

        // Accepted bounds satisfy 0 <= lower < upper <= count; with a count of 100, [0,100] and
        // [10,11] pass, while [-1,5], [5,101] and [10,10] are rejected.
        if (rangeBounds.lower < 0) {
            throw new InvalidRangeBound("Set Range Bounds: lower bound cannot be < 0 (909152003)");
        }

        if (rangeBounds.upper > regionInfo.getCount()) {
            throw new InvalidRangeBound("Set Range Bounds: upper bound > dimension's upper bound (" + (regionInfo.getCount()) + ") " + "(" + 909152003 + ")" );
        }

        if (rangeBounds.lower >= rangeBounds.upper) {
            throw new InvalidRangeBound("Set Range Bounds: Lower bound >= upper bound (909152003)");
        }

        // This method makes no proxy calls; other federates are visited in
        // `commitRegionModifications`, which walks every federate proxy for each committed region.
        region.setRangeBounds(dimensionHandleImpl, rangeBounds);
    }

    /**
     * Runs the per-region part of a commit: validates the region, hands it to every federate proxy
     * through `addRegionOf`, then has the federate update its own region attributes.
     */
    static void removeRegion(Region region, Federate federate) throws InvalidRegion, RTIinternalError {
        federate.checkProfessionalLicense();

        // `validate()` is called before any proxy is touched, so whatever it rejects is thrown
        // before peers see the region.
        region.validate();

        AttributeLookup federation = federate.federation;

        Iterator iterator = federation.federateIterator();

        while (iterator.hasNext()) {
            FederateProxy proxy = federation.nextFederate(iterator);
            proxy.addRegionOf(region);
        }

        // The local federate is updated after all proxies, matching the peers-first order used in
        // `broadcastReceive`.
        federate.updateRegionAttributes(region);
    }

    /**
     * Commits bound changes for a set of regions in two passes: first every handle is checked,
     * then under the federate's lock each region is committed and the federate's object and region
     * state is refreshed.
     */
    static void commitRegionModifications(RegionHandleSet regionHandleSet, Federate federate) throws InvalidRegion, RegionNotCreatedByThisFederate, RTIinternalError {
        federate.checkProfessionalLicense();

        if (regionHandleSet == null) {
            throw new InvalidRegion("Commit Region Modifications: Region Handle Set is null (909152003)");
        }

        // The first pass changes nothing, so one unknown, deleted or incompletely bounded region
        // fails the call before any region in the set is committed.
        Region region = null;
        for (RegionHandleImpl regionHandleImpl: (Iterable<RegionHandleImpl>) regionHandleSet) {
            region = regionHandleImpl.resolveRegion(federate);
            if (region == null) {
                throw new RegionNotCreatedByThisFederate("Commit Region Modifications: Region is not created by this federate (909152003)");
            }

            if (region.isDeleted()) {
                throw new InvalidRegion("Commit Region Modifications: Region is deleted (909152003)");
            }

            // A region passes only when `isFullyDefined()` holds, that is once `setRangeBounds`
            // has supplied the ranges it needs.
            if (!region.isFullyDefined()) {
                throw new InvalidRegion("Commit Region Modifications: All ranges is not set (909152003)");
            }
        }

        // Locking on the federate keeps the per-region commits and the refresh steps from
        // interleaving with other code that synchronizes on the same federate.
        synchronized(federate) {
            for (RegionHandleImpl regionHandleImpl: (Iterable<RegionHandleImpl>) regionHandleSet) {
                // Regions are resolved again here because the first pass kept only the last
                // resolved region in `region`.
                region = regionHandleImpl.resolveRegion(federate);
                removeRegion(region, federate);
            }

            // The refresh steps run once for the whole set, and also run when the set is empty, in
            // this order: region state, object states, objects, clear, then sending all object
            // updates.
            federate.refreshRegionState();
            federate.refreshAllObjectStates();
            federate.refreshAllObjects();
            federate.clearAllObjects();
            federate.sendAllObjectUpdates();
        }
    }

    /**
     * Deletes a region this federate owns: after checks, every federate proxy is told to remove it
     * and only then is it marked deleted locally.
     */
    static void deleteRegion(RegionHandle regionHandle, Federate federate) throws InvalidRegion, RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate, RTIinternalError {
        federate.checkProfessionalLicense();

        if (regionHandle == null) {
            throw new InvalidRegion("Delete Region: Region handle is null (909152005)");
        }

        // Deleting a conveyed handle returns without any effect and without an error.
        if (regionHandle instanceof ConveyedRegionHandle) {
            return;
        }

        Region region = ((RegionHandleImpl) regionHandle).resolveRegion(federate);



        if (region == null) {
            throw new RegionNotCreatedByThisFederate("Delete Region: Region is not created by this federate (909152005)");
        }

        if (region.isDeleted()) {
            throw new InvalidRegion("Delete Region: Region is deleted (909152005)");
        }

        // A region that `isInUse()` cannot be deleted; the caller must first stop using it for
        // updates or subscriptions.
        if (region.isInUse()) {
            throw new RegionInUseForUpdateOrSubscription("Delete Region: Region in use (909152006)");
        }

        // Besides resolving through the handle, the region's token must also be known to the
        // federation.
        if (!federate.federation.isRegionKnown(region.getRegionToken())) {
            throw new InvalidRegion("Delete Region: Region not known (909152007)");
        }

        Iterator iterator = federate.federation.federateIterator();
        while (iterator.hasNext()) {
            FederateProxy proxy = federate.federation.nextFederate(iterator);
            proxy.removeRegionFrom(region);
        }

        // Marking happens after the proxy loop, so if a proxy call throws, the region stays
        // undeleted locally.
        region.markDeleted();
    }

    /*package*/ static List collectRecipients(InteractionClass interactionClass, FederateFilter federateFilter, Federate federate) throws RTIinternalError {
        // Works out the federates that should receive an interaction of this class, by one of
        // three routes: every federate when any class in the superclass chain is self-included,
        // region matching when a filter is given, or a per-class cached list otherwise.
        AttributeLookup lookup = federate.federation;
        // `pendingSet` belongs to the federate and is shared scratch space; the `finally` block
        // empties it so a thrown exception does not leave handles for the next call.
        HashSet destinations = federate.pendingSet;
        try {
            InteractionClass baseClass = interactionClass;
            Integer sourceHandle = federate.getFederateHandle();

            // Walks from the given class up through `getSuperClass()`; if any class in the chain
            // is self-included, the result is every federate from `federateIterator`, with no
            // subscription filtering.
            while (interactionClass != null) {
                if (interactionClass.isSelfIncluded()) {
                    List list = new ArrayList();

                    Iterator iterator = lookup.federateIterator();
                    while (iterator.hasNext()){
                        list.add(lookup.nextFederate(iterator));
                    }

                    return list;
                }

                interactionClass = interactionClass.getSuperClass();
            }

            // The chain walk above moved the variable to null, so it is reset to the original
            // class before the second walk.
            interactionClass = baseClass;

            if (federateFilter != null) {
                while (interactionClass != null) {
                    // With a filter, the handles matched for each class in the chain are unioned
                    // in the set; a federate matched through both a class and its superclass ends
                    // up once in the result.
                    Iterator iterator = interactionClass.collectMatchingHandlesForRegions(sourceHandle, federateFilter, federate).iterator();
                    while (iterator.hasNext()) {
                        Object handle = iterator.next();
                        destinations.add(handle);
                    }
                    interactionClass = interactionClass.getSuperClass();
                }
                List list = new ArrayList();

                Iterator iterator = destinations.iterator();
                while (iterator.hasNext()) {
                    // Elements are cast to `Integer`, so `collectMatchingHandlesForRegions` must
                    // yield federate handles.
                    Integer handle = (Integer)iterator.next();
                    try {
                        list.add(federate.federation.resolveFederateProxy(handle));
                    } catch (FederateNotExecutionMember e) {
                        throw new RTIinternalError("Federate Not Execution Member (909152008)");
                    }
                }

                // The set is emptied before returning so the shared `pendingSet` is empty for the
                // next call; the `finally` block covers the paths that throw.
                destinations.clear();
                return list;

            } else {
                // Without a filter the recipient list is cached on the original class; it is built
                // only when `hasPending()` is false and is then reused on later sends of that
                // class.
                if (baseClass.hasPending() == false) {
                    while(interactionClass != null){
                        // Subscriber handles from every class in the chain are unioned; for
                        // example a subscriber to the class {2,3} and to its superclass {3,4} give
                        // recipients {2,3,4}.
                        Iterator iterator = interactionClass.getSubscriberHandles(sourceHandle).iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            destinations.add(next);
                        }

                        if (interactionClass.isSelfIncluded()) {
                            destinations.add(federate.getFederateHandle());
                        }

                        interactionClass = interactionClass.getSuperClass();
                    }

                    ArrayList list = new ArrayList();
                    Iterator iterator = destinations.iterator();
                    while (iterator.hasNext()){
                        Integer handle = (Integer)iterator.next();
                        // The sender's own handle becomes the `Federate` object itself when the
                        // original class is self-included; otherwise it is resolved to a proxy
                        // like any other handle.
                        if (handle.equals(sourceHandle)) {
                            if (baseClass.isSelfIncluded()) {
                                list.add(federate);
                                continue;
                            }
                        }

                        try {
                            list.add(federate.federation.resolveFederateProxy(handle));
                        } catch (FederateNotExecutionMember e) {
                            throw new RTIinternalError("Federate Not Execution Member (909152009)");
                        }
                    }

                    baseClass.setPending(list);

                    destinations.clear();
                }
                return baseClass.getPending();
            }
        } finally {
            // Runs on every exit, including exceptions from proxy resolution, so the shared set
            // never carries handles into another call.
            if (destinations.isEmpty()== false) {
                destinations.clear();
            }
        }
    }

    /*package*/ static void broadcastReceive(Federate federate, RegionHandleSet regionHandleSet, InteractionClass interactionClass, ParameterMap parameterMap, byte[] userSuppliedTag) throws RTIinternalError {
        // Sends a receive-ordered, reliable interaction to every recipient from
        // `collectRecipients` without a filter, and then to the local federate.
        List list = collectRecipients(interactionClass, null, federate);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FederateProxy federateProxy = (FederateProxy) iterator.next();
            // Each send fetches `getSequenceNumber()` again, and the retraction number is always 0
            // because receive-ordered messages carry no timestamp.
            federateProxy.sendInteraction(interactionClass.getHandle(), parameterMap, null, OrderType.RECEIVE, userSuppliedTag, regionHandleSet, 0, federate.getSequenceNumber(), TransportationType.HLA_RELIABLE);
        }

        // Send interaction to self, after sending to the peers
        federate.sendInteraction(interactionClass.getHandle(), parameterMap, null, OrderType.RECEIVE, userSuppliedTag, regionHandleSet, 0, federate.getSequenceNumber(), 0L, TransportationType.HLA_RELIABLE);
    }

    /*package*/ static void deliverInteraction(Federate federate, InteractionClass interactionClass, ParameterMap parameterMap, LogicalTime logicalTime, OrderType orderType, byte[] userSuppliedTag, FederateFilter federateFilter, int eventRetractionSerialNumber) throws RTIinternalError {
        // Sends an interaction to the recipients chosen for the class and filter, carrying the
        // caller's time, order type and retraction serial number.
        List recipientFederates = collectRecipients(interactionClass, federateFilter, federate);

        // With many recipients, untimed best-effort interactions are sent
        // through the peer monitor only.
        if (federate.isPeerEnabled() && recipientFederates.size() > 2 && interactionClass.getTransportType().equals(TransportationType.HLA_BEST_EFFORT) && logicalTime == null) {
            // For example, with peering enabled and four recipients of an untimed best-effort
            // class, the list becomes just the peer monitor, so one message goes out instead of
            // four.
            recipientFederates = new ArrayList();
            recipientFederates.add(federate.getPeerMonitor());
        }

        Iterator receivingFederates = recipientFederates.iterator();
        while (receivingFederates.hasNext()) {
            FederateProxy federateProxy = (FederateProxy) receivingFederates.next();
            // The filter is passed on to each proxy, and the transport is the class's own
            // transport type rather than a fixed one.
            federateProxy.sendInteraction(interactionClass.getHandle(), parameterMap, logicalTime, orderType, userSuppliedTag, federateFilter, eventRetractionSerialNumber, federate.getSequenceNumber(), interactionClass.getTransportType());
        }
    }

    /**
     * Shared body of all interaction sends: checks publication and parameters, updates counters,
     * then either broadcasts for self-included classes or delivers to computed recipients.
     */
    static void sendInteractionCore(Federate federate, InteractionClass interactionClass, ParameterMap parameters, LogicalTime logicalTime, OrderType orderType, byte[] userSuppliedTag, FederateFilter federateFilter, int eventRetractionSerialNumber) throws InteractionClassNotPublished, InteractionParameterNotDefined, RTIinternalError {

        if (!interactionClass.isPublished()) {
            throw new InteractionClassNotPublished("SendInteraction: Interaction class not published (909152010)");
        }

        // Each parameter key is cast to `ParameterHandleImpl` and passed to
        // `getRequiredAttribute`; the returned value is discarded, so only the lookup's own checks
        // take effect.
        Iterator parameterIterator = parameters.entrySet().iterator();
        while (parameterIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) parameterIterator.next();
            ParameterHandleImpl handle  = (ParameterHandleImpl) entry.getKey();
            interactionClass.getRequiredAttribute(handle.getHandleValue());
        }

        // Counters are updated before delivery, so they also count sends that the self-included
        // path later suppresses.
        federate.incrementCallbackCount();
        // Reliable sends raise the class's send count and best-effort sends its receive count; any
        // other transport changes neither.
        if (interactionClass.getTransportType().equals(TransportationType.HLA_RELIABLE)) {
            interactionClass.incrementSendCount();
        } else if (interactionClass.getTransportType().equals(TransportationType.HLA_BEST_EFFORT)) {
            interactionClass.incrementReceiveCount();
        }

        if (interactionClass.isSelfIncluded()) {
            // The license check is skipped only for the class whose name matches the given string
            // case-insensitively; every other self-included class goes through it.
            if (!interactionClass.getName().equalsIgnoreCase("HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming")) {
                federate.checkProfessionalLicense();
            }
            // The local registry can suppress delivery; in that case nothing is broadcast and
            // nothing is recorded.
            if (!federate.getLocalRegistry().shouldDeliver(interactionClass, parameters)) {
                return;
            }
            // Self-included classes are broadcast receive-ordered with no region set, so the
            // caller's time, order type, filter and retraction number are not used on this path.
            broadcastReceive(federate, null, interactionClass, parameters, userSuppliedTag);
            // The interaction is recorded only after a successful broadcast.
            federate.getLocalRegistry().recordInteraction(interactionClass, parameters);
        } else {
            // All other classes keep the caller's time, order, filter and retraction number.
            deliverInteraction(federate, interactionClass, parameters, logicalTime, orderType, userSuppliedTag, federateFilter, eventRetractionSerialNumber);
        }
    }

    /**
     * Untimed interaction send: resolves the class, runs `ExplorationGate.check()` and the
     * save/restore check, then sends receive-ordered with no filter.
     */
    static void sendInteraction(Federate federate, Integer interactionClassHandle, ParameterMap parameterValues, byte[] userSuppliedTag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, SaveInProgress, RestoreInProgress, RTIinternalError {
        InteractionClass interactionClass = federate.federation.getInteractionClass(interactionClassHandle);
        ExplorationGate.check();
        checkSaveRestoreState(interactionClass, federate);
        sendInteractionCore(federate, interactionClass, parameterValues, null, OrderType.RECEIVE, userSuppliedTag, null, 0);
    }

    /**
     * Timed interaction send; returns a reference only when the send actually goes out
     * timestamp-ordered.
     */
    static ObjectReference sendInteractionWithTime(Federate federate, Integer interactionClassHandle, ParameterMap parameterValues, byte[] userSuppliedTag, LogicalTime logicalTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidLogicalTime, SaveInProgress, RestoreInProgress, RTIinternalError {
        InteractionClass interactionClass = federate.federation.getInteractionClass(interactionClassHandle);
        ExplorationGate.check();
        checkSaveRestoreState(interactionClass, federate);

        // A time that `isBeyondLowerBound` rejects fails with `InvalidLogicalTime`; a null time
        // skips this check.
        if(logicalTime != null && !federate.isBeyondLowerBound(logicalTime)) {
            throw new InvalidLogicalTime("SendInteraction: Invalid federation time (909152011)");
        }

        ObjectReference reference = null;
        // Timestamp order needs all three: a time, a time-regulating federate, and a class whose
        // order type is `TIMESTAMP`.
        if(logicalTime != null && federate.isTimeRegulating() && interactionClass.getOrderType().equals(OrderType.TIMESTAMP)) {
            // The new handle from `nextIntHandle()` becomes both the returned reference's id and
            // the event retraction serial number of the send.
            reference = new ObjectReference(federate.nextIntHandle(), logicalTime);
            sendInteractionCore(federate, interactionClass, parameterValues, logicalTime, OrderType.TIMESTAMP, userSuppliedTag, null, reference.getHandleId());
            return reference;
        } else {
            // Otherwise the send is receive-ordered with retraction number 0, but the given time
            // is still passed along.
            sendInteractionCore(federate, interactionClass, parameterValues, logicalTime, OrderType.RECEIVE, userSuppliedTag, null, 0);
            return null;
        }
    }

    /**
     * Untimed send limited by a federate filter; the class is resolved through the federation by
     * handle value, and the filter's regions are validated before the gate and save/restore
     * checks.
     */
    static void sendInteractionWithRegions(Federate federate, HandleCache interactionClassHandle, ParameterMap parameters, byte[] userSuppliedTag, FederateFilter federateFilter) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, RTIinternalError, RestoreInProgress, SaveInProgress {
        federate.checkProfessionalLicense();

        if(interactionClassHandle == null) {
            throw new InteractionClassNotDefined("Send Interaction With Region: Interaction Class is not defined (909152020)");
        }

        InteractionClass cls = federate.federation.getInteractionClass(interactionClassHandle.getHandleValue());
        // The four region checks run in a fixed order: not deleted, valid, consistent, and
        // matching the class; the first that fails decides the exception.
        ChecklistValidator.checkRegionsNotDeleted(federateFilter, federate);
        ChecklistValidator.checkRegionsValid(federateFilter, federate);
        ChecklistValidator.checkRegionsConsistent(federateFilter, federate);
        ChecklistValidator.checkClassRegions(cls, federateFilter, federate);

        ExplorationGate.check();
        checkSaveRestoreState(cls, federate);
        sendInteractionCore(federate, cls, parameters, null, OrderType.RECEIVE, userSuppliedTag, federateFilter, 0);
    }

    static ObjectReference sendInteractionWithRegionsAndTime(Federate federate, HandleCache interactionClassHandle, ParameterMap parameters, byte[] userSuppliedTag, FederateFilter federateFilter, LogicalTime logicalTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, RegionNotCreatedByThisFederate, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, SaveInProgress, RestoreInProgress, RTIinternalError {
        federate.checkProfessionalLicense();

        if(interactionClassHandle == null) {
            throw new InteractionClassNotDefined("Send Interaction With Region: Interaction Class is not defined (909152020)");
        }
        // Unlike the untimed region send, the class is resolved through the handle cache's own
        // `resolve` method.
        InteractionClass cls = interactionClassHandle.resolve(federate);
        ChecklistValidator.checkRegionsNotDeleted(federateFilter, federate);
        ChecklistValidator.checkRegionsValid(federateFilter, federate);
        ChecklistValidator.checkRegionsConsistent(federateFilter, federate);
        ChecklistValidator.checkClassRegions(cls, federateFilter, federate);

        ExplorationGate.check();
        checkSaveRestoreState(cls, federate);
        // The time check comes after the region and save/restore checks, so those errors are
        // reported ahead of an invalid time.
        if(logicalTime != null && !federate.isBeyondLowerBound(logicalTime)) {
            throw new InvalidLogicalTime("SendInteractionWithRegion: Invalid federation time (909152011)");
        }
        ObjectReference reference = null;
        // Same timestamp rule as `sendInteractionWithTime`: a time, a regulating federate and a
        // `TIMESTAMP` class give a reference; otherwise null is returned.
        if(logicalTime != null && federate.isTimeRegulating() && cls.getOrderType().equals(OrderType.TIMESTAMP)) {
            reference = new ObjectReference(federate.nextIntHandle(), logicalTime);
            sendInteractionCore(federate, cls, parameters, logicalTime, OrderType.TIMESTAMP, userSuppliedTag, federateFilter, reference.getHandleId());
            return reference;
        } else {
            sendInteractionCore(federate, cls, parameters, logicalTime, OrderType.RECEIVE, userSuppliedTag, federateFilter, 0);
            return null;
        }
    }

    /**
     * Rejects a send while a save or restore is in progress unless the class's cache equals one of
     * the classes the local registry allows for that state.
     */
    private static void checkSaveRestoreState(InteractionClass cls, Federate federate) throws SaveInProgress, RestoreInProgress {
        HandleCache handle = cls.getCache();

        // During a save, the save-allowed, restore-allowed and primary classes may still be sent.
        if (federate.isSaveInProgress()) {
            if (
                    !handle.equals(federate.getLocalRegistry().getSaveAllowedClass())
                            &&
                            !handle.equals(federate.getLocalRegistry().getRestoreAllowedClass())
                            &&
                            !handle.equals(federate.getLocalRegistry().getPrimaryClass())
            ) {
                throw new SaveInProgress("Cannot send interaction when save is in progress");
            }
        }

        // During a restore, only the restore and primary classes may be sent; when both states are
        // active, a class must pass both checks.
        if (federate.isRestoreInProgress()) {
            if (
                    !handle.equals(federate.getLocalRegistry().getRestoreClass())
                            &&
                            !handle.equals(federate.getLocalRegistry().getPrimaryClass())
            ) {
                throw new RestoreInProgress("Cannot send interaction when restore is in progress");
            }
        }

    }

    /*package*/ static ArrayList collectAttributeRecipients(AttributeState attributeState, Federate federate) throws RTIinternalError {
        // Lists the recipients of an attribute from its owner map, keyed by federate handle;
        // nothing is collected unless the state is owned or marked HLA.
        ArrayList receivers = new ArrayList();

        // An attribute that is neither owned nor HLA yields an empty list, which later means no
        // update is sent for it.
        if (attributeState.isOwned() || attributeState.isHla()) {
            Iterator iterator = attributeState.getOwner().entryIterator();
            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                Integer handle = (Integer) mapEntry.getKey();

                // The local federate is skipped as a recipient unless the attribute is HLA.
                if (handle.equals(federate.getFederateHandle())) {
                    if (attributeState.isHla() == false) {
                        continue;
                    }
                }

                // When `noAssociationsMatch()` holds, every remaining federate in the map receives
                // the update regardless of its subscription regions.
                if (attributeState.noAssociationsMatch()) {
                    if (handle.equals(federate.getFederateHandle())) {
                        receivers.add(federate);
                    } else {
                        receivers.add(federate.federation.getFederateProxy(handle));
                    }
                } else {
                    // The map value is a set of `SubscriptionEntry` objects, one per region the
                    // federate subscribed with.
                    HashSet set = (HashSet) mapEntry.getValue();
                    Iterator ownerRegionIterator = set.iterator();

                    while (ownerRegionIterator.hasNext()) {
                        SubscriptionEntry entry = (SubscriptionEntry) ownerRegionIterator.next();
                        // A federate is added once its first subscription region can be associated
                        // with the update; the `break` keeps a federate with several matching
                        // regions from being listed twice.
                        if (attributeState.canAssociate(entry.getRegion(), federate.getFederation())) {
                            if (handle.equals(federate.getFederateHandle())) {
                                receivers.add(federate);
                            } else {
                                receivers.add(federate.federation.getFederateProxy(handle));
                            }
                            break;
                        }
                    }
                }

            }
        }
        return receivers;
    }

    /*package*/ static boolean groupByRecipient(ArrayList mainMap, HashMap groupMap, Federate federate) throws AttributeNotDefined, AttributeNotOwned, RTIinternalError {
        // Fills `groupMap` with recipient-to-values lists for the given attribute values, and
        // returns true when at least one value has a recipient.
        boolean hasUpdate = false;

        // An empty input returns false at once, so callers skip the send for that list.
        if (mainMap.isEmpty() == true) { return false; }

        Iterator iterator = mainMap.iterator();

        while (iterator.hasNext()) {
            AttributeValue value = (AttributeValue) iterator.next();
            AttributeState state = value.state;

            List registry = null;

            // The recipient list is rebuilt with `collectAttributeRecipients` only when the state
            // reports its regions are not up to date; otherwise the stored list from `getRegions`
            // is reused.
            if (state.isRegionsUpdated(federate) == false) {
                registry = collectAttributeRecipients(state, federate);
                state.loadRegionsFrom(federate, registry);
            }

            registry = state.getRegions(federate);
            if (registry.isEmpty() == false) {
                hasUpdate = true;

                // Many best-effort receivers: route through the peer monitor.
                if (registry.size() > 2 && state.getTransportType().equals(TransportationType.HLA_BEST_EFFORT) && federate.isPeerEnabled()) {
                    // A value with more than two recipients, best-effort transport and peering
                    // enabled is filed once under the peer monitor instead of under each
                    // recipient.
                    FederateProxy peerMonitor = federate.getPeerMonitor();
                    ArrayList attributeSet = (ArrayList) groupMap.get(peerMonitor);
                    if (attributeSet == null) {
                        attributeSet = new ArrayList();
                        groupMap.put(peerMonitor, attributeSet);
                    }
                    attributeSet.add(value);
                } else {
                    // Otherwise each recipient gets the value in its own list; for attributes A
                    // going to X and Y and B going to Y, the map becomes X:[A], Y:[A,B].
                    Iterator iter = registry.iterator();
                    while (iter.hasNext()) {
                        ObjectHandleRecord proxy = (ObjectHandleRecord) iter.next();
                        ArrayList attributeSet = (ArrayList)groupMap.get(proxy);
                        if (attributeSet == null) {
                            attributeSet = new ArrayList();
                            groupMap.put(proxy, attributeSet);
                        }
                        attributeSet.add(value);
                    }
                }
            }
        }
        // True even if every value went to the peer monitor, since the map is then not empty.
        return hasUpdate;
    }

    /*package*/ static void sortAttributeUpdates(ObjectInstance2 instance, AttributeValueMap2 attributeValues, ArrayList timestampBestEffort, ArrayList receiveBestEffort, ArrayList timestampReliable, ArrayList receiveReliable) throws AttributeNotDefined, AttributeNotOwned, RTIinternalError {
        // Splits attribute values into four lists by order type and transport; each attribute must
        // be owned by this federate, and its own order and transport settings decide the list.
        Iterator iterator = attributeValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            AttributeHandle2 handle = (AttributeHandle2) entry.getKey();
            byte[] value = (byte[]) entry.getValue();

            AttributeState state;

            state = instance.getAttributeState(handle.getHandleValue());

            // An attribute this federate does not own stops the whole sort with
            // `AttributeNotOwned`; values already placed stay in the lists until the caller clears
            // them.
            if (state.isOwned() == false) {
                throw new AttributeNotOwned("UpdateAttributeValues: " + state.toString() + " attribute not owned" + " (" + 909152021 + ")");
            }

            AttributeValue attributeValue = new AttributeValue(state,  value);
            OrderType orderType = state.getOrderType();
            TransportationType transportType = state.getTransportType();

            ArrayList orderMap;
            ArrayList transportMap;

            // Timestamp attributes use the first and third list arguments and receive attributes
            // the second and fourth; any other order type is an internal error.
            if (orderType.equals(OrderType.TIMESTAMP)) {
                orderMap = timestampBestEffort;
                transportMap = timestampReliable;
            } else if (orderType.equals(OrderType.RECEIVE)) {
                orderMap = receiveBestEffort;
                transportMap = receiveReliable;
            } else {
                throw new RTIinternalError("Invalid order type in performUpdateAttributeValues (909152022)");
            }

            // Best-effort values go to the order-side list and reliable ones to the transport-side
            // list, so the four pairings are timestamp or receive with best-effort or reliable.
            if (transportType.equals(TransportationType.HLA_BEST_EFFORT)) {
                orderMap.add(attributeValue);
            } else if (transportType.equals(TransportationType.HLA_RELIABLE)) {
                transportMap.add(attributeValue);
            } else {
                throw new RTIinternalError("Invalid transport type in performUpdateAttributeValues (909152023)");
            }
        }
    }

    /**
     * Core of attribute updates: sorts values, updates statistics, then sends four grouped passes.
     * Being `static synchronized`, it holds the lock on this class, so the federate's reused lists
     * are used by one call of this or `updateAttributeValues` at a time.
     */
    static synchronized boolean updateAttributeValuesCore(Federate federate, ObjectInstance2 instance, AttributeValueMap2 attributes, LogicalTime logicalTime, OrderType orderType, byte[] userSuppliedTag, int eventRetractionHandleId) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, SaveInProgress, RestoreInProgress, RTIinternalError {
        ArrayList receiveBestEffort = federate.byteList; // Reused lists, cleared after use
        ArrayList receiveReliable = federate.regionList;
        ArrayList timestampBestEffort = federate.longList;
        ArrayList timestampReliable = federate.pendingEvents;
        HashMap receiverSetMap = federate.registry;
        boolean timeStampUpdate = false;

        try {

            // Only a timestamp-ordered call keeps timestamp lists separate.
            if (orderType.equals(OrderType.TIMESTAMP)) {
                sortAttributeUpdates(instance, attributes, timestampBestEffort, receiveBestEffort, timestampReliable, receiveReliable);
            } else {
                // For a receive-ordered call the same two lists are passed twice, so timestamp
                // attributes fall into the receive lists; e.g. one timestamp best-effort value
                // ends in `receiveBestEffort` and is sent receive-ordered.
                sortAttributeUpdates(instance, attributes, receiveBestEffort, receiveBestEffort, receiveReliable, receiveReliable);
            }

            // `prepare()` is called on the instance after sorting and before any grouping or
            // sending.
            instance.prepare();
            // Statistics are kept only for classes that are not relevant: best-effort counts go to
            // received and reliable counts to sent, so two best-effort values and one reliable
            // value add 2 and 1.
            if (instance.getObjectClass().isRelevant() == false) {
                federate.incrementUpdateCount();
                int receivedSize = receiveBestEffort.size() + timestampBestEffort.size();
                int sendSize = receiveReliable.size() + timestampReliable.size();
                instance.getStats().addReceived(receivedSize);
                instance.getStats().addSent(sendSize);

            }

            // The passes run in this order: receive best-effort, timestamp best-effort, receive
            // reliable, timestamp reliable; the map is cleared after each so recipients from one
            // pass do not carry into the next.
            if (groupByRecipient(receiveBestEffort, receiverSetMap, federate)) {
                sendGroupedUpdates(receiverSetMap, instance, logicalTime, OrderType.RECEIVE, userSuppliedTag, 0, federate, TransportationType.HLA_BEST_EFFORT);
                receiverSetMap.clear();
            }
            if (groupByRecipient(timestampBestEffort, receiverSetMap, federate)) {
                // Timestamp passes carry the event retraction handle id; receive passes use 0.
                sendGroupedUpdates(receiverSetMap, instance, logicalTime, OrderType.TIMESTAMP, userSuppliedTag, eventRetractionHandleId, federate, TransportationType.HLA_BEST_EFFORT);
                receiverSetMap.clear();
            }
            if (groupByRecipient(receiveReliable, receiverSetMap, federate)) {
                Iterator iterator = receiverSetMap.entrySet().iterator();
                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    Object recipient = entry.getKey();
                    ArrayList attributeValues = (ArrayList) entry.getValue();

                    // In the receive-reliable pass the local federate can be a map key; it is
                    // compared by identity and served through `sendUpdateForRegions` instead of a
                    // proxy call.
                    if (recipient == federate) {
                        System.out.println("DataDistributionManager.performUpdateAttributeValues update to self");
                        federate.sendUpdateForRegions(instance.getHandle(), attributeValues, logicalTime, OrderType.RECEIVE, userSuppliedTag, 0, federate.getSequenceNumber(), TransportationType.HLA_RELIABLE);
                    } else {
                        ((FederateProxy)recipient).sendUpdateWithRegions(instance.getHandle(), attributeValues, logicalTime, OrderType.RECEIVE, userSuppliedTag, 0, federate.getSequenceNumber(), TransportationType.HLA_RELIABLE);
                    }
                }
                receiverSetMap.clear();
            }
            // The timestamp-reliable pass goes through `sendGroupedUpdates`, which casts every key
            // to `FederateProxy`.
            if (groupByRecipient(timestampReliable, receiverSetMap, federate)) {
                sendGroupedUpdates(receiverSetMap, instance, logicalTime, OrderType.TIMESTAMP, userSuppliedTag, eventRetractionHandleId, federate, TransportationType.HLA_RELIABLE);
                receiverSetMap.clear();
            }
            // The result is computed before the `finally` block empties the lists; for a
            // receive-ordered call both timestamp lists stay empty, so the result is false.
            timeStampUpdate = (timestampReliable.isEmpty() == false || timestampBestEffort.isEmpty() == false);
        } finally {
            // Clearing runs on every exit, so an exception from sorting or sending leaves the
            // federate's shared lists and map empty for the next update.
            if (receiverSetMap.isEmpty() == false) {
                receiverSetMap.clear();
            }
            if (timestampBestEffort.isEmpty() == false) {
                timestampBestEffort.clear();
            }
            if (receiveBestEffort.isEmpty() == false) {
                receiveBestEffort.clear();
            }
            if (timestampReliable.isEmpty() == false) {
                timestampReliable.clear();
            }
            if (receiveReliable.isEmpty() == false) {
                receiveReliable.clear();
            }
        }

        return timeStampUpdate;
    }

    /**
     * Sends each recipient its grouped attribute values with the given order, time, tag,
     * retraction number and transport, fetching a fresh sequence number per recipient.
     */
    private static void sendGroupedUpdates(HashMap map, ObjectInstance2 instance, LogicalTime logicalTime, OrderType orderType, byte[] userSuppliedTag, int eventRetractionSerialNumber, Federate federate, TransportationType transport) {
        Iterator iterateRecipients = map.entrySet().iterator();
        while (iterateRecipients.hasNext()) {
            Map.Entry entry = (Map.Entry)iterateRecipients.next();
            // Every key is cast to `FederateProxy`, so maps given here must not contain keys of
            // any other type.
            FederateProxy recipient = (FederateProxy)entry.getKey();
            ArrayList attributeSentSet = (ArrayList)entry.getValue();

            recipient.sendUpdateWithRegions(instance.getHandle(), attributeSentSet, logicalTime, orderType, userSuppliedTag, eventRetractionSerialNumber, federate.getSequenceNumber(), transport);
        }
    }

    /**
     * Sends the current values of the given attributes reliably, receive-ordered and untimed with
     * `RTI.EMPTY_TAG`, to the recipients chosen by `groupByRecipient`.
     */
    static synchronized void updateAttributeValues(Federate federate, Integer objectHandle, AttributeValueMap2 attributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, RTIinternalError {

        // Fresh local collections are used here, not the federate's reused lists.
        ArrayList attributeList = new ArrayList();
        HashMap map = new HashMap();

        ObjectInstance2 objectInstance = federate.federation.getObjectInstance(objectHandle);

        Iterator iterator = attributes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            AttributeHandle2 handle = (AttributeHandle2) entry.getKey();
            byte[] value = (byte[])entry.getValue();

            // No ownership check is made and no order or transport sorting is done, unlike
            // `sortAttributeUpdates`.
            AttributeState attributeState = objectInstance.getAttributeState(handle.getHandleValue());

            AttributeValue av = new AttributeValue(attributeState, value);
            attributeList.add(av);
        }

        // When no value has a recipient, nothing is sent.
        if (groupByRecipient(attributeList, map, federate)) {
            Iterator entryIterator = map.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry)entryIterator.next();
                ObjectHandleRecord recipient = (ObjectHandleRecord) entry.getKey();
                ArrayList attributeValues = (ArrayList) entry.getValue();

                // The local federate is recognized by comparing the recipient's handle with its
                // own handle rather than by identity.
                if (recipient.getHandle().equals(federate.getFederateHandle())) {
                    federate.sendUpdateForRegions(objectInstance.getHandle(), attributeValues, null, OrderType.RECEIVE, RTI.EMPTY_TAG, 0, federate.getSequenceNumber(), TransportationType.HLA_RELIABLE);
                } else {
                    ((FederateProxy)recipient).sendUpdateWithRegions(objectInstance.getHandle(), attributeValues, null, OrderType.RECEIVE, RTI.EMPTY_TAG, 0, federate.getSequenceNumber(), TransportationType.HLA_RELIABLE);
                }
            }
        }

    }

    /**
     * Receive-ordered update with a caller tag; the object must be known to the federate through
     * `getKnownObject`, and no time is passed.
     */
    static void updateAttributeValuesWithTag(Federate federate, Integer objectInstanceHandle, AttributeValueMap2 attributeValues, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, SaveInProgress, RestoreInProgress, RTIinternalError {
        ExplorationGate.check();

        // The object is fetched after `ExplorationGate.check()`, so the gate applies even when the
        // handle is unknown.
        ObjectInstance2 objectInstance = federate.getKnownObject(objectInstanceHandle);

        updateAttributeValuesCore(federate, objectInstance, attributeValues, null, OrderType.RECEIVE, userSuppliedTag, 0);
    }

    /**
     * Timed update; returns a reference only when at least one attribute was actually sent
     * timestamp-ordered.
     */
    static ObjectReference updateAttributeValuesWithTime(Federate federate, Integer objectHandle, AttributeValueMap2 attributes, LogicalTime logicalTime, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, SaveInProgress, RestoreInProgress, RTIinternalError {
        ExplorationGate.check();

        ObjectInstance2 objectInstance = federate.getKnownObject(objectHandle);

        // A non-null time must pass both the federate's lower bound and the instance's own
        // `isTimeInvalid` test.
        if(logicalTime != null) {
            if (!federate.isBeyondLowerBound(logicalTime)) {
                throw new InvalidLogicalTime("UpdateAttributeValues: Invalid federation time (909152011)");
            }
            if (objectInstance.isTimeInvalid(logicalTime)) {
                throw new InvalidLogicalTime("UpdateAttributeValues: Invalid federation time");
            }
        }

        // A non-regulating federate, or a call without a time, always sends receive-ordered and
        // gets null back.
        if(!federate.isTimeRegulating() || logicalTime == null) {
            // The time is still passed to the core, but with receive order and retraction number
            // 0.
            updateAttributeValuesCore(federate, objectInstance, attributes, logicalTime, OrderType.RECEIVE, userSuppliedTag, 0);
            return null;
        } else {
            // A handle from `nextIntHandle()` is used up even when the reference is later dropped.
            ObjectReference reference = new ObjectReference(federate.nextIntHandle(), logicalTime);
            // The core returns false when every attribute's own order type is receive, so a timed
            // call on such attributes gives null.
            if (updateAttributeValuesCore(federate, objectInstance, attributes, logicalTime, OrderType.TIMESTAMP, userSuppliedTag, reference.getHandleId())) {
                return reference;
            } else {
                return null;
            }
        }
    }

    /**
     * Registers an object instance with regions: resolves the class, checks the attribute/region
     * list against it, then announces the attributes to every federate proxy with this federate's
     * handle and the tag.
     */
    static void registerObjectInstanceWithRegions(ObjectClassHandleImpl objectClass, AttributeRegionList attributeList, byte[] userSuppliedTag, Federate federate) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, SaveInProgress, RestoreInProgress, RTIinternalError, RegionNotCreatedByThisFederate, InvalidRegionContext {
        // The federation lookup is taken before the null checks, but it is not used until the
        // class is resolved.
        AttributeLookup lookup = federate.getFederation();

        if(objectClass == null) {
            throw new ObjectClassNotDefined("Register Object Instance With Regions: Object class handle is null");
        }

        if(attributeList == null) {
            throw new AttributeNotDefined("Register Object Instance With Regions: Attributes and Regions list is null");
        }

        // `lookupObjectClass` raises `ObjectClassNotDefined` for unknown classes; it reaches the
        // caller untranslated because this method declares it.
        ObjectClass cls = lookup.lookupObjectClass(objectClass.getHandleValue());
        // Region validation for all attributes completes before any proxy is called, so a failed
        // check announces nothing.
        ChecklistValidator.checkRegionsForObject(cls, attributeList, federate);

        Iterator iterator = federate.federation.federateIterator();
        while(iterator.hasNext()) {
            FederateProxy federateProxy = federate.federation.nextFederate(iterator);
            // Each proxy receives the class handle, the full attribute/region list, this
            // federate's handle and the tag; the local federate is not called here.
            federateProxy.registerAttributes(cls.getHandle(), attributeList, federate.getFederateHandle(), userSuppliedTag);
        }
    }
}
