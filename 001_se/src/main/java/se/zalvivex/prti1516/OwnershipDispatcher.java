/*
 * Coordinates the transfer of object-instance attribute ownership between federates of one
 * federation. Each synchronized operation looks up the ObjectInstance through the calling
 * federate's FederationState and sorts the requested FederateAttributes by owner handle and by
 * their pending, visible, ack and queue state. It then updates that state and issues callbacks to
 * the affected federates. Every path that hands an attribute to a new owner goes through
 * broadcastAttributeRelease. The per-attribute ack list and queue carry state from one call to the
 * next: acquireAttributes adds acks and divestAttributes adds queue entries. Cancel, transfer,
 * release-now and the network request drain them, taking the first ack before the oldest queued
 * federate.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.RTIinternalError;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.net.Connection;

/**
 * Holds no fields; all shared state lives in the FederateAttribute and FederationState objects
 * passed in, and the synchronized methods serialise changes to them through this dispatcher's
 * monitor.
 */
class OwnershipDispatcher {

    OwnershipDispatcher() {
    }

    /**
     * Puts the calling federate in line for each listed attribute. Attributes with owner handle 0
     * or 1 go straight to the caller. Pending ones get the caller moved to their queue. Owners of
     * visible ones are asked to grant, and owners of the rest are told of the acquisition request
     * with the caller's tag. If the object instance is unknown, the call returns with no effect.
     */
    synchronized void divestAttributes(
            Integer objectHandle, AttributeDescriptor descriptor,
            byte[] theTag, Federate2 federate)
            throws RTIinternalError {

        // The FederationState is reached through the caller, so only federates and objects of the
        // caller's own federation are considered.
        FederationState sharedState = federate.federation;
        ObjectInstance instance = sharedState.getObjectInstance(objectHandle);
        if (instance == null) {
            return;
        }

        // Both maps group attributes by their current owner's Federate2, so that each owner gets
        // one callback covering all of its attributes instead of one per attribute.
        MultiValueMap map_visible = new MultiValueMap();
        MultiValueMap map_not_visible = new MultiValueMap();
        // Plain sets because each attribute in them is handled on its own, with no grouping by
        // owner.
        HashSet set_preferred = new HashSet();
        HashSet set_pending = new HashSet();

        for (Iterator i = descriptor.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute =
                    instance.getAttribute(attributeHandle.getHandle());
            try {
                // The classification loop only reads state, so if requireFederate fails partway no
                // attribute has yet been changed.
                Integer ownerHandle = attribute.getHandle();

                // If the attribute doesn't have an owner or if the unowned
                //    RID is owning the attribute, then just release the
                //    attribute and notify all other federates.

                if (ownerHandle.equals(new Integer(0))
                        || ownerHandle.equals(new Integer(1))) {
                    // The caller becomes the owner of these through broadcastAttributeRelease
                    // below.
                    set_preferred.add(attribute);

                    // Attributes with a pending acquisition request are
                    //    handled separately below.

                } else if (attribute.isPending()) {
                    // Pending attributes already have an acquisition in progress, so the caller is
                    // only queued for them and their owner is not contacted again.
                    set_pending.add(attribute);

                    // Attributes visible to other federates are granted
                    //    by their owner.

                } else if (attribute.isVisible()) {
                    map_visible.add(sharedState.requireFederate(ownerHandle), attribute);

                    // All other attributes are divested at once.

                } else {
                    map_not_visible.add(sharedState.requireFederate(ownerHandle), attribute );
                }
            } catch (FederateNotExecutionMember ex) {
                // The checked membership failure is rethrown as RTIinternalError, which is the
                // only checked exception this method declares.
                throw new RTIinternalError("FederateNotExecutionMember (909037001)");
            }
        }

        // Immediately release all unowned attributes.

        if (!set_preferred.isEmpty()) {
            // Runs before any queueing below, so unowned attributes are settled first. They carry
            // RTI.EMPTY_TAG, not the caller's tag.
            broadcastAttributeRelease(objectHandle, set_preferred, federate, RTI.EMPTY_TAG);
        }

        // Move the federate from the acks of all pending attributes to
        //    their queues.

        for (Iterator i = set_pending.iterator(); i.hasNext();) {
            FederateAttribute attribute = (FederateAttribute) i.next();
            // The caller leaves the ack list, which the draining methods poll first, and joins the
            // queue, which they dequeue only when no ack is left. Its priority for these
            // attributes therefore drops behind any federate that has acked.
            attribute.removeAck(federate);
            attribute.enqueue(federate);
        }

        // For each owner of visible attributes; set the attributes to
        //    pending, queue the federate and notify the owner.

        Set entries = map_visible.getEntries();
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 nextFederate = (Federate2) entry.getKey();

            // MultiValueMap entries hold a HashSet of the attributes added under each key, which
            // the casts here rely on.
            HashSet attributes = (HashSet) entry.getValue();
            AttributeDescriptor attributeList = new AttributeDescriptor();
            Iterator j = attributes.iterator();
            while (j.hasNext()) {
                FederateAttribute attribute = (FederateAttribute) j.next();
                // The grant list is filled with the ids from getFederateId, while other callbacks
                // in this class receive the FederateAttribute objects themselves.
                attributeList.add(attribute.getFederateId());
                // Marking the attribute pending here makes any later acquire or divest request
                // take the pending branch, until a cancel, transfer, release or reset clears the
                // flag.
                attribute.setPending(true);
                attribute.enqueue(federate);
            }

            // One grant callback is made per owner, after all of that owner's attributes have been
            // marked and queued.
            nextFederate.callback.grantAttributes(
                    objectHandle, attributeList);
        }

