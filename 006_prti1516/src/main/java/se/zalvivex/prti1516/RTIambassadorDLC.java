/*
 * Turns byte-buffer requests into hla.rti1516 RTI ambassador calls and turns the results back into
 * primitives. Every method that takes a buffer wraps it in a fresh ByteWrapper and reads fields
 * strictly in the order the caller wrote them, so the sequence of decode calls inside a method is
 * that call's wire layout. Decoded arguments go to one RTIambassadorDLCAdapter, created by the
 * constructor, and results return as ints, longs, strings, booleans or byte arrays through the
 * encode helpers. Handles cross as ints through HandleHelper, while logical times need factories
 * fetched when joinFederationExecution_S_S_FA succeeds, so that join must precede any call
 * carrying a time. Two system properties switch on buffer hex dumps and per-argument traces.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAlreadyExecutionMember;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.IllegalName;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidFederateHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidMessageRetractionHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidOrderName;
import hla.rti1516.InvalidOrderType;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.InvalidTransportationName;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.MessageCanNoLongerBeRetracted;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.NameNotFound;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RequestForTimeConstrainedPending;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;
import hla.rti1516.TransportationType;
import se.zalvivex.prti1516.encoders.ByteWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.prti1516.handles.HandleHelper;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;
import se.zalvivex.prti1516.util.StringUtil;

/**
 * Package-private bridge object: one instance owns one adapter for its whole life, and the time
 * factories it caches are filled in only by a successful join made through this same instance, not
 * by joins made elsewhere.
 */
class RTIambassadorDLC
{
    /**
     * Target of every forwarded call and source of the handle-set, region-set and pair-list
     * factories used while decoding; assigned once in the constructor and never replaced, so all
     * calls on an instance reach the same ambassador.
     */
    private RTIambassadorDLCAdapter _rtiAmbassadorTweaked;
    /**
     * Null until joinFederationExecution_S_S_FA succeeds on this instance; while it is null,
     * decodeLogicalTime returns null, so a time-valued request made before the join forwards a
     * null time to the adapter instead of failing here. No method resets it, so it keeps the
     * factory from the last join.
     */
    private LogicalTimeFactory _timeFactory;
    /**
     * Assigned in the same step as _timeFactory and used by decodeLogicalTimeInterval for
     * lookahead arguments; that method guards on _timeFactory rather than on this field, relying
     * on both being set together after the join.
     */
    private LogicalTimeIntervalFactory _intervalFactory;

    /**
     * Boolean.getBoolean is true only when the system property exists and equals "true" ignoring
     * case, so any other value or an absent property leaves hex dumps of incoming buffers off. The
     * value is read when the instance is built and does not follow later property changes.
     */
    private final boolean _dumpArgs = Boolean.getBoolean("se.zalvivex.prti1516.CppApiDumpArgs");
    /**
     * Read the same way as _dumpArgs. When on, each entry method traces its decoded arguments
     * after decoding and before forwarding, so a trace shows what was actually passed on. The flag
     * is also handed to TweakedHelper when the adapter is created.
     */
    private final boolean _verbose = Boolean.getBoolean("se.zalvivex.prti1516.verboseCppApi");

    /**
     * Buffer layout: an int count followed by that many strings in decodeString format; a count of
     * zero yields an empty argument array. The strings go unchanged to
     * TweakedHelper.createRTIambassador, and any failure there, including a connection failure,
     * propagates out of the constructor, so the caller never receives an instance without an
     * adapter.
     */
    public RTIambassadorDLC(byte[] argsBuf)
            throws Throwable, ConnectException, RTIinternalError
    {
        ByteWrapper byteWrapper = new ByteWrapper(argsBuf);
        int argCount = byteWrapper.getInt();
        String[] args = new String[argCount];
        for( int i = 0; i < argCount; ++i )
        {
            args[i] = decodeString( byteWrapper );
        }
        // The adapter is created before any entry method can run, which is why no entry method
        // checks _rtiAmbassadorTweaked for null.
        _rtiAmbassadorTweaked = TweakedHelper.createRTIambassador(_verbose, args);
    }

