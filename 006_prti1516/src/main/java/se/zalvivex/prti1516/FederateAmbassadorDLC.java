/*
 * Turns each RTI callback from the IEEE 1516 Java FederateAmbassador interface into one byte array
 * and passes it to a matching native method, one native entry point per callback overload. Every
 * public callback runs the same two passes: it adds up sizeOf for each argument to size a
 * ByteWrapper, then encodes the same arguments in the same order. Each payload is framed as
 * PRE_MAGIC, _federateRef, the arguments, then POST_MAGIC. Region handles are not externalized;
 * they are swapped for temporary int ids kept in _conveyedRegionMap. getConveyedRegion resolves
 * those ids, and cleanup empties the map in each callback's finally block once the native call has
 * returned or thrown.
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
import hla.rti1516.FederateHandleSet;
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
import hla.rti1516.ParameterHandle;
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
import se.zalvivex.prti1516.handles.HandleHelper;
import se.zalvivex.prti1516.localrti.CppApi;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.RestoreStatusHelper;
import se.zalvivex.prti1516.typehelpers.SaveStatusHelper;
import se.zalvivex.prti1516.typehelpers.SynchronizationPointFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;

/**
 * Does no RTI work itself: each FederateAmbassador method only serializes its arguments and makes
 * one native call, so any exception declared by a callback can only come from the native method or
 * from a NullPointerException during sizing or encoding.
 */
public class FederateAmbassadorDLC implements FederateAmbassador, FederateAmbassadorTweaked, CppApi
{
    /**
     * Written as the first int of every payload, with POST_MAGIC as the last, so each array the
     * native side receives begins and ends with these fixed values.
     */
    public static final int PRE_MAGIC = 0x63626160;
    public static final int POST_MAGIC = 0x59580936;

    /**
     * Written right after PRE_MAGIC in every payload; the constructor sets it and no method here
     * changes it, although the field is public.
     */
    public int _federateRef;
    /**
     * Maps a temporary Integer id to the RegionHandle it stands for; only encode(RegionHandleSet)
     * adds entries, getConveyedRegion reads them, and cleanup removes them all.
     */
    private Map _conveyedRegionMap; // Map(Integer, RegionHandle)

    //
    // Creation
    // ----------------------------------------------------------------------------------------
    FederateAmbassadorDLC(int federateRef)
    {
        // The constructor is package-private, so only classes in this package can create an
        // ambassador and choose its federateRef.
        _federateRef = federateRef;
        // Starts empty; the first region id handed out is the base value plus 0 because ids come
        // from the map's size.
        _conveyedRegionMap = new HashMap();
    }

    //
    // JNI side implementations
    // ----------------------------------------------------------------------------------------
    // Lifecycle services
    public native void synchronizationPointRegistrationSucceeded_S_Native(byte[] encodedData) throws FederateInternalError;
    /**
     * Like every other native method here, it takes only the encoded byte array; the distinct name
     * lets each Java overload reach its own native entry point even where several overloads share
     * a Java name.
     */
    public native void synchronizationPointRegistrationFailed_S_SPFR_Native(byte[] encodedData) throws FederateInternalError;
    public native void announceSynchronizationPoint_S_BX_Native(byte[] encodedData) throws FederateInternalError;
    public native void federationSynchronized_S_Native(byte[] encodedData) throws FederateInternalError;
    public native void initiateFederateSave_S_Native(byte[] encodedData) throws UnableToPerformSave,
        FederateInternalError;
    public native void initiateFederateSave_S_LT_Native(byte[] encodedData) throws
        InvalidLogicalTime,
        UnableToPerformSave,
        FederateInternalError;
    public native void federationSaved_Native(byte[] encodedData) throws FederateInternalError;
    public native void federationNotSaved_SFR_Native(byte[] encodedData) throws
        FederateInternalError;
    public native void federationSaveStatusResponse_FHSSPX_Native(byte[] encodedData) throws
        FederateInternalError;
    public native void requestFederationRestoreSucceeded_S_Native(byte[] encodedData) throws
        FederateInternalError;
    public native void requestFederationRestoreFailed_S_Native(byte[] encodedData) throws
        FederateInternalError;
    public native void federationRestoreBegun_Native(byte[] encodedData) throws FederateInternalError;
    public native void initiateFederateRestore_S_FH_Native(byte[] encodedData) throws
        SpecifiedSaveLabelDoesNotExist,
        CouldNotInitiateRestore,
        FederateInternalError;
    public native void federationRestored_Native(byte[] encodedData) throws FederateInternalError;
    public native void federationNotRestored_RFR_Native(byte[] encodedData) throws
        FederateInternalError;
    public native void federationRestoreStatusResponse_FHRSPX_Native(byte[] encodedData) throws
        FederateInternalError;

    // Declaration management services
    public native void startRegistrationForObjectClass_OCH_Native(byte[] encodedData)throws
        ObjectClassNotPublished,
        FederateInternalError;
    public native void stopRegistrationForObjectClass_OCH_Native(byte[] encodedData) throws
        ObjectClassNotPublished,
        FederateInternalError;
    public native void turnInteractionsOn_ICH_Native(byte[] encodedData) throws
        InteractionClassNotPublished,
        FederateInternalError;
    public native void turnInteractionsOff_ICH_Native(byte[] encodedData) throws
        InteractionClassNotPublished,
        FederateInternalError;

    // Object management services
    public native void objectInstanceNameReservationSucceeded_S_Native(byte[] encodedData) throws
        UnknownName,
        FederateInternalError;
    public native void objectInstanceNameReservationFailed_S_Native(byte[] encodedData) throws
        UnknownName,
        FederateInternalError;
    public native void discoverObjectInstance_OIH_OCH_S_Native(byte[] encodedData) throws
        CouldNotDiscover,
        ObjectClassNotRecognized,
        FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TT_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TT_RHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_RHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_MRH_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_MRH_RHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError;

    public native void receiveInteraction_ICH_PHVM_BX_OT_TT_Native(byte[] encodedData) throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TT_RHS_Native(byte[] encodedData) throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_Native(byte[] encodedData) throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_RHS_Native(byte[] encodedData) throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_MRH_Native(byte[] encodedData) throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_MRH_RHS_Native(byte[] encodedData) throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError;

