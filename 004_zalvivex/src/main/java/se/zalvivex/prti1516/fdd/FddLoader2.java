/*
 * Turns FDD text into a serialized object model, and then turns that serialized model into an
 * FddModel. encodeModel parses the text with FDDBuilder and writes the resulting FDDObjectModel
 * with Java serialization. loadModel(byte[], FddModel) reads the model back under a class filter
 * and runs three visitor passes over the tree. DimensionCollector gathers dimensions by name,
 * HandleAssigner writes ids taken from the FddModel, and this class then builds Dimension2,
 * ObjectClass, AttributeClass, InteractionClass and ParameterDefinition entries from those ids.
 * During the last pass, the current object and interaction class fields act as the parent pointer
 * while the tree is walked depth first.
 */
package se.zalvivex.prti1516.fdd;

import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.OrderType;
import hla.rti1516.TransportationType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import se.zalvivex.omt.fdd.FDDAttribute;
import se.zalvivex.omt.fdd.FDDBuilder;
import se.zalvivex.omt.fdd.FDDDimension;
import se.zalvivex.omt.fdd.FDDDimensions;
import se.zalvivex.omt.fdd.FDDException;
import se.zalvivex.omt.fdd.FDDInteractionClass;
import se.zalvivex.omt.fdd.FDDInteractions;
import se.zalvivex.omt.fdd.FDDObjectClass;
import se.zalvivex.omt.fdd.FDDObjectModel;
import se.zalvivex.omt.fdd.FDDObjects;
import se.zalvivex.omt.fdd.FDDParameter;
import se.zalvivex.omt.fdd.FDDSwitches;
import se.zalvivex.omt.fdd.FDDTransportations;
import se.zalvivex.omt.fdd.FDDVisitor;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;
import se.zalvivex.prti1516.util.StringUtil;

/**
 * Every field below except the static sets is overwritten by each buildModel call and read by the
 * visit methods, so the visit methods rely on buildModel having set the context and the dimension
 * collector first.
 */
public class FddLoader2 implements FDDVisitor
{
	// Predefined attributes of the MOM classes HLAobjectRoot.HLAmanager.HLAfederation
	// and HLAobjectRoot.HLAmanager.HLAfederate; these are published from the start.
	static Set federationAttributes;
	/**
	 * HLARTIversion and HLAFDDID appear in both sets; isReservedAttribute picks the set by class
	 * name, so each name is checked only against the class it belongs to.
	 */
	static Set federateAttributes;
	
	// Predefined MOM interaction classes
	static Set managementInteractions;
	
	/**
	 * The model filled in pass 3; it is also handed to HandleAssigner, so ids come from this
	 * model's allocators.
	 */
	private FddModel context;
	/**
	 * Parent for the next object class visited and owner of the attributes visited next; set on
	 * entry to visitObjectClass and reset before each child.
	 */
	private ObjectClass currentObjectClass;
	/**
	 * Parent for the next interaction class and owner of the parameters visited next; for the
	 * interaction root visited by a new loader it is still null.
	 */
	private InteractionClass currentInteractionClass;
	
	private FDDBuilder parser;
	/**
	 * Filled in pass 1; getDimension resolves dimension names against it in pass 3.
	 */
	private DimensionCollector dimensions;
	private HandleAssigner handleAssigner;
	
