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
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.InTimeAdvancingState;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RequestForTimeRegulationPending;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.NotConnected;

/**
 * Forwards calls from the classic RTI interface to the evolved RTI ambassador,
 * converting arguments on the way in and exceptions on the way out.
 */
public class RTIambassadorDLCAdapter implements RTIambassadorTweaked {
    /**
     * Must be assigned before any method here is called. If it is null, every forward fails with a
     * NullPointerException instead of one of the classic RTI exceptions the signatures declare.
     */
    protected RTIambassador _realRTIambassador;

    /**
     * Asks the RTI to find another owner for the given attributes. Ownership is kept until some
     * other federate takes it.
     */
    @Override
    public void negotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Each evolved exception gets its own catch clause so that the static type of e picks the
        // matching overload of ClassicExceptionConverter.toClassic. A multi-catch would give e
        // only the common supertype and lose that choice. The same layout repeats in every method
        // below.
        try {
            // Handles are converted to evolved types, but the tag byte array is passed through as
            // is. This holds for every tagged call in this class.
            _realRTIambassador.negotiatedAttributeOwnershipDivestiture( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ), tag );
        }
        catch ( hla.rti1516e.exceptions.AttributeAlreadyBeingDivested e ) {
            // Whatever toClassic returns is thrown here. It must be one of the classic exceptions
            // in this method's throws clause, or an unchecked one, or the throw would not compile.
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            // NotConnected comes only from the evolved interface and has no same-named entry in
            // the classic throws clause. Its conversion must still produce a declared classic
            // exception or an unchecked one.
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Completes a divestiture by handing the given attributes to the federate that is acquiring
     * them.
     */
    @Override
    public void confirmDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.confirmDivestiture( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ), tag );
        }
        catch ( hla.rti1516e.exceptions.NoAcquisitionPending e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Asks for ownership of the given attributes, and the RTI may ask the current owners to
     * release them. The tag travels with the request unchanged.
     */
    @Override
    public void attributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag ) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.attributeOwnershipAcquisition( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ), tag );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateOwnsAttributes e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Unlike attributeOwnershipAcquisition, this service carries no tag. It has an extra
     * AttributeAlreadyBeingAcquired case, which is converted below like the others.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Only the two handles are converted because this service has no tag argument.
            _realRTIambassador.attributeOwnershipAcquisitionIfAvailable( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateOwnsAttributes e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Returns the subset of the given attributes that this federate actually gave up, converted
     * back to the classic set type.
     */
    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The evolved call returns an evolved set, so the result is wrapped in toClassic
            // before it reaches the classic caller.
            return toClassic( _realRTIambassador.attributeOwnershipDivestitureIfWanted( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Withdraws an earlier negotiated divestiture for the given attributes.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.cancelNegotiatedAttributeOwnershipDivestiture( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Withdraws an earlier acquisition request for the given attributes.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            _realRTIambassador.cancelAttributeOwnershipAcquisition( toEvolved( objectInstanceHandle ), toEvolved( attributeHandleSet ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeAlreadyOwned e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * This call returns nothing. Under HLA the ownership answer arrives later through the federate
     * ambassador callbacks.
     */
    @Override
    public void queryAttributeOwnership( ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle ) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Only the object and attribute handles need conversion for this call.
            _realRTIambassador.queryAttributeOwnership( toEvolved( objectInstanceHandle ), toEvolved( attributeHandle ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Unlike queryAttributeOwnership, the answer comes back at once as a boolean.
     */
    @Override
    public boolean isAttributeOwnedByFederate( ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle ) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // A primitive boolean needs no conversion, so the evolved result is returned directly.
            return _realRTIambassador.isAttributeOwnedByFederate( toEvolved( objectInstanceHandle ), toEvolved( attributeHandle ) );
        }
        catch ( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Turns on time regulation using the given lookahead interval.
     */
    @Override
    public void enableTimeRegulation( LogicalTimeInterval logicalTimeInterval ) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The lookahead is converted to an evolved interval before the call. Its validity is
            // judged by the evolved RTI, and a rejection comes back as InvalidLookahead, which is
            // converted below.
            _realRTIambassador.enableTimeRegulation( toEvolved( logicalTimeInterval ) );
        }
        catch ( hla.rti1516e.exceptions.InvalidLookahead e ) {
            // The four time-regulation exceptions come first here. Each has a classic counterpart
            // in this method's throws clause.
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.InTimeAdvancingState e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RequestForTimeRegulationPending e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch ( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

}
