/*
 * Read-only form showing the model's network settings: the best-effort method, CRC address and
 * port, multicast address and port, and save path. A button opens a SettingsDialog for the model,
 * centered over the frame that contains this component.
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

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import se.zalvivex.prti1516.model.LocalModelCRC;

public class NetworkInfoFrame extends InfoFrame {

	private ExplorerFrame explorer;
	private ButtonGroup group;

    public NetworkInfoFrame( ExplorerFrame frame ) {
		super( " Network Info " );
		explorer = frame;
		try {
			buildLayout();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	void buildLayout() throws Exception {
		setLayout( new BorderLayout() );

		FormPanel page = new FormPanel();
		Border etched = BorderFactory.createEtchedBorder();
		// Final so that the button's anonymous listener can use it.
		final LocalModelCRC modelCRC = explorer.getCrc();

		String methodText;
		// The multicast flag only picks the label text shown.
		if( modelCRC.isMulticastEnabled() )
			methodText = "Multicast (best for large LAN federations)";
		else
			methodText = "Default (peer-to-peer, WAN compatible)";
		JTextField method = new JTextField( methodText );
		// Non-editable fields with the control background read like labels but still let the user
		// select text.
		method.setBackground( SystemColor.control );
		method.setEditable( false );
		method.setBorder( etched );
		page.addRow( "Method for best-effort: ", method );


		// Blank label rows space out the groups.
		page.addRow( new JLabel(" ") );

		String crcAddress = modelCRC.getCrcAdapter();
		JTextField crcAddressField = new JTextField( crcAddress );
		crcAddressField.setBackground( SystemColor.control );
		crcAddressField.setEditable( false );
		crcAddressField.setBorder( etched );
		page.addRow( "CRC Address: ", crcAddressField );

		int crcPort = modelCRC.getCrcPort();
		JTextField crcPortField = new JTextField( Integer.toString( crcPort ) );
		crcPortField.setBackground( SystemColor.control );
		crcPortField.setEditable( false );
		crcPortField.setBorder( etched );
		page.addRow( "CRC Port: ", crcPortField );


		page.addRow( new JLabel(" ") );

		String multicastAddress = modelCRC.getMulticastAddress();
		JTextField maddressField = new JTextField( multicastAddress );
		maddressField.setBackground( SystemColor.control );
		maddressField.setEditable( false );
		maddressField.setBorder( etched );
		page.addRow( "Multicast Address: ", maddressField );

		int mulciastPort = modelCRC.getMulticastPort();
		JTextField mportField = new JTextField( Integer.toString( mulciastPort ) );
		mportField.setBackground( SystemColor.control );
		mportField.setEditable( false );
		mportField.setBorder( etched );
		page.addRow( "Multicast Port: ", mportField );

		page.addRow( new JLabel(" ") );
		// Falls back to the given default when the setting is absent.
		String savePath = modelCRC.getSettings().getProperty( "CRC.save-path", "c:\\savepath" );
		JTextField pathField = new JTextField( savePath );
		pathField.setBackground( SystemColor.control );
		pathField.setEditable( false );
		pathField.setBorder( etched );
		page.addRow( "Save Path: ", pathField );

		add( page, BorderLayout.CENTER );

		JButton changeBtn = new JButton("Change Settings");
		add( changeBtn, BorderLayout.SOUTH );

		changeBtn.addActionListener( new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Climbs from this component to its enclosing Frame, which serves as the dialog
				// owner and as the area to center on.
				Frame frame = findFrame(NetworkInfoFrame.this);
				SettingsDialog dlg = new SettingsDialog(frame, modelCRC);
				Dimension d = dlg.getPreferredSize();
				Dimension size = frame.getSize();
				Point loc = frame.getLocation();
				// Centers the dialog on the frame: a frame of 800x600 at (100,50) and a dialog of
				// 400x300 give (100+200, 50+150) = (300,200).
				dlg.setLocation( loc.x + ((size.width - d.width) / 2),
								loc.y + ((size.height - d.height) / 2) );
				dlg.show();
				if( dlg.accepted ) {}
			}

		} );


	}

	/**
	 * Recursively follows parents until one is a Frame. The component must lie within a Frame,
	 * since a null parent leads to a NullPointerException.
	 */
	static Frame findFrame( Component c ) {
		if( c instanceof Frame ) return (Frame)c;
		else return findFrame( c.getParent() );
	}


}
