/*
 * Implements a federate's declaration-management, region-association, name-lookup and
 * advisory-switch services as static functions. Each one takes the calling Federate and works on
 * the FederationExecution that federate belongs to. Most publication and subscription methods
 * follow the same sequence: reject null arguments, resolve the class from the federation, change
 * ownership or subscription state on the class and its object instances, then notify federation
 * listeners and push region, instance or network updates through the federate. Object-class
 * publication keeps a numeric status (1 to 4) on the class and ties the attribute at handle 1 to
 * it. Lookup helpers turn class-not-defined errors into invalid-handle errors.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidFederateHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Static helpers for publication, subscription, region association, name lookups
 * and advisory switches of a federate.
 */
public class RtiServices {

    /**
     * Utility class doesn't need to be instantiated.
     */
    private RtiServices() {
    }

    /**
     * Publishes the given attributes of an object class.
     */
    static void publishObjectClassAttributes(ObjectClassHandleImpl handle, AttributeHandleSet2 attributes,
                                             Federate federate, boolean add) throws ObjectClassNotDefined,
            AttributeNotDefined, RTIinternalError {
        // Both null checks run before the federation is touched, so a null handle or null set
        // fails with nothing changed.
        if (handle == null) {
            throw new ObjectClassNotDefined("publishObjectClassAttributes: Object class handle is null");
        }
        if (attributes == null) {
            throw new AttributeNotDefined("publishObjectClassAttributes: Attribute list is null");
        }
        // An empty set returns before the class is looked up, so the status, the published flag,
        // the regions and the network all stay as they were.
        if (attributes.isEmpty()) {
            return;
        }

        // The requested handles are turned into the class's AttributeInfo objects; collecting them
        // in a HashSet means equal entries appear only once.
        ObjectClass objectClass = ((FederationExecution) federate.getFederation())
                .getObjectClass(handle.getHandle());
        HashSet<AttributeInfo> attributeSet = new HashSet<>();
        for (AttributeHandle2 attribute : (Iterable<AttributeHandle2>) attributes) {
            attributeSet.add(objectClass.getAttributeInfo(attribute.getValue()));
        }

        // privilegeToDelete is the AttributeInfo at handle 1, the handle getAttributeHandle
        // returns for a privilege name. privileged records whether the caller named it explicitly,
        // and that drives the status change below.
        AttributeInfo privilegeToDelete
                = objectClass.getAttributeInfo(new Integer(1));
        boolean privileged = attributeSet.contains(privilegeToDelete);
        // Attributes this federate already owns on the class are removed, so setOwner runs only
        // for newly published ones. Example: a request for {1,3,5} with 3 already owned leaves
        // {1,5} to assign.
        attributeSet.removeAll(objectClass.getOwnedAttributes(federate.getFederateHandle()));

        Iterator i = attributeSet.iterator();
        while (i.hasNext()) {
            AttributeInfo attributeInfo = (AttributeInfo) i.next();
            objectClass.setOwner(federate.getFederateHandle(), attributeInfo);
        }

        // Status transitions: naming handle 1 always moves the class to 4. Otherwise only status 1
        // changes: it moves to 2, and the federate also becomes owner of the handle-1 attribute.
        // Example: status 1 with a request for {3} ends in status 2 with the federate owning 3 and
        // 1. A class already in 2, 3 or 4 keeps its status when handle 1 is not requested.
        if (privileged) {
            objectClass.setStatus(4);
        } else {
            switch (objectClass.getStatus()) {
                case 1:
                    objectClass.setStatus(2);
                    objectClass.setOwner(federate.getFederateHandle(), privilegeToDelete);
                    break;
                default:
                    break;
            }
        }
        // The published flag and the new status are both in place before checkClassStatus and the
        // region refresh and send run.
        objectClass.setPublished(true);
        federate.checkClassStatus(objectClass);

        federate.refreshRegionObjects(objectClass.getHandle());
        federate.sendRegionObjects(objectClass.getHandle());
        // In status 4 or 2 attribute handle 1 is published as well.
        if (objectClass.getStatus() == 4
                || objectClass.getStatus() == 2) {
            // A new set is built, so the caller's AttributeHandleSet2 is not modified here. The
            // network receives the requested handles plus handle 1 whenever the status after the
            // update is 2 or 4.
            AttributeHandleSet2 handles = new AttributeHandleSet2();
            handles.addAll(attributes);
            handles.addHandle(new AttributeHandle2(1));
            attributes = handles;
        }
        // The federate is cast to FederateContext for the network call, so a Federate of any other
        // type fails here with ClassCastException after all local state has already changed.
        federate.getNetwork().publishAttributes(objectClass.getHandle(), attributes, (FederateContext) federate);
    }

    /**
     * Unpublishes a whole object class.
     */
    static void unpublishObjectClass(ObjectClassHandleImpl handle, Federate federate)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        // Unlike publishObjectClassAttributes, this withdraws every attribute the federate owns on
        // the class, together with the handle-1 privilege attribute.
        if (handle == null) {
            throw new ObjectClassNotDefined("Object Class Handle is null");
        }
        FederationExecution federation = federate.getFederation();
        ObjectClass objectClass = federation.getObjectClass(handle.getHandle());
        // A class that is not published returns with no error and no changes, so a repeated call
        // does nothing.
        if (!objectClass.isPublished()) {
            return;
        }
        // The owned set, plus the AttributeInfo from getPrivilegeAttributeInfo(1), is later used
        // both to match instance attribute owners and to clear ownership on the class.
        HashSet ownedAttributes = objectClass.getOwnedAttributes(federate.getFederateHandle());
        AttributeInfo privilege = objectClass.getPrivilegeAttributeInfo(new Integer(1));
        ownedAttributes.add(privilege);
        Iterator i = ownedAttributes.iterator();
        while (i.hasNext()) {
            i.next();
        }

        // First pass: every instance of this class is scanned, and OwnershipAcquisitionPending is
        // thrown if any attribute is acquiring, cancelling or willing. Every attribute is checked,
        // not only owned ones. Nothing has been changed yet, so the exception leaves instances and
        // class untouched.
        Iterator objects = federation.getObjectInstances();
        while (objects.hasNext()) {
            ObjectInstance2 objectInstance = federation.nextObjectInstance(objects);
            // Instances are matched to the class by reference identity with the ObjectClass object
            // resolved above.
            if (objectInstance.getObjectClass() != objectClass) {
                continue;
            }
            Iterator attributeIter = objectInstance.attributeIterator();
            while (attributeIter.hasNext()) {
                AttributeState attributeState = objectInstance.nextAttribute(attributeIter);
                if (attributeState.isAcquiringOrCancelling() || attributeState.isWilling()) {
                    throw new OwnershipAcquisitionPending("Acquisition pending on " + attributeState
                            + " (909149005)");
                }
            }
        }

