package se.zalvivex.prti1516.fdd;

import hla.rti1516.AttributeNotDefined;
import hla.rti1516.NameNotFound;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.collections.MapFactory;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.util.StringUtil;

/**
 * An object class.
 */
public class ObjectClass implements Serializable {

    // =========================================================================
    //  Constants
    // =========================================================================

    private static final long serialVersionUID = -8171329390543354479L;
    /**
     * Transient, so after deserialization getHandle creates a fresh handle on first use.
     */
    private transient ObjectClassHandleImpl handle;
    /**
     * Holds only attributes defined in this class, keyed by attribute id. Inherited attributes are
     * reached through _superClass.
     */
    private final Map _attributeClasses;

    // =========================================================================
    //  Attributes
    // =========================================================================

    private final Integer _classId;
    private final String _name;
    private final ObjectClass _superClass;

    private boolean _MOMclass = false;
    private boolean _predefinedMOMclass = false;

    private int _ptdoState = 1;

    private boolean _published;

    /*
     * Federate specific information of published attributes. Maps Integer => HashSet(AttributeClass)
     */
    private Map _publisherMap;

    private boolean _adviseState = false;

    private int _noOfReliableUpdatesSent = 0;

    private int _noOfBestEffortUpdatesSent = 0;

    private int _noOfReliableReflectionsReceived = 0;

    private int _noOfBestEffortReflectionsReceived = 0;

    /**
     * Continues the superclass's numbering. A subclass created while its superclass's counter is 3
     * starts at 3.
     */
    private int _nextAttributeSequenceNo;

    // =========================================================================
    //  Constructor
    // =========================================================================

    /**
     * Create an object class.
     */
    ObjectClass(Integer classId,
                String name,
                ObjectClass superClass) {

        _attributeClasses = MapFactory.getInstance().createMapWithCapacity(25);
        _classId = classId;
        _superClass = superClass;
        if (superClass != null) {
            // Names are qualified by chaining: superclass "R" plus name "A" gives "R.A". Name
            // lookups in FddModel rely on this full form.
            _name = superClass.getName() + "." + name;
            _nextAttributeSequenceNo = superClass.getNextAttributeSequenceNo();
        }
        else {
            _name = name;
            _nextAttributeSequenceNo = 0;
        }

        _published = false;
        _publisherMap = MapFactory.getInstance().createMapWithCapacity(100);

    }

    // =========================================================================
    //  Properties
    // =========================================================================

    /**
     * Get the handle.
     */
    public synchronized ObjectClassHandleImpl getHandle() {
        // Synchronized so that concurrent callers get the same handle instance for this class.
        if (this.handle == null) {
            this.handle = new ObjectClassHandleImpl(this._classId);
        }
        return this.handle;
    }

    /**
     * Checks whether this object class is a direct or indirect subclass of the class identified by
     * classId. Returns true if the classId is the same as the objects classId.
     * 
     * @param classId
     *            Integer identifying a possible superclass of the object.
     */
    public boolean isSelfOrSuperclassId(Integer classId) {

        // A null classId throws NullPointerException.
        return matchesClassInHierarchy(this, classId.intValue());

    }

    /**
     * Check whether any uplevel in the object model hierarchy is the class id.
     */
    private static boolean matchesClassInHierarchy(ObjectClass objectClass,
                                                   int classId) {

        // Walks from this class up through _superClass, so the class's own id matches too. The
        // walk ends at the root, whose superclass is null.
        for (ObjectClass current = objectClass; current != null; current = current._superClass) {
            if (current._classId.intValue() == classId)
                return true;
        }
        return false;

    }

    /**
     * Checks whether this object class is a direct or indirect subclass of objectClass. Returns
     * true if "this" is the same as objectClass.
     * 
     * @param objectClass ObjectClass identifying a possible superclass.
     */
    public boolean isSelfOrSuperclass(ObjectClass objectClass) {

        // Compared by class id, not by object identity.
        return isSelfOrSuperclassId(objectClass.getClassId());

    }

