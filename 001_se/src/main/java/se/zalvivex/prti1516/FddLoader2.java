/*
 * Turns an FDD into bytes, and bytes back into a populated FomModel. encodeFdd parses with a new
 * FDDBuilder and Java-serializes the resulting FDDObjectModel. loadFdd deserializes such bytes
 * through a stream that resolves only model-package, java.lang and java.util classes, then runs a
 * DimensionCollector pass, an IdAssigner pass and finally this visitor. The visitor walks object
 * classes, interaction classes, dimensions and switches in that order, keeping the current parent
 * class in two fields while descending, rejecting bad names and duplicates, and adding results to
 * the registry. Static sets of reserved names mark HLA manager members.
 */
package se.zalvivex.prti1516;

import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.OrderType;
import hla.rti1516.TransportationType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.omt.fdd.FDDAttribute;
import se.zalvivex.omt.fdd.FDDDimension;
import se.zalvivex.omt.fdd.FDDDimensions;
import se.zalvivex.omt.fdd.FDDInteractionClass;
import se.zalvivex.omt.fdd.FDDInteractions;
import se.zalvivex.omt.fdd.FDDObjectClass;
import se.zalvivex.omt.fdd.FDDObjectModel;
import se.zalvivex.omt.fdd.FDDObjects;
import se.zalvivex.omt.fdd.FDDParameter;
import se.zalvivex.omt.fdd.FDDSwitches;
import se.zalvivex.omt.fdd.FDDTransportations;
import se.zalvivex.omt.fdd.FDDException;
import se.zalvivex.omt.fdd.FddHandler;
import se.zalvivex.omt.fdd.FDDBuilder;
import se.zalvivex.omt.fdd.FDDVisitor;

public class FddLoader2 implements FDDVisitor {

  /**
   * Qualified names of the two manager object classes whose attributes are checked against the
   * reserved-name sets; comparison goes through RTI.sameName.
   */
  private static final String k_FederateClass = "HLAobjectRoot.HLAmanager.HLAfederate";
  private static final String k_FederationClass = "HLAobjectRoot.HLAmanager.HLAfederation";
  /**
   * Model being filled by the visitor pass; replaced by each loadModel call.
   */
  private FomModel registry;
  /**
   * Object class whose attributes and children are being visited; it is read as the superclass of
   * the next class built, and is null at the root after loadModel clears it.
   */
  private ObjectClass objectClass;
  /**
   * Same role as objectClass for the interaction class tree and its parameters.
   */
  private InteractionClass interactionClass;
  private FddHandler handler = null;
  /**
   * Result of the first pass over the model, from which getDimension resolves dimension names.
   */
  private DimensionCollector federation = null;
  /**
   * Second pass over the model, given the target model as its id generator before it runs.
   */
  private IdAssigner modelState = null;
  /**
   * Builder used by the most recent encodeFdd call.
   */
  private FDDBuilder fddReader;
  
  /**
   * Reserved attribute names of the federation class, of the federate class, and full paths of the
   * manager interactions; each is filled once in the static block below.
   */
  static Set federationAttributeNames;
  static Set federateAttributeNames;
  static Set managerInteractionPaths;
  static {
    String[] strings = {"HLAfederationName", 
                        "HLAfederatesInFederation",
                        "HLARTIversion",
                        "HLAFDDID",
                        "HLAlastSaveName",
                        "HLAlastSaveTime",
                        "HLAnextSaveName",
                        "HLAnextSaveTime",
                        "HLAautoProvide"};
    federationAttributeNames = new HashSet();
    for (int i=0; i<strings.length; i++) {
      // The case flag is read once, when the class initializes; lowercased entries match the
      // lowercasing the lookup methods apply on each call, as long as the flag has not changed
      // since.
      String element = RTI.ignoreCase ? strings[i].toLowerCase() : strings[i];
      federationAttributeNames.add(element);
    };

    strings = new String[] {"HLAfederateHandle",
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
                            "HLAconveyRegionDesignatorSets"};
    federateAttributeNames = new HashSet();
    for (int i=0; i<strings.length; i++) {
      String element = RTI.ignoreCase ? strings[i].toLowerCase() : strings[i];
      federateAttributeNames.add(element);
    };
    
    // Full dotted paths, so membership is tested against an interaction's qualified name rather
    // than its last component.
    strings = new String[] {"HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetTiming",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAmodifyAttributeState",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAownership",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetServiceReporting",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetExceptionReporting",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.HLAsetSwitches",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestPublications",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSubscriptions",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesThatCanBeDeleted",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesUpdated",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstancesReflected",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestUpdatesSent",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsSent",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestReflectionsReceived",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestInteractionsReceived",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestObjectInstanceInformation",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPoints",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.HLArequestSynchronizationPointStatus",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAresignFederationExecution",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsynchronizationPointAchieved",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveBegun",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateSaveComplete",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAfederateRestoreComplete",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishObjectClassAttributes",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishObjectClassAttributes",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLApublishInteractionClass",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunpublishInteractionClass",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeObjectClassAttributes",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeObjectClassAttributes",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAsubscribeInteractionClass",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunsubscribeInteractionClass",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdeleteObjectInstance",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAlocalDeleteObjectInstance",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeTransportationType",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionTransportationType",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAunconditionalAttributeOwnershipDivestiture",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeRegulation",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeRegulation",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableTimeConstrained",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableTimeConstrained",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequest",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAtimeAdvanceRequestAvailable",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequest",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAnextMessageRequestAvailable",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAflushQueueRequest",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAenableAsynchronousDelivery",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAdisableAsynchronousDelivery",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAmodifyLookahead",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeAttributeOrderType",
                          "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.HLAchangeInteractionOrderType",
                          "HLAinteractionRoot.HLAmanager.HLAfederation.HLAadjust.HLAsetSwitches"};
    managerInteractionPaths = new HashSet();
    for (int i=0; i<strings.length; i++) {
      String element = RTI.ignoreCase ? strings[i].toLowerCase() : strings[i];
      managerInteractionPaths.add(element);
    };
  }

