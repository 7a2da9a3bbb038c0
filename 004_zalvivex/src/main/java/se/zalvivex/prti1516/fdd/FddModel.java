package se.zalvivex.prti1516.fdd;

import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.ObjectClassNotDefined;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import se.zalvivex.prti1516.collections.MapFactory;
import se.zalvivex.prti1516.util.StringUtil;

/**
 * An FDD model.
 */
public class FddModel implements Serializable {

    private static final long serialVersionUID = -5845787617467169138L;
    // =========================================================================
    //  Attributes
    // =========================================================================

    private byte[] _fddBuf;

    /**
     * Indexed directly by class id. Slots that were never registered hold null, including index 0,
     * because allocated ids start at 1.
     */
    private Vector _objectClasses;
    /**
     * Transient, so it is null after deserialization. lookupObjectClassByName rebuilds it from
     * _objectClasses whenever it is null.
     */
    private transient Map objectClassesByName;

    /**
     * Same layout as _objectClasses: the interaction class with id n sits at index n.
     */
    private Vector _interactionClasses;
    /**
     * Starts null and is built on the first name lookup. Until then addInteractionClass does not
     * fill it.
     */
    private transient Map interactionClassesByName;

    /**
     * Keyed by each dimension's own getId value. Unlike the name indexes, this map is serialized.
     */
    private Map _dimensions;

    /**
     * Class and dimension ids start at 1, attribute and parameter ids at 100. reset restores these
     * same starting values.
     */
    private int _nextObjectClassId = 1;
    private int _nextInteractionClassId = 1;
    private int _nextDimensionId = 1;
    private int _nextAttributeId = 100;
    private int _nextParameterId = 100;

    private boolean _autoProvide;
    private boolean _conveyRegionDesignatorSets;
    private boolean _attributeScopeAdvisory;
    private boolean _attributeRelevanceAdvisory;
    private boolean _objectClassRelevanceAdvisory;
    private boolean _interactionRelevanceAdvisory;
    private boolean _serviceReporting;

    private String _fddName;
    private String _fddDIFVersionNumber;

    // cached arrays, rebuilt lazily after changes
    //
    private transient ObjectClass[] objectClassArray;
    private transient InteractionClass[] interactionClassArray;
    /**
     * Neither reset nor addObjectClass clears this cache. It is built only by
     * rebuildParameterIndex, or by getParameter while it is null.
     */
    private transient AttributeClass[] parameterArray;

    /**
     * Create a FDD model.
     */
    public FddModel() {

        _objectClasses = new Vector(100);
        objectClassesByName = new HashMap(100);
        _interactionClasses = new Vector(200);
        // Left null so the name index is built only when first needed.
        interactionClassesByName = null;
        _dimensions = MapFactory.getInstance().createMap();
        objectClassArray = null;
        interactionClassArray = null;

    }

    /**
     * Dispose of this model and re-initialize it.
     */
    public void reset() {

        _objectClasses.clear();
        if (objectClassesByName != null)
            objectClassesByName.clear();
        _interactionClasses.clear();
        if (interactionClassesByName != null)
            interactionClassesByName.clear();
        _dimensions.clear();
        objectClassArray = null;
        interactionClassArray = null;

        _nextObjectClassId = 1;
        _nextInteractionClassId = 1;
        _nextDimensionId = 1;
        _nextAttributeId = 100;
        _nextParameterId = 100;

    }

    /**
     * Allocate an id for an object class.
     */
    Integer allocateObjectClassId() {

        // Post-increment, so the first call after construction or reset returns 1. Past
        // Integer.MAX_VALUE the counter wraps negative, and findObjectClass returns null for
        // negative ids.
        return new Integer(_nextObjectClassId++);

    }

    /**
     * Allocate an id for an interaction class.
     */
    Integer allocateInteractionClassId() {

        return new Integer(_nextInteractionClassId++);

    }

    /**
     * Allocate an id for a dimension.
     */
    Integer allocateDimensionId() {

        return new Integer(_nextDimensionId++);

    }

    /**
     * Allocate an id for an attribute.
     */
    Integer allocateAttributeId() {

        return new Integer(_nextAttributeId++);

    }

    /**
     * Allocate an id for a parameter.
     */
    Integer allocateParameterId() {

        return new Integer(_nextParameterId++);

    }

