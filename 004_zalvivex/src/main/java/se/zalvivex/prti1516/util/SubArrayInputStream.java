/*
 * Reads a window of a byte array as an InputStream without copying it: position moves from the
 * start offset toward end, and mark and reset save and restore that position.
 */
package se.zalvivex.prti1516.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implements an InputStream from a byte[] buffer.
 * The stream will consume up to length number of bytes from the buffer starting at offset position.
 */
public class SubArrayInputStream extends InputStream {
    protected byte[] buffer;
    protected int position;
    protected int markPosition = 0;
    protected int end;

    public SubArrayInputStream(byte[] buffer, int position, int length) {
        this.buffer = buffer;
        this.position = position;
        // The end is clamped to the array: with a buffer of length 10, position 6 and length 8,
        // end becomes 10.
        this.end = Math.min(position + length,buffer.length);
        this.markPosition = position;
    }

    public int read() {
        // Masking returns 0 to 255 for each byte, so -1 can only mean the end of the window.
        return (position < end) ? (buffer[position++] & 0xff) : -1;
    }

    public int read(byte[] b, int off, int len) {
        if (b == null) {
            throw new NullPointerException();
        } else if ((off < 0) || (off > b.length) || (len < 0) ||
                   ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (position >= end) {
            return -1;
        } else if (position + len > end) {
            // A request longer than what remains is cut short: asking for 5 bytes with 3 left
            // copies and returns 3.
            len = end - position;
        }

        // A zero-length request returns 0 without touching the position.
        if (len <= 0) {
            return 0;
        }
        System.arraycopy(buffer, position, b, off, len);
        position += len;
        return len;
    }

    public long skip(long n) {
        if (position + n > end) {
            n = end - position;
        }
        // A negative n returns 0 and leaves the position where it was.
        if (n < 0) {
            return 0;
        }
        position += n;
        return n;
    }

    public int available() {
        return end - position;
    }

    public boolean markSupported() {
        return true;
    }

    /**
     * The read-ahead limit is ignored because the whole window stays in memory.
     */
    public void mark(int readAheadLimit) {
        markPosition = position;
    }

    public void reset() {
        // If mark was never called, this goes back to the starting offset given to the
        // constructor.
        position = markPosition;
    }

    public void close() throws IOException {
    }
}
