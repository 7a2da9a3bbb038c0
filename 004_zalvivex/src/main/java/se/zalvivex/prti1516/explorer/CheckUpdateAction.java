/*
 * Swing action behind the version panel's update button. Each activation starts a fresh
 * RunnerThread that receives this action, so the click handler returns at once. getOuter lets that
 * helper reach the owning VersionPanel.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CheckUpdateAction extends AbstractAction
{
	// ----------------------------------------------------------
	// INSTANCE VARIABLES
	// ----------------------------------------------------------

	private final VersionPanel panel;

	// ----------------------------------------------------------
	// INSTANCE METHODS
	// ----------------------------------------------------------

	CheckUpdateAction( VersionPanel version, String name ) {
		super( name );
		panel = version;
	}

	public void actionPerformed( ActionEvent e ) {
		// the update check runs on its own thread
		RunnerThread thread = new RunnerThread( this, "prti1516: Check Version action thread" );
		thread.start();
	}

	/**
	 * Static accessor so other classes in the package can reach the private panel field.
	 */
	static VersionPanel getOuter( CheckUpdateAction action ) {
		return action.panel;
	}
}