    /**
     * Set the FDD buffer content.
     */
    public void setFddBuf(byte[] bytes) {

        _fddBuf = bytes;

    }

    /**
     * Get the FDD buffer content.
     */
    public byte[] getFddBuf() {

        return _fddBuf;

    }

    /**
     * Set the FDD buffer content: the encoded FDD as FddLoader2 produces it.
     */
    public void setContent(byte[] bytes) {

        setFddBuf(bytes);

    }

    /**
     * The encoded FDD, as the CRC sends it to a joining federate.
     */
    public byte[] encode() {

        return getFddBuf();

    }

    // =========================================================================
    //  Object classes
    // =========================================================================

    /**
     * Register an object class.
     */
    void addObjectClass(Integer classId,
                        ObjectClass objectClass) {

        int id = classId.intValue();

        // Ids must arrive in ascending order, because setSize(id + 1) cuts off any slot above id.
        // Registering 1 then 2 gives [null, A, null] and then [null, A, B, null]. Each add shifts
        // the trailing null up and leaves the class at index id.
        _objectClasses.setSize(id + 1);
        _objectClasses.add(id, objectClass);

        // The name index is patched only if it is already built. When it is null, it is rebuilt
        // later from the vector, which already holds this class.
        if (objectClassesByName != null)
            objectClassesByName.put(objectClass.getName(), objectClass);
        // Drop the cached array so the next getObjectClasses call includes the new class.
        objectClassArray = null;

    }

    /**
     * Get an object class.
     * @throws ObjectClassNotDefined
     */
    public ObjectClass getObjectClass(Integer classId)
            throws ObjectClassNotDefined {

        ObjectClass objectClass = findObjectClass(classId);
        if (objectClass == null) {
            throw new ObjectClassNotDefined("Object Class " + classId + " not Defined.");
        }
        else {
            return objectClass;
        }

    }

    /**
     * Get all object classes.
     */
    public ObjectClass[] getObjectClasses() {

        // Callers share the cached array. Writing into it changes what later calls return, until
        // the next add clears the cache.
        if (objectClassArray == null) {
            List list = new ArrayList(_objectClasses.size());
            for (Iterator it = _objectClasses.iterator(); it.hasNext();) {
                ObjectClass oc = (ObjectClass) it.next();
                // Skip unfilled slots, such as index 0 and the trailing null left by
                // addObjectClass.
                if (oc != null)
                    list.add(oc);
            }
            ObjectClass[] array = new ObjectClass[list.size()];
            list.toArray(array);
            objectClassArray = array;
        }

        return objectClassArray;

    }

    /**
     * Find an object class, may be null.
     */
    ObjectClass findObjectClass(Integer classId) {

        // A null classId throws NullPointerException here. Negative ids, ids past the end and
        // unfilled slots all yield null rather than an exception.
        int id = classId.intValue();
        if (id >= 0 && id < _objectClasses.size()) {
            return (ObjectClass) _objectClasses.get(id);
        }
        else {
            return null;
        }

    }

    /**
     * Look for an object class with a given name.
     */
    private ObjectClass lookupObjectClassByName(String name) {

        // When two classes share a name, the one with the higher id replaces the earlier one in
        // the index.
        if (objectClassesByName == null) {
            objectClassesByName = new HashMap(_objectClasses.size());
            for (Iterator it = _objectClasses.iterator(); it.hasNext();) {
                ObjectClass oc = (ObjectClass) it.next();
                if (oc != null)
                    objectClassesByName.put(oc.getName(), oc);
            }
        }
        return (ObjectClass) objectClassesByName.get(name);

    }

    /**
     * Get an object class by name.
     */
    public ObjectClass getObjectClassByName(String name) {

        // try with the name as-is
        //
        ObjectClass objectClass = lookupObjectClassByName(name);
        // Names are stored fully qualified, so a short name "A.B" can also match
        // "HLAobjectRoot.A.B". The prefixed form is tried only when the plain name finds nothing.
        if (objectClass == null) {

            // try prefixing with "HLAobjectRoot"
            //
            objectClass = lookupObjectClassByName("HLAobjectRoot." + name);

        }

        return objectClass;

    }

    // =========================================================================
    //  Interaction classes
    // =========================================================================

