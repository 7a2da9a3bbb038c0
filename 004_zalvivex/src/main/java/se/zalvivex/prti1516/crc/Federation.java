/*
 * Holds the state of one federation execution: joined federates, object instances indexed by
 * handle and by name, synchronization points, scheduled deletes, and the save and restore flags
 * and counters that callers step through. A daemon MessageTracker thread drives time management.
 * Once every sent message id has been matched by a received one, it calls updateGalt, which
 * recomputes each time-constrained federate's GALT, pushes changed values to the federate and runs
 * due scheduled deletes. initialize checks that the loaded FDD holds the MOM classes, parameters
 * and dimensions. completeSave and commitRestore write and read the state as one fixed sequence of
 * serialized objects per save file. The monitoring model gets a FederationView and a cached FOM
 * tree, and is notified as federates, instances and sync points are added or removed.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.Dimension2;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.fdd.ParameterDefinition;
import se.zalvivex.prti1516.inspect.NameValue;
import se.zalvivex.prti1516.inspect.Query;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.model.DimensionEntry;
import se.zalvivex.prti1516.model.InteractionClassEntry;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ModelObjectInstance;
import se.zalvivex.prti1516.model.ModelSyncPoint;
import se.zalvivex.prti1516.model.ObjectClassEntry;
import se.zalvivex.prti1516.util.Settings;

/**
 * Acts as the Query root for one federation in the inspection tree, with three numbered children.
 * It is also Serializable, but save and restore write its fields one by one rather than the object
 * itself.
 */
class Federation implements Query, Serializable {

 // Instance fields
 private HashMap federates;         // Map federate handle -> Federate
 /**
  * Names reserved through addFederateName, which returns false for a name already present.
  * removeObjectInstance releases an instance's name here only when allowReusedNames is set.
  */
 private HashSet federateNames;      // Strings
 /**
  * objectInstances and instancesByName must stay in step. createObjectInstance and
  * removeObjectInstance update both, and commitRestore replaces both together.
  */
 private HashMap objectInstances;   // Map object handle -> ObjectClassTable
 private HashMap instancesByName;   // Map name -> ObjectClassTable
 /**
  * Deletes waiting for a logical time. performScheduledDeletes drops entries once the latest
  * granted time is past them, and cancelTimeAdvance drops one entry by id.
  */
 private HashSet scheduledDeletes; // Set of ScheduledDelete
 private HashMap syncPoints;        // Map label -> SyncPoint
 private String federationName;
 private String saveName;
 private String saveFolder;
 private String fddFile;
 private LogicalTimeFactory timeFactory;
 private LogicalTimeIntervalFactory intervalFactory;
 /**
  * sentUnreceived and receivedUnsent together track message ids in flight. messageSent and
  * messageReceived keep any id in at most one of the two sets, and GALT is recomputed only while
  * both are empty.
  */
 private HashSet sentUnreceived;       // Message ids sent but not yet received
 private HashSet receivedUnsent;       // Message ids received but not yet sent
 private String pendingSaveName = "";  // If a save is pending this contains the name of the save
 private LogicalTime logicalTime = null;
 /**
  * requestCount counts markSaveInstructing calls and updateCount counts incrementUpdateCount
  * calls. pendingRequests is recordFederateSaveDone calls minus decrementPendingRequests calls,
  * and eventCount counts recordFederateSaveComplete calls. setSaveRequest zeroes all four.
  */
 private int requestCount = 0;
 private int updateCount = 0;
 private int pendingRequests = 0;
 private int eventCount = 0;
 /**
  * Backs isSaving and setSaving; it says whether a save is active, not whether the federation
  * runs.
  */
 private boolean active;
 private boolean paused;
 /**
  * When set, checkSaveStart asks every federate to save. setSaveRequest turns it on and pausing
  * turns it off.
  */
 private boolean autoGrant;
 private long saveTimestamp;
 private SaveFailureReason saveFailureReason;
 private boolean restoring;
 private long restoreTimestamp;
 private boolean restoreDone;
 private RestoreFailureReason restoreFailureReason;
 /**
  * Read through getRestoredCount, raised by recordFederateRestoreDone and zeroed by
  * prepareRestore.
  */
 private int retryCount = 0;
 /**
  * Null until getRestoreBlocker reads a save file; from then on it holds that file's
  * handle-to-Federate map.
  */
 private HashMap savedFederateTypes; // Saved federates read back on restore
 private boolean saveSuccessful = true;
 private boolean joinInProgress;      // Set while a join waits for the joiner's message 135
 private Federate coordinator;        // The federate whose join holds the lock

 private static final int INITIAL_SYNC_POINT_ID = 100;
 private int nextSyncPointId = INITIAL_SYNC_POINT_ID;
 /**
  * FederationView.getFederateName shows handle 1 as the RTI, so federate handles are handed out
  * from 2 upward.
  */
 private int nextFederateHandle = 2;

 private FddModel fomModel;

 // Static fields
 private static String fileSeparator = System.getProperty("file.separator");
 /**
  * Boolean.getBoolean is true only when the system property is set to the text true, ignoring
  * case. Otherwise an instance name stays reserved after the instance is deleted.
  */
 private static boolean allowReusedNames = Boolean.getBoolean("se.zalvivex.prti1516.AllowReusedNames");

 /**
  * Read-only adapter given to the monitoring model; its methods read this federation's fields on
  * each call.
  */
 private ModelFederation federationModel = new FederationView();
 /**
  * Set by any non-strict MOM check that finds something missing, so that initialize ends with one
  * summary warning.
  */
 private boolean oldMomWarning = false;
 /**
  * Built by the first buildFomTree call and reused afterwards.
  */
 private TreeModel fomTree;

 /**
  * Orders tree nodes by their label text, ignoring case, for sortChildren.
  */
 final private Comparator nodeComparator = new Comparator() {
  public int compare(Object o, Object o1) {
   return o.toString().compareToIgnoreCase(o1.toString());
  }
 };

 /**
  * Created with the federation, so each instance starts its own daemon thread at construction.
  * destroy stops it.
  */
 private MessageTracker messageTracker = new MessageTracker(this);
 /**
  * Counts completed GALT passes, that is, passes not skipped because of unmatched messages.
  */
 private int galtUpdateCount;

 /**
  * Child query listing one row per joined federate, keyed by its handle. It has no children of its
  * own, so withName and withLimit return null.
  */
 Query federatesNode = new Query() {
  public Query withName(String s) {
   return null;
  }

  public Query withLimit(int index) {
   return null;
  }

  public List getResults() {
   List federatesList = new ArrayList();
   Iterator iterator = federateIterator();
   while (iterator.hasNext()) {
    Federate federate = nextFederate(iterator);
    federatesList.add(new NameValue(federate.getHandle().toString(), "<federate>"));
   }
   return federatesList;
  }

  public String getSummary() {
   return "federates";
  }
 };

 Query syncPointsNode = new Query() {
  public Query withName(String s) {
   return null;
  }

  public Query withLimit(int index) {
   return null;
  }

  // Rows are numbered from 1 in the map's iteration order, which can change as labels are added or
  // removed. The numbers are positions, not ids.
  public List getResults() {
   List syncPointsList = new ArrayList();
   int i = 1;
   Iterator iterator = syncPointIterator();
   while (iterator.hasNext()) {
    SyncPoint syncPoint = nextSyncPoint(iterator);
    syncPointsList.add(new NameValue(Integer.toString(i), syncPoint.getLabel()));
    i++;
   }
   return syncPointsList;
  }

  public String getSummary() {
   return "syncpoints";
  }
 };

 Query instancesNode = new Query() {
  public Query withName(String s) {
   return null;
  }

  public Query withLimit(int index) {
   return null;
  }

  // One row per object instance, showing the instance name, numbered from 1 in the map's iteration
  // order.
  public List getResults() {
   List instancesList = new ArrayList();
   int i = 1;
   Iterator iterator = objectClassIterator();
   while (iterator.hasNext()) {
    ObjectClassTable instance = nextObjectClass(iterator);
    instancesList.add(new NameValue(Integer.toString(i), instance.getName()));
    i++;
   }
   return instancesList;
  }

  public String getSummary() {
   return "instances";
  }
 };

 /**
  * Time factories, file names and save state stay unset here. setTimeFactory and
  * setIntervalFactory must be called before any GALT or granted-time computation, because those
  * call getTimeFactory() and use intervalFactory.
  */
 Federation(String federationName) {
  this.federationName = federationName;
  fomModel = new FddModel();
  federates = new HashMap();
  federateNames = new HashSet();
  objectInstances = new HashMap();
  instancesByName = new HashMap();
  scheduledDeletes = new HashSet();
  syncPoints = new HashMap<>();
  savedFederateTypes = null;
  receivedUnsent = new HashSet();
  sentUnreceived = new HashSet();
  autoGrant = false;
  paused = false;
  restoring = false;
 }

 ModelFederation getModelFederation() {
  return federationModel;
 }

 private TreeModel buildFomTree() {
  // After the first call the cached model is returned, so the tree shows the FOM as it was at that
  // first call.
  if (fomTree != null) return fomTree;
  // The root has no label. Its four children group object classes, interaction classes, dimensions
  // and switch values.
  DefaultMutableTreeNode root = new DefaultMutableTreeNode();
  fomTree = new DefaultTreeModel(root);
  DefaultMutableTreeNode ocNode = new DefaultMutableTreeNode("Object Classes");
  root.add(ocNode);
  addObjectClasses(ocNode);
  DefaultMutableTreeNode icNode = new DefaultMutableTreeNode("Interaction Classes");
  root.add(icNode);
  addInteractionClasses(icNode);
  DefaultMutableTreeNode dNode = new DefaultMutableTreeNode("Dimensions");
  root.add(dNode);
  addDimensions(dNode);
  DefaultMutableTreeNode sNode = new DefaultMutableTreeNode("Switches");
  root.add(sNode);
  addSwitches(sNode);
  return fomTree;
 }

