package se.zalvivex.prti1516.config;

import java.io.Serializable;

/**
 * The CRC's network settings that an LRC receives when it connects: whether federates also talk
 * over IP multicast, the multicast group, and the heartbeat interval in seconds (0 = none).
 */
public class MulticastConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean _enableMulticast;

    public String _multicastAddress;

    public int _multicastPort;

    public int _heartbeatRate;
}
