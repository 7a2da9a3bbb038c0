/*
 * Sets up the local side of an RTI connection. Construction loads settings, opens a TCP
 * ConnectionRouter and connects it to the central component at host and port. It then checks the
 * MulticastConfig returned by the central link and starts a UDP best-effort processor, plus a
 * multicast processor when the configuration asks for one. Both processors hand incoming packets
 * to FederateSkeleton wrappers around the one Federate. Log events from the "LRC" EventLogger are
 * forwarded to the central link as ReportEvents. Every construction failure, and a normal
 * shutdown, goes through disconnect, which releases the parts in a fixed order.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.RTIinternalError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.LogManager;

import se.zalvivex.prti1516.config.MulticastConfig;
import se.zalvivex.prti1516.eventlog.EventLogListener;
import se.zalvivex.prti1516.eventlog.EventLogger;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.hcs.AdvertiseConfig;
import se.zalvivex.prti1516.hcs.BestEffortPacketProcessor;
import se.zalvivex.prti1516.hcs.ConnectionRouter;
import se.zalvivex.prti1516.hcs.HandlerProvider;
import se.zalvivex.prti1516.hcs.MulticastPacketProcessor;
import se.zalvivex.prti1516.hcs.PacketHandler;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.hcs.TransportException;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.model.LogEvent;
import se.zalvivex.prti1516.model.ReportEvent;
import se.zalvivex.prti1516.util.DebugLog;
import se.zalvivex.prti1516.util.Settings;
import se.zalvivex.prti1516.util.StreamUtil;
import se.zalvivex.prti1516.util.TickListener;
import se.zalvivex.prti1516.util.ValueCache;

/**
 * Connects a local federate to the central RTI component.
 */
class LocalRtiComponent implements HandlerProvider, EventLogListener {

    /**
     * Address of the central component; the constructor overwrites both fields and may replace a
     * loopback host with the real local address, and printStatus reports them.
     */
    private int port = 0;
    private String host = "localhost";

    /**
     * Router for the TCP connections, built from the adapter and port-range settings; disconnect
     * disconnects and closes everything it holds.
     */
    private ConnectionRouter connectionManager;

    /**
     * String returned by the router's first connect call in the constructor, exposed through
     * getLocalAddress.
     */
    private String localAddress;
    /**
     * Static, so every instance shares it: false at class load, set true only when startMulticast
     * succeeds, and read by isMulticastEnabled.
     */
    private static boolean multicastEnabled;
    private BestEffortPacketProcessor udpTransport;
    private MulticastPacketProcessor multicastSocket;
    /**
     * Stays null until the TCP connection to the central component succeeds, which is why
     * handleEvent and disconnect test it first.
     */
    private CrcLink centralLink;
    private PeerFederate multicastPeer;
    private FederateAmbassador federateAmbassador;
    /**
     * Assigned before the central connection is tried, so disconnect in the constructor's catch
     * blocks always finds it set.
     */
    private final Federate federate;

    /**
     * Daemon timer, so pending tasks do not keep the JVM running; disconnect cancels it and sets
     * it to null.
     */
    private Timer timer = new Timer(true);
    private EventLogger eventLogger = EventLogger.getLogger("LRC");

    /**
     * Created once in the static initializer and shared by all instances; the lock is handed out
     * through getLock.
     */
    static Region lock;
    static HashMap entries;
    private MulticastConfig rtiConfig;

    static {
        // Memory figures are logged in kilobytes, e.g. a maxMemory of 268435456 bytes is logged as
        // 262144.
        long maxMem = Runtime.getRuntime().maxMemory();
        long allocMem = Runtime.getRuntime().totalMemory();
        long freeMem = Runtime.getRuntime().freeMemory();
        DebugLog.log("Current dir = " + System.getProperty("user.dir"));
        DebugLog.log("maxMemory = " + (maxMem / 1024));
        DebugLog.log("freeMemory = " + (freeMem / 1024));
        DebugLog.log("totalMemory = " + (allocMem / 1024));
        // Runs once per class load, before any instance exists.
        configureLogging();
        multicastEnabled = false;
        lock = new Region(new Integer(0));
        entries = new HashMap();
    }

