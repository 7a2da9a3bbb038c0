/*
 * Works like LogicalTimeIntervalDoubleFactory: decode creates a LogicalTimeIntervalDouble from the
 * bytes at offset, and makeZero and makeEpsilon hand back the shared ZERO and EPSILON constants of
 * that class.
 */
package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;

public class LogicalTimeIntervalFactoryDouble implements LogicalTimeIntervalFactory
{
	private static final long serialVersionUID = -6708765780464991803L;

	public LogicalTimeIntervalFactoryDouble()
	{
	}

	public LogicalTimeInterval decode(byte[] encodedLogicalTimeInterval, int offset)
			throws CouldNotDecode
	{
		return new LogicalTimeIntervalDouble(encodedLogicalTimeInterval, offset);
	}

	public LogicalTimeInterval makeZero()
	{
		return LogicalTimeIntervalDouble.ZERO;
	}

	public LogicalTimeInterval makeEpsilon()
	{
		return LogicalTimeIntervalDouble.EPSILON;
	}
}
