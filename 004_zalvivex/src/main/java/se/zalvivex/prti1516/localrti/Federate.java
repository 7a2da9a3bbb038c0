/*
 * Keeps the local RTI's per-federate state: time-management values, discovered object instances,
 * subscriptions and relevance flags, and the queues of callbacks and received messages. Incoming
 * updates, interactions and deletions are filtered against this federate's subscriptions and
 * regions, then put on a FIFO list or a timestamp-ordered set. Advisory changes become Callback
 * objects in simpleCalls, which processPending runs through the ConcurrentAccessGuard;
 * waitForMessage and notifyWaiters pair on timeLock to wake the waiting thread. Time requests are
 * handed to the current TimeManagementState, and grantPendingObjects finishes deletions scheduled
 * for a logical time. Save and restore serialize fields in one fixed order, and the peer exchange
 * writes and reads a join stream whose section order must match on both sides.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidRegion;
import hla.rti1516.JoinedFederateIsNotInTimeAdvancingState;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIexception;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516.TransportationType;

import se.zalvivex.prti1516.RTI;
import se.zalvivex.prti1516.callbacks.*;
import se.zalvivex.prti1516.collections.ListInterner;
import se.zalvivex.prti1516.collections.MultiValueMap;
import se.zalvivex.prti1516.collections.SetInterner;
import se.zalvivex.prti1516.config.ServiceLevelNames;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.util.Directories;
import se.zalvivex.prti1516.util.Settings;
import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.Dimension2;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.ParameterDefinition;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.fdd.RegionAssociation;
import se.zalvivex.prti1516.handles.*;
import se.zalvivex.prti1516.hcs.MulticastPacketProcessor;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.model.Request1516;
import se.zalvivex.prti1516.model.TraceFlags;
import se.zalvivex.prti1516.util.ConcurrentAccessGuard;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Most methods that change discovery, relevance or queue state synchronize on this instance.
 * waitForMessage and notifyWaiters use the separate timeLock monitor instead, so waking the
 * waiting thread never needs this object's lock.
 */
public class Federate extends FederateBase implements FederateContext
{
    static final short MESSAGE_TYPE_1 = 1;
    static final short MESSAGE_TYPE_2 = 2;
    static final short MESSAGE_TYPE_3 = 3;
    static final short MESSAGE_TYPE_4 = 4;
    static final short MESSAGE_TYPE_5 = 5;
    static final short MESSAGE_TYPE_6 = 6;
    static final short MESSAGE_TYPE_7 = 7;
    static final short MESSAGE_TYPE_8 = 8;
    static final short MESSAGE_TYPE_9 = 9;
    static final short MESSAGE_TYPE_10 = 10;
    static final short MESSAGE_TYPE_11 = 11;
    static final short MESSAGE_TYPE_12 = 12;
    static final short MESSAGE_TYPE_13 = 13;
    static final short MESSAGE_TYPE_14 = 14;
    static final short MESSAGE_TYPE_15 = 15;
    static final short MESSAGE_TYPE_16 = 16;
    static final short MESSAGE_TYPE_17 = 17;
    static final short MESSAGE_TYPE_18 = 18;
    static final short MESSAGE_TYPE_19 = 19;
    static final short MESSAGE_TYPE_20 = 20;
    static final short MESSAGE_TYPE_21 = 21;
    static final short MESSAGE_TYPE_22 = 22;
    static final short MESSAGE_TYPE_23 = 23;
    static final short MESSAGE_TYPE_24 = 24;
    static final short MESSAGE_TYPE_25 = 25;
    static final short MESSAGE_TYPE_26 = 26;
    static final short MESSAGE_TYPE_27 = 27;

    /**
     * saveState and restoreState put this between path components, and the two must build
     * identical paths for a restore to find the file a save wrote.
     */
    private static String fileSeparator = System.getProperty("file.separator");
    
    /**
     * While true, checkSaveRestore throws SaveInProgress and getStateCode reports 3; completeSave
     * and failSave clear it.
     */
    private boolean saveInProgress = false;
    /**
     * When it is set at completeSave, the MOM federation object is refreshed; completeSave and
     * failSave both clear it.
     */
    private boolean pausePending = false;
    private boolean restoreInProgress = false;
    /**
     * Raised by startRestore; otherwise only read and written through its accessors.
     */
    private boolean timeAdvancePending = false;
    /**
     * Serves both as a path component in saveState and restoreState and as the prefix of the
     * header string written first into the save file. A restore under another label therefore
     * looks in a different directory and would meet a mismatched header.
     */
    private String saveLabel;
    /**
     * Set by initiateFederateSave for a timed save. While it is set, takeNextMessage can produce a
     * SaveEvent at timedSaveTime, and a constrained federate's hasTsoMessages stays true even with
     * an empty queue.
     */
    private boolean savePending;
    private boolean saveRequested;
    /**
     * The logical time of a pending timed save; null after completeSave.
     */
    private LogicalTime timedSaveTime;
    private boolean notifyCallbacks;
    /**
     * Recorded by startRestore. restoreState names the save file after it, and
     * releaseFederateHandle adopts it as the federate id.
     */
    private Integer federateHandle;
    /**
     * Handed by startRestore to restoreFederates when the saved federation is read back.
     */
    private Integer[] federateHandles;
    String federateType;

    /**
     * Object instance names reserved for this federate. registerName and setFederateName add to
     * it, releaseObjectInstanceName removes from it, and it is cleared on reset and saved and
     * restored with the state.
     */
    private HashSet registeredNames;
    /**
     * Receive-order messages in arrival order. enqueue appends every message whose order type is
     * not TIMESTAMP, so untimed SaveEvents land here as well.
     */
    LinkedList _messageQueueFIFO;
    /**
     * Timestamp-ordered messages kept sorted by QueuedMessage.timeOrder. TreeSet.add ignores an
     * entry the comparator ranks equal to one already present, so that ordering must tell distinct
     * messages apart.
     */
    SortedSet _messageQueueTSO;
      
    /**
     * Monitor shared by waitForMessage and notifyWaiters, kept apart from this object's own lock.
     */
    private Object timeLock; // no persistence needed
    /**
     * Remembers a notifyWaiters call that came while no thread was waiting, so the next
     * waitForMessage returns at once instead of sleeping through its timeout.
     */
    private boolean wakeupFlag = false; // no persistence needed
    /**
     * GrantRequest entries for object deletions held until a logical time; grantPendingObjects
     * drains them.
     */
    private LinkedList objectGrantTimes; // no persistence needed
    /**
     * Callback objects in the order queued; enqueueCallback appends to it and processPending
     * removes from the front.
     */
    private LinkedList simpleCalls;

    private boolean timeConstrained;
    private boolean timeRegulating;

    /**
     * Federate logical time notion
     */
    private LogicalTime logicalTime;

    private LogicalTime requestedTime;

    /**
     * The lookahead in force. getLookahead(LogicalTime) can lower it step by step toward
     * requestedLookahead.
     */
    private LogicalTimeInterval lookahead;

    /**
     * The lookahead most recently asked for. setPendingLookahead applies it at once only when it
     * is not smaller than the current lookahead.
     */
    private LogicalTimeInterval requestedLookahead;

    /**
     * Greatest available logical time
     */
    private LogicalTime galt;

    /**
     * The minimal interval of time available in the _federation
     */
    private LogicalTimeInterval epsilon;

    /**
     * Returned by getTimeBase. enqueue prints a diagnostic when a constrained federate receives a
     * timestamped message earlier than this.
     */
    private LogicalTime minNextEvent;

    /**
     * Locally computed lowerBound
     */
    private LogicalTime lowerBound;

    /**
     * Announced synchronization marks
     */
    private HashSet announcedSyncPoints;

    /**
     * Discovered object instances
     */
    private HashSet discoveredObjects;   // (Integer)

    /**
     * Maps each federate handle to a map from object instance id to the object class id that
     * federate knows the instance as. setAttributeLevel writes it and hasUpdateMatch reads it.
     */
    private HashMap objectAttributeMap;

    private boolean asyncDelivery;

    private boolean classRelevanceAdvisory;

    private boolean attributeRelevanceAdvisory;

    private boolean attributeScopeAdvisory;

    private boolean interactionRelevanceAdvisory;

    /**
     * While true, notifyInstance(ObjectInstance, boolean) queues provide-update callbacks for
     * owned attributes whose interest count grew. Switching it from false to true also runs
     * sendAllObjects.
     */
    private boolean grantPending;

    /**
     * When true, updates and interactions carry the conveyed region bounds, and updates are split
     * by region set.
     */
    private boolean regionFiltering;

    /**
     * Enabled around each callback and message delivery and disabled again in a finally block.
     */
    ConcurrentAccessGuard ambassador;
    
    LocalRtiComponent _lrc;
    
    /**
     * A weak reference, so holding it does not keep the RTIambassador alive; getRtiAmbassador
     * returns null once the referent is gone.
     */
    private WeakReference ambassadorRef;

    Federation _federation;

    /**
     * Gate for the callback queue: while false, enqueueCallback drops callbacks and processPending
     * does nothing. setJoined keeps it equal to the joined flag.
     */
    private boolean queueingEnabled;

    /**
     * Reset to 1 by resetState and saved and restored with the state.
     */
    int sequenceNumber;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    private int tsoReceived;

    private int tsoSent;

    private int lastSendCount;

    /**
     * Pre-incremented before use, so the low half of the first nextUniqueId value is 2.
     */
    private int nextUniqueValue = 1;

    /**
     * The adapter-in-use flag. checkAdapterLicense throws while it is set and no adapter license
     * is present.
     */
    private boolean professional = false;

    private TimeManagementState timeState;

    /**
     * Time of the last updateTimers call; each call charges the time since then to one of the two
     * millisecond counters.
     */
    private long lastTimeMillis;

    /**
     * Cleared by grantTimeAdvance and resetState; saved and restored with the state.
     */
    TimeAdvanceStrategy _timeAdvanceStrategy;

    boolean restoreDone;

    /**
     * When set, setGrantedTime moves a bound equal to the current time forward by epsilon.
     */
    boolean epsilonAdjust;

    private static final int HANDLE_SEQUENCE_START = 100;

    /**
     * Pre-incremented by nextRetractionId, so its first value used is HANDLE_SEQUENCE_START + 1,
     * that is 101.
     */
    private int handleSequence = HANDLE_SEQUENCE_START;

    /**
     * Created only when not in single-thread mode; releaseResources stops it.
     */
    private Ticker ticker;

    private RequestHandler localRegistry;

    private MomFederation managerFederation;

    HashSet handleSet = new HashSet();

    ArrayList entryList = new ArrayList();

    ArrayList itemList = new ArrayList();

    ArrayList recordList = new ArrayList();

    ArrayList elementList = new ArrayList();

    HashMap entryMap = new HashMap();

    /**
     * Statistics counters. resetCounters zeroes all of them, and the first four are also saved and
     * restored with the state.
     */
    private int callbackCount;

    private int requestCount;

    private int updateCount;

    private int reflectCount;

    private int tsoReceivedCount;

    private int tsoSentCount;

    private int lastSendCount2;

    private int tsoCount;

    private int timeAdvanceMillis;

    private int timeRegulationMillis;

    /**
     * Read back through isLogExceptions; saved and restored with the state and cleared by
     * resetState.
     */
    boolean relevanceFlag = false;
    
    /**
     * Read back through isLogServiceCalls; saved, restored and cleared in the same way as
     * relevanceFlag.
     */
    boolean nullPrimeEnabled = false;

    public TraceFlags _traceFlags = new TraceFlags();
    
    /**
     * The thread currently inside processPending, or null. sendUpdateForRegions delivers a
     * reflection directly when it is called on this thread.
     */
    private Thread servicingThread;
    
    /**
     * The evokeCallbacks loop ends when this is true, even before its time budget runs out.
     */
    private boolean done = false;
    
    /**
     * True when the system property singlethread is "true"; evokeCallbacks also sets it.
     */
    public boolean _singleThread = Boolean.getBoolean("singlethread");

    /**
     * Cleared on reset and on restore.
     */
    public ListInterner _cachedReceiversPool = new ListInterner();
    
    private boolean enabled = true;
    
    /**
     * While false, processPending runs no queued callbacks but still grants pending deletions.
     * Saved and restored with the state.
     */
    private boolean callbacksEnabled = true;

    HashMap tickerMap = new HashMap();

    /**
     * True only while a thread is inside waitForMessage holding timeLock.
     */
    boolean waiting = false;

    LinkedList pendingList;
        
    /**
     * The logical time fields stay null here. initLogicalTimes fills them once a federation is
     * set, and until then grantPendingObjects returns early because galt is null.
     */
    Federate(LocalRtiComponent context, Integer handle, String address, int port, String host) throws RTIinternalError
    {   
        super(handle, host, port);
        
        /**
         * Create call queues
         *
         */
        _lrc = context;
        // resetState sets flags, counters and the Idle time state but touches none of the
        // collections, so it can run before they exist.
        resetState();
        announcedSyncPoints = new HashSet();
        discoveredObjects = new HashSet();
        objectAttributeMap = new HashMap();
        registeredNames = new HashSet();
        _messageQueueFIFO = new LinkedList();
        // Ordered by QueuedMessage.timeOrder, so first() is the earliest message by that ordering.
        _messageQueueTSO = new TreeSet(QueuedMessage.timeOrder); 
        
        /**
         * Create time service
         *
         */
        timeLock = new Object(); 
        objectGrantTimes = new LinkedList(); 
        simpleCalls = new LinkedList(); 
        
        // No ticker is created in single-thread mode.
        if(!_singleThread)
            ticker = new Ticker(this); 
 
        loadLoggingProperties();
    }

    /**
     * Nulls the access guard and the weak RTIambassador reference, and stops the ticker when one
     * exists.
     */
    void releaseResources() 
    {
        ambassador = null;
        setAmbassador((RTIambassador)null);
        if (ticker != null)
            ticker.stop();
    }
    
    /**
     * Reads pRTI1516.logging from the user's home directory when the file is present. Without the
     * file, the trace flags get an empty Properties and the log target is still applied. An
     * IOException while reading skips both steps.
     */
    private void loadLoggingProperties() 
    {
        String home = System.getProperty("user.home");
    	try {
    		Properties props = new Properties();
    		File userLogging = new File(home, "pRTI1516.logging");
        	if (userLogging.exists()) {
            	InputStream in = new FileInputStream(userLogging);
            	props.load(in);
            	in.close();
        	}
        	TraceFlagsConfig.applyProperties(_traceFlags, props);
            applyLogTarget();
    	}
    	catch (IOException e) {
    	}
	}
    
    /**
     * Matches the two ambassador names ignoring case; any other name is ignored.
     */
    void setAmbassadorFlag(String name, boolean flag)
    {
       if(name.equalsIgnoreCase("RTIambassador"))
           setRtiLogFlag(flag);
       else if(name.equalsIgnoreCase("FederateAmbassador"))
           setFederateLogFlag(flag);
    }
   
    void applyLogTarget() 
    {
       if (_traceFlags._logTarget.equalsIgnoreCase("<console>")) {
           RTI.setLogTargetConsole();
       } else if (_traceFlags._logTarget.equalsIgnoreCase("<none>")) {
           RTI.setLogTargetNull();
       } else {
           RTI.setLogTargetFile(_traceFlags._logTarget);
       }
    }
   
    void setRtiLogFlag(boolean flag)
    {
       _traceFlags._rtiAmbassador = flag;
    }
    
    boolean isRtiAmbassadorTrace()
    {
       return _traceFlags._rtiAmbassador;
    }
    
    void setFederateLogFlag(boolean flag)
    {
       _traceFlags._federateAmbassador = flag;
    }
   
    boolean isFederateAmbassadorTrace()
    {
       return _traceFlags._federateAmbassador;
    }
    
    void setAccessGuard(ConcurrentAccessGuard ar)
    {
        this.ambassador = ar;
    }
    
    /**
     * Wraps even null, so getRtiAmbassador then returns null rather than failing on a missing
     * reference.
     */
    void setAmbassador(RTIambassador ambassador2) {
        this.ambassadorRef = new WeakReference(ambassador2);
    }
    
 
    void setFederation(Federation federation) 
    {
        this._federation = federation;
    }
    
    Federation getFederation() 
    {
        return _federation;
    }
    
    CrcLink getNetwork() 
    {
        return _lrc.getCentralLink();
    }

    int getLrcPort() 
    {
        return _lrc.getUdpPort();
    }
    
    MulticastPacketProcessor getMulticast()
    {
        return _lrc.getMulticastSocket();
    }

    void setQueueingEnabled(boolean queueingEnabled) 
    {
        this.queueingEnabled = queueingEnabled;
    }
    
    final boolean isQueueingEnabled() 
    {
        return queueingEnabled;
    }
  
    boolean isSavePending() 
    {
        return savePending;
    }
    
    LogicalTime getTimedSaveTime() 
    {
        return timedSaveTime;
    }

    void setTimeAdvancePending(boolean timeAdvancePending) {
        this.timeAdvancePending = timeAdvancePending;
    }
    
    boolean isTimeAdvancePending() {
        return timeAdvancePending;
    }
    
    /**
     * Only a change to true is reported to the central link. If that report fails, the error is
     * printed and the flag is still set.
     */
    void setSaveInProgress(boolean saveInProgress) 
    {
        if (saveInProgress) {
            try {
                _lrc.getCentralLink().saveBegun();
            } catch (RTIinternalError e) {
                e.printStackTrace();
            }
        }
        this.saveInProgress = saveInProgress;
    }

    void setSaveLabel(String saveLabel) 
    {
        this.saveLabel = saveLabel;
    }

    void setNotifyCallbacks(boolean notifyCallbacks) {
        this.notifyCallbacks = notifyCallbacks;
    }
    
    boolean isNotifyCallbacks() {
        return notifyCallbacks;
    }
    
    void setRestoreInProgress(boolean restoreInProgress) 
    {
        this.restoreInProgress = restoreInProgress;
    }
    
    public boolean isAdapterInUse() {
        return professional;
    }
    
    void setAdapterInUse(boolean professional) {
        this.professional = professional;
    }

    /**
     * Passes when the adapter is not in use or when a license is present.
     */
    void checkAdapterLicense() throws RTIinternalError 
    {
        if (isAdapterInUse() && ! LicenseManager.hasAdapterLicense())
        {
            throw new RTIinternalError("Service requires 1516 Adapter Professional License");
        }
    }
    
    /**
     * Requires the _federation to be set, since both factories come from it. Rejects a time
     * implementation where initial + epsilon is still initial, because then no advance could move
     * time past its start.
     */
    void initLogicalTimes() throws RTIinternalError 
    {
        // A trial addition of epsilon to the initial time. If the sum still counts as initial, no
        // advance could move past the start.
        LogicalTime t = getTimeFactory().makeInitial();

        LogicalTimeInterval tp = getLookaheadFactory().makeEpsilon();
        
        LogicalTime t2 = null;
        
        try {
        	t2 = t.add(tp);
        }
        catch (IllegalTimeArithmetic e) {
        	throw new RTIinternalError("IllegalTimeArithmetic (909151001)");
        }

        if(t2.isInitial()) {
        	throw new RTIinternalError("Epsilon is too small in implementation of LogicalTimeInterval (909151002)");
        }
        
        logicalTime = getTimeFactory().makeInitial();
        requestedTime = getTimeFactory().makeInitial();
        lookahead = getLookaheadFactory().makeZero();
        requestedLookahead = getLookaheadFactory().makeZero();
        // GALT starts at the final time, so grantPendingObjects' test "request time later than
        // galt" holds nothing back until setGalt lowers it.
        galt = getTimeFactory().makeFinal();
        epsilon = getLookaheadFactory().makeEpsilon();
        // minNextEvent and lowerBound start at the initial time, so isValidTime accepts the
        // initial time and anything later.
        minNextEvent = getTimeFactory().makeInitial();
        lowerBound = getTimeFactory().makeInitial();
    }

    
    PeerFederate getLrcFederate() 
    {
        return _lrc.getMulticastPeer();
    }
    public boolean isPeerEnabled() 
    {
        return _lrc.isMulticastEnabled();
    }
    
