package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.IllegalName;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.TransportationType;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;

import se.zalvivex.prti1516.a.a;

/**
 * Our {@link RTIambassador} implementation, basically just a big delegate.
 */
public class RTIambassador2000 implements RTIambassador
{
    private final ObjectInstanceHandleFactory objectInstanceHandleFactory;
    protected final a helper;
    /**
     * Supplies the MOM parameter fix-up used by the untimed sendInteraction.
     */
    private final ClassicConverter converter;
    /**
     * This field is protected and not final, so a subclass may replace it. Every method
     * dereferences it unchecked, so a null here surfaces as a NullPointerException that no catch
     * in this class intercepts.
     */
    protected hla.rti1516e.RTIambassador ambassador;
    

    /**
     * Every method below follows one pattern: call the 1516e ambassador, then rethrow each 1516e
     * exception as its classic counterpart through ClassicExceptionConverter. The compiler forces
     * every checked exception of the 1516e call to be caught here. Each toClassic overload must
     * return a type allowed by the classic throws clause. Supporting a new exception therefore
     * takes both a catch and a matching converter overload. Unchecked exceptions pass through
     * unchanged.
     */
    @Override
    public void unsubscribeInteractionClass(final InteractionClassHandle theInteraction) throws InteractionClassNotDefined, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            // The handle goes through a before the call; a handle the RTI does not know ends as
            // the classic InteractionClassNotDefined.
            ambassador.unsubscribeInteractionClass(a(theInteraction));
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            // The unqualified FederateNotExecutionMember is the 1516e one from the imports; the
            // classic type is spelled out in full in the throws clause.
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            // NotConnected has no entry in the classic throws clause, so its conversion must yield
            // one of the declared classic types or an unchecked exception, or this will not
            // compile.
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This registers with a name chosen by the RTI. The 1516e handle is passed through toClassic
     * before it reaches the caller.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            return toClassic(ambassador.registerObjectInstance(a(theClass)));
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * The name must already be reserved through reserveObjectInstanceName and the reservation
     * confirmed, or the RTI rejects it with ObjectInstanceNameNotReserved. A name already bound to
     * another instance gives ObjectInstanceNameInUse instead.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass, final String theObjectName) throws ObjectClassNotDefined,
            ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            hla.rti1516.RTIinternalError
    {
        try
        {
            return toClassic(ambassador.registerObjectInstance(a(theClass), theObjectName));
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNameInUse e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNameNotReserved e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }
    
    /**
     * Reservation is asynchronous in HLA. A normal return only means the request was accepted;
     * success or failure of the name arrives later through the federate ambassador callbacks.
     */
    @Override
    public void reserveObjectInstanceName( final String theObjectName ) throws IllegalName, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            ambassador.reserveObjectInstanceName(theObjectName);
        }
        catch( hla.rti1516e.exceptions.IllegalName e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This is a receive-order update: no logical time is given, so nothing is retractable and no
     * MessageRetractionReturn is produced. The tag array is handed on as is and is not copied
     * here.
     */
    @Override
    public void updateAttributeValues(final ObjectInstanceHandle theObject, final AttributeHandleValueMap theAttributes, final byte[] theUserSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            // Catching AttributeNotOwned means the federate must own every attribute in the map at
            // call time; one unowned attribute fails the whole update.
            ambassador.updateAttributeValues( a(theObject), a(theAttributes), theUserSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.AttributeNotOwned e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }
    
    /**
     * Timestamped variant. InvalidLogicalTime is the extra case that comes from the time argument.
     * The 1516e retraction result is passed through a before being returned, so the caller can
     * retract the update later.
     */
    @Override
    public MessageRetractionReturn updateAttributeValues( ObjectInstanceHandle theObject,
                                                          AttributeHandleValueMap theAttributes,
                                                          byte[] theUserSuppliedTag,
                                                          LogicalTime theTime )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            hla.rti1516.RTIinternalError
    {
        try
        {
            return a( ambassador.updateAttributeValues( a( theObject ), a( theAttributes ), theUserSuppliedTag, a( theTime ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.AttributeNotOwned e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Receive-order send; unlike the updates, the parameter map is rewritten before it is
     * converted.
     */
    @Override
    public void sendInteraction(final InteractionClassHandle theInteraction, final ParameterHandleValueMap theParameters, final byte[] theUserSuppliedTag)
                throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            // Parameters pass through the MOM fix-up before conversion. Only the fixed map is
            // sent, so whatever fixParametersForMOM changes is what subscribers receive.
            ParameterHandleValueMap fixedParameters = converter._classicMomConverter.fixParametersForMOM(theInteraction, theParameters);
            ambassador.sendInteraction(a(theInteraction), a(fixedParameters), theUserSuppliedTag);
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Timestamped send. It adds InvalidLogicalTime to the untimed cases and returns the converted
     * retraction result.
     */
    @Override
    public MessageRetractionReturn sendInteraction( InteractionClassHandle theInteraction,
                                                    ParameterHandleValueMap theParameters,
                                                    byte[] theUserSuppliedTag,
                                                    LogicalTime theTime )
            throws InteractionClassNotPublished, InteractionClassNotDefined,
            InteractionParameterNotDefined, InvalidLogicalTime, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            return a( ambassador.sendInteraction( a( theInteraction ), a( theParameters ), theUserSuppliedTag, a( theTime ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * This requires the delete privilege for the instance, that is ownership of its
     * privilegeToDelete attribute; without it the call fails with DeletePrivilegeNotHeld.
     */
    @Override
    public void deleteObjectInstance(final ObjectInstanceHandle theObject, final byte[] theUserSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            // The tag is passed unchanged to the RTI for delivery with the removal notice.
            ambassador.deleteObjectInstance(a(theObject), theUserSuppliedTag);
        }
        catch( hla.rti1516e.exceptions.DeletePrivilegeNotHeld e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * Timestamped delete, with the same privilege rule as the untimed one plus InvalidLogicalTime
     * for the time argument.
     */
    @Override
    public MessageRetractionReturn deleteObjectInstance( ObjectInstanceHandle theObject,
                                                         byte[] theUserSuppliedTag,
                                                         LogicalTime theTime )
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            hla.rti1516.RTIinternalError
    {
        try
        {
            return a( ambassador.deleteObjectInstance( a( theObject ), theUserSuppliedTag, a( theTime ) ));

        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.DeletePrivilegeNotHeld e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * This only removes the instance from this federate's view; other federates keep it. It fails
     * while this federate still owns attributes of the instance or has an ownership acquisition
     * pending for it.
     */
    @Override
    public void localDeleteObjectInstance(final ObjectInstanceHandle theObject) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending,
            hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            ambassador.localDeleteObjectInstance(a(theObject));
        }
        catch( hla.rti1516e.exceptions.OwnershipAcquisitionPending e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.FederateOwnsAttributes e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic(e);
        }
    }

    /**
     * This method accepts any arguments, including unknown handles or null, and never throws any
     * of the declared exceptions. The requested transportation type is not recorded anywhere.
     */
    @Override
    public void changeAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationType theType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        // Intentionally a no-op.
        return;
    }

    /**
     * Like the attribute variant, this does no validation and throws nothing; the requested type
     * is dropped.
     */
    @Override
    public void changeInteractionTransportationType(final InteractionClassHandle theClass, final TransportationType theType) throws InteractionClassNotDefined,
            InteractionClassNotPublished, hla.rti1516.FederateNotExecutionMember, SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        // Intentionally a no-op.
        return;
    }

    /**
     * This asks the owners of the given attributes of one instance to provide values. The values
     * arrive later as reflections, not as a return value.
     */
    @Override
    public void requestAttributeValueUpdate( ObjectInstanceHandle theObject,
                                             AttributeHandleSet theAttributes,
                                             byte[] theUserSuppliedTag )
            throws ObjectInstanceNotKnown, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            // Attributes the federate does not know for this instance end as the classic
            // AttributeNotDefined and cancel the whole request.
            ambassador.requestAttributeValueUpdate( a( theObject ), a( theAttributes ), theUserSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    /**
     * Class-wide variant: the request covers every instance of the class. ObjectInstanceNotKnown
     * cannot arise here, while ObjectClassNotDefined can.
     */
    @Override
    public void requestAttributeValueUpdate( final ObjectClassHandle theClass,
                                             final AttributeHandleSet theAttributes,
                                             final byte[] theUserSuppliedTag )
            throws ObjectClassNotDefined, AttributeNotDefined, hla.rti1516.FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, hla.rti1516.RTIinternalError
    {
        try
        {
            ambassador.requestAttributeValueUpdate( a( theClass ), a( theAttributes ), theUserSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( FederateNotExecutionMember e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( NotConnected e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e )
        {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }
}
