package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidParameterHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceHandleFactory;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;

import se.zalvivex.prti1516.a.a;

// Adapts the 1516 ambassador interface to the evolved ambassador. It converts handles and
// names, calls the evolved ambassador, and maps its exceptions to the classic ones.
public class RTIambassador2000 implements RTIambassador {

    private final ObjectInstanceHandleFactory e;
    protected final a a;
    /**
     * Supplies the MOM name converter used by getAttributeHandle.
     */
    private final ClassicConverter k;
    /**
     * Evolved ambassador that every method delegates to. It is neither final nor set in the code
     * shown, so it must be assigned before the first call. Otherwise each call fails with a
     * NullPointerException that no catch converts.
     */
    protected hla.rti1516e.RTIambassador b;

    @Override
    public void subscribeInteractionClassWithRegions( InteractionClassHandle theClass, RegionHandleSet regions ) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Each evolved checked exception the call can throw needs its own catch, because the
            // classic throws clause names only classic types. Adding a call that throws a new
            // evolved exception means adding a catch and converting it.
            b.subscribeInteractionClassWithRegions( a( theClass ), a( regions ) );
        }
        catch( hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            // The evolved interface adds NotConnected, which no classic throws clause lists. Every
            // method here catches it and passes it through the same converter as the declared
            // exceptions.
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions( InteractionClassHandle theClass, RegionHandleSet regions ) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Passive subscription converts its arguments and handles exceptions exactly as the
            // active one does, and the catch list should stay in step with it.
            b.subscribeInteractionClassPassivelyWithRegions( a( theClass ), a( regions ) );
        }
        catch( hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegions( InteractionClassHandle theClass, RegionHandleSet regions ) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Unsubscribing catches neither InvalidRegionContext nor
            // FederateServiceInvocationsAreBeingReportedViaMOM. This mirrors its classic throws
            // clause, which lacks both.
            b.unsubscribeInteractionClassWithRegions( a( theClass ), a( regions ) );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public void sendInteractionWithRegions( InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, RegionHandleSet regions, byte[] userSuppliedTag ) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The tag bytes go to the evolved call unchanged, as do the tags in the other methods.
            // The class, parameter map and region set are each converted first.
            b.sendInteractionWithRegions( a( interactionClass ), a( parameters ), a( regions ), userSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions( InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, RegionHandleSet regions, byte[] userSuppliedTag, LogicalTime theTime ) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The time is converted before the call, and the evolved retraction result is
            // converted back before it is returned. InvalidLogicalTime is caught only in this
            // timed overload.
            return a( b.sendInteractionWithRegions( a( interactionClass ), a( parameters ), a( regions ), userSuppliedTag, a( theTime ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotPublished e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InteractionClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public void requestAttributeValueUpdateWithRegions( ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag ) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The attribute/region pair list is converted as a whole, and the tag is passed
            // through unchanged.
            b.requestAttributeValueUpdateWithRegions( a( theClass ), a( attributesAndRegions ), userSuppliedTag );
        }
        catch( hla.rti1516e.exceptions.InvalidRegionContext e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RegionNotCreatedByThisFederate e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidRegion e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.ObjectClassNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.SaveInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RestoreInProgress e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public ObjectClassHandle getObjectClassHandle( String theName ) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            // The name goes to the evolved lookup unchanged, and only the returned handle is
            // converted to the classic type.
            return toClassic( b.getObjectClassHandle( theName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public String getObjectClassName( ObjectClassHandle theHandle ) throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            // The classic handle is converted with a(...), and the evolved name is returned
            // unconverted.
            return b.getObjectClassName( a( theHandle ) );
        }
        catch( hla.rti1516e.exceptions.InvalidObjectClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public AttributeHandle getAttributeHandle( ObjectClassHandle whichClass, String theName ) throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            // The classic handle is cast straight to the evolved type here, while the lookup below
            // converts it with a(...). The cast only succeeds when the handle object implements
            // both interfaces. Otherwise a ClassCastException leaves this method, and none of the
            // catches below convert it.
            String tmpName = k._classicMomConverter.convertAttributeNameToEvolved( (hla.rti1516e.ObjectClassHandle) whichClass, theName );
            // The class handle is converted with a(...) here, not cast. Only the returned
            // attribute handle goes through toClassic(...).
            return toClassic( b.getAttributeHandle( a( whichClass ), tmpName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidObjectClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public String getAttributeName( ObjectClassHandle whichClass, AttributeHandle theHandle ) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            return b.getAttributeName( a( whichClass ), a( theHandle ) );
        }
        catch( hla.rti1516e.exceptions.AttributeNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidAttributeHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidObjectClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle( String theName ) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            // The interaction name is rewritten by a(String) before the lookup.
            // getInteractionClassName applies ClassicConverter's conversion on the way back, so a
            // change to one side should be checked against the other.
            String tmpName = a( theName );
            return toClassic( b.getInteractionClassHandle( tmpName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public String getInteractionClassName( InteractionClassHandle theHandle ) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            // The evolved name is converted to classic form before it is returned. The object
            // class, attribute and parameter name lookups return the evolved name as it comes.
            return ClassicConverter.convertInteractionNameToClassic( b.getInteractionClassName( a( theHandle ) ) );
        }
        catch( hla.rti1516e.exceptions.InvalidInteractionClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public ParameterHandle getParameterHandle( InteractionClassHandle whichClass, String theName ) throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            // The parameter name is passed unchanged, unlike the attribute and interaction
            // lookups. The handle is converted back with a(...) rather than toClassic(...).
            return a( b.getParameterHandle( a( whichClass ), theName ) );
        }
        catch( hla.rti1516e.exceptions.NameNotFound e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidInteractionClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public String getParameterName( InteractionClassHandle whichClass, ParameterHandle theHandle ) throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            // Both handles are converted to evolved types, and the name comes back as the evolved
            // ambassador reports it.
            return b.getParameterName( a( whichClass ), a( theHandle ) );
        }
        catch( hla.rti1516e.exceptions.InteractionParameterNotDefined e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidParameterHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.InvalidInteractionClassHandle e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle( String theName ) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        try {
            // The instance name is passed unchanged, and the evolved handle is converted to the
            // classic type before it is returned.
            return toClassic( b.getObjectInstanceHandle( theName ) );
        }
        catch( hla.rti1516e.exceptions.ObjectInstanceNotKnown e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.FederateNotExecutionMember e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.NotConnected e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
        catch( hla.rti1516e.exceptions.RTIinternalError e ) {
            throw ClassicExceptionConverter.toClassic( e );
        }
    }

}