        // Queue the federate for the remaining attributes and notify
        //    each owner of the acquisition request.

        entries = map_not_visible.getEntries();
        i = entries.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 nextFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
            AttributeDescriptor immediately = new AttributeDescriptor();

            for (Iterator j = attributes.iterator(); j.hasNext();) {
                FederateAttribute attribute = (FederateAttribute) j.next();

                // Add to the queue and to the owner's list.

                attribute.enqueue(federate);
                immediately.add(attribute);
            }

            // The tag given by the caller is passed on unchanged to each owner.
            nextFederate.callback.notifyAttributesAcquisition(
                    objectHandle, immediately, theTag);
        }
    }

    //----------------------------------------------------------
    //                     cancelAttributeAcquisition
    //----------------------------------------------------------
    synchronized void cancelAttributeAcquisition(
            Integer objectHandle, AttributeDescriptor theAttributes,
            byte[] theTag, Federate2 federate)
            throws NoAcquisitionPending, RTIinternalError {

        // Ends the acquisitions in progress on the listed attributes. First it checks that each
        // one has an ack or a queued federate, and throws NoAcquisitionPending if any has neither.
        // Otherwise it hands each attribute to its first ack, or to its oldest queued federate if
        // there is no ack. The remaining acks are drained and each of those federates is told of
        // the transfer. Example: acks [B, C] and queue [D] give ownership to B, notify C, and
        // leave D queued. Acks [] and queue [D, E] give ownership to D and leave E queued.
        ObjectInstance instance =
                federate.federation.getObjectInstance(objectHandle);
        if (instance == null) {
            return;
        }

        // Collects every failing attribute, so the exception message can name all of them at once.
        HashSet set_not_pending = new HashSet();

        // Make sure that all of the attributes are pending acquisition.

        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute =
                    instance.getAttribute(attributeHandle.getHandle());

            // Pending status is judged from the ack list and the queue, not from the isPending
            // flag.
            boolean is_pending = attribute.hasAcks();
            if (!is_pending) {
                is_pending = attribute.hasQueuedFederates();
            }

            if (!is_pending) {
                // The attribute is not being acquired.  Set the pending
                //    flag to false and add the attribute to not_pending.

                attribute.setPending(false);
                // The pending flag of a failing attribute has already been cleared by this point,
                // even though the call ends by throwing.
                set_not_pending.add(attribute);
            }
        }

        // If one or more of the attributes is not being acquired,
        //    then throw an exception.

        if (!set_not_pending.isEmpty()) {
            // Thrown before the second pass, so no ownership, ack or queue changes occur for any
            // attribute in the request. Only the pending flags cleared above stay changed.
            throw new NoAcquisitionPending("No acquisition pending for " + TextFormat.formatCollection(set_not_pending));
        }

        // All of the attributes have a pending acquisition. Now organize
        //    the attributes by their preferred federate and by the other
        //    federates that have replied with an ack.
        // In the results, set the federate attribute to not pending.

        MultiValueMap preferredOwner = new MultiValueMap();

        // Maps each remaining ack holder to the attributes it asked for but will not receive, so
        // that each of them gets a single transfer notice.
        MultiValueMap queues = new MultiValueMap();

        // The attributes are looked up a second time because the first pass kept only the ones
        // that failed.
        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute =
                    instance.getAttribute(attributeHandle.getHandle());

            // Visible and pending are cleared on every attribute before a new owner is chosen, so
            // that afterwards the attribute is neither on offer nor awaiting a grant.
            attribute.setVisible(false);
            attribute.setPending(false);

            // Prefer a federate that has replied with an ack.

            Federate2 preferredFederate = attribute.pollAck();

            // If no federates have replied to an ack get the oldest
            //   federate requesting acquisition.

            if ( preferredFederate == null ) {
                // Only one queued federate is taken. Any others stay in the queue for a later
                // drain.
                preferredFederate = attribute.dequeue();
            }
            if ( preferredFederate != null ) {

                // Use it as the preferred federate and record all of the
                //    other federates that have replied with an ack.

				preferredOwner.add(preferredFederate, attribute);

                // Empties the ack list, so after this call no acks remain on the attribute. Only
                // queue entries may be left.
                while ((preferredFederate = attribute.pollAck()) != null ) {
                    queues.add(preferredFederate, attribute);
                }
            }
        }

        // Process the preferred owners and queued owners.
        Set ownerSet = preferredOwner.getEntries();
        // Release happens per new owner, so one federate winning several attributes gets a single
        // releaseAttributes callback.
        for ( Iterator i = ownerSet.iterator(); i.hasNext(); ) {
            Map.Entry entry = (Map.Entry)i.next();
            Federate2 preferredFederate = (Federate2)entry.getKey();
            HashSet attributes = (HashSet)entry.getValue();
            // Passes the caller's tag on, unlike the other release paths in this class, which use
            // RTI.EMPTY_TAG.
            broadcastAttributeRelease(objectHandle, attributes, preferredFederate, theTag);
        }

        // The acked-but-losing federates are notified only after every release broadcast has been
        // made.
        Set set = queues.getEntries();
        Iterator i = set.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 nextFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
			AttributeDescriptor theList = new AttributeDescriptor();

            for (Iterator j = attributes.iterator(); j.hasNext();) {
                theList.add((FederateAttribute) j.next());
            }

            // Each losing federate receives the attribute objects themselves, grouped per
            // federate.
            nextFederate.callback.notifyAttributesTransferred(
                    objectHandle, theList);
        }
    }


    /**
     * Makes preferredFederate the owner of every given attribute. It sends that federate
     * releaseAttributes with the attributes and the tag, then sends each other federate in the
     * federation notifyAttributesReleased with the new owner's id. The method holds no lock of its
     * own; the callers in this class hold the dispatcher's monitor while calling it.
     */
    void broadcastAttributeRelease(
            Integer objectHandle, HashSet attributes,
            Federate2 preferredFederate, byte[] theTag)
            throws RTIinternalError {

        // Collect the attribute ids and saved handles for the
        //    notification to all other federates.
        FederationState sharedState = preferredFederate.federation;
		AttributeDescriptor release = new AttributeDescriptor();
        // testType and testHandle are kept index-aligned: entry k of each belongs to the k-th
        // attribute visited, in the HashSet's iteration order.
        ArrayList testType = new ArrayList();
        ArrayList testHandle = new ArrayList();

        // Make the preferred federate the owner of the attributes.

        for (Iterator j = attributes.iterator(); j.hasNext();) {
            FederateAttribute attribute = (FederateAttribute) j.next();
            // Ownership changes before any callback, so the getSavedHandle read on the next lines
            // and all notifications come after the new owner handle is in place.
            attribute.setHandle(preferredFederate.getId());

            release.add(attribute);
            testType.add(attribute.getFederateId());
            testHandle.add(attribute.getSavedHandle());
        }

        // The new owner receives the full attributes and the tag; the other federates receive only
        // parallel lists of ids and saved handles.
        preferredFederate.callback.releaseAttributes(
                objectHandle, release, theTag);

        // Notify all other federates of the attribute release

        Iterator federateIter = sharedState.getFederates2();
        while (federateIter.hasNext()) {
            // The FederationState advances its own iterator through nextFederate, so the Federate2
            // comes back already typed.
            Federate2 nextFederate = sharedState.nextFederate(federateIter);
            // Reference comparison is enough because each federate is represented by one Federate2
            // object in the federation state.
            if (nextFederate == preferredFederate) {
                // the new owner already got the release above
                continue;
            }
            // Every federate other than the new owner receives the same two lists and the new
            // owner's id.
            nextFederate.callback.notifyAttributesReleased(objectHandle,
                    preferredFederate.getId(), testType, testHandle);
        }
    }


    //----------------------------------------------------------
    //                        acquireAttributes
    //----------------------------------------------------------
    synchronized void acquireAttributes(
            Integer objectHandle, AttributeDescriptor theAttributes,
            Federate2 federate)
            throws RTIinternalError {

        // Records the caller's interest in each listed attribute. Attributes with owner handle 0
        // or 1 are released to it at once. For pending attributes it is added as an ack. For
        // visible ones it is added as an ack, and their owner is asked to grant. The rest are
        // reported back to the caller as transferred. Because the caller is added as an ack rather
        // than queued, it is preferred over queued federates when the attribute is later handed
        // over.
        FederationState sharedState = federate.federation;
        ObjectInstance instance = sharedState.getObjectInstance(objectHandle);
        if (instance == null) {
            return;
        }

        MultiValueMap map_visible = new MultiValueMap();
        HashSet set_pending = new HashSet();      // pending acquisitions
        HashSet set_current = new HashSet();      // NULL or unowned federate
        HashSet set_immediately = new HashSet();  // owned by someone else

        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute =
                    instance.getAttribute(attributeHandle.getHandle());
            Integer ownerHandle = attribute.getHandle();

            // If the owner handle is the null federate or the unowned
            //    federate, the attribute can be released at once.

            if (ownerHandle.equals(new Integer(0))
                    || ownerHandle.equals(new Integer(1))) {
                set_current.add(attribute);

                // The attribute is already pending acquisition.

            } else if (attribute.isPending()) {
                set_pending.add(attribute);

                // The attribute either is visible to other federates or it is
                //    being owned by someone else.

            } else if (attribute.isVisible()) {
                // Here the owner is looked up with getFederate, and no FederateNotExecutionMember
                // handling surrounds it.
                map_visible.add(sharedState.getFederate(ownerHandle), attribute);

            } else {
                // This branch is reached only for attributes that have a real owner and are
                // neither pending nor visible.
                set_immediately.add(attribute);
            }
        }

        if (!set_current.isEmpty()) {
            // Released before any acks are added, so these attributes never enter the ack lists.
            broadcastAttributeRelease(objectHandle, set_current, federate, RTI.EMPTY_TAG);
        }

        for (Iterator i = set_pending.iterator(); i.hasNext();) {
            FederateAttribute attribute = (FederateAttribute) i.next();
            // The caller joins the ack list, which the draining methods poll before the queue.
            attribute.addAck(federate);
        }

        // Set visible attributes to pending and notify their owners.

        Set entries = map_visible.getEntries();
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 nextFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
            AttributeDescriptor attributeList = new AttributeDescriptor();
            for (Iterator j = attributes.iterator(); j.hasNext();) {
                FederateAttribute attribute = (FederateAttribute) j.next();
                attributeList.add(attribute.getFederateId());
                attribute.setPending(true);
                // The ack, not a queue entry, is what makes the caller the first candidate when
                // this attribute is later drained.
                attribute.addAck(federate);
            }

            nextFederate.callback.grantAttributes(
                    objectHandle, attributeList);
        }

        // Sent to the requesting federate itself, not to the owners; no ownership or flag change
        // is made for these attributes.
        if (!set_immediately.isEmpty()) {
            federate.callback.notifyAttributesTransferred(
                    objectHandle, toAttributeList(set_immediately));
        }
    }


    //----------------------------------------------------------
    //                    sendAttributeRequest (Network call)
    //----------------------------------------------------------
    synchronized void sendAttributeRequest(
            Integer objectHandle, AttributeDescriptor theAttributes,
            Federate2 federate, Connection connection, int theCallNo)
            throws IOException, RTIinternalError {

        // Network form of handing attributes over. Each attribute with a candidate (first ack,
        // else oldest queued) is cleared of visible and pending, and its remaining acks are
        // drained. The caller is sent a binary reply listing each granted attribute with its new
        // owner. The releases and transfer notices follow. Attributes with no candidate keep their
        // flags and are left out of the reply. The reply is sent with theCallNo so it answers the
        // call that carried this request.
        ObjectInstance instance=
                federate.federation.getObjectInstance(objectHandle);
        if (instance == null) {
            return;
        }

        // preferredOwner groups attributes by the federate that will own them; queues groups them
        // by the acked federates that lose out.
        MultiValueMap preferredOwner = new MultiValueMap();
        MultiValueMap queues = new MultiValueMap();

        HashSet set_not_pending = new HashSet();
        // immediately and tests are parallel lists: position i holds a granted attribute and the
        // id of its new owner, in request order, and the reply below relies on this.
        LinkedList immediately = new LinkedList();
        LinkedList tests = new LinkedList();

        // Build out the lists of attributes in the acquire request which can
        //    be granted immediately along with their divestors.

        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute =
                    instance.getAttribute(attributeHandle.getHandle());

            // Prefer a federate that has replied with an ack.

            Federate2 preferredFederate = attribute.pollAck();

            // If no federates have replied to an ack get the oldest federate
            //    requesting acquisition.

            if ( preferredFederate == null ) {
                preferredFederate = attribute.dequeue();
            }

            if ( preferredFederate == null ) {

                // At this point there is no one to receive this attribute
                //    when it is released.

                set_not_pending.add(attribute);
            } else {

                // Use it as the preferred federate and record all of the
                //    other federates that have replied with an ack.
                //    Mark the attribute as not visible.

                attribute.setVisible(false);
                // Flags are cleared only for attributes that actually get a new owner, unlike
                // cancel and transfer, which clear them on every listed attribute.
                attribute.setPending(false);

                Federate2 queuedFederate;
                // Every remaining ack is drained. Queued federates other than the one dequeued
                // above are not touched.
                while ((queuedFederate = attribute.pollAck()) != null) {
                    queues.add(queuedFederate, attribute);
                }
                preferredOwner.add(preferredFederate, attribute);

                // The two lists are appended together so their positions stay matched.
                immediately.addLast(attribute);
                tests.addLast(preferredFederate.getId());
            }
        }

        // Send back the list of attributes that can be immediately granted
        //    in an encoded parameter list.

        ByteArrayOutputStream  buffer = new ByteArrayOutputStream();
        // DataOutputStream writes each int as four big-endian bytes.
        DataOutputStream out = new DataOutputStream(buffer);

        // Reply layout: a count N followed by N pairs of (attribute id, new owner id). Example:
        // attributes 7 and 9 both going to federate 3 encode as ints 2, 7, 3, 9, 3, which is 20
        // bytes. A request with no grantable attribute yields just the 4-byte count 0.
        out.writeInt(immediately.size());
        for (int i = 0; i < immediately.size(); i++) {
            FederateAttribute attribute = (FederateAttribute) immediately.get(i);
            Integer preferred = (Integer) tests.get(i);
            out.writeInt(attribute.getFederateId());
            out.writeInt(preferred);
        }

        // The reply goes out before any releaseAttributes or notifyAttributesReleased callback
        // below is issued.
        connection.sendResponse( theCallNo, buffer.toByteArray() );

        // Release the attributes to their preferred federates.

        Set entrySet = preferredOwner.getEntries();
        Iterator i = entrySet.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 preferredFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
            // Ownership is set here through broadcastAttributeRelease, after the reply has already
            // named the new owners.
            broadcastAttributeRelease(
                    objectHandle, attributes,
                    preferredFederate, RTI.EMPTY_TAG);
        }

        // Notify the other federates after the preferred transfers.

        Set set = queues.getEntries();
        // Reuses the iterator variable from the release loop; the loss notices follow all
        // releases.
        i = set.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 nextFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
            AttributeDescriptor theList = new AttributeDescriptor();
            for (Iterator j = attributes.iterator(); j.hasNext();) {
                theList.add((FederateAttribute) j.next());
            }

            nextFederate.callback.notifyAttributesTransferred(
                    objectHandle, theList);
        }
    }

    //----------------------------------------------------------
    //                     collectOwnedAttributes
    //----------------------------------------------------------
    synchronized void collectOwnedAttributes(
            Integer objectHandle, AttributeDescriptor theAttributes,
            Federate2 federate)
            throws RTIinternalError {

        // Withdraws the caller's interest in each listed attribute and reports back, through
        // reportAttributeState, the attributes from which it was removed. Ownership, the visible
        // and pending flags, and other federates' acks and queue entries are left as they are. The
        // callback is made even when the list is empty.
        ObjectInstance instance=
                federate.federation.getObjectInstance(objectHandle);

        AttributeDescriptor list = new AttributeDescriptor();

        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute =
                    instance.getAttribute(attributeHandle.getHandle());

            // The caller is looked for in the ack list first; the queue is checked only if it was
            // not found there. A federate is therefore removed from at most one of the two per
            // attribute.
            boolean release = attribute.removeAck(federate);
            if (!release) {
                // Otherwise check whether the federate was queued for
                // the attribute.
                release = attribute.removeFromQueue(federate);
            }

            // An attribute is reported whether the caller was removed from its acks or from its
            // queue.
            if (release == true) {
                list.add(attribute);
            }
        }

        federate.callback.reportAttributeState(objectHandle, list);
    }

    //----------------------------------------------------------
    //                    resetAttributeTransfers
    //----------------------------------------------------------
    synchronized void resetAttributeTransfers(
            Integer objectHandle, AttributeDescriptor theAttributes,
            Federate2 federate)
            throws RTIinternalError {

        // Stops every transfer in progress on the listed attributes. Each has its visible and
        // pending flags cleared and its ack list emptied, and each federate that had acked is
        // told, in one notice per federate, that those attributes were transferred. Queue entries
        // and the owner handle are not changed.
        ObjectInstance instance = federate.federation.getObjectInstance(objectHandle);
        HashSet attributes = new HashSet();
        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute = instance.getAttribute(attributeHandle.getHandle());
            attributes.add(attribute);
        }

        // Nothing is changed and no callback is made when the descriptor is empty.
        if (attributes.isEmpty()) {
            return;
        }

        // Groups attributes by ack holder so that each federate gets one notice for all of its
        // withdrawn attributes.
        MultiValueMap removals = new MultiValueMap();

        for (Iterator i = attributes.iterator(); i.hasNext();) {
            FederateAttribute attribute = (FederateAttribute) i.next();
            attribute.setVisible(false);
            attribute.setPending(false);
            Federate2 newDivestor = null;
            // The loop runs until pollAck returns null, which leaves every attribute without acks.
            while( (newDivestor = attribute.pollAck() ) != null ) {
                removals.add(newDivestor, attribute);
            }
        }
        Set set = removals.getEntries();
        Iterator j = set.iterator();
        while (j.hasNext()) {
            Map.Entry entry = (Map.Entry) j.next();
            Federate2 attrOwner = (Federate2) entry.getKey();
            HashSet withdrawl = (HashSet) entry.getValue();
            AttributeDescriptor withdrawalList = new AttributeDescriptor();
            for (Iterator k = withdrawl.iterator(); k.hasNext();) {
                FederateAttribute attribute = (FederateAttribute) k.next();
                withdrawalList.add(attribute);
            }

            // Sent to each federate that had acked, not to the caller or to the attribute owner.
            attrOwner.callback.notifyAttributesTransferred( objectHandle, withdrawalList );
        }
    }


    synchronized void offerAttributes(
            Integer objectHandle, AttributeDescriptor theAttributes,
            byte[] theTag, Federate2 federate)
            throws RTIinternalError {

        // Puts each listed attribute on offer. Attributes that already have queued federates
        // become pending, and the offering federate is sent a grant request for them. The others
        // are announced, with the caller's tag, to every other federate in the federation.
        FederationState sharedState = federate.federation;
        ObjectInstance instance = sharedState.getObjectInstance(objectHandle);

        HashSet grant = new HashSet();
        HashSet announce = new HashSet();

        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute = instance.getAttribute(attributeHandle.getHandle());

            // Every listed attribute becomes visible, so later acquire requests for those that are
            // not pending ask the owner to grant.
            attribute.setVisible(true);

            // Only the queue is checked here; acks alone do not turn an offer into a grant.
            if (attribute.hasQueuedFederates()) {
                grant.add(attribute);
                attribute.setPending(true);
            } else {
                announce.add(attribute);
            }
        }

        if (!grant.isEmpty()) {
            // The grant request goes back to the offering federate itself, since queued federates
            // are already waiting for these attributes.
            federate.callback.grantAttributes(objectHandle, toAttributeList(grant));
        }

        if (!announce.isEmpty()) {
            AttributeDescriptor msgAnnounce = toAttributeList(announce);

            // A single descriptor is built and shared by every announcement.
            Iterator federateIter = sharedState.getFederates2();
            while (federateIter.hasNext()) {
                Federate2 nextFederate = sharedState.nextFederate(federateIter);
                // The offering federate is skipped so it is not told about its own offer.
                if ( nextFederate==federate ) {
                    continue;
                }

                nextFederate.callback.notifyAttributesOffered(
          objectHandle, msgAnnounce, theTag);
            }
        }
    }

    /**
     * Copies the set into a new AttributeDescriptor, in HashSet iteration order; an empty set
     * gives an empty descriptor.
     */
    AttributeDescriptor toAttributeList(HashSet attributes) {
		AttributeDescriptor attributeList = new AttributeDescriptor();

        for (Iterator i = attributes.iterator(); i.hasNext();) {
            attributeList.add((FederateAttribute) i.next());
        }

        return attributeList;
    }


    /**
     * Reports the current owner handle of one attribute back to the asking federate. Handles 0 and
     * 1 are passed on as they are, without being translated.
     */
    synchronized void reportAttributeState(
            Integer objectHandle, Integer theAttribute, Federate2 federate)
            throws RTIinternalError {

        ObjectInstance object = federate.federation.getObjectInstance(objectHandle);
        // Reads the stored handle directly; nothing in the ack or queue state affects the answer.
        Integer ownerHandle = object.getAttribute(theAttribute).getHandle();

        federate.callback.reportAttributeOwner(
                objectHandle, theAttribute, ownerHandle);
    }


    //----------------------------------------------------------
    //                        transferAttributes
    //----------------------------------------------------------
    synchronized void transferAttributes(
            Integer objectHandle, AttributeDescriptor theAttributes,
            Federate2 federate)
            throws RTIinternalError {

        // Hands each listed attribute to its first ack or, failing that, to its oldest queued
        // federate, and notifies the other acked federates of the loss. No NoAcquisitionPending
        // check is made. An attribute with no candidate gets owner handle 0. Every federate is
        // told of that release, and every federate other than the caller is offered the attribute.
        FederationState sharedState = federate.federation;
        ObjectInstance instance = sharedState.getObjectInstance(objectHandle);

        MultiValueMap preferredOwner = new MultiValueMap();
        MultiValueMap queues = new MultiValueMap();
        // Collects attributes with no candidate; they are dealt with only after all owned
        // transfers have been broadcast.
        HashSet unowned = new HashSet();

        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute = instance.getAttribute(
                  attributeHandle.getHandle());

            // Flags are cleared on every listed attribute, including those that end up with owner
            // 0.
            attribute.setVisible(false);
            attribute.setPending(false);

            // Prefer a federate that has replied with an ack.

            Federate2 preferredFederate = attribute.pollAck();

            // If no federates have replied to an ack get the oldest
            //   federate requesting acquisition.

            if ( preferredFederate == null ) {
                preferredFederate = attribute.dequeue();
            }
            // No ack and an empty queue both lead here.
            if ( preferredFederate == null ) {
                // at this point there is no one to receive this attribute
                unowned.add(attribute);
            } else {

                // Use it as the preferred federate and record all of the
                //    other federates that have replied with an ack.

                preferredOwner.add(preferredFederate, attribute);

                while ((preferredFederate = attribute.pollAck()) != null ) {
                    queues.add(preferredFederate, attribute);
                }
            }
        }

        // Process the preferred owners and queued owners.

        Set ownerSet = preferredOwner.getEntries();
        Iterator i = ownerSet.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 preferredFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
            broadcastAttributeRelease(
                  objectHandle, attributes, preferredFederate, RTI.EMPTY_TAG);
         }

        Set set = queues.getEntries();
        i = set.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 nextFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
			AttributeDescriptor theList = new AttributeDescriptor();

            for (Iterator j = attributes.iterator(); j.hasNext();) {
                FederateAttribute attribute = (FederateAttribute) j.next();
                theList.add(attribute);
            }
    
            nextFederate.callback.notifyAttributesTransferred(
                    objectHandle, theList);
        }

        // Example: attributes 4 and 6 with no candidates are set to owner 0. Every federate, the
        // caller included, receives notifyAttributesReleased with owner 0. Every other federate is
        // then offered both attributes with RTI.NULL_TAG.
        if (!unowned.isEmpty()) {
			AttributeDescriptor theList = new AttributeDescriptor();
            ArrayList testType = new ArrayList();
            ArrayList testHandle = new ArrayList();

            for (Iterator j = unowned.iterator(); j.hasNext();) {
                FederateAttribute attribute = (FederateAttribute) j.next();
                // The owner handle is set to 0 before the saved handle is read and any notice is
                // sent.
                attribute.setHandle(new Integer(0));

                theList.add(attribute);
                testType.add(attribute.getFederateId());
                testHandle.add(attribute.getSavedHandle());
       }

            Iterator federateIter = sharedState.getFederates2();
            while(federateIter.hasNext()) {
                Federate2 nextFederate = sharedState.nextFederate(federateIter);
                // The release notice is sent before the self check, so the caller also learns that
                // owner 0 now holds these attributes.
                nextFederate.callback.notifyAttributesReleased(objectHandle,
                           new Integer(0), testType, testHandle);
                if (nextFederate == federate) {
                    // do not offer anything to the divestor
                    continue;
                }
                // Offers use RTI.NULL_TAG, while the releases above use RTI.EMPTY_TAG.
                nextFederate.callback.notifyAttributesOffered(objectHandle,
                          theList, RTI.NULL_TAG);
            }
        }
    }

    //----------------------------------------------------------
    //                        releaseAttributesNow
    //----------------------------------------------------------
    synchronized void releaseAttributesNow(
            Integer objectHandle, AttributeDescriptor theAttributes,
            Federate2 federate)
            throws RTIinternalError {

        // Same handover as transferAttributes. The difference is that attributes with no candidate
        // are set to owner 0 and announced to every federate only as released; they are not
        // offered to anyone.
        FederationState sharedState = federate.federation;
        ObjectInstance instance =
                sharedState.getObjectInstance(objectHandle);

        MultiValueMap preferredOwner = new MultiValueMap();
        MultiValueMap queues = new MultiValueMap();
        HashSet unowned = new HashSet();

        for (Iterator i = theAttributes.iterator(); i.hasNext();) {
            AttributeHandle2 attributeHandle = (AttributeHandle2) i.next();
            FederateAttribute attribute = instance.getAttribute(attributeHandle.getHandle());

            attribute.setVisible(false);
            attribute.setPending(false);

            // Prefer a federate that has replied with an ack.

            Federate2 preferredFederate = attribute.pollAck();

            // If no federates have replied to an ack get the oldest
            //   federate requesting acquisition.

            if ( preferredFederate == null ) {
                preferredFederate = attribute.dequeue();
            }
            if ( preferredFederate == null ) {
                // at this point there is no one to receive this attribute
                unowned.add(attribute);
            } else {

                // Use it as the preferred federate and record all of the
                //    other federates that have replied with an ack.

                preferredOwner.add(preferredFederate, attribute);

                while ((preferredFederate = attribute.pollAck()) != null ) {
                    queues.add(preferredFederate, attribute);
                }
            }
        }

        // Process the preferred owners and queued owners.

        Set ownerSet = preferredOwner.getEntries();
        Iterator i = ownerSet.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 preferredFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
            broadcastAttributeRelease(
                objectHandle, attributes, preferredFederate, RTI.EMPTY_TAG);
        }

        Set set = queues.getEntries();
        i = set.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Federate2 nextFederate = (Federate2) entry.getKey();
            HashSet attributes = (HashSet) entry.getValue();
            AttributeDescriptor theList = new AttributeDescriptor();

            for (Iterator j = attributes.iterator(); j.hasNext();) {
                FederateAttribute attribute = (FederateAttribute) j.next();
                theList.add(attribute);
            }

            nextFederate.callback.notifyAttributesTransferred(
                    objectHandle, theList);
        }

        // Only the id and saved-handle lists are built here, because no offer descriptor is
        // needed.
        if (!unowned.isEmpty()) {

          ArrayList testType = new ArrayList();
          ArrayList testHandle = new ArrayList();

          for (Iterator j = unowned.iterator(); j.hasNext();) {
            FederateAttribute attribute = (FederateAttribute) j.next();
            // Owner 0 is set first, so the saved handle read and the notices come after the
            // change.
            attribute.setHandle(new Integer(0));

            testType.add(attribute.getFederateId());
            testHandle.add(attribute.getSavedHandle());
       }

            Iterator federateIter = sharedState.getFederates2();
            while(federateIter.hasNext()) {
                Federate2 nextFederate = sharedState.nextFederate(federateIter);
                // Every federate, the caller included, receives the release notice with owner 0.
                nextFederate.callback.notifyAttributesReleased(objectHandle,
                           new Integer(0), testType, testHandle);
          }
       }
    }

    //----------------------------------------------------------
    //                     updateAttributeOwner
    //----------------------------------------------------------
    synchronized void updateAttributeOwner(
            Integer objectHandle, Integer attributeHandle,
            Integer newAttributeOwner, Federate2 federate)
            throws RTIinternalError {

        // Tells every federate, the caller included, that the attribute's owner has changed, then
        // stores the new owner handle. No ack, queue or flag state is touched.
        FederationState sharedState = federate.federation;
        FederateAttribute attribute =
                sharedState.getObjectInstance(objectHandle).getAttribute(attributeHandle);

        // Notify all federates to update their version of the object
        //    instance.

            Iterator federateIter = sharedState.getFederates2();
            // Every notification is issued before setHandle below, so the stored handle changes
            // only after all federates have been called.
            while(federateIter.hasNext()) {
                Federate2 nextFederate = sharedState.nextFederate(federateIter);
                nextFederate.callback.notifyAttributeOwnerChange(objectHandle,
                                   attributeHandle, newAttributeOwner);
            }

        // The owner handle is set even when the federation has no federates to notify.
        attribute.setHandle(newAttributeOwner);
    }

    //----------------------------------------------------------
    //                       setAttributeOwner
    //----------------------------------------------------------
    synchronized void setAttributeOwner(
            Integer objectHandle, Integer attributeHandle,
            Integer newAttributeOwner, Federate2 federate)
            throws RTIinternalError {

        // Sets a new owner for one attribute and announces it as a release to every federate, the
        // caller included. Unlike broadcastAttributeRelease, the lists carry the attribute handle
        // and the previous owner handle. Example: attribute 5 moving from owner 3 to owner 4 sends
        // notifyAttributesReleased(object, 4, [5], [3]).
        FederationState sharedState = federate.federation;
        ObjectInstance object = sharedState.getObjectInstance(objectHandle);
        FederateAttribute attribute = object.getAttribute(attributeHandle);

        ArrayList testType = new ArrayList();
        testType.add(attributeHandle);

        ArrayList testHandle = new ArrayList();
        // The previous owner has to be captured before setHandle overwrites it.
        testHandle.add(attribute.getHandle());

        attribute.setHandle(newAttributeOwner);

        Iterator federateIter = sharedState.getFederates2();
        while(federateIter.hasNext()) {
            Federate2 nextFederate = sharedState.nextFederate(federateIter);
            // Every federate gets the same single-element lists; no releaseAttributes callback is
            // made to the new owner.
            nextFederate.callback.notifyAttributesReleased(objectHandle,
                              newAttributeOwner, testType, testHandle);
        }
    }
}
