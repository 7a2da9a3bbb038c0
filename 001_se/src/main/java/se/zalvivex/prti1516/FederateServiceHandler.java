/*
 * Decodes requests arriving from a client connection and forwards them to the federation manager,
 * the object manager, the registry or the federate's own federation. dispatch picks a handler by
 * numeric service id. Each handler reads its arguments from the DataInputStream in a fixed order
 * and then calls into the shared RtiContext. The federate field is the state kept between calls: a
 * join sets it, and a resign, clearFederate or federateDisappeared clears it. Most handlers act on
 * behalf of that federate, so they expect a join first. Some handlers answer with a response or an
 * exception keyed by the request id, while the rest send nothing themselves and only print errors.
 */
package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.FederateInternalError;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.NoAcquisitionPending;
import hla.rti1516.RTIexception;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;

import se.zalvivex.prti1516.explorer.SerialPayload;
import se.zalvivex.prti1516.net.Connection;
import se.zalvivex.prti1516.net.MessageReceiver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;

/**
 * Holds at most one federate at a time, and handlers that act for a federate use this field rather
 * than any identity carried in the message.
 */
class FederateServiceHandler implements MessageReceiver {
  /**
   * Set by joinFederationExecution or setFederate, and cleared to null by resignFederation,
   * clearFederate and federateDisappeared. Null means no federate is held, and handlers that
   * dereference it directly need a join first.
   */
  private Federate2 federate;
  /**
   * Context giving access to federationManager, objectManager and the registry-level lookups; in
   * this code it is assigned only in the constructor.
   */
  private RtiContext registry;
  
  FederateServiceHandler(RtiContext registry) {
    this.registry = registry;
  }
  /**
   * Drops the federate reference without resigning, unlike federateDisappeared; after this, a
   * federateDisappeared call does nothing.
   */
  public void clearFederate() {
    this.federate = null;
  }
  
