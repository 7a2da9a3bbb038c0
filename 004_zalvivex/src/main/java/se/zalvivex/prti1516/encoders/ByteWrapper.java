/*
 * Reads and writes big-endian integers and raw bytes over a byte array through one moving cursor,
 * pos, kept between start and end. Each read and write checks bounds first and throws
 * ArrayIndexOutOfBoundsException when the range would pass end. Slices share the same array.
 */
package se.zalvivex.prti1516.encoders;

/**
 * Encapsulates reading and writing of a byte array.
 */


public class ByteWrapper {
	/**
	 * Cursor, an absolute index into data rather than an offset from start.
	 */
	private int pos;
	private int end;
	private int start;
	private byte[] data;

	public ByteWrapper(int length) {
		this(new byte[length]);
	}

	public ByteWrapper(byte[] data) {
		this(data, 0, data.length);
	}

	public ByteWrapper(byte data[], int start) {
		// Covers data from start up to the end of the array.
		this(data, start, data.length);
	}

	private ByteWrapper(byte data[], int start, int end) {
		this.data = data;
		this.start = start;
		this.pos = this.start;
		this.end = end;
	}

	public void reset() {
		this.pos = start;
	}

	private final void ensureAvailable(int length) {
		if (pos + length > end) {
			// The exception carries the first position past the requested range.
			throw new ArrayIndexOutOfBoundsException(pos + length);
		}
	}

	public final int getInt() {
		ensureAvailable(4);
		int ret = 0;

		// Assembles four bytes high first; bytes 00 00 01 02 give 258. Masking with 0xff stops
		// negative bytes from sign-extending.
		ret = ret + (((int) (data[pos++] & 0xff)) << 24);
		ret = ret + (((int) (data[pos++] & 0xff)) << 16);
		ret = ret + (((int) (data[pos++] & 0xff)) << 8);
		ret = ret + (((int) (data[pos++] & 0xff)) << 0);
		return ret;
	}

	public final short getShort() {
		ensureAvailable(2);
		short ret = 0;

		// Bytes FF FE give 0xFFFE, which the cast turns into -2.
		ret = (short) (ret + (((short) (data[pos++] & 0xff)) << 8));
		ret = (short) (ret + (((short) (data[pos++] & 0xff)) << 0));
		return ret;
	}

	/**
	 * Returns the next byte.
	 * <b>Note</b>: The next byte will be returned as unsigned integer.
	 * @return the byte.
	 */
	public final int get() {
		ensureAvailable(1);
		return data[pos++] & 0xff;
	}
	
	public final void get(byte[] holder) {
		ensureAvailable(holder.length);
		System.arraycopy(data, pos, holder, 0, holder.length);
		pos = pos + holder.length;
	}
	
	public final void putInt(int v) {
		ensureAvailable(4);
		// put(int) keeps only the low 8 bits of each shifted value.
		put(((v >>> 24) & 0xff));
		put(((v >>> 16) & 0xff));
		put(((v >>> 8) & 0xff));
		put(((v >>> 0) & 0xff));
	}

	public final void putShort(int v) {
		ensureAvailable(2);
		data[pos++] = ((byte) ((v >>> 8) & 0xff));
		data[pos++] = ((byte) ((v >>> 0) & 0xff));
	}
	
	public final void put(byte[] v) {
		put(v, 0, v.length);
	}

	public final void put(byte[] v, int offset, int length) {
		ensureAvailable(length);
		System.arraycopy(v, offset, data, pos, length);
		pos = pos + length;
	}

	public final void put(int v) {
		ensureAvailable(1);
		data[pos++] = ((byte) ((v >>> 0) & 0xff));
	}
	
	public final byte[] array() {
		// Returns the whole backing array, including bytes outside start..end.
		return data;
	}

	public final int getPos() {
		return pos;
	}

	public final void advance(int bytes) {
		ensureAvailable(bytes);
		pos += bytes;
	}

	public final void align(int alignment) {
		// Alignment is measured from index 0 of the array, not from start; pos 5 with alignment 4
		// moves to 8, and the skipped bytes are left as they are.
		while (pos % alignment != 0) {
			advance(1);
		}
	}

	public final ByteWrapper slice() {
		// Shares data; the new wrapper starts at the current pos and moves its own cursor
		// independently.
		return new ByteWrapper(data, pos, end);
	}
	
	public final ByteWrapper slice(int size) {
		// Fail fast
		ensureAvailable(size);
		return new ByteWrapper(data, pos, pos + size);
	}

	public final long getLong() {
		// The left getInt runs first and supplies the high half; the low int is masked to unsigned
		// so its sign bit does not subtract from the result.
		return (((long) getInt()) << 32) + (getInt() & 0xffffffffL);
	}
}
