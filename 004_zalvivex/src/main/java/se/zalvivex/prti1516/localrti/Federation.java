/*
 * Holds the state of one federation execution in the local RTI: its federates keyed by handle, its
 * object instances indexed both by handle and by name, its own and foreign regions, the FDD model
 * and time factories, and save bookkeeping. Lookups and updates of the shared maps synchronize on
 * the instance, and each require* method turns a null lookup into an HLA exception. Custom
 * serialization writes the instances, regions, FDD, names, factories, region counter and last-save
 * data, but not the federates. After reading, the federates are supplied through restoreFederates
 * and rekeyFederates, and the transient caches are rebuilt lazily on first use.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceNotKnown;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import se.zalvivex.prti1516.collections.MapFactory;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.Dimension2;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.fdd.RegionRegistry;
import se.zalvivex.prti1516.handles.DimensionHandleImpl;

class Federation implements Serializable, RegionRegistry{

	private Map _federates;
	/**
	 * Cache of the federate map's values, replaced as a whole on every membership change. Being
	 * transient, it is null after deserialization until getFederates rebuilds it.
	 */
	private transient PeerFederate[] federateArray = new PeerFederate[0];
	private Map _objectInstancesMap;
	private Map _objectInstancesByName;
	private Map _regions;
	private Map _foreignRegions;
	
	private LogicalTimeFactory _timeFactory;
	private LogicalTimeIntervalFactory _intervalFactory;

	private String _federationName;
	private String _fddUrl;
	private String _FEDname;
	private String _FDDid;
	private String _lastSaveName=null;
	private String _nextSaveName=null;	
	private LogicalTime _lastSaveTime=null;
	private LogicalTime _nextSaveTime=null;
	private FddModel _fdd;
	private transient ObjectClass federateClass; 
	private transient ObjectClass federationClass;
	private int _nextRegionId=10;
	/**
	 * Copy of the instance values handed out by objectInstanceIterator. Register and delete reset
	 * it to null so that the next call takes a fresh copy.
	 */
	private transient ArrayList objectInstanceSnapshot;
	private final static long serialVersionUID = 5585521520460294506L;
	
	Federation(String federationName) {
		_federationName = federationName;		
		_fdd = new FddModel();
		_federates = MapFactory.getInstance().createMapWithCapacity(100);
		_objectInstancesMap = MapFactory.getInstance().createMapWithCapacity(1000); 
		_objectInstancesByName = new HashMap(1000);
		this.objectInstanceSnapshot = null;
		_regions = MapFactory.getInstance().createMapWithCapacity(100);
		_foreignRegions = MapFactory.getInstance().createMapWithCapacity(100);
	}		
	
	String getFederationName() {
		return _federationName;
	}

	/**
	 * The copy is taken under the lock, so callers can iterate it while federates join or leave.
	 */
	synchronized Map copyFederates() {
		return new HashMap(_federates);
	}
	
	synchronized int federateCount() {
		return _federates.size();
	}
	
	synchronized PeerFederate[] getFederates() {
		// The field initializer does not run on deserialization, so a restored Federation reaches
		// here with a null array.
		if(this.federateArray == null) {
			updateFederateArray();
		}
		// The array is shared with callers. It is never changed in place, only replaced, so an
		// array obtained earlier keeps its contents.
		return federateArray;
	}
	
	public int objectInstanceCount() {
		return _objectInstancesMap.size();
	}
	
	FddModel getFdd() { return _fdd;}
	String getLastSaveName() {
		return _lastSaveName;
	}

	void setNextSaveName(String nextSaveName) {
		this._nextSaveName = nextSaveName;
	}


	String getNextSaveName() {
		return _nextSaveName;
	}

	LogicalTime getLastSaveTime() {
		return _lastSaveTime;
	}


	void setNextSaveTime(LogicalTime nextSaveTime) {
		this._nextSaveTime = nextSaveTime;
	}

	
	LogicalTime getNextSaveTime() {

		return _nextSaveTime;
	}



	public String getFddUrl() {
		return _fddUrl;
	}


	void setFddUrl(String fddUrl) {
		this._fddUrl = fddUrl;}



	void setFedName(String fedname) {
		_FEDname=fedname;}		

	String getFedName() {
		return _FEDname;
	}
		
	void setFddId(String fddId) {
		_FDDid=fddId;	
	}	
		
	String getFddId() { 
			return _FDDid;
	}
		
	synchronized void addFederate(Integer federateHandle,FederateBase federate) {
		_federates.put(federateHandle,federate);
		updateFederateArray(); //O federateCount
	}

	synchronized boolean removeFederate(Integer federateHandle) {
		boolean ret = (_federates.remove(federateHandle) != null);

		if(ret)
			updateFederateArray();  //O federateCount
		return ret;
	}

	private void updateFederateArray() {
		// Every map value must be a PeerFederate, or the cast throws ClassCastException. The array
		// order follows the map's iteration order.
		PeerFederate[] array = new PeerFederate[_federates.size()];
		Iterator it = _federates.values().iterator();
		int i=0;
		while (it.hasNext()) {
			Object o = it.next();
			array[i] = (PeerFederate)o;
			i++;
		}
		federateArray = array;
	}

	
	synchronized PeerFederate getFederate(Integer federateHandle)  {
		return (PeerFederate)_federates.get(federateHandle);
	}

	/**
	 * Turns a missing handle into FederateNotExecutionMember, so callers never get null.
	 */
	PeerFederate requireFederate(Integer federateHandle) throws FederateNotExecutionMember {
		PeerFederate federate = getFederate(federateHandle);
		if (federate == null) {
			throw new FederateNotExecutionMember("Federate Not Execution Member (909147001)");
		}
		return federate;
	}


	void registerObjectInstance(Integer objectInstanceHandle,ObjectInstance objectInstance) {
		// Duplicate check: a second registration under an already used handle other than 1 throws
		// IllegalArgumentException.
		if (getObjectInstance(objectInstanceHandle) != null) {
			if(objectInstanceHandle.equals(new Integer(1))==false) {
				throw new IllegalArgumentException("Object Already Registered (909147002)");
			}else {
				// Handle 1 may already be registered; the existing instance is kept.
				return;
			}
		}
		// Both are effectivly volatile, they should be read synchronized.
		synchronized(this) {
			_objectInstancesMap.put(objectInstanceHandle,objectInstance);
			// A later instance with the same name replaces the earlier one in the name index,
			// while both stay in the handle map.
			_objectInstancesByName.put(objectInstance.getName(),objectInstance);
			this.objectInstanceSnapshot = null;		
		}
	}
	
	void deleteObjectInstance(ObjectInstance objectInstance) {
		objectInstance.markDeleted();
		// Both are effectivly volatile, they should be read synchronized.
		synchronized (this) {
			_objectInstancesMap.remove(objectInstance.getObjectId());
			// The name entry is removed only if it still points to this instance, so a newer
			// instance registered under the same name keeps its entry.
			if (_objectInstancesByName.get(objectInstance.getName()) == objectInstance)
				_objectInstancesByName.remove(objectInstance.getName());
			this.objectInstanceSnapshot = null;
		}
		// Attributes are reset after the instance has left both maps, outside the lock.
		objectInstance.resetAttributes();
	}

	synchronized ObjectInstance getObjectInstance(Integer objectInstanceHandle) {
		return (ObjectInstance)_objectInstancesMap.get(objectInstanceHandle);
	}

	ObjectInstance requireObjectInstance(Integer objectInstanceHandle) throws ObjectInstanceNotKnown {
		ObjectInstance objectInstance = getObjectInstance(objectInstanceHandle);
		if (objectInstance == null) {
			throw new ObjectInstanceNotKnown(new StringBuffer()
						.append("Object Not Known, id = ")
						.append(objectInstanceHandle)
						.append(" (909147003)")
						.toString());
		}
		return objectInstance;		
	}

	synchronized ObjectInstance getObjectInstanceByName(String instanceName) {
		return (ObjectInstance)_objectInstancesByName.get(instanceName);
	}		

	ObjectInstance requireObjectInstanceByName(String instanceName) throws ObjectInstanceNotKnown {
		ObjectInstance objectInstance = getObjectInstanceByName(instanceName);
		if (objectInstance == null) {
			throw new ObjectInstanceNotKnown(new StringBuffer()
						.append("Object not known, name = ")
						.append(instanceName)
						.append(" (909147004)")
						.toString());
		}
		return objectInstance;
	}

	Iterator objectInstanceIterator() {
		synchronized(this) {
			// The snapshot is reused until the next register or delete. A new list replaces the
			// old one rather than changing it, so iterators already handed out keep seeing the old
			// contents.
			if(objectInstanceSnapshot == null) {
				objectInstanceSnapshot = new ArrayList(_objectInstancesMap.values());
			}
			return objectInstanceSnapshot.iterator();
		}
	}
	
	ObjectInstance nextObjectInstance(Iterator i) {
		return (ObjectInstance) i.next();
	}

	ObjectClass getObjectClassByName(String className) {
		return _fdd.getObjectClassByName(className);
	}
	
	ObjectClass[] getObjectClasses() {
		return _fdd.getObjectClasses();
	}

	ObjectClass getObjectClass(Integer objectClassHandle) throws ObjectClassNotDefined {
		return _fdd.getObjectClass(objectClassHandle);
	}
	
	ObjectClass getFederateClass() {
		// Looked up once and cached. The field is transient, so the lookup is redone after
		// deserialization, and it is repeated on every call while the FDD has no such class.
		if(federateClass == null){
			federateClass = getObjectClassByName("HLAobjectRoot.HLAmanager.HLAfederate");
		}
		return  federateClass;
	}

	ObjectClass getFederationClass() {
		if(federationClass == null) {
			federationClass = getObjectClassByName("HLAobjectRoot.HLAmanager.HLAfederation");
		}
		return  federationClass;
	}

	se.zalvivex.prti1516.fdd.InteractionClass getInteractionClass(Integer interactionClassHandle) {
		return _fdd.findInteractionClass(interactionClassHandle);
	}

	se.zalvivex.prti1516.fdd.InteractionClass requireInteractionClass(Integer interactionClassHandle) throws InteractionClassNotDefined { 
		return _fdd.getInteractionClass(interactionClassHandle);
	}

	se.zalvivex.prti1516.fdd.InteractionClass getInteractionClassByName(String interactionClassName) { 
		return _fdd.getInteractionClassByName(interactionClassName);
	}


	se.zalvivex.prti1516.fdd.InteractionClass[] getInteractionClasses() { 
		return _fdd.getInteractionClasses();
	}

	
	Dimension2 getSpace(String spaceName) {
		return _fdd.getDimensionByName(spaceName);
	}

	Dimension2 getDimension(DimensionHandleImpl dimensionHandle) {
		return _fdd.getDimension(dimensionHandle.getId());
	}

	// Regions 
	
	void writeRegions(DataOutput output) throws IOException {
		// The HashSet drops any region stored under more than one id, so each region is written
		// once. The format is an int count followed by each region's own encoding.
		HashSet regions = new HashSet(_regions.values());
		output.writeInt(regions.size());
		Iterator it = regions.iterator();
		while (it.hasNext()) {
			Region r = (Region) it.next();
			r.writeTo(output);
		}
	}
	
	/**
	 * Reads the format produced by writeRegions. Every region read is stored as foreign, and any
	 * entry with the same id is replaced.
	 */
	void readRegions(DataInput input) throws IOException {
		FddModel fdd = getFdd();
		int regionCount = input.readInt();
		for (int i = 0; i<regionCount; i++) {
			Region r = new Region(input, fdd);
			addForeignRegion(r);
		}
	}

	Integer generateRegionId(Integer federateHandle) { 
		// Federate handle in the upper 16 bits, a running counter added below it.
		int id = _nextRegionId++;
		// Example: federate handle 3 with counter 10 gives (3 << 16) + 10 = 196618. The counter
		// starts at 10 and is serialized, so ids keep rising after a restore.
		return new Integer((federateHandle.intValue()<<16) + id);
	}

	synchronized boolean addRegion(Region r) {
		// A region with an id already in the map replaces the old entry. The method always returns
		// true.
		_regions.put(r.getId(), r);
		return true;
	}
        
	public synchronized boolean removeRegion(Integer regionId) {
		Object r = _regions.remove(regionId);
		return r != null;
	}
	/** This federate's own regions. */
	synchronized Iterator getRegionIterator() {
		// Returns an iterator over a copy, so callers can walk it without holding the lock.
		return new ArrayList(_regions.values()).iterator();
	}

	public synchronized Region getRegionById(Integer regionId) {
		return (Region) _regions.get(regionId);
	}


	synchronized boolean addForeignRegion(Region r) {
		_foreignRegions.put(r.getId(), r);
		return true;
	}
        
	synchronized boolean removeForeignRegion(Integer regionId) {
		Object r = _foreignRegions.remove(regionId);
		return r != null;
	}
	
	synchronized Region getForeignRegion(Integer regionId) {
		// Region id 0 is special and resolved through LocalRtiComponent.
		if(regionId.intValue() == 0)
			return LocalRtiComponent.getLock();
		else
			return (Region) _foreignRegions.get(regionId);
	}
	
	public Region findRegion(Integer regionId) {
		// Finds a region by id in both region registries
		Region r = getRegionById(regionId);
		// Own regions are searched first, so an own region shadows a foreign region with the same
		// id. Id 0 reaches the special case in getForeignRegion only if no own region has that id.
		if (r != null)
			return r;
		return getForeignRegion(regionId);
	}
	
	void setTimeFactory(LogicalTimeFactory factory) {
		_timeFactory = factory; 
	}
	LogicalTimeFactory getTimeFactory() {return _timeFactory;}

	void setIntervalFactory(LogicalTimeIntervalFactory factory) {
		_intervalFactory = factory; 		
	}	

	LogicalTimeIntervalFactory getIntervalFactory() { return _intervalFactory; }


	
	private void writeObject(ObjectOutputStream out) throws IOException{
		// Before writing, the pending save name and time become the last ones and the pending pair
		// is cleared. The stream therefore records this save as the last, and the live object is
		// changed by serializing it.
		_lastSaveName = _nextSaveName;
		_lastSaveTime = _nextSaveTime;
		_nextSaveName = null;
		_nextSaveTime = null;
		
		// Federates and the transient caches are not written. The order here must match readObject
		// exactly.
		out.writeObject(_objectInstancesMap);
		out.writeObject(_objectInstancesByName);
		out.writeObject(_regions);
		out.writeObject(_foreignRegions);
		out.writeObject(_federationName);
		out.writeObject(_fddUrl);
		out.writeObject(_FEDname);
		out.writeObject(_FDDid);
		out.writeObject(_fdd);
		out.writeObject(_timeFactory);
		out.writeObject(_intervalFactory);
		out.writeInt(_nextRegionId);
		out.writeObject(_lastSaveName);
		out.writeObject(_lastSaveTime);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 		{
		// Fields are read in the same order writeObject wrote them. _federates stays null until
		// restoreFederates assigns it.
		_objectInstancesMap = (HashMap) in.readObject();
		_objectInstancesByName = (HashMap) in.readObject();
		_regions = (HashMap) in.readObject();
		_foreignRegions = (HashMap) in.readObject();
		_federationName = (String)in.readObject();
		_fddUrl =(String)in.readObject();
		_FEDname=(String)in.readObject();
		_FDDid=(String)in.readObject();		
		_fdd = (FddModel)in.readObject();
		_timeFactory = (LogicalTimeFactory)in.readObject();		
		_intervalFactory = (LogicalTimeIntervalFactory)in.readObject();
		_nextRegionId = in.readInt();
		_lastSaveName = (String)in.readObject();
		_lastSaveTime = (LogicalTime) in.readObject();

		// After a restore the pending save name is the empty string rather than null, unlike after
		// writeObject.
		_nextSaveName = "";
		_nextSaveTime = null;
	}	
	
	/**
	 * federateIds holds pairs: an even index is a key in the given map, and the following odd
	 * index is the id passed to setPendingPostRestoreId. For example, {5, 7, 6, 8} gives federate
	 * 5 the pending id 7 and federate 6 the pending id 8. Keys not in the map are skipped, and
	 * with an odd length the last element is ignored.
	 */
	void restoreFederates(Map federatesToBeRestored,Integer[] federateIds) {
		_federates = federatesToBeRestored;
		int i=0,n=federateIds.length/2;
		while (i<n) {
			Integer fi = federateIds[i*2];
			Integer fh = federateIds[i*2+1];
			PeerFederate f = (PeerFederate)_federates.get(fi);
			if (f != null)
				f.setPendingPostRestoreId(fh);
			i++;
		}
		
	}
	
	/** The region and attribute checks read the FDD the join loaded. */
	void verify() {
		// Without an FDD the region and attribute checks have nothing to read, so this fails fast.
		// The constructor always creates one, so null can come only from deserialized data.
		if (_fdd == null) {
			throw new IllegalStateException("No FDD loaded");
		}
	}

	void rekeyFederates() {
		Map federatesToBeRestored = new HashMap();
		
		Iterator i = _federates.values().iterator();
		while (i.hasNext()) {
			PeerFederate f = (PeerFederate) i.next();
			// The new map key is whatever getFederateId returns after restoreId. If two federates
			// end up with the same id, only the last one iterated stays in the map.
			f.restoreId();
			federatesToBeRestored.put(f.getFederateId(), f);
		}
		_federates = federatesToBeRestored;
	}
	
	public void dumpState(String indent,PrintStream out) {
		int i;
		out.println(indent+"Federation: "+_federationName);
		out.println(indent+"Federation classes");
		ObjectClass[] clsArray = _fdd.getObjectClasses();
		for (i=0;i<clsArray.length;i++) {
			ObjectClass c = clsArray[i];
			// MOM classes are left out of the dump. Only application-defined classes are printed.
			if (!c.isMOMclass())
				c.dump(indent+"  ",out);
		}
		out.println(indent+"Federation objects");
		Collection c=_objectInstancesMap.values();
		Iterator it = c.iterator();
		while (it.hasNext()) {
			ObjectInstance o = (ObjectInstance) it.next();
			o.printTo(indent+"  ", out);
		}
		out.println(indent+"Federates");
		// Each federate is printed through printAddress, so the map values must be FederateBase
		// instances here.
		Collection federatesCollection =_federates.values();
		Iterator j = federatesCollection.iterator();
		while(j.hasNext()) {
			FederateBase federate = (FederateBase) j.next();
			federate.printAddress(indent+"  ", out);
		}
	}
}
