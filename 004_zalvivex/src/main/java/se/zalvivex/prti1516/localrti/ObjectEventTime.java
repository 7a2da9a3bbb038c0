/*
 * Message retraction handle built from a sender id and a message time that also keeps an object
 * id.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.LogicalTime;

import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;

class ObjectEventTime extends MessageRetractionHandleImpl
{
	private Integer _objectId;

	ObjectEventTime(int senderId, LogicalTime messageTime, Integer objectId)
	{
		super(senderId, messageTime);
		this._objectId = objectId;
	}

}
