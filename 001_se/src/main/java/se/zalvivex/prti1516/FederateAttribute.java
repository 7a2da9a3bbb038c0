/*
 * Holds an AttributeInfo together with an Integer handle and remembers the handle in force before
 * the last change. It also keeps two FIFO lists of JoinedFederate objects: a waiting queue and a
 * list of pending acknowledgements. The order type is read from the AttributeInfo once at
 * construction. The visible and pending flags are plain fields set without checks.
 */
package se.zalvivex.prti1516;

import hla.rti1516.OrderType;

import java.io.Serializable;
import java.util.LinkedList;

//---------------------------------------------------------
//                    CLASS FederateAttribute
//---------------------------------------------------------
class FederateAttribute implements Serializable {
    
    AttributeInfo federate;
    private Integer handle;
    /**
     * Starts at 0, then holds the handle in force before the latest setHandle; for example, a
     * start handle of 4 followed by setHandle(9) leaves savedHandle at 4.
     */
    private Integer savedHandle; // saved handle
    private OrderType attributeType;
    private boolean visible;
    private boolean pending;
    private LinkedList queue;
    private LinkedList pendingAcks;

    FederateAttribute(AttributeInfo k, Integer h) {
	federate = k;
	handle = h;
	savedHandle = new Integer(0);
	attributeType = k.getOrderType();
	queue = new LinkedList();
	pendingAcks = new LinkedList();
    }

    AttributeInfo getFederate() {
	return federate;
    }
    
    Integer getFederateId() {
	return federate.getHandle();
    }

    Integer getSavedHandle() {
	return savedHandle;
    }

    private void saveHandle() {
	savedHandle = handle;
    }

    Integer getHandle() {
	return handle;
    }

    void setHandle(Integer h) {
	saveHandle();
	handle = h;
    }

    /**
     * Compares this object's own handle, not the AttributeInfo's handle, with the joined
     * federate's handle using equals.
     */
    boolean matchesFederate(JoinedFederate f) {
	return handle.equals(f.getHandle());
    }

    /**
     * True only when the handle's value is 1, because Integer.equals compares values rather than
     * identity.
     */
    boolean isRootHandle() {
	return handle.equals(new Integer(1)); 
    }

    boolean isVisible() {
	return visible;
    }

    void setVisible(boolean v) {
	visible = v;
    }

    void setPending(boolean b) {
	pending = b;
    }
    
    boolean isPending() {
	return pending;
    }

    boolean hasQueuedFederates() {
	return !queue.isEmpty();
    }

    void enqueue(JoinedFederate f) {
	queue.addLast(f);
    }

    /**
     * Returns null instead of throwing when the queue is empty; pollAck behaves the same way for
     * acknowledgements.
     */
    JoinedFederate dequeue() {
	if (queue.isEmpty()) {
	    return null;
	} else {
	    return (JoinedFederate) queue.removeFirst();
	}
    }

    boolean removeFromQueue(JoinedFederate f) {
	return queue.remove(f);
    }

    void addAck(JoinedFederate f) {
	pendingAcks.addLast(f);
    }

    JoinedFederate pollAck() {
	if (pendingAcks.isEmpty()) {
	    return null;
	} else {
	    return (JoinedFederate) pendingAcks.removeFirst();
	}
    }

    boolean hasAcks() {
	return !pendingAcks.isEmpty();
    }

    boolean removeAck(JoinedFederate f) {
	return pendingAcks.remove(f);
    }

    void clearAcks() {
	pendingAcks.clear();
    }

    /**
     * getFederateId reads the AttributeInfo's handle, so the text shows that handle rather than
     * this object's own handle.
     */
    public String toString() {
	return 
	    "Attribute<" + federate.getName() + ", "
	    +    getFederateId() + ">";
    }

}
