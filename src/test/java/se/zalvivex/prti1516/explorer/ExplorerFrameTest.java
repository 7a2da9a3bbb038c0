package se.zalvivex.prti1516.explorer;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.Observer;
import java.util.Properties;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.Assume;
import org.junit.Test;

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
        ModelStub model = new ModelStub().answer("isLocalModel", true).answer("isExplorationEdition", true)
            .answer("getFederations", new ModelFederation[] {f1}).answer("getSettings", new Properties())
            .answer("getSystemProperties", system).answer("getVersion", "3.2.0");
        ModelCRC crc = model.as(ModelCRC.class);
        ExplorerFrame[] frame = new ExplorerFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new ExplorerFrame("RTIexec", crc));
        try {
            assertTrue(frame[0].isShowing());
            TreeModel tree = find(frame[0], JTree.class).getModel();
            Object federations = tree.getChild(tree.getRoot(), 1);
            assertEquals("F1", tree.getChild(federations, 0).toString());
            Object general = tree.getChild(tree.getRoot(), 0);
            assertEquals("[Version, Settings, Environment, Event Log]", children(tree, general));

            ((Observer) model.arg("addObserver")).update(null, new UpdateNotification(ModelCRC.FEDERATION_ADDED, f2));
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

    private static ModelFederation federation(String name) {
        return new ModelStub().answer("getName", name).answer("getFederates", new ModelFederate[0]).as(ModelFederation.class);
    }

    private static String children(TreeModel tree, Object node) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < tree.getChildCount(node); i++) s.append(i > 0 ? ", " : "").append(tree.getChild(node, i));
        return s.append("]").toString();
    }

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
