/*
 * Holds the ownership state of one attribute: the current and previous owner ids, two divestiture
 * flags, and two first-in-first-out queues of federates waiting to acquire or to confirm. The
 * order type is copied from the attribute class once, at construction. The attribute id and name
 * are read through the attribute class on every call. Callers run the ownership workflow by
 * setting the flags and polling the queues, and the class itself checks no transitions between
 * states.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.OrderType;

import java.io.Serializable;
import java.util.LinkedList;

import se.zalvivex.prti1516.fdd.AttributeClass;

class AttributeOwnership implements Serializable {

	private static final long serialVersionUID = -1852917255445481760L;
	AttributeClass _attributeClass;
    private Integer _ownerId;
    /**
     * Stays 0 until the first updateOwner call, so 0 means no earlier owner has been recorded yet.
     */
    private Integer _oldOwnerId;
    private OrderType _orderType;
    private boolean _divesting;
    private boolean _waitingForDivestitureConfirmation;
    /**
     * Raw lists of Federate used as queues: add appends at the tail and poll takes from the head,
     * so the earliest requester comes out first.
     */
    private LinkedList _acquiringFederates;
    private LinkedList _confirmingFederates;

    AttributeOwnership(AttributeClass attributeClass, Integer ownerId) {
        _attributeClass = attributeClass;
        _ownerId = ownerId;
        _oldOwnerId = new Integer(0);
        _orderType = attributeClass.getOrderType();
        _acquiringFederates = new LinkedList();
        _confirmingFederates = new LinkedList();
    }
    
    AttributeClass getAttributeClass() {
		return _attributeClass;
	}

    Integer getAttributeId() {
        return _attributeClass.getId();
    }

    Integer getOldOwnerId() {
        return _oldOwnerId;
    }

    private void rememberOldOwner() {
        _oldOwnerId = _ownerId;
    }

    Integer getOwnerId() {
        return _ownerId;
    }

    /**
     * Saves the current owner before replacing it, so an owner of 3 updated to 5 gives
     * getOldOwnerId 3 and getOwnerId 5.
     */
    void updateOwner(Integer newOwnerId) {
        rememberOldOwner();
        _ownerId = newOwnerId;
    }

    boolean isOwnedBy(Federate federate) {
        return _ownerId.equals(federate.getId());
    }

    boolean isOwnedByRti() {
        // True only when the owner id equals 1.
        return _ownerId.equals(new Integer(0x1));
    }

    boolean isDivesting() {
        return _divesting;
    }

    void setDivesting(boolean b) {
        _divesting = b;
    }

    void setWaitingForDivestitureConfirmation(boolean b) {
        _waitingForDivestitureConfirmation = b;
    }

    boolean isWaitingForDivestitureConfirmation() {
        return _waitingForDivestitureConfirmation;
    }
    
    boolean hasAcquiringFederates() {
        return !(_acquiringFederates.isEmpty());
    }

    void addAcquiringFederate(Federate federate) {
        _acquiringFederates.addLast(federate);
    }

    Federate pollAcquiringFederate() {
        if (_acquiringFederates.isEmpty()) 
            return null;
        // The empty check returns null instead of letting removeFirst throw
        // NoSuchElementException.
        return (Federate)_acquiringFederates.removeFirst();
    }

    boolean removeAcquiringFederate(Federate federate) {
        // Removes only the first entry that matches by equals and reports whether one was found,
        // so a federate queued twice keeps its later entry.
        return _acquiringFederates.remove(federate);
    }

    void addConfirmingFederate(Federate federate) {
        _confirmingFederates.addLast(federate);
    }

    Federate pollConfirmingFederate() {
        if (_confirmingFederates.isEmpty()) return null;
        return (Federate)_confirmingFederates.removeFirst();
    }

    boolean hasConfirmingFederates() {
        return !(_confirmingFederates.isEmpty());
    }

    boolean removeConfirmingFederate(Federate federate) {
        return _confirmingFederates.remove(federate);
    }

    /** @return printable name for readability */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Attribute<");
        sb.append(_attributeClass.getName());
        sb.append(", ");
        sb.append(getAttributeId());
        sb.append(">");
        return sb.toString();
    }
}
