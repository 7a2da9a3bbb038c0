/*
 * A fixed-size byte buffer: getData hands out the live array itself, and copyData returns a
 * separate copy.
 */
package se.zalvivex.prti1516.buffer;

public class ByteBuffer implements Buffer {
    private byte[] data;

    ByteBuffer(int size) {
        data = new byte[size];
    }

    public final byte[] getData() {
        return data;
    }

    /**
     * Changes to the returned array do not reach the buffer, unlike writes through getData.
     */
    public byte[] copyData() {
        byte[] newData = new byte[data.length];
        System.arraycopy(data, 0, newData, 0, data.length);
        return newData;
    }
}
