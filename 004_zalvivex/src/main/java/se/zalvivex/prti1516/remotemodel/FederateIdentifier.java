package se.zalvivex.prti1516.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516.model.ModelFederate;

/**
 * Immutable object for unique identification of a federate in the explorer.
 */
public class FederateIdentifier implements Serializable {

    private final String _federationName;
    private final Integer _federateId;

    /** This object is serializable. */
    static final long serialVersionUID = -3433939128554275528L;

    /**
     * Creates an identifier from a federation name and a federate handle.
     */
    public FederateIdentifier(String federationName, Integer federateId) {
        _federationName = federationName;
        _federateId = federateId;
    }

    /**
     * Creates an identifier from a model federate.
     */
    public FederateIdentifier(ModelFederate federate) {
        // This constructor takes the same two values that RemoteFederateData.getFederateIdentifier
        // uses, so both routes give equal identifiers for one federate.
        _federationName = federate.getFedExName();
        _federateId = federate.getId();
    }

    /**
     * Tells if the federate is part of a federation.
     */
    public boolean matchFederation(String federationName) {
        // Both fields must be non-null, because equals, hashCode and this method dereference them
        // without checks.
        return _federationName.equals(federationName);
    }

    /**
     * Returns the federation name.
     */
    public String getFederationName() {
        return _federationName;

    }

    /**
     * Returns the federate handle.
     */
    public Integer getFederateId() {
        return _federateId;
    }

    /**
     * Tests for equality.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof FederateIdentifier))
            return false;

        FederateIdentifier formatObj = (FederateIdentifier)obj;

        // Federate handles identify a federate only together with the federation name, so equality
        // needs both fields.
        if (!_federateId.equals(formatObj._federateId))
            return false;
        else {
            if (!_federationName.equals(formatObj._federationName))
                return false;
        }

        return true;
    }

    /**
     * Returns a Hash code.
     */
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal identifiers always hash alike.
        return 29 * _federationName.hashCode() + _federateId.hashCode();
    }
}
