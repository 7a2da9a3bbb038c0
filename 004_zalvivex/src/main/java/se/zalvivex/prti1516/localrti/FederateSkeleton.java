/*
 * Receives packets from a peer, decodes each one by its numeric message type and forwards the
 * decoded fields to the Federate held in connection. onMessage discards every packet while that
 * federate is not joined. It hands type 1003 straight to handleFastInteraction, which reads from
 * the ByteWrapper. Every other payload is wrapped in a DataInputStream for dispatchStream, whose
 * switch picks one handler per type. Each handler reads its fields in a fixed order with no field
 * tags, so that order must match the sender's, and the read helpers at the end decode the
 * length-prefixed arrays, handle sets, parameter maps and logical times that many handlers share.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeNotDefined;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.InvalidRegion;
import hla.rti1516.LogicalTime;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.OrderType;
import hla.rti1516.RTIexception;
import hla.rti1516.RTIinternalError;
import hla.rti1516.TransportationType;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.HandleHelper;
import se.zalvivex.prti1516.handles.HashAttributeHandleValueMap;
import se.zalvivex.prti1516.handles.PackedAttributeValueMap;
import se.zalvivex.prti1516.handles.ParameterHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516.handles.RegionHandleImpl;
import se.zalvivex.prti1516.handles.RegionHandleSetImpl;
import se.zalvivex.prti1516.hcs.PacketHandler;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.TransportationTypeHelper;
import se.zalvivex.prti1516.util.DebugLog;
import se.zalvivex.prti1516.util.SubArrayInputStream;

/**
 * Handles incoming messages and dispatches them to the local federate.
 */

class FederateSkeleton implements PacketHandler
{
    /**
     * Read once at class load from a JVM system property, so it is true only when the property is
     * set to "true". When true, handleSendInteractionValues returns before reading any field.
     */
    private static final boolean dropAllInteractionPackets =
        Boolean.getBoolean("se.zalvivex.prti1516.dropAllInteractionPackets");
    /**
     * The federate that receives every decoded message; several handlers also reach its
     * _federation and synchronize on this object while changing foreign regions or enqueueing.
     */
    private Federate connection;

    /**
     * Id of the peer served by this skeleton: null until the constructor or handleConnect sets it,
     * and reset to null by finish so that connectionLost is reported at most once per id.
     */
    private Integer federateId;

    /**
     * When true, finish prints a line each time a connection ends, including when no id was ever
     * set.
     */
    private static final boolean traceConnections =
        Boolean.getBoolean("se.zalvivex.prti1516.traceConnections");

    private static final boolean disableMultipleAttributes =
        Boolean.getBoolean("se.zalvivex.prti1516.disableMultipleAttributes");

    /**
     * When true, handleFastInteraction does not decode the interaction fields and instead enqueues
     * a reflect message built from the cached fields below.
     */
    private static final boolean shortcutAttributeUpdates =
        Boolean.getBoolean("se.zalvivex.prti1516.shortcutAttributeUpdates");

    /**
     * Map handed to every shortcut reflect message; this class creates it once and never adds to
     * it, so each of those messages carries the same empty map instance.
     */
    private AttributeHandleValueMap attributeValues =
        new HashAttributeHandleValueMap();
    /**
     * Zero-length tag reused by every shortcut reflect message instead of allocating one per
     * packet.
     */
    private byte[] emptyTag = new byte[0];
    /**
     * Cached by the first shortcut packet whose handle resolves; after that, shortcut packets
     * reuse it without reading anything from their payload.
     */
    private ObjectInstance objectInstance;

    private static final byte[] intBuffer = new byte[4];

    /**
     * Used when the peer id is not yet known; federateId stays null until a connect message
     * arrives, so finish does nothing but trace before then.
     */
    FederateSkeleton(Federate connection)
    {
        this.connection = connection;
        this.federateId = null;
    }

    /**
     * Used when the peer id is already known, so finish can report a lost connection without a
     * prior connect message.
     */
    FederateSkeleton(Federate connection, Integer federateId)
    {
        this.connection = connection;
        this.federateId = federateId;
    }

    public void abort()
    {
    }

