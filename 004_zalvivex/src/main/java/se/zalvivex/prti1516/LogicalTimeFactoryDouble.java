package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;

/**
 * The time factory that LRC.time-factory-class names by default: decoding starts at offset, and
 * initial and final return the shared constants of LogicalTimeDouble.
 */
public class LogicalTimeFactoryDouble implements LogicalTimeFactory
{
	private static final long serialVersionUID = 1L;

	public LogicalTimeFactoryDouble()
	{
	}

	public LogicalTime decode(byte[] encodedLogicalTime, int offset)
			throws CouldNotDecode
	{
		return new LogicalTimeDouble(encodedLogicalTime, offset);
	}

	public LogicalTime makeInitial()
	{
		return LogicalTimeDouble.INITIAL;
	}

	public LogicalTime makeFinal()
	{
		return LogicalTimeDouble.FINAL;
	}
}
