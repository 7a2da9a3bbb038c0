/*
 * Runs one member end to end. It builds a model library with gcc, starts an in-process CRC on port
 * 8989, and runs UniversalMember.main on its own thread while the test acts as a second federate.
 * The controller creates the federation, becomes time-regulating, publishes member 1's attribute
 * and Start and Stop, and subscribes to member 2's attribute and its stop reply. It then sends one
 * timed input and Start, expects member 2's init and run outputs at 0.5 and 1, sends Stop and
 * waits for main to return. CRC.port and System.out are put back in the finally block.
 */
import static org.junit.Assert.*;
import static org.junit.Assume.assumeNoException;
import static org.junit.Assume.assumeTrue;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.TransportationType;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import se.zalvivex.prti1516.Encoder;
import se.zalvivex.prti1516.FederateAmbassadorImpl;
import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeFactoryDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble;
import se.zalvivex.prti1516.RTI;
import se.zalvivex.prti1516.crc.CrcTestAccess;

/** Member "2" of p002/Config.xml run by its main against an in-process CRC on 8989, a controller beside it. */
public class UniversalMemberTest {

    /** The controller plays member "1" (the source of member 2's input) and records what it hears. */
    private static class Controller extends FederateAmbassadorImpl {
        /**
         * Each callback adds one string here; next() takes them in arrival order.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

        public void discoverObjectInstance(ObjectInstanceHandle object, ObjectClassHandle objectClass, String name) {
            // The name is the instance name, so discover 2 means the member registered an instance
            // named 2.
            events.add("discover " + name);
        }

        public void reflectAttributeValues(ObjectInstanceHandle object, AttributeHandleValueMap attributes, byte[] tag,
                OrderType sentOrder, TransportationType transport, LogicalTime time, OrderType receivedOrder) {
            // Every value is read as an HLAunicodeString and tagged with the time's string form,
            // which is why the asserts build their text from a LogicalTimeDouble.
            for (Object value : attributes.values()) {
                events.add(Encoder.stringFromHLAunicodeString((byte[]) value) + " at " + time);
            }
        }

        public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
                byte[] tag, OrderType sentOrder, TransportationType transport) {
            // Parameter values are recorded without a time; the reply to Stop shows up as its
            // plain text.
            for (Object value : parameters.values()) {
                events.add(Encoder.stringFromHLAunicodeString((byte[]) value));
            }
        }

        public void timeRegulationEnabled(LogicalTime time) {
            events.add("regulating");
        }

        String next() throws InterruptedException {
            // Waits at most 10 seconds, so a missing callback fails with no callback instead of
            // running into the test timeout.
            String event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("no callback", event);
            return event;
        }
    }

    /**
     * The whole exchange must finish within 60 seconds; single waits are bounded separately by
     * next() and the join.
     */
    @Test(timeout = 60000)
    public void memberStepsItsModelFromStartToStop() throws Exception {
        assumeTrue(System.getProperty("os.name").equalsIgnoreCase("linux"));
        File dir = Files.createTempDirectory("member").toFile();
        File source = new File(dir, "model.c");
        // init joins its three arguments with plus signs, and run puts run before its one
        // argument; the expected outputs below follow from these two formats.
        Files.writeString(source.toPath(), "#include <stdio.h>\n"
                + "static char buf[64];\n"
                + "const char *init(const char *a, const char *b, const char *c)"
                + " { snprintf(buf, sizeof buf, \"%s+%s+%s\", a, b, c); return buf; }\n"
                + "const char *run(const char *u) { snprintf(buf, sizeof buf, \"run%s\", u); return buf; }\n");
        Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", new File(dir, "libmodel.so").getPath(),
                source.getPath()).inheritIO().start();
        assumeTrue(gcc.waitFor() == 0);

