package se.zalvivex.prti1516.model;

/**
 * Text report of a federate's publications and subscriptions, the answer to RequestDeclarations.
 */
public class SubscriptionReport extends StringReport {

	static final long serialVersionUID = 6021483915704411395L;

	public SubscriptionReport(String command, String fedexName, int id, String report) {
		super(command, fedexName, id, report);
	}

	// for serialization
	public SubscriptionReport() {}
}
