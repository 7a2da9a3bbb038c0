/*
 * On a separate thread, sends the trace flags held by the action's panel to that panel's federate
 * as a RequestSetTraceFlags.
 */
package se.zalvivex.prti1516.explorer.federations;

import se.zalvivex.prti1516.model.RequestSetTraceFlags;

class TraceFlagsThread extends Thread
{
	private final TraceFlagsAction action;

	TraceFlagsThread(TraceFlagsAction owner)
	{
		action = owner;
	}

	public void run()
	{
        action.getPanel().getFederateData().sendRequest(
            new RequestSetTraceFlags(action.getPanel().getFederateData().getTraceFlags())
        );
	}
}
