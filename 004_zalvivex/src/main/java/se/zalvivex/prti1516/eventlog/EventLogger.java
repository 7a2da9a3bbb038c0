/*
 * Named logger that turns a severity and five text fields into a LogEvent and hands it to its one
 * optional EventLogListener. Loggers are shared by name through LoggerRegistry: getLogger returns
 * the registered instance, or creates and registers one first.
 */
package se.zalvivex.prti1516.eventlog;

import se.zalvivex.prti1516.model.LogEvent;

public class EventLogger {
	
	private final String name;
	private EventLogListener listener;
	

	public EventLogger(String name) {
		this.name = name;
	}
	public void logInfo(String subject, String detail, String sender, String object, String attributes){
		log(LogEvent.INFO, subject, detail, sender, object, attributes);
	}
	public void logWarning(String subject, String detail, String sender, String object, String attributes){
		log(LogEvent.WARNING, subject, detail, sender, object, attributes);
	}
	public void logError(String subject, String detail, String sender, String object, String attributes){
		log(LogEvent.ERROR, subject, detail, sender, object, attributes);
	}
	public void log(int severity, String subject, String detail, String sender, String object, String attributes) {
		LogEvent newevent = new LogEvent(severity, subject, detail, sender, object, attributes);
		forward(newevent);
	}

	/**
	 * Delivery happens synchronously on the caller's thread; when no listener is set the event is
	 * discarded.
	 */
	public void forward(LogEvent logevent){
		if (listener!=null)
			listener.handleEvent(logevent);
	}
	/**
	 * Only one listener is held, so each call replaces the previous one.
	 */
	public void setListener(EventLogListener listener){
		this.listener = listener;
	}
	public static EventLogger getLogger(String loggername){
		LoggerRegistry reg = LoggerRegistry.getInstance();
		EventLogger logger = reg.getLogger(loggername);
		if (logger==null){
			reg.register(new EventLogger(loggername));
			// Re-reads from the registry instead of returning the new object, because register
			// keeps the first logger under a name; if another thread registered the same name
			// first, that instance is returned.
			logger = reg.getLogger(loggername);
		}
		return logger;
	}

	public String getName() {
		return name;
	}
	
}