 private void addSwitches(DefaultMutableTreeNode sNode) {
  // One line per FDD switch, shown as Enabled or Disabled. They stay in this fixed order because
  // sortChildren is not called on this node.
  sNode.add(new DefaultMutableTreeNode("autoProvide = " + (fomModel.isAutoProvide() ? "Enabled" : "Disabled")));
  sNode.add(new DefaultMutableTreeNode("conveyRegionDesignatorSets = " + (fomModel.isConveyRegionDesignatorSets() ? "Enabled" : "Disabled")));
  sNode.add(new DefaultMutableTreeNode("attributeScopeAdvisory = " + (fomModel.isAttributeScopeAdvisory() ? "Enabled" : "Disabled")));
  sNode.add(new DefaultMutableTreeNode("attributeRelevanceAdvisory = " + (fomModel.isAttributeRelevanceAdvisory() ? "Enabled" : "Disabled")));
  sNode.add(new DefaultMutableTreeNode("objectClassRelevanceAdvisory = " + (fomModel.isObjectClassRelevanceAdvisory() ? "Enabled" : "Disabled")));
  sNode.add(new DefaultMutableTreeNode("interactionRelevanceAdvisory = " + (fomModel.isInteractionRelevanceAdvisory() ? "Enabled" : "Disabled")));
  sNode.add(new DefaultMutableTreeNode("serviceReporting = " + (fomModel.isServiceReporting() ? "Enabled" : "Disabled")));
 }

 private void addDimensions(DefaultMutableTreeNode dNode) {
  for (Iterator iterator = fomModel.iterateDimensions(); iterator.hasNext();) {
   Dimension2 dimension = (Dimension2) iterator.next();
   DimensionEntry entry = new DimensionEntry(dimension.getName(), dimension.getId().intValue());
   dNode.add(new DefaultMutableTreeNode(entry));
  }
  // Sorted after every dimension is added, so the order does not depend on the model's iteration
  // order.
  sortChildren(dNode);
 }

 private void addInteractionClasses(DefaultMutableTreeNode icNode) {
  // Maps each class to its node, so a class already reached as itself or as an ancestor is added
  // only once.
  HashMap nodes = new HashMap();
  InteractionClass[] classes = fomModel.getInteractionClasses();
  for (int i = 0; i < classes.length; i++) {
   addInteractionClassNode(nodes, classes[i], icNode);
  }
  // Runs after the whole hierarchy is built and recurses into subclasses, so every level comes out
  // sorted.
  sortChildren(icNode);
 }

 private void addObjectClasses(DefaultMutableTreeNode ocNode) {
  HashMap nodes = new HashMap();
  ObjectClass[] classes = fomModel.getObjectClasses();
  for (int i = 0; i < classes.length; i++) {
   addObjectClassNode(nodes, classes[i], ocNode);
  }
  sortChildren(ocNode);
 }

 // Adds the node for a class, creating the nodes of its ancestors first
 private DefaultMutableTreeNode addObjectClassNode(HashMap nodes, ObjectClass objectClass, DefaultMutableTreeNode rootNode) {
  // Memo lookup: returns the node made when this class was first seen, including when it was first
  // reached as an ancestor of another class.
  DefaultMutableTreeNode existing = (DefaultMutableTreeNode) nodes.get(objectClass);
  if (existing != null) return existing;
  ObjectClass parent = objectClass.getSuperClass();
  DefaultMutableTreeNode parentNode;
  if (parent == null) {
   parentNode = rootNode;
  } else {
   parentNode = (DefaultMutableTreeNode) nodes.get(parent);
   // Parent not placed yet: recursion builds its chain up to a root class first. For example, if
   // the array lists A.B.C before A.B, the call for C creates A.B (and A if needed), and the later
   // visit of A.B returns the existing node.
   if (parentNode == null) {
    parentNode = addObjectClassNode(nodes, parent, rootNode);
   }
  }
  ObjectClassEntry entry = new ObjectClassEntry(objectClass.getName(), objectClass.getClassId().intValue());
  DefaultMutableTreeNode node = new DefaultMutableTreeNode(entry);
  parentNode.add(node);
  nodes.put(objectClass, node);
  return node;
 }

 // Adds the node for a class, creating the nodes of its ancestors first
 private DefaultMutableTreeNode addInteractionClassNode(HashMap nodes, InteractionClass interactionClass, DefaultMutableTreeNode rootNode) {
  DefaultMutableTreeNode existing = (DefaultMutableTreeNode) nodes.get(interactionClass);
  // Same memo as for object classes: a class reached earlier as a parent is not added twice.
  if (existing != null) return existing;
  InteractionClass parent = interactionClass.getParent();
  DefaultMutableTreeNode parentNode;
  if (parent == null) {
   parentNode = rootNode;
  } else {
   // Missing parents are built first, so children attach under the right node whatever order
   // getInteractionClasses returns.
   parentNode = (DefaultMutableTreeNode) nodes.get(parent);
   if (parentNode == null) {
    parentNode = addInteractionClassNode(nodes, parent, rootNode);
   }
  }
  InteractionClassEntry entry = new InteractionClassEntry(interactionClass.getName(), interactionClass.getClassId().intValue());
  DefaultMutableTreeNode node = new DefaultMutableTreeNode(entry);
  parentNode.add(node);
  nodes.put(interactionClass, node);
  return node;
 }

 // Sorts the children of a node recursively, case-insensitively by label
 private void sortChildren(DefaultMutableTreeNode node) {
  int childCount = node.getChildCount();
  // Leaf node: nothing to sort.
  if (childCount == 0) return;
  DefaultMutableTreeNode[] children = new DefaultMutableTreeNode[childCount];
  int i = 0;
  Enumeration enumeration = node.children();
  while (enumeration.hasMoreElements()) {
   DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
   // Each child's subtree is sorted before the child's own position is settled, so the whole tree
   // ends up ordered.
   sortChildren(child);
   children[i++] = child;
  }
  Arrays.sort(children, nodeComparator);
  // DefaultMutableTreeNode has no in-place sort, so the children are detached and re-added in
  // comparator order. add sets each child's parent back to this node.
  node.removeAllChildren();
  for (int j = 0; j < children.length; j++) {
   node.add(children[j]);
  }
 }

 /**
  * Stops the tracker thread and clears the state. Four maps and both time factories become null,
  * so any later call that reads them throws NullPointerException; this must be the last call on
  * the federation.
  */
 void destroy() {
  messageTracker.shutdown();
  fomModel.reset();
  federates.clear();
  federateNames.clear();
  objectInstances.clear();
  objectInstances = null;
  instancesByName.clear();
  instancesByName = null;
  scheduledDeletes.clear();
  scheduledDeletes = null;
  syncPoints.clear();
  syncPoints = null;
  timeFactory = null;
  intervalFactory = null;
 }

 String getFederationName() {
  return federationName;
 }

 HashMap getObjectInstances() {
  return objectInstances;
 }

 private HashSet getScheduledDeletes() {
  return scheduledDeletes;
 }

 HashMap getSyncPoints() {
  return syncPoints;
 }

 FddModel getModel() {
  return fomModel;
 }

 /**
  * Opens a save round. It records the label and save time, zeroes the four save counters, marks
  * the save active with auto-grant on, clears the failure reason and resets the success flag. It
  * also stamps the start time read by getSaveStartTime.
  */
 void setSaveRequest(String name, LogicalTime time) {
  setPendingSaveName(name);
  setLogicalTime(time);
  resetUpdateCount();
  resetEventCount();
  resetRequestCount();
  resetPendingRequests();
  setSaving(true);
  setAutoGrant(true);
  setSaveFailure((SaveFailureReason) null);
  saveSuccessful = true;
  saveTimestamp = System.currentTimeMillis();
 }

 void setAutoGrant(boolean autoGrant) {
  this.autoGrant = autoGrant;
 }

 boolean isAutoGrant() {
  return autoGrant;
 }

 protected void setPaused(boolean pause) {
  // Pausing also turns auto-grant off. Resuming leaves auto-grant as it is.
  if (pause) {
   setAutoGrant(false);
  }
  paused = pause;
 }

 protected boolean isPaused() {
  return paused;
 }

 /**
  * Opens a restore round. restoreDone starts true, and clearing the failure reason makes
  * isRestoreSuccessful report true until setRestoreFailure records one. The start time is stamped
  * for getRestoreStartTime.
  */
 void prepareRestore() {
  resetRetryCount();
  setRestoreDone(true);
  setRestoring(true);
  setRestoreFailure((RestoreFailureReason) null);
  restoreTimestamp = System.currentTimeMillis();
 }

 void setRestoring(boolean restoring) {
  this.restoring = restoring;
 }

 boolean isRestoring() {
  return restoring;
 }

 /**
  * Takes the join lock if no other join is in progress; the joiner's message 135, its resign or
  * a failed join release it again.
  */
 synchronized boolean isAcceptingJoins() {
  // Test and set under the object's monitor, so of two joins arriving together only one gets true.
  if (joinInProgress) {
   return false;
  }
  joinInProgress = true;
  return true;
 }

 /**
  * Shares the monitor with isAcceptingJoins, so the next caller sees the cleared flag.
  */
 synchronized void releaseLock() {
  joinInProgress = false;
 }

