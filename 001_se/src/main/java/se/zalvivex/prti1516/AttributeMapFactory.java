/*
 * Hands out one shared factory whose create method ignores the requested capacity and returns a
 * new AttributeValueMap2 on every call.
 */
package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeHandleValueMapFactory;

/**
 * 
 * Factory class for AttributeValueMap.
 */
class AttributeMapFactory implements AttributeHandleValueMapFactory {

    /**
     * Created when the class loads; getInstance returns this same object each time.
     */
    static AttributeMapFactory INSTANCE = new AttributeMapFactory ();

    static AttributeMapFactory getInstance () {
        return INSTANCE;
    }
    
    /*
     * @see hla.rti1516.AttributeHandleValueMapFactory#create(int)
     */
    public AttributeHandleValueMap create (int capacity) {
        return new AttributeValueMap2 ();
    }

}
