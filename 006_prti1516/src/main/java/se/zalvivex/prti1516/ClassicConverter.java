/*
 * Adapts values in both directions between a classic 1516 federate and a 1516e RTIambassador,
 * holding the ambassador and the TimeMapper given at construction for its whole life. The handle
 * conversions need no setup, but the time, interval and transport conversions read fields that
 * stay null until postJoinProcessing has run after the join, so that call must come first. Handles
 * go to classic through their 4-byte encoding and HandleHelper, and come back as EvolvedHandle
 * wrappers of HandleHelper's externalized form. Evolved sets, maps and lists are built by the
 * ambassador's factories, so those conversions throw NotConnected or FederateNotExecutionMember
 * when the ambassador does. Enumeration constants are matched by name.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.RestoreStatus;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveStatus;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TransportationType;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.TransportationTypeHandleFactory;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIinternalError;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.function.ObjIntConsumer;

import se.zalvivex.prti1516.handles.HandleHelper;
import se.zalvivex.prti1516.util.Settings;

/**
 * Converts handles, sets, maps, times and enumerations between the classic 1516 API and a 1516e
 * RTI. Handles cross as their 4-byte ids; sets and maps are made by the factories of the side they
 * go to; times and intervals cross in their encoded form, decoded by the time factories that
 * joining sets up.
 */
public class ClassicConverter implements Converter {
    /**
     * The 1516e ambassador whose factories build every evolved set, map, list and time, and whose
     * time factory name picks the time implementation when no classic name has been set.
     */
    private final RTIambassador _rtiAmbassador;
    /**
     * Finds the classic time and interval factory classes for a time implementation, by its
     * classic name or by its 1516e name.
     */
    private final TimeMapper _timeMapper;

    /**
     * Created along with the converter, but initialised from the ambassador only in
     * postJoinProcessing.
     */
    final ClassicMomConverter _classicMomConverter = new ClassicMomConverter();
    /** The classic name of the time implementation in use, null until a join or setNativeTimeType sets it. */
    String _nativeTimeType;
    /**
     * The RTI's time factory, cached by postJoinProcessing for getEvolvedTimeFactory; the
     * toEvolved time conversions ask the ambassador afresh instead of reading this field.
     */
    hla.rti1516e.LogicalTimeFactory _evolvedTimeFactory;
    /**
     * Decode classic times and intervals from the bytes of 1516e values; both stay null until
     * postJoinProcessing, so a time conversion called earlier fails with a NullPointerException.
     */
    LogicalTimeFactory _timeFactory;
    LogicalTimeIntervalFactory _intervalFactory;
    /**
     * The RTI's two default transports, null until postJoinProcessing; before that,
     * toEvolved(TransportationType) returns null for both standard types and toClassic maps every
     * handle to HLA_RELIABLE.
     */
    TransportationTypeHandle _hlaReliableTransportationType;
    TransportationTypeHandle _hlaBestEffortTransportationType;

    public ClassicConverter(RTIambassador rtiAmbassador, TimeMapper timeMapper) {
        _rtiAmbassador = rtiAmbassador;
        _timeMapper = timeMapper;
    }

