package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeNotDefined;
import hla.rti1516.LogicalTime;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516.util.StringUtil;

/**
 * An object instance as the LRC knows it: its class, handle, name, registering federate and one
 * Attribute per attribute of the class (inherited ones included), keyed by attribute handle.
 */
class ObjectInstance implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final ObjectClass _registerClass;

	/** The class this federate knows the instance as; the registered class until discovery. */
	private ObjectClass _objectClass;

	private final Integer _objectId;

	private final String _name;

	private final Integer _federateId;

	private final boolean _localDeletion;

	private final Map _attributes = new LinkedHashMap();

	private transient ObjectInstanceHandleImpl _handle;

	private boolean _deleted;

	private boolean _updated;

	private LogicalTime _grantTime;

	/** Set by the federate once it has delivered discoverObjectInstance for this instance. */
	boolean _discovered;

	/**
	 * The registering federate owns the attributes it publishes for the class and the MOM
	 * attributes published from the start; the others start unowned.
	 */
	ObjectInstance(ObjectClass objectClass, Integer objectId, String name, Integer federateId, boolean localDeletion)
	{
		this(objectClass, objectId, name, federateId, null, localDeletion);
	}

	/**
	 * A peer's instance (ownedRemotely not null): the attributes in ownedRemotely are owned by the
	 * registering federate elsewhere, the others start unowned.
	 */
	ObjectInstance(ObjectClass objectClass, Integer objectId, String name, Integer federateId,
			AttributeHandleSetImpl ownedRemotely, boolean localDeletion)
	{
		_registerClass = objectClass;
		_objectClass = objectClass;
		_objectId = objectId;
		_name = name;
		_federateId = federateId;
		_localDeletion = localDeletion;
		for (Iterator it = objectClass.allAttributesIterator(); it.hasNext();) {
			AttributeClass ac = (AttributeClass) it.next();
			boolean owned = ownedRemotely == null ? objectClass.isPublisher(federateId, ac)
					|| ac.isPublishedBy(federateId, objectClass)
					: ownedRemotely.containsId(ac.getId().intValue());
			_attributes.put(ac.getId(), new Attribute(ac, !owned ? 0 : ownedRemotely == null ? 1 : 2,
					owned ? federateId : new Integer(0),
					objectClass.isPredefinedMOMclass()));
		}
	}

	Iterator attributeIterator()
	{
		return _attributes.values().iterator();
	}

	Attribute nextAttribute(Iterator it)
	{
		return (Attribute) it.next();
	}

	/** Returns null when the instance has no such attribute. */
	Attribute findAttribute(Integer attributeId, FddModel fdd)
	{
		return (Attribute) _attributes.get(attributeId);
	}

	Attribute findAttribute(AttributeHandleImpl handle, FddModel fdd)
	{
		return findAttribute(handle.toHandle(), fdd);
	}

	Attribute getAttribute(Integer attributeId, FddModel fdd) throws AttributeNotDefined
	{
		Attribute attribute = findAttribute(attributeId, fdd);
		if (attribute == null) {
			throw new AttributeNotDefined("Attribute " + attributeId + " not defined. (909082001)");
		}
		return attribute;
	}

	Attribute getAttribute(AttributeHandleImpl handle, FddModel fdd) throws AttributeNotDefined
	{
		return getAttribute(handle.toHandle(), fdd);
	}

	Attribute getAttributeByDef(AttributeClass attributeClass)
	{
		return (Attribute) _attributes.get(attributeClass.getId());
	}

	synchronized ObjectInstanceHandleImpl getHandle()
	{
		if (_handle == null) {
			_handle = new ObjectInstanceHandleImpl(_objectId.intValue());
		}
		return _handle;
	}

	String getName()
	{
		return _name;
	}

	ObjectClass getObjectClass()
	{
		return _objectClass;
	}

	/** The class the instance was registered as; its update counters are kept there. */
	ObjectClass getRegisterObjectClass()
	{
		return _registerClass;
	}

	void setObjectClass(ObjectClass objectClass)
	{
		_objectClass = objectClass;
	}

	Integer getObjectId()
	{
		return _objectId;
	}

	/** The federate that registered the instance. */
	Integer getFederateId()
	{
		return _federateId;
	}

	boolean isLocalDeletion()
	{
		return _localDeletion;
	}

	/** True when this federate owns the instance's HLAprivilegeToDeleteObject attribute. */
	boolean hasPrivilegeToDelete(FddModel fdd)
	{
		for (Iterator it = attributeIterator(); it.hasNext();) {
			Attribute attribute = nextAttribute(it);
			if (StringUtil.isPrivilegeToDelete(attribute.getAttributeClass().getName())) {
				return attribute.isOwned();
			}
		}
		return false;
	}

	boolean isDeleted()
	{
		return _deleted;
	}

	/** An update at the given time is refused once the instance is deleted. */
	boolean isDeletedBefore(LogicalTime time)
	{
		return _deleted;
	}

	void markDeleted()
	{
		_deleted = true;
	}

	void unmarkDeleted()
	{
		_deleted = false;
	}

	boolean isUpdated()
	{
		return _updated;
	}

	/** Set once a reflection of this instance has been delivered here. */
	boolean _reflected;

	boolean isReflected()
	{
		return _reflected;
	}

	void markUpdated()
	{
		_updated = true;
	}

	/** Earliest time of a scheduled deletion; the final time when none is pending. */
	void setGrantTime(LogicalTime time)
	{
		_grantTime = time;
	}

	boolean isGrantPending()
	{
		return _grantTime != null && !_grantTime.isFinal();
	}

	void clearGrant()
	{
		_grantTime = null;
	}

	boolean isDiscovered()
	{
		return _discovered;
	}

	/** Releases the attributes' region associations once the instance is gone. */
	void resetAttributes()
	{
		for (Iterator it = attributeIterator(); it.hasNext();) {
			nextAttribute(it).notifyRegions();
		}
	}

	void printTo(String indent, PrintStream out)
	{
		out.println(indent + this);
		for (Iterator it = attributeIterator(); it.hasNext();) {
			nextAttribute(it).dump(indent + "  ", out);
		}
	}

	public String toString()
	{
		return "ObjectInstance<" + _name + ", " + _objectId + ", " + _objectClass.getName() + ", federate "
				+ _federateId + (_deleted ? ", deleted" : "") + (_updated ? ", updated" : "") + ">";
	}
}
