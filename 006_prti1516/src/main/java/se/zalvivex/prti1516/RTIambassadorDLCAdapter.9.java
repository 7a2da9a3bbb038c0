package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.ParameterHandle;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TransportationType;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.NotConnected;

/**
 * This RTIambassador implementation wraps the evolved RTIambassador implementation and translates classic concepts to
 * evolved concepts and translates back evolved concepts to classic concepts.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {

	/**
	 * This field supplies the MOM name conversion used when looking up attribute handles.
	 */
	private final ClassicConverter _classicConverter;

	/**
	 * This is the evolved ambassador every call is forwarded to. It must be set before any method
	 * is used; a null here raises NullPointerException, which none of the catch blocks convert.
	 */
	protected RTIambassador _realRTIambassador;

	/**
	 * Classic handles and the attribute/region pair list are converted to evolved form; the update
	 * tag bytes are forwarded unchanged.
	 */
	@Override
	public void requestAttributeValueUpdateWithRegions(ObjectClassHandle theClass,
			AttributeSetRegionSetPairList theSet, byte[] updateTag) throws
			ObjectClassNotDefined,
			AttributeNotDefined,
			InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext,
			FederateNotExecutionMember,
			SaveInProgress,
			RestoreInProgress,
			RTIinternalError {
		try {
			// Each evolved checked exception the wrapped call declares must be caught and rethrown
			// as a classic one. Java rejects any checked exception that is neither caught nor in
			// the classic throws clause, so a new evolved exception on the call needs a new catch
			// block.
			_realRTIambassador.requestAttributeValueUpdateWithRegions(
					toEvolved(theClass),
						toEvolved(theSet),
						updateTag);
		}
		catch (hla.rti1516e.exceptions.InvalidRegionContext invalidRegionContext) {
			throw ClassicExceptionConverter.toClassic(invalidRegionContext);
		} catch (hla.rti1516e.exceptions.RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
			throw ClassicExceptionConverter.toClassic(regionNotCreatedByThisFederate);
		} catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
			throw ClassicExceptionConverter.toClassic(invalidRegion);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			// NotConnected has no classic counterpart in this throws clause. Since throw must use
			// a type the signature allows, ClassicExceptionConverter.toClassic for it returns a
			// type compatible with the declared classic exceptions.
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	//
	// Now the look up methods required by ambassador
	//
	@Override
	public ObjectClassHandle getObjectClassHandle(String theName)
			throws NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The name is passed unconverted and only the resulting evolved handle is translated
			// back to classic.
			return toClassic(_realRTIambassador.getObjectClassHandle(theName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getObjectClassName(ObjectClassHandle theHandle)
			throws InvalidObjectClassHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The class name returned by the evolved ambassador is passed on without conversion.
			// Only interaction class names get a classic conversion on output.
			return _realRTIambassador.getObjectClassName(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass,
												String theName)
			throws InvalidObjectClassHandle,
			NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The cast needs the passed classic handle object to also implement the evolved
			// ObjectClassHandle interface. A ClassCastException is not among the caught types, so
			// it reaches the caller unconverted. The attribute name is rewritten by the MOM
			// converter before lookup. Object class, parameter and dimension names are passed
			// through as given.
			String convertedName = _classicConverter._classicMomConverter.convertAttributeNameToEvolved(
					(hla.rti1516e.ObjectClassHandle) whichClass, theName);
			return toClassic(_realRTIambassador.getAttributeHandle(
					toEvolved(whichClass),
					convertedName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getAttributeName(ObjectClassHandle whichClass,
									AttributeHandle theHandle)
			throws InvalidObjectClassHandle,
			InvalidAttributeHandle,
			AttributeNotDefined,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The attribute name comes back as the evolved ambassador gives it. No reverse MOM
			// conversion is applied, unlike the name conversion in getAttributeHandle.
			return _realRTIambassador.getAttributeName(toEvolved(whichClass), toEvolved(theHandle));
	}
		catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.InvalidAttributeHandle invalidAttributeHandle) {
			throw ClassicExceptionConverter.toClassic(invalidAttributeHandle);
		} catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public InteractionClassHandle getInteractionClassHandle(String theName)
			throws NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Interaction names are converted to evolved form before lookup.
			// getInteractionClassName applies the reverse conversion on output, so changing one
			// side alone changes which returned names can be looked up again.
			String convertedName = convertInteractionNameToEvolved(theName);
			return toClassic(_realRTIambassador.getInteractionClassHandle(
					convertedName));
		}

		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getInteractionClassName(InteractionClassHandle theHandle)
			throws InvalidInteractionClassHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			String interactionClassName = _realRTIambassador.getInteractionClassName(
					toEvolved(theHandle));
			// The evolved name is turned back into classic form before it is returned. This keeps
			// it consistent with the input conversion in getInteractionClassHandle.
			return ClassicConverter.convertInteractionNameToClassic(interactionClassName);
		}
		catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ParameterHandle getParameterHandle(InteractionClassHandle whichClass,
												String theName)
			throws InvalidInteractionClassHandle,
			NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Parameter names are forwarded unconverted, unlike interaction class names.
			return toClassic(_realRTIambassador.getParameterHandle(
					toEvolved(whichClass),
					theName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getParameterName(InteractionClassHandle whichClass,
										ParameterHandle theHandle)
			throws InvalidInteractionClassHandle,
			InvalidParameterHandle,
			InteractionParameterNotDefined,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The returned parameter name is passed through without conversion.
			return _realRTIambassador.getParameterName(toEvolved(whichClass), toEvolved(theHandle));
	}
		catch (hla.rti1516e.exceptions.InteractionParameterNotDefined interactionParameterNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionParameterNotDefined);
		} catch (hla.rti1516e.exceptions.InvalidParameterHandle invalidParameterHandle) {
			throw ClassicExceptionConverter.toClassic(invalidParameterHandle);
		} catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ObjectInstanceHandle getObjectInstanceHandle(String theName)
			throws ObjectInstanceNotKnown,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// Instance names need no translation; only the handle is converted.
			return toClassic(_realRTIambassador.getObjectInstanceHandle(theName));
		}
		catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getObjectInstanceName(ObjectInstanceHandle theHandle)
			throws ObjectInstanceNotKnown,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The returned instance name is not converted.
			return _realRTIambassador.getObjectInstanceName(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public DimensionHandle getDimensionHandle(String theName)
			throws NameNotFound,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The dimension name is passed through unchanged; only the handle result is converted.
			return toClassic(_realRTIambassador.getDimensionHandle(theName));
		}
		catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
			throw ClassicExceptionConverter.toClassic(nameNotFound);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public String getDimensionName(DimensionHandle theHandle)
			throws InvalidDimensionHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The dimension name is returned unchanged.
			return _realRTIambassador.getDimensionName(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.InvalidDimensionHandle invalidDimensionHandle) {
			throw ClassicExceptionConverter.toClassic(invalidDimensionHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public long getDimensionUpperBound(DimensionHandle theHandle)
			throws InvalidDimensionHandle,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The upper bound is returned as the evolved call gives it, with no conversion of the
			// long value.
			return _realRTIambassador.getDimensionUpperBound(toEvolved(theHandle));
		}
		catch (hla.rti1516e.exceptions.InvalidDimensionHandle invalidDimensionHandle) {
			throw ClassicExceptionConverter.toClassic(invalidDimensionHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public DimensionHandleSet getAvailableDimensionsForClassAttribute(
			ObjectClassHandle whichClass,
			AttributeHandle theHandle)
			throws InvalidObjectClassHandle,
			InvalidAttributeHandle,
			AttributeNotDefined,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The evolved dimension set is converted back to a classic DimensionHandleSet before
			// return.
			return toClassic(_realRTIambassador.getAvailableDimensionsForClassAttribute(
					toEvolved(whichClass),
					toEvolved(theHandle)));
		}
		catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.InvalidAttributeHandle invalidAttributeHandle) {
			throw ClassicExceptionConverter.toClassic(invalidAttributeHandle);
		} catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidObjectClassHandle);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle theObject)
			throws ObjectInstanceNotKnown,
			FederateNotExecutionMember, RTIinternalError {
		try {
			// The object handle is converted to evolved form, and the class handle returned is
			// converted back to classic.
			return toClassic(_realRTIambassador.getKnownObjectClassHandle(
					toEvolved(theObject)));
		}
		catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public DimensionHandleSet getAvailableDimensionsForInteractionClass(
			InteractionClassHandle theHandle)
			throws InvalidInteractionClassHandle,
			FederateNotExecutionMember,
			RTIinternalError {
		try {
			// The catch order here differs from the other methods. The evolved exception types are
			// caught separately, and each maps to its own classic type, so the order does not
			// change which conversion runs.
			return toClassic(_realRTIambassador.getAvailableDimensionsForInteractionClass(
					toEvolved(theHandle)));
		}
		catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (hla.rti1516e.exceptions.InvalidInteractionClassHandle invalidInteractionClassHandle) {
			throw ClassicExceptionConverter.toClassic(invalidInteractionClassHandle);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public TransportationType getTransportationType(String transportationName)
			throws hla.rti1516.InvalidTransportationName,
			FederateNotExecutionMember,
			RTIinternalError {
		try {
		// The classic getTransportationType is served by the evolved getTransportationTypeHandle.
		// The evolved InvalidTransportationName is caught here, while the classic one is named
		// fully qualified in the throws clause.
		return toClassic(_realRTIambassador.getTransportationTypeHandle(transportationName));
		} catch (InvalidTransportationName invalidTransportationName) {
			throw ClassicExceptionConverter.toClassic(invalidTransportationName);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}
}