    /**
     * Sets up, once the federate has joined, what the conversions need: the classic time and
     * interval factories for the federation's time implementation (or those the
     * LRC.hla1516.overrideTime settings name), the MOM converter and the two standard transports.
     */
    @SuppressWarnings("deprecation")
    void postJoinProcessing() throws NotConnected, hla.rti1516.RTIinternalError, CouldNotCreateLogicalTimeFactory,
            ClassNotFoundException, InstantiationException, IllegalAccessException, FederateNotExecutionMember {
        // Read up front but used only in the override branch; the other branch replaces both names
        // with the TimeMapper's.
        String timeFactoryName = Settings.getProperty("LRC.hla1516.timeClass");
        String intervalFactoryName = Settings.getProperty("LRC.hla1516.intervalClass");
        // With overrideTime on, the names are used as class names as they stand and the TimeMapper
        // is not asked. All three settings must be present: one missing value is an
        // RTIinternalError before any factory is built.
        if (Settings.getProperty("LRC.hla1516.overrideTime", false)) {
            String dlcTimeType = Settings.getProperty("LRC.hla1516.dlcTimeType");
            if (timeFactoryName == null || intervalFactoryName == null || dlcTimeType == null) {
                throw new hla.rti1516.RTIinternalError("Missing override setting for time class, interval class or DLC time type");
            }
            _nativeTimeType = dlcTimeType;
        } else {
            TimeMapper.TimeInfo timeInfo;
            // A classic name set before the join wins over the RTI's own time factory. Only when
            // no name is set is the implementation found from the 1516e factory's name.
            String name = _nativeTimeType;
            if (name != null) {
                timeInfo = _timeMapper.getTimeInfoForClassicName(name);
            } else {
                name = _rtiAmbassador.getTimeFactory().getName();
                timeInfo = _timeMapper.getTimeInfoForEvolvedName(name);
            }
            // If the TimeMapper knows no such implementation, processing stops here and the
            // factories, MOM converter and transports keep their old values.
            if (timeInfo == null) {
                throw new CouldNotCreateLogicalTimeFactory("Unknown time implementation " + name);
            }
            // The classic name is rewritten from the mapper even when it came from
            // setNativeTimeType, so on this branch it ends up as the mapper's own classic name.
            _nativeTimeType = timeInfo._classicName;
            timeFactoryName = timeInfo._classicTimeFactoryClass;
            intervalFactoryName = timeInfo._classicIntervalFactoryClass;
        }
        // Both factory classes need a public no-argument constructor, and a class of the wrong
        // type fails the cast with a ClassCastException. The time factory is held in a local and
        // stored only after the interval factory exists, so a failure in either leaves
        // _timeFactory unchanged.
        LogicalTimeFactory timeFactory = (LogicalTimeFactory) Class.forName(timeFactoryName).newInstance();
        _intervalFactory = (LogicalTimeIntervalFactory) Class.forName(intervalFactoryName).newInstance();
        _timeFactory = timeFactory;
        _evolvedTimeFactory = _rtiAmbassador.getTimeFactory();

        // The MOM converter and the transports are set up only after both time factories exist, so
        // any failure above leaves them as they were.
        _classicMomConverter.init(_rtiAmbassador);
        TransportationTypeHandleFactory transportationTypeHandleFactory = _rtiAmbassador.getTransportationTypeHandleFactory();
        // Cached once per join, so both transport conversions compare against these handles
        // without calling the ambassador again.
        _hlaReliableTransportationType = transportationTypeHandleFactory.getHLAdefaultReliable();
        _hlaBestEffortTransportationType = transportationTypeHandleFactory.getHLAdefaultBestEffort();
    }

    /**
     * These getters hand out the factories made by postJoinProcessing, and return null before it
     * has run.
     */
    public LogicalTimeFactory getTimeFactory() {
        return _timeFactory;
    }

    public LogicalTimeIntervalFactory getIntervalFactory() {
        return _intervalFactory;
    }

    public hla.rti1516e.LogicalTimeFactory getEvolvedTimeFactory() {
        return _evolvedTimeFactory;
    }

    @Override
    public void setNativeTimeType(String nativeTimeType) {
        // Only a later postJoinProcessing reads this, as the classic name to look up; setting it
        // after the join has no effect until that method runs again.
        _nativeTimeType = nativeTimeType;
    }

    /**
     * Interaction class names read the same in both APIs.
     */
    public String convertInteractionNameToEvolved(String theName) {
        return theName;
    }

    public static String convertInteractionNameToClassic(String theName) {
        return theName;
    }

    // Handles

    private static int id(ObjIntConsumer<byte[]> encoder) {
        // The encoder writes the handle's bytes at offset 0 of a 4-byte buffer, so each handle
        // must encode into exactly these four bytes. ByteBuffer reads them big-endian: bytes 00 00
        // 01 02 give the id 258.
        byte[] buffer = new byte[4];
        encoder.accept(buffer, 0);
        return ByteBuffer.wrap(buffer).getInt();
    }

    /**
     * Each handle toClassic rebuilds the classic handle from its numeric id alone, so two evolved
     * handles of one kind with equal encodings give equal classic ids.
     */
    @Override
    public FederateHandle toClassic(hla.rti1516e.FederateHandle evolved) {
        return HandleHelper.makeFederateHandle(id(evolved::encode));
    }