    /**
     * Register an interaction class.
     */
    void addInteractionClass(Integer classId,
                             InteractionClass interactionClass) {

        int id = classId.intValue();

        // Same ascending-id precondition and index layout as addObjectClass.
        _interactionClasses.setSize(id + 1);
        _interactionClasses.add(id, interactionClass);

        if (interactionClassesByName != null)
            interactionClassesByName.put(interactionClass.getName(), interactionClass);
        // Drop the cached array so the next getInteractionClasses call includes the new class.
        interactionClassArray = null;

    }

    /**
     * Get an interaction class.
     * @throws InteractionClassNotDefined
     */
    public InteractionClass getInteractionClass(Integer classId)
            throws InteractionClassNotDefined {

        InteractionClass interactionClass = findInteractionClass(classId);
        if (interactionClass == null) {
            throw new InteractionClassNotDefined("Interaction Class " + classId + " not Defined");
        }
        else {
            return interactionClass;
        }

    }

    /**
     * Get all interaction classes.
     */
    public InteractionClass[] getInteractionClasses() {

        if (interactionClassArray == null) {
            List list = new ArrayList(_interactionClasses.size());
            for (Iterator it = _interactionClasses.iterator(); it.hasNext();) {
                InteractionClass ic = (InteractionClass) it.next();
                if (ic != null)
                    list.add(ic);
            }
            InteractionClass[] array = new InteractionClass[list.size()];
            list.toArray(array);
            interactionClassArray = array;
        }

        return interactionClassArray;

    }

    /**
     * Find an interaction class, may be null.
     */
    public InteractionClass findInteractionClass(Integer classId) {

        // Same bounds rule as findObjectClass: out-of-range ids and empty slots give null, and a
        // null classId throws.
        int id = classId.intValue();
        if (id >= 0 && id < _interactionClasses.size()) {
            return (InteractionClass) _interactionClasses.get(id);
        }
        else {
            return null;
        }

    }

    /**
     * Look for an interaction class with a given name.
     */
    private InteractionClass lookupInteractionClassByName(String name) {

        // As with object classes, a duplicate name keeps the class with the higher id.
        if (interactionClassesByName == null) {
            interactionClassesByName = new HashMap(_interactionClasses.size());
            for (Iterator it = _interactionClasses.iterator(); it.hasNext();) {
                InteractionClass ic = (InteractionClass) it.next();
                if (ic != null)
                    interactionClassesByName.put(ic.getName(), ic);
            }
        }
        return (InteractionClass) interactionClassesByName.get(name);

    }

    /**
     * Get an interaction class by name.
     */
    public InteractionClass getInteractionClassByName(String name) {

        // try with the name as-is
        //
        InteractionClass interactionClass = lookupInteractionClassByName(name);
        // The "HLAinteractionRoot." prefix is tried only when the name as given finds nothing.
        if (interactionClass == null) {

            // try prefixing with "HLAinteractionRoot"
            //
            interactionClass = lookupInteractionClassByName("HLAinteractionRoot." + name);

        }

        return interactionClass;

    }

    // =========================================================================
    //  Dimensions
    // =========================================================================

    /**
     * Register a dimension.
     */
    void addDimension(Dimension2 dimension) {

        // A second dimension with the same id replaces the first.
        _dimensions.put(dimension.getId(), dimension);

    }

    /**
     * Find a dimension, may be null.
     */
    Dimension2 findDimension(Integer id) {

        return (Dimension2) _dimensions.get(id);

    }

    /**
     * Get a dimension by name.
     */
    public Dimension2 getDimensionByName(String name) {

        // Linear scan in the map's iteration order. The first dimension whose name satisfies
        // StringUtil.namesMatch is returned, or null if none does.
        Iterator it = iterateDimensions();
        while (it.hasNext()) {
            Dimension2 dimension = (Dimension2) it.next();
            if (StringUtil.namesMatch(dimension.getName(), name)) {
                return dimension;
            }
        }
        return null;

    }

    /**
     * Get a dimension.
     */
    public Dimension2 getDimension(Integer id) {

        return findDimension(id);

    }

    /**
     * Iterate over all dimensions.
     */
    public Iterator iterateDimensions() {

        return _dimensions.values().iterator();

    }

    // =========================================================================
    //  Flags
    // =========================================================================

    /**
     * Set the auto-provide flag.
     */
    public final void setAutoProvide(boolean autoProvide) {

        _autoProvide = autoProvide;

    }

