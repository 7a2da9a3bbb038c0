/*
 * Delivers an object-instance removal to the federate ambassador, then either retires the instance
 * from the federate's discovered set or, under timestamp delivery with a retraction handle, queues
 * it behind a grant request. The time and retraction handle are inherited from NamedEntry, and
 * apply must be told whether the federate is time constrained.
 */
package se.zalvivex.prti1516;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.RTIexception;

class RemoveObjectInstanceTask extends NamedEntry {

  ObjectInstance2 instance;
  ObjectClass objectClass;

  final byte[] tag;
  final OrderType order;

  RemoveObjectInstanceTask(ObjectInstance2 instance, byte[] tag, OrderType order, LogicalTime time,
      ObjectReference object) {
    super(time, object);
    this.instance = instance;
    this.tag = tag;
    this.order = order;
  }

  void apply(Federate federate, boolean timeConstrained) {
    FederateAmbassador ambassador = federate.getFederateAmbassador();

    try {
      AttributeLookup federation = federate.federation;
      // Refreshes the instance's discovered flag from the federate, so the callback fires only for
      // instances this federate has discovered.
      boolean discovered = federate.isDiscovered(instance.getId());
      instance.setDiscovered(discovered);
      objectClass = instance.getObjectClass();
      OrderType receivedType;
      // Timestamp order is kept only for a time-constrained federate; a TIMESTAMP removal reaching
      // an unconstrained federate is reported as received in RECEIVE order.
      if (order.equals(OrderType.TIMESTAMP) && timeConstrained) {
        receivedType = OrderType.TIMESTAMP;
      } else {
        receivedType = OrderType.RECEIVE;
      }

      if (instance.isDiscovered()) {
        // The callback overload depends on what is present: all six arguments with a retraction
        // handle, five with only a time, otherwise just handle, tag and order.
        if (retractionHandle != null) {
          ambassador.removeObjectInstance(instance.getHandle(), tag, order, time, receivedType, retractionHandle);
        } else if (time != null) {
          ambassador.removeObjectInstance(instance.getHandle(), tag, order, time, receivedType);
        } else {
          ambassador.removeObjectInstance(instance.getHandle(), tag, order);
        }
        // Only removals actually delivered to the ambassador are counted as received.
        federate.incrementReceivedCount();
      }

      // A removal delivered in timestamp order is deferred to a grant request keyed by the
      // retraction handle value. Without a retraction handle the removal is applied at once.
      if (order.equals(OrderType.TIMESTAMP) && receivedType.equals(OrderType.TIMESTAMP)
          && retractionHandle != null) {
        federate.addGrantRequest(retractionHandle.getValue(), instance, time);
      } else if (order.equals(OrderType.TIMESTAMP) && receivedType.equals(OrderType.RECEIVE)) {
        instance.markRemoved();
        federate.removeDiscoveredObject(instance.getId());
      } else {
        instance.markRemoved();
        federate.removeDiscoveredObject(instance.getId());
      }
    } catch (RTIexception e) {
      e.printStackTrace();
    }
  }

  void onRestore(Federate federateContext) {}

  void onCancel(Federate federateContext) {}

}