 /**
  * Stored as given; releaseLock does not clear it.
  */
 void setCoordinator(Federate federate) {
  coordinator = federate;
 }

 Federate getCoordinator() {
  return coordinator;
 }

 void setSaveSuccessful(boolean successful) {
  saveSuccessful = successful;
 }

 boolean isSaveSuccessful() {
  return saveSuccessful;
 }

 /** Federates that have begun saving and not yet reported the result. */
 int getSavingCount() {
  // Scans each joined federate's save status on every call, so the count is current and not
  // cached.
  int count = 0;
  Iterator iterator = federateIterator();
  while (iterator.hasNext()) {
   if (nextFederate(iterator).getSaveStatus() == SaveStatus.FEDERATE_SAVING) {
    count++;
   }
  }
  return count;
 }

 /**
  * Zeroes only the completed count; the request and pending counters carry over into the next
  * round.
  */
 void resetSaveRound() {
  resetEventCount();
 }

 /**
  * Closes a save round by zeroing the request, pending and completed counters and clearing the
  * label. After this, getSaveLabel returns an empty string.
  */
 void endSaveRound() {
  resetRequestCount();
  resetPendingRequests();
  resetEventCount();
  setPendingSaveName("");
 }

 void startSaveTimer() {
  saveTimestamp = System.currentTimeMillis();
 }

