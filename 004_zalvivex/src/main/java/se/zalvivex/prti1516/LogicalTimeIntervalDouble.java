/*
 * Holds one time interval as an immutable double and owns the 8-byte codec that LogicalTimeDouble
 * also uses: decode checks the bounds of the buffer, and encode writes through ByteBuffer.
 * Intervals can be subtracted and compared; equality and hashing go through Double.compare and
 * Double.hashCode.
 */
package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTimeInterval;
import hla.time1516.NormalizedInterval;

import java.nio.ByteBuffer;

/**
 * A logical time interval held as a double and encoded as 8 bytes, big-endian IEEE 754.
 * EPSILON is the smallest positive double; LogicalTimeDouble.add takes it as "the next time".
 */
public class LogicalTimeIntervalDouble implements LogicalTimeInterval, NormalizedInterval
{
	private static final long serialVersionUID = 1L;

	public static final LogicalTimeIntervalDouble ZERO = new LogicalTimeIntervalDouble(0.0);
	public static final LogicalTimeIntervalDouble EPSILON = new LogicalTimeIntervalDouble(Double.MIN_VALUE);

	static final int ENCODED_LENGTH = 8;

	final double value;

	public LogicalTimeIntervalDouble(double value)
	{
		this.value = value;
	}

	public LogicalTimeIntervalDouble(byte[] encodedLogicalTimeInterval, int offset)
			throws CouldNotDecode
	{
		this(decode(encodedLogicalTimeInterval, offset));
	}

	static double decode(byte[] buffer, int offset) throws CouldNotDecode
	{
		// Refuses a null buffer, a negative offset, or fewer than 8 bytes from offset; a 10-byte
		// buffer accepts offsets 0 to 2.
		if(buffer == null || offset < 0 || offset + ENCODED_LENGTH > buffer.length)
			throw new CouldNotDecode("Cannot decode a double at offset " + offset);
		// ByteBuffer reads big-endian by default, so the byte at offset holds the sign bit and the
		// high bits of the exponent.
		return ByteBuffer.wrap(buffer, offset, ENCODED_LENGTH).getDouble();
	}

	static void encode(double value, byte[] buffer, int offset)
	{
		// There is no check of its own here: ByteBuffer.wrap throws IndexOutOfBoundsException when
		// fewer than 8 bytes follow offset.
		ByteBuffer.wrap(buffer, offset, ENCODED_LENGTH).putDouble(value);
	}

	/** The interval as the explorer's time graph reads it. */
	public double getNormalizedInterval()
	{
		return value;
	}

	public boolean isZero()
	{
		// == treats -0.0 as equal to 0.0, so a negative zero also counts as zero.
		return value == 0.0;
	}

	public LogicalTimeInterval subtract(LogicalTimeInterval subtrahend)
	{
		// The result can be negative: 2.0 minus 5.0 gives -3.0.
		return new LogicalTimeIntervalDouble(value - ((LogicalTimeIntervalDouble)subtrahend).value);
	}

	public int compareTo(Object other)
	{
		return Double.compare(value, ((LogicalTimeIntervalDouble)other).value);
	}

	public boolean equals(Object other)
	{
		return other instanceof LogicalTimeIntervalDouble
				&& Double.compare(value, ((LogicalTimeIntervalDouble)other).value) == 0;
	}

	public int hashCode()
	{
		return Double.hashCode(value);
	}

	public String toString()
	{
		return String.valueOf(value);
	}

	public int encodedLength()
	{
		return ENCODED_LENGTH;
	}

	public void encode(byte[] buffer, int offset)
	{
		encode(value, buffer, offset);
	}
}
