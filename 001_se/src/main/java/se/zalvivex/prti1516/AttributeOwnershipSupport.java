/*
 * Implements attribute ownership management as static helpers, each taking the Federate whose
 * state it reads and changes. Requests made by the federate check every candidate attribute's
 * AttributeState first, then change flags or state codes, and then send a message through
 * federate.getNetwork(). Notifications for the federate change the same AttributeState objects and
 * queue a callback through federate.queueSimpleCall. Shared flags link the two sides:
 * negotiatedAttributeOwnershipDivestiture sets pendingDivestiture, which later cancellation and
 * release handling test, and notifyAcquisitionPending sets the cancelled flag that
 * confirmDivestiture requires.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.FederateInternalError;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds only static methods and no fields; the Federate passed to each call supplies the known
 * objects, the network link and the callback queue.
 */
class AttributeOwnershipSupport {
    /**
     * Private so the class is never instantiated.
     */
    private AttributeOwnershipSupport() {
    }

    /**
     * Starts an acquisition. It checks that the class and each attribute are published for this
     * federate and that none is already owned by it. It then sets state 2 on every candidate
     * except those already acquiring or cancelling, and sends one acquisition request. A failed
     * check throws before any state is changed.
     */
    static void acquireAttributeOwnership(Integer objectInstanceHandle, AttributeHandleSet2 candidateAttributes,
            byte[] updateTag, Federate federate) throws ObjectInstanceNotKnown, ObjectClassNotPublished,
            AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();
        if (!oclass.isPublished()) {
            throw new ObjectClassNotPublished(
                    "AttributeOwnershipAcquisition: Object class not published (909086001)");
        }

        // Candidates fall into two groups: states reporting isHla, and the rest that are not
        // already in acquisition. Only the second group's handles go into the network request.
        HashSet<AttributeState> divestingStates = new HashSet<>();
        AttributeHandleSet2 divestableAttrs = new AttributeHandleSet2();
        HashSet<AttributeState> hlaAttrsDivesting = new HashSet<>();
        AttributeHandleSet2 hlaAttrs = new AttributeHandleSet2();
        Iterator<AttributeHandle2> e = candidateAttributes.iterator();
        while (e.hasNext()) {
            AttributeHandle2 handle = (AttributeHandle2) e.next();
            AttributeInfo ainfo = oclass.findAttribute(handle.getHandle());
            AttributeState state = oinst.getAttributeState(handle);

            if (!oclass.isAttributePublished(federate.getFederateHandle(), ainfo)) {
                throw new AttributeNotPublished(
                        "AttributeOwnershipAcquisition: Attribute " + ainfo.getName()
                                + " not published on class " + oclass.getName() + " (909086002)");
            }
            // One attribute this federate already owns fails the whole call, even when the other
            // candidates are valid.
            if (state.isOwned()) {
                throw new FederateOwnsAttributes(
                        "AttributeOwnershipAcquisition: Federate owns attributes (909086003)");
            }

            if (state.isHla()) {
                hlaAttrsDivesting.add(state);
                hlaAttrs.addHandle(handle);
            } else if (state.isAcquiringOrCancelling()) {
                // already being acquired: skipped
            } else {
                divestingStates.add(state);
                divestableAttrs.addHandle(handle);
            }
        }

