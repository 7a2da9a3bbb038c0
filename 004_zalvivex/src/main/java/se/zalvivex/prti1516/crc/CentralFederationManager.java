/*
 * Runs the central side of each federation execution: it creates and destroys federations in the
 * registry reached through CrcCleaner, admits and removes federates, keeps synchronization points,
 * and drives save and restore rounds. A join writes a fixed handshake (id, model, FDD names, GALT,
 * start time, license flags, other federates) to the joining side's stream. Save goes
 * requestFederationSave, instructFederateToSave, federateSaveBegun, federateSaveComplete (which
 * runs checkSaveComplete), then federationSaveComplete. Restore goes requestFederationRestore,
 * which stores per-federation RestoreRecords and label, then federateRestoreComplete, which reads
 * them back once every federate has restored. Most operations are synchronized on this manager, so
 * they never interleave with each other.
 */
package se.zalvivex.prti1516.crc;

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

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.encoders.ArrayEncoder;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encodings;
import se.zalvivex.prti1516.encoders.IntEncoder;
import se.zalvivex.prti1516.encoders.RecordEncoder;
import se.zalvivex.prti1516.encoders.StringEncoder;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.FddLoader2;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.typehelpers.RestoreStatusHelper;
import se.zalvivex.prti1516.typehelpers.SaveStatusHelper;
import se.zalvivex.prti1516.utility.FederateHandleEncoder;

//-----------------------------------------------------------------------------------
class CentralFederationManager
{
  /**
   * Start time given to the constructor and written to every joining federate after the GALT; the
   * no-argument constructor leaves it at zero, so joiners then receive 0.
   */
  private long rtiStartTime;
  
  /**
   * RestoreRecords of each federation's latest restore that went ahead, keyed by federation, read
   * back when that federation's last federate finishes restoring.
   */
  private HashMap restoredFederates = new HashMap();

  /**
   * The label of each federation's latest restore that went ahead, keyed by federation.
   */
  private HashMap restoreLabels = new HashMap();

  /**
   * The label from the latest restore that went ahead in any federation.
   */
  private String restoreLabel;

  /**
   * Compared against the license limit on each join; resign decrements it and handleFederateLeave
   * increments it.
   */
  private int joinedFederateCount = 0;

  //---------------------------------------------------------------------------------
  // construct a federation manager
  //---------------------------------------------------------------------------------
  CentralFederationManager() { }
  /**
   * Keeps the start time that joinFederationExecution later sends in each handshake.
   */
  CentralFederationManager( long rtiStartTime )
  {
    this.rtiStartTime = rtiStartTime;
  }

  //---------------------------------------------------------------------------------
  // create a new federation
  //---------------------------------------------------------------------------------
  synchronized void createFederationExecution( String federationName, URL url, byte[] model )
    throws FederationExecutionAlreadyExists,
	   ErrorReadingFDD,
	   RTIinternalError
  {
    // Logs the request before any check, so rejected creates are also traced.
    Log.logText( "CentralFederationManager.createFederationExecution: " + federationName + ", " + url );

    // Because the method is synchronized, a second create of the same name through this manager
    // waits and then finds the federation already registered here.
    if ( CrcCleaner.getFederationRegistry().findFederation(federationName) != null ) {
      throw new FederationExecutionAlreadyExists("Federation Execution Already Exists (909146001)");
    }

    //create a new object
    Federation federation = new Federation( federationName );

    //read the FED file data
    try {
      // The raw FDD bytes are kept on the model and then parsed into it by FddLoader2; an
      // ErrorReadingFDD from parsing passes through unchanged, while any other exception is
      // printed and turned into ErrorReadingFDD, so callers only ever see the declared failure.
      federation.getModel().setContent(model);
      new FddLoader2().loadModel(model, federation.getModel());
    }
    catch (ErrorReadingFDD readError) {
      // Rethrown as is so its own message is not replaced by the generic one below.
      throw readError;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      // Reached for parse failures that are not ErrorReadingFDD, such as runtime exceptions inside
      // the loader.
      throw new ErrorReadingFDD("Unable to read FDD (909146002)");
    }

    //store the FED file url
    federation.setUrl(url.toString());

    //extract the FED file name
    String fedName = new File(url.getFile()).getName();
    // File.getName keeps only the last path element of the URL's file part, e.g. "/models/RPR.xml"
    // gives "RPR.xml", which becomes the FDD file name.
    federation.setFileName(fedName);

    //extract the file name minus path and extension
    int iSlash = fedName.lastIndexOf("/");
    // Only a slash or dot past position 0 counts: "RPR.xml" has its dot at 3 and yields "RPR",
    // while ".xml" has its dot at 0 and keeps the whole name; this base name, not the federation
    // name, is what later event log entries use.
    int iDot = fedName.lastIndexOf(".");
    // Slashes are normally already gone after getName, so this branch mainly covers names that
    // still carry one.
    if ( iSlash > 0 ) {
      if (iDot > 0)
	federation.setName(fedName.substring(iSlash + 1, iDot));
      else
	federation.setName(fedName.substring(iSlash + 1));
    }
    else if (iDot > 0)
      federation.setName(fedName.substring(0, iDot));
    else
      federation.setName(fedName);

    //initialize the FED
    federation.initialize();

    //save the federation in the registry
    CrcCleaner.getFederationRegistry().addFederation( federationName, federation );

    // HLA-Manager.Federation
    ObjectClass federationObjectClass = federation.findObjectClass("HLAobjectRoot.HLAmanager.HLAfederation");
    // The federation is registered before this point; the call creates its own
    // HLAmanager.HLAfederation object instance under the fixed name "HLA-Manager.Federation",
    // using the class id looked up just above.
    federation.createObjectInstance(new Integer(1), federationObjectClass.getClassId(),
				    new Integer(1), "HLA-Manager.Federation", true);

    // The info entry carries empty federate name and location, because no federate is involved in
    // a create.
    CrcCleaner.getEventLog().logInfo(federationName, "RTIexec",
				      "Federation Execution created, name = " + federationName + ", FDD = " + url,
				       "", "");
  }

  //---------------------------------------------------------------------------------
  synchronized boolean federationExists( String name )
    throws RTIinternalError
  {
    // Read-only lookup; synchronized so it sees registry changes made by create and destroy on
    // this manager.
    return CrcCleaner.getFederationRegistry().findFederation(name) != null;
  }

