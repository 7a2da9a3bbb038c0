package se.zalvivex.prti1516.model;

import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

/**
 * Read-only view of one federate. getPort and getBestEffortPort return strings, not numbers.
 */
public interface ModelFederate {

    public Integer getId();

    public String getHost();


    public String getType();

    public String getFedExName();

    /**
     * Returns the current time of this federate.
     */
    public LogicalTime getTime();

    /**
     * Returns the LBTS of this federate.
     */
    public LogicalTime getLBTS();

    /**
     * Returns the minimum Next Event Time of this federate.
     */
    public LogicalTime getMNET();

    /**
     * Returns the lookahead of this federate.
     */
    public LogicalTimeInterval getLookahead();

    /**
     * Returns true if the federate is time-regulating, or false otherwise.
     */
    public boolean isTimeRegulating();

    /**
     * Returns true if the federate is time-constrained, or false otherwise.
     */
    public boolean isTimeConstrained();

    public String getAddress();

    public String getPort();

    public String getBestEffortPort();

    public ConnectionInfo getConnectionInfo();

    public boolean isAdapterinUse();

    /**
     * Sends a request to this federate. Requests are serializable Request subclasses.
     */
    public void request(Request request);

    public void resignFederationExecution();
}