        // State codes change only after the loop has accepted every handle, and both groups get
        // the same code 2. The sets hold distinct states, so a repeated handle is set once.
        for (AttributeState state : hlaAttrsDivesting) {
            state.setState(2);
        }
        for (AttributeState state : divestingStates) {
            state.setState(2);
        }
        federate.getNetwork().sendAcquisitionRequest(objectInstanceHandle, divestableAttrs, updateTag, federate);
    }

    /**
     * Works like acquireAttributeOwnership with two differences: an attribute already acquiring or
     * cancelling is an error here, and HLA attributes are reported back at once as unavailable
     * rather than requested. The remaining attributes get state 1 and go out in an if-available
     * request.
     */
    static void acquireAttributeOwnershipIfAvailable(Integer objectInstanceHandle,
            AttributeHandleSet2 candidateAttributes, Federate federate) throws ObjectInstanceNotKnown,
            ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes,
            AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();
        if (!oclass.isPublished()) {
            throw new ObjectClassNotPublished(
                    "AttributeOwnershipAcquisitionIfAvailable: Object class not published (909086008)");
        }

        HashSet<AttributeState> divestableAttributes = new HashSet<>();
        AttributeHandleSet2 divestableHandles = new AttributeHandleSet2();
        AttributeHandleSet2 otherAttrs = new AttributeHandleSet2();

        Iterator<AttributeHandle2> e = candidateAttributes.iterator();
        while (e.hasNext()) {
            AttributeHandle2 aHandle = (AttributeHandle2) e.next();
            AttributeState state = oinst.getAttributeState(aHandle);
            AttributeInfo tempInfo = state.getInfo();

            if (!oclass.isAttributePublished(federate.getFederateHandle(), tempInfo)) {
                throw new AttributeNotPublished(
                        "AttributeOwnershipAcquisitionIfAvailable: Attribute not published (909086009)");
            }
            if (state.isOwned()) {
                throw new FederateOwnsAttributes(
                        "AttributeOwnershipAcquisitionIfAvailable: Federate owns attributes (909086010)");
            }
            // The plain acquisition skips such attributes; here an acquisition already underway
            // fails the call.
            if (state.isAcquiringOrCancelling()) {
                throw new AttributeAlreadyBeingAcquired(
                        "AttributeOwnershipAcquisitionIfAvailable: Attribute already being acquired (909086011)");
            }
            if (state.isHla()) {
                otherAttrs.addHandle(aHandle);
            } else {
                divestableAttributes.add(state);
                divestableHandles.addHandle(aHandle);
            }
        }
        // The unavailable callback goes straight to the federate ambassador before any state
        // changes. Each exception it declares becomes RTIinternalError, so a failing callback
        // leaves every state as it was and no request is sent.
        if (!otherAttrs.isEmpty()) {
            try {
                federate.getFederateAmbassador().attributeOwnershipUnavailable(oinst.getHandle(), otherAttrs);
            } catch (AttributeNotRecognized e2) {
                throw new RTIinternalError("MOM attribute not known (909086012)");
            } catch (AttributeAlreadyOwned e2) {
                throw new RTIinternalError("MOM attribute not known (909086013)");
            } catch (AttributeAcquisitionWasNotRequested e2) {
                throw new RTIinternalError("MOM attribute not known (909086014)");
            } catch (FederateInternalError e2) {
                throw new RTIinternalError("MOM attribute not known (909086015)");
            }
        }
        // Code 1 marks these attributes, unlike the code 2 set by acquireAttributeOwnership.
        for (AttributeState state : divestableAttributes) {
            state.setState(1);
        }
        // The request carries only divestableHandles, not the HLA attributes reported above.
        federate.getNetwork().sendAcquisitionIfAvailable(objectInstanceHandle, divestableHandles, federate);
    }

    /**
     * Releases owned attributes after checking that every handle is owned. It asks the network
     * through collectOwnership which attributes to give up and to whom, moves those states to the
     * new owners and returns their handles. The returned set holds only handles reported by
     * collectOwnership, not the full request.
     */
    static AttributeHandleSet divestAttributeOwnershipIfWanted(ObjectInstance2 inst,
            AttributeHandleSet2 divestAttrs, Federate federate) throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, RTIinternalError {
        federate.checkProfessionalLicense();

        HashSet<AttributeState> wanted = new HashSet<>();
        Iterator<AttributeHandle2> e = divestAttrs.iterator();
        while (e.hasNext()) {
            AttributeHandle2 handle;
            handle = (AttributeHandle2) e.next();
            AttributeState state = inst.getAttributeState(handle);

            // One attribute this federate does not own aborts the call before the network is
            // asked.
            if (!state.isOwned()) {
                throw new AttributeNotOwned(
                        "attributeOwnershipDivestitureIfWanted: Attribute not owned (909086022)");
            }
            wanted.add(state);
        }

        ArrayList<Integer> attributeHandles = new ArrayList<>();
        ArrayList<Integer> removedOwners = new ArrayList<>();

        // collectOwnership fills the two lists in parallel: attributeHandles[i] is released to
        // removedOwners[i]. For example, lists [5, 7] and [3, 4] give attribute 5 to federate 3
        // and attribute 7 to federate 4.
        federate.getNetwork().collectOwnership(inst.getHandleValue(), divestAttrs, attributeHandles, removedOwners,
                federate);

        for (AttributeState state : wanted) {
        }

        for (int i = 0; i < attributeHandles.size(); ++i) {
            Integer handle = (Integer) attributeHandles.get(i);
            Integer removeOwner = (Integer) removedOwners.get(i);

            // Each released state loses its pending and cancelled flags and gets owner kind 2, the
            // kind internalSetOwner uses for an owner other than this federate. Its regions are
            // reloaded, its state resets to 0 and this federate's associations are removed.
            AttributeState state = inst.getAttributeStateByHandle(handle);
            state.setPendingDivestiture(false);
            state.setCancelled(false);
            state.setHandle(2, removeOwner);
            state.loadRegions(federate);
            state.setState(0);
            state.removeAssociationsFor(federate.getFederateHandle());
        }
        // The object's attributes are cleared, an update is sent and they are processed again, in
        // that order, once every released state has its new owner.
        federate.clearObjectAttributes(inst);
        federate.sendObjectUpdate(inst, false);
        federate.processObjectAttributes(inst);

        // The result is rebuilt from the handle values, so an empty release list yields an empty
        // set.
        AttributeHandleSet2 releaseSet = new AttributeHandleSet2();
        for (int i = 0; i < attributeHandles.size(); ++i)
            releaseSet.addHandleValue((Integer) attributeHandles.get(i));

        return releaseSet;
    }

    static AttributeHandleSet2 divestAttributes(Integer objectInstanceHandle, AttributeHandleSet2 divestAttrs,
            Federate federate) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        return null;
    }

    /**
     * Handles notice that another federate wants attributes this one holds. Each named attribute
     * gets its cancelled flag set, which confirmDivestiture later requires, and a
     * DivestitureConfirmationCallback is queued for the federate. A lookup failure in the first
     * loop leaves every flag unset, because flags change only in the second loop.
     */
    static void notifyAcquisitionPending(Integer instanceH, AttributeHandleSet2 attrs, Federate federate)
            throws RTIinternalError {
        federate.checkProfessionalLicense();

        try {
            ObjectInstance2 inst = federate.getFederation().findObjectInstance(instanceH);

            HashSet<AttributeState> wanted = new HashSet<>();
            for (AttributeHandle2 handle : (Iterable<AttributeHandle2>) attrs) {
                wanted.add(inst.getAttributeState(handle));
            }
            for (AttributeState state : wanted) {
                state.setCancelled(true);
            }
            federate.queueSimpleCall(new DivestitureConfirmationCallback(inst.getHandle(), attrs));
        } catch (ObjectInstanceNotKnown e) {
            // The method declares only RTIinternalError, so lookup exceptions are rethrown as that
            // type.
            throw new RTIinternalError("attributeOwnershipAcquisitionNotification (909086026)");
        } catch (AttributeNotDefined e) {
            throw new RTIinternalError("attributeOwnershipAcquisitionNotification (909086027)");
        }
    }

    /**
     * Confirms a divestiture for attributes flagged by notifyAcquisitionPending. Each attribute
     * must be owned and carry the cancelled flag, or the call throws before anything is sent.
     */
    static void confirmDivestiture(ObjectInstance2 inst, AttributeHandleSet2 attrs, byte[] userProvidedTag,
            Federate federate) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
            AttributeDivestitureWasNotRequested, NoAcquisitionPending, RTIinternalError {
        federate.checkProfessionalLicense();

        HashSet<AttributeState> wanted = new HashSet<>();
        Iterator<AttributeHandle2> e = attrs.iterator();
        while (e.hasNext()) {
            AttributeHandle2 handle;
            handle = (AttributeHandle2) e.next();
            AttributeState state = inst.getAttributeState(handle);

            if (!state.isOwned()) {
                throw new AttributeNotOwned("confirmDivestiture: Attribute not owned (909086022)");
            }
            if (state.isCancelled()) {
                wanted.add(state);
            } else {
                throw new AttributeDivestitureWasNotRequested(
                        "confirmDivestiture: Attribute divestiture was not requested (909086023)");
            }
        }

        try {
            federate.getNetwork()
                    .sendDivestitureConfirmation(inst.getHandleValue(), attrs, userProvidedTag, federate);
        } catch (NoAcquisitionPending e2) {
            throw e2;
        }

        // Reached only when the send did not throw, so NoAcquisitionPending from the network
        // leaves both flags set on every attribute.
        for (AttributeState state : wanted) {
            state.setCancelled(false);
            state.setPendingDivestiture(false);
        }
    }

    /**
     * Withdraws a pending acquisition. Every candidate must be unowned and acquiring or
     * cancelling; each then gets state 3 and the cancel request goes out.
     * confirmAttributeOwnershipAcquisitionCancellation resets such states to 0 when the
     * cancellation is confirmed.
     */
    static void cancelAttributeOwnershipAcquisition(Integer objectInstanceHandle,
            AttributeHandleSet2 candidateAttributes, Federate federate) throws ObjectInstanceNotKnown,
            AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();

        HashSet<AttributeState> attrsToCancel = new HashSet<>();

        Iterator<AttributeHandle2> e = candidateAttributes.iterator();
        while (e.hasNext()) {
            AttributeHandle2 tempH = (AttributeHandle2) e.next();
            AttributeState state = oinst.getAttributeState(tempH);
            state.getInfo();

            if (state.isOwned()) {
                throw new AttributeAlreadyOwned(
                        "CancelAttributeOwnershipAcquisition: Attribute already owned (909086018)");
            }
            if (!state.isAcquiringOrCancelling()) {
                throw new AttributeAcquisitionWasNotRequested(
                        "CancelAttributeOwnershipAcquisition: Attribute acquisition was not requested"
                                + " (909086019)");
            }
            attrsToCancel.add(state);
        }

        // State 3 is set only after every handle passed both checks, so a rejected handle leaves
        // all states untouched.
        for (AttributeState state : attrsToCancel) {
            state.setState(3);
        }
        federate.getNetwork()
                .sendCancelAcquisition(objectInstanceHandle, candidateAttributes, federate);
    }

    /**
     * Withdraws a negotiated divestiture started by negotiatedAttributeOwnershipDivestiture.
     * Ownership is checked for all handles in one pass and the pending flag in a second, so a
     * not-owned attribute is reported before a missing divestiture. Flags are cleared only when
     * both passes succeed.
     */
    static void cancelNegotiatedAttributeOwnershipDivestiture(Integer objectInstanceHandle,
            AttributeHandleSet2 candidateAttributes, Federate federate) throws ObjectInstanceNotKnown,
            AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();

        HashSet<AttributeState> attrsToCancel = new HashSet<>();

        Iterator<AttributeHandle2> e = candidateAttributes.iterator();
        while (e.hasNext()) {
            AttributeHandle2 tempH = (AttributeHandle2) e.next();
            AttributeState state = oinst.getAttributeState(tempH);
            state.getInfo();

            if (!state.isOwned()) {
                throw new AttributeNotOwned(
                        "CancelNegotiatedAttributeOwnershipDivestiture: Attribute not owned" + " (909086020)");
            }
            attrsToCancel.add(state);
        }
        for (AttributeState state : attrsToCancel) {
            if (!state.isPendingDivestiture()) {
                throw new AttributeDivestitureWasNotRequested(
                        "CancelNegotiatedAttributeOwnershipDivestiture: Attribute divestiture was not"
                                + " requested (909086021)");
            }
        }

        // Clearing the flag here is what lets the same attributes be divested again later.
        for (AttributeState state : attrsToCancel) {
            state.setPendingDivestiture(false);
        }
        federate.getNetwork()
                .sendCancelDivesture(objectInstanceHandle, candidateAttributes, federate);
    }

    /**
     * Answers from local state only, with no network call: the result is whether this federate's
     * AttributeState for the attribute reports isOwned.
     */
    static boolean isAttributeOwned(Integer objectInstanceHandle, Integer attributeHandle, Federate federate)
            throws ObjectInstanceNotKnown, AttributeNotDefined, RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();

        AttributeState state = oinst.getAttributeStateByHandle(attributeHandle);
        AttributeInfo ainfo = oclass.findAttribute(attributeHandle);

        return state.isOwned();
    }

    /**
     * Begins a negotiated divestiture. Each attribute must be owned and not already pending; then
     * every one is flagged pending and the request is sent with the tag.
     * cancelNegotiatedAttributeOwnershipDivestiture checks this flag, and
     * requestAttributeOwnershipRelease uses it to release attributes at once.
     */
    static void negotiatedAttributeOwnershipDivestiture(Integer objectInstanceHandle,
            AttributeHandleSet2 attributes, byte[] updateTag, Federate federate) throws ObjectInstanceNotKnown,
            AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();

        HashSet<AttributeState> divestedSet = new HashSet<>();

        Iterator<AttributeHandle2> e = attributes.iterator();
        while (e.hasNext()) {
            AttributeHandle2 tempH = (AttributeHandle2) e.next();
            AttributeState state = oinst.getAttributeState(tempH);
            state.getInfo();

            if (!state.isOwned()) {
                throw new AttributeNotOwned(
                        "NegotiatedAttributeOwnershipDivestiture: Attribute not owned (909086022)");
            }
            if (state.isPendingDivestiture()) {
                // The message includes the state's toString so the attribute already being
                // divested can be identified.
                throw new AttributeAlreadyBeingDivested(new StringBuffer()
                        .append("NegotiatedAttributeOwnershipDivestiture: ").append(state.toString())
                        .append(" already being divested").append(" (909086023)").toString());
            }
            divestedSet.add(state);
        }

        for (AttributeState state : divestedSet) {
            state.setPendingDivestiture(true);
        }

        federate.getNetwork().sendNegotiatedDivesture(objectInstanceHandle, attributes, updateTag, federate);
    }

    /**
     * Looks up the instance and attribute locally, so an unknown one throws before the owner
     * update is sent. Nothing is changed locally or returned.
     */
    static void updateAttributeOwner(Integer objectInstanceHandle, Integer attribute, Federate federate)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();

        AttributeState state = oinst.getAttributeStateByHandle(attribute);
        AttributeInfo ainfo = oclass.findAttribute(attribute);

        federate.getNetwork().sendOwnerUpdate(objectInstanceHandle, attribute, federate);
    }

    /**
     * Gives up attributes without negotiation. Once every one is confirmed owned, each gets owner
     * kind 0 with handle 0, the form internalSetOwner uses for no owner, reloads its regions and
     * loses both flags. Only then is the network told.
     */
    static void unconditionalAttributeOwnershipDivestiture(Integer objectInstanceHandle,
            AttributeHandleSet2 candidateAttributes, Federate federate) throws ObjectInstanceNotKnown,
            AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {
        federate.checkProfessionalLicense();

        ObjectInstance2 oinst = federate.getKnownObject(objectInstanceHandle);
        ObjectClass2 oclass = oinst.getObjectClass();
        AttributeState state;
        HashSet<AttributeState> wantToDivest = new HashSet<>();

        Iterator<AttributeHandle2> e = candidateAttributes.iterator();
        while (e.hasNext()) {
            AttributeHandle2 tempH = (AttributeHandle2) e.next();
            state = oinst.getAttributeState(tempH);
            state.getInfo();

            if (!state.isOwned())
                throw new AttributeNotOwned(
                        "UnconditionalAttributeOwnershipDivestiture: Attribute not owned (909086024)");
            wantToDivest.add(state);
        }

        for (AttributeState state2 : wantToDivest) {
            state2.setHandle(0, new Integer(0));
            state2.loadRegions(federate);
            state2.setCancelled(false);
            state2.setPendingDivestiture(false);
        }

        federate.getNetwork()
                .sendUnconditionalDivesture(objectInstanceHandle, candidateAttributes, federate);

        // Clearing and updating the object follow the send, so the update reflects states that are
        // already released.
        federate.clearObjectAttributes(oinst);
        federate.sendObjectUpdate(oinst, false);
    }

    /**
     * Handles the network reporting that this federate acquired the attributes. Each must be
     * acquiring, cancelling or willing, or RTIinternalError is thrown before anything changes. An
     * update marked true is sent while the old states stand; then each state goes to 0 and, with
     * no owner, reloads its regions. Each then gets this federate as owner kind 1, the acquisition
     * callback is queued, and a second refresh and update marked false follow.
     */
    static void completeAttributeOwnershipAcquisition(Integer objectInstanceHandle,
            AttributeHandleSet2 attributeAcquired, byte[] updateTag, Federate federate) throws RTIinternalError {
        federate.checkProfessionalLicense();

        try {
            ObjectInstance2 inst = federate.getFederation().findObjectInstance(objectInstanceHandle);

            HashSet<AttributeState> wanted = new HashSet<>();
            for (AttributeHandle2 aHandle : (Iterable<AttributeHandle2>) attributeAcquired) {
                AttributeState state = inst.getAttributeState(aHandle);
                state.getInfo();
                if (!state.isAcquiringOrCancelling() && !state.isWilling()) {
                    throw new RTIinternalError("attributeOwnershipAcquisitionNotification (909086025)");
                }
                wanted.add(state);
            }

            federate.refreshObjectAttributes(inst, true);
            federate.sendObjectUpdate(inst, true);
            for (AttributeState state : wanted) {
                state.setState(0);
                state.setHandle(0, new Integer(0));
                state.loadRegions(federate);
            }
            // Ownership is set in a separate loop, after every state's regions have been loaded
            // with no owner.
            for (AttributeState state : wanted) {
                state.setHandle(1, federate.getFederateHandle());
            }
            federate.queueSimpleCall(
                    new AttributeOwnershipAcquisitionCallback(inst.getHandle(), attributeAcquired, updateTag));
            federate.refreshObjectAttributes(inst, false);
            federate.sendObjectUpdate(inst, false);
            federate.processObjectAttributesAgain(inst, false);
        } catch (ObjectInstanceNotKnown e) {
            throw new RTIinternalError("attributeOwnershipAcquisitionNotification (909086026)");
        } catch (AttributeNotDefined e) {
            throw new RTIinternalError("attributeOwnershipAcquisitionNotification (909086027)");
        }
    }

    static void fillOwnershipLists(Integer objectInstanceHandle, ArrayList<Integer> releaseFederateHandles,
            ArrayList<Integer> attributesReleased, Federate federate) throws RTIinternalError {
    }

    /**
     * Handles a report that requested attributes are unavailable. Only states reporting isWilling
     * are reset to 0; the others are left alone. The callback receives the full set that arrived,
     * willing or not.
     */
    static void attributeOwnershipUnavailable2(Integer objInstHandle, AttributeHandleSet2 theAttrs,
            Federate federate) throws RTIinternalError {
        federate.checkProfessionalLicense();

        try {
            ObjectInstance2 inst = federate.getFederation().findObjectInstance(objInstHandle);

            HashSet<AttributeState> wanted = new HashSet<>();
            for (AttributeHandle2 aHandle : (Iterable<AttributeHandle2>) theAttrs) {
                AttributeState state = inst.findAttributeState(aHandle);
                state.getInfo();
                if (state.isWilling()) {
                    wanted.add(state);
                }
            }

            for (AttributeState state : wanted) {
                state.setState(0);
            }
            federate.queueSimpleCall(new OwnershipUnavailableCallback(inst.getHandle(), theAttrs));
        } catch (ObjectInstanceNotKnown e) {
            throw new RTIinternalError("attributeOwnershipUnavailable (909086033)");
        }
    }

    /**
     * Handles the network confirming a cancellation requested through
     * cancelAttributeOwnershipAcquisition, and queues the confirmation callback with the full set
     * received.
     */
    static void confirmAttributeOwnershipAcquisitionCancellation(Integer objectInstnaceHandle,
            AttributeHandleSet2 theAttributes, Federate federate) throws RTIinternalError {
        federate.checkProfessionalLicense();

        try {
            ObjectInstance2 inst = federate.getFederation().findObjectInstance(objectInstnaceHandle);

            HashSet<AttributeState> wanted = new HashSet<>();
            // Cancellation is confirmed only for attributes still acquiring or cancelling. Any other
            // state throws before state 0 is set on any of them.
            for (AttributeHandle2 aHandle : (Iterable<AttributeHandle2>) theAttributes) {
                AttributeState state = inst.findAttributeState(aHandle);
                state.getInfo();
                if (!state.isAcquiringOrCancelling()) {
                    throw new RTIinternalError("confirmAttributeOwnershipAcquisitionCancellation (909086034)");
                }
                wanted.add(state);
            }
            for (AttributeState state : wanted) {
                state.setState(0);
            }
            federate.queueSimpleCall(
                    new ConfirmAcquisitionCancellationCallback(inst.getHandle(), theAttributes));
        } catch (ObjectInstanceNotKnown e) {
            throw new RTIinternalError("confirmAttributeOwnershipAcquisitionCancellation (909086035)");
        }
    }

    /**
     * Handles an offer of attributes to this federate. Handles with no state are skipped, an owned
     * attribute throws, and only attributes this federate publishes go into the callback. For
     * example, an offer of three attributes with one unpublished yields a two-attribute callback.
     */
    static void requestAttributeOwnershipAssumption(Integer objectInstanceHandle,
            AttributeHandleSet2 offeredAttributes, byte[] updateTag, Federate federate) throws RTIinternalError {
        federate.checkProfessionalLicense();
        try {
            ObjectInstance2 inst = federate.getKnownObject(objectInstanceHandle);
            ObjectClass2 oclass = inst.getObjectClass();
            // Returning here ignores the offer, and no callback is queued.
            if (!oclass.isPublished())
                return;
            AttributeHandleSet2 wanted = new AttributeHandleSet2();
            AttributeInfo ainfo;
            for (AttributeHandle2 aHandle : (Iterable<AttributeHandle2>) offeredAttributes) {

                AttributeState state = inst.findAttributeState(aHandle);
                if (state != null) {
                    ainfo = state.getInfo();
                    if (state.isOwned()) {
                        throw new RTIinternalError("requestAttributeOwnershipAssumption (909086036)");
                    }
                    if (oclass.isAttributePublished(federate.getFederateHandle(), ainfo)) {
                        wanted.addAttributeState(state);
                    }
                }
            }
            // An offer that leaves no qualifying attribute produces no callback at all.
            if (!wanted.isEmpty()) {
                federate.queueSimpleCall(
                        new AssumptionRequestEvent(inst.getHandle(), wanted, updateTag));
            }
        } catch (ObjectInstanceNotKnown e2) {
            // unknown instance: the offer is ignored
        }
    }

    /**
     * Handles another federate asking for attributes this one owns. Attributes already in a
     * negotiated divestiture are handed over at once. The rest are flagged acquisition pending and
     * passed to the federate in one release callback.
     */
    static void requestAttributeOwnershipRelease(Integer objectInstanceHandle,
            AttributeHandleSet2 candidateAttributes, byte[] updateTag, Federate federate) throws RTIinternalError {
        federate.checkProfessionalLicense();
        try {
            ObjectInstance2 inst = federate.getFederation().findObjectInstance(objectInstanceHandle);
            HashSet<AttributeState> wantedFree = new HashSet<>();
            HashSet<AttributeState> wantedDivest = new HashSet<>();
            for (AttributeHandle2 aHandle : (Iterable<AttributeHandle2>) candidateAttributes) {
                AttributeState state = inst.findAttributeState(aHandle);

                state.getInfo();
                // The pending-divestiture flag set by negotiatedAttributeOwnershipDivestiture
                // decides which path each attribute takes.
                if (state.isPendingDivestiture()) {
                    wantedDivest.add(state);
                } else {
                    wantedFree.add(state);
                }
            }

            if (!wantedDivest.isEmpty()) {
                AttributeHandleSet2 temp = new AttributeHandleSet2();
                for (AttributeState state : wantedDivest) {
                    temp.addAttributeState(state);
                }
                ArrayList<Integer> attributesReleased = new ArrayList<>();
                ArrayList<Integer> releaseFederateHandles = new ArrayList<>();
                // Uses the same parallel-list contract as divestAttributeOwnershipIfWanted: entry
                // i of the released list goes to the federate at entry i of the owner list.
                federate.getNetwork()
                        .collectOwnership(objectInstanceHandle, temp, attributesReleased,
                                releaseFederateHandles, federate);
                for (int i = 0; i < attributesReleased.size(); ++i) {
                    AttributeState state = inst.getAttributeStateByHandle(attributesReleased.get(i));
                    state.setPendingDivestiture(false);
                    state.setCancelled(false);
                    state.setHandle(2, releaseFederateHandles.get(i));
                    state.loadRegions(federate);
                    state.setState(0);
                    state.removeAssociationsFor(federate.getFederateHandle());
                }
            }
            // These states keep their current owner; only the acquisition-pending flag changes
            // before the callback is queued.
            if (!wantedFree.isEmpty()) {
                AttributeHandleSet2 temp = new AttributeHandleSet2();
                for (AttributeState state : wantedFree) {
                    temp.addAttributeState(state);
                    state.setAcquisitionPending(true);
                }
                federate.queueSimpleCall(new AttributeOwnershipRelease(inst.getHandle(), temp, updateTag));
            }

        } catch (ObjectInstanceNotKnown e) {
            // An unknown instance is rethrown as RTIinternalError, the only exception this method
            // declares.
            throw new RTIinternalError("requestAttributeOwnershipRelease (909086037)");
        }
    }

    /**
     * Turns an owner report into one of three callbacks. Owner value 0 queues
     * AttributeIsNotOwnedCallback, 1 queues AttributeIsOwnedByRtiCallback, and any other value,
     * say 7, queues OwnerTypeValueEvent carrying a FederateHandleWrapper of 7.
     */
    static void notifyAttributeOwnerType(Integer objectInstanceHandle, Integer attributeHandle,
            Integer ownerRTIHandle, Federate federate) throws RTIinternalError {
        federate.checkProfessionalLicense();
        ObjectInstance2 inst = federate.federation.getObjectInstance(objectInstanceHandle);
        AttributeState astate = inst.lookupAttributeState(attributeHandle);
        if (ownerRTIHandle.intValue() == 0)
            federate.queueSimpleCall(
                    new AttributeIsNotOwnedCallback(inst.getHandle(), astate.getFederate()));
        else if (ownerRTIHandle.intValue() == 1)
            federate.queueSimpleCall(
                    new AttributeIsOwnedByRtiCallback(inst.getHandle(), astate.getFederate()));
        else
            federate.queueSimpleCall(
                    new OwnerTypeValueEvent(inst.getHandle(), astate.getFederate(),
                            new FederateHandleWrapper(ownerRTIHandle.intValue())));
    }

    /**
     * Records an owner reported by the network with no ownership checks and no callback. The first
     * argument of setHandle picks the kind: 0 with handle 0 when the owner value is 0, 1 when it
     * equals this federate's handle, and 2 otherwise. With its own handle 4, owner 4 gives kind 1
     * and owner 9 gives kind 2.
     */
    static void internalSetOwner(Integer objectInstanceHandle, Integer attributeHandle, Integer ownerHandle,
            Federate federate) {
        try {
            ObjectInstance2 inst = federate.getFederation().findObjectInstance(objectInstanceHandle);
            AttributeState state = inst.lookupAttributeState(attributeHandle);
            if (ownerHandle.intValue() == 0) {
                state.setHandle(0, new Integer(0));
            } else if (ownerHandle.equals(federate.getFederateHandle())) {
                state.setHandle(1, ownerHandle);
            } else {
                state.setHandle(2, ownerHandle);
            }
        } catch (ObjectInstanceNotKnown e) {
            // An unknown instance is only logged, so the caller sees no exception and no state
            // changes.
            RTI.logError("Exception ObjectInstanceNotKnown in internalSetOwner");
        }
    }
}
