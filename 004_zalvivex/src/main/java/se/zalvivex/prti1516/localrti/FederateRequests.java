/*
 * Answers management requests sent to a federate: each request type arrives through its own
 * visitor method and acts on the one federate given at construction. Query requests build a report
 * from that federate's federation, object model and local runtime state, then pass it to a shared
 * send helper that hands it to the central link. Resign requests start a separate thread, string
 * requests are printed to standard output, and trace-flag requests store the new flags and reapply
 * the log target. The declarations report uses two static helpers: one maps order and transport to
 * a label index, the other aligns names into columns.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.OrderType;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.TransportationType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import se.zalvivex.prti1516.fdd.AttributeClass;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.InteractionClass;
import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.model.ConnectionInfo;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportFederateState;
import se.zalvivex.prti1516.model.RequestDeclarations;
import se.zalvivex.prti1516.model.RequestDump;
import se.zalvivex.prti1516.model.RequestFederateState;
import se.zalvivex.prti1516.model.RequestInstances;
import se.zalvivex.prti1516.model.RequestResign;
import se.zalvivex.prti1516.model.RequestSetTraceFlags;
import se.zalvivex.prti1516.model.RequestVisitor;
import se.zalvivex.prti1516.model.StringReport;
import se.zalvivex.prti1516.model.StringRequest;
import se.zalvivex.prti1516.model.TableReport;

/**
 * Carries out the requests the CRC and the explorer send to a federate (LrcSkeleton code 129) and
 * sends each report back to the CRC.
 */
class FederateRequests implements RequestVisitor
{
  /**
   * Every report names this federate's federation, its name and its numeric id.
   */
  private final Federate federate;

  FederateRequests(Federate federate)
  {
    this.federate = federate;
  }

  /**
   * The resign runs on its own thread: it waits for the CRC's answer, which this thread reads.
   */
  public void executeRequest(RequestResign request)
  {
    new Thread("Resign request") {
      public void run() {
        try {
          federate.getRtiAmbassador().resignFederationExecution(
              ResignAction.DELETE_OBJECTS_THEN_DIVEST);
        } catch (Exception e) {
          // Failures are only printed; no report goes back to the requester.
          e.printStackTrace();
        }
      }
    }.start();
  }

  public void executeRequest(StringRequest request)
  {
    System.out.println(request._command);
  }

  public void executeRequest(RequestSetTraceFlags request)
  {
    // Stored on the federate before applyLogTarget is called.
    federate._traceFlags = request._traceFlags;
    federate.applyLogTarget();
  }

  /**
   * Slot 0 holds the connection to the CRC; the peers follow.
   */
  public void executeRequest(RequestFederateState request)
  {
    PeerFederate[] peers = federate.getFederation().getFederates();
    // One extra slot for the central link; with two peers the array has length 3: index 0 is the
    // central link, and indexes 1 and 2 are the peers.
    ConnectionInfo[] infos = new ConnectionInfo[peers.length + 1];
    infos[0] = federate._lrc.getCentralLink().getConnectionInfo();
    for (int i = 0; i < peers.length; i++) {
      infos[i + 1] = peers[i].getConnectionInfo();
    }
    send(new ReportFederateState(federate.getFederation().getFederationName(), federate.getName(),
        federate.getFederateId().intValue(), federate._traceFlags, infos));
  }

  /**
   * One row per instance this federate knows: handle, name, registered class, known class.
   */
  public void executeRequest(RequestInstances request)
  {
    ArrayList rows = new ArrayList();
    Iterator itr = federate.getFederation().objectInstanceIterator();
    while (itr.hasNext()) {
      ObjectInstance instance = federate.getFederation().nextObjectInstance(itr);
      // The federation holds instances this federate has not discovered; they are skipped so the
      // table lists only discovered ones.
      if (!federate.isDiscovered(instance.getObjectId())) {
        continue;
      }
      rows.add(new String[] { instance.getObjectId().toString(), instance.getName(),
          instance.getRegisterObjectClass().getName(), instance.getObjectClass().getName() });
    }
    // With no discovered instances the table has zero rows but still carries the four headers.
    send(new TableReport(federate.getFederation().getFederationName(), federate.getName(),
        federate.getFederateId().intValue(), (String[][]) rows.toArray(new String[rows.size()][]),
        new String[] { "Id", "Name", "Class", "Known Class" }));
  }

