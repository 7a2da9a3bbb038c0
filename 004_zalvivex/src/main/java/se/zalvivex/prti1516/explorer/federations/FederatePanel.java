/*
 * Shows one federate's details in read-only fields grouped into information, time management and
 * tracing sections, with a resign button at the bottom. The constructor stores the FederateData,
 * builds the layout and, as the last step, sends a RequestFederateState through that data; apart
 * from the type, the fields stay empty until refreshFields runs. refreshFields runs when a
 * ReportFederateState reaches handleReport or when a FEDERATE_CHANGED update for the same federate
 * reaches handleUpdate. A FEDERATE_REMOVED update for this federate takes the panel out of its
 * parent. The package-level static accessors let the trace listeners read the federate data, check
 * box and target field, and those listeners write the TraceFlags object that refreshFields reads
 * back.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.Report;
import se.zalvivex.prti1516.model.ReportFederateState;
import se.zalvivex.prti1516.model.ReportHandler;
import se.zalvivex.prti1516.model.RequestFederateState;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;

/**
 * Panel displaying federate information for one federate.
 */
public class FederatePanel
    extends JPanel
    implements ReportHandler, UpdateHandler {

    //----------------------------------------------------------
    //                     STATIC METHODS
    //----------------------------------------------------------

    /**
     * Returns the Frame which owns the specified component.
     */
    static Frame findFrame(final Component component) {
        // Recurses up the parent chain and returns the first Frame met. The component itself
        // counts, so a Frame passed in is returned unchanged.
        if (component instanceof Frame) {
            return (Frame) component;
        }
        else {
            return findFrame(component.getParent());
        }
    }

    /**
     * Returns the federate data shown by the specified panel.
     */
    static FederateData getFederateData(final FederatePanel panel) {
        // These static accessors give package classes, such as the trace listeners, access to
        // private fields without adding instance getters.
        return panel._federateData;
    }

    /**
     * Returns the "Tracing enabled" check box of the specified panel.
     */
    static JCheckBox getTraceCheckBox(final FederatePanel panel) {
        return panel._checkTraceEnabled;
    }

    /**
     * Returns the field showing the trace target of the specified panel.
     */
    static JTextField getLogTargetField(final FederatePanel panel) {
        return panel._lblTarget;
    }

    //----------------------------------------------------------
    //                    INSTANCE VARIABLES
    //----------------------------------------------------------

    /** Model data for the federate */
    private FederateData _federateData;

    private JLabel _typeLabel = new JLabel();
    private JTextField _typeField = new JTextField();
    private JLabel _federateIdLabel = new JLabel();
    private Border border1;
    TitledBorder titledBorder1;
    private Border border2;
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel _informationPanel = new JPanel();
    private JPanel _timeManagementPanel = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JTextField _idField = new JTextField();
    private JLabel _hostLabel = new JLabel();
    private JTextField _hostField = new JTextField();
    private JLabel _addressLabel = new JLabel();
    private JTextField _addressField = new JTextField();
    private JLabel _federateTimeLabel = new JLabel();
    private GridLayout gridLayout2 = new GridLayout();
    private JTextField _federateTimeField = new JTextField();
    private JLabel _lbtsLabel = new JLabel();
    private JTextField _lbtsField = new JTextField();
    private JPanel _buttonPanel = new JPanel();
    private JLabel _mnetLabel = new JLabel();
    private JTextField _mnetField = new JTextField();
    private JLabel _lookaheadLabel = new JLabel();
    private JTextField _lookaheadField = new JTextField();
    private JLabel _timeRegLabel = new JLabel();
    private JLabel _timeConsLabel = new JLabel();
    private JTextField _timeRegField = new JTextField();
    private JTextField _timeConsField = new JTextField();
    private JButton _resignFederateBut = new JButton();
    /**
     * Unlike most fields, this one and the check box below are created in buildLayout, not at
     * declaration. refreshFields writes both, so it must not run before buildLayout.
     */
    private JTextField _lblTarget;
    private JCheckBox _checkTraceEnabled;



    //----------------------------------------------------------
    //                      CONSTRUCTORS
    //----------------------------------------------------------

    /**
     * Creates a new panel for the specified federate.
     */
    public FederatePanel(final FederateData federateData) {
        // Must be assigned before buildLayout, which reads the type from this data and sends the
        // state request through it.
        _federateData = federateData;
        buildLayout();
    }


    //----------------------------------------------------------
    //                    INSTANCE METHODS
    //----------------------------------------------------------

    private void buildLayout() {
        // Three titled sections are stacked vertically in a BoxLayout panel placed NORTH, and the
        // resign button panel goes SOUTH. The centre is left empty, so extra height is not given
        // to the fields.
        this.setLayout(borderLayout1);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        this.add(panel, BorderLayout.NORTH);

        border1 =BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createLineBorder(Color.black,1)," Federate Information "),BorderFactory.createEmptyBorder(5,5,5,5));
        border2 =BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createLineBorder(Color.black,1)," Time Management "),BorderFactory.createEmptyBorder(5,5,5,5));

        // Tracing border, built like border1 and border2 but kept local because only panelTraceTo
        // uses it.
        CompoundBorder border = BorderFactory.createCompoundBorder(
                new TitledBorder( BorderFactory.createLineBorder( Color.black,1 )," Tracing " ),
                        BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        _informationPanel.setBorder(border1);
        _informationPanel.setLayout(gridLayout1);
        // Four rows by two columns match the four label and field pairs added below. Adding a pair
        // means raising the row count, or GridLayout will re-flow the cells.
        gridLayout1.setRows(4);
        gridLayout1.setColumns(2);
        _typeLabel.setText("Type:");
        _typeField.setBackground(SystemColor.control);
        _typeField.setEditable(false);
        _typeField.setBorder(BorderFactory.createEtchedBorder());
        _typeField.setMaximumSize(new Dimension(200, 20));
        _typeField.setMinimumSize(new Dimension(200, 20));
        _typeField.setPreferredSize(new Dimension(200, 20));
        // The type is set once here; refreshFields never updates it, unlike the other fields.
        _typeField.setText(_federateData.getType());
        _federateIdLabel.setText("Federate Id:");
        _idField.setBackground(SystemColor.control);
        _idField.setEditable(false);
        _idField.setBorder(BorderFactory.createEtchedBorder());
        _hostLabel.setText("Host:");
        _hostField.setBackground(SystemColor.control);
        _hostField.setEditable(false);
        _hostField.setBorder(BorderFactory.createEtchedBorder());
        _addressLabel.setText("Address:");
        _addressField.setBackground(SystemColor.control);
        _addressField.setEditable(false);
        _addressField.setBorder(BorderFactory.createEtchedBorder());
        _timeManagementPanel.setBorder(border2);
        _timeManagementPanel.setLayout(gridLayout2);
        // Six rows for the six label and field pairs added to the time management panel below, in
        // that order.
        gridLayout2.setRows(6);
        gridLayout2.setColumns(2);
        _federateTimeLabel.setText("Federate Time:");
        _federateTimeField.setBackground(SystemColor.control);
        _federateTimeField.setEditable(false);
        _federateTimeField.setBorder(BorderFactory.createEtchedBorder());
        // This row shows the value refreshFields takes from getLBTS.
        _lbtsLabel.setText("GALT:");
        _lbtsField.setBackground(SystemColor.control);
        _lbtsField.setEditable(false);
        _lbtsField.setBorder(BorderFactory.createEtchedBorder());
        // This row shows the value refreshFields takes from getMNET.
        _mnetLabel.setText("LITS:");
        _mnetField.setBackground(SystemColor.control);
        _mnetField.setEditable(false);
        _mnetField.setBorder(BorderFactory.createEtchedBorder());
        _lookaheadLabel.setText("Lookahead:");
        _lookaheadField.setBackground(SystemColor.control);
        _lookaheadField.setEditable(false);
        _lookaheadField.setBorder(BorderFactory.createEtchedBorder());
        
        panel.add(_informationPanel);
        _informationPanel.add(_typeLabel, null);
        _informationPanel.add(_typeField, null);
        _informationPanel.add(_federateIdLabel, null);
        _informationPanel.add(_idField, null);
        _informationPanel.add(_hostLabel, null);
        _informationPanel.add(_hostField, null);
        _informationPanel.add(_addressLabel, null);
        _informationPanel.add(_addressField, null);
        _timeRegLabel.setText("Time Regulating:");
        _timeConsLabel.setText("Time Constrained:");
        _timeRegField.setBackground(SystemColor.control);
        _timeRegField.setEditable(false);
        _timeRegField.setBorder(BorderFactory.createEtchedBorder());
        _timeConsField.setBackground(SystemColor.control);
        _timeConsField.setEditable(false);
        _timeConsField.setBorder(BorderFactory.createEtchedBorder());
        panel.add(_timeManagementPanel);
        _timeManagementPanel.add(_timeRegLabel, null);
        _timeManagementPanel.add(_timeRegField, null);
        _timeManagementPanel.add(_timeConsLabel, null);
        _timeManagementPanel.add(_timeConsField, null);
        _timeManagementPanel.add(_federateTimeLabel, null);
        _timeManagementPanel.add(_federateTimeField, null);
        _timeManagementPanel.add(_lbtsLabel, null);
        _timeManagementPanel.add(_lbtsField, null);
        _timeManagementPanel.add(_mnetLabel, null);
        _timeManagementPanel.add(_mnetField, null);
        _timeManagementPanel.add(_lookaheadLabel, null);
        _timeManagementPanel.add(_lookaheadField, null);

        //------------------------------------------------------

        JPanel panelTraceTo = new JPanel();
        // In the two by two grid, the check box and an empty label fill the first row, so the
        // button and the target field share the second row.
        panelTraceTo.setLayout( new GridLayout( 2, 2 ) );
        panelTraceTo.setBorder( border );
        _checkTraceEnabled = new JCheckBox( "Tracing enabled" );
        // The listener keeps a reference to this panel and reads the check box state through
        // getTraceCheckBox when it is clicked.
        _checkTraceEnabled.addActionListener( new TraceEnabledListener( this ) );
        panelTraceTo.add( _checkTraceEnabled );
        panelTraceTo.add( new JLabel() );
        JButton buttonTraceTo = new JButton( "Trace to..." );
        // Placing the button WEST in a BorderLayout keeps it at its preferred width instead of
        // stretching it across the grid cell.
        JPanel panelT = new JPanel( new BorderLayout() );
        panelT.add( buttonTraceTo, BorderLayout.WEST );
        panelTraceTo.add( panelT );
        buttonTraceTo.addActionListener( new TraceTargetListener( this ) );
        _lblTarget = new JTextField();
        _lblTarget.setBackground( SystemColor.control );
        _lblTarget.setEditable( false );
        _lblTarget.setBorder( BorderFactory.createEtchedBorder() );
        panelTraceTo.add( _lblTarget );
        panel.add( panelTraceTo );


        //------------------------------------------------------

        _buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        _resignFederateBut.setText("Resign Federate");
        _resignFederateBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                confirmResign();
            }
        });
        this.add(_buttonPanel, BorderLayout.SOUTH);
        _buttonPanel.add(_resignFederateBut);

        // Sent only after every field that refreshFields writes has been created. The fields are
        // filled once a ReportFederateState reaches handleReport.
        _federateData.sendRequest(new RequestFederateState());
    }

    private void confirmResign() {
        final String message = "Are you sure you want to resign this federate?";
        final int dialogType = JOptionPane.YES_NO_OPTION;
        // Only YES_OPTION goes on to resign. Choosing No or closing the dialog leaves the federate
        // alone.
        if (JOptionPane.showConfirmDialog(this, message, "pRTI Explorer",
                dialogType) == JOptionPane.YES_OPTION) {
            // resignFederation runs on a new, named thread, so the Swing event thread that called
            // confirmResign is not held while it works.
            new Thread("prti1516: Resign Federate action thread") {
                public void run() {
                    FederatePanel.this._federateData.resignFederation();
                }
            } .start();
        }
    }

    private void refreshFields() {
        // Every value is read from _federateData again on each call, so the panel shows whatever
        // state that object holds at this moment.
        _idField.setText(_federateData.getId().toString());
        _hostField.setText(_federateData.getHost());
        _addressField.setText(_federateData.getAddress());
        _timeRegField.setText(_federateData.isTimeRegulating()
                ? "On" : "Off");
        _timeConsField.setText(_federateData.isTimeConstrained()
                ? "On" : "Off");
        _federateTimeField.setText(_federateData.getTime());
        _lbtsField.setText(_federateData.getLBTS());
        _mnetField.setText(_federateData.getMNET());
        _lookaheadField.setText(_federateData.getLookahead());
        // The target field and check box are overwritten with the shared TraceFlags values that
        // the trace listeners also write. The check box mirrors only _rtiAmbassador, although
        // TraceEnabledListener sets both ambassador flags from it.
        _lblTarget.setText( _federateData.getTraceFlags()._logTarget );
        _checkTraceEnabled.setSelected( _federateData.getTraceFlags()._rtiAmbassador );
    }

    //----------------------------------------------------------
    //               INTERFACE UpdateHandler
    //----------------------------------------------------------

    public void handleUpdate(final UpdateNotification notification) {
        // Only FEDERATE_REMOVED and FEDERATE_CHANGED (state updated) are handled; every other
        // update type is ignored.
        switch (notification.getType()) {
            // The notification data is cast to ModelFederate for both handled types, so these
            // update types must carry a ModelFederate.
            case ModelCRC.FEDERATE_REMOVED: {
                final ModelFederate federate = (ModelFederate) notification.getData() ;
                // Compares by reference, so the panel reacts only when the notification carries
                // the same ModelFederate instance its data wraps.
                if (federate == _federateData.getFederate()) {
                    // Removes the panel from its container, but a repaint of that container is not
                    // requested here.
                    getParent().remove(this);
                } //if - for the right federate
                break ;
            } //case FEDERATE_REMOVED
            
            case ModelCRC.FEDERATE_CHANGED: { // federate state updated
                final ModelFederate federate = (ModelFederate) notification.getData() ;
                // Updates about other federates are ignored here too, so many panels can share one
                // update source.
                if (federate == _federateData.getFederate()) {
                    refreshFields();
                } //if - for the right federate
                break ;
            } //case FEDERATE_CHANGED
        } //switch - on the type of update
    } //handleUpdate()


    //----------------------------------------------------------
    //             INTERFACE: ReportHandler
    //----------------------------------------------------------

    public void handleReport(final Report report) {
        // Other report types are ignored. The report is not read at all: refreshFields takes every
        // value from _federateData, not from the report's contents.
        if (report instanceof ReportFederateState) {
            final ReportFederateState federateReport = (ReportFederateState) report ;

            refreshFields();

        } //if - this is the right type of report

    } //handleReport

} //class FederatePanel
