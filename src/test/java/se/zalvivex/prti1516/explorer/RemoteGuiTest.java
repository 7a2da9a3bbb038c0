/*
 * Puts a RemoteGuiServiceImpl over stubbed model and event-log objects, reaches it through its RMI
 * stub with a ModelCRCImpl, and checks that the client sees the federations and federates,
 * receives change notifications and reads event-log rows. Server and client run in one JVM but
 * talk only over RMI. Changes are simulated by calling the Observer and data sink the stubs
 * recorded, and cleanup unexports both remote objects whatever the outcome.
 */
package se.zalvivex.prti1516.explorer;

import static org.junit.Assert.*;

import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Observer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import se.zalvivex.prti1516.distributedlist.DistributedListDataSink;
import se.zalvivex.prti1516.distributedlist.DistributedListDataSource;
import se.zalvivex.prti1516.model.LogEvent;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.modelproxy.ModelCRCImpl;
import se.zalvivex.prti1516.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516.remotemodel.RemoteGuiServiceImpl;

public class RemoteGuiTest {

    @Test
    public void aRemoteExplorerSeesTheModelItsChangesAndTheEventLogOverRmi() throws Exception {
        // Makes exported stubs carry the loopback address.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        ModelFederate federate = new ModelStub().answer("getId", 7).answer("getFedExName", "F1").as(ModelFederate.class);
        ModelFederation federation = new ModelStub().answer("getName", "F1")
            .answer("getFederates", new ModelFederate[] {federate}).as(ModelFederation.class);
        ModelStub model = new ModelStub().answer("getFederations", new ModelFederation[] {federation});
        LogEvent event = new LogEvent(LogEvent.WARNING, "F1", "src", "joined", "host", "fed");
        ModelStub log = new ModelStub().answer("getRows", new Object[] {event});
        DistributedListDataSource logSource = log.as(DistributedListDataSource.class);
        // Port 0 exports the log source on any free port so it can be passed and called as a
        // remote object.
        UnicastRemoteObject.exportObject(logSource, 0);
        RemoteGuiServiceImpl server = new RemoteGuiServiceImpl(model.as(ModelCRC.class), logSource);

        // The client gets only the server's stub, so every call below goes over RMI.
        ModelCRCImpl client = new ModelCRCImpl((RemoteGuiService) RemoteObject.toStub(server));
        try {
            ModelFederation proxy = client.getFederations()[0];
            assertEquals("F1", proxy.getName());
            ModelFederate federateProxy = proxy.getFederates()[0];
            assertEquals(Integer.valueOf(7), federateProxy.getId());

            LinkedBlockingQueue<UpdateNotification> updates = new LinkedBlockingQueue<>();
            client.addObserver((Observer) (o, arg) -> updates.add((UpdateNotification) arg));
            ((Observer) model.arg("addObserver")).update(null, new UpdateNotification(ModelCRC.FEDERATE_REMOVED, federate));
            UpdateNotification removed = updates.poll(5, TimeUnit.SECONDS);
            assertEquals(ModelCRC.FEDERATE_REMOVED, removed.getType());
            // The removal carries the same proxy object the client handed out earlier, not a fresh
            // copy.
            assertSame(federateProxy, removed.getData());
            assertEquals(0, proxy.getFederates().length);

            ((DistributedListDataSink) log.arg("addDataSink")).notifyRowsWereInserted(0, 0);
            assertEquals(1, client.getEventLog().size());
            assertEquals("joined", ((LogEvent) client.getEventLog().get(0)).getDescription());
        } finally {
            client.cleanup();
            // Passing true unexports even if calls are still in progress.
            UnicastRemoteObject.unexportObject(server, true);
            UnicastRemoteObject.unexportObject(logSource, true);
        }
    }
}
