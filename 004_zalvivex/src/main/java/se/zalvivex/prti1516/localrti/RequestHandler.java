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
import hla.rti1516.utility.ByteWrapper;
import hla.rti1516.utility.HLAdecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * MOM support for a federate: maintains the HLAfederate object instance,
 * sends MOM reports and handles incoming MOM interactions.
 */

class RequestHandler {

    // -------------------------------------------------------------------------------------------
    // Fields

    private RtiFederate rtiFederate;
    private Federate federate;

    private ObjectClassHandleImpl managerClass;
    /**
     * Id of the registered HLAmanager.HLAfederate instance. Null until start and replaced by
     * readState.
     */
    private Integer subscriptionId;

    /**
     * The next HLAserialNumber. It is post-incremented per service report and reset by stop.
     */
    int serialNumber = 0;

    private Thread reportThread;
    /**
     * Report period in seconds. 0 turns periodic attribute updates off.
     */
    private int reportPeriod = 0;

    private Region mainRegion;

    private RegionHandleSet mainRegionSet;
    private RegionHandleSet federationRegions;
    private RegionHandleSet declarationRegions;
    private RegionHandleSet objectRegions;
    private RegionHandleSet ownershipRegions;
    private RegionHandleSet timeRegions;
    private RegionHandleSet ddRegions;
    private RegionHandleSet supportRegions;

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

    private InteractionClassHandle reportExceptionClassHandle;
    private InteractionClassHandle reportClassHandle;
    private InteractionClassHandle reportInteractionHandle;
    private InteractionClassHandle reportSetHandle;

    private HLAdecoder decoder;

    // -------------------------------------------------------------------------------------------
    // State

    HashMap attributeHandlers;

    /** Snapshot of federate state for attribute updates */
    FederateSnapshot snapshot;

    InteractionClass reportClass;

    ParameterHandle federateParam;
    ParameterHandle serviceParam;
    ParameterHandle successParam;
    ParameterHandle suppliedArgsParam;
    ParameterHandle returnedArgsParam;
    ParameterHandle reportExceptionParam;
    ParameterHandle serialNumberParam;

    InteractionClass exceptionClass;
    ParameterHandle exceptionServiceParam;
    ParameterHandle exceptionParamHandle;

    /**
     * Used only to wait and notify, to pace the report thread.
     */
    private Object statsLock = new Object();

    HashMap handlerMap;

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
     * Set once by stop; both worker threads leave their loops when they see it.
     */
    private boolean stopped = false;

    // -------------------------------------------------------------------------------------------
    // Construction

