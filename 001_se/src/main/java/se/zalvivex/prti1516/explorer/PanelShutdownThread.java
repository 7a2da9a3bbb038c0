/*
 * Thread body that only asks the listener's panel to confirm shutdown.
 */
package se.zalvivex.prti1516.explorer;

class PanelShutdownThread extends Thread {

	private final PanelShutdownListener listener;

	PanelShutdownThread( PanelShutdownListener listener ) {
		this.listener = listener;
	}

	public void run() {
		listener.panel.confirmShutdown();
	}

}
