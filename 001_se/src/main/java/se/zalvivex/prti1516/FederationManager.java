/*
 * Manages federation executions kept in the FederationRegistry singleton: creating them from FDD
 * bytes, joining and resigning federates, destroying them, and running synchronization points and
 * the coordinated save and restore protocols. Nearly every entry method is synchronized on the
 * manager, and joinFederation also locks the FederationState while it adds the federate and writes
 * the join reply. A save moves through requestSave, instructToSave, beginSave,
 * federateSaveComplete with checkSaveComplete, and completeSave, using counters on FederationState
 * to tell when the joined federates have reached each stage. A restore runs requestRestore and
 * then federateRestoreComplete, which share the restoreStates and restoreLabel fields, so a
 * restore must be requested before completions arrive.
 */
package se.zalvivex.prti1516;

import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateInternalError;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreStatus;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveStatus;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.utility.ByteWrapper;
import hla.rti1516.utility.HLAfederateHandle;
import hla.rti1516.utility.HLAfixedRecord;
import hla.rti1516.utility.HLAinteger32BE;
import hla.rti1516.utility.HLAunicodeString;
import hla.rti1516.utility.HLAvariableArray;

import se.zalvivex.prti1516.net.Connection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps no federation data of its own apart from startTime and the restore fields; federations are
 * found through FederationRegistry by name.
 */
class FederationManager
{
  /**
   * Sent to every joining federate in the join reply; it stays 0 when the no-argument constructor
   * is used.
   */
  private long startTime;

  /**
   * Filled by requestRestore with one SavedFederate per joined federate, keyed by saved handle,
   * and read back by federateRestoreComplete once every federate has finished restoring. Each new
   * restore request replaces it.
   */
  private HashMap restoreStates;
  /**
   * Label of the restore in progress; federateRestoreComplete passes it to loadSavedState, so it
   * must be set by requestRestore first.
   */
  private String restoreLabel;


  FederationManager() {
  }

  /**
   * The timestamp becomes startTime, which joinFederation writes to each joiner as a long.
   */
  FederationManager(long timestamp) {
    startTime = timestamp;
  }

  /**
   * Parses the FDD bytes into a new FederationState, works out the save folder from the FDD file
   * name, registers the federation and creates its manager object instance. The federation is
   * registered only after parsing succeeds, so a failed create leaves the registry unchanged.
   */
  synchronized void createFederation( String name, URL fddUrl, byte fddData[] )
                                      throws FederationExecutionAlreadyExists,
                                             ErrorReadingFDD,
                                             RTIinternalError {
    RTI.log("CentralFederationManager.createFederationExecution: " + name
                  + ", " + fddUrl);
                  
    // Because this method is synchronized, another create through this manager cannot add the same
    // name between this check and the addFederation call below.
    if (FederationRegistry.getInstance().findFederation(name) != null) {
      throw new FederationExecutionAlreadyExists("Federation Execution Already Exists (909146001)");
    }

    FederationState fed;
    fed = new FederationState( name );
    try {
      // The raw FDD bytes are kept on the FOM model before parsing; joinFederation later sends the
      // encoded model to each joiner.
      fed.getFomModel().setFddData(fddData);
      FddLoader2 fddLoader = new FddLoader2();
      fddLoader.loadFdd(fddData, fed.getFomModel());
    }
    catch (ErrorReadingFDD ex) {
      // ErrorReadingFDD is rethrown as is; the catch below turns any other failure into
      // ErrorReadingFDD, so callers see one exception type for a bad FDD.
      throw ex;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new ErrorReadingFDD("Unable to read FDD (909146002)");
    }
    fed.setSaveName(fddUrl.toString());

    // getFile gives the URL's path part and getName drops the directories, e.g. a URL ending in
    // /fom/RPR.xml gives "RPR.xml".
    String fddFile = new File(fddUrl.getFile()).getName();
    fed.setFddFile(fddFile);

    // The save folder is the file name without its extension. For "RPR.xml" slash is -1 and dot is
    // 3, so the folder is "RPR". A name whose only dot is at index 0, such as ".fdd", fails the
    // dot > 0 test and is kept whole.
    int slash = fddFile.lastIndexOf("/");
    int dot = fddFile.lastIndexOf(".");
    if (slash > 0) {
      if (dot > 0) {
        fed.setSaveFolder(fddFile.substring(slash + 1, dot));
      } else {
        fed.setSaveFolder(fddFile.substring(slash + 1));
      }
    } else {
      if (dot > 0) {
        fed.setSaveFolder(fddFile.substring(0, dot));
      } else {
        fed.setSaveFolder( fddFile);
      }
    }
    fed.checkMomModel();

    FederationRegistry.getInstance().addFederation(name, fed);

    // Registers the federation's own object instance of class
    // HLAobjectRoot.HLAmanager.HLAfederation under the instance name "HLA-Manager.Federation".
    ObjectClass fedClass = fed.getObjectClass("HLAobjectRoot.HLAmanager.HLAfederation");
    fed.addObjectInstance(1, fedClass.getHandle(), 1, "HLA-Manager.Federation", true);
    FederationRegistry.getInstance().log(name, "RTIexec", "Federation Execution created, name = " + name + ", FDD = " + fddUrl, "", "");
    
  }

