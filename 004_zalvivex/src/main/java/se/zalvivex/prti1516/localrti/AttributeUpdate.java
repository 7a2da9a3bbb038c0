package se.zalvivex.prti1516.localrti;

import se.zalvivex.prti1516.handles.AttributeHandleImpl;

/**
 * One attribute value of an outgoing update: the attribute instance, its handle and the value.
 */
class AttributeUpdate
{
	final Attribute attribute;

	final AttributeHandleImpl handle;

	final byte[] value;

	AttributeUpdate(Attribute attribute, byte[] value)
	{
		this.attribute = attribute;
		this.handle = attribute.getHandle();
		this.value = value;
	}
}
