/*
 * Wraps declaration-management and object-management calls of an RTI ambassador so that each call
 * is recorded in a call log while still reaching the real ambassador. Every method follows the
 * same steps. It asks CallLog whether logging is on for the current dispatcher and, only then,
 * builds an RtiCallRecord holding the service name, its service group, the dispatcher's matching
 * service entry and the formatted arguments. It then forwards the call unchanged to the ambassador
 * that the shared SynchronizedAmbassador context reports as active. Finally it records either the
 * thrown checked exception, which it rethrows as is, or a plain completion or a formatted result.
 * The only instance state is the context field, which must be set before any method runs.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516.IllegalName;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

// Forwards each call to the active ambassador and records the call, its failure or its result.
class LoggingRtiAmbassador implements RTIambassador {
	
	/**
	 * Shared source of both the dispatcher, which decides whether logging is on and supplies the
	 * per-service entries, and the ambassador that actually serves each call. Every method
	 * dereferences it first, so a null context fails with a NullPointerException before anything
	 * is logged or forwarded.
	 */
	SynchronizedAmbassador context;

	/**
	 * Logs and forwards an unpublish request for a whole object class; the record carries only the
	 * formatted class handle.
	 */
	public void unpublishObjectClass( ObjectClassHandle theClass)
			throws ObjectClassNotDefined, OwnershipAcquisitionPending,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		// Stays null when logging is off, and that null is still handed to logException and
		// logCompletion below, so those helpers receive a null record in that case.
		RtiCallRecord entry = null;
		// Checked once up front. The same flag governs whether arguments are formatted at all, so
		// with logging off no format call runs on the way in.
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			// The record is built before the forward so it captures the call even if the
			// ambassador then throws. The fifth argument is passed as 0 here and again in every
			// logException call of this method.
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"unpublishObjectClass",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.unpublishObjectClass,
					0,
					CallLog.formatClass(theClass)
					);
		}
		
		// Only the checked exceptions named in the throws clause are caught. A RuntimeException or
		// Error from the ambassador passes straight through, and neither an exception entry nor a
		// completion entry is written for it.
		try {
			// getActiveAmbassador is asked on each call rather than cached, so whichever
			// ambassador the context holds at that moment receives the request.
			context.getActiveAmbassador().unpublishObjectClass(theClass);
		} catch ( ObjectClassNotDefined ocnd ) {
			// Each handler logs first and then rethrows the same object, keeping its type and
			// stack trace so callers see exactly what the real ambassador threw.
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( OwnershipAcquisitionPending oop ) {
			CallLog.logException(context.getDispatcher(), entry, oop, 0);
			throw oop;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		// Reached only when the forward returned normally, because every catch block ends in a
		// throw; a failed call therefore never gets both an exception entry and a completion
		// entry.
		CallLog.logCompletion(entry);
	}

	/**
	 * Same flow as unpublishObjectClass, but the record holds two formatted arguments, class first
	 * and then attribute set, in the order the ambassador receives them.
	 */
	public void unpublishObjectClassAttributes(
			ObjectClassHandle theClass, AttributeHandleSet attributes)
			throws ObjectClassNotDefined, AttributeNotDefined,
			OwnershipAcquisitionPending, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"unpublishObjectClassAttributes",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.unpublishObjectClassAttributes,
					0,
					CallLog.formatClass(theClass), CallLog.formatAttributes(attributes)
					);
		}
		
		try {
			// Both arguments go to the ambassador untouched; formatting for the record happened
			// separately above and only when logging was enabled.
			context.getActiveAmbassador().unpublishObjectClassAttributes(theClass, attributes);
		} catch ( ObjectClassNotDefined ocnd ) {
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( AttributeNotDefined and ) {
			CallLog.logException(context.getDispatcher(), entry, and, 0);
			throw and;
		} catch ( OwnershipAcquisitionPending oop ) {
			CallLog.logException(context.getDispatcher(), entry, oop, 0);
			throw oop;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		// A void service, so only completion is recorded here, with no result value attached to
		// the entry.
		CallLog.logCompletion(entry);
	}

	/**
	 * Interaction handles go through formatInteraction rather than formatClass, so the record
	 * shows an interaction handle; otherwise the flow matches the object-class methods.
	 */
	public void publishInteractionClass(
			InteractionClassHandle theInteraction)
			throws InteractionClassNotDefined, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"publishInteractionClass",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.publishInteractionClass,
					0,
					CallLog.formatInteraction(theInteraction)
					);
		}
		
		try {
			// InteractionClassNotDefined takes the place that ObjectClassNotDefined holds in the
			// object-class methods, and it is handled the same way.
			context.getActiveAmbassador().publishInteractionClass(theInteraction);
		} catch ( InteractionClassNotDefined icnd) {
			CallLog.logException(context.getDispatcher(), entry, icnd, 0);
			throw icnd;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Same steps and the same five checked exceptions as publishInteractionClass, differing only
	 * in the service name and services entry it records.
	 */
	public void unpublishInteractionClass(
			InteractionClassHandle theInteraction)
			throws InteractionClassNotDefined, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"unpublishInteractionClass",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.unpublishInteractionClass,
					0,
					CallLog.formatInteraction(theInteraction)
					);
		}
		
		try {
			context.getActiveAmbassador().unpublishInteractionClass(theInteraction);
		} catch ( InteractionClassNotDefined icnd) {
			CallLog.logException(context.getDispatcher(), entry, icnd, 0);
			throw icnd;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Records an active subscription to the given attributes. The passive variant below is logged
	 * under its own name and services entry, so the two can be told apart in the log.
	 */
	public void subscribeObjectClassAttributes(
			ObjectClassHandle theClass, AttributeHandleSet attributes)
			throws ObjectClassNotDefined, AttributeNotDefined,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"subscribeObjectClassAttributes",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.subscribeObjectClassAttributes,
					0,
					CallLog.formatClass(theClass), CallLog.formatAttributes(attributes)
					);
		}
		
		try {
			// The attribute set is passed on as received; this layer neither filters nor checks it
			// before the ambassador sees it.
			context.getActiveAmbassador().subscribeObjectClassAttributes(theClass, attributes);
		} catch ( ObjectClassNotDefined ocnd ) {
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( AttributeNotDefined and ) {
			CallLog.logException(context.getDispatcher(), entry, and, 0);
			throw and;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Identical in shape to subscribeObjectClassAttributes, including the six caught exception
	 * types, but tagged with the passive service's name and entry.
	 */
	public void subscribeObjectClassAttributesPassively(
			ObjectClassHandle theClass, AttributeHandleSet attributes)
			throws ObjectClassNotDefined, AttributeNotDefined,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"subscribeObjectClassAttributesPassively",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.subscribeObjectClassAttributesPassively,
					0,
					CallLog.formatClass(theClass), CallLog.formatAttributes(attributes)
					);
		}
		
		try {
			context.getActiveAmbassador().subscribeObjectClassAttributesPassively(theClass, attributes);
		} catch ( ObjectClassNotDefined ocnd ) {
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( AttributeNotDefined and ) {
			CallLog.logException(context.getDispatcher(), entry, and, 0);
			throw and;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Unlike unsubscribeObjectClassAttributes, this takes no attribute set, so the record holds a
	 * single formatted argument and AttributeNotDefined is not among the caught exceptions.
	 */
	public void unsubscribeObjectClass( ObjectClassHandle theClass)
			throws ObjectClassNotDefined, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"unsubscribeObjectClass",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.unsubscribeObjectClass,
					0,
					CallLog.formatClass(theClass)
					);
		}
		
		try {
			context.getActiveAmbassador().unsubscribeObjectClass(theClass);
		} catch ( ObjectClassNotDefined ocnd ) {
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Same flow as subscribeObjectClassAttributes with the same six caught types, recorded under
	 * the unsubscribe name and entry.
	 */
	public void unsubscribeObjectClassAttributes(
			ObjectClassHandle theClass, AttributeHandleSet attributes)
			throws ObjectClassNotDefined, AttributeNotDefined,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"unsubscribeObjectClassAttributes",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.unsubscribeObjectClassAttributes,
					0,
					CallLog.formatClass(theClass), CallLog.formatAttributes(attributes)
					);
		}
		
		try {
			context.getActiveAmbassador().unsubscribeObjectClassAttributes(theClass, attributes);
		} catch ( ObjectClassNotDefined ocnd ) {
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( AttributeNotDefined and ) {
			CallLog.logException(context.getDispatcher(), entry, and, 0);
			throw and;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Adds FederateServiceInvocationsAreBeingReportedViaMOM to the caught set because this
	 * method's throws clause lists it; it is logged and rethrown like the others.
	 */
	public void subscribeInteractionClass(
			InteractionClassHandle theClass)
			throws InteractionClassNotDefined,
			FederateServiceInvocationsAreBeingReportedViaMOM,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"subscribeInteractionClass",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.subscribeInteractionClass,
					0,
					CallLog.formatInteraction(theClass)
					);
		}
		
		try {
			context.getActiveAmbassador().subscribeInteractionClass (theClass);
		} catch ( InteractionClassNotDefined icnd) {
			CallLog.logException(context.getDispatcher(), entry, icnd, 0);
			throw icnd;
		} catch ( FederateServiceInvocationsAreBeingReportedViaMOM fsiabrvm ) {
			CallLog.logException(context.getDispatcher(), entry, fsiabrvm, 0);
			throw fsiabrvm;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Passive counterpart of subscribeInteractionClass. It intercepts the same six checked types,
	 * including the MOM-reporting one, under its own name and services entry.
	 */
	public void subscribeInteractionClassPassively(
			InteractionClassHandle theClass)
			throws InteractionClassNotDefined,
			FederateServiceInvocationsAreBeingReportedViaMOM,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"subscribeInteractionClassPassively",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.subscribeInteractionClassPassively,
					0,
					CallLog.formatInteraction(theClass)
					);
		}
		
		try {
			context.getActiveAmbassador().subscribeInteractionClassPassively(theClass);
		} catch ( InteractionClassNotDefined icnd) {
			CallLog.logException(context.getDispatcher(), entry, icnd, 0);
			throw icnd;
		} catch ( FederateServiceInvocationsAreBeingReportedViaMOM fsiabrvm ) {
			CallLog.logException(context.getDispatcher(), entry, fsiabrvm, 0);
			throw fsiabrvm;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * This method's throws clause has no MOM-reporting exception, so only five checked types are
	 * intercepted here, against six in the two subscribe methods above.
	 */
	public void unsubscribeInteractionClass(
			InteractionClassHandle theClass)
			throws InteractionClassNotDefined, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"unsubscribeInteractionClass",
					hla.rti1516.ServiceGroup.DECLARATION_MANAGEMENT, 
					context.getDispatcher().services.unsubscribeInteractionClass,
					0,
					CallLog.formatInteraction(theClass)
					);
		}
		
		try {
			context.getActiveAmbassador().unsubscribeInteractionClass(theClass);
		} catch ( InteractionClassNotDefined icnd) {
			CallLog.logException(context.getDispatcher(), entry, icnd, 0);
			throw icnd;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * The record is tagged OBJECT_MANAGEMENT instead of DECLARATION_MANAGEMENT, and the requested
	 * name is passed through formatName rather than logged raw.
	 */
	public void reserveObjectInstanceName(String objectInstanceName)
			throws IllegalName, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"reserveObjectInstanceName",
					hla.rti1516.ServiceGroup.OBJECT_MANAGEMENT, 
					context.getDispatcher().services.reserveObjectInstanceName,
					0,
					CallLog.formatName(objectInstanceName)
					);
		}
		
		try {
			// The original string is forwarded, not the formatted copy, so formatting for the log
			// never changes the name the ambassador is asked to reserve.
			context.getActiveAmbassador().reserveObjectInstanceName(objectInstanceName);
		} catch ( IllegalName i) {
			CallLog.logException(context.getDispatcher(), entry, i, 0);
			throw i;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		CallLog.logCompletion(entry);
	}

	/**
	 * Returns the handle the active ambassador assigns, and that handle is logged as the call's
	 * result instead of a bare completion.
	 */
	public ObjectInstanceHandle registerObjectInstance(
			ObjectClassHandle theClass)
			throws ObjectClassNotDefined, ObjectClassNotPublished,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"registerObjectInstance",
					hla.rti1516.ServiceGroup.OBJECT_MANAGEMENT, 
					context.getDispatcher().services.registerObjectInstance,
					0,
					CallLog.formatClass(theClass)
					);
		}
		
		// Declared outside the try so it can be read after it. The later use compiles because
		// every catch block rethrows, which leaves a normal return as the only way past the try.
		ObjectInstanceHandle result;
		try {
			result = context.getActiveAmbassador().registerObjectInstance(theClass);
		} catch ( ObjectClassNotDefined ocnd ) {
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( ObjectClassNotPublished oop ) {
			CallLog.logException(context.getDispatcher(), entry, oop, 0);
			throw oop;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		// formatInstance is evaluated before logResult is entered, so the returned handle is
		// formatted on every successful call, even when logging is off and entry is null.
		CallLog.logResult(entry, CallLog.formatInstance(result));
		
		// The handle is returned exactly as the ambassador produced it; logging only reads it.
		return result;
	}

	/**
	 * Named registration. It records the same service name and the same services entry as the
	 * one-argument overload, so in the log the two differ only by the extra formatted name
	 * argument.
	 */
	public ObjectInstanceHandle registerObjectInstance(
			ObjectClassHandle theClass, String objectInstanceName)
			throws ObjectClassNotDefined, ObjectClassNotPublished,
			ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError {
		RtiCallRecord entry = null;
		boolean isLoggingEnabled = CallLog.isEnabled(context.getDispatcher());
		if (isLoggingEnabled) {
			entry = new RtiCallRecord(
					context.getDispatcher(), 
					"registerObjectInstance",
					hla.rti1516.ServiceGroup.OBJECT_MANAGEMENT, 
					context.getDispatcher().services.registerObjectInstance,
					0,
					CallLog.formatClass(theClass), CallLog.formatName(objectInstanceName)
					);
		}
		
		ObjectInstanceHandle result;
		try {
			// Besides the class-level failures, this overload can fail with
			// ObjectInstanceNameNotReserved or ObjectInstanceNameInUse. Each goes through the same
			// log-then-rethrow path, so a failed registration leaves only an exception entry.
			result = context.getActiveAmbassador().registerObjectInstance(theClass, objectInstanceName);
		} catch ( ObjectClassNotDefined ocnd ) {
			CallLog.logException(context.getDispatcher(), entry, ocnd, 0);
			throw ocnd;
		} catch ( ObjectClassNotPublished oop ) {
			CallLog.logException(context.getDispatcher(), entry, oop, 0);
			throw oop;
		} catch ( ObjectInstanceNameNotReserved oinnr ) {
			CallLog.logException(context.getDispatcher(), entry, oinnr, 0);
			throw oinnr;
		} catch ( ObjectInstanceNameInUse oiniu ) {
			CallLog.logException(context.getDispatcher(), entry, oiniu, 0);
			throw oiniu;
		} catch ( FederateNotExecutionMember fnem ) {
			CallLog.logException(context.getDispatcher(), entry, fnem, 0);
			throw fnem;
		} catch ( SaveInProgress sip ) {
			CallLog.logException(context.getDispatcher(), entry, sip, 0);
			throw sip;
		} catch ( RestoreInProgress rip ) {
			CallLog.logException(context.getDispatcher(), entry, rip, 0);
			throw rip;
		} catch ( RTIinternalError rte ) {
			CallLog.logException(context.getDispatcher(), entry, rte, 0);
			throw rte;
		}
		
		// Logged as a result in the same way as the one-argument overload, completing the record
		// built above, which already holds both the class and the name.
		CallLog.logResult(entry, CallLog.formatInstance(result));
		
		return result;
	}
	
	
}