	static {
		
		String[] names;
		
		// Plain attribute names, matched exactly against FDDAttribute.getName() in visitAttribute.
		names = new String[] {
			"HLAfederationName",
			"HLAfederatesInFederation",
			"HLARTIversion",
			"HLAFDDID",
			"HLAlastSaveName",
			"HLAlastSaveTime",
			"HLAnextSaveName",
			"HLAnextSaveTime",
			"HLAautoProvide"
		};
		
		federationAttributes = new HashSet();
		for (int i = 0; i < names.length; i++) {
			String s = names[i];
			federationAttributes.add(s);
		}

		names = new String[] {
			"HLAfederateHandle",
			"HLAfederateType",
			"HLAfederateHost",
			"HLARTIversion",
			"HLAFDDID",
			"HLAtimeConstrained",
			"HLAtimeRegulating",
			"HLAasynchronousDelivery",
			"HLAfederateState",
			"HLAtimeManagerState",
			"HLAlogicalTime",
			"HLAlookahead",
			"HLAGALT",
			"HLALITS",
			"HLAROlength",
			"HLATSOlength",
			"HLAreflectionsReceived",
			"HLAupdatesSent",
			"HLAinteractionsReceived",
			"HLAinteractionsSent",
			"HLAobjectInstancesThatCanBeDeleted",
			"HLAobjectInstancesUpdated",
			"HLAobjectInstancesReflected",
			"HLAobjectInstancesDeleted",
			"HLAobjectInstancesRemoved",
			"HLAobjectInstancesRegistered",
			"HLAobjectInstancesDiscovered",
			"HLAtimeGrantedTime",
			"HLAtimeAdvancingTime",
			"HLAconveyRegionDesignatorSets"
		};
		
		federateAttributes = new HashSet();
		for (int i = 0; i < names.length; i++) {
			String s = names[i];
			federateAttributes.add(s);
		}

		// Full dotted names starting at HLAinteractionRoot, matched exactly, so a shortened name
		// does not match; the trailing numbers count the entries, 51 in all.
		names = new String[] {
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming",							// 1
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAmodifyAttributeState",				// 2
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAownership",							// 3
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetServiceReporting",				// 4
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetExceptionReporting",				// 5
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetSwitches",						// 6
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestPublications",				// 7
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSubscriptions",				// 8
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesThatCanBeDeleted",	// 9
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesUpdated",		// 10
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesReflected",	// 11
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestUpdatesSent",				// 12
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsSent",			// 13
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestReflectionsReceived",		// 14
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsReceived",		// 15
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstanceInformation",	// 16
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPoints",		// 17
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPointStatus",	// 18
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAresignFederationExecution",		// 19
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsynchronizationPointAchieved",		// 20
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveBegun",				// 21
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveComplete",				// 22
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateRestoreComplete",			// 23
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishObjectClassAttributes",		// 24
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishObjectClassAttributes",	// 25
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishInteractionClass",			// 26
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishInteractionClass",		// 27
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeObjectClassAttributes",	// 28
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeObjectClassAttributes",	// 29
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeInteractionClass",		// 30
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeInteractionClass",		// 31
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdeleteObjectInstance",				// 32
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAlocalDeleteObjectInstance",		// 33
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeTransportationType",// 34
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionTransportationType",	// 35
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunconditionalAttributeOwnershipDivestiture",// 36
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeRegulation",				// 37
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeRegulation",			// 38
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeConstrained",			// 39
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeConstrained",			// 40
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequest",				// 41
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequestAvailable",		// 42
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequest",				// 43
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequestAvailable",		// 44
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAflushQueueRequest",				// 45
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableAsynchronousDelivery",		// 46
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableAsynchronousDelivery",		// 47
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAmodifyLookahead",					// 48
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeOrderType",			// 49
			"HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionOrderType",		// 50
			"HLAinteractionRoot.HLAmanager.HLAfederation.HLAadjust.HLAsetSwitches"						// 51
		};
		
		managementInteractions = new HashSet();
		for (int i = 0; i < names.length; i++) {
			String s = names[i];
			managementInteractions.add(s);
		}
	}
	
	/**
	 * Only the two named classes have reserved attributes; for any other class the result is
	 * false. Example: HLAlookahead is reserved on HLAobjectRoot.HLAmanager.HLAfederate but not on
	 * HLAobjectRoot.HLAmanager.HLAfederation, since it is only in federateAttributes.
	 */
	static boolean isReservedAttribute(ObjectClass objectClass, String attributeName) {
		
		if (StringUtil.equals(
				objectClass.getName(),
				"HLAobjectRoot.HLAmanager.HLAfederate"))
			return federateAttributes.contains(attributeName);
		
		if (StringUtil.equals(
				objectClass.getName(),
				"HLAobjectRoot.HLAmanager.HLAfederation"))
			return federationAttributes.contains(attributeName);

		return false;
	}
	
	/**
	 * Matches only these two exact names; their sub classes do not match.
	 */
	static boolean isFederateOrFederationClass(String className) {
		if (StringUtil.equals(
				className,
				"HLAobjectRoot.HLAmanager.HLAfederate"))
			return true;
		
		if (StringUtil.equals(
				className,
				"HLAobjectRoot.HLAmanager.HLAfederation"))
			return true;
		
		return false;
	}
	
	static boolean isManagementInteraction(String interactionName) {
		return managementInteractions.contains(interactionName);
	}

