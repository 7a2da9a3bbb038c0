/*
 * Main explorer window with a header image chosen by edition and a split pane. The left side holds
 * the summary panel; the right side is an empty panel exposed through getRightPanel. The summary
 * panel is registered as an observer of the model only after layout. showView and showFederation
 * simply forward to that panel.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

import se.zalvivex.prti1516.model.LocalModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;

public class ExplorerFrame extends JFrame {

	private JPanel rightPanel;
	private SummaryPanel summaryPanel;
	private LocalModelCRC crc;

	/**
	 * View ids passed through showView to the summary panel.
	 */
	public static final int VIEW_VERSION = 1;
	public static final int VIEW_SETTINGS = 2;
	public static final int VIEW_ENVIRONMENT = 3;
	public static final int VIEW_FEDERATIONS = 4;


	public static void main( String[] args ) {
		new ExplorerFrame(null);
	}

	public ExplorerFrame( LocalModelCRC crc ) {
		super( " pRTI Explorer " );

		try {
			// If the system look and feel can't be set, the default one stays.
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		}
		catch( Exception e ) {}

		// Created before buildLayout, which sizes it and places it in the split pane.
		rightPanel = new JPanel( new BorderLayout() );

		this.crc = crc;
		enableEvents( AWTEvent.WINDOW_EVENT_MASK );
		try {
			buildLayout();
			// Must follow buildLayout, which creates summaryPanel; if layout throws, registration
			// is skipped as well.
			this.crc.addObserver( summaryPanel );
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	private void buildLayout() throws Exception {

		URL iconURL = getClass().getResource("prti-icon.gif");
		Image icon = Toolkit.getDefaultToolkit().getImage( iconURL );
		setIconImage( icon );

		BorderLayout layout = new BorderLayout();
		JPanel pane = (JPanel)this.getContentPane();
		pane.setLayout( layout );

		// Size is set before centering, because centering reads it back.
		this.setSize( new Dimension(750, 500) );

		// Left Tree Panel

		JPanel treePanel = new JPanel();
		treePanel.setLayout( new BorderLayout() );
		JSplitPane splitter = new JSplitPane();

		Dimension dims = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the window: on a 1920x1080 screen, x = 960 - 375 = 585 and y = 540 - 250 = 290.
		this.setLocation( dims.width/2 - this.getSize().width/2,
								dims.height/2 - this.getSize().height/2 );

		// Header
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout( new BoxLayout( headerPanel, BoxLayout.X_AXIS) );
		String logoImgURL = null;
		// The edition flag picks which header image resource is loaded.
		if( crc.isExplorationEdition() )
			logoImgURL = "pRTI-1516LE-Explorer-header.gif";
		else
			logoImgURL = "pRTI-1516-explorer.gif";
		JLabel headerImgLabel = new JLabel( new ImageIcon( this.getClass().getResource( logoImgURL) ) );
		headerPanel.add( headerImgLabel );
		headerPanel.add( Box.createHorizontalGlue() );
		headerPanel.setBackground( new Color(198,195,198) );
		
		
		pane.add( headerPanel, BorderLayout.NORTH );
		pane.add( splitter, BorderLayout.CENTER );

		summaryPanel = new SummaryPanel(this);
		summaryPanel.setPreferredSize( new Dimension(250, 200) );
		summaryPanel.setMinimumSize( new Dimension(250, 200) );
		rightPanel.setPreferredSize( new Dimension(450, 200) );

		splitter.add( treePanel, JSplitPane.LEFT );
		splitter.add( rightPanel, JSplitPane.RIGHT );

		treePanel.add( summaryPanel, BorderLayout.CENTER );

		// The window becomes visible here, before the constructor registers the observer.
		show();

	}

	protected void processWindowEvent( WindowEvent e ) {
		super.processWindowEvent(e);
		if( e.getID() == WindowEvent.WINDOW_CLOSING ) {
		}
	}

	public void closeExplorer() {
		this.dispose();
	}


	public void setStatus( String status ) {
	}

	/**
	 * Package-visible so panels in this package can reach the model.
	 */
	LocalModelCRC getCrc() {
		return crc;
	}

	public JComponent getRightPanel() {
		return rightPanel;
	}

	public void showView( int id ) {
		summaryPanel.showView( id );
	}

	public void showFederation( ModelFederation fed ) {
		summaryPanel.showFederation( fed );
	}

}