    public LocalRtiComponent(String host, int port, int mode) throws UnknownHostException, ConnectException, RTIinternalError {
        // The listener is set first, so events logged during setup reach handleEvent, which drops
        // them while centralLink is still null.
        eventLogger.setListener(this);
        // Must run before the Settings lookups below, which read the file it loads.
        loadSettings();
        this.port = port;
        this.host = host;
        ValueCache.getOrPut("se.zalvivex.prti1516.tickInProgress", new TickListener());
        // Set the adapter address used by the TCP connections.
        String adapter = Settings.getString("LRC.adapter", "All");
        InetAddress adapterAddress = null;
        // "All" in any letter case leaves adapterAddress null, meaning all adapters; an
        // unresolvable name prints a message and also leaves it null.
        if (!adapter.equalsIgnoreCase("All")) {
            try {
                adapterAddress = InetAddress.getByName(adapter);
            } catch (UnknownHostException e) {
                System.out.println(adapter + " is not a valid adapter. Defaulting to all adapters.");
                // Use the default address
            }
        }
        // Start and end ports for TCP connections
        int tcpStartPort = Settings.getInt("LRC.TCP.port-range.start", 4000);
        // With no range in the settings, TCP ports 4000 to 4999 are used, and fallback outside the
        // range is off.
        int tcpEndPort = Settings.getInt("LRC.TCP.port-range.end", 4999);
        boolean allowFallback = Settings.getBoolean("LRC.TCP.port-range.allow-fallback", false);
        connectionManager = new ConnectionRouter(adapterAddress, tcpStartPort, tcpEndPort, allowFallback);
        int proxyPort = 0;
        try {
            // This component is passed as the HandlerProvider, so getHandler decides whether a
            // FederateSkeleton is returned. On failure the router closes whatever it opened and
            // the error surfaces as RTIinternalError.
            localAddress = connectionManager.connect(Integer.toString(proxyPort), this);
        } catch (TransportException e1) {
            connectionManager.closeAll();
            throw new RTIinternalError(e1.getMessage());
        }

        String hostname;
        try {
            hostname = LocalRtiComponent.resolveLocalHost();
        } catch (UnknownHostException e2) {
            throw new RTIinternalError(
                    "Cannot get local host name (909056003)");
        }

        // The momFederateHost system property overrides the host chosen by resolveLocalHost.
        String prop = System.getProperty("momFederateHost", hostname);
        federate = new Federate(this, new Integer(0), "", 0, prop);

        try {
            // Loopback names are swapped for the host's own address; e.g. host "localhost" and
            // port 8989 give "tcp:" + that address + "/8989".
            if (host.equalsIgnoreCase("localhost")
                    || host.equals("127.0.0.1")) {
                host = InetAddress.getLocalHost().getHostAddress();
            }
            String url;
            // A host string that already carries a port is used as the URL unchanged, and the port
            // argument is then ignored.
            if (ConnectionRouter.hasPort(host)) {
                url = host;
            } else {
                url = "tcp:" + host + "/" + port;
            }
            Transport transport = connectionManager.connect(url, new LrcSkeleton(this));
            centralLink = new CrcLink(transport);

            rtiConfig = centralLink.queryValue(3, 2, 0);
            // A null configuration aborts: all transports opened so far are torn down before the
            // incompatibility error is thrown.
            if (rtiConfig == null) {
                disconnect();
                throw new RTIinternalError("Incompatible local and central versions (909067002)");
            }

            // With no range in the settings, UDP ports 5000 to 5999 are used.
            int udpStartPort = Settings.getInt("LRC.UDP.port-range.start", 5000);
            int udpEndPort = Settings.getInt("LRC.UDP.port-range.end", 5999);
            udpTransport = new BestEffortPacketProcessor(udpStartPort, udpEndPort);

            udpTransport.setListener(new FederateSkeleton(federate));
            udpTransport.start();

            // Multicast starts only when the central configuration enables it; a multicast failure
            // leaves it disabled but does not abort construction.
            if (rtiConfig._enableMulticast) {
                startMulticast();
            }

            federate.setHeartbeatRate(rtiConfig._heartbeatRate);
        } catch (TransportException e) {
            // Each failure path calls disconnect before rethrowing, so partly opened transports
            // are released; connection errors keep their exception type but get a new message.
            disconnect();
            throw new RTIinternalError("Cannot connect to RTIexec. " + e.getMessage());
        } catch (UnknownHostException e) {
            disconnect();
            throw new UnknownHostException(
                    "Unable to connect to RTI executive. Unknown host " + host
                    + ".");
        } catch (ConnectException e) {
            disconnect();
            throw new ConnectException(
                    "Unable to connect to RTI executive. Connection refused.");
        } catch (IOException e) {
            disconnect();
            e.printStackTrace();
            throw new RTIinternalError(
                    "Unable to connect to RTI executive. (909067003)");
        }
    }

