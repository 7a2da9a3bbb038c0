/*
 * Overview panel shown for the tree's top, General and Federations nodes. It holds a row of
 * buttons that jump to the General pages, one button per federation, and a shut-down button. Each
 * button's Runnable calls back into ExplorerPanel, which selects a tree node; the tree's selection
 * listener then replaces this panel in the right pane. While it is the current panel it receives
 * tree notifications through handleUpdate, which keeps the federation buttons in step with the
 * model.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.IconButtonPanel;
import se.zalvivex.prti1516.swingutil.IconLoader;

class InformationPanel extends JPanel implements UpdateHandler {

    /**
     * Page ids passed to ExplorerPanel.selectPage. ExplorerTreePanel.selectPage switches on these
     * same constants to pick one General node.
     */
    static final int VERSION_PAGE   = 1;
    static final int SETTINGS_PAGE  = 2;
    static final int RUNTIME_PAGE   = 3;
    static final int LICENSE_PAGE   = 4;
    static final int EVENT_LOG_PAGE = 5;

    private IconButtonPanel _informationPanel;
    private IconButtonPanel _federationsPanel;

    private ImageIcon _federationIcon;
    private final ExplorerPanel _explorer;
    private final ModelCRC _modelCRC;

    // ============================================================
    InformationPanel(ExplorerPanel explorer) {
        _explorer = explorer;
        // Read once here and kept for the panel's lifetime.
        _modelCRC = _explorer.getModelCRC();

        setLayout(new BorderLayout());

        // The "pRTI Information" section
        _informationPanel = new IconButtonPanel(" pRTI Information ", true);

        _informationPanel.addButton(
        IconLoader.load("version-icon.gif"),
                "Version",
                new Runnable() {
            public void run() {
                // Selecting the page replaces this panel in the right pane, because the tree's
                // selection listener builds the new page.
                getExplorer(InformationPanel.this).selectPage(VERSION_PAGE);
            }
        });

        _informationPanel.addButton(
        IconLoader.load("settings-icon-32.gif"),
                "Settings",
                new Runnable() {
            public void run() {
                getExplorer(InformationPanel.this).selectPage(SETTINGS_PAGE);
            }
        });

        _informationPanel.addButton(
        IconLoader.load("runtime-icon-32.gif"),
                "Environment",
                new Runnable() {
            public void run() {
                getExplorer(InformationPanel.this).selectPage(RUNTIME_PAGE);
            }
        });

        // Must stay in step with the matching check in ExplorerTreePanel.buildTreeNodes, because
        // the License tree node only exists when that check passes.
        if (!_modelCRC.isExplorationEdition() && _modelCRC.isLocalModel()) {
            _informationPanel.addButton(
            IconLoader.load("license-icon.gif"),
                    "License",
                    new Runnable() {
                public void run() {
                    getExplorer(InformationPanel.this).selectPage(LICENSE_PAGE);
                }
            });
        }

        _informationPanel.addButton(
        IconLoader.load("eventlog-icon-32.gif"),
                "Event Log",
                new Runnable() {
            public void run() {
                getExplorer(InformationPanel.this).selectPage(EVENT_LOG_PAGE);
            }
        });

        add(_informationPanel, BorderLayout.NORTH);

        // The "Federations" section
        _federationsPanel = new IconButtonPanel(" Federations ", false);
        // Loaded once and shared by every federation button.
        _federationIcon = IconLoader.load("federation-icon.gif");

        // Fills the buttons from the model's current federations; later changes arrive through
        // handleUpdate.
        refreshFederations();
        add(_federationsPanel, BorderLayout.CENTER);

        // Quit button
        JButton button = new JButton("Shut Down RTIexec");
        // The listener runs the confirmation on a separate thread, so this event handler returns
        // at once.
        button.addActionListener(new QuitActionListener(this));

        JPanel panel = new JPanel(new FlowLayout());
        panel.add(button);
        add(panel, BorderLayout.SOUTH);
    }

    // ============================================================
    private void confirmShutdown() {
        // Blocks until the user answers. Only Yes calls shutdown; No, or closing the dialog
        // (CLOSED_OPTION), leaves everything as it was.
        int result = JOptionPane.showConfirmDialog(
        this,
                "Are you sure you want to shut down RTIexec?",
                "pRTI Explorer",
                JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            _modelCRC.shutdown();
        }
    }

    // ============================================================
    // Refresh the list of federations
    // ============================================================
    private void refreshFederations() {
        // Clears and re-adds every button, so the list matches the model's federations at this
        // moment.
        _federationsPanel.removeAll();
        ModelFederation[] federations = _modelCRC.getFederations();
        for(int i = 0; i < federations.length; i++) {
            ModelFederation federation = federations[i];
            addFederationButton(federation);
        }
        _federationsPanel.repaint();
    }

    // ============================================================
    private void addFederationButton(final ModelFederation federation) {
        _federationsPanel.addButton(
        _federationIcon,
                federation.getName(),
                new Runnable() {
            // The federation object is captured, so the button keeps pointing at it after the list
            // changes.
            public void run() {
                getExplorer(InformationPanel.this).selectFederation(federation);
            }
        });
    }

    // ============================================================
    private void onFederationChanged(ModelFederation federation) {
        // The whole list is rebuilt from the model rather than one button being removed.
        refreshFederations();
    }

    // ============================================================
    public void handleUpdate(UpdateNotification notification) {
        // Only federation adds and removes affect this panel; other notification types are
        // ignored.
        switch (notification.getType()) {
        case ModelCRC.FEDERATION_ADDED:
            // A new federation is appended as a single button, without rebuilding the others.
            addFederationButton((ModelFederation)notification.getData());
            break;

        case ModelCRC.FEDERATION_REMOVED:
            onFederationChanged((ModelFederation)notification.getData());
            break;
        }
    }

    // ============================================================
    static ExplorerPanel getExplorer(InformationPanel panel) {
        // These static accessors let the anonymous Runnables and QuitThread reach private members.
        return panel._explorer;
    }

    // ============================================================
    static void shutdownRti(InformationPanel panel) {
        panel.confirmShutdown();
    }
}
