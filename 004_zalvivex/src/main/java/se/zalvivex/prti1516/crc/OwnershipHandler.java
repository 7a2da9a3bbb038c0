package se.zalvivex.prti1516.crc;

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

import se.zalvivex.prti1516.collections.MultiValueMap;
import se.zalvivex.prti1516.config.ServiceLevelNames;
import se.zalvivex.prti1516.debug.CollectionFormatter;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.hcs.Transport;

/**
 * Ownership bookkeeping for attributes of object class tables. Every public-facing step is
 * synchronized on this handler, so classifying attributes and acting on them within one call
 * cannot interleave with another ownership call. Within this class, assignOwnership is only called
 * from these synchronized methods.
 */
class OwnershipHandler {

  /**
   * Attributes with the special owner ids 0 or 1 are assigned to the federate
   * at once. Owners that are divesting are asked to confirm the divestiture,
   * other owners are asked to release the attributes.
   *
   * @param objectClassId        id of the attributes' table
   * @param attributes           attributes concerned
   * @param tag                  tag passed on to the owners
   * @param releasingFederate    federate making the request
   * @throws hla.rti1516.RTIinternalError
   */
  synchronized void releaseAttributes(Integer objectClassId,
                                      AttributeHandleSetImpl attributes,
                                      byte[] tag,
                                      Federate releasingFederate)
          throws RTIinternalError {
    Federation federation = releasingFederate.federation;
    ObjectClassTable table = federation.getObjectClassTable(objectClassId);
    if (table == null) {
      // the table no longer exists, so, just ignore that.
      return;
    }
    
    // owner federate -> attributes the owner is asked to release
    MultiValueMap acquiredByDivestedFederateMap = new MultiValueMap();
    // owner federate -> attributes the owner is divesting
    MultiValueMap releaseToUnownedFederateMap = new MultiValueMap();
    // Attributes handed straight to the releasing federate.
    HashSet releaseToUnownedSet = new HashSet();
    // Attributes whose owner was already asked to confirm. The federate only joins their
    // acquirers.
    HashSet removeAwaitingAcquisitionSet = new HashSet();
    
    // This loop only classifies attributes. Nothing is changed or sent until every attribute has
    // been sorted, so an unknown owner aborts the call with no side effects.
    for (Iterator iter = attributes.iterator(); iter.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)iter.next();
      AttributeOwnership attr = table.getAttribute(attribute.toHandle());
      try {
        Integer currentOwner = attr.getOwnerId();
        // Owner ids 0 and 1 are both treated as unowned. The order of the checks matters: an
        // unowned attribute is assigned even if flags are set, and an attribute already awaiting
        // confirmation is not asked about a second time.
        if (currentOwner.equals(new Integer(0)) || currentOwner.equals(new Integer(1))) {
          releaseToUnownedSet.add(attr);
        } else if (attr.isWaitingForDivestitureConfirmation()) {
          removeAwaitingAcquisitionSet.add(attr);
        } else if (attr.isDivesting()) {
          Federate cf = federation.getFederate(currentOwner);
          releaseToUnownedFederateMap.put(cf, attr);
        } else {
          Federate cf = federation.getFederate(currentOwner);
          acquiredByDivestedFederateMap.put(cf, attr);
        }
      } catch(FederateNotExecutionMember e) {
        throw new RTIinternalError("FederateNotExecutionMember (909037001)");
      }
    }
    
    if (!releaseToUnownedSet.isEmpty()) {
      // The caller's tag is not passed on here; assignment always uses the empty tag.
      assignOwnership(objectClassId, releaseToUnownedSet, releasingFederate, ServiceLevelNames.EMPTY_BYTES);
    }
    
    for  (Iterator rai = removeAwaitingAcquisitionSet.iterator(); rai.hasNext(); ) {
      AttributeOwnership ao = (AttributeOwnership)rai.next();
      // Removing first ensures the federate is not left as an if-available acquirer while also
      // being added as a regular one.
      ao.removeConfirmingFederate(releasingFederate);
      ao.addAcquiringFederate(releasingFederate);
    }
    
