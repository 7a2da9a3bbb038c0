package se.zalvivex.prti1516.localrti;

import hla.rti1516.AttributeHandle;
import hla.rti1516.NameNotFound;
import hla.rti1516.RTIexception;

/**
 * Attribute served for a request handler; subclasses supply its encoded value.
 */
abstract class AttributeRequest
{
    private AttributeHandle attributeHandle;
    private final RequestHandler outer;

    AttributeRequest(RequestHandler theOuter, String attributeName) throws RTIexception
    {
        this.outer = theOuter;
        attributeHandle = null;
        try
        {
            // NameNotFound leaves the handle null instead of failing construction; other
            // RTIexceptions propagate.
            attributeHandle = RtiOperations.getAttributeHandle(attributeName,
                                               RequestHandler.getObjectClass(theOuter),
                                               RequestHandler.getFederate(theOuter));
        }
        catch(NameNotFound re)
        {
            // Intentionally blank.
        }
    }

    /*
     * The Attribute Handle for this attribute.  May be null if the attribute name was not found.
     */
    AttributeHandle getAttributeHandle()
    {
        return attributeHandle;
    }

    /*
     * Return the value of this attribute.
     */
    abstract byte[] getValue();
}