  //---------------------------------------------------------------------------------
  // A federate joins an existing federation
  //---------------------------------------------------------------------------------
  synchronized Federate joinFederationExecution( String federateType,
						 String federationName,
						 String timeClassName,
						 String intervalClassName,
						 String host,
						 String federateName,
						 int port,
						 int flags,
						 DataOutputStream os,
						 Transport peer )
    throws FederationExecutionDoesNotExist,
	   SaveInProgress,
	   RestoreInProgress,
	   RTIinternalError,
	   CrcException
  {
    // Bit 0 of flags selects the mode that needs the adapter license; bit 1 only chooses the log
    // wording further down, e.g. flags 3 needs the license and logs "Multi-threaded".
    boolean async = (flags & 1) != 0;

    //this join mode requires a 1516 Adapter license
    if ( async && !LicenseManager.hasAdapterLicense() ) {
      // The error goes to the event log and to the caller with the same text.
      String errorMsg = "joinFederationExecution requires 1516 Adapter License";
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      // Thrown before the federation is even looked up, so an unlicensed async join fails the same
      // way whether or not the federation exists.
      throw new RTIinternalError(errorMsg);
    }
    
    //limit the number of joined federates to the license
    if ( joinedFederateCount >= LicenseManager.getLimit() ) {
      String errorMsg = "Max number of licensed federates reached.";
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      // Limit rejection leaves the counter and the federation untouched.
      throw new RTIinternalError(errorMsg);
    }

    //check if the federation exists
    Federation federation = CrcCleaner.getFederationRegistry().requireFederation(federationName);

    //check if a save is in progress
    if ( federation.isSaving() ) {
      // Save is checked before restore and before join acceptance, so a saving federation always
      // reports SaveInProgress first.
      String errorMsg = "Unable to join federation, save is in progress";
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      // The exception adds a numeric code to the logged text so the two can be matched.
      throw new SaveInProgress("Unable to join federation, save is in progress (909146007)");
    }

    //check if a restore is in progress
    if ( federation.isRestoring() ) {
      String errorMsg = "Unable to join federation, restore is in progress";
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      // Like the save check, this runs before the try block below, so no lock release happens on
      // these rejections.
      throw new RestoreInProgress("Unable to join federation, restore is in progress (909146008)");
    }

    // A federation that is not accepting joins gets CrcException, not an HLA exception, so the
    // caller can tell a retryable state apart from a real failure.
    if ( !federation.isAcceptingJoins() ) {
      // the caller should try again
      throw new CrcException("Try again");
    }

    // Any runtime exception or RTIinternalError from here on calls releaseLock on the federation
    // before propagating; other throwables are also released and wrapped as RTIinternalError with
    // the original text.
    try {
     //request the next federate id
      Integer federateId = federation.allocateFederateId();

      // Logs the UDP (best effort) port the federate reported, next to its new id.
      Log.logText("CentralFederationManager.joinFederationExecution: "
                  + "id=" + federateId + ", Best Effort port=" + port);

      // Time and interval factories are checked before the Federate is built or stored, so a class
      // mismatch fails the join without a federate entry being added.
      initTimeFactory( timeClassName, federation, federationName, host, federateType );
      initIntervalFactory( intervalClassName, federation, federationName, host, federateType );

      //create a new internal object
      Federate federate = new Federate( federateType, host, federateName, port, flags, peer);

      //assign the federate id
      federate.setId(federateId);

      //activate the joined federate
      federate.federation = federation;
      // Activation and coordinator assignment happen before the federate is stored, so the
      // federation already points at this federate while the handshake is written.
      federate.activate();
      // The coordinator is cleared again by detachFederate and, for the same federate, by
      // resignFederationExecution.
      federation.setCoordinator(federate);

      //record federate data
      synchronized ( federation ) {
        // Stored before the handshake is written, so getFederateCount below already includes the
        // joiner, which is why one is subtracted when the other federates are listed.
        federation.putFederate(federateId,federate);

        //send the model
        byte[] model = federation.getModel().encode();
        // Holding the federation's monitor keeps the model, names and federate list consistent
        // with the id written first.
        try {
          // The joining side must read in this order: id, model length, model bytes, url, FDD
          // name without path and extension, FDD file name (the FDD id), GALT length and bytes,
          // start time, license flags, count of other federates, then type, id, name, host and
          // port for each of them.
          os.writeInt(federateId.intValue());
          // The length prefix lets the reader size its buffer before reading the model bytes.
          os.writeInt(model.length);
          os.write(model);
          // writeUTF sends a two-byte length then modified UTF-8, so the reader must use readUTF
          // for each of the three names.
          os.writeUTF(federation.getUrl());
          os.writeUTF(federation.getName());
          os.writeUTF(federation.getFileName());
        }
        catch (IOException ex) {
          String errorMsg = "Unable to join federation, error when distributing FED information";
          CrcCleaner.getEventLog().logError(federationName, "RTIexec",
                                            errorMsg,
                                            host, federateType);
          // The stream failure is logged and rethrown; the catch around the whole join then
          // releases the federation lock.
          throw new RTIinternalError(errorMsg +
                                     " (909146009)");
        }

        // LRC is ready for start.
        federate.setActive( true );

        // send GALT.
        LogicalTime galt = federation.computeGalt(federate);
        // The GALT is computed after the federate is marked active and sent as a length followed
        // by exactly encodedLength bytes.
        byte[] galtbytes = new byte[galt.encodedLength()];
        galt.encode(galtbytes, 0);
        try {
          // Same length-then-bytes layout as the model, so the reader can decode it with the
          // federation's time factory.
          os.writeInt(galtbytes.length);
          os.write(galtbytes);
        }
        catch (IOException ex) {
          String errorMsg = "Unable to join federation, error when distribution GALT";
          CrcCleaner.getEventLog().logError(federationName, "RTIexec",
                                            errorMsg,
                                            host, federateType);
          throw new RTIinternalError(errorMsg+
                                     " (909146010)");
        }

        // Start time and license flags share one try, so a failure on either reports the
        // start-time error text.
        try {
          // Send the RtiStartTime for this CRC
          os.writeLong(rtiStartTime);
          // send the license flags
          os.writeInt( LicenseManager.getFlags() );
        }
        catch (IOException ex) {
          // Each handshake stage has its own code (909146009 to 909146012), showing how far the
          // write got.
          String errorMsg = "Unable to join federation, error when distribution RTIstartTime";
          CrcCleaner.getEventLog().logError(federationName, "RTIexec",
                                            errorMsg,
                                            host, federateType);
          throw new RTIinternalError(errorMsg+
                                     " (909146011)");
        }

        //send information about the other currently joined federates
        try {
          // Example: with three federates stored including the joiner, 2 is written and then two
          // records follow; the joiner itself is skipped by the id comparison below.
          os.writeInt(federation.getFederateCount() - 1);
          // Each record is type, id, name, host, port, matching the count written above.
          Iterator it = federation.federateIterator();
          while ( it.hasNext() ) {
            Federate f = federation.nextFederate(it);
            // Compares ids with equals, since both sides are object values.
            if ( !federateId.equals(f.getId()) ) {
              os.writeUTF(f.getType());
              os.writeInt(f.getId());
              os.writeUTF(f.getName());
              os.writeUTF(f.getHost());
              os.writeInt(f.getPort());
            }
          }
        }
        catch (IOException ex) {
          String errorMsg = "Unable to join federation, error when distribution information about other joined federates";
          CrcCleaner.getEventLog().logError(federationName, "RTIexec",
                                            errorMsg,
                                            host, federateType);
          throw new RTIinternalError(errorMsg+
                                     " (909146012)");
        } // End TRY

      }

      // Bit 1 of flags picks the wording: flags 2 or 3 log "Multi-threaded", anything else logs
      // "Asynchronous".
      String message = ((flags & 2) != 0 ? "Multi-threaded " : "Asynchronous ") + "federate of type " + federateType + " joined federation. " +
                       "TCP port " + host + ", UDP port " + port;
      // Logged with the FDD base name that createFederationExecution stored as the federation's
      // name.
      CrcCleaner.getEventLog().logInfo(federation.getName(),
                                        "RTIexec",
                                        message,
                                        federate.getName(),
                                        federate.getLocation());
      // The returned Federate is the one now stored in the federation and set as coordinator.
      return federate;
    } catch ( RuntimeException | RTIinternalError e ) {
      federation.releaseLock();
      throw e;
    } catch ( Throwable e ) {
      // Checked exceptions from the federate or the stream end up here and are wrapped with their
      // toString text.
      federation.releaseLock();
      throw new RTIinternalError("Unknown exception during join: "+e.toString());
    }
  }

