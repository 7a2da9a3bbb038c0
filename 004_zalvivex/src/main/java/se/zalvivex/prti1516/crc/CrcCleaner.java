package se.zalvivex.prti1516.crc;

import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.RTIinternalError;

import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import se.zalvivex.prti1516.config.ConfigValue;
import se.zalvivex.prti1516.eventlog.EventLog;
import se.zalvivex.prti1516.eventlog.EventLogListener;
import se.zalvivex.prti1516.eventlog.EventLogger;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.hcs.ConnectionRouter;
import se.zalvivex.prti1516.hcs.HandlerProvider;
import se.zalvivex.prti1516.hcs.PacketHandler;
import se.zalvivex.prti1516.hcs.TransportException;
import se.zalvivex.prti1516.inspect.NameValue;
import se.zalvivex.prti1516.inspect.Query;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.model.LogEvent;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.remotemodel.RemoteGuiServiceImpl;
import se.zalvivex.prti1516.util.Settings;

/**
 * The central RTI component: the federation registry, the federation and ownership managers, the
 * in-process model the explorer reads, and the server LRCs connect to (setting CRC.port, 8989 by
 * default). Its events go to the process event log.
 */
public class CrcCleaner implements Query, HandlerProvider {

    /** When set, an FDD without the MOM classes is refused instead of warned about. */
    static boolean strictMomCheck;

    private static CrcCleaner instance;
    private static final FederationRegistry federationRegistry = new FederationRegistry();
    private static final EventLogger eventLog = EventLogger.getLogger("CRC");

    static {
        eventLog.setListener(new EventLogListener() {
            public void handleEvent(LogEvent event) {
                EventLog.getInstance().append(event);
            }
        });
    }

    CentralFederationManager federationManager;
    OwnershipHandler ownershipManager;
    private final LocalModelCRC model;
    private ConnectionRouter router;
    private String address;
    private Callback callback;
    private Registry registry;
    private DistributedEventLog distributedEventLog;
    private RemoteGuiServiceImpl remoteGui;
    private int nextObjectInstanceId = 2;

    private CrcCleaner() {
        federationManager = new CentralFederationManager(System.currentTimeMillis());
        ownershipManager = new OwnershipHandler();
        model = new LocalModelCRC(this);
    }

    public static synchronized CrcCleaner getInstance() {
        if (instance == null) {
            instance = new CrcCleaner();
        }
        return instance;
    }

    /**
     * Reads pRTI1516CRC.settings from settings.dir (default: prti1516 in the user's home folder),
     * the file the explorer's settings dialog writes, over the defaults.
     */
    public static void loadSettings() {
        Properties defaults = new Properties();
        defaults.setProperty("CRC.adapter", "All");
        defaults.setProperty("CRC.port", "8989");
        defaults.setProperty("Multicast.enabled", "false");
        defaults.setProperty("CRC.save-path", System.getProperty("user.dir"));
        defaults.setProperty("CRC.heartbeat.interval", "0");
        defaults.setProperty("CRC.heartbeat.action", "ignore");
        String settingsDir = System.getProperty("settings.dir", System.getProperty("user.home") + File.separator + "prti1516");
        Settings.load(new File(settingsDir, "pRTI1516CRC.settings"), defaults);
    }

    static EventLogger getEventLog() {
        return eventLog;
    }

    static FederationRegistry getFederationRegistry() {
        return federationRegistry;
    }