 void notifySaveBegun() {
  // Only tells the monitoring model the federation changed; no state is recorded here.
  CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.FEDERATION_CHANGED, federationModel);
 }

 boolean isRestoreSuccessful() {
  return restoreFailureReason == null;
 }

 void finishOperation() {
  // Asks the tracker thread for a GALT recompute about 2 ms from now.
  requestGaltUpdate();
 }

 void clearPendingUpdates() {
  resetMessageTracking();
 }

 void setSuspended(boolean suspended) {
  // setSuspended(true) and setResumed(false) both pause, and pausing also clears auto-grant.
  setPaused(suspended);
 }

 void setResumed(boolean resumed) {
  setPaused(!resumed);
 }

 private void setPendingSaveName(String pendingSaveName) {
  this.pendingSaveName = pendingSaveName;
 }

 /**
  * The label from setSaveRequest, read by checkSaveStart; empty after endSaveRound or
  * completeSave.
  */
 String getSaveLabel() {
  return pendingSaveName;
 }

 private void setLogicalTime(LogicalTime logicalTime) {
  this.logicalTime = logicalTime;
 }

 /**
  * Time given to setSaveRequest; checkSaveStart itself passes a null time to the federates.
  */
 LogicalTime getSaveTime() {
  return logicalTime;
 }

 private void resetRequestCount() {
  requestCount = 0;
 }

 void markSaveInstructing() {
  requestCount++;
 }

 int getSaveRequestCount() {
  return requestCount;
 }

 void resetUpdateCount() {
  updateCount = 0;
 }

 void incrementUpdateCount() {
  updateCount++;
 }

 int getUpdateCount() {
  return updateCount;
 }

 void resetPendingRequests() {
  pendingRequests = 0;
 }

 /**
  * Adds one to the counter read by getPendingRequests; decrementPendingRequests takes one away.
  */
 void recordFederateSaveDone() {
  pendingRequests++;
 }

 void decrementPendingRequests() {
  pendingRequests--;
 }

 int getPendingRequests() {
  return pendingRequests;
 }

 void resetEventCount() {
  eventCount = 0;
 }

 /**
  * Adds one to the counter read by getSaveCompletedCount. setSaveRequest, resetSaveRound and
  * endSaveRound zero it.
  */
 void recordFederateSaveComplete() {
  eventCount++;
 }

 int getSaveCompletedCount() {
  return eventCount;
 }

 void setSaving(boolean active) {
  this.active = active;
 }

 boolean isSaving() {
  return active;
 }

 void resetRetryCount() {
  retryCount = 0;
 }

 /**
  * Adds one to the counter read by getRestoredCount.
  */
 void recordFederateRestoreDone() {
  retryCount++;
 }

 int getRestoredCount() {
  return retryCount;
 }

 /**
  * Null until getRestoreBlocker has read a save file.
  */
 HashMap getRestorableFederates() {
  return savedFederateTypes;
 }

 void setRestoreDone(boolean done) {
  restoreDone = done;
 }

 boolean isRestoreDone() {
  return restoreDone;
 }

 void setSaveFailure(SaveFailureReason saveFailureReason) {
  this.saveFailureReason = saveFailureReason;
 }

 SaveFailureReason getSaveFailure() {
  return saveFailureReason;
 }

 RestoreFailureReason getRestoreFailure() {
  return restoreFailureReason;
 }

 void setRestoreFailure(RestoreFailureReason restoreFailureReason) {
  this.restoreFailureReason = restoreFailureReason;
 }

 /**
  * Returns saveName; commitRestore replaces it with the saved value.
  */
 String getUrl() {
  return saveName;
 }

 void setUrl(String saveName) {
  this.saveName = saveName;
 }

 /**
  * Stores saveFolder, which getSaveFile uses as the folder level under the save path.
  */
 void setName(String saveFolder) {
  this.saveFolder = saveFolder;
 }

 String getName() {
  return saveFolder;
 }

 /**
  * FDD file name; FederationView and initialize's summary warning show it.
  */
 void setFileName(String fddFile) {
  this.fddFile = fddFile;
 }

 String getFileName() {
  return fddFile;
 }

 // Checks that a MOM object class and its attributes exist in the FDD
 private void checkObjectClass(String className, String[] attributeNames) throws ErrorReadingFDD {
  // With strict checking, a missing class or attribute throws ErrorReadingFDD. Otherwise each miss
  // prints a warning and sets oldMomWarning. A missing class returns at once, so its attributes
  // are neither checked nor reported.
  ObjectClass objectClass = findObjectClass(className);
  if (objectClass == null) {
   if (CrcCleaner.strictMomCheck) {
    throw new ErrorReadingFDD("Cannot find class " + className + " (909146003)");
   }
   System.out.println();
   System.out.println("Warning: A required object class (" + className + ") is missing.");
   System.out.println();
   oldMomWarning = true;
   return;
  }
  // Every attribute is checked, so in non-strict mode one class can print several warnings.
  for (int i = 0; i < attributeNames.length; i++) {
   String attributeName = attributeNames[i];
   if (objectClass.findAttributeByName(attributeName) == null) {
    if (CrcCleaner.strictMomCheck) {
     throw new ErrorReadingFDD("Cannot find attribute " + attributeName + " on class " + className + " (909146004)");
    }
    System.out.println();
    System.out.println("Warning: Cannot find required attribute " + attributeName + " on class " + className);
    System.out.println();
    oldMomWarning = true;
   }
  }
 }

 private void checkObjectClass(String className) throws ErrorReadingFDD {
  // The short overloads wrap their names in an array; an empty array checks only that the class
  // exists.
  checkObjectClass(className, new String[0]);
 }

 private void checkObjectClass(String className, String attribute) throws ErrorReadingFDD {
  checkObjectClass(className, new String[]{attribute});
 }

 private void checkObjectClass(String className, String attribute1, String attribute2) throws ErrorReadingFDD {
  checkObjectClass(className, new String[]{attribute1, attribute2});
 }

 // Checks that a MOM interaction class and its parameters exist in the FDD
 private void checkInteractionClass(String className, String[] parameterNames) throws ErrorReadingFDD {
  // Interaction classes are looked up by full dotted name, and missing parameters follow the same
  // strict or warning rule as attributes.
  InteractionClass interactionClass = fomModel.getInteractionClassByName(className);
  if (interactionClass == null) {
   if (CrcCleaner.strictMomCheck) {
    throw new ErrorReadingFDD("Cannot find interaction class " + className + " (909146003)");
   }
   System.out.println();
   System.out.println("Warning: Cannot find interaction class " + className);
   System.out.println();
   oldMomWarning = true;
   return;
  }
  for (int i = 0; i < parameterNames.length; i++) {
   String parameterName = parameterNames[i];
   if (interactionClass.findParameterByName(parameterName) == null) {
    if (CrcCleaner.strictMomCheck) {
     throw new ErrorReadingFDD("Cannot find parameter " + parameterName + " on interaction class " + className + " (909146004)");
    }
    System.out.println();
    System.out.println("Warning: Cannot find parameter " + parameterName + " on interaction class " + className);
    System.out.println();
    oldMomWarning = true;
   }
  }
 }

 private void checkInteractionClass(String className) throws ErrorReadingFDD {
  checkInteractionClass(className, new String[0]);
 }

 private void checkInteractionClass(String className, String p1) throws ErrorReadingFDD {
  checkInteractionClass(className, new String[]{p1});
 }

 private void checkInteractionClass(String className, String p1, String p2) throws ErrorReadingFDD {
  checkInteractionClass(className, new String[]{p1, p2});
 }

 private void checkInteractionClass(String className, String p1, String p2, String p3) throws ErrorReadingFDD {
  checkInteractionClass(className, new String[]{p1, p2, p3});
 }

 private void checkInteractionClass(String className, String p1, String p2, String p3, String p4) throws ErrorReadingFDD {
  checkInteractionClass(className, new String[]{p1, p2, p3, p4});
 }

 private void checkInteractionClass(String className, String p1, String p2, String p3, String p4, String p5) throws ErrorReadingFDD {
  checkInteractionClass(className, new String[]{p1, p2, p3, p4, p5});
 }

 private void checkInteractionClass(String className, String p1, String p2, String p3, String p4, String p5, String p6) throws ErrorReadingFDD {
  checkInteractionClass(className, new String[]{p1, p2, p3, p4, p5, p6});
 }

 // Verifies that the FDD contains the MOM classes required by the RTI
 void initialize() throws ErrorReadingFDD {
  // Checks run in order and, in strict mode, stop at the first miss. The finally block still
  // prints the old-MOM summary for any misses found before that.
  try {
   // The object root must carry HLAprivilegeToDeleteObject. The federate and federation manager
   // classes follow, with the attributes listed for each.
   checkObjectClass("HLAobjectRoot", "HLAprivilegeToDeleteObject");
   checkObjectClass("HLAobjectRoot.HLAmanager.HLAfederate",
     new String[]{"HLAfederateHandle", "HLAfederateType", "HLAfederateHost", "HLARTIversion", "HLAFDDID",
     "HLAtimeConstrained", "HLAtimeRegulating", "HLAasynchronousDelivery", "HLAfederateState",
     "HLAtimeManagerState", "HLAlogicalTime", "HLAlookahead", "HLAGALT", "HLALITS", "HLAROlength",
     "HLATSOlength", "HLAreflectionsReceived", "HLAupdatesSent", "HLAinteractionsReceived",
     "HLAinteractionsSent", "HLAobjectInstancesThatCanBeDeleted", "HLAobjectInstancesUpdated",
     "HLAobjectInstancesReflected", "HLAobjectInstancesDeleted", "HLAobjectInstancesRemoved",
     "HLAobjectInstancesRegistered", "HLAobjectInstancesDiscovered", "HLAtimeGrantedTime",
     "HLAtimeAdvancingTime", "HLAconveyRegionDesignatorSets"});
   checkObjectClass("HLAobjectRoot.HLAmanager.HLAfederation",
     new String[]{"HLAfederationName", "HLAfederatesInFederation", "HLARTIversion", "HLAFDDID",
     "HLAlastSaveName", "HLAlastSaveTime", "HLAnextSaveName", "HLAnextSaveTime", "HLAautoProvide"});
   checkInteractionClass("HLAinteractionRoot");
   checkInteractionClass("HLAinteractionRoot.HLAmanager.HLAfederate", "HLAfederate");
   // Each prefix ends with a dot, so concatenation yields the full dotted class name that
   // checkInteractionClass looks up.
   String adjustPrefix = "HLAinteractionRoot.HLAmanager.HLAfederate.HLAadjust.";
   checkInteractionClass(adjustPrefix + "HLAsetTiming", "HLAreportPeriod");
   checkInteractionClass(adjustPrefix + "HLAmodifyAttributeState", "HLAobjectInstance", "HLAattribute", "HLAattributeState");
   checkInteractionClass(adjustPrefix + "HLAsetServiceReporting", "HLAreportingState");
   checkInteractionClass(adjustPrefix + "HLAsetExceptionReporting", "HLAreportingState");
   checkInteractionClass(adjustPrefix + "HLAsetSwitches", "HLAconveyRegionDesignatorSets");
   String requestPrefix = "HLAinteractionRoot.HLAmanager.HLAfederate.HLArequest.";
   checkInteractionClass(requestPrefix + "HLArequestPublications");
   checkInteractionClass(requestPrefix + "HLArequestSubscriptions");
   checkInteractionClass(requestPrefix + "HLArequestObjectInstancesThatCanBeDeleted");
   checkInteractionClass(requestPrefix + "HLArequestObjectInstancesUpdated");
   checkInteractionClass(requestPrefix + "HLArequestObjectInstancesReflected");
   checkInteractionClass(requestPrefix + "HLArequestUpdatesSent");
   checkInteractionClass(requestPrefix + "HLArequestInteractionsSent");
   checkInteractionClass(requestPrefix + "HLArequestReflectionsReceived");
   checkInteractionClass(requestPrefix + "HLArequestInteractionsReceived");
   checkInteractionClass(requestPrefix + "HLArequestObjectInstanceInformation", "HLAobjectInstance");
   checkInteractionClass(requestPrefix + "HLArequestSynchronizationPoints");
   checkInteractionClass(requestPrefix + "HLArequestSynchronizationPointStatus");
   String servicePrefix = "HLAinteractionRoot.HLAmanager.HLAfederate.HLAservice.";
   checkInteractionClass(servicePrefix + "HLAresignFederationExecution", "HLAresignAction");
   checkInteractionClass(servicePrefix + "HLAsynchronizationPointAchieved", "HLAlabel");
   checkInteractionClass(servicePrefix + "HLAfederateSaveBegun");
   checkInteractionClass(servicePrefix + "HLAfederateSaveComplete", "HLAsuccessIndicator");
   checkInteractionClass(servicePrefix + "HLAfederateRestoreComplete", "HLAsuccessIndicator");
   checkInteractionClass(servicePrefix + "HLApublishObjectClassAttributes", "HLAobjectClass", "HLAattributeList");
   checkInteractionClass(servicePrefix + "HLAunpublishObjectClassAttributes", "HLAobjectClass", "HLAattributeList");
   checkInteractionClass(servicePrefix + "HLApublishInteractionClass", "HLAinteractionClass");
   checkInteractionClass(servicePrefix + "HLAunpublishInteractionClass", "HLAinteractionClass");
   checkInteractionClass(servicePrefix + "HLAsubscribeObjectClassAttributes", "HLAobjectClass", "HLAattributeList", "HLAactive");
   checkInteractionClass(servicePrefix + "HLAunsubscribeObjectClassAttributes", "HLAobjectClass", "HLAattributeList");
   checkInteractionClass(servicePrefix + "HLAsubscribeInteractionClass", "HLAinteractionClass", "HLAactive");
   checkInteractionClass(servicePrefix + "HLAunsubscribeInteractionClass", "HLAinteractionClass");
   checkInteractionClass(servicePrefix + "HLAdeleteObjectInstance", "HLAobjectInstance", "HLAtag", "HLAtimeStamp");
   checkInteractionClass(servicePrefix + "HLAlocalDeleteObjectInstance", "HLAobjectInstance");
   checkInteractionClass(servicePrefix + "HLAchangeAttributeTransportationType", "HLAobjectInstance", "HLAattributeList", "HLAtransportation");
   checkInteractionClass(servicePrefix + "HLAchangeInteractionTransportationType", "HLAinteractionClass", "HLAtransportation");
   checkInteractionClass(servicePrefix + "HLAunconditionalAttributeOwnershipDivestiture", "HLAobjectInstance", "HLAattributeList");
   checkInteractionClass(servicePrefix + "HLAenableTimeRegulation", "HLAlookahead");
   checkInteractionClass(servicePrefix + "HLAdisableTimeRegulation");
   checkInteractionClass(servicePrefix + "HLAenableTimeConstrained");
   checkInteractionClass(servicePrefix + "HLAdisableTimeConstrained");
   checkInteractionClass(servicePrefix + "HLAtimeAdvanceRequest", "HLAtimeStamp");
   checkInteractionClass(servicePrefix + "HLAtimeAdvanceRequestAvailable", "HLAtimeStamp");
   checkInteractionClass(servicePrefix + "HLAnextMessageRequest", "HLAtimeStamp");
   checkInteractionClass(servicePrefix + "HLAnextMessageRequestAvailable", "HLAtimeStamp");
   checkInteractionClass(servicePrefix + "HLAflushQueueRequest", "HLAtimeStamp");
   checkInteractionClass(servicePrefix + "HLAenableAsynchronousDelivery");
   checkInteractionClass(servicePrefix + "HLAdisableAsynchronousDelivery");
   checkInteractionClass(servicePrefix + "HLAmodifyLookahead", "HLAlookahead");
   checkInteractionClass(servicePrefix + "HLAchangeAttributeOrderType", "HLAobjectInstance", "HLAattributeList", "HLAsendOrder");
   checkInteractionClass(servicePrefix + "HLAchangeInteractionOrderType", "HLAinteractionClass", "HLAsendOrder");
   String reportPrefix = "HLAinteractionRoot.HLAmanager.HLAfederate.HLAreport.";
   checkInteractionClass(reportPrefix + "HLAreportObjectClassPublication", "HLAnumberOfClasses", "HLAobjectClass", "HLAattributeList");
   checkInteractionClass(reportPrefix + "HLAreportObjectClassSubscription", "HLAnumberOfClasses", "HLAobjectClass", "HLAactive", "HLAattributeList");
   checkInteractionClass(reportPrefix + "HLAreportInteractionPublication", "HLAinteractionClassList");
   checkInteractionClass(reportPrefix + "HLAreportInteractionSubscription", "HLAinteractionClassList");
   checkInteractionClass(reportPrefix + "HLAreportObjectInstancesThatCanBeDeleted", "HLAobjectInstanceCounts");
   checkInteractionClass(reportPrefix + "HLAreportObjectInstancesUpdated", "HLAobjectInstanceCounts");
   checkInteractionClass(reportPrefix + "HLAreportObjectInstancesReflected", "HLAobjectInstanceCounts");
   checkInteractionClass(reportPrefix + "HLAreportUpdatesSent", "HLAtransportation", "HLAupdateCounts");
   checkInteractionClass(reportPrefix + "HLAreportReflectionsReceived", "HLAtransportation", "HLAreflectCounts");
   checkInteractionClass(reportPrefix + "HLAreportInteractionsSent", "HLAtransportation", "HLAinteractionCounts");
   checkInteractionClass(reportPrefix + "HLAreportInteractionsReceived", "HLAtransportation", "HLAinteractionCounts");
   checkInteractionClass(reportPrefix + "HLAreportObjectInstanceInformation", "HLAobjectInstance", "HLAownedInstanceAttributeList", "HLAregisteredClass", "HLAknownClass");
   checkInteractionClass(reportPrefix + "HLAreportException", "HLAservice", "HLAexception");
   checkInteractionClass(reportPrefix + "HLAreportServiceInvocation", "HLAservice", "HLAsuccessIndicator", "HLAsuppliedArguments", "HLAreturnedArguments", "HLAexception", "HLAserialNumber");
   checkInteractionClass(reportPrefix + "HLAreportMOMexception", "HLAservice", "HLAexception", "HLAparameterError");
   checkInteractionClass(reportPrefix + "HLAreportSynchronizationPoints", "HLAsyncPoints");
   checkInteractionClass(reportPrefix + "HLAreportSynchronizationPointStatus", "HLAsyncPointName", "HLAsyncPointFederates");
   checkInteractionClass("HLAinteractionRoot.HLAmanager.HLAfederation.HLAadjust." + "HLAsetSwitches", "HLAautoProvide");
   // Dimensions are checked last. Unlike the class checks, a missing dimension throws whatever
   // strictMomCheck says.
   checkDimension("Federate", -1L, -1L);
   checkDimension("ServiceGroup", -1L, -1L);
  } finally {
   if (oldMomWarning) {
    System.out.println();
    System.out.println("Warning: The FDD file " + getFileName() + " has an old version of MOM.");
    System.out.println("Warning: Please consider upgrading your FDD file.");
    System.out.println();
   }
  }
 }

 private void checkDimension(String name, long lower, long upper) throws ErrorReadingFDD {
  if (fomModel.getDimensionByName(name) == null) {
   throw new ErrorReadingFDD("Cannot find dimension " + name + " (909146003)");
  }
 }

 Integer allocateFederateId() {
  // Handles rise by one per call, from 2 on a new federation or from the saved counter after
  // commitRestore.
  return new Integer(nextFederateHandle++);
 }

 /**
  * Shares the Federation monitor with removeFederate and FederationView.getFederates, so the
  * model's federate array is copied from a consistent map.
  */
 synchronized void putFederate(Integer handle, Federate federate) {
  federates.put(handle, federate);
  CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.FEDERATE_ADDED, federate.getModelFederate());
 }

 synchronized boolean removeFederate(Federate federate) {
  if (federate == null) {
   throw new RuntimeException("null federate");
  }
  if (federates == null) {
   throw new RuntimeException("null _federates");
  }
  // Returns whether the handle was mapped; the model is told of the removal either way.
  boolean removed = federates.remove(federate.getHandle()) != null;
  ModelFederate modelFederate = federate.getModelFederate();
  CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.FEDERATE_REMOVED, modelFederate);
  return removed;
 }

 Federate findFederate(Integer handle) {
  return (Federate) federates.get(handle);
 }

 /**
  * Throws FederateNotExecutionMember for an unknown handle; findFederate returns null instead.
  */
 Federate getFederate(Integer handle) throws FederateNotExecutionMember {
  Federate federate = findFederate(handle);
  if (federate == null) {
   throw new FederateNotExecutionMember("Federate Not Execution Member (909028001)");
  }
  return federate;
 }

 Iterator federateIterator() {
  // Iterates the live map values, so putFederate or removeFederate must not run during the
  // iteration, or the iterator throws ConcurrentModificationException.
  return federates.values().iterator();
 }

 Federate nextFederate(Iterator iterator) {
  return (Federate) iterator.next();
 }

 int getFederateCount() {
  return federates.size();
 }

 /**
  * Returns false for a name already reserved, which lets the caller reject a duplicate.
  */
 boolean addFederateName(String name) {
  return federateNames.add(name);
 }

 void createObjectInstance(Integer ownerHandle, Integer classHandle, Integer instanceHandle, String name, boolean localDeletion) throws RTIinternalError {
  if (!name.equals("") && getObjectInstanceByName(name) != null) {}
  ObjectClass objectClass;
  // ObjectClassNotDefined from the FOM lookup is rethrown as RTIinternalError before either map is
  // touched, so an unknown class handle leaves no trace.
  try {
   objectClass = getObjectClass(classHandle);
  } catch (ObjectClassNotDefined defined) {
   throw new RTIinternalError("addObjectInstance (909028003)");
  }
  // The new instance is indexed by handle and by name, then the model is notified.
  ObjectClassTable instance = new ObjectClassTable(ownerHandle, objectClass, instanceHandle, name, localDeletion);
  objectInstances.put(instanceHandle, instance);
  instancesByName.put(name, instance);
  CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.INSTANCE_ADDED, instance.getModelObjectInstance());
 }

 void removeObjectInstance(ObjectClassTable instance) {
  // Drops the instance from both maps. With allowReusedNames its name is also freed in
  // federateNames, so addFederateName accepts it again.
  objectInstances.remove(instance.getClassId());
  instancesByName.remove(instance.getName());
  if (allowReusedNames) {
   federateNames.remove(instance.getName());
  }
  CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.INSTANCE_REMOVED, instance.getModelObjectInstance());
 }

 ObjectClassTable getObjectInstanceByName(String name) {
  return (ObjectClassTable) instancesByName.get(name);
 }

 ObjectClassTable getObjectClassTable(Integer handle) {
  return (ObjectClassTable) objectInstances.get(handle);
 }

 /**
  * Throws ObjectInstanceNotKnown where getObjectClassTable returns null.
  */
 ObjectClassTable getKnownObjectInstance(Integer handle) throws ObjectInstanceNotKnown {
  ObjectClassTable instance = getObjectClassTable(handle);
  if (instance == null) {
   throw new ObjectInstanceNotKnown("Object Not Known (909028004)");
  }
  return instance;
 }

 ObjectClass findObjectClass(String name) {
  return fomModel.getObjectClassByName(name);
 }

 ObjectClass getObjectClass(Integer handle) throws ObjectClassNotDefined {
  return fomModel.getObjectClass(handle);
 }

 ObjectClassTable getKnownObjectInstanceByName(String name) throws ObjectInstanceNotKnown {
  ObjectClassTable instance = getObjectInstanceByName(name);
  if (instance == null) {
   throw new ObjectInstanceNotKnown("Object Not Known (909028005)");
  }
  return instance;
 }

 Iterator objectClassIterator() {
  return objectInstances.values().iterator();
 }

 ObjectClassTable nextObjectClass(Iterator iterator) {
  return (ObjectClassTable) iterator.next();
 }

 void deleteObjectsOf(Federate federate) {
  // Collects first and removes afterwards, because removeObjectInstance changes objectInstances
  // and removing during this iteration would throw ConcurrentModificationException.
  HashSet toRemove = new HashSet();
  Iterator iterator = objectClassIterator();
  while (iterator.hasNext()) {
   ObjectClassTable instance = nextObjectClass(iterator);
   if (instance.belongsTo(federate)) {
    toRemove.add(instance);
   }
  }
  dropOwnedObjectClasses(toRemove);
 }

 void dropOwnedObjectClasses(HashSet instances) {
  // Each instance is dropped from the maps, then every joined federate forgets its handle, so no
  // federate keeps it after deletion.
  for (ObjectClassTable instance : (HashSet<ObjectClassTable>) instances) {
   removeObjectInstance(instance);
   Iterator iterator = federateIterator();
   while (iterator.hasNext()) {
    nextFederate(iterator).forgetObjectInstance(instance.getClassId());
   }
  }
 }

 void requestTimeAdvance(int id, Integer handle, LogicalTime time) throws RTIinternalError {
  // With a time, a ScheduledDelete is queued under id for performScheduledDeletes; with a null
  // time the instance is removed at once. A handle with no instance throws RTIinternalError and
  // queues nothing.
  ObjectClassTable instance = getObjectClassTable(handle);
  if (instance != null) {
   if (time != null) {
    scheduledDeletes.add(new ScheduledDelete(id, handle, time));
   } else {
    removeObjectInstance(instance);
   }
   return;
  }
  throw new RTIinternalError("Schedule Delete ObjectClassTable failed (909028006)");
 }

 void cancelTimeAdvance(int id) {
  // Removes at most one entry: the first one with this id in the set's iteration order.
  Iterator iterator = scheduledDeletes.iterator();
  while (iterator.hasNext()) {
   if (((ScheduledDelete) iterator.next()).id == id) {
    iterator.remove();
    break;
   }
  }
 }

 // Performs the scheduled deletes whose time is before the given time
 void performScheduledDeletes(LogicalTime time) {
  Iterator iterator = scheduledDeletes.iterator();
  while (iterator.hasNext()) {
   ScheduledDelete scheduled = (ScheduledDelete) iterator.next();
   // Strictly earlier only: an entry at exactly the given time stays queued. For example, entries
   // at 5 and 8 with time 8 delete only the one at 5.
   if (scheduled.time.compareTo(time) < 0) {
    ObjectClassTable instance = getObjectClassTable(scheduled.objectHandle);
    // The instance may already be gone; the queue entry is dropped either way.
    if (instance != null) {
     removeObjectInstance(instance);
    }
    iterator.remove();
   }
  }
 }

 boolean addSyncPoint(String label, SyncPoint syncPoint) {
  // A duplicate label is refused with false and no notification, so the first sync point under a
  // label stays.
  if (findSyncPoint(label) != null) {
   return false;
  }
  syncPoints.put(label, syncPoint);
  CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.SYNCPOINT_ADDED, syncPoint.getModelSyncPoint());
  return true;
 }

 boolean removeSyncPoint(SyncPoint syncPoint) {
  // The model is told of the removal even when the label was not mapped.
  boolean removed = syncPoints.remove(syncPoint.getLabel()) != null;
  CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.SYNCPOINT_REMOVED, syncPoint.getModelSyncPoint());
  return removed;
 }

 SyncPoint findSyncPoint(String label) {
  return (SyncPoint) syncPoints.get(label);
 }

 Iterator syncPointIterator() {
  return syncPoints.values().iterator();
 }

 SyncPoint nextSyncPoint(Iterator iterator) {
  return (SyncPoint) iterator.next();
 }

 void removeCompletedSyncPoints() {
  // Uses the entry iterator's remove, so achieved points can be dropped during the walk.
  Iterator iterator = syncPoints.entrySet().iterator();
  while (iterator.hasNext()) {
   SyncPoint syncPoint = (SyncPoint) ((Map.Entry) iterator.next()).getValue();
   if (syncPoint.isAchieved()) {
    iterator.remove();
    CrcCleaner.getInstance().getModel().notifyUpdate(ModelCRC.SYNCPOINT_REMOVED, syncPoint.getModelSyncPoint());
   }
  }
 }

 /**
  * Synchronized so concurrent callers get distinct ids from nextSyncPointId.
  */
 synchronized Integer allocateSyncPointId() {
  return new Integer(nextSyncPointId++);
 }

 void setTimeFactory(LogicalTimeFactory factory) {
  timeFactory = factory;
 }

 LogicalTimeFactory getTimeFactory() {
  return timeFactory;
 }

 void setIntervalFactory(LogicalTimeIntervalFactory factory) {
  intervalFactory = factory;
 }

 LogicalTimeIntervalFactory getTimeIntervalFactory() {
  return intervalFactory;
 }

 synchronized void requestGaltUpdate() {
  // Coalesces requests. scheduleWakeup only moves the next wake-up earlier, so a burst of calls
  // within 2 ms leads to one recompute.
  messageTracker.scheduleWakeup(2L);
 }

 // Recomputes the GALT of every time constrained federate and sends changed values
 synchronized void updateGalt() {
  // GALT is recomputed only when every sent id has been received and every received id sent.
  // Otherwise it returns, and the tracker polls again.
  if (hasUnmatchedMessages()) return;
  galtUpdateCount++;
  Iterator iterator = federateIterator();
  while (iterator.hasNext()) {
   Federate federate = nextFederate(iterator);
   if (federate.isTimeConstrained()) {
    LogicalTime galt = computeGalt(federate);
    // Only changed values are stored and sent to the federate's _lrc. A drop below a non-final old
    // GALT is reported with a stack trace but still applied.
    if (!galt.equals(federate.getGalt())) {
     if (!federate.getGalt().isFinal() && galt.compareTo(federate.getGalt()) < 0) {
      Exception error = new RTIinternalError("GALT moving backwards (909045001)");
      error.fillInStackTrace();
      error.printStackTrace();
     }
     federate.setGalt(galt);
     try {
      // A send failure is only logged; the new GALT stays stored locally and is not resent unless
      // it changes again.
      federate._lrc.updateGalt(galt);
     } catch (RTIinternalError e) {
      Log.logText("Comm error in sendNewGALT");
     }
    }
   }
  }
  // Scheduled deletes run after the GALT pass, up to the latest granted time across all federates.
  performScheduledDeletes(getLatestGrantedTime());
 }

 LogicalTime computeGalt(Federate federate) {
  // Starts from the final time, the upper bound, and lowers it to the smallest logical time of any
  // other regulating federate. If none is regulating, the result stays final unless the clamp
  // below lifts it.
  LogicalTime galt = getTimeFactory().makeFinal();
  boolean otherAdvancing = false;
  Iterator iterator = federateIterator();
  while (iterator.hasNext()) {
   Federate other = nextFederate(iterator);
   if (federate != other && other.isTimeRegulating()) {
    if (other.getLogicalTime().compareTo(galt) < 0) {
     galt = other.getLogicalTime();
    }
    if (other.isAdvancingTime()) {
     otherAdvancing = true;
    }
   }
  }
  // Refines GALT only when another regulating federate is advancing and this federate is
  // regulating and behind the minimum. Each advancing other gives a candidate from this federate's
  // own time. For example, others at 10 and 12 with this federate at 5, and an advancing other
  // with lookahead 2, give candidate 7, so GALT becomes 7.
  if (otherAdvancing && federate.isTimeRegulating() && federate.getLogicalTime().compareTo(galt) < 0) {
   try {
    Iterator iterator1 = federateIterator();
    while (iterator1.hasNext()) {
     Federate other = nextFederate(iterator1);
     if (federate != other && other.isTimeRegulating() && other.isAdvancingTime()) {
      LogicalTime candidate;
      // With zero lookahead the candidate is this federate's time plus epsilon, or the time itself
      // when the other is in an advance-available request.
      if (other.getLookahead().isZero()) {
       if (!other.isAdvanceAvailable()) {
        candidate = federate.getLogicalTime().add(intervalFactory.makeEpsilon());
       } else {
        candidate = federate.getLogicalTime();
       }
      } else {
       candidate = federate.getLogicalTime().add(other.getLookahead());
      }
      if (candidate.compareTo(galt) < 0) {
       galt = candidate;
      }
     }
    }
   } catch (IllegalTimeArithmetic arithmetic) {
    // An arithmetic failure is printed and the smallest value found so far is kept.
    arithmetic.printStackTrace();
   }
  }
  // Clamps so the result does not fall below the federate's current non-final GALT; a final
  // current GALT is not used as a floor.
  if (!federate.getGalt().isFinal() && galt.compareTo(federate.getGalt()) < 0) {
   galt = federate.getGalt();
  }
  return galt;
 }

 synchronized LogicalTime getLatestGrantedTime() {
  // Largest non-final granted time over all federates, or the initial time when none is later.
  // Final values are skipped.
  LogicalTime latest = getTimeFactory().makeInitial();
  Iterator iterator = federateIterator();
  while (iterator.hasNext()) {
   LogicalTime time = nextFederate(iterator).getGrantedTime();
   if (!time.isFinal() && time.compareTo(latest) > 0) {
    latest = time;
   }
  }
  return latest;
 }

 synchronized LogicalTime getLatestGalt() {
  // Same scan as getLatestGrantedTime, applied to each federate's GALT.
  LogicalTime latest = getTimeFactory().makeInitial();
  Iterator iterator = federateIterator();
  while (iterator.hasNext()) {
   LogicalTime time = nextFederate(iterator).getGalt();
   if (!time.isFinal() && time.compareTo(latest) > 0) {
    latest = time;
   }
  }
  return latest;
 }

 void checkSaveStart() throws RTIinternalError {
  // Sends requestSave with the pending label and no time to every federate. This happens only with
  // auto-grant on and while no federate reports isSaving, so a round already under way is not
  // started again.
  if (isAutoGrant()) {
   int initiated = 0;
   Iterator iterator = federateIterator();
   while (iterator.hasNext()) {
    if (nextFederate(iterator).isSaving()) {
     initiated++;
    }
   }
   if (initiated == 0) {
    Iterator iterator1 = federateIterator();
    while (iterator1.hasNext()) {
     nextFederate(iterator1).requestSave(getSaveLabel(), (LogicalTime) null);
    }
   }
  }
 }

 // Compares the federate types of the saved federates with those of the joined federates
 private boolean matchesFederateTypes(HashMap savedFederates) {
  // The totals must match first. That also sizes the per-type arrays, since there cannot be more
  // types than federates.
  int federateCount = federates.size();
  int savedCount = savedFederates.size();
  if (federateCount != savedCount) {
   return false;
  }
  String[] savedTypes = new String[savedCount];
  int[] savedTypeCounts = new int[savedCount];
  int[] savedReadyCounts = new int[savedCount];
  int savedTypeTotal = 0;
  // Groups saved federates by type in first-seen order, counting each type and how many of its
  // federates are active.
  for (Federate federate : (Collection<Federate>) savedFederates.values()) {
   String type = federate.getType();
   int index = 0;
   boolean searching = true;
   while (index < savedTypeTotal && searching) {
    if (savedTypes[index].equals(type)) {
     searching = false;
     savedTypeCounts[index]++;
     if (federate.isActive()) {
      savedReadyCounts[index]++;
     }
     // On a match, searching is false, so continue re-tests the loop condition and exits with
     // index below savedTypeTotal, and no new slot is added.
     continue;
    }
    index++;
   }
   // index reached the end: first federate of this type, so it gets a new slot.
   if (index == savedTypeTotal) {
    savedTypes[savedTypeTotal] = type;
    savedTypeCounts[savedTypeTotal] = 1;
    if (federate.isActive()) {
     savedReadyCounts[savedTypeTotal] = 1;
    }
    savedTypeTotal++;
   }
  }
  String[] types = new String[federateCount];
  int[] typeCounts = new int[federateCount];
  int[] readyCounts = new int[federateCount];
  int typeTotal = 0;
  // Same grouping for the joined federates.
  Iterator iterator = federateIterator();
  while (iterator.hasNext()) {
   Federate federate = nextFederate(iterator);
   String type = federate.getType();
   int index = 0;
   boolean searching = true;
   while (index < typeTotal && searching) {
    if (types[index].equals(type)) {
     searching = false;
     typeCounts[index]++;
     if (federate.isActive()) {
      readyCounts[index]++;
     }
     continue;
    }
    index++;
   }
   if (index == typeTotal) {
    types[typeTotal] = type;
    typeCounts[typeTotal] = 1;
    if (federate.isActive()) {
     readyCounts[typeTotal] = 1;
    }
    typeTotal++;
   }
  }
  // Only types that appear in both lists are compared; a shared type fails when its federate count
  // or active count differs. For example, saved A:2 (1 active), B:1 against joined A:2 (2 active),
  // B:1 fails on A.
  boolean matches = true;
  for (int i = 0; i < savedTypeTotal; i++) {
   for (int j = 0; j < typeTotal; j++) {
    if (savedTypes[i].equals(types[j]) && (savedTypeCounts[i] != typeCounts[j] || savedReadyCounts[i] != readyCounts[j])) {
     matches = false;
     break;
    }
   }
   if (!matches) {
    return matches;
   }
  }
  return matches;
 }

 File getSaveFile(String name) {
  // Builds save-path/saveFolder/federationName/name/CRC.out, where save-path is the CRC.save-path
  // setting or else the working directory. For example, save path saves, folder f, federation Fed
  // and save s1 give saves/f/Fed/s1/CRC.out. The folders are created before returning, including
  // for reads.
  String userDir = System.getProperty("user.dir");
  String savePath = Settings.getProperty("CRC.save-path", userDir);
  String baseFolder = savePath + fileSeparator + getName();
  String federationFolder = baseFolder + fileSeparator + federationName;
  String folder = federationFolder + fileSeparator + name;
  // Each level must resolve inside the one above it. A federation or save name such as ../x that
  // climbs out is rejected with IllegalArgumentException before any folder is made.
  requireInside(baseFolder, federationFolder);
  requireInside(federationFolder, folder);
  new File(folder).mkdirs();
  String fileName = folder + fileSeparator + "CRC.out";
  return new File(fileName);
 }

 private static void requireInside(String base, String path) {
  // Canonical paths resolve .. segments and symbolic links. Path.startsWith compares whole name
  // elements, so base/ab does not count as inside base/a.
  try {
   File baseFile = new File(base).getCanonicalFile();
   File pathFile = new File(path).getCanonicalFile();
   if (!pathFile.toPath().startsWith(baseFile.toPath())) {
    throw new IllegalArgumentException("Invalid save path: " + path);
   }
  } catch (IOException e) {
   throw new IllegalArgumentException("Invalid save path: " + path, e);
  }
 }

 // Returns an error message, or null if the saved federation can be restored
 String getRestoreBlocker(String name) {
  File file = getSaveFile(name);
  try (FileInputStream in = new FileInputStream(file); ObjectInputStream stream = new ObjectInputStream(in)) {
   // The first object is a header string naming the save, so a file written for another save name
   // is refused.
   if (!((String) stream.readObject()).equals(name + "_CRC_information")) {
    stream.close();
    return "File contents is not a saved federation in file:" + file;
   }
   // The saved federate map is kept for getRestorableFederates even when the type check then
   // fails.
   savedFederateTypes = (HashMap) stream.readObject();
   if (!matchesFederateTypes(savedFederateTypes)) {
    stream.close();
    return "Joined federate types and saved federate types does not corresponds to each other in file:" + file;
   }
   stream.close();
  } catch (FileNotFoundException e) {
   return "Restore file not found:" + file;
  } catch (Exception e) {
   e.printStackTrace();
   return "Restore file could not be read:" + file;
  }
  return null;
 }

 boolean commitRestore(String name) {
  File file = getSaveFile(name);
  // Reads objects in exactly the order completeSave writes them, so a change to one must be
  // mirrored in the other. Fields are replaced only after every object has been read, so a read
  // failure returns false and leaves the current state as it was.
  try (FileInputStream in = new FileInputStream(file); ObjectInputStream stream = new ObjectInputStream(in)) {
   // The header is skipped here; getRestoreBlocker is where it gets compared.
   stream.readObject();
   HashMap savedFederates = (HashMap) stream.readObject();
   // The type check runs again against the federates joined now.
   if (!matchesFederateTypes(savedFederates)) {
    stream.close();
    return false;
   }
   String savedFederationName = (String) stream.readObject();
   String savedSaveName = (String) stream.readObject();
   String savedSaveFolder = (String) stream.readObject();
   String savedFddFile = (String) stream.readObject();
   HashSet savedFederateNames = (HashSet) stream.readObject();
   HashMap savedObjectInstances = (HashMap) stream.readObject();
   HashMap savedInstancesByName = (HashMap) stream.readObject();
   HashMap savedSyncPoints = (HashMap) stream.readObject();
   int savedNextFederateHandle = stream.readInt();
   int savedNextSyncPointId = stream.readInt();
   FddModel savedFomModel = (FddModel) stream.readObject();
   HashSet savedReceivedUnsent = (HashSet) stream.readObject();
   HashSet savedSentUnreceived = (HashSet) stream.readObject();
   stream.close();
   federates = savedFederates;
   federationName = savedFederationName;
   saveName = savedSaveName;
   saveFolder = savedSaveFolder;
   fddFile = savedFddFile;
   federateNames = savedFederateNames;
   objectInstances = savedObjectInstances;
   instancesByName = savedInstancesByName;
   syncPoints = savedSyncPoints;
   nextFederateHandle = savedNextFederateHandle;
   nextSyncPointId = savedNextSyncPointId;
   fomModel = savedFomModel;
   receivedUnsent = savedReceivedUnsent;
   sentUnreceived = savedSentUnreceived;
  } catch (Exception e) {
   e.printStackTrace();
   return false;
  }
  return true;
 }

 boolean isRestorePossible(String name) {
  File file = getSaveFile(name);
  // Same header skip and type check as commitRestore, without reading the rest. Any read failure
  // counts as not possible.
  try (FileInputStream in = new FileInputStream(file); ObjectInputStream stream = new ObjectInputStream(in)) {
   stream.readObject();
   if (matchesFederateTypes((HashMap) stream.readObject())) {
    stream.close();
    return true;
   }
   stream.close();
   return false;
  } catch (Exception e) {
   e.printStackTrace();
   return false;
  }
 }

 void completeSave() {
  File file = getSaveFile(pendingSaveName);
  // Writes under the pending save label, in the order commitRestore reads back. On any failure the
  // save is marked unsuccessful; the pending label is cleared either way.
  try (FileOutputStream out = new FileOutputStream(file); ObjectOutputStream stream = new ObjectOutputStream(out)) {
   stream.writeObject(pendingSaveName + "_CRC_information");
   stream.writeObject(federates);
   stream.writeObject(federationName);
   stream.writeObject(saveName);
   stream.writeObject(saveFolder);
   stream.writeObject(fddFile);
   stream.writeObject(federateNames);
   stream.writeObject(objectInstances);
   stream.writeObject(instancesByName);
   stream.writeObject(syncPoints);
   stream.writeInt(nextFederateHandle);
   stream.writeInt(nextSyncPointId);
   stream.writeObject(fomModel);
   stream.writeObject(receivedUnsent);
   stream.writeObject(sentUnreceived);
   stream.close();
  } catch (Exception e) {
   pendingSaveName = "";
   saveSuccessful = false;
   e.printStackTrace();
  }
  setPendingSaveName("");
 }

 synchronized void messageSent(long id) {
  // Pairs ids across the two sets: an id already received is matched and removed, otherwise it
  // waits as sent. For example, received 7 and then sent 7 leaves both sets empty.
  Long key = new Long(id);
  if (!receivedUnsent.remove(key)) {
   sentUnreceived.add(key);
  }
 }

 synchronized void messageReceived(long id) {
  // Mirror of messageSent: an id already sent is matched and removed, otherwise it waits as
  // received.
  Long key = new Long(id);
  if (!sentUnreceived.remove(key)) {
   receivedUnsent.add(key);
  }
 }

 synchronized boolean hasUnmatchedMessages() {
  return !receivedUnsent.isEmpty() || !sentUnreceived.isEmpty();
 }

 synchronized void resetMessageTracking() {
  // Drops all pending ids so updateGalt can run again, and asks for a recompute right away.
  receivedUnsent.clear();
  sentUnreceived.clear();
  requestGaltUpdate();
 }

 void dump(String indent) {
  // Prints to standard output; predefined MOM classes are left out of the class list.
  System.out.println(indent + "Federation: " + federationName);
  System.out.println(indent + "Messages sent but not received: " + sentUnreceived);
  System.out.println(indent + "Messages received but not sent: " + receivedUnsent);
  System.out.println(indent + "Federation classes");
  ObjectClass[] objectClasses = fomModel.getObjectClasses();
  for (int i = 0; i < objectClasses.length; i++) {
   if (!objectClasses[i].isPredefinedMOMclass()) {
    objectClasses[i].dump(indent + "  ", System.out);
   }
  }
  System.out.println(indent + "Federation objects");
  Iterator iterator1 = objectClassIterator();
  while (iterator1.hasNext()) {
   nextObjectClass(iterator1).dump(indent + "  ");
  }
  System.out.println(indent + "Federates");
  Iterator iterator2 = federateIterator();
  while (iterator2.hasNext()) {
   nextFederate(iterator2).dump(indent + "  ");
  }
  System.out.println(indent + "Syncpoints");
  Iterator iterator3 = syncPointIterator();
  while (iterator3.hasNext()) {
   nextSyncPoint(iterator3).dump(indent + "  ");
  }
 }

 public Query withName(String s) {
  // Numbered children: 1 is federates, 2 instances and 3 sync points; any other text gives null.
  if (s.equalsIgnoreCase("1")) return federatesNode;
  if (s.equalsIgnoreCase("2")) return instancesNode;
  if (s.equalsIgnoreCase("3")) return syncPointsNode;
  return null;
 }

 public Query withLimit(int index) {
  // Zero-based index: 0 maps to child 1, and so on.
  return withName(Integer.toString(index + 1));
 }

 public List getResults() {
  List children = new ArrayList();
  // The name row has an empty key, so withName cannot select it.
  children.add(new NameValue("", "name = " + federationName));
  children.add(new NameValue("1", "<federates>"));
  children.add(new NameValue("2", "<instances>"));
  children.add(new NameValue("3", "<syncpoints>"));
  return children;
 }

 public String getSummary() {
  return getFederationName();
 }

 public long getSaveStartTime() {
  return saveTimestamp;
 }

 public long getRestoreStartTime() {
  return restoreTimestamp;
 }

 // Background thread that triggers GALT updates once sent and received messages match
 private static class MessageTracker extends Thread {
  /**
   * Time in ms at which run should wake next; Long.MAX_VALUE means no request has come yet.
   */
  private long nextWakeup;
  /**
   * Guards nextWakeup and stopped between run and the callers of scheduleWakeup and shutdown.
   */
  private Object lock;
  private boolean stopped;
  /**
   * Milliseconds since the last GALT update before stuck message tracking is reset.
   */
  private long restartTimeout;
  private final Federation federation;

  MessageTracker(Federation federation) {
   this.federation = federation;
   nextWakeup = Long.MAX_VALUE;
   lock = new Object();
   stopped = false;
   restartTimeout = 5000L;
   // A daemon thread, so it does not keep the JVM alive; it is started from the constructor.
   setDaemon(true);
   start();
  }

  void scheduleWakeup(long delay) {
   // Only moves the wake-up earlier and wakes the thread when it does; a later request leaves the
   // sooner one in place.
   synchronized (lock) {
    long wakeup = System.currentTimeMillis() + delay;
    if (wakeup < nextWakeup) {
     nextWakeup = wakeup;
     lock.notifyAll();
    }
   }
  }

  void shutdown() {
   // Wakes the thread so that run sees stopped and returns.
   synchronized (lock) {
    stopped = true;
    lock.notifyAll();
   }
  }

  public synchronized void run() {
   int busyCount = 0;
   long lastUpdate = 0L;
   while (true) {
    try {
     while (true) {
      boolean due;
      synchronized (lock) {
       // Waits until the requested time; a notify from scheduleWakeup or shutdown ends the wait
       // early.
       long delay = nextWakeup - System.currentTimeMillis();
       if (delay > 0L) {
        try {
         lock.wait(delay);
        } catch (InterruptedException e) {
         e.printStackTrace();
        }
       }
       due = true;
       // After each wake-up the next one is set a second ahead, so the thread polls at least once
       // a second even without requests.
       nextWakeup = System.currentTimeMillis() + 1000L;
      }
      if (stopped) {
       return;
      }
      if (due) {
       if (federation.hasUnmatchedMessages()) {
        // busyCount counts consecutive polls that found unmatched messages. Once more than 50 have
        // passed and more than restartTimeout ms have gone since the last GALT update, the
        // tracking sets are cleared. At one poll a second this takes about 52 seconds.
        if (busyCount++ > 50 && System.currentTimeMillis() - lastUpdate > restartTimeout) {
         System.out.println("Probable error in message tracking. Restarting.");
         federation.resetMessageTracking();
        }
        // GALT waits while messages are unmatched; the loop polls again.
        continue;
       }
       // A completed update resets the busy count and the restart timer.
       federation.updateGalt();
       busyCount = 0;
       lastUpdate = System.currentTimeMillis();
      }
     }
    } catch (Exception e) {
     // An exception is printed and the outer loop resumes polling. busyCount and lastUpdate are
     // declared outside it, so they keep their values.
     e.printStackTrace();
    }
   }
  }
 }

 /**
  * Holds one queued delete. It defines no equals or hashCode, so the set holds entries by
  * identity, and cancelTimeAdvance finds them by id.
  */
 static class ScheduledDelete {
  int id;
  Integer objectHandle;
  LogicalTime time;

  public ScheduledDelete(int id, Integer objectHandle, LogicalTime time) {
   this.id = id;
   this.objectHandle = objectHandle;
   this.time = time;
  }
 }

 /**
  * Answers the monitoring model by reading this federation's fields on each call, so results show
  * the state at the call.
  */
 private class FederationView implements ModelFederation {
  public String getName() {
   return Federation.this.federationName;
  }

  public String getFddFile() {
   return Federation.this.fddFile;
  }

  public ModelFederate[] getFederates() {
   ModelFederate[] result;
   // Locks the Federation, as putFederate and removeFederate do, so the array size and the copied
   // values agree.
   synchronized (Federation.this) {
    result = new ModelFederate[Federation.this.federates.size()];
    int i = 0;
    for (Federate federate : (Collection<Federate>) Federation.this.federates.values()) {
     result[i++] = federate.getModelFederate();
    }
   }
   return result;
  }

  public ModelSyncPoint[] getSyncPoints() {
   ModelSyncPoint[] result;
   // Copies the sync points while holding the map's own monitor.
   synchronized (Federation.this.syncPoints) {
    result = new ModelSyncPoint[Federation.this.syncPoints.size()];
    int i = 0;
    for (SyncPoint syncPoint : (Collection<SyncPoint>) Federation.this.syncPoints.values()) {
     result[i++] = syncPoint.getModelSyncPoint();
    }
   }
   return result;
  }

  public ModelObjectInstance[] getObjectInstances() {
   ModelObjectInstance[] result;
   synchronized (Federation.this.objectInstances) {
    result = new ModelObjectInstance[Federation.this.objectInstances.size()];
    int i = 0;
    for (ObjectClassTable instance : (Collection<ObjectClassTable>) Federation.this.objectInstances.values()) {
     result[i++] = instance.getModelObjectInstance();
    }
   }
   return result;
  }

  public void destroyFederationExecution() {
   // Exceptions from the manager are printed; the warning is logged only when destruction returns
   // normally.
   try {
    CrcCleaner.getInstance().federationManager.destroyFederationExecution(Federation.this.federationName);
    CrcCleaner.getEventLog().logWarning(getName(), "RTIexec", "Federation Execution manually destroyed by operator", "", "");
   } catch (FederatesCurrentlyJoined joined) {
    joined.printStackTrace();
   } catch (FederationExecutionDoesNotExist exist) {
    exist.printStackTrace();
   } catch (RTIinternalError e) {
    e.printStackTrace();
   }
  }

  public String getCrcAddress() {
   String address = CrcCleaner.getInstance().getCrcAddress();
   // Keeps the text before the first slash. The address must contain one, because indexOf returns
   // -1 otherwise and substring throws.
   return address.substring(0, address.indexOf('/'));
  }

  public String getCrcPort() {
   return Integer.toString(CrcCleaner.getInstance().getModel().getCrcPort());
  }

  public String getFederateName(int handle) {
   // Handle 1 gives <RTI>; handle 2 and up give type<handle>, so type Tank with handle 3 gives
   // Tank<3>. 0 and below give -. A handle of 2 or more must belong to a joined federate.
   if (handle == 1) {
    return "<RTI>";
   }
   if (handle > 1) {
    Federate federate = Federation.this.findFederate(new Integer(handle));
    return federate.getType() + "<" + handle + ">";
   }
   return "-";
  }

  public boolean isMulticastEnabled() {
   return CrcCleaner.getInstance().usesMulticast();
  }

  public String getMulticastAddress() {
   return CrcCleaner.getInstance().getModel().getMulticastAddress();
  }

  public int getMulticastPort() {
   return CrcCleaner.getInstance().getModel().getMulticastPort();
  }

  public TreeModel getFomTree() {
   return Federation.this.buildFomTree();
  }

  public String[][] getObjectInstanceAttributes(Integer id) {
   ObjectClassTable table = Federation.this.getObjectClassTable(id);
   List rows = new ArrayList();
   // One row per attribute: its class name and its owner through getFederateName, so owner ids of
   // 0 or below show as - and id 1 as <RTI>. The id must map to a known instance.
   Iterator iterator = table.attributeIterator();
   while (iterator.hasNext()) {
    AttributeOwnership attribute = table.nextAttribute(iterator);
    rows.add(new String[]{attribute.getAttributeClass().getName(), getFederateName(attribute.getOwnerId().intValue())});
   }
   return (String[][]) rows.toArray(new String[rows.size()][]);
  }

  public String[][] getObjectClassAttributes(String className) {
   // Rows of attribute name and id for every attribute the class's allAttributesIterator yields;
   // the class name must exist in the FOM.
   ObjectClass objectClass = Federation.this.fomModel.getObjectClassByName(className);
   List rows = new ArrayList();
   Iterator iterator = objectClass.allAttributesIterator();
   while (iterator.hasNext()) {
    AttributeClass attribute = (AttributeClass) iterator.next();
    rows.add(new String[]{attribute.getName(), attribute.getId().toString()});
   }
   return (String[][]) rows.toArray(new String[rows.size()][]);
  }

  public String[][] getInteractionClassParameters(String className) {
   // Rows of parameter name and id; the interaction class name must exist in the FOM.
   InteractionClass interactionClass = Federation.this.fomModel.getInteractionClassByName(className);
   List rows = new ArrayList();
   Iterator iterator = interactionClass.getParameters();
   while (iterator.hasNext()) {
    ParameterDefinition parameter = (ParameterDefinition) iterator.next();
    rows.add(new String[]{parameter.getName(), parameter.getId().toString()});
   }
   return (String[][]) rows.toArray(new String[rows.size()][]);
  }
 }
}