    @Override
    public ObjectClassHandle toClassic(hla.rti1516e.ObjectClassHandle evolved) {
        return HandleHelper.makeObjectClassHandle(id(evolved::encode));
    }

    @Override
    public ObjectInstanceHandle toClassic(hla.rti1516e.ObjectInstanceHandle evolved) {
        return HandleHelper.makeObjectInstanceHandle(id(evolved::encode));
    }

    @Override
    public AttributeHandle toClassic(hla.rti1516e.AttributeHandle evolved) {
        return HandleHelper.makeAttributeHandle(id(evolved::encode));
    }

    @Override
    public InteractionClassHandle toClassic(hla.rti1516e.InteractionClassHandle evolved) {
        return HandleHelper.makeInteractionClassHandle(id(evolved::encode));
    }

    public ParameterHandle toClassic(hla.rti1516e.ParameterHandle evolved) {
        return HandleHelper.makeParameterHandle(id(evolved::encode));
    }

    public DimensionHandle toClassic(hla.rti1516e.DimensionHandle evolved) {
        return HandleHelper.makeDimensionHandle(id(evolved::encode));
    }

    public RegionHandle toClassic(hla.rti1516e.RegionHandle evolved) {
        return HandleHelper.makeRegionHandle(id(evolved::encode));
    }

    @Override
    public MessageRetractionHandle toClassic(hla.rti1516e.MessageRetractionHandle evolved) {
        return HandleHelper.makeMessageRetractionHandle(id(evolved::encode));
    }

    /**
     * Each handle toEvolved wraps HandleHelper's externalized form of the classic handle in an
     * EvolvedHandle, together with the 1516e interface type that it is returned as.
     */
    public hla.rti1516e.FederateHandle toEvolved(FederateHandle classic) {
        return new EvolvedHandle(hla.rti1516e.FederateHandle.class, HandleHelper.externalizeFederateHandle(classic));
    }

    public hla.rti1516e.ObjectClassHandle toEvolved(ObjectClassHandle classic) {
        return new EvolvedHandle(hla.rti1516e.ObjectClassHandle.class, HandleHelper.externalizeObjectClassHandle(classic));
    }

    public hla.rti1516e.ObjectInstanceHandle toEvolved(ObjectInstanceHandle classic) {
        return new EvolvedHandle(hla.rti1516e.ObjectInstanceHandle.class, HandleHelper.externalizeObjectInstanceHandle(classic));
    }

    public hla.rti1516e.AttributeHandle toEvolved(AttributeHandle classic) {
        return new EvolvedHandle(hla.rti1516e.AttributeHandle.class, HandleHelper.externalizeAttributeHandle(classic));
    }

    public hla.rti1516e.InteractionClassHandle toEvolved(InteractionClassHandle classic) {
        return new EvolvedHandle(hla.rti1516e.InteractionClassHandle.class, HandleHelper.externalizeInteractionClassHandle(classic));
    }

    public hla.rti1516e.ParameterHandle toEvolved(ParameterHandle classic) {
        return new EvolvedHandle(hla.rti1516e.ParameterHandle.class, HandleHelper.externalizeParameterHandle(classic));
    }

    public hla.rti1516e.DimensionHandle toEvolved(DimensionHandle classic) {
        return new EvolvedHandle(hla.rti1516e.DimensionHandle.class, HandleHelper.externalizeDimensionHandle(classic));
    }

    public hla.rti1516e.RegionHandle toEvolved(RegionHandle classic) {
        return new EvolvedHandle(hla.rti1516e.RegionHandle.class, HandleHelper.externalizeRegionHandle(classic));
    }

    public hla.rti1516e.MessageRetractionHandle toEvolved(MessageRetractionHandle classic) {
        // Retraction handles go through externalizeReceiverMessageRetractionHandle rather than a
        // plain externalize method like the other kinds.
        return new EvolvedHandle(hla.rti1516e.MessageRetractionHandle.class, HandleHelper.externalizeReceiverMessageRetractionHandle(classic));
    }

    // Sets, maps and lists

    @Override
    public AttributeHandleSet toClassic(hla.rti1516e.AttributeHandleSet evolved) {
        // The result comes from HandleHelper, not from an RTI factory, so this direction needs no
        // connection; an empty evolved set gives an empty classic set.
        AttributeHandleSet classic = HandleHelper.makeAttributeHandleSet();
        for (hla.rti1516e.AttributeHandle handle : evolved) {
            classic.add(toClassic(handle));
        }
        return classic;
    }

