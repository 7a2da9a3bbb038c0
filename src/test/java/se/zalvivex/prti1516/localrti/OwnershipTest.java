/*
 * Exercises ownership of one Car's Speed attribute between two federates, A and B, checking each
 * state at both LRCs and at the CRC. start creates a federation under the test's name, joins both
 * federates and has both publish Speed, with B also subscribing. A then registers the Car, which
 * makes A the owner, and start waits until B has discovered it. Each test drives one ownership
 * protocol and matches each federate's callbacks against expected strings, while assertOwner
 * checks that both LRCs and the CRC's record agree on the owner. resignAndDestroy resigns both
 * federates and destroys the federation after each test.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.FederateHandle;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import se.zalvivex.prti1516.LogicalTimeFactoryDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble;
import se.zalvivex.prti1516.RTI;
import se.zalvivex.prti1516.crc.CrcOwnerAccess;
import se.zalvivex.prti1516.handles.AttributeHandleImpl;
import se.zalvivex.prti1516.handles.FederateHandleImpl;
import se.zalvivex.prti1516.handles.ObjectInstanceHandleImpl;

/**
 * Object instances and attribute ownership at the CRC: A registers a Car, B subscribes to it and
 * publishes it; both go through their LRCs to an in-process CRC (free edition: two at a time).
 */
public class OwnershipTest extends LrcTestBase {

    /**
     * Each callback becomes text that includes the attribute set's string form, so tests build the
     * expected text from speedSet.
     */
    static class OwnershipRecorder extends Recorder {
        public void removeObjectInstance(ObjectInstanceHandle object, byte[] tag, OrderType sentOrder) {
            events.add("remove " + object);
        }

        public void informAttributeOwnership(ObjectInstanceHandle object, AttributeHandle attribute, FederateHandle owner) {
            events.add("inform " + attribute + " " + owner);
        }

        public void requestAttributeOwnershipRelease(ObjectInstanceHandle object, AttributeHandleSet attributes, byte[] tag) {
            events.add("release " + attributes);
        }

        public void requestAttributeOwnershipAssumption(ObjectInstanceHandle object, AttributeHandleSet attributes, byte[] tag) {
            events.add("assume " + attributes);
        }

        public void requestDivestitureConfirmation(ObjectInstanceHandle object, AttributeHandleSet attributes) {
            events.add("confirm " + attributes);
        }

        public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle object, AttributeHandleSet attributes, byte[] tag) {
            events.add("acquired " + attributes);
        }

