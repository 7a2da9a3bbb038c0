package se.zalvivex.prti1516;

/**
 * Delivers trace settings to a federate: they become its logging config, and then its log target
 * is reapplied.
 */
public class StateCallback extends AbstractFederateTask {

	private final TraceItemSettings state;

	public StateCallback(TraceItemSettings state) {
		this.state = state;
	}

	void deliver(Federate federate) {
		federate.loggingConfig = state;
		federate.applyLogTarget();
	}

}
