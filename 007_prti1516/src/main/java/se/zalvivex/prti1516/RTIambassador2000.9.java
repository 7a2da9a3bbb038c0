package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleFactory;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleSetFactory;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeHandleValueMapFactory;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.AttributeSetRegionSetPairListFactory;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleFactory;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.DimensionHandleSetFactory;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleFactory;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateHandleSetFactory;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassHandleFactory;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidServiceGroup;
import hla.rti1516.InvalidTransportationType;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassHandleFactory;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleFactory;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.ParameterHandleValueMapFactory;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionHandleSetFactory;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TransportationType;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.ResignAction;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.NotConnected;

import se.zalvivex.prti1516.a.a;
import se.zalvivex.prti1516e.handles.HandleHelper;

/**
 * Implements the classic 1516 RTIambassador by forwarding each call to the 1516e ambassador in b.
 * Handles and values are converted through k, and every evolved exception is rethrown as its
 * classic counterpart through ClassicExceptionConverter.
 */
public class RTIambassador2000 implements RTIambassador {

    private final ObjectClassHandleFactory d;
    private final ObjectInstanceHandleFactory e;
    private final InteractionClassHandleFactory f;
    private final AttributeHandleFactory g;
    private final ParameterHandleFactory h;
    private final DimensionHandleFactory i;
    private final FederateHandleFactory j;
    protected final a a;

    private final ClassicConverter k;
    /**
     * This field is not final, so every call reads it afresh. Any call made while it is null ends
     * in a NullPointerException.
     */
    protected hla.rti1516e.RTIambassador b;

