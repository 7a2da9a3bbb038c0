/*
 * Handles a federate's pending next-event request through one lazily created instance, keeping
 * only the last reported GALT as its own state. processGrant first delivers time-stamped messages
 * up to the smaller of the requested time and GALT. Then, when isGrantBlocked returns true, it
 * adjusts lookahead, recomputes the lower bound, reports to the time manager and grants the
 * advance. sendTsoMessage pulls the requested time back when a regulating federate sends an
 * earlier message. isTimeReached decides whether a time lies beyond the current request.
 */
package se.zalvivex.prti1516;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

//----------------------------------------------------------
//                    CLASS NextEventRequest
//----------------------------------------------------------
class NextEventRequest extends RequestHandler {

    private static NextEventRequest instance = null;
    /**
     * Shared by every federate because the instance is a singleton; it is used only to log a
     * change of GALT when no grant is made.
     */
    LogicalTime galt; // last reported GALT

    static NextEventRequest getInstance() {
	if (instance == null)
	    instance = new NextEventRequest();
	return instance;
    }

    /**
     * A true result makes processGrant grant the advance. It holds when the federate is not
     * constrained, when the requested time is below GALT, or when GALT is final.
     */
    boolean isGrantBlocked(Federate f) {
	if (!f.isTimeConstrained())
	    return true;
	if (f.getRequestedTime().compareTo(f.getGalt()) < 0)
	    return true;
	if (f.getGalt().isFinal())
	    return true;
	return false;
    }

    void processGrant(Federate f)
	    throws InvalidLogicalTime, SaveInProgress {
	LogicalTime time;
	// Nothing is delivered or granted while a save is in progress.
	if (f.isSaveInProgress()) {
	    return;
	}
	if (f.isTimeConstrained()) {

	    if (f.getRequestedTime().compareTo(f.getGalt()) < 0) {
		time = f.getRequestedTime();
	    } else {
		time = f.getGalt();
	    }

	    // Look in the TSO queue
	    while (f.hasPendingMessages()) {
		NamedEntry me = f.nextMessage(time);
		if (me == null)
		    break;
		// A message exactly at the bound is delivered here; only later ones are put back into the
		// TSO queue.
		if (me.timestamp.compareTo(time) > 0) {
		    f.addTsoMessage(me);
		    break;
		}
		f.deliverMessage(me, true, false);
		me.release(f);
	    }
	}

	// ///////////////////////////////////////////////////////
	// Next do the actual time advance
	// ///////////////////////////////////////////////////////
	if (isGrantBlocked(f)) {

	    time = f.getRequestedTime();
	    LogicalTimeInterval r_lookahead = f.getRequestedLookahead();
	    LogicalTimeInterval lookahead = f.getLookahead();

	    // Modify lookahead
	    if (r_lookahead.compareTo(lookahead) < 0) {
		LogicalTime time_plus_old_lkh = f.getLogicalTime();
		try {
		    time_plus_old_lkh = time_plus_old_lkh.add(lookahead);
		} catch (IllegalTimeArithmetic e1) {
		    e1.printStackTrace();
		}
		if (time_plus_old_lkh.compareTo(time) < 0)
		    f.setLookahead(r_lookahead);
		else {
		    LogicalTimeInterval new_lkh = time_plus_old_lkh
			    .distance(time);
		    if (new_lkh.compareTo(r_lookahead) < 0)
			new_lkh = r_lookahead;
		    f.setLookahead(new_lkh);
		}
	    }

	    // Epsilon adjust if no time advance
	    if (!time.equals(f.getLogicalTime())) // new time
		f.epsilonAdjust = false;
	    // Zero lookahead forces epsilonAdjust on. A move to a new time clears it first, so an
	    // unchanged time with nonzero lookahead keeps the previous setting.
	    if (f.getLookahead().isZero())
		f.epsilonAdjust = true;

	    try {
		LogicalTime lb;

		// With time 12 and lookahead 0 the bound becomes 12 plus epsilon; minNextEvent is always
		// set to time plus epsilon.
		lb = time.add(f.getLookahead());
		if (f.epsilonAdjust) // appendEpsilon
		    lb = lb.add(f.getEpsilon());
		f.setMinNextEvent(time.add(f.getEpsilon()));
		f.setLowerBound(lb);

		f.federationContext.getTimeManager().updateFederateTime(
			time,
			f.getLookahead(),
			f.getMinNextEvent(),
			lb,
			false,
			!f.epsilonAdjust);
	    } catch (IllegalTimeArithmetic e) {
		e.printStackTrace();
	    } catch (RTIinternalError e) {
		e.printStackTrace();
	    }

	    f.grantTimeAdvance(time);

	} else if (!f.getGalt().equals(galt)) {
	    System.out.println("GALT has changed from " + galt + " to "
		    + f.getGalt() + "");
	    galt = f.getGalt();
	}
    }

    /**
     * An outgoing time-stamped message earlier than the requested time lowers the requested time
     * to its timestamp. The reported bound is that timestamp plus lookahead, with epsilon added
     * when lookahead is zero.
     */
    void sendTsoMessage(Federate f, NamedEntry me) {
	if (f.isTimeRegulating()
		&& me.timestamp.compareTo(f.getRequestedTime()) < 0) {
	    LogicalTime lb = me.timestamp;
	    f.setRequestedTime(lb);
	    try {
		lb = lb.add(f.getLookahead());
	    } catch (IllegalTimeArithmetic e1) {
		e1.printStackTrace();
	    }
	    if (f.getLookahead().isZero()) // appendEpsilon
		try {
		    lb = lb.add(f.getEpsilon());
		} catch (IllegalTimeArithmetic e) {
		    e.printStackTrace();
		}
	    try {
		f.federationContext.getTimeManager().updateFederateTime(
			f.getLogicalTime(),
			f.getLookahead(),
			f.getMinNextEvent(),
			lb,
			true,
			!f.epsilonAdjust);
	    } catch (RTIinternalError e) {
		RTI.logError("Internal error in newTSOmessage");
	    }
	}
    }

    /**
     * With zero lookahead the time must lie strictly after the requested time. Otherwise it must
     * reach the requested time plus lookahead; for example, request 10 with lookahead 2 accepts
     * 12.
     */
    boolean isTimeReached(Federate f, LogicalTime time)
	    throws InvalidLogicalTime {
	if (f.epsilonAdjust && time.equals(f.getLogicalTime())) {
	    return false;
	}

	if (f.getLookahead().isZero()) {
	    return (time.compareTo(f.getRequestedTime()) > 0);
	} else {
	    LogicalTime lb = f.getRequestedTime();
	    try {
		lb = lb.add(f.getLookahead());
	    } catch (IllegalTimeArithmetic e) {
		e.printStackTrace();
	    }
	    return (time.compareTo(lb) >= 0);
	}
    }

    public String toString() { return "Next Event Request"; }

}