    /**
     * Starts the CRC server. The callback is what the explorer's "Shut Down RTIexec" runs.
     *
     * @throws IllegalArgumentException if the CRC.adapter setting names no address of this host
     * @throws RTIinternalError if the CRC port cannot be opened
     */
    public synchronized void register(Callback shutdownCallback) throws RTIinternalError {
        callback = shutdownCallback;
        InetAddress adapter = null;
        String adapterName = Settings.getString("CRC.adapter", "All");
        if (!adapterName.equalsIgnoreCase("All")) {
            try {
                adapter = InetAddress.getByName(adapterName);
            } catch (UnknownHostException e) {
                throw new IllegalArgumentException("Invalid CRC adapter " + adapterName);
            }
        }
        int port = Settings.getInt("CRC.port", 8989);
        router = new ConnectionRouter(adapter, port, port, false);
        try {
            address = router.connect(Integer.toString(port), this);
        } catch (TransportException e) {
            router.closeAll();
            router = null;
            throw new RTIinternalError("Cannot open the CRC port " + port + ": " + e.getMessage());
        }
        Log.logText("CRC listening on " + address);
        bindRemoteGui(adapter);
    }

    /**
     * Serves the model and the event log to remote explorers as "RemoteGuiService" in the RMI
     * registry on the default port (1099), created here if none runs; the stubs carry the CRC
     * adapter's address when one is set. The CRC runs on without it if that fails.
     */
    private void bindRemoteGui(InetAddress adapter) {
        if (adapter != null) {
            System.setProperty("java.rmi.server.hostname", adapter.getHostAddress());
        }
        try {
            distributedEventLog = new DistributedEventLog(EventLog.getInstance());
            remoteGui = new RemoteGuiServiceImpl(model, distributedEventLog);
            try {
                registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
            } catch (ExportException e) {
                registry = LocateRegistry.getRegistry(adapter == null ? null : adapter.getHostAddress());
            }
            registry.rebind("RemoteGuiService", remoteGui);
        } catch (RemoteException e) {
            eventLog.logWarning("", "RTIexec", "Remote GUI service not available: " + e.getMessage(), "", "");
        }
    }

    private void unbindRemoteGui() {
        if (remoteGui == null) {
            return;
        }
        model.deleteObserver(remoteGui);
        try {
            registry.unbind("RemoteGuiService");
        } catch (Exception e) {
            // Not bound, or the registry has gone.
        }
        unexport(registry);
        unexport(remoteGui);
        unexport(distributedEventLog);
        registry = null;
        remoteGui = null;
        distributedEventLog = null;
    }

    private static void unexport(Remote object) {
        try {
            if (object != null) {
                UnicastRemoteObject.unexportObject(object, true);
            }
        } catch (NoSuchObjectException e) {
            // Exported by another program (a registry that was running already).
        }
    }

    /** Closes the CRC server; a watchdog warns if that takes more than five seconds. */
    public void stop() {
        new CleanupTask(this).run();
    }

    static void runCleanup(CrcCleaner cleaner) {
        synchronized (cleaner) {
            if (cleaner.router != null) {
                cleaner.router.closeAll();
                cleaner.router.disconnectAll();
                cleaner.router = null;
            }
            cleaner.unbindRemoteGui();
        }
    }

    public LocalModelCRC getModel() {
        return model;
    }

    public boolean usesMulticast() {
        return Settings.getBoolean("Multicast.enabled", false);
    }

    /** The address LRCs reach the CRC at, "host/port", or null before register. */
    String getCrcAddress() {
        return address == null ? null : ConnectionRouter.extractValue("tcp:", address);
    }

    /** The port the CRC listens on; before register, the CRC.port setting. */
    int getPort() {
        if (address == null) {
            return Settings.getInt("CRC.port", 8989);
        }
        return Integer.parseInt(address.substring(address.lastIndexOf('/') + 1));
    }

    void shutdown() {
        if (callback != null) {
            callback.invoke();
        }
    }

    /** The answer to an LRC's hello: the network settings every LRC follows. */
    Serializable getServerInfo() {
        ConfigValue info = new ConfigValue();
        info._enableMulticast = usesMulticast();
        info._multicastAddress = Settings.getString("Multicast.address", "");
        info._multicastPort = Settings.getInt("Multicast.port", 0);
        info._heartbeatRate = Settings.getInt("CRC.heartbeat.interval", 0);
        return info;
    }

