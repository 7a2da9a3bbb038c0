/*
 * Keeps a reusable byte array with a DataInputStream over it, so bytes placed into getBuffer can
 * be read back as typed values.
 */
package se.zalvivex.prti1516;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

class ReadBuffer
{
    private byte[] buffer;
    private ByteArrayInputStream byteStream;
    private DataInputStream dataStream;
    
    ReadBuffer(int initialSize) {
        buffer = new byte[initialSize];
        byteStream = new ByteArrayInputStream(buffer);
        dataStream = new DataInputStream(byteStream);
    }
    
    /**
     * Only grows: a larger size replaces the array and rebuilds both streams, dropping old
     * contents. For example, capacity 16 stays 16 for a request of 8 but becomes 64 for a request
     * of 64. Callers must fetch the buffer and stream again afterwards.
     */
    void ensureCapacity(int newSize) {
        if (buffer.length < newSize) {
            buffer = new byte[newSize];
            byteStream = new ByteArrayInputStream(buffer);
            dataStream = new DataInputStream(byteStream);
        }
    }
    
    /**
     * No mark is ever set, so reset moves the read position back to the start of the array.
     */
    void rewind() {
        byteStream.reset();
    }
    
    final byte[] getBuffer() {
        return buffer;
    }
    
    /**
     * Copies the whole array, not only the bytes that were filled.
     */
    byte[] copyBuffer() {
        byte[] result = new byte[buffer.length];
        System.arraycopy(buffer, 0, result, 0, buffer.length);
        return result;
    }
    
    final DataInputStream getDataStream() {
        return dataStream;    
    }
}
