/*
 * Static checks that validate attribute and region arguments for region operations; each throws
 * the matching HLA exception at the first violation and otherwise returns normally.
 * checkAssociations chains them for each attribute-set and region-set pair. It checks that the
 * attributes are defined, the regions exist for this federate, their bounds are committed and they
 * are not deleted, and that every region dimension is available for every attribute. The order
 * matters: checkRegionSpecifications, checkRegionDimensions and the dimension loop dereference
 * getRegionById without a null check, so checkRegionsCreated must run first.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionNotCreatedByThisFederate;

import java.util.Iterator;

import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.fdd.RegionRegistry;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.DimensionHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;

class RegionValidator
{
   /**
    * The only call here that can raise AttributeNotDefined is oc.getAttribute, so an unknown
    * handle throws; the returned class is discarded.
    */
   static void checkAttributesDefined
      ( ObjectClass oc,
        AttributeHandleSet attributes,
        FddModel fm )
   
      throws AttributeNotDefined
   
   { Iterator i;
     AttributeHandleImpl h;
     
     for( i = attributes.iterator(); i.hasNext(); )
     {
        h = (AttributeHandleImpl)i.next();
        oc.getAttribute( h.toHandle() );
     }
   }

    /**
     * Runs the federation's verify before looking at any attribute, then throws on the first
     * attribute this federate does not publish.
     */
    static void checkAttributesPublished( ObjectClass oc,
 AttributeHandleSet attributes, Federate federate )
       throws AttributeNotDefined,
              AttributeNotPublished
   {
       AttributeClass r;
       Iterator i;
       AttributeHandleImpl h;
       
       federate._federation.verify();
       for( i = attributes.iterator(); i.hasNext(); )
       {
           h = (AttributeHandleImpl)i.next();
           r = oc.getAttribute( h.toHandle() );
           if( !oc.isPublisher( federate.getFederateId(), r ) )
               throw new AttributeNotPublished(
                       "Attribute is not published:" + r.toString() + " (909152013)" );
       }
   }
   
   /**
    * Handles with no region in the registry are passed over, and only known regions marked deleted
    * are rejected, so unknown handles have to be caught by checkRegionsCreated.
    */
   static void checkRegionsValid
      ( RegionHandleSet rhset,
        RegionRegistry registry )
      
      throws InvalidRegion
   {
     Iterator k;
     Region r;
     RegionHandleImpl h;
     
     for( k = rhset.iterator(); k.hasNext(); )
   {
         h = (RegionHandleImpl)k.next();
         r = registry.getRegionById( h.toInteger() );
         if( r != null )
   if( r.isDeleted() )
   throw new InvalidRegion( "Region is deleted (909152013)" );
      }
   }

   /**
    * A handle that getRegionById misses but findRegion resolves is reported as not created by this
    * federate; one that neither resolves is an invalid handle.
    */
   static void checkRegionsCreated
      ( RegionHandleSet rhset,
        RegionRegistry registry )
   
      throws InvalidRegion,
             RegionNotCreatedByThisFederate
   {
      Region ir;
      RegionHandleImpl h;
      Iterator ri;
   
      for( ri = rhset.iterator(); ri.hasNext(); )
      {
         h = (RegionHandleImpl)ri.next();
         ir = registry.getRegionById( h.toInteger() );
         if( ir == null )
         {
            ir = registry.findRegion( h.toInteger() );
            if( ir != null )
               throw new RegionNotCreatedByThisFederate(
                  "Region is not created by this federate (909152005)" );
            else throw new InvalidRegion( "Invalid region handle (909152003)" );
         }
      }
   }


   /**
    * Precondition: every handle must already have passed checkRegionsCreated, since a null region
    * would throw NullPointerException instead of InvalidRegion.
    */
   static void checkRegionSpecifications
        ( RegionHandleSet rhset,
          RegionRegistry registry )

throws InvalidRegion
      {

   for( Iterator ri = rhset.iterator(); ri.hasNext(); )
   {
        RegionHandleImpl h = (RegionHandleImpl)ri.next();
        Region ir = registry.getRegionById( h.toInteger() );
        if( !ir.isAllBoundsCommitted() )
            throw new InvalidRegion( "Region is not a Region Specification (909152013)" );
   }
      }

   static void checkAssociations( ObjectClass oc,
                                  AttributeSetRegionSetPairList associations,
                                  RegionRegistry registry, FddModel fddModel )
      throws AttributeNotDefined,
             InvalidRegion,
             InvalidRegionContext,
             RegionNotCreatedByThisFederate
   {
      Iterator pi;
      AttributeRegionAssociation association;

      for( pi = associations.iterator(); pi.hasNext(); )
      {
         association = (AttributeRegionAssociation)pi.next();
         AttributeHandleSet attributes = association.ahset;
         RegionHandleSet regions = association.rhset;
         
         checkAttributesDefined( oc, attributes, fddModel );
         checkRegionsCreated( regions, registry );
         checkRegionSpecifications( regions, registry );
         checkRegionsValid( regions, registry );
         // Checks every attribute against every dimension of every region. For example, a region
         // spanning dimensions A and B, with the attribute allowing only A, throws at B.
         for( Iterator ai = attributes.iterator(); ai.hasNext(); )
         {
            AttributeHandleImpl h = (AttributeHandleImpl)ai.next();
            AttributeClass ac = oc.getAttribute( h.toHandle() );
            for( Iterator ri = regions.iterator(); ri.hasNext(); )
            {
               RegionHandleImpl rh = (RegionHandleImpl)ri.next();
               Region ir = registry.getRegionById( rh.toInteger() );
               for( Iterator di = ir.getDimensionHandleSet().iterator(); di.hasNext(); )
               {
                  DimensionHandleImpl dh = (DimensionHandleImpl)di.next();
                  if( !ac.isAvailableDimension( dh.toInteger() ) )
                     throw new InvalidRegionContext( "Region has a dimension which is not an available dimension of attribute " +
                                                     ac.getName() + " on " + oc.getName() +
                                                     " (909152013)" );
               }
            }
         }
      }
   }

   /**
    * Same dimension check against an interaction class; the regions must already be known to
    * resolve through getRegionById, as in checkRegionSpecifications.
    */
   static void checkRegionDimensions
      ( InteractionClass ic,
        RegionHandleSet rhset,
        RegionRegistry registry )
   
      throws InvalidRegionContext
   { Iterator ri, di;
     RegionHandleImpl rh;
     Region ir;
     DimensionHandleImpl dh;
     
     for( ri = rhset.iterator(); ri.hasNext(); )
     {
        rh = (RegionHandleImpl)ri.next();
        ir = registry.getRegionById( rh.toInteger() );
        for( di = ir.getDimensionHandleSet().iterator(); di.hasNext(); )
      {
          dh = (DimensionHandleImpl)di.next();
          if( !ic.isAvailableDimension( dh.toInteger() ) )
         throw new InvalidRegionContext( "Region has a dimension which is not an available dimension (909152013)" );
        }
     }
   }
}
