/*
 * The longer receiveInteraction forms of FederateAmbassadorImpl, the six-argument form and the
 * seven-argument form with a time and a received order, both end up in the five-argument form a
 * member overrides. The test overrides only that form and records each call it receives.
 */
package se.zalvivex.prti1516;

import static org.junit.Assert.*;

import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.TransportationType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The longer reflect forms are covered by UniversalMemberTest, where the member's data arrives. */
public class FederateAmbassadorImplTest {

    @Test
    public void longerReceiveFormsReachTheFormAMemberOverrides() throws Exception {
        final List<String> seen = new ArrayList<String>();
        FederateAmbassadorImpl member = new FederateAmbassadorImpl() {
            public void receiveInteraction(InteractionClassHandle c, ParameterHandleValueMap p, byte[] tag,
                    OrderType sent, TransportationType t) {
                seen.add("receive");
            }
        };
        LogicalTime time = new LogicalTimeDouble(2.0);
        // The six-argument form, with its extra argument null.
        member.receiveInteraction(null, null, null, OrderType.RECEIVE, null, null);
        // The timestamped form passes through the override as well, without the time or the
        // received order.
        member.receiveInteraction(null, null, null, OrderType.TIMESTAMP, null, time, OrderType.TIMESTAMP);
        assertEquals(List.of("receive", "receive"), seen);
    }
}