  /**
   * The federate class is checked against the federate set, the federation class against the
   * federation set, and any other class gives false. For example HLARTIversion is reserved in both
   * manager classes, since it appears in both lists.
   */
  static boolean isReservedAttribute(ObjectClass objectClass, String name) {
    if (RTI.sameName(objectClass.getName(), k_FederateClass)) {
        String reservedName = RTI.ignoreCase ? name.toLowerCase() : name;
        return federateAttributeNames.contains(reservedName);
    } else if (RTI.sameName(objectClass.getName(), k_FederationClass)) {
       String reservedName = RTI.ignoreCase ? name.toLowerCase() : name;
       return federationAttributeNames.contains(reservedName);
    } else
      return false;
  }
 
  /**
   * True only when the name matches one of the two constants, so HLAobjectRoot.HLAmanager itself
   * gives false.
   */
  static boolean isManagerClass(String qualifiedName) {
    return RTI.sameName(qualifiedName, k_FederateClass) || RTI.sameName(qualifiedName, k_FederationClass);
  }
  
  /**
   * Exact set lookup, so an intermediate path such as
   * HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust gives false; only the leaf paths listed
   * above match.
   */
  static boolean isManagerInteraction(String qualifiedName) {
     String interactionPath = RTI.ignoreCase ? qualifiedName.toLowerCase() : qualifiedName;
     return managerInteractionPaths.contains(interactionPath);
  }
  
  /**
   * Each call replaces the reader. IOException and FDDException are both reported as
   * ErrorReadingFDD carrying only the message, so the original stack trace is lost to callers.
   */
  public byte[] encodeFdd(String path) throws ErrorReadingFDD {
    // A fresh builder per call, so no parse state carries over from an earlier encoding.
    setFddReader(new FDDBuilder());
    try {
      // The path is handed to the parser wrapped in a StringBuffer.
      getFddReader().parse(new StringBuffer(path));
      ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
      ObjectOutputStream objectStream = new ObjectOutputStream(outputBuffer);
      objectStream.writeObject((Object) getFddReader().getObjectModel());
      // Closing the stream flushes its buffered output, so the byte array taken next holds the
      // complete serialized model.
      objectStream.close();
      return outputBuffer.toByteArray();
    } catch (IOException ioe) {
      throw new ErrorReadingFDD(ioe.getMessage());
    } catch (FDDException ise) {
      throw new ErrorReadingFDD(ise.getMessage());
    }
  }
  
