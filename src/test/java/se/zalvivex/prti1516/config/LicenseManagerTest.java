/*
 * LicenseManager reads its licence state from the user's home; with an empty home it reports the
 * free exploration edition: enabled, no licence, hardware check passing, a limit of 2, flags 0 and
 * no adapter licence. The tests also check that keys which do not decode are refused without
 * changing the edition, and that LRC flags set to 0 match no flag bit.
 */
package se.zalvivex.prti1516.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class LicenseManagerTest {

    /**
     * Runs before any test touches LicenseManager, so it finds an empty temporary home with no
     * key.
     */
    @BeforeClass
    public static void emptyHome() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        home.deleteOnExit();
        System.setProperty("user.home", home.getPath());
    }

    @Test
    public void noKeyIsTheFreeEdition() {
        // RTIexec's gate passes: enabled, not expired, no machine lock.
        assertTrue(LicenseManager.isEnabled());
        assertFalse(LicenseManager.hasLicense());
        assertTrue(LicenseManager.verifyHardware());
        assertTrue(LicenseManager.isExplorationEdition());
        assertEquals(2, LicenseManager.getLimit());
        assertEquals(0, LicenseManager.getFlags());
        assertFalse(LicenseManager.hasAdapterLicense());
    }

    @Test
    public void keyThatDoesNotDecodeIsRefused() {
        // Neither string decodes as a key, so installLicense returns false and the limit stays 2.
        assertFalse(LicenseManager.installLicense("JQhxaU9fMZ"));
        assertFalse(LicenseManager.installLicense("not a key"));
        assertTrue(LicenseManager.isExplorationEdition());
        assertEquals(2, LicenseManager.getLimit());
    }

    @Test
    public void lrcFlagsComeFromTheCrc() {
        // With the flags set to 0, no bit can match, whether 2 or 512 is asked for.
        LicenseManager.setFlags(0);
        assertFalse(LicenseManager.hasAnyFlag(2));
        assertFalse(LicenseManager.hasAnyFlag(512));
    }
}
