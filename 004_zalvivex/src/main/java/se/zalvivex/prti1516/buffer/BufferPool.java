package se.zalvivex.prti1516.buffer;

import java.util.LinkedList;

// The pool is pre-filled, but allocate and release do not use it
public class BufferPool {
    private static LinkedList pool = new LinkedList();
    /**
     * Read from the bufferCount system property; absent or unparseable gives 0.
     */
    private static int bufferCount = Integer.getInteger("bufferCount", 0).intValue();

    static {
        // At least 10 buffers: bufferCount=4 yields 10, while 25 stays 25.
        bufferCount = Math.max(bufferCount, 10);
        for (int i = 0; i < bufferCount; ++i)
            pool.add(new ByteBuffer(256));

    }

    /**
     * Always a new buffer of exactly size bytes.
     */
    public static ByteBuffer allocate(int size) {
        return new ByteBuffer(size);
    }

    public static void release(Buffer buffer) {

    }
}