    /**
     * Get the class id.
     */
    public Integer getClassId() {

        return _classId;

    }

    /**
     * Get the name.
     */
    public String getName() {

        return _name;

    }

    /**
     * Checks if this a MOM Object class.
     */
    public boolean isMOMclass() {

        return _MOMclass;

    }

    /**
     * Set whether this is a MOM Object class.
     */
    void setMOMclass(boolean MOMclass) {

        this._MOMclass = MOMclass;

    }

    /**
     * Checks if this a predefined MOM Object class.
     */
    public boolean isPredefinedMOMclass() {

        return _predefinedMOMclass;

    }

    /**
     * Set whether this is a predefined MOM Object class.
     */
    void setPredefinedMOMclass(boolean predefinedMOMclass) {

        this._predefinedMOMclass = predefinedMOMclass;

    }

    public int getPtdoState() {

        return _ptdoState;

    }

    public void setPtdoState(int ptdoState) {

        this._ptdoState = ptdoState;

    }

    /**
     * Add to the count of sent reliable updates.
     */
    public final void addReliableUpdatesSent(int count) {
        // These counters are plain ints and wrap negative on overflow.
        this._noOfReliableUpdatesSent += count;
    }

    /**
     * Get the count of sent reliable updates.
     */
    public int getReliableUpdatesSent() {
        return _noOfReliableUpdatesSent;
    }

    /**
     * Add to the count of best effort sent updates.
     */
    public final void addBestEffortUpdatesSent(int count) {
        this._noOfBestEffortUpdatesSent += count;
    }

    /**
     * Get the count of best effort sent updates.
     */
    public final int getBestEffortUpdatesSent() {
        return _noOfBestEffortUpdatesSent;
    }

    /**
     * Add to the count of received reliable reflections.
     */
    public final void addReliableReflectionsReceived(int count) {
        this._noOfReliableReflectionsReceived += count;
    }

    /**
     * Get the count of received reliable reflections.
     */
    public final int getReliableReflectionsReceived() {
        return _noOfReliableReflectionsReceived;
    }

    /**
     * Add to the count of received best effort reflections.
     */
    public final void addBestEffortReflectionsReceived(int count) {
        this._noOfBestEffortReflectionsReceived += count;
    }

    /**
     * Get the count of received best effort reflections.
     */
    public final int getBestEffortReflectionsReceived() {
        return _noOfBestEffortReflectionsReceived;
    }

    /**
     * Get the next attribute sequence no, advance the counter.
     */
    int nextAttributeSequenceNo() {
        // Returns the current value and then advances it. getNextAttributeSequenceNo reads the
        // value without advancing.
        return _nextAttributeSequenceNo++;
    }

    /**
     * Get the next attribute sequence no.
     */
    public int getNextAttributeSequenceNo() {
        return _nextAttributeSequenceNo;
    }

    /**
     * Iterate over locally defined attributes.
     *
     * @return Iterator over {@link AttributeClass}
     */
    Iterator localAttributeIterator() {
        return _attributeClasses.values().iterator();
    }

    /**
     * Iterate over all attributes, this one and its superclasses.
     *
     * @return Iterator over {@link AttributeClass}
     */
    public Iterator allAttributesIterator() {
        return new AttributeIterator(this);
    }

    public Iterator attributeIterator() {
        return allAttributesIterator();
    }

    /**
     * Add an attribute
     */
    void addAttribute(AttributeClass attributeClass) {

        _attributeClasses.put(attributeClass.getId(), attributeClass);

    }

    /**
     * Find an attribute, may return null.
     */
    public final AttributeClass findAttribute(Integer id) {

        // A local attribute shadows a superclass attribute with the same id. The search climbs
        // recursively to the root.
        AttributeClass attributeClass = (AttributeClass)_attributeClasses.get(id);
        if (attributeClass == null) {
            if (_superClass != null) {
                return _superClass.findAttribute(id);
            }
            return null;
        }
        else {
            return attributeClass;
        }

    }

