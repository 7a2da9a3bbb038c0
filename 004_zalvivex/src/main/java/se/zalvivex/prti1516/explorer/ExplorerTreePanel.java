/*
 * Builds and maintains the explorer's navigation tree: fixed General pages, plus one subtree per
 * federation and per federate mirrored from the ModelCRC, with the selected node's panel shown in
 * the explorer's right pane. Model notifications arrive through update() on any thread and are
 * queued. A 100 ms Swing timer drains the queue on the event thread, where handleNotification
 * edits the tree through the DefaultTreeModel and forwards each notification to the current panel.
 * Selection drives display: selecting a node fires TreeSelectionHandler, which calls showPanel to
 * build a fresh panel. Three maps tie federation names and federates to their nodes and data, and
 * rebuildTree resets all of them from the model after a failure.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import se.zalvivex.prti1516.collections.RowCollection;
import se.zalvivex.prti1516.explorer.federations.DeclarationsTab;
import se.zalvivex.prti1516.explorer.federations.FederateData;
import se.zalvivex.prti1516.explorer.federations.FederateNode;
import se.zalvivex.prti1516.explorer.federations.FederationNode;
import se.zalvivex.prti1516.explorer.federations.KnownInstancesTab;
import se.zalvivex.prti1516.explorer.federations.NetworkInfoNode;
import se.zalvivex.prti1516.explorer.federations.TimeGraphNode;
import se.zalvivex.prti1516.explorer.federations.TraceNode;
import se.zalvivex.prti1516.explorer.federations.FomBrowserPanel;
import se.zalvivex.prti1516.explorer.federations.ObjectInstancesTab;
import se.zalvivex.prti1516.explorer.federations.SyncPointsTab;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportHandler;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.util.DebugLog;

class ExplorerTreePanel extends JPanel implements Observer {

    private JTree _tree;
    private VersionPanel _versionPanel;
    private JPanel _licensePanel;
    private RuntimeInfoPanel _rtiPanel;
    private SettingsPanel _settingsPanel;

    private DefaultMutableTreeNode _topNode;
    private DefaultMutableTreeNode _federationsTopNode;

    private ExplorerPanel _explorer;
    private ModelCRC _modelCRC;
    /**
     * Notifications waiting for the timer. update() fills the list on the notifying thread and
     * processPendingUpdates empties it on the event thread, so every access is synchronized on the
     * list itself.
     */
    private final List _pendingUpdates = new LinkedList();
    /**
     * Maps a federation name to its tree node. Federates find their parent node through
     * getFedExName matching this key.
     */
    private Map _federationNodes;
    /**
     * Maps a ModelFederate to its tree node, so one federate can be removed or refreshed without
     * searching the tree.
     */
    private Map _federateNodes;
    /**
     * Maps a ModelFederate to the FederateData shared by its node and tabs. handleReport updates
     * trace flags through it.
     */
    private Map _federateDataMap;
    /**
     * The panel now shown in the right pane, or null. It receives reports and notifications when
     * it implements ReportHandler or UpdateHandler. ContainerRemovalListener nulls it whenever the
     * right pane loses a component.
     */
    private JPanel _currentPanel;
    private Timer _updateTimer;
    /**
     * Fixed General nodes, kept so that selectPage can select them. _licenseNode stays null when
     * buildTreeNodes skips the License page.
     */
    private DefaultMutableTreeNode _versionNode;
    private DefaultMutableTreeNode _settingsNode;
    private DefaultMutableTreeNode _runtimeNode;
    private DefaultMutableTreeNode _licenseNode;
    private DefaultMutableTreeNode _eventLogNode;
    private DefaultTreeModel _model;

    // ============================================================
    ExplorerTreePanel(ExplorerPanel explorer) {
        _explorer = explorer;
        // The model is read through the explorer, so ExplorerPanel must store its ModelCRC before
        // creating this panel.
        _modelCRC = _explorer.getModelCRC();
        _federationNodes = new HashMap(5);
        _federateNodes = new HashMap(100);
        _federateDataMap = new HashMap(100);

        _versionPanel = new VersionPanel(_modelCRC);
        // Only a local model gets a LicensePanel; otherwise an empty placeholder panel fills the
        // slot.
        if (_modelCRC.isLocalModel()) {
            _licensePanel = new LicensePanel();
        } else {
            _licensePanel = new JPanel();
        }
        _rtiPanel = new RuntimeInfoPanel(_modelCRC);
        _settingsPanel = new SettingsPanel(_explorer);

        // The General panels are built above because buildTreeNodes wraps them in PanelTab nodes.
        buildTreeNodes();
        _tree = new JTree(_topNode);
        // The cast holds because JTree(TreeNode) builds a DefaultTreeModel. _model must exist
        // before rebuildTree, which posts structure changes through it.
        _model = (DefaultTreeModel)_tree.getModel();
        _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        setLayout(new BorderLayout());
        add(new JScrollPane(_tree), BorderLayout.CENTER);
        _tree.setCellRenderer(new NodeCellRenderer());
        _tree.putClientProperty("JTree.lineStyle", "Angled");
        _tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        // When a component leaves the right pane, this listener nulls _currentPanel, so a removed
        // panel stops receiving forwarded reports and notifications.
        _explorer.getRightPane().addContainerListener(new ContainerRemovalListener(this));

        // javax.swing.Timer fires on the event thread, here every 100 ms, so queued notifications
        // reach the tree there.
        _updateTimer = new Timer(100, new UpdateTimerListener(this));
        _updateTimer.start();

        rebuildTree();
        // Selecting the top node fires the selection listener, which shows the pRTI overview
        // panel.
        selectNode(_topNode);
    }

    // ============================================================
    private void buildTreeNodes() {

        // pRTI
        ExplorerNode pRtiItem = new ExplorerNode("pRTI", "prti-icon.gif") {
            // Each anonymous node builds a new panel every time it is selected, bound to this tree
            // panel's explorer.
            public JPanel createPanel() {
                return new InformationPanel(getExplorer(ExplorerTreePanel.this));
            }
        };
        _topNode = new DefaultMutableTreeNode(pRtiItem);

        // pRTI --> General
        ExplorerNode generalItem = new ExplorerNode("General", "prti-icon.gif") {
            public JPanel createPanel() {
                return new InformationPanel(getExplorer(ExplorerTreePanel.this));
            }
        };
        DefaultMutableTreeNode generalNode = new DefaultMutableTreeNode(generalItem);
        _topNode.add(generalNode);

        // pRTI --> General --> Version
        PanelTab versionTab = new PanelTab("Version", "config-icon.gif", _versionPanel);
        _versionNode = new DefaultMutableTreeNode(versionTab);
        generalNode.add(_versionNode);

        // pRTI --> General --> Settings
        PanelTab settingsTab = new PanelTab("Settings", "settings-icon-16.gif", _settingsPanel);
        _settingsNode = new DefaultMutableTreeNode(settingsTab);
        generalNode.add(_settingsNode);

        // pRTI --> General --> Environment
        PanelTab environmentTab = new PanelTab("Environment", "runtime-icon-16.gif", _rtiPanel);
        _runtimeNode = new DefaultMutableTreeNode(environmentTab);
        generalNode.add(_runtimeNode);

        // pRTI --> General --> License
        if (!_modelCRC.isExplorationEdition() && _modelCRC.isLocalModel()) {
            PanelTab licenseTab = new PanelTab("License", "key-icon.gif", _licensePanel);
            _licenseNode = new DefaultMutableTreeNode(licenseTab);
            generalNode.add(_licenseNode);
        }

        // pRTI --> General --> Event Log
        ExplorerNode eventLogItem = new ExplorerNode("Event Log", "EventLog_Icon.gif") {
            public JPanel createPanel() {
                // A new table model is wrapped around the model's event log RowCollection each
                // time this node is shown.
                RowCollection eventLog = getExplorer(ExplorerTreePanel.this).getModelCRC().getEventLog();
                EventLogTableModel tableModel = new EventLogTableModel(eventLog);
                return new EventLogPanel(tableModel);
            }
        };
        _eventLogNode = new DefaultMutableTreeNode(eventLogItem);
        generalNode.add(_eventLogNode);

        // pRTI --> Federations
        ExplorerNode federationsItem = new ExplorerNode("Federations", "prti-icon.gif") {
            public JPanel createPanel() {
                return new InformationPanel(getExplorer(ExplorerTreePanel.this));
            }
        };
        DefaultMutableTreeNode federationsNode = new DefaultMutableTreeNode(federationsItem);
        _topNode.add(federationsNode);
        // Kept so that rebuildTree and addFederationNode can reach the branch that holds the
        // federation nodes.
        _federationsTopNode = federationsNode;
    }

    // ============================================================
    public void update(Observable observable, Object arg) {
        // Runs on whichever thread notifies the Observable, and only queues, leaving all Swing
        // work to the timer. _modelCRC becomes the observable that sent the notification.
        _modelCRC = (ModelCRC)observable;

        // The argument must be an UpdateNotification; anything else makes this cast throw on the
        // notifying thread.
        UpdateNotification notification = (UpdateNotification)arg;

        synchronized (_pendingUpdates) {
            _pendingUpdates.add(notification);
        }
    }

    // ============================================================
    private ModelFederation findFederation(String name) {
        // Linear search of the model's current federations by name. Returns null when none
        // matches.
        ModelFederation[] federations = _modelCRC.getFederations();
        for(int i = 0; i < federations.length; i++) {
            ModelFederation federation = federations[i];
            if (name.equals(federation.getName())) {
                return federation;
            }
        }
        // not found
        return null;
    }

    // ============================================================
    private DefaultMutableTreeNode federationNode(String name) {
        return (DefaultMutableTreeNode)_federationNodes.get(name);
    }

    // ============================================================
    private void addFederateNode(ModelFederate federate) {
        // A federate is placed under the federation node found by its execution name.
        DefaultMutableTreeNode node = federationNode(federate.getFedExName());
        if (node == null) {
            // The Federation does not have a node ?
            rebuildTree();
            return;
        }

        // One FederateData backs the federate node and all three of its tabs. It is stored so that
        // handleReport can update its trace flags.
        FederateData federateData = new FederateData(federate);
        FederateNode federateItem = new FederateNode(federateData);
        DefaultMutableTreeNode node1 = new DefaultMutableTreeNode(federateItem);
        _federateDataMap.put(federate, federateData);
        _federateNodes.put(federate, node1);

        DeclarationsTab declarationsTab = new DeclarationsTab(federateData);
        node1.add(new DefaultMutableTreeNode(declarationsTab));

        KnownInstancesTab knownInstancesTab = new KnownInstancesTab(federateData);
        node1.add(new DefaultMutableTreeNode(knownInstancesTab));

        TraceNode traceNode = new TraceNode(federateData);
        node1.add(new DefaultMutableTreeNode(traceNode));

        // The children are attached before insertion, so a single insertNodeInto event makes the
        // whole subtree visible. Going through _model rather than node.add is what notifies the
        // JTree. Example: under a federation that already holds its five fixed children and two
        // federates, the new node goes in at index 7.
        _model.insertNodeInto(node1, node, node.getChildCount());
    }

    // ============================================================
    private void removeFederateNode(ModelFederate federate) {
        String fedExName = federate.getFedExName();
        // Without a federation name or a federation node, the method returns early and the maps
        // are left unchanged.
        if (fedExName == null) return;

        DefaultMutableTreeNode node = federationNode(fedExName);
        if (node == null) return;

        DefaultMutableTreeNode node1 = (DefaultMutableTreeNode)_federateNodes.get(federate);
        if (node1 != null) {
            // safe to remove
            if (node1.isNodeDescendant((DefaultMutableTreeNode)_tree.getLastSelectedPathComponent())) {
                // must make other item selected
                selectNode(node);
            }
            _model.removeNodeFromParent(node1);
        }
        // Map entries are dropped even when no tree node existed for the federate.
        _federateNodes.remove(federate);
        _federateDataMap.remove(federate);
    }

    // ============================================================
    private void federateChanged(ModelFederate federate) {
        String fedExName = federate.getFedExName();
        if (fedExName != null) {

            // Must have the node having the changed federate
            DefaultMutableTreeNode federationNode = federationNode(fedExName);
            if (federationNode != null) {
                DefaultMutableTreeNode federateNode = (DefaultMutableTreeNode)_federateNodes.get(federate);
                if (federateNode != null) {
                    DefaultTreeModel model = (DefaultTreeModel)_tree.getModel();
                    // nodeChanged makes the JTree re-render only this row; the federate's children
                    // and structure are not rescanned.
                    model.nodeChanged(federateNode);
                }
            }
        }
    }

    // ============================================================
    private void rebuildTree() {
        // Emptying the right pane also fires ContainerRemovalListener. _currentPanel is nulled
        // here as well, so no old panel receives notifications during the rebuild.
        _explorer.getRightPane().removeAll();
        this._currentPanel = null;

        _federationNodes.clear();
        _federateNodes.clear();
        _federateDataMap.clear();
        // The children are removed directly on the node, so the nodeStructureChanged call below is
        // needed for the JTree to notice.
        _federationsTopNode.removeAllChildren();
        // Update the tree model
        _model.nodeStructureChanged(_federationsTopNode);

        // Scan for federations
        ModelFederation[] federations = _modelCRC.getFederations();
        // Each federation is added before its federates, because addFederateNode looks up the
        // federation node by name and would otherwise start a nested rebuild.
        for (int i = 0; i < federations.length; i++) {
            ModelFederation federation = federations[i];
            addFederationNode(federation);

            // Scan for federates
            ModelFederate[] federates = federation.getFederates();
            for(int j = 0; j < federates.length; j++) {
                // Get a federate
                ModelFederate federate = federates[j];
                addFederateNode(federate);
            }
        }
        // Returns the selection to the top node, undoing any move addFederationNode made to a new
        // federation during the loop.
        selectNode(_topNode);  // Must be done after rebuild
    }

    // ============================================================
    private void addFederationNode(final ModelFederation federation) {

        String name = federation.getName();
        FederationNode federationItem = new FederationNode(federation);
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(federationItem);

        // FOM
        ExplorerNode fomItem = new ExplorerNode("FOM", "key-icon.gif") {
            public JPanel createPanel() {
                return new FomBrowserPanel(federation);
            }
        };
        node.add(new DefaultMutableTreeNode(fomItem));

        // Object Instances
        node.add(new DefaultMutableTreeNode(new ObjectInstancesTab(federation)));

        // Time Graph
        node.add(new DefaultMutableTreeNode(new TimeGraphNode(federation)));

        // Synchronization Points
        node.add(new DefaultMutableTreeNode(new SyncPointsTab(federation)));

        // Network Information
        node.add(new DefaultMutableTreeNode(new NetworkInfoNode(federation)));

        // Add federation node to map and tree
        _federationNodes.put(name, node);
        // The new federation is appended after the existing ones. For example, with three
        // federations already present it gets index 3.
        _model.insertNodeInto(node, _federationsTopNode, _federationsTopNode.getChildCount());

        TreePath selectionPath = _tree.getSelectionPath();
        // A new federation takes over the selection only while the top node's overview is showing;
        // any deeper selection is left alone.
        if (selectionPath != null && selectionPath.getLastPathComponent() == _topNode) {
            // While the top node is selected, show and select the new federation
            showPanel(federationItem);
            TreePath path = new TreePath(node.getPath());
            _tree.setSelectionPath(path);
            _tree.scrollPathToVisible(path);
        }
    }

    // ============================================================
    private void removeFederationNode(ModelFederation federation) {

        String name = federation.getName();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)_federationNodes.remove(name);
        // Federates are matched by execution name and removed through the iterator, so the key set
        // can shrink while it is being walked.
        Iterator federates = _federateNodes.keySet().iterator();
        while (federates.hasNext()) {
            ModelFederate federate = (ModelFederate)federates.next();
            if (name.equals(federate.getFedExName())) {
                federates.remove();
                _federateDataMap.remove(federate);
            }
        }
        // The maps are cleaned even when the federation had no node; in that case the tree is left
        // unchanged.
        if (node != null) {
            if (node.isNodeDescendant((DefaultMutableTreeNode)_tree.getLastSelectedPathComponent())) {
                // must make another item selected
                selectNode(_topNode);
            }
            // Removing through _model notifies the JTree, and the federation's whole subtree,
            // federates included, goes with it.
            _model.removeNodeFromParent(node);
        }
    }

    // ============================================================
    private void handleReport(Report report) {
        // A report names its federation by execution name and its federate by numeric id, and both
        // are looked up in the model, not in the tree. The current panel gets the report even when
        // neither is found.
        ModelFederation federation = findFederation(report.getFederationExecutionName());
        if (federation != null) {
            ModelFederate federate = null;
            ModelFederate[] federates = federation.getFederates();
            for(int i = 0; i < federates.length; i++) {
                // Compares the federate's Integer id, as an int, with the report's id. The first
                // match wins.
                if (federates[i].getId().intValue() == report.getFederateId()) {
                    federate = federates[i];
                    break;
                }
            }

            if (federate != null) {
                FederateData federateData = (FederateData)_federateDataMap.get(federate);
                // Null when the federate has no tree node; in that case no trace flags change.
                if (federateData != null) {
                    // Update the flags
                    federateData.updateTraceFlags(report);
                }
            }
        }

        //  Make the subscribed panel handle the report
        if (_currentPanel instanceof ReportHandler) {
            ((ReportHandler)_currentPanel).handleReport(report);
        }
    }

    // ============================================================
    private void handleNotification(UpdateNotification notification) {
        // Any failure is logged and the tree is rebuilt.

        try {
            // Types outside these six cases change no tree node but still reach the current panel
            // below.
            switch (notification.getType()) {
            case ModelCRC.FEDERATION_ADDED:
                // getData holds a ModelFederation for federation types, a ModelFederate for
                // federate types and a Report for SHOW_REPORT. A mismatch throws
                // ClassCastException, which the catch below turns into a rebuild.
                addFederationNode((ModelFederation)notification.getData());
                break;

            case ModelCRC.FEDERATION_REMOVED:
                removeFederationNode((ModelFederation)notification.getData());
                break;

            case ModelCRC.FEDERATE_ADDED:
                addFederateNode((ModelFederate)notification.getData());
                break;

            case ModelCRC.FEDERATE_REMOVED:
                removeFederateNode((ModelFederate)notification.getData());
                break;

            case ModelCRC.FEDERATE_CHANGED:
                federateChanged((ModelFederate)notification.getData());
                break;

            case ModelCRC.SHOW_REPORT:
                handleReport((Report)notification.getData());
                break;
            }

            // This runs after the tree change, so when that change moved the selection, the newly
            // shown panel is the one that receives the notification.
            if (_currentPanel instanceof UpdateHandler) {
                ((UpdateHandler)_currentPanel).handleUpdate(notification);
            }
        } catch (Exception e) {
            // Only the exception text is logged. rebuildTree then resynchronises the whole tree
            // with the model and selects the top node.
            DebugLog.log(e.toString());
            rebuildTree();
        }
    }

    // ============================================================
    private void processPendingUpdates() {

        // Runs on the timer on the event thread. The lock is held only while the queue is taken,
        // so update() does not wait for the notifications to be handled.
        List updates;
        synchronized (_pendingUpdates) {
            // Copying and clearing under one lock means notifications queued while these are being
            // handled wait for the next timer tick.
            updates = new LinkedList(_pendingUpdates);
            _pendingUpdates.clear();
        }
        Iterator iterator = updates.iterator();
        while (iterator.hasNext()) {
            UpdateNotification notification = (UpdateNotification)iterator.next();
            // Taken from the queue before handling, so each notification is handled once and in
            // arrival order.
            handleNotification(notification);
        }
    }

    // ============================================================
    void selectNode(DefaultMutableTreeNode node) {
        TreePath path = new TreePath(node.getPath());
        // When the path differs from the current selection, this fires TreeSelectionHandler, which
        // shows the node's panel.
        _tree.getSelectionModel().setSelectionPath(path);
    }

    // ============================================================
    public void showPanel(ExplorerNode explorerItem) {
        JComponent rightPane = _explorer.getRightPane();
        // removeAll fires ContainerRemovalListener, which nulls _currentPanel. The new panel is
        // assigned only after that, so it is not cleared.
        rightPane.removeAll();
        try {
            // Each call builds a new panel, so state held by a previously shown panel is not kept.
            _currentPanel = explorerItem.createPanel();
            rightPane.add(_currentPanel);
            // add without a constraint puts the panel in the BorderLayout center, and validate
            // lays it out at once.
            rightPane.validate();
        } catch(Exception e) {
            e.printStackTrace();
            // A panel that fails to build triggers a full rebuild, which empties the right pane
            // and selects the top node.
            rebuildTree();
        }
    }

    // ============================================================
    public void selectFederation(ModelFederation federation) {
        // Looks the federation node up by name in _federationNodes. The federation buttons reach
        // this method through ExplorerPanel.
        selectNode(federationNode(federation.getName()));
    }

    // ============================================================
    public void selectPage(int page) {
        // Page numbers are InformationPanel's constants; any other value selects nothing.
        switch (page) {
        case InformationPanel.VERSION_PAGE:
            selectNode(_versionNode);
            break;

        case InformationPanel.SETTINGS_PAGE:
            selectNode(_settingsNode);
            break;

        case InformationPanel.RUNTIME_PAGE:
            selectNode(_runtimeNode);
            break;

        case InformationPanel.LICENSE_PAGE:
            selectNode(_licenseNode);
            break;

        case InformationPanel.EVENT_LOG_PAGE:
            selectNode(_eventLogNode);
            break;
        }
    }

    // ============================================================
    static JTree getTree(ExplorerTreePanel panel) {
        // These static accessors let the listener and node helper classes reach this panel's
        // private state.
        return panel._tree;
    }

    // ============================================================
    static JPanel setCurrentPanel(ExplorerTreePanel panel, JPanel current) {
        // Returns its argument unchanged. ContainerRemovalListener passes null here.
        panel._currentPanel = current;
        return current;
    }

    // ============================================================
    static void flushPendingUpdates(ExplorerTreePanel panel) {
        // UpdateTimerListener calls this on every timer tick.
        panel.processPendingUpdates();
    }

    // ============================================================
    static ExplorerPanel getExplorer(ExplorerTreePanel panel) {
        return panel._explorer;
    }
}
