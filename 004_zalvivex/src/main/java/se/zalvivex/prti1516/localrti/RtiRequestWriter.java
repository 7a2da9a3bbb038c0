/*
 * Encodes a federate's requests to the RTI as binary messages and sends them. Each send method
 * writes its fields in a fixed order through one DataOutputStream into one shared ByteArrayBuffer.
 * It then passes the buffer, with a numeric message code, to the Transport connection, or for
 * best-effort receive-order traffic to a packet processor, and clears the buffer in a finally
 * block. The methods are synchronized because they share that buffer, and private helpers encode
 * the recurring pieces as length-prefixed lists. Timestamp-ordered messages also carry the
 * LogicalClock's current time, and sendWithReply is the only method that reads a reply.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.TransportationType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.hcs.BestEffortPacketProcessor;
import se.zalvivex.prti1516.hcs.MulticastPacketProcessor;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.model.ConnectionInfo;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;
import se.zalvivex.prti1516.util.ByteArrayBuffer;

/**
 * Keeps one reusable encoding buffer per writer; every request method fills it, sends it and
 * clears it, so no message carries bytes left over from an earlier one.
 */
class RtiRequestWriter {

    /**
     * Link to the RTI used by every request except best-effort receive-order traffic; close sets
     * it to null.
     */
    private Transport connection;
    /**
     * Best-effort sender paired with address and port; when null, best-effort packets go to
     * directSender instead.
     */
    private BestEffortPacketProcessor multicastChannel;
    /**
     * Set only by the second constructor; the first leaves it null, so that writer routes
     * best-effort traffic through multicastChannel.
     */
    private MulticastPacketProcessor directSender;
    /**
     * Destination, together with port, for every multicastChannel send.
     */
    private InetAddress address;
    private int port;
    private int federateHandle;
    /**
     * Read for timestamp-ordered messages; null in the second constructor, where getTime yields 0.
     */
    private final LogicalClock timeManager;
    /**
     * Shared message body that output writes into, so both may only be touched while holding this
     * object's lock.
     */
    private ByteArrayBuffer buffer;
    private DataOutputStream output;

    /**
     * Builds a writer with a connection, a multicastChannel route and a clock; directSender stays
     * null.
     */
    RtiRequestWriter(Integer integer, Transport connection, BestEffortPacketProcessor multicastChannel, InetAddress address, int port, LogicalClock timeManager) {
        this.connection = connection;
        this.multicastChannel = multicastChannel;
        this.address = address;
        this.port = port;
        directSender = null;
        federateHandle = 0;
        buffer = new ByteArrayBuffer(5000);
        output = new DataOutputStream(buffer);
        this.timeManager = timeManager;
    }

    /**
     * Builds a writer that has only directSender; connection, multicastChannel and the clock are
     * null, so timestamps read as 0 and best-effort packets go to directSender.
     */
    RtiRequestWriter(MulticastPacketProcessor directSender, int federateHandle) {
        connection = null;
        multicastChannel = null;
        port = 0;
        this.directSender = directSender;
        this.federateHandle = federateHandle;
        buffer = new ByteArrayBuffer(5000);
        output = new DataOutputStream(buffer);
        timeManager = null;
    }

    /**
     * Closes and drops the connection; afterwards sendMessage skips sending instead of calling a
     * null connection.
     */
    void close() {
        connection.close();
        connection = null;
    }

    /**
     * Writes a timestamp to the clock; a writer without a clock ignores it.
     */
    void updateTime(long timeStamp) {
        if (timeManager != null) timeManager.setCurrentTime(timeStamp);
    }

    long getTime() {
        if (timeManager == null) {
            return 0L;
        }
        return timeManager.getCurrentTime();
    }

    ConnectionInfo getConnectionInfo() {
        return connection.getConnectionInfo();
    }

