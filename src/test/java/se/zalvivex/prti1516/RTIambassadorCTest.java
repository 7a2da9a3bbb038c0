package se.zalvivex.prti1516;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hla.rti1516.RTIinternalError;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

import se.zalvivex.prti1516.crc.CrcTestAccess;

/**
 * Plays the C++ host's calling part on RTIambassadorC against an in-process CRC on loopback. With
 * no licence key the edition is free (licence flags 0), so the C++ API join is refused before any
 * callback reaches the native library.
 */
public class RTIambassadorCTest {

    @Test(timeout = 30000)
    public void freeEditionRefusesCppJoin() throws Throwable {
        File home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        System.setProperty("settings.dir", home.getPath());
        FileWriter settings = new FileWriter(new File(home, "pRTI1516CRC.settings"));
        settings.write("CRC.port=0\nCRC.adapter=127.0.0.1\n");
        settings.close();
        settings = new FileWriter(new File(home, "pRTI1516LRC.settings"));
        settings.write("LRC.adapter=127.0.0.1\n");
        settings.close();
        int port = CrcTestAccess.start();
        try {
            RTIambassadorC host = new RTIambassadorC(new String[] {"CRCHOST=127.0.0.1", "crcport = " + port});
            host.createFederationExecution("Cpp",
                    new File(getClass().getResource("/fdd/FederationFOM.xml").toURI()).getPath());
            try {
                host.joinFederationExecution("CppFederate", "Cpp", new FederateAmbassadorC(1), null);
                fail("free edition joined a C++ federate");
            } catch (RTIinternalError e) {
                assertEquals("Current license does not cover C++ API on Linux", e.getMessage());
            }
        } finally {
            CrcTestAccess.stop();
        }
    }
}
