/*
 * Tests the variable-array encoding: a 4-byte element count, then each element aligned to its own
 * octet boundary, and decoding back into elements built beforehand. Element is a fixed-size stub
 * whose size is also its boundary; it writes its value into its first byte and pads the rest with
 * zeros. The first test encodes two elements and checks the length, the boundary and the exact
 * bytes, then decodes them again. The second test checks that decoding takes the count from the
 * buffer rather than from the number of elements supplied, and that a count larger than that
 * number fails.
 */
package hla.rti1516.utility;

import static org.junit.Assert.*;

import org.junit.Test;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class HLAvariableArrayTest {

    /** A fixed-size element of the given size and boundary, holding one value in its first byte. */
    static class Element extends MomElement {
        /**
         * Serves as both the encoded length and the octet boundary, so a size of 8 forces the
         * element onto an 8-byte boundary.
         */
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
            // Only the first byte carries the value; advance skips the padding so that the next
            // element starts right after this one.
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

        // Traced: the count fills bytes 0 to 3, the 1-byte element sits at 4, padding runs to 8
        // for the 8-byte element, which fills 8 to 15, giving 16.
        assertEquals(16, array.getEncodedLength());
        // Matches the 8-byte element's boundary.
        assertEquals(8, array.getOctetBoundary());
        // A big-endian count of 2, then 7 and three padding zeros, then 9 and seven zeros.
        assertArrayEquals(new byte[] { 0, 0, 0, 2, 7, 0, 0, 0, 9, 0, 0, 0, 0, 0, 0, 0 }, buffer.array());

        Element first = new Element(1, 0);
        Element second = new Element(8, 0);
        // The fresh elements start at 0, so the asserts below can only pass if decode filled them
        // from the bytes.
        new HLAvariableArray(first, second).decode(new ByteWrapper(buffer.array()));
        assertEquals(7, first.value);
        assertEquals(9, second.value);
    }

    @Test
    public void decodeTakesTheEncodedCount() {
        // count 1, then element 7, then the next field's bytes
        ByteWrapper buffer = new ByteWrapper(new byte[] { 0, 0, 0, 1, 7, 0, 0, 0, 5, 0, 0, 0 });
        Element first = new Element(4, 0);
        HLAvariableArray array = new HLAvariableArray(first, new Element(4, 0));
        // The count of 1 means only the first element is read; the 5 belongs to the next field and
        // must stay unread.
        array.decode(buffer);
        assertEquals(7, first.value);
        // 4 count bytes plus one 4-byte element.
        assertEquals(8, buffer.getPos());
        // After decoding, the array reports the length for the one element it read, not for both
        // elements supplied.
        assertEquals(8, array.getEncodedLength());

        // count 1 into an array with no element to decode it into
        try {
            // The count says 1 but there is no element to fill, so decode indexes past the empty
            // element list.
            new HLAvariableArray().decode(new ByteWrapper(new byte[] { 0, 0, 0, 1, 7, 0, 0, 0 }));
            fail("decoded one element into none");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