    RequestHandler(RtiFederate rtiFederate) {
        // attributeHandlers and snapshot are ready here, but nothing is registered until start.
        this.rtiFederate = rtiFederate;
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
            managerClass = HandleResolver.getObjectClassHandle(
                    "HLAobjectRoot.HLAmanager.HLAfederate", federate);

            // The HLAmanager.HLAfederate attributes are registered next. An attribute missing from
            // the FDD with RTI.throwOnMissing off gets a null handle, is left out of
            // attributeHandlers, and is never sent.
            federateHandleAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateHandle") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAhandle(snapshot.federateHandle);
                        }
                    });
            federateTypeAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateType") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAunicodeString(snapshot.federateType);
                        }
                    });
            federateHostAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateHost") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAunicodeString(snapshot.federateHost);
                        }
                    });
            rtiVersionAttr = this
                    .registerAttribute(new AttributeHandler("HLARTIversion") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAunicodeString(snapshot.rtiVersion);
                        }
                    });
            fddIdAttr = this.registerAttribute(new AttributeHandler("HLAFDDID") {
                byte[] encode() {
                    return Encoder.makeHLAunicodeString(snapshot.fddId);
                }
            });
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
            federateStateAttr = this
                    .registerAttribute(new AttributeHandler("HLAfederateState") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAinteger32BE(snapshot.federateState);
                        }
                    });
            timeManagerStateAttr = this
                    .registerAttribute(new AttributeHandler("HLAtimeManagerState") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAinteger32BE(
                                            snapshot.timeManagerState);
                        }
                    });
            conveyAttr = this
                    .registerAttribute(new AttributeHandler("HLAconveyRegionDesignatorSets") {
                        byte[] encode() {
                            return Encoder
                                    .makeHLAboolean(
                                            snapshot.conveyRegionDesignatorSets);
                        }
                    });
            this.registerAttribute(new AttributeHandler("HLAlogicalTime") {
                byte[] encode() {
                    return Encoder.makeHLAlogicalTime(snapshot.logicalTime);
                }
            });
            this.registerAttribute(new AttributeHandler("HLAlookahead") {
                byte[] encode() {
                    return Encoder
                            .makeHLAlogicalTimeInterval(snapshot.lookahead);
                }
            });
            this.registerAttribute(new AttributeHandler("HLAGALT") {
                byte[] encode() {
                    return Encoder.makeHLAlogicalTime(snapshot.galt);
                }
            });
            this.registerAttribute(new AttributeHandler("HLALITS") {
                byte[] encode() {
                    return Encoder.makeHLAlogicalTime(snapshot.lits);
                }
            });
            this.registerAttribute(new AttributeHandler("HLAROlength") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.roLength);
                }
            });
            this.registerAttribute(new AttributeHandler("HLATSOlength") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.tsoLength);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAreflectionsReceived") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.reflectionsReceived);
                }
            });
            this.registerAttribute(new AttributeHandler("HLAupdatesSent") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.updatesSent);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAinteractionsReceived") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.interactionsReceived);
                }
            });
            this.registerAttribute(new AttributeHandler("HLAinteractionsSent") {
                byte[] encode() {
                    return Encoder.makeHLAinteger32BE(snapshot.interactionsSent);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesThatCanBeDeleted") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.deletable);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesUpdated") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesUpdated);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesReflected") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesReflected);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesDeleted") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesDeleted);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesRemoved") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesRemoved);
                }
            });
            this.registerAttribute(new AttributeHandler(
                    "HLAobjectInstancesRegistered") {
                byte[] encode() {
                    return Encoder
                            .makeHLAinteger32BE(snapshot.instancesRegistered);
                }
            });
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
                    federate.updateGrantTimer();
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

            createRegions();
            AttributeRegionList set = new AttributeRegionList();
            AttributeHandleSet ahset = new AttributeDescriptor();
            // The subscription covers exactly the attributes that resolved to handles, all tied to
            // the federate-only main region.
            Iterator keys = this.attributeHandlers.keySet().iterator();
            AttributeHandle handle = null;
            while (keys.hasNext()) {
                handle = (AttributeHandle) keys.next();
                ahset.add(handle);
            }
            AttributeRegionAssociation assoc = new AttributeRegionAssociation(
                    ahset, this.mainRegionSet);
            set.add(assoc);
            // The instance is registered with an empty name.
            subscriptionId = ObjectRegistrar
                    .registerObjectInstance(managerClass, "", federate, set,
                            true);

            reportThread = new Thread(new ReportRunnable(), "MOM report thread");
            // A daemon thread, so the report loop does not keep the JVM alive.
            reportThread.setDaemon(true);
            reportThread.start();

            createHandlers();

            reportClass = federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation");

            federateParam = reportClass.getRequiredParameter("HLAfederate")
                    .getHandle();

            serviceParam = reportClass.getRequiredParameter("HLAservice")
                    .getHandle();

            successParam = reportClass
                    .getRequiredParameter("HLAsuccessIndicator").getHandle();

            suppliedArgsParam = reportClass.getRequiredParameter(
                    "HLAsuppliedArguments").getHandle();

            returnedArgsParam = reportClass.getRequiredParameter(
                    "HLAreturnedArguments").getHandle();

            reportExceptionParam = reportClass
                    .getRequiredParameter("HLAexception").getHandle();

            serialNumberParam = reportClass
                    .getRequiredParameter("HLAserialNumber").getHandle();

            exceptionClass = federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.HLAreportException");

            exceptionServiceParam = exceptionClass.getRequiredParameter(
                    "HLAservice").getHandle();

            exceptionParamHandle = exceptionClass.getRequiredParameter(
                    "HLAexception").getHandle();

            // Pushes the identity attributes and the federate state once right after registration,
            // without waiting for the first report period.
            AttributeDescriptor set2 = new AttributeDescriptor();
            set2.addHandle(this.federateHandleAttr);
            set2.addHandle(this.federateTypeAttr);
            set2.addHandle(this.federateHostAttr);
            set2.addHandle(this.rtiVersionAttr);
            set2.addHandle(this.fddIdAttr);
            set2.addHandle(this.federateStateAttr);
            this.sendAttributeSet(set2);
        } catch (RTIexception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Builds one region that covers only this federate, plus seven that each cover this federate
     * and one service group. Each region is committed and added to the federation, then wrapped in
     * its own single-entry FederateFilter.
     */
    private void createRegions() throws RTIinternalError,
            RegionDoesNotContainSpecifiedDimension {
        AttributeLookup federation = federate.federation;
        RegionInfo federateDim = federation.lookupDimension("Federate");
        RegionInfo serviceDim = federation.lookupDimension("ServiceGroup");
        // Region ids are (fh << 16) + k, with k = 1 for the main region and 2 to 8 for the seven
        // service-group regions. For fh = 3 that gives 196609 for the main region up to 196616 for
        // support services. The low 16 bits keep one federate's eight ids apart from the next
        // federate's. The ids stay positive only while fh is below 32768. clearCountRegions
        // removes exactly these eight ids, so the two methods must change together.
        int fh = federate.getFederateHandleValue();
        long federationService = HandleResolver
                .getServiceGroupIndex(ServiceGroup.FEDERATION_MANAGEMENT);
        long declService = HandleResolver
                .getServiceGroupIndex(ServiceGroup.DECLARATION_MANAGEMENT);
        long objService = HandleResolver
                .getServiceGroupIndex(ServiceGroup.OBJECT_MANAGEMENT);
        long ownService = HandleResolver
                .getServiceGroupIndex(ServiceGroup.OWNERSHIP_MANAGEMENT);
        long timeService = HandleResolver
                .getServiceGroupIndex(ServiceGroup.TIME_MANAGEMENT);
        long ddService = HandleResolver
                .getServiceGroupIndex(ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT);
        long supportService = HandleResolver
                .getServiceGroupIndex(ServiceGroup.SUPPORT_SERVICES);

        // Main region spans only the federate dimension
        Integer regionId = new Integer((fh << 16) + 1);
        Set dims = new HashSet();
        dims.add(federateDim);
        mainRegion = new Region(regionId, dims, new Integer(1));
        // The range runs from fh to fh + 1, one unit wide, so it holds only this federate's handle
        // value.
        mainRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        mainRegion.commit();
        federation.addRegion(mainRegion);
        this.mainRegionSet = new FederateFilter();
        this.mainRegionSet.add(mainRegion.getId());

        dims = new HashSet();
        dims.add(federateDim);
        dims.add(serviceDim);

        // One region per service group
        regionId = new Integer((fh << 16) + 2);
        // Regions 2 to 8 all span the federate and service-group dimensions and differ only in the
        // service-group range. sendServiceInteraction chooses among them by ServiceGroup.
        Region inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        // This range is one unit wide at the service group's index, so the region selects one
        // federate and one service group.
        inServiceRegion.addRange(serviceDim.getIndex(), new RangeBounds(
                federationService, federationService + 1));
        inServiceRegion.commit();
        federation.addRegion(inServiceRegion);
        this.federationRegions = new FederateFilter();
        this.federationRegions.add(inServiceRegion.getId());

        regionId = new Integer((fh << 16) + 3);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        inServiceRegion.addRange(serviceDim.getIndex(), new RangeBounds(
                declService, declService + 1));
        inServiceRegion.commit();
        federation.addRegion(inServiceRegion);
        this.declarationRegions = new FederateFilter();
        this.declarationRegions.add(inServiceRegion.getId());

        regionId = new Integer((fh << 16) + 4);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        inServiceRegion.addRange(serviceDim.getIndex(), new RangeBounds(
                objService, objService + 1));
        inServiceRegion.commit();
        federation.addRegion(inServiceRegion);
        this.objectRegions = new FederateFilter();
        this.objectRegions.add(inServiceRegion.getId());

        regionId = new Integer((fh << 16) + 5);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        inServiceRegion.addRange(serviceDim.getIndex(), new RangeBounds(
                ownService, ownService + 1));
        inServiceRegion.commit();
        federation.addRegion(inServiceRegion);
        this.ownershipRegions = new FederateFilter();
        this.ownershipRegions.add(inServiceRegion.getId());

        regionId = new Integer((fh << 16) + 6);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        inServiceRegion
                .addRange(serviceDim.getIndex(), new RangeBounds(timeService,
                        timeService + 1));
        inServiceRegion.commit();
        federation.addRegion(inServiceRegion);
        this.timeRegions = new FederateFilter();
        this.timeRegions.add(inServiceRegion.getId());

        regionId = new Integer((fh << 16) + 7);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        inServiceRegion.addRange(serviceDim.getIndex(), new RangeBounds(
                ddService, ddService + 1));
        inServiceRegion.commit();
        federation.addRegion(inServiceRegion);
        this.ddRegions = new FederateFilter();
        this.ddRegions.add(inServiceRegion.getId());

        regionId = new Integer((fh << 16) + 8);
        inServiceRegion = new Region(regionId, dims, new Integer(1));
        inServiceRegion.addRange(federateDim.getIndex(), new RangeBounds(fh, fh + 1));
        inServiceRegion.addRange(serviceDim.getIndex(), new RangeBounds(
                supportService, supportService + 1));
        inServiceRegion.commit();
        federation.addRegion(inServiceRegion);
        this.supportRegions = new FederateFilter();
        this.supportRegions.add(inServiceRegion.getId());
    }

    /**
     * Must remove the same (fh << 16) + 1 to + 8 ids that createRegions added. fh is read again
     * here, so it has to be the same handle that was used at creation.
     */
    void clearCountRegions() {
        AttributeLookup federation = federate.federation;
        int fh = federate.getFederateHandleValue();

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
        if (handler.getHandle() != null) {
            attributeHandlers.put(handler.getHandle(), handler);
        }
        return handler.getHandle();
    }

    void stop() {
        clearCountRegions();
        // Restarting numbers HLAserialNumber from 0 again.
        serialNumber = 0;
        stopped = true;
        // Interrupts are repeated until the report thread has exited. Each interrupt ends a
        // pending statsLock wait, and the run loop then sees stopped. yield gives the thread a
        // chance to run between checks.
        while (reportThread.isAlive()) {
            reportThread.interrupt();
            Thread.yield();
        }
        // The interaction thread is woken but not joined. It exits after seeing stopped, having
        // processed at most one more queued interaction.
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
    }

    // -------------------------------------------------------------------------------------------
    // Access

    Integer getSubscriptionId() {
        return subscriptionId;
    }

    // -------------------------------------------------------------------------------------------
    // Operations

    byte[] encodeStrings(List list) {
        // Layout: a 4-byte count, then for each non-null string, zero padding up to the next
        // 4-byte boundary of the output so far, a 4-byte length in chars, and the chars as 2-byte
        // units from DataOutputStream.writeChars. Example ["abc", "d"]: the count takes bytes 0-3.
        // "abc" starts aligned at 4 and ends at 14 (4 + 6). "d" needs 2 pad bytes to reach 16,
        // then 4 + 2, so the total is 22 bytes. The count is list.size(), so a null entry would be
        // counted but write nothing; sendServiceInteraction never adds nulls.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            DataOutputStream stream2 = new DataOutputStream(stream);
            int size = list.size();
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
                    stream2.writeInt(str.length());
                    stream2.writeChars(str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stream.toByteArray();
    }

    /**
     * The nine supplied arguments are packed in order with nulls dropped, so positions close up.
     * For example, supplied0 = null and supplied1 = "x" encode the list ["x"]. Errors from sending
     * are only printed.
     */
    void sendServiceInteraction(Integer federateHandle, String service,
            ServiceGroup serviceGroup, int serialNumber, boolean success,
            String supplied0, String supplied1, String supplied2,
            String supplied3, String supplied4, String supplied5,
            String supplied6, String supplied7, String supplied8,
            String returned0, String exceptionMessage) {
        try {
            RegionHandleSet set = null;
            AttributeValueMap map = new AttributeValueMap();
            FederationHandleHolder handle = new FederationHandleHolder(
                    federateHandle);
            map.put(federateParam, Encoder.makeHLAhandle(handle));
            map.put(serviceParam, this.encodeString(service));
            map.put(successParam, Encoder.makeHLAboolean(success));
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
            map.put(suppliedArgsParam, this.encodeStrings(list));

            // At most one returned argument is sent. Without one, the parameter carries
            // Encoder.EMPTY_ARRAY rather than an empty string list.
            if (returned0 != null) {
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
            // Post-increment: the first report after start or stop carries 0, the next 1, and so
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

            RtiUtils.sendInteraction(federate, set, reportClass, map,
                    RTI.EMPTY_TAG);
        } catch (RTIexception e) {
            System.out.println("SendInteraction failed:" + e.getMessage());
        }
    }

    /**
     * Goes out on the federate-only main region with a null tag, where service reports use
     * RTI.EMPTY_TAG. A null exception text becomes Encoder.NULL_ARRAY.
     */
    void sendExceptionInteraction(Integer federateHandle, String service, String exception) {
        try {
            AttributeValueMap map = new AttributeValueMap();
            FederationHandleHolder handle = new FederationHandleHolder(
                    federateHandle);
            map.put(federateParam, Encoder.makeHLAhandle(handle));
            map.put(exceptionServiceParam, this.encodeString(service));
            if (exception != null) {
                map.put(exceptionParamHandle, this.encodeString(exception));
            } else {
                map.put(exceptionParamHandle, Encoder.NULL_ARRAY);
            }

            RtiUtils.sendInteraction(federate, this.mainRegionSet,
                    exceptionClass, map, null);
        } catch (RTIexception e) {
            System.out.println("SendInteraction failed:" + e.getMessage());
        }
    }

    /** Initialize the snapshot from current federate */
    void snapshotState() {
        // Refreshes every field that the attribute encoders read. Call it before any encode(), as
        // sendAttributeUpdates and sendAllAttributes do.
        Integer fh = federate.getFederateHandleValue();
        snapshot.federateHandle = new FederationHandleHolder(fh.intValue());
        snapshot.federateType = federate.getFederateType();
        snapshot.federateHost = federate.getFederateLabel();
        snapshot.rtiVersion = RTI.rtiVersion;
        snapshot.fddId = federate.getFederation().getFddId();
        snapshot.timeConstrained = federate.isTimeConstrained();
        snapshot.timeRegulating = federate.isTimeRegulating();
        snapshot.asyncDelivery = federate.isAsyncDelivery();
        snapshot.federateState = federate.getStateCode();
        snapshot.timeManagerState = federate.getTimeStateValue();
        snapshot.logicalTime = federate.getLogicalTime();
        // Lookahead is only reported while time regulating. Otherwise it is stored as null.
        if (federate.isTimeRegulating()) {
            snapshot.lookahead = federate.getLookahead();
        } else {
            snapshot.lookahead = null;
        }
        LogicalTime galt = federate.getGalt();
        // A final GALT is stored as null rather than as the final time value.
        snapshot.galt = galt.isFinal() ? null : galt;
        // If computeEffectiveTime throws, the error is printed and lits keeps its value from the
        // previous snapshot.
        try {
            LogicalTime lits = TimeManagement.computeEffectiveTime(federate);
            snapshot.lits = lits.isFinal() ? null : lits;
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
        snapshot.roLength = federate.getFifoSize();
        snapshot.tsoLength = federate.getTsoSize();
        snapshot.reflectionsReceived = federate.getReflectCount();
        snapshot.updatesSent = federate.getUpdateCount();
        snapshot.interactionsReceived = federate.getRequestCount();
        snapshot.interactionsSent = federate.getSentCount();

        // Three separate passes over the instances, each counting one flag. deletable counts
        // instances whose isSavePending() is true.
        snapshot.deletable = 0;
        Iterator iter = federate.federation.getObjectInstances();
        while (iter.hasNext()) {
            ObjectInstance2 in = (ObjectInstance2) iter.next();
            if (in.isSavePending()) {
                snapshot.deletable++;
            }
        }
        snapshot.instancesUpdated = 0;
        iter = federate.federation.getObjectInstances();
        while (iter.hasNext()) {
            ObjectInstance2 in = (ObjectInstance2) iter.next();
            if (in.isUpdated()) {
                snapshot.instancesUpdated++;
            }
        }

        snapshot.instancesReflected = 0;
        iter = federate.federation.getObjectInstances();
        while (iter.hasNext()) {
            ObjectInstance2 in = (ObjectInstance2) iter.next();
            if (in.isReflected()) {
                snapshot.instancesReflected++;
            }
        }

        snapshot.instancesDeleted = federate.getSendCount();
        snapshot.instancesRemoved = federate.getGaltCount();
        snapshot.instancesRegistered = federate.getDeliveryCount();
        snapshot.instancesDiscovered = federate.getDiscoverCount();
        snapshot.grantedTime = federate.getRequestedTime();
        snapshot.advancingTime = federate.getTimeAdvanceMillis();

        // HLAconveyRegionDesignatorSets mirrors isRegionFiltering().
        snapshot.conveyRegionDesignatorSets = federate.isRegionFiltering();
    }

    void updateAttribute(AttributeHandle handle) {
        AttributeHandleSet ahset = new AttributeDescriptor();
        ahset.add(handle);
        sendAttributeSet(ahset);
    }

    void sendAttributeSet(AttributeHandleSet ahset) {
        FederateFilter rhset = new FederateFilter(new int[] {
            0
        });
        AttributeSetRegionSetPairList set = new AttributeRegionList();
        set.add(new AttributeRegionAssociation(ahset, rhset));
        sendAttributeUpdates(set);
    }

    /**
     * snapshotState runs first so every encode() reads values from one capture taken just before
     * sending. Each attribute is checked against each region in its set with canAssociate. An
     * attribute that matches several regions is encoded once per match, and the map keeps the last
     * value. Attributes without a registered handler are skipped. If nothing matches, no update is
     * sent at all.
     */
    void sendAttributeUpdates(AttributeSetRegionSetPairList set) {
        snapshotState();
        AttributeValueMap2 map = new AttributeValueMap2();
        ObjectInstance2 inst = federate.federation
                .getObjectInstance(subscriptionId);
        Iterator it1 = set.iterator();
        while (it1.hasNext()) {
            AttributeRegionAssociation assoc = (AttributeRegionAssociation) it1
                    .next();
            AttributeHandleSet ahset = assoc.ahset;
            RegionHandleSet rhset = assoc.rhset;
            Iterator it2 = ahset.iterator();
            while (it2.hasNext()) {
                AttributeHandle2 attrHandle = (AttributeHandle2) it2.next();
                AttributeState attrState = inst.getAttributeState(attrHandle);
                Iterator it3 = rhset.iterator();
                while (it3.hasNext()) {
                    RegionHandleImpl rh = (RegionHandleImpl) it3.next();
                    Region region = federate.federation
                            .getRegionById(rh.getRegionId());
                    // fall back to the strict lookup when the region is not found
                    if (region == null)
                        region = this.federate.federation.getRegionByIdStrict(rh.getRegionId());
                    // An attribute is only sent when its state on the HLAfederate instance can be
                    // associated with this region.
                    if (attrState.canAssociate(region, federate.federation)) {
                        AttributeHandler handler = (AttributeHandler) attributeHandlers.get(attrHandle);
                        if (handler != null) {
                            map.put(attrHandle, handler.encode());
                        }
                    }
                }
            }
        }

        if (!map.isEmpty()) {
            try {
                RtiUtils.updateAttributeValues(federate, subscriptionId, map);
            } catch (RTIexception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike sendAttributeUpdates, this sends every registered attribute with no region check. It
     * is used by the periodic report thread.
     */
    void sendAllAttributes() {
        snapshotState();
        AttributeValueMap2 map = new AttributeValueMap2();
        Iterator iter = attributeHandlers.values().iterator();
        while (iter.hasNext()) {
            AttributeHandler attr = (AttributeHandler) iter.next();
            // attributeHandlers holds only handlers with non-null handles, so every key put here
            // is a real attribute handle.
            map.put(attr.getHandle(), attr.encode());
        }
        try {
            RtiUtils.updateAttributeValues(federate, subscriptionId, map);
        } catch (RTIexception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only subscriptionId crosses a save, wrapped in MomState. Regions, handlers and counters are
     * rebuilt rather than saved. Before start, subscriptionId is null and intValue() throws
     * NullPointerException.
     */
    void writeState(ObjectOutputStream out) throws IOException {
        MomState state = new MomState();
        state.value = subscriptionId.intValue();
        out.writeObject(state);
    }

    /**
     * Restores the id of the HLAfederate instance. The stream must hold the MomState written by
     * writeState at this position.
     */
    void readState(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        MomState state = (MomState) in.readObject();
        subscriptionId = new Integer(state.value);
    }

    /**
     * RequestHandler does not implement Serializable, so state crosses save and restore only through
     * writeState and readState, not through these hooks.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Do nothing
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        // Do nothing
    }

    /**
     * Rebinds to another RtiFederate. Regions, handlers, the queue, the threads and subscriptionId
     * are all kept.
     */
    void setFederate(RtiFederate rtiFederate) {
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
        // getRequestHandle returns this handle, which belongs to the HLAresignFederationExecution
        // handler. It is null if that class is missing.
        reportInteractionHandle = registerHandler(new ResignFederationHandler());
        registerHandler(new SynchronizationPointAchievedHandler());
        // getNullPrimeHandle returns this handle, the one for HLAfederateSaveBegun.
        reportExceptionClassHandle = registerHandler(new FederateSaveBegunHandler());
        // getReportClassHandle returns this handle, the one for HLAfederateSaveComplete.
        reportClassHandle = registerHandler(new FederateSaveCompleteHandler());
        // getReportSetHandle returns this handle, the one for HLAfederateRestoreComplete.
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
        interactionThread = new Thread(new MomInteractionRunnable(), "MOM interaction thread");
        interactionThread.setDaemon(true);
        interactionThread.start();
    }

    /**
     * A queued non-immediate request, holding the class and parameters until the interaction
     * thread dispatches it.
     */
    class PendingInteraction implements Serializable {
        private InteractionClass interactionClass;
        private AttributeValueMap parameters;

        PendingInteraction(InteractionClass interactionClass,
                AttributeValueMap parameters) {
            this.interactionClass = interactionClass;
            this.parameters = parameters;
        }

        public InteractionClass getInteractionClass() {
            return this.interactionClass;
        }

        public AttributeValueMap getParameters() {
            return this.parameters;
        }
    }

    /**
     * Signals a missing or unreadable parameter. Handlers report it with notPossible true.
     */
    static class MomException extends Exception {
        private final RequestHandler owner;
        MomException(RequestHandler owner, String message) {
            super(message);
            this.owner = owner;
        }
    }

    class RequestObjectInstanceInfoHandler extends
            MomInteractionHandler {
        /**
         * Field initializers of these inner handlers run after super(name) returns, so
         * interactionClass is already looked up when getRequiredParameter is called. If the class
         * is missing and RTI.throwOnMissing is false, interactionClass is null here and this
         * initializer throws NullPointerException. SetSwitchesHandler alone assigns its handles in
         * the constructor so it can skip that case.
         */
        private ParameterHandle objectInstanceHandle = interactionClass
                .getRequiredParameter("HLAobjectInstance").getHandle();
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestObjectInstanceInfoHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstanceInformation");
        }

        /**
         * Every handler has the same contract. With isTest set, only the parameters are decoded
         * and checked; this path is reached from testInteraction. A false return means a check
         * failed and a MOM exception report has already been sent, in test mode as well. A request
         * that names another federate is accepted with true and otherwise ignored.
         */
        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                ObjectInstanceHandleImpl inst = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    // Only acts when HLAfederate names this federate.
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        reportObjectInstanceInformation(inst);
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

    class RequestInteractionsReceivedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestInteractionsReceivedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsReceived");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestReflectionsReceivedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestReflectionsReceivedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestReflectionsReceived");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestInteractionsSentHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestInteractionsSentHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsSent");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestUpdatesSentHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestUpdatesSentHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestUpdatesSent");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestObjectInstancesReflectedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestObjectInstancesReflectedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesReflected");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestObjectInstancesUpdatedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestObjectInstancesUpdatedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesUpdated");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestObjectInstancesThatCanBeDeletedHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestObjectInstancesThatCanBeDeletedHandler()
                throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesThatCanBeDeleted");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestSubscriptionsHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestSubscriptionsHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSubscriptions");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestPublicationsHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        RequestPublicationsHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestPublications");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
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

    class RequestSynchronizationPointStatusHandler extends
            MomInteractionHandler {

        RequestSynchronizationPointStatusHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPointStatus");
            this.immediate = true;
        }

        /**
         * Accepts any parameters. The work happens only in processDirect, reached through
         * forwardInteraction.
         */
        boolean process(AttributeValueMap parameters, boolean isTest) {
            return true;
        }

        void processDirect(AttributeValueMap parameters) {
            reportFederationEvent();
        }
    }

    class RequestSynchronizationPointsHandler extends
            MomInteractionHandler {

        RequestSynchronizationPointsHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPoints");
            this.immediate = true;
        }

        /**
         * Accepts any parameters. The work happens only in processDirect, which calls
         * reportPubSubSwitches.
         */
        boolean process(AttributeValueMap parameters, boolean isTest) {
            return true;
        }

        void processDirect(AttributeValueMap parameters) {
            reportPubSubSwitches();
        }
    }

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
            federateHandle = interactionClass
                    .getRequiredParameter("HLAfederate").getHandle();
            try {
                switchHandle = interactionClass.getRequiredParameter(
                        "HLAconveyRegionDesignatorSets").getHandle();
            } catch (NameNotFound e) {
                if (RTI.throwOnMissing)
                    throw e;
                // Clearing interactionClass makes getInteractionHandle return null.
                // registerHandler then leaves this handler out of handlerMap rather than
                // registering one without the switch parameter.
                interactionClass = null;
            }
            this.immediate = true;
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // HLAconveyRegionDesignatorSets is the only switch read here. An absent value, or
                // one other than 0 or 1, counts as no switch.
                Boolean switchSetting = getOptionalBooleanParam(parameters,
                        this.switchHandle);
                if (switchSetting == null) {
                    throw new MomException(RequestHandler.this,
                            "Must specify at least one switch");
                }

                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate
                                .setConveyRegionDesignatorSets(switchSetting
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

    class SetExceptionReportingHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle reportingStateHandle = interactionClass
                .getRequiredParameter("HLAreportingState").getHandle();

        SetExceptionReportingHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetExceptionReporting");
            this.immediate = true;
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                boolean onOff = getBooleanParam(parameters,
                        this.reportingStateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.setExceptionReporting(onOff);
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

    class SetServiceReportingHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle reportingStateHandle = interactionClass
                .getRequiredParameter("HLAreportingState").getHandle();

        SetServiceReportingHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetServiceReporting");
            this.immediate = true;
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                boolean onOff = getBooleanParam(parameters,
                        this.reportingStateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // Refused with a MOM exception report and false whenever this federate
                        // subscribes to HLAreportServiceInvocation. The check comes before the
                        // value is used, so turning reporting off is refused as well.
                        if (!federate.getFederation()
                                .getObjectClassByName(
                                        "HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation")
                                .isSubscribed(federate.getFederateHandleValue())) {
                            federate.setServiceReporting(onOff);
                        } else {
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

    class ModifyAttributeStateHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getRequiredParameter("HLAobjectInstance").getHandle();
        private ParameterHandle attributeHandle = interactionClass
                .getRequiredParameter("HLAattribute").getHandle();
        private ParameterHandle attributeStateHandle = interactionClass
                .getRequiredParameter("HLAattributeState").getHandle();

        ModifyAttributeStateHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAmodifyAttributeState");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandle2 attr = getAttributeHandleParam(
                        parameters, this.attributeHandle);
                boolean newState = getBooleanParam(parameters,
                        this.attributeStateHandle);

                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        ObjectInstance2 instance = federate
                                .getObjectInstance(oi.getId());
                        ObjectClass objectClass = instance.getKnownClass();
                        ObjectClassAttribute objectClassAttribute = objectClass
                                .getAttribute(attr.getId());
                        // Only attributes of classes this federate publishes may change state. The
                        // thrown AttributeNotPublished is turned into a report by the catch below.
                        if (!objectClass.isPublished(federate.getFederateHandleValue(),
                                objectClassAttribute)) {
                            throw new AttributeNotPublished(" (909086002)");
                        }
                        // Priority 1 marks a predefined MOM attribute
                        if (instance.findAttributeState(attr).getPriority().intValue() == 1) {
                            throw new AttributeNotDefined(
                                    "Cannot acquire predefined MOM attributes");
                        }
                        try {
                            // true makes this federate the requestor; false passes 0 in its place.
                            Integer requestor = newState ? federate
                                    .getFederateHandleValue() : new Integer(0);

                            federate.rti
                                    .getFederateAmbassador()
                                    .setAttributeLevel(oi.getId(), attr.getId(), requestor);
                        } catch (RTIinternalError e3) {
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

    class SetTimingHandler extends MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle reportPeriodHandle = interactionClass
                .getRequiredParameter("HLAreportPeriod").getHandle();

        SetTimingHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming");
            this.immediate = true;
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                int period = getIntParam(parameters,
                        this.reportPeriodHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // The period is in seconds, see ReportRunnable. The notify wakes the
                        // report thread so the new period applies at once.
                        reportPeriod = period;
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

    class FederationSetSwitchesHandler extends
            MomInteractionHandler {
        private ParameterHandle autoProvideHandle = interactionClass.getRequiredParameter("HLAautoProvide").getHandle();
        
        FederationSetSwitchesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederation.HLAadjust.HLAsetSwitches");
            this.immediate = true;
        }

        /**
         * Needs HLAautoProvide as 0 or 1; otherwise it is reported as a missing switch. The
         * setting applies without a federate check, since this is a federation-level interaction.
         */
        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                Boolean autoProvide = getOptionalBooleanParam(parameters, this.autoProvideHandle);
                if (autoProvide == null)
                    throw new MomException(RequestHandler.this, "Must specify at least one switch");

                if (isTest) {
                    return true;
                } else {
                    if (autoProvide != null) {
                        federate.setAutoProvide(autoProvide.booleanValue());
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
         * Runs through forwardInteraction. It calls refreshAll whenever HLAautoProvide decodes to
         * 0 or 1, whichever value it holds.
         */
        void processDirect(AttributeValueMap parameters) {
            Boolean autoProvide = getOptionalBooleanParam(parameters, this.autoProvideHandle);
            if (autoProvide != null) {
                federate.getAutoProvider().refreshAll();
            }
        }
    }

    // ============================================================
    // Federate management services

    // ===============================
    // HLAresignFederationExecution

    class ResignFederationHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle resignActionHandle = interactionClass
                .getRequiredParameter("HLAresignAction").getHandle();

        ResignFederationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAresignFederationExecution");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                // A missing HLAresignAction is a MomException and is reported with notPossible
                // true.
                ResignAction action = getResignActionParam(parameters,
                        this.resignActionHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador()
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle labelHandle = interactionClass
                .getRequiredParameter("HLAlabel").getHandle();

        SynchronizationPointAchievedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsynchronizationPointAchieved");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                String syncLabel = getStringParam(parameters,
                        this.labelHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().synchronizationPointAchieved(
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        FederateSaveBegunHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveBegun");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().federateSaveBegun();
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle successHandle = interactionClass
                .getRequiredParameter("HLAsuccessIndicator").getHandle();

        FederateSaveCompleteHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveComplete");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                boolean success = getBooleanParam(parameters,
                        this.successHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // The success indicator chooses between federateSaveComplete and
                        // federateSaveNotComplete. Values other than 0 and 1 are rejected before
                        // either is called.
                        if (success) {
                            federate.getAmbassador().federateSaveComplete();
                        } else {
                            federate.getAmbassador().federateSaveNotComplete();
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle successHandle = interactionClass
                .getRequiredParameter("HLAsuccessIndicator").getHandle();

        FederateRestoreCompleteHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateRestoreComplete");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                boolean success = getBooleanParam(parameters,
                        this.successHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // As for saves: 1 completes the restore, 0 reports it as not complete, and
                        // other values are rejected.
                        if (success) {
                            federate.getAmbassador().federateRestoreComplete();
                        } else {
                            federate.getAmbassador()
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getRequiredParameter("HLAobjectClass").getHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getRequiredParameter("HLAattributeList").getHandle();

        UnpublishObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishObjectClassAttributes");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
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
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        if (attrs != null) {
                            federate.getAmbassador().unpublishObjectClassAttributes(oc,
                                    attrs);
                        } else {
                            federate.getAmbassador().unpublishObjectClass(oc);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getRequiredParameter("HLAobjectClass").getHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getRequiredParameter("HLAattributeList").getHandle();

        PublishObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishObjectClassAttributes");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectClassHandleImpl oc = getObjectClassParam(
                        parameters, this.objectClassHandle);
                // Publishing requires an attribute list, unlike unpublishing.
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().publishObjectClassAttributes(oc,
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

    class UnpublishInteractionClassHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getRequiredParameter("HLAinteractionClass").getHandle();

        UnpublishInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishInteractionClass");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().unpublishInteractionClass(ic);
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

    class PublishInteractionClassHandler extends
            MomInteractionHandler {
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getRequiredParameter("HLAinteractionClass").getHandle();

        PublishInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishInteractionClass");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().publishInteractionClass(ic);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getRequiredParameter("HLAobjectClass").getHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getRequiredParameter("HLAattributeList").getHandle();

        UnsubscribeObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeObjectClassAttributes");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectClassHandleImpl oc = getObjectClassParam(
                        parameters, this.objectClassHandle);
                // Without an attribute list, the whole object class is unsubscribed.
                AttributeHandleSet attrs = getOptionalAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        if (attrs != null) {
                            federate.getAmbassador()
                                    .unsubscribeObjectClassAttributes(oc,
                                            attrs);
                        } else {
                            federate.getAmbassador().unsubscribeObjectClass(oc);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectClassHandle = interactionClass
                .getRequiredParameter("HLAobjectClass").getHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getRequiredParameter("HLAattributeList").getHandle();
        private ParameterHandle activeHandle = interactionClass
                .getRequiredParameter("HLAactive").getHandle();

        SubscribeObjectClassAttributesHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeObjectClassAttributes");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectClassHandleImpl oc = getObjectClassParam(
                        parameters, this.objectClassHandle);
                // Subscribing requires an attribute list, unlike unsubscribing.
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                Boolean active = getOptionalBooleanParam(parameters,
                        this.activeHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // This is a reference comparison. It holds because getOptionalBooleanParam
                        // returns only the shared constants. An absent or unreadable HLAactive
                        // means an active subscription.
                        if (active == null || active == Boolean.TRUE) {
                            federate.getAmbassador().subscribeObjectClassAttributes(oc,
                                    attrs);
                        } else {
                            federate.getAmbassador().subscribeObjectClassAttributesPassively(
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getRequiredParameter("HLAinteractionClass").getHandle();

        UnsubscribeInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeInteractionClass");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().unsubscribeInteractionClass(ic);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getRequiredParameter("HLAinteractionClass").getHandle();
        private ParameterHandle activeHandle = interactionClass
                .getRequiredParameter("HLAactive").getHandle();

        SubscribeInteractionClassHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeInteractionClass");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                Boolean active = getOptionalBooleanParam(parameters,
                        this.activeHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // The same rule applies as for object classes: absent or unreadable
                        // HLAactive subscribes actively, and only an explicit 0 subscribes
                        // passively.
                        if (active == null || active == Boolean.TRUE) {
                            federate.getAmbassador().subscribeInteractionClass(ic);
                        } else {
                            federate.getAmbassador().subscribeInteractionClassPassively(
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getRequiredParameter("HLAobjectInstance").getHandle();
        private ParameterHandle tagHandle = interactionClass
                .getRequiredParameter("HLAtag").getHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getRequiredParameter("HLAtimeStamp").getHandle();

        DeleteObjectInstanceHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdeleteObjectInstance");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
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
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        if (timeStamp != null) {
                            federate.getAmbassador().deleteObjectInstance(oi,
                                    tag, timeStamp);
                        } else {
                            federate.getAmbassador().deleteObjectInstance(oi,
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getRequiredParameter("HLAobjectInstance").getHandle();

        LocalDeleteObjectInstanceHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAlocalDeleteObjectInstance");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);

                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().localDeleteObjectInstance(oi);
                    }
                    return true;
                }
            } catch (MomException e) {
                reportMomException(name, e.getMessage(),
                        true);
                return false;
            } catch (Exception e) {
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getRequiredParameter("HLAobjectInstance").getHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getRequiredParameter("HLAattributeList").getHandle();
        private ParameterHandle transportationHandle = interactionClass
                .getRequiredParameter("HLAtransportation").getHandle();

        ChangeAttributeTransportationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeTransportationType");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                String transportationString = getStringParam(parameters,
                        this.transportationHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // The transportation name is parsed only on the non-test path, so a test
                        // pass does not check it. A parse failure lands in the Exception catch
                        // with notPossible false.
                        TransportationType type = TransportationTypeCodec
                                .parse(transportationString);
                        federate.getAmbassador().changeAttributeTransportationType(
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getRequiredParameter("HLAinteractionClass").getHandle();
        private ParameterHandle transportationHandle = interactionClass
                .getRequiredParameter("HLAtransportation").getHandle();

        ChangeInteractionTransportationHandler()
                throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionTransportationType");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                String transportationString = getStringParam(parameters,
                        this.transportationHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // As for attributes, the name is parsed only outside test mode.
                        TransportationType type = TransportationTypeCodec
                                .parse(transportationString);
                        federate.getAmbassador()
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getRequiredParameter("HLAobjectInstance").getHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getRequiredParameter("HLAattributeList").getHandle();

        UnconditionalDivestitureHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunconditionalAttributeOwnershipDivestiture");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador()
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        DisableTimeRegulationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeRegulation");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().disableTimeRegulation();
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle lookaheadHandle = interactionClass
                .getRequiredParameter("HLAlookahead").getHandle();

        EnableTimeRegulationHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeRegulation");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTimeInterval lookahead = getLogicalTimeIntervalParam(
                        parameters, this.lookaheadHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().enableTimeRegulation(lookahead);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        DisableTimeConstrainedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeConstrained");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().disableTimeConstrained();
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        EnableTimeConstrainedHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeConstrained");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().enableTimeConstrained();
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getRequiredParameter("HLAtimeStamp").getHandle();

        TimeAdvanceRequestHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequest");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().timeAdvanceRequest(timeStamp);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getRequiredParameter("HLAtimeStamp").getHandle();

        TimeAdvanceRequestAvailableHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequestAvailable");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().timeAdvanceRequestAvailable(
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getRequiredParameter("HLAtimeStamp").getHandle();

        NextMessageRequestHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequest");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().nextMessageRequest(timeStamp);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getRequiredParameter("HLAtimeStamp").getHandle();

        NextMessageRequestAvailableHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequestAvailable");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime timeStamp = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().nextMessageRequestAvailable(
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle timeStampHandle = interactionClass
                .getRequiredParameter("HLAtimeStamp").getHandle();

        FlushQueueRequestHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAflushQueueRequest");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTime limitTime = getLogicalTimeParam(parameters,
                        this.timeStampHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().flushQueueRequest(limitTime);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        DisableAsyncDeliveryHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableAsynchronousDelivery");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().disableAsynchronousDelivery();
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();

        EnableAsyncDeliveryHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableAsynchronousDelivery");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().enableAsynchronousDelivery();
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle lookaheadHandle = interactionClass
                .getRequiredParameter("HLAlookahead").getHandle();

        ModifyLookaheadHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAmodifyLookahead");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                LogicalTimeInterval lookahead = getLogicalTimeIntervalParam(
                        parameters, this.lookaheadHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        federate.getAmbassador().modifyLookahead(lookahead);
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle objectInstanceHandle = interactionClass
                .getRequiredParameter("HLAobjectInstance").getHandle();
        private ParameterHandle attributeListHandle = interactionClass
                .getRequiredParameter("HLAattributeList").getHandle();
        private ParameterHandle sendOrderHandle = interactionClass
                .getRequiredParameter("HLAsendOrder").getHandle();

        ChangeAttributeOrderTypeHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeOrderType");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                ObjectInstanceHandleImpl oi = getObjectInstanceParam(
                        parameters, this.objectInstanceHandle);
                AttributeHandleSet attrs = getAttributeHandleSetParam(
                        parameters, this.attributeListHandle);
                int order = getIntParam(parameters,
                        this.sendOrderHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // The send-order integer is mapped to an OrderType only outside test mode.
                        // A mapping failure is reported with notPossible false.
                        OrderType type = OrderTypeMapper.orderTypeAt(order);
                        federate.getAmbassador().changeAttributeOrderType(oi, attrs,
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
        private ParameterHandle federateHandle = interactionClass
                .getRequiredParameter("HLAfederate").getHandle();
        private ParameterHandle interactionClassHandle = interactionClass
                .getRequiredParameter("HLAinteractionClass").getHandle();
        private ParameterHandle sendOrderHandle = interactionClass
                .getRequiredParameter("HLAsendOrder").getHandle();

        ChangeInteractionOrderTypeHandler() throws RTIexception {
            super(
                    "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionOrderType");
        }

        boolean process(AttributeValueMap parameters, boolean isTest) {
            try {
                FederationHandleHolder fed = getFederateHandleParam(
                        parameters, this.federateHandle);
                InteractionClassHandle ic = getInteractionClassParam(
                        parameters, this.interactionClassHandle);
                int order = getIntParam(parameters,
                        this.sendOrderHandle);
                if (isTest) {
                    return true;
                } else {
                    if (fed.getId().equals(federate.getFederateHandleValue())) {
                        // As for attributes, the order value is checked only when the request is
                        // carried out.
                        OrderType type = OrderTypeMapper.orderTypeAt(order);
                        federate.getAmbassador().changeInteractionOrderType(ic, type);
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
        public void run() {
            while (!stopped) {
                // Waits in 5-second slices, so a missed notify delays a queued request by at most
                // 5 s, and stopped is rechecked on every slice.
                while (!stopped && pendingRequests.isEmpty()) {
                    try {
                        synchronized (queueLock) {
                            queueLock.wait(5000);
                        }
                    } catch (InterruptedException ex) {
                        // Intentionally empty
                    }
                }

                // Rechecked because the inner loop also ends on stopped while the queue is empty.
                // Requests are taken strictly first in, first out, one per pass.
                if (!pendingRequests.isEmpty()) {
                    PendingInteraction s = (PendingInteraction) pendingRequests
                            .removeFirst();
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
        String name;
        InteractionClass interactionClass;
        boolean immediate;

        MomInteractionHandler(String name) throws RTIexception {
            this.name = name;
            this.interactionClass = federate.federation
                    .getObjectClassByName(name);
            // With RTI.throwOnMissing off, a missing class leaves interactionClass null, and
            // registerHandler then skips the handler.
            if (this.interactionClass == null && RTI.throwOnMissing)
                throw new RTIinternalError("MOM interaction class " + name
                        + " missing from FDD");
        }

        InteractionClassHandle getInteractionHandle() {
            return (this.interactionClass != null) ? this.interactionClass
                    .getHandle() : null;
        }

        boolean isImmediate() {
            return this.immediate;
        }

        abstract boolean process(AttributeValueMap parameters, boolean isTest);

        void processDirect(AttributeValueMap parameters) {
            // Intentionally empty
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Runs a handler's checks without acting. An unregistered class gives false.
     */
    boolean testInteraction(InteractionClass iclass,
            AttributeValueMap parameters) {
        MomInteractionHandler handler = findHandler(iclass);
        if (handler != null)
            return handler.process(parameters, true);
        return false;
    }

    /**
     * Runs only processDirect, never process. Unregistered classes are ignored.
     */
    void forwardInteraction(InteractionClass iclass,
            AttributeValueMap parameters) {
        MomInteractionHandler handler = findHandler(iclass);
        if (handler != null)
            handler.processDirect(parameters);
    }

    private boolean dispatchInteraction(InteractionClass iclass,
            AttributeValueMap parameters, boolean isTest) {
        MomInteractionHandler handler = findHandler(iclass);
        if (handler != null)
            return handler.process(parameters, isTest);
        return false;
    }

    /**
     * Keyed by interaction class handle. Returns null for classes with no registered handler.
     */
    private MomInteractionHandler findHandler(InteractionClass iclass) {
        return (MomInteractionHandler) handlerMap.get(iclass.getHandle());
    }

    /** Immediate handlers run at once, all others are queued for the interaction thread */
    public void receiveInteraction(InteractionClass iclass,
            AttributeValueMap parameters) {
        // Immediate handlers run on the calling thread, and their result is dropped. Everything
        // else, including classes with no registered handler, is queued in arrival order for the
        // interaction thread. For an unregistered class, dispatchInteraction later finds no
        // handler and returns false.
        MomInteractionHandler handler = findHandler(iclass);
        if (handler != null && handler.isImmediate()) {
            handler.process(parameters, false);
        } else {
            pendingRequests.addLast(new PendingInteraction(iclass, parameters));
            // Wakes the interaction thread out of its 5-second wait so the request is handled at
            // once.
            synchronized (queueLock) {
                queueLock.notifyAll();
            }
        }
    }

    /**
     * Returns null, and stores nothing, when the handler's class is missing.
     */
    protected InteractionClassHandle registerHandler(MomInteractionHandler handler) {
        if (handler.getInteractionHandle() != null)
            handlerMap.put(handler.getInteractionHandle(), handler);
        return handler.getInteractionHandle();
    }

    FederationHandleHolder getFederateHandleParam(AttributeValueMap parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return (FederationHandleHolder) Encoder.toFederateHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing federate handle parameter "
                            + paramHandle);
        }
    }

    ResignAction getResignActionParam(AttributeValueMap parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return Encoder.toResignAction(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing resgignAction parameter " + paramHandle);
        }
    }

    int getIntParam(AttributeValueMap parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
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
    boolean getBooleanParam(AttributeValueMap parameters, ParameterHandle paramHandle)
            throws Exception {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            int value = Encoder.toInt(b, 0);
            if (value == 0)
                return false;
            else if (value == 1)
                return true;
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
    Boolean getOptionalBooleanParam(AttributeValueMap parameters,
            ParameterHandle paramHandle) {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            int value = Encoder.toInt(b, 0);
            if (value == 0)
                return Boolean.FALSE;
            else if (value == 1)
                return Boolean.TRUE;
        }
        return null;
    }

    String getStringParam(AttributeValueMap parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return Encoder.stringFromHLAunicodeString(b);
        } else {
            throw new MomException(this, "Invalid or missing string parameter "
                    + paramHandle);
        }
    }

    ObjectClassHandleImpl getObjectClassParam(AttributeValueMap parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return (ObjectClassHandleImpl) Encoder.toObjectClassHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing object class handle parameter "
                            + paramHandle);
        }
    }

    ObjectInstanceHandleImpl getObjectInstanceParam(AttributeValueMap parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return (ObjectInstanceHandleImpl) Encoder.toObjectInstanceHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing object instance handle parameter "
                            + paramHandle);
        }
    }

    AttributeHandle2 getAttributeHandleParam(AttributeValueMap parameters,
            ParameterHandle paramHandle) throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return (AttributeHandle2) Encoder.toAttributeHandle(b);
        } else {
            throw new MomException(this,
                    "Invalid or missing attribute handle parameter "
                            + paramHandle);
        }
    }

    AttributeHandleSet getAttributeHandleSetParam(
            AttributeValueMap parameters, ParameterHandle paramHandle)
            throws MomException, FederateNotExecutionMember, CouldNotDecode {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return decoder().decodeAttributeHandleSet(new ByteWrapper(b));
        } else {
            throw new MomException(this,
                    "Invalid or missing attribute handle set parameter "
                            + paramHandle);
        }
    }

    AttributeHandleSet getOptionalAttributeHandleSetParam(
            AttributeValueMap parameters, ParameterHandle paramHandle)
            throws FederateNotExecutionMember, CouldNotDecode {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
            return decoder().decodeAttributeHandleSet(new ByteWrapper(b));
        } else {
            return null;
        }
    }

    InteractionClassHandle getInteractionClassParam(
            AttributeValueMap parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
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
    LogicalTime getLogicalTimeParam(AttributeValueMap parameters,
            ParameterHandle paramHandle) throws MomException {
        try {
            byte[] b = (byte[]) parameters.get(paramHandle);
            if (b != null) {
                return federate.federation.getTimeFactory()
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
            AttributeValueMap parameters, ParameterHandle paramHandle)
            throws MomException {
        try {
            byte[] b = (byte[]) parameters.get(paramHandle);
            if (b != null) {
                return federate.federation.getIntervalFactory()
                        .decode(b, 4);
            }
        } catch (CouldNotDecode e) {
            // Will throw MomException below
        }
        throw new MomException(this,
                "Invalid or missing LogicalTimeInterval parameter "
                        + paramHandle);
    }

    byte[] getBytesParam(AttributeValueMap parameters, ParameterHandle paramHandle)
            throws MomException {
        byte[] b = (byte[]) parameters.get(paramHandle);
        if (b != null) {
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
            InteractionClass iclass, AttributeValueMap parameters,
            boolean includeFed) throws RTIinternalError {
        if (includeFed) {
            FederationHandleHolder handle = new FederationHandleHolder(
                    federate.getFederateHandleValue());
            parameters.put(federateParam, Encoder.makeHLAhandle(handle));
        }
        RtiUtils.sendInteraction(federate, rhset, iclass, parameters,
                RTI.EMPTY_TAG);
    }

    void reportSetSwitchesInteraction(int flags, String message) {
    }

    /**
     * notPossible goes into HLAparameterError. Handlers pass true for a MomException (a missing or
     * unreadable parameter) and false for failures raised by the service call itself.
     */
    void reportMomException(String service, String message, boolean notPossible) {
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
            Iterator iter = federate.federation.getObjectClasses();
            while (iter.hasNext()) {
                InteractionClass ic = (InteractionClass) iter.next();
                if (ic.isPublished()) {
                    bstore
                            .write(Encoder
                                    .makeHLAhandle(ic.getHandle()));
                    count++;
                }
            }
            sendReport(this.mainRegionSet,
                    "HLAreportInteractionPublication",
                    "HLAinteractionClassList", Encoder.makeHLAvariableArray(
                            count, 4, bstore.toByteArray()));

            count = 0;
            iter = federate.federation.getObjectClassesAll();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                if (oc.isPublished()) {
                    count++;
                }
            }
            iter = federate.federation.getObjectClassesAll();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                if (oc.isPublished()) {
                    Set attrs = oc.getAttributes(federate.getFederateHandleValue());
                    // A fresh buffer for each class, so attribute lists do not carry over from the
                    // previous class.
                    bstore = new ByteArrayOutputStream();
                    int acount = 0;
                    Iterator iter2 = attrs.iterator();
                    while (iter2.hasNext()) {
                        ObjectClassAttribute oca = (ObjectClassAttribute) iter2
                                .next();
                        bstore.write(Encoder.makeHLAhandle(oca.getHandle()));
                        acount++;
                    }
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
            Iterator iter = federate.federation.getObjectClasses();
            while (iter.hasNext()) {
                InteractionClass ic = (InteractionClass) iter.next();
                if (ic.isSubscribed(federate.getFederateHandleValue())) {
                    if (ic.isActive(federate.getFederateHandleValue())) {
                        bstore
                                .write(Encoder
                                        .makeHLAhandle(ic.getHandle()));
                        bstore.write(Encoder.makeHLAboolean(true));
                        count++;
                    }
                    if (ic.isPassive(federate.getFederateHandleValue())) {
                        bstore
                                .write(Encoder
                                        .makeHLAhandle(ic.getHandle()));
                        bstore.write(Encoder.makeHLAboolean(false));
                        count++;
                    }
                }
            }

            sendReport(this.mainRegionSet,
                    "HLAreportInteractionSubscription",
                    "HLAinteractionClassList", Encoder.makeHLAvariableArray(
                            count, 4, bstore.toByteArray()));

            // A class with both active and passive subscriptions counts twice. This matches the up
            // to two reports sent per class below, each carrying this total.
            count = 0;
            iter = federate.federation.getObjectClassesAll();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                if (oc.hasSubscriptions(federate.getFederateHandleValue())) {
                    if (oc.hasActiveSubscription(federate.getFederateHandleValue())) {
                        count++;
                    }
                    if (oc.hasPassiveSubscription(federate.getFederateHandleValue())) {
                        count++;
                    }
                }
            }

            // With no subscriptions, a single report carrying only HLAnumberOfClasses 0 is sent.
            if (count == 0) {
                sendReport(this.mainRegionSet,
                        "HLAreportObjectClassSubscription",
                        "HLAnumberOfClasses", Encoder.makeHLAinteger32BE(0));
            } else {
                iter = federate.federation.getObjectClassesAll();
                while (iter.hasNext()) {
                    ObjectClass oc = (ObjectClass) iter.next();
                    if (oc.hasSubscription(federate.getFederateHandleValue())) {
                        bstore = new ByteArrayOutputStream();
                        int acount = 0;
                        Iterator iter2 = oc.attributeIterator();
                        while (iter2.hasNext()) {
                            ObjectClassAttribute oca = (ObjectClassAttribute) iter2
                                    .next();
                            if (oca.isActive(federate.getFederateHandleValue(),
                                    oc.getOrderType())) {
                                bstore.write(Encoder.makeHLAhandle(oca
                                        .getHandle()));
                                acount++;
                            }
                        }
                        // The active and the passive report are each sent only if at least one
                        // attribute falls in that group.
                        if (acount != 0) {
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
                        acount = 0;
                        iter2 = oc.attributeIterator();
                        while (iter2.hasNext()) {
                            ObjectClassAttribute oca = (ObjectClassAttribute) iter2
                                    .next();
                            if (oca.isPassive(federate.getFederateHandleValue(),
                                    oc.getOrderType())) {
                                bstore.write(Encoder.makeHLAhandle(oca
                                        .getHandle()));
                                acount++;
                            }
                        }
                        if (acount != 0) {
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
            ObjectCounter counter = new ObjectCounter();
            Iterator iter = federate.federation.getObjectInstances();
            while (iter.hasNext()) {
                ObjectInstance2 in = (ObjectInstance2) iter.next();
                if (in.isSavePending()) {
                    counter.increment(in.getRegisteredClass());
                }
            }
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            Iterator iter2 = counter.keys();
            while (iter2.hasNext()) {
                ObjectClass oc = (ObjectClass) iter2.next();
                bstore.write(Encoder.makeHLAhandle(oc.getHandle()));
                bstore.write(Encoder.makeHLAinteger32BE(counter.countOf(oc)));
            }
            sendReport(this.mainRegionSet,
                    "HLAreportObjectInstancesThatCanBeDeleted",
                    "HLAobjectInstanceCounts", Encoder.makeHLAvariableArray(
                            counter.distinctCount(), 4, bstore.toByteArray()));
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
            ObjectCounter counter = new ObjectCounter();
            Iterator iter = federate.federation.getObjectInstances();
            while (iter.hasNext()) {
                ObjectInstance2 in = (ObjectInstance2) iter.next();
                if (in.isUpdated()) {
                    counter.increment(in.getRegisteredClass());
                }
            }
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            Iterator iter2 = counter.keys();
            while (iter2.hasNext()) {
                ObjectClass oc = (ObjectClass) iter2.next();
                bstore.write(Encoder.makeHLAhandle(oc.getHandle()));
                bstore.write(Encoder.makeHLAinteger32BE(counter.countOf(oc)));
            }
            sendReport(this.mainRegionSet,
                    "HLAreportObjectInstancesUpdated", "HLAobjectInstanceCounts",
                    Encoder.makeHLAvariableArray(counter.distinctCount(), 4,
                            bstore.toByteArray()));
        } catch (IOException ioe) {
            System.out.println("Report Interactions Sent failed: "
                    + ioe.getMessage());
        }
    }

    void reportReflected() {
        try {
            ObjectCounter counter = new ObjectCounter();
            Iterator iter = federate.federation.getObjectInstances();
            while (iter.hasNext()) {
                ObjectInstance2 in = (ObjectInstance2) iter.next();
                if (in.isReflected()) {
                    counter.increment(in.getRegisteredClass());
                }
            }
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            // count ends up equal to counter.distinctCount(), as used by the other counting
            // reports.
            int count = 0;
            Iterator iter2 = counter.keys();
            while (iter2.hasNext()) {
                ObjectClass oc = (ObjectClass) iter2.next();
                bstore.write(Encoder.makeHLAhandle(oc.getHandle()));
                bstore.write(Encoder.makeHLAinteger32BE(counter.countOf(oc)));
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
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = federate.federation.getObjectClassesAll();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                int cnt1 = oc.getUpdateCountReliable();
                if (cnt1 != 0) {
                    bs1.write(Encoder.makeHLAhandle(oc.getHandle()));
                    bs1.write(Encoder.makeHLAinteger32BE(cnt1));
                    count1++;
                }
                int cnt2 = oc.getUpdateCountBestEffort();
                if (cnt2 != 0) {
                    bs2.write(Encoder.makeHLAhandle(oc.getHandle()));
                    bs2.write(Encoder.makeHLAinteger32BE(cnt2));
                    count2++;
                }
            }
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
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = this.federate.federation.getObjectClasses();
            while (iter.hasNext()) {
                InteractionClass ic = (InteractionClass) iter.next();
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
        ByteArrayOutputStream bstore = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bstore);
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
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = this.federate.federation.getObjectClassesAll();
            while (iter.hasNext()) {
                ObjectClass oc = (ObjectClass) iter.next();
                int cnt1 = oc.getReflectCountReliable();
                if (cnt1 != 0) {
                    bs1.write(Encoder.makeHLAhandle(oc.getHandle()));
                    bs1.write(Encoder.makeHLAinteger32BE(cnt1));
                    count1++;
                }
                int cnt2 = oc.getReflectCountBestEffort();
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
            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
            int count1 = 0;
            int count2 = 0;
            Iterator iter = this.federate.federation.getObjectClasses();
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
            ObjectInstance2 inst = federate.federation.getObjectInstance(
                    h.getId());
            ByteArrayOutputStream bstore = new ByteArrayOutputStream();
            int count = 0;
            Iterator iter = inst.getOwnedAttributes();
            while (iter.hasNext()) {
                AttributeState attr = (AttributeState) iter.next();
                // Only attributes whose state reports isOwned() are listed.
                if (attr.isOwned()) {
                    bstore.write(Encoder.makeHLAhandle(attr.getHandle()));
                    count++;
                }
            }
            ObjectClassHandleImpl ch1 = inst.getRegisteredClass().getHandle();
            ObjectClassHandleImpl ch2 = inst.getKnownClass().getHandle();
            // The registered class is always reported. The known class is added only when this
            // federate knows the instance.
            if (federate.isObjectKnown(h.getId())) {
                sendReport(this.mainRegionSet,
                        "HLAreportObjectInstanceInformation", "HLAobjectInstance",
                        Encoder.makeHLAhandle(h),
                        "HLAownedInstanceAttributeList",
                        Encoder.makeHLAvariableArray(count, 4, bstore.toByteArray()),
                        "HLAregisteredClass", Encoder.makeHLAhandle(ch1),
                        "HLAknownClass", Encoder.makeHLAhandle(ch2));
            } else {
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
            InteractionClass c = this.federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            AttributeHandle3 h = c.getRequiredParameter(param).getHandle();
            AttributeValueMap map = new AttributeValueMap();
            map.put(h, value);
            this.reportInteraction(rhset, c, map, false);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }
    }

    void sendReportWithoutFederate(RegionHandleSet rhset, String report, String param,
            byte[] value, String param2, byte[] value2) {
        try {
            InteractionClass c = this.federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            AttributeHandle3 h = c.getRequiredParameter(param).getHandle();
            AttributeHandle3 h2 = c.getRequiredParameter(param2).getHandle();
            AttributeValueMap map = new AttributeValueMap();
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
        try {
            InteractionClass c = this.federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            AttributeHandle3 h = c.getRequiredParameter(param).getHandle();
            AttributeValueMap map = new AttributeValueMap();
            map.put(h, value);
            this.reportInteraction(rhset, c, map, true);
        } catch (RTIexception e) {
            System.out.println("Report Interactions Sent failed: " + e.getMessage());
        }

    }

    void sendReport(RegionHandleSet rhset, String report, String param,
            byte[] value, String param2, byte[] value2) {
        try {
            InteractionClass c = this.federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            AttributeHandle3 h = c.getRequiredParameter(param).getHandle();
            AttributeHandle3 h2 = c.getRequiredParameter(param2).getHandle();
            AttributeValueMap map = new AttributeValueMap();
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
        try {
            InteractionClass c = federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            AttributeHandle3 h = c
                    .getRequiredParameter(param).getHandle();
            AttributeHandle3 h2 = c
                    .getRequiredParameter(param2).getHandle();
            AttributeHandle3 h3 = c
                    .getRequiredParameter(param3).getHandle();
            AttributeValueMap map = new AttributeValueMap();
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
        try {
            InteractionClass c = federate.federation
                    .getObjectClassByName("HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport."
                            + report);
            AttributeHandle3 h = c
                    .getRequiredParameter(param).getHandle();
            AttributeHandle3 h2 = c
                    .getRequiredParameter(param2).getHandle();
            AttributeHandle3 h3 = c
                    .getRequiredParameter(param3).getHandle();
            AttributeHandle3 h4 = c
                    .getRequiredParameter(param4).getHandle();
            AttributeValueMap map = new AttributeValueMap();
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
     * Only disables callbacks on the network.
     */
    void reportPubSubSwitches() {
        this.federate.getNetwork().disableCallbacks();
    }

    void reportSyncPoints(byte[] byteWrapper) {
        this.sendReportWithoutFederate(null, "HLAreportSynchronizationPoints",
                "HLAsyncPoints", byteWrapper);
    }

    /**
     * Only enables notifications on the network.
     */
    void reportFederationEvent() {
        this.federate.getNetwork().enableNotifications();
    }

    void reportSyncPointStatus(String label, byte[] byteWrapper) {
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
    void applySaveStatus(byte[] b) {
        try {
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(b));
            int count = data.readInt();
            if (count < 0 || count > data.available() / 8) {
                throw new IOException("Invalid save status count " + count);
            }
            FederateHandleSaveStatusPair[] fed = new FederateHandleSaveStatusPair[count];
            for (int i = 0; i < fed.length; i++) {
                int fid = data.readInt();
                SaveStatus status = SaveStatusTable.saveStatusAt(data
                        .readInt());
                fed[i] = new FederateHandleSaveStatusPair(
                        new FederationHandleHolder(fid), status);
            }
            FederationSaveStatusTask response = new FederationSaveStatusTask(
                    fed);
            federate.deliver(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void applyRestoreStatus(byte[] b) {
        try {
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(b));
            int count = data.readInt();
            // Same rule as applySaveStatus: 8 bytes per pair, and the count is checked before
            // allocation.
            if (count < 0 || count > data.available() / 8) {
                throw new IOException("Invalid restore status count " + count);
            }
            FederateHandleRestoreStatusPair[] fed = new FederateHandleRestoreStatusPair[count];
            for (int i = 0; i < fed.length; i++) {
                int fid = data.readInt();
                RestoreStatus status = IdEncoder.restoreStatusAt(data
                        .readInt());
                fed[i] = new FederateHandleRestoreStatusPair(
                        new FederationHandleHolder(fid), status);
            }
            FederationRestoreStatusTask response = new FederationRestoreStatusTask(
                    fed);
            federate.deliver(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these re-sends one attribute, which still triggers a full snapshotState.
     */
    void reportTimeConstrained() {
        this.updateAttribute(this.timeConstrainedAttr);
    }

    void reportTimeRegulating() {
        this.updateAttribute(this.timeRegulatingAttr);
    }

    void reportAsyncDelivery() {
        this.updateAttribute(this.asyncDeliveryAttr);
    }

    void reportFederateState() {
        this.updateAttribute(this.federateStateAttr);
    }

    void reportTimeManagerState() {
        this.updateAttribute(this.timeManagerStateAttr);
    }

    void reportConvey() {
        this.updateAttribute(this.conveyAttr);
    }

    /**
     * Returns the handle of the HLAfederateSaveBegun handler, or null if that class is missing.
     */
    InteractionClassHandle getNullPrimeHandle() {
        return this.reportExceptionClassHandle;
    }

    /**
     * Returns the handle of the HLAfederateSaveComplete handler.
     */
    InteractionClassHandle getReportClassHandle() {
        return this.reportClassHandle;
    }

    /**
     * Returns the handle of the HLAresignFederationExecution handler.
     */
    InteractionClassHandle getRequestHandle() {
        return this.reportInteractionHandle;
    }

    /**
     * Returns the handle of the HLAfederateRestoreComplete handler.
     */
    InteractionClassHandle getReportSetHandle() {
        return this.reportSetHandle;
    }

    /**
     * Created on first use from the federate's ambassador and time factories, then reused.
     */
    private HLAdecoder decoder() throws FederateNotExecutionMember {
        if (this.decoder == null) {
            this.decoder = new HLAdecoder(federate.getAmbassador(),
                    federate.getLogicalTimeFactory(), federate
                            .getLogicalTimeIntervalFactory());
        }
        return this.decoder;
    }

    // ================================================================================

    private static class MomState implements Serializable {
        /**
         * Holds subscriptionId for writeState and readState.
         */
        private int value;
    }

    class ReportRunnable implements Runnable {
        public void run() {
            while (!stopped) {
                try {
                    // reportPeriod is in seconds, and 0 turns periodic updates off. Any other
                    // value, negative included, sends every attribute on each pass.
                    if (reportPeriod != 0) {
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
        int grantedTime;
        int advancingTime;
        boolean conveyRegionDesignatorSets;
    }

    /**
     * The handle stays null when the name is missing and RTI.throwOnMissing is off. encode() reads
     * the snapshot, so call snapshotState first.
     */
    abstract class AttributeHandler {
        private AttributeHandle handle = null;

        AttributeHandler(String name) throws RTIexception {
            try {
                handle = HandleResolver
                        .getAttributeHandle(name, managerClass, federate);
            } catch (NameNotFound e) {
                if (RTI.throwOnMissing)
                    throw e;
            }
        }

        AttributeHandle getHandle() {
            return handle;
        }

        abstract byte[] encode();
    }
}
