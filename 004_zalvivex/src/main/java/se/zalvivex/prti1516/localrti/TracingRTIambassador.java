package se.zalvivex.prti1516.localrti;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAlreadyExecutionMember;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;

import java.net.URL;

import se.zalvivex.prti1516.util.StringUtil;

/**
 * Delegating RTI ambassador that traces each service call, its arguments,
 * its result and any exception it throws.
 */
class TracingRTIambassador implements RTIambassador {
	
	/**
	 * Source of both the bridge used for tracing and the delegate that performs each service. Both
	 * are looked up again on every call rather than cached here.
	 */
	SynchronizedRtiAmbassador context;
	
	TracingRTIambassador(SynchronizedRtiAmbassador context) {
		this.context = context;
	}
	
	/**
	 * Every service method below repeats one sequence: build the trace record, forward the call,
	 * report any throwable and rethrow it, then close the record. Only the service name, trace
	 * flag and formatted arguments differ, so a change to the sequence belongs in every method.
	 */
	public void createFederationExecution(String federationExecutionName, URL fomUrl)
		throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
		
		// Stays null when the bridge is not busy, so in that case every LrcUtils call in this
		// method receives a null writer.
		LogWriter l = null;

		// Arguments are formatted only inside this branch, so nothing is formatted when the check
		// is false.
		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"createFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._createFederationExecution,
			0,
			StringUtil.format(federationExecutionName),
			StringUtil.format(fomUrl)
			);
			// Runs before the delegate call, so it takes effect even when that call throws.
			LrcUtils.clearFlag(l);
		}

		// The delegate is fetched at call time. If the active delegate changes between two calls,
		// the two calls go to different targets.
		try {
			context.getActiveDelegate().createFederationExecution(
				federationExecutionName,
				fomUrl);
		} catch (FederationExecutionAlreadyExists e) {
			// Reporting comes first, then the same instance is rethrown. The caller sees exactly
			// what the delegate threw, with its original stack trace.
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (CouldNotOpenFDD e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (ErrorReadingFDD e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Reached only when the delegate returned normally; after an exception this step is
		// skipped.
		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Same sequence as createFederationExecution, with the execution name as the only traced
	 * argument.
	 */
	public void destroyFederationExecution(String federationExecutionName)
		throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"destroyFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._destroyFederationExecution,
			0,
			StringUtil.format(federationExecutionName)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().destroyFederationExecution(
				federationExecutionName);
		} catch (FederatesCurrentlyJoined e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederationExecutionDoesNotExist e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * The only service here with a return value. It ends by recording the result instead of
	 * calling clearSecondaryFlag.
	 */
	public FederateHandle joinFederationExecution(
		String federateName,
		String federateType,
		FederateAmbassador federateReference,
		MobileFederateServices mobileFederateServices)
		throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"joinFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._joinFederationExecution,
			0,
			StringUtil.format(federateName),
			StringUtil.format(federateType),
			StringUtil.format(federateReference),
			StringUtil.format(mobileFederateServices)
			);
			LrcUtils.clearFlag(l);
		}

		// Left unassigned on the exception paths. That compiles because every catch clause ends in
		// a throw.
		FederateHandle result;

		try {
			result = 
				context.getActiveDelegate().joinFederationExecution(
				federateName,
				federateType,
				federateReference,
				mobileFederateServices );
		} catch (FederateAlreadyExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederationExecutionDoesNotExist e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		// Replaces the clearSecondaryFlag step used by the void services. The handle is formatted
		// even when l is null, because the argument is evaluated before the call.
		LrcUtils.setMessage(l, StringUtil.format(result));
		return result;
	}

	/**
	 * Each of the four declared exceptions, plus any unchecked throwable, is reported and
	 * rethrown. No result is recorded on success.
	 */
	public void resignFederationExecution(ResignAction resignAction)
		throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"resignFederationExecution",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._resignFederationExecution,
			0,
			StringUtil.format(resignAction)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().resignFederationExecution(
				resignAction);
		} catch (OwnershipAcquisitionPending e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateOwnsAttributes e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Shares its service name and trace flag with the three-argument overload. In the trace the
	 * two differ only by the number of formatted arguments.
	 */
	public void registerFederationSynchronizationPoint(String label, byte[] userSuppliedTag)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"registerFederationSynchronizationPoint",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._registerFederationSynchronizationPoint,
			0,
			StringUtil.format(label),
			StringUtil.format(userSuppliedTag)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().registerFederationSynchronizationPoint(
				label,
				userSuppliedTag );
		} catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * The synchronization set is traced as a third argument; otherwise this matches the
	 * two-argument overload.
	 */
	public void registerFederationSynchronizationPoint(String label, byte[] userSuppliedTag, FederateHandleSet synchronizationSet)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"registerFederationSynchronizationPoint",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._registerFederationSynchronizationPoint,
			0,
			StringUtil.format(label),
			StringUtil.format(userSuppliedTag),
			StringUtil.format(synchronizationSet)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().registerFederationSynchronizationPoint(
				label,
				userSuppliedTag,
				synchronizationSet );
		} catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	public void synchronizationPointAchieved(String label)
		throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"synchronizationPointAchieved",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._synchronizationPointAchieved,
			0,
			StringUtil.format(label)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().synchronizationPointAchieved(
				label);
		} catch (SynchronizationPointLabelNotAnnounced e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	public void requestFederationSave(String label)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"requestFederationSave",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._requestFederationSave,
			0,
			StringUtil.format(label)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().requestFederationSave(
				label);
		} catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Shares the requestFederationSave name and trace flag with the label-only overload. It also
	 * catches the three time-related exceptions that the delegate's timed variant declares.
	 */
	public void requestFederationSave(String label, LogicalTime theTime)
		throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"requestFederationSave",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._requestFederationSave,
			0,
			StringUtil.format(label),
			StringUtil.format(theTime)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().requestFederationSave(
				label,
				theTime );
		} catch (LogicalTimeAlreadyPassed e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (InvalidLogicalTime e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateUnableToUseTime e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Takes no arguments, so the writer receives only the name, group, flag and the trailing 0.
	 */
	public void federateSaveBegun()
		throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"federateSaveBegun",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateSaveBegun,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateSaveBegun();
		} catch (SaveNotInitiated e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	public void federateSaveComplete()
		throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"federateSaveComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateSaveComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateSaveComplete();
		} catch (FederateHasNotBegunSave e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Differs from federateSaveComplete only in the delegated service and its trace flag. The
	 * declared exceptions are the same.
	 */
	public void federateSaveNotComplete()
		throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"federateSaveNotComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateSaveNotComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateSaveNotComplete();
		} catch (FederateHasNotBegunSave e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * A query with no return value here. Whatever the delegate produces in response is not traced
	 * by this method.
	 */
	public void queryFederationSaveStatus()
		throws FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"queryFederationSaveStatus",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._queryFederationSaveStatus,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().queryFederationSaveStatus();
		} catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	public void requestFederationRestore(String label)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"requestFederationRestore",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._requestFederationRestore,
			0,
			StringUtil.format(label)
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().requestFederationRestore(
				label);
		} catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RestoreInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Unlike the save services, this declares SaveInProgress rather than RestoreInProgress. Its
	 * catch list follows that signature.
	 */
	public void federateRestoreComplete()
		throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"federateRestoreComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateRestoreComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateRestoreComplete();
		} catch (RestoreNotRequested e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}

	/**
	 * Differs from federateRestoreComplete only in the delegated service and its trace flag.
	 */
	public void federateRestoreNotComplete()
		throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
		
		LogWriter l = null;

		if (LrcUtils.isBusy(context.getBridge())) {
			l = new LogWriter(context.getBridge(),
			"federateRestoreNotComplete",
			ServiceGroup.FEDERATION_MANAGEMENT, context.getBridge()._traceFlags._federateRestoreNotComplete,
			0
			);
			LrcUtils.clearFlag(l);
		}

		try {
			context.getActiveDelegate().federateRestoreNotComplete();
		} catch (RestoreNotRequested e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (FederateNotExecutionMember e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (SaveInProgress e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RTIinternalError e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (RuntimeException e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}
		catch (Error e) {
			LrcUtils.reportErrorWithCallback(context.getBridge(),l , e, 0);throw e;
		}

		LrcUtils.clearSecondaryFlag(l);
	}
}
