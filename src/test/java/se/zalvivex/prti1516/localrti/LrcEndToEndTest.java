/*
 * Drives two federates through one federation execution in a single test. The test goes through
 * discovery, a reflected attribute and a received interaction, then time regulation and time
 * constraint with stepwise advances, then timestamped traffic delivered by next-message requests.
 * Recorder events from LrcTestBase are read with next() in arrival order, so each assertion also
 * fixes the order of the callbacks. A second test checks that the third of three federates is
 * refused with a fixed message.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.ResignAction;
import hla.rti1516.TransportationType;

import org.junit.Test;

import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.RTI;

/** Federates through their LRCs and an in-process CRC on a free loopback port, free edition. */
public class LrcEndToEndTest extends LrcTestBase {

    @Test(timeout = 30000)
    public void twoFederatesExchangeDataAndAdvanceTime() throws Exception {
        Recorder a = new Recorder();
        // B's recorder queues the reflected attribute map itself, so the test can read the value
        // bytes out of it.
        Recorder b = new Recorder() {
            public void reflectAttributeValues(ObjectInstanceHandle object, AttributeHandleValueMap attributes,
                    byte[] tag, OrderType sentOrder, TransportationType transport, LogicalTime time,
                    OrderType receivedOrder) {
                events.add(attributes);
            }
        };
        RTIambassador rtiA = RTI.getRTIambassador("127.0.0.1", crcPort);
        rtiA.createFederationExecution("e2e", fdd);
        join(rtiA, "A", "e2e", a);
        RTIambassador rtiB = join("B", "e2e", b);
        // The FDD location passed at creation is reported by B, which joined without giving it.
        assertEquals(fdd.toString(), RTI.getFDDurl(rtiB));

        ObjectClassHandle car = rtiA.getObjectClassHandle("Car");
        AttributeHandle speed = rtiA.getAttributeHandle(car, "Speed");
        AttributeHandleSet attributes = rtiA.getAttributeHandleSetFactory().create();
        attributes.add(speed);
        InteractionClassHandle honk = rtiA.getInteractionClassHandle("Honk");
        ParameterHandle volume = rtiA.getParameterHandle(honk, "Volume");
        rtiA.publishObjectClassAttributes(car, attributes);
        rtiA.publishInteractionClass(honk);
        rtiB.subscribeObjectClassAttributes(car, attributes);
        rtiB.subscribeInteractionClass(honk);

        ObjectInstanceHandle instance = rtiA.registerObjectInstance(car);
        // B subscribed before the registration, so it discovers the instance straight away.
        assertEquals("discover " + instance, b.next());
        AttributeHandleValueMap values = rtiA.getAttributeHandleValueMapFactory().create(1);
        values.put(speed, new byte[] {42});
        rtiA.updateAttributeValues(instance, values, new byte[0]);
        assertArrayEquals(new byte[] {42}, (byte[]) ((AttributeHandleValueMap) b.next()).get(speed));
        ParameterHandleValueMap parameters = rtiA.getParameterHandleValueMapFactory().create(1);
        parameters.put(volume, new byte[] {7});
        rtiA.sendInteraction(honk, parameters, new byte[0]);
        assertArrayEquals(new byte[] {7}, (byte[]) ((ParameterHandleValueMap) b.next()).get(volume));

        // Both regulate (lookahead 1) and are constrained: A gets 10 once B has asked past it.
        for (RTIambassador rti : new RTIambassador[] {rtiA, rtiB}) {
            // Each federate's own recorder must report the regulating and constrained callbacks at
            // time 0.
            Recorder recorder = rti == rtiA ? a : b;
            rti.enableTimeRegulation(new LogicalTimeIntervalDouble(1));
            assertEquals("regulating " + new LogicalTimeDouble(0), recorder.next());
            rti.enableTimeConstrained();
            assertEquals("constrained " + new LogicalTimeDouble(0), recorder.next());
        }
        // With lookahead 1, A asking for 10 means A can send nothing earlier than 11, so B's
        // request for 5 is granted.
        rtiB.timeAdvanceRequest(new LogicalTimeDouble(5));
        // A waits: B is at 5 and could still send at 6, which is below 10.
        rtiA.timeAdvanceRequest(new LogicalTimeDouble(10));
        assertEquals("granted " + new LogicalTimeDouble(5), b.next());
        // Once B asks for 10, it can send nothing before 11, so both requests for 10 are granted.
        rtiB.timeAdvanceRequest(new LogicalTimeDouble(10));
        assertEquals("granted " + new LogicalTimeDouble(10), a.next());
        assertEquals("granted " + new LogicalTimeDouble(10), b.next());

        // Timestamped traffic: B's next-message grants wait on A's bound and the messages' reports.
        rtiA.changeAttributeOrderType(instance, attributes, OrderType.TIMESTAMP);
        rtiA.changeInteractionOrderType(honk, OrderType.TIMESTAMP);
        // Times 12 and 14 lie past A's granted 10 plus lookahead 1.
        rtiA.updateAttributeValues(instance, values, new byte[0], new LogicalTimeDouble(12));
        rtiA.sendInteraction(honk, parameters, new byte[0], new LogicalTimeDouble(14));
        // A's request for 20 moves its bound past both messages, which lets B's next-message
        // requests be granted.
        rtiA.timeAdvanceRequest(new LogicalTimeDouble(20));
        // The next-message request stops at the earliest message, 12: the reflection comes first
        // and then the grant.
        rtiB.nextMessageRequest(new LogicalTimeDouble(20));
        assertArrayEquals(new byte[] {42}, (byte[]) ((AttributeHandleValueMap) b.next()).get(speed));
        assertEquals("granted " + new LogicalTimeDouble(12), b.next());
        rtiB.nextMessageRequest(new LogicalTimeDouble(20));
        assertArrayEquals(new byte[] {7}, (byte[]) ((ParameterHandleValueMap) b.next()).get(volume));
        assertEquals("granted " + new LogicalTimeDouble(14), b.next());
        // With no message left before 20, both requests for 20 are granted.
        rtiB.timeAdvanceRequest(new LogicalTimeDouble(20));
        assertEquals("granted " + new LogicalTimeDouble(20), a.next());
        assertEquals("granted " + new LogicalTimeDouble(20), b.next());

        // Both resign before the destroy, since the execution can't be destroyed while federates
        // are still joined.
        rtiB.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.destroyFederationExecution("e2e");
    }

    @Test(timeout = 30000)
    public void theFreeEditionRefusesAThirdFederate() throws Exception {
        RTIambassador rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        rti.createFederationExecution("limited", fdd);
        RTIambassador first = join(rti, "first", "limited", new Recorder());
        RTIambassador second = join("second", "limited", new Recorder());
        try {
            // Only two joins may succeed; the third must throw RTIinternalError with exactly this
            // message.
            join("third", "limited", new Recorder());
            fail("a third federate joined the free edition");
        } catch (RTIinternalError e) {
            assertEquals("Max number of licensed federates reached.", e.getMessage());
        }
        // The refused join left no federate behind, so resigning the two that joined is enough
        // before the destroy.
        second.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        first.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        first.destroyFederationExecution("limited");
    }
}
