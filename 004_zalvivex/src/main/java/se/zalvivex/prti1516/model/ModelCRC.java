/*
 * Client/server model view covering federations, CRC adapter and port, multicast settings,
 * settings and system properties, the event log, trace flags and lifecycle calls. Observers
 * register through java.util.Observer. The int constants 1 to 13, all distinct, name added,
 * removed and changed cases for federations, federates, instances and sync points, plus showing a
 * report.
 */
package se.zalvivex.prti1516.model;

import java.util.Observer;
import java.util.Properties;

import se.zalvivex.prti1516.collections.RowCollection;

/**
 * Describes the Client/Server model.
 */
public interface ModelCRC {

  public static final int FEDERATION_ADDED = 1;
  public static final int FEDERATION_REMOVED = 2;
  public static final int FEDERATION_CHANGED = 3;
  public static final int FEDERATE_ADDED = 4;
  public static final int FEDERATE_REMOVED = 5;
  public static final int FEDERATE_CHANGED = 6;
  public static final int INSTANCE_ADDED = 7;
  public static final int INSTANCE_REMOVED = 8;
  public static final int INSTANCE_CHANGED = 9;
  public static final int SYNCPOINT_ADDED = 10;
  public static final int SYNCPOINT_REMOVED = 11;
  public static final int SYNCPOINT_CHANGED = 12;
  public static final int SHOW_REPORT = 13;

  boolean isLocalModel();

  boolean isExplorationEdition();

  ModelFederation[] getFederations();

  String getCrcAdapter();

  int getCrcPort();

  boolean isMulticastEnabled();

  String getMulticastAddress();

  int getMulticastPort();

  String[] getAvailableAdapters();

  Properties getSettings();

  RowCollection getEventLog();

  void addObserver(Observer o);

  void deleteObserver(Observer o);

  /**
   * Trace flags are looked up per federation execution name and federate id.
   */
  TraceFlags getTraceFlags(String federationExecutionName, Integer federateId);

  String getVersion();

  void shutdown();

  Properties getSystemProperties();

  void cleanup();
}
