/*
 * Decodes big-endian integers from byte arrays: readInt builds a signed int from four bytes at
 * offset, and readShort builds a signed short from two.
 */
package se.zalvivex.prti1516.util;

/**
 * A class for reading network data.
 */


public class ByteReader
{
  public static int readInt(byte[] data)
  {
    return readInt(data,0);
  }

  public static int readInt(byte[] data, int offset)
  {
    int v = 0;
    // Masking with 0xFF stops sign extension, so byte 0x80 adds 128 and not -128; bytes 00 00 01
    // 02 give 258.
    v += (data[offset+0] & 0xFF) << 24;
    v += (data[offset+1] & 0xFF) << 16;
    v += (data[offset+2] & 0xFF) << 8;
    v += (data[offset+3] & 0xFF) << 0;    
    return v;
  }

  public  static short readShort(byte[] data, int offset)
  {
    short v = 0;
    v += (short)(((short)data[offset+0] & 0xFF) << 8);
    v += (short)(((short)data[offset+1] & 0xFF) << 0);    
    return v;
  }
}