        public void attributeOwnershipUnavailable(ObjectInstanceHandle object, AttributeHandleSet attributes) {
            events.add("unavailable " + attributes);
        }
    }

    /**
     * Instance fields, so each test method starts with empty queues; start fills in the others.
     */
    private final OwnershipRecorder a = new OwnershipRecorder();
    private final OwnershipRecorder b = new OwnershipRecorder();
    private RTIambassador rtiA;
    private RTIambassador rtiB;
    private FederateHandle handleA;
    private FederateHandle handleB;
    private String federation;
    private AttributeHandle speed;
    private AttributeHandleSet speedSet;
    private ObjectInstanceHandle car;

    /** A and B joined; A has registered a Car that B discovered. */
    private void start(String name) throws Exception {
        federation = name;
        // Both joins share one services object.
        MobileFederateServices services =
                new MobileFederateServices(new LogicalTimeFactoryDouble(), new LogicalTimeIntervalFactoryDouble());
        rtiA = RTI.getRTIambassador("127.0.0.1", crcPort);
        rtiA.createFederationExecution(name, fdd);
        handleA = rtiA.joinFederationExecution("A", name, a, services);
        rtiB = RTI.getRTIambassador("127.0.0.1", crcPort);
        handleB = rtiB.joinFederationExecution("B", name, b, services);
        ObjectClassHandle carClass = rtiA.getObjectClassHandle("Car");
        speed = rtiA.getAttributeHandle(carClass, "Speed");
        speedSet = rtiA.getAttributeHandleSetFactory().create();
        speedSet.add(speed);
        rtiA.publishObjectClassAttributes(carClass, speedSet);
        // B publishes Speed so it can be offered and acquire the attribute, and subscribes so it
        // discovers A's Car.
        rtiB.publishObjectClassAttributes(carClass, speedSet);
        rtiB.subscribeObjectClassAttributes(carClass, speedSet);
        car = rtiA.registerObjectInstance(carClass);
        // Waiting for the discovery ensures B knows the instance before any ownership call refers
        // to it.
        assertEquals("discover " + car, b.next());
    }

    @After
    public void resignAndDestroy() throws Exception {
        // Resigns B, then A; failures are ignored because a test may already have resigned a
        // federate, as the delete-resign test does with A.
        for (RTIambassador rti : new RTIambassador[] {rtiB, rtiA}) {
            try {
                rti.resignFederationExecution(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
            } catch (Exception alreadyResigned) {
            }
        }
        // A created the federation, so A's ambassador destroys it once both have resigned.
        rtiA.destroyFederationExecution(federation);
    }

    /**
     * Reads the CRC's recorded owner id for this Car's Speed, using the ids inside the handle
     * implementations; null means the CRC has no owner on record, as after the Car is deleted.
     */
    private Integer ownerAtCrc() {
        return CrcOwnerAccess.owner(federation, ((ObjectInstanceHandleImpl) car).getId(),
                ((AttributeHandleImpl) speed).getId());
    }

    private static Integer id(FederateHandle handle) {
        return ((FederateHandleImpl) handle).toInteger();
    }

    /** Exactly one of A and B owns Speed, the one the CRC records. */
    private void assertOwner(FederateHandle owner) throws Exception {
        // Handles are compared by identity against those returned from the joins, so exactly one
        // of these two checks expects true.
        assertEquals(owner == handleA, rtiA.isAttributeOwnedByFederate(car, speed));
        assertEquals(owner == handleB, rtiB.isAttributeOwnedByFederate(car, speed));
        assertEquals(id(owner), ownerAtCrc());
    }

    @Test(timeout = 60000)
    public void resignWithADeleteActionRemovesTheRegistrarsInstances() throws Exception {
        // Every resign action that deletes objects; each must remove the Car A registered.
        ResignAction[] actions = {ResignAction.DELETE_OBJECTS, ResignAction.DELETE_OBJECTS_THEN_DIVEST,
                ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST};
        for (int i = 0; i < actions.length; i++) {
            // From the second pass on, the previous federation is torn down first; the last one is
            // left to the @After method. Each pass uses a fresh name: delete0, delete1, delete2.
            if (i > 0) {
                resignAndDestroy();
            }
            start("delete" + i);
            assertOwner(handleA);
            rtiA.resignFederationExecution(actions[i]);
            // B must be told of the removal, and the CRC must then have no owner on record for
            // Speed.
            assertEquals(actions[i] + "", "remove " + car, b.next());
            assertNull(actions[i] + "", ownerAtCrc());
        }
    }

    @Test(timeout = 30000)
    public void queryThenNegotiatedDivestitureWithConfirmationMovesTheOwner() throws Exception {
        start("divest");
        // Both federates' queries name A, the registrar, as the owner.
        rtiA.queryAttributeOwnership(car, speed);
        assertEquals("inform " + speed + " " + handleA, a.next());
        rtiB.queryAttributeOwnership(car, speed);
        assertEquals("inform " + speed + " " + handleA, b.next());

        // B asks to acquire an attribute that A owns, so A is asked to release it.
        rtiB.attributeOwnershipAcquisition(car, speedSet, new byte[0]);
        assertEquals("release " + speedSet, a.next());
        // A answers with a negotiated divestiture; A is then asked to confirm, and only the
        // confirmation gives Speed to B.
        rtiA.negotiatedAttributeOwnershipDivestiture(car, speedSet, new byte[0]);
        assertEquals("confirm " + speedSet, a.next());
        rtiA.confirmDivestiture(car, speedSet, new byte[0]);
        assertEquals("acquired " + speedSet, b.next());
        // A's own query now names B, and assertOwner checks that both LRCs and the CRC agree.
        rtiA.queryAttributeOwnership(car, speed);
        assertEquals("inform " + speed + " " + handleB, a.next());
        assertOwner(handleB);
    }

    @Test(timeout = 30000)
    public void aCancelledDivestitureIsUnavailableAnUnconditionalOneIsAcquired() throws Exception {
        start("cancel");
        // No acquisition is pending, so B, which publishes Speed, is asked to assume it.
        rtiA.negotiatedAttributeOwnershipDivestiture(car, speedSet, new byte[0]);
        assertEquals("assume " + speedSet, b.next());
        rtiA.cancelNegotiatedAttributeOwnershipDivestiture(car, speedSet);
        rtiA.queryAttributeOwnership(car, speed); // the CRC has the cancel once A has the answer
        assertEquals("inform " + speed + " " + handleA, a.next());
        // After the cancel A still owns Speed, so the if-available acquisition fails.
        rtiB.attributeOwnershipAcquisitionIfAvailable(car, speedSet);
        assertEquals("unavailable " + speedSet, b.next());
        assertOwner(handleA);

        // An unconditional divestiture leaves Speed unowned, so the same if-available request now
        // succeeds.
        rtiA.unconditionalAttributeOwnershipDivestiture(car, speedSet);
        assertEquals("assume " + speedSet, b.next());
        rtiB.attributeOwnershipAcquisitionIfAvailable(car, speedSet);
        assertEquals("acquired " + speedSet, b.next());
        rtiA.queryAttributeOwnership(car, speed);
        assertEquals("inform " + speed + " " + handleB, a.next());
        assertOwner(handleB);
    }

    @Test(timeout = 30000)
    public void resignUnconditionallyDivestingLeavesTheAttributesToAcquire() throws Exception {
        start("unconditional");
        // Standard output is swapped for a buffer with autoflush, so anything logged during the
        // resign and acquisition can be checked.
        PrintStream out = System.out; // where the LRC's packet handler logs a failed notice
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Resigning with UNCONDITIONALLY_DIVEST_ATTRIBUTES leaves Speed unowned, so B can
            // acquire it even after A is gone.
            rtiA.resignFederationExecution(ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES);
            rtiB.attributeOwnershipAcquisitionIfAvailable(car, speedSet);
            assertEquals("acquired " + speedSet, b.next());
        } finally {
            // Restored in finally so a failed assertion doesn't leave standard output redirected
            // for later tests.
            System.setOut(out);
        }
        // The buffer is shown as the message if the check fails.
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
        assertTrue(rtiB.isAttributeOwnedByFederate(car, speed));
        assertEquals(id(handleB), ownerAtCrc());
    }
}