    /**
     * Find an attribute by name in this class and its superclasses, may return null.
     * 
     * @param name String containing the name of the attribute to look for.
     */
    public AttributeClass findAttributeByName(String name)
    {

        // Local attributes are searched before the superclass, so a local name match wins over an
        // inherited one.
        for (Iterator it = _attributeClasses.values().iterator(); it.hasNext();) {

            AttributeClass ac = (AttributeClass)it.next();
            if (StringUtil.namesMatch(ac.getName(), name)) {
                return ac;
            }
        }

        if (_superClass != null) {
            return _superClass.findAttributeByName(name);
        }
        else {
            return null;
        }
    }

    /**
     * Get an attribute.
     */
    public final AttributeClass getAttribute(Integer id) throws AttributeNotDefined {

        AttributeClass attributeClass = findAttribute(id);
        if (attributeClass == null) {
            throw new AttributeNotDefined("Attribute " + id + " not defined."
                                          + " (909082001)");
        }
        else {
            return attributeClass;
        }

    }

    /**
     * Get an attribute by name.
     * 
     * @throws hla.rti1516.NameNotFound
     */
    public AttributeClass getAttributeByName(String name) throws NameNotFound {

        AttributeClass attributeClass = findAttributeByName(name);
        if (attributeClass == null) {
            throw new NameNotFound("Attribute " + name + " not known." + " (909082002)");
        }
        else {
            return attributeClass;
        }

    }

