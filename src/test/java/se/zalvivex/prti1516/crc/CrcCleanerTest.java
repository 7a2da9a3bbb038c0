/*
 * Runs the CRC in this JVM under a temporary home whose settings file puts it on loopback with an
 * OS-chosen port, and talks to it through a ConnectionRouter the way LRCs do. startCrc must set
 * the home and settings properties before loadSettings, and must test the RMI ports before
 * register starts the CRC, because the CRC itself takes them afterwards. All tests share one CRC,
 * one router and whatever federations earlier tests left behind, and stopCrc tears both down. The
 * tests cover the version handshake, join replies and the federate limit, and the remote GUI
 * service published over RMI.
 */
package se.zalvivex.prti1516.crc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.Observer;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import se.zalvivex.prti1516.app.FederationCountFrame;
import se.zalvivex.prti1516.config.ConfigValue;
import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.eventlog.EventLog;
import se.zalvivex.prti1516.hcs.ConnectionRouter;
import se.zalvivex.prti1516.hcs.PacketHandler;
import se.zalvivex.prti1516.hcs.Transport;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.modelproxy.ModelCRCImpl;
import se.zalvivex.prti1516.remotemodel.RemoteGuiService;

/** The CRC as LRCs meet it: on a free loopback port, with the free edition's licence. */
public class CrcCleanerTest {

    /**
     * Drops every message the CRC pushes on a connection, so tests read only the replies to their
     * own requests; hasPacket always answers true.
     */
    private static final PacketHandler IGNORE = new PacketHandler() {
        public void onMessage(short opcode, int sourceId, Transport connection, ByteWrapper message) {
        }

        public boolean hasPacket() {
            return true;
        }

        public void finish() {
        }

        public void abort() {
        }
    };

    /**
     * One router shared by every test; each connect call opens a new connection to the CRC from
     * it.
     */
    private static ConnectionRouter lrcs;
    private static String crcAddress;
    /** The RMI ports the CRC serves the remote GUI on were free (not taken by a parallel run). */
    private static boolean rmiPortsFree;