  /**
   * For a federate whose join completed, adds it as a participant to each sync point that still
   * waits for someone, then increments joinedFederateCount; sync points already fully achieved are
   * left alone.
   */
  private void handleFederateLeave(Federate f) throws RTIinternalError {
    Federation federation = f.federation;

    // Handle sync points
    Iterator i = federation.syncPointIterator();
    // Walks the federation's sync points through its own iterator helpers.
    while (i.hasNext() ) {
      SyncPoint syncPoint = federation.nextSyncPoint(i);

      // Add the federate to sync points that still have unachieved participants.
      if (syncPoint.hasUnachievedParticipants()) {
        syncPoint.addParticipant(f);
      }
    }

    // Runs once per call, after all sync points have been visited.
    joinedFederateCount++;
  }

  /**
   * Ends a join: releases the federation lock and clears the coordinator in every case, then keeps
   * the federate (join completed) or removes it from the federation (join failed or unfinished).
   */
  public void detachFederate(Federate federate, boolean joinCompleted) throws RTIinternalError {
    Federation federation = federate.federation;

    // Lock release and coordinator reset come first, so a failed join never leaves the federation
    // blocked.
    federation.releaseLock();
    federation.setCoordinator(null);
 
    if (joinCompleted) { // Join completed
      handleFederateLeave(federate);
    } else { // Join may have failed or not yet completed
      // Only here is the federate taken out of the federation's federate table.
      federation.removeFederate(federate);
    }
  }

