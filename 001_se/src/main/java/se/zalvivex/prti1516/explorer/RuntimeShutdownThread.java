/*
 * Thread body that only asks the listener's info frame to confirm shutdown.
 */
package se.zalvivex.prti1516.explorer;

class RuntimeShutdownThread extends Thread {

	private final RuntimeShutdownListener listener;

	RuntimeShutdownThread( RuntimeShutdownListener listener ) {
		this.listener = listener;
	}

	public void run() {
		listener.infoFrame.confirmShutdown();
	}

}
