/*
 * Runs time-management scenarios on a federation of two federates joined through the CRC at
 * crcPort: A publishes Honk in timestamp order and becomes regulating with lookahead 1, and B
 * subscribes and becomes constrained. Each test drives the two ambassadors and then reads the
 * recorders' events in arrival order, so the expected strings fix both which callbacks come and
 * their sequence. Setup must create the federation before anyone joins, and teardown resigns both
 * federates before destroying it.
 */
package se.zalvivex.prti1516.localrti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;
import hla.rti1516.TransportationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.RTI;

/** Time management rules through two LRCs: A sends Honk timestamp-ordered, B receives it. */
public class TimeManagementTest extends LrcTestBase {

    /** Records a timestamped interaction with its time. */
    static class TimedRecorder extends Recorder {
        /**
         * The event holds only the word and the timestamp, so two Honks differ in the recorded
         * string only by their times.
         */
        public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
                byte[] tag, OrderType sentOrder, TransportationType transport, LogicalTime time,
                OrderType receivedOrder, MessageRetractionHandle retraction) {
            events.add("interaction " + time);
        }
    }

    /**
     * Callback recorders for A and B; each test reads their events one at a time with next().
     */
    private final TimedRecorder a = new TimedRecorder();
    private final TimedRecorder b = new TimedRecorder();
    private RTIambassador rtiA;
    private RTIambassador rtiB;
    private InteractionClassHandle honk;

    @Before
    public void joinTwo() throws Exception {
        // A creates the federation, so it joins through the overload that takes this ambassador;
        // B's ambassador comes back from join itself.
        rtiA = RTI.getRTIambassador("127.0.0.1", crcPort);
        rtiA.createFederationExecution("time", fdd);
        join(rtiA, "A", "time", a);
        rtiB = join("B", "time", b);
        honk = rtiA.getInteractionClassHandle("Honk");
        rtiA.publishInteractionClass(honk);
        // Honk is set to timestamp order before any send, which makes every honkAt call a
        // timestamp-ordered message.
        rtiA.changeInteractionOrderType(honk, OrderType.TIMESTAMP);
        rtiB.subscribeInteractionClass(honk);
    }

    @After
    public void resignTwo() throws Exception {
        // Both federates resign before the destroy, since an HLA federation cannot be destroyed
        // while federates are still joined.
        rtiB.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rtiA.destroyFederationExecution("time");
    }

    private static LogicalTime time(double t) {
        return new LogicalTimeDouble(t);
    }

    private void honkAt(double t) throws Exception {
        // Sends Honk with an empty parameter map and an empty tag, stamped with t; A's time plus
        // lookahead bounds which t it accepts.
        rtiA.sendInteraction(honk, rtiA.getParameterHandleValueMapFactory().create(0), new byte[0], time(t));
    }

    private void regulateA() throws Exception {
        // Lookahead 1 at time 0 gives A the bound 1; the callback confirms the switch at time 0.
        rtiA.enableTimeRegulation(new LogicalTimeIntervalDouble(1));
        assertEquals("regulating " + time(0), a.next());
    }

    private void awaitGaltOfB(double t) throws Exception {
        // Polls every 10 ms; if B's GALT never reaches t, only the test timeout ends this loop.
        while (!time(t).equals(rtiB.queryGALT().time)) {
            Thread.sleep(10);
        }
    }

    @Test(timeout = 20000)
    public void aRegulatingOnlyFederateBoundsAConstrainedOnlyOne() throws Exception {
        rtiB.enableTimeConstrained();
        assertEquals("constrained " + time(0), b.next());
        regulateA();
        // B's GALT is A's bound, time + lookahead, once the CRC has sent it; LITS the queued message.
        awaitGaltOfB(1);
        honkAt(5);
        rtiA.timeAdvanceRequest(time(8));
        assertEquals("granted " + time(8), a.next());
        // A at 8 with lookahead 1 bounds B at 9; the Honk at 5 is still undelivered, so LITS is 5.
        awaitGaltOfB(9);
        assertEquals(time(5), rtiB.queryLITS().time);

        // A next message request to 20 stops at the first queued message: B gets the Honk at 5 and
        // is granted 5, not 20.
        rtiB.nextMessageRequest(time(20));
        assertEquals("interaction " + time(5), b.next());
        assertEquals("granted " + time(5), b.next());
        rtiB.timeAdvanceRequest(time(20));
        // A is at 8, so 15 clears its bound of 9.
        honkAt(15);
        // A's grant to 20 raises its bound to 21, which releases B: the Honk at 15 arrives before
        // B's grant to 20.
        rtiA.timeAdvanceRequest(time(20));
        assertEquals("granted " + time(20), a.next());
        assertEquals("interaction " + time(15), b.next());
        assertEquals("granted " + time(20), b.next());
    }

    @Test(timeout = 20000)
    public void aFederateJustConstrainedIsNotGrantedPastTheRegulatingBound() throws Exception {
        // A regulates before B is constrained, so B enters with A's bound already set.
        regulateA();
        rtiB.enableTimeConstrained();
        assertEquals("constrained " + time(0), b.next());
        // B's request to 10 waits on A; A's send at 5 and advance to 10 (bound 11) release it, and
        // the Honk at 5 must come before the grant.
        rtiB.timeAdvanceRequest(time(10));
        honkAt(5);
        rtiA.timeAdvanceRequest(time(10));
        assertEquals("granted " + time(10), a.next());
        assertEquals("interaction " + time(5), b.next());
        assertEquals("granted " + time(10), b.next());
    }

    @Test(timeout = 20000)
    public void aRegulatingFederateSendsNoEarlierThanItsTimePlusLookahead() throws Exception {
        regulateA();
        // Constrained as well, A stays at 0, so with lookahead 1 the earliest time it may send is
        // 1.
        rtiA.enableTimeConstrained();
        assertEquals("constrained " + time(0), a.next());
        try {
            // 0.5 is below 0 + 1 and must throw InvalidLogicalTime.
            honkAt(0.5);
            fail("sent below time + lookahead");
        } catch (InvalidLogicalTime expected) {
        }
        // A time exactly equal to time plus lookahead is accepted.
        honkAt(1);
    }

    @Test(timeout = 20000)
    public void aRegulatingFederateAdvancesToTheFinalTime() throws Exception {
        rtiB.enableTimeConstrained();
        assertEquals("constrained " + time(0), b.next());
        regulateA();
        // Once A has reached the final time, its bound no longer holds B back, so B is granted the
        // time it asks for, here 100.
        rtiA.timeAdvanceRequest(LogicalTimeDouble.FINAL);
        assertEquals("granted " + LogicalTimeDouble.FINAL, a.next());
        rtiB.timeAdvanceRequest(time(100));
        assertEquals("granted " + time(100), b.next());
    }

    @Test(timeout = 20000)
    public void aRegulatingFederateMovesToTheFinalTimeByNextMessageRequest() throws Exception {
        rtiB.enableTimeConstrained();
        assertEquals("constrained " + time(0), b.next());
        regulateA();
        // A receives no messages, so its next message request to the final time is granted at the
        // final time, with the same effect on B.
        rtiA.nextMessageRequest(LogicalTimeDouble.FINAL);
        assertEquals("granted " + LogicalTimeDouble.FINAL, a.next());
        rtiB.timeAdvanceRequest(time(100));
        assertEquals("granted " + time(100), b.next());
    }
}
