package se.zalvivex.prti1516.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516.model.ModelFederation;

/**
 * Static federation data copied from
 * {@link se.zalvivex.prti1516.model.ModelFederation}.
 */
public class FederationData implements Serializable {

    /**
     * Only the explicit constructor sets this field. A copy made from a ModelFederation always has
     * 0.
     */
    private int _modelId;

    /** The name of the federation. */
    private String _name;

    /** The name of the Federation Description Data file. */
    private String _fddFile;

    /** The address for the CRC. */
    private String _crcAddress;

    /** The port for the CRC. */
    private String _crcPort;

    /**
     * The multicast address and port are carried whether or not this flag is set.
     */
    private boolean _isMulticastEnabled;

    /** The IP address for multicast. */
    private String _multicastAddress;

    /** The port address for multicast. */
    private int _multicastPort;

    /** This object is serializable. */
    static final long serialVersionUID = -6185017223963436373L;

    /**
     * Constructs a snapshot of a federation.
     */
    public FederationData(int modelId, String name, String fddFile, String crcAddress, String crcPort, boolean multicastEnabled, String multicastAddress, int multicastPort) {
        // Values are stored as given, without checks, so null strings pass through to the getters.
        _modelId = modelId;
        _name = name;
        _fddFile = fddFile;
        _crcAddress = crcAddress;
        _crcPort = crcPort;
        _isMulticastEnabled = multicastEnabled;
        _multicastAddress = multicastAddress;
        _multicastPort = multicastPort;
    }

    /**
     * Creates a serializable version of a federation.
     * 
     * @param federation
     *            the federation to copy
     */
    public FederationData(ModelFederation federation) {
        // The model id is always 0 here. ModelFederation supplies no id to this constructor.
        _modelId = 0;
        // The values are copied once. Later changes to the federation are not reflected in this
        // snapshot.
        _name = federation.getName();
        _fddFile = federation.getFddFile();
        _crcAddress = federation.getCrcAddress();
        _crcPort = federation.getCrcPort();
        _isMulticastEnabled = federation.isMulticastEnabled();
        _multicastAddress = federation.getMulticastAddress();
        _multicastPort = federation.getMulticastPort();
    }

    /**
     * Return the model id.
     */
    public int getModelId() {
        return _modelId;
    }

    /**
     * Return the name of the federation.
     */
    public String getName() {
        return _name;
    }

    /**
     * Return the name of the Federation Description Data file.
     */
    public String getFddFile() {
        return _fddFile;
    }

    /**
     * Return the CRC address.
     */

    public String getCrcAddress() {
        return _crcAddress;
    }

    /**
     * Return the port of the CRC.
     */
    public String getCrcPort() {
        return _crcPort;
    }

    /**
     * Return true if multicast is enabled.
     */
    public boolean isMulticastEnabled() {

        return _isMulticastEnabled;
    }

    /**
     * Return a String describing the multicast address.
     */
    public String getMulticastAddress() {
        return _multicastAddress;
    }

    /**
     * Return the multicast port.
     */
    public int getMulticastPort() {
        return _multicastPort;
    }

}
