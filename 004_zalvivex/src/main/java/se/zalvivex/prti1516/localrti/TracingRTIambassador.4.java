package se.zalvivex.prti1516.localrti;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyBeingAcquired;
import hla.rti1516.AttributeAlreadyBeingDivested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

import se.zalvivex.prti1516.util.StringUtil;

// Traces each service call, forwards it to the active delegate and reports any failure before rethrowing it.
class TracingRTIambassador implements RTIambassador  {

   /**
    * Must be set before any service call, because every method dereferences it without a check and
    * asks it for the bridge several times per call.
    */
   SynchronizedRtiAmbassador _context;

   /**
    * Forwards a value update request for one object instance, tracing the instance, the attribute
    * set and the tag.
    */
   @Override
   public void requestAttributeValueUpdate(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final byte[] theUserSuppliedTag) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      // The trace record and the formatted argument strings are only built when LrcUtils.isBusy
      // reports true for the bridge. Otherwise logwriter stays null and is still passed to every
      // LrcUtils call below, so an untraced call does no StringUtil.format work at all.
      if ( LrcUtils.isBusy(_context.getBridge())) {
         // Both requestAttributeValueUpdate overloads log under the same service name and the same
         // trace flag. In a trace they can only be told apart by the first formatted argument: an
         // object instance handle here, an object class handle in the other overload.
         logwriter = new LogWriter(_context.getBridge(),"requestAttributeValueUpdate",ServiceGroup.OBJECT_MANAGEMENT,_context.getBridge()._traceFlags._requestAttributeValueUpdate, 0,StringUtil.format(theObject),StringUtil.format(theAttributes),StringUtil.format(theUserSuppliedTag));
         // Runs before the delegate is called. Afterwards exactly one of two calls follows on the
         // same record: clearSecondaryFlag on success, or reportErrorWithCallback on failure.
         LrcUtils.clearFlag(logwriter);
      }
      try {
         // The delegate is looked up on every call rather than kept in a field, so a call always
         // goes to whichever delegate is active at that moment.
         _context.getActiveDelegate().requestAttributeValueUpdate(theObject,theAttributes,theUserSuppliedTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         // Each handler reports through the bridge first and then rethrows the same exception
         // object, so the caller gets the delegate's failure with its original type and stack
         // trace. Reporting must stay ahead of the throw, since nothing after a throw runs.
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         // Unchecked failures are caught too. Together with the declared exceptions, this covers
         // everything the compiler lets the delegate call throw, so no failure leaves this method
         // unreported.
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      // Only reached when the delegate returned normally, because every handler above ends in a
      // throw.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Class-wide form of the request above; only the first argument and its ObjectClassNotDefined
    * failure differ.
    */
   @Override
   public void requestAttributeValueUpdate(final ObjectClassHandle theClass, final AttributeHandleSet theAttributes, final byte[] theUserSuppliedTag) throws
         ObjectClassNotDefined,
         AttributeNotDefined,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         // Shares its name string and trace flag with the instance overload above, so the
         // formatted class handle is what marks this variant in the log.
         logwriter = new LogWriter(_context.getBridge(),"requestAttributeValueUpdate",ServiceGroup.OBJECT_MANAGEMENT,_context.getBridge()._traceFlags._requestAttributeValueUpdate, 0,StringUtil.format(theClass),StringUtil.format(theAttributes),StringUtil.format(theUserSuppliedTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         _context.getActiveDelegate().requestAttributeValueUpdate(theClass,theAttributes,theUserSuppliedTag);
      }
      catch (final ObjectClassNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Forwards an unconditional divestiture. No tag is taken, so only the instance and the
    * attribute set are traced.
    */
   @Override
   public void unconditionalAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         // Ownership services are logged under ServiceGroup.OWNERSHIP_MANAGEMENT, while value
         // update requests use OBJECT_MANAGEMENT. A new wrapper must pass its own group, service
         // name and the trace flag field of the same name.
         logwriter = new LogWriter(_context.getBridge(),"unconditionalAttributeOwnershipDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._unconditionalAttributeOwnershipDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         _context.getActiveDelegate().unconditionalAttributeOwnershipDivestiture(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * The negotiated variant takes a tag, which is traced after the instance and attribute set.
    * AttributeAlreadyBeingDivested is reported and rethrown like the shared failures.
    */
   @Override
   public void negotiatedAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final byte[] theTag) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         AttributeAlreadyBeingDivested,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         logwriter = new LogWriter(_context.getBridge(),"negotiatedAttributeOwnershipDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._negotiatedAttributeOwnershipDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes),StringUtil.format(theTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         _context.getActiveDelegate().negotiatedAttributeOwnershipDivestiture(theObject,theAttributes,theTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAlreadyBeingDivested e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Besides the shared failures, AttributeDivestitureWasNotRequested and NoAcquisitionPending are
    * each reported before being rethrown.
    */
   @Override
   public void confirmDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final byte[] theTag) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         AttributeDivestitureWasNotRequested,
         NoAcquisitionPending,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         logwriter = new LogWriter(_context.getBridge(),"confirmDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._confirmDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes),StringUtil.format(theTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         _context.getActiveDelegate().confirmDivestiture(theObject,theAttributes,theTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeDivestitureWasNotRequested e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (NoAcquisitionPending e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Traces the instance, the desired attribute set and the tag. The publication failures,
    * ObjectClassNotPublished and AttributeNotPublished, pass through the same report-then-rethrow
    * path.
    */
   @Override
   public void attributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final AttributeHandleSet desiredAttributes, final byte[] theUserSuppliedTag) throws
         ObjectInstanceNotKnown,
         ObjectClassNotPublished,
         AttributeNotDefined,
         AttributeNotPublished,
         FederateOwnsAttributes,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         logwriter = new LogWriter(_context.getBridge(),"attributeOwnershipAcquisition",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._attributeOwnershipAcquisition, 0,StringUtil.format(theObject),StringUtil.format(desiredAttributes),StringUtil.format(theUserSuppliedTag));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         _context.getActiveDelegate().attributeOwnershipAcquisition(theObject,desiredAttributes,theUserSuppliedTag);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (ObjectClassNotPublished e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotPublished e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateOwnsAttributes e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Tagless acquisition. Its extra failure, AttributeAlreadyBeingAcquired, is handled like the
    * others.
    */
   @Override
   public void attributeOwnershipAcquisitionIfAvailable(final ObjectInstanceHandle theObject, final AttributeHandleSet desiredAttributes) throws
         ObjectInstanceNotKnown,
         ObjectClassNotPublished,
         AttributeNotDefined,
         AttributeNotPublished,
         FederateOwnsAttributes,
         AttributeAlreadyBeingAcquired,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         logwriter = new LogWriter(_context.getBridge(),"attributeOwnershipAcquisitionIfAvailable",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._attributeOwnershipAcquisitionIfAvailable, 0,StringUtil.format(theObject),StringUtil.format(desiredAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         // The set passed here is the same one formatted into the trace above, so the log shows
         // exactly what the delegate received.
         _context.getActiveDelegate().attributeOwnershipAcquisitionIfAvailable(theObject,desiredAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (ObjectClassNotPublished e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotPublished e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateOwnsAttributes e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAlreadyBeingAcquired e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * The only service here with a result. On success it returns the delegate's set unchanged.
    */
   @Override
   public AttributeHandleSet attributeOwnershipDivestitureIfWanted(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      // Starts as null, but the code after the try block is only reached once the delegate's
      // result has been assigned.
      AttributeHandleSet returnvalue = null;
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         logwriter = new LogWriter(_context.getBridge(),"attributeOwnershipDivestitureIfWanted",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._attributeOwnershipDivestitureIfWanted, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         returnvalue = _context.getActiveDelegate().attributeOwnershipDivestitureIfWanted(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      // The value-returning service does not call clearSecondaryFlag on success. Instead it
      // records the formatted returned set on the trace record. This happens only after the
      // delegate returned, so a failed call leaves no result message.
      LrcUtils.setMessage(logwriter, StringUtil.format(returnvalue));
      return returnvalue;
   }

   /**
    * Cancels a negotiated divestiture. Only the instance and attribute set are traced.
    */
   @Override
   public void cancelNegotiatedAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeNotOwned,
         AttributeDivestitureWasNotRequested,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         logwriter = new LogWriter(_context.getBridge(),"cancelNegotiatedAttributeOwnershipDivestiture",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._cancelNegotiatedAttributeOwnershipDivestiture, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         _context.getActiveDelegate().cancelNegotiatedAttributeOwnershipDivestiture(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotOwned e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeDivestitureWasNotRequested e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      // clearSecondaryFlag is skipped on every failure path, because the handlers above rethrow
      // before reaching it.
      LrcUtils.clearSecondaryFlag(logwriter);
   }

   /**
    * Cancels an acquisition. AttributeAlreadyOwned and AttributeAcquisitionWasNotRequested are the
    * failures specific to this service.
    */
   @Override
   public void cancelAttributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws
         ObjectInstanceNotKnown,
         AttributeNotDefined,
         AttributeAlreadyOwned,
         AttributeAcquisitionWasNotRequested,
         FederateNotExecutionMember,
         SaveInProgress,
         RestoreInProgress,
         RTIinternalError {
      LogWriter logwriter = null;
      if ( LrcUtils.isBusy(_context.getBridge())) {
         logwriter = new LogWriter(_context.getBridge(),"cancelAttributeOwnershipAcquisition",ServiceGroup.OWNERSHIP_MANAGEMENT,_context.getBridge()._traceFlags._cancelAttributeOwnershipAcquisition, 0,StringUtil.format(theObject),StringUtil.format(theAttributes));
         LrcUtils.clearFlag(logwriter);
      }
      try {
         _context.getActiveDelegate().cancelAttributeOwnershipAcquisition(theObject,theAttributes);
      }
      catch (final ObjectInstanceNotKnown e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAlreadyOwned e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (AttributeAcquisitionWasNotRequested e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (SaveInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RestoreInProgress e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RTIinternalError e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (RuntimeException e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      catch (Error e) {
         LrcUtils.reportErrorWithCallback(_context.getBridge(),logwriter,e,0);
         throw e;
      }
      LrcUtils.clearSecondaryFlag(logwriter);
   }
};
