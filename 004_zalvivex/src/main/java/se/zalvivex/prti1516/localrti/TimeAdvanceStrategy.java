package se.zalvivex.prti1516.localrti;

import hla.rti1516.SaveInProgress;

import java.io.Serializable;

/**
 * The kind of time advance a federate has requested (timeAdvanceRequest, nextMessageRequest, their
 * Available forms, flushQueueRequest). While the federate is in AdvancingState, each strategy
 * delivers what its kind of request allows and grants when it may.
 */
abstract class TimeAdvanceStrategy implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Delivers the messages this request allows and grants the advance when it can.
	 */
	abstract void advance(Federate federate) throws SaveInProgress;

	/**
	 * Called for a message that arrives while the advance is pending.
	 */
	abstract void handleMessage(Federate federate, QueuedMessage message);
}
