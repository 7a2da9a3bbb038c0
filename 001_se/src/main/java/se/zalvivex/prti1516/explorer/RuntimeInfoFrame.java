/*
 * Read-only form listing JVM system properties: Java home, class path, extension directories, user
 * name and user home. A shutdown button hands off to RuntimeShutdownListener, which confirms on a
 * separate thread and calls RTIexec.RTIquit on Yes.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

import se.zalvivex.prti1516.RTIexec;

public class RuntimeInfoFrame extends InfoFrame {

	private ExplorerFrame explorer;

    public RuntimeInfoFrame( ExplorerFrame frame ) {
		super( " pRTI Runtime Information " );
		explorer = frame;
		try {
			buildLayout();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	void buildLayout() throws Exception {

		Properties p = System.getProperties();
		setLayout( new BorderLayout() );

		Border etched = BorderFactory.createEtchedBorder();

		FormPanel fp = new FormPanel();

		JTextField home = new JTextField( p.getProperty("java.home") );
		home.setBackground( SystemColor.control );
		home.setBorder( etched );
		home.setEditable( false );
		fp.addRow( "Java Home: ", home );

		// 3 rows by 20 columns sets the area's preferred size in the form.
		JTextArea jClassPath = new JTextArea( 3, 20 );
		jClassPath.setBackground( SystemColor.control );
		jClassPath.setEditable( false );
		// Borrows the text field's font so the area matches the other rows.
		jClassPath.setFont( home.getFont() );

		String cp = p.getProperty("java.class.path");
		StringBuffer buf = new StringBuffer();
		// Puts a newline after each ';' so entries sit on separate lines: "a.jar;b.jar" becomes
		// "a.jar;" and "b.jar". A path without ';' stays one line, wrapped by setLineWrap.
		for( int i = 0; i<cp.length(); i++ ) {
			char c = cp.charAt(i);
			buf.append( c );
			if( c == ';' ) buf.append('\n');
		}
		jClassPath.setText( buf.toString() );
		jClassPath.setLineWrap( true );
		jClassPath.setEditable( false );

		// The vertical scrollbar is always shown and the horizontal one never, so long lines wrap
		// instead.
		JScrollPane sp =
		new JScrollPane( jClassPath,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		sp.setBorder( etched );

		fp.addRow( "Class path: ", sp );

		JTextField extDirs = new JTextField( p.getProperty("java.ext.dirs") );
		extDirs.setBackground( SystemColor.control );
		extDirs.setEditable( false );
		extDirs.setBorder( etched );
		fp.addRow( "Java ext dir: ", extDirs );

		JTextField userName = new JTextField( p.getProperty("user.name") );
		userName.setBackground( SystemColor.control );
		userName.setEditable( false );
		userName.setBorder( etched );
		fp.addRow( "User Name: ", userName );

		JTextField userHome = new JTextField( p.getProperty("user.home") );
		userHome.setBackground( SystemColor.control );
		userHome.setEditable( false );
		userHome.setBorder( etched );
		fp.addRow( "User Home: ", userHome );

		add( fp, BorderLayout.CENTER );

		JButton shutdown = new JButton("Shut Down RTIexec");
		shutdown.addActionListener( new RuntimeShutdownListener(this) );
		add( shutdown, BorderLayout.SOUTH );

	}

	/**
	 * Called from RuntimeShutdownThread, not from the event thread.
	 */
	final void confirmShutdown() {
		int c = JOptionPane.showConfirmDialog( this,
				"Are you sure you want to shut down RTIexec?",
				"pRTI Explorer",
				JOptionPane.YES_NO_OPTION );
		// Quits only on Yes; No or a closed dialog leaves the process running.
		if( c == JOptionPane.YES_OPTION ) {
			RTIexec.RTIquit();
		}
	}


}
