package se.zalvivex.prti1516.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516.model.ModelFederate;

/**
 * Data about a remote federate. Portions copied from
 * {@link ModelFederate} to make it serialisable.
 */
public class RemoteFederateData implements Serializable {

    /** The handle of the federate in its federation. */
    private final Integer _federateId;

    /** The name of the federation the federate is part of. */
    private final String _federationName;

    /** The host the federate has joined from. */
    private final String _host;

    /** The type of the Federate. A textual description. */
    private final String _type;

    private final String _address;

    /** The port of the federate. */
    private final String _port;

    /** The port for best effort traffic. */
    private final String _bestEffortPort;

    private final boolean _isAdapterInUse;

    /** This object is serializable. */
    static final long serialVersionUID = -8768500607406233671L;

    /**
     * Creates remote data copied from a local model.
     */
    public RemoteFederateData(ModelFederate federate) {
        // Every field is copied at construction. The snapshot does not follow later changes to the
        // federate.
        _federateId = federate.getId();
        _federationName = federate.getFedExName();
        _host = federate.getHost();
        _type = federate.getType();
        _address = federate.getAddress();
        _port = federate.getPort();
        _bestEffortPort = federate.getBestEffortPort();
        _isAdapterInUse = federate.isAdapterinUse();
    }

    /**
     * Returns the federate identifier.
     */
    public FederateIdentifier getFederateIdentifier() {
        // A new identifier is built on each call from the fields that define equality here, so
        // equal data yields equal identifiers.
        return new FederateIdentifier(_federationName, _federateId);
    }

    /**
     * Returns the federate handle.
     */
    public Integer getFederateId() {
        return _federateId;

    }

    /**
     * Returns the federation name.
     */
    public String getFederationName() {
        return _federationName;
    }

    public String getHost() {
        return _host;
    }

    public String getType() {
        return _type;
    }

    public String getAddress() {
        return _address;
    }

    /**
     * Return a String describing the port.
     */
    public String getPort() {
        return _port;
    }

    /**
     * Return a String describing the best effort port.
     */
    public String getBestEffortPort() {
        return _bestEffortPort;
    }

    /**
     * True if the federate is using an adapter.
     */
    public boolean isAdapterInUse() {
        return _isAdapterInUse;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof RemoteFederateData))
            return false;

        RemoteFederateData federate = (RemoteFederateData)obj;

        // Equality uses only the federate handle and the federation name. Host, ports and flags
        // are ignored, so snapshots of one federate taken at different times are equal.
        if (!_federateId.equals(federate._federateId))
            return false;
        else {
            if (!_federationName.equals(federate._federationName))
                return false;

        }

        return true;
    }

    public int hashCode() {
        // The hash covers the same two fields as equals. The order differs from
        // FederateIdentifier, so the two types hash differently for one federate, but they are
        // never equal to each other.
        return 29 * _federateId.hashCode() + _federationName.hashCode();
    }

}
