/*
 * Encodes outgoing callbacks and notifications into one reusable byte buffer and hands that buffer
 * to the transport. Each sending method writes its fields through a DataOutputStream that sits on
 * the buffer. It then calls send with a number that no other method uses, and afterwards resets
 * the buffer so the next message starts empty. Every sending method is synchronized, because the
 * buffer and the stream are shared by all messages. The helper writers fix the wire format for
 * times, byte arrays, enum codes and handle sets. Write failures become RTIinternalError, except
 * in deleteObject.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SynchronizationPointFailureReason;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.model.Request;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.RestoreFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.SaveFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.SynchronizationPointFailureReasonHelper;
import se.zalvivex.prti1516.util.ByteArrayBuffer;

/**
 * Encodes RTI callbacks into messages and sends them over the transport.
 */
class RtiMessageSender {

    Transport channel;
    /**
     * Shared scratch space that holds at most one message at a time; it must be empty whenever a
     * method starts writing.
     */
    private ByteArrayBuffer buffer;
    private DataOutputStream output;

    RtiMessageSender(Transport channel) {
        this.channel = channel;
        buffer = new ByteArrayBuffer();
        // The stream writes straight through into buffer, so everything a method writes ends up in
        // the bytes later passed to send.
        DataOutputStream output = new DataOutputStream(buffer);
        this.output = output;
    }

