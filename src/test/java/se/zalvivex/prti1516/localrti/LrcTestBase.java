/*
 * Starts one CRC per test class in this process, bound to the loopback address, and gives
 * subclasses helpers that join federates to it, each through its own LRC. startCrc points the user
 * home and settings directory at a new temporary directory and writes the CRC and LRC settings
 * files there. It then starts the CRC and keeps the port it reports, along with the FDD resource
 * that subclasses pass to createFederationExecution. Recorder turns callbacks into queued events
 * that a test takes one at a time, and the join overloads connect an ambassador using
 * double-valued logical time factories.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertNotNull;

import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.TransportationType;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import se.zalvivex.prti1516.FederateAmbassadorImpl;
import se.zalvivex.prti1516.LogicalTimeFactoryDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble;
import se.zalvivex.prti1516.RTI;
import se.zalvivex.prti1516.crc.CrcTestAccess;

/** An in-process CRC on a free loopback port (free edition) and federates joined through their LRCs. */
public abstract class LrcTestBase {

    protected static int crcPort;
    protected static URL fdd;

    @BeforeClass
    public static void startCrc() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        // Redirecting the home and settings directories makes the CRC and the LRCs read the two
        // settings files written below rather than any found in the real home directory.
        System.setProperty("user.home", home.getPath());
        System.setProperty("settings.dir", home.getPath());
        FileWriter settings = new FileWriter(new File(home, "pRTI1516CRC.settings"));
        // Port 0 leaves the CRC to pick a free port, which is why the real port is read back from
        // start; the adapter binds it to loopback.
        settings.write("CRC.port=0\nCRC.adapter=127.0.0.1\n");
        settings.close();
        // The LRCs also get the loopback adapter, so every connection in these tests stays on
        // 127.0.0.1.
        settings = new FileWriter(new File(home, "pRTI1516LRC.settings"));
        settings.write("LRC.adapter=127.0.0.1\n");
        settings.close();
        // This must run after both settings files are closed, since the CRC takes its port and
        // adapter from them; each join helper connects to the port returned here.
        crcPort = CrcTestAccess.start();
        fdd = LrcTestBase.class.getResource("/fdd/FederationFOM.xml");
    }

    @AfterClass
    public static void stopCrc() {
        // Runs once after all tests of the class, so every federation a test creates should be
        // destroyed before then.
        CrcTestAccess.stop();
    }

    /** Records every callback the test waits for, in arrival order. */
    protected static class Recorder extends FederateAmbassadorImpl {
        /**
         * Callbacks are added on whichever thread delivers them and taken on the test thread, so a
         * blocking queue hands them over in arrival order.
         */
        final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

        public void discoverObjectInstance(ObjectInstanceHandle object, ObjectClassHandle objectClass, String name) {
            events.add("discover " + object);
        }

        public void reflectAttributeValues(ObjectInstanceHandle object, AttributeHandleValueMap attributes,
                byte[] tag, OrderType sentOrder, TransportationType transport) {
            events.add(attributes);
        }

        public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
                byte[] tag, OrderType sentOrder, TransportationType transport) {
            events.add(parameters);
        }

        public void timeRegulationEnabled(LogicalTime time) {
            events.add("regulating " + time);
        }

        public void timeConstrainedEnabled(LogicalTime time) {
            events.add("constrained " + time);
        }

        public void timeAdvanceGrant(LogicalTime time) {
            events.add("granted " + time);
        }

        /**
         * Waits up to 5 seconds; a null from poll fails with "no callback", so a missing callback
         * fails the test quickly instead of blocking until the test's timeout.
         */
        Object next() throws InterruptedException {
            Object event = events.poll(5, TimeUnit.SECONDS);
            assertNotNull("no callback", event);
            return event;
        }
    }

    /**
     * Opens a new ambassador to the CRC on loopback at crcPort, then joins it.
     */
    protected static RTIambassador join(String name, String federation, Recorder ambassador) throws Exception {
        return join(RTI.getRTIambassador("127.0.0.1", crcPort), name, federation, ambassador);
    }

    /**
     * Joins with the given ambassador and returns that same ambassador; the federate handle
     * returned by the join is dropped, so tests that need it call joinFederationExecution
     * themselves.
     */
    protected static RTIambassador join(RTIambassador rti, String name, String federation, Recorder ambassador)
            throws Exception {
        rti.joinFederationExecution(name, federation, ambassador,
                new MobileFederateServices(new LogicalTimeFactoryDouble(), new LogicalTimeIntervalFactoryDouble()));
        return rti;
    }
}
