/*
 * Static operations of the local RTI side that run federation lifecycle services for one federate.
 * They create and destroy a federation through the component's central link, join and resign, and
 * pass synchronization, save and restore requests to the federate's LRC callbacks. A join sends
 * one request, reads a single reply stream in a fixed field order and connects to each peer listed
 * in it. State is shared through the Federate, its Federation, the component and the static
 * LocalRtiComponent.entries map keyed by federate id. Join holds the federate's lock and resign
 * holds the federation's lock for their whole run, and most save and restore methods log send
 * failures instead of rethrowing them.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.CouldNotOpenFDD;
import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHasNotBegunSave;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.FederateUnableToUseTime;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeAlreadyPassed;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.OwnershipAcquisitionPending;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RangeBounds;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.ResignAction;
import hla.rti1516.RestoreInProgress;
import hla.rti1516.RestoreNotRequested;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SaveInProgress;
import hla.rti1516.SaveNotInitiated;
import hla.rti1516.ServiceGroup;
import hla.rti1516.SynchronizationPointLabelNotAnnounced;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.zalvivex.prti1516.crc.CrcException;
import se.zalvivex.prti1516.fdd.FddLoader2;
import se.zalvivex.prti1516.fdd.FddModel;
import se.zalvivex.prti1516.fdd.Region;
import se.zalvivex.prti1516.fdd.Dimension2;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.hcs.MulticastPacketProcessor;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.hcs.TransportException;
import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.util.DebugLog;
import se.zalvivex.prti1516.util.Settings;
import se.zalvivex.prti1516.config.LicenseManager;
import se.zalvivex.prti1516.eventlog.EventLogger;

/**
 * Holds only static methods; the private constructor below prevents instances.
 */
class FederationOperations {
    private FederationOperations() {
    }

    /**
     * Fails with FederationExecutionAlreadyExists when the central link already knows the name.
     * Otherwise it reads the whole FDD from the URL as text, turns it into bytes with FddLoader2
     * and hands the name, URL and bytes to the central link. The existence check and the create
     * are two separate central link calls.
     */
    static void createFederation(LocalRtiComponent component, String federation, URL fddUrl)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        if (component.getCentralLink().checkFederation(federation)) {
            throw new FederationExecutionAlreadyExists(federation+" (909000000)");
        }

        StringBuffer fddBuffer = new StringBuffer(32768);
        try (InputStream in = fddUrl.openStream()) {
            // The reader is built without a charset, so the FDD text is decoded with the platform
            // default charset.
            InputStreamReader r = new InputStreamReader(in);
            char[] b = new char[32768];
            int count;
            // Reader.read blocks until at least one char is available or returns -1 at end of
            // stream, so the loop stops only at end of stream and appends the 32768-char chunks in
            // order.
            while ((count = r.read(b)) > 0) {
                fddBuffer.append(b, 0, count);
            }
            r.close(); // closes in also
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it has to be caught first to
            // map a missing resource to CouldNotOpenFDD. Any other read failure, including one
            // after part of the file was read, becomes ErrorReadingFDD.
            throw new CouldNotOpenFDD("Unable to open FDD file: "+fddUrl+" (909056001)");
        } catch (IOException e) {
            throw new ErrorReadingFDD("Unable to read FDD file (909056002)");
        }

        // The model is built from the text before the create call, so the central link gets the
        // bytes FddLoader2 returns and not the raw file.
        final byte[] fddGzip = new FddLoader2().loadModel(fddBuffer);

