/*
 * Runs one federate's side of the HLA management object model: it keeps the HLAmanager.HLAfederate
 * object instance, with values taken from a FederateSnapshot, answers MOM request and adjust
 * interactions, and sends MOM reports. start must run first. It resolves the class and attribute
 * handles, builds eight federate-specific regions, registers the instance, starts a daemon report
 * thread, registers the interaction handlers with a daemon interaction thread, and looks up the
 * service-report parameters. Incoming interactions enter through receiveInteraction, which runs
 * immediate handlers on the caller and queues the rest on pendingRequests. Outgoing reports and
 * attribute updates go through DataDistributionOps, and reset removes the regions and stops both
 * threads.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandle;
import hla.rti1516.RTIexception;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreStatus;
import hla.rti1516.SaveStatus;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TransportationType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import se.zalvivex.prti1516.Encoder;
import se.zalvivex.prti1516.callbacks.FederationRestoreStatusResponseCallback;
import se.zalvivex.prti1516.callbacks.FederationSaveStatusResponseCallback;
import se.zalvivex.prti1516.collections.Bag;
import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.config.ServiceLevelNames;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.Dimension2;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.handles.HashAttributeHandleValueMap;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.RestoreStatusHelper;
import se.zalvivex.prti1516.typehelpers.SaveStatusHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;
import se.zalvivex.prti1516.utility.HandleFactories;

/**
 * MOM support for a federate: maintains the HLAfederate object instance,
 * sends MOM reports and handles incoming MOM interactions.
 */

class RequestHandler {

    // -------------------------------------------------------------------------------------------
    // Fields

    /**
     * When set, a MOM class, attribute or parameter missing from the FDD is an error; otherwise it
     * is left out.
     */
    static boolean throwOnMissing;

    /**
     * Set by the constructor and by setContext, always together with federate, so the two stay in
     * step after a rebind.
     */
    private LocalRtiComponent rtiFederate;
    /**
     * Source of every state read, FDD lookup and ambassador call made here. setContext replaces
     * it, and everything read afterwards comes from the new federate.
     */
    private Federate federate;

    /**
     * Handle of HLAobjectRoot.HLAmanager.HLAfederate. It is null until start resolves it, and
     * every AttributeHandler constructor resolves its attribute name against it, so no handler can
     * be built before this is set.
     */
    private ObjectClassHandleImpl managerClass;
    /**
     * Id of the registered HLAmanager.HLAfederate instance. Null until start and replaced by
     * readFrom.
     */
    private Integer subscriptionId;

    /**
     * The next HLAserialNumber. It is post-incremented per service report and reset by reset.
     */
    int serialNumber = 0;

    /**
     * Created and started by start. reset calls isAlive on it, so reset expects start to have got
     * at least as far as starting this thread.
     */
    private Thread reportThread;
    /**
     * Report period in seconds. 0 turns periodic attribute updates off.
     */
    private int reportPeriod = 0;

    /**
     * The region that spans only the federate dimension. Its range [fh, fh + 1) holds exactly this
     * federate's handle value.
     */
    private Region mainRegion;

    /**
     * One-entry set holding mainRegion. start ties every instance attribute to it, and
     * reportException, reportMomException and every per-federate report send their interactions on
     * it.
     */
    private RegionHandleSet mainRegionSet;
    /**
     * This set and the six after it each hold one service-group region built by createRegions.
     * reportServiceInvocation picks one of them per ServiceGroup, so all seven must be filled
     * before the first service report.
     */
    private RegionHandleSet federationRegions;
    private RegionHandleSet declarationRegions;
    private RegionHandleSet objectRegions;
    private RegionHandleSet ownershipRegions;
    private RegionHandleSet timeRegions;
    private RegionHandleSet ddRegions;
    private RegionHandleSet supportRegions;

    /**
     * These handles are kept so that single attributes can be re-sent by finishJoin and the
     * refresh methods near the end of the class. Each is null when its name is missing from the
     * FDD and throwOnMissing is off.
     */
    private AttributeHandle timeConstrainedAttr;
    private AttributeHandle timeRegulatingAttr;
    private AttributeHandle asyncDeliveryAttr;
    private AttributeHandle federateStateAttr;
    private AttributeHandle timeManagerStateAttr;
    private AttributeHandle federateHandleAttr;
    private AttributeHandle federateTypeAttr;
    private AttributeHandle federateHostAttr;
    private AttributeHandle rtiVersionAttr;
    private AttributeHandle fddIdAttr;
    private AttributeHandle conveyAttr;

    /**
     * createHandlers fills these four with the handles that registerHandler returns for four
     * specific handlers, and the getters near the end of the class return them. Each stays null
     * when its handler's class is missing.
     */
    private InteractionClassHandle reportExceptionClassHandle;
    private InteractionClassHandle reportClassHandle;
    private InteractionClassHandle reportInteractionHandle;
    private InteractionClassHandle reportSetHandle;

    /**
     * Built lazily by decoder() on the first attribute-handle-set decode, then reused.
     */
    private HandleFactories decoder;

    // -------------------------------------------------------------------------------------------
    // State

    HashMap attributeHandlers;

    /** Snapshot of federate state for attribute updates */
    FederateSnapshot snapshot;

    /**
     * HLAreportServiceInvocation, looked up at the end of start. reportServiceInvocation sends
     * this class with the parameter handles below, so it must not be called before start finishes.
     */
    InteractionClass reportClass;

    /**
     * Parameter handles of HLAreportServiceInvocation, resolved once in start. reportInteraction
     * also stores this federate's handle under federateParam for every report sent with includeFed
     * true, whatever the report class.
     */
    ParameterHandle federateParam;
    ParameterHandle serviceParam;
    ParameterHandle successParam;
    ParameterHandle suppliedArgsParam;
    ParameterHandle returnedArgsParam;
    ParameterHandle reportExceptionParam;
    ParameterHandle serialNumberParam;

    /**
     * HLAreportException and its two parameter handles, resolved last in start. Only
     * reportException uses them, sending federateParam next to them.
     */
    InteractionClass exceptionClass;
    ParameterHandle exceptionServiceParam;
    ParameterHandle exceptionParamHandle;

    /**
     * Used only to wait and notify, to pace the report thread.
     */
    private Object statsLock = new Object();

    /**
     * Maps an interaction class handle to its MomInteractionHandler. createHandlers rebuilds it,
     * and findHandler reads it from both the calling thread and the interaction thread.
     */
    HashMap handlerMap;

    /**
     * Started at the end of createHandlers. reset wakes it through queueLock but does not join it.
     */
    Thread interactionThread;
    /**
     * FIFO of non-immediate MOM requests waiting for the interaction thread.
     */
    private LinkedList pendingRequests = new LinkedList();
    /**
     * Used only to wait and notify, to wake the interaction thread.
     */
    private Object queueLock = new Object();
    /**
     * Set once by reset; both worker threads leave their loops when they see it.
     */
    private boolean stopped = false;

    // -------------------------------------------------------------------------------------------
    // Construction

    RequestHandler(LocalRtiComponent rtiFederate) {
        // attributeHandlers and snapshot are ready here, but nothing is registered until start.
        this.rtiFederate = rtiFederate;
        // The federate is taken here so that start and the handlers can use it. setContext later
        // replaces both references.
        federate = rtiFederate.getFederate();
        attributeHandlers = new HashMap();
        snapshot = new FederateSnapshot();
    }

