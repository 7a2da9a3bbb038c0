/*
 * Supplies double-valued logical time intervals: decode builds a new LogicalTimeIntervalDouble
 * from the bytes at offset, while makeZero and makeEpsilon return that class's shared ZERO and
 * EPSILON constants instead of creating new objects.
 */
package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;

public class LogicalTimeIntervalDoubleFactory implements LogicalTimeIntervalFactory
{
	private static final long serialVersionUID = 7271512612887385846L;

	public LogicalTimeIntervalDoubleFactory()
	{
	}

	@Override
	public LogicalTimeInterval decode(byte[] encodedLogicalTimeInterval, int offset)
			throws CouldNotDecode
	{
		return new LogicalTimeIntervalDouble(encodedLogicalTimeInterval, offset);
	}

	@Override
	public LogicalTimeInterval makeZero()
	{
		return LogicalTimeIntervalDouble.ZERO;
	}

	@Override
	public LogicalTimeInterval makeEpsilon()
	{
		return LogicalTimeIntervalDouble.EPSILON;
	}
}