  /**
   * Inverse of encodeFdd: rebuilds the FDDObjectModel from the bytes and fills modelStructure with
   * it. Deserialization errors are printed and rethrown as ErrorReadingFDD; an FDDException from
   * the passes reaches callers the same way through loadModel.
   */
  public void loadFdd(byte[] fddObject, FomModel modelStructure)
      throws ErrorReadingFDD {
    try {
      ByteArrayInputStream inputBuffer = new ByteArrayInputStream(fddObject);
      ObjectInputStream inputStream = new ObjectInputStream(inputBuffer) {
        // Every class named in the stream must pass isModelClass; a rejection raises
        // InvalidClassException, which as an IOException ends up as ErrorReadingFDD below.
        protected Class resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException {
          if (!isModelClass(desc.getName()))
            throw new InvalidClassException(desc.getName(), "Unexpected class in FDD data");
          return super.resolveClass(desc);
        }

        // Dynamic proxy classes are refused outright, whatever interfaces they name.
        protected Class resolveProxyClass(String[] interfaces)
            throws IOException, ClassNotFoundException {
          throw new InvalidClassException("Unexpected proxy class in FDD data");
        }
      };
      // The first object in the stream is taken as the whole model.
      FDDObjectModel payload = (FDDObjectModel) inputStream.readObject();
      loadModel(payload, modelStructure);
    } catch (IOException ioe) {
      ioe.printStackTrace();
      throw new ErrorReadingFDD(ioe.getMessage());
    } catch (ClassNotFoundException cnfe) {
      cnfe.printStackTrace();
      throw new ErrorReadingFDD(cnfe.getMessage());
    }
  }

  /**
   * Decides which class names deserialization may resolve: the FDD model package, java.lang and
   * java.util, plus arrays of those and of primitives.
   */
  private static boolean isModelClass(String className) {
    String name = className;
    boolean isArray = false;
    // Strips every leading bracket, so nested arrays of any depth are judged by their element
    // type.
    while (name.startsWith("[")) {
      name = name.substring(1);
      isArray = true;
    }
    if (isArray) {
      // A single character left after the brackets is a primitive type code, as in "[I" or "[[D",
      // and is accepted without a package test.
      if (name.length() == 1)
        return true;
      // An object array such as "[Lse.zalvivex.omt.fdd.FDDAttribute;" is reduced to its element class
      // name before the package test.
      if (name.startsWith("L") && name.endsWith(";"))
        name = name.substring(1, name.length() - 1);
    }
    String modelName = FDDObjectModel.class.getName();
    // Keeps the trailing dot, so "se.zalvivex.omt.fdd.FDDObjectModel" gives "se.zalvivex.omt.fdd.",
    // which a similarly named sibling package cannot match.
    String modelPackage = modelName.substring(0, modelName.lastIndexOf('.') + 1);
    // Prefix tests, so subpackages such as java.util.concurrent pass too. For example
    // "[Ljava.lang.String;" becomes "java.lang.String" and passes, while a class from any other
    // package fails.
    return name.startsWith(modelPackage) || name.startsWith("java.lang.")
        || name.startsWith("java.util.");
  }

  /**
   * Runs three passes over the same model in a fixed order: dimension collection, id assignment,
   * then this visitor. The order matters because visitAttribute and visitInteractionClass resolve
   * dimension names through getDimension, which reads what the first pass collected.
   */
  private void loadModel(FDDObjectModel design, FomModel modelStructure) throws ErrorReadingFDD {   
    setRegistry(modelStructure);    
    // Clearing the current classes gives the root object class and root interaction class a null
    // superclass.
    setObjectClass(null);
    setInteractionClass(null);
    // New collector and assigner per load, so dimensions from an earlier load are not found by
    // name.
    setFederation(new DimensionCollector());
    setModelState(new IdAssigner());
    getModelState().setIdGenerator(modelStructure);
    try {
      design.accept(getFederation());
      design.accept(getModelState());
      design.accept(this);
    } catch (FDDException ise) {
      throw new ErrorReadingFDD(ise.getMessage());
    }
  }
  
  /**
   * Returns null for a name the dimension pass did not collect. Callers turn that null into an
   * FDDException.
   */
  public FDDDimension getDimension(String name) {
    return (FDDDimension) getFederation().get(name);
  }
    
  //------------------------------------------------------
  //---------------------- Visitor Interface -------------
  //------------------------------------------------------