    /**
     * Sends the handshake as code 1001 and gets the reply from connection.receive, which is given
     * this writer's buffer. A null reply is returned as null. Otherwise the first reply byte is a
     * status; when it is zero, the stream is returned positioned just after that byte, so the
     * caller reads the rest of the reply.
     */
    synchronized DataInputStream sendWithReply(Integer federateHandle, String federateName, String buildId, int rtiVersion) throws RTIinternalError {
        DataInputStream in;
        try {
            // Request body: int federate handle, UTF name, UTF build id, int version, in that
            // order.
            output.writeInt(federateHandle);
            output.writeUTF(federateName);
            output.writeUTF(buildId);
            output.writeInt(rtiVersion);

            in = connection.receive(1001, this.buffer);
            if (in == null) {
                return null;
            }
            try {
                // A non-zero first byte means the reply carries an exception class name and
                // message. RTIinternalError is rethrown with its message; any other class that
                // loads is reported as an RTIinternalError naming that class.
                if (in.readByte() != 0) {
                    String className = in.readUTF();
                    String message = in.readUTF();
                    // Class.forName throws ClassNotFoundException for an unknown name, which the
                    // catch below reports with its own code string.
                    Class excClass = Class.forName(className);

                    // rtiErrorClass is resolved once, on the first error reply, and reused;
                    // classForName reports a missing class as NoClassDefFoundError, which the
                    // ClassNotFoundException catch does not intercept.
                    if (excClass == (rtiErrorClass == null ? (rtiErrorClass = classForName("hla.rti1516.RTIinternalError")) : rtiErrorClass)) {
                        throw new RTIinternalError(message);
                    }
                    throw new RTIinternalError(className + ": " + message);
                }
            } catch (ClassNotFoundException e) {
                throw new RTIinternalError("Unknown exception class (999888777)");

            }

        } catch (IOException e) {
            // Any IOException while writing the request or reading the reply becomes an
            // RTIinternalError.
            throw new RTIinternalError("hello failed (909047001)");

        } finally {
            // Runs on every exit path (normal, null reply, or thrown error), resetting the shared
            // buffer for the next request.
            buffer.clear();
        }
        return in;
    }