    for (Iterator fater = releaseToUnownedFederateMap.getEntries().iterator(); fater.hasNext();) {
      Map.Entry fate = (Map.Entry)fater.next();
      Federate federate = (Federate)fate.getKey();
      HashSet msf = (HashSet)fate.getValue();
      
      AttributeHandleSetImpl pset = new AttributeHandleSetImpl();
      
      for (Iterator msfi = msf.iterator(); msfi.hasNext();) {
        AttributeOwnership ao = (AttributeOwnership)msfi.next();
        pset.addBoxedId(ao.getAttributeId());
        // Marking the attribute sends a later request for it to the awaiting-confirmation branch,
        // instead of asking the owner again.
        ao.setWaitingForDivestitureConfirmation(true);
        ao.addAcquiringFederate(releasingFederate);
      }

      // One confirmation request per owner, covering all of that owner's divesting attributes.
      federate._lrc.sendDivestitureConfirmation(objectClassId, pset);
    }
    
    for (Iterator fater = acquiredByDivestedFederateMap.getEntries().iterator(); fater.hasNext();) {
      Map.Entry fate = (Map.Entry)fater.next();
      Federate federate = (Federate)fate.getKey();
      HashSet msf = (HashSet)fate.getValue();
  
      AttributeHandleSetImpl msfset = new AttributeHandleSetImpl();
      for (Iterator msfi = msf.iterator(); msfi.hasNext();) {
        AttributeOwnership ao = (AttributeOwnership)msfi.next();
        ao.addAcquiringFederate(releasingFederate);
        msfset.addBoxedId(ao.getAttributeId());
      }
      // Only release requests carry the caller's tag.
      federate._lrc.sendFederateMnetWithPayload(objectClassId, msfset, tag);
    }
  }

  /**
   * Hands the attributes over to their next acquirers; the remaining
   * acquirers are told that the attributes are unavailable.
   *
   * @param objectClassId
   * @param attributes
   * @param tag           tag passed on to the new owners
   * @param federate
   * @throws hla.rti1516.NoAcquisitionPending if any attribute has no acquirer
   */
  synchronized void cancelAcquisition(Integer objectClassId,
                                      AttributeHandleSetImpl attributes,
                                      byte[] tag,
                                      Federate federate)
          throws NoAcquisitionPending, RTIinternalError {

    ObjectClassTable table = federate.federation.getObjectClassTable(objectClassId);

    if (table == null) {
      // the table no longer exists, so, just ignore that.
      return;
    }

    // check all attributes - all must have an acquirer
    {
    // Validation runs before any ownership change. The only state touched before the exception is
    // the confirmation flag of attributes that have no acquirer at all.
    HashSet nonacquired = new HashSet();
    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();

      AttributeOwnership attr = table.getAttribute(attribute.toHandle());

      if (!(attr.hasConfirmingFederates() || attr.hasAcquiringFederates())) {
        attr.setWaitingForDivestitureConfirmation(false);
        nonacquired.add(attr);
      }
    }

    if (!nonacquired.isEmpty()) {
      throw new NoAcquisitionPending("No acquisition pending for "
              + CollectionFormatter.format(nonacquired));
    }
    }

    // new owner -> attributes it acquires
    MultiValueMap fateToMultiset = new MultiValueMap();

    // remaining acquirer -> attributes it does not get
    MultiValueMap ownershipAssumed = new MultiValueMap();
    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();

      AttributeOwnership attr = table.getAttribute(attribute.toHandle());

      attr.setDivesting(false);
      attr.setWaitingForDivestitureConfirmation(false);

      // Regular acquirers take precedence; an if-available acquirer is used only when no regular
      // one is waiting.
      Federate cf = attr.pollAcquiringFederate();

      if (cf == null) {
        cf = attr.pollConfirmingFederate();
      }

      if (cf != null) {
        fateToMultiset.put(cf, attr);

        // The loop relies on nextAcquirer returning null once every waiting acquirer has been
        // taken. Remaining regular acquirers are told the attribute is unavailable, while further
        // if-available acquirers are not notified.
        while ((cf = attr.pollAcquiringFederate()) != null) {
          ownershipAssumed.put(cf, attr);
        }
      }
    }

    // Ownership is assigned before the losing acquirers are told, so "unavailable" notices follow
    // the new owner's notification.
    for (Iterator i = fateToMultiset.getEntries().iterator(); i.hasNext();) {
      Map.Entry mme = (Map.Entry)i.next();
      Federate federate2 = (Federate)mme.getKey();
      HashSet multiset = (HashSet)mme.getValue();
      assignOwnership(objectClassId, multiset, federate2, tag);
    }

    for (Iterator mmei = ownershipAssumed.getEntries().iterator(); mmei.hasNext();) {
      Map.Entry mme = (Map.Entry)mmei.next();
      Federate federater = (Federate)mme.getKey();
      HashSet as = (HashSet)mme.getValue();
      AttributeHandleSetImpl handles = new AttributeHandleSetImpl();
      for (Iterator i = as.iterator(); i.hasNext();) {
        AttributeOwnership ao = (AttributeOwnership)i.next();
        handles.addBoxedId(ao.getAttributeId());
      }

      federater._lrc.sendOwnershipUnavailable(objectClassId, handles);
    }
  }

  /**
   * Makes the federate the owner of the attributes, notifies it and tells
   * all other federates about the new owner.
   *
   * @param objectClassId
   * @param attributes    - of class AttributeOwnership within the table
   * @param federate      the new owner
   * @param tag
   * @throws hla.rti1516.RTIinternalError
   */
  void assignOwnership(Integer objectClassId, HashSet attributes, Federate federate, byte[] tag) throws RTIinternalError {

    Federation federation = federate.federation;
    AttributeHandleSetImpl ahs = new AttributeHandleSetImpl();

    // attrIds and ownerIds are parallel lists: entry i of each describes the same attribute.
    ArrayList attrIds = new ArrayList();
    ArrayList ownerIds = new ArrayList();
    for (Iterator t = attributes.iterator(); t.hasNext();) {
      AttributeOwnership attrs = (AttributeOwnership)t.next();

      // register the new owner
      attrs.updateOwner(federate.getId());

      ahs.addBoxedId(attrs.getAttributeId());
      attrIds.add(attrs.getAttributeId());
      ownerIds.add(attrs.getOldOwnerId());
    }

    // Only the new owner receives the acquisition notification and the tag. Everyone else receives
    // attributeOwnersChanged, and the new owner is skipped in that loop.
    federate._lrc.sendOwnershipAcquisitionNotification(objectClassId, ahs, tag);

    // Update all other federates so that they know who the owner is
    for (Iterator t = federation.federateIterator(); t.hasNext();) {
      Federate federate2 = federation.nextFederate(t);

      if (federate2 == federate) {
        continue;
      }
      federate2._lrc.notifyOwnership(objectClassId, federate.getId(), attrIds, ownerIds);
    }
  }

  /**
   * Attributes with the special owner ids 0 or 1 are assigned to the federate
   * at once. Owners that are divesting are asked to confirm the divestiture;
   * attributes neither divesting nor awaiting confirmation are reported
   * unavailable to the federate.
   *
   * @param objectClassId   - id of the attributes' table
   * @param attributes      - attributes concerned
   * @param releasingFederate
   */
  synchronized void divestAttributes(Integer objectClassId,
                                     AttributeHandleSetImpl attributes,
                                     Federate releasingFederate) throws RTIinternalError {

    Federation federation = releasingFederate.federation;
    ObjectClassTable table = federation.getObjectClassTable(objectClassId);
    if (table == null) {
      // the table no longer exists, so, just ignore that.
      return;
    }

    // Same classification as in releaseAttributes, except that here the owner is found with
    // lookupFederate and no exception is caught.
    MultiValueMap divestWithOwnerFederateMap = new MultiValueMap();
    HashSet releaseToUnownedSet = new HashSet();
    HashSet removeAwaitingAcquisitionSet = new HashSet();
    HashSet acquireByReleasingFederateSet = new HashSet();

    for (Iterator iter = attributes.iterator(); iter.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)iter.next();
      AttributeOwnership attr = table.getAttribute(attribute.toHandle());
      Integer currentOwner = attr.getOwnerId();
      if (currentOwner.equals(new Integer(0)) || currentOwner.equals(new Integer(1))) {
        releaseToUnownedSet.add(attr);
      } else if (attr.isWaitingForDivestitureConfirmation()) {
        removeAwaitingAcquisitionSet.add(attr);
      } else if (attr.isDivesting()) {
        Federate cf = federation.findFederate(currentOwner);
        divestWithOwnerFederateMap.put(cf, attr);
      } else {
        // Attributes owned by a federate that is not divesting cannot be taken. They are reported
        // unavailable to the requester at the end.
        acquireByReleasingFederateSet.add(attr);
      }
    }

    if (!releaseToUnownedSet.isEmpty()) {
      assignOwnership(objectClassId, releaseToUnownedSet, releasingFederate, ServiceLevelNames.EMPTY_BYTES);
    }

    for (Iterator i = removeAwaitingAcquisitionSet.iterator(); i.hasNext();) {
      AttributeOwnership ao = (AttributeOwnership)i.next();
      // The requester joins as an if-available acquirer here, whereas releaseAttributes moves it
      // to the regular acquirers.
      ao.addConfirmingFederate(releasingFederate);
    }

    for (Iterator fater = divestWithOwnerFederateMap.getEntries().iterator(); fater.hasNext();) {
      Map.Entry fate = (Map.Entry)fater.next();
      Federate federate = (Federate)fate.getKey();
      HashSet set = (HashSet)fate.getValue();
      AttributeHandleSetImpl pset = new AttributeHandleSetImpl();

      for (Iterator seti = set.iterator(); seti.hasNext();) {
        AttributeOwnership ao = (AttributeOwnership)seti.next();
        pset.addBoxedId(ao.getAttributeId());
        // Set before the request goes out, so a concurrent call classifies the attribute as
        // awaiting confirmation.
        ao.setWaitingForDivestitureConfirmation(true);
        ao.addConfirmingFederate(releasingFederate);
      }

      federate._lrc.sendDivestitureConfirmation(objectClassId, pset);
    }

    if (!acquireByReleasingFederateSet.isEmpty()) {
      releasingFederate._lrc.sendOwnershipUnavailable(objectClassId, toHandleSet(acquireByReleasingFederateSet));
    }
  }

  /**
   * Hands the attributes over to their next acquirers and sends the
   * attribute handles with the new owner ids over the transport as the
   * reply to the query.
   *
   * @param objectClassId
   * @param attributes
   * @param federate
   * @param transport
   * @param query
   * @throws java.io.IOException
   * @throws hla.rti1516.RTIinternalError
   */
  synchronized void sendOwnershipInfo(Integer objectClassId,
                                      AttributeHandleSetImpl attributes,
                                      Federate federate,
                                      Transport transport,
                                      int query) throws IOException, RTIinternalError {

    ObjectClassTable table = federate.federation.getObjectClassTable(objectClassId);
    if (table == null) {
      // the table no longer exists, so, just ignore that.
      return;
    }

    // new owner -> attributes it acquires
    MultiValueMap ownershipAssumed = new MultiValueMap();
    // remaining acquirer -> attributes it does not get
    MultiValueMap divestWithOwnerFederateMap = new MultiValueMap();
    // Attributes with no acquirer keep their owner and flags, and are left out of the reply.
    HashSet acquireAtRtiSet = new HashSet();
    LinkedList ownership = new LinkedList();
    LinkedList ownerid = new LinkedList();

    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();
      AttributeOwnership attr = table.getAttribute(attribute.toHandle());

      Federate cf = attr.pollAcquiringFederate();

      if (cf == null) {
        cf = attr.pollConfirmingFederate();
      }

      if (cf != null) {
        // Divesting and confirmation flags are reset only when the attribute actually changes
        // hands.
        attr.setDivesting(false);
        attr.setWaitingForDivestitureConfirmation(false);

        Federate other;
        while ((other = attr.pollAcquiringFederate()) != null) {
          divestWithOwnerFederateMap.put(other, attr);
        }
        ownershipAssumed.put(cf, attr);

        ownership.addLast(attr);
        // ownership and ownerid are parallel lists; index i pairs an attribute with its new owner
        // id.
        ownerid.addLast(cf.getId());
      } else {
        acquireAtRtiSet.add(attr);
      }
    }

    // Reply format, big-endian as written by DataOutputStream: an int count, then count pairs of
    // (attribute handle, owner id). For example, handles 5 and 7 going to owners 3 and 4 give 20
    // bytes: 2, 5, 3, 7, 4, each as 4 bytes.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    // number of attribute ownership items in the list
    dos.writeInt(ownership.size());

    for (int i = 0; i < ownership.size(); i++) {
      AttributeOwnership attr = (AttributeOwnership)ownership.get(i);
      Integer oid = (Integer)ownerid.get(i);

      // the attribute handle
      dos.writeInt(attr.getAttributeId());

      // the owner federate id
      dos.writeInt(oid);
    }

    byte[] bba = baos.toByteArray();

    // The reply is sent before ownership is assigned and the losing acquirers are notified.
    transport.send(query, bba);

    for (Iterator mmei = ownershipAssumed.getEntries().iterator(); mmei.hasNext();) {
      Map.Entry mme = (Map.Entry)mmei.next();
      Federate federater = (Federate)mme.getKey();
      HashSet as = (HashSet)mme.getValue();

      assignOwnership(objectClassId, as, federater, ServiceLevelNames.EMPTY_BYTES);
    }

    for (Iterator fater = divestWithOwnerFederateMap.getEntries().iterator(); fater.hasNext();) {
      Map.Entry fate = (Map.Entry)fater.next();
      Federate cf = (Federate)fate.getKey();
      HashSet as = (HashSet)fate.getValue();
      AttributeHandleSetImpl saset = new AttributeHandleSetImpl();
      for (Iterator seti = as.iterator(); seti.hasNext();) {
        AttributeOwnership ao = (AttributeOwnership)seti.next();
        saset.addBoxedId(ao.getAttributeId());
      }
      cf._lrc.sendOwnershipUnavailable(objectClassId, saset);
    }
  }

  /**
   * Removes the federate as acquirer of the attributes and confirms the
   * attributes it was removed from.
   *
   * @param objectClassId
   * @param attributes
   * @param federate
   */
  synchronized void queryAttributes(Integer objectClassId,
                                    AttributeHandleSetImpl attributes,
                                    Federate federate) throws RTIinternalError {

    ObjectClassTable table = federate.federation.getObjectClassTable(objectClassId);
    AttributeHandleSetImpl response = new AttributeHandleSetImpl();
    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();
      AttributeOwnership attr = table.getAttribute(attribute.toHandle());
      // Short-circuit: if the federate was removed as an if-available acquirer, the regular
      // acquirer list is not touched. Only attributes it was actually removed from are confirmed.
      if (attr.removeConfirmingFederate(federate) || attr.removeAcquiringFederate(federate)) {
        response.addBoxedId(attr.getAttributeId());
      }
    }
    // The confirmation is sent even when the response set is empty.
    federate._lrc.sendFederateMnet(objectClassId, response);
  }

  /**
   * Ends any divestiture of the attributes and tells all waiting acquirers
   * that the attributes are unavailable.
   *
   * @param objectClassId
   * @param attributes
   * @param federate
   */
  synchronized void withdrawAttributes(Integer objectClassId,
                                       AttributeHandleSetImpl attributes,
                                       Federate federate) throws RTIinternalError {

    ObjectClassTable table = federate.federation.getObjectClassTable(objectClassId);
    HashSet ownerset = new HashSet();
    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();
      ownerset.add(table.getAttribute(attribute.toHandle()));
    }

    // Ownership itself is not changed here. Only pending divestitures end, and regular acquirers
    // are drained and told.
    if (!ownerset.isEmpty()) {

      // waiting acquirer -> attributes it does not get
      MultiValueMap ownershipAssumed = new MultiValueMap();
      for (Iterator t = ownerset.iterator(); t.hasNext();) {
        AttributeOwnership attr = (AttributeOwnership)t.next();

        attr.setDivesting(false);
        attr.setWaitingForDivestitureConfirmation(false);

        Federate cf;
        // If-available acquirers are left in place and are not notified.
        while ((cf = attr.pollAcquiringFederate()) != null) {
          ownershipAssumed.put(cf, attr);
        }
      }

      for (Iterator mmei = ownershipAssumed.getEntries().iterator(); mmei.hasNext();) {
        Map.Entry mme = (Map.Entry)mmei.next();
        Federate federater = (Federate)mme.getKey();
        HashSet as = (HashSet)mme.getValue();
        AttributeHandleSetImpl saset = new AttributeHandleSetImpl();
        for (Iterator seti = as.iterator(); seti.hasNext();) {
          AttributeOwnership ao = (AttributeOwnership)seti.next();
          saset.addBoxedId(ao.getAttributeId());
        }
        federater._lrc.sendOwnershipUnavailable(objectClassId, saset);
      }
    }
  }

  synchronized void acquireAttributes(Integer objectClassId,
                                      AttributeHandleSetImpl attributes,
                                      byte[] tag,
                                      Federate federate) throws RTIinternalError {

    Federation federation = federate.federation;
    ObjectClassTable table = federation.getObjectClassTable(objectClassId);
    HashSet ownershipAssumed = new HashSet();
    HashSet acquiredSet = new HashSet();

    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();
      AttributeOwnership attr = table.getAttribute(attribute.toHandle());
      // Every listed attribute is marked divesting, whether or not anyone wants it.
      attr.setDivesting(true);
      if (attr.hasAcquiringFederates()) {
        // an acquirer is already waiting, so confirmation can be requested at once
        attr.setWaitingForDivestitureConfirmation(true);
        ownershipAssumed.add(attr);
      } else {
        acquiredSet.add(attr);
      }
    }

    // The confirmation request goes to the calling federate itself, for attributes that already
    // have a waiting acquirer.
    if (!ownershipAssumed.isEmpty()) {
      federate._lrc.sendDivestitureConfirmation(objectClassId, toHandleSet(ownershipAssumed));
    }

    if (!acquiredSet.isEmpty()) {
      AttributeHandleSetImpl avl = toHandleSet(acquiredSet);

      // Offer the attributes to all other federates
      for (Iterator t = federation.federateIterator(); t.hasNext();) {
        Federate federate2 = federation.nextFederate(t);
        if (federate2 != federate) {
          federate2._lrc.sendFederateMnetWithData(objectClassId, avl, tag);
        }
      }
    }

  }

  /**
   * An empty input gives an empty handle set.
   */
  AttributeHandleSetImpl toHandleSet(HashSet ownershipAssumed) {
    AttributeHandleSetImpl ahs = new AttributeHandleSetImpl();
    for (Iterator i = ownershipAssumed.iterator(); i.hasNext();) {
      AttributeOwnership ao = (AttributeOwnership)i.next();
      ahs.addBoxedId(ao.getAttributeId());
    }
    return ahs;
  }

  synchronized void queryOwner(Integer objectClassId,
                               Integer instanceId,
                               Federate federate) throws RTIinternalError {
    ObjectClassTable table = federate.federation.getObjectClassTable(objectClassId);
    // instanceId is used directly as the attribute key. The owner reported may be one of the
    // special ids 0 or 1.
    AttributeOwnership attr = table.getAttribute(instanceId);
    Integer owner = attr.getOwnerId();
    federate._lrc.sendIntegerTriple(objectClassId, instanceId, owner);
  }

  /**
   * Hands the attributes over to their next acquirers; attributes without an
   * acquirer get owner id 0 and are offered to all other federates.
   *
   * @param objectClassId
   * @param attributes
   * @param federate
   * @throws RTIinternalError
   */
  synchronized void unownAttributes(Integer objectClassId,
                                    AttributeHandleSetImpl attributes,
                                    Federate federate) throws RTIinternalError {

    Federation federation = federate.federation;
    ObjectClassTable table = federation.getObjectClassTable(objectClassId);

    MultiValueMap fateToMultiset = new MultiValueMap();

    MultiValueMap ownershipAssumed = new MultiValueMap();
    HashSet rtiOwns = new HashSet();

    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();

      AttributeOwnership attr = table.getAttribute(attribute.toHandle());

      attr.setDivesting(false);
      attr.setWaitingForDivestitureConfirmation(false);

      Federate cf = attr.pollAcquiringFederate();

      if (cf == null) {
        cf = attr.pollConfirmingFederate();
      }

      if (cf != null) {
        fateToMultiset.put(cf, attr);

        while ((cf = attr.pollAcquiringFederate()) != null) {
          ownershipAssumed.put(cf, attr);
        }
      } else {
        // Attributes with no acquirer of either kind become unowned, with owner id 0.
        rtiOwns.add(attr);
      }
    }

    for (Iterator i = fateToMultiset.getEntries().iterator(); i.hasNext();) {
      Map.Entry mme = (Map.Entry)i.next();
      Federate federate2 = (Federate)mme.getKey();
      HashSet multiset = (HashSet)mme.getValue();

      assignOwnership(objectClassId, multiset, federate2, ServiceLevelNames.EMPTY_BYTES);
    }

    for (Iterator fater = ownershipAssumed.getEntries().iterator(); fater.hasNext();) {
      Map.Entry fate = (Map.Entry)fater.next();
      Federate cf = (Federate)fate.getKey();
      HashSet as = (HashSet)fate.getValue();
      AttributeHandleSetImpl saset = new AttributeHandleSetImpl();
      for (Iterator seti = as.iterator(); seti.hasNext();) {
        AttributeOwnership ao = (AttributeOwnership)seti.next();
        saset.addBoxedId(ao.getAttributeId());
      }
      cf._lrc.sendOwnershipUnavailable(objectClassId, saset);
    }

    if (!rtiOwns.isEmpty()) {

      AttributeHandleSetImpl dset = new AttributeHandleSetImpl(); // offered to the others
      ArrayList attrIds = new ArrayList(); // used to notify ownership
      ArrayList ownerIds = new ArrayList(); // used to notify ownership

      for (Iterator rti = rtiOwns.iterator(); rti.hasNext();) {
        AttributeOwnership aor = (AttributeOwnership)rti.next();
        // The owner is set before getPreviousOwner is read for the change notice.
        aor.updateOwner(new Integer(0));

        dset.addBoxedId(aor.getAttributeId());
        attrIds.add(aor.getAttributeId());
        ownerIds.add(aor.getOldOwnerId());
      }

      Iterator t = federation.federateIterator();
      while (t.hasNext()) {
        Federate fate = federation.nextFederate(t);

        // Every federate, including the requester, learns of owner 0. Only the others are asked to
        // assume ownership.
        fate._lrc.notifyOwnership(objectClassId, new Integer(0), attrIds, ownerIds);
        if (fate != federate) {
          fate._lrc.sendFederateMnetWithData(objectClassId, dset, ServiceLevelNames.EMPTY_BYTES);
        }
      }
    }
  }

  /**
   * Hands the attributes over to their next acquirers; attributes without an
   * acquirer get owner id 0, which is announced to all federates.
   *
   * @param objectClassId      id of the attributes' table
   * @param attributes         attributes concerned
   * @param federate           federate making the request
   * @throws hla.rti1516.RTIinternalError
   */
  synchronized void releaseToNobody(Integer objectClassId,
                                    AttributeHandleSetImpl attributes,
                                    Federate federate) throws RTIinternalError {

    Federation federation = federate.federation;
    ObjectClassTable table = federation.getObjectClassTable(objectClassId);
    MultiValueMap fateToMultiset = new MultiValueMap();

    MultiValueMap ownershipAssumed = new MultiValueMap();
    HashSet rtiOwns = new HashSet();

    for (Iterator i = attributes.iterator(); i.hasNext();) {
      AttributeHandleImpl attribute = (AttributeHandleImpl)i.next();

      AttributeOwnership attr = table.getAttribute(attribute.toHandle());

      attr.setDivesting(false);
      attr.setWaitingForDivestitureConfirmation(false);

      Federate cf = attr.pollAcquiringFederate();

      if (cf == null) {
        cf = attr.pollConfirmingFederate();
      }

      if (cf != null) {
        fateToMultiset.put(cf, attr);

        while ((cf = attr.pollAcquiringFederate()) != null) {
          ownershipAssumed.put(cf, attr);
        }
      } else {
        // Same as unownAttributes, except that unowned attributes are announced but not offered to
        // anyone.
        rtiOwns.add(attr);
      }
    }

    for (Iterator i = fateToMultiset.getEntries().iterator(); i.hasNext();) {
      Map.Entry mme = (Map.Entry)i.next();
      Federate federate2 = (Federate)mme.getKey();
      HashSet multiset = (HashSet)mme.getValue();

      assignOwnership(objectClassId, multiset, federate2, ServiceLevelNames.EMPTY_BYTES);

    }

    for (Iterator fater = ownershipAssumed.getEntries().iterator(); fater.hasNext();) {
      Map.Entry fate = (Map.Entry)fater.next();
      Federate cf = (Federate)fate.getKey();
      HashSet as = (HashSet)fate.getValue();
      AttributeHandleSetImpl saset = new AttributeHandleSetImpl();
      for (Iterator seti = as.iterator(); seti.hasNext();) {
        AttributeOwnership ao = (AttributeOwnership)seti.next();
        saset.addBoxedId(ao.getAttributeId());
      }
      cf._lrc.sendOwnershipUnavailable(objectClassId, saset);
    }

    if (!rtiOwns.isEmpty()) {

      ArrayList attrIds = new ArrayList(); // used to notify ownership
      ArrayList ownerIds = new ArrayList(); // used to notify ownership

      for (Iterator rti = rtiOwns.iterator(); rti.hasNext();) {
        AttributeOwnership aor = (AttributeOwnership)rti.next();
        aor.updateOwner(new Integer(0));
        attrIds.add(aor.getAttributeId());
        ownerIds.add(aor.getOldOwnerId());
      }

      Iterator t = federation.federateIterator();
      while (t.hasNext()) {
        Federate fate = federation.nextFederate(t);
        fate._lrc.notifyOwnership(objectClassId, new Integer(0), attrIds, ownerIds);
      }
    }
  }

  /**
   * Tells all federates about the new owner of the attribute, then sets it.
   *
   * @param objectClassId
   * @param instanceId
   * @param ownerId
   * @param federate
   * @throws RTIinternalError
   */
  synchronized void transferOwner(Integer objectClassId,
                                  Integer instanceId,
                                  Integer ownerId,
                                  Federate federate) throws RTIinternalError {
    Federation federation = federate.federation;
    AttributeOwnership aw = federation.getObjectClassTable(objectClassId).getAttribute(instanceId);
    // All federates are notified before the stored owner changes. If a notification throws, the
    // owner stays as it was.
    Iterator t = federation.federateIterator();
    while (t.hasNext()) {
      federation.nextFederate(t)._lrc.internalSetOwner(objectClassId, instanceId, ownerId);
    }
    aw.updateOwner(ownerId);
  }

  /**
   * Sets the new owner of the attribute and sends the new and the previous
   * owner to all federates.
   *
   * @param objectClassId
   * @param instanceId
   * @param ownerId
   * @param federate
   * @throws RTIinternalError
   */
  synchronized void redirectOwner(Integer objectClassId,
                                  Integer instanceId,
                                  Integer ownerId,
                                  Federate federate) throws RTIinternalError {
    Federation federation = federate.federation;
    ObjectClassTable table = federation.getObjectClassTable(objectClassId);

    AttributeOwnership aw = table.getAttribute(instanceId);
    ArrayList attrIds = new ArrayList(); // used to notify ownership
    attrIds.add(instanceId);
    ArrayList ownerIds = new ArrayList(); // used to notify ownership
    // The previous owner is captured before setOwner overwrites it. Unlike the other notices, the
    // attribute is identified by instanceId rather than by a handle.
    ownerIds.add(aw.getOwnerId());
    aw.updateOwner(ownerId);
    // send this new info to all federates
    Iterator t = federation.federateIterator();
    while (t.hasNext()) {
      Federate fate = federation.nextFederate(t);
      fate._lrc.notifyOwnership(objectClassId, ownerId, attrIds, ownerIds);
    }
  }

}
