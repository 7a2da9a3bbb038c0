/*
 * Decodes numbered request messages from a connection's DataInputStream and turns each into a call
 * on the Federate. dispatch takes the federate's lock, drops the message when queueing is
 * disabled, picks a handler by message id and then closes the stream. Each handler reads its
 * fields in a fixed wire order and calls one federate method; most print failures rather than
 * propagate them, and only the hello handler replies over the connection. Shared state is the peer
 * handle (set by hello, released by releaseHandle) and the pending list, which
 * readHandleValuePairs fills and handleUpdateWithList clears. The read helpers define the common
 * length-prefixed encodings for byte arrays, handle sets, value maps, times and regions.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTime;
import hla.rti1516.RTIinternalError;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

import se.zalvivex.prti1516.net.Connection;
import se.zalvivex.prti1516.net.MessageReceiver;

class RequestHandler2 implements MessageReceiver {
  /**
   * The federate whose monitor serializes dispatch and which performs every decoded operation.
   */
  private Federate federate;
  /**
   * Peer handle; null until a hello message or the two-argument constructor sets it, and reset to
   * null by clearHandle or releaseHandle.
   */
  private Integer handleId;
  /**
   * Reused across messages: readHandleValuePairs appends to and returns this same list, and
   * handleUpdateWithList clears it in finally, so the list handed to the federate is emptied once
   * that call returns. Access happens under the federate lock taken in dispatch.
   */
  ArrayList pending = new ArrayList();

  RequestHandler2(Federate federate) {
    this.federate = federate;
    handleId = null;
  }
  RequestHandler2(Federate federate, Integer handleId) {
    this.federate = federate;
    this.handleId = handleId;
  }
  /**
   * Forgets the handle without sending goodbye, unlike releaseHandle.
   */
  public void clearHandle() {
    this.handleId = null;
  }

  /**
   * Sends goodbye once for the current handle and then nulls it, so a second call does nothing; a
   * send failure is printed and the handle is still cleared.
   */
  public void releaseHandle() {
    if ( handleId != null ) {
      try {
        federate.sendGoodbye(handleId);
      }
      catch ( RTIinternalError e ) {
        e.printStackTrace();
      }

      this.handleId = null;
    }
  }

  // Decodes an incoming message and forwards it to the handler for its message id.
  public void dispatch(short messageName, int callbackId, Connection connection, DataInputStream stream) {
    // Holding the federate monitor makes each message finish before the next one starts; when
    // queueing is disabled the message is dropped without being read and the stream is not closed.
    synchronized ( federate ) {
      if ( !federate.isQueueingEnabled() ) return;

      try {
        // An id outside 1 to 27 matches no case, reads nothing, and the stream is still closed.
        switch ( messageName ) {
          case 1: {
            handleHello(connection, callbackId, stream);
            break;
          }
          case 2: {
            handleSetRegion(connection, callbackId, stream);
            break;
          }
          case 3: {
            handleUpdateWithList(connection, callbackId, stream);
            break;
          }
          case 4: {
            handleUpdateAttributes(connection, callbackId, stream);
            break;
          }
          case 5: {
            handleTimestampedUpdate(connection, callbackId, stream);
            break;
          }
          case 6: {
            handleClose(connection, callbackId, stream);
            break;
          }
          case 7: {
            handleSetIntPair(connection, callbackId, stream);
            break;
          }
          case 8: {
            handleRemoveFromRegion(connection, callbackId, stream);
            break;
          }
          case 9: {
            handleDeleteObject(connection, callbackId, stream);
            break;
          }
          case 10: {
            handleRegionCreate(connection, callbackId, stream);
            break;
          }
          case 11: {
            handleRegionModify(connection, callbackId, stream);
            break;
          }
          case 12: {
            handleRegionQuery(connection, callbackId, stream);
            break;
          }
          case 13: {
            handleSendUpdateWithRegion(connection, callbackId, stream);
            break;
          }
          case 14: {
            handleSetBoolean(connection, callbackId, stream);
            break;
          }
          case 15: {
            handleRegionRelease(connection, callbackId, stream);
            break;
          }
          case 16: {
            handleRequestAttributeValues(connection, callbackId, stream);
            break;
          }
          case 17: {
            handleAttributeValueUpdate(connection, callbackId, stream);
            break;
          }
          case 18: {
            handleSetOwnership(connection, callbackId, stream);
            break;
          }
          case 19: {
            handlePublishCheck(connection, callbackId, stream);
            break;
          }
          case 20: {
            handleSetRegionAttributes(connection, callbackId, stream);
            break;
          }
          case 21: {
            handleUnsubscribe(connection, callbackId, stream);
            break;
          }
          case 22: {
            handleSetRegionFlag(connection, callbackId, stream);
            break;
          }
          case 23: {
            handleDeleteRegionAttributes(connection, callbackId, stream);
            break;
          }
          case 24: {
            handleSendInteraction(connection, callbackId, stream);
            break;
          }
          case 25: {
            handleUpdateRegion(connection, callbackId, stream);
            break;
          }
          case 26: {
            handleSetFlag(connection, callbackId, stream);
            break;
          }
          case 27: {
            handleSetSimpleFlag(connection, callbackId, stream);
            break;
          }
        }

        // Reached only after the handler returns without throwing; if an exception propagates,
        // close is skipped.
        stream.close();
      }
      catch ( hla.rti1516.RTIinternalError e ) {
        System.out.println("RTIinternalError " + e.getMessage());
      }
      catch ( java.io.IOException e ) {
        System.out.println("RTIinternalError " + e.getMessage());
      }
    }
  }

  /**
   * Wire order is handle int, federate name, host name, port int. The handle is stored before the
   * federate call, so it stays set even if that call fails. getByName resolves the host name while
   * the federate lock is held. The federate writes its reply into dos, and the buffered bytes go
   * back under the same callbackId; any failure sends an RTIinternalError to the peer instead.
   */
  void handleHello(Connection connection, int callbackId, DataInputStream stream) {
    try {
      handleId = new Integer(stream.readInt());
      String federateName = stream.readUTF();
      InetAddress localHost = InetAddress.getByName(stream.readUTF());
      int rawPort = stream.readInt();

      ByteArrayOutputStream os = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(os);

      federate.handleHello(handleId, federateName, connection, localHost, rawPort, dos);
      connection.sendResponse(callbackId, os);
    }
    catch ( Exception e ) {
      e.printStackTrace();
      connection.sendException(callbackId, new RTIinternalError("hello failed. (909043001)"));
    }
  }

  /**
   * Sends goodbye for the id carried in the message rather than for handleId, and leaves handleId
   * unchanged.
   */
  void handleClose(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer id = new Integer(stream.readInt());
      federate.sendGoodbye(id);
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * Wire order is publisher, object name, class, object, attribute handle set, recovery flag; the
   * fields go to registerObjectInstance in that same order.
   */
  void handleSetRegion(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer publisherId = new Integer(stream.readInt());
      String objectName = stream.readUTF();
      Integer classId = new Integer(stream.readInt());
      Integer objectId = new Integer(stream.readInt());

      AttributeDescriptor attributeSet = readAttributeHandleSet(stream);
      boolean recovery = stream.readBoolean();

      federate.registerObjectInstance(publisherId, objectName, classId, objectId, attributeSet, recovery);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Reads subscriber, class and interaction ids but passes them as class, interaction, subscriber,
   * so the argument order differs from the wire order.
   */
  void handleRegionRelease(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer subscriberId = new Integer(stream.readInt());
      Integer classId = new Integer(stream.readInt());
      Integer interactionId = new Integer(stream.readInt());

      federate.unsubscribeInteraction(classId, interactionId, subscriberId);
    }
    catch ( hla.rti1516.RTIexception e ) {
      e.printStackTrace();
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * The Region constructor decodes the rest of the message itself; the new region is then added to
   * the federation's region table.
   */
  void handleRegionCreate(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Region region = new Region(stream, federate);
      federate.federation.addRegion(region);
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * update reads the remaining fields into the looked-up region before modifyRegion runs. If
   * readRegion returns null for an unknown id, the NullPointerException at update is caught by the
   * Exception handler and printed.
   */
  void handleRegionModify(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Region region = readRegion(stream);
      region.update(stream);
      federate.modifyRegion(region);
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * Looks up the region and removes it from the federation by its handle; id 0 resolves to the
   * shared zero-handle region, and an unknown id ends in a caught NullPointerException.
   */
  void handleRegionQuery(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Region region = readRegion(stream);
      federate.federation.removeRegion(region.getHandle());
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * Same layout as handleSetRegion, but an AttributeRegionList decoded by its own readFrom sits
   * between the attribute set and the recovery flag.
   */
  void handleSendInteraction(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer publisherId = new Integer(stream.readInt());
      String objectName = stream.readUTF();
      Integer classId = new Integer(stream.readInt());
      Integer objectId = new Integer(stream.readInt());

      AttributeDescriptor attributeSet = readAttributeHandleSet(stream);
      AttributeRegionList regionList = new AttributeRegionList();
      regionList.readFrom(stream);
      boolean recovery = stream.readBoolean();

      federate.registerObjectInstanceWithRegions(publisherId, objectName, classId, objectId, attributeSet, regionList, recovery);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Field order is class, time, order, then a raw long only when the order is TIMESTAMP, then
   * label, update level, transform. Example: with RECEIVE order no long is read, rawDouble stays
   * 0, and the next int is taken as the label length.
   */
  void handleTimestampedUpdate(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer classId = new Integer(stream.readInt());
      LogicalTime time = readLogicalTime(stream);
      long rawDouble = 0L;
      hla.rti1516.OrderType order = readOrderType(stream);
      if ( order.equals(hla.rti1516.OrderType.TIMESTAMP) ) rawDouble = stream.readLong();
      byte[] label = readByteArray(stream);
      int updateLevel = stream.readInt();
      int transform = stream.readInt();

      federate.sendTimedUpdate(classId, time, order, label, updateLevel, transform, rawDouble);
    }
    catch ( CouldNotDecode e ) {
      e.printStackTrace();
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  final byte[] allocateBuffer(int length) {
    return new byte[ length ];
  }

  /**
   * Same timed layout as handleTimestampedUpdate, with a handle/value pair list after the class id
   * and a transportation type at the end.
   */
  void handleUpdateWithList(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer classId = new Integer(stream.readInt());
      ArrayList values = readHandleValuePairs(stream);
      LogicalTime time = readLogicalTime(stream);
      long rawDouble = 0;
      hla.rti1516.OrderType order = readOrderType(stream);
      if ( order.equals(hla.rti1516.OrderType.TIMESTAMP) ) rawDouble = stream.readLong();
      byte[] label = readByteArray(stream);
      int updateLevel = stream.readInt();
      int transform = stream.readInt();
      hla.rti1516.TransportationType transport = readTransportationType(stream);

      federate.sendUpdateWithRegions(classId, values, time, order, label, updateLevel, transform, rawDouble, transport);
    }
    catch ( CouldNotDecode e ) {
      e.printStackTrace();
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    finally {
      // Runs even when decoding fails, so pairs from a partly read message never carry into the
      // next one.
      pending.clear();
    }
  }

  /**
   * Reads a message id and then a byte count, and hands both to cancelMessage.
   */
  void handleSetIntPair(Connection connection, int callbackId, DataInputStream stream) {
    try {
      int messageId = stream.readInt();
      int bytes = stream.readInt();
      federate.cancelMessage(messageId, bytes);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Declares RTIinternalError so a failure from the federate reaches dispatch's catch instead of
   * being handled here. The payload is object id, attribute set and attribute vector, which is
   * null when sent with length -1.
   */
  void handleRemoveFromRegion(Connection connection, int callbackId, DataInputStream stream) throws hla.rti1516.RTIinternalError {
    try {
      Integer objectId = new Integer(stream.readInt());
      AttributeDescriptor attributeSet = readAttributeHandleSet(stream);
      byte[] attrVector = readByteArray(stream);

      federate.sendAttributeUpdate(objectId, attributeSet, attrVector);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Unlike handlers that call AttributeRegionList.readFrom, this one decodes the list with
   * readAttributeRegionList's count-prefixed layout; the two layouts need not match.
   */
  void handleSetRegionAttributes(Connection connection, int callbackId, DataInputStream stream) throws hla.rti1516.RTIinternalError {
    try {
      Integer objectId = new Integer(stream.readInt());
      AttributeRegionList attributeRegionList = readAttributeRegionList(stream);
      byte[] attrVector = readByteArray(stream);

      federate.sendRegionUpdate(objectId, attributeRegionList, attrVector);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Same layout as handleRemoveFromRegion, but the result goes to sendOwnUpdate.
   */
  void handleDeleteObject(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer objectId = new Integer(stream.readInt());
      AttributeDescriptor attributeDescriptor = readAttributeHandleSet(stream);
      byte[] object = readByteArray(stream);

      federate.sendOwnUpdate(objectId, attributeDescriptor, object);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Timed layout with an attribute value map after the class id; the region filter passed on is
   * null, which is what separates it from handleSendUpdateWithRegion.
   */
  void handleUpdateAttributes(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer classId = new Integer(stream.readInt());
      AttributeValueMap attributes = readAttributeValueMap(stream);
      LogicalTime time = readLogicalTime(stream);
      long rawDouble = 0;
      hla.rti1516.OrderType order = readOrderType(stream);
      if ( order.equals(hla.rti1516.OrderType.TIMESTAMP) ) rawDouble = stream.readLong();
      byte[] label = readByteArray(stream);
      int updateLevel = stream.readInt();
      int transform = stream.readInt();
      hla.rti1516.TransportationType transport = readTransportationType(stream);

      federate.sendInteraction(classId, attributes, time, order, label, null, updateLevel, transform, rawDouble, transport);
    }
    catch ( CouldNotDecode e ) {
      e.printStackTrace();
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * Like handleRegionRelease with an extra active flag; passed to subscribeInteraction as class,
   * interaction, subscriber, flag.
   */
  void handleSetBoolean(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer subscriberId = new Integer(stream.readInt());
      Integer classId = new Integer(stream.readInt());
      Integer interactionId = new Integer(stream.readInt());
      boolean active = stream.readBoolean();

      federate.subscribeInteraction(classId, interactionId, subscriberId, active);
    }
    catch ( hla.rti1516.RTIexception e ) {
      e.printStackTrace();
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * The region handle set lies between the label and the update level, so it must be read exactly
   * there or every later field shifts.
   */
  void handleSendUpdateWithRegion(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer classId = new Integer(stream.readInt());
      AttributeValueMap attributes = readAttributeValueMap(stream);
      LogicalTime time = readLogicalTime(stream);
      long rawDouble = 0;
      hla.rti1516.OrderType order = readOrderType(stream);
      if ( order.equals(hla.rti1516.OrderType.TIMESTAMP) ) rawDouble = stream.readLong();
      byte[] label = readByteArray(stream);
      FederateFilter regionFilter = readRegionHandleSet(stream);
      int updateLevel = stream.readInt();
      int transform = stream.readInt();
      hla.rti1516.TransportationType transport = readTransportationType(stream);

      federate.sendInteraction(classId, attributes, time, order, label, regionFilter, updateLevel, transform, rawDouble, transport);
    }
    catch ( CouldNotDecode e ) {
      e.printStackTrace();
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * The owner id follows the region list, so the list has to be fully read first; the federate
   * takes the owner id first.
   */
  void handleRequestAttributeValues(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer objectId = new Integer(stream.readInt());

      AttributeRegionList regionList = new AttributeRegionList();
      regionList.readFrom(stream);

      Integer ownerId = new Integer(stream.readInt());
      federate.registerRegionsForObject(ownerId, objectId, regionList);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.ObjectInstanceNotKnown e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.InvalidRegion e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.AttributeNotDefined e ) {
      e.printStackTrace();
    }
  }

  /**
   * Same layout as handleRequestAttributeValues, ending in a publisher id, and passed to
   * associateRegions.
   */
  void handleAttributeValueUpdate(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer objectId = new Integer(stream.readInt());

      AttributeRegionList regionList = new AttributeRegionList();
      regionList.readFrom(stream);

      Integer publisherId = new Integer(stream.readInt());
      federate.associateRegions(publisherId, objectId, regionList);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.ObjectInstanceNotKnown e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.AttributeNotDefined e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.InvalidRegion e ) {
      e.printStackTrace();
    }
  }

  /**
   * Wire order is subscriber, class, attribute set, object, flag; the call reorders them to
   * object, subscriber, set, class, flag.
   */
  void handleSetOwnership(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer subscriberId = new Integer(stream.readInt());
      Integer classId = new Integer(stream.readInt());
      AttributeDescriptor attributeSet = readAttributeHandleSet(stream);
      Integer objectId = new Integer(stream.readInt());
      boolean active = stream.readBoolean();

      federate.subscribeClassAttributes(objectId, subscriberId, attributeSet, classId, active);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.RTIinternalError e ) {
      e.printStackTrace();
    }
  }

  /**
   * Wire order is subscriber, region list, class, flag; the call puts the class id first.
   */
  void handleSetRegionFlag(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer subscriberId = new Integer(stream.readInt());
      AttributeRegionList regionList = new AttributeRegionList();
      regionList.readFrom(stream);
      Integer classId = new Integer(stream.readInt());
      boolean active = stream.readBoolean();

      federate.subscribeClassAttributesWithRegions(classId, subscriberId, regionList, active);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.RTIinternalError e ) {
      e.printStackTrace();
    }
  }

  /**
   * Ends with two flags, active and then routing; the attribute id is passed first although it is
   * read third.
   */
  void handlePublishCheck(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer publisherId = new Integer(stream.readInt());
      Integer classId = new Integer(stream.readInt());
      Integer attrId = new Integer(stream.readInt());
      boolean active = stream.readBoolean();
      boolean routing = stream.readBoolean();

      federate.subscribeAttributeFlags(attrId, publisherId, classId, active, routing);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.ObjectClassNotDefined e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.AttributeNotDefined e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.RTIinternalError e ) {
      e.printStackTrace();
    }
  }

  /**
   * The class id is read last but passed first, followed by the object id and the attribute set.
   */
  void handleUnsubscribe(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer objectId = new Integer(stream.readInt());
      AttributeDescriptor attributeSet = readAttributeHandleSet(stream);
      Integer classId = new Integer(stream.readInt());

      federate.publishClassAttributes(classId, objectId, attributeSet);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.RTIinternalError e ) {
      e.printStackTrace();
    }
  }

  /**
   * Wire order is class, region list, attribute id; the call takes the attribute id first.
   */
  void handleDeleteRegionAttributes(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer classId = new Integer(stream.readInt());
      AttributeRegionList regionList = new AttributeRegionList();
      regionList.readFrom(stream);
      Integer attrId = new Integer(stream.readInt());

      federate.unsubscribeClassAttributesWithRegions(attrId, classId, regionList);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
    catch ( hla.rti1516.RTIinternalError e ) {
      e.printStackTrace();
    }
  }

  /**
   * Three ints, object, publisher, class, passed to setAttributeLevel in the same order.
   */
  void handleUpdateRegion(Connection connection, int callbackId, DataInputStream stream) {
    try {
      Integer objectId = new Integer(stream.readInt());
      Integer publisherId = new Integer(stream.readInt());
      Integer classId = new Integer(stream.readInt());

      federate.setAttributeLevel(objectId, publisherId, classId);
    }
    catch ( java.io.IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * One boolean passed to setGrantPending; any failure is printed.
   */
  void handleSetFlag(Connection connection, int callbackId, DataInputStream stream) {
    try {
      boolean value = stream.readBoolean();
      federate.setGrantPending(value);
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * One boolean passed to setRegionFiltering; any failure is printed.
   */
  void handleSetSimpleFlag(Connection connection, int callbackId, DataInputStream stream) {
    try {
      boolean value = stream.readBoolean();
      federate.setRegionFiltering(value);
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * The wire carries an int index that TransportationTypeCodec maps to a transportation type.
   */
  final hla.rti1516.TransportationType readTransportationType(DataInputStream stream) throws java.io.IOException {
    return TransportationTypeCodec.transportationTypeAt(stream.readInt());
  }

  /**
   * The wire carries an int index that OrderTypeMapper maps to an order type.
   */
  final hla.rti1516.OrderType readOrderType(DataInputStream stream) throws java.io.IOException {
    return OrderTypeMapper.orderTypeAt(stream.readInt());
  }


  /**
   * Count, then for each entry an attribute handle set followed by a region handle set. Example: a
   * count of 2 reads set, regions, set, regions. A count of 0 or less gives an empty list.
   */
  final AttributeRegionList readAttributeRegionList(DataInputStream stream) throws java.io.IOException {
    AttributeRegionList list = new AttributeRegionList();
    int n = stream.readInt();

    for ( int idx = 0; idx < n; idx++ ) {
      AttributeDescriptor attributes = readAttributeHandleSet(stream);
      FederateFilter regions = readRegionHandleSet(stream);
      list.add(new AttributeRegionAssociation(attributes, regions));
    }

    return list;
  }


  // Appends to the shared pending list, which handleUpdateWithList clears afterwards.
  final ArrayList readHandleValuePairs(DataInputStream stream) throws java.io.IOException {
    // Each pair is an attribute int, a length int and that many bytes; a negative length fails in
    // readBytes.
    int n = stream.readInt();

    for ( int idx = 0; idx < n; idx++ ) {
      Integer attrId = new Integer(stream.readInt());
      int len = stream.readInt();
      byte[] attrValue = readBytes(stream, len);

      pending.add(new HandleValuePair(attrId, attrValue));
    }

    return pending;
  }

  // A length of -1 encodes a null array.
  final byte[] readByteArray(DataInputStream stream) throws java.io.IOException {
    int len = stream.readInt();

    byte[] bytes = null;
    // Any other negative length is rejected by readBytes, and 0 gives an empty array, which
    // differs from null.
    if ( len != -1 ) {
      bytes = readBytes(stream, len);
    }

    return bytes;
  }

  // Reads len bytes, growing the buffer only as data actually arrives.
  private static byte[] readBytes(DataInputStream stream, int len) throws java.io.IOException {
    // Checking here keeps a negative length out of the chunk size and array allocation.
    if ( len < 0 ) throw new java.io.IOException("Invalid length " + len);
    // Capping the chunk at 8192 means a large claimed length allocates little until bytes actually
    // arrive. Example: len 20000 is read in pieces of at most 8192, 8192 and 3616 bytes.
    int chunkSize = Math.min(len, 8192);
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[ chunkSize ];
    int remaining = len;
    while ( remaining > 0 ) {
      int n = stream.read(chunk, 0, Math.min(remaining, chunk.length));
      // End of stream before len bytes have arrived raises EOFException.
      if ( n < 0 ) throw new java.io.EOFException();
      out.write(chunk, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  /**
   * A count-prefixed list of int handles; a count of 0 or less gives an empty set.
   */
  final AttributeDescriptor readAttributeHandleSet(DataInputStream stream) throws java.io.IOException {
    AttributeDescriptor set = new AttributeDescriptor();
    int n = stream.readInt();

    for ( int idx = 0; idx < n; idx++ )
      set.addHandle(stream.readInt());

    return set;
  }

  // A length of 0 means no time was sent.
  final LogicalTime readLogicalTime(DataInputStream stream) throws CouldNotDecode, java.io.IOException {
    int len = stream.readInt();
    if ( len == 0 ) return null;
    // The bytes are decoded by the federation's logical time factory, starting at offset 0.
    byte[] bytes = readBytes(stream, len);
    return federate.federation.getLogicalTimeFactory().decode(bytes, 0);
  }

  /**
   * Count, then for each entry an attribute int, a length int and the value bytes, stored under an
   * AttributeHandle3 key.
   */
  final AttributeValueMap readAttributeValueMap(DataInputStream stream) throws java.io.IOException {
    int n = stream.readInt();
    AttributeValueMap values = new AttributeValueMap();
    for ( int idx = 0; idx < n; idx++ ) {
      AttributeHandle3 attrId = new AttributeHandle3(stream.readInt());
      int len = stream.readInt();
      byte[] attrValue = readBytes(stream, len);
      values.put(attrId, attrValue);
    }
    return values;
  }

  // Region id 0 denotes the default region.
  final Region readRegion(DataInputStream stream) throws java.io.IOException {
    Integer regionId = new Integer(stream.readInt());
    Region region;

    if ( regionId.intValue() == 0 ) {
      region = LocalRtiComponent.getZeroHandle();
    } else {
      region = federate.federation.findRegion(regionId);
    }

    // An unknown id is only printed, and null is still returned for the caller to deal with.
    if ( region == null ) {
      System.out.println(federate.getFederateName() + " cannot find foreign regionId = " + regionId);
    }

    return region;
  }

  /**
   * Count-prefixed ints, each wrapped in a RegionHandleImpl; a count of 0 or less gives an empty
   * filter.
   */
  final FederateFilter readRegionHandleSet(DataInputStream stream) throws java.io.IOException {
    int n = stream.readInt();
    FederateFilter set = new FederateFilter();

    for ( int idx = 0; idx < n; idx++ ) {
      int value = stream.readInt();
      RegionHandleImpl handle = new RegionHandleImpl(value);
      set.addHandle(handle);
    }

    return set;
  }
}