    /**
     * federateId is copied and cleared before connectionLost is called, so a repeated or
     * re-entrant call finds null and skips the report. An RTIinternalError from the federate is
     * printed and not propagated to the transport.
     */
    public void finish()
    {
        if (traceConnections)
            System.out.println("Connection lost to " + federateId);
        if (federateId != null) {
            Integer fa = federateId;
            federateId = null;
            try {
                connection.connectionLost(fa);
            } catch (RTIinternalError ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A non-joined federate makes this return without reading, so packets that arrive before the
     * join are lost, not buffered. Type 1003 keeps the ByteWrapper so that its position advances
     * as fields are read. For other types the stream covers the array from the current position to
     * its end: for an array of length 100 at position 12, that is 88 bytes.
     */
    public void onMessage(short messageType, int sequenceNumber,
                          Transport transport, ByteWrapper bytes)
        throws EOFException
    {
        if (!connection.isJoined())
            return;
        switch (messageType) {
        case 1003:
            handleFastInteraction(transport, sequenceNumber, bytes);
            break;
        default: {
            byte[] array = bytes.array();
            int pos = bytes.getPos();
            SubArrayInputStream stream =
                new SubArrayInputStream(array, pos, array.length - pos);
            DataInputStream input = new DataInputStream(stream);
            dispatchStream(messageType, sequenceNumber, transport, input);
        }
        }
    }

    /**
     * Reports whether the federate has queueing enabled; this class keeps no buffered packets of
     * its own.
     */
    public boolean hasPacket()
    {
        return connection.isQueueingEnabled();
    }

    /**
     * A type that matches no case consumes nothing, and the stream is only closed. EOFException is
     * caught before IOException, which it extends, so it reaches the caller instead of being
     * logged, and the compiler requires that clause order. Other IOExceptions and RTIinternalError
     * are logged and the packet is dropped.
     */
    private void dispatchStream(short messageType, int sequenceNumber,
                                Transport transport, DataInputStream bytes)
        throws EOFException
    {
        try {
            switch (messageType) {
            case 1001:
                handleConnect(transport, sequenceNumber, bytes);
                break;
            case 1002:
                handleJoinFederation(transport, sequenceNumber, bytes);
                break;
            case 1004:
                handleSendInteractionValues(transport, sequenceNumber, bytes);
                break;
            case 1005:
                handleSendInteraction(transport, sequenceNumber, bytes);
                break;
            case 1006:
                handleDisconnect(transport, sequenceNumber, bytes);
                break;
            case 1007:
                handleSetPeer(transport, sequenceNumber, bytes);
                break;
            case 1008:
                handleRegionUpdate(transport, sequenceNumber, bytes);
                break;
            case 1009:
                handleSendUpdate(transport, sequenceNumber, bytes);
                break;
            case 1010:
                handleCreateRegion(transport, sequenceNumber, bytes);
                break;
            case 1011:
                handleCommitRegion(transport, sequenceNumber, bytes);
                break;
            case 1012:
                handleDeleteRegion(transport, sequenceNumber, bytes);
                break;
            case 1013:
                handleSendUpdateWithAssociations(transport, sequenceNumber,
                                                 bytes);
                break;
            case 1014:
                handleSetRegionFlag(transport, sequenceNumber, bytes );
                break;
            case 1015:
                handleClearRegion(transport, sequenceNumber, bytes);
                break;
            case 1016:
                handleUpdateAttributes(transport, sequenceNumber, bytes);
                break;
            case 1017:
                handleDeleteAttributes(transport, sequenceNumber, bytes);
                break;
            case 1018:
                handleSetRegion(transport, sequenceNumber, bytes);
                break;
            case 1019:
                handleSubscribeObjectClass(transport, sequenceNumber, bytes);
                break;
            case 1020:
                handleAssociateRegions(transport, sequenceNumber, bytes);
                break;
            case 1021:
                handleUnsubscribe(transport, sequenceNumber, bytes);
                break;
            case 1022:
                handleSetAttributeFlag(transport, sequenceNumber, bytes);
                break;
            case 1023:
                handleRequestAttributeValues(transport, sequenceNumber, bytes);
                break;
            case 1024:
                handleRegisterObject(transport, sequenceNumber, bytes);
                break;
            case 1025:
                handleRegionOp(transport, sequenceNumber, bytes);
                break;
            case 1026:
                handleSetNotifications(transport, sequenceNumber, bytes);
                break;
            case 1027:
                handleSetTimeRegulating(transport, sequenceNumber, bytes);
                break;
            }
            // Closing here releases the stream over the packet array once the handler has
            // returned, whether or not the handler read every byte.
            bytes.close();
        } catch (RTIinternalError ex) {
            DebugLog.logError("FederateSkel.dispatch", ex);
        } catch (EOFException ex) {
            throw ex;
        } catch (IOException ex) {
            DebugLog.logError("FederateSkel.dispatch", ex);
        }
    }

    /**
     * Reads the peer id, host, name and UDP port in that order and stores the id in federateId
     * before calling hello, so finish can report this peer later even if hello fails. hello writes
     * the reply into a byte buffer, which is sent under the same sequenceNumber so the sender can
     * match it to its request.
     */
    void handleConnect(Transport transport, int sequenceNumber,
                       DataInputStream input)
    {
        try {
            federateId = new Integer(input.readInt());
            String host = input.readUTF();
            String name = input.readUTF();
            int udpPort = input.readInt();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            DataOutputStream dataOutput = new DataOutputStream(output);
            connection.hello(federateId, host, transport, name, udpPort,
                             dataOutput);
            transport.send(sequenceNumber, output);
        } catch (RTIinternalError ex) {
            // An RTIinternalError is passed back as it is, while any other exception, including a
            // short payload, becomes a generic internal error.
            transport.fail(sequenceNumber, ex);
        } catch (Exception ex) {
            transport.fail(sequenceNumber,
                           new RTIinternalError("hello failed. (909043001)"));
        }
    }

    /**
     * Reads one int id and reports that peer lost; unlike finish, it leaves federateId untouched,
     * and it sends no reply.
     */
    void handleDisconnect(Transport transport, int sequenceNumber,
                       DataInputStream input)
    {
        try {
            Integer clientHandle = new Integer(input.readInt());
            connection.connectionLost(clientHandle);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Field order: client handle, type string, UDP port, TCP port, an int-counted handle set and a
     * reentrancy flag. No reply is sent, and decode errors are only printed.
     */
    void handleJoinFederation(Transport transport, int sequenceNumber,
                              DataInputStream input)
    {
        try {
            Integer clientHandle = new Integer(input.readInt());
            String federateType = input.readUTF();
            Integer udpPort = new Integer(input.readInt());
            Integer tcpPort = new Integer(input.readInt());
            AttributeHandleSetImpl classNames = readRegionHandles(input);
            boolean isReentrant = input.readBoolean();
            connection.registerObjectInstance(clientHandle, federateType, udpPort,
                                      tcpPort, classNames, isReentrant);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards three ints (region id, op code, peer) to setAttributeLevel in the same order they
     * were read.
     */
    void handleRegionOp(Transport transport, int sequenceNumber,
                        DataInputStream input)
    {
        try {
            Integer regionId = new Integer(input.readInt());
            Integer opCode = new Integer(input.readInt());
            Integer peer = new Integer(input.readInt());
            connection.setAttributeLevel(regionId, opCode, peer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Field order: client handle, class name, class int, producing region, an int-counted handle
     * set, a pair list in AttributeSetRegionSetPairListImpl's own format, and a register flag.
     */
    void handleRegisterObject(Transport transport, int sequenceNumber,
                              DataInputStream input)
    {
        try {
            Integer clientHandle = new Integer(input.readInt());
            String className = input.readUTF();
            Integer actualClass = new Integer(input.readInt());
            Integer producingRegion = new Integer(input.readInt());
            AttributeHandleSetImpl classes = readRegionHandles(input);
            AttributeSetRegionSetPairListImpl attributesAndRegions =
                new AttributeSetRegionSetPairListImpl();
            attributesAndRegions.readData(input);
            boolean register = input.readBoolean();
            connection.registerObjectInstanceWithRegions(clientHandle, className, actualClass,
                                      producingRegion, classes,
                                      attributesAndRegions, register);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads no parameter map, unlike handleSendInteractionValues. An empty time field gives a null
     * time. The long is present only for TIMESTAMP order, so a sender must omit it otherwise, or
     * every later field would shift.
     */
    void handleSendInteraction(Transport transport, int sequenceNumber,
                                  DataInputStream input)
    {
        try {
            Integer interactionClassHandle = new Integer(input.readInt());
            LogicalTime time = readLogicalTime(input);
            long tag = 0;
            OrderType type = readOrderType(input);
            if (type.equals(OrderType.TIMESTAMP))
                tag = input.readLong();
            byte[] tagValue = readBytes(input);
            int worldId = input.readInt();
            int priority = input.readInt();
            connection.sendTimedUpdate(interactionClassHandle, time, type,
                                       tagValue, worldId, priority, tag);
        } catch (CouldNotDecode ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    ArrayList pendingQueue = new ArrayList();

    /**
     * Decodes straight from the ByteWrapper without copying it into a stream. Field order: handle,
     * packed value map, time, order type, a long only for TIMESTAMP, tag length and bytes, world
     * id, priority and transportation type.
     */
    void handleFastInteraction(Transport transport, int sequenceNumber,
                               ByteWrapper input)
    {
        try {
            if (!shortcutAttributeUpdates) {
                Integer interactionClassHandle =
                    HandleHelper.makeHandle(input.getInt());
                PackedAttributeValueMap params =
                    new PackedAttributeValueMap(input);
                LogicalTime time = readLogicalTimeFromWrapper(input);
                long tag = 0;
                OrderType type = OrderTypeHelper.decode(input.getInt());
                if (type == OrderType.TIMESTAMP)
                    tag = input.getLong();
                int length = input.getInt();
                byte[] tagValue = null;
                // A length of -1 means no tag and leaves tagValue null. Anything below -1 or
                // beyond the bytes left is rejected before allocating: with an array of 64 bytes
                // at position 40, at most 24 are accepted.
                if (length < -1
                    || length > input.array().length - input.getPos())
                    throw new CouldNotDecode("Invalid tag length " + length);
                if (length != -1){
                    tagValue = new byte[length];
                    input.get(tagValue);
                }
                int worldId = input.getInt();
                int priority = input.getInt();
                TransportationType tt =
                    TransportationTypeHelper.decode(input.getInt());
                connection.sendUpdateWithRegions(interactionClassHandle, params,
                                           time, type, tagValue, worldId,
                                           priority, tag, tt);
            } else {
                // Shortcut mode: reflect the shared empty attribute map
                // on a cached object instance.
                if (objectInstance == null) {
                    // The object handle is read only while no instance is cached, so later
                    // shortcut packets are not read at all.
                    Integer handle = HandleHelper.makeHandle(input.getInt());
                    objectInstance =
                        connection._federation.getObjectInstance(handle);
                }
                // If the lookup found nothing, no message is enqueued and the next shortcut packet
                // retries the lookup.
                if (objectInstance != null) {


                    ReflectAttributeValuesMessage msg
                        = new ReflectAttributeValuesMessage(
                                  objectInstance,
                                  attributeValues,
                                  emptyTag,
                                  OrderType.RECEIVE,
                                  TransportationType.HLA_BEST_EFFORT,
                                  null, null, null);
                    // Enqueueing holds the same lock on connection that the region handlers take,
                    // so this message cannot interleave with a foreign-region change made by
                    // another thread.
                    synchronized(connection) {
                        connection.enqueue(msg, 0, OrderType.RECEIVE);
                    }


                }
            }
        } catch (CouldNotDecode ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Field order: producing region, an int-counted handle set and a length-prefixed tag, where a
     * length of -1 gives a null tag.
     */
    void handleRegionUpdate(Transport transport, int sequenceNumber,
                            DataInputStream input)
        throws RTIinternalError
    {
        try {
            Integer producingRegion = new Integer(input.readInt());
            AttributeHandleSetImpl routingSpace = readRegionHandles(input);
            byte[] tagValue = readBytes(input);
            connection.sendAttributeUpdate(producingRegion, routingSpace, tagValue);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads a region handle, then a count-prefixed list of attribute-set and region-set pairs
     * built by readAttributeRegionAssociations, then the tag.
     */
    void handleAssociateRegions(Transport transport,
                                int sequenceNumber,
                                DataInputStream input)
        throws RTIinternalError
    {
        try {
            Integer regionHandle = new Integer(input.readInt());
            AttributeSetRegionSetPairListImpl array =
                readAttributeRegionAssociations(input);
            byte[] tagValue = readBytes(input);
            connection.sendRegionUpdate(regionHandle, array, tagValue);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads an object handle, an int-counted handle set and a tag, and passes them to
     * sendOwnUUpdate.
     */
    void handleSendUpdate(Transport transport,
                             int sequenceNumber,
                             DataInputStream input)
    {
        try {
            Integer objectHandle = new Integer(input.readInt());
            AttributeHandleSetImpl attrClasses = readRegionHandles(input);
            byte[] tagValue = readBytes(input);
            connection.sendOwnUUpdate(objectHandle, attrClasses, tagValue);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When the drop flag is set, nothing is read, and dispatchStream closes the stream with its
     * bytes unread. Otherwise the layout is like handleSendInteraction plus a parameter map after
     * the handle and a transportation type at the end. The region set passed on is null, where
     * handleSendUpdateWithAssociations passes a decoded set.
     */
    void handleSendInteractionValues(Transport transport, int sequenceNumber,
                                     DataInputStream input)
    {
        try {
            if (dropAllInteractionPackets)
                return;
            Integer interactionClassHandle = new Integer(input.readInt());
            ParameterHandleValueMapImpl map = readParameterValues(input);
            LogicalTime time = readLogicalTime(input);
            long tag = 0;
            OrderType type = readOrderType(input);
            if (type.equals(OrderType.TIMESTAMP))
                tag = input.readLong();
            byte[] tagValue = readBytes(input);
            int worldId = input.readInt();
            int priority = input.readInt();
            TransportationType tt = readTransportationType(input);
            connection.sendInteraction(interactionClassHandle, map, time,
                                             type, tagValue, null, worldId,
                                             priority, tag, tt);
        } catch (CouldNotDecode decode) {
            decode.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The Region constructor decodes itself from the rest of the stream against the federation's
     * FDD. Registering it happens under the lock on connection.
     */
    void handleCreateRegion(Transport transport, int sequenceNumber,
                            DataInputStream bytes)
    {
        try {
            Federation fed = connection._federation;
            Region region = new Region(bytes, fed.getFdd());
            synchronized (connection) {
                fed.addForeignRegion(region);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The region must already exist as a foreign region: readRegionFor throws
     * IllegalArgumentException for an unknown id, which is caught and printed. region.read then
     * replaces its state from the rest of the stream before the change is reported.
     */
    void handleCommitRegion(Transport transport, int sequenceNumber,
                            DataInputStream bytes)
    {
        try {
            Region region = readRegionFor(bytes);
            region.read(bytes);
            connection.handleRegionChange(region);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the region id is consumed. The lookup comes first, so an unknown id fails before any
     * removal is attempted.
     */
    void handleDeleteRegion(Transport transport, int sequenceNumber,
                            DataInputStream bytes)
    {
        try {
            Region region = readRegionFor(bytes);
            synchronized (connection) {
                connection._federation.removeForeignRegion(region.getRegionId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The producing region comes after the pair list, so the list must be fully consumed by
     * readData before that int can be read. Each checked failure from the federate is printed
     * separately.
     */
    void handleUpdateAttributes(Transport transport,
                                int sequenceNumber,
                                DataInputStream bytes)
    {
        try {
            Integer objectHandle = new Integer(bytes.readInt());
            AttributeSetRegionSetPairListImpl list =
                new AttributeSetRegionSetPairListImpl();
            list.readData(bytes);
            Integer producingRegion = new Integer(bytes.readInt());
            connection.registerRegionsForObject(producingRegion, objectHandle, list);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ObjectInstanceNotKnown ois) {
            ois.printStackTrace();
        } catch (InvalidRegion ia) {
            ia.printStackTrace();
        } catch (AttributeNotDefined ad) {
            ad.printStackTrace();
        }
    }

    /**
     * Same wire layout as handleUpdateAttributes (object handle, pair list, producing region), but
     * the result is forwarded to associateRegions.
     */
    void handleDeleteAttributes(Transport transport,
                                int sequenceNumber,
                                DataInputStream bytes)
    {
        try {
            Integer objectHandle = new Integer(bytes.readInt());
            AttributeSetRegionSetPairListImpl list =
                new AttributeSetRegionSetPairListImpl();
            list.readData(bytes);
            Integer producingRegion = new Integer(bytes.readInt());
            connection.associateRegions(producingRegion, objectHandle, list);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ObjectInstanceNotKnown ois) {
            ois.printStackTrace();
        } catch (AttributeNotDefined ad) {
            ad.printStackTrace();
        } catch (InvalidRegion ir) {
            ir.printStackTrace();
        }
    }

    /**
     * Field order: object handle, region handle, an int-counted handle set, producing region and
     * send flag; the call takes producing region first.
     */
    void handleSetRegion(Transport transport, int sequenceNumber,
                         DataInputStream input)
    {
        try {
            Integer objectHandle = new Integer(input.readInt());
            Integer regionHandle = new Integer(input.readInt());
            AttributeHandleSetImpl attributes = readRegionHandles(input);
            Integer producingRegion = new Integer(input.readInt());
            boolean send = input.readBoolean();
            connection.subscribeClassAttributes(producingRegion, objectHandle, attributes,
                                 regionHandle, send);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (RTIinternalError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads region, object and producing region in that order but passes them as object, producing
     * region, region, so the wire order and the call order differ.
     */
    void handleSetRegionFlag(Transport transport,
                             int sequenceNumber,
                             DataInputStream bytes)
    {
        try {
            Integer regionHandle = new Integer(bytes.readInt());
            Integer objectHandle = new Integer(bytes.readInt());
            Integer producingRegion = new Integer(bytes.readInt());
            boolean send = bytes.readBoolean();
            connection.updateSubscription(objectHandle, producingRegion,
                                     regionHandle, send);
        } catch (RTIexception ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads producing region, region and object, then passes them as region, object, producing
     * region.
     */
    void handleClearRegion(Transport transport,
                        int sequenceNumber, DataInputStream bytes)
    {
        try {
            Integer producingRegion = new Integer(bytes.readInt());
            Integer regionHandle = new Integer(bytes.readInt());
            Integer objectHandle = new Integer(bytes.readInt());
            connection.subscribeInteractionSimple(regionHandle, objectHandle, producingRegion);
        } catch (RTIexception ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same layout as handleSendInteractionValues except that a count-prefixed region handle set
     * sits between the tag and the world id, and that set is passed on as the associations.
     */
    void handleSendUpdateWithAssociations(Transport transport,
                                          int sequenceNumber,
                                          DataInputStream input)
    {
        try {
            Integer objectHandle = new Integer(input.readInt());
            ParameterHandleValueMapImpl attributeValues =
                readParameterValues(input);
            LogicalTime time = readLogicalTime(input);
            long tag = 0;
            OrderType type = readOrderType(input);
            if (type.equals(OrderType.TIMESTAMP))
                tag = input.readLong();
            byte[] tagValue = readBytes(input);
            RegionHandleSetImpl associations = readAttributeHandles(input);
            int worldId = input.readInt();
            int priority = input.readInt();
            TransportationType tt = readTransportationType(input);
            connection.sendInteraction(objectHandle, attributeValues,
                                             time, type, tagValue,
                                             associations, worldId,
                                             priority, tag, tt);
        } catch (CouldNotDecode decode) {
            decode.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads two ints and passes them to cancelMessage unchanged.
     */
    void handleSetPeer(Transport transport, int sequenceNumber,
                       DataInputStream input)
    {
        try {
            int peer1 = input.readInt();
            int peer2 = input.readInt();
            connection.cancelMessage(peer1, peer2);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Field order: object handle, region handle, producing region, then two flags, which are
     * passed on as passive and hasAttributes.
     */
    void handleSubscribeObjectClass(Transport transport,
                                    int sequenceNumber,
                                    DataInputStream input)
    {
        try {
            Integer objectHandle = new Integer(input.readInt());
            Integer regionHandle = new Integer(input.readInt());
            Integer producingRegion = new Integer(input.readInt());
            boolean passive = input.readBoolean();
            boolean hasAttributes = input.readBoolean();
            connection.updateSubscriptionFlags(producingRegion, objectHandle,
                                            regionHandle, passive,
                                            hasAttributes);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ObjectClassNotDefined od) {
            od.printStackTrace();
        } catch (AttributeNotDefined ad) {
            ad.printStackTrace();
        } catch (RTIinternalError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads an object handle, an int-counted handle set and a producing region, with the producing
     * region last on the wire but first in the call.
     */
    void handleUnsubscribe(Transport transport, int sequenceNumber,
                           DataInputStream input)
    {
        try {
            Integer objectHandle = new Integer(input.readInt());
            AttributeHandleSetImpl set = readRegionHandles(input);
            Integer producingRegion = new Integer(input.readInt());
            connection.unsubscribeClassAttributes(producingRegion, objectHandle, set);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (RTIinternalError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Layout: object handle, pair list, producing region, send flag; forwarded to
     * subscribeClassAttributesWithRegions.
     */
    void handleSetAttributeFlag(Transport transport, int sequenceNumber,
                                DataInputStream input)
    {
        try {
            Integer objectHandle = new Integer(input.readInt());
            AttributeSetRegionSetPairListImpl list =
                new AttributeSetRegionSetPairListImpl();
            list.readData(input);
            Integer producingRegion = new Integer(input.readInt());
            boolean send = input.readBoolean();
            connection.subscribeClassAttributesWithRegions(producingRegion,
                                        objectHandle, list, send);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (RTIinternalError re){
            re.printStackTrace();
        }
    }

    /**
     * Same layout as handleSetAttributeFlag without the flag, forwarded to
     * unsubscribeClassAttributesWithRegions.
     */
    void handleRequestAttributeValues(Transport transport,
                                      int sequenceNumber,
                                      DataInputStream input)
    {
        try {
            Integer objectHandle = new Integer(input.readInt());
            AttributeSetRegionSetPairListImpl list =
                new AttributeSetRegionSetPairListImpl();
            list.readData(input);
            Integer producingRegion = new Integer(input.readInt());
            connection.unsubscribeClassAttributesWithRegions(producingRegion, objectHandle,
                                              list);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (RTIinternalError re){
            re.printStackTrace();
        }
    }

    /**
     * One boolean, passed to setGrantPending; any exception, including a short payload, is
     * printed.
     */
    void handleSetNotifications(Transport transport, int sequenceNumber,
                                DataInputStream input)
    {
        try {
            boolean on = input.readBoolean();
            connection.setGrantPending(on);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

        /**
         * One boolean, passed to setRegionFiltering; any failure is printed and dropped.
         */
        void handleSetTimeRegulating(Transport transport,
                                         int sequenceNumber,
                                         DataInputStream input)
        {
            try {
                boolean on = input.readBoolean();
                connection.setRegionFiltering(on);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /**
         * The transportation type travels as one int that TransportationTypeHelper maps back to a
         * constant.
         */
        final TransportationType readTransportationType(DataInputStream input)
            throws IOException
        {
            return TransportationTypeHelper.decode(input.readInt());
        }

        /**
         * The order type travels as one int that OrderTypeHelper maps back to a constant; callers
         * compare it with TIMESTAMP to decide whether a long follows.
         */
        final OrderType readOrderType(DataInputStream input)
            throws IOException
        {
            return OrderTypeHelper.decode(input.readInt());
        }

        /**
         * An int count comes first, then, per entry, an attribute handle set followed by a region
         * handle set. A count of zero or below gives an empty list, because the loop does not run.
         */
        final AttributeSetRegionSetPairListImpl
            readAttributeRegionAssociations(DataInputStream input)
            throws IOException
        {
            AttributeSetRegionSetPairListImpl list =
                new AttributeSetRegionSetPairListImpl();
            int size = input.readInt();
            for (int i = 0; i < size; i++) {
                AttributeHandleSetImpl attributes = readRegionHandles(input);
                RegionHandleSetImpl regions = readAttributeHandles(input);
                list.add(new AttributeRegionAssociation(attributes, regions));
            }
            return list;
        }


        /**
         * -1 gives null, which is distinct from 0, which gives an empty array. Any other negative
         * length makes readExactly throw IOException.
         */
        final byte[] readBytes(DataInputStream input) throws IOException
        {
            byte[] result = null;
            int length = input.readInt();
            if (length != -1){
                result = readExactly(input, length);
            }
            return result;
        }

        /**
         * Reads an int count and then that many int ids into an AttributeHandleSetImpl; a count of
         * zero or below gives an empty set.
         */
        final AttributeHandleSetImpl readRegionHandles(DataInputStream input)
            throws IOException
        {
            AttributeHandleSetImpl set = new AttributeHandleSetImpl();
            int size = input.readInt();
            for (int i = 0; i < size; i++) {
                set.addId(input.readInt());
            }
            return set;
        }

    /**
     * A length of 0 means no time and gives null. Otherwise exactly that many bytes are read and
     * decoded from offset 0 by the federation's time factory.
     */
    final LogicalTime readLogicalTime(DataInputStream input)
            throws CouldNotDecode, IOException
        {
            int length = input.readInt();
            if (length == 0)
                return null;
            byte[] bytes = readExactly(input, length);
            return connection._federation.getTimeFactory().decode(bytes, 0);
        }

        /**
         * Decodes in place from the wrapper's array at the current position, then advances by the
         * declared length so the next read starts after the time: position 20 with length 8 leaves
         * the next read at 28. A length of 0 returns null and skips nothing.
         */
        final LogicalTime readLogicalTimeFromWrapper(ByteWrapper wrapper)
            throws CouldNotDecode
        {
            int length = wrapper.getInt();
            if (length == 0)
                return null;
            byte[] data = wrapper.array();
            int pos = wrapper.getPos();
            LogicalTime result =
                connection._federation.getTimeFactory().decode(data, pos);
            wrapper.advance(length);
            return result;
        }

        /**
         * Per entry: the handle int, a length int and that many bytes. The length is read inside
         * the readExactly argument list, so it is consumed before the bytes.
         */
        final ParameterHandleValueMapImpl readParameterValues(DataInputStream input)
            throws IOException
        {
            int numParameters = input.readInt();
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            for (int i = 0; i < numParameters; i++) {
                ParameterHandleImpl handle =
                    new ParameterHandleImpl(input.readInt());
                byte[] value = readExactly(input, input.readInt());
                map.putUnchecked(handle, value);
            }
            return map;
        }

        /**
         * Looks the id up among the federation's foreign regions and throws
         * IllegalArgumentException if it is absent. The message shows the upper 16 bits as the
         * peer: id 196613 shifted right by 16 gives 3.
         */
        final Region readRegionFor(DataInputStream bytes) throws IOException
        {
            Integer rid = new Integer(bytes.readInt());
            Region region = connection._federation.getForeignRegion(rid);
            if (region == null) {
                int fid = rid.intValue() >> 16;
                throw new IllegalArgumentException(
                    connection.getFederateId() +
                    " cannot find foreign regionId = " + rid +
                    ". Peer = " + fid);
            }
            return region;
        }

        /**
         * Reads an int count and then that many ints, each wrapped as a RegionHandleImpl; a count
         * of zero or below gives an empty set.
         */
        final RegionHandleSetImpl readAttributeHandles(DataInputStream bytes)
            throws IOException
        {
            int n = bytes.readInt();
            RegionHandleSetImpl set = new RegionHandleSetImpl();
            for (int i = 0; i < n; i++)
                set.addRegionHandle(new RegionHandleImpl(bytes.readInt()));
            return set;
        }

        /**
         * Reads in chunks of at most 8192 bytes, so a large declared length does not allocate its
         * full size before the data arrives; a stream that ends early raises EOFException. For
         * length 20000 the chunk is 8192 bytes and the loop runs at least three times. Length 0
         * returns an empty array without reading.
         */
        private static byte[] readExactly(DataInputStream input, int length)
            throws IOException
        {
            if (length < 0)
                throw new IOException("Invalid length " + length);
            int chunkSize = Math.min(length, 8192);
            ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
            byte[] chunk = new byte[chunkSize];
            int remaining = length;
            while (remaining > 0) {
                int n = input.read(chunk, 0, Math.min(remaining, chunk.length));
                if (n < 0)
                    throw new EOFException();
                out.write(chunk, 0, n);
                remaining -= n;
            }
            return out.toByteArray();
        }


 }
