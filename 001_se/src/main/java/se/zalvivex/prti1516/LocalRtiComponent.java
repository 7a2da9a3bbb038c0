/*
 * Builds the local end of an RTI connection. It loads settings, opens a TCP connection manager on
 * a port range, connects to the RTI executive and checks versions, then starts a UDP packet
 * processor and, when the version reply allows it, a multicast channel. Every RequestHandler2 made
 * here wraps the same dummy federate with id 0, which is created before the executive connection.
 * The constructor calls cleanup before rethrowing when connecting or the version check fails.
 * Several settings are copied into system properties for other classes to read.
 */
package se.zalvivex.prti1516;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

class LocalRtiComponent implements se.zalvivex.prti1516.net.ConnectionConfig {
    static final short MESSAGE_TYPE_101 = 101;

    static final short MESSAGE_TYPE_102 = 102;

    static final short MESSAGE_TYPE_103 = 103;

    static final short MESSAGE_TYPE_104 = 104;

    static final short MESSAGE_TYPE_105 = 105;

    static final short MESSAGE_TYPE_106 = 106;

    static final short MESSAGE_TYPE_107 = 107;

    static final short MESSAGE_TYPE_108 = 108;

    static final short MESSAGE_TYPE_109 = 109;

    static final short MESSAGE_TYPE_110 = 110;

    static final short MESSAGE_TYPE_111 = 111;

    static final short MESSAGE_TYPE_112 = 112;

    static final short MESSAGE_TYPE_114 = 114;

    static final short MESSAGE_TYPE_115 = 115;

    static final short MESSAGE_TYPE_116 = 116;

    static final short MESSAGE_TYPE_117 = 117;

    static final short MESSAGE_TYPE_118 = 118;

    static final short MESSAGE_TYPE_119 = 119;

    static final short MESSAGE_TYPE_120 = 120;

    static final short MESSAGE_TYPE_121 = 121;

    static final short MESSAGE_TYPE_122 = 122;

    static final short MESSAGE_TYPE_123 = 123;

    static final short MESSAGE_TYPE_127 = 127;

    static final short MESSAGE_TYPE_128 = 128;

    static final short MESSAGE_TYPE_129 = 129;

    static final short MESSAGE_TYPE_130 = 130;

    static final short MESSAGE_TYPE_131 = 131;

    static final short MESSAGE_TYPE_132 = 132;

    static final short MESSAGE_TYPE_133 = 133;

    static final short MESSAGE_TYPE_134 = 134;

    static final short MESSAGE_TYPE_135 = 135;

    private int rtiPort = 0;

    private String rtiHost = "localhost";

    private se.zalvivex.prti1516.net.ConnectionManager tcpServer;

    private String connectionId;

    private PacketProcessor udpEndpoint;

    private MulticastProcessor multicastChannel;

    /**
     * Static, so it is shared by every instance in the JVM and holds the last initMulticast
     * outcome of any of them; cleanup does not reset it.
     */
    private static boolean multicastReady = false;

    /**
     * Wraps the TCP connection to the executive; the version query here and enableTimeConstrained
     * calls from time states go through it.
     */
    private RtiCaller rtiExecConnection;

    private FederateProxy multicastPeer;

    private hla.rti1516.FederateAmbassador federateAmbassador;

    /**
     * Assigned before the try block of the constructor, so cleanup always has a federate to
     * dispose.
     */
    private final Federate federate;

    private long timestamp;

    /**
     * One Region with id 0, shared by all instances and returned by getZeroHandle.
     */
    static Region zeroHandle = new Region(
            new Integer(0));

    static HashMap registry = new HashMap();

    private Properties settings;

    /**
     * Reply of the version query: null rejects the connection, ok decides whether multicast
     * starts, and message and code are passed to MulticastProcessor.
     */
    private RtiCaller.Outcome versionResult;

    final static int MODE_1 = 1;

    final static int MODE_2 = 2;

    final static int MODE_3 = 3;

    final static int MODE_4 = 4;

    final static int MODE_5 = 5;

