/*
 * Starts a new thread per click to run the panel's shutdown confirmation, so the click handler
 * returns immediately.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelShutdownListener implements ActionListener {

	final FederationPanel panel;

	PanelShutdownListener( FederationPanel panel ) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		new PanelShutdownThread( this ).start();
	}

}
