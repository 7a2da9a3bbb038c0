/*
 * Exercises the double-based logical time and interval: adding, comparing and measuring distance,
 * encoding at a buffer offset, epsilon as the smallest step, refusal to add past the final time,
 * and refusal to decode a buffer that is too short.
 */
package se.zalvivex.prti1516;

import static org.junit.Assert.*;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;

import org.junit.Test;

public class LogicalTimeDoubleTest {

    private final LogicalTimeFactory times = new LogicalTimeFactoryDouble();
    private final LogicalTimeIntervalFactory intervals = new LogicalTimeIntervalFactoryDouble();

    @Test
    public void timeAddsComparesAndSurvivesEncoding() throws Exception {
        LogicalTime start = times.makeInitial();
        LogicalTime later = start.add(new LogicalTimeIntervalDouble(2.5));
        assertTrue(start.compareTo(later) < 0);
        assertEquals(new LogicalTimeIntervalDouble(2.5), later.distance(start));

        // One extra leading byte so that encoding and decoding at offset 1 check that both honour
        // the offset.
        byte[] buffer = new byte[1 + later.encodedLength()];
        later.encode(buffer, 1);
        assertEquals(later, times.decode(buffer, 1));
    }

    @Test
    public void epsilonGivesTheNextTime() throws Exception {
        LogicalTime ten = new LogicalTimeDouble(10.0);
        // Epsilon must move 10.0 strictly forward, yet stay below 10.000001.
        LogicalTime next = ten.add(intervals.makeEpsilon());
        assertTrue(ten.compareTo(next) < 0);
        assertTrue(next.compareTo(new LogicalTimeDouble(10.000001)) < 0);
    }

    @Test(expected = IllegalTimeArithmetic.class)
    public void addingPastTheFinalTimeIsRefused() throws Exception {
        // Adding the largest double to the final time has to raise IllegalTimeArithmetic instead
        // of giving a time beyond the final one.
        times.makeFinal().add(new LogicalTimeIntervalDouble(Double.MAX_VALUE));
    }

    @Test(expected = CouldNotDecode.class)
    public void tooShortBufferCannotBeDecoded() throws Exception {
        // Only 7 bytes remain after offset 1, fewer than the interval's 8-byte encoding.
        intervals.decode(new byte[8], 1);
    }
}
