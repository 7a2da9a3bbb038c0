/*
 * Wraps one ModelFederate for the explorer panels. Getters pass straight through to the federate,
 * and time values are turned into strings. sendRequest and resignFederation forward actions to it.
 * It also keeps a TraceFlags value that is replaced only when updateTraceFlags receives a
 * ReportFederateState.
 */
package se.zalvivex.prti1516.explorer.federations;

import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportFederateState;
import se.zalvivex.prti1516.model.Request;
import se.zalvivex.prti1516.model.TraceFlags;

public class FederateData {

    private ModelFederate federate;
    /**
     * Starts as a fresh TraceFlags, so any read before the first state report sees its default
     * values.
     */
    private TraceFlags traceFlags;

    public FederateData(ModelFederate federate) {
        this.federate = federate;
        traceFlags = new TraceFlags();
    }

    public ModelFederate getFederate() {
        return federate;
    }

    public Integer getId() {
        return federate.getId();
    }

    public TraceFlags getTraceFlags() {
        return traceFlags;
    }

    public String getType() {
        return federate.getType();
    }

    public String getHost() {
        return federate.getHost();
    }

    public String getAddress() {
        return federate.getAddress();
    }

    /**
     * Calls toString on the federate's time value, so that value must not be null; the same holds
     * for the three getters below.
     */
    public String getTime() {
        return federate.getTime().toString();
    }

    public String getLBTS() {
        return federate.getLBTS().toString();
    }

    public String getMNET() {
        return federate.getMNET().toString();
    }

    public String getLookahead() {
        return federate.getLookahead().toString();
    }

    public boolean isTimeRegulating() {
        return federate.isTimeRegulating();
    }

    public boolean isTimeConstrained() {
        return federate.isTimeConstrained();
    }

    public void resignFederation() {
        federate.resignFederationExecution();
    }

    public void sendRequest(Request request) {
        federate.request(request);
    }

    public void updateTraceFlags(Report report) {
        if (report instanceof ReportFederateState) {
            // The stored flags are replaced outright, not merged; any other report type leaves
            // them unchanged.
            traceFlags = ((ReportFederateState)report).getTraceFlags();
        }
    }

}
