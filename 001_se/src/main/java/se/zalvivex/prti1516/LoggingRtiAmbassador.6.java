package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidRegion;
import hla.rti1516.InvalidRegionContext;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNameInUse;
import hla.rti1516.ObjectInstanceNameNotReserved;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.SaveInProgress;
import hla.rti1516.ServiceGroup;

/**
 * Provides diagnostic logging.
 * 
 * <p>
 * Each call is forwarded to the active ambassador. A failure is reported to
 * the call log and rethrown; the call record is finished only on success.
 */
class LoggingRtiAmbassador implements RTIambassador {

	/**
	 * The context supplies both the dispatcher that owns the call log and the ambassador every
	 * call is forwarded to. It must be set before the first call, since every method dereferences
	 * it at once. A null here surfaces as an unchecked NullPointerException that none of the catch
	 * clauses report.
	 */
	SynchronizedAmbassador context;

	/**
	 * Set the attribute order type assigned to an attribute.
	 * 
	 * @param objectHandle the object instance whose attributes order will be
	 *                     changed.
	 * @param attributes   the set of attributes on the specified object whose
	 *                     order will be changed.
	 * @param theOrder     the new order
	 * @throws ObjectInstanceNotKnown     if the object instance for the specified
	 *                                    object handle does not exist.
	 * @throws AttributeNotDefined        if the Attribute has not been defined.
	 * @throws AttributeNotOwned          if the Attribute is not owned by the
	 *                                    federate.
	 * @throws FederateNotExecutionMember if the federate is not joined.
	 * @throws SaveInProgress             if this service is invoked while a save
	 *                                    is in progress.
	 * @throws RestoreInProgress          if this service is invoked while a restore
	 *                                    is in progress.
	 * @throws RTIinternalError           if there was a problem with the RTI
	 *                                    execution.
	 */
	@Override
	public void changeAttributeOrderType(ObjectInstanceHandle objectHandle, AttributeHandleSet attributes, OrderType theOrder)
	        throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		RtiCallRecord callRecord = null;
		// Argument descriptions and the call record are built only while logging is enabled for
		// this dispatcher. Otherwise callRecord stays null, and that null is what reportException
		// and finish receive below.
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			// Arguments are turned into strings before the forward, so the log shows them as they
			// were passed even if the active ambassador later alters the set it was given.
			String arg1 = CallLog.describe(objectHandle);
			String arg2 = CallLog.describe(attributes);
			String arg3 = CallLog.describe(theOrder);
			// This service is logged under the time management group with its own method id. The
			// trailing 0 is passed as in every other record built in this class.
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "changeAttributeOrderType", ServiceGroup.TIME_MANAGEMENT,
			        this.context.getDispatcher().methodIds.changeAttributeOrderType, 0, arg1, arg2, arg3);
		}
		// Only the checked exceptions declared by this service are reported. A RuntimeException or
		// Error from the active ambassador skips both reportException and finish, and propagates
		// with the record left unfinished.
		try {
			try {
				// The active ambassador is looked up on every call rather than held in a field.
				// Whichever ambassador the context holds at this moment receives the call, and the
				// next call may reach a different one.
				this.context.getActiveAmbassador().changeAttributeOrderType(objectHandle, attributes, theOrder);
			} catch (ObjectInstanceNotKnown error) {
				// Each declared exception is reported against the same record before being
				// rethrown unchanged. The caller sees exactly the exception object the active
				// ambassador raised, not a wrapper.
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotOwned error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			// This outer catch rethrows whatever arrives unchanged. Because the variable is
			// effectively final, Java's precise rethrow lets the compiler treat it as only the
			// checked types caught above, so the throws clause still holds without listing
			// Throwable.
			throw error;
		}
		// This line is reached only when the forward returned normally. A failed call is closed by
		// reportException alone and never passes through finish, so each record is ended exactly
		// once on either path.
		CallLog.finish(callRecord);

	}

	/**
	 * Set the order type used for interactions of a class.
	 * 
	 * @param interactionClass the interaction whose order is to be changed.
	 * @param theOrder         the interaction's new order.
	 * @throws InteractionClassNotDefined     if the interactionClass has not been
	 *                                        defined.
	 * @throws InteractionClassNotPublished   if the interaction class has not been
	 *                                        published.
	 * @throws FederateNotExecutionMember     if the federate is not joined.
	 * @throws SaveInProgress                 if this service is invoked while a
	 *                                        save is in progress.
	 * @throws RestoreInProgress              if this service is invoked while a
	 *                                        restore is in progress.
	 * @throws RTIinternalError               if there was a problem with the RTI
	 *                                        execution.
	 */
	@Override
	public void changeInteractionOrderType(InteractionClassHandle interactionClass, OrderType theOrder)
	        throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// This record carries two descriptions, matching the two arguments. It uses the same group
		// as changeAttributeOrderType, so both order-type services appear together in the log.
		RtiCallRecord callRecord = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(interactionClass);
			String arg2 = CallLog.describe(theOrder);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "changeInteractionOrderType", ServiceGroup.TIME_MANAGEMENT,
			        this.context.getDispatcher().methodIds.changeInteractionOrderType, 0, arg1, arg2);
		}
		try {
			try {
				// Interaction order changes go through the same active ambassador lookup as
				// attribute order changes. No state is kept here between the two.
				this.context.getActiveAmbassador().changeInteractionOrderType(interactionClass, theOrder);
			} catch (InteractionClassNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InteractionClassNotPublished error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// With logging disabled this still runs, and finish receives a null record.
		CallLog.finish(callRecord);

	}

	/**
	 * This service allows a federate to create a region.
	 * 
	 * @param dimensions the dimensions for which there are ranges to be defined
	 *                   for this region.
	 * @return the newly created region
	 * @throws InvalidDimensionHandle            if a DimensionHandle in the
	 *                                           DimensionHandleSet is not valid.
	 * @throws FederateNotExecutionMember        if the federate is not joined.
	 * @throws SaveInProgress                    if this service is invoked while a
	 *                                           save is in progress.
	 * @throws RestoreInProgress                 if this service is invoked while a
	 *                                           restore is in progress.
	 * @throws RTIinternalError                  if there was a problem with the
	 *                                           RTI execution.
	 * @see RegionHandle
	 * @see #commitRegionModifications
	 */
	@Override
	public RegionHandle createRegion(DimensionHandleSet dimensions)
	        throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// The record starts null and gets a value only when logging is enabled at entry.
		RtiCallRecord callRecord = null;
		// The handle starts null and is returned only after the forward succeeds. Any exception
		// leaves the method before the return, so this placeholder never reaches a caller.
		RegionHandle region = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(dimensions);
			// Region creation and every region-based service below are logged under data
			// distribution management, unlike the two order-type services above.
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "createRegion", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.createRegion, 0, arg1);
		}
		try {
			try {
				region = this.context.getActiveAmbassador().createRegion(dimensions);
			} catch (InvalidDimensionHandle error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// The result is described even when logging is disabled, because this call sits outside
		// the isEnabled check. finish then receives that description together with a callRecord
		// that may be null.
		CallLog.finish(callRecord, CallLog.describe(region));

		// The handle is returned exactly as the active ambassador produced it. Describing it for
		// the log does not replace it.
		return region;
	}

	/**
	 * This service allows a federate to commit the changes it has made to a set of
	 * regions.
	 * 
	 * @param regions the regions that the federate has modified and wants to commit
	 *                such changes.
	 * @throws InvalidRegion                  if a region in the regionHandleSet
	 *                                        is invalid.
	 * @throws RegionNotCreatedByThisFederate if a region in the regionHandleSet was
	 *                                        not created by this Federate.
	 * @throws FederateNotExecutionMember     if the federate is not joined.
	 * @throws SaveInProgress                 if this service is invoked while a
	 *                                        save is in progress.
	 * @throws RestoreInProgress              if this service is invoked while a
	 *                                        restore is in progress.
	 * @throws RTIinternalError               if there was a problem with the RTI
	 *                                        execution.
	 */
	@Override
	public void commitRegionModifications(RegionHandleSet regions)
	        throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		RtiCallRecord callRecord = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			// The whole region set is described as one string before the commit. The log therefore
			// shows the set the caller asked to commit, even when the commit fails part way with
			// InvalidRegion.
			String arg1 = CallLog.describe(regions);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "commitRegionModifications", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.commitRegionModifications, 0, arg1);
		}
		try {
			try {
				// A failure for any single region fails the whole call. The record then holds one
				// reported exception and no finish.
				this.context.getActiveAmbassador().commitRegionModifications(regions);
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		CallLog.finish(callRecord);

	}

	/**
	 * This service allows a federate to delete a region.
	 * 
	 * @param theRegion the region to be deleted.
	 * @throws InvalidRegion                          if the region is invalid.
	 * @throws RegionNotCreatedByThisFederate         if the region was not
	 *                                                created by this federate.
	 * @throws RegionInUseForUpdateOrSubscription     if the region is still
	 *                                                being used for associating or
	 *                                                subscribing.
	 * @throws FederateNotExecutionMember             if the federate is not
	 *                                                joined.
	 * @throws SaveInProgress                         if this service is invoked
	 *                                                while a save is in progress.
	 * @throws RestoreInProgress                      if this service is invoked
	 *                                                while a restore is in
	 *                                                progress.
	 * @throws RTIinternalError                       if there was a problem with
	 *                                                the RTI execution.
	 */
	@Override
	public void deleteRegion(RegionHandle theRegion)
	        throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

		// deleteRegion declares RegionInUseForUpdateOrSubscription on top of the usual region
		// failures, and it is logged the same way as the others.
		RtiCallRecord callRecord = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(theRegion);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "deleteRegion", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.deleteRegion, 0, arg1);
		}
		try {
			try {
				this.context.getActiveAmbassador().deleteRegion(theRegion);
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionInUseForUpdateOrSubscription error) {
				// A region still associated or subscribed is refused by the active ambassador, not
				// checked here. The report simply records that refusal.
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		CallLog.finish(callRecord);

	}

	/**
	 * Registers an object instance and simultaneously associates regions with it.
	 * 
	 * @param classHandle                   the class of the object
	 * @param attributesAndRegions          attributes to register and their regions
	 * @return the object's handle
	 * @throws ObjectClassNotDefined          if the objectClass has not been
	 *                                        defined.
	 * @throws ObjectClassNotPublished        if the class has not been published.
	 * @throws AttributeNotDefined            if an Attribute is not defined for the
	 *                                        specified class.
	 * @throws AttributeNotPublished          if an Attribute is not published for
	 *                                        the specified class.
	 * @throws InvalidRegion                  if a region in the attributesAndRegions
	 *                                        parameter is invalid.
	 * @throws RegionNotCreatedByThisFederate if a region in the attributesAndRegions parameter was not
	 *                                        created by this federate.
	 * @throws InvalidRegionContext           if a region in the attributesAndRegions parameter
	 *                                        has an invalid context.
	 * @throws FederateNotExecutionMember     if the federate is not joined.
	 * @throws SaveInProgress                 if this service is invoked while a
	 *                                        save is in progress.
	 * @throws RestoreInProgress              if this service is invoked while a
	 *                                        restore is in progress.
	 * @throws RTIinternalError               if there was a problem with the RTI
	 *                                        execution.
	 */
	@Override
	public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle classHandle, AttributeSetRegionSetPairList attributesAndRegions)
	        throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

		// This method follows the createRegion pattern: the record and the result both start null,
		// and the result is only returned after success.
		RtiCallRecord callRecord = null;
		ObjectInstanceHandle object = null;

		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(classHandle);
			String arg2 = CallLog.describe(attributesAndRegions);
			// This overload and the named overload share the method name and the
			// registerObjectInstanceWithRegions method id. In the log they differ only by carrying
			// two or three argument descriptions.
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "registerObjectInstanceWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.registerObjectInstanceWithRegions, 0, arg1, arg2);
		}
		try {
			try {
				// The handle assigned here is the only value this method returns. A declared
				// exception skips the assignment's use entirely.
				object = this.context.getActiveAmbassador().registerObjectInstanceWithRegions(classHandle, attributesAndRegions);
			} catch (ObjectClassNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (ObjectClassNotPublished error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotPublished error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegionContext error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// As in createRegion, the new handle is described outside the isEnabled check. It is
		// passed to finish only after a successful registration.
		CallLog.finish(callRecord, CallLog.describe(object));

		return object;
	}

	/**
	 * Registers a named object instance and simultaneously associates regions with it.
	 * 
	 * @param classHandle          the class of the object
	 * @param attributesAndRegions attributes to register and their regions
	 * @param instanceName         the desired object's name
	 * @return the object's handle
	 * @throws ObjectClassNotDefined          if the objectClass has not been
	 *                                        defined.
	 * @throws ObjectClassNotPublished        if the class has not been published.
	 * @throws AttributeNotDefined            if an Attribute is not defined for the
	 *                                        specified class.
	 * @throws AttributeNotPublished          if an Attribute is not published for
	 *                                        the specified class.
	 * @throws InvalidRegion                  if a region in the attributesAndRegions
	 *                                        parameter is invalid.
	 * @throws RegionNotCreatedByThisFederate if a region in the attributesAndRegions parameter
	 *                                        was not created by this federate.
	 * @throws InvalidRegionContext           if a region in the attributesAndRegions parameter
	 *                                        has an invalid context.
	 * @throws ObjectInstanceNameNotReserved  if name was not reserved.
	 * @throws ObjectInstanceNameInUse        if there is already an object with
	 *                                        this name.
	 * @throws FederateNotExecutionMember     if the federate is not joined.
	 * @throws SaveInProgress                 if this service is invoked while a
	 *                                        save is in progress.
	 * @throws RestoreInProgress              if this service is invoked while a
	 *                                        restore is in progress.
	 * @throws RTIinternalError               if there was a problem with the RTI
	 *                                        execution.
	 */
	@Override
	public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle classHandle, AttributeSetRegionSetPairList attributesAndRegions, String instanceName)
	        throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

		RtiCallRecord callRecord = null;
		ObjectInstanceHandle object = null;

		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(classHandle);
			String arg2 = CallLog.describe(attributesAndRegions);
			// The instance name is described as given, before the active ambassador checks whether
			// it was reserved.
			String arg3 = CallLog.describe(instanceName);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "registerObjectInstanceWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.registerObjectInstanceWithRegions, 0, arg1, arg2, arg3);
		}
		try {
			try {
				// Name reservation failures such as ObjectInstanceNameNotReserved and
				// ObjectInstanceNameInUse come from the active ambassador. This wrapper performs
				// no name check of its own and logs them like any other declared failure.
				object = this.context.getActiveAmbassador().registerObjectInstanceWithRegions(classHandle, attributesAndRegions, instanceName);
			} catch (ObjectClassNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (ObjectClassNotPublished error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotPublished error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegionContext error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (ObjectInstanceNameNotReserved error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (ObjectInstanceNameInUse error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// The result is described even when logging is off. On any declared failure control never
		// gets here, so no result is described for a failed registration.
		CallLog.finish(callRecord, CallLog.describe(object));

		return object;

	}

	/**
	 * This service allows associating a set of attributes of an object instance
	 * with a set of regions.
	 * 
	 * @param theObject           indicates the object containing the attributes to
	 *                            associate.
	 * @param attributesAndRegion provides pairs of attribute sets and region sets.
	 * @throws ObjectInstanceNotKnown         if the object instance for the
	 *                                        specified object handle does not
	 *                                        exist.
	 * @throws AttributeNotDefined            if the Attribute has not been defined.
	 * @throws InvalidRegion                  if a region in the attributesAndRegion parameter
	 *                                        is invalid.
	 * @throws RegionNotCreatedByThisFederate if a region in the attributesAndRegion parameter
	 *                                        was not created by this federate.
	 * @throws InvalidRegionContext           if a region in the attributesAndRegion parameter
	 *                                        has an invalid context.
	 * @throws FederateNotExecutionMember     if the federate is not joined.
	 * @throws SaveInProgress                 if this service is invoked while a
	 *                                        save is in progress.
	 * @throws RestoreInProgress              if this service is invoked while a
	 *                                        restore is in progress.
	 * @throws RTIinternalError               if there was a problem with the RTI
	 *                                        execution.
	 */
	@Override
	public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegion)
	        throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// The attribute and region pairs are described as a single string. How much per-pair
		// detail appears depends on how describe renders the list.
		RtiCallRecord callRecord = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(theObject);
			String arg2 = CallLog.describe(attributesAndRegion);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "associateRegionsForUpdates", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.associateRegionsForUpdates, 0, arg1, arg2);
		}
		try {
			try {
				// Associations for updates are forwarded unchanged, and pairs are not split or
				// reordered by this wrapper.
				this.context.getActiveAmbassador().associateRegionsForUpdates(theObject, attributesAndRegion);
			} catch (ObjectInstanceNotKnown error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegionContext error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// A successful association closes the record here. Failures end at reportException
		// instead.
		CallLog.finish(callRecord);

	}

	/**
	 * This service allows to stop associating a set of attributes of an object with
	 * regions.
	 * 
	 * @param theObject                 indicates the object to unassociate from
	 *                                  these regions.
	 * @param attributesAndRegionsPairs provides pairs of attribute sets and
	 *                                  region sets; each attribute set in the
	 *                                  pair will no longer be associated with the
	 *                                  region set in the pair.
	 * @throws ObjectInstanceNotKnown         if the object instance for the
	 *                                        specified object handle does not
	 *                                        exist.
	 * @throws AttributeNotDefined            if the Attribute has not been defined.
	 * @throws InvalidRegion                  if a region in the attributesAndRegionsPairs
	 *                                        is invalid.
	 * @throws RegionNotCreatedByThisFederate if a region in the attributesAndRegionsPairs
	 *                                        was not created by this federate.
	 * @throws FederateNotExecutionMember     if the federate is not joined.
	 * @throws SaveInProgress                 if this service is invoked while a
	 *                                        save is in progress.
	 * @throws RestoreInProgress              if this service is invoked while a
	 *                                        restore is in progress.
	 * @throws RTIinternalError               if there was a problem with the RTI
	 *                                        execution.
	 */
	@Override
	public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegionsPairs)
	        throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// unassociateRegionsForUpdates does not declare InvalidRegionContext, unlike
		// associateRegionsForUpdates. It therefore has one catch clause fewer.
		RtiCallRecord callRecord = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(theObject);
			String arg2 = CallLog.describe(attributesAndRegionsPairs);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "unassociateRegionsForUpdates", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.unassociateRegionsForUpdates, 0, arg1, arg2);
		}
		try {
			try {
				// The same pair list type is used to remove associations. Each attribute set stops
				// being associated with the region set in its pair.
				this.context.getActiveAmbassador().unassociateRegionsForUpdates(theObject, attributesAndRegionsPairs);
			} catch (ObjectInstanceNotKnown error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// This is the same closing rule as associateRegionsForUpdates. finish runs only when no
		// declared exception was thrown.
		CallLog.finish(callRecord);

	}

	/**
	 * This service allows a federate to express interest (in the subscribe sense)
	 * in a set of attributes of instances of a class, limited by regions.
	 * 
	 * @param theClass                   the class to subscribe to.
	 * @param attributeSetRegionSetPairs the attributes associated with their
	 *                                   regions.
	 * @throws ObjectClassNotDefined   if the objectClass has not been defined.
	 * @throws AttributeNotDefined     if an Attribute is not defined for the
	 *                                 specified class.
	 * @throws InvalidRegion           if a region in the attributeSetRegionSetPairs
	 *                                 parameter is invalid.
	 * @throws RegionNotCreatedByThisFederate if a region in the
	 *                                 attributeSetRegionSetPairs parameter was not
	 *                                 created by this federate.
	 * @throws InvalidRegionContext    if a region in the attributeSetRegionSetPairs
	 *                                 parameter has an invalid context.
	 * @throws FederateNotExecutionMember if the federate is not joined.
	 * @throws SaveInProgress          if this service is invoked while a save is in
	 *                                 progress.
	 * @throws RestoreInProgress       if this service is invoked while a restore is
	 *                                 in progress.
	 * @throws RTIinternalError        if there was a problem with the RTI
	 *                                 execution.
	 */
	@Override
	public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributeSetRegionSetPairs)
	        throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// Active subscription with regions is logged under data distribution management with its
		// own method id.
		RtiCallRecord callRecord = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(theClass);
			String arg2 = CallLog.describe(attributeSetRegionSetPairs);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "subscribeObjectClassAttributesWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.subscribeObjectClassAttributesWithRegions, 0, arg1, arg2);
		}
		try {
			try {
				this.context.getActiveAmbassador().subscribeObjectClassAttributesWithRegions(theClass, attributeSetRegionSetPairs);
			} catch (ObjectClassNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegionContext error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// Reached only on success, and the record is finished without a result description because
		// the service returns nothing.
		CallLog.finish(callRecord);

	}

	/**
	 * This service allows a federate to passively express interest (in the
	 * subscribe sense) in a set of attributes of instances of a class, limited by
	 * regions.
	 * 
	 * @param theClass                   the class to subscribe to.
	 * @param attributeSetRegionSetPairs the attributes associated with their
	 *                                   regions.
	 * @throws ObjectClassNotDefined   if the objectClass has not been defined.
	 * @throws AttributeNotDefined     if an Attribute is not defined for the
	 *                                 specified class.
	 * @throws InvalidRegion           if a region in the attributeSetRegionSetPairs
	 *                                 parameter is invalid.
	 * @throws RegionNotCreatedByThisFederate if a region in the
	 *                                 attributeSetRegionSetPairs parameter was not
	 *                                 created by this federate.
	 * @throws InvalidRegionContext    if a region in the attributeSetRegionSetPairs
	 *                                 parameter has an invalid context.
	 * @throws FederateNotExecutionMember if the federate is not joined.
	 * @throws SaveInProgress          if this service is invoked while a save is in
	 *                                 progress.
	 * @throws RestoreInProgress       if this service is invoked while a restore is
	 *                                 in progress.
	 * @throws RTIinternalError        if there was a problem with the RTI
	 *                                 execution.
	 */
	@Override
	public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributeSetRegionSetPairs)
	        throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// Passive subscription takes the same arguments as active subscription. Its separate
		// method name and method id are what tell the two apart in the log.
		RtiCallRecord callRecord = null;
		if (CallLog.isEnabled(this.context.getDispatcher())) {
			String arg1 = CallLog.describe(theClass);
			String arg2 = CallLog.describe(attributeSetRegionSetPairs);
			callRecord = new RtiCallRecord(this.context.getDispatcher(), "subscribeObjectClassAttributesPassivelyWithRegions", ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
			        this.context.getDispatcher().methodIds.subscribeObjectClassAttributesPassivelyWithRegions, 0, arg1, arg2);
		}
		try {
			try {
				// The passive flag is implied by which method of the active ambassador is called.
				// No extra argument is passed or recorded for it.
				this.context.getActiveAmbassador().subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributeSetRegionSetPairs);
			} catch (ObjectClassNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (AttributeNotDefined error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegion error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RegionNotCreatedByThisFederate error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (InvalidRegionContext error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (FederateNotExecutionMember error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (SaveInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RestoreInProgress error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			} catch (RTIinternalError error) {
				CallLog.reportException(this.context.getDispatcher(), callRecord, error, 0);
				throw error;
			}
		} catch (Throwable error) {
			throw error;
		}
		// With logging disabled this still runs, and finish receives a null record, as in every
		// void method here.
		CallLog.finish(callRecord);

	}


}