    public FederateAmbassador getAmbassador() {
        return _lrc.getFederateAmbassador();
    }
    
    /**
     * The federate id fills the high 32 bits and a counter the low 32. Federate 3's first call
     * gives (3 << 32) + 2 = 12884901890; enqueue prints the sender as sendCountLocal >> 32.
     */
    public long nextUniqueId() 
    {
    	return ((long)getFederateId().intValue() << 32) + ++nextUniqueValue;
    }
    
    /**
     * The federate id shifted by 16 bits plus the sequence. Federate 2's first call gives (2 <<
     * 16) + 101 = 131173.
     */
    int nextRetractionId() 
    {
        return (getFederateId().intValue() << 16) + ++handleSequence;
    }
     
    int getSequenceNumber() {
        return sequenceNumber;
    }
    
    boolean isSaveInProgress() {
        return saveInProgress;
    }
    
    boolean isRestoreInProgress() {
        return restoreInProgress;
    }
    
    /**
     * A save in progress is reported before a restore in progress.
     */
    void checkSaveRestore() throws SaveInProgress, RestoreInProgress 
    {
        if (saveInProgress) {
            throw new SaveInProgress("Save in progress (909151003)");
        } else if (restoreInProgress) {
            throw new RestoreInProgress("Restore in progress (909151004)");
        }
    }
      
    /**
     * Sets every flag, counter and the time state to its start value without touching any
     * collection. Class and interaction relevance advisories start on, attribute relevance and
     * scope start off; setFdd can later replace all four.
     */
    public final void resetState() 
    {
        queueingEnabled = false;
        timeConstrained = false;
        timeRegulating = false;
        asyncDelivery = false; 
        epsilonAdjust = false;
        restoreDone = false;
        savePending = false;
        saveRequested = false;
        notifyCallbacks = false;
        saveInProgress = false;
        restoreInProgress = false;
        timeAdvancePending = false;
        classRelevanceAdvisory = true; 
        interactionRelevanceAdvisory = true; 
        attributeRelevanceAdvisory = false; 
        attributeScopeAdvisory = false; 
        resetCounters();
        // Restarts the span that the next updateTimers call charges to a counter.
        lastTimeMillis = System.currentTimeMillis();
        timeState = IdleState.getInstance();
        _timeAdvanceStrategy = null;
        sequenceNumber = 1;
        relevanceFlag = false;
        nullPrimeEnabled = false;
    }
    
    /**
     * Needs createMomFederate and createMomFederation to have run, because it resets both objects
     * they create. It also clears every queue and the federate ambassador.
     */
    void resetFederate() 
    {
        /**
         * Reset all Federate parameters to initial values and clear all queues
         *
         */
        resetState();
        announcedSyncPoints.clear();
        discoveredObjects.clear();
        objectAttributeMap.clear();
        _cachedReceiversPool.clear();
        registeredNames.clear();
        clearQueues();
        localRegistry.reset();
        managerFederation.reset();
        _lrc.clearFederateAmbassador();
    }
    
    void createMomFederation() 
    {
        managerFederation = new MomFederation(_lrc);
        managerFederation.init();
    }

    MomFederation getMomFederation() 
    {
        return managerFederation;
    }
    
    void createMomFederate() throws RTIinternalError 
    {
        localRegistry = new RequestHandler(_lrc);
        localRegistry.start();
    }
    
    RequestHandler getMomFederate() {
        return localRegistry;
    }
    
    void resetCounters() 
    {
        callbackCount = 0;
        requestCount = 0;
        updateCount = 0;
        reflectCount = 0;
        tsoReceivedCount = 0;
        tsoSentCount = 0;
        lastSendCount2 = 0;
        tsoCount = 0;
        timeAdvanceMillis = 0;
        timeRegulationMillis = 0;
    }
    
    void setNullPrimeFlag(boolean flag) {
        this.nullPrimeEnabled = flag;
    }
    boolean isLogServiceCalls() {
        return nullPrimeEnabled;
    }

    void setRelevanceFlag(boolean flag) {
        this.relevanceFlag = flag;
    }
    boolean isLogExceptions() {
        return relevanceFlag;
    }
    
    /**
     * savePending wins over saveInProgress, which wins over restoreInProgress; the result is 1
     * when none is set.
     */
    int getStateCode() 
    {
        if(savePending) return 2;
        else if(saveInProgress) return 3;
        else if(restoreInProgress) return 5;
        return 1;
    }

    public void completeCallback() {
        ++callbackCount;
    }
    int getCallbackCount() {
        return callbackCount;
    }

    void incrementRequestCount() {
        ++requestCount;
    }
    int getRequestCount() {
        return requestCount;
    }

    void incrementUpdateCount() {
        ++updateCount;
    }
    int getUpdateCount() {
        return updateCount;
    }

    void incrementReflectCount() {
        ++reflectCount;
    }
    int getReflectCount() {
        return reflectCount;
    }

    int getTsoReceivedCount() {
        return tsoReceivedCount;
    }
    void incrementTsoReceivedCount() {
        ++tsoReceivedCount;
    }

    int getTsoSentCount() {
        return tsoSentCount;
    }
    void incrementTsoSentCount() {
        ++tsoSentCount;
    }

    int getLastSendCount() {
        return lastSendCount2;
    }
    void incrementLastSendCount() {
        ++lastSendCount2;
    }

    private int registeredCount;

    /** Instances this federate registered (HLAobjectInstancesRegistered). */
    void countObjectInstanceRegistered() {
        ++registeredCount;
    }
    /**
     * Returns the count of instances registered through countObjectInstanceRegistered.
     */
    int getDeliveryCount() {
        return registeredCount;
    }

    int getTsoCount() {
        return tsoCount;
    }
    /**
     * Increments tsoCount, which getTsoCount returns.
     */
    public void completeDiscovery() {
        ++tsoCount;
    }

    /**
     * updateTimers runs first so the time since the last state change is included;
     * getTimeRegulationMillis does the same.
     */
    int getTimeAdvanceMillis() {
        updateTimers();
        return timeAdvanceMillis;
    }
    
    int getTimeRegulationMillis() {
        updateTimers();
        return timeRegulationMillis;
    }
    
    int getFifoSize() {
        return _messageQueueFIFO.size();
    }

    int getTsoSize() {
        return _messageQueueTSO.size();
    }

    /**
     * A null reason means the registration succeeded.
     */
    void announceSyncPoint(String label, SynchronizationPointFailureReason reason) {
        if (reason == null) {
            enqueueCallback(new SynchronizationPointRegistrationSucceededCallback(label));
        } else {
            enqueueCallback(new SynchronizationPointRegistrationFailedCallback(label, reason));
        }
    }
    
    /**
     * The label is recorded before the announcement is queued. checkLabelAnnounced accepts only labels
     * recorded here.
     */
    void registerSyncPoint(String label, byte[] tag) throws FederateInternalError 
    {
        announcedSyncPoints.add(label);
        enqueueCallback(new AnnounceSyncPointCallback(label, tag));
    }
    
    Iterator getAnnouncedSyncPoints() 
    {
        return announcedSyncPoints.iterator();
    }
    
    /**
     * Only queues the synchronized callback. The label leaves announcedSyncPoints through
     * checkLabelAnnounced.
     */
    void removeSyncPoint(String label) throws FederateInternalError 
    {
        enqueueCallback(new FederationSynchronizedCallback(label));
    }
    
    /**
     * Consumes the label on success, so a second call with the same label throws until
     * registerSyncPoint records it again.
     */
    void checkLabelAnnounced(String label) throws SynchronizationPointLabelNotAnnounced 
    {
        if (! announcedSyncPoints.contains(label)) {
            throw new SynchronizationPointLabelNotAnnounced("Synchronization point "
                + label + " not announced" + " (909151005)");
        } else {
            announcedSyncPoints.remove(label);
        }
    }
  
    /**
     * Each time-management request is handed to the current TimeManagementState, which decides the
     * outcome and may move this federate to another state through setTimeState.
     */
    synchronized void changeLookahead(LogicalTimeInterval theLookahead) throws RequestForTimeRegulationPending, InTimeAdvancingState, RTIinternalError {

        getTimeState().setLookahead(theLookahead, this);
    } 

    /**
     * A failing request is printed, not rethrown; waiters are woken only after the request
     * succeeds.
     */
    synchronized void updateTimeRegulation(LogicalTime newFederateTime) 
    {
        try {
            getTimeState().cancelTimeRegulationRequest(newFederateTime, this);
            notifyWaiters();
        } 
        catch (FederateInternalError e) {
            e.printStackTrace();
        }
        catch (InvalidLogicalTime e) {
            e.printStackTrace();
        }
        catch (NoRequestToEnableTimeRegulationWasPending e) {
            e.printStackTrace();
        }
    }  
    
    /**
     * grantPendingObjects holds deletions back only while the federate is both regulating and
     * constrained, so disabling regulation releases the held requests before the waiting thread is
     * woken.
     */
    synchronized void disableTimeRegulation() throws TimeRegulationIsNotEnabled, RTIinternalError
    {
    	getTimeState().disableTimeRegulation(this);
        grantPendingObjects();
	    notifyWaiters();
    } 

    /**
     * Waiters are woken so the callback thread re-checks the queues under the new state.
     */
    synchronized void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, RequestForTimeConstrainedPending, InTimeAdvancingState, RTIinternalError
    {
    	getTimeState().enableTimeConstrained(this);
        notifyWaiters();
    } 

    /**
     * As with disableTimeRegulation, dropping constraint releases held deletions at once.
     */
    synchronized void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, RTIinternalError
    {
        getTimeState().disableTimeConstrained(this);
    	grantPendingObjects();
        notifyWaiters();
    }

    /**
     * These five requests share one pattern: the current state object decides, then notifyWaiters
     * wakes the callback thread. The method names here and on the state differ, so follow the
     * calls rather than the names.
     */
    synchronized void timeAdvanceRequest(LogicalTime newFederateTime) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError
    {
        getTimeState().requestTimeAdvance(newFederateTime, this);
        notifyWaiters();
    } 

    synchronized void nextEventRequest(LogicalTime newFederateTime) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError
    {
        getTimeState().queryTimeAdvance(newFederateTime, this);
        notifyWaiters();
    } 

    synchronized void timeAdvanceRequestBounded(LogicalTime newFederateTime) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError
    {
        getTimeState().retractTimeAdvance(newFederateTime, this);
        notifyWaiters();
    } 

    synchronized void timeAdvanceRequestAvailable(LogicalTime newFederateTime) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError
    {
        getTimeState().requestNextEventTime(newFederateTime, this);
        notifyWaiters();
    } 

    synchronized void flushRequest(LogicalTime newFederateTime) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError
    {
        getTimeState().commitTimeAdvance(newFederateTime, this);
        notifyWaiters();
    } 
    
    void setFederateType(String name) {
        this.federateType = name;
    }
    
    String getName() {
        return federateType;
    }

    /**
     * Returns null until a _federation is set. grantPendingObjects relies on that to skip its work.
     * getLogicalTimeIntervalFactory has no such guard.
     */
    LogicalTimeFactory getTimeFactory() 
    {
        if (_federation != null) {
            return _federation.getTimeFactory();
        }
        else {
            return null;
        }
    }

    LogicalTimeIntervalFactory getLookaheadFactory() {
        return _federation.getIntervalFactory();
    }
    
    boolean isTimeConstrained() {
        return timeConstrained;
    }
    
    /**
     * Needs the MOM registry from createMomFederate, which is told of every change; setRegulating
     * and setAsynchronousDelivery have the same need.
     */
    void setConstrained(boolean timeConstrained) {
        this.timeConstrained = timeConstrained;
        getMomFederate().refreshTimeConstrained();
    }

    boolean isTimeRegulating() {
        return timeRegulating;
    }
    
    void setRegulating(boolean timeRegulating) 
    {
        this.timeRegulating = timeRegulating;
        getMomFederate().refreshTimeRegulating();
    }

    LogicalTime getCurrentTime() {
        return logicalTime;
    }
    void setLogicalTime(LogicalTime logicalTime) {
        this.logicalTime = logicalTime;
    }

    LogicalTime getTimeBase() {
        return minNextEvent;
    }
    void setNextEventTime(LogicalTime minNextEvent) {
        this.minNextEvent = minNextEvent;
    }

    /**
     * With epsilonAdjust set and a bound equal to the current time, the bound moves up by epsilon,
     * so isValidTime rejects the current time itself. At time 10 with epsilon 1 the bound becomes
     * 11. If the addition fails, lowerBound keeps its old value.
     */
    void setGrantedTime(LogicalTime theLowerBound) {
        try {
            if(epsilonAdjust && theLowerBound.equals(getCurrentTime())) {
                lowerBound = theLowerBound.add(getEpsilon());
            } else {
                lowerBound = theLowerBound;
            }
        } 
        catch (IllegalTimeArithmetic e) {
            e.printStackTrace();
        }
    }
       
    LogicalTime getRequestedTime() {
        return requestedTime;
    }
    void setRequestedTime(LogicalTime requestedTime) {
        this.requestedTime = requestedTime;
    }

    LogicalTimeInterval getLookahead() {
        return lookahead;
    }
    void setLookahead(LogicalTimeInterval lookahead) {
        this.lookahead = lookahead;
    }

    LogicalTimeInterval getMinLookahead() {
        return requestedLookahead;
    }
    /**
     * A lookahead not smaller than the current one applies at once and moves the granted bound to
     * current time plus lookahead: at time 10, raising 5 to 8 gives bound 18. A smaller one is
     * only recorded, and getLookahead(LogicalTime) lowers the lookahead toward it later.
     */
    void setPendingLookahead(LogicalTimeInterval requestedLookahead) {
        this.requestedLookahead = requestedLookahead;
        if (this.requestedLookahead.compareTo(getLookahead()) >= 0) {
            setLookahead(requestedLookahead);
            try {
                setGrantedTime(getCurrentTime().add(requestedLookahead));
            } 
            catch (IllegalTimeArithmetic e) {
                e.printStackTrace();
            }
        }
    }

    LogicalTimeInterval getEpsilon() {
        return epsilon;
    }
    
    LogicalTime getAvailableTime() {
        return galt;
    }
    /**
     * Waiters are woken so processPending runs grantPendingObjects and the timed-save check
     * against the new GALT.
     */
    void setGalt(LogicalTime galt) {
        this.galt = galt;
        notifyWaiters();
    }
    
    /**
     * Scans the whole timestamp queue for the smallest time. An unconstrained federate, or an
     * empty queue, gives the final time.
     */
    LogicalTime getEarliestTime() {
        LogicalTime mnet = getTimeFactory().makeFinal();
        
        if (isTimeConstrained()) {
            Iterator itr = _messageQueueTSO.iterator();
            while (itr.hasNext()) {
                QueuedMessage message = (QueuedMessage)itr.next();
                if(message._theTime.compareTo(mnet) < 0) {
                    mnet = message._theTime;
                }
            }
        }

        return mnet;
    }

    LogicalTime getMnetTime() {
        return getEarliestTime();
    }
    
    int getTimeStateValue() {
        return getTimeState().getTimeState();
    }
    
    /**
     * The new time and the Idle state are in place before the federate ambassador hears of the
     * grant. Pending deletions are granted afterwards against that state. Exceptions from the
     * ambassador are ignored.
     */
    void grantTimeAdvance(LogicalTime newFederateTime)
    {
        setLogicalTime(newFederateTime);
        setTimeState(IdleState.getInstance());
        _timeAdvanceStrategy = null;
        
        try {
            getAmbassador().timeAdvanceGrant(newFederateTime);
        } 
        catch (InvalidLogicalTime e) {
        }
        catch (JoinedFederateIsNotInTimeAdvancingState  e) {
        }
        catch (FederateInternalError e) {
        }
        
        grantPendingObjects();
    }

    boolean isAsynchronousDelivery() {
        return asyncDelivery;
    }    
    
    void setAsynchronousDelivery(boolean enabled) {
        asyncDelivery = enabled;
        getMomFederate().refreshAsyncDelivery();
    }
  
    void setAttributeRelevanceAdvisory(boolean flag) {
        attributeRelevanceAdvisory = flag;
    }
    
    boolean isAttributeRelevanceAdvisory() {
        return attributeRelevanceAdvisory;
    }

    void setObjectClassRelevanceAdvisory(boolean flag) {
        classRelevanceAdvisory = flag;
    }
    
    boolean isObjectClassRelevanceAdvisory() {
        return classRelevanceAdvisory;
    }
    
    /**
     * Turning the advisory on runs the scope-entry pass over every instance. Discovered attributes
     * that became relevant but were not yet flagged in scope are reported; attributes already
     * flagged are not reported again. Turning it off changes only the flag.
     */
    synchronized void setAttributeScopeAdvisory(boolean flag) throws RTIinternalError
    {
        attributeScopeAdvisory = flag;
        if (attributeScopeAdvisory) {
            Iterator itr = _federation.objectInstanceIterator();
            while (itr.hasNext()) {
                notifyInstance(_federation.nextObjectInstance(itr));
            }
        }
    }
    
    boolean isAttributeScopeAdvisory() {
        return attributeScopeAdvisory;
    }

    void setInteractionRelevanceAdvisory(boolean flag) {
        interactionRelevanceAdvisory = flag;
    } 
    
    boolean isInteractionRelevanceAdvisory() {
        return interactionRelevanceAdvisory;
    } 

    /**
     * Every peer's enabled flag follows the argument first, then this federate's own grantPending
     * flag.
     */
    void propagateTimeRegulation(boolean enabled) {
        Iterator itr = Arrays.asList(_federation.getFederates()).iterator();
        while (itr.hasNext()) {
            PeerFederate next = (PeerFederate)itr.next();
            next.setEnabled(enabled);
        }
        setGrantPending(enabled);
    }
    
    /**
     * Only a false-to-true change triggers sendAllObjects, which asks for updates of every owned
     * attribute some peer wants. Setting true when already true, or setting false, only stores the
     * flag.
     */
    void setGrantPending(boolean flag) {
        boolean changed = ! grantPending && flag;
        grantPending = flag;
        if (changed) {
            sendAllObjects();
        }
    }
    
    boolean isGrantPendingObjects() {
        return grantPending;
    }

    void propagateRegionFiltering(boolean enabled) {
        Iterator itr = Arrays.asList(_federation.getFederates()).iterator();
        while (itr.hasNext()) {
            PeerFederate next = (PeerFederate)itr.next();
            next.setRegionFiltering(enabled);
        }
        setRegionFiltering(enabled);
    }
    
    /**
     * The MOM registry is refreshed only when the value actually changes.
     */
    void setRegionFiltering(boolean flag) 
    {
        boolean changed = regionFiltering != flag;
        System.out.println("changed = " + changed);
        regionFiltering = flag;
        if (changed) {
            getMomFederate().refreshRegionFiltering();
        }
    }
    
    /** A send goes once over multicast instead of once per peer: best effort, to more than one peer. */
    boolean isMulticastPreferred(int recipients, LogicalTime time, TransportationType type)
    {
        return isPeerEnabled() && recipients > 1 && TransportationType.HLA_BEST_EFFORT.equals(type);
    }

    boolean isRegionFiltering() 
    {
        return regionFiltering;
    }