  public void visitAttribute(FDDAttribute attribute) throws FDDException {
    // Called from visitObjectClass after it has made the owning class current, so getObjectClass
    // is the class this attribute belongs to.
    Integer id = attribute.getId();
    String name = attribute.getName();
    ObjectClass objectClass = getObjectClass();
       
    AttributeInfo attributeInfo = new AttributeInfo(objectClass, id, name);
  
    // Each dimension name is replaced by the id of the dimension the first pass collected under
    // that name, keeping the FDD's order; names Federate and ServiceGroup, for example, give their
    // two ids in that order.
    int dimensionCount = attribute.getDimensions().size();
    Integer[] dimensions = new Integer[dimensionCount];
    Iterator iterator = attribute.getDimensions().iterator();
    
    for (int i = 0; i < dimensionCount; i++) {
      String dimensionName = (String) iterator.next();
      FDDDimension dimension = getDimension(dimensionName);
      if (dimension == null)
        throw new FDDException("Unknown dimension " + dimensionName
            + " on attribute " + name + ", class " + objectClass.getName());

      dimensions[i] = dimension.getId();
    }
    attributeInfo.setDimensions(dimensions);
   
    // Order and transportation names must both be present and parse to a known value; a null from
    // either parser means an unrecognised name.
    String orderType = attribute.getOrder();
    if (orderType == null)
      throw new FDDException("Unspecified order type on attribute " + name
          + ", class " + objectClass.getName());
    
    OrderType order = OrderTypeMapper.parseOrderType(orderType);
    if (order == null)
      throw new FDDException("Unknown order type " + orderType + " on attribute " + name
          + ", class " + objectClass.getName());

    attributeInfo.setOrderType(order);
      
    String transportationName = attribute.getTransportation();      
    if (transportationName == null)
      throw new FDDException("Unspecified transportation type on attribute " + name
          + ", class " + objectClass.getName());
    
    TransportationType transportation = TransportationTypeCodec
        .parse(transportationName);
    if (transportation == null)
      throw new FDDException("Unknown transportation type: " + transportationName);
      
    attributeInfo.setTransportType(transportation);
    
    // Only attributes of the federate or federation manager class can be marked reserved.
    if (isReservedAttribute(objectClass, name))
      attributeInfo.setReserved(true);
    
    // Duplicates are detected here, after the info object is built; the earlier definition stays
    // and the whole load fails.
    if( getObjectClass().getAttributeByName(name) != null ){
      throw new FDDException("Attribute " + name + " already defined in class " + getObjectClass().getName());
    }
        
    getObjectClass().addAttribute(attributeInfo);
  }

  /**
   * Validates one dimension and registers it as a RegionInfo. A low value of -1 means no default
   * range, and then hi is not checked.
   */
  public void visitDimension(FDDDimension dimension) throws FDDException {

    Integer id = dimension.getId();
    String name = dimension.getName();
    int upperBound = dimension.getUpperBound(); 
    int low = dimension.getValueLow();
    int hi = dimension.getValueHi();
    // The Federate dimension has no default range and takes Integer.MAX_VALUE as its upper bound
    // whatever the FDD states; since this overwrite comes before the negative-bound test below, a
    // Federate dimension never fails that test.
    if ( name.equals("Federate") ){
      if ( low != -1 ){
        throw new FDDException("Federate dimension cannot have default values");
      }
      upperBound = Integer.MAX_VALUE;
      if ( dimension.getNormalization() == null )
        throw new FDDException("Federate dimension must have normalization");
    }
    // ServiceGroup must have no default range and an upper bound of exactly 7.
    if ( name.equals("ServiceGroup") ){
      if ( low != -1 ){
        throw new FDDException("ServiceGroup dimension cannot have default values");
      }
      if ( upperBound != 7 ){
        throw new FDDException("Invalid upper bound for ServiceGroup dimension. Must be 7.");
      }
      if ( dimension.getNormalization() == null )
        throw new FDDException("ServiceGroup dimension must have normalization");
    }
    
    if (upperBound < 0)
      throw new FDDException("Invalid or missing upper bound for " + name
          + " dimension.");
    
    // With an upper bound of 10, a default range of 2 to 12 fails as above the bound, 5 to 3 fails
    // as inverted, and 2 to 8 passes.
    if( low != -1 ) {
      if (low > upperBound || hi > upperBound) {
      throw new FDDException("Default range for " + name
          + " dimension is above upper bound.");
      } else if (hi < low) {
      throw new FDDException("Invalid default range for " + name
          + " dimension.");
      }
    } 
      
    // Dimensions reach the registry only in this pass, which visitObjectModel runs after both
    // class trees.
    RegionInfo info = new RegionInfo(id, name, upperBound, low, hi);
    getRegistry().addDimension(info);
  }

  public void visitDimensions(FDDDimensions dimensions) throws FDDException {
    Iterator iterator = dimensions.iterator();
    while (iterator.hasNext()) {
      FDDDimension dimension = (FDDDimension) iterator.next();
      dimension.accept(this);
    }
  }