    /** A report an LRC sent (130) goes to the explorer. */
    void addReport(Report report) {
        model.notifyUpdate(ModelCRC.SHOW_REPORT, report);
    }

    /** The LRC announced that it closes (136): its connection is closed, and the CRC resigns it. */
    void disconnectFederate(Federate federate) {
        federate._lrc.channel.close();
    }

    synchronized Integer registerObjectInstance(Integer classHandle, String name, Integer federateHandle,
                                                Federation federation, boolean localDeletion) throws RTIinternalError {
        Integer instanceHandle = new Integer(nextObjectInstanceId++);
        federation.createObjectInstance(federateHandle, classHandle, instanceHandle, name, localDeletion);
        return instanceHandle;
    }

    synchronized Integer registerObjectInstanceWithName(Integer classHandle, String name, Integer federateHandle,
                                                        Federation federation, boolean localDeletion)
            throws ObjectInstanceNameInUse, RTIinternalError {
        if (federation.getObjectInstanceByName(name) != null) {
            throw new ObjectInstanceNameInUse(name);
        }
        return registerObjectInstance(classHandle, name, federateHandle, federation, localDeletion);
    }

    /** Reserves an object instance name for the federate (126) and answers with 129 or 130. */
    void reserveObjectInstanceName(String name, Federate federate) throws RTIinternalError {
        Federation federation = federate.federation;
        boolean reserved;
        synchronized (federation) {
            reserved = federation.getObjectInstanceByName(name) == null && federation.addFederateName(name);
        }
        if (reserved) {
            federate._lrc.objectInstanceNameReservationSucceeded(name);
        } else {
            federate._lrc.objectInstanceNameReservationFailed(name);
        }
    }

    /** The federate publishes the attributes of the object class (109). */
    void subscribeAttributes(Integer classHandle, AttributeHandleSetImpl attributes, Federate federate) throws RTIinternalError {
        ObjectClass objectClass = findObjectClass(classHandle, federate);
        for (Iterator i = attributes.iterator(); i.hasNext();) {
            objectClass.addPublisher(federate.getId(), objectClass.findAttribute(((AttributeHandleImpl) i.next()).toHandle()));
        }
    }

    /** The federate stops publishing the attributes of the object class (127). */
    void unsubscribeAttributes(Integer classHandle, AttributeHandleSetImpl attributes, Federate federate) throws RTIinternalError {
        ObjectClass objectClass = findObjectClass(classHandle, federate);
        for (Iterator i = attributes.iterator(); i.hasNext();) {
            objectClass.removePublisher(federate.getId(), objectClass.findAttribute(((AttributeHandleImpl) i.next()).toHandle()));
        }
    }

    private ObjectClass findObjectClass(Integer classHandle, Federate federate) throws RTIinternalError {
        try {
            return federate.federation.getModel().getObjectClass(classHandle);
        } catch (Exception e) {
            throw new RTIinternalError("Object class " + classHandle + " not defined");
        }
    }

    public PacketHandler getHandler() {
        return new FederateServiceHandler(this);
    }

    // ---- inspection (RTIexec's INSPECT): the federations by number

    public Query withName(String name) {
        Federation[] federations = federationRegistry.getFederations();
        for (int i = 0; i < federations.length; i++) {
            if (name.equals(Integer.toString(i + 1)) || name.equals(federations[i].getFederationName())) {
                return federations[i];
            }
        }
        return null;
    }

    public Query withLimit(int index) {
        return withName(Integer.toString(index + 1));
    }

    public List getResults() {
        List results = new ArrayList();
        Federation[] federations = federationRegistry.getFederations();
        for (int i = 0; i < federations.length; i++) {
            results.add(new NameValue(Integer.toString(i + 1), federations[i].getFederationName()));
        }
        return results;
    }

    public String getSummary() {
        return "CRC";
    }
}
