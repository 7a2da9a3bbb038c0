package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TransportationType;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.NotConnected;

// Adapts the HLA 1516 ambassador interface to a 1516e ambassador: each operation converts its
// arguments to the evolved types, calls the wrapped ambassador and translates any evolved
// exception back to the classic form.
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {

	/**
	 * Holds the MOM converter used by the untimed sendInteraction to rewrite parameters before
	 * they are converted.
	 */
	private final ClassicConverter _classicConverter;
	/**
	 * Every operation dereferences this field without a check, so it must be set before the first
	 * call. If it is null, the result is an unchecked NullPointerException, which none of the
	 * catch branches translate.
	 */
	protected RTIambassador _realRTIambassador;

	/**
	 * This is the untimed form: no logical time is passed, so there is no retraction handle to
	 * return. The tag bytes are forwarded as the same array.
	 */
	@Override
	public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// Java requires each checked exception of the evolved call to be caught or declared. None
		// of the evolved types are declared here, so every one the wrapped method throws needs its
		// own catch branch. A checked exception added to the evolved signature needs another
		// branch like these.
		try {
			_realRTIambassador.updateAttributeValues(toEvolved(theObject), toEvolved(theAttributes), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
			throw ClassicExceptionConverter.toClassic(attributeNotOwned);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (NotConnected notConnected) {
			// The classic interface has no NotConnected. The converter's result must therefore be
			// unchecked or a type this signature declares. The same call appears in every method,
			// so it has to fit the exceptions all of them declare.
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}

	}

	/**
	 * This is the timed form. The evolved retraction handle is converted back so the caller can
	 * use it later. A rejected time arrives as the classic InvalidLogicalTime.
	 */
	@Override
	public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Arguments are converted before the call, and the result only after a normal return.
			// When the wrapped call throws, the result conversion is skipped and only the
			// exception is translated.
			return toClassic(_realRTIambassador.updateAttributeValues(toEvolved(theObject), toEvolved(theAttributes), userSuppliedTag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
			throw ClassicExceptionConverter.toClassic(invalidLogicalTime);
		} catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
			throw ClassicExceptionConverter.toClassic(attributeNotOwned);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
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
	public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			// Only this untimed overload passes the parameters through the MOM converter before
			// sending. The timed overload below sends theParameters as given. The map returned
			// here, not the caller's map, is what reaches the wrapped ambassador.
			ParameterHandleValueMap fixedParameters = _classicConverter._classicMomConverter.fixParametersForMOM(theInteraction, theParameters);
			_realRTIambassador.sendInteraction(toEvolved(theInteraction), toEvolved(fixedParameters), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished interactionClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotPublished);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined interactionParameterNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionParameterNotDefined);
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

	/**
	 * This is the timed form. Unlike the untimed overload, the parameters are converted directly
	 * and are not rewritten for MOM.
	 */
	@Override
	public MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			return toClassic(_realRTIambassador.sendInteraction(toEvolved(theInteraction), toEvolved(theParameters), userSuppliedTag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
			throw ClassicExceptionConverter.toClassic(invalidLogicalTime);
		} catch (hla.rti1516e.exceptions.InteractionClassNotPublished interactionClassNotPublished) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotPublished);
		} catch (hla.rti1516e.exceptions.InteractionParameterNotDefined interactionParameterNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionParameterNotDefined);
		} catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
			throw ClassicExceptionConverter.toClassic(interactionClassNotDefined);
		} catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
			throw ClassicExceptionConverter.toClassic(saveInProgress);
		} catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
			throw ClassicExceptionConverter.toClassic(restoreInProgress);
		} catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
			throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
		} catch (hla.rti1516e.exceptions.NotConnected notConnected) {
			// This is the same NotConnected type as the imported name, written fully qualified
			// here.
			throw ClassicExceptionConverter.toClassic(notConnected);
		} catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
			throw ClassicExceptionConverter.toClassic(rtIinternalError);
		}
	}

	/**
	 * This is the untimed delete. The tag is forwarded unchanged and nothing is returned.
	 */
	@Override
	public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.deleteObjectInstance(toEvolved(objectHandle), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.DeletePrivilegeNotHeld deletePrivilegeNotHeld) {
			throw ClassicExceptionConverter.toClassic(deletePrivilegeNotHeld);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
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

	/**
	 * This is the timed delete. Like the timed update, it returns the converted retraction handle.
	 */
	@Override
	public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime theTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			return toClassic(_realRTIambassador.deleteObjectInstance(toEvolved(objectHandle), userSuppliedTag, toEvolved(theTime)));
		} catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
			throw ClassicExceptionConverter.toClassic(invalidLogicalTime);
		} catch (hla.rti1516e.exceptions.DeletePrivilegeNotHeld deletePrivilegeNotHeld) {
			throw ClassicExceptionConverter.toClassic(deletePrivilegeNotHeld);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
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

	/**
	 * The two ownership exceptions, FederateOwnsAttributes and OwnershipAcquisitionPending, exist
	 * only on this operation. They are translated the same way as the shared ones.
	 */
	@Override
	public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.localDeleteObjectInstance(toEvolved(objectHandle));
		} catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending ownershipAcquisitionPending) {
			throw ClassicExceptionConverter.toClassic(ownershipAcquisitionPending);
		} catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
			throw ClassicExceptionConverter.toClassic(federateOwnsAttributes);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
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
	public void changeAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationType theType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
	}

	@Override
	public void changeInteractionTransportationType(InteractionClassHandle theClass, TransportationType theType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
	}

	/**
	 * This overload asks for the values of one instance. An unknown handle comes back as
	 * ObjectInstanceNotKnown.
	 */
	@Override
	public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.requestAttributeValueUpdate(toEvolved(theObject), toEvolved(theAttributes), userSuppliedTag);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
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

	/**
	 * This overload works on a class instead of an instance, so ObjectClassNotDefined takes the
	 * place of ObjectInstanceNotKnown in the translated set.
	 */
	@Override
	public void requestAttributeValueUpdate(ObjectClassHandle theClass, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.requestAttributeValueUpdate(toEvolved(theClass), toEvolved(theAttributes), userSuppliedTag);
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

	/**
	 * Ownership is released without waiting for an acquirer. Attributes this federate does not own
	 * are reported as AttributeNotOwned.
	 */
	@Override
	public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		try {
			_realRTIambassador.unconditionalAttributeOwnershipDivestiture(toEvolved(theObject), toEvolved(theAttributes));
		} catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
			throw ClassicExceptionConverter.toClassic(attributeNotOwned);
		} catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
			throw ClassicExceptionConverter.toClassic(attributeNotDefined);
		} catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
			throw ClassicExceptionConverter.toClassic(objectInstanceNotKnown);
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
