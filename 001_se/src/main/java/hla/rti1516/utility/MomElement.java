package hla.rti1516.utility;

import se.zalvivex.prti1516.encoders.ByteWrapper;

/**
 * A MOM data element that encodes itself into, and decodes itself from, a ByteWrapper, starting at
 * a multiple of its octet boundary.
 */
public abstract class MomElement {
    public abstract void encode(ByteWrapper buffer);

    public abstract void decode(ByteWrapper buffer);

    public abstract int getEncodedLength();

    public abstract int getOctetBoundary();
}
