/*
 * Wraps another RTIambassador so that each RTI service call can be recorded while it is passed
 * through unchanged. Every method follows the same path: ask CallLog whether the dispatcher from
 * the shared SynchronizedAmbassador is logging, and if so build an RtiCallRecord from the service
 * name, service group, the dispatcher's matching services entry and the converted arguments. The
 * method then calls the ambassador that getActiveAmbassador returns at that moment. A declared
 * checked exception goes to CallLog.logException and is rethrown unchanged, and only a normal
 * return reaches CallLog.finish.
 */
package se.zalvivex.prti1516;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeNotDefined;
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
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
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

/**
 * Internal class that implements the RTI Ambassador API by forwarding calls to the
 * corresponding calls in the API of the active RTI ambassador.
 *
 * <p>Every logged RTI service call creates a {@link RtiCallRecord call record} when logging is
 * enabled, records any exception thrown by the active ambassador, and ends with a call to
 * {@link CallLog#finish}.
 */
class LoggingRtiAmbassador implements RTIambassador {
  /**
   * Shared source of both the dispatcher, which decides logging and supplies the per-service
   * entries, and the ambassador calls are forwarded to. It is read on every call and never cached,
   * so each method uses whatever the context returns at that moment.
   */
  SynchronizedAmbassador context;

  /**
   * Only stores the reference; nothing is called on the context until the first service method
   * runs.
   */
  LoggingRtiAmbassador(final SynchronizedAmbassador context1516e) {
    context = context1516e;
  }

  /**
   * Forwards federation creation; the fdd URL is converted with toArg only when logging is on, as
   * every argument is.
   */
  @Override
  public void createFederationExecution(final String executionName, final URL fdd)
      throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {

    // When logging is off the record is null and no argument is converted, so the toArg calls cost
    // nothing then. The null record is still handed to logException and finish below, as in every
    // method here.
    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "createFederationExecution",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.createFederationExecution,
                0,
                CallLog.toArg(executionName),
                CallLog.toArg(fdd))
            : null;

    // The catch lists exactly the checked exceptions this method declares, so the multi-catch
    // rethrow keeps the same throws clause. An unchecked exception from the active ambassador
    // skips both logException and finish, so no outcome is recorded for it.
    try {
      context.getActiveAmbassador().createFederationExecution(executionName, fdd);

    } catch (final FederationExecutionAlreadyExists | CouldNotOpenFDD | ErrorReadingFDD
        | RTIinternalError e) {
      // The same 0 given to the RtiCallRecord constructor is passed here, and the exception is
      // logged before it is rethrown to the caller.
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    // Reached only on a normal return, because the catch block always rethrows; finish receives no
    // result here because the service returns void.
    CallLog.finish(record);
  }