    @Override
    public RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle)
        throws
        InvalidRegion,
        RegionDoesNotContainSpecifiedDimension,
        hla.rti1516.FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError {
        // NotConnected has no classic counterpart in this method's throws clause. The toClassic
        // overload picked for it must therefore return a declared classic type or an unchecked
        // one, or this method will not compile. The same holds for every wrapper below.
        try {
            // The handles and bounds cross in both directions here. The arguments go through the
            // classic-to-evolved a(...) overloads, and the result comes back through the
            // evolved-to-classic a(RangeBounds) overload.
            return a(b.getRangeBounds(a(regionHandle), a(dimensionHandle)));
        } catch (hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds bounds)
        throws
        InvalidRegion,
        RegionNotCreatedByThisFederate,
        RegionDoesNotContainSpecifiedDimension,
        InvalidRangeBound,
        hla.rti1516.FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError {
        try {
            // The classic bounds are converted before the call. A conversion failure therefore
            // surfaces before b is reached.
            b.setRangeBounds(a(regionHandle), a(dimensionHandle), a(bounds));
        } catch (hla.rti1516e.exceptions.InvalidRangeBound e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle)
        throws hla.rti1516.InvalidFederateHandle, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            // The evolved long is returned as it stands. No conversion is applied to normalized
            // values.
            return b.normalizeFederateHandle(a(federateHandle));
        } catch (InvalidFederateHandle e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup group)
        throws InvalidServiceGroup, hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return b.normalizeServiceGroup(a(group));
        } catch (hla.rti1516e.exceptions.InvalidServiceGroup e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (FederateNotExecutionMember e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (NotConnected e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds)
        throws hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        // The evolved call declares only these two checked exceptions. The classic
        // FederateNotExecutionMember in the throws clause can only come from the converter's
        // mapping.
        try {
            return b.evokeCallback(approximateMinimumTimeInSeconds);
        } catch (CallNotAllowedFromWithinCallback e) {
            // CallNotAllowedFromWithinCallback must map to a classic type declared above, since
            // the classic API has no such exception.
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
        throws hla.rti1516.FederateNotExecutionMember, RTIinternalError {
        try {
            return b.evokeMultipleCallbacks(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
        } catch (CallNotAllowedFromWithinCallback e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void enableCallbacks()
        throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The evolved enableCallbacks declares only these three checked exceptions. If it ever
        // declares another, this method will no longer compile until a matching catch is added.
        try {
            b.enableCallbacks();
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public void disableCallbacks()
        throws hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            b.disableCallbacks();
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw ClassicExceptionConverter.toClassic(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        return g;
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        // The set factory is a method reference, so each call returns a new factory object. Every
        // set comes from HandleHelper rather than from b.
        return HandleHelper::makeAttributeHandleSet;
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        // The capacity hint is dropped. HandleHelper receives no size, so any capacity value,
        // including zero or a negative one, gives the same result.
        return (int capacity) -> HandleHelper.makeAttributeHandleValueMap();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        // The capacity is ignored here too, as with the attribute value map factory.
        return (int capacity) -> HandleHelper.makeAttributeSetRegionSetPairList();
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        return i;
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        return HandleHelper::makeDimensionHandleSet;
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        return j;
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        return HandleHelper::makeFederateHandleSet;
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        return f;
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        return d;
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        return e;
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws hla.rti1516.FederateNotExecutionMember {
        return h;
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws hla.rti1516.FederateNotExecutionMember {
        return (int capacity) -> HandleHelper.makeParameterHandleValueMap();
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws hla.rti1516.FederateNotExecutionMember {
        return HandleHelper::makeRegionHandleSet;
    }

    @Override
    public String getHLAversion() {
        // Returns the version string reported by the evolved ambassador unchanged. It is not
        // translated to a classic form.
        return b.getHLAversion();
    }

    /**
     * Reads the converter's field directly instead of asking b. The result follows whatever
     * setNativeTimeType stored in k.
     */
    public String getTimeImplementationName() throws hla.rti1516.FederateNotExecutionMember {
        return k._nativeTimeType;
    }

    public FederateHandle toClassic(hla.rti1516e.FederateHandle evolved) {
        return k.toClassic(evolved);
    }

    public ObjectClassHandle toClassic(hla.rti1516e.ObjectClassHandle evolved) {
        return k.toClassic(evolved);
    }

    /**
     * The a(...) overloads are chosen by the static type of the argument alone. A classic type
     * converts to evolved and an evolved type converts to classic. Casting an argument to a
     * different declared type silently selects the other direction.
     */
    protected hla.rti1516e.ObjectClassHandle a(ObjectClassHandle handle) {
        return k.toEvolved(handle);
    }

    public ObjectInstanceHandle toClassic(hla.rti1516e.ObjectInstanceHandle evolved) {
        return k.toClassic(evolved);
    }

    protected hla.rti1516e.ObjectInstanceHandle a(ObjectInstanceHandle handle) {
        return k.toEvolved(handle);
    }

    public AttributeHandle toClassic(hla.rti1516e.AttributeHandle evolved) {
        return k.toClassic(evolved);
    }

    /**
     * This delegates to k, so it affects the time conversions done by all the a(...) and toClassic
     * time overloads that go through k.
     */
    public void setNativeTimeType(String nativeTimeType) {
        k.setNativeTimeType(nativeTimeType);
    }

    protected hla.rti1516e.AttributeHandle a(AttributeHandle handle) {
        return k.toEvolved(handle);
    }

    public InteractionClassHandle toClassic(hla.rti1516e.InteractionClassHandle evolved) {
        return k.toClassic(evolved);
    }

    protected hla.rti1516e.InteractionClassHandle a(InteractionClassHandle handle) {
        return k.toEvolved(handle);
    }

    /**
     * Despite sitting among the classic-to-evolved helpers, this overload converts evolved to
     * classic.
     */
    protected ParameterHandle a(hla.rti1516e.ParameterHandle handle) {
        return k.toClassic(handle);
    }

    protected hla.rti1516e.DimensionHandle a(DimensionHandle handle) {
        return k.toEvolved(handle);
    }

    protected hla.rti1516e.RangeBounds a(RangeBounds rangeBounds) {
        return k.toEvolved(rangeBounds);
    }

    protected RangeBounds a(hla.rti1516e.RangeBounds rangeBounds) {
        return k.toClassic(rangeBounds);
    }

    protected hla.rti1516e.ParameterHandle a(ParameterHandle handle) {
        return k.toEvolved(handle);
    }

    protected DimensionHandle a(hla.rti1516e.DimensionHandle handle) {
        return k.toClassic(handle);
    }

    protected RegionHandle a(hla.rti1516e.RegionHandle handle) {
        return k.toClassic(handle);
    }

    protected hla.rti1516e.RegionHandle a(RegionHandle handle) {
        return k.toEvolved(handle);
    }

    public MessageRetractionHandle toClassic(hla.rti1516e.MessageRetractionHandle evolved) {
        return k.toClassic(evolved);
    }

    protected MessageRetractionReturn a(hla.rti1516e.MessageRetractionReturn evolved) {
        return k.toClassic(evolved);
    }

    protected hla.rti1516e.MessageRetractionHandle a(MessageRetractionHandle messageRetractionHandle) {
        return k.toEvolved(messageRetractionHandle);
    }

    protected hla.rti1516e.OrderType a(OrderType orderType) {
        return k.toEvolved(orderType);
    }

    public OrderType toClassic(hla.rti1516e.OrderType evolved) {
        return k.toClassic(evolved);
    }

    public TransportationType toClassic(TransportationTypeHandle evolved) {
        return k.toClassic(evolved);
    }

    /**
     * Unlike the other single-value conversions, this one can fail with the classic
     * InvalidTransportationType. Callers must declare or catch it.
     */
    protected TransportationTypeHandle a(TransportationType transportationType) throws InvalidTransportationType {
        return k.toEvolved(transportationType);
    }

    protected hla.rti1516e.ServiceGroup a(ServiceGroup serviceGroup) {
        return k.toEvolved(serviceGroup);
    }

    public SynchronizationPointFailureReason toClassic(hla.rti1516e.SynchronizationPointFailureReason evolved) {
        return k.toClassic(evolved);
    }

    public SaveFailureReason toClassic(hla.rti1516e.SaveFailureReason evolved) {
        return k.toClassic(evolved);
    }

    public FederateHandleSaveStatusPair[] toClassic(hla.rti1516e.FederateHandleSaveStatusPair[] evolved) {
        return k.toClassic(evolved);
    }

    public RestoreFailureReason toClassic(hla.rti1516e.RestoreFailureReason evolved) {
        return k.toClassic(evolved);
    }

    public FederateHandleRestoreStatusPair[] toClassic(FederateRestoreStatus[] evolved) {
        return k.toClassic(evolved);
    }

    public AttributeHandleValueMap toClassic(hla.rti1516e.AttributeHandleValueMap evolved) {
        return k.toClassic(evolved);
    }

    public RegionHandleSet toClassic(hla.rti1516e.RegionHandleSet evolved) {
        return k.toClassic(evolved);
    }

    public ParameterHandleValueMap toClassic(hla.rti1516e.ParameterHandleValueMap evolved) {
        return k.toClassic(evolved);
    }

    protected ResignAction a(hla.rti1516.ResignAction classic) {
        return k.toEvolved(classic);
    }

    /**
     * The collection conversions declare the evolved NotConnected and FederateNotExecutionMember.
     * A caller running inside a classic method must catch these and convert them, because the
     * classic throws clauses do not list them.
     */
    protected hla.rti1516e.FederateHandleSet a(FederateHandleSet classic)
        throws NotConnected, FederateNotExecutionMember {
        return k.toEvolved(classic);
    }

    protected hla.rti1516e.AttributeHandleSet a(AttributeHandleSet handles)
        throws NotConnected, FederateNotExecutionMember {
        return k.toEvolved(handles);
    }

    public AttributeHandleSet toClassic(hla.rti1516e.AttributeHandleSet evolved) {
        return k.toClassic(evolved);
    }

    /**
     * This overload converts evolved to classic, yet it still declares the evolved exceptions.
     * Callers need the same catch blocks as for the classic-to-evolved direction.
     */
    protected DimensionHandleSet a(hla.rti1516e.DimensionHandleSet evolved)
        throws NotConnected, FederateNotExecutionMember {
        return k.toClassic(evolved);
    }

    protected hla.rti1516e.DimensionHandleSet a(DimensionHandleSet classic)
        throws NotConnected, FederateNotExecutionMember {
        return k.toEvolved(classic);
    }

    protected hla.rti1516e.RegionHandleSet a(RegionHandleSet classic)
        throws NotConnected, FederateNotExecutionMember {
        return k.toEvolved(classic);
    }

    protected hla.rti1516e.AttributeHandleValueMap a(AttributeHandleValueMap classic)
        throws NotConnected, FederateNotExecutionMember {
        return k.toEvolved(classic);
    }

    protected hla.rti1516e.ParameterHandleValueMap a(ParameterHandleValueMap classic)
        throws NotConnected, FederateNotExecutionMember {
        return k.toEvolved(classic);
    }

    protected hla.rti1516e.AttributeSetRegionSetPairList a(AttributeSetRegionSetPairList classic)
        throws NotConnected, FederateNotExecutionMember {
        return k.toEvolved(classic);
    }

    protected hla.rti1516e.FederateHandle a(FederateHandle classic) {
        return k.toEvolved(classic);
    }

    /**
     * The time conversions can also throw the evolved RTIinternalError. A wrapper must catch it
     * alongside NotConnected and FederateNotExecutionMember.
     */
    protected hla.rti1516e.LogicalTime a(LogicalTime time)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return k.toEvolved(time);
    }

    protected hla.rti1516e.LogicalTimeInterval a(LogicalTimeInterval classic)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return k.toEvolved(classic);
    }

    /**
     * Unlike the evolved-to-classic interval and query overloads below, this one declares no
     * checked exceptions.
     */
    public LogicalTime toClassic(hla.rti1516e.LogicalTime evolved) {
        return k.toClassic(evolved);
    }

    protected LogicalTimeInterval a(hla.rti1516e.LogicalTimeInterval evolved)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return k.toClassic(evolved);
    }

    protected TimeQueryReturn a(hla.rti1516e.TimeQueryReturn evolved)
        throws NotConnected, FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
        return k.toClassic(evolved);
    }

    /**
     * Any String argument to a(...) resolves to this overload. So a plain string passed to a(...)
     * is always treated as an interaction name.
     */
    protected String a(String interactionName) {
        return k.convertInteractionNameToEvolved(interactionName);
    }

    public LogicalTimeFactory getTimeFactory() throws hla.rti1516.FederateNotExecutionMember {
        return k.getTimeFactory();
    }

    /**
     * Returns the classic interval factory taken from k. getEvolvedTimeFactory below is the only
     * method here that hands out a 1516e type.
     */
    public LogicalTimeIntervalFactory getIntervalFactory() throws hla.rti1516.FederateNotExecutionMember {
        return k.getIntervalFactory();
    }

    public hla.rti1516e.LogicalTimeFactory getEvolvedTimeFactory() throws hla.rti1516.FederateNotExecutionMember {
        return k.getEvolvedTimeFactory();
    }

}