    /**
     * Announces a new object instance as code 1002: federate, class name, class handle, instance
     * handle, attribute handle list, monitored flag.
     */
    synchronized void sendCreateInstance(Integer federateHandle, String className, Integer classHandle, Integer instanceHandle,
                                         AttributeHandleSetImpl hset, boolean isMonitored) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            output.writeUTF(className);
            output.writeInt(classHandle);
            output.writeInt(instanceHandle);
            writeAttributeHandles(hset, output);
            output.writeBoolean(isMonitored);
            connection.send(1002, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("newInstance failed (909047003)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Same layout as sendCreateInstance, with the region pair data inserted before the monitored
     * flag, sent as code 1024; regionData must be non-null.
     */
    synchronized void sendCreateInstanceWithData(Integer federateHandle, String className, Integer classHandle, Integer instanceHandle,
                                                 AttributeHandleSetImpl hset, AttributeSetRegionSetPairListImpl regionData, boolean isMonitored) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            output.writeUTF(className);
            output.writeInt(classHandle);
            output.writeInt(instanceHandle);
            writeAttributeHandles(hset, output);
            regionData.writeData(output);
            output.writeBoolean(isMonitored);
            connection.send(1024, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("newInstance failed (909047003)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1025 with three ints: federate, source class, target class.
     */
    synchronized void sendReportKnownClass(Integer federateHandle, Integer fromClass, Integer toClass) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            output.writeInt(fromClass);
            output.writeInt(toClass);
            connection.send(1025, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("reportKnownClass failed (909047003)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1005 layout: federate, logical time, order type, an 8-byte clock value only for
     * TIMESTAMP order, tag, retraction id, instance handle.
     */
    synchronized void sendDeleteObject(Integer federateHandle, LogicalTime logicalTime, OrderType sendingOrder,
                                       byte[] tag, MessageRetractionHandleImpl retractionHandle, int instanceHandle) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            writeLogicalTime(logicalTime, output);
            writeOrderType(sendingOrder, output);
            // Only TIMESTAMP order adds the long, so a reader must decode the order type before it
            // knows whether the stamp is present.
            if (sendingOrder.equals(OrderType.TIMESTAMP)) {
                long timeStamp = getTime();
                // The message's own serial, reported sent to the CRC before the message goes out.
                updateTime(timeStamp);
                output.writeLong(timeStamp);
            }
            writeByteArray(tag, output);
            // A null retraction handle is sent as id 0.
            output.writeInt(retractionHandle != null ? retractionHandle.getMessageRetractionId() : 0);
            output.writeInt(instanceHandle);
            connection.send(1005, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("deleteObject failed (909047004)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Sends updates as a count, then per entry the handle id, value length and value bytes.
     * Example: two updates with 3- and 5-byte values take 4 + 11 + 13 = 28 bytes before the
     * logical time.
     */
    synchronized void sendAttributeUpdates(Integer federateHandle, List updates, LogicalTime logicalTime, OrderType sendingOrder,
                                           byte[] tag, int messageHandle, int instanceHandle, TransportationType transType)
            throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            output.writeInt(updates.size());
            // The raw List is cast, so every element must be an AttributeUpdate with a non-null
            // value, or the loop throws.
            for (AttributeUpdate item : (List<AttributeUpdate>) updates) {
                output.writeInt(item.handle.getId());
                output.writeInt(item.value.length);
                output.write(item.value, 0, item.value.length);
            }

            writeLogicalTime(logicalTime, output);
            writeOrderType(sendingOrder, output);
            // The clock is read and written back with the same value before the 8-byte stamp is
            // appended.
            if (sendingOrder.equals(OrderType.TIMESTAMP)) {
                long timeStamp = this.getTime();
                this.updateTime(timeStamp);
                output.writeLong(timeStamp);
            }
            writeByteArray(tag, output);
            output.writeInt(messageHandle);
            output.writeInt(instanceHandle);
            writeTransportationType(transType, output);
            // Only best-effort, receive-order updates bypass the reliable connection
            if (transType.equals(TransportationType.HLA_RELIABLE) || sendingOrder.equals(OrderType.TIMESTAMP)) {
                // Reliable or timestamped updates go through sendMessage unsequenced, which sends
                // nothing once close has nulled the connection.
                this.sendMessage(1003, this.buffer, false);
            } else if (this.multicastChannel != null) {
                this.multicastChannel.send((short)1003, this.buffer.getBytes(), this.address, this.port);
            } else {
                this.directSender.sendPacket((short) 1003, this.buffer.getBytes());
            }

        } catch (IOException e) {
            throw new RTIinternalError("attributeUpdates failed (909047005)");
        } finally {
            this.buffer.clear();
        }

    }

    /**
     * Code 1008: federate, attribute handle list, tag, with -1 as the tag length when the tag is
     * null.
     */
    synchronized void sendRequestClassUpdate(Integer federateHandle, AttributeHandleSetImpl hset, byte[] opaqueUserTag)
            throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            writeAttributeHandles(hset, output);
            writeByteArray(opaqueUserTag, output);
            connection.send(1008, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("requestClassUpdate failed (909047006)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1020: federate, the attribute/region pair list, then the tag.
     */
    synchronized void sendRequestClassUpdateWithRegions(Integer federateHandle, AttributeSetRegionSetPairList pairs, Integer classHandle,
                                           byte[] opaqueUserTag)
            throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            writeAttributeRegionPairs(pairs, output);
            writeByteArray(opaqueUserTag, output);
            connection.send(1020, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("requestClassUpdateWithRegions failed (909047007)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Same body layout as sendRequestClassUpdate, but sent under code 1009.
     */
    synchronized void sendClassUpdateRequest(Integer federateHandle, AttributeHandleSetImpl hset, byte[] opaqueUserTag)
            throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            writeAttributeHandles(hset, output);
            writeByteArray(opaqueUserTag, output);
            connection.send(1009, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("requestClassUpdate failed (909047008)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1016: federate, the pair list as written by writeData, then the class handle.
     */
    synchronized void sendAssociateRegion(Integer federateHandle, AttributeSetRegionSetPairListImpl pairs, Integer classHandle) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            pairs.writeData(output);
            output.writeInt(classHandle);
            connection.send(1016, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Federate_Proxy.newAssociateRegionForUpdates failed (909047009)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Same layout as sendAssociateRegion, sent as code 1017.
     */
    synchronized void sendUnassociateRegion(Integer federateHandle,
                                            AttributeSetRegionSetPairListImpl attributes, Integer classHandle) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            attributes.writeData(output);
            output.writeInt(classHandle);
            connection.send(1017, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Federate_Proxy.newUnassociateRegionForUpdates failed (909047010)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1018: federate, class, attribute handle list, one region handle, monitored flag.
     */
    synchronized void sendSubscribeWithRegion(Integer federateHandle, Integer classHandle,
                                 AttributeHandleSetImpl attributes, Integer regionHandle, boolean isMonitored) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            output.writeInt(classHandle);
            writeAttributeHandles(attributes, output);
            output.writeInt(regionHandle);
            output.writeBoolean(isMonitored);
            connection.send(1018, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Federate_Proxy.newSubscribeObjectClassAttributesWithRegion failed (909047011)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1022: federate, pair list, class handle, monitored flag.
     */
    synchronized void sendSubscribeAttributes(Integer federateHandle, AttributeSetRegionSetPairListImpl attributes, Integer classHandle,
                                                      boolean isMonitored) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            attributes.writeData(output);
            output.writeInt(classHandle);
            output.writeBoolean(isMonitored);
            connection.send(1022, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Federate_Proxy.newSubscribeObjectClassAttributesWithRegion failed (909047011)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1019; a null region is sent as id 0, followed by class handle and the two flags.
     */
    synchronized void sendUnsubscribeRegion(Integer federateHandle, Region region, Integer classHandle,
                                           boolean isSparse, boolean align) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            if(region != null)
                output.writeInt(region.getRegionId());
            else
                output.writeInt(0);
            output.writeInt(classHandle);
            output.writeBoolean(isSparse);
            output.writeBoolean(align);
            connection.send(1019, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Federate_Proxy.newUnsubscribeObjectClassRegion failed (909047012)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1021: federate, attribute handle list, class handle.
     */
    synchronized void sendUnsubscribeAttributes(Integer federateHandle, AttributeHandleSetImpl attributes, Integer classHandle)
            throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            writeAttributeHandles(attributes, output);
            output.writeInt(classHandle);
            connection.send(1021, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Federate_Proxy.codeUnsubscribeObjectClassAttributes failed (909047011)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1023: federate, pair list, class handle.
     */
    synchronized void sendUnsubscribeAttributesData(Integer federateHandle,
                                                AttributeSetRegionSetPairListImpl attributes, Integer classHandle) throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            attributes.writeData(output);
            output.writeInt(classHandle);
            connection.send(1023, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Federate_Proxy.codeUnsubscribeObjectClassAttributes failed (909047011)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Sends an interaction with four possible routes, chosen by transport type, sending order and
     * whether regions are given.
     */
    synchronized void sendInteraction(Integer federateHandle, ParameterHandleValueMapImpl parameters, LogicalTime time, OrderType sendingOrder,
                                      byte[] tag, RegionHandleSet regions, int interactionHandle, int messageId, TransportationType transportationType)
            throws RTIinternalError {
        try {
            output.writeInt(federateHandle);
            // Parameter count, then per parameter its id, value length and value bytes.
            writeParameterMap(parameters, output);
            writeLogicalTime(time, output);
            writeOrderType(sendingOrder, output);
            // As with object messages, the 8-byte stamp exists only under TIMESTAMP order.
            if (sendingOrder.equals(OrderType.TIMESTAMP)) {
                long timeStamp = getTime();
                updateTime(timeStamp);
                output.writeLong(timeStamp);
            }
            writeByteArray(tag, output);
            // Best-effort receive-order interactions go out as packets; reliable or timestamped
            // ones go through the connection. In every route, a non-null region set selects code
            // 1013 and places the region handle list right after the tag; without regions the code
            // is 1004.
            if (!transportationType.equals(TransportationType.HLA_RELIABLE) && !sendingOrder.equals(OrderType.TIMESTAMP)) {
                if (regions != null) {
                    writeRegionHandles(regions, output);
                    output.writeInt(interactionHandle);
                    output.writeInt(messageId);
                    writeTransportationType(transportationType, output);
                    if (multicastChannel != null) {
                        // Packet processors take a short code and the buffer's bytes, whereas
                        // Transport.send takes the buffer itself.
                        multicastChannel.send((short) 1013, buffer.getBytes(), address, port);
                    } else {
                        directSender.sendPacket((short) 1013, buffer.getBytes());
                    }
                } else {
                    output.writeInt(interactionHandle);
                    output.writeInt(messageId);
                    writeTransportationType(transportationType, output);
                    if (multicastChannel != null) {
                        multicastChannel.send((short) 1004, buffer.getBytes(), address, port);
                    } else {
                        directSender.sendPacket((short) 1004, buffer.getBytes());
                    }
                }
            } else {
                if (regions != null) {
                    writeRegionHandles(regions, output);
                    output.writeInt(interactionHandle);
                    output.writeInt(messageId);
                    writeTransportationType(transportationType, output);
                    // Sent unsequenced, like reliable attribute updates, but directly on
                    // connection rather than through sendMessage.
                    connection.send(1013, buffer, false);
                } else {
                    output.writeInt(interactionHandle);
                    output.writeInt(messageId);
                    writeTransportationType(transportationType, output);
                    connection.send(1004, buffer, false);
                }
            }
        } catch (IOException e) {
            throw new RTIinternalError("interaction failed (909047013)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1014 starts with the region id instead of the federate handle; region must be non-null
     * because its id is read unconditionally.
     */
    synchronized void sendInteractionSubscription(Integer federateHandle, Region region, Integer classHandle, boolean isPassive)
            throws RTIinternalError {
        try {
            output.writeInt(region.getRegionId());
            output.writeInt(classHandle);
            output.writeInt(federateHandle);
            output.writeBoolean(isPassive);
            connection.send(1014, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("newInteractionSubscription failed (909047014)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1015, with the same field order as the subscription minus the passive flag.
     */
    synchronized void sendInteractionUnsubscription(Integer federateHandle, Region region, Integer classHandle)
            throws RTIinternalError {
        try {
            output.writeInt(region.getRegionId());
            output.writeInt(classHandle);
            output.writeInt(federateHandle);
            connection.send(1015, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("newInteractionSubscription failed (909047015)");
        } finally {
            buffer.clear();
        }

    }

    /**
     * Code 1010; the region's own write method decides the body layout.
     */
    synchronized void sendNewRegion(Region region) throws RTIinternalError {
        try {
            region.write(output);
            connection.send(1010, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("newRegion failed (909047017)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1011: region id, then the region's ranges as written by writeRanges.
     */
    synchronized void sendModifyRegion(Region region) throws RTIinternalError {
        try {
            output.writeInt(region.getRegionId());
            region.writeRanges(output);
            connection.send(1011, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("modifyRegion failed (909047019)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1012 carries only the region id.
     */
    synchronized void sendDeleteRegion(Region region) throws RTIinternalError {
        try {
            output.writeInt(region.getRegionId());
            connection.send(1012, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("deleteRegion failed (909047020)");
        } finally {
            buffer.clear();
        }

    }

    /**
     * Code 1007: retraction serial, then sending federate id.
     */
    synchronized void sendRetraction(int messageRetractionSerial, int sendingFederateId) throws RTIinternalError {
        try {
            output.writeInt(messageRetractionSerial);
            output.writeInt(sendingFederateId);
            connection.send(1007, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Retraction failed (909047021)");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Code 1026 carries one boolean.
     */
    synchronized void sendRetractionFlag(boolean isViaFederate) throws RTIinternalError {
        try {
            output.writeBoolean(isViaFederate);
            connection.send(1026, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Retraction failed (909047021)");
        } finally {
            buffer.clear();
        }
    }

    /** Code 1027, read by FederateSkeleton.handleSetTimeRegulating: the region filtering switch. */
    synchronized void sendRegionFiltering(boolean enabled) throws RTIinternalError {
        // The body is a single boolean, sent sequenced like the other control messages.
        try {
            output.writeBoolean(enabled);
            connection.send(1027, buffer, true);
        } catch (IOException e) {
            throw new RTIinternalError("Region filtering failed");
        } finally {
            buffer.clear();
        }
    }

    /**
     * Reads the field once into a local, so a concurrent close cannot null it between the check
     * and the send; with no connection the message is discarded.
     */
    private void sendMessage(int messageCode, ByteArrayBuffer buffer, boolean sequenced) {
        Transport connection = this.connection;
        if (connection != null)
            connection.send(messageCode, buffer, sequenced);
    }

    /**
     * Writes the pair count, then for each association its attribute handle list followed by its
     * region handle list. Example: one pair with attributes {4, 7} and region {2} gives the ints
     * 1, 2, 4, 7, 1, 2.
     */
    private void writeAttributeRegionPairs(AttributeSetRegionSetPairList pairs, DataOutputStream stream) throws IOException {
        stream.writeInt(pairs.size());
        for (AttributeRegionAssociation arp : (Iterable<AttributeRegionAssociation>) pairs) {
            AttributeHandleSet ahset = arp.ahset;
            RegionHandleSet rhset = arp.rhset;
            writeAttributeHandles(ahset, stream);
            writeRegionHandles(rhset, stream);
        }
    }

    /**
     * Writes the count, then each id; an empty set writes just 0, and every element must be an
     * AttributeHandleImpl because of the cast.
     */
    private void writeAttributeHandles(AttributeHandleSet hset, DataOutputStream stream) throws IOException {
        stream.writeInt(hset.size());
        for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>)hset) {
            stream.writeInt(handle.getId());
        }
    }

    /**
     * Same count-then-values form as attribute handles, using toInteger, so every element must be
     * a RegionHandleImpl.
     */
    private void writeRegionHandles(RegionHandleSet rhset, DataOutputStream stream) throws IOException {
        stream.writeInt(rhset.size());
        for (RegionHandleImpl handle : (Iterable<RegionHandleImpl>)rhset) {
            stream.writeInt(handle.toInteger());
        }
    }

    /**
     * Writes the encoded time with an int length prefix. Example: an 8-byte encoding takes 4 + 8 =
     * 12 bytes. A null time is written as length 0 with no bytes, which matches a zero-length
     * encoding on the wire.
     */
    private void writeLogicalTime(LogicalTime logicalTime, DataOutputStream stream) throws IOException {
        if (logicalTime == null) {
            stream.writeInt(0);
        } else {
            byte[] buffer = new byte[logicalTime.encodedLength()];
            logicalTime.encode(buffer, 0);
            stream.writeInt(buffer.length);
            stream.write(buffer);
        }
    }

    /**
     * A length of -1 marks null and 0 marks an empty array, so a reader can tell the two apart.
     * Example: {9, 9} is written as int 2 followed by two bytes.
     */
    private void writeByteArray(byte[] bytes, DataOutputStream stream) throws IOException {
        if (bytes != null) {
            stream.writeInt(bytes.length);
            stream.write(bytes, 0, bytes.length);
        } else {
            stream.writeInt(-1);
        }
    }

    /**
     * The transport type is sent as whatever int TransportationTypeHelper assigns to it.
     */
    private void writeTransportationType(TransportationType type, DataOutputStream stream) throws IOException {
        stream.writeInt(TransportationTypeHelper.encode(type));
    }

    /**
     * The order type is sent as whatever int OrderTypeHelper assigns; senders test the same
     * OrderType value afterwards to decide whether a timestamp follows.
     */
    private void writeOrderType(OrderType type, DataOutputStream stream) throws IOException {
        stream.writeInt(OrderTypeHelper.encode(type));
    }

    /**
     * Keys must be ParameterHandleImpl and values non-null byte arrays, since the cast and
     * value.length would otherwise throw.
     */
    private void writeParameterMap(ParameterHandleValueMap map, DataOutputStream stream) throws IOException {
        stream.writeInt(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ParameterHandleImpl key = (ParameterHandleImpl) entry.getKey();
            byte[] value = (byte[]) entry.getValue();
            stream.writeInt(key.getParameterId());
            stream.writeInt(value.length);
            stream.write(value, 0, value.length);
        }
    }

    /**
     * Cached class compared against error-reply class names in sendWithReply; it stays null until
     * the first non-zero status byte arrives.
     */
    static Class rtiErrorClass;

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError with the original
     * exception as its cause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            final NoClassDefFoundError ex = new NoClassDefFoundError();
            ex.initCause(e);
            throw ex;
        }
    }
}
