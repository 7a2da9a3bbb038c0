/*
 * Idle state of a federate's time management, shared as one lazily created instance. Each request
 * method records the requested time, derives a granted time from the lookahead through
 * computeInterval, and moves the federate into another state such as AdvancingState,
 * BecomingRegulatingState or BecomingConstrained. The advance methods also install a matching
 * advance strategy and, when the federate is regulating, send the new time parameters over the
 * central link. All time data lives on Federate; this class keeps no per-federate state.
 * ensureNoSave dispatches queued callbacks while idle.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.SaveInProgress;

/**
 *
 * Idle time management state
 * 
 */
class IdleState extends TimeManagementState {
    private static final long serialVersionUID = 6615799013438544479L;

    private static IdleState instance = null;
    
    /**
     * Creates the shared instance on first use and returns that same object afterwards.
     */
    static IdleState getInstance() {
        if (instance==null) {
            instance = new IdleState();
        }
        return instance;
    }
    
    /**
     * 0 is the code this state reports.
     */
    int getTimeState() {
        return 0;
    }

    /**
     * This function does not "empty the queue" only dispatches pending callbacks 
     * @param federate
     * @throws SaveInProgress
     */
    void ensureNoSave(final Federate federate) throws SaveInProgress {
        // A federate that is not time-constrained drains the FIFO queue and then the TSO queue (in
        // receive order), as AdvancingState does. A constrained one drains only the FIFO queue and
        // leaves TSO messages queued. Every drain loop stops as soon as the federate asks for
        // callbacks to stop, leaving the rest queued.
        if (!federate.isTimeConstrained()) {
            // empty the FIFO first
            while(!federate._messageQueueFIFO.isEmpty()) {
                QueuedMessage message = (QueuedMessage) federate._messageQueueFIFO.poll();
                federate.processMessage(message,
                       false,
                       false);
                if (federate.shouldStopCallbacks()) {
                    return;
                }
            }
            // then empty also the TSO
            while(federate.hasTsoMessages()) {
                // A null result ends draining even if hasTsoMessages still reported messages.
                QueuedMessage message = federate.pollMessageNotAfter(null);
                if (message==null) return;
                federate.processMessage(message,
                       false,
                       false);
                if (federate.shouldStopCallbacks()) {
                    return;
                }
                
            }
        } else {
            // only empty the FIFO
            if (federate.hasPendingFifoMessages()) {
                while(!federate._messageQueueFIFO.isEmpty()) {
                    QueuedMessage message = (QueuedMessage) federate._messageQueueFIFO.poll();
                    federate.processMessage(message,
                         false,
                         false);
                    if (federate.shouldStopCallbacks()) {
                        return;
                    }
                }
            }            
        }
    }

    /**
     * Both the lookahead and the minimum lookahead take the new value, and the granted time
     * becomes current time plus lookahead. Example: current time 10 with lookahead 2 grants 12.
     * The federate then enters BecomingRegulatingState.
     */
    void setLookahead(LogicalTimeInterval theLookahead, Federate federate) throws RTIinternalError {
        federate.setLookahead(theLookahead);
        federate.setMinLookahead(theLookahead);
        try {
            federate.setGrantedTime(federate.getCurrentTime().add( theLookahead ));
        } catch (IllegalTimeArithmetic e) {
            e.printStackTrace();
            throw new RTIinternalError("Error in time arithmetic (909007007)");
        }
        federate.setTimeState(BecomingRegulatingState.getInstance());
        federate._lrc.getCentralLink().enableTimeRegulation(theLookahead);
    }

