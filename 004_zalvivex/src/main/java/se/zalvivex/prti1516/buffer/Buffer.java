/*
 * Declares access to the raw byte array that backs a buffer.
 */
package se.zalvivex.prti1516.buffer;

public interface Buffer {
    public byte[] getData();
}