    /**
     * @throws AttributeNotDefined
     */
    public HashSet getAttributes(AttributeHandleSetImpl set) throws AttributeNotDefined {
        // The first handle with no attribute aborts the whole call with AttributeNotDefined.
        // Handles that name the same attribute collapse into one entry.
        HashSet result = new HashSet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            AttributeHandleImpl next = (AttributeHandleImpl)iterator.next();
            result.add(this.getAttribute(next.toHandle()));
        }
        return result;
    }

    public void setPublished(boolean published) {

        this._published = published;

    }

    public boolean isPublished() {

        return _published;

    }

    /**
     * Add an attribute to the set published by a federate. If the federate hasn't an entry in
     * the publish map, an empty set is created first.
     */
    public void addPublisher(Integer federateHandle, AttributeClass attribute) {

        Set theSet = (Set)_publisherMap.get(federateHandle);
        // Each federate's set is created on first use as a HashSet, which getPublishers and dump
        // cast to.
        if (theSet == null) {
            theSet = new HashSet();
            _publisherMap.put(federateHandle, theSet);
        }
        theSet.add(attribute);

    }

    public void removePublishersOf(Integer federateHandle) {

        // Removes the federate's whole set. Later getPublishers calls for it return a new empty
        // set.
        _publisherMap.remove(federateHandle);

    }

    public void removePublisher(Integer federateHandle, AttributeClass attribute) {

        // Unknown federates are ignored. A set emptied here stays in the map.
        Set theSet = (Set)_publisherMap.get(federateHandle);
        if (theSet != null)
            theSet.remove(attribute);

    }

    public boolean isPublisher(Integer federateHandle, AttributeClass attribute) {

        Set theSet = (Set)_publisherMap.get(federateHandle);
        if (theSet == null) {
            return false;
        }
        else {
            return theSet.contains(attribute);
        }

    }

    public HashSet getPublishers(Integer federateHandle) {

        // Returns the stored set itself when present, so changes made by the caller alter the
        // publisher map. A missing entry yields a fresh empty set that is not stored.
        HashSet theSet = (HashSet)_publisherMap.get(federateHandle);
        if (theSet == null)
            theSet = new HashSet();
        return theSet;

    }

    /**
     * Return true if any attribute is published by the federate
     */
    public boolean isPublishedByFederate(Integer federateHandle) {

        // Also checks inherited attributes, passing this class rather than the class that
        // defines them.
        for (Iterator it = new AttributeIterator(this); it.hasNext();) {
            AttributeClass ac = (AttributeClass)it.next();
            if (ac.isPublishedBy(federateHandle, this))
                return true;
        }
        return false;

    }

    /**
     * Return true if any attribute is published by the federate
     */
    public boolean isPublishedByFederateOrSubclass(Integer federateHandle) {

        for (Iterator it = new AttributeIterator(this); it.hasNext();) {
            AttributeClass ac = (AttributeClass)it.next();
            if (ac.isPublishedBy(federateHandle, this))
                return true;
        }
        return false;

    }

    /**
     * Return true if an attribute is subscribed by a federate
     */
    public boolean isSubscribedByFederate(Integer federateHandle) {

        // Covers inherited attributes as well, each checked against this class's id.
        for (Iterator it = new AttributeIterator(this); it.hasNext();) {
            AttributeClass ac = (AttributeClass)it.next();
            if (ac.isSubscribedBy(federateHandle, getClassId()))
                return true;
        }
        return false;

    }

    /**
     * Return true if an attribute is subscribed by a federate actively (active true) or passively
     * (active false)
     */
    public boolean isSubscribedByFederate(Integer federateHandle, boolean active) {

        for (Iterator it = new AttributeIterator(this); it.hasNext();) {
            AttributeClass ac = (AttributeClass)it.next();
            if (ac.isSubscribedBy(federateHandle, getClassId(), active))
                return true;
        }
        return false;

    }

    /**
     * Return true if an attribute is updated by a federate
     */
    public boolean isUpdatedByFederate(Integer federateHandle) {
        
        for (Iterator it = new AttributeIterator(this); it.hasNext();) {
            AttributeClass attributeClass = (AttributeClass)it.next();
            if (attributeClass.isUpdatedBy(federateHandle, this))
                return true;            
        }
        return false;
        
    }
    
    /**
     * Drop a federate from all locally defined attributes.
     */
    public void dropFederate(Integer federateHandle) {

        // Only local attributes are touched; inherited ones are left to the class that defines
        // them. _publisherMap is not changed here; removePublishersOf clears it.
        for (Iterator it = localAttributeIterator(); it.hasNext();) {
            AttributeClass ac = (AttributeClass)it.next();
            ac.dropFederate(federateHandle);
        }

    }

    public void setAdviseState(boolean adviseState) {

        this._adviseState = adviseState;

    }

    public boolean isAdviseState() {

        return _adviseState;

    }

    /**
     * Get the superclass. May be null.
     */
    public ObjectClass getSuperClass() {

        return _superClass;

    }

    /**
     * Dump for debugging.
     */
    public void dump(String indent, PrintStream ps) {

        ps.println(indent + this.toString());
        if (_superClass != null) {
            ps.println(indent + "  " + "SuperClass " + _superClass.toString());
        }
        ps.println(indent + "  " + "Attributes:");
        for (Iterator i = localAttributeIterator(); i.hasNext();) {
            AttributeClass ac = (AttributeClass)i.next();
            ps.println(indent + "    " + ac.toString());
        }
        // Each value is cast to HashSet, which matches the sets addPublisher creates.
        for (Iterator i = _publisherMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry next = (Map.Entry)i.next();
            Integer handle = (Integer)next.getKey();
            HashSet set = (HashSet)next.getValue();
            ps.println(indent + "  " + "Published by federate " + handle + ":");
            for (Iterator j = set.iterator(); j.hasNext();) {
                AttributeClass ac = (AttributeClass)j.next();
                ps.println(indent + "    " + ac.toString());
            }

        }

    }

    public String toString() {

        // Formats as name<id>, for example "R.A<3>".
        return getName() + "<" + getClassId() + ">";

    }

}