  /**
   * Cleans up after a lost federate: it logs a warning, resigns the federate with
   * DELETE_OBJECTS_THEN_DIVEST, logs that the resign was done on its behalf, then clears the
   * field. The null guard turns later calls into no-ops once the field is cleared.
   */
  public void federateDisappeared() {
    if(federate != null) {
      RTI.log("Federate has disappeared");
      RtiContext.getEventLog().logWarning(federate.federation.getName(), "RTIexec", "Federate of type "+federate.getFederateType()+" has disappeared", federate.getLogSource(), federate.getLogDetail());
      try {
        registry.federationManager.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST, federate);
        RtiContext.getEventLog().logInfo(federate.federation.getName(), "RTIexec", "Resign performed by CRC on behalf of federate", federate.getLogSource(), federate.getLogDetail());
      } catch (RTIinternalError e) {
        e.printStackTrace();
      }
      // Cleared even when the resign threw RTIinternalError, so a second call does not retry the
      // cleanup.
      federate = null;
    }
  }
  
  /**
   * Accepts a message that is to be skipped; its arguments are left unread and nothing is
   * answered.
   */
  public void dispatchIgnored(short serviceId, int requestId, Callback callback, DataInputStream dis) {}
  
  /**
   * Routes by service id to one handler, and that handler reads the rest of the message from dis.
   * Ids with no case, such as 2 or 8, reach the default branch before anything is read.
   */
  public void dispatch(short serviceId, int requestId, Connection connection, DataInputStream dis) {
    switch(serviceId) {
      case 1 : {
        createFederationExecution(connection, requestId, dis);
        break;
      }
      case 3 : {
        joinFederationExecution(connection, requestId, dis);
        break;
      }
      case 4 : {
        resignFederation(connection, requestId, dis);
        break;
      }
      case 5 : {
        destroyFederationExecution(connection, requestId, dis);
        break;
      }
      case 6 : {
        setLookahead(connection, requestId, dis);
        break;
      }
      case 7 : {
        handleTick(connection, requestId, dis);
        break;
      }
      case 9 : {
        handleTickRequest(connection, requestId, dis);
        break;
      }
      case 10 : {
        handleEnable(connection, requestId, dis);
        break;
      }
      case 20 : {
        sendInteraction(connection, requestId, dis);
        break;
      }
      case 23 : {
        tearDownFederate(connection, requestId, dis);
        break;
      }
      case 25 : {
        registerObjectInstance(connection, requestId, dis);
        break;
      }
      case 29 : {
        handleTimeAdvanceRequest(connection, requestId, dis);
        break;
      }
      case 30 : {
        handleFederateLeave(connection, requestId, dis);
        break;
      }
      case 31 : {
        handleModifyRegion(connection, requestId, dis);
        break;
      }
      case 32 : {
        handleSaveComplete(connection, requestId, dis);
        break;
      }
      case 33 : {
        handleSaveFailure(connection, requestId, dis);
        break;
      }
      case 34 : {
        handleSaveFailureReason(connection, requestId, dis);
        break;
      }
      case 35 : {
        handleFederateSave(connection, requestId, dis);
        break;
      }
      case 36 : {
        handleRestoreFailure(connection, requestId, dis);
        break;
      }
      case 37 : {
        handleRestoreFailed(connection, requestId, dis);
        break;
      }
      case 38 : {
        handleRequestRestore(connection, requestId, dis);
        break;
      }
      case 39 : {
        handleSetTimeRegulation(connection, requestId, dis);
        break;
      }
      case 40 : {
        handleEnableTimeConstrained(connection, requestId, dis);
        break;
      }
      case 101 : {
        handleAttributeUpdate(connection, requestId, dis);
        break;
      }
      case 102 : {
        handleAttributeUnsubscribe(connection, requestId, dis);
        break;
      }
      case 103 : {
        handleAttributeQuery(connection, requestId, dis);
        break;
      }
      case 104 : {
        handleOwnershipRelease(connection, requestId, dis);
        break;
      }
      case 105 : {
        handleOwnershipDivest(connection, requestId, dis);
        break;
      }
      case 106 : {
        handleSendUpdate(connection, requestId, dis);
        break;
      }
      case 107 : {
        handleObjectDelete(connection, requestId, dis);
        break;
      }
      case 108 : {
        handleDeleteObject(connection, requestId, dis);
        break;
      }
      case 109 : {
        handleRequestUpdate(connection, requestId, dis);
        break;
      }
      case 112 : {
        handleInternalSetOwner(connection, requestId, dis);
        break;
      }
      case 115 : {
        handleSendTimestamped(connection, requestId, dis);
        break;
      }
      case 116 : {
        handleRequestTime(connection, requestId, dis);
        break;
      }
      case 121 : {
        handleTimeGrantLong(connection, requestId, dis);
        break;
      }
      case 122 : {
        handleTimeAdvanceLong(connection, requestId, dis);
        break;
      }
      case 123 : {
        handleSetRegion(connection, requestId, dis);
        break;
      }
      case 124 : {
        handleDisconnect(connection, requestId, dis);
        break;
      }
      case 125 : {
        handleHello(connection, requestId, dis);
        break;
      }
      case 126 : {
        handleFederateQuery(connection, requestId, dis);
        break;
      }
      case 127 : {
        handleRequestAttributes(connection, requestId, dis);
        break;
      }
      case 128 : {
        handleFederationExists(connection, requestId, dis);
        break;
      }
      case 129 : {
        handleOwnershipAcquisition(connection, requestId, dis);
        break;
      }
      case 130 : {
        handleReceiveMessage(connection, requestId, dis);
        break;
      }
      case 131 : {
        handleTryRestore(connection, requestId, dis);
        break;
      }
      case 132 : {
        handleForceResign(connection, requestId, dis);
        break;
      }
      case 133 : {
        handleInterrupt(connection, requestId, dis);
        break;
      }
      case 134 : {
        handleDo(connection, requestId, dis);
        break;
      }
      // An unknown id is not answered with sendException; the exception propagates to whoever
      // called dispatch.
      default:
        throw new IllegalArgumentException("Unknown service");
    }
  }
  /**
   * Wire order is the federation name, the FOM location as a URL string, then a 4-byte length and
   * that many data bytes. An RTIexception from the manager is sent back as is. A read failure or a
   * malformed URL, since MalformedURLException is an IOException, becomes a generic
   * RTIinternalError.
   */
  void createFederationExecution(Connection connection, int requestId, DataInputStream dis) {
    try {
      String name = dis.readUTF();
      String fed = dis.readUTF();
      URL u = new URL(fed);
      int size = dis.readInt();
      byte[] data = new byte[size];
      dis.readFully(data);
      registry.federationManager.createFederationExecution(name, u, data);
      // Success is signalled only by the shared empty response, so the client learns just that no
      // exception occurred.
      connection.sendResponse(requestId, RTI.emptyResponse);
    } catch(RTIexception e) {
      connection.sendException(requestId, e);
    } catch (IOException e) {
      connection.sendException(requestId, new RTIinternalError("Unable to create federation. (909033001)"));
    }
  }
  /**
   * Replies with one byte written by writeBoolean: 1 if the named federation exists, 0 otherwise.
   */
  void handleFederationExists(Connection connection, int requestId, DataInputStream dis) {
    try {
      String name = dis.readUTF();
      boolean exists = registry.federationManager.federationExists(name);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      dos.writeBoolean(exists);
      connection.sendResponse(requestId, bos.toByteArray());
    } catch(RTIexception e) {
      connection.sendException(requestId, e);
    } catch (IOException e) {
      connection.sendException(requestId, new RTIinternalError("Unable to create federation. (909033001)"));
    }
  }
  /**
   * Reads federation name, federate name, federate type, a second type string, a description, a
   * host name, a port and a preferred port, in that order. The manager writes the join reply into
   * dos, and the returned federate becomes this handler's federate.
   */
  void joinFederationExecution(Connection connection, int requestId, DataInputStream dis) {
    try {
      String federationName = dis.readUTF();
      String federateName = dis.readUTF();
      String federateType = dis.readUTF();
      String type = dis.readUTF();
      String federateDescription = dis.readUTF();
      // The host string is resolved here. An unknown host raises UnknownHostException, which the
      // generic catch reports as a join failure.
      InetAddress inetAddress = InetAddress.getByName(dis.readUTF());
      int port = dis.readInt();
      int prefPort = dis.readInt();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      this.federate = registry.federationManager.joinFederationExecution(federationName, federateName, federateType, type, federateDescription, inetAddress, port, prefPort, dos, connection);
      // Gives the federate a back-link to the handler that now holds it.
      this.federate.handler = this;
      // Flushed before copying so that every byte the manager wrote through dos is in bos.
      dos.flush();
      connection.sendResponse(requestId, bos.toByteArray());
    } catch(RTIexception e) {
      connection.sendException(requestId, e);
    } catch(Exception e) {
      e.printStackTrace();
      connection.sendException(requestId, new RTIinternalError("Unable to join federation. (909033001)"));
    }
  }
  /**
   * Installs a federate without the join handshake; it replaces any federate already held and
   * sends nothing.
   */
  void setFederate(Federate2 federate2) {
    this.federate = federate2;
  }
  /**
   * Reads only the federation name and answers with the empty response or the manager's exception.
   */
  void destroyFederationExecution(Connection connection, int requestId, DataInputStream dis) {
    try {
      String name = dis.readUTF();
      registry.federationManager.destroyFederationExecution(name);
      connection.sendResponse(requestId, RTI.emptyResponse);
    } catch(RTIexception e) {
      connection.sendException(requestId, e);
    } catch (IOException e) {
      connection.sendException(requestId, new RTIinternalError("Error unmarshaling in destroyFederationExecution (909033002)"));
    }
  }
  /**
   * Resigns the held federate with the action read from the stream. The field is cleared only
   * after the response is sent, so after an RTIinternalError or a read failure the federate stays
   * set and federateDisappeared can still resign it.
   */
  void resignFederation(Connection connection, int requestId, DataInputStream dis) {
    try {
      ResignAction action = readResignAction(dis);
      registry.federationManager.resignFederationExecution(action, federate);
      connection.sendResponse(requestId, RTI.emptyResponse);
      federate = null; 
    } catch (RTIinternalError e1) {
      e1.printStackTrace();
      connection.sendException(requestId, e1);
    } catch (IOException e1) {
      e1.printStackTrace();
      connection.sendException(requestId, new RTIinternalError("Error unmarshaling in resignFederationExecution (909033002)"));
    }
  }
  /**
   * Service 20 reads a label, a nullable byte array and a count-prefixed list of ints, then hands
   * them to registerSynchronizationPoint for the held federate. No response is sent, and failures
   * are only printed.
   */
  void sendInteraction(Connection connection, int requestId, DataInputStream dis) {
    try {
      String hInt = dis.readUTF();
      byte[] arg = readByteArray(dis);
      int reg = dis.readInt();
      Integer[] region;
      // A count of 0 is passed on as no set at all
      if(reg == 0) region = null;
      else {
        // For example, a count of 2 followed by 7 and 9 yields {7, 9}, and each value is boxed
        // before it is stored.
        region = new Integer[reg];
        for(int i = 0; i < reg; i++) {
          region[i] = new Integer(dis.readInt());
        }
      }
      registry.federationManager.registerSynchronizationPoint(hInt, arg, region, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (FederateInternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Service 23 reads one name and reports it to synchronizationPointAchieved for the held
   * federate; nothing is sent back.
   */
  void tearDownFederate(Connection connection, int requestId, DataInputStream dis) {
    try {
      String name = dis.readUTF();
      registry.federationManager.synchronizationPointAchieved(name, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Decodes a length-prefixed interval with the federation's interval factory and applies it as
   * the federate's lookahead. Decoding goes through the federate's federation, so a join must come
   * first.
   */
  void setLookahead(Connection connection, int requestId, DataInputStream dis) {
    try {
      LogicalTimeInterval logicalTimeInterval = readLogicalTimeInterval(dis);
      federate.setLookahead(logicalTimeInterval);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (CouldNotDecode e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Runs one tick on the held federate; no arguments are read and no reply is sent.
   */
  void handleTick(Connection connection, int requestId, DataInputStream dis) {
    federate.tick();
  }
  /**
   * Asks the held federate for a tick; an RTIinternalError is printed and is not returned to the
   * client.
   */
  void handleTickRequest(Connection connection, int requestId, DataInputStream dis) {
    try {
      federate.requestTick();
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Enables the held federate; as with the tick services, errors stay on the server side.
   */
  void handleEnable(Connection connection, int requestId, DataInputStream dis) {
    try {
      federate.enable();
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads a federate name and passes the query, together with the asking federate, to the
   * registry; no reply is sent from here.
   */
  void handleFederateQuery(Connection connection, int requestId, DataInputStream dis) {
    try {
      String name = dis.readUTF();
      registry.queryFederate(name, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads a class handle, an instance name and a flag saying whether the name was supplied. It
   * registers the instance in the held federate's federation and answers with the new handle as a
   * 4-byte int.
   */
  void registerObjectInstance(Connection connection, int requestId, DataInputStream dis) {
    // The zero default is replaced on success, and on failure only an exception is sent, so the
    // client never receives this zero.
    Integer obj = new Integer(0);
    try {
      Integer classHandle = new Integer(dis.readInt());
      String instanceName = dis.readUTF();
      boolean hasName = dis.readBoolean();
      obj = registry.registerObjectInstance(classHandle, instanceName, federate.getHandle(), federate.federation, hasName);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      dos.writeInt(obj.intValue());
      connection.sendResponse(requestId, bos.toByteArray());
    } catch(RTIinternalError e) {
      connection.sendException(requestId, e);
    } catch(IOException e) {
      connection.sendException(requestId, new RTIinternalError("Error unmarshaling in registerObjectInstance (909033002)"));
    }
  }

  /**
   * Reads four length-prefixed encoded values in a fixed order: requested time, interval, federate
   * time and upper bound. Each is decoded from offset 0 with the federation's factories, and two
   * flags follow. The buffer is reallocated at each field's own length, so a 16-byte time followed
   * by an 8-byte interval reads exactly 16 and then 8 bytes.
   */
  void handleTimeAdvanceRequest(Connection connection, int requestId, DataInputStream dis) {
    try {
      byte[] time = new byte[dis.readInt()];
      dis.readFully(time);
      LogicalTime logicalTime = federate.federation.getLogicalTimeFactory().decode(time, 0);
      time = new byte[dis.readInt()];
      dis.readFully(time);
      LogicalTimeInterval logicalTimeInterval = federate.federation.getLogicalTimeIntervalFactory().decode(time, 0);
      time = new byte[dis.readInt()];
      dis.readFully(time);
      LogicalTime fedTime = federate.federation.getLogicalTimeFactory().decode(time, 0);
      time = new byte[dis.readInt()];
      dis.readFully(time);
      LogicalTime upper = federate.federation.getLogicalTimeFactory().decode(time, 0);
      // Both flags are read after the four values; each is one byte, and any non-zero byte means
      // true.
      boolean lookaheadChange = dis.readBoolean();
      boolean timeRequestOnly = dis.readBoolean();
      federate.requestTimeAdvance(logicalTime, logicalTimeInterval, fedTime, upper, lookaheadChange, timeRequestOnly);
    } catch (CouldNotDecode e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads an object handle, a count-prefixed list of attribute handles and a nullable tag, then
   * passes them to updateAttributes for the held federate. A count of 0 gives an empty descriptor
   * rather than null, and nothing is answered.
   */
  void handleAttributeUpdate(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer obj = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      int attr;
      for(int i = 0; i < nbrAttr; i++) {
        attr = dis.readInt();
        descriptor.add(attr);
      }
      byte[] tag = readByteArray(dis);
      registry.objectManager.updateAttributes(obj, descriptor, tag, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Same layout as the update but without the tag: object handle, then a count and the attribute
   * handles, forwarded to unsubscribeAttributes.
   */
  void handleAttributeUnsubscribe(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer objectHandle = new Integer(dis.readInt());
      AttributeDescriptor attr = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        attr.add(dis.readInt());
      }
      registry.objectManager.unsubscribeAttributes(objectHandle, attr, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Layout is object handle, count-prefixed attribute handles, then a nullable tag. Unlike the
   * neighbouring attribute services, this one answers: the empty response on success,
   * NoAcquisitionPending or RTIinternalError passed through as is, and a read failure wrapped as
   * RTIinternalError.
   */
  void handleOwnershipAcquisition(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer obj = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      byte[] tag = readByteArray(dis);
      registry.objectManager.acquireOwnership(obj, descriptor, tag, federate);
      connection.sendResponse(requestId, RTI.emptyResponse);
    } catch (NoAcquisitionPending e) {
      connection.sendException(requestId, e);
    } catch(RTIinternalError e) {
      connection.sendException(requestId, e);
    } catch (IOException e) {
      connection.sendException(requestId, new RTIinternalError("Error unmarshaling in attributeOwnershipAcquisition (909033002)"));
    }
  }
  /**
   * Reads object and attribute handles like the other attribute services, but passes the
   * connection and request id on to queryAttributes; no response is sent from this method.
   */
  void handleAttributeQuery(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer obj = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      registry.objectManager.queryAttributes(obj, descriptor, federate, connection, requestId);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads an object handle and count-prefixed attribute handles and forwards them to
   * releaseOwnership. Errors are printed and the client is not told.
   */
  void handleOwnershipRelease(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer obj = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      registry.objectManager.releaseOwnership(obj, descriptor, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Same decoding as the release, forwarded to divestOwnership for the held federate.
   */
  void handleOwnershipDivest(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer obj = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      registry.objectManager.divestOwnership(obj, descriptor, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Same layout as handleAttributeUpdate (object handle, attribute list, nullable tag), but
   * forwarded to sendUpdate.
   */
  void handleSendUpdate(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer obj = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      byte[] tag = readByteArray(dis);
      registry.objectManager.sendUpdate(obj, descriptor, tag, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Service 107 reads two ints, the first named region and the second obj, and passes them in that
   * order to deleteObject.
   */
  void handleObjectDelete(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer region = new Integer(dis.readInt());
      Integer obj = new Integer(dis.readInt());
      registry.objectManager.deleteObject(region, obj, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

  }
  /**
   * Service 108 reads one handle and an attribute list and forwards them to removeAttributes.
   */
  void handleDeleteObject(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer region = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      registry.objectManager.removeAttributes(region, descriptor, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads a handle and an attribute list and forwards them to the registry's requestUpdate, not to
   * the object manager.
   */
  void handleRequestUpdate(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer region = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      registry.requestUpdate(region, descriptor, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Same decoding as handleRequestUpdate, forwarded to the registry's requestAttributes.
   */
  void handleRequestAttributes(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer region = new Integer(dis.readInt());
      AttributeDescriptor descriptor = new AttributeDescriptor();
      int nbrAttr = dis.readInt();
      for(int i = 0; i < nbrAttr; i++) {
        descriptor.add(dis.readInt());
      }
      registry.requestAttributes(region, descriptor, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads an interaction class handle, a handle named region, and an optional encoded time. The
   * broad catch covers decode failures and any runtime error from the federation, and all of them
   * are only printed.
   */
  void handleSendTimestamped(Connection connection, int requestId, DataInputStream dis) {
    try {
      int interactionClassHandle = dis.readInt();
      Integer region = new Integer(dis.readInt());
      int size = dis.readInt();
      LogicalTime logicalTime = null;
      // A size of 0 or below reads no bytes and sends the interaction with a null time; a size of
      // 8 reads 8 bytes and decodes them from offset 0.
      if(size > 0) {
        byte[] time = new byte[size];
        dis.readFully(time);
        logicalTime = federate.federation.getLogicalTimeFactory().decode(time, 0);
      }

      federate.federation.sendTimestampedInteraction(interactionClassHandle, region, logicalTime);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Passes a 4-byte int straight to the federation's requestTime, reaching the federation through
   * the held federate.
   */
  void handleRequestTime(Connection connection, int requestId, DataInputStream dis) {
    try {
      int time = dis.readInt();
      federate.federation.requestTime(time);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads three ints in the order region, obj, owner. It sets the owner through the object manager
   * and answers with the empty response or an exception.
   */
  void handleInternalSetOwner(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer region = new Integer(dis.readInt());
      Integer obj = new Integer(dis.readInt());
      Integer owner = new Integer(dis.readInt());
      registry.objectManager.setOwner(region, obj, owner, federate);
      connection.sendResponse(requestId, RTI.emptyResponse);
    } catch (RTIinternalError e) {
      connection.sendException(requestId, e);
    } catch (IOException e) {
      connection.sendException(requestId, new RTIinternalError("Error unmarshaling in internalSetOwner (909033002)"));
    }
  }
  /**
   * Service 30 reads a label and requests a federation save, passing null as the time.
   */
  void handleFederateLeave(Connection connection, int requestId, DataInputStream dis) {
    try {
      String tag = dis.readUTF();
      registry.federationManager.requestFederationSave(tag, null, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }    
  }
  /**
   * Service 31 is the timed variant: after the label it reads a length-prefixed time, decodes it,
   * and passes it as the save time.
   */
  void handleModifyRegion(Connection connection, int requestId, DataInputStream dis) {
    try {
      String tag = dis.readUTF();
      byte[] bytes = new byte[dis.readInt()];
      dis.readFully(bytes);
      LogicalTime logicalTime = federate.federation.getLogicalTimeFactory().decode(bytes, 0);
      registry.federationManager.requestFederationSave(tag, logicalTime, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (CouldNotDecode e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reports federateSaveBegun for the held federate; no arguments are read and nothing is
   * answered.
   */
  void handleSaveComplete(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.federateSaveBegun(federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Turns time regulation on for the held federate's federation. This service has no way to turn
   * it off, and no reply is sent.
   */
  void handleSetTimeRegulation(Connection connection, int requestId, DataInputStream dis) {
    federate.federation.setTimeRegulation(true);
  }
  /**
   * Reports a save result with the fixed reason FEDERATE_REPORTED_FAILURE; service 34 is the
   * variant that reads the reason from the stream.
   */
  void handleSaveFailure(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.reportSaveResult(SaveFailureReason.FEDERATE_REPORTED_FAILURE, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
 /**
  * Reads a 4-byte reason code, converts it through readSaveFailureReason, and reports it as the
  * save result.
  */
 void handleSaveFailureReason(Connection connection, int requestId, DataInputStream dis) {
   try {
     SaveFailureReason reason = readSaveFailureReason(dis);
     registry.federationManager.reportSaveResult(reason, federate);
   } catch (RTIinternalError e) {
     e.printStackTrace();
   } catch (IOException e) {
     e.printStackTrace();
   }
 }
  /**
   * Calls queryRestoreStatus for the held federate, with no arguments and no reply.
   */
  void handleRequestRestore(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.queryRestoreStatus(federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Service 35 reads a label and requests a federation restore under that label for the held
   * federate.
   */
  void handleFederateSave(Connection connection, int requestId, DataInputStream dis) {
    try {
      String tag = dis.readUTF();
      registry.federationManager.requestFederationRestore(tag, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Turns time constraint on for the federation and, unlike handleSetTimeRegulation, acknowledges
   * with the empty response.
   */
  void handleEnableTimeConstrained(Connection connection, int requestId, DataInputStream dis) {
    federate.federation.setTimeConstrained(true);
    connection.sendResponse(requestId, RTI.emptyResponse);
  }
  /**
   * Reports the restore result with a null reason, while service 37 reports
   * FEDERATE_REPORTED_FAILURE. The cast gives the null its RestoreFailureReason type.
   */
  void handleRestoreFailure(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.reportRestoreResult((RestoreFailureReason)null, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Reports FEDERATE_REPORTED_FAILURE as the restore result without reading anything from the
   * stream.
   */
  void handleRestoreFailed(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.reportRestoreResult(RestoreFailureReason.FEDERATE_REPORTED_FAILURE, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads an 8-byte time as a plain long and grants it to the held federate, without going through
   * the logical time factory.
   */
  void handleTimeGrantLong(Connection connection, int requestId, DataInputStream dis) {
    try {
      long time = dis.readLong();
      federate.grantTime(time);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads an 8-byte long and passes it to advanceTime; as with the grant, read errors are printed
   * and nothing is answered.
   */
  void handleTimeAdvanceLong(Connection connection, int requestId, DataInputStream dis) {
    try {
      long nextSentTime = dis.readLong();
      federate.advanceTime(nextSentTime);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads the obj, handle and region ints in that order and hands them to setRegion for the held
   * federate.
   */
  void handleSetRegion(Connection connection, int requestId, DataInputStream dis) {
    try {
      Integer obj = new Integer(dis.readInt());
      Integer handle = new Integer(dis.readInt());
      Integer region = new Integer(dis.readInt());
      registry.objectManager.setRegion(obj, handle, region, federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  /**
   * Disconnects the held federate through the manager. The field is not cleared here, so a later
   * federateDisappeared call would still resign it.
   */
  void handleDisconnect(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.disconnect(federate);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Version handshake: reads the major, minor and micro numbers and compares each with the
   * server's. On a match the reply is the Java-serialized server info; otherwise the mismatch is
   * logged and an exception is sent. For example, a client at 2.1.0 against a server at 2.1.1
   * fails on the third number.
   */
  void handleHello(Connection connection, int requestId, DataInputStream dis) {
    try {
      int majorVersion = dis.readInt();
      int minorVersion = dis.readInt();
      int minorMinorVersion = dis.readInt();
      // Only a client of exactly the same version is accepted
      if(majorVersion == RTI.majorVersion && minorVersion == RTI.minorVersion && minorMinorVersion == RTI.microVersion) {
        // A failure while serializing the server info is also an IOException and is reported as an
        // unmarshaling error.
        byte[] bytes = serialize(registry.getServerInfo());
        connection.sendResponse(requestId, bytes);
      } else {
        RTI.log("Connection terminated. Incompatible versions.");
        connection.sendException(requestId, new RTIinternalError("Incompatible version (909111111)"));
      }
    } catch (IOException e) {
      connection.sendException(requestId, new RTIinternalError("Error unmarshaling in hello (909033002)"));
    }
  }
  /**
   * Writes one object with Java serialization into a fresh in-memory stream and returns the bytes,
   * including the stream header that ObjectOutputStream writes on construction.
   */
  private byte[] serialize(Serializable serializable) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(bos);
    oos.writeObject(serializable);
    return bos.toByteArray();
  }
  /**
   * Deserializes one SerialPayload from the rest of the stream and hands it to the registry. Class
   * resolution goes through isPayloadClass, so a stream naming any other class fails with
   * InvalidClassException before that class is loaded, and the error is printed.
   */
  private void handleReceiveMessage(Connection connection, int requestId, DataInputStream dis) {
    try {
      ObjectInputStream ois = new ObjectInputStream(dis) {
        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
          // Called for every class descriptor in the stream, including those of fields and array
          // elements, not only for the top-level object.
          if(!isPayloadClass(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "Unexpected class in payload");
          }
          return super.resolveClass(desc);
        }
      };
      SerialPayload payload = (SerialPayload)ois.readObject();
      registry.receivePayload(payload);
    } catch(IOException e) {
      e.printStackTrace();
    } catch(ClassNotFoundException e) {
      e.printStackTrace();
    }
  }
  /**
   * Decides from the class name alone which classes a payload may contain. It accepts primitive
   * arrays, names starting with this class's package prefix (subpackages included, which is how
   * se.zalvivex.prti1516.explorer.SerialPayload passes), and classes directly in java.lang or
   * java.util.
   */
  private static boolean isPayloadClass(String name) {
    int dims = 0;
    while(dims < name.length() && name.charAt(dims) == '[') dims++;
    if(dims > 0) {
      String element = name.substring(dims);
      // A one-letter element is a primitive type code, so a primitive array of any depth is
      // accepted.
      if(element.length() == 1) return true;
      if(!element.startsWith("L") || !element.endsWith(";")) return false;
      // An object array element such as "Ljava.lang.String;" is reduced to "java.lang.String" and
      // then checked like a plain name.
      name = element.substring(1, element.length() - 1);
    }
    String own = FederateServiceHandler.class.getName();
    // Keeps the trailing dot, giving "se.zalvivex.prti1516.", so a name in a package like
    // se.zalvivex.prti1516x does not match.
    String ownPrefix = own.substring(0, own.lastIndexOf('.') + 1);
    if(name.startsWith(ownPrefix)) return true;
    // Accepts only classes directly in java.lang: "java.lang.Integer" passes, while
    // "java.lang.reflect.Proxy" has another dot after the prefix and fails.
    if(name.startsWith("java.lang.") && name.indexOf('.', "java.lang.".length()) < 0) return true;
    // Applies the same one-level rule to java.util, so "java.util.HashMap" passes and
    // "java.util.concurrent.ConcurrentHashMap" does not.
    if(name.startsWith("java.util.") && name.indexOf('.', "java.util.".length()) < 0) return true;
    return false;
  }
  /**
   * Services 131 to 134 each pass the held federate to a single manager call, here tryRestore.
   * They read no arguments and only print failures.
   */
  private void handleTryRestore(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.tryRestore(federate);
    } catch(IOException e) {
      e.printStackTrace();
    } catch(RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Forces the held federate to resign through the manager but, unlike resignFederation, leaves
   * the field set.
   */
  private void handleForceResign(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.forceResign(federate);
    } catch(IOException e) {
      e.printStackTrace();
    } catch(RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Forwards an interrupt for the held federate, with IOException and RTIinternalError both only
   * printed.
   */
  private void handleInterrupt(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.interrupt(federate);
    } catch(IOException e) {
      e.printStackTrace();
    } catch(RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Forwards the held federate to performAction; nothing is read from the stream or answered.
   */
  private void handleDo(Connection connection, int requestId, DataInputStream dis) {
    try {
      registry.federationManager.performAction(federate);
    } catch(IOException e) {
      e.printStackTrace();
    } catch(RTIinternalError e) {
      e.printStackTrace();
    }
  }
  /**
   * Reads a 4-byte code and converts it to a ResignAction with ResignActionCodec.
   */
  private final ResignAction readResignAction(DataInputStream dataInputStream) throws IOException {
    return ResignActionCodec.fromInt(dataInputStream.readInt());
  }
  /**
   * Reads a 4-byte code and converts it to a SaveFailureReason with SaveFailureCodes.
   */
  private final SaveFailureReason readSaveFailureReason(DataInputStream dataInputStream) throws IOException {
    return SaveFailureCodes.fromInt(dataInputStream.readInt());
  }
  /**
   * Reads a length-prefixed byte array. A length of 0 gives an empty array, which is distinct from
   * the null that -1 gives.
   */
  private final byte[] readByteArray(DataInputStream dataInputStream) throws IOException {
    int size = dataInputStream.readInt();
    byte[] bytes = null;
    // A length of -1 encodes a null array
    if (size != -1) {
      bytes = new byte[size];
      dataInputStream.readFully(bytes, 0, bytes.length);
    }
    return bytes;
  }
  /**
   * Reads a length-prefixed time where 0 means null; otherwise the bytes are decoded at offset 0
   * with the held federate's federation factory.
   */
  private final LogicalTime readLogicalTime(DataInputStream dataInputStream) throws CouldNotDecode, IOException {
    int size = dataInputStream.readInt();
    if (size == 0) {
      return null;
    }
    byte[] bytes = new byte[size];
    dataInputStream.readFully(bytes, 0, bytes.length);
    return federate.federation.getLogicalTimeFactory().decode(bytes, 0);
  }
  /**
   * Reads a length prefix and that many bytes and decodes them as an interval. Unlike
   * readLogicalTime, a length of 0 is not mapped to null; the empty array is passed to the
   * factory.
   */
  private final LogicalTimeInterval readLogicalTimeInterval(DataInputStream dataInputStream)
  throws CouldNotDecode, IOException {
    LogicalTimeInterval logicalTimeInterval = null;
    byte[] bytes = new byte[dataInputStream.readInt()];
    dataInputStream.readFully(bytes, 0, bytes.length);
    return federate.federation.getLogicalTimeIntervalFactory().decode(bytes, 0);
  }
}
