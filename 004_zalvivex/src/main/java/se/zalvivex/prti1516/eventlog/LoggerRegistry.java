/*
 * Process-wide map from logger name to EventLogger, backed by a synchronized HashMap. The first
 * logger registered under a name wins.
 */
package se.zalvivex.prti1516.eventlog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LoggerRegistry {
	private static LoggerRegistry instance;
	
	static {   
		// Runs once when the class loads, so getInstance never returns null.
		if (instance == null) instance = new LoggerRegistry();  
	}
	public static LoggerRegistry getInstance(){
		return instance;
	}
	
	private Map loggers;
	public LoggerRegistry(){
		loggers = Collections.synchronizedMap(new HashMap(10));
	}
	public EventLogger getLogger(String loggername){
		return (EventLogger)loggers.get(loggername);
	}
	public void register(EventLogger logger){
		String loggername = logger.getName();
		// Null names are rejected here because HashMap itself would accept a null key.
		if (loggername == null)
			throw new NullPointerException();
		if (getLogger(loggername)!=null)// existing logger
			return;
		loggers.put(loggername, logger);
	}
	
}
