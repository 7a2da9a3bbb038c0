package hla.rti1516.utility;

import static org.junit.Assert.*;

import org.junit.Test;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class HLAvariableArrayTest {

    /** A fixed-size element of the given size and boundary, holding one value in its first byte. */
    static class Element extends MomElement {
        final int size;
        int value;

        Element(int size, int value) {
            this.size = size;
            this.value = value;
        }

        public void encode(ByteWrapper buffer) {
            buffer.put(value);
            for (int i = 1; i < size; i++) buffer.put(0);
        }

        public void decode(ByteWrapper buffer) {
            value = buffer.get();
            buffer.advance(size - 1);
        }

        public int getEncodedLength() {
            return size;
        }

        public int getOctetBoundary() {
            return size;
        }
    }

    @Test
    public void countThenEachElementPaddedToItsBoundary() {
        HLAvariableArray array = new HLAvariableArray(new Element(1, 7), new Element(8, 9));
        ByteWrapper buffer = new ByteWrapper(array.getEncodedLength());
        array.encode(buffer);

        assertEquals(16, array.getEncodedLength());
        assertEquals(8, array.getOctetBoundary());
        assertArrayEquals(new byte[] { 0, 0, 0, 2, 7, 0, 0, 0, 9, 0, 0, 0, 0, 0, 0, 0 }, buffer.array());

        Element first = new Element(1, 0);
        Element second = new Element(8, 0);
        new HLAvariableArray(first, second).decode(new ByteWrapper(buffer.array()));
        assertEquals(7, first.value);
        assertEquals(9, second.value);
    }
}
