/*
 * Starts a new thread per click to run the info frame's shutdown confirmation, so the click
 * handler returns immediately.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RuntimeShutdownListener implements ActionListener {

	final RuntimeInfoFrame infoFrame;

	RuntimeShutdownListener( RuntimeInfoFrame frame ) {
		infoFrame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		new RuntimeShutdownThread( this ).start();
	}

}
