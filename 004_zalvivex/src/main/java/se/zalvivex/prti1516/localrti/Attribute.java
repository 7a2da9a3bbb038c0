/*
 * Keeps the per-instance runtime state of one object attribute in the local RTI. That state is
 * owner state and owner id, order and transport types that start from the attribute class's
 * defaults, divestiture and acquisition flags, and the set of associated regions. Each region
 * change assigns the set returned by the federate's region-set helper back to the field, adjusts
 * the region's associate counter and clears the subscription cache. checkSubscription computes on
 * demand whether a federate subscribes and reuses the answer until a region change,
 * invalidateCache or a new class subscription generation makes it stale. Receiver lists are kept
 * in the federate's receiver pool.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.OrderType;
import hla.rti1516.TransportationType;

import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.fdd.RegionAssociation;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;

/**
 * The transient cache fields are not serialized, so after deserialization they hold Java defaults:
 * a null receiver list and false flags. With subscriptionCached false, the next checkSubscription
 * recomputes.
 */
class Attribute implements java.io.Serializable
{
   private static final long serialVersionUID = -4696327668106807462L;
   
   /**
    * Class-level definition that supplies the handle, the default order and transport types, the
    * range map and the subscription generation.
    */
   private AttributeClass _attributeClass;
   private Integer _ownerId;
   /**
    * A value of 1 means owned here (isOwned) and 2 means owned remotely (isOwnedRemotely); any
    * other value counts as neither.
    */
   private int _ownerState;
   private OrderType _orderType;
   private TransportationType _transportType;
   private boolean _divesting = false;
   private boolean _askedToRelease = false;
   /**
    * Set and read only through its accessor pair; nothing in this class acts on it.
    */
   private boolean _waitingForDivestitureConfirmation = false;
   // Index into stateNames
   private int _acquisitionState = 0;
   /**
    * Indexed by _acquisitionState; setAcquisitionState does no range check, so the state must stay
    * within 0..3 or toString throws ArrayIndexOutOfBoundsException.
    */
   final static String [] stateNames = { "NotAcquiring", "WillingToAcquire", "Acquiring", "TryingToCancelAcquisition" };
   private boolean _inScope; // True if In Scope
   private boolean _updatesOn; // True if anybody wants update for this attribute
   /**
    * Starts as the immutable Collections.EMPTY_SET, so regions are never added in place; addRegion
    * and removeRegion replace the reference.
    */
   private Set _associatedRegions; // Set of regions associated with this attribute
   /**
    * Holds the pool's empty list or an interned list; usesCachedList tells which of the two was
    * last stored.
    */
   private transient List cachedReceivers;
   private transient boolean usesCachedList;
   private transient boolean subscribed;
   private transient boolean subscribeUpdates;
   /**
    * Together with _classSubscriptionGeneration, decides whether the cached subscribed flag may be
    * reused.
    */
   private transient boolean subscriptionCached;
   private int _classSubscriptionGeneration; // class generation when this object was last checked
   private boolean _predefinedMOM; // True if this is predefined MOM class and attribute
   /**
    * Only stored and read here; this class never changes it itself.
    */
   private int _interestCount;

// ----------------------------------------------------------------------------
   Attribute( AttributeClass attr, int
ownerState, Integer ownerId, boolean predefinedMOM )
   {
      // Order and transport start at the class defaults, and both collections start as shared
      // empty ones until a region or receiver list is set.
      _attributeClass = attr;
      _ownerState = ownerState;
      _ownerId = ownerId;
      _orderType = attr.getOrderType();
      _transportType = attr.getTransportationType();
      _associatedRegions = Collections.EMPTY_SET;
      cachedReceivers = Collections.EMPTY_LIST;
      usesCachedList = false;
      subscribed = false; subscribeUpdates = false;
      subscriptionCached = false; _inScope = false;
      _predefinedMOM = predefinedMOM; _interestCount = 0;
   }
  
// ----------------------------------------------------------------------------
   void notifyRegions()
   {
     Iterator i;
     
     // Decrements the associate counter of each associated region but leaves the set itself
     // unchanged, which balances the increments made in addRegion.
     for( i = regionIterator(); i.hasNext(); )
     ((Region)i.next()).decrementAssociateCounter();
   }

// ----------------------------------------------------------------------------
   final synchronized AttributeHandleImpl getHandle()
   { return _attributeClass.getHandle(); }
   
// ----------------------------------------------------------------------------
   final AttributeClass getAttributeClass()
   { return _attributeClass; }
   
// ----------------------------------------------------------------------------
   final Integer getClassHandle()
   { return _attributeClass.getClassHandle(); }

// ----------------------------------------------------------------------------
   final boolean isPredefinedMOM()
   { return _predefinedMOM; }

// ----------------------------------------------------------------------------
   boolean isOwned()
   { return _ownerState == 1; }

// ----------------------------------------------------------------------------
   boolean isOwnedRemotely()
   { return _ownerState == 2; }

// ----------------------------------------------------------------------------
   void setOwner( int ownerState, Integer ownerId )
   {
      // Taking local ownership (state 1) reverts order and transport to the class defaults,
      // discarding values set through setOrderType or setTransportType; other states keep them.
      _ownerState = ownerState; _ownerId = ownerId;
      if( _ownerState == 1 )
      { resetOrderType(); resetTransportType(); }
   }
   
// ----------------------------------------------------------------------------
   final Integer getOwnerId()
   { return _ownerId; } 

//----------------------------------------------------------------------------
   void setWaitingForDivestitureConfirmation( boolean waiting )
   { _waitingForDivestitureConfirmation = waiting; }

//----------------------------------------------------------------------------
   boolean isWaitingForDivestitureConfirmation()
   { return _waitingForDivestitureConfirmation; }

// ----------------------------------------------------------------------------
   final void setTransportType( TransportationType tt )
   { _transportType = tt; }

// ----------------------------------------------------------------------------
   void resetTransportType()
   { _transportType = _attributeClass.getTransportationType(); }

// ----------------------------------------------------------------------------
   final TransportationType getTransportType()
   { return _transportType; }
  
// ----------------------------------------------------------------------------
   final void setOrderType( OrderType ot )
   { _orderType = ot; }
   
// ----------------------------------------------------------------------------
   void resetOrderType()
   { _orderType = _attributeClass.getOrderType(); }
   
// ----------------------------------------------------------------------------
   final OrderType getOrderType()
   { return _orderType; }

//-----------------------------------------------------------------------------
   final boolean isDivesting()
   { return _divesting; }

//-----------------------------------------------------------------------------
   final void setDivesting( boolean divesting )
   { _divesting = divesting; }

//-----------------------------------------------------------------------------
   final void setAskedToRelease( boolean askedToRelease )
   { _askedToRelease = askedToRelease; }

//-----------------------------------------------------------------------------
   boolean isAcquired()
   {
      // Acquiring or TryingToCancelAcquisition
      return (_acquisitionState == 2) ||
             (_acquisitionState == 3);
   }

//-----------------------------------------------------------------------------
   boolean isWillingToAcquire()
   {
      return _acquisitionState == 1;
   }

// ---------------------------------------------------------------------------
   boolean isTryingToCancel()
   { return _acquisitionState == 3; }

//-----------------------------------------------------------------------------
   final void setAcquisitionState( int state )
   { _acquisitionState = state; }

//-----------------------------------------------------------------------------
   final void setInScope( boolean isInScope )
   { _inScope = isInScope; }

//-----------------------------------------------------------------------------
   final boolean isInScope()
   { return _inScope; }
   
//-----------------------------------------------------------------------------
   final void setUpdatesOn( boolean updatesOn )
   { _updatesOn = updatesOn; }

//-----------------------------------------------------------------------------
   final boolean isUpdatesOn()
   { return _updatesOn; }

// ---------------------------------------------------------------------------
   void cacheReceivers( Federate fed )
   {
      // Stores the pool's empty list and marks that no list was cached, so hasCachedReceivers
      // returns false afterwards.
      cachedReceivers = fed._cachedReceiversPool.emptyList();
      usesCachedList = false;
   }

// ---------------------------------------------------------------------------
   void cacheReceiversFromList( Federate fed, ArrayList r )
   {
      // Stores the pool's interned form of r; hasCachedReceivers is true afterwards even when r is
      // empty.
      cachedReceivers = fed._cachedReceiversPool.intern( r );
     usesCachedList = true;
   }

// ---------------------------------------------------------------------------
   final List getCachedReceivers( Federate fed )
   {
      // The federate argument is not consulted; this returns whichever list cacheReceivers or
      // cacheReceiversFromList stored last.
      return cachedReceivers;
   }
   
// ---------------------------------------------------------------------------
   final boolean hasCachedReceivers( Federate fed )
   {
   return usesCachedList;
   }
   
// ---------------------------------------------------------------------------
   boolean containsRegion( Region r )
   {
     // Locks the set object the field refers to at the moment of the call.
     synchronized( _associatedRegions )
     { return _associatedRegions.contains( r ); }
   }

// ---------------------------------------------------------------------------
   int getRegionCount()
   { return _associatedRegions.size(); }

// ---------------------------------------------------------------------------
   boolean hasNoOwnedRegions()
   {
  // Counts the associated regions whose federate id equals the current owner id; the result is
  // true when that count is zero, which includes an empty set.
  Iterator k = _associatedRegions.iterator();
  int c = 0;
  while( k.hasNext() )
  if( ((Region)k.next()).getFederateId().equals( _ownerId ) ) c++;
  return c==0; 
   }

// ---------------------------------------------------------------------------
   void copyRegionsTo( HashSet set )
   { set.addAll( _associatedRegions ); }

// ---------------------------------------------------------------------------
  private Iterator regionIterator()
   { return _associatedRegions.iterator(); }

// ---------------------------------------------------------------------------
   boolean needsUpdateFor( Region ior )
   {
      Map imtMap;
      Iterator k;

      // When the owner has no regions here, the default region always needs the update. Any other
      // region needs it unless its range count and the class range map size are both zero; for
      // example, 0 ranges with an empty map gives false, while 1 range gives true.
      if( hasNoOwnedRegions() )
      {
         if( ior.isDefaultRegion() ) return true;
         else
         {
            imtMap   = _attributeClass.getRangeMap();
            if( ior.getRangeCount() + imtMap.size() == 0 )
               return false; else return true;
         }
      }

      ior.isDefaultRegion();
      imtMap = _attributeClass.getRangeMap();
      // Otherwise the answer is true as soon as one of the owner's regions overlaps ior under the
      // class range map; regions belonging to other federates are ignored.
      k = regionIterator();
      while( k.hasNext() )
      {
         Region m = (Region)k.next();
         if( m.getFederateId().equals( this._ownerId ) )
         {
            if( m.overlaps( ior, imtMap ) ) return true;
         }
      }
      return false;
   }
   
// ---------------------------------------------------------------------------
   void addAssociatedRegions( RegionHandleSetImpl regionHandles,
Federate fed )
   {
      Region r;
      
      // A handle the registry cannot resolve is reported on stdout with a stack dump and skipped,
      // and the remaining handles are still added.
      for( Iterator i = regionHandles.iterator(); i.hasNext(); )
      {
         RegionHandleImpl m = (RegionHandleImpl)i.next();
      r = fed.getRegionRegistry().findRegion( m.toInteger() );
         if( r == null )
         {
            System.out.println( fed.getFederateId() +
     " Attribute.addAssociatedRegions cannot find " +
    m.toInteger() );
            Thread.dumpStack();
            continue;
         }
         addRegion( r, fed );
      }
   }

// ---------------------------------------------------------------------------
   void addRegion( Region r, Federate fed )
   {
      // The counter is incremented on every call, whether or not r was already associated, so adds
      // and removes must stay paired.
      _associatedRegions = fed.getRegionSets().with( _associatedRegions,
  r );
      r.incrementAssociateCounter();
      // The region set feeds needsUpdateFor, so the next checkSubscription has to recompute.
      subscriptionCached = false;
   }

// ---------------------------------------------------------------------------
   void removeRegion( Region r, Federate fed )
   {
      // The counter is decremented on every call, mirroring addRegion.
      _associatedRegions = fed.getRegionSets().without( _associatedRegions,
 r );
      r.decrementAssociateCounter();
      subscriptionCached = false;
   }
   
// ---------------------------------------------------------------------------
   void removeAssociatedRegions( RegionHandleSetImpl
regionHandles, Federate fed )
   {
     Iterator i;
     
     // Unlike addAssociatedRegions, unresolvable handles are skipped silently here.
     for( i = regionHandles.iterator(); i.hasNext(); )
   {
         RegionHandleImpl h = (RegionHandleImpl)i.next();
         Region r = fed.getRegionRegistry().findRegion( h.toInteger() );
         if( r == null ) continue;
         removeRegion( r, fed );
      }
   }

// ---------------------------------------------------------------------------
   void removeRegionsOwnedBy( Integer federateId, Federate fed )
   {
     Set modified;
     
     // Works on a fresh copy so that removing through the iterator never touches the set currently
     // referenced. Only regions actually removed have their counter decremented.
     modified = new HashSet( _associatedRegions );
     for( Iterator k = modified.iterator(); k.hasNext(); )
   {
   Region l = (Region)k.next();
         if( l.getFederateId().equals( federateId ) )
   {
   k.remove();
   l.decrementAssociateCounter();
   }
      }

     // The copy is interned through the federate's region sets before it replaces the field.
     _associatedRegions = fed.getRegionSets().intern( modified );
    subscriptionCached = false;
    }

 
// ---------------------------------------------------------------------------
   final boolean checkSubscription( Integer federateId, ObjectInstance
 oi )
   {
     // Recomputes only when the cache is stale, then answers from the cached flag.
     if( !isCacheValid() )
   computeSubscription( federateId, oi );
     return getCachedSubscription();
   }

// ---------------------------------------------------------------------------
   void invalidateCache()
   { subscriptionCached = false; subscribeUpdates = false; }

// ---------------------------------------------------------------------------
   private void setSubscriptionCache( boolean subscribe,
                                      boolean subscribeWithUpdates )
   {
      // Records the class generation, so a later class-level subscription change makes
      // isCacheValid fail.
      subscribed = subscribe; subscribeUpdates = subscribeWithUpdates;
      subscriptionCached = true;
   _classSubscriptionGeneration = _attributeClass.getSubscriptionGeneration();
   }

// ---------------------------------------------------------------------------
   private boolean getCachedSubscription()
   { return subscribed; }

// ---------------------------------------------------------------------------
   private boolean isCacheValid()
   {
     // The cache is valid only when it is set and the class generation is unchanged; for example,
     // a value cached at generation 3 is recomputed once the class reports 4.
     if( !subscriptionCached ) return false;
     else
     {
     if( _classSubscriptionGeneration !=
   _attributeClass.getSubscriptionGeneration() ) return false;
     else return true;
     }
   }

// ---------------------------------------------------------------------------
   private void computeSubscription( Integer federateId, ObjectInstance oi )
   {
      AttributeClass ac;
      ObjectClass oc;
      
      oc = oi.getObjectClass();
      ac = getAttributeClass();
      // If the federate has no class subscription for the instance's class, the answer is not
      // subscribed, and it is cached.
      if( !ac.hasSubscription( federateId, oc.getClassId() ) )
      {
         setSubscriptionCache( false, false );
         return;
      }

      // for all r in associated regions (for this class and federate) do

      for( Object o : ac.getRegionAssociations( federateId ) )
      {
         // Only associations for the instance's own class id count, and the first whose region
         // needsUpdateFor accepts ends the search. Both cache flags are always set to the same
         // value here.
         RegionAssociation x = (RegionAssociation)o;
         if( x.getClassId().equals( oc.getClassId() )
    && needsUpdateFor( x.getRegion() ))
         {
            setSubscriptionCache( true, true );
            return;
         }
      }
 
      // Reached when no association matched, including when the federate has none.
      setSubscriptionCache( false, false );
   }

// ---------------------------------------------------------------------------
   void writeRegionIds( DataOutputStream os )
   throws java.io.IOException
   {
     Iterator k;
     
     // Writes one int per region in iteration order with no count prefix; getRegionCount gives how
     // many were written.
     for( k = regionIterator(); k.hasNext(); )
     os.writeInt(((Region)k.next()).getRegionId());
   }

// ---------------------------------------------------------------------------
   public String toString()
   {
      // The acquisition state is shown by name, while owner state and owner id appear as raw
      // values.
      return "Attribute<"
             +_attributeClass.getName()+", "
             +this.getClassHandle() + ", "
        +stateNames[ _acquisitionState ]  + " " +_ownerState + " " + _ownerId + ", "
             + TransportationTypeHelper.toString( _transportType ) + ">";
   }

// ---------------------------------------------------------------------------
   void dump( String prefix, java.io.PrintStream ps )
   {
      Iterator k;
      Region r;
      StringBuffer sb;

      // Prints the attribute on one line, then its regions in brackets indented two more spaces.
      ps.println( prefix + toString() );
      prefix += "  ";

      sb = new StringBuffer();
      sb.append( "[" );
      for( k = _associatedRegions.iterator(); k.hasNext(); )
      {
         r = (Region)k.next();
         sb.append( r.toString() + " " );
      }
      sb.append( "]" );
      ps.println( prefix + sb.toString() );
   }

// ---------------------------------------------------------------------------
   public void setInterestCount( int interestCount )
   { _interestCount = interestCount; }
   
// ---------------------------------------------------------------------------
   public int getInterestCount()
   { return _interestCount; }
}
