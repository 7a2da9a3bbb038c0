/*
 * Checks the FDD-name and wire-code conversions of the order and transportation type helpers.
 */
package se.zalvivex.prti1516.typehelpers;

import static org.junit.Assert.*;

import hla.rti1516.OrderType;
import hla.rti1516.TransportationType;

import org.junit.Test;

public class TypeHelpersTest {

    @Test
    public void fddNamesAreMatchedIgnoringCaseAndCodesRoundTrip() {
        assertEquals(TransportationType.HLA_BEST_EFFORT, TransportationTypeHelper.fromString("HLAbestEffort"));
        assertEquals("HLAreliable", TransportationTypeHelper.toString(TransportationType.HLA_RELIABLE));
        // "TimeStamp" still maps to TIMESTAMP, so name matching ignores case; an unknown name
        // gives null rather than an exception.
        assertEquals(OrderType.TIMESTAMP, OrderTypeHelper.fromString("TimeStamp"));
        assertNull(OrderTypeHelper.fromString("Sometimes"));
        // Encoding and then decoding gives back the same constant.
        assertEquals(OrderType.TIMESTAMP, OrderTypeHelper.decode(OrderTypeHelper.encode(OrderType.TIMESTAMP)));
        assertEquals(TransportationType.HLA_BEST_EFFORT,
                TransportationTypeHelper.decode(TransportationTypeHelper.encode(TransportationType.HLA_BEST_EFFORT)));
    }
}
