package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.IllegalName;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.NotConnected;

/**
 * RTI ambassador adapter whose calls forward to the wrapped evolved RTI
 * ambassador and translate its exceptions to the classic ones.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked
{

	/**
	 * The evolved ambassador that every call forwards to. No method checks it before use, so it
	 * must be set before the first call. While it is null, every method fails with a
	 * NullPointerException instead of a classic exception.
	 */
	protected RTIambassador _realRTIambassador;

	/**
	 * Every method below follows the same pattern. Convert the arguments with toEvolved, call the
	 * evolved service of the same name, and rethrow each evolved exception as its classic
	 * counterpart. The catch list must name every checked exception the evolved method declares,
	 * because the classic throws clause cannot let them through. If an evolved signature gains an
	 * exception, a matching catch is needed or the class no longer compiles.
	 */
	@Override
	public void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			// The toEvolved conversions run inside the try. Anything they throw that is not one of
			// the caught types passes through untranslated.
			_realRTIambassador.publishObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			// The converter's return value is what gets thrown. Its type must therefore be a
			// checked exception in this method's throws clause, or an unchecked one.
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
			// NotConnected exists only on the evolved side and has no classic counterpart in any
			// throws clause here. The same converter call appears in every method, so whatever
			// type it returns must fit all of their throws clauses.
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void unpublishObjectClass(ObjectClassHandle theClass)
			throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			// Unpublishing can fail with OwnershipAcquisitionPending, which publishing never
			// declares. Unpublishing an attribute subset behaves the same way.
			_realRTIambassador.unpublishObjectClass(toEvolved(theClass));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending ownershipAcquisitionPending) {
			throw ClassicExceptionConverter.toClassic(ownershipAcquisitionPending);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
			throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.unpublishObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending ownershipAcquisitionPending) {
			throw ClassicExceptionConverter.toClassic(ownershipAcquisitionPending);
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
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void publishInteractionClass(InteractionClassHandle theInteraction)
			throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		try {
			_realRTIambassador.publishInteractionClass(toEvolved(theInteraction));
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void unpublishInteractionClass(InteractionClassHandle theInteraction)
			throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		try {
			_realRTIambassador.unpublishInteractionClass(toEvolved(theInteraction));
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList,
			boolean active)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			// The classic call folds active and passive subscription into one flag. True maps to
			// the ordinary evolved subscription and false to the passive variant. Both branches
			// share one catch list, so the passive service must declare no checked exception
			// beyond it.
			if (active) {
				_realRTIambassador.subscribeObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
			} else {
				_realRTIambassador.subscribeObjectClassAttributesPassively(toEvolved(theClass),
						toEvolved(attributeList));
			}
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
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void unsubscribeObjectClass(ObjectClassHandle theClass)
			throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.unsubscribeObjectClass(toEvolved(theClass));
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			_realRTIambassador.unsubscribeObjectClassAttributes(toEvolved(theClass), toEvolved(attributeList));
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
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void subscribeInteractionClass(InteractionClassHandle theClass, boolean active)
			throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			// The flag maps the same way as for object classes. Only interaction subscription can
			// fail with FederateServiceInvocationsAreBeingReportedViaMOM, so this is the one
			// method that catches it.
			if (active) {
				_realRTIambassador.subscribeInteractionClass(toEvolved(theClass));
			} else {
				_realRTIambassador.subscribeInteractionClassPassively(toEvolved(theClass));
			}
		} catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM federateServiceInvocationsAreBeingReportedViaMOM) {
			throw ClassicExceptionConverter.toClassic(federateServiceInvocationsAreBeingReportedViaMOM);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void unsubscribeInteractionClass(InteractionClassHandle theClass)
			throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError
	{
		try {
			_realRTIambassador.unsubscribeInteractionClass(toEvolved(theClass));
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public void reserveObjectInstanceName(String theObjectName)
			throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			// The name is passed on unchanged. When this returns, the reservation outcome is not
			// yet known; HLA reports it later through a federate ambassador callback. A name must
			// be reserved this way before it can be given to the two-argument
			// registerObjectInstance.
			_realRTIambassador.reserveObjectInstanceName(theObjectName);
		} catch (hla.rti1516e.exceptions.IllegalName illegalName) {
			throw ClassicExceptionConverter.toClassic(illegalName);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass)
			throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError
	{
		try {
			// The RTI chooses the instance name. The returned evolved handle is converted with
			// toClassic before it reaches the caller.
			return toClassic(_realRTIambassador.registerObjectInstance(toEvolved(theClass)));
		} catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	@Override
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectName)
			throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved,
			ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			// theObjectName must already be reserved, or the call fails with
			// ObjectInstanceNameNotReserved. A name that is already registered fails with
			// ObjectInstanceNameInUse. Only this overload declares either exception.
			return toClassic(_realRTIambassador.registerObjectInstance(toEvolved(theClass), theObjectName));
		} catch (hla.rti1516e.exceptions.ObjectInstanceNameInUse objectInstanceNameInUse) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNameInUse);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNameNotReserved objectInstanceNameNotReserved) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNameNotReserved);
		} catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
		} catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(objectClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}
}
