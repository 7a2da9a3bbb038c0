/*
 * Thread that, when run, gets the federate data through FederatePanel for the listener's owner,
 * reads its current trace flags and sends them in a RequestSetTraceFlags, off the calling thread.
 */
package se.zalvivex.prti1516.explorer.federations;

import se.zalvivex.prti1516.model.RequestSetTraceFlags;

class TraceFlagsThread2 extends Thread
{
    private final TraceEnabledListener owner;

    TraceFlagsThread2(TraceEnabledListener owner)
    {
        super();
        this.owner = owner;
    }

    public void run()
    {
        FederatePanel.getFederateData(TraceEnabledListener.getOwner(owner)).sendRequest(new RequestSetTraceFlags(
                        FederatePanel.getFederateData(TraceEnabledListener.getOwner(owner)).getTraceFlags()));
    }        
}
