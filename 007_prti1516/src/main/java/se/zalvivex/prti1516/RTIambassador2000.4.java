package se.zalvivex.prti1516;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import se.zalvivex.prti1516.a.a;

/**
 * Classic HLA 1516 RTIambassador whose calls go to b, which is declared as the 1516e ambassador.
 * Each method passes its arguments through a(...) before calling b. Every caught 1516e exception
 * is rethrown through ClassicExceptionConverter.toClassic, so checked failures reach callers only
 * as the classic types in these throws clauses.
 */
public class RTIambassador2000 implements RTIambassador {

  /**
   * Every method reads b at call time, and the field is not final, so reassigning it redirects all
   * later calls.
   */
  protected hla.rti1516e.RTIambassador b;
  private final ObjectInstanceHandleFactory e;

  protected final a a;

  @Override
  public void unconditionalAttributeOwnershipDivestiture(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    // The catches must cover every checked 1516e exception the forwarded call declares, because
    // this method can only declare classic types. If a b method gains a checked exception, the
    // code stops compiling until a matching catch is added. Only the listed types are caught, so
    // any unchecked exception from b passes out unconverted.
    try {
      // Unlike the negotiated form, this call takes no tag and does not catch
      // AttributeAlreadyBeingDivested.
      b.unconditionalAttributeOwnershipDivestiture(
          a(objectInstanceHandle), a(attributeHandleSet));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      // The classic interface has no NotConnected, yet every forwarded call here catches it.
      // Whatever toClassic returns for it must be a type the throws clause allows, or an unchecked
      // one. The compiler enforces this at each of these sites.
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void negotiatedAttributeOwnershipDivestiture(
      ObjectInstanceHandle objectInstanceHandle,
      AttributeHandleSet attributeHandleSet,
      byte[] bytes)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          AttributeAlreadyBeingDivested, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // The tag bytes reach b exactly as the caller passed them. This layer neither checks them
      // nor replaces a null array.
      b.negotiatedAttributeOwnershipDivestiture(
          a(objectInstanceHandle), a(attributeHandleSet), bytes);
    } catch (hla.rti1516e.exceptions.AttributeAlreadyBeingDivested attributeAlreadyBeingDivested) {
      throw ClassicExceptionConverter.toClassic(attributeAlreadyBeingDivested);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void confirmDivestiture(
      ObjectInstanceHandle objectInstanceHandle,
      AttributeHandleSet attributeHandleSet,
      byte[] bytes)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          AttributeDivestitureWasNotRequested, NoAcquisitionPending, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Besides the ownership errors, this call also catches NoAcquisitionPending and
      // AttributeDivestitureWasNotRequested. Each of these has its own classic counterpart in the
      // throws clause.
      b.confirmDivestiture(a(objectInstanceHandle), a(attributeHandleSet), bytes);
    } catch (hla.rti1516e.exceptions.NoAcquisitionPending noAcquisitionPending) {
      throw ClassicExceptionConverter.toClassic(noAcquisitionPending);
    } catch (hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested
        attributeDivestitureWasNotRequested) {
      throw ClassicExceptionConverter.toClassic(attributeDivestitureWasNotRequested);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void attributeOwnershipAcquisition(
      ObjectInstanceHandle objectInstanceHandle,
      AttributeHandleSet attributeHandleSet,
      byte[] bytes)
      throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined,
          AttributeNotPublished, FederateOwnsAttributes, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The acquisition calls catch publication errors (AttributeNotPublished,
      // ObjectClassNotPublished) and FederateOwnsAttributes in place of the AttributeNotOwned case
      // of the divestiture methods.
      b.attributeOwnershipAcquisition(
          a(objectInstanceHandle), a(attributeHandleSet), bytes);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished attributeNotPublished) {
      throw ClassicExceptionConverter.toClassic(attributeNotPublished);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
      throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
    } catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
      throw ClassicExceptionConverter.toClassic(federateOwnsAttributes);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void attributeOwnershipAcquisitionIfAvailable(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined,
          AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired,
          hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // Same mapping as attributeOwnershipAcquisition, plus AttributeAlreadyBeingAcquired. No tag
      // bytes are sent here.
      b.attributeOwnershipAcquisitionIfAvailable(
          a(objectInstanceHandle), a(attributeHandleSet));
    } catch (hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired attributeAlreadyBeingAcquired) {
      throw ClassicExceptionConverter.toClassic(attributeAlreadyBeingAcquired);
    } catch (hla.rti1516e.exceptions.AttributeNotPublished attributeNotPublished) {
      throw ClassicExceptionConverter.toClassic(attributeNotPublished);
    } catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
      throw ClassicExceptionConverter.toClassic(objectClassNotPublished);
    } catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
      throw ClassicExceptionConverter.toClassic(federateOwnsAttributes);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public AttributeHandleSet attributeOwnershipDivestitureIfWanted(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The 1516e set returned by b goes through toClassic before leaving, so callers get the
      // classic AttributeHandleSet the interface declares. This is the only method here that
      // converts a result.
      return toClassic(
          b.attributeOwnershipDivestitureIfWanted(
              a(objectInstanceHandle), a(attributeHandleSet)));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void cancelNegotiatedAttributeOwnershipDivestiture(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
          AttributeDivestitureWasNotRequested, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // AttributeDivestitureWasNotRequested is caught alongside the ownership errors and mapped to
      // its classic counterpart.
      b.cancelNegotiatedAttributeOwnershipDivestiture(
          a(objectInstanceHandle), a(attributeHandleSet));
    } catch (hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested
        attributeDivestitureWasNotRequested) {
      throw ClassicExceptionConverter.toClassic(attributeDivestitureWasNotRequested);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void cancelAttributeOwnershipAcquisition(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned,
          AttributeAcquisitionWasNotRequested, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // This mirrors the divestiture cancel: AttributeAlreadyOwned and
      // AttributeAcquisitionWasNotRequested take the place of AttributeNotOwned and
      // AttributeDivestitureWasNotRequested.
      b.cancelAttributeOwnershipAcquisition(
          a(objectInstanceHandle), a(attributeHandleSet));
    } catch (hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested
        attributeAcquisitionWasNotRequested) {
      throw ClassicExceptionConverter.toClassic(attributeAcquisitionWasNotRequested);
    } catch (hla.rti1516e.exceptions.AttributeAlreadyOwned attributeAlreadyOwned) {
      throw ClassicExceptionConverter.toClassic(attributeAlreadyOwned);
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void queryAttributeOwnership(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
      throws ObjectInstanceNotKnown, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // This takes a single AttributeHandle rather than a set, so Java selects the a(...) overload
      // for that parameter type.
      b.queryAttributeOwnership(a(objectInstanceHandle), a(attributeHandle));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public boolean isAttributeOwnedByFederate(
      ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
      throws ObjectInstanceNotKnown, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
          SaveInProgress, RestoreInProgress, RTIinternalError {
    try {
      // The boolean from b is returned unchanged. Failures come out as the mapped exceptions
      // below, never as false.
      return b.isAttributeOwnedByFederate(
          a(objectInstanceHandle), a(attributeHandle));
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
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void enableTimeRegulation(LogicalTimeInterval logicalTimeInterval)
      throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState,
          RequestForTimeRegulationPending, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // The lookahead interval passes through a(...) before reaching b. InvalidLookahead and the
      // time-state errors come from b, not from any check in this class.
      b.enableTimeRegulation(a(logicalTimeInterval));
    } catch (hla.rti1516e.exceptions.InvalidLookahead invalidLookahead) {
      throw ClassicExceptionConverter.toClassic(invalidLookahead);
    } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
      throw ClassicExceptionConverter.toClassic(inTimeAdvancingState);
    } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending
        requestForTimeRegulationPending) {
      throw ClassicExceptionConverter.toClassic(requestForTimeRegulationPending);
    } catch (hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled timeRegulationAlreadyEnabled) {
      throw ClassicExceptionConverter.toClassic(timeRegulationAlreadyEnabled);
    } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
      throw ClassicExceptionConverter.toClassic(saveInProgress);
    } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
      throw ClassicExceptionConverter.toClassic(restoreInProgress);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
      throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

  @Override
  public void disableTimeRegulation()
      throws TimeRegulationIsNotEnabled, hla.rti1516.FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {
    try {
      // There are no arguments to pass through a(...). Only TimeRegulationIsNotEnabled is specific
      // to this call; the rest is the shared mapping.
      b.disableTimeRegulation();
    } catch (hla.rti1516e.exceptions.TimeRegulationIsNotEnabled timeRegulationIsNotEnabled) {
      throw ClassicExceptionConverter.toClassic(timeRegulationIsNotEnabled);
    } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
      throw ClassicExceptionConverter.toClassic(saveInProgress);
    } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
      throw ClassicExceptionConverter.toClassic(restoreInProgress);
    } catch (hla.rti1516e.exceptions.FederateNotExecutionMember federateNotExecutionMember) {
      throw ClassicExceptionConverter.toClassic(federateNotExecutionMember);
    } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
      throw ClassicExceptionConverter.toClassic(notConnected);
    } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
      throw ClassicExceptionConverter.toClassic(rtIinternalError);
    }
  }

}
