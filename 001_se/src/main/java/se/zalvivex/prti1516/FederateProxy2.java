/*
 * Serializes outgoing RTI messages for one remote federate and sends them over one of three
 * routes: a stream Connection, a PacketProcessor datagram to a fixed address and port, or a
 * MulticastProcessor. Every send method is synchronized because all of them share one growable
 * buffer and the DataOutputStream wrapped around it. A method writes its fields big-endian through
 * output, hands buffer or a copy of its bytes to a sender, and clears it in finally so the next
 * message starts at offset zero. Helpers write count-prefixed collections and length-prefixed byte
 * arrays, and sendHello is the only call that reads a reply.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.TransportationType;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import se.zalvivex.prti1516.net.Connection;

// Encodes messages and sends them to a remote federate
class FederateProxy2 {

  /**
   * Used by hello, goodbye and every message that must go reliably or in timestamp order; it is
   * null after the multicast constructor and after disconnect, so those sends need the first
   * constructor and an open connection.
   */
  Connection connection;
  /**
   * Checked before reliableSender on the unreliable path: when non-null, best-effort receive-order
   * packets go through it to address and port.
   */
  PacketProcessor datagramSender;
  MulticastProcessor reliableSender;
  InetAddress address;
  int port;
  /**
   * Stored by the multicast constructor; the other constructor leaves it 0.
   */
  int federateHandle;
    /**
     * Assigned by neither constructor; updateTime tolerates null but getTime does not, so it must
     * be set before any TIMESTAMP-ordered send.
     */
    TimeSource timeSource;
  // auxiliary fields used to be able to reuse buffers
  ExposedByteArrayOutputStream buffer;
  DataOutputStream            output;

  /**
   * Point-to-point form: reliable traffic uses connection, unreliable traffic uses datagramSender
   * towards address and port, and reliableSender stays null.
   */
  FederateProxy2(Integer id, Connection connection, PacketProcessor datagramSender, InetAddress address, int port) {
    this.connection = connection;
    this.datagramSender = datagramSender;
    this.address = address;
    this.port = port;
    this.reliableSender = null;
    this.federateHandle = 0;
    buffer = new ExposedByteArrayOutputStream( 5000 ); // Default size is 32 bytes.
    output = new DataOutputStream( buffer );
  }

  /**
   * Multicast form: connection and datagramSender are null, so unreliable packets fall through to
   * reliableSender.
   */
  FederateProxy2(MulticastProcessor reliableSender, int federateHandle) {
    this.connection = null;
    this.datagramSender = null;
    this.port = 0;
    this.reliableSender = reliableSender;
    this.federateHandle = federateHandle;
    buffer = new ExposedByteArrayOutputStream( 5000 );
    output = new DataOutputStream( buffer );
  }

  void disconnect() {
    // After this, any method that dereferences connection throws NullPointerException, so no
    // connection-based send may follow.
    connection.close2();
    connection = null;
  }

    void updateTime(long newTime) {
	if (timeSource != null) {
	    timeSource.setTime(newTime);
	}
    }

    long getTime() {
	// Throws NullPointerException if timeSource was never assigned.
	return timeSource.getTime();
    }

    Connection.ConnectionInfo getConnectionInfo() {
	return connection.getInfo();
    }

    /**
     * Writes handle, type name, host address text and port, then reads the reply; on a zero status
     * byte the returned stream is positioned right after that byte for the caller to read the
     * rest.
     */
    synchronized DataInputStream sendHello(Integer federateHandle, String federateType, InetAddress inetAddr, int port) throws RTIinternalError {
	try {
		output.writeInt(federateHandle);
		// writeUTF puts a two-byte length before modified UTF-8 bytes; a string over 65535 encoded
		// bytes raises UTFDataFormatException, which is an IOException and ends as
		// RTIinternalError.
		output.writeUTF(federateType);
		output.writeUTF(inetAddr.getHostAddress());
		output.writeInt(port);
		DataInputStream input = connection.sendRequest(1, buffer);

		try {
		    byte result = input.readByte();

		    // a non-zero status is followed by the exception class name and message
		    if (result != 0) {
			String exceptionClassName = input.readUTF();
			String exceptionMessage = input.readUTF();
			// A name that cannot be loaded lands in the ClassNotFoundException handler below.
			Class exceptionClass = Class.forName(exceptionClassName);
			// The RTIinternalError class is looked up once and cached here. That class is
			// rethrown with its message; any other loadable class name is reported as an
			// RTIinternalError naming that class.
			if (exceptionClass == rtiInternalErrorClass || rtiInternalErrorClass == null && exceptionClass == (rtiInternalErrorClass = classForName("hla.rti1516.RTIinternalError"))) {
			    throw new RTIinternalError(exceptionMessage);
			}
			// Example: class java.lang.IllegalStateException with message x gives RTIinternalError
			// "java.lang.IllegalStateException: x", while hla.rti1516.RTIinternalError with
			// message x gives just "x".
			throw new RTIinternalError(exceptionClassName + ": " + exceptionMessage);
		    }

		    return input;
		} catch (ClassNotFoundException e) {
		    throw new RTIinternalError("Unknown exception class (999888777)");
		}
            } catch (IOException ioe) {
		// Covers the writes, the request and reading the reply; the RTIinternalErrors thrown above
		// are not IOExceptions and pass through unchanged.
		throw new RTIinternalError("hello failed (909047001)");
            } finally {
		// Runs on success as well, after the reply stream is returned; that stream is separate
		// from the outgoing buffer, so clearing it does not disturb the reply.
		buffer.reset();
            }
    }

    synchronized void sendGoodbye(Integer federateHandle) throws RTIinternalError {
            try {
		// Unlike sendHello, nothing is read back here.
		output.writeInt(federateHandle);
		connection.sendAsync(6, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("goodbye failed (909047002)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendNewInstance(Integer handle, String name, Integer class_, Integer globalClass, AttributeDescriptor attributes, boolean receiveOnly) throws RTIinternalError {
            try {
		output.writeInt(handle);
		output.writeUTF(name);
		output.writeInt(class_);
		output.writeInt(globalClass);
		// Written as a count followed by one int per handle.
		writeAttributeHandles(attributes, output);
		output.writeBoolean(receiveOnly);
		connection.sendAsync(2, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("newInstance failed (909047003)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendNewInstanceWithAttributes(Integer handle, String name, Integer class_, Integer globalClass, AttributeDescriptor attributes, AttributeRegionList regions, boolean receiveOnly) throws RTIinternalError {
            try {
		output.writeInt(handle);
		output.writeUTF(name);
		output.writeInt(class_);
		output.writeInt(globalClass);
		writeAttributeHandles(attributes, output);
		// The region list sits between the attribute handles and receiveOnly, the only layout
		// difference from sendNewInstance.
		regions.writeTo(output);
		output.writeBoolean(receiveOnly);
		connection.sendAsync(24, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("newInstance failed (909047003)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendReportKnownClass(Integer handle, Integer class_, Integer globalClass) throws RTIinternalError {
            try {
		output.writeInt(handle);
		output.writeInt(class_);
		output.writeInt(globalClass);
		connection.sendAsync(25, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("reportKnownClass failed (909047003)");
            } finally {
		buffer.reset();
            }
    }
    
    synchronized void sendDeleteObject(Integer sendingFederate, LogicalTime logicalTime, OrderType order, byte[] userTag, ObjectReference object, int lastKnownLogicalTime) throws RTIinternalError {
            try {
		output.writeInt(sendingFederate);
		// A null time is encoded as length 0 with no bytes.
		writeLogicalTime(logicalTime, output);
		writeOrderType(order, output);
		// For timestamp order the current timeSource value is fetched, passed back through
		// updateTime and appended as a long; receive-order messages carry no such field.
		if (order.equals(OrderType.TIMESTAMP)) {
		    long newTime = getTime();
		    updateTime(newTime);
		    output.writeLong(newTime);
		}
		writeBytes(userTag, output);
		// A null object is sent as handle 0.
		output.writeInt(object != null ? object.getHandle() : 0);
		output.writeInt(lastKnownLogicalTime);
		connection.sendAsync(5, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("deleteObject failed (909047004)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendAttributeUpdates(Integer object, ArrayList updates, LogicalTime logicalTime, OrderType order, byte[] userTag, int updatingFederate, int lastKnownLogicalTime, TransportationType transport) throws RTIinternalError {
            try {
		output.writeInt(object);
		// Each update is the int from its federate's isPeerEnabled, then a length-prefixed value;
		// two updates with 4-byte and 0-byte values take 4 for the count plus 12 plus 8, so 24
		// bytes after the object handle.
		output.writeInt(updates.size());
		for (Iterator i = updates.iterator(); i.hasNext();) {
		    AttributeValue u = (AttributeValue) i.next();
		    output.writeInt(u.federate.isPeerEnabled());
		    output.writeInt(u.value.length);
		    output.write(u.value, 0, u.value.length);
		}
		writeLogicalTime(logicalTime, output);
		writeOrderType(order, output);
		if (order.equals(OrderType.TIMESTAMP)) {
		    long newTime = getTime();
		    updateTime(newTime);
		    output.writeLong(newTime);
		}
		writeBytes(userTag, output);
		output.writeInt(updatingFederate);
		output.writeInt(lastKnownLogicalTime);
		writeTransportationType(transport, output);
		// Reliable transport or timestamp order goes over the connection; only best-effort
		// receive-order updates take the packet route, preferring datagramSender when present.
		if (transport.equals(TransportationType.HLA_RELIABLE) || order.equals(OrderType.TIMESTAMP)) {
		    connection.sendAsync(3, buffer);
		} else {
		    if (datagramSender != null) {
			// toByteArray copies only the written bytes, and the copy is taken before the reset in
			// finally, so clearing the buffer cannot alter the packet.
			datagramSender.sendPacket((short) 3, buffer.toByteArray(), address, port);
		    } else {
			reliableSender.send2((short) 3, buffer.toByteArray());
		    }
		}
            } catch (IOException ioe) {
		throw new RTIinternalError("attributeUpdates failed (909047005)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendRequestClassUpdate(Integer requestedClass, AttributeDescriptor attributes, byte[] userTag) throws RTIinternalError {
            try {
		output.writeInt(requestedClass);
		writeAttributeHandles(attributes, output);
		writeBytes(userTag, output);
		connection.sendAsync(8, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("requestClassUpdate failed (909047006)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendRequestClassUpdateWithRegions(Integer requestedClass, AttributeSetRegionSetPairList attributes, Integer requestingFederate, byte[] userTag) throws RTIinternalError {
	try {
	    output.writeInt(requestedClass);
	    // A pair count, then for each pair its attribute handles followed by its region handles.
	    writeAttributeRegionPairs(attributes, output);
	    writeBytes(userTag, output);
	    connection.sendAsync(20, buffer);
	} catch (IOException ioe) {
            throw new RTIinternalError("requestClassUpdateWithRegions failed (909047007)");
        } finally {
            buffer.reset();
        }
    }

    synchronized void sendRequestUpdateForClass(Integer claz, AttributeDescriptor attributes, byte[] userTag) throws RTIinternalError {
            try {
		output.writeInt(claz);
		writeAttributeHandles(attributes, output);
		writeBytes(userTag, output);
		connection.sendAsync(9, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("requestClassUpdate failed (909047008)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendAssociateRegionForUpdates(Integer chTimeRegulated, AttributeRegionList ar, Integer objectClass) throws RTIinternalError {
            try {
		output.writeInt(chTimeRegulated);
		ar.writeTo(output);
		output.writeInt(objectClass);
		connection.sendAsync(16, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Federate_Proxy.newAssociateRegionForUpdates failed (909047009)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendUnassociateRegionForUpdates(Integer chTimeRegulated, AttributeRegionList ar, Integer objectClass) throws RTIinternalError {
            try {
		output.writeInt(chTimeRegulated);
		ar.writeTo(output);
		output.writeInt(objectClass);
		connection.sendAsync(17, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Federate_Proxy.newUnassociateRegionForUpdates failed (909047010)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendSubscribeObjectClassAttributesWithRegion(Integer objectClass, Integer chTimeConstrained, AttributeDescriptor aho, Integer region, boolean active) throws RTIinternalError {
            try {
		output.writeInt(objectClass);
		output.writeInt(chTimeConstrained);
		writeAttributeHandles(aho, output);
		output.writeInt(region);
		output.writeBoolean(active);
		connection.sendAsync(18, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Federate_Proxy.newSubscribeObjectClassAttributesWithRegion failed (909047011)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendSubscribeObjectClassAttributesWithRegions(Integer objectClass, AttributeRegionList ar, Integer chTimeConstrained, boolean active) throws RTIinternalError {
            try {
		output.writeInt(objectClass);
		ar.writeTo(output);
		output.writeInt(chTimeConstrained);
		output.writeBoolean(active);
		connection.sendAsync(22, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Federate_Proxy.newSubscribeObjectClassAttributesWithRegion failed (909047011)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendUnsubscribeObjectClassRegion(Integer objectClass, Region r, Integer fe, boolean stopAll, boolean hide) throws RTIinternalError {
            try {
		output.writeInt(objectClass);
		if (r != null)
		    output.writeInt(r.getRegionHandle());
		else
		    output.writeInt(0);
		output.writeInt(fe);
		output.writeBoolean(stopAll);
		output.writeBoolean(hide);
		connection.sendAsync(19, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Federate_Proxy.newUnsubscribeObjectClassRegion failed (909047012)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendUnsubscribeObjectClassAttributes(Integer objectClass, AttributeDescriptor aho, Integer chTimeRegulated) throws RTIinternalError {
            try {
		output.writeInt(objectClass);
		writeAttributeHandles(aho, output);
		output.writeInt(chTimeRegulated);
		connection.sendAsync(21, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Federate_Proxy.codeUnsubscribeObjectClassAttributes failed (909047011)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendUnsubscribeObjectClassAttributesWithRegions(Integer objectClass, AttributeRegionList ar, Integer chTimeConstrained) throws RTIinternalError {
            try {
		output.writeInt(objectClass);
		ar.writeTo(output);
		output.writeInt(chTimeConstrained);
		connection.sendAsync(23, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Federate_Proxy.codeUnsubscribeObjectClassAttributes failed (909047011)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendInteraction(Integer interactionClass, AttributeValueMap parameters, LogicalTime logicalTime, OrderType order, byte[] userTag, RegionHandleSet sentRegions, int updatingFederate, int lastKnownLogicalTime, TransportationType transport) throws RTIinternalError {
            try {
		output.writeInt(interactionClass);
		writeParameterValues(parameters, output);
		writeLogicalTime(logicalTime, output);
		writeOrderType(order, output);
		if (order.equals(OrderType.TIMESTAMP)) {
		    long newTime = getTime();
		    updateTime(newTime);
		    output.writeLong(newTime);
		}
		writeBytes(userTag, output);
		// Best-effort receive-order interactions go by packet, the rest by connection; in both
		// branches a non-null sentRegions puts the region handles before updatingFederate and
		// switches the type code from 4 to 13.
		if (!transport.equals(TransportationType.HLA_RELIABLE) && !order.equals(OrderType.TIMESTAMP)) {
		    if (sentRegions != null) {
			writeRegionHandles(sentRegions, output);
			output.writeInt(updatingFederate);
			output.writeInt(lastKnownLogicalTime);
			writeTransportationType(transport, output);
			if (datagramSender != null) {
			    datagramSender.sendPacket((short) 13, buffer.toByteArray(), address, port);
			} else {
			    reliableSender.send2((short) 13, buffer.toByteArray());
			}
		    } else {
			output.writeInt(updatingFederate);
			output.writeInt(lastKnownLogicalTime);
			writeTransportationType(transport, output);
			if (datagramSender != null) {
			    datagramSender.sendPacket((short) 4, buffer.toByteArray(), address, port);
			} else {
			    reliableSender.send2((short) 4, buffer.toByteArray());
			}
		    }
		} else {
		    if (sentRegions != null) {
			writeRegionHandles(sentRegions, output);
			output.writeInt(updatingFederate);
			output.writeInt(lastKnownLogicalTime);
			writeTransportationType(transport, output);
			connection.sendAsync(13, buffer);
		    } else {
			output.writeInt(updatingFederate);
			output.writeInt(lastKnownLogicalTime);
			writeTransportationType(transport, output);
			connection.sendAsync(4, buffer);
		    }
		}
            } catch (IOException ioe) {
		throw new RTIinternalError("interaction failed (909047013)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendInteractionSubscription(Integer fe, Region rg, Integer className, boolean unsubscribe) throws RTIinternalError {
            try {
		// rg is dereferenced without a check, so it must be non-null, unlike the region in
		// sendUnsubscribeObjectClassRegion.
		output.writeInt(rg.getRegionHandle());
		output.writeInt(className);
		output.writeInt(fe);
		output.writeBoolean(unsubscribe);
		connection.sendAsync(14, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("newInteractionSubscription failed (909047014)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendInteractionUnsubscription(Integer fe, Region region, Integer className) throws RTIinternalError {
            try {
		output.writeInt(region.getRegionHandle());
		output.writeInt(className);
		output.writeInt(fe);
		connection.sendAsync(15, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("newInteractionSubscription failed (909047015)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendNewRegion(Region region) throws RTIinternalError {
            try {
		// The region writes its whole encoding itself; no handle is prefixed here, unlike
		// sendModifyRegion and sendDeleteRegion.
		region.writeRegion(output);
		connection.sendAsync(10, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("newRegion failed (909047017)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendModifyRegion(Region region) throws RTIinternalError {
            try {
		output.writeInt(region.getRegionHandle());
		// The handle comes first, then whatever update encoding the region produces.
		region.writeUpdate(output);
		connection.sendAsync(11, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("modifyRegion failed (909047019)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendDeleteRegion(Region region) throws RTIinternalError {
            try {
		output.writeInt(region.getRegionHandle());
		connection.sendAsync(12, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("deleteRegion failed (909047020)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendRetraction(int msb, int lsb) throws RTIinternalError {
            try {
		// msb first, then lsb, each as a four-byte int.
		output.writeInt(msb);
		output.writeInt(lsb);
		connection.sendAsync(7, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Retraction failed (909047021)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendTimeRegulationState(boolean state) throws RTIinternalError {
            try {
		// writeBoolean emits one byte, 1 for true and 0 for false.
		output.writeBoolean(state);
		connection.sendAsync(26, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Retraction failed (909047021)");
            } finally {
		buffer.reset();
            }
    }

    synchronized void sendTimeConstrainedState(boolean state) throws RTIinternalError {
            try {
		output.writeBoolean(state);
		connection.sendAsync(27, buffer);
            } catch (IOException ioe) {
		throw new RTIinternalError("Retraction failed (909047021)");
            } finally {
		buffer.reset();
            }
    }

    final void writeAttributeRegionPairs(AttributeSetRegionSetPairList attributes, DataOutputStream output) throws IOException {
	output.writeInt(attributes.size());
	Iterator iterator = attributes.iterator();
	while(iterator.hasNext()) {
	    AttributeRegionAssociation element = (AttributeRegionAssociation) iterator.next();
	    AttributeHandleSet myAttributes = element.ahset;
	    RegionHandleSet regions = element.rhset;
	    writeAttributeHandles(myAttributes, output);
	    writeRegionHandles(regions, output);
	}
    }

    final void writeAttributeHandles(AttributeHandleSet attributes, DataOutputStream output) throws IOException {
	// Every element must be an AttributeHandle2 or the cast throws ClassCastException; an empty
	// set writes only the count 0.
	output.writeInt(attributes.size());
	Iterator iterator = attributes.iterator();
	while(iterator.hasNext()) {
	    AttributeHandle2 element = (AttributeHandle2) iterator.next();
	    output.writeInt(element.getHandle());
	}
    }

    final void writeRegionHandles(RegionHandleSet regions, DataOutputStream output) throws IOException {
	// Elements must be RegionHandleImpl; each contributes the int from getRegionIdObject.
	output.writeInt(regions.size());
	Iterator iterator = regions.iterator();
	while(iterator.hasNext()) {
	    RegionHandleImpl element = (RegionHandleImpl) iterator.next();
	    output.writeInt(element.getRegionIdObject());
	}
    }

    final void writeLogicalTime(LogicalTime time, DataOutputStream output) throws IOException {
	if (time == null) {
	    output.writeInt(0);
	} else {
	    // The length comes from encodedLength, so an 8-byte encoding takes 4 + 8 = 12 bytes on the
	    // wire.
	    byte [] timestamp = new byte[time.encodedLength()];
	    time.encode(timestamp, 0);
	    output.writeInt(timestamp.length);
	    output.write(timestamp);
	}
    }

			    
    final void writeBytes(byte [] bytes, DataOutputStream output) throws IOException {
	// Null becomes length -1 so it differs from an empty array, which is length 0 with no bytes; a
	// 3-byte tag takes 7 bytes.
	if (bytes != null) {
	    output.writeInt(bytes.length);
	    output.write(bytes, 0, bytes.length);
	} else {
	    output.writeInt(-1);
	}
    }

    final void writeTransportationType(TransportationType transport, DataOutputStream output) throws IOException {
	output.writeInt(TransportationTypeCodec.toInt(transport));
    }

    final void writeOrderType(OrderType order, DataOutputStream output) throws IOException {
	output.writeInt(OrderTypeMapper.toInt(order));
    }

    final void writeParameterValues(ParameterHandleValueMap parameters, DataOutputStream output) throws IOException {
	// Keys must be AttributeHandle3 and values byte arrays; after the entry count, each entry is
	// handle, length, then bytes.
	output.writeInt(parameters.size());
	Iterator iterator = parameters.entrySet().iterator();
	while (iterator.hasNext()) {
	    Map.Entry element = (Map.Entry) iterator.next();
	    AttributeHandle3 handle = (AttributeHandle3) element.getKey();
	    byte [] value = (byte []) element.getValue();
	    output.writeInt(handle.getHandle());
	    output.writeInt(value.length);
	    output.write(value, 0, value.length);
	}
    }


    /**
     * Filled by sendHello's condition the first time it is still null, and shared by every
     * instance.
     */
    static Class rtiInternalErrorClass;
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which sendHello does not
     * catch, so it propagates as an Error rather than as RTIinternalError.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }


    ////////////////////////////////////////////
    //
    // Private Classes
    //
    ////////////////////////////////////////////

    private static class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
        /**
         * Passes the initial capacity through; writes beyond it grow the inner array as usual.
         */
        public ExposedByteArrayOutputStream( int size ) {
            super( size );
        }
        /**
         * Only guaranteed to give valid results up to the value returned by <code>size()</code>.
         */
        byte[] getBuffer() { return buf; }
    }

}
