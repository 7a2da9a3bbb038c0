/*
 * Checks that handles and handle collections come back equal after a round trip through their byte
 * forms. The three round trips are an object instance handle encoded at an offset in a buffer, an
 * attribute handle set written to and read from data streams, and two kinds of attribute value map
 * built from one byte layout. Each test builds its own input, so none depends on another.
 */
package se.zalvivex.prti1516.handles;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashSet;
import java.util.Set;

import hla.rti1516.AttributeHandle;
import hla.rti1516.ObjectInstanceHandle;

import org.junit.Test;

import se.zalvivex.prti1516.encoders.ByteWrapper;

public class HandleEncodingTest {

    @Test
    public void handleSurvivesEncodeAndDecodeAtAnOffset() {
        ObjectInstanceHandle handle = new ObjectInstanceHandleImpl(123456);
        // The three spare bytes in front make the offset matter, so a decoder that ignored it
        // would read the wrong bytes.
        byte[] buffer = new byte[3 + handle.encodedLength()];
        handle.encode(buffer, 3);
        assertEquals(handle, ObjectInstanceHandleFactoryImpl.getInstance().decode(buffer, 3));
    }

    @Test
    public void attributeHandleSetSurvivesWriteAndRead() throws Exception {
        // Handle 3 is given twice, so the set must drop the duplicate; the size check below
        // expects 2, not 3.
        AttributeHandleSetImpl set = new AttributeHandleSetImpl(new int[] {3, 7, 3});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        set.writeTo(new DataOutputStream(bytes));

        AttributeHandleSetImpl read = new AttributeHandleSetImpl();
        read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(set, read);
        assertEquals(2, read.size());
        AttributeHandle seven = new AttributeHandleImpl(7);
        assertTrue(read.contains(seven));
    }

    @Test
    public void attributeMapsDecodedFromTheSameBytesHashAlike() {
        // 25 bytes: one int (2), then for each of two entries two ints and that many bytes, 2 + 3
        // = 5 value bytes in all.
        ByteWrapper bw = new ByteWrapper(4 + 2 * 8 + 5);
        bw.putInt(2);
        bw.putInt(3);
        bw.putInt(2);
        bw.put(new byte[] {1, 2});
        bw.putInt(9);
        bw.putInt(3);
        bw.put(new byte[] {7, 8, 9});
        byte[] bytes = bw.array();

        // Each map reads from its own ByteWrapper at offset 0, so no read position is shared
        // between them.
        Set maps = new HashSet();
        maps.add(new HashAttributeHandleValueMap(new ByteWrapper(bytes, 0)));
        assertTrue(maps.contains(new HashAttributeHandleValueMap(new ByteWrapper(bytes, 0))));
        // HashSet.contains looks up by hashCode and then equals, so this passes only if the packed
        // map hashes and compares like the hash map built from the same bytes.
        assertTrue(maps.contains(new PackedAttributeValueMap(new ByteWrapper(bytes, 0))));
    }
}
