/*
 * Wraps the object management and ownership divestiture services of an HLA 1516 RTI ambassador.
 * Each call is forwarded to whichever ambassador the shared context reports as active, with an
 * optional log record around it. Every method follows the same order: check whether the context's
 * dispatcher has logging enabled, build a LogEntry with the method name, service group, service id
 * and described arguments, delegate the call, then report either the thrown checked exception,
 * which is rethrown unchanged, or the normal completion. Void services finish with
 * CallLog.reportCall, while the timestamped overloads finish with CallLog.reportReturn carrying a
 * description of the returned MessageRetractionReturn. The only state is the context field, which
 * every method reads.
 */
package se.zalvivex.prti1516;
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
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;
import hla.rti1516.TransportationType;

/**
 * An RTI ambassador that forwards each call to the active ambassador and, when logging is
 * enabled, records the call with its arguments, its result and any exception it throws.
 */
class LoggingRtiAmbassador implements RTIambassador {
    /**
     * Shared context that supplies both the dispatcher used for logging and the ambassador that
     * actually performs each service. It is not assigned in this class, so it must be set before
     * any method runs; otherwise the first context.getDispatcher() call throws
     * NullPointerException.
     */
    SynchronizedAmbassador context;

    /**
     * Forwards an attribute update that carries no logical time. The log entry records the object
     * handle, the attribute map and the tag through CallLog.encodeBytes. Nothing is returned, so
     * success is reported with reportCall rather than reportReturn.
     */
    public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError {                
        // Stays null when logging is disabled. The same reference, null or not, is handed to every
        // later CallLog report, so whether this call is logged is decided once, before delegating.
        LogEntry e = null;
        // Checked once per call against the current dispatcher. If logging is switched on while
        // the delegate runs, the reports below still receive the null entry made here.
        if (CallLog.isEnabled(context.getDispatcher())) {
        	// The arguments are described before delegating, so the entry reflects them as passed
        	// in, not as they stand after the active ambassador has run. The literal 0 is passed
        	// unchanged in every entry built in this class.
        	e = new LogEntry(context.getDispatcher(),
        			"updateAttributeValues", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.UPDATE_ATTRIBUTE_VALUES, // Service number
        			0,
        			CallLog.describe(theObject),
        			CallLog.describe(theAttributes),
        			CallLog.encodeBytes(tag)); // Any passed parameters
        }
        // The empty finally block below adds no behaviour; only the catch blocks and the trailing
        // report decide what gets logged.
        try {   		
            // The active ambassador is looked up on every call rather than cached, so a change of
            // active ambassador in the context takes effect from the next service call.
            context.getActiveAmbassador().updateAttributeValues(theObject, theAttributes, tag);            
        }
        catch (ObjectInstanceNotKnown ex) {
        	// Each declared checked exception has its own catch so it can be reported and then
        	// rethrown as the same object and type, which keeps the method's throws clause intact.
        	// Unchecked exceptions are not caught here, so they are neither reported nor altered.
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotOwned ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        // Reached only when the delegate returned normally, since every catch rethrows. It sits
        // outside the try, so an exception raised by the report itself would reach the caller
        // directly.
        CallLog.reportCall(e);
    }

    /**
     * Timestamped overload that uses the same UPDATE_ATTRIBUTE_VALUES id as the untimed update. In
     * the log it differs only by the extra described logical time, and it returns whatever
     * retraction value the active ambassador produced.
     */
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] tag,
            LogicalTime theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	// Uses the same argument order as the untimed entry, with the time appended last, so
        	// entries for the two overloads line up field by field.
        	e = new LogEntry(context.getDispatcher(),
        			"updateAttributeValues", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.UPDATE_ATTRIBUTE_VALUES, // Service number
        			0,
        			CallLog.describe(theObject),
        			CallLog.describe(theAttributes),
        			CallLog.encodeBytes(tag),
        			CallLog.describe(theTime)); // Any passed parameters
        }
        // Read only after the try completes normally. At that point it holds the delegate's
        // result, which is both logged and returned unchanged.
        MessageRetractionReturn mrr = null;
        try {
            mrr = context.getActiveAmbassador().updateAttributeValues(theObject, theAttributes, tag, theTime);            
        }
        catch (ObjectInstanceNotKnown ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotOwned ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InvalidLogicalTime ex) {
        	// InvalidLogicalTime is caught only in the timestamped overloads, because only they
        	// take a logical time.
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        // reportReturn takes the described result as text, unlike reportCall in the void variants,
        // so the log shows what the federate got back as well as what it sent.
        CallLog.reportReturn(e, CallLog.describe(mrr));
        return mrr;
    }

    /**
     * Logged under the object management service group with the SEND_INTERACTION id. The parameter
     * map and the tag are described the same way as an attribute update's values and tag.
     */
    public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] tag)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, 
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"sendInteraction", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.SEND_INTERACTION, // Service number
        			0,
        			CallLog.describe(theInteraction),
        			CallLog.describe(theParameters),
        			CallLog.encodeBytes(tag)); // Any passed parameters
        }
        try {
            context.getActiveAmbassador().sendInteraction(theInteraction, theParameters, tag);            
        }
        catch (InteractionClassNotPublished ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InteractionClassNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InteractionParameterNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        // Completion of an untimed interaction is logged only after the active ambassador has
        // accepted it without throwing.
        CallLog.reportCall(e);
    }

    /**
     * Timestamped interaction: the catch list adds InvalidLogicalTime to the untimed variant's
     * exceptions, and the returned MessageRetractionReturn is logged and then passed back.
     */
    public MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters,
            byte[] tag, LogicalTime theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, 
            InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	// The time is described after the encoded tag, which mirrors the parameter order of
        	// the method itself.
        	e = new LogEntry(context.getDispatcher(),
        			"sendInteraction", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.SEND_INTERACTION, // Service number
        			0,
        			CallLog.describe(theInteraction),
        			CallLog.describe(theParameters),
        			CallLog.encodeBytes(tag),
        			CallLog.describe(theTime)); // Any passed parameters
        }
        MessageRetractionReturn mrr = null;
        try {
            mrr = context.getActiveAmbassador().sendInteraction(theInteraction, theParameters, tag, theTime);            
        }
        catch (InteractionClassNotPublished ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InteractionClassNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InteractionParameterNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InvalidLogicalTime ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        // The description of the result is built before returning, so the log entry is complete by
        // the time the caller sees the value.
        CallLog.reportReturn(e, CallLog.describe(mrr));
        return mrr;
    }

    /**
     * Deletes an object instance. The entry holds only the described object handle and the encoded
     * tag, because there is no attribute or parameter data to record.
     */
    public void deleteObjectInstance(ObjectInstanceHandle theObject, byte[] tag)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"deleteObjectInstance", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.DELETE_OBJECT_INSTANCE, // Service number
        			0,
        			CallLog.describe(theObject),
        			CallLog.encodeBytes(tag)); // Any passed parameters
        }
        try {    		
            context.getActiveAmbassador().deleteObjectInstance(theObject, tag);            
        }
        catch (DeletePrivilegeNotHeld ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (ObjectInstanceNotKnown ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        CallLog.reportCall(e);
    }

    /**
     * Timestamped delete: it uses the same DELETE_OBJECT_INSTANCE id as the untimed form, with the
     * logical time appended as the last described argument.
     */
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle theObject, byte[] tag, LogicalTime theTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"deleteObjectInstance", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.DELETE_OBJECT_INSTANCE, // Service number
        			0,
        			CallLog.describe(theObject),
        			CallLog.encodeBytes(tag),
        			CallLog.describe(theTime)); // Any passed parameters
        }
        MessageRetractionReturn mrr = null;
        try {

            mrr = context.getActiveAmbassador().deleteObjectInstance(theObject, tag, theTime);            
        }
        catch (DeletePrivilegeNotHeld ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (ObjectInstanceNotKnown ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InvalidLogicalTime ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        // As with the other timestamped services, the delegate's return value is described for the
        // log and returned as is.
        CallLog.reportReturn(e, CallLog.describe(mrr));
        return mrr;
    }

    /**
     * Forwards a local delete of an object instance. The log entry has a single argument, the
     * described object handle, and no tag. Its catch list includes FederateOwnsAttributes and
     * OwnershipAcquisitionPending, which no other method here handles.
     */
    public void localDeleteObjectInstance(ObjectInstanceHandle theObject)
        throws ObjectInstanceNotKnown,
        FederateOwnsAttributes,
        OwnershipAcquisitionPending,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError {		
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"localDeleteObjectInstance", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.LOCAL_DELETE_OBJECT_INSTANCE, // Service number
        			0,
        			CallLog.describe(theObject)); // Any passed parameters
        }
        try {    		
            context.getActiveAmbassador().localDeleteObjectInstance(theObject);            
        }
        catch (ObjectInstanceNotKnown ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateOwnsAttributes ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (OwnershipAcquisitionPending ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        // Local deletion returns nothing, so completion is logged with reportCall.
        CallLog.reportCall(e);
    }

    /**
     * Changes the transportation type for a set of attributes of one object. The transportation
     * type is described with CallLog.describe like the handles; only byte-array tags go through
     * encodeBytes.
     */
    public void changeAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationType theType)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"changeAttributeTransportationType", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.CHANGE_ATTRIBUTE_TRANSPORTATION_TYPE, // Service number
        			0,
        			CallLog.describe(theObject),
        			CallLog.describe(theAttributes),
        			CallLog.describe(theType)); // Any passed parameters
        }
        try {       	
            context.getActiveAmbassador().changeAttributeTransportationType(theObject, theAttributes, theType);            
        }
        catch (ObjectInstanceNotKnown ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotOwned ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        CallLog.reportCall(e);
    }

    /**
     * Changes the transportation type for a whole interaction class. The entry describes the class
     * handle and the type. The catch list is the untimed sendInteraction set without
     * InteractionParameterNotDefined.
     */
    public void changeInteractionTransportationType(InteractionClassHandle theClass, TransportationType theType)
            throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"changeInteractionTransportationType", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.CHANGE_INTERACTION_TRANSPORTATION_TYPE, // Service number
        			0,
        			CallLog.describe(theClass),
        			CallLog.describe(theType)); // Any passed parameters
        }
        try {
            context.getActiveAmbassador().changeInteractionTransportationType(theClass, theType);            
        }
        catch (InteractionClassNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (InteractionClassNotPublished ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        CallLog.reportCall(e);
    }

    /**
     * Class-wide overload that shares REQUEST_ATTRIBUTE_VALUE_UPDATE with the instance overload
     * below. The log tells them apart only by whether the first described argument is an object
     * class handle or an object instance handle. This overload catches ObjectClassNotDefined where
     * the other catches ObjectInstanceNotKnown.
     */
    public void requestAttributeValueUpdate(ObjectClassHandle theClass, AttributeHandleSet theAttributes, byte[] tag)
            throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"requestAttributeValueUpdate", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.REQUEST_ATTRIBUTE_VALUE_UPDATE, // Service number
        			0,
        			CallLog.describe(theClass),
        			CallLog.describe(theAttributes),
        			CallLog.encodeBytes(tag)); // Any passed parameters
        }
        try {
            context.getActiveAmbassador().requestAttributeValueUpdate(theClass, theAttributes, tag);            
        }
        catch (ObjectClassNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        CallLog.reportCall(e);
    }

    /**
     * Instance overload of the update request. Apart from the handle type and
     * ObjectInstanceNotKnown, it matches the class-wide version step for step, including the
     * encoded tag.
     */
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"requestAttributeValueUpdate", // Method name
        			ServiceGroup.OBJECT_MANAGEMENT, // Service Group 
        			context.getDispatcher().serviceIds.REQUEST_ATTRIBUTE_VALUE_UPDATE, // Service number
        			0,
        			CallLog.describe(theObject),
        			CallLog.describe(theAttributes),
        			CallLog.encodeBytes(tag)); // Any passed parameters
        }
        try {
            context.getActiveAmbassador().requestAttributeValueUpdate(theObject, theAttributes, tag);            
        }
        catch (ObjectInstanceNotKnown ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        CallLog.reportCall(e);
    }

    /**
     * The only method here logged under ServiceGroup.OWNERSHIP_MANAGEMENT; every other entry uses
     * OBJECT_MANAGEMENT. Its arguments include no tag, so no encodeBytes call is made and the
     * attribute set is only described.
     */
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError {        
        LogEntry e = null;
        if (CallLog.isEnabled(context.getDispatcher())) {
        	e = new LogEntry(context.getDispatcher(),
        			"unconditionalAttributeOwnershipDivestiture", // Method name
        			ServiceGroup.OWNERSHIP_MANAGEMENT,
        			context.getDispatcher().serviceIds.UNCONDITIONAL_ATTRIBUTE_OWNERSHIP_DIVESTITURE, // Service number
        			0,
        			CallLog.describe(theObject),
        			CallLog.describe(theAttributes));
        }
        try {
            context.getActiveAmbassador().unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);            
        }
        catch (ObjectInstanceNotKnown ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotDefined ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (AttributeNotOwned ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (FederateNotExecutionMember ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (SaveInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RestoreInProgress ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        catch (RTIinternalError ex) {
        	CallLog.reportException(context.getDispatcher(), e, ex, 0);
        	throw ex;
        }
        finally {
        }
        // Success report for the divestiture. As in every method, a checked exception skips this
        // line because its catch rethrows after reporting.
        CallLog.reportCall(e);
    }



}
