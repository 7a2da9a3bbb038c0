/*
 * Shows the installed version taken from ModelCRC and a Check for Updates button backed by
 * CheckUpdateAction. The update check opens a web page through UrlOpener, passing the product code
 * and installed version as query parameters. checkForUpdates is the static entry that lets other
 * package classes trigger the private openUpdatePage.
 */
package se.zalvivex.prti1516.explorer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.swingutil.TitledPanel;
import se.zalvivex.prti1516.util.UrlOpener;

class VersionPanel extends TitledPanel
{
	// ----------------------------------------------------------
	// INSTANCE VARIABLES
	// ----------------------------------------------------------

    private final ModelCRC _modelCRC;
    
	// ----------------------------------------------------------
	// INSTANCE METHODS
	// ----------------------------------------------------------
	VersionPanel( ModelCRC modelCRC ) {
		super( " Version " );
		_modelCRC = modelCRC;

		buildLayout();
	}

	private void buildLayout() {
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        // The version is read once, when the panel is built.
        add( new JLabel( "Version information:  " + _modelCRC.getVersion() ) );
        add( Box.createVerticalStrut( 5 ) );
		add( new JButton( new CheckUpdateAction( this, "Check for Updates..." ) ) );
	}

	private void openUpdatePage() {
		String UPDATEURL = "http://update.vendor.example/checkforupdate.asp";
		String PRODUCT   = "prti1516le";

		String version = _modelCRC.getVersion();
		// For version 1.3 the query ends in "?product=" plus PRODUCT, then
		// "&installedVersion=1.3"; the version text is appended as is.
		UrlOpener.open(UPDATEURL + "?product="+PRODUCT+"&installedVersion=" + version);
	}

	/**
	 * Static entry point for package code such as the update action's thread.
	 */
	static void checkForUpdates( VersionPanel vp ) {
		vp.openUpdatePage();
	}
}
