/*
 * Implements the declaration-management, region-subscription, name-lookup and advisory-switch
 * services of a local HLA 1516 RTI as static methods that act on the calling Federate and its
 * Federation. Publish and unpublish calls record publishers on the ObjectClass and keep a numeric
 * privilege-to-delete state in step, adding attribute handle 1 implicitly where that state
 * requires it. They release ownership on unpublish, then store the class, notify listeners and
 * report to the local callbacks. Subscribe and unsubscribe calls validate handles and regions
 * first, update the subscriptions held on AttributeClass or InteractionClass, adjust region
 * subscribe counters, broadcast the change to every PeerFederate and refresh delivery of known
 * object instances. The lookup methods translate between names and handles, converting not-defined
 * exceptions into the invalid-handle exceptions their callers declare, and the switch methods
 * refuse to set a flag that is already in the requested state.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516.InvalidAttributeHandle;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidFederateHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

import java.util.HashSet;
import java.util.Iterator;

import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.Dimension2;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.util.StringUtil;

/**
 * Holds no per-call state of its own: every service reads and changes the Federate passed in and
 * the Federation reached from it, so callers must pass the federate on whose behalf the service
 * runs.
 */
class RtiOperations {

    static boolean enabled = true;

    /**
     * Private so the class is never instantiated; its members are all static.
     */
    private RtiOperations() {
    }