  synchronized boolean federationExists(String name) throws RTIinternalError {
    return FederationRegistry.getInstance().findFederation(name) != null;
  }

  /**
   * Admits a federate and writes the join reply to out in a fixed order that the reader must
   * follow: int handle, int FOM length, FOM bytes, UTF save name, save folder and FDD file, int
   * GALT length, GALT bytes, long start time, int license level, int number of other federates,
   * then for each other federate UTF type, int handle, UTF host name, UTF address and int UDP
   * port.
   */
  synchronized Federate2 joinFederation( String fedtype, String fedid,
                                        String timeClass, String ifcClass,
                                        String fedName, InetAddress fedAddr,
                                        int udpPort, int multiplex,
                                        DataOutputStream out, Connection tcpConn )
                                        throws FederationExecutionDoesNotExist,
                                               SaveInProgress,
                                               RestoreInProgress,
                                               RTIinternalError {

    // Bit 0 of multiplex needs an adapter license; bit 1 selects multi-threaded mode, which here
    // only changes the log message.
    if ((multiplex & 0x01) != 0) {
      if (!LicenseChecker.hasAdapterLicense()) {
        String reason = "joinFederationExecution requires 1516 Adapter License";
        FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
        throw new RTIinternalError(reason);
      }
    }

    // The federation is looked up by fedid. A join is refused while a save or restore is in
    // progress, and each refusal is logged before the exception is thrown.
    FederationState fed = FederationRegistry.getInstance().getFederation(fedid);
    if (fed.isSaveInProgress()) {
      String reason = "Unable to join federation, save is in progress";
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new SaveInProgress("Unable to join federation, save is in progress (909146007)");
    }
    if (fed.isRestoreInProgress()) {
      String reason = "Unable to join federation, restore is in progress";
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new RestoreInProgress("Unable to join federation, restore is in progress (909146008)");
    }

    // The handle is allocated before the time and interval classes are checked.
    Integer fedId = fed.allocateFederateHandle();
    RTI.log("CentralFederationManager.joinFederationExecution: id=" + fedId + ", Best Effort port=" + udpPort);
                       
    // The time factory is checked before the interval factory; either can reject the join if its
    // class differs from the one already set on the federation.
    setTimeFactory(timeClass, fed, fedid, fedName, fedtype);

    setIntervalFactory(ifcClass, fed, fedid, fedName, fedtype);

    Federate2 fedObj = new Federate2(fedtype, fedName, fedAddr, udpPort, multiplex, tcpConn);
    fedObj.setFederateId(fedId);
    fedObj.federation = fed;
    fedObj.initialize();

    boolean multithreadedMode;
    // Holding the federation lock means the federate list written below cannot change while the
    // new federate is added and the reply is sent.
    synchronized (fed) {
      fed.addFederate( fedId, fedObj );
      byte fomData[] = fed.getFomModel().encode();
      try {
        out.writeInt(fedId);
        out.writeInt(fomData.length);
        out.write(fomData);
        out.writeUTF(fed.getSaveName());
        out.writeUTF(fed.getSaveFolder());
        out.writeUTF(fed.getFddFile2());
      }
      catch (IOException ex) {
        // Each write failure removes the federate again and, once it has been marked joined,
        // clears that flag, so a failed join leaves nothing behind in the federation.
        fed.removeFederate( fedObj );
        String reason = "Unable to join federation, error when distributing FED information";
        FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
        throw new RTIinternalError("Unable to join federation, error when distributing FED information (909146009)");
      }
      // Marked joined only after the FOM and file names have been written.
      fedObj.setJoined(true);
      
      LogicalTime galt = fed.computeGalt( fedObj );

      // The GALT is written with a length prefix taken from its encoded length, because the
      // encoded size depends on the time class.
      byte galtBuffer[] = new byte[galt.encodedLength()];
      galt.encode(galtBuffer, 0);
      try {
        out.writeInt(galtBuffer.length);
        out.write(galtBuffer);
      }
      catch (IOException ex) {
        fed.removeFederate( fedObj );
        fedObj.setJoined(false);
        String reason = "Unable to join federation, error when distribution GALT";
        FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
        throw new RTIinternalError("Unable to join federation, error when distribution GALT (909146010)");
      }
      
      try {
        out.writeLong(startTime);
        out.writeInt(LicenseChecker.getLicenseLevel());
      }
      catch (IOException ex) {
        fed.removeFederate( fedObj );
        fedObj.setJoined(false);
        String reason = "Unable to join federation, error when distribution RTIstartTime";
        FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
        throw new RTIinternalError("Unable to join federation, error when distribution RTIstartTime (909146011)");
      }

      try {
        // The new federate was already added above and is skipped in the loop, hence the minus
        // one: with three joined federates, the count 2 is written followed by two records.
        out.writeInt(fed.getFederateCount() - 1);
        for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
          Federate2 fed2 = fed.nextFederate(iter);
          if (!fedId.equals(fed2.getFederateId())) {
            out.writeUTF(fed2.getFederateType());
            out.writeInt(fed2.getFederateId());
            out.writeUTF(fed2.getHostName());
            out.writeUTF(fed2.getAddress().getHostAddress());
            out.writeInt(fed2.getUdpPort());
          }
        }
      }
      catch (IOException ex) {
        fed.removeFederate( fedObj );
        fedObj.setJoined(false);
        String reason = "Unable to join federation, error when distribution information about other joined federates";
        FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
        throw new RTIinternalError("Unable to join federation, error when distribution information about other joined federates (909146012)");
      }

      // add the new federate to all pending synchronization points
      for (Iterator iter = fed.getSyncPointIterator(); iter.hasNext(); ) {
        SyncPointHolder sp = fed.nextSyncPoint(iter);
        // The flag is set only on points registered with no federate set, so a late joiner is
        // added to federation-wide points and not to points aimed at named federates.
        if (sp.isFlagSet()) {
          sp.addPending(fedObj);
        }
      }

      multithreadedMode = (multiplex & 0x02) != 0;
    } // synchronized (fed)
    