    synchronized void confirmSyncPointRegistration(String label, SynchronizationPointFailureReason reason) throws RTIinternalError {
        try {
            // writeUTF emits a two-byte length followed by modified UTF-8. A label longer than
            // 65535 encoded bytes throws UTFDataFormatException, which ends up as
            // RTIinternalError, and a null label throws NullPointerException.
            output.writeUTF(label);
            output.writeInt(SynchronizationPointFailureReasonHelper.encode(reason));

            // At this point buffer holds exactly this message's bytes, because the previous call
            // reset it.
            channel.send(21, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to Confirm Synchronization Point Registration (909068001)");
        } finally {
            // Resetting in finally means a failed write leaves no partial bytes in front of the
            // next message.
            buffer.reset();
        }
    }

    synchronized void announceSyncPoint(String label, byte[] tag) throws RTIinternalError {
        try {
            output.writeUTF(label);
            // The tag uses the length-prefixed format of writeByteArray, so a null tag can be told
            // apart from an empty one.
            writeByteArray(tag, output);

            channel.send(22, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to Announce Synchronization Point (909068002)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void federationSynchronized(String label) throws RTIinternalError {
        try {
            output.writeUTF(label);
            channel.send(24, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Federation Synchronized (909068003)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void enableTimeRegulation(LogicalTime initialFederateTime) throws RTIinternalError {
        try {
            // A null time is accepted here and writes only a zero length.
            writeLogicalTime(initialFederateTime, output);
            channel.send(8, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to enable time regulation (909068004)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void updateGalt(LogicalTime galt) throws RTIinternalError {
        try {
            writeLogicalTime(galt, output);
            channel.send(11, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to update GALT (909068005)");
        } finally {
            buffer.reset();
        }
    }

    // Ownership

    synchronized void sendOwnershipAcquisitionNotification(Integer objectHandle, AttributeHandleSetImpl offeredAttributes, byte[] tag) throws RTIinternalError {
        try {
            // intValue on a null handle throws NullPointerException, which the IOException handler
            // does not catch.
            output.writeInt(objectHandle.intValue());
            // The body is the object handle, then the set's count and ids, then the tag; a
            // receiver has to read the fields in this order.
            writeAttributeHandleSet(offeredAttributes, output);
            writeByteArray(tag, output);

            channel.send(101, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in attributeOwnershipAcquisitionNotification (909068006)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void sendDivestitureConfirmation(Integer objectHandle, AttributeHandleSetImpl proposedAttributes) throws RTIinternalError {
        try {
            output.writeInt(objectHandle.intValue());
            writeAttributeHandleSet(proposedAttributes, output);

            channel.send(131, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in requestDivestitureConfirmation (909068006)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void sendOwnershipUnavailable(Integer objectHandle, AttributeHandleSetImpl availableAttributes) throws RTIinternalError {
        try {
            output.writeInt(objectHandle.intValue());
            writeAttributeHandleSet(availableAttributes, output);

            channel.send(103, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in attributeOwnershipUnavailable (909068008)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void sendFederateMnet(Integer objectHandle, AttributeHandleSetImpl availableAttributes) throws RTIinternalError {
        try {
            output.writeInt(objectHandle.intValue());
            writeAttributeHandleSet(availableAttributes, output);

            channel.send(104, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909068009)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void sendFederateMnetWithData(Integer objectHandle, AttributeHandleSetImpl availableAttributes, byte[] tag) throws RTIinternalError {
        try {
            output.writeInt(objectHandle.intValue());
            writeAttributeHandleSet(availableAttributes, output);
            writeByteArray(tag, output);

            channel.send(105, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909068010)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Same body as sendFederateMnetWithData; only the number passed to send tells the two apart.
     */
    synchronized void sendFederateMnetWithPayload(Integer objectHandle, AttributeHandleSetImpl availableAttributes, byte[] tag) throws RTIinternalError {
        try {
            output.writeInt(objectHandle.intValue());
            writeAttributeHandleSet(availableAttributes, output);
            writeByteArray(tag, output);

            channel.send(106, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909068011)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Three fixed ints make a 12-byte body with no count prefix.
     */
    synchronized void sendIntegerTriple(Integer objectHandle, Integer attributeHandle, Integer federateHandle) throws RTIinternalError {
        try {
            output.writeInt(objectHandle.intValue());
            output.writeInt(attributeHandle.intValue());
            output.writeInt(federateHandle.intValue());

            channel.send(107, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in setFederateMNET (909068012)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * The body is the receiving federate, the object handle and a count, then one pair of ints for
     * each attribute, taken from both lists at the same index. The lists are parallel: oldOwners
     * needs at least as many entries as attributeHandles, or get throws IndexOutOfBoundsException.
     * With 2 attributes the body is 3 + 4 = 7 ints, which is 28 bytes.
     */
    synchronized void notifyOwnership(Integer receivingFederate, Integer objectHandle, ArrayList attributeHandles, ArrayList oldOwners) throws RTIinternalError {
        try {
            output.writeInt(receivingFederate.intValue());
            output.writeInt(objectHandle.intValue());
            output.writeInt(attributeHandles.size());
            for (int i = 0; i < attributeHandles.size(); i++) {
                Integer attributeHandle = (Integer) attributeHandles.get(i);
                output.writeInt(attributeHandle.intValue());
                Integer newOwner = (Integer) oldOwners.get(i);
                output.writeInt(newOwner.intValue());
            }

            channel.send(111, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in notifyOwnership (909068014)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * The federate comes first here, unlike the ownership messages above, which start with the
     * object handle.
     */
    synchronized void internalSetOwner(Integer federate, Integer objectHandle, Integer attribute) throws RTIinternalError {
        try {
            output.writeInt(federate.intValue());
            output.writeInt(objectHandle.intValue());
            output.writeInt(attribute.intValue());

            channel.send(110, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in internalSetOwner (909068015)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * The method declares no checked exception, so an IOException is rethrown as an unchecked
     * RuntimeException instead of RTIinternalError.
     */
    synchronized void deleteObject(Integer objectHandle, LogicalTime time, OrderType orderType, byte[] tag, int srfHandle, int federateHandle, long federateSequenceNumber) {
        try {
            output.writeInt(objectHandle.intValue());
            writeLogicalTime(time, output);
            writeOrderType(orderType, output);
            // The sequence number is present only for TIMESTAMP order, so a reader must decode the
            // order type before it knows whether a long follows; for RECEIVE order the tag comes
            // right after the order code.
            if (orderType.equals(OrderType.TIMESTAMP)) {
                output.writeLong(federateSequenceNumber);
            }
            writeByteArray(tag, output);
            output.writeInt(srfHandle);
            output.writeInt(federateHandle);

            channel.send(108, buffer, true);
        } catch (IOException e) {
            throw new RuntimeException("deleteObject failed (909068016)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void initiateFederateSave(String label, LogicalTime time) throws RTIinternalError {
        try {
            output.writeUTF(label);
            writeLogicalTime(time, output);

            channel.send(112, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to Initiate Federate Save (909068017)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Same body as initiateFederateSave, the label then a length-prefixed time; only the send
     * number differs.
     */
    synchronized void requestFederateRestore(String label, LogicalTime time) throws RTIinternalError {
        try {
            output.writeUTF(label);
            writeLogicalTime(time, output);

            channel.send(128, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Request Federation Restore Succeeded (909068018)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void federationRestored() throws RTIinternalError {
        // Sends an empty body; this relies on every earlier method having reset the buffer after
        // its send.
        channel.send(122, buffer, true);
        buffer.reset();
    }

    synchronized void federationSaved() throws RTIinternalError {
        channel.send(114, buffer, true);
        buffer.reset();
    }

    synchronized void federationNotSaved(SaveFailureReason saveFailureReason) throws RTIinternalError {
        try {
            writeSaveFailureReason(saveFailureReason, output);

            channel.send(115, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in federationNotSaved (909068019)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void requestFederationRestore(String label) throws RTIinternalError {
        try {
            output.writeUTF(label);

            channel.send(116, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Request Federation Restore Succeeded (909068019)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Two UTF strings in order: the label first, then the exception name.
     */
    synchronized void requestFederationRestoreFailed(String label, String exeptionName) throws RTIinternalError {
        try {
            output.writeUTF(label);
            output.writeUTF(exeptionName);

            channel.send(117, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when Request Federation Restore Failed (909068020)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void federationRestoreComplete() throws RTIinternalError {
        channel.send(118, buffer, true);
        buffer.reset();
    }

    synchronized void initiateFederateRestore(String label, Integer federateId, Integer[] objectIdsRemaining) throws RTIinternalError {
        try {
            output.writeUTF(label);
            output.writeInt(federateId.intValue());
            // Object ids are written as a count followed by each id, so an empty array writes only
            // the count 0.
            output.writeInt(objectIdsRemaining.length);
            for (int i = 0; i < objectIdsRemaining.length; i++) {
                output.writeInt(objectIdsRemaining[i].intValue());
            }

            channel.send(119, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Unable to Initiate Federate Restore (909068021)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void federationRestoreNotified() throws RTIinternalError {
        channel.send(120, buffer, true);
        buffer.reset();
    }

    synchronized void federationNotRestored(RestoreFailureReason reason) throws RTIinternalError {
        try {
            writeRestoreFailureReason(reason, output);

            channel.send(121, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error in federationNotSaved (909068019)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void objectInstanceNameReservationSucceeded(String objectInstanceName) throws RTIinternalError {
        try {
            output.writeUTF(objectInstanceName);

            channel.send(129, buffer, true);

        } catch (IOException e) {
            throw new RTIinternalError("Error when objectInstanceNameReservationSucceeded (909068020)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void objectInstanceNameReservationFailed(String objectInstanceName) throws RTIinternalError {
        try {
            output.writeUTF(objectInstanceName);

            channel.send(130, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when objectInstanceNameReservationFailed (909068020)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void requestSynchronizationPoints(byte[] tag) throws RTIinternalError {
        try {
            writeByteArray(tag, output);
            channel.send(132, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void requestSynchronizationPointsNamed(String synchronizationLabel, byte[] tag) throws RTIinternalError {
        try {
            output.writeUTF(synchronizationLabel);
            writeByteArray(tag, output);
            channel.send(133, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
        } finally {
            buffer.reset();
        }
    }

    /**
     * Same body as requestSynchronizationPoints and sendSynchronizationPointStatus, a
     * length-prefixed tag; only the send number differs.
     */
    synchronized void sendSynchronizationPointRequest(byte[] tag) throws RTIinternalError {
        try {
            writeByteArray(tag, output);
            channel.send(134, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void sendSynchronizationPointStatus(byte[] tag) throws RTIinternalError {
        try {
            writeByteArray(tag, output);
            channel.send(135, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
        } finally {
            buffer.reset();
        }
    }

    public synchronized void disableTimeRegulation() throws RTIinternalError {
        channel.send(109, buffer, true);
        buffer.reset();
    }

    public synchronized void sendRequest(Request r) throws RTIinternalError {
        try {
            // A new ObjectOutputStream writes its stream header when it is constructed, so each
            // request body starts with its own header and can be read by a fresh
            // ObjectInputStream.
            ObjectOutputStream stream = new ObjectOutputStream(output);
            stream.writeObject(r);
            // Flushing pushes the serialized bytes through to buffer before send reads it;
            // otherwise the object data could still sit in the object stream's internal block
            // buffer.
            stream.flush();
            channel.send(127, buffer, true);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RTIinternalError("Error when doCmd (909068025)");
        } finally {
            buffer.reset();
        }
    }

    // Service helpers

    /* package */ final void writeLogicalTime(LogicalTime value, DataOutputStream o) throws IOException {
        if (value == null) {
            // A missing time is written as zero length
            o.writeInt(0);
        } else {
            // Writes the encoded length and then the bytes, so a time that encodes to 8 bytes
            // takes 4 + 8 = 12 bytes in the body.
            byte[] buffer = new byte[value.encodedLength()];
            value.encode(buffer, 0);
            o.writeInt(buffer.length);
            o.write(buffer);
        }
    }

    /* package */ final void writeOrderType(OrderType value, DataOutputStream o) throws IOException {
        // Enums go out as the int code their helper produces, so sender and receiver must use the
        // same helper mapping.
        o.writeInt(OrderTypeHelper.encode(value));
    }

    /* package */ final void writeSaveFailureReason(SaveFailureReason value, DataOutputStream o) throws IOException {
        o.writeInt(SaveFailureReasonHelper.encode(value));
    }

    /* package */ final void writeRestoreFailureReason(RestoreFailureReason value, DataOutputStream o) throws IOException {
        o.writeInt(RestoreFailureReasonHelper.encode(value));
    }

    /* package */ final void writeByteArray(byte[] byteWrapper, DataOutputStream o) throws IOException {
        // Length -1 marks null and 0 marks an empty array; the array {1, 2} becomes the int 2
        // followed by two bytes, six bytes in all.
        if (byteWrapper != null) {
            o.writeInt(byteWrapper.length);
            o.write(byteWrapper, 0, byteWrapper.length);
        } else {
            o.writeInt(-1);
        }
    }

    /* package */ final void writeAttributeHandleSet(AttributeHandleSet attributeHandles, DataOutputStream o) throws IOException {
        o.writeInt(attributeHandles.size());
        Iterator iter = attributeHandles.iterator();
        while (iter.hasNext()) {
            // Every handle must be an AttributeHandleImpl, or the cast throws ClassCastException.
            // Ids follow the set's iteration order, and an empty set writes only the count 0.
            AttributeHandleImpl handle = (AttributeHandleImpl) iter.next();
            o.writeInt(handle.getId());
        }
    }

    public synchronized void sendFlushMessage() {
        // Empty-body message that, unlike the other empty-body senders, is not declared to throw
        // RTIinternalError.
        channel.send(136, buffer, true);
        buffer.reset();
    }

}
