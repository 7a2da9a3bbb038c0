/*
 * Holds per-connection message and byte counters as public mutable fields, serializable for
 * transfer.
 */
package se.zalvivex.prti1516.net;

import java.io.Serializable;

/**
 * Represents statistics for a connection.
 */
public class ConnectionStatistics implements Serializable
{
	public int messagesWritten;
	public int messagesRead;
	public long bytesWritten;
	public long bytesRead;

}
