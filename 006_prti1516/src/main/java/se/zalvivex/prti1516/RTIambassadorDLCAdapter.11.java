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
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassHandleFactory;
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
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionHandleSetFactory;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TransportationType;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.NotConnected;

import se.zalvivex.prti1516e.handles.HandleHelper;

/**
 * Adapter that exposes the classic RTI ambassador interface on top of the evolved one.
 * The factory accessors and the conversions between classic and evolved handles, times,
 * ranges and data maps delegate to the shared converter.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {
	/**
	 * The handle factories are stored once and the same instance is returned on every call. Being
	 * final, they must be assigned during construction.
	 */
	private final ObjectClassHandleFactory _objectClassHandleFactory;
	private final ObjectInstanceHandleFactory _objectInstanceHandleFactory;

	private final InteractionClassHandleFactory _interactionClassHandleFactory;

	private final AttributeHandleFactory _attributeHandleFactory;

	private final ParameterHandleFactory _parameterHandleFactory;

	private final DimensionHandleFactory _dimensionHandleFactory;

	private final FederateHandleFactory _federateHandleFactory;

	/**
	 * All handle, time, range and data-map conversions go through this single converter. Its
	 * native time type setting is shared by every conversion made through this adapter.
	 */
	private final ClassicConverter _classicConverter;
	/**
	 * This is the evolved ambassador every service call is forwarded to. It is protected and not
	 * final, so subclasses can read or replace it.
	 */
	protected RTIambassador _realRTIambassador;


	@Override
	public long normalizeServiceGroup(ServiceGroup group) throws InvalidServiceGroup, FederateNotExecutionMember, RTIinternalError {
		try {
			// Each evolved exception is caught by its own type and rethrown as the classic
			// counterpart built by ClassicExceptionConverter. NotConnected has no slot in the
			// classic throws clause, so it is converted as well and must not be allowed to escape
			// unchanged.
			return _realRTIambassador.normalizeServiceGroup(toEvolved(group));
		} catch (hla.rti1516e.exceptions.InvalidServiceGroup e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (NotConnected e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public boolean evokeCallback(double seconds) throws FederateNotExecutionMember, RTIinternalError {
		try {
			// The classic signature has no CallNotAllowedFromWithinCallback, so calling this from
			// inside a callback surfaces as whatever classic exception the converter builds for
			// it.
			return _realRTIambassador.evokeCallback(seconds);
		} catch (CallNotAllowedFromWithinCallback e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public boolean evokeMultipleCallbacks(double minimumTime, double maximumTime) throws FederateNotExecutionMember, RTIinternalError {
		try {
			return _realRTIambassador.evokeMultipleCallbacks(minimumTime, maximumTime);
		} catch (CallNotAllowedFromWithinCallback e) {
			throw ClassicExceptionConverter.toClassic(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError e) {
			throw ClassicExceptionConverter.toClassic(e);
		}
	}

	@Override
	public void enableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Only SaveInProgress, RestoreInProgress and RTIinternalError are translated here; the
			// classic FederateNotExecutionMember in the throws clause is never raised by this
			// method itself.
			_realRTIambassador.enableCallbacks();
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}

	}

	@Override
	public void disableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.disableCallbacks();
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember {
		return _attributeHandleFactory;
	}

	@Override
	public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember {
		// Every call returns a new anonymous factory, unlike the handle factories, which are the
		// same stored instance each time. Callers should not compare set factories by identity.
		return new AttributeHandleSetFactory() {
			@Override
			public AttributeHandleSet create() {
				return HandleHelper.makeAttributeHandleSet();
			}
		};
	}

	@Override
	public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember {
		return new AttributeHandleValueMapFactory() {
			@Override
			public AttributeHandleValueMap create(int size) {
				// The requested size is not passed on to the helper; every call yields a map from
				// HandleHelper.makeAttributeHandleValueMap regardless of the value given.
				return HandleHelper.makeAttributeHandleValueMap();
			}
		};
	}

	@Override
	public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember {
		return new AttributeSetRegionSetPairListFactory() {
			@Override
			public AttributeSetRegionSetPairList create(int size) {
				// As with the value map factory, the size argument is not passed on to the helper.
				return HandleHelper.makeAttributeSetRegionSetPairList();
			}
		};
	}

	@Override
	public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember {
		return _dimensionHandleFactory;
	}

	@Override
	public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember {
		return new DimensionHandleSetFactory() {
			@Override
			public DimensionHandleSet create() {
				return HandleHelper.makeDimensionHandleSet();
			}
		};
	}

	@Override
	public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember {
		return _federateHandleFactory;
	}

	@Override
	public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember {
		return new FederateHandleSetFactory() {
			@Override
			public FederateHandleSet create() {
				return HandleHelper.makeFederateHandleSet();
			}
		};
	}

	@Override
	public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember {
		return _interactionClassHandleFactory;
	}

	@Override
	public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember {
		return _objectClassHandleFactory;
	}

	@Override
	public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember {
		return _objectInstanceHandleFactory;
	}

	@Override
	public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember {
		return _parameterHandleFactory;
	}

	@Override
	public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember {
		return new ParameterHandleValueMapFactory() {
			@Override
			public ParameterHandleValueMap create(int size) {
				// The size argument is not passed on; each call returns a map from
				// HandleHelper.makeParameterHandleValueMap.
				return HandleHelper.makeParameterHandleValueMap();
			}
		};
	}

	@Override
	public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember {
		return new RegionHandleSetFactory() {
			@Override
			public RegionHandleSet create() {
				return HandleHelper.makeRegionHandleSet();
			}
		};
	}

	@Override
	public String getHLAversion() {
		// The version string comes straight from the evolved ambassador, so it reports the evolved
		// RTI's version rather than a classic one.
		return _realRTIambassador.getHLAversion();
	}

	@Override
	public String getTimeImplementationName() throws FederateNotExecutionMember {
		// This reads the converter's field directly and never asks the RTI. The value is whatever
		// setNativeTimeType last stored.
		return _classicConverter._nativeTimeType;
	}


	/**
	 * The public toClassic methods are reachable from outside subclasses of this adapter. The
	 * protected ones are meant only for service methods within the class hierarchy.
	 */
	public FederateHandle toClassic(hla.rti1516e.FederateHandle federateHandle) {
		return _classicConverter.toClassic(federateHandle);
	}


	public ObjectClassHandle toClassic(hla.rti1516e.ObjectClassHandle objectClassHandle) {
		return _classicConverter.toClassic(objectClassHandle);
	}

	protected hla.rti1516e.ObjectClassHandle toEvolved(ObjectClassHandle objectClassHandle) {
		return _classicConverter.toEvolved(objectClassHandle);
	}

	public ObjectInstanceHandle toClassic(hla.rti1516e.ObjectInstanceHandle objectInstanceHandle) {
		return _classicConverter.toClassic(objectInstanceHandle);
	}

	protected hla.rti1516e.ObjectInstanceHandle toEvolved(ObjectInstanceHandle objectInstanceHandle) {
		return _classicConverter.toEvolved(objectInstanceHandle);
	}

	public AttributeHandle toClassic(hla.rti1516e.AttributeHandle attributeHandle) {
		return _classicConverter.toClassic(attributeHandle);
	}

	/**
	 * This is what getTimeImplementationName reports, so setting it changes that answer for every
	 * caller sharing this converter.
	 */
	public void setNativeTimeType(String nativeTimeType) {
		_classicConverter.setNativeTimeType(nativeTimeType);
	}

	protected hla.rti1516e.AttributeHandle toEvolved(AttributeHandle attributeHandle) {
		return _classicConverter.toEvolved(attributeHandle);
	}

	public InteractionClassHandle toClassic(hla.rti1516e.InteractionClassHandle interactionClassHandle) {
		return _classicConverter.toClassic(interactionClassHandle);
	}

	protected hla.rti1516e.InteractionClassHandle toEvolved(InteractionClassHandle interactionClassHandle) {
		return _classicConverter.toEvolved(interactionClassHandle);
	}

	protected ParameterHandle toClassic(hla.rti1516e.ParameterHandle parameterHandle) {
		return _classicConverter.toClassic(parameterHandle);
	}

	protected hla.rti1516e.DimensionHandle toEvolved(DimensionHandle dimensionHandle) {
		return _classicConverter.toEvolved(dimensionHandle);
	}

	protected hla.rti1516e.RangeBounds toEvolved(RangeBounds rangeBounds) {
		return _classicConverter.toEvolved(rangeBounds);
	}

	protected RangeBounds toClassic(hla.rti1516e.RangeBounds rangeBounds) {
		return _classicConverter.toClassic(rangeBounds);
	}

	protected hla.rti1516e.ParameterHandle toEvolved(ParameterHandle parameterHandle) {
		return _classicConverter.toEvolved(parameterHandle);
	}

	protected DimensionHandle toClassic(hla.rti1516e.DimensionHandle dimensionHandle) {
		return _classicConverter.toClassic(dimensionHandle);
	}

	protected RegionHandle toClassic(hla.rti1516e.RegionHandle regionHandle) {
		return _classicConverter.toClassic(regionHandle);
	}

	protected hla.rti1516e.RegionHandle toEvolved(RegionHandle regionHandle) {
		return _classicConverter.toEvolved(regionHandle);
	}

	public MessageRetractionHandle toClassic(hla.rti1516e.MessageRetractionHandle retractionHandle) {
		return _classicConverter.toClassic(retractionHandle);
	}

	protected MessageRetractionReturn toClassic(hla.rti1516e.MessageRetractionReturn retractionReturn) {
		return _classicConverter.toClassic(retractionReturn);
	}

	protected hla.rti1516e.MessageRetractionHandle toEvolved(MessageRetractionHandle retractionHandle) {
		return _classicConverter.toEvolved(retractionHandle);
	}

	protected hla.rti1516e.OrderType toEvolved(OrderType orderType) {
		return _classicConverter.toEvolved(orderType);
	}

	public OrderType toClassic(hla.rti1516e.OrderType orderType) {
		return _classicConverter.toClassic(orderType);
	}

	public TransportationType toClassic(TransportationTypeHandle transportationTypeHandle) {
		return _classicConverter.toClassic(transportationTypeHandle);
	}

	/**
	 * This throws the classic InvalidTransportationType directly, so no conversion of the
	 * exception is needed by the caller.
	 */
	protected TransportationTypeHandle toEvolved(TransportationType transportationType) throws InvalidTransportationType {
		return _classicConverter.toEvolved(transportationType);
	}

	protected hla.rti1516e.ServiceGroup toEvolved(ServiceGroup serviceGroup) {
		return _classicConverter.toEvolved(serviceGroup);
	}

	public SynchronizationPointFailureReason toClassic(hla.rti1516e.SynchronizationPointFailureReason reason) {
		return _classicConverter.toClassic(reason);
	}

	public SaveFailureReason toClassic(hla.rti1516e.SaveFailureReason reason) {
		return _classicConverter.toClassic(reason);
	}

	public FederateHandleSaveStatusPair[] toClassic(hla.rti1516e.FederateHandleSaveStatusPair[] response) {
		return _classicConverter.toClassic(response);
	}

	public RestoreFailureReason toClassic(hla.rti1516e.RestoreFailureReason reason) {
		return _classicConverter.toClassic(reason);
	}

	public FederateHandleRestoreStatusPair[] toClassic(FederateRestoreStatus[] federateRestoreStatuses) {
		return _classicConverter.toClassic(federateRestoreStatuses);
	}

	public AttributeHandleValueMap toClassic(hla.rti1516e.AttributeHandleValueMap theAttributes) {
		return _classicConverter.toClassic(theAttributes);
	}

	public RegionHandleSet toClassic(hla.rti1516e.RegionHandleSet sentRegions) {
		return _classicConverter.toClassic(sentRegions);
	}

	public ParameterHandleValueMap toClassic(hla.rti1516e.ParameterHandleValueMap theParameters) {
		return _classicConverter.toClassic(theParameters);
	}

	protected ResignAction toEvolved(hla.rti1516.ResignAction resignAction) {
		return _classicConverter.toEvolved(resignAction);
	}

	/**
	 * Set, map and pair-list conversions declare the evolved NotConnected and
	 * FederateNotExecutionMember. A caller must catch and convert them just as the service methods
	 * do.
	 */
	protected hla.rti1516e.FederateHandleSet toEvolved(FederateHandleSet federateHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(federateHandleSet);
	}

	protected hla.rti1516e.AttributeHandleSet toEvolved(AttributeHandleSet attributeHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(attributeHandleSet);
	}

	public AttributeHandleSet toClassic(hla.rti1516e.AttributeHandleSet attributeHandles) {
		return _classicConverter.toClassic(attributeHandles);
	}

	/**
	 * Even this classic-direction conversion can throw evolved exceptions, so it needs the same
	 * catch-and-convert handling as the toEvolved calls.
	 */
	protected DimensionHandleSet toClassic(hla.rti1516e.DimensionHandleSet dimensionHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toClassic(dimensionHandleSet);
	}

	protected hla.rti1516e.DimensionHandleSet toEvolved(DimensionHandleSet dimensionHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(dimensionHandleSet);
	}

	protected hla.rti1516e.RegionHandleSet toEvolved(RegionHandleSet regionHandleSet) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(regionHandleSet);
	}

	protected hla.rti1516e.AttributeHandleValueMap toEvolved(AttributeHandleValueMap attributeValues) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(attributeValues);
	}

	protected hla.rti1516e.ParameterHandleValueMap toEvolved(ParameterHandleValueMap parameterValues) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(parameterValues);
	}

	protected hla.rti1516e.AttributeSetRegionSetPairList toEvolved(AttributeSetRegionSetPairList attributeSetRegionSetPairList) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember {
		return _classicConverter.toEvolved(attributeSetRegionSetPairList);
	}

	protected hla.rti1516e.FederateHandle toEvolved(FederateHandle federateHandle) {
		return _classicConverter.toEvolved(federateHandle);
	}

	/**
	 * Time and interval conversion can fail with NotConnected, FederateNotExecutionMember or
	 * RTIinternalError from the evolved package. Callers on the classic side must translate these
	 * before they leave a classic method.
	 */
	protected hla.rti1516e.LogicalTime toEvolved(LogicalTime theTime) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toEvolved(theTime);
	}

	protected hla.rti1516e.LogicalTimeInterval toEvolved(LogicalTimeInterval interval) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toEvolved(interval);
	}


	public LogicalTime toClassic(hla.rti1516e.LogicalTime theTime) {
		return _classicConverter.toClassic(theTime);
	}

	protected LogicalTimeInterval toClassic(hla.rti1516e.LogicalTimeInterval theTime) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toClassic(theTime);
	}

	/**
	 * A time query result carries a logical time. Converting it can fail with the same evolved
	 * exceptions as toEvolved(LogicalTime).
	 */
	protected TimeQueryReturn toClassic(hla.rti1516e.TimeQueryReturn timeQueryReturn) throws NotConnected, hla.rti1516e.exceptions.FederateNotExecutionMember, hla.rti1516e.exceptions.RTIinternalError {
		return _classicConverter.toClassic(timeQueryReturn);
	}

	/**
	 * Interaction class names are passed through the converter before reaching the evolved RTI.
	 * Callers should pass the classic name here rather than the raw name.
	 */
	protected String convertInteractionNameToEvolved(String theName) {
		return _classicConverter.convertInteractionNameToEvolved(theName);
	}

	/**
	 * The time and interval factories come from the converter, not from the evolved RTI, so they
	 * follow the converter's native time type.
	 */
	public LogicalTimeFactory getTimeFactory() throws FederateNotExecutionMember {
		return _classicConverter.getTimeFactory();
	}

	public LogicalTimeIntervalFactory getIntervalFactory() throws FederateNotExecutionMember {
		return _classicConverter.getIntervalFactory();
	}
}
