package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.IllegalName;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.LogicalTime;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.TransportationType;

import java.util.Iterator;

import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.util.StringUtil;

/**
 * Class for handling object instance services.
 */
class ObjectInstanceSupport {

	/**
     * Flag that is not read within this class.
     */
    static boolean enabled = true;

    /**
     * Not to be instantiated.
     */
    private ObjectInstanceSupport() {}

    /**
     * Check if a name is valid.
     * @param name The name to check.
     * @return True if valid, false otherwise.
     */
    private static boolean isValidName(String name) {
        // substringClamped keeps names shorter than three characters from overrunning, so "HL" or
        // "N" pass this test instead of throwing. The prefix test ignores case: "hlaCar" and "Hla"
        // are both rejected.
        if (substringClamped(name, 0, 3).equalsIgnoreCase("HLA")) return false;
        if (name.equalsIgnoreCase("NA")) return false;
        // An empty name gets through the two tests above, because "" equals neither "HLA" nor
        // "NA", so this check is what rejects it.
        if (name.length() == 0) return false;
        return true;
    }

    /**
     * Get substring with indexes clamped to string size.
     * @param name The string.
     * @param start Start index.
     * @param end End index.
     * @return The substring.
     */
    private static String substringClamped(String name, int start, int end) {
        // Only the end index is clamped; start must already lie within the string. For "NA" with
        // end 3 the end becomes 2 and the whole "NA" is returned.
        int endClamped = Math.min(end, name.length());
        return name.substring(start, endClamped);
    }

    /**
     * Reserve a name for object instance naming purposes.
     * @param name Name to reserve.
     * @param federate Federate instance.
     * @throws IllegalName Unreasonable or invalid name.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static void reserveName(String name, Federate federate) throws IllegalName, RTIinternalError {
        // Validation runs before the callback, so a rejected name is never passed on for
        // reservation.
        if (!isValidName(name)) throw new IllegalName("Invalid name " + name + " (909000000)");
        federate.getLrcCallbacks().reserveObjectInstanceName(name, federate);
    }

    /**
     * Check if an object instance name is valid.
     * @param name Name to check.
     * @param federate Federate instance.
     * @throws ObjectInstanceNameNotReserved The object instance name has not been reserved.
     * @throws ObjectInstanceNameInUse This name is already in use.
     */
    static void checkObjectInstanceName(String name, Federate federate) throws ObjectInstanceNameNotReserved, ObjectInstanceNameInUse {
        final Federation federation = federate._federation;
        // Reservation is checked before the in-use lookup, so a name that is both unreserved and
        // in use is reported as not reserved.
        if (!federate.isNameReserved(name)) throw new ObjectInstanceNameNotReserved(name + " (909000000)");
        final ObjectInstance instance = federation.getObjectInstanceByName(name);
        if (instance != null) throw new ObjectInstanceNameInUse(name + " (909000000)");
    }

