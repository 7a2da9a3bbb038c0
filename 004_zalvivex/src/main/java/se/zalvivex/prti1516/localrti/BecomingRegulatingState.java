package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateInternalError;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import se.zalvivex.prti1516.callbacks.TimeRegulationEnabledCallback;

/**
 * Time management state of a federate that has asked to become regulating (from IdleState, or
 * from BecomingRegulatingConstrained once constrained is enabled) and waits for the CRC to enable
 * regulation. The federate may or may not be constrained.
 */
class BecomingRegulatingState extends TimeManagementState
{
	private static final long serialVersionUID = 1L;

	private static BecomingRegulatingState instance = null;

	static BecomingRegulatingState getInstance()
	{
		if (instance == null)
		{
			instance = new BecomingRegulatingState();
		}
		return instance;
	}

	int getTimeState()
	{
		return 0;
	}

	/**
	 * Delivers the FIFO queue; once the CRC has enabled regulation (cancelTimeRegulationRequest),
	 * regulation takes effect at the current logical time and the federate goes back to idle.
	 */
	void ensureNoSave(Federate federate) throws SaveInProgress
	{
		while (!federate._messageQueueFIFO.isEmpty())
		{
			federate.processMessage((QueuedMessage) federate._messageQueueFIFO.poll(), false, false);
			if (federate.shouldStopCallbacks())
			{
				return;
			}
		}
		if (federate.isRestoreInProgress() || !federate._executeTimeRegulationEnabled)
		{
			return;
		}
		federate._executeTimeRegulationEnabled = false;
		federate.setLookahead(federate.getLookahead());
		federate._disallowSendOnGrantedTime = false;
		try
		{
			// A sum past the final time gives the final time.
			federate.setGrantedTime(federate.getCurrentTime().add(federate.getLookahead()));
		}
		catch (IllegalTimeArithmetic e)
		{
			federate.setGrantedTime(federate.getTimeFactory().makeFinal());
		}
		try
		{
			// The CRC bounds the constrained federates by this time plus lookahead from now on.
			federate._lrc.getCentralLink().setTimeParameters(federate.getCurrentTime(), federate.getLookahead(),
					federate.getTimeBase(), federate.getGrantedTime(), false, true);
		}
		catch (RTIinternalError e)
		{
			e.printStackTrace();
			return;
		}
		federate.setRegulating(true);
		federate.setTimeState(IdleState.getInstance());
		federate.enqueueCallback(new TimeRegulationEnabledCallback(federate.getCurrentTime()));
	}

	void setLookahead(LogicalTimeInterval lookahead, Federate federate) throws RequestForTimeRegulationPending
	{
		throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909129001)");
	}

	void disableTimeRegulation(Federate federate) throws TimeRegulationIsNotEnabled
	{
		throw new TimeRegulationIsNotEnabled("Time Regulation Was Not Enabled (909129002)");
	}

	/**
	 * A federate that is not yet constrained may ask for it now; both requests are then pending.
	 */
	void enableTimeConstrained(Federate federate) throws TimeConstrainedAlreadyEnabled
	{
		if (federate.isTimeConstrained())
		{
			throw new TimeConstrainedAlreadyEnabled("Time Constrained Already Enabled (909129003)");
		}
		federate.setRequestedTime(federate.getCurrentTime());
		federate.setTimeState(BecomingRegulatingConstrained.getInstance());
	}

	void disableTimeConstrained(Federate federate) throws TimeConstrainedIsNotEnabled, RTIinternalError
	{
		if (!federate.isTimeConstrained())
		{
			throw new TimeConstrainedIsNotEnabled("Time Constrained Was Not Enabled (909129004)");
		}
		federate.setConstrained(false);
		federate._lrc.getCentralLink().notifyConstrainedDisabled(federate);
	}

	void requestTimeAdvance(LogicalTime time, Federate federate) throws RequestForTimeRegulationPending
	{
		throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909129005)");
	}

	void requestNextEventTime(LogicalTime time, Federate federate) throws RequestForTimeRegulationPending
	{
		throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909129006)");
	}

	void queryTimeAdvance(LogicalTime time, Federate federate) throws RequestForTimeRegulationPending
	{
		throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909129007)");
	}

	void retractTimeAdvance(LogicalTime time, Federate federate) throws RequestForTimeRegulationPending
	{
		throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909129008)");
	}

	void commitTimeAdvance(LogicalTime time, Federate federate) throws RequestForTimeRegulationPending
	{
		throw new RequestForTimeRegulationPending("Enable Time Regulation Pending (909129009)");
	}

	/**
	 * The CRC has enabled regulation at the given time; ensureNoSave completes it.
	 */
	void cancelTimeRegulationRequest(LogicalTime time, Federate federate)
			throws InvalidLogicalTime, NoRequestToEnableTimeRegulationWasPending, FederateInternalError
	{
		federate.setRequestedTime(time);
		federate._executeTimeRegulationEnabled = true;
	}

	void bindTimeCallback(Federate federate, QueuedMessage message)
	{
		// Nothing to do in this state.
	}

	public String toString()
	{
		return "Becoming regulating";
	}
}
