/*
 * Time-management state for a federate that has asked to become time-constrained but is not yet
 * enabled. One lazily created instance is shared, and every method takes the Federate it acts on.
 * stopTimeRegulation drains queued messages and delivers pending time-stamped ones below the
 * allowed bound. Once the requested time does not exceed GALT, it enables constraint and moves the
 * federate to TimeState. Most advance and constraint requests are rejected with exceptions, while
 * setLookahead and disableTimeRegulation adjust regulation values.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateInternalError;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeConstrainedWasPending;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedIsNotEnabled;

//----------------------------------------------------------
//                 CLASS BecomingConstrainedState
//----------------------------------------------------------
class BecomingConstrainedState extends FederateAction {

    /**
     * Holds no per-federate data, so one instance serves every federate.
     */
    private static BecomingConstrainedState instance = null;
    static BecomingConstrainedState getInstance() {
	if (instance == null)
	    instance = new BecomingConstrainedState();
	return instance;
    }
    int getKind() { return 0; }

    void stopTimeRegulation(Federate f)
	    throws InvalidLogicalTime, SaveInProgress {
	NamedEntry me;
	LogicalTime time;
	// Delivers the FIFO-queued entries first. If the federate's deadline passes partway through,
	// the method returns early and leaves the rest queued for a later call.
	while (!f.fifoQueue.isEmpty()) {
	    f.deliverMessage((NamedEntry) f.fifoQueue.removeFirst(), false, false);

	    if (f.isDeadlinePassed())
		return;
	}
	
	// While a restore is in progress nothing beyond the FIFO drain happens, and the federate stays
	// in this state.
	if (f.isRestoreInProgress()) {
	    return;
	}

	// The delivery bound is the smaller of the requested time and GALT; for example, requested 10
	// and GALT 7 gives 7.
	if (f.getRequestedTime().compareTo(f.getGalt()) < 0) {
	    time = f.getRequestedTime();
	} else {
	    time = f.getGalt();
	}
	// Time-stamped messages strictly below the bound are delivered and released. The first one at
	// or beyond the bound is put back with addTsoMessage and the loop stops, and a null from
	// nextMessage also ends it.
	while (f.hasPendingMessages()) {
	    me = f.nextMessage(null);
	    if (me == null)
		break;
	    if (me.timestamp.compareTo(time) >= 0) {
		f.addTsoMessage(me);
		break;
	    }
	    f.deliverMessage(me, false, false);
	    me.release(f);
	    if (f.isDeadlinePassed())
		return;
	}

	// If GALT has not yet reached the requested time, constraint cannot be granted yet. With
	// requested 10 and GALT 7, the method returns and the federate remains in this state.
	if (f.getRequestedTime().compareTo(f.getGalt()) > 0)
	    return;

	// Logical time jumps to the requested time before the flag is set and the time manager is
	// told, so timeConstrainedEnabled receives the new time.
	f.setLogicalTime(f.getRequestedTime());
	f.setTimeConstrained(true);
        try {
            f.federationContext.getTimeManager().updateConstrained(f);
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
	try {
	    f.getFederateAmbassador().timeConstrainedEnabled(f.getLogicalTime());
	} catch (NoRequestToEnableTimeConstrainedWasPending e) {
	    // ignored
	} catch (FederateInternalError e) {
	    // ignored
	}
	// The switch to TimeState comes last but still happens when the time-manager update or the
	// ambassador call fails, because both failures are caught above.
	f.setTimeState(TimeState.getInstance());
    }

    /**
     * Accepts a time of at least logical time plus lookahead; with time 5 and lookahead 2, 7
     * passes and 6 fails. When epsilonAdjust is set, the current logical time itself is refused
     * first. If the addition throws, the bound stays at the logical time alone.
     */
    boolean canAdvance(Federate f, LogicalTime time)
	    throws InvalidLogicalTime {
	
	if (f.epsilonAdjust && time.equals(f.getLogicalTime()))
	    return false;
	
	LogicalTime lb = f.getLogicalTime();
	try {
	    lb = lb.add(f.getLookahead());
	} catch (IllegalTimeArithmetic e) {
	    e.printStackTrace();
	}
	return (time.compareTo(lb) >= 0);
    }
    
    /**
     * Stores the lookahead as both current and requested value and moves the federate to
     * RegulatingConstrainedState before notifying the time manager.
     */
    void setLookahead(LogicalTimeInterval lookahead, Federate f)
	    throws RTIinternalError {
	f.setLookahead(lookahead);
	f.setRequestedLookahead(lookahead);
	f.setTimeState(RegulatingConstrainedState.getInstance());
	f.federationContext.getTimeManager().updateLookahead(lookahead);
    }

    // Disables time regulation and sets lookahead to zero
    void disableTimeRegulation(Federate f) throws RTIinternalError {
	f.setTimeRegulating(false);
	f.setLookahead(f.getLogicalTimeIntervalFactory().makeZero());
	f.setRequestedLookahead(f.getLogicalTimeIntervalFactory().makeZero());
	f.federationContext.getTimeManager().removeRegulator(f);
	// Lookahead is zero at this point, so the current logical time is passed both as the time and
	// as the bound.
	LogicalTime time = f.getLogicalTime();
	f.federationContext.getTimeManager().updateFederateTime(
		    f.getLogicalTime(),
		    f.getLookahead(),
		    f.getMinNextEvent(),
		    time,
		    false,
		    false);
    }
    
    void enableTimeConstrained(Federate f)
	    throws RequestForTimeConstrainedPending {
	// A constraint request is already outstanding in this state, so a second one is rejected.
	throw new RequestForTimeConstrainedPending(
		"Enable Time Constrained Pending (909130002)");
    }

    void disableTimeConstrained(Federate f)
	    throws TimeConstrainedIsNotEnabled {
	throw new TimeConstrainedIsNotEnabled(
		"Time Constrained Was Not Enabled (909130003)");
    }

    /**
     * This and the following advance, next-event and query methods are all refused with
     * RequestForTimeConstrainedPending while in this state.
     */
    void timeAdvanceRequest(LogicalTime time, Federate f)
	    throws RequestForTimeConstrainedPending {
	throw new RequestForTimeConstrainedPending(
		"Enable Time Constrained Pending (909130004)");
    }

    void timeAdvanceRequestAvailable(
	    LogicalTime time, Federate f)
	    throws RequestForTimeConstrainedPending {
	throw new RequestForTimeConstrainedPending(
		"Enable Time Constrained Pending (909130005)");
    }

    void nextEventRequest(LogicalTime time, Federate f)
	    throws RequestForTimeConstrainedPending {
	throw new RequestForTimeConstrainedPending(
		"Enable Time Constrained Pending (909130006)");
    }

    void nextEventRequestAvailable(LogicalTime time, Federate f)
	    throws RequestForTimeConstrainedPending {
	throw new RequestForTimeConstrainedPending(
		"Enable Time Constrained Pending (909130007)");
    }

    void queryLogicalTime(LogicalTime time, Federate f)
	    throws RequestForTimeConstrainedPending {
	throw new RequestForTimeConstrainedPending(
		"Enable Time Constrained Pending (909130008)");
    }

    void abandonTimeRegulationRequest(LogicalTime time, Federate f)
	    throws InvalidLogicalTime,
	           NoRequestToEnableTimeRegulationWasPending,
	           FederateInternalError {
	throw new NoRequestToEnableTimeRegulationWasPending(
		"Enable Time Regulation Was NotPending (909130009)");
    }

    /**
     * Only prints a console warning and leaves the state unchanged.
     */
    void warnUnexpectedConstrainedEnabled(LogicalTime time, Federate fed) throws InvalidLogicalTime {
        System.out.println("timeConstrainedEnabled called. Shouldn't happen!");
    }
    
    /**
     * dispatch and complete do nothing in this state.
     */
    void dispatch(Federate f, NamedEntry me) {
    }

    void complete(Federate f) {
    }

    public String toString() { return "Becoming constrained"; }
    
}
