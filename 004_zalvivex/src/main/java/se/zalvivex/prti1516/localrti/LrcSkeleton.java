/*
 * Receives packets from the transport and turns each into one call on the joined federate or a
 * helper. onMessage drops every packet while the federate is not joined and skips service 136.
 * Otherwise it wraps the unread rest of the buffer in a DataInputStream that dispatchService
 * routes by service code to a handler. Each handler reads its fields in a fixed wire order with
 * the read helpers at the end of the class, then makes one call. Read and decode errors are
 * printed and the packet is dropped. The transport and message id reach every handler, but no
 * handler uses them.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SynchronizationPointFailureReason;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.hcs.PacketHandler;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.model.Request1516;
import se.zalvivex.prti1516.typehelpers.OrderTypeHelper;
import se.zalvivex.prti1516.typehelpers.RestoreFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.SaveFailureReasonHelper;
import se.zalvivex.prti1516.typehelpers.SynchronizationPointFailureReasonHelper;
import se.zalvivex.prti1516.util.SubArrayInputStream;

class LrcSkeleton implements PacketHandler
{
  /**
   * Cleared by abort; after construction, closeLrc is its only reader.
   */
  private LocalRtiComponent lrc;
  /**
   * Captured once at construction, so it stays set after abort clears lrc.
   */
  private Federate          federate;
  
  LrcSkeleton(LocalRtiComponent lrc_)
  {
    lrc = lrc_;
    federate = lrc.getFederate();
  }

  /**
   * Drops only the component reference; the federate reference and onMessage handling are
   * unchanged.
   */
  public void abort()
  {
    lrc = null;
  }
  
  public void finish()
  {
  }

  public void onMessage(short service, int msgIdAckId, Transport t, ByteWrapper wrapper) throws EOFException
  {
    // Only handle messages while the federate is joined.
    if (!federate.isJoined())
      return;
    
    switch (service)
    {
      // Service 136 is consumed without reading any of its payload.
      case 136:
        {ignore(wrapper); break;}
      default:
        // The payload runs from the wrapper's current position to the end of its backing array,
        // e.g. a 64-byte array at position 10 gives a 54-byte stream.
        byte[] bytes = wrapper.array();
        int pos = wrapper.getPos();
        int len = bytes.length - pos;
        SubArrayInputStream bais = new SubArrayInputStream(bytes, pos, len);
        
        dispatchService(service, msgIdAckId, t, new DataInputStream(bais));
    }
  }

  public boolean hasPacket()
  {
    return true;
  }

  /**
   * The service codes are neither contiguous nor ordered. Any code not listed throws
   * IllegalArgumentException, which is unchecked and escapes onMessage to its caller.
   */
  private void dispatchService(short service, final int id, final Transport t, final DataInputStream in)
  {
    switch (service)
      {
        case 21:
            syncPointFailed(t, id, in);
          break;
          
        case 22:
            announceWithData(t, id, in);
          break;  

        case 24:
            announce(t, id, in);
          break;  

        case 8:
            grantTime(t, id, in);
          break;
          
        case 11:
            timeRequest(t, id, in);
          break;
        
        case 101:
            sendObjectUpdate(t, id, in);
          break;  
          
        case 102:
            updateRegions(t, id, in);
          break;  

        case 103:
            subscribe(t, id, in);
          break;  
          
        case 104:
            unsubscribe(t, id, in);
          break;  
          
        case 105:
            sendInteraction(t, id, in);
          break;  

        case 106:
            requestUpdate(t, id, in);
          break;  

        case 107:
            deleteObject(t, id, in);
          break;  
          
        case 111:
            associateRegions(t, id, in);
          break;

        case 110:
            unassociate(t, id, in);
          break;  
          
        case 108:
            sendTimestamped(t, id, in);
          break;  
          
        case 112:
            timeNotify(t, id, in);
          break;  
                    
        case 114:
            federationSaved(t, id, in);
          break;  
          
        case 115:
            saveFailed(t, id, in);
          break;  

        case 116:
            requestFederationRestoreSucceeded(t, id, in);
          break;  

        case 117:
            requestFederationRestoreFailed(t, id, in);
          break;  

        case 118:
            onRestoreBegun(t, id, in);
          break;  
 
        case 119:
            responseWithHandles(t, id, in);
          break;

        case 120:
            onRestoreDone(t, id, in);
          break;  
          

        case 121:
            restoreFailed(t, id, in);
          break; 
             
        case 109:
            closeLrc(t, id, in);
          break;  

        case 127:
            requestReceived(t, id, in);
          break;  
          
        case 128:
            timeNotifyTagged(t, id, in);
          break;  
        
        case 122:
            resumeFederation(t, id, in);
          break;  
          
        case 129:
            onPause(t, id, in);
          break;  

        case 130:
            onResume(t, id, in);
          break;  
          
        case 131:
            updateRegion(t, id, in);
          break;  


        case 132:
            sendRaw(t, id, in);
          break;  

        case 133:
            sendRawTagged(t, id, in);
          break;  

        case 134:
            sendRawSecondary(t, id, in);
          break;  
          
        case 135:
            sendRawOther(t, id, in);
          break;  
                    

        default:
          throw new IllegalArgumentException("Unknown service " + service);
      }
  }

  /**
   * Wire: UTF label, then an int-coded failure reason.
   */
  void syncPointFailed(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      SynchronizationPointFailureReason reason = readSyncPointFailure(in);
      federate.announceSyncPoint(label, reason);
    } catch (IOException e)
    {e.printStackTrace();}
  }
    
  /**
   * Wire: UTF label, then a length-prefixed byte block, where a length of -1 gives null.
   */
  void announceWithData(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      byte[] rawFddData = readBytes(in);
      FederationOperations.storeFdd(federate, label, rawFddData);
    } catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: a single UTF label.
   */
  void announce(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      FederationOperations.unregisterSyncPoint(federate, label);
    } catch (IOException e)
    {e.printStackTrace();}
  }
    
  /**
   * Wire: a size-prefixed encoded time; a size of 0 yields null, which checkGrant receives as is.
   */
  void grantTime(Transport t, int id, DataInputStream in)
  {
    try
    {
       LogicalTime lt = readLogicalTime(in);
       TimeChecks.checkGrant(federate, lt);
    } catch (CouldNotDecode e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
    catch (RTIinternalError e)
    {e.printStackTrace();}
  }
  
  /**
   * Same time encoding as grantTime, checked as a request instead.
   */
  void timeRequest(Transport t, int id, DataInputStream in)
  {
    try
    {
      LogicalTime lt = readLogicalTime(in);
      TimeChecks.checkRequest(federate, lt);
    } catch (CouldNotDecode e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: int object id, count-prefixed handle set, length-prefixed block. Java evaluates
   * arguments left to right, so the argument order is the wire order.
   */
  void sendObjectUpdate(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.grantAttributeOwnership(new Integer(in.readInt()), readHandleSet(in), readBytes(in), federate);
    }
    catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }

  /**
   * Wire: object id, a pair count, then that many interleaved (attribute, region) int pairs, split
   * into two parallel lists of equal length.
   */
  void updateRegions(Transport t, int id, DataInputStream in)
  {
    try
    {
      Integer objectId = new Integer(in.readInt());
      ArrayList<Integer> attribs = new ArrayList<Integer>();
      ArrayList<Integer> regionIds = new ArrayList<Integer>();
      int count = in.readInt();
      for (int i = 0; i < count; i++)
      {
        attribs.add(new Integer(in.readInt()));
        regionIds.add(new Integer(in.readInt()));
      }

      AttributeOwnershipHelper.handleOwnershipDivestitureResult(objectId, attribs, regionIds, federate);
    } catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }

  /**
   * Wire: object id then handle set, passed to attributeOwnershipUnavailable.
   */
  void subscribe(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.attributeOwnershipUnavailable(new Integer(in.readInt()), readHandleSet(in), federate);
    }
    catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }

  /**
   * Wire: object id then handle set, passed as an acquisition-cancellation confirmation.
   */
  void unsubscribe(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.confirmAttributeOwnershipAcquisitionCancellation(new Integer(in.readInt()), readHandleSet(in), federate);
    }
    catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }

  /**
   * Wire: object id, handle set and byte block, in that order.
   */
  void sendInteraction(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.requestAttributeOwnershipAssumption(new Integer(in.readInt()), readHandleSet(in), readBytes(in), federate);
    }
    catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Same layout as sendInteraction, but passed to the release request.
   */
  void requestUpdate(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.requestAttributeOwnershipRelease(new Integer(in.readInt()), readHandleSet(in), readBytes(in), federate);
    } catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }

  /**
   * Wire: three consecutive ints, passed in read order.
   */
  void deleteObject(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.reportAttributeOwnershipChange(new Integer(in.readInt()), new Integer(in.readInt()), new Integer(in.readInt()), federate);
    } catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: object id, new owner id, a pair count, then (attribute, old owner) pairs. The two lists
   * stay index-aligned, so entry i of each describes the same attribute.
   */
  void associateRegions(Transport t, int id, DataInputStream in)
  {
    try
    {
      ArrayList<Integer> attributeIds = new ArrayList<Integer>();
      ArrayList<Integer> oldOwnerIds = new ArrayList<Integer>();
      
      Integer objectId = new Integer(in.readInt());
      Integer newOwnerId = new Integer(in.readInt());
      int count = in.readInt();
      for (int i = 0; i < count; i++)
      {
        attributeIds.add(new Integer(in.readInt()));
        oldOwnerIds.add(new Integer(in.readInt()));
      }
      
      federate.updateAttributeOwnership(objectId, newOwnerId, attributeIds, oldOwnerIds);
    } catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: three consecutive ints, passed in read order.
   */
  void unassociate(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.setInternalOwner(new Integer(in.readInt()), new Integer(in.readInt()), new Integer(in.readInt()), federate);
    } catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: id, time, order type, an 8-byte long only when the order is TIMESTAMP, then a
   * length-prefixed buffer and two region-token ints. For any other order nanos stays 0 and no
   * long is read, so sender and receiver must agree on this conditional field.
   */
  void sendTimestamped(Transport t, int id, DataInputStream in)
  {
    try
    {
      Integer interactionId = new Integer(in.readInt());
      LogicalTime lt = readLogicalTime(in);
      long nanos = 0;
      OrderType orderType = readOrderType(in);
      if (orderType.equals(OrderType.TIMESTAMP))
        nanos = in.readLong();
      byte[] dataBuffer = readBytes(in);
      int regionTokenLow = in.readInt();
      int regionTokenHigh = in.readInt();
      federate.sendTimedUpdate(interactionId, lt, orderType, dataBuffer, regionTokenLow, regionTokenHigh, nanos);
    }
    catch (CouldNotDecode e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: UTF label then encoded time.
   */
  void timeNotify(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      LogicalTime lt = readLogicalTime(in);
      federate.initiateFederateSave(label, lt);
    }
    catch (CouldNotDecode e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Same layout as timeNotify, but it starts a restore.
   */
  void timeNotifyTagged(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      LogicalTime lt = readLogicalTime(in);
      federate.startFederateRestore(label, lt);
    }
    catch (IOException e)
    {e.printStackTrace();}
    catch (CouldNotDecode e)
    {e.printStackTrace();}
  }
  
  /**
   * Carries no payload; the stream is not read. The same holds for the other handlers that only
   * call the federate.
   */
  void resumeFederation(Transport t, int id, DataInputStream in)
  {
    federate.saveState();
  }
  
  void federationSaved(Transport t, int id, DataInputStream in)
  {
    federate.completeSave();
  }
  
  void saveFailed(Transport t, int id, DataInputStream in)
  {
    try
    {
      SaveFailureReason reason = readSaveFailure(in);
      federate.failSave(reason);
    } catch (IOException e)
    {e.printStackTrace();}
  }


  void requestFederationRestoreSucceeded(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      federate.requestFederationRestoreSucceeded(label);
    } catch (IOException e)
    {e.printStackTrace();}
  }
  
  void requestFederationRestoreFailed(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      federate.requestFederationRestoreFailed(label);
    } catch (IOException e)
    {e.printStackTrace();}
  }
  
  void onRestoreBegun(Transport t, int id, DataInputStream in)
  {
    federate.federationRestoreBegun();
  }
  
  /**
   * Wire: UTF name, an int id, a count, then that many ints. A negative count makes the array
   * allocation throw NegativeArraySizeException, which escapes this handler.
   */
  void responseWithHandles(Transport t, int id, DataInputStream in)
  {
    try
    {
      String fedName = in.readUTF();
      Integer mimId = new Integer(in.readInt());
      int count = in.readInt();
      Integer[] ids = new Integer[count];
      for (int i = 0; i < count; i++)
        ids[i] = new Integer(in.readInt());
      federate.startRestore(fedName, mimId, ids);
    } catch (IOException e)
      {e.printStackTrace();}
  }
  
  void onRestoreDone(Transport t, int id, DataInputStream in)
  {
    federate.completeRestore();
  }  
  
  void restoreFailed(Transport t, int id, DataInputStream in)
  {
    try
    {
      RestoreFailureReason reason = readRestoreFailure(in);
      federate.failRestore(reason);
    } catch (IOException e)
    {e.printStackTrace();}
  } 

  /**
   * Ignores its payload and only prints component status.
   */
  void closeLrc(Transport t, int id, DataInputStream in)
  {
    lrc.printStatusToStdout();
  }
  
  /**
   * The payload is one Java-serialized object. The filter admits only classes directly in the
   * model package and rejects every other class, and it must be installed before the first
   * readObject. The cast then requires a Request1516.
   */
  void requestReceived(Transport t, int id, DataInputStream in)
  {
    try
    {
      ObjectInputStream ois = new ObjectInputStream(in);
      ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("se.zalvivex.prti1516.model.*;!*"));
      Request1516 fed_event = (Request1516)ois.readObject();
      federate.requestReceived(fed_event);
    } catch (IOException e)
    {e.printStackTrace();}
    catch (ClassNotFoundException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: one UTF label, passed to registerName.
   */
  void onPause(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      federate.registerName(label);
    } catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * Wire: one UTF label, passed to sendNameEvent.
   */
  void onResume(Transport t, int id, DataInputStream in)
  {
    try
    {
      String label = in.readUTF();
      federate.sendNameEvent(label);
    } catch (IOException e)
    {e.printStackTrace();}
  }  
  
  /**
   * Wire: object id then handle set, reported as an acquisition notification.
   */
  void updateRegion(Transport t, int id, DataInputStream in)
  {
    try
    {
      AttributeOwnershipHelper.notifyAttributeOwnershipAcquisition(new Integer(in.readInt()), readHandleSet(in), federate);
    }
    catch (RTIinternalError e)
    {e.printStackTrace();}
    catch (IOException e)
    {e.printStackTrace();}
  }
  
  /**
   * The byte block is read before the lock is taken. The lock on the federate keeps the send from
   * interleaving with other code synchronized on the same object. The other raw senders below
   * follow the same pattern.
   */
  void sendRaw(Transport t, int id, DataInputStream in)
  {
    try
    {
      byte[] msg = readBytes(in);
      synchronized (federate) 
      {federate.getMomFederate().sendRaw(msg);}
    }
    catch (IOException e)
    {e.printStackTrace();}
  }

  /**
   * Wire: a UTF tag precedes the byte block.
   */
  void sendRawTagged(Transport t, int id, DataInputStream in)
  {
    try
    {
      String tag = in.readUTF();
    
      byte[] msg = readBytes(in);
      synchronized (federate) 
      {federate.getMomFederate().sendRawTagged(tag, msg);}
    }
    catch (IOException e)
    {e.printStackTrace();}
  }

  void sendRawSecondary(Transport t, int id, DataInputStream in)
  {
    try
    {
      byte[] msg = readBytes(in);
    
      synchronized (federate) 
      {federate.getMomFederate().sendRawSecondary(msg);}
    }
    catch (IOException e)
    {e.printStackTrace();}
  }

  void sendRawOther(Transport t, int id, DataInputStream in)
  {
    try
    {
      byte[] msg = readBytes(in);
      synchronized (federate) 
      {federate.getMomFederate().sendRawOther(msg);}
    }
    catch (IOException e)
    {e.printStackTrace();}
  }

  /**
   * Reads nothing, so the wrapper position is left unchanged.
   */
  private void ignore(ByteWrapper array)
  {
  }

  /**
   * Length-prefixed block: an int length, then that many bytes. A length of -1 encodes null and 0
   * an empty array; e.g. length 3 followed by three bytes yields a 3-byte array. readFully throws
   * EOFException if the stream ends early.
   */
  final byte[] readBytes(DataInputStream in) throws IOException
  {
    byte[] data;
    int length = in.readInt();
    if (length == -1)
      data = null;
    else
    {
      data = new byte[length];
      in.readFully(data, 0, data.length);
    }
    return data;
  }
  
  final OrderType readOrderType(DataInputStream in) throws IOException
  {
    return OrderTypeHelper.decode(in.readInt());
  }
  
  /**
   * Count-prefixed list of int ids; a count of 0 or less yields an empty set.
   */
  final AttributeHandleSetImpl readHandleSet(DataInputStream in) throws IOException
  {
    AttributeHandleSetImpl res = new AttributeHandleSetImpl();
    int count = in.readInt();
    for (int i = 0; i < count; i++)
      res.addId(in.readInt());
    return res;
  }
  
  final SynchronizationPointFailureReason readSyncPointFailure(DataInputStream in) throws IOException
  {
    return SynchronizationPointFailureReasonHelper.decode(in.readInt());
  }
  
  /**
   * Size-prefixed time, decoded by the federation's time factory from offset 0. A size of 0 means
   * no time and returns null, which the calling handlers pass on unchanged.
   */
  final LogicalTime readLogicalTime(DataInputStream in) throws CouldNotDecode, IOException
  {
    int size = in.readInt();
    if (size == 0)
        return null;
    byte[] enc = new byte[size];
    in.readFully(enc, 0, enc.length);
    return federate._federation.getTimeFactory().decode(enc, 0);
  }
  
  final SaveFailureReason readSaveFailure(DataInputStream in) throws IOException
  {
    return SaveFailureReasonHelper.decode(in.readInt());
  }
  
  final RestoreFailureReason readRestoreFailure(DataInputStream in) throws IOException
  {
    return RestoreFailureReasonHelper.decode(in.readInt());
  }  

  @Override 
  public String toString()
  {
    return "LRC_skel(" + federate.getFederateId() + ")"; 
  }
}