        component.getCentralLink().createFederation(federation, fddUrl, fddGzip);
    }

    static void destroyFederation(LocalRtiComponent component, String federation)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        // LrcException is reported as RTIinternalError. The declared exceptions still reach the caller.
        try {
            component.getCentralLink().destroyFederation(federation);
        } catch (LrcException e) {
            RTIinternalError throwMe = new RTIinternalError("Unable to destroy federation: " + e.getMessage());
            // initCause keeps the LrcException as the cause, so its stack trace stays attached to
            // the RTIinternalError.
            throwMe.initCause(e);
            throw throwMe;
        }
    }

    private static void ignore() {
    }

    /**
     * Reads an int length prefix followed by exactly that many bytes. A negative length is
     * rejected, and a stream that ends early throws EOFException, so the caller never gets a short
     * array. Example: length 20000 is read as 8192, 8192 and 3616 bytes, or in smaller pieces when
     * read returns fewer.
     */
    private static byte[] readByteArray(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative array length: " + length);
        }
        // The initial capacity is capped at 8192, so a large length prefix does not allocate its
        // full size before any data arrives. Length 0 returns an empty array without reading.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buf = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(buf, 0, Math.min(buf.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * A join sends the request, then builds local state from the reply and connects to each
     * already joined peer. The local side is told whether the join completed in both the success
     * and failure cases. Without mobile federate services the time and interval factories are the
     * classes the settings LRC.time-factory-class and LRC.interval-factory-class name.
     */
    static FederateHandle joinFederation(LocalRtiComponent component, Federate federate, String ourFederateName, String federation, FederateAmbassador fedAmb, MobileFederateServices mfs)
            throws FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
        // This Federation stays local until federate.setFederation inside the lock. It collects
        // the factories, the FDD and the peers while the reply is read.
        Federation newFederation = new Federation(federation);

        final String hostname;
        try {
            // The host name and the port are resolved once here. Both go into the join request and
            // later to every peer in openStream.
            hostname = LocalRtiComponent.resolveLocalHost();
        } catch (UnknownHostException e) {
            throw new RTIinternalError("Cannot get local host name (909056003)");
        }
        final int lrcPort = federate.getLrcPort();

        // When the caller passes no factories, both are built by reflection through public
        // no-argument constructors. A missing class, a missing constructor or a failing
        // constructor ends the join as RTIinternalError before anything is sent.
        if (mfs == null) {
            try {
                mfs = new MobileFederateServices(
                        (LogicalTimeFactory) Class.forName(Settings.getString("LRC.time-factory-class", "")).getConstructor().newInstance(),
                        (LogicalTimeIntervalFactory) Class.forName(Settings.getString("LRC.interval-factory-class", "")).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RTIinternalError("Cannot make the time factories the LRC settings name: " + e);
            }
        }
        newFederation.setTimeFactory(mfs._timeFactory);
        newFederation.setIntervalFactory(mfs._intervalFactory);

        DataInputStream dataInputStringWithFed;
        try {
            // Only the factory class names travel in the join request, not the factory instances.
            String timeFactoryName = newFederation.getTimeFactory().getClass().getName();
            String intervalFactoryName = newFederation.getIntervalFactory().getClass().getName();
            // Boolean.getBoolean is true only when the system property
            // se.zalvivex.prti1516.13adapterInUse equals "true", ignoring case. Example: with that
            // property set and a single-threaded federate, joinFlags is 1 | 4 = 5; without it and
            // multi-threaded, joinFlags is 2.
            boolean of13 = Boolean.getBoolean("se.zalvivex.prti1516.13adapterInUse");
            // Join flags: 1 = 1.3 adapter in use, 2 = multi-threaded, 4 = single-threaded
            int joinFlags = 0;
            if (of13) {
                joinFlags |= 1;
            }
            federate.setAdapterInUse(of13);
            // Exactly one of the threading bits 2 and 4 is set on every join.
            if (federate._singleThread) {
                joinFlags |= 4;
            } else {
                joinFlags |= 2;
            }
            // A CrcException is treated as retryable. The request is resent every 500 ms, with no
            // limit on attempts, until it returns a stream or throws another exception. An
            // interrupt during the wait ends the join with RTIinternalError, and catching
            // InterruptedException clears the thread's interrupt status.
            while (true) {
                try {
                    dataInputStringWithFed = federate.getLrcCallbacks().joinFederation(ourFederateName, federation, timeFactoryName, intervalFactoryName, component.getLocalAddress(), hostname, lrcPort, joinFlags);
                    break;
                } catch (CrcException ignore) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new RTIinternalError("Failed to join");
                    }
                }
            }
        } catch (FederationExecutionDoesNotExist e) {
            // The four declared exception types are logged and rethrown unchanged. No peers or
            // entries registration exist yet, so nothing has to be undone.
            Log.logText(e.getMessage());
            throw e;
        } catch (SaveInProgress e) {
            Log.logText(e.getMessage());
            throw e;
        } catch (RestoreInProgress e) {
            Log.logText(e.getMessage());
            throw e;
        } catch (RTIinternalError e) {
            Log.logText(e.getMessage());
            throw e;
        }

        FederateHandleImpl returnHandle;
        // The federate's lock is held through the setup, the peer connections and the completion
        // report. Other code that synchronizes on the same federate waits until the join has
        // succeeded or failed.
        synchronized (federate) {
            // Stays null until the id is read, which tells both failure handlers whether an
            // entries registration has to be undone.
            Integer int_federateId = null;
            DataInputStream dataInputStream = dataInputStringWithFed;
            try {
                // These setters run before any reply field is read. The failure handlers below
                // undo the peers and the entries registration, but not these setters.
                federate.setAddress(hostname, lrcPort);
                component.setFederateAmbassador(new TracingFederateAmbassador(component, fedAmb));
                federate.setFederation(newFederation);
                federate.initLogicalTimes();
                federate.setFederateType(ourFederateName);
                byte[] fddByteArray;
                // Reply fields are read in a fixed order that must match the sender: federate id,
                // length-prefixed FDD bytes, FDD URL, federation name, FDD id, then GALT bytes,
                // start time, license flags, peer count and one record per peer.
                try {
                    int_federateId = new Integer(dataInputStream.readInt());
                    fddByteArray = readByteArray(dataInputStream);
                    newFederation.setFddUrl(dataInputStream.readUTF());
                    newFederation.setFedName(dataInputStream.readUTF());
                    newFederation.setFddId(dataInputStream.readUTF());
                } catch (IOException e1) {
                    throw new RTIinternalError("Unable to join federation, error when reading FED information (909056004)");
                }
                federate.setId(int_federateId);
                // The federate is registered under its id before the FDD is loaded, so a later
                // RTIinternalError or RuntimeException in this block removes the registration
                // again.
                LocalRtiComponent.entries.put(int_federateId, federate);
                try {
                    // The FDD bytes from the reply are loaded into the Federation's own model, and
                    // the federate is then given that same model.
                    new FddLoader2().loadModel(fddByteArray, newFederation.getFdd());
                    federate.setFdd(newFederation.getFdd());
                } catch (ErrorReadingFDD e2) {
                    throw new RTIinternalError("Error reading the FDD locally (909056005)");
                }

                try {
                    byte[] galtByteArray = readByteArray(dataInputStream);
                    // The GALT bytes are decoded from offset 0 with the time factory chosen above,
                    // so decoding depends on the factory class sent in the request.
                    federate.setGalt(federate.getTimeFactory().decode(galtByteArray, 0));
                } catch (IOException e3) {
                    throw new RTIinternalError("Could not read GALT in join (909056006)");
                } catch (CouldNotDecode e3) {
                    throw new RTIinternalError("Could not decode GALT in join (909056007)");
                }

                try {
                    // The start time and flags are stored in LicenseManager before the API checks
                    // below, which read those flags through hasAnyFlag.
                    LicenseManager.setStartTime(dataInputStream.readLong());
                    LicenseManager.setFlags(dataInputStream.readInt());
                } catch (IOException e3) {
                    throw new RTIinternalError("Could not read RTIstartTime (909056008)");
                }

                // A CppApi ambassador needs the flag bit the code pairs with the running OS: 1 for
                // Windows, 2 for Linux, 4 for Solaris and 8 for Irix. Any other OS name passes
                // without a check. os.name is lowercased, so the prefix match ignores case.
                if (fedAmb instanceof CppApi) {
                    final String osName = System.getProperty("os.name").toLowerCase();
                    if (osName.startsWith("windows")) {
                        if (!LicenseManager.hasAnyFlag(1)) {
                            throw new RTIinternalError("Current license does not cover C++ API on Windows");
                        }
                    } else if (osName.startsWith("linux")) {
                        if (!LicenseManager.hasAnyFlag(2)) {
                            throw new RTIinternalError("Current license does not cover C++ API on Linux");
                        }
                    } else if (osName.startsWith("solaris")) {
                        if (!LicenseManager.hasAnyFlag(4)) {
                            throw new RTIinternalError("Current license does not cover C++ API on Solaris");
                        }
                    } else if (osName.startsWith("irix")) {
                        if (!LicenseManager.hasAnyFlag(8)) {
                            throw new RTIinternalError("Current license does not cover C++ API on Irix");
                        }
                    }
                }

                // Both WSPRC ambassador kinds need flag bit 512, and the result is written to the
                // LRC event log either way. A missing bit throws RTIinternalError, which runs the
                // join cleanup below.
                if (fedAmb instanceof WsprcClassicApi) {
                    EventLogger logger = EventLogger.getLogger("LRC");
                    if (!LicenseManager.hasAnyFlag(512)) {
                        logger.logInfo(newFederation.getFederationName(),
                                "LRC",
                                "Current license does not cover WSPRC with Classic API",
                                component.getLocalAddress(),
                                federate.getLabel());
                        throw new RTIinternalError("Current license does not cover WSPRC with Classic API");
                    }
                    logger.logInfo(newFederation.getFederationName(),
                            "LRC",
                            "Federate uses WSPRC with Classic API",
                            component.getLocalAddress(),
                            federate.getLabel());
                }

                if (fedAmb instanceof WsprcApi) {
                    EventLogger logger = EventLogger.getLogger("LRC");
                    if (!LicenseManager.hasAnyFlag(512)) {
                        logger.logInfo(newFederation.getFederationName(),
                                "LRC",
                                "Current license does not cover WSPRC with Evolved API",
                                component.getLocalAddress(),
                                federate.getLabel());
                        throw new RTIinternalError("Current license does not cover WSPRC with Evolved API");
                    }
                    logger.logInfo(newFederation.getFederationName(),
                            "LRC",
                            "Federate uses WSPRC with Evolved API",
                            component.getLocalAddress(),
                            federate.getLabel());
                }

                try {
                    // Each peer record holds a name, a federate id, the string given to
                    // createTransport, an address resolved with InetAddress.getByName and a port.
                    // getByName may do a DNS lookup, and its UnknownHostException is an
                    // IOException that ends the join below.
                    int numberOfFederates = dataInputStream.readInt();

                    for (int i = 0; i < numberOfFederates; i++) {
                        String realFederateName = dataInputStream.readUTF();
                        Integer federateId = new Integer(dataInputStream.readInt());
                        String lrcRti = dataInputStream.readUTF();
                        InetAddress lrcAddress = InetAddress.getByName(dataInputStream.readUTF());
                        int port = dataInputStream.readInt();
                        /* create the RtiRequestWriter and pass it to the PeerFederate */

                        Transport _transport = component.getConnectionManager().createTransport(lrcRti,
                                new FederateSkeleton(federate, federateId));

                        // The writer reaches the peer through a transport from the connection
                        // manager and through the component's UDP transport at the peer's address
                        // and port, and it gets the federate's message clock. The transport is
                        // built with a FederateSkeleton holding this federate and the peer id.
                        RtiRequestWriter writer = new RtiRequestWriter(
                                federateId,
                                _transport,
                                component.getUdpTransport(),
                                lrcAddress, port, federate._messageClock);

                        PeerFederate peerFederate = new PeerFederate(
                                realFederateName,
                                federateId,
                                writer);

                        // openStream introduces this federate to the peer. When it returns null,
                        // the peer's writer is flushed, and the peer is neither added nor given
                        // regions.
                        DataInputStream dataInputStream2 = peerFederate.openStream(int_federateId, ourFederateName, hostname, lrcPort);
                        if (dataInputStream2 == null) {
                            peerFederate.flush();
                        } else {
                            newFederation.addFederate(federateId, peerFederate);

                            // The peer's default regions are built after it is added to the
                            // federation. A region error is only printed, and the peer stays in
                            // the federation.
                            try {
                                // Create default regions for all federates.
                                createRegions(federate, federateId);
                            } catch (RTIinternalError rtIinternalError) {
                                rtIinternalError.printStackTrace();
                            } catch (RegionDoesNotContainSpecifiedDimension regionDoesNotContainSpecifiedDimension) {
                                regionDoesNotContainSpecifiedDimension.printStackTrace();
                            }

                            // The peer's returned stream is applied only after its regions exist.
                            federate.applyStream(dataInputStream2);
                        }
                    }
                } catch (TransportException e) {
                    // A transport failure is written to the debug log and the LRC event log, then
                    // rethrown as RTIinternalError with its cause kept. Because it is thrown
                    // inside the outer try, the RTIinternalError handler below still runs the
                    // cleanup.
                    DebugLog.log(e);
                    String message = "Cannot connect to other joined federate. "+e.getMessage();
                    EventLogger.getLogger("LRC").logError(newFederation.getFederationName(),
                            "LRC",
                            message,
                            component.getLocalAddress(),
                            federate.getLabel());
                    RTIinternalError throwMe = new RTIinternalError(message+" (909056008)");
                    throwMe.initCause(e);
                    throw throwMe;
                } catch (IOException e) {
                    // Any other I/O error in the peer loop, such as an unresolvable peer address
                    // or a truncated record, also becomes RTIinternalError and goes through the
                    // cleanup.
                    e.printStackTrace();
                    throw new RTIinternalError("Unable to join federation, error when connecting to other joined federates (909056009)");
                }

                // The MOM federation and federate are created only after all peers are connected,
                // and joined is set last. A failure before this point leaves the federate
                // unjoined.
                federate.createMomFederation();
                federate.createMomFederate();
                federate.setJoined(true);
            } catch (RTIinternalError e) {
                // Failure is reported through resignFederationExecution(false) only after the
                // peers and the registration are undone. The original exception is then rethrown.
                DebugLog.log("Calling joinComplete(false)");
                // Peers connected before the failure are removed and their writers closed.
                PeerFederate[] connected = newFederation.getFederates();
                for (int i = 0; i < connected.length; i++) {
                    newFederation.removeFederate(connected[i].getFederateId());
                    connected[i].flush();
                }
                if (int_federateId != null) {
                    LocalRtiComponent.entries.remove(int_federateId);
                }
                federate.getLrcCallbacks().resignFederationExecution(false);
                throw e;
            } catch (RuntimeException e) {
                // A RuntimeException undoes only the entries registration before failure is
                // reported. Peers added before it stay in the Federation.
                if (int_federateId != null) {
                    LocalRtiComponent.entries.remove(int_federateId);
                }
                federate.getLrcCallbacks().resignFederationExecution(false);
                throw e;
            }

            // Reached only when the whole block succeeded. Success is reported first, then the MOM
            // federate finishes the join, and a multicast processor, when present, gets this
            // federate's id as its loopback id.
            federate.getLrcCallbacks().resignFederationExecution(true);
            federate.getMomFederate().finishJoin();
            MulticastPacketProcessor multicast;
            if ((multicast = federate.getMulticast()) != null) {
                multicast.setLoopbackId(int_federateId.intValue());
            }

            if (component.isMulticastEnabled()) {
                EventLogger.getLogger("LRC").logInfo(newFederation.getFederationName(),
                        "LRC",
                        "Using multicast",
                        component.getLocalAddress(),
                        federate.getLabel());
            }

            // The handle wraps the same int id that keys the entries map.
            returnHandle = new FederateHandleImpl(int_federateId.intValue());
        }
        return returnHandle;
    }

    /**
     * Adds eight regions for the given federate id, with ids (key << 16) + n for n from 1 to 8.
     * Region 1 bounds only the Federate dimension to key and key+1. Regions 2 to 8 also bound the
     * ServiceGroup dimension to one group id g and g+1, in this order: federation, declaration,
     * object, ownership, time, data distribution and support services. Example: key 3 gives ids
     * 196609 to 196616. Keys up to 32767 keep the ids positive and distinct between federates.
     */
    static void createRegions(Federate federate, Integer int_federateId) throws RTIinternalError, RegionDoesNotContainSpecifiedDimension {
        Federation fed = federate._federation;

        int key = int_federateId;
        Dimension2 federateDimension = fed.getSpace("Federate");
        Dimension2 superDimension = fed.getSpace("ServiceGroup");
        long federationManagement = RtiOperations.getServiceGroupId(ServiceGroup.FEDERATION_MANAGEMENT);
        long declarationManagement = RtiOperations.getServiceGroupId(ServiceGroup.DECLARATION_MANAGEMENT);
        long objectManagement = RtiOperations.getServiceGroupId(ServiceGroup.OBJECT_MANAGEMENT);
        long ownershipManagement = RtiOperations.getServiceGroupId(ServiceGroup.OWNERSHIP_MANAGEMENT);
        long timeManagement = RtiOperations.getServiceGroupId(ServiceGroup.TIME_MANAGEMENT);
        long dataDistributionManagement = RtiOperations.getServiceGroupId(ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT);
        long supportServices = RtiOperations.getServiceGroupId(ServiceGroup.SUPPORT_SERVICES);

        Integer id1 = new Integer((key << 16) + 1);
        Set dimensions1 = new HashSet();
        dimensions1.add(federateDimension);
        Region region1 = new Region(id1, dimensions1, new Integer(1));
        region1.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        // Every region has its bounds set as pending and then committed before it is added to the
        // federation.
        region1.commitPendingBounds();
        fed.addForeignRegion(region1);


        // This one dimensions2 set object is passed to all seven regions that also use the
        // ServiceGroup dimension.
        Set dimensions2 = new HashSet();
        dimensions2.add(federateDimension);
        dimensions2.add(superDimension);
        Integer id2 = new Integer((key << 16) + 2);
        Region region2 = new Region(id2, dimensions2, new Integer(1));
        region2.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        region2.setPendingRangeBounds(superDimension.getHandle(), new RangeBounds(federationManagement, federationManagement+1));
        region2.commitPendingBounds();
        fed.addForeignRegion(region2);

        Integer id3 = new Integer((key << 16) + 3);
        Region region3 = new Region(id3, dimensions2, new Integer(1));
        region3.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        region3.setPendingRangeBounds(superDimension.getHandle(), new RangeBounds(declarationManagement, declarationManagement+1));
        region3.commitPendingBounds();
        fed.addForeignRegion(region3);

        Integer id4 = new Integer((key << 16) + 4);
        Region region4 = new Region(id4, dimensions2, new Integer(1));
        region4.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        region4.setPendingRangeBounds(superDimension.getHandle(), new RangeBounds(objectManagement, objectManagement+1));
        region4.commitPendingBounds();
        fed.addForeignRegion(region4);

        Integer id5 = new Integer((key << 16) + 5);
        Region region5 = new Region(id5, dimensions2, new Integer(1));
        region5.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        region5.setPendingRangeBounds(superDimension.getHandle(), new RangeBounds(ownershipManagement, ownershipManagement+1));
        region5.commitPendingBounds();
        fed.addForeignRegion(region5);

        Integer id6 = new Integer((key << 16) + 6);
        Region region6 = new Region(id6, dimensions2, new Integer(1));
        region6.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        region6.setPendingRangeBounds(superDimension.getHandle(), new RangeBounds(timeManagement, timeManagement+1));
        region6.commitPendingBounds();
        fed.addForeignRegion(region6);

        Integer id7 = new Integer((key << 16) + 7);
        Region region7 = new Region(id7, dimensions2, new Integer(1));
        region7.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        region7.setPendingRangeBounds(superDimension.getHandle(), new RangeBounds(dataDistributionManagement, dataDistributionManagement+1));
        region7.commitPendingBounds();
        fed.addForeignRegion(region7);

        Integer id8 = new Integer((key << 16) + 8);
        Region region8 = new Region(id8, dimensions2, new Integer(1));
        region8.setPendingRangeBounds(federateDimension.getHandle(), new RangeBounds(key, key+1));
        region8.setPendingRangeBounds(superDimension.getHandle(), new RangeBounds(supportServices, supportServices+1));
        region8.commitPendingBounds();
        fed.addForeignRegion(region8);
    }

    /**
     * Removes the eight ids that createRegions computes, so the id formula here must stay the same
     * as the one there. Each id is passed to removeForeignRegion whether or not it was ever added.
     */
    static void removeRegions(Federate federate, Integer int_federateId) {
        Federation fed = federate._federation;

        int key = int_federateId;
        Integer id1 = new Integer((key << 16) + 1);
        fed.removeForeignRegion(id1);

        Integer id2 = new Integer((key << 16) + 2);
        fed.removeForeignRegion(id2);

        Integer id3 = new Integer((key << 16) + 3);
        fed.removeForeignRegion(id3);

        Integer id4 = new Integer((key << 16) + 4);
        fed.removeForeignRegion(id4);

        Integer id5 = new Integer((key << 16) + 5);
        fed.removeForeignRegion(id5);

        Integer id6 = new Integer((key << 16) + 6);
        fed.removeForeignRegion(id6);

        Integer id7 = new Integer((key << 16) + 7);
        fed.removeForeignRegion(id7);

        Integer id8 = new Integer((key << 16) + 8);
        fed.removeForeignRegion(id8);
    }

    /**
     * Runs every precondition check before changing anything, then resigns while holding the
     * federation's lock, so other code that synchronizes on the federation waits. A failed check
     * throws with the federate still joined and its peers in place.
     */
    static void resignFederation(Federate federate, ResignAction resignAction)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        Federation federation = federate._federation;
        synchronized (federation) {
            FddModel fdd = federate._federation.getFdd();
            // Both cancel actions skip the pending-acquisition check. Every other action throws
            // OwnershipAcquisitionPending as soon as one attribute reports isAcquired or
            // isWillingToAcquire.
            boolean ownershipCanceled = resignAction == ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS ||
                    resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;

            if (!ownershipCanceled) {
                Iterator objectInstanceIterator = federation.objectInstanceIterator();
                while (objectInstanceIterator.hasNext()) {
                    ObjectInstance instance = federation.nextObjectInstance(objectInstanceIterator);
                    Iterator attributeIterator = instance.attributeIterator();
                    while (attributeIterator.hasNext()) {
                        Attribute attribute = instance.nextAttribute(attributeIterator);
                        if (attribute.isAcquired() || attribute.isWillingToAcquire()) {
                            throw new OwnershipAcquisitionPending("Acquisition pending on "+attribute+" of "+instance);
                        }
                    }
                }
            }

            // NO_ACTION and CANCEL_PENDING_OWNERSHIP_ACQUISITIONS neither delete nor divest, so
            // any owned attribute blocks the resign (the MOM's own go with the federate).
            if (resignAction == ResignAction.NO_ACTION || resignAction == ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS) {
                Iterator objectInstanceIterator = federation.objectInstanceIterator();
                while (objectInstanceIterator.hasNext()) {
                    ObjectInstance instance = federation.nextObjectInstance(objectInstanceIterator);
                    Iterator attributeIterator = instance.attributeIterator();
                    while (attributeIterator.hasNext()) {
                        Attribute attribute = instance.nextAttribute(attributeIterator);
                        if (attribute.isOwned() && !attribute.isPredefinedMOM()) {
                            throw new FederateOwnsAttributes("Attribute "+attribute+" on instance "+instance+" (909056011)");
                        }
                    }
                }
            }

            // DELETE_OBJECTS skips instances this federate may delete under the FDD and throws on
            // any owned attribute that is not a predefined MOM attribute on the other instances.
            // Actions not named in these checks, such as CANCEL_THEN_DELETE_THEN_DIVEST, skip the
            // owned-attribute checks entirely.
            if (resignAction == ResignAction.DELETE_OBJECTS) {
                Iterator objectInstanceIterator = federation.objectInstanceIterator();
                while (objectInstanceIterator.hasNext()) {
                    ObjectInstance instance = federation.nextObjectInstance(objectInstanceIterator);
                    if (instance.hasPrivilegeToDelete(fdd)) {
                        continue;
                    }
                    Iterator attributeIterator = instance.attributeIterator();
                    while (attributeIterator.hasNext()) {
                        Attribute attribute = instance.nextAttribute(attributeIterator);
                        if (attribute.isOwned() && !attribute.isPredefinedMOM()) {
                            throw new FederateOwnsAttributes("Attribute "+attribute+" on instance "+instance+" (909056012)");
                        }
                    }
                }
            }

            // Joined is cleared before the resign is sent to the LRC callbacks with the chosen
            // action.
            federate.setJoined(false);
            federate.getLrcCallbacks().resignWithAction(resignAction, federate);
            PeerFederate[] federates = federation.getFederates();
            for (int i = 0; i < federates.length; i++) {
                PeerFederate mig = federates[i];
            }

            // Each peer is removed by id and its writer flushed, which empties the federation's
            // peer list.
            for (int i = 0; i < federates.length; i++) {
                PeerFederate running = federates[i];
                federation.removeFederate(running.getFederateId());
                running.flush();
            }

            // The entries registration is removed and the federate reset last, after all peers are
            // gone.
            LocalRtiComponent.entries.remove(federate.getFederateId());
            federate.resetFederate();
            Log.logText(null);
        }
    }

    static void forwardData(String federateName, byte[] bits, Federate federate) throws RTIinternalError {
        // Passes the name and bytes straight to the LRC callbacks' registerSyncPoint; errors reach
        // the caller.
        federate.getLrcCallbacks().registerSyncPoint(federateName, bits, federate);
    }

    static void forwardDataWithRegions(String theFederateName, byte[] encodedValue, int[] regionToken, Federate federate)
            throws RTIinternalError {
        // Same as forwardData, but also passes the region tokens to
        // registerSyncPointWithFederates.
        federate.getLrcCallbacks().registerSyncPointWithFederates(theFederateName, encodedValue, regionToken, federate);
    }

    static void storeFdd(Federate federate, String federateName, byte[] fdd) {
        // Any exception from the federate's registerSyncPoint is logged and not rethrown, so the
        // caller cannot tell success from failure.
        try {
            federate.registerSyncPoint(federateName, fdd);
        } catch (Exception e) {
            Log.log(e);
        }
    }

    static void achieveSyncPoint(String label, Federate federate)
            throws SynchronizationPointLabelNotAnnounced, RTIinternalError {
        // An unannounced label throws before anything is sent. Send errors after that are
        // logged and reported as RTIinternalError.
        federate.checkLabelAnnounced(label);
        try {
            federate.getLrcCallbacks().syncPointAchieved(label, federate);
        } catch (Exception e) {
            Log.log(e);
            throw new RTIinternalError("Unable to report synchronization point achieved");
        }
    }

    static void unregisterSyncPoint(Federate federate, String label) {
        try {
            // Failures to remove the label are logged only; the method always returns normally.
            federate.removeSyncPoint(label);
        } catch (Exception e) {
            Log.log(e);
        }
    }

    static void requestTimeAdvance(Federate federate, String label, LogicalTime logicalTime)
            throws LogicalTimeAlreadyPassed, FederateUnableToUseTime, InvalidLogicalTime, RTIinternalError {
        // Checks run in order. A null time fails. A time-regulating federate needs isValidTime.
        // Otherwise, when the available time is not final, the requested time must be strictly
        // later than it: with available time 10, a request for 10 throws InvalidLogicalTime and a
        // request for 11 passes. A non-regulating federate with a final available time gets
        // FederateUnableToUseTime.
        if (logicalTime == null) {
            throw new InvalidLogicalTime("Null value not allowed");
        } else if (federate.isTimeRegulating()) {
            if (!federate.isValidTime(logicalTime)) {
                throw new LogicalTimeAlreadyPassed("Federation Time Already Passed (909056014)");
            }
        } else if (federate.isTimeRegulating() || !federate.getAvailableTime().isFinal()) {
            if (federate.getAvailableTime().isFinal()) {
                throw new LogicalTimeAlreadyPassed("Federation Time Already Passed (909056014)");
            } else if (logicalTime.compareTo(federate.getAvailableTime()) <= 0) {
                throw new InvalidLogicalTime("Federation Time Already Passed (909056013)");
            }
        } else {
            throw new FederateUnableToUseTime("Federate is non-time regulating and GALT is not defined (909056012)");
        }

        // The pending flag is set before the request is sent. Failures after the checks above
        // clear the pending flag and are logged and reported as RTIinternalError.
        try {
            federate.setPausePending(true);
            federate.getLrcCallbacks().requestSaveAtTime(label, logicalTime);
            // The save name and time are recorded on the Federation, and the MOM federation
            // refreshed, only after requestSaveAtTime returns.
            federate.getFederation().setNextSaveName(label);
            federate.getFederation().setNextSaveTime(logicalTime);
            federate.getMomFederation().refresh();
        } catch (Exception e) {
            federate.setPausePending(false);
            Log.log(e);
            throw new RTIinternalError("Unable to request federation save");
        }
    }

    /**
     * Same sequence as requestTimeAdvance but with no time, so the next save time is set to null.
     * Unlike requestTimeAdvance, a failure is only logged, the pending flag stays set and the
     * caller is not told.
     */
    static void requestTimeAdvanceAvailable(Federate federate, String label) throws RTIinternalError {
        try {
            federate.setPausePending(true);
            federate.getLrcCallbacks().requestSave(label);
            federate.getFederation().setNextSaveName(label);
            federate.getFederation().setNextSaveTime((LogicalTime) null);
            federate.getMomFederation().refresh();
        } catch (Exception e) {
            Log.log(e);
        }
    }

    static void saveBegun(Federate federate)
            throws SaveNotInitiated, RestoreInProgress, RTIinternalError {
        // Requires a save in progress and no restore in progress; each violation has its own
        // exception.
        if (!federate.isSaveInProgress()) {
            throw new SaveNotInitiated("Save Not Initiated (909056017)");
        } else if (federate.isRestoreInProgress()) {
            throw new RestoreInProgress("Restore In Progress (909056018)");
        } else {
            try {
                federate.getLrcCallbacks().saveBegun();
                // Set only after the saveBegun send returns. A failed send leaves it unset, and
                // saveComplete and saveFailed then throw FederateHasNotBegunSave.
                federate.setNotifyCallbacks(true);
            } catch (Exception e) {
                Log.log(e);
            }
        }
    }

    static void saveComplete(Federate federate)
            throws FederateHasNotBegunSave, RestoreInProgress, RTIinternalError {
        // Requires both a save in progress and the notify flag that saveBegun sets; otherwise
        // FederateHasNotBegunSave is thrown.
        if (federate.isSaveInProgress() && federate.isNotifyCallbacks()) {
            if (federate.isRestoreInProgress()) {
                throw new RestoreInProgress("Restore In Progress (909056020)");
            } else {
                try {
                    // The flag is cleared before sending, so a second call throws
                    // FederateHasNotBegunSave even if this send failed.
                    federate.setNotifyCallbacks(false);
                    federate.getLrcCallbacks().saveComplete();
                } catch (Exception e) {
                    Log.log(e);
                }
            }
        } else {
            throw new FederateHasNotBegunSave("Save Not Initiated (909056019)");
        }
    }

    static void saveFailed(Federate federate)
            throws FederateHasNotBegunSave, RestoreInProgress, RTIinternalError {
        if (federate.isSaveInProgress() && federate.isNotifyCallbacks()) {
            if (federate.isRestoreInProgress()) {
                throw new RestoreInProgress("Restore In Progress (909056022)");
            } else {
                try {
                    // Cleared before sending, as in saveComplete. The failure is reported with
                    // reason FEDERATE_REPORTED_FAILURE.
                    federate.setNotifyCallbacks(false);
                    federate.getLrcCallbacks().federateSaveNotCompleteWithReason(SaveFailureReason.FEDERATE_REPORTED_FAILURE);
                } catch (Exception e) {
                    Log.log(e);
                }
            }
        } else {
            throw new FederateHasNotBegunSave("Save Not Initiated (909056021)");
        }
    }

    static void initiateSave(Federate federate, String label)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Rejects the call while a save or a restore is in progress. Otherwise it sends
        // requestRestore with the label, and send errors are only logged.
        if (federate.isSaveInProgress()) {
            throw new SaveInProgress("Save In Progress (909056023)");
        } else if (federate.isRestoreInProgress()) {
            throw new RestoreInProgress("Restore In Progress (909056024)");
        } else {
            try {
                federate.getLrcCallbacks().requestRestore(label);
            } catch (Exception e) {
                Log.log(e);
            }
        }
    }

    static void restoreComplete(Federate federate)
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        // Rejects the call during a save. Otherwise isTimeAdvancePending must be set, or
        // RestoreNotRequested is thrown; the result of restoreState chooses between
        // restoreComplete and restoreNotComplete.
        if (federate.isSaveInProgress()) {
            throw new SaveInProgress("Save In Progress (909056025)");
        } else {
            if (federate.isTimeAdvancePending()) {
                boolean returnValue = federate.restoreState();
                if (returnValue) {
                    try {
                        federate.getLrcCallbacks().restoreComplete();
                    } catch (Exception e) {
                        Log.log(e);
                    }
                } else {
                    try {
                        federate.getLrcCallbacks().restoreNotComplete();
                    } catch (Exception e) {
                        Log.log(e);
                    }
                }

                // Cleared after either report attempt, including a failed one, so a second call
                // throws RestoreNotRequested.
                federate.setTimeAdvancePending(false);
            } else {
                throw new RestoreNotRequested("Restore is not requested (909056026)");
            }
        }
    }

    static void restoreFailed(Federate federate)
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        if (federate.isSaveInProgress()) {
            throw new SaveInProgress("Save In Progress (909056027)");
        } else {
            if (federate.isTimeAdvancePending()) {
                // Cleared before the send, so a failed send still ends the pending state.
                federate.setTimeAdvancePending(false);

                try {
                    federate.getLrcCallbacks().restoreNotComplete();
                } catch (Exception e) {
                    Log.log(e);
                }
            } else {
                throw new RestoreNotRequested("Restore is not requested (909056028)");
            }
        }
    }

    static void restoreBegun(Federate federate) throws RestoreInProgress {
        // Throws only when a restore is already in progress; send errors are logged.
        if (federate.isRestoreInProgress()) {
            throw new RestoreInProgress("Restore in progress (909056027)");
        } else {

            try {
                federate.getLrcCallbacks().sendRestoreBegun();
            } catch (Exception e) {
                Log.log(e);
            }
        }
    }

    static void requestRestore(Federate federate) throws SaveInProgress {
        // Throws only during a save; send errors are logged and the method returns normally.
        if (federate.isSaveInProgress()) {
            throw new SaveInProgress("Save in progress (909056027)");
        } else {
            try {
                federate.getLrcCallbacks().sendRequestRestore();
            } catch (Exception e) {
                Log.log(e);
            }
        }
    }
}
