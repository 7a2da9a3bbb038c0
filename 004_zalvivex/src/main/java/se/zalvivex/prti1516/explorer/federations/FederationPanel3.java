/*
 * Shows a federation's network connections as a tree in the top half of a vertical split. The tree
 * has a node for the central component with its multicast setting, then one node per federate with
 * a leaf for each connection; a selected connection's packet and byte counts appear in the lower
 * half. reloadFederates fills a map of federate entries keyed by id and sends every federate a
 * state request. handleReport stores each reply's connections and rebuilds the tree once the
 * number of replies equals the map size. Federate added or removed notices start a reload one
 * second later, and the panel removes itself from its parent when its federation is removed.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import se.zalvivex.prti1516.model.ConnectionInfo;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportFederateState;
import se.zalvivex.prti1516.model.ReportHandler;
import se.zalvivex.prti1516.model.RequestFederateState;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.FormPanel;
import se.zalvivex.prti1516.swingutil.IconLoader;

public class FederationPanel3
    extends JPanel
    implements 
        UpdateHandler,
        ReportHandler
    {
    
    private JTree _federatesTree;
    /**
     * Replies counted since the last reload, compared with the map size to tell when every
     * federate has answered.
     */
    private int _reportCount;
    private JSplitPane _jSplitPane;
    private final ModelFederation _federation;
    /**
     * Sorted by federate id, so rebuildTree lists federates in ascending id order.
     */
    private SortedMap _federateMap = new TreeMap();
    private DefaultMutableTreeNode _topNode;
    /**
     * The pending delayed reload, if any; a newer schedule cancels it.
     */
    private TimerTask _reloadTask;
    /**
     * Daemon timer, so a pending reload does not keep the JVM running.
     */
    private Timer _timer = new Timer(true);
    private final ImageIcon _icon;

    
    /**
     * A federate together with the connections from its latest state report.
     */
    private class FederateEntry
    {
        ModelFederate federate;
        ConnectionInfo[] connections;
    }

    
    public FederationPanel3(ModelFederation federation)
    {
        _federation = federation;
        _icon = IconLoader.load("link-icon-16.gif");
        
        setLayout(new BorderLayout());
        
        _jSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        add(_jSplitPane, BorderLayout.CENTER);
            
        _topNode = new DefaultMutableTreeNode();
        _federatesTree = new JTree(_topNode);
        _federatesTree.setRootVisible(false);
        _federatesTree.setShowsRootHandles(true);
        _federatesTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Every leaf gets the link icon, including the multicast line and a federate with no
        // connections; nodes with children keep the default icons.
        _federatesTree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
            {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                if (leaf) setIcon(_icon);
                return this;
            }    
        });
        _federatesTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent event)
            {
                // A node's user object is either a String label or, for connection leaves, a
                // ConnectionInfo; showDetails branches on which.
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
                if (selectedNode == null) return; 
                Object object = selectedNode.getUserObject();
                showDetails(object);
            }
        });
        _jSplitPane.setTopComponent(new  JScrollPane(_federatesTree));
        _jSplitPane.setBottomComponent(new JScrollPane());
        
        reloadFederates();
        
    }


    /**
     * Replaces the bottom pane's contents: a String gives an empty panel, and anything else is
     * taken as a ConnectionInfo, with sent counts in the left column and received counts in the
     * right.
     */
    private void showDetails(Object object)
    {
        if (object instanceof String) {
            JScrollPane scrollPane = (JScrollPane) _jSplitPane.getBottomComponent();
            scrollPane.getViewport().removeAll();
            scrollPane.getViewport().add(new JPanel());
            scrollPane.validate();
        } else {
            ConnectionInfo connectionInfo = (ConnectionInfo) object;
            
            JPanel panel = new JPanel(new GridLayout(1,2));
            
            FormPanel fp = new FormPanel();
            panel.add(fp);
            FormPanel fp2 = new FormPanel();
            panel.add(fp2);
            
            Border border = BorderFactory.createEtchedBorder();
            JTextField textfield;
            textfield = new JTextField(Integer.toString(connectionInfo._packetsSent));
            textfield.setBackground(SystemColor.control);
            textfield.setEditable(false);
            textfield.setBorder(border);
            fp.addRow("Packets sent: ", textfield);
            
            textfield = new JTextField(Integer.toString(connectionInfo._packetsReceived));
            textfield.setBackground(SystemColor.control);
            textfield.setEditable(false);
            textfield.setBorder(border);
            fp2.addRow("Packets received: ", textfield);

            textfield = new JTextField(Long.toString(connectionInfo._bytesSent));
            textfield.setBackground(SystemColor.control);
            textfield.setEditable(false);
            textfield.setBorder(border);
            fp.addRow("Bytes sent: ", textfield);
            
            textfield = new JTextField(Long.toString(connectionInfo._bytesReceived));
            textfield.setBackground(SystemColor.control);
            textfield.setEditable(false);
            textfield.setBorder(border);
            fp2.addRow("Bytes received: ", textfield);
            
            JScrollPane scrollPane = (JScrollPane) _jSplitPane.getBottomComponent();
            scrollPane.getViewport().removeAll();
            scrollPane.getViewport().add(panel);
            scrollPane.validate();
        }
    }

    /**
     * Debounces reloads: each call cancels the pending task and schedules a new one a second
     * later, so a burst of added or removed federates causes a single reload one second after the
     * last notice.
     */
    private void scheduleReload()
    {
        if (_reloadTask != null) {
            _reloadTask.cancel();
        }
        _reloadTask = new TimerTask() {
            public void run()
            {
                // The reload runs on the event thread, where handleReport reads the map and count.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        reloadFederates();
                    }
                });
            }    
        };
        _timer.schedule(_reloadTask, 1000);
    }
        
    
    /**
     * Rebuilds the map from the federation's current federates, each entry with no connections
     * yet, then asks every federate for its state; the tree is rebuilt only once handleReport has
     * counted a reply for each. With no federates nothing is requested and the tree keeps its
     * previous content.
     */
    private void reloadFederates()
    {
        _federateMap.clear();
        ModelFederate[] federates = _federation.getFederates();
        for (int i=0; i<federates.length; i++) {
            ModelFederate federate = federates[i];
            FederateEntry fe = new FederateEntry();
            fe.federate = federate;
            _federateMap.put(federate.getId(), fe);
        }
    
        // Reset before the requests are sent, so this round of replies is counted from zero.
        _reportCount = 0;
        for (int i=0; i<federates.length; i++) {
            federates[i].request(new RequestFederateState());
        }
    }
    
    
    public void removeNotify()
    {
        super.removeNotify();
    }

    
    /**
     * Reacts to three notice types; any other is ignored.
     */
    public void handleUpdate(UpdateNotification notification)
    {
        switch (notification.getType()) {
            case ModelCRC.FEDERATION_REMOVED:
                ModelFederation federation = (ModelFederation)notification.getData();
                // Compared by identity, so only the model object this panel was built for triggers
                // removal.
                if (federation == _federation) {
                    Container parent = getParent();
                    parent.remove(this);
                    parent.validate();
                    parent.repaint();
                }
                break;
            
            case ModelCRC.FEDERATE_ADDED:
                scheduleReload();
                break;
            
            case ModelCRC.FEDERATE_REMOVED:
                scheduleReload();
                break;
        }    
    }
    
    
    /**
     * Replies are matched to entries by federate id. When the count reaches the number of entries,
     * for example the third reply for three federates, the whole tree is rebuilt from all stored
     * connections.
     */
    public void handleReport(Report report)
    {
        if (report instanceof ReportFederateState) {
            ReportFederateState rfs = (ReportFederateState) report;
            FederateEntry fe = (FederateEntry) _federateMap.get(new Integer(rfs.getFederateId()));
            fe.connections = rfs.getConnections();
            _reportCount++;
            if (_reportCount == _federateMap.size()) {
                rebuildTree();
            }    
        }            
    }

    
    /**
     * Clears and refills the nodes under the hidden root; since nodes are edited directly without
     * per-node events, reload tells the JTree that the whole structure changed.
     */
    private void rebuildTree()
    {
        _topNode.removeAllChildren();

        DefaultMutableTreeNode crcNode = new DefaultMutableTreeNode(
           "CRC running on " + _federation.getCrcAddress() +
           ", port " + _federation.getCrcPort());
        _topNode.add(crcNode);
        
        
        if (_federation.isMulticastEnabled()) {
            crcNode.add(new DefaultMutableTreeNode(
               "Federation multicast address " + _federation.getMulticastAddress() +
               ", port " + _federation.getMulticastPort()));
        } else {
            crcNode.add(new DefaultMutableTreeNode(
               "Federation multicast is disabled"));
        }
        
        Iterator i = _federateMap.values().iterator();
        while(i.hasNext()) {
            FederateEntry fe = (FederateEntry) i.next();
            ModelFederate federate = fe.federate;
            
            // The label reads type<id>; for example, a federate of type Sim with id 3 reads
            // Sim<3>.
            String federateLabel = federate.getType() + "<" + fe.federate.getId() + ">"; 

            DefaultMutableTreeNode federateNode = new DefaultMutableTreeNode(
                federateLabel + " running on " + federate.getAddress() + 
                ", TCP port " + federate.getPort() +
                ", UDP port " + federate.getBestEffortPort());
            _topNode.add(federateNode);    
        
            ConnectionInfo[] connections = fe.connections;
            
            // Each entry's array comes from its federate's state reply, stored by handleReport.
            for (int j=0; j<connections.length; j++) {
                ConnectionInfo ci = connections[j];
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(ci);
                federateNode.add(node);
            }
        }
        ((DefaultTreeModel) _federatesTree.getModel()).reload();
    }

    
}
