/*
 * Checks the Management Object Model as one federate, B, sees it for another, A, with both
 * connected to the shared CRC. B creates the federation, subscribes to the MOM federate and
 * federation object classes and to four MOM reports, and publishes MOM request and adjust
 * interactions. A then joins, publishes and registers a Car and updates it, and B checks the MOM's
 * reflections and its reports about A. MomRecorder resolves class names on the callback thread and
 * wraps callbacks as Discovery, Reflection or Report, so the await helpers can pick one out and
 * skip the rest. The second test checks that a federate's non-MOM attributes block a NO_ACTION
 * resign.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateOwnsAttributes;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;
import hla.rti1516.TransportationType;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;

import se.zalvivex.prti1516.Encoder;
import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeFactoryDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble;
import se.zalvivex.prti1516.RTI;

/** The MOM through two LRCs: B watches and asks A's MOM objects and reports. */
public class MomTest extends LrcTestBase {

    private static final String FEDERATE = "HLAobjectRoot.HLAmanager.HLAfederate";
    private static final String FEDERATION = "HLAobjectRoot.HLAmanager.HLAfederation";
    /**
     * Prefix of the federate-scoped MOM interaction classes; helpers append names such as
     * "HLAreport." plus a report name, or "HLArequest." plus a request name.
     */
    private static final String MOM = "HLAinteractionRoot.HLAmanager.HLAfederate.";

    /**
     * A discovered instance paired with its resolved class name, so awaitDiscovery can match on
     * the name.
     */
    static class Discovery {
        final ObjectInstanceHandle instance;
        final String className;

        Discovery(ObjectInstanceHandle instance, String className) {
            this.instance = instance;
            this.className = className;
        }
    }

    /**
     * A reflected instance with its values, so awaitReflection can match on both instance and
     * attribute.
     */
    static class Reflection {
        final ObjectInstanceHandle instance;
        final AttributeHandleValueMap values;

        Reflection(ObjectInstanceHandle instance, AttributeHandleValueMap values) {
            this.instance = instance;
            this.values = values;
        }
    }

    /**
     * A received interaction's full class name with its parameters, so awaitReport can match on
     * the report name.
     */
    static class Report {
        final String className;
        final ParameterHandleValueMap parameters;

        Report(String className, ParameterHandleValueMap parameters) {
            this.className = className;
            this.parameters = parameters;
        }
    }

    /** Keeps class names and instances with each callback, and the provide requests. */
    static class MomRecorder extends Recorder {
        /**
         * Must be set before any callback arrives, because discovery and receive resolve class
         * names through it; each test assigns it on the same line that creates the ambassador,
         * before joining.
         */
        RTIambassador rti;

        public void discoverObjectInstance(ObjectInstanceHandle object, ObjectClassHandle objectClass, String name) {
            try {
                events.add(new Discovery(object, rti.getObjectClassName(objectClass)));
            } catch (Exception e) {
                // A failed name lookup is queued as the exception itself; it never matches an
                // await predicate, so it surfaces as a "no matching callback" failure.
                events.add(e);
            }
        }

        public void reflectAttributeValues(ObjectInstanceHandle object, AttributeHandleValueMap attributes,
                byte[] tag, OrderType sentOrder, TransportationType transport) {
            events.add(new Reflection(object, attributes));
        }

        public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
                byte[] tag, OrderType sentOrder, TransportationType transport) {
            try {
                events.add(new Report(rti.getInteractionClassName(interactionClass), parameters));
            } catch (Exception e) {
                events.add(e);
            }
        }

        /**
         * Provide requests are queued as text starting with "provide", which the first test scans
         * for after both federates resign.
         */
        public void provideAttributeValueUpdate(ObjectInstanceHandle object, AttributeHandleSet attributes, byte[] tag) {
            events.add("provide " + object);
        }

        /** The first callback that matches, skipping the others. */
        Object await(Predicate<Object> match) throws InterruptedException {
            // Loops until a callback matches; each poll waits up to 10 seconds and fails the test
            // on a null. Callbacks that don't match are removed from the queue for good, so a
            // later await can't see them.
            while (true) {
                Object event = events.poll(10, TimeUnit.SECONDS);
                assertNotNull("no matching callback", event);
                if (match.test(event)) {
                    return event;
                }
            }
        }

        Discovery awaitDiscovery(String className) throws InterruptedException {
            return (Discovery) await(e -> e instanceof Discovery && ((Discovery) e).className.equals(className));
        }