    /**
     * Register an object instance.
     * @param classHandle Object class handle.
     * @param name Name of the instance.
     * @param federate Federate instance.
     * @param localDeletion When true, license, publication and statistics handling is skipped.
     * @return Object instance handle.
     * @throws ObjectClassNotDefined No such class.
     * @throws ObjectClassNotPublished Class not published for this publisher.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static Integer registerObjectInstance(Integer classHandle, String name, Federate federate, boolean localDeletion) throws ObjectClassNotDefined, ObjectClassNotPublished, RTIinternalError {
        final Federation federation = federate._federation;
        // The license limit is checked against the current count before any state changes, so a
        // failed check leaves nothing registered.
        if (!localDeletion) LicenseManager.checkLimit(federation.objectInstanceCount());
        final ObjectClass objectClass = federation.getObjectClass(classHandle);
        if (!localDeletion && !objectClass.isPublished()) throw new ObjectClassNotPublished("RegisterObjectInstance: Object class not published (909087001)");
        final Integer objectId;
        // The federation management name takes fixed handle 1 without going through the callbacks,
        // and the check at the early return below uses the same literal, so the two must stay in
        // step.
        if (StringUtil.isEqual(name, "HLA-Manager.Federation")) {
            objectId = new Integer(1);
        } else {
            objectId = federate.getLrcCallbacks().registerObjectInstance(classHandle, name, localDeletion);
            // The generated name needs the handle, so it can only be built after the callback
            // returns. A class named "Car" with handle 42 yields "Car42".
            if (name.equals("")) {
                name = objectClass.getName() + objectId;
            }
        }
        final ObjectInstance instance = new ObjectInstance(objectClass, objectId, name, federate.getFederateId(), localDeletion);
        // The instance is entered in the federation before owned attributes are collected and
        // peers are told, so lookups by handle already succeed during those steps.
        federation.registerObjectInstance(objectId, instance);
        // For the federation management instance registration stops here: no peer update, no
        // statistics, and no add or announce on the federate. It is only entered in the
        // federation.
        if (StringUtil.isEqual(name, "HLA-Manager.Federation")) return objectId;
        AttributeHandleSetImpl attributeHandles = new AttributeHandleSetImpl();
        // Only attributes owned at creation go into the set sent to peers. Unowned ones are left
        // out of the update.
        Iterator iterator = instance.attributeIterator();
        while (iterator.hasNext()) {
            Attribute attribute = instance.nextAttribute(iterator);
            // Collect owned attributes
            if (attribute.isOwned()) attributeHandles.addBoxedId(attribute.getClassHandle());
        }

        // Update peers
        PeerFederate peerFederates[] = federation.getFederates();
        for (int i = 0; i < peerFederates.length; i++) {
            // Peers receive the name after any empty-name substitution, so every federate sees the
            // same generated name.
            peerFederates[i].sendObjectUpdate(classHandle, name, objectId, federate.getFederateId(), attributeHandles, localDeletion);
        }
        // With localDeletion set, the instance is still registered, sent to peers and announced,
        // but it is not counted or recorded.
        if (!localDeletion) {
            federate.countObjectInstanceRegistered();
            federate.addDiscoveredObject(objectId, objectClass.getClassId());
        }
        // Adding comes before announcing, and both come last, so the announcement sees an instance
        // that is already known to the federation and to peers.
        federate.storeInstance(instance, false);
        federate.notifyInstance(instance, false);
        return objectId;
    }

    /**
     * Register an object instance.
     * @param classHandle Object class handle.
     * @param name Name of the instance.
     * @param federate Federate instance.
     * @return Object instance handle.
     * @throws ObjectClassNotDefined No such class.
     * @throws ObjectClassNotPublished Class not published for this publisher.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static Integer registerObjectInstance(Integer classHandle, String name, Federate federate) throws ObjectClassNotDefined, ObjectClassNotPublished, RTIinternalError {
        // This overload repeats the four-argument version with localDeletion fixed to false.
        // Changes to one are expected in the other.
        final boolean localDeletion = false;
        final Federation federation = federate.getFederation();
        LicenseManager.checkLimit(federation.objectInstanceCount());
        final ObjectClass objectClass = federation.getObjectClass(classHandle);
        if (!objectClass.isPublished()) throw new ObjectClassNotPublished("RegisterObjectInstance: Object class not published (909087001)");
        final Integer objectId;
        if (StringUtil.isEqual(name, "HLA-Manager.Federation")) {
            objectId = new Integer(1);
        } else {
            objectId = federate.getLrcCallbacks().registerObjectInstance(classHandle, name, localDeletion);
            if (name.equals("")) {
                name = objectClass.getName() + objectId;
            }
        }
        final ObjectInstance instance = new ObjectInstance(objectClass, objectId, name, federate.getFederateId(), localDeletion);
        federation.registerObjectInstance(objectId, instance);
        if (StringUtil.isEqual(name, "HLA-Manager.Federation")) return objectId;
        AttributeHandleSetImpl attributeHandles = new AttributeHandleSetImpl();
        Iterator iterator = instance.attributeIterator();
        while (iterator.hasNext()) {
            Attribute attribute = instance.nextAttribute(iterator);
            // Collect owned attributes
            if (attribute.isOwned()) attributeHandles.addBoxedId(attribute.getClassHandle());
        }

        // Update peers
        PeerFederate peerFederates[] = federation.getFederates();
        for (int i = 0; i < peerFederates.length; i++) {
            peerFederates[i].sendObjectUpdate(classHandle, name, objectId, federate.getFederateId(), attributeHandles, localDeletion);
        }
        if (!localDeletion) {
            federate.countObjectInstanceRegistered();
            federate.addDiscoveredObject(objectId, objectClass.getClassId());
        }
        federate.storeInstance(instance, false);
        federate.notifyInstance(instance, false);
        return objectId;
    }

    /**
     * Register an object instance.
     * @param classHandle Object class handle.
     * @param name Name of the instance.
     * @param federate Federate instance.
     * @param attributeRegions List of associated regions for given attributes.
     * @param localDeletion When true, license, publication and statistics handling is skipped.
     * @return Object instance handle.
     * @throws ObjectClassNotDefined No such class.
     * @throws ObjectClassNotPublished Class not published for this publisher.
     * @throws InvalidRegion Invalid region specified.
     * @throws InvalidRegionContext Invalid region context specified.
     * @throws RegionNotCreatedByThisFederate The specified region does not have the same router as the current federate.
     * @throws AttributeNotPublished The specified attribute class is not published for this publisher.
     * @throws AttributeNotDefined Attributes and regions list not given.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static Integer registerObjectInstanceWithRegions(final ObjectClassHandleImpl classHandle, String name, Federate federate, final AttributeSetRegionSetPairListImpl attributeRegions, final boolean localDeletion) throws ObjectClassNotDefined, ObjectClassNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, AttributeNotPublished, AttributeNotDefined, RTIinternalError, InvalidRegionContext {
        final Federation federation = federate.getFederation();
        // The null checks come before the license check, so a missing handle or list fails without
        // consulting the license limit.
        if (classHandle == null) throw new ObjectClassNotDefined("Register Object Instance With Regions: Object class handle is null");
        if (attributeRegions == null) throw new AttributeNotDefined("Register Object Instance With Regions: Attributes and Regions list is null");
        if (!localDeletion) LicenseManager.checkLimit(federation.objectInstanceCount());
        final ObjectClass objectClass = federation.getObjectClass(classHandle.toInteger());
        if (!localDeletion && !objectClass.isPublished()) throw new ObjectClassNotPublished("Register Object Instance With Regions: Object class not published (909087002)");
        if (!localDeletion) {
            // check attributes publication
            for (final AttributeRegionAssociation assoc : (Iterable<AttributeRegionAssociation>) attributeRegions) {
                RegionValidator.checkAttributesPublished(objectClass, assoc.ahset, federate);
            }
        }
        final FddModel fdd = federation.getFdd();
        // Associations are validated before the callback hands out an object handle. An invalid
        // region therefore throws with no instance created.
        RegionValidator.checkAssociations(objectClass, attributeRegions, federation, fdd);

        final Integer objectId = federate.getLrcCallbacks().registerObjectInstance(classHandle.toInteger(), name, localDeletion);
        if (name.equals("")) {
            name = objectClass.getName() + objectId;
        }

        final ObjectInstance instance = new ObjectInstance(objectClass, objectId, name, federate.getFederateId(), localDeletion);
        federation.registerObjectInstance(objectId, instance);
        AttributeHandleSetImpl attributeHandles = new AttributeHandleSetImpl();
        Iterator iterator = instance.attributeIterator();
        while (iterator.hasNext()) {
            Attribute attribute = instance.nextAttribute(iterator);
            // Collect owned attributes
            if (attribute.isOwned()) attributeHandles.addBoxedId(attribute.getClassHandle());
        }
        // Regions are attached only after the instance is entered in the federation. Each listed
        // attribute gets the regions of its own pair.
        for (final AttributeRegionAssociation assoc : (Iterable<AttributeRegionAssociation>) attributeRegions) {
            final AttributeHandleSet aset = assoc.ahset;
            final RegionHandleSetImpl rset = (RegionHandleSetImpl)assoc.rhset;
            for (final AttributeHandleImpl ahandle : (Iterable<AttributeHandleImpl>) aset) {
                // find the attribute and 1. update region association 2. update receiver map
                final Attribute attribute = instance.getAttribute(ahandle.toHandle(), fdd);
                attribute.addAssociatedRegions(rset, federate);
                // Receivers are cached after the regions are added, so the cache is built from the
                // new associations.
                attribute.cacheReceivers(federate);
            }
        }

        // Update peers
        PeerFederate peerFederates[] = federation.getFederates();
        for (int i = 0; i < peerFederates.length; i++) {
            // Peers receive the owned attributes and the full attribute-region list, so they can
            // rebuild the same associations.
            peerFederates[i].sendAttributeUpdate(classHandle.toInteger(), name, objectId, federate.getFederateId(), attributeHandles, attributeRegions, localDeletion);
        }
        if (!localDeletion) {
            federate.countObjectInstanceRegistered();
            federate.addDiscoveredObject(objectId, objectClass.getClassId());
        }
        federate.storeInstance(instance, false);
        federate.notifyInstance(instance, false);
        return objectId;
    }


    /**
     * Register an object instance.
     * @param classHandle Object class handle.
     * @param name Name of the instance.
     * @param federate Federate instance.
     * @param attributeRegions List of associated regions for given attributes.
     * @return Object instance handle.
     * @throws ObjectClassNotDefined No such class.
     * @throws ObjectClassNotPublished Class not published for this publisher.
     * @throws InvalidRegion Invalid region specified.
     * @throws InvalidRegionContext Invalid region context specified.
     * @throws RegionNotCreatedByThisFederate The specified region does not have the same router as the current federate.
     * @throws AttributeNotPublished The specified attribute class is not published for this publisher.
     * @throws AttributeNotDefined Attributes and regions list not given.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static Integer registerObjectInstanceWithRegions(final ObjectClassHandleImpl classHandle, String name, Federate federate, final AttributeSetRegionSetPairListImpl attributeRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, AttributeNotPublished, AttributeNotDefined, RTIinternalError, InvalidRegionContext, ObjectInstanceNameInUse {
        final boolean localDeletion = false;
        final Federation federation = federate.getFederation();
        if (classHandle == null) throw new ObjectClassNotDefined("Register Object Instance With Regions: Object class handle is null");
        if (attributeRegions == null) throw new AttributeNotDefined("Register Object Instance With Regions: Attributes and Regions list is null");
        LicenseManager.checkLimit(federation.objectInstanceCount());
        final ObjectClass objectClass = federation.getObjectClass(classHandle.toInteger());
        if (!objectClass.isPublished()) throw new ObjectClassNotPublished("Register Object Instance With Regions: Object class not published (909087002)");
        // localDeletion is the constant false here, so the publication check always runs in this
        // overload.
        if (!localDeletion) {
            // check attributes publication
            for (final AttributeRegionAssociation assoc : (Iterable<AttributeRegionAssociation>) attributeRegions) {
                RegionValidator.checkAttributesPublished(objectClass, assoc.ahset, federate);
            }
        }
        final FddModel fdd = federation.getFdd();
        RegionValidator.checkAssociations(objectClass, attributeRegions, federation, fdd);

        // This overload obtains its handle through registerNamedObjectInstance, unlike the
        // five-argument version.
        final Integer objectId = federate.getLrcCallbacks().registerObjectInstanceWithName(classHandle.toInteger(), name, localDeletion);
        if (name.equals("")) {
            name = objectClass.getName() + objectId;
        }

        final ObjectInstance instance = new ObjectInstance(objectClass, objectId, name, federate.getFederateId(), localDeletion);
        federation.registerObjectInstance(objectId, instance);
        AttributeHandleSetImpl attributeHandles = new AttributeHandleSetImpl();
        Iterator iterator = instance.attributeIterator();
        while (iterator.hasNext()) {
            Attribute attribute = instance.nextAttribute(iterator);
            // Collect owned attributes
            if (attribute.isOwned()) attributeHandles.addBoxedId(attribute.getClassHandle());
        }
        for (final AttributeRegionAssociation assoc : (Iterable<AttributeRegionAssociation>) attributeRegions) {
            final AttributeHandleSet aset = assoc.ahset;
            final RegionHandleSetImpl rset = (RegionHandleSetImpl)assoc.rhset;
            for (final AttributeHandleImpl ahandle : (Iterable<AttributeHandleImpl>) aset) {
                // find the attribute and 1. update region association 2. update receiver map
                final Attribute attribute = instance.getAttribute(ahandle.toHandle(), fdd);
                attribute.addAssociatedRegions(rset, federate);
                attribute.cacheReceivers(federate);
            }
        }

        // Update peers
        PeerFederate peerFederates[] = federation.getFederates();
        for (int i = 0; i < peerFederates.length; i++) {
            peerFederates[i].sendAttributeUpdate(classHandle.toInteger(), name, objectId, federate.getFederateId(), attributeHandles, attributeRegions, localDeletion);
        }
        if (!localDeletion) {
            federate.countObjectInstanceRegistered();
            federate.addDiscoveredObject(objectId, objectClass.getClassId());
        }
        federate.storeInstance(instance, false);
        federate.notifyInstance(instance, false);
        return objectId;
    }

    /**
     * Send attribute values.
     * @param federate Federate instance.
     * @param objectId Object instance handle.
     * @param attributeHandles List of attribute handles.
     * @param tag User data.
     * @throws ObjectClassNotDefined Given object handle not defined.
     * @throws AttributeNotDefined Attribute set null, or some atttribute handle incorrect.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static void sendAttributeValues(Federate federate, Integer objectId, AttributeHandleSetImpl attributeHandles, byte[] tag) throws ObjectClassNotDefined, AttributeNotDefined, RTIinternalError {
        Federation federation = federate._federation;
        ObjectClass objectClass = federation.getObjectClass(objectId);
        FddModel fdd = federation.getFdd();
        // Every handle is checked before anything is reflected or sent, so one undefined handle
        // stops the whole set with nothing delivered.
        for (AttributeHandleImpl ahandle : (Iterable<AttributeHandleImpl>) attributeHandles) {
            objectClass.getAttribute(ahandle.toHandle()); // to be sure we throw the exception if needed
        }
        ObjectClass federationClass = federation.getFederationClass();
        // Instances of the federation class are only reflected locally and never reach peers,
        // because of the early return.
        if (federationClass != null && objectClass.isSelfOrSuperclass(federationClass)) {
            federate.sendAttributeUpdate(objectId, attributeHandles, tag);
            return;
        }
        ObjectClass federateClass = federation.getFederateClass();
        // Instances of the federate class are reflected locally and then also sent to peers, since
        // there is no return here.
        if (objectClass.isSelfOrSuperclass(federateClass)) {
            federate.sendAttributeUpdate(objectId, attributeHandles, tag);
        }

        // Global updates
        PeerFederate peerFederates[] = federation.getFederates();
        for (int i = 0; i < peerFederates.length; i++) {
            peerFederates[i].sendObjectAttributes(objectId, attributeHandles, tag);
        }
    }

    /**
     * Update attribute values.
     * @param federate Federate instance.
     * @param objectId Object instance handle.
     * @param attributeHandles List of attribute handles.
     * @param tag User data.
     * @throws ObjectInstanceNotKnown Specified object instance handle was not found.
     * @throws AttributeNotDefined Attribute set null, or some attribute handle incorrect.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static void updateAttributeValues(Federate federate, Integer objectId, AttributeHandleSetImpl attributeHandles, byte[] tag) throws ObjectInstanceNotKnown, AttributeNotDefined, RTIinternalError {
        Federation federation = federate._federation;
        ObjectInstance objectInstance = federate.getObjectInstance(objectId);
        ObjectClass objectClass = objectInstance.getObjectClass();
        FddModel fdd = federation.getFdd();
        for (AttributeHandleImpl ahandle : (Iterable<AttributeHandleImpl>) attributeHandles) {
            objectClass.getAttribute(ahandle.toHandle()); // to be sure we throw the exception if needed
        }
        // The management federation instance provides its values and returns, so nothing goes to
        // peers for it.
        if (objectId.equals(federate.getMomFederation().getObjectInstanceId())) {
            federate.getMomFederation().provideAttributeValues(attributeHandles);
            return;
        }
        // The management federate instance provides its values and then falls through to the peer
        // loop.
        if (objectId.equals(federate.getMomFederate().getObjectInstanceId())) {
            federate.getMomFederate().provideAttributeValues(attributeHandles);
        }

        // Global updates
        PeerFederate peerFederates[] = federation.getFederates();
        for (int i = 0; i < peerFederates.length; i++) {
            peerFederates[i].sendDeleteObject(objectId, attributeHandles, tag);
        }
    }

    /**
     * Delete an object instance.
     * @param objectId Object instance handle.
     * @param tag User data.
     * @param federate Federate instance.
     * @throws ObjectInstanceNotKnown Specified object instance was not found.
     * @throws DeletePrivilegeNotHeld Federate doesn't have delete privilege.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static void deleteObjectInstance(Integer objectId, byte[] tag, Federate federate) throws ObjectInstanceNotKnown, DeletePrivilegeNotHeld, RTIinternalError {
        deleteObjectInstanceCore(objectId, null, tag, federate);
    }

    /**
     * Delete an object instance, timestamped.
     * @param objectId Object instance handle.
     * @param time Time at which to delete.
     * @param tag User data.
     * @param federate Federate instance.
     * @return MessageRetractionHandle if TSO.
     * @throws ObjectInstanceNotKnown Specified object instance was not found.
     * @throws DeletePrivilegeNotHeld Federate doesn't have delete privilege.
     * @throws InvalidLogicalTime Invalid logical time argument.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static MessageRetractionHandleImpl deleteObjectInstance(Integer objectId, LogicalTime time, byte[] tag, Federate federate) throws ObjectInstanceNotKnown, DeletePrivilegeNotHeld, InvalidLogicalTime, RTIinternalError {
        // The time is validated before the core runs, so an invalid time is reported ahead of an
        // unknown object or a missing delete privilege.
        if (!federate.isValidTime(time)) throw new InvalidLogicalTime("DeleteObjectInstance: Invalid federation time (909087013)");
        return deleteObjectInstanceCore(objectId, time, tag, federate);
    }

    /**
     * Core object instance deletion implementation.
     * @param objectId Object instance handle.
     * @param tsoTime Time at which to delete, null for RO.
     * @param tag User data.
     * @param federate Federate instance.
     * @return MessageRetractionHandle if TSO, null otherwise.
     * @throws ObjectInstanceNotKnown Specified object instance was not found.
     * @throws DeletePrivilegeNotHeld Federate doesn't have delete privilege.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static MessageRetractionHandleImpl deleteObjectInstanceCore(Integer objectId, LogicalTime tsoTime, byte[] tag, Federate federate) throws ObjectInstanceNotKnown, DeletePrivilegeNotHeld, RTIinternalError {
        ObjectInstance objectInstance = federate.getObjectInstance(objectId);
        FddModel fdd = federate._federation.getFdd();
        if (!objectInstance.hasPrivilegeToDelete(fdd)) throw new DeletePrivilegeNotHeld("DeleteObjectInstance: Delete privilege not held (909087014)");
        final Attribute privilegeAttribute = objectInstance.findAttribute(new Integer(1), fdd); // 1==privilegeToDelete
        final OrderType orderType;
        // Timestamp order needs three conditions: the federate has TSO messages, a time is given,
        // and the privilege attribute is timestamp ordered. Otherwise the delete goes in receive
        // order and the timed overload returns null.
        final boolean timestamped = federate.hasTsoMessages() && (tsoTime != null) && (privilegeAttribute.getOrderType().equals(OrderType.TIMESTAMP));
        final MessageRetractionHandleImpl retraction;
        if (timestamped) {
            orderType = OrderType.TIMESTAMP;
            // A retraction id is drawn only for timestamped deletes, so receive-order deletes
            // consume none.
            retraction = new ObjectEventTime(federate.nextRetractionId(), tsoTime, objectId);
        } else {
            orderType = OrderType.RECEIVE;
            retraction = null;
        }
        sendDeleteToFederates(objectInstance, tsoTime, orderType, tag, retraction, federate);
        // The deletion is counted once the request is sent, even if the instance is only scheduled
        // for later removal.
        federate.incrementLastSendCount();
        return retraction;
    }

    /**
     * Delete an object instance, timestamped.
     * @param objectInstance The object instance to delete.
     * @param tsoTime Time at which to delete, null for RO.
     * @param orderType Receive order or Timestamp order?
     * @param tag User data.
     * @param retraction Retraction handle for TSO or null if RO.
     * @param federate The invoking federate.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static void sendDeleteToFederates(final ObjectInstance objectInstance, final LogicalTime tsoTime, final OrderType orderType, final byte[] tag, final MessageRetractionHandleImpl retraction, final Federate federate) throws RTIinternalError {
        final Federation federation = federate._federation;
        // Receive-order deletes pass retraction id 0 to the callback, because no retraction exists
        // for them.
        int retractID = 0;
        // orderType TIMESTAMP needs a non-null retraction. deleteObjectInstanceCore only ever
        // passes the two together.
        if (orderType.equals(OrderType.TIMESTAMP)) {
            retractID = retraction.getMessageRetractionId();
            // A timestamped delete is only scheduled, so the instance and its name stay in place
            // until that time.
            federate.scheduleObjectInstanceDeletion(retraction.getMessageRetractionId(), objectInstance, tsoTime);
        } else {
            // A receive-order delete removes the instance at once and then frees its name, so the
            // name can be reserved again.
            federation.deleteObjectInstance(objectInstance);
            federate.releaseObjectInstanceName(objectInstance.getName());
        }
        PeerFederate peerFederates[] = federation.getFederates();
        for (int i = 0; i < peerFederates.length; i++) {
            // tsoTime is forwarded as given, so a receive-order delete can still carry a non-null
            // time to peers.
            peerFederates[i].sendTaggedMessage(objectInstance.getObjectId(), tsoTime, orderType, tag, retraction, federate.getSequenceNumber());
        }
        // The local callback runs after all peers have been sent the delete.
        federate.getLrcCallbacks().scheduleDeleteObjectInstance(retractID, objectInstance.getObjectId(), tsoTime);
    }

    /**
     * Local deletion of an object instance.
     * @param objectId Object instance handle.
     * @param federate Federate instance.
     * @throws ObjectInstanceNotKnown Specified object instance was not found.
     * @throws FederateOwnsAttributes Federate owns some instance attribute.
     * @throws OwnershipAcquisitionPending Federate has some acquisition pending.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static void localDeleteObjectInstance(Integer objectId, Federate federate) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, RTIinternalError {
        ObjectInstance objectInstance = federate.getObjectInstance(objectId);
        // An instance already marked deleted is reported as not known rather than deleted a second
        // time.
        if (objectInstance.isDeleted()) throw new ObjectInstanceNotKnown("LocalDeleteObjectInstance: Object not known (909087015)");
        Attribute attribute;
        Iterator iterator = objectInstance.attributeIterator();
        // All attributes are checked before anything is removed. The first attribute that is owned
        // or has a pending or willing acquisition stops the delete, and that attribute is named in
        // the exception.
        while (iterator.hasNext()) {
            attribute = objectInstance.nextAttribute(iterator);
            if (attribute.isOwned()) throw new FederateOwnsAttributes(attribute + " (909087016)");
            if (attribute.isAcquired() || attribute.isWillingToAcquire()) throw new OwnershipAcquisitionPending("Acquisition pending on " + attribute + " (909149005)");
        }
        federate.removeObject(objectInstance);
    }

    /**
     * Get object class handle of an object instance.
     * @param objectHandle Object instance  handle.
     * @param federate Federate instance.
     * @throws ObjectInstanceNotKnown Specified object instance was not found.
     * @throws FederateNotExecutionMember Invoking federate not joined.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static ObjectClassHandle getObjectClassHandle(final ObjectInstanceHandleImpl objectHandle, Federate federate) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        // A null handle is reported as an unknown instance, with the same code as a deleted one.
        if (objectHandle == null) throw new ObjectInstanceNotKnown("getKnownObjectClassHandle: Object Instance Handle is null (909087015)");
        final ObjectInstance objectInstance = federate.getObjectInstance(objectHandle.toInteger());
        if (objectInstance.isDeleted()) throw new ObjectInstanceNotKnown("getKnownObjectClassHandle: Object instance is deleted (909087015)");
        return objectInstance.getObjectClass().getHandle();
    }

    /**
     * Change the transport  type of some attributes of the given object.
     * @param objectId Object instance handle.
     * @param attributeHandles List of attribute handles.
     * @param type New transport type.
     * @param federate Federate instance.
     * @throws ObjectInstanceNotKnown Object not found.
     * @throws AttributeNotDefined Set is null, or some EMPTY_HANDLE.
     * @throws AttributeNotOwned We don't own some of the listed attributes.
     * @throws RTIinternalError Bad stuff inside the RTI.
     */
    static void changeAttributeTransportType(Integer objectId, AttributeHandleSetImpl attributeHandles, TransportationType type, Federate federate) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, RTIinternalError {
        final ObjectInstance objectInstance = federate.getObjectInstance(objectId);
        if (objectInstance.isDeleted()) throw new ObjectInstanceNotKnown("ChangeAttributeTransportType: Object not known (909087018)");
        final Federation federation = federate._federation;
        final FddModel fdd = federation.getFdd();
        // Types are set one attribute at a time, so an AttributeNotOwned part-way through leaves
        // the attributes before it already changed.
        for (final AttributeHandleImpl ahandle : (Iterable<AttributeHandleImpl>)attributeHandles) {
            final Attribute attribute = objectInstance.getAttribute(ahandle, fdd);
            if (!attribute.isOwned()) throw new AttributeNotOwned("ChangeAttributeTransportType: " + attribute.toString() + " not owned" + " (909087019)");
            attribute.setTransportType(type);
        }
    }

    /**
     * Change the transport type of a given interaction.
     * @param interactionId Interaction class handle.
     * @param type New transport type.
     * @param federate Federate instance.
     * @throws InteractionClassNotDefined Interaction class handle is incorrect.
     * @throws InteractionClassNotPublished Sender not published.
     * @throws RTIinternalError Bad stuff happened inside the RTI.
     */
    static void changeInteractionTransportType(Integer interactionId, TransportationType type, Federate federate) throws InteractionClassNotDefined, InteractionClassNotPublished, RTIinternalError {
        final Federation federation = federate._federation;
        final InteractionClass iclass = federation.requireInteractionClass(interactionId);
        // The publication check comes before the change, so an unpublished class keeps its
        // transport type.
        if (!iclass.isPublished()) throw new InteractionClassNotPublished("ChangeInteractionTransportType: Interaction class not published (909087020)");
        iclass.setTransportType(type);
    }

}
