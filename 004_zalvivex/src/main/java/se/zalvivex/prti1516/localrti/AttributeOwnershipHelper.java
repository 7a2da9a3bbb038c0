/*
 * Implements HLA 1516 attribute ownership management for a local RTI as static helpers that act on
 * a Federate and its ObjectInstance attributes. Federate-initiated services (acquire,
 * acquire-if-available, the divest variants, confirm, the cancel variants, query) look up every
 * handle and run their checks before changing any attribute flag. After that they update
 * per-attribute state (acquisition state, divesting, waiting for divestiture confirmation, owner)
 * and, except for isAttributeOwned, pass a message to the federate's LRC callbacks object. The
 * handlers for incoming notifications (grant, acquisition notification, release and assumption
 * requests, unavailable, cancellation confirmation, ownership reports) lock on the federate,
 * update the same flags and mostly enqueue a callback object for the federate. The flags link the
 * calls: for example, confirmAttributeOwnershipDivestiture accepts only attributes that
 * notifyAttributeOwnershipAcquisition has marked as waiting for confirmation.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import se.zalvivex.prti1516.callbacks.AttributeIsNotOwnedCallback;
import se.zalvivex.prti1516.callbacks.AttributeIsOwnedByRTICallback;
import se.zalvivex.prti1516.callbacks.AttributeOwnershipAcquisitionCallback;
import se.zalvivex.prti1516.callbacks.AttributeOwnershipUnavailableCallback;
import se.zalvivex.prti1516.callbacks.ConfirmAttributeOwnershipAcquisitionCancellationCallback;
import se.zalvivex.prti1516.callbacks.InformAttributeOwnershipCallback;
import se.zalvivex.prti1516.callbacks.RequestAttributeOwnershipAssumptionCallback;
import se.zalvivex.prti1516.callbacks.RequestAttributeOwnershipReleaseCallback;
import se.zalvivex.prti1516.callbacks.RequestDivestitureConfirmationCallback;
import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.logger.Log;

//----------------------------------------------------------
//                     CLASS AttributeOwnershipHelper
//----------------------------------------------------------

class AttributeOwnershipHelper
{
    /**
     * Private so the class cannot be instantiated; every member is static and takes the Federate
     * it works on as a parameter.
     */
    private AttributeOwnershipHelper()
    {
    }

    /**
     * Asks for ownership of the given attributes of an instance whose class this federate
     * publishes. Each handle must name an attribute the federate publishes and does not already
     * own, otherwise the whole call fails before any state changes.
     */
    static void requestAttributeOwnershipAcquisition( Integer instanceId,
                                                      AttributeHandleSetImpl setOfHandles,
                                                      byte[] tag,
                                                      Federate federate )
            throws ObjectInstanceNotKnown,
            ObjectClassNotPublished,
            AttributeNotDefined,
            AttributeNotPublished,
            FederateOwnsAttributes,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError
    {
        federate.checkAdapterLicense();
        ObjectInstance objectInstance = federate.getObjectInstance( instanceId );
        ObjectClass objectClass = objectInstance.getObjectClass();
        // The class-level publish check runs once, before any handle is examined, so an
        // unpublished class fails even when the handle set is empty.
        if( !objectClass.isPublished() )
        {
            throw new ObjectClassNotPublished(
                                    "AttributeOwnershipAcquisition: Object class not published (909086001)" );
        }

        // attributesToAsk and askedHandles hold only non-predefined attributes that are not
        // already being acquired, and only these go into the outgoing request.
        HashSet<Attribute> attributesToAsk = new HashSet<Attribute>();
        AttributeHandleSetImpl askedHandles = new AttributeHandleSetImpl();
        HashSet<Attribute> predefined = new HashSet<Attribute>();
        AttributeHandleSetImpl predefinedHandles = new AttributeHandleSetImpl();
        Iterator<AttributeHandleImpl> it;

        federate._federation.getFdd();
        it = setOfHandles.iterator();

        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();
            AttributeClass attributeClass = objectClass.getAttribute( attributeHandle.toHandle() );
            Attribute attribute = objectInstance.getAttributeByDef( attributeClass );
            // Publication is checked per attribute for this federate's id, so publishing the class
            // alone does not allow acquiring an attribute of it that the federate does not
            // publish.
            if( !objectClass.isPublisher( federate.getFederateId(), attributeClass ) )
            {
                throw new AttributeNotPublished(
                                            "AttributeOwnershipAcquisition: Attribute "
                                            + attributeClass.getName()
                                            + " not published on class "
                                            + objectClass.getName()
                                            + " (909086002)" );
            }

            // One owned attribute aborts the whole request with FederateOwnsAttributes; attributes
            // checked before it stay unchanged because no state is written until the loop
            // completes.
            if( attribute.isOwned() )
            {
                throw new FederateOwnsAttributes(
                                            "AttributeOwnershipAcquisition: Federate owns attributes (909086003)" );
            }

            // Predefined MOM attributes get the same acquisition state as the others further down,
            // but are never placed in askedHandles, so the outgoing request leaves them out.
            if( attribute.isPredefinedMOM() )
            {
                predefined.add( attribute );
                predefinedHandles.addHandle( attributeHandle );
            }
            else
            {
                // An attribute that is already being acquired is skipped silently rather than
                // rejected. A repeated call therefore neither resends it nor resets its state. The
                // if-available variant throws AttributeAlreadyBeingAcquired in this case.
                if( !attribute.isAcquired() )
                {
                    attributesToAsk.add( attribute );
                    askedHandles.addHandle( attributeHandle );
                }
            }
        }

        // Both sets receive acquisition state 2. For handles {p predefined, a normal, b already
        // acquiring}, p and a get state 2 and the request carries only {a}.
        Iterator<Attribute> ait = predefined.iterator();

        while( ait.hasNext() )
        {
            Attribute attribute = ait.next();
            attribute.setAcquisitionState( 2 );
        }

        ait = attributesToAsk.iterator();

        while( ait.hasNext() )
        {
            Attribute attribute = ait.next();
            attribute.setAcquisitionState( 2 );
        }

        // The request is sent even when askedHandles is empty, which happens when every handle was
        // predefined or already being acquired.
        federate.getLrcCallbacks().
                sendAttributeOwnershipAcquisitionRequest( instanceId, askedHandles, tag, federate );
    }

    /**
     * Acquires attributes only if nobody has to be asked to give them up. It applies the same
     * publish and ownership checks as requestAttributeOwnershipAcquisition. An attribute already
     * being acquired is an error here, and predefined MOM attributes are answered locally as
     * unavailable.
     */
    static void requestAttributeOwnershipAcquisitionIfAvailable( Integer instanceId,
                                                                 AttributeHandleSetImpl setOfHandles,
                                                                 Federate federate )
            throws ObjectInstanceNotKnown,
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
        federate.checkAdapterLicense();
        ObjectInstance objectInstance = federate.getObjectInstance( instanceId );
        ObjectClass objectClass = objectInstance.getObjectClass();
        if( !objectClass.isPublished() )
        {
            throw new ObjectClassNotPublished(
                                    "AttributeOwnershipAcquisitionIfAvailable: Object class not published (909086008)" );
        }

        HashSet<Attribute> ask = new HashSet<Attribute>();
        AttributeHandleSetImpl ask_handles = new AttributeHandleSetImpl();
        AttributeHandleSetImpl send_handles = new AttributeHandleSetImpl();
        Iterator<AttributeHandleImpl> it;

        FddModel fddModel = federate._federation.getFdd();
        it = setOfHandles.iterator();
        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();

            // Resolves the attribute from the handle through the FDD model, while the plain
            // request goes through objectClass.getAttribute and getAttributeByDef.
            Attribute attribute = objectInstance.getAttribute( attributeHandle,
                                                               fddModel );
            AttributeClass attributeClass = attribute.getAttributeClass();
            if( !objectClass.isPublisher( federate.getFederateId(), attributeClass ) )
            {
                throw new AttributeNotPublished(
                                            "AttributeOwnershipAcquisitionIfAvailable: Attribute not published (909086009)" );
            }

            if( attribute.isOwned() )
            {
                throw new FederateOwnsAttributes(
                                            "AttributeOwnershipAcquisitionIfAvailable: Federate owns attributes (909086010)" );
            }

            if( attribute.isAcquired() )
            {
                throw new AttributeAlreadyBeingAcquired(
                                            "AttributeOwnershipAcquisitionIfAvailable: Attribute already being acquired (909086011)" );
            }

            // Predefined MOM attributes are collected for an immediate local answer and are
            // excluded from the request and from the state change below.
            if( attribute.isPredefinedMOM() )
            {
                send_handles.addHandle( attributeHandle );
                continue;
            }

            ask.add( attribute );
            ask_handles.addHandle( attributeHandle );
        }

        // For handles {p predefined, a normal}, the federate is queued an
        // AttributeOwnershipUnavailableCallback for {p}, a gets acquisition state 1, and the
        // request is sent for {a} only.
        if( !send_handles.isEmpty() )
        {
            federate.enqueueCallback(
                    new AttributeOwnershipUnavailableCallback( objectInstance.getHandle(),
                                                               send_handles ) );
        }

        Iterator<Attribute> ait = ask.iterator();

        while( ait.hasNext() )
        {
            Attribute attribute = ait.next();
            // This variant marks pending attributes with state 1, while
            // requestAttributeOwnershipAcquisition uses 2.
            attribute.setAcquisitionState( 1 );
        }

        federate.getLrcCallbacks().
                sendAttributeOwnershipAcquisitionIfAvailableRequest( instanceId,
                                                                     ask_handles,
                                                                     federate );
    }

    /**
     * Offers owned attributes to federates that currently want them and hands over at once those
     * that are taken. Returns the handles of the attributes that were handed over, which is an
     * empty set when no federate accepted.
     */
    static AttributeHandleSet divestAttributeOwnershipIfWanted( ObjectInstance objectInstance,
                                                                AttributeHandleSetImpl setOfHandles,
                                                                Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            RTIinternalError
    {
        federate.checkAdapterLicense();
        // @TODO divestAttributeOwnershipIfWanted kastar inte
        // FederateNotExecutionMember,
        // SaveInProgress,
        // RestoreInProgress,
        // AttributeDivestitureWasNotRequested,

        HashSet<Attribute> attributes = new HashSet<Attribute>();
        Iterator<AttributeHandleImpl> it;

        FddModel fddModel = federate._federation.getFdd();
        it = setOfHandles.iterator();
        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();

            Attribute attribute = objectInstance.getAttribute( attributeHandle,
                                                               fddModel );
            // Every handle must be owned before the offer is sent; one unowned attribute throws
            // AttributeNotOwned and nothing is offered.
            if( !attribute.isOwned() )
            {
                throw new AttributeNotOwned(
                        "attributeOwnershipDivestitureIfWanted: Attribute not owned (909086022)" );
            }
            attributes.add( attribute );
        }

        // These lists are filled by sendDivestitureOffer as parallel outputs: entry i of
        // divestAttributeIds was accepted by the federate at entry i of acquiringFederateIds.
        ArrayList<Integer> divestAttributeIds = new ArrayList<Integer>();
        ArrayList<Integer> acquiringFederateIds = new ArrayList<Integer>();
        federate.getLrcCallbacks().sendDivestitureOffer( objectInstance.getObjectId(),
                                                         setOfHandles,
                                                         divestAttributeIds,
                                                         acquiringFederateIds,
                                                         federate );

        // Each accepted attribute is taken out of every divestiture and acquisition flag and given
        // owner kind 2 with the acquiring federate's id. Its receivers are re-cached and this
        // federate's regions are removed from it, so the handover is finished locally without
        // waiting for a confirmation.
        for( int i = 0; i < divestAttributeIds.size(); ++i )
        {
            Integer attributeId = (Integer)divestAttributeIds.get( i );
            Integer acquiringFederateId = (Integer)acquiringFederateIds.get( i );
            Attribute attr = objectInstance.getAttribute( attributeId,
                                                          fddModel );
            attr.setDivesting( false );
            attr.setWaitingForDivestitureConfirmation( false );
            attr.setOwner( 2, acquiringFederateId );
            attr.cacheReceivers( federate );
            attr.setAcquisitionState( 0 );
            attr.removeRegionsOwnedBy( federate.getFederateId(), federate );
        }

        // Remove ObjectInstance from federate
        federate.updateDeleteState( objectInstance );
        federate.notifyInstance( objectInstance, false );
        federate.notifyInstance( objectInstance );

        // Built from the same accepted ids as the transfer loop, so the returned set matches
        // exactly the attributes whose owner changed. For offered {a, b} with only b accepted, the
        // result is {b}.
        AttributeHandleSetImpl acquiredHandles = new AttributeHandleSetImpl();
        for( int i = 0; i < divestAttributeIds.size(); ++i )
        {
            acquiredHandles.addBoxedId((Integer)divestAttributeIds.get( i ));
        }
        return acquiredHandles;
    }

    /**
     * Handles an incoming notice that another federate wants attributes this federate holds. The
     * attributes are marked as waiting for divestiture confirmation and the federate is queued a
     * RequestDivestitureConfirmationCallback for the same handles.
     */
    static void notifyAttributeOwnershipAcquisition( Integer instanceId,
                                                     AttributeHandleSetImpl setOfHandles,
                                                     Federate federate )
            throws RTIinternalError
    {
        synchronized( federate )
        {
            federate.checkAdapterLicense();
            try
            {
                // Looks the instance up through the federation rather than through the federate.
                // An unknown instance surfaces as RTIinternalError through the catch below.
                ObjectInstance instance =
                        federate.getFederation().requireObjectInstance( instanceId );

                FddModel fddModel = federate._federation.getFdd();
                // A set is used, so a handle repeated in the input marks its attribute only once.
                HashSet<Attribute> wantedAttributes = new HashSet<Attribute>();

                Iterator<AttributeHandleImpl> it = setOfHandles.iterator();
                while( it.hasNext() )
                {
                    AttributeHandleImpl attributeHandle = it.next();
                    Attribute attribute = instance.getAttribute(
                                            attributeHandle, fddModel );
                    wantedAttributes.add( attribute );
                }

                // Marking happens only after every handle has resolved, so an undefined attribute
                // (AttributeNotDefined) leaves no attribute half-marked.
                Iterator<Attribute> ait = wantedAttributes.iterator();
                while( ait.hasNext() )
                {
                    Attribute attr = ait.next();
                    attr.setWaitingForDivestitureConfirmation( true );
                }

                // Add request divestiture confirmation callback
                federate.enqueueCallback(
                        new RequestDivestitureConfirmationCallback(
                                    instance.getHandle(), setOfHandles ) );
            }
            catch( ObjectInstanceNotKnown exception )
            {
                throw new RTIinternalError(
                                            "attributeOwnershipAcquisitionNotification (909086026)" );
            }
            catch( AttributeNotDefined exception )
            {
                throw new RTIinternalError(
                                            "attributeOwnershipAcquisitionNotification (909086027)" );
            }
        }
    }

    /**
     * Completes a negotiated divestiture the federate was asked to confirm. Each attribute must
     * still be owned and flagged as waiting for confirmation by
     * notifyAttributeOwnershipAcquisition. The ownership change itself is not done here; only the
     * waiting and divesting flags are cleared, after the confirmation has been sent.
     */
    static void confirmAttributeOwnershipDivestiture( ObjectInstance objectInstance,
                                                      AttributeHandleSetImpl setOfHandles,
                                                      byte[] userSuppliedTag,
                                                      Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            AttributeDivestitureWasNotRequested,
            NoAcquisitionPending,
            RTIinternalError
    {
        federate.checkAdapterLicense();
        // @TODO confirmDivestiture kastar inte
        // FederateNotExecutionMember,
        // SaveInProgress,
        // RestoreInProgress,

        HashSet<Attribute> attributes = new HashSet<Attribute>();
        Iterator<AttributeHandleImpl> it;

        FddModel fddModel = federate._federation.getFdd();
        it = setOfHandles.iterator();
        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();

            Attribute attribute = objectInstance.getAttribute( attributeHandle,
                                                               fddModel );
            if( !attribute.isOwned() )
            {
                throw new AttributeNotOwned(
                        "confirmDivestiture: Attribute not owned (909086022)" );
            }
            // Without the waiting flag the confirmation is refused with
            // AttributeDivestitureWasNotRequested, so a federate cannot confirm a divestiture that
            // no acquisition notice started.
            if( !attribute.isWaitingForDivestitureConfirmation() )
            {
                throw new AttributeDivestitureWasNotRequested(
                           "confirmDivestiture: Attribute divestiture was not requested (909086023)" );
            }
            attributes.add( attribute );
        }

        try
        {
            // The confirmation goes out before any flag is cleared. If sending throws
            // NoAcquisitionPending, the exception reaches the caller and the attributes keep both
            // flags as they were.
            federate.getLrcCallbacks().sendDivestitureConfirmation(
                                                   objectInstance.getObjectId(),
                                                   setOfHandles,
                                                   userSuppliedTag,
                                                   federate );
        }
        catch( NoAcquisitionPending exception )
        {
            throw exception;
        }

        // Clears both flags for every confirmed attribute, so a later notification has to set the
        // waiting flag again before another confirmation is allowed.
        Iterator<Attribute> ait = attributes.iterator();
        while( ait.hasNext() )
        {
            Attribute attr = ait.next();
            attr.setWaitingForDivestitureConfirmation( false );
            attr.setDivesting( false );
        }
    }

    /**
     * Handles an incoming grant that makes this federate the owner of attributes it was acquiring.
     * Every attribute must be either acquiring or willing to acquire. Otherwise the grant is
     * treated as an internal error before any state changes.
     */
    static void grantAttributeOwnership( Integer instanceId,
                                         AttributeHandleSetImpl setOfHandles,
                                         byte[] userSuppliedTag,
                                         Federate federate )
            throws RTIinternalError
    {
        synchronized( federate )
        {
            federate.checkAdapterLicense();
            try
            {
                ObjectInstance instance =
                        federate.getFederation().requireObjectInstance( instanceId );

                FddModel fddModel = federate._federation.getFdd();
                HashSet<Attribute> attributes = new HashSet<Attribute>();

                Iterator<AttributeHandleImpl> it = setOfHandles.iterator();
                while( it.hasNext() )
                {
                    AttributeHandleImpl attributeHandle = it.next();
                    Attribute attribute = instance.getAttribute(
                                            attributeHandle, fddModel );

                    AttributeClass aClass = attribute.getAttributeClass();
                    if( !attribute.isAcquired()
                            && !attribute.isWillingToAcquire() )
                    {
                        throw new RTIinternalError(
                                "attributeOwnershipAcquisitionNotification (909086025)" );
                    }
                    attributes.add( attribute );
                }
                // The instance is stored and notified with true before ownership changes and with
                // false after the callback is queued, so these calls bracket the ownership update.
                federate.storeInstance( instance, true );
                federate.notifyInstance( instance, true );

                // First pass: acquisition state is reset to 0, the owner is set to kind 0 with id
                // 0, and receivers are re-cached for that intermediate owner.
                Iterator<Attribute> ait = attributes.iterator();
                while( ait.hasNext() )
                {
                    Attribute attr = ait.next();
                    attr.setAcquisitionState( 0 );
                    attr.setOwner( 0, new Integer( 0 ) );
                    attr.cacheReceivers( federate );
                }

                // Second pass: every attribute becomes owned by this federate (kind 1 with its own
                // id), but only after all attributes in the set have been through the first pass.
                ait = attributes.iterator();
                while( ait.hasNext() )
                {
                    Attribute attr = ait.next();
                    attr.setOwner( 1, federate.getFederateId() );
                }

                // Add the callback.
                federate.enqueueCallback( new AttributeOwnershipAcquisitionCallback(
                        instance.getHandle(), setOfHandles, userSuppliedTag ) );

                federate.storeInstance( instance, false );
                federate.notifyInstance( instance, false );
                federate.refreshInstance( instance, false );
            }
            catch( ObjectInstanceNotKnown exception )
            {
                throw new RTIinternalError(
                                            "attributeOwnershipAcquisitionNotification (909086026)" );
            }
            catch( AttributeNotDefined exception )
            {
                throw new RTIinternalError(
                                            "attributeOwnershipAcquisitionNotification (909086027)" );
            }
        }
    }

    static void handleOwnershipDivestitureResult( Integer instanceId,
                                                  ArrayList<Integer> setOfAttributes,
                                                  ArrayList<Integer> setOfFederates,
                                                  Federate federate )
            throws RTIinternalError
    {
    }

    /**
     * Withdraws a pending acquisition. Each attribute must not be owned yet and must currently be
     * acquiring. Qualifying attributes get acquisition state 3, and a cancellation is sent. The
     * matching confirmation arrives through confirmAttributeOwnershipAcquisitionCancellation.
     */
    static void cancelAttributeOwnershipAcquisition( Integer instanceId,
                                                     AttributeHandleSetImpl setOfHandles,
                                                     Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeAlreadyOwned,
            AttributeAcquisitionWasNotRequested,
            RTIinternalError
    {
        federate.checkAdapterLicense();
        // @ todo CancelAttributeOwnershipAcquisition kastar inte
        // FederateNotExecutionMember,
        // SaveInProgress,
        // RestoreInProgress,

        ObjectInstance instance =
                federate.getObjectInstance( instanceId );
        ObjectClass objectClass = instance.getObjectClass();
        HashSet<Attribute> attributes = new HashSet<Attribute>();
        Iterator<AttributeHandleImpl> it;

        FddModel fddModel = federate._federation.getFdd();
        it = setOfHandles.iterator();
        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();
            Attribute attribute = instance.getAttribute(
                                            attributeHandle, fddModel );
            AttributeClass attributeClass = attribute.getAttributeClass();

            // The owned check comes first, so an attribute that is both owned and flagged as
            // acquiring reports AttributeAlreadyOwned rather than the not-requested error.
            if( attribute.isOwned() )
            {
                throw new AttributeAlreadyOwned(
                                            "CancelAttributeOwnershipAcquisition: Attribute already owned (909086018)" );
            }

            if( !attribute.isAcquired() )
            {
                throw new AttributeAcquisitionWasNotRequested(
                                            "CancelAttributeOwnershipAcquisition: Attribute acquisition was not requested (909086019)" );
            }

            attributes.add( attribute );
        }

        // State 3 is written only after every handle passed both checks, so a rejected call leaves
        // all acquisition states as they were.
        Iterator<Attribute> ait = attributes.iterator();
        while( ait.hasNext() )
        {
            Attribute attr = ait.next();
            attr.setAcquisitionState( 3 );
        }

        federate.getLrcCallbacks().
                sendAcquisitionCancellation( instanceId, setOfHandles, federate );
    }

    /**
     * Withdraws a negotiated divestiture started by negotiatedAttributeOwnershipDivestiture. All
     * attributes must be owned and currently divesting, and only then are their divesting flags
     * cleared and the cancellation sent.
     */
    static void cancelNegotiatedAttributeOwnershipDivestiture( Integer instanceId,
                                                               AttributeHandleSetImpl setOfHandles,
                                                               Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            AttributeDivestitureWasNotRequested,
            RTIinternalError
    {
        federate.checkAdapterLicense();
        // @ todo CancelNegotiatedAttributeOwnershipDivestiture kastar inte
        // FederateNotExecutionMember,
        // SaveInProgress,
        // RestoreInProgress,

        ObjectInstance instance =
                federate.getObjectInstance( instanceId );
        ObjectClass objectClass = instance.getObjectClass();
        HashSet<Attribute> attributes = new HashSet<Attribute>();
        Iterator<AttributeHandleImpl> it;

        FddModel fddModel = federate._federation.getFdd();
        it = setOfHandles.iterator();
        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();
            Attribute attribute = instance.getAttribute(
                                            attributeHandle, fddModel );
            AttributeClass attributeClass = attribute.getAttributeClass();
            if( !attribute.isOwned() )
            {
                throw new AttributeNotOwned(
                                            "CancelNegotiatedAttributeOwnershipDivestiture: Attribute not owned (909086020)" );
            }
            attributes.add( attribute );
        }

        // The divesting check runs as a separate pass over the collected set, after ownership has
        // been checked for all handles. No flag is cleared until both passes succeed.
        Iterator<Attribute> ait = attributes.iterator();
        while( ait.hasNext() )
        {
            Attribute attr = ait.next();
            if( !attr.isDivesting() )
            {
                throw new AttributeDivestitureWasNotRequested(
                                            "CancelNegotiatedAttributeOwnershipDivestiture: Attribute divestiture was not requested (909086021)" );
            }
        }

        ait = attributes.iterator();
        while( ait.hasNext() )
        {
            Attribute attr = ait.next();
            attr.setDivesting( false );
        }

        federate.getLrcCallbacks().
                sendNegotiatedDivestitureCancellation( instanceId,
                                                       setOfHandles,
                                                       federate );
    }

    /**
     * Answers locally from this federate's view of the attribute and sends no message. It returns
     * true only if the attribute is marked as owned here.
     */
    static boolean isAttributeOwned( Integer instanceId,
                                     Integer attributeClassId,
                                     Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            RTIinternalError
    {
        federate.checkAdapterLicense();
        // @todo isAttributeOwned kastar inte
        // FederateNotExecutionMember,
        // SaveInProgress,
        // RestoreInProgress,

        ObjectInstance objectInstance =
                federate.getObjectInstance( instanceId );
        ObjectClass objectClass = objectInstance.getObjectClass();
        AttributeClass attributeClass = null;

        federate._federation.getFdd();
        attributeClass = objectClass.getAttribute( attributeClassId );
        Attribute attribute = objectInstance.getAttributeByDef( attributeClass );

        return attribute.isOwned();
    }

    /**
     * Starts a negotiated divestiture of owned attributes. Each attribute must be owned and not
     * already divesting. Qualifying attributes are flagged as divesting and the offer is sent with
     * the caller's tag.
     */
    static void negotiatedAttributeOwnershipDivestiture( Integer instanceId,
                                                         AttributeHandleSetImpl setOfHandles,
                                                         byte[] userSuppliedTag,
                                                         Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            AttributeAlreadyBeingDivested,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError
    {
        federate.checkAdapterLicense();

        ObjectInstance instance =
                federate.getObjectInstance( instanceId );
        ObjectClass objectClass = instance.getObjectClass();
        HashSet<Attribute> attributes = new HashSet<Attribute>();
        Iterator<AttributeHandleImpl> it;

        FddModel fddModel = federate._federation.getFdd();
        it = setOfHandles.iterator();
        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();
            Attribute attribute = instance.getAttribute(
                                            attributeHandle, fddModel );
            AttributeClass attributeClass = attribute.getAttributeClass();

            if( !attribute.isOwned() )
            {
                throw new AttributeNotOwned(
                                            "NegotiatedAttributeOwnershipDivestiture: Attribute not owned (909086022)" );
            }

            // The divesting flag set below is what this check reads, so calling twice for the same
            // attribute throws AttributeAlreadyBeingDivested until a cancellation or handover
            // clears the flag.
            if( attribute.isDivesting() )
            {
                throw new AttributeAlreadyBeingDivested(
                                            "NegotiatedAttributeOwnershipDivestiture: "
                                            + attribute.toString()
                                            + " already being divested"
                                            + " (909086023)" );
            }

            attributes.add( attribute );
        }

        Iterator<Attribute> ait = attributes.iterator();
        while( ait.hasNext() )
        {
            Attribute attr = ait.next();
            attr.setDivesting( true );
        }

        federate.getLrcCallbacks().
                sendNegotiatedDivestiture( instanceId,
                                           setOfHandles,
                                           userSuppliedTag,
                                           federate );
    }

    /**
     * Asks the federation who owns one attribute. The lookup on the next lines keeps no result; it
     * only makes an unknown instance or undefined attribute throw before the query is sent.
     */
    static void queryAttributeOwnership( Integer instanceId,
                                         Integer attributeClassId,
                                         Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError
    {
        federate.checkAdapterLicense();

        ObjectInstance objectInstance =
                federate.getObjectInstance( instanceId );
        ObjectClass objectClass = objectInstance.getObjectClass();

        federate._federation.getFdd();
        objectInstance.getAttributeByDef( objectClass.getAttribute( attributeClassId ) );

        federate.getLrcCallbacks().
                sendOwnershipQuery( instanceId, attributeClassId, federate );
    }

    /**
     * Handles an incoming offer of attributes that another federate is giving up. It keeps only
     * attributes that exist here, are unowned and are published by this federate, and queues a
     * RequestAttributeOwnershipAssumptionCallback for them.
     */
    static void requestAttributeOwnershipAssumption( Integer instanceId,
                                                     AttributeHandleSetImpl setOfHandles,
                                                     byte[] userSuppliedTag,
                                                     Federate federate )
            throws RTIinternalError
    {
        synchronized( federate )
        {
            federate.checkAdapterLicense();

            try
            {
                ObjectInstance instance =
                        federate.getObjectInstance( instanceId );
                ObjectClass objectClass = instance.getObjectClass();
                AttributeClass attributeClass = null;

                // If the class is not published the offer is dropped silently, with no callback
                // and no error.
                if( !objectClass.isPublished() )
                {
                    return;
                }

                FddModel fddModel = federate._federation.getFdd();
                AttributeHandleSetImpl assumedHandles =
                        new AttributeHandleSetImpl();

                Iterator<AttributeHandleImpl> it = setOfHandles.iterator();
                while( it.hasNext() )
                {
                    AttributeHandleImpl attributeHandle = it.next();

                    Attribute attribute = instance.findAttribute(
                                            attributeHandle, fddModel );
                    // findAttribute can return null for a handle this instance does not have, and
                    // such handles are skipped rather than rejected.
                    if( attribute == null )
                    {
                        continue;
                    }

                    attributeClass = attribute.getAttributeClass();
                    // An offer of an attribute this federate already owns is treated as an
                    // internal error. Any attributes before it in the set then get no callback,
                    // because the callback is queued only after the loop.
                    if( attribute.isOwned() )
                    {
                        throw new RTIinternalError(
                                "requestAttributeOwnershipAssumption (909086036)" );
                    }

                    if( !objectClass.isPublisher( federate.getFederateId(),
                                                  attributeClass ) )
                    {
                        continue;
                    }

                    // The callback lists the attribute's own class handle, not the incoming handle
                    // object. For input {a published, b unpublished, c unknown}, the callback
                    // carries {a} only.
                    assumedHandles.addBoxedId( attribute.getClassHandle() );
                }

                // With nothing left to offer, no callback is queued.
                if( !assumedHandles.isEmpty() )
                {
                    federate.enqueueCallback(
                            new RequestAttributeOwnershipAssumptionCallback(
                                        instance.getHandle(),
                                        assumedHandles,
                                        userSuppliedTag ) );
                }
            }
            catch( ObjectInstanceNotKnown exception )
            {
                // Don't interrupt the flow
                return;
            }
        }
    }

    /**
     * Handles an incoming request to release attributes. Attributes already divesting are offered
     * at once and handed over to any federate that accepts. The others are flagged as asked to
     * release, and the federate receives a RequestAttributeOwnershipReleaseCallback for them.
     */
    static void requestAttributeOwnershipRelease( Integer instanceId,
                                                  AttributeHandleSetImpl setOfHandles,
                                                  byte[] userSuppliedTag,
                                                  Federate federate )
            throws RTIinternalError
    {
        synchronized( federate )
        {
            federate.checkAdapterLicense();
            ObjectInstance instance = null;
            try
            {
                instance = federate.getFederation().requireObjectInstance( instanceId );

                FddModel fddModel = federate._federation.getFdd();
                HashSet<Attribute> existingAttributes = new HashSet<Attribute>();
                HashSet<Attribute> attributes = new HashSet<Attribute>();

                // Divide attributes in two sets - already being divested or not.
                Iterator<AttributeHandleImpl> it = setOfHandles.iterator();
                // Each attribute goes into exactly one of the two sets, depending on its divesting
                // flag at the moment the request arrives.
                while( it.hasNext() )
                {
                    AttributeHandleImpl attributeHandle = it.next();
                    Attribute attribute = instance.findAttribute(
                            attributeHandle, fddModel );

                    AttributeClass aclass = attribute.getAttributeClass();

                    if( attribute.isDivesting() )
                    {
                        existingAttributes.add( attribute );
                    }
                    else
                    {
                        attributes.add( attribute );
                    }
                }

                // Divesting attributes are handled without asking the federate, because it has
                // already offered them. The handover steps match divestAttributeOwnershipIfWanted.
                // Divesting attributes that no federate accepts stay unchanged and get no
                // callback.
                if( !existingAttributes.isEmpty() )
                {
                    AttributeHandleSetImpl attrHandles = new AttributeHandleSetImpl();
                    Iterator<Attribute> attrit = existingAttributes.iterator();
                    while( attrit.hasNext() )
                    {
                        Attribute attr = attrit.next();
                        attrHandles.addBoxedId( attr.getClassHandle() );
                    }
                    ArrayList<Integer> divestAttributeIds = new ArrayList<Integer>();
                    ArrayList<Integer> acquiringFederateIds = new ArrayList<Integer>();
                    federate.getLrcCallbacks().sendDivestitureOffer( instanceId,
                                                                     attrHandles,
                                                                     divestAttributeIds,
                                                                     acquiringFederateIds,
                                                                     federate );
                    // Index i of the two parallel lists pairs an accepted attribute with its new
                    // owner. Owner kind 2 records that federate as the owner.
                    for( int i = 0; i < divestAttributeIds.size(); ++i )
                    {
                        Attribute attr = instance.findAttribute( divestAttributeIds.get( i ),
                                                                 fddModel );
                        attr.setDivesting( false );
                        attr.setWaitingForDivestitureConfirmation( false );
                        attr.setOwner( 2, acquiringFederateIds.get( i ) );
                        attr.cacheReceivers( federate );
                        attr.setAcquisitionState( 0 );
                        attr.removeRegionsOwnedBy( federate.getFederateId(), federate );
                    }
                }

                // For a request over {a divesting, b not divesting}, a is offered directly and b
                // is flagged and reported in the release callback.
                if( !attributes.isEmpty() )
                {
                    AttributeHandleSetImpl attrHandles = new AttributeHandleSetImpl();
                    Iterator<Attribute> attrit = attributes.iterator();
                    while( attrit.hasNext() )
                    {
                        Attribute attr = attrit.next();
                        attrHandles.addBoxedId( attr.getClassHandle() );
                        attr.setAskedToRelease( true );
                    }
                    federate.enqueueCallback(
                            new RequestAttributeOwnershipReleaseCallback(
                                    instance.getHandle(), attrHandles, userSuppliedTag ) );
                }
            }
            catch( ObjectInstanceNotKnown exception )
            {
                throw new RTIinternalError(
                                            "requestAttributeOwnershipRelease (909086037)" );
            }
        }
    }

    /**
     * Turns an ownership report into a callback. Owner id 0 gives AttributeIsNotOwnedCallback, id
     * 1 gives AttributeIsOwnedByRTICallback, and any other value is reported as the owning
     * federate's handle. Example: ownerId 7 yields InformAttributeOwnershipCallback with
     * FederateHandleImpl(7).
     */
    static void reportAttributeOwnershipChange( Integer instanceId,
                                                Integer attributeClassId,
                                                Integer ownerId,
                                                Federate federate )
            throws RTIinternalError
    {
        synchronized( federate )
        {
            federate.checkAdapterLicense();
            FddModel fddModel = federate._federation.getFdd();
            // Uses the federation's getObjectInstance directly instead of requireObjectInstance,
            // so there is no ObjectInstanceNotKnown catch here.
            ObjectInstance instance = federate._federation.getObjectInstance( instanceId );
            Attribute attribute = instance.findAttribute( attributeClassId, fddModel );

            if( ownerId.intValue() == 0 )
            {
                federate.enqueueCallback(
                        new AttributeIsNotOwnedCallback( instance.getHandle(),
                                                         attribute.getHandle() ) );
            }
            else if( ownerId.intValue() == 1 )
            {
                federate.enqueueCallback(
                        new AttributeIsOwnedByRTICallback( instance.getHandle(),
                                                           attribute.getHandle() ) );
            }
            else
            {
                federate.enqueueCallback(
                        new InformAttributeOwnershipCallback(
                                    instance.getHandle(),
                                    attribute.getHandle(),
                                    new FederateHandleImpl(
                                    ownerId.intValue() ) ) );
            }
        }
    }

    /**
     * Records an owner learned from elsewhere without queuing any callback. The owner kind is
     * derived from the id: 0 gives kind 0, this federate's own id gives kind 1, and any other id
     * gives kind 2. Example: with federate id 3, owner 3 gives kind 1 and owner 5 gives kind 2.
     */
    static void setInternalOwner( Integer instanceId,
                                  Integer attributeClassId,
                                  Integer owner,
                                  Federate federate )
    {
        synchronized( federate )
        {
            try
            {
                ObjectInstance instance =
                        federate.getFederation().requireObjectInstance( instanceId );
                FddModel fddModel = federate._federation.getFdd();
                Attribute attribute =
                        instance.findAttribute( attributeClassId, fddModel );
                if( owner.intValue() == 0 )
                {
                    attribute.setOwner( 0, new Integer( 0 ) );
                }
                else if( owner.equals( federate.getFederateId() ) )
                {
                    attribute.setOwner( 1, owner );
                }
                else
                {
                    attribute.setOwner( 2, owner );
                }
            }
            catch( ObjectInstanceNotKnown exception )
            {
                Log.logText( "Exception ObjectInstanceNotKnown in internalSetOwner" );
            }
        }
    }

    /**
     * Gives up owned attributes without negotiating. Each must be owned. They are set to owner
     * kind 0 with id 0, receivers are re-cached, divestiture flags are cleared, and the
     * divestiture is then sent and the instance's state updated.
     */
    static void unconditionalAttributeOwnershipDivestiture( Integer instanceId,
                                                            AttributeHandleSetImpl setOfHandles,
                                                            Federate federate )
            throws ObjectInstanceNotKnown,
            AttributeNotDefined,
            AttributeNotOwned,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError
    {
        federate.checkAdapterLicense();

        ObjectInstance instance =
                federate.getObjectInstance( instanceId );
        ObjectClass objectClass = instance.getObjectClass();
        HashSet<Attribute> attributes = new HashSet<Attribute>();
        Iterator<AttributeHandleImpl> it;

        FddModel fddModel = federate._federation.getFdd();
        it = setOfHandles.iterator();
        while( it.hasNext() )
        {
            AttributeHandleImpl attributeHandle = it.next();
            Attribute attribute = instance.getAttribute(
                                                attributeHandle, fddModel );
            AttributeClass attributeClass = attribute.getAttributeClass();

            if( !attribute.isOwned() )
            {
                throw new AttributeNotOwned(
                                            "UnconditionalAttributeOwnershipDivestiture: Attribute not owned (909086024)" );
            }

            attributes.add( attribute );
        }

        // Local ownership is dropped before the message is sent, so this federate no longer counts
        // as the owner even if sending throws.
        Iterator<Attribute> ait = attributes.iterator();
        while( ait.hasNext() )
        {
            Attribute attr = ait.next();
            attr.setOwner( 0, new Integer( 0 ) );
            attr.cacheReceivers( federate );
            attr.setWaitingForDivestitureConfirmation( false );
            attr.setDivesting( false );
        }

        federate.getLrcCallbacks().
                sendUnconditionalDivestiture( instanceId, setOfHandles, federate );

        // Remove ObjectInstance from federate
        federate.updateDeleteState( instance );
        federate.notifyInstance( instance, false );
    }

    /**
     * Handles a reply that requested attributes cannot be acquired. Only attributes flagged as
     * willing to acquire have their acquisition state reset to 0, but the callback carries the
     * full incoming handle set. Example: for {a willing, b not}, only a is reset and the callback
     * lists {a, b}.
     */
    static void attributeOwnershipUnavailable( Integer instanceId,
                                               AttributeHandleSetImpl setOfHandles,
                                               Federate federate )
            throws RTIinternalError
    {
        synchronized( federate )
        {
            federate.checkAdapterLicense();

            try
            {
                ObjectInstance instance =
                        federate.getFederation().requireObjectInstance( instanceId );

                FddModel fddModel = federate._federation.getFdd();
                HashSet<Attribute> relinquishingAttributes = new HashSet<Attribute>();

                Iterator<AttributeHandleImpl> it = setOfHandles.iterator();
                while( it.hasNext() )
                {
                    AttributeHandleImpl attributeHandle = it.next();
                    Attribute attribute = instance.findAttribute(
                                        attributeHandle, fddModel );

                    AttributeClass aClass = attribute.getAttributeClass();
                    if( attribute.isWillingToAcquire() )
                    {
                        relinquishingAttributes.add( attribute );
                    }
                }

                Iterator<Attribute> ait =
                        relinquishingAttributes.iterator();

                while( ait.hasNext() )
                {
                    Attribute attr = ait.next();
                    attr.setAcquisitionState( 0 );
                }

                // Add the callback.
                federate.enqueueCallback( new AttributeOwnershipUnavailableCallback(
                                                 instance.getHandle(),
                                                 setOfHandles ) );
            }
            catch( ObjectInstanceNotKnown exception )
            {
                throw new
                        RTIinternalError( "attributeOwnershipUnavailable (909086033)" );
            }
        }
    }

    /**
     * Handles confirmation that an acquisition cancellation took effect. Every attribute must be
     * trying to cancel; any that is not raises RTIinternalError before any state is reset. Then
     * all are set back to acquisition state 0 and the confirmation callback is queued.
     */
    static void confirmAttributeOwnershipAcquisitionCancellation( Integer instanceId,
                                                                  AttributeHandleSetImpl setOfHandles,
                                                                  Federate federate )
            throws RTIinternalError
    {
        synchronized( federate )
        {

            federate.checkAdapterLicense();

            try
            {
                ObjectInstance instance =
                        federate.getFederation().requireObjectInstance( instanceId );

                FddModel fddModel = federate._federation.getFdd();
                HashSet<Attribute> relinquishingAttributes = new HashSet<Attribute>();

                Iterator<AttributeHandleImpl> it = setOfHandles.iterator();
                while( it.hasNext() )
                {
                    AttributeHandleImpl attributeHandle = it.next();
                    Attribute attribute = instance.findAttribute(
                                        attributeHandle, fddModel );

                    AttributeClass aClass = attribute.getAttributeClass();
                    // Attributes are collected until one fails the check, and the reset loop runs
                    // only after the whole set passed, so a rejection leaves every attribute's
                    // state unchanged.
                    if( attribute.isTryingToCancel() )
                    {
                        relinquishingAttributes.add( attribute );
                    }
                    else
                    {
                        throw new RTIinternalError(
                                "confirmAttributeOwnershipAcquisitionCancellation (909086034)" );
                    }
                }

                Iterator<Attribute> ait =
                        relinquishingAttributes.iterator();

                while( ait.hasNext() )
                {
                    Attribute attr = ait.next();
                    attr.setAcquisitionState( 0 );
                }

                // Add the callback.
                federate.enqueueCallback(
                        new ConfirmAttributeOwnershipAcquisitionCancellationCallback(
                                instance.getHandle(), setOfHandles ) );
            }
            catch( ObjectInstanceNotKnown exception )
            {
                throw new
                        RTIinternalError( "confirmAttributeOwnershipAcquisitionCancellation (909086035)" );

            }
        }
    }
}