    /**
     * Get the auto-provide flag.
     */
    public final boolean isAutoProvide() {

        return _autoProvide;

    }

    /**
     * Set the convey-region-designator-sets flag.
     */
    final void setConveyRegionDesignatorSets(boolean conveyRegionDesignatorSets) {

        _conveyRegionDesignatorSets = conveyRegionDesignatorSets;

    }

    /**
     * Get the convey-region-designator-sets flag.
     */
    public final boolean isConveyRegionDesignatorSets() {

        return _conveyRegionDesignatorSets;

    }

    /**
     * Set the attribute-scope-advisory flag.
     */
    final void setAttributeScopeAdvisory(boolean attributeScopeAdvisory) {

        _attributeScopeAdvisory = attributeScopeAdvisory;

    }

    /**
     * Get the attribute-scope-advisory flag.
     */
    public final boolean isAttributeScopeAdvisory() {

        return _attributeScopeAdvisory;

    }

    /**
     * Set the attribute-relevance-advisory flag.
     */
    final void setAttributeRelevanceAdvisory(boolean attributeRelevanceAdvisory) {

        _attributeRelevanceAdvisory = attributeRelevanceAdvisory;

    }

    /**
     * Get the attribute-relevance-advisory flag.
     */
    public final boolean isAttributeRelevanceAdvisory() {

        return _attributeRelevanceAdvisory;

    }

    /**
     * Set the object-class-relevance-advisory flag.
     */
    final void setObjectClassRelevanceAdvisory(boolean objectClassRelevanceAdvisory) {

        _objectClassRelevanceAdvisory = objectClassRelevanceAdvisory;

    }

    /**
     * Get the object-class-relevance-advisory flag.
     */
    public final boolean isObjectClassRelevanceAdvisory() {

        return _objectClassRelevanceAdvisory;

    }

    /**
     * Set the interaction-relevance-advisory flag.
     */
    final void setInteractionRelevanceAdvisory(boolean interactionRelevanceAdvisory) {

        _interactionRelevanceAdvisory = interactionRelevanceAdvisory;

    }

    /**
     * Get the interaction-relevance-advisory flag.
     */
    public final boolean isInteractionRelevanceAdvisory() {

        return _interactionRelevanceAdvisory;

    }

    /**
     * Set the service-reporting flag.
     */
    final void setServiceReporting(boolean serviceReporting) {

        _serviceReporting = serviceReporting;

    }

    /**
     * Get the service-reporting flag.
     */
    public final boolean isServiceReporting() {

        return _serviceReporting;

    }

    // =========================================================================
    //  Misc methods
    // =========================================================================

    /**
     * Get a parameter by id.
     */
    public final AttributeClass getParameter(int parameterId) {

        if (parameterArray == null)
            buildParameterArray();

        // Ids beyond the largest attribute id throw ArrayIndexOutOfBoundsException. Ids inside the
        // range with no attribute return null. The array reflects the model as of its last build.
        return parameterArray[parameterId];

    }

    /**
     * Reset the parameterId index
     */
    public void rebuildParameterIndex() {

        // Call this after adding classes or attributes; otherwise the cached index is kept as it
        // is.
        buildParameterArray();

    }

    /**
     * Build the parameterId index
     */
    private void buildParameterArray() {

        // Create a sorted map of the parameters
        //
        SortedMap map = new TreeMap();
        // Only each class's local attributes are collected, so an inherited attribute appears
        // once, under the class that defines it. When different classes use the same id, the last
        // one seen is kept.
        ObjectClass[] objectClasses = getObjectClasses();
        for (int i = 0; i < objectClasses.length; i++) {
            for (Iterator it = objectClasses[i].localAttributeIterator(); it.hasNext();) {
                AttributeClass attribute = (AttributeClass) it.next();
                map.put(attribute.getId(), attribute);
            }
        }

        // Create a array of the parameters
        //
        AttributeClass[] byId = new AttributeClass[((Integer)map.lastKey()).intValue() + 1];
        for (Iterator it = map.values().iterator(); it.hasNext();) {
            AttributeClass attribute = (AttributeClass) it.next();
            byId[attribute.getId().intValue()] = attribute;
        }

        // Assigned only after the array is filled, so getParameter never sees a partly built
        // index.
        parameterArray = byId;

    }

}
