/*
 * Static checks that attribute and region handle sets are usable for an object class, an
 * interaction class and a federate. Each check throws the matching HLA exception at the first
 * handle that fails and returns normally otherwise, so an empty set passes every check.
 * checkAttributeRegionAssociations chains the others for each attribute/region pair in a fixed
 * order: attributes defined, regions found in the federation, regions are specifications, regions
 * not deleted, and then every region dimension available on every attribute. Every element must be
 * of the implementation handle type, or the cast fails.
 */
package se.zalvivex.prti1516;

import java.util.Iterator;

public class HandleSetValidator {
    /**
     * The lookup result is discarded: getAttribute is the only call that can raise the declared
     * AttributeNotDefined for an unknown handle.
     */
    static void checkAttributesDefined(ObjectClass objectClass, hla.rti1516.AttributeHandleSet attributes)
            throws hla.rti1516.AttributeNotDefined {
        for (Iterator iter = attributes.iterator(); iter.hasNext();) {
            AttributeHandle2 handle = (AttributeHandle2) iter.next();
            objectClass.getAttribute(handle.toInteger());
        }
    }

    /**
     * Each attribute is looked up first, which can raise AttributeNotDefined, and is then tested
     * against this federate's handle; the first unpublished attribute ends the loop with
     * AttributeNotPublished.
     */
    static void checkAttributesPublished(ObjectClass objectClass, hla.rti1516.AttributeHandleSet attributes,
            Federate federate) throws hla.rti1516.AttributeNotDefined, hla.rti1516.AttributeNotPublished {
        for (Iterator iter = attributes.iterator(); iter.hasNext();) {
            AttributeHandle2 handle = (AttributeHandle2) iter.next();
            AttributeInfo attrInfo = objectClass.getAttribute(handle.toInteger());
            if (!objectClass.isPublishedBy(federate.getFederateHandle(), attrInfo))
                throw new hla.rti1516.AttributeNotPublished("Attribute is not published:" + attrInfo.toString() + " (909152013)");
        }
    }

    /**
     * A handle that resolves to null is skipped; only a resolved region flagged as deleted fails.
     */
    static void checkRegionsNotDeleted(hla.rti1516.RegionHandleSet regions, Federate federate)
            throws hla.rti1516.InvalidRegion {
        for (Iterator iter = regions.iterator(); iter.hasNext();) {
            RegionHandleImpl handle = (RegionHandleImpl) iter.next();
            Region region = handle.resolveRegion(federate);
            if (region != null && region.isDeleted()) {
                throw new hla.rti1516.InvalidRegion("Region is deleted (909152013)");
            }
        }
    }

    /**
     * Looks the region id up in the federation instead of resolving through the handle, so an id
     * the federation does not know fails with InvalidRegion.
     */
    static void checkRegionsValid(hla.rti1516.RegionHandleSet regions, Federate federate)
            throws hla.rti1516.InvalidRegion {
        for (Iterator iter = regions.iterator(); iter.hasNext();) {
            RegionHandleImpl handle = (RegionHandleImpl) iter.next();
            Region region = federate.federation.findRegion(handle.getRegionIdObject());
            if (region == null) {
                throw new hla.rti1516.InvalidRegion("Invalid region handle (909152003)");
            }
        }
    }

    /**
     * Calls isSpecification on the resolved region with no null test, so each handle is expected
     * to resolve to a region.
     */
    static void checkRegionSpecification(hla.rti1516.RegionHandleSet regions, Federate federate)
            throws hla.rti1516.InvalidRegion {
        for (Iterator iter = regions.iterator(); iter.hasNext();) {
            RegionHandleImpl handle = (RegionHandleImpl) iter.next();
            Region region = handle.resolveRegion(federate);
            if (!region.isSpecification())
                throw new hla.rti1516.InvalidRegion("Region is not a Region Specification (909152013)");
        }
    }

    static void checkAttributeRegionAssociations(ObjectClass objectClass,
            hla.rti1516.AttributeSetRegionSetPairList pairs, Federate federate)
            throws hla.rti1516.AttributeNotDefined, hla.rti1516.InvalidRegion,
            hla.rti1516.InvalidRegionContext, hla.rti1516.RegionNotCreatedByThisFederate {
        for (Iterator pairIt = pairs.iterator(); pairIt.hasNext();) {
            hla.rti1516.AttributeRegionAssociation asc = (hla.rti1516.AttributeRegionAssociation) pairIt.next();
            hla.rti1516.AttributeHandleSet ahs = asc.ahset;
            hla.rti1516.RegionHandleSet rhs = asc.rhset;
            // The existence check runs before checkRegionSpecification, which dereferences each
            // resolved region; the deleted check comes last.
            checkAttributesDefined(objectClass, ahs);
            checkRegionsValid(rhs, federate);
            checkRegionSpecification(rhs, federate);
            checkRegionsNotDeleted(rhs, federate);
            // Cross product: every attribute of the pair must offer every dimension of every
            // region. For example, 2 attributes and 3 regions of 2 dimensions each give 12 tests,
            // and the first missing dimension throws InvalidRegionContext.
            for (Iterator ait = ahs.iterator(); ait.hasNext();) {
                AttributeHandle2 ah = (AttributeHandle2) ait.next();
                AttributeInfo attrInfo = objectClass.getAttribute(ah.toInteger());
                for (Iterator rit = rhs.iterator(); rit.hasNext();) {
                    RegionHandleImpl rhh = (RegionHandleImpl) rit.next();
                    Region region = rhh.resolveRegion(federate);
                    hla.rti1516.DimensionHandleSet regionDims = region.getDimensions();
                    for (Iterator dit = regionDims.iterator(); dit.hasNext();) {
                        DimensionHandleImpl dh = (DimensionHandleImpl) dit.next();
                        if (!attrInfo.hasDimension(dh.toInteger()))
                            throw new hla.rti1516.InvalidRegionContext(
                                    "Region has a dimension which is not an available dimension of attribute "
                                            + attrInfo.getName() + " on " + objectClass.getName() + " (909152013)");
                    }
                }
            }
        }
    }

    /**
     * For an interaction class, each dimension of each resolved region is tested with
     * hasAttributeHandle using the dimension's integer value, and a miss throws
     * InvalidRegionContext.
     */
    static void checkRegionDimensions(InteractionClass interactionClass,
            hla.rti1516.RegionHandleSet regions, Federate federate) throws hla.rti1516.InvalidRegionContext {
        for (java.util.Iterator asi = regions.iterator(); asi.hasNext();) {
            RegionHandleImpl region = (RegionHandleImpl) asi.next();
            Region r = region.resolveRegion(federate);
            hla.rti1516.DimensionHandleSet regionDims = r.getDimensions();
            for (java.util.Iterator i = regionDims.iterator(); i.hasNext();) {
                DimensionHandleImpl d = (DimensionHandleImpl) i.next();
                if (!interactionClass.hasAttributeHandle(d.toInteger())) {
                    throw new hla.rti1516.InvalidRegionContext(
                            "Region has a dimension which is not an available dimension (909152013)");
                }

            }
        }

    }

}
