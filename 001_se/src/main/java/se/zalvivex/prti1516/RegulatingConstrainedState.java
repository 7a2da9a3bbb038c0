/*
 * A shared state used while a federate waits to become both time-regulating and time-constrained.
 * Nine time-management calls are refused with a pending or not-enabled exception, dispatch and
 * complete do nothing, and canAdvance returns false. stopTimeRegulation does the work: it delivers
 * queued FIFO messages, then timestamp-ordered messages earlier than the requested time, and then
 * grants constrained and moves to RegulatingState, or grants regulation and moves to FlagsState.
 * abandonTimeRegulationRequest records a requested time and sets futureRequest, which selects
 * between those outcomes. All data lives on the Federate passed in.
 */
package se.zalvivex.prti1516;

import hla.rti1516.IllegalTimeArithmetic;

class RegulatingConstrainedState extends FederateAction {
    /**
     * One lazily created instance serves every federate, since the state keeps no per-federate
     * fields.
     */
    private static RegulatingConstrainedState instance = null;

    static RegulatingConstrainedState getInstance() {
        if (instance == null) {
            instance = new RegulatingConstrainedState();
        }
        return instance;
    }
    
    int getKind() {
        return 0;
    }

    void stopTimeRegulation(Federate federate)
            throws hla.rti1516.InvalidLogicalTime, hla.rti1516.SaveInProgress {
        // FIFO messages are all delivered before any timestamp-ordered one; if the deadline
        // passes, the method returns and the rest stays queued for the next call.
        while (!federate.fifoQueue.isEmpty()) {
            NamedEntry message = (NamedEntry) federate.fifoQueue
                    .removeFirst();
            federate.deliverMessage(message, false, false);
            if (federate.isDeadlinePassed())
                return;
        }
        // While a restore is in progress, timestamp-ordered delivery and the state change are both
        // put off.
        if (federate.isRestoreInProgress())
            return;
        // Delivers only messages strictly earlier than the requested time. For example, with a
        // requested time of 10, a message at 9.5 is delivered and marked, while one at 10 is put
        // back with addTsoMessage and ends the loop.
        while (federate.hasPendingMessages()) {
            NamedEntry message = (NamedEntry) federate
                    .nextMessage(null);
            if (message == null) {
                break;
            }
            if (message.timestamp.compareTo(federate
                    .getRequestedTime()) >= 0) {
                federate.addTsoMessage(message);
                break;
            }
            federate.deliverMessage(message, false, false);
            message.markDelivered(federate);
            if (federate.isDeadlinePassed())
                return;
        }
        if (federate.futureRequest) {
            // Already constrained with the requested time past GALT: constrained is granted at the
            // requested time and the state becomes RegulatingState, and futureRequest stays set.
            if (federate.isTimeConstrained()
                    && federate.getRequestedTime().compareTo(
                            federate.getGalt()) > 0) {
                federate.setLogicalTime(federate.getRequestedTime());
                federate.setTimeConstrained(true);
                // A failure to inform the executive is only printed; the callback and the state
                // change still follow.
                try {
                    federate
                            .context
                            .getRtiExecConnection()
                            .enableTimeConstrained(federate);
                } catch (hla.rti1516.RTIinternalError e) {
                    e.printStackTrace();
                }
                // Exceptions from the federate's callback are printed and do not stop the state
                // change.
                try {
                    federate.getFederateAmbassador()
                            .timeConstrainedEnabled(
                                    federate.getLogicalTime());
                } catch (hla.rti1516.NoRequestToEnableTimeConstrainedWasPending e) {
                    e.printStackTrace();
                } catch (hla.rti1516.FederateInternalError e) {
                    e.printStackTrace();
                }
                federate.setTimeState(RegulatingState
                        .getInstance());
            } else {
                // Regulation completes here. The lower bound is logical time plus requested
                // lookahead, e.g. time 10 and lookahead 2 give 12; a sum past the final time gives
                // the final time.
                federate.futureRequest = false;
                federate.setLogicalTime(federate.getRequestedTime());
                federate.setLookahead(federate
                        .getRequestedLookahead());
                federate.lookaheadPending = false;
                try {
                    federate.setLowerBound(federate
                        .getLogicalTime().add(
                            federate.getRequestedLookahead()));
                } catch (IllegalTimeArithmetic e) {
                        federate.setLowerBound(federate.getLogicalTimeFactory().makeFinal());
                }
                // Regulation is flagged and the state switched before the callback runs, and the
                // callback receives the requested time.
                federate.setTimeRegulating(true);
                federate.setTimeState(FlagsState
                        .getInstance());
                try {
                    federate.getFederateAmbassador()
                            .timeRegulationEnabled(
                                    federate.getRequestedTime());
                } catch (hla.rti1516.NoRequestToEnableTimeRegulationWasPending e) {
                    e.printStackTrace();
                } catch (hla.rti1516.FederateInternalError e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without a future request, only constrained is granted: logical time jumps to the
            // requested time and the state becomes RegulatingState.
            federate.setLogicalTime(federate.getRequestedTime());
            federate.setTimeConstrained(true);
            try {
                federate.context.getRtiExecConnection()
                        .enableTimeConstrained(federate);
            } catch (hla.rti1516.RTIinternalError e) {
                e.printStackTrace();
            }
            try {
                federate.getFederateAmbassador().timeConstrainedEnabled(
                        federate.getLogicalTime());
            } catch (hla.rti1516.NoRequestToEnableTimeConstrainedWasPending e) {
                e.printStackTrace();
            } catch (hla.rti1516.FederateInternalError e) {
                e.printStackTrace();
            }
            federate.setTimeState(RegulatingState
                    .getInstance());
        }
    }

    /**
     * Messages and completion are ignored in this state, and canAdvance always returns false, so
     * time cannot advance until stopTimeRegulation moves the federate on.
     */
    void dispatch(Federate federate, NamedEntry entry) {
        // Ignore
    }

    void complete(Federate federate) {
        // Ignore
    }

    boolean canAdvance(Federate federate,
            hla.rti1516.LogicalTime logicalTime)
            throws hla.rti1516.InvalidLogicalTime {
        return false;
    }

    /**
     * Lookahead cannot change while the regulation request is pending; this and the other refusing
     * methods each carry a distinct code in the message.
     */
    void setLookahead(hla.rti1516.LogicalTimeInterval lookahead,
            Federate federate)
            throws hla.rti1516.RequestForTimeRegulationPending {
        throw new hla.rti1516.RequestForTimeRegulationPending(
                "Enable Time Regulation Pending (909126001)");
    }

    /**
     * Regulation is not yet enabled in this state, so disabling it fails, and the same holds for
     * disabling constrained.
     */
    void disableTimeRegulation(Federate federate)
            throws hla.rti1516.TimeRegulationIsNotEnabled {
        throw new hla.rti1516.TimeRegulationIsNotEnabled(
                "Time Regulation Was Not Enabled (909126002)");
    }

    void enableTimeConstrained(Federate federate)
            throws hla.rti1516.RequestForTimeConstrainedPending {
        throw new hla.rti1516.RequestForTimeConstrainedPending(
                "Enable Time Constrained Pending (909126003)");
    }

    void disableTimeConstrained(Federate federate)
            throws hla.rti1516.TimeConstrainedIsNotEnabled {
        throw new hla.rti1516.TimeConstrainedIsNotEnabled(
                "Time Constrained Was Not Enabled (909126004)");
    }

    void timeAdvanceRequest(hla.rti1516.LogicalTime logicalTime,
            Federate federate)
            throws hla.rti1516.RequestForTimeRegulationPending {
        throw new hla.rti1516.RequestForTimeRegulationPending(
                "Enable Time Regulation Pending (909126005)");
    }

    void timeAdvanceRequestAvailable(hla.rti1516.LogicalTime logicalTime,
            Federate federate)
            throws hla.rti1516.RequestForTimeRegulationPending {
        throw new hla.rti1516.RequestForTimeRegulationPending(
                "Enable Time Regulation Pending (909126006)");
    }

    void nextEventRequest(hla.rti1516.LogicalTime logicalTime,
            Federate federate)
            throws hla.rti1516.RequestForTimeRegulationPending {
        throw new hla.rti1516.RequestForTimeRegulationPending(
                "Enable Time Regulation Pending (909126007)");
    }

    void nextEventRequestAvailable(hla.rti1516.LogicalTime logicalTime,
            Federate federate)
            throws hla.rti1516.RequestForTimeRegulationPending {
        throw new hla.rti1516.RequestForTimeRegulationPending(
                "Enable Time Regulation Pending (909126008)");
    }

    void queryLogicalTime(hla.rti1516.LogicalTime logicalTime,
            Federate federate)
            throws hla.rti1516.RequestForTimeRegulationPending {
        throw new hla.rti1516.RequestForTimeRegulationPending(
                "Enable Time Regulation Pending (909126009)");
    }

    /**
     * Only records the time and sets futureRequest; none of the declared exceptions is thrown
     * here, and the effect shows on the next stopTimeRegulation call.
     */
    void abandonTimeRegulationRequest(
            hla.rti1516.LogicalTime logicalTime, Federate federate)
            throws hla.rti1516.InvalidLogicalTime,
            hla.rti1516.NoRequestToEnableTimeRegulationWasPending,
            hla.rti1516.FederateInternalError {
        federate.setRequestedTime(logicalTime);
        federate.futureRequest = true;
    }

    /**
     * Only prints a warning, and the time argument is ignored.
     */
    void warnUnexpectedConstrainedEnabled(
            hla.rti1516.LogicalTime logicalTime, Federate federate)
            throws hla.rti1516.InvalidLogicalTime {
        System.out
                .println("timeConstrainedEnabled called. Shouldn't happen!");
    }

    public String toString() {
		return "Becoming regulating and constrained";
    }
}