        // Both point at the fresh temp directory and stay set for the rest of the JVM run; only
        // CRC.port is put back afterwards.
        System.setProperty("user.home", dir.getPath());
        System.setProperty("settings.dir", dir.getPath());
        // settings as system properties: they win over the settings files and what earlier loads exported
        String crcPort = System.getProperty("CRC.port");
        System.setProperty("CRC.port", "8989");
        System.setProperty("CRC.adapter", "127.0.0.1");
        System.setProperty("LRC.adapter", "127.0.0.1");
        try {
            // If the CRC can't start, the port is put back and assumeNoException skips the test by
            // throwing, so nothing after it runs.
            CrcTestAccess.start();
        } catch (RTIinternalError e) {
            restore("CRC.port", crcPort);
            assumeNoException("the CRC port 8989 that UniversalMember uses is taken", e);
        }
        String fdd = new File(getClass().getResource("/p002/MemberFOM.xml").toURI()).getPath();
        // The member gets 7 and 2, the config file, the directory and file name of the built
        // library, the CRC host, and the FOM path.
        final String[] args = {"7", "2", new File(getClass().getResource("/p002/Config.xml").toURI()).getPath(),
                dir.getPath(), "libmodel.so", "127.0.0.1", fdd};
        // A throwable on another thread would not fail the test, so it is kept here and checked
        // after the join.
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        Thread member = new Thread(() -> {
            try {
                UniversalMember.main(args);
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        // A daemon thread cannot keep the JVM alive if main never returns.
        member.setDaemon(true);
        // the member prints on every pass of its polling loop: silenced while it runs
        PrintStream out = System.out;
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        try {
            Controller controller = new Controller();
            // The controller uses the same host and port as the member's arguments.
            RTIambassador rti = RTI.getRTIambassador("127.0.0.1", 8989);
            rti.createFederationExecution("Wind7", new File(fdd).toURI().toURL());
            rti.joinFederationExecution("Controller", "Wind7", controller,
                    new MobileFederateServices(new LogicalTimeFactoryDouble(), new LogicalTimeIntervalFactoryDouble()));
            // With lookahead 0.5, anything the controller sends with a timestamp must be at least
            // 0.5 past its current time.
            rti.enableTimeRegulation(new LogicalTimeIntervalDouble(0.5));
            // Waits for the timeRegulationEnabled callback before publishing anything.
            assertEquals("regulating", controller.next());
            // Standing in for member 1, the controller publishes the attribute that member 2's
            // relation 1-2-0 reads.
            ObjectClassHandle participant1 = rti.getObjectClassHandle("Participant1");
            AttributeHandle attribute1 = rti.getAttributeHandle(participant1, "attribute1");
            AttributeHandleSet attributes = rti.getAttributeHandleSetFactory().create();
            attributes.add(attribute1);
            rti.publishObjectClassAttributes(participant1, attributes);
            // Subscribing to member 2's attribute is how its outputs reach reflectAttributeValues.
            ObjectClassHandle participant2 = rti.getObjectClassHandle("Participant2");
            attributes = rti.getAttributeHandleSetFactory().create();
            attributes.add(rti.getAttributeHandle(participant2, "attribute2"));
            rti.subscribeObjectClassAttributes(participant2, attributes);
            InteractionClassHandle start = rti.getInteractionClassHandle("Start");
            InteractionClassHandle stop = rti.getInteractionClassHandle("Stop");
            rti.publishInteractionClass(start);
            rti.publishInteractionClass(stop);
            rti.subscribeInteractionClass(rti.getInteractionClassHandle("StopReturnPara"));
            ObjectInstanceHandle instance = rti.registerObjectInstance(participant1);

            // From here the member runs at the same time as the test, and each later expectation
            // waits through next().
            member.start();
            // the member registers its instance once it has subscribed to the control interactions
            assertEquals("discover 2", controller.next());
            // member 1's output of its step 0, which member 2 takes in at its step 1
            AttributeHandleValueMap values = rti.getAttributeHandleValueMapFactory().create(1);
            // The 5 is the value that reaches run and gives run5 below.
            values.put(attribute1, Encoder.makeHLAunicodeString("1-5-0"));
            // Timestamp 0.5 is the current time 0 plus lookahead 0.5, the earliest the controller
            // may send.
            rti.updateAttributeValues(instance, values, new byte[0], new LogicalTimeDouble(0.5));
            // With a pending advance to 1, the controller no longer holds the member's advances to
            // 0.5 and 1 back.
            rti.timeAdvanceRequest(new LogicalTimeDouble(1));
            ParameterHandleValueMap parameters = rti.getParameterHandleValueMapFactory().create(1);
            parameters.put(rti.getParameterHandle(start, "StartMessage"), Encoder.makeHLAunicodeString("go"));
            rti.sendInteraction(start, parameters, new byte[0]);

            // init with the InitParameters 1/2 and 3 on step 0, run with member 1's value on step 1
            assertEquals("2-1+2+3-0 at " + new LogicalTimeDouble(0.5), controller.next());
            // Each output is member id, model result and step joined by dashes: run5 is run
            // applied to the 5 sent above, stamped at 1 for step 1.
            assertEquals("2-run5-1 at " + new LogicalTimeDouble(1), controller.next());
            parameters = rti.getParameterHandleValueMapFactory().create(1);
            parameters.put(rti.getParameterHandle(stop, "StopMessage"), Encoder.makeHLAunicodeString("halt"));
            rti.sendInteraction(stop, parameters, new byte[0]);
            // The reply must come within next()'s 10 seconds, and then main gets 10 more to
            // return.
            assertEquals("StopSuccess", controller.next());
            member.join(10000);
            assertFalse("the member did not end", member.isAlive());
            // Null means main returned without throwing.
            assertNull(failure.get());
            // The controller resigns before destroying Wind7, which the RTI refuses while
            // federates are still joined.
            rti.resignFederationExecution(ResignAction.DELETE_OBJECTS);
            rti.destroyFederationExecution("Wind7");
        } finally {
            // A member that is still running would keep printing on every loop pass, so output
            // stays silenced in that case.
            if (!member.isAlive()) {
                System.setOut(out);
            }
            // The CRC is stopped even when an assert failed.
            CrcTestAccess.stop();
            restore("CRC.port", crcPort);
        }
    }

    /**
     * System.setProperty rejects a null value, so a port that was never set is restored by
     * clearing the key.
     */
    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
