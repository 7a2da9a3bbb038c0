/*
 * Encoder's make methods build HLA byte encodings and its to and from methods read them back;
 * these round trips check integers, booleans, Unicode strings, resign actions, a padded variable
 * array and a variable array of handles.
 */
package se.zalvivex.prti1516;

import static org.junit.Assert.*;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.ResignAction;

import org.junit.Test;

import se.zalvivex.prti1516.handles.AttributeHandleImpl;

public class EncoderTest {

    @Test
    public void integersAndStringsRoundTrip() {
        // A negative value checks that the sign survives the 32-bit big-endian form.
        assertEquals(-258, Encoder.toInt(Encoder.makeHLAinteger32BE(-258)));
        assertTrue(Encoder.toBoolean(Encoder.makeHLAboolean(true)));
        assertEquals("Stop \u00e5", Encoder.stringFromHLAunicodeString(Encoder.makeHLAunicodeString("Stop \u00e5")));
        assertEquals(ResignAction.NO_ACTION, Encoder.toResignAction(Encoder.makeHLAresignAction(ResignAction.NO_ACTION)));
    }

    @Test
    public void variableArrayAlignsItsDataAfterTheCount() {
        // Count 3 with an 8-byte boundary: the 4 count bytes are padded to 8, so the single data
        // byte lands at index 8 and the array is 9 bytes long.
        byte[] array = Encoder.makeHLAvariableArray(3, 8, new byte[] {9});
        assertEquals(9, array.length);
        // toInt reads only the leading count, not the data after it.
        assertEquals(3, Encoder.toInt(array));
        assertEquals(9, array[8]);
    }

    @Test
    public void arrayOfHandlesDecodesToTheSameSet() {
        byte[] array = Encoder.makeHLAvariableArray(2,
                Encoder.makeHLAhandle(new AttributeHandleImpl(5)),
                Encoder.makeHLAhandle(new AttributeHandleImpl(6)));
        // The array holds a count of 2 followed by two encoded handles; the set must contain both.
        AttributeHandleSet set = Encoder.toAttributeHandleSet(array);
        assertEquals(2, set.size());
        assertTrue(set.contains(new AttributeHandleImpl(5)));
        assertTrue(set.contains(new AttributeHandleImpl(6)));
    }
}
