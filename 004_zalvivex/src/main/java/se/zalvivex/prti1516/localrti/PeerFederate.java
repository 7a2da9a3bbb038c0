/*
 * Represents a remote local RTI component as a federate entry and relays operations to it through
 * one RtiRequestWriter proxy. Each send method calls a single proxy method, often under a
 * different name, for example sendObjectUpdate calls sendCreateInstance, so the body is the guide
 * rather than the method name. Apart from openStream, whose RTIinternalError reaches the caller,
 * every proxy call that can throw RTIinternalError is wrapped so the error is printed and the
 * method returns normally. getConnectionInfo labels the proxy's connection info with this peer's
 * type and id.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.TransportationType;

import java.io.DataInputStream;
import java.util.List;

import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516.handles.AttributeSetRegionSetPairListImpl;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516.model.ConnectionInfo;

///////////////////////////////////////////////////////////////////////////////

/**
 * A PeerFederate represents another LRC in the federation.
 */
class PeerFederate extends FederateBase
{

  /// Proxy to the remote LRC.
  ///////////////////////////////////////////////////////////////////////////
  private final RtiRequestWriter  _federateProxy;

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Creates a new PeerFederate.
   */
  ///////////////////////////////////////////////////////////////////////////
  PeerFederate( String type, Integer id, RtiRequestWriter rrw )
    throws RTIinternalError
  {
    // Type and id are kept by the base class and read back through getType and getFederateId when
    // the connection description is built.
    super( type, id );

    // Final and assigned once; every operation below goes through this single proxy.
    _federateProxy = rrw;
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Closes the proxy to the remote LRC.
   */
  ///////////////////////////////////////////////////////////////////////////
  void
  flush()
  {
    // The field stays set after close, so later calls still reach the same proxy object.
    _federateProxy.close();
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Returns the connection info for the proxy connection to this peer federate.
   */
  ///////////////////////////////////////////////////////////////////////////
  ConnectionInfo
  getConnectionInfo()
  {
    // The ConnectionInfo the proxy returns gets its _longDescription field set directly and is
    // then handed back to the caller.
    ConnectionInfo ci = _federateProxy.getConnectionInfo();
    // Concatenated as is: description "host:1", type "Tracker" and id 7 give "LRC-LRC
    // host:1Tracker<7>".
    ci._longDescription = new StringBuffer( "LRC-LRC " )
                              .append( ci._description )
                              .append( getType() )
                              .append( "<" )
                              .append( getFederateId() )
                              .append( ">" )
                              .toString();
    return ci;
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Sends a request to the associated LRC and returns a stream to read the
   * reply from.
   */
  ///////////////////////////////////////////////////////////////////////////
  DataInputStream
  openStream( Integer       sendingFederateId,
              String        requestMessage,
              String        filenames,
              int           protocolId )
    throws RTIinternalError
  {
    // The one sender here that lets RTIinternalError reach the caller, who then reads the reply
    // from the returned stream; filenames and protocolId are passed through unchanged.
    return _federateProxy.sendWithReply( sendingFederateId,
                                         requestMessage,
                                         filenames,
                                         protocolId );
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendObjectUpdate( Integer               sendingFederateId,
                    String                requestMessage,
                    Integer               objectClassHandle,
                    Integer               objectHandle,
                    AttributeHandleSetImpl  attributes,
                    boolean               deduceServiceGroup )
  {
    try
    {
      // Forwarded to sendCreateInstance; deduceServiceGroup is passed through untouched.
      _federateProxy.sendCreateInstance( sendingFederateId,
                                         requestMessage,
                                         objectClassHandle,
                                         objectHandle,
                                         attributes,
                                         deduceServiceGroup );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendAttributeUpdate( Integer                              sendingFederateId,
                       String                               requestMessage,
                       Integer                              objectClassHandle,
                       Integer                              objectHandle,
                       AttributeHandleSetImpl                 attributes,
                       AttributeSetRegionSetPairListImpl    attributeRegions,
                       boolean                              deduceServiceGroup )
  {
    try
    {
      // Forwarded to sendCreateInstanceWithData, which also receives the per-attribute region
      // list.
      _federateProxy.sendCreateInstanceWithData( sendingFederateId,
                                                 requestMessage,
                                                 objectClassHandle,
                                                 objectHandle,
                                                 attributes,
                                                 attributeRegions,
                                                 deduceServiceGroup );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  requestSync( Integer sendingFederateId,
               Integer synchronizationLabel,
               Integer objectClassHandle )
  {
    try
    {
      // Goes out as sendReportKnownClass, with the label and then the class handle after the
      // sender id.
      _federateProxy.sendReportKnownClass( sendingFederateId,
                                           synchronizationLabel,
                                           objectClassHandle );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendInteractions( Integer         sendingFederateId,
                    List            instanceAttributes,
                    LogicalTime     theTime,
                    OrderType       receivedOrder,
                    byte[]          userSuppliedTag,
                    int             eventRetractionSerialNumber,
                    int             deleteFromQueueHandle,
                    TransportationType transportationType )
  {
    try
    {
      // An empty list returns without contacting the peer, leaving the time, order, tag and
      // retraction values unused; a null list throws NullPointerException, which the catch below
      // does not handle.
      if( !instanceAttributes.isEmpty() )
      {
        // A non-empty list goes out as sendAttributeUpdates with every other argument unchanged.
        _federateProxy.sendAttributeUpdates( sendingFederateId,
                                             instanceAttributes,
                                             theTime,
                                             receivedOrder,
                                             userSuppliedTag,
                                             eventRetractionSerialNumber,
                                             deleteFromQueueHandle,
                                             transportationType );
      }
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendObjectAttributes( Integer               sendingFederateId,
                        AttributeHandleSetImpl attributes,
                        byte[]                tag )
  {
    try
    {
      // Sent as sendRequestClassUpdate with the attribute set and tag.
      _federateProxy.sendRequestClassUpdate( sendingFederateId,
                                             attributes,
                                             tag );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendRequestUpdate( Integer                              sendingFederateId,
                     AttributeSetRegionSetPairList        attributeRegions,
                     Integer                              objectHandle,
                     byte[]                               tag )
  {
    try
    {
      // Sent as sendRequestClassUpdateWithRegions; objectHandle follows the region list.
      _federateProxy.sendRequestClassUpdateWithRegions( sendingFederateId,
                                                        attributeRegions,
                                                        objectHandle,
                                                        tag );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendDeleteObject( Integer               sendingFederateId,
                    AttributeHandleSetImpl attributes,
                    byte[]                tag )
  {
    try
    {
      // Forwarded to sendClassUpdateRequest, not to the proxy's sendDeleteObject, which
      // sendTaggedMessage uses.
      _federateProxy.sendClassUpdateRequest( sendingFederateId,
                                             attributes,
                                             tag );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendAttributeRelease( Integer                           sendingFederateId,
                        AttributeSetRegionSetPairListImpl   attributeRegions,
                        Integer                             objectHandle )
  {
    try
    {
      // Forwarded to sendAssociateRegion with the region list before the object handle.
      _federateProxy.sendAssociateRegion( sendingFederateId,
                                          attributeRegions,
                                          objectHandle );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendAttributeUnacquire( Integer                             sendingFederateId,
                          AttributeSetRegionSetPairListImpl   attributeRegions,
                          Integer                             objectHandle )
  {
    try
    {
      // Forwarded to sendUnassociateRegion, in the same argument order as sendAttributeRelease.
      _federateProxy.sendUnassociateRegion( sendingFederateId,
                                            attributeRegions,
                                            objectHandle );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendObjectRegister( Integer               sendingFederateId,
                      Integer               objectClassHandle,
                      AttributeHandleSetImpl attributes,
                      Integer               objectHandle,
                      boolean               updateRpr )
  {
    try
    {
      // Forwarded to sendSubscribeWithRegion; the class handle comes before the attribute set, and
      // updateRpr is passed through.
      _federateProxy.sendSubscribeWithRegion( sendingFederateId,
                                              objectClassHandle,
                                              attributes,
                                              objectHandle,
                                              updateRpr );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendAttributeAssign( Integer                            sendingFederateId,
                       AttributeSetRegionSetPairListImpl  attributeRegions,
                       Integer                            objectHandle,
                       boolean                            updateRpr )
  {
    try
    {
      // Forwarded to sendSubscribeAttributes with updateRpr unchanged.
      _federateProxy.sendSubscribeAttributes( sendingFederateId,
                                              attributeRegions,
                                              objectHandle,
                                              updateRpr );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendClassSubscription( Integer sendingFederateId,
                    Region  region,
                    Integer dimension,
                    boolean subscribe,
                    boolean queueEvent )
  {
    try
    {
      // Forwarded to sendUnsubscribeRegion; subscribe and queueEvent are passed as given, so their
      // meaning is settled on the proxy side.
      _federateProxy.sendUnsubscribeRegion( sendingFederateId,
                                            region,
                                            dimension,
                                            subscribe,
                                            queueEvent );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendAttributeRequest( Integer sendingFederateId,
                      AttributeHandleSetImpl attributes,
                      Integer objectHandle )
  {
    try
    {
      // Forwarded to sendUnsubscribeAttributes.
      _federateProxy.sendUnsubscribeAttributes( sendingFederateId,
                                                attributes,
                                                objectHandle );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendAttributeRequestWithRegions( Integer                sendingFederateId,
                        AttributeSetRegionSetPairListImpl attributeRegions,
                        Integer                           objectHandle )
  {
    try
    {
      // Forwarded to sendUnsubscribeAttributesData, the region-list counterpart of
      // sendAttributeRequest.
      _federateProxy.sendUnsubscribeAttributesData( sendingFederateId,
                                                    attributeRegions,
                                                    objectHandle );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendClassInteraction( Integer           sendingFederateId,
                        ParameterHandleValueMapImpl theParameters,
                        LogicalTime       theTime,
                        OrderType         receivedOrder,
                        byte[]            userSuppliedTag,
                        RegionHandleSet   sentRegions,
                        int               interactionClassHandle,
                        int               deleteFromQueueHandle,
                        TransportationType transportationType )
  {
    try
    {
      // Forwarded to sendInteraction with all nine arguments in the same order.
      _federateProxy.sendInteraction( sendingFederateId,
                               theParameters,
                               theTime,
                               receivedOrder,
                               userSuppliedTag,
                               sentRegions,
                               interactionClassHandle,
                               deleteFromQueueHandle,
                               transportationType );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendModelChange( Integer sendingFederateId,
                   Region  region,
                   Integer fedamHandle,
                   boolean active )
  {
    try
    {
      // Forwarded to sendInteractionSubscription; fedamHandle and active pass through unchanged.
      _federateProxy.sendInteractionSubscription( sendingFederateId,
                                                  region,
                                                  fedamHandle,
                                                  active );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendModelRequest( Integer sendingFederateId,
                    Region  region,
                    Integer interactionClassHandle )
  {
    try
    {
      // Forwarded to sendInteractionUnsubscription.
      _federateProxy.sendInteractionUnsubscription( sendingFederateId,
                                                    region,
                                                    interactionClassHandle );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  sendTaggedMessage( Integer              sendingFederateId,
                     LogicalTime          theTime,
                     OrderType            receivedOrder,
                     byte[]               userSuppliedTag,
                     MessageRetractionHandleImpl messageRetraction,
                     int                  eventRetractionSerialNumber )
  {
    try
    {
      // Forwarded to the proxy's sendDeleteObject, carrying the time, order, tag, retraction
      // handle and serial number.
      _federateProxy.sendDeleteObject( sendingFederateId,
                                       theTime,
                                       receivedOrder,
                                       userSuppliedTag,
                                       messageRetraction,
                                       eventRetractionSerialNumber );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  setMode( int retract, int flush_queue )
  {
    try
    {
      // Forwarded to sendRetraction with both ints unchanged.
      _federateProxy.sendRetraction( retract,
                                     flush_queue );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  connect( Region region )
  {
    try
    {
      // connect, disconnect and reconnect call sendNewRegion, sendModifyRegion and
      // sendDeleteRegion respectively.
      _federateProxy.sendNewRegion( region );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  disconnect( Region region )
  {
    try
    {
      // Calls sendModifyRegion on the proxy.
      _federateProxy.sendModifyRegion( region );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  reconnect( Region region )
  {
    try
    {
      // Calls sendDeleteRegion on the proxy.
      _federateProxy.sendDeleteRegion( region );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  setEnabled( boolean enable )
  {
    try
    {
      // Forwarded to sendRetractionFlag.
      _federateProxy.sendRetractionFlag( enable );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  void
  setRegionFiltering( boolean enable )
  {
    try
    {
      // Forwarded to sendRegionFiltering.
      _federateProxy.sendRegionFiltering( enable );
    }
    catch( RTIinternalError e )
    {
      e.printStackTrace();
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  public String
  toString()
  {
    // Calls getConnectionInfo, so each toString queries the proxy and sets _longDescription on the
    // ConnectionInfo it returns.
    return new StringBuffer( "PeerFederate{" )
               .append( getConnectionInfo() )
               .append( "}" )
               .toString();
  }

  ///////////////////////////////////////////////////////////////////////////
}


///////////////////////////////////////////////////////////////////////////////