  //---------------------------------------------------------------------------------
  private void initIntervalFactory(String intervalClassName, Federation federation, String federationName, String host, String federateType)
    throws RTIinternalError
  {
    // Loads the interval class by name; the first joiner sets the federation's factory, and later
    // joiners must name the same class. Example: first "X" is set, then a join naming "Y" fails
    // with "(Y!=X)".
    try {
      // Class.forName resolves the name in this class's loader, so the class must be reachable
      // there.
      Class icl = Class.forName(intervalClassName);
      if ( federation.getTimeIntervalFactory() != null ) {
	// check if interval classes match
	Class cl = federation.getTimeIntervalFactory().getClass();
	// Class.equals is identity, so the same name loaded by another class loader also counts as a
	// mismatch.
	if (!icl.equals(cl)) {
	  String errorMsg = "Unable to join federation, interval classes don't match " +
	    "(" + icl.getName() + "!=" + cl.getName() + ")";
	  CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					    errorMsg,
					    host, federateType);
	  // Thrown inside the try; the RTIinternalError catch below lets it pass out unchanged.
	  throw new RTIinternalError( errorMsg + " (909146009)");
	}
      }
      // A fresh instance replaces the stored factory even when the classes already match.
      federation.setIntervalFactory( (LogicalTimeIntervalFactory)icl.newInstance() );
    }
    catch (ClassNotFoundException e) {
      // Each reflection failure gets its own message naming the class and the same code 909146009.
      e.printStackTrace();
      String errorMsg = "Unable to join federation, cannot find interval class " + intervalClassName;
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    }
    catch (InstantiationException e) {
      e.printStackTrace();
      String errorMsg = "Unable to join federation, cannot instantiate interval class " + intervalClassName;
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    }
    catch (IllegalAccessException e) {
      e.printStackTrace();
      String errorMsg = "Unable to join federation, cannot access interval class " + intervalClassName;
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    } catch ( RTIinternalError e ) {
      throw e;
    } catch ( Throwable e ) {
      String errorMsg = "Unable to join federation, cannot use interval class " + intervalClassName + ": " + e.toString();
      // Also printed to standard error, unlike the other branches, which only print the stack
      // trace.
      System.err.println( errorMsg );
      e.printStackTrace();
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    }
  }

  //---------------------------------------------------------------------------------
  private void initTimeFactory(String timeClassName, Federation federation, String federationName, String host, String federateType)
    throws RTIinternalError
  {
    // Same procedure as initIntervalFactory but for the logical time class and the federation's
    // time factory.
    try {
      // The time class named by the joiner must be loadable here, since the CRC builds its own
      // factory from it.
      Class tcl = Class.forName(timeClassName);
      if ( federation.getTimeFactory() != null ) {
	// check if time classes match
	Class cl = federation.getTimeFactory().getClass();
	// A joiner naming a different time class than the first joiner is rejected before its Federate
	// is created.
	if (!tcl.equals(cl)) {
	  String errorMsg = "Unable to join federation, time classes don't match " +
	    "(" + tcl.getName() + "!=" + cl.getName() + ")";
	  CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					    errorMsg,
					    host, federateType);
	  throw new RTIinternalError( errorMsg + " (909146009)");
	}
      }

      // Replaces the stored time factory with a new instance even when the class already matches.
      federation.setTimeFactory((LogicalTimeFactory)tcl.newInstance());
    }
    catch (ClassNotFoundException e) {
      e.printStackTrace();
      String errorMsg = "Unable to join federation, cannot find time class " + timeClassName;
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    }
    catch (InstantiationException e) {
      e.printStackTrace();
      String errorMsg = "Unable to join federation, cannot instantiate time class " + timeClassName;
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    }
    catch (IllegalAccessException e) {
      e.printStackTrace();
      String errorMsg = "Unable to join federation, cannot access time class " + timeClassName;
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    } catch ( RTIinternalError e ) {
      throw e;
    } catch ( Throwable e ) {
      // The generic case also reports the exception text, e.g. a failed cast to
      // LogicalTimeFactory.
      String errorMsg = "Unable to join federation, cannot use time class " + timeClassName + ": " + e.toString();
      System.err.println( errorMsg );
      e.printStackTrace();
      CrcCleaner.getEventLog().logError(federationName, "RTIexec",
					errorMsg,
					host, federateType);
      throw new RTIinternalError( errorMsg + " (909146009)");
    }
  }

  //---------------------------------------------------------------------------------
  void purgeFederateOwnership( Federate federate )
    throws RTIinternalError
  {
    // For each object class table, collects the attributes whose owner id equals this federate's
    // id and hands a non-empty set to the registry's update dispatcher together with the federate.
    Federation federation = federate.federation;

    // Owner ids are compared with equals against this object id, not with ==.
    Integer federateId = federate.getId();

    Iterator oci = federation.objectClassIterator();
    while (oci.hasNext()) {
      ObjectClassTable ocp = federation.nextObjectClass(oci);
      // A new set per class, so each dispatch covers only one class's attributes.
      AttributeHandleSetImpl ahs = new AttributeHandleSetImpl();

      Iterator ai = ocp.attributeIterator();
      while (ai.hasNext()) {
	AttributeOwnership attributeOwnership = ocp.nextAttribute(ai);

	// Example: in a class whose attribute A is owned by 5 and B by 7, federate 5 collects only A.
	if (attributeOwnership.getOwnerId().equals(federateId)) {
	  ahs.addId(attributeOwnership.getAttributeId());
	}
      }

      // Classes where the federate owns nothing are skipped, so no empty dispatch is sent.
      if (!ahs.isEmpty()) {
	CrcCleaner.getFederationRegistry().updateDispatcher.dispatch( ocp.getClassId(), ahs, federate );
      }
    }
  }

  //---------------------------------------------------------------------------------
  // Called by federate
  //---------------------------------------------------------------------------------
  public synchronized void resignFederationExecution(ResignAction value, Federate federate)
    throws RTIinternalError
  {
    // Order matters here: the federate is removed first, so every later count (save, restore,
    // empty federation) no longer includes it.
    Log.logText("CentralFederationManager.resignFederationExecution: " + federate);

    //check if the federate is joined
    if ( federate == null ) {
      // A null federate means the caller is not joined; nothing is changed in that case.
      throw new RTIinternalError("Federate Not Execution Member (909146013)");
    }

    //get the federation that the federate has joined
    Federation federation = federate.federation;

    //check if the coordinator has resigned
    if ( federate == federation.getCoordinator() ) {
      // Only the resigning coordinator releases the federation lock and clears the coordinator
      // slot.
      federation.releaseLock();
      federation.setCoordinator(null);
    }

    //remove the federate from the execution
    federation.removeFederate( federate );
    // Inactive after removal, so it is no longer treated as a joined federate.
    federate.setActive( false );
    // Balances the license count that joins are checked against.
    joinedFederateCount--;

    //delete objects if requested
    if (value == ResignAction.DELETE_OBJECTS) {
      // Other actions such as NO_ACTION skip both deletion and divesting and go straight to the
      // common cleanup below.
      federation.deleteObjectsOf( federate );
    }
    else if ( value == ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES ) {
      // Divesting without deletion leaves the objects in place and releases only this federate's
      // attribute ownership.
      purgeFederateOwnership( federate );
    }
    else if ( value == ResignAction.DELETE_OBJECTS_THEN_DIVEST ||
	      value == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST ) {
      // For both combined actions, objects are deleted first and ownership is divested afterwards.
      federation.deleteObjectsOf( federate );
      purgeFederateOwnership( federate );
    }

    //remove the federate from sync. points
    Iterator spi = federation.syncPointIterator();
    while (spi.hasNext()) {
      SyncPoint syncPoint = federation.nextSyncPoint(spi);
      // Every sync point drops the federate, whatever the resign action.
      syncPoint.removeParticipant(federate);
    }

    //discard pending updates for the federate
    federation.clearPendingUpdates();

    // Revoke all acquisitions initiated by this federate
    Iterator classes = federation.objectClassIterator();
    while ( classes.hasNext() ) {
      ObjectClassTable clazz = federation.nextObjectClass(classes);
      Iterator attribs = clazz.attributeIterator();
      while ( attribs.hasNext() ) {
	AttributeOwnership attrib = clazz.nextAttribute(attribs);
	// Acquisition requests from this federate are withdrawn on every attribute of every class, for
	// all resign actions.
	attrib.removeAcquiringFederate(federate);
      }
    }

    //remove publications for the federate
    ObjectClass[] omClasses = federation.getModel().getObjectClasses();
    for ( int i = 0; i < omClasses.length; ++i ) {
      // Publications are removed from the FDD model's object classes, keyed by the federate's id.
      omClasses[i].removePublishersOf( federate.getId() );
    }

    //remove any owned classes
    // Iterate over ObjectClasses and find the owned ones
    // Create set, add owned
    HashSet removeSet = new HashSet();
    // Owned class tables are collected first and dropped in one call afterwards, so the drop does
    // not run inside the live iteration.
    classes = federation.objectClassIterator();
    while ( classes.hasNext() ) {
      ObjectClassTable clazz = federation.nextObjectClass(classes);
      // An owner id is only read for tables that report being owned.
      if ( clazz.isOwned() && clazz.getOwnerId().equals(federate.getId()) ) {
	removeSet.add(clazz);
      }
    }
    federation.dropOwnedObjectClasses(removeSet);

    //if the federate is saving then complete the save in case
    //other federates are waiting for this federate to resign
    if (federate.isSaving()) {
      // Completing the save with FEDERATE_RESIGNED marks the whole save failed and lets
      // checkSaveComplete end the round for the remaining federates, who are compared against the
      // reduced count.
      federateSaveComplete(SaveFailureReason.FEDERATE_RESIGNED, federate);
      String msg = "Save cancelled for resigned federate";
      CrcCleaner.getEventLog().logWarning(federation.getName(), "RTIexec", msg, federate.getName(), federate.getLocation());
    }

    //if the federate is restoring then complete the restore in case
    //other federates are waiting for this federate to resign.
    if (federate.isRestoring()) {
      // Same for a restore: the reason is FEDERATE_RESIGNED, and the check in
      // federateRestoreComplete now counts only the remaining federates.
      federateRestoreComplete( RestoreFailureReason.FEDERATE_RESIGNED, federate );
      String msg = "Restore cancelled for resigned federate";
      CrcCleaner.getEventLog().logWarning(federation.getName(), "RTIexec", msg, federate.getName(), federate.getLocation());
    }

    //update the operation queue
    federation.finishOperation();

    // Logged after all cleanup, so the entry means the resign fully went through.
    CrcCleaner.getEventLog().logInfo(federation.getName(),
				      "RTIexec",
				      "Federate of type " + federate.getType() + " resigned from federation",
				      federate.getName(), federate.getLocation());

    // Read after removal, so 0 means the last federate just left.
    int nbrOfJoinedFederates = federation.getFederateCount();

    if ( nbrOfJoinedFederates == 0 ) {
      String msg = "All federates have resigned but federation execution still exists";
      // The warning is logged whether or not the empty federation is then destroyed.
      CrcCleaner.getEventLog().logWarning(federation.getName(), "RTIexec", msg, federate.getName(), federate.getLocation());
    }

    // Exceptions from the destroy are ignored so that the resign does not fail.
    if ( nbrOfJoinedFederates == 0 &&
	 Boolean.getBoolean("se.zalvivex.prti1516.destroyEmptyFederation") ) {
      // Runs only when the system property se.zalvivex.prti1516.destroyEmptyFederation is "true"
      // (Boolean.getBoolean ignores case); calling the synchronized destroy from here re-enters
      // this manager's monitor already held.
      try {
	destroyFederationExecution( federation.getFederationName() );
      } catch ( FederatesCurrentlyJoined | FederationExecutionDoesNotExist | RTIinternalError e ) { }
    }
  }

  //---------------------------------------------------------------------------------
  // destroy the federation
  //---------------------------------------------------------------------------------
  public synchronized void destroyFederationExecution(String federationName)
    throws FederatesCurrentlyJoined,
	   FederationExecutionDoesNotExist,
	   RTIinternalError
  {
    //check if the federation exists
    Federation federation = CrcCleaner.getFederationRegistry().findFederation(federationName);
    // Looked up by federation name, the name given at creation, not the FDD base name.
    if ( federation == null ) {
      throw new FederationExecutionDoesNotExist("Federation Execution Does Not Exist (909146015)");
    }

    //check if federates are currently connected
    if ( federation.getFederateCount() != 0 ) {
      // Any remaining federate blocks destruction, whatever its state.
      throw new FederatesCurrentlyJoined("Federates Currently Joined (909146016)");
    }

    //remove the federation
    CrcCleaner.getFederationRegistry().removeFederation(federation);

    // Removed from the registry before destroy, so the name can be created again right away.
    federation.destroy();

    // Logged under the FDD base name, with the creation name in the message.
    CrcCleaner.getEventLog().logInfo(federation.getName(), "RTIexec",
				      "Federation Execution destroyed, name = " + federationName,
				      "", "");
  }

  //---------------------------------------------------------------------------------
  // register a synchronization point
  //---------------------------------------------------------------------------------
  synchronized void registerFederationSynchronizationPoint(String label,
							   byte[] tag,
							   Integer[] federates,
							   Federate federate)
    throws RTIinternalError,
	   FederateInternalError
  {
    // Every federate id in the set is checked before anything is created, so one bad id leaves no
    // sync point behind.
    Federation federation = federate.federation;

    //check if the federate sets are valid (i.e. that the federate
    //identities are valid)
    int nbrFederates = federates != null ? federates.length : 0;
    for ( int i = 0; i < nbrFederates; ++i ) {
      // Failures go back to the registering federate as a reason and the method returns without
      // throwing.
      if ( federation.findFederate(federates[i]) == null ) {
        Log.logText("registerFederationSynchronizationPoint: "
                    + "Invalid federate id " + federates[i] + " in federate set");
	federate.reportSyncPointResult(label, SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED);
	return;
      }
    }

    //check if the sync. point already exists
    if ( federation.findSyncPoint( label ) != null ) {
      // Labels must be unique only among sync points still held; achieved ones are removed and
      // their labels can be reused.
      federate.reportSyncPointResult(label, SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE);
      return;
    }

    //register the sync. point
    boolean unrestricted = false;
    // A null or empty federate set makes the sync point unrestricted, e.g. null gives nbrFederates
    // 0.
    if ( nbrFederates == 0 )
      unrestricted = true;

    SyncPoint syncPoint = new SyncPoint( label, tag, unrestricted );
    federation.addSyncPoint( label, syncPoint );
    // A null reason reports success; it is sent before participants are added, but the manager's
    // lock keeps other calls out until they are.
    federate.reportSyncPointResult(label, (SynchronizationPointFailureReason)null);

    //assign participants
    if ( nbrFederates == 0 ) {
      // union of currently joined federates
      Iterator it = federation.federateIterator();
      while (it.hasNext()) {
	Federate f = (Federate) federation.nextFederate(it);
        // Only federates that are joined and active take part in an unrestricted sync point.
        if (f.isJoinedAndActive()) {
	  syncPoint.addParticipant(f);
	}
      }
    }
    else {
      // extract participants from set
      for ( int j = 0; j < nbrFederates; ++j ) {
	// Every id was validated at the start of this synchronized call, so the lookup finds a
	// federate.
	Federate f = federation.findFederate( federates[j] );
	syncPoint.addParticipant( f );
      }
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void synchronizationPointAchieved(String label,
						 Federate federate)
    throws RTIinternalError
  {
    //check if the label is valid
    Federation federation = federate.federation;
    // Looked up by label in the caller's federation only.
    SyncPoint syncPoint = federation.findSyncPoint(label);
    if ( syncPoint == null ) {
      // An unknown label is thrown as an error, unlike registration failures, which are reported
      // as reasons.
      throw new RTIinternalError("Synchronization Point Label not registered (909146017)");
    }
    syncPoint.recordAchievement(federate);
    // Once every participant has achieved, the sync point is removed, which frees the label for a
    // new registration.
    if (syncPoint.isAchieved()) {
      federation.removeSyncPoint(syncPoint);
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void requestFederationSave(String label, LogicalTime time, Federate federate)
    throws RTIinternalError
  {
    Federation federation = federate.federation;
    // The label and time are stored so instructFederateToSave can pass them on to non-regulating
    // federates later.
    federation.setSaveRequest(label, time);

    String msg =
      "Save requested, label = " + label +
      (time != null ? ", time = " + time : "");

    CrcCleaner.getEventLog().logInfo(federation.getName(),
				      "RTIexec",
				      msg,
				      federate.getName(), federate.getLocation());


    // determine which federates to send requests to
    int timeRegulationCount = 0;
    Iterator it = federation.federateIterator();
    while (it.hasNext()) {
      Federate f = (Federate) federation.nextFederate(it);
      if (f.isTimeRegulating()) {
	++timeRegulationCount;
      }
    }
    // Untimed, or timed with no regulating federate: every federate gets requestSave right away.
    // Example: 3 federates, 2 regulating, time 10: only the 2 regulating ones get requestSaveTimed
    // now.
    if (timeRegulationCount == 0 || time == null) {
      // contact all federates
      it = federation.federateIterator();
      while (it.hasNext()) {
	Federate f = (Federate) federation.nextFederate(it);
	f.requestSave(label, time);
      }
    }
    else {
      // contact regular federates
      it = federation.federateIterator();
      // Non-regulating federates are not contacted here; instructFederateToSave asks them once the
      // regulating ones are ready.
      while (it.hasNext()) {
	Federate f = (Federate) federation.nextFederate(it);
	if (f.isTimeRegulating()) {
	  f.requestSaveTimed(label, time);
	}
      }
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void instructFederateToSave(Federate federate)
    throws RTIinternalError
  {
    Federation federation = federate.federation;
    // Marks the federation as instructing and moves this federate to FEDERATE_INSTRUCTED_TO_SAVE
    // before the counts are compared.
    federation.markSaveInstructing();
    federate.setSaveStatus(SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE);

    // determine whether all federates have requested a save

    // count the time-regulating federates
    int timeRegulationCount = 0;
    // Recounted on each call, so federates that changed regulation since the request are counted
    // as they are now.
    Iterator it = federation.federateIterator();
    while (it.hasNext()) {
      Federate f = (Federate) federation.nextFederate(it);
      if (f.isTimeRegulating()) {
	++timeRegulationCount;
      }
    }

    // see if we need to poke regular federates
    if (federation.getSaveRequestCount() == timeRegulationCount &&
	federation.getSaveTime() != null) {
      // contact regular federates
      it = federation.federateIterator();
      while (it.hasNext()) {
	Federate f = (Federate) federation.nextFederate(it);
	if (!f.isTimeRegulating()) {
	  // Non-regulating federates receive the label and time stored by requestFederationSave.
	  f.requestSave(federation.getSaveLabel(), federation.getSaveTime());
	}
      }
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void federateSaveBegun(Federate federate)
    throws RTIinternalError
  {
    Federation federation = federate.federation;
    // The federation enters saving on the first federate that begins, which blocks new joins.
    federation.setSaving(true);
    federate.setSaveStatus(SaveStatus.FEDERATE_SAVING);
    // The save round is reset on every begun call, before the saving count is compared.
    federation.resetSaveRound();
    CrcCleaner.getEventLog().logInfo(federation.getName(),
				      "RTIexec",
				      "Save begun by federate",
				      federate.getName(), federate.getLocation());

    // Only when the saving count reaches the joined count are the timer started and all notified,
    // e.g. the 4th of 4 federates.
    if ( federation.getSavingCount() == federation.getFederateCount() ) {
      // all federates have begun saving
      federation.startSaveTimer();
      federation.notifySaveBegun();
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void checkSaveComplete(Federation federation)
    throws RTIinternalError
  {
    // determine whether all federates have finished saving
    int savedCount = 0;
    // Counts federates that have finished their own save.
    Iterator it = federation.federateIterator();
    while (it.hasNext()) {
      Federate f = federation.nextFederate(it);
      if (f.hasSaved()) {
	++savedCount;
      }
    }

    // Uses >= so a saved count that is not below the joined count also ends the round.
    if (savedCount >= federation.getFederateCount()) {
      // all federates are done saving
      if (!federation.isSaveSuccessful()) {
	// The failure reason is the one last stored by federateSaveComplete.
	SaveFailureReason failure = federation.getSaveFailure();

	// at least one federate has failed to save
	it = federation.federateIterator();
	while (it.hasNext()) {
	  // On failure every federate is told and saving ends here; federationSaveComplete is not
	  // needed.
	  federation.nextFederate(it).failSave(failure);
	}

	federation.setSaving(false);
      }
      else {
	it = federation.federateIterator();
	while (it.hasNext()) {
	  // On success each federate and the federation move to the completed stage, which
	  // federationSaveComplete finishes.
	  federation.nextFederate(it).completeSave();
	}
	federation.completeSave();
      }
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void federateSaveComplete(SaveFailureReason failure, Federate federate)
    throws RTIinternalError
  {
    Federation federation = federate.federation;
    // Counts this federate as done and puts it in the waiting state before the whole federation is
    // checked.
    federation.recordFederateSaveDone();
    federate.beginSave();
    federate.setSaveStatus(SaveStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE);

    // A null reason means this federate saved successfully.
    if (failure == null) {
      long saveTime = System.currentTimeMillis() - federation.getSaveStartTime();
      DecimalFormat df = new DecimalFormat("0.0");
      String msg = "Save completed successfully by federate";
      CrcCleaner.getEventLog().logInfo(federation.getName(),
					"RTIexec",
					"Save completed successfully by federate",
					federate.getName(), federate.getLocation());
    }
    else {
      // Any single failure marks the whole save failed; a later failing federate overwrites the
      // stored reason.
      federation.setSaveSuccessful(false);
      federation.setSaveFailure(failure);
      String msg = "Save failed by federate: " + failure;
      CrcCleaner.getEventLog().logWarning(federation.getName(),
					  "RTIexec",
					  msg,
					  federate.getName(), federate.getLocation());
    }

    // Every call checks whether all federates are done, including the call made for a resigning
    // federate.
    checkSaveComplete(federation);
  }

  //---------------------------------------------------------------------------------
  synchronized void federationSaveComplete(Federate federate)
    throws RTIinternalError
  {
    Federation federation = federate.federation;
    // Second stage: nothing happens until every joined federate has reported, then saving ends.
    federation.recordFederateSaveComplete();
    if (federation.getSaveCompletedCount() == federation.getFederateCount()) {
      federation.setSaving(false);
      // The success state set during federateSaveComplete decides the outcome.
      if (federation.isSaveSuccessful()) {
	Iterator it = federation.federateIterator();
	while (it.hasNext()) {
	  federation.nextFederate(it).finishSave();
	}
	// Example: 2500 ms gives 2.5, which the pattern prints as "2.5 s".
	long saveTime = System.currentTimeMillis() - federation.getSaveStartTime();
	DecimalFormat df = new DecimalFormat("0.0 s");
	String msg = "Save complete, elapsed time = " + df.format(saveTime / 1.0e3f);
	CrcCleaner.getEventLog().logInfo(federation.getName(),
					  "RTIexec",
					  msg,
					  "", "");
      }
      else {
	SaveFailureReason failure = federation.getSaveFailure();
	Iterator it = federation.federateIterator();
	while (it.hasNext()) {
	  // Each federate is told the stored failure reason.
	  federation.nextFederate(it).failSave(failure);
	}
	String msg = "Save failed: " + failure;
	CrcCleaner.getEventLog().logWarning(federation.getName(),
					    "RTIexec",
					    msg,
					    "", "");
      }
      // The round is closed on both outcomes.
      federation.endSaveRound();
    }
  }

  //---------------------------------------------------------------------------------
  private void matchRestoredFederates(Federation federation)
  {
    // match up restored federates with currently joined federates

    Iterator it = federation.getRestorableFederates().values().iterator();
    // Maps each restorable (saved) federate onto one joined federate; joined federates left
    // unmatched keep their current handle.
    while (it.hasNext()) {
      // all entries should be federates
      Federate rf = (Federate) it.next();
      boolean found = false;

      // match federates by type and region id
      String type = rf.getType();

      // The search stops at the first match, so two restored federates of the same type and region
      // id match two different joined federates. Example: restored type "A" with id 4 sets handle
      // 4 on the first free "A"; a second restored "A" skips it because it is matched.
      Iterator it2 = federation.federateIterator();
      while (it2.hasNext() && !found) {
	Federate cf = federation.nextFederate(it2);
	// The first unmatched, non-resigned federate with the same type and region id is accepted.
	// Unmatched joined federates keep their current handle.
	if (!cf.isMatched() && !cf.isResigned() && type.equals(cf.getType()) && rf.getRegionId() == cf.getRegionId()) {
	  // accept the first match: the joined federate takes the restored federate's id as handle
	  cf.setHandle(rf.getId());
	  // Marking it matched keeps later restored federates from claiming the same joined federate.
	  cf.setMatched(true);
	  found = true;
	}
      }
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void requestFederationRestore(String label, Federate federate)
    throws RTIinternalError
  {
    Federation federation = federate.federation;

    String msg = "Restore requested, label = " + label;

    CrcCleaner.getEventLog().logInfo(federation.getName(),
				      "RTIexec",
				      msg,
				      federate.getName(), federate.getLocation());

    // A non-null blocker message means the restore cannot go ahead; the requester is told and
    // restoring is cleared.
    String failureMessage = federation.getRestoreBlocker(label);
    if (failureMessage != null) {
      // restore not possible -- inform federate and reset flag
      federate.reportRestoreBlocked(label, failureMessage);
      federation.setRestoring(false);
    }
    else {
      // restore possible
      // set up
      HashMap records = new HashMap();
      // A fresh record map per federation replaces any left from an earlier restore of the same
      // federation.
      restoredFederates.put(federation, records);
      restoreLabels.put(federation, label);
      // The global label is overwritten by whichever federation restored last.
      restoreLabel = label;

      // prepare CRCs and notify federates to begin restore

      federation.prepareRestore();
      // Only the requester's beginRestore happens here; the others learn of the restore through
      // startRestore below.
      federate.beginRestore(label);

      // match restored federates with joined federates
      matchRestoredFederates(federation);

      // start restore
      Integer[] federatePairs = new Integer[2 * federation.getFederateCount()];
      int i = 0;

      // copy current setup to restoredFederates and prepare for restore
      Iterator it = federation.federateIterator();
      while (it.hasNext()) {
	Federate f = federation.nextFederate(it);
	// Each federate is prepared before its connection data is recorded.
	f.prepareForRestore();

	// The record keeps the federate's CRC and LRC links, id, handle, name, host and port for
	// putting them back after the restore.
	RestoreRecord record =
	  new RestoreRecord(f._crc, f._lrc, f.getId(), f.getHandle(), f.getName(), f.getHost(), f.getPort());
	// Records are keyed by the handle, which matching may have changed to a restored id.
	records.put(f.getHandle(), record);

	Integer id = f.getHandle();
	federatePairs[i++] = f.getId();
	// Example: ids 1 and 2 with handles 4 and 1 give [1, 4, 2, 1].
	federatePairs[i++] = id;
      }

      // let all joined federates know that restore is starting
      it = federation.federateIterator();
      while (it.hasNext()) {
	Federate otf = federation.nextFederate(it);

	if (otf.isJoinedAndActive()) {
	  // Each active federate receives its own handle and the full id/handle pairs.
	  otf.startRestore(label, otf.getHandle(), federatePairs);
	}
      }
    }
  }

  //---------------------------------------------------------------------------------
  synchronized void federateRestoreComplete(RestoreFailureReason failure, Federate federate)
    throws RTIinternalError
  {
    Federation federation = federate.federation;
    // Counted as done whatever the outcome, so a failed federate still lets the round finish.
    federation.recordFederateRestoreDone();
    federate.completeRestore();

    // Logs the federate id with the federation's restored count.
    Log.logText("CentralFederationManager.federateRestoreComplete:" + federate.getId() + " (" + federation.getRestoredCount() + ")");

    if (failure == null) {
      String msg = "Restore completed successfully by federate";
      CrcCleaner.getEventLog().logInfo(federation.getName(),
					"RTIexec",
					"Restore completed successfully by federate",
					federate.getName(), federate.getLocation());
    }
    else {
      // federate has failed restore
      federation.setRestoring(false);
      // The federation keeps the failure reason, which is reported to everyone once all have
      // finished.
      federation.setRestoreFailure(failure);
      String msg = "Restore failed by federate: " + failure;
      CrcCleaner.getEventLog().logWarning(federation.getName(),
					  "RTIexec",
					  msg,
					  federate.getName(), federate.getLocation());
    }

    // set federate status
    federate.setRestoreStatus(RestoreStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE);

    // see if all federates are done restoring
    int restoredCount = 0;
    // Counts federates that have finished restoring, the one reporting now included.
    Iterator it = federation.federateIterator();
    while (it.hasNext()) {
      Federate f = (Federate) federation.nextFederate(it);
      if (f.hasRestored()) {
	++restoredCount;
      }
    }

    // Nothing more is done until the last federate has reported.
    if (restoredCount < federation.getFederateCount()) {
      return; // early return!
    }

    // The commit uses this federation's stored label; isRestoreSuccessful is read again below,
    // after a failed commit may have set RTI_UNABLE_TO_RESTORE.
    if (federation.isRestoreSuccessful()
        && !federation.commitRestore((String) restoreLabels.get(federation))) {
      federation.setRestoreFailure(RestoreFailureReason.RTI_UNABLE_TO_RESTORE);
    }

    if (federation.isRestoreSuccessful()) {
      // handle successful restore
      // put back old CRCs after restore
      it = federation.federateIterator();
      while (it.hasNext()) {
	Federate f = federation.nextFederate(it);

        // Each federate's record is fetched from this federation's map by its current id.
        RestoreRecord record = (RestoreRecord) ((HashMap) restoredFederates.get(federation)).get(f.getId());
	// The recorded CRC is tied to the federate before the federate's links are reset from the
	// record.
	record.crc.setJoinedFederate(f);

        f._crc = record.crc;
        f._lrc = record.lrc;

        // Id, handle, port and federation all come back from the record.
        f.setId(record.id);
	f.setHandle(record.handle);
	f.setPort(record.port);
	f.federation = federation;
      }

      // let all federates know that restore is complete
      it = federation.federateIterator();
      while (it.hasNext()) {
	Federate f = federation.nextFederate(it);
	if (f.isJoinedAndActive()) {
	  // Only joined and active federates are told to resume.
	  f.resumeAfterRestore();
	}
      }

      // Elapsed time is formatted like the save time, e.g. 1200 ms gives "1.2 s".
      long restoreTime = System.currentTimeMillis() - federation.getRestoreStartTime();
      DecimalFormat df = new DecimalFormat("0.0 s");
      String msg = "Restore complete, elapsed time = " + df.format(restoreTime / 1.0e3f);
      CrcCleaner.getEventLog().logInfo(federation.getName(),
					"RTIexec",
					msg,
					"", "");
    }
    else {
      // handle failed restore
      RestoreFailureReason failureReason = federation.getRestoreFailure();

      // let all federates know that restore failed
      it = federation.federateIterator();
      while (it.hasNext()) {
	Federate f = federation.nextFederate(it);
	if (f.isJoinedAndActive()) {
	  // Every active federate gets the same stored reason, including a commit failure.
	  f.failRestore(failureReason);
	}
      }

      String msg = "Restore failed: " + failureReason;
      CrcCleaner.getEventLog().logWarning(federation.getName(),
					  "RTIexec",
					  msg,
					  "", "");
    }

    // Restoring is cleared and the operation queue advanced on both outcomes.
    federation.setRestoring(false);
    federation.finishOperation();
  }

  //---------------------------------------------------------------------------------
  // The federate's LRC flushes its queue (124): the CRC recomputes and sends the GALT.
  //---------------------------------------------------------------------------------
  void sendAllTimestamps(Federate federate)
    throws RTIinternalError
  {
    // Not synchronized; it only asks the federation to update the GALT.
    federate.federation.requestGaltUpdate();
  }

  //---------------------------------------------------------------------------------
  void sendSyncPointLabels(Federate federate)
    throws IOException,
	   RTIinternalError
  {
    Federation federation  = federate.federation;

    // One string element per held sync point, in iteration order.
    ArrayEncoder ae = new ArrayEncoder();
    Iterator it = federation.syncPointIterator();
    while (it.hasNext()) {
      // Iterator elements are cast straight to SyncPoint here instead of going through
      // nextSyncPoint.
      SyncPoint syncPoint = (SyncPoint) it.next();
      ae.addElement(new StringEncoder(syncPoint.getLabel()));
    }
    // The encoded label array is handed to the federate as bytes.
    federate.setSyncPointLabels(ae.toBytes());
  }

  //---------------------------------------------------------------------------------
  void sendSyncPointFederateStates(Federate federate)
    throws IOException,
	   RTIinternalError
  {
    Federation federation = federate.federation;

    // One encoded array per sync point, passed to the federate with that sync point's label.
    Iterator it = federation.syncPointIterator();
    while (it.hasNext()) {
      SyncPoint syncPoint = federation.nextSyncPoint(it);
      ArrayEncoder ae = new ArrayEncoder();

      Iterator fit = federation.federateIterator();
      while (fit.hasNext()) {
	Federate f = (Federate) fit.next();
	int state = syncPoint.getStateFor(f);
	// State 0 is left out, e.g. states 0, 1 and 2 for three federates give two records.
	if (state != 0) {
	  // Each record is the federate handle followed by its state as an int.
	  RecordEncoder re = new RecordEncoder();
	  re.addElement(new FederateHandleEncoder(new FederateHandleImpl(f.getId())));
	  re.addElement(new IntEncoder(state));
	  ae.addElement(re);
	}
      }

      // The buffer is sized by the encoded length before encoding.
      ByteWrapper bw = new ByteWrapper(ae.getEncodedLength());
      ae.encode(bw);
      federate.setSyncPointStates(syncPoint.getLabel(), bw.array());
    }
  }

  //---------------------------------------------------------------------------------
  void sendSaveStatuses(Federate federate)
    throws IOException,
	   RTIinternalError
  {
    Federation federation = federate.federation;

    // Layout: the federate count, then for each federate its id and encoded save status.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream( bos );
    // The count comes from getFederateCount, so a reader expects exactly that many entries.
    dos.writeInt(federation.getFederateCount());
    Iterator it = federation.federateIterator();
    while (it.hasNext()) {
      Federate f = (Federate) it.next();
      dos.writeInt(f.getId().intValue());
      // The status goes through SaveStatusHelper to an int, then Encodings encodes it to bytes.
      dos.write(Encodings.encodeInt(SaveStatusHelper.encode(f.getSaveStatus())));
    }
    federate.setSaveStatuses(bos.toByteArray());
  }

  /**
   * Builds the restore counterpart of sendSaveStatuses with the same layout.
   */
  void sendRestoreStatuses(Federate federate)
    throws IOException,
	   RTIinternalError
  {
    Federation federation = federate.federation;

    // Layout: the federate count, then for each federate its id and encoded restore status.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream( bos );
    dos.writeInt(federation.getFederateCount());
    Iterator it = federation.federateIterator();
    while (it.hasNext()) {
      Federate f = (Federate) it.next();
      dos.writeInt(f.getId().intValue());
      // The status goes through RestoreStatusHelper to an int before being encoded.
      dos.write(Encodings.encodeInt(RestoreStatusHelper.encode(f.getRestoreStatus())));
    }
    // The federate gets the full byte array in one call.
    federate.setRestoreStatuses(bos.toByteArray());
  }

}
