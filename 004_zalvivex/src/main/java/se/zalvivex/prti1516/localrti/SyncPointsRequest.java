/*
 * Handler for the MOM interaction that requests synchronization points. It is enabled from
 * construction, accepts any parameters and answers each such interaction through the owning
 * handler's sendSyncPoints.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.RTIexception;

import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;

class SyncPointsRequest extends InteractionRequest
{
    private final RequestHandler outer;

    SyncPointsRequest(RequestHandler theOuter) throws RTIexception
    {
        super(theOuter, "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPoints");
        this.outer = theOuter;
        enabled = true;
    }

    boolean matches(ParameterHandleValueMapImpl params, boolean checkForNull)
    {
        return true;
    }

    void onInteraction(ParameterHandleValueMapImpl params)
    {
        outer.sendSyncPoints();
    }
}