    String threadmode = "Asynchronous ";
    if (multithreadedMode) {
      threadmode = "Multi-threaded ";
    }
    String msg = threadmode + "federate of type " + fedtype + " joined federation. " +
                 "TCP port " + fedName + ", UDP port " + udpPort;
    // The join is logged after the federation lock has been released.
    FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", msg, fedObj.getHostName(), fedObj.getAddressString());

    return fedObj;
  }

  /**
   * Loads the interval factory class by name and, once a factory has been set, rejects a class
   * that differs from it. On success the factory is replaced by a fresh instance of the same
   * class. Lookup, instantiation and access failures are logged as join rejections and thrown as
   * RTIinternalError.
   */
  private void setIntervalFactory(String ifcClass, FederationState fed, String fedid, String fedName, String fedtype)
          throws RTIinternalError {
    
    try {
      Class<?> factoryClass = Class.forName(ifcClass);

      // check that the interval class is the same as the one already agreed upon
      if (fed.getIntervalFactory() != null) {
        Class<?> otherClass = fed.getIntervalFactory().getClass();
        // The check compares Class objects, so two classes with the same name from different class
        // loaders do not match.
        if (!factoryClass.equals(otherClass)) {
          String reason = "Unable to join federation, interval classes don't match (" + factoryClass.getName() +
                          "!=" + otherClass.getName() + ")";
          FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
          throw new RTIinternalError(reason + " (909146009)");
        }
      }

      fed.setIntervalFactory((LogicalTimeIntervalFactory) factoryClass.newInstance());
    }
    catch (ClassNotFoundException ex) {
      ex.printStackTrace();
      
      String reason = "Unable to join federation, cannot find interval class " + ifcClass;
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new RTIinternalError(reason + " (909146009)");
    }
    catch (InstantiationException ex) {
      ex.printStackTrace();

      String reason = "Unable to join federation, cannot instantiate interval class " + ifcClass;
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new RTIinternalError(reason + " (909146009)");
    }
    catch (IllegalAccessException ex) {
      ex.printStackTrace();

      String reason = "Unable to join federation, cannot access interval class " + ifcClass;
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new RTIinternalError(reason + " (909146009)");
    }
  }

  /**
   * Works like setIntervalFactory but for the logical time factory: the first joiner fixes the
   * class and later joiners must name the same one.
   */
  private void setTimeFactory(String timeClass, FederationState fed, String fedid, String fedName, String fedtype)
          throws RTIinternalError {
    
    try {
      Class<?> factoryClass = Class.forName(timeClass);

      // check that the time class is the same as the one already agreed upon
      if (fed.getTimeFactory() != null) {
        Class<?> otherClass = fed.getTimeFactory().getClass();
        if (!factoryClass.equals(otherClass)) {
          String reason = "Unable to join federation, time classes don't match (" + factoryClass.getName() +
                          "!=" + otherClass.getName() + ")";
          FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
          throw new RTIinternalError(reason + " (909146009)");
        }
      }

      fed.setTimeFactory((LogicalTimeFactory) factoryClass.newInstance());
    }
    catch (ClassNotFoundException ex) {
      ex.printStackTrace();
      
      String reason = "Unable to join federation, cannot find time class " + timeClass;
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new RTIinternalError(reason + " (909146009)");
    }
    catch (InstantiationException ex) {
      ex.printStackTrace();

      String reason = "Unable to join federation, cannot instantiate time class " + timeClass;
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new RTIinternalError(reason + " (909146009)");
    }
    catch (IllegalAccessException ex) {
      ex.printStackTrace();

      String reason = "Unable to join federation, cannot access time class " + timeClass;
      FederationRegistry.getInstance().logRejection(fedid, "RTIexec", reason, fedName, fedtype);
      throw new RTIinternalError(reason + " (909146009)");
    }
  }
  
  /**
   * For each object instance, collects the attributes whose handle equals the federate's id and
   * passes them, with the instance's class id, to the ownership router. Instances with no such
   * attributes are skipped. The method is not synchronized itself; resignFederate calls it while
   * holding the manager lock.
   */
  void divestAllAttributes(Federate2 fed) throws RTIinternalError {
    FederationState federation = fed.federation;
    Integer fedid = fed.getFederateId();
    for (Iterator oiIter = federation.getObjectInstanceIterator(); oiIter.hasNext(); ) {
      ObjectInstance obj = federation.nextObjectInstance(oiIter);
      AttributeDescriptor attributes = new AttributeDescriptor();
      for (Iterator iter = obj.getAttributeIterator(); iter.hasNext(); ) {
        FederateAttribute attr = obj.nextAttribute(iter);
        // this attribute might be owned by someone else than the owner
        if (attr.getHandle().equals(fedid))
          attributes.add(attr);
      }

      if (!attributes.isEmpty()) {
        FederationRegistry.getInstance().ownershipRouter.route( obj.getClassId(), attributes, fed );
      }
    }
  }

  /**
   * Takes a federate out of its federation in a set order: remove and unjoin it, apply the resign
   * action, then clear it from sync points, ownership queues and FOM entries, delete instances it
   * still owns, cancel its pending save or restore, schedule a GALT check and, if configured,
   * destroy the now-empty federation. A null federate raises RTIinternalError.
   */
  synchronized void resignFederate( ResignAction action, Federate2 fedObj )
                            throws RTIinternalError {
    RTI.log("CentralFederationManager.resignFederationExecution: " + fedObj);
    if (fedObj == null) {
      throw new RTIinternalError("Federate Not Execution Member (909146013)");
    }

    FederationState federation = fedObj.federation;

    // general, do what the federate asks
    federation.removeFederate( fedObj );
    fedObj.setJoined(false);
    // DELETE_OBJECTS deletes the federate's instances, UNCONDITIONALLY_DIVEST_ATTRIBUTES divests
    // its attributes, and the two combined actions delete and then divest; any other action skips
    // this step.
    if (action == ResignAction.DELETE_OBJECTS) {
      federation.removeFederateInstances( fedObj );
    } else if (action == ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES) {
      divestAllAttributes(fedObj);
    } else if (action == ResignAction.DELETE_OBJECTS_THEN_DIVEST ||
               action == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST) {
      federation.removeFederateInstances( fedObj );
      divestAllAttributes(fedObj);
    }

    // remove federate from all synchronization points
    for (Iterator iter = federation.getSyncPointIterator(); iter.hasNext(); ) {
      SyncPointHolder sp = federation.nextSyncPoint(iter);
      sp.removeFederate( fedObj );
    }
    federation.removeAchievedSyncPoints();
    
    // remove resigned federate from ownership queues
    for (Iterator iter = federation.getObjectInstanceIterator(); iter.hasNext(); ) {
      ObjectInstance inst = federation.nextObjectInstance( iter );
      for (Iterator iter2 = inst.getAttributeIterator(); iter2.hasNext(); ) {
        FederateAttribute attr = inst.nextAttribute( iter2 );
        attr.removeFromQueue(fedObj);
      }
    }
    
    // remove from dynamically managed attributes and interactions
    FomModel fom = federation.getFomModel();
    for (Iterator iter = fom.getEntries(); iter.hasNext(); ) {
      FomEntry entry = fom.nextEntry(iter);
      entry.removeFederate(fedObj.getFederateId());
    }

    
    // delete any remaining objects owned by the resigned federate
    HashSet ownerlessObjects = new HashSet();
    for (Iterator iter = federation.getObjectInstanceIterator(); iter.hasNext(); ) {
      ObjectInstance inst = federation.nextObjectInstance( iter );
      // Only instances that have an owner are checked, so an instance without one is not compared
      // by owner id.
      if (inst.isOwned() && inst.getOwnerId().equals(fedObj.getFederateId())) {
        ownerlessObjects.add(inst);
      }
    }
    federation.removeInstances(ownerlessObjects);

    // save & restore
    if (fedObj.isSavePending()) {
      federateSaveComplete(SaveFailureReason.FEDERATE_RESIGNED, fedObj);
      FederationRegistry.getInstance().logWarning(federation.getFederationName(), "RTIexec", "Save cancelled for resigned federate", fedObj.getHostName(), fedObj.getAddressString());
    }
    if (fedObj.isRestorePending()) {
      federateRestoreComplete(RestoreFailureReason.FEDERATE_RESIGNED, fedObj);
      FederationRegistry.getInstance().logWarning(federation.getFederationName(), "RTIexec", "Restore cancelled for resigned federate", fedObj.getHostName(), fedObj.getAddressString());
    }

    federation.scheduleGaltCheck();
    FederationRegistry.getInstance().log(federation.getFederationName(), "RTIexec", "Federate of type " + fedObj.getFederateType() + " resigned from federation", fedObj.getHostName(), fedObj.getAddressString());

    if (federation.getFederateCount() == 0) {
      // log warning if the last federate resigned
      FederationRegistry.getInstance().logWarning(federation.getFederationName(), "RTIexec", "All federates have resigned but federation execution still exists", fedObj.getHostName(), fedObj.getAddressString());
    }
    // Boolean.getBoolean reads a system property and is true only when it equals "true", so by
    // default an empty federation is kept. Exceptions from destroyFederation are ignored so that
    // the resign itself still succeeds.
    if (federation.getFederateCount() == 0 && Boolean.getBoolean("se.zalvivex.prti1516.destroyEmptyFederation")) {
      // optionally destroy the federation execution once all federates have resigned
      try {
        destroyFederation( federation.getFederationName() );
      }
      catch (FederatesCurrentlyJoined ignored) {
      }
      catch (FederationExecutionDoesNotExist ignored) {
      }
      catch (RTIinternalError ignored) {
      }
    }
  }

  /**
   * Removes a federation by name, but only when no federates are joined. It is taken out of the
   * registry before release is called, so a lookup by name no longer finds it.
   */
  synchronized void destroyFederation(String name)
          throws FederatesCurrentlyJoined,
                 FederationExecutionDoesNotExist,
                 RTIinternalError {
    FederationState fed = FederationRegistry.getInstance().findFederation(name);
    if (fed == null) {
      throw new FederationExecutionDoesNotExist( "Federation Execution Does Not Exist (909146015)" );
    }
    if (fed.getFederateCount() != 0) {
      throw new FederatesCurrentlyJoined( "Federates Currently Joined (909146016)" );
    }

    FederationRegistry.getInstance().removeFederation(fed);
    fed.release();
    FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", "Federation Execution destroyed, name = " + name, "", "");
  }
  
  /**
   * Failures are reported to the registering federate through reportSyncPointResult and not
   * thrown. With no federate set the point covers the sync participants joined now and, through
   * joinFederation, later joiners. With a set, exactly the listed federates are added to the
   * pending set, and the registering federate is included only if it is listed.
   */
  synchronized void registerSyncPoint( String label, byte tag[], Integer fedIds[], Federate2 fed )
                               throws RTIinternalError,
                                      FederateInternalError {

    FederationState federation = fed.federation;

    // verify well-known handles
    int length = 0;
    // A null array is treated like an empty one, which makes the point federation-wide.
    if (fedIds != null) {
      length = fedIds.length;
    }
    // Every listed handle is checked before anything is stored, so one unknown handle rejects the
    // whole registration.
    for (int i = 0; i < length; i++) {
      Federate2 fed2 = federation.getFederate(fedIds[i]);
      if (fed2 == null) {
        // illegal handle, reject immediately
        RTI.log("registerFederationSynchronizationPoint: Invalid federate id " + fedIds[i] +
                      " in federate set");
        fed.reportSyncPointResult(label, SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED);
        return;
      }
    }

    // reject non-unique labels
    SyncPointHolder sholder = federation.getSyncPoint( label );
    if (sholder != null) {
      fed.reportSyncPointResult(label, SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE);
      return;
    }

    // store the new synchronization point
    boolean flagset = false;
    if (length == 0) {
      flagset = true;
    }
    sholder = new SyncPointHolder(label, tag, flagset);
    federation.addSyncPoint(label, sholder);

    // formal success
    fed.reportSyncPointResult(label, (SynchronizationPointFailureReason) null);

    // determine who to notify
    if (length == 0) {
      // notify all joined sync participants
      for (Iterator iter = federation.getFederates2(); iter.hasNext(); ) {
        Federate2 fed2 = federation.nextFederate(iter);
        // Federates that are not sync participants are left out of a federation-wide point.
        if (!fed2.isSyncParticipant())
          continue;
        sholder.addPending(fed2);
      }
    }
    else {
      for (int i = 0; i < length; i++) {
        Federate2 wfed = federation.getFederate(fedIds[i]);
        sholder.addPending(wfed);
      }
    }
  }

  /**
   * Records that a federate reached a point and drops the point once nobody is left pending. For
   * example, with A and B pending, A achieving leaves B pending, and B achieving removes the
   * point. An unknown label raises RTIinternalError.
   */
  synchronized void syncPointAchieved(String label, Federate2 federate)
          throws RTIinternalError {

    FederationState fed = federate.federation;

    // get the related synchronization point
    SyncPointHolder sholder = fed.getSyncPoint(label);
    if (sholder == null) {
      throw new RTIinternalError( "Synchronization Point Label not registered (909146017)" );
    }

    // mark the federate as achieved
    sholder.markAchieved(federate);

    if (sholder.isPendingEmpty()) {
      // everyone has achieved the point
      fed.removeSyncPoint(sholder);
    }
  }

  /**
   * Starts a save under the given label and optional time. When no federate reports isSaving, or
   * no time is given, every federate is notified at once; otherwise only the saving federates get
   * requestSave with the time, and instructToSave notifies the rest later.
   */
  synchronized void requestSave( String label, LogicalTime time, Federate2 fedObj )
          throws RTIinternalError {
    FederationState fed = fedObj.federation;
    fed.initializeFederation(label, time);
    String msg = "Save requested, label = " + label + (time != null ? (", time = " + time) : "");
    FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", msg, fedObj.getHostName(), fedObj.getAddressString());

    int count = 0;
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); )
      if (fed.nextFederate(iter).isSaving())
        count++;

    if (count == 0 || time == null) {
      for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
        Federate2 fedObj2 = fed.nextFederate(iter);
        fedObj2.notifySaveRequest(label, time);
      }
    }
    else {
      for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
        Federate2 fedObj2 = fed.nextFederate(iter);
        if (fedObj2.isSaving())
          fedObj2.requestSave( label, time );
      }
    }
  }

  /**
   * Counts one more instructed federate. When the request count equals the number of saving
   * federates and a logical time is set, the federates that are not saving are notified. With two
   * saving federates, the first call gives 1 of 2 and does nothing, and the second gives 2 of 2
   * and notifies the rest.
   */
  synchronized void instructToSave(Federate2 fedObj)
          throws RTIinternalError {
    FederationState fed = fedObj.federation;
    fed.incrementRequestCount();
    fedObj.setSaveStatus(SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE);

    int count = 0;
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
      if (fed.nextFederate(iter).isSaving())
        count++;
    }

    if (fed.getRequestCount() == count && fed.getLogicalTime() != null) {
      for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
        Federate2 fedObj2 = fed.nextFederate(iter);
        if (!fedObj2.isSaving()) {
          fedObj2.notifySaveRequest(fed.getPendingSaveName(), fed.getLogicalTime());
        }
      }
    }
  }

  /**
   * Pauses the federation and counts the federate as saving. When the count reaches the number of
   * joined federates, the federation state is saved and the counter is reset; with three
   * federates, the third beginSave triggers saveState.
   */
  synchronized void beginSave(Federate2 fedObj)
          throws RTIinternalError {
    FederationState fed = fedObj.federation;
    fed.setPaused(true);
    fedObj.setSaveStatus(SaveStatus.FEDERATE_SAVING);

    fed.incrementUpdateCount();
    FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", "Save begun by federate", fedObj.getHostName(), fedObj.getAddressString());
    if (fed.getUpdateCount() == fed.getFederateCount()) {
      fed.saveState();
      fed.resetUpdateCount();
    }
  }
  
  /**
   * Does nothing until the number of federates reporting isSaveComplete reaches the federate
   * count. A federation left inactive by a failed save then passes its stored failure reason to
   * every federate and unpauses; otherwise each federate is told the save completed and the
   * pending requests are reset.
   */
  synchronized void checkSaveComplete(FederationState fed) throws RTIinternalError {
    int count;
    count = 0;
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
      Federate2 fedObj2 = fed.nextFederate(iter);
      if (fedObj2.isSaveComplete()) {
        count++;
      }
    }
    if (count >= fed.getFederateCount()) {
      if (!fed.isActive()) {
        // report failure
        SaveFailureReason fail = fed.getSaveFailureReason();
        for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
          Federate2 fedObj2 = fed.nextFederate(iter);
          fedObj2.setSaveFailureReason( fail );
        }
        fed.setPaused(false);
      }
      else {
        // report success
        for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
          Federate2 fedObj2 = fed.nextFederate(iter);
          fedObj2.notifySaveComplete();
        }

        fed.resetPendingRequests();
      }
    }
  }

  /**
   * A null reason means success. Any non-null reason marks the federation inactive and stores that
   * reason, so a later failure replaces an earlier one. checkSaveComplete then decides whether
   * this was the last federate.
   */
  synchronized void federateSaveComplete( SaveFailureReason fail, Federate2 fedObj )
          throws RTIinternalError {
    FederationState fed = fedObj.federation;
    fed.incrementPendingRequests();
    fedObj.endSave();
    fedObj.setSaveStatus(SaveStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE);

    if (fail == null) {
      long dur = System.currentTimeMillis() - fed.getSaveTimestamp();
      DecimalFormat fmt = new DecimalFormat("0.0");
      FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", "Save completed successfully by federate", fedObj.getHostName(), fedObj.getAddressString());
    }
    else {
      // save failed
      fed.setActive(false);
      fed.setSaveFailureReason(fail);
      FederationRegistry.getInstance().logWarning(fed.getFederationName(), "RTIexec", "Save failed by federate: " + fail, fedObj.getHostName(), fedObj.getAddressString());
    }

    checkSaveComplete(fed);
  }

  /**
   * Counts confirmations. When every joined federate has confirmed, each one is sent the final
   * save result, the federation is unpaused and the event counter is reset in both branches. The
   * elapsed time is logged in seconds with one decimal, so 2500 ms appears as "2.5 s".
   */
  synchronized void completeSave(Federate2 fedObj)
          throws RTIinternalError {
    FederationState fed = fedObj.federation;
    fed.incrementEventCount();

    if (fed.getEventCount() == fed.getFederateCount()) {
      // all federates has confirmed received success or failure
      if (fed.isActive()) {
        for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
          Federate2 fedObj2 = fed.nextFederate(iter);
          fedObj2.sendSaveComplete();
          fed.setPaused(false);
        }
        long dur = System.currentTimeMillis() - fed.getSaveTimestamp();
        DecimalFormat fmt = new DecimalFormat("0.0 s");
        String msg = "Save complete, elapsed time = " + fmt.format(dur / 1000f);
        FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", msg, "", "");
      }
      else {
        SaveFailureReason fail = fed.getSaveFailureReason();
        for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
          Federate2 fedObj2 = fed.nextFederate(iter);
          fedObj2.setSaveFailureReason(fail);
          fed.setPaused(false);
        }
        String msg = "Save failed: " + fail;
        FederationRegistry.getInstance().logWarning(fed.getFederationName(), "RTIexec", msg, "", "");
      }

      fed.resetEventCount();
    }
  }
  
  /**
   * Pairs each saved federate with the first unmatched joined federate of the same type and
   * federate number, copying the saved id onto it. The isMatched check keeps a joined federate
   * from being paired twice, and break stops after one pair per saved federate. Saved federates
   * without a partner leave nothing changed.
   */
  void matchRestoringFederates( FederationState fed ) {
    for (Iterator iter = ((Collection) fed.getSavedFederateTypes().values()).iterator(); iter.hasNext(); ) {
      Federate2 fedObj = (Federate2) iter.next();
      String fedType = fedObj.getFederateType();
      
      for (Iterator iter2 = fed.getFederates2(); iter2.hasNext(); ) {
        Federate2 fedObj2 = fed.nextFederate(iter2);
        if (fedObj2.isMatched()) continue;
        if (!fedType.equals(fedObj2.getFederateType())) continue;
        if (fedObj.getFederateNumber() != fedObj2.getFederateNumber()) continue;
        
        fedObj2.setRestoredFederateId(fedObj.getFederateId());
        fedObj2.setMatched(true);
        break;
      }
    }
  }

  /**
   * Resets the restore fields, checks the save file and, if it is invalid, reports the error to
   * the requester and returns before any restore has begun. Otherwise it begins the restore,
   * matches federates to saved ones, stores each federate's current data in restoreStates and
   * sends the id pairs to the sync participants.
   */
  synchronized void requestRestore( String label, Federate2 fedObj )
          throws RTIinternalError {
    FederationState fed = fedObj.federation;
    this.restoreStates = new HashMap();
    restoreLabel = label;
    String msg = "Restore requested, label = " + label;
    FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", msg, fedObj.getHostName(), fedObj.getAddressString());
    String failure = fed.validateSaveFile(label);
    if (failure != null) {
      fedObj.reportRestoreError(label, failure);
      fed.setRestoreDone(false);
      return;
    }
    fed.beginRestore();

    fedObj.beginRestore(label);
    matchRestoringFederates(fed);

    int cnt = 0;
    // Two slots per federate, filled as current id then saved handle: ids 3 and 5 with saved
    // handles 1 and 2 give [3, 1, 5, 2]. The size comes from getFederateCount, so the iteration
    // must yield exactly that many federates.
    Integer pubsub[] = new Integer[2 * fed.getFederateCount()];
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
      Federate2 fedObj2 = fed.nextFederate(iter);
      fedObj2.prepareRestore();
      SavedFederate sfed = new SavedFederate(fedObj2.attributeStore, fedObj2.ownedHandles,
                                             fedObj2.getFederateId(), fedObj2.getSavedHandle(),
                                             fedObj2.getHostName(), fedObj2.getAddress(), fedObj2.getUdpPort());
      restoreStates.put(
                        fedObj2.getSavedHandle(),
                        sfed);
      Integer wellknown = fedObj2.getSavedHandle();
      pubsub[ cnt++ ] = fedObj2.getFederateId();
      pubsub[ cnt++ ] = wellknown;
    }

    // notify only those that are participating in sync points
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
      Federate2 fedObj2 = fed.nextFederate(iter);
      if (!fedObj2.isSyncParticipant())
        continue;
      fedObj2.requestRestore(label, fedObj2.getSavedHandle(), pubsub);
    }
  }
  
  /**
   * Each call counts a retry and ends that federate's restore. A non-null reason clears
   * restore-done and stores the reason, so a later failure replaces an earlier one. Nothing more
   * happens until every federate reports isRestoreComplete. Then a successful restore loads the
   * saved state and puts the data stored by requestRestore back onto each federate, while a failed
   * one reports the reason to the sync participants. Both outcomes clear the restoring flag and
   * schedule a GALT check.
   */
  synchronized void federateRestoreComplete(RestoreFailureReason fail, Federate2 fedObj)
          throws RTIinternalError {
    FederationState fed = fedObj.federation;
    fed.incrementRetryCount();
    fedObj.endRestore();
    
    RTI.log("CentralFederationManager.federateRestoreComplete:"+fedObj.getFederateId()+" ("+fed.getRetryCount()+")");
    if (fail == null) {
      FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", "Restore completed successfully by federate", fedObj.getHostName(), fedObj.getAddressString());
    }
    else {
      // restore failed
      fed.setRestoreDone(false);
      fed.setRestoreFailureReason(fail);
      FederationRegistry.getInstance().logWarning(fed.getFederationName(), "RTIexec", "Restore failed by federate: " + fail, fedObj.getHostName(), fedObj.getAddressString());
    }
    fedObj.setRestoreStatus(RestoreStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE);

    // wait until every federate has completed its restore
    int count = 0;
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
      if (fed.nextFederate(iter).isRestoreComplete())
        count++;
    }
    // Returning early leaves the restoring flag set until the last federate completes.
    if (count < fed.getFederateCount())
      return;

    if (fed.isRestoreDone()) {
      fed.loadSavedState(restoreLabel);

      // restore all pending data
      for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
        Federate2 fedObj2 = fed.nextFederate(iter);
        // requestRestore stored these entries under saved handles; here they are fetched by the
        // federate id as it stands after loadSavedState.
        SavedFederate savedFed = (SavedFederate) restoreStates.get(fedObj2.getFederateId());
        // The stored attribute store is given this federate and becomes its store again, and its
        // address details and federation reference are put back.
        savedFed.attributeStore.add(fedObj2);
        fedObj2.attributeStore = savedFed.attributeStore;
        fedObj2.ownedHandles = savedFed.ownedHandles;
        fedObj2.setHostName(savedFed.hostName);
        fedObj2.setAddress(savedFed.address);
        fedObj2.setPort(savedFed.port);
        fedObj2.federation = fed;
      }

      for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
        Federate2 fedObj2 = fed.nextFederate(iter);
        if (fedObj2.isSyncParticipant()) {
          fedObj2.resumeAfterRestore();
        }
      }
      
      long dur = System.currentTimeMillis() - fed.getRestoreTimestamp();
      DecimalFormat fmt = new DecimalFormat("0.0 s");
      String msg = "Restore complete, elapsed time = " + fmt.format(dur / 1000f);
      FederationRegistry.getInstance().log(fed.getFederationName(), "RTIexec", msg, "", "");
    }
    else {
      // report restore error
      RestoreFailureReason reason = fed.getRestoreFailureReason();
      for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
        Federate2 fedObj2 = fed.nextFederate(iter);
        
        if (fedObj2.isSyncParticipant()) {
          fedObj2.setRestoreFailureReason(reason);
        }
      }
      String msg = "Restore failed: " + reason;
      FederationRegistry.getInstance().logWarning(fed.getFederationName(), "RTIexec", msg, "", "");
    }

    fed.setRestoring(false);

    // run the galt check even if the restore failed
    fed.scheduleGaltCheck();
  }

  /**
   * Encodes the labels of the current sync points as an HLAvariableArray of HLAunicodeString, in
   * the sync point iterator's order, and sends them in one message; with no points an empty array
   * is sent.
   */
  void sendSyncPointLabels(Federate2 fedObj)
          throws IOException, RTIinternalError {
    FederationState fed = fedObj.federation;
    HLAvariableArray labels = new HLAvariableArray();
    for (Iterator iter = fed.getSyncPointIterator(); iter.hasNext(); ) {
      SyncPointHolder sp = (SyncPointHolder) iter.next();
      labels.addElement(new HLAunicodeString(sp.getLabel2()));
    }
    fedObj.sendSyncPointLabels( labels.toByteArray());
  }

  /**
   * Sends one message per sync point: an array of records holding a federate handle and its 32-bit
   * status, for the federates whose status is not 0. With no sync points nothing is sent.
   */
  void sendSyncPointFederates(Federate2 fedObj)
          throws IOException, RTIinternalError {
    FederationState fed = fedObj.federation;
    for (Iterator iter = fed.getSyncPointIterator(); iter.hasNext(); ) {
      SyncPointHolder sp = fed.nextSyncPoint(iter);
      HLAvariableArray array = new HLAvariableArray();
      for (Iterator iter2 = fed.getFederates2(); iter2.hasNext(); ) {
        Federate2 fed2 = (Federate2) iter2.next();
        int status = sp.getFederateStatus(fed2);
        if (status == 0)
          continue;
        HLAfixedRecord fedrec = new HLAfixedRecord();
        fedrec.add(new HLAfederateHandle(new FederationHandleHolder(fed2.getFederateId())));
        fedrec.add(new HLAinteger32BE(status));
        array.addElement(fedrec);
      }

      ByteWrapper bw = new ByteWrapper(array.getEncodedLength());
      array.encode(bw);
      fedObj.sendSyncPointData(sp.getLabel2(), bw.array());
    }
  }

  /**
   * The count and ids are written with DataOutputStream, which uses big-endian ints; each save
   * status goes out as its index in SaveStatusTable.
   */
  void sendFederateHandles(Federate2 fedObj)
          throws IOException, RTIinternalError {
    FederationState fed = fedObj.federation;
    // [int nbr of record] { [int id] [int saveStatusIndex] }*
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(baos);
    out.writeInt(fed.getFederateCount());
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
      Federate2 fedObj2 = (Federate2) iter.next();
      out.writeInt(fedObj2.getFederateId());
      out.write(Encoder.makeHLAinteger32BE(SaveStatusTable.indexOfSaveStatus(fedObj2.getSaveStatus())));
    }
    fedObj.sendSaveStatuses(baos.toByteArray());
  }

  /**
   * Same layout as sendFederateHandles, but the second field is the federate's handle passed
   * through IdEncoder.encode instead of a save status index.
   */
  void sendFederateInfo(Federate2 fedObj)
          throws IOException, RTIinternalError {
    FederationState fed = fedObj.federation;
    // [int nbr of record] { [int id] [int encoded handle] }*
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(baos);
    out.writeInt(fed.getFederateCount());
    for (Iterator iter = fed.getFederates2(); iter.hasNext(); ) {
      Federate2 fedObj2 = (Federate2) iter.next();
      out.writeInt(fedObj2.getFederateId());
      out.write(Encoder.makeHLAinteger32BE(IdEncoder.encode(fedObj2.getHandle())));
    }
    fedObj.sendEncodedHandles(baos.toByteArray());
  }
  
}
