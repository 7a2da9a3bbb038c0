/*
 * Implements the HLA 1516 federate ambassador callback interface by turning each callback into a
 * call on a matching native method implemented outside Java. Java handle objects are cast to this
 * library's implementation classes and reduced to integer ids. Order, transport, status and
 * failure-reason values become ints through helper classes. Logical times, retraction handles,
 * value maps and region sets are serialized into byte arrays, and one reflectAttributeValues
 * overload packs all its arguments into a single buffer. Region handles are swapped for generated
 * int ids held in an instance map; getConveyedRegion resolves those ids, and the map is emptied
 * after each callback that fills it.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeAcquisitionWasNotCanceled;
import hla.rti1516.AttributeAcquisitionWasNotRequested;
import hla.rti1516.AttributeAlreadyOwned;
import hla.rti1516.AttributeDivestitureWasNotRequested;
import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotOwned;
import hla.rti1516.AttributeNotPublished;
import hla.rti1516.AttributeNotRecognized;
import hla.rti1516.AttributeNotSubscribed;
import hla.rti1516.CouldNotDiscover;
import hla.rti1516.CouldNotInitiateRestore;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.FederateInternalError;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotPublished;
import hla.rti1516.InteractionClassNotRecognized;
import hla.rti1516.InteractionClassNotSubscribed;
import hla.rti1516.InteractionParameterNotRecognized;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.JoinedFederateIsNotInTimeAdvancingState;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.NoRequestToEnableTimeConstrainedWasPending;
import hla.rti1516.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotPublished;
import hla.rti1516.ObjectClassNotRecognized;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SpecifiedSaveLabelDoesNotExist;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TransportationType;
import hla.rti1516.UnableToPerformSave;
import hla.rti1516.UnknownName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516.handles.PackedAttributeValueMap;
import se.zalvivex.prti1516.handles.ParameterHandleImpl;
import se.zalvivex.prti1516.localrti.CppApi;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.RestoreFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.RestoreStatusHelper;
import se.zalvivex.prti1516.typehelpers.SaveFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.SaveStatusHelper;
import se.zalvivex.prti1516.typehelpers.SynchronizationPointFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;
import se.zalvivex.prti1516.util.DebugLog;

// Forwards federate ambassador callbacks to the native federate ambassador through JNI.
public class FederateAmbassadorC implements FederateAmbassador, CppApi {

  ////////////////////
  // Instance State //
  ////////////////////
  public int _federateRef;

  /**
   * Maps generated int ids to the region handles they stand for. Only toByteArray(RegionHandleSet)
   * adds entries and getConveyedRegion reads them. Each callback that serializes regions clears it
   * in a finally block, so an id resolves only between serialization and the end of that one
   * native call. Because ids are built from the current size and the map only grows until cleared,
   * no id repeats within one fill.
   */
  private Map /* <Integer, RegionHandle> */ _conveyedRegionMap;
  
  /////////////////
  // Constructor //
  /////////////////
  FederateAmbassadorC( int federateRef )
  {
    // The reference is opaque to the Java side. It is never interpreted here, only handed back as
    // the first argument of the native calls or written first into the packed reflect buffer.
    _federateRef = federateRef;

    // Starting empty means the first region serialized after construction, or after any clear,
    // gets the base id with an offset of zero.
    _conveyedRegionMap = new HashMap();
  }
  
  //////////////////////
  // Native callbacks //
  //////////////////////
  public native void synchronizationPointRegistrationSucceeded( int federateRef, String label ) throws FederateInternalError;
  /**
   * The failure reason arrives as the int produced by
   * SynchronizationPointFailureReasonHelper.encode, not as the enum object, so the native side
   * works only with primitive values and strings.
   */
  public native void synchronizationPointRegistrationFailed( int federateRef, String label, int reason ) throws FederateInternalError;
  public native void announceSynchronizationPoint( int federateRef, String label, byte[] userSuppliedTag ) throws FederateInternalError;
  public native void federationSynchronized( int federateRef, String label ) throws FederateInternalError;
  
  /**
   * There are two overloads. The one without time carries just the label. The one with time
   * carries the logical time as the bytes written by LogicalTime.encode, sized by its
   * encodedLength.
   */
  public native void initiateFederateSave( int federateRef, String label ) throws UnableToPerformSave, FederateInternalError;
  public native void initiateFederateSave( int federateRef, String label, byte[] time ) throws InvalidLogicalTime,
                                                                                              UnableToPerformSave,
                                                                                              FederateInternalError;
  public native void federationSaved( int federateRef ) throws FederateInternalError;
  public native void federationNotSaved( int federateRef, int reason ) throws FederateInternalError;
  /**
   * fedInfo is a flat array of alternating entries, federate id followed by its encoded save
   * status, so its length is always twice the number of pairs in the response.
   */
  public native void federationSaveStatusResponse( int federateRef, int[] fedInfo ) throws FederateInternalError;
  public native void requestFederationRestoreSucceeded( int federateRef, String label ) throws FederateInternalError;
  public native void requestFederationRestoreFailed( int federateRef, String label ) throws FederateInternalError;
  public native void federationRestoreBegun( int federateRef ) throws FederateInternalError;
  /**
   * fedHandle is the plain id taken from FederateHandleImpl.getFederateId, not a handle object.
   */
  public native void initiateFederateRestore( int federateRef, String label, int fedHandle ) throws SpecifiedSaveLabelDoesNotExist,
                                                                                                   CouldNotInitiateRestore,
                                                                                                   FederateInternalError;
  public native void federationRestored( int federateRef ) throws FederateInternalError;
  public native void federationNotRestored( int federateRef, int reason ) throws FederateInternalError;
  /**
   * Uses the same flat layout as the save status response: federate id, then encoded restore
   * status, repeated for each pair.
   */
  public native void federationRestoreStatusResponse( int federateRef, int[] fedInfo ) throws FederateInternalError;

  public native void startRegistrationForObjectClass( int federateRef, int objectClass )
                       throws ObjectClassNotPublished, FederateInternalError;

  public native void stopRegistrationForObjectClass( int federateRef, int objectClass )
                       throws ObjectClassNotPublished, FederateInternalError;

  public native void turnInteractionsOn( int federateRef, int iteractionClass )
                       throws InteractionClassNotPublished, FederateInternalError;

  public native void turnInteractionsOff( int federateRef, int interactionClass )
                       throws InteractionClassNotPublished, FederateInternalError;

  public native void objectInstanceNameReservationSucceeded( int federateRef, String name )
                       throws UnknownName, FederateInternalError;

  public native void objectInstanceNameReservationFailed( int federateRef, String name )
                       throws UnknownName, FederateInternalError;

  /**
   * Both the instance and the class arrive as int ids taken from the implementation handle
   * classes. The object name string is passed through unchanged.
   */
  public native void discoverObjectInstance( int federateRef, int objectInstanceId,
                                            int objectClassId, String s )
                       throws CouldNotDiscover, ObjectClassNotRecognized, FederateInternalError;

  /**
   * attributeValues uses the layout written by toByteArray(AttributeHandleValueMap): a 4-byte
   * count, then for each entry a 4-byte attribute id, a 4-byte value length and the value bytes.
   */
  public native void reflectAttributeValues( int federateRef, int objectInstanceId,
                                             byte[] attributeValues, byte[] userTag,
                                             int orderType, int transportType )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, FederateInternalError;

  /**
   * regions holds the bytes from toByteArray(RegionHandleSet): a count followed by one generated
   * map id per region. getConveyedRegion turns those ids back into handles while the callback is
   * still running.
   */
  public native void reflectAttributeValues( int federateRef, int objectInstanceId,
                                             byte[] attributeValues, byte[] userTag,
                                             int orderType, int transportType,
                                             byte[] regions )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, FederateInternalError;

  public native void reflectAttributeValues( int federateRef, int objectInstanceId,
                                             byte[] attributeValues, byte[] userTag,
                                             int orderType, int transportType,
                                             byte[] time, int receivedOrderType )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, FederateInternalError;

  /**
   * The overload with time and regions needs its own name. Its parameter types would be identical
   * to the retraction-handle overload below, since both end in a byte array after the received
   * order type, and Java cannot tell those two declarations apart.
   */
  public native void reflectAttributeValuesWithRegions( int federateRef, int objectInstanceId,
                                                        byte[] attributeValues, byte[] userTag,
                                                        int orderType, int transportType,
                                                        byte[] time, int receivedOrderType,
                                                        byte[] regions )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, FederateInternalError;

  /**
   * The retraction handle is passed as the 4 big-endian bytes of its message retraction id,
   * written by toByteArray(MessageRetractionHandleImpl).
   */
  public native void reflectAttributeValues( int federateRef, int objectInstanceId,
                                             byte[] attributeValues, byte[] userTag,
                                             int orderType, int transportType,
                                             byte[] time, int receivedOrderType,
                                             byte[] retractionHandle )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, InvalidLogicalTime, FederateInternalError;

  public native void reflectAttributeValues( int federateRef, int objectInstanceId,
                                             byte[] attributeValues, byte[] userTag,
                                             int orderType, int transportType,
                                             byte[] time, int receivedOrderType,
                                             byte[] retractionHandle, byte[] regions )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, InvalidLogicalTime, FederateInternalError;

  /**
   * parameterValues uses the same count, id, length and bytes layout as attribute values, with
   * parameter ids in place of attribute ids.
   */
  public native void receiveInteraction( int federateRef, int interactionClassId,
                                         byte[] parameterValues, byte[] userTag,
                                         int orderType, int transportType )
                       throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
                       InteractionClassNotSubscribed, FederateInternalError;

  public native void receiveInteraction( int federateRef, int interactionClassId,
                                         byte[] parameterValues, byte[] userTag,
                                         int orderType, int transportType,
                                         byte[] regions )
                       throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
                       InteractionClassNotSubscribed, FederateInternalError;

  public native void receiveInteraction( int federateRef, int interactionClassId,
                                         byte[] parameterValues, byte[] userTag,
                                         int orderType, int transportType,
                                         byte[] time, int receivedOrderType )
                       throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
                       InteractionClassNotSubscribed, FederateInternalError;

  /**
   * As with reflectAttributeValuesWithRegions, a separate name avoids a signature clash with the
   * retraction-handle overload, whose parameter types are the same.
   */
  public native void receiveInteractionWithRegions( int federateRef, int interactionClassId,
                                                    byte[] parameterValues, byte[] userTag,
                                                    int orderType, int transportType,
                                                    byte[] time, int receivedOrderType,
                                                    byte[] regions )
                       throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
                       InteractionClassNotSubscribed, FederateInternalError;

  public native void receiveInteraction( int federateRef, int interactionClassId,
                                         byte[] parameterValues, byte[] userTag,
                                         int orderType, int transportType,
                                         byte[] time, int receivedOrderType,
                                         byte[] retractionHandle )
                       throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
                       InteractionClassNotSubscribed, InvalidLogicalTime, FederateInternalError;

  public native void receiveInteraction( int federateRef, int interactionClassId,
                                         byte[] parameterValues, byte[] userTag,
                                         int orderType, int transportType,
                                         byte[] time, int receivedOrderType,
                                         byte[] retractionHandle, byte[] regions )
                       throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
                       InteractionClassNotSubscribed, InvalidLogicalTime, FederateInternalError;

  /**
   * Object removal carries no value map, only the instance id, tag and sent order type. The two
   * longer overloads add the time, the received order type and the retraction handle.
   */
  public native void removeObjectInstance( int federateRef, int objectInstanceId,
                                           byte[] userTag, int orderType )
                       throws ObjectInstanceNotKnown, FederateInternalError;

  public native void removeObjectInstance( int federateRef, int objectInstanceId,
                                           byte[] userTag, int orderType,
                                           byte[] time, int receivedOrderType )
                       throws ObjectInstanceNotKnown, FederateInternalError;

  public native void removeObjectInstance( int federateRef, int objectInstanceId,
                                           byte[] userTag, int orderType,
                                           byte[] time, int receivedOrderType,
                                           byte[] retractionHandle )
                       throws ObjectInstanceNotKnown, InvalidLogicalTime, FederateInternalError;

  /**
   * Attribute sets cross as int arrays built by AttributeHandleSetImpl.toIntArray, so the native
   * side sees plain attribute ids.
   */
  public native void attributesInScope( int federateRef, int objectInstanceId, int[] attributes )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, FederateInternalError;

  public native void attributesOutOfScope( int federateRef, int objectInstanceId, int[] attributes )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, FederateInternalError;

  public native void provideAttributeValueUpdate( int federateRef, int objectInstanceId,
                                                  int[] attributes, byte[] userTag )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotOwned, FederateInternalError;

  public native void turnUpdatesOnForObjectInstance( int federateRef, int objectInstanceId, int[] attributes )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotOwned, FederateInternalError;

  public native void turnUpdatesOffForObjectInstance( int federateRef, int objectInstanceId, int[] attributes )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotOwned, FederateInternalError;

  public native void requestAttributeOwnershipAssumption( int federateRef, int objectInstanceId,
                                                          int[] attributes, byte[] userTag )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeAlreadyOwned,
                       AttributeNotPublished, FederateInternalError;

  public native void requestDivestitureConfirmation( int federateRef, int objectInstanceId, int[] attributes )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeNotOwned,
                       AttributeDivestitureWasNotRequested, FederateInternalError;

  public native void attributeOwnershipAcquisitionNotification( int federateRef, int objectInstanceId,
                                                                int[] attributes, byte[] userTag )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeAcquisitionWasNotRequested, AttributeAlreadyOwned,
                       AttributeNotPublished, FederateInternalError;

  public native void attributeOwnershipUnavailable( int federateRef, int objectInstanceId, int[] attributes )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeAlreadyOwned,
                       AttributeAcquisitionWasNotRequested, FederateInternalError;

  public native void requestAttributeOwnershipRelease( int federateRef, int objectInstanceId,
                                                       int[] attributes, byte[] userTag )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotOwned, FederateInternalError;

  public native void confirmAttributeOwnershipAcquisitionCancellation( int federateRef, int objectInstanceId,
                                                                       int[] attributes )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized, AttributeAlreadyOwned,
                       AttributeAcquisitionWasNotCanceled, FederateInternalError;

  public native void informAttributeOwnership( int federateRef, int objectInstanceId,
                                               int attributeId, int federateId )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized, FederateInternalError;

  public native void attributeIsNotOwned( int federateRef, int objectInstanceId, int attributeId )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized, FederateInternalError;

  public native void attributeIsOwnedByRTI( int federateRef, int objectInstanceId, int attributeId )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized, FederateInternalError;

  /**
   * Each of the three time callbacks receives the logical time already encoded into a byte array
   * of exactly encodedLength bytes.
   */
  public native void timeRegulationEnabled( int federateRef, byte[] time )
                       throws InvalidLogicalTime, NoRequestToEnableTimeRegulationWasPending,
                       FederateInternalError;

  public native void timeConstrainedEnabled( int federateRef, byte[] time )
                       throws InvalidLogicalTime, NoRequestToEnableTimeConstrainedWasPending,
                       FederateInternalError;

  public native void timeAdvanceGrant( int federateRef, byte[] time )
                       throws InvalidLogicalTime, JoinedFederateIsNotInTimeAdvancingState,
                       FederateInternalError;

  /**
   * Only the 4-byte retraction id crosses here, with no time or value data.
   */
  public native void requestRetraction( int federateRef, byte[] retractionHandle )
                       throws FederateInternalError;


  /**
   * This and the plain wrappers below all follow one pattern: prepend _federateRef, reduce objects
   * to ints or bytes, and let any declared exception from the native method propagate unchanged to
   * the caller.
   */
  public void synchronizationPointRegistrationSucceeded( String label )
                                                       throws FederateInternalError
  {
    synchronizationPointRegistrationSucceeded( _federateRef, label );
  }

  public void synchronizationPointRegistrationFailed( String label,
                                                      SynchronizationPointFailureReason reason )
                                                    throws FederateInternalError
  {
    // The enum is encoded before the call. How a reason maps to an int lives entirely in
    // SynchronizationPointFailureReasonHelper.
    synchronizationPointRegistrationFailed( _federateRef, label,
                                            SynchronizationPointFailureReasonHelper.encode(reason) );
  }

  public void announceSynchronizationPoint( String label, byte[] userSuppliedTag )
                                          throws FederateInternalError
  {
    announceSynchronizationPoint( _federateRef, label, userSuppliedTag );
  }

  public void federationSynchronized( String label )
                                    throws FederateInternalError
  {
    federationSynchronized( _federateRef, label );
  }

  public void initiateFederateSave( String label )
                                  throws UnableToPerformSave,
                                         FederateInternalError
  {
    initiateFederateSave( _federateRef, label );
  }

  public void initiateFederateSave( String label, LogicalTime time )
                                  throws InvalidLogicalTime,
                                         UnableToPerformSave,
                                         FederateInternalError
  {
    // toByteArray(time) dereferences the time object, so a null time raises NullPointerException
    // before the native method is reached.
    initiateFederateSave( _federateRef, label, toByteArray( time ) );
  }

  public void federationSaved()
                             throws FederateInternalError
  {
    federationSaved( _federateRef );
  }

  public void federationNotSaved( SaveFailureReason reason )
                                throws FederateInternalError
  {
    federationNotSaved( _federateRef, SaveFailureReasonHelper.encode(reason) );
  }

  public void federationSaveStatusResponse( FederateHandleSaveStatusPair[] response )
                                          throws FederateInternalError
  {
    // Pairs of (federate id, encoded status):
    int[] fedInfo = new int[response.length * 2];
    // pos advances by two per pair. For three pairs the array has six slots, filled as id0,
    // status0, id1, status1, id2, status2.
    int pos = 0;
    for (int n = 0; n < response.length; n++)
    {
      FederateHandleSaveStatusPair pair = response[n];
      // The cast needs the handle to be this library's FederateHandleImpl. Any other
      // FederateHandle implementation throws ClassCastException here, and the native method is not
      // reached.
      fedInfo[pos++] = ((FederateHandleImpl)pair.handle).getFederateId();
      fedInfo[pos++] = SaveStatusHelper.encode(pair.status);
    }
    // An empty response produces an empty array, and the native method is still called with it.
    federationSaveStatusResponse( _federateRef, fedInfo );
  }

  public void requestFederationRestoreSucceeded( String label )
                                               throws FederateInternalError
  {
    requestFederationRestoreSucceeded( _federateRef, label );
  }

  public void requestFederationRestoreFailed( String label )
                                            throws FederateInternalError
  {
    requestFederationRestoreFailed( _federateRef, label );
  }

  public void federationRestoreBegun()
                                    throws FederateInternalError
  {
    federationRestoreBegun( _federateRef );
  }

  public void initiateFederateRestore( String label, FederateHandle federateHandle )
                                     throws SpecifiedSaveLabelDoesNotExist,
                                            CouldNotInitiateRestore,
                                            FederateInternalError
  {
    // The cast to FederateHandleImpl needs the handle to come from this library, or
    // ClassCastException is raised before the native call.
    initiateFederateRestore( _federateRef, label,
                             ((FederateHandleImpl)federateHandle).getFederateId() );
  }

  public void federationRestored()
                                throws FederateInternalError
  {
    federationRestored( _federateRef );
  }

  public void federationNotRestored( RestoreFailureReason reason )
                                   throws FederateInternalError
  {
    federationNotRestored( _federateRef, RestoreFailureReasonHelper.encode(reason) );
  }

  public void federationRestoreStatusResponse( FederateHandleRestoreStatusPair[] response )
                                             throws FederateInternalError
  {
    // Pairs of (federate id, encoded status):
    int[] fedInfo = new int[response.length * 2];
    int pos = 0;
    // Mirrors the save status loop, encoding each restore status with RestoreStatusHelper instead
    // of SaveStatusHelper.
    for (int n = 0; n < response.length; n++)
    {
      FederateHandleRestoreStatusPair pair = response[n];
      fedInfo[pos++] = ((FederateHandleImpl)pair.handle).getFederateId();
      fedInfo[pos++] = RestoreStatusHelper.encode(pair.status);
    }
    federationRestoreStatusResponse( _federateRef, fedInfo );
  }

  public void startRegistrationForObjectClass( ObjectClassHandle objectClassHandle )
                                             throws ObjectClassNotPublished,
                                                    FederateInternalError
  {
    // Object class handles expose their id through getObjectClassId, while interaction class
    // handles use getId. A new callback must use the accessor that matches its handle type.
    startRegistrationForObjectClass( _federateRef,
                                     ((ObjectClassHandleImpl)objectClassHandle).getObjectClassId() );
  }

  public void stopRegistrationForObjectClass( ObjectClassHandle objectClassHandle )
                                            throws ObjectClassNotPublished,
                                                   FederateInternalError
  {
    stopRegistrationForObjectClass( _federateRef,
                                    ((ObjectClassHandleImpl)objectClassHandle).getObjectClassId() );
  }

  public void turnInteractionsOn( InteractionClassHandle interactionClassHandle )
                                throws InteractionClassNotPublished,
                                       FederateInternalError
  {
    // The interaction class is reduced to the int from InteractionClassHandleImpl.getId before
    // crossing.
    turnInteractionsOn( _federateRef,
                        ((InteractionClassHandleImpl)interactionClassHandle).getId() );
  }

  public void turnInteractionsOff( InteractionClassHandle interactionClassHandle )
                                 throws InteractionClassNotPublished,
                                        FederateInternalError
  {
    turnInteractionsOff( _federateRef,
                         ((InteractionClassHandleImpl)interactionClassHandle).getId() );
  }

  public void objectInstanceNameReservationSucceeded( String name )
                                                    throws UnknownName,
                                                           FederateInternalError
  {
    objectInstanceNameReservationSucceeded( _federateRef, name );
  }

  public void objectInstanceNameReservationFailed( String name )
                                                 throws UnknownName,
                                                        FederateInternalError
  {
    objectInstanceNameReservationFailed( _federateRef, name );
  }

  public void discoverObjectInstance( ObjectInstanceHandle objectInstanceHandle,
                                      ObjectClassHandle objectClassHandle,
                                      String objectName )
                                    throws CouldNotDiscover,
                                           ObjectClassNotRecognized,
                                           FederateInternalError
  {
    // Argument order matters: instance id first, then class id, then the name, matching the native
    // declaration's parameter order.
    discoverObjectInstance( _federateRef,
                            ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                            ((ObjectClassHandleImpl)objectClassHandle).getObjectClassId(),
                            objectName );
  }

  /**
   * This native method receives everything in one buffer. The buffer starts with the federate
   * reference, so this declaration has no separate federateRef parameter.
   */
  public native void reflectAttributeValues( byte[] buffer )
                       throws ObjectInstanceNotKnown, AttributeNotRecognized,
                       AttributeNotSubscribed, FederateInternalError;

  // System property selecting a shortcut path in the callback below, for performance testing:
  private static final
  int SHORTCUT_JNI_REFLECT = Integer.getInteger( "se.zalvivex.prti1516.shortcutJniReflect", 0 );

  /**
   * Only this overload uses the packed single-buffer native call. SHORTCUT_JNI_REFLECT, read once
   * when the class loads, picks which path runs: 1 or 2 take the test shortcuts, and any other
   * value, including the default 0 when the property is absent or not an int, takes the full
   * encoding.
   */
  public void reflectAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                      AttributeHandleValueMap attributeHandleValueMap,
                                      byte[] userTag, OrderType sentOrderType,
                                      TransportationType transportType )
                                    throws ObjectInstanceNotKnown,
                                           AttributeNotRecognized,
                                           AttributeNotSubscribed,
                                           FederateInternalError
  {
    // Shortcut paths for performance testing, passing only the federate handle:
    if (SHORTCUT_JNI_REFLECT == 1)
    {
      // The buffer is exactly 4 bytes and holds nothing but the federate reference, so none of the
      // callback's data is encoded or sent.
      int outBufLen = 0;
      outBufLen += 4; // federateHandle

      ByteWrapper bb = new ByteWrapper( outBufLen );

      bb.putInt( _federateRef );  // federate handle

      reflectAttributeValues( bb.array() );
      return;
    }
    else if (SHORTCUT_JNI_REFLECT == 2)
    {
      // The buffer is sized like the full message using the same size helpers, yet only the
      // federate reference is written into it. The bytes after the first 4 are left as ByteWrapper
      // created them.
      int outBufLen = 0;
      outBufLen += 4; // federateHandle
      outBufLen += 4; // objectInstanceHandle

      outBufLen += getEncodedSize( attributeHandleValueMap );

      outBufLen += getEncodedSize( userTag );

      outBufLen += 4; // orderType
      outBufLen += 4; // transportType

      ByteWrapper bb = new ByteWrapper( outBufLen );

      bb.putInt( _federateRef );  // federate handle

      reflectAttributeValues( bb.array() );
      return;
    }

    // Real JNI callback:
    int outBufLen = 0;
    // Layout: federate ref, instance id, encoded map, tag length and bytes, order type, transport
    // type. For example, a map with values of 3 and 5 bytes and a 2-byte tag gives 8 + (4+11+13) +
    // (4+2) + 8 = 50 bytes.
    outBufLen += 4; // federateHandle
    outBufLen += 4; // objectInstanceHandle

    outBufLen += getEncodedSize( attributeHandleValueMap );

    outBufLen += getEncodedSize( userTag );

    outBufLen += 4; // orderType
    outBufLen += 4; // transportType

    // The buffer is allocated at exactly the computed size. Every put below must match the sizes
    // summed above, or the writes and the length will disagree.
    ByteWrapper bb = new ByteWrapper( outBufLen );

    bb.putInt( _federateRef );  // federate handle

    // The instance id is written right after the federate reference, in the order the length was
    // computed.
    bb.putInt( ((ObjectInstanceHandleImpl)
        objectInstanceHandle).getId() );

    // encode must write exactly getEncodedSize(attributeHandleValueMap) bytes. Both methods branch
    // on PackedAttributeValueMap the same way for that reason.
    encode( attributeHandleValueMap, bb );

    // A null tag is written as length 0 with no bytes, which matches getEncodedSize returning 4
    // for null.
    putUserSuppliedTag( userTag, bb );
    bb.putInt( OrderTypeHelper.encode(sentOrderType) );
    bb.putInt( TransportationTypeHelper.encode(transportType) );

    // The native method is called only after the last field is written.
    reflectAttributeValues( bb.array() );
  }

  /**
   * For a packed map, the map writes itself and computes its own length. For any other map, the
   * general branch writes the count, then id, length and value for each entry. Each value must be
   * a byte array and each key an AttributeHandleImpl, or the casts throw ClassCastException.
   */
  private void encode( AttributeHandleValueMap attributeValues,
                       ByteWrapper bb )
  {
    // Special case for the packed map type, which writes itself directly:
    if (attributeValues instanceof PackedAttributeValueMap)
    {
      ((PackedAttributeValueMap)attributeValues).writeTo( bb );
    }
    else  // General handling of any other type created by client:
    {
      // The count comes from size(), while the loop writes one triple per entry. For a standard
      // map the two agree, and the native reader relies on that.
      bb.putInt( attributeValues.size() );

      for (Iterator i=attributeValues.entrySet().iterator(); i.hasNext(); )
      {
        Map.Entry   entry =       (Map.Entry)        i.next();
        AttributeHandleImpl key = (AttributeHandleImpl)entry.getKey();
        byte[]      value =       (byte[])           entry.getValue();

        // Each entry takes 8 bytes of header, id and length, before its value. getEncodedSize adds
        // exactly 8 + value.length per entry.
        bb.putInt( key.getId() );
        bb.putInt( value.length );
        bb.put( value );
      }
    }
  }

  /**
   * Reserves 4 bytes for the length prefix plus the array's bytes. A null array counts as length
   * 0, so it takes just the 4-byte prefix.
   */
  private int getEncodedSize( byte[] arr )
  {
    if (arr == null) return 4;
    else             return 4 + arr.length;
  }

  /**
   * The packed type reports its length through computeLength. Any other map is sized as 4 for the
   * count plus 8 and the value length per entry, so values of 3 and 5 bytes give 4 + 11 + 13 = 28.
   */
  private int getEncodedSize( AttributeHandleValueMap attributeValues )
  {
    if (attributeValues instanceof PackedAttributeValueMap)
    {
      return ((PackedAttributeValueMap)attributeValues).computeLength();
    }
    else  // General handling of any other type created by client:
    {
      int size = 4;
      for (Iterator i=attributeValues.values().iterator(); i.hasNext(); )
      {
        byte[] value = (byte[]) i.next();
        size += 8 + value.length;
      }
      return size;
    }
  }

  /**
   * Null and an empty array both produce a single 0 length, so the receiver cannot tell them
   * apart.
   */
  private void putUserSuppliedTag( byte[] val, ByteWrapper bb )
  {
    if (val == null)
    {
      bb.putInt( 0 );
    }
    else
    {
      bb.putInt( val.length );
      bb.put( val );
    }
  }

  /**
   * Writes the same layout as the general branch of encode: count, then attribute id, value length
   * and value bytes for each entry.
   */
  private void putAttributeHandleValueMap( ByteWrapper bb,
                                           AttributeHandleValueMap attributeValues )
  {
    bb.putInt( attributeValues.size() );

    for (Iterator i=attributeValues.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry   entry =       (Map.Entry)        i.next();
      AttributeHandleImpl key = (AttributeHandleImpl)entry.getKey();
      byte[]      value =       (byte[])           entry.getValue();

      bb.putInt( key.getId() );
      bb.putInt( value.length );
      bb.put( value );
    }
  }

  public void reflectAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                      AttributeHandleValueMap attributeHandleValueMap,
                                      byte[] userTag, OrderType sentOrderType,
                                      TransportationType transportType,
                                      RegionHandleSet regions )
                                    throws ObjectInstanceNotKnown,
                                           AttributeNotRecognized,
                                           AttributeNotSubscribed,
                                           FederateInternalError
  {
    // toByteArray(regions) is the last argument, so the region ids are generated after the other
    // arguments are built and just before the native call. The finally block empties the region
    // map even when the native method throws, so ids never outlive this callback.
    try
    {
      reflectAttributeValues( _federateRef,
                              ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                              toByteArray( attributeHandleValueMap ),
                              userTag,
                              OrderTypeHelper.encode(sentOrderType),
                              TransportationTypeHelper.encode(transportType),
                              toByteArray( regions ) );
    }
    finally
    {
      // Now that regions are serialized to the C++ side,
      // it can discard the region map and handles:
      _conveyedRegionMap.clear();
    }
  }



  /**
   * No regions are involved, so this overload needs no try/finally. The time is encoded with
   * LogicalTime.encode and the received order type with OrderTypeHelper.
   */
  public void reflectAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                      AttributeHandleValueMap attributeHandleValueMap,
                                      byte[] userTag, OrderType sentOrderType,
                                      TransportationType transportType,
                                      LogicalTime time, OrderType receivedOrderType )
                                    throws ObjectInstanceNotKnown,
                                           AttributeNotRecognized,
                                           AttributeNotSubscribed,
                                           FederateInternalError
  {
    reflectAttributeValues( _federateRef,
                            ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                            toByteArray( attributeHandleValueMap ),
                            userTag,
                            OrderTypeHelper.encode(sentOrderType),
                            TransportationTypeHelper.encode(transportType),
                            toByteArray( time ),
                            OrderTypeHelper.encode(receivedOrderType) );
  }



  /**
   * Calls the separately named WithRegions native method, because the regions overload and the
   * retraction overload would otherwise have identical native signatures. The region map is
   * cleared afterwards as in the other region callbacks.
   */
  public void reflectAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                      AttributeHandleValueMap attributeHandleValueMap,
                                      byte[] userTag, OrderType sentOrderType,
                                      TransportationType transportType,
                                      LogicalTime time, OrderType receivedOrderType,
                                      RegionHandleSet regions )
                                    throws ObjectInstanceNotKnown,
                                           AttributeNotRecognized,
                                           AttributeNotSubscribed,
                                           FederateInternalError
  {
    try
    {
      reflectAttributeValuesWithRegions( _federateRef,
                                         ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                         toByteArray( attributeHandleValueMap ),
                                         userTag,
                                         OrderTypeHelper.encode(sentOrderType),
                                         TransportationTypeHelper.encode(transportType),
                                         toByteArray( time ),
                                         OrderTypeHelper.encode(receivedOrderType),
                                         toByteArray( regions ) );
    }
    finally
    {
      // Now that regions are serialized to the C++ side,
      // it can discard the region map and handles:
      _conveyedRegionMap.clear();
    }
  }



  /**
   * The retraction handle is cast to MessageRetractionHandleImpl, so another implementation raises
   * ClassCastException. This overload carries no regions, yet it still clears the region map in
   * its finally block.
   */
  public void reflectAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                      AttributeHandleValueMap attributeHandleValueMap,
                                      byte[] userTag, OrderType sentOrderType,
                                      TransportationType transportType,
                                      LogicalTime time, OrderType receivedOrderType,
                                      MessageRetractionHandle retractionHandle )
                                    throws ObjectInstanceNotKnown,
                                           AttributeNotRecognized,
                                           AttributeNotSubscribed,
                                           InvalidLogicalTime,
                                           FederateInternalError
  {
    try
    {
      reflectAttributeValues( _federateRef,
                              ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                              toByteArray( attributeHandleValueMap ),
                              userTag,
                              OrderTypeHelper.encode(sentOrderType),
                              TransportationTypeHelper.encode(transportType),
                              toByteArray( time ),
                              OrderTypeHelper.encode(receivedOrderType),
                              toByteArray( (MessageRetractionHandleImpl)retractionHandle ) );
    }
    finally
    {
      // Now that regions are serialized to the C++ side,
      // it can discard the region map and handles:
      _conveyedRegionMap.clear();
    }
  }



  /**
   * This is the only reflect variant that sends both a retraction handle and regions. The regions
   * go last, matching the native declaration that ends in retractionHandle and regions.
   */
  public void reflectAttributeValues( ObjectInstanceHandle objectInstanceHandle,
                                      AttributeHandleValueMap attributeHandleValueMap,
                                      byte[] userTag, OrderType sentOrderType,
                                      TransportationType transportType,
                                      LogicalTime time, OrderType receivedOrderType,
                                      MessageRetractionHandle retractionHandle,
                                      RegionHandleSet regions )
                                    throws ObjectInstanceNotKnown,
                                           AttributeNotRecognized,
                                           AttributeNotSubscribed,
                                           InvalidLogicalTime,
                                           FederateInternalError
  {
    try
    {
      reflectAttributeValues( _federateRef,
                              ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                              toByteArray( attributeHandleValueMap ),
                              userTag,
                              OrderTypeHelper.encode(sentOrderType),
                              TransportationTypeHelper.encode(transportType),
                              toByteArray( time ),
                              OrderTypeHelper.encode(receivedOrderType),
                              toByteArray( (MessageRetractionHandleImpl)retractionHandle ),
                              toByteArray( regions ) );
    }
    finally
    {
      // Now that regions are serialized to the C++ side,
      // it can discard the region map and handles:
      _conveyedRegionMap.clear();
    }
  }



  /**
   * The parameter map is serialized by toByteArray(ParameterHandleValueMap), which expects
   * ParameterHandleImpl keys and byte-array values.
   */
  public void receiveInteraction( InteractionClassHandle interactionClassHandle,
                                  ParameterHandleValueMap parameterHandleValueMap,
                                  byte[] userTag, OrderType sentOrderType,
                                  TransportationType transportType )
                                throws InteractionClassNotRecognized,
                                       InteractionParameterNotRecognized,
                                       InteractionClassNotSubscribed,
                                       FederateInternalError
  {
    receiveInteraction( _federateRef,
                        ((InteractionClassHandleImpl)interactionClassHandle).getId(),
                        toByteArray( parameterHandleValueMap ),
                        userTag,
                        OrderTypeHelper.encode(sentOrderType),
                        TransportationTypeHelper.encode(transportType) );
  }


  /**
   * Region ids are generated while the argument list is built. The finally block then clears the
   * map whether the native call returns or throws.
   */
  public void receiveInteraction( InteractionClassHandle interactionClassHandle,
                                  ParameterHandleValueMap parameterHandleValueMap,
                                  byte[] userTag, OrderType sentOrderType,
                                  TransportationType transportType,
                                  RegionHandleSet regions )
                                throws InteractionClassNotRecognized,
                                       InteractionParameterNotRecognized,
                                       InteractionClassNotSubscribed,
                                       FederateInternalError
  {
    try
    {
      receiveInteraction( _federateRef,
                          ((InteractionClassHandleImpl)interactionClassHandle).getId(),
                          toByteArray( parameterHandleValueMap ),
                          userTag,
                          OrderTypeHelper.encode(sentOrderType),
                          TransportationTypeHelper.encode(transportType),
                          toByteArray( regions ) );
    }
    finally
    {
      // Now that regions are serialized to the C++ side,
      // it can discard the region map and handles:
      _conveyedRegionMap.clear();
    }
  }


  /**
   * Time and received order type are added, with no regions and no retraction handle, so no region
   * cleanup is needed.
   */
  public void receiveInteraction( InteractionClassHandle interactionClassHandle,
                                  ParameterHandleValueMap parameterHandleValueMap,
                                  byte[] userTag, OrderType sentOrderType,
                                  TransportationType transportType,
                                  LogicalTime time, OrderType receivedOrderType )
                                throws InteractionClassNotRecognized,
                                       InteractionParameterNotRecognized,
                                       InteractionClassNotSubscribed,
                                       FederateInternalError
  {
    receiveInteraction( _federateRef,
                        ((InteractionClassHandleImpl)interactionClassHandle).getId(),
                        toByteArray( parameterHandleValueMap ),
                        userTag,
                        OrderTypeHelper.encode(sentOrderType),
                        TransportationTypeHelper.encode(transportType),
                        toByteArray( time ),
                        OrderTypeHelper.encode(receivedOrderType) );
  }



  /**
   * Uses receiveInteractionWithRegions for the same signature-clash reason as the reflect variant,
   * and clears the map afterwards.
   */
  public void receiveInteraction( InteractionClassHandle interactionClassHandle,
                                  ParameterHandleValueMap parameterHandleValueMap,
                                  byte[] userTag, OrderType sentOrderType,
                                  TransportationType transportType,
                                  LogicalTime time, OrderType receivedOrderType,
                                  RegionHandleSet regions )
                                throws InteractionClassNotRecognized,
                                       InteractionParameterNotRecognized,
                                       InteractionClassNotSubscribed,
                                       FederateInternalError
  {
    try
    {
      receiveInteractionWithRegions( _federateRef,
                                     ((InteractionClassHandleImpl)interactionClassHandle).getId(),
                                     toByteArray( parameterHandleValueMap ),
                                     userTag,
                                     OrderTypeHelper.encode(sentOrderType),
                                     TransportationTypeHelper.encode(transportType),
                                     toByteArray( time ),
                                     OrderTypeHelper.encode(receivedOrderType),
                                     toByteArray( regions ) );
    }
    finally
    {
      // Now that regions are serialized to the C++ side,
      // it can discard the region map and handles:
      _conveyedRegionMap.clear();
    }
  }



  /**
   * Adds only the 4-byte retraction id. No region map is touched on this path.
   */
  public void receiveInteraction( InteractionClassHandle interactionClassHandle,
                                  ParameterHandleValueMap parameterHandleValueMap,
                                  byte[] userTag, OrderType sentOrderType,
                                  TransportationType transportType,
                                  LogicalTime time, OrderType receivedOrderType,
                                  MessageRetractionHandle retractionHandle )
                                throws InteractionClassNotRecognized,
                                       InteractionParameterNotRecognized,
                                       InteractionClassNotSubscribed,
                                       InvalidLogicalTime,
                                       FederateInternalError
  {
    receiveInteraction( _federateRef,
                        ((InteractionClassHandleImpl)interactionClassHandle).getId(),
                        toByteArray( parameterHandleValueMap ),
                        userTag,
                        OrderTypeHelper.encode(sentOrderType),
                        TransportationTypeHelper.encode(transportType),
                        toByteArray( time ),
                        OrderTypeHelper.encode(receivedOrderType),
                        toByteArray( (MessageRetractionHandleImpl)retractionHandle ) );
  }



  /**
   * Sends both the retraction handle and the regions. The map is cleared in finally once the
   * native method returns or throws.
   */
  public void receiveInteraction( InteractionClassHandle interactionClassHandle,
                                  ParameterHandleValueMap parameterHandleValueMap,
                                  byte[] userTag, OrderType sentOrderType,
                                  TransportationType transportType,
                                  LogicalTime time, OrderType receivedOrderType,
                                  MessageRetractionHandle retractionHandle,
                                  RegionHandleSet regions )
                                throws InteractionClassNotRecognized,
                                       InteractionParameterNotRecognized,
                                       InteractionClassNotSubscribed,
                                       InvalidLogicalTime,
                                       FederateInternalError
  {
    try
    {
      receiveInteraction( _federateRef,
                          ((InteractionClassHandleImpl)interactionClassHandle).getId(),
                          toByteArray( parameterHandleValueMap ),
                          userTag,
                          OrderTypeHelper.encode(sentOrderType),
                          TransportationTypeHelper.encode(transportType),
                          toByteArray( time ),
                          OrderTypeHelper.encode(receivedOrderType),
                          toByteArray( (MessageRetractionHandleImpl)retractionHandle ),
                          toByteArray( regions ) );
    }
    finally
    {
      // Now that regions are serialized to the C++ side,
      // it can discard the region map and handles:
      _conveyedRegionMap.clear();
    }
  }



  public void removeObjectInstance( ObjectInstanceHandle objectInstanceHandle,
                                    byte[] userTag, OrderType sentOrderType )
                                  throws ObjectInstanceNotKnown,
                                         FederateInternalError
  {
    // The tag is passed as-is, so a null tag reaches the native method as null. Only the packed
    // reflect path turns null into a zero length.
    removeObjectInstance( _federateRef,
                          ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                          userTag,
                          OrderTypeHelper.encode(sentOrderType) );
  }


  public void removeObjectInstance( ObjectInstanceHandle objectInstanceHandle,
                                    byte[] userTag, OrderType sentOrderType,
                                    LogicalTime time, OrderType receivedOrderType )
                                  throws ObjectInstanceNotKnown,
                                         FederateInternalError
  {
    // The time is converted to bytes before the call, so a null time fails here with
    // NullPointerException.
    removeObjectInstance( _federateRef,
                          ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                          userTag,
                          OrderTypeHelper.encode(sentOrderType),
                          toByteArray( time ),
                          OrderTypeHelper.encode(receivedOrderType) );
  }



  public void removeObjectInstance( ObjectInstanceHandle objectInstanceHandle,
                                    byte[] userTag, OrderType sentOrderType,
                                    LogicalTime time, OrderType receivedOrderType,
                                    MessageRetractionHandle retractionHandle )
                                  throws ObjectInstanceNotKnown,
                                         InvalidLogicalTime,
                                         FederateInternalError
  {
    // Adds the retraction id on top of the timed form. The received order type is encoded
    // separately from the sent order type.
    removeObjectInstance( _federateRef,
                          ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                          userTag,
                          OrderTypeHelper.encode(sentOrderType),
                          toByteArray( time ),
                          OrderTypeHelper.encode(receivedOrderType),
                          toByteArray( (MessageRetractionHandleImpl)retractionHandle ) );
  }



  public void attributesInScope( ObjectInstanceHandle objectInstanceHandle,
                                 AttributeHandleSet attributeHandleSet )
                               throws ObjectInstanceNotKnown,
                                      AttributeNotRecognized,
                                      AttributeNotSubscribed,
                                      FederateInternalError
  {
    // The set must be an AttributeHandleSetImpl, because toIntArray exists only on that class. Any
    // other set type raises ClassCastException.
    attributesInScope( _federateRef,
                       ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                       ((AttributeHandleSetImpl)attributeHandleSet).toIntArray() );
  }


  public void attributesOutOfScope( ObjectInstanceHandle objectInstanceHandle,
                                    AttributeHandleSet attributeHandleSet )
                                  throws ObjectInstanceNotKnown,
                                         AttributeNotRecognized,
                                         AttributeNotSubscribed,
                                         FederateInternalError
  {
    // Same conversion as attributesInScope: the instance id plus the set flattened to an int
    // array.
    attributesOutOfScope( _federateRef,
                          ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                          ((AttributeHandleSetImpl)attributeHandleSet).toIntArray() );
  }



  public void provideAttributeValueUpdate( ObjectInstanceHandle objectInstanceHandle,
                                           AttributeHandleSet attributeHandleSet,
                                           byte[] userTag )
                                         throws ObjectInstanceNotKnown,
                                                AttributeNotRecognized,
                                                AttributeNotOwned,
                                                FederateInternalError
  {
    // The tag follows the attribute ids, matching the native parameter order.
    provideAttributeValueUpdate( _federateRef,
                                 ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                 ((AttributeHandleSetImpl)attributeHandleSet).toIntArray(),
                                 userTag );
  }


  public void turnUpdatesOnForObjectInstance( ObjectInstanceHandle objectInstanceHandle,
                                              AttributeHandleSet attributeHandleSet )
                                            throws ObjectInstanceNotKnown,
                                                   AttributeNotRecognized,
                                                   AttributeNotOwned,
                                                   FederateInternalError
  {
    // The instance id and the attribute ids cross as ints. No tag is involved.
    turnUpdatesOnForObjectInstance( _federateRef,
                                    ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                    ((AttributeHandleSetImpl)attributeHandleSet).toIntArray() );
  }


  public void turnUpdatesOffForObjectInstance( ObjectInstanceHandle objectInstanceHandle,
                                               AttributeHandleSet attributeHandleSet )
                                            throws ObjectInstanceNotKnown,
                                                   AttributeNotRecognized,
                                                   AttributeNotOwned,
                                                   FederateInternalError
  {
    // Mirrors the turn-on callback with the same conversion.
    turnUpdatesOffForObjectInstance( _federateRef,
                                     ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                     ((AttributeHandleSetImpl)attributeHandleSet).toIntArray() );
  }


  public void requestAttributeOwnershipAssumption( ObjectInstanceHandle objectInstanceHandle,
                                                   AttributeHandleSet attributeHandleSet,
                                                   byte[] userTag )
                                                 throws ObjectInstanceNotKnown,
                                                        AttributeNotRecognized,
                                                        AttributeAlreadyOwned,
                                                        AttributeNotPublished,
                                                        FederateInternalError
  {
    // Uses the same instance id, attribute int array and tag pattern as
    // provideAttributeValueUpdate.
    requestAttributeOwnershipAssumption( _federateRef,
                                         ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                         ((AttributeHandleSetImpl)attributeHandleSet).toIntArray(),
                                         userTag );
  }


  public void requestDivestitureConfirmation( ObjectInstanceHandle objectInstanceHandle,
                                              AttributeHandleSet attributeHandleSet )
                                            throws ObjectInstanceNotKnown,
                                                   AttributeNotRecognized,
                                                   AttributeNotOwned,
                                                   AttributeDivestitureWasNotRequested,
                                                   FederateInternalError
  {
    // The set is flattened to an int array. The call carries no tag.
    requestDivestitureConfirmation( _federateRef,
                                    ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                    ((AttributeHandleSetImpl)attributeHandleSet).toIntArray() );
  }


  public void attributeOwnershipAcquisitionNotification( ObjectInstanceHandle objectInstanceHandle,
                                                         AttributeHandleSet attributeHandleSet,
                                                         byte[] userTag )
                                                       throws ObjectInstanceNotKnown,
                                                              AttributeNotRecognized,
                                                              AttributeAcquisitionWasNotRequested,
                                                              AttributeAlreadyOwned,
                                                              AttributeNotPublished,
                                                              FederateInternalError
  {
    // Four values cross to the native method: federate reference, instance id, attribute ids and
    // tag.
    attributeOwnershipAcquisitionNotification( _federateRef,
                                               ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                               ((AttributeHandleSetImpl)attributeHandleSet).toIntArray(),
                                               userTag );
  }



  public void attributeOwnershipUnavailable( ObjectInstanceHandle objectInstanceHandle,
                                             AttributeHandleSet attributeHandleSet )
                                           throws ObjectInstanceNotKnown,
                                                  AttributeNotRecognized,
                                                  AttributeAlreadyOwned,
                                                  AttributeAcquisitionWasNotRequested,
                                                  FederateInternalError
  {
    // No tag, just the instance id and the attribute ids.
    attributeOwnershipUnavailable( _federateRef,
                                   ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                   ((AttributeHandleSetImpl)attributeHandleSet).toIntArray() );
  }


  public void requestAttributeOwnershipRelease( ObjectInstanceHandle objectInstanceHandle,
                                                AttributeHandleSet attributeHandleSet,
                                                byte[] userTag )
                                              throws ObjectInstanceNotKnown,
                                                     AttributeNotRecognized,
                                                     AttributeNotOwned,
                                                     FederateInternalError
  {
    // The tag is passed through as-is, null included.
    requestAttributeOwnershipRelease( _federateRef,
                                      ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                      ((AttributeHandleSetImpl)attributeHandleSet).toIntArray(),
                                      userTag );
  }

  public void confirmAttributeOwnershipAcquisitionCancellation( ObjectInstanceHandle objectInstanceHandle,
                                                                AttributeHandleSet attributeHandleSet )
                                                              throws ObjectInstanceNotKnown,
                                                                     AttributeNotRecognized,
                                                                     AttributeAlreadyOwned,
                                                                     AttributeAcquisitionWasNotCanceled,
                                                                     FederateInternalError
  {
    // Uses the same conversion as the other ownership callbacks that take no tag.
    confirmAttributeOwnershipAcquisitionCancellation(  _federateRef,
                                                       ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                                                       ((AttributeHandleSetImpl)attributeHandleSet).toIntArray() );
  }


  public void informAttributeOwnership( ObjectInstanceHandle objectInstanceHandle,
                                        AttributeHandle attributeHandle,
                                        FederateHandle federateHandle )
                                      throws ObjectInstanceNotKnown,
                                             AttributeNotRecognized,
                                             FederateInternalError
  {
    // The single attribute and the owning federate cross as separate ints. The federate id comes
    // from getFederateId, not getId.
    informAttributeOwnership( _federateRef,
                              ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                              ((AttributeHandleImpl)attributeHandle).getId(),
                              ((FederateHandleImpl)federateHandle).getFederateId() );
  }


  public void attributeIsNotOwned( ObjectInstanceHandle objectInstanceHandle,
                                   AttributeHandle attributeHandle )
                                 throws ObjectInstanceNotKnown,
                                        AttributeNotRecognized,
                                        FederateInternalError
  {
    // A single attribute id is sent here rather than an array.
    attributeIsNotOwned( _federateRef,
                         ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                         ((AttributeHandleImpl)attributeHandle).getId() );
  }

  public void attributeIsOwnedByRTI( ObjectInstanceHandle objectInstanceHandle,
                                     AttributeHandle attributeHandle )
                                   throws ObjectInstanceNotKnown,
                                          AttributeNotRecognized,
                                          FederateInternalError
  {
    // Identical in shape to attributeIsNotOwned: the instance id plus one attribute id.
    attributeIsOwnedByRTI( _federateRef,
                           ((ObjectInstanceHandleImpl)objectInstanceHandle).getId(),
                           ((AttributeHandleImpl)attributeHandle).getId() );
  }


  public void timeRegulationEnabled( LogicalTime time )
                                   throws InvalidLogicalTime,
                                          NoRequestToEnableTimeRegulationWasPending,
                                          FederateInternalError
  {
    // The time is encoded to bytes first, so an encoding failure or a null time stops the callback
    // before it reaches native code.
    timeRegulationEnabled(_federateRef, toByteArray( time ) );
  }


  public void timeConstrainedEnabled( LogicalTime time )
                                    throws InvalidLogicalTime,
                                           NoRequestToEnableTimeConstrainedWasPending,
                                           FederateInternalError
  {
    // Same time encoding as timeRegulationEnabled.
    timeConstrainedEnabled( _federateRef, toByteArray( time ) );
  }


  public void timeAdvanceGrant( LogicalTime time )
                              throws InvalidLogicalTime,
                                     JoinedFederateIsNotInTimeAdvancingState,
                                     FederateInternalError
  {
    // The granted time crosses as its encoded bytes.
    timeAdvanceGrant( _federateRef, toByteArray( time ) );
  }

  private byte[] toByteArray( LogicalTime time )
  {
    // The array is sized from encodedLength and filled from offset 0, so its size matches what
    // encode writes.
    byte[] timeAsBytes = new byte[time.encodedLength()];
    time.encode( timeAsBytes, 0 );
    return timeAsBytes;
  }

  public void requestRetraction( MessageRetractionHandle retractionHandle )
                               throws FederateInternalError
  {
    // The cast needs this library's MessageRetractionHandleImpl. The id then crosses as 4 bytes.
    requestRetraction( _federateRef, toByteArray( (MessageRetractionHandleImpl)retractionHandle ) );
  }

  private static byte[] toByteArray( MessageRetractionHandleImpl retractionHandle )
  {
    // Only the message retraction id is carried, as a fixed 4-byte big-endian int.
    byte[] sNBuf = new byte[4];
    toByteArray( retractionHandle.getMessageRetractionId(), sNBuf, 0 );
    return sNBuf;
  }

  // Writes an int in big-endian order at the given offset:
  private static void toByteArray( int val, byte[] sNBuf, int offset )
  {
    int ofs = offset;
    // Writes the most significant byte first. For example 258 (0x00000102) becomes 00 00 01 02 at
    // offsets offset to offset+3, and the caller must leave 4 bytes of room.
    sNBuf[ofs++] = (byte)((val >>> 24) & 0xFF);
    sNBuf[ofs++] = (byte)((val >>> 16) & 0xFF);
    sNBuf[ofs++] = (byte)((val >>>  8) & 0xFF);
    sNBuf[ofs++] = (byte)((val >>>  0) & 0xFF);
  }

  private static byte[] toByteArray( AttributeHandleValueMap attributeValues )
  {
    // Two passes: the first sums 4 for the count plus 8 and the value length per entry, and the
    // second fills the array. One entry with id 7 and value {9,8} gives 14 bytes: 00000001,
    // 00000007, 00000002, 09 08.
    int buflen = 4;

    for (Iterator i=attributeValues.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry   entry = (Map.Entry)i.next();
      byte[]      value = (byte[])   entry.getValue();
      buflen += 8 + value.length;
    }

    // The array is sized exactly. If the map changed between the two passes, the writes would no
    // longer fit the computed length.
    byte[] retval = new byte[buflen];

    int offset = 0;

    // The count comes first, in big-endian order like every int written by this helper.
    toByteArray( attributeValues.size(), retval, offset );
    offset += 4;

    for (Iterator i=attributeValues.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry          entry = (Map.Entry)i.next();
      AttributeHandleImpl key = (AttributeHandleImpl)entry.getKey();
      byte[]             value = (byte[])entry.getValue();

      // The key must be an AttributeHandleImpl and the value a byte array, or the casts throw
      // ClassCastException.
      toByteArray( key.getId(), retval, offset );
      offset += 4;

      toByteArray( value.length, retval, offset );
      offset += 4;

      // After each entry, offset moves past its value, so at the end it equals buflen.
      System.arraycopy( value, 0, retval, offset, value.length );
      offset += value.length;
    }

    return retval;
  }

  private static byte[] toByteArray( ParameterHandleValueMap parameterValues )
  {
    // Uses the same two-pass layout as the attribute map, with parameter ids from getParameterId
    // in place of attribute ids.
    int buflen = 4;

    for (Iterator i=parameterValues.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry   entry = (Map.Entry)i.next();
      byte[]      value = (byte[])   entry.getValue();
      buflen += 8 + value.length;
    }

    byte[] retval = new byte[buflen];

    int offset = 0;

    toByteArray( parameterValues.size(), retval, offset );
    offset += 4;

    for (Iterator i=parameterValues.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry        entry = (Map.Entry)i.next();
      ParameterHandleImpl key = (ParameterHandleImpl)entry.getKey();
      byte[]           value = (byte[])entry.getValue();

      // The parameter id goes first, then the value length, then the value bytes, matching the
      // attribute-map layout entry for entry.
      toByteArray( key.getParameterId(), retval, offset );
      offset += 4;

      toByteArray( value.length, retval, offset );
      offset += 4;

      System.arraycopy( value, 0, retval, offset, value.length );
      offset += value.length;
    }

    return retval;
  }

  private byte[] toByteArray( RegionHandleSet regions )
  {
    // Logs the region set each time regions are serialized.
    DebugLog.debug( "FederateAmbassadorC.toByteArray(" + regions + ")" );

    // Takes 4 bytes for the count plus 4 per region. Two regions give 12 bytes: the count 2, then
    // the base constant plus the map's size at each step.
    int     buflen = 4 + regions.size()*4;
    ByteWrapper bb     = new ByteWrapper( buflen );

    bb.putInt( regions.size() );

    for (Iterator i=regions.iterator(); i.hasNext(); )
    {
      // Elements are cast to RegionHandle, so the set must hold only region handles.
      RegionHandle handle = (RegionHandle) i.next();

      // Map client-provided handles to a simple int for passing to C++:
      int mapId = 2013200384 + _conveyedRegionMap.size();

      // Each region gets a new id equal to the constant plus the current map size. From an empty
      // map, three regions get the constant plus 0, 1 and 2. The same id is written into the
      // buffer and stored as the key.
      _conveyedRegionMap.put( new Integer(mapId), handle );
      bb.putInt( mapId );
    }
    return bb.array();
  }



  // Translates a region map id back to the conveyed region handle:
  public RegionHandle getConveyedRegion( int mapId )
  {
    // Returns the handle stored under the id, or null if the id was never issued or the map has
    // already been cleared after its callback.
    return (RegionHandle) _conveyedRegionMap.get( new Integer( mapId ) );
  }
}
