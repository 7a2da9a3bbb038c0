/*
 * RTIexec.verifyFdd takes an FDD path from a tokenizer and prints a report to System.out. verify
 * captures that output by redirecting System.out while the call runs, so the test can check the
 * text for errors and for the class names listed.
 */
package se.zalvivex.prti1516;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;

import org.junit.Test;

public class RTIexecTest {

    private static String verify(String fdd) {
        // Saved so that the finally block can restore the console even if verifyFdd throws.
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output, true));
        try {
            RTIexec.verifyFdd(new StringTokenizer(fdd));
        } finally {
            System.setOut(console);
        }
        return output.toString();
    }

    @Test
    public void verifyParsesAnFddGivenAsPathAndReportsTheMissingMom() {
        String report = verify("src/test/resources/fdd/TestFOM.xml");
        // Passing the report as the message shows the whole output when the check fails.
        assertFalse(report, report.contains("Error") || report.contains("Unable"));
        // The report must list HLAobjectRoot.HLAmanager.HLAfederate when the FDD is parsed.
        assertTrue(report, report.contains("HLAobjectRoot.HLAmanager.HLAfederate"));

        // A path that does not exist gives the "Unable to open FDD file" message.
        assertTrue(verify("src/test/resources/fdd/Missing.xml").contains("Unable to open FDD file"));
    }
}