  /**
   * Builds an interaction class under the current one, registers it, then visits its parameters
   * and children with itself as the current class.
   */
  public void visitInteractionClass(FDDInteractionClass fdd) throws FDDException {
    Integer id = fdd.getId();
    String name = fdd.getName();
        
    InteractionClass superclass = getInteractionClass();
    InteractionClass interactionClass = new InteractionClass(id, name, superclass);
    // Manager interactions are matched by their full path.
    if( isManagerInteraction(interactionClass.getName())) {
      interactionClass.setSelfIncluded(true);
    }
      
      
    int dimensionCount = fdd.getDimensions().size();
    Integer[] dimensions = new Integer[dimensionCount];
    Iterator iterator = fdd.getDimensions().iterator();
    
    for (int i = 0; i < dimensionCount; i++) {
      String dimensionName = (String) iterator.next();
      FDDDimension dimension = getDimension(dimensionName);      
      if (dimension == null)
        throw new FDDException("Unknown dimension " + dimensionName
            + " on interaction class " + interactionClass.getName());
      dimensions[i] = dimension.getId();
    }
    // The dimension ids are stored through setAttributeHandles.
    interactionClass.setAttributeHandles(dimensions);
    
    String orderType = fdd.getOrder();
    if (orderType == null)
      throw new FDDException("Unspecified order type on interaction class "
          + interactionClass.getName());
    
    OrderType order = OrderTypeMapper.parseOrderType(orderType);
    if (order == null)
      throw new FDDException("Unknown order type " + orderType
          + " on interaction class " + interactionClass.getName());

    interactionClass.setOrderType(order);
    
    
    String transportationName = fdd.getTransportation();
    if (transportationName == null)
      throw new FDDException("Unspecified transportation type on interaction class "
          + interactionClass.getName());

    TransportationType transportation = TransportationTypeCodec
        .parse(transportationName);      
    if (transportation == null)
      throw new FDDException("Unknown transportation type "
          + transportationName + " on interaction class "
          + interactionClass.getName());      

    interactionClass.setTransportType(transportation);
    // Registered under its id before any parameter or child is visited.
    getRegistry().addInteractionClass(id, interactionClass);
    
    // Made current so visitParameter adds the parameters to this class.
    setInteractionClass(interactionClass);
    iterator = fdd.getParameters().iterator();
    while (iterator.hasNext()) {
      FDDParameter parameter = (FDDParameter) iterator.next();
      parameter.accept(this);
    }
    
    iterator = fdd.getChildren().iterator();
    while (iterator.hasNext()) {
      // Reset before each child because visiting a child leaves the field on that child or one of
      // its descendants; with children A and B where A has a child A1, B would otherwise get A1 as
      // its superclass.
      setInteractionClass(interactionClass);
      FDDInteractionClass child = (FDDInteractionClass) iterator.next();
      child.accept(this);
    }
  }

  /**
   * Starts the interaction walk at the root class; the object walk never touches interactionClass,
   * so it is still null here and the root gets no superclass.
   */
  public void visitInteractions(FDDInteractions fdd) throws FDDException {
    fdd.getInteractionRoot().accept(this); 
  }

  /**
   * Same scheme as visitInteractionClass for object classes: the new class becomes current before
   * its attributes are visited, so visitAttribute attaches them here.
   */
  public void visitObjectClass(FDDObjectClass fdd) throws FDDException {
    Integer id = fdd.getId();
    String name = fdd.getName();
    
    ObjectClass superclass = getObjectClass();
    ObjectClass objectClass = new ObjectClass(id, name, superclass);
    setObjectClass(objectClass);            
 
    // mark manager class
    if( isManagerClass( objectClass.getName()))  {
      objectClass.setManagerClass(true);
    }

    // mark manager descendent
    ObjectClass manager = getRegistry().findObjectClass("HLAobjectRoot.HLAmanager");
    if( manager != null) {
      if( objectClass.isSubclassOf(manager)) {
        objectClass.setManagerDescendant(true);
      }
    }

    getRegistry().addObjectClass(id, objectClass);
    
    Iterator iterator = fdd.getAttributes().iterator();
    while (iterator.hasNext()) {
      FDDAttribute attribute = (FDDAttribute) iterator.next();
      attribute.accept(this);
    }
      
    iterator = fdd.getChildren().iterator();
    while (iterator.hasNext()) {
      // Reset for each child for the same reason as in visitInteractionClass: the previous child's
      // walk leaves the field on a descendant.
      setObjectClass(objectClass);
      FDDObjectClass child = (FDDObjectClass) iterator.next();
      child.accept(this);
    }
  }