  /**
   * Publication and subscription of each attribute and interaction class; MOM classes and unused
   * ones only when verbose.
   */
  public void executeRequest(RequestDeclarations request)
  {
    boolean all = request.isVerbose();
    Integer id = federate.getFederateId();
    FddModel fdd = federate.getFederation().getFdd();
    // dropIcons is indexed by the drop value (published adds 2, subscribed adds 1), so published
    // only gives 2 and "P-  ". receiveIcons is indexed by receiveIndex.
    String[] dropIcons = { "--  ", "-S  ", "P-  ", "PS  " };
    String[] receiveIcons = { "Timestamp  Reliable", "Timestamp  Best effort",
        "Receive    Reliable", "Receive    Best effort" };

    StringBuffer buffer = new StringBuffer();
    buffer.append("Publication and Subscription Report\n");
    buffer.append("===================================\n\n");
    buffer.append("Object Classes\n");
    buffer.append("--------------");
    ObjectClass[] classes = fdd.getObjectClasses();
    for (int i = 0; i < classes.length; i++) {
      ObjectClass c = classes[i];
      if (c.isMOMclass() && !all) {
        continue;
      }
      ArrayList names = new ArrayList();
      ArrayList icons = new ArrayList();
      for (Iterator it = c.attributeIterator(); it.hasNext();) {
        AttributeClass a = (AttributeClass) it.next();
        // Published and subscribed together gives 2 + 1 = 3, which selects "PS  ".
        int drop = (a.isPublishedBy(id, c) ? 2 : 0)
            + (a.isSubscribedBy(id, c.getClassId()) ? 1 : 0);
        // Unless verbose, attributes that are neither published nor subscribed are left out; a
        // class whose list ends up empty gets no heading at all.
        if (drop > 0 || all) {
          names.add(a.getName());
          icons.add(dropIcons[drop] + receiveIcons[receiveIndex(a.getOrderType(), a.getTransportationType())]);
        }
      }
      if (!icons.isEmpty()) {
        buffer.append("\n").append(c.getName()).append("\n");
        // Each attribute row is indented and ends in a newline; columns are aligned separately
        // within each class.
        appendColumns(buffer, names, icons, "  ", "\n");
      }
    }

    buffer.append("\n\nInteraction Classes\n");
    buffer.append("-------------------");
    // The subclass test below uses this class to hide these manager interactions unless the
    // request is verbose.
    InteractionClass managerClass =
        fdd.getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate");
    ArrayList names = new ArrayList();
    ArrayList icons = new ArrayList();
    InteractionClass[] interactions = fdd.getInteractionClasses();
    for (int i = 0; i < interactions.length; i++) {
      InteractionClass c = interactions[i];
      if (all || !c.isSubclassOf(managerClass)) {
        int drop = (c.isPublished() ? 2 : 0) + (c.isSubscribed(id) ? 1 : 0);
        if (drop > 0 || all) {
          names.add(c.getName());
          icons.add(dropIcons[drop] + receiveIcons[receiveIndex(c.getOrderType(), c.getTransportType())]);
        }
      }
    }
    // Interaction rows are aligned as one block across all classes, and each row starts with a
    // newline, so the report has no trailing newline.
    appendColumns(buffer, names, icons, "\n", "");
    send(new StringReport(federate.getFederation().getFederationName(), federate.getName(),
        federate.getFederateId().intValue(), buffer.toString()));
  }

  public void executeRequest(RequestDump request)
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bytes);
    // The status text is written into memory rather than to a console; it is flushed before being
    // read so no buffered output is lost.
    federate._lrc.printStatus(out);
    out.flush();
    // The bytes are turned back into text with the platform's default charset.
    send(new StringReport(federate.getFederation().getFederationName(), federate.getName(),
        federate.getFederateId().intValue(), bytes.toString()));
  }

  /** Receive order adds 2, best effort adds 1. */
  private static int receiveIndex(OrderType order, TransportationType transport)
  {
    // Any order other than RECEIVE counts as timestamp; for example, RECEIVE with HLA_BEST_EFFORT
    // gives 2 + 1 = 3, which selects "Receive    Best effort".
    return (OrderType.RECEIVE.equals(order) ? 2 : 0)
        + (TransportationType.HLA_BEST_EFFORT.equals(transport) ? 1 : 0);
  }

  /** Names padded to the longest name plus two, each followed by its icon. */
  private static void appendColumns(StringBuffer buffer, ArrayList names, ArrayList icons,
      String before, String after)
  {
    // For names "ab" and "abcd" the width is 4, so both are padded to 6 characters.
    int width = 0;
    for (int i = 0; i < names.size(); i++) {
      width = Math.max(width, ((String) names.get(i)).length());
    }
    for (int i = 0; i < names.size(); i++) {
      StringBuffer name = new StringBuffer((String) names.get(i));
      // Padding to width + 2 leaves at least two spaces between the longest name and its icon.
      while (name.length() < width + 2) {
        name.append(' ');
      }
      buffer.append(before).append(name).append(icons.get(i)).append(after);
    }
  }

  private void send(Report report)
  {
    try {
      // An RTIinternalError here is printed and not rethrown, so the visiting method still returns
      // normally.
      federate._lrc.getCentralLink().sendReport(report);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }
}