        // Second pass, reached only once the check has passed, so no instance is left half-updated
        // by a pending acquisition. Each owned attribute whose owner is in the collected set gets
        // setHandle(0, 0).
        objects = federation.getObjectInstances();
        while (objects.hasNext()) {
            ObjectInstance2 objectInstance = federation.nextObjectInstance(objects);
            if (objectInstance.getObjectClass() != objectClass) {
                continue;
            }
            Iterator attributeIter = objectInstance.attributeIterator();
            while (attributeIter.hasNext()) {
                AttributeState attributeState = objectInstance.nextAttribute(attributeIter);
                AttributeInfo owner
                        = (AttributeInfo) attributeState.getOwner();
                if (attributeState.isOwned() && ownedAttributes.contains(owner)) {
                    attributeState.setHandle(0, new Integer(0));
                }
            }
        }

        // Iterating a clone keeps this loop unaffected if clearOwner changes ownedAttributes while
        // the loop runs.
        i = ((HashSet) ownedAttributes.clone()).iterator();
        while (i.hasNext()) {
            objectClass.clearOwner(federate.getFederateHandle(), (AttributeInfo) i.next());
        }

        // Status returns to 1 whatever it was before, matching the unpublished state in which
        // publishObjectClassAttributes starts its transitions.
        objectClass.setPublished(false);
        objectClass.setStatus(1);
        federate.checkClassStatus(objectClass);

        // Region objects are cleared and then sent. The network call carries an empty
        // AttributeHandleSet2 rather than the list of released attributes.
        federate.clearRegionObjects(handle.getHandle());