    public native void removeObjectInstance_OIH_BX_OT_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        FederateInternalError;
    public native void removeObjectInstance_OIH_BX_OT_LT_OT_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        FederateInternalError;
    public native void removeObjectInstance_OIH_BX_OT_LT_OT_MRH_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        InvalidLogicalTime,
        FederateInternalError;

    public native void attributesInScope_OIH_AHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError;
    public native void attributesOutOfScope_OIH_AHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError;

    public native void provideAttributeValueUpdate_OIH_AHS_BX_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError;
    public native void turnUpdatesOnForObjectInstance_OIH_AHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError;
    public native void turnUpdatesOffForObjectInstance_OIH_AHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError;

    public native void requestAttributeOwnershipAssumption_OIH_AHS_BX_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAlreadyOwned,
        AttributeNotPublished,
        FederateInternalError;

    public native void requestDivestitureConfirmation_OIH_AHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        AttributeDivestitureWasNotRequested,
        FederateInternalError;
    public native void attributeOwnershipAcquisitionNotification_OIH_AHS_BX_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAcquisitionWasNotRequested,
        AttributeAlreadyOwned,
        AttributeNotPublished,
        FederateInternalError;
    public native void attributeOwnershipUnavailable_OIH_AHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAlreadyOwned,
        AttributeAcquisitionWasNotRequested,
        FederateInternalError;
    public native void requestAttributeOwnershipRelease_OIH_AHS_BX_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError;
    public native void confirmAttributeOwnershipAcquisitionCancellation_OIH_AHS_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAlreadyOwned,
        AttributeAcquisitionWasNotCanceled,
        FederateInternalError;
    public native void informAttributeOwnership_OIH_AH_FH_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        FederateInternalError;
    public native void attributeIsNotOwned_OIH_AH_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        FederateInternalError;
    public native void attributeIsOwnedByRTI_OIH_AH_Native(byte[] encodedData) throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        FederateInternalError;

    // Time management services
    public native void timeRegulationEnabled_LT_Native(byte[] encodedData) throws
        InvalidLogicalTime,
        NoRequestToEnableTimeRegulationWasPending,
        FederateInternalError;
    public native void timeConstrainedEnabled_LT_Native(byte[] encodedData) throws
        InvalidLogicalTime,
        NoRequestToEnableTimeConstrainedWasPending,
        FederateInternalError;
    public native void timeAdvanceGrant_LT_Native(byte[] encodedData) throws
        InvalidLogicalTime,
        JoinedFederateIsNotInTimeAdvancingState,
        FederateInternalError;
    public native void requestRetraction_MRH_Native(byte[] encodedData) throws
        FederateInternalError;

