/*
 * Drives explorer Swing classes against ModelStub or hand-built proxies instead of a running CRC.
 * Windows are built and disposed on the event thread with invokeAndWait, while the test thread
 * waits for results with bounded polls. Tests that open windows are skipped on a headless JVM.
 * Model changes are simulated by calling the Observer the component registered on the stub.
 */
package se.zalvivex.prti1516.explorer;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.Observer;
import java.util.Properties;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.Assume;
import org.junit.Test;

import se.zalvivex.prti1516.explorer.federations.FederationPanel3;
import se.zalvivex.prti1516.explorer.federations.ObjectInstancesTab;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.ModelObjectInstance;
import se.zalvivex.prti1516.model.UpdateNotification;

public class ExplorerFrameTest {

    @Test
    public void theWindowShowsTheModelsFederationsAndFollowsItsChanges() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        ModelFederation f1 = federation("F1");
        ModelFederation f2 = federation("F2");
        Properties system = new Properties();
        system.setProperty("java.class.path", "a.jar");
        // Anything not answered here returns null, or 0/false for primitives, through ModelStub.
        ModelStub model = new ModelStub().answer("isLocalModel", true).answer("isExplorationEdition", true)
            .answer("getFederations", new ModelFederation[] {f1}).answer("getSettings", new Properties())
            .answer("getSystemProperties", system).answer("getVersion", "3.2.0");
        ModelCRC crc = model.as(ModelCRC.class);
        // A one-element array lets the lambda run on the event thread hand the frame back to the
        // test thread.
        ExplorerFrame[] frame = new ExplorerFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new ExplorerFrame("RTIexec", crc));
        try {
            assertTrue(frame[0].isShowing());
            TreeModel tree = find(frame[0], JTree.class).getModel();
            // The root's child 1 is the federations node and child 0 the general node.
            Object federations = tree.getChild(tree.getRoot(), 1);
            assertEquals("F1", tree.getChild(federations, 0).toString());
            Object general = tree.getChild(tree.getRoot(), 0);
            assertEquals("[Version, Settings, Environment, Event Log]", children(tree, general));

            ((Observer) model.arg("addObserver")).update(null, new UpdateNotification(ModelCRC.FEDERATION_ADDED, f2));
            // The frame updates its tree asynchronously, so the test waits up to 50 × 20 ms = 1 s
            // for a second child.
            for (int i = 0; i < 50 && tree.getChildCount(federations) < 2; i++) Thread.sleep(20);
            assertEquals("F2", tree.getChild(federations, 1).toString());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }

    @Test
    public void theObjectInstancesPageOpensForAFederationWithNoInstances() {
        ModelFederation federation = new ModelStub().answer("getName", "F1")
            .answer("getObjectInstances", new ModelObjectInstance[0]).as(ModelFederation.class);
        assertNotNull(new ObjectInstancesTab(federation).createPanel());
    }

    @Test
    public void networkSettingsThatCannotBeWrittenKeepTheDialogOpen() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        String dir = System.getProperty("settings.dir");
        // A directory that does not exist makes writing the settings fail; the old value is put
        // back in finally.
        System.setProperty("settings.dir", new File("target/no-such-settings-dir").getAbsolutePath());
        ModelCRC crc = new ModelStub().answer("getAvailableAdapters", new String[] {"All"})
            .answer("getSettings", new Properties()).answer("getMulticastAddress", "224.1.1.1").as(ModelCRC.class);
        NetworkSettingsDialog[] dialog = new NetworkSettingsDialog[1];
        try {
            SwingUtilities.invokeAndWait(() -> dialog[0] = new NetworkSettingsDialog(null, crc));
            // invokeLater, not invokeAndWait, because a message window opened by the click could
            // keep the event thread busy and the test thread blocked.
            SwingUtilities.invokeLater(() -> dialog[0].getRootPane().getDefaultButton().doClick());
            Window message = null;
            // Waits up to 100 × 50 ms = 5 s, stopping early once a showing window is found or the
            // dialog reports OK.
            for (int i = 0; i < 100 && message == null && !dialog[0]._isOK; i++) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) if (w.isShowing()) message = w;
            }
            assertFalse("OK reported the settings saved", dialog[0]._isOK);
            assertNotNull("no message tells that the settings were not saved", message);
            SwingUtilities.invokeLater(message::dispose);
            // An empty invokeAndWait returns only after the dispose queued before it has run.
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(dialog[0]._isOK);
        } finally {
            if (dir == null) System.clearProperty("settings.dir"); else System.setProperty("settings.dir", dir);
            SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
        }
    }

    @Test
    public void theNetworkPageReloadsItsFederatesOnTheEventThread() throws Exception {
        BlockingQueue<Boolean> onEventThread = new LinkedBlockingQueue<>();
        // Every method but getFederates returns null; getFederates records whether it ran on the
        // event thread.
        ModelFederation federation = (ModelFederation) Proxy.newProxyInstance(ModelFederation.class.getClassLoader(),
            new Class[] {ModelFederation.class}, (proxy, method, args) -> {
                if (!method.getName().equals("getFederates")) return null;
                onEventThread.add(SwingUtilities.isEventDispatchThread());
                return new ModelFederate[0];
            });
        FederationPanel3[] panel = new FederationPanel3[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new FederationPanel3(federation));
        // Takes the report from the load done during construction, so the next one comes from
        // handleUpdate.
        onEventThread.take();
        SwingUtilities.invokeAndWait(() -> panel[0].handleUpdate(new UpdateNotification(ModelCRC.FEDERATE_ADDED, null)));
        // A poll that times out gives null and fails the assertion.
        assertEquals(Boolean.TRUE, onEventThread.poll(5, TimeUnit.SECONDS));
    }

    private static ModelFederation federation(String name) {
        return new ModelStub().answer("getName", name).answer("getFederates", new ModelFederate[0]).as(ModelFederation.class);
    }

    private static String children(TreeModel tree, Object node) {
        StringBuilder s = new StringBuilder("[");
        // Produces text such as "[Version, Settings]" using each child's toString.
        for (int i = 0; i < tree.getChildCount(node); i++) s.append(i > 0 ? ", " : "").append(tree.getChild(node, i));
        return s.append("]").toString();
    }

    /**
     * Depth-first search in component order; returns the first match, or null when none is found.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