        federate.sendRegionObjects(handle.getHandle());
        federate.getNetwork().unpublishAttributes(handle.getHandle(),
                                                  new AttributeHandleSet2(), federate);
    }

    /**
     * Unpublishes the given attributes of an object class.
     */
    static void unpublishObjectClassAttributes(ObjectClassHandleImpl handle,
                                               AttributeHandleSet2 attributeParam, Federate federate)
            throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, RTIinternalError {
        // Releases only the named attributes this federate owns. The class becomes unpublished
        // only when the status rules below say nothing meaningful is left.
        if (handle == null) {
            throw new ObjectClassNotDefined("Object Class Handle is null");
        }
        if (attributeParam == null) {
            throw new AttributeNotDefined("Attribute Handle Set is null");
        }
        // The class is looked up before the empty-set check, so an empty request still goes
        // through class resolution, unlike publishObjectClassAttributes.
        ObjectClass objectClass = ((FederationExecution) federate.getFederation())
                .getObjectClass(handle.getHandle());
        if (attributeParam.isEmpty()) {
            return;
        }
        // All handles are resolved before the published check below, so any failure in
        // getAttributeInfo surfaces even for an unpublished class.
        HashSet<AttributeInfo> attributeSet = new HashSet<AttributeInfo>();
        for (AttributeHandle2 attribute : (Iterable<AttributeHandle2>) attributeParam) {
            attributeSet.add(objectClass.getAttributeInfo(attribute.getValue()));
        }

        // An unpublished class returns quietly, with no ownership changes and no network message.
        if (!objectClass.isPublished()) {
            return;
        }

        AttributeInfo privilegeToDelete
                = objectClass.getAttributeInfo(new Integer(1));
        // privileged is true only when the caller explicitly listed handle 1.
        boolean privileged = attributeSet.contains(privilegeToDelete);
        HashSet<AttributeInfo> ownedAttributes = objectClass.getOwnedAttributes(federate.getFederateHandle());
        // attributeSet is narrowed to attributes this federate actually owns, and
        // publishedAttributes becomes what remains owned after the release. Example: owned {1,3,5}
        // and a request for {3,7} give attributeSet {3} and remaining {1,5}.
        attributeSet.retainAll(ownedAttributes);
        HashSet<AttributeInfo> publishedAttributes = (HashSet<AttributeInfo>) ownedAttributes.clone();
        publishedAttributes.removeAll(attributeSet);
        boolean unpublish = false;

        // When handle 1 is named, the class is unpublished only when nothing remains owned.
        if (privileged) {
            unpublish = publishedAttributes.isEmpty();
        } else {
            // Without handle 1: status 1 or 3 unpublishes when nothing remains, status 4 never
            // unpublishes, and status 2 unpublishes only when the handle-1 attribute is the sole
            // remaining one. Any other status leaves unpublish false. Example: status 2, owned
            // {1,3}, releasing {3} leaves {1}, so unpublish is true.
            switch (objectClass.getStatus()) {
                case 1:
                    unpublish = publishedAttributes.isEmpty();
                    break;
                case 4:
                    unpublish = false;
                    break;
                case 3:
                    unpublish = publishedAttributes.isEmpty();
                    break;
                case 2:
                    unpublish = publishedAttributes.size() == 1
                            && publishedAttributes.contains(privilegeToDelete);
                    break;
                default:
                    break;
            }
            // When the class will be unpublished, handle 1 joins the release set, so its instance
            // handles and class ownership are cleared along with the rest.
            if (unpublish) {
                attributeSet.add(privilegeToDelete);
            }
        }
        // Check for any pending acquisitions
        FederationExecution federation = federate.getFederation();
        // Pending-acquisition check: only attributes whose owner is in the release set can block,
        // unlike unpublishObjectClass, which checks every attribute. It runs before any state
        // change, so a throw leaves everything as it was.
        Iterator iter = federation.getObjectInstances();
        while (iter.hasNext()) {
            ObjectInstance2 objectInstance = federation.nextObjectInstance(iter);
            if (objectInstance.getObjectClass() != objectClass) {
                continue;
            }
            Iterator attributeIter = objectInstance.attributeIterator();
            while (attributeIter.hasNext()) {
                AttributeState attributeState = objectInstance.nextAttribute(attributeIter);
                if (attributeSet.contains(attributeState.getOwner())
                        && (attributeState.isAcquiringOrCancelling() || attributeState.isWilling())) {
                    throw new OwnershipAcquisitionPending("Acquisition pending on " + attributeState
                            + " (909149005)");
                }
            }
        }

        // Unpublish corresponding attributes.
        iter = federation.getObjectInstances();
        // Instance attributes are reset with setHandle(0, 0) before class ownership is cleared,
        // the same order unpublishObjectClass uses.
        while (iter.hasNext()) {
            ObjectInstance2 objectInstance = federation.nextObjectInstance(iter);
            if (objectInstance.getObjectClass() != objectClass) {
                continue;
            }
            Iterator attributeIter = objectInstance.attributeIterator();
            while (attributeIter.hasNext()) {
                AttributeState attributeState = objectInstance.nextAttribute(attributeIter);
                AttributeInfo owner = (AttributeInfo) attributeState.getOwner();
                if (attributeState.isOwned() && attributeSet.contains(owner)) {
                    attributeState.setHandle(0, new Integer(0));
                }
            }
        }

        // Class-level ownership is dropped for every released attribute, including handle 1 when
        // it was added above.
        Iterator i = attributeSet.iterator();
        while (i.hasNext()) {
            objectClass.clearOwner(federate.getFederateHandle(), (AttributeInfo) i.next());
        }

        // Unpublish if all attributes have been released.
        if (unpublish) {
            // The published flag is cleared only on a full release; a partial release keeps the
            // class published.
            objectClass.setPublished(false);
        }

        // Status rules: any unpublish sets status 1, and naming handle 1 without unpublishing sets
        // status 3. Without handle 1 and without unpublishing, the status is left unchanged.
        // Example: status 4, releasing {1} while {3} remains owned, moves to 3.
        if (privileged && unpublish) {
            objectClass.setStatus(1);
        } else if (!privileged && unpublish) {
            objectClass.setStatus(1);
        } else if (privileged && !unpublish) {
            objectClass.setStatus(3);
        }
        federate.checkClassStatus(objectClass);
        federate.clearRegionObjects(objectClass.getHandle());
        federate.sendRegionObjects(objectClass.getHandle());
        // In status 3 or 1 attribute handle 1 is unpublished as well.
        if (objectClass.getStatus() == 3
                || objectClass.getStatus() == 1) {
            // A new set is built, so the caller's attributeParam object is not modified; only the
            // local variable is rebound.
            AttributeHandleSet2 handles = new AttributeHandleSet2();
            handles.addAll(attributeParam);
            handles.addHandle(new AttributeHandle2(1));
            attributeParam = handles;
        }
        federate.getNetwork().unpublishAttributes(objectClass.getHandle(), attributeParam, federate);
    }

    /**
     * Publishes an interaction class.
     */
    static void setInteractionPublication(HandleCache handle, Federate federate, boolean add)
            throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The class is marked published unconditionally, even if it already was, and no error is
        // raised for a repeat call.
        if (handle == null) {
            throw new InteractionClassNotDefined("Interaction Class Handle is null");
        }
        InteractionClass ic = federate.getFederation()
                .getInteractionClass(handle.getHandle());
        ic.setPublished(true);
        // Subscription state is refreshed only when add is true, so a call with add false changes
        // only the published flag.
        if (add) {
            federate.updateSubscriptions(ic);
        }
    }

    /**
     * Unpublishes an interaction class.
     */
    static void clearInteractionPublication(HandleCache handle, Federate federate)
            throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (handle == null) {
            throw new InteractionClassNotDefined("Interaction Class Handle is null");
        }
        InteractionClass ic = federate.getFederation()
                .getInteractionClass(handle.getHandle());
        // An unpublished class returns without calling updateSubscriptions; otherwise the flag is
        // cleared and subscriptions are always refreshed.
        if (!ic.isPublished()) {
            return;
        }
        ic.setPublished(false);
        federate.updateSubscriptions(ic);
    }

    /**
     * Associates regions with attributes of an object instance for updates.
     */
    static void associateRegionsForUpdates(InstanceHandleImpl handle,
                                           AttributeRegionList attributesAndRegions, Federate federate)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegionContext,
            RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Adds region associations to attributes of a known instance, then informs listeners and
        // pushes the instance's refreshed attributes.
        if (handle == null) {
            throw new ObjectInstanceNotKnown("Object Instance Handle is null");
        }
        if (attributesAndRegions == null) {
            throw new AttributeNotDefined("Attributes and Regions is null");
        }
        // The handle must belong to an object this federate knows; lookup goes through
        // getKnownObject rather than the federation.
        ObjectInstance2 instance = federate.getKnownObject(handle.getHandle());

        // First pass: ensureAttribute creates an attribute state for every listed handle, so
        // checkAssociations sees all of them. States created here remain even if the check below
        // throws.
        Iterator iter2 = attributesAndRegions.iterator();
        while (iter2.hasNext()) {
            AttributeRegionAssociation itemPair = (AttributeRegionAssociation) iter2.next();
            for (AttributeHandle2 attr : (Iterable<AttributeHandle2>) itemPair.ahset) {
                instance.ensureAttribute(attr.getValue());
            }
        }
        // All pairs are validated before any region is attached, so a bad pair anywhere means no
        // attribute gets a new association.
        HandleSetValidator.checkAssociations(instance.getObjectClass(), attributesAndRegions,
                                             federate);

        // Second pass: for each attribute in each pair, the pair's region set (cast to
        // FederateFilter) is added and the attribute's regions are reloaded at once. An attribute
        // listed in several pairs receives every pair's regions in list order.
        FederationExecution federation = federate.federation;
        for (AttributeRegionAssociation itemPair
                : (Iterable<AttributeRegionAssociation>) attributesAndRegions) {
            AttributeHandleSet attributes = itemPair.ahset;
            FederateFilter regions = (FederateFilter) itemPair.rhset;
            Iterator iter = attributes.iterator();
            while (iter.hasNext()) {
                AttributeState attributeState
                        = instance.ensureAttribute(((AttributeHandle2) iter.next()).getValue());
                attributeState.addAssociatedRegions(regions, federate);
                attributeState.loadRegions(federate);
            }
        }

        // Listeners get one notification carrying the whole list, after every attribute has been
        // updated.
        Iterator iter = federation.getListeners();
        while (iter.hasNext()) {
            federation.nextListener(iter).notifyRegionAssociation(handle.getHandle(),
                                                                  attributesAndRegions, federate.getFederateHandle());
        }

        // Refresh runs before send, so the update sent reflects the newly loaded regions.
        federate.refreshObjectAttributes(instance, false);

        federate.sendObjectUpdate(instance, false);
    }

    /**
     * Variant of associateRegionsForUpdates that reports an invalid region context as InvalidRegion.
     */
    static void associateRegionsForUpdatesStrict(InstanceHandleImpl objectInstance,
                                                 AttributeRegionList attributesAndRegions, Federate federate)
            throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, RTIinternalError {
        // Unlike associateRegionsForUpdates, this removes the listed regions from each attribute
        // and notifies listeners of an unassociation.
        if (objectInstance == null) {
            throw new ObjectInstanceNotKnown("Object Instance Handle is null");
        }
        if (attributesAndRegions == null) {
            throw new AttributeNotDefined("Attributes and Regions is null");
        }

        ObjectInstance2 instance = federate.getKnownObject(objectInstance.getHandle());

        // Attribute states are ensured before validation, as in associateRegionsForUpdates, and
        // they stay even when validation fails.
        Iterator iter2 = attributesAndRegions.iterator();
        while (iter2.hasNext()) {
            AttributeRegionAssociation itemPair = (AttributeRegionAssociation) iter2.next();
            for (AttributeHandle2 attr : (Iterable<AttributeHandle2>) itemPair.ahset) {
                instance.ensureAttribute(attr.getValue());
            }
        }

        // InvalidRegionContext is rethrown as InvalidRegion, the only region-context error this
        // method declares. The original exception is not chained.
        try {
            HandleSetValidator.checkAssociations(instance.getObjectClass(),
                                                 attributesAndRegions, federate);
        } catch (InvalidRegionContext e) {
            throw new InvalidRegion("Invalid region context");
        }

        // Each listed attribute loses the pair's regions and reloads its regions immediately, so
        // later pairs see earlier removals.
        FederationExecution federation = federate.federation;
        for (AttributeRegionAssociation itemPair
                : (Iterable<AttributeRegionAssociation>) attributesAndRegions) {
            AttributeHandleSet attributes = itemPair.ahset;
            FederateFilter regions = (FederateFilter) (itemPair.rhset);
            Iterator iter = attributes.iterator();
            while (iter.hasNext()) {
                AttributeState attributeState
                        = instance.ensureAttribute(((AttributeHandle2) (iter.next())).getValue());
                attributeState.removeAssociatedRegions(regions, federate);
                attributeState.loadRegions(federate);
            }
        }

        Iterator iter = federation.getListeners();
        while (iter.hasNext()) {
            federation.nextListener(iter).notifyRegionUnassociation(objectInstance.getHandle(),
                                                                    attributesAndRegions, federate.getFederateHandle());
        }

        // removeObjectAttributes runs between refresh and send, a step the associating variant
        // does not take.
        federate.refreshObjectAttributes(instance, false);
        federate.removeObjectAttributes(instance);
        federate.sendObjectUpdate(instance, false);
    }

    /**
     * Subscribes to attributes of an object class without regions.
     */
    static void subscribeObjectClassAttributes(ObjectClassHandleImpl handle,
                                               AttributeHandleSet2 attributeList, boolean add, Federate federate)
            throws ObjectClassNotDefined, AttributeNotDefined, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        // Subscribes without regions, using the zero handle from LocalRtiComponent in place of a
        // region, then discovers and processes instances that may now be relevant.
        if (handle == null) {
            throw new ObjectClassNotDefined("Object Class Handle is null");
        }
        if (attributeList == null) {
            throw new AttributeNotDefined("Attribute Handle Set is null");
        }
        FederationExecution federation = federate.federation;
        Integer objectClassHandle
                = handle.getHandle();
        ObjectClass objectClass = federation.getObjectClass(objectClassHandle);
        // A null class from the federation is reported as ObjectClassNotDefined rather than
        // failing later with NullPointerException.
        if (objectClass == null) {
            throw new ObjectClassNotDefined(
                    "DeclarationManager.subscribeObjectClassAttributes (909149016)");
        }
        // The first loop only resolves handles and discards the results, so any failure from
        // getAttributeInfo happens before a single attribute is subscribed. This runs before the
        // empty check, so an empty set still requires a resolvable class.
        for (AttributeHandle2 attribute : (Iterable<AttributeHandle2>) attributeList) {
            objectClass.getAttributeInfo(attribute.getValue());
        }
        if (attributeList.isEmpty()) {
            return;
        }

        // Each attribute is subscribed for this federate in the zero region; add is passed through
        // to subscribeAttribute unchanged.
        for (AttributeHandle2 attribute : (Iterable<AttributeHandle2>) attributeList) {
            objectClass.getAttributeInfo(attribute.getValue()).subscribeAttribute(federate,
                                                                                  federate.getFederateHandle(),
                                                                                  objectClassHandle, LocalRtiComponent.getZeroHandle(), add);
        }
        // notifyClassRegionChange fires only when the class reports a change, so a subscription
        // that changed nothing sends no class region notice.
        if (objectClass.hasChanged()) {
            federate.notifyClassRegionChange(objectClassHandle);
        }
        // Listeners are told a region handle of 0 and receive the caller's full list, including
        // attributes whose subscription did not change.
        Iterator iter = federation.getListeners();
        while (iter.hasNext()) {
            federation.nextListener(iter).notifyAttributeSubscription(objectClassHandle,
                                                                      new Integer(0),
                                                                      attributeList,
                                                                      federate.getFederateHandle(),
                                                                      add);
        }

        // Locks are taken federate first, then federation, while walking every instance of every
        // class. Other code holding both locks has to take them in the same order, or two threads
        // could deadlock.
        synchronized (federate) {
            synchronized (federation) {
                Iterator objects = federation.getObjectInstances();
                while (objects.hasNext()) {
                    ObjectInstance2 object = federation.nextObjectInstance(objects);
                    federate.discoverObjectIfNeeded(object);
                    federate.processObjectAttributes(object);
                }
            }
        }
    }

    /**
     * Subscribes to attributes of an object class within the given regions.
     */
    static void subscribeObjectClassAttributesWithRegions(ObjectClassHandleImpl theClass,
                                                          AttributeRegionList attributesAndRegions, boolean add, Federate federate)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, InvalidRegionContext,
            RegionNotCreatedByThisFederate, InvalidRegionContext, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        // The license check runs before the null checks, so its failure takes precedence over
        // argument errors.
        federate.checkProfessionalLicense();
        if (theClass == null) {
            throw new ObjectClassNotDefined("Object Class Handle is null");
        }
        if (attributesAndRegions == null) {
            throw new AttributeNotDefined("AttributeSetRegionSetPairList is null");
        }

        Integer classHandle = theClass.getHandle();
        FederationExecution federation;
        // Validation, subscription and the instance walk all run under the federate lock only. The
        // federation is captured inside so the listener loop can use it after the lock is
        // released.
        synchronized (federate) {
            federation = (FederationExecution) (federate.getFederation());
            ObjectClass objectClass = federation.getObjectClass(classHandle);
            // All pairs are validated before any subscription changes, so one bad pair leaves
            // every subscription as it was.
            HandleSetValidator.checkAssociations(objectClass, attributesAndRegions, federate);

            Iterator pairIter = attributesAndRegions.iterator();
            while (pairIter.hasNext()) {
                AttributeRegionAssociation itemPair = (AttributeRegionAssociation) pairIter.next();
                AttributeHandleSet2 attributes = (AttributeHandleSet2) itemPair.ahset;
                RegionHandleSet regions = itemPair.rhset;
                for (AttributeHandle2 attribute : (Iterable<AttributeHandle2>) attributes) {
                    AttributeInfo attrInfo = objectClass.getAttributeInfo(attribute.getValue());
                    Iterator regionIter = regions.iterator();
                    while (regionIter.hasNext()) {
                        // Each region handle is resolved to a Region for this federate, and the
                        // region is activated only when subscribeAttribute reports a change.
                        // Example: 2 attributes in 3 regions make 6 calls, and each true result
                        // activates its region once.
                        Region region = ((RegionHandleImpl) regionIter.next()).resolveRegion(federate);
                        if (attrInfo
                                .subscribeAttribute(federate, federate.getFederateHandle(),
                                                    classHandle, region, add)) {
                            region.activate();
                        }
                    }
                }
            }
            if (objectClass.hasChanged()) {
                federate.notifyClassRegionChange(classHandle);
            }

            Iterator objects = federation.getObjectInstances();
            while (objects.hasNext()) {
                ObjectInstance2 object = federation.nextObjectInstance(objects);
                federate.discoverObjectIfNeeded(object);
                federate.processObjectAttributes(object);
            }
        }

        // Listeners are notified outside the lock, once with the full list, even when no
        // subscription changed.
        Iterator iter = federation.getListeners();
        while (iter.hasNext()) {
            federation.nextListener(iter).notifyClassRegionSubscription(classHandle,
                                                                        attributesAndRegions, federate.getFederateHandle(),
                                                                        add);
        }
    }

    /**
     * Drops all attribute subscriptions of an object class without regions.
     */
    static void dropObjectClassSubscriptions(ObjectClassHandleImpl handle, Federate federate)
            throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Removes the zero-region subscription from every attribute of the class, whether or not
        // this federate subscribed to it.
        if (handle == null) {
            throw new ObjectClassNotDefined("Object Class Handle is null");
        }
        FederationExecution federation = federate.getFederation();
        Integer objectClassHandle
                = handle.getHandle();
        ObjectClass objectClass = federation.getObjectClass(objectClassHandle);
        boolean classChange = false;
        // The results of all attributes are ORed, and unsubscribeAttribute runs for each one
        // regardless of earlier results. classChange is true if any single attribute changed.
        Iterator iter = objectClass.attributeIterator();
        while (iter.hasNext()) {
            classChange
                    |= ((AttributeInfo) iter.next()).unsubscribeAttribute(federate.getFederateHandle(),
                                                                          objectClassHandle,
                                                                          LocalRtiComponent.getZeroHandle());
        }
        federation.getObjectClass(objectClassHandle);
        // Without a change the method returns before listeners or instances are touched, so
        // dropping an unsubscribed class is silent.
        if (!classChange) {
            return;
        }

        iter = federation.getListeners();
        while (iter.hasNext()) {
            // Listeners get null for the attribute set and false for both flags.
            federation.nextListener(iter).notifyAttributesCleared(objectClassHandle, null,
                                                                  federate.getFederateHandle(), false, false);
        }
        // Only instances whose class handle equals this class's are reprocessed, matched with
        // equals on the handle rather than object identity.
        Iterator objects = federation.getObjectInstances();
        while (objects.hasNext()) {
            ObjectInstance2 object = federation.nextObjectInstance(objects);
            if (!object.getObjectClass().getHandle().equals(objectClassHandle)) {
                continue;
            }
            federate.processObjectAttributesAgain(object, false);
        }
    }

    /**
     * Unsubscribes from attributes of an object class without regions.
     */
    static void unsubscribeObjectClassAttributes(ObjectClassHandleImpl handle,
                                                 AttributeHandleSet2 attributeList, Federate federate)
            throws ObjectClassNotDefined, AttributeNotDefined, RTIinternalError {
        // Unsubscribes the listed attributes in the zero region; listeners and instances are
        // touched only if at least one attribute changed.
        if (handle == null) {
            throw new ObjectClassNotDefined("Object Class Handle is null");
        }
        if (attributeList == null) {
            throw new AttributeNotDefined("Attribute Handle Set is null");
        }

        FederationExecution federation = federate.federation;
        Integer objectClassHandle
                = handle.getHandle();
        ObjectClass objectClass = federation.getObjectClass(objectClassHandle);
        if (objectClass == null) {
            throw new ObjectClassNotDefined("DeclarationManager.unsubscribeObjectClassAttributes (909149016)");
        }

        // Every handle is resolved before any unsubscription, so a failing getAttributeInfo leaves
        // all subscriptions intact.
        for (AttributeHandle2 attr : (Iterable<AttributeHandle2>) attributeList) {
            objectClass.getAttributeInfo(attr.getValue());
        }

        boolean changed = false;
        // |= makes sure unsubscribeAttribute runs for every listed attribute; changed is true if
        // any of them reports a change.
        for (AttributeHandle2 attribute : (Iterable<AttributeHandle2>) attributeList) {
            changed |= objectClass.getAttributeInfo(attribute.getValue()).unsubscribeAttribute(
                    federate.getFederateHandle(), objectClassHandle, LocalRtiComponent.getZeroHandle());
        }
        if (!changed) {
            return;
        }

        if (objectClass.hasChanged()) {
            federate.notifyClassRegionChange(objectClassHandle);
        }

        Iterator iter = federation.getListeners();
        while (iter.hasNext()) {
            federation.nextListener(iter)
                    .notifyAttributeUnsubscribe(objectClassHandle, attributeList, federate.getFederateHandle());
        }

        // Every instance in the federation is reprocessed, not only those of this class, unlike
        // dropObjectClassSubscriptions.
        Iterator objects = federation.getObjectInstances();
        while (objects.hasNext()) {
            ObjectInstance2 object = federation.nextObjectInstance(objects);
            federate.processObjectAttributesAgain(object, false);
        }
    }

    /**
     * Unsubscribes from attributes of an object class within the given regions.
     */
    static void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandleImpl handle,
                                                            AttributeRegionList attributesAndRegions, Federate federate)
            throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
            RegionNotCreatedByThisFederate, FederateNotExecutionMember, RTIinternalError {
        // The license check comes before argument checks, as in the subscribing region variant.
        federate.checkProfessionalLicense();
        if (handle == null) {
            throw new ObjectClassNotDefined("Object Class Handle is null");
        }
        if (attributesAndRegions == null) {
            throw new AttributeNotDefined("Attribute Handle Set is null");
        }

        // Validation, unsubscription, listener notification and the instance walk all run under
        // the federate lock; the early return inside releases it.
        synchronized (federate) {
            FederationExecution federation = (FederationExecution) federate.getFederation();
            Integer objectClassHandle
                    = handle.getHandle();
            ObjectClass objectClass = federation.getObjectClass(objectClassHandle);

            // InvalidRegionContext is rethrown as InvalidRegion, matching the declared exceptions.
            try {
                HandleSetValidator.checkAssociations(objectClass, attributesAndRegions,
                                                     federate);
            } catch (InvalidRegionContext e) {
                throw new InvalidRegion("Invalid region context");
            }

            boolean changed = false;
            Iterator ahIter = attributesAndRegions.iterator();
            while (ahIter.hasNext()) {
                AttributeRegionAssociation itemPair = (AttributeRegionAssociation) ahIter.next();
                AttributeHandleSet2 attributes = (AttributeHandleSet2) itemPair.ahset;
                RegionHandleSet regions = itemPair.rhset;
                for (AttributeHandle2 attribute : (Iterable<AttributeHandle2>) attributes) {
                    AttributeInfo attrInfo
                            = objectClass.getAttributeInfo(attribute.getValue());
                    Iterator regionIter = regions.iterator();
                    while (regionIter.hasNext()) {
                        Region region = ((RegionHandleImpl) regionIter.next())
                                .resolveRegion(federate);
                        // A region is deactivated only when the unsubscription actually changed
                        // something, mirroring the activation rule in
                        // subscribeObjectClassAttributesWithRegions.
                        if (attrInfo.unsubscribeAttribute(federate.getFederateHandle(), objectClassHandle, region)) {
                            changed = true;
                            region.deactivate();
                        }
                    }
                }
            }
            if (!changed) {
                return;
            }
            Iterator iter = federation.getListeners();
            while (iter.hasNext()) {
                federation.nextListener(iter)
                        .notifyRegionUnsubscribe(objectClassHandle, attributesAndRegions, federate.getFederateHandle());
            }
            // Each instance is reprocessed with false as the second argument, the same call the
            // zero-region unsubscribe uses.
            Iterator objects = federation.getObjectInstances();
            while (objects.hasNext()) {
                federate.processObjectAttributesAgain(federation.nextObjectInstance(objects), false);
            }
        }
    }

    /**
     * Adds or updates the subscription of an interaction class in one region.
     */
    static void applyInteractionSubscription(Federate federate, InteractionClass interactionClass,
                                             Region region, boolean add) {
        // Shared by both interaction subscribe paths, once per region, so activation and listener
        // notification are per region.
        FederationExecution federation = federate.federation;
        // Avoid multiple increases of the same region.
        if (interactionClass.getSubscription(federate.getFederateHandle(), region) == null
                && !region.equals(LocalRtiComponent.getZeroHandle())) {
            region.activate();
        }
        // Listeners hear about the subscription only when updateSubscription reports a change.
        boolean changed = interactionClass.updateSubscription(federate.getFederateHandle(),
                                                              region, add);
        if (changed) {
            Iterator iter = federation.getListeners();
            while (iter.hasNext()) {
                federation.nextListener(iter)
                        .notifyInteractionSubscription(interactionClass.getHandle(), region,
                                                       federate.getFederateHandle(), add);
            }
        }
    }

    /**
     * Subscribes to an interaction class without regions.
     */
    static void subscribeInteractionClass(HandleCache handle, boolean add, Federate federate)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM,
            RTIinternalError {
        // Subscribes in the zero region after refusing the report-service-invocation interaction
        // when the federate's flag is set.
        if (handle == null) {
            throw new InteractionClassNotDefined("Interaction Class Handle is null");
        }
        InteractionClass interactionClass = federate.getFederation()
                .getInteractionClass(handle.getHandle());

        // MOM check
        if (federate.isNullPrimeFlag()
                && interactionClass == federate.getFederation()
                .getInteractionClassByName("HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation")) {
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(" Services are being reported by MOM (909001001)");
        }

        // The zero handle stands in for the region, so applyInteractionSubscription skips
        // activation for this call.
        applyInteractionSubscription(federate, interactionClass, LocalRtiComponent.getZeroHandle(),
                                     add);
    }

    /**
     * Subscribes to an interaction class within the given regions.
     */
    static void subscribeInteractionClassWithRegions(HandleCache handle, FederateFilter regions,
                                                     boolean add, Federate federate)
            throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext,
            RegionNotCreatedByThisFederate, FederateServiceInvocationsAreBeingReportedViaMOM, RTIinternalError {
        // Checks run in order (license, null handle, null set, report-interaction refusal, then
        // four region validators) before any subscription is touched.
        federate.checkProfessionalLicense();
        if (handle == null) {
            throw new InteractionClassNotDefined("subscribeInteractionClassWithRegions:"
                                                         + " Interaction Class Handle is null(909001001)");
        }
        if (regions == null) {
            throw new InvalidRegion("subscribeInteractionClassWithRegions: Region Handle Set is null(909001001)");
        }

        InteractionClass interactionClass = federate.getFederation()
                .getInteractionClass(handle.getHandle());

        // MOM check
        if (federate.isNullPrimeFlag()
                && interactionClass == federate.getFederation()
                .getInteractionClassByName("HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation")) {
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(" Services are being reported by MOM (909001001)");
        }

        // All four validators cover the whole set first, so a bad region anywhere leaves every
        // subscription in the set unchanged.
        HandleSetValidator.checkRegionsNotDeleted(regions, federate);
        HandleSetValidator.checkRegionsValid(regions, federate);
        HandleSetValidator.checkRegionsAccessible(regions, federate);
        HandleSetValidator.checkInteractionRegions(interactionClass, regions, federate);

        // Each region is resolved and subscribed separately, so listeners receive one notification
        // per changed region.
        Iterator setIter = regions.iterator();
        while (setIter.hasNext()) {
            Region region = ((RegionHandleImpl) setIter.next())
                    .resolveRegion(federate);
            applyInteractionSubscription(federate, interactionClass, region, add);
        }
    }

    /**
     * Unsubscribes from an interaction class without regions.
     */
    static void unsubscribeInteractionClass(HandleCache handle, Federate federate)
            throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Removes only the zero-region subscription; regional subscriptions are left in place.
        if (handle == null) {
            throw new InteractionClassNotDefined("Interaction Class Handle is null");
        }
        FederationExecution federation = federate.getFederation();
        Integer interactionClassHandle
                = handle.getHandle();
        InteractionClass interactionClass = federation.getInteractionClass(interactionClassHandle);

        // hasSubscriptions is asked about this federate in any region, so a federate with only
        // regional subscriptions still passes this check. Listeners are then notified even if
        // there was no zero-region subscription to remove.
        if (!interactionClass
                .hasSubscriptions(federate.getFederateHandle())) {
            return;
        }
        interactionClass.removeSubscription(federate.getFederateHandle(), LocalRtiComponent.getZeroHandle());

        Iterator iter = federation.getListeners();
        while (iter.hasNext()) {
            federation.nextListener(iter)
                    .notifyInteractionUnsubscribe(interactionClassHandle, LocalRtiComponent.getZeroHandle(),
                                                  federate.getFederateHandle());
        }
    }

    /**
     * Unsubscribes from an interaction class within the given regions.
     */
    static void unsubscribeInteractionClassWithRegions(HandleCache handle, RegionHandleSet regions,
                                                       Federate federate)
            throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate,
            RTIinternalError {
        // The same validators as the subscribing variant run here except checkInteractionRegions,
        // and the MOM check is not made.
        federate.checkProfessionalLicense();
        if (handle == null) {
            throw new InteractionClassNotDefined("unsubscribeInteractionClassWithRegions:"
                                                         + " Interaction Class Handle is null");
        }
        if (regions == null) {
            throw new InvalidRegion("unsubscribeInteractionClassWithRegions:"
                                            + " Region Handle Set is null(909001001)");
        }

        FederationExecution federation = federate.getFederation();
        InteractionClass interactionClass = federation.getInteractionClass(handle.getHandle());

        HandleSetValidator.checkRegionsNotDeleted(regions, federate);
        HandleSetValidator.checkRegionsValid(regions, federate);
        HandleSetValidator.checkRegionsAccessible(regions, federate);

        Iterator setIter = regions.iterator();
        while (setIter.hasNext()) {
            Region region = ((RegionHandleImpl) setIter.next())
                    .resolveRegion(federate);
            // Only regions where this federate is actually subscribed are deactivated and removed.
            // The region is deactivated before the subscription is dropped, and listeners are
            // notified per region.
            if (interactionClass
                    .hasSubscription(federate.getFederateHandle(), region)) {
                region.deactivate();
                interactionClass.removeSubscription(federate.getFederateHandle(), region);
                Iterator iter = federation.getListeners();
                while (iter.hasNext()) {
                    federation.nextListener(iter)
                            .notifyInteractionUnsubscribe(handle.getHandle(), region,
                                                          federate.getFederateHandle());
                }
            }
        }
    }

    /**
     * Looks up an attribute handle by name within an object class.
     */
    static AttributeHandle getAttributeHandle(String attrName, ObjectClassHandleImpl theClass,
                                              Federate federate) throws InvalidObjectClassHandle, NameNotFound, RTIinternalError {
        // Only ObjectClassNotDefined is caught and turned into InvalidObjectClassHandle. The two
        // explicit throws inside the try propagate unchanged.
        try {
            if (theClass == null) {
                throw new InvalidObjectClassHandle("Object Class Handle is null (909001001)");
            }
            if (attrName == null) {
                throw new NameNotFound("The Name is null (909001001)");
            }
            // The class is resolved before the privilege-name check, so an unknown class fails
            // even for a privilege name.
            ObjectClass objectClass = ((FederationExecution) federate.getFederation())
                    .getObjectClass(theClass.getHandle());
            // A privilege name maps directly to handle 1 without asking the class for an attribute
            // of that name.
            if (RTI.isPrivilegeName(attrName)) {
                return new AttributeHandle2(1);
            }
            return objectClass.getAttributeByName(attrName).getHandle();
        } catch (ObjectClassNotDefined e) {
            throw new InvalidObjectClassHandle("(909001001)");
        }
    }

    /**
     * Looks up the name of an attribute within an object class.
     */
    static String getAttributeName(AttributeHandle2 attrHandle, ObjectClassHandleImpl
            theClass, Federate federate)
            throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, RTIinternalError {
        // Same error mapping as getAttributeHandle; the name comes from the class's AttributeInfo
        // for the handle's value.
        try {
            if (theClass == null) {
                throw new InvalidObjectClassHandle("Object Class Handle is null (909001001)");
            }
            if (attrHandle == null) {
                throw new InvalidAttributeHandle("Attribute Handle is null (909001001)");
            }
            return ((FederationExecution) federate.getFederation())
                    .getObjectClass(theClass.getHandle()).getAttributeInfo(attrHandle.getValue()).getName();
        } catch (ObjectClassNotDefined e) {
            throw new InvalidObjectClassHandle("(909001001)");
        }
    }

    /**
     * Null is rejected and a missing class is reported as NameNotFound; on success the Integer
     * handle is returned, not a wrapper object.
     */
    public static Integer getInteractionClassHandle(String name, Federate federate) throws NameNotFound {
        if (name == null) {
            throw new NameNotFound("Interaction Class Handle is null (909001001)");
        }
        InteractionClass interactionClass = federate.getFederation()
                .getInteractionClassByName(name);
        if (interactionClass == null) {
            throw new NameNotFound("getInteractionClassHandle " + name + " (909149037)");
        }
        return interactionClass.getHandle();
    }

    /**
     * The null check runs outside the try, and a class-not-defined error from the lookup becomes
     * InvalidInteractionClassHandle.
     */
    static String getInteractionClassName(HandleCache handle, Federate federate)
            throws InvalidInteractionClassHandle, RTIinternalError {
        if (handle == null) {
            throw new InvalidInteractionClassHandle("Interaction Class Handle is null (909001001)");
        }
        try {
            return federate.getFederation().getInteractionClass(handle.getHandle()).getName();
        } catch (InteractionClassNotDefined e) {
            throw new InvalidInteractionClassHandle("(909001001)");
        }
    }

    /**
     * No null check here; the handle goes straight to getKnownObject, so only objects known to
     * this federate resolve.
     */
    static Integer getObjectInstanceClassHandle(Integer handle, Federate federate)
            throws ObjectInstanceNotKnown, RTIinternalError {
        ObjectInstance2 objectInstance = federate.getKnownObject(handle);
        return objectInstance.getObjectClass().getHandle();
    }

    /**
     * Returns the class's ObjectClassHandleImpl from getClassHandle rather than its Integer
     * handle; a missing class becomes NameNotFound.
     */
    static ObjectClassHandleImpl getObjectClassHandle(String className,
                                                      Federate federate) throws NameNotFound, RTIinternalError {
        FederationExecution federation = (FederationExecution) federate.federation;
        ObjectClass objectClass = federation.getObjectClassByName(className);
        if (objectClass == null) {
            throw new NameNotFound("getObjectClassHandle " + className + " (909149038)");
        }
        return objectClass.getClassHandle();
    }

    /**
     * Null and unknown classes both surface as InvalidObjectClassHandle.
     */
    static String getObjectClassName(ObjectClassHandleImpl theClass, Federate federate)
            throws InvalidObjectClassHandle, RTIinternalError {
        try {
            if (theClass == null) {
                throw new InvalidObjectClassHandle("Object Class Handle is null (909149038)");
            }
            return ((FederationExecution) federate.getFederation())
                    .getObjectClass(theClass.getHandle()).getName();
        } catch (ObjectClassNotDefined e) {
            throw new InvalidObjectClassHandle("(909149038)");
        }
    }

    /**
     * The name is resolved among objects this federate knows, with no null check before the
     * lookup.
     */
    static Integer getObjectInstanceHandle(String elemName, Federate federate)
            throws ObjectInstanceNotKnown, RTIinternalError {
        ObjectInstance2 objectInstance = federate.getKnownObjectByName(elemName);
        return objectInstance.getHandle();
    }

    /**
     * A null handle is rejected before the lookup; the name comes from the known object.
     */
    static String getObjectInstanceName(InstanceHandleImpl objectInstanceHandle, Federate federate)
            throws ObjectInstanceNotKnown, RTIinternalError {
        if (objectInstanceHandle == null) {
            throw new ObjectInstanceNotKnown("Object Instance Handle is null");
        }
        ObjectInstance2 objectInstance = federate
                .getKnownObject(objectInstanceHandle.getHandle());
        return objectInstance.getName();
    }

    /**
     * Parameters are resolved through the interaction class's getRequiredAttributeByName. A null
     * name is rejected before the class lookup, and an undefined class becomes
     * InvalidInteractionClassHandle.
     */
    public static Integer getParameterHandle(String parameterName, Integer interactionClassHandle,
                                             Federate federate) throws InvalidInteractionClassHandle, NameNotFound, RTIinternalError {
        if (parameterName == null) {
            throw new NameNotFound("The name is null (909001001)");
        }
        try {
            FederationExecution federation = federate.getFederation();
            InteractionClass interactionClass = federation
                    .getInteractionClass(interactionClassHandle);
            return interactionClass.getRequiredAttributeByName(parameterName).getHandle();
        } catch (InteractionClassNotDefined e) {
            throw new InvalidInteractionClassHandle("(909001001)");
        }
    }

    /**
     * No null checks on either handle; getRequiredAttribute resolves the parameter, and only the
     * class-not-defined error is remapped.
     */
    static String getParameterName(Integer parameterHandle, Integer interactionClassHandle,
                                   Federate federate)
            throws InvalidInteractionClassHandle, InteractionParameterNotDefined, RTIinternalError {
        try {
            FederationExecution federation = federate.federation;
            InteractionClass interactionClass
                    = federation.getInteractionClass(interactionClassHandle);
            return interactionClass.getRequiredAttribute(parameterHandle).getName();
        } catch (InteractionClassNotDefined e) {
            throw new InvalidInteractionClassHandle("(909001001)");
        }
    }

    /**
     * The dimension is found through getRegionByName, and its getRegionId value is returned as the
     * handle; a missing entry becomes NameNotFound.
     */
    static Integer getDimensionHandle(String dimName, Federate federate) throws NameNotFound, RTIinternalError {
        FederationExecution federation = federate.federation;
        DimensionInfo dimensionInfo = federation.getRegionByName(dimName);

        if (dimensionInfo == null) {
            throw new NameNotFound("Name Not Found (909149042)");
        }
        return dimensionInfo.getRegionId();
    }

    /**
     * A null handle and an unknown dimension both produce InvalidDimensionHandle, with different
     * messages.
     */
    static String getDimensionName(DimensionHandleImpl dimensionHandle, Federate federate)
            throws InvalidDimensionHandle, RTIinternalError {
        if (dimensionHandle == null) {
            throw new InvalidDimensionHandle("Dimension Handle is null (909149044)");
        }
        FederationExecution federation = federate.federation;
        DimensionInfo dimensionInfo = federation
                .getDimensionInfo(dimensionHandle);

        if (dimensionInfo == null) {
            throw new InvalidDimensionHandle("Dimension Not Defined (909149044)");
        }
        return dimensionInfo.getName();
    }

    /**
     * Each advisory switch method throws when the flag is already in the requested state instead
     * of repeating the set, so enable and disable calls have to alternate.
     */
    static void enableAttributeRelevanceAdvisorySwitch(Federate federate)
            throws AttributeRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (federate.isAttributeRelevance()) {
            throw new AttributeRelevanceAdvisorySwitchIsOn("Already on");
        }
        federate.setAttributeRelevance(true);
    }

    /**
     * Turning the flag off is refused while it is already off, mirroring the enable check.
     */
    static void disableAttributeRelevanceAdvisorySwitch(Federate federate)
            throws AttributeRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (!federate.isAttributeRelevance()) {
            throw new AttributeRelevanceAdvisorySwitchIsOff("Already off");
        }
        federate.setAttributeRelevance(false);
    }

    /**
     * The interaction relevance flag is independent of the attribute relevance flag; each pair of
     * methods reads and writes only its own flag.
     */
    static void enableInteractionRelevanceAdvisorySwitch(Federate federate)
            throws InteractionRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (federate.isInteractionRelevance()) {
            throw new InteractionRelevanceAdvisorySwitchIsOn("Already on");
        }
        federate.setInteractionRelevance(true);
    }

    static void disableInteractionRelevanceAdvisorySwitch(Federate federate)
            throws InteractionRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (!federate.isInteractionRelevance()) {
            throw new InteractionRelevanceAdvisorySwitchIsOff("Already off");
        }
        federate.setInteractionRelevance(false);
    }

    /**
     * Object class relevance follows the same already-on and already-off rule.
     */
    static void enableObjectClassRelevanceAdvisorySwitch(Federate federate)
            throws ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (federate.isClassRelevance()) {
            throw new ObjectClassRelevanceAdvisorySwitchIsOn("Already on");
        }
        federate.setClassRelevance(true);
    }

    static void disableObjectClassRelevanceAdvisorySwitch(Federate federate)
            throws ObjectClassRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (!federate.isClassRelevance()) {
            throw new ObjectClassRelevanceAdvisorySwitchIsOff("Already off");
        }
        federate.setClassRelevance(false);
    }

    /**
     * Attribute scope is a fourth independent flag with the same rule.
     */
    static void enableAttributeScopeAdvisorySwitch(Federate federate)
            throws AttributeScopeAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (federate.isAttributeScope()) {
            throw new AttributeScopeAdvisorySwitchIsOn("Already on");
        }
        federate.setAttributeScope(true);
    }

    static void disableAttributeScopeAdvisorySwitch(Federate federate)
            throws AttributeScopeAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (!federate.isAttributeScope()) {
            throw new AttributeScopeAdvisorySwitchIsOff("Already off");
        }
        federate.setAttributeScope(false);
    }

    /**
     * Returns the sequence number of a federate handle that belongs to this federation.
     */
    static long toFederateId(Federate federate, FederateHandle federateHandle)
            throws InvalidFederateHandle {
        // The handle is cast to FederationHandleHolder, so a FederateHandle of any other
        // implementation throws ClassCastException.
        FederationExecution federation = federate.federation;
        FederationHandleHolder handle = (FederationHandleHolder) federateHandle;
        Integer handle2 = handle.getHandle();
        // The caller's own handle is accepted without a federation lookup; any other handle must
        // be found by getFederateByHandle, otherwise InvalidFederateHandle.
        if (!federate.getFederateHandle().equals(handle2)
                && federation.getFederateByHandle(handle2) == null) {
            throw new InvalidFederateHandle("Not a federation member");
        }
        // The result is the holder's sequence number, not the Integer handle used for the
        // membership check.
        return handle.getSequenceNumber();
    }

    /**
     * Maps a service group to its numeric index, 1 to 7.
     */
    static long getServiceGroupIndex(ServiceGroup serviceGroup) throws RTIinternalError {
        // Groups are compared with equals in a fixed order and mapped to 1 through 7. Any other
        // value throws RTIinternalError, and a null group throws NullPointerException at the first
        // equals call.
        if (serviceGroup.equals(ServiceGroup.FEDERATION_MANAGEMENT)) {
            return 1L;
        } else if (serviceGroup.equals(ServiceGroup.DECLARATION_MANAGEMENT)) {
            return 2L;
        } else if (serviceGroup.equals(ServiceGroup.OBJECT_MANAGEMENT)) {
            return 3L;
        } else if (serviceGroup.equals(ServiceGroup.OWNERSHIP_MANAGEMENT)) {
            return 4L;
        } else if (serviceGroup.equals(ServiceGroup.TIME_MANAGEMENT)) {
            return 5L;
        } else if (serviceGroup.equals(ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT)) {
            return 6L;
        } else if (serviceGroup.equals(ServiceGroup.SUPPORT_SERVICES)) {
            return 7L;
        }
        throw new RTIinternalError("Invalid service group (909001001");
    }

    static boolean enabled = true;
}
