package se.zalvivex.prti1516.handles;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import hla.rti1516.AttributeHandle;
import hla.rti1516.ObjectInstanceHandle;

import org.junit.Test;

public class HandleEncodingTest {

    @Test
    public void handleSurvivesEncodeAndDecodeAtAnOffset() {
        ObjectInstanceHandle handle = new ObjectInstanceHandleImpl(123456);
        byte[] buffer = new byte[3 + handle.encodedLength()];
        handle.encode(buffer, 3);
        assertEquals(handle, ObjectInstanceHandleFactoryImpl.getInstance().decode(buffer, 3));
    }

    @Test
    public void attributeHandleSetSurvivesWriteAndRead() throws Exception {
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
}
