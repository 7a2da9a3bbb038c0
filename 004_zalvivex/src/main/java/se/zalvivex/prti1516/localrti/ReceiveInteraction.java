/*
 * Queued receiveInteraction callback that holds an interaction's data until the federate
 * dispatches it. It then calls the ambassador overload that matches which of time, sent regions
 * and retraction handle are present. After a delivery that does not throw, it bumps the federate's
 * request count and releases one reliable or best-effort count on the sending interaction class.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIexception;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.TransportationType;

import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;

// Queued receiveInteraction callback
class ReceiveInteraction extends QueuedMessage {
    private static final long serialVersionUID = -122856242576760624L;
    /**
     * Not final because region filtering in process may replace it.
     */
    InteractionClass _interactionClass;
    /**
     * The class the sender used; releases go to this class, not to the filtered one.
     */
    private InteractionClass _sentInteractionClass;
    final ParameterHandleValueMap _parameters;
    final byte[] _tag;
    final OrderType _sentOrdering;
    final TransportationType _theTransport;    
    final RegionHandleSet _sentRegions;

    ReceiveInteraction(InteractionClass interactionClass, InteractionClass sentInteractionClass, ParameterHandleValueMap parameters,
            byte[] tag, OrderType sentOrdering, TransportationType theTransport, LogicalTime theTime,
            MessageRetractionHandleImpl messageRetractionHandle, RegionHandleSet sentRegions) {
        // The flag passed up is true only for best-effort transport.
        super(theTime, messageRetractionHandle, 
                theTransport == TransportationType.HLA_BEST_EFFORT);
        _interactionClass = interactionClass;
        _sentInteractionClass = sentInteractionClass;
        _parameters = parameters;
        _tag = tag;
        _sentOrdering = sentOrdering;
        _theTransport = theTransport;
        _sentRegions = sentRegions;
    }

    /**
     * Among messages with the same time, MessageComparator delivers higher priorities first.
     */
    int getPriority() {
        return 2;
    }

    void process(Federate federate, boolean doTimestamp) {
        FederateAmbassador ambassador = federate.getAmbassador();
        // The filter may replace the class or return null. A dropped message skips the callback,
        // the count and the release, and the replaced class stays in the field for any later call.
        if (federate.isRegionFiltering()) {
            _interactionClass = federate.filterInteractionClass(_interactionClass, _sentRegions, _parameters);
            if (_interactionClass == null) {
                return; // dropped due to regions
            }
        }
        try {
            if (_theTime!=null) {
                OrderType order;
                // Example: a message sent with TIMESTAMP order but processed with doTimestamp
                // false, as IdleState does, is reported as RECEIVE order.
                if (_sentOrdering.equals(OrderType.TIMESTAMP) && doTimestamp) {
                    order = OrderType.TIMESTAMP;
                } else {
                    order = OrderType.RECEIVE;
                }
                // One overload is chosen for each of the four region and retraction-handle
                // combinations.
                if (_sentRegions!=null && _retractionHandle!=null) {
                    ambassador.receiveInteraction(_interactionClass.getHandle(),
                            _parameters,
                            _tag,
                            _sentOrdering,
                            _theTransport,
                            _theTime,
                            order,
                            _retractionHandle,
                            _sentRegions);
                }  else if (_sentRegions!=null && _retractionHandle==null) {
                    ambassador.receiveInteraction(_interactionClass.getHandle(),
                            _parameters,
                            _tag,
                            _sentOrdering,
                            _theTransport,
                            _theTime,
                            order,
                            _sentRegions);
                } else if (_sentRegions==null && _retractionHandle!=null) {
                    ambassador.receiveInteraction(_interactionClass.getHandle(),
                            _parameters,
                            _tag,
                            _sentOrdering,
                            _theTransport,
                            _theTime,
                            order,
                            _retractionHandle);
                } else {
                    ambassador.receiveInteraction(_interactionClass.getHandle(),
                            _parameters,
                            _tag,
                            _sentOrdering,
                            _theTransport,
                            _theTime,
                            order);
                }
            } else {
                // Without a time, no received order and no retraction handle are passed.
                if (_sentRegions!=null) {
                    ambassador.receiveInteraction(_interactionClass.getHandle(),
                            _parameters,
                            _tag,
                            _sentOrdering,
                            _theTransport,
                            _sentRegions);
                } else {
                    ambassador.receiveInteraction(_interactionClass.getHandle(),
                            _parameters,
                            _tag,
                            _sentOrdering,
                            _theTransport);
                }              
            }
            // Reached only if the callback did not throw. An RTIexception is printed and skips
            // both the count and the release.
            federate.incrementRequestCount();
            // Any transport other than these two releases nothing.
            if (_theTransport.equals(TransportationType.HLA_RELIABLE)) {
                _sentInteractionClass.releaseReliable();
            } else if (_theTransport.equals(TransportationType.HLA_BEST_EFFORT)) {
                _sentInteractionClass.releaseBestEffort();
            }
        } catch (RTIexception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is applied; all work happens in process.
     */
    void apply(Federate federate) {
        // empty
    }

    public String toString() {
        return "receiveInteraction("+_interactionClass+", "+_parameters+", "+_theTime+")";
    }

}
