/*
 * Builds a plain-text publication and subscription report for one federate and sends it as a
 * PubSubReportMessage over the federate's network. Object classes with their attributes come
 * first, then interaction classes; each row is a name padded to the widest name in its group
 * followed by a publish/subscribe code and an order/transport label. Names and labels are gathered
 * into two parallel lists that are later walked together, so every entry must be added to both
 * lists in step. When isHideUnused returns true, internal classes, unused entries and manager
 * interactions are listed as well.
 */
package se.zalvivex.prti1516;

import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.TransportationType;

import java.util.ArrayList;
import java.util.Iterator;

public class PubSubReportWriter extends AbstractFederateTask {

  private boolean hideUnused = false;

  public PubSubReportWriter() {}

  public PubSubReportWriter(boolean hideUnused) {
    this.hideUnused = !hideUnused;
  }

  void execute(Federate federate) {

    AttributeLookup federation = federate.federation;

    // Both tables are indexed by two-bit codes: the publish/subscribe index adds 2 when published
    // and 1 when subscribed, so both gives 3, "PS  "; the label index adds 2 for RECEIVE order and
    // 1 for best-effort transport, so both gives 3, "Receive    Best effort".
    String[] dropIcons = {"--  ", "-S  ", "P-  ", "PS  "};
    String[] receiveIcons = {"Timestamp  Reliable", "Timestamp  Best effort", "Receive    Reliable", "Receive    Best effort"};

    ArrayList payloads2 = new ArrayList();
    ArrayList attributeIcons = new ArrayList();

    int payloadWidth2 = 0;

    StringBuffer buffer = new StringBuffer();
    buffer.append("Publication and Subscription Report\n");
    buffer.append("===================================\n\n");

    buffer.append("Object Classes\n");
    buffer.append("--------------");

    for (Iterator i = federation.objectClassIterator(); i.hasNext();) {
      ObjectClass c = (ObjectClass) i.next();

      // The condition reduces to internal and flag unset, so internal classes are skipped unless
      // isHideUnused returns true.
      if (c.isInternal() && (!isHideUnused() || !c.isInternal())) {
        continue;
      }

      attributeIcons.clear();
      payloads2.clear();

      // Reset per class, so attribute names are aligned only within their own class.
      payloadWidth2 = 0;
      for (Iterator it = c.attributeIterator(); it.hasNext();) {
        AttributeInfo ai = (AttributeInfo) it.next();
        int dropIconIndex2 = 0;
        int receiveIconsIndex2 = 0;

        if (c.isPublished(federate.getDiscardCount(), ai)) {
          dropIconIndex2 += 2;
        }
        if (ai.isSubscribed(federate.getDiscardCount(), c.getHandle())) {
          dropIconIndex2 += 1;
        }

        if (ai.getOrderType().equals(OrderType.RECEIVE)) {
          receiveIconsIndex2 += 2;
        }
        if (ai.getTransportationType().equals(TransportationType.HLA_BEST_EFFORT)) {
          receiveIconsIndex2 += 1;
        }

        // An attribute neither published nor subscribed (code 0, "--  ") is listed only when the
        // flag is set.
        if (dropIconIndex2 > 0 || isHideUnused()) {
          payloads2.add(ai.getName());
          payloadWidth2 = Math.max(payloadWidth2, ai.getName().length());
          StringBuffer icon = new StringBuffer(60);
          icon.append(dropIcons[dropIconIndex2]);
          icon.append(receiveIcons[receiveIconsIndex2]);
          attributeIcons.add(icon.toString());
        }
      }

      if (!attributeIcons.isEmpty()) {
        buffer.append(new StringBuffer().append("\n").append(c.getFullName()).append("\n").toString());
        Iterator iterator2 = payloads2.iterator();
        Iterator iterator3 = attributeIcons.iterator();
        while (iterator2.hasNext()) {
          String payload = (String) iterator2.next();
          String attributeIcon = (String) iterator3.next();
          buffer.append("  ");
          // Padding to the widest name plus 2 leaves at least two spaces before the codes; a
          // widest name of 8 characters pads every name to 10.
          buffer.append(StringPadding.padRight(payload, payloadWidth2 + 2));
          buffer.append(attributeIcon);
          buffer.append("\n");
        }
      }
    }

    buffer.append("\n\nInteraction Classes\n");
    buffer.append("-------------------");

    int payloadWidth = 0;

    InteractionClass managerClass = federation.getInteractionClass("HLAinteractionRoot.HLAmanager.HLAfederate");

    ArrayList interactionPayloads = new ArrayList();
    interactionPayloads.clear();
    // attributeIcons is reused from the object section, so it is cleared to keep interaction
    // labels from pairing with leftover attribute labels.
    attributeIcons.clear();

    for (Iterator i = federation.interactionClassIterator(); i.hasNext();) {
      InteractionClass c = (InteractionClass) i.next();
      // Subclasses of HLAinteractionRoot.HLAmanager.HLAfederate are skipped unless the flag is
      // set.
      if (isHideUnused() || !c.isSubclassOf(managerClass)) {
        int iconIndex = 0;
        int receiveIconIndex = 0;

        if (c.isPublished()) {
          iconIndex += 2;
        }
        if (c.isSubscribed(federate.getDiscardCount())) {
          iconIndex += 1;
        }
        if (c.getOrderType().equals(OrderType.RECEIVE)) {
          receiveIconIndex += 2;
        }
        if (c.getTransportationType().equals(TransportationType.HLA_BEST_EFFORT)) {
          receiveIconIndex += 1;
        }

        if (iconIndex > 0 || isHideUnused()) {
          payloadWidth = Math.max(payloadWidth, c.getName().length());
          interactionPayloads.add(c.getName());
          StringBuffer icon = new StringBuffer(60);
          icon.append(dropIcons[iconIndex]);
          icon.append(receiveIcons[receiveIconIndex]);
          attributeIcons.add(icon.toString());
        }
      }
    }

    Iterator iterator2 = interactionPayloads.iterator();
    Iterator iterator3 = attributeIcons.iterator();
    while (iterator2.hasNext()) {
      String interactionClassName = (String) iterator2.next();
      String icon = (String) iterator3.next();
      buffer.append("\n");
      buffer.append(StringPadding.padRight(interactionClassName, payloadWidth + 2));
      buffer.append(icon);
    }

    try {
      PubSubReportMessage message =
          new PubSubReportMessage(federate.getFederation().getFederationName(), federate.getName(),
                                  federate.getDiscardCount(), buffer.toString());
      federate.getNetwork().sendSerializedObject(message);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }

  }

  private boolean isHideUnused() {
    return hideUnused;
  }
}