    public DimensionHandleSet toClassic(hla.rti1516e.DimensionHandleSet evolved) {
        DimensionHandleSet classic = HandleHelper.makeDimensionHandleSet();
        for (hla.rti1516e.DimensionHandle handle : evolved) {
            classic.add(toClassic(handle));
        }
        return classic;
    }

    @Override
    public RegionHandleSet toClassic(hla.rti1516e.RegionHandleSet evolved) {
        RegionHandleSet classic = HandleHelper.makeRegionHandleSet();
        for (hla.rti1516e.RegionHandle handle : evolved) {
            classic.add(toClassic(handle));
        }
        return classic;
    }

    @Override
    public AttributeHandleValueMap toClassic(hla.rti1516e.AttributeHandleValueMap evolved) {
        // Only the keys are converted. The value byte arrays go into the new map as they are,
        // without being copied here, so a change to one array shows in both maps.
        AttributeHandleValueMap classic = HandleHelper.makeAttributeHandleValueMap();
        for (Map.Entry<hla.rti1516e.AttributeHandle, byte[]> entry : evolved.entrySet()) {
            classic.put(toClassic(entry.getKey()), entry.getValue());
        }
        return classic;
    }

    @Override
    public ParameterHandleValueMap toClassic(hla.rti1516e.ParameterHandleValueMap evolved) {
        ParameterHandleValueMap classic = HandleHelper.makeParameterHandleValueMap();
        for (Map.Entry<hla.rti1516e.ParameterHandle, byte[]> entry : evolved.entrySet()) {
            classic.put(toClassic(entry.getKey()), entry.getValue());
        }
        return classic;
    }

    public hla.rti1516e.FederateHandleSet toEvolved(FederateHandleSet classic) throws NotConnected, FederateNotExecutionMember {
        // The classic sets are iterated as raw Objects and cast one element at a time, so an
        // element of another type raises a ClassCastException. Creating the set from the
        // ambassador's factory can itself throw NotConnected or FederateNotExecutionMember.
        hla.rti1516e.FederateHandleSet evolved = _rtiAmbassador.getFederateHandleSetFactory().create();
        for (Object handle : classic) {
            evolved.add(toEvolved((FederateHandle) handle));
        }
        return evolved;
    }

    public hla.rti1516e.AttributeHandleSet toEvolved(AttributeHandleSet classic) throws NotConnected, FederateNotExecutionMember {
        hla.rti1516e.AttributeHandleSet evolved = _rtiAmbassador.getAttributeHandleSetFactory().create();
        for (Object handle : classic) {
            evolved.add(toEvolved((AttributeHandle) handle));
        }
        return evolved;
    }

    public hla.rti1516e.DimensionHandleSet toEvolved(DimensionHandleSet classic) throws NotConnected, FederateNotExecutionMember {
        hla.rti1516e.DimensionHandleSet evolved = _rtiAmbassador.getDimensionHandleSetFactory().create();
        for (Object handle : classic) {
            evolved.add(toEvolved((DimensionHandle) handle));
        }
        return evolved;
    }

    public hla.rti1516e.RegionHandleSet toEvolved(RegionHandleSet classic) throws NotConnected, FederateNotExecutionMember {
        hla.rti1516e.RegionHandleSet evolved = _rtiAmbassador.getRegionHandleSetFactory().create();
        for (Object handle : classic) {
            evolved.add(toEvolved((RegionHandle) handle));
        }
        return evolved;
    }

    public hla.rti1516e.AttributeHandleValueMap toEvolved(AttributeHandleValueMap classic) throws NotConnected, FederateNotExecutionMember {
        // The evolved map is created with the classic map's size. The values are cast to byte[]
        // and passed on without copying.
        hla.rti1516e.AttributeHandleValueMap evolved = _rtiAmbassador.getAttributeHandleValueMapFactory().create(classic.size());
        for (Object entry : classic.entrySet()) {
            evolved.put(toEvolved((AttributeHandle) ((Map.Entry) entry).getKey()), (byte[]) ((Map.Entry) entry).getValue());
        }
        return evolved;
    }