    LocalRtiComponent(String host, int port, int timeoutMillis) throws java.net.UnknownHostException, java.net.ConnectException, hla.rti1516.RTIinternalError {

        // Settings must be loaded first, because the adapter and both port ranges below are read
        // from them.
        initProperties();

        this.rtiPort = port;
        this.rtiHost = host;
        // Any value other than All, in any case, is resolved as a host name or address; an
        // unresolvable one leaves a null address, which is passed on to the ConnectionManager.
        String localAdapter = settings.getProperty("LRC.adapter", "All");
        java.net.InetAddress localAddr = null;
        if (!localAdapter.equalsIgnoreCase("All")) {
            try {
                localAddr = java.net.InetAddress.getByName(localAdapter);
            } catch (java.net.UnknownHostException uhe) {
                System.out.println(localAdapter + " is not a valid adapter. Defaulting to all adapters.");
            }
        }
        // The literal fallbacks 4000 and 4999 apply only when a key is in neither the file nor the
        // defaults; initProperties sets 6000 and 6999, so those win unless the file overrides
        // them. A non-numeric value throws NumberFormatException.
        int start = Integer.parseInt(settings.getProperty("LRC.TCP.port-range.start", "4000"));
        int end = Integer.parseInt(settings.getProperty("LRC.TCP.port-range.end", "4999"));
        boolean allowFallback = Boolean.valueOf(settings.getProperty("LRC.TCP.port-range.allow-fallback", "false")).booleanValue();
        tcpServer = new se.zalvivex.prti1516.net.ConnectionManager(localAddr, start, end, allowFallback);

        // Publish myself on the local ConnectionManager (TCP)
        connectionId = tcpServer.publish(Integer.toString(0), this);

        // Create the dummy Federate
        federate = new Federate(this, new Integer(0), "", 0);
        try {
            if (host.equalsIgnoreCase("localhost") || host.equals("127.0.0.1"))
                host = java.net.InetAddress.getLocalHost().getHostAddress();

            // The connection manager takes host and port joined by a slash.
            String address = host + "/" + port;
            // Connect to the RTI Executive

            se.zalvivex.prti1516.net.Connection con = tcpServer.connect(address, new RtiExecListener(this));

            // A null connection is turned into RTIinternalError after releasing what was already
            // opened, such as the TCP server and the federate.
            if (con == null) {
                cleanup();
                throw new hla.rti1516.RTIinternalError("Can't connect to RTIexec host " + address + "." + " (909067002)");
            }

            rtiExecConnection = new RtiCaller(con);

            // A null reply stops the constructor; a non-null reply with ok false still continues,
            // just without multicast.
            versionResult = rtiExecConnection.queryRawResult(RTI.versionName, RTI.majorVersion, RTI.minorVersion);
            if (versionResult == null) {
                cleanup();
                throw new hla.rti1516.RTIinternalError("Incompatible local and central versions (909067002)");
            }

            // These fallbacks match the defaults, and LRC.UDP.port-range.allow-fallback is not
            // read here.
            int startPort = Integer.parseInt(settings.getProperty("LRC.UDP.port-range.start", "5000"));
            int endPort = Integer.parseInt(settings.getProperty("LRC.UDP.port-range.end", "5999"));

            udpEndpoint = new PacketProcessor(startPort, endPort);
            udpEndpoint.setHandler(new RequestHandler2(getFederate()));
            udpEndpoint.start();

            if (versionResult.ok) {
                initMulticast();
            }
        } catch (java.net.UnknownHostException e) {
            // Caught ahead of IOException because both are its subclasses; the new exception
            // carries a fixed message and no cause.
            cleanup();
            throw new java.net.UnknownHostException("Unable to connect to RTI executive. Unknown host " + host + ".");
        } catch (java.net.ConnectException e) {
            cleanup();
            throw new java.net.ConnectException("Unable to connect to RTI executive. Connection refused.");
        } catch (IOException e) {
            // Other I/O failures print their stack trace and are reported as RTIinternalError.
            cleanup();
            e.printStackTrace();
            throw new hla.rti1516.RTIinternalError("Unable to connect to RTI executive. (909067003)");
        }
    }

    /**
     * Failing to open the multicast socket is not fatal: a message is printed, multicastReady
     * becomes false and multicastPeer stays null for getMulticastPeer.
     */
    private void initMulticast() throws hla.rti1516.RTIinternalError {
        try {
            multicastChannel = new MulticastProcessor(versionResult.message, versionResult.code);
            multicastChannel.setListener(new RequestHandler2(getFederate()));
            multicastChannel.start();
            // The channel and its connection's endpoint are wrapped in a proxy with id 0, which is
            // exposed through getMulticastPeer.
            FederateProxy2 multicastProxy = new FederateProxy2(multicastChannel, multicastChannel.getConnection().getEndpoint());
            multicastPeer = new FederateProxy("Multicast Peer", new Integer(0), multicastProxy);
            multicastReady = true;
        } catch (IOException e) {
            System.out.println("Cannot initialize Multicast socket: " + e.getMessage());
            multicastReady = false;
        }
    }