    //
    // Prti side implementations - Lifecycle services
    // ----------------------------------------------------------------------------------------
    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) throws
        FederateInternalError
    {
        // The size is summed before the buffer exists so the ByteWrapper gets its final capacity
        // at once; for the label "go" it is 4 + 4 + (4 + 2*2 + 2) + 4 = 22 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(synchronizationPointLabel);
            size += sizeOf(POST_MAGIC);

            // The encode calls mirror the sizeOf calls field for field and in the same order;
            // adding a field to one list but not the other makes the capacity differ from what is
            // written.
            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, synchronizationPointLabel);
            encode(bw, POST_MAGIC);

            // bw.array() is handed over after POST_MAGIC is written, so the native method sees the
            // whole frame in the same order as the encode calls.
            synchronizationPointRegistrationSucceeded_S_Native(bw.array());
        } finally {
            // Sits in finally so the region map is emptied whether the native call returns or
            // throws; this callback conveys no regions, so the map is normally already empty here.
            cleanup();
        }
    }

    public void synchronizationPointRegistrationFailed(
        String synchronizationPointLabel,
        SynchronizationPointFailureReason reason) throws
        FederateInternalError
    {
        // Same layout as the succeeded callback plus one int for the reason; for label "go" that
        // is 22 + 4 = 26 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(synchronizationPointLabel);
            size += sizeOf(reason);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, synchronizationPointLabel);
            // The reason goes through SynchronizationPointFailureReasonHelper.encode and takes one
            // putInt, matching the constant 4 from its sizeOf.
            encode(bw, reason);
            encode(bw, POST_MAGIC);

            synchronizationPointRegistrationFailed_S_SPFR_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void announceSynchronizationPoint(
        String synchronizationPointLabel,
        byte[] userSuppliedTag) throws
        FederateInternalError
    {
        // A null userSuppliedTag is accepted: sizeOf counts it as 4 bytes and encode writes a zero
        // length. With label "go" and a 3-byte tag the size is 4 + 4 + 10 + (4 + 3) + 4 = 29.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(synchronizationPointLabel);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, synchronizationPointLabel);
            // The tag is written after the label, as a length followed by its raw bytes, so the
            // native side can find where the tag ends.
            encode(bw, userSuppliedTag);
            encode(bw, POST_MAGIC);

            announceSynchronizationPoint_S_BX_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationSynchronized(String synchronizationPointLabel) throws
        FederateInternalError
    {
        // Same frame as synchronizationPointRegistrationSucceeded; only the native method called
        // differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(synchronizationPointLabel);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, synchronizationPointLabel);
            encode(bw, POST_MAGIC);

            federationSynchronized_S_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void initiateFederateSave(String label)
        throws UnableToPerformSave,
        FederateInternalError
    {
        // A label "s1" gives 4 + 4 + (4 + 2*2 + 2) + 4 = 22 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(label);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, label);
            encode(bw, POST_MAGIC);

            initiateFederateSave_S_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void initiateFederateSave(String label, LogicalTime time)
        throws
        InvalidLogicalTime,
        UnableToPerformSave,
        FederateInternalError
    {
        // The time adds time.encodedLength() bytes, a value chosen by the LogicalTime
        // implementation; if it reports 8, label "s1" gives 22 + 8 = 30 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(label);
            size += sizeOf(time);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, label);
            // The time is written after the label, directly into the wrapper's array at its
            // current position.
            encode(bw, time);
            encode(bw, POST_MAGIC);

            // This overload has its own native entry point, so the native side can tell a timed
            // save from an untimed one by which method it entered.
            initiateFederateSave_S_LT_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationSaved() throws
        FederateInternalError
    {
        // Carries no arguments, so the payload is only the 12-byte frame: PRE_MAGIC, _federateRef,
        // POST_MAGIC.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, POST_MAGIC);

            federationSaved_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationNotSaved(SaveFailureReason reason) throws FederateInternalError
    {
        // sizeOf for the reason is a constant 4 and does not touch the reason, so a null reason
        // only fails later in encode, at reason.equals; the finally block still runs cleanup.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(reason);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            // Maps the reason to an int code between 0 and 4 in encode(ByteWrapper,
            // SaveFailureReason).
            encode(bw, reason);
            encode(bw, POST_MAGIC);

            federationNotSaved_SFR_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) throws
        FederateInternalError
    {
        // Each pair takes 8 bytes after a 4-byte count; with 3 pairs the size is 4 + 4 + (4 + 3*8)
        // + 4 = 40. A null array throws NullPointerException already in sizeOf.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(response);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, response);
            encode(bw, POST_MAGIC);

            federationSaveStatusResponse_FHSSPX_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void requestFederationRestoreSucceeded(String label) throws
        FederateInternalError
    {
        // Label "r1" gives 4 + 4 + 10 + 4 = 22 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(label);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, label);
            encode(bw, POST_MAGIC);

            requestFederationRestoreSucceeded_S_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void requestFederationRestoreFailed(String label) throws
        FederateInternalError
    {
        // Same frame as requestFederationRestoreSucceeded; only the native method called differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(label);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, label);
            encode(bw, POST_MAGIC);

            requestFederationRestoreFailed_S_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationRestoreBegun() throws FederateInternalError
    {
        // Carries no arguments, so the payload is the 12-byte frame alone.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, POST_MAGIC);

            federationRestoreBegun_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void initiateFederateRestore(String label, FederateHandle federateHandle)
        throws
        SpecifiedSaveLabelDoesNotExist,
        CouldNotInitiateRestore,
        FederateInternalError
    {
        // The federate handle is externalized by HandleHelper to one int; with label "r1" the size
        // is 4 + 4 + 10 + 4 + 4 = 26 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(label);
            size += sizeOf(federateHandle);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, label);
            // The handle follows the label, so the native side reads the length-prefixed label
            // first and then the 4-byte handle.
            encode(bw, federateHandle);
            encode(bw, POST_MAGIC);

            initiateFederateRestore_S_FH_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationRestored() throws FederateInternalError
    {
        // Carries no arguments, so the payload is the 12-byte frame alone.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, POST_MAGIC);

            federationRestored_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationNotRestored(RestoreFailureReason reason) throws
        FederateInternalError
    {
        // sizeOf for the reason is a constant 4; encode compares by identity, so even a null
        // reason is written as code 0 rather than throwing.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(reason);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, reason);
            encode(bw, POST_MAGIC);

            federationNotRestored_RFR_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    public void federationRestoreStatusResponse(FederateHandleRestoreStatusPair[] response) throws
        FederateInternalError
    {
        // Same shape as federationSaveStatusResponse: a count and then two ints per pair; 2 pairs
        // give 4 + 4 + (4 + 16) + 4 = 32 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(response);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, response);
            encode(bw, POST_MAGIC);

            federationRestoreStatusResponse_FHRSPX_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    // Declaration management services
    public void startRegistrationForObjectClass(ObjectClassHandle theClass) throws
        ObjectClassNotPublished,
        FederateInternalError
    {
        // One externalized class handle between header and trailer makes every payload of this
        // callback 16 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theClass);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theClass);
            encode(bw, POST_MAGIC);

            startRegistrationForObjectClass_OCH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void stopRegistrationForObjectClass(ObjectClassHandle theClass) throws
        ObjectClassNotPublished,
        FederateInternalError
    {
        // Same 16-byte layout as startRegistrationForObjectClass; only the native method called
        // differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theClass);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theClass);
            encode(bw, POST_MAGIC);

            stopRegistrationForObjectClass_OCH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void turnInteractionsOn(InteractionClassHandle theHandle) throws
        InteractionClassNotPublished,
        FederateInternalError
    {
        // The interaction class handle is externalized by HandleHelper to one int, so the payload
        // is always 16 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theHandle);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theHandle);
            encode(bw, POST_MAGIC);

            turnInteractionsOn_ICH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void turnInteractionsOff(InteractionClassHandle theHandle) throws
        InteractionClassNotPublished,
        FederateInternalError
    {
        // Same 16-byte layout as turnInteractionsOn; only the native method called differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theHandle);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theHandle);
            encode(bw, POST_MAGIC);

            turnInteractionsOff_ICH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    // Object management services
    public void objectInstanceNameReservationSucceeded(String objectName) throws
        UnknownName,
        FederateInternalError
    {
        // Name "tank" gives 4 + 4 + (4 + 4*2 + 2) + 4 = 26 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(objectName);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, objectName);
            encode(bw, POST_MAGIC);

            objectInstanceNameReservationSucceeded_S_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void objectInstanceNameReservationFailed(String objectName) throws
        UnknownName,
        FederateInternalError
    {
        // Same layout as objectInstanceNameReservationSucceeded; only the native method called
        // differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(objectName);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, objectName);
            encode(bw, POST_MAGIC);

            objectInstanceNameReservationFailed_S_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void discoverObjectInstance(
        ObjectInstanceHandle theObject,
        ObjectClassHandle theObjectClass,
        String objectName) throws
        CouldNotDiscover,
        ObjectClassNotRecognized,
        FederateInternalError
    {
        // Instance handle and class handle take 4 bytes each before the name; with name "tank" the
        // size is 4 + 4 + 4 + 4 + 14 + 4 = 34 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theObjectClass);
            size += sizeOf(objectName);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theObjectClass);
            // The name is written last before POST_MAGIC, after both fixed-size handles.
            encode(bw, objectName);
            encode(bw, POST_MAGIC);

            discoverObjectInstance_OIH_OCH_S_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void reflectAttributeValues(
        ObjectInstanceHandle theObject,
        AttributeHandleValueMap theAttributes,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError
    {
        // One attribute with a 5-byte value makes the map 4 + (4 + 4 + 5) = 17 bytes; with a null
        // tag the total is 4 + 4 + 4 + 17 + 4 + 4 + 4 + 4 = 45.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            // Each map entry is written as a handle int, a length int and the value bytes, in the
            // map iterator's order.
            encode(bw, theAttributes);
            encode(bw, userSuppliedTag);
            // Sent ordering and transport are each reduced to one int code by OrderTypeHelper and
            // TransportationTypeHelper.
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, POST_MAGIC);

            reflectAttributeValues_OIH_AHVM_BX_OT_TT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void reflectAttributeValues(
        ObjectInstanceHandle theObject,
        AttributeHandleValueMap theAttributes,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        RegionHandleSet sentRegions)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError
    {
        // The region set adds 4 + 4 per region; two regions raise the 45-byte example of the
        // previous overload to 57.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(sentRegions);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            // Encoding the regions is the step that fills _conveyedRegionMap; each region gets a
            // temporary id that getConveyedRegion can resolve until cleanup runs in finally.
            encode(bw, sentRegions);
            encode(bw, POST_MAGIC);

            reflectAttributeValues_OIH_AHVM_BX_OT_TT_RHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void reflectAttributeValues(
        ObjectInstanceHandle theObject,
        AttributeHandleValueMap theAttributes,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError
    {
        // Adds the time's encodedLength() and 4 bytes for the received ordering; with an 8-byte
        // time the 45-byte example becomes 57.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            // Time and received ordering follow the transport, so all overloads share the same
            // prefix up to theTransport.
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            encode(bw, POST_MAGIC);

            reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void reflectAttributeValues(
        ObjectInstanceHandle theObject,
        AttributeHandleValueMap theAttributes,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering,
        RegionHandleSet sentRegions)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError
    {
        // Field order is time, received ordering, then regions; with an 8-byte time and two
        // regions the 45-byte example becomes 45 + 8 + 4 + 12 = 69.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(sentRegions);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            // Regions come last before POST_MAGIC, after the received ordering.
            encode(bw, sentRegions);
            encode(bw, POST_MAGIC);

            reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_RHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void reflectAttributeValues(
        ObjectInstanceHandle theObject,
        AttributeHandleValueMap theAttributes,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering,
        MessageRetractionHandle retractionHandle)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError
    {
        // The retraction handle takes 8 bytes; with an 8-byte time the 45-byte example becomes 45
        // + 8 + 4 + 8 = 65.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(retractionHandle);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            // Writes the externalized receiver retraction id followed by a zero int.
            encode(bw, retractionHandle);
            encode(bw, POST_MAGIC);

            reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_MRH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void reflectAttributeValues(
        ObjectInstanceHandle theObject,
        AttributeHandleValueMap theAttributes,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering,
        MessageRetractionHandle retractionHandle,
        RegionHandleSet sentRegions)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError
    {
        // The retraction handle is written before the regions; with an 8-byte time and two regions
        // the 45-byte example becomes 65 + 12 = 77.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(retractionHandle);
            size += sizeOf(sentRegions);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            encode(bw, retractionHandle);
            // Region ids are assigned here in the set's iteration order, each one greater than the
            // last.
            encode(bw, sentRegions);
            encode(bw, POST_MAGIC);

            reflectAttributeValues_OIH_AHVM_BX_OT_TT_LT_OT_MRH_RHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void receiveInteraction(
        InteractionClassHandle interactionClass,
        ParameterHandleValueMap theParameters,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport)
        throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError
    {
        // Sized like the first reflectAttributeValues, with a parameter map in place of the
        // attribute map; one parameter with a 2-byte value and a null tag gives 4 + 4 + 4 + (4 +
        // 10) + 4 + 4 + 4 + 4 = 42.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(interactionClass);
            size += sizeOf(theParameters);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, interactionClass);
            // Each parameter entry is a handle int, a length int and the value bytes, in the map
            // iterator's order.
            encode(bw, theParameters);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, POST_MAGIC);

            receiveInteraction_ICH_PHVM_BX_OT_TT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void receiveInteraction(
        InteractionClassHandle interactionClass,
        ParameterHandleValueMap theParameters,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        RegionHandleSet sentRegions)
        throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError
    {
        // Regions add 4 + 4 per region; one region raises the 42-byte example to 50.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(interactionClass);
            size += sizeOf(theParameters);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(sentRegions);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, interactionClass);
            encode(bw, theParameters);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            // Filling _conveyedRegionMap here lets the native side turn each id back into a
            // RegionHandle while the native call runs.
            encode(bw, sentRegions);
            encode(bw, POST_MAGIC);

            receiveInteraction_ICH_PHVM_BX_OT_TT_RHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void receiveInteraction(
        InteractionClassHandle interactionClass,
        ParameterHandleValueMap theParameters,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering)
        throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError
    {
        // Adds the time's encodedLength() and 4 bytes of received ordering to the untimed layout;
        // an 8-byte time makes the 42-byte example 54.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(interactionClass);
            size += sizeOf(theParameters);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, interactionClass);
            encode(bw, theParameters);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            encode(bw, POST_MAGIC);

            receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void receiveInteraction(
        InteractionClassHandle interactionClass,
        ParameterHandleValueMap theParameters,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering,
        RegionHandleSet regions)
        throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        FederateInternalError
    {
        // The region set parameter here is named regions, but it is sized and encoded like
        // sentRegions elsewhere; one region and an 8-byte time make the 42-byte example 62.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(interactionClass);
            size += sizeOf(theParameters);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(regions);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, interactionClass);
            encode(bw, theParameters);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            // Regions are written last before POST_MAGIC, after the received ordering.
            encode(bw, regions);
            encode(bw, POST_MAGIC);

            receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_RHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void receiveInteraction(
        InteractionClassHandle interactionClass,
        ParameterHandleValueMap theParameters,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering,
        MessageRetractionHandle messageRetractionHandle)
        throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError
    {
        // The retraction handle adds 8 bytes after the received ordering; with an 8-byte time the
        // 42-byte example becomes 62.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(interactionClass);
            size += sizeOf(theParameters);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(messageRetractionHandle);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, interactionClass);
            encode(bw, theParameters);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            // Writes the externalized receiver retraction id and then a zero int.
            encode(bw, messageRetractionHandle);
            encode(bw, POST_MAGIC);

            receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_MRH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void receiveInteraction(
        InteractionClassHandle interactionClass,
        ParameterHandleValueMap theParameters,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        TransportationType theTransport,
        LogicalTime theTime,
        OrderType receivedOrdering,
        MessageRetractionHandle messageRetractionHandle,
        RegionHandleSet sentRegions)
        throws
        InteractionClassNotRecognized,
        InteractionParameterNotRecognized,
        InteractionClassNotSubscribed,
        InvalidLogicalTime,
        FederateInternalError
    {
        // Retraction handle first, regions after; an 8-byte time and one region make the 42-byte
        // example 70.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(interactionClass);
            size += sizeOf(theParameters);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTransport);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(messageRetractionHandle);
            size += sizeOf(sentRegions);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, interactionClass);
            encode(bw, theParameters);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTransport);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            encode(bw, messageRetractionHandle);
            // Region ids are appended to _conveyedRegionMap during this step, and cleanup in
            // finally removes them after the native call.
            encode(bw, sentRegions);
            encode(bw, POST_MAGIC);

            receiveInteraction_ICH_PHVM_BX_OT_TT_LT_OT_MRH_RHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void removeObjectInstance(
        ObjectInstanceHandle theObject,
        byte[] userSuppliedTag,
        OrderType sentOrdering)
        throws
        ObjectInstanceNotKnown,
        FederateInternalError
    {
        // An empty or null tag gives 4 + 4 + 4 + 4 + 4 + 4 = 24 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, userSuppliedTag);
            // Only the sent ordering is written here; this overload has no received ordering or
            // time.
            encode(bw, sentOrdering);
            encode(bw, POST_MAGIC);

            removeObjectInstance_OIH_BX_OT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void removeObjectInstance(
        ObjectInstanceHandle theObject,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        LogicalTime theTime,
        OrderType receivedOrdering)
        throws
        ObjectInstanceNotKnown,
        FederateInternalError
    {
        // Adds the time's encodedLength() and 4 bytes of received ordering; an 8-byte time makes
        // the 24-byte example 36.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            encode(bw, POST_MAGIC);

            removeObjectInstance_OIH_BX_OT_LT_OT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void removeObjectInstance(
        ObjectInstanceHandle theObject,
        byte[] userSuppliedTag,
        OrderType sentOrdering,
        LogicalTime theTime,
        OrderType receivedOrdering,
        MessageRetractionHandle retractionHandle)
        throws
        ObjectInstanceNotKnown,
        InvalidLogicalTime,
        FederateInternalError
    {
        // The 8-byte retraction handle follows the received ordering; an 8-byte time makes the
        // 24-byte example 44.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(sentOrdering);
            size += sizeOf(theTime);
            size += sizeOf(receivedOrdering);
            size += sizeOf(retractionHandle);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, userSuppliedTag);
            encode(bw, sentOrdering);
            encode(bw, theTime);
            encode(bw, receivedOrdering);
            encode(bw, retractionHandle);
            encode(bw, POST_MAGIC);

            removeObjectInstance_OIH_BX_OT_LT_OT_MRH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void attributesInScope(
        ObjectInstanceHandle theObject,
        AttributeHandleSet theAttributes)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError
    {
        // An attribute set of 3 handles takes 4 + 3*4 = 16 bytes, so the payload is 4 + 4 + 4 + 16
        // + 4 = 32.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, POST_MAGIC);

            attributesInScope_OIH_AHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void attributesOutOfScope(
        ObjectInstanceHandle theObject,
        AttributeHandleSet theAttributes)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotSubscribed,
        FederateInternalError
    {
        // Same layout as attributesInScope; only the native method called differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, POST_MAGIC);

            attributesOutOfScope_OIH_AHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void provideAttributeValueUpdate(
        ObjectInstanceHandle theObject,
        AttributeHandleSet theAttributes,
        byte[] userSuppliedTag)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError
    {
        // Attribute set then tag; 3 attributes and a 3-byte tag give 4 + 4 + 4 + 16 + 7 + 4 = 39
        // bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, POST_MAGIC);

            provideAttributeValueUpdate_OIH_AHS_BX_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void turnUpdatesOnForObjectInstance(
        ObjectInstanceHandle theObject,
        AttributeHandleSet theAttributes)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError
    {
        // Object handle and attribute set only; 2 attributes give 4 + 4 + 4 + 12 + 4 = 28 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, POST_MAGIC);

            turnUpdatesOnForObjectInstance_OIH_AHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void turnUpdatesOffForObjectInstance(
        ObjectInstanceHandle theObject,
        AttributeHandleSet theAttributes)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError
    {
        // Same layout as turnUpdatesOnForObjectInstance; only the native method called differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, POST_MAGIC);

            turnUpdatesOffForObjectInstance_OIH_AHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void requestAttributeOwnershipAssumption(
        ObjectInstanceHandle theObject,
        AttributeHandleSet offeredAttributes,
        byte[] userSuppliedTag)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAlreadyOwned,
        AttributeNotPublished,
        FederateInternalError
    {
        // The offered attributes are encoded as a set, count first, then the tag as a
        // length-prefixed array.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(offeredAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, offeredAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, POST_MAGIC);

            requestAttributeOwnershipAssumption_OIH_AHS_BX_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void requestDivestitureConfirmation(
        ObjectInstanceHandle theObject,
        AttributeHandleSet offeredAttributes)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        AttributeDivestitureWasNotRequested,
        FederateInternalError
    {
        // Object handle and offered attribute set; an empty set still costs 4 bytes for its zero
        // count, giving 20 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(offeredAttributes);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, offeredAttributes);
            encode(bw, POST_MAGIC);

            requestDivestitureConfirmation_OIH_AHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void attributeOwnershipAcquisitionNotification(
        ObjectInstanceHandle theObject,
        AttributeHandleSet securedAttributes,
        byte[] userSuppliedTag)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAcquisitionWasNotRequested,
        AttributeAlreadyOwned,
        AttributeNotPublished,
        FederateInternalError
    {
        // The secured attributes and tag use the same set and tag encodings as
        // requestAttributeOwnershipAssumption.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(securedAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, securedAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, POST_MAGIC);

            attributeOwnershipAcquisitionNotification_OIH_AHS_BX_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void attributeOwnershipUnavailable(
        ObjectInstanceHandle theObject,
        AttributeHandleSet theAttributes)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAlreadyOwned,
        AttributeAcquisitionWasNotRequested,
        FederateInternalError
    {
        // Object handle and attribute set; 1 attribute gives 4 + 4 + 4 + 8 + 4 = 24 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, POST_MAGIC);

            attributeOwnershipUnavailable_OIH_AHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void requestAttributeOwnershipRelease(
        ObjectInstanceHandle theObject,
        AttributeHandleSet candidateAttributes,
        byte[] userSuppliedTag)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeNotOwned,
        FederateInternalError
    {
        // Candidate attributes then tag; a null tag is written as a zero length.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(candidateAttributes);
            size += sizeOf(userSuppliedTag);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, candidateAttributes);
            encode(bw, userSuppliedTag);
            encode(bw, POST_MAGIC);

            requestAttributeOwnershipRelease_OIH_AHS_BX_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void confirmAttributeOwnershipAcquisitionCancellation(
        ObjectInstanceHandle theObject,
        AttributeHandleSet theAttributes)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        AttributeAlreadyOwned,
        AttributeAcquisitionWasNotCanceled,
        FederateInternalError
    {
        // Same layout as attributeOwnershipUnavailable; only the native method called differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttributes);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttributes);
            encode(bw, POST_MAGIC);

            confirmAttributeOwnershipAcquisitionCancellation_OIH_AHS_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void informAttributeOwnership(
        ObjectInstanceHandle theObject,
        AttributeHandle theAttribute,
        FederateHandle theOwner)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        FederateInternalError
    {
        // Three fixed 4-byte handles between header and trailer make the payload 24 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttribute);
            size += sizeOf(theOwner);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttribute);
            // The owner is externalized with HandleHelper.externalizeFederateHandle, like the
            // federate handles in the status responses.
            encode(bw, theOwner);
            encode(bw, POST_MAGIC);

            informAttributeOwnership_OIH_AH_FH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void attributeIsNotOwned(
        ObjectInstanceHandle theObject,
        AttributeHandle theAttribute)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        FederateInternalError
    {
        // Object and attribute handle only, so the payload is 20 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttribute);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttribute);
            encode(bw, POST_MAGIC);

            attributeIsNotOwned_OIH_AH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void attributeIsOwnedByRTI(
        ObjectInstanceHandle theObject,
        AttributeHandle theAttribute)
        throws
        ObjectInstanceNotKnown,
        AttributeNotRecognized,
        FederateInternalError
    {
        // Same 20-byte layout as attributeIsNotOwned; only the native method called differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theObject);
            size += sizeOf(theAttribute);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theObject);
            encode(bw, theAttribute);
            encode(bw, POST_MAGIC);

            attributeIsOwnedByRTI_OIH_AH_Native(bw.array());
        } finally {
            cleanup();
        }
    }

    // Time management services
    public void timeRegulationEnabled(LogicalTime time)
        throws
        InvalidLogicalTime,
        NoRequestToEnableTimeRegulationWasPending,
        FederateInternalError
    {
        // The time is the only argument, so the size is 12 plus time.encodedLength(); an 8-byte
        // time gives 20.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(time);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, time);
            encode(bw, POST_MAGIC);

            timeRegulationEnabled_LT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void timeConstrainedEnabled(LogicalTime time) throws
        InvalidLogicalTime,
        NoRequestToEnableTimeConstrainedWasPending,
        FederateInternalError
    {
        // Same layout as timeRegulationEnabled; only the native method called differs.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(time);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, time);
            encode(bw, POST_MAGIC);

            timeConstrainedEnabled_LT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void timeAdvanceGrant(LogicalTime theTime) throws
        InvalidLogicalTime,
        JoinedFederateIsNotInTimeAdvancingState,
        FederateInternalError
    {
        // Same layout as timeRegulationEnabled; the granted time is written straight into the
        // wrapper's array.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theTime);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theTime);
            encode(bw, POST_MAGIC);

            timeAdvanceGrant_LT_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    public void requestRetraction(MessageRetractionHandle theHandle)
        throws FederateInternalError
    {
        // The retraction handle takes 8 bytes, so the payload is 4 + 4 + 8 + 4 = 20 bytes.
        try {
            int size = 0;
            size += sizeOf(PRE_MAGIC);
            size += sizeOf(_federateRef);
            size += sizeOf(theHandle);
            size += sizeOf(POST_MAGIC);

            ByteWrapper bw = new ByteWrapper(size);
            encode(bw, PRE_MAGIC);
            encode(bw, _federateRef);
            encode(bw, theHandle);
            encode(bw, POST_MAGIC);

            requestRetraction_MRH_Native(bw.array());
        }finally {
            cleanup();
        }
    }

    //
    // Helpers
    // ----------------------------------------------------------------------------------------
    private void cleanup() {
        // Region ids come from the map's size, so clearing it after every callback restarts the
        // next callback's ids at the base value; the isEmpty test only skips clear when no region
        // was conveyed.
        if (!_conveyedRegionMap.isEmpty()) {
            _conveyedRegionMap.clear();
        }
    }

    // Encode
    private int sizeOf(String s) {
        // The string costs a 4-byte length plus two bytes per char plus two; "ab" gives 4 + 4 + 2
        // = 10.
        return 4 + s.length() * 2 + 2; // Room for a trailing '\0'
    }

    private void encode(ByteWrapper bw, String s) {
        // The length written is the count of UTF-16 chars, not of bytes; a null string throws
        // NullPointerException, already in sizeOf.
        int L = s.length();
        bw.putInt(L);
        // Two bytes per char, high byte first
        for (int i = 0; i < L; i++) {
            char c = s.charAt(i);
            // '€' (U+20AC) is written as the bytes 0x20 then 0xAC; a character outside the basic
            // plane is two chars and goes out as two pairs.
            int c3 = (c >>> 8) & 0x000000FF;
            int c4 = (c) & 0x000000FF;
            bw.put(c3);
            bw.put(c4);
        }
    }

    /**
     * Constant 4 matching the single putInt in encode; the handle itself is not read here.
     */
    private int sizeOf(ObjectInstanceHandle objectInstanceHandle) {
        return 4;
    }

    private void encode(ByteWrapper bw, ObjectInstanceHandle objectInstanceHandle) {
        // HandleHelper turns the handle into the int the native side receives.
        bw.putInt(HandleHelper.externalizeObjectInstanceHandle(objectInstanceHandle));
    }

    private int sizeOf(ObjectClassHandle objectClassHandle) {
        return 4;
    }

    private void encode(ByteWrapper bw, ObjectClassHandle objectClassHandle) {
        bw.putInt(HandleHelper.externalizeObjectClassHandle(objectClassHandle));
    }

    /**
     * encodedLength is asked twice per time, here and in encode, so the implementation must return
     * the same value both times for the written bytes to match the capacity.
     */
    private int sizeOf(LogicalTime time) {
        return time.encodedLength();
    }

    private void encode(ByteWrapper bw, LogicalTime time) {
        // The time writes into the wrapper's array itself at the current position, bypassing the
        // put methods, so the position has to be moved by hand afterwards.
        time.encode(bw.array(), bw.getPos());
        // Advancing by exactly encodedLength keeps the next field right after the time; a
        // different amount would overwrite the time's bytes or leave a gap.
        bw.advance(time.encodedLength());
    }

    public RegionHandle getConveyedRegion(int regionId) {
        // Returns null for any id that is not in the map, which includes every id once cleanup has
        // run at the end of the callback that handed it out.
        return (RegionHandle)_conveyedRegionMap.get(new Integer(regionId));
    }

    private void encode(ByteWrapper bw, AttributeHandle handle) {
        // Used by the attribute map encoder for each key; the set encoder calls HandleHelper
        // directly instead.
        bw.putInt(HandleHelper.externalizeAttributeHandle(handle));
    }

    private void encode(ByteWrapper bw, ParameterHandle handle) {
        // Used by the parameter map encoder for each key.
        bw.putInt(HandleHelper.externalizeParameterHandle(handle));
    }

    private void encode(ByteWrapper bw, SynchronizationPointFailureReason reason) {
        // The helper gives the reason's int code; sizeOf for the reason is a constant 4 to match.
        bw.putInt(SynchronizationPointFailureReasonHelper.encode(reason));
    }

    /**
     * Writes PRE_MAGIC, _federateRef and POST_MAGIC, each as one 4-byte int.
     */
    private void encode(ByteWrapper bw, int federateRef) {
        bw.putInt(federateRef);
    }

    private int sizeOf(SynchronizationPointFailureReason reason) {
        return 4;
    }

    private int sizeOf(int federateRef) {
        return 4;
    }

    private void encode(ByteWrapper bw, byte[] userSuppliedTag) {
        // Length first, then the raw bytes, so the native side can find where the tag ends; null
        // and an empty array produce the same 4-byte zero length.
        if (userSuppliedTag != null) {
            bw.putInt(userSuppliedTag.length);
            bw.put(userSuppliedTag);
        } else {
            // byte[0]
            bw.putInt(0);
        }
    }

    private int sizeOf(byte[] userSuppliedTag) {
        // Must agree with encode on null: both count only the 4-byte length when the tag is null.
        if (userSuppliedTag != null) {
            return 4 + userSuppliedTag.length;
        } else {
            return 4;
        }
    }

    private void encode(ByteWrapper bw, SaveFailureReason reason) {
        int encodedValue;
        // Compares with equals, so a null reason throws NullPointerException here, after the
        // buffer is allocated; the finally block still clears the region map.
        if (reason.equals(SaveFailureReason.RTI_UNABLE_TO_SAVE)) {
            encodedValue = 0;
        } else if (reason.equals(SaveFailureReason.FEDERATE_REPORTED_FAILURE)) {
            encodedValue = 1;
        } else if (reason.equals(SaveFailureReason.FEDERATE_RESIGNED)) {
            encodedValue = 2;
        } else if (reason.equals(SaveFailureReason.RTI_DETECTED_FAILURE)) {
            encodedValue = 3;
        } else if (reason.equals(SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED)) {
            encodedValue = 4;
        } else {
            // Any reason not listed falls back to 0, the same code as RTI_UNABLE_TO_SAVE, so the
            // native side cannot tell the two apart.
            encodedValue = 0; // RTI_UNABLE_TO_SAVE
        }
        bw.putInt(encodedValue);
    }

    private int sizeOf(SaveFailureReason reason) {
        return 4;
    }

    private void encode(ByteWrapper bw, FederateHandleSaveStatusPair[] response) {
        // The count is written first and then two ints per pair: the externalized federate handle
        // and the SaveStatusHelper code.
        bw.putInt(response.length);
        for (int i = 0; i < response.length; i++) {
            FederateHandleSaveStatusPair pair = response[i];
            bw.putInt(HandleHelper.externalizeFederateHandle(pair.handle));
            bw.putInt(SaveStatusHelper.encode(pair.status));
        }
    }

    private int sizeOf(FederateHandleSaveStatusPair[] response) {
        // Two ints per pair after the count; 3 pairs give 4 + 24 = 28 bytes.
        return 4 + (response.length * 8);
    }

    private void encode(ByteWrapper bw, FederateHandle federateHandle) {
        // Externalized by HandleHelper to one int, matching the constant 4 from its sizeOf.
        bw.putInt(HandleHelper.externalizeFederateHandle(federateHandle));
    }

    private int sizeOf(FederateHandle federateHandle) {
        return 4;
    }

    private void encode(ByteWrapper bw, RestoreFailureReason reason) {
        int encodedValue;
        // Compares by identity, so only the constant instances themselves match; anything else,
        // null included, gets code 0 instead of throwing.
        if (reason == RestoreFailureReason.RTI_UNABLE_TO_RESTORE) {
            encodedValue = 0;
        } else if (reason == RestoreFailureReason.FEDERATE_REPORTED_FAILURE) {
            encodedValue = 1;
        } else if (reason == RestoreFailureReason.FEDERATE_RESIGNED) {
            encodedValue = 2;
        } else if (reason == RestoreFailureReason.RTI_DETECTED_FAILURE) {
            encodedValue = 3;
        } else {
            encodedValue = 0; // RTI_UNABLE_TO_RESTORE
        }
        bw.putInt(encodedValue);
    }

    private int sizeOf(RestoreFailureReason reason) {
        return 4;
    }

    private void encode(ByteWrapper bw, FederateHandleRestoreStatusPair[] response) {
        // Same shape as the save status encoder, with RestoreStatusHelper giving each status code.
        bw.putInt(response.length);
        for (int i = 0; i < response.length; i++) {
            FederateHandleRestoreStatusPair status = response[i];
            bw.putInt(HandleHelper.externalizeFederateHandle(status.handle));
            bw.putInt(RestoreStatusHelper.encode(status.status));
        }
    }

    private int sizeOf(FederateHandleRestoreStatusPair[] response) {
        // Two ints per pair after the count; 2 pairs give 4 + 16 = 20 bytes.
        return 4 + (response.length * 8);
    }

    private void encode(ByteWrapper bw, FederateHandleSet federateHandleSet) {
        // The count comes first, then one externalized int per federate handle in the set's
        // iteration order.
        bw.putInt(federateHandleSet.size());
        Iterator it = federateHandleSet.iterator();
        while (it.hasNext()) {
            FederateHandle federateHandle = (FederateHandle)it.next();
            bw.putInt(HandleHelper.externalizeFederateHandle(federateHandle));
        }
    }

    private int sizeOf(FederateHandleSet federateHandleSet) {
        // One int for the count and one per handle; 3 handles give 16 bytes.
        return 4 + (federateHandleSet.size() * 4);
    }

    private void encode(ByteWrapper bw, InteractionClassHandle theHandle) {
        // Externalized by HandleHelper to one int, matching the constant 4 from its sizeOf.
        bw.putInt(HandleHelper.externalizeInteractionClassHandle(theHandle));
    }

    private int sizeOf(InteractionClassHandle theHandle) {
        return 4;
    }

    private void encode(ByteWrapper bw, TransportationType theTransport) {
        // TransportationTypeHelper gives the one int code written for the transport.
        bw.putInt(TransportationTypeHelper.encode(theTransport));
    }

    private int sizeOf(TransportationType theTransport) {
        return 4;
    }

    private void encode(ByteWrapper bw, OrderType sentOrdering) {
        // Used for both sent and received ordering; OrderTypeHelper gives the int code.
        bw.putInt(OrderTypeHelper.encode(sentOrdering));
    }

    private int sizeOf(OrderType sentOrdering) {
        return 4;
    }

    private void encode(ByteWrapper bw, AttributeHandleValueMap theAttributes) {
        // The count comes from size(), while the entries are written by iterating entrySet, so the
        // native side reads exactly size() entries.
        bw.putInt(theAttributes.size());
        Map map = theAttributes;
        Iterator i = map.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            AttributeHandle handle = (AttributeHandle)entry.getKey();
            // A null value would be written as length 0 here, but sizeOf for the map reads
            // value.length and throws NullPointerException first.
            byte[] value = (byte[])entry.getValue();
            encode(bw, handle);
            encode(bw, value);
        }
    }

    private int sizeOf(AttributeHandleValueMap theAttributes) {
        // Sizes are summed per entry without looking at the key, since every handle is a fixed 4
        // bytes.
        int sz = 4;
        Map map = theAttributes;
        Iterator i = map.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            byte[] value = (byte[])entry.getValue();
            // Each entry costs 4 for the handle, 4 for the length and the value's bytes; a 5-byte
            // value adds 13.
            sz += 4 + 4 + value.length;
        }
        return sz;
    }

    private void encode(ByteWrapper bw, RegionHandleSet sentRegions) {
        // The count is written before any region is registered, so it equals the number of ids
        // that follow.
        bw.putInt(sentRegions.size());
        Iterator i = sentRegions.iterator();
        while (i.hasNext()) {
            RegionHandle conveyedRegion = (RegionHandle)i.next();
            // Temporary ids handed to the native side, resolved again through getConveyedRegion
            int temporaryId = 2013200384 + _conveyedRegionMap.size();
            // Each id is the base value plus the map size before the put, so the first region in a
            // callback gets base+0, the second base+1, and ids stay distinct until cleanup.
            _conveyedRegionMap.put(new Integer(temporaryId), conveyedRegion);
            bw.putInt(temporaryId);
        }
    }

    private int sizeOf(RegionHandleSet sentRegions) {
        // One int for the count and one per temporary id; 2 regions give 12 bytes.
        return 4 + (sentRegions.size() * 4);
    }

    private void encode(ByteWrapper bw, MessageRetractionHandle retractionHandle) {
        // The receiver form of the retraction handle is externalized to one int by HandleHelper.
        int id = HandleHelper.externalizeReceiverMessageRetractionHandle(retractionHandle);
        bw.putInt(id);
        // A zero int always follows the id, so every retraction handle takes 8 bytes, which sizeOf
        // counts as 4 + 4.
        bw.putInt(0);
    }

    private int sizeOf(MessageRetractionHandle retractionHandle) {
        return 4 + 4;
    }

    private void encode(ByteWrapper bw, ParameterHandleValueMap parameters) {
        // Mirrors the attribute map encoder: count, then handle, length and value bytes per
        // parameter.
        bw.putInt(parameters.size());
        Map map = parameters;
        Iterator i = map.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            ParameterHandle handle = (ParameterHandle)entry.getKey();
            // A null parameter value makes the matching sizeOf throw NullPointerException before
            // this line runs.
            byte[] value = (byte[])entry.getValue();
            encode(bw, handle);
            encode(bw, value);
        }
    }

    private int sizeOf(ParameterHandleValueMap parameters) {
        // Starts at 4 for the count and adds 8 plus the value length per entry; a 2-byte value
        // gives 4 + 10 = 14.
        int sz = 4;
        Map map = parameters;
        Iterator i = map.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            byte[] value = (byte[])entry.getValue();
            sz += 4 + 4 + value.length;
        }
        return sz;
    }

    private void encode(ByteWrapper bw, AttributeHandleSet theAttributes) {
        // The count comes first, then each handle externalized to one int in the set's iteration
        // order.
        bw.putInt(theAttributes.size());
        Iterator it = theAttributes.iterator();
        while (it.hasNext()) {
            AttributeHandle attributeHandle = (AttributeHandle)it.next();
            bw.putInt(HandleHelper.externalizeAttributeHandle(attributeHandle));
        }
    }

    private int sizeOf(AttributeHandleSet theAttributes) {
        // One int for the count and one per handle; 3 attributes give 16 bytes.
        return 4 + (theAttributes.size() * 4);
    }

    private int sizeOf(AttributeHandle theAttribute) {
        // Constant 4 for a single handle, used by the ownership callbacks that pass one attribute.
        return 4;
    }
}
