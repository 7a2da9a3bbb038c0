package se.zalvivex.prti1516.model;

import java.io.Serializable;

/**
 * The base class for the connection information packets. This packet holds part
 * of the connection statistics. The statistics are made up of this class and
 * ConnectionInfo.
 * <p/>
 */
public class ConnectionData implements Serializable {

    static final long serialVersionUID = 1240398451954503606L;

    /**
     * Public counters of the statistics. The fixed serialVersionUID ties the serialized form to
     * these fields.
     */
    public int _packetsSent;
    public int _packetsReceived;
    public long _bytesSent;
    public long _bytesReceived;
}