    /**
     * At delivery, the class an interaction goes to is looked up again as in sendInteraction: the
     * nearest class this federate subscribes to, with a subscription matching the sent regions;
     * null drops it.
     */
    InteractionClass filterInteractionClass(InteractionClass interactionClass, RegionHandleSet regions,
        ParameterHandleValueMap parameters) {
        while (interactionClass != null && !interactionClass.isSubscribed(getFederateId())) {
            interactionClass = interactionClass.getSuperClass();
        }
        if (interactionClass != null && regions != null
            && interactionClass.findMatchingSubscriptionForRegions(getFederateId(), regions, _federation) == null) {
            return null;
        }
        return interactionClass;
    }

    Region getRegion(Integer regionId) 
    {
        return _federation.findRegion(regionId);
    }
    
    /**
     * Every attribute's scope and update flags are cleared first, so the scope and relevance
     * passes after discovery start fresh. classId is the subscribed class found by refreshInstance
     * and may be a superclass of the registered class. The instance is recorded and the peers told
     * before the discover callback is queued; an unknown class is printed and nothing is
     * discovered.
     */
    private void announceDiscovery(ObjectInstance instance, Integer classId) 
    {
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);
            attribute.setInScope(false); attribute.setUpdatesOn(false);
        }

        try {
            ObjectClass objectClass = _federation.getObjectClass(classId);
            instance.setObjectClass(objectClass);
            instance._discovered = true;
            addDiscoveredObject(instance.getObjectId(), objectClass.getClassId());
            
            enqueueCallback(new DiscoverObjectInstanceCallback(instance.getHandle(), objectClass.getHandle(), instance.getName()));
        }
        catch (ObjectClassNotDefined e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only remotely owned attributes count. The instance matches when one of them has a region
     * association for this federate at the given class whose region the attribute needs updates
     * for.
     */
    private boolean hasMatchingSubscription(ObjectInstance instance, ObjectClass objectClass) 
    {
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);

            if (!attribute.isOwnedRemotely()) {
                continue;
            }

            Iterator itr2 = attribute.getAttributeClass().getRegionAssociations(getFederateId()).iterator();
            while (itr2.hasNext()) {
                RegionAssociation association = (RegionAssociation)itr2.next();
                if (association.getClassId().equals(objectClass.getClassId()) && attribute.needsUpdateFor(association.getRegion()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Deleted and already discovered instances are skipped. The class walk stops at the nearest
     * class this federate subscribes to: an instance registered as A.B.C under a subscription to
     * A.B is discovered as A.B. With no subscribed ancestor, nothing happens.
     */
    synchronized void refreshInstance(ObjectInstance instance) 
    {
        if (instance.isDeleted()) {
            return;
        }
        
        if (isDiscovered(instance.getObjectId())) {
            return;
        }
        
        ObjectClass classDetected = instance.getObjectClass();
        while (classDetected != null) {
            if (classDetected.isSubscribedByFederate(getFederateId())) {
                break;
            } else {
                classDetected = classDetected.getSuperClass();
            }
        }
        
        if (classDetected != null) {
            if (hasMatchingSubscription(instance, classDetected)) {
                announceDiscovery(instance, classDetected.getClassId());
            }
        }
    }
    
    /**
     * After region modifications are committed: discovery, scope entry and exit, relevance flags
     * set, relevance flags cleared, subscriber counts updated.
     */
    synchronized void requestDiscoverCheck()
    {
        discoverAllObjects();
        refreshAllObjectStates();
        refreshAllObjects();
        clearAllObjects();
        sendAllObjectUpdates();
    }

    synchronized void discoverAllObjects() 
    {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            refreshInstance(instance);
        }
    }
    
    /**
     * The instance is forgotten and all its attributes are put out of scope. Discovery is then
     * tried again at once, because the current subscriptions may still match at another class.
     */
    synchronized void removeObject(ObjectInstance instance) 
    {
        instance._discovered = false;
        discoveredObjects.remove(instance.getObjectId());
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);
            attribute.setInScope(false);
        }
        refreshInstance(instance);
        
        // Notify the other federates if the instance has not been rediscovered
        if (! isDiscovered(instance.getObjectId())) {
            // When rediscovery did not happen, the peers get class id 0, the same value
            // removeDiscoveredObject sends. When it did happen, announceDiscovery has already sent
            // the new class.
            Iterator itr2 = Arrays.asList(_federation.getFederates()).iterator();
            while (itr2.hasNext()) {
                PeerFederate remoteCache = (PeerFederate)itr2.next();
                remoteCache.requestSync(getFederateId(), 
                    instance.getObjectId(), new Integer(0));
            }
        }
        
        notifyInstance(instance);
    }

   
    /**
     * The local set changes first. Then every federate in the federation gets a requestSync
     * carrying this federate, the instance and the discovered class.
     */
    synchronized void addDiscoveredObject(Integer objectId, Integer classId) 
    {
        discoveredObjects.add(objectId);
        Iterator itr = Arrays.asList(_federation.getFederates()).iterator();
        while (itr.hasNext()) {
            PeerFederate remoteCache = (PeerFederate)itr.next();
            remoteCache.requestSync(getFederateId(), objectId, classId);
        }
    }

    synchronized void removeDiscoveredObject(Integer objectHandle) 
    {
        discoveredObjects.remove(objectHandle);
        Iterator itr = Arrays.asList(_federation.getFederates()).iterator();
        while (itr.hasNext()) {
            PeerFederate remoteCache = (PeerFederate)itr.next();
            remoteCache.requestSync(getFederateId(), objectHandle, new Integer(0));
        }
    }

    boolean isDiscovered(Integer objectId) 
    {
        return discoveredObjects.contains(objectId);
    }
    
    /**
     * Unlike getObjectInstance, this yields false for a deleted or undiscovered instance instead
     * of throwing.
     */
    boolean isObjectKnown(Integer instanceId) {
        boolean known = isDiscovered(instanceId);
        if (known) {
            ObjectInstance instance = _federation.getObjectInstance(instanceId);
            if (instance.isDeleted()) {
                known = false;
            }        
        }
        return known;
    }
    
    /**
     * Undiscovered ids and discovered-but-deleted ids throw with different messages.
     */
    ObjectInstance getObjectInstance(Integer objectId) throws ObjectInstanceNotKnown 
    {
        if (isDiscovered(objectId)) {
            ObjectInstance instance = _federation.requireObjectInstance(objectId);
            if (instance.isDeleted()) {
                throw new ObjectInstanceNotKnown("Unknown object id "
                    + objectId + " (909151007)");
            } else {
                return instance;
            }
        } else {
            throw new ObjectInstanceNotKnown("Unknown object id "
                + objectId + " (909151008)");
        }
    }
    
    /**
     * The name is resolved in the federation first. The instance must then be discovered here and
     * not deleted.
     */
    ObjectInstance findObjectInstanceByName(String name) throws ObjectInstanceNotKnown {
        ObjectInstance instance = _federation.requireObjectInstanceByName(name);
        if (isDiscovered(instance.getObjectId())) {
            if (instance.isDeleted()) {
                throw new ObjectInstanceNotKnown("Unknown object name "
                    + name + " (909151009)");
            } else {
                return instance;
            }
        } else {
            throw new ObjectInstanceNotKnown("Unknown object name "
                + name + " (909151010)");
        }
    }
    
    boolean isNameReserved(String name) {
        return registeredNames.contains(name);
    }
    
    /** The CRC reserved the name: it is recorded and the success callback queued. */
    void registerName(String name) {
        registeredNames.add(name);
        enqueueCallback(new ObjectInstanceNameReservationSucceededCallback(name));
    }

    /** The success callback records its name as it runs (it queues no callback again). */
    public void setFederateName(String name) {
        registeredNames.add(name);
    }
    
    /**
     * The name is not recorded; only the failure callback is queued.
     */
    void sendNameEvent(String name) {
        enqueueCallback(new ObjectInstanceNameReservationFailedCallback(name));
    }
    
    /**
     * A known instance id is ignored. The level is recorded before the instance is registered, so
     * setAttributeLevel finds no instance yet and skips its relevance passes. Discovery and scope
     * entry then run on the newly registered instance.
     */
    synchronized void registerObjectInstance(Integer classId, String label, Integer instanceId, Integer objectOwner, AttributeHandleSetImpl attributes,
		boolean remote) 
    {
        try {
	    	if(_federation.getObjectInstance(instanceId) != null)
	    		return; // instance already registered
	    	
	     	ObjectClass objectClass = _federation.getObjectClass(classId);
	        ObjectInstance instance = new ObjectInstance(objectClass, instanceId, label, objectOwner, attributes, remote);
	        setAttributeLevel(objectOwner, instanceId, classId);
	        _federation.registerObjectInstance(instanceId, instance);
	        refreshInstance(instance);
	        notifyInstance(instance);
        }
        catch (ObjectClassNotDefined e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Works like registerObjectInstance, except the region associations are added before the
     * discovery check so that hasMatchingSubscription sees them.
     */
    synchronized void registerObjectInstanceWithRegions(Integer classId, String label, Integer instanceId, 
		Integer objectOwner, AttributeHandleSetImpl attributes, AttributeSetRegionSetPairListImpl regions, boolean remote) 
    {
        try {
	    	if(_federation.getObjectInstance(instanceId) != null) {
                 System.out.println("MyFederate.newInstance: instance already registered.");
	    		 return; // instance already registered
            }
	    	
	     	ObjectClass objectClass = _federation.getObjectClass(classId);
	        ObjectInstance instance = new ObjectInstance(objectClass, instanceId, label, objectOwner, attributes, remote);
	        setAttributeLevel(objectOwner, instanceId, classId);
	        _federation.registerObjectInstance(instanceId, instance);
	        
	        Iterator itr2 = regions.iterator();
	        while (itr2.hasNext()) {
	            AttributeRegionAssociation element = (AttributeRegionAssociation)itr2.next();
	            AttributeHandleSet attrHandles = element.ahset;
	            RegionHandleSetImpl assRegions = (RegionHandleSetImpl)element.rhset;
	            Iterator itr3 = attrHandles.iterator();
	            while(itr3.hasNext()) {
	                AttributeHandleImpl ah = (AttributeHandleImpl)itr3.next();
	                Attribute ba = instance.getAttribute(ah, _federation.getFdd());
	                ba.addAssociatedRegions(assRegions, this);
	            }
	        }
	        
	        refreshInstance(instance);
	        notifyInstance(instance);

        }
        catch (ObjectClassNotDefined e) {
            e.printStackTrace();
	    } catch (AttributeNotDefined e) {
	        e.printStackTrace();
	    }
    }
    
    /**
     * Level 0 removes the entry, so getAttributeLevel returns null and hasUpdateMatch treats that
     * federate as having no interest in the instance. When the instance exists, the relevance
     * turn-on, turn-off and interest-count passes run for it in that order.
     */
    synchronized void setAttributeLevel(Integer federateHandle, Integer instanceId, Integer level) 
    {
        HashMap attributeMap = (HashMap)objectAttributeMap.get(federateHandle);
        if (attributeMap == null) {
            attributeMap = new HashMap();
            objectAttributeMap.put(federateHandle, attributeMap);
        }

        if (level.intValue() != 0) {
            attributeMap.put(instanceId, level);
        } else {
            attributeMap.remove(instanceId);
        }
        
        ObjectInstance instance = _federation.getObjectInstance(instanceId);

        if (instance != null) {
            storeInstance(instance, false);
            updateDeleteState(instance);
            notifyInstance(instance, false);
        }
    }    

    /**
     * Null when the federate has no map or its map has no entry for the instance.
     */
    Integer getAttributeLevel(Integer federateHandle, Integer instanceId) 
    {
        HashMap attributeMap = (HashMap)objectAttributeMap.get(federateHandle);
        if (attributeMap == null) {
            return null;
        }
        
        return (Integer)attributeMap.get(instanceId);
    }
    
    /**
     * Queues a DeleteObjectEvent for an existing, undeleted instance; handle 0 means no retraction
     * handle. For timestamped order, the send count is passed to the central link's
     * reportMessageReceived even when nothing was queued.
     */
    synchronized void sendTimedUpdate(Integer objectId, LogicalTime time, OrderType orderType, 
		byte[] tag, int handle, int tag1, long sendCountLocal) {
        ObjectInstance instance = _federation.getObjectInstance(objectId);

        if (instance != null && instance.isDeleted() == false) {
            enqueue(new DeleteObjectEvent(instance, tag, orderType, time, handle != 0 ? new MessageRetractionHandleImpl(handle) : null), sendCountLocal, orderType);
        }
        if(orderType.equals(OrderType.TIMESTAMP)) {
            reportMessageLost(sendCountLocal);
        }
    }

    /**
     * For each requested dimension, the region's own range is used when the region has that
     * dimension; otherwise the dimension's default range is used when one exists, and failing both
     * the dimension is left out. A missing-dimension exception is printed and null is returned.
     */
    ConveyedRegion computeRegionBounds(Region region, DimensionHandleSet handles) {
        try {
            DimensionHandleSet regionHandles = region.getDimensionHandleSet();
            ConveyedRegion boundHandle = new ConveyedRegion(region);
    
            Iterator itr = handles.iterator();
            while (itr.hasNext()) {
                DimensionHandleImpl dimension = (DimensionHandleImpl)itr.next();
                Dimension2 regionInfo = _federation.getDimension(dimension);
                if (regionHandles.contains(dimension)) {
                    RangeBounds range = region.getRangeBounds(dimension);
                    boundHandle.setRange(dimension, range.lower, range.upper);
                } else if (regionInfo.hasDefaultLowerBound()) {
                    boundHandle.setRange(dimension, regionInfo.getDefaultLowerBound(), regionInfo.getDefaultUpperBound());
                }
            }
            return boundHandle;
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Elements are taken as Region objects, and each is bounded over the given dimensions.
     */
    RegionHandleSet mapRegionsToBounds(RegionHandleSet regions, DimensionHandleSet handles) {
        RegionHandleSet conveyedRegions = new RegionHandleSetImpl();
        Iterator itr = regions.iterator();
        while (itr.hasNext()) {
            Region region = (Region)itr.next();
            conveyedRegions.add(computeRegionBounds(region, handles));
        }
        return conveyedRegions;
    }
    
    /**
     * Bounds the attribute's associated regions over the dimensions of its attribute class.
     */
    RegionHandleSet getRegionsForAttribute(Attribute ba) {
        AttributeClass attributeInfo = ba.getAttributeClass();
        HashSet set = new HashSet();
        ba.copyRegionsTo(set);
        DimensionHandleSetImpl dimensions = attributeInfo.getDimensionHandleSet();
        RegionHandleSet regionBoundList = new RegionHandleSetImpl();
        Iterator itr = set.iterator();
        while(itr.hasNext()) {
            Region region = (Region)itr.next();
            regionBoundList.add(computeRegionBounds(region, dimensions));
        }
        return regionBoundList;
    }
    
    /**
     * Null regions give an empty set. Each handle is resolved to a Region before it is bounded
     * over the interaction class's dimensions.
     */
    RegionHandleSet mapRegionsForClass(RegionHandleSet regions, InteractionClass interactionClass) {
        DimensionHandleSetImpl handles = interactionClass.getDimensionHandleSet();
        RegionHandleSet conveyedRegions = new RegionHandleSetImpl();
        if(regions != null) {
            Iterator itr = regions.iterator();
            while (itr.hasNext()) {
                RegionHandleImpl regionImpl = (RegionHandleImpl)itr.next();
                Region region = _federation.getRegionById(regionImpl.toInteger());
                conveyedRegions.add(computeRegionBounds(region, handles));
            }
        }
        return conveyedRegions;
    }
    
    /**
     * Attributes this federate does not subscribe to for the instance are dropped first. Without
     * region filtering, the rest go in one reflection, or none if empty. With filtering,
     * attributes of dimensionless classes share one reflection without regions, and the others are
     * grouped under their conveyed region set as the MultiValueMap key, one reflection per key
     * carrying those regions. The finally block reports a timestamped send count even when the
     * instance is unknown.
     */
    synchronized void sendUpdateWithRegions(Integer objectId, Map attributes, 
        LogicalTime time, OrderType orderType, byte[] tag, int handle, int tag1, long sendCount, 
        TransportationType type) 
    {
        try {
            ObjectInstance instance = _federation.getObjectInstance(objectId);
            if (instance == null) {
                return;
            }
            HashAttributeHandleValueMap attrAll = new HashAttributeHandleValueMap();
            Iterator itr = attributes.entrySet().iterator();
            while(itr.hasNext()) {
                Map.Entry p = (Map.Entry)itr.next();
                Attribute as = instance.getAttribute((AttributeHandleImpl)p.getKey(), _federation.getFdd());
                boolean check = as.checkSubscription(getFederateId(), instance);
                if (check) {
    	            attrAll.put(p.getKey(), p.getValue());
                }
            }
            if(regionFiltering) {
                HashSet none = new HashSet();
                HashSet all = new HashSet();
                MultiValueMap rmap = new MultiValueMap();
                Iterator itr2 = attrAll.keySet().iterator();
                while (itr2.hasNext()) {
                    AttributeHandleImpl ah = (AttributeHandleImpl)itr2.next();
                    Attribute as = instance.getAttribute(ah, _federation.getFdd());
                    if (as.getAttributeClass().getDimensionHandleSet().isEmpty()) {
                        none.add(ah);
                    } else {
                        RegionHandleSet regions = getRegionsForAttribute(as);
                        rmap.put(regions, ah);
                    }
                }
                if(!none.isEmpty()) {
                    HashAttributeHandleValueMap attrNo = new HashAttributeHandleValueMap();
                    itr2 = none.iterator();
                    while(itr2.hasNext()) {
                        AttributeHandleImpl ah = (AttributeHandleImpl)itr2.next();
                        attrNo.put(ah, attrAll.get(ah));
                    }
                    enqueue(new ReflectAttributeValuesMessage(instance, attrNo, tag,
                        orderType, type, time, handle != 0 ? new MessageRetractionHandleImpl(handle) : null, null), sendCount, orderType);
                }
                if(!all.isEmpty()) {
                    HashAttributeHandleValueMap attrOK = new HashAttributeHandleValueMap();
                    itr2 = all.iterator();
                    while(itr2.hasNext()) {
                        AttributeHandleImpl ah = (AttributeHandleImpl)itr2.next();
                        attrOK.put(ah, attrAll.get(ah));
                    }
                    enqueue(new ReflectAttributeValuesMessage(instance, attrOK, tag,
                        orderType, type, time, handle != 0 ? new MessageRetractionHandleImpl(handle) : null, null), sendCount, orderType);
                }
                itr2 = rmap.getEntries().iterator();
                while(itr2.hasNext()) {
                    Map.Entry e = (Map.Entry)itr2.next();
                    RegionHandleSet regions = (RegionHandleSet)e.getKey();
                    HashSet all2 = (HashSet)e.getValue();
                    HashAttributeHandleValueMap attrOK = new HashAttributeHandleValueMap();
                    Iterator itr3 = all2.iterator();
                    while(itr3.hasNext()) {
                        AttributeHandleImpl ah = (AttributeHandleImpl)itr3.next();
                        attrOK.put(ah, attrAll.get(ah));
                    }
                    enqueue(new ReflectAttributeValuesMessage(instance, attrOK, tag,
                        orderType, type, time, handle != 0 ? new MessageRetractionHandleImpl(handle) : null, regions), sendCount, orderType);
                }
            }
            else {
                if(attrAll.size() != 0) {
                    enqueue(new ReflectAttributeValuesMessage(instance, attrAll, tag,
                        orderType, type, time, handle != 0 ? new MessageRetractionHandleImpl(handle) : null, null), sendCount, orderType);
                }
            }
        }
        catch (AttributeNotDefined e) {
            e.printStackTrace();
        }
        finally {
            if(orderType.equals(OrderType.TIMESTAMP)) {
                reportMessageLost(sendCount);
            }
        }
    }
    
    /**
     * Every listed update this federate subscribes to goes into one reflection. On the thread
     * running processPending it is processed directly; on any other thread it is queued with send
     * count 0. A timestamped receipt is reported with count 0 as well.
     */
    synchronized void sendUpdateForRegions(Integer objectId, List attributes, 
        LogicalTime time, OrderType orderType, byte[] tag, int handle, int tag1, TransportationType type) 
    {
        try {
        ObjectInstance instance = _federation.requireObjectInstance(objectId);
        HashAttributeHandleValueMap attrOK = new HashAttributeHandleValueMap();
        Iterator itr2 = attributes.iterator();
        while(itr2.hasNext()) {
            AttributeUpdate p = (AttributeUpdate)itr2.next();
            boolean check = p.attribute.checkSubscription(getFederateId(), instance);
            if (check) {
    	        attrOK.put(p.handle, p.value);
            }
        }
        if (attrOK.size() != 0) {
            QueuedMessage reflect = new ReflectAttributeValuesMessage(instance, attrOK, tag,
                orderType, type, time, handle != 0 ? new MessageRetractionHandleImpl(handle) : null, null);
            if(Thread.currentThread() == servicingThread) {
                try {
                    reflect.process(this, false);
                } 
                catch (SaveInProgress e) {
                    e.printStackTrace();
                }
            } else {
                enqueue(reflect, 0L, orderType);
            }
        }
        }
        catch (ObjectInstanceNotKnown e) {
            e.printStackTrace();
        }
        finally {
		    if(orderType.equals(OrderType.TIMESTAMP))
		    {
		        reportMessageLost(0L);
		    }
        }
    }

    /**
     * Wraps the attributes in one association with region id 0 and delegates to sendRegionUpdate.
     */
    synchronized void sendAttributeUpdate(Integer classId, AttributeHandleSetImpl attributes, byte[] tag) throws RTIinternalError {
        RegionHandleSetImpl regions = new RegionHandleSetImpl(new int[] {0});
        AttributeSetRegionSetPairList associations = new AttributeSetRegionSetPairListImpl();
        associations.add(new AttributeRegionAssociation(attributes, regions));
        sendRegionUpdate(classId, associations, tag);
    }

    /**
     * Applies to every instance of the class or its subclasses. The manager and registry instances
     * also update themselves. The callback asks only for attributes this federate owns, MOM ones
     * aside, that can associate with at least one listed region.
     */
    synchronized void sendRegionUpdate(Integer classId, AttributeSetRegionSetPairList attributes, byte[] tag) throws RTIinternalError 
    {
        try {
            ObjectClass objectClass = _federation.getObjectClass(classId);
            Iterator itr = _federation.objectInstanceIterator();
            while (itr.hasNext()) {
                ObjectInstance instance = _federation.nextObjectInstance(itr);
                if (instance.getObjectClass().isSelfOrSuperclass(objectClass)) {
                    // The MOM instances provide their own values, then still go through the
                    // owned-attribute check below.
                    if(instance.getObjectId().equals(managerFederation.getObjectInstanceId())) {
                        managerFederation.provideAttributeValues(attributes);
                    }
                    if(instance.getObjectId().equals(localRegistry.getObjectInstanceId())) {
                        localRegistry.provideAttributeValues(attributes);
                    }
                    AttributeHandleSetImpl relevantAttributes = new AttributeHandleSetImpl();
                    Iterator itr2 = attributes.iterator();
                    while(itr2.hasNext()) {
                        AttributeRegionAssociation association = (AttributeRegionAssociation)itr2.next();
                        AttributeHandleSet attrHandles = association.ahset;
                        RegionHandleSet regionSet = association.rhset;
                        Iterator itr3 = attrHandles.iterator();
                        while(itr3.hasNext()) {
                           AttributeHandleImpl ah = (AttributeHandleImpl)itr3.next();
                            Attribute ba = instance.findAttribute(ah, _federation.getFdd());
                            Iterator itr4 = regionSet.iterator();
                            while(itr4.hasNext()) {
                                RegionHandleImpl regionHandleImpl = (RegionHandleImpl)itr4.next();
                                Region regionDetected = _federation.findRegion(regionHandleImpl.toInteger());
                                if(ba.isOwned() && !ba.isPredefinedMOM() && ba.needsUpdateFor(regionDetected)) {
                                    relevantAttributes.addHandle(ah);
                                }
                            }
                        }
                    }
                    if (!relevantAttributes.isEmpty()) {
                        enqueueCallback(new ProvideAttributeUpdateCallback(instance.getHandle(), relevantAttributes, tag));
                    }
                }
            }
        } catch (RTIexception re) {
            throw new RTIinternalError("requestClassUpdateWithRegions " + re.getMessage() + " (909151012)");
        }
    }    
    
    /**
     * An unknown instance is ignored. Only attributes this federate owns, MOM ones aside, are
     * requested in the callback.
     */
    synchronized void sendOwnUUpdate(Integer objectId, AttributeHandleSetImpl attributes,
        byte[] tag) 
    {
        ObjectInstance instance = _federation.getObjectInstance(objectId);
        if (instance == null) {
            return;
        }
        if(managerFederation == null) {
            System.out.println("getMomFederation() == null");
        }
        // The MOM federation and registry instances answer from their own values before the
        // callback is considered.
        if(objectId.equals(managerFederation.getObjectInstanceId())) {
            managerFederation.provideAttributeValues(attributes);
        }
        else if(objectId.equals(getMomFederate().getObjectInstanceId())) {
            getMomFederate().provideAttributeValues(attributes);
        }
        AttributeHandleSetImpl ouwn = new AttributeHandleSetImpl();
        Iterator itr = attributes.iterator();
        while(itr.hasNext()) {
            AttributeHandleImpl ah = (AttributeHandleImpl)itr.next();
            Integer attributeId = ah.toHandle();
            Attribute as = instance.findAttribute(attributeId, _federation.getFdd());
            if(as.isOwned() && !as.isPredefinedMOM()) {
                ouwn.addBoxedId(attributeId);
            }
        }
        if (!ouwn.isEmpty()) {
            enqueueCallback(new ProvideAttributeUpdateCallback(instance.getHandle(), ouwn, tag));
        }
    }

    /**
     * Self-included classes go to the local registry before, and regardless of, this federate's
     * subscription. Delivery then uses the nearest subscribed class, and when regions are given a
     * subscription must match them. Parameters outside that class and its ancestors are dropped:
     * an interaction sent as A.B.C with p defined in A and q in A.B.C reaches a subscriber to A.B
     * with only p. Errors are printed, and a timestamped receipt is always reported.
     */
    synchronized void sendInteraction(Integer interactionId, ParameterHandleValueMapImpl pairs, 
        LogicalTime time, OrderType orderType, byte[] tag, RegionHandleSet regions, int handle, int tag1,
        long sendCountLocal, TransportationType type) {
        try {
            InteractionClass interactionClass = _federation.getInteractionClass(interactionId);
            
            if (interactionClass.isSelfIncluded()) {
                localRegistry.receiveInteraction(interactionClass, pairs);
            }
            
            InteractionClass interactionDetected = interactionClass;
            while (interactionDetected != null) {
                if (interactionDetected.isSubscribed(getFederateId())) {
                    break;
                } else {
                    interactionDetected = interactionDetected.getSuperClass();
                }
            }
            if(interactionDetected == null) {
                return;
            }
            if(regions != null) {
                // look for matching subscription
                Object matchingSub = interactionDetected.findMatchingSubscriptionForRegions(getFederateId(), regions, _federation);
                if(matchingSub == null) return;
            }
            ParameterHandleValueMapImpl pairsCopy = new ParameterHandleValueMapImpl();
            
            // Select parameters only from visible attributes
            for (InteractionClass subClass = interactionDetected; 
                subClass != null; subClass = subClass.getSuperClass()) {
		        Iterator itr = subClass.iterateParameters();
		        while (itr.hasNext()) {
		            ParameterHandleImpl key = subClass.nextAttribute(itr).getParameterHandle();
		            if (pairs.containsKey(key)) {
                        pairsCopy.put(key, pairs.get(key));
		            }
		        }
            }
            
            // Map regions to dimension bounds
            RegionHandleSet conveyedRegions = null;
            // Region bounds are conveyed only with filtering on and when the detected class
            // reports a nonzero getAttributeCount; otherwise the message carries null regions.
            if(regionFiltering) {
                if(interactionDetected.getAttributeCount() != 0) {
                    conveyedRegions = mapRegionsForClass(regions, interactionDetected);
                }
            }
            
            queueInteraction(interactionDetected, interactionClass, pairsCopy,
               tag, orderType, type, time, handle, conveyedRegions, sendCountLocal);
        } 
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(orderType.equals(OrderType.TIMESTAMP)) {
                reportMessageLost(sendCountLocal);
            }
        }
    }
    
    /**
     * The message carries both the class it is delivered as and the class it was sent as; handle 0
     * means no retraction handle.
     */
    private void queueInteraction(InteractionClass interactionDetected, InteractionClass actualInteraction,
        ParameterHandleValueMapImpl pairsCopy, byte[] tag, OrderType orderType, TransportationType type, 
        LogicalTime time, int handle1, RegionHandleSet conveyedRegions, long sendCountLocal) {
        QueuedMessage reflect = new ReceiveInteraction(interactionDetected, actualInteraction,
            pairsCopy, tag, orderType, type, time, handle1 != 0 ? new MessageRetractionHandleImpl(handle1) : null, conveyedRegions);
        enqueue(reflect, sendCountLocal, orderType);
    }

    /**
     * After the subscription changes, every class's pending entries are cleared and relevance is
     * recomputed for the class and its subclasses.
     */
    void updateSubscription(Integer fedCreator, Integer interactionClassId, Integer regionId, boolean active) 
        throws InteractionClassNotDefined 
    {
        InteractionClass interactionClass = _federation.getInteractionClass(interactionClassId);
        interactionClass.updateSubscription(fedCreator, getRegion(regionId), active);
   
        // clear the pending entries
        Iterator i = Arrays.asList(_federation.getInteractionClasses()).iterator();
        while (i.hasNext()) {
            InteractionClass aClass = (InteractionClass)i.next();
            aClass.clearPending();
        }
        
        notifyInteractionClass(interactionClass);
    }   
    
    /**
     * Removes the subscription despite its name, then clears pending entries and recomputes
     * relevance as updateSubscription does.
     */
    void subscribeInteractionSimple(Integer fedId, Integer interactionClassId, Integer regionId) 
    throws InteractionClassNotDefined 
    {
        InteractionClass interactionClass = _federation.getInteractionClass(interactionClassId);
        interactionClass.removeSubscription(fedId, getRegion(regionId));
        Iterator i = Arrays.asList(_federation.getInteractionClasses()).iterator();
        while (i.hasNext()) {
            InteractionClass aClass = (InteractionClass)i.next();
            aClass.clearPending();
        }
        notifyInteractionClass(interactionClass);
    }
    
    /**
     * After the regions are added, the passes run in this order: discovery, scope entry and exit,
     * relevance on, relevance off, then interest counts.
     */
    void registerRegionsForObject(Integer objectId, Integer objectHandle, AttributeSetRegionSetPairListImpl assList) 
        throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion 
    {
        ObjectInstance instance = _federation.requireObjectInstance(objectHandle);
    
        Iterator itr2 = assList.iterator();
        while (itr2.hasNext()) {
            AttributeRegionAssociation association = (AttributeRegionAssociation)itr2.next();
            AttributeHandleSet attrHandles = association.ahset;
            RegionHandleSetImpl regionSet = (RegionHandleSetImpl)association.rhset;
            Iterator itr3 = attrHandles.iterator();
            while(itr3.hasNext()) {
                AttributeHandleImpl ah = (AttributeHandleImpl)itr3.next();
                Attribute ba = instance.getAttribute(ah.toHandle(), _federation.getFdd());
                ba.addAssociatedRegions(regionSet, this);
            }
        }
        refreshInstance(instance);
        refreshObjectState(instance);
        storeInstance(instance, false);
        updateDeleteState(instance);
        notifyInstance(instance, false);
    }

   
    /**
     * Removes the listed regions from the listed attributes of the instance looked up by regionId,
     * then runs the same passes as registerRegionsForObject.
     */
    void associateRegions(Integer objectId, Integer regionId, AttributeSetRegionSetPairListImpl assList) 
        throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion 
    {
        ObjectInstance instance = _federation.requireObjectInstance(regionId);
    
        Iterator itr2 = assList.iterator();
        while (itr2.hasNext()) {
            AttributeRegionAssociation association = (AttributeRegionAssociation)itr2.next();
            AttributeHandleSet attrHandles = association.ahset;
            RegionHandleSetImpl regionSet = (RegionHandleSetImpl)association.rhset;
            Iterator itr3 = attrHandles.iterator();
            while(itr3.hasNext()) {
                AttributeHandleImpl ah = (AttributeHandleImpl)itr3.next();
                Attribute ba = instance.getAttribute(ah.toHandle(), _federation.getFdd());
                ba.removeAssociatedRegions(regionSet, this);
            }
        }
        refreshInstance(instance);
        refreshObjectState(instance);
        storeInstance(instance, false);
        updateDeleteState(instance);
        notifyInstance(instance, false);
    }

    /**
     * Only instances whose registered class is classId or one of its subclasses have their
     * attribute regions updated and their receivers renewed.
     */
    private void notifyRegionChange(ObjectInstance instance, Integer classId) 
    {
        ObjectClass objectClass = instance.getRegisterObjectClass();
        if(objectClass.isSelfOrSuperclassId(classId)) {

            Iterator itr = instance.attributeIterator();
            while (itr.hasNext()) {
                Attribute ba = instance.nextAttribute(itr);
                ba.invalidateCache();
                ba.cacheReceivers(this);
            }
        }
    }

    /**
     * Runs notifyRegionChange for every instance; only instances registered as classId or a
     * subclass are affected.
     */
    void notifySubscribed(Integer classId) 
    {
        Iterator itr = _federation.objectInstanceIterator();
        while(itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            notifyRegionChange(instance, classId);
        }
    }

    /**
     * After the subscriptions change: region updates and renewed receivers, so that an update sent
     * on an advisory queued below reaches the new subscriber, then class relevance for the class
     * and its subclasses, then relevance flags set and cleared, then subscriber counts. Lookup
     * failures become RTIinternalError.
     */
    void subscribeClassAttributes(Integer fedCreator, Integer classId, AttributeHandleSetImpl attributes, 
        Integer regionId, boolean passive) throws RTIinternalError {
        try {
            ObjectClass objectClass = _federation.getObjectClass(classId);
            Region region = getRegion(regionId);
            Iterator itr = attributes.iterator();
            while(itr.hasNext()) {
                AttributeHandleImpl ah = (AttributeHandleImpl)itr.next();
                objectClass.getAttribute(ah.toHandle()).addSubscription(_federation.getFdd(), fedCreator, classId, region, passive);
            }
            notifySubscribed(classId);
            checkInstancesOfClass(objectClass);
            notifyPublished(objectClass.getClassId());
            notifyUnpublished(objectClass.getClassId());
            notifyClassChanged(objectClass.getClassId());
        }
        catch (ObjectClassNotDefined e2) {
            throw new RTIinternalError("Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
        }
        catch (AttributeNotDefined e) {
            throw new RTIinternalError("Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
        }
    }
    
    /**
     * Here fedId names the object class. One subscription is added for every attribute and region
     * pair, then the same passes as subscribeClassAttributes run.
     */
    void subscribeClassAttributesWithRegions(Integer fedCreator, Integer fedId, AttributeSetRegionSetPairListImpl assList, boolean passive) 
    throws RTIinternalError {
        try {
            ObjectClass objectClass = _federation.getObjectClass(fedId);
            Iterator itr = assList.iterator();
            while (itr.hasNext()) {
                AttributeRegionAssociation association = (AttributeRegionAssociation)itr.next();
                AttributeHandleSetImpl attributes = (AttributeHandleSetImpl)association.ahset;
                RegionHandleSet regions = association.rhset;
                Iterator itr2 = attributes.iterator();
                while(itr2.hasNext()) {
                    AttributeHandleImpl ah = (AttributeHandleImpl)itr2.next();
                    AttributeClass attrInfo = objectClass.getAttribute(ah.toHandle());
                    Iterator itr3 = regions.iterator();
                    while(itr3.hasNext()) {
                        RegionHandleImpl regionHandleImpl = (RegionHandleImpl)itr3.next();
                        attrInfo.addSubscription(_federation.getFdd(), fedCreator, fedId, getRegion(regionHandleImpl.toInteger()), passive);
                    }
                }
            }
            notifySubscribed(fedId);
            checkInstancesOfClass(objectClass);
            notifyPublished(objectClass.getClassId());
            notifyUnpublished(objectClass.getClassId());
            notifyClassChanged(objectClass.getClassId());
        }
        catch (ObjectClassNotDefined e2) {
            throw new RTIinternalError("Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
        }
        catch (AttributeNotDefined e) {
            throw new RTIinternalError("Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
        }
    }
    
    /**
     * Removes fedCreator's subscription at the region from every attribute of the class that has
     * one. Class relevance, relevance off, interest counts and the region change then run.
     */
    void updateSubscriptionFlags(Integer fedCreator, Integer handle, Integer regionId, 
        boolean unsubscribe, boolean reportToAll) throws ObjectClassNotDefined, AttributeNotDefined, 
        RTIinternalError 
    {
        ObjectClass objectClass = _federation.getObjectClass(handle);
        Region region = getRegion(regionId);
        
        Iterator itr = objectClass.allAttributesIterator();
        while (itr.hasNext()) {
            AttributeClass attributeInfo = (AttributeClass)itr.next();
    
            Iterator subs = attributeInfo.getRegionAssociations(fedCreator).iterator();
            while(subs.hasNext()) {
                subs.next();
            }
            if (attributeInfo.findSubscription(fedCreator, handle, region) != null) {
                attributeInfo.removeSubscription(fedCreator, handle, region);
            }
            subs = attributeInfo.getRegionAssociations(fedCreator).iterator();
            while(subs.hasNext()) {
                subs.next();
            }
        }
        checkInstancesOfClass(objectClass);
        notifyUnpublished(objectClass.getClassId());
        notifyClassChanged(objectClass.getClassId());
        notifySubscribed(handle);
    }

    /**
     * The removal passes LocalRtiComponent.getLock() where the region overloads pass a Region;
     * sendClassRelevance looks subscriptions up with the same value.
     */
    void unsubscribeClassAttributes(Integer fedCreator, Integer classId, AttributeHandleSetImpl attributes) 
    throws RTIinternalError {
        try {
            ObjectClass objectClass = _federation.getObjectClass(classId);
            Iterator itr = attributes.iterator();
            while(itr.hasNext()) {
                AttributeHandleImpl ah = (AttributeHandleImpl)itr.next();
                AttributeClass attrInfo = objectClass.getAttribute(ah.toHandle());
                attrInfo.removeSubscription(fedCreator, classId, LocalRtiComponent.getLock());
            }
            checkInstancesOfClass(objectClass);
            notifyPublished(objectClass.getClassId());
            notifyUnpublished(objectClass.getClassId());
            notifyClassChanged(objectClass.getClassId());
            notifySubscribed(classId);
        }
        catch (ObjectClassNotDefined e2) {
                throw new RTIinternalError("Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
        }
        catch (AttributeNotDefined e) {
                throw new RTIinternalError("Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
        }
    }
    
    void unsubscribeClassAttributesWithRegions(Integer fedCreator, Integer fedId, AttributeSetRegionSetPairListImpl assList) 
    throws RTIinternalError 
    {
        try {
            ObjectClass objectClass = _federation.getObjectClass(fedId);
            Iterator itr = assList.iterator();
            while (itr.hasNext()) {
                AttributeRegionAssociation association = (AttributeRegionAssociation)itr.next();
                AttributeHandleSetImpl attributes = (AttributeHandleSetImpl)association.ahset;
                RegionHandleSet regions = association.rhset;
                Iterator itr2 = attributes.iterator();
                while(itr2.hasNext()) {
                    AttributeHandleImpl ah = (AttributeHandleImpl)itr2.next();
                    AttributeClass attrInfo = objectClass.getAttribute(ah.toHandle());
                    Iterator itr3 = regions.iterator();
                    while(itr3.hasNext()) {
                        RegionHandleImpl regionHandleImpl = (RegionHandleImpl)itr3.next();
                        attrInfo.removeSubscription(fedCreator, fedId, getRegion(regionHandleImpl.toInteger()));
                    }
                }
            }
            checkInstancesOfClass(objectClass);
            notifyPublished(objectClass.getClassId());
            notifyUnpublished(objectClass.getClassId());
            notifyClassChanged(objectClass.getClassId());
            notifySubscribed(fedId);
        }
        catch (ObjectClassNotDefined e2) {
            throw new RTIinternalError("Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
        }
        catch (AttributeNotDefined e) {
            throw new RTIinternalError("Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
        }
    }
    
    // disable or enable interactions
    private void updateClassSubscription(InteractionClass interactionClass, boolean flag) {
        // Acts only on a change. The turn-on or turn-off callback is queued only for a published
        // class with the interaction relevance advisory on, but the new flag is stored in every
        // case.
        if (interactionClass.isSubscribed() != flag) {
            if(interactionClass.isPublished() && isInteractionRelevanceAdvisory()) {
                if (flag) {
                    enqueueCallback(new TurnInteractionsOnCallback(interactionClass.getHandle()));
                } else {
                    enqueueCallback(new TurnInteractionsOffCallback(interactionClass.getHandle()));
                }
            }
            interactionClass.setSubscribed(flag);
        }
    }
    
    /**
     * A class is on when this federate publishes it and it is either self-included or actively
     * subscribed by another federate. An unpublished class is always off.
     */
    synchronized void notifyInteractionClass(InteractionClass actualClass) {        
        Iterator itr = Arrays.asList(_federation.getInteractionClasses()).iterator();
        while (itr.hasNext()) {
            InteractionClass interactionClass = (InteractionClass)itr.next();
            if (interactionClass.isSubclassOf(actualClass)) {
                boolean flag = false;
                if (interactionClass.isPublished()) {
                    if (interactionClass.isSelfIncluded() ||
                        interactionClass.hasActiveSubscriptionExcept(getFederateId())) {
                        flag = true;
                    }
                }
                updateClassSubscription(interactionClass, flag);
            }
        }
    }
  
    /**
     * Refreshes class relevance for every class whose isSelfOrSuperclass(target) holds, that is,
     * target and its subclasses.
     */
    void checkInstancesOfClass(ObjectClass target) 
    {
        Iterator itr = Arrays.asList(_federation.getObjectClasses()).iterator();
        while(itr.hasNext()) {

            ObjectClass objectClass = (ObjectClass)itr.next();
            if(!objectClass.isSelfOrSuperclass(target))
                continue;

            refreshObjectClassStatus(objectClass);
        }
    }

    void storeObjectClass(ObjectClass objectClass) {
        refreshObjectClassStatus(objectClass);
    }

    /**
     * Returns the nearest class at or above objectClass that federateId subscribes to, or null.
     */
    private ObjectClass findMatchingClass(ObjectClass objectClass, Integer federateId)
    {
        ObjectClass current = objectClass;
        while (current != null) {

            if (current.isSubscribedByFederate(federateId))
            {
                break;
            }

            current = current.getSuperClass();
        }
        return current;
    }

    /**
     * Flagged classes are skipped. The class becomes relevant when any federate in the list
     * subscribes, at its own nearest matching class, to an attribute that matches this federate.
     * The _federation lock keeps the list stable during the scan.
     */
    synchronized void refreshObjectClassStatus(ObjectClass clazz)
    {
        if (clazz.isMOMclass()) return;

        boolean newFlag = false;

        // The attributes this federate publishes on the class; a peer matching any one of them is
        // enough.
        HashSet compressedAttributeInfo = clazz.getPublishers(getFederateId());

        synchronized (_federation)
        {
            Iterator itr = Arrays.asList(_federation.getFederates()).iterator();
            federateLoop:
            while (itr.hasNext()) {
                PeerFederate next = (PeerFederate)itr.next();
                Integer nextHandle = next.getFederateId();

                // Each peer is checked at its own nearest subscribed class, so a peer that
                // subscribes only to a superclass still counts.
                ObjectClass newClass = findMatchingClass(clazz, nextHandle);

                if (newClass == null)
                {
                    continue;
                }

                Iterator itr2 = compressedAttributeInfo.iterator();

                while (itr2.hasNext()) {
                    AttributeClass aAttrInfo = (AttributeClass)itr2.next();

                    if (aAttrInfo.isSubscribedBy(nextHandle, newClass.getClassId())) {
                        newFlag = true;
                        break federateLoop;
                    }
                }
            }
        }

        // Callbacks go out only on a change, and only for a published class with the class
        // relevance advisory on; the flag is stored either way.
        if (clazz.isAdviseState() != newFlag)
        {
           if (clazz.isPublished() && isObjectClassRelevanceAdvisory()) {
                if(newFlag) {
                    enqueueCallback(new StartRegistrationCallback(clazz.getHandle()));
                }
                else {
                    enqueueCallback(new StopRegistrationForObjectClassCallback(clazz.getHandle()));
                }
            }
            clazz.setAdviseState(newFlag);
        }
    }

    /**
     * Matches this federate's associations against the registered class, not the discovered one.
     */
    private boolean isRelevantObjectAttr(ObjectInstance instance, Attribute attribute)
    {
        Integer objectClassHandle = instance.getRegisterObjectClass().getClassId();

        if (attribute.isOwned()) 
            return false;  // already owned

        if (!attribute.isOwnedRemotely()) 
            return false;  // not in the interest set

        if (!isDiscovered(instance.getObjectId())) 
            return false;

        Set userSubscriptions = attribute.getAttributeClass().getRegionAssociations(getFederateId());
        Iterator itr2 = userSubscriptions.iterator();
        while(itr2.hasNext()) {
            RegionAssociation subscriptionEntry = (RegionAssociation)itr2.next();
            if (subscriptionEntry.getClassId().equals(objectClassHandle) && attribute.needsUpdateFor(subscriptionEntry.getRegion())) {
                // this entry matches
                return true;
            }
        }

        return false;
    }

    /**
     * Only marks attributes in scope; taking them out is the job of
     * refreshInstance(ObjectInstance, boolean). notify may be null when no callback is wanted.
     */
    private void collectRelevantAttrs(ObjectInstance instance, AttributeHandleSetImpl notify)
    {
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);

            if (attribute.isInScope()) continue;

            if (isRelevantObjectAttr(instance, attribute))
            {
                attribute.setInScope(true);
                if (notify != null) notify.addHandle(attribute.getHandle());
            }
        }
    }
 
    /**
     * Undiscovered instances are ignored. With the scope advisory off, the flags are still set,
     * but no callback is queued.
     */
    synchronized void notifyInstance(ObjectInstance instance)
    {
        if (!isDiscovered(instance.getObjectId())) return;

        if (isAttributeScopeAdvisory()) {
            AttributeHandleSetImpl notify = new AttributeHandleSetImpl();
            collectRelevantAttrs(instance, notify);
            if (!notify.isEmpty()) {
                enqueueCallback(new AttributesInScopeCallback(instance.getHandle(), notify));
            }
        } else {
            collectRelevantAttrs(instance, null);
        }
    }

    /**
     * An in-scope attribute that is no longer relevant is taken out of scope. For either
     * newOwnershipFlag value, it is reported only when it is not owned here and this federate
     * subscribes to it at the registered class. The callback also needs the scope advisory.
     */
    synchronized void refreshInstance(ObjectInstance instance, boolean newOwnershipFlag)
    {
        AttributeHandleSetImpl notify = new AttributeHandleSetImpl();

        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);

            if (!attribute.isInScope()) continue;

            if (isRelevantObjectAttr(instance, attribute))
            {
                // still relevant, so ignore
            }
            else
            {
                attribute.setInScope(false);

                Integer objectClassHandle = instance.getRegisterObjectClass().getClassId();

                boolean assigned = attribute.getAttributeClass().hasSubscription(getFederateId(), objectClassHandle);

                if (! newOwnershipFlag) {

                    if (!attribute.isOwned()) 
                        if (assigned)
                            notify.addHandle(attribute.getHandle());
                    continue;
                }
                if(assigned) 
                    if (!attribute.isOwned()) 
                        notify.addHandle(attribute.getHandle());
            }
        }

        if (isAttributeScopeAdvisory() && !notify.isEmpty())
        {
            enqueueCallback(new AttributesOutOfScopeCallback(instance.getHandle(), notify));
        }
    }

    /**
     * Needs the class level that userId has recorded for the instance. Any active subscription at
     * that class whose region the attribute needs updates for is then a match.
     */
    private boolean hasUpdateMatch(ObjectInstance instance, Attribute attribute, Integer userId)
    {
        Integer foundClass = getAttributeLevel(userId, instance.getObjectId());

        if (foundClass == null) return false;

        Set userSubscriptions = attribute.getAttributeClass().getRegionAssociations(userId);
        Iterator itr2 = userSubscriptions.iterator();
        while(itr2.hasNext()) {
            RegionAssociation subscriptionEntry = (RegionAssociation)itr2.next();
            if (subscriptionEntry.isActiveSubscription() &&
                subscriptionEntry.getClassId().equals(foundClass) &&
                attribute.needsUpdateFor(subscriptionEntry.getRegion())) {
               return true;
            }
        }

        return false;
    }

    /**
     * Only locally owned attributes can match, and then any federate with an update match is
     * enough.
     */
    private boolean hasBaseMatch(ObjectInstance i, Attribute attr)
    {
        if (!attr.isOwned()) return false;

        Iterator itr = Arrays.asList(_federation.getFederates()).iterator();
        while (itr.hasNext()) {
            if (hasUpdateMatch(i, attr, ((PeerFederate)itr.next()).getFederateId()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts federates other than the owner that have an update match; owner id 0 gives 0. With
     * owner 2 and federates 1, 2 and 3, where 1 and 3 match, the count is 2.
     */
    private int countLocalMatches(ObjectInstance i, Attribute attr)
    {
        if (attr.getOwnerId().intValue() == 0) return 0;

        int count = 0;
        synchronized (_federation)
        {
            Iterator itr = Arrays.asList(_federation.getFederates()).iterator();
            while (itr.hasNext()) {

                PeerFederate next = (PeerFederate)itr.next();

                if (next.getFederateId().equals(attr.getOwnerId()))
                {
                    continue;  // skip owner
                }

                if (hasUpdateMatch(i, attr, next.getFederateId()))
                {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Only turns flags on, and attributes already on are skipped; clearAttributeMatches is the
     * turn-off counterpart.
     */
    private void updateAttributeStatus(ObjectInstance instance, AttributeHandleSetImpl notify)
    {
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);

            if (attribute.isUpdatesOn()) continue;

            if (hasBaseMatch(instance, attribute))
            {
                attribute.setUpdatesOn(true);
                if (notify != null) notify.addHandle(attribute.getHandle());
            }
        }
    }

    /**
     * The count is stored every time. After a drop from 2 to 1, a later rise back to 2 is reported
     * again, while 2 staying at 2 reports nothing.
     */
    private void updateAttributeCounts(ObjectInstance instance, AttributeHandleSetImpl notify)
    {
        // recompute the match counts, reporting owned attributes whose count grew
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);

            int count = countLocalMatches(instance, attribute);
            if (count > attribute.getInterestCount()) {
                if (notify != null && attribute.isOwned()) {
                    notify.addHandle(attribute.getHandle());
                }
            }
            attribute.setInterestCount(count);
        }
    }

    /**
     * Turns update flags on and, with the attribute relevance advisory, queues one turn-on
     * callback for the attributes turned on.
     */
    synchronized void storeInstance(ObjectInstance instance, boolean newOwnershipFlag)
    {
        if (isAttributeRelevanceAdvisory()) {
            AttributeHandleSetImpl notify = new AttributeHandleSetImpl();
            updateAttributeStatus(instance, notify);
            if (!notify.isEmpty() && isAttributeRelevanceAdvisory()) {
                enqueueCallback(new TurnUpdatesOnForObjectInstanceCallback(instance.getHandle(), notify));
            }
        }
        else {
            updateAttributeStatus(instance, null);
        }
    }

    /**
     * Runs the turn-on pass for instances registered as classId or a subclass.
     */
    synchronized void notifyPublished(Integer classId) 
    {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            if(instance.getRegisterObjectClass().isSelfOrSuperclassId(classId)) {
                storeInstance(instance, false);
            }
        }
    }

    synchronized void refreshAllObjects() {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            storeInstance(instance, false);
        }
    }

    /**
     * Runs when grantPending becomes true, so owners are asked for the values that remote
     * subscribers want.
     */
    synchronized void sendAllObjects() {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            sendObjectAttributeReport(instance);
        }
    }

    /**
     * Asks, with an empty tag, for every owned attribute that some federate other than its owner
     * matches.
     */
    synchronized void sendObjectAttributeReport(ObjectInstance instance) {
        AttributeHandleSetImpl notify = new AttributeHandleSetImpl();
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);
            if (attribute.isOwned() && countLocalMatches(instance, attribute) != 0) {
                notify.addHandle(attribute.getHandle());
            }
        }

        if (!notify.isEmpty()) {
            enqueueCallback(new ProvideAttributeUpdateCallback(instance.getHandle(), notify, ServiceLevelNames.EMPTY_BYTES));
        }

    }

    /**
     * An attribute stays on while some federate still matches. Otherwise it is turned off, and it
     * is reported when owned here.
     */
    private void clearAttributeMatches(ObjectInstance instance, AttributeHandleSetImpl notify)
    {
        Iterator itr = instance.attributeIterator();
        while (itr.hasNext()) {
            Attribute attribute = instance.nextAttribute(itr);

            if (!attribute.isUpdatesOn()) continue;  // already false

            if (hasBaseMatch(instance, attribute))
            {
            	// do nothing, still available from other federate
            }
            else
            {
                attribute.setUpdatesOn(false);

                if (notify != null && attribute.isOwned()) {
                    notify.addHandle(attribute.getHandle());
                }
            }
        }
    }

    /**
     * The turn-off counterpart of storeInstance.
     */
    synchronized void updateDeleteState(ObjectInstance instance) {

        if (isAttributeRelevanceAdvisory()) {
            AttributeHandleSetImpl notify = new AttributeHandleSetImpl();
            clearAttributeMatches(instance, notify);
            if (!notify.isEmpty()) {
                enqueueCallback(new TurnUpdatesOffForObjectInstanceCallback(instance.getHandle(), notify));
            }
        }
        else {
            clearAttributeMatches(instance, null);
        }
    }

    synchronized void notifyUnpublished(Integer classId) {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            if(instance.getRegisterObjectClass().isSelfOrSuperclassId(classId)) {
                updateDeleteState(instance);
            }
        }
    }

    synchronized void clearAllObjects() {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            updateDeleteState(instance);
        }
    }

    /**
     * Interest counts are always recomputed. A callback is queued only while grantPending is set
     * and doActiveProcessing is false, for owned attributes whose count grew.
     */
    synchronized void notifyInstance(ObjectInstance instance, boolean doActiveProcessing) {

        if(isGrantPendingObjects()) {

            AttributeHandleSetImpl notify = new AttributeHandleSetImpl();
            updateAttributeCounts(instance, notify);
            if (!notify.isEmpty() && !doActiveProcessing) {
                enqueueCallback(new ProvideAttributeUpdateCallback(instance.getHandle(), notify, ServiceLevelNames.EMPTY_BYTES));
            }
        } else {
            updateAttributeCounts(instance, null);
        }
    }

    synchronized void notifyClassChanged(Integer classId) {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            if(instance.getRegisterObjectClass().isSelfOrSuperclassId(classId)) {
                notifyInstance(instance, false);
            }
        }
    }

    synchronized void sendAllObjectUpdates() {
        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            notifyInstance(instance, false);
        }
    }

    /**
     * Timestamped messages go to the sorted set and are bound to the current time state;
     * everything else is appended to the FIFO list. Waiters are woken either way.
     */
    void enqueue(QueuedMessage message, long sendCountLocal, OrderType orderType) {
        if(orderType.equals(OrderType.TIMESTAMP)) {
            _messageQueueTSO.add(message);        
            getTimeState().bindTimeCallback(this, message);
            // Diagnostic only: a constrained federate received a timestamp earlier than its time
            // base. The message stays queued.
            if(isTimeConstrained() && message._theTime.compareTo(getTimeBase()) < 0) {
                System.out.println("Msg from "+(sendCountLocal >> 32)+" ts "+message._theTime+" received at fedTime "+getCurrentTime()+" with GALT "+getAvailableTime());
            }
        } else {
            _messageQueueFIFO.addLast(message);
        }
        notifyWaiters();
    }
    
    /**
     * Returns at once if notifyWaiters ran since the last wait; otherwise waits up to
     * timeCapMillis. The wakeup flag is cleared on the way out. Object.wait treats 0 as no time
     * limit, and evokeCallbacks never passes 0.
     */
    void waitForMessage(long timeCapMillis) throws InterruptedException {
        synchronized (timeLock) {
            waiting = true;
            if (! wakeupFlag) {
                timeLock.wait(timeCapMillis);
            }
            waiting = false;
            wakeupFlag = false;
        }
    }
    
    /**
     * The flag is set before the notify, so a wake that comes before the wait is not lost.
     */
    void notifyWaiters() {
        synchronized (timeLock) {
            wakeupFlag = true;
            timeLock.notifyAll();
        }
    }

    /**
     * Builds a request writer and peer for the new federate, adds it to the federation and creates
     * its regions, then writes this federate's state to dest. Region creation errors are printed;
     * any other failure becomes RTIinternalError.
     */
    synchronized void hello(Integer federateHandle, String name, Transport connection, String multicastAddress, int multicastPort, DataOutputStream dest) 
    throws RTIinternalError {
        try {
            RtiRequestWriter cache = new RtiRequestWriter(federateHandle, connection, _lrc.getUdpTransport(), InetAddress.getByName(multicastAddress), multicastPort, _messageClock);
            PeerFederate proxy = new PeerFederate(name, federateHandle, cache);
            _federation.addFederate(federateHandle, proxy);
            try {
                FederationOperations.createRegions(this, federateHandle);
            } 
            catch (RTIinternalError e) {
                e.printStackTrace();
            } 
            catch (RegionDoesNotContainSpecifiedDimension e) {
                e.printStackTrace();
            }
            writeFederateData(dest);
        } 
        catch (Exception e) {
            throw new RTIinternalError("hello failed (909151017)");
        }
    }
    
    /**
     * The section order must match applyStream: federate id, instances, regions, interaction
     * subscriptions, attribute subscriptions, then attribute region associations.
     */
    void writeFederateData(DataOutputStream out) throws IOException, RTIinternalError {
        out.writeInt(getFederateId());
        writeObjectInstances(out);
        writeRegions(out);
        writeInteractionSubscriptions(out);
        writeInteractionRelevance(out);
        writeObjectAttributes(out);
    }
    
    /**
     * An instance is sent when this federate registered it, its registered class is published, or
     * any of its attributes is owned here; deleted instances are skipped. The count comes first so
     * the reader knows how many records follow.
     */
    void writeObjectInstances(DataOutputStream out) throws IOException, RTIinternalError { 
        // Write object instances

        HashSet outgoingInstances = new HashSet();
        Iterator objectItr = _federation.objectInstanceIterator();
        while (objectItr.hasNext()) {
            ObjectInstance instance2 = _federation.nextObjectInstance(objectItr);
            if (instance2.isDeleted()) continue;
            if (instance2.getFederateId().equals(getFederateId()) || instance2.getRegisterObjectClass().isPublished()) {
                outgoingInstances.add(instance2);
            } else {
                Iterator itr = instance2.attributeIterator();
                while(itr.hasNext()) {
                    Attribute attributeState = instance2.nextAttribute(itr); 
                    if(attributeState.isOwned()) {
                       outgoingInstances.add(instance2);
                       break;
                    }
                }
            }
        }

        out.writeInt(outgoingInstances.size());

        Iterator itr2 = outgoingInstances.iterator();
        while (itr2.hasNext()) {
            ObjectInstance instance2 = (ObjectInstance)itr2.next();
            out.writeInt(instance2.getRegisterObjectClass().getClassId());
            out.writeUTF(instance2.getName());
            out.writeInt(instance2.getObjectId());
            // This federate's id is written as owner in every record, including instances
            // registered elsewhere.
            out.writeInt(getFederateId());
            out.writeBoolean(instance2.isLocalDeletion());

            AttributeHandleSetImpl outgoingAttributes = new AttributeHandleSetImpl();
            Iterator itr3 = instance2.attributeIterator();
            while(itr3.hasNext()) {
                Attribute attributeState = instance2.nextAttribute(itr3); 
                // Attributes owned here or remotely are listed; attributes owned by no one are
                // left out.
                if(attributeState.isOwned() || attributeState.isOwnedRemotely()) {
                    outgoingAttributes.addHandle(attributeState.getHandle());
                }
            }

            out.writeInt(outgoingAttributes.size());
            Iterator itr = outgoingAttributes.iterator();
            while(itr.hasNext()) {
                AttributeHandleImpl attributeHandle = (AttributeHandleImpl)itr.next(); 
                out.writeInt(attributeHandle.toHandle());
            }
        }
    }
    
    void writeRegions(DataOutputStream out) throws IOException, RTIinternalError {
        // Write regions
        _federation.writeRegions(out);
    }
    
    void readRegions(Integer sourceId, DataInputStream in) throws IOException, RTIinternalError {
        // Read regions
        _federation.readRegions(in);
    }

    
    /**
     * One record per subscription: region id, this federate's id, class id and active flag, in the
     * order readInteractions reads them.
     */
    void writeInteractionSubscriptions(DataOutputStream out) throws IOException, RTIinternalError {

        // Write interactions
        HashSet subscriptions = new HashSet();
        Iterator itr = Arrays.asList(_federation.getInteractionClasses()).iterator();
        while(itr.hasNext()) {
            InteractionClass interactionClass = (InteractionClass)itr.next();
            Set s = interactionClass.getSubscriptions(getFederateId());
            Iterator itr2 = s.iterator();
            while(itr2.hasNext()) {
                subscriptions.add((RegionAssociation)itr2.next());
            }
        }
        out.writeInt(subscriptions.size());
        Iterator itr2 = subscriptions.iterator();
        while(itr2.hasNext()) {
            RegionAssociation subscription = (RegionAssociation)itr2.next();
            out.writeInt(subscription.getRegion().getRegionId());
            out.writeInt(getFederateId());
            out.writeInt(subscription.getClassId());
            out.writeBoolean(subscription.isActiveSubscription());
        }
    }
    
    /**
     * Applies each record, clears every class's pending entries, then recomputes relevance from
     * HLAinteractionRoot down.
     */
    void readInteractions(Integer sourceId, DataInputStream in) 
        throws IOException, InteractionClassNotDefined, RTIinternalError {

        {
            int count = in.readInt();
            for(int i=0; i< count; ++i) {
                Integer regionHandle = new Integer(in.readInt());
                Integer subId = new Integer(in.readInt());
                Integer interactionHandle = new Integer(in.readInt());
                boolean active = in.readBoolean();
                _federation.getInteractionClass(interactionHandle).updateSubscription(subId, getRegion(regionHandle), active);
            }
    
            // clear the pending entries
            Iterator itr = Arrays.asList(_federation.getInteractionClasses()).iterator();
            while (itr.hasNext()) {
                InteractionClass aClass = (InteractionClass)itr.next();
                aClass.clearPending();
            }
    
            notifyInteractionClass(_federation.getInteractionClassByName("HLAinteractionRoot"));
        }
    }

    /**
     * For each object class: the class id, then, for each attribute this federate subscribes to,
     * the attribute id, the entry count, and a region id plus active flag per entry. -1 ends each
     * class and a final -1 ends the list. readObjectAttributeSubs reads this layout.
     */
    void writeInteractionRelevance(DataOutputStream dout) throws IOException, RTIinternalError {
        Iterator classItr = Arrays.asList(_federation.getObjectClasses()).iterator();
        while (classItr.hasNext()) {
            ObjectClass oclass = (ObjectClass)classItr.next();
            
            dout.writeInt(oclass.getClassId());    
                
            Iterator infoItr = oclass.allAttributesIterator();
            while (infoItr.hasNext()) {
                AttributeClass attributeInfo = (AttributeClass)infoItr.next();       
    
                Set subscriptions = attributeInfo.getRegionAssociations(getFederateId());
                if(subscriptions.isEmpty()) {
                    continue;
                }
                dout.writeInt(attributeInfo.getId());
                dout.writeInt(subscriptions.size());
                Iterator entryItr = subscriptions.iterator();
                while (entryItr.hasNext()) {
                    RegionAssociation entry = (RegionAssociation)entryItr.next();
                    Region region = entry.getRegion();
                    dout.writeInt(region.getRegionId());
                    dout.writeBoolean(entry.isActiveSubscription());
                }
            }
            
            dout.writeInt(-1);
        }
    
        dout.writeInt(-1);
    }
    
    /**
     * The instance id is written once, before its first written attribute. Each attribute then
     * gets its id, its region ids and -1. Another -1 ends each instance that wrote anything, and a
     * final -1 ends the list.
     */
    void writeObjectAttributes(DataOutputStream out) throws IOException, RTIinternalError {
        // Write object attribute associations
        Iterator itr = _federation.objectInstanceIterator();
        while(itr.hasNext()) {
            ObjectInstance oinst = _federation.nextObjectInstance(itr);
            if (oinst.isDeleted()) 
                continue;

            boolean written = false;
            Iterator attrItr = oinst.attributeIterator();
            while(attrItr.hasNext()) {
                Attribute ba = oinst.nextAttribute(attrItr);
                // && binds tighter than ||, so an attribute is written only when it has regions
                // and is either owned here or has owner id 1.
                if (!ba.isOwned() && ba.getOwnerId().intValue() != 1 || ba.getRegionCount() == 0)
                    continue;
                if (!written) {
                    out.writeInt(oinst.getObjectId());
                    written = true;
                }
                out.writeInt(ba.getHandle().getId());
                ba.writeRegionIds(out);
                out.writeInt(-1);
            }
            if(written) {
            	out.writeInt(-1);
            }
        }

        out.writeInt(-1);
    }
 
    /**
     * Regions not known here are skipped. Any exception is printed and reading stops; this is the
     * last section applyStream reads.
     */
    void readAttributeAssociations(Integer federateId, DataInputStream inPath) 
        throws IOException, ObjectInstanceNotKnown, AttributeNotDefined, RTIinternalError {
        // Read object attributes
        try {
            while(true) {
                // Read object instance
                Integer instanceHandle = new Integer(inPath.readInt());
                if(instanceHandle.intValue() == -1) {
                   break;
                }
                ObjectInstance instance = _federation.requireObjectInstance(instanceHandle);
                while(true) {
                    // Read attribute
                    Integer attHandle = new Integer(inPath.readInt());
                    if(attHandle.intValue() == -1) {
                       break;
                    }
                    Attribute ba = instance.getAttribute(attHandle, _federation.getFdd());
                    while(true) {
                        // Read region
                        Integer regionId = new Integer(inPath.readInt());
                        if(regionId.intValue() == -1) {
                           break;
                        }
                        Region region = getRegion(regionId);
                        if(region != null) {
                            ba.addRegion(region, this);
                        }
                    }
                }
            }
        } 
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The first number of each record is an object class id; the subscriptions are recorded under
     * sourceId.
     */
    void readObjectAttributeSubs(Integer sourceId, DataInputStream in) 
        throws IOException, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
  
        {
            while (true) {
                Integer objectHandle = new Integer(in.readInt());
                if(objectHandle.intValue() == -1) {
                   break;
                }
                ObjectClass oclass = _federation.getObjectClass(objectHandle);
                while (true) {
                    Integer attrHandle = new Integer(in.readInt());
                    if(attrHandle.intValue() == -1) {
                       break;
                    }
        
                    AttributeClass attributeInfo = oclass.getAttribute(attrHandle);

                    // Read subscription entries
                    int limit = in.readInt();
                    for (int i = 0; i < limit; ++i) {                 
                        Integer regionId = new Integer(in.readInt());
                        Region region = getRegion(regionId);
                        boolean active = in.readBoolean();
                        attributeInfo.addSubscription(_federation.getFdd(), sourceId, objectHandle, region, active);
                    }
                }
            }
        }
    }
    
    /**
     * Reads the sections in the order writeFederateData writes them. readDescription collects the
     * sections finished so far and is added to the unknown-object message.
     */
    void applyStream(DataInputStream in) throws RTIinternalError {
        StringBuffer readDescription = new StringBuffer();
        try {
            Integer sourceId = new Integer(in.readInt());             
            readObjectInstances(sourceId, in);
            readDescription.append(" Instances,");
            readRegions(sourceId, in);
            readDescription.append(" Regions,");
            readInteractions(sourceId, in);
            readDescription.append(" Interactions,");
            readObjectAttributeSubs(sourceId, in);
            readDescription.append(" Objects classes,");
            readAttributeAssociations(sourceId, in);
            readDescription.append(" Associations,");
        }
        catch (IOException e) {
            throw new RTIinternalError("IOException in readPeerFederateData (909151020)");
        }
        catch (InteractionClassNotDefined e) {
            throw new RTIinternalError("Interaction class not defined in readPeerFederateData (909151021)");
        }
        catch (ObjectClassNotDefined e) {
            throw new RTIinternalError("Object class not defined in readPeerFederateData (909151022)");
        }
        catch (AttributeNotDefined e) {
            throw new RTIinternalError("Attribute class not defined in readPeerFederateData (909151023)");
        }
        catch (ObjectInstanceNotKnown e) {
            throw new RTIinternalError("Object not known in readPeerFederateData" + 
                readDescription + " (909151024)");
        }
        catch (FederateNotExecutionMember e) {
            throw new RTIinternalError("Federate not execution member in readPeerFederateData (909151025)");
        }   
    }

    /**
     * Class and owner are validated for every record, even for an already known instance. Only
     * unknown ids are registered, and no discovery or relevance pass runs here.
     */
    void readObjectInstances(Integer sourceId, DataInputStream in) throws IOException, RTIinternalError {
        // Read object instances
        {
            int limit = in.readInt();
            for (int i = 0; i < limit; ++i) {
                
                Integer objectClassId = new Integer(in.readInt());
                String instanceName = in.readUTF();
                Integer instanceId = new Integer(in.readInt());
                Integer objectOwner = new Integer(in.readInt());
                boolean remote = in.readBoolean();
                AttributeHandleSetImpl outgoingAttributes = new AttributeHandleSetImpl();
                int acount = in.readInt();
                for(int j=0; j< acount; ++j) {
                    outgoingAttributes.addId(in.readInt());
                }
                ObjectClass objectClass;
                try {
                    objectClass = _federation.getObjectClass(objectClassId);
                }
                catch (ObjectClassNotDefined e) {
                    throw new RTIinternalError("Invalid object class in join (909151026)");
                }
                try {
                    _federation.requireFederate(objectOwner);
                }
                catch (FederateNotExecutionMember e) {
                    throw new RTIinternalError("Invalid object owner id in join (909151027)");
                }
                
                if (_federation.getObjectInstance(instanceId) == null) {
                    ObjectInstance instance = new ObjectInstance(objectClass, instanceId, instanceName, objectOwner, outgoingAttributes, remote);
                    _federation.registerObjectInstance(instanceId, instance);
                }
            }
        }
    }
    
    /**
     * Sends every region to the peer through connect.
     */
    private void sendObjectClasses(PeerFederate proxy) {
        Iterator itr = _federation.getRegionIterator();
        while(itr.hasNext()) {
            proxy.connect((Region)itr.next());
        }
    }
    
    /**
     * Sends each of this federate's interaction subscriptions as a model change.
     */
    private void sendInteractionSubscriptions(PeerFederate proxy) {
        Iterator itr = Arrays.asList(_federation.getInteractionClasses()).iterator();
        while(itr.hasNext()) {
            InteractionClass interactionClass = (InteractionClass)itr.next();
            Set s = interactionClass.getSubscriptions(getFederateId());
            Iterator itr2 = s.iterator();
            while(itr2.hasNext()) {
                RegionAssociation subscription = (RegionAssociation)itr2.next();
                proxy.sendModelChange(interactionClass.getClassId(),
                    subscription.getRegion(), getFederateId(), subscription.isActiveSubscription());
            }
        }
    }
    
    /**
     * For each object class, first the attributes subscribed without a region are sent with region
     * id 0, then, for each region, the attributes subscribed there.
     */
    private void sendClassRelevance(PeerFederate proxy) {
        Iterator objectItr = Arrays.asList(_federation.getObjectClasses()).iterator();
        while (objectItr.hasNext()) {
            ObjectClass objectClass = (ObjectClass)objectItr.next();
            Integer classId = objectClass.getClassId();
            AttributeHandleSetImpl ats = new AttributeHandleSetImpl();
            Iterator infoItr = objectClass.allAttributesIterator();
            while (infoItr.hasNext()) {
                AttributeClass attributeInfo = (AttributeClass)infoItr.next();
                if (attributeInfo.findSubscription(getFederateId(), classId, LocalRtiComponent.getLock()) != null) {
                    ats.addHandle(attributeInfo.getHandle());
                }
            }
            if (!ats.isEmpty()) {
                proxy.sendObjectRegister(classId, new Integer(0), ats, getFederateId(), true);
            }
            Iterator regionItr = _federation.getRegionIterator();
            while (regionItr.hasNext()) {
                Region region = (Region)regionItr.next();
                ats = new AttributeHandleSetImpl();
                infoItr = objectClass.allAttributesIterator();
                while (infoItr.hasNext()) {
                    AttributeClass attributeInfo = (AttributeClass)infoItr.next();
                    if (attributeInfo.findSubscription(getFederateId(), classId, region) != null) {
                        ats.addHandle(attributeInfo.getHandle());
                    }

                }
                if (!ats.isEmpty()) {
                    proxy.sendObjectRegister(classId, region.getRegionId(), ats, getFederateId(), true);
                }
            }
        }
    }
    
    /**
     * For each instance this federate registered, sends one message holding one association per
     * attribute with that attribute's regions, possibly none.
     */
    private void refreshRegionAssociations(PeerFederate proxy) {
       Iterator objectItr = _federation.objectInstanceIterator();
       while (objectItr.hasNext()) {
          ObjectInstance instance = _federation.nextObjectInstance(objectItr);
          if(instance.getFederateId().equals(getFederateId())) {
                AttributeSetRegionSetPairListImpl attrAss = new AttributeSetRegionSetPairListImpl();
                Iterator attItr = instance.attributeIterator();
                while(attItr.hasNext()) {
                    Attribute attributeState = instance.nextAttribute(attItr); 
                    HashSet associations = new HashSet();
                    attributeState.copyRegionsTo(associations);
                    AttributeHandleSetImpl attrHandles = new AttributeHandleSetImpl();
                    attrHandles.addHandle(attributeState.getHandle());
                    RegionHandleSetImpl regions = new RegionHandleSetImpl();

                    Iterator itr2 = associations.iterator();
                    while(itr2.hasNext()) {
                        Region region = (Region)itr2.next();
                        regions.add(region.getRegionHandle());
                    }

                    attrAss.add(new AttributeRegionAssociation(attrHandles, regions));
                }
                proxy.sendAttributeRelease(instance.getObjectId(), attrAss, getFederateId());
          }
       }
    }

    /**
     * Regions go first, ahead of the subscriptions and associations that refer to them. Any
     * failure becomes RTIinternalError.
     */
    synchronized void sendFederateInfo(Integer dest) throws RTIinternalError 
    {
        try {
           PeerFederate proxy = _federation.requireFederate(dest);

            sendObjectClasses(proxy);
            sendInteractionSubscriptions(proxy);
            sendClassRelevance(proxy);
            refreshRegionAssociations(proxy);
        }
        catch (Exception e) {
            throw new RTIinternalError("Send federate information failed (909151029)");
        }
    }

    /**
     * Scope entry, then scope exit with newOwnershipFlag true.
     */
    final void refreshObjectState(ObjectInstance instance) {
        notifyInstance(instance);
        refreshInstance(instance, true);
    }
    
    void refreshAllObjectStates() {
        Iterator itr = _federation.objectInstanceIterator();
        while(itr.hasNext()) {
            ObjectInstance instance = (ObjectInstance)itr.next();
            refreshObjectState(instance);
        }
    }

    /**
     * Renews the attributes' receivers for the region, then runs the same discovery and relevance
     * sequence as requestDiscoverCheck.
     */
    void handleRegionChange(Region region) 
    {
        updateRegionMatches(region);
        discoverAllObjects();
        refreshAllObjectStates();
        refreshAllObjects();
        clearAllObjects();
        sendAllObjectUpdates();
    }
    
    /**
     * Holds the federation lock for the whole walk. Every attribute caches its receivers, and
     * those with any association of this federate are then invalidated.
     */
    void updateRegionAttributes(Region region) 
    {
        // loop through all object attributes
        synchronized (_federation)
        {
            Iterator itr = _federation.objectInstanceIterator();
            while (itr.hasNext()) {
                ObjectInstance instance = _federation.nextObjectInstance(itr);
    
                Iterator itr2 = instance.attributeIterator();
                while (itr2.hasNext()) {
                    Attribute attr = (Attribute)itr2.next();
                    attr.cacheReceivers(this);
                    if (!attr.getAttributeClass().getRegionAssociations(getFederateId()).isEmpty()) {
                        attr.invalidateCache();
                    } 
                }
            }
        }
    }
 
    /**
     * Every attribute's receivers are renewed; their scope and relevance flags stay for the checks
     * that follow to compare against. Those whose definition includes the region for this federate
     * get their regions updated.
     */
    void updateRegionMatches(Region region) 
    {
        // loop through all object attributes

        Iterator itr = _federation.objectInstanceIterator();
        while (itr.hasNext()) {
            ObjectInstance instance = _federation.nextObjectInstance(itr);
            
            Iterator itr2 = instance.attributeIterator();
            while (itr2.hasNext()) {
                Attribute attr = (Attribute)itr2.next();
                attr.cacheReceivers(this);
                if (attr.getAttributeClass().findSubscription(getFederateId(), instance.getObjectClass().getClassId(), region) != null) {
                    attr.invalidateCache();
                }
            }
        }
    }
  
    /**
     * Does nothing while queueing is disabled. The departing federate's class subscriptions are
     * cleared first, relevance is recomputed from HLAobjectRoot, then interaction state is reset.
     * It leaves the _federation map last.
     */
    synchronized void connectionLost(Integer fedId) throws RTIinternalError
    {
        try {
            if (! isQueueingEnabled()) {
                return;
            }
            
        	Iterator itr = Arrays.asList(_federation.getObjectClasses()).iterator();
            while (itr.hasNext()) {
            	ObjectClass clazz = (ObjectClass)itr.next();
            	clazz.removePublishersOf(fedId);
            	clazz.dropFederate(fedId);
            	notifySubscribed(clazz.getClassId());
            }
            
            // Relevance is recomputed from HLAobjectRoot down, which covers every class the
            // departed federate touched.
            checkInstancesOfClass(_federation.getObjectClassByName("HLAobjectRoot"));
            clearAllObjects();
            sendAllObjectUpdates();
            
            // loop through interactionClasses in the _federation
            itr = Arrays.asList(_federation.getInteractionClasses()).iterator();
            while (itr.hasNext()) {
                InteractionClass aClass = (InteractionClass)itr.next();
                // All of the departed federate's interaction subscriptions are removed and pending
                // entries cleared before relevance is recomputed from HLAinteractionRoot.
                aClass.removeSubscriptions(fedId);
                aClass.clearPending();
            }
            InteractionClass interactionRoot = _federation.getInteractionClassByName("HLAinteractionRoot");
            
            notifyInteractionClass(interactionRoot);
            
            // Regions are removed before the federate leaves the federation map.
            FederationOperations.removeRegions(this, fedId);

        	_federation.removeFederate(fedId);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RTIinternalError("goodbye failed (909151030)");
        } 
    }
    
    /**
     * association and rSet are parallel lists of equal length: attribute and its old owner. Each
     * attribute drops the regions of its old owner, then takes state 0 for federate 0, 1 for this
     * federate, 2 for another.
     * Ownership by another federate re-runs discovery and scope entry; any change re-runs scope
     * exit.
     */
    void updateAttributeOwnership(Integer objectId, Integer federateId, ArrayList association, ArrayList rSet) 
    throws RTIinternalError {
        ObjectInstance instance = _federation.getObjectInstance(objectId);
        if (instance == null) {
            return;
        }
        
        boolean ensureOwned = false;
        boolean any = false;
        // For example, when an attribute passes from federate 5 to federate 3 as seen on federate
        // 1, federate 5's regions are dropped and the attribute gets state 2. Discovery and both
        // scope passes then run.
        for(int i=0; i < association.size(); ++i) {
            Integer attrId = (Integer)association.get(i);
            Integer oldOwnerId = (Integer)rSet.get(i);
            Attribute ba = instance.findAttribute(attrId, _federation.getFdd());
            ba.removeRegionsOwnedBy(oldOwnerId, this);
            if(federateId.intValue() == 0) {
                ba.setOwner(0, federateId);
                any = true;
            }
            else if(federateId.equals(getFederateId())) {
                ba.setOwner(1, federateId);
                any = true;
            }
            else {
                ba.setOwner(2, federateId);
                ensureOwned = true;
                any = true;
            }
        }
        if(ensureOwned) {
            refreshInstance(instance);
            notifyInstance(instance);
        }
        if(any) {
            refreshInstance(instance, true);
        }
    }
    
    /**
     * Despite the name, this acknowledges the send count to the central link as received; errors
     * are printed.
     */
    public synchronized void reportMessageLost(long lostId) 
    {
        try {
            _lrc.getCentralLink().reportMessageReceived(lostId, this);
        } 
        catch (RTIinternalError e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Errors are logged, not rethrown.
     */
    public void reportMessageSent(long sendCount) 
    {
        try {
            _lrc.getCentralLink().reportMessageSent(sendCount, this);
        } 
        catch (RTIinternalError e) {
            Log.logText("Internal error in TSOmessageSent");
        }
    }
    
    /**
     * Accepts times at or after lowerBound: with bound 18, 18 passes and 17 fails.
     */
    boolean isValidTime(LogicalTime t) throws InvalidLogicalTime {
        return t.compareTo(lowerBound) >= 0;
    }

    /**
     * Callbacks are dropped while queueing is disabled, that is, before join or after
     * setJoined(false).
     */
    void enqueueCallback(Callback t) 
    {
        if (!queueingEnabled) {
            return;
        }
        simpleCalls.add(t);
        notifyWaiters();
    }
    
    private void clearQueues() {
        simpleCalls.clear();
        _messageQueueFIFO.clear();
        _messageQueueTSO.clear();
    }
    
    /**
     * The guard is enabled only for the callback's duration and is disabled even when the callback
     * throws.
     */
    private void executeSimpleCall(Callback call)  {
        try {
            ambassador.enable();
            call.invoke(this);
        } 
        finally {
            ambassador.disable();
        }
    }
        
    /**
     * For a constrained federate, a pending timed save counts as work even when the queue is
     * empty.
     */
    boolean hasTsoMessages() {
        boolean result;
        if (isTimeConstrained()) {
            result = !_messageQueueTSO.isEmpty() || savePending;
        }
        else {
            result = !_messageQueueTSO.isEmpty();
        }
        return result;
    }

    /**
     * Constrained federates take messages through the save-aware takeNextMessage; others just
     * poll.
     */
    QueuedMessage nextMessage(LogicalTime timeCap) {
        if (isTimeConstrained()) {
            return takeNextMessage(timeCap);
        }
        else {
            return pollNextMessage();
        }
    }
    
    /**
     * A timed save comes before the head message when its time is earlier than the head's, not
     * after t, and earlier than GALT. With head 12, save 10, t 15 and GALT 11 a SaveEvent is
     * returned; with GALT 10 the head is returned. The head itself is returned without a
     * comparison to t, and producing a SaveEvent leaves savePending set.
     */
    QueuedMessage takeNextMessage(LogicalTime t) {
        if (!_messageQueueTSO.isEmpty()) {
            QueuedMessage entry = (QueuedMessage)_messageQueueTSO.first();
            if(savePending && timedSaveTime.compareTo(entry._theTime) < 0 && 
                timedSaveTime.compareTo(t) <= 0 && timedSaveTime.compareTo(getAvailableTime()) < 0) {
                return new SaveEvent(saveLabel, timedSaveTime);
            }
            _messageQueueTSO.remove(entry);
            return entry;
        } else {
            if(savePending && timedSaveTime.compareTo(t) <= 0 && timedSaveTime.compareTo(getAvailableTime()) < 0) {
                return new SaveEvent(saveLabel, timedSaveTime);
            } else {
                return null;
            }
        }
    }

    /**
     * Takes the head regardless of its time or any pending save.
     */
    QueuedMessage pollNextMessage() {
        if (!_messageQueueTSO.isEmpty()) {
            QueuedMessage entry = (QueuedMessage)_messageQueueTSO.first();
            _messageQueueTSO.remove(entry);
            return entry;
        } else {
            return null;
        }
    }
    

    /**
     * A SaveEvent is not put back; takeNextMessage builds a new one while savePending holds.
     */
    void requeue(QueuedMessage entry) {
        if(entry instanceof SaveEvent) return;
        _messageQueueTSO.add(entry);
    }
    
    /**
     * A SaveInProgress is rethrown as a new exception with the same message, and the guard is
     * disabled in every case.
     */
    void processMessage(QueuedMessage entry, boolean constrained, boolean singleThreaded) throws SaveInProgress {
        try {
            ambassador.enable();
            entry.process(this, constrained);
        }
        catch (SaveInProgress e) {
            throw new SaveInProgress(e.getMessage());
        }
        finally {
            ambassador.disable();
        }
    }
    
    /**
     * Switches to single-thread mode, and immediateSeconds 0 makes shouldStopCallbacks stop after
     * each callback. Each round waits for the rest of the seconds budget, then runs processPending
     * with a deadline fixed immediateSeconds after the start. With seconds 0.5 and
     * immediateSeconds 0.1, rounds continue for 500 ms, and once 100 ms have passed each round
     * runs one callback. Returns whether messages remain; queued callbacks are not counted.
     */
    boolean evokeCallbacks(double seconds, double immediateSeconds) 
    {
        _singleThread = true;
        setImmediate(immediateSeconds == 0);
        try {
            long now = System.currentTimeMillis();
            long endTimeMillis = now + (long)(seconds * 1000);
            long immediateEndTimeMillis = now + (long)(immediateSeconds * 1000);
            
            do {
                if (now > endTimeMillis) {
                    break;
                }
                // A zero remainder skips the wait, because Object.wait(0) would not time out.
                final long timeout = endTimeMillis - now;
                if (timeout != 0) {
                    waitForMessage(timeout);
                }
                processPending(immediateEndTimeMillis);
                now = System.currentTimeMillis();
            } while (!done);
        }
        catch (InterruptedException e) {
        }
        
        return !_messageQueueFIFO.isEmpty() || !_messageQueueTSO.isEmpty();
    }

    private boolean immediateAdvance; // no persistence required
    private long deadline;
    private int pollCount;
    private boolean timeExpired; // no persistence required
    
    private void setImmediate(boolean immediate) {
        immediateAdvance = immediate;
    }
    
    private void setDeadline(long absoluteMillis) {
        deadline = absoluteMillis;
        pollCount = 0;
        timeExpired = false;
    }
    
    /**
     * Immediate mode stops after every callback. Otherwise the clock is read only on every tenth
     * call, starting with the first: if the deadline passes just after the first call, the
     * eleventh call notices it. Once expired, the result stays true until setDeadline.
     */
    boolean shouldStopCallbacks() {
        if (immediateAdvance) return true;
        if (! timeExpired) {
            timeExpired = (pollCount++) % 10 == 0 && 
                System.currentTimeMillis() > deadline;
        }
        return timeExpired;
    }
    
    /**
     * Records the servicing thread and restores the previous one on exit, so nested calls unwind
     * correctly. Deletions are granted before the callbacks run and again afterwards; an early
     * return for the deadline or a save skips the second grant.
     */
    synchronized void processPending(long deadline) 
    {
        Thread previousThread = servicingThread;
        servicingThread = Thread.currentThread();
        try {
        
        if (!queueingEnabled) {
            return;
        }
        
        setDeadline(deadline);
        grantPendingObjects();
        
        if(callbacksEnabled) {
	        try {
	            while (true) {
	                if (simpleCalls.isEmpty()) {
	                    try {
	                        // With the callback queue empty, the time state checks for a save
	                        // before the loop ends.
	                        getTimeState().ensureNoSave(this);
	                    }
	                    catch (InvalidLogicalTime e) {
	                        e.printStackTrace();
	                    }
	                    break;
	                }
	                executeSimpleCall((Callback)simpleCalls.removeFirst());
	                if (shouldStopCallbacks()) {
	                    return;
	                }
	            }
	        }
	        catch (SaveInProgress e) {
	            return;
	        }
        }
        
        grantPendingObjects();
        }
        finally {
            servicingThread = previousThread;
        }
    }
    
    /**
     * The instance's grant time is the earliest time among its requests, or the final time when
     * none remain.
     */
    void updateObjectGrant(ObjectInstance instance) 
    {
        LogicalTime min = _federation.getTimeFactory().makeFinal();

        Iterator itr = objectGrantTimes.iterator();
        while (itr.hasNext()) {
            GrantRequest request = (GrantRequest)itr.next();
            if(request.objectInstance.equals(instance)) {
                if(request.time.compareTo(min) < 0) {
                    min = request.time;
                }
            }
        }

        instance.setGrantTime(min);
    }

    synchronized void scheduleObjectInstanceDeletion(int handle, ObjectInstance instance, LogicalTime time) 
    {
        GrantRequest request = new GrantRequest(handle, instance, time);
        objectGrantTimes.add(request);
        updateObjectGrant(instance);
    }
    
    /**
     * A deletion held until a logical time, keyed by its retraction handle.
     */
    static class GrantRequest {
        int handle;
        ObjectInstance objectInstance;
        LogicalTime time;
    
        public GrantRequest(int handle, ObjectInstance instance, LogicalTime time) {
            this.handle = handle;
            this.objectInstance = instance;
            this.time = time;
        }
    }
    
    /**
     * Removes only the first request with the handle, then recomputes that instance's grant time.
     */
    synchronized void removeGrantRequest(int handle) 
    {
        Iterator itr = objectGrantTimes.iterator();
        while (itr.hasNext()) {
            GrantRequest r2 = (GrantRequest)itr.next();
            if(r2.handle == handle) {
                itr.remove();
                updateObjectGrant(r2.objectInstance);
                break;
            }
        }
    }
    
    synchronized ObjectInstance getGrantedObject(int handle) 
    {
        Iterator itr = objectGrantTimes.iterator();
        while (itr.hasNext()) {
            GrantRequest request = (GrantRequest)itr.next();
            if(request.handle == handle) {
               return request.objectInstance;
            }
        }
        return null;
    }
    
    /**
     * Does nothing before a _federation, time factory and GALT exist. A federate that is both
     * regulating and constrained holds requests later than GALT. All others are granted at once:
     * the instance is undiscovered here and at the peers, counted, and removed from the
     * _federation.
     */
    private void grantPendingObjects() 
    {
        if(_federation == null) return;
        if(getTimeFactory() == null) return;
        LogicalTime fedGalt = galt;
        if(fedGalt == null) return;
        Iterator itr = objectGrantTimes.iterator();
        while (itr.hasNext()) {
            GrantRequest request = (GrantRequest)itr.next();
            ObjectInstance instance = request.objectInstance;
            
            // A request is held only while the federate is both regulating and constrained and the
            // request is later than GALT; a request exactly at GALT is granted.
            if(isTimeRegulating() && isTimeConstrained() && request.time.compareTo(fedGalt) > 0) {
                continue;
            }  
            
            // Granting undoes discovery here and at the peers, counts the deletion in
            // tsoReceivedCount, and removes the instance from the federation.
            instance.clearGrant();
            removeDiscoveredObject(instance.getObjectId());
            incrementTsoReceivedCount();
            _federation.deleteObjectInstance(instance);
            itr.remove();
        }
    }
    
    /**
     * Drops every queued timestamped message with the handle and withdraws the scheduled deletion.
     * A deleted instance is undeleted and, when its grant is pending, discovered again;
     * objectInstance 0 skips this instance step. The retraction callback is queued even when
     * nothing matched.
     */
    synchronized void cancelMessage(int handle, int objectInstance) 
    {
        MessageRetractionHandleImpl wrapper = new MessageRetractionHandleImpl(handle);
        Iterator itr = _messageQueueTSO.iterator();
        while (itr.hasNext()) {
            QueuedMessage entry = (QueuedMessage)itr.next();
            if(wrapper.equals(entry._retractionHandle)) {
                itr.remove();
            }
        }

        removeGrantRequest(handle);

        if(objectInstance != 0) {
            ObjectInstance instance = _federation.getObjectInstance(new Integer(objectInstance));
            if (instance != null && instance.isDeleted()) {
                instance.unmarkDeleted();
                if(instance.isGrantPending()) {
                    addDiscoveredObject(instance.getObjectId(), instance.getRegisterObjectClass().getClassId());
                }
            }
        }

        enqueueCallback(new RequestRetractionCallback(wrapper));
    }
    
    void sendSaveFailure() {
        try {
            _lrc.getCentralLink().federateSaveNotCompleteWithReason(SaveFailureReason.FEDERATE_REPORTED_FAILURE);
        }
        catch (RTIexception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reports through the central link's restoreComplete; errors are printed.
     */
    void sendSaveComplete() {
        try {
            _lrc.getCentralLink().restoreComplete();
        }
        catch (RTIexception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Canonical paths resolve . and .. segments and links. A separator is appended before the
     * prefix test, so /a/bc does not count as inside /a/b.
     */
    private static boolean isWithinFolder(String basePath, String path) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * The path is save root / _federation name / save folder / label / federate type. The label
     * must resolve inside the save folder, or the save fails. Completion is reported only after
     * the file is closed; any later exception is printed and nothing is reported.
     */
    void saveState() {
        String home = System.getProperty("user.dir");
        String rootPath = Settings.getString("LRC.save-path", home);
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(rootPath);
        pathBuffer.append(fileSeparator);
        pathBuffer.append(getFederation().getFederationName());
        pathBuffer.append(fileSeparator);
        pathBuffer.append(getFederation().getFedName());
        String basePath = pathBuffer.toString();

        pathBuffer.append(fileSeparator);
        pathBuffer.append(saveLabel);
        pathBuffer.append(fileSeparator);
        pathBuffer.append(getName());
        String path = pathBuffer.toString();

        try {
            // A label such as ../x that resolves outside the save folder is rejected and reported
            // as a failed save.
            if (!isWithinFolder(basePath, path)) {
                Log.logText("Invalid save label " + saveLabel);
                sendSaveFailure();
                return;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            sendSaveFailure();
            return;
        }
       
        File f = new File(path);
        if (!f.isDirectory()) {
            Directories.createDirectories(f);
        }

        // The file name carries the federate id; restoreState builds the same name from
        // federateHandle.
        File outFile = new File(path + fileSeparator + "LRC_"+ getFederateId() + ".out");
        ObjectOutputStream ooSave = null;
        try {
            ooSave = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(outFile)));
            // This is the header string restoreState checks, and every value after it must be read
            // back in exactly this order.
            ooSave.writeObject(saveLabel + "_LRC_information");
            ooSave.writeObject(_federation);
            ooSave.writeObject(_messageQueueFIFO);
            ooSave.writeObject(_messageQueueTSO);
            ooSave.writeObject(simpleCalls);
            ooSave.writeObject(federateType);
            ooSave.writeBoolean(timeConstrained);
            ooSave.writeBoolean(timeRegulating);
            ooSave.writeObject(logicalTime);
            ooSave.writeObject(requestedTime);
            ooSave.writeObject(lookahead);
            ooSave.writeObject(requestedLookahead);
            ooSave.writeObject(galt);
            ooSave.writeObject(minNextEvent);
            ooSave.writeObject(lowerBound);
            ooSave.writeObject(announcedSyncPoints);
            ooSave.writeObject(discoveredObjects);
            ooSave.writeObject(objectAttributeMap);
            ooSave.writeObject(registeredNames);
            // The registry writes its own state into the same stream, between the MOM federation
            // and the advisory switches.
            ooSave.writeObject(managerFederation);
            localRegistry.writeTo(ooSave);
            ooSave.writeBoolean(asyncDelivery);
            ooSave.writeBoolean(classRelevanceAdvisory);
            ooSave.writeBoolean(attributeRelevanceAdvisory);
            ooSave.writeBoolean(attributeScopeAdvisory);
            ooSave.writeBoolean(interactionRelevanceAdvisory);
            ooSave.writeInt(sequenceNumber);
            ooSave.writeObject(getTimeState());
            ooSave.writeObject(_timeAdvanceStrategy);
            ooSave.writeBoolean(restoreDone);
            ooSave.writeBoolean(epsilonAdjust);
            ooSave.writeInt(callbackCount);
            ooSave.writeInt(requestCount);
            ooSave.writeInt(updateCount);
            ooSave.writeInt(reflectCount);
            ooSave.writeBoolean(relevanceFlag);
            ooSave.writeBoolean(nullPrimeEnabled);
            ooSave.writeBoolean(callbacksEnabled);
            ooSave.close();
            
            _lrc.getCentralLink().saveComplete();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if (ooSave != null) {
                try {
                    ooSave.close();
                }
                catch (IOException e) {
                }
            }
        }
    }
  
    /**
     * Returns false for a label outside the save folder, a missing or unreadable file, a header
     * for another label, or any read failure. The file read is the one saveState wrote for this
     * label and federate type.
     */
    boolean restoreState() {
        String home = System.getProperty("user.dir");
        String rootPath = Settings.getString("LRC.save-path", home);
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(rootPath);
        pathBuffer.append(fileSeparator);
        pathBuffer.append(getFederation().getFederationName());
        pathBuffer.append(fileSeparator);
        pathBuffer.append(getFederation().getFedName());
        String basePath = pathBuffer.toString();

        pathBuffer.append(fileSeparator);
        pathBuffer.append(saveLabel);
        pathBuffer.append(fileSeparator);
        pathBuffer.append(getName());
        String path = pathBuffer.toString();
        // Named after federateHandle, the id startRestore recorded.
        File inFile = new File(path + fileSeparator + "LRC_"+federateHandle+".out");

        boolean success = true;
        ObjectInputStream ooReadOld = null;
        try {
            if (!isWithinFolder(basePath, path)) {
                return false;
            }
            ooReadOld = new ObjectInputStream(new BufferedInputStream(new FileInputStream(inFile)));
                
			// A header for another label closes the stream and returns false before any field
			// changes.
			if(!((String)ooReadOld.readObject()).equals(saveLabel + "_LRC_information")) {
			    ooReadOld.close();
			    return false;
			} 

            // keep the current federate map
            Map oldFederates = _federation.copyFederates();
            // read the saved _federation from the file
            _federation = (Federation)ooReadOld.readObject();            
            // Fields are assigned as they are read, so an exception partway leaves the fields
            // already read with their restored values while false is returned.
            _messageQueueFIFO = (LinkedList)ooReadOld.readObject();
            _messageQueueTSO = (TreeSet)ooReadOld.readObject();
            simpleCalls = (LinkedList)ooReadOld.readObject();
            federateType = (String)ooReadOld.readObject();
            timeConstrained = ooReadOld.readBoolean();
            timeRegulating = ooReadOld.readBoolean();
            logicalTime = (LogicalTime)ooReadOld.readObject();
            requestedTime = (LogicalTime)ooReadOld.readObject();
            lookahead = (LogicalTimeInterval)ooReadOld.readObject();
            requestedLookahead = (LogicalTimeInterval)ooReadOld.readObject();
            galt = (LogicalTime)ooReadOld.readObject();
            minNextEvent = (LogicalTime)ooReadOld.readObject();
            lowerBound = (LogicalTime)ooReadOld.readObject();
            announcedSyncPoints = (HashSet)ooReadOld.readObject();
            discoveredObjects = (HashSet)ooReadOld.readObject();
            objectAttributeMap = (HashMap)ooReadOld.readObject();
            registeredNames = (HashSet)ooReadOld.readObject();
            // Cached receivers from before the restore are dropped.
            _cachedReceiversPool.clear();
            managerFederation = (MomFederation)ooReadOld.readObject();
            localRegistry.readFrom(ooReadOld);
            asyncDelivery = ooReadOld.readBoolean();
            classRelevanceAdvisory = ooReadOld.readBoolean();
            attributeRelevanceAdvisory = ooReadOld.readBoolean();
            attributeScopeAdvisory = ooReadOld.readBoolean();
            interactionRelevanceAdvisory = ooReadOld.readBoolean();
            sequenceNumber = ooReadOld.readInt();
            timeState = (TimeManagementState)ooReadOld.readObject();
            _timeAdvanceStrategy = (TimeAdvanceStrategy)ooReadOld.readObject();
            restoreDone = ooReadOld.readBoolean();
            epsilonAdjust = ooReadOld.readBoolean();
            callbackCount = ooReadOld.readInt();
            requestCount = ooReadOld.readInt();
            updateCount = ooReadOld.readInt();
            reflectCount = ooReadOld.readInt();
            relevanceFlag = ooReadOld.readBoolean();
            nullPrimeEnabled = ooReadOld.readBoolean();
            callbacksEnabled = ooReadOld.readBoolean();

            // restore internal classes
            _federation.restoreFederates(oldFederates, federateHandles);
            // The federate map copied before the read has been merged back into the restored
            // federation; both MOM objects are now pointed at the live local component.
            managerFederation.setContext(_lrc);
            localRegistry.setContext(_lrc);
        }
        catch(Exception e) {
            e.printStackTrace();
            success = false;
        }
        finally {
            if (ooReadOld != null) {
                try {
                    ooReadOld.close();
                }
                catch (IOException e) {
                }
            }
        }
        return success;
    }
    
    /**
     * Keeps every FIFO message except SaveEvents, in the same order, and prints each one.
     */
    private void removeLocalMessages() {
        LinkedList newList = new LinkedList(_messageQueueFIFO);
        _messageQueueFIFO.clear();
        while(!newList.isEmpty()) {
            QueuedMessage message = (QueuedMessage)newList.removeFirst();
            System.out.println("msg = " + message);
            if(!(message instanceof SaveEvent)) {
                _messageQueueFIFO.addLast(message);
            }
        }
    }
    
    /**
     * Stale save messages are removed before the new SaveEvent is queued in receive order.
     */
    synchronized void startFederateRestore(String label, LogicalTime saveTime) {
        _federation.setNextSaveName(label);
        _federation.setNextSaveTime(saveTime);

        // Remove any queued save messages
        removeLocalMessages();
        
        enqueue(new SaveEvent(label, saveTime), 0L, OrderType.RECEIVE);
        notifyWaiters();
    }
    
    /**
     * A save time before the current time is rejected at once and nothing is stored: at time 20, a
     * save at 15 fails and one at 25 becomes pending. A timed save waits for takeNextMessage; an
     * untimed one is queued as a SaveEvent right away.
     */
    synchronized void initiateFederateSave(String label, LogicalTime saveTime) {
        
        if(saveTime != null) {
            if(saveTime.compareTo(getCurrentTime()) < 0) {
                try {
                    System.out.println("MyFederate.initiateFederateSave with savetime in past!");
                    getNetwork().federateSaveNotCompleteWithReason(SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED);
                } 
                catch (RTIinternalError e) {
                    e.printStackTrace();
                }
                return;
            }
        } 
        // Store label and save time
        _federation.setNextSaveName(label);
        _federation.setNextSaveTime(saveTime);
        
        // Remove any queued save messages
        removeLocalMessages();
        if(saveTime != null) {
            savePending = true;
            saveLabel = label;
            timedSaveTime = saveTime;
        } else {
            System.out.println("MyFederate.initiateFederateSave with saveTime == null");
            enqueue(new SaveEvent(label, null), 0L, OrderType.RECEIVE);
        }
        saveRequested = true;
        notifyWaiters();
    }

    /**
     * Clears all save state before queuing the saved callback. The MOM federation is refreshed
     * only when a pause was pending.
     */
    synchronized void completeSave() 
    {
        saveInProgress = false;
        savePending = false;
        saveRequested = false;
        saveLabel = "";
        timedSaveTime = null;
        enqueueCallback(new FederationSavedCallback());

        if(pausePending) {
            getMomFederation().refresh();
        }
        pausePending = false;
    }

    synchronized void failSave(SaveFailureReason reason) {
        saveInProgress = false;
        enqueueCallback(new FederationNotSavedCallback(reason));
        pausePending = false;
    }
    
    synchronized void setSaveLabel2(String label) {
        this.saveLabel = label;
        enqueue(new SaveEvent(saveLabel, null), 0L, OrderType.RECEIVE);
    }
    
    synchronized void requestFederationRestoreSucceeded(String label) {
        enqueueCallback(new RequestFederationRestoreSucceededCallback(label));
    }

    synchronized void requestFederationRestoreFailed(String label) {
        enqueueCallback(new RestoreFailedCallback(label));
    }

    synchronized void federationRestoreBegun() {
        enqueueCallback(new FederationRestoreBegunCallback());
    }

    /**
     * Records the label, id and handles for restoreState and releaseFederateHandle, then queues
     * the initiate-restore callback.
     */
    synchronized void startRestore(String label, Integer federateId, Integer[] handles) {
        this.saveLabel = label;
        this.federateHandle = federateId;
        this.federateHandles = handles;
        setTimeAdvancePending(true);
        enqueueCallback(new InitiateFederateRestoreCallback(label, new FederateHandleImpl(federateId.intValue())));
    }
    
    synchronized void completeRestore() {
        restoreInProgress = false;
        enqueueCallback(new FederationRestoredCallback());
    }
    
    synchronized void failRestore(RestoreFailureReason reason)
    {
        restoreInProgress = false;
        enqueueCallback(new FederationNotRestoredCallback(reason));
    }
    
    void setPausePending(boolean b) {
        pausePending = b;
    }

    void requestReceived(Request1516 request) {
        request.execute(new FederateRequests(this));
    }
    
    void dump(String head, PrintStream out) {
        out.println(head + "Federate type: " + getName());
        out.println(head + "Federate id: " + getFederateId());
        out.println(head + "Federate host: " + getHost());
        out.println(head + "Federate port: " + getPort());
        out.println(head + "Federate is " + 
            (isTimeConstrained() ? "" : "not ") + "time constrained");
        out.println(head + "Federate is " + 
            (isTimeRegulating() ? "" : "not ") + "time regulating");
        out.println(head + "Federate logical time: " + logicalTime);
        out.println(head + "Federate requested time: " + requestedTime);
        out.println(head + "Federate lookahead: " + lookahead);
        out.println(head + "Federate requested lookahead: " + requestedLookahead);
        out.println(head + "Federate GALT: " + galt);
        out.println(head + "Federate MNET: " + getEarliestTime());
        out.println(head + "Federate asynchronous delivery is " + 
            (asyncDelivery ? "enabled" : "disabled"));
        out.println(head + "TSO sent: " + tsoSent);
        out.println(head + "TSO received: " + tsoReceived);
        out.println(head + "Last reported send count: " + lastSendCount);
        out.println(head + "Federate class relevance advisory switch is " + 
            (classRelevanceAdvisory ? "on" : "off"));
        out.println(head + "Federate attribute relevance advisory switch is " + 
            (attributeRelevanceAdvisory ? "on" : "off"));
        out.println(head + "Federate attribute scope advisory switch is " + 
            (attributeScopeAdvisory ? "on" : "off"));
        out.println(head + "Federate interaction relevance advisory switch is " + 
            (interactionRelevanceAdvisory ? "on" : "off"));
        out.println(head + "Discovered objects");
        Iterator itr = discoveredObjects.iterator();
        while(itr.hasNext()) {
            out.println(head + "  " + (Integer)itr.next());
        }
        out.println(head + "Announced Synchronization Points size: " + 
            announcedSyncPoints.size());
        out.println(head + "Discoveries size: " + discoveredObjects.size());
        out.println(head + "Federates size: " + 
            _federation.federateCount());
        out.println(head + "Object Instances size: " + 
            _federation.objectInstanceCount());
        out.println(head + "Message Queue FIFO size: " + 
            _messageQueueFIFO.size());
        out.println(head + "Message Queue TSO size: " + 
            _messageQueueTSO.size());
        out.println(head + "Queue Simple Calls size: " + 
            simpleCalls.size());
        out.println(head + "Time state:" + getTimeState().toString());
        out.println(head + "Request state: " + _timeAdvanceStrategy);
        out.println("Messages in TSO queue: ");
        itr = _messageQueueTSO.iterator();
        while(itr.hasNext()) {
            QueuedMessage msg = (QueuedMessage)itr.next();
            out.println("  " + msg);
        }
        out.println(head + "Timed save pending: " + timedSaveTime);
        out.println(head + "Reliable Packet Processor Size");
    }
    
    /**
     * When the requested lookahead is below the current one, the lookahead shrinks no faster than
     * time moves. At time 10 with lookahead 5 and request 2, the bound is 15: proposing 12 gives
     * the distance 3, which is at least 2, so the lookahead becomes 3. Proposing 16 passes the
     * bound, so the lookahead drops to 2 while 5 is returned. Otherwise the current lookahead is
     * returned unchanged.
     */
    LogicalTimeInterval getLookahead(LogicalTime proposedTime) 
    {

        LogicalTimeInterval lowest = getMinLookahead();
        LogicalTimeInterval existing = getLookahead();

        LogicalTimeInterval newLookahead;
        if(lowest.compareTo(existing) < 0) {

            LogicalTime newLBTS = getCurrentTime();
            try {
                newLBTS = newLBTS.add(existing);
            } 
            catch (IllegalTimeArithmetic e) {
                e.printStackTrace();
            }
            if (newLBTS.compareTo(proposedTime) < 0) {
                setLookahead(lowest);
                newLookahead = existing;
            }
            else {
                newLookahead = newLBTS.distance(proposedTime);
                if (newLookahead.compareTo(lowest) < 0) {
                    newLookahead = lowest;
                }
                setLookahead(newLookahead);
            }
        }
        else {
            newLookahead = existing;
        }
        return newLookahead;
    }

    TimeManagementState getTimeState() {
        return timeState;
    }

    /**
     * Timers are charged before the swap, so the elapsed time counts toward the old state. The MOM
     * registry hears only of a change in state code.
     */
    void setTimeState(TimeManagementState nextState) {
        updateTimers();
        boolean changed = this.timeState.getTimeState() != nextState.getTimeState();
        this.timeState = nextState;
        if (changed) {
            getMomFederate().notifyTimeState();
        }
    }

    /**
     * Time spent in state code 0 goes to timeAdvanceMillis and time in any other code to
     * timeRegulationMillis: 250 ms in code 0 adds 250 to the first.
     */
    void updateTimers() {
        long nowTimeMillis = System.currentTimeMillis();
        long span = nowTimeMillis - lastTimeMillis;
        lastTimeMillis = nowTimeMillis;
        if (timeState.getTimeState() == 0) {
            timeAdvanceMillis = (int)(timeAdvanceMillis + span);
        }
        else {
            timeRegulationMillis = (int)(timeRegulationMillis + span);
        }
    }
    
    public void resetTimeAdvanceMillis() {
        timeAdvanceMillis = 0;
    }

    public void resetTimeRegulationMillis() {
        timeRegulationMillis = 0;
    }
    
    /**
     * Null once the referent is collected, or after releaseResources.
     */
    RTIambassador getRtiAmbassador() {
        return (RTIambassador)ambassadorRef.get();
    }
    
    /**
     * Adopts the id startRestore recorded and updates the multicast loopback id when multicast is
     * on, then rekeys the federation's federate map.
     */
    void releaseFederateHandle() {
        setId(federateHandle);
        if (_lrc.isMulticastEnabled()) {
            _lrc.getMulticastSocket().setLoopbackId(federateHandle.intValue());
        }
        _federation.rekeyFederates();
    }

    private boolean updatePending;

    static boolean isUpdatePending(Federate federate) {
        return federate.updatePending;
    }

    static void setUpdatePending(Federate federate, boolean pending) {
        federate.updatePending = pending;
    }

    /** Every rate seconds (0 = never) the MOM reports go out when an update is pending. */
    void setHeartbeatRate(int rate) {
        if (rate > 0) {
            // rate * 1000L is computed in long, so rate 5 gives a 5000 ms delay and period.
            _lrc.scheduleTask(new FederateTimerTask(this), rate * 1000L, rate * 1000L);
        }
    }

    void sendFederateReport() {
        getMomFederate().sendAllAttributes();
    }

    void sendTimeReport() {
        getMomFederate().notifyTimeState();
    }

    void sendObjectReport() {
        getMomFederate().reportUpdated();
    }

    void sendInteractionReport() {
        getMomFederate().reportInteractionsSent();
    }

    void sendServiceReport() {
        getMomFederate().reportPublications();
    }

    /**
     * The MOM interaction classes the callbacks recognise, looked up in the federation's FDD. A
     * received service-invocation report is not itself reported to the MOM (LogWriter.logExit's
     * peerCall), or reports would breed reports.
     */
    class PredefinedInteractions {
        final InteractionClass requestForPause = _federation.getInteractionClassByName(
            "HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation");
    }

    /**
     * Each call builds a new holder, so the lookup runs again against the current federation.
     */
    PredefinedInteractions getPredefinedInteractions() {
        return new PredefinedInteractions();
    }

    public void enableCallbacks() {
        callbacksEnabled = true;
    }

    public void disableCallbacks() {
        callbacksEnabled = false;
    }
     

    // Names the 004 callers use for the state above.

    /** Peer writers' serials: each timestamped message takes its own, reported sent to the CRC. */
    final LogicalClock _messageClock = new LogicalClock() {
        public long getCurrentTime() { return nextUniqueId(); }
        public void setCurrentTime(long serial) { reportMessageSent(serial); }
    };

    /** Sending at the granted time itself is not allowed (zero lookahead), so epsilon is added. */
    boolean _disallowSendOnGrantedTime;

    /** Set while an enable-regulation request waits for the federate to reach its time. */
    boolean _executeTimeRegulationEnabled;

    private boolean joined;

    private RtiRequestWriter lastWriter;

    /** Scratch lists and map of one attribute update, by order and transport; cleared after each send. */
    final List _attributeValuesRO_BE = new ArrayList();
    final List _attributeValuesRO_Rel = new ArrayList();
    final List _attributeValuesTSO_BE = new ArrayList();
    final List _attributeValuesTSO_Rel = new ArrayList();
    final Map _sendMap = new HashMap();
    /** Scratch set of an interaction's recipient ids; cleared after each use. */
    final Set _subscribers = new HashSet();

    private final SetInterner regionSets = new SetInterner();

    /** Interns the attributes' region sets, so equal sets are shared. */
    SetInterner getRegionSets() {
        return regionSets;
    }

    Federation getRegionRegistry() {
        return _federation;
    }

    void releaseObjectInstanceName(String name) {
        registeredNames.remove(name);
    }

    /** The class this federate knows the instance as. */
    ObjectClass findObjectClass(Integer objectId) throws ObjectInstanceNotKnown {
        return _federation.requireObjectInstance(objectId).getObjectClass();
    }

    CrcLink getLrcCallbacks() {
        return _lrc.getCentralLink();
    }

    boolean isJoined() {
        return joined;
    }

    /**
     * Queueing follows joined, so callbacks queued before joining or after leaving are dropped.
     */
    void setJoined(boolean joined) {
        this.joined = joined;
        setQueueingEnabled(joined);
    }

    /**
     * The join loads the model into the federation's own FddModel, which this federate reads; the
     * four advisory switches start as the FDD's switches set them.
     */
    void setFdd(FddModel fdd) {
        classRelevanceAdvisory = fdd.isObjectClassRelevanceAdvisory();
        attributeRelevanceAdvisory = fdd.isAttributeRelevanceAdvisory();
        attributeScopeAdvisory = fdd.isAttributeScopeAdvisory();
        interactionRelevanceAdvisory = fdd.isInteractionRelevanceAdvisory();
    }

    LogicalTime getGrantedTime() {
        return lowerBound;
    }

    boolean isTimeConstrainedEnabled() {
        return isTimeConstrained();
    }

    boolean isTimeRegulationEnabled() {
        return isTimeRegulating();
    }

    void setLookaheadInterval(LogicalTimeInterval interval) {
        setLookahead(interval);
    }

    /**
     * Unlike setPendingLookahead, this records the value without applying it or moving the granted
     * bound.
     */
    void setMinLookahead(LogicalTimeInterval interval) {
        requestedLookahead = interval;
    }

    int getAdvanceState() {
        return getTimeState().getTimeState();
    }

    /**
     * Any state code other than 0 counts as a pending request.
     */
    boolean isTimeRequestPending() {
        return getTimeState().getTimeState() != 0;
    }

    LogicalTime getPendingAdvanceTime() {
        return getRequestedTime();
    }

    public void setRestoring(boolean value) {
        setRestoreInProgress(value);
    }




    boolean hasPendingFifoMessages() {
        return !_messageQueueFIFO.isEmpty();
    }

    /** The earliest timestamped message not after t (any time for null), taken off the queue. */
    QueuedMessage pollMessageNotAfter(LogicalTime t) {
        return t == null ? pollNextMessage() : takeNextMessage(t);
    }


}
