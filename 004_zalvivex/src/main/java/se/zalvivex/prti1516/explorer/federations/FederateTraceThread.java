/*
 * On its own thread, sends the owner's current trace flags to its federate as a
 * RequestSetTraceFlags, keeping the send off the caller's thread.
 */
package se.zalvivex.prti1516.explorer.federations;

import se.zalvivex.prti1516.model.RequestSetTraceFlags;

class FederateTraceThread extends Thread
{
	private final TraceTargetListener action;

	FederateTraceThread(TraceTargetListener owner)
	{
		action = owner;
	}

	public void run()
	{
        // The FederateData is looked up twice: once as the target and once for the flags.
        FederatePanel.getFederateData(TraceTargetListener.getOwner(action)).sendRequest(
            new RequestSetTraceFlags(FederatePanel.getFederateData(TraceTargetListener.getOwner(action)).getTraceFlags())
        );
	}

}
