package se.zalvivex.prti1516;

import static org.junit.Assert.*;

import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.TransportationType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FederateAmbassadorImplTest {

    @Test
    public void longerCallbackFormsReachTheFormsAMemberOverrides() throws Exception {
        final List<String> seen = new ArrayList<String>();
        FederateAmbassadorImpl member = new FederateAmbassadorImpl() {
            public void reflectAttributeValues(ObjectInstanceHandle o, AttributeHandleValueMap a, byte[] tag,
                    OrderType sent, TransportationType t, LogicalTime time, OrderType received) {
                seen.add("reflect " + time);
            }

            public void receiveInteraction(InteractionClassHandle c, ParameterHandleValueMap p, byte[] tag,
                    OrderType sent, TransportationType t) {
                seen.add("receive");
            }
        };
        LogicalTime time = new LogicalTimeDouble(2.0);
        member.reflectAttributeValues(null, null, null, OrderType.TIMESTAMP, null, time, OrderType.TIMESTAMP, null, null);
        member.receiveInteraction(null, null, null, OrderType.RECEIVE, null, null);
        member.receiveInteraction(null, null, null, OrderType.TIMESTAMP, null, time, OrderType.TIMESTAMP);
        assertEquals(List.of("reflect " + time, "receive", "receive"), seen);
    }
}
