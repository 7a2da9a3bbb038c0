/*
 * Serializes outgoing commands and callback notices into a shared byte buffer and hands each
 * finished message to a Connection under a numeric message code. Every send method is
 * synchronized: it writes its fields through dataOut into buffer, calls connection.sendAsync with
 * the code and buffer, and then resets buffer, mostly in a finally block. This means only one
 * message is built at a time and the next one starts empty. The helpers at the end fix the wire
 * layouts: length-prefixed byte arrays and times, counted handle sets, and int codes for enums.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SynchronizationPointFailureReason;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import se.zalvivex.prti1516.explorer.SerializableBase;
import se.zalvivex.prti1516.net.Connection;

class CommandWriter {
  /**
   * Set to null by close, so any send after close fails with a NullPointerException.
   */
  Connection connection;
  /**
   * Holds the body of the message being built; every send method shares it, which is why they are
   * synchronized and reset it after sending.
   */
  ByteArrayOutputStream buffer;
  /**
   * Wraps buffer, so every write through it lands in buffer in big-endian order.
   */
  DataOutputStream dataOut;

  CommandWriter(Connection connection)
  {
    this.connection = connection;
    buffer = new ByteArrayOutputStream();
    dataOut = new DataOutputStream(buffer);
  }

  /**
   * Closes the connection through close2 and drops the reference; this writer cannot send again
   * afterwards.
   */
  void close() {
    connection.close2();
    connection = null;
  }

  /**
   * Body: the label as modified UTF-8 with a two-byte length, then the int that
   * SyncPointFailureCodec gives for reason, sent as code 21. A label whose UTF-8 form exceeds
   * 65535 bytes makes writeUTF throw, and that surfaces as RTIinternalError.
   */
  synchronized void sendConfirmSyncPointRegistration
    (String labelName, SynchronizationPointFailureReason reason)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(labelName);
      dataOut.writeInt(SyncPointFailureCodec.encode(reason));
      connection.sendAsync(21,
                           buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Unable to Confirm Synchronization Point " +
                                "Registration (909068001)");
    }
    finally {
      // Runs even after a failed write, so partial bytes never carry into the next message.
      buffer.reset();
    }
  }

  /**
   * Body: the UTF label, then the tag through writeByteArray, so a null tag goes out as length -1;
   * code 22.
   */
  synchronized void sendAnnounceSyncPoint(String labelName,
                                          byte[] tag)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(labelName);
      writeByteArray(tag, dataOut);
      connection.sendAsync(22, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Unable to Announce Synchronization Point " +
                                "(909068002)");
    }
    finally {
      buffer.reset();
    }
  }

  /**
   * Body is the label alone; code 24.
   */
  synchronized void sendFederationSynchronized(String labelName)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(labelName);
      connection.sendAsync(24, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when Federation Synchronized " +
                                "(909068003)");
    }
    finally {
      buffer.reset();
    }
  }

  /**
   * Body is the time in writeLogicalTime form, where a null time becomes a bare 0 length; code 8.
   * sendUpdateGalt uses the same layout with code 11.
   */
  synchronized void sendEnableTimeRegulation(LogicalTime time)
    throws RTIinternalError
  {
    try {
      writeLogicalTime(time, dataOut);
      connection.sendAsync(8, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Unable to enable time regulation " +
                                "(909068004)");
    }
    finally {
      buffer.reset();
    }
  }

  synchronized void sendUpdateGalt(LogicalTime time)
    throws RTIinternalError
  {
    try {
      writeLogicalTime(time, dataOut);
      connection.sendAsync(11, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Unable to update GALT (909068005)");
    }
    finally {
      buffer.reset();
    }
  }

  // ######### Callback generating commands
  synchronized void sendAttributeOwnershipAcquisitionNotification
    (Integer objectHandle,
     AttributeDescriptor attributePkg,
     byte[] tag)
    throws RTIinternalError
  {
    // Body: object handle, counted attribute handle set, then tag; code 101. A null objectHandle
    // fails on unboxing with an uncaught NullPointerException, but the finally still resets the
    // buffer.
    try {
      // Write objectHandle
      dataOut.writeInt(objectHandle);
      writeAttributeHandleSet(attributePkg, dataOut);
      writeByteArray(tag, dataOut);
      connection.sendAsync(101, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in attributeOwnershipAcquisitionNotification (909068006)");
    }
    finally {
      buffer.reset();
    }
  }

  /**
   * Same object-and-handle-set layout without a tag, sent as code 131.
   */
  synchronized void sendRequestDivestitureConfirmation
    (Integer objectHandle,
     AttributeDescriptor attributePkg)
    throws RTIinternalError
  {
    try {
      // Write objectHandle
      dataOut.writeInt(objectHandle);
      writeAttributeHandleSet(attributePkg, dataOut);
      connection.sendAsync(131, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in requestDivestitureConfirmation (909068006)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Body: object handle, the attribute count, then for each index the attribute value followed by
   * the tag value at the same index; code 102. tags must hold at least as many elements as
   * attributes, or get throws IndexOutOfBoundsException, and every element must be an Integer.
   * Example: attributes [5, 9] and tags [1, 2] give count 2, then 5, 1, 9, 2.
   */
  synchronized void sendAttributeOwnershipDivestitureNotification
    (Integer objectHandle,
     ArrayList attributes,
     ArrayList tags)
    throws RTIinternalError
  {
    try {
      dataOut.writeInt(objectHandle);

      // Write attribute size
      dataOut.writeInt(attributes.size());

      for (int i = 0; i < attributes.size(); ++i) {
        Integer classId = (Integer) attributes.get(i);
        Integer tagId = (Integer) tags.get(i);
        dataOut.writeInt(classId);
        dataOut.writeInt(tagId);
      }

      connection.sendAsync(102, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in attributeOwnershipDivestitureNotification (909068007)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendAttributeOwnershipUnavailable
    (Integer objectHandle,
     AttributeDescriptor attributePkg)
    throws RTIinternalError
  {
    try {
      // Write objectHandle
      dataOut.writeInt(objectHandle);
      writeAttributeHandleSet(attributePkg, dataOut);
      connection.sendAsync(103, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in attributeOwnershipUnavailable (909068008)");
    }
    finally {
      buffer.reset();
    }
  }



  /**
   * Object handle plus handle set under code 104; the two variants below append a length-prefixed
   * byte array and send as 105 and 106.
   */
  synchronized void sendSetFederateMnet
    (Integer objectHandle,
     AttributeDescriptor attributePkg)
    throws RTIinternalError
  {
    try {
      // Write objectHandle
      dataOut.writeInt(objectHandle);
      writeAttributeHandleSet(attributePkg, dataOut);
      connection.sendAsync(104, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in setFederateMNET (909068009)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendSetFederateMnetWithData
    (Integer objectHandle,
     AttributeDescriptor attributePkg,
     byte[] data)
    throws RTIinternalError
  {
    try {
      // Write objectHandle
      dataOut.writeInt(objectHandle);
      writeAttributeHandleSet(attributePkg, dataOut);
      writeByteArray(data, dataOut);
      connection.sendAsync(105, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in setFederateMNET (909068010)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendSetFederateMnetWithTag
    (Integer objectHandle,
     AttributeDescriptor attributePkg,
     byte[] data)
    throws RTIinternalError
  {
    try {
      // Write objectHandle
      dataOut.writeInt(objectHandle);
      writeAttributeHandleSet(attributePkg, dataOut);
      writeByteArray(data, dataOut);
      connection.sendAsync(106, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in setFederateMNET (909068011)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Three plain ints (object, attribute and federate handle) with no count prefix; code 107.
   */
  synchronized void sendSetFederateMnetIds
    (Integer objectHandle,
     Integer attributeHandle,
     Integer federateHandle)
    throws RTIinternalError
  {
    try {
      dataOut.writeInt(objectHandle);
      dataOut.writeInt(attributeHandle);
      dataOut.writeInt(federateHandle);
      connection.sendAsync(107, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in setFederateMNET (909068012)");
    }
    finally {
      buffer.reset();
    }
  }



  /**
   * Body: object handle, handle set, then the ownership result int; code 111.
   */
  synchronized void sendNotifyOwnership
    (Integer objectHandle,
     AttributeDescriptor attr,
     Integer ownershipResult)
    throws RTIinternalError
  {
    try {
      dataOut.writeInt(objectHandle);
      writeAttributeHandleSet(attr, dataOut);
      dataOut.writeInt(ownershipResult);
      connection.sendAsync(111, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in notifyOwnership (909068013)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Also sent as code 111, but laid out differently from sendNotifyOwnership: handle, result,
   * count, then attribute and tag pairs.
   */
  synchronized void sendNotifyOwnershipList
    (Integer handle,
     Integer ownershipResult,
     ArrayList attributes,
     ArrayList tags)
    throws RTIinternalError
  {
    try {
      dataOut.writeInt(handle);
      dataOut.writeInt(ownershipResult);

      // Write attribute size
      dataOut.writeInt(attributes.size());

      for (int i = 0; i < attributes.size(); ++i) {
        Integer attributeHandle = (Integer) attributes.get(i);
        dataOut.writeInt(attributeHandle);

        Integer tagVal = (Integer) tags.get(i);
        dataOut.writeInt(tagVal);
      }

      connection.sendAsync(111,
                          buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in notifyOwnership (909068014)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Three ints in fixed order, class handle, federate handle, ownership result; code 110.
   */
  synchronized void sendInternalSetOwner
    (Integer classHandle,
     Integer federateHandle,
     Integer ownershipRes)
    throws RTIinternalError
  {
    try {
      // Write class handle
      dataOut.writeInt(classHandle);

      // Write federate handle
      dataOut.writeInt(federateHandle);

      // Write the Ownership result
      dataOut.writeInt(ownershipRes);

      connection.sendAsync(110, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in internalSetOwner (909068015)");
    }
    finally
      {buffer.reset(); }
  }
    


  /**
   * Body: object handle, logical time, order-type code, an 8-byte tmp3 only when orderType is
   * TIMESTAMP, then data, tmp and tmp2; code 108. A reader must check the order type before
   * expecting the long, so for any other order the message is 8 bytes shorter. An I/O failure here
   * becomes an unchecked RuntimeException, which is why the method declares nothing.
   */
  synchronized void sendDeleteObject(Integer objectHandle,
                                     LogicalTime time,
                                     OrderType orderType,
                                     byte[] data,
                                     int tmp,
                                     int tmp2,
                                     long tmp3)
  {
    try {
      dataOut.writeInt(objectHandle);

      writeLogicalTime(time, dataOut);
      writeOrderType(orderType, dataOut);

      if (orderType.equals(OrderType.TIMESTAMP)) {
        dataOut.writeLong(tmp3);
      }

      writeByteArray(data, dataOut);
      dataOut.writeInt(tmp);
      dataOut.writeInt(tmp2);
      connection.sendAsync(108, buffer);
    }
    catch (IOException errorException) {
      throw new RuntimeException("deleteObject failed (909068016)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Label then time; code 112. sendRequestFederationRestoreSucceeded uses the same layout under
   * code 128.
   */
  synchronized void sendInitiateFederateSave(String label, LogicalTime time)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(label);
      writeLogicalTime(time, dataOut);
      connection.sendAsync(112, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Unable to Initiate Federate Save " +
                                "(909068017)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendRequestFederationRestoreSucceeded(String label,
                                                          LogicalTime time)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(label);
      writeLogicalTime(time, dataOut);
      connection.sendAsync(128,
                           buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when Request Federation Restore " +
                                "Succeeded (909068018)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Sends an empty body under code 122, relying on buffer being empty on entry, which the resets
   * in the other methods keep true. sendSaveAck, sendRestoreAck, sendRestoreNotice and
   * sendSyncPointsDone do the same with their own codes.
   */
  synchronized void sendFederationSaved()
    throws RTIinternalError
  {
    connection.sendAsync(122, buffer);
    buffer.reset();
  }
  
  synchronized void sendSaveAck()
    throws RTIinternalError
  {
    connection.sendAsync(114, buffer);
    buffer.reset();
  }

  /**
   * Body is the single int index that SaveFailureCodes gives for reason; code 115.
   */
  synchronized void sendFederationNotSaved(SaveFailureReason reason)
    throws RTIinternalError
  {
    try {
      writeSaveFailureReason(reason, dataOut);
      connection.sendAsync(115, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in federationNotSaved (909068019)");
    }
    finally {
      buffer.reset();
    }
  }
  
  synchronized void sendRestoreSucceeded(String restoreLabel)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(restoreLabel);
      connection.sendAsync(116, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when Request Federation Restore " +
                                "Succeeded (909068019)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Two UTF strings, restore label then session name; code 117.
   */
  synchronized void sendRestoreFailed(String restoreLabel,
                                      String sessionName)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(restoreLabel);
      dataOut.writeUTF(sessionName);
      connection.sendAsync(117, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when Request Federation Restore " +
                                "Failed (909068020)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendRestoreAck()
    throws RTIinternalError
  {
    connection.sendAsync(118, buffer);
    buffer.reset();
  }
  
  /**
   * Body: label, member handle, the array length, then each reserved value; code 119. An empty
   * array sends just a 0 count. A null array or a null element throws NullPointerException before
   * anything is sent.
   */
  synchronized void sendInitiateFederateRestore(String restoreLabel,
                                                Integer memberHandle,
                                                Integer[] reserved)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(restoreLabel);
      dataOut.writeInt(memberHandle);
      dataOut.writeInt(reserved.length);
      for (int i = 0; i < reserved.length; i++)
        {
        dataOut.writeInt(reserved[i]);
        }
      connection.sendAsync(119, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Unable to Initiate Federate Restore " +
                                "(909068021)");
    }
    finally {
      buffer.reset();
    }
  }

  synchronized void sendRestoreNotice()
    throws RTIinternalError
  {
    connection.sendAsync(120, buffer);
    buffer.reset();
  }

  /**
   * One int from RestoreFailureCodec for reason; code 121.
   */
  synchronized void sendFederationNotRestored(RestoreFailureReason reason)
    throws RTIinternalError
  {
    try {
      writeRestoreFailureReason(reason, dataOut);
      connection.sendAsync(121, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error in federationNotSaved (909068019)");
    }
    finally {
      buffer.reset();
    }
  }

  
  /**
   * Instance name alone; success goes as code 129 and the failure variant below as 130.
   */
  synchronized void sendObjectNameReservationSucceeded(String objectInstName)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(objectInstName);
      connection.sendAsync(129,
                          buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when objectInstanceNameReservationSucceeded (909068020)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendObjectNameReservationFailed(String objectInstName)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(objectInstName);
      connection.sendAsync(130,
                          buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when objectInstanceNameReservationFailed (909068020)");
    }
    finally {
      buffer.reset();
    }
  }


  /**
   * Codes 132 to 135 each carry a length-prefixed byte array; the named variant at 133 puts the
   * UTF point name in front of it.
   */
  synchronized void sendRequestSynchronizationPoints(byte[] synchronizationSetNameList)
    throws RTIinternalError
  {
    try {
      writeByteArray(synchronizationSetNameList, dataOut);
      connection.sendAsync(132, buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendRequestSynchronizationPointsNamed(String synchronizationPointName,
                                                          byte[]synchronizationSetNameList)
    throws RTIinternalError
  {
    try {
      dataOut.writeUTF(synchronizationPointName);
      writeByteArray(synchronizationSetNameList, dataOut);
      connection.sendAsync(133,
                          buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendRequestSynchronizationPointsData(byte[] synchronizationPointByteArrayData)
    throws RTIinternalError
  {
    try {
      writeByteArray(synchronizationPointByteArrayData, dataOut);
      connection.sendAsync(134,
                          buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
    }
    finally {
      buffer.reset();
    }
  }


  synchronized void sendRequestSynchronizationPointsBytes(byte[] synchronizationPointByteArrayData)
    throws RTIinternalError
  {
    try {
      writeByteArray(synchronizationPointByteArrayData, dataOut);
      connection.sendAsync(135,
                          buffer);
    }
    catch (IOException errorException) {
      throw new RTIinternalError("Error when requestSynchronizationPoints (909068020)");
    }
    finally {
      buffer.reset();
    }
  }

  synchronized void sendSyncPointsDone()
    throws RTIinternalError
  {
    connection.sendAsync(109, buffer);
    buffer.reset();
  }
  
  /**
   * Java-serializes command through a fresh ObjectOutputStream on dataOut, so each message starts
   * with its own stream header; flush pushes the object bytes into buffer before sending as code
   * 127. The command and everything it references must be Serializable, or writeObject throws
   * NotSerializableException, which is reported here as RTIinternalError.
   */
  synchronized void
    sendCommandObject(SerializableBase command)
      throws RTIinternalError
  {
    try {
      ObjectOutputStream objectOutputStream = new ObjectOutputStream(dataOut);
      objectOutputStream.writeObject(command);
      objectOutputStream.flush();
      connection.sendAsync(127, buffer);
    } catch (IOException e) {
      e.printStackTrace();
      throw new RTIinternalError("Error when doCmd (909068025)");
    } finally {
      buffer.reset();
    }
  }
  




  //  ############ Helpers #############
  final void writeLogicalTime(LogicalTime logicalTime, DataOutputStream dataOut) throws IOException
  {
    // A null time is written as a 0 length with no bytes. Otherwise the encodedLength prefix is
    // followed by the bytes that encode fills in; for example, a time with encodedLength 8 takes
    // 12 bytes.
    if (logicalTime == null) {
      dataOut.writeInt(0);
    } else {
      final byte[] logicalTimeBytes = new byte[logicalTime.encodedLength()];
      logicalTime.encode(logicalTimeBytes, 0);
      dataOut.writeInt(logicalTimeBytes.length);
      dataOut.write(logicalTimeBytes);
    }
  }

  final void writeOrderType(OrderType ot, DataOutputStream dataOut) throws IOException
  {
    dataOut.writeInt(OrderTypeCodec.encode(ot));
  }

  final void writeSaveFailureReason(SaveFailureReason fr, DataOutputStream dataOut) throws IOException
  {
    dataOut.writeInt(SaveFailureCodes.indexOfReason(fr));
  }


  final void writeRestoreFailureReason(RestoreFailureReason fr, DataOutputStream dataOut) throws IOException
  {
    dataOut.writeInt(RestoreFailureCodec.encode(fr));
  }


  /**
   * Length prefix then raw bytes; for example, {7, 8} becomes 00 00 00 02 07 08. An empty array
   * becomes a 0 length, which stays distinct from null at -1.
   */
  final void writeByteArray(byte[] data, DataOutputStream dataOut) throws IOException
  {
    if(data != null)
      {
        int length = data.length;
        dataOut.writeInt(length);
        dataOut.write(data,0,length);
      }
    else
      {
        dataOut.writeInt(-1); // Encode that we are dealing with null data
      }
  }

  /**
   * Count, then each handle's int value in the set's iteration order. Every element must be an
   * AttributeHandle2, or the cast throws ClassCastException; since that is not an IOException, it
   * passes through the send methods' catch blocks.
   */
  final void writeAttributeHandleSet(AttributeHandleSet set, DataOutputStream dataOut) 
    throws IOException
  {
    int length = set.size();
    dataOut.writeInt(length);
    for (Iterator it = set.iterator(); it.hasNext(); ) {
      AttributeHandle2 attHandle = (AttributeHandle2) it.next();
      dataOut.writeInt(attHandle.getValue());
    }
  }


}