  @Override
  public void destroyFederationExecution(final String executionName)
      throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "destroyFederationExecution",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.destroyFederationExecution,
                0,
                CallLog.toArg(executionName))
            : null;

    try {
      context.getActiveAmbassador().destroyFederationExecution(executionName);

    } catch (final FederatesCurrentlyJoined | FederationExecutionDoesNotExist | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * The only method in this class that returns a value, so the returned handle is also recorded as
   * the call's result.
   */
  @Override
  public FederateHandle joinFederationExecution(
      final String federateName,
      final String federationExecution,
      final FederateAmbassador federateAmbassador,
      final MobileFederateServices federateServices)
      throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress,
          RestoreInProgress, RTIinternalError {

    // Declared before the try so that it is still in scope after the try block, where finish and
    // return read it.
    FederateHandle federateHandle = null;
    // All four arguments are recorded, including the federate ambassador and services objects,
    // each converted through CallLog.toArg.
    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "joinFederationExecution",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.joinFederationExecution,
                0,
                CallLog.toArg(federateName),
                CallLog.toArg(federationExecution),
                CallLog.toArg(federateAmbassador),
                CallLog.toArg(federateServices))
            : null;

    try {
      // If this call throws, federateHandle is never assigned, but the catch block rethrows, so
      // the null initial value never reaches finish or the caller.
      federateHandle =
          context
              .getActiveAmbassador()
              .joinFederationExecution(
                  federateName, federationExecution, federateAmbassador, federateServices);

    } catch (final FederateAlreadyExecutionMember
        | FederationExecutionDoesNotExist
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    // Unlike the void methods, finish gets a second argument, the converted handle, so the result
    // is logged alongside the call record.
    CallLog.finish(record, CallLog.toArg(federateHandle));
    return federateHandle;
  }

  /**
   * The resign action is the only recorded argument, and the four exceptions from the active
   * ambassador are rethrown unchanged after logging.
   */
  @Override
  public void resignFederationExecution(final ResignAction resignAction)
      throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember,
          RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "resignFederationExecution",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.resignFederationExecution,
                0,
                CallLog.toArg(resignAction))
            : null;

    try {
      context.getActiveAmbassador().resignFederationExecution(resignAction);

    } catch (final OwnershipAcquisitionPending
        | FederateOwnsAttributes
        | FederateNotExecutionMember
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * One of two overloads that share the service name and the dispatcher's
   * registerFederationSynchronizationPoint entry; only the recorded arguments tell them apart in
   * the log.
   */
  @Override
  public void registerFederationSynchronizationPoint(final String label, final byte[] tag)
      throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    // The tag is a byte array, so it goes through toArgBytes instead of toArg.
    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "registerFederationSynchronizationPoint",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.registerFederationSynchronizationPoint,
                0,
                CallLog.toArg(label),
                CallLog.toArgBytes(tag))
            : null;

    try {
      context.getActiveAmbassador().registerFederationSynchronizationPoint(label, tag);

    } catch (final FederateNotExecutionMember
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * This overload adds the set of federates; it is recorded as a third argument after the label
   * and tag.
   */
  @Override
  public void registerFederationSynchronizationPoint(
      final String label, final byte[] tag, final FederateHandleSet federates)
      throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    // Same name, group and services entry as the two-argument overload, with
    // CallLog.toArg(federates) appended.
    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "registerFederationSynchronizationPoint",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.registerFederationSynchronizationPoint,
                0,
                CallLog.toArg(label),
                CallLog.toArgBytes(tag),
                CallLog.toArg(federates))
            : null;

    try {
      context.getActiveAmbassador().registerFederationSynchronizationPoint(label, tag, federates);

    } catch (final FederateNotExecutionMember
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Adds SynchronizationPointLabelNotAnnounced to the exceptions that are logged and rethrown, on
   * top of the usual membership and save or restore ones.
   */
  @Override
  public void synchronizationPointAchieved(final String label)
      throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "synchronizationPointAchieved",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.synchronizationPointAchieved,
                0,
                CallLog.toArg(label))
            : null;

    try {
      context.getActiveAmbassador().synchronizationPointAchieved(label);

    } catch (final SynchronizationPointLabelNotAnnounced
        | FederateNotExecutionMember
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * The untimed overload of requestFederationSave; it shares the name and services entry with the
   * timed one that follows.
   */
  @Override
  public void requestFederationSave(final String label)
      throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "requestFederationSave",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.requestFederationSave,
                0,
                CallLog.toArg(label))
            : null;

    try {
      context.getActiveAmbassador().requestFederationSave(label);

    } catch (final FederateNotExecutionMember
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * The timed overload records the logical time as a second argument and declares three extra
   * time-related exceptions.
   */
  @Override
  public void requestFederationSave(final String label, final LogicalTime time)
      throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime,
          FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    // It uses the same services.requestFederationSave entry as the untimed overload, so both calls
    // go into one entry.
    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "requestFederationSave",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.requestFederationSave,
                0,
                CallLog.toArg(label),
                CallLog.toArg(time))
            : null;

    // Seven exception types are caught here, matching the throws clause, so each one the active
    // ambassador throws is logged before being rethrown.
    try {
      context.getActiveAmbassador().requestFederationSave(label, time);

    } catch (final LogicalTimeAlreadyPassed
        | InvalidLogicalTime
        | FederateUnableToUseTime
        | FederateNotExecutionMember
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Takes no arguments, so the record is built from the name, group, services entry and 0 alone.
   */
  @Override
  public void federateSaveBegun()
      throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {

    // With no arguments to convert, the constructor call ends at the 0.
    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "federateSaveBegun",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.federateSaveBegun,
                0)
            : null;

    try {
      context.getActiveAmbassador().federateSaveBegun();

    } catch (final SaveNotInitiated
        | FederateNotExecutionMember
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Records no arguments; FederateHasNotBegunSave is the service-specific exception logged and
   * rethrown.
   */
  @Override
  public void federateSaveComplete()
      throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress,
          RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "federateSaveComplete",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.federateSaveComplete,
                0)
            : null;

    try {
      context.getActiveAmbassador().federateSaveComplete();

    } catch (final FederateHasNotBegunSave
        | FederateNotExecutionMember
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Same shape as federateSaveComplete, with its own name and services entry, so the two calls can
   * be told apart in the log.
   */
  @Override
  public void federateSaveNotComplete()
      throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress,
          RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "federateSaveNotComplete",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.federateSaveNotComplete,
                0)
            : null;

    try {
      context.getActiveAmbassador().federateSaveNotComplete();

    } catch (final FederateHasNotBegunSave
        | FederateNotExecutionMember
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Catches only three exception types, because this query does not declare SaveInProgress.
   */
  @Override
  public void queryFederationSaveStatus()
      throws FederateNotExecutionMember, RestoreInProgress, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "queryFederationSaveStatus",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.queryFederationSaveStatus,
                0)
            : null;

    try {
      context.getActiveAmbassador().queryFederationSaveStatus();

    } catch (final FederateNotExecutionMember | RestoreInProgress | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Records the restore label as its only argument, the same way requestFederationSave records its
   * label.
   */
  @Override
  public void requestFederationRestore(final String label)
      throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "requestFederationRestore",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.requestFederationRestore,
                0,
                CallLog.toArg(label))
            : null;

    try {
      context.getActiveAmbassador().requestFederationRestore(label);

    } catch (final FederateNotExecutionMember
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Takes no arguments; RestoreNotRequested is logged and rethrown like the other declared
   * exceptions.
   */
  @Override
  public void federateRestoreComplete()
      throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "federateRestoreComplete",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.federateRestoreComplete,
                0)
            : null;

    try {
      context.getActiveAmbassador().federateRestoreComplete();

    } catch (final RestoreNotRequested
        | FederateNotExecutionMember
        | SaveInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Same shape as federateRestoreComplete, told apart in the log by its name and services entry.
   */
  @Override
  public void federateRestoreNotComplete()
      throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "federateRestoreNotComplete",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.federateRestoreNotComplete,
                0)
            : null;

    try {
      context.getActiveAmbassador().federateRestoreNotComplete();

    } catch (final RestoreNotRequested
        | FederateNotExecutionMember
        | SaveInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * Like queryFederationSaveStatus, it catches three types, swapping RestoreInProgress for
   * SaveInProgress.
   */
  @Override
  public void queryFederationRestoreStatus()
      throws FederateNotExecutionMember, SaveInProgress, RTIinternalError {

    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "queryFederationRestoreStatus",
                ServiceGroup.FEDERATION_MANAGEMENT,
                context.getDispatcher().services.queryFederationRestoreStatus,
                0)
            : null;

    try {
      context.getActiveAmbassador().queryFederationRestoreStatus();

    } catch (final FederateNotExecutionMember | SaveInProgress | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    CallLog.finish(record);
  }

  /**
   * The only method in this class filed under DECLARATION_MANAGEMENT instead of
   * FEDERATION_MANAGEMENT.
   */
  @Override
  public void publishObjectClassAttributes(
      final ObjectClassHandle objectClass, final AttributeHandleSet attributeList)
      throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
          RestoreInProgress, RTIinternalError {

    // Both the object class handle and the attribute handle set are converted with toArg, in the
    // order they are passed.
    final RtiCallRecord record =
        CallLog.isLogging(context.getDispatcher())
            ? new RtiCallRecord(
                context.getDispatcher(),
                "publishObjectClassAttributes",
                ServiceGroup.DECLARATION_MANAGEMENT,
                context.getDispatcher().services.publishObjectClassAttributes,
                0,
                CallLog.toArg(objectClass),
                CallLog.toArg(attributeList))
            : null;

    try {
      // ObjectClassNotDefined and AttributeNotDefined join the usual membership and save or
      // restore exceptions in the catch list below.
      context.getActiveAmbassador().publishObjectClassAttributes(objectClass, attributeList);

    } catch (final ObjectClassNotDefined
        | AttributeNotDefined
        | FederateNotExecutionMember
        | SaveInProgress
        | RestoreInProgress
        | RTIinternalError e) {
      CallLog.logException(context.getDispatcher(), record, e, 0);
      throw e;
    }
    // As in every void method here, finish is reached only after the active ambassador returns
    // without an exception.
    CallLog.finish(record);
  }
}
