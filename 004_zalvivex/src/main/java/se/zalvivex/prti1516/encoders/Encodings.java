package se.zalvivex.prti1516.encoders;

import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.ResignAction;

import se.zalvivex.prti1516.typehelpers.ResignActionHelper;

public class Encodings {

	/**
	 * Null time and null interval both encode as four zero bytes, and callers receive this shared
	 * array itself.
	 */
	public static byte[] NULL_TIME_BYTES = { 0, 0, 0, 0 };
	public static byte[] NULL_INTERVAL_BYTES = { 0, 0, 0, 0 };
	
	public static byte[] encodeTime (LogicalTime time) {
		if (time == null) {
			return NULL_TIME_BYTES;
		}
		byte[] bytes = new byte[time.encodedLength()];
		time.encode(bytes, 0);
		// A 4-byte length header comes before the time bytes. Multiple 1 rounds up to 2, which
		// needs no padding, so the data follows the header directly.
		return encodeWithHeader(bytes.length, 1, bytes);
	}
	
	public static byte[] encodeInterval (LogicalTimeInterval interval) {
		if (interval == null) {
			return NULL_INTERVAL_BYTES;
		}
		byte[] bytes = new byte[interval.encodedLength()];
		interval.encode(bytes, 0);
		return encodeWithHeader(bytes.length, 1, bytes);
	}
	
	public static byte[] encodeInt (int i) {
		return new IntEncoder(i).toBytes();
	}

	public static int decodeIntAt (byte[] bytes, int index) {
		// Reads a big-endian int at index and throws ArrayIndexOutOfBoundsException if fewer than
		// 4 bytes remain.
		return new ByteWrapper(bytes, index).getInt();
	}

	public static int decodeInt (byte[] bytes) {
		return decodeIntAt(bytes, 0);
	}

	public static byte[] encodeBoolean (boolean b) {
		return encodeInt(b ? 1 : 0);
	}

	public static ResignAction decodeResignAction(byte[] asBytes) {
		// The encoded value is one higher than the value expected by ResignActionHelper.
		return ResignActionHelper.decode( decodeInt(asBytes) - 1) ;
	}

	private static int nextPowerOfTwo(int arg) {
		// Smallest power of two (at least 2) that is >= arg
		int pow = 1;
		// Starts at 2^1, so the result is never below 2. For example, 1 gives 2, 3 gives 4 and 5
		// gives 8.
		while (Math.pow(2, pow) < arg) {
			pow++;
		}

		return (int) Math.pow(2, pow);
	}

	/**
	 * <p>
	 * Returns the number of bytes of padding required after a 4 byte header
	 * so that (header + padding) is a multiple of <code>multiple</code>.
	 * 
	 * @param multiple
	 *            the size to align to.
	 * @return the padding required for the section.
	 */
	private static int paddingFor(int multiple) {
		int recordLength = 4; // bytes
		int paddingLength = 0; // bytes
		// For example, multiple 8 gives 4 bytes of padding, while 2 or 4 give none.
		while (((recordLength + paddingLength) % multiple) != 0) {
			paddingLength++;
		}
		return paddingLength;
	}

	/**
	 * Prepends <code>header</code> to <code>bytes</code>, padding the header
	 * so that the data starts on a boundary derived from <code>multiple</code>.
	 * 
	 * @param header the value written as the leading int.
	 * @param multiple the alignment, rounded up to a power of two.
	 * @param bytes the data to append.
	 * @return the encoded bytes.
	 */
	public static byte[] encodeWithHeader(int header, int multiple, byte[] bytes) {
		final int pow2 = nextPowerOfTwo(multiple);
		final int padding = paddingFor(pow2);
		// For example, multiple 8 with 10 data bytes gives 4 header + 4 padding + 10 = 18 bytes.
		final ByteWrapper bw = new ByteWrapper(4 + padding + bytes.length);
		bw.putInt(header);
		// Padding bytes keep the zeros of the new array.
		bw.advance(padding); // head (int) + padding
		bw.put(bytes);
		
		return bw.array();
	}
	
	public static byte[] encodeString (String aString) {
		return new StringEncoder(aString).toBytes();
	}
	
	public static String decodeString (byte[] asBytes) {
		StringEncoder aStringEncoder = new StringEncoder();
		aStringEncoder.decode(new ByteWrapper(asBytes));
		return aStringEncoder.toString();
	}
}
