/*
 * Collects connection information for the local federate and for every federate proxy, bundles it
 * with the federation name, federate name, discard count and logging configuration into a
 * ClassDescriptor, and sends that over the federate's network.
 */
package se.zalvivex.prti1516;

import hla.rti1516.RTIinternalError;
import se.zalvivex.prti1516.net.ConnectionInfo;

import java.util.Iterator;

public class ObjectClassSetSender extends AbstractFederateTask {

  void execute(Federate federate) {
    try {
      // one slot for the local connection plus one per federate proxy
      ConnectionInfo[] federateInfos = new ConnectionInfo[federate.getFederation().getFederateProxies().size() + 1];
      int index = 0;
      // The local connection always takes slot 0; proxies follow in iterator order.
      federateInfos[index++] = federate.getNetwork().queryLrcCrc();
      Iterator iterator = federate.getFederation().federateProxyIterator();
      while (iterator.hasNext()) {
        FederateProxy proxy = (FederateProxy) iterator.next();
        federateInfos[index++] = proxy.getConnectionInfo();
      }
      se.zalvivex.prti1516.ClassDescriptor
          report =
          new se.zalvivex.prti1516.ClassDescriptor(federate.getFederation().getFederationName(), federate.getName(),
              federate.getDiscardCount(), federate.loggingConfig, federateInfos);
      federate.getNetwork().sendSerializedObject(report);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }

}