    public hla.rti1516e.ParameterHandleValueMap toEvolved(ParameterHandleValueMap classic) throws NotConnected, FederateNotExecutionMember {
        hla.rti1516e.ParameterHandleValueMap evolved = _rtiAmbassador.getParameterHandleValueMapFactory().create(classic.size());
        for (Object entry : classic.entrySet()) {
            evolved.put(toEvolved((ParameterHandle) ((Map.Entry) entry).getKey()), (byte[]) ((Map.Entry) entry).getValue());
        }
        return evolved;
    }

    public hla.rti1516e.AttributeSetRegionSetPairList toEvolved(AttributeSetRegionSetPairList classic) throws NotConnected, FederateNotExecutionMember {
        // Each association becomes a new 1516e association whose attribute set and region set are
        // converted separately through the set overloads above, in the classic list's order.
        hla.rti1516e.AttributeSetRegionSetPairList evolved = _rtiAmbassador.getAttributeSetRegionSetPairListFactory().create(classic.size());
        for (Object pair : classic) {
            AttributeRegionAssociation association = (AttributeRegionAssociation) pair;
            evolved.add(new hla.rti1516e.AttributeRegionAssociation(toEvolved(association.ahset), toEvolved(association.rhset)));
        }
        return evolved;
    }

    // Values

    public RangeBounds toClassic(hla.rti1516e.RangeBounds evolved) {
        // Lower and upper bounds are copied field by field, with no range check.
        return new RangeBounds(evolved.lower, evolved.upper);
    }

    public hla.rti1516e.RangeBounds toEvolved(RangeBounds classic) {
        return new hla.rti1516e.RangeBounds(classic.lower, classic.upper);
    }

    public MessageRetractionReturn toClassic(hla.rti1516e.MessageRetractionReturn evolved) {
        // The handle is converted only when the RTI marks it valid; otherwise the classic return
        // carries null, and the invalid handle is never encoded.
        return new MessageRetractionReturn(evolved.retractionHandleIsValid,
                evolved.retractionHandleIsValid ? toClassic(evolved.handle) : null);
    }

    @Override
    public FederateHandleSaveStatusPair[] toClassic(hla.rti1516e.FederateHandleSaveStatusPair[] evolved) {
        // Keeps the array's length and order. Each status maps to the classic SaveStatus constant
        // of the same name, so a 1516e status without one ends the whole conversion with an
        // IllegalArgumentException.
        FederateHandleSaveStatusPair[] classic = new FederateHandleSaveStatusPair[evolved.length];
        for (int i = 0; i < evolved.length; i++) {
            classic[i] = new FederateHandleSaveStatusPair(toClassic(evolved[i].handle), constant(SaveStatus.class, evolved[i].status));
        }
        return classic;
    }

    /**
     * A classic federate knows the federates by their handles in the running federation, so each
     * status carries the handle after the restore.
     */
    @Override
    public FederateHandleRestoreStatusPair[] toClassic(hla.rti1516e.FederateRestoreStatus[] evolved) {
        FederateHandleRestoreStatusPair[] classic = new FederateHandleRestoreStatusPair[evolved.length];
        for (int i = 0; i < evolved.length; i++) {
            classic[i] = new FederateHandleRestoreStatusPair(toClassic(evolved[i].postRestoreHandle), constant(RestoreStatus.class, evolved[i].status));
        }
        return classic;
    }

    // Enumerations: the classic constants are public static fields with the 1516e names

    private static <T> T constant(Class<T> classicType, Enum<?> evolved) {
        // getField finds only public fields, and get(null) reads a static one: a 1516e
        // OrderType.RECEIVE becomes the value of the classic field OrderType.RECEIVE. A name with
        // no such field becomes an IllegalArgumentException naming the classic type and the 1516e
        // constant, and a field of another type fails the cast.
        try {
            return classicType.cast(classicType.getField(evolved.name()).get(null));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No classic " + classicType.getSimpleName() + " " + evolved, e);
        }
    }

    @Override
    public OrderType toClassic(hla.rti1516e.OrderType evolved) {
        return constant(OrderType.class, evolved);
    }

