package se.zalvivex.prti1516.crc;

import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.RestoreStatus;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveStatus;
import hla.rti1516.SynchronizationPointFailureReason;

import java.io.Serializable;

import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.model.ConnectionInfo;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.Request;

/**
 * One joined federate as the CRC sees it: identity, time state, save and restore state. The
 * messages to its LRC go out through _lrc; _crc is the handler of its connection.
 */
class Federate implements Serializable {

    private static final long serialVersionUID = 1L;

    transient Federation federation;
    transient FederateServiceHandler _crc;
    transient RtiMessageSender _lrc;

    private final String type;
    /** The LRC's connection address ("tcp:host/port"), which joining peers connect to. */
    private final String name;
    /** The LRC's host name. */
    private final String host;
    private int port;
    private final int flags;

    private Integer id;
    private Integer handle;
    private boolean joined;
    private boolean active;
    private boolean resigned;
    private boolean matched;
    private int regionId;

    private boolean timeRegulating;
    private boolean timeConstrained;
    private LogicalTime logicalTime;
    private LogicalTimeInterval lookahead;
    private LogicalTime grantedTime;
    private LogicalTime requestedTime;
    private boolean advancingTime;
    private boolean advanceAvailable;
    private LogicalTime galt;

    private boolean saving;
    private boolean saved;
    private SaveStatus saveStatus = SaveStatus.NO_SAVE_IN_PROGRESS;
    private boolean restoring;
    private boolean restored;
    private RestoreStatus restoreStatus = RestoreStatus.NO_RESTORE_IN_PROGRESS;

    /** Made on first use: a federate read back from a save file has none. */
    private transient ModelFederate modelFederate;

    Federate(String type, String name, String host, int port, int flags, Transport peer) {
        this.type = type;
        this.host = host;
        this.name = name;
        this.port = port;
        this.flags = flags;
        _lrc = new RtiMessageSender(peer);
    }

    // ---- identity

    Integer getId() {
        return id;
    }

    void setId(Integer id) {
        this.id = id;
        if (handle == null) {
            handle = id;
        }
    }

    /** The id the federate has in the federation; after a restore, the saved federate's id. */
    Integer getHandle() {
        return handle;
    }

    void setHandle(Integer handle) {
        this.handle = handle;
    }

    String getType() {
        return type;
    }

    String getName() {
        return name;
    }

    String getHost() {
        return host;
    }

    /** The federate as the explorer labels it: type and id. */
    String getLocation() {
        return type + "<" + id + ">";
    }

    int getPort() {
        return port;
    }

    void setPort(int port) {
        this.port = port;
    }

    int getRegionId() {
        return regionId;
    }

    void setMatched(boolean matched) {
        this.matched = matched;
    }

    boolean isMatched() {
        return matched;
    }

    void activate() {
        joined = true;
        resigned = false;
    }

    void setActive(boolean active) {
        this.active = active;
        if (!active && joined) {
            resigned = true;
        }
    }

    boolean isActive() {
        return active;
    }

    boolean isJoinedAndActive() {
        return joined && active && !resigned;
    }

    boolean isResigned() {
        return resigned;
    }

    /** The instance is gone from the federation: the LRC removes it too (108, sent as by the RTI). */
    void forgetObjectInstance(Integer instanceHandle) {
        _lrc.deleteObject(instanceHandle, null, OrderType.RECEIVE, null, 0, 1, 0L);
    }

    ModelFederate getModelFederate() {
        if (modelFederate == null) {
            modelFederate = new FederateView();
        }
        return modelFederate;
    }

    // ---- time

    boolean isTimeRegulating() {
        return timeRegulating;
    }

    boolean isTimeConstrained() {
        return timeConstrained;
    }

    void enableTimeRegulation() {
        timeRegulating = true;
        federation.requestGaltUpdate();
    }

    void disableTimeRegulation() {
        timeRegulating = false;
        federation.requestGaltUpdate();
    }

    void enableTimeConstrained() throws RTIinternalError {
        timeConstrained = true;
        // The LRC holds GALT at the initial time until it gets the first one computed for it.
        galt = federation.getTimeFactory().makeInitial();
        federation.requestGaltUpdate();
    }

