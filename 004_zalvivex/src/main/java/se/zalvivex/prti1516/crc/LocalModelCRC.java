/*
 * Shows the CRC's state to observers in this process. notifyUpdate wraps each change code and its
 * data in an UpdateNotification. When that change is a SHOW_REPORT carrying a ReportFederateState,
 * notifyUpdate first stores the report's trace flags, and getTraceFlags later reads them back. The
 * other getters read the settings with defaults, this host's network interfaces, the federation
 * registry or the CRC itself. The getters build results when called and keep no copies.
 */
package se.zalvivex.prti1516.crc;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Properties;

import se.zalvivex.prti1516.collections.RowCollection;
import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.eventlog.EventLog;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ReportFederateState;
import se.zalvivex.prti1516.model.TraceFlags;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.util.Settings;

/**
 * The CRC as the explorer in this process sees it. The CRC's changes reach the observers as
 * UpdateNotifications with the ModelCRC codes.
 */
public class LocalModelCRC extends Observable implements ModelCRC {

    private final CrcCleaner crc;
    /** Trace flags each federate last reported, by "federation/federate id". */
    private final HashMap traceFlags = new HashMap();

    LocalModelCRC(CrcCleaner crc) {
        this.crc = crc;
    }

    void notifyUpdate(int type, Object data) {
        // Only a SHOW_REPORT whose data is a ReportFederateState updates the cache. For example,
        // federation "Fed" and federate id 3 are stored under the key "Fed/3".
        if (type == SHOW_REPORT && data instanceof ReportFederateState) {
            ReportFederateState report = (ReportFederateState) data;
            synchronized (traceFlags) {
                traceFlags.put(report.getFederationExecutionName() + "/" + report.getFederateId(), report.getTraceFlags());
            }
        }
        // Observable.notifyObservers does nothing unless setChanged has been called first, so this
        // call cannot be dropped.
        setChanged();
        notifyObservers(new UpdateNotification(type, data));
    }

    public boolean isLocalModel() {
        return true;
    }

    public boolean isExplorationEdition() {
        return LicenseManager.isExplorationEdition();
    }

    public ModelFederation[] getFederations() {
        // Builds the model views from a snapshot array of the registry, in the snapshot's order.
        Federation[] federations = CrcCleaner.getFederationRegistry().getFederations();
        ModelFederation[] result = new ModelFederation[federations.length];
        for (int i = 0; i < federations.length; i++) {
            result[i] = federations[i].getModelFederation();
        }
        return result;
    }

    public String getCrcAdapter() {
        return Settings.getString("CRC.adapter", "All");
    }

    public int getCrcPort() {
        return crc.getPort();
    }

    public boolean isMulticastEnabled() {
        return crc.usesMulticast();
    }

    public String getMulticastAddress() {
        // Falls back to an empty string when the setting is absent.
        return Settings.getString("Multicast.address", "");
    }

    public int getMulticastPort() {
        return Settings.getInt("Multicast.port", 0);
    }

    /** "All" and the addresses of this host's network interfaces. */
    public String[] getAvailableAdapters() {
        List adapters = new ArrayList();
        adapters.add("All");
        try {
            // Adds every address of every interface, loopback included, after the fixed "All"
            // entry.
            for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
                for (Enumeration a = ((NetworkInterface) e.nextElement()).getInetAddresses(); a.hasMoreElements();) {
                    adapters.add(((InetAddress) a.nextElement()).getHostAddress());
                }
            }
        } catch (SocketException e) {
            // If the interfaces cannot be listed, the result still holds "All" and any addresses
            // gathered before the failure.
            e.printStackTrace();
        }
        return (String[]) adapters.toArray(new String[adapters.size()]);
    }

    public Properties getSettings() {
        return Settings.copyProperties();
    }

    public RowCollection getEventLog() {
        return EventLog.getInstance();
    }

    public TraceFlags getTraceFlags(String federationExecutionName, Integer federateId) {
        synchronized (traceFlags) {
            // Uses the same key format as notifyUpdate, so the two must change together. Returns
            // null for a federate that has not reported yet.
            return (TraceFlags) traceFlags.get(federationExecutionName + "/" + federateId);
        }
    }

    public String getVersion() {
        return KitInfo.getVersionTag();
    }

    public void shutdown() {
        crc.shutdown();
    }

    public Properties getSystemProperties() {
        // Returns the JVM's live system properties, not a copy like the one getSettings hands out.
        return System.getProperties();
    }

    /** Nothing to release: the model lives as long as the CRC. */
    public void cleanup() {
    }
}