  /**
   * Switches and transportations are required, and their absence fails before this pass registers
   * anything; objects and interactions are visited without a null check.
   */
  public void visitObjectModel(FDDObjectModel fdd) throws FDDException {

    if (fdd.getSwitches() == null)
      throw new FDDException(
          "Required switches section missing from FDD");
    if (fdd.getTransportations() == null)
      throw new FDDException(
          "Required transportations section missing from FDD");

    // Object classes come first, so getObjectClass is null at the object root; dimensions are
    // registered after both class trees, whose dimension ids come from the earlier collector pass.
    fdd.getObjects().accept(this);
    fdd.getInteractions().accept(this);
    fdd.getDimensions().accept(this);
    fdd.getSwitches().accept(this);
    fdd.getTransportations().accept(this);
  }

  public void visitObjects(FDDObjects fdd) throws FDDException {
    fdd.getObjectRoot().accept(this);
  }

  /**
   * Adds a parameter to the interaction class made current by visitInteractionClass; a second
   * parameter with the same name fails the load.
   */
  public void visitParameter(FDDParameter parameter) throws FDDException {
    Integer id = parameter.getId();
    String name = parameter.getName();
    InteractionParameter ia = new InteractionParameter(id, name);
    
    if( getInteractionClass().getAttributeByName(name) != null ){
      throw new FDDException("Parameter " + name + " already defined in interaction class " + getInteractionClass().getName());
    }
     
    getInteractionClass().addAttribute(ia);
  }

  /**
   * Copies the seven switch flags from the FDD into the registry.
   */
  public void visitSwitches(FDDSwitches fdd) {
    getRegistry().setAutoProvideEnabled(fdd.isAutoProvideEnabled());
    getRegistry().setConveyRegionDesignatorSets(fdd.isConveyRegionDesignatorSetsEnabled());
    getRegistry().setAttributeScopeAdvisory(fdd.isAttributeScopeAdvisoryEnabled());
    getRegistry().setAttributeRelevanceAdvisory(fdd.isAttributeRelevanceAdvisoryEnabled());
    getRegistry().setObjectClassRelevanceAdvisory(fdd.isObjectClassRelevanceAdvisoryEnabled());
    getRegistry().setInteractionRelevanceAdvisory(fdd.isInteractionRelevanceAdvisoryEnabled());
    getRegistry().setServiceReporting(fdd.isServiceReportingEnabled());
  }

  public void visitTransportations(FDDTransportations fdd) {
    // The transportations section is not processed.
  }
  
  /**
  * @param modelStructure The modelStructure to set.
  */
  public void setRegistry(FomModel modelStructure) {
    this.registry = modelStructure;
  }

  /**
  * @return Returns the modelStructure.
  */
  public FomModel getRegistry() {
    return registry;
  }

  /**
  * @param objectClass The objectClass to set.
  */
  public void setObjectClass(ObjectClass objectClass) {
    this.objectClass = objectClass;
  }

  /**
  * @return Returns the objectClass.
  */
  public ObjectClass getObjectClass() {
    return objectClass;
  }

  /**
  * @param interactionClass The interactionClass to set.
  */
  public void setInteractionClass(InteractionClass interactionClass) {
    this.interactionClass = interactionClass;
  }

  /**
  * @return Returns the interactionClass.
  */
  public InteractionClass getInteractionClass() {
    return interactionClass;
  }
  
  /**
  * @param reader The reader to set.
  */
  public void setFddReader(FDDBuilder reader) {
    this.fddReader = reader;
  }  
  
  /**
  * @return Returns the reader.
  */
  private FDDBuilder getFddReader() {
    return fddReader;
  }
   
  /**
  * @param handler The handler to set.
  */
  public void setHandler(FddHandler handler) {
    this.handler = handler;
  }
  
  /**
  * @return Returns the handler.
  */
  public FddHandler getHandler() {
    return handler;
  }  
   
  /**
  * @param federation The federation to set.
  */
  public void setFederation(DimensionCollector federation) {
    // loadModel installs a fresh collector here on each load, and getDimension reads from it.
    this.federation = federation;
  }
  
  /**
  * @return Returns the federation.
  */
  public DimensionCollector getFederation() {
    return federation;
  } 
    
  /**
  * @param state The modelState to set.
  */
  public void setModelState(IdAssigner state) {
    this.modelState = state;
  }
  
  /**
  * @return Returns the modelState.
  */
  public IdAssigner getModelState() {
    return modelState;
  }

}
