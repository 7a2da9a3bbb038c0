package se.zalvivex.prti1516.utility;

import hla.rti1516.ObjectClassHandle;

import se.zalvivex.prti1516.encoders.ByteWrapper;
import se.zalvivex.prti1516.encoders.Encoder;

/**
 * Writes a 4-aligned length, then the handle bytes, which go directly into the wrapper's array.
 */
public class ObjectClassHandleEncoder extends Encoder {
    private final ObjectClassHandle objectClassHandle;

    /**
     * Initialize this class with the object being encoded.
     */
    public ObjectClassHandleEncoder(ObjectClassHandle objectClassHandle) {
        this.objectClassHandle = objectClassHandle;
    }

    /**
     * Without the advance, the next item would overwrite the handle, since encode receives only
     * the array and an offset.
     */
    public void encode(ByteWrapper byteWrapper) {
        // Align the byteWrapper.
        byteWrapper.align(getAlignment());
        // Store the size.
        byteWrapper.putInt(objectClassHandle.encodedLength());
        // Store the ObjectClassHandle.
        objectClassHandle.encode(byteWrapper.array(), byteWrapper.getPos());
        // Advance over the ObjectClassHandle information.
        byteWrapper.advance(objectClassHandle.encodedLength());
    }

    /**
     * The 4 covers the length field. Padding added by align is not counted, so a 2-byte handle
     * reports 6.
     */
    public int getEncodedLength() {
        return 4 + objectClassHandle.encodedLength();
    }

    public int getAlignment() {
        return 4;
    }
}
