/*
 * Builds a fixed checkbox tree of services in seven groups, where each leaf's checkbox shows and
 * sets one trace flag of a federate. The constructor gives every ServiceTreeNode a back reference
 * to this panel, installs a renderer that draws each row as a checkbox beside a label, and
 * attaches a TraceFlagsAction that toggles nodes on mouse presses. Nodes read and write flags
 * through getFederateData, and the renderer asks them on every paint, so a repaint is all it takes
 * to show new flag values. As a ReportHandler the panel repaints on federate state reports; as an
 * UpdateHandler it removes itself when its federate is removed.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportFederateState;
import se.zalvivex.prti1516.model.ReportHandler;
import se.zalvivex.prti1516.model.RequestFederateState;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;
import se.zalvivex.prti1516.swingutil.CheckBoxLabelPanel;

public class ServiceTreePanel
        extends JPanel
        implements ReportHandler, UpdateHandler {
    /**
     * Source of the trace flags shown and changed by every leaf node, reached through
     * getFederateData.
     */
    private final FederateData _federateData;
    /**
     * Built in the constructor; TraceFlagsAction reaches it through getTree for hit testing and
     * repaints.
     */
    private JTree _tree;
    private JList _list;

    /**
     * The whole tree is built here up front and nothing adds or removes nodes later, so the set of
     * flags that can be toggled is fixed by these calls.
     */
    public ServiceTreePanel(final FederateData federateData) {
        super();
        _federateData = federateData;

        // Hidden root with item 0 and selection mode 4: it has no flag of its own, and its state
        // is the OR of the groups below it. Groups use the six-argument constructor to allow
        // children; leaves use the three-argument one, which gives no icon, mode 0 and
        // allowsChildren false, so calling add on a leaf would throw.
        DefaultMutableTreeNode root = new ServiceTreeNode(this,
                "Top", 0, null, true, 4);
        // Reused for each group; the brace blocks below only group the statements and declare
        // nothing of their own.
        DefaultMutableTreeNode groupNode;
        {
            // Federation Management holds thirty leaves: items 1 to 15 unstarred, then starred
            // items 134 to 148. Checking this group sets all thirty flags.
            groupNode = new ServiceTreeNode(this, "Federation Management", 0, null, true,
                    4);
            root.add(groupNode);

            // Each leaf's item is the index passed to getFlag and setFlag. Across all groups the
            // items 1 to 176 appear exactly once each; two leaves with the same item would share
            // one flag, so a new entry needs an unused index, the next free one being 177.
            groupNode.add(new ServiceTreeNode(this, "Create Federation Execution",
                    1));
            groupNode.add(new ServiceTreeNode(this, "Destroy Federation Execution",
                    2));
            groupNode.add(new ServiceTreeNode(this, "Join Federation Execution",
                    3));
            groupNode.add(new ServiceTreeNode(this, "Resign Federation Execution",
                    4));
            groupNode.add(new ServiceTreeNode(this, "Register Federation Synchronization Point",
                    5));
            groupNode.add(new ServiceTreeNode(this, "Synchronization Point Achieved",
                    6));
            groupNode.add(new ServiceTreeNode(this, "Request Federation Save",
                    7));
            groupNode.add(new ServiceTreeNode(this, "Federate Save Begun",
                    8));
            groupNode.add(new ServiceTreeNode(this, "Federate Save Complete",
                    9));
            groupNode.add(new ServiceTreeNode(this, "Federate Save Not Complete",
                    10));
            groupNode.add(new ServiceTreeNode(this, "Query Federation Save Status",
                    11));
            groupNode.add(new ServiceTreeNode(this, "Request Federation Restore",
                    12));
            groupNode.add(new ServiceTreeNode(this, "Federate Restore Complete",
                    13));
            groupNode.add(new ServiceTreeNode(this, "Federate Restore Not Complete",
                    14));
            groupNode.add(new ServiceTreeNode(this, "Query Federation Restore Status",
                    15));

            // Starred entries are numbered from 134 upward, after every unstarred index; each
            // group takes a consecutive run of them in the order the groups are built.
            groupNode.add(new ServiceTreeNode(this, "Synchronization Point Registration Succeeded*",
                    134));
            groupNode.add(new ServiceTreeNode(this, "Synchronization Point Registration Failed*",
                    135));
            groupNode.add(new ServiceTreeNode(this, "Announce Synchronization Point*",
                    136));
            groupNode.add(new ServiceTreeNode(this, "Federation Synchronized*",
                    137));
            groupNode.add(new ServiceTreeNode(this, "Initiate Federate Save*",
                    138));
            groupNode.add(new ServiceTreeNode(this, "Federation Saved*",
                    139));
            groupNode.add(new ServiceTreeNode(this, "Federation Not Saved*",
                    140));
            groupNode.add(new ServiceTreeNode(this, "Federation Save Status Response*",
                    141));
            groupNode.add(new ServiceTreeNode(this, "Request Federation Restore Succeeded*",
                    142));
            groupNode.add(new ServiceTreeNode(this, "Request Federation Restore Failed*",
                    143));
            groupNode.add(new ServiceTreeNode(this, "Federation Restore Begun*",
                    144));
            groupNode.add(new ServiceTreeNode(this, "Initiate Federate Restore*",
                    145));
            groupNode.add(new ServiceTreeNode(this, "Federation Restored*",
                    146));
            groupNode.add(new ServiceTreeNode(this, "Federation Not Restored*",
                    147));
            groupNode.add(new ServiceTreeNode(this, "Federation Restore Status Response*",
                    148));
        }

        {
            // Declaration Management: twelve leaves, items 16 to 27, none starred.
            groupNode = new ServiceTreeNode(this, "Declaration Management", 0, null, true,
                    4);
            root.add(groupNode);

            // Tree order comes only from the sequence of add calls, not from the item values; here
            // they happen to match.
            groupNode.add(new ServiceTreeNode(this, "Publish Object Class Attributes",
                    16));
            groupNode.add(new ServiceTreeNode(this, "Unpublish Object Class",
                    17));
            groupNode.add(new ServiceTreeNode(this, "Unpublish Object Class Attributes",
                    18));
            groupNode.add(new ServiceTreeNode(this, "Publish Interaction Class",
                    19));
            groupNode.add(new ServiceTreeNode(this, "Unpublish Interaction Class",
                    20));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Object Class Attributes",
                    21));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Object Class Attributes Passively",
                    22));
            groupNode.add(new ServiceTreeNode(this, "Unsubscribe Object Class",
                    23));
            groupNode.add(new ServiceTreeNode(this, "Unsubscribe Object Class Attributes",
                    24));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Interaction Class",
                    25));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Interaction Class Passively",
                    26));
            groupNode.add(new ServiceTreeNode(this, "Unsubscribe Interaction Class",
                    27));
        }

        {
            // Object Management: twenty-four leaves, items 28 to 36 followed by starred items 149
            // to 163.
            groupNode = new ServiceTreeNode(this, "Object Management", 0, null, true,
                    4);
            root.add(groupNode);

            // Item 28 continues directly from Declaration Management's last item, 27.
            groupNode.add(new ServiceTreeNode(this, "Reserve Object Instance Name",
                    28));
            groupNode.add(new ServiceTreeNode(this, "Register Object Instance",
                    29));
            groupNode.add(new ServiceTreeNode(this, "Update Attribute Values",
                    30));
            groupNode.add(new ServiceTreeNode(this, "Send Interaction",
                    31));
            groupNode.add(new ServiceTreeNode(this, "Delete Object Instance",
                    32));
            groupNode.add(new ServiceTreeNode(this, "Local Delete Object Instance",
                    33));
            groupNode.add(new ServiceTreeNode(this, "Change Attribute Transportation Type",
                    34));
            groupNode.add(new ServiceTreeNode(this, "Change Interaction Transportation Type",
                    35));
            groupNode.add(new ServiceTreeNode(this, "Request Attribute Value Update",
                    36));

            // Starred items 149 to 152 and 153 to 163 form one continuous run in the same group,
            // split only by a blank line.
            groupNode.add(new ServiceTreeNode(this, "Start Registration For Object Class*",
                    149));
            groupNode.add(new ServiceTreeNode(this, "Stop Registration For Object Class*",
                    150));
            groupNode.add(new ServiceTreeNode(this, "Turn Interactions On*",
                    151));
            groupNode.add(new ServiceTreeNode(this, "Turn Interactions Off*",
                    152));

            groupNode.add(new ServiceTreeNode(this, "Object Instance Name Reservation Succeeded*",
                    153));
            groupNode.add(new ServiceTreeNode(this, "Object Instance Name Reservation Failed*",
                    154));
            groupNode.add(new ServiceTreeNode(this, "Discover Object Instance*",
                    155));
            groupNode.add(new ServiceTreeNode(this, "Reflect Attribute Values*",
                    156));
            groupNode.add(new ServiceTreeNode(this, "Receive Interaction*",
                    157));
            groupNode.add(new ServiceTreeNode(this, "Remove Object Instance*",
                    158));
            groupNode.add(new ServiceTreeNode(this, "Attributes In Scope*",
                    159));
            groupNode.add(new ServiceTreeNode(this, "Attributes Out Of Scope*",
                    160));
            groupNode.add(new ServiceTreeNode(this, "Provide Attribute Value Update*",
                    161));
            groupNode.add(new ServiceTreeNode(this, "Turn Updates On For Object Instance*",
                    162));
            groupNode.add(new ServiceTreeNode(this, "Turn Updates Off For Object Instance*",
                    163));
        }

        {
            // Ownership Management: nineteen leaves, items 37 to 46 and starred 164 to 172.
            groupNode = new ServiceTreeNode(this, "Ownership Management", 0, null, true,
                    4);
            root.add(groupNode);

            // Pressing the Ownership Management row while any of these nineteen flags is set
            // clears all of them; pressing it with none set sets all nineteen.
            groupNode.add(new ServiceTreeNode(this, "Unconditional Attribute Ownership Divestiture",
                    37));
            groupNode.add(new ServiceTreeNode(this, "Negotiated Attribute Ownership Divestiture",
                    38));
            groupNode.add(new ServiceTreeNode(this, "Confirm Divestiture",
                    39));
            groupNode.add(new ServiceTreeNode(this, "Attribute Ownership Acquisition",
                    40));
            groupNode.add(new ServiceTreeNode(this, "Attribute Ownership Acquisition If Available",
                    41));
            groupNode.add(new ServiceTreeNode(this, "Attribute Ownership Divestiture If Wanted",
                    42));
            groupNode.add(new ServiceTreeNode(this, "Cancel Negotiated Attribute Ownership Divestiture",
                    43));
            groupNode.add(new ServiceTreeNode(this, "Cancel Attribute Ownership Acquisition",
                    44));
            groupNode.add(new ServiceTreeNode(this, "Query Attribute Ownership",
                    45));
            groupNode.add(new ServiceTreeNode(this, "Is Attribute Owned By Federate",
                    46));

            // The starred run continues from Object Management's 163.
            groupNode.add(new ServiceTreeNode(this, "Request Attribute Ownership Assumption*",
                    164));
            groupNode.add(new ServiceTreeNode(this, "Request Divestiture Confirmation*",
                    165));
            groupNode.add(new ServiceTreeNode(this, "Attribute Ownership Acquisition Notification*",
                    166));
            groupNode.add(new ServiceTreeNode(this, "Attribute Ownership Unavailable*",
                    167));
            groupNode.add(new ServiceTreeNode(this, "Request Attribute Ownership Release*",
                    168));
            groupNode.add(new ServiceTreeNode(this, "Confirm Attribute Ownership Acquisition Cancellation*",
                    169));
            groupNode.add(new ServiceTreeNode(this, "Inform Attribute Ownership*",
                    170));
            groupNode.add(new ServiceTreeNode(this, "Attribute Is Not Owned*",
                    171));
            groupNode.add(new ServiceTreeNode(this, "Attribute Is Owned By RTI*",
                    172));
        }

        {
            // Time Management: twenty-three leaves, items 47 to 65 and starred 173 to 176.
            groupNode = new ServiceTreeNode(this, "Time Management", 0, null, true,
                    4);
            root.add(groupNode);

            // Leaf labels are display text only; which flag a leaf controls is fixed by its item
            // argument, so renaming a label changes nothing else.
            groupNode.add(new ServiceTreeNode(this, "Enable Time Regulation",
                    47));
            groupNode.add(new ServiceTreeNode(this, "Disable Time Regulation",
                    48));
            groupNode.add(new ServiceTreeNode(this, "Enable Time Constrained",
                    49));
            groupNode.add(new ServiceTreeNode(this, "Disable Time Constrained",
                    50));
            groupNode.add(new ServiceTreeNode(this, "Time Advance Request",
                    51));
            groupNode.add(new ServiceTreeNode(this, "Time Advance Request Available",
                    52));
            groupNode.add(new ServiceTreeNode(this, "Next Message Request",
                    53));
            groupNode.add(new ServiceTreeNode(this, "Next Message Request Available",
                    54));
            groupNode.add(new ServiceTreeNode(this, "Flush Queue Request",
                    55));
            groupNode.add(new ServiceTreeNode(this, "Enable Asynchronous Delivery",
                    56));
            groupNode.add(new ServiceTreeNode(this, "Disable Asynchronous Delivery",
                    57));
            groupNode.add(new ServiceTreeNode(this, "Query GALT",
                    58));
            groupNode.add(new ServiceTreeNode(this, "Query Logical Time",
                    59));
            groupNode.add(new ServiceTreeNode(this, "Query LITS",
                    60));
            groupNode.add(new ServiceTreeNode(this, "Modify Lookahead",
                    61));
            groupNode.add(new ServiceTreeNode(this, "Query Lookahead",
                    62));
            groupNode.add(new ServiceTreeNode(this, "Retract",
                    63));
            groupNode.add(new ServiceTreeNode(this, "Change Attribute Order Type",
                    64));
            groupNode.add(new ServiceTreeNode(this, "Change Interaction Order Type",
                    65));

            // These four starred leaves end the index range at 176, the highest item in the tree.
            groupNode.add(new ServiceTreeNode(this, "Time Regulation Enabled*",
                    173));
            groupNode.add(new ServiceTreeNode(this, "Time Constrained Enabled*",
                    174));
            groupNode.add(new ServiceTreeNode(this, "Time Advance Grant*",
                    175));
            groupNode.add(new ServiceTreeNode(this, "Request Retraction*",
                    176));
        }

        {
            // Data Distribution Management: fourteen leaves in one consecutive block, items 66 to
            // 79, none starred.
            groupNode = new ServiceTreeNode(this, "Data Distribution Management", 0, null, true,
                    4);
            root.add(groupNode);

            groupNode.add(new ServiceTreeNode(this, "Create Region",
                    66));
            groupNode.add(new ServiceTreeNode(this, "Commit Region Modifications",
                    67));
            groupNode.add(new ServiceTreeNode(this, "Delete Region",
                    68));
            groupNode.add(new ServiceTreeNode(this, "Register Object Instance With Regions",
                    69));
            groupNode.add(new ServiceTreeNode(this, "Associate Regions For Updates",
                    70));
            groupNode.add(new ServiceTreeNode(this, "Unassociate Regions For Updates",
                    71));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Object Class Attributes With Regions",
                    72));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Object Class Attributes Passively With Regions",
                    73));
            groupNode.add(new ServiceTreeNode(this, "Unsubscribe Object Class Attributes With Regions",
                    74));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Interaction Class With Regions",
                    75));
            groupNode.add(new ServiceTreeNode(this, "Subscribe Interaction Class Passively With Regions",
                    76));
            groupNode.add(new ServiceTreeNode(this, "Unsubscribe Interaction Class With Regions",
                    77));
            groupNode.add(new ServiceTreeNode(this, "Send Interaction With Regions",
                    78));
            groupNode.add(new ServiceTreeNode(this, "Request Attribute Value Update With Regions",
                    79));
        }

        {
            // Support Services is the largest group: fifty-four leaves, items 80 to 133, ending
            // the unstarred range just before 134.
            groupNode = new ServiceTreeNode(this, "Support Services", 0, null, true,
                    4);
            root.add(groupNode);

            // Checking this group calls setFlag fifty-four times, once per leaf, through
            // ServiceTreeNode.setSelected.
            groupNode.add(new ServiceTreeNode(this, "Get Object Class Handle",
                    80));
            groupNode.add(new ServiceTreeNode(this, "Get Object Class Name",
                    81));
            groupNode.add(new ServiceTreeNode(this, "Get Attribute Handle",
                    82));
            groupNode.add(new ServiceTreeNode(this, "Get Attribute Name",
                    83));
            groupNode.add(new ServiceTreeNode(this, "Get Interaction Class Handle",
                    84));
            groupNode.add(new ServiceTreeNode(this, "Get Interaction Class Name",
                    85));
            groupNode.add(new ServiceTreeNode(this, "Get Parameter Handle",
                    86));
            groupNode.add(new ServiceTreeNode(this, "Get Parameter Name",
                    87));
            groupNode.add(new ServiceTreeNode(this, "Get Object Instance Handle",
                    88));
            groupNode.add(new ServiceTreeNode(this, "Get Object Instance Name",
                    89));
            groupNode.add(new ServiceTreeNode(this, "Get Dimension Handle",
                    90));
            groupNode.add(new ServiceTreeNode(this, "Get Dimension Name",
                    91));
            groupNode.add(new ServiceTreeNode(this, "Get Dimension Upper Bound",
                    92));
            groupNode.add(new ServiceTreeNode(this, "Get Available Dimensions For Class Attribute",
                    93));
            groupNode.add(new ServiceTreeNode(this, "Get Known Object Class Handle",
                    94));
            groupNode.add(new ServiceTreeNode(this, "Get Available Dimensions For Interaction Class",
                    95));
            groupNode.add(new ServiceTreeNode(this, "Get Transportation Type",
                    96));
            groupNode.add(new ServiceTreeNode(this, "Get Transportation Name",
                    97));
            groupNode.add(new ServiceTreeNode(this, "Get Order Type",
                    98));
            groupNode.add(new ServiceTreeNode(this, "Get Order Name",
                    99));
            groupNode.add(new ServiceTreeNode(this, "Enable Object Class Relevance Advisory Switch",
                    100));
            groupNode.add(new ServiceTreeNode(this, "Disable Object Class Relevance Advisory Switch",
                    101));
            groupNode.add(new ServiceTreeNode(this, "Enable Attribute Relevance Advisory Switch",
                    102));
            groupNode.add(new ServiceTreeNode(this, "Disable Attribute Relevance Advisory Switch",
                    103));
            groupNode.add(new ServiceTreeNode(this, "Enable Attribute Scope Advisory Switch",
                    104));
            groupNode.add(new ServiceTreeNode(this, "Disable Attribute Scope Advisory Switch",
                    105));
            groupNode.add(new ServiceTreeNode(this, "Enable Interaction Relevance Advisory Switch",
                    106));
            groupNode.add(new ServiceTreeNode(this, "Disable Interaction Relevance Advisory Switch",
                    107));
            groupNode.add(new ServiceTreeNode(this, "Get Dimension Handle Set",
                    108));
            groupNode.add(new ServiceTreeNode(this, "Get Range Bounds",
                    109));
            groupNode.add(new ServiceTreeNode(this, "Set Range Bounds",
                    110));
            groupNode.add(new ServiceTreeNode(this, "Normalize Federate Handle",
                    111));
            groupNode.add(new ServiceTreeNode(this, "Normalize Service Group",
                    112));
            groupNode.add(new ServiceTreeNode(this, "Initialize RTI",
                    113));
            groupNode.add(new ServiceTreeNode(this, "Finalize RTI",
                    114));
            groupNode.add(new ServiceTreeNode(this, "Evoke Callback",
                    115));
            groupNode.add(new ServiceTreeNode(this, "Evoke Multiple Callbacks",
                    116));
            groupNode.add(new ServiceTreeNode(this, "Enable Callbacks",
                    117));
            groupNode.add(new ServiceTreeNode(this, "Disable Callbacks",
                    118));
            groupNode.add(new ServiceTreeNode(this, "Get Attribute Handle Factory",
                    119));
            groupNode.add(new ServiceTreeNode(this, "Get Attribute Handle Set Factory",
                    120));
            groupNode.add(new ServiceTreeNode(this, "Get Attribute Handle Value Map Factory",
                    121));
            groupNode.add(new ServiceTreeNode(this, "Get Attribute Set Region Set Pair List Factory",
                    122));
            groupNode.add(new ServiceTreeNode(this, "Get Dimension Handle Factory",
                    123));
            groupNode.add(new ServiceTreeNode(this, "Get Dimension Handle Set Factory",
                    124));
            groupNode.add(new ServiceTreeNode(this, "Get Federate Handle Factory",
                    125));
            groupNode.add(new ServiceTreeNode(this, "Get Federate Handle Set Factory",
                    126));
            groupNode.add(new ServiceTreeNode(this, "Get Interaction Class Handle Factory",
                    127));
            groupNode.add(new ServiceTreeNode(this, "Get Object Class Handle Factory",
                    128));
            groupNode.add(new ServiceTreeNode(this, "Get Object Instance Handle Factory",
                    129));
            groupNode.add(new ServiceTreeNode(this, "Get Parameter Handle Factory",
                    130));
            groupNode.add(new ServiceTreeNode(this, "Get Parameter Handle Value Map Factory",
                    131));
            groupNode.add(new ServiceTreeNode(this, "Get Region Handle Set Factory",
                    132));
            groupNode.add(new ServiceTreeNode(this, "Get HLAversion",
                    133));
        }

        // BorderLayout lets the scroll pane added below take the panel's whole area.
        setLayout(new BorderLayout());

        // JTree wraps root in a DefaultTreeModel, which is the type TraceFlagsAction casts the
        // model to when it calls nodeChanged.
        _tree = new JTree(root);
        // The renderer draws a checkbox for every row, groups included, so a group's box shows
        // whether any leaf under it is set.
        _tree.setCellRenderer(new ServiceTreeRenderer());
        // Row selection is separate from the checkbox state, which changes only through mouse
        // presses handled by TraceFlagsAction.
        _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Client property read by the Metal look and feel to draw angled connecting lines; other
        // looks may ignore it.
        _tree.putClientProperty("JTree.lineStyle", "Angled");
        // With the root hidden, the seven groups are the top-level rows and row 0 is always
        // Federation Management.
        _tree.setRootVisible(false);
        _tree.setShowsRootHandles(true);
        // Passing this panel lets the listener reach the tree and, through the nodes, the
        // federate's flags.
        _tree.addMouseListener(new TraceFlagsAction(this));

        // let the renderer decide each row's height
        _tree.setRowHeight(0);

        // The state request below is sent only after _tree is assigned, which handleReport
        // dereferences.
        JScrollPane scrollpane = new JScrollPane(_tree);
        add(scrollpane, BorderLayout.CENTER);

        // request the current federate state
        federateData.sendRequest(new RequestFederateState());
    }

    /**
     * Nothing is copied from the report: the checkboxes read flags from the federate data as they
     * paint, so a repaint is enough. Other report types are ignored.
     */
    public void handleReport(Report report) {
        if (report instanceof ReportFederateState) {
            // federate state changed; repaint the flags
            _tree.repaint();
        }
    }

    /**
     * Identity comparison against the federate this panel was built for; other federates and all
     * other update types are ignored.
     */
    public void handleUpdate(UpdateNotification update) {
        switch (update.getType()) {
            case ModelCRC.FEDERATE_REMOVED: {
                ModelFederate federate = (ModelFederate) update.getData();
                if (federate == _federateData.getFederate()) {
                    //this panel must be inside a container for me to remove
                    this.getParent().remove(this);
                }
                break;
            }
        }
    }

    /**
     * Used by every ServiceTreeNode to reach the trace flags.
     */
    FederateData getFederateData() {
        return _federateData;
    }

    /**
     * Used by TraceFlagsAction for hit testing, model notifications and repaints.
     */
    JTree getTree() {
        return _tree;
    }

    /**
     * The one instance is reconfigured and returned for every row, so each call must set every
     * property that differs between rows.
     */
    private static class ServiceTreeRenderer
            extends CheckBoxLabelPanel
            implements TreeCellRenderer {
        /**
         * Colours are taken from UIManager once, when the renderer is created.
         */
        public ServiceTreeRenderer() {
            this.check.setBackground(UIManager.getColor("Tree.textBackground"));

            this.label.setForeground(UIManager.getColor("Tree.textForeground"));
        }

        /**
         * Called for each visible row on every paint, including the paints triggered by
         * TraceFlagsAction through nodeChanged or a full repaint.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // The text is the node's toString, which is its name.
            String stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
            this.setEnabled(tree.isEnabled());
            // The cast holds because every node in this tree is a ServiceTreeNode. isSelected
            // reads live flags and, for a group, walks all its descendants, on each paint.
            this.check.setSelected(((ServiceTreeNode) value).isSelected());
            // The font is copied from the tree on each call, so the label follows any change to
            // the tree's font.
            this.label.setFont(tree.getFont());
            this.label.setText(stringValue);
            // sel is the JTree row selection, not the checkbox state.
            this.label.setSelected(sel);
            this.label.setHasFocus(hasFocus);
            // An icon is set in every branch because the shared label would otherwise keep the
            // previous row's icon.
            if (leaf) {
                this.label.setIcon(UIManager.getIcon("Tree.leafIcon"));
            } else if (expanded) {
                this.label.setIcon(UIManager.getIcon("Tree.openIcon"));
            } else {
                this.label.setIcon(UIManager.getIcon("Tree.closedIcon"));
            }
            return this;
        }
    }


}