    /**
     * Binds and closes a server socket at once; any IOException, such as the port being in use,
     * counts as taken. The port can still be taken between this check and its use.
     */
    private static boolean isFree(int port) {
        try {
            new ServerSocket(port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @BeforeClass
    public static void startCrc() throws Exception {
        // A fresh home keeps the CRC from reading or writing the user's real settings.
        File home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        System.setProperty("settings.dir", home.getPath());
        FileWriter settings = new FileWriter(new File(home, "pRTI1516CRC.settings"));
        settings.write("CRC.port=0\nCRC.adapter=127.0.0.1\n");
        settings.close();
        CrcCleaner.loadSettings();
        // Checked before register, because once the CRC is running it holds these ports and the
        // check would always fail.
        rmiPortsFree = isFree(1099) && isFree(1100);
        // Registering with an empty callback starts the CRC; its address is only asked for
        // afterwards.
        CrcCleaner.getInstance().register(() -> { });
        crcAddress = "tcp:" + CrcCleaner.getInstance().getCrcAddress();
        lrcs = new ConnectionRouter(InetAddress.getLoopbackAddress(), 0, 0, true);
    }

    @AfterClass
    public static void stopCrc() {
        // The LRC side is disconnected before the CRC stops.
        lrcs.disconnectAll();
        CrcCleaner.getInstance().stop();
    }

    /**
     * Sends message 125 with major, minor and patch as three big-endian ints, and returns the
     * reply positioned at its status byte.
     */
    private static DataInputStream hello(Transport crc, int major, int minor, int patch) throws IOException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(request);
        out.writeInt(major);
        out.writeInt(minor);
        out.writeInt(patch);
        return crc.request(125, request);
    }

    @Test(timeout = 10000)
    public void answersTheHelloOfAnLrcOfItsVersionOnly() throws Exception {
        assertTrue(crcAddress, crcAddress.startsWith("tcp:127.0.0.1/"));
        Transport crc = lrcs.connect(crcAddress, IGNORE);

        // Version 3.2.0 is accepted: status 0 followed by a Java-serialized ConfigValue.
        DataInputStream reply = hello(crc, 3, 2, 0);
        assertEquals(0, reply.readByte());
        ConfigValue config = (ConfigValue) new ObjectInputStream(reply).readObject();
        assertFalse(config._enableMulticast);
        assertEquals(0, config._heartbeatRate);

        // 3.1.0 is refused with status 1 and the exception class name as a UTF string, the same
        // refusal layout join reads.
        reply = hello(crc, 3, 1, 0);
        assertEquals(1, reply.readByte());
        assertEquals("hla.rti1516.RTIinternalError", reply.readUTF());
    }

    /**
     * Joins as CrcLink does (message 3), retrying "Try again" while another join holds the lock.
     * Returns the reply after its status byte, or the refusal as "exception class: message".
     */
    private static Object join(Transport crc, String federation, String lrcAddress) throws Exception {
        // At most 50 attempts 20 ms apart, about one second of retries before the test fails.
        for (int attempt = 0; attempt < 50; attempt++) {
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(request);
            out.writeUTF("TestFederate");
            out.writeUTF(federation);
            out.writeUTF("se.zalvivex.prti1516.LogicalTimeFactoryDouble");
            out.writeUTF("se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble");
            out.writeUTF(lrcAddress);
            // The last three fields are the host, the UDP port (5000, later seen as the federate's
            // best-effort port) and one more int.
            out.writeUTF("localhost");
            out.writeInt(5000);
            out.writeInt(2);
            DataInputStream reply = crc.request(3, request);
            if (reply.readByte() == 0) {
                return reply;
            }
            // A refusal carries two UTF strings, the exception class and its message, joined here
            // as "class: message".
            String refusal = reply.readUTF() + ": " + reply.readUTF();
            // Only a CrcException is treated as "try again"; any other refusal is handed back as
            // text so tests can assert on it.
            if (!refusal.startsWith(CrcException.class.getName())) {
                return refusal;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("join kept being told to try again");
    }

    /**
     * Sends message 135 carrying one boolean true; the join test sends it after each successful
     * join before the next federate joins.
     */
    private static void completeJoin(Transport crc) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        new DataOutputStream(message).writeBoolean(true);
        crc.send(135, message, true);
    }

    @Test(timeout = 20000)
    public void joinRepliesInTheLrcsOrderAndTheFreeEditionRefusesAThirdFederate() throws Exception {
        // The FDD's URL string is also what a later joiner gets back as the federation's FDD
        // location.
        String fdd = getClass().getResource("/fdd/FederationFOM.xml").toString();
        FederationManager.create("Limited", fdd);

        Transport first = lrcs.connect(crcAddress, IGNORE);
        DataInputStream reply = (DataInputStream) join(first, "Limited", "tcp:127.0.0.1/4001");
        assertEquals(2, reply.readInt()); // federate ids start at 2
        completeJoin(first);

        // The second joiner learns of the first: type, id, LRC address to connect to, host, UDP port.
        Transport second = lrcs.connect(crcAddress, IGNORE);
        reply = (DataInputStream) join(second, "Limited", "tcp:127.0.0.1/4002");
        assertEquals(3, reply.readInt());
        // The FDD bytes come length-prefixed, so the int read here is how many bytes to skip.
        reply.skipBytes(reply.readInt()); // FDD
        assertEquals(fdd, reply.readUTF());
        assertEquals("FederationFOM", reply.readUTF());
        assertEquals("FederationFOM.xml", reply.readUTF()); // the FDD id
        // The GALT is length-prefixed, the start time takes 8 bytes and the licence flags 4, so
        // all three are skipped together.
        reply.skipBytes(reply.readInt() + 8 + 4); // GALT, start time, licence flags
        // The count of federates already joined, then for each one: name, id, LRC address, host
        // and UDP port.
        assertEquals(1, reply.readInt());
        assertEquals("TestFederate", reply.readUTF());
        assertEquals(2, reply.readInt());
        assertEquals("tcp:127.0.0.1/4001", reply.readUTF());
        assertEquals("localhost", reply.readUTF());
        assertEquals(5000, reply.readInt());
        completeJoin(second);
        // Network Info: the TCP port of the LRC's address beside the UDP port.
        Set<String> ports = new TreeSet<>();
        // Read from the CRC's registry, not from the reply; the TreeSet sorts the entries so the
        // order in which federates are stored does not matter.
        for (ModelFederate federate : CrcCleaner.getFederationRegistry().findFederation("Limited").getModelFederation().getFederates()) {
            ports.add(federate.getPort() + "/" + federate.getBestEffortPort());
        }
        assertEquals("[4001/5000, 4002/5000]", ports.toString());

        // The refusal is an RTIinternalError, not a CrcException, so join returns it as text at
        // once instead of retrying.
        assertEquals("hla.rti1516.RTIinternalError: Max number of licensed federates reached.",
                join(lrcs.connect(crcAddress, IGNORE), "Limited", "tcp:127.0.0.1/4003"));
    }

    private static RemoteGuiService lookUpRemoteGui() throws Exception {
        // A taken port skips the test instead of failing it, since the registry there may belong
        // to another process.
        Assume.assumeTrue("RMI ports 1099/1100 taken", rmiPortsFree);
        return (RemoteGuiService) Naming.lookup("rmi://127.0.0.1/RemoteGuiService");
    }

    @Test(timeout = 10000)
    public void remoteExplorersFindTheCrcsModelAndEventLogInTheRmiRegistry() throws Exception {
        RemoteGuiService service = lookUpRemoteGui();
        // Both counts go over RMI, so a match shows the service reflects this CRC's model and
        // event log.
        assertEquals(CrcCleaner.getInstance().getModel().getFederations().length, service.getFederations().length);
        assertEquals(EventLog.getInstance().size(), service.getEventLog().getSize());
    }

    @Test(timeout = 10000)
    public void federationCountFramePrintsTheCountOfTheCrcsFederations() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        RemoteGuiService service = lookUpRemoteGui();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Standard out is captured to read what the frame prints, and restored in finally so a
        // failure does not swallow later output.
        System.setOut(new PrintStream(printed, true));
        try {
            new FederationCountFrame(service).dispose();
        } finally {
            System.setOut(out);
        }
        // Trimming drops the line break; the captured text must be exactly this one line.
        assertEquals("Federation count = " + service.getFederations().length, printed.toString().trim());
    }

    @Test(timeout = 10000)
    public void federationsAreCreatedAndDestroyedWhileARemoteExplorerIsAttached() throws Exception {
        // The explorer-side model wraps the RMI service; cleanup in finally releases it even when
        // an assertion fails.
        ModelCRCImpl remote = new ModelCRCImpl(lookUpRemoteGui());
        try {
            LinkedBlockingQueue<UpdateNotification> updates = new LinkedBlockingQueue<>();
            // Notifications may arrive on another thread, so they are handed over through a
            // blocking queue and read with timed polls.
            remote.addObserver((Observer) (o, arg) -> updates.add((UpdateNotification) arg));
            FederationManager.create("Observed", getClass().getResource("/fdd/FederationFOM.xml").toString());
            // The first notification after the create must be the addition; a timed-out poll
            // returns null and the next line throws.
            UpdateNotification added = updates.poll(5, TimeUnit.SECONDS);
            assertEquals(ModelCRC.FEDERATION_ADDED, added.getType());
            assertEquals("Observed", ((ModelFederation) added.getData()).getName());

            FederationManager.destroy("Observed");
            // Other notifications may come first, so polling continues until the removal; if none
            // arrives within 5 s, the null poll result ends the test with an exception.
            while (updates.poll(5, TimeUnit.SECONDS).getType() != ModelCRC.FEDERATION_REMOVED) {
            }
            for (ModelFederation federation : remote.getFederations()) {
                assertFalse(federation.getName().equals("Observed"));
            }
        } finally {
            remote.cleanup();
        }
    }
}
