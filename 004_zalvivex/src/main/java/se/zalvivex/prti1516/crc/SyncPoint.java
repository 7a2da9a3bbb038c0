/*
 * Tracks one synchronization point across federates: participants sit in a pending set until they
 * report achievement, then move to an achieved set. Whenever pending becomes empty, every active
 * achieved federate is told the federation is synchronized, and the achieved set is cleared. Each
 * change notifies the model held by CrcCleaner with an inner view that reads this object's label
 * and sets directly, so observers see live state.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.RTIinternalError;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelSyncPoint;

class SyncPoint implements Serializable {
    private String label;
    private byte[] tag;
    private boolean flag;
    private HashSet pending; // of Federate
    private HashSet achieved; // of Federate

    // This object is a view of the holder.
    private ModelSyncPoint syncPoint;
    
    SyncPoint(String syncPointLabel, byte[] tag, boolean flag) {
	syncPoint = new ModelSyncPointView();
	label = syncPointLabel;
	this.tag = tag;
	this.flag = flag;
	pending = new HashSet();
	achieved = new HashSet();
    }

    ModelSyncPoint getModelSyncPoint() {
	return syncPoint;
    }
    
    String getLabel() {
	return label;
    }

    boolean isFlagSet() {
	return flag;
    }
    
    /**
     * Returns 3 for achieved, 2 for pending and 0 otherwise; achieved is checked first.
     */
    int getStateFor(Federate f) {
	if (achieved.contains(f)) {
	    return 3;
	} else if (pending.contains(f)) {
	    return 2;
	} else {
	    return 0;
	}
    }
    
    /**
     * The federate enters pending before the announcement is sent, so isAchieved stays false until
     * it reports.
     */
    void addParticipant(Federate f) throws RTIinternalError {
	pending.add(f);
        f.announceSyncPoint(label, tag);
	CrcCleaner.getInstance().getModel().notifyUpdate(
			ModelCRC.SYNCPOINT_CHANGED, getModelSyncPoint());
    }

    /**
     * Removing the last pending participant can complete the point, so the achieved federates are
     * notified here as well.
     */
    void removeParticipant(Federate f) throws RTIinternalError {
	pending.remove(f);
	achieved.remove(f);
	if (isAchieved()) {
	    notifyAchievedFederates();
	}
	CrcCleaner.getInstance().getModel().notifyUpdate(
		ModelCRC.SYNCPOINT_CHANGED, getModelSyncPoint());
    }
    
    /**
     * For example, with pending {A, B}, A's report leaves {B} pending; B's report then empties it
     * and both A and B are notified.
     */
    void recordAchievement(Federate f) throws RTIinternalError {
	pending.remove(f);
	achieved.add(f);
	if (isAchieved()) {
	    notifyAchievedFederates();
	}
        CrcCleaner.getInstance().getModel().notifyUpdate(
		ModelCRC.SYNCPOINT_CHANGED, getModelSyncPoint());
    }

    boolean isAchieved() {
	return pending.isEmpty();
    }

    boolean hasUnachievedParticipants() {
	return !isAchieved();
    }
    
    /**
     * Inactive federates are skipped but are still dropped when the set is cleared, so a later
     * completion does not notify them.
     */
    void notifyAchievedFederates() throws RTIinternalError {
	Iterator it = achieved.iterator();
	while (it.hasNext()) {
	    Federate f = (Federate)it.next();
	    if (f.isActive()) {
		f.federationSynchronized(label);
	    }
	}
	achieved.clear();
    }

    void dump(String ind) {
	System.out.println(ind + label);
	System.out.print(ind + "   Pending: ");
	Iterator it = pending.iterator();
	while (it.hasNext()) {
	    Federate f = (Federate)it.next();
	    System.out.print(f.getHandle() + " ");
	}
	System.out.println();
	System.out.print(ind + "   Ready: ");
	it = achieved.iterator();
	while (it.hasNext()) {
	    Federate f = (Federate)it.next();
	    System.out.print(f.getHandle() + " ");
	}
	System.out.println();
    }
    
    private class ModelSyncPointView extends ModelSyncPoint implements Serializable {

	public String getLabel() {
	    return label;
	}

	/**
	 * Copies the federates' handles into a new array sized to the set while holding the set's
	 * monitor, so callers receive a snapshot.
	 */
	public Integer[] getPendingFederates() {
	    synchronized (pending) {
		Integer[] fids = new Integer[pending.size()];
		Iterator it = pending.iterator();
		int i = 0;
		while (it.hasNext()) {
		    Federate fed = (Federate)it.next();
		    fids[i++] = fed.getHandle();
		}
		return fids;
	    }
	}

	public Integer[] getAchievedFederates() {
	    synchronized (achieved) {
		Integer[] fids = new Integer[achieved.size()];
		Iterator it = achieved.iterator();
		int i = 0;
		while (it.hasNext()) {
		    Federate fed = (Federate)it.next();
		    fids[i++] = fed.getHandle();
		}
		return fids;
	    }
	}
    }
}
