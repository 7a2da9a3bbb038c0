/*
 * Builds a read-only summary of the network and monitoring settings held by a ModelCRC, laid out
 * as labelled rows in a FormPanel. A Change Settings button below opens a NetworkSettingsDialog
 * centred over the enclosing frame. All values are read once while the layout is built, so the
 * fields show a snapshot taken at construction.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.swingutil.FormPanel;
import se.zalvivex.prti1516.swingutil.TitledPanel;

/**
 * Settings Panel
 */
class SettingsPanel extends TitledPanel
{
	//----------------------------------------------------------
	//                    INSTANCE VARIABLES
	//----------------------------------------------------------
	private ExplorerPanel _explorer;
	private ButtonGroup   _multicastButtonGroup;

	//----------------------------------------------------------
	//                     INSTANCE METHODS
	//----------------------------------------------------------
	/** Construct a new Settings panel */
	SettingsPanel( ExplorerPanel explorer )
	{
		super( " Settings " );
		_explorer = explorer;
		// Any exception from building is printed and swallowed, leaving the panel with whatever
		// rows were added before the failure.
		try
		{
			buildLayout();

		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/** Create the layout for the settings panel */
	void buildLayout() throws Exception
	{
		setLayout( new BorderLayout() );

		FormPanel labelPanel = new FormPanel();
		Border    border     = BorderFactory.createEtchedBorder();

		// Also passed to the NetworkSettingsDialog opened by the button listener below.
		ModelCRC modelCRC = _explorer.getModelCRC();

		// Method
		String multicastEnabled = modelCRC.isMulticastEnabled() ? "Multicast (best for large LAN federations)" : "Default (peer-to-peer, WAN compatible)";

		// Each value sits in a non-editable text field with the control background and the shared
		// etched border, so it reads like a label but can still be selected.
		JTextField method = new JTextField( multicastEnabled );
		method.setBackground( SystemColor.control );
		method.setEditable( false );
		method.setBorder( border );
		labelPanel.addRow( "Method for best-effort: ", method );
		// Blank full-width labels act as spacers between groups of rows.
		labelPanel.addFullRow( new JLabel( " " ) );

		// CRC Address
		String crcAddress = modelCRC.getCrcAdapter();

		JTextField crcAddressTF = new JTextField( crcAddress );
		crcAddressTF.setBackground( SystemColor.control );
		crcAddressTF.setEditable( false );
		crcAddressTF.setBorder( border );
		labelPanel.addRow( "CRC Address: ", crcAddressTF );

		// CRC Port
		int crcPort = modelCRC.getCrcPort();

		JTextField crcPortTF = new JTextField( Integer.toString(crcPort) );
		crcPortTF.setBackground( SystemColor.control );
		crcPortTF.setEditable( false );
		crcPortTF.setBorder( border );
		labelPanel.addRow( "CRC Port: ", crcPortTF );
		labelPanel.addFullRow( new JLabel( " " ) );

		// Multicast Address
		String multicastAddress = modelCRC.getMulticastAddress();

		JTextField multicastAddressTF = new JTextField( multicastAddress );
		multicastAddressTF.setBackground( SystemColor.control );
		multicastAddressTF.setEditable( false );
		multicastAddressTF.setBorder( border );
		labelPanel.addRow( "Multicast Address: ", multicastAddressTF );

		// Multicast Port
		int multicastPort = modelCRC.getMulticastPort();

		JTextField multicastPortTF = new JTextField( Integer.toString(multicastPort) );
		multicastPortTF.setBackground( SystemColor.control );
		multicastPortTF.setEditable( false );
		multicastPortTF.setBorder( border );
		labelPanel.addRow( "Multicast Port: ", multicastPortTF );
		labelPanel.addFullRow( new JLabel( " " ) );

		// Save Path
		Properties props = modelCRC.getSettings();
		// The fallback is shown only when the settings lack this key.
		String savePath = props.getProperty( "CRC.save-path", "c:\\savepath" );

		JTextField savePathTF = new JTextField( savePath );
		savePathTF.setBackground( SystemColor.control );
		savePathTF.setEditable( false );
		savePathTF.setBorder( border );
		labelPanel.addRow( "Save Path: ", savePathTF );
		labelPanel.addFullRow( new JLabel( " " ) );
		
		// Monitor	
		String heartbeatInterval = parseIntOrDefault( props.getProperty( "CRC.heartbeat.interval", "0" ), "0" );
		String heartbeatAction = props.getProperty( "CRC.heartbeat.action", "ignore");
		StringBuffer monitorSettings = new StringBuffer();

		// The interval has been normalised by parseIntOrDefault, so "05" shows as 5 and
		// non-numeric text counts as "0", meaning disabled. With interval 10 and action "resign",
		// the text reads "Heartbeat interval 10s, resign after 3 missed heartbeats".
		if( heartbeatInterval.equals("0") ){		
			monitorSettings.append( "Heartbeat disabled" );
		}
		else{
			monitorSettings.append( "Heartbeat interval "+ heartbeatInterval + "s, ");

			// Only the exact value "ignore" gives the warning text; any other action is shown as
			// resigning.
			if( heartbeatAction.equals("ignore") ){
				monitorSettings.append( "warn if missed heartbeat" );
			}
			else{
				monitorSettings.append( "resign after 3 missed heartbeats" );
			}	
		}

		JTextField monitorSettingsTF = new JTextField( monitorSettings.toString() );
		monitorSettingsTF.setBackground( SystemColor.control );
		monitorSettingsTF.setEditable( false );
		monitorSettingsTF.setBorder( border );
		labelPanel.addRow( "Monitor federates: ", monitorSettingsTF );
		
		add( labelPanel, BorderLayout.CENTER );

		JButton button = new JButton( "Change Settings" );
		add( button, BorderLayout.SOUTH );
		button.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent ae )
			{
				// The panel must sit inside a Frame when clicked; otherwise findFrame reaches a
				// null parent and throws a NullPointerException.
				Frame dummyFrame = (Frame) findFrame( SettingsPanel.this );
				NetworkSettingsDialog dialog = new NetworkSettingsDialog( dummyFrame, modelCRC );

				// center the dialog
				Dimension dialogSize = dialog.getPreferredSize();
				Dimension frameSize = dummyFrame.getSize();
				Point     loc       = dummyFrame.getLocation();
				// Offsets the dialog by half the size difference from the frame's corner. A frame
				// of 800x600 at (100,50) with a 400x300 dialog gives (300,200); a dialog larger
				// than the frame lands above and left of it.
				dialog.setLocation( (frameSize.width - dialogSize.width) / 2 + loc.x,
				                    (frameSize.height - dialogSize.height) / 2 + loc.y);

				dialog.show();
				if( dialog._isOK )
				{
				}
			}
		} );
		
	}

	/**
	 * Returns the value re-printed as a plain decimal, so "007" becomes "7". A null value or text
	 * such as "2.5" makes parseInt throw NumberFormatException, and the default is returned
	 * instead.
	 */
	private String parseIntOrDefault( String value, String default_value ) {
		String result;
		
		try {
			result = Integer.toString( Integer.parseInt( value ) );
		}
		catch( NumberFormatException fne )
		{
			result = default_value;
		}
		
		return result;
	}

	/** Find the parent frame (or frame) of a component */
	static Frame findFrame( Component comp )
	{
		// Stops at the first Frame while walking up the parent chain, starting with the component
		// itself.
		if( comp instanceof Frame )
			return (Frame) comp;

		return findFrame( comp.getParent() );
	}
}
