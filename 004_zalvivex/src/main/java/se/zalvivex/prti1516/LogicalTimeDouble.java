/*
 * Holds one logical time as an immutable double and does time arithmetic with
 * LogicalTimeIntervalDouble, whose static decode and encode give both classes the same 8-byte
 * form. add and subtract treat the EPSILON interval as one step to the adjacent double and throw
 * IllegalTimeArithmetic for an overflowed, NaN or negative result. Comparison, equality and
 * hashing all go through Double.compare and Double.hashCode.
 */
package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.time1516.NormalizedTime;

/**
 * A logical time held as a double, encoded like LogicalTimeIntervalDouble. Time runs from INITIAL
 * (0.0) to FINAL (the largest double).
 */
public class LogicalTimeDouble implements LogicalTime, NormalizedTime
{
	private static final long serialVersionUID = 1L;

	public static final LogicalTimeDouble INITIAL = new LogicalTimeDouble(0.0);
	public static final LogicalTimeDouble FINAL = new LogicalTimeDouble(Double.MAX_VALUE);

	final double value;

	public LogicalTimeDouble(double value)
	{
		this.value = value;
	}

	public LogicalTimeDouble(byte[] encodedLogicalTime, int offset)
			throws CouldNotDecode
	{
		// Reads the 8 bytes at offset through the interval's decoder, so a null or too-short
		// buffer throws CouldNotDecode.
		this(LogicalTimeIntervalDouble.decode(encodedLogicalTime, offset));
	}

	/** The time as the explorer's time graph reads it. */
	public double getNormalizedTime()
	{
		return value;
	}

	public boolean isInitial()
	{
		return value == INITIAL.value;
	}

	public boolean isFinal()
	{
		return value == FINAL.value;
	}

	/**
	 * Adding EPSILON gives the next representable time; a sum past FINAL is refused.
	 */
	public LogicalTime add(LogicalTimeInterval interval) throws IllegalTimeArithmetic
	{
		double step = ((LogicalTimeIntervalDouble)interval).value;
		// Adding Double.MIN_VALUE would round most times back to themselves, so EPSILON steps with
		// Math.nextUp instead: 1.0 + EPSILON gives 1.0000000000000002, not 1.0.
		double sum = step == Double.MIN_VALUE ? Math.nextUp(value) : value + step;
		// value + step becomes infinite only on overflow, for example FINAL + FINAL; NaN comes
		// from a NaN interval.
		if(Double.isInfinite(sum) || Double.isNaN(sum))
			throw new IllegalTimeArithmetic(value + " + " + step + " is past the final time");
		return new LogicalTimeDouble(sum);
	}

	public LogicalTime subtract(LogicalTimeInterval subtrahend) throws IllegalTimeArithmetic
	{
		double step = ((LogicalTimeIntervalDouble)subtrahend).value;
		// EPSILON steps back with Math.nextDown; from INITIAL this gives -Double.MIN_VALUE, which
		// the check below refuses.
		double difference = step == Double.MIN_VALUE ? Math.nextDown(value) : value - step;
		if(difference < INITIAL.value || Double.isNaN(difference))
			throw new IllegalTimeArithmetic(value + " - " + step + " is before the initial time");
		return new LogicalTimeDouble(difference);
	}

	public LogicalTimeInterval distance(LogicalTime other)
	{
		// Absolute difference, so the order does not matter: from 5.0 to 2.0 and from 2.0 to 5.0
		// both give 3.0.
		return new LogicalTimeIntervalDouble(Math.abs(value - ((LogicalTimeDouble)other).value));
	}

	public int compareTo(Object other)
	{
		// Double.compare orders -0.0 before 0.0 and NaN after every other value, matching equals
		// and hashCode below.
		return Double.compare(value, ((LogicalTimeDouble)other).value);
	}

	public boolean equals(Object other)
	{
		return other instanceof LogicalTimeDouble
				&& Double.compare(value, ((LogicalTimeDouble)other).value) == 0;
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
		return LogicalTimeIntervalDouble.ENCODED_LENGTH;
	}

	public void encode(byte[] buffer, int offset)
	{
		// Writes the same 8-byte big-endian form the byte-array constructor reads, starting at
		// offset.
		LogicalTimeIntervalDouble.encode(value, buffer, offset);
	}
}
