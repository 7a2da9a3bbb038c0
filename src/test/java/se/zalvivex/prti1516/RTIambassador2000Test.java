/*
 * Runs two 1516-2000 federates in one JVM through RTIambassador2000Factory against the in-process
 * RTI. Receiver keeps the last value of each callback it cares about. The first test follows one
 * update from publishing, through registration and a timestamped send, to its delivery only once
 * the subscriber's time advance is granted. The second test checks that destroying a federation
 * that still has a member raises the classic exception.
 */
package se.zalvivex.prti1516;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.LogicalTime;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;
import hla.rti1516.TransportationType;
import hla.rti1516.jlc.NullFederateAmbassador;

import java.net.URL;

import org.junit.Test;

/**
 * Java 1516-2000 federates through RTIambassador2000 over the in-process 1516e RTI.
 */
public class RTIambassador2000Test {
    /**
     * The test FOM, which declares HLAobjectRoot.Vehicle with its Position attribute.
     */
    private static final URL FDD = RTIambassador2000Test.class.getResource("/fdd/TestFOM.xml");

    /**
     * Each field stays null until its callback arrives. RTIambassadorDLCTest reuses this class for
     * its observer.
     */
    static class Receiver extends NullFederateAmbassador {
        ObjectInstanceHandle discovered;
        AttributeHandleValueMap reflected;
        LogicalTime reflectedAt;
        LogicalTime granted;

        @Override
        public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectName) {
            discovered = theObject;
        }

        @Override
        public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] tag,
                                           OrderType sentOrdering, TransportationType theTransport) {
            reflected = theAttributes;
        }

        /**
         * Only the timestamped form records the time, so reflectedAt shows which form delivered
         * the update.
         */
        @Override
        public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] tag,
                                           OrderType sentOrdering, TransportationType theTransport, LogicalTime theTime,
                                           OrderType receivedOrdering) {
            reflected = theAttributes;
            reflectedAt = theTime;
        }

        @Override
        public void timeAdvanceGrant(LogicalTime theTime) {
            granted = theTime;
        }
    }

    /**
     * A timestamped update of a regulating federate reaches a constrained subscriber when its time
     * advance is granted, not before.
     */
    @Test
    public void secondFederateReflectsTheFirstOnesTimestampedUpdate() throws Exception {
        // Both ambassadors come from one factory and join the same federation under different
        // names.
        RTIambassador2000Factory factory = new RTIambassador2000Factory();
        RTIambassador sender = factory.getRtiAmbassador();
        RTIambassador receiver = factory.getRtiAmbassador();
        sender.createFederationExecution("J18", FDD);
        sender.joinFederationExecution("Sender", "J18", new NullFederateAmbassador(), null);
        Receiver callbacks = new Receiver();
        receiver.joinFederationExecution("Receiver", "J18", callbacks, null);

        ObjectClassHandle vehicle = sender.getObjectClassHandle("HLAobjectRoot.Vehicle");
        AttributeHandle position = sender.getAttributeHandle(vehicle, "Position");
        AttributeHandleSet attributes = sender.getAttributeHandleSetFactory().create();
        attributes.add(position);
        sender.publishObjectClassAttributes(vehicle, attributes);
        // The receiver looks up the class handle itself but reuses the sender's attribute set,
        // relying on the two federates sharing handle values.
        receiver.subscribeObjectClassAttributes(receiver.getObjectClassHandle("HLAobjectRoot.Vehicle"), attributes);
        // A regulating sender with a lookahead of 1.0 and a constrained receiver: the receiver
        // only gets timestamped updates once its time is granted.
        sender.enableTimeRegulation(new LogicalTimeIntervalDouble(1.0));
        receiver.enableTimeConstrained();

        ObjectInstanceHandle car = sender.registerObjectInstance(vehicle);
        // Discovery has already reached the receiver by the time registerObjectInstance returns.
        assertEquals(car, callbacks.discovered);
        AttributeHandleValueMap values = sender.getAttributeHandleValueMapFactory().create(1);
        values.put(position, new byte[] {1, 2, 3});
        sender.updateAttributeValues(car, values, new byte[0], new LogicalTimeDouble(2.0));
        // While the regulating sender has not advanced, the receiver's request for 2.0 is not
        // granted, so the update stays queued and reflected is still null.
        receiver.timeAdvanceRequest(new LogicalTimeDouble(2.0));
        assertNull(callbacks.reflected);

        // The sender's advance to 5.0 frees the receiver's pending grant to 2.0, and the queued
        // update is delivered within this call.
        sender.timeAdvanceRequest(new LogicalTimeDouble(5.0));
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) callbacks.reflected.get(position));
        assertEquals(new LogicalTimeDouble(2.0), callbacks.reflectedAt);
        // The grant is the requested 2.0, not the sender's 5.0.
        assertEquals(new LogicalTimeDouble(2.0), callbacks.granted);

        // Both federates resign before the destroy, since the second test shows that destroying
        // with a member still joined fails.
        sender.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        receiver.resignFederationExecution(ResignAction.NO_ACTION);
        sender.destroyFederationExecution("J18");
    }

    /**
     * A 1516e exception reaches the classic federate as the classic exception of the same name.
     */
    @Test(expected = FederatesCurrentlyJoined.class)
    public void federationWithAJoinedFederateIsNotDestroyed() throws Exception {
        RTIambassador rti = new RTIambassador2000Factory().getRtiAmbassador();
        rti.createFederationExecution("Joined", FDD);
        rti.joinFederationExecution("Member", "Joined", new NullFederateAmbassador(), null);
        // The member is still joined, so the RTI's refusal surfaces as the classic
        // FederatesCurrentlyJoined.
        rti.destroyFederationExecution("Joined");
    }
}
