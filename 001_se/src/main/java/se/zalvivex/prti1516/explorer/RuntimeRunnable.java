/*
 * Runnable that switches the panel's explorer to the federations view when run.
 */
package se.zalvivex.prti1516.explorer;

class RuntimeRunnable implements Runnable {

	private final FederationPanel panel;

	RuntimeRunnable( FederationPanel panel ) {
		this.panel = panel;
	}

	public void run() {
		panel.explorer.showView( ExplorerFrame.VIEW_FEDERATIONS );
	}

}