    /**
     * Lookahead and minimum lookahead both go to zero and the central link is told regulation
     * ended. The time parameters are then sent with granted time equal to current time. A failure
     * while sending is only printed, so the local regulation flag stays off.
     */
    void disableTimeRegulation(final Federate federate) throws RTIinternalError {
        federate.setRegulating(false);
        federate.setLookahead(federate.getLookaheadFactory().makeZero());
        federate.setMinLookahead(federate.getLookaheadFactory().makeZero());
        federate._lrc.getCentralLink().notifyRegulationDisabled(federate);
        try {
            LogicalTime grantedTime = federate.getCurrentTime();
            federate._lrc.getCentralLink().setTimeParameters(federate.getCurrentTime(),
                    federate.getLookahead(), federate.getTimeBase(),
                    grantedTime, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            // but we continue anyway
        }
    }

    /**
     * Only the requested time is set here, to current time; the constrained flag is not set in
     * this state, only the state is switched.
     */
    void enableTimeConstrained(Federate federate) throws RTIinternalError {
        federate.setRequestedTime(federate.getCurrentTime());
        federate.setTimeState( BecomingConstrained.getInstance() );
    }

    /**
     * Unlike enabling, disabling takes effect at once and the central link is notified directly.
     */
    void disableTimeConstrained(Federate federate) throws RTIinternalError {
        federate.setConstrained( false );
        federate._lrc.getCentralLink().notifyConstrainedDisabled(federate);
    }

    /**
     * Granted time is theTime plus computeInterval. Epsilon is added, and sending at that time is
     * disallowed, when the granted time equals current time and _disallowSendOnGrantedTime is set,
     * or when the interval is zero. Example: lookahead and minimum are both 0 and a request is
     * made for 12, so 12 plus epsilon is granted with sendAllowed false; with both at 1, 13 is
     * granted with sendAllowed true.
     */
    void requestTimeAdvance(LogicalTime theTime, Federate federate) throws RTIinternalError {
        try {
            federate.setTimeState( AdvancingState.getInstance() );
            federate._timeAdvanceStrategy = TimeAdvanceRequestState.getInstance();
            federate.setRequestedTime(theTime);
            LogicalTimeInterval interval = computeInterval(federate, theTime);
            boolean sendAllowed = true;
            LogicalTime grantedTime = theTime.add(interval);
            if (grantedTime.equals(federate.getCurrentTime())
                    && federate._disallowSendOnGrantedTime) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
                sendAllowed = false;
            } else if (interval.isZero()) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
                sendAllowed = false;
            }
            federate.setGrantedTime( grantedTime );
            if(federate.isTimeRegulating()) federate._lrc.getCentralLink().setTimeParameters(federate.getCurrentTime(),
                    federate.getLookahead(), federate.getTimeBase(),
                    grantedTime, false, sendAllowed);
        } catch (IllegalTimeArithmetic e) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        }
    }

    /**
     * When minimum and current lookahead are equal, the lookahead is returned. Otherwise the
     * distance d between theTime and current time is compared with lookahead minus minimum. If
     * that difference is below d, the minimum is returned; if not, lookahead minus d is returned.
     * Example: lookahead 5, minimum 2, current time 10. A request for 11 has d=1, and 3 is not
     * below 1, so 4 is returned. A request for 15 has d=5, which is above 3, so 2 is returned.
     */
    static LogicalTimeInterval computeInterval(Federate federate, LogicalTime theTime) {
        LogicalTimeInterval minimumLookahead = federate.getMinLookahead();
        LogicalTimeInterval lookahead = federate.getLookahead();
        if (minimumLookahead.equals(lookahead)) {
            return lookahead;
        }
        LogicalTimeInterval interval = theTime.distance(federate.getCurrentTime());
        LogicalTimeInterval remaining;
        if (lookahead.subtract(minimumLookahead).compareTo(interval) < 0) {
            remaining = minimumLookahead;
        } else {
            remaining = lookahead.subtract(interval);
        }
        return remaining;
    }

    // request next event time request
    void requestNextEventTime(LogicalTime theTime, Federate federate) throws RTIinternalError {
        try {
            federate.setTimeState( AdvancingState.getInstance() );
            federate._timeAdvanceStrategy = TimeAdvanceRequestAvailable.getInstance();
            federate.setRequestedTime(theTime);
            LogicalTimeInterval interval = computeInterval(federate, theTime);
            boolean sendAllowed = true;
            LogicalTime grantedTime = theTime.add(interval);
            if (grantedTime.equals(federate.getCurrentTime())
                    && federate._disallowSendOnGrantedTime) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
                sendAllowed = false;
            }
            federate.setGrantedTime(grantedTime);
            if(federate.isTimeRegulating()) federate._lrc.getCentralLink().setTimeParameters(federate.getCurrentTime(),
                    federate.getLookahead(), federate.getTimeBase(),
                    grantedTime, false, sendAllowed);
        } catch (IllegalTimeArithmetic e) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        }
    }

    // query time advance
    void queryTimeAdvance(LogicalTime theTime, Federate federate) throws RTIinternalError {
        try {
            federate.setTimeState( AdvancingState.getInstance() );
            NextEventRequest x = NextEventRequest.getInstance();
            federate._timeAdvanceStrategy = x;
            LogicalTime tic = federate.getEarliestTime();
            federate.getTimeFactory().makeInitial();
            LogicalTime t = theTime.compareTo(tic) < 0 ? theTime : tic;
            federate.setRequestedTime(t);
            LogicalTimeInterval interval = computeInterval( federate, theTime );
            LogicalTime grantedTime = theTime.add(interval);
            if (grantedTime.equals(federate.getCurrentTime()) && federate._disallowSendOnGrantedTime) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
            } else if (interval.isZero()) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
            }
            federate.setGrantedTime(grantedTime);
            LogicalTime base = t;
            x._GALT = federate.getAvailableTime();
            boolean sendAllowed = true;
            interval = computeInterval(federate, base);
            grantedTime = base.add(interval);
            if (grantedTime.equals(federate.getCurrentTime()) && federate._disallowSendOnGrantedTime) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
                sendAllowed = false;
            } else if (interval.isZero()) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
                sendAllowed = false;
            }
            if(federate.isTimeRegulating()) federate._lrc.getCentralLink().setTimeParameters(federate.getCurrentTime(),
                    federate.getLookahead(), federate.getTimeBase(),
                    grantedTime, true, sendAllowed);
        } catch (IllegalTimeArithmetic e) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        }
    }

    // retract time advance
    void retractTimeAdvance(LogicalTime theTime, Federate federate) throws RTIinternalError {
        try {
            federate.setTimeState( AdvancingState.getInstance() );
            federate._timeAdvanceStrategy = NextEventRequestAvailable.getInstance();
            LogicalTime tic = federate.getEarliestTime();
            federate.getTimeFactory().makeInitial();
            LogicalTime t = theTime.compareTo(tic) < 0 ? theTime : tic;
            federate.setRequestedTime(t);
            LogicalTimeInterval interval = computeInterval(federate, theTime);
            boolean sendAllowed = true;
            LogicalTime grantedTime = theTime.add(interval);
            if (grantedTime.equals(federate.getCurrentTime()) && federate._disallowSendOnGrantedTime) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
            } else if (interval.isZero()) {
            }
            federate.setGrantedTime(grantedTime);
            LogicalTime base = t;
            interval = computeInterval(federate, base);
            grantedTime = base.add(interval);
            if (grantedTime.equals(federate.getCurrentTime()) && federate._disallowSendOnGrantedTime) {
                grantedTime = grantedTime.add( federate.getEpsilon() );
                sendAllowed = false;
            }
            if(federate.isTimeRegulating()) federate._lrc.getCentralLink().setTimeParameters(federate.getCurrentTime(),
                    federate.getLookahead(),
                    federate.getTimeBase(),
                    grantedTime, true, sendAllowed);
        } catch (IllegalTimeArithmetic e) {
            throw new RTIinternalError("IllegalTimeArithmetic (909127002)");
        }
    }

    // commit time advance
    void commitTimeAdvance(LogicalTime theTime, Federate federate) throws RTIinternalError {
        federate.setRequestedTime(theTime);
        try {
            LogicalTimeInterval interval = computeInterval(federate, theTime);
            federate.setGrantedTime(theTime.add(interval));
        } catch (IllegalTimeArithmetic e) {
            e.printStackTrace();
        }
        federate.setTimeState( AdvancingState.getInstance() );
        federate._timeAdvanceStrategy = FlushQueueRequest.getInstance();
    }

    // canceltimeRegulationRequest
    void cancelTimeRegulationRequest(LogicalTime theTime, Federate federate)
            throws NoRequestToEnableTimeRegulationWasPending {
        throw new NoRequestToEnableTimeRegulationWasPending("Enable Time Regulation Was NotPending (909127003)");
    }

    /**
     * Messages get no time binding in this state.
     */
    void bindTimeCallback(Federate federate, QueuedMessage message) {
        // nothing to do here
    }

    public String toString() {
        return "Idle";
    }

}
