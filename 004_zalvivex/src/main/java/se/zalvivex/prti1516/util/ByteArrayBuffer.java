package se.zalvivex.prti1516.util;

import java.io.ByteArrayOutputStream;

/**
 * A byte output stream whose backing array can be read without a copy: getData gives the array,
 * of which the first getLength bytes are written.
 */
public class ByteArrayBuffer extends ByteArrayOutputStream {

  public ByteArrayBuffer() {
    super();
  }

  public ByteArrayBuffer(int size) {
    super(size);
  }

  public byte[] getData() {
    return buf;
  }

  public int getLength() {
    return count;
  }

  public byte[] getBytes() {
    return toByteArray();
  }

  public void clear() {
    reset();
  }
}
