package se.zalvivex.prti1516.localrti;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.DeletePrivilegeNotHeld;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionParameterNotDefined;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionReturn;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TransportationType;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Tracing wrapper that forwards each object-management call to the active delegate of context.
 * When the bridge reports busy, it records the call's arguments, any exception, and the result or
 * completion state. Every exception is rethrown unchanged, so callers see the same type the
 * delegate threw.
 */
class TracingRTIambassador implements RTIambassador{
	/**
	 * Must be assigned before any method is called, because every method dereferences it on its
	 * first line.
	 */
	SynchronizedRtiAmbassador context;

	/**
	 * Registers an instance of objectClass through the active delegate. The returned handle is
	 * traced only when the call returns normally.
	 */
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClass) throws ObjectClassNotDefined,
	                                                                                         ObjectClassNotPublished,
	                                                                                         FederateNotExecutionMember,
	                                                                                         SaveInProgress,
	                                                                                         RestoreInProgress,
	                                                                                         RTIinternalError{
		// Stays null when the bridge is not busy. That null is then passed to every LrcUtils
		// reporting and message call below, so those calls see a null writer on the untraced path.
		LogWriter logWriter = null;
		// The arguments are formatted only on the busy path, so an untraced call pays no
		// formatting cost.
		if(LrcUtils.isBusy(context.getBridge())){
			// The arguments are formatted before the delegate runs, so the record holds them even
			// if the delegate throws.
			logWriter = new LogWriter(context.getBridge(), "registerObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._registerObjectInstance, 0, StringUtil.format(objectClass));
			// Applied to the new writer before the delegate call, not after it.
			LrcUtils.clearFlag(logWriter);
		}
		// This is definitely assigned at the setMessage line only because every catch below
		// rethrows. A catch that swallows its exception would stop this from compiling.
		ObjectInstanceHandle retval;
		try{
			try{
				// The delegate is looked up again on every call, so a change of active delegate
				// between calls takes effect on the next call.
				retval = context.getActiveDelegate().registerObjectInstance(objectClass);
			}catch(ObjectClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached only on normal return, since every catch rethrows.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Named variant of registerObjectInstance. It shares the trace flag of the unnamed overload,
	 * so one flag turns tracing on for both. The name is recorded with the class.
	 */
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClass, String theObjectInstanceName) throws ObjectClassNotDefined,
	                                                                                                                        ObjectClassNotPublished,
	                                                                                                                        ObjectInstanceNameNotReserved,
	                                                                                                                        ObjectInstanceNameInUse,
	                                                                                                                        FederateNotExecutionMember,
	                                                                                                                        SaveInProgress,
	                                                                                                                        RestoreInProgress,
	                                                                                                                        RTIinternalError{
		// Same null-when-not-busy rule as the unnamed overload.
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			logWriter = new LogWriter(context.getBridge(), "registerObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._registerObjectInstance, 0, StringUtil.format(objectClass), StringUtil.format(theObjectInstanceName));
			LrcUtils.clearFlag(logWriter);
		}
		ObjectInstanceHandle retval;
		try{
			try{
				retval = context.getActiveDelegate().registerObjectInstance(objectClass, theObjectInstanceName);
			}catch(ObjectClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNameNotReserved e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNameInUse e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Only a successful registration records the handle. A name failure reaches the caller
		// through one of the two name catches above.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Untimed attribute update. It has no return value, so the success path ends with
	 * clearSecondaryFlag instead of setMessage.
	 */
	public void updateAttributeValues(ObjectInstanceHandle objectInstance, AttributeHandleValueMap theAttributeValues, byte[] userSuppliedTag) throws ObjectInstanceNotKnown,
	                                                                                                                                                 AttributeNotDefined,
	                                                                                                                                                 AttributeNotOwned,
	                                                                                                                                                 FederateNotExecutionMember,
	                                                                                                                                                 SaveInProgress,
	                                                                                                                                                 RestoreInProgress,
	                                                                                                                                                 RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// The map and the tag bytes are formatted up front, before the delegate sees them.
			logWriter = new LogWriter(context.getBridge(), "updateAttributeValues", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._updateAttributeValues, 0, StringUtil.format(objectInstance), StringUtil.format(theAttributeValues), StringUtil.format(userSuppliedTag));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().updateAttributeValues(objectInstance, theAttributeValues, userSuppliedTag);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotOwned e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached only when the delegate returned normally. Every exception path leaves before
		// this line.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Timed attribute update. It shares its trace flag with the untimed overload and adds theTime
	 * to the record. The retraction handle is traced on success.
	 */
	public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstance, AttributeHandleValueMap theAttributeValues, byte[] userSuppliedTag, LogicalTime theTime) throws ObjectInstanceNotKnown,
	                                                                                                                                                                                          AttributeNotDefined,
	                                                                                                                                                                                          AttributeNotOwned,
	                                                                                                                                                                                          InvalidLogicalTime,
	                                                                                                                                                                                          FederateNotExecutionMember,
	                                                                                                                                                                                          SaveInProgress,
	                                                                                                                                                                                          RestoreInProgress,
	                                                                                                                                                                                          RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// theTime is formatted last, after the tag, in parameter order.
			logWriter = new LogWriter(context.getBridge(), "updateAttributeValues", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._updateAttributeValues, 0, StringUtil.format(objectInstance), StringUtil.format(theAttributeValues), StringUtil.format(userSuppliedTag), StringUtil.format(theTime));
			LrcUtils.clearFlag(logWriter);
		}
		// Definitely assigned below for the same reason as in registerObjectInstance: no catch
		// falls through.
		MessageRetractionReturn retval;
		try{
			try{
				retval = context.getActiveDelegate().updateAttributeValues(objectInstance, theAttributeValues, userSuppliedTag, theTime);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotOwned e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InvalidLogicalTime e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Untimed interaction send. It is traced under the object-management group with its own flag,
	 * and it ends with clearSecondaryFlag on success.
	 */
	public void sendInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameterValues, byte[] userSuppliedTag) throws InteractionClassNotPublished,
	                                                                                                                                                 InteractionClassNotDefined,
	                                                                                                                                                 InteractionParameterNotDefined,
	                                                                                                                                                 FederateNotExecutionMember,
	                                                                                                                                                 SaveInProgress,
	                                                                                                                                                 RestoreInProgress,
	                                                                                                                                                 RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// The parameter map and the tag are recorded as they are on entry.
			logWriter = new LogWriter(context.getBridge(), "sendInteraction", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._sendInteraction, 0, StringUtil.format(interactionClass), StringUtil.format(theParameterValues), StringUtil.format(userSuppliedTag));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().sendInteraction(interactionClass, theParameterValues, userSuppliedTag);
			}catch(InteractionClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionParameterNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached only when the send returned normally.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Timed interaction send. It shares the flag of the untimed send and records the retraction
	 * handle on success.
	 */
	public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameterValues, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotPublished,
	                                                                                                                                                                                      InteractionClassNotDefined,
	                                                                                                                                                                                      InteractionParameterNotDefined,
	                                                                                                                                                                                      InvalidLogicalTime,
	                                                                                                                                                                                      FederateNotExecutionMember,
	                                                                                                                                                                                      SaveInProgress,
	                                                                                                                                                                                      RestoreInProgress,
	                                                                                                                                                                                      RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			logWriter = new LogWriter(context.getBridge(), "sendInteraction", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._sendInteraction, 0, StringUtil.format(interactionClass), StringUtil.format(theParameterValues), StringUtil.format(userSuppliedTag), StringUtil.format(theTime));
			LrcUtils.clearFlag(logWriter);
		}
		// Assigned only by the delegate call, and every catch below rethrows.
		MessageRetractionReturn retval;
		try{
			try{
				retval = context.getActiveDelegate().sendInteraction(interactionClass, theParameterValues, userSuppliedTag, theTime);
			}catch(InteractionClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionParameterNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InvalidLogicalTime e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Only the successful path records the return value.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Untimed delete of an instance. It ends with clearSecondaryFlag because nothing is returned.
	 */
	public void deleteObjectInstance(ObjectInstanceHandle objectInstance, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld,
	                                                                                                      ObjectInstanceNotKnown,
	                                                                                                      FederateNotExecutionMember,
	                                                                                                      SaveInProgress,
	                                                                                                      RestoreInProgress,
	                                                                                                      RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			logWriter = new LogWriter(context.getBridge(), "deleteObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._deleteObjectInstance, 0, StringUtil.format(objectInstance), StringUtil.format(userSuppliedTag));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				// Delete privilege and instance lookup are checked by the delegate. This wrapper
				// only reports and rethrows.
				context.getActiveDelegate().deleteObjectInstance(objectInstance, userSuppliedTag);
			}catch(DeletePrivilegeNotHeld e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached only when the delete returned normally.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Timed delete. It shares the flag of the untimed delete, adds theTime to the record, and
	 * traces the retraction handle on success.
	 */
	public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstance, byte[] userSuppliedTag, LogicalTime theTime) throws DeletePrivilegeNotHeld,
	                                                                                                                                              ObjectInstanceNotKnown,
	                                                                                                                                              InvalidLogicalTime,
	                                                                                                                                              FederateNotExecutionMember,
	                                                                                                                                              SaveInProgress,
	                                                                                                                                              RestoreInProgress,
	                                                                                                                                              RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			logWriter = new LogWriter(context.getBridge(), "deleteObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._deleteObjectInstance, 0, StringUtil.format(objectInstance), StringUtil.format(userSuppliedTag), StringUtil.format(theTime));
			LrcUtils.clearFlag(logWriter);
		}
		MessageRetractionReturn retval;
		try{
			try{
				retval = context.getActiveDelegate().deleteObjectInstance(objectInstance, userSuppliedTag, theTime);
			}catch(DeletePrivilegeNotHeld e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InvalidLogicalTime e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Not reached when any of the catches above ran.
		LrcUtils.setMessage(logWriter, StringUtil.format(retval));
		return retval;
	}

	/**
	 * Local delete of an instance. Its extra failure cases are FederateOwnsAttributes and
	 * OwnershipAcquisitionPending, each reported before being rethrown.
	 */
	public void localDeleteObjectInstance(ObjectInstanceHandle objectInstance) throws ObjectInstanceNotKnown,
	                                                                                  FederateOwnsAttributes,
	                                                                                  OwnershipAcquisitionPending,
	                                                                                  FederateNotExecutionMember,
	                                                                                  SaveInProgress,
	                                                                                  RestoreInProgress,
	                                                                                  RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Only the handle is recorded, since this call takes no tag.
			logWriter = new LogWriter(context.getBridge(), "localDeleteObjectInstance", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._localDeleteObjectInstance, 0, StringUtil.format(objectInstance));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().localDeleteObjectInstance(objectInstance);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateOwnsAttributes e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(OwnershipAcquisitionPending e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached only when the local delete returned normally.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Changes the transportation type of the given attributes of one instance. It is traced under
	 * the object-management group like the other calls here.
	 */
	public void changeAttributeTransportationType(ObjectInstanceHandle objectInstance, AttributeHandleSet theAttributes, TransportationType theType) throws ObjectInstanceNotKnown,
	                                                                                                                                                      AttributeNotDefined,
	                                                                                                                                                      AttributeNotOwned,
	                                                                                                                                                      FederateNotExecutionMember,
	                                                                                                                                                      SaveInProgress,
	                                                                                                                                                      RestoreInProgress,
	                                                                                                                                                      RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// The attribute set and the transportation type are both recorded with the instance
			// handle.
			logWriter = new LogWriter(context.getBridge(), "changeAttributeTransportationType", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._changeAttributeTransportationType, 0, StringUtil.format(objectInstance), StringUtil.format(theAttributes), StringUtil.format(theType));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().changeAttributeTransportationType(objectInstance, theAttributes, theType);
			}catch(ObjectInstanceNotKnown e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(AttributeNotOwned e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached only when the change returned normally.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

	/**
	 * Changes the transportation type of an interaction class. It is traced under the
	 * object-management group, with a flag separate from the attribute variant.
	 */
	public void changeInteractionTransportationType(InteractionClassHandle theClass, TransportationType theType) throws InteractionClassNotDefined,
	                                                                                                                     InteractionClassNotPublished,
	                                                                                                                     FederateNotExecutionMember,
	                                                                                                                     SaveInProgress,
	                                                                                                                     RestoreInProgress,
	                                                                                                                     RTIinternalError{
		LogWriter logWriter = null;
		if(LrcUtils.isBusy(context.getBridge())){
			// Only the class and the type are recorded.
			logWriter = new LogWriter(context.getBridge(), "changeInteractionTransportationType", ServiceGroup.OBJECT_MANAGEMENT, context.getBridge()._traceFlags._changeInteractionTransportationType, 0, StringUtil.format(theClass), StringUtil.format(theType));
			LrcUtils.clearFlag(logWriter);
		}
		try{
			try{
				context.getActiveDelegate().changeInteractionTransportationType(theClass, theType);
			}catch(InteractionClassNotDefined e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(InteractionClassNotPublished e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(FederateNotExecutionMember e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(SaveInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RestoreInProgress e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RTIinternalError e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(RuntimeException e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
			}catch(Error e){
				LrcUtils.reportErrorWithCallback(context.getBridge(), logWriter, e, 0);
				throw e;
				}
			}catch(Throwable e){
				throw e;
			}
		// Reached only when the change returned normally.
		LrcUtils.clearSecondaryFlag(logWriter);
	}

}
