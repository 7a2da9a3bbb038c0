/*
 * Queued event that delivers an object-instance deletion to a federate. Processing first refreshes
 * the object's class and picks the delivery order. It calls removeObjectInstance only for an
 * object the federate has discovered. It then either schedules the deletion at the message time or
 * drops the object locally, deleting it from the federation and releasing its name only when it
 * was not sent in timestamp order.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.FederateAmbassador;
import hla.rti1516.LogicalTime;
import hla.rti1516.OrderType;
import hla.rti1516.RTIexception;

import se.zalvivex.prti1516.fdd.ObjectClass;
import se.zalvivex.prti1516.handles.MessageRetractionHandleImpl;

class DeleteObjectEvent extends QueuedMessage 
{
	private static final long serialVersionUID = 3205863768571179163L;
	ObjectInstance _theObject;
	ObjectClass _knownClass;
	final byte[] _userSuppliedTag;
	final OrderType _sentOrdering;

	DeleteObjectEvent(ObjectInstance theObject, byte[] UST, OrderType sentOrdering, LogicalTime timestamp,
			MessageRetractionHandleImpl handle)
	{
		super(timestamp, handle, false);
		_theObject = theObject;
		_userSuppliedTag = UST;
		_sentOrdering = sentOrdering;
	}

	int getPriority()
	{
		return 1;
	}

	void process(Federate fed, boolean orderedByTime)
	{
		FederateAmbassador ambassador = fed.getAmbassador();
		try
		{
			_theObject.setObjectClass(fed.findObjectClass(_theObject.getObjectId()));
			_knownClass = _theObject.getObjectClass();
			OrderType actualOrder;
			// Timestamp delivery needs both a timestamp-ordered send and a time-ordered processing
			// pass; any other combination is delivered in receive order.
			if(_sentOrdering.equals(OrderType.TIMESTAMP) && orderedByTime)
			{
				actualOrder = OrderType.TIMESTAMP;
			}
			else
			{
				actualOrder = OrderType.RECEIVE;
			}

			// If the object hasn't been discovered yet, there is no need to send
			// a Remove Object Instance call-back to the Federate Ambassador with it.			
			if(_theObject.isDiscovered())
			{
				// The callback form follows what the message carries: a retraction handle, else a
				// time, else neither.
				if(_retractionHandle != null)
				{
					ambassador.removeObjectInstance(
							_theObject.getHandle(), 
							_userSuppliedTag,
							_sentOrdering, 
							_theTime, 
							actualOrder,
							_retractionHandle);
				}
				else if(_theTime != null)
				{
					ambassador.removeObjectInstance(
							_theObject.getHandle(), 
							_userSuppliedTag,
							_sentOrdering, 
							_theTime, 
							actualOrder);
				}
				else
				{
					ambassador.removeObjectInstance(
							_theObject.getHandle(), 
							_userSuppliedTag,
							_sentOrdering);
				}
				
				fed.incrementTsoReceivedCount();
			}
			
			// Sent and delivered by timestamp: deletion is scheduled by retraction id at the
			// message time. Sent by timestamp but delivered in receive order: the object is only
			// marked and undiscovered. Sent in receive order: the object is deleted at once and
			// its name released.
			if(_sentOrdering.equals(OrderType.TIMESTAMP) && actualOrder.equals(OrderType.TIMESTAMP))
			{
				fed.scheduleObjectInstanceDeletion(_retractionHandle.getMessageRetractionId(), _theObject, _theTime);
			}
			else if(_sentOrdering.equals(OrderType.TIMESTAMP) && actualOrder.equals(OrderType.RECEIVE))
			{
				_theObject.markDeleted();
				fed.removeDiscoveredObject(_theObject.getObjectId());
			}
			else
			{
				//DO deletion
				_theObject.markDeleted();
				fed.removeDiscoveredObject(_theObject.getObjectId());
				fed._federation.deleteObjectInstance(_theObject);
				fed.releaseObjectInstanceName(_theObject.getName());
			}
		}
		catch(RTIexception re)
		{
			// Any RTIexception is printed and swallowed, and the remaining steps are skipped.
			re.printStackTrace();
		}
	}

	void apply(Federate fed){}
}