    /**
     * Settings come in three layers: built-in defaults, then the file named by system property
     * settings.file or pRTI1516LRC.settings in the user's home directory, then a process-model
     * override from a system property.
     */
    private void initProperties() {
        Properties defaultProps = new Properties();

        defaultProps.setProperty("LRC.adapter", "All");

        defaultProps.setProperty("LRC.TCP.port-range.start", "6000");
        defaultProps.setProperty("LRC.TCP.port-range.end", "6999");
        defaultProps.setProperty("LRC.TCP.port-range.allow-fallback", "false");

        defaultProps.setProperty("LRC.UDP.port-range.start", "5000");
        defaultProps.setProperty("LRC.UDP.port-range.end", "5999");
        defaultProps.setProperty("LRC.UDP.port-range.allow-fallback", "false");
        defaultProps.setProperty("LRC.UDP.buffer-size", "65536");

        defaultProps.setProperty("nodns", "false");

        defaultProps.setProperty("LRC.process-model", "Multi-threaded");

        defaultProps.setProperty("LRC.time-factory-class", "se.zalvivex.prti1516.LogicalTimeFactoryDouble");

        defaultProps.setProperty("LRC.interval-factory-class", "se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble");

        settings = new Properties(defaultProps);

        File settingsFile = null;
        try {
            String filePath = System.getProperty("settings.file");
            if (filePath != null) {
                settingsFile = new File(filePath);
            } else {
                String userDir = System.getProperty("user.home");
                settingsFile = new File(userDir, "pRTI1516LRC.settings");
            }
            // A missing file is silently skipped; a read error only prints a message.
            if (settingsFile.exists()) {
                InputStream is = new FileInputStream(settingsFile);
                settings.load(is);
                is.close();
            }
        } catch (IOException e) {
            System.out.println("Unable to read settings file " + settingsFile);
        }

        // A system property LRC.process-model overrides both the file and the default.
        settings.setProperty("LRC.process-model", System.getProperty("LRC.process-model", settings.getProperty("LRC.process-model")));

        // singlethread becomes false only for the process model multi-threaded in any case; for
        // example, Single-threaded gives true.
        System.setProperty("nodns", settings.getProperty("nodns"));
        System.setProperty("LRC.UDP.buffer-size", settings.getProperty("LRC.UDP.buffer-size"));
        System.setProperty("singlethread", settings.getProperty("LRC.process-model").equalsIgnoreCase("multi-threaded") ? "false" : "true");
        System.setProperty("LRC.time-factory-class", settings.getProperty("LRC.time-factory-class"));
        System.setProperty("LRC.interval-factory-class", settings.getProperty("LRC.interval-factory-class"));
    }

    /**
     * Releases the federate, the UDP and multicast channels and all
     * connections opened by this component.
     */
    void cleanup()
    {
        // Each resource is null-checked because the constructor calls cleanup after a partial
        // setup; for example, when the executive connection fails, udpEndpoint is still null.
        if (federate != null)
            federate.dispose();

        if (udpEndpoint != null)
            udpEndpoint.shutdown();

        // The peer is dropped before the channel stops, and the static multicastReady flag keeps
        // its value.
        multicastPeer = null;
        if (multicastChannel != null) 
            multicastChannel.stop();

        if (rtiExecConnection != null)
            rtiExecConnection.close();

        if (tcpServer != null)
            tcpServer.closeAll();
    }

    void clearFederateAmbassador() {
        setFederateAmbassador(null);
    }

    public se.zalvivex.prti1516.net.ConnectionManager getTcpServer() {
        return tcpServer;
    }

    hla.rti1516.FederateAmbassador getFederateAmbassador() {
        return federateAmbassador;
    }

    FederateProxy getMulticastPeer() {
        return multicastPeer;
    }

    public boolean isMulticastReady() {
        return multicastReady;
    }

    public RtiCaller getRtiExecConnection() {
        return rtiExecConnection;
    }

    Federate getFederate() {
        return federate;
    }

    static Region getZeroHandle() {
        return zeroHandle;
    }

    String getConnectionId() {
        return connectionId;
    }

    void setFederateAmbassador(hla.rti1516.FederateAmbassador federateAmbassador) {
        this.federateAmbassador = federateAmbassador;
    }

    /**
     * Each call returns a new RequestHandler2 on the single shared federate.
     */
    public se.zalvivex.prti1516.net.MessageReceiver createTransport() {
        return new RequestHandler2(federate);
    }

    public PacketProcessor getUdpEndpoint() {
        return udpEndpoint;
    }

    /**
     * Needs a completed constructor, because udpEndpoint is set only inside it.
     */
    int getUdpLocalPort() {
        return udpEndpoint.getLocalPort2();
    }

    MulticastProcessor getMulticastChannel()
    {
        return multicastChannel;
    }

    /**
     * Joined status is judged by isQueueingEnabled on the federate, and rtiHost is printed as
     * given rather than as resolved.
     */
    void printStatus() {
        System.out.println("LRC connected to RTI on " + rtiHost + ":" + rtiPort);
        if (federate.isQueueingEnabled()) {
            System.out.println("Federate is joined");
            federate.printDescription("  ");
        }
        else {
            System.out.println("Federate is not joined");
        }
        System.out.println("Federation data");
        federate.getFederation().printInfo("  ");
    }

    public Properties getSettings() {
        return settings;
    }
}