        AttributeHandleValueMap awaitReflection(ObjectInstanceHandle instance, AttributeHandle attribute)
                throws InterruptedException {
            // Requires the attribute to be among the reflected values, so reflections of other
            // attributes of the same instance are skipped, as are reflections of other instances.
            return ((Reflection) await(e -> e instanceof Reflection && ((Reflection) e).instance.equals(instance)
                    && ((Reflection) e).values.containsKey(attribute))).values;
        }

        ParameterHandleValueMap awaitReport(String report) throws InterruptedException {
            // Matches the full class name; for example, "HLAreportUpdatesSent" matches only the
            // interaction named MOM + "HLAreport.HLAreportUpdatesSent".
            return ((Report) await(e -> e instanceof Report && ((Report) e).className.equals(MOM + "HLAreport." + report)))
                    .parameters;
        }
    }

    /**
     * Builds a handle set from attribute names of the given class, in the order given.
     */
    private static AttributeHandleSet attributes(RTIambassador rti, ObjectClassHandle objectClass, String... names)
            throws Exception {
        AttributeHandleSet set = rti.getAttributeHandleSetFactory().create();
        for (String name : names) {
            set.add(rti.getAttributeHandle(objectClass, name));
        }
        return set;
    }

    /**
     * Sends a MOM request or adjust interaction aimed at the target federate, whose handle goes in
     * the HLAfederate parameter. A second parameter is added only when its name is non-null, so
     * the map holds at most two entries.
     */
    private static void send(RTIambassador rti, String request, FederateHandle target, String parameter, byte[] value)
            throws Exception {
        InteractionClassHandle interaction = rti.getInteractionClassHandle(MOM + request);
        ParameterHandleValueMap parameters = rti.getParameterHandleValueMapFactory().create(2);
        parameters.put(rti.getParameterHandle(interaction, "HLAfederate"), Encoder.makeHLAhandle(target));
        if (parameter != null) {
            parameters.put(rti.getParameterHandle(interaction, parameter), value);
        }
        rti.sendInteraction(interaction, parameters, new byte[0]);
    }

    private static byte[] parameter(RTIambassador rti, String report, ParameterHandleValueMap parameters, String name)
            throws Exception {
        // Looks the parameter handle up in the named report's class and returns the raw encoded
        // bytes.
        return (byte[]) parameters.get(rti.getParameterHandle(rti.getInteractionClassHandle(MOM + "HLAreport." + report), name));
    }

    /** The RequestHandler's string: a length in chars, then the chars. */
    private static String string(byte[] value) throws IOException {
        // The layout is a 4-byte int count followed by that many two-byte chars, both as
        // DataInputStream reads them; for example, "HLAreliable" takes 4 + 11 × 2 = 26 bytes.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(value));
        char[] chars = new char[in.readInt()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = in.readChar();
        }
        return new String(chars);
    }

    @Test(timeout = 60000)
    public void aSubscriberDiscoversReflectsAndAsksAnotherFederatesMom() throws Exception {
        MomRecorder b = new MomRecorder();
        // B connects first and creates the federation, so it is subscribed before A joins and sees
        // A's MOM object from the start.
        RTIambassador rtiB = b.rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        rtiB.createFederationExecution("mom", fdd);
        join(rtiB, "B", "mom", b);
        ObjectClassHandle federateClass = rtiB.getObjectClassHandle(FEDERATE);
        AttributeHandleSet federateAttributes = attributes(rtiB, federateClass,
                "HLAfederateType", "HLAfederateHost", "HLAFDDID", "HLAtimeRegulating");
        // The four attributes subscribed here are also the set that the request for A's values
        // asks for below.
        rtiB.subscribeObjectClassAttributes(federateClass, federateAttributes);
        ObjectClassHandle federationClass = rtiB.getObjectClassHandle(FEDERATION);
        AttributeHandleSet federationAttributes = attributes(rtiB, federationClass, "HLAfederationName", "HLAFDDID");
        rtiB.subscribeObjectClassAttributes(federationClass, federationAttributes);
        // These are the reports the test later awaits; other MOM reports are not subscribed, so
        // they never reach B.
        for (String report : new String[] {"HLAreportObjectClassPublication", "HLAreportInteractionSubscription",
                "HLAreportUpdatesSent", "HLAreportServiceInvocation"}) {
            rtiB.subscribeInteractionClass(rtiB.getInteractionClassHandle(MOM + "HLAreport." + report));
        }
        // Published here because send uses these classes later to address requests and the
        // reporting adjustment to A.
        for (String request : new String[] {"HLArequest.HLArequestPublications", "HLArequest.HLArequestSubscriptions",
                "HLArequest.HLArequestUpdatesSent", "HLAadjust.HLAsetServiceReporting"}) {
            rtiB.publishInteractionClass(rtiB.getInteractionClassHandle(MOM + request));
        }
        // The federation object is the RTI's: B discovers it as it subscribes, and asks its values.
        ObjectInstanceHandle federation = b.awaitDiscovery(FEDERATION).instance;
        // Asks for the federation object's values; the answer is awaited as a reflection that
        // contains HLAFDDID.
        rtiB.requestAttributeValueUpdate(federationClass, federationAttributes, new byte[0]);
        AttributeHandleValueMap reflected = b.awaitReflection(federation, rtiB.getAttributeHandle(federationClass, "HLAFDDID"));
        // HLAFDDID carries the FDD file name, and HLAfederationName carries the name the
        // federation was created with.
        assertEquals("FederationFOM.xml", Encoder.stringFromHLAunicodeString(
                (byte[]) reflected.get(rtiB.getAttributeHandle(federationClass, "HLAFDDID"))));
        assertEquals("mom", Encoder.stringFromHLAunicodeString(
                (byte[]) reflected.get(rtiB.getAttributeHandle(federationClass, "HLAfederationName"))));

        MomRecorder a = new MomRecorder();
        RTIambassador rtiA = a.rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        // A joins directly rather than through join because its handle is needed to address the
        // requests and to check the service report.
        FederateHandle handleA = rtiA.joinFederationExecution("A", "mom", a,
                new MobileFederateServices(new LogicalTimeFactoryDouble(), new LogicalTimeIntervalFactoryDouble()));
        ObjectClassHandle car = rtiA.getObjectClassHandle("Car");
        AttributeHandle speed = rtiA.getAttributeHandle(car, "Speed");
        rtiA.publishObjectClassAttributes(car, attributes(rtiA, car, "Speed"));
        // The publication report is expected to list HLAprivilegeToDeleteObject as well as Speed,
        // although only Speed is published above.
        AttributeHandleSet published = attributes(rtiA, car, "HLAprivilegeToDeleteObject", "Speed");
        InteractionClassHandle honk = rtiA.getInteractionClassHandle("Honk");
        // Exactly one interaction subscription, so the subscription report should list one class,
        // Honk.
        rtiA.subscribeInteractionClass(honk);
        ObjectInstanceHandle instance = rtiA.registerObjectInstance(car);
        AttributeHandleValueMap values = rtiA.getAttributeHandleValueMapFactory().create(1);
        values.put(speed, new byte[] {42});
        // This single update before any request is what the updates-sent report later counts as 1.
        rtiA.updateAttributeValues(instance, values, new byte[0]);

        // A's HLAfederate object: discovered, its identity reflected as A joins and again on request,
        // then its time state.
        ObjectInstanceHandle federateA = b.awaitDiscovery(FEDERATE).instance;
        AttributeHandle type = rtiB.getAttributeHandle(federateClass, "HLAfederateType");
        // The first pass matches the reflection sent as A joins, and the second pass matches the
        // answer to the request made at the end of the first pass. The request made in the second
        // pass brings a further answer, which the loop below skips.
        for (int i = 0; i < 2; i++) {
            reflected = b.awaitReflection(federateA, type);
            assertEquals("A", Encoder.stringFromHLAunicodeString((byte[]) reflected.get(type)));
            assertFalse(Encoder.stringFromHLAunicodeString(
                    (byte[]) reflected.get(rtiB.getAttributeHandle(federateClass, "HLAfederateHost"))).isEmpty());
            assertEquals("FederationFOM.xml", Encoder.stringFromHLAunicodeString(
                    (byte[]) reflected.get(rtiB.getAttributeHandle(federateClass, "HLAFDDID"))));
            rtiB.requestAttributeValueUpdate(federateA, federateAttributes, new byte[0]);
        }
        rtiA.enableTimeRegulation(new LogicalTimeIntervalDouble(1));
        assertEquals("regulating " + new LogicalTimeDouble(0), a.next());
        AttributeHandle regulating = rtiB.getAttributeHandle(federateClass, "HLAtimeRegulating");
        // Keeps taking reflections of HLAtimeRegulating until one decodes as true.
        while (!Encoder.toBoolean((byte[]) b.awaitReflection(federateA, regulating).get(regulating))) {
            // the answers to the requests above still carry false
        }

        // Service reporting on, then requests addressed to A, answered with A's publications,
        // subscriptions and updates; A's next call is reported.
        send(rtiB, "HLAadjust.HLAsetServiceReporting", handleA, "HLAreportingState", Encoder.makeHLAboolean(true));
        // A null parameter name sends a request that carries only the target federate.
        send(rtiB, "HLArequest.HLArequestPublications", handleA, null, null);
        ParameterHandleValueMap report = b.awaitReport("HLAreportObjectClassPublication");
        String name = "HLAreportObjectClassPublication";
        assertEquals(car, Encoder.toObjectClassHandle(parameter(rtiB, name, report, "HLAobjectClass")));
        // The set comparison ignores order, so only membership of both attributes matters.
        assertEquals(published, Encoder.toAttributeHandleSet(parameter(rtiB, name, report, "HLAattributeList")));

        send(rtiB, "HLArequest.HLArequestSubscriptions", handleA, null, null);
        // The subscription list is a 4-byte count followed by encoded handles, so the first handle
        // is read from byte 4.
        byte[] list = parameter(rtiB, "HLAreportInteractionSubscription", b.awaitReport("HLAreportInteractionSubscription"),
                "HLAinteractionClassList");
        assertEquals(1, Encoder.toInt(list));
        assertEquals(honk, Encoder.toInteractionClassHandle(list, 4));

        send(rtiB, "HLArequest.HLArequestUpdatesSent", handleA, null, null);
        name = "HLAreportUpdatesSent";
        report = b.awaitReport(name);
        // HLAtransportation is encoded in the length-then-chars layout that string reads.
        assertEquals("HLAreliable", string(parameter(rtiB, name, report, "HLAtransportation")));
        list = parameter(rtiB, name, report, "HLAupdateCounts");
        // One class, Car (an encoded handle from byte 4), updated once.
        assertEquals(1, Encoder.toInt(list));
        assertEquals(car, Encoder.toObjectClassHandle(Arrays.copyOfRange(list, 4, 12)));
        // The count follows the class handle at bytes 4 to 12, so it starts at byte 12; it is 1
        // for the single update made before the report was requested.
        assertEquals(1, Encoder.toInt(list, 12));

        // The adjust interaction sent earlier turned on reporting for A, so this second update
        // brings a service invocation report naming the service and A.
        rtiA.updateAttributeValues(instance, values, new byte[0]);
        name = "HLAreportServiceInvocation";
        report = b.awaitReport(name);
        assertEquals("updateAttributeValues", string(parameter(rtiB, name, report, "HLAservice")));
        assertEquals(handleA, Encoder.toFederateHandle(parameter(rtiB, name, report, "HLAfederate")));

        // Neither is asked to provide values for a MOM object; both resign although they hold
        // their MOM objects' attributes, A while B subscribes to the federation object.
        rtiA.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        // B also holds attributes of its own MOM federate object, yet NO_ACTION is expected to
        // succeed.
        rtiB.resignFederationExecution(ResignAction.NO_ACTION);
        // Checks every callback still left in both queues; any whose text starts with "provide"
        // fails the test and shows that text.
        for (MomRecorder recorder : new MomRecorder[] {a, b}) {
            for (Object event : recorder.events) {
                assertFalse(String.valueOf(event), String.valueOf(event).startsWith("provide"));
            }
        }
        // Both federates have resigned, so B, which created the federation, can destroy it.
        rtiB.destroyFederationExecution("mom");
    }

    @Test(timeout = 30000)
    public void onlyAttributesOutsideTheMomKeepAFederateFromResigning() throws Exception {
        RTIambassador rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        rti.createFederationExecution("owns", fdd);
        join(rti, "A", "owns", new Recorder());
        ObjectClassHandle car = rti.getObjectClassHandle("Car");
        rti.publishObjectClassAttributes(car, attributes(rti, car, "Speed"));
        // Registering makes A the owner of the Car's published Speed.
        rti.registerObjectInstance(car);
        try {
            // With a Car attribute still owned, NO_ACTION must throw FederateOwnsAttributes whose
            // message names the Car class.
            rti.resignFederationExecution(ResignAction.NO_ACTION);
            fail("resigned owning a Car's attributes");
        } catch (FederateOwnsAttributes e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Car"));
        }
        // DELETE_OBJECTS removes the Car, so this resign succeeds, and destroy needs it done
        // first.
        rti.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rti.destroyFederationExecution("owns");
    }
}