    /**
     * Buffer layout: federate name, federate type, both in decodeString format, then an int
     * identifying the caller's federate ambassador. Returns the new federate handle as the int
     * HandleHelper produces. This is the only place the time factories are set, so it must succeed
     * before any request that decodes a LogicalTime or LogicalTimeInterval on this instance.
     */
    int joinFederationExecution_S_S_FA(byte[] paramBuf) throws
             FederateAlreadyExecutionMember,
             FederationExecutionDoesNotExist,
             SaveInProgress,
             RestoreInProgress,
             CouldNotCreateLogicalTimeFactory,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("joinFederationExecution(" + StringUtil.hexDump(paramBuf) + ")");
        }
        // A fresh wrapper per call means reading starts at offset 0 of this buffer; no position
        // carries over between calls.
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String federateName = decodeString(byteWrapper);
        String federateType = decodeString(byteWrapper);
        int federateAmbassadorHelper = byteWrapper.getInt();
        if( _verbose )
        {
            debug("joinFederationExecution(federateName = "+federateName+", "+
                            "federateType = "+federateType+", "+
                            "federateAmbassadorHelper = "+federateAmbassadorHelper+""+
                            ")");
        }
        // The int is not interpreted here; it is given to FederateAmbassadorDLC, and that wrapper
        // is what the join registers as the federate ambassador, so callbacks for this federate go
        // through it.
        FederateAmbassadorDLC federateAmbassadorDLC = new FederateAmbassadorDLC(federateAmbassadorHelper);
        FederateHandle result = _rtiAmbassadorTweaked.joinFederationExecution(federateName, federateType, federateAmbassadorDLC);
        // The factories are fetched only after the join returns, because the adapter declares
        // FederateNotExecutionMember for these getters; fetching them once here lets every later
        // time decode on this instance use them without another round trip.
        try
        {
            _timeFactory = _rtiAmbassadorTweaked.getTimeFactory();
            _intervalFactory = _rtiAmbassadorTweaked.getIntervalFactory();
        }
        catch (FederateNotExecutionMember e)
        {
            // Membership was established by the join just above, so this exception is reported as
            // an internal error instead of being passed through; the join has already taken effect
            // when this is thrown.
            throw new RTIinternalError("Shouldn't happen");
        }
        return encodeFederateHandle(result);
    }

    /**
     * Buffer layout: execution name, FDD location and logical time implementation name, all in
     * decodeString format; nothing is returned. The FDD string goes through decodeURL first, so an
     * unreadable file fails with CouldNotOpenFDD on this side before the adapter is called.
     */
    void createFederationExecution_S_URL_S(byte[] paramBuf) throws
             FederationExecutionAlreadyExists,
             CouldNotOpenFDD,
             ErrorReadingFDD,
             CouldNotCreateLogicalTimeFactory,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("createFederationExecution(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String federationExecutionName = decodeString(byteWrapper);
        // An empty FDD string becomes a null URL and is forwarded as such; it is not rejected
        // here.
        URL fdd = decodeURL(byteWrapper);
        String logicalTimeImplementationName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("createFederationExecution(federationExecutionName = "+federationExecutionName+", "+
                            "fdd = "+fdd+", "+
                            "logicalTimeImplementationName = "+logicalTimeImplementationName+""+
                            ")");
        }
        _rtiAmbassadorTweaked.createFederationExecution(federationExecutionName, fdd, logicalTimeImplementationName);
    }

    /**
     * Buffer holds only the execution name in decodeString format. Nothing on this object changes,
     * so factories cached by an earlier join stay in place.
     */
    void destroyFederationExecution_S(byte[] paramBuf) throws
             FederatesCurrentlyJoined,
             FederationExecutionDoesNotExist,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("destroyFederationExecution(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String federationExecutionName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("destroyFederationExecution(federationExecutionName = "+federationExecutionName+""+
                            ")");
        }
        _rtiAmbassadorTweaked.destroyFederationExecution(federationExecutionName);
    }

    /**
     * Buffer holds one int used directly as an index into RESIGN_ACTIONS, so 0 selects
     * unconditional divestiture and 5 selects no action. The cached time factories are not cleared
     * on resign, so time decoding afterwards still uses those from the last join.
     */
    void resignFederationExecution_RA(byte[] paramBuf) throws
             OwnershipAcquisitionPending,
             FederateOwnsAttributes,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("resignFederationExecution(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ResignAction resignAction = decodeResignAction(byteWrapper);
        if( _verbose )
        {
            debug("resignFederationExecution(resignAction = "+resignAction+""+
                            ")");
        }
        _rtiAmbassadorTweaked.resignFederationExecution(resignAction);
    }

    /**
     * Buffer layout: label string, then the tag as a length-prefixed byte array in which a length
     * of -1 yields a null tag. No federate set follows, which is what distinguishes this form from
     * the three-field overload.
     */
    void registerFederationSynchronizationPoint_S_BX(byte[] paramBuf) throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("registerFederationSynchronizationPoint(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String synchronizationPointLabel = decodeString(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("registerFederationSynchronizationPoint(synchronizationPointLabel = "+synchronizationPointLabel+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
    }

    /**
     * Same two fields as the shorter form, followed by a federate handle set read by HandleHelper
     * from the wrapper's current position. The tag must be consumed first; even an empty tag
     * occupies its int length, so the set begins right after that length.
     */
    void registerFederationSynchronizationPoint_S_BX_FHS(byte[] paramBuf) throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("registerFederationSynchronizationPoint(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String synchronizationPointLabel = decodeString(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        FederateHandleSet synchronizationSet = decodeFederateHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("registerFederationSynchronizationPoint(synchronizationPointLabel = "+synchronizationPointLabel+", "+
                            "userSuppliedTag = "+userSuppliedTag+", "+
                            "synchronizationSet = "+synchronizationSet+""+
                            ")");
        }
        _rtiAmbassadorTweaked.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
    }

    /**
     * Buffer holds just the label, as an int count and then two bytes per character; nothing is
     * returned.
     */
    void synchronizationPointAchieved_S(byte[] paramBuf) throws
             SynchronizationPointLabelNotAnnounced,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("synchronizationPointAchieved(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String synchronizationPointLabel = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("synchronizationPointAchieved(synchronizationPointLabel = "+synchronizationPointLabel+""+
                            ")");
        }
        _rtiAmbassadorTweaked.synchronizationPointAchieved(synchronizationPointLabel);
    }

    /**
     * Buffer holds only the save label. No time is decoded, so unlike requestFederationSave_S_LT
     * this form does not depend on the factories set by the join.
     */
    void requestFederationSave_S(byte[] paramBuf) throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("requestFederationSave(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String label = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("requestFederationSave(label = "+label+""+
                            ")");
        }
        _rtiAmbassadorTweaked.requestFederationSave(label);
    }

    /**
     * Label first, then a logical time decoded by _timeFactory from the byte right after the
     * label. Before a join on this instance, or if the factory rejects the bytes, the time is null
     * and is forwarded that way.
     */
    void requestFederationSave_S_LT(byte[] paramBuf) throws
             LogicalTimeAlreadyPassed,
             InvalidLogicalTime,
             FederateUnableToUseTime,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("requestFederationSave(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String label = decodeString(byteWrapper);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("requestFederationSave(label = "+label+", "+
                            "theTime = "+theTime+""+
                            ")");
        }
        _rtiAmbassadorTweaked.requestFederationSave(label, theTime);
    }

    /**
     * Takes no buffer: argument-less methods only trace their name when verbose and forward
     * directly, so they never depend on the time factories or on buffer layout.
     */
    void federateSaveBegun() throws
             SaveNotInitiated,
             FederateNotExecutionMember,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("federateSaveBegun()");
        }
        _rtiAmbassadorTweaked.federateSaveBegun();
    }

    /**
     * Completion reports carry no data across the boundary; the outcome is chosen by which method
     * is called, this one or federateSaveNotComplete.
     */
    void federateSaveComplete() throws
             FederateHasNotBegunSave,
             FederateNotExecutionMember,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("federateSaveComplete()");
        }
        _rtiAmbassadorTweaked.federateSaveComplete();
    }

    void federateSaveNotComplete() throws
             FederateHasNotBegunSave,
             FederateNotExecutionMember,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("federateSaveNotComplete()");
        }
        _rtiAmbassadorTweaked.federateSaveNotComplete();
    }

    /**
     * No buffer and no result; the save status is not returned by this method.
     */
    void queryFederationSaveStatus() throws
             FederateNotExecutionMember,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("queryFederationSaveStatus()");
        }
        _rtiAmbassadorTweaked.queryFederationSaveStatus();
    }

    /**
     * Buffer holds the restore label only, in the same single-string layout as
     * requestFederationSave_S.
     */
    void requestFederationRestore_S(byte[] paramBuf) throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("requestFederationRestore(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String label = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("requestFederationRestore(label = "+label+""+
                            ")");
        }
        _rtiAmbassadorTweaked.requestFederationRestore(label);
    }

    /**
     * Like the save reports, success or failure of the restore is expressed by calling this method
     * or federateRestoreNotComplete; nothing is decoded.
     */
    void federateRestoreComplete() throws
             RestoreNotRequested,
             FederateNotExecutionMember,
             SaveInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("federateRestoreComplete()");
        }
        _rtiAmbassadorTweaked.federateRestoreComplete();
    }

    void federateRestoreNotComplete() throws
             RestoreNotRequested,
             FederateNotExecutionMember,
             SaveInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("federateRestoreNotComplete()");
        }
        _rtiAmbassadorTweaked.federateRestoreNotComplete();
    }

    /**
     * No buffer and no result; the restore status is not returned by this method.
     */
    void queryFederationRestoreStatus() throws
             FederateNotExecutionMember,
             SaveInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("queryFederationRestoreStatus()");
        }
        _rtiAmbassadorTweaked.queryFederationRestoreStatus();
    }

    /**
     * Buffer layout: object class handle as one int converted by HandleHelper, then an attribute
     * handle set that HandleHelper reads from the following bytes. The same two-field layout
     * serves the unpublish and unsubscribe attribute variants below.
     */
    void publishObjectClassAttributes_OCH_AHS(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("publishObjectClassAttributes(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("publishObjectClassAttributes(theClass = "+theClass+", "+
                            "attributeList = "+attributeList+""+
                            ")");
        }
        _rtiAmbassadorTweaked.publishObjectClassAttributes(theClass, attributeList);
    }

    /**
     * Buffer holds one int, the object class handle; no attribute set follows.
     */
    void unpublishObjectClass_OCH(byte[] paramBuf) throws
             ObjectClassNotDefined,
             OwnershipAcquisitionPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unpublishObjectClass(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("unpublishObjectClass(theClass = "+theClass+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unpublishObjectClass(theClass);
    }

    /**
     * Same class-then-attribute-set layout as publishObjectClassAttributes_OCH_AHS. Nothing checks
     * that the wrapper is exhausted after the set, so any bytes beyond the last field are ignored.
     */
    void unpublishObjectClassAttributes_OCH_AHS(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             OwnershipAcquisitionPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unpublishObjectClassAttributes(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("unpublishObjectClassAttributes(theClass = "+theClass+", "+
                            "attributeList = "+attributeList+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unpublishObjectClassAttributes(theClass, attributeList);
    }

    /**
     * Buffer holds one int converted by HandleHelper.makeInteractionClassHandle; this class
     * performs no check of the value, so whatever int arrives is forwarded as a handle.
     */
    void publishInteractionClass_ICH(byte[] paramBuf) throws
             InteractionClassNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("publishInteractionClass(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("publishInteractionClass(theInteraction = "+theInteraction+""+
                            ")");
        }
        _rtiAmbassadorTweaked.publishInteractionClass(theInteraction);
    }

    /**
     * Same single-int layout as publishInteractionClass_ICH.
     */
    void unpublishInteractionClass_ICH(byte[] paramBuf) throws
             InteractionClassNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unpublishInteractionClass(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("unpublishInteractionClass(theInteraction = "+theInteraction+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unpublishInteractionClass(theInteraction);
    }

    /**
     * Class handle, attribute set, then an int flag read by decodeBoolean in which any nonzero
     * value means active: 1 or 2 both give true, and only 0 gives false.
     */
    void subscribeObjectClassAttributes_OCH_AHS_Z(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("subscribeObjectClassAttributes(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
        boolean active = decodeBoolean(byteWrapper);
        if( _verbose )
        {
            debug("subscribeObjectClassAttributes(theClass = "+theClass+", "+
                            "attributeList = "+attributeList+", "+
                            "active = "+active+""+
                            ")");
        }
        _rtiAmbassadorTweaked.subscribeObjectClassAttributes(theClass, attributeList, active);
    }

    /**
     * Buffer holds the object class handle only, with no attribute set.
     */
    void unsubscribeObjectClass_OCH(byte[] paramBuf) throws
             ObjectClassNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unsubscribeObjectClass(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("unsubscribeObjectClass(theClass = "+theClass+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unsubscribeObjectClass(theClass);
    }

    /**
     * Class handle followed by the attribute set to drop, in the layout of the publish variant.
     */
    void unsubscribeObjectClassAttributes_OCH_AHS(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unsubscribeObjectClassAttributes(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeHandleSet attributeList = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("unsubscribeObjectClassAttributes(theClass = "+theClass+", "+
                            "attributeList = "+attributeList+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unsubscribeObjectClassAttributes(theClass, attributeList);
    }

    /**
     * Interaction class handle followed by the active flag in decodeBoolean form. There is no
     * region set here, unlike subscribeInteractionClassWithRegions_ICH_RHS_Z, which puts a region
     * set between the two.
     */
    void subscribeInteractionClass_ICH_Z(byte[] paramBuf) throws
             InteractionClassNotDefined,
             FederateServiceInvocationsAreBeingReportedViaMOM,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("subscribeInteractionClass(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
        boolean active = decodeBoolean(byteWrapper);
        if( _verbose )
        {
            debug("subscribeInteractionClass(theClass = "+theClass+", "+
                            "active = "+active+""+
                            ")");
        }
        _rtiAmbassadorTweaked.subscribeInteractionClass(theClass, active);
    }

    /**
     * Single interaction class handle int, as for unpublishInteractionClass_ICH.
     */
    void unsubscribeInteractionClass_ICH(byte[] paramBuf) throws
             InteractionClassNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unsubscribeInteractionClass(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("unsubscribeInteractionClass(theClass = "+theClass+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unsubscribeInteractionClass(theClass);
    }

    /**
     * Buffer holds the requested instance name in decodeString format; nothing is returned here.
     */
    void reserveObjectInstanceName_S(byte[] paramBuf) throws
             IllegalName,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("reserveObjectInstanceName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String theObjectName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("reserveObjectInstanceName(theObjectName = "+theObjectName+""+
                            ")");
        }
        _rtiAmbassadorTweaked.reserveObjectInstanceName(theObjectName);
    }

    /**
     * Buffer holds the class handle only, with no name. Returns the new instance handle as the int
     * HandleHelper.externalizeObjectInstanceHandle produces, which is the value the caller later
     * passes back in instance-handle fields.
     */
    int registerObjectInstance_OCH(byte[] paramBuf) throws
             ObjectClassNotDefined,
             ObjectClassNotPublished,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("registerObjectInstance(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("registerObjectInstance(theClass = "+theClass+""+
                            ")");
        }
        ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstance(theClass);
        return encodeObjectInstanceHandle(result);
    }

    /**
     * Class handle followed by the instance name string; the result is encoded exactly as in
     * registerObjectInstance_OCH.
     */
    int registerObjectInstance_OCH_S(byte[] paramBuf) throws
             ObjectClassNotDefined,
             ObjectClassNotPublished,
             ObjectInstanceNameNotReserved,
             ObjectInstanceNameInUse,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("registerObjectInstance(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        String theObjectName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("registerObjectInstance(theClass = "+theClass+", "+
                            "theObjectName = "+theObjectName+""+
                            ")");
        }
        ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstance(theClass, theObjectName);
        return encodeObjectInstanceHandle(result);
    }

    /**
     * Buffer layout: instance handle int, an attribute handle value map read by HandleHelper, then
     * the tag as a length-prefixed byte array. This untimed form returns nothing; the timed
     * overload appends a time and returns retraction data.
     */
    void updateAttributeValues_OIH_AHVM_BX(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("updateAttributeValues(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleValueMap theAttributes = decodeAttributeHandleValueMap(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("updateAttributeValues(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.updateAttributeValues(theObject, theAttributes, userSuppliedTag);
    }

    /**
     * Same fields as the untimed form plus a logical time at the end, decoded by _timeFactory. The
     * result goes through encodeMessageRetractionReturn, so the caller gets null when the returned
     * handle is marked invalid and otherwise the packed id, length and payload.
     */
    byte[] updateAttributeValues_OIH_AHVM_BX_LT(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             InvalidLogicalTime,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("updateAttributeValues(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleValueMap theAttributes = decodeAttributeHandleValueMap(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("updateAttributeValues(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+", "+
                            "userSuppliedTag = "+userSuppliedTag+", "+
                            "theTime = "+theTime+""+
                            ")");
        }
        MessageRetractionReturn result = _rtiAmbassadorTweaked.updateAttributeValues(theObject, theAttributes, userSuppliedTag, theTime);
        return encodeMessageRetractionReturn(result);
    }

    /**
     * Interaction class handle, a parameter handle value map read by HandleHelper, then the tag;
     * untimed, so nothing is returned.
     */
    void sendInteraction_ICH_PHVM_BX(byte[] paramBuf) throws
             InteractionClassNotPublished,
             InteractionClassNotDefined,
             InteractionParameterNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("sendInteraction(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
        ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("sendInteraction(theInteraction = "+theInteraction+", "+
                            "theParameters = "+theParameters+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.sendInteraction(theInteraction, theParameters, userSuppliedTag);
    }

    /**
     * Untimed layout with a logical time appended after the tag. Returns
     * encodeMessageRetractionReturn output, which is null when no valid retraction handle comes
     * back.
     */
    byte[] sendInteraction_ICH_PHVM_BX_LT(byte[] paramBuf) throws
             InteractionClassNotPublished,
             InteractionClassNotDefined,
             InteractionParameterNotDefined,
             InvalidLogicalTime,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("sendInteraction(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
        ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("sendInteraction(theInteraction = "+theInteraction+", "+
                            "theParameters = "+theParameters+", "+
                            "userSuppliedTag = "+userSuppliedTag+", "+
                            "theTime = "+theTime+""+
                            ")");
        }
        MessageRetractionReturn result = _rtiAmbassadorTweaked.sendInteraction(theInteraction, theParameters, userSuppliedTag, theTime);
        return encodeMessageRetractionReturn(result);
    }

    /**
     * Instance handle then tag; the untimed delete returns nothing.
     */
    void deleteObjectInstance_OIH_BX(byte[] paramBuf) throws
             DeletePrivilegeNotHeld,
             ObjectInstanceNotKnown,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("deleteObjectInstance(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle objectHandle = decodeObjectInstanceHandle(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("deleteObjectInstance(objectHandle = "+objectHandle+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.deleteObjectInstance(objectHandle, userSuppliedTag);
    }

    /**
     * Instance handle, tag, then logical time; the return value is packed retraction data or null,
     * as for the timed update.
     */
    byte[] deleteObjectInstance_OIH_BX_LT(byte[] paramBuf) throws
             DeletePrivilegeNotHeld,
             ObjectInstanceNotKnown,
             InvalidLogicalTime,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("deleteObjectInstance(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle objectHandle = decodeObjectInstanceHandle(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("deleteObjectInstance(objectHandle = "+objectHandle+", "+
                            "userSuppliedTag = "+userSuppliedTag+", "+
                            "theTime = "+theTime+""+
                            ")");
        }
        MessageRetractionReturn result = _rtiAmbassadorTweaked.deleteObjectInstance(objectHandle, userSuppliedTag, theTime);
        return encodeMessageRetractionReturn(result);
    }

    /**
     * Buffer holds only the instance handle; unlike deleteObjectInstance there is no tag field.
     */
    void localDeleteObjectInstance_OIH(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             FederateOwnsAttributes,
             OwnershipAcquisitionPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("localDeleteObjectInstance(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle objectHandle = decodeObjectInstanceHandle(byteWrapper);
        if( _verbose )
        {
            debug("localDeleteObjectInstance(objectHandle = "+objectHandle+""+
                            ")");
        }
        _rtiAmbassadorTweaked.localDeleteObjectInstance(objectHandle);
    }

    /**
     * Instance handle, attribute set, then a transportation type as an int mapped by
     * TransportationTypeHelper.decode; that helper declares RTIinternalError, which this method
     * also declares.
     */
    void changeAttributeTransportationType_OIH_AHS_TT(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("changeAttributeTransportationType(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        TransportationType theType = decodeTransportationType(byteWrapper);
        if( _verbose )
        {
            debug("changeAttributeTransportationType(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+", "+
                            "theType = "+theType+""+
                            ")");
        }
        _rtiAmbassadorTweaked.changeAttributeTransportationType(theObject, theAttributes, theType);
    }

    /**
     * Interaction class handle, then a transportation type int decoded by
     * TransportationTypeHelper.
     */
    void changeInteractionTransportationType_ICH_TT(byte[] paramBuf) throws
             InteractionClassNotDefined,
             InteractionClassNotPublished,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("changeInteractionTransportationType(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
        TransportationType theType = decodeTransportationType(byteWrapper);
        if( _verbose )
        {
            debug("changeInteractionTransportationType(theClass = "+theClass+", "+
                            "theType = "+theType+""+
                            ")");
        }
        _rtiAmbassadorTweaked.changeInteractionTransportationType(theClass, theType);
    }

    /**
     * Instance handle, attribute set, tag. The class-level overload below has the same shape with
     * a class handle in place of the instance handle, so which one is meant is chosen by the
     * method called, not by anything in the buffer.
     */
    void requestAttributeValueUpdate_OIH_AHS_BX(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("requestAttributeValueUpdate(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("requestAttributeValueUpdate(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.requestAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
    }

    /**
     * Object class handle, attribute set, tag; same field order as the instance-level overload
     * above.
     */
    void requestAttributeValueUpdate_OCH_AHS_BX(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("requestAttributeValueUpdate(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("requestAttributeValueUpdate(theClass = "+theClass+", "+
                            "theAttributes = "+theAttributes+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.requestAttributeValueUpdate(theClass, theAttributes, userSuppliedTag);
    }

    /**
     * Instance handle then attribute set; no tag is carried in this form, unlike the negotiated
     * divestiture that follows.
     */
    void unconditionalAttributeOwnershipDivestiture_OIH_AHS(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unconditionalAttributeOwnershipDivestiture(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("unconditionalAttributeOwnershipDivestiture(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);
    }

    /**
     * Instance handle, attribute set, tag; nothing is returned.
     */
    void negotiatedAttributeOwnershipDivestiture_OIH_AHS_BX(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             AttributeAlreadyBeingDivested,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("negotiatedAttributeOwnershipDivestiture(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("negotiatedAttributeOwnershipDivestiture(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.negotiatedAttributeOwnershipDivestiture(theObject, theAttributes, userSuppliedTag);
    }

    /**
     * Instance handle, attribute set, tag, in the same order as the negotiated divestiture
     * request.
     */
    void confirmDivestiture_OIH_AHS_BX(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             AttributeDivestitureWasNotRequested,
             NoAcquisitionPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("confirmDivestiture(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("confirmDivestiture(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.confirmDivestiture(theObject, theAttributes, userSuppliedTag);
    }

    /**
     * Instance handle, the desired attribute set, then the tag.
     */
    void attributeOwnershipAcquisition_OIH_AHS_BX(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             ObjectClassNotPublished,
             AttributeNotDefined,
             AttributeNotPublished,
             FederateOwnsAttributes,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("attributeOwnershipAcquisition(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet desiredAttributes = decodeAttributeHandleSet(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("attributeOwnershipAcquisition(theObject = "+theObject+", "+
                            "desiredAttributes = "+desiredAttributes+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
    }

    /**
     * Instance handle and desired attribute set only; no tag field.
     */
    void attributeOwnershipAcquisitionIfAvailable_OIH_AHS(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             ObjectClassNotPublished,
             AttributeNotDefined,
             AttributeNotPublished,
             FederateOwnsAttributes,
             AttributeAlreadyBeingAcquired,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("attributeOwnershipAcquisitionIfAvailable(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet desiredAttributes = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("attributeOwnershipAcquisitionIfAvailable(theObject = "+theObject+", "+
                            "desiredAttributes = "+desiredAttributes+""+
                            ")");
        }
        _rtiAmbassadorTweaked.attributeOwnershipAcquisitionIfAvailable(theObject, desiredAttributes);
    }

    /**
     * Instance handle and attribute set in. The returned set is flattened by
     * encodeAttributeHandleSet into an int array in the set's iteration order, so an empty result
     * gives an empty array, not null.
     */
    int[] attributeOwnershipDivestitureIfWanted_OIH_AHS(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("attributeOwnershipDivestitureIfWanted(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("attributeOwnershipDivestitureIfWanted(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+""+
                            ")");
        }
        AttributeHandleSet result = _rtiAmbassadorTweaked.attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
        return encodeAttributeHandleSet(result);
    }

    /**
     * Instance handle then attribute set, with no tag.
     */
    void cancelNegotiatedAttributeOwnershipDivestiture_OIH_AHS(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             AttributeDivestitureWasNotRequested,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("cancelNegotiatedAttributeOwnershipDivestiture(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("cancelNegotiatedAttributeOwnershipDivestiture(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+""+
                            ")");
        }
        _rtiAmbassadorTweaked.cancelNegotiatedAttributeOwnershipDivestiture(theObject, theAttributes);
    }

    /**
     * Instance handle then attribute set, with no tag.
     */
    void cancelAttributeOwnershipAcquisition_OIH_AHS(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeAlreadyOwned,
             AttributeAcquisitionWasNotRequested,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("cancelAttributeOwnershipAcquisition(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("cancelAttributeOwnershipAcquisition(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+""+
                            ")");
        }
        _rtiAmbassadorTweaked.cancelAttributeOwnershipAcquisition(theObject, theAttributes);
    }

    /**
     * Instance handle followed by a single attribute handle int rather than a set; nothing is
     * returned here.
     */
    void queryAttributeOwnership_OIH_AH(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("queryAttributeOwnership(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandle theAttribute = decodeAttributeHandle(byteWrapper);
        if( _verbose )
        {
            debug("queryAttributeOwnership(theObject = "+theObject+", "+
                            "theAttribute = "+theAttribute+""+
                            ")");
        }
        _rtiAmbassadorTweaked.queryAttributeOwnership(theObject, theAttribute);
    }

    /**
     * Same two ints as queryAttributeOwnership_OIH_AH, but the adapter's boolean answer is
     * returned directly through encodeBoolean, which passes it unchanged.
     */
    boolean isAttributeOwnedByFederate_OIH_AH(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("isAttributeOwnedByFederate(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandle theAttribute = decodeAttributeHandle(byteWrapper);
        if( _verbose )
        {
            debug("isAttributeOwnedByFederate(theObject = "+theObject+", "+
                            "theAttribute = "+theAttribute+""+
                            ")");
        }
        boolean result = _rtiAmbassadorTweaked.isAttributeOwnedByFederate(theObject, theAttribute);
        return encodeBoolean(result);
    }

    /**
     * Buffer holds a lookahead interval decoded by _intervalFactory from the start of the buffer.
     * Before a join on this instance, or when the interval factory rejects the bytes, the
     * lookahead is null and is forwarded that way.
     */
    void enableTimeRegulation_LTI(byte[] paramBuf) throws
             TimeRegulationAlreadyEnabled,
             InvalidLookahead,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("enableTimeRegulation(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        LogicalTimeInterval theLookahead = decodeLogicalTimeInterval(byteWrapper);
        if( _verbose )
        {
            debug("enableTimeRegulation(theLookahead = "+theLookahead+""+
                            ")");
        }
        _rtiAmbassadorTweaked.enableTimeRegulation(theLookahead);
    }

    /**
     * No buffer; disabling regulation needs nothing decoded.
     */
    void disableTimeRegulation() throws
             TimeRegulationIsNotEnabled,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableTimeRegulation()");
        }
        _rtiAmbassadorTweaked.disableTimeRegulation();
    }

    /**
     * No buffer, so unlike enableTimeRegulation_LTI this works even while the time factories are
     * unset.
     */
    void enableTimeConstrained() throws
             TimeConstrainedAlreadyEnabled,
             InTimeAdvancingState,
             RequestForTimeConstrainedPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("enableTimeConstrained()");
        }
        _rtiAmbassadorTweaked.enableTimeConstrained();
    }

    void disableTimeConstrained() throws
             TimeConstrainedIsNotEnabled,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableTimeConstrained()");
        }
        _rtiAmbassadorTweaked.disableTimeConstrained();
    }

    /**
     * Buffer holds one logical time. If the factory rejects the bytes, decodeLogicalTime returns
     * null instead of throwing, and that null is what the adapter receives.
     */
    void timeAdvanceRequest_LT(byte[] paramBuf) throws
             InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("timeAdvanceRequest(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("timeAdvanceRequest(theTime = "+theTime+""+
                            ")");
        }
        _rtiAmbassadorTweaked.timeAdvanceRequest(theTime);
    }

    /**
     * Same single-time layout and null handling as timeAdvanceRequest_LT.
     */
    void timeAdvanceRequestAvailable_LT(byte[] paramBuf) throws
             InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("timeAdvanceRequestAvailable(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("timeAdvanceRequestAvailable(theTime = "+theTime+""+
                            ")");
        }
        _rtiAmbassadorTweaked.timeAdvanceRequestAvailable(theTime);
    }

    /**
     * Same single-time layout as timeAdvanceRequest_LT.
     */
    void nextMessageRequest_LT(byte[] paramBuf) throws
             InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("nextMessageRequest(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("nextMessageRequest(theTime = "+theTime+""+
                            ")");
        }
        _rtiAmbassadorTweaked.nextMessageRequest(theTime);
    }

    /**
     * Same single-time layout as timeAdvanceRequest_LT.
     */
    void nextMessageRequestAvailable_LT(byte[] paramBuf) throws
             InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("nextMessageRequestAvailable(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("nextMessageRequestAvailable(theTime = "+theTime+""+
                            ")");
        }
        _rtiAmbassadorTweaked.nextMessageRequestAvailable(theTime);
    }

    /**
     * Same single-time layout as timeAdvanceRequest_LT.
     */
    void flushQueueRequest_LT(byte[] paramBuf) throws
             InvalidLogicalTime,
             LogicalTimeAlreadyPassed,
             InTimeAdvancingState,
             RequestForTimeRegulationPending,
             RequestForTimeConstrainedPending,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("flushQueueRequest(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("flushQueueRequest(theTime = "+theTime+""+
                            ")");
        }
        _rtiAmbassadorTweaked.flushQueueRequest(theTime);
    }

    void enableAsynchronousDelivery() throws
             AsynchronousDeliveryAlreadyEnabled,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("enableAsynchronousDelivery()");
        }
        _rtiAmbassadorTweaked.enableAsynchronousDelivery();
    }

    void disableAsynchronousDelivery() throws
             AsynchronousDeliveryAlreadyDisabled,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableAsynchronousDelivery()");
        }
        _rtiAmbassadorTweaked.disableAsynchronousDelivery();
    }

    /**
     * No buffer. Returns null when the RTI reports no valid time, otherwise the time's own
     * encoding from encodeTimeQueryReturn, so the caller must test for null before reading bytes.
     */
    byte[] queryGALT() throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("queryGALT()");
        }
        TimeQueryReturn result = _rtiAmbassadorTweaked.queryGALT();
        return encodeTimeQueryReturn(result);
    }

    /**
     * Returns the current time encoded into a buffer exactly encodedLength() bytes long. There is
     * no validity flag here, so the result is never null for a non-null time.
     */
    byte[] queryLogicalTime() throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("queryLogicalTime()");
        }
        LogicalTime result = _rtiAmbassadorTweaked.queryLogicalTime();
        return encodeLogicalTime(result);
    }

    /**
     * Encoded like queryGALT: null when the RTI reports no valid time, otherwise the time's own
     * bytes.
     */
    byte[] queryLITS() throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("queryLITS()");
        }
        TimeQueryReturn result = _rtiAmbassadorTweaked.queryLITS();
        return encodeTimeQueryReturn(result);
    }

    /**
     * Same single-interval layout as enableTimeRegulation_LTI.
     */
    void modifyLookahead_LTI(byte[] paramBuf) throws
             TimeRegulationIsNotEnabled,
             InvalidLookahead,
             InTimeAdvancingState,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("modifyLookahead(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        LogicalTimeInterval theLookahead = decodeLogicalTimeInterval(byteWrapper);
        if( _verbose )
        {
            debug("modifyLookahead(theLookahead = "+theLookahead+""+
                            ")");
        }
        _rtiAmbassadorTweaked.modifyLookahead(theLookahead);
    }

    /**
     * Returns the lookahead in the interval's own encoding, sized by encodedLength().
     */
    byte[] queryLookahead() throws
             TimeRegulationIsNotEnabled,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("queryLookahead()");
        }
        LogicalTimeInterval result = _rtiAmbassadorTweaked.queryLookahead();
        return encodeLogicalTimeInterval(result);
    }

    /**
     * Buffer holds retraction data in the layout encodeMessageRetractionReturn produces: id int, a
     * length int, then the logical time. The buffer returned by a timed send therefore decodes
     * here without change.
     */
    void retract_MRH(byte[] paramBuf) throws
             InvalidMessageRetractionHandle,
             TimeRegulationIsNotEnabled,
             MessageCanNoLongerBeRetracted,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("retract(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        MessageRetractionHandle theHandle = decodeMessageRetractionHandle(byteWrapper);
        if( _verbose )
        {
            debug("retract(theHandle = "+theHandle+""+
                            ")");
        }
        _rtiAmbassadorTweaked.retract(theHandle);
    }

    /**
     * Instance handle, attribute set, then an order type int mapped by OrderTypeHelper.decode.
     */
    void changeAttributeOrderType_OIH_AHS_OT(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             AttributeNotOwned,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("changeAttributeOrderType(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeHandleSet theAttributes = decodeAttributeHandleSet(byteWrapper);
        OrderType theType = decodeOrderType(byteWrapper);
        if( _verbose )
        {
            debug("changeAttributeOrderType(theObject = "+theObject+", "+
                            "theAttributes = "+theAttributes+", "+
                            "theType = "+theType+""+
                            ")");
        }
        _rtiAmbassadorTweaked.changeAttributeOrderType(theObject, theAttributes, theType);
    }

    /**
     * Interaction class handle, then an order type int mapped by OrderTypeHelper.decode.
     */
    void changeInteractionOrderType_ICH_OT(byte[] paramBuf) throws
             InteractionClassNotDefined,
             InteractionClassNotPublished,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("changeInteractionOrderType(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
        OrderType theType = decodeOrderType(byteWrapper);
        if( _verbose )
        {
            debug("changeInteractionOrderType(theClass = "+theClass+", "+
                            "theType = "+theType+""+
                            ")");
        }
        _rtiAmbassadorTweaked.changeInteractionOrderType(theClass, theType);
    }

    /**
     * Buffer holds a dimension handle set as a count followed by that many ints; the set object
     * comes from the adapter's factory. Returns the new region handle as an int.
     */
    int createRegion_DHS(byte[] paramBuf) throws
             InvalidDimensionHandle,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("createRegion(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        DimensionHandleSet dimensions = decodeDimensionHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("createRegion(dimensions = "+dimensions+""+
                            ")");
        }
        RegionHandle result = _rtiAmbassadorTweaked.createRegion(dimensions);
        return encodeRegionHandle(result);
    }

    /**
     * Buffer holds a region handle set as a count and ints; a count of zero gives an empty set,
     * which is still forwarded.
     */
    void commitRegionModifications_RHS(byte[] paramBuf) throws
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("commitRegionModifications(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("commitRegionModifications(regions = "+regions+""+
                            ")");
        }
        _rtiAmbassadorTweaked.commitRegionModifications(regions);
    }

    /**
     * Buffer holds one region handle int.
     */
    void deleteRegion_RH(byte[] paramBuf) throws
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             RegionInUseForUpdateOrSubscription,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("deleteRegion(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        RegionHandle theRegion = decodeRegionHandle(byteWrapper);
        if( _verbose )
        {
            debug("deleteRegion(theRegion = "+theRegion+""+
                            ")");
        }
        _rtiAmbassadorTweaked.deleteRegion(theRegion);
    }

    /**
     * Class handle, then a list of attribute-set and region-set pairs decoded by
     * decodeAttributeSetRegionSetPairList. Returns the instance handle int.
     */
    int registerObjectInstanceWithRegions_OCH_ASRSPL(byte[] paramBuf) throws
             ObjectClassNotDefined,
             ObjectClassNotPublished,
             AttributeNotDefined,
             AttributeNotPublished,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("registerObjectInstanceWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
        if( _verbose )
        {
            debug("registerObjectInstanceWithRegions(theClass = "+theClass+", "+
                            "attributesAndRegions = "+attributesAndRegions+""+
                            ")");
        }
        ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstanceWithRegions(theClass, attributesAndRegions);
        return encodeObjectInstanceHandle(result);
    }

    /**
     * Same as the unnamed form with the instance name string appended after the pair list; the
     * name has to come last because the list has no overall length and is only bounded by decoding
     * it.
     */
    int registerObjectInstanceWithRegions_OCH_ASRSPL_S(byte[] paramBuf) throws
             ObjectClassNotDefined,
             ObjectClassNotPublished,
             AttributeNotDefined,
             AttributeNotPublished,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             ObjectInstanceNameNotReserved,
             ObjectInstanceNameInUse,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("registerObjectInstanceWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
        String theObject = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("registerObjectInstanceWithRegions(theClass = "+theClass+", "+
                            "attributesAndRegions = "+attributesAndRegions+", "+
                            "theObject = "+theObject+""+
                            ")");
        }
        ObjectInstanceHandle result = _rtiAmbassadorTweaked.registerObjectInstanceWithRegions(theClass, attributesAndRegions, theObject);
        return encodeObjectInstanceHandle(result);
    }

    /**
     * Instance handle, then the attribute-set and region-set pair list.
     */
    void associateRegionsForUpdates_OIH_ASRSPL(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("associateRegionsForUpdates(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
        if( _verbose )
        {
            debug("associateRegionsForUpdates(theObject = "+theObject+", "+
                            "attributesAndRegions = "+attributesAndRegions+""+
                            ")");
        }
        _rtiAmbassadorTweaked.associateRegionsForUpdates(theObject, attributesAndRegions);
    }

    /**
     * Instance handle, then the pair list, as for associateRegionsForUpdates_OIH_ASRSPL.
     */
    void unassociateRegionsForUpdates_OIH_ASRSPL(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             AttributeNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unassociateRegionsForUpdates(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
        if( _verbose )
        {
            debug("unassociateRegionsForUpdates(theObject = "+theObject+", "+
                            "attributesAndRegions = "+attributesAndRegions+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unassociateRegionsForUpdates(theObject, attributesAndRegions);
    }

    /**
     * Class handle, pair list, then the active flag in decodeBoolean form.
     */
    void subscribeObjectClassAttributesWithRegions_OCH_ASRSPL_Z(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("subscribeObjectClassAttributesWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
        boolean active = decodeBoolean(byteWrapper);
        if( _verbose )
        {
            debug("subscribeObjectClassAttributesWithRegions(theClass = "+theClass+", "+
                            "attributesAndRegions = "+attributesAndRegions+", "+
                            "active = "+active+""+
                            ")");
        }
        _rtiAmbassadorTweaked.subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions, active);
    }

    /**
     * Class handle then pair list, with no flag.
     */
    void unsubscribeObjectClassAttributesWithRegions_OCH_ASRSPL(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unsubscribeObjectClassAttributesWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
        if( _verbose )
        {
            debug("unsubscribeObjectClassAttributesWithRegions(theClass = "+theClass+", "+
                            "attributesAndRegions = "+attributesAndRegions+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unsubscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
    }

    /**
     * Interaction class handle, region handle set as count and ints, then the active flag.
     */
    void subscribeInteractionClassWithRegions_ICH_RHS_Z(byte[] paramBuf) throws
             InteractionClassNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             FederateServiceInvocationsAreBeingReportedViaMOM,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("subscribeInteractionClassWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
        RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
        boolean active = decodeBoolean(byteWrapper);
        if( _verbose )
        {
            debug("subscribeInteractionClassWithRegions(theClass = "+theClass+", "+
                            "regions = "+regions+", "+
                            "active = "+active+""+
                            ")");
        }
        _rtiAmbassadorTweaked.subscribeInteractionClassWithRegions(theClass, regions, active);
    }

    /**
     * Interaction class handle then region handle set.
     */
    void unsubscribeInteractionClassWithRegions_ICH_RHS(byte[] paramBuf) throws
             InteractionClassNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("unsubscribeInteractionClassWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theClass = decodeInteractionClassHandle(byteWrapper);
        RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
        if( _verbose )
        {
            debug("unsubscribeInteractionClassWithRegions(theClass = "+theClass+", "+
                            "regions = "+regions+""+
                            ")");
        }
        _rtiAmbassadorTweaked.unsubscribeInteractionClassWithRegions(theClass, regions);
    }

    /**
     * Interaction class, parameter map, region set, then tag. The region set sits before the tag
     * here, while in the pair-list requests the tag comes last after the list.
     */
    void sendInteractionWithRegions_ICH_PHVM_RHS_BX(byte[] paramBuf) throws
             InteractionClassNotDefined,
             InteractionClassNotPublished,
             InteractionParameterNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("sendInteractionWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
        ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
        RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("sendInteractionWithRegions(theInteraction = "+theInteraction+", "+
                            "theParameters = "+theParameters+", "+
                            "regions = "+regions+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.sendInteractionWithRegions(theInteraction, theParameters, regions, userSuppliedTag);
    }

    /**
     * Untimed layout with a logical time appended; returns packed retraction data or null.
     */
    byte[] sendInteractionWithRegions_ICH_PHVM_RHS_BX_LT(byte[] paramBuf) throws
             InteractionClassNotDefined,
             InteractionClassNotPublished,
             InteractionParameterNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             InvalidLogicalTime,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("sendInteractionWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theInteraction = decodeInteractionClassHandle(byteWrapper);
        ParameterHandleValueMap theParameters = decodeParameterHandleValueMap(byteWrapper);
        RegionHandleSet regions = decodeRegionHandleSet(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        LogicalTime theTime = decodeLogicalTime(byteWrapper);
        if( _verbose )
        {
            debug("sendInteractionWithRegions(theInteraction = "+theInteraction+", "+
                            "theParameters = "+theParameters+", "+
                            "regions = "+regions+", "+
                            "userSuppliedTag = "+userSuppliedTag+", "+
                            "theTime = "+theTime+""+
                            ")");
        }
        MessageRetractionReturn result = _rtiAmbassadorTweaked.sendInteractionWithRegions(theInteraction, theParameters, regions, userSuppliedTag, theTime);
        return encodeMessageRetractionReturn(result);
    }

    /**
     * Class handle, pair list, then tag.
     */
    void requestAttributeValueUpdateWithRegions_OCH_ASRSPL_BX(byte[] paramBuf) throws
             ObjectClassNotDefined,
             AttributeNotDefined,
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             InvalidRegionContext,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("requestAttributeValueUpdateWithRegions(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theClass = decodeObjectClassHandle(byteWrapper);
        AttributeSetRegionSetPairList attributesAndRegions = decodeAttributeSetRegionSetPairList(byteWrapper);
        byte[] userSuppliedTag = decodeByteArray(byteWrapper);
        if( _verbose )
        {
            debug("requestAttributeValueUpdateWithRegions(theClass = "+theClass+", "+
                            "attributesAndRegions = "+attributesAndRegions+", "+
                            "userSuppliedTag = "+userSuppliedTag+""+
                            ")");
        }
        _rtiAmbassadorTweaked.requestAttributeValueUpdateWithRegions(theClass, attributesAndRegions, userSuppliedTag);
    }

    /**
     * Name lookups such as this take one string and return the handle as an int through the
     * matching externalize helper; the reverse lookups take the int and return the name as a
     * String unchanged by encodeString.
     */
    int getObjectClassHandle_S(byte[] paramBuf) throws
             NameNotFound,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getObjectClassHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getObjectClassHandle(theName = "+theName+""+
                            ")");
        }
        ObjectClassHandle result = _rtiAmbassadorTweaked.getObjectClassHandle(theName);
        return encodeObjectClassHandle(result);
    }

    /**
     * Class handle int in, class name out unchanged.
     */
    String getObjectClassName_OCH(byte[] paramBuf) throws
             InvalidObjectClassHandle,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getObjectClassName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle theHandle = decodeObjectClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("getObjectClassName(theHandle = "+theHandle+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getObjectClassName(theHandle);
        return encodeString(result);
    }

    /**
     * Class handle int, then the attribute name; the class scopes the name lookup.
     */
    int getAttributeHandle_OCH_S(byte[] paramBuf) throws
             InvalidObjectClassHandle,
             NameNotFound,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getAttributeHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle whichClass = decodeObjectClassHandle(byteWrapper);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getAttributeHandle(whichClass = "+whichClass+", "+
                            "theName = "+theName+""+
                            ")");
        }
        AttributeHandle result = _rtiAmbassadorTweaked.getAttributeHandle(whichClass, theName);
        return encodeAttributeHandle(result);
    }

    /**
     * Class handle int, then attribute handle int; the name comes back unchanged.
     */
    String getAttributeName_OCH_AH(byte[] paramBuf) throws
             InvalidObjectClassHandle,
             InvalidAttributeHandle,
             AttributeNotDefined,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getAttributeName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle whichClass = decodeObjectClassHandle(byteWrapper);
        AttributeHandle theHandle = decodeAttributeHandle(byteWrapper);
        if( _verbose )
        {
            debug("getAttributeName(whichClass = "+whichClass+", "+
                            "theHandle = "+theHandle+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getAttributeName(whichClass, theHandle);
        return encodeString(result);
    }

    /**
     * Interaction class name in, handle int out.
     */
    int getInteractionClassHandle_S(byte[] paramBuf) throws
             NameNotFound,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getInteractionClassHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getInteractionClassHandle(theName = "+theName+""+
                            ")");
        }
        InteractionClassHandle result = _rtiAmbassadorTweaked.getInteractionClassHandle(theName);
        return encodeInteractionClassHandle(result);
    }

    String getInteractionClassName_ICH(byte[] paramBuf) throws
             InvalidInteractionClassHandle,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getInteractionClassName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theHandle = decodeInteractionClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("getInteractionClassName(theHandle = "+theHandle+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getInteractionClassName(theHandle);
        return encodeString(result);
    }

    /**
     * Interaction class handle int, then parameter name; the class scopes the lookup.
     */
    int getParameterHandle_ICH_S(byte[] paramBuf) throws
             InvalidInteractionClassHandle,
             NameNotFound,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getParameterHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle whichClass = decodeInteractionClassHandle(byteWrapper);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getParameterHandle(whichClass = "+whichClass+", "+
                            "theName = "+theName+""+
                            ")");
        }
        ParameterHandle result = _rtiAmbassadorTweaked.getParameterHandle(whichClass, theName);
        return encodeParameterHandle(result);
    }

    /**
     * Interaction class handle int, then parameter handle int; name out.
     */
    String getParameterName_ICH_PH(byte[] paramBuf) throws
             InvalidInteractionClassHandle,
             InvalidParameterHandle,
             InteractionParameterNotDefined,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getParameterName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle whichClass = decodeInteractionClassHandle(byteWrapper);
        ParameterHandle theHandle = decodeParameterHandle(byteWrapper);
        if( _verbose )
        {
            debug("getParameterName(whichClass = "+whichClass+", "+
                            "theHandle = "+theHandle+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getParameterName(whichClass, theHandle);
        return encodeString(result);
    }

    /**
     * Instance name in, instance handle int out.
     */
    int getObjectInstanceHandle_S(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getObjectInstanceHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getObjectInstanceHandle(theName = "+theName+""+
                            ")");
        }
        ObjectInstanceHandle result = _rtiAmbassadorTweaked.getObjectInstanceHandle(theName);
        return encodeObjectInstanceHandle(result);
    }

    String getObjectInstanceName_OIH(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getObjectInstanceName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theHandle = decodeObjectInstanceHandle(byteWrapper);
        if( _verbose )
        {
            debug("getObjectInstanceName(theHandle = "+theHandle+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getObjectInstanceName(theHandle);
        return encodeString(result);
    }

    /**
     * Dimension name in, dimension handle int out.
     */
    int getDimensionHandle_S(byte[] paramBuf) throws
             NameNotFound,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getDimensionHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getDimensionHandle(theName = "+theName+""+
                            ")");
        }
        DimensionHandle result = _rtiAmbassadorTweaked.getDimensionHandle(theName);
        return encodeDimensionHandle(result);
    }

    String getDimensionName_DH(byte[] paramBuf) throws
             InvalidDimensionHandle,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getDimensionName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        DimensionHandle theHandle = decodeDimensionHandle(byteWrapper);
        if( _verbose )
        {
            debug("getDimensionName(theHandle = "+theHandle+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getDimensionName(theHandle);
        return encodeString(result);
    }

    /**
     * Dimension handle in; the upper bound comes back as a long unchanged by encodeLong.
     */
    long getDimensionUpperBound_DH(byte[] paramBuf) throws
             InvalidDimensionHandle,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getDimensionUpperBound(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        DimensionHandle theHandle = decodeDimensionHandle(byteWrapper);
        if( _verbose )
        {
            debug("getDimensionUpperBound(theHandle = "+theHandle+""+
                            ")");
        }
        long result = _rtiAmbassadorTweaked.getDimensionUpperBound(theHandle);
        return encodeLong(result);
    }

    /**
     * Class handle and attribute handle in; the dimension set comes out as an int array from
     * encodeDimensionHandleSet, in the set's iteration order.
     */
    int[] getAvailableDimensionsForClassAttribute_OCH_AH(byte[] paramBuf) throws
             InvalidObjectClassHandle,
             InvalidAttributeHandle,
             AttributeNotDefined,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getAvailableDimensionsForClassAttribute(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectClassHandle whichClass = decodeObjectClassHandle(byteWrapper);
        AttributeHandle theHandle = decodeAttributeHandle(byteWrapper);
        if( _verbose )
        {
            debug("getAvailableDimensionsForClassAttribute(whichClass = "+whichClass+", "+
                            "theHandle = "+theHandle+""+
                            ")");
        }
        DimensionHandleSet result = _rtiAmbassadorTweaked.getAvailableDimensionsForClassAttribute(whichClass, theHandle);
        return encodeDimensionHandleSet(result);
    }

    /**
     * Instance handle in, and the class handle the RTI knows that instance by comes back as an
     * int.
     */
    int getKnownObjectClassHandle_OIH(byte[] paramBuf) throws
             ObjectInstanceNotKnown,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getKnownObjectClassHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ObjectInstanceHandle theObject = decodeObjectInstanceHandle(byteWrapper);
        if( _verbose )
        {
            debug("getKnownObjectClassHandle(theObject = "+theObject+""+
                            ")");
        }
        ObjectClassHandle result = _rtiAmbassadorTweaked.getKnownObjectClassHandle(theObject);
        return encodeObjectClassHandle(result);
    }

    /**
     * Interaction class handle in; dimension set out as an int array.
     */
    int[] getAvailableDimensionsForInteractionClass_ICH(byte[] paramBuf) throws
             InvalidInteractionClassHandle,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getAvailableDimensionsForInteractionClass(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        InteractionClassHandle theHandle = decodeInteractionClassHandle(byteWrapper);
        if( _verbose )
        {
            debug("getAvailableDimensionsForInteractionClass(theHandle = "+theHandle+""+
                            ")");
        }
        DimensionHandleSet result = _rtiAmbassadorTweaked.getAvailableDimensionsForInteractionClass(theHandle);
        return encodeDimensionHandleSet(result);
    }

    /**
     * Transportation name in; the type comes back as the int TransportationTypeHelper.encode
     * gives.
     */
    int getTransportationType_S(byte[] paramBuf) throws
             InvalidTransportationName,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getTransportationType(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getTransportationType(theName = "+theName+""+
                            ")");
        }
        TransportationType result = _rtiAmbassadorTweaked.getTransportationType(theName);
        return encodeTransportationType(result);
    }

    String getTransportationName_TT(byte[] paramBuf) throws
             InvalidTransportationType,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getTransportationName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        TransportationType theType = decodeTransportationType(byteWrapper);
        if( _verbose )
        {
            debug("getTransportationName(theType = "+theType+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getTransportationName(theType);
        return encodeString(result);
    }

    /**
     * Order name in; the type comes back as the int OrderTypeHelper.encode gives.
     */
    int getOrderType_S(byte[] paramBuf) throws
             InvalidOrderName,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getOrderType(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        String theName = decodeString(byteWrapper);
        if( _verbose )
        {
            debug("getOrderType(theName = "+theName+""+
                            ")");
        }
        OrderType result = _rtiAmbassadorTweaked.getOrderType(theName);
        return encodeOrderType(result);
    }

    String getOrderName_OT(byte[] paramBuf) throws
             InvalidOrderType,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getOrderName(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        OrderType theType = decodeOrderType(byteWrapper);
        if( _verbose )
        {
            debug("getOrderName(theType = "+theType+""+
                            ")");
        }
        String result = _rtiAmbassadorTweaked.getOrderName(theType);
        return encodeString(result);
    }

    /**
     * The advisory switch methods take no buffer and just forward; enabling a switch that is
     * already on, or disabling one that is off, is reported by the adapter through the declared
     * IsOn and IsOff exceptions.
     */
    void enableObjectClassRelevanceAdvisorySwitch() throws
             FederateNotExecutionMember,
             ObjectClassRelevanceAdvisorySwitchIsOn,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("enableObjectClassRelevanceAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.enableObjectClassRelevanceAdvisorySwitch();
    }

    void disableObjectClassRelevanceAdvisorySwitch() throws
             ObjectClassRelevanceAdvisorySwitchIsOff,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableObjectClassRelevanceAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.disableObjectClassRelevanceAdvisorySwitch();
    }

    void enableAttributeRelevanceAdvisorySwitch() throws
             AttributeRelevanceAdvisorySwitchIsOn,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("enableAttributeRelevanceAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.enableAttributeRelevanceAdvisorySwitch();
    }

    void disableAttributeRelevanceAdvisorySwitch() throws
             AttributeRelevanceAdvisorySwitchIsOff,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableAttributeRelevanceAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.disableAttributeRelevanceAdvisorySwitch();
    }

    void enableAttributeScopeAdvisorySwitch() throws
             AttributeScopeAdvisorySwitchIsOn,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("enableAttributeScopeAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.enableAttributeScopeAdvisorySwitch();
    }

    void disableAttributeScopeAdvisorySwitch() throws
             AttributeScopeAdvisorySwitchIsOff,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableAttributeScopeAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.disableAttributeScopeAdvisorySwitch();
    }

    void enableInteractionRelevanceAdvisorySwitch() throws
             InteractionRelevanceAdvisorySwitchIsOn,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("enableInteractionRelevanceAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.enableInteractionRelevanceAdvisorySwitch();
    }

    void disableInteractionRelevanceAdvisorySwitch() throws
             InteractionRelevanceAdvisorySwitchIsOff,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableInteractionRelevanceAdvisorySwitch()");
        }
        _rtiAmbassadorTweaked.disableInteractionRelevanceAdvisorySwitch();
    }

    /**
     * Region handle in; the region's dimension set comes back as an int array.
     */
    int[] getDimensionHandleSet_RH(byte[] paramBuf) throws
             InvalidRegion,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getDimensionHandleSet(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        RegionHandle region = decodeRegionHandle(byteWrapper);
        if( _verbose )
        {
            debug("getDimensionHandleSet(region = "+region+""+
                            ")");
        }
        DimensionHandleSet result = _rtiAmbassadorTweaked.getDimensionHandleSet(region);
        return encodeDimensionHandleSet(result);
    }

    /**
     * Region handle then dimension handle in; returns a two-element array with the lower bound at
     * index 0 and the upper bound at index 1.
     */
    long[] getRangeBounds_RH_DH(byte[] paramBuf) throws
             InvalidRegion,
             RegionDoesNotContainSpecifiedDimension,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("getRangeBounds(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        RegionHandle region = decodeRegionHandle(byteWrapper);
        DimensionHandle dimension = decodeDimensionHandle(byteWrapper);
        if( _verbose )
        {
            debug("getRangeBounds(region = "+region+", "+
                            "dimension = "+dimension+""+
                            ")");
        }
        RangeBounds result = _rtiAmbassadorTweaked.getRangeBounds(region, dimension);
        return encodeRangeBounds(result);
    }

    /**
     * Region handle, dimension handle, then two eight-byte values read by decodeLong, lower before
     * upper; for lower 0 and upper 100 those are sixteen bytes, the first eight all 00 and the
     * second eight ending in 64.
     */
    void setRangeBounds_RH_DH_RB(byte[] paramBuf) throws
             InvalidRegion,
             RegionNotCreatedByThisFederate,
             RegionDoesNotContainSpecifiedDimension,
             InvalidRangeBound,
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("setRangeBounds(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        RegionHandle region = decodeRegionHandle(byteWrapper);
        DimensionHandle dimension = decodeDimensionHandle(byteWrapper);
        RangeBounds bounds = decodeRangeBounds(byteWrapper);
        if( _verbose )
        {
            debug("setRangeBounds(region = "+region+", "+
                            "dimension = "+dimension+", "+
                            "bounds = "+bounds+""+
                            ")");
        }
        _rtiAmbassadorTweaked.setRangeBounds(region, dimension, bounds);
    }

    /**
     * Federate handle int in; the normalized value comes back as a long.
     */
    long normalizeFederateHandle_FH(byte[] paramBuf) throws
             InvalidFederateHandle,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("normalizeFederateHandle(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        FederateHandle federateHandle = decodeFederateHandle(byteWrapper);
        if( _verbose )
        {
            debug("normalizeFederateHandle(federateHandle = "+federateHandle+""+
                            ")");
        }
        long result = _rtiAmbassadorTweaked.normalizeFederateHandle(federateHandle);
        return encodeLong(result);
    }

    /**
     * Service group as an int from 1 to 7 mapped by decodeServiceGroup; 0 or 8 throws
     * IllegalArgumentException before the adapter is called.
     */
    long normalizeServiceGroup_SG(byte[] paramBuf) throws
             InvalidServiceGroup,
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("normalizeServiceGroup(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        ServiceGroup group = decodeServiceGroup(byteWrapper);
        if( _verbose )
        {
            debug("normalizeServiceGroup(group = "+group+""+
                            ")");
        }
        long result = _rtiAmbassadorTweaked.normalizeServiceGroup(group);
        return encodeLong(result);
    }

    /**
     * Buffer holds one double as eight bytes of its IEEE 754 bit pattern, most significant byte
     * first; the adapter's boolean is returned unchanged.
     */
    boolean evokeCallback_D(byte[] paramBuf) throws
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("evokeCallback(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        double seconds = decodeDouble(byteWrapper);
        if( _verbose )
        {
            debug("evokeCallback(seconds = "+seconds+""+
                            ")");
        }
        boolean result = _rtiAmbassadorTweaked.evokeCallback(seconds);
        return encodeBoolean(result);
    }

    /**
     * Two doubles in the same eight-byte form, minimum before maximum; the result is the adapter's
     * boolean.
     */
    boolean evokeMultipleCallbacks_D_D(byte[] paramBuf) throws
             FederateNotExecutionMember,
             RTIinternalError
    {
        if( _dumpArgs )
        {
            debug("evokeMultipleCallbacks(" + StringUtil.hexDump(paramBuf) + ")");
        }
        ByteWrapper byteWrapper = new ByteWrapper(paramBuf);
        double minimumTime = decodeDouble(byteWrapper);
        double maximumTime = decodeDouble(byteWrapper);
        if( _verbose )
        {
            debug("evokeMultipleCallbacks(minimumTime = "+minimumTime+", "+
                            "maximumTime = "+maximumTime+""+
                            ")");
        }
        boolean result = _rtiAmbassadorTweaked.evokeMultipleCallbacks(minimumTime, maximumTime);
        return encodeBoolean(result);
    }

    /**
     * No buffer; callback delivery is toggled by this pair alone.
     */
    void enableCallbacks() throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("enableCallbacks()");
        }
        _rtiAmbassadorTweaked.enableCallbacks();
    }

    void disableCallbacks() throws
             FederateNotExecutionMember,
             SaveInProgress,
             RestoreInProgress,
             RTIinternalError
    {
        if( _verbose )
        {
            debug("disableCallbacks()");
        }
        _rtiAmbassadorTweaked.disableCallbacks();
    }

    /**
     * No buffer and no time factory needed; the name comes back unchanged.
     */
    String getTimeImplementationName() throws
             FederateNotExecutionMember
    {
        if( _verbose )
        {
            debug("getTimeImplementationName()");
        }
        String result = _rtiAmbassadorTweaked.getTimeImplementationName();
        return encodeString(result);
    }

    private Set<String> decodeSet(ByteWrapper byteWrapper) {
        Set<String> strings = new HashSet<String>();
        int stringCount = byteWrapper.getInt();
        for( int i = 0; i < stringCount; i++ ) {
            strings.add(decodeString(byteWrapper));
        }
        return strings;
    }

    /**
     * Treats the string as a file path, not as URL text: File.toURI resolves a relative path
     * against the working directory, so "fed.xml" becomes a file: URL under the current directory.
     * The stream is opened only to prove the file is readable and is closed in the finally block
     * whatever happens. A malformed URL and an I/O failure both become CouldNotOpenFDD carrying
     * the original string.
     */
    private URL decodeURL(ByteWrapper byteWrapper) throws CouldNotOpenFDD {
        String s = decodeString(byteWrapper);
        // An empty string means no FDD and yields null without touching the file system.
        if( s.length() == 0 ) return null;
        InputStream is = null;
        try { 
            URL url = new File(s).toURI().toURL();
            is = url.openStream();
            return url;
        } catch( MalformedURLException e ) {
            throw new CouldNotOpenFDD("Invalid URL: "+s);
        } catch( IOException e ) {
            e.printStackTrace();
            throw new CouldNotOpenFDD("Invalid URL: "+s);
        } finally {
            if( is != null ) {
                try { is.close(); } catch( IOException e ) { };
            }
        }
    }

    private URL[] decodeUrlArray(ByteWrapper byteWrapper) throws CouldNotOpenFDD {
        int urlCount = byteWrapper.getInt();
        if( urlCount == -1 ) return null;
        URL[] urls = new URL[urlCount];
        for( int i = 0; i < urlCount; i++ ) {
            urls[i] = decodeURL(byteWrapper);
        }
        return urls;
    }

    /**
     * The factory decodes from the backing array at the current position but cannot move the
     * wrapper, so the position is advanced by the time's encodedLength() afterwards; without that,
     * every field after a time would be read from the wrong offset. On CouldNotDecode the result
     * is null and the position stays where it was.
     */
    private LogicalTime decodeLogicalTime(ByteWrapper byteWrapper) {
        if( _timeFactory == null ) return null;
        try {
            LogicalTime theTime = _timeFactory.decode(byteWrapper.array(), byteWrapper.getPos());
            byteWrapper.advance( theTime.encodedLength() );
            return theTime;
        } catch (CouldNotDecode couldNotDecode) {
            return null;
        }
    }

    /**
     * Works like decodeLogicalTime but through the interval factory; the guard tests _timeFactory,
     * which joinFederationExecution_S_S_FA assigns in the same step as _intervalFactory.
     */
    private LogicalTimeInterval decodeLogicalTimeInterval(ByteWrapper byteWrapper) {
        if( _timeFactory == null ) return null;
        try {
            LogicalTimeInterval theTime = _intervalFactory.decode(byteWrapper.array(), byteWrapper.getPos());
            byteWrapper.advance( theTime.encodedLength() );
            return theTime;
        } catch (CouldNotDecode couldNotDecode) {
            return null;
        }
    }

    /**
     * Reads an int character count, then two bytes per character with the high byte first, so the
     * bytes 00 41 give 'A' and a count of 0 gives the empty string. Each pair is one UTF-16 code
     * unit, so a character outside the Basic Multilingual Plane arrives as two pairs. A negative
     * count throws NegativeArraySizeException from the array allocation.
     */
    private String decodeString(ByteWrapper byteWrapper) {
        debug("Decoding string at pos = "+byteWrapper.getPos());
        int length = byteWrapper.getInt();
        char[] chars = new char[length];
        for(int i = 0; i < length; i++) {
            int hi = byteWrapper.get();
            int lo = byteWrapper.get();
            chars[i] = (char)((hi << 8) + (lo << 0));
        }
        String s = new String(chars);
        debug("Decoded: "+s);
        return s;
    }

    private InteractionClassHandle decodeInteractionClassHandle(ByteWrapper byteWrapper) {
        // One int converted by HandleHelper; like the other single-handle decoders, nothing here
        // validates the value.
        return HandleHelper.makeInteractionClassHandle(byteWrapper.getInt());
    }

    /**
     * Wire codes are array positions from 0 to 5 in this order, so the int 3 selects
     * DELETE_OBJECTS_THEN_DIVEST and 5 selects NO_ACTION.
     */
    private static ResignAction[] RESIGN_ACTIONS = {
        ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES,
        ResignAction.DELETE_OBJECTS,
        ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS,
        ResignAction.DELETE_OBJECTS_THEN_DIVEST,
        ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST,
        ResignAction.NO_ACTION
    };

    /**
     * No bounds check of its own: a code outside 0 to 5 throws ArrayIndexOutOfBoundsException from
     * the array access.
     */
    private ResignAction decodeResignAction(ByteWrapper byteWrapper) {
        int actionId = byteWrapper.getInt();
        return RESIGN_ACTIONS[actionId];
    }

    /**
     * Booleans travel as a full int; any nonzero value is true and only 0 is false.
     */
    private boolean decodeBoolean(ByteWrapper byteWrapper) {
        int value = byteWrapper.getInt();
        return value != 0;
    }

    private ParameterHandleValueMap decodeParameterHandleValueMap(ByteWrapper byteWrapper) {
        return HandleHelper.makeParameterHandleValueMap(byteWrapper);
    }

    /**
     * A length of -1 means a null array and 0 an empty one; otherwise exactly that many bytes are
     * copied out, so a length of 3 consumes the int and then three bytes. Any other negative
     * length throws NegativeArraySizeException.
     */
    private byte[] decodeByteArray(ByteWrapper byteWrapper) {
        int tagSize = byteWrapper.getInt();
        if( tagSize == -1 ) return null;
        byte[] tag = new byte[tagSize];
        byteWrapper.get(tag);
        return tag;
    }

    private FederateHandleSet decodeFederateHandleSet(ByteWrapper byteWrapper) {
        return HandleHelper.makeFederateHandleSet(byteWrapper);
    }

    private ObjectClassHandle decodeObjectClassHandle(ByteWrapper byteWrapper) {
        return HandleHelper.makeObjectClassHandle(byteWrapper.getInt());
    }

    private AttributeHandleSet decodeAttributeHandleSet(ByteWrapper byteWrapper) {
        return HandleHelper.makeAttributeHandleSet(byteWrapper);
    }

    private ObjectInstanceHandle decodeObjectInstanceHandle(ByteWrapper byteWrapper) {
        return HandleHelper.makeObjectInstanceHandle(byteWrapper.getInt());
    }

    private AttributeHandleValueMap decodeAttributeHandleValueMap(ByteWrapper byteWrapper) {
        return HandleHelper.makeAttributeHandleValueMap(byteWrapper);
    }

    private TransportationType decodeTransportationType(ByteWrapper byteWrapper) throws RTIinternalError {
        return TransportationTypeHelper.decode(byteWrapper.getInt());
    }

    private AttributeHandle decodeAttributeHandle(ByteWrapper byteWrapper) {
        return HandleHelper.makeAttributeHandle(byteWrapper.getInt());
    }

    /**
     * Flattens the set into ints in iteration order; the array is sized from size() first, so the
     * loop fills every slot exactly once.
     */
    private int[] encodeAttributeHandleSet(AttributeHandleSet result) {
        int[] encoded = new int[result.size()];
        int pos = 0;
        for(Iterator i = result.iterator(); i.hasNext();) {
            AttributeHandle attributeHandle = (AttributeHandle)i.next();
            encoded[pos] = HandleHelper.externalizeAttributeHandle(attributeHandle);
            pos++;
        }
        return encoded;
    }

    /**
     * Rebuilds HandleHelper's external form: its first four bytes are dropped and replaced by the
     * receiver-side id, followed by the length of what remains and then those remaining bytes. The
     * new buffer is bytes.length plus 4 long: a 12-byte external form gives 16 bytes holding the
     * id, the length 8 and 8 payload bytes. decodeMessageRetractionHandle reads the same three
     * fields back. An invalid retraction handle yields null.
     */
    private byte[] encodeMessageRetractionReturn(MessageRetractionReturn messageRetractionReturn) {
        if( messageRetractionReturn.retractionHandleIsValid ) {
            byte[] bytes = HandleHelper.externalizeMessageRetractionHandle(messageRetractionReturn.handle);
            int id = HandleHelper.externalizeReceiverMessageRetractionHandle(messageRetractionReturn.handle);
            ByteWrapper byteWrapper = new ByteWrapper(bytes.length+4);
            byteWrapper.putInt(id);
            byteWrapper.putInt(bytes.length-4);
            byteWrapper.put(bytes, 4, bytes.length-4);
            return byteWrapper.array();
        } else {
            return null;
        }
    }

    private int encodeInteractionClassHandle(InteractionClassHandle interactionClassHandle) {
        return HandleHelper.externalizeInteractionClassHandle(interactionClassHandle);
    }

    private int encodeParameterHandle(ParameterHandle parameterHandle) {
        return HandleHelper.externalizeParameterHandle(parameterHandle);
    }

    private int encodeFederateHandle(FederateHandle federateHandle) {
        return HandleHelper.externalizeFederateHandle(federateHandle);
    }

    private int encodeObjectInstanceHandle(ObjectInstanceHandle objectInstanceHandle) {
        return HandleHelper.externalizeObjectInstanceHandle(objectInstanceHandle);
    }

    /**
     * Null when the query reports no valid time, otherwise a fresh buffer sized by encodedLength()
     * and filled from offset 0.
     */
    private byte[] encodeTimeQueryReturn(TimeQueryReturn timeQueryReturn) throws RTIinternalError {
        if( timeQueryReturn.timeIsValid ) {
            byte[] buf = new byte[timeQueryReturn.time.encodedLength()];
            timeQueryReturn.time.encode(buf, 0);
            return buf;
        } else {
            return null;
        }
    }

    /**
     * Returns its argument unchanged; booleans need no conversion for the caller.
     */
    private boolean encodeBoolean(boolean b) {
        return b;
    }

    /**
     * The buffer is sized by the time itself, so the caller learns the encoded length from the
     * array length.
     */
    private byte[] encodeLogicalTime(LogicalTime t) throws RTIinternalError {
        byte[] buf = new byte[t.encodedLength()];
        t.encode(buf, 0);
        return buf;
    }

    private byte[] encodeLogicalTimeInterval(LogicalTimeInterval interval) throws RTIinternalError {
        byte[] buf = new byte[interval.encodedLength()];
        interval.encode(buf, 0);
        return buf;
    }

    /**
     * Mirrors encodeMessageRetractionReturn: the id, then the length int, then a logical time. The
     * time decoder finds its own extent through encodedLength(), which is why the length can be
     * skipped. Before a join the time decodes as null and the handle is built with it.
     */
    private MessageRetractionHandle decodeMessageRetractionHandle(ByteWrapper byteWrapper) {
        int messageRetractionId = byteWrapper.getInt();
        // skip the next field, it is not used here
        byteWrapper.getInt();
        LogicalTime t = decodeLogicalTime(byteWrapper);
        return HandleHelper.makeMessageRetractionHandle(messageRetractionId, t);
    }

    private OrderType decodeOrderType(ByteWrapper byteWrapper) {
        return OrderTypeHelper.decode(byteWrapper.getInt());
    }

    /**
     * Layout is a count followed by that many dimension ids. The empty set comes from the
     * adapter's factory, which requires membership; a FederateNotExecutionMember from that lookup
     * surfaces as an unchecked IllegalStateException carrying the original as its cause, not as
     * the checked exception the calling methods declare.
     */
    private DimensionHandleSet decodeDimensionHandleSet(ByteWrapper byteWrapper) {
        try {
            int count = byteWrapper.getInt();
            DimensionHandleSet dimensionHandleSet = _rtiAmbassadorTweaked.getDimensionHandleSetFactory().create();
            for (int i = 0; i < count; i++) {
                int dimensionId = byteWrapper.getInt();
                DimensionHandle dimensionHandle = HandleHelper.makeDimensionHandle(dimensionId);
                dimensionHandleSet.add(dimensionHandle);
            }
            return dimensionHandleSet;
        } catch (FederateNotExecutionMember e) {
            IllegalStateException illegalStateException = new IllegalStateException(e.getMessage());
            illegalStateException.initCause(e);
            throw illegalStateException;
        }
    }

    private int encodeRegionHandle(RegionHandle regionHandle) {
        return HandleHelper.externalizeRegionHandle(regionHandle);
    }

    private RegionHandle decodeRegionHandle(ByteWrapper byteWrapper) {
        return HandleHelper.makeRegionHandle(byteWrapper.getInt());
    }

    /**
     * Same count-then-ids layout and the same conversion of FederateNotExecutionMember into
     * IllegalStateException as decodeDimensionHandleSet. A count of 0 consumes only the count and
     * returns an empty set.
     */
    private RegionHandleSet decodeRegionHandleSet(ByteWrapper byteWrapper) {
        try {
            int count = byteWrapper.getInt();
            RegionHandleSet regionHandleSet = _rtiAmbassadorTweaked.getRegionHandleSetFactory().create();
            for (int i = 0; i < count; i++) {
                int regionId = byteWrapper.getInt();
                RegionHandle regionHandle = HandleHelper.makeRegionHandle(regionId);
                regionHandleSet.add(regionHandle);
            }
            return regionHandleSet;
        } catch (FederateNotExecutionMember e) {
            IllegalStateException illegalStateException = new IllegalStateException(e.getMessage());
            illegalStateException.initCause(e);
            throw illegalStateException;
        }
    }

    /**
     * A pair count, then for each pair an attribute handle set in HandleHelper's format followed
     * by a region set in count-and-ids format; pairs keep their wire order. For example, count 1,
     * one attribute set, then region count 2 with two ids gives a single association of that
     * attribute set with two regions.
     */
    private AttributeSetRegionSetPairList decodeAttributeSetRegionSetPairList(ByteWrapper byteWrapper) {
        try {
            int count = byteWrapper.getInt();
            AttributeSetRegionSetPairList attributeSetRegionSetPairList = _rtiAmbassadorTweaked.getAttributeSetRegionSetPairListFactory().create(count);
            for (int i = 0; i < count; i++) {
                AttributeHandleSet attributeHandleSet = decodeAttributeHandleSet(byteWrapper);
                RegionHandleSet regionHandleSet = decodeRegionHandleSet(byteWrapper);
                AttributeRegionAssociation attributeRegionAssociation = new AttributeRegionAssociation(attributeHandleSet, regionHandleSet);
                attributeSetRegionSetPairList.add(attributeRegionAssociation);
            }
            return attributeSetRegionSetPairList;
        } catch (FederateNotExecutionMember e) {
            IllegalStateException illegalStateException = new IllegalStateException(e.getMessage());
            illegalStateException.initCause(e);
            throw illegalStateException;
        }
    }

    private int encodeObjectClassHandle(ObjectClassHandle objectClassHandle) {
        return HandleHelper.externalizeObjectClassHandle(objectClassHandle);
    }

    /**
     * Returns the string as it is, null included.
     */
    private String encodeString(String s) {
        return s;
    }

    private int encodeAttributeHandle(AttributeHandle attributeHandle) {
        return HandleHelper.externalizeAttributeHandle(attributeHandle);
    }

    private ParameterHandle decodeParameterHandle(ByteWrapper byteWrapper) {
        return HandleHelper.makeParameterHandle(byteWrapper.getInt());
    }

    private int encodeDimensionHandle(DimensionHandle dimensionHandle) {
        return HandleHelper.externalizeDimensionHandle(dimensionHandle);
    }

    private DimensionHandle decodeDimensionHandle(ByteWrapper byteWrapper) {
        return HandleHelper.makeDimensionHandle(byteWrapper.getInt());
    }

    private long encodeLong(long l) {
        return l;
    }

    private int[] encodeDimensionHandleSet(DimensionHandleSet dimensionHandleSet) {
        int[] encoded = new int[dimensionHandleSet.size()];
        int pos = 0;
        for(Iterator i = dimensionHandleSet.iterator(); i.hasNext();) {
            DimensionHandle dimensionHandle = (DimensionHandle)i.next();
            encoded[pos] = HandleHelper.externalizeDimensionHandle(dimensionHandle);
            pos++;
        }
        return encoded;
    }

    private int encodeTransportationType(TransportationType transportationType) {
        return TransportationTypeHelper.encode(transportationType);
    }

    private int encodeOrderType(OrderType orderType) {
        return OrderTypeHelper.encode(orderType);
    }

    /**
     * Lower bound first, upper second; the caller depends on that index order.
     */
    private long[] encodeRangeBounds(RangeBounds rangeBounds) {
        long[] longs = new long[2];
        longs[0] = rangeBounds.lower;
        longs[1] = rangeBounds.upper;
        return longs;
    }

    /**
     * Reads lower before upper, matching the order of encodeRangeBounds.
     */
    private RangeBounds decodeRangeBounds(ByteWrapper byteWrapper) {
        long lower = decodeLong(byteWrapper);
        long upper = decodeLong(byteWrapper);
        return new RangeBounds(lower, upper);
    }

    /**
     * Assembles eight successive bytes, most significant first, so the bytes 00 00 00 00 00 00 01
     * 00 give 256.
     */
    private long decodeLong(ByteWrapper byteWrapper) {
        long value = 0;
        value += ((long) byteWrapper.get()) << 56;
        value += ((long) byteWrapper.get()) << 48;
        value += ((long) byteWrapper.get()) << 40;
        value += ((long) byteWrapper.get()) << 32;
        value += ((long) byteWrapper.get()) << 24;
        value += ((long) byteWrapper.get()) << 16;
        value += ((long) byteWrapper.get()) << 8;
        value += ((long) byteWrapper.get()) << 0;
        return value;
    }

    private FederateHandle decodeFederateHandle(ByteWrapper byteWrapper) {
        return HandleHelper.makeFederateHandle(byteWrapper.getInt());
    }

    /**
     * Codes start at 1 here, unlike the zero-based resign action codes; anything outside 1 to 7
     * falls through the switch to the exception.
     */
    private ServiceGroup decodeServiceGroup(ByteWrapper byteWrapper) {
        int group = byteWrapper.getInt();
        switch(group) {
            case 1: return ServiceGroup.FEDERATION_MANAGEMENT;
            case 2: return ServiceGroup.DECLARATION_MANAGEMENT;
            case 3: return ServiceGroup.OBJECT_MANAGEMENT;
            case 4: return ServiceGroup.OWNERSHIP_MANAGEMENT;
            case 5: return ServiceGroup.TIME_MANAGEMENT;
            case 6: return ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT;
            case 7: return ServiceGroup.SUPPORT_SERVICES;
        }
        throw new IllegalArgumentException("Invalid service group: "+group);
    }

    /**
     * Reinterprets the eight-byte pattern as an IEEE 754 double, so the bits 3FF0000000000000 give
     * 1.0 and 4000000000000000 give 2.0.
     */
    private double decodeDouble(ByteWrapper byteWrapper) {
        long bits = decodeLong(byteWrapper);
        return Double.longBitsToDouble(bits);
    }

    private double encodeDouble(double d) {
        return d;
    }

    private int encodeResignAction(ResignAction result) {
        if( result.equals(ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES) ) return 0;
        if( result.equals(ResignAction.DELETE_OBJECTS) ) return 1;
        if( result.equals(ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS) ) return 2;
        if( result.equals(ResignAction.DELETE_OBJECTS_THEN_DIVEST) ) return 3;
        if( result.equals(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST) ) return 4;
        if( result.equals(ResignAction.NO_ACTION) ) return 5;
        return 0;
    }

    private void debug(String s) {
    }
}