	/**
	 * Creates a fresh FDDBuilder on each call, replacing any parser from an earlier call. Both IO
	 * and parse errors reach the caller as ErrorReadingFDD, carrying only the original message.
	 */
	public byte[] encodeModel(StringBuffer fdd) throws ErrorReadingFDD {
		setParser(new FDDBuilder());
				
		try {			
			getParser().parse(fdd);
			
			ByteArrayOutputStream baos  = new ByteArrayOutputStream();
			ObjectOutputStream    oos   = new ObjectOutputStream( baos );
			// The whole FDDObjectModel tree is written in one writeObject call, so every node type
			// reachable from it must be Serializable.
			oos.writeObject(getParser().getObjectModel());
			// Closing flushes the object stream into baos before its bytes are taken.
			oos.close();	
			return baos.toByteArray();
		} catch (IOException ioe) {
			throw new ErrorReadingFDD(ioe.getMessage());
		} catch (FDDException fddex) {
			throw new ErrorReadingFDD(fddex.getMessage());
		}
	}


	/**
	 * Returns the encoded bytes only; filling an FddModel needs loadModel(byte[], FddModel).
	 */
	public byte[] loadModel(StringBuffer fdd) throws ErrorReadingFDD {
		return encodeModel(fdd);
	}

	public void loadModel(byte[] serializedModel, FddModel model) throws ErrorReadingFDD
	{
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(serializedModel);
			ObjectInputStream ois     = new ObjectInputStream( bais );
			// The filter admits classes in se.zalvivex.omt.fdd, java.lang and java.util and
			// rejects every other class through the final !*. A pattern ending in .* does not
			// reach sub packages, so a class from a package nested under java.util is rejected.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("se.zalvivex.omt.fdd.*;java.lang.*;java.util.*;!*"));
			buildModel((FDDObjectModel)ois.readObject(),model);
			// Runs after all three passes, so the index covers every parameter added by
			// visitParameter.
			model.rebuildParameterIndex();
		} catch (IOException e) {
			// The stack trace is printed before the exception is replaced by ErrorReadingFDD,
			// which keeps only the message.
			e.printStackTrace();
			throw new ErrorReadingFDD(e.getMessage());
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			throw new ErrorReadingFDD(cnfe.getMessage());
		}
	}
	
	private void buildModel(FDDObjectModel model, FddModel m) throws ErrorReadingFDD
	{
		setContext(m);
		// A fresh collector and assigner are made for every build; the assigner gets the same
		// FddModel, so its ids come from that model's allocators.
		setDimensions(new DimensionCollector());
		setHandleAssigner(new HandleAssigner());
		getHandleAssigner().setContext(m);
		
		// The pass order matters: pass 3 looks up dimension names in the collector filled by pass
		// 1, and reads getId() values that pass 2 wrote. Run out of order, the lookups would find
		// nothing, or the ids would not yet have been assigned by HandleAssigner.
		try{
			// Pass 1. Collect all dimensions
			model.accept(getDimensions());
			// Pass 2. Assign handles to object classes, attributes, interaction classes, parameters and dimensions
			model.accept(getHandleAssigner());
			// Pass 3. Process object classes, attributes, interaction classes, parameters and dimensions into the context model.
			model.accept(this);
		}catch(FDDException e){
			// An FDDException from any of the three passes ends the build as ErrorReadingFDD with
			// the message only.
			throw new ErrorReadingFDD(e.getMessage());
		}
	}
	
	/**
	 * Callers treat a null result as an unknown dimension name and throw FDDException.
	 */
	public FDDDimension getDimension(String name) {
		return (FDDDimension) getDimensions().get(name);
	}

	/**
	 * Needs currentObjectClass to be the class whose attribute list is being walked, which
	 * visitObjectClass sets before it visits attributes. A name already found in that class is
	 * rejected only at the end, after the attribute has been built and its dimensions set.
	 */
	public void visitAttribute(FDDAttribute a) throws FDDException {
		Integer id = a.getId();
		String name = a.getName();
		ObjectClass objectClass = getCurrentObjectClass();
		AttributeClass attr = new AttributeClass(objectClass, id, name);

		// Resolve the dimension names of the attribute to dimension ids
		int dims = a.getDimensions().size();
		// Ids keep the order in which the names appear on the attribute. The loop counts up to the
		// size taken above instead of testing hasNext, so exactly that many names are read.
		Integer[] dimensionIds = new Integer[dims];
		int i = 0;
		Iterator iterator = a.getDimensions().iterator();
		while (i < dims) {
			String string = (String) iterator.next();
			FDDDimension dimension = getDimension(string);
			if (dimension == null) {
				throw new FDDException("Unknown dimension " + string + " on attribute " + name + ", class " + objectClass.getName());
			}
			dimensionIds[i] = dimension.getId();						
			i++;
		}
		attr.setDimensions(dimensionIds, getContext());
		
		// Order and transportation are both required; a value the helper does not recognise comes
		// back as null and is rejected.
		String orderType = a.getOrder();
		if (orderType == null) {
			throw new FDDException("Unspecified order type on attribute " + name + ", class " + objectClass.getName());
		} else {
			OrderType ot = OrderTypeHelper.fromString(orderType);
			if (ot == null) {
				throw new FDDException("Unknown order type " + orderType + " on attribute " + name + ", class " + objectClass.getName());
			}
			attr.setOrderType(ot);
		}
		String transportationType = a.getTransportation();
		if (transportationType == null) {
			throw new FDDException("Unspecified transportation type on attribute " + name + ", class " + objectClass.getName());
		} else {
			TransportationType tt = TransportationTypeHelper.fromString(transportationType);
			if (tt == null) {
				throw new FDDException("Unknown transportation type: " + transportationType);
			}
			attr.setTransportationType(tt);
		}

		// Some attributes in the HLAmanager are 'published' from the beginning
		if (isReservedAttribute(objectClass, name)) {
			// Example: HLAfederateHandle on HLAobjectRoot.HLAmanager.HLAfederate starts out
			// published, while an attribute of the same name on another class does not.
			attr.setPublished(true);
		}
		
		// verify that we don't have the attribute already in this class to add
		if (getCurrentObjectClass().findAttributeByName(name) != null)
			throw new FDDException("Attribute " + name + " already defined in class " + getCurrentObjectClass().getName());
			
		// OK, add the attribute
		getCurrentObjectClass().addAttribute(attr);
	}

	public void visitDimension(FDDDimension fddDimension) throws FDDException {
		
		// Checks run in sequence: the Federate and ServiceGroup rules first, then the general
		// bound and default range rules; the Dimension2 is added only if all of them pass.
		Integer id = fddDimension.getId();
		String name = fddDimension.getName();
		int upperBound = fddDimension.getUpperBound();
		int lower = fddDimension.getValueLow();
		int upper = fddDimension.getValueHi();
		
		// Special treatment for the MOM dimensions
		if(name.equals("Federate")){

			// A lower value of -1 means no default range, and Federate must not have one.
			if (lower != -1) {
				throw new FDDException("Federate dimension cannot have default values");
			}
			// Whatever upper bound the FDD gave is replaced, so the later upperBound < 0 check
			// always passes for Federate.
			upperBound = Integer.MAX_VALUE;
			
			if (fddDimension.getNormalization() == null) {
				throw new FDDException("Federate dimension must have normalization");
			}
		}
		if(name.equals("ServiceGroup")){

			if (lower != -1) {
				throw new FDDException("ServiceGroup dimension cannot have default values");
			}
			// ServiceGroup keeps its FDD bound, which must be exactly 7, unlike Federate, whose
			// bound is overwritten.
			if (upperBound != 7)
				throw new FDDException("Invalid upper bound for ServiceGroup dimension. Must be 7.");
			
			if (fddDimension.getNormalization() == null) {
				throw new FDDException("ServiceGroup dimension must have normalization");
			}
		}
		// Negative bounds are rejected for every dimension; zero is accepted.
		if (upperBound < 0) {
			throw new FDDException("Invalid or missing upper bound for " + name + " dimension.");
		}
		// Example with upperBound 10: the range 2..5 passes, 6..5 fails as reversed, and 2..11
		// fails as above the bound. When lower is -1, the upper value is not checked at all.
		if (lower != -1) {
			if (lower > upperBound || upper > upperBound) {
				throw new FDDException("Default range for " + name + " dimension is above upper bound.");
			}
			if (upper < lower) {
				throw new FDDException("Invalid default range for " + name + " dimension.");
			}
		}
			
		// OK, add the dimension
		Dimension2 dimension = new Dimension2(id, name, upperBound, lower, upper);
		getContext().addDimension(dimension);
		
	}

	public void visitDimensions(FDDDimensions fddDimensions) throws FDDException {
		// Adds the section's dimensions in iteration order, each one through visitDimension.
		for (FDDDimension dim : (Iterable<FDDDimension>) fddDimensions) {			
			dim.accept(this);
		}
	}

	public void visitInteractionClass(FDDInteractionClass fddic) throws FDDException {
		
		Integer id = fddic.getId();
		String name = fddic.getName();
		// The parent is whatever current interaction class the caller left behind;
		// visitInteractionClass and its caller loop keep it pointing at the enclosing class.
		InteractionClass parent = getCurrentInteractionClass();

		InteractionClass iw = new InteractionClass(id, name, parent);
		
		// Predefined management interactions are flagged as MOM classes, received by the LRC itself
		if (isManagementInteraction(iw.getName())) {
			iw.setMOMclass(true);
			iw.setSelfIncluded(true);
		}
		
		// process dimensions for this interaction
		int dims = fddic.getDimensions().size();
		// Same resolution as in visitAttribute: names keep their order, and an unknown name is an
		// error.
		Integer[] dimensionIds = new Integer[dims];
		int i = 0;
		Iterator iterator = fddic.getDimensions().iterator();
		while (i < dims) {
			String string = (String) iterator.next();
			FDDDimension dimension = getDimension(string);
			if (dimension == null) {
				throw new FDDException("Unknown dimension " + string + " on interaction class " + iw.getName());
			}
			dimensionIds[i] = dimension.getId();
			i++;
		}
		iw.setDimensions(dimensionIds, getContext());

		
		// orderType
		String orderType = fddic.getOrder();
		if (orderType == null) {
			throw new FDDException("Unspecified order type on interaction class " + iw.getName());
		} else {
			OrderType ot = OrderTypeHelper.fromString(orderType);
			if (ot == null) {
				throw new FDDException("Unknown order type " + orderType + " on interaction class " + iw.getName());
			}
			iw.setOrderType(ot);
		}
		// transportation type
		String transportationType = fddic.getTransportation();
		if (transportationType == null) {
			throw new FDDException("Unspecified transportation type on interaction class " + iw.getName());
		} else {
			TransportationType tt = TransportationTypeHelper.fromString(transportationType);
			if (tt == null) {
				throw new FDDException("Unknown transportation type " + transportationType + " on interaction class " + iw.getName());
			}
			iw.setTransportationType(tt);
		}
		// The class is registered before its parameters and children are visited. Making it
		// current next is what makes visitParameter add the parameters to this class.
		getContext().addInteractionClass(id,iw);		
		setCurrentInteractionClass(iw); // set up context
		for (FDDParameter p : (LinkedList<FDDParameter>) fddic.getParameters()) {
			p.accept(this);
		}

		Iterator children = fddic.getChildren().iterator();
		while (children.hasNext() ) {
			// Reset before every child because visiting a child leaves the current class pointing
			// at that child or one of its descendants; without the reset, the next sibling would
			// get the wrong parent.
			setCurrentInteractionClass(iw);
			FDDInteractionClass child = (FDDInteractionClass)children.next();
			child.accept(this);
		}
	}

	public void visitInteractions(FDDInteractions fddInteractions) throws FDDException {
		fddInteractions.getInteractionRoot().accept(this);
	}

	public void visitObjectClass(FDDObjectClass fddoc) throws FDDException {
		
		Integer id = fddoc.getId();
		String name = fddoc.getName();
		// The parent is the current object class left by the caller; setting the new class as
		// current right away makes the attributes visited below belong to it.
		ObjectClass parent = getCurrentObjectClass();
		  
		ObjectClass oc = new ObjectClass(id, name, parent);
		setCurrentObjectClass(oc);
		
		// check for the federate or federation classes
		if (isFederateOrFederationClass(oc.getName()))
			oc.setPredefinedMOMclass(true);
		
		// any class that is HLAmanager or a sub class is a 'MOM' class 
		ObjectClass hlamanager = getContext().getObjectClassByName("HLAobjectRoot.HLAmanager");
		// The HLAmanager lookup succeeds only once that class has been added. That holds for its
		// descendants, because each class is added to the context before its children are visited.
		if (StringUtil.equals(oc.getName(), "HLAobjectRoot.HLAmanager")
				|| (hlamanager != null && oc.isSelfOrSuperclass(hlamanager))) {
			oc.setMOMclass(true);
		}
		
		getContext().addObjectClass(id, oc);
		
		for (FDDAttribute a : (LinkedList<FDDAttribute>) fddoc.getAttributes()) {
			a.accept(this);
		}

		Iterator children = fddoc.getChildren().iterator();
		while (children.hasNext() ) {
			// Reset for the same reason as in visitInteractionClass: a visited child leaves the
			// last class of its own subtree as current.
			setCurrentObjectClass(oc);
			FDDObjectClass child = (FDDObjectClass)children.next();
			child.accept(this);
		}
	}

	public void visitObjectModel(FDDObjectModel fddModel) throws FDDException {
		if (fddModel.getSwitches() == null) {
			throw new FDDException("Required switches section missing from FDD");
		}
		if (fddModel.getTransportations() == null) {
			throw new FDDException("Required transportations section missing from FDD");
		}
		// Dimensions go into the context before objects and interactions, whose setDimensions
		// calls are given that context.
		fddModel.getDimensions().accept(this);
		fddModel.getSwitches().accept(this);
		fddModel.getTransportations().accept(this);
		fddModel.getObjects().accept(this);
		fddModel.getInteractions().accept(this);
	}

	public void visitObjects(FDDObjects fddObjects) throws FDDException {
		fddObjects.getObjectRoot().accept(this);
	}

	public void visitParameter(FDDParameter fddParameter) throws FDDException {
		// Needs currentInteractionClass to be the owning class, which visitInteractionClass sets
		// before it walks its parameters; a name already found in that class is rejected.
		Integer id = fddParameter.getId();
		String name = fddParameter.getName();

		ParameterDefinition pd = new ParameterDefinition(id,name);

		if (getCurrentInteractionClass().findParameterByName(name) != null)
			throw new FDDException("Parameter " + name + " already defined in interaction class " + getCurrentInteractionClass().getName());
		// OK, add
		getCurrentInteractionClass().addParameter(pd);
	}


	public void visitSwitches(FDDSwitches fddSwitches) {

		// Copies the seven switch flags into the model; visitObjectModel has already required the
		// section to exist.
		getContext().setAutoProvide(fddSwitches.isAutoProvideEnabled());
		getContext().setConveyRegionDesignatorSets(fddSwitches.isConveyRegionDesignatorSetsEnabled());
		getContext().setAttributeScopeAdvisory(fddSwitches.isAttributeScopeAdvisoryEnabled());
		getContext().setAttributeRelevanceAdvisory(fddSwitches.isAttributeRelevanceAdvisoryEnabled());
		getContext().setObjectClassRelevanceAdvisory(fddSwitches.isObjectClassRelevanceAdvisoryEnabled());
		getContext().setInteractionRelevanceAdvisory(fddSwitches.isInteractionRelevanceAdvisoryEnabled());
		getContext().setServiceReporting(fddSwitches.isServiceReportingEnabled());			
	}


	/**
	 * Transportation entries are not copied into the model; visitObjectModel only requires the
	 * section to exist.
	 */
	public void visitTransportations(FDDTransportations fddTransportations) {
	}

	// ==== accessors ====
	
	public void setContext(FddModel context) {
		this.context = context;
	}

	public FddModel getContext() {
		return context;
	}

	public void setCurrentObjectClass(ObjectClass currentObjectClass) {
		this.currentObjectClass = currentObjectClass;
	}

	public ObjectClass getCurrentObjectClass() {
		return currentObjectClass;
	}

	public void setCurrentInteractionClass(InteractionClass currentInteractionClass) {
		this.currentInteractionClass = currentInteractionClass;
	}

	public InteractionClass getCurrentInteractionClass() {
		return currentInteractionClass;
	}

	public void setParser(FDDBuilder parser) {
		this.parser = parser;
	}

	private FDDBuilder getParser() {
		return parser;
	}

	public void setDimensions(DimensionCollector dimensions) {
		this.dimensions = dimensions;
	}

	public DimensionCollector getDimensions() {
		return dimensions;
	}

	public void setHandleAssigner(HandleAssigner handleAssigner) {
		this.handleAssigner = handleAssigner;
	}

	public HandleAssigner getHandleAssigner() {
		return handleAssigner;
	}
}
