/*
 * Runs a real federate through the RTI ambassador against the in-process CRC, using the port, FDD
 * and join helper inherited from LrcTestBase. The federate enables time regulation with lookahead
 * 1.5 and advances to time 5; the CRC's model reports FEDERATE_CHANGED notifications, and the test
 * feeds each reported federate to FederateState until one reads time 5. The federation is resigned
 * and destroyed in finally, and the observer removed, so the shared CRC is left as found.
 */
package se.zalvivex.prti1516.explorer.federations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import hla.rti1516.LogicalTime;
import hla.rti1516.RTIambassador;
import hla.rti1516.ResignAction;

import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.RTI;
import se.zalvivex.prti1516.crc.CrcCleaner;
import se.zalvivex.prti1516.localrti.LrcTestBase;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.UpdateNotification;

/** The time graph's reading of a federate as the CRC's model hands it on while the federate advances. */
public class FederateStateTest extends LrcTestBase {

    /**
     * Queues the times of regulation-enabled and advance-grant callbacks in the order they arrive.
     */
    private static class Times extends Recorder {
        final BlockingQueue<LogicalTime> times = new LinkedBlockingQueue<>();

        public void timeRegulationEnabled(LogicalTime time) {
            times.add(time);
        }

        public void timeAdvanceGrant(LogicalTime time) {
            times.add(time);
        }
    }

    @Test(timeout = 20000)
    public void theTimeGraphReadsTheProjectsTimesAsAFederateAdvances() throws Exception {
        BlockingQueue<ModelFederate> changed = new LinkedBlockingQueue<>();
        Observer observer = (model, arg) -> {
            if (((UpdateNotification) arg).getType() == ModelCRC.FEDERATE_CHANGED) {
                changed.add((ModelFederate) ((UpdateNotification) arg).getData());
            }
        };
        // Observed before the federation exists, so no change of the federate can be missed.
        CrcCleaner.getInstance().getModel().addObserver(observer);
        RTIambassador rti = RTI.getRTIambassador("127.0.0.1", crcPort);
        try {
            rti.createFederationExecution("graph", fdd);
            Times times = new Times();
            join(rti, "clock", "graph", times);
            rti.enableTimeRegulation(new LogicalTimeIntervalDouble(1.5));
            // Regulation is granted at time 0, before any advance.
            assertEquals(new LogicalTimeDouble(0), times.times.poll(5, TimeUnit.SECONDS));
            rti.timeAdvanceRequest(new LogicalTimeDouble(5));
            assertEquals(new LogicalTimeDouble(5), times.times.poll(5, TimeUnit.SECONDS));

            // Earlier changes carry earlier times, so notifications are read until one reads 5.0;
            // each poll waits up to 5 s.
            FederateState state;
            do {
                ModelFederate federate = changed.poll(5, TimeUnit.SECONDS);
                assertNotNull("no federate change reached the explorer's model at time 5", federate);
                state = new FederateState(federate);
            } while (state.getTime() != 5.0);
            // The lookahead read back must equal the 1.5 given to enableTimeRegulation.
            assertEquals(1.5, state.getLookahead(), 0);
        } finally {
            CrcCleaner.getInstance().getModel().deleteObserver(observer);
            // Resigning with DELETE_OBJECTS comes first so the federation can then be destroyed.
            rti.resignFederationExecution(ResignAction.DELETE_OBJECTS);
            rti.destroyFederationExecution("graph");
        }
    }
}
