/*
 * Identifies a message by an int id, optionally paired with a logical time, and both fields are
 * final. equals, hashCode and toString use only the id, so two handles with the same id but
 * different times are equal and hash alike.
 */
package se.zalvivex.prti1516.handles;

import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;

public class MessageRetractionHandleImpl
        implements MessageRetractionHandle
{
    private final int _messageRetractionId;
    private final LogicalTime _time;

    public MessageRetractionHandleImpl(int messageRetractionId)
    {
        super();
        _messageRetractionId = messageRetractionId;
        _time = null;
    }

    public MessageRetractionHandleImpl(int messageRetractionId, LogicalTime time)
    {
        super();
        _messageRetractionId = messageRetractionId;
        _time = time;
    }

    public int getMessageRetractionId()
    {
        return _messageRetractionId;
    }

    public LogicalTime getTime()
    {
        return _time;
    }

    /**
     * True when the stored time is at or before aTime. A handle built with the one-argument
     * constructor has a null time and throws NullPointerException here.
     */
    public boolean isNotAfter(LogicalTime aTime)
    {
        return (_time.compareTo(aTime) <= 0);
    }

    /**
     * The time is left out of the comparison, matching hashCode, which returns the id alone.
     */
    public boolean equals(Object aObject)
    {
        if ((aObject != null) && (aObject instanceof MessageRetractionHandleImpl)) {
            MessageRetractionHandleImpl other = (MessageRetractionHandleImpl)aObject;
            return _messageRetractionId == other._messageRetractionId;
        } else {
            return false;
        }
    }

    public int hashCode()
    {
        return _messageRetractionId;
    }

    public String toString()
    {
        return (new StringBuffer())
                .append("messageRetraction<")
                .append(Integer.toString(_messageRetractionId))
                .append(">")
                .toString();
    }
}