    /**
     * Opens the multicast processor at the centrally configured address and port and routes its
     * packets to a FederateSkeleton. It then builds a PeerFederate whose RtiRequestWriter sends
     * through the same processor, tagged with the receiver's local port. A TransportException is
     * printed and leaves multicast disabled instead of propagating.
     */
    private void startMulticast() throws RTIinternalError {
        try {
            multicastSocket = new MulticastPacketProcessor(
                    rtiConfig._multicastAddress,
                    rtiConfig._multicastPort);
            multicastSocket.setHandler(new FederateSkeleton(getFederate()));
            multicastSocket.start();
            // This local variable hides the port field; it is the multicast receiver's own port,
            // not the central component's.
            int port = multicastSocket.getUdpReceiver().getLocalPort();
            RtiRequestWriter sender = new RtiRequestWriter(multicastSocket, port);
            multicastPeer = new PeerFederate("Multicast Peer", new Integer(0), sender);
            multicastEnabled = true;
        } catch (TransportException e) {
            System.out.println("Cannot initialize Multicast socket: " + e.getMessage());
            multicastEnabled = false;
        }
    }

    /**
     * Reads logging.properties from settings.dir (by default user.home/prti1516) into the JDK
     * LogManager, only when that file exists. IO errors are printed, not thrown, so class
     * initialisation continues, and the stream is closed in finally.
     */
    private static void configureLogging() {

        InputStream loggingProperties = null;

        try {
            String userDir = System.getProperty("user.home");
            String settingsDir = System.getProperty("settings.dir", userDir
                    + File.separator + "prti1516");
            File loggingLocation = new File(settingsDir, "logging.properties");

            if (loggingLocation.exists()) {
                loggingProperties = new FileInputStream(loggingLocation);
                LogManager.getLogManager().readConfiguration(
                        loggingProperties);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (loggingProperties != null) {
                try {
                    loggingProperties.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the bundled lrc.properties as defaults, then the settings file over them, failing with
     * RTIinternalError if the defaults cannot be read. The settings.file property wins over
     * settings.dir/pRTI1516LRC.settings.
     */
    private void loadSettings() throws RTIinternalError {

        Properties defaults = new Properties();
        URL defaultsURL = getClass().getResource("lrc.properties");
        InputStream in = null;
        try {
            in = defaultsURL.openStream();
            defaults.load(in);
            DebugLog.log("Default LRC settings loaded from " + defaultsURL);
        } catch (IOException e) {
            throw new RTIinternalError("Cannot load default settings.");
        } finally {
            StreamUtil.close(in);
        }

        File settingsFile;
        String explicitSettingFilePath = System.getProperty("settings.file");
        if (explicitSettingFilePath != null) {
            settingsFile = new File(explicitSettingFilePath);
        } else {
            String userDir = System.getProperty("user.home");
            String settingsDir = System.getProperty("settings.dir", userDir
                    + File.separator + "prti1516");
            settingsFile = new File(settingsDir, "pRTI1516LRC.settings");
        }

        Settings.load(settingsFile, defaults);

        String processModel = Settings.getString("LRC.process-model",
                "multi-threaded");
        // Any process model other than "multi-threaded" (ignoring case) sets singlethread to
        // "true"; e.g. "single-threaded" gives "true".
        System.setProperty("singlethread", processModel
                .equalsIgnoreCase("multi-threaded") ? "false" : "true");
    }

    /**
     * Releases the federate, the UDP transport, multicast, the central link, the router, the timer
     * and the logger listener, in that order. Every step is null-checked, so it works on the
     * partly built instance left by a failed constructor. Timer and logger are nulled, so a second
     * call skips them.
     */
    synchronized void disconnect() {
        if (federate != null)
            federate.releaseResources();
        if (udpTransport != null)
            udpTransport.stop();
        multicastPeer = null;
        if (multicastSocket != null)
            multicastSocket.shutdown();
        if (centralLink != null)
            centralLink.close();
        if (connectionManager != null) {
            connectionManager.disconnectAll();
            connectionManager.closeAll();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (eventLogger != null) {
            eventLogger.setListener(null);
            eventLogger = null;

        }
        Log.logText(null);
    }

    void clearFederateAmbassador() {
        setFederateAmbassador((FederateAmbassador) null);
    }

    /**
     * Uses the shared daemon timer with fixed-delay repetition; valid only before disconnect,
     * which cancels and clears the timer.
     */
    void scheduleTask(TimerTask task, long delay, long period) {
        timer.schedule(task, delay, period);
    }

    public ConnectionRouter getConnectionManager() {
        return connectionManager;
    }

    FederateAmbassador getFederateAmbassador() {
        return federateAmbassador;
    }

    PeerFederate getMulticastPeer() {
        return multicastPeer;
    }

    public boolean isMulticastEnabled() {
        return multicastEnabled;
    }

    public CrcLink getCentralLink() {
        return centralLink;
    }

    Federate getFederate() {
        return federate;
    }

    static Region getLock() {
        return lock;
    }

    String getLocalAddress() {
        return localAddress;
    }

    void setFederateAmbassador(FederateAmbassador federateAmbassador) {
        this.federateAmbassador = federateAmbassador;
    }

    // HandlerProvider
    public PacketHandler getHandler() {
        // Until the federate has joined, this prints a refusal and returns null; after that, each
        // call returns a new FederateSkeleton.
        if (!federate.isJoined()) {
            System.out.println("Refusing connection to unjoined federate");
            return null;
        } else {
            return new FederateSkeleton(federate);
        }
    }

    public BestEffortPacketProcessor getUdpTransport() {
        return udpTransport;
    }

    int getUdpPort() {
        // After a successful constructor udpTransport is always set, because every failure before
        // it is assigned throws.
        return udpTransport.getLocalPort();
    }

    MulticastPacketProcessor getMulticastSocket() {
        return multicastSocket;
    }

    void printStatusToStdout() {
        printStatus(System.out);
    }

    /**
     * Prints host:port, then the federate dump only when joined, then the federation state, both
     * indented by two spaces; the federation is dumped whether or not the federate has joined.
     */
    void printStatus(PrintStream out) {
        out.println("LRC connected to RTI on " + host + ":" + port);

        if (federate.isJoined()) {
            out.println("Federate is joined");
            federate.dump("  ", out);
        } else {
            out.println("Federate is not joined");
        }

        out.println("Federation data");
        federate.getFederation().dumpState("  ", out);
    }

    // EventLogListener
    public void handleEvent(LogEvent event) {
        try {
            // Each event is wrapped in a ReportEvent under its own federation name with federate
            // id 0; events are dropped while centralLink is null.
            if (centralLink != null)
                centralLink.sendReport(
                        new ReportEvent(event.getFederation(), 0, event));
        } catch (RTIinternalError e) {
            // Cannot send report to CRC. Not much else we can do.
        }
    }

    /**
     * Picks the advertised host by AdvertiseConfig.advertiseMode: 0 gives the local IP address, 1
     * the host name, 2 the configured address up to its first ';' (e.g. "a;b" gives "a"), and any
     * other mode an empty string.
     */
    static String resolveLocalHost() throws UnknownHostException {
        switch (AdvertiseConfig.advertiseMode) {
            case 0:
                return InetAddress.getLocalHost().getHostAddress();
            case 1:
                return InetAddress.getLocalHost().getHostName();
            case 2:
                // Parse the advertised address only up to the first ;
                String result = AdvertiseConfig.advertiseAddress;
                int semiPos = result.indexOf(';');
                if (semiPos != -1) {
                    result = result.substring(0, semiPos);
                }
                return result;
            default:
                return "";
        }
    }


}