    @Override
    public SynchronizationPointFailureReason toClassic(hla.rti1516e.SynchronizationPointFailureReason evolved) {
        return constant(SynchronizationPointFailureReason.class, evolved);
    }

    @Override
    public SaveFailureReason toClassic(hla.rti1516e.SaveFailureReason evolved) {
        return constant(SaveFailureReason.class, evolved);
    }

    @Override
    public RestoreFailureReason toClassic(hla.rti1516e.RestoreFailureReason evolved) {
        return constant(RestoreFailureReason.class, evolved);
    }

    public hla.rti1516e.OrderType toEvolved(OrderType classic) {
        // This direction relies on the classic constant's toString giving the 1516e enum name;
        // text that names no constant makes valueOf throw an IllegalArgumentException.
        return hla.rti1516e.OrderType.valueOf(classic.toString());
    }

    public hla.rti1516e.ServiceGroup toEvolved(ServiceGroup classic) {
        return hla.rti1516e.ServiceGroup.valueOf(classic.toString());
    }

    public hla.rti1516e.ResignAction toEvolved(ResignAction classic) {
        return hla.rti1516e.ResignAction.valueOf(classic.toString());
    }

    /**
     * A classic federate knows the two standard transports only.
     */
    @Override
    public TransportationType toClassic(TransportationTypeHandle evolved) {
        // Only equality with the cached best-effort handle is tested, so every other handle,
        // including any non-standard transport, comes out as HLA_RELIABLE.
        return evolved.equals(_hlaBestEffortTransportationType) ? TransportationType.HLA_BEST_EFFORT : TransportationType.HLA_RELIABLE;
    }

    public TransportationTypeHandle toEvolved(TransportationType classic) throws InvalidTransportationType {
        if (classic == TransportationType.HLA_RELIABLE) {
            return _hlaReliableTransportationType;
        }
        if (classic == TransportationType.HLA_BEST_EFFORT) {
            return _hlaBestEffortTransportationType;
        }
        // Any other classic value is rejected, null included; String.valueOf turns a null into the
        // text null in the message.
        throw new InvalidTransportationType(String.valueOf(classic));
    }

    // Times

    private static byte[] encoded(int length, ObjIntConsumer<byte[]> encoder) {
        // The buffer is sized by the value's own encodedLength, and the encoder fills it from
        // offset 0, so the whole buffer is the encoding handed to the other side's decoder.
        byte[] buffer = new byte[length];
        encoder.accept(buffer, 0);
        return buffer;
    }

    @Override
    public LogicalTime toClassic(hla.rti1516e.LogicalTime evolved) {
        try {
            // A decode failure here becomes an unchecked IllegalArgumentException that keeps the
            // message and the cause. The interval conversion below throws the checked 1516e
            // RTIinternalError with the message alone.
            return _timeFactory.decode(encoded(evolved.encodedLength(), evolved::encode), 0);
        } catch (CouldNotDecode e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public LogicalTimeInterval toClassic(hla.rti1516e.LogicalTimeInterval evolved) throws RTIinternalError {
        try {
            return _intervalFactory.decode(encoded(evolved.encodedLength(), evolved::encode), 0);
        } catch (CouldNotDecode e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    public TimeQueryReturn toClassic(hla.rti1516e.TimeQueryReturn evolved) {
        // The time is converted only when it is valid, so an invalid time is never decoded.
        return new TimeQueryReturn(evolved.timeIsValid, evolved.timeIsValid ? toClassic(evolved.time) : null);
    }

    public hla.rti1516e.LogicalTime toEvolved(LogicalTime classic) throws NotConnected, FederateNotExecutionMember, RTIinternalError {
        try {
            // Decoded by the factory that the ambassador returns at call time, not by the one
            // cached in _evolvedTimeFactory; a decode failure loses its cause and keeps only the
            // message.
            return _rtiAmbassador.getTimeFactory().decodeTime(encoded(classic.encodedLength(), classic::encode), 0);
        } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    public hla.rti1516e.LogicalTimeInterval toEvolved(LogicalTimeInterval classic) throws NotConnected, FederateNotExecutionMember, RTIinternalError {
        try {
            return _rtiAmbassador.getTimeFactory().decodeInterval(encoded(classic.encodedLength(), classic::encode), 0);
        } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
            throw new RTIinternalError(e.getMessage());
        }
    }
}
