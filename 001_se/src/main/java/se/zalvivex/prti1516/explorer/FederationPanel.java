/*
 * Left-hand explorer panel with three sections. An information list switches the explorer to the
 * version, settings or environment view. A federations list is filled from the model, and clicking
 * an entry calls the explorer's showFederation with that federation. A shutdown button sits at the
 * bottom. Model updates arrive through handleUpdate, which keeps the list in step.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import se.zalvivex.prti1516.RTIexec;
import se.zalvivex.prti1516.explorer.event.UpdateListener;
import se.zalvivex.prti1516.explorer.widget.SectionPanel;
import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateNotification;

public class FederationPanel extends JPanel implements UpdateListener {

	private SectionPanel infoPanel;
	private SectionPanel federationsPanel;
	private ImageIcon federationIcon;

	/**
	 * Package-visible for helper classes that switch explorer views.
	 */
	final ExplorerFrame explorer;
	private final ModelCRC crcModel;

    public FederationPanel( ExplorerFrame f ) {
		explorer = f;
		crcModel = explorer.getCrc();
		setLayout( new BorderLayout() );

		// ***** Info Panel *****
		infoPanel = new SectionPanel( " pRTI Information ", true );
		ImageIcon verIcon = IconLoader.loadIcon("version-icon.gif");
		infoPanel.addItem( verIcon, "Version", new Runnable() {
			public void run() { explorer.showView(ExplorerFrame.VIEW_VERSION); }
		} );
		ImageIcon setIcon = IconLoader.loadIcon("settings-icon-32.gif");
		infoPanel.addItem( setIcon, "Settings", new Runnable() {
			public void run() { explorer.showView(ExplorerFrame.VIEW_SETTINGS);  }
		} );
		ImageIcon rtiIcon = IconLoader.loadIcon("runtime-icon.gif");
		infoPanel.addItem( rtiIcon, "Environment", new Runnable() {
			public void run() { explorer.showView(ExplorerFrame.VIEW_ENVIRONMENT);  }
		} );

		add( infoPanel, BorderLayout.NORTH );

		federationsPanel = new SectionPanel( " Federations ", false );
		federationIcon = IconLoader.loadIcon("federation-icon.gif");
		refreshFederations();
		add( federationsPanel, BorderLayout.CENTER );

		// add shutdown button
		JButton shutdown = new JButton("Shut Down RTIexec");
		// The listener confirms on a separate thread, so the click handler returns at once.
		shutdown.addActionListener( new PanelShutdownListener(this) );
		JPanel shutpanel = new JPanel( new FlowLayout());
		shutpanel.add(shutdown);
		add( shutpanel, BorderLayout.SOUTH );
	}

	final void confirmShutdown() {
		int c = JOptionPane.showConfirmDialog( this,
				"Are you sure you want to shut down RTIexec?",
				"pRTI Explorer",
				JOptionPane.YES_NO_OPTION );
		if( c == JOptionPane.YES_OPTION ) {
			// Quits only on Yes; No or closing the dialog leaves everything running.
			RTIexec.RTIquit();
		}
	}


	@Override
	public void handleUpdate( UpdateNotification note ) {
		// Type 1 adds the federation carried in the note and type 2 removes it; any other type is
		// ignored.
		switch( note.getType() ) {
			case 1:
				addFederation( (ModelFederation)note.getData() );
			break;
			case 2:
				removeFederation( (ModelFederation)note.getData() );
			break;
		}
	}

	private void refreshFederations() {

		// Clears first so that repeated calls don't duplicate entries.
		federationsPanel.removeAll();
		ModelFederation[] feds = crcModel.getFederations();
		for( int i=0; i<feds.length; i++ ) addFederation( feds[i] );
		federationsPanel.repaint();

	}

	private void addFederation( final ModelFederation federation ) {
		// The final parameter is captured so that each entry's action opens its own federation.
		federationsPanel.addItem(
				federationIcon, federation.getName(), new Runnable() {
					public void run() { explorer.showFederation( federation ); }
				} );
	}

	private void removeFederation( final ModelFederation fed ) {

		// rebuilds the whole list instead of removing the single entry
		refreshFederations();

	}

}