    void disableTimeConstrained() throws RTIinternalError {
        timeConstrained = false;
        federation.requestGaltUpdate();
    }

    void setLookahead(LogicalTimeInterval lookahead) throws RTIinternalError {
        this.lookahead = lookahead;
        federation.requestGaltUpdate();
    }

    LogicalTimeInterval getLookahead() {
        return lookahead;
    }

    /**
     * The time state an LRC reports: its logical time and lookahead, the time last granted, the
     * earliest time it may still send at (the time it asked for plus lookahead), whether it is
     * advancing and whether it may send at that earliest time itself. The explorers learn of it
     * as a changed federate.
     */
    void modifyTimeInfo(LogicalTime time, LogicalTimeInterval lookahead, LogicalTime grantedTime,
                        LogicalTime requestedTime, boolean advancing, boolean available) {
        this.logicalTime = time;
        this.lookahead = lookahead;
        this.grantedTime = grantedTime;
        this.requestedTime = requestedTime;
        this.advancingTime = advancing;
        this.advanceAvailable = available;
        federation.requestGaltUpdate();
        CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.FEDERATE_CHANGED, getModelFederate());
    }

    /** The earliest time this federate may still send at: what bounds the GALT of the others. */
    LogicalTime getLogicalTime() {
        return requestedTime != null ? requestedTime : federation.getTimeFactory().makeInitial();
    }

    LogicalTime getGrantedTime() {
        return grantedTime != null ? grantedTime : getLogicalTime();
    }

    boolean isAdvancingTime() {
        return advancingTime;
    }

    boolean isAdvanceAvailable() {
        return advanceAvailable;
    }

    LogicalTime getGalt() {
        return galt != null ? galt : federation.getTimeFactory().makeFinal();
    }

    void setGalt(LogicalTime galt) {
        this.galt = galt;
    }

    /** The LRC reports the serial number of a message it sent (121). */
    void setFederationTime(long serialNumber) {
        federation.messageSent(serialNumber);
        federation.requestGaltUpdate();
    }

    /** The LRC reports the serial number of a message it received (122). */
    void setFederationTimeStep(long serialNumber) {
        federation.messageReceived(serialNumber);
        federation.requestGaltUpdate();
    }

    // ---- sync points

    void reportSyncPointResult(String label, SynchronizationPointFailureReason reason) throws RTIinternalError {
        _lrc.confirmSyncPointRegistration(label, reason);
    }

    void announceSyncPoint(String label, byte[] tag) throws RTIinternalError {
        _lrc.announceSyncPoint(label, tag);
    }

    void federationSynchronized(String label) throws RTIinternalError {
        _lrc.federationSynchronized(label);
    }

    void setSyncPointLabels(byte[] labels) throws RTIinternalError {
        _lrc.requestSynchronizationPoints(labels);
    }

    void setSyncPointStates(String label, byte[] states) throws RTIinternalError {
        _lrc.requestSynchronizationPointsNamed(label, states);
    }

    // ---- save

    /** The LRC delivers initiateFederateSave at once (128). */
    void requestSave(String label, LogicalTime time) throws RTIinternalError {
        saving = true;
        saved = false;
        _lrc.requestFederateRestore(label, time);
    }

    /** The LRC holds the save until its time is reached (112), then tells the CRC (39). */
    void requestSaveTimed(String label, LogicalTime time) throws RTIinternalError {
        saving = true;
        saved = false;
        _lrc.initiateFederateSave(label, time);
    }

    boolean isSaving() {
        return saving && !saved;
    }

    /** This federate has finished its part of the save. */
    void beginSave() {
        saved = true;
    }

    boolean hasSaved() {
        return saved;
    }

    /** Every federate has saved: the LRC writes its state (122) and answers with 32. */
    void completeSave() throws RTIinternalError {
        _lrc.federationRestored();
    }

    void failSave(SaveFailureReason reason) throws RTIinternalError {
        endSave();
        _lrc.federationNotSaved(reason);
    }

    void finishSave() throws RTIinternalError {
        endSave();
        _lrc.federationSaved();
    }

    private void endSave() {
        saving = false;
        saved = false;
        saveStatus = SaveStatus.NO_SAVE_IN_PROGRESS;
    }

    SaveStatus getSaveStatus() {
        return saveStatus;
    }

    void setSaveStatus(SaveStatus status) {
        saveStatus = status;
    }

    void setSaveStatuses(byte[] statuses) throws RTIinternalError {
        _lrc.sendSynchronizationPointRequest(statuses);
    }

    // ---- restore

    boolean isRestoring() {
        return restoring && !restored;
    }

    /** The LRC delivers federationRestoreBegun (118). */
    void prepareForRestore() throws RTIinternalError {
        restoring = true;
        restored = false;
        matched = false;
        _lrc.federationRestoreComplete();
    }

    void beginRestore(String label) throws RTIinternalError {
        _lrc.requestFederationRestore(label);
    }

    void reportRestoreBlocked(String label, String reason) throws RTIinternalError {
        _lrc.requestFederationRestoreFailed(label, reason);
    }

    void startRestore(String label, Integer federateHandle, Integer[] federatePairs) throws RTIinternalError {
        _lrc.initiateFederateRestore(label, federateHandle, federatePairs);
    }

    void completeRestore() {
        restored = true;
    }

    boolean hasRestored() {
        return restored;
    }

    /**
     * The LRC delivers federationRestored (120). The federate read back was saved in the middle of
     * its save, which is over.
     */
    void resumeAfterRestore() throws RTIinternalError {
        endRestore();
        endSave();
        _lrc.federationRestoreNotified();
    }

    void failRestore(RestoreFailureReason reason) throws RTIinternalError {
        endRestore();
        _lrc.federationNotRestored(reason);
    }

    private void endRestore() {
        restoring = false;
        restored = false;
        restoreStatus = RestoreStatus.NO_RESTORE_IN_PROGRESS;
    }

    RestoreStatus getRestoreStatus() {
        return restoreStatus;
    }

    void setRestoreStatus(RestoreStatus status) {
        restoreStatus = status;
    }

    void setRestoreStatuses(byte[] statuses) throws RTIinternalError {
        _lrc.sendSynchronizationPointStatus(statuses);
    }

    void dump(String indent) {
        System.out.println(indent + getLocation() + " host=" + host + " address=" + name + " port=" + port
                + " regulating=" + timeRegulating + " constrained=" + timeConstrained
                + " time=" + logicalTime + " lookahead=" + lookahead + " GALT=" + galt
                + " saving=" + isSaving() + " restoring=" + isRestoring());
    }

    public String toString() {
        return getLocation();
    }

    /** The federate as the explorer reads it. */
    private class FederateView implements ModelFederate {
        public Integer getId() {
            return id;
        }

        public String getHost() {
            return host;
        }

        public String getType() {
            return type;
        }

        public String getFedExName() {
            return federation.getFederationName();
        }

        public LogicalTime getTime() {
            return logicalTime;
        }

        public LogicalTime getLBTS() {
            return galt;
        }

        public LogicalTime getMNET() {
            return requestedTime;
        }

        public LogicalTimeInterval getLookahead() {
            return lookahead;
        }

        public boolean isTimeRegulating() {
            return timeRegulating;
        }

        public boolean isTimeConstrained() {
            return timeConstrained;
        }

        public String getAddress() {
            return name;
        }

        /** The TCP port of the LRC's address ("tcp:host/port"). */
        public String getPort() {
            return name.substring(name.lastIndexOf('/') + 1);
        }

        public String getBestEffortPort() {
            return Integer.toString(port);
        }

        public ConnectionInfo getConnectionInfo() {
            return _lrc.channel.getConnectionInfo();
        }

        public boolean isAdapterinUse() {
            return (flags & 1) != 0;
        }

        public void request(Request request) {
            try {
                _lrc.sendRequest(request);
            } catch (RTIinternalError e) {
                e.printStackTrace();
            }
        }

        public void resignFederationExecution() {
            FederationManager.resign(federation.getFederationName(), id);
        }
    }
}