    /**
     * The order matters. managerClass must be resolved first, because every AttributeHandler
     * constructor looks its name up in that class. createRegions must run before the association
     * below, since it fills mainRegionSet. The object instance is registered before the report
     * thread starts, because sendAllAttributes reads subscriptionId. Any RTIexception is only
     * printed and skips the remaining steps, leaving later fields null.
     */
    void start() {
        try {
            // This lookup must succeed before any AttributeHandler below is built. If it throws,
            // control jumps to the catch, and no handlers, regions, instance or threads exist.
            managerClass = RtiOperations.getObjectClassHandle(
                    "HLAobjectRoot.HLAmanager.HLAfederate", federate);

            // The HLAmanager.HLAfederate attributes are registered next. An attribute missing from
            // the FDD with throwOnMissing off gets a null handle, is left out of
            // attributeHandlers, and is never sent.
            federateHandleAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateHandle") {
                        // Encodes the handle that snapshotState captured. Each anonymous handler
                        // below follows this pattern and reads exactly one snapshot field, so an
                        // encode() run without a fresh snapshotState repeats the older values.
                        byte[] encode() {
                            return Encoder
                                    .makeHLAhandle(snapshot.federateHandle);
                        }
                    });
            // The federate type comes from federate.getName() at snapshot time.
            federateTypeAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateType") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAunicodeString(snapshot.federateType);
                        }
                    });
            // The host comes from federate.getHost() at snapshot time.
            federateHostAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateHost") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAunicodeString(snapshot.federateHost);
                        }
                    });
            // The version string is copied into the snapshot from KitInfo.getFullVersion() on
            // every snapshotState.
            rtiVersionAttr = this
                    .registerAttribute(new AttributeHandler("HLARTIversion") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAunicodeString(snapshot.rtiVersion);
                        }
                    });
            // The FDD id is read through federate.getFederation().getFddId() on every snapshot.
            fddIdAttr = this.registerAttribute(new AttributeHandler("HLAFDDID") {
                byte[] encode() {
                    return Encoder.makeHLAunicodeString(snapshot.fddId);
                }
            });
            // The three boolean attributes keep their handles in fields, so
            // refreshTimeConstrained, refreshTimeRegulating and refreshAsyncDelivery can each
            // re-send one of them alone.
            timeConstrainedAttr = this
                    .registerAttribute(new AttributeHandler("HLAtimeConstrained") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAboolean(
                                            snapshot.timeConstrained);
                        }
                    });
            timeRegulatingAttr = this
                    .registerAttribute(new AttributeHandler("HLAtimeRegulating") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAboolean(
                                            snapshot.timeRegulating);
                        }
                    });
            asyncDeliveryAttr = this
                    .registerAttribute(new AttributeHandler("HLAasynchronousDelivery") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAboolean(snapshot.asyncDelivery);
                        }
                    });
            // An integer32BE state code taken from federate.getStateCode(). reportSaveInitiated
            // re-sends this single attribute.
            federateStateAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateState") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAinteger32BE(snapshot.federateState);
                        }
                    });
            // An integer32BE value taken from getTimeStateValue(). notifyTimeState re-sends it
            // alone.
            timeManagerStateAttr = this
                    .registerAttribute(new AttributeHandler("HLAtimeManagerState") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAinteger32BE(
                                            snapshot.timeManagerState);
                        }
                    });
            // The value mirrors federate.isRegionFiltering(). refreshRegionFiltering re-sends it
            // after SetSwitchesHandler changes the setting.
            conveyAttr = this
                    .registerAttribute(new AttributeHandler("HLAconveyRegionDesignatorSets") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAboolean(
                                            snapshot.conveyRegionDesignatorSets);
                        }
                    });
            // No field keeps this handle, so this attribute goes out only through
            // sendAllAttributes or through a handle set given by a caller of
            // provideAttributeValues.
            this.registerAttribute(new AttributeHandler("HLAlogicalTime") {
                byte[] encode() {
                    return Encoder.makeHLAlogicalTime(snapshot.logicalTime);
                }
            });
            // snapshot.lookahead is null whenever the federate is not time regulating, and that
            // null is what reaches the encoder.
            this.registerAttribute(new AttributeHandler("HLAlookahead") {
                byte[] encode() {
                    return Encoder
                            .makeHLAlogicalTimeInterval(snapshot.lookahead);
                }
            });
            // snapshot.galt is null when the available time is final.
            this.registerAttribute(new AttributeHandler("HLAGALT") {
                byte[] encode() {
                    return Encoder.makeHLAlogicalTime(snapshot.galt);
                }
            });
            // snapshot.lits is null when the queried time is final. If the query threw
            // RTIinternalError, it holds the value from the previous snapshot.
            this.registerAttribute(new AttributeHandler("HLALITS") {
                byte[] encode() {
                    return Encoder.makeHLAlogicalTime(snapshot.lits);
                }
            });
            // The RO queue length comes from federate.getFifoSize().
            this.registerAttribute(new AttributeHandler("HLAROlength") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.roLength);
                }
            });
            // The TSO queue length comes from federate.getTsoSize().
            this.registerAttribute(new AttributeHandler("HLATSOlength") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.tsoLength);
                }
            });
            // Copied from federate.getReflectCount().
            this.registerAttribute(new AttributeHandler(
                    "HLAreflectionsReceived") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.reflectionsReceived);
                }
            });
            // Copied from federate.getUpdateCount().
            this.registerAttribute(new AttributeHandler("HLAupdatesSent") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.updatesSent);
                }
            });
            // Copied from federate.getRequestCount().
            this.registerAttribute(new AttributeHandler(
                    "HLAinteractionsReceived") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.interactionsReceived);
                }
            });
            // Copied from federate.getTsoSentCount().
            this.registerAttribute(new AttributeHandler("HLAinteractionsSent") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.interactionsSent);
                }
            });
            // snapshotState counts here the instances for which hasPrivilegeToDelete returns true,
            // meaning this federate owns that instance's privilege-to-delete attribute.
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesThatCanBeDeleted") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.deletable);
                }
            });
            // This is the number of known instances whose isUpdated() is set, counted afresh on
            // every snapshot.
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesUpdated") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesUpdated);
                }
            });
            // This is the number of known instances whose isReflected() is set. The flag is set
            // when ReflectAttributeValuesMessage delivers a reflection.
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesReflected") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesReflected);
                }
            });
            // Copied from federate.getLastSendCount().
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesDeleted") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesDeleted);
                }
            });
            // Copied from federate.getTsoReceivedCount().
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesRemoved") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesRemoved);
                }
            });
            // Copied from federate.getDeliveryCount().
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesRegistered") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesRegistered);
                }
            });
            // Copied from federate.getTsoCount().
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesDiscovered") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesDiscovered);
                }
            });
            // encode() runs after snapshotState, so the grantedTime read here is the value
            // captured before this updateGrantTimer call.
            this.registerAttribute(new AttributeHandler("HLAtimeGrantedTime") {
                byte[] encode() {
                    federate.updateTimers();
                    return Encoder.makeHLAinteger32BE(snapshot.grantedTime);
                }
            });
            // As for HLAtimeGrantedTime, advancingTime comes from the snapshot taken before this
            // updateTimers call.
            this.registerAttribute(new AttributeHandler("HLAtimeAdvancingTime") {
                byte[] encode() {
                    federate.updateTimers();
                    return Encoder.makeHLAinteger32BE(snapshot.advancingTime);
                }
            });

            // createRegions throws only RTIexception subtypes, which the catch below takes. A
            // failure here leaves the instance unregistered and subscriptionId null.
            createRegions();
            AttributeSetRegionSetPairListImpl set = new AttributeSetRegionSetPairListImpl();
            AttributeHandleSet ahset = new AttributeHandleSetImpl();
            // The subscription covers exactly the attributes that resolved to handles, all tied to
            // the federate-only main region.
            Iterator keys = this.attributeHandlers.keySet().iterator();
            AttributeHandle handle = null;
            while (keys.hasNext()) {
                handle = (AttributeHandle) keys.next();
                ahset.add(handle);
            }
            // One association ties every resolved attribute to the main region. The instance's
            // attributes are therefore associated with a region that covers only this federate's
            // handle value.
            AttributeRegionAssociation assoc = new AttributeRegionAssociation(
                    ahset, this.mainRegionSet);
            set.add(assoc);
            // The instance is registered with an empty name.
            subscriptionId = ObjectInstanceSupport
                    .registerObjectInstanceWithRegions(managerClass, "", federate, set,
                            true);

            // reportPeriod starts at 0, so the new thread sends nothing until SetTimingHandler
            // sets a period. It still wakes once a second to check stopped.
            reportThread = new Thread(new ReportRunnable(), "MOM report thread");
            // A daemon thread, so the report loop does not keep the JVM alive.
            reportThread.setDaemon(true);
            reportThread.start();

            // Builds handlerMap and starts the interaction thread. If a handler constructor
            // throws, the rest of start is skipped, and reportClass and the report parameter
            // handles stay null.
            createHandlers();

            // If this lookup gives null, the next line throws NullPointerException. The
            // RTIexception catch does not take it, so it propagates out of start.
            reportClass = federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation");

            // These parameter lookups run once. reportServiceInvocation then reuses the handles on
            // every report instead of looking up names each time.
            federateParam = reportClass.getParameterByName("HLAfederate")
                    .getParameterHandle();

            serviceParam = reportClass.getParameterByName("HLAservice")
                    .getParameterHandle();

            successParam = reportClass
                    .getParameterByName("HLAsuccessIndicator").getParameterHandle();

            suppliedArgsParam = reportClass.getParameterByName(
                    "HLAsuppliedArguments").getParameterHandle();

            returnedArgsParam = reportClass.getParameterByName(
                    "HLAreturnedArguments").getParameterHandle();

            reportExceptionParam = reportClass
                    .getParameterByName("HLAexception").getParameterHandle();

            serialNumberParam = reportClass
                    .getParameterByName("HLAserialNumber").getParameterHandle();

            // exceptionClass and its two parameters are resolved last, so a failure earlier in
            // start leaves reportException with null handles.
            exceptionClass = federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.HLAreportException");

            exceptionServiceParam = exceptionClass.getParameterByName(
                    "HLAservice").getParameterHandle();

            exceptionParamHandle = exceptionClass.getParameterByName(
                    "HLAexception").getParameterHandle();
        } catch (RTIexception e2) {
            // The failure is only printed, and start returns normally. Callers can tell that
            // registration did not happen only from subscriptionId, which finishJoin checks.
            e2.printStackTrace();
        }

    }

    /**
     * Runs once the join is complete. Pushes the identity attributes and the federate state once,
     * without waiting for the first report period; nothing is pushed when start could not
     * register the instance.
     */
    void finishJoin() {
        // A null id means start failed before the instance was registered, so there is nothing to
        // update.
        if (subscriptionId == null) {
            return;
        }
        // Five identity attributes and the federate state. Any of these fields is null when its
        // attribute was missing from the FDD.
        AttributeHandleSetImpl set2 = new AttributeHandleSetImpl();
        set2.addHandle(this.federateHandleAttr);
        set2.addHandle(this.federateTypeAttr);
        set2.addHandle(this.federateHostAttr);
        set2.addHandle(this.rtiVersionAttr);
        set2.addHandle(this.fddIdAttr);
        set2.addHandle(this.federateStateAttr);
        // The one-set overload wraps set2 with region id 0. The three-argument overload then
        // decides per attribute whether it is sent.
        this.provideAttributeValues(set2);
    }

    /**
     * Builds one region that covers only this federate, plus seven that each cover this federate
     * and one service group. Each region is committed and added to the federation, then wrapped in
     * its own single-entry RegionHandleSetImpl.
     */
    private void createRegions() throws RTIinternalError,
            RegionDoesNotContainSpecifiedDimension {
        // Both routing spaces must exist in the federation. A missing space surfaces as one of the
        // exceptions declared on this method.
        Federation federation = federate._federation;
        Dimension2 federateDim = federation.getSpace("Federate");
        Dimension2 serviceDim = federation.getSpace("ServiceGroup");
        // Region ids are (fh << 16) + k, with k = 1 for the main region and 2 to 8 for the seven
        // service-group regions. For fh = 3 that gives 196609 for the main region up to 196616 for
        // support services. The low 16 bits keep one federate's eight ids apart from the next
        // federate's. The ids stay positive only while fh is below 32768. clearCountRegions
        // removes exactly these eight ids, so the two methods must change together.
        int fh = federate.getFederateId();
        // The seven service-group ids serve as positions on the ServiceGroup dimension. Each
        // service region below takes the one-wide range [id, id + 1) around its group.
        long federationService = RtiOperations
                .getServiceGroupId(ServiceGroup.FEDERATION_MANAGEMENT);
        long declService = RtiOperations
                .getServiceGroupId(ServiceGroup.DECLARATION_MANAGEMENT);
        long objService = RtiOperations
                .getServiceGroupId(ServiceGroup.OBJECT_MANAGEMENT);
        long ownService = RtiOperations
                .getServiceGroupId(ServiceGroup.OWNERSHIP_MANAGEMENT);
        long timeService = RtiOperations
                .getServiceGroupId(ServiceGroup.TIME_MANAGEMENT);
        long ddService = RtiOperations
                .getServiceGroupId(ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT);
        long supportService = RtiOperations
                .getServiceGroupId(ServiceGroup.SUPPORT_SERVICES);

        // Main region spans only the federate dimension
        Integer regionId = new Integer((fh << 16) + 1);
        // A fresh dimension set for the main region, holding only the federate dimension.
        Set dims = new HashSet();
        dims.add(federateDim);
        mainRegion = new Region(regionId, dims, new Integer(1));
        // The range runs from fh to fh + 1, one unit wide, so it holds only this federate's handle
        // value.
        mainRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        // The bounds set above are pending until this commit, which runs before the region is
        // added to the federation. Every region below follows the same order.
        mainRegion.commitPendingBounds();
        federation.addRegion(mainRegion);
        // Each region gets its own RegionHandleSetImpl, so the sets never share entries.
        this.mainRegionSet = new RegionHandleSetImpl();
        this.mainRegionSet.add(mainRegion.getRegionHandle());

        // The same dimension set object is passed to all seven Region constructors that follow.
        dims = new HashSet();
        dims.add(federateDim);
        dims.add(serviceDim);

        // One region per service group
        regionId = new Integer((fh << 16) + 2);
        // Regions 2 to 8 all span the federate and service-group dimensions and differ only in the
        // service-group range. reportServiceInvocation chooses among them by ServiceGroup.
        Region inServiceRegion = new Region(regionId, dims, new Integer(1));
        // The federate range matches the main region's, so all eight regions select the same
        // single federate value.
        inServiceRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        // This range is one unit wide at the service group's index, so the region selects one
        // federate and one service group.
        inServiceRegion.setPendingRangeBounds(serviceDim.getHandle(), new RangeBounds(
                federationService, federationService + 1));
        inServiceRegion.commitPendingBounds();
        federation.addRegion(inServiceRegion);
        // Region k = 2, federation management. For fh = 3 its id is 196610.
        this.federationRegions = new RegionHandleSetImpl();
        this.federationRegions.add(inServiceRegion.getRegionHandle());

        // Region k = 3, declaration management. For fh = 3 its id is 196611.
        regionId = new Integer((fh << 16) + 3);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        inServiceRegion.setPendingRangeBounds(serviceDim.getHandle(), new RangeBounds(
                declService, declService + 1));
        inServiceRegion.commitPendingBounds();
        federation.addRegion(inServiceRegion);
        this.declarationRegions = new RegionHandleSetImpl();
        this.declarationRegions.add(inServiceRegion.getRegionHandle());

        // Region k = 4, object management. For fh = 3 its id is 196612.
        regionId = new Integer((fh << 16) + 4);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        inServiceRegion.setPendingRangeBounds(serviceDim.getHandle(), new RangeBounds(
                objService, objService + 1));
        inServiceRegion.commitPendingBounds();
        federation.addRegion(inServiceRegion);
        this.objectRegions = new RegionHandleSetImpl();
        this.objectRegions.add(inServiceRegion.getRegionHandle());

        // Region k = 5, ownership management. For fh = 3 its id is 196613.
        regionId = new Integer((fh << 16) + 5);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        inServiceRegion.setPendingRangeBounds(serviceDim.getHandle(), new RangeBounds(
                ownService, ownService + 1));
        inServiceRegion.commitPendingBounds();
        federation.addRegion(inServiceRegion);
        this.ownershipRegions = new RegionHandleSetImpl();
        this.ownershipRegions.add(inServiceRegion.getRegionHandle());

        // Region k = 6, time management. For fh = 3 its id is 196614.
        regionId = new Integer((fh << 16) + 6);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        inServiceRegion
                .setPendingRangeBounds(serviceDim.getHandle(), new RangeBounds(timeService,
                        timeService + 1));
        inServiceRegion.commitPendingBounds();
        federation.addRegion(inServiceRegion);
        this.timeRegions = new RegionHandleSetImpl();
        this.timeRegions.add(inServiceRegion.getRegionHandle());

        // Region k = 7, data distribution management. For fh = 3 its id is 196615.
        regionId = new Integer((fh << 16) + 7);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        inServiceRegion.setPendingRangeBounds(serviceDim.getHandle(), new RangeBounds(
                ddService, ddService + 1));
        inServiceRegion.commitPendingBounds();
        federation.addRegion(inServiceRegion);
        this.ddRegions = new RegionHandleSetImpl();
        this.ddRegions.add(inServiceRegion.getRegionHandle());

        // Region k = 8, support services, the last id createRegions assigns. For fh = 3 it is
        // 196616.
        regionId = new Integer((fh << 16) + 8);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.setPendingRangeBounds(federateDim.getHandle(), new RangeBounds(fh, fh + 1));
        inServiceRegion.setPendingRangeBounds(serviceDim.getHandle(), new RangeBounds(
                supportService, supportService + 1));
        inServiceRegion.commitPendingBounds();
        federation.addRegion(inServiceRegion);
        this.supportRegions = new RegionHandleSetImpl();
        this.supportRegions.add(inServiceRegion.getRegionHandle());
    }

    /**
     * Must remove the same (fh << 16) + 1 to + 8 ids that createRegions added. fh is read again
     * here, so it has to be the same handle that was used at creation.
     */
    void clearCountRegions() {
        // Reads the federation afresh, so after setContext the regions are removed from the
        // current federate's federation.
        Federation federation = federate._federation;
        int fh = federate.getFederateId();

        // The main region goes first, then service regions 2 to 8, in the same order createRegions
        // added them.
        federation.removeRegion(new Integer((fh << 16) + 1));
        federation.removeRegion(new Integer((fh << 16) + 2));
        federation.removeRegion(new Integer((fh << 16) + 3));
        federation.removeRegion(new Integer((fh << 16) + 4));
        federation.removeRegion(new Integer((fh << 16) + 5));
        federation.removeRegion(new Integer((fh << 16) + 6));
        federation.removeRegion(new Integer((fh << 16) + 7));
        federation.removeRegion(new Integer((fh << 16) + 8));
    }

    /**
     * Handlers with a null handle are not stored. The null is still returned, so the matching
     * attribute field stays null.
     */
    private AttributeHandle registerAttribute(AttributeHandler handler) {
        // getHandle is called up to three times here, and each call reads the same field set in
        // the handler's constructor.
        if (handler.getHandle() != null) {
            attributeHandlers.put(handler.getHandle(), handler);
        }
        return handler.getHandle();
    }

    void reset() {
        // The regions are removed before the threads are told to stop.
        clearCountRegions();
        // Restarting numbers HLAserialNumber from 0 again.
        serialNumber = 0;
        // stopped must be set before the interrupts below, so a thread that wakes up leaves its
        // loop instead of waiting again.
        stopped = true;
        // Interrupts are repeated until the report thread has exited. Each interrupt ends a
        // pending statsLock wait, and the run loop then sees stopped. yield gives the thread a
        // chance to run between checks.
        while (reportThread.isAlive()) {
            // An interrupt raises InterruptedException inside the statsLock wait. ReportRunnable
            // swallows it and then rechecks stopped at the top of its loop.
            reportThread.interrupt();
            Thread.yield();
        }
        // The interaction thread is woken but not joined. It exits after seeing stopped, having
        // processed at most one more queued interaction.
        synchronized (queueLock) {
            // notifyAll needs the monitor, hence the synchronized block. It ends the 5-second wait
            // in MomInteractionRunnable.
            queueLock.notifyAll();
        }
    }

    // -------------------------------------------------------------------------------------------
    // Access

    Integer getObjectInstanceId() {
        // Null until start registers the instance or readFrom restores it.
        return subscriptionId;
    }

    /**
     * Static access to a handler's federate from code that holds only the handler.
     */
    static Federate getFederate(RequestHandler handler) {
        return handler.federate;
    }

    /**
     * Returns the HLAfederate class handle that start resolved, null before start.
     */
    static ObjectClassHandleImpl getObjectClass(RequestHandler handler) {
        return handler.managerClass;
    }

    // -------------------------------------------------------------------------------------------
    // Operations

    byte[] encodeStrings(List list) {
        // Layout: a 4-byte count, then for each non-null string, zero padding up to the next
        // 4-byte boundary of the output so far, a 4-byte length in chars, and the chars as 2-byte
        // units from DataOutputStream.writeChars. Example ["abc", "d"]: the count takes bytes 0-3.
        // "abc" starts aligned at 4 and ends at 14 (4 + 6). "d" needs 2 pad bytes to reach 16,
        // then 4 + 2, so the total is 22 bytes. The count is list.size(), so a null entry would be
        // counted but write nothing; reportServiceInvocation never adds nulls.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            DataOutputStream stream2 = new DataOutputStream(stream);
            int size = list.size();
            // The count is written before any string and always equals list.size().
            stream2.writeInt(size);
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                String str = (String) iter.next();
                if (str != null) {
                    int size2 = stream2.size();
                    // This is the offset past the last 4-byte boundary, not the pad length; the
                    // pad is 4 minus it. Size 14 gives remainder 2 and 2 pad bytes; size 13 gives
                    // 3 pad bytes; size 16 gives none.
                    int paddingLength = size2 % 4;
                    if (paddingLength != 0) {
                        byte[] pad = new byte[4 - paddingLength];
                        stream2.write(pad);
                    }
                    // The length is in chars, not bytes: "abc" writes 3 here, followed by 6 bytes
                    // of characters.
                    stream2.writeInt(str.length());
                    // DataOutputStream.writeChars writes each char as two bytes, high byte first.
                    stream2.writeChars(str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null puts a null value into the caller's parameter map.
            return null;
        }
        return stream.toByteArray();
    }

    /**
     * The nine supplied arguments are packed in order with nulls dropped, so positions close up.
     * For example, supplied0 = null and supplied1 = "x" encode the list ["x"]. Errors from sending
     * are only printed.
     */
    void reportServiceInvocation(Integer federateHandle, String service,
            ServiceGroup serviceGroup, int serialNumber, boolean success,
            String supplied0, String supplied1, String supplied2,
            String supplied3, String supplied4, String supplied5,
            String supplied6, String supplied7, String supplied8,
            String returned0, String exceptionMessage) {
        try {
            // Stays null for a ServiceGroup that the chain below does not match.
            RegionHandleSet set = null;
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            // The reported federate comes from the argument, not from this.federate, so a caller
            // can report on behalf of another handle value.
            FederateHandleImpl handle = new FederateHandleImpl(
                    federateHandle);
            map.put(federateParam, Encoder.makeHLAhandle(handle));
            // The service name uses this class's encodeString, a char count plus 2-byte chars.
            // reportMomException uses Encoder.makeHLAunicodeString for its service name instead.
            map.put(serviceParam, this.encodeString(service));
            map.put(successParam, Encoder.makeHLAboolean(success));
            // A LinkedList keeps the arguments in the order they are added, supplied0 first.
            List list = new LinkedList();
            if (supplied0 != null) {
                list.add(supplied0);
            }
            if (supplied1 != null) {
                list.add(supplied1);
            }
            if (supplied2 != null) {
                list.add(supplied2);
            }
            if (supplied3 != null) {
                list.add(supplied3);
            }
            if (supplied4 != null) {
                list.add(supplied4);
            }
            if (supplied5 != null) {
                list.add(supplied5);
            }
            if (supplied6 != null) {
                list.add(supplied6);
            }
            if (supplied7 != null) {
                list.add(supplied7);
            }
            if (supplied8 != null) {
                list.add(supplied8);
            }
            // With all nine arguments null, the list is empty, and the value is just a 4-byte zero
            // count.
            map.put(suppliedArgsParam, this.encodeStrings(list));

            // At most one returned argument is sent. Without one, the parameter carries
            // Encoder.EMPTY_ARRAY rather than an empty string list.
            if (returned0 != null) {
                // A one-element list. For "ok" that is 4 count bytes, 4 length bytes and 4 char
                // bytes, 12 in all.
                List list2 = new LinkedList();
                list2.add(returned0);
                map.put(returnedArgsParam, this.encodeStrings(list2));
            } else {
                map.put(returnedArgsParam, Encoder.EMPTY_ARRAY);
            }
            // A null message is sent as Encoder.NULL_ARRAY, never omitted, so the parameter is
            // always present.
            if (exceptionMessage != null) {
                map.put(reportExceptionParam, this.encodeString(exceptionMessage));
            } else {
                map.put(reportExceptionParam, Encoder.NULL_ARRAY);
            }
            // Post-increment: the first report after start or reset carries 0, the next 1, and so
            // on. The counter is shared by all service groups.
            map.put(serialNumberParam,
                    Encoder.makeHLAinteger32BE(this.serialNumber++));
            // A ServiceGroup not listed here leaves set null, and the interaction goes out with a
            // null region set.
            if (serviceGroup.equals(ServiceGroup.FEDERATION_MANAGEMENT)) {
                set = this.federationRegions;
            } else if (serviceGroup.equals(ServiceGroup.DECLARATION_MANAGEMENT)) {
                set = this.declarationRegions;
            } else if (serviceGroup.equals(ServiceGroup.OBJECT_MANAGEMENT)) {
                set = this.objectRegions;
            } else if (serviceGroup.equals(ServiceGroup.OWNERSHIP_MANAGEMENT)) {
                set = this.ownershipRegions;
            } else if (serviceGroup.equals(ServiceGroup.TIME_MANAGEMENT)) {
                set = this.timeRegions;
            } else if (serviceGroup.equals(ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT)) {
                set = this.ddRegions;
            } else if (serviceGroup.equals(ServiceGroup.SUPPORT_SERVICES)) {
                set = this.supportRegions;
            }

            // The HLAserialNumber value comes from the field this.serialNumber, not from the
            // serialNumber argument. The interaction goes out on the region set chosen above with
            // the ServiceLevelNames.EMPTY_BYTES tag.
            DataDistributionOps.receiveInteraction(federate, set, reportClass, map,
                    ServiceLevelNames.EMPTY_BYTES);
        } catch (RTIexception e) {
            // The serial number was already incremented above, so a failed send still uses up one
            // number.
            System.out.println("SendInteraction failed:" + e.getMessage());
        }
    }

    /**
     * Goes out on the federate-only main region with a null tag, where service reports use
     * ServiceLevelNames.EMPTY_BYTES. A null exception text becomes Encoder.NULL_ARRAY.
     */
    void reportException(Integer federateHandle, String service, String exception) {
        try {
            // A new map for each call, so no parameter carries over from an earlier exception
            // report.
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            FederateHandleImpl handle = new FederateHandleImpl(
                    federateHandle);
            map.put(federateParam, Encoder.makeHLAhandle(handle));
            map.put(exceptionServiceParam, this.encodeString(service));
            if (exception != null) {
                map.put(exceptionParamHandle, this.encodeString(exception));
            } else {
                map.put(exceptionParamHandle, Encoder.NULL_ARRAY);
            }

            // Sent on the main region with a null tag, where reportServiceInvocation passes
            // ServiceLevelNames.EMPTY_BYTES.
            DataDistributionOps.receiveInteraction(federate, this.mainRegionSet,
                    exceptionClass, map, null);
        } catch (RTIexception e) {
            System.out.println("SendInteraction failed:" + e.getMessage());
        }
    }

    /** Initialize the snapshot from current federate */
    void snapshotState() {
        // Refreshes every field that the attribute encoders read. Call it before any encode(), as
        // provideAttributeValues and sendAllAttributes do.
        Integer fh = federate.getFederateId();
        // A new FederateHandleImpl is built on every snapshot from the current federate id.
        snapshot.federateHandle = new FederateHandleImpl(fh.intValue());
        snapshot.federateType = federate.getName();
        snapshot.federateHost = federate.getHost();
        snapshot.rtiVersion = KitInfo.getFullVersion();
        // Reached through federate.getFederation() here, while the instance counts below use
        // federate._federation.
        snapshot.fddId = federate.getFederation().getFddId();
        snapshot.timeConstrained = federate.isTimeConstrained();
        snapshot.timeRegulating = federate.isTimeRegulating();
        snapshot.asyncDelivery = federate.isAsynchronousDelivery();
        snapshot.federateState = federate.getStateCode();
        snapshot.timeManagerState = federate.getTimeStateValue();
        // The current time is stored as given, with no final-time check like GALT and LITS get
        // below.
        snapshot.logicalTime = federate.getCurrentTime();
        // Lookahead is only reported while time regulating. Otherwise it is stored as null.
        if (federate.isTimeRegulating()) {
            snapshot.lookahead = federate.getLookahead();
        } else {
            snapshot.lookahead = null;
        }
        LogicalTime galt = federate.getAvailableTime();
        // A final GALT is stored as null rather than as the final time value.
        snapshot.galt = galt.isFinal() ? null : galt;
        // If computeEffectiveTime throws, the error is printed and lits keeps its value from the
        // previous snapshot.
        try {
            // Only RTIinternalError is caught. Other exceptions from the query leave
            // snapshotState.
            LogicalTime lits = TimeChecks.queryLits(federate);
            snapshot.lits = lits.isFinal() ? null : lits;
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
        // Each federate counter is copied into the snapshot field that the matching attribute
        // encoder reads, so the pairing here defines what each HLA attribute reports.
        snapshot.roLength = federate.getFifoSize();
        snapshot.tsoLength = federate.getTsoSize();
        snapshot.reflectionsReceived = federate.getReflectCount();
        snapshot.updatesSent = federate.getUpdateCount();
        snapshot.interactionsReceived = federate.getRequestCount();
        snapshot.interactionsSent = federate.getTsoSentCount();

        // Three separate passes over the instances, each counting one flag. deletable counts
        // instances whose isSavePending() is true.
        snapshot.deletable = 0;
        // Each pass takes a fresh iterator, since one iterator cannot be reused after it is
        // exhausted.
        Iterator iter = federate._federation.objectInstanceIterator();
        while (iter.hasNext()) {
            ObjectInstance in = (ObjectInstance) iter.next();
            // The FDD argument is passed on every call. The ownership test inside looks at the
            // instance's own attributes.
            if (in.hasPrivilegeToDelete(federate._federation.getFdd())) {
                snapshot.deletable++;
            }
        }
        snapshot.instancesUpdated = 0;
        // A second full pass over the same instances, counting isUpdated().
        iter = federate._federation.objectInstanceIterator();
        while (iter.hasNext()) {
            ObjectInstance in = (ObjectInstance) iter.next();
            if (in.isUpdated()) {
                snapshot.instancesUpdated++;
            }
        }

        snapshot.instancesReflected = 0;
        // A third pass, counting isReflected().
        iter = federate._federation.objectInstanceIterator();
        while (iter.hasNext()) {
            ObjectInstance in = (ObjectInstance) iter.next();
            if (in.isReflected()) {
                snapshot.instancesReflected++;
            }
        }

        // These four counters come directly from the federate instead of from instance scans.
        snapshot.instancesDeleted = federate.getLastSendCount();
        snapshot.instancesRemoved = federate.getTsoReceivedCount();
        snapshot.instancesRegistered = federate.getDeliveryCount();
        snapshot.instancesDiscovered = federate.getTsoCount();
        // The two timer values are read here, before encode() calls updateTimers, so each send
        // carries the value from before the update.
        snapshot.grantedTime = federate.getTimeRegulationMillis();
        snapshot.advancingTime = federate.getTimeAdvanceMillis();

        // HLAconveyRegionDesignatorSets mirrors isRegionFiltering().
        snapshot.conveyRegionDesignatorSets = federate.isRegionFiltering();
    }

    /**
     * Wraps one handle in a set. The handle is added as given, whether or not it is null.
     */
    void updateAttribute(AttributeHandle handle) {
        AttributeHandleSet ahset = new AttributeHandleSetImpl();
        ahset.add(handle);
        provideAttributeValues(ahset);
    }

    void provideAttributeValues(AttributeHandleSet ahset) {
        // A region set holding the id 0. The overload below runs that id through getRegionById,
        // findRegion and needsUpdateFor to decide whether each attribute is sent.
        RegionHandleSetImpl rhset = new RegionHandleSetImpl(new int[] {
            0
        });
        AttributeSetRegionSetPairList set = new AttributeSetRegionSetPairListImpl();
        set.add(new AttributeRegionAssociation(ahset, rhset));
        provideAttributeValues(set);
    }

    /**
     * snapshotState runs first so every encode() reads values from one capture taken just before
     * sending. Each attribute is checked against each region in its set with canAssociate. An
     * attribute that matches several regions is encoded once per match, and the map keeps the last
     * value. Attributes without a registered handler are skipped. If nothing matches, no update is
     * sent at all.
     */
    void provideAttributeValues(AttributeSetRegionSetPairList set) {
        // Runs before any encode(), so every value in one update comes from the same capture.
        snapshotState();
        HashAttributeHandleValueMap map = new HashAttributeHandleValueMap();
        // The instance is looked up by subscriptionId on every call, so this needs a registered or
        // restored id.
        ObjectInstance inst = federate._federation
                .getObjectInstance(subscriptionId);
        Iterator it1 = set.iterator();
        while (it1.hasNext()) {
            AttributeRegionAssociation assoc = (AttributeRegionAssociation) it1
                    .next();
            AttributeHandleSet ahset = assoc.ahset;
            RegionHandleSet rhset = assoc.rhset;
            Iterator it2 = ahset.iterator();
            while (it2.hasNext()) {
                AttributeHandleImpl attrHandle = (AttributeHandleImpl) it2.next();
                // Every handle passed in must be an attribute of the HLAfederate instance.
                // findAttribute returns null for any other handle, and attrState is dereferenced
                // below.
                Attribute attrState = inst.findAttribute(attrHandle, federate._federation.getFdd());
                Iterator it3 = rhset.iterator();
                while (it3.hasNext()) {
                    RegionHandleImpl rh = (RegionHandleImpl) it3.next();
                    // Looked up again for every attribute, since different associations may name
                    // different regions.
                    Region region = federate._federation
                            .getRegionById(rh.toInteger());
                    // fall back to the strict lookup when the region is not found
                    if (region == null)
                        region = this.federate._federation.findRegion(rh.toInteger());
                    // An attribute is only sent when its state on the HLAfederate instance can be
                    // associated with this region.
                    if (attrState.needsUpdateFor(region)) {
                        // Only attributes with a registered handler have an encoder. Others pass
                        // the region check but add nothing.
                        AttributeHandler handler = (AttributeHandler) attributeHandlers.get(attrHandle);
                        if (handler != null) {
                            map.put(attrHandle, handler.encode());
                        }
                    }
                }
            }
        }

        // The isEmpty check means a request where nothing matched sends no reflect call at all.
        if (!map.isEmpty()) {
            try {
                // Reflected as an update of the HLAfederate instance. A failure is only printed.
                DataDistributionOps.reflectAttributeValues(federate, subscriptionId, map);
            } catch (RTIexception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike provideAttributeValues, this sends every registered attribute with no region check. It
     * is used by the periodic report thread.
     */
    void sendAllAttributes() {
        // Takes a fresh capture before encoding, as provideAttributeValues does.
        snapshotState();
        HashAttributeHandleValueMap map = new HashAttributeHandleValueMap();
        // Iterates over the handlers, not the handles, so every attribute that has an encoder goes
        // out.
        Iterator iter = attributeHandlers.values().iterator();
        while (iter.hasNext()) {
            AttributeHandler attr = (AttributeHandler) iter.next();
            // attributeHandlers holds only handlers with non-null handles, so every key put here
            // is a real attribute handle.
            map.put(attr.getHandle(), attr.encode());
        }
        // There is no emptiness check here, unlike provideAttributeValues. With no registered
        // handlers, the reflect call still runs with an empty map.
        try {
            DataDistributionOps.reflectAttributeValues(federate, subscriptionId, map);
        } catch (RTIexception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only subscriptionId crosses a save, wrapped in MomState. Regions, handlers and counters are
     * rebuilt rather than saved. Before start, subscriptionId is null and intValue() throws
     * NullPointerException.
     */
    void writeTo(ObjectOutputStream out) throws IOException {
        // The MomState wrapper is what goes into the stream, and readFrom expects exactly this
        // object.
        MomState state = new MomState();
        state.value = subscriptionId.intValue();
        out.writeObject(state);
    }

    /**
     * Restores the id of the HLAfederate instance. The stream must hold the MomState written by
     * writeTo at this position.
     */
    void readFrom(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        // The cast fails with ClassCastException if the next object in the stream is not a
        // MomState.
        MomState state = (MomState) in.readObject();
        // Only the id is restored. The regions, handlers and snapshot that start built are left as
        // they are.
        subscriptionId = new Integer(state.value);
    }

    /**
     * RequestHandler does not implement Serializable, so state crosses save and restore only through
     * writeTo and readFrom, not through these hooks.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Do nothing
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        // Do nothing
    }

    /**
     * Rebinds to another LocalRtiComponent. Regions, handlers, the queue, the threads and subscriptionId
     * are all kept.
     */
    void setContext(LocalRtiComponent rtiFederate) {
        // The component and its federate are swapped together. Nothing that start built is rebuilt
        // here.
        this.rtiFederate = rtiFederate;
        federate = rtiFederate.getFederate();
    }

    // ================================================
    // Interactions

    final void createHandlers() throws RTIexception {
        // A fresh handlerMap on every call. The interaction thread is started only after every
        // handler is registered, so it never sees a partly filled map. Registration order does not
        // matter, because handlers are keyed by interaction class handle.
        handlerMap = new HashMap();
        // Handlers that set immediate in their constructor run on the caller's thread, and the
        // others run on the interaction thread. A handler constructor that throws RTIinternalError
        // stops this method early, so handlerMap stays partly filled and the thread below never
        // starts.
        registerHandler(new SetTimingHandler());
        registerHandler(new ModifyAttributeStateHandler());
        registerHandler(new SetServiceReportingHandler());
        registerHandler(new SetExceptionReportingHandler());
        registerHandler(new SetSwitchesHandler());
        registerHandler(new RequestPublicationsHandler());
        registerHandler(new RequestSubscriptionsHandler());
        registerHandler(new RequestObjectInstancesThatCanBeDeletedHandler());
        registerHandler(new RequestObjectInstancesUpdatedHandler());
        registerHandler(new RequestObjectInstancesReflectedHandler());
        registerHandler(new RequestUpdatesSentHandler());
        registerHandler(new RequestInteractionsSentHandler());
        registerHandler(new RequestReflectionsReceivedHandler());
        registerHandler(new RequestInteractionsReceivedHandler());
        registerHandler(new RequestObjectInstanceInfoHandler());
        registerHandler(new RequestSynchronizationPointsHandler());
        registerHandler(new RequestSynchronizationPointStatusHandler());
        // getRestoreFederate returns this handle, which belongs to the HLAresignFederationExecution
        // handler. It is null if that class is missing.
        reportInteractionHandle = registerHandler(new ResignFederationHandler());
        registerHandler(new SynchronizationPointAchievedHandler());
        // getSaveFederate returns this handle, the one for HLAfederateSaveBegun.
        reportExceptionClassHandle = registerHandler(new FederateSaveBegunHandler());
        // getPendingSaveFederate returns this handle, the one for HLAfederateSaveComplete.
        reportClassHandle = registerHandler(new FederateSaveCompleteHandler());
        // getRestoreRequestFederate returns this handle, the one for HLAfederateRestoreComplete.
        reportSetHandle = registerHandler(new FederateRestoreCompleteHandler());
        registerHandler(new PublishObjectClassAttributesHandler());
        registerHandler(new UnpublishObjectClassAttributesHandler());
        registerHandler(new PublishInteractionClassHandler());
        registerHandler(new UnpublishInteractionClassHandler());
        registerHandler(new SubscribeObjectClassAttributesHandler());
        registerHandler(new UnsubscribeObjectClassAttributesHandler());
        registerHandler(new SubscribeInteractionClassHandler());
        registerHandler(new UnsubscribeInteractionClassHandler());
        registerHandler(new DeleteObjectInstanceHandler());
        registerHandler(new LocalDeleteObjectInstanceHandler());
        registerHandler(new ChangeAttributeTransportationHandler());
        registerHandler(new ChangeInteractionTransportationHandler());
        registerHandler(new UnconditionalDivestitureHandler());
        registerHandler(new EnableTimeRegulationHandler());
        registerHandler(new DisableTimeRegulationHandler());
        registerHandler(new EnableTimeConstrainedHandler());
        registerHandler(new DisableTimeConstrainedHandler());
        registerHandler(new TimeAdvanceRequestHandler());
        registerHandler(new TimeAdvanceRequestAvailableHandler());
        registerHandler(new NextMessageRequestHandler());
        registerHandler(new NextMessageRequestAvailableHandler());
        registerHandler(new FlushQueueRequestHandler());
        registerHandler(new EnableAsyncDeliveryHandler());
        registerHandler(new DisableAsyncDeliveryHandler());
        registerHandler(new ModifyLookaheadHandler());
        registerHandler(new ChangeAttributeOrderTypeHandler());
        registerHandler(new ChangeInteractionOrderTypeHandler());
        registerHandler(new FederationSetSwitchesHandler());
        // Started last, once handlerMap is complete. It loops until reset sets stopped.
        interactionThread = new Thread(new MomInteractionRunnable(), "MOM interaction thread");
        // A daemon thread, like the report thread, so it does not keep the JVM alive.
        interactionThread.setDaemon(true);
        interactionThread.start();
    }

    /**
     * A queued non-immediate request, holding the class and parameters until the interaction
     * thread dispatches it.
     */
    class PendingInteraction implements Serializable {
        /**
         * The class and the caller's parameter map are stored by reference. The map is not copied
         * here.
         */
        private InteractionClass interactionClass;
        private ParameterHandleValueMapImpl parameters;

        PendingInteraction(InteractionClass interactionClass,
                ParameterHandleValueMapImpl parameters) {
            this.interactionClass = interactionClass;
            this.parameters = parameters;
        }

        public InteractionClass getInteractionClass() {
            return this.interactionClass;
        }

        public ParameterHandleValueMapImpl getParameters() {
            return this.parameters;
        }
    }

    /**
     * Signals a missing or unreadable parameter. Handlers report it with notPossible true.
     */
    static class MomException extends Exception {
        private final RequestHandler owner;
        /**
         * The message becomes the HLAexception text through getMessage in reportMomException.
         */
        MomException(RequestHandler owner, String message) {
            super(message);
            this.owner = owner;
        }
    }

    /**
     * A queued handler: it does not set immediate, so receiveInteraction leaves it to the
     * interaction thread.
     */
    class RequestObjectInstanceInfoHandler extends
            MomInteractionHandler {
        /**
         * Field initializers of these inner handlers run after super(name) returns, so
         * interactionClass is already looked up when getParameterByName is called. If the class
         * is missing and throwOnMissing is false, interactionClass is null here and this
         * initializer throws NullPointerException. SetSwitchesHandler alone assigns its handles in
         * the constructor so it can skip that case.
         */
        private ParameterHandle objectInstanceHandle = interactionClass
                .getParameterByName("HLAobjectInstance").getParameterHandle();
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestObjectInstanceInfoHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstanceInformation");
        }

        /**
         * Every handler has the same contract. With isTest set, only the parameters are decoded
         * and checked; this path is reached from allowInteraction. A false return means a check
         * failed and a MOM exception report has already been sent, in test mode as well. A request
         * that names another federate is accepted with true and otherwise ignored.
         */
        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                // Both parameters are decoded before the isTest branch, so test mode also fails on
                // a missing object instance or federate handle.
                ObjectInstanceHandleImpl inst = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    // Only acts when HLAfederate names this federate.
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // The instance is looked up by the id decoded from the request. The report
                        // lists its owned attributes and classes.
                        reportObjectInstanceInformation(inst);
                    }
                    return true;
                }
            } catch (MomException e) {
                // name is the full interaction class name given to the constructor, and it becomes
                // HLAservice in the report.
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }

    }

    /**
     * A queued handler that calls reportInteractionsReceived, which sends a reliable and a
     * best-effort report.
     */
    class RequestInteractionsReceivedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestInteractionsReceivedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsReceived");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    // Integer.equals compares the decoded handle's value with this federate's id.
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportInteractionsReceived();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * A queued handler that calls reportReflectionsReceived for this federate only.
     */
    class RequestReflectionsReceivedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestReflectionsReceivedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestReflectionsReceived");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportReflectionsReceived();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * A queued handler that calls reportInteractionsSent for this federate only.
     */
    class RequestInteractionsSentHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestInteractionsSentHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsSent");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportInteractionsSent();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * A queued handler that calls reportUpdatesSent for this federate only.
     */
    class RequestUpdatesSentHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestUpdatesSentHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestUpdatesSent");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportUpdatesSent();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * A queued handler that calls reportReflected, which counts reflected instances by registered
     * class.
     */
    class RequestObjectInstancesReflectedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestObjectInstancesReflectedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesReflected");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportReflected();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * A queued handler that calls reportUpdated, which counts updated instances by registered
     * class.
     */
    class RequestObjectInstancesUpdatedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestObjectInstancesUpdatedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesUpdated");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportUpdated();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * A queued handler that calls reportDeletable, which counts, by registered class, the
     * instances whose privilege to delete this federate owns.
     */
    class RequestObjectInstancesThatCanBeDeletedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestObjectInstancesThatCanBeDeletedHandler()
                throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesThatCanBeDeleted");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportDeletable();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * A queued handler that calls reportSubscriptions for this federate's interaction and object
     * class subscriptions.
     */
    class RequestSubscriptionsHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestSubscriptionsHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSubscriptions");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportSubscriptions();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }

    }

    /**
     * A queued handler that calls reportPublications for this federate's published classes.
     */
    class RequestPublicationsHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        RequestPublicationsHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestPublications");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        reportPublications();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * Immediate, so receiveInteraction runs process on the caller, and process does nothing. The
     * status request is acted on only through recordInteraction.
     */
    class RequestSynchronizationPointStatusHandler extends
            MomInteractionHandler {

        RequestSynchronizationPointStatusHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPointStatus");
            this.immediate = true;
        }

        /**
         * Accepts any parameters. The work happens only in processDirect, reached through
         * recordInteraction.
         */
        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            return true;
        }

        /**
         * Checks no parameters and has no federate check, so every federate that records this
         * interaction asks for the status.
         */
        void processDirect(ParameterHandleValueMapImpl parameters) {
            sendSyncPointStatus();
        }
    }

    /**
     * Immediate like the status handler. Only processDirect does any work.
     */
    class RequestSynchronizationPointsHandler extends
            MomInteractionHandler {

        RequestSynchronizationPointsHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPoints");
            this.immediate = true;
        }

        /**
         * Accepts any parameters. The work happens only in processDirect, which calls
         * sendSyncPoints.
         */
        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            return true;
        }

        /**
         * Also runs with no federate check.
         */
        void processDirect(ParameterHandleValueMapImpl parameters) {
            sendSyncPoints();
        }
    }

    /**
     * The only handler that assigns its parameter handles in the constructor, so a missing class
     * or switch parameter skips registration instead of failing.
     */
    class SetSwitchesHandler extends MomInteractionHandler {
        private ParameterHandle federateHandle;
        private ParameterHandle switchHandle;

        SetSwitchesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetSwitches");
            // With no interaction class, both parameter handles stay null. registerHandler then
            // skips this handler, because getInteractionHandle returns null.
            if (this.interactionClass == null)
                return;
            // This first lookup is not guarded. NameNotFound for HLAfederate leaves the
            // constructor whatever throwOnMissing says.
            federateHandle = interactionClass
                    .getParameterByName("HLAfederate").getParameterHandle();
            try {
                switchHandle = interactionClass.getParameterByName(
                        "HLAconveyRegionDesignatorSets").getParameterHandle();
            } catch (NameNotFound e) {
                if (throwOnMissing)
                    throw e;
                // Clearing interactionClass makes getInteractionHandle return null.
                // registerHandler then leaves this handler out of handlerMap rather than
                // registering one without the switch parameter.
                interactionClass = null;
            }
            // Reached only when both parameters were found. When interactionClass was cleared
            // above, immediate also stays false.
            this.immediate = true;
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // HLAconveyRegionDesignatorSets is the only switch read here. An absent value, or
                // one other than 0 or 1, counts as no switch.
                Boolean switchSetting = getOptionalBooleanParam(parameters,
                        this.switchHandle);
                // A missing or unreadable switch is a MomException, so it is reported with
                // HLAparameterError true.
                if (switchSetting == null) {
                    throw new MomException(RequestHandler.this,
                            "Must specify at least one switch");
                }

                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // propagateRegionFiltering changes the setting that snapshotState reads
                        // for HLAconveyRegionDesignatorSets.
                        federate
                                .propagateRegionFiltering(switchSetting
                                        .booleanValue());
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(
                        name, e.getMessage(), true);
                return false;
            }
        }
    }

    /**
     * Immediate. HLAreportingState must decode to 0 or 1, since getBooleanParam throws a plain
     * Exception for any other value.
     */
    class SetExceptionReportingHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle reportingStateHandle = interactionClass
                .getParameterByName("HLAreportingState").getParameterHandle();

        SetExceptionReportingHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetExceptionReporting");
            this.immediate = true;
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                boolean onOff = getBooleanParam(parameters,
                        this.reportingStateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // setRelevanceFlag receives the decoded reporting state unchanged.
                        federate.setRelevanceFlag(onOff);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(
                        name, e.getMessage(), true);
                return false;
            } catch (Exception e) {
                // This catch also takes getBooleanParam's plain Exception for values other than 0
                // or 1, so those go out with notPossible false.
                reportMomException(
                        name, e.getMessage(), false);
                return false;
            }
        }
    }

    /**
     * Immediate. The subscription check below runs only when the request names this federate.
     */
    class SetServiceReportingHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle reportingStateHandle = interactionClass
                .getParameterByName("HLAreportingState").getParameterHandle();

        SetServiceReportingHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetServiceReporting");
            this.immediate = true;
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                boolean onOff = getBooleanParam(parameters,
                        this.reportingStateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // Refused with a MOM exception report and false whenever this federate
                        // subscribes to HLAreportServiceInvocation. The check comes before the
                        // value is used, so turning reporting off is refused as well.
                        if (!federate.getFederation()
                                .getInteractionClassByName(
                                        "HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation")
                                .isSubscribed(federate.getFederateId())) {
                            // setNullPrimeFlag receives the reporting state when
                            // HLAreportServiceInvocation is not subscribed by this federate.
                            federate.setNullPrimeFlag(onOff);
                        } else {
                            // The refusal is reported with notPossible true, the same flag used
                            // for parameter errors.
                            reportMomException(
                                    name,
                                    "Cannot enable service reporting when HLAreportServiceInvocation is subscribed",
                                    true);
                            return false;
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(
                        name, e.getMessage(), true);
                return false;
            } catch (Exception e) {
                reportMomException(
                        name, e.getMessage(), false);
                return false;
            }
        }
    }

    /**
     * A queued handler that changes one attribute's state on an instance through the LRC
     * callbacks.
     */
    class ModifyAttributeStateHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getParameterByName("HLAobjectInstance").getParameterHandle();
        private ParameterHandle attributeHandle = interactionClass
                .getParameterByName("HLAattribute").getParameterHandle();
        private ParameterHandle attributeStateHandle = interactionClass
                .getParameterByName("HLAattributeState").getParameterHandle();

        ModifyAttributeStateHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAmodifyAttributeState");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandleImpl attr = getAttributeHandleParam(
                        parameters, this.attributeHandle);
                boolean newState = getBooleanParam(parameters,
                        this.attributeStateHandle);

                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // The instance is taken from the federate. The exceptions caught below
                        // cover an unknown instance, an undefined attribute and an unpublished
                        // one.
                        ObjectInstance instance = federate
                                .getObjectInstance(oi.toInteger());
                        ObjectClass objectClass = instance.getObjectClass();
                        AttributeClass objectClassAttribute = objectClass
                                .getAttribute(attr.toHandle());
                        // Only attributes of classes this federate publishes may change state. The
                        // thrown AttributeNotPublished is turned into a report by the catch below.
                        if (!objectClass.isPublisher(federate.getFederateId(),
                                objectClassAttribute)) {
                            throw new AttributeNotPublished(" (909086002)");
                        }
                        // Priority 1 marks a predefined MOM attribute
                        if (instance.findAttribute(attr, federate._federation.getFdd()).isPredefinedMOM()) {
                            throw new AttributeNotDefined(
                                    "Cannot acquire predefined MOM attributes");
                        }
                        try {
                            // true makes this federate the requestor; false passes 0 in its place.
                            Integer requestor = newState ? federate
                                    .getFederateId() : new Integer(0);

                            // modifyAttributeState receives the instance id, the attribute id and
                            // the requestor chosen above.
                            federate.getLrcCallbacks()
                                    .modifyAttributeState(oi.toInteger(), attr.toHandle(), requestor);
                        } catch (RTIinternalError e3) {
                            // An RTIinternalError here is only printed, and the handler still
                            // returns true.
                            e3.printStackTrace();
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(
                        name, e.getMessage(), true);
                return false;
            } catch (ObjectInstanceNotKnown e) {
                // Each typed exception gets a fixed message instead of its own text, all with
                // notPossible false.
                reportMomException(name,
                        "Object instance is not known", false);
                return false;
            } catch (AttributeNotDefined e) {
                reportMomException(name,
                        "Attribute not defined", false);
                return false;
            } catch (AttributeNotPublished e) {
                reportMomException(name,
                        "Attribute not published", false);
                return false;
            } catch (Exception e) {
                reportMomException(
                        name, e.getMessage(), false);
                return false;
            }
        }
    }

    /**
     * Immediate, so the new period applies while the interaction is being received.
     */
    class SetTimingHandler extends MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle reportPeriodHandle = interactionClass
                .getParameterByName("HLAreportPeriod").getParameterHandle();

        SetTimingHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming");
            this.immediate = true;
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // The period is the int decoded at offset 0 of the value. No range check is made,
                // so 0 and negatives pass.
                int period = getIntParam(parameters,
                        this.reportPeriodHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // The period is in seconds, see ReportRunnable. The notify wakes the
                        // report thread so the new period applies at once.
                        reportPeriod = period;
                        // Without this notify, the report thread would finish its old wait before
                        // it saw the new period.
                        synchronized (statsLock) {
                            statsLock.notifyAll();
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
    }

    /**
     * Handles the HLAfederation-level switch interaction, not a HLAfederate one. It is immediate.
     */
    class FederationSetSwitchesHandler extends
            MomInteractionHandler {
        /**
         * Resolved by a field initializer, so a missing class hits the null-interactionClass case
         * described on RequestObjectInstanceInfoHandler.
         */
        private ParameterHandle autoProvideHandle = interactionClass.getParameterByName("HLAautoProvide").getParameterHandle();
        
        FederationSetSwitchesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederation.HLAadjust.HLAsetSwitches");
            this.immediate = true;
        }

        /**
         * Needs HLAautoProvide as 0 or 1; otherwise it is reported as a missing switch. The
         * setting applies without a federate check, since this is a federation-level interaction.
         */
        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                Boolean autoProvide = getOptionalBooleanParam(parameters, this.autoProvideHandle);
                if (autoProvide == null)
                    throw new MomException(RequestHandler.this, "Must specify at least one switch");

                if (isTest) {
                    return true;
                } else {
                    if (autoProvide != null) {
                        // The FDD flag set here is what MomFederation reports as HLAautoProvide.
                        federate._federation.getFdd().setAutoProvide(autoProvide.booleanValue());
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            }
        }
        
        /**
         * Runs through recordInteraction. It calls refreshAll whenever HLAautoProvide decodes to
         * 0 or 1, whichever value it holds.
         */
        void processDirect(ParameterHandleValueMapImpl parameters) {
            // Decoded again from the same parameters. process is not called from here.
            Boolean autoProvide = getOptionalBooleanParam(parameters, this.autoProvideHandle);
            if (autoProvide != null) {
                // MomFederation.refresh re-reflects every HLAfederation attribute, so the new
                // HLAautoProvide value goes out along with the rest.
                federate.getMomFederation().refresh();
            }
        }
    }

    // ============================================================
    // Federate management services

    // ===============================
    // HLAresignFederationExecution

    class ResignFederationHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that makes the named federate resign through its own RTI ambassador.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle resignActionHandle = interactionClass
                .getParameterByName("HLAresignAction").getParameterHandle();

        ResignFederationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAresignFederationExecution");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // A missing HLAresignAction is a MomException and is reported with notPossible
                // true.
                ResignAction action = getResignActionParam(parameters,
                        this.resignActionHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // Exceptions from the resign call reach the Exception catch and are
                        // reported with notPossible false.
                        federate.getRtiAmbassador()
                                .resignFederationExecution(action);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAsynchronizationPointAchieved

    class SynchronizationPointAchievedHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that reports a synchronization point as achieved for this federate.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle labelHandle = interactionClass
                .getParameterByName("HLAlabel").getParameterHandle();

        SynchronizationPointAchievedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsynchronizationPointAchieved");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // The label is decoded with Encoder.stringFromHLAunicodeString.
                String syncLabel = getStringParam(parameters,
                        this.labelHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // A failure of the ambassador call is reported with notPossible false.
                        federate.getRtiAmbassador().synchronizationPointAchieved(
                                syncLabel);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ============================================================
    // Save/Restore services

    // ===============================
    // HLAfederateSaveBegun

    class FederateSaveBegunHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that forwards federateSaveBegun to this federate's ambassador.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        FederateSaveBegunHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveBegun");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().federateSaveBegun();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAfederateSaveComplete

    class FederateSaveCompleteHandler extends
            MomInteractionHandler {
        /**
         * A queued handler. HLAsuccessIndicator picks which save-complete call is made.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle successHandle = interactionClass
                .getParameterByName("HLAsuccessIndicator").getParameterHandle();

        FederateSaveCompleteHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveComplete");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // Missing gives a MomException, and values other than 0 or 1 give a plain
                // Exception, so the two are reported with different notPossible flags.
                boolean success = getBooleanParam(parameters,
                        this.successHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // The success indicator chooses between federateSaveComplete and
                        // federateSaveNotComplete. Values other than 0 and 1 are rejected before
                        // either is called.
                        if (success) {
                            federate.getRtiAmbassador().federateSaveComplete();
                        } else {
                            federate.getRtiAmbassador().federateSaveNotComplete();
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAfederateRestoreComplete

    class FederateRestoreCompleteHandler extends
            MomInteractionHandler {
        /**
         * A queued handler. HLAsuccessIndicator picks between restore complete and not complete.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle successHandle = interactionClass
                .getParameterByName("HLAsuccessIndicator").getParameterHandle();

        FederateRestoreCompleteHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateRestoreComplete");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                boolean success = getBooleanParam(parameters,
                        this.successHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // As for saves: 1 completes the restore, 0 reports it as not complete, and
                        // other values are rejected.
                        if (success) {
                            federate.getRtiAmbassador().federateRestoreComplete();
                        } else {
                            federate.getRtiAmbassador()
                                    .federateRestoreNotComplete();
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ====================================================
    // Declaration management interactions

    class UnpublishObjectClassAttributesHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that unpublishes either listed attributes or the whole class.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getParameterByName("HLAobjectClass").getParameterHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getParameterByName("HLAattributeList").getParameterHandle();

        UnpublishObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishObjectClassAttributes");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectClassHandleImpl oc = getObjectClassParam(
                        parameters, this.objectClassHandle);
                // The attribute list is optional here. Without it, the whole object class is
                // unpublished.
                AttributeHandleSet attrs = getOptionalAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        if (attrs != null) {
                            federate.getRtiAmbassador().unpublishObjectClassAttributes(oc,
                                    attrs);
                        } else {
                            federate.getRtiAmbassador().unpublishObjectClass(oc);
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    class PublishObjectClassAttributesHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that publishes the listed attributes of one object class.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getParameterByName("HLAobjectClass").getParameterHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getParameterByName("HLAattributeList").getParameterHandle();

        PublishObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishObjectClassAttributes");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectClassHandleImpl oc = getObjectClassParam(
                        parameters, this.objectClassHandle);
                // Publishing requires an attribute list, unlike unpublishing.
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().publishObjectClassAttributes(oc,
                                attrs);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    /**
     * A queued handler that unpublishes one interaction class.
     */
    class UnpublishInteractionClassHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getParameterByName("HLAinteractionClass").getParameterHandle();

        UnpublishInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishInteractionClass");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().unpublishInteractionClass(ic);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    /**
     * A queued handler that publishes one interaction class.
     */
    class PublishInteractionClassHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getParameterByName("HLAinteractionClass").getParameterHandle();

        PublishInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishInteractionClass");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().publishInteractionClass(ic);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAunsubscribeObjectClassAttributes

    class UnsubscribeObjectClassAttributesHandler
            extends MomInteractionHandler {
        /**
         * A queued handler that unsubscribes either listed attributes or the whole object class.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getParameterByName("HLAobjectClass").getParameterHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getParameterByName("HLAattributeList").getParameterHandle();

        UnsubscribeObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeObjectClassAttributes");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectClassHandleImpl oc = getObjectClassParam(
                        parameters, this.objectClassHandle);
                // Without an attribute list, the whole object class is unsubscribed.
                AttributeHandleSet attrs = getOptionalAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        if (attrs != null) {
                            federate.getRtiAmbassador()
                                    .unsubscribeObjectClassAttributes(oc,
                                            attrs);
                        } else {
                            federate.getRtiAmbassador().unsubscribeObjectClass(oc);
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAsubscribeObjectClassAttributes

    class SubscribeObjectClassAttributesHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that subscribes actively or passively according to HLAactive.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getParameterByName("HLAobjectClass").getParameterHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getParameterByName("HLAattributeList").getParameterHandle();
        private ParameterHandle activeHandle = interactionClass
                .getParameterByName("HLAactive").getParameterHandle();

        SubscribeObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeObjectClassAttributes");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectClassHandleImpl oc = getObjectClassParam(
                        parameters, this.objectClassHandle);
                // Subscribing requires an attribute list, unlike unsubscribing.
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                // Optional: absence gives null instead of a MomException.
                Boolean active = getOptionalBooleanParam(parameters,
                        this.activeHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // This is a reference comparison. It holds because getOptionalBooleanParam
                        // returns only the shared constants. An absent or unreadable HLAactive
                        // means an active subscription.
                        if (active == null || active == Boolean.TRUE) {
                            federate.getRtiAmbassador().subscribeObjectClassAttributes(oc,
                                    attrs);
                        } else {
                            federate.getRtiAmbassador().subscribeObjectClassAttributesPassively(
                                    oc, attrs);
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAunsubscribeInteractionClass

    class UnsubscribeInteractionClassHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that unsubscribes one interaction class.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getParameterByName("HLAinteractionClass").getParameterHandle();

        UnsubscribeInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeInteractionClass");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().unsubscribeInteractionClass(ic);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAsubscribeInteractionClass

    class SubscribeInteractionClassHandler extends
            MomInteractionHandler {
        /**
         * A queued handler for interaction class subscriptions. HLAactive chooses active or
         * passive.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getParameterByName("HLAinteractionClass").getParameterHandle();
        private ParameterHandle activeHandle = interactionClass
                .getParameterByName("HLAactive").getParameterHandle();

        SubscribeInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeInteractionClass");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                Boolean active = getOptionalBooleanParam(parameters,
                        this.activeHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // The same rule applies as for object classes: absent or unreadable
                        // HLAactive subscribes actively, and only an explicit 0 subscribes
                        // passively.
                        if (active == null || active == Boolean.TRUE) {
                            federate.getRtiAmbassador().subscribeInteractionClass(ic);
                        } else {
                            federate.getRtiAmbassador().subscribeInteractionClassPassively(
                                    ic);
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ====================================================
    // Object management interactions

    // ===============================
    // HLAdeleteObjectInstance

    class DeleteObjectInstanceHandler extends
            MomInteractionHandler {
        /**
         * A queued handler for deletion, with or without a time stamp.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getParameterByName("HLAobjectInstance").getParameterHandle();
        private ParameterHandle tagHandle = interactionClass
                .getParameterByName("HLAtag").getParameterHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getParameterByName("HLAtimeStamp").getParameterHandle();

        DeleteObjectInstanceHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdeleteObjectInstance");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                // The tag is required and is passed on as raw bytes, undecoded.
                byte[] tag = getBytesParam(parameters,
                        this.tagHandle);

                LogicalTime timeStamp = null;
                // A missing time stamp and an undecodable one both leave timeStamp null here, so
                // either way the deletion runs without a time stamp instead of failing.
                try {
                    timeStamp = getLogicalTimeParam(parameters,
                            this.timeStampHandle);
                } catch (MomException e) {
                    // The time stamp is optional
                }
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        if (timeStamp != null) {
                            // The time-stamped overload receives the decoded LogicalTime.
                            federate.getRtiAmbassador().deleteObjectInstance(oi,
                                    tag, timeStamp);
                        } else {
                            // The untimed overload, chosen when no time stamp decoded.
                            federate.getRtiAmbassador().deleteObjectInstance(oi,
                                    tag);
                        }
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAlocalDeleteObjectInstance

    class LocalDeleteObjectInstanceHandler extends
            MomInteractionHandler {
        /**
         * A queued handler for local deletion of one instance.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getParameterByName("HLAobjectInstance").getParameterHandle();

        LocalDeleteObjectInstanceHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAlocalDeleteObjectInstance");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);

                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().localDeleteObjectInstance(oi);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                // This handler also prints the stack trace before reporting, unlike the others.
                e.printStackTrace();
                reportMomException(name, e.getMessage(),
                        false);
                return false;

            }
        }
    }

    // ===============================
    // HLAchangeAttributeTransportationType

    class ChangeAttributeTransportationHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that changes the transportation type of listed attributes of one
         * instance.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getParameterByName("HLAobjectInstance").getParameterHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getParameterByName("HLAattributeList").getParameterHandle();
        private ParameterHandle transportationHandle = interactionClass
                .getParameterByName("HLAtransportation").getParameterHandle();

        ChangeAttributeTransportationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeTransportationType");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                // Decoded with Encoder.stringFromHLAunicodeString. A present string always passes
                // the test path.
                String transportationString = getStringParam(parameters,
                        this.transportationHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // The transportation name is parsed only on the non-test path, so a test
                        // pass does not check it. A parse failure lands in the Exception catch
                        // with notPossible false.
                        TransportationType type = TransportationTypeHelper
                                .fromString(transportationString);
                        federate.getRtiAmbassador().changeAttributeTransportationType(
                                oi, attrs, type);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAchangeInteractionTransportationType

    class ChangeInteractionTransportationHandler
            extends MomInteractionHandler {
        /**
         * A queued handler that changes one interaction class's transportation type.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getParameterByName("HLAinteractionClass").getParameterHandle();
        private ParameterHandle transportationHandle = interactionClass
                .getParameterByName("HLAtransportation").getParameterHandle();

        ChangeInteractionTransportationHandler()
                throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionTransportationType");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                String transportationString = getStringParam(parameters,
                        this.transportationHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // As for attributes, the name is parsed only outside test mode.
                        TransportationType type = TransportationTypeHelper
                                .fromString(transportationString);
                        federate.getRtiAmbassador()
                                .changeInteractionTransportationType(ic, type);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAunconditionalAttributeOwnershipDivestiture

    class UnconditionalDivestitureHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that divests the listed attributes without conditions.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getParameterByName("HLAobjectInstance").getParameterHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getParameterByName("HLAattributeList").getParameterHandle();

        UnconditionalDivestitureHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunconditionalAttributeOwnershipDivestiture");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // Exceptions from the divestiture call are reported with notPossible
                        // false.
                        federate.getRtiAmbassador()
                                .unconditionalAttributeOwnershipDivestiture(oi, attrs);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAdisableTimeRegulation

    class DisableTimeRegulationHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that disables time regulation for this federate.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        DisableTimeRegulationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeRegulation");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().disableTimeRegulation();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAenableTimeRegulation

    class EnableTimeRegulationHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that enables time regulation with the decoded lookahead.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle lookaheadHandle = interactionClass
                .getParameterByName("HLAlookahead").getParameterHandle();

        EnableTimeRegulationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeRegulation");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // Decoded from offset 4 by the interval factory. A missing or undecodable value is
                // a MomException.
                LogicalTimeInterval lookahead = getLogicalTimeIntervalParam(
                        parameters, this.lookaheadHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().enableTimeRegulation(lookahead);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAdisableTimeConstrained

    class DisableTimeConstrainedHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that disables time constrained for this federate.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        DisableTimeConstrainedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeConstrained");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().disableTimeConstrained();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAenableTimeConstrained

    class EnableTimeConstrainedHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that enables time constrained for this federate.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        EnableTimeConstrainedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeConstrained");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().enableTimeConstrained();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAtimeAdvanceRequest

    class TimeAdvanceRequestHandler extends
            MomInteractionHandler {
        /**
         * A queued handler for timeAdvanceRequest. The time stamp is required.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getParameterByName("HLAtimeStamp").getParameterHandle();

        TimeAdvanceRequestHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequest");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // A missing or undecodable time stamp fails both test and real runs with a
                // MomException.
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().timeAdvanceRequest(timeStamp);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAtimeAdvanceRequestAvailable

    class TimeAdvanceRequestAvailableHandler extends
            MomInteractionHandler {
        /**
         * A queued handler for timeAdvanceRequestAvailable. The time stamp is required.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getParameterByName("HLAtimeStamp").getParameterHandle();

        TimeAdvanceRequestAvailableHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequestAvailable");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().timeAdvanceRequestAvailable(
                                timeStamp);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAnextMessageRequest

    class NextMessageRequestHandler extends MomInteractionHandler {
        /**
         * A queued handler for nextMessageRequest. The time stamp is required.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getParameterByName("HLAtimeStamp").getParameterHandle();

        NextMessageRequestHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequest");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().nextMessageRequest(timeStamp);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAnextMessageRequestAvailable

    class NextMessageRequestAvailableHandler extends
            MomInteractionHandler {
        /**
         * A queued handler for nextMessageRequestAvailable. The time stamp is required.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getParameterByName("HLAtimeStamp").getParameterHandle();

        NextMessageRequestAvailableHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequestAvailable");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().nextMessageRequestAvailable(
                                timeStamp);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAflushQueueRequest

    class FlushQueueRequestHandler extends

    MomInteractionHandler {
        /**
         * A queued handler for flushQueueRequest. HLAtimeStamp supplies the limit time.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getParameterByName("HLAtimeStamp").getParameterHandle();

        FlushQueueRequestHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAflushQueueRequest");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime limitTime = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().flushQueueRequest(limitTime);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAdisableAsynchronousDelivery

    class DisableAsyncDeliveryHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that disables asynchronous delivery.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        DisableAsyncDeliveryHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableAsynchronousDelivery");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().disableAsynchronousDelivery();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAenableAsynchronousDelivery

    class EnableAsyncDeliveryHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that enables asynchronous delivery.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();

        EnableAsyncDeliveryHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableAsynchronousDelivery");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().enableAsynchronousDelivery();
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAmodifyLookahead

    class ModifyLookaheadHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that changes the lookahead to the decoded interval.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle lookaheadHandle = interactionClass
                .getParameterByName("HLAlookahead").getParameterHandle();

        ModifyLookaheadHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAmodifyLookahead");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTimeInterval lookahead = getLogicalTimeIntervalParam(
                        parameters, this.lookaheadHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        federate.getRtiAmbassador().modifyLookahead(lookahead);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAchangeAttributeOrderType

    class ChangeAttributeOrderTypeHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that changes the order type of listed attributes of one instance.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getParameterByName("HLAobjectInstance").getParameterHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getParameterByName("HLAattributeList").getParameterHandle();
        private ParameterHandle sendOrderHandle = interactionClass
                .getParameterByName("HLAsendOrder").getParameterHandle();

        ChangeAttributeOrderTypeHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeOrderType");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                // Read as an int at offset 0. Its range is checked only later, by
                // OrderTypeHelper.decode.
                int order = getIntParam(parameters,
                        this.sendOrderHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // The send-order integer is mapped to an OrderType only outside test mode.
                        // A mapping failure is reported with notPossible false.
                        OrderType type = OrderTypeHelper.decode(order);
                        federate.getRtiAmbassador().changeAttributeOrderType(oi, attrs,
                                type);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================
    // HLAchangeInteractionOrderType

    class ChangeInteractionOrderTypeHandler extends
            MomInteractionHandler {
        /**
         * A queued handler that changes one interaction class's order type.
         */
        private ParameterHandle federateHandle = interactionClass
                .getParameterByName("HLAfederate").getParameterHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getParameterByName("HLAinteractionClass").getParameterHandle();
        private ParameterHandle sendOrderHandle = interactionClass
                .getParameterByName("HLAsendOrder").getParameterHandle();

        ChangeInteractionOrderTypeHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionOrderType");
        }

        boolean process(ParameterHandleValueMapImpl parameters, boolean isTest) {
            try {
                FederateHandleImpl fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                int order = getIntParam(parameters,
                        this.sendOrderHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.toInteger().equals(federate.getFederateId())) {
                        // As for attributes, the order value is checked only when the request is
                        // carried out.
                        OrderType type = OrderTypeHelper.decode(order);
                        federate.getRtiAmbassador().changeInteractionOrderType(ic, type);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
                reportMomException(name, e.getMessage(),
                        false);
                return false;
            }
        }
    }

    // ===============================

    class MomInteractionRunnable implements Runnable {
        /**
         * Leaves the loop only when stopped is set. Each pass handles at most one queued request.
         */
        public void run() {
            while (!stopped) {
                // Waits in 5-second slices, so a missed notify delays a queued request by at most
                // 5 s, and stopped is rechecked on every slice.
                synchronized (queueLock) {
                    while (!stopped && pendingRequests.isEmpty()) {
                        try {
                            // InterruptedException is swallowed, and the loop condition is
                            // rechecked on every wake-up.
                            queueLock.wait(5000);
                        } catch (InterruptedException ex) {
                            // Intentionally empty
                        }
                    }
                }

                // Rechecked because the inner loop also ends on stopped while the queue is empty.
                // Requests are taken strictly first in, first out, one per pass.
                PendingInteraction s = null;
                synchronized (queueLock) {
                    if (!pendingRequests.isEmpty()) {
                        // Removed under the lock, then dispatched outside it, so
                        // receiveInteraction can keep queueing while a handler runs.
                        s = (PendingInteraction) pendingRequests.removeFirst();
                    }
                }
                if (s != null) {
                    // isTest is false, so the handler acts. Its boolean result is dropped.
                    dispatchInteraction(s.getInteractionClass(),
                            s.getParameters(), false);
                }
            }
        }
    }

    /**
     * immediate defaults to false, so a handler is queued unless its constructor sets the flag.
     * processDirect does nothing unless overridden.
     */
    abstract class MomInteractionHandler {
        /**
         * The full interaction class name. Handlers use it as HLAservice in their exception
         * reports.
         */
        String name;
        InteractionClass interactionClass;
        boolean immediate;

        /**
         * Subclass field initializers run after this constructor returns, so they can read
         * interactionClass.
         */
        MomInteractionHandler(String name) throws RTIexception {
            this.name = name;
            // A null result is allowed here. The check below decides whether it is an error.
            this.interactionClass = federate._federation
                    .getInteractionClassByName(name);
            // With throwOnMissing off, a missing class leaves interactionClass null, and
            // registerHandler then skips the handler.
            if (this.interactionClass == null && throwOnMissing)
                throw new RTIinternalError("MOM interaction class " + name
                        + " missing from FDD");
        }

        /**
         * A null return is how registerHandler knows to skip the handler.
         */
        InteractionClassHandle getInteractionHandle() {
            return (this.interactionClass != null) ? this.interactionClass
                    .getHandle() : null;
        }

        boolean isImmediate() {
            return this.immediate;
        }

        /**
         * Contract: true when the parameters were valid, or the request named another federate;
         * false after an exception report was sent.
         */
        abstract boolean process(ParameterHandleValueMapImpl parameters, boolean isTest);

        void processDirect(ParameterHandleValueMapImpl parameters) {
            // Intentionally empty
        }

        /**
         * The full class name, used when a handler is printed.
         */
        public String toString() {
            return name;
        }
    }

    /**
     * Runs a handler's checks without acting. An unregistered class gives false.
     */
    boolean allowInteraction(InteractionClass iclass,
            ParameterHandleValueMapImpl parameters) {
        // Both this and dispatchInteraction need createHandlers to have filled handlerMap.
        MomInteractionHandler handler = findHandler(iclass);
        if (handler != null)
            return handler.process(parameters, true);
        return false;
    }

    /**
     * Runs only processDirect, never process. Unregistered classes are ignored.
     */
    void recordInteraction(InteractionClass iclass,
            ParameterHandleValueMapImpl parameters) {
        // Immediate handlers define processDirect. For the others it does nothing.
        MomInteractionHandler handler = findHandler(iclass);
        if (handler != null)
            handler.processDirect(parameters);
    }

    /**
     * The interaction thread reaches handlers through this with isTest false.
     */
    private boolean dispatchInteraction(InteractionClass iclass,
            ParameterHandleValueMapImpl parameters, boolean isTest) {
        MomInteractionHandler handler = findHandler(iclass);
        if (handler != null)
            return handler.process(parameters, isTest);
        return false;
    }

    /**
     * Keyed by interaction class handle. Returns null for classes with no registered handler.
     */
    private MomInteractionHandler findHandler(InteractionClass iclass) {
        // iclass must not be null, and createHandlers must have run so that handlerMap exists.
        return (MomInteractionHandler) handlerMap.get(iclass.getHandle());
    }

    /** Immediate handlers run at once, all others are queued for the interaction thread */
    public void receiveInteraction(InteractionClass iclass,
            ParameterHandleValueMapImpl parameters) {
        // Immediate handlers run on the calling thread, and their result is dropped. Everything
        // else, including classes with no registered handler, is queued in arrival order for the
        // interaction thread. For an unregistered class, dispatchInteraction later finds no
        // handler and returns false.
        MomInteractionHandler handler = findHandler(iclass);
        // An unregistered class has a null handler, so it takes the queue branch.
        if (handler != null && handler.isImmediate()) {
            handler.process(parameters, false);
        } else {
            // Wakes the interaction thread out of its 5-second wait so the request is handled at
            // once.
            synchronized (queueLock) {
                // addLast together with removeFirst in the thread keeps arrival order.
                pendingRequests.addLast(new PendingInteraction(iclass, parameters));
                queueLock.notifyAll();
            }
        }
    }

    /**
     * Returns null, and stores nothing, when the handler's class is missing.
     */
    protected InteractionClassHandle registerHandler(MomInteractionHandler handler) {
        // Skips handlers whose class is missing, so findHandler later gives null for them.
        if (handler.getInteractionHandle() != null)
            handlerMap.put(handler.getInteractionHandle(), handler);
        return handler.getInteractionHandle();
    }

    FederateHandleImpl getFederateHandleParam(ParameterHandleValueMapImpl parameters,
            ParameterHandle paramHandle) throws MomException {
        // Each getter below looks up the raw bytes by parameter handle, and null means the
        // parameter is absent.
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // The cast requires Encoder.toFederateHandle to return a FederateHandleImpl.
            return (FederateHandleImpl) Encoder.toFederateHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing federate handle parameter "
                            + paramHandle);
        }
    }

    ResignAction getResignActionParam(ParameterHandleValueMapImpl parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // Only absence is checked here. The decoding is left to Encoder.toResignAction.
            return Encoder.toResignAction(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing resgignAction parameter " + paramHandle);
        }
    }

    int getIntParam(ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // Only the int at offset 0 is read. Extra bytes are ignored.
            return Encoder.toInt(b, 0);
        } else {
            throw new MomException(this, "Invalid or missing integer parameter "
                    + paramHandle);
        }
    }

    /**
     * Reads the first four bytes as an int and accepts only 0 and 1. Any other value throws a
     * plain Exception, not a MomException, so the handlers that catch Exception report it with
     * notPossible false. A missing parameter is a MomException and is reported with notPossible
     * true.
     */
    boolean getBooleanParam(ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws Exception {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // A single int read at offset 0 decides the value.
            int value = Encoder.toInt(b, 0);
            if (value == 0)
                return false;
            else if (value == 1)
                return true;
            // A plain Exception, not a MomException, which is what gives a different notPossible
            // in reports.
            throw new Exception("Invalid boolean parameter " + paramHandle);
        } else {
            throw new MomException(this, "Missing boolean parameter "
                    + paramHandle);
        }
    }

    /**
     * An absent value and a value other than 0 or 1 both give null. Only the shared Boolean.TRUE
     * and Boolean.FALSE constants are ever returned, which is why callers may compare with ==.
     */
    Boolean getOptionalBooleanParam(ParameterHandleValueMapImpl parameters,
            ParameterHandle paramHandle) {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // The same int read as getBooleanParam, but it never throws for values out of range.
            int value = Encoder.toInt(b, 0);
            if (value == 0)
                return Boolean.FALSE;
            else if (value == 1)
                return Boolean.TRUE;
        }
        return null;
    }

    String getStringParam(ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // Decoded as an HLAunicodeString, unlike the char-count strings this class encodes
            // itself.
            return Encoder.stringFromHLAunicodeString(b);
        } else {
            throw new MomException(this, "Invalid or missing string parameter "
                    + paramHandle);
        }
    }

    ObjectClassHandleImpl getObjectClassParam(ParameterHandleValueMapImpl parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // Only absence gives a MomException. Decoding is left to the Encoder.
            return (ObjectClassHandleImpl) Encoder.toObjectClassHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing object class handle parameter "
                            + paramHandle);
        }
    }

    ObjectInstanceHandleImpl getObjectInstanceParam(ParameterHandleValueMapImpl parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // The cast requires Encoder.toObjectInstanceHandle to return an
            // ObjectInstanceHandleImpl.
            return (ObjectInstanceHandleImpl) Encoder.toObjectInstanceHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing object instance handle parameter "
                            + paramHandle);
        }
    }

    AttributeHandleImpl getAttributeHandleParam(ParameterHandleValueMapImpl parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // The cast requires Encoder.toAttributeHandle to return an AttributeHandleImpl.
            return (AttributeHandleImpl) Encoder.toAttributeHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing attribute handle parameter "
                            + paramHandle);
        }
    }

    AttributeHandleSet getAttributeHandleSetParam(
            ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws MomException, FederateNotExecutionMember, CouldNotDecode {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // decoder() may throw FederateNotExecutionMember, and a bad value throws
            // CouldNotDecode. Neither is a MomException.
            return decoder().decodeAttributeHandleSet(new ByteWrapper(b));
        } else {
            throw new MomException(this,
                    "Invalid or missing attribute handle set parameter "
                            + paramHandle);
        }
    }

    AttributeHandleSet getOptionalAttributeHandleSetParam(
            ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws FederateNotExecutionMember, CouldNotDecode {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // Decoded the same way as the required form, and it returns null only when the value
            // is absent.
            return decoder().decodeAttributeHandleSet(new ByteWrapper(b));
        } else {
            return null;
        }
    }

    InteractionClassHandle getInteractionClassParam(
            ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // Only absence is checked here. Decoding is left to the Encoder.
            return Encoder
                    .toInteractionClassHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing interaction class handle parameter "
                            + paramHandle);
        }
    }

    /**
     * Decoding starts at byte offset 4 of the parameter value. A missing value and a
     * CouldNotDecode both end in the same MomException.
     */
    LogicalTime getLogicalTimeParam(ParameterHandleValueMapImpl parameters,
            ParameterHandle paramHandle) throws MomException {
        try {
            byte[] b = (byte[]) parameters.get(paramHandle);
            if (b != null) {
                // The first four bytes of the value are skipped before decoding.
                return federate._federation.getTimeFactory()
                        .decode(b, 4);
            }
        } catch (CouldNotDecode e) {
            // Will throw MomException below
        }
        throw new MomException(this, "Invalid or missing LogicalTime parameter "
                + paramHandle);
    }

    /**
     * Same rules as getLogicalTimeParam: decoding starts at offset 4, and absence or a decode
     * failure both give a MomException.
     */
    LogicalTimeInterval getLogicalTimeIntervalParam(
            ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws MomException {
        try {
            byte[] b = (byte[]) parameters.get(paramHandle);
            if (b != null) {
                // The interval factory also starts at offset 4.
                return federate._federation.getIntervalFactory()
                        .decode(b, 4);
            }
        } catch (CouldNotDecode e) {
            // Will throw MomException below
        }
        throw new MomException(this,
                "Invalid or missing LogicalTimeInterval parameter "
                        + paramHandle);
    }

    byte[] getBytesParam(ParameterHandleValueMapImpl parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            // The same array object is returned, not a copy.
            return b;
        } else {
            throw new MomException(this,
                    "Invalid or missing byte[] parameter " + paramHandle);
        }
    }

    /**
     * With includeFed, the HLAfederate parameter is set to this federate's handle, stored under
     * federateParam. Without it, the map is sent as given.
     */
    private void reportInteraction(RegionHandleSet rhset,
            InteractionClass iclass, ParameterHandleValueMapImpl parameters,
            boolean includeFed) throws RTIinternalError {
        if (includeFed) {
            FederateHandleImpl handle = new FederateHandleImpl(
                    federate.getFederateId());
            // This writes into the caller's map, so a map reused across calls keeps the
            // HLAfederate entry.
            parameters.put(federateParam, Encoder.makeHLAhandle(handle));
        }
        // Every report sent through here uses the ServiceLevelNames.EMPTY_BYTES tag.
        DataDistributionOps.receiveInteraction(federate, rhset, iclass, parameters,
                ServiceLevelNames.EMPTY_BYTES);
    }

    void report(int flags, String message) {
    }

    /**
     * notPossible goes into HLAparameterError. Handlers pass true for a MomException (a missing or
     * unreadable parameter) and false for failures raised by the service call itself.
     */
    void reportMomException(String service, String message, boolean notPossible) {
        // The service name is encoded as an HLAunicodeString, and sendReport adds this federate's
        // handle as HLAfederate.
        sendReport(this.mainRegionSet, "HLAreportMOMexception",
                "HLAservice", Encoder.makeHLAunicodeString(service),
                "HLAexception", Encoder.makeHLAunicodeString(message),
                "HLAparameterError", Encoder.makeHLAboolean(notPossible));
    }

    /**
     * Sends one interaction-publication report, then one object-class report per published class.
     * The published classes are counted in a separate pass first, because every per-class report
     * carries the total in HLAnumberOfClasses. With 3 published classes, 3 reports each carry 3.
     * With none, no object-class report is sent at all.
     */
    void reportPublications() {
        try {
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            int count = 0;
            // Iterates over every interaction class in the federation and keeps the published
            // ones.
            Iterator iter = Arrays.asList(federate._federation.getInteractionClasses()).iterator();
            while (iter.hasNext()) {
                InteractionClass ic = (InteractionClass) iter.next();
                if (ic.isPublished()) {
                    // Each list element is one encoded class handle.
                    bstore
                            .write(Encoder
                                    .makeHLAhandle(ic.getHandle()));
                    count++;
                }
            }
            // One interaction-publication report always goes out, with a zero count when nothing
            // is published.
            sendReport(this.mainRegionSet,
                    "HLAreportInteractionPublication",
                    "HLAinteractionClassList", Encoder.makeHLAvariableArray(
                            count, 4, bstore.toByteArray()));

            count = 0;
            // The first pass over the object classes only counts, so the total is known before any
            // per-class report.
            iter = Arrays.asList(federate._federation.getObjectClasses()).iterator();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                if (oc.isPublished()) {
                    count++;
                }
            }
            iter = Arrays.asList(federate._federation.getObjectClasses()).iterator();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                if (oc.isPublished()) {
                    // The attribute set comes from getPublishers for this federate's id.
                    Set attrs = oc.getPublishers(federate.getFederateId());
                    // A fresh buffer for each class, so attribute lists do not carry over from the
                    // previous class.
                    bstore = new ByteArrayOutputStream();
                    int acount = 0;
                    Iterator iter2 = attrs.iterator();
                    while (iter2.hasNext()) {
                        AttributeClass oca = (AttributeClass) iter2
                                .next();
                        bstore.write(Encoder.makeHLAhandle(oca.getHandle()));
                        acount++;
                    }
                    // Three parameters: the total class count, this class's handle, and its
                    // attribute list.
                    sendReport(this.mainRegionSet,
                            "HLAreportObjectClassPublication",
                            "HLAnumberOfClasses",
                            Encoder.makeHLAinteger32BE(count),
                            "HLAobjectClass", Encoder.makeHLAhandle(oc
                                    .getHandle()), "HLAattributeList", Encoder
                                    .makeHLAvariableArray(acount, 4, bstore
                                            .toByteArray()));
                }
            }
        } catch (IOException ioe) {
            // Only IOException is caught. Send errors are handled inside sendReport.
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * An interaction class subscribed both actively and passively is listed twice, once with true
     * and once with false.
     */
    void reportSubscriptions() {
        try {
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            int count = 0;
            Iterator iter = Arrays.asList(federate._federation.getInteractionClasses()).iterator();
            while (iter.hasNext()) {
                InteractionClass ic = (InteractionClass) iter.next();
                // Each subscription mode adds one element: a class handle followed by an encoded
                // boolean.
                if (ic.isSubscribed(federate.getFederateId())) {
                    if (ic.hasActiveSubscription(federate.getFederateId())) {
                        bstore
                                .write(Encoder
                                        .makeHLAhandle(ic.getHandle()));
                        bstore.write(Encoder.makeHLAboolean(true));
                        count++;
                    }
                    if (ic.hasInactiveSubscription(federate.getFederateId())) {
                        bstore
                                .write(Encoder
                                        .makeHLAhandle(ic.getHandle()));
                        bstore.write(Encoder.makeHLAboolean(false));
                        count++;
                    }
                }
            }

            // One interaction-subscription report always goes out, even with count 0.
            sendReport(this.mainRegionSet,
                    "HLAreportInteractionSubscription",
                    "HLAinteractionClassList", Encoder.makeHLAvariableArray(
                            count, 4, bstore.toByteArray()));

            // A class with both active and passive subscriptions counts twice. This matches the up
            // to two reports sent per class below, each carrying this total.
            count = 0;
            iter = Arrays.asList(federate._federation.getObjectClasses()).iterator();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                // A class counts once for each mode in which this federate subscribes to it.
                if (oc.isSubscribedByFederate(federate.getFederateId())) {
                    if (oc.isSubscribedByFederate(federate.getFederateId(), true)) {
                        count++;
                    }
                    if (oc.isSubscribedByFederate(federate.getFederateId(), false)) {
                        count++;
                    }
                }
            }

            // With no subscriptions, a single report carrying only HLAnumberOfClasses 0 is sent.
            if (count == 0) {
                // This is the only object-class subscription report sent when there are none.
                sendReport(this.mainRegionSet,
                        "HLAreportObjectClassSubscription",
                        "HLAnumberOfClasses", Encoder.makeHLAinteger32BE(0));
            } else {
                iter = Arrays.asList(federate._federation.getObjectClasses()).iterator();
                while (iter.hasNext()) {
                    ObjectClass oc = (ObjectClass) iter.next();
                    if (oc.isSubscribedByFederate(federate.getFederateId())) {
                        bstore = new ByteArrayOutputStream();
                        int acount = 0;
                        // Lists this class's attributes that this federate subscribes actively.
                        Iterator iter2 = oc.attributeIterator();
                        while (iter2.hasNext()) {
                            AttributeClass oca = (AttributeClass) iter2
                                    .next();
                            if (oca.isSubscribedBy(federate.getFederateId(),
                                    oc.getClassId(), true)) {
                                bstore.write(Encoder.makeHLAhandle(oca
                                        .getHandle()));
                                acount++;
                            }
                        }
                        // The active and the passive report are each sent only if at least one
                        // attribute falls in that group.
                        if (acount != 0) {
                            // The active report carries HLAactive true and the total from the
                            // counting pass.
                            sendReport(this.mainRegionSet,
                                    "HLAreportObjectClassSubscription",
                                    "HLAnumberOfClasses", Encoder
                                            .makeHLAinteger32BE(count),
                                    "HLAobjectClass", Encoder.makeHLAhandle(oc
                                            .getHandle()), "HLAactive", Encoder
                                            .makeHLAboolean(true),
                                    "HLAattributeList", Encoder
                                            .makeHLAvariableArray(acount, 4,
                                                    bstore.toByteArray()));
                        }
                        // reset reuses the buffer for the passive list, so active handles do not
                        // leak into it.
                        bstore.reset();
                        // acount restarts at zero for the passive list.
                        acount = 0;
                        iter2 = oc.attributeIterator();
                        while (iter2.hasNext()) {
                            AttributeClass oca = (AttributeClass) iter2
                                    .next();
                            // The same walk with false selects the passive subscriptions.
                            if (oca.isSubscribedBy(federate.getFederateId(),
                                    oc.getClassId(), false)) {
                                bstore.write(Encoder.makeHLAhandle(oca
                                        .getHandle()));
                                acount++;
                            }
                        }
                        if (acount != 0) {
                            // The passive report carries HLAactive false.
                            sendReport(this.mainRegionSet,
                                    "HLAreportObjectClassSubscription",
                                    "HLAnumberOfClasses", Encoder
                                            .makeHLAinteger32BE(count),
                                    "HLAobjectClass", Encoder.makeHLAhandle(oc
                                            .getHandle()), "HLAactive", Encoder
                                            .makeHLAboolean(false),
                                    "HLAattributeList", Encoder
                                            .makeHLAvariableArray(acount, 4,
                                                    bstore.toByteArray()));
                        }
                    }
                }
            }
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Groups instances whose isSavePending() is true by registered class. Each array entry is a
     * class handle followed by a 4-byte count, and the element count is the number of distinct
     * classes.
     */
    void reportDeletable() {
        try {
            // The Bag collects one entry per qualifying instance, under its registered class.
            Bag counter = new Bag();
            Iterator iter = federate._federation.objectInstanceIterator();
            while (iter.hasNext()) {
                ObjectInstance in = (ObjectInstance) iter.next();
                if (in.hasPrivilegeToDelete(federate._federation.getFdd())) {
                    // Grouped by registered class, not by the class under which the instance is
                    // known here.
                    counter.add(in.getRegisterObjectClass());
                }
            }
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            Iterator iter2 = counter.iterator();
            while (iter2.hasNext()) {
                ObjectClass oc = (ObjectClass) iter2.next();
                bstore.write(Encoder.makeHLAhandle(oc.getHandle()));
                // Each element is a class handle followed by that class's count from the Bag.
                bstore.write(Encoder.makeHLAinteger32BE(counter.count(oc)));
            }
            // counter.size() is passed as the element count of the array.
            sendReport(this.mainRegionSet,
                    "HLAreportObjectInstancesThatCanBeDeleted",
                    "HLAobjectInstanceCounts", Encoder.makeHLAvariableArray(
                            counter.size(), 4, bstore.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Same layout as reportDeletable, counting instances with isUpdated().
     */
    void reportUpdated() {
        try {
            // The same grouping as reportDeletable, counting instances whose isUpdated() is set.
            Bag counter = new Bag();
            Iterator iter = federate._federation.objectInstanceIterator();
            while (iter.hasNext()) {
                ObjectInstance in = (ObjectInstance) iter.next();
                if (in.isUpdated()) {
                    counter.add(in.getRegisterObjectClass());
                }
            }
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            Iterator iter2 = counter.iterator();
            while (iter2.hasNext()) {
                ObjectClass oc = (ObjectClass) iter2.next();
                bstore.write(Encoder.makeHLAhandle(oc.getHandle()));
                bstore.write(Encoder.makeHLAinteger32BE(counter.count(oc)));
            }
            // Sent even when no instance is updated, with counter.size() as the count.
            sendReport(this.mainRegionSet,
                    "HLAreportObjectInstancesUpdated", "HLAobjectInstanceCounts",
                    Encoder.makeHLAvariableArray(counter.size(), 4,
                            bstore.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    void reportReflected() {
        try {
            // The same grouping again, counting instances whose isReflected() is set.
            Bag counter = new Bag();
            Iterator iter = federate._federation.objectInstanceIterator();
            while (iter.hasNext()) {
                ObjectInstance in = (ObjectInstance) iter.next();
                if (in.isReflected()) {
                    counter.add(in.getRegisterObjectClass());
                }
            }
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            // count ends up equal to counter.size(), as used by the other counting
            // reports.
            int count = 0;
            Iterator iter2 = counter.iterator();
            while (iter2.hasNext()) {
                ObjectClass oc = (ObjectClass) iter2.next();
                bstore.write(Encoder.makeHLAhandle(oc.getHandle()));
                bstore.write(Encoder.makeHLAinteger32BE(counter.count(oc)));
                // count rises by one for each element that the Bag iterator returns.
                count++;
            }
            sendReport(this.mainRegionSet,
                    "HLAreportObjectInstancesReflected",
                    "HLAobjectInstanceCounts", Encoder.makeHLAvariableArray(
                            count, 4, bstore.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Always sends two reports, reliable then best effort, even if a list is empty. Classes with a
     * zero count are left out of their list.
     */
    void reportUpdatesSent() {
        try {
            // Two buffers, one per transportation: bs1 reliable, bs2 best effort.
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = Arrays.asList(federate._federation.getObjectClasses()).iterator();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                int cnt1 = oc.getReliableUpdatesSent();
                // A class with reliable 3 and best effort 0 adds one element to bs1 only, so
                // count1 = 1 and count2 = 0.
                if (cnt1 != 0) {
                    bs1.write(Encoder.makeHLAhandle(oc.getHandle()));
                    bs1.write(Encoder.makeHLAinteger32BE(cnt1));
                    count1++;
                }
                int cnt2 = oc.getBestEffortUpdatesSent();
                if (cnt2 != 0) {
                    bs2.write(Encoder.makeHLAhandle(oc.getHandle()));
                    bs2.write(Encoder.makeHLAinteger32BE(cnt2));
                    count2++;
                }
            }
            // The transportation names use the char-count encodeString, not HLAunicodeString.
            sendReport(this.mainRegionSet,
                    "HLAreportUpdatesSent", "HLAtransportation", encodeString("HLAreliable"),
                    "HLAupdateCounts",
                    Encoder.makeHLAvariableArray(count1, 4, bs1.toByteArray()));
            sendReport(this.mainRegionSet,
                    "HLAreportUpdatesSent", "HLAtransportation", encodeString("HLAbestEffort"),
                    "HLAupdateCounts",
                    Encoder.makeHLAvariableArray(count2, 4, bs2.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Same two-report pattern as reportUpdatesSent, per interaction class.
     */
    void reportInteractionsSent() {
        try {
            // Same layout as reportUpdatesSent, but per interaction class with sent counts.
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = Arrays.asList(this.federate._federation.getInteractionClasses()).iterator();
            while (iter.hasNext()) {
                InteractionClass ic = (InteractionClass) iter.next();
                // Reliable and best-effort sent counts are read separately for each class.
                int cnt1 = ic.getSentCountReliable();
                if (cnt1 != 0) {
                    bs1.write(Encoder.makeHLAhandle(ic.getHandle()));
                    bs1.write(Encoder.makeHLAinteger32BE(cnt1));
                    count1++;
                }
                int cnt2 = ic.getSentCountBestEffort();
                if (cnt2 != 0) {
                    bs2.write(Encoder.makeHLAhandle(ic.getHandle()));
                    bs2.write(Encoder.makeHLAinteger32BE(cnt2));
                    count2++;
                }
            }
            // Two reports always go out, even with zero elements.
            this.sendReport(this.mainRegionSet,
                    "HLAreportInteractionsSent", "HLAtransportation", this.encodeString("HLAreliable"),
                    "HLAinteractionCounts",
                    Encoder.makeHLAvariableArray(count1, 4, bs1.toByteArray()));
            this.sendReport(this.mainRegionSet,
                    "HLAreportInteractionsSent", "HLAtransportation", this.encodeString("HLAbestEffort"),
                    "HLAinteractionCounts",
                    Encoder.makeHLAvariableArray(count2, 4, bs2.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Encodes a 4-byte char count followed by 2-byte chars, with no padding. "HLAreliable" (11
     * chars) becomes 4 + 22 = 26 bytes. A null name throws NullPointerException at name.length(),
     * which the IOException catch does not handle. ByteArrayOutputStream does not raise
     * IOException on write, so the null return is not reached in practice.
     */
    byte[] encodeString(String name) {
        // No padding is added, unlike encodeStrings.
        ByteArrayOutputStream bstore = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bstore);
            // A char count, so "HLAbestEffort" writes 13 followed by 26 bytes of characters.
            out.writeInt(name.length());
            out.writeChars(name);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        }
        return bstore.toByteArray();
    }

    /**
     * Same two-report pattern, for reflections per object class.
     */
    void reportReflectionsReceived() {
        try {
            // Same pattern, with reflect counts per object class.
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = Arrays.asList(this.federate._federation.getObjectClasses()).iterator();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                int cnt1 = oc.getReliableReflectionsReceived();
                if (cnt1 != 0) {
                    bs1.write(Encoder.makeHLAhandle(oc.getHandle()));
                    bs1.write(Encoder.makeHLAinteger32BE(cnt1));
                    count1++;
                }
                int cnt2 = oc.getBestEffortReflectionsReceived();
                if (cnt2 != 0) {
                    bs2.write(Encoder.makeHLAhandle(oc.getHandle()));
                    bs2.write(Encoder.makeHLAinteger32BE(cnt2));
                    count2++;
                }
            }
            this.sendReport(this.mainRegionSet,
                    "HLAreportReflectionsReceived", "HLAtransportation", this.encodeString("HLAreliable"),
                    "HLAreflectCounts",
                    Encoder.makeHLAvariableArray(count1, 4, bs1.toByteArray()));
            this.sendReport(this.mainRegionSet,
                    "HLAreportReflectionsReceived", "HLAtransportation", this.encodeString("HLAbestEffort"),
                    "HLAreflectCounts",
                    Encoder.makeHLAvariableArray(count2, 4, bs2.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Same two-report pattern, for interactions received.
     */
    void reportInteractionsReceived() {
        try {
            // Same pattern, with received counts per interaction class.
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = Arrays.asList(this.federate._federation.getInteractionClasses()).iterator();
            while (iter.hasNext()) {
                InteractionClass ic = (InteractionClass) iter.next();
                int cnt1 = ic.getReceivedCountReliable();
                if (cnt1 != 0) {
                    bs1.write(Encoder.makeHLAhandle(ic.getHandle()));
                    bs1.write(Encoder.makeHLAinteger32BE(cnt1));
                    count1++;
                }
                int cnt2 = ic.getReceivedCountBestEffort();
                if (cnt2 != 0) {
                    bs2.write(Encoder.makeHLAhandle(ic.getHandle()));
                    bs2.write(Encoder.makeHLAinteger32BE(cnt2));
                    count2++;
                }
            }
            this.sendReport(this.mainRegionSet,
                    "HLAreportInteractionsReceived", "HLAtransportation", this.encodeString("HLAreliable"),
                    "HLAinteractionCounts",
                    Encoder.makeHLAvariableArray(count1, 4, bs1.toByteArray()));
            this.sendReport(this.mainRegionSet,
                    "HLAreportInteractionsReceived", "HLAtransportation", this.encodeString("HLAbestEffort"),
                    "HLAinteractionCounts",
                    Encoder.makeHLAvariableArray(count2, 4, bs2.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    void reportObjectInstanceInformation(ObjectInstanceHandleImpl h) {
        try {
            // The instance must exist, since inst is dereferenced on the next lines.
            ObjectInstance inst = federate._federation.getObjectInstance(
                    h.toInteger());
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            int count = 0;
            Iterator iter = inst.attributeIterator();
            while (iter.hasNext()) {
                Attribute attr = (Attribute) iter.next();
                // Only attributes whose state reports isOwned() are listed.
                if (attr.isOwned()) {
                    // Each element is the encoded handle of one owned attribute.
                    bstore.write(Encoder.makeHLAhandle(attr.getHandle()));
                    count++;
                }
            }
            // Both class handles are read before the branch. The known class is sent only when
            // this federate knows the instance.
            ObjectClassHandleImpl ch1 = inst.getRegisterObjectClass().getHandle();
            ObjectClassHandleImpl ch2 = inst.getObjectClass().getHandle();
            // The registered class is always reported. The known class is added only when this
            // federate knows the instance.
            if (federate.isObjectKnown(h.toInteger())) {
                // The four-parameter form, with HLAknownClass added.
                sendReport(this.mainRegionSet,
                        "HLAreportObjectInstanceInformation", "HLAobjectInstance",
                        Encoder.makeHLAhandle(h),
                        "HLAownedInstanceAttributeList",
                        Encoder.makeHLAvariableArray(count, 4, bstore.toByteArray()),
                        "HLAregisteredClass", Encoder.makeHLAhandle(ch1),
                        "HLAknownClass", Encoder.makeHLAhandle(ch2));
            } else {
                // The three-parameter form, without HLAknownClass.
                sendReport(this.mainRegionSet,
                        "HLAreportObjectInstanceInformation", "HLAobjectInstance",
                        Encoder.makeHLAhandle(h),
                        "HLAownedInstanceAttributeList",
                        Encoder.makeHLAvariableArray(count, 4, bstore.toByteArray()),
                        "HLAregisteredClass", Encoder.makeHLAhandle(ch1));
            }
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Like sendReport, but without the HLAfederate parameter. The synchronization reports call it
     * with a null region set.
     */
    void sendReportWithoutFederate(RegionHandleSet rhset, String report, String param,
            byte[] value) {
        try {
            // The report class name is built by appending report to the HLAreport prefix.
            InteractionClass c = this.federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            // An unknown parameter name throws an RTIexception, which is printed, and nothing is
            // sent.
            ParameterHandleImpl h = c.getParameterByName(param).getParameterHandle();
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            map.put(h, value);
            // includeFed false, so the map keeps only the given parameter.
            this.reportInteraction(rhset, c, map, false);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }
    }

    void sendReportWithoutFederate(RegionHandleSet rhset, String report, String param,
            byte[] value, String param2, byte[] value2) {
        try {
            InteractionClass c = this.federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            // Both parameters are looked up before anything is put, so a bad second name sends
            // nothing.
            ParameterHandleImpl h = c.getParameterByName(param).getParameterHandle();
            ParameterHandleImpl h2 = c.getParameterByName(param2).getParameterHandle();
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            map.put(h, value);
            map.put(h2, value2);
            this.reportInteraction(rhset, c, map, false);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }
    }

    /**
     * The report class and its parameters are looked up by name on every call. A lookup failure is
     * only printed, and nothing is sent.
     */
    void sendReport(RegionHandleSet rhset, String report, String param, byte[] value) {
        // The one-parameter form. reportInteraction adds HLAfederate.
        try {
            InteractionClass c = this.federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            ParameterHandleImpl h = c.getParameterByName(param).getParameterHandle();
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            map.put(h, value);
            // includeFed true, so this federate's handle goes in under federateParam.
            this.reportInteraction(rhset, c, map, true);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }

    }

    void sendReport(RegionHandleSet rhset, String report, String param,
            byte[] value, String param2, byte[] value2) {
        // The two-parameter form, used by the per-transportation count reports.
        try {
            InteractionClass c = this.federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            ParameterHandleImpl h = c.getParameterByName(param).getParameterHandle();
            ParameterHandleImpl h2 = c.getParameterByName(param2).getParameterHandle();
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            map.put(h, value);
            map.put(h2, value2);
            this.reportInteraction(rhset, c, map, true);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }
    }

    void sendReport(RegionHandleSet rhset, String report, String param,
            byte[] value, String param2, byte[] value2, String param3,
            byte[] value3) {
        // The three-parameter form, used by reportMomException and the publication reports.
        try {
            InteractionClass c = federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            ParameterHandleImpl h = c
                    .getParameterByName(param).getParameterHandle();
            ParameterHandleImpl h2 = c
                    .getParameterByName(param2).getParameterHandle();
            ParameterHandleImpl h3 = c
                    .getParameterByName(param3).getParameterHandle();
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            map.put(h, value);
            map.put(h2, value2);
            map.put(h3, value3);
            this.reportInteraction(rhset, c, map, true);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }
    }

    void sendReport(RegionHandleSet rhset, String report, String param,
            byte[] value, String param2, byte[] value2, String param3,
            byte[] value3, String param4, byte[] value4) {
        // The four-parameter form, used by the subscription reports and the instance information
        // report.
        try {
            InteractionClass c = federate._federation
                    .getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            ParameterHandleImpl h = c
                    .getParameterByName(param).getParameterHandle();
            ParameterHandleImpl h2 = c
                    .getParameterByName(param2).getParameterHandle();
            ParameterHandleImpl h3 = c
                    .getParameterByName(param3).getParameterHandle();
            ParameterHandleImpl h4 = c
                    .getParameterByName(param4).getParameterHandle();
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            map.put(h, value);
            map.put(h2, value2);
            map.put(h3, value3);
            map.put(h4, value4);
            this.reportInteraction(rhset, c, map, true);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }
    }

    /**
     * Asks the CRC for the synchronization point labels; they come back through sendRaw.
     */
    void sendSyncPoints() {
        // Only makes the query through the LRC callbacks. The report itself goes out later through
        // sendRaw.
        this.federate.getLrcCallbacks().queryTimeRegulation();
    }

    /**
     * Passes the bytes through unchanged, on a null region set and without HLAfederate.
     */
    void sendRaw(byte[] byteWrapper) {
        this.sendReportWithoutFederate(null, "HLAreportSynchronizationPoints",
                "HLAsyncPoints", byteWrapper);
    }

    /**
     * Asks the CRC for the federates' status at each synchronization point; one report per point
     * comes back through sendRawTagged.
     */
    void sendSyncPointStatus() {
        // Only makes the query. The per-point reports go out through sendRawTagged.
        this.federate.getLrcCallbacks().queryTimeConstrained();
    }

    /**
     * The label is encoded as an HLAunicodeString, and the federate list bytes pass through
     * unchanged.
     */
    void sendRawTagged(String label, byte[] byteWrapper) {
        sendReportWithoutFederate(null, "HLAreportSynchronizationPointStatus",
                "HLAsyncPointName", Encoder.makeHLAunicodeString(label), "HLAsyncPointFederates",
                byteWrapper);
    }

    /**
     * Layout: a 4-byte count, then count pairs of 4-byte federate id and 4-byte status code. Each
     * pair takes 8 bytes, so the count is capped at the remaining bytes divided by 8; for example,
     * 4 + 16 bytes allow at most 2. Larger or negative counts are rejected before the array is
     * allocated, and the error is only printed.
     */
    void sendRawSecondary(byte[] b) {
        try {
            // DataInputStream reads big-endian ints, and ByteArrayInputStream.available gives the
            // bytes still unread.
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(b));
            int count = data.readInt();
            if (count < 0 || count > data.available() / 8) {
                throw new IOException("Invalid save status count " + count);
            }
            FederateHandleSaveStatusPair[] fed = new FederateHandleSaveStatusPair[count];
            for (int i = 0; i < fed.length; i++) {
                int fid = data.readInt();
                // The status int is turned into a SaveStatus by SaveStatusHelper.decode.
                SaveStatus status = SaveStatusHelper.decode(data
                        .readInt());
                fed[i] = new FederateHandleSaveStatusPair(
                        new FederateHandleImpl(fid), status);
            }
            FederationSaveStatusResponseCallback response = new FederationSaveStatusResponseCallback(
                    fed);
            // Queued on the federate's callback queue instead of delivered here.
            federate.enqueueCallback(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void sendRawOther(byte[] b) {
        try {
            // The same layout as sendRawSecondary, with restore status codes.
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(b));
            int count = data.readInt();
            // Same rule as sendRawSecondary: 8 bytes per pair, and the count is checked before
            // allocation.
            if (count < 0 || count > data.available() / 8) {
                throw new IOException("Invalid restore status count " + count);
            }
            FederateHandleRestoreStatusPair[] fed = new FederateHandleRestoreStatusPair[count];
            for (int i = 0; i < fed.length; i++) {
                int fid = data.readInt();
                // The status int is turned into a RestoreStatus by RestoreStatusHelper.decode.
                RestoreStatus status = RestoreStatusHelper.decode(data
                        .readInt());
                fed[i] = new FederateHandleRestoreStatusPair(
                        new FederateHandleImpl(fid), status);
            }
            FederationRestoreStatusResponseCallback response = new FederationRestoreStatusResponseCallback(
                    fed);
            // Queued like the save-status callback.
            federate.enqueueCallback(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these re-sends one attribute, which still triggers a full snapshotState.
     */
    void refreshTimeConstrained() {
        // Re-sends HLAtimeConstrained. A null handle field here means the attribute was missing
        // from the FDD.
        this.updateAttribute(this.timeConstrainedAttr);
    }

    void refreshTimeRegulating() {
        // Re-sends HLAtimeRegulating.
        this.updateAttribute(this.timeRegulatingAttr);
    }

    void refreshAsyncDelivery() {
        // Re-sends HLAasynchronousDelivery.
        this.updateAttribute(this.asyncDeliveryAttr);
    }

    void reportSaveInitiated() {
        // Re-sends HLAfederateState.
        this.updateAttribute(this.federateStateAttr);
    }

    void notifyTimeState() {
        // Re-sends HLAtimeManagerState.
        this.updateAttribute(this.timeManagerStateAttr);
    }

    void refreshRegionFiltering() {
        // Re-sends HLAconveyRegionDesignatorSets.
        this.updateAttribute(this.conveyAttr);
    }

    /**
     * Returns the handle of the HLAfederateSaveBegun handler, or null if that class is missing.
     */
    InteractionClassHandle getSaveFederate() {
        // The field is filled by createHandlers.
        return this.reportExceptionClassHandle;
    }

    /**
     * Returns the handle of the HLAfederateSaveComplete handler.
     */
    InteractionClassHandle getPendingSaveFederate() {
        return this.reportClassHandle;
    }

    /**
     * Returns the handle of the HLAresignFederationExecution handler.
     */
    InteractionClassHandle getRestoreFederate() {
        return this.reportInteractionHandle;
    }

    /**
     * Returns the handle of the HLAfederateRestoreComplete handler.
     */
    InteractionClassHandle getRestoreRequestFederate() {
        return this.reportSetHandle;
    }

    /**
     * Created on first use from the federate's ambassador and time factories, then reused.
     */
    private HandleFactories decoder() throws FederateNotExecutionMember {
        // Built from the federate's ambassador, time factory and lookahead factory.
        // getRtiAmbassador may throw FederateNotExecutionMember.
        if (this.decoder == null) {
            this.decoder = new HandleFactories(federate.getRtiAmbassador(),
                    federate.getTimeFactory(), federate
                            .getLookaheadFactory());
        }
        return this.decoder;
    }

    // ================================================================================

    private static class MomState implements Serializable {
        /**
         * Holds subscriptionId for writeTo and readFrom.
         */
        private int value;
    }

    /**
     * The periodic sender. Any exception other than an interrupt is printed, and the loop keeps
     * going.
     */
    class ReportRunnable implements Runnable {
        public void run() {
            while (!stopped) {
                try {
                    // reportPeriod is in seconds, and 0 turns periodic updates off. Any other
                    // value, negative included, sends every attribute on each pass.
                    if (reportPeriod != 0) {
                        // Reads reportPeriod without a lock, each pass.
                        sendAllAttributes();
                    }
                    synchronized (statsLock) {
                        // Waits reportPeriod seconds, but never less than one second. Period 5
                        // waits 5000 ms. Periods 0 or below wait 1000 ms, so the thread still
                        // polls stopped once a second. From 2147484 seconds up the product wraps
                        // around int, so the wait no longer follows the period. SetTimingHandler
                        // notifies statsLock so a new period takes effect without sitting out the
                        // old wait.
                        statsLock.wait(Math.max(reportPeriod * 1000, 1000));
                    }
                } catch (InterruptedException ex) {
                    // Intentionally empty
                } catch (Exception e) {
                    // The loop continues after the print, so one failed send does not end periodic
                    // reporting.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Written only by snapshotState and read by the attribute encoders. Null times mean a final
     * GALT or LITS, or a federate that is not regulating.
     */
    class FederateSnapshot {
        /**
         * Fields are reused between snapshots, so a field that snapshotState skips keeps its older
         * value.
         */
        FederateHandle federateHandle;
        String federateType;
        String federateHost;
        String rtiVersion;
        String fddId;
        boolean timeConstrained;
        boolean timeRegulating;
        boolean asyncDelivery;
        int federateState;
        int timeManagerState;
        LogicalTime logicalTime;
        LogicalTimeInterval lookahead;
        /**
         * Null when the GALT was final at snapshot time.
         */
        LogicalTime galt;
        LogicalTime lits;
        int roLength;
        int tsoLength;
        int reflectionsReceived;
        int updatesSent;
        int interactionsReceived;
        int interactionsSent;
        int deletable;
        int instancesUpdated;
        int instancesReflected;
        int instancesDeleted;
        int instancesRemoved;
        int instancesRegistered;
        int instancesDiscovered;
        /**
         * Copied from getTimeRegulationMillis, and advancingTime from getTimeAdvanceMillis.
         */
        int grantedTime;
        int advancingTime;
        boolean conveyRegionDesignatorSets;
    }

    /**
     * The handle stays null when the name is missing and throwOnMissing is off. encode() reads
     * the snapshot, so call snapshotState first.
     */
    abstract class AttributeHandler {
        /**
         * Null until the constructor resolves it, and it stays null when the name is missing.
         */
        private AttributeHandle handle = null;

        /**
         * managerClass must already be set, since the name is resolved within that class.
         */
        AttributeHandler(String name) throws RTIexception {
            try {
                // NameNotFound is the only exception handled here. Other RTIexceptions propagate
                // to start.
                handle = RtiOperations
                        .getAttributeHandle(name, managerClass, federate);
            } catch (NameNotFound e) {
                // With throwOnMissing on, the NameNotFound is rethrown and start's catch prints
                // it.
                if (throwOnMissing)
                    throw e;
            }
        }

        AttributeHandle getHandle() {
            return handle;
        }

        /**
         * Called only after snapshotState, by provideAttributeValues and sendAllAttributes.
         */
        abstract byte[] encode();
    }
}