    //----------------------------------------------------------------------
    //                    PUBLISH AND SUBSCRIBE SERVICES
    //----------------------------------------------------------------------
    static void publishObjectClassAttributes( ObjectClassHandleImpl theClassHandle,
                                              AttributeHandleSetImpl theAttributeList,
                                              Federate federate,
                                              boolean reDeclare )
    throws ObjectClassNotDefined,
    AttributeNotDefined,
    RTIinternalError
    {
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "publishObjectClassAttributes: Object class handle is null" );
        }
        if( theAttributeList == null ) {
            throw new AttributeNotDefined( "publishObjectClassAttributes: Attribute list is null" );
        }
        // An empty list ends the call before the class is even looked up, so no publisher is
        // added, no notification is raised and no callback is sent.
        if( theAttributeList.isEmpty() ) {
            return;
        }
        ObjectClass oc = federate.getFederation().getObjectClass( theClassHandle.toInteger() );
        FddModel fdd = federate._federation.getFdd();

		// Collect the attribute classes
        HashSet<AttributeClass> set = new HashSet<AttributeClass>();
		// Handles are mapped to AttributeClass objects in a HashSet, so a handle named twice is
		// published once.
		for ( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) theAttributeList ) {
		 	set.add( oc.getAttribute( ah.toHandle() ) );
		}

		// Remember if privilege-to-delete (attribute handle 1) was included.
        AttributeClass ptd = oc.getAttribute( new Integer( 1 ) );
        // True only when the caller named handle 1 explicitly; the implicit addition further down
        // does not count here.
        boolean newPublisher = set.contains( ptd );

		// Remove already published attributes from the set.
		set.removeAll( oc.getPublishers( federate.getFederateId() ) );

		// Add the publisher for every other attribute of the set.
		Iterator it = set.iterator();
		// After the removeAll above, only attributes this federate does not already publish reach
		// addPublisher, so republishing an attribute adds no second entry.
		while( it.hasNext() ) {
		    AttributeClass ac = (AttributeClass) it.next();
		    oc.addPublisher( federate.getFederateId(), ac );
		}

		// Update the privilege-to-delete state
		if( newPublisher ) {
		    // An explicit privilege-to-delete moves the class to state 4 whatever state it was in
		    // before.
		    oc.setPtdoState( 4 );
		}
		else {
		    // Without an explicit handle 1, only state 1 changes: it becomes 2 and
		    // privilege-to-delete gets this federate as publisher implicitly; states 2, 3 and 4
		    // are left as they are. Example: a first publish of {A, B} in state 1 leaves
		    // publishers {A, B, ptd} and state 2.
		    switch ( oc.getPtdoState() ) {
		        case 1:
		            oc.setPtdoState( 2 );
		            oc.addPublisher( federate.getFederateId(), ptd );
		    }
		}
		
		// The published flag is set even when every requested attribute was already published, and
		// the class is then stored so the federate's copy carries the new publishers.
		oc.setPublished( true );
		federate.storeObjectClass( oc );

		federate.notifyPublished( oc.getClassId() );
		federate.notifyClassChanged( oc.getClassId() );

        // States 4 and 2 both mean privilege-to-delete is published, so handle 1 is added to the
        // reported list even if the caller left it out. The extra handle goes into a new set
        // rather than into the caller's argument. Continuing the example above, the callback
        // receives {A, B, 1}.
        if( oc.getPtdoState() == 4  ||
		          oc.getPtdoState() == 2 ) {
	        // The privilegeToDelete attribute is included implicitly.
	        AttributeHandleSetImpl ibl1 = new AttributeHandleSetImpl();
	        ibl1.addAll( theAttributeList );
	        ibl1.addHandle( new AttributeHandleImpl( 1 ) );

	        theAttributeList = ibl1;
		}
		
        // The callback gets the class id and the list as possibly extended above, not the set of
        // newly added publishers.
        federate.getLrcCallbacks().sendPublishedAttributes( oc.getClassId(), theAttributeList, federate );
    }

    //----------------------------------------------------------------------
    static void unpublishObjectClass( ObjectClassHandleImpl theClassHandle, Federate federate ) 
            throws ObjectClassNotDefined,
    OwnershipAcquisitionPending,
    SaveInProgress,
    RestoreInProgress,
    RTIinternalError
    {
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "Object Class Handle is null" );
        }

        Federation federation = federate.getFederation();
        ObjectClass oc = federation.getObjectClass( theClassHandle.toInteger() );
        // Unpublishing a class that is not published returns quietly, without an exception,
        // notification or callback.
        if( !oc.isPublished() ) {
            return;
        }

        // Publishers recorded for this federate on the class; every one of them is released and
        // removed below.
        HashSet<AttributeClass> pub = oc.getPublishers( federate.getFederateId() );
        FddModel fdd = federation.getFdd();
        AttributeClass ptd = oc.findAttribute( new Integer( 1 ) );
        // Privilege-to-delete is put into the set so its ownership is released and its publisher
        // removed along with the rest, whether it was published explicitly or implicitly.
        pub.add( ptd );
        	
        // Check that no attribute ownership acquisition is pending
        Iterator it = federation.objectInstanceIterator();
        // This first pass only checks, so a pending acquisition throws before any owner is changed
        // and a failed call leaves ownership as it was. It looks at every attribute of the
        // matching instances, not only the published ones.
        while( it.hasNext() ) {
            ObjectInstance instance = federation.nextObjectInstance( it );
            // The class test is by identity, so instances of a subclass are skipped here.
            if( instance.getObjectClass() != oc ) {
                // wrong class
                continue;
            }
            Iterator attrIt = instance.attributeIterator();
            while( attrIt.hasNext() ) {
                Attribute ai = instance.nextAttribute( attrIt );
                if( ai.isAcquired() || ai.isWillingToAcquire() ) {
                    throw new OwnershipAcquisitionPending( "Acquisition pending on " + ai + " (909149005)" );
                }
            }
        }
        
        // Release owned attributes
        it = federation.objectInstanceIterator();
        while( it.hasNext() ) {
            ObjectInstance instance = federation.nextObjectInstance( it );
            if( instance.getObjectClass() != oc ) {
                // wrong class
                continue;
            }
            Iterator attrIt = instance.attributeIterator();
            while( attrIt.hasNext() ) {
                Attribute ai = instance.nextAttribute( attrIt );
                AttributeClass ac = (AttributeClass)ai.getAttributeClass();
                // Only attributes that are owned and belong to one of the removed publishers are
                // released; the owner is set to 0 with an Integer 0.
                if( ai.isOwned() )  {
                    if( pub.contains( ac ) ) {
                        ai.setOwner( 0, new Integer( 0 ));
                    }
                }
            }
        }
        
        // Remove all publishers declared by this Federate.
        // Iterate over a copy to avoid concurrent modification.
        Iterator j = ( (HashSet<AttributeClass>) pub.clone() ).iterator();
        // Walks the copy made from pub, so removing publishers from the class does not disturb the
        // iteration.
        while( j.hasNext() ) {
            AttributeClass ac = (AttributeClass) j.next();
            oc.removePublisher( federate.getFederateId(), ac );
        }
        
        // A full unpublish always clears the published flag and resets the privilege-to-delete
        // state to 1, the value that publishObjectClassAttributes moves to 2 or 4.
        oc.setPublished( false );
        oc.setPtdoState( 1 );

		federate.storeObjectClass( oc );
		// Listeners are told about the class handle as an Integer; the callback that follows
		// carries an empty handle set for the whole class, whereas unpublishObjectClassAttributes
		// reports the handles it removed.
		federate.notifyUnpublished( theClassHandle.toInteger() );
		federate.notifyClassChanged( theClassHandle.toInteger() );

		// Send unpublication event
		federate.getLrcCallbacks().sendUnpublishedAttributes( 
        
        theClassHandle.toInteger(), 
        new AttributeHandleSetImpl(),
        federate );
    }


    //----------------------------------------------------------------------
    static void unpublishObjectClassAttributes( ObjectClassHandleImpl theClassHandle, 
                                                AttributeHandleSetImpl theAttributeList,
                                         Federate federate)
    throws ObjectClassNotDefined,
    AttributeNotDefined,
    OwnershipAcquisitionPending,
    RTIinternalError
    {
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "Object Class Handle is null" );
        }
        // An empty attribute list is accepted
        if( theAttributeList == null ) {
            throw new AttributeNotDefined( "Attribute Handle Set is null" );
        }
        	
        // Get the correct AttributeClass objects
        ObjectClass oc = federate.getFederation().getObjectClass( theClassHandle.toInteger() );
        // Unlike publishObjectClassAttributes, the class is looked up before the empty check, so
        // an empty list still goes through that lookup before returning with nothing changed.
        if( theAttributeList.isEmpty() ) {
            return;
        }
        FddModel fdd = federate._federation.getFdd();
        HashSet<AttributeClass> attrs = new HashSet<AttributeClass>();
		// The requested handles are resolved to AttributeClass objects before the published check,
		// so every handle is looked up even when the class turns out not to be published.
		for ( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) theAttributeList ) {
            AttributeClass aClass = oc.getAttribute( ah.toHandle() );
            attrs.add( aClass );
        }
        	
        // Is class published?
        if( !oc.isPublished() ) {
            // An unpublished class returns here with nothing changed and no callback.
            return;
        }

        // Remember if privilege-to-delete was included
        AttributeClass ptd = oc.getAttribute( new Integer( 1 ) );
        // Records whether handle 1 was named explicitly; this choice selects between the two
        // branches that decide a complete unpublish.
        boolean oldPublisher = attrs.contains( ptd );

        // Attributes published by this federate
        HashSet<AttributeClass> pub = oc.getPublishers( federate.getFederateId() );

        // Disregard attributes not published.
		attrs.retainAll( pub );

        // All right, remove publisher and set correct state for 
        // each of the given attributes

		HashSet<AttributeClass> publishersLeft = (HashSet<AttributeClass>) pub.clone();
		// Computed on a clone, so pub itself is not changed; publishersLeft holds what this
		// federate would still publish once the requested attributes are gone.
		publishersLeft.removeAll( attrs );

		// Stays false unless one of the rules below finds that nothing of substance would remain
		// published.
		boolean unpublishCompletely = false;

		// Unpublish completely if no more attributes are left.
		if ( oldPublisher ) {
			// With handle 1 named explicitly, the class is unpublished completely only when no
			// publisher at all is left.
			unpublishCompletely = publishersLeft.isEmpty();
		}
		else {
			// Without an explicit handle 1 the rule depends on the state: 1 and 3 need nothing
			// left, 2 needs exactly privilege-to-delete left, and 4 never unpublishes completely.
			// Example in state 2 with publishers {A, ptd}: unpublishing {A} leaves {ptd}, size 1,
			// so the class is unpublished completely.
			switch ( oc.getPtdoState() ) {
				case 1: {
					unpublishCompletely = publishersLeft.isEmpty();
					break;
				}
				// In state 2 privilege-to-delete was published implicitly, so a remaining set of
				// only that attribute counts as empty.
				case 2: {
					// Only privilege-to-delete is left
					unpublishCompletely = ( publishersLeft.size() == 1 ) && publishersLeft.contains( ptd );
					break;
				}
				case 3: {
					unpublishCompletely = publishersLeft.isEmpty();
					break;
				}
				// State 4 means privilege-to-delete was published explicitly, so it can only be
				// withdrawn by naming handle 1.
				case 4: {
					unpublishCompletely = false;
					break;
				}
			}

			// On a complete unpublish the implicit privilege-to-delete joins attrs, so it is
			// checked for pending acquisition, released and removed like the named attributes.
			if ( unpublishCompletely ) {
				// Add ptd to the attributes to unpublish.
				attrs.add( ptd );
			}
		}

        // Check if acquisition is pending
        Federation federation = federate.getFederation();
        // As in unpublishObjectClass, every pending acquisition is checked before any owner
        // changes, but only for attributes in attrs; attributes staying published are skipped.
        Iterator oiIt = federation.objectInstanceIterator();
        while( oiIt.hasNext() ) {
            ObjectInstance instance = federation.nextObjectInstance( oiIt );
            if( instance.getObjectClass() != oc ) {
                // wrong class
                continue;
            }
            Iterator attrIt = instance.attributeIterator();
            while( attrIt.hasNext() ) {
                Attribute ai = instance.nextAttribute( attrIt );
            	AttributeClass ac = (AttributeClass)ai.getAttributeClass();
                if( !attrs.contains( ac ) ) {
                    continue;		// Not part of unpublish
                }
                if( ai.isAcquired() || ai.isWillingToAcquire() ) {
                    throw new OwnershipAcquisitionPending( "Acquisition pending on " + ai + " (909149005)" );
                }
            }
        }

        // Release owned attributes
        oiIt = federation.objectInstanceIterator();
        // Second pass: owned attributes in attrs are set to owner 0 with an Integer 0; attributes
        // outside attrs keep their owners.
        while( oiIt.hasNext() ) {
            ObjectInstance instance = federation.nextObjectInstance( oiIt );
            if( instance.getObjectClass() != oc ) {
                // wrong class
                continue;
            }
            Iterator attrIt = instance.attributeIterator();
            while( attrIt.hasNext() ) {
                Attribute ai = instance.nextAttribute( attrIt );
                AttributeClass ac = (AttributeClass)ai.getAttributeClass();
                if( ai.isOwned() ) {
                    if( attrs.contains( ac ) ) {
                        // Set owner to no one
                        ai.setOwner( 0, new Integer( 0 ));
                    }
                }
            }
        }

        // Remove publishers
        Iterator remIt = attrs.iterator();
        // Only attributes that survived retainAll are removed, so a requested attribute this
        // federate never published causes no removal.
        while( remIt.hasNext() ) {
            AttributeClass ac = (AttributeClass) remIt.next();
            oc.removePublisher( federate.getFederateId(), ac );
        }
         
        // The published flag is cleared only on a complete unpublish; a partial one leaves the
        // class published.
        if( unpublishCompletely ) {
            oc.setPublished( false );            
        }

        // State table: any complete unpublish resets to 1, an explicit handle 1 with other
        // attributes still published gives 3, and a partial unpublish without handle 1 keeps the
        // current state. Example: state 4 with publishers {A, B, ptd}; unpublishing {A, 1} leaves
        // {B}, so the state becomes 3.
        if( oldPublisher && unpublishCompletely ) {
       		oc.setPtdoState( 1 );
        }
        else if( !oldPublisher && unpublishCompletely ) {
            oc.setPtdoState( 1 );
        }
        else if( oldPublisher && !unpublishCompletely ) {
        	oc.setPtdoState( 3 );
        }

        // The class is stored and listeners are notified even if retainAll emptied attrs and
        // nothing changed.
        federate.storeObjectClass( oc );
        federate.notifyUnpublished( oc.getClassId() );
		federate.notifyClassChanged( oc.getClassId() );

		// States 3 and 1 mean privilege-to-delete is no longer published, so handle 1 is added to
		// the reported list. In the state 2 example above, the state ends at 1 and the callback
		// receives {A, 1}; the argument itself is not modified.
		if ( ( oc.getPtdoState() == 3 ) ||
		          ( oc.getPtdoState() == 1 ) ) {

    		// The privilegeToDelete attribute is included implicitly.
		    AttributeHandleSetImpl ibl1 = new AttributeHandleSetImpl();
    		ibl1.addAll( theAttributeList );
    		ibl1.addHandle( new AttributeHandleImpl( 1 ) );
    		theAttributeList = ibl1;
		}
		
		// The callback receives the caller's list, possibly extended with handle 1, not the
		// filtered attrs set, so attributes that were never published are reported too.
		federate.getLrcCallbacks().sendUnpublishedAttributes( oc.getClassId(), theAttributeList, federate );
	}


    //----------------------------------------------------------------------
    static void publishInteractionClass( InteractionClassHandleImpl theClassHandle, Federate federate, boolean reDeclare )
            throws InteractionClassNotDefined,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        if( theClassHandle == null ) {
            throw new InteractionClassNotDefined( "Interaction Class Handle is null" );
        }

        Federation federation = federate.getFederation();

        // requireInteractionClass is used instead of getObjectClass-style lookup; any failure for
        // an unknown handle comes from it.
        InteractionClass ic = federation.requireInteractionClass( theClassHandle.toInteger() );
        ic.setPublished( true );

        // The published flag is set on every call; reDeclare only decides whether the federate is
        // notified about the class.
        if( reDeclare ) {
            federate.notifyInteractionClass( ic );
        }
    }

    //----------------------------------------------------------------------
    static void unpublishInteractionClass( InteractionClassHandleImpl theClassHandle, Federate federate ) 
       throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, RTIinternalError
    {
        if( theClassHandle == null ) {
			throw new InteractionClassNotDefined( "Interaction Class Handle is null" );
        }
		Federation federation = federate.getFederation();

		InteractionClass ic = federation.requireInteractionClass( theClassHandle.toInteger() );
		// Unpublishing an unpublished class returns without notifying, so repeated calls are
		// quiet.
		if( !ic.isPublished() ) {
			return;
		}
		ic.setPublished( false );

		// Unlike publishInteractionClass, the notification is unconditional once the flag actually
		// changed.
		federate.notifyInteractionClass( ic );
    }

    //----------------------------------------------------------------------
    static void associateAttributesWithRegions(ObjectInstanceHandleImpl theObject,
            AttributeSetRegionSetPairListImpl theAttributesAndRegions,
            Federate federate)
    throws ObjectInstanceNotKnown,
    AttributeNotDefined,
    InvalidRegionContext,
    RegionNotCreatedByThisFederate,
    InvalidRegion,
    SaveInProgress,
    RestoreInProgress,
    RTIinternalError
    {
        if( theObject == null ) {
            throw new ObjectInstanceNotKnown( "Object Instance Handle is null" );
        }
        if( theAttributesAndRegions == null ) {
            throw new AttributeNotDefined( "Attributes and Regions is null" );
        }
        Federation federation = federate._federation;
        FddModel fdd = federation.getFdd();
    	
        // Check that instance and attributes are defined
		ObjectInstance theinstance = federate.getObjectInstance( theObject.toInteger() );
        // Each attribute is resolved here only to run the lookups before anything changes; the
        // results are not kept, and the same lookups run again in the update loop.
        for( Iterator iterator = theAttributesAndRegions.iterator(); iterator.hasNext(); ) {
            AttributeRegionAssociation ar = (AttributeRegionAssociation)iterator.next();
            for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) ar.ahset ) {
                Attribute attribute = theinstance.getAttribute(
                        ah.toHandle(), fdd );
            }
        }
        
        // Region checks run after the attribute lookups and before any association is added, so a
        // bad region leaves every attribute as it was.
        RegionValidator.checkAssociations( theinstance.getObjectClass(), 
                theAttributesAndRegions, federation, fdd );

        // Update attributes
        for( AttributeRegionAssociation attributesAndRegions : (Iterable<AttributeRegionAssociation>) theAttributesAndRegions ) {
            AttributeHandleSet ahset = attributesAndRegions.ahset;
            RegionHandleSetImpl rhset = (RegionHandleSetImpl) attributesAndRegions.rhset;

            // Each attribute first gets its new regions and then rebuilds its receiver cache, so
            // the cache is computed from the updated associations.
            for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) ahset ) {
                Attribute attribute = theinstance.getAttribute(
                        ah.toHandle(), fdd );
                // Update associated regions
                attribute.addAssociatedRegions( 
                        rhset, federate );
                // Update cache of receivers
                attribute.cacheReceivers( federate );
            }
        }
        // Send associate to all
        PeerFederate[] peers = federation.getFederates();
        // Every peer is told about the new associations with sendAttributeRelease, using the
        // instance handle and the original pair list.
        for( int i = 0; i < peers.length; i++ ) {
			peers[i].sendAttributeRelease( theObject.toInteger(), theAttributesAndRegions,
					federate.getFederateId() );
        }

		// The instance is stored before listeners are notified; both calls pass false.
		federate.storeInstance( theinstance, false );
        federate.notifyInstance( theinstance, false );
    }


    //----------------------------------------------------------------------
    static void dissociateAttributesWithRegions(ObjectInstanceHandleImpl theObject,
            AttributeSetRegionSetPairListImpl theAttributesAndRegions,
            Federate federate)
    throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, RTIinternalError
    {
        if( theObject == null ) {
            throw new ObjectInstanceNotKnown( "Object Instance Handle is null" );
        }
        if( theAttributesAndRegions == null ) {
            throw new AttributeNotDefined( "Attributes and Regions is null" );
        }

        Federation federation = federate._federation;
        FddModel fdd = federation.getFdd();

        // Check that instance and attributes are defined
		ObjectInstance theinstance = federate.getObjectInstance( theObject.toInteger() );
        // Attribute lookups run before any region is removed; their results are not kept.
        for( Iterator iterator = theAttributesAndRegions.iterator(); iterator.hasNext(); ) {
           AttributeRegionAssociation ar = (AttributeRegionAssociation)iterator.next();
            for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) ar.ahset ) {
		Attribute attribute = theinstance.getAttribute(
                        ah.toHandle(), fdd );
            }
        }
        // checkAssociations can throw InvalidRegionContext, which this method does not declare, so
        // it is rethrown as InvalidRegion.
        try {
			RegionValidator.checkAssociations( theinstance.getObjectClass(), 
                    theAttributesAndRegions, federation, fdd );
        }
        catch( InvalidRegionContext irc ) {
            throw new InvalidRegion( "Invalid region context" );
        }
        
		for( AttributeRegionAssociation attributesAndRegions : (Iterable<AttributeRegionAssociation>) theAttributesAndRegions ) {
			AttributeHandleSet ahset = attributesAndRegions.ahset;
		    RegionHandleSetImpl rhset = (RegionHandleSetImpl) attributesAndRegions.rhset;
		    for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) ahset ) {
   		    	Attribute attribute = theinstance.getAttribute(
                        ah.toHandle(), fdd );
   		       	// Regions are removed before the receiver cache is rebuilt, so the cache reflects
   		       	// the reduced associations.
   		       	attribute.removeAssociatedRegions( rhset, federate );
   		       	// Update cache of receivers
   		       	attribute.cacheReceivers( federate );
   		    }
		}

        // Send dissociate to all
        PeerFederate[] peers = federation.getFederates();
        // Every peer is told with sendAttributeUnacquire, carrying the same pair list the caller
        // passed.
        for( int i = 0; i < peers.length; i++ ) {
            peers[i].sendAttributeUnacquire( theObject.toInteger(), theAttributesAndRegions, federate.getFederateId() );
        }

		federate.storeInstance( theinstance, false );
		// Unlike associateAttributesWithRegions, the delete state is updated between storing the
		// instance and notifying listeners.
		federate.updateDeleteState( theinstance );	
        federate.notifyInstance( theinstance, false );
    }


    //----------------------------------------------------------------------
    static void subscribeObjectClassAttributes(
            ObjectClassHandleImpl theClassHandle,
            AttributeHandleSetImpl theAttributeList,
            boolean active,
            Federate federate)
    throws ObjectClassNotDefined,
    AttributeNotDefined,
    SaveInProgress,
    RestoreInProgress,
    RTIinternalError
    {
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "Object Class Handle is null" );
        }
        if( theAttributeList == null ) {
            throw new AttributeNotDefined( "Attribute Handle Set is null" );
        }

        // Update FDD and others
		Federation fed = federate._federation;
        Integer classHandle = theClassHandle.toInteger();
		ObjectClass oc = fed.getObjectClass( classHandle );

        // This lookup can return null, so a bad class handle is rejected before any attribute is
        // looked up.
        if( oc == null ) {
            // Bad class handle
            throw new ObjectClassNotDefined( "DeclarationManager.subscribeObjectClassAttributes (909149016)" );
        }
        
		FddModel fdd = fed.getFdd();
		
		// Are all attributes defined?
        for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) theAttributeList ) {
            // Lookups for every handle run before any subscription is added, so a failure from
            // them happens with nothing changed; the values are discarded.
            AttributeClass aClass = 
               (AttributeClass)oc.getAttribute( ah.toHandle() );
        }

        // An empty list returns only after the class and attribute checks, so an invalid class
        // handle still fails even with no attributes.
        if( theAttributeList.isEmpty() ) {
            return;
        }

        // Update FDD
        for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) theAttributeList ) {
            AttributeClass aClass = (AttributeClass)oc.getAttribute( ah.toHandle() );

            // Each attribute gets a subscription for this federate under the value from
            // LocalRtiComponent.getLock(), used here in the region position, carrying the active
            // flag.
            aClass.addSubscription(
                    fed.getFdd(),
            		federate.getFederateId(),
            		classHandle,
            		LocalRtiComponent.getLock(),
            		active );
        }

        // In MOM classes?
		if( oc.isPredefinedMOMclass() ) {
			// MOM classes also get a subscription notification on the federate.
			federate.notifySubscribed( classHandle );
		}
     
        // Send subscribe to all
        PeerFederate[] peers = fed.getFederates();
        for( int i = 0; i < peers.length; i++ ) {
			// Every peer receives sendObjectRegister with the class handle, an Integer 0, the full
			// attribute list and the active flag.
			peers[ i ].sendObjectRegister( classHandle, new Integer( 0 ),
					theAttributeList, federate.getFederateId(), active );
        }

      	// Deliver or startDeliver objects
  		synchronized( federate ) {
  			// The federate's monitor is taken before the federation's, and the instance walk,
  			// refresh and notification all happen while both are held.
  			synchronized( fed ) {
  				Iterator iterator = fed.objectInstanceIterator();
  				while( iterator.hasNext() ) {
					ObjectInstance objectInstance = fed.nextObjectInstance( iterator );
  					// Each known instance is refreshed and then notified, whatever its class, so
  					// delivery reflects the new subscriptions.
  					federate.refreshInstance( objectInstance );
  					federate.notifyInstance( objectInstance );
  				}
  			}			
  		}
    }

    //----------------------------------------------------------------------
    static void subscribeObjectClassAttributesWithRegions(
        ObjectClassHandleImpl theClassHandle,
        AttributeSetRegionSetPairListImpl theAttributesAndRegions,
        boolean active,
        Federate federate)
    throws ObjectClassNotDefined, 
           AttributeNotDefined, 
           InvalidRegion,
           InvalidRegionContext, 
           RegionNotCreatedByThisFederate,
           InvalidRegionContext, 
           SaveInProgress, 
           RestoreInProgress, 
           RTIinternalError
    {
        // Called before the null checks, so it runs even for calls that are then rejected for a
        // null argument.
        federate.checkAdapterLicense();
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "Object Class Handle is null" );
        }
        if( theAttributesAndRegions == null ) {
            throw new AttributeNotDefined( "AttributeSetRegionSetPairList is null" );
        }
        Federation fed = federate.getFederation();
        Integer classHandle = theClassHandle.toInteger();

        // Validation, subscription updates and the instance refresh all run under the federate's
        // monitor; the peer messages further down are sent after it is released.
        synchronized( federate ) {
    // Update FDD and others
            ObjectClass oc = fed.getObjectClass( classHandle );
    // Check that regions are defined and create
    // subscribe mapping
    		RegionValidator.checkAssociations( 
    		      oc, theAttributesAndRegions, fed, fed.getFdd() );
    
    		for( AttributeRegionAssociation attributesAndRegions : (Iterable<AttributeRegionAssociation>) theAttributesAndRegions ) {
    			AttributeHandleSetImpl ahset = (AttributeHandleSetImpl) attributesAndRegions.ahset;
    		    RegionHandleSet rhset = attributesAndRegions.rhset;
    		    for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) ahset ) {
                    AttributeClass ac = (AttributeClass) oc.getAttribute( ah.toHandle() );
    		        for( RegionHandleImpl rh : (Iterable<RegionHandleImpl>) rhset ) {
    		            Region r = (Region)fed.getRegionById( rh.toInteger() );
                        // The region's subscribe counter rises only when addSubscription returns
                        // true, so a call that returns false leaves the counter unchanged.
                        if( ac.addSubscription( 
                                    fed.getFdd(),
    								federate.getFederateId(),
    								classHandle,
    								r,
    								active ) ) {
                            // The counter is kept per region, one increment for each attribute of
                            // the class whose subscription call returned true.
                            r.incrementSubscribeCounter();
                        }
    		        }
    		    }
    		}
        	
    		// In MOM classes?
    		if( oc.isPredefinedMOMclass() ) {
       			// As in the default-region variant, MOM classes also get a subscription
       			// notification.
       			federate.notifySubscribed( classHandle );
    		}
           
            // Deliver or startDeliver objects
          	Iterator iterator = fed.objectInstanceIterator();
          	// Every known instance is refreshed and notified after the subscriptions change.
          	while( iterator.hasNext() ) {
  				ObjectInstance instance = fed.nextObjectInstance( iterator );
          		federate.refreshInstance( instance );
          		federate.notifyInstance( instance );
          	}
        
        }
        
        // Send subscribe to all
        PeerFederate[] peers = fed.getFederates();
        // Peers get the whole pair list with sendAttributeAssign, even when some pairs changed
        // nothing.
        for( int i = 0; i < peers.length; i++ ) {
			peers[ i ].sendAttributeAssign( classHandle, theAttributesAndRegions, 
					federate.getFederateId(), active );
        }

    }

    //----------------------------------------------------------------------
    static void unsubscribeObjectClass( ObjectClassHandleImpl theClassHandle, Federate federate )
    throws ObjectClassNotDefined,
           SaveInProgress,
           RestoreInProgress,
           RTIinternalError
    {
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "Object Class Handle is null" );
        }

        Federation fed = federate.getFederation();
        Integer classHandle = theClassHandle.toInteger();
        ObjectClass oc = fed.getObjectClass( classHandle );

        // Remove the default region subscription of every attribute
        boolean changed = false;
        // Every attribute of the class has its default subscription removed, not just the ones
        // this federate named.
        Iterator attrIt = oc.attributeIterator();
        while( attrIt.hasNext() ) {
            // The non-short-circuit |= makes removeSubscription run for every attribute even after
            // one has already reported a change; changed stays true once any call returns true.
            changed |= ( (AttributeClass) attrIt.next() ).removeSubscription(
                    federate.getFederateId(),
                    classHandle,
                    LocalRtiComponent.getLock() );
        }
        fed.getObjectClass( classHandle );
        // Nothing has changed, done
        if( !changed ) {
            // When no attribute changed, peers are not told and no instance is refreshed.
            return;
        }

        // Send unsubscribe to all
        PeerFederate[] peers = fed.getFederates();
        for( int i = 0; i < peers.length; i++ ) {
            // The class subscription message is sent with a null region and both flags false.
            peers[ i ].sendClassSubscription( classHandle, null, federate.getFederateId(), false, false );
        }

        // Remove deliver of objects of this class
        Iterator iterator = fed.objectInstanceIterator();
        while( iterator.hasNext() ) {
            ObjectInstance instance = fed.nextObjectInstance( iterator );
            // Instances registered as this class or a subclass are refreshed, whatever class they
            // were discovered as: their scope follows the subscriptions at the registered class.
            if( instance.getRegisterObjectClass().isSelfOrSuperclassId( classHandle ) ) {
                federate.refreshInstance( instance, false );
            }
        }
    }

    //----------------------------------------------------------------------
    static void unsubscribeObjectClassAttributes( ObjectClassHandleImpl theClassHandle,
                                           AttributeHandleSetImpl theAttributeList,
                                           Federate federate)
    throws ObjectClassNotDefined,
           AttributeNotDefined,
           RTIinternalError
    {
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "Object Class Handle is null" );
        }
        if( theAttributeList == null ) {
            throw new AttributeNotDefined( "Attribute Handle Set is null" );
        }

        Federation fed = federate._federation;
        Integer classHandle = theClassHandle.toInteger();
        
        // Test if all valid
        ObjectClass oc = fed.getObjectClass( classHandle );
        // A bad class handle is rejected before any attribute is looked up, as in
        // subscribeObjectClassAttributes.
        if( oc == null ) {
            // Bad class handle
            throw new ObjectClassNotDefined( "DeclarationManager.unsubscribeObjectClassAttributes (909149016)" );
        }
        FddModel fdd = fed.getFdd();
        
		// Are all attributes defined?  
        for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) theAttributeList ) {
            // The lookups run for every handle before any subscription is removed; their results
            // are discarded.
            AttributeClass aClass = (AttributeClass)oc.getAttribute( ah.toHandle() );
        }

        // Unsubscribe
        boolean changed = false;
        for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) theAttributeList ) {
            AttributeClass aClass = (AttributeClass)oc.getAttribute( ah.toHandle() );

            // Only the default subscription passed via LocalRtiComponent.getLock() is removed;
            // region subscriptions on the same attributes stay.
            boolean res = aClass.removeSubscription(
                    federate.getFederateId(),
            		classHandle,
            		LocalRtiComponent.getLock() );
            // Accumulates with |=, so one attribute that was subscribed is enough to continue.
            // Example: unsubscribing {A, B} where only A was subscribed still gives changed true.
            changed |= res;
    	}
		// Nothing has changed, done
		if( !changed ) {
			// An empty list, or a list of attributes not subscribed, ends here with no
			// notification, message or refresh.
			return;
		}

        // In MOM classes?
		if( oc.isPredefinedMOMclass() ) {
			// notifySubscribed is also used on unsubscribe for MOM classes, so listeners are told
			// about the change in either direction.
			federate.notifySubscribed( classHandle );
		}
    
        // Send unsubscribe to all
        PeerFederate[] peers = fed.getFederates();
        for( int i = 0; i < peers.length; i++ ) {
			// Peers receive sendAttributeRequest with the caller's list, including attributes
			// whose removal changed nothing.
			peers[ i ].sendAttributeRequest( classHandle, theAttributeList, federate.getFederateId() );
        }

      	// Remove deliver of objects
      	Iterator iterator = fed.objectInstanceIterator();
      	// Unlike unsubscribeObjectClass, every known instance is refreshed here, not only those of
      	// this class.
      	while( iterator.hasNext() ) {
      		federate.refreshInstance( fed.nextObjectInstance( iterator ), false );
      	}

    }

    //----------------------------------------------------------------------
    static void unsubscribeObjectClassAttributesWithRegions( ObjectClassHandleImpl theClassHandle,
                                                      AttributeSetRegionSetPairListImpl theAttributesAndRegions,
                                                      Federate federate)
    throws ObjectClassNotDefined,
           AttributeNotDefined,
           InvalidRegion,
           RegionNotCreatedByThisFederate,
           FederateNotExecutionMember,
           RTIinternalError
    {
        federate.checkAdapterLicense();
        if( theClassHandle == null ) {
            throw new ObjectClassNotDefined( "Object Class Handle is null" );
        }
        if( theAttributesAndRegions == null ) {
            throw new AttributeNotDefined( "Attribute Handle Set is null" );
        }

        // The whole service, including the early return and the peer messages, runs under the
        // federate's monitor, unlike the subscribe variant which sends outside it.
        synchronized( federate ) {
            Federation fed = federate.getFederation();
            Integer classHandle = theClassHandle.toInteger();
            FddModel fdd = fed.getFdd();
            
            // Test if all valid
            ObjectClass oc = fed.getObjectClass( classHandle );
            // InvalidRegionContext is not in this method's throws list, so it is rethrown as
            // InvalidRegion.
            try {
                RegionValidator.checkAssociations( 
                    oc, theAttributesAndRegions, fed, fdd );
            }
            catch( InvalidRegionContext irc ) {
                throw new InvalidRegion( "Invalid region context" );
            }
    
            // Unsubscribe
            boolean changed = false;
    		for( AttributeRegionAssociation attributesAndRegions : (Iterable<AttributeRegionAssociation>) theAttributesAndRegions ) {
    			AttributeHandleSetImpl ahset = (AttributeHandleSetImpl) attributesAndRegions.ahset;
    		    RegionHandleSet rhset = attributesAndRegions.rhset;
    		    for( AttributeHandleImpl ah : (Iterable<AttributeHandleImpl>) ahset ) {
                    AttributeClass ac = (AttributeClass) oc.getAttribute( ah.toHandle() );
    		        for( RegionHandleImpl rh : (Iterable<RegionHandleImpl>) rhset ) {
   		                Region r = (Region)fed.getRegionById( rh.toInteger() );
    					boolean res = ac.removeSubscription( 
    								federate.getFederateId(),
    								classHandle,
    								r );
    					// The counter drops only for regions whose subscription removeSubscription
    					// reports as removed, mirroring the increment done on subscribe.
    					if( res ) {
                            changed = true;
    						r.decrementSubscribeCounter();
    					}
    		        }
    		    }
    		}
    		// Nothing has changed, done
    		if( !changed ) {
    			// Returning inside the synchronized block releases the monitor; no message is sent
    			// when nothing was subscribed.
    			return;
    		}
            
            // Send unsubscribe to all
            PeerFederate[] peers = fed.getFederates();
            for( int i = 0; i < peers.length; i++ ) {
    			// Peers receive the full pair list with sendAttributeRequestWithRegions.
    			peers[ i ].sendAttributeRequestWithRegions( classHandle, theAttributesAndRegions, 
    					federate.getFederateId() );
            }
            
          	// Remove deliver of objects
          	Iterator iterator = fed.objectInstanceIterator();
          	// Every known instance is refreshed with false, whatever its class.
          	while( iterator.hasNext() ) {
          		federate.refreshInstance(  fed.nextObjectInstance( iterator ) ,
                        false );
          	}

        }
    }

    // Utility used by subscribeInteractionClass and subscribeInteractionClassWithRegions.
    // The default region is used in the former case.
    //
    static void updateInteractionClassSubscription( Federate federate, InteractionClass ic, Region region,
                                             boolean active)
    {
		// The counter is raised only when this federate has no subscription yet for this region,
		// so a repeated call for the same region leaves it unchanged. The default region is never
		// counted.
		Federation fed = federate._federation;
		// Increment subscribe counter only if this is not an update
		if( ic.getRegionSubscription( federate.getFederateId(), region ) == null ) {
			// But do not increment for the default region
			if( !region.equals( LocalRtiComponent.getLock() ) ) {
    		    // Example: subscribing to a region R for the first time raises its counter by one;
    		    // subscribing to R again, active or not, leaves it alone.
    		    region.incrementSubscribeCounter();
			}
        }
        
        // Update the FDD
        boolean changed = ic.updateSubscription(
                federate.getFederateId(), region, active );

   		// Nothing has changed => don't notify others      
        if( changed ) {     
        	// Send subscription request to all.
        	PeerFederate[] peers = fed.getFederates();
        	// Peers hear about the change only when updateSubscription returns true, each through
        	// sendModelChange with the region and the active flag.
        	for( int i = 0; i < peers.length; i++ ) {
        		peers[ i ].sendModelChange( ic.getId(), region, federate.getFederateId(), active );
            }		
        }
    }

    //----------------------------------------------------------------------
    static void subscribeInteractionClass( InteractionClassHandleImpl theClassHandle,
            boolean active,
            Federate federate)
    throws InteractionClassNotDefined,
    FederateServiceInvocationsAreBeingReportedViaMOM,
    RTIinternalError
    {
        if( theClassHandle == null ) {
            throw new InteractionClassNotDefined( "Interaction Class Handle is null" );
        }

        InteractionClass ic = federate.getFederation().requireInteractionClass( theClassHandle.toInteger() );

        // Are service calls being logged?
        if( federate.isLogServiceCalls() ) {
            // Check MOM interaction
            InteractionClass mic = federate.getFederation().getInteractionClassByName(
                    "HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation" );
            // Only while service calls are being logged is subscribing to the MOM
            // report-service-invocation class refused; the classes are compared by identity.
            if( ic == mic ) {
                throw new FederateServiceInvocationsAreBeingReportedViaMOM( " Services are being reported by MOM (909001001)" );
            }
        }

        // Default region
        updateInteractionClassSubscription( federate, ic, LocalRtiComponent.getLock(), active );
    }

    //----------------------------------------------------------------------
    static void subscribeInteractionClassWithRegions(
        InteractionClassHandleImpl theClassHandle, 
        RegionHandleSetImpl theRegions,
        boolean active,
        Federate federate)
    throws InteractionClassNotDefined,
    InvalidRegion,
    InvalidRegionContext,
    RegionNotCreatedByThisFederate,
    FederateServiceInvocationsAreBeingReportedViaMOM,
    RTIinternalError
    {
        // Called before the null checks, as in the other region services.
        federate.checkAdapterLicense();
        if( theClassHandle == null ) {
            throw new InteractionClassNotDefined(
                    "subscribeInteractionClassWithRegions: Interaction Class Handle is null(909001001)" );
        }
        if( theRegions == null ) {
            throw new InvalidRegion(
                    "subscribeInteractionClassWithRegions: Region Handle Set is null(909001001)" );
        }

        InteractionClass ic = federate.getFederation().requireInteractionClass( theClassHandle.toInteger() );
        
        Federation fed = federate._federation;

        // Set subscription flag and increment counters
        {
            // Check if services are being logged
            if( federate.isLogServiceCalls() ) {		
                // Check MOM interaction
                InteractionClass mic = fed.getInteractionClassByName( 
                        "HLAmanager.HLAfederate.HLAreport.HLAreportServiceInvocation" );
                if( ic == mic ) {
                    throw new FederateServiceInvocationsAreBeingReportedViaMOM( 
                        " Services are being reported by MOM (909001001)" );
                }
            }
			// All four region checks run before any subscription changes; the dimension check uses
			// the interaction class and is not repeated in the unsubscribe variant.
			RegionValidator.checkRegionsValid( theRegions, fed );
			RegionValidator.checkRegionsCreated( theRegions, fed );
			RegionValidator.checkRegionSpecifications( theRegions, fed );
			RegionValidator.checkRegionDimensions( ic, theRegions, fed );
        	
            // Each region is handled on its own, with its own counter update and peer message when
            // it changed. Example: with R1 new and R2 already subscribed, only R1's counter rises.
            for( RegionHandleImpl rh : (Iterable<RegionHandleImpl>) theRegions ) {
                Region r = (Region)fed.getRegionById( rh.toInteger() );
                updateInteractionClassSubscription( federate, ic, r, active );
            }
        }
    }


    //----------------------------------------------------------------------
    static void unsubscribeInteractionClass( InteractionClassHandleImpl theClassHandle, Federate federate )
            throws InteractionClassNotDefined,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError {
        if( theClassHandle == null ) {
            throw new InteractionClassNotDefined( "Interaction Class Handle is null" );
        }

        Federation fed = federate.getFederation();
        Integer classHandle = theClassHandle.toInteger();
        InteractionClass ic = fed.requireInteractionClass( classHandle );

        // Anything to do
		if( !ic.isSubscribed( federate.getFederateId() ) ) {
			return;
		}

		Region dregion = LocalRtiComponent.getLock();
        // Only the default-region subscription is removed here; subscriptions made with regions
        // are left in place.
        ic.removeSubscription( federate.getFederateId(), dregion );
        
        // Send subscription change to all
        PeerFederate[] peers = fed.getFederates();
        for( int i = 0; i < peers.length; i++ ) {
            // Each peer receives sendModelRequest with the default region.
            peers[ i ].sendModelRequest( classHandle, dregion, federate.getFederateId() );
        }
    }


    //----------------------------------------------------------------------
    static void unsubscribeInteractionClassWithRegions( InteractionClassHandleImpl theClassHandle, 
                                                 RegionHandleSet theRegions,
                                          Federate federate)
    throws InteractionClassNotDefined,
    InvalidRegion,
    RegionNotCreatedByThisFederate,
    RTIinternalError
    {
        federate.checkAdapterLicense();
        if( theClassHandle == null ) {
            throw new InteractionClassNotDefined( "unsubscribeInteractionClassWithRegions: Interaction Class Handle is null" );
        }
        if( theRegions == null ) {
            throw new InvalidRegion( "unsubscribeInteractionClassWithRegions: Region Handle Set is null(909001001)" );
        }
		
        Federation fed = federate.getFederation();
        InteractionClass ic = fed.requireInteractionClass( theClassHandle.toInteger() );

        // Test regions
		RegionValidator.checkRegionsValid( theRegions, fed );
		// The same checks as on subscribe run before any change, except that region dimensions are
		// not compared with the class.
		RegionValidator.checkRegionsCreated( theRegions, fed );
		RegionValidator.checkRegionSpecifications( theRegions, fed );

        // Loop over regions, remove counter, remove subscription
        for( RegionHandleImpl rh : (Iterable<RegionHandleImpl>) theRegions ) {
            Region r = (Region)fed.getRegionById( rh.toInteger() );

            // Regions this federate is not subscribed to are skipped, so their counters are not
            // decremented and no peer is told.
            if ( ic.isRegionSubscribed( federate.getFederateId(), r ) ) {
                r.decrementSubscribeCounter();
                ic.removeSubscription( federate.getFederateId(), r );
    
                PeerFederate[] peers = fed.getFederates();
                for ( int i = 0; i < peers.length; i++ ) {
                    // Each removed region is announced separately to every peer.
                    peers[ i ].sendModelRequest( theClassHandle.toInteger(), r, federate.getFederateId() );
                }
            }
        }

    }

    //----------------------------------------------------------------------
    static AttributeHandle getAttributeHandle( String theName,
                                 ObjectClassHandleImpl theClassHandle, Federate federate )
    throws InvalidObjectClassHandle,
    NameNotFound,
    RTIinternalError
    {
        // ObjectClassNotDefined from the class lookup is caught below and rethrown as
        // InvalidObjectClassHandle, the exception this method declares.
        try {
            if( theClassHandle == null ) {
                throw new InvalidObjectClassHandle( "Object Class Handle is null (909001001)" );
            }
            if( theName == null ) {
                throw new NameNotFound( "The Name is null (909001001)" );
            }

            Federation fed = federate.getFederation();
            ObjectClass oc = fed.getObjectClass( theClassHandle.toInteger() );

            // Privilege to delete has the fixed handle 1
            if( StringUtil.isPrivilegeToDelete( theName ) ) {
                // The fixed handle 1 is returned only after the class lookup, so an unknown class
                // still fails even for the privilege-to-delete name.
                return new AttributeHandleImpl( 1 );
            }

            // Every other name is resolved on the class through getAttributeByName.
            AttributeClass attribute = oc.getAttributeByName( theName );
            return attribute.getHandle();
        }
        catch( ObjectClassNotDefined n2 ) {
            throw new InvalidObjectClassHandle( "(909001001)" );
        }
    }


    //----------------------------------------------------------------------
    static String getAttributeName( AttributeHandleImpl theHandle,
                              ObjectClassHandleImpl theClassHandle, Federate federate )
    throws InvalidObjectClassHandle,
    InvalidAttributeHandle,
    AttributeNotDefined,
    RTIinternalError
    {
        try { 
            if( theClassHandle == null ) {
                throw new InvalidObjectClassHandle( "Object Class Handle is null (909001001)" );
            }
            if( theHandle == null ) {
                throw new InvalidAttributeHandle( "Attribute Handle is null (909001001)" );
            }

            Federation fed = federate._federation;
            FddModel fdd = fed.getFdd();
    
            ObjectClass oc = federate.getFederation().getObjectClass( theClassHandle.toInteger() );
            // The handle is resolved on the class; class failures become InvalidObjectClassHandle,
            // while failures of the attribute lookup are not translated here.
            AttributeClass attribute =
               (AttributeClass)oc.getAttribute( theHandle.toHandle() );
            return attribute.getName();
        }
        catch( ObjectClassNotDefined n2 ) {
            throw new InvalidObjectClassHandle( "(909001001)" );
        }

    }

    /**
     * Returns the class id as an Integer rather than a handle object; a null name and an unknown
     * name both give NameNotFound.
     */
    static public Integer getInteractionClassHandle( String className, Federate federate )
            throws NameNotFound {
        if( className == null ) {
            throw new NameNotFound( "Interaction Class Handle is null (909001001)" );
        }
        InteractionClass ic = federate.getFederation().getInteractionClassByName( className );
        if( ic == null ) {
            throw new NameNotFound( "getInteractionClassHandle " + className + " (909149037)" );
        }
        return ic.getId();
    }


    //----------------------------------------------------------------------
    static String getInteractionClassName( InteractionClassHandleImpl theHandle,
            Federate federate)
    throws InvalidInteractionClassHandle,
    RTIinternalError
    {
        if( theHandle == null ) {
            throw new InvalidInteractionClassHandle( "Interaction Class Handle is null (909001001)" );
        }

        // InteractionClassNotDefined from requireInteractionClass is turned into
        // InvalidInteractionClassHandle.
        try {
            InteractionClass ic = federate.getFederation().requireInteractionClass( theHandle.toInteger() );
            return ic.getName();
        }
        catch( InteractionClassNotDefined c2 ) {
            throw new InvalidInteractionClassHandle( "(909001001)" );
        }
     }


    //----------------------------------------------------------------------
    static ObjectClassHandleImpl getObjectClassHandle( String theName,
                                                         Federate federate)
    throws NameNotFound,
    RTIinternalError
    {
        Federation fed = federate._federation;
        ObjectClass oc = fed.getObjectClassByName( theName );

        // Name lookups report an unknown name by returning null, which is turned into NameNotFound
        // with the name in the message.
        if( oc == null ) {
            throw new NameNotFound( "getObjectClassHandle " + theName + " (909149038)" );
        }

        return oc.getHandle();
    }

    //----------------------------------------------------------------------
    static String getObjectClassName( ObjectClassHandleImpl theHandle,
			Federate federate
			)
    throws InvalidObjectClassHandle,
    RTIinternalError
    {
        try {
            if( theHandle == null ) {
                throw new InvalidObjectClassHandle( "Object Class Handle is null (909149038)" );
            }
    
            Federation fed = federate.getFederation();
            ObjectClass oc = fed.getObjectClass( theHandle.toInteger() );
            
            return oc.getName();
        }
        catch( ObjectClassNotDefined c ) {
            throw new InvalidObjectClassHandle( "(909149038)" );
        }
    }


    //----------------------------------------------------------------------
    static Integer getObjectInstanceHandle( String theName, Federate federate)
    throws ObjectInstanceNotKnown,
    RTIinternalError
    {
        // The instance is found through the federate by name; its handle is returned as an Integer
        // object id.
        ObjectInstance o = federate.findObjectInstanceByName( theName );
        return o.getObjectId();
    }


    //----------------------------------------------------------------------
    static String getObjectInstanceName( ObjectInstanceHandleImpl theHandle,
                                         Federate federate)
    throws ObjectInstanceNotKnown,
    RTIinternalError
    {
        if( theHandle == null ) {
            throw new ObjectInstanceNotKnown( "Object Instance Handle is null" );
        }

        // Resolves through the federate's own instance table by the handle's Integer value.
        ObjectInstance o = federate.getObjectInstance( theHandle.toInteger() );
        return o.getName();
    }


    public static Integer getParameterHandle( String theName, Integer classId, Federate federate )
            throws InvalidInteractionClassHandle,
            NameNotFound,
            RTIinternalError {
        if( theName == null ) {
        	throw new NameNotFound( "The name is null (909001001)" );
        }
        // Only a failed class lookup is translated; the class id is passed straight to
        // requireInteractionClass.
        try {
        	InteractionClass ic = federate.getFederation().requireInteractionClass( classId );
            return ic.getParameterByName( theName ).getId();
        }
        catch( InteractionClassNotDefined i2 ) {
        	throw new InvalidInteractionClassHandle( "(909001001)" );
        }
    }


    //----------------------------------------------------------------------
    static String getParameterName( Integer paramId, Integer classId, Federate federate)
    throws InvalidInteractionClassHandle,
    InteractionParameterNotDefined,
    RTIinternalError
    {
        // As in getParameterHandle, only InteractionClassNotDefined is translated into
        // InvalidInteractionClassHandle.
        try {
            Federation fed = federate._federation;   
            InteractionClass ic = fed.requireInteractionClass( classId );
            return ic.getParameter( paramId).getName();
        }
        catch( InteractionClassNotDefined i2 ) {
            throw new InvalidInteractionClassHandle( "(909001001)" );
        }

    }


    //----------------------------------------------------------------------
    static Integer getDimensionHandle( String theName, Federate federate)
    throws NameNotFound,
    RTIinternalError
    {
        Federation fed = federate._federation;   
		// Dimensions are looked up by name through getSpace; a null result becomes NameNotFound.
		Dimension2 d = fed.getSpace( theName );
		if( d == null ) {
		    throw new NameNotFound( "Name Not Found (909149042)" );
		}
        return d.getId();
    }

    //----------------------------------------------------------------------
    static String getDimensionName( DimensionHandleImpl theHandle,
                              Federate federate)
    throws InvalidDimensionHandle,
    RTIinternalError
    {
        if( theHandle == null ) {
            throw new InvalidDimensionHandle( "Dimension Handle is null (909149044)" );
        }

        Federation fed = federate._federation;
        // A handle that matches no dimension gives null, which becomes InvalidDimensionHandle.
        Dimension2 d = fed.getDimension(theHandle); 
        if( d == null ) {
		    throw new InvalidDimensionHandle( "Dimension Not Defined (909149044)" );
		}

        return d.getName();
    }


    //----------------------------------------------------------------------
    static void enableAttributeRelevanceAdvisorySwitch(Federate federate)
    throws AttributeRelevanceAdvisorySwitchIsOn,
    SaveInProgress,
    RestoreInProgress,
    RTIinternalError
    {
        // Each advisory switch service throws when the flag already has the requested value, so
        // calling enable twice fails on the second call instead of doing nothing.
        if( federate.isAttributeRelevanceAdvisory() ) {
            throw new AttributeRelevanceAdvisorySwitchIsOn( "Already on" );
        }
        federate.setAttributeRelevanceAdvisory( true );
    }


    //----------------------------------------------------------------------
    static void disableAttributeRelevanceAdvisorySwitch(Federate federate)
    throws AttributeRelevanceAdvisorySwitchIsOff,
    SaveInProgress,
    RestoreInProgress,
    RTIinternalError
    {
        // Disabling checks the current value the same way, throwing when the switch is already
        // off.
        if( !federate.isAttributeRelevanceAdvisory() ) {
            throw new AttributeRelevanceAdvisorySwitchIsOff( "Already off" );
        }
        federate.setAttributeRelevanceAdvisory( false );
    }


    //----------------------------------------------------------------------
    static void enableInteractionRelevanceAdvisorySwitch
        (Federate federate) throws InteractionRelevanceAdvisorySwitchIsOn,
              SaveInProgress,
              RestoreInProgress,
              RTIinternalError
    {
        // Same check-then-set pattern for interaction relevance advisories.
        if( federate.isInteractionRelevanceAdvisory() ) {
            throw new InteractionRelevanceAdvisorySwitchIsOn( "Already on" );
        }
        federate.setInteractionRelevanceAdvisory( true );
    }


    //----------------------------------------------------------------------
    static void disableInteractionRelevanceAdvisorySwitch
    (Federate federate) throws InteractionRelevanceAdvisorySwitchIsOff,
                SaveInProgress,
                RestoreInProgress,
                RTIinternalError
    {
        if( !federate.isInteractionRelevanceAdvisory() ) {
            throw new InteractionRelevanceAdvisorySwitchIsOff( "Already off" );
        }
        federate.setInteractionRelevanceAdvisory( false );
    }


    //----------------------------------------------------------------------
    static void enableObjectClassRelevanceAdvisorySwitch
        (Federate federate) throws ObjectClassRelevanceAdvisorySwitchIsOn,
              SaveInProgress,
              RestoreInProgress,
              RTIinternalError
    {
        // Same check-then-set pattern for object class relevance advisories.
        if( federate.isObjectClassRelevanceAdvisory() ) {
            throw new ObjectClassRelevanceAdvisorySwitchIsOn( "Already on" );
        }
        federate.setObjectClassRelevanceAdvisory( true );
    }


    //----------------------------------------------------------------------
    static void disableObjectClassRelevanceAdvisorySwitch
    (Federate federate) throws ObjectClassRelevanceAdvisorySwitchIsOff,
                SaveInProgress,
                RestoreInProgress,
                RTIinternalError
    {
        if( !federate.isObjectClassRelevanceAdvisory() ) {
            throw new ObjectClassRelevanceAdvisorySwitchIsOff( "Already off" );
        }
        federate.setObjectClassRelevanceAdvisory( false );
    }


    //----------------------------------------------------------------------
    static void enableAttributeScopeAdvisorySwitch(Federate federate)
    throws AttributeScopeAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		// Same check-then-set pattern for attribute scope advisories.
		if( federate.isAttributeScopeAdvisory() ) {
			throw new AttributeScopeAdvisorySwitchIsOn( "Already on" );
		}
		federate.setAttributeScopeAdvisory( true );
	}

    //----------------------------------------------------------------------
	static void disableAttributeScopeAdvisorySwitch(Federate federate)
	    throws AttributeScopeAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		if( !federate.isAttributeScopeAdvisory() ) {
			throw new AttributeScopeAdvisorySwitchIsOff( "Already off" );
		}
		federate.setAttributeScopeAdvisory( false );
	}
	
    static long getFederateHandleValue( Federate federate, FederateHandle federateHandle )
            throws InvalidFederateHandle {
        Federation fed = federate._federation;
        
        // The cast means only FederateHandleImpl values are accepted; any other FederateHandle
        // implementation fails with a ClassCastException.
        FederateHandleImpl handle = (FederateHandleImpl)federateHandle;
        Integer federateHandleInteger = handle.toInteger();
        // The handle is valid either when it names the calling federate or when the federation
        // knows it as a member; otherwise InvalidFederateHandle is thrown.
        if ( federate.getFederateId().equals( federateHandleInteger ) || fed.getFederate( federateHandleInteger ) != null ) {
            return handle.getFederateId();
        }
        else {
            throw new InvalidFederateHandle( "Not a federation member" );
        }
    }

    static long getServiceGroupId( ServiceGroup sg )
    throws RTIinternalError
    {
		// Maps the seven service groups to 1 through 7 in this order of checks, using equals.
		if( sg.equals( ServiceGroup.FEDERATION_MANAGEMENT ) ) {
			return 1;
		}
		if( sg.equals( ServiceGroup.DECLARATION_MANAGEMENT ) ) {
			return 2;
		}
		if( sg.equals( ServiceGroup.OBJECT_MANAGEMENT ) ) {
			return 3;
		}
		if( sg.equals( ServiceGroup.OWNERSHIP_MANAGEMENT ) ) {
			return 4;
		}
		if( sg.equals( ServiceGroup.TIME_MANAGEMENT ) ) {
			return 5;
		}
		if( sg.equals( ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT ) ) {
			return 6;
		}
		if( sg.equals( ServiceGroup.SUPPORT_SERVICES ) ) {
			return 7;
		}
		// Any group not matched above ends in RTIinternalError rather than a default id.
		throw new RTIinternalError( "Invalid service group (909001001" );
	}
}
